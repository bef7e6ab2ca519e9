/*
 * Keeps one WebSocket for the logged-in account, reached through the singleton. setAccountId picks
 * the account and drops the old socket when the account changes; connect then opens a socket at
 * the base address plus SOCKET_PATH plus the id. Every incoming text is parsed into a ChatMessage
 * and a ChatSession, saved, and handed on the main thread to the chat listeners, and it is also
 * broadcast to WebSocketService for a notification. sendMessage writes a body when the socket is
 * open and reports the outcome to the send listeners on the main thread.
 */
package com.renmetra.cwzx.socketchat;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.socketchat.db.ChatMessage;
import com.renmetra.cwzx.socketchat.db.ChatSession;
import com.renmetra.cwzx.socketchat.service.WebSocketService;
import com.renmetra.cwzx.socketchat.util.ChatMessageDao;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat connection of the logged-in user: one WebSocket to the server. Each message that
 * arrives is kept in {@link ChatMessageDao}, handed to the chat listeners (on the main thread)
 * and to {@link WebSocketService} as a notification broadcast.
 */
public class SocketChatManager {

    /** Messages that arrive, and the sessions they update. */
    public interface ChatListener {
        void onMessageReceived(ChatMessage message);

        void onSessionUpdated(ChatSession session);
    }

    /** The outcome of {@link #sendMessage}. */
    public interface SendStatusListener {
        /** @param messageBack the text that went out */
        void onSendSuccess(String messageBack, ChatMessage chatMessage);

        void onSendFailure(ChatMessage chatMessage);
    }

    /**
     * Copy-on-write, so a listener may add or remove itself inside a callback without breaking the
     * loop that is calling it.
     */
    private final List<ChatListener> chatListeners = new CopyOnWriteArrayList<>();
    private final List<SendStatusListener> sendStatusListeners = new CopyOnWriteArrayList<>();
    /**
     * All listener calls are posted here, because the socket's callbacks arrive on the socket
     * client's own thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The socket's address below the server, followed by the user's id. */
    static final String SOCKET_PATH = "/app/websocket/";

    private static final SocketChatManager INSTANCE = new SocketChatManager();

    private String accountId;
    /**
     * Read and replaced under this object's lock in connect, sendMessage and disconnect;
     * isConnected reads it without the lock.
     */
    private WebSocketClient client;

    public static SocketChatManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setAccountId(String accountId) {
        // Any change of id, including to or from null, closes the old socket, so the next connect
        // opens one for the new id; the same id keeps the socket open.
        if (!TextUtils.equals(this.accountId, accountId)) {
            disconnect();
        }
        this.accountId = accountId;
    }

