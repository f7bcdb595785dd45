package com.meldavo.open.push.jms.send;

import com.meldavo.open.push.jms.msg.PushEvent;

/**
 * PushJmsSenderSupport drops events without signalling, so callers get no failure back.
 */
public interface PushJmsSender {
    public void sendPushEvent(PushEvent msg);
}
