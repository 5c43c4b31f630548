/*
 * Shares one ISO-8859-1 charset instance so callers need not look it up by name each time.
 */
package com.talritia.sdk.util;

import java.nio.charset.Charset;

public class TalriTiaCharsetEx {
	/** One char per byte, so compressed bytes survive a trip through a String. */
	public static final Charset LATIN = Charset.forName("ISO-8859-1");
}
