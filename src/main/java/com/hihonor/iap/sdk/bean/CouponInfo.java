/*
 * Carries one coupon's state and display texts with a getter and a setter per field and no other
 * logic; UnionNativeCashierData keeps these in its couponList. The setters do no checks, so nulls
 * and empty strings are stored as given, and the two boolean flags read false until set.
 */
package com.hihonor.iap.sdk.bean;

import java.math.BigDecimal;

/**
 *  @Description: 优惠券信息
 */
public class CouponInfo {

    /**
     *  是否可用
     */
    private boolean available;

    /**
     *  优惠券描述
     */
    private String couponDesc;

    /**
     *  优惠券名称
     */
    private String couponName;

    /**
     *  优惠券号码
     */
    private String couponNo;

    /**
     *  优惠券类型
     */
    private int couponType;
    /**
     *  优惠金额 币种
     */
    private String currency;

    /**
     *  优惠金额
     */
    private BigDecimal discountAmount;

    /**
     *  格式化优惠金额文案
     */
    private String discountAmountFormat;

    /**
     * expireSoon and available have is-prefixed getters, the usual bean naming for boolean
     * properties.
     */
    private boolean expireSoon;

    /**
     *  面额
     */
    private String faceAmountPattern;

    /**
     *  优惠券余额
     */
    private String remainAmountPattern;

    /**
     *  不可用原因文案
     */
    private String unAvailableDesc;

    /**
     *  优惠券使用条件文案
     */
    private String validCondition;

    /**
     *  有效期文案
     */
    private String validTimeDesc;

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    /**
     * couponType is an int that reads 0 until set, and this class gives no meaning to its values.
     */
    public int getCouponType() {
        return couponType;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * discountAmount is a BigDecimal, exact for decimal money, while discountAmountFormat holds
     * ready-made text; the two are set separately and nothing keeps them consistent.
     */
    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountAmountFormat() {
        return discountAmountFormat;
    }

    public String getFaceAmountPattern() {
        return faceAmountPattern;
    }

    /**
     * faceAmountPattern and remainAmountPattern are Strings, so any arithmetic on them needs
     * parsing by the caller.
     */
    public String getRemainAmountPattern() {
        return remainAmountPattern;
    }

    public String getUnAvailableDesc() {
        return unAvailableDesc;
    }

    public String getValidCondition() {
        return validCondition;
    }

    public String getValidTimeDesc() {
        return validTimeDesc;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isExpireSoon() {
        return expireSoon;
    }

    /**
     * Each setter overwrites the field directly, and a later call replaces an earlier value with
     * no record of it.
     */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountAmountFormat(String discountAmountFormat) {
        this.discountAmountFormat = discountAmountFormat;
    }

    public void setExpireSoon(boolean expireSoon) {
        this.expireSoon = expireSoon;
    }

    public void setFaceAmountPattern(String faceAmountPattern) {
        this.faceAmountPattern = faceAmountPattern;
    }

    public void setRemainAmountPattern(String remainAmountPattern) {
        this.remainAmountPattern = remainAmountPattern;
    }

    public void setUnAvailableDesc(String unAvailableDesc) {
        this.unAvailableDesc = unAvailableDesc;
    }

    public void setValidCondition(String validCondition) {
        this.validCondition = validCondition;
    }

    public void setValidTimeDesc(String validTimeDesc) {
        this.validTimeDesc = validTimeDesc;
    }
}
