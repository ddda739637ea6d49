/*
 * Wraps a page of subscriber messages for XML, with count beside the list. JAXB builds it through
 * the no-argument constructor and setters, while the two-argument constructor serves code that
 * builds a page directly.
 */
package com.galrolin.j2sdk.entity;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * XML root for one page of subscriber messages, with count carried beside the list.
 */
@XmlRootElement(name = "oaSubscriberMessages")
public class OASubscriberMessageEntities {
	private Integer count;
	private List<OASubscriberMessageEntity> list;

	public OASubscriberMessageEntities() {
	}

	public OASubscriberMessageEntities(List<OASubscriberMessageEntity> list, Integer count) {
		this.list = list;
		this.count = count;
	}

	/**
	 * Each message of the list is written as its own repeated messages element, with no wrapping
	 * element around them.
	 */
	@XmlElement(name="messages")
	public List<OASubscriberMessageEntity> getList() {
		return list;
	}

	public void setList(List<OASubscriberMessageEntity> list) {
		this.list = list;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

}
