/*
 * Plain holder for one stored chat message, mirrored column for column by ChatMessageDao. An id of
 * 0 means the message is not yet stored; saveMessage sets the id on insert.
 */
package com.renmetra.cwzx.socketchat.db;

/**
 * One chat message as kept on the phone. msgType 0 is a picture (content is its path or
 * address), 1 is text; status 0 sent, 1 failed, 2 sending.
 */
public class ChatMessage {
    /**
     * The row id set on insert; saveMessage updates the row instead of inserting when this is
     * above 0.
     */
    private long id;
    private String fromId;
    private String toId;
    private String content;
    private int msgType;
    private int status;
    /**
     * True for messages this user sent; saveMessage stores such messages as read whatever read
     * says.
     */
    private boolean self;
    /**
     * Milliseconds since the epoch; receive sets it to the arrival time on the phone.
     */
    private long time;
    /**
     * Stored and loaded with the message, but not set by SocketChatManager's receive.
     */
    private String privateId;
    private boolean read;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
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

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPrivateId() {
        return privateId;
    }

    public void setPrivateId(String privateId) {
        this.privateId = privateId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
