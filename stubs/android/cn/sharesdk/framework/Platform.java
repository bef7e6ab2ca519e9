package cn.sharesdk.framework;

/** Stand-in for the share SDK's platform (no share service is reachable here). */
public class Platform {
}
