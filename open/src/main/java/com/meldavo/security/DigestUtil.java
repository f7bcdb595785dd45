/*
 * Computes an MD5 digest of a string's UTF-8 bytes and writes it as lowercase hexadecimal.
 */
package com.meldavo.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public class DigestUtil {

	/**
	 * MD5 of the UTF-8 bytes, as lowercase hex.
	 */
	public static String md5(String src) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// %02x keeps each byte's leading zero, so 0x0a becomes 0a and the result always
				// has 32 characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every JVM must provide MD5, so this only wraps the checked exception.
			throw new IllegalStateException(e);
		}
	}
}
