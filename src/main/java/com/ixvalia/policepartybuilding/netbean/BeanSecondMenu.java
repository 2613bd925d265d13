package com.ixvalia.policepartybuilding.netbean;

/**
 * 一级菜单卡片下的二级菜单(secondNewsModelList)，与一级菜单同一结构。
 */
public class BeanSecondMenu extends BeanMenuParent {
}
