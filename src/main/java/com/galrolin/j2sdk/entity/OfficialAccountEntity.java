/*
 * JAXB bean for the officialAccount element: account is the key of an account and name its display
 * text, both exchanged as XML through the getters and setters.
 */
package com.galrolin.j2sdk.entity;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * An official account; account is the id that the paths carry.
 */
@XmlRootElement(name = "officialAccount")
public class OfficialAccountEntity {
	private String account;
	private String name;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
