package com.meldavo.open.push.jms.listener;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushJmsExceptionListener implements ExceptionListener {
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public void onException(JMSException ex) {
        // Exceptions are logged only while debug logging is on; otherwise they are dropped without
        // trace.
        if (logger.isDebugEnabled()) {
            logger.warn("[msc-push] jms exception: {}, ex:{}", ex.getMessage(), ex);
        }
    }

}
