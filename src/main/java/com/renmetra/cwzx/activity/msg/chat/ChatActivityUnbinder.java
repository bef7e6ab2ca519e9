/*
 * Looks up the chat screen's views by id in the given source and stores them in the activity's
 * fields when the object is constructed, then clears every one of those fields on unbind. The
 * target is kept so that unbind can reach the same activity. Clearing it afterward marks the
 * binding as spent, so unbind works once and a second call throws. No click listeners are set
 * here, so nothing has to be detached from the views themselves.
 */
package com.renmetra.cwzx.activity.msg.chat;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.socketchat.view.MyEditText;

/**
 * Binds the views and clicks of ChatActivity, as ButterKnife 8.2.1 generates it.
 */
public class ChatActivityUnbinder<T extends ChatActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is null once unbind has run, and that is what the
   * second-call check tests.
   */
  protected T target;

  /**
   * Every lookup is required. A missing id in the layout, or a view of another class than the one
   * named, makes the constructor fail with the quoted field name in the message. The layout and
   * these field types must therefore change together.
   */
  public ChatActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted string names the field in any failure message, so a broken lookup can be traced
    // back to its field.
    target.msgListView = finder.findRequiredViewAsType(source, R.id.msgListView, "field 'msgListView'", ListView.class);
    target.moreBtn = finder.findRequiredViewAsType(source, R.id.btn_more, "field 'moreBtn'", Button.class);
    target.sendBtn = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'sendBtn'", Button.class);
    // msgEdit is requested as the app's own MyEditText, so the layout must declare that class at
    // et_sendmessage and not a plain EditText.
    target.msgEdit = finder.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'msgEdit'", MyEditText.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.takePhoto = finder.findRequiredViewAsType(source, R.id.take_photo, "field 'takePhoto'", LinearLayout.class);
    target.takeCamera = finder.findRequiredViewAsType(source, R.id.take_camera, "field 'takeCamera'", LinearLayout.class);
    target.recordImage = finder.findRequiredViewAsType(source, R.id.mic_image, "field 'recordImage'", ImageView.class);
    target.btnTakePicture = finder.findRequiredViewAsType(source, R.id.btn_take_picture, "field 'btnTakePicture'", ImageView.class);
    target.btnCamera = finder.findRequiredViewAsType(source, R.id.btn_camera_, "field 'btnCamera'", ImageView.class);
    target.bottom_gonelayout = finder.findRequiredViewAsType(source, R.id.bottom_gonelayout, "field 'bottom_gonelayout'", LinearLayout.class);
    target.faceLayout = finder.findRequiredViewAsType(source, R.id.ll_face_container, "field 'faceLayout'", LinearLayout.class);
    target.faceCheckedImgBtn = finder.findRequiredViewAsType(source, R.id.iv_emoticons_checked, "field 'faceCheckedImgBtn'", Button.class);
    target.faceNormalImgBtn = finder.findRequiredViewAsType(source, R.id.iv_emoticons_normal, "field 'faceNormalImgBtn'", Button.class);
    target.setVoiceBtn = finder.findRequiredViewAsType(source, R.id.btn_setMode_voice, "field 'setVoiceBtn'", Button.class);
    target.setkeyBoardBtn = finder.findRequiredViewAsType(source, R.id.btn_setMode_keyboard, "field 'setkeyBoardBtn'", Button.class);
    target.faceViewPager = finder.findRequiredViewAsType(source, R.id.facevpager, "field 'faceViewPager'", ViewPager.class);
    target.mDotsLayout = finder.findRequiredViewAsType(source, R.id.face_dots_container, "field 'mDotsLayout'", LinearLayout.class);
    target.bottomBtnLayout = finder.findRequiredViewAsType(source, R.id.ll_btn_container, "field 'bottomBtnLayout'", LinearLayout.class);
    target.editLayout = finder.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", LinearLayout.class);
    target.bottomlayout = finder.findRequiredViewAsType(source, R.id.bottomlayout, "field 'bottomlayout'", LinearLayout.class);
    target.toSpeakLayout = finder.findRequiredViewAsType(source, R.id.btn_press_to_speakLayout, "field 'toSpeakLayout'", LinearLayout.class);
    target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    // chatSwipeLayout must be the support-library SwipeRefreshLayout, because the lookup checks
    // the exact class named here.
    target.chatSwipeLayout = finder.findRequiredViewAsType(source, R.id.chat_swipeLayout, "field 'chatSwipeLayout'", SwipeRefreshLayout.class);
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.recordingtxt = finder.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingtxt'", TextView.class);
    target.recordLayout = finder.findRequiredViewAsType(source, R.id.recording_container, "field 'recordLayout'", RelativeLayout.class);
    target.mTakeFile = finder.findRequiredViewAsType(source, R.id.take_file, "field 'mTakeFile'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The field is read into a local and checked before anything is written. A second unbind
    // therefore fails fast instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's hold on the views of a layout that is going away.
    // Any use of these fields after unbind meets null.
    target.msgListView = null;
    target.moreBtn = null;
    target.sendBtn = null;
    target.msgEdit = null;
    target.titleTextView = null;
    target.takePhoto = null;
    target.takeCamera = null;
    target.recordImage = null;
    target.btnTakePicture = null;
    target.btnCamera = null;
    target.bottom_gonelayout = null;
    target.faceLayout = null;
    target.faceCheckedImgBtn = null;
    target.faceNormalImgBtn = null;
    target.setVoiceBtn = null;
    target.setkeyBoardBtn = null;
    target.faceViewPager = null;
    target.mDotsLayout = null;
    target.bottomBtnLayout = null;
    target.editLayout = null;
    target.bottomlayout = null;
    target.toSpeakLayout = null;
    target.rlBottom = null;
    target.chatSwipeLayout = null;
    target.rootLayout = null;
    target.recordingtxt = null;
    target.recordLayout = null;
    target.mTakeFile = null;

    // Clearing the target last marks this binding as spent, so the check above rejects any later
    // call.
    this.target = null;
  }
}
