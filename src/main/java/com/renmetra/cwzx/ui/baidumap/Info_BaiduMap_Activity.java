/*
 * Lets the user pick a location by moving a Baidu map: when the map stops moving, its center is
 * reverse-geocoded and an info window with the resolved address is shown. Tapping that window
 * saves the coordinates and address to SharedPreferences and opens DZJG_Three_Activity.
 * SearchProcess forward-geocodes an address taken from the launching intent, the saved "caddr", or
 * the PoiSearchList_Activity result, and animates the map there. That move then ends in
 * onMapStatusChangeFinish, which starts the reverse lookup. The single GeoCoder mSearch delivers
 * both kinds of result back to this activity. initView must run before initListener and initData,
 * since they use mMapView, mBaiduMap and mSearch.
 */
package com.renmetra.cwzx.ui.baidumap;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.ui.DZJG_Four_Activity;
import com.renmetra.cwzx.ui.DZJG_Three_Activity;
import com.renmetra.cwzx.util.location.LocationManager2;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.StringUtils;
import com.renmetra.cwzx.utils.Utils;

public class Info_BaiduMap_Activity extends BaseActivity implements OnGetGeoCoderResultListener {
	// 搜索相关
	public GeoCoder mSearch = null; // 搜索模块
	private BaiduMap mBaiduMap = null;
	private MapView mMapView = null;
	private Button bdmap_img_search;
	private TextView poisearch_back;
	// 定位的客户端
	private LocationManager2 locationService;
	private InfoWindow mInfoWindow;
	/**
	 * Request code for PoiSearchList_Activity; onActivityResult reacts only to this code paired
	 * with PoiSearchList_Activity.BAIDU_OK.
	 */
	private static int BAIDU_MAP = 230;
	private SharedPreferences sharedPreferences;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_poisearch);
		// Shared preferences hold the last chosen "caddr", "corplongitude" and "corplatitude"
		// written in initMark.
		sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 设置地图展示类型，1普通地图，2卫星地图，3空白地图
		mBaiduMap.setMapType(1);
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		bdmap_img_search = (Button) findViewById(R.id.bdmap_img_search);
		poisearch_back = (TextView) findViewById(R.id.poisearch_back);
	}

	@Override
	protected void initListener() {
		poisearch_back.setOnClickListener(this);
		bdmap_img_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Info_BaiduMap_Activity.this, PoiSearchList_Activity.class);
				startActivityForResult(intent, BAIDU_MAP);
			}
		});

		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			/**
			 * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
			 *
			 * @param status
			 *            地图状态改变开始时的地图状态
			 */
			public void onMapStatusChangeStart(MapStatus status) {
				// Hides the address window as soon as the map starts moving, so an address for the
				// old center is not left showing.
				mBaiduMap.hideInfoWindow();
			}

			/**
			 * 地图状态变化中
			 *
			 * @param status
			 *            当前地图状态
			 */
			public void onMapStatusChange(MapStatus status) {
			}

			/**
			 * 地图状态改变结束
			 *
			 * @param status
			 *            地图状态改变结束后的地图状态
			 */
			public void onMapStatusChangeFinish(MapStatus status) {
				// The target of the finished map status is the map center, so the address shown
				// always belongs to the point under the screen center.
				LatLng mCenterLatLng = mBaiduMap.getMapStatus().target;
				mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mCenterLatLng));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == BAIDU_MAP) {
			if (resultCode == PoiSearchList_Activity.BAIDU_OK) {
				// The chosen place text comes back under "resultmsg" and is geocoded with an empty
				// city.
				String msg = data.getExtras().getString("resultmsg");
				SearchProcess("", msg);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initData() {
		// A bundle supplies "currentaddr". An intent without extras triggers no search. The saved
		// "caddr" is read only when there is no intent at all.
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String key = bundle.getString("currentaddr");
				SearchProcess("", key);
			}
		} else {
			String caddr = sharedPreferences.getString("caddr", null);
			SearchProcess("", caddr);
		}
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.poisearch_back:
			enterActivity(DZJG_Four_Activity.class);
			finish();
			break;
		}
	}

	/**
	 * 
	 * @param city
	 *            检索城市
	 * @param key
	 *            检索关键字
	 */
	public void SearchProcess(String city, String key) {
		// When StringUtils.isEmpty reports the key empty, no request is sent, so the map stays
		// where it is and no toast appears.
		if (!StringUtils.isEmpty(key)) {
			mSearch.geocode(new GeoCodeOption().city(city).address(key));
		}
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Releases the GeoCoder created in initView; after this no geocode callbacks reach the
		// activity.
		mSearch.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A missing or failed result only shows a toast and leaves the map and any info window
		// unchanged.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Utils.showToast("抱歉，未能找到结果");
			return;
		}
		// Clears earlier overlays before moving; the animated move then triggers the reverse
		// lookup in onMapStatusChangeFinish.
		mBaiduMap.clear();
		MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(result.getLocation());
		mBaiduMap.animateMapStatus(status);
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Utils.showToast("抱歉，未能找到结果");
			return;
		}
		mBaiduMap.clear();
		// Jumps without animation to the resolved point, then builds the info window for that
		// point and its address.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
		LatLng ll = result.getLocation();
		initMark(ll, result.getAddress());
	}
	/**
	 * Renders item_baiduicon with the address into a bitmap and shows it as an InfoWindow at ll,
	 * with a y offset of -30. Its click listener captures ll and addr for the hand-off.
	 */
	public void initMark(final LatLng ll, final String addr) {
		InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
			public void onInfoWindowClick() {
				Intent intent = new Intent(Info_BaiduMap_Activity.this, DZJG_Three_Activity.class);
				Bundle bundle = new Bundle();
				// Coordinates travel as strings built by concatenation, e.g. latitude 39.9 becomes
				// "39.9". The same strings go into the bundle and into preferences.
				String latitude = ll.latitude + "";
				String longitude = ll.longitude + "";
				bundle.putString("lat", latitude);
				bundle.putString("lng", longitude);
				bundle.putString("addr", addr);
				intent.putExtras(bundle);
				// commit writes synchronously, so the saved location is stored before
				// DZJG_Three_Activity starts and this screen finishes.
				sharedPreferences.edit().putString("corplongitude", longitude)
						.putString("corplatitude", latitude).putString("caddr", addr)
						.commit();
				startActivity(intent);
				finish();
			}
		};
		View mapicon = LayoutInflater.from(this).inflate(R.layout.item_baiduicon, null);
		TextView item_baiducon_addr = (TextView) mapicon.findViewById(R.id.item_baiducon_addr);
		item_baiducon_addr.setText(addr);
		mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(mapicon), ll, -30, listener);
		mBaiduMap.showInfoWindow(mInfoWindow);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns to DZJG_Four_Activity and closes this screen, as the back label
		// does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			enterActivity(DZJG_Four_Activity.class);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
