/*
 * Plain carrier posted by DataTypeReSelectActivity after a pick; position is a boxed Integer, so
 * it may be null.
 */
package com.renmetra.cwzx.activity.index.reverse_data.multiadd.event;

import com.renmetra.cwzx.dao.DataDao;

/**
 * A document type picked again for the row at {@code position} of the add screen.
 */
public class DataDaoEvent {
    public Integer position;
    public DataDao dao;

    public DataDaoEvent(Integer position, DataDao dao) {
        this.position = position;
        this.dao = dao;
    }
}
