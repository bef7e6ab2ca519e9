/*
 * Lets the user assemble a set of picture paths together with a payment method, memo and amount,
 * and then pass them on. The paths live in an ArrayAdapter shown by a DraggableGridViewPager. The
 * last item is normally the "addbtn" sentinel, which is drawn as an add button, so every loop that
 * collects paths stops one short of the end to skip it. Before the album, camera or full-screen
 * viewer starts, the sentinel is removed, and onActivityResult appends it again after merging the
 * result. Save either starts UploadFile_Activity (in "camera" mode) or returns the fields to the
 * caller with result code 106.
 */
package com.renmetra.cwzx.ui.upload;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.ui.UploadHistoryActivity;
import com.renmetra.cwzx.ui.album.AlbumUtils;
import com.renmetra.cwzx.activity.index.camera.Camera_Activity;
import com.renmetra.cwzx.ui.zooz.TouchImageActivity;
import com.renmetra.cwzx.utils.NativeImageLoader;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.StringUtils;
import com.renmetra.cwzx.utils.Utils;
import com.renmetra.cwzx.utils.UtilsGetDefultAddImage;
import com.renmetra.cwzx.utils.showBottonDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Edit_Picture_Activity extends BaseActivity {

     private static final String TAG = "DraggableGridViewPagerTestActivity";

     private DraggableGridViewPager mDraggableGridViewPager;
     /**
      * Request code for the album picker. Its result carries the chosen paths under
      * "select_result".
      */
     private static final int REQUEST_IMAGE = 2;
     /**
      * Paths from the most recent album result. They are only read inside onActivityResult.
      */
     private ArrayList<String> mSelectPath;
     /**
      * Holds the picture paths in display order, with the "addbtn" sentinel at the end. It is
      * created by showPicture, so it is null until init() has run.
      */
     public ArrayAdapter<String> mAdapter;
     private SharedPreferences sharedPreferences;
     private TextView edit_picture_paymethodcontent;
     private TextView edit_picture_zycontent;
     private EditText edit_picture_je;
     private Button edit_picture_uploadpictures;
     private Button edit_picture_save;
     private LinearLayout edit_picture_paymethod;
     private LinearLayout edit_picture_zy;
     private TextView edit_picture_back;

     /**
      * Image shown on the add cell and used as a placeholder on every picture cell until its own
      * bitmap loads.
      */
     private Bitmap defaultBitmap;

     /**
      * Index of the entry being edited, taken from the "position" extra. It stays -1 when the
      * screen opens without "urls", and it is sent back unchanged with result 106.
      */
     private int position = -1;//修改图片位置
     /**
      * True when the screen was opened with a "camera" extra. It decides whether initData starts
      * the camera and whether save starts UploadFile_Activity or returns a result.
      */
     private boolean containsKey;

     /**
      * Page dots in page order, so index i is the dot for page i. It is rebuilt by initDot and is
      * empty when there are fewer than two pages.
      */
     private List<View> viewList = new ArrayList<>();
     private LinearLayout dots_ll;
     /**
      * When true, every picture cell shows its delete icon. A long press toggles it.
      */
     private Boolean isShowDelete=false;


     @Override
     protected void initView() {
          setContentView(R.layout.activity_edit_picture);
          sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
          edit_picture_je = (EditText) findViewById(R.id.edit_picture_je);

          dots_ll = (LinearLayout) findViewById(R.id.dots_ll);
          edit_picture_paymethodcontent = (TextView) findViewById(R.id.edit_picture_paymethodcontent);
          edit_picture_zycontent = (TextView) findViewById(R.id.edit_picture_zycontent);
          edit_picture_uploadpictures = (Button) findViewById(R.id.edit_picture_uploadpictures);
          edit_picture_paymethod = (LinearLayout) findViewById(R.id.edit_picture_paymethod);
          edit_picture_zy = (LinearLayout) findViewById(R.id.edit_picture_zy);
          edit_picture_back = (TextView) findViewById(R.id.edit_picture_back);
          edit_picture_save = (Button) findViewById(R.id.edit_picture_save);

          // The point is passed to the helper that builds the add-button image. The grid cells
          // call getPoint(3) instead when loading pictures.
          Point point = getPoint(4);

          defaultBitmap = UtilsGetDefultAddImage.getDefoultImg(point);

          // init() creates mAdapter, which initData and the click handlers use, so it has to run
          // before them.
          init();

     }

     @Override
     protected void initListener() {
          edit_picture_paymethod.setOnClickListener(this);
          edit_picture_zy.setOnClickListener(this);
          edit_picture_back.setOnClickListener(this);
          edit_picture_save.setOnClickListener(this);
          edit_picture_uploadpictures.setOnClickListener(this);

     }

     @Override
     protected void initData() {

          // Three ways to open this screen. With a "camera" extra, the camera opens at once. With
          // a non-empty "urls" extra, an existing entry is loaded for editing. Otherwise it starts
          // empty with just the add cell.
          Intent intent = getIntent();
          if (intent != null) {
               Bundle bundle = intent.getExtras();
               if (bundle != null) {
                    containsKey = bundle.containsKey("camera");
                    if (containsKey) {
                         takePictures();
                    } else {
                         if (!StringUtils.isEmpty(bundle.get("urls"))) {
                              position = bundle.getInt("position");
                              // Paths are stored joined by "#", each followed by one. For example,
                              // "a.jpg#b.jpg#" splits into two items, because split drops trailing
                              // empty strings.
                              String[] split = bundle.get("urls").toString().split("#");
                              for (int i = 0; i < split.length; i++) {
                                   mAdapter.add(split[i]);
                              }
                              edit_picture_paymethodcontent.setText(bundle.getString("paymethod"));
                              edit_picture_zycontent.setText(bundle.getString("zy"));
                              edit_picture_je.setText(bundle.getString("money"));
                         }
                    }
               }
          }
          // In camera mode the add cell is not added here. addPlusPicture appends it once the
          // camera result comes back.
          if (!containsKey) {
               mAdapter.add("addbtn");
          }
     }


     @Override
     protected void processClick(View v) {

          // This runs before every click. It removes grouping commas and reformats the amount with
          // grouping and at most six decimals, rounded down. For example, "1234.5678901" becomes
          // "1,234.56789".
          // Text that is no number yet, such as a lone ".", is left as it is.
          if (!StringUtils.isEmpty(edit_picture_je.getText())) {
               String s = edit_picture_je.getText().toString();
               try {
                    BigDecimal b = new BigDecimal(s.replaceAll(",", ""));
                    DecimalFormat df = new DecimalFormat("#,##0.######");
                    df.setRoundingMode(RoundingMode.FLOOR);
                    edit_picture_je.setText(df.format(b));
               } catch (NumberFormatException e) {
                    e.printStackTrace();
               }
          }
          // The amount has already been reformatted above, so every branch below reads the
          // normalised text.
          switch (v.getId()) {
               case R.id.edit_picture_back:
                    finish();
                    break;
               case R.id.edit_picture_paymethod:
                    ShowOption.showJSFS(this, edit_picture_paymethodcontent);
                    break;
               case R.id.edit_picture_zy:
                    ShowOption.showZY(this, edit_picture_zycontent);
                    break;
               case R.id.edit_picture_uploadpictures:
                    uploadPictures();
                    break;

               case R.id.edit_picture_save:
                    sendPictureMessage();
                    break;
               default:
                    break;
          }
     }

     /**
      * Checks the stored account flags before anything else. "isdemo" must be exactly "0", and a
      * missing value counts as not "0". The user is also refused when "usergrade" is "0" and
      * "bdata" is "N" at the same time. After that, a payment method and at least one picture are
      * required. The fields are wrapped in a one-element list under "msg", and the screen moves on
      * to UploadHistoryActivity and closes.
      */
     private void uploadPictures() {


          String isdemo = SharedPreferencesUitl.getStringData(
                  "isdemo", null);//是否是演示数据

          if (!"0".equals(isdemo)) {
               Utils.showToast("当前公司尚未签约代账机构,无法上传票据");
               return;
          }

          String usergrade = SharedPreferencesUitl.getStringData("usergrade", "0");
          String bdata = SharedPreferencesUitl.getStringData("bdata", "N");

          if ("0".equals(usergrade) && "N".equals(bdata)) {
               Utils.showToast("您无上传票据的权限,却能够联系管理员开通");
               return;
          }


          if (!StringUtils.isEmpty(edit_picture_paymethodcontent.getText())) {

               String mny = "";

               if (!StringUtils.isEmpty(edit_picture_je.getText())) {
                    mny = edit_picture_je.getText().toString();
               }

               String memo = "";

               if (!StringUtils.isEmpty(edit_picture_zycontent.getText())) {
                    memo = edit_picture_zycontent.getText().toString();
               }

               String method = edit_picture_paymethodcontent.getText().toString();

               ArrayList<Map<String, String>> pdata = new ArrayList<>();

               HashMap<String, String> hashMap = new HashMap<>();

               String allImageList = "";

               // The loop stops before the last item so the "addbtn" sentinel is left out. For
               // example, ["a.jpg", "b.jpg", "addbtn"] gives "a.jpg#b.jpg#". With only the add
               // cell present, the loop does not run and the empty check below stops the upload.
               for (int i = 0; i < mAdapter.getCount() - 1; i++) {
                    allImageList += mAdapter.getItem(i) + "#";
               }
               if (StringUtils.isEmpty(allImageList)) {
                    Utils.showToast("照片不能为空！");
                    return;
               }
               hashMap.put("urls", allImageList);
               hashMap.put("zy", memo);
               hashMap.put("money", mny);
               hashMap.put("paymethod", method);

               pdata.add(hashMap);

               Bundle bundle = new Bundle();

               bundle.putSerializable("msg", pdata);

               enterActivity(bundle, UploadHistoryActivity.class);

               finish();

          } else {
               Utils.showToast("结算方式不能为空！");
          }

     }

     /**
      * Validates the payment method first and the pictures second, so only the first missing field
      * is reported. Money and memo may be empty. The map under "uploadInfo" uses the same keys as
      * the "urls"/"money"/"paymethod"/"zy" extras that initData reads back.
      */
     private void sendPictureMessage() {

          HashMap<String, String> hashMap = new HashMap<>();

          String urls = "";

          for (int i = 0; i < mAdapter.getCount() - 1; i++) {
               urls += mAdapter.getItem(i) + "#";
          }
          if (StringUtils.isEmpty(edit_picture_paymethodcontent.getText())) {
               Utils.showToast("结算方式不能为空！");
               return;
          }
          if (StringUtils.isEmpty(urls)) {
               Utils.showToast("照片不能为空！");
               return;
          }

          String money = "";
          if (!StringUtils.isEmpty(edit_picture_je.getText())) {
               money = edit_picture_je.getText().toString();
          }
          String zy = "";
          if (!StringUtils.isEmpty(edit_picture_zycontent.getText())) {
               zy = edit_picture_zycontent.getText().toString();
          }
          String paymethod = edit_picture_paymethodcontent.getText().toString();
          hashMap.put("urls", urls);
          hashMap.put("money", money);
          hashMap.put("paymethod", paymethod);
          hashMap.put("zy", zy);
          // In camera mode the next screen is started and this one stays open. Otherwise the
          // edited data goes back to the caller as result 106, together with the edited index, and
          // this screen closes.
          if (containsKey) {
               Intent intent = new Intent(this, UploadFile_Activity.class);
               Bundle bundle = new Bundle();
               bundle.putSerializable("uploadInfo", hashMap);
               intent.putExtras(bundle);
               startActivity(intent);
          } else {
               Intent intent = new Intent();
               Bundle bundle = new Bundle();
               bundle.putSerializable("uploadInfo", hashMap);
               bundle.putInt("position", position);
               intent.putExtras(bundle);
               setResult(106, intent);
               finish();
          }


     }

     private void init() {
          mDraggableGridViewPager = (DraggableGridViewPager) findViewById(R.id.draggable_grid_view_pager);
          // showPicture must run before setAdapter, because it is what assigns mAdapter.
          showPicture();
          mDraggableGridViewPager.setAdapter(mAdapter);
          mDraggableGridViewPager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
               @Override
               public void onPageSelected(int position) {

               }

               // Highlights the dot whose index equals the current page and resets all the others.
               // When fewer than two pages exist, viewList is empty and nothing changes.
               @Override
               public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // 改变所有dot的状态
                    for (int i = 0; i < viewList.size(); i++) {
                         if (i == position) {
                              viewList.get(position).setBackgroundResource(
                                      R.drawable.dot_focus);
                         } else {
                              viewList.get(i).setBackgroundResource(
                                      R.drawable.dot_normal);
                         }
                    }
               }

               @Override
               public void onPageScrollStateChanged(int state) {
               }
          });

          mDraggableGridViewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The last cell is the add button, so tapping it opens the source chooser. Any
                    // other cell opens the full-screen viewer at that index.
                    if (position == mAdapter.getCount() - 1) {
                         showOptions();
                    } else {
                         LookBigPicture(position);
                    }
               }
          });
          mDraggableGridViewPager.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
               @Override
               public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Either branch redraws every cell, so getView can show or hide each delete
                    // icon according to the new flag.
                    if(!isShowDelete){
                         isShowDelete = true;
                         mAdapter.notifyDataSetChanged();
                    }else{
                         isShowDelete = false;
                         mAdapter.notifyDataSetChanged();
                    }

                    return true;
               }
          });

          // 设置回调监听
          mDraggableGridViewPager.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
               @Override
               public void onRearrange(int oldIndex, int newIndex) {

                    // A drop onto the last slot, or a drag of the add button itself, is ignored so
                    // that the add button keeps its place at the end.
                    if (mAdapter.getCount() - 1 != newIndex && mAdapter.getCount() - 1 != oldIndex) {
                         String item = mAdapter.getItem(oldIndex);
                         // Notification is turned off so that remove and insert do not each redraw
                         // the grid. The single notifyDataSetChanged below redraws once, and
                         // ArrayAdapter also resets the flag to true when it is called.
                         mAdapter.setNotifyOnChange(false);
                         mAdapter.remove(item);
                         mAdapter.insert(item, newIndex);
                    }
                    mAdapter.notifyDataSetChanged();
               }
          });
     }

     /**
      * The URLs are collected before the add cell is removed, although getCurrentUrls already
      * skips the last item. If the viewer returns result 109, onActivityResult replaces the whole
      * list with the "picturesData" string it sends back.
      */
     private void LookBigPicture(int position) {
          String urls = getCurrentUrls();
          Intent intent = new Intent(this, TouchImageActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("urls", urls);
          bundle.putInt("picture_position", position);
          bundle.putInt("item_position", -1);
          intent.putExtras(bundle);
          removePlusPicture();
          startActivityForResult(intent, 107);

     }


     private void showPicture() {
          // Passing 0 as the resource is fine because getView is overridden and inflates
          // draggable_grid_item itself. A fresh view is inflated on every call, and convertView is
          // not reused.
          mAdapter = new ArrayAdapter<String>(this, 0) {

               // Shared by all getView calls. setPictureView runs right after it is assigned, so
               // it always refers to the cell just inflated.
               ImageView grid_item;

               @Override
               public View getView(final int position, View convertView, ViewGroup parent) {

                    String fileUrl = getItem(position);  // 获取对应position的GridItem
                    convertView = getLayoutInflater().inflate(R.layout.draggable_grid_item, null);
                    grid_item = (ImageView) convertView.findViewById(R.id.grid_item);
                    // The path is used as the tag so the asynchronous loader callback can find
                    // this ImageView again with findViewWithTag. If the cell has been replaced by
                    // then, the lookup returns null and the late bitmap is dropped.
                    grid_item.setTag(fileUrl);
                    final ImageView grid_item_delete = (ImageView) convertView.findViewById(R.id.grid_item_delete);

                    if (isShowDelete) {
                         grid_item_delete.setVisibility(View.VISIBLE);
                    }else{
                         grid_item_delete.setVisibility(View.GONE);
                    }
                    grid_item_delete.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                              // Looks up the item by the captured position, then removes it by
                              // value. ArrayAdapter.remove removes the first equal element, so
                              // with duplicate paths the earliest copy goes.
                              mAdapter.remove(mAdapter.getItem(position));

                              mAdapter.notifyDataSetChanged();
                         }
                    });

                    setPictureView(fileUrl, grid_item, grid_item_delete);

                    return convertView;  //返回获取的item
               }

               public void setPictureView(String fileUrl, ImageView img, ImageView delete) {
                    // The placeholder is set first, so a cell whose bitmap has not loaded yet
                    // never shows a stale image.
                    grid_item.setImageBitmap(defaultBitmap);
                    if ("addbtn".equals(fileUrl)) {
                         delete.setVisibility(View.GONE);
                         grid_item.setImageBitmap(defaultBitmap);
                         Message.obtain();
                         // The page count is the item count divided by 4, rounded up. It includes
                         // the add cell. For example, 5 items give 5/4 = 1 and 1*4 = 4, which is
                         // not 5, so there are 2 pages; 8 items give exactly 2. The dots are
                         // rebuilt every time the add cell is drawn.
                         int pagers = mAdapter.getCount() / 4;
                         int num = pagers * 4;
                         if (num != mAdapter.getCount()) {
                              pagers++;
                         }
                         initDot(pagers);
                    } else {
                         // loadNativeImage can return a bitmap at once, which is applied below. It
                         // can also return null and deliver the bitmap later through the callback,
                         // which finds the cell by its path tag.
                         Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(fileUrl, getPoint(3), new NativeImageLoader.NativeImageCallBack() {
                              @Override
                              public void onImageLoader(Bitmap bitmap, String path) {
                                   ImageView mImageView = (ImageView) mDraggableGridViewPager.findViewWithTag(path);
                                   if (mImageView != null) {
                                        mImageView.setImageBitmap(bitmap);
                                   }

                              }

                         });
                         if (bitmap != null) {
                              grid_item.setImageBitmap(bitmap);
                         }
                    }
               }

          };
     }

     /**
      * 底部弹窗
      */
     private void showOptions() {

          View inflate = Utils.inflate(R.layout.photo_choose_dialog);

          Button photo_choose_dialog_cancel = (Button) inflate.findViewById(R.id.photo_choose_dialog_cancel);
          Button photo_choose_dialog_takep = (Button) inflate.findViewById(R.id.photo_choose_dialog_takep);
          Button photo_choose_dialog_album = (Button) inflate.findViewById(R.id.photo_choose_dialog_album);

          final showBottonDialog bottomDialog =
                  new showBottonDialog(this, inflate, photo_choose_dialog_cancel);

          // Each source button removes the add cell, starts its picker, and dismisses the dialog.
          // The cancel button is handed to showBottonDialog.
          final Dialog shownDialog = bottomDialog.show();

          photo_choose_dialog_album.setOnClickListener(new View.OnClickListener() {//相册
               @Override
               public void onClick(View v) {
                    removePlusPicture();
                    openAlbum();
                    shownDialog.dismiss();
               }
          });

          photo_choose_dialog_takep.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    removePlusPicture();
                    takePictures();
                    shownDialog.dismiss();
               }
          });


     }

     protected void openAlbum() {
          // The chosen paths come back in onActivityResult under REQUEST_IMAGE.
          AlbumUtils.openAlbum(9, 1, true, Edit_Picture_Activity.this, REQUEST_IMAGE);
     }

     protected void takePictures() {
          Intent intent = new Intent(this, Camera_Activity.class);
          // Request code 101 is handled in onActivityResult, which appends the captured paths.
          startActivityForResult(intent, 101);
     }

     @SuppressWarnings("rawtypes")
     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {

          // When no result Intent comes back, the add cell, removed before the picker or viewer
          // opened, is simply appended again.
          if (data != null) {
               if (requestCode == 101) {
                    // RESULT_OK from request 101 carries the captured paths under "picturedata".
                    // They are appended after the existing pictures.
                    if (resultCode == RESULT_OK) {
                         ArrayList<String> picarr = data.getExtras().getStringArrayList("picturedata");
                         for (String picture : picarr) {
                              mAdapter.add(picture);
                         }
                         addPlusPicture();
                    }
               } else if (requestCode == REQUEST_IMAGE) {
                    if (resultCode == RESULT_OK) {
                         // Get the result list of select image paths
                         mSelectPath = data.getStringArrayListExtra("select_result");

                         // An empty selection clears the whole list, not just new additions. In
                         // either case the add cell is appended afterwards.
                         if (mSelectPath.size() == 0) {
                              mAdapter.clear();
                         } else {
                              for (String path : mSelectPath) {
                                   mAdapter.add(path);
                              }
                         }
                         addPlusPicture();
                    }

               } else if (requestCode == 107) {
                    // 109 is the only result code from the viewer that is acted on. The returned
                    // "#"-joined string replaces the current list completely.
                    if (resultCode == 109) {
                         String urls = data.getExtras().getString("picturesData");
                         updatePictures(urls);
                         addPlusPicture();
                    }
               }
          } else {
               addPlusPicture();
          }


     }

     /**
      * Joins every item except the last with a trailing "#". For example, ["a.jpg", "addbtn"]
      * gives "a.jpg#", and a list holding only the add cell gives "".
      */
     public String getCurrentUrls() {
          String urls = "";
          for (int i = 0; i < mAdapter.getCount() - 1; i++) {
               urls += mAdapter.getItem(i) + "#";
          }
          return urls;
     }

     public void updatePictures(String urls) {
          mAdapter.clear();
          // A null or empty string leaves the adapter empty. The caller appends the add cell
          // afterwards.
          if (!StringUtils.isEmpty(urls)) {
               // split drops trailing empty strings, so "a.jpg#b.jpg#" restores exactly two items.
               String[] split = urls.split("#");

               for (int i = 0; i < split.length; i++) {
                    mAdapter.add(split[i]);
               }
          }
     }

     public void addPlusPicture() {
          // Appended as a plain string. setPictureView recognises it by value, and every path loop
          // skips it because it sits last.
          mAdapter.add("addbtn");
     }

     /**
      * Removes whatever the last item is, on the assumption that it is the add cell. The count
      * check makes this a no-op on an empty list.
      */
     public void removePlusPicture() {
          if (mAdapter.getCount() > 0)
               mAdapter.remove(mAdapter.getItem(mAdapter.getCount() - 1));
     }

     // 初始化dot视图
     private void initDot(int pagers) {
          // Clearing both keeps viewList indices aligned with the dots now on screen.
          dots_ll.removeAllViews();
          viewList.clear();
          // Page dots are only shown when there are at least two pages
          if (pagers < 2)
               return;

          // The first dot starts focused, matching page 0. Each dot is 12 by 12 pixels with a
          // 10-pixel right margin. Its index in viewList is the page index that onPageScrolled
          // compares against.
          for (int i = 0; i < pagers; i++) {
               View view = new View(this);
               if (i == 0)
                    view.setBackgroundResource(R.drawable.dot_focus);
               else
                    view.setBackgroundResource(R.drawable.dot_normal);

               LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(12,
                       12);
               layoutParams.setMargins(0, 0, 10, 0);
               dots_ll.addView(view, layoutParams);

               viewList.add(view);
          }

     }


}
