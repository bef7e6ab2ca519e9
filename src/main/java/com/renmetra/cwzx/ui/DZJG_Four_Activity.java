/*
 * Gets one location fix and forwards an address to the map screen. initData registers mListener on
 * the app-wide DZFApp.locationService and starts it. The first usable fix sets currentaddr to city
 * plus street address, stores longitude and latitude in shared preferences and stops the service.
 * The enter button passes currentaddr to Info_BaiduMap_Activity, and back, by button or key, goes
 * to BusinessMainActivity. onDestroy unregisters the listener and stops the service.
 */
package com.renmetra.cwzx.ui;

import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.ui.baidumap.Info_BaiduMap_Activity;
import com.renmetra.cwzx.util.location.LocationManager2;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;

public class DZJG_Four_Activity extends BaseActivity {
	private TextView tv_back;
	private Button dzjg_four_enter;
	private LocationManager2 locationService;
	/**
	 * Static, so it is shared by all instances. initListener seeds it from the stored caddr value
	 * and a fix replaces it, so pressing enter before a fix sends the stored value, which may be
	 * null.
	 */
	private static String currentaddr;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_dzjg_four);

		dzjg_four_enter = (Button) findViewById(R.id.dzjg_four_enter);
		tv_back = (TextView) findViewById(R.id.dzjg_four_tv_back);

	}

	@Override
	protected void initListener() {
		dzjg_four_enter.setOnClickListener(this);
		tv_back.setOnClickListener(this);
		currentaddr = SharedPreferencesUitl.getStringData(
				"caddr", null);
	}

	@Override
	protected void initData() {
		getCurrentPositon();
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.dzjg_four_tv_back:
			enterActivity(BusinessMainActivity.class);
			finish();
			break;
		case R.id.dzjg_four_enter:
			Intent intent = new Intent(this, Info_BaiduMap_Activity.class);
			Bundle bundle = new Bundle();
			bundle.putString("currentaddr", currentaddr);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			enterActivity(BusinessMainActivity.class);
			finish();
		}
		// After finishing, the back key event is still passed on to super.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (locationService != null) {
			locationService.unregisterListener(mListener);
			locationService.stop();
		}
		super.onDestroy();
	}

	private void getCurrentPositon(){
		super.onStart();
		locationService = DZFApp.locationService;
		locationService.registerListener(mListener);
		// The from extra defaults to 0, which selects the default option, and 1 selects getOption.
		// Any other value keeps whatever option the shared service already had.
		int type = getIntent().getIntExtra("from", 0);
		if (type == 0) {
			locationService.setLocationOption(locationService.getDefaultLocationOption());
		} else if (type == 1) {
			locationService.setLocationOption(locationService.getOption());
		}
		getCurrentLocation();
	}
	
	private BDLocationListener mListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			try {
				if (null != location && location.getLocType() != 167) {
					// these location types mean the position could not be resolved
					if (location.getLocType() == 66
							|| location.getLocType() == 167
							|| location.getLocType() == 63
							|| location.getLocType() == 62) {
						Utils.showToast("请检查网络是否通畅！");
						locationService.stop();
					} else {
						// If the city is null, getCity().toString() throws. The catch below then
						// leaves currentaddr and the stored coordinates unchanged.
						currentaddr = new StringBuilder().append(location.getCity().toString())
								.append(location.getAddrStr()).toString();
						Editor edit = SharedPreferencesUitl.getSharedPreferences().edit();
						// Coordinates are saved as decimal strings, and commit writes them
						// synchronously.
						edit.putString("corplongitude",location.getLongitude()+"" );
						edit.putString("corplatitude",location.getLatitude()+"");
						edit.commit();
						// Stopping after the first resolved fix means each start yields at most
						// one stored result.
						locationService.stop();
					}
				}
			} catch (Exception e) {

			}
		}

	};

	private void getCurrentLocation() {
		locationService.start();
	}
}
