package com.meldavo.open;

/**
 * 参数断言
 */
public class ApiAssert {

	/**
	 * True for null and for a string that is empty after trimming.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
