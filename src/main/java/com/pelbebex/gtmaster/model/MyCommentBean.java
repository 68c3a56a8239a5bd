/*
 * Holds one comment row: author nickname and avatar, text, score, time, the course and lesson it
 * belongs to, and quality and paid flags. Most fields are read-only; userId and hasNoContent are
 * the settable ones.
 */
package com.pelbebex.gtmaster.model;

/**
 * One comment on a course lesson or interview article, as listed under it; hasNoContent marks
 * the placeholder row shown when there are no comments.
 */
public class MyCommentBean {
    private int userId;
    private String userNickname;
    private String userAvatar;
    private String text;
    /**
     * Score is a float, so fractional scores such as 4.5 are kept as is.
     */
    private float score;
    private String commentTime;
    private int courseId;
    private int courseLessonId;
    private String courseLessonTitle;
    private boolean isQuality;
    private boolean isPay;
    private boolean hasNoContent;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getText() {
        return text;
    }

    public float getScore() {
        return score;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCourseLessonId() {
        return courseLessonId;
    }

    public String getCourseLessonTitle() {
        return courseLessonTitle;
    }

    public boolean isQuality() {
        return isQuality;
    }

    public boolean isPay() {
        return isPay;
    }

    public boolean isHasNoContent() {
        return hasNoContent;
    }

    /**
     * A placeholder built in code with this set to true keeps every other field at null, 0 or
     * false, so its text and names read null.
     */
    public void setHasNoContent(boolean hasNoContent) {
        this.hasNoContent = hasNoContent;
    }
}
