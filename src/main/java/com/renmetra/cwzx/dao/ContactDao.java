/*
 * Plain holder with a getter and setter per field and no checks, so any field may be null and no
 * value is checked.
 */
package com.renmetra.cwzx.dao;

/** One contact of the phone's address book: name, first number, sort key, photo and lookup key. */
public class ContactDao {
    private String desplayName;
    /**
     * One number only. A contact with several numbers keeps just the one given here.
     */
    private String phoneNum;
    /**
     * Kept as given. Nothing in this class orders contacts by it.
     */
    private String sortKey;
    /**
     * Boxed, so it may hold null as well as an id.
     */
    private Long photoId;
    private String photoUtl;
    private String lookUpKey;

    public String getDesplayName() {
        return desplayName;
    }

    public void setDesplayName(String desplayName) {
        this.desplayName = desplayName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public Long getPhotoId() {
        return photoId;
    }

    public void setPhotoId(Long photoId) {
        this.photoId = photoId;
    }

    public String getPhotoUtl() {
        return photoUtl;
    }

    public void setPhotoUtl(String photoUtl) {
        this.photoUtl = photoUtl;
    }

    public String getLookUpKey() {
        return lookUpKey;
    }

    public void setLookUpKey(String lookUpKey) {
        this.lookUpKey = lookUpKey;
    }
}
