/*
 * A plain holder that MessageUpdateListener fills with Gson, matching JSON keys to field names.
 * The getters and setters just read and write each field.
 */
package com.renmetra.cwzx.publicmodel.message.bean;

/**
 * One message type in the overview: its latest message and how many are unread.
 */
public class MessageBean {
    /** PJ, CS, QF, ActAnn or SysAnn */
    private String sysType;
    private String typeCode;
    private String typeName;
    /**
     * Stays 0 when the answer leaves it out, since Gson leaves absent fields at their defaults.
     */
    private int unReadCount;
    private String msgContent;
    /**
     * Kept as the server's text; nothing here parses it as a date.
     */
    private String createTime;

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
