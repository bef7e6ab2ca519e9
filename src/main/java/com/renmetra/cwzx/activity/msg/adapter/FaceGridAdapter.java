/*
 * Shows each name as a 32dp square image: the delete drawable when the name contains
 * emotion_del_normal, otherwise the bitmap read from face/ plus the name in the assets. Cells are
 * reused ImageViews, resized on every bind.
 */
package com.renmetra.cwzx.activity.msg.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.util.ResourceUtils;

import java.io.InputStream;
import java.util.List;

/** One page of faces: the pictures face/&lt;name&gt; of the assets, and the delete cell. */
public class FaceGridAdapter extends BaseAdapter {

    private final List<String> names;
    private final Context context;

    public FaceGridAdapter(List<String> names, Context context) {
        this.names = names;
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to ImageView, which holds because this method creates no other
        // kind of view.
        ImageView face = convertView == null ? new ImageView(context) : (ImageView) convertView;
        int size = ResourceUtils.dpToPx(32.0F);
        face.setLayoutParams(new android.widget.AbsListView.LayoutParams(size, size));
        String name = names.get(position);
        if (name.contains("emotion_del_normal")) {
            face.setImageResource(R.drawable.emotion_del_normal);
        } else {
            // try-with-resources closes the asset stream even when decoding fails; a missing file
            // is only printed.
            try (InputStream in = context.getAssets().open("face/" + name)) {
                face.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return face;
    }
}
