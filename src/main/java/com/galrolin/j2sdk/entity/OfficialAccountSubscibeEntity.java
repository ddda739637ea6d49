/*
 * Lacks @XmlRootElement, so JAXB writes it only as an item inside an enclosing root type, never as
 * a request or response body of its own.
 */
package com.galrolin.j2sdk.entity;

/**
 * A user subscribed to an account; it only travels inside OfficialAccountSubscibeEntites.
 */
public class OfficialAccountSubscibeEntity {
	private String account;
	private String subscriber;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getSubscriber() {
		return subscriber;
	}

	public void setSubscriber(String subscriber) {
		this.subscriber = subscriber;
	}

}
