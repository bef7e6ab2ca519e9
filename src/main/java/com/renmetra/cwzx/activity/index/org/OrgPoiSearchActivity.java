/*
 * Offers place-name suggestions as the user types and returns the picked one to the caller. Each
 * text change requests suggestions, limited to the city passed in the CITY extra. The async
 * callback onGetSuggestionResult rebuilds the list and refreshes SuggestionAdapter. Tapping a row
 * returns that suggestion and finishes; the confirm and back buttons finish without a result. The
 * search object is created in onCreate and destroyed in onDestroy.
 */
package com.renmetra.cwzx.activity.index.org;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.util.LogUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class OrgPoiSearchActivity extends SuperActivity implements View.OnClickListener, OnGetSuggestionResultListener {
    /**
     * Intent extra key for the city that scopes the search.
     */
    public static final String CITY = "city";
    private String city;
    private TextView confirmBtn;
    private TextView backBtn;
    private ListView listView;
    private SuggestionSearch suggestionSearch = null;
    private EditText searchEdit = null;
    private SuggestionAdapter adapter = null;
    /**
     * Replaced, not refilled, on each result, and handed to the adapter by reference.
     */
    private List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poisearchlist);
        city = getIntent().getStringExtra(CITY);
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);

        confirmBtn = (TextView) findViewById(R.id.searchlist_confirm);
        backBtn = (TextView) findViewById(R.id.poisearchlist_back);
        listView = (ListView) findViewById(R.id.poisearchlist_lv);
        searchEdit = (EditText) findViewById(R.id.poisearchlist_et);
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box sends no request, so the previous suggestions stay on screen.
                if (s.length() <= 0) {
                    return;
                }
                // A missing city extra is sent as an empty string.
                suggestionSearch
                        .requestSuggestion((new SuggestionSearchOption())
                                .keyword(s.toString())
                                .city(city == null ? "" : city));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                // The chosen SuggestionInfo is returned as a Parcelable under "resultmsg", with
                // result code 231.
                intent.putExtra("resultmsg", (Parcelable) adapter.getItem(position));
                setResult(231, intent);
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        confirmBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        adapter = new SuggestionAdapter(this);
        listView.setAdapter(adapter);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons close the screen without setting a result.
            case R.id.searchlist_confirm:
                finish();
                break;
            case R.id.poisearchlist_back:
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // Null results are ignored, and the current list stays.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        // The adapter holds this same list, so clearing it empties the adapter's rows until
        // setItems assigns the new one.
        if (suggestions != null) {
            suggestions.clear();
        }
        suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            // Entries with a null key are skipped, so adapter positions count only entries that
            // have a key.
            if (info.key != null) {
                LogUtil.Logger.log("", info.key + " ----- ");
                suggestions.add(info);
            }
        }
        adapter.setItems(suggestions);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void back(View view) {
        super.back(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the suggestion search so that it sends no more callbacks.
        if (suggestionSearch != null)
            suggestionSearch.destroy();
    }

    public class SuggestionAdapter extends BaseAdapter {
        private List<SuggestionResult.SuggestionInfo> items = new ArrayList<>();
        private LayoutInflater inflater;

        public SuggestionAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Stores the caller's list by reference; the caller must call notifyDataSetChanged
         * afterwards.
         */
        public void setItems(List<SuggestionResult.SuggestionInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row and caches its label in a ViewHolder tag only for new views; recycled
            // rows reuse the cached label.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_mapsearch_, null);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.login_dialog_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.label.setText(items.get(position).key);
            return convertView;
        }

        class ViewHolder {
            TextView label;
        }
    }
}
