package com.pelbebex.gtmaster.model;

/**
 * Owner of an activity show (TwoPlusShowRes).
 */
public class UserInfo {
}
