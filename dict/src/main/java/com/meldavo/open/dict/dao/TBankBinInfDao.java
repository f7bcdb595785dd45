/*
 * Runs two iBatis mapped statements for the bank-BIN table: a filtered list query and a lookup of
 * the current BIN data version.
 */
package com.meldavo.open.dict.dao;

import com.meldavo.open.dao.BaseIbatisDao;
import com.meldavo.open.dict.model.TBankBinInf;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class TBankBinInfDao extends BaseIbatisDao {
	/**
	 * The condition map is passed as the statement's parameter object, and the raw List from
	 * queryForList is returned unchecked as TBankBinInf.
	 */
	public List<TBankBinInf> findAll(Map<String,String> condition) {
		return getSqlMapClientTemplate().queryForList("TBankBinInf.select",condition);	
	}

	/**
	 * The single result is cast to String, and iBatis returns null when the statement finds no
	 * row.
	 */
	public String getBankBinVersion() {
		return (String) getSqlMapClientTemplate().queryForObject("TBankBinInf.getBankBinVersion");
	}
}
