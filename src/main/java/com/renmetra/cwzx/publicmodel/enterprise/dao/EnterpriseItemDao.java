/*
 * Plain data holder for one enterprise record, with nested bean types for its business info and
 * contacts, and list fields for contacts, licenses and agencies. The Gson SerializedName
 * annotation shows the fields are filled from JSON by field name, so renaming a field changes
 * which JSON key it reads unless an annotation pins the key. Primitive fields fall back to 0 or
 * false when a key is absent and reference fields fall back to null, except agencyEntName, which
 * starts with a placeholder text. Every accessor reads or writes one field with no checks or
 * conversion.
 */
package com.renmetra.cwzx.publicmodel.enterprise.dao;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnterpriseItemDao {

    /**
     * Kept as long, while ContactsBean holds its id and entId as int, so a value from one cannot
     * always be stored in the other without narrowing.
     */
    private long id;
    private String corpid;
    private String taxpayerNum;
    private String entName;
    private String legalRepresentative;
    private String foundedDate;
    private String addr;
    private String industry;
    private String nature;
    private String accountBank;
    private String accountNo;
    /**
     * Numeric status with no meaning assigned in this class; it reads 0 when the JSON has no state
     * key.
     */
    private int state;
    private String pkCorp;
    private int entType;
    private String relateEntId;
    private String agencyEntId;
    /**
     * Starts as a fixed placeholder text. Gson builds objects through the no-arg constructor when
     * one exists, so the placeholder survives when the JSON omits this key, but it is overwritten
     * once a value is parsed or set.
     */
    private String agencyEntName="暂无代账机构";
    private BusiInfoBean busiInfo;
    /**
     * The JSON key is default, a Java keyword that cannot be a field name, so the field is called
     * defaultX and the annotation maps it back to that key.
     */
    @SerializedName("default")
    private boolean defaultX;
    private PlatformBusiInfo platformBusiInfo;
    /**
     * The three lists stay null, not empty, when the JSON leaves them out, so callers that iterate
     * them must check for null first.
     */
    private List<ContactsBean> contacts;
    private List<LicensesBean> licenses;
    private List<AgenciesBean> agencies;
    private String area;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCorpid() {
        return corpid;
    }

    /**
     * Unlike the other setters, this one returns the object itself so calls can be chained, for
     * example new EnterpriseItemDao().setCorpid(x).getCorpid().
     */
    public EnterpriseItemDao setCorpid(String corpid) {
        this.corpid = corpid;
        return this;
    }

    public String getTaxpayerNum() {
        return taxpayerNum;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setTaxpayerNum(String taxpayerNum) {
        this.taxpayerNum = taxpayerNum;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getLegalRepresentative() {
        return legalRepresentative;
    }

    public void setLegalRepresentative(String legalRepresentative) {
        this.legalRepresentative = legalRepresentative;
    }

    public String getFoundedDate() {
        return foundedDate;
    }

    public void setFoundedDate(String foundedDate) {
        this.foundedDate = foundedDate;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getAccountBank() {
        return accountBank;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPkCorp() {
        return pkCorp;
    }

    public void setPkCorp(String pkCorp) {
        this.pkCorp = pkCorp;
    }

    public int getEntType() {
        return entType;
    }

    public void setEntType(int entType) {
        this.entType = entType;
    }

    public String getRelateEntId() {
        return relateEntId;
    }

    public void setRelateEntId(String relateEntId) {
        this.relateEntId = relateEntId;
    }

    public String getAgencyEntId() {
        return agencyEntId;
    }

    public void setAgencyEntId(String agencyEntId) {
        this.agencyEntId = agencyEntId;
    }

    public String getAgencyEntName() {
        return agencyEntName;
    }

    public void setAgencyEntName(String agencyEntName) {
        this.agencyEntName = agencyEntName;
    }

    public BusiInfoBean getBusiInfo() {
        return busiInfo;
    }

    public void setBusiInfo(BusiInfoBean busiInfo) {
        this.busiInfo = busiInfo;
    }

    /**
     * Named isDefaultX to match the defaultX field; it reports the value parsed from the default
     * key, and false when that key is absent.
     */
    public boolean isDefaultX() {
        return defaultX;
    }

    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }

    public PlatformBusiInfo getPlatformBusiInfo() {
        return platformBusiInfo;
    }

    public void setPlatformBusiInfo(PlatformBusiInfo platformBusiInfo) {
        this.platformBusiInfo = platformBusiInfo;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object; the
     * setter below likewise keeps the caller's list.
     */
    public List<ContactsBean> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactsBean> contacts) {
        this.contacts = contacts;
    }

    public List<LicensesBean> getLicenses() {
        return licenses;
    }

    public void setLicenses(List<LicensesBean> licenses) {
        this.licenses = licenses;
    }

    public List<AgenciesBean> getAgencies() {
        return agencies;
    }

    public void setAgencies(List<AgenciesBean> agencies) {
        this.agencies = agencies;
    }

    /**
     * Static nested bean for the busiInfo object, so it can be created without an enclosing
     * EnterpriseItemDao instance. The field list in its doc comment gives each key with a sample
     * value: 0 for the int keys and string for the text keys.
     */
    public static class BusiInfoBean {
        /**
         * accfc : 0
         * corp : string
         * tcorp : string
         * subState : 0
         * platformEndId : string
         * stateDesc : string
         * ftel : string
         */

        private int accfc;
        private String corp;
        private String tcorp;
        private int subState;
        private String platformEndId;
        private String stateDesc;
        private String ftel;

        public String getPlatformEndId() {
            return platformEndId;
        }

        public void setPlatformEndId(String platformEndId) {
            this.platformEndId = platformEndId;
        }

        public String getCorp() {
            return corp;
        }

        public void setCorp(String corp) {
            this.corp = corp;
        }

        public String getTcorp() {
            return tcorp;
        }

        public void setTcorp(String tcorp) {
            this.tcorp = tcorp;
        }

        /**
         * accfc and subState are int and read 0 when missing, which cannot be told apart from an
         * explicit 0.
         */
        public int getAccfc() {
            return accfc;
        }

        public void setAccfc(int accfc) {
            this.accfc = accfc;
        }

        public int getSubState() {
            return subState;
        }

        public void setSubState(int subState) {
            this.subState = subState;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public void setStateDesc(String stateDesc) {
            this.stateDesc = stateDesc;
        }

        public String getFtel() {
            return ftel;
        }

        public void setFtel(String ftel) {
            this.ftel = ftel;
        }
    }

    /**
     * Static nested bean for one entry of the contacts list, built the same way as BusiInfoBean;
     * its id and state are separate from the enterprise's own id and state.
     */
    public static class ContactsBean {
        /**
         * id : 0
         * name : string
         * phone : string
         * email : string
         * state : 0
         * entId : 0
         * contactType : 0
         * contactTypeDesc : string
         */

        private int id;
        private String name;
        private String phone;
        private String email;
        private int state;
        private int entId;
        private int contactType;
        /**
         * contactTypeDesc is a separate text field, and nothing here keeps it in step with
         * contactType, so setting one leaves the other as it was.
         */
        private String contactTypeDesc;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getEntId() {
            return entId;
        }

        public void setEntId(int entId) {
            this.entId = entId;
        }

        public int getContactType() {
            return contactType;
        }

        public void setContactType(int contactType) {
            this.contactType = contactType;
        }

        public String getContactTypeDesc() {
            return contactTypeDesc;
        }

        public void setContactTypeDesc(String contactTypeDesc) {
            this.contactTypeDesc = contactTypeDesc;
        }
    }
}
