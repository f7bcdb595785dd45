/*
 * Stores iBATIS query-cache entries in memcached and keeps, under each cache model's id, a list of
 * the entry keys written for that model. putObject and removeObject update that list alongside the
 * entry, and getObject reads an entry only when its key is listed. flush deletes every listed
 * entry and then stores an empty list. setProperties loads the client from the Spring memcached
 * configuration, so it has to run before any other method.
 */
package com.meldavo.open.cache;

import com.ibatis.sqlmap.engine.cache.CacheController;
import com.ibatis.sqlmap.engine.cache.CacheModel;
import com.meldavo.security.DigestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * memcached
 */
public class MemcachedController implements CacheController {
	private static final Logger logger = LoggerFactory.getLogger(MemcachedController.class);
	// 开启memcached
	private SpyMemcachedClient spyMemcachedClient;

	/**
	 * A missing index is treated as empty, so flush still writes an empty list for the model.
	 */
	@SuppressWarnings("unchecked")
	public void flush(CacheModel cacheModel) {
		List<String> keyList = (List<String>) spyMemcachedClient.get(cacheModel.getId());
		if (keyList == null) {
			keyList = new ArrayList<String>();
		}
		for (String key : keyList) {
			spyMemcachedClient.delete(key);
		}
		keyList.clear();
		spyMemcachedClient.set(cacheModel.getId(), 0, keyList);
		logger.info("flush cacheModel =" + cacheModel.getId() + " flushInterval= " + cacheModel.getFlushIntervalSeconds());
	}

	@SuppressWarnings("unchecked")
	public Object getObject(CacheModel cacheModel, Object key) {
		String ckey = getKey(cacheModel, key);
		Object result = null;
		List<String> keyList = (List<String>) spyMemcachedClient.get(cacheModel.getId());
		// A key absent from the index counts as a miss even if memcached still holds a value under
		// it.
		if (keyList != null && keyList.contains(ckey)) {
			result = spyMemcachedClient.get(ckey);
		}
		logger.info("getObject " + ckey + " " + key.toString());
		return result;
	}

	@SuppressWarnings("unchecked")
	public void putObject(CacheModel cacheModel, Object key, Object object) {
		String ckey = getKey(cacheModel, key);
		List<String> keyList = (List<String>) spyMemcachedClient.get(cacheModel.getId());
		if (keyList == null) {
			keyList = new ArrayList<String>();
		}
		if(!keyList.contains(ckey)) {
			keyList.add(ckey);
		}
		// Expiry 0 means memcached keeps these entries with no time limit, so they leave only
		// through removeObject, flush or eviction.
		spyMemcachedClient.set(cacheModel.getId(), 0, keyList);
		spyMemcachedClient.set(ckey, 0, object);
		logger.info("putObject " + ckey + " " + key.toString());
	}

	@SuppressWarnings("unchecked")
	public Object removeObject(CacheModel cacheModel, Object key) {
		String ckey = getKey(cacheModel, key);
		List<String> keyList = (List<String>) spyMemcachedClient.get(cacheModel.getId());
		if (keyList == null) {
			keyList = new ArrayList<String>();
		}
		keyList.remove(ckey);
		spyMemcachedClient.set(cacheModel.getId(), 0, keyList);
		logger.info("removeObject" + ckey + " " + key.toString());
		// Returns the client's delete result, not the removed cached object.
		return spyMemcachedClient.delete(ckey);
	}

	public void setProperties(Properties props) {
		// 开启memcached
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("classpath:/spring/*-memcached.xml");
		spyMemcachedClient = (SpyMemcachedClient) context.getBean("spyMemcachedClient");
	}
	
	/**
	 * Example: model id "user" and a key whose toString is "42" give "user_" followed by the MD5
	 * of "42", so the key part has a fixed length whatever the key text.
	 */
	private String getKey(CacheModel cacheModel, Object cacheKey) {
		return cacheModel.getId()+"_"+DigestUtil.md5(cacheKey.toString());
	}
}
