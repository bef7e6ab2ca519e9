/*
 * A consent dialog with no title bar whose layout is built in onCreate, on first show. Its text
 * carries two clickable links that open DZFPAgreementActivity. The constructor turns off the back
 * key and outside touches, so only the agree and decline buttons close it. Each button closes the
 * dialog, then calls the listener given to setListeners, if there is one.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.publicmodel.DZFPAgreementActivity;

/**
 * The consent asked on the first start: the text links to the user agreement and the privacy
 * policy; the dialog can only be left by agreeing or declining.
 */
public class PrivacyDialog extends Dialog {

    /**
     * Both may stay null; the button handlers check before calling.
     */
    private View.OnClickListener agreeListener;
    private View.OnClickListener declineListener;

    public PrivacyDialog(Context context) {
        super(context);
        setCancelable(false);
        // Together with setCancelable(false), this leaves the two buttons as the only way out.
        setCanceledOnTouchOutside(false);
    }

    /** Each listener runs after the dialog has closed. */
    public void setListeners(View.OnClickListener agree, View.OnClickListener decline) {
        this.agreeListener = agree;
        this.declineListener = decline;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        if (getWindow() != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView contentTv = findViewById(R.id.privacy_content_tv);
        contentTv.setText(buildContent());
        // Without a movement method the ClickableSpans never receive touches, and the links do
        // nothing.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.privacy_agree_btn).setOnClickListener(v -> {
            dismiss();
            if (agreeListener != null) {
                agreeListener.onClick(v);
            }
        });
        findViewById(R.id.privacy_decline_btn).setOnClickListener(v -> {
            dismiss();
            if (declineListener != null) {
                declineListener.onClick(v);
            }
        });
    }

    /**
     * Builds the text in order: intro, user-agreement link, joining text, privacy-policy link,
     * outro. Each link's span covers only its own label.
     */
    private CharSequence buildContent() {
        Context context = getContext();
        SpannableStringBuilder text = new SpannableStringBuilder(context.getString(R.string.chain_privacy_intro_str));
        appendLink(text, context.getString(R.string.chain_user_agreement_link_str), "regiest");
        text.append(context.getString(R.string.chain_privacy_and_str));
        appendLink(text, context.getString(R.string.chain_privacy_policy_link_str), "yinsi");
        text.append(context.getString(R.string.chain_privacy_outro_str));
        return text;
    }

    /** The link opens the agreement screen with its "fw" value. */
    private void appendLink(SpannableStringBuilder text, String label, final String fw) {
        // The length before appending is where the label starts: an intro of 12 chars and a label
        // of 6 give a span from 12 to 18.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Context context = widget.getContext();
                // Starts the screen from the view's context and passes fw, "regiest" or "yinsi" as
                // given by buildContent, as the "fw" extra.
                context.startActivity(new Intent(context, DZFPAgreementActivity.class).putExtra("fw", fw));
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
