/*
 * Holds one operation's state; its type code is what goes back to the server when the operation is
 * done or reminded.
 */
package com.renmetra.cwzx.modelxwwy.accounts.bean;

/**
 * One operation of a customer's month (send invoices, copy tax, clear card, vouchers, and their
 * reminders): its type code, when it was done, and the texts shown.
 */
public class OperateItem {
    private int type;
    private String time;
    private String tip;
    private String doText;

    /**
     * Only the type is set here; time, tip and doText stay null unless Gson fills them.
     */
    public OperateItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getTip() {
        return tip;
    }

    public String getDoText() {
        return doText;
    }
}
