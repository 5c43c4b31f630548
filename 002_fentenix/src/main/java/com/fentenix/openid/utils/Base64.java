/*
 * Base64 of a string's ISO-8859-1 bytes; characters above U+00FF encode as '?'.
 */
package com.fentenix.openid.utils;

import java.nio.charset.StandardCharsets;

/**
 * Base64编码；字符串按单字节字符(ISO-8859-1)取字节。
 */
public class Base64 {

	public static String encode(String str) {
		return java.util.Base64.getEncoder().encodeToString(str.getBytes(StandardCharsets.ISO_8859_1));
	}
}
