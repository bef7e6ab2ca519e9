/*
 * Holds one list of ModelItemDao entries; getFunList and setFunList return and store the caller's
 * list reference directly.
 */
package com.renmetra.cwzx.dao.model;

import java.util.ArrayList;

public class JsonModel {

    private ArrayList<ModelItemDao> modelItemList;

    public ArrayList<ModelItemDao> getFunList() {
        return modelItemList;
    }

    public void setFunList(ArrayList<ModelItemDao> modelItemList) {
        this.modelItemList = modelItemList;
    }
}
