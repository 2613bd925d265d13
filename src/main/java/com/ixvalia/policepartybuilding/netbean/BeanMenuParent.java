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
            private List<PartyNewsModelListBean> partyNewsModelList;

            public List<PartyNewsModelListBean> getPartyNewsModelList() {
                return partyNewsModelList;
            }

            public void setPartyNewsModelList(List<PartyNewsModelListBean> partyNewsModelList) {
                this.partyNewsModelList = partyNewsModelList;
            }

            public static class PartyNewsModelListBean {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
