/*
 * Holds two scheduled jobs over stored push records, both driven by string settings injected
 * through setters. One job marks records past expiredInterval as expired in a single update. The
 * other queries the records that still need a retry under checkCount, checkInterval and
 * expiredInterval, and resends each stored event through PushJmsSenderSupport.sendJms without
 * creating a new record.
 */
package com.meldavo.open.push.jms.util;

import com.google.gson.Gson;
import com.meldavo.open.push.jms.dao.PushMsgDao;
import com.meldavo.open.push.jms.model.PushMsg;
import com.meldavo.open.push.jms.msg.PushEvent;
import com.meldavo.open.push.jms.send.PushJmsSenderSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageHandleTask{

    private static final Logger logger = LoggerFactory.getLogger(MessageHandleTask.class);

    private String checkCount;
    private String checkInterval;
    private String expiredInterval;

    private PushMsgDao pushMsgDao;
    private PushJmsSenderSupport pushJmsSenderSupport;

    public void updateExpiredRecordStatus() {
        logger.info("updateExpiredRecordStatus task execute start");
        // The updated row count is ignored, and the interval string reaches the statement
        // unconverted.
        this.pushMsgDao.updateExpiredRecordStatus(this.expiredInterval);
        logger.info("updateExpiredRecordStatus task execute end");
    }

    public void retryNotArriveMsg() {
        logger.info("retryNotArriveMsg task execute start");

        Map<String,String> params = new HashMap<String, String>();
        // The keys are the names the retry statement reads; a setting that was never injected is
        // passed as null.
        params.put(PushConstants.PUSH_MSG_CHECK_COUNT, checkCount);
        params.put(PushConstants.PUSH_MSG_CHECK_INTERVAL, checkInterval);
        params.put(PushConstants.PUSH_MSG_EXPIRED_INTERVAL, expiredInterval);
        List<PushMsg> pushMsgs = this.pushMsgDao.queryNeedRetryPushRecord(params);

        for (PushMsg pushMsg : pushMsgs) {
            // A record that cannot be read or sent is logged and skipped, so the others are still resent.
            try {
                // A new default Gson is used here, not PushEvent's shared one with its date
                // format. The JSON becomes a plain PushEvent, so sendJms picks the destination
                // mapped to PushEvent.class.
                PushEvent pushEvent = new Gson().fromJson(pushMsg.getMsgContent(), PushEvent.class);
                this.pushJmsSenderSupport.sendJms(pushEvent);
            } catch (Exception e) {
                logger.error("retryNotArriveMsg failed for msgId " + pushMsg.getMsgId(), e);
            }
        }
        logger.info("retryNotArriveMsg task execute end");
    }

    public void setCheckCount(String checkCount) {
        this.checkCount = checkCount;
    }

    public void setCheckInterval(String checkInterval) {
        this.checkInterval = checkInterval;
    }

    public void setExpiredInterval(String expiredInterval) {
        this.expiredInterval = expiredInterval;
    }

    public void setPushMsgDao(PushMsgDao pushMsgDao) {
        this.pushMsgDao = pushMsgDao;
    }

    public void setPushJmsSenderSupport(PushJmsSenderSupport pushJmsSenderSupport) {
        this.pushJmsSenderSupport = pushJmsSenderSupport;
    }
}
