/*
 * Values for an activity's enrollUserLimitation; the NONE constant is a separate value from null.
 */
package com.pelbebex.gtmaster.model;

public enum ActivityEnrollUserLimitationType {
    NONE,
    TEACHER,
    STUDENT
}
