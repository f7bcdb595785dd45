/*
 * Looks up alias bindings so the push sender can turn a merchant id into its bound client ids.
 */
package com.meldavo.open.push.jms.dao;

import com.meldavo.open.push.jms.model.PushBindAlias;
import com.meldavo.open.push.jms.model.PushBindAliasPK;

import java.util.List;

import javacommon.base.BaseIbatisDao;

import org.springframework.stereotype.Component;

@Component
public class PushBindAliasDao extends BaseIbatisDao<PushBindAlias, PushBindAliasPK> {

    @Override
    public void saveOrUpdate(PushBindAlias entity) {
    }

    @Override
    public Class getEntityClass() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public List<PushBindAlias> queryByAlias(String alias) {
        // The statement gets the alias as its only parameter; the warning is suppressed because
        // queryForList returns a raw List.
        return getSqlMapClientTemplate().queryForList("PushBindAlias.queryByAlias", alias);
    }
}
