/*
 * Shows a bottom sheet with WeChat, QQ and cancel choices; a choice builds an ACTION_SEND intent
 * aimed at that app's package. type is fixed at construction and picks the payload. With type 3
 * and an image set, the bitmap is saved to the media store and sent as a stream. Otherwise text is
 * sent: the invite text for type 1, the app text for any other type. setShareImage must be called
 * before the tap for an image to go out.
 */
package com.renmetra.cwzx.activity.mine.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares to WeChat or QQ through the system share sheet of that app: type 1 invites a member to
 * the company, type 2 recommends the app, type 3 sends the image given by setShareImage.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * The intent is pinned to one of these packages, so only that app can receive it and no
     * chooser appears.
     */
    private static final String PACKAGE_WEIXIN = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";

    private final Activity activity;
    private final int type;
    private Bitmap shareImage;

    public ShareDialog(Activity activity, int type) {
        super(activity);
        this.activity = activity;
        this.type = type;
        // Must come before setContentView, since requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.index_dialog_share, null);
        view.findViewById(R.id.shareWeixinTv).setOnClickListener(this);
        view.findViewById(R.id.shareQqTv).setOnClickListener(this);
        view.findViewById(R.id.shareCancelTv).setOnClickListener(this);
        setContentView(view);
        // Bottom gravity with full width and wrapped height makes the dialog sit along the lower
        // edge of the screen.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setShareImage(Bitmap shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes on every button; cancel matches neither id and shares nothing.
        dismiss();
        if (v.getId() == R.id.shareWeixinTv) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (v.getId() == R.id.shareQqTv) {
            share(SHARE_MEDIA.QQ);
        }
    }

    public void share(SHARE_MEDIA media) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(media == SHARE_MEDIA.QQ ? PACKAGE_QQ : PACKAGE_WEIXIN);
        // Type 3 without an image falls to the text branch and sends the app text, because type is
        // not 1.
        if (type == 3 && shareImage != null) {
            // insertImage writes the bitmap into the shared image store and returns its content
            // URI as a string, or null when the write fails.
            String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), shareImage,
                    activity.getString(R.string.index_share_image_title), null);
            if (url == null) {
                ToastUtils.show(activity, activity.getString(R.string.index_share_failed));
                return;
            }
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(type == 1
                    ? R.string.index_share_invite_text : R.string.index_share_app_text));
        }
        // If the target app is not installed, startActivity throws ActivityNotFoundException; it
        // is caught and shown as a toast naming the missing app.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, activity.getString(media == SHARE_MEDIA.QQ
                    ? R.string.index_share_no_qq : R.string.index_share_no_weixin));
        }
    }
}
