/*
 * Extends BaseModel with a payment payload. ObjBean holds a WxPrepayRes, an AlipayBean wrapping a
 * single orderString, and the ints orderId and tradeId, each reached only through getters and
 * setters.
 */
package com.pelbebex.gtmaster.model;

public class PayInfoModel extends BaseModel {

    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * ObjBean and AlipayBean are static nested classes, so each can be created without an
     * enclosing instance.
     */
    public static class ObjBean {


        private WxPrepayRes wxAppPrepay;

        /**
         * wxAppPrepay and alipay are independent of each other; nothing here requires either to be
         * set, so both may be null.
         */
        private AlipayBean alipay;
        private int orderId;
        private int tradeId;

        public WxPrepayRes getWxAppPrepay() {
            return wxAppPrepay;
        }

        public void setWxAppPrepay(WxPrepayRes wxAppPrepay) {
            this.wxAppPrepay = wxAppPrepay;
        }

        public AlipayBean getAlipay() {
            return alipay;
        }

        public void setAlipay(AlipayBean alipay) {
            this.alipay = alipay;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getTradeId() {
            return tradeId;
        }

        public void setTradeId(int tradeId) {
            this.tradeId = tradeId;
        }

        public static class AlipayBean {
            /**
             * orderString : string
             */

            private String orderString;

            public String getOrderString() {
                return orderString;
            }

            public void setOrderString(String orderString) {
                this.orderString = orderString;
            }
        }
    }
}
