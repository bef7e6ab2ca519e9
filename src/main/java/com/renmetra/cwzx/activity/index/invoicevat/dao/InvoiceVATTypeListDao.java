/*
 * Holds one VAT invoice list row as Gson reads it from the server reply; its id opens the detail.
 */
package com.renmetra.cwzx.activity.index.invoicevat.dao;

/** One row of the VAT invoice list. */
public class InvoiceVATTypeListDao {
    public String id;
    public String khmc;
    public String fphm;
    public String kprq;
    public String jshj;
}
