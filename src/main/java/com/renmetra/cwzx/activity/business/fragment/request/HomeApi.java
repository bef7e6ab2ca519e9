/*
 * One action serves all home requests; the operate parameter tells them apart.
 */
package com.renmetra.cwzx.activity.business.fragment.request;

/**
 * The backend action of the home pages' calls; each call has its own operate.
 */
public class HomeApi {
    public static final String ACTION = "homesvlt!doHome.action";
}
