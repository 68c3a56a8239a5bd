package com.pelbebex.gtmaster.model;

/**
 * One user work of an activity show (TwoPlusShowRes).
 */
public class TwoPlusShowItemRes {
}
