/*
 * Lets the user pick a receiver account and returns it to the calling screen. loadAccounts sends
 * operate 7 with the account, account_id, corp and tcorp values from SpUtil, signed by
 * RequestSigner. handleResponse reads resmsg[0].list from the reply data and parses each entry
 * into an AccountDao appended to accountList. It then sets an AccountAdapter over that list.
 * Tapping a row returns that account's id and username as the "id" and "name" extras with
 * RESULT_OK, then finishes.
 */
package com.renmetra.cwzx.activity.index.reverse_data.rev;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.dao.AccountDao;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResponseParser;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class OffLineReverseSelectKjActivity extends SuperActivity {

    @BindView(R.id.kjListVi)
    ListView kjListView;

    @BindView(R.id.titleTv)
    TextView titleTv;


    /**
     * The adapter and the click listener share this one list, so a row position picks the same
     * account in both. Each successful reply appends to it rather than replacing it.
     */
    private List<AccountDao> accountList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_reverse_selectkj);
        ButterKnife.bind(this);
        titleTv.setText(R.string.accounter_str);
        accountList = new ArrayList<>();
        loadAccounts();
        // The listener is set before the reply arrives; until an adapter is set, the list shows no
        // rows to tap.
        kjListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AccountDao account = accountList.get(i);
                Intent intent = new Intent();
                // "id" and "name" are the keys OffLineReverseActivity reads in onActivityResult.
                intent.putExtra("id", account.getId()).putExtra("name", account.getUsername());
                setResult(RESULT_OK, intent);
                finish();
                // finish only schedules closing, so this analytics call still runs afterwards.
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
    }

    private void loadAccounts(){
        RequestParams params = buildParams();
        RequestManager.getInstance().sendRequest(this, "https://appapi.bookkeeping.example" + ApiUrls.REVERSE_DATA_PATH, params, new JsonResponseHandler(this, true, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                final ApiResponse resp = ResponseParser.parse(responseBody);
                OffLineReverseSelectKjActivity.this.handleResponse(resp);
            }
        });
    }

    private RequestParams buildParams(){
        RequestParams params = new RequestParams();
        params.put("operate", "7");
        // Each stored value is read with null as the fallback when it is absent.
        params.put("account", SpUtil.getString("account", null));
        params.put("account_id", SpUtil.getString("account_id", null));
        params.put("corp", SpUtil.getString("corp", null));
        params.put("tcorp", SpUtil.getString("tcorp", null));
        return RequestSigner.sign(params);
    }

    public void handleResponse(ApiResponse response) {
        try {
            if (response.getCode().equals(ResultCodes.SUCCESS)) {
                // Walks data, then the resmsg array, then its first object, then its list array.
                // If any step is missing, the opt call returns null, the next call throws, and the
                // empty catch below absorbs it, leaving the list empty.
                JSONArray list = response.getData().optJSONArray("resmsg").optJSONObject(0).optJSONArray("list");
                AccountDao account;
                for (int i = 0; i < list.length(); i++) {
                    // Each element is turned back into a string by concatenation and then parsed
                    // into an AccountDao.
                    account = JsonUtils.parseObject(list.optJSONObject(i) + "", AccountDao.class);
                    accountList.add(account);
                }

                // A new adapter over the shared list is set only after every row has been added.
                kjListView.setAdapter(new AccountAdapter(accountList));
            } else {
                showToast(response.getMessage());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adapter over the account list that shows each username in a plain text row, with alternating
     * backgrounds.
     */
    class AccountAdapter extends BaseAdapter {

        private List<AccountDao> accounts;

        private LayoutInflater inflater;

        public AccountAdapter(List<AccountDao> accounts) {
            this.accounts = accounts;
            inflater = LayoutInflater.from(OffLineReverseSelectKjActivity.this);
        }


        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int i) {
            return accounts.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position itself serves as the row id.
            return i;
        }

        /**
         * Reuses the recycled view and its tagged ViewHolder, so findViewById runs only for newly
         * inflated rows. The background is set on every call because a recycled row may still
         * carry the colour of its old position: rows 0, 2 and 4 are white, and rows 1 and 3 are
         * gray.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view==null){
                // Inflated with a null parent, so the inflater does not apply layout params from
                // the row's root element.
                view = inflater.inflate(R.layout.item_simple_text_include_,null);
                holder= new ViewHolder();
                holder.label = (TextView) view.findViewById(R.id.itemSimpleTv);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }
            holder.label.setText(accounts.get(i).getUsername());
            if (i % 2 == 0) {
                view.setBackgroundResource(android.R.color.white);
            } else {
                view.setBackgroundResource(R.color.color_gray_default);
            }
            return view;
        }

        class ViewHolder {
            TextView label;
        }
    }


}
