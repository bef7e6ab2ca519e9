/*
 * Shows a three-column grid of financial images in which each ImageData carries an int type from 0
 * to 4, and that type picks both the item holder and what a tap does. dispatchImages lays out the
 * list by the detailPower mode read from the host activity's intent: read-only (2), remote plus a
 * trailing add button (3 then 1), or plain (0). Gallery and camera picks come back through
 * onActivityResult. They are inserted as type-4 items before the last element and also gathered in
 * pickedPathList for submission. removeImage records each removed image's key so joinDeletedKeys
 * can report deletions as one comma-separated string.
 */
package com.renmetra.cwzx.modelxwwy.financial.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.piaoju.upload.LookPictureActivity;
import com.renmetra.cwzx.base.AbsBaseGridFragment;
import com.renmetra.cwzx.base.ItemBase;
import com.renmetra.cwzx.network.http.core.ImageUrlBuilder;
import com.renmetra.cwzx.modelxwwy.financial.item.FinancialImageAuditingItem;
import com.renmetra.cwzx.modelxwwy.financial.item.FinancialImageItem;
import com.renmetra.cwzx.modelxwwy.financial.item.FinancialImageReUploadILoacltem;
import com.renmetra.cwzx.modelxwwy.financial.item.FinancialImageReUploadItem;
import com.renmetra.cwzx.modelxwwy.financial.item.FinancialImageReadItem;
import com.renmetra.cwzx.modelxwwy.financial.model.ImageData;
import com.renmetra.cwzx.modelxwwy.financial.ui.PicturesActivity;
import com.renmetra.cwzx.util.album.AlbumPicker;
import com.renmetra.cwzx.view.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class FinancialImagesFragment extends AbsBaseGridFragment {

    /**
     * Holds only the most recent pick. It is reset before the gallery or camera opens and replaced
     * when a result arrives.
     */
    private ArrayList<String> pickedPaths = new ArrayList<>();
    /**
     * Gathers every pick across results and is never cleared here; getPickedPaths and
     * getPickedPathsForSubmit both return this same list.
     */
    private ArrayList<String> pickedPathList = new ArrayList<>();
    /**
     * Backs the grid. In mode 2 its last element is the add button, which addLocalPaths relies on.
     */
    private List<ImageData> images = new ArrayList<>();
    private List<String> deletedKeys = new ArrayList<>();
    /**
     * Mode taken from the activity intent: 1 read-only, 2 editable with an add button, anything
     * else plain.
     */
    private int detailPower = 0;

    /**
     * Returns the live backing list itself, so changes made through it affect the grid's data.
     */
    public List<ImageData> hasAdapter() {
        return images;
    }

    /**
     * Swaps the list reference without calling setItems, so the grid shows the change only after a
     * later setItems.
     */
    public void setImages(List<ImageData> images) {
        this.images = images;
    }

    public ArrayList<String> getPickedPaths() {
        return pickedPathList;
    }

    public void addPickedPaths(ArrayList<String> paths) {
        if (paths != null) {
            pickedPathList.addAll(paths);
        }
    }

    /**
     * The data intent is not read, and the fragment gets an empty argument bundle.
     */
    public static FinancialImagesFragment newInstance(Intent data) {
        FinancialImagesFragment fragment = new FinancialImagesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports the view type of a row as its image type, falling back to 0 (the read holder) when
     * the position is past the list.
     */
    @Override
    protected int showStateChild(int position) {
        int itemType = 0;
        if (images != null && images.size() > position) {
            itemType = images.get(position).getImageType();
        }
        return itemType;
    }

    public String joinDeletedKeys() {
        return TextUtils.join(",", deletedKeys);
    }

    public void addDeletedKey(String key) {
        deletedKeys.add(key);
    }

    /**
     * The argument is the view type from showStateChild, not a row index; types 0 to 4 map to
     * holders, and any other value gets the read holder.
     */
    @Override
    protected ItemBase createItemHolder(int position) {
        switch (position) {
            case 0://read
                return new FinancialImageReadItem(this);
            case 1:
                return new FinancialImageItem(this);
            case 2://review
                return new FinancialImageAuditingItem(this);
            case 3:
                return new FinancialImageReUploadItem(this);
            case 4:
                return new FinancialImageReUploadILoacltem(this);
        }

        return new FinancialImageReadItem(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getGridView().setNumColumns(3);
        getGridView().setBackgroundColor(getContext().getResources().getColor(R.color.transparency_white));
        // Reads the mode before any images arrive, so dispatchImages sees the right value.
        readDetailPower();
        setState(3);
    }

    private void readDetailPower() {
        // Falls back to 0, plain mode, when the extra is absent.
        this.detailPower = getActivity().getIntent().getIntExtra(
                "INTENT_PARAM_FINANCIAL_DETAIL_POWER", 0);
    }

    /**
     * Used in mode 2: the images are marked type 3 and appended to the current list, then the add
     * button goes last.
     */
    private void appendRemoteImages(List<ImageData> imageData) {
        if (imageData == null) {
            return;
        }

        for (int i = 0; i < imageData.size(); i++) {
            imageData.get(i).setImageType(3);
        }

        images.addAll(imageData);
        images.add(createAddButton());
        setItems(images);
    }

    /**
     * Type 1 marks the add tile. Every path-building method skips it, so it never reaches a viewer
     * or an upload.
     */
    public ImageData createAddButton() {
        ImageData add = new ImageData();
        add.setImageType(1);
        add.setResourceId(R.drawable.add_picture);
        return add;
    }

    /**
     * For example, with detailPower 2 and three images, the list becomes [3, 3, 3, add].
     */
    public void dispatchImages(List<ImageData> imageData) {
        if (imageData == null) {
            return;
        }
        switch (detailPower) {
            case 1:
                setReadOnlyImages(imageData);
                break;
            case 2:
                appendRemoteImages(imageData);
                break;
            default:
                setPlainImages(imageData);
                break;
        }
    }

    /**
     * Insertion at size - 1 keeps the add button last. For example, [r, r, add] plus two paths
     * gives [r, r, l, l, add]. An empty path list leaves the items unchanged but still refreshes.
     */
    public void addLocalPaths(List<String> imagePaths) {
        List<ImageData> localItems = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            ImageData localData = new ImageData();
            localData.setLocalPath(imagePaths.get(i));
            localData.setImageType(4);
            localItems.add(localData);
        }
        images.addAll(images.size() - 1, localItems);
        setItems(images);
    }

    /**
     * Retags the caller's objects as type 0 and copies them into a new list, so the caller's list
     * object isn't the one the grid holds.
     */
    public void setPlainImages(List<ImageData> imageData) {
        if (imageData == null) {
            return;
        }
        for (int i = 0; i < imageData.size(); i++) {
            imageData.get(i).setImageType(0);
        }
        this.images = new ArrayList<>();
        this.images.addAll(imageData);
        setItems(this.images);
    }

    /**
     * Same as setPlainImages but with type 2, which routes taps to PicturesActivity.
     */
    public void setReadOnlyImages(List<ImageData> imageData) {
        if (imageData == null) {
            return;
        }
        for (int i = 0; i < imageData.size(); i++) {
            imageData.get(i).setImageType(2);
        }
        this.images = new ArrayList<>();
        this.images.addAll(imageData);
        setItems(this.images);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Position indexes into images, and the viewers get that same index. getViewPaths and
        // getEncodedPaths line up with it because the add button, which they skip, is always last.
        if (images != null && images.size() > position) {
            switch (images.get(position).getImageType()) {
                case 2:
                    // The cast requires the parent to be a FinancialDetailFragment; without any
                    // parent, nothing opens.
                    FinancialDetailFragment parentFragment = (FinancialDetailFragment) getParentFragment();
                    if (parentFragment != null) {
                        PicturesActivity.start(getActivity(), getEncodedPaths(),
                                position, parentFragment.getDetailData());
                    }
                    break;
                case 0:
                    LookPictureActivity.start(getActivity(), getEncodedPaths(), position);
                    break;
                case 1:
                    showPhotoSheet();
                    break;
                case 3:
                    LookPictureActivity.start(getActivity(), getViewPaths(), position);
                    break;
                case 4:
                    LookPictureActivity.start(getActivity(), getViewPaths(), position);
                    break;
                default:
                    LookPictureActivity.start(getActivity(), getEncodedPaths(), position);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Both request codes read the same "select_result" list and
        // handle it identically.
        if (-1 == resultCode && null != data) {
            if (requestCode == 101) {
                ArrayList<String> picture = data.getStringArrayListExtra(
                        "select_result");
                pickedPaths = new ArrayList<>();
                pickedPaths.addAll(picture);
                // Also appended to the running list so the picks survive later results that
                // replace pickedPaths.
                addPickedPaths(picture);
            } else if (requestCode == 102) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                pickedPaths = new ArrayList<>();
                pickedPaths.addAll(paths);
                addPickedPaths(paths);
            }
        }
        // Runs for every result, including a cancel. It adds whatever pickedPaths holds, which the
        // gallery and camera entries empty before opening.
        addLocalPaths(pickedPaths);
    }

    /**
     * Description: 选择图片
     */
    private void showPhotoSheet() {
        new ActionSheetDialog(getContext())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("图库", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                pickedPaths = new ArrayList<>();
                                // The freshly emptied pickedPaths is handed to the album picker.
                                AlbumPicker.openAlbum(FinancialImagesFragment.this, true, 200, 1, pickedPaths);
                            }
                        })
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                pickedPaths = new ArrayList<>();
                                AlbumPicker.openCamera(FinancialImagesFragment.this);
                            }
                        }).show();
    }

    /**
     * Removes only the first equal element and stops at once, so the loop never goes on over the
     * list it has just changed.
     */
    public void removeImage(ImageData imageData) {
        for (ImageData image : images) {
            if (imageData.equals(image)) {
                this.images.remove(image);
                // Only non-empty keys are recorded, so joinDeletedKeys never gets blank entries.
                if (!TextUtils.isEmpty(imageData.getImageKey())) {
                    addDeletedKey(imageData.getImageKey());
                }
                break;
            }
        }
        // Refreshes even when no match was found.
        setItems(images);
    }

    /**
     * In mode 2 only the newly picked local paths are returned; the other modes return every
     * stored path except the add tile.
     */
    public ArrayList<String> getPathsForMode() {
        ArrayList<String> paths;
        switch (detailPower) {
            case 1:
                paths = getAllImagePaths();
                break;
            case 2:
                paths = getPickedPathsForSubmit();
                break;
            default:
                paths = getAllImagePaths();
                break;
        }
        return paths;
    }

    public ArrayList<String> getPickedPathsForSubmit() {
        return pickedPathList;
    }

    /**
     * Only type-0 images are collected, as their raw stored paths.
     */
    public ArrayList<String> getNetworkPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageData image : images) {
            if (image.getImageType() == 0) {
                paths.add(image.getImagePath());
            }
        }
        return paths;
    }

    private ArrayList<String> getAllImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageData image : images) {
            if (image.getImageType() != 1) {
                paths.add(image.getImagePath());
            }
        }
        return paths;
    }

    /**
     * Same filter as getAllImagePaths, but each path goes through ImageUrlBuilder for viewing.
     */
    private ArrayList<String> getEncodedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageData image : images) {
            if (image.getImageType() != 1) {
                paths.add(ImageUrlBuilder.buildUrl(image.getImagePath()));
            }
        }
        return paths;
    }

    /**
     * Remote type-3 images become built URLs and local type-4 images keep their file paths; every
     * other type is skipped.
     */
    public ArrayList<String> getViewPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageData image : images) {
            switch (image.getImageType()) {
                case 3:
                    paths.add(ImageUrlBuilder.buildUrl(image.getImagePath()));
                    break;
                case 4:
                    paths.add(image.getLocalPath());
                    break;
            }
        }
        return paths;
    }

    @Override
    protected int getViewTypeCount2() {
        // Covers image types 0 to 4, matching the cases in createItemHolder.
        return 5;
    }

    /**
     * Returns null because createItemHolder already falls back to the read holder for unknown
     * types.
     */
    @Override
    protected ItemBase createDefaultItemHolder() {
        return null;
    }
}
