/*
 * Apart from msgtypename, the fields have getters only, so nothing in this class sets them.
 * msgtypename alone can be replaced after creation. Every value is a string, istatus included, so
 * a state has to be compared as text such as "1", not as a number.
 */
package com.renmetra.cwzx.dao;

import java.io.Serializable;

/**
 * One notice of a message list. For document hand-over messages, sourid is the hand-over and
 * istatus its state (1 to confirm, 2 lent, 3 received).
 */
public class NoticeDao implements Serializable {
    /**
     * Identifies the notice itself. sourid is a separate value.
     */
    private String id;
    private String sourid;
    private String title;
    private String content;
    private String vdate;
    private String istatus;
    private String msgtype;
    private String msgtypename;
    private String imgpk;
    private String msg_complete;
    private String sendname;
    private String msg_yj_zt;

    public String getId() {
        return id;
    }

    public String getSourid() {
        return sourid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getVdate() {
        return vdate;
    }

    public String getIstatus() {
        return istatus;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public String getMsgtypename() {
        return msgtypename;
    }

    public void setMsgtypename(String msgtypename) {
        this.msgtypename = msgtypename;
    }

    public String getImgpk() {
        return imgpk;
    }

    public String getMsg_complete() {
        return msg_complete;
    }

    public String getSendname() {
        return sendname;
    }

    public String getMsg_yj_zt() {
        return msg_yj_zt;
    }
}
