/*
 * Links a skill id and name to an activity id with a percentage, and serves as the element type of
 * ActivityListItemRes's skill list. All fields are boxed, so unset values read as null. Nothing
 * here bounds percentage or checks activityId against the enclosing activity.
 */
package com.pelbebex.gtmaster.model;

public class ActivitySkillResponse extends BizResponse {
    private Integer skillId;

    private Integer activityId;

    private String name;

    private Integer percentage;

    public void setSkillId(Integer skillId) {
        this.skillId = skillId;
    }

    public Integer getSkillId() {
        return skillId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPercentage(Integer percentage) {
        this.percentage = percentage;
    }

    public Integer getPercentage() {
        return percentage;
    }
}
