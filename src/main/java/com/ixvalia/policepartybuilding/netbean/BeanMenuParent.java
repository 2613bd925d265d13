/*
 * Gson target for the top-level menu cards: a success flag and a message, with the card list
 * nested two levels down under body.entitys.partyNewsModelList. Unlike the paged list responses,
 * it has no count field.
 */
package com.ixvalia.policepartybuilding.netbean;

import java.util.List;

/**
 * 应用页的一级菜单卡片(otherNewsModelList)。
 */
public class BeanMenuParent {
    private boolean success;
    private String msg;
    private BodyBean body;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private EntitysBean entitys;

        public EntitysBean getEntitys() {
            return entitys;
        }

        public static class EntitysBean {
            /**
             * Null when the key is absent, so callers must check both entitys and this list before
             * iterating.
             */
            private List<PartyNewsModelListBean> partyNewsModelList;

            public List<PartyNewsModelListBean> getPartyNewsModelList() {
                return partyNewsModelList;
            }

            /**
             * Each entry carries only an id and a name, the same two values a BeanCardItem holds.
             */
            public static class PartyNewsModelListBean {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
