/*
 * Holds one card-BIN dictionary record, and every field is a plain string: the institution code,
 * the card number length, the BIN length and number, a card type code and the in-bank card name.
 * It has only getters and setters, and instances travel as the elements of BankBinListResponse's
 * recordList.
 */
package com.meldavo.open.dict;

import com.meldavo.open.model.BaseEntity;

public class BankBinInf extends BaseEntity {

	private static final long serialVersionUID = 7845440370599997526L;

	private String insIdCd;// 机构代码
	private String acc1Len;// 一代系统卡号长度
	/**
	 * binLen and binNo are set independently, so nothing here keeps binLen equal to the actual
	 * length of binNo.
	 */
	private String binLen;// BIN长度
	private String binNo;// BIN号码
	/**
	 * The card type is kept as a one-character code string rather than an enum, so any other value
	 * is stored unchanged.
	 */
	private String cardTp;// 卡类型：1借记卡,2信用卡,3准贷记卡,4预付卡
	private String cardDis;// 行内卡名称

	/**
	 * 机构代码
	 * 
	 * @return
	 */
	public String getInsIdCd() {
		return insIdCd;
	}

	public void setInsIdCd(String insIdCd) {
		this.insIdCd = insIdCd;
	}

	/**
	 * 一代系统卡号长度
	 * 
	 * @return
	 */
	public String getAcc1Len() {
		return acc1Len;
	}

	public void setAcc1Len(String acc1Len) {
		this.acc1Len = acc1Len;
	}

	/**
	 * BIN长度
	 * 
	 * @return
	 */
	public String getBinLen() {
		return binLen;
	}

	public void setBinLen(String binLen) {
		this.binLen = binLen;
	}

	/**
	 * BIN号码
	 * 
	 * @return
	 */
	public String getBinNo() {
		return binNo;
	}

	public void setBinNo(String binNo) {
		this.binNo = binNo;
	}

	/**
	 * 卡类型：1借记卡,2信用卡,3准贷记卡,4预付卡
	 * 
	 * @return
	 */
	public String getCardTp() {
		return cardTp;
	}

	public void setCardTp(String cardTp) {
		this.cardTp = cardTp;
	}

	/**
	 * 行内卡名称
	 * 
	 * @return
	 */
	public String getCardDis() {
		return cardDis;
	}

	public void setCardDis(String cardDis) {
		this.cardDis = cardDis;
	}

}
