/*
 * Collects a service rating from a row of five stars, four complaint tags that toggle on and off,
 * and a free-text message, then posts them to the server. initView binds the views and fills btns
 * in star order, and initListener sends each registered tap to processClick. processClick keeps
 * star1, num and the pj1–pj4 flags in step with what the user has tapped. The commit button runs
 * commitData, which shows a progress dialog, builds the form with preParams and hands the reply to
 * processData. processData dismisses the dialog and closes the screen when the server answers with
 * code "0".
 */
package com.renmetra.cwzx.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.view.dialogprogress.SpotsDialog;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class Service_Evaluation_Activity extends BaseActivity {
	// 声明控件
	private TextView service_evaluation_back;
	/**
	 * 上传评价
	 */
	private Button service_evaluation_commit;
	/**
	 * 根据星级显示或隐藏
	 */
	private LinearLayout service_evaluation_state;
	/**
	 * 评论
	 */
	private EditText service_evaluation_msg;
	private ImageView btn_1;
	private ImageView btn_2;
	private ImageView btn_3;
	private ImageView btn_4;
	private ImageView btn_5;
	/**
	 * 存储5个imageview
	 */
	private ImageView[] btns=new ImageView[5];
	/**
	 * 存储星星状态值
	 */
	private Boolean[] stars=new Boolean[5];
	/**
	 * Star taps in processClick set this flag: the first-star toggle flips it and every other star
	 * tap forces it true. commitData refuses to send while it and the other four flags are false.
	 */
	private Boolean star1=false;
	private Boolean star2=false;
	private Boolean star3=false;
	private Boolean star4=false;
	private Boolean star5=false;
	/**
	 * 存储几颗星
	 */
	private int num=0;
	/**
	 * 服务态度差
	 */
	private LinearLayout service_evaluation_fwtdc;
	private ImageView service_evaluation_fwtdc_1;
	private TextView service_evaluation_fwtdc_2;
	/**
	 * pj1 to pj4 mark which complaint tags are selected; preParams appends the matching alldes
	 * entry for each one that is true.
	 */
	private Boolean pj1=false;
	/**
	 * 服务不及时
	 */
	private LinearLayout service_evaluation_fwbjs;
	private ImageView service_evaluation_fwbjs_1;
	private TextView service_evaluation_fwbjs_2;
	private Boolean pj2=false;
	/**
	 * 办税传错
	 */
	private LinearLayout service_evaluation_bscc;
	private ImageView service_evaluation_bscc_1;
	private TextView service_evaluation_bscc_2;
	private Boolean pj3=false;
	/**
	 * 其他
	 */
	private LinearLayout service_evaluation_qt;
	private ImageView service_evaluation_qt_1;
	private TextView service_evaluation_qt_2;
	private Boolean pj4=false;
	/**
	 * showDialogProgress replaces this on every call, and hideDialogProgress dismisses whichever
	 * dialog was shown last.
	 */
	private SpotsDialog spotsDialog;
	
	// 共有四个状态
	private String[] alldes={"服务态度差;","服务不及时;","工商、财务、报税出现错误;","其他"};

	@Override
	protected void initView() {
		// 连接页面
		setContentView(R.layout.activity_service_evaluation);
		// 连接控件（头部）
		service_evaluation_back = (TextView) findViewById(R.id.service_evaluation_back);
		service_evaluation_state = (LinearLayout) findViewById(R.id.service_evaluation_state);
		service_evaluation_commit = (Button) findViewById(R.id.service_evaluation_commit);
		service_evaluation_msg = (EditText) findViewById(R.id.service_evaluation_msg);
		//5颗星
		btn_1 = (ImageView) findViewById(R.id.btn_1);
		btn_2 = (ImageView) findViewById(R.id.btn_2);
		btn_3 = (ImageView) findViewById(R.id.btn_3);
		btn_4 = (ImageView) findViewById(R.id.btn_4);
		btn_5 = (ImageView) findViewById(R.id.btn_5);
		// The slot order is the star order: processClick lights slots up to the tapped one, so
		// btn_1 must sit at index 0 and btn_5 at index 4.
		btns[0]=btn_1;
		btns[1]=btn_2;
		btns[2]=btn_3;
		btns[3]=btn_4;
		btns[4]=btn_5;
		
		stars[0]=star1;
		stars[1]=star2;
		stars[2]=star3;
		stars[3]=star4;
		stars[4]=star5;
		
		service_evaluation_fwtdc = (LinearLayout) findViewById(R.id.service_evaluation_fwtdc);
		service_evaluation_fwtdc_1 = (ImageView) findViewById(R.id.service_evaluation_fwtdc_1);
		service_evaluation_fwtdc_2 = (TextView) findViewById(R.id.service_evaluation_fwtdc_2);
		service_evaluation_fwbjs = (LinearLayout) findViewById(R.id.service_evaluation_fwbjs);
		service_evaluation_fwbjs_1 = (ImageView) findViewById(R.id.service_evaluation_fwbjs_1);
		service_evaluation_fwbjs_2 = (TextView) findViewById(R.id.service_evaluation_fwbjs_2);
		service_evaluation_bscc = (LinearLayout) findViewById(R.id.service_evaluation_bscc);
		service_evaluation_bscc_1 = (ImageView) findViewById(R.id.service_evaluation_bscc_1);
		service_evaluation_bscc_2 = (TextView) findViewById(R.id.service_evaluation_bscc_2);
		service_evaluation_qt = (LinearLayout) findViewById(R.id.service_evaluation_qt);
		service_evaluation_qt_1 = (ImageView) findViewById(R.id.service_evaluation_qt_1);
		service_evaluation_qt_2 = (TextView) findViewById(R.id.service_evaluation_qt_2);
		
	}

	@Override
	protected void initListener() {
		// 设置监听器
		service_evaluation_back.setOnClickListener(this);
		btn_1.setOnClickListener(this);
		btn_2.setOnClickListener(this);
		btn_3.setOnClickListener(this);
		btn_4.setOnClickListener(this);
		btn_5.setOnClickListener(this);
		service_evaluation_fwtdc.setOnClickListener(this);
		service_evaluation_fwbjs.setOnClickListener(this);
		service_evaluation_bscc.setOnClickListener(this);
		service_evaluation_qt.setOnClickListener(this);
		service_evaluation_commit.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		
	}

	/**
	 * Dispatches every tap registered in initListener by view id; unknown ids fall to default and
	 * do nothing.
	 */
	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.service_evaluation_back://返回
			finish();
			break;
			//更换选中状态
		case R.id.btn_1:
		// All five stars share this case. Tapping the first star while num is at most 1 only
		// toggles that star. Any other tap, including the first star when num is 2 or more,
		// rebuilds the whole row from the tapped star.
		case R.id.btn_2:
		case R.id.btn_3:
		case R.id.btn_4:
		case R.id.btn_5:
			//只点击第一颗星星
			if(v.getId()==R.id.btn_1&&num<=1){
					//判断原来的 状态
					if (star1) {
						// Toggle path: a lit first star goes dark and a dark one lights, then
						// star1 is flipped to match the new image.
						btn_1.setImageResource(R.drawable.star);
					}else{
						btn_1.setImageResource(R.drawable.star_c);
					}
					//取反
					star1=(!star1)?true:false;
					// Leaves num at its old value: 0 on a fresh screen, or 1 after the row was
					// rebuilt from the first star.
					break;
			}
			//其他的星星改变状态
			star1=true;
			num=0;
			// Lights stars from the left and counts them until the tapped one, so num becomes its
			// 1-based position. Tapping btn_3 lights indexes 0 to 2 and leaves num at 3.
			for (int i = 0; i < 5; i++) {
				btns[i].setImageResource(R.drawable.star_c);
				num++;
				if (v.getId()==btns[i].getId()) {
					break;
				}
			}
			// Dims every star right of the tapped one. With num 3 this resets indexes 4 and 3;
			// with num 5 the loop does not run.
			for (int i = 4; i >=num; i--) {
				btns[i].setImageResource(R.drawable.star);
			}
			// Only a five-star rating hides the tag panel. Hiding it does not clear the pj flags,
			// so tags already selected are still sent.
			if (num>=5) {
				//满星时隐藏
				service_evaluation_state.setVisibility(View.GONE);
			}else{
				service_evaluation_state.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.service_evaluation_fwtdc://服务态度差
			// Each tag case swaps its background, check icon and text colour to the opposite look,
			// then flips its flag, so the look and the flag always agree.
			if (!pj1) {
				service_evaluation_fwtdc.setBackgroundResource(R.drawable.rounded_zj2_gray);
				service_evaluation_fwtdc_1.setImageResource(R.drawable.agency_checked);
				service_evaluation_fwtdc_2.setTextColor(Color.parseColor("#0397ED"));
			}else{
				service_evaluation_fwtdc.setBackgroundResource(R.drawable.rounded_zj_gray);
				service_evaluation_fwtdc_1.setImageResource(R.drawable.agency_unchecked);
				service_evaluation_fwtdc_2.setTextColor(Color.parseColor("#7F7F7F"));
			}
			pj1=(!pj1)?true:false;
			break;
		case R.id.service_evaluation_fwbjs://服务不及时
			if (!pj2) {
				service_evaluation_fwbjs.setBackgroundResource(R.drawable.rounded_zj2_gray);
				service_evaluation_fwbjs_1.setImageResource(R.drawable.agency_checked);
				service_evaluation_fwbjs_2.setTextColor(Color.parseColor("#0397ED"));
			}else{
				service_evaluation_fwbjs.setBackgroundResource(R.drawable.rounded_zj_gray);
				service_evaluation_fwbjs_1.setImageResource(R.drawable.agency_unchecked);
				service_evaluation_fwbjs_2.setTextColor(Color.parseColor("#7F7F7F"));
			}
			pj2=(!pj2)?true:false;
			break;
		case R.id.service_evaluation_bscc://办税传错
			if (!pj3) {
				service_evaluation_bscc.setBackgroundResource(R.drawable.rounded_zj2_gray);
				service_evaluation_bscc_1.setImageResource(R.drawable.agency_checked);
				service_evaluation_bscc_2.setTextColor(Color.parseColor("#0397ED"));
			}else{
				service_evaluation_bscc.setBackgroundResource(R.drawable.rounded_zj_gray);
				service_evaluation_bscc_1.setImageResource(R.drawable.agency_unchecked);
				service_evaluation_bscc_2.setTextColor(Color.parseColor("#7F7F7F"));
			}
			pj3=(!pj3)?true:false;
			break;
		case R.id.service_evaluation_qt://其他
			if (!pj4) {
				service_evaluation_qt.setBackgroundResource(R.drawable.rounded_zj2_gray);
				service_evaluation_qt_1.setImageResource(R.drawable.agency_checked);
				service_evaluation_qt_2.setTextColor(Color.parseColor("#0397ED"));
			}else{
				service_evaluation_qt.setBackgroundResource(R.drawable.rounded_zj_gray);
				service_evaluation_qt_1.setImageResource(R.drawable.agency_unchecked);
				service_evaluation_qt_2.setTextColor(Color.parseColor("#7F7F7F"));
			}
			pj4=(!pj4)?true:false;
			break;
		case R.id.service_evaluation_commit:// 上传评价
			commitData();//提交评价
			break;
		default:
			break;
		}
	}

	/**
	 * Refuses to send until a star has been lit; otherwise it opens the dialog and starts the
	 * request.
	 */
	private void commitData() {
		//判断评价
		if (!star1&&!star2&&!star3&&!star4&&!star5) {//评星为空
			Utils.showToast("星评不能为空");
		}else{
			// The dialog must be up before the request starts, because both onFailure and
			// processData dismiss it.
			showDialogProgress();
			// The form fields are read once, at tap time; later edits to tags or text do not
			// change a request already sent.
			RequestParams params=preParams();
			//联网调取数据
			requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "usersvlt!doAction.action", params, new RequestCallBack<String>(){

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
		           String resultStr = responseInfo.result;
		           // Success path: processData dismisses the dialog and uses the reply to decide
		           // whether to close the screen.
		           processData(resultStr);
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					hideDialogProgress();
					// A network failure shows the library's message and keeps the screen open for
					// another try.
					Utils.showToast(msg);
				}
				
			});
		}
	}
	
	//解析数据
	protected void processData(String resultStr) {
		// The dialog is dismissed before parsing, so it closes even when the reply is not valid
		// JSON.
		hideDialogProgress();
		try {
			JSONObject jsonObject = new JSONObject(resultStr);
			// get throws JSONException when rescode or resmsg is missing; the catch only prints
			// the trace, and no toast appears.
			Object jsonRescode = jsonObject.get("rescode");
			String rescode=jsonRescode.toString();
			Object jsonRsgmsg = jsonObject.get("resmsg");
			String resmsg=jsonRsgmsg.toString();
			// 判断是否成功
			if ("0".equals(rescode)) {
				// Code "0" shows the server message and closes the screen; "1" shows the message
				// and stays; any other code shows nothing.
				Utils.showToast(resmsg);
				finish();// 评价成功
			} else if ("1".equals(rescode)) {
				Utils.showToast(resmsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//组装请求参数
	private RequestParams preParams() {
		// Built in fixed tag order, not tap order. With the first and third tags selected, des
		// becomes "服务态度差;工商、财务、报税出现错误;"; with none selected it stays empty.
		String des="";
		try {
			if (pj1) {
				des+=alldes[0];
			}
			if (pj2) {
				des+=alldes[1];
			}
			if (pj3) {
				des+=alldes[2];
			}
			if (pj4) {
				des+=alldes[3];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Session fields come from the shared preferences; getString yields null for a missing
		// key, and that null is passed on to addBodyParameter.
		SharedPreferences sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
		//请求服务器的参数
		RequestParams params=new RequestParams();
		params.addBodyParameter("corp", sharedPreferences.getString("corp", null));
		params.addBodyParameter("token", sharedPreferences.getString("token", null));
		params.addBodyParameter("account", sharedPreferences.getString("account", null));
		params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
		params.addBodyParameter("systype","0");
		params.addBodyParameter("operate", "9");
		// Sent exactly as typed, which may be empty.
		params.addBodyParameter("message", service_evaluation_msg.getText().toString());
		params.addBodyParameter("des", des);
		// The lit stars: num, or 1 when only the first star was tapped.
		params.addBodyParameter("ztpj", Math.max(num, 1) + "");
		params.addBodyParameter("busitype", "1");
		return params;
	}
	
	private void showDialogProgress() {
		spotsDialog=new SpotsDialog(this);
		spotsDialog.show();
	}
	
	/**
	 * showDialogProgress must have run first, since spotsDialog is null until then.
	 */
	public void hideDialogProgress(){
		spotsDialog.dismiss();
	}
}
