/*
 * Thin Spring service over TissuerDao for issuer rows. Lookup by issuer id and the condition-map
 * query are passed straight to the DAO with no extra logic, and IssuerRest uses the map query.
 */
package com.meldavo.open.dict.service;

import com.meldavo.open.dict.dao.TissuerDao;
import com.meldavo.open.dict.model.Tissuer;
import com.meldavo.open.service.BaseManager;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TissuerManager extends BaseManager {
	@Autowired
	private TissuerDao tissuerDao;

	public Tissuer getById(final String issuerId) {
		return tissuerDao.getById(issuerId);
	}

	public List<Tissuer> findAll(Map<String, String> condition) {
		return tissuerDao.findAll(condition);
	}

}
