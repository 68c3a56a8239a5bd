/*
 * Carries one order's data as a BizResponse: product and snapshot references, unit price and
 * quantity, amount and status, payment type, operation times, refund, coupon and promotion
 * details, and the travel plan. Every field is a boxed type or a String with a plain getter and
 * setter, so each starts null and stays null until a caller sets it. No setter validates, converts
 * or cross-checks its input, and no call order is required; whoever fills the object decides which
 * groups are populated.
 */
package com.pelbebex.gtmaster.model;

import java.math.BigDecimal;

/**
 * Because it extends BizResponse, an OrderRes can be passed wherever a BizResponse is expected;
 * the class only adds fields and overrides nothing.
 */
public class OrderRes extends BizResponse {
    /**
     * The order key is an Integer while the user keys are Long, so moving a value between them
     * needs an explicit conversion.
     */
    private Integer id;
    /**
     * Kept separately from userId; neither setter links or compares the two.
     */
    private Long userParentId;
    private Long userId;
    //产品信息
    private Integer productId;
    private String productName;
    private String productDesc;
    private String productCover;
    private Integer snapshotId;
    private Integer itemId;
    /**
     * A plain Integer; this class gives its values no meaning or allowed range.
     */
    private Integer orderInfoFlag;
    private BigDecimal singlePrice; //下单时商品项折扣价
    /**
     * Nothing here multiplies this by singlePrice, so amount is not derived from them; setting
     * totalQuantity to 3 leaves amount exactly as it was.
     */
    private Integer totalQuantity;

    //订单金额/状态/支付方式
    private BigDecimal amount;
    private Integer status;
    /**
     * Set independently of status, so changing status leaves this text as it was; a caller that
     * changes one must also set the other to keep them matching.
     */
    private String statusName;
    private String paymentType;
    /**
     * Declared with the status fields, though its accessors sit at the end of the class; as a
     * Boolean it can be null, and unboxing an unset value throws NullPointerException.
     */
    private Boolean appliedInvoice;

    //订单操作时间
    private Long confirmTime;
    private Long cancelTime;
    private Long paymentTime;
    private Long applyRefundTime;
    private Long refundTime;
    /**
     * Not compared with amount, so any BigDecimal is stored as given, including one larger than
     * the order amount.
     */
    private BigDecimal refundAmount;
    /**
     * Like appliedInvoice, this can be null as well as true or false, so it should be checked
     * before unboxing.
     */
    private Boolean offlineTransfer;

    //订单商品优惠
    private Long couponId;
    private Integer productPromotionId;
    /**
     * Not tied to couponId or productPromotionId, so an amount can be present while its matching
     * key is null.
     */
    private BigDecimal couponPromotionAmount;
    private BigDecimal productPromotionAmount;

    //旅行计划
    private Integer dayCount;
    private String destCountry;
    private String destCountryName;
    private String departCity;
    /**
     * Unlike the Long operation times above, the departure time is a String, so comparing it with
     * them requires parsing it first.
     */
    private String departTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getUserParentId() {
        return userParentId;
    }

    public void setUserParentId(Long userParentId) {
        this.userParentId = userParentId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductCover() {
        return productCover;
    }

    public void setProductCover(String productCover) {
        this.productCover = productCover;
    }

    public Integer getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(Integer snapshotId) {
        this.snapshotId = snapshotId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public Integer getOrderInfoFlag() {
        return orderInfoFlag;
    }

    public void setOrderInfoFlag(Integer orderInfoFlag) {
        this.orderInfoFlag = orderInfoFlag;
    }

    public BigDecimal getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(BigDecimal singlePrice) {
        this.singlePrice = singlePrice;
    }

    public Integer getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(Integer totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public Long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(Long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public Long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(Long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public Long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(Long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public Long getApplyRefundTime() {
        return applyRefundTime;
    }

    public void setApplyRefundTime(Long applyRefundTime) {
        this.applyRefundTime = applyRefundTime;
    }

    public Long getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(Long refundTime) {
        this.refundTime = refundTime;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Boolean getOfflineTransfer() {
        return offlineTransfer;
    }

    public void setOfflineTransfer(Boolean offlineTransfer) {
        this.offlineTransfer = offlineTransfer;
    }

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public Integer getProductPromotionId() {
        return productPromotionId;
    }

    public void setProductPromotionId(Integer productPromotionId) {
        this.productPromotionId = productPromotionId;
    }

    public BigDecimal getCouponPromotionAmount() {
        return couponPromotionAmount;
    }

    public void setCouponPromotionAmount(BigDecimal couponPromotionAmount) {
        this.couponPromotionAmount = couponPromotionAmount;
    }

    public BigDecimal getProductPromotionAmount() {
        return productPromotionAmount;
    }

    public void setProductPromotionAmount(BigDecimal productPromotionAmount) {
        this.productPromotionAmount = productPromotionAmount;
    }

    public Integer getDayCount() {
        return dayCount;
    }

    public void setDayCount(Integer dayCount) {
        this.dayCount = dayCount;
    }

    public String getDestCountry() {
        return destCountry;
    }

    public void setDestCountry(String destCountry) {
        this.destCountry = destCountry;
    }

    public String getDestCountryName() {
        return destCountryName;
    }

    public void setDestCountryName(String destCountryName) {
        this.destCountryName = destCountryName;
    }

    public String getDepartCity() {
        return departCity;
    }

    public void setDepartCity(String departCity) {
        this.departCity = departCity;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public Boolean getAppliedInvoice() {
        return appliedInvoice;
    }

    public void setAppliedInvoice(Boolean appliedInvoice) {
        this.appliedInvoice = appliedInvoice;
    }
}
