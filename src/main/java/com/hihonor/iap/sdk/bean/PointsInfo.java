/*
 * Holds a points balance and one points deduction as plain fields, with a getter and a setter each
 * and no logic; UnionNativeCashierData refers to one of these through pointsInfo.
 */
package com.hihonor.iap.sdk.bean;

/**
 *  @Description: 积分信息
 */
public class PointsInfo {

    /**
     *  抵扣金额
     */
    private String deductAmount;

    /**
     *  抵扣积分数
     */
    private int deductPointsNum;

    /**
     *  会员ID
     */
    private String memberId;

    /**
     *  积分兑换值
     */
    private int pointGiftValue;

    /**
     *  积分状态
     */
    private String pointsStatus;

    /**
     *  积分抵扣订单号
     */
    private String pointsTradeNo;

    /**
     *  服务单位
     */
    private String serviceUnit;

    /**
     *  总积分余额
     */
    private int totalPointsBalance;

    /**
     * deductAmount is a String while the points counts are ints, so the amount needs parsing
     * before any arithmetic; the ints read 0 when unset.
     */
    public String getDeductAmount() {
        return deductAmount;
    }

    public int getDeductPointsNum() {
        return deductPointsNum;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getPointGiftValue() {
        return pointGiftValue;
    }

    public String getPointsStatus() {
        return pointsStatus;
    }

    public String getPointsTradeNo() {
        return pointsTradeNo;
    }

    public String getServiceUnit() {
        return serviceUnit;
    }

    /**
     * totalPointsBalance and deductPointsNum are stored independently, and nothing checks that the
     * deduction fits the balance.
     */
    public int getTotalPointsBalance() {
        return totalPointsBalance;
    }

    public void setDeductAmount(String deductAmount) {
        this.deductAmount = deductAmount;
    }

    public void setDeductPointsNum(int deductPointsNum) {
        this.deductPointsNum = deductPointsNum;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPointGiftValue(int pointGiftValue) {
        this.pointGiftValue = pointGiftValue;
    }

    public void setPointsStatus(String pointsStatus) {
        this.pointsStatus = pointsStatus;
    }

    public void setPointsTradeNo(String pointsTradeNo) {
        this.pointsTradeNo = pointsTradeNo;
    }

    public void setServiceUnit(String serviceUnit) {
        this.serviceUnit = serviceUnit;
    }

    /**
     * Setters apply no range checks, so negative or oversized counts are stored as given.
     */
    public void setTotalPointsBalance(int totalPointsBalance) {
        this.totalPointsBalance = totalPointsBalance;
    }

}
