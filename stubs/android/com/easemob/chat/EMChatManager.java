// Stand-in for the Easemob chat SDK 2.x (com.easemob), which no registry here serves: only the members the app calls.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat client. There is no chat server behind this stand-in: no connection is made, so
 * accounts cannot be created (error -1001, no network) and a sent message fails with the same
 * code; messages are kept in memory by id, as the SDK's local store keeps them.
 */
public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();
    /** Network unavailable, as the SDK reports it. */
    private static final int ERROR_NETWORK = -1001;

    private final Map<String, EMConversation> conversations = new HashMap<>();
    private final Map<String, EMMessage> messages = new HashMap<>();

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

    public void sendMessage(EMMessage message, EMCallBack callBack) {
        if (callBack != null) {
            callBack.onError(ERROR_NETWORK, "not connected");
        }
    }

    public void createAccountOnServer(String userName, String password) throws EaseMobException {
        throw new EaseMobException(ERROR_NETWORK, "not connected");
    }
}
