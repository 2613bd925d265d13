/*
 * Paged list response filled by Gson: a total count and one page of items, each with an id, a
 * title, a date and a study length in seconds. Unlike the file and video lists, the items have no
 * upload path.
 */
package com.ixvalia.policepartybuilding.netbean;

import java.util.List;

/**
 * 领导讲话、党章党规列表：courseDate 为学习时长(秒)。
 */
public class BeanLeaderSay {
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
            private String title;
            private String createDate;
            /**
             * An int, so it is 0 when the JSON leaves it out.
             */
            private int courseDate;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getCourseDate() {
                return courseDate;
            }
        }
    }
}
