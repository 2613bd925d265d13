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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private EntitysBean entitys;

        public EntitysBean getEntitys() {
            return entitys;
        }

        public void setEntitys(EntitysBean entitys) {
            this.entitys = entitys;
        }

        public static class EntitysBean {
            private List<PartyNewsListBean> partyNewsList;

            public List<PartyNewsListBean> getPartyNewsList() {
                return partyNewsList;
            }

            public void setPartyNewsList(List<PartyNewsListBean> partyNewsList) {
                this.partyNewsList = partyNewsList;
            }

            public static class PartyNewsListBean {
                private String id;
                private String title;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
