/*
 * Values for participationType; a null field is a different state from the NONE constant.
 */
package com.pelbebex.gtmaster.model;

public enum ActivityParticipationType {
    NONE,
    ONLINE,
    OFFLINE
}
