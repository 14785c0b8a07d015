/*
 * Holds one saved card token as plain fields. Every field has a getter and none has a setter, and
 * there is no constructor beyond the implicit one, so nothing in this class assigns values and
 * each field reads null until filled from outside. UnionNativeCashierData groups these in
 * String-keyed lists in its cardTokens map.
 */
package com.hihonor.iap.sdk.bean;

import java.util.Date;

public class CardTokenVO  {

	private String bankCode;

	private String cardExpiry;

	private String cardNum;

	private String cardTail;

	private String cardType;

	private String channelCode;

	/**
	 * createDate and modifyDate are mutable java.util.Date objects, and their getters hand out the
	 * stored instance itself.
	 */
	private Date createDate;

	private String customerNo;

	private String customerType;
	
	private String defaultFlag;

	/**
	 * id is a boxed Long, so it reads null rather than 0 when unset.
	 */
	private Long id;

	private String merchantNo;

	private Date modifyDate;

	private String payerEmail;

	private String remark;

	private String source;

	/**
	 * 保存token信息
	 */
	private String token;

	private String tokenExpiry;

	private String tokenId;

	private String tradeTime;

	public String getBankCode() {
		return bankCode;
	}

	public String getCardExpiry() {
		return cardExpiry;
	}

	public String getCardNum() {
		return cardNum;
	}

	public String getCardTail() {
		return cardTail;
	}

	public String getCardType() {
		return cardType;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public String getCustomerNo() {
		return customerNo;
	}

	public String getCustomerType() {
		return customerType;
	}

	public String getDefaultFlag() {
		return defaultFlag;
	}

	public Long getId() {
		return id;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public Date getModifyDate() {
		return modifyDate;
	}

	public String getPayerEmail() {
		return payerEmail;
	}

	public String getRemark() {
		return remark;
	}

	public String getSource() {
		return source;
	}

	public String getToken() {
		return token;
	}

	public String getTokenExpiry() {
		return tokenExpiry;
	}

	public String getTokenId() {
		return tokenId;
	}

	public String getTradeTime() {
		return tradeTime;
	}
}
