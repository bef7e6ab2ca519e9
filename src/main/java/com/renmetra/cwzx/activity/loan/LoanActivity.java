/*
 * Shows the loan products in a list held by a fragment. The activity adds LoanListFragment to
 * loanListContainer once. The fragment builds its ListView in code and sends LoanListRequest, and
 * showProducts fills the list from the answer rows. A tap sends LoanDetailRequest with that row's
 * telvurl and title, and that request opens the product page.
 */
package com.renmetra.cwzx.activity.loan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.loan.request.LoanDetailRequest;
import com.renmetra.cwzx.activity.loan.request.LoanListRequest;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The loan products (the function grid's loan entry); a product opens its page.
 */
public class LoanActivity extends AbsBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.titleTv)).setText(R.string.loan_title_str);
        // Skipping the add when a fragment is already present avoids a second copy after the
        // activity is recreated, because the fragment manager restores the old one.
        if (getSupportFragmentManager().findFragmentById(R.id.loanListContainer) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.loanListContainer, new LoanListFragment()).commit();
        }
    }

    /** The product list; the product request opens a page for a fragment. */
    public static class LoanListFragment extends Fragment {

        /**
         * Created in onCreateView. showProducts must not run before that, or listView is null.
         */
        private ListView listView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            listView = new ListView(getContext());
            listView.setId(R.id.loanListView);
            // The products are requested each time the view is created.
            RequestManager.getInstance().send(getContext(), new LoanListRequest(this));
            return listView;
        }

        public void showProducts(final JSONArray rows) {
            List<String> titles = new ArrayList<>();
            // Titles keep the row order, so one list position indexes both titles and rows.
            for (int i = 0; i < rows.length(); i++) {
                titles.add(rows.optJSONObject(i).optString("vtitle"));
            }
            listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
            // The listener captures rows, so a tap reads the same array the titles came from.
            listView.setOnItemClickListener((parent, view, position, id) ->
                    RequestManager.getInstance().send(getContext(), new LoanDetailRequest(this,
                            rows.optJSONObject(position).optString("telvurl"), titles.get(position))));
        }
    }
}
