/*
 * Builds fixed lists of grid entries, each pairing a mipmap icon, a string resource title and the
 * Activity class to open. Every static method creates a new ArrayList and fills it in a set order.
 * Most lists hold NeedPowerModel entries, whose boolean argument sets needPowerBool;
 * getTaxRaiseTreaseDataList holds plain ModelDao entries. Some entries are added only when
 * CompanyUtil.isEnabled() returns true or when the static showLoanIcon flag is set. Both are read
 * while the list is built, so a list reflects their values at the moment of the call.
 */
package com.renmetra.cwzx.dao.data;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.AllModelActivity;
import com.renmetra.cwzx.activity.business.EditModelActivity;
import com.renmetra.cwzx.activity.index.companylist.AddComapnyActivity;
import com.renmetra.cwzx.activity.index.contract.ContractActivity;
import com.renmetra.cwzx.activity.index.customer.CustomerActivity;
import com.renmetra.cwzx.activity.index.invoicevat.InvoiceListMainActivity;
import com.renmetra.cwzx.activity.index.kp.KpAddActivity;
import com.renmetra.cwzx.activity.index.kptj.KpTongJiActivity;
import com.renmetra.cwzx.activity.index.org.main.OrgMainActivity;
import com.renmetra.cwzx.activity.index.piaoju.progress.list.PjProgressListActivity;
import com.renmetra.cwzx.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.cwzx.activity.index.reverse_data.DataReverseMainActivity;
import com.renmetra.cwzx.activity.index.sign.AddSignActivity;
import com.renmetra.cwzx.activity.index.tax_raise_.TaxRaiseTreasureMainActivity;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.GoodsListActivity;
import com.renmetra.cwzx.activity.index.tax_req.TaxRequestListActivity;
import com.renmetra.cwzx.activity.index.wages.WagesListActivity;
import com.renmetra.cwzx.activity.index.worklog.list.WorkLogListActivity;
import com.renmetra.cwzx.activity.loan.LoanActivity;
import com.renmetra.cwzx.activity.mine.kpinfo.KpINfoActivity;
import com.renmetra.cwzx.activity.report.MoneyReportActivity;
import com.renmetra.cwzx.activity.report.ProfitReportActivity;
import com.renmetra.cwzx.activity.report.boss.BossReportActivity;
import com.renmetra.cwzx.activity.report.detail.MXActivity;
import com.renmetra.cwzx.activity.report.finance_analysis.FinanceAnalysisActivity;
import com.renmetra.cwzx.activity.report.moreservice.MoreServiceActivity;
import com.renmetra.cwzx.activity.report.yeb.YuEReportActivity;
import com.renmetra.cwzx.activity.report.zcfz.ZCFZ_Activity;
import com.renmetra.cwzx.dao.ModelDao;
import com.renmetra.cwzx.util.CompanyUtil;

import java.util.ArrayList;

/**
 * Every method is static and builds a new list with new entry objects on each call. A caller that
 * removes, reorders or edits items does not change what the next call returns.
 */
public class DataList {
    /**
     * getCwyyDataList and getIndexGridList read this at call time, so it must be set before those
     * calls for the loan entry to appear. It defaults to false, so the entry is absent until
     * something sets it. Changing it later does not alter lists already built.
     */
    public static boolean showLoanIcon;

    /**
     * Returns 10 to 12 entries: ten fixed ones, plus TaxRequestListActivity at index 1 when
     * CompanyUtil.isEnabled() is true and LoanActivity at the end when showLoanIcon is set. For
     * example, enabled with no loan gives 11 entries, with the tax entry second and
     * WagesListActivity last.
     */
    public static ArrayList<NeedPowerModel> getCwyyDataList() {
        ArrayList<NeedPowerModel> dataList = new ArrayList<>();
        dataList.add(new NeedPowerModel(R.mipmap.index_lbkz_icon_340, R.string.boss_look_str,
                BossReportActivity.class, true));
        // This entry sits right after the first one, so the index of every later entry shifts by
        // one depending on this check.
        if (CompanyUtil.isEnabled()) {
            dataList.add(new NeedPowerModel(R.mipmap.index_nssb_icon_340, R.string.tax_req_str,
                    TaxRequestListActivity.class, false));
        }
        dataList.add(new NeedPowerModel(R.mipmap.index_xjll_icon_340, R.string.xjll_str,
                MoneyReportActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_zcfz_icon_340, R.string.asset_fz_str,
                ZCFZ_Activity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.gz_mxz_icon_340, R.string.subs_ledger_str,
                MXActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_lrb_icon_340, R.string.profit_report_str,
                ProfitReportActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_cwfx_icon_340, R.string.financial_analysis_str,
                FinanceAnalysisActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.gz_yeb_icon_340, R.string.yeb_str,
                YuEReportActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_fpqd_icon_340, R.string.fpqd_str,
                InvoiceListMainActivity.class, true));

        // TaxRaiseTreasureMainActivity and WagesListActivity are added with needPowerBool false,
        // unlike the report entries above them.
        dataList.add(new NeedPowerModel(R.mipmap.gz_scb_icon_340, R.string.scb_str,
                TaxRaiseTreasureMainActivity.class, false));
        dataList.add(new NeedPowerModel(R.mipmap.gz_wdgz_icon_340, R.string.mine_wages_str,
                WagesListActivity.class, false));

        // Appended last, so adding it never moves the other entries.
        if (showLoanIcon) {
            dataList.add(new NeedPowerModel(R.mipmap.index_fdg_icon_340, R.string.loan,
                    LoanActivity.class, false));
        }
        return dataList;
    }

