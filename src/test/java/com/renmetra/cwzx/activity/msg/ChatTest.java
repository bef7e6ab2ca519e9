/*
 * Checks chat between the app and a second account over the server's WebSocket relay.
 * openChatWithAccountant logs U0002 in, starts WebSocketService, broadcasts the connect action,
 * waits for SocketChatManager to report a connection and then opens the accountant's chat from the
 * contact list. The first test uses a plain WebSocketClient as the other account, so messages can
 * be checked in both directions. The second reaches the chat through contact search and then drops
 * the connection before sending. The connection lives in the SocketChatManager singleton, so
 * tearDown closes it after every test.
 */
package com.renmetra.cwzx.activity.msg;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.msg.chat.ChatActivity;
import com.renmetra.cwzx.activity.msg.contact.list.ContactListActivity;
import com.renmetra.cwzx.activity.msg.contact.search.ContactSearchActivity;
import com.renmetra.cwzx.socketchat.SocketChatManager;
import com.renmetra.cwzx.socketchat.service.WebSocketService;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Chat between two accounts through the stand-in server's relay. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    /** The other account's phone: a plain client of the relay, logged in as U0001. */
    private final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * Set only by the first test; tearDown closes it when it is not null.
     */
    private WebSocketClient other;

    @After
    public void tearDown() {
        // The manager is a singleton that outlives the activities, so it is disconnected here or
        // the next test would start already connected.
        SocketChatManager.getInstance().disconnect();
        if (other != null) {
            other.close();
        }
    }

    private ChatActivity openChatWithAccountant() throws Exception {
        MessageOrderTest.loginAs("U0002", "C0003");
        // The chat service connects once the app tells it to, as it does after a login.
        Robolectric.buildService(WebSocketService.class).create().startCommand(0, 1);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WebSocketService.startConnectAction));
        AppTestSupport.waitFor(() -> SocketChatManager.getInstance().isConnected());

        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        // row waits until the contact is laid out; tapping it starts ChatActivity, which is
        // returned.
        MessageOrderTest.row(contacts.findViewById(R.id.contactLayout), "李会计").performClick();
        return AppTestSupport.launchNext(ChatActivity.class);
    }

    @Test
    public void aMessageSentByOneAccountReachesTheOther() throws Exception {
        // The relay listens on the port after the server's own port, and the path ends in the
        // account id, so this client is registered as U0001.
        other = new WebSocketClient(URI.create("ws://127.0.0.1:" + (AppTestSupport.SERVER.port() + 1) + "/app/websocket/U0001")) {
            public void onOpen(ServerHandshake handshake) {
            }

            public void onMessage(String message) {
                received.add(message);
            }

            public void onClose(int code, String reason, boolean remote) {
            }

            public void onError(Exception ex) {
            }
        };
        // Connects before the app does, so the relay can deliver the app's first message to this
        // client.
        assertTrue(other.connectBlocking());
        ChatActivity chat = openChatWithAccountant();
        ListView list = chat.findViewById(R.id.msgListView);
        // Waiting for the adapter gives the chat screen time to set up its message list before
        // anything is sent.
        AppTestSupport.waitFor(() -> list.getAdapter() != null);

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("请问本月的票据收到了吗");
        chat.findViewById(R.id.btn_send).performClick();
        // Exactly one frame must arrive, carrying the sender's id and the typed text, and the
        // input box must then be cleared.
        AppTestSupport.waitFor(() -> received.size() == 1);
        JSONObject sent = new JSONObject(received.get(0));
        assertEquals("U0002", sent.getString("id"));
        assertEquals("请问本月的票据收到了吗", sent.getString("content"));
        assertEquals("", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());

        // The reply uses the same JSON fields, with to_id U0002 so the relay routes it to the app,
        // which must show it beside the sent message.
        other.send(new JSONObject().put("id", "U0001").put("to_id", "U0002").put("username", "李会计")
                .put("type", "friend").put("message_type", "chatMessage").put("content", "收到了，已入账").toString());
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains("收到了，已入账"));
        assertTrue(AppTestSupport.texts(list).contains("请问本月的票据收到了吗"));
        // Neither message may carry the send-failed text.
        assertTrue(!AppTestSupport.texts(list).contains(chat.getString(R.string.messages_chat_send_failed)));
    }

    @Test
    public void aContactFoundBySearchOpensTheChatAndAMessageWithoutConnectionFails() throws Exception {
        // The first chat is opened only to connect and load the contacts, then finished so a fresh
        // contact list is used.
        ChatActivity first = openChatWithAccountant();
        first.finish();
        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(contacts.findViewById(R.id.contactLayout)).contains("李会计"));
        // The panel opens contact search; typing one character filters the results, and row waits
        // for the match.
        contacts.findViewById(R.id.item1_panel_).performClick();
        ContactSearchActivity search = AppTestSupport.launchNext(ContactSearchActivity.class);
        ((EditText) search.findViewById(R.id.contact_search_edit)).setText("李");
        MessageOrderTest.row(search.findViewById(R.id.contact_search_result), "李会计").performClick();
        ChatActivity chat = AppTestSupport.launchNext(ChatActivity.class);
        ListView list = chat.findViewById(R.id.msgListView);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);

        // The connection is dropped after the chat is open, so the send runs while the manager is
        // disconnected and the list must show the send-failed text.
        SocketChatManager.getInstance().disconnect();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("在吗");
        chat.findViewById(R.id.btn_send).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains(chat.getString(R.string.messages_chat_send_failed)));
    }
}
