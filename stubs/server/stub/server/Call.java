package stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** One request to the stand-in server: its path, its parameters and the server's data. */
public class Call {
    public final String path;
    public final Map<String, String> params;
    public final Store store;

    Call(String path, Map<String, String> params, Store store) {
        this.path = path;
        this.params = params;
        this.store = store;
    }

    /** The parameter, or "" when it is absent. */
    public String param(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    /** {@code {"rescode":"0","resmsg":payload}} */
    public static JSONObject ok(Object payload) {
        return envelope("0", payload);
    }

    /** {@code {"rescode":"1","resmsg":message}} */
    public static JSONObject fail(String message) {
        return envelope("1", message);
    }

    static JSONObject envelope(String code, Object payload) {
        try {
            return new JSONObject().put("rescode", code).put("resmsg", payload);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