    /**
     * Uses the three-argument constructor throughout, so every entry has needPowerBool false and
     * siteId 0. Returns 6 entries when CompanyUtil.isEnabled() is false and 8 when it is true.
     * Both optional entries depend on that same check, which is evaluated twice.
     */
    public static ArrayList<NeedPowerModel> getGsglDataList() {
        ArrayList<NeedPowerModel> dataList = new ArrayList<>();
        dataList.add(new NeedPowerModel(R.mipmap.gz_tjgs_icon_340, R.string.company_manager_str,
                AddComapnyActivity.class));
        // When enabled, OrgMainActivity takes index 1. Otherwise KpINfoActivity takes that slot.
        if (CompanyUtil.isEnabled()) {
            dataList.add(new NeedPowerModel(R.mipmap.gz_dzjg_icon_340, R.string.dzjg_str,
                    OrgMainActivity.class));
        }

        dataList.add(new NeedPowerModel(R.mipmap.index_kpxx_icon_340, R.string.kp_info_str,
                KpINfoActivity.class));
        dataList.add(new NeedPowerModel(R.mipmap.index_zljj_icon_340, R.string.data_reverse_str,
                DataReverseMainActivity.class));
        // When present, MoreServiceActivity comes after DataReverseMainActivity and before
        // WorkLogListActivity.
        if (CompanyUtil.isEnabled()) {
            dataList.add(new NeedPowerModel(R.mipmap.gz_ywhz_icon_340, R.string.gdfw_str,
                    MoreServiceActivity.class));
        }

        dataList.add(new NeedPowerModel(R.mipmap.gz_gzrb_icon_340, R.string.gzrz_str,
                WorkLogListActivity.class));
        dataList.add(new NeedPowerModel(R.mipmap.gz_qd_icon_340, R.string.sign_str,
                AddSignActivity.class));

        dataList.add(new NeedPowerModel(R.mipmap.gz_dzht_icon_340, R.string.dzht_str,
                ContractActivity.class));
        return dataList;
    }

    /**
     * Returns 9 to 11 entries: the upload and progress entries first, then the reports, then the
     * invoice and KpINfo entries. The tax entry is added when CompanyUtil.isEnabled() is true and
     * the loan entry when showLoanIcon is set. Unlike getCwyyDataList, this list puts
     * ZCFZ_Activity before MoneyReportActivity and adds KpINfoActivity with needPowerBool false.
     */
    public static ArrayList<NeedPowerModel> getIndexGridList() {
        ArrayList<NeedPowerModel> dataList = new ArrayList<>();
        dataList.add(new NeedPowerModel(R.mipmap.index_scpj_icon_340, R.string.upload_pj,
                EditPJNewActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_cwjd_icon_340, R.string.pj_progress_str,
                PjProgressListActivity.class, false));

        dataList.add(new NeedPowerModel(R.mipmap.index_lbkz_icon_340, R.string.boss_look_str,
                BossReportActivity.class, true));
        // The same conditional tax entry as in getCwyyDataList, placed here right after
        // BossReportActivity at index 3 when enabled.
        if (CompanyUtil.isEnabled()) {
            dataList.add(new NeedPowerModel(R.mipmap.index_nssb_icon_340, R.string.tax_req_str,
                    TaxRequestListActivity.class, false));
        }
        dataList.add(new NeedPowerModel(R.mipmap.index_zcfz_icon_340, R.string.asset_fz_str,
                ZCFZ_Activity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_xjll_icon_340, R.string.xjll_str,
                MoneyReportActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_lrb_icon_340, R.string.profit_report_str,
                ProfitReportActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_cwfx_icon_340, R.string.financial_analysis_str,
                FinanceAnalysisActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_fpqd_icon_340, R.string.fpqd_str,
                InvoiceListMainActivity.class, true));

        dataList.add(new NeedPowerModel(R.mipmap.index_kpxx_icon_340, R.string.kp_info_str,
                KpINfoActivity.class, false));

        // Appended last, as in getCwyyDataList, so the other indexes do not depend on
        // showLoanIcon.
        if (showLoanIcon) {
            dataList.add(new NeedPowerModel(R.mipmap.index_fdg_icon_340, R.string.loan,
                    LoanActivity.class, false));
        }
        return dataList;
    }

