package com.renmetra.cwzx.dao;

/**
 * The profit report (operate 3): the {@code data} object of the answer, in the same form as the
 * cash-flow report's.
 */
public class ReportProfitInfo extends ReportMoneyBean {
}
