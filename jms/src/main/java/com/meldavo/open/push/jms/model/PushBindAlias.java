package com.meldavo.open.push.jms.model;

/**
 * One binding of an alias (a merchant id) to a client on a platform; the client id and platform
 * are the key's.
 */
public class PushBindAlias extends PushBindAliasPK {
}
