// Stand-in for the Easemob chat SDK 2.x (com.easemob), which no registry here serves: only the members the app calls.
package com.easemob.chat;

public abstract class MessageBody {
}
