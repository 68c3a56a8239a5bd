/*
 * Groups several TwoPlusShowAddReq entries under a single activity id.
 */
package com.pelbebex.gtmaster.model;

import java.util.List;

public class TwoPlusShowBatchAddReq {
    private Integer activityId;
    private List<TwoPlusShowAddReq> showList;

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public List<TwoPlusShowAddReq> getShowList() {
        return showList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getShowList.
     */
    public void setShowList(List<TwoPlusShowAddReq> showList) {
        this.showList = showList;
    }
}
