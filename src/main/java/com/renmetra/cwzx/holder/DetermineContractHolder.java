/*
 * Fills the organisation name and address of one row into the item_determine_contract layout. It
 * hands a tap on the confirm view back to the activity as the row index alone. initView finds the
 * three text views that fillView later writes to.
 */
package com.renmetra.cwzx.holder;

import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.ui.Determine_Contract_Activity;
import com.renmetra.cwzx.utils.Utils;

import java.util.HashMap;

public class DetermineContractHolder extends
		BaseHolder<HashMap<String, String>> {

	private TextView determine_contract_corpname;
	private TextView determine_contract_position;
	private TextView determine_contract_confirm;
	private Determine_Contract_Activity activity;
	/**
	 * Captured in fillView. The confirm listener reads this field at tap time, so a recycled
	 * holder reports the row it was last bound to.
	 */
	private int position;

	public DetermineContractHolder(Determine_Contract_Activity determine) {
		this.activity = determine;
	}

	@Override
	public void fillView() {
		position = getPosition();
		@SuppressWarnings("unchecked")
		HashMap<String, String> data = (HashMap<String, String>) getData();

		String orgaddr = data.get("orgaddr");
		String orgname = data.get("orgname");
		String tel = data.get("tel");

		determine_contract_corpname.setText(orgname);
		determine_contract_position.setText(orgaddr);

		determine_contract_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The holder passes only the index. The activity resolves which organisation is
				// confirmed from its own data at that index.
				activity.confirmOrg(position);
			}
		});
	}

	@Override
	public View initView() {
		View view = Utils.inflate(R.layout.item_determine_contract);

		determine_contract_corpname = (TextView) view
				.findViewById(R.id.determine_contract_corpname);
		determine_contract_position = (TextView) view
				.findViewById(R.id.determine_contract_position);
		determine_contract_confirm = (TextView) view
				.findViewById(R.id.determine_contract_confirm);

		return view;
	}

}
