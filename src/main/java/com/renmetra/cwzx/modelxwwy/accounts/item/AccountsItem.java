/*
 * Renders one AccountsRecord as a recycler list row and lets the user request that record's
 * status. bindViews attaches the ButterKnife fields to the row view. bindData fills them and
 * remembers the record, and a tap on the remind text sends an InvoiceStatusTask built from the
 * owning fragment and that remembered record.
 */
package com.renmetra.cwzx.modelxwwy.accounts.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.modelxwwy.accounts.bean.AccountsRecord;
import com.renmetra.cwzx.modelxwwy.accounts.task.InvoiceStatusTask;
import com.renmetra.cwzx.modelxwwy.accounts.ui.AccountsActivity;
import com.renmetra.cwzx.modelxwwy.accounts.ui.fragment.AccountsFragment;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

public class AccountsItem extends BaseRecyclerItem<AccountsRecord> {

    @BindView(R.id.accounts_list_item)
    RelativeLayout accountsListItem;
    @BindView(R.id.accounts_list_item_name_ll)
    RelativeLayout accountsListItemNameLl;
    @BindView(R.id.accounts_list_item_company)
    TextView company;
    @BindView(R.id.accounts_list_item_date)
    TextView date;
    @BindView(R.id.accounts_list_item_ctime)
    TextView ctime;
    @BindView(R.id.accounts_list_item_state)
    TextView state;

    @BindView(R.id.accounts_list_item_remind)
    TextView remind;
    @BindView(R.id.accounts_list_enterprise_type)
    CheckBox enterpriseType;

    /**
     * Holds the record from the latest bindData. A null model leaves the previous record in place.
     */
    private AccountsRecord accountData;

    AccountsFragment fragment;

    public AccountsItem(AccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_accounts;
    }

    @Override
    public void bindViews(View convertView) {
        ButterKnife.bind(this, convertView);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, AccountsRecord model, int position) {
        // A null model returns early, and the row's views keep whatever they held before.
        if (model == null) {
            return;
        }
        accountData = model;
        // The box is ticked only when the type equals AccountsActivity.typeEnterprise (11). A type
        // of 12 or 1 leaves it unchecked.
        enterpriseType.setChecked(accountData.getType() == AccountsActivity.typeEnterprise);
        company.setText(accountData.getCompany());
        date.setText(accountData.getDate());
        ctime.setText(accountData.getCtime());
        state.setText(accountData.getState());
        remind.setText(accountData.getRemind());

    }


    @OnClick(R.id.accounts_list_item_remind)
    public void remind(View view) {
        switch (view.getId()) {
            case R.id.accounts_list_item_remind:
                // Uses the fragment from the constructor and the record from the latest bindData,
                // and passes the true flag through unchanged.
                InvoiceStatusTask task = new InvoiceStatusTask(fragment, true, accountData);
                RequestManager.execute(task);
                break;
        }
    }


}
