/*
 * Gson target for the scrolling notices on the home page: the list sits under
 * body.entitys.partyNewsList, and each entry has only an id and a title. Field names must match
 * the JSON keys.
 */
package com.ixvalia.policepartybuilding.netbean;

import java.util.List;

/**
 * 首页滚动通知(floatNewsList)。
 */
public class BeanScrollNews {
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
             * Null if the key is missing, and entitys can be null as well, so check both before
             * reading the list.
             */
            private List<PartyNewsListBean> partyNewsList;

            public List<PartyNewsListBean> getPartyNewsList() {
                return partyNewsList;
            }

            public static class PartyNewsListBean {
                private String id;
                private String title;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
