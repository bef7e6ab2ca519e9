package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The stand-in server's data: starts from {@code seed.json} (beside this class) and changes as the
 * app's calls change it. Each area keeps its own top-level key.
 */
public class Store {
    public final JSONObject data;

    Store(JSONObject data) {
        this.data = data;
    }

    public static Store seeded() throws IOException, JSONException {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            return new Store(new JSONObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8)));
        }
    }

    /** Adds the top-level keys of another seed file beside this class (an area's own data). */
    public void merge(String resource) throws IOException, JSONException {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            JSONObject more = new JSONObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8));
            java.util.Iterator<String> keys = more.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                data.put(key, more.get(key));
            }
        }
    }

    public JSONArray array(String key) throws JSONException {
        if (!data.has(key)) {
            data.put(key, new JSONArray());
        }
        return data.getJSONArray(key);
    }

    /** The first object of the array {@code key} whose {@code field} equals {@code value}, or null. */
    public JSONObject find(String key, String field, String value) throws JSONException {
        JSONArray items = array(key);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (value.equals(item.optString(field))) {
                return item;
            }
        }
        return null;
    }
}
