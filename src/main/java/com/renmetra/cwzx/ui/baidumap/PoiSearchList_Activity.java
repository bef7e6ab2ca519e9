/*
 * Looks up place suggestions as the user types and returns the one tapped to the caller. Each
 * change that leaves at least one character sends a Baidu suggestion request. Results arrive in
 * onGetSuggestionResult, which replaces the list's contents with the suggestions' keys. A tap sets
 * the result and finishes, while back and confirm only finish. The SuggestionSearch created in
 * onCreate is released in onDestroy.
 */
package com.renmetra.cwzx.ui.baidumap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.renmetra.cwzx.R;

import java.util.ArrayList;

/**
 * Address search for Info_BaiduMap_Activity: the typed text is looked up as suggestions, and the
 * one tapped goes back as "resultmsg" with the result code BAIDU_OK.
 */
public class PoiSearchList_Activity extends Activity implements OnGetSuggestionResultListener {
	/**
	 * The caller compares its result code against this value to know an address was chosen.
	 */
	public static final int BAIDU_OK = 231;
	private SuggestionSearch suggestionSearch;
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poisearchlist);
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);
		// Starts empty and is filled only by suggestion results.
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		ListView listView = (ListView) findViewById(R.id.poisearchlist_lv);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(BAIDU_OK, new Intent().putExtra("resultmsg", adapter.getItem(position)));
				finish();
			}
		});
		((EditText) findViewById(R.id.poisearchlist_et)).addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Clearing the field sends no request, so the last suggestions stay listed.
				if (s.length() > 0) {
					suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).city(""));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Both buttons finish without setResult, so the caller never receives BAIDU_OK from them.
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		findViewById(R.id.poisearchlist_back).setOnClickListener(close);
		findViewById(R.id.searchlist_confirm).setOnClickListener(close);
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		// A null result or a null list leaves the current suggestions on screen.
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		adapter.clear();
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
			// Suggestions without a key are skipped, so list positions count only keyed entries.
			if (info.key != null) {
				adapter.add(info.key);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the search before the activity goes away.
		suggestionSearch.destroy();
		super.onDestroy();
	}
}
