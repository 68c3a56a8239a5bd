package com.pelbebex.gtmaster.model;

/**
 * One entry of an activity's recommendation list (the sub-activity it points to).
 */
public class ActivityTitleListItemRes extends BizResponse {
}
