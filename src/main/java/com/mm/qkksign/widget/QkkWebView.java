/*
 * Adds only the layout-inflation constructor to BridgeWebView and passes both arguments straight
 * up, with no extra behaviour.
 */
package com.mm.qkksign.widget;

import android.content.Context;
import android.util.AttributeSet;

import melvinix.com.github.lzyzsd.jsbridge.BridgeWebView;

public class QkkWebView extends BridgeWebView {
    public QkkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
