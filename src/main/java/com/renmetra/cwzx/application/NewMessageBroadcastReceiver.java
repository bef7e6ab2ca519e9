/*
 * Handles new-chat-message broadcasts by stopping them from reaching later receivers, fetching the
 * full message from the EMChatManager singleton by the "msgid" extra, and handing it to the chat
 * activity.
 */
package com.renmetra.cwzx.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renmetra.cwzx.ui.custchat.Custchat_Activity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

public class NewMessageBroadcastReceiver extends BroadcastReceiver {

	private Custchat_Activity chataty;


    @Override
    public void onReceive(Context context, Intent intent) {
	    
    	// The cast requires registration with a Custchat_Activity as the context; any other
    	// context throws ClassCastException.
    	chataty = (Custchat_Activity) context;
    	// 拦截广播，不再向后传递
    	abortBroadcast();

		// 消息id
		String msgId = intent.getStringExtra("msgid");
		// 发出消息的人的username(userid)
		String msgFrom = intent.getStringExtra("from");

		// 通过msgId直接获取整个message
		EMMessage message = EMChatManager.getInstance().getMessage(msgId);
		
		chataty.messageRecived(message);
	}

}
