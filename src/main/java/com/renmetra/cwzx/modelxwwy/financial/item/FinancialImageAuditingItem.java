/*
 * Read-only cell for an image under audit. bindData draws only models of image type 2: it loads
 * the server image path through ImageUrlBuilder with a placeholder drawable and shows the error
 * label when the image state is exactly "Y". The fragment passed to the constructor is kept in a
 * field.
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

public class FinancialImageAuditingItem extends ItemBase<ImageData> {

    @BindView(R.id.financial_detail_image)
    ImageView financialDetailImage;
    @BindView(R.id.financial_detail_image_delete)
    ImageView financialDetailImageDelete;
    @BindView(R.id.financial_detail_image_error_iv)
    TextView financialDetailImageErrorIv;
    private ImageData imageData;
    private FinancialImagesFragment fragment;

    public FinancialImageAuditingItem(FinancialImagesFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_financial_detail_iamge_auditing;
    }

    @Override
    public void bindViews(View root) {
        ButterKnife.bind(this, root);
    }


    @Override
    public void bindData(ImageData model) {
        if (model != null) {
            // The model is stored even when its type is not 2; such models change no view, so a
            // reused cell keeps its earlier image and label.
            imageData = model;

            if (imageData.getImageType() == 2) {
                // Only the server path is used here; an empty one still goes to getImageUrl as "",
                // and the local path is never read.
                String path = "";
                if (!TextUtils.isEmpty(imageData.getImagePath())) {
                    path = imageData.getImagePath();
                }
                ImageLoader.loadImage(ImageUrlBuilder.getImageUrl(path),
                        financialDetailImage, R.drawable.financial_item_financial,
                        R.drawable.financial_item_financial, 0);
                // Exact "Y" shows the label; null, "N" or any other value hides it, and calling
                // equals on the literal avoids a null dereference.
                if ("Y".equals(model.getImageState())) {
                    financialDetailImageErrorIv.setVisibility(View.VISIBLE);
                } else {
                    financialDetailImageErrorIv.setVisibility(View.GONE);
                }


            }

        }

    }

}
