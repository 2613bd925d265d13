/*
 * Gson target for the weekly exam history: a success flag, a message, a total count and one page
 * of records, each with an id, a score and a date. Field names must match the JSON keys for Gson
 * to fill them.
 */
package com.ixvalia.policepartybuilding.netbean;

import java.util.List;

/**
 * 每周一考的做题记录：score 为得分。
 */
public class BeanEveryExam {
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
            /**
             * An int, so a missing score reads as 0 rather than null.
             */
            private int score;
            private String createDate;

            public String getId() {
                return id;
            }

            public int getScore() {
                return score;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
