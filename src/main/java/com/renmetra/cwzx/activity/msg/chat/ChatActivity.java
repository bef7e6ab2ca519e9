/*
 * Runs a one-to-one chat screen. The friend's id, name and avatar come from the launching intent,
 * and the signed-in account comes from SpUtil. Stored history is read from ChatMessageDao in pages
 * on a worker thread, and each page is handed to messageHandler on the main thread to fill the
 * list. Outgoing text and picture messages are added to messageList as sending and saved with
 * their session, then updated when SocketChatManager reports success or failure through
 * sendStatusListener. Incoming messages and session updates arrive through messageListener, which
 * is registered in bindListeners and removed in onDestroy. The bottom bar switches between
 * keyboard input, emoji pages built from the "face" asset folder, and a panel for album, camera
 * and file picking, whose results return through onActivityResult.
 */
package com.renmetra.cwzx.activity.msg.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.msg.adapter.ChatMessageAdapter;
import com.renmetra.cwzx.activity.msg.adapter.FaceGridAdapter;
import com.renmetra.cwzx.activity.msg.adapter.FacePagerAdapter;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.socketchat.SocketChatManager;
import com.renmetra.cwzx.socketchat.helper.ChatErrorHandler;
import com.renmetra.cwzx.socketchat.util.ChatMessageDao;
import com.renmetra.cwzx.socketchat.util.EmojiHelper;
import com.renmetra.cwzx.socketchat.util.FilePathResolver;
import com.renmetra.cwzx.socketchat.db.ChatMessage;
import com.renmetra.cwzx.socketchat.db.ChatSession;
import com.renmetra.cwzx.socketchat.view.MyEditText;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.LogUtil;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.util.album.AlbumPicker;
import com.renmetra.cwzx.view.ExpandGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Activity that shows the conversation and also listens for clicks on every bottom-bar control;
 * onClick tells the controls apart by view id.
 */
public class ChatActivity extends SuperActivity implements View.OnClickListener {

    /**
     * Message codes for messageHandler: the first-load code builds a new adapter and scrolls to
     * the bottom, while the more-load code puts an older page in front of the rows already shown.
     */
    private static final int MSG_FIRST_LOAD = 0x6e;
    private static final int MSG_MORE_LOAD = 0x6f;

