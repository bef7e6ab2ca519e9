/*
 * Cell for a locally stored image of type 4. bindData shows the delete button and loads the local
 * file path as given, with a placeholder drawable. A delete click hands the last bound ImageData
 * to the fragment's removeImage.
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
import com.renmetra.cwzx.util.ImageLoader;

public class FinancialImageReUploadILoacltem extends ItemBase<ImageData> {


    @BindView(R.id.financial_detail_image)
    ImageView financialDetailImage;
    @BindView(R.id.financial_detail_image_delete)
    ImageView financialDetailImageDelete;
    private ImageData imageData;
    private FinancialImagesFragment fragment;

    public FinancialImageReUploadILoacltem(FinancialImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_financial_detail_iamge_reupload_local;
    }

    @Override
    public void bindViews(View root) {
        ButterKnife.bind(this, root);
    }


    @Override
    public void bindData(ImageData model) {
        if (model != null) {
            imageData = model;
            // Any other type changes no view, so a reused cell keeps what it showed before.
            if (imageData.getImageType() == 4) {
                financialDetailImageDelete.setVisibility(View.VISIBLE);
                // There is no server-path fallback here: an empty local path leaves the image view
                // as it was.
                if (!TextUtils.isEmpty(imageData.getLocalPath())) {

                    ImageLoader.loadImage(imageData.getLocalPath(),
                            financialDetailImage, R.drawable.financial_item_financial,
                            R.drawable.financial_item_financial, 0);

                }


            }

        }

    }

    @OnClick(R.id.financial_detail_image_delete)
    public void onClickEvent(View view) {
        // Sends the model from the latest non-null bindData, or null if none has been bound yet.
        fragment.removeImage(imageData);
    }
}
