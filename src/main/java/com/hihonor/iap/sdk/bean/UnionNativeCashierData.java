/*
 * Holds the whole cashier payload as one read-only object. Order, merchant, user and display
 * fields are Strings, and the nested parts use the other classes of this package. Card tokens and
 * pay tools come grouped in String-keyed maps of lists, and pay tools also as a flat list. Coupons
 * come as a list of CouponInfo, and points as one PointsInfo. There are no setters and no
 * constructor beyond the implicit one, so each field reads null until filled from outside, and
 * each getter returns its field's reference unchanged.
 */
package com.hihonor.iap.sdk.bean;

import java.util.List;
import java.util.Map;

/**
 * 收银台数据类
 */
public class UnionNativeCashierData {

    /**
     * APP版本号
     */
    private String appVersion;

    /**
     * bizOrderDate is kept as a String, like requestTime and expiryTime; no date parsing happens
     * in this class.
     */
    private String bizOrderDate;

    private String bizOrderNo;
    /**
     * 用户银卡信息
     */
    private Map<String, List<CardTokenVO>> cardTokens;

    /**
     * 接口参数编码字符集
     */
    private String charset;
    /**
     * 优惠券折后金额
     */
    private String couponDiscountedTradeAmount;
    /**
     * 优惠券列表
     */
    private List<CouponInfo> couponList;

    /**
     * 交易币种
     */
    private String currency;
    /**
     * 币种符号
     */
    private String currencySymbol;
    /**
     * Customer No
     */
    private String customerNo;
    /**
     * Customer Type
     */
    private String customerType;
    private String designatePi;
    /**
     * 折后金额
     */
    private String discountedTradeAmount;
    /**
     * 交易出错时的返回页面地址
     */
    private String errorBackUrl;

    /**
     * 错误页面返回地址
     */
    private String errorReturnUrl ;

    /**
     * 订单失效时间
     */
    private String expiryTime   ;

    private String freePayType  ;

    /**
     * 商品信息
     */
    private String goods;

    /**
     * Http Form submit
     */
    private String httpForm;

    /**
     * 语言
     */
    private String lan;

    /**
     * 上次支付使用的银行或渠道
     */
    private String lastPayBankCode;
    /**
     * 上次支付使用的银行类型或渠道类型
     */
    private String lastPayBankType;
    /**
     * 上次支付使用的银行或渠道
     */
    private String lastPayChannelCode;
    /**
     * 会员名
     */
    private String memberId;

    /**
     * 商户号
     */
    private String merchantNo;

    /**
     * 回调地址
     */
    private String notifyUrl;

    /**
     * orderExtParam and orderInfo are opaque Strings; this class neither parses nor builds them.
     */
    private String orderExtParam;

    private String orderInfo;

    /**
     * 订单类型
     */
    private String orderType;

    /**
     * 支付单号
     */
    private String outTradeNo;

    /**
     * 页面上显示的支付金额+币种
     */
    private String pageAmountAndCurrencyShow;
    /**
     * 页面上显示的支付金额
     */
    private String pageAmountShow;

    /**
     * 支付来源
     */
    private String paySource;
    /**
     * 支付工具数量，页面显示
     */
    private String payToolNumShow;

    /**
     * 支付工具分组
     */
    private Map<String, List<PayTool>> payTools;

    /**
     *  支付工具列表
     */
    private List<PayTool> payToolsList;

    /**
     * 支付类型
     */
    private String payType;

    /**
     * 积分信息
     */
    private PointsInfo pointsInfo;

    /**
     * 产品码
     */
    private String productCode;
    /**
     * 产品类型
     */
    private String productType;

    /**
     * 区域
     */
    private String region;

    /**
     *  用户区域
     */
    private String regionCode;

    /**
     * 连续包月金额
     */
    private String renewalAmount;

    /**
     * 请求时间
     */
    private String requestTime;

    /**
     * 风控信息
     */
    private String riskInfo;

