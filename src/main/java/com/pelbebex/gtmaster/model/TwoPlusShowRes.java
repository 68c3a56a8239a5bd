/*
 * Describes one activity as a BizResponse: its ids and main title, the subject, the owner's id and
 * UserInfo, a posting flag, an update time and a list of TwoPlusShowItemRes items. Every field is
 * filled through a plain setter with no checks between fields, so ownerId and ownerInfo, or
 * subjectId and subjectTitle, agree only if the caller makes them agree.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

public class TwoPlusShowRes extends BizResponse {
    private Integer activityId;
    private String mainTitle;
    private Integer subjectId;
    private Long ownerId;
    /**
     * A Boolean, so it can be null; unboxing it in a condition before it is set throws
     * NullPointerException.
     */
    private Boolean canPostShow;
    private Long showUpdateTime;

    //活动主题信息
    private String subjectTitle;
    private UserInfo ownerInfo;

    //用户作品信息
    private List<TwoPlusShowItemRes> itemList;

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Boolean getCanPostShow() {
        return canPostShow;
    }

    public void setCanPostShow(Boolean canPostShow) {
        this.canPostShow = canPostShow;
    }

    public Long getShowUpdateTime() {
        return showUpdateTime;
    }

    public void setShowUpdateTime(Long showUpdateTime) {
        this.showUpdateTime = showUpdateTime;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public UserInfo getOwnerInfo() {
        return ownerInfo;
    }

    public void setOwnerInfo(UserInfo ownerInfo) {
        this.ownerInfo = ownerInfo;
    }

    public List<TwoPlusShowItemRes> getItemList() {
        return itemList;
    }

    /**
     * Keeps the given list reference, so a list never set stays null and callers should check
     * before iterating.
     */
    public void setItemList(List<TwoPlusShowItemRes> itemList) {
        this.itemList = itemList;
    }
}
