/*
 * Holds one work log from the detail call and builds it through parse. Plain fields are copied as
 * strings, and the jsrs, hfnr and qdbeans arrays become lists of names, Reply objects and SignBean
 * objects. DetailRequestCallback and DetailCallback call parse on the resmsg object, and the
 * detail screens then read these public fields.
 */
package com.renmetra.cwzx.activity.index.worklog.detail.dao;

import java.util.ArrayList;

/** One work log as the detail call answers it. */
public class WorkLogDetailDao {
    public String id;
    public String lx;
    public String fcr;
    public String fcrid;
    public String sj;
    public String gzdz;
    public String path;
    public String jrwcgz;
    public String jrwwcgz;
    public String bzwcgz;
    public String xzgzjh;
    public String ireply;
    /** Receiver names. */
    public ArrayList<String> jsrs;
    /**
     * Filled in array order; ReplyListAdapter shows them one per row.
     */
    public ArrayList<Reply> hfnr;
    public ArrayList<SignBean> qdbeans;

    public static class Reply {
        public String hfr;
        public String nr;
        public String sj;
    }

    public static class SignBean {
        public String qdsj;
        public String qdwz;
        public String memo;
        /** ";"-joined image paths. */
        public String tpurl;
    }

    /**
     * optString yields an empty string for a missing key, so no string field is null after parse.
     * The three lists are always non-null and are empty when their array is absent.
     */
    public static WorkLogDetailDao parse(org.json.JSONObject o) {
        WorkLogDetailDao dao = new WorkLogDetailDao();
        dao.id = o.optString("id");
        dao.lx = o.optString("lx");
        dao.fcr = o.optString("fcr");
        dao.fcrid = o.optString("fcrid");
        dao.sj = o.optString("sj");
        dao.gzdz = o.optString("gzdz");
        dao.path = o.optString("path");
        dao.jrwcgz = o.optString("jrwcgz");
        dao.jrwwcgz = o.optString("jrwwcgz");
        dao.bzwcgz = o.optString("bzwcgz");
        dao.xzgzjh = o.optString("xzgzjh");
        dao.ireply = o.optString("ireply");
        dao.jsrs = new ArrayList<>();
        org.json.JSONArray a = o.optJSONArray("jsrs");
        // The null test sits in the loop condition, so a missing or non-array jsrs gives zero
        // passes rather than an error.
        for (int i = 0; a != null && i < a.length(); i++) {
            dao.jsrs.add(a.optString(i));
        }
        dao.hfnr = new ArrayList<>();
        a = o.optJSONArray("hfnr");
        for (int i = 0; a != null && i < a.length(); i++) {
            Reply r = new Reply();
            // Each element is expected to be an object. optJSONObject(i) is called once per field
            // for the same element.
            r.hfr = a.optJSONObject(i).optString("hfr");
            r.nr = a.optJSONObject(i).optString("nr");
            r.sj = a.optJSONObject(i).optString("sj");
            dao.hfnr.add(r);
        }
        dao.qdbeans = new ArrayList<>();
        a = o.optJSONArray("qdbeans");
        for (int i = 0; a != null && i < a.length(); i++) {
            SignBean s = new SignBean();
            s.qdsj = a.optJSONObject(i).optString("qdsj");
            s.qdwz = a.optJSONObject(i).optString("qdwz");
            s.memo = a.optJSONObject(i).optString("memo");
            s.tpurl = a.optJSONObject(i).optString("tpurl");
            dao.qdbeans.add(s);
        }
        return dao;
    }
}
