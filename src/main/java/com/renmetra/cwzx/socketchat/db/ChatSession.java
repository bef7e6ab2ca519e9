/*
 * Plain holder of a conversation's row in the session table. SocketChatManager builds it from each
 * incoming message, and ChatMessageDao.saveSession stores it, keeping one row per owner and other
 * user.
 */
package com.renmetra.cwzx.socketchat.db;

/** One conversation: who talks with whom, and its last message. */
public class ChatSession {
    /**
     * The account the session is filed under; receive sets it to the message's to_id.
     */
    private String ownerId;
    /**
     * The from fields describe the sender of the latest message and the to fields its receiver, so
     * which side is the other user depends on ownerId.
     */
    private String fromId;
    private String toId;
    private String userName;
    private String avatar;
    private String toUserName;
    private String toAvatar;
    private String type;
    private String messageType;
    /**
     * Preview text; a picture shows as a fixed picture text, not as its path.
     */
    private String lastMessage;
    /**
     * Stays 0 from receive; markAsRead also writes 0 into the stored row.
     */
    private int unreadCount;
    /**
     * Milliseconds of the latest message.
     */
    private long time;

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
