/*
 * Holds a page of an account's subscribers plus a count under the XML root
 * "officialAccountSubscibes". getOfficialAccountSubscibes receives it, and JAXB fills it through
 * the no-argument constructor and setters.
 */
package com.galrolin.j2sdk.entity;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "officialAccountSubscibes")
public class OfficialAccountSubscibeEntites {
	private Integer count;
	private List<OfficialAccountSubscibeEntity> list;

	public OfficialAccountSubscibeEntites() {
	}
	
	public OfficialAccountSubscibeEntites(List<OfficialAccountSubscibeEntity> list, Integer count) {
		this.list = list;
		this.count = count;
	}
	
	/**
	 * The list is bound to the element name "accountSubscibes", spelled as the service sends it.
	 */
	@XmlElement(name="accountSubscibes")
	public List<OfficialAccountSubscibeEntity> getList() {
		return list;
	}

	public void setList(List<OfficialAccountSubscibeEntity> list) {
		this.list = list;
	}
	
	@XmlElement
	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

}
