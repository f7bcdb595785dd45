/*
 * Stores each push event and then publishes it to a JMS destination chosen by the event's class.
 * sendPushEvent resolves the merchant id's bound clients into clientMap, inserts a record that
 * waits for a receipt, and sends the JSON only if that insert succeeds. The retry task also calls
 * sendJms directly with events read back from records. All four collaborators are injected through
 * setters and must be set before sending.
 */
package com.meldavo.open.push.jms.send;

import com.meldavo.open.push.jms.dao.PushBindAliasDao;
import com.meldavo.open.push.jms.dao.PushMsgDao;
import com.meldavo.open.push.jms.model.PushBindAlias;
import com.meldavo.open.push.jms.model.PushMsg;
import com.meldavo.open.push.jms.msg.PushEvent;
import com.meldavo.open.push.jms.util.PushConstants;
import com.meldavo.util.LoggerUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.MessageCreator;

public class PushJmsSenderSupport implements PushJmsSender {
    private JmsTemplate jmsTemplate;
    /**
     * Keyed by the event's runtime class; an event whose class has no entry is not sent, and no
     * error is raised.
     */
    private Map<Class, Destination> eventDestinationMap;
    private PushMsgDao pushMsgDao;
    private PushBindAliasDao pushBindAliasDao;
    // SimpleDateFormat is not thread-safe, so each sending thread has its own
    private static final ThreadLocal<DateFormat> df = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    public void setJmsTemplate(JmsTemplate jmsTemplate) {
        this.jmsTemplate = jmsTemplate;
    }

    public void setEventDestinationMap(Map<Class, Destination> eventDestinationMap) {
        this.eventDestinationMap = eventDestinationMap;
    }

    public void setPushMsgDao(PushMsgDao pushMsgDao) {
        this.pushMsgDao = pushMsgDao;
    }

    public void setPushBindAliasDao(PushBindAliasDao pushBindAliasDao) {
        this.pushBindAliasDao = pushBindAliasDao;
    }

    @Override
    public void sendPushEvent(final PushEvent msg) {
        if (null == msg) {
            return;
        }

        // 设置target
        boolean setFlag = setClientMap(msg);
        // With no bound client there is no target, so no record and no message are created.
        if (!setFlag) {
            return;
        }

        // 创建数据库记录
        boolean createFlag = createPushMsgRecord(msg);

        // 创建成功后发送jms消息
        if (createFlag) {
            // A failed insert ends the call here, so a message is only sent once a record of it
            // exists.
            sendJms(msg);
        }
    }

    private boolean createPushMsgRecord(PushEvent msg) {
        // The JSON is built after setClientMap has run, so the stored content already carries the
        // targets and a resend needs no new lookup.
        final String sendMsg = PushEvent.toJson(msg);
        PushMsg pushMsg = new PushMsg();
        // msgId must hold a decimal long; a null or non-numeric id throws NumberFormatException
        // outside the try below, so it reaches the caller.
        pushMsg.setMsgId(Long.parseLong(msg.getMsgId()));
        pushMsg.setStatus(PushConstants.PUSH_MSG_STATUS_WAIT_RECEIPT);
        pushMsg.setMsgContent(sendMsg);
        pushMsg.setCreatedTime(df.get().format(new Date()));
        pushMsg.setMsgTarget(msg.getMerId());
        try {
            pushMsgDao.createPushMsgRecord(pushMsg);
        } catch (Exception e) {
            LoggerUtil.error(e);
            return false;
        }
        return true;
    }

    // 发送jms消息到队列
    public void sendJms(final PushEvent msg) {
        if (null == msg) {
            return;
        }
        // Events read back from records normally carry clientMap already; targets are looked up
        // again only when it is missing.
        if (null == msg.getClientMap()) {
            boolean setFlag = setClientMap(msg);
            if (!setFlag) {
                return;
            }
        }
        Destination destination = eventDestinationMap.get(msg.getClass());
        if (null != destination) {
            // The event is serialized again here because clientMap may have just been set; the
            // final local lets the MessageCreator use it.
            final String sendMsg = PushEvent.toJson(msg);
            jmsTemplate.send(destination, new MessageCreator() {
                public Message createMessage(Session session) throws JMSException {
                    return session.createTextMessage(sendMsg);
                }
            });
        }
    }

    private boolean setClientMap(PushEvent pushEvent) {
        List<PushBindAlias> pushBindAliases = pushBindAliasDao.queryByAlias(pushEvent.getMerId());
        if(null == pushBindAliases || pushBindAliases.size() < 1){
            return false;
        }
        Map<Short, List<String>> platformClientIdsMap = new HashMap<Short, List<String>>();
        for (PushBindAlias bindAlias : pushBindAliases) {
            String clientId = bindAlias.getClientId();
            Short platform = bindAlias.getPlatform();
            // Groups client ids by platform, e.g. rows (c1,1), (c2,1), (c3,2) give {1:[c1,c2],
            // 2:[c3]}.
            if (null == platformClientIdsMap.get(platform)) {
                List<String> clientIds = new ArrayList<String>();
                clientIds.add(clientId);
                platformClientIdsMap.put(platform, clientIds);
            } else {
                List<String> clientIds = platformClientIdsMap.get(platform);
                clientIds.add(clientId);
            }
        }
        pushEvent.setClientMap(platformClientIdsMap);
        return true;
    }
}
