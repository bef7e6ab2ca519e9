/*
 * Serializable record for one invoice entry: codes, dates, names, amounts and tax values are all
 * stored as strings, plus an int method and a JSON array of detail rows. Custom writeObject and
 * readObject carry the array as text and rebuild it on read, and the two must stay in step. The
 * other accessors are plain, so amounts are never parsed or checked here.
 */
package com.renmetra.cwzx.dao;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Default Java serialization writes every non-transient field. detailJsonArray is transient and is
 * written as its JSON text by writeObject, then rebuilt by readObject.
 */
public class DzfpDao implements Serializable{

	private String drcode;//单号

	private String fpjes; // 发票金额

	private String fpxms; // 发票项目

	private String fpzl;  //发票种类
	private String  je ;//价税合计
	/**
	 * Defaults to 0 when never set.
	 */
	private int method;
	public String getJe() {
		return je;
	}

	public void setJe(String je) {
		this.je = je;
	}

	public String getJym() {
		return jym;
	}

	public void setJym(String jym) {
		this.jym = jym;
	}

	public String getSe() {
		return se;
	}

	public void setSe(String se) {
		this.se = se;
	}

	private String jym;//校验码
	private String se;//税额

	public int getMethod() {
		return method;
	}

	public void setMethod(int method) {
		this.method = method;
	}

	public String getPzmsg() {
		return pzmsg;
	}

	public void setPzmsg(String pzmsg) {
		this.pzmsg = pzmsg;
	}

	/**
	 * Held as a String, not a boolean; this class does not interpret its text.
	 */
	private String pzmsg;//判断是否有凭证


	public String getDetailStrs() {
		return detailStrs;
	}

	public void setDetailStrs(String detailStrs) {
		this.detailStrs = detailStrs;
	}

	public String getDrcode() {
        return drcode;
    }

    public void setDrcode(String drcode) {
        this.drcode = drcode;
    }

    /**
     * Returns the stored array itself, so changes made through it alter this object.
     */
    public JSONArray getDetailJsonArray() {
        return detailJsonArray;
    }

    public void setDetailJsonArray(JSONArray detailJsonArray) {
        this.detailJsonArray = detailJsonArray;
    }

    /**
     * After a round trip this holds a new JSONArray parsed from the text, never the same instance
     * that was written.
     */
    private transient JSONArray detailJsonArray;

    /**
     * Writes the non-transient fields first, then the array as one JSON string or null. readObject
     * reads in this same order, so any extra write added here needs a matching read there at the
     * same position.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A null array is written as a null object rather than as text, which lets readObject
        // restore null exactly.
        out.writeObject(detailJsonArray == null ? null : detailJsonArray.toString());
    }

    /**
     * Restores the default fields, then reads the JSON string written after them.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        try {
            // For example the text [{"je":"10"}] yields a one-element array, and a null string
            // leaves the field null.
            detailJsonArray = json == null ? null : new JSONArray(json);
        } catch (JSONException e) {
            // A parse failure is rethrown as InvalidObjectException, an IOException subtype, so it
            // fits the declared throws and callers see an ordinary deserialization error.
            throw new InvalidObjectException(e.getMessage());
        }
    }

    private String detailStrs; // 详细项目

    public String getFpjes() {
        return fpjes;
    }

    public void setFpjes(String fpjes) {
        this.fpjes = fpjes;
    }

    public String getFpxms() {
        return fpxms;
    }

    public void setFpxms(String fpxms) {
        this.fpxms = fpxms;
    }

    private String fpCode; // 发票代码

    private String kpdate; // 开票日期

    private String id; // (id,pk_spacode)

    private String fpnum; // 发票号码

    private String buyerName; // 购买方名称

    private String buyTypeName; // 购买方类型

    private String money; // 金额

    private String kperName; // 开票人名称

    private String endtypeName; // 最终类型名称类型名称

    private String memo; // 备注

    private String commit; // 是否提交

    public String getFpCode() {
        return fpCode;
    }

    public void setFpCode(String fpCode) {
        this.fpCode = fpCode;
    }

    public String getKpdate() {
        return kpdate;
    }

    public void setKpdate(String kpdate) {
        this.kpdate = kpdate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFpnum() {
        return fpnum;
    }

    public void setFpnum(String fpnum) {
        this.fpnum = fpnum;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyTypeName() {
        return buyTypeName;
    }

    public void setBuyTypeName(String buyTypeName) {
        this.buyTypeName = buyTypeName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getKperName() {
        return kperName;
    }

    public void setKperName(String kperName) {
        this.kperName = kperName;
    }

    public String getEndtypeName() {
        return endtypeName;
    }

    public void setEndtypeName(String endtypeName) {
        this.endtypeName = endtypeName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCommit() {
        return commit;
    }

    public void setCommit(String commit) {
        this.commit = commit;
    }

    public String getFpzl() {
        return fpzl;
    }

    public void setFpzl(String fpzl) {
        this.fpzl = fpzl;
    }
}
