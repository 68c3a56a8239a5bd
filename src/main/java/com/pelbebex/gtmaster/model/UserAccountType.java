package com.pelbebex.gtmaster.model;

/**
 * Account categories; the order of the constants sets their ordinal values.
 */
public enum UserAccountType {
    NORMAL,//普通
    OFFICIAL, //官方
    TALENT,   //达人
    PARTNER;  //合作机构
}
