/*
 * Lets the user pick a province, a city and a district from rows of the ci_zone_address table in
 * the local area.db, then saves the choice to the server. Each list comes from queryAreas, which
 * returns the rows whose father_id matches a parent's zoneAddressId; the top list uses father_id
 * "1". A row tap stores the pick in selectedAreas under the current level and lists its children.
 * Tapping one of the three header labels drops that level and the levels below it, then lists that
 * level's choices again. The save button sends the three label texts in a signed request, and a
 * success reply stores the joined address in preferences and closes the screen.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.dao.CityArea;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.SpUtil;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class ChooseAddressActivity extends SuperActivity implements View.OnClickListener {
    @BindView(R.id.cityareaListView)
    ListView cityArealistView;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.tv_commit)
    TextView commitBtn;

    private SharedPreferences prefs;
    private LinearLayout areaPanel;
    private List<CityArea> cityAreas;
    private TextView provinceTv;
    private TextView cityTv;
    private TextView areaTv;
    private String selectedCityId;
    /**
     * Depth of the next pick: 0 lists provinces, 1 lists cities and 2 lists districts. After a
     * district pick it becomes 3, and row taps no longer store anything.
     */
    private int level = 0;
    /**
     * Picked rows keyed "0", "1" and "2" for province, city and district; the header taps read the
     * parent's zoneAddressId from here to list a level again.
     */
    private Map<String, CityArea> selectedAreas;
    /**
     * Set to an empty array in onCreate; loadFirstSubArea does its lookup only when this holds
     * entries.
     */
    private String[] queryArgs;
    private ImageView topArrow;
    private ImageView bottomArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        ButterKnife.bind(this);
        titleTv.setText(R.string.region_str);
        commitBtn.setText(R.string.save_str);
        commitBtn.setOnClickListener(this);
        areaPanel = (LinearLayout) findViewById(R.id.areaPanel);
        provinceTv = (TextView) findViewById(R.id.main_province);
        cityTv = (TextView) findViewById(R.id.main_city);
        areaTv = (TextView) findViewById(R.id.main_area);
        topArrow = (ImageView) findViewById(R.id.choose_address_iv_t);
        bottomArrow = (ImageView) findViewById(R.id.choose_address_iv_o);
        provinceTv.setOnClickListener(this);
        cityTv.setOnClickListener(this);
        areaTv.setOnClickListener(this);
        queryArgs=new String[]{};
        cityAreas = new ArrayList<CityArea>();
        selectedAreas = new HashMap<>();
        prefs = SpUtil.getPreferences();
        // Fills the list with the top-level rows, those whose father_id is "1".
        loadAreas("1");
        cityArealistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // Taps only act while the current list has rows; with an empty list a tap does
                // nothing but the analytics call.
                if(cityAreas.size()>0&&cityAreas!=null) {
                    areaPanel.setVisibility(View.VISIBLE);
                    CityArea area = cityAreas.get(arg2);
                    // A row's zoneAddressId is the father_id of its children, so it keys the next
                    // query. For example, tapping the third row (arg2 = 2) at level 0 stores that
                    // row under "0", shows its name in the province label and lists its cities.
                    selectedCityId = area.getAreaforCityid();
                    cityAreas = queryAreas(new String[]{selectedCityId});
                    if (level == 0) {
                        selectedAreas.put("0", area);
                        provinceTv.setText(area.getCityname());
                        level = 1;
                        // When the tapped row has no children, the list view keeps its old
                        // adapter, although cityAreas already holds the empty result.
                        if (cityAreas.size() > 0) {
                            AddressAdapter adapter = new AddressAdapter(cityAreas, ChooseAddressActivity.this);
                            cityArealistView.setAdapter(adapter);
                        }
                        // Arrow images follow the depth: both are hidden while choosing cities,
                        // the lower one shows while choosing districts, and both show once a
                        // district is picked.
                        topArrow.setVisibility(View.GONE);
                        bottomArrow.setVisibility(View.GONE);
                    } else if (level == 1) {
                        selectedAreas.put("1", area);
                        cityTv.setText(area.getCityname());
                        level = 2;
                        if (cityAreas.size() > 0) {
                            AddressAdapter adapter = new AddressAdapter(cityAreas, ChooseAddressActivity.this);
                            cityArealistView.setAdapter(adapter);
                        }
                        topArrow.setVisibility(View.GONE);
                        bottomArrow.setVisibility(View.VISIBLE);
                    } else if (level == 2) {
                        selectedAreas.put("2", area);
                        areaTv.setText(area.getCityname());
                        level = 3;
                        if (cityAreas.size() > 0) {
                            AddressAdapter adapter = new AddressAdapter(cityAreas, ChooseAddressActivity.this);
                            cityArealistView.setAdapter(adapter);
                        }
                        topArrow.setVisibility(View.VISIBLE);
                        bottomArrow.setVisibility(View.VISIBLE);
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
            }
        });
    }

    @Override
    public void back(View view) {
        super.back(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                submitAddress();
                break;
            // Tapping the district label drops only the district pick and lists the districts of
            // the stored city again; the label keeps its text until a new district is tapped.
            case R.id.main_area:
                if (selectedAreas.containsKey("2")) {
                    selectedAreas.remove("2");
                }
                level = 2;
                if (selectedAreas.containsKey("1")) {
                    loadAreas(selectedAreas.get("1").getAreaforCityid());
                }
                break;
            // Tapping the city label drops the city and district picks, blanks the district label
            // and lists the cities of the stored province again.
            case R.id.main_city:
                topArrow.setVisibility(View.GONE);
                bottomArrow.setVisibility(View.VISIBLE);
                if (selectedAreas.containsKey("1")) {
                    selectedAreas.remove("1");
                }
                if (selectedAreas.containsKey("2")) {
                    selectedAreas.remove("2");
                }
                areaTv.setText("");
                level = 1;
                if (selectedAreas.containsKey("0")) {
                    loadAreas(selectedAreas.get("0").getAreaforCityid() + "");
                }
                break;
            // Tapping the province label resets to level 0, clears every pick and the city and
            // district labels, and reloads the top-level list.
            case R.id.main_province:
                topArrow.setVisibility(View.GONE);
                bottomArrow.setVisibility(View.GONE);
                level = 0;
                if (selectedAreas.containsKey("0")) {
                    selectedAreas.remove("0");
                }
                if (selectedAreas.containsKey("1")) {
                    selectedAreas.remove("1");
                }
                cityTv.setText("");
                if (selectedAreas.containsKey("2")) {
                    selectedAreas.remove("2");
                }
                areaTv.setText("");
                loadAreas("1");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs only when queryArgs holds entries. It reads the first ci_zone_address row under
     * father_id and lists that row's children through loadAreas.
     */
    private void loadFirstSubArea(String father_id) {
        if(queryArgs.length>0){
            SQLiteDatabase db = openOrCreateDatabase("area.db",
                Context.MODE_PRIVATE,null);
            Cursor cursor=db.query("ci_zone_address", null, "father_id=?", new String[]{father_id}, null, null, null);
            cursor.moveToFirst();
            String zoneAddressId = cursor.getString(cursor.getColumnIndex("zoneAddressId"));
            loadAreas(zoneAddressId);
        }
    }

    /**
     * Replaces the shown list with the children of fatherId. The old list is emptied first, and a
     * new adapter is built over the fresh result instead of updating the old one.
     */
    private void loadAreas(String fatherId) {
        if (cityAreas != null && cityAreas.size()>0) {
            cityAreas.clear();
        }
        cityAreas = queryAreas(new String[]{fatherId});
        AddressAdapter adapter = new AddressAdapter(cityAreas,
                ChooseAddressActivity.this);
        cityArealistView.setAdapter(adapter);
    }

    /**
     * Shows each CityArea's name in one text row. It reads the list it was given, so loadAreas and
     * the row-tap handler set a new adapter whenever the list changes.
     */
    class AddressAdapter extends BaseAdapter {
        List<CityArea> areas;
        LayoutInflater inflater;

        public AddressAdapter(List<CityArea> areas, Context context) {
            this.areas = areas;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return areas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityArea area = null;
            ViewHolder holder;
            // Reuses a recycled row when one is offered; the ViewHolder kept in its tag avoids a
            // findViewById on every bind.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_address_, null);
                holder.cityNameTv = (TextView) convertView
                        .findViewById(R.id.textview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            area = areas.get(position);
            holder.cityNameTv.setText(area.getCityname());
            return convertView;
        }

        class ViewHolder {
            TextView cityNameTv;
        }
    }

    /**
     * Sends the address only when all three labels have text; otherwise it shows a prompt toast.
     * The reply body is parsed and handed to onCommitResult on this activity.
     */
    protected void submitAddress() {
        if (TextUtils.isEmpty(provinceTv.getText().toString())
                || TextUtils.isEmpty(cityTv.getText().toString())
                || TextUtils.isEmpty(areaTv.getText().toString())) {
            showToast("请选择地址");
        } else {
            RequestManager cwzxRegiest = RequestManager.getInstance();
            cwzxRegiest.post(
                    this, "https://service.example/app/usersvlt!doAction.action",
                    buildParams(), new JsonResponseHandler(this) {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            super.onSuccess(statusCode, headers, responseBody);
                            ApiResponse cwzxResponse = ChooseAddressActivity.this.parseResponse(responseBody);
                            ChooseAddressActivity.this.onCommitResult(cwzxResponse);
                        }
                    });
        }
    }

    /**
     * Builds the save request from session values in shared preferences plus the three label
     * texts. "cid" is filled from the same "corp" entry, and the params returned by
     * RequestSigner.sign are the ones posted.
     */
    private RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("account_id", prefs.getString("account_id", null));
        params.put("operate", "206");
        params.put("tcorp", prefs.getString("tcorp", null));
        params.put("account", prefs.getString("account", null));
        params.put("corp", prefs.getString("corp", ""));
        params.put("cid", prefs.getString("corp", ""));
        params.put("province", provinceTv.getText().toString());
        params.put("city", cityTv.getText().toString());
        params.put("area", areaTv.getText().toString());
        return RequestSigner.sign(params);
    }

    /**
     * Shows the server message in either case. Only a code equal to ResultCodes.SUCCESS stores the
     * joined province, city and district text under "address", with the listed substrings removed
     * or shortened, and closes the screen.
     */
    protected void onCommitResult(ApiResponse cwzxResponse) {
        if (cwzxResponse.getCode().equals(ResultCodes.SUCCESS)) {
            showToast(cwzxResponse.getMessage());
            SpUtil.putString("address",
                    (provinceTv.getText().toString() + cityTv.getText()
                            .toString() + areaTv.getText().toString()).replace("市辖区", "").replace("县 ", "").replace("市区", "").replace("市县","市"));
            finish();
        } else {
            showToast(cwzxResponse.getMessage());
        }
    }


    /**
     * Opens area.db in private mode and turns each ci_zone_address row with the given father_id
     * into a CityArea: father_id goes to cityid, name to cityname and zoneAddressId to
     * areaforCityid. If the query throws, the database is closed and the rows read so far are
     * returned, so callers get a possibly empty list instead of an exception.
     */
    private List<CityArea> queryAreas(String[] args) {
        List<CityArea> cityAreas = new ArrayList<CityArea>();
        SQLiteDatabase db = openOrCreateDatabase("area.db", Context.MODE_PRIVATE, null);
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM ci_zone_address where father_id=?", args);
            while (cursor.moveToNext()) {
                CityArea cityArea = new CityArea();
                cityArea.setCityid(cursor.getString(cursor.getColumnIndex("father_id")));
                cityArea.setCityname(cursor.getString(cursor.getColumnIndex("name")));
                cityArea.setAreaforCityid(cursor.getString(cursor.getColumnIndex("zoneAddressId")));
                cityAreas.add(cityArea);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            db.close();
        }
        return cityAreas;
    }
}
