package com.ixvalia.policepartybuilding.newusingadd;

import java.util.List;

/**
 * 民情驿站的提问列表(communionList)：问题的 createDate 为毫秒数，回复的 createDate 为文本。
 */
public class RequestDataBean {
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
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String id;
            private String name;
            private String content;
            private long createDate;
            private List<PartyCommunionReplyListBean> partyCommunionReplyList;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public List<PartyCommunionReplyListBean> getPartyCommunionReplyList() {
                return partyCommunionReplyList;
            }

            public void setPartyCommunionReplyList(List<PartyCommunionReplyListBean> partyCommunionReplyList) {
                this.partyCommunionReplyList = partyCommunionReplyList;
            }

            public static class PartyCommunionReplyListBean {
                private String content;
                private String createDate;
                private UserBean user;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                public static class UserBean {
                    private String name;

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
}
