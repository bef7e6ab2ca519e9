/*
 * A plain data holder with a getter and a setter for each field and no other logic; every field is
 * null until set.
 */
package com.renmetra.cwzx.bean;

/**
 * One system message of the old message list: title, content and time (ts).
 */
public class SystemMessageItem {
	private String title;
	private String content;
	private String ts;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}
}
