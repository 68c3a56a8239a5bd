package com.pelbebex.gtmaster.model;

/**
 * Prepay data of the Alipay channel in a payment preparation response.
 */
public class AlipayPrepayRes extends BizResponse {
}
