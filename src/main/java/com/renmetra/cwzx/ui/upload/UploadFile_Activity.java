/*
 * Keeps an in-memory list of receipt entries and shows it through UploadFileAdapter. Each entry is
 * a map holding an image path string under urls plus pay method, amount and summary. Entries are
 * added or edited by launching Edit_Picture_Activity with startActivityForResult, where the
 * request code is 105 for a new entry or otherwise the entry's list index. onActivityResult merges
 * the returned map back into the list. An entry passed in the starting intent seeds the list,
 * leaving with entries asks for confirmation, and upload hands the whole list to
 * UploadHistoryActivity once the stored account flags allow it.
 */
package com.renmetra.cwzx.ui.upload;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.UploadFileAdapter;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.ui.UploadHistoryActivity;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.StringUtils;
import com.renmetra.cwzx.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传单据
 *
 */
public class UploadFile_Activity extends BaseActivity {

    private ImageView uploadfile_edit;
    private Button uploadfile_upload;
    private ListView uploadfile_lv;
    private TextView uploadfile_back;
    /**
     * Each map uses the keys urls, paymethod, money and zy. The add paths skip entries with an
     * empty urls value. The adapter is given this same list, so every change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> picturesdata = new ArrayList<>();
    private UploadFileAdapter uploadFileAdapter;
    private TextView tv_nofile;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_uploadfile);
        uploadfile_lv = (ListView) findViewById(R.id.uploadfile_lv);
        uploadfile_back = (TextView) findViewById(R.id.uploadfile_back);
        uploadfile_edit = (ImageView) findViewById(R.id.uploadfile_edit);
        uploadfile_upload = (Button) findViewById(R.id.uploadfile_upload);
        tv_nofile = (TextView) findViewById(R.id.uploadfile_tv_nopj);
    }

    @Override
    protected void initListener() {
        uploadfile_back.setOnClickListener(this);
        uploadfile_edit.setOnClickListener(this);
        uploadfile_upload.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A starting bundle with an uploadInfo map becomes the first entry only when its urls
        // value is non-empty; otherwise the list starts empty.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                HashMap<String, String> hashMap = (HashMap<String, String>) bundle.get("uploadInfo");
                String paymethod = hashMap.get("paymethod");
                String money = hashMap.get("money");
                String zy = hashMap.get("zy");
                String urls = hashMap.get("urls");
                if (!StringUtils.isEmpty(urls)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("urls", urls);
                    map.put("paymethod", paymethod);
                    map.put("money", money);
                    map.put("zy", zy);
                    picturesdata.add(map);
                }
            }
        }
        // The adapter is created even when the list is empty, so later result handling has an
        // adapter to notify.
        uploadFileAdapter = new UploadFileAdapter(this, picturesdata);
        uploadfile_lv.setAdapter(uploadFileAdapter);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.uploadfile_back:
                // Only asks for confirmation when there is something to lose; with an empty list
                // the activity closes at once.
                if (picturesdata.size() > 0) {
                    showUplaodFileDialog();
                } else {
                    finish();
                }
                break;
            case R.id.uploadfile_edit:
                showOptions();
                break;
            case R.id.uploadfile_upload:
                uploadAllPictures();
                break;
        }
    }

    /**
     * 是否退出上传单据
     */
    private void showUplaodFileDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.uploadfile_exitshow, null);
        view.setBackgroundResource(R.drawable.rounded_delete);
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setView(view);
        builder.setCancelable(true);
        builder.show();
        Button btn_confirm = (Button) view.findViewById(R.id.uploadfile_confirm);
        Button btn_cancel = (Button) view.findViewById(R.id.uploadfile_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the activity, discarding the entries held only in
                // picturesdata.
                UploadFile_Activity.this.finish();
            }
        });
    }

    /**
     * Two gates run in order. First, the stored isdemo flag must equal 0, and a missing value also
     * fails because the default is null. Second, an account whose usergrade is 0 with bdata N is
     * refused. For example, usergrade 1 passes regardless of bdata.
     */
    private void uploadAllPictures() {
        String isdemo = SharedPreferencesUitl.getStringData("isdemo", null);
        if ("0".equals(isdemo)) {
            String usergrade = SharedPreferencesUitl.getStringData("usergrade", "0");
            String bdata = SharedPreferencesUitl.getStringData("bdata", "N");
            if ("0".equals(usergrade) && "N".equals(bdata)) {
                Utils.showToast("你没有上传权限！");
                return;
            }
            Bundle bundle = new Bundle();
            // The whole entry list is passed as a Serializable under msg.
            bundle.putSerializable("msg", picturesdata);
            enterActivity(bundle, UploadHistoryActivity.class);
        } else {
            Utils.showToast("您还未签约，不能上传单据！");
        }
    }

    /**
     * Shows the upload button and hides the empty hint once entries exist. The reverse switch
     * happens in imagesDelete when the last entry is removed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (picturesdata.size() > 0) {
            uploadfile_upload.setVisibility(View.VISIBLE);
            tv_nofile.setVisibility(View.GONE);
        }
    }

    /**
     * 新增单据
     */
    private void showOptions() {
        // 105 marks a new entry. It becomes the request code that onActivityResult checks to
        // append rather than replace.
        forPicture(105, "");
    }

    /**
     * 打开 Luyibi_Activity
     */
    protected void forLuyibi() {
        enterActivity(Luyibi_Activity.class);
    }

    /**
     * 打开图片编辑界面，i 为 105 时新增，否则编辑该位置的单据
     */
    public void forPicture(int i, String url) {
        Intent intent = new Intent(this, Edit_Picture_Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("urls", url);
        bundle.putInt("position", i);

        // For an existing entry, i is its index. When that entry has a non-empty urls value, its
        // pay method, amount and summary are copied in, and null values are sent as empty strings
        // so the editor receives all three keys.
        if (i != 105) {
            //位置
            if (picturesdata.size() > 0) {
                if (picturesdata.get(i) != null) {
                    Map<String, String> valuemap = picturesdata.get(i);
                    //图片地址
                    String urls = valuemap.get("urls");
                    if (urls != null && urls.length() > 0) {
                        //支付方式
                        String paymethod = valuemap.get("paymethod");
                        //金额
                        String money = valuemap.get("money");
                        //摘要
                        String zy = valuemap.get("zy");
                        if (paymethod != null) {
                            bundle.putString("paymethod", paymethod);
                        } else {
                            bundle.putString("paymethod", "");
                        }
                        if (money != null) {
                            bundle.putString("money", money);
                        } else {
                            bundle.putString("money", "");
                        }
                        if (zy != null) {
                            bundle.putString("zy", zy);
                        } else {
                            bundle.putString("zy", "");
                        }
                    }
                }
            }
        }
        intent.putExtras(bundle);
        // Using the index as the request code lets onActivityResult tell a new entry (105) from an
        // edit. The edited position itself is read from the returned position extra.
        startActivityForResult(intent, i);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (resultCode == 106) {
                Bundle bundle = data.getExtras();
                int position = bundle.getInt("position");
                HashMap<String, String> hashMap = (HashMap<String, String>) bundle.get("uploadInfo");
                String paymethod = hashMap.get("paymethod");
                String money = hashMap.get("money");
                String zy = hashMap.get("zy");
                String urls = hashMap.get("urls");
                if (!StringUtils.isEmpty(urls)) {
                    // For example, request 105 appends a fifth entry to a list of four. Request 2
                    // instead overwrites the four fields of the existing map at the returned
                    // position, in place.
                    if (requestCode == 105) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("urls", urls);
                        map.put("paymethod", paymethod);
                        map.put("money", money);
                        map.put("zy", zy);
                        picturesdata.add(map);
                        uploadFileAdapter.notifyDataSetChanged();
                    } else {
                        HashMap<String, String> map = picturesdata.get(position);
                        map.put("urls", urls);
                        map.put("paymethod", paymethod);
                        map.put("money", money);
                        map.put("zy", zy);
                        uploadFileAdapter.notifyDataSetChanged();
                    }
                }

            } else if (requestCode == 108 && resultCode == 109) {
                Bundle extras = data.getExtras();
                int mItemPosition = extras.getInt("mItemPosition");
                HashMap<String, String> map = picturesdata.get(mItemPosition);
                String picturesData = extras.getString("picturesData");
                // A null picturesData removes the entry at mItemPosition; any other value replaces
                // just its urls.
                if (picturesData != null) {
                    map.put("urls", picturesData);
                    uploadFileAdapter.notifyDataSetChanged();
                } else {
                    picturesdata.remove(mItemPosition);
                    uploadFileAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Removes by index. When that empties the list, it hides the upload button and shows the empty
     * hint again, undoing what onResume showed.
     */
    public void imagesDelete(int position) {
        picturesdata.remove(position);
        uploadFileAdapter.notifyDataSetChanged();
        if (picturesdata.size() == 0) {
            uploadfile_upload.setVisibility(View.GONE);
            tv_nofile.setVisibility(View.VISIBLE);
        }
    }
}
