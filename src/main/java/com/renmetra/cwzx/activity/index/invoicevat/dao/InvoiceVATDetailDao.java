/*
 * Holds one VAT invoice detail as Gson reads it from the server reply, every value as a string,
 * with the invoice's items in children.
 */
package com.renmetra.cwzx.activity.index.invoicevat.dao;

import java.util.List;

/** One VAT invoice: its numbers, dates, sums, the two parties and the items. */
public class InvoiceVATDetailDao {
    public String iszh;
    public String fpdm;
    public String fphm;
    public String skprj;
    public String srzrj;
    public String sjshj;
    public String shjje;
    public String se;
    public String demo;
    public String fplx;
    public String skhmc;
    public String ghfsbh;
    public String ghfdzdh;
    public String ghfyhzh;
    public String xhfmc;
    public String xhfsbh;
    public String xhfdzdh;
    public String xhfyhzh;
    /**
     * Left null when the reply has no children field.
     */
    public List<Item> children;

    /**
     * One item line of the invoice.
     */
    public static class Item {
        public String bspmc;
        public String bje;
        public String bse;
    }
}
