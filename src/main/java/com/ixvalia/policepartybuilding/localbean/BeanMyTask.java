/*
 * Read-only row of the my-tasks list. All eight values are given to the constructor and stored as
 * strings.
 */
package com.ixvalia.policepartybuilding.localbean;

/**
 * 我的任务列表的一行。
 */
public class BeanMyTask {
    private String title;
    private String taskId;
    private String status;
    private String type;
    private String score;
    private String endTime;
    private String statue;
    private String officeId;

    /**
     * All eight parameters are Strings, so the compiler cannot catch two arguments given in the
     * wrong order, such as status and statue; callers must follow this exact order.
     */
    public BeanMyTask(String title, String taskId, String status, String type, String score, String endTime, String statue, String officeId) {
        this.title = title;
        this.taskId = taskId;
        this.status = status;
        this.type = type;
        this.score = score;
        this.endTime = endTime;
        this.statue = statue;
        this.officeId = officeId;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getScore() {
        return score;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatue() {
        return statue;
    }
}
