/*
 * Runs a customer-service chat screen that shows a list of messages, sends typed text through
 * EMChatManager and appends incoming messages. On start it reads a stored chat account from
 * SharedPreferences; if none is stored, it asks the app server for one, saves it, and then logs
 * in. Login runs on a worker thread, and its success callback posts to a handler that sets
 * EmSrvConectStatus to 1. The send button works only after that. Sent and received messages both
 * go into msgdata, followed by an adapter refresh and a scroll to the last row.
 */
package com.renmetra.cwzx.ui.custchat;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.ChatMessageAdpt;
import com.renmetra.cwzx.application.NewMessageBroadcastReceiver;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.bean.messageBean;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服聊天界面
 */
public class Custchat_Activity extends BaseActivity implements View.OnClickListener, EMEventListener {

    // 微信对话中的内容展示LV
    private ListView msglv;
    // 微信对话中返回键
    private TextView tv_back;
    // 微信对话中，发送信息按钮
    private Button btn_send;
    // 微信对话中，信息输入框
    private EditText msgtext;
    // ListView的适配器
    private ChatMessageAdpt adapter;
    // 消息的实体数据集合
    private ArrayList<messageBean> msgdata;
    // 保存企业信息的SharedPreferences
    private SharedPreferences sharedpreferences;
    // 日志
    private String lgclass = "Custchat_Activity";
    /**
     * Created fresh in each onStart so that registering and unregistering stay paired per
     * start/stop cycle.
     */
    private NewMessageBroadcastReceiver msgReceiver;

