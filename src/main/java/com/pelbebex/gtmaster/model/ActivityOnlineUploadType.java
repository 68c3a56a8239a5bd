/*
 * Values for an activity's partUploadType, kept apart from the free-text partUploadRequirement.
 */
package com.pelbebex.gtmaster.model;

public enum ActivityOnlineUploadType {
    NONE,
    VIDEO,
    IMAGE
}
