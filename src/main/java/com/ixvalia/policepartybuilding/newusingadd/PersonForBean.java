/*
 * Holds a parsed server reply listing people: a success flag, a message, and a body with a total
 * count and entries of id, name, photo path and creation date. It has only getters, so its fields
 * are filled by field access when the reply is parsed.
 */
package com.ixvalia.policepartybuilding.newusingadd;

import java.util.List;

/**
 * 民情驿站的党代表列表(DDBList)：name 为姓名，photo 为照片的相对地址。
 */
public class PersonForBean {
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
         * count is a separate field of the reply, not derived from datas.size().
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
            private String name;
            private String photo;
            private String createDate;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
