/*
 * Chat message record: a type saying whether the message came from the other party (0) or from the
 * local user (1), its text, the sender's name, the chat id in hxid and a timestamp. Every field
 * starts null, including the boxed Integer messagetype, so unboxing an unset type throws
 * NullPointerException.
 */
package com.renmetra.cwzx.bean;

import java.util.Date;

public class messageBean {

	// 表明消息来自于对方
	public final static int MSGTYPE_OPPSITE = 0;
	// 表明消息来自于自己
	public final static int MSGTYPE_SELF = 1;

	// 消息类型
	private Integer messagetype;
	
	// 消息内容
	private String messagetext;
	
	//消息姓名
	private String personname;
	
	//环信id
	private String hxid;
	
	//消息时间
	private Date messagetime;
	
	

	public Integer getMessagetype() {
		return messagetype;
	}

	public void setMessagetype(Integer messagetype) {
		this.messagetype = messagetype;
	}

	public String getMessagetext() {
		return messagetext;
	}

	public void setMessagetext(String messagetext) {
		this.messagetext = messagetext;
	}

	public String getPersonname() {
		return personname;
	}

	public void setPersonname(String personname) {
		this.personname = personname;
	}

	public String getHxid() {
		return hxid;
	}

	public void setHxid(String hxid) {
		this.hxid = hxid;
	}

	public Date getMessagetime() {
		return messagetime;
	}

	public void setMessagetime(Date messagetime) {
		this.messagetime = messagetime;
	}

}
