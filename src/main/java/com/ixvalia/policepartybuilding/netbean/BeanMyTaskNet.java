/*
 * Paged task list filled by Gson: a total count plus one page of tasks, each with a name, a
 * status, an assessment type and an end time. Each task also has two nested objects: workTasking,
 * with the task id and score, and office, with its id. Field names must match the JSON keys.
 */
package com.ixvalia.policepartybuilding.netbean;

import java.util.List;

/**
 * 我的任务列表。
 */
public class BeanMyTaskNet {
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
            private String name;
            private String status;
            private String assessType;
            private String endTime;
            /**
             * The task id and score live here rather than on the item itself, so readers must
             * check workTasking for null first.
             */
            private WorkTaskingBean workTasking;
            /**
             * Null when the JSON has no office object.
             */
            private OfficeBean office;

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public String getAssessType() {
                return assessType;
            }

            public String getEndTime() {
                return endTime;
            }

            public WorkTaskingBean getWorkTasking() {
                return workTasking;
            }

            public OfficeBean getOffice() {
                return office;
            }

            public static class WorkTaskingBean {
                private String id;
                /**
                 * An int, so it reads 0 when absent.
                 */
                private int score;

                public String getId() {
                    return id;
                }

                public int getScore() {
                    return score;
                }
            }

            public static class OfficeBean {
                private String id;

                public String getId() {
                    return id;
                }
            }
        }
    }
}
