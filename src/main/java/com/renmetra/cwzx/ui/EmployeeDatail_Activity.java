/*
 * Shows one employee passed in the launching Intent and lets the viewer approve a pending employee
 * or toggle three permissions. initData reads the HashMap extra, fills the read-only fields and
 * switches, picks which controls to show from userstate, and then attaches the switch listeners.
 * Each switch change updates its Boolean flag and calls ChangeQX, which posts all three flags
 * together with operate 55. The approve button posts operate 51 through passSH and, on success,
 * reveals the permission controls. Requests are built from data and the three flags, so data must
 * be set before any request is made.
 */
package com.renmetra.cwzx.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.customcontrol.CircleImageView;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.ImageCacheUtil;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此Activity用于显示与界面相关的业务代码
 * 
 * 
 */

public class EmployeeDatail_Activity extends BaseActivity {

	private Button addemployee_passbtn;
	private TextView addemployee_back;
	private CircleImageView addemployee_head;
	private EditText addemployee_name;
	private EditText addemployee_phone;
	private ToggleButton addemployee_switch_file;
	private ToggleButton addemployee_switch_report;
	private LinearLayout addemployee_upload_file;
	private LinearLayout addemployee_look_report;
	/**
	 * Employee record from the Intent extra named data; the keys read include username, tel,
	 * userstate, bdata, baccount, usergrade, usercode, userid and photopath.
	 */
	private HashMap<String,String> data;
	private SharedPreferences sharedPreferences;
	/**
	 * Handed to ImageCacheUtil for the avatar. A message with what 300 must carry a Bitmap in obj
	 * and is ignored if either the view or the bitmap is null.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 300:
				Bitmap bitmap= (Bitmap) msg.obj;
				if(addemployee_head!=null&&bitmap!=null)
				addemployee_head.setImageBitmap(bitmap);
				break;

			default:
				break;
			}
		};
	};
	/**
	 * Permission state mirrored from the switches; preChangeQXParams sends each flag as Y or N.
	 */
	private Boolean isUploadPicture=false;
	private Boolean isLookReport=false;
	private Boolean isManager=false;
	private TextView addemployee_qx;
	private ToggleButton addemployee_switch_ima;
	/**
	 * 初始化View
	 * 
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.employeedetail_activity);
		sharedPreferences=SharedPreferencesUitl.getSharedPreferences();	
		addemployee_passbtn=(Button)findViewById(R.id.addemployee_passbtn);
		addemployee_upload_file=(LinearLayout)findViewById(R.id.addemployee_upload_file);
		addemployee_look_report=(LinearLayout)findViewById(R.id.addemployee_look_report);
		addemployee_back=(TextView)findViewById(R.id.addemployee_back);
		addemployee_head=(CircleImageView)findViewById(R.id.addemployee_head);
		addemployee_name=(EditText)findViewById(R.id.addemployee_name);
		addemployee_phone=(EditText)findViewById(R.id.addemployee_phone);
		addemployee_switch_file=(ToggleButton)findViewById(R.id.addemployee_switch_file);
		addemployee_switch_report=(ToggleButton)findViewById(R.id.addemployee_switch_report);
		addemployee_qx=(TextView)findViewById(R.id.addemployee_qx);
		addemployee_switch_ima=(ToggleButton) findViewById(R.id.addemployee_switch_ima);
	}

	/**
	 * 初始化监听事件
	 * 
	 */
	@Override
	protected void initListener() {
		addemployee_passbtn.setOnClickListener(this);
		addemployee_back.setOnClickListener(this);
		// Removing the key listener keeps name and phone readable but not editable from the
		// keyboard.
		addemployee_name.setKeyListener(null);
		addemployee_phone.setKeyListener(null);
	}
	/**
	 * Sends the full permission set rather than only the switch that changed, so every request
	 * carries all three current flags.
	 */
	protected void ChangeQX() {
		RequestParams  requestParams=preChangeQXParams();
		requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP+DZFApi.PORT+"usersvlt!doAction.action", requestParams, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info=responseInfo.result;
				processchangeQXData(info);				
			}
			@Override
			public void onFailure(HttpException e, String s) {			
				Utils.showToast(s);
			}
		});	
	}
	protected void processchangeQXData(String info) {
		try {
			JSONObject jsonObject=new JSONObject(info);
			String rescode=jsonObject.get("rescode").toString();
			String resmsg=jsonObject.get("resmsg").toString();
			// Only a rescode of 0 shows resmsg; other codes and parse errors give no feedback.
			if("0".equals(rescode)){
				Utils.showToast(resmsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private RequestParams preChangeQXParams() {
		RequestParams requestParams=new RequestParams();
		requestParams.addBodyParameter("systype", "0");
		requestParams.addBodyParameter("corp", sharedPreferences.getString("corp", null));
		requestParams.addBodyParameter("tcorp", sharedPreferences.getString("tcorp", null));
		requestParams.addBodyParameter("cname", sharedPreferences.getString("cname", null));
		requestParams.addBodyParameter("token", sharedPreferences.getString("token", null));
		// account_id here is the displayed employee's userid, whereas preChangeStateParams sends
		// the signed-in account_id from preferences.
		requestParams.addBodyParameter("account_id", data.get("userid"));
		requestParams.addBodyParameter("account", sharedPreferences.getString("account", null));
		requestParams.addBodyParameter("usercode", data.get("usercode"));
		requestParams.addBodyParameter("uid", data.get("userid"));
		requestParams.addBodyParameter("operate", "55");
		// For example, manager on, reports off and files on give ima Y, baccount N and bdata Y.
		requestParams.addBodyParameter("ima", isManager?"Y":"N");
		requestParams.addBodyParameter("baccount", isLookReport?"Y":"N");
		requestParams.addBodyParameter("bdata", isUploadPicture?"Y":"N");
		return requestParams;
	}
	@Override
	protected void initData() {
		Intent intent=getIntent();
		if(intent!=null){
			Bundle bundle=intent.getExtras();
			if(bundle!=null){
				// The extra must be a HashMap under the key data; without it data stays null and
				// the lines below cannot run.
				data= (HashMap<String, String>) bundle.getSerializable("data");
			}
		}
		initData(data);
		String userstate=data.get("userstate");
		String baccount=data.get("baccount");
		String bdata=data.get("bdata");
		// userstate 1 offers the approve button, 2 shows the permission controls directly, and any
		// other value only hides the approve button.
		if("1".equals(userstate)){
			addemployee_passbtn.setVisibility(View.VISIBLE);
		}else if("2".equals(userstate)){
			showReportAndPictrueQX();
		}else{
			addemployee_passbtn.setVisibility(View.GONE);
		}		
		// A bitmap returned right away is shown now; otherwise the image can only arrive through
		// the handler's what-300 path.
		if(data.containsKey("photopath")){
			String photopath=data.get("photopath");	
			String filePath = DZFApi.IP+DZFApi.PORT+"busiServlet!downLoadImage.action?filepath=" + photopath;
			ImageCacheUtil imageCacheUtil = new ImageCacheUtil(handler);
			Bitmap bitmap = imageCacheUtil.getBitmap(filePath, 0);
			if (bitmap != null) {
				addemployee_head.setImageBitmap(bitmap);
			}	
		}
		// Listeners are attached only after initData(data) has set the switches, so those initial
		// setChecked calls do not fire ChangeQX.
		addemployee_switch_file.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				isUploadPicture=isChecked;
				ChangeQX();
			}
		});
		addemployee_switch_report.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				isLookReport=isChecked;
				ChangeQX();	
			}
		});
		addemployee_switch_ima.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				isManager=isChecked;
				ChangeQX();
			}
		});
	}
	/**
	 * 处理View的监听事件
	 * 
	 * @parm View 当前点击的那个view
	 */
	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.addemployee_back:
			finish();
			break;
		case R.id.addemployee_passbtn:
			passSH();	
			break;
		default:
			break;
		}
	}


	private void passSH() {
		// Operate 51 sends the signed-in user's account_id together with the employee's usercode
		// and uid.
		RequestParams requestParams=preChangeStateParams(51);
		requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP+DZFApi.PORT+"usersvlt!doAction.action", requestParams, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info=responseInfo.result;
				processchangePersonState(info);
			}
			@Override
			public void onFailure(HttpException e, String s) {
				Utils.showToast(s);
			}
		});
	}
	protected void processchangePersonState(String info) {
		// A reply not starting with { is treated as a plain message and shown as it is instead of
		// being parsed.
		if(info.startsWith("{")){
			try {
				JSONObject jsonObject=new JSONObject(info);
				String rescode=jsonObject.get("rescode").toString();
				String resmsg=jsonObject.get("resmsg").toString();
				// rescode 0 reveals the permission controls in place of the approve button;
				// rescode 1 only shows the message; any other code is silent.
				if("0".equals(rescode)){
					View v=findViewById(R.id.addemployee_ctrlly);
					v.setVisibility(View.VISIBLE);
					showReportAndPictrueQX();
					Utils.showToast(resmsg);
				}else if("1".equals(rescode)){
					Utils.showToast(resmsg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			Utils.showToast(info);
		}		
	}
	/**
	 * Requires bdata, baccount and usergrade in the map; username and tel are filled only when
	 * present.
	 */
	private void initData(HashMap<String,String> hashMap) {	
		if(hashMap.containsKey("username")){
			addemployee_name.setText(hashMap.get("username"));
		}
		if(hashMap.containsKey("tel")){
			addemployee_phone.setText(hashMap.get("tel"));
		}	
		// endsWith tests the last character, so a trailing Y marks the permission as granted and
		// any other value clears it.
		if(hashMap.get("bdata").endsWith("Y")){
			addemployee_switch_file.setChecked(true);
			isUploadPicture=true;
		}else{
			addemployee_switch_file.setChecked(false);	
			isUploadPicture=false;
		}
		if(hashMap.get("baccount").endsWith("Y")){
			addemployee_switch_report.setChecked(true);
			isLookReport=true;
		}else{
			addemployee_switch_report.setChecked(false);
			isLookReport=false;
		}
		// A usergrade ending in 1 marks a manager; for example, 1 turns the ima switch on and sets
		// isManager to true.
		if(hashMap.get("usergrade").endsWith("1")){
			addemployee_switch_ima.setChecked(true);
			isManager=true;
		}else{
			addemployee_switch_ima.setChecked(false);
			isManager=false;
		}
		SharedPreferencesUitl.getStringData("person_picture",null);
	}
	private RequestParams preChangeStateParams(int state) {
		RequestParams requestParams=new RequestParams();
		requestParams.addBodyParameter("systype", "0");
		requestParams.addBodyParameter("corp", sharedPreferences.getString("corp", null));
		requestParams.addBodyParameter("cname", sharedPreferences.getString("cname", null));
		requestParams.addBodyParameter("token", sharedPreferences.getString("token", null));
		requestParams.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
		requestParams.addBodyParameter("account", sharedPreferences.getString("account", null));
		requestParams.addBodyParameter("usercode", data.get("usercode"));
		requestParams.addBodyParameter("uid", data.get("userid"));
		requestParams.addBodyParameter("operate", state+"");
		return requestParams;
	}
	/**
	 * The back key returns to Persons_Manage_Acitivity and finishes this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Opens Persons_Manage_Acitivity and finishes this screen before the default key
			// handling runs.
			enterActivity(Persons_Manage_Acitivity.class);
			finish();
		}
			return super.onKeyDown(keyCode, event);
	}
	/**
	 * Shows the permission container, its label and both permission rows, and hides the approve
	 * button. Used both for userstate 2 and after a successful approval.
	 */
	public void showReportAndPictrueQX() {
		View v=findViewById(R.id.addemployee_ctrlly);
		v.setVisibility(View.VISIBLE);
		addemployee_qx.setVisibility(View.VISIBLE);
		addemployee_passbtn.setVisibility(View.GONE);
		addemployee_upload_file.setVisibility(View.VISIBLE);
		addemployee_look_report.setVisibility(View.VISIBLE);
	}
}
