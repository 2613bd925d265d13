package com.ixvalia.policepartybuilding.netbean;

/**
 * 每日推送(dayPush)：errorCode 为 "0" 时当天有每周一试；body.data 为当天推送的条目。
 */
public class BeanHeartNet {
    private String errorCode;
    private BodyBean body;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            private String id;
            private String title;
            private String type;
            private int courseDate;
            private String rPath;
            private String idB;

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getCourseDate() {
                return courseDate;
            }

            public void setCourseDate(int courseDate) {
                this.courseDate = courseDate;
            }

            public String getRPath() {
                return rPath;
            }

            public void setRPath(String rPath) {
                this.rPath = rPath;
            }

            public String getIdB() {
                return idB;
            }

            public void setIdB(String idB) {
                this.idB = idB;
            }
        }
    }
}
