/*
 * Loads /global.properties from the classpath once, when the class is first used, and answers
 * every lookup from that shared Properties.
 */
package com.meldavo.open.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取全局配置 global.properties
 */
public class PropertiesUtils {

	private static final Properties globalProperties = new Properties();

	static {
		try (InputStream in = PropertiesUtils.class.getResourceAsStream("/global.properties")) {
			globalProperties.load(in);
		} catch (IOException e) {
			// A read failure makes the static initializer fail, so the class can't be used.
			throw new IllegalStateException(e);
		}
	}

	public static String getGlobalProperties(String key) {
		// A missing key gives null.
		return globalProperties.getProperty(key);
	}
}
