/*
 * Holds one page of official account messages plus a count under the XML root "oaMessages". The
 * no-argument constructor and setters let JAXB fill it when getOAMessages reads a response.
 */
package com.galrolin.j2sdk.entity;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "oaMessages")
public class OAMessageEntites {
	private Integer count;
	private List<OAMessageEntity> list;

	public OAMessageEntites() {
	}
	
	public OAMessageEntites(List<OAMessageEntity> list, Integer count) {
		this.list = list;
		this.count = count;
	}
	
	/**
	 * The list is written under the element name "messages" instead of the default "list".
	 */
	@XmlElement(name="messages")
	public List<OAMessageEntity> getList() {
		return list;
	}

	public void setList(List<OAMessageEntity> list) {
		this.list = list;
	}
	
	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

}
