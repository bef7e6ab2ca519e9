package com.renmetra.cwzx.dao;

import java.io.Serializable;

/**
 * One notice of a message list. For document hand-over messages, sourid is the hand-over and
 * istatus its state (1 to confirm, 2 lent, 3 received).
 */
public class NoticeDao implements Serializable {
    private String id;
    private String sourid;
    private String title;
    private String content;
    private String vdate;
    private String istatus;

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
}
