/*
 * Bundles one activity with its skill list and its visit-city names into a single list entry, and
 * extending BizResponse lets ListResponse hold it. The setters keep the lists they are given
 * rather than copies, so the caller's lists stay shared, and any of the three fields may be null.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

public class ActivityListItemRes extends BizResponse {
    private ActivityResponse activity;
    private List<ActivitySkillResponse> skillList;
    private List<String> visitCityList;

    public ActivityResponse getActivity() {
        return activity;
    }

    public void setActivity(ActivityResponse activity) {
        this.activity = activity;
    }

    public List<ActivitySkillResponse> getSkillList() {
        return skillList;
    }

    public void setSkillList(List<ActivitySkillResponse> skillList) {
        this.skillList = skillList;
    }

    public List<String> getVisitCityList() {
        return visitCityList;
    }

    public void setVisitCityList(List<String> visitCityList) {
        this.visitCityList = visitCityList;
    }
}
