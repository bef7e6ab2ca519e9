/*
 * Builds the intent for AlbumActivity from a limit, a mode, a camera flag and an optional earlier
 * selection, then starts it for a result from an activity or a fragment. The entry points differ
 * only in caller type and request code. Callers must match the code in their own onActivityResult.
 * The activity forms use the given code, except openCamera and capture, which use 101. The
 * fragment forms use 101 and 102.
 */
package com.renmetra.cwzx.util.album;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Opens the album to pick pictures. The caller gets RESULT_OK with the local paths of all chosen
 * pictures (the already chosen ones first) under {@link #EXTRA_RESULT}.
 */
public class AlbumPicker {

    /**
     * The key of the ArrayList<String> of paths that AlbumActivity returns.
     */
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    /**
     * AlbumActivity raises values below 1 to 1.
     */
    public static final String EXTRA_MAX_COUNT = "max_select_count";
    /** 0 picks one picture, 1 several. */
    public static final String EXTRA_MODE = "select_count_mode";
    /**
     * Attached only when non-empty; AlbumActivity treats a missing list as empty.
     */
    public static final String EXTRA_DEFAULT_LIST = "default_list";

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    /** Picks from the album; the same as {@link #open(int, int, boolean, Activity, int)}. */
    public static void openAlbum(int maxCount, int mode, boolean showCamera, Activity activity, int requestCode) {
        open(maxCount, mode, showCamera, activity, requestCode);
    }

    /** Takes one photo; the result comes back with request code 101. */
    public static void openCamera(Activity activity) {
        open(1, MODE_SINGLE, true, activity, 101);
    }

    /** Picks from the album for a fragment; the result comes back to it with request code 102. */
    public static void openAlbum(Fragment fragment, boolean showCamera, int maxCount, int mode, ArrayList<String> selected) {
        // The intent is built from the fragment's host activity, so call this while the fragment
        // is attached.
        Intent intent = new Intent(fragment.getActivity(), AlbumActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_MODE, mode);
        if (selected != null && selected.size() > 0) {
            intent.putStringArrayListExtra(EXTRA_DEFAULT_LIST, selected);
        }
        // Started through the fragment, so the result reaches the fragment's own onActivityResult.
        fragment.startActivityForResult(intent, 102);
    }

    /** Takes one photo for a fragment; the result comes back to it with request code 101. */
    public static void openCamera(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), AlbumActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, true);
        // One picture in single mode, the same limits as openCamera(Activity).
        intent.putExtra(EXTRA_MAX_COUNT, 1);
        intent.putExtra(EXTRA_MODE, MODE_SINGLE);
        fragment.startActivityForResult(intent, 101);
    }

    /** Picks from the album; the same as {@link #open(int, int, boolean, Activity, int)}. */
    public static void pick(int maxCount, int mode, boolean showCamera, Activity activity, int requestCode) {
        open(maxCount, mode, showCamera, activity, requestCode);
    }

    /** Takes one photo; the same as {@link #openCamera(Activity)}. */
    public static void capture(Activity activity) {
        openCamera(activity);
    }

    public static void open(int maxCount, int mode, boolean showCamera, Activity activity, int requestCode) {
        // No earlier selection, so the result holds only newly picked paths.
        open(maxCount, mode, showCamera, activity, requestCode, null);
    }

    public static void open(int maxCount, int mode, boolean showCamera, Activity activity, int requestCode,
                            ArrayList<String> selected) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_MODE, mode);
        if (selected != null && selected.size() > 0) {
            intent.putStringArrayListExtra(EXTRA_DEFAULT_LIST, selected);
        }
        // The caller's requestCode comes back unchanged with the result.
        activity.startActivityForResult(intent, requestCode);
    }
}
