/*
 * Progress dialog that shows an optional message and a row of spots animated one after another.
 * onCreate inflates the layout and builds one spot for each count reported by ProgressLayout.
 * onStart wraps one staggered animator per spot into an AnimatorPlayer and plays it, and onStop
 * stops that player. createAnimations depends on spots and size, which initProgress fills in, so
 * it works only after onCreate.
 */
package com.renmetra.cwzx.view.dialogprogress;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;

public class SpotsDialog extends AlertDialog {
    /**
     * Each spot's sweep of xFactor from 0 to 1 lasts 1500 ms.
     */
    private static final int DURATION = 1500;
    /**
     * Start offset between neighbouring spots: spot i waits 150*i ms, so with 5 spots the last one
     * starts 600 ms after the first.
     */
    private static final int DELAY = 150;
    private AnimatedView[] spots;
    /**
     * Number of spots; this is different from the local pixel size in initProgress.
     */
    private int size;
    private AnimatorPlayer animator;


    private TextView mTvTitle;
    private String progressContent;


    public SpotsDialog(Context context) {
        this(context, R.style.SpotsDialogDefault);
    }

    public SpotsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SpotsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SpotsDialog(Context context, String content) {
        this(context, R.style.SpotsDialogDefault);
        this.progressContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(getContext(), R.layout.dialogprogress, null);
        setContentView(inflate);
        mTvTitle = (TextView) inflate.findViewById(R.id.title);
        // When content is null or empty, the layout's own title text stays.
        if (!TextUtils.isEmpty(progressContent)) {
            mTvTitle.setText(progressContent);
        }
        setCanceledOnTouchOutside(false);
        initProgress();
    }

    @Override protected void onStart() {
        super.onStart();
        animator = new AnimatorPlayer(createAnimations());
        animator.play();
    }

    @Override protected void onStop() {
        super.onStop();
        animator.stop();
    }

    private void initProgress() {
        ProgressLayout progress = (ProgressLayout) findViewById(R.id.progress);
        size = progress.getSpotsCount();

        spots = new AnimatedView[size];
        // This local variable shadows the field: it is the side of one spot in pixels, used for
        // both width and height, while the loop bound uses spots.length.
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.spot_size);
        int paddingAnimatedView = getContext().getResources().getDimensionPixelSize(R.dimen.progress_width);
        for (int i = 0; i < spots.length; i++) {
            AnimatedView animatedView = new AnimatedView(getContext());
            animatedView.setBackgroundResource(R.drawable.spot);
            animatedView.setTarget(paddingAnimatedView);
            // Initial value before the animators drive the value from 0 to 1.
            animatedView.setXFactor(-1);
            progress.addView(animatedView, size, size);
            spots[i] = animatedView;
        }
    }

    private Animator[] createAnimations() {
        Animator[] animators = new Animator[size];
        for (int i = 0; i < spots.length; i++) {
            // The property is set by name through reflection, so AnimatedView must expose
            // setXFactor(float).
            ObjectAnimator animator =
                    ObjectAnimator.ofFloat(spots[i], "xFactor", 0, 1).setDuration(DURATION);
            animator.setInterpolator(new HesitateInterpolator());
            animator.setStartDelay(DELAY * i);
            animators[i] = animator;
        }
        return animators;
    }
}
