/*
 * Carries the fields of a WeChat app-pay request, each exposed by a getter with no setter, so
 * values stay as loaded and are passed on unchanged.
 */
package com.pelbebex.gtmaster.model;

/**
 * Prepay data of the WeChat app payment, copied one-to-one into the WeChat PayReq.
 */
public class WxPrepayRes {
    private String partnerId;
    private String prepayId;
    private String packageStr;
    private String nonceStr;
    /**
     * A String, so the timestamp passes through as text without numeric conversion.
     */
    private String timestamp;
    private String paySign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageStr() {
        return packageStr;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
