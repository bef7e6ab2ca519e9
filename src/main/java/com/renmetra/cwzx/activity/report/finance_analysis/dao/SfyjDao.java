/*
 * Plain mutable holder for one row of three values, a period and two amounts, each kept as the
 * exact string set, so parsing or number formatting is left to whoever reads it.
 */
package com.renmetra.cwzx.activity.report.finance_analysis.dao;

public class SfyjDao {
    private String month;// 期间
    private String sf;// 应缴
    private String ljsf;// 累计应缴

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getSf() {
        return sf;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }

    public String getLjsf() {
        return ljsf;
    }

    public void setLjsf(String ljsf) {
        this.ljsf = ljsf;
    }
}
