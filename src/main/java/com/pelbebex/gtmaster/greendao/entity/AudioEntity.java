/*
 * Holds one stored audio row: the persisted fields in table order, plus two @Transient totals that
 * no DAO reads or writes. The DAO's readEntity calls the full constructor with cursor values,
 * while the no-argument constructor starts a new entity whose id stays null until insert assigns
 * it. downloadState and playState use the 0/1 constants below.
 */
package com.pelbebex.gtmaster.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * One audio of a course or interview (chatShow) that the user opened: its parent's cover and
 * texts, its download (file, size, state) and whether it was played to the end. totalSize and
 * totalLen are not stored; the download lists fill them with a parent's audio count and bytes.
 */
@Entity
public class AudioEntity {
    /** downloadState of a downloaded audio (0: not downloaded). */
    public static final int STATE_DOWNLOADED = 1;
    /** playState of an audio played to the end (0: not finished). */
    public static final int STATE_FINISHED = 1;

    /**
     * autoincrement maps to AUTOINCREMENT on _id; a null id tells the DAO the entity is not in the
     * table.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Id of the parent course or interview; together with audioId and chatShow it picks out one
     * row in the helper's queries.
     */
    private int courseId;
    private int audioId;
    /**
     * True for an interview audio, false for a course audio. Every helper query filters on it, so
     * the same ids in the two kinds stay apart.
     */
    private boolean chatShow;
    private String audioName;
    private String title;
    private String subTitle;
    private String type;
    private String cover;
    /**
     * Milliseconds since the epoch, set from System.currentTimeMillis when the helper creates the
     * entity.
     */
    private long createTime;
    /**
     * 0 until the download completes, then STATE_DOWNLOADED; the download-list queries return only
     * rows with that value.
     */
    private int downloadState;
    private String fileName;
    /**
     * Size in bytes of the downloaded file named by fileName.
     */
    private long fileLength;
    private String timeLength;
    /**
     * The helper's updateAudioEntity writes this together with playState, and only when the row
     * exists.
     */
    private long duration;
    private int playState;

    /**
     * Not a column: the value is lost on reload, so it must be set again after each query.
     */
    @Transient
    private int totalSize;
    @Transient
    private long totalLen;

    /**
     * Argument order is the table column order that readEntity follows; adding a field means
     * changing both.
     */
    public AudioEntity(Long id, int courseId, int audioId, boolean chatShow, String audioName, String title,
            String subTitle, String type, String cover, long createTime, int downloadState, String fileName,
            long fileLength, String timeLength, long duration, int playState) {
        this.id = id;
        this.courseId = courseId;
        this.audioId = audioId;
        this.chatShow = chatShow;
        this.audioName = audioName;
        this.title = title;
        this.subTitle = subTitle;
        this.type = type;
        this.cover = cover;
        this.createTime = createTime;
        this.downloadState = downloadState;
        this.fileName = fileName;
        this.fileLength = fileLength;
        this.timeLength = timeLength;
        this.duration = duration;
        this.playState = playState;
    }

    /**
     * Leaves id null and every number at 0 until setters run.
     */
    public AudioEntity() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * The DAO calls this with the new row id after insert.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getCourseId() {
        return this.courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getAudioId() {
        return this.audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public boolean getChatShow() {
        return this.chatShow;
    }

    public void setChatShow(boolean chatShow) {
        this.chatShow = chatShow;
    }

    public String getAudioName() {
        return this.audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDownloadState() {
        return this.downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileLength() {
        return this.fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public String getTimeLength() {
        return this.timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getPlayState() {
        return this.playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public int getTotalSize() {
        return this.totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public long getTotalLen() {
        return this.totalLen;
    }

    public void setTotalLen(long totalLen) {
        this.totalLen = totalLen;
    }
}
