/*
 * Editable grid cell for an image list. bindData branches on image type: type 0 shows the delete
 * button and loads the image, preferring the local file path over the server path turned into a
 * URL by ImageUrlBuilder. Type 1 loads a drawable resource and hides the delete button. A delete
 * click passes the last bound ImageData to the fragment's removeImage.
 */
package com.renmetra.cwzx.modelxwwy.financial.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.ItemBase;
import com.renmetra.cwzx.modelxwwy.financial.model.ImageData;
import com.renmetra.cwzx.modelxwwy.financial.ui.fragment.FinancialImagesFragment;
import com.renmetra.cwzx.network.http.core.ImageUrlBuilder;
import com.renmetra.cwzx.util.ImageLoader;

public class FinancialImageItem extends ItemBase<ImageData> {

    @BindView(R.id.financial_detail_image)
    ImageView financialDetailImage;
    @BindView(R.id.financial_detail_image_delete)
    ImageView financialDetailImageDelete;
    private ImageData imageData;
    private FinancialImagesFragment fragment;

    public FinancialImageItem(FinancialImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_grid;
    }

    @Override
    public void bindViews(View root) {
        ButterKnife.bind(this, root);
    }

    @Override
    public void bindData(ImageData model) {
        if (model != null) {
            imageData = model;
            // Types other than 0 and 1 fall through untouched, leaving the cell as previously
            // bound.
            switch (imageData.getImageType()) {

                case 0:
                    financialDetailImageDelete.setVisibility(View.VISIBLE);
                    // When both paths are set the local one wins: local "a.jpg" and server "b.jpg"
                    // load "a.jpg" directly, without ImageUrlBuilder.
                    if (!TextUtils.isEmpty(imageData.getLocalPath())) {
                        ImageLoader.loadImage(imageData.getLocalPath(),
                                financialDetailImage, R.drawable.financial_item_financial,
                                R.drawable.financial_item_financial, 0);

                    } else if (!TextUtils.isEmpty(imageData.getImagePath())) {
                        // If neither path is set nothing is loaded and a reused cell keeps its
                        // earlier picture.
                        ImageLoader.loadImage(ImageUrlBuilder.getImageUrl(imageData.getImagePath()),
                                financialDetailImage, R.drawable.financial_item_financial,
                                R.drawable.financial_item_financial, 0);
                    }
                    break;

                case 1:
                    // A resource id of 0 skips the load; the delete button is hidden either way.
                    if (model.getResourceId() != 0)
                        ImageLoader.loadResource(imageData.getResourceId(),
                                financialDetailImage);
                    financialDetailImageDelete.setVisibility(View.GONE);
                    break;
            }
        }

    }

    @OnClick(R.id.financial_detail_image_delete)
    public void onClickEvent(View view) {
        // Passes the model from the latest non-null bindData; before any such bind it passes null.
        fragment.removeImage(imageData);
    }
}
