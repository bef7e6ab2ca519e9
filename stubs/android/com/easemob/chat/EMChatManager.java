// Stand-in for the Easemob chat SDK 2.x (com.easemob), which no registry here serves: only the members the app calls.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;
import com.renmetra.cwzx.AppConfig;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * The chat client. Its chat server is the stand-in server's chat relay: logging in opens a
 * connection there as the user (the server setting gives its address, as AppConfig.socketUrl
 * derives it; the relay asks for no password), and a message sent while logged in goes over it as JSON {id (the sender), to_id,
 * msgid, content}; otherwise sending fails as with no network (-1001). Accounts are made by the
 * app's server (login op 77), so registering from the client is refused (-1021, no permission).
 * Messages are kept in memory by id, as the SDK's local store keeps them. Incoming messages are
 * not read from the connection.
 */
public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    /** Network unavailable, as the SDK reports it. */
    private static final int ERROR_NETWORK = -1001;
    /** Registration not allowed for the client, as the SDK reports it. */
    private static final int ERROR_NO_PERMISSION = -1021;

    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final Map<String, EMMessage> messages = new HashMap<>();
    private WebSocketClient connection;
    private String currentUser;

    private EMChatManager() {
    }

    public static synchronized EMChatManager getInstance() {
        return INSTANCE;
    }

    /** The action of the ordered broadcast sent for each received message (extras msgid, from). */
    public String getNewMessageBroadcastAction() {
        return "easemob.newmsg." + "com.renmetra.cwzx";
    }

    public synchronized EMConversation getConversation(String userName) {
        EMConversation conversation = conversations.get(userName);
        if (conversation == null) {
            conversation = new EMConversation(userName);
            conversations.put(userName, conversation);
        }
        return conversation;
    }

    public synchronized EMMessage getMessage(String msgId) {
        return msgId == null ? null : messages.get(msgId);
    }

    /** Keeps a message in the local store, as one received or sent earlier. */
    public synchronized void importMessage(EMMessage message, boolean unread) {
        getConversation(message.direct() == EMMessage.Direct.RECEIVE ? message.from() : message.to())
                .addMessage(message);
    }

    synchronized void keep(EMMessage message) {
        messages.put(message.getMsgId(), message);
    }

    /** Opens the connection as userName on a thread of its own; the callback learns whether it opened. */
    public void login(final String userName, String password, final EMCallBack callBack) {
        // The password is never sent and nothing checks it, whereas the Easemob SDK authenticates
        // the user with it before login succeeds.
        final WebSocketClient client = new WebSocketClient(URI.create(
                AppConfig.socketUrl(AppConfig.baseUrl + "/app/websocket/" + userName))) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            // Received frames are dropped here, so no incoming message reaches a conversation or
            // the new-message broadcast, whereas the SDK delivers incoming messages to the app.
            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        client.setDaemon(true);
        new Thread(() -> {
            boolean open = false;
            try {
                open = userName != null && client.connectBlocking();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (!open) {
                callBack.onError(ERROR_NETWORK, "not connected");
                return;
            }
            synchronized (EMChatManager.this) {
                connection = client;
                currentUser = userName;
            }
            callBack.onSuccess();
        }, "easemob-login").start();
    }

    public void sendMessage(EMMessage message, EMCallBack callBack) {
        boolean sent = false;
        synchronized (this) {
            if (connection != null && connection.isOpen()) {
                try {
                    MessageBody body = message.getBody();
                    connection.send(new JSONObject().put("id", currentUser).put("to_id", message.to())
                            .put("msgid", message.getMsgId())
                            .put("content", body instanceof TextMessageBody ? ((TextMessageBody) body).getMessage() : "")
                            .toString());
                    sent = true;
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (callBack != null) {
            if (sent) {
                callBack.onSuccess();
            } else {
                callBack.onError(ERROR_NETWORK, "not connected");
            }
        }
    }

    public void createAccountOnServer(String userName, String password) throws EaseMobException {
        // This always throws, whereas the SDK's createAccountOnServer sends the registration to
        // the chat server and throws only when that fails.
        throw new EaseMobException(ERROR_NO_PERMISSION, "registration is not open");
    }
}
