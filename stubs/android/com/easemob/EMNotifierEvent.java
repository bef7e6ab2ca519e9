// Stand-in for the Easemob chat SDK 2.x (com.easemob), which no registry here serves: only the members the app calls.
package com.easemob;

/** An event of the chat connection (new message, delivery, read); the stand-in raises none. */
public class EMNotifierEvent {
}
