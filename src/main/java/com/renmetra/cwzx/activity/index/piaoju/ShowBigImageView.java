/*
 * Shows one image full screen. onCreate inflates the layout, binds the ImageView and reads the URL
 * from the "imageurl" intent extra. Picasso then loads that URL into the view, or shows the
 * upload_history_zwf drawable if loading fails.
 */
package com.renmetra.cwzx.activity.index.piaoju;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.squareup.picasso.Picasso;

public class ShowBigImageView extends SuperActivity {
    @BindView(R.id.upload_showbig_image_iv)
    ImageView bigImageView;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showbig_image);
        // Binding must come after setContentView, because the views it looks up by id exist only
        // once the layout is inflated.
        ButterKnife.bind(this);
        imageUrl = getIntent().getStringExtra("imageurl");
        Picasso.with(this).load(imageUrl).error(R.drawable.upload_history_zwf).into(bigImageView);
    }

    @Override
    public void back(View v) {
        super.back(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageUrl = null;
    }
}
