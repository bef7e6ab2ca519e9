/*
 * A flat holder of nineteen text figures, with a plain getter and setter per field and no parsing.
 * Each value is shown exactly as sent, and an absent one stays null. The fields are grouped by
 * name prefix, and the accessors follow in the same order as the fields, so a new figure should
 * get a field and a getter and setter pair in the matching place.
 */
package com.renmetra.cwzx.dao;

/**
 * The summary figures of the finance overview (indexmsg.zbmsg), all as display text.
 */
public class ZbMsgDao {
    /**
     * The cwjd group holds a status next to two further figures, all three as text, so a status is
     * not an enum and a count is not an int here.
     */
    private String cwjd_zt;//财务进度: 状态
    private String cwjd_scdj;//财务进度: 收存单据
    private String cwjd_kjpz;//财务进度: 会计凭证
    /**
     * The cwzb figures are four separate strings. Nothing here checks that they add up to one
     * another.
     */
    private String cwzb_jlr;//净利润
    private String cwzb_sr;//收入
    private String cwzb_zc;//支出
    private String cwzb_fy;//费用
    /**
     * Count and amount are both strings for each invoice direction. A caller that sums or compares
     * them must parse each value first.
     */
    private String fpqd_xx_zs;//销项发票张数
    private String fpqd_xx_je;//销项发票金额
    private String fpqd_jx_zs;//进项发票张数
    private String fpqd_jx_je;//进项发票金额
    /**
     * From here on, each figure has a pair of fields, the bq value and the lj value. They are kept
     * separately, and neither is computed from the other here.
     */
    private String zjzk_zjsr_bq;//资金收入 本期
    private String zjzk_zjsr_lj;//资金收入 累计
    private String zjzk_zjzf_bq;//资金支出 本期
    private String zjzk_zjzf_lj;//资金支出 累计
    private String ysyf_yszk_bq;//应收账款 本期
    private String ysyf_yszk_lj;//应收账款 累计
    private String ysyf_yfzk_bq;//应付账款 本期
    private String ysyf_yfzk_lj;//应付账款 累计

    /**
     * Getters return the stored reference unchanged, null included, so a screen that shows a
     * figure must handle a missing one itself.
     */
    public String getCwjd_zt() {
        return cwjd_zt;
    }

    public void setCwjd_zt(String cwjd_zt) {
        this.cwjd_zt = cwjd_zt;
    }

    public String getCwjd_scdj() {
        return cwjd_scdj;
    }

    public void setCwjd_scdj(String cwjd_scdj) {
        this.cwjd_scdj = cwjd_scdj;
    }

    public String getCwjd_kjpz() {
        return cwjd_kjpz;
    }

    public void setCwjd_kjpz(String cwjd_kjpz) {
        this.cwjd_kjpz = cwjd_kjpz;
    }

    public String getCwzb_jlr() {
        return cwzb_jlr;
    }

    public void setCwzb_jlr(String cwzb_jlr) {
        this.cwzb_jlr = cwzb_jlr;
    }

    public String getCwzb_sr() {
        return cwzb_sr;
    }

    public void setCwzb_sr(String cwzb_sr) {
        this.cwzb_sr = cwzb_sr;
    }

    public String getCwzb_zc() {
        return cwzb_zc;
    }

    public void setCwzb_zc(String cwzb_zc) {
        this.cwzb_zc = cwzb_zc;
    }

    public String getCwzb_fy() {
        return cwzb_fy;
    }

    public void setCwzb_fy(String cwzb_fy) {
        this.cwzb_fy = cwzb_fy;
    }

    public String getFpqd_xx_zs() {
        return fpqd_xx_zs;
    }

    public void setFpqd_xx_zs(String fpqd_xx_zs) {
        this.fpqd_xx_zs = fpqd_xx_zs;
    }

    public String getFpqd_xx_je() {
        return fpqd_xx_je;
    }

    public void setFpqd_xx_je(String fpqd_xx_je) {
        this.fpqd_xx_je = fpqd_xx_je;
    }

    public String getFpqd_jx_zs() {
        return fpqd_jx_zs;
    }

    public void setFpqd_jx_zs(String fpqd_jx_zs) {
        this.fpqd_jx_zs = fpqd_jx_zs;
    }

    public String getFpqd_jx_je() {
        return fpqd_jx_je;
    }

    public void setFpqd_jx_je(String fpqd_jx_je) {
        this.fpqd_jx_je = fpqd_jx_je;
    }

    public String getZjzk_zjsr_bq() {
        return zjzk_zjsr_bq;
    }

    public void setZjzk_zjsr_bq(String zjzk_zjsr_bq) {
        this.zjzk_zjsr_bq = zjzk_zjsr_bq;
    }

    public String getZjzk_zjsr_lj() {
        return zjzk_zjsr_lj;
    }

    public void setZjzk_zjsr_lj(String zjzk_zjsr_lj) {
        this.zjzk_zjsr_lj = zjzk_zjsr_lj;
    }

    public String getZjzk_zjzf_bq() {
        return zjzk_zjzf_bq;
    }

    public void setZjzk_zjzf_bq(String zjzk_zjzf_bq) {
        this.zjzk_zjzf_bq = zjzk_zjzf_bq;
    }

    public String getZjzk_zjzf_lj() {
        return zjzk_zjzf_lj;
    }

    public void setZjzk_zjzf_lj(String zjzk_zjzf_lj) {
        this.zjzk_zjzf_lj = zjzk_zjzf_lj;
    }

    public String getYsyf_yszk_bq() {
        return ysyf_yszk_bq;
    }

    public void setYsyf_yszk_bq(String ysyf_yszk_bq) {
        this.ysyf_yszk_bq = ysyf_yszk_bq;
    }

    public String getYsyf_yszk_lj() {
        return ysyf_yszk_lj;
    }

    public void setYsyf_yszk_lj(String ysyf_yszk_lj) {
        this.ysyf_yszk_lj = ysyf_yszk_lj;
    }

    public String getYsyf_yfzk_bq() {
        return ysyf_yfzk_bq;
    }

    public void setYsyf_yfzk_bq(String ysyf_yfzk_bq) {
        this.ysyf_yfzk_bq = ysyf_yfzk_bq;
    }

    public String getYsyf_yfzk_lj() {
        return ysyf_yfzk_lj;
    }

    public void setYsyf_yfzk_lj(String ysyf_yfzk_lj) {
        this.ysyf_yfzk_lj = ysyf_yfzk_lj;
    }
}
