package com.galrolin.j2sdk.entity;

/**
 * Ways a client can authenticate its requests.
 */
public enum AuthenticationMode {

	/**
	 * 基本认证
	 */
	BASIC_AUTH,

	/**
	 * 共享秘钥认证
	 */
	SHARED_SECRET_KEY,

	/**
	 * HMAC认证
	 */
	HMAC,

	/**
	 * OAUTH2
	 */
	OAUTH2;

}
