/*
 * Push event that travels as JSON. The sender fills clientMap, stores the JSON in a message record
 * and sends the same JSON as a JMS text message, and the retry task parses it back.
 */
package com.meldavo.open.push.jms.msg;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PushEvent implements Serializable{
    /**
     * Gson instances are thread-safe, so one shared instance serves every caller; any Date inside
     * data is written with milliseconds.
     */
    private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss:SSS").create();

    private String msgId;
    private String merId;
    private Long timestamp;
    private Object data;
    /**
     * Maps each platform code to the client ids bound on that platform; the sender builds it from
     * alias rows.
     */
    private Map<Short, List<String>> clientMap;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Map<Short, List<String>> getClientMap() {
        return clientMap;
    }

    public void setClientMap(Map<Short, List<String>> clientMap) {
        this.clientMap = clientMap;
    }

    @Override
    public String toString() {
        // Only clientMap is printed, so the id, merchant and data do not appear in this text.
        return "PushEvent{" +
                "clientMap=" + clientMap +
                '}';
    }

    public static <T extends Serializable> String toJson(T pushEvent) {
        // Gson serializes by the value's runtime class, so the fields of a subclass are written as
        // well.
        return gson.toJson(pushEvent);
    }

    /**
     * clz decides the result type.
     */
    public static <T extends Serializable> T fromJson(String jsonStr, Class<T> clz) {
        return gson.fromJson(jsonStr, clz);
    }
}
