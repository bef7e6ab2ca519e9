/*
 * Shows one contract's details under a transparent title bar with a fixed title and a header
 * holding the company name and code. start() packs the contract data string and the company name
 * and code into intent extras, and initViews reads them back and fills the header. initViews then
 * forwards the data string to a ContractDetailFragment through a Bundle under the same
 * EXTRA_CONTRACT_DATA key, which is the key the fragment reads. Once a record has loaded, the
 * fragment calls setCorpInfo again, replacing the header values taken from the extras.
 */
package com.renmetra.cwzx.modelxwwy.managereport.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.modelxwwy.managereport.ui.fragment.ContractDetailFragment;

public class ContractInfoDetailActivity extends AbsBaseActivity {
    public static String EXTRA_CONTRACT_DATA = "extra_contract_data";
    public static String EXTRA_CONTRACT_CORP_NAME = "extra_contract_corp_name";
    public static String EXTRA_CONTRACT_CORP_BM = "extra_contract_corp_bm";
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.title_center_textview)
    TextView titleTextView;
    @BindView(R.id.tv_contract_detail_corp_name)
    TextView tvContractDetailCorpName;
    @BindView(R.id.tv_contract_detail_corpbm)
    TextView tvContractDetailCorpbm;

    /**
     * Context.getDrawable(int) requires API 21, hence the LOLLIPOP requirement on this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initViews() {
        titleTextView.setText("合同详情");
        titleBar.setBackground(getDrawable(R.color.transparent));
        Intent intent = getIntent();
        String corpName = intent.getStringExtra(EXTRA_CONTRACT_CORP_NAME);
        String corpbm = intent.getStringExtra(EXTRA_CONTRACT_CORP_BM);
        // A missing extra comes back as null from getStringExtra, and TextView shows null as empty
        // text.
        setCorpInfo(corpName, corpbm);
        String contractData = intent.getStringExtra(EXTRA_CONTRACT_DATA);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CONTRACT_DATA, contractData);
        // Fragment.instantiate attaches the bundle as the fragment's arguments, which
        // loadContractDetail reads with an empty-string default.
        Fragment fragment = Fragment.instantiate(this, ContractDetailFragment.class.getName(), bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_contract_detail, fragment)
                .commit();
    }

    /**
     * Public so ContractDetailFragment can overwrite the header once a record is loaded.
     */
    public void setCorpInfo(String corpName, String corpbm) {
        tvContractDetailCorpName.setText(corpName);
        tvContractDetailCorpbm.setText(corpbm);
    }

    /**
     * Entry point for opening this screen; the three values go in as String extras under the keys
     * that initViews reads back.
     */
    public static void start(Context context, String data, String corpName, String corpbm) {
        Intent intent = new Intent(context, ContractInfoDetailActivity.class);
        intent.putExtra(EXTRA_CONTRACT_DATA, data);
        intent.putExtra(EXTRA_CONTRACT_CORP_NAME, corpName);
        intent.putExtra(EXTRA_CONTRACT_CORP_BM, corpbm);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_info_detail;
    }
}
