/*
 * Holds one audio item's data: id and title, share title, owning course id, duration, purchase,
 * free and publish flags, play counts, publish time, source URL and a download progress value. The
 * constructor sets only id and title, and every other field starts at its Java default until a
 * setter fills it in. Instances order themselves by id alone through compareTo, so sorting a list
 * of them puts lower ids first and ignores every other field.
 */
package com.pelbebex.gtmaster.model;

import android.support.annotation.NonNull;

public class AudioBean implements Comparable<AudioBean> {

    /**
     * id : int
     * title : string
     * shareTitle: string
     * courseId : int
     * duration: 0
     * isPay: false  是否已购买
     * listenCount: int 总播放量
     * readCount: int 收听量
     * publishTime:string 发布时间
     * audioUrl: string 音频连接地址
     * isFree:bool 是否是免费音频
     * isPublish: false  是否发布
     * downloadPercent: int  下载进度
     */

    private int id;
    private String title;
    private String shareTitle;
    private int courseId;
    private double duration;
    private boolean isPay;
    private int listenCount;
    private int readCount;
    private String publishTime;
    private String audioUrl;
    private boolean isFree;
    private boolean isPublish;
    private int downloadPercent;

    /**
     * There is no no-argument constructor, so every instance starts with a caller-supplied id and
     * title. Until set, duration is 0.0, the counts and downloadPercent are 0, the flags are false
     * and the remaining strings are null.
     */
    public AudioBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public int getListenCount() {
        return listenCount;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public int getDownloadPercent() {
        return downloadPercent;
    }

    public void setDownloadPercent(int downloadPercent) {
        this.downloadPercent = downloadPercent;
    }

    public boolean isPublish() {
        return isPublish;
    }

    public void setPublish(boolean publish) {
        isPublish = publish;
    }

    public int getId() {
        return id;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public String toString() {
        // Prints only id, title, isPay, downloadPercent and isPublish, with isPay and
        // downloadPercent in single quotes, e.g. AudioBean{id=3, title='A', isPay='false',
        // downloadPercent='40', isPublish=true}.
        return "AudioBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", isPay='" + isPay + '\'' +
                ", downloadPercent='" + downloadPercent + '\'' +
                ", isPublish=" + isPublish +
                '}';
    }

    @Override
    public int compareTo(@NonNull AudioBean o) {
        // Branching instead of returning id - o.getId() keeps the sign right for every pair; with
        // subtraction, Integer.MIN_VALUE against 1 would overflow to a positive result. Equal ids
        // give 0 even when the titles differ.
        if (id > o.getId()) {
            return 1;
        } else if (id < o.getId()) {
            return -1;
        } else {
            return 0;
        }
    }


}
