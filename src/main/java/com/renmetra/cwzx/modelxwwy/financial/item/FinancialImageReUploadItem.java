/*
 * Cell for an image of type 3 that can be replaced. bindData shows the delete button, shows the
 * error label when the image state is exactly "Y", and loads the image from the local path if set,
 * otherwise from the server path via ImageUrlBuilder. A delete click sends the last bound
 * ImageData to the fragment's removeImage.
 */
package com.renmetra.cwzx.modelxwwy.financial.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.ItemBase;
import com.renmetra.cwzx.modelxwwy.financial.model.ImageData;
import com.renmetra.cwzx.modelxwwy.financial.ui.fragment.FinancialImagesFragment;
import com.renmetra.cwzx.network.http.core.ImageUrlBuilder;
import com.renmetra.cwzx.util.ImageLoader;

public class FinancialImageReUploadItem extends ItemBase<ImageData> {

    @BindView(R.id.financial_detail_image)
    ImageView financialDetailImage;
    @BindView(R.id.financial_detail_image_delete)
    ImageView financialDetailImageDelete;
    @BindView(R.id.financial_detail_image_error_iv)
    TextView financialDetailImageErrorIv;
    private ImageData imageData;
    private FinancialImagesFragment fragment;

    public FinancialImageReUploadItem(FinancialImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_financial_detail_iamge_reupload;
    }

    @Override
    public void bindViews(View root) {
        ButterKnife.bind(this, root);
    }


    @Override
    public void bindData(ImageData model) {
        if (model != null) {
            imageData = model;
            // Other types leave every view unchanged, so a reused cell keeps its earlier image,
            // label and button state.
            if (imageData.getImageType() == 3) {
                financialDetailImageDelete.setVisibility(View.VISIBLE);
                // Only the exact string "Y" shows the label; null or any other value hides it.
                if ("Y".equals(model.getImageState())) {
                    financialDetailImageErrorIv.setVisibility(View.VISIBLE);
                } else {
                    financialDetailImageErrorIv.setVisibility(View.GONE);
                }
                // The local path takes priority: local "a.jpg" with server "b.jpg" loads "a.jpg"
                // as is.
                if (!TextUtils.isEmpty(imageData.getLocalPath())) {
                    ImageLoader.loadImage(imageData.getLocalPath(),
                            financialDetailImage, R.drawable.financial_item_financial,
                            R.drawable.financial_item_financial, 0);
                } else if (!TextUtils.isEmpty(imageData.getImagePath())) {
                    // Only reached when the local path is empty; if the server path is empty too,
                    // nothing is loaded.
                    ImageLoader.loadImage(ImageUrlBuilder.getImageUrl(imageData.getImagePath()),
                            financialDetailImage, R.drawable.financial_item_financial,
                            R.drawable.financial_item_financial, 0);
                }


            }

        }

    }

    @OnClick(R.id.financial_detail_image_delete)
    public void onClickEvent(View view) {
        // Removes whatever model the latest non-null bindData stored; with no bind yet it passes
        // null.
        fragment.removeImage(imageData);
    }
}
