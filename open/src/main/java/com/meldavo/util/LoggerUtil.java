/*
 * Static front for one SLF4J logger named after this class, so every call logs under that one
 * name.
 */
package com.meldavo.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日志工具，{}占位
 */
public class LoggerUtil {

	private static final Logger logger = LoggerFactory.getLogger(LoggerUtil.class);

	public static void info(String msg, Object... args) {
		logger.info(msg, args);
	}

	public static void error(String msg, Object... args) {
		logger.error(msg, args);
	}

	/**
	 * Logs the message text together with the throwable and its stack trace.
	 */
	public static void error(Throwable e) {
		logger.error(e.getMessage(), e);
	}
}
