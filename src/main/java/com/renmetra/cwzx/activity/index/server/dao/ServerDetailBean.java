/*
 * Data holder for one step's detail. It repeats the step fields of ServerBean.StepbodyBean
 * (task_id, task_id_b, vstepname, aetime, bstatus) and adds corpid, corpkid and userid. It also
 * carries two lists, one of FilebodyBean entries and one of AttachbodyBean entries. Getters and
 * setters store and return references directly, so the lists are shared with whoever set them.
 * Only AttachbodyBean implements Serializable; the outer class and FilebodyBean do not, so they
 * cannot go through Java serialization such as a Serializable Intent extra.
 */
package com.renmetra.cwzx.activity.index.server.dao;

import java.io.Serializable;
import java.util.List;

public class ServerDetailBean {

    private String corpid;
    private String corpkid;
    private String userid;
    private String task_id;
    private String task_id_b;
    private String vstepname;
    private String aetime;
    /**
     * Primitive, so a missing status reads as 0 rather than null.
     */
    private int bstatus;
    /**
     * Both lists stay null until their setters run; no empty default is created.
     */
    private List<FilebodyBean> filebody;
    private List<AttachbodyBean> attachbody;

    public String getCorpid() {
        return corpid;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public String getCorpkid() {
        return corpkid;
    }

    public void setCorpkid(String corpkid) {
        this.corpkid = corpkid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_id_b() {
        return task_id_b;
    }

    public void setTask_id_b(String task_id_b) {
        this.task_id_b = task_id_b;
    }

    public String getVstepname() {
        return vstepname;
    }

    public void setVstepname(String vstepname) {
        this.vstepname = vstepname;
    }

    public String getAetime() {
        return aetime;
    }

    public void setAetime(String aetime) {
        this.aetime = aetime;
    }

    public int getBstatus() {
        return bstatus;
    }

    public void setBstatus(int bstatus) {
        this.bstatus = bstatus;
    }

    public List<FilebodyBean> getFilebody() {
        return filebody;
    }

    public void setFilebody(List<FilebodyBean> filebody) {
        this.filebody = filebody;
    }

    public List<AttachbodyBean> getAttachbody() {
        return attachbody;
    }

    public void setAttachbody(List<AttachbodyBean> attachbody) {
        this.attachbody = attachbody;
    }

    /**
     * One file entry: a vfname string and an int vfetype that reads 0 when unset.
     */
    public static class FilebodyBean {

        private String vfname;
        private int vfetype;

        public String getVfname() {
            return vfname;
        }

        public void setVfname(String vfname) {
            this.vfname = vfname;
        }

        public int getVfetype() {
            return vfetype;
        }

        public void setVfetype(int vfetype) {
            this.vfetype = vfetype;
        }
    }

    /**
     * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape.
     * Adding, removing or renaming a field changes that value and prevents reading data serialized
     * with the older shape.
     */
    public static class AttachbodyBean implements Serializable {

        private String filetype;
        private String name;
        private String task_id_b3;
        private String vfname;


        public String getFiletype() {
            return filetype;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTask_id_b3() {
            return task_id_b3;
        }

        public void setTask_id_b3(String task_id_b3) {
            this.task_id_b3 = task_id_b3;
        }


        public String getVfname() {
            return vfname;
        }

        public void setVfname(String vfname) {
            this.vfname = vfname;
        }

    }
}
