/*
 * Shows a plain list of document type names fetched from the server. When the user taps one whose
 * isIsexist is false, it posts that type with the row index it was opened for and closes. The list
 * field and the adapter's names are filled together in showTypes, so a tapped index points to the
 * matching DataDao. The screen is started through toDataTypeReSelectActivity, which puts only
 * position into the intent.
 */
package com.renmetra.cwzx.activity.index.reverse_data.multiadd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.reverse_data.multiadd.event.DataDaoEvent;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.dao.DataDao;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.BaseInfo;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.LRequestParams;
import com.renmetra.cwzx.http.Parse;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.JsonUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * Picks one document type (DATA_TYPE_LIST op 2) for the row at "position" of the add screen; the
 * choice goes back as a {@link DataDaoEvent}.
 */
public class DataTypeReSelectActivity extends SuperActivity {

    /**
     * Parallel to the names in the adapter: entry i is the DataDao behind row i.
     */
    private final List<DataDao> list = new ArrayList<>();
    /**
     * Row of the add screen to update; 0 when the extra is absent.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_type_multi_select);
        position = getIntent().getIntExtra("position", 0);
        ((TextView) findViewById(R.id.titleTextView)).setText("资料档案");
        findViewById(R.id.rightBtn).setVisibility(View.GONE);
        ListView listView = findViewById(R.id.dataTypeListView);
        listView.setOnItemClickListener((parent, view, index, id) -> {
            DataDao dao = list.get(index);
            // Rows flagged by isIsexist ignore the tap, and the screen stays open.
            if (dao.isIsexist()) {
                return;
            }
            // The event carries the row index back so the receiver knows which row to replace;
            // finish follows so that only one choice is sent.
            EventBusHelper.post(new DataDaoEvent(position, dao));
            finish();
        });
        // The request is sent once from onCreate with operate 2, and passes through
        // LRequestParams.loadMoreParams before posting.
        RequestParams params = new RequestParams();
        params.put("operate", "2");
        RequestManager.getInstance().post(this, "https://appapi.example" + ApiUrls.DATA_TYPE_LIST,
                LRequestParams.loadMoreParams(params), new JsonResponseHandler(this, true, true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        // The base handler runs first, then the raw body is parsed and shown.
                        super.onSuccess(statusCode, headers, response);
                        showTypes(Parse.parseZxkjResult(response));
                    }
                });
    }

    private void showTypes(BaseInfo info) {
        // Any code other than SUCCESS shows the server message and leaves the list empty.
        if (!ResultCodes.SUCCESS.equals(info.code)) {
            showToast(info.message);
            return;
        }
        JSONArray array = info.json.optJSONArray("resmsg");
        List<String> names = new ArrayList<>();
        // A null resmsg skips the loop and yields an empty list. list is not cleared first, which
        // holds because showTypes runs only from the one request in onCreate.
        for (int i = 0; array != null && i < array.length(); i++) {
            DataDao dao = JsonUtils.fromJson(array.optJSONObject(i).toString(), DataDao.class);
            list.add(dao);
            names.add(dao.getName());
        }
        ((ListView) findViewById(R.id.dataTypeListView)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /**
     * Starts the picker from any Context; the chosen type later arrives as a DataDaoEvent rather
     * than as an activity result.
     */
    public static void toDataTypeReSelectActivity(Context context, ArrayList<DataDao> list, int position) {
        Intent intent = new Intent(context, DataTypeReSelectActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
