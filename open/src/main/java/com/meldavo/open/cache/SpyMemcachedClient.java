/*
 * Thin wrapper that passes get, set and delete on to one spymemcached client built from a server
 * list.
 */
package com.meldavo.open.cache;

import java.io.IOException;

import net.spy.memcached.AddrUtil;
import net.spy.memcached.MemcachedClient;

/**
 * memcached客户端，基于spymemcached
 */
public class SpyMemcachedClient {

	private MemcachedClient memcachedClient;

	/**
	 * @param servers host:port list, separated by spaces
	 */
	public SpyMemcachedClient(String servers) throws IOException {
		// Connects while the object is built; an IOException from client setup goes to the caller.
		memcachedClient = new MemcachedClient(AddrUtil.getAddresses(servers));
	}

	public Object get(String key) {
		return memcachedClient.get(key);
	}

	public void set(String key, int exp, Object value) {
		memcachedClient.set(key, exp, value);
	}

	/**
	 * Returns whatever the client's delete gives back, unconverted.
	 */
	public Object delete(String key) {
		return memcachedClient.delete(key);
	}
}
