/*
 * Names the kinds of audience an activity's audienceType field can hold.
 */
package com.pelbebex.gtmaster.model;

public enum ActivityAudienceType {
    STUDENT,
    PARENT,
    FAMILY
}
