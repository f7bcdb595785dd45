/*
 * Represents one issuer row, with an ID, type, names, a note and creation and update timestamps
 * held in plain bean properties. toString, hashCode and equals are all built with commons-lang
 * builders over the same seven properties, which keeps equal objects hashing alike. Two records
 * with the same issuerId but different updateTimestamp values are therefore neither equal nor
 * hash-equal. The constructor that takes an ID sets only that field and leaves every other field
 * null.
 */
package com.meldavo.open.dict.model;

import com.meldavo.open.model.BaseEntity;

import java.sql.Timestamp;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Tissuer extends BaseEntity {
	/**
	 * These label constants are public and static, and nothing in this class reads them.
	 */
	public static final String TABLE_ALIAS = "发卡机构表.";
	public static final String ALIAS_ISSUER_ID = "发卡机构ID";
	public static final String ALIAS_ISSUER_TYPE = "类型";
	public static final String ALIAS_ISSUER_NM = "名称";
	public static final String ALIAS_ISSUER_NM_EN = "英文名称";
	public static final String ALIAS_BAK = "备注";
	public static final String ALIAS_CREATE_TIMESTAMP = "创建日期";
	public static final String ALIAS_UPDATE_TIMESTAMP = "更新日期";
	// ----------------------------------------------------- Instance Variables

	/**
	 * 发卡机构ID
	 */
	private String issuerId;

	/**
	 * 类型
	 */
	private String issuerType;

	/**
	 * 名称
	 */
	private String issuerNm;

	/**
	 * 英文名称
	 */
	private String issuerNmEn;

	/**
	 * 备注
	 */
	private String bak;

	/**
	 * 创建日期
	 */
	private Timestamp createTimestamp;

	/**
	 * 更新日期
	 */
	private Timestamp updateTimestamp;

	// ----------------------------------------------------------- Constructors

	public Tissuer() {
	}

	/**
	 * Only issuerId is set here, so an object built this way equals another only when all the
	 * other six properties are null too.
	 */
	public Tissuer(String issuerId) {
		this.issuerId = issuerId;
	}

	// ------------------------------------------------------------- Properties

	public void setIssuerId(String value) {
		this.issuerId = value;
	}

	/**
	 * 发卡机构ID
	 */
	public String getIssuerId() {
		return this.issuerId;
	}

	public void setIssuerType(String value) {
		this.issuerType = value;
	}

	/**
	 * 类型
	 */
	public String getIssuerType() {
		return this.issuerType;
	}

	public void setIssuerNm(String value) {
		this.issuerNm = value;
	}

	/**
	 * 名称
	 */
	public String getIssuerNm() {
		return this.issuerNm;
	}

	public void setIssuerNmEn(String value) {
		this.issuerNmEn = value;
	}

	/**
	 * 英文名称
	 */
	public String getIssuerNmEn() {
		return this.issuerNmEn;
	}

	public void setBak(String value) {
		this.bak = value;
	}

	/**
	 * 备注
	 */
	public String getBak() {
		return this.bak;
	}

	public void setCreateTimestamp(Timestamp value) {
		this.createTimestamp = value;
	}

	/**
	 * 创建日期
	 */
	public Timestamp getCreateTimestamp() {
		return this.createTimestamp;
	}

	public void setUpdateTimestamp(Timestamp value) {
		this.updateTimestamp = value;
	}

	/**
	 * 更新日期
	 */
	public Timestamp getUpdateTimestamp() {
		return this.updateTimestamp;
	}

	// --------------------------------------------------------- Public Methods

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		// Each property is appended by name through its getter, so a null field prints as a null
		// marker instead of throwing.
		return new ToStringBuilder(this).append("IssuerId", getIssuerId())
				.append("IssuerType", getIssuerType())
				.append("IssuerNm", getIssuerNm())
				.append("IssuerNmEn", getIssuerNmEn())
				.append("Bak", getBak())
				.append("CreateTimestamp", getCreateTimestamp())
				.append("UpdateTimestamp", getUpdateTimestamp()).toString();
	}

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// The builder folds all seven values in a fixed order, and the same order must be kept for
		// the result to stay stable. Null values are accepted, so a freshly constructed object
		// still hashes without error.
		return new HashCodeBuilder().append(getIssuerId())
				.append(getIssuerType()).append(getIssuerNm())
				.append(getIssuerNmEn()).append(getBak())
				.append(getCreateTimestamp()).append(getUpdateTimestamp())
				.toHashCode();
	}

	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// instanceof also rejects null before any getter is called on other.
		if (!(obj instanceof Tissuer))
			return false;
		// The identity shortcut returns true for the same object without comparing fields.
		if (this == obj)
			return true;
		Tissuer other = (Tissuer) obj;
		// EqualsBuilder compares each pair with null-safe equals and stops matching at the first
		// difference. Timestamps are compared with Timestamp.equals, which also checks
		// nanoseconds, so two rows that differ only in sub-millisecond time are unequal.
		return new EqualsBuilder().append(getIssuerId(), other.getIssuerId())
				.append(getIssuerType(), other.getIssuerType())
				.append(getIssuerNm(), other.getIssuerNm())
				.append(getIssuerNmEn(), other.getIssuerNmEn())
				.append(getBak(), other.getBak())
				.append(getCreateTimestamp(), other.getCreateTimestamp())
				.append(getUpdateTimestamp(), other.getUpdateTimestamp())
				.isEquals();
	}

}
