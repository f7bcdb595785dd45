/*
 * Base for iBATIS DAOs: Spring SqlMapClient support plus a logger named after the concrete
 * subclass.
 */
package com.meldavo.open.dao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public abstract class BaseIbatisDao extends SqlMapClientDaoSupport {
	protected Logger logger = LoggerFactory.getLogger(this.getClass());
}
