/*
 * Both sources are JSON arrays of ModelItemDao, decoded by one Gson parse that returns null for
 * missing, empty or malformed text. The saved home list sits under a per-user key in SpUtil's
 * session file, since that key isn't a device key. Asset reads fall back to an empty list, while
 * getModelList returns null so callers can tell that nothing was saved.
 */
package com.renmetra.cwzx.util.assets;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.dao.model.ModelItemDao;
import com.renmetra.cwzx.util.SpUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the function-grid lists: the bundled JSON files in assets and the list a user saved for
 * the home grid.
 */
public class AssetsUtil {

    /** Preference key prefix of a user's saved home list. */
    private static final String SAVED_MODELS_KEY = "home_models_";

    /** The home list the user saved, or null when none is saved. */
    public static List<ModelItemDao> getModelList(String userId) {
        // A user with id "42" is read from "home_models_42"; a malformed saved value also yields
        // null.
        return parse(SpUtil.getString(SAVED_MODELS_KEY + userId, null));
    }

    /** Keeps the user's chosen home list (read back by {@link #getModelList}). */
    public static void saveModels(String userId, List<ModelItemDao> models) {
        // Written synchronously. A null list is stored as the JSON text null, which parse turns
        // back into null.
        SpUtil.putString(SAVED_MODELS_KEY + userId, new Gson().toJson(models));
    }

    public static List<ModelItemDao> getAssetsModelList(String fileName) {
        return loadModelList(fileName);
    }

    /** The entries of an asset file; an unreadable file gives an empty list. */
    public static List<ModelItemDao> loadModelList(String fileName) {
        List<ModelItemDao> list = parse(readAsset(fileName));
        // A null from a missing asset or bad JSON becomes a new empty list.
        return list == null ? new ArrayList<ModelItemDao>() : list;
    }

    public static String readAsset(String fileName) {
        // try-with-resources closes the stream, and a missing file or a read error returns null.
        try (InputStream in = DZFApp.app.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8 whatever the device charset.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static List<ModelItemDao> parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds ModelItemDao
            // elements rather than plain maps.
            return new Gson().fromJson(json, new TypeToken<ArrayList<ModelItemDao>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
