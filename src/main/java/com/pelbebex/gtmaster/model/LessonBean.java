/*
 * Describes one lesson with its course id, type, release time, lengths, listen and comment counts
 * and free and paid flags; only id and the paid flag can be set after loading.
 */
package com.pelbebex.gtmaster.model;

/**
 * One lesson of a course's lesson list; duration and videoDuration are in seconds.
 */
public class LessonBean {

    private int id;
    private int courseId;
    private String title;
    private String type;
    private String releaseTime;
    /**
     * Lengths are doubles, so fractional seconds are kept; formatting, e.g. 125.0 as 2:05, is left
     * to callers.
     */
    private double duration;
    private double videoDuration;
    private int listenCount;
    private int commentCount;
    private boolean isFree;
    private boolean isPay;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public double getDuration() {
        return duration;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public int getListenCount() {
        return listenCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isIsFree() {
        return isFree;
    }

    /**
     * Assigns isPay without this because the parameter is named pay.
     */
    public void setPay(boolean pay) {
        isPay = pay;
    }
}
