/*
 * Passes the file name to AssetsUtil.loadModelList to load an asset list. ModelNames.toKey returns
 * its argument unchanged, so a model's name is used directly as its key.
 */
package com.renmetra.cwzx.util;

import com.renmetra.cwzx.dao.model.ModelItemDao;
import com.renmetra.cwzx.util.assets.AssetsUtil;

import java.util.List;

/**
 * Reads a function-grid list from the assets.
 */
public class AssetHelper {

    public static List<ModelItemDao> loadModelItems(String fileName) {
        return AssetsUtil.loadModelList(fileName);
    }

    /** The module keys that the server's "modellist" names: the models' own names. */
    public static class ModelNames {
        public static String toKey(String name) {
            return name;
        }
    }
}
