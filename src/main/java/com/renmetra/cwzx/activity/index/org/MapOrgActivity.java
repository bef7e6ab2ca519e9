/*
 * Shows a map centred on the device's location, turns the chosen point into an address and offers
 * the organizations the server returns near it. A fix from the shared location service is
 * geocoded, a finished drag is reverse-geocoded at the map centre, and a place picked in the
 * search screen is applied directly; each path can end in showAddress. showAddress labels the
 * address and posts the coordinates to the nearby-organizations endpoint, whose reply fills
 * orgList and opens a confirm dialog leading to the list screen. The mode field records which path
 * moved the map, and the two geocoder callbacks check it so only the matching path shows an
 * address. The location service, geocoder and map view are released in onDestroy.
 */
package com.renmetra.cwzx.activity.index.org;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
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
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.org.list.OrgListActivity;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResponseParser;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.LogUtil;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.util.location.LocationManager2;
import com.renmetra.cwzx.view.dialog.ConfirmDialog;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class MapOrgActivity extends SuperActivity implements OnGetGeoCoderResultListener {
	/**
	 * Shared geocoder; this activity is its result listener, so geocode and reverse-geocode
	 * replies both come back to the callbacks below.
	 */
	public GeoCoder geoCoder = null;
	private BaiduMap baiduMap = null;
	private MapView mapView = null;
	private InfoWindow infoWindow;
	/**
	 * Set by geocodeAddress and by every failed geocoder reply; checked before a search pick is
	 * accepted in onActivityResult and before showAddress swaps in lastAddress.
	 */
	private boolean searchPending;
	/**
	 * Last address sent to the geocoder, or the key picked in the search screen.
	 */
	private String lastAddress;
	/**
	 * Guards the search button; while false the button only shows a toast.
	 */
	private boolean mapReady = true;

	private ImageView rightButton;
	private TextView locateButton;
	private TextView addressView;
	private LocationManager2 locationService;
	private String city;
	private String cname, corp, entId, tcorp;
	/**
	 * Organizations from the latest nearby request; cleared and refilled by parseOrgList and
	 * handed to the list screen on confirm.
	 */
	private List<Map<String, String>> orgList;

	// How the current map position was reached
	private final int modeDefault = 1;
	private final int modeDragging = 2;
	private final int modeSearched = 3;
	/**
	 * Starts at modeDefault; set to modeDefault on each location fix, modeDragging while a finger
	 * moves the map, and modeSearched when a search pick is applied.
	 */
	private int pendingMode, mode = modeDefault;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poisearch);
		initMap();
	}

	/**
	 * Extras are read before the map is set up so that later requests carry corp, tcorp and cname;
	 * locating starts before the button and touch listeners are attached.
	 */
	private void initMap() {
		Intent intent = getIntent();
		if (intent != null) {
			corp = intent.getStringExtra("corp");
			entId = intent.getStringExtra("entId");
			tcorp = intent.getStringExtra("tcorp");
			cname = intent.getStringExtra("cname");
		}
		mapView = findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// Zoom level 17 is restored again by the right button before it relocates.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
		baiduMap.setMapStatus(msu);
		baiduMap.setMyLocationEnabled(true);
		// Hide the map's logo or zoom controls
		View child = mapView.getChildAt(1);
		if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);
		}
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		rightButton = findViewById(R.id.rightImageBtn);
		locateButton = findViewById(R.id.locateTv);
		addressView = findViewById(R.id.locationAddressTv);
		orgList = new ArrayList<>();

		startLocating();

		locateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!mapReady) {
					showToast("\u8bf7\u5148\u7b49\u5f85\u5730\u56fe\u521d\u59cb\u5316\u5b8c\u6210");
					return;
				}
				Intent intent = new Intent(MapOrgActivity.this, OrgPoiSearchActivity.class);
				intent.putExtra("city", city);
				// Request code 100; a reply with result code 231 carries the picked place, handled
				// in onActivityResult.
				startActivityForResult(intent, 100);
			}
		});

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
				baiduMap.setMapStatus(msu);
				startLocating();
			}
		});

		// Dragging the map reverse-geocodes the new center
		baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent motionEvent) {
				// A tap without movement leaves mode unchanged, so after a location fix
				// (modeDefault) the reverse-geocode reply for a plain tap moves the map but shows
				// no address.
				if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
					mode = modeDragging;
				} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					// The map status target is the current centre, read on release after the drag
					// has ended.
					LatLng center = baiduMap.getMapStatus().target;
					geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
				}
			}
		});
	}

	@Override
	public void back(View view) {
		super.back(view);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 100 serves both the search screen and the list screen; 231 marks a search
		// pick, while RESULT_OK from either ends this screen with RESULT_OK too.
		if (requestCode == 100 && resultCode == 231) {
			Bundle bundle = data.getExtras();
			SuggestionResult.SuggestionInfo poi = bundle.getParcelable("resultmsg");
			if (searchPending) {
				mode = modeSearched;
				lastAddress = poi.key;
				// Old overlays are cleared before the map animates to the picked point; the key is
				// used both as label and as the address sent to the server.
				baiduMap.clear();
				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(poi.getPt());
				baiduMap.animateMapStatus(msu);
				showAddress(poi.getPt(), poi.key);
			} else {
				showToast("\u60a8\u7684\u64cd\u4f5c\u901f\u5ea6\u8fc7\u5feb\uff0c\u672c\u6b21\u641c\u7d22\u65e0\u6548");
			}
		} else if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * An empty or null address is ignored and leaves searchPending and lastAddress untouched.
	 */
	public void geocodeAddress(String city, String address) {
		if (TextUtils.isEmpty(address)) return;
		searchPending = true;
		lastAddress = address;
		geoCoder.geocode(new GeoCodeOption().city(city).address(address));
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// Failure paths set searchPending and return before the map is cleared, so the previous
		// view and label stay.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToast("\u62b1\u6b49\uff0c\u672a\u80fd\u627e\u5230\u7ed3\u679c");
			searchPending = true;
			return;
		}

		LatLng locationLatLng = result.getLocation();
		if (locationLatLng == null) {
			showToast("\u62b1\u6b49\uff0c\u672a\u80fd\u627e\u5230\u7ed3\u679c");
			searchPending = true;
			return;
		}
		baiduMap.clear();
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(result.getLocation());
		baiduMap.animateMapStatus(msu);
		// Only the location-fix path shows the address from here; drags and searches show it
		// elsewhere.
		if (mode == modeDefault) {
			showAddress(locationLatLng, result.getAddress());
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToast("\u62b1\u6b49\uff0c\u672a\u80fd\u627e\u5230\u7ed3\u679c");
			searchPending = true;
			return;
		}

		LatLng locationLatLng = result.getLocation();
		if (locationLatLng == null) {
			showToast("\u62b1\u6b49\uff0c\u672a\u80fd\u627e\u5230\u7ed3\u679c");
			searchPending = true;
			return;
		}
		baiduMap.clear();
		// Jumps to the point without animation, unlike the geocode path.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
		// Shows the address only once a drag or search has changed mode; in modeDefault only the
		// map moves.
		if (mode != modeDefault) {
			showAddress(locationLatLng, result.getAddress());
		}
	}

	/**
	 * Shows the address label and loads the nearby organizations.
	 * After a search, the searched key is shown instead of the given address.
	 */
	public void showAddress(final LatLng latLng, final String addr) {
		String addrLabel = addr;
		// The searched key replaces addr only as the label; the server still receives addr.
		if (mode == modeSearched && !searchPending) {
			addrLabel = lastAddress;
		}
		System.out.println("initMark addrLabel " + addrLabel);
		addressView.setText(addrLabel);
		requestNearbyOrgs(latLng, addr);
	}

	private void requestNearbyOrgs(final LatLng latLng, final String addr) {
		String url = "https://api.example" + ApiUrls.NEARBY_ORGS;
		// Coordinates go out as decimal strings, e.g. latitude 31.2 becomes "31.2".
		RequestParams params = buildOrgParams(latLng.latitude + "", latLng.longitude + "", addr);
		JsonResponseHandler responseHandler = new JsonResponseHandler(this, false) {
			// Held per handler, and each request builds a new handler, so each request creates its
			// own dialog.
			private ConfirmDialog dialog;

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				ApiResponse apiResponse = ResponseParser.parse(responseBody);
				// Runs before the dialog so orgList is filled when it opens; on a failed result
				// code the list stays empty and the dialog still shows.
				parseOrgList(apiResponse);
				if (dialog == null) {
					dialog = new ConfirmDialog(MapOrgActivity.this, "") {
						@Override
						public void onConfirm() {
							Intent intent = new Intent(MapOrgActivity.this, OrgListActivity.class);
							Bundle bundle = new Bundle();
							LogUtil.Logger.error("tag", latLng.latitude + " ll.longitude -> +/n" + latLng.longitude);
							bundle.putString(OrgListActivity.Companion.getLat(), latLng.latitude + "");
							bundle.putString(OrgListActivity.Companion.getLng(), latLng.longitude + "");
							bundle.putString(OrgListActivity.Companion.getAddr(), addr);
							// orgList is read when the user confirms, so it holds the latest
							// parsed response, which may come from a later request than the one
							// that built this dialog.
							bundle.putSerializable(OrgListActivity.Companion.getListData(), (Serializable) orgList);
							bundle.putString("corp", corp);
							bundle.putString("tcorp", tcorp);
							bundle.putString("cname", cname);
							bundle.putString("entId", entId);
							intent.putExtras(bundle);
							// The chosen address is saved under caddr before the list screen
							// opens; its RESULT_OK reply finishes this activity.
							SpUtil.put("caddr", addr);
							startActivityForResult(intent, 100);
						}
					};
					dialog.showDialog();
				} else {
					dialog.showDialog();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				// On failure an error is shown. A new drag, search or locate sends a new request.
				ToastUtils.showError();
			}

		};
		RequestManager.getInstance().sendRequest(this, url, params, responseHandler);
	}

	/**
	 * Clearing first means a failed code or a parse exception leaves an empty or partly filled
	 * list rather than the previous one.
	 */
	private void parseOrgList(ApiResponse apiResponse) {
		try {
			orgList.clear();
			if (apiResponse.getCode().equals(ResultCodes.SUCCESS)) {
				JSONObject jsonObject = apiResponse.getData();
				JSONArray jsonArray = jsonObject.getJSONArray("resmsg");
				// Stored selection string; each organization whose pk_svorg appears in it as a
				// substring is marked checked.
				String caddr = SpUtil.getString("orgselect_", null);
				for (int i = 0; i < jsonArray.length(); i++) {
					Map<String, String> orgMap = new HashMap<>();
					JSONObject object = jsonArray.getJSONObject(i);
					// optString yields an empty string for a missing key, so every map holds all
					// ten fields plus isCheck.
					String distance = object.optString("distance");
					String latitude = object.optString("latitude");
					String longitude = object.optString("longitude");
					String orgaddr = object.optString("orgaddr");
					String orgname = object.optString("orgname");
					String orgshortname = object.optString("orgshortname");
					String pk_acccorp = object.optString("pk_acccorp");
					String pk_svorg = object.optString("pk_svorg");
					String tel = object.optString("tel");
					orgMap.put("distance", distance);
					orgMap.put("latitude", latitude);
					orgMap.put("longitude", longitude);
					orgMap.put("orgaddr", orgaddr);
					orgMap.put("orgname", orgname);
					orgMap.put("orgshortname", orgshortname);
					orgMap.put("pk_acccorp", pk_acccorp);
					orgMap.put("pk_svorg", pk_svorg);
					orgMap.put("tel", tel);
					orgMap.put("logopath", object.optString("logopath"));
					// Previously selected organizations go first
					if (caddr != null && caddr.contains(pk_svorg)) {
						orgMap.put("isCheck", "1");
						// Each checked item is inserted at index 0, so with items A, B, C where B
						// and C are checked the list becomes C, B, A.
						orgList.add(0, orgMap);
					} else {
						orgMap.put("isCheck", "0");
						orgList.add(orgMap);
					}
				}
			} else {
				showToast(apiResponse.getMessage());
			}
		} catch (Exception e) {
			ToastUtils.showError();
		}
	}

	private RequestParams buildOrgParams(String lat, String lng, String addr) {
		SpUtil.init();
		RequestParams params = new RequestParams();
		params.put("lade", lat);
		params.put("lode", lng);
		params.put("caddr", addr);
		params.put("operate", "6");
		params.put("cname", cname);
		params.put("corp", corp);
		params.put("tcorp", tcorp);
		// The request uses whatever RequestSigner.sign returns for these params.
		return RequestSigner.sign(params);

	}


	@Override
	protected void onDestroy() {
		// The listener is unregistered and the service stopped before the geocoder and map view
		// are destroyed; locationService is null only if locating never started.
		if (locationService != null) {
			locationService.unregisterListener(locationListener);
			locationService.stop();
		}
		geoCoder.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}


	/**
	 * Registers the listener on the app-wide location service, picks the option by the from extra
	 * (0 default option, 1 getOption, any other value keeps the current option), then starts the
	 * service through stopLocating.
	 */
	private void startLocating() {
		super.onStart();
		locationService = DZFApp.locationService;
		locationService.registerListener(locationListener);
		int from = getIntent().getIntExtra("from", 0);
		if (from == 0) {
			locationService.setLocationOption(locationService.getDefaultLocationOption());
		} else if (from == 1) {
			locationService.setLocationOption(locationService.getOption());
		}
		stopLocating();
	}

	private void stopLocating() {
		// Starts the location service; the fix arrives in locationListener.
		locationService.start();
	}

	// Location result callback
	private BDLocationListener locationListener = new BDLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation location) {

			try {
				// A null location or server error only shows a toast and returns without stopping
				// the service.
				if (location == null || location.getLocType() == BDLocation.TypeServerError) {
					if (location != null && location.getLocType() == BDLocation.TypeServerError) {
						showToast("\u670d\u52a1\u7aef\u7f51\u7edc\u5b9a\u4f4d\u5931\u8d25");
					} else {
						showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u901a\u7545");
					}
					return;
				}
				LogUtil.Logger.info("BDLocationListener ", location.getLocType() + " " + location.getCity() + " ' " + location.getAddrStr());
				if (location.getLocType() == BDLocation.TypeOffLineLocation ||
						location.getLocType() == BDLocation.TypeNetWorkException || location.getLocType() == BDLocation.TypeCriteriaException) {
					switch (location.getLocType()) {
						case BDLocation.TypeOffLineLocation:
							showToast("\u79bb\u7ebf\u5b9a\u4f4d");
							break;
						case BDLocation.TypeNetWorkException:
							showToast("\u7f51\u7edc\u4e0d\u540c\u5bfc\u81f4\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u901a\u7545");
							break;
						case BDLocation.TypeCriteriaException:
							// For a criteria error the GPS dialog appears only when the GPS
							// provider is off; its positive button opens the system location
							// settings.
							LocationManager lm = (LocationManager) MapOrgActivity.this.getSystemService(Context.LOCATION_SERVICE);
							if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
								AlertDialog.Builder builder = new AlertDialog.Builder(MapOrgActivity.this);
								builder.setMessage("\u8bf7\u6253\u5f00GPS,\u4ee5\u4fbf\u4e8e\u66f4\u5feb\u901f\u3001\u7cbe\u51c6\u5b9a\u4f4d\u4f60\u7684\u5f53\u524d\u4f4d\u7f6e");
								builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										Intent intent = new Intent(
												Settings.ACTION_LOCATION_SOURCE_SETTINGS);
										startActivityForResult(intent, 0);
									}
								});
								builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										dialogInterface.dismiss();
									}
								});
								builder.show();
							}
							break;
						default:
							break;
					}
					// All three handled error types stop the service and skip geocoding.
					locationService.stop();
					return;
				}
				city = location.getCity();
				// The address text is the city followed by the street string and is geocoded
				// within that city; a null city is passed as an empty string.
				String addr = location.getCity() + location.getAddrStr();
				locationService.stop();
				// Setting modeDefault lets onGetGeoCodeResult show the address for this fix.
				mode = modeDefault;
				geocodeAddress(city == null ? "" : city, addr);
			} catch (Exception e) {
				// Any exception while handling the fix ends in this single toast.
				showToast("\u5b9a\u4f4d\u5f02\u5e38");
			}
		}

	};
}
