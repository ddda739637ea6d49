/*
 * JAXB bean for the oaMessage element, mapped through its getters and setters; id is a Long, so it
 * stays null and is left out of the XML until the server assigns one.
 */
package com.galrolin.j2sdk.entity;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A message of an official account; the server gives the id.
 */
@XmlRootElement(name = "oaMessage")
public class OAMessageEntity {
	private Long id;
	private String account;
	private String content;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
