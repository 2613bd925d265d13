/*
 * Gson target for a paged news list response: a success flag, a message, and a body holding the
 * total count and the current page of items. Gson fills the private fields by name, so each field
 * name must match its JSON key.
 */
package com.ixvalia.policepartybuilding.netbean;

import java.util.List;

/**
 * 新闻列表(SJDTlist、JCDJlist 等)：body.count 为总条数，body.datas 为本页(每页10条)。
 */
public class BeanBaseNet {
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
         * The total across all pages, not the size of datas.
         */
        private int count;
        private List<DatasBean> datas;

        public int getCount() {
            return count;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private String id;
            private String title;
            private String createDate;
            /**
             * Stays null when the item has no uploadFile in the JSON, so callers must check it
             * before calling getRelaPath.
             */
            private UploadFileBean uploadFile;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateDate() {
                return createDate;
            }

            public UploadFileBean getUploadFile() {
                return uploadFile;
            }

            public static class UploadFileBean {
                private String relaPath;

                public String getRelaPath() {
                    return relaPath;
                }
            }
        }
    }
}
