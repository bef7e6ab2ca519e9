package com.renmetra.cwzx.socketchat;

import android.content.Intent;
import android.text.TextUtils;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.socketchat.service.WebSocketService;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import java.net.URI;

/**
 * The chat connection of the logged-in user: one WebSocket to the server. Each message that
 * arrives is handed to {@link WebSocketService} as a notification broadcast.
 */
public class SocketChatManager {

    /** The socket's address below the server, followed by the user's id. */
    static final String SOCKET_PATH = "/app/websocket/";

    private static final SocketChatManager INSTANCE = new SocketChatManager();

    private String accountId;
    private WebSocketClient client;

    public static SocketChatManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setAccountId(String accountId) {
        if (!TextUtils.equals(this.accountId, accountId)) {
            disconnect();
        }
        this.accountId = accountId;
    }

    /** Opens the connection unless it is open or opening. */
    public synchronized void connect() {
        if (TextUtils.isEmpty(accountId) || (client != null && !client.isClosed())) {
            return;
        }
        String url = AppConfig.resolve(AppConfig.baseUrl + SOCKET_PATH + accountId).replaceFirst("^http", "ws");
        client = new WebSocketClient(URI.create(url)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                notifyMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        client.connect();
    }

    public synchronized void disconnect() {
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
            intent.putExtra("content", message);
        }
        DZFApp.app.sendBroadcast(intent);
    }
}
