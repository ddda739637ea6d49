/*
 * JAXB bean for the oaSubscriberMessage element. createDate is a primitive long, so an unset date
 * is 0 and is always written, while the Long id stays null and is omitted until the server assigns
 * one.
 */
package com.galrolin.j2sdk.entity;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A message to a subscriber; the server gives the id, and createDate is in milliseconds since 1970.
 */
@XmlRootElement(name = "oaSubscriberMessage")
public class OASubscriberMessageEntity {
	private Long id;
	private String toId;
	private String content;
	private long createDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

}
