// Stand-in for the AgentWeb 4.x SDK (com.just.agentweb).
package com.just.agentweb;

public interface PermissionInterceptor {
    /** True stops the SDK from asking for the permissions a page wants. */
    boolean intercept(String url, String[] permissions, String action);
}
