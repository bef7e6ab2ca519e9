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

    private final java.util.List<String> merged = new java.util.ArrayList<>();

    public static Store seeded() throws IOException, JSONException {
        return new Store(read("seed.json"));
    }

    private static JSONObject read(String resource) throws IOException, JSONException {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            return new JSONObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8));
        }
    }

    /** Goes back to the seed data, that of seed.json and of the areas' own seed files. */
    public synchronized void reset() throws IOException, JSONException {
        java.util.List<String> names = new java.util.ArrayList<>();
        java.util.Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            names.add(keys.next());
        }
        for (String name : names) {
            data.remove(name);
        }
        JSONObject seed = read("seed.json");
        java.util.Iterator<String> seedKeys = seed.keys();
        while (seedKeys.hasNext()) {
            String key = seedKeys.next();
            data.put(key, seed.get(key));
        }
        java.util.List<String> areas = new java.util.ArrayList<>(merged);
        merged.clear();
        for (String resource : areas) {
            merge(resource);
        }
    }

    /** Adds the top-level keys of another seed file beside this class (an area's own data). */
    public void merge(String resource) throws IOException, JSONException {
        merged.add(resource);
        {
            JSONObject more = read(resource);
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

    /** Takes {@code item} itself out of the array {@code key}. */
    public void remove(String key, JSONObject item) throws JSONException {
        JSONArray items = array(key);
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i) == item) {
                items.remove(i);
                return;
            }
        }
    }
}
