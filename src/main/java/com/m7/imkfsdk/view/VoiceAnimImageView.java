/*
 * Shows a playback indicator for a chat voice message on a TextView. Callers choose the direction
 * with setVoiceFrom and the mode with setVoiceType, then call start() and later stop(). Both
 * methods read those fields when they are called, so the fields must be set first. In voice mode,
 * start() puts a looping three-frame drawable in the left slot for incoming messages or the right
 * slot for outgoing ones, and the playing flag stops repeated start() calls from restarting it. In
 * normal mode it sets a bubble background and attaches the alpha animation.
 */
package com.m7.imkfsdk.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.m7.imkfsdk.R;

public class VoiceAnimImageView extends TextView {
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_VOICE = 1;

    private AlphaAnimation alphaAnimation;
    private AnimationDrawable fromAnimation;
    private AnimationDrawable toAnimation;
    /**
     * Read by initAnimations during construction, so each frame shows for 300 ms and one cycle of
     * three frames takes 900 ms. Changing the field later does not alter the drawables that were
     * already built.
     */
    private int frameDuration = 300;
    private int voiceType = VoiceAnimImageView.TYPE_VOICE;
    private boolean voiceFrom = false;
    private boolean playing = false;
    private Context context;

    public VoiceAnimImageView(Context context) {
        super(context);
        this.context = context;
        initAnimations();
    }

    public VoiceAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAnimations();
    }

    public VoiceAnimImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAnimations();
    }

    public void initAnimations() {
        // Start and end alpha are both 0.1, so while this animation is attached the view is drawn
        // at a constant 0.1 alpha. The infinite reverse-repeat keeps it running until stop()
        // detaches it.
        alphaAnimation = new AlphaAnimation(0.1f, 0.1f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);

        //audio animation for from voice
        fromAnimation = new AnimationDrawable();
        Drawable f1 = getResources().getDrawable(R.drawable.kf_chatfrom_voice_playing_f1);
        f1.setBounds(0, 0, f1.getIntrinsicWidth(), f1.getIntrinsicHeight());
        fromAnimation.addFrame(f1, frameDuration);
        Drawable f2 = getResources().getDrawable(R.drawable.kf_chatfrom_voice_playing_f2);
        f2.setBounds(0, 0, f2.getIntrinsicWidth(), f2.getIntrinsicHeight());
        fromAnimation.addFrame(f2, frameDuration);
        Drawable f3 = getResources().getDrawable(R.drawable.kf_chatfrom_voice_playing_f3);
        f3.setBounds(0, 0, f3.getIntrinsicWidth(), f3.getIntrinsicHeight());
        fromAnimation.addFrame(f3, frameDuration);
        // Not one-shot, so the three frames loop until stop() is called. setVisible with restart
        // true rewinds the drawable to its first frame.
        fromAnimation.setOneShot(false);
        fromAnimation.setVisible(true, true);

        //audio animation for to voice
        toAnimation = new AnimationDrawable();
        Drawable t1 = getResources().getDrawable(R.drawable.kf_chatto_voice_playing_f1);
        t1.setBounds(0, 0, t1.getIntrinsicWidth(), t1.getIntrinsicHeight());
        toAnimation.addFrame(t1, frameDuration);
        Drawable t2 = getResources().getDrawable(R.drawable.kf_chatto_voice_playing_f2);
        t2.setBounds(0, 0, t2.getIntrinsicWidth(), t2.getIntrinsicHeight());
        toAnimation.addFrame(t2, frameDuration);
        Drawable t3 = getResources().getDrawable(R.drawable.kf_chatto_voice_playing_f3);
        t3.setBounds(0, 0, t3.getIntrinsicWidth(), t3.getIntrinsicHeight());
        toAnimation.addFrame(t3, frameDuration);
        toAnimation.setOneShot(false);
        toAnimation.setVisible(true, true);
    }

    public final void setVoiceFrom(boolean voiceFrom) {
        this.voiceFrom = voiceFrom;
    }

    public final void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public final void start() {
        switch (voiceType) {
            case VoiceAnimImageView.TYPE_NORMAL:
                if (voiceFrom) {
                    setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kf_chatfrom_bg_normal));
                } else {
                    setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kf_chatto_bg_normal));
                }
                setAnimation(alphaAnimation);
                alphaAnimation.startNow();
                break;
            case VoiceAnimImageView.TYPE_VOICE:
                // A second start() while playing leaves the running animation alone; only stop()
                // clears this flag.
                if (!playing) {
                    playing = true;
                    if (voiceFrom) {
                        setCompoundDrawablesWithIntrinsicBounds(fromAnimation, null, null, null);
                        // AnimationDrawable.start() does nothing while the drawable is already
                        // running, so stopping it first makes playback always begin again at frame
                        // one.
                        fromAnimation.stop();
                        fromAnimation.start();
                    } else {
                        setCompoundDrawablesWithIntrinsicBounds(null, null, toAnimation, null);
                        toAnimation.stop();
                        toAnimation.start();
                    }
                }
                break;
        }
    }

    /**
     * Re-applies the plain bubble that matches voiceFrom, for example after a voice-mode stop()
     * has set the background to null.
     */
    public final void resetBackground() {
        if (voiceFrom) {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.kf_chatfrom_bg_normal));
        } else {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.kf_chatto_bg_normal));
        }
    }

    public final void stop() {
        // isInitialized becomes true once the alpha animation has been run by drawing, so the
        // detach is skipped for a view that never ran it.
        if (alphaAnimation != null && alphaAnimation.isInitialized()) {
            setAnimation(null);
        }
        // Only voice mode has cleanup here. It also nulls the background, which removes any bubble
        // set by resetBackground or by a normal-mode start().
        switch (voiceType) {
            case VoiceAnimImageView.TYPE_VOICE:
                playing = false;
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                setBackgroundDrawable(null);
                fromAnimation.stop();
                toAnimation.stop();
                break;
        }

    }

}
