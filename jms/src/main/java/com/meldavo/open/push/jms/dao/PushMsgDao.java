/*
 * Reads and writes push message records through named iBATIS statements. The sender inserts a
 * record before each JMS send, and the scheduled task marks old records expired and reads back
 * those due for a resend.
 */
package com.meldavo.open.push.jms.dao;

import com.meldavo.open.push.jms.model.PushMsg;

import java.util.List;
import java.util.Map;

import javacommon.base.BaseIbatisDao;

import org.springframework.stereotype.Component;

@Component
public class PushMsgDao extends BaseIbatisDao<PushMsg, Long> {

    @Override
    public void saveOrUpdate(PushMsg entity) {
    }

    @Override
    public Class getEntityClass() {
        return null;
    }

    public PushMsg createPushMsgRecord(PushMsg pushMsg) {
        return (PushMsg) this.getSqlMapClientTemplate().insert("PushMsg.createPushMsgRecord", pushMsg);
    }

    public int updateStatus(PushMsg pushMsg) {
        // Returns the number of rows the statement changed.
        return this.getSqlMapClientTemplate().update("PushMsg.updateStatus", pushMsg);
    }

    public int updateExpiredRecordStatus(String expiredInterval) {
        // The interval string is passed on unconverted as the whole parameter object, so its unit
        // is set by the mapped statement.
        return this.getSqlMapClientTemplate().update("PushMsg.updateExpiredRecordStatus", expiredInterval);
    }

    @SuppressWarnings("unchecked")
    public List<PushMsg> queryNeedRetryPushRecord(Map<String,String> params) {
        // params holds checkCount, checkInterval and expiredInterval under the PushConstants key
        // names.
        return this.getSqlMapClientTemplate().queryForList("PushMsg.queryNeedRetryPushRecord", params);
    }
}
