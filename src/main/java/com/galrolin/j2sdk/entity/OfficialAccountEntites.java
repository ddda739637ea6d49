/*
 * Holds a page of official accounts plus a count under the XML root "officialAccounts".
 * getOfficialAccountEntites receives it, and JAXB needs the no-argument constructor and setters to
 * fill it.
 */
package com.galrolin.j2sdk.entity;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "officialAccounts")
public class OfficialAccountEntites {
	private Integer count;
	private List<OfficialAccountEntity> list;

	public OfficialAccountEntites() {
	}
	
	public OfficialAccountEntites(List<OfficialAccountEntity> list, Integer count) {
		this.list = list;
		this.count = count;
	}
	
	/**
	 * Each account list appears in XML as "accounts", not "list".
	 */
	@XmlElement(name="accounts")
	public List<OfficialAccountEntity> getList() {
		return list;
	}

	public void setList(List<OfficialAccountEntity> list) {
		this.list = list;
	}
	
	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

}
