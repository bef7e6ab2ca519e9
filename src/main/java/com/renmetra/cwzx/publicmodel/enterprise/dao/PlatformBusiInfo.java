/*
 * Holds a numeric sub-state and its text. The adapters show only stateDesc, and a subState that
 * was never set is 0.
 */
package com.renmetra.cwzx.publicmodel.enterprise.dao;

/**
 * The platform's business state of a company (the platformBusiInfo key).
 */
public class PlatformBusiInfo {
    private int subState;
    private String stateDesc;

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
}
