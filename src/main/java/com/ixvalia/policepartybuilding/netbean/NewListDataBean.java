package com.ixvalia.policepartybuilding.netbean;

/**
 * 党代表直通车的列表(DDBZDlist、DDBFClist、DDBZXlist)，与新闻列表同一结构。
 */
public class NewListDataBean extends BeanBaseNet {
}
