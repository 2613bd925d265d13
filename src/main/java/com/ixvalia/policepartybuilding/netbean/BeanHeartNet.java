/*
 * Gson target for the daily push response: an error code plus a single pushed item under
 * body.data, holding the id, title, type, study length, path and idB. Gson fills the fields by
 * name.
 */
package com.ixvalia.policepartybuilding.netbean;

/**
 * 每日推送(dayPush)：errorCode 为 "0" 时当天有每周一试；body.data 为当天推送的条目。
 */
public class BeanHeartNet {
    /**
     * A string, so compare it with equals("0") rather than as a number.
     */
    private String errorCode;
    private BodyBean body;

    public String getErrorCode() {
        return errorCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * A single object, not a list, so each response carries at most one item.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String title;
            private String type;
            private int courseDate;
            /**
             * The field name rPath must match the JSON key; Gson reads the field directly, not the
             * getRPath getter.
             */
            private String rPath;
            private String idB;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public int getCourseDate() {
                return courseDate;
            }

            public String getRPath() {
                return rPath;
            }

            public String getIdB() {
                return idB;
            }
        }
    }
}
