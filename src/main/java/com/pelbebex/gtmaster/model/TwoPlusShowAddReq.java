package com.pelbebex.gtmaster.model;

/**
 * One show to add in a TwoPlusShowBatchAddReq.
 */
public class TwoPlusShowAddReq {
}
