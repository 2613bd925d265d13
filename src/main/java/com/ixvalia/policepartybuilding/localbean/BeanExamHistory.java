package com.ixvalia.policepartybuilding.localbean;

/**
 * 做题记录的一行。
 */
public class BeanExamHistory {
    private String id;
    private String score;
    private String date;
    private String title;

    public BeanExamHistory(String id, String score, String date, String title) {
        this.id = id;
        this.score = score;
        this.date = date;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
