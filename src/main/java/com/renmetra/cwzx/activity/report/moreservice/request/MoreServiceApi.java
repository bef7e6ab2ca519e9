/*
 * Holds the one action name that both service requests send, so they reach the same endpoint.
 */
package com.renmetra.cwzx.activity.report.moreservice.request;

/**
 * The backend action of the service catalogue; operate 1 lists the services, 2 gives one.
 */
public class MoreServiceApi {
    public static final String ACTION = "fwsvlt!doService.action";
}
