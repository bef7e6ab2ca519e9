/*
 * Mostly relative paths, each naming one servlet action. Many constants are aliases of one path:
 * DATA_REVERSE, REVERSE_DATA_PATH, DATA_TYPE_LIST, dataAdd and B all equal dataInfoPath, so
 * changing a base path moves every alias with it. Only URL_ROOT and the three agreement pages are
 * absolute.
 */
package com.renmetra.cwzx.http;

/**
 * The backend's action paths. Callers put a host in front of a path; the full addresses (web
 * pages and the root) are given whole, on the server that AppConfig's setting names.
 */
public class ApiUrls {
    /**
     * Computed once, when the class loads, by AppConfig.resolve. The agreement pages below are
     * built from it at that time, so a later change to the server setting does not move them.
     */
    public static final String URL_ROOT = com.renmetra.cwzx.AppConfig.resolve("https://appapi.example");

    public static final String LOGIN = "/app/login!doLogin.action";
    public static final String USER = "/app/usersvlt!doAction.action";
    public static final String INDEX = "/app/indexsvlt!doIndex.action";
    /**
     * ADD_COMPANY goes to the user action, and COMPANY_INFO and NEARBY_ORGS go to the login
     * action, not to paths of their own.
     */
    public static final String ADD_COMPANY = USER;
    public static final String COMPANY_INFO = LOGIN;
    public static final String NEARBY_ORGS = LOGIN;
    public static final String reportPath = "/app/reportsvlt!doReport.action";
    /**
     * The balance sheet shares the one report action with reportPath.
     */
    public static final String ZCFZ_REPORT = reportPath;
    public static final String dataInfoPath = "/app/datasvlt!doData.action";
    public static final String DATA_REVERSE = dataInfoPath;
    public static final String REVERSE_DATA_PATH = dataInfoPath;
    public static final String DATA_TYPE_LIST = dataInfoPath;
    public static final String dataAdd = dataInfoPath;
    public static final String B = dataInfoPath;
    public static final String ZXKJ_URL = "/app/imagesvlt!doImage.action";
    /**
     * Invoice scans upload through the same image action as ZXKJ_URL.
     */
    public static final String SCAN_INVOICE_UPLOAD = ZXKJ_URL;
    public static final String YYZZXX_URL = "/app/yyzzsvlt!doQuery.action";
    public static final String KP_URL = "/app/kpsvlt!doKp.action";
    public static final String CONTRACT_CONFIRM = "/app/contractsvlt!doConfirm.action";
    public static final String T = "/app/serversvlt!doServer.action";

    /**
     * Absolute, unlike the action paths above, so callers open these as they are instead of
     * putting a host in front.
     */
    public static final String REGISTER_AGREEMENT = URL_ROOT + "/app/agreement/register.html";
    public static final String PRIVACY_AGREEMENT = URL_ROOT + "/app/agreement/privacy.html";
    public static final String SERVICE_AGREEMENT = URL_ROOT + "/app/agreement/service.html";
}
