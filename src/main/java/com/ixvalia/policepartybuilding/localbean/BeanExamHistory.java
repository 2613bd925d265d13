/*
 * Read-only row of the exam history list. It holds an id, a score, a date and a title, all as
 * strings and all set once in the constructor.
 */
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

    public String getScore() {
        return score;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
