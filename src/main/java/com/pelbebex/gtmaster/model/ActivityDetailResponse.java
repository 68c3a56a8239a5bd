/*
 * Wraps one ActivityResponse. It does not extend BizResponse, so ListResponse cannot hold it as an
 * element.
 */
package com.pelbebex.gtmaster.model;

public class ActivityDetailResponse {

    private ActivityResponse activityResponse;

    public ActivityResponse getActivityResponse() {
        return activityResponse;
    }

    public void setActivityResponse(ActivityResponse activityResponse) {
        this.activityResponse = activityResponse;
    }
}
