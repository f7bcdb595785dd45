/*
 * Data holder for one push_msg record: id, status, content, creation time and target, each with a
 * getter and setter. In the tests the content is a push event's JSON with its client map, and the
 * target is the merchant id.
 */
package com.meldavo.open.push.jms.model;

import javacommon.base.BaseEntity;

/**
 * Record of one pushed message; status takes the PushConstants values.
 */
public class PushMsg extends BaseEntity {
    private Long msgId;
    /**
     * The tests read status 1 for a new record, 2 after updateStatus and 3 after expiry.
     */
    private Short status;
    private String msgContent;
    private String createdTime;
    private String msgTarget;

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getMsgTarget() {
        return msgTarget;
    }

    public void setMsgTarget(String msgTarget) {
        this.msgTarget = msgTarget;
    }
}