    private int EmSrvConectStatus = 0;//环信服务器连接状态：0：未连接，1，已连接，服务不能发送消息
    /**
     * Replaced in initData by the stored account, which is null when none is stored; sendMessage
     * also uses it as the conversation id.
     */
    private String username = "demo_account01";//注册用户名称
    /**
     * Replaced in initData together with username, and passed to both account creation and login.
     */
    private String pwd = "PASSWORD_PLACEHOLDER";//注册密码

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mycustsrv);

        msglv = (ListView) findViewById(R.id.chatmessage_body);
        btn_send = (Button) findViewById(R.id.chatmessg_btn_send);
        tv_back = (TextView) findViewById(R.id.chatmessage_back);
        msgtext = (EditText) findViewById(R.id.chatmessg_textedit);
        msgdata = new ArrayList<messageBean>();

        initMsgData();

        adapter = new ChatMessageAdpt(this, R.layout.row_sent_message, msgdata);
        msglv.setAdapter(adapter);
        // Scrolls to the newest row; with the six rows that initMsgData adds, this selects index
        // 5.
        msglv.setSelection(msgdata.size() - 1);

    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        btn_send.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        sharedpreferences = SharedPreferencesUitl.getSharedPreferences();
        username = sharedpreferences.getString("hxaccount", null);
        pwd = sharedpreferences.getString("hxpwd", null);
        // A user without a chat account gets one from the server first, then logs in with it.
        if (username == null) {
            RegistNewHXAccount();
        } else {
            EmSrvLogin();
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.chatmessage_back:
                finish();
                break;
            case R.id.chatmessg_btn_send:
                // The status becomes 1 only in the handler after a successful login, so until then
                // the click just shows a toast.
                if (EmSrvConectStatus == 1) {
                    Thread td = new Thread(mesgrun);
                    // Calling run rather than start executes mesgrun on the calling UI thread,
                    // which is where it reads the input box and updates the list.
                    td.run();
                    break;
                }
                Toast.makeText(this, "客服正在连接中.....", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //设置广播消息监听接收者
        msgReceiver = new NewMessageBroadcastReceiver();
        // A new receiver is registered on every onStart and unregistered in onStop. Priority 3
        // orders it against other ordered-broadcast receivers for the same action.
        IntentFilter intentFilter = new IntentFilter(EMChatManager
                .getInstance().getNewMessageBroadcastAction());
        intentFilter.setPriority(3);
        registerReceiver(msgReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the receiver that the matching onStart registered.
        unregisterReceiver(msgReceiver);
    }

    /**
     * 消息数据初始化，测试用
     */
    private void initMsgData() {
        messageBean bean1 = new messageBean();
        bean1.setMessagetext("从前有座山");
        bean1.setPersonname("\u55bd\u55701\u53f7");
        bean1.setMessagetime(new Date());
        bean1.setMessagetype(0);
        messageBean bean2 = new messageBean();
        bean2.setMessagetext("山里有座庙");
        bean2.setPersonname("\u55bd\u55702\u53f7");
        bean2.setMessagetime(new Date());
        bean2.setMessagetype(1);
        messageBean bean3 = new messageBean();
        bean3.setMessagetext("庙里有个老和尚和一个小和尚");
        bean3.setPersonname("\u55bd\u55701\u53f7");
        bean3.setMessagetime(new Date());
        bean3.setMessagetype(0);
        messageBean bean4 = new messageBean();
        bean4.setMessagetext("有一天老和尚跟小和尚说");
        bean4.setPersonname("\u55bd\u55702\u53f7");
        bean4.setMessagetime(new Date());
        bean4.setMessagetype(1);
        messageBean bean5 = new messageBean();
        bean5.setMessagetext("一个和尚有水喝，两个和尚挑水喝，三个和尚没水喝，你说这咋整~~~~~~~~~~~~");
        bean5.setPersonname("\u55bd\u55701\u53f7");
        bean5.setMessagetime(new Date());
        bean5.setMessagetype(0);
        msgdata.add(bean1);
        msgdata.add(bean2);
        msgdata.add(bean3);
        msgdata.add(bean4);
        msgdata.add(bean4);
        msgdata.add(bean5);
    }

    /**
     * 登陆环信服务器，进行账户注册登录
     */
    private void EmSrvLogin() {
        // The runnable makes blocking account-creation and login calls, so it runs on its own
        // worker thread instead of the UI thread.
        Thread td = new Thread(run);//新开线程进行网络个环信账户登录
        td.start();
    }

    /**
     * 发送消息
     *
     * @param message
     */
    private void sendMessage(messageBean message) {
        // The conversation is looked up by the logged-in account name, while the message itself is
        // addressed to the fixed receiver set below.
        EMConversation conversation = EMChatManager.getInstance().getConversation(username);
        EMMessage emessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
        TextMessageBody txtBody = new TextMessageBody(message.getMessagetext());
        // 设置消息body
        emessage.addBody(txtBody);
        // 设置消息接收方
        emessage.setReceipt("demo_receiver01");
        // 把消息加入到此会话对象中
        conversation.addMessage(emessage);
        // 发送消息
        EMChatManager.getInstance().sendMessage(emessage, new EMCallBack() {//发送消息

            // These callbacks only log; mesgrun has already added the row to the list, so a failed
            // send still shows in the chat.
            @Override
            public void onSuccess() {
                Log.i(lgclass, "发送成功！");
            }

            @Override
            public void onError(int code, String error) {
                Log.e(lgclass, "发送失败");
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Left empty, so notifier events change nothing here; in this class, received messages reach
     * the list only through messageRecived.
     */
    @Override
    public void onEvent(EMNotifierEvent event) {

    }

    /*
     * 测试用线程，实现登录或者创建登录的环信账户
     * */
    private Runnable run = new Runnable() {

        @Override
        public void run() {
            try {
                // Each EmSrvLogin call starts a fresh thread, so prepare runs once per thread, as
                // Looper requires.
                Looper.prepare();
				/**
				 * 服务器注册新的账户
				 */
                EMChatManager.getInstance().createAccountOnServer(username, pwd);

            } catch (EaseMobException e) {
                //注册失败
                int errorCode = e.getErrorCode();
                // Each error code only produces a log line, and execution always continues to the
                // login call below.
                if (errorCode == -1001) {
                    Log.d(lgclass, "网络异常，请检查网络！");
                } else if (errorCode == -1015) {
                    Log.d(lgclass, "用户已存在！");
                } else if (errorCode == -1021) {
                    Log.d(lgclass, "注册失败，无权限！");
                } else {
                    Log.d(lgclass, "注册失败: " + e.getMessage());
                }
            }
            // Logs in whether or not the account was made here: the server makes it with op 77.
            EMChatManager.getInstance().login(username, pwd, new EMCallBack() {

                @Override
                public void onSuccess() {
                    // The message carries no data; its arrival alone marks the connection, and
                    // handling it on the handler's thread moves the status change off the login
                    // callback thread.
                    hadler.sendMessage(new Message());
                }

                @Override
                public void onError(int code, String error) {
                    Log.e(lgclass, "登陆聊天服务器失败: " + error);
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        }
    };

    /**
     * Built with the no-argument constructor while the activity is being constructed, so it binds
     * to that thread's Looper and handleMessage runs there.
     */
    private Handler hadler = new Handler(){
        public void handleMessage(Message msg){
            Log.i(lgclass, "登陆聊天服务器成功！");
            // Unlocks the send button in processClick; nothing in this class sets the status back
            // to 0.
            EmSrvConectStatus = 1;
        }

    };

    /*
    * 测试用线程，实现进行文本消息发送
    * */
    private Runnable mesgrun = new Runnable() {

        @Override
        public void run() {
            messageBean msgbean = new messageBean();
            String textstr = msgtext.getText().toString();
            // Empty input is ignored, so clicking send with a blank box adds and sends nothing.
            if (textstr != null && textstr.length() > 0) {
                // The input box is cleared only after its text has been read into textstr.
                msgtext.getText().clear();
                msgbean.setMessagetext(textstr);
                msgbean.setMessagetime(new Date());
                // Type 1 marks messages sent from this screen, and messageRecived uses 0 for
                // incoming ones.
                msgbean.setMessagetype(1);
                msgdata.add(msgbean);
                adapter.notifyDataSetChanged();
                msglv.setSelection(msgdata.size() - 1);
                // Sending happens after the row is shown, so the UI does not wait for the server.
                sendMessage(msgbean);
            }
        }

    };

    /**
     * 接收到消息传送到UI，刷新消息界面
     *
     * @param message
     */
    public void messageRecived(EMMessage message) {
        messageBean msgbean = new messageBean();
        // Assumes a text message; any other body type makes this cast throw ClassCastException.
        TextMessageBody txtBody = (TextMessageBody) message.getBody();
        msgbean.setMessagetext(txtBody.getMessage());
        // Uses the message's own timestamp, unlike sent messages, which are stamped with the local
        // time when they are created.
        msgbean.setMessagetime(new Date(message.getMsgTime()));
        msgbean.setMessagetype(0);
        msgdata.add(msgbean);
        adapter.notifyDataSetChanged();
        msglv.setSelection(msgdata.size() - 1);
    }

    /**
     * 注册环信账户，发送网络请求
     */
    private void RegistNewHXAccount() {
        RequestParams params = preParams();
        // The URL is built by joining DZFApi.IP, DZFApi.PORT and the action path with no separator
        // added.
        requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "login!doLogin.action", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        String result = response.result;
                        try {
                            // The account is kept where initData reads it, then used to log in;
                            // a parse error is just printed.
                            JSONObject json = new JSONObject(result);
                            // Only rescode "0" counts as success; any other code shows the
                            // server's resmsg, and no login is attempted.
                            if ("0".equals(json.optString("rescode"))) {
                                username = json.getString("hxaccount");
                                pwd = json.getString("hxpwd");
                                // commit writes the values synchronously, so a later initData
                                // finds the account and skips registration.
                                sharedpreferences.edit().putString("hxaccount", username).putString("hxpwd", pwd).commit();
                                EmSrvLogin();
                            } else {
                                Utils.showToast(json.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A network failure only shows a toast, and EmSrvConectStatus stays 0.
                        Utils.showToast(msg);
                    }
                });
    }

    /**
     * 注册环信账户，获取请求参数
     *
     * @return
     */
    private RequestParams preParams() {
        RequestParams params = new RequestParams();
        // systype and operate are fixed values; the other parameters come from preferences and are
        // null when the key was never saved.
        params.addBodyParameter("systype", "0");
        params.addBodyParameter("corp", sharedpreferences.getString("corp", null));
        params.addBodyParameter("cname", sharedpreferences.getString("cname", null));
        params.addBodyParameter("token", sharedpreferences.getString("token", null));
        params.addBodyParameter("account_id", sharedpreferences.getString("account_id", null));
        params.addBodyParameter("account", sharedpreferences.getString("account", null));
        params.addBodyParameter("operate", "77");
        return params;

    }
}
