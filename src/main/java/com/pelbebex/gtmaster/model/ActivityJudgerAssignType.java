/*
 * Values for judgerAssignType; declaration order fixes each constant's ordinal and compareTo
 * order.
 */
package com.pelbebex.gtmaster.model;

public enum ActivityJudgerAssignType {
    AUTO,
    MANUAL_AVERAGE,
    MANUAL_RANDOM
}
