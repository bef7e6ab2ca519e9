/*
 * Answers questions about the logged-in user and company by reading string fields from SpUtil,
 * where the login answer is saved. Every method reads the preferences afresh, so results follow
 * the latest saved values, and each read has a default for a missing key. isRestricted and
 * isEnabled only forward to isDemoCompany and FeatureFlags.
 */
package com.renmetra.cwzx.util;

/**
 * Facts about the current company and the user's rights in it, read from the login fields
 * that are kept in the preferences.
 */
public class CompanyUtil {

    /**
     * Whether the user may see the company's data: refused only to a plain user ("usergrade" 0)
     * without the data right ("bdata" N); missing values count as those.
     */
    public static boolean hasPermission() {
        String grade = SpUtil.getString("usergrade", "0");
        String data = SpUtil.getString("bdata", "N");
        // Example: grade "2" with data "N" is allowed, grade "0" with data "Y" is allowed, and
        // only the pair "0" and "N" is refused.
        return !("0".equals(grade) && "N".equals(data));
    }

    /** Whether the current company is a demo company: "isdemo" set and not "0". */
    public static boolean isDemoCompany() {
        String demo = SpUtil.getString("isdemo", "");
        // Both an empty value and "0" mean not a demo; any other text, such as "1", counts as
        // demo.
        return !demo.isEmpty() && !"0".equals(demo);
    }

    /** Whether the current company has signed with an accounting agency: "isys" set to Y. */
    public static boolean isSigned() {
        return "Y".equals(SpUtil.getString("isys", ""));
    }

    /** Whether the agency's services are closed to the current company: a demo company's are. */
    public static boolean isRestricted() {
        return isDemoCompany();
    }

    /** Whether the optional grid entries (tax filing, agency, more services) are on in this build. */
    public static boolean isEnabled() {
        return FeatureFlags.isEnabled();
    }

    /** Whether the current company is a group company: "isgroup" set to Y. */
    public static boolean isGroupCompany() {
        return "Y".equals(SpUtil.getString("isgroup", "N"));
    }

    /** Whether the user manages the current company ("usergrade" 1), who may set others' rights. */
    public static boolean isManagerVisible() {
        return "1".equals(SpUtil.getString("usergrade", "0"));
    }

    /**
     * The company's taxpayer type from "chargedept": "0" a small-scale taxpayer, "1" another, ""
     * when unknown.
     */
    public static String getTaxpayerType() {
        String dept = SpUtil.getString("chargedept", "");
        // Any non-empty text other than the small-scale label maps to "1", so an unexpected value
        // still reads as the other type.
        return dept.isEmpty() ? "" : "小规模纳税人".equals(dept) ? "0" : "1";
    }
}
