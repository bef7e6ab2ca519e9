/*
 * Lists chat messages, inflating a send or receive row by whether the message is the user's own,
 * then filling time, text or picture, and send status. addImageMessage refreshes the list and
 * sends a picture message over the socket chat as JSON carrying the chat activity's user
 * parameters. The two view types keep recycled rows from mixing the two layouts.
 */
package com.renmetra.cwzx.activity.msg.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.msg.chat.ChatActivity;
import com.renmetra.cwzx.socketchat.SocketChatManager;
import com.renmetra.cwzx.socketchat.db.ChatMessage;
import com.renmetra.cwzx.util.DateFormats;

import org.json.JSONObject;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** The rows of a chat: the user's own messages on the right, the friend's on the left. */
public class ChatMessageAdapter extends BaseAdapter {

    private final Context context;
    private final List<ChatMessage> messages;

    public ChatMessageAdapter(Context context, List<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the layout choice in getView: own messages use type 0 and chat_item_send,
        // others type 1 and chat_item_receive, so a reused convertView always has the right
        // layout.
        return messages.get(position).isSelf() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage message = messages.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(message.isSelf() ? R.layout.chat_item_send : R.layout.chat_item_receive, parent, false);
        }
        TextView time = (TextView) convertView.findViewById(R.id.chat_item_time);
        TextView content = (TextView) convertView.findViewById(R.id.chat_item_content);
        ImageView picture = (ImageView) convertView.findViewById(R.id.chat_item_picture);
        TextView status = (TextView) convertView.findViewById(R.id.chat_item_status);
        time.setText(DateFormats.fileTimeFormat.format(new Date(message.getTime())));
        // msgType 0 means a picture whose content is a file path, decoded from disk on every bind;
        // any other type shows content as text.
        if (message.getMsgType() == 0) {
            content.setVisibility(View.GONE);
            picture.setVisibility(View.VISIBLE);
            picture.setImageBitmap(BitmapFactory.decodeFile(message.getContent()));
        } else {
            picture.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            content.setText(message.getContent());
        }
        // Only layouts that contain chat_item_status show a status: 0 hides it, 1 shows the failed
        // text, and any other value shows the sending text.
        if (status != null) {
            status.setVisibility(message.getStatus() == 0 ? View.GONE : View.VISIBLE);
            status.setText(message.getStatus() == 1 ? R.string.messages_chat_send_failed : R.string.messages_chat_sending);
        }
        return convertView;
    }

    /** Shows a picture message and sends it as "img[path]". */
    public void addImageMessage(String path, ChatMessage chatMessage) {
        // This does not add chatMessage to messages; the refresh shows it only if the caller
        // already put it there.
        notifyDataSetChanged();
        try {
            JSONObject body = new JSONObject();
            // The context must be a ChatActivity; its user parameters go into the body first, so
            // the keys set below replace any of the same name.
            for (Map.Entry<String, String> param : ((ChatActivity) context).getUserParams().entrySet()) {
                body.put(param.getKey(), param.getValue());
            }
            body.put("id", chatMessage.getFromId());
            body.put("to_id", chatMessage.getToId());
            body.put("type", "friend");
            body.put("message_type", "chatMessage");
            body.put("content", "img[" + path + "]");
            SocketChatManager.getInstance().sendMessage(body.toString(), chatMessage);
        } catch (Exception e) {
            // A failed cast or JSON error is only printed, and nothing is sent.
            e.printStackTrace();
        }
    }
}
