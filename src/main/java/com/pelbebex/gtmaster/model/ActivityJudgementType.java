/*
 * Values for an activity's judgementType; NONE and GRADE are the only two choices.
 */
package com.pelbebex.gtmaster.model;

public enum ActivityJudgementType {
    NONE,
    GRADE
}
