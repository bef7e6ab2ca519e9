/*
 * Read-only cell for an image of type 0. bindData picks one path, runs it through ImageUrlBuilder,
 * loads it with a placeholder drawable and shows the error label when the image state is exactly
 * "Y". The fragment reference is stored in a field. Models of other types change no view.
 */
package com.renmetra.cwzx.modelxwwy.financial.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.ItemBase;
import com.renmetra.cwzx.modelxwwy.financial.model.ImageData;
import com.renmetra.cwzx.modelxwwy.financial.ui.fragment.FinancialImagesFragment;
import com.renmetra.cwzx.network.http.core.ImageUrlBuilder;
import com.renmetra.cwzx.util.ImageLoader;

public class FinancialImageReadItem extends ItemBase<ImageData> {

    @BindView(R.id.financial_detail_image)
    ImageView financialDetailImage;
    @BindView(R.id.financial_detail_image_error_iv)
    TextView financialDetailImageErrorIv;
    private ImageData imageData;
    private FinancialImagesFragment fragment;

    public FinancialImageReadItem(FinancialImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_financial_detail_iamge_read;
    }

    @Override
    public void bindViews(View root) {
        ButterKnife.bind(this, root);
    }

    @Override
    public void bindData(ImageData model) {
        if (model != null) {
            imageData = model;
            if (imageData.getImageType() == 0) {
                // Starts empty, so with neither path set getImageUrl receives "".
                String path = "";
                if (!TextUtils.isEmpty(imageData.getLocalPath())) {
                    path = imageData.getLocalPath();
                }
                // The server path overrides the local one: local "a.jpg" and server "b.jpg" load
                // the URL built from "b.jpg"; local "a.jpg" alone loads the URL built from
                // "a.jpg".
                if (!TextUtils.isEmpty(imageData.getImagePath())) {
                    path = imageData.getImagePath();
                }
                ImageLoader.loadImage(ImageUrlBuilder.getImageUrl(path),
                        financialDetailImage, R.drawable.financial_item_financial,
                        R.drawable.financial_item_financial, 0);
                // Exact "Y" shows the label; null or anything else hides it.
                if ("Y".equals(model.getImageState())) {
                    financialDetailImageErrorIv.setVisibility(View.VISIBLE);
                } else {
                    financialDetailImageErrorIv.setVisibility(View.GONE);
                }


            }

        }

    }

}
