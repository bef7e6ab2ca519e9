/*
 * Plain data holder for a task: an id, an int status, a vtypename, a ts string and a list of
 * StepbodyBean steps. Each step carries its own task_id, task_id_b, vstepname, aetime and bstatus.
 * There is no logic. Every getter returns the stored field as is, so lists are shared rather than
 * copied, and unset fields read as null or 0.
 */
package com.renmetra.cwzx.activity.index.server.dao;

import java.util.List;

public class ServerBean {


    private String task_id;
    private int tstatus;
    private String vtypename;
    private String ts;
    /**
     * Null until setStepbody is called, so code iterating the result of getStepbody must handle
     * that case.
     */
    private List<StepbodyBean> stepbody;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public int getTstatus() {
        return tstatus;
    }

    public void setTstatus(int tstatus) {
        this.tstatus = tstatus;
    }

    public String getVtypename() {
        return vtypename;
    }

    public void setVtypename(String vtypename) {
        this.vtypename = vtypename;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public List<StepbodyBean> getStepbody() {
        return stepbody;
    }

    public void setStepbody(List<StepbodyBean> stepbody) {
        this.stepbody = stepbody;
    }

    /**
     * Static nested, so steps can be built on their own; nothing ties a step's task_id to the
     * outer task_id.
     */
    public static class StepbodyBean {

        private String task_id;
        private String task_id_b;
        private String vstepname;
        private String aetime;
        /**
         * Primitive, so a step whose status was never set reads as 0.
         */
        private int bstatus;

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
    }
}
