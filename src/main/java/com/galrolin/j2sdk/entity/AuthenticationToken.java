/*
 * Holds the mode and the two credential strings that RestClient.authorization reads on every
 * request; nothing is checked here, so null values reach the header as they are or fail when a
 * request is signed.
 */
package com.galrolin.j2sdk.entity;

/**
 * Credentials that sign each request: key is the user name, key id or client id, secret the
 * password, shared secret or access token, as the mode takes them.
 */
public class AuthenticationToken {
	private final AuthenticationMode mode;
	private final String key;
	private final String secret;

	public AuthenticationToken(AuthenticationMode mode, String key, String secret) {
		this.mode = mode;
		this.key = key;
		this.secret = secret;
	}

	public AuthenticationMode getMode() {
		return mode;
	}

	public String getKey() {
		return key;
	}

	public String getSecret() {
		return secret;
	}

}
