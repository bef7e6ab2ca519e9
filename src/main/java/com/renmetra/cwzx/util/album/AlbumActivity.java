/*
 * Reads the limit, mode and earlier paths from its intent, launches the system content picker for
 * images, then turns the returned URIs into local file paths. The result list always starts with
 * the earlier selection and never grows past the limit. A cancelled or failed pick ends with
 * RESULT_CANCELED and no data, so the caller keeps its own earlier list.
 */
package com.renmetra.cwzx.util.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Window-less step between {@link AlbumPicker} and the system picture picker: it copies the
 * picked pictures into the app cache and answers with their paths.
 */
public class AlbumActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    /**
     * Always at least 1, even when the extra is missing or zero.
     */
    private int maxCount;
    /**
     * Paths chosen before this visit; an empty list when the extra is absent.
     */
    private ArrayList<String> selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(AlbumPicker.EXTRA_MAX_COUNT, 1));
        int mode = getIntent().getIntExtra(AlbumPicker.EXTRA_MODE, AlbumPicker.MODE_SINGLE);
        selected = getIntent().getStringArrayListExtra(AlbumPicker.EXTRA_DEFAULT_LIST);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        // Runs only on first creation. After recreation the pending picker result is still
        // delivered, so launching again would open a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            // Allows multiple selection only when more than one slot remains: with limit 9, 7
            // already chosen allows several picks, while 8 chosen allows one.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode == AlbumPicker.MODE_MULTI && maxCount - selected.size() > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, a back press or an unexpected request code all end here.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // Multi-select results arrive as ClipData, while a single pick may come only through
        // getData, so both are read.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> result = new ArrayList<>(selected);
        for (Uri uri : uris) {
            // Stops at the limit: with limit 9, 7 chosen and 5 picked, only the first 2 are
            // copied.
            if (result.size() >= maxCount) {
                break;
            }
            String path = copyToCache(uri);
            // A picture that can't be copied is skipped and doesn't use up a slot.
            if (path != null) {
                result.add(path);
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(AlbumPicker.EXTRA_RESULT, result));
        finish();
    }

    /** A local copy of the picture, or null when it can't be read. */
    private String copyToCache(Uri uri) {
        // A file URI already points at local storage, so its path is used without copying.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "album");
        dir.mkdirs();
        // The time plus the URI's hash keeps names apart when several pictures are copied in the
        // same millisecond.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // try-with-resources closes both streams before the caller gets the path.
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
