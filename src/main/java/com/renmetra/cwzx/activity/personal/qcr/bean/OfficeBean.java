/*
 * Carries the officesvlt op 1 reply that DocumentsCallback parses with Gson: the signer's details,
 * the company name in nsrmc, the value in haxtex and the document list. Gson fills the fields by
 * matching JSON keys to field names, so a key the reply lacks leaves its field null.
 */
package com.renmetra.cwzx.activity.personal.qcr.bean;

import java.io.Serializable;
import java.util.List;

/** The signer (name, phone, ID card number), the company (nsrmc), the hash to sign and the documents. */
public class OfficeBean implements Serializable {
    private String name;
    private String phone;
    private String cardId;
    private String haxtex;
    private String nsrmc;
    /**
     * Null when the reply has no documents key. Passing that null to DocumentAdapter.setDocuments
     * would make its getCount throw.
     */
    private List<DocumentsBean> documents;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getHaxtex() {
        return haxtex;
    }

    public void setHaxtex(String haxtex) {
        this.haxtex = haxtex;
    }

    public String getNsrmc() {
        return nsrmc;
    }

    public void setNsrmc(String nsrmc) {
        this.nsrmc = nsrmc;
    }

    public List<DocumentsBean> getDocuments() {
        return documents;
    }

    public void setDocuments(List<DocumentsBean> documents) {
        this.documents = documents;
    }
}
