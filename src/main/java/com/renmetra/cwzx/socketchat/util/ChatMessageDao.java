/*
 * Keeps chat messages and sessions in a SQLite database, through one instance made on first use.
 * saveMessage inserts or updates one message row. queryMessages pages through a conversation
 * newest first and hands the page back oldest first. markAsRead flags a friend's messages and
 * clears the session count, and saveSession replaces the session row for an owner and another
 * user. Every public method but updateSession holds the instance lock; updateSession only calls
 * saveSession.
 */
package com.renmetra.cwzx.socketchat.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.socketchat.db.ChatMessage;
import com.renmetra.cwzx.socketchat.db.ChatSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The chat messages and sessions kept on the phone (SQLite). */
public class ChatMessageDao extends SQLiteOpenHelper {

    /** Messages per page of {@link #queryMessages}. */
    private static final int PAGE_SIZE = 20;

    /**
     * Created on the first getInstance, which needs the application object to be set.
     */
    private static ChatMessageDao instance;

    public static synchronized ChatMessageDao getInstance() {
        if (instance == null) {
            instance = new ChatMessageDao();
        }
        return instance;
    }

    private ChatMessageDao() {
        // onCreate runs only when the file is first made, so a schema change reaches installed
        // copies only through a higher version and onUpgrade.
        super(DZFApp.app, "socketchat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, from_id TEXT, to_id TEXT, content TEXT,"
                + " msg_type INTEGER, status INTEGER, self INTEGER, time INTEGER, private_id TEXT, is_read INTEGER)");
        // The session table has no key; saveSession keeps one row per pair by deleting before it
        // inserts.
        db.execSQL("CREATE TABLE session (owner_id TEXT, from_id TEXT, to_id TEXT, user_name TEXT, avatar TEXT,"
                + " to_user_name TEXT, to_avatar TEXT, type TEXT, message_type TEXT, last_message TEXT,"
                + " unread_count INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts a new message (and gives it its id), or updates the status and content of a kept one. */
    public synchronized void saveMessage(ChatMessage message) {
        ContentValues values = new ContentValues();
        values.put("from_id", message.getFromId());
        values.put("to_id", message.getToId());
        values.put("content", message.getContent());
        values.put("msg_type", message.getMsgType());
        values.put("status", message.getStatus());
        values.put("self", message.isSelf() ? 1 : 0);
        values.put("time", message.getTime());
        values.put("private_id", message.getPrivateId());
        // Messages the user sent are always stored as read, so only other users' messages can be
        // stored unread.
        values.put("is_read", message.isRead() || message.isSelf() ? 1 : 0);
        // An id above 0 updates that row with every column. Otherwise the insert's row id is
        // written back, and a failed insert gives -1.
        if (message.getId() > 0) {
            getWritableDatabase().update("message", values, "id = ?", new String[]{String.valueOf(message.getId())});
        } else {
            message.setId(getWritableDatabase().insert("message", null, values));
        }
    }

    /**
     * A page of the messages between the two users, oldest first: the latest ones, or with
     * {@code beforeId} other than -1 those before that message.
     */
    public synchronized List<ChatMessage> queryMessages(String accountId, String friendId, long beforeId) {
        List<ChatMessage> messages = new ArrayList<>();
        // Matches both directions, so for user A and friend B it returns messages from A to B and
        // from B to A alike.
        String where = "((from_id = ? AND to_id = ?) OR (from_id = ? AND to_id = ?))";
        List<String> args = new ArrayList<>();
        Collections.addAll(args, accountId, friendId, friendId, accountId);
        // With beforeId 57 only rows with id below 57 come back, which loads the page before the
        // one shown.
        if (beforeId != -1) {
            where += " AND id < ?";
            args.add(String.valueOf(beforeId));
        }
        // Takes the newest 20 by id; for ids 1 to 45 and beforeId -1, the page holds 26 to 45.
        Cursor cursor = getReadableDatabase().query("message", null, where, args.toArray(new String[0]),
                null, null, "id DESC", String.valueOf(PAGE_SIZE));
        try {
            while (cursor.moveToNext()) {
                ChatMessage message = new ChatMessage();
                message.setId(cursor.getLong(cursor.getColumnIndex("id")));
                message.setFromId(cursor.getString(cursor.getColumnIndex("from_id")));
                message.setToId(cursor.getString(cursor.getColumnIndex("to_id")));
                message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                message.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
                message.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                message.setSelf(cursor.getInt(cursor.getColumnIndex("self")) == 1);
                message.setTime(cursor.getLong(cursor.getColumnIndex("time")));
                message.setPrivateId(cursor.getString(cursor.getColumnIndex("private_id")));
                message.setRead(cursor.getInt(cursor.getColumnIndex("is_read")) == 1);
                // Inserting at the front reverses the descending cursor, so the list runs oldest
                // first.
                messages.add(0, message);
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    /** Marks the friend's messages to the user read, and clears the unread count of their session. */
    public synchronized void markAsRead(String accountId, String friendId, String ownerId) {
        ContentValues read = new ContentValues();
        read.put("is_read", 1);
        // Only the friend's messages to this user are flagged; those the user sent are already
        // stored as read.
        getWritableDatabase().update("message", read, "from_id = ? AND to_id = ?", new String[]{friendId, accountId});
        ContentValues none = new ContentValues();
        none.put("unread_count", 0);
        // Clears the count of every session of ownerId that has the friend on either side.
        getWritableDatabase().update("session", none, "owner_id = ? AND (from_id = ? OR to_id = ?)",
                new String[]{ownerId, friendId, friendId});
    }

    /** Keeps the session of its owner with the other user, replacing the one kept before. */
    public synchronized void saveSession(ChatSession session) {
        // For owner A and a session from A to B, the other user is B; for one from B to A it is
        // also B. A null owner always takes fromId.
        String other = session.getOwnerId() != null && session.getOwnerId().equals(session.getFromId())
                ? session.getToId() : session.getFromId();
        // String.valueOf turns a null id into the text null, so the delete then matches no row
        // with a real id and nothing is replaced.
        getWritableDatabase().delete("session", "owner_id = ? AND (from_id = ? OR to_id = ?)",
                new String[]{String.valueOf(session.getOwnerId()), String.valueOf(other), String.valueOf(other)});
        ContentValues values = new ContentValues();
        values.put("owner_id", session.getOwnerId());
        values.put("from_id", session.getFromId());
        values.put("to_id", session.getToId());
        values.put("user_name", session.getUserName());
        values.put("avatar", session.getAvatar());
        values.put("to_user_name", session.getToUserName());
        values.put("to_avatar", session.getToAvatar());
        values.put("type", session.getType());
        values.put("message_type", session.getMessageType());
        values.put("last_message", session.getLastMessage());
        values.put("unread_count", session.getUnreadCount());
        values.put("time", session.getTime());
        getWritableDatabase().insert("session", null, values);
    }

    /** The session as the chat screen shows it. */
    public void updateSession(ChatSession session) {
        // Takes no lock itself; the lock is taken in saveSession.
        saveSession(session);
    }
}