    @BindView(R.id.msgListView)
    ListView msgListView;
    @BindView(R.id.btn_more)
    Button moreBtn;
    @BindView(R.id.btn_send)
    Button sendBtn;
    @BindView(R.id.et_sendmessage)
    MyEditText msgEdit;
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.take_photo)
    LinearLayout takePhoto;// 图片
    @BindView(R.id.take_camera)
    LinearLayout takeCamera;// 拍照
    @BindView(R.id.mic_image)
    ImageView recordImage;//录音

    // 拍摄照片
    @BindView(R.id.btn_take_picture)
    ImageView btnTakePicture;
    @BindView(R.id.btn_camera_)
    ImageView btnCamera;

    @BindView(R.id.bottom_gonelayout)
    LinearLayout bottom_gonelayout;

    // 表情相关
    @BindView(R.id.ll_face_container)
    LinearLayout faceLayout;// 表情布局
    @BindView(R.id.iv_emoticons_checked)
    Button faceCheckedImgBtn;// 选中表情按钮
    @BindView(R.id.iv_emoticons_normal)
    Button faceNormalImgBtn;// 未选中表情按钮

    // 语音按钮
    @BindView(R.id.btn_setMode_voice)
    Button setVoiceBtn;// 语音按钮
    @BindView(R.id.btn_setMode_keyboard)
    Button setkeyBoardBtn;//键盘按钮
    @BindView(R.id.facevpager)
    ViewPager faceViewPager;// 表情容器
    @BindView(R.id.face_dots_container)
    LinearLayout mDotsLayout;// 表情页指示点
    @BindView(R.id.ll_btn_container)
    LinearLayout bottomBtnLayout;// 按钮布局
    @BindView(R.id.editLayout)
    LinearLayout editLayout;
    @BindView(R.id.bottomlayout)
    LinearLayout bottomlayout;
    @BindView(R.id.btn_press_to_speakLayout)
    LinearLayout toSpeakLayout;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.chat_swipeLayout)
    SwipeRefreshLayout chatSwipeLayout;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.recording_hint)
    TextView recordingtxt;
    @BindView(R.id.recording_container)
    RelativeLayout recordLayout;
    @BindView(R.id.take_file)
    LinearLayout mTakeFile;

    /**
     * Paging cursor holding the id of the oldest message in messageList. The value -1 means
     * nothing is loaded yet, so loadMessages treats its query as the first page.
     */
    private long oldestMsgId = -1;
    private List<ChatMessage> messageList;
    private InputMethodManager inputMethodManager;
    private ChatMessageAdapter messageAdapter;
    /**
     * Index of the emoji page whose dot is selected; onPageSelected clears this dot before it
     * marks the new one.
     */
    private int facePageIndex = 0;
    private List<String> faceNames;//所有表情的名称
    List<View> facePages;


    // 对方用户id
    private String friendId;
    private String friendName;
    private String friendAvatar;
    private String accountId;
    private String userName;
    private String avatarUrl;
    private String privateId;
    /**
     * Guards one-time setup. handleIntent runs again from onNewIntent, and without this flag the
     * chat listeners would be registered twice and a second set of emoji pages and dots would be
     * appended.
     */
    private boolean listenersBound = false;
    private ChatMessageDao messageDao;
    /**
     * Target file of the latest camera capture. openCamera sets it and onActivityResult reads it
     * back, because the camera result carries no path.
     */
    private File photoFile;//拍照图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_);
        ButterKnife.bind(this);
        // All setup lives in handleIntent so that onNewIntent can run the same steps for a
        // different friend.
        handleIntent(this.getIntent());
    }

    private void handleIntent(Intent intent) {
        mTakeFile.setVisibility(View.GONE);
        messageDao = ChatMessageDao.getInstance();
        accountId = SpUtil.getString("account_id", null);
        // The display name falls back to the login name when no nickname is stored.
        userName = TextUtils.isEmpty(SpUtil.getNickName()) ? SpUtil.getLoginName() : SpUtil.getNickName();
        avatarUrl = AppConfig.imageBaseUrl + SpUtil.getString("photourl", "");
        friendId = intent.getStringExtra("friend_id");
        friendName = intent.getStringExtra("friend_name");
        friendAvatar = intent.getStringExtra("friend_headpic");
        privateId = SpUtil.getString("priid", "");
        LogUtil.Logger.log("account_id --- " + accountId + " to_id  --- " + friendId);
        // Without both ids the screen can neither query history nor address a message, so it
        // closes; the return skips all later setup, including listener binding.
        if (TextUtils.isEmpty(friendId) || TextUtils.isEmpty(accountId)) {
            finish();
            return;
        }
        titleTextView.setText(friendName);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (!listenersBound) {
            bindListeners();
        }
        //从本地加载聊天记录
        messageList = new ArrayList<>();
        if (!listenersBound) {
            loadFaceNames();
            initFacePager();
            listenersBound = true;
        }
        // Resetting the cursor makes the coming load a first page, which scrolls to the bottom and
        // marks the conversation read.
        oldestMsgId = -1;
        loadMessages();
        ///清除收到的消息提示
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only the ones for this
        // friend.
        notificationManager.cancelAll();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add calls in bindListeners so a finished activity stops receiving socket
        // callbacks.
        SocketChatManager.getInstance().removeChatListener(messageListener);
        SocketChatManager.getInstance().removeSendStatusListener(sendStatusListener);
    }

    @Override
    public void back(View v) {
        closePage();
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    private void closePage() {
        this.finish();
    }

    /**
     * Returns the sender and receiver names and avatars that sendMessage also puts in its JSON
     * body, without the ids or message types.
     */
    public Map<String, String> getUserParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", userName); //发言者用户名
        params.put("avatar", avatarUrl); //发言者头像，为一个url地址
        params.put("to_avatar", friendAvatar); //接受者头像，为一个url地址
        params.put("to_username", friendName); //接受者用户名
        return params;
    }

    /**
     * Runs the database query off the main thread; the result goes back through messageHandler
     * because views may only be changed on the UI thread.
     */
    private void loadMessages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (messageList != null && messageList.size() > 0) {
                    // messageList is ordered oldest first, so the id at index 0 is the cursor for
                    // the next older page.
                    oldestMsgId = messageList.get(0).getId();
                }
                //分页加载聊天记录
                List<ChatMessage> more = messageDao.queryMessages(accountId, friendId, oldestMsgId);
                // A cursor of -1 means this was the first page, and only then are this friend's
                // messages marked read.
                if (oldestMsgId == -1) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(MSG_FIRST_LOAD, more));
                    messageDao.markAsRead(accountId, friendId, privateId);
                } else {
                    messageHandler.sendMessage(messageHandler.obtainMessage(MSG_MORE_LOAD, more));
                }
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<ChatMessage> more = (List<ChatMessage>) msg.obj;
            switch (msg.what) {
                case MSG_FIRST_LOAD: {
                    messageList.addAll(more);
                    messageAdapter = new ChatMessageAdapter(ChatActivity.this, messageList);
                    msgListView.setAdapter(messageAdapter);
                    scrollToBottom();
                    chatSwipeLayout.setRefreshing(false);
                    break;
                }
                case MSG_MORE_LOAD: {
                    int moreSize = more.size();
                    // The older page is put in front by appending the current rows to it and
                    // copying the result back into messageList, which keeps the list instance the
                    // adapter holds. Example: with 30 rows shown and 20 older loaded, the list
                    // grows to 50 and the selection moves to index 20. That row is the one that
                    // was on top before the load, so the view does not jump.
                    more.addAll(messageList);
                    messageList.clear();
                    messageList.addAll(more);
                    if (moreSize > 0) {
                        messageAdapter.notifyDataSetChanged();
                        msgListView.setSelectionFromTop(moreSize, 0);
                    } else {
                        // An empty page means there is no older history, and the list stays as it
                        // was.
                        showToast("没有更多消息了");
                    }
                    chatSwipeLayout.setRefreshing(false);
                    break;
                }
            }
        }
    };

    /**
     * Each file name in the "face" asset folder becomes one emoji cell. If listing fails, the
     * error is printed and faceNames keeps whatever was added before the failure.
     */
    private void loadFaceNames() {
        try {
            faceNames = new ArrayList<>();
            String[] faces = this.getAssets().list("face");
            for (int i = 0; i < faces.length; i++) {
                faceNames.add(faces[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A page has faceColumns times faceRows cells, which is 21 here. The last cell is reserved for
     * the delete icon, so each page holds 20 emoji.
     */
    private int faceColumns = 7;
    private int faceRows = 3;

    private void initFacePager() {
        facePages = new ArrayList<>();
        // Each page index gets both a page view and an indicator dot, so the two child lists stay
        // the same length.
        for (int i = 0; i < getFacePageCount(); i++) {
            facePages.add(createFacePage(i));
            addDot(i);
        }
        FacePagerAdapter facePagerAdapter = new FacePagerAdapter(facePages);
        faceViewPager.setAdapter(facePagerAdapter);

        // The first dot is marked because the pager opens on page 0.
        mDotsLayout.getChildAt(0).setSelected(true);
        faceViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mDotsLayout.getChildAt(facePageIndex).setSelected(false);
                mDotsLayout.getChildAt(position).setSelected(true);
                facePageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void addDot(int i) {
        ImageView dot = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each dot after the first gets a 10dp left margin, which spaces the dots apart.
        if (i > 0) params.leftMargin = ResourceUtils.dpToPx(10.0F);
        dot.setLayoutParams(params);
        dot.setImageResource(R.drawable.dots);
        mDotsLayout.addView(dot);
    }

    /**
     * Ceiling division over 20 emoji per page. Example: with 45 names, 45 % 20 is 5, so the count
     * is 45 / 20 + 1 = 3 pages; with 40 names it is exactly 2 pages.
     */
    private int getFacePageCount() {
        int pageSize = faceNames.size();
        int page;
        if (pageSize % (faceColumns * faceRows - 1) == 0) {
            page = pageSize / (faceColumns * faceRows - 1);
        } else {
            page = pageSize / (faceColumns * faceRows - 1) + 1;
        }
        return page;
    }

    /**
     * 创建每页表情视图
     */
    private View createFacePage(int position) {
        View face = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView faceGridView = (ExpandGridView) face.findViewById(R.id.gridview);
        List<String> list = new ArrayList<>();
        // Each page takes its own 20-name slice, with the end clamped to the list size; page 2 of
        // 45 names is subList(40, 45), five emoji. The delete icon is then appended, so it always
        // follows that page's emoji.
        list.addAll(faceNames.subList(position * (faceColumns * faceRows - 1), (position + 1) * (faceColumns * faceRows - 1) > faceNames.size() ? faceNames.size() : (position + 1) * (faceColumns * faceRows - 1)));
        list.add("emotion_del_normal.png");

        FaceGridAdapter faceGridAdapter = new FaceGridAdapter(list, this);
        faceGridView.setAdapter(faceGridAdapter);
        faceGridView.setNumColumns(faceColumns);

        faceGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    String name = (String) parent.getItemAtPosition(position);
                    if (name.contains("emotion_del_normal")) {
                        EmojiHelper.deleteEmoji(msgEdit);
                    } else {
                        // Emoji names other than the delete icon are parsed as a number followed
                        // by ".gif", and that number indexes EmojiHelper.getEmojiNames(); "12.gif"
                        // gives index 12. A name that is not a number throws, the catch below
                        // prints the error, and nothing is appended.
                        int index = Integer.parseInt(name.replace(".gif", ""));
                        msgEdit.append(EmojiHelper.getEmojiText(ChatActivity.this, EmojiHelper.getEmojiNames()[index]));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // Returns the grid found inside the inflated layout rather than the inflated root; that
        // grid is the view placed in the pager.
        return faceGridView;
    }

    private void bindListeners() {
        msgEdit.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        // Send starts disabled because the field starts empty, and the text watcher enables it
        // once text is entered.
        sendBtn.setEnabled(false);
        moreBtn.setOnClickListener(this);
        setVoiceBtn.setOnClickListener(this);
        setkeyBoardBtn.setOnClickListener(this);
        faceNormalImgBtn.setOnClickListener(this);
        faceCheckedImgBtn.setOnClickListener(this);

        takePhoto.setOnClickListener(this);
        takeCamera.setOnClickListener(this);
        mTakeFile.setOnClickListener(this);

        SocketChatManager.getInstance().addChatListener(messageListener);
        SocketChatManager.getInstance().addSendStatusListener(sendStatusListener);

        msgEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is only whitespace counts as empty, so the send button is hidden and
                // the more button is shown instead.
                if (s.toString().trim().length() > 0) {
                    sendBtn.setVisibility(View.VISIBLE);
                    sendBtn.setEnabled(true);
                    moreBtn.setVisibility(View.GONE);
                } else {
                    sendBtn.setEnabled(false);
                    sendBtn.setVisibility(View.GONE);
                    moreBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        msgListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only while setkeyBoardBtn is gone. It returns false, so the list still
                // receives the touch and scrolls normally.
                if (setkeyBoardBtn.getVisibility() == View.GONE) {
                    //隐藏软键盘
                    hideKeyboard();
                    hideFacePanel();
                }
                return false;
            }
        });
        //下拉加载更多
        chatSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down reads the id of the current first row as the cursor, so it loads
                // the page just before it.
                loadMessages();
            }
        });
    }

    /**
     * 滚动到列表底部
     */
    public void scrollToBottom() {
        // The selection is set once now and again 500ms later on the main thread, so a list whose
        // new rows are not yet laid out still ends on the last row.
        msgListView.setSelection(messageList.size() - 1);
        messageHandler.postDelayed(new Runnable() {
            public void run() {
                // 选中最后一个item
                msgListView.setSelection(messageList.size() - 1);
            }
        }, 500);
    }

    private SocketChatManager.ChatListener messageListener = new SocketChatManager.ChatListener() {
        @Override
        public void onMessageReceived(ChatMessage message) {
            //如果是当前聊天消息，则直接显示
            if (TextUtils.equals(message.getFromId(), friendId) && TextUtils.equals(message.getToId(), accountId)) {
                messageList.add(message);
                messageAdapter.notifyDataSetChanged();
                scrollToBottom();
            }
        }

        @Override
        public void onSessionUpdated(ChatSession session) {
            // A session for this friend and owner is saved and its user name becomes the title;
            // any other session is passed to ChatErrorHandler.handle().
            if (TextUtils.equals(session.getFromId(), friendId) && TextUtils.equals(session.getOwnerId(), accountId)) {
                messageDao.updateSession(session);
                titleTextView.setText(session.getUserName());
            } else {
                ChatErrorHandler.handle();
            }
        }

    };

    private SocketChatManager.SendStatusListener sendStatusListener = new SocketChatManager.SendStatusListener() {
        @Override
        public void onSendSuccess(String messageBack, ChatMessage chatMessage) {
            // 0：发送成功
            chatMessage.setStatus(0);
            if (chatMessage.getMsgType() == 0) {
                //如果是图片，则尝试替换消息地址
                chatMessage.setContent(messageBack.substring(0, messageBack.length() - 1).replace("img[", ""));
            }

            messageAdapter.notifyDataSetChanged();
            //滚动至底部
            if (messageList.get(messageList.size() - 1).equals(chatMessage)) {
                scrollToBottom();
            }

            // Saved again with the final status, over the copy that was stored as sending.
            messageDao.saveMessage(chatMessage);
        }

        @Override
        public void onSendFailure(ChatMessage chatMessage) {
            // 1：发送失败
            chatMessage.setStatus(1);
            messageAdapter.notifyDataSetChanged();
            // As with success, the failed message is repainted and stored again with its new
            // status.
            if (messageList.get(messageList.size() - 1).equals(chatMessage)) {
                scrollToBottom();
            }

            messageDao.saveMessage(chatMessage);
        }
    };

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_sendmessage://点击输入文字表情布局
                hideFacePanel();
                break;
            case R.id.btn_send://发送输入的消息
                // Type 1 is text, so the typed content goes straight out over the socket.
                sendMessage(msgEdit.getText().toString(), 1);
                break;
            case R.id.btn_more://输入文字布局，点击选择框
                hideKeyboard();
                toggleMoreButtons();
                break;
            case R.id.iv_emoticons_checked://隐藏表情文字部局
                hideKeyboard();
                hideFacePanel();
                break;
            case R.id.iv_emoticons_normal://显示表情手势，完成更换按钮
                hideKeyboard();
                showFacePanel();
                break;
            case R.id.take_photo:
                // Type 1 opens the album and type 2 opens the camera; both wait for the permission
                // result first.
                requestPermissionsAndTake(1);
                break;
            case R.id.take_camera:
                requestPermissionsAndTake(2);
                break;
            case R.id.take_file:
                openFilePicker();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private final int REQUEST_FILE = 0x74;

    /**
     * Album (type 1) and camera (type 2) both ask for camera and storage together. onSucceed runs the
     * chosen action; onFailed shows the general message and then one for the type.
     */
    private void requestPermissionsAndTake(final int type) {
        // Camera and storage are requested together for both actions, under request code 12, with
        // a rationale string shown by PermissionUtil.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtil.requestPermissions(this, 12, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                if (type == 1) {
                    openAlbum();
                } else if (type == 2) {
                    ChatActivity.this.openCamera();
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> noGrantPermissions) {
                ChatActivity.this.showToastResId(R.string.you_need_open_writeAndCamera_str);
                if (type == 1) {
                    showToast("没有读写权限，无法获取相册信息，请到权限管理中打开相应权限");
                } else if (type == 2) {
                    ChatActivity.this.showToast("没有相机或者读写权限，请到权限管理中打开相应权限");
                }
            }
        }, ResourceUtils.getString(R.string.you_need_open_permission_str), perms);
    }

    /**
     * 选择文件
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，这里设置所有类型,//"image/*"设置只能选择某种类型的文件
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // If no app can handle the chooser, the ActivityNotFoundException is caught and a
            // toast is shown instead of crashing.
            startActivityForResult(Intent.createChooser(intent, "请选择文件！"), REQUEST_FILE);
        } catch (ActivityNotFoundException ex) {
            //如果没有任何一个文件管理器，可以弹出提醒
            showToast("未安装文件管理器！");
        }
    }

    /**
     * 显示或隐藏图标按钮页
     */
    private void toggleMoreButtons() {
        // Focus returns to the input and the face button goes back to its normal state before the
        // button panel is toggled.
        msgEdit.requestFocus();
        faceNormalImgBtn.setVisibility(View.VISIBLE);
        faceCheckedImgBtn.setVisibility(View.GONE);
        // Showing the button panel hides the emoji panel, so only one of them shows in the bottom
        // container; hiding the panel also collapses that container.
        if (bottomBtnLayout.getVisibility() == View.GONE) {
            bottom_gonelayout.setVisibility(View.VISIBLE);
            faceLayout.setVisibility(View.GONE);
            bottomBtnLayout.setVisibility(View.VISIBLE);
        } else {
            bottom_gonelayout.setVisibility(View.GONE);
            bottomBtnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Hides the keyboard only if the window's soft input mode is not STATE_HIDDEN and some
        // view has focus, because hideSoftInputFromWindow needs that view's window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void setStatusBarTransparent(boolean isvoice) {
        if (isvoice) {
            bottom_gonelayout.setVisibility(View.GONE);
            toSpeakLayout.setVisibility(View.VISIBLE);
            toSpeakLayout.requestFocus();
            editLayout.setVisibility(View.GONE);
            faceCheckedImgBtn.setVisibility(View.GONE);
            faceNormalImgBtn.setVisibility(View.GONE);
            if (TextUtils.isEmpty(msgEdit.getText())) {
                moreBtn.setVisibility(View.VISIBLE);
                sendBtn.setVisibility(View.GONE);
            } else {
                sendBtn.setVisibility(View.VISIBLE);
                moreBtn.setVisibility(View.GONE);
            }
        } else {
            bottom_gonelayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            msgEdit.requestFocus();
            toSpeakLayout.setVisibility(View.GONE);
            faceCheckedImgBtn.setVisibility(View.GONE);
            faceNormalImgBtn.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(msgEdit.getText())) {
                moreBtn.setVisibility(View.VISIBLE);
                sendBtn.setVisibility(View.GONE);
            } else {
                sendBtn.setVisibility(View.VISIBLE);
                moreBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示表情面板
     */
    private void showFacePanel() {
        // The button panel is hidden so the emoji panel alone fills the bottom container, and the
        // face button switches to its checked state.
        bottomBtnLayout.setVisibility(View.GONE);
        bottom_gonelayout.setVisibility(View.VISIBLE);
        faceNormalImgBtn.setVisibility(View.GONE);
        faceCheckedImgBtn.setVisibility(View.VISIBLE);
        faceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏表情面板
     */
    private void hideFacePanel() {
        bottomBtnLayout.setVisibility(View.GONE);
        bottom_gonelayout.setVisibility(View.GONE);
        // Restores the face button to its normal state so a later tap can open the emoji panel
        // again.
        faceNormalImgBtn.setVisibility(View.VISIBLE);
        faceCheckedImgBtn.setVisibility(View.GONE);
    }

    /**
     * 判断SDCard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     */
    public static boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only also returns false.
        String sDStateType = Environment.getExternalStorageState();
        if (sDStateType.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 发送消息
     *
     * @param msg     消息内容，图片消息为图片路径
     * @param msgType 0：图片，1：文本
     */
    public void sendMessage(String msg, int msgType) {
        try {
            JSONObject body = new JSONObject();
            body.put("username", userName); //发言者用户名
            body.put("avatar", avatarUrl); //发言者头像，为一个url地址
            body.put("id", accountId); //发言者的用户ID，用来区分用户
            body.put("type", "friend"); //发送类型：friend => 发送给朋友
            body.put("content", msg); //发送的消息内容；如：你好，有人在吗？
            body.put("message_type", "chatMessage"); //消息类型
            body.put("to_id", friendId); //接受者id，发送给朋友时为朋友的用户ID
            body.put("to_username", friendName); //接受者用户名
            body.put("to_avatar", friendAvatar); //接受者头像，为一个url地址

            // For both types, the message is first added to the list as sending and stored with
            // its session before anything is sent.
            ChatMessage chatMessage = buildAndSaveMessage(body, msgType);
            switch (msgType) {
                case 0:
                    // Picture messages go to the adapter with the local path as content; unlike
                    // text, they are not passed to the socket here.
                    messageAdapter.addImageMessage(msg, chatMessage);
                    break;
                case 1:
                    SocketChatManager.getInstance().sendMessage(body.toString(), chatMessage);
                    // Clearing the field triggers the text watcher, which hides send and shows the
                    // more button again.
                    msgEdit.setText("");
                    break;
            }
        } catch (Exception e) {
            // An exception while building the body is only logged, and no message is added.
            ToastUtils.logError(this.getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * 创建一条发送中的消息，加入列表并保存到数据库，同时保存会话
     *
     * @param body
     * @param msgType
     * @return
     */
    private ChatMessage buildAndSaveMessage(JSONObject body, final int msgType) {
        ChatMessage cm = new ChatMessage();
        cm.setFromId(body.optString("id"));
        cm.setToId(body.optString("to_id"));
        cm.setSelf(true);
        // The local send time in milliseconds is stored with the message.
        cm.setTime(new Date().getTime());
        cm.setContent(body.optString("content"));
        // 2：发送中
        cm.setStatus(2);
        cm.setMsgType(msgType);

        cm.setPrivateId(privateId);
        messageList.add(cm);
        messageAdapter.notifyDataSetChanged();
        scrollToBottom();
        // Stored with status 2. sendStatusListener later stores the same object again with status
        // 0 or 1.
        messageDao.saveMessage(cm);
        saveConversation(body, msgType);
        return cm;
    }

    /**
     * 保存会话到数据库
     *
     * @param body
     */
    private void saveConversation(JSONObject body, final int messageType) {
        ChatSession cs = new ChatSession();
        cs.setUserName(body.optString("username"));
        cs.setAvatar(body.optString("avatar"));
        cs.setFromId(body.optString("id"));
        cs.setType(body.optString("type"));
        cs.setMessageType(body.optString("message_type"));
        cs.setToId(body.optString("to_id"));
        cs.setToUserName(body.optString("to_username"));
        cs.setToAvatar(body.optString("to_avatar"));
        // The session owner is privateId, read from SpUtil under "priid", not accountId.
        cs.setOwnerId(privateId);
        cs.setTime(new Date().getTime());
        // A picture session stores a fixed placeholder as its last message instead of the local
        // file path.
        cs.setLastMessage(messageType == 0 ? "[图片]" : body.optString("content"));
        // Unread count is zero because the user sent this message.
        cs.setUnreadCount(0);
        messageDao.saveSession(cs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The camera returns no path, so the photo is taken from photoFile and sent only if
            // the file was actually written.
            if (requestCode == CAMERA) {
                if (photoFile != null && photoFile.exists()) {
                    SendSaveMessage(photoFile.getAbsolutePath());
                }
            } else if (requestCode == ALBUM) {
                if (data != null) {
                    List<String> images = data.getStringArrayListExtra("select_result");
                    // Only the first entry of the returned selection is sent, as a picture
                    // message.
                    SendSaveMessage(images.get(0));
                }
            } else if (requestCode == REQUEST_FILE) {
                //取得檔案資訊
                Uri uri = data.getData();
                // The chosen content Uri is turned into a file path, which is then only shown in a
                // toast.
                String thePath = FilePathResolver.getPath(this, uri);
                showPath(thePath);
            }
        }
    }

    private void showPath(String thePath) {
        showToast("path:" + thePath);
    }

    private void SendSaveMessage(String absolutePath) {
        sendMessage(absolutePath, 0);
    }

    private static final int ALBUM = 19;

    /**
     * 调用相册
     */
    private void openAlbum() {
        // Started with request code ALBUM so that onActivityResult can route the selection back.
        AlbumPicker.open(1, 0, true, this, ALBUM);
    }

    private static final int CAMERA = 18;

    /**
     * 调用摄像头照相
     */
    public void openCamera() {
        if (!isSdCardMounted()) {
            showToast("SD卡不存在");
            return;
        }
        String timeStamp = DateFormats.fileTimeFormat.format(new Date());
        // A time-stamped name gives each capture its own file, and mkdirs creates the photo folder
        // if it is missing.
        photoFile = new File(AppConfig.photoDir,"JPEG_" + timeStamp + ".jpg");
        photoFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, DZFApp.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
        }
        startActivityForResult(intent, CAMERA);
    }

    public ListView getMsgListView() {
        return msgListView;
    }

    /**
     * Starts the chat screen, using the same extra keys that handleIntent reads back.
     */
    public static void startChat(Context context, String id, String name, String photoUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("friend_id", id);
        bundle.putString("friend_name", name);
        bundle.putString("friend_headpic", photoUrl);
        context.startActivity(new Intent(context, ChatActivity.class).putExtras(bundle));
    }
}
