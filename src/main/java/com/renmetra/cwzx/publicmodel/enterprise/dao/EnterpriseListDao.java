/*
 * Wraps a page of EnterpriseItemDao rows together with a separate current item. Either may be null
 * when left unset, and nothing ties current to an entry of data.
 */
package com.renmetra.cwzx.publicmodel.enterprise.dao;

import java.util.List;

/**
 * One page of companies, with the company the user is working in when the server names it.
 */
public class EnterpriseListDao {
    private List<EnterpriseItemDao> data;
    private EnterpriseItemDao current;

    public List<EnterpriseItemDao> getData() {
        return data;
    }

    public void setData(List<EnterpriseItemDao> data) {
        this.data = data;
    }

    public EnterpriseItemDao getCurrent() {
        return current;
    }

    public void setCurrent(EnterpriseItemDao current) {
        this.current = current;
    }
}
