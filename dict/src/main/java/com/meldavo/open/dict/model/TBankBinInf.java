/*
 * Plain data holder for one row of the bank BIN table: six String fields, each with a setter and
 * getter, carried through BaseEntity. Lengths and card type are kept as text, and nothing here
 * trims or checks a value, so padding read from the table stays in the field.
 */
package com.meldavo.open.dict.model;

import com.meldavo.open.model.BaseEntity;

/**
 * One row of the BIN table, as stored; BankBinRest trims the values.
 */
public class TBankBinInf extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 机构代码
	 */
	private String insIdCd;

	/**
	 * 一代系统卡号长度
	 */
	private String acc1Len;

	/**
	 * BIN长度
	 */
	private String binLen;

	/**
	 * BIN号码
	 */
	private String binStaNo;

	/**
	 * 卡类型：1借记卡,2信用卡,3准贷记卡,4预付卡
	 */
	private String cardTp;

	/**
	 * 行内卡名称
	 */
	private String cardDis;

	public void setInsIdCd(String value) {
		this.insIdCd = value;
	}

	public String getInsIdCd() {
		return this.insIdCd;
	}

	public void setAcc1Len(String value) {
		this.acc1Len = value;
	}

	public String getAcc1Len() {
		return this.acc1Len;
	}

	public void setBinLen(String value) {
		this.binLen = value;
	}

	public String getBinLen() {
		return this.binLen;
	}

	/**
	 * The BIN digits as text; the tests store one with a leading space, and it stays that way in
	 * this field.
	 */
	public void setBinStaNo(String value) {
		this.binStaNo = value;
	}

	public String getBinStaNo() {
		return this.binStaNo;
	}

	public void setCardTp(String value) {
		this.cardTp = value;
	}

	public String getCardTp() {
		return this.cardTp;
	}

	public void setCardDis(String value) {
		this.cardDis = value;
	}

	public String getCardDis() {
		return this.cardDis;
	}

}
