/*
 * Shows the stored messages for the account and corp saved in preferences, read from the local
 * database. initData walks the cursor, turns each row's JSON into a map in list, and binds
 * MyMsgAdapter. The adapter reads text from list, reads the read flag from the same cursor at the
 * same position, and loads thumbnails through ImageCacheUtil. Images that arrive later reach the
 * handler, which finds the row by its position tag. Tapping a row marks it read and opens
 * RetakePhotoActivity. A long press opens a popup whose icon deletes the row and rebuilds the
 * list.
 */
package com.renmetra.cwzx.ui.msg;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.db.DBUtils;
import com.renmetra.cwzx.ui.RetakePhotoActivity;
import com.renmetra.cwzx.ui.wheel.DensityUtil;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.ImageCacheUtil;
import com.renmetra.cwzx.utils.LogUtils;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Messages_Activity extends BaseActivity {

	private TextView messages_back;
	private ListView messages_lv;
	private ArrayList<Map<String, String>> list;
	private String badPath;
	private String dealtime;
	private String groupImagePaths;
	private String msg;
	private String settle;
	private String updatetime;
	private String zy;
	private String[] badPaths;
	private MyMsgAdapter adapter;
	private PopupWindow window;
	private String bread;
	/**
	 * Base download URL; jsonParse appends the first bad-image path to it to form each row's image
	 * URL.
	 */
	private String domain=DZFApi.IP + DZFApi.PORT + "busiServlet!downLoadImage.action?filepath=";
	private ImageCacheUtil imageCacheUtil;
	private Bitmap bitmap;
	private SharedPreferences preferences;
	private DBUtils dbUtils;
	private Cursor cursor;
	private List<Bitmap> bitmaps;
	
	/**
	 * Message 300 carries a Bitmap in obj and a list position in arg1. The row is found by the
	 * position tag set in getView. If that row is no longer on screen, findViewWithTag returns
	 * null and no view is updated, but the bitmap is still kept in bitmaps.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			case 300:
				Bitmap b=(Bitmap) msg.obj;
				bitmaps.add(b);
				int index=msg.arg1;
				ImageView view=(ImageView)messages_lv.findViewWithTag(index);
				if(view!=null && b!=null){
					view.setImageBitmap(b);
				}
				break;
			}
		}
	};
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_messages);
		bitmaps=new ArrayList<Bitmap>(); //用于保存已获取到的图片
		
		messages_lv = (ListView) findViewById(R.id.messages_lv);
		messages_back = (TextView)findViewById(R.id.messages_back);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		cursor=getData();
		// The list is rebuilt only when the query returns at least one row.
		if(cursor.moveToFirst()){
			initData();
		}
	}

	/**
	 * position is the list index; the row to delete is found by the mesKey kept in its entry.
	 */
	private void delete(int position) {
		String mesKey=list.get(position).get("mesKey");
		boolean flag=dbUtils.delete(mesKey);
		if(flag){
			Utils.showToast("删除成功");
		}else{
			Utils.showToast("删除失败");
		}
		// Rebuilds list, cursor and adapter, so the deleted row disappears and positions match
		// again.
		initData(); // 重新初始化数据
	}

	@Override
	protected void initListener() {
		messages_back.setOnClickListener(this);
		
		messages_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				//修改数据库
				ContentValues cv=new ContentValues();
				cv.put("bread", "Y");
				// Sets bread to "Y" for this message's mesKey. The read icon is drawn from the
				// cursor's bread column, so it changes after the cursor is re-queried.
				dbUtils.update(cv, "mesKey=?",new String[]{list.get(position).get("mesKey")});
				
				Bundle bundle=new Bundle();
				bundle.putString("badPath", list.get(position).get("badPath"));
				enterActivity(bundle, RetakePhotoActivity.class);
			}
		});
		
		messages_lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				showDeleteDialog(parent,arg1,position);
				// Returning true consumes the long press, so the item click does not also fire.
				return true;
			}
		});
		
		messages_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				
				// Any scroll dismisses the popup, so it never stays over a row that has moved.
				hidePopupWindow();
			}
		});
		
	}

	protected void showDeleteDialog(AdapterView<?> parent, View arg1,
			final int position) {
		// Only one popup exists at a time; an earlier one is dismissed first.
		hidePopupWindow();
		View contentView=View.inflate(Utils.getContext(), R.layout.item_p_delete, null);
		ImageView p_delete_image=(ImageView)contentView.findViewById(R.id.p_delete_image);
		
		window=new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new ColorDrawable(android.R.color.background_dark));
		
		//获取view的左上角x,y
		int[] location=new int[2];
		arg1.getLocationInWindow(location);
		int x=location[0];
		int y=location[1];
		
		// Places the popup at the row's top-left window position, shifted 50dp (converted to
		// pixels) to the right.
		window.showAtLocation(parent, Gravity.LEFT|Gravity.TOP, x+DensityUtil.dip2px(Utils.getContext(), 50),y);
		
		//缩放动画
		ScaleAnimation scaleAnimation=new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(500);
		
		//渐入动画
		AlphaAnimation alphaAnimation=new AlphaAnimation(0.4f, 1.0f);
		alphaAnimation.setDuration(500);
		
		//组合动画
		AnimationSet animationSet=new AnimationSet(true);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		
		//播放动画
		contentView.startAnimation(animationSet);
		
		p_delete_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hidePopupWindow();
				// position is the list index captured when the popup opened.
				delete(position);
			}
		});
		
	}

	public void hidePopupWindow(){
		if(window!=null){
			window.dismiss();
			window=null;
		}
	}
	
	@Override
	protected void initData() {
		// The database helper, preferences and image cache are all created here, and getData
		// depends on the first two.
		dbUtils=new DBUtils(this);
		preferences=SharedPreferencesUitl.getSharedPreferences();
		imageCacheUtil=new ImageCacheUtil(handler);
		
		cursor=getData();
		if(cursor.moveToFirst()){
			String message=cursor.getString(cursor.getColumnIndex("message"));
			// Only the first row's message is checked for being empty. If it is empty, the method
			// returns before an adapter is set.
			if(message!=null && message.length()>0){
				list=new ArrayList<Map<String,String>>();
				// Runs once per cursor row. The cursor advances together with the loop because
				// jsonParse reads mesKey from the current row.
				for(int i=0;i<cursor.getCount();i++){
					jsonParse(message);
					if(cursor.moveToNext()){
						message=cursor.getString(cursor.getColumnIndex("message"));
					}else{
						break;
					}
				}
			}else{
				Utils.showToast("您当前没有消息");
				return;
			}
		}else{
			Utils.showToast("没有消息");
			// An empty list gives the adapter a count of zero.
			list=new ArrayList<Map<String,String>>();
		}
		adapter = new MyMsgAdapter();
		messages_lv.setAdapter(adapter);
	}
	
	private void jsonParse(String message) {
		Map<String, String> maps = new HashMap<String, String>();
		try {
			JSONObject getJson = new JSONObject(message);
			
			String extrajson=getJson.getString("extrajson");
			
			JSONObject json = new JSONObject(extrajson);
			// optString yields an empty string for missing keys, so every field is non-null.
			badPath = json.optString("badImagePaths");
			dealtime = json.optString("dealtime");
			groupImagePaths = json.optString("groupImagePaths");
			msg = json.optString("message");
			settle = json.optString("settle");
			updatetime = json.optString("updatetime");
			zy = json.optString("zy");
			bread=json.optString("bread");
			
			badPaths=badPath.split(",");
			// Drops the first and last character of the first comma-separated element; for
			// example, "[p.png]" becomes "p.png". An element of length 0 or 1 gives "", leaving
			// just the domain.
			String path=badPaths[0].length()>1 ? badPaths[0].substring(1, badPaths[0].length()-1) : "";
			path=domain+path;
			
			maps.put("badPath", path);
			// mesKey comes from the cursor's current row, so the cursor must sit on the row whose
			// message is being parsed.
			maps.put("mesKey", cursor.getString(cursor.getColumnIndex("mesKey")));
			maps.put("dealtime", dealtime);
			maps.put("msg", msg);
			maps.put("settle", settle);
			maps.put("updatetime", updatetime);
			maps.put("zy", zy);
			list.add(maps);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.messages_back:
			enterActivity(BusinessMainActivity.class);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * getItem returns null, so item data is read from list by position.
	 */
	class MyMsgAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView==null){
				holder=new ViewHolder();
				convertView=Utils.inflate(R.layout.item_message);
				
				holder.tv_state=(TextView)convertView.findViewById(R.id.item_message_tv_state);
				holder.tv_payMethod=(TextView)convertView.findViewById(R.id.item_message_tv_payMethod);
				holder.tv_updatetime=(TextView)convertView.findViewById(R.id.item_message_tv_updatetime);
				holder.tv_zy=(TextView)convertView.findViewById(R.id.item_message_tv_zy);
				holder.tv_dealtime=(TextView)convertView.findViewById(R.id.item_message_tv_dealtime);
				holder.iv=(ImageView)convertView.findViewById(R.id.item_message_iv_pic);
				holder.iv_isread=(ImageView)convertView.findViewById(R.id.item_message_iv_isread);
				
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder)convertView.getTag();
			}
			
			Map<String, String> map = list.get(position);
			String b="N";
			// The read flag defaults to "N", shown as unread, when the cursor cannot move to this
			// position.
			if(cursor.moveToPosition(position)) {
				b = cursor.getString(cursor.getColumnIndex("bread"));
			}
			holder.tv_state.setText(map.get("msg"));
			holder.tv_payMethod.setText(map.get("settle"));
			holder.tv_updatetime.setText(map.get("updatetime"));
			holder.tv_zy.setText(map.get("zy"));
			holder.tv_dealtime.setText(map.get("dealtime"));
			
			String bread=b;
			if(bread.equals("N")){
				holder.iv_isread.setImageResource(R.drawable.unread);
			}else{
				holder.iv_isread.setImageResource(R.drawable.read);
			}
			
			String badPath=map.get("badPath");
			// The tag lets the handler locate this ImageView when a delayed bitmap arrives for the
			// same position.
			holder.iv.setTag(position);
			LogUtils.i(badPath);

			// A null result leaves the image unchanged here. Because recycled views keep their old
			// picture, a delayed image is set later by the handler.
			bitmap = imageCacheUtil.getBitmap(badPath, position);
			bitmaps.add(bitmap);
			if(bitmap!=null){
				holder.iv.setImageBitmap(bitmap);
			}
			
			return convertView;
		}
	}
	
	/**
	 * Holds the row's views so recycled rows skip the findViewById lookups.
	 */
	static class ViewHolder{
		TextView tv_updatetime,tv_payMethod,tv_state,tv_zy,tv_dealtime;
		ImageView iv,iv_isread;
	}
	
	private Cursor getData(){
		// Missing preferences are passed to the query as null.
		String account=preferences.getString("account", null);
		String corp=preferences.getString("corp", null);
		return dbUtils.query(account,corp);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the database helper and the current cursor when the screen is destroyed.
		dbUtils.closeDB();
		cursor.close();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Back returns to BusinessMainActivity and finishes this screen, then still passes the
			// key to the base class.
			enterActivity(BusinessMainActivity.class);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
