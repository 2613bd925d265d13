/*
 * Holds a parsed question-list reply. Each body entry is a question with its id, author name, text
 * and creation time, plus a nested list of replies. Each reply carries its text, its time and the
 * replying user. There are only getters, so the fields are filled by field access during parsing.
 */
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

    public String getMsg() {
        return msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Unlike the other list replies, this body has no count and its list is named data rather
         * than datas, so it cannot share their body type.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String name;
            private String content;
            /**
             * This is a long because millisecond counts for current times are around 10^12, far
             * beyond int's limit of about 2.1×10^9.
             */
            private long createDate;
            private List<PartyCommunionReplyListBean> partyCommunionReplyList;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public long getCreateDate() {
                return createDate;
            }

            public List<PartyCommunionReplyListBean> getPartyCommunionReplyList() {
                return partyCommunionReplyList;
            }

            public static class PartyCommunionReplyListBean {
                private String content;
                /**
                 * A reply's time is kept as text, unlike the question's numeric time, so the two
                 * need different handling before display.
                 */
                private String createDate;
                /**
                 * The replier's name sits one level deeper, under user. A reply whose user is
                 * absent yields null here.
                 */
                private UserBean user;

                public String getContent() {
                    return content;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public UserBean getUser() {
                    return user;
                }

                public static class UserBean {
                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
