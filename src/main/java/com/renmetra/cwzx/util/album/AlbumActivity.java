package com.renmetra.cwzx.util.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Window-less step between {@link AlbumPicker} and the system picture picker: it copies the
 * picked pictures into the app cache and answers with their paths. With the camera flag, the
 * picker also offers the camera, whose photo is answered the same way.
 */
public class AlbumActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    private int maxCount;
    private ArrayList<String> selected;
    /** Where the camera writes its photo, or null without the camera flag. */
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(AlbumPicker.EXTRA_MAX_COUNT, 1));
        int mode = getIntent().getIntExtra(AlbumPicker.EXTRA_MODE, AlbumPicker.MODE_SINGLE);
        selected = getIntent().getStringArrayListExtra(AlbumPicker.EXTRA_DEFAULT_LIST);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode == AlbumPicker.MODE_MULTI && maxCount - selected.size() > 1);
            if (getIntent().getBooleanExtra(AlbumPicker.EXTRA_SHOW_CAMERA, false)) {
                photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                pick = Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
            startActivityForResult(pick, REQUEST_PICK);
        } else {
            photoUri = savedInstanceState.getParcelable("photo_uri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photo_uri", photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || (data == null && photoUri == null)) {
            deletePhoto(null);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (photoUri != null) {
            // The camera writes to photoUri and may answer with no intent or an empty one.
            uris.add(photoUri);
        }
        deletePhoto(uris);
        ArrayList<String> result = new ArrayList<>(selected);
        for (Uri uri : uris) {
            if (result.size() >= maxCount) {
                break;
            }
            String path = copyToCache(uri);
            if (path != null) {
                result.add(path);
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(AlbumPicker.EXTRA_RESULT, result));
        finish();
    }

    /** Drops the camera's empty entry when no photo was taken into it. */
    private void deletePhoto(ArrayList<Uri> used) {
        if (photoUri != null && (used == null || !used.contains(photoUri))) {
            getContentResolver().delete(photoUri, null, null);
        }
    }

    /** A local copy of the picture, or null when it can't be read. */
    private String copyToCache(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "album");
        dir.mkdirs();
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
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
