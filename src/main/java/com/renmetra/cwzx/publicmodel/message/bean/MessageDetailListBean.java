/*
 * Holds one row of the per-type list as MessageListTask reads it with Gson, which matches JSON
 * keys to field names, including the nested extras object. The getters and setters only pass
 * values through; nothing here checks typeCode or route.
 */
package com.renmetra.cwzx.publicmodel.message.bean;

/**
 * One message of a type's list. typeCode picks the row and the screen: "M1001" rows show a
 * picture, "H1001" messages with a route open as a web page, "QFF001" ones link to an order.
 */
public class MessageDetailListBean {
    /**
     * Numeric, unlike the String id inside ExtrasBean.
     */
    private int id;
    private String sysType;
    private String typeCode;
    private String typeName;
    private String msgContent;
    private String createTime;
    /** The web page of an "H1001" message. */
    private String route;
    /**
     * Left false by Gson when the answer omits it.
     */
    private boolean isRead;
    /**
     * Null if the answer has no extras object, and getExtras then returns null.
     */
    private ExtrasBean extras;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public ExtrasBean getExtras() {
        return extras;
    }

    public void setExtras(ExtrasBean extras) {
        this.extras = extras;
    }

    /**
     * Extra data of a message: the order it is about (id) and its picture.
     */
    public static class ExtrasBean {
        /**
         * The order's id, kept as text and separate from the message's own numeric id.
         */
        private String id;
        private String imagesUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImagesUrl() {
            return imagesUrl;
        }

        public void setImagesUrl(String imagesUrl) {
            this.imagesUrl = imagesUrl;
        }
    }
}
