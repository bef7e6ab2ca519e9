/*
 * Holds a contract lookup result as a message plus a list of records, each record a flat set of
 * String and int values with one getter and one setter per field. ContractDetailFragment receives
 * a ContractBean and checks that getData() is non-null and non-empty. It then copies thirteen
 * String fields of the first record, eleven into its text views and two into the host activity's
 * header. No accessor here validates, converts or copies its value: amounts and dates stay the
 * strings they were set to, and empty amounts become "0.00" only at display time.
 */
package com.renmetra.cwzx.modelxwwy.managereport.model;

import java.io.Serializable;
import java.util.List;

public class ContractBean {

    /**
     * Free-text message that accompanies the records; the detail fragment never reads it.
     */
    private String message;
    /**
     * Records of the result; this may be null or empty, which is why showContract checks both
     * before taking element 0, and it ignores every element after the first.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One contract row. It implements Serializable while the outer ContractBean does not, so a
     * single record can be stored on its own wherever a Serializable value is accepted. Its fields
     * are often declared after their accessors, which Java permits.
     */
    public static class DataBean implements Serializable{

        /**
         * Company code and name; showContract passes corpkna then corpkco to
         * ContractInfoDetailActivity.setCorpInfo, so they replace the name and code the activity
         * first took from its intent extras.
         */
        private String corpkco;
        private String corpkna;
        /**
         * Shown as-is in tv_contract_detail_qddate; it is a different field from dsigndate below,
         * and nothing here copies one into the other.
         */
        private String signdate;
        private String vccode;
        private String qsrq;
        /**
         * nmny, hyhtlm2, ystlmny, sfyhmny, qktotalmny and unduerece are amounts held as text. The
         * fragment shows each one unchanged, or "0.00" when it is null or empty, so "1234.5"
         * appears exactly as "1234.5" with no rounding or formatting.
         */
        private String nmny;
        private String hyhtlm2;
        private String ystlmny;
        private String sfyhmny;
        private String qktotalmny;
        private String unduerece;
        private String zddate;
        private String typemax;
        /**
         * busicode is an int, as are istype, page, rows, status and version, so each reads 0 until
         * set, whereas an unset String field reads null.
         */
        private int busicode;
        private String stypename;
        private String statusname;
        private String busisname;

        public String getUnduerece() {
            return unduerece;
        }

        public void setUnduerece(String unduerece) {
            this.unduerece = unduerece;
        }

        /**
         * Returns dsigndate, not signdate; the detail fragment reads getSigndate instead.
         */
        public String getDsigndate() {
            return dsigndate;
        }

        public void setDsigndate(String dsigndate) {
            this.dsigndate = dsigndate;
        }

        public String getBusisname() {
            return busisname;
        }

        public void setBusisname(String busisname) {
            this.busisname = busisname;
        }

        /**
         * Declared between accessors; where a field sits does not matter here, because every field
         * starts at its default of null or 0 and none has an initializer.
         */
        private String btlmny;

        public String getBtlmny() {
            return btlmny;
        }

        public void setBtlmny(String btlmny) {
            this.btlmny = btlmny;
        }

        private String dsigndate;

        public int getIstype() {
            return istype;
        }

        public void setIstype(int istype) {
            this.istype = istype;
        }

        private int istype;

        public String getNmsmny() {
            return nmsmny;
        }

        public void setNmsmny(String nmsmny) {
            this.nmsmny = nmsmny;
        }

        public String getCorpkid() {
            return corpkid;
        }

        public void setCorpkid(String corpkid) {
            this.corpkid = corpkid;
        }

        private String nmsmny;

        public String getBdate() {
            return bdate;
        }

        public void setBdate(String bdate) {
            this.bdate = bdate;
        }

        public String getEdate() {
            return edate;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        private String bdate;
        private String edate;

        public String getSysdate() {
            return sysdate;
        }

        public void setSysdate(String sysdate) {
            this.sysdate = sysdate;
        }

        public String getSigndate() {
            return signdate;
        }

        public void setSigndate(String signdate) {
            this.signdate = signdate;
        }

        private String sysdate;

        public String getProname() {
            return proname;
        }

        public void setProname(String proname) {
            this.proname = proname;
        }

        private String proname;

        public String getChgcycle() {
            return chgcycle;
        }

        public void setChgcycle(String chgcycle) {
            this.chgcycle = chgcycle;
        }

        private String chgcycle;


        public String getHyhtlm2() {
            return hyhtlm2;
        }

        public void setHyhtlm2(String hyhtlm2) {
            this.hyhtlm2 = hyhtlm2;
        }

        public String getNmny() {
            return nmny;
        }

        public void setNmny(String nmny) {
            this.nmny = nmny;
        }

        public String getQktotalmny() {
            return qktotalmny;
        }

        public void setQktotalmny(String qktotalmny) {
            this.qktotalmny = qktotalmny;
        }

        public String getQsrq() {
            return qsrq;
        }

        public void setQsrq(String qsrq) {
            this.qsrq = qsrq;
        }

        public String getSfyhmny() {
            return sfyhmny;
        }

        public void setSfyhmny(String sfyhmny) {
            this.sfyhmny = sfyhmny;
        }

        /**
         * contractid and parent_id are stored and returned without checks; the underscore in
         * parent_id carries into the accessor names getParent_id and setParent_id.
         */
        private String contractid;
        private String parent_id;


        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }




        public String getContractid() {
            return contractid;
        }

        public void setContractid(String contractid) {
            this.contractid = contractid;
        }

        public String getCorpid() {
            return corpid;
        }

        public void setCorpid(String corpid) {
            this.corpid = corpid;
        }

        /**
         * page and rows are plain ints kept in the record alongside corpid and status;
         * showContract reads none of them.
         */
        private int page;
        private int rows;
        private String corpid;
        private int status;


        /**
         * ts and time are separate String fields with their own accessors; neither is parsed
         * anywhere in this class.
         */
        private String ts;


        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        private String time;

        public String getVccode() {
            return vccode;
        }

        public void setVccode(String vccode) {
            this.vccode = vccode;
        }

        public String getStypename() {
            return stypename;
        }

        public void setStypename(String stypename) {
            this.stypename = stypename;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        private int version;

        public String getStatusname() {
            return statusname;
        }

        public void setStatusname(String statusname) {
            this.statusname = statusname;
        }

        public String getYstlmny() {
            return ystlmny;
        }

        public void setYstlmny(String ystlmny) {
            this.ystlmny = ystlmny;
        }

        public String getCorpkco() {
            return corpkco;
        }

        public void setCorpkco(String corpkco) {
            this.corpkco = corpkco;
        }

        public String getCorpkna() {
            return corpkna;
        }

        public void setCorpkna(String corpkna) {
            this.corpkna = corpkna;
        }

        public String getZddate() {
            return zddate;
        }

        public void setZddate(String zddate) {
            this.zddate = zddate;
        }

        public String getTypemax() {
            return typemax;
        }

        public void setTypemax(String typemax) {
            this.typemax = typemax;
        }

        public int getBusicode() {
            return busicode;
        }

        public void setBusicode(int busicode) {
            this.busicode = busicode;
        }

        /**
         * A separate value from corpkco and corpid; the detail screen shows corpkco as the company
         * code.
         */
        private String corpkid;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTs() {
            return ts;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }
    }
}
