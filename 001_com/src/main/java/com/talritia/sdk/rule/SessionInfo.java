/*
 * Plain holder for one session row; getSessions fills versionCode, the two times, ip and
 * sessionID.
 */
package com.talritia.sdk.rule;

public class SessionInfo {
	public int versionCode;
	public String startDateTime;
	public String endDateTime;
	public String ip;
	public int playID;

	public int sessionID;
	public String country;
	public String region;
	public String city;
	public String createDateTime;
	public String port;
}
