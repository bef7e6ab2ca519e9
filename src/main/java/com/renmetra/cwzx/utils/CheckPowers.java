/*
 * Decides whether the current user may view reports, based on two stored preference values. Access
 * is refused, with a toast shown, only when usergrade is "0" and baccount is "N". Missing keys
 * fall back to exactly those values, so a user with neither key stored is refused.
 */
package com.renmetra.cwzx.utils;

public class CheckPowers {
    public static Boolean isHashPower(){
        String usergrade = SharedPreferencesUitl.getStringData("usergrade","0");
        String baccount = SharedPreferencesUitl.getStringData("baccount","N");
        Boolean power = true;
        if("0".equals(usergrade)
                &&"N".equals(baccount)){
            Utils.showToast("您无查看报表的权限,请联系管理员开通");
            power = false;
        }
        return power;
    }
}
