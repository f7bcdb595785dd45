package javacommon.base;

/**
 * Typed DAO base named by the push DAOs; one with com.meldavo.open.dao.BaseIbatisDao.
 */
public abstract class BaseIbatisDao<E, PK> extends com.meldavo.open.dao.BaseIbatisDao {

	public abstract void saveOrUpdate(E entity);

	@SuppressWarnings("rawtypes")
	public abstract Class getEntityClass();
}
