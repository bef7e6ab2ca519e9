/*
 * Holds one history entry as Gson parses it from the record answer. The record row shows its four
 * strings exactly as they come, including null ones.
 */
package com.renmetra.cwzx.modelxwwy.visit.model;

import java.io.Serializable;

/**
 * A finished visit of a customer as the visit history shows it.
 */
public class VisitRecordModel implements Serializable {
    private String vtime;//拜访时间
    private String uname;//拜访人
    private String vmatter;//拜访事项
    private String vfback;//拜访反馈

    public String getVtime() {
        return vtime;
    }

    public String getUname() {
        return uname;
    }

    public String getVmatter() {
        return vmatter;
    }

    public String getVfback() {
        return vfback;
    }
}
