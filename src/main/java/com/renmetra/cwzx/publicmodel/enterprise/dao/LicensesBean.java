/*
 * Holds one licence's id, kind description and picture url. The url may be a full address or a
 * bare path; LicensePictureAdapter adds a prefix to bare paths before loading.
 */
package com.renmetra.cwzx.publicmodel.enterprise.dao;

import java.io.Serializable;

/**
 * One licence picture of a company. Serializable because the list goes to
 * EnterprisePictureActivity in a Bundle.
 */
public class LicensesBean implements Serializable {
    /**
     * No serialVersionUID is declared, so renaming or retyping fields changes the serialized form.
     */
    private long id;
    private String licenseTypeDesc;
    private String licenseUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLicenseTypeDesc() {
        return licenseTypeDesc;
    }

    public void setLicenseTypeDesc(String licenseTypeDesc) {
        this.licenseTypeDesc = licenseTypeDesc;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }
}
