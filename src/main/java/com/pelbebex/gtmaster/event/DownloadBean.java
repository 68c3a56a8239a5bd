/*
 * Serializable carrier for one download: the request fields (courseId, audioId, type and url) go
 * in, and downloadLength, totalLength and finished are filled in for progress. Being Serializable
 * lets an instance travel in an Intent extra or a Bundle.
 */
package com.pelbebex.gtmaster.event;

import java.io.Serializable;

/**
 * One audio download: the request handed to DownloadService (course or interview id, audio id,
 * type 0 interview / 1 course, url) and the progress reports it posts under "downloadTag".
 */
public class DownloadBean implements Serializable {
    private int courseId;
    private int audioId;
    private int type;
    private String url;
    /**
     * Bytes received so far; together with totalLength it gives the progress, e.g. 512000 of
     * 2048000 is 25 percent.
     */
    private long downloadLength;
    /**
     * Full size in bytes. It stays 0 until set, so any progress division must check it first.
     */
    private long totalLength;
    private boolean finished;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
