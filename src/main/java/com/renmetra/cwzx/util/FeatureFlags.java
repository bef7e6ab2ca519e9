/*
 * Compile-time switches read through static getters; isEnabled returns SHARE, so turning SHARE off
 * also turns off everything gated on isEnabled.
 */
package com.renmetra.cwzx.util;

/**
 * Switches of optional features in this build.
 */
public class FeatureFlags {

    public static final boolean COMMON_PROBLEM = true;
    public static final boolean SHARE = true;

    public static boolean isCommonProblemEnabled() {
        return COMMON_PROBLEM;
    }

    public static boolean isShareEnabled() {
        return SHARE;
    }

    public static boolean isEnabled() {
        return SHARE;
    }
}
