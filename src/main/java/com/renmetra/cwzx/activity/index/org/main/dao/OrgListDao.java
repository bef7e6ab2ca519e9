/*
 * Plain holder filled by Gson from the agency list; its public fields match the response keys by
 * name, and an absent state stays 0.
 */
package com.renmetra.cwzx.activity.index.org.main.dao;

/** An agency of the company: its names, address, phone and the state of the service (5 = in service). */
public class OrgListDao {
    public String pk_svorg;
    public String orgname;
    public String orgshortname;
    public String orgaddr;
    public String tel;
    public String logopath;
    public int state;
    public String stateDesc;

    public int getState() {
        return state;
    }
}
