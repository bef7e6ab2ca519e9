/*
 * Binds one row of the upload list from a HashMap: the "urls" value holds image paths joined by
 * "#", and the "paymethod" value is shown as the description. fillView splits the paths, blanks
 * the slots past the path count, then loads up to seven ImageViews and links each one to the
 * full-screen viewer. The row's joined string and position are kept in fields. The edit, delete
 * and viewer click handlers read those fields when tapped, so they act on the row's latest bind.
 */
package com.renmetra.cwzx.holder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.ui.upload.UploadFile_Activity;
import com.renmetra.cwzx.ui.zooz.TouchImageActivity;
import com.renmetra.cwzx.utils.DZFBitmapUtils;
import com.renmetra.cwzx.utils.DateFormatUtils;
import com.renmetra.cwzx.utils.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UploadFileHolder extends BaseHolder<HashMap<String, String>> {
    private ImageView item_uploadfile_img0, item_uploadfile_img1, item_uploadfile_img2, item_uploadfile_img3, item_uploadfile_img4, item_uploadfile_img5, item_uploadfile_img6;
    private TextView item_uploadfile_editpictures, item_upload_delete, item_uploadfile_dsc, item_uploadfile_time, item_uploadfile_zs;
    private UploadFile_Activity activity;
    private List list;
    private String data;
    private int position;

    public UploadFileHolder(UploadFile_Activity uploadFile_activity) {
        this.list = list;
        this.activity = uploadFile_activity;
    }

    @Override
    public void fillView() {

        HashMap<String, String> alldata = getData();
        String dec = alldata.get("paymethod");
        data = alldata.get("urls");
        position = getPosition();

        // Java's split drops trailing empty pieces, so "a#b#" and "a#b" both give two paths; that
        // count drives the blanking, the count label and the loop below.
        String[] distributedPrivilege = data.split("#");
        item_uploadfile_zs.setText(distributedPrivilege.length + "张");
        // Each branch blanks every slot from the path count up to slot 6. For example, two paths
        // clear slots 2 to 6. A count of seven or more matches no branch, because the loop refills
        // all seven slots.
        if (distributedPrivilege.length == 1) {
            DestroyImageViewBitmap(item_uploadfile_img1);
            DestroyImageViewBitmap(item_uploadfile_img2);
            DestroyImageViewBitmap(item_uploadfile_img3);
            DestroyImageViewBitmap(item_uploadfile_img4);
            DestroyImageViewBitmap(item_uploadfile_img5);
            DestroyImageViewBitmap(item_uploadfile_img6);
        } else if (distributedPrivilege.length == 2) {
            DestroyImageViewBitmap(item_uploadfile_img2);
            DestroyImageViewBitmap(item_uploadfile_img3);
            DestroyImageViewBitmap(item_uploadfile_img4);
            DestroyImageViewBitmap(item_uploadfile_img5);
            DestroyImageViewBitmap(item_uploadfile_img6);
        } else if (distributedPrivilege.length == 3) {
            DestroyImageViewBitmap(item_uploadfile_img3);
            DestroyImageViewBitmap(item_uploadfile_img4);
            DestroyImageViewBitmap(item_uploadfile_img5);
            DestroyImageViewBitmap(item_uploadfile_img6);
        } else if (distributedPrivilege.length == 4) {
            DestroyImageViewBitmap(item_uploadfile_img4);
            DestroyImageViewBitmap(item_uploadfile_img5);
            DestroyImageViewBitmap(item_uploadfile_img6);
        } else if (distributedPrivilege.length == 5) {
            DestroyImageViewBitmap(item_uploadfile_img5);
            DestroyImageViewBitmap(item_uploadfile_img6);
        } else if (distributedPrivilege.length == 6) {
            DestroyImageViewBitmap(item_uploadfile_img6);
        }

        // 填充数据
        String format4 = DateFormatUtils.format4.format(new Date());
        // Shows the current time at bind, formatted by DateFormatUtils.format4, not a time taken
        // from the row's data.
        item_uploadfile_time.setText(format4);

        // Each slot's test matches only when i equals that slot's digit. So each pass with i up to
        // 6 fills exactly one slot, and passes with i of 7 or more fill none.
        for (int i = 0, length = distributedPrivilege.length; i < length; i++) {
            if ("item_uploadfile_img0".equals("item_uploadfile_img" + i)) {
                item_uploadfile_img0.setVisibility(View.VISIBLE);
                showPicture(distributedPrivilege, item_uploadfile_img0, i);
                initBigPictureListener(item_uploadfile_img0,0);
            }
            if ("item_uploadfile_img1".equals("item_uploadfile_img" + i)) {
                item_uploadfile_img1.setVisibility(View.VISIBLE);
                showPicture(distributedPrivilege, item_uploadfile_img1, i);
                initBigPictureListener(item_uploadfile_img1,i);
            }
            if ("item_uploadfile_img2".equals("item_uploadfile_img" + i)) {
                item_uploadfile_img2.setVisibility(View.VISIBLE);
                showPicture(distributedPrivilege, item_uploadfile_img2, i);
                initBigPictureListener(item_uploadfile_img2,i);
            }
            if ("item_uploadfile_img3".equals("item_uploadfile_img" + i)) {
                item_uploadfile_img3.setVisibility(View.VISIBLE);
                showPicture(distributedPrivilege, item_uploadfile_img3, i);
                initBigPictureListener(item_uploadfile_img3,i);
            }
            if ("item_uploadfile_img4".equals("item_uploadfile_img" + i)) {
                item_uploadfile_img4.setVisibility(View.VISIBLE);
                showPicture(distributedPrivilege, item_uploadfile_img4, i);
                initBigPictureListener(item_uploadfile_img4,i);
            }
            if ("item_uploadfile_img5".equals("item_uploadfile_img" + i)) {
                item_uploadfile_img5.setVisibility(View.VISIBLE);
                showPicture(distributedPrivilege, item_uploadfile_img5, i);
                initBigPictureListener(item_uploadfile_img5,i);
            }
            // Slot 6 loads its path when there are exactly seven paths; with more it shows
            // has_more_d and stays enabled, and a tap opens the viewer at picture 6.
            if ("item_uploadfile_img6".equals("item_uploadfile_img" + i)) {
                item_uploadfile_img6.setVisibility(View.VISIBLE);
                initBigPictureListener(item_uploadfile_img6,i);
                // With nine paths, i is 6 here and the last index is 8, so the placeholder tile is
                // shown instead of a picture.
                if(i==distributedPrivilege.length-1){
                    showPicture(distributedPrivilege, item_uploadfile_img6, i);
                } else {
                    item_uploadfile_img6.setImageResource(R.drawable.has_more_d);
                    item_uploadfile_img6.setEnabled(true);
                }
            }
        }
        item_uploadfile_dsc.setText(dec);
        // Listeners are replaced on every bind. The position and data fields are read at tap time,
        // not when the listener is set.
        item_uploadfile_editpictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterEditPicture();
            }
        });
        item_upload_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion goes to the activity, keyed only by this row's position.
                activity.imagesDelete(position);
            }
        });

    }

    @Override
    public View initView() {
        // Caches every slot and text view in fields, so fillView can set them on each bind without
        // lookups.
        View uploadfile = Utils.inflate(R.layout.item_uploadfile);
        item_uploadfile_img0 = (ImageView) uploadfile.findViewById(R.id.item_uploadfile_img0);
        item_uploadfile_img1 = (ImageView) uploadfile.findViewById(R.id.item_uploadfile_img1);
        item_uploadfile_img2 = (ImageView) uploadfile.findViewById(R.id.item_uploadfile_img2);
        item_uploadfile_img3 = (ImageView) uploadfile.findViewById(R.id.item_uploadfile_img3);
        item_uploadfile_img4 = (ImageView) uploadfile.findViewById(R.id.item_uploadfile_img4);
        item_uploadfile_img5 = (ImageView) uploadfile.findViewById(R.id.item_uploadfile_img5);
        item_uploadfile_img6 = (ImageView) uploadfile.findViewById(R.id.item_uploadfile_img6);
        item_uploadfile_editpictures = (TextView) uploadfile.findViewById(R.id.item_uploadfile_editpictures);
        item_upload_delete = (TextView) uploadfile.findViewById(R.id.item_upload_delete);
        item_uploadfile_dsc = (TextView) uploadfile.findViewById(R.id.item_uploadfile_dsc);
        item_uploadfile_time = (TextView) uploadfile.findViewById(R.id.item_uploadfile_time);
        item_uploadfile_zs = (TextView) uploadfile.findViewById(R.id.item_uploadfile_zs);
        return uploadfile;
    }

    /**
     * Loads split[i] at the size from activity.getPoint(2). It then re-enables the slot, undoing a
     * disable left by DestroyImageViewBitmap on an earlier bind.
     */
    private void showPicture(String[] split, ImageView image, int i) {
        DZFBitmapUtils.setImagePicture(split[i], activity.getPoint(2), image);
        image.setEnabled(true);
    }

    /**
     * Clears the drawable and disables the slot, so an unused slot shows nothing and ignores taps;
     * its visibility is left unchanged.
     */
    public void DestroyImageViewBitmap(ImageView imageView) {
        imageView.setImageDrawable(null);
        imageView.setEnabled(false);
    }


    /**
     * Hands the row position and the whole "#"-joined path string to the activity.
     */
    protected void enterEditPicture() {
        activity.forPicture(position, data);
    }

    /**
     * pos is fixed per slot when the listener is made, while data and position are read at tap
     * time. The viewer receives the joined paths, the tapped index, the row position and a flag
     * marking this screen as caller. Its result returns to the activity under request code 108.
     */
    private void initBigPictureListener(ImageView item_img, final int pos) {
        item_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, TouchImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("urls", data);
                bundle.putInt("picture_position", pos);
                bundle.putInt("item_position", position);
                bundle.putBoolean("fromuploadfile", true);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 108);
            }
        });
    }
}
