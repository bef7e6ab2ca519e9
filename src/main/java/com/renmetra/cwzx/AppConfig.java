/*
 * Holds the backend hosts and URL prefixes that the rest of the code reads. Each is passed once
 * through resolve when the class loads, so a set dzf.server property redirects all of them at
 * once. The many image prefix names all refer to the one IMAGE_BASE_URL string. socketUrl builds
 * on resolve to turn an HTTP address into a WebSocket one.
 */
package com.renmetra.cwzx;

/**
 * Build-wide settings: the backend hosts and the URL prefixes of images and files.
 *
 * The system property {@code dzf.server} (for example {@code http://127.0.0.1:8080}) points every
 * backend host that the code names at that server, the addresses of pictures and pages made from
 * the hosts here included; unset, the hosts stay as written.
 */
public class AppConfig {

    public static final boolean DEBUG = true;

    /** The one setting that points the backend hosts at another server, or null. */
    public static final String SERVER = System.getProperty("dzf.server");

    /**
     * Not final, so it can be reassigned after load, while the constants below keep what resolve
     * gave them when the class loaded.
     */
    public static String baseUrl = resolve("https://appapi.example");
    public static final String IMAGE_BASE_URL = resolve("https://appapi.example/app/busiServlet!downLoadImage.action?filepath=");
    public static final String IMAGE_URL = IMAGE_BASE_URL;
    public static final String IMG_BASE_URL = IMAGE_BASE_URL;
    public static final String IMAGE_URL_PREFIX = IMAGE_BASE_URL;
    public static final String FILE_URL_PREFIX = IMAGE_BASE_URL;
    public static final String PHOTO_BASE_URL = IMAGE_BASE_URL;
    public static final String PHOTO_URL_PREFIX = IMAGE_BASE_URL;
    public static final String imageBaseUrl = IMAGE_BASE_URL;
    /** Where pictures saved by the app are kept. */
    public static final String IMAGE_DIR = android.os.Environment.getExternalStorageDirectory() + "/cwzx/image";
    /** Where photos taken by the app are kept. */
    public static final String photoDir = android.os.Environment.getExternalStorageDirectory() + "/cwzx/photo";
    public static final String GNJS_ONLINE_URL = resolve("https://appapi.example/app/function.html");

    /** Keys under which the finance overview keeps its last answer. */
    public static final String KEY_YYZZ_URL = "yyzzurl";
    public static final String KEY_ZQ_MSG = "zqmsg";
    public static final String MARQUEE_TEXTS_KEY = KEY_ZQ_MSG;

    /**
     * The opposite of DEBUG, so it returns false while DEBUG is true.
     */
    public static boolean isOnline() {
        return !DEBUG;
    }

    /** Puts the configured server in place of the scheme and host of {@code url}. */
    public static String resolve(String url) {
        if (SERVER == null || url == null || !url.startsWith("http")) {
            return url;
        }
        // end is the first slash after the host, so only the path and query are kept after SERVER;
        // a URL with no slash after its host becomes SERVER alone.
        int start = url.indexOf("://") + 3;
        int end = url.indexOf('/', start);
        return SERVER + (end < 0 ? "" : url.substring(end));
    }

    /**
     * The WebSocket address of {@code url}: the same host with the ws scheme; with the server
     * setting, that server's host on the port after its HTTP port.
     */
    public static String socketUrl(String url) {
        String resolved = resolve(url);
        // Without the setting, only the leading "http" is replaced, so http becomes ws and https
        // becomes wss.
        if (SERVER == null || resolved == null || !resolved.startsWith(SERVER)) {
            return resolved == null ? null : resolved.replaceFirst("^http", "ws");
        }
        java.net.URI server = java.net.URI.create(SERVER);
        // Uses the server's host with its port plus one, so a server on port 8080 gives 8081,
        // followed by the path that came after SERVER.
        return "ws://" + server.getHost() + ":" + (server.getPort() + 1) + resolved.substring(SERVER.length());
    }
}
