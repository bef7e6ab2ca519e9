/*
 * Holds one question's title and answer; it has no setters, so Gson fills its fields when the
 * question list is parsed.
 */
package com.renmetra.cwzx.activity.mine.problem.dao;

/**
 * One common question and its answer.
 */
public class CommonProblemDao {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
