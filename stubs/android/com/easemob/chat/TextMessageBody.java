// Stand-in for the Easemob chat SDK 2.x (com.easemob), which no registry here serves: only the members the app calls.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
