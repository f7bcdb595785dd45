package com.meldavo.open.dict;

import com.meldavo.open.model.BaseEntity;

/**
 * One issuer entry of the issuer list reply.
 */
public class IssuerInfo extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String code;// 发卡机构代码
	private String name;// 名称
	private String nameEn;// 英文名称

	/**
	 * 发卡机构代码
	 * 
	 * @return
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * 名称
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 英文名称
	 * 
	 * @return
	 */
	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

}
