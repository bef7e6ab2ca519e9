/*
 * Serializable record for an upload: a urls string, a company name, an amount, a payment method, a
 * zy value and a bill type, all stored as strings. The no-argument constructor leaves every field
 * null for setter-based filling, while the six-argument constructor sets them all at once in that
 * order. Getters and setters read and write the fields with no checks.
 */
package com.renmetra.cwzx.bean;

import java.io.Serializable;

public class UploadInfo implements Serializable {
	/**
	 * Fixed serialization version id, so stored instances stay readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String urls;
	private String corpname;
	private String money;
	private String paymethod;
	private String zy;
	private String billtype;
	
	public UploadInfo(){
		
	}
	
	public UploadInfo(String urls, String corpname, String money,
			String paymethod, String zy, String billtype) {
		super();
		this.urls = urls;
		this.corpname = corpname;
		this.money = money;
		this.paymethod = paymethod;
		this.zy = zy;
		this.billtype = billtype;
	}

	public String getUrls() {
		return urls;
	}

	public void setUrls(String urls) {
		this.urls = urls;
	}

	public String getCorpname() {
		return corpname;
	}

	public void setCorpname(String corpname) {
		this.corpname = corpname;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getPaymethod() {
		return paymethod;
	}

	public void setPaymethod(String paymethod) {
		this.paymethod = paymethod;
	}

	public String getZy() {
		return zy;
	}

	public void setZy(String zy) {
		this.zy = zy;
	}

	public String getBilltype() {
		return billtype;
	}

	public void setBilltype(String billtype) {
		this.billtype = billtype;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	

}