    /**
     * Returns exactly four plain ModelDao entries with no flag and no conditional item, so its
     * size and order are fixed.
     */
    public static ArrayList<ModelDao> getTaxRaiseTreaseDataList() {
        ArrayList<ModelDao> dataList = new ArrayList<>();
        dataList.add(new ModelDao(R.mipmap.scb_kpsq_icon_340, R.string.kpsq_str,
                KpAddActivity.class));
        dataList.add(new ModelDao(R.mipmap.scb_kptj_icon_340, R.string.kptj_str,
                KpTongJiActivity.class));
        dataList.add(new ModelDao(R.mipmap.scb_wdkh_icon_340, R.string.wdkh_str,
                CustomerActivity.class));
        dataList.add(new ModelDao(R.mipmap.scb_spxx_icon_340, R.string.spxx_str,
                GoodsListActivity.class));
        return dataList;
    }

    /**
     * Always returns eight entries, with no conditions. The first seven match
     * getMyModelTreaseDataList, and the last opens AllModelActivity under the more_str title.
     */
    public static ArrayList<NeedPowerModel> getHomeGridList() {
        ArrayList<NeedPowerModel> dataList = new ArrayList<>();
        dataList.add(new NeedPowerModel(R.mipmap.index_scpj_icon_340, R.string.upload_pj,
                EditPJNewActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_cwjd_icon_340, R.string.pj_progress_str,
                PjProgressListActivity.class, false));

        dataList.add(new NeedPowerModel(R.mipmap.index_lbkz_icon_340, R.string.boss_look_str,
                BossReportActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_zcfz_icon_340, R.string.asset_fz_str,
                ZCFZ_Activity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_xjll_icon_340, R.string.xjll_str,
                MoneyReportActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_lrb_icon_340, R.string.profit_report_str,
                ProfitReportActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_cwfx_icon_340, R.string.financial_analysis_str,
                FinanceAnalysisActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_gd_icon_340, R.string.more_str,
                AllModelActivity.class, false));
        return dataList;
    }

    /**
     * The first seven entries match getHomeGridList. Only the eighth differs: it uses the
     * goods_add_icon_ icon and EditModelActivity instead of AllModelActivity, while the title is
     * still more_str.
     */
    public static ArrayList<NeedPowerModel> getAllModleGridList() {
        ArrayList<NeedPowerModel> dataList = new ArrayList<>();
        dataList.add(new NeedPowerModel(R.mipmap.index_scpj_icon_340, R.string.upload_pj,
                EditPJNewActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_cwjd_icon_340, R.string.pj_progress_str,
                PjProgressListActivity.class, false));

        dataList.add(new NeedPowerModel(R.mipmap.index_lbkz_icon_340, R.string.boss_look_str,
                BossReportActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_zcfz_icon_340, R.string.asset_fz_str,
                ZCFZ_Activity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_xjll_icon_340, R.string.xjll_str,
                MoneyReportActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_lrb_icon_340, R.string.profit_report_str,
                ProfitReportActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_cwfx_icon_340, R.string.financial_analysis_str,
                FinanceAnalysisActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.goods_add_icon_, R.string.more_str,
                EditModelActivity.class, false));
        return dataList;
    }

