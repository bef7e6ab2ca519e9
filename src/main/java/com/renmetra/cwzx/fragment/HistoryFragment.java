/*
 * Loads one day's upload records from the server, lists them, opens a detail screen when a row is
 * tapped and deletes a record from a long-press popup. onLoad sends the same date as both start
 * and end date, fetches the records and parses them into the shared `data` list.
 * onCreateSuccessedView binds that same list to the adapter, so onLoad must have run first. A
 * confirmed delete posts the record's imagegroupid and, when the server accepts it, removes the
 * row from `data` by position and refreshes the adapter. The popup is dismissed before a new one
 * is shown, on each scroll callback, on stop and before a delete is sent.
 */
package com.renmetra.cwzx.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.UploadHistoryAdapter;
import com.renmetra.cwzx.base.MsgBaseFragment;
import com.renmetra.cwzx.customcontrol.MsgLoadingPage;
import com.renmetra.cwzx.http.HttpUtilsGetData;
import com.renmetra.cwzx.ui.UploadHistoryActivity;
import com.renmetra.cwzx.ui.netload.HistoryPictures_Activity;
import com.renmetra.cwzx.ui.wheel.DensityUtil;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：上传历史Fragment
 */

@SuppressLint("ValidFragment")
public class HistoryFragment extends MsgBaseFragment {

    /**
     * Host activity given to the constructor; used as the adapter's context and to start the
     * detail screen.
     */
    private UploadHistoryActivity activity;
    private UploadHistoryAdapter uploadHistoryAdapter;
    /**
     * Popup currently on screen, or null; hidePopupWindow sets it back to null after dismissing
     * it.
     */
    private PopupWindow window;
    /**
     * Filled by onLoad and read by the adapter, both list listeners, preParams and digestResult;
     * every position used in this class indexes into this list.
     */
    private ArrayList<HashMap<String, String>> data;
    private int pos;

    /**
     * Keeps the host activity; the fragment gets its context from this reference rather than from
     * a default constructor.
     */
    public HistoryFragment(UploadHistoryActivity uploadHistoryActivity) {
        this.activity = uploadHistoryActivity;
    }

    /**
     * The parser returns an empty list rather than null on a bad reply, and a JSON error part-way
     * through keeps the rows already read, so check receives whatever was parsed.
     */
    @Override
    public MsgLoadingPage.ResultState onLoad(String time) {
        // 获取参数
        Map<String, String> params = getParams(time);
        // 发送网络请求
        String netData = HttpUtilsGetData.getNetData(DZFApi.IP + DZFApi.PORT + "uploadServlet!doImageRecord.action", params);
        // 解析网络数据
        data = degistStringData(netData);
        // 检查数据
        return check(data);
    }

