/*
 * Filled by Gson from the scan task's reply, matching JSON keys to field names; it has no
 * accessors of its own.
 */
package com.renmetra.cwzx.modelfpcy.bean;

/**
 * The check that a scanned invoice QR code started: its record in the history and its state
 * (0 being recognised, as in {@link InvoiceRecord}).
 */
public class DaoSession {
    private String recordId;
    private int billStatus;
}
