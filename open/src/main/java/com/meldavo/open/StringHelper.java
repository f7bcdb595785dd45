package com.meldavo.open;

/**
 * 报文参数名转换
 */
public class StringHelper {

	/**
	 * Turns a form key into a bean property name: page_no becomes pageNo.
	 */
	public static String trans(String key) {
		StringBuilder sb = new StringBuilder();
		boolean upper = false;
		for (char c : key.toCharArray()) {
			if (c == '_') {
				upper = true;
			} else {
				sb.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return sb.toString();
	}
}
