/*
 * One month tab, parsed by Gson as part of a list from TicketMainRequest, with fields matching
 * JSON keys by name, underscores included. Serializable lets a tab be put whole into a Bundle or
 * Intent.
 */
package com.renmetra.cwzx.modelxwwy.ticket.model;

import java.io.Serializable;

/**
 * One month tab of a ticket's detail: the customer (corpk_id), the month (priod, shown as
 * spriod), its colour (prop) and whether it is the one selected at first (isselect 1).
 */
public class TopDateModel implements Serializable {

    private String corpk_id;
    private String priod;
    private String spriod;
    private int prop;
    /**
     * 0 unless the JSON sets it, since an int field left unset stays 0.
     */
    private int isselect;

    public String getCorpk_id() {
        return corpk_id;
    }

    public String getPriod() {
        return priod;
    }

    public String getSpriod() {
        return spriod;
    }

    public int getProp() {
        return prop;
    }

    public int getIsselect() {
        return isselect;
    }
}
