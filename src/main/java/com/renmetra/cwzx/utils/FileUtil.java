/*
 * A null path returns false; any other path gets its work and result from ZipUtils.deleteDir.
 */
package com.renmetra.cwzx.utils;

import java.io.File;

/** File helpers of the old screens. */
public class FileUtil {

    /** Deletes the file or folder at the path, with what it holds. */
    public static boolean deleteDir(String path) {
        return path != null && ZipUtils.deleteDir(new File(path));
    }
}
