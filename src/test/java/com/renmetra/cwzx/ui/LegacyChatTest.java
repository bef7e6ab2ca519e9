package com.renmetra.cwzx.ui;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.ui.custchat.Custchat_Activity;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old customer-service chat: it gets a chat account, logs in, sends what is typed and shows what arrives. */
@RunWith(RobolectricTestRunner.class)
public class LegacyChatTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    @Test
    public void aTypedMessageIsSentAndAnIncomingOneIsShown() throws Exception {
        LegacySession.signIn("U0002", "C0003");
        ActivityController<Custchat_Activity> screen = Robolectric.buildActivity(Custchat_Activity.class).setup();
        Custchat_Activity chat = screen.get();
        ListView list = chat.findViewById(R.id.chatmessage_body);
        // the screen logs what its handler hears when the login went through
        AppTestSupport.waitFor(() -> ShadowLog.getLogsForTag("Custchat_Activity").stream().anyMatch(l -> l.msg.equals("登陆聊天服务器成功！")));
        int shown = list.getAdapter().getCount();
        ((EditText) chat.findViewById(R.id.chatmessg_textedit)).setText("你好");
        chat.findViewById(R.id.chatmessg_btn_send).performClick();
        assertEquals(shown + 1, list.getAdapter().getCount());
        String account = AppTestSupport.SERVER.store.find("users", "account_id", "U0002").getString("hxaccount");
        assertEquals(account, SharedPreferencesUitl.getSharedPreferences().getString("hxaccount", null));
        JSONArray sent = AppTestSupport.SERVER.store.array("chat_messages");
        AppTestSupport.waitFor(() -> sent.length() == 1);
        assertEquals(account, sent.getJSONObject(0).getString("from_id"));
        assertEquals("你好", new JSONObject(sent.getJSONObject(0).getString("body")).getString("content"));
        shown = list.getAdapter().getCount();
        // the screen goes to the background and comes back: the message below still shows once
        screen.pause().stop().restart().resume();

        // what the chat client does when a message arrives: keep it and send the ordered broadcast
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("kf01");
        message.addBody(new TextMessageBody("您好，请问有什么可以帮您？"));
        EMChatManager.getInstance().importMessage(message, true);
        // the ordered broadcast the client sends; a device hands the receiver the screen that registered it
        Intent arrived = new Intent(EMChatManager.getInstance().getNewMessageBroadcastAction())
                .putExtra("msgid", message.getMsgId()).putExtra("from", "kf01");
        for (ShadowApplication.Wrapper registered : shadowOf(chat.getApplication()).getRegisteredReceivers()) {
            if (registered.intentFilter.hasAction(arrived.getAction())) {
                shadowOf(registered.broadcastReceiver).onReceive(chat, arrived, new AtomicBoolean());
            }
        }
        AppTestSupport.idle(100);
        assertEquals(shown + 1, list.getAdapter().getCount());
        assertTrue(AppTestSupport.texts(list.getAdapter().getView(shown, null, list)).contains("您好，请问有什么可以帮您？"));
    }
}
