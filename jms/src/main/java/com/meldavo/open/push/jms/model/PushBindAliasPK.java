/*
 * Composite key for an alias binding, made of a client id and a platform code; PushBindAliasDao
 * uses it as its key type.
 */
package com.meldavo.open.push.jms.model;

import javacommon.base.BaseEntity;

public class PushBindAliasPK extends BaseEntity{
    private String clientId;
    private Short platform;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Short getPlatform() {
        return platform;
    }

    public void setPlatform(Short platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        // Both fields are shown, with the client id quoted, e.g. PushBindAliasPK{clientId='c1',
        // platform=2}.
        return "PushBindAliasPK{" +
                "clientId='" + clientId + '\'' +
                ", platform=" + platform +
                '}';
    }
}