    /**
     * 支付配置json串
     */
    private String sdkConfig;

    /**
     * JWT格式授权
     */
    private String serverJwt;

    /**
     * sign and signType are only stored; no signing or verification happens here.
     */
    private String sign;

    /**
     * 签名类型
     */
    private String signType;

    private String subject;

    /**
     * 协议号
     */
    private String tradeAgreementParam;

    /**
     * 交易金额
     */
    private String tradeAmount;

    /**
     * 交易描述
     */
    private String tradeDescription;

    /**
     * SDK版本号
     */
    private String version;

    public String getAppVersion() {
        return appVersion;
    }

    public String getBizOrderDate() {
        return bizOrderDate;
    }

    public String getBizOrderNo() {
        return bizOrderNo;
    }

    /**
     * Returns the map itself, or null when absent; the keys are not defined in this class, and
     * changes made through the result alter this object.
     */
    public Map<String, List<CardTokenVO>> getCardTokens() {
        return cardTokens;
    }

    public String getCharset() {
        return charset;
    }

    public String getCouponDiscountedTradeAmount() {
        return couponDiscountedTradeAmount;
    }

    /**
     * May return null, and an empty list and a missing list are different states for callers to
     * handle.
     */
    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getDesignatePi() {
        return designatePi;
    }

    /**
     * Amounts such as tradeAmount, discountedTradeAmount, couponDiscountedTradeAmount and
     * renewalAmount are Strings, so arithmetic needs parsing first, unlike CouponInfo's BigDecimal
     * discountAmount.
     */
    public String getDiscountedTradeAmount() {
        return discountedTradeAmount;
    }

    public String getErrorBackUrl() {
        return errorBackUrl;
    }

    public String getErrorReturnUrl() {
        return errorReturnUrl;
    }

    /**
     * expiryTime is text, so any expiry test needs parsing by the caller; this class has no clock
     * logic.
     */
    public String getExpiryTime() {
        return expiryTime;
    }

    public String getFreePayType() {
        return freePayType;
    }

    public String getGoods() {
        return goods;
    }

    public String getHttpForm() {
        return httpForm;
    }

    public String getLan() {
        return lan;
    }

    public String getLastPayBankCode() {
        return lastPayBankCode;
    }

    public String getLastPayBankType() {
        return lastPayBankType;
    }

    public String getLastPayChannelCode() {
        return lastPayChannelCode;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderExtParam() {
        return orderExtParam;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPageAmountAndCurrencyShow() {
        return pageAmountAndCurrencyShow;
    }

    /**
     * Display amounts are kept apart from tradeAmount, and nothing here derives one from the
     * other.
     */
    public String getPageAmountShow() {
        return pageAmountShow;
    }

    public String getPaySource() {
        return paySource;
    }

    public String getPayToolNumShow() {
        return payToolNumShow;
    }

    /**
     * payTools groups PayTool objects by String key, while payToolsList holds a flat list of the
     * same type; the two are filled independently and nothing keeps them consistent.
     */
    public Map<String, List<PayTool>> getPayTools() {
        return payTools;
    }

    public List<PayTool> getPayToolsList() {
        return payToolsList;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Returns null when no points data was supplied, since the field has no default.
     */
    public PointsInfo getPointsInfo() {
        return pointsInfo;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductType() {
        return productType;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRenewalAmount() {
        return renewalAmount;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public String getRiskInfo() {
        return riskInfo;
    }

    /**
     * Returned as raw text; any parsing is left to the caller.
     */
    public String getSdkConfig() {
        return sdkConfig;
    }

    /**
     * serverJwt is returned as stored, with no decoding or expiry check here.
     */
    public String getServerJwt() {
        return serverJwt;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getSubject() {
        return subject;
    }

    public String getTradeAgreementParam() {
        return tradeAgreementParam;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getTradeDescription() {
        return tradeDescription;
    }

    public String getVersion() {
        return version;
    }
}
