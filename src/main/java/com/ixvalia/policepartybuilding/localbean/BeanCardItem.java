/*
 * Holds the id and name of one top-level menu card on the apps page; both are set once, in the
 * constructor.
 */
package com.ixvalia.policepartybuilding.localbean;

/**
 * 应用页的一级菜单卡片。
 */
public class BeanCardItem {
    private String cardId;
    private String cardName;

    public BeanCardItem(String cardId, String cardName) {
        this.cardId = cardId;
        this.cardName = cardName;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }
}
