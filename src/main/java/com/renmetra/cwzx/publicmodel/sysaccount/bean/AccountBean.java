package com.renmetra.cwzx.publicmodel.sysaccount.bean;

/**
 * 系统关联账号: the screen lists placeholder rows only, so the row carries no data yet.
 */
public class AccountBean {
}
