/*
 * Binds a pending upload entry (a User) and drives its upload. Each bind shows the entry's first
 * picture, amount, memo and payment method, and only the first bind of an entry asks ZipUtils to
 * compress its pictures. Message 112 on this holder's handler, which ZipUtils receives, carries a
 * zip path and starts a POST. The POST sends account fields from SharedPreferences plus the stored
 * mny, memo and method. Progress returns as message 115 to the NumberProgressBar. The reply either
 * clears the fragment's data and deletes the zip, or turns the button into a retry that resends
 * the same zip.
 */
package com.renmetra.cwzx.holder;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.bean.User;
import com.renmetra.cwzx.customcontrol.NumberProgressBar;
import com.renmetra.cwzx.customcontrol.OnProgressBarListener;
import com.renmetra.cwzx.fragment.UploadMassageFragment;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.DZFBitmapUtils;
import com.renmetra.cwzx.utils.FileUtil;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.StringUtils;
import com.renmetra.cwzx.utils.Utils;
import com.renmetra.cwzx.utils.ZipUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadMsgHolder extends BaseHolder<User> implements
        OnProgressBarListener {
    private Button item_uploadmsg_cc;
    private ImageView item_uploadmsg_pic;
    private TextView item_uploadmsg_paymethod, item_uploadmsg_money,
            item_uploadmsg_zy, item_uploadmsg_date;
    public NumberProgressBar bnp;
    private String mny;
    private String memo;
    private String method;
    private UploadMassageFragment fragment;
    private int position;
    /**
     * Shared by all holders and keyed by object identity, so each User instance starts at most one
     * zip even when rebound, whatever its equals says. Nothing here removes an entry.
     */
    private static final Set<User> zipStarted = Collections
            .newSetFromMap(new IdentityHashMap<User, Boolean>());

    public UploadMsgHolder(UploadMassageFragment Uploadmsg_Fragment) {
        this.fragment = Uploadmsg_Fragment;
    }

    /**
     * A Handler built with the no-argument constructor runs messages on the thread that created
     * the holder. Message 112 takes a zip path in obj, and 115 a percentage in arg1.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 112:
                    String zipPath = (String) msg.obj;
                    uploadZip(zipPath);
                    break;
                case 115:
                    int currentprogress = msg.arg1;
                    bnp.setProgress(currentprogress);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void fillView() {
        position = this.getPosition();
        User data = (User) getData();
        // fillData must run before the zip is requested, because preParams later sends the mny,
        // memo and method that fillData stores. Only the first bind of each entry starts a zip,
        // and so an upload.
        ArrayList<String> list = data.getList();
        //填充数据
        fillData(data, list);
        //压缩文件
        if (zipStarted.add(data)) {
            ZipUtils.getZip(list, 800, 480, handler);
        }
    }

    @Override
    public View initView() {
        View mtUploadmsg = Utils.inflate(R.layout.item_uploadmsg);
        bnp = (NumberProgressBar) mtUploadmsg.findViewById(R.id.numberbar1);
        bnp.setOnProgressBarListener(this);
        item_uploadmsg_cc = (Button) mtUploadmsg
                .findViewById(R.id.item_uploadmsg_cc);
        item_uploadmsg_pic = (ImageView) mtUploadmsg
                .findViewById(R.id.item_uploadmsg_pic);
        item_uploadmsg_paymethod = (TextView) mtUploadmsg
                .findViewById(R.id.item_uploadmsg_paymethod);
        item_uploadmsg_money = (TextView) mtUploadmsg
                .findViewById(R.id.item_uploadmsg_money);
        item_uploadmsg_zy = (TextView) mtUploadmsg
                .findViewById(R.id.item_uploadmsg_zy);
        item_uploadmsg_date = (TextView) mtUploadmsg
                .findViewById(R.id.item_uploadmsg_date);
        return mtUploadmsg;
    }

    @Override
    public void onProgressChange(int current, int max) {

    }

    protected void uploadZip(final String zipPath) {
        RequestParams params = preParams(zipPath);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(
                HttpRequest.HttpMethod.POST,
                DZFApi.IP + DZFApi.PORT + "uploadServlet!doUpLoad.action"
                        + DZFApi.Version, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        digestResult(result, zipPath);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Failure text goes through the same parser, so it counts as a failed
                        // upload unless it starts with "{".
                        digestResult(msg, zipPath);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        if (isUploading) {
                            // Computed in long before the cast; for example, 512 of 2048 bytes
                            // gives 25. It goes through the handler as message 115 rather than
                            // setting bnp from this callback.
                            int currentNum = (int) (current * 100 / total);
                            Message msg = Message.obtain();
                            msg.arg1 = currentNum;
                            msg.what = 115;
                            handler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * Success needs JSON with rescode "0": the fragment data is cleared, the zip removed and the
     * server's resmsg shown. Any other code or non-JSON text re-enables the button as a retry. A
     * JSONObject lacking rescode or resmsg throws JSONException, which is only printed, so no
     * retry button appears.
     */
    protected void digestResult(String result, String zipPath) {
        try {
            if (result.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(result);
                String rescode = jsonObject.get("rescode").toString();
                String resmsg = jsonObject.get("resmsg").toString();
                if ("0".equals(rescode)) {
                    fragment.clearData();
                    deleteSuccessData(zipPath);
                    Utils.showToast(resmsg);
                } else {
                    // 返回有误，给出提示
                    item_uploadmsg_cc.setEnabled(true);
                    item_uploadmsg_cc.setText("上传");
                    item_uploadmsg_cc.setVisibility(View.VISIBLE);
                    againUplaod(item_uploadmsg_cc, zipPath);
                    Utils.showToast("上传失败");
                }

            } else {
                item_uploadmsg_cc.setEnabled(true);
                item_uploadmsg_cc.setText("上传");
                item_uploadmsg_cc.setVisibility(View.VISIBLE);
                againUplaod(item_uploadmsg_cc, zipPath);
                Utils.showToast("上传失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each retry posts the same zip file again without compressing anew. Disabling the button
     * while the post runs stops further taps until digestResult re-enables it.
     */
    private void againUplaod(final Button item_uploadmsg_cc,
                             final String zipPath) {
        item_uploadmsg_cc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item_uploadmsg_cc.setText("上传中");
                item_uploadmsg_cc.setEnabled(false);
                uploadZip(zipPath);
            }
        });

    }

    private void deleteSuccessData(String zipPath) {
        FileUtil.deleteDir(zipPath);
    }

    /**
     * The account values are null when absent from SharedPreferences. mny, memo and method go out
     * as the raw JSON array text that fillData stored, not just the first element it displays. The
     * zip travels as the file part "ynt".
     */
    private RequestParams preParams(String zipPath) {
        SharedPreferences sharedPreferences = SharedPreferencesUitl
                .getSharedPreferences();
        RequestParams params = new RequestParams();
        String account = sharedPreferences.getString("account", null);
        String token = sharedPreferences.getString("token", null);
        String account_id = sharedPreferences.getString("account_id", null);
        String corp = sharedPreferences.getString("corp", null);
        String cname = sharedPreferences.getString("cname", null);
        params.addBodyParameter("systype", "0");
        params.addBodyParameter("token", token);
        params.addBodyParameter("account", account);
        params.addBodyParameter("account_id", account_id);
        params.addBodyParameter("corp", corp);
        params.addBodyParameter("cname", cname);
        params.addBodyParameter("ynt", new File(zipPath));
        params.addBodyParameter("memo", memo);
        params.addBodyParameter("mny", mny);
        params.addBodyParameter("method", method);
        return params;
    }

    /**
     * Requires a non-empty list: its first entry is split on "#" and the first path becomes the
     * thumbnail. Each non-empty field is parsed as a JSON array and its first element shown after
     * a label. For example, mny ["120.50"] shows 金额:120.50. An empty first element shows the label
     * with 无, and an empty field leaves its text view untouched.
     */
    private void fillData(User data, ArrayList<String> list) {
        data.getDate();
        String path = list.get(0);
        String[] split = path.split("#");
        String pic = split[0];
        String format = null;
        item_uploadmsg_date.setText(format);
        initPicture(pic, item_uploadmsg_pic);
        // A JSONException ends the block early, so a malformed mny leaves memo and method holding
        // whatever an earlier bind stored.
        try {
            mny = data.getMny();
            if (!StringUtils.isEmpty(mny)) {
                JSONArray jsonArray = new JSONArray(mny);
                if (!StringUtils.isEmpty(jsonArray.get(0))) {
                    item_uploadmsg_money.setText("金额:"
                            + jsonArray.get(0).toString());
                } else
                    item_uploadmsg_money.setText("金额:无");
            }
            memo = data.getMemo();
            if (!StringUtils.isEmpty(memo)) {
                JSONArray jsonArray = new JSONArray(memo);
                if (!StringUtils.isEmpty(jsonArray.get(0))) {
                    item_uploadmsg_zy.setText("摘要:"
                            + jsonArray.get(0).toString());
                } else
                    item_uploadmsg_zy.setText("摘要:无");
            }
            method = data.getMethod();
            if (!StringUtils.isEmpty(method)) {
                JSONArray jsonArray = new JSONArray(method);
                if (!StringUtils.isEmpty(jsonArray.get(0))) {
                    item_uploadmsg_paymethod.setText("支付方式:"
                            + jsonArray.get(0).toString());
                } else
                    item_uploadmsg_paymethod.setText("支付方式:无");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is loaded when pic is null.
     */
    private void initPicture(String pic, ImageView item_pic) {
        Point point = getPoint(2);
        if (pic != null) {
            DZFBitmapUtils.setImagePicture(pic, point, item_pic);
        }
    }

    /**
     * Returns 300 by 300 whatever num is.
     */
    public Point getPoint(int num) {
        Point point = new Point(0, 0);
        // 标准大小
        point.set(300, 300);
        return point;
    }

}
