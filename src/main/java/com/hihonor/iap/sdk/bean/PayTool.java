/*
 * Describes one payment option with bank, card, limit, instalment and display fields, read through
 * getters only. There are no setters, so values come from outside this class. enabled is the only
 * field with an initialiser, so it reads true while every other boolean reads false and numbers
 * read 0. UnionNativeCashierData holds these objects both grouped in a map and in a flat list.
 */
package com.hihonor.iap.sdk.bean;

import java.util.List;

public class PayTool{

	/**
	 * 活动角标Icon
	 */
	private String activityIcon;
	/**
	 * 活动文案说明
	 */
	private String activityWord;
	/**
	 * 活动弹窗文案-第一行
	 */
	private String activityWordFirst;
	/**
	 * 银行编码
	 */
	private String bankCode;
	/**
	 * 银行图标
	 */
	private String bankIcon;
	/**
	 * 银行名称
	 */
	private String bankName;
	/**
	 * 银行名称缩写
	 */
	private String bankNameAlias;
	/**
	 * 银行类型
	 */
	private String bankType;

	/**
	 * bankTypeSort, commonSort and sort are separate int keys that read 0 when unset; this class
	 * itself never compares by them.
	 */
	private int bankTypeSort;
	/**
	 * 卡类型
	 */
	private String cardType;
	/**
	 * 卡类型名称
	 */
	private String cardTypeCn;

	/**
	 * cashierGreyPercent and cashierGreyStatus are ints and cashierGreyType and cashierGreyUser
	 * are Strings; no check ties them together here.
	 */
	private int cashierGreyPercent;

	private int cashierGreyStatus;

	private String cashierGreyType;

	private String cashierGreyUser;

	private String cashierRoutStatus;

	private String channelCode;

	private int commonSort;
	/**
	 * 描述
	 */
	private String description;

	/**
	 * enabledType is an int kept apart from the boolean enabled; nothing here derives one from the
	 * other.
	 */
	private int enabledType;
	/**
	 * 分期数列表
	 */
	private List<Integer> instList;
	/**
	 * 是否常用
	 */
	private String iscommon;
	/**
	 * 卡号后四位
	 */
	private String lastFourCardNo;
	/**
	 * 额度金额
	 */
	private long limitAmount;
	/**
	 * 限额文案
	 */
	private String limitAmountPage;
	/**
	 * 最低支付金额
	 */
	private long lowAmount;
	/**
	 * 最低限额文案
	 */
	private String lowAmountPage;

	private String marketCopy;

	private String marketLinkContent;
	/**
	 * 最高分期数
	 */
	private int maxInstNum;

	private String propLan;

	/**
	 * queryTradeStatusMaxCount is only stored; no loop or count in this class uses it.
	 */
	private int queryTradeStatusMaxCount;

	private String region;

	private int sort;

	private boolean enablePeriodFlag;

	/**
	 * Starting at true means an option whose data never sets this field still reports enabled.
	 */
	private boolean enabled = true;

	public String getActivityIcon() {
		return activityIcon;
	}

	public String getActivityWord() {
		return activityWord;
	}

	public String getActivityWordFirst() {
		return activityWordFirst;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankIcon() {
		return bankIcon;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankNameAlias() {
		return bankNameAlias;
	}

	public String getBankType() {
		return bankType;
	}

	public int getBankTypeSort() {
		return bankTypeSort;
	}

	public String getCardType() {
		return cardType;
	}

	public String getCardTypeCn() {
		return cardTypeCn;
	}

	public int getCashierGreyPercent() {
		return cashierGreyPercent;
	}

	public int getCashierGreyStatus() {
		return cashierGreyStatus;
	}

	public String getCashierGreyType() {
		return cashierGreyType;
	}

	public String getCashierGreyUser() {
		return cashierGreyUser;
	}

	public String getCashierRoutStatus() {
		return cashierRoutStatus;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public int getCommonSort() {
		return commonSort;
	}

	public String getDescription() {
		return description;
	}

	public boolean isEnablePeriodFlag() {
		return enablePeriodFlag;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getEnabledType() {
		return enabledType;
	}

	/**
	 * Returns the stored list reference, or null if none was set; changing the returned list
	 * changes this object.
	 */
	public List<Integer> getInstList() {
		return instList;
	}

	public String getIscommon() {
		return iscommon;
	}

	public String getLastFourCardNo() {
		return lastFourCardNo;
	}

	/**
	 * limitAmount and lowAmount are long values, while limitAmountPage and lowAmountPage hold the
	 * matching text, with nothing here keeping them in step.
	 */
	public long getLimitAmount() {
		return limitAmount;
	}

	public String getLimitAmountPage() {
		return limitAmountPage;
	}

	public long getLowAmount() {
		return lowAmount;
	}

	public String getLowAmountPage() {
		return lowAmountPage;
	}

	public String getMarketCopy() {
		return marketCopy;
	}

	public String getMarketLinkContent() {
		return marketLinkContent;
	}

	public int getMaxInstNum() {
		return maxInstNum;
	}

	public String getPropLan() {
		return propLan;
	}

	public int getQueryTradeStatusMaxCount() {
		return queryTradeStatusMaxCount;
	}

	public String getRegion() {
		return region;
	}

	public int getSort() {
		return sort;
	}
}