    @Override
    public View onCreateSuccessedView() {
        View inflate = Utils.inflate(R.layout.activity_uploadhistory);
        ListView uploadhistory_lv = (ListView) inflate.findViewById(R.id.uploadhistory_lv);
        // 设置适配器
        uploadHistoryAdapter = new UploadHistoryAdapter(data, activity, uploadhistory_lv);
        uploadhistory_lv.setAdapter(uploadHistoryAdapter);
        uploadhistory_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, HistoryPictures_Activity.class);
                Bundle bundle = new Bundle();
                // The row position indexes `data` directly; tapping the third row sends
                // data.get(2)'s imagegroupid to the detail screen.
                String imagegroupid = data.get(position).get("imagegroupid");
                bundle.putString("imagegroupid", imagegroupid);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        // 长按删除功能项
        uploadhistory_lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showDeleteDialog(parent, view, position);
                // Returning true consumes the long press, so the same touch does not also open the
                // detail screen.
                return true;
            }
        });
        // 滑动时隐藏删除提示布局
        uploadhistory_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Called repeatedly while the list moves, so an open delete popup never stays over
                // a row that has scrolled away.
                hidePopupWindow();
            }
        });
        return inflate;

    }

    /**
     * 长按显示删除信息
     *
     * @param parent
     * @param arg1
     * @param position
     */
    protected void showDeleteDialog(AdapterView<?> parent, View arg1, int position) {
        // Dismisses any earlier popup so only one delete popup exists at a time.
        hidePopupWindow();
        // Final copy so the click listener below can capture the position.
        final int position1 = position;
        View contentView = View.inflate(Utils.getContext(), R.layout.item_p_delete, null);
        ImageView delete_bg = (ImageView) contentView.findViewById(R.id.p_delete_image);
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(android.R.color.background_dark));
        int[] arr = new int[2];
        // Gets the pressed row's top-left corner in window coordinates; the popup appears at the
        // same top edge, shifted 50 dp (converted to pixels) to the right. A row at (0, 300) puts
        // the popup at x = 50 dp in pixels, y = 300.
        arg1.getLocationInWindow(arr);
        int x = arr[0];
        int y = arr[1];
        window.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, x + DensityUtil.dip2px(Utils.getContext(), 50), y);
        // 设置动画效果
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,//X中心点
                Animation.RELATIVE_TO_SELF, 0.5f//Y中心点
        );
        // Grows the popup from zero to full size around its centre while it fades in from 0.4 to
        // full opacity, both over 500 ms.
        scaleAnimation.setDuration(500);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 1.0f);
        alphaAnimation.setDuration(500);
        // 动画组合
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        // 布局播放动画
        contentView.startAnimation(set);
        delete_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup first, then sends the delete for the position captured when the
                // popup opened.
                hidePopupWindow();
                deleteUploadFile(position1);
            }
        });
    }

    /*
     * 当HistoryFragment停止时，隐藏弹窗
     */
    @Override
    public void onStop() {
        // Dismisses the popup so it is not left showing after the fragment stops.
        hidePopupWindow();

        super.onStop();
    }

    /**
     * 删除上传文件
     *
     * @param position
     */
    protected void deleteUploadFile(final int position) {
        // The POST runs asynchronously; the list changes only later, inside the success callback.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = preParams(position);
        httpUtils.send(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "uploadServlet!deleteImageRecord.action", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                digestResult(result, position);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure only the library's message is shown and the list is left unchanged.
                Utils.showToast(s);
            }
        });
    }

    /**
     * 解析删除记录请求返回的数据
     *
     * @param result
     * @param position
     */
    protected void digestResult(String result, int position) {
        // Only a JSON object reply is parsed; any other text shows "请求失败" and leaves the list as
        // is.
        if (result.startsWith("{")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rescode = jsonObject.get("rescode").toString();
                String resmsg = jsonObject.get("resmsg").toString();
                // rescode "0" means the server deleted the record, so the same row is removed
                // locally and the adapter redrawn; any other code keeps the row and shows "删除失败".
                if ("0".equals(rescode)) {
                    data.remove(position);
                    uploadHistoryAdapter.notifyDataSetChanged();
                } else {
                    Utils.showToast("删除失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Utils.showToast("请求失败");
        }
    }

    /**
     * popupWindow移除代码块封装
     */
    public void hidePopupWindow() {
        // The null check plus the reset to null make repeated calls harmless.
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }

    /**
     * 删除记录参数
     *
     * @param position
     * @return
     */
    private RequestParams preParams(int position) {
        SharedPreferences sp = SharedPreferencesUitl.getSharedPreferences();
        RequestParams params = new RequestParams();
        params.addBodyParameter("account", sp.getString("account", null));
        // The record's imagegroupid is sent as groupsession, the same value the tap handler passes
        // to the detail screen.
        params.addBodyParameter("groupsession", data.get(position).get("imagegroupid"));
        return params;
    }

    /**
     * 解析网络数据
     *
     * @param netData
     * @return
     */
    private ArrayList<HashMap<String, String>> degistStringData(String netData) {
        ArrayList<HashMap<String, String>> al = new ArrayList<>();
        // A null reply or one that is not a JSON object skips parsing and ends with an empty list
        // plus a toast.
        if (null != netData && netData.startsWith("{")) {
            try {
                JSONObject jsonObject = new JSONObject(netData);
                String rescode = jsonObject.get("rescode").toString();
                if ("0".equals(rescode)) {
                    String resmsg = jsonObject.get("resmsg").toString();
                    // resmsg is turned back into text and re-parsed as an array, so each element
                    // must be an object with all seven fields below.
                    JSONArray msg = new JSONArray(resmsg);
                    for (int i = 0; i < msg.length(); i++) {
                        HashMap<String, String> map = new HashMap<>();
                        JSONObject itemObject = msg.getJSONObject(i);
                        // get throws JSONException when a field is missing; that ends the loop,
                        // and rows added before it are kept.
                        String count = itemObject.get("count").toString();
                        String imagegroupid = itemObject.get("imagegroupid").toString();
                        String imgcounts = itemObject.get("imgcounts").toString();
                        String memo = itemObject.get("memo").toString();
                        String paymethod = itemObject.get("paymethod").toString();
                        String reviewpath = itemObject.get("reviewpath").toString();
                        String uploadtime = itemObject.get("uploadtime").toString();
                        map.put("count", count);
                        map.put("imagegroupid", imagegroupid);
                        map.put("imgcounts", imgcounts);
                        map.put("memo", memo);
                        map.put("paymethod", paymethod);
                        map.put("reviewpath", reviewpath);
                        map.put("uploadtime", uploadtime);
                        al.add(map);
                    }
                } else {
                    // A non-zero rescode shows the server's resmsg and returns an empty list.
                    String resmsg = jsonObject.get("resmsg").toString();
                    Utils.showToast(resmsg);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Utils.showToast(netData);
        }
        return al;
    }

    /**
     * @param startdate 上传日期
     * @return 传进服务器的参数封装
     */
    private Map<String, String> getParams(String startdate) {
        // 参数封装
        Map<String, String> params = new HashMap<>();
        // Credentials come from shared preferences; a missing key is sent as a null value.
        SharedPreferences sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
        params.put("corp", sharedPreferences.getString("corp", null));
        params.put("token", sharedPreferences.getString("token", null));
        params.put("account", sharedPreferences.getString("account", null));
        params.put("account_id", sharedPreferences.getString("account_id", null));
        params.put("systype", "0");
        params.put("startdate", startdate);
        // The end date equals the start date, so the query covers only the given day.
        params.put("enddate", startdate);
        return params;
    }

}
