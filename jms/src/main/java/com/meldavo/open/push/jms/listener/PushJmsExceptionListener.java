/*
 * Logs each JMS exception handed to this listener as a warning, with its message and the exception
 * itself, and takes no other action.
 */
package com.meldavo.open.push.jms.listener;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushJmsExceptionListener implements ExceptionListener {
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public void onException(JMSException ex) {
        if (logger.isWarnEnabled()) {
            logger.warn("[msc-push] jms exception: {}, ex:{}", ex.getMessage(), ex);
        }
    }

}
