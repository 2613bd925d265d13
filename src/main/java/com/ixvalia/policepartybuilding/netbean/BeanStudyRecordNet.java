/*
 * Holds a parsed server reply for study and push record lists: a success flag, a message, and a
 * body with a total count and a list of entries. The fields have no setters, so they can only be
 * filled by field access, such as reflective JSON parsing. They are read back through getters.
 */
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

    public String getMsg() {
        return msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * count is read from the reply separately from datas, so it is not computed from the
         * list's size.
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
            private String type;
            /**
             * This is an int, so a parsed value is limited to about 2.1 billion. An entry that
             * lacks the field reads as 0.
             */
            private int courseDate;
            private String rPath;
            private String idB;
            /**
             * An entry with no score reads as 0, so 0 cannot tell "no points earned" from "field
             * absent".
             */
            private int score;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateDate() {
                return createDate;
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

            public int getScore() {
                return score;
            }
        }
    }
}
