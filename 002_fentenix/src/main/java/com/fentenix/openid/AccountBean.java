/*
 * Holds a username that is fixed at construction.
 */
package com.fentenix.openid;

/**
 * One saved account.
 */
public class AccountBean {
	private String username;

	public AccountBean(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}
}
