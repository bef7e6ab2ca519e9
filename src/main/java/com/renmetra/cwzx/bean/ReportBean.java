/*
 * Serializable holder for a paged report response: paging and status fields, a result code and a
 * list of top-level rows. Each row carries a row number, a project name, four amount strings and a
 * list of children that can nest to any depth, since Children holds a list of Children; every
 * value is kept as a string.
 */
package com.renmetra.cwzx.bean;

import java.io.Serializable;
import java.util.List;

public class ReportBean implements Serializable {
    public String page;
    public String parent_id;
    public String rows;
    public String rescode;
    public String version;
    public String status;
    public List<Resmsg> resmsg;

    /**
     * Non-static inner class, so creating one needs an enclosing ReportBean instance.
     */
    public class Resmsg {
        public String page;
        public String parent_id;
        public String rows;
        public String version;
        public String status;
        public String rowno;
        public String bnmny;
        public String bqmny;
        public String qmmny;
        public String ncmny;
        public String projectname;
        public List<Children> children;

    }

    public class Children {
        public String page;
        public String parent_id;
        public String rows;
        public String version;
        public String status;
        public String rowno;
        public String bnmny;
        public String bqmny;
        public String ncmny;
        public String qmmny;
        public String projectname;
        public List<Children> children;

    }
}
