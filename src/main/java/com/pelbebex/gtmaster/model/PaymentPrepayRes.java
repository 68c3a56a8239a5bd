/*
 * Pairs an AlipayPrepayRes with a WxPrepayRes in one BizResponse; each has a plain getter and
 * setter and stays null until it is set.
 */
package com.pelbebex.gtmaster.model;

public class PaymentPrepayRes extends BizResponse {
    private AlipayPrepayRes alipay;
    private WxPrepayRes wxAppPrepay;

    public AlipayPrepayRes getAlipay() {
        return alipay;
    }

    public void setAlipay(AlipayPrepayRes alipay) {
        this.alipay = alipay;
    }

    public WxPrepayRes getWxAppPrepay() {
        return wxAppPrepay;
    }

    public void setWxAppPrepay(WxPrepayRes wxAppPrepay) {
        this.wxAppPrepay = wxAppPrepay;
    }
}
