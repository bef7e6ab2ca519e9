/*
 * Read-only record that Gson fills from the history reply by field name; it has getters and no
 * setters.
 */
package com.renmetra.cwzx.modelfpcy.bean;

/**
 * One invoice check: how the invoice came in (0 scan, 1 picture, 2 typed), whether it is void,
 * the check's state (0/1 recognising, 2 checked, 3 failed, 4 not matching, 5 no such invoice)
 * and the invoice's data.
 */
public class InvoiceRecord {
    private String recordId;
    private int inputType;
    /**
     * Held as a String, not as a boolean.
     */
    private String voidFlag;
    private int billStatus;
    private String invoiceCode;
    private String invoiceNumber;
    private String issueDate;
    /**
     * The amount and the dates stay strings, so the row shows them without any number or date
     * parsing.
     */
    private String amount;
    private String infoDate;

    public String getRecordId() {
        return recordId;
    }

    public int getInputType() {
        return inputType;
    }

    public String getVoidFlag() {
        return voidFlag;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getInfoDate() {
        return infoDate;
    }
}
