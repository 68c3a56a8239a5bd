/*
 * Bundles an activity id with its main title and cover URL through plain getters and setters that
 * check nothing. It extends no class, unlike the BizResponse subclasses beside it.
 */
package com.pelbebex.gtmaster.model;

public class TwoPlusShowActivityRes {

    private Integer activityId;
    private String mainTitle;
    private String coverUrl;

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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
