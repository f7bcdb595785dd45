/*
 * Thin Spring service over TBankBinInfDao for the card BIN table. Both methods delegate straight
 * to the DAO, giving BankBinRest the stored BIN version and the row list so it can skip the list
 * when versions match.
 */
package com.meldavo.open.dict.service;

import com.meldavo.open.dict.dao.TBankBinInfDao;
import com.meldavo.open.dict.model.TBankBinInf;
import com.meldavo.open.service.BaseManager;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TBankBinInfManager extends BaseManager {
	@Autowired
	private TBankBinInfDao tblBankBinInfDao;

	public List<TBankBinInf> findAll(Map<String, String> condition) {
		return tblBankBinInfDao.findAll(condition);
	}

	public String getBankBinVersion() {
		return tblBankBinInfDao.getBankBinVersion();
	}

}
