/*
 * Backs a picture grid: the caller's path list is shown as cells with a delete button, plus one
 * extra last cell showing the add picture. The adapter holds the caller's list itself, so a delete
 * here changes that list, then refreshes the grid and calls the listener. A picture is marked
 * returned only when it is among the remote paths and reUploadPj lists it with the returned state.
 */
package com.renmetra.cwzx.activity.index.piaoju.upload.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.piaoju.dao.ReUploadPJ;
import com.renmetra.cwzx.activity.index.piaoju.upload.PjUploadUtils;

import java.util.List;
import java.util.Map;

/**
 * The bill's pictures, each with a delete button, followed by one cell that adds pictures.
 * Pictures come from the device (paths) or from the server (URLs, see setRemotePaths); in the
 * re-upload case the returned ones are marked.
 */
public class PjPhotoAdapter extends BaseAdapter {

    /**
     * Called after a delete button removed a picture and the grid was refreshed; the argument is
     * the removed path.
     */
    public interface OnPhotoChangeListener {
        /** The last picture was deleted. */
        void onPhotoRemoved(String imgPath);

        /** A picture was deleted and others remain. */
        void onPhotoAdded(String imgPath);
    }

    private final Context context;
    private final List<String> paths;
    /**
     * Full URLs of server pictures; only these can be marked returned.
     */
    private List<String> remotePaths;
    private ReUploadPJ reUploadPj;
    private OnPhotoChangeListener listener;

    public PjPhotoAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setRemotePaths(List<String> remotePaths) {
        this.remotePaths = remotePaths;
    }

    public void setReUploadPj(ReUploadPJ reUploadPj) {
        this.reUploadPj = reUploadPj;
    }

    public void setOnPhotoChangeListener(OnPhotoChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One more than the pictures for the add cell, so an empty list still shows one cell.
        return paths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item and yields null.
        return position < paths.size() ? paths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.index_item_pj_photo, parent, false);
        }
        ImageView photoIv = (ImageView) convertView.findViewById(R.id.pjPhotoIv);
        ImageView deleteIv = (ImageView) convertView.findViewById(R.id.pjPhotoDeleteIv);
        TextView stateTv = (TextView) convertView.findViewById(R.id.pjPhotoStateTv);
        // The add cell hides both overlays because convertView may come from a picture cell.
        if (position == paths.size()) {
            photoIv.setImageResource(R.drawable.index_pj_photo_add);
            deleteIv.setVisibility(View.GONE);
            stateTv.setVisibility(View.GONE);
            return convertView;
        }
        final String path = paths.get(position);
        Glide.with(context).load(path).centerCrop().placeholder(R.drawable.upload_history_zwf).into(photoIv);
        deleteIv.setVisibility(View.VISIBLE);
        // Both overlays are set on every bind so a recycled cell never keeps the last picture's
        // state.
        stateTv.setVisibility(isReturned(path) ? View.VISIBLE : View.GONE);
        // The listener captures the path rather than the position and is replaced on each bind;
        // paths.remove drops the first equal entry, so duplicate paths go one at a time.
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paths.remove(path);
                notifyDataSetChanged();
                if (listener == null) {
                    return;
                }
                // The callback depends on the list after removal: deleting the only picture gives
                // onPhotoRemoved.
                if (paths.isEmpty()) {
                    listener.onPhotoRemoved(path);
                } else {
                    listener.onPhotoAdded(path);
                }
            }
        });
        return convertView;
    }

    private boolean isReturned(String path) {
        if (reUploadPj == null || reUploadPj.imgLists == null || remotePaths == null || !remotePaths.contains(path)) {
            return false;
        }
        for (Map<String, String> image : reUploadPj.imgLists) {
            // The first image whose base URL plus imagePath equals the path decides; for example
            // imageState "1" marks it, and a path with no matching image is not marked.
            if (path.equals(AppConfig.IMG_BASE_URL + image.get("imagePath"))) {
                return PjUploadUtils.STATE_RETURNED.equals(image.get("imageState"));
            }
        }
        return false;
    }
}
