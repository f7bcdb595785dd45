/*
 * Status codes kept in push message records, and the key names under which the retry task passes
 * its settings to the retry query.
 */
package com.meldavo.open.push.jms.util;

public class PushConstants {

    public static final Short PUSH_MSG_STATUS_NO_SEND = 0;
    public static final Short PUSH_MSG_STATUS_WAIT_RECEIPT = 1;
    public static final Short PUSH_MSG_STATUS_RECEIVED_RECEIPT = 2;
    public static final Short PUSH_MSG_STATUS_EXPIRED = 3;

    public static final String PUSH_MSG_EXPIRED_INTERVAL = "expiredInterval";
    public static final String PUSH_MSG_CHECK_INTERVAL = "checkInterval";
    public static final String PUSH_MSG_CHECK_COUNT = "checkCount";
}
