/*
 * Holds process-wide SDK state in a static field that is zero until a session is opened.
 */
package com.talritia.sdk.config;

public class TalriTiaConfig {
	/** ID of the session row opened by this launch; payments are filed under it. */
	public static int SessionID = 0;
}