    /**
     * Uses the six-argument constructor, so each entry carries a siteId group (0, 1 or 2) and a
     * siteTitle, which is "" unless a label is given. Group 0 has 8 entries and group 1 has 5.
     * Group 2 has 10, plus the tax entry when CompanyUtil.isEnabled() is true, giving 23 or 24
     * entries in all. The entries of each group are contiguous, so grouping by siteId and grouping
     * by position agree.
     */
    public static ArrayList<NeedPowerModel> getOtherModleGridList() {
        ArrayList<NeedPowerModel> dataList = new ArrayList<>();
        dataList.add(new NeedPowerModel(R.mipmap.index_scpj_icon_340, R.string.upload_pj,
                EditPJNewActivity.class, true, 0, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_cwjd_icon_340, R.string.pj_progress_str,
                PjProgressListActivity.class, false, 0, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_lbkz_icon_340, R.string.boss_look_str,
                BossReportActivity.class, true, 0, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_zcfz_icon_340, R.string.asset_fz_str,
                ZCFZ_Activity.class, true, 0, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_xjll_icon_340, R.string.xjll_str,
                MoneyReportActivity.class, true, 0, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_lrb_icon_340, R.string.profit_report_str,
                ProfitReportActivity.class, true, 0, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_cwfx_icon_340, R.string.financial_analysis_str,
                FinanceAnalysisActivity.class, true, 0, ""));
        // Closes group 0, using the index_gd icon with EditModelActivity under the edit_str title.
        dataList.add(new NeedPowerModel(R.mipmap.index_gd_icon_340, R.string.edit_str,
                EditModelActivity.class, false, 0, ""));

        // In group 1, AddComapnyActivity, OrgMainActivity and KpINfoActivity carry the "日常办公"
        // label, while ContractActivity and DataReverseMainActivity carry "".
        dataList.add(new NeedPowerModel(R.mipmap.gz_tjgs_icon_340, R.string.company_manager_str,
                AddComapnyActivity.class, true, 1,"日常办公"));
        dataList.add(new NeedPowerModel(R.mipmap.gz_dzjg_icon_340, R.string.dzjg_str,
                OrgMainActivity.class, true, 1, "日常办公"));
        dataList.add(new NeedPowerModel(R.mipmap.gz_dzht_icon_340, R.string.dzht_str,
                ContractActivity.class, false, 1, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_zljj_icon_340, R.string.data_reverse_str,
                DataReverseMainActivity.class, true, 1, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_kpxx_icon_340, R.string.kp_info_str,
                KpINfoActivity.class, true, 1, "日常办公"));

        //财务应用
        dataList.add(new NeedPowerModel(R.mipmap.gz_yeb_icon_340, R.string.yeb_str,
                YuEReportActivity.class, true, 2, "财务应用"));
        dataList.add(new NeedPowerModel(R.mipmap.gz_mxz_icon_340, R.string.subs_ledger_str,
                MXActivity.class, true, 2, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_fpqd_icon_340, R.string.fpqd_str,
                InvoiceListMainActivity.class, true, 2, ""));
        dataList.add(new NeedPowerModel(R.mipmap.gz_scb_icon_340, R.string.scb_str,
                TaxRaiseTreasureMainActivity.class, false, 2, ""));
        // When present, the tax entry sits after TaxRaiseTreasureMainActivity and shifts the rest
        // of group 2 by one position.
        if (CompanyUtil.isEnabled()) {
            dataList.add(new NeedPowerModel(R.mipmap.index_nssb_icon_340, R.string.tax_req_str,
                    TaxRequestListActivity.class, false, 2, ""));
        }
        // BossReportActivity, ZCFZ_Activity, MoneyReportActivity, ProfitReportActivity,
        // FinanceAnalysisActivity and PjProgressListActivity also appear in group 0. The same
        // Activity class can therefore occur twice in this list with different siteId values, and
        // matching entries by class alone finds both. Like YuEReportActivity, this entry carries
        // the "财务应用" label.
        dataList.add(new NeedPowerModel(R.mipmap.index_lbkz_icon_340, R.string.boss_look_str,
                BossReportActivity.class, true, 2, "财务应用"));
        dataList.add(new NeedPowerModel(R.mipmap.index_zcfz_icon_340, R.string.asset_fz_str,
                ZCFZ_Activity.class, true, 2, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_xjll_icon_340, R.string.xjll_str,
                MoneyReportActivity.class, true, 2, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_lrb_icon_340, R.string.profit_report_str,
                ProfitReportActivity.class, true, 2, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_cwfx_icon_340, R.string.financial_analysis_str,
                FinanceAnalysisActivity.class, true, 2, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_cwjd_icon_340, R.string.pj_progress_str,
                PjProgressListActivity.class, false, 2, ""));
        return dataList;
    }