    /** Opens the connection unless it is open or opening. */
    public synchronized void connect() {
        // Does nothing without an account. It also does nothing while a client exists that is not
        // closed, which covers one that is still connecting.
        if (TextUtils.isEmpty(accountId) || (client != null && !client.isClosed())) {
            return;
        }
        // With baseUrl B and id 42, the address handed to socketUrl is B followed by
        // /app/websocket/42.
        String url = AppConfig.socketUrl(AppConfig.baseUrl + SOCKET_PATH + accountId);
        client = new WebSocketClient(URI.create(url)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                // receive saves and dispatches before the broadcast goes out; a text that receive
                // cannot parse is still broadcast.
                receive(message);
                notifyMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // connect starts the handshake on its own thread and returns at once, so isConnected stays
        // false until the socket opens. Nothing here reconnects after a close; a later connect
        // call replaces the closed client.
        client.connect();
    }

    public boolean isConnected() {
        return client != null && client.isOpen();
    }

    public void addChatListener(ChatListener listener) {
        chatListeners.add(listener);
    }

    public void removeChatListener(ChatListener listener) {
        chatListeners.remove(listener);
    }

    public void addSendStatusListener(SendStatusListener listener) {
        sendStatusListeners.add(listener);
    }

    public void removeSendStatusListener(SendStatusListener listener) {
        sendStatusListeners.remove(listener);
    }

    /** Sends the JSON body of a message; the send listeners learn whether it went out. */
    public synchronized void sendMessage(final String body, final ChatMessage chatMessage) {
        boolean sent = false;
        try {
            if (client != null && client.isOpen()) {
                client.send(body);
                sent = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String content;
        try {
            // For {"content":"hi","to_id":"7"}, messageBack is hi. A body that is not JSON is
            // echoed whole, and JSON without content gives an empty string.
            content = new JSONObject(body).optString("content");
        } catch (Exception e) {
            content = body;
        }
        final String messageBack = content;
        final boolean success = sent;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SendStatusListener listener : sendStatusListeners) {
                    if (success) {
                        listener.onSendSuccess(messageBack, chatMessage);
                    } else {
                        listener.onSendFailure(chatMessage);
                    }
                }
            }
        });
    }

    /** Keeps a message that arrived and its session, and tells the chat listeners. */
    private void receive(String message) {
        final ChatMessage chatMessage = new ChatMessage();
        final ChatSession session = new ChatSession();
        try {
            JSONObject body = new JSONObject(message);
            String content = body.optString("content");
            chatMessage.setFromId(body.optString("id"));
            chatMessage.setToId(body.optString("to_id"));
            chatMessage.setSelf(false);
            chatMessage.setTime(System.currentTimeMillis());
            // img[/a/b.png] becomes the picture path /a/b.png with msgType 0, and plain text keeps
            // its content with msgType 1. A bare img[ makes substring throw, and the catch drops
            // that message silently.
            chatMessage.setContent(content.startsWith("img[") ? content.substring(4, content.length() - 1) : content);
            chatMessage.setMsgType(content.startsWith("img[") ? 0 : 1);
            chatMessage.setStatus(0);
            session.setUserName(body.optString("username"));
            session.setAvatar(body.optString("avatar"));
            session.setFromId(body.optString("id"));
            session.setType(body.optString("type"));
            session.setMessageType(body.optString("message_type"));
            session.setToId(body.optString("to_id"));
            session.setToUserName(body.optString("to_username"));
            session.setToAvatar(body.optString("to_avatar"));
            // The owner is the receiver, so the session is filed under the account this message
            // was sent to.
            session.setOwnerId(body.optString("to_id"));
            session.setTime(chatMessage.getTime());
            session.setLastMessage(chatMessage.getMsgType() == 0 ? "[图片]" : content);
        } catch (Exception e) {
            return;
        }
        // The message is saved on the socket thread before the post, so listeners get it with its
        // new row id. The session is handed over without being stored, with unreadCount 0.
        ChatMessageDao.getInstance().saveMessage(chatMessage);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ChatListener listener : chatListeners) {
                    listener.onMessageReceived(chatMessage);
                    listener.onSessionUpdated(session);
                }
            }
        });
    }

    public synchronized void disconnect() {
        // Closing and nulling under the lock lets the next connect build a fresh client; the close
        // itself finishes on the socket's side afterwards.
        if (client != null) {
            client.close();
            client = null;
        }
    }

    /** A message is the JSON the chat screen sends: username, content, id (the sender), ... */
    private void notifyMessage(String message) {
        if (DZFApp.app == null) {
            return;
        }
        Intent intent = new Intent(WebSocketService.showNotificationAction);
        intent.setPackage(DZFApp.app.getPackageName());
        try {
            JSONObject body = new JSONObject(message);
            intent.putExtra("username", body.optString("username"));
            intent.putExtra("content", body.optString("content"));
            intent.putExtra("fromid", body.optString("id"));
        } catch (Exception e) {
            // Text that is not JSON goes out as the content alone, with no username or sender.
            intent.putExtra("content", message);
        }
        DZFApp.app.sendBroadcast(intent);
    }
}
