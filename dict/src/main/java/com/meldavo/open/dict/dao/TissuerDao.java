/*
 * Reads issuer rows through iBatis mapped statements, either one issuer by its ID or a list
 * filtered by a condition map.
 */
package com.meldavo.open.dict.dao;

import com.meldavo.open.dao.BaseIbatisDao;
import com.meldavo.open.dict.model.Tissuer;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class TissuerDao extends BaseIbatisDao {

	/**
	 * issuerId is the statement's parameter, the cast result is null when no row matches, and
	 * iBatis fails if several rows come back.
	 */
	public Tissuer getById(String issuerId) {
		return (Tissuer) getSqlMapClientTemplate().queryForObject("Tissuer.getById",issuerId );
	}
	
	public List<Tissuer> findAll(Map<String,String> condition) {
		return getSqlMapClientTemplate().queryForList("Tissuer.select",condition);	
	}

}