    /**
     * 编辑应用数据
     */
    public static ArrayList<NeedPowerModel> getOtherEditModleGridList() {
        // Follows the same layout as getOtherModleGridList but has no group 0: six group 1
        // entries, then a group 2 identical to that method's group 2. This gives 16 entries, or 17
        // when CompanyUtil.isEnabled() is true.
        ArrayList<NeedPowerModel> dataList = new ArrayList<>();
//日常办公
        dataList.add(new NeedPowerModel(R.mipmap.gz_qd_icon_340, R.string.daily_qd,
                AddSignActivity.class, true, 1, "日常办公"));
        dataList.add(new NeedPowerModel(R.mipmap.gz_gzrb_icon_340, R.string.daily_gzrb,
                WorkLogListActivity.class, true, 1, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_zljj_icon_340, R.string.data_reverse_str,
                DataReverseMainActivity.class, true, 1, ""));
        // This entry and the next two share the index_scpj icon and EditPJNewActivity. Only their
        // title string resources (daily_cwcl, daily_sp, daily_khbf) tell them apart.
        dataList.add(new NeedPowerModel(R.mipmap.index_scpj_icon_340, R.string.daily_cwcl,
                EditPJNewActivity.class, true, 1, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_scpj_icon_340, R.string.daily_sp,
                EditPJNewActivity.class, true, 1, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_scpj_icon_340, R.string.daily_khbf,
                EditPJNewActivity.class, true, 1, ""));
        //财务应用
        dataList.add(new NeedPowerModel(R.mipmap.gz_yeb_icon_340, R.string.yeb_str,
                YuEReportActivity.class, true, 2, "财务应用"));
        dataList.add(new NeedPowerModel(R.mipmap.gz_mxz_icon_340, R.string.subs_ledger_str,
                MXActivity.class, true, 2, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_fpqd_icon_340, R.string.fpqd_str,
                InvoiceListMainActivity.class, true, 2, ""));
        dataList.add(new NeedPowerModel(R.mipmap.gz_scb_icon_340, R.string.scb_str,
                TaxRaiseTreasureMainActivity.class, false, 2, ""));
        if (CompanyUtil.isEnabled()) {
            dataList.add(new NeedPowerModel(R.mipmap.index_nssb_icon_340, R.string.tax_req_str,
                    TaxRequestListActivity.class, false, 2, ""));
        }
        dataList.add(new NeedPowerModel(R.mipmap.index_lbkz_icon_340, R.string.boss_look_str,
                BossReportActivity.class, true, 2, "财务应用"));
        dataList.add(new NeedPowerModel(R.mipmap.index_zcfz_icon_340, R.string.asset_fz_str,
                ZCFZ_Activity.class, true, 2, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_xjll_icon_340, R.string.xjll_str,
                MoneyReportActivity.class, true, 2, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_lrb_icon_340, R.string.profit_report_str,
                ProfitReportActivity.class, true, 2, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_cwfx_icon_340, R.string.financial_analysis_str,
                FinanceAnalysisActivity.class, true, 2, ""));
        dataList.add(new NeedPowerModel(R.mipmap.index_cwjd_icon_340, R.string.pj_progress_str,
                PjProgressListActivity.class, false, 2, ""));
        return dataList;
    }

    /**
     * Returns seven fixed entries built with the four-argument constructor, so siteId stays 0 and
     * siteTitle stays null. The upload entry and the five report entries have needPowerBool true;
     * the progress entry has it false.
     */
    public static ArrayList<NeedPowerModel> getMyModelTreaseDataList() {
        ArrayList<NeedPowerModel> dataList = new ArrayList<>();
        dataList.add(new NeedPowerModel(R.mipmap.index_scpj_icon_340, R.string.upload_pj,
                EditPJNewActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_cwjd_icon_340, R.string.pj_progress_str,
                PjProgressListActivity.class, false));
        dataList.add(new NeedPowerModel(R.mipmap.index_lbkz_icon_340, R.string.boss_look_str,
                BossReportActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_zcfz_icon_340, R.string.asset_fz_str,
                ZCFZ_Activity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_xjll_icon_340, R.string.xjll_str,
                MoneyReportActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_lrb_icon_340, R.string.profit_report_str,
                ProfitReportActivity.class, true));
        dataList.add(new NeedPowerModel(R.mipmap.index_cwfx_icon_340, R.string.financial_analysis_str,
                FinanceAnalysisActivity.class, true));
        return dataList;
    }
}
