/*
 * Lists documents and runs a signing flow. initViews binds the list to a DocumentAdapter, makes a
 * click open OfficeDetailActicity with that document's uuid and the company name, and starts a
 * DocumentsCallback request. showOfficeInfo stores the OfficeBean together with its company name
 * and hash text, and fills the adapter. The confirm button shows a loading dialog and passes a
 * JSON of the bean's fields to an external call, along with pp and this activity. The
 * three-argument a posts a sign request with a SignCallback and the one-argument a shows a failure
 * toast; both dismiss the dialog on the UI thread.
 */
package com.renmetra.cwzx.activity.personal.qcr;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.personal.qcr.adapter.DocumentAdapter;
import com.renmetra.cwzx.activity.personal.qcr.request.DocumentsCallback;
import com.renmetra.cwzx.activity.personal.qcr.request.SignCallback;
import com.renmetra.cwzx.activity.personal.qcr.bean.DocumentsBean;
import com.renmetra.cwzx.activity.personal.qcr.bean.OfficeBean;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.log.Logger;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.view.LoadingDialog;
import com.mm.qkksign.widget.QkkWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文书列表
 */
public class OfficeListActivity extends AbsBaseActivity implements com.mm.qkksign.a_2 {

    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.list_contract)
    ListView listContract;
    @BindView(R.id.pp)
    QkkWebView pp;
    @BindView(R.id.queren_but)
    TextView querenBut;
    private DocumentAdapter adapter;
    /**
     * Written by showOfficeInfo and read by the click listener and the signing callback; volatile
     * makes the latest write visible across threads.
     */
    private volatile String companyName;
    /**
     * Null until showOfficeInfo runs, and while it is null the confirm button does nothing.
     */
    private OfficeBean officeBean;
    /**
     * Null whenever no dialog is held. dismissLoading resets it, so the next onReload creates a
     * fresh dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Hash text copied from the bean and forwarded in the SignCallback.
     */
    private String hashText;


    @Override
    public void initViews() {
        titleTextView.setText("文书列表");

        swipeRefreshLayout.setRefreshHeader((RefreshHeader) new ClassicsHeader(this));
        // Pull-to-refresh does not reload documents; the listener only calls finishRefresh() on the layout.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                OfficeListActivity.this.swipeRefreshLayout.finishRefresh();
            }
        });
        adapter = new DocumentAdapter(this);
        listContract.setAdapter(adapter);
        listContract.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's documents list directly, so that list must match
                // what the ListView shows.
                bundle.putString("uuid", ((DocumentsBean) adapter.documents.get(position)).getUuid());
                bundle.putString("nsrmc", OfficeListActivity.this.companyName);
                startActivityWithBundle(OfficeDetailActicity.class, bundle);
                // Reports the item click to the analytics helper after the detail screen has been
                // started.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        loadDocuments();

    }

    /***************回调函数******************************************/
    @Override
    public void a(String s, String signId, String imageData) {
           // Posted to the UI thread so that the sign request and the dialog dismissal run there,
           // whichever thread makes the callback.
           runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   // Sends the company name and hash text saved by showOfficeInfo, together with
                   // the callback's s and imageData.
                   RequestManager.getInstance().sign(OfficeListActivity.this,new SignCallback(OfficeListActivity.this,companyName,hashText,s,imageData));
                   dismissLoading();
               }
           });

    }

    @Override
    public void a(String s) {
        // Logs the failure text s, then dismisses the loading dialog and shows a toast on the UI
        // thread.
        Logger.debug("DMZ", "failResult" + s);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                ToastUtil.show("签署失败");
            }
        });
    }
    /***************回调函数End******************************************/

    private void loadDocuments() {
        RequestManager.getInstance().request(this,new DocumentsCallback(this));
    }


    @OnClick(R.id.queren_but)
    public void onViewClicked() {
        if(officeBean!=null){
            // The loading dialog is shown before the external call and is dismissed by either a
            // callback.
            onReload();
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("name",officeBean.getName());
                jsonObject.put("phone",officeBean.getPhone());
                jsonObject.put("cardId",officeBean.getCardId());
                jsonObject.put("hashtex",officeBean.getHaxtex());
                jsonObject.put("signName",officeBean.getNsrmc());
            } catch (JSONException e) {
                // A JSONException on any put is only printed, and the JSON built so far is still
                // passed on.
                e.printStackTrace();
            }
            // This activity is passed as the a_2 implementation, alongside pp and the JSON string.
            com.mm.qkksign.c_2.a().a(this,pp,jsonObject.toString(),this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.make_sign_activity;
    }

    @Override
    public void onReload() {
        // Trace: the first call creates the dialog through LoadingDialog.create; a second call
        // before dismissLoading shows that same dialog; after dismissLoading the field is null, so
        // the next call creates a dialog again.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        } else {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    public void showOfficeInfo(OfficeBean officeBean) {
        this.officeBean=officeBean;
        companyName=officeBean.getNsrmc();
        hashText=officeBean.getHaxtex();
        // A null or empty document list leaves the adapter's current contents unchanged.
        if (officeBean.getDocuments()!=null&&officeBean.getDocuments().size()!=0){
            adapter.setDocuments(officeBean.getDocuments());
        }

    }
}
