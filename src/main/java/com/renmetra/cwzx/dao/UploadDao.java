/*
 * Serializable holder for one upload: a remark, image paths both as a joined string and as a list,
 * a count, and payment details, all behind plain accessors.
 */
package com.renmetra.cwzx.dao;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadDao implements Serializable{

	private String reMark;//用户备注
	/**
	 * Not linked to picLists or picCount; for example, setting two comma-joined paths leaves
	 * picCount at 0 until setPicCount is called.
	 */
	private String urls;//服务器上路径，多个图片之间用“,”分开
	private ArrayList<String> picLists;
	private int picCount;//上传传张数
	private String payMode;//付款方式
	private String money;//金额
	private String time;//日期时间
	private String summary;//摘要

	public String getReMark() {
		return reMark;
	}

	public void setReMark(String reMark) {
		this.reMark = reMark;
	}

	public String getUrls() {
		return urls;
	}

	public void setUrls(String urls) {
		this.urls = urls;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this object.
	 */
	public ArrayList<String> getPicLists() {
		return picLists;
	}

	public void setPicLists(ArrayList<String> picLists) {
		this.picLists = picLists;
	}

	public String getPayMode() {
		return payMode;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getPicCount() {
		return picCount;
	}

	public void setPicCount(int picCount) {
		this.picCount = picCount;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
