package com.ixvalia.policepartybuilding.netbean;

import java.util.List;

/**
 * 学习记录、日常推送记录(studyRecord、dayPushPageRecord、pushRecord)：
 * 推送的条目带 type(1文件 2视频 3讲话 4考试)、courseDate(秒)、rPath、idB(完成时提交的id)，
 * 学习记录带 score(获得的积分)。
 */
public class BeanStudyRecordNet {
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
        private int count;
        private List<DatasBean> datas;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public static class DatasBean {
            private String id;
            private String title;
            private String createDate;
            private String type;
            private int courseDate;
            private String rPath;
            private String idB;
            private int score;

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

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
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

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }
}
