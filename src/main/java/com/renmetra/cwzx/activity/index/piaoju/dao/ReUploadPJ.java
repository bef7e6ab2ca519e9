/*
 * Serializable holder with public fields and no accessors; imgLists holds each image as a map of
 * String keys to String values.
 */
package com.renmetra.cwzx.activity.index.piaoju.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ReUploadPJ implements Serializable {
    public String groupkey;
    public String memo;
    public  boolean isApprove;//是否需要审批
    public String mny;//金额
    public String paymethod;//付款方式
    public ArrayList<Map<String,String>> imgLists;
}
