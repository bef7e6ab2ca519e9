/*
 * Shows a list of upload records passed in through the constructor. onLoad folds the raw rows into
 * one User via preData and lets the base class's check pick the page state from that list.
 * onCreateSuccessedView then binds the same datalist to a UploadMsgAdapter. clearData detaches the
 * adapter and drops both lists, so a later onLoad passes null to check.
 */
package com.renmetra.cwzx.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ListView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.UploadMsgAdapter;
import com.renmetra.cwzx.base.MsgBaseFragment;
import com.renmetra.cwzx.bean.User;
import com.renmetra.cwzx.customcontrol.MsgLoadingPage;
import com.renmetra.cwzx.utils.StringUtils;
import com.renmetra.cwzx.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;

@SuppressLint("ValidFragment")
public class UploadMassageFragment extends MsgBaseFragment {
    private ListView uploadmsg_lv;
    private UploadMsgAdapter uploadMsgAdapter;
    private ArrayList<Map<String, String>> pdata;
    ArrayList<User> datalist;

    public UploadMassageFragment(ArrayList<Map<String, String>> pdata) {
        this.pdata = pdata;
    }

    @Override
    public MsgLoadingPage.ResultState onLoad(String time) {

        // With no rows, datalist keeps its previous value, which is null until preData has run
        // once.
        if (pdata != null) {
            datalist = preData(pdata);
        }
        return check(datalist);
    }

    @Override
    public View onCreateSuccessedView() {
        View inflate = Utils.inflate(R.layout.activity_uploadmsg);
        uploadmsg_lv = (ListView) inflate.findViewById(R.id.uploadmsg_lv);
        uploadMsgAdapter = new UploadMsgAdapter(datalist, this);
        uploadmsg_lv.setAdapter(uploadMsgAdapter);
        return inflate;
    }

    public void clearData() {
        uploadmsg_lv.setAdapter(null);
        pdata = null;
        datalist = null;
    }

    /**
     * Collapses every row into a single User whose fields are parallel JSON arrays in row order,
     * so the returned list has exactly one element even for zero rows. Example: rows {zy:"",
     * money:"5"} and {zy:"rent", money:"8"} give memo ["无","rent"] and mny ["5","8"].
     */
    private ArrayList<User> preData(ArrayList<Map<String, String>> pdata2) {
        ArrayList<User> queryAll = new ArrayList<>();
        User user = new User();


        ArrayList<String> arrayList = new ArrayList<>();
        JSONArray memo1 = new JSONArray();
        JSONArray mny1 = new JSONArray();
        JSONArray method1 = new JSONArray();

        for (int i = 0; i < pdata2.size(); i++) {
            arrayList.add(pdata2.get(i).get("urls"));
            String srt = pdata2.get(i).get("zy");
            if (StringUtils.isEmpty(srt))
                memo1.put("无");
            else
                memo1.put(srt);
            mny1.put(pdata2.get(i).get("money"));
            method1.put(pdata2.get(i).get("paymethod"));
        }
        user.setList(arrayList);
        user.setMemo(memo1.toString());
        user.setMny(mny1.toString());
        user.setMethod(method1.toString());
        queryAll.add(user);
        return queryAll;
    }

}
