/*
 * Shows a QR code for the "prid" id, counts down how long it stays valid, and switches to a
 * received view when a matching bus event arrives. After a successful encode, a Timer decrements
 * secondsLeft once per second on its own thread. At the last second the Timer messages
 * timeoutHandler, which hides the code and cancels the timer on the main thread. onEvent and back
 * both post 2000 through EventBusHelper, and onDestroy cancels the timer and unregisters.
 */
package com.renmetra.cwzx.activity.index.reverse_data.rev;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.dao.MinDataDao;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.util.LogUtil;
import com.renmetra.cwzx.util.QrCodeUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class FaceReverseQRCodeActivity extends SuperActivity {

    @BindView(R.id.qrCodeImageV)
    ImageView qrCodeImageV;

    @BindView(R.id.receiveResultLayout)
    LinearLayout receiveResultLayout;

    @BindView(R.id.receiverTv)
    TextView receiverTv;

    @BindView(R.id.qrCodeImageVLayout)
    CardView qrCodeImageVLayout;

    @BindView(R.id.showQRCodeLayout)
    RelativeLayout showQRCodeLayout;

    @BindView(R.id.titleTv)
    TextView titleTv;

    /**
     * Set to true on timeout or on a matching receive, and reset to false whenever a fresh code is
     * shown.
     */
    private boolean expired = false;

    //二维码过期倒计时秒数
    private int secondsLeft = 2 * 60;

    private Timer countdownTimer;

    private TimerTask countdownTask;
    private String qrId;

    /**
     * Created during construction on the main thread, so the timer thread can hand work back to
     * the UI; message what 1 means the countdown ran out.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LogUtil.Logger.log(getString(R.string.qrcode_invalid_str));
                expired = true;
                qrCodeImageV.setVisibility(View.INVISIBLE);
                // The task leaves secondsLeft at 1 once it reaches it, so without this cancel it
                // would send message 1 again every second.
                if (countdownTimer != null)
                    countdownTimer.cancel();
            }
        }
    };

    @Override
    public void back(View view) {
        super.back(view);
        // Posted after the base back handling, so subscribers registered elsewhere receive the
        // same value that onEvent posts after a receive.
        EventBusHelper.post(2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_reverse_qrcode);
        ButterKnife.bind(this);
        // Registration happens before the prid check, so a screen that finishes early is still
        // unregistered in onDestroy.
        EventBusHelper.register(this);
        titleTv.setText(R.string.qrcode_str);
        qrId = getIntent().getStringExtra("prid");
        if (TextUtils.isEmpty(qrId)) {
            finish();
            return;
        }
        // The countdown starts only in onSuccess, so a failed encode shows a toast and starts no
        // timer.
        QrCodeUtil.createQrCode("DZFDatum=" + qrId, getQrCodeSize(), new QrCodeUtil.QrCodeCallback() {
            @Override
            public void onSuccess(Bitmap qrCodeBm) {
                showQRCodeLayout.setVisibility(View.VISIBLE);
                qrCodeImageV.setImageBitmap(qrCodeBm);
                expired = false;
                secondsLeft = 2 * 60;

                countdownTimer = new Timer();
                countdownTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Starting at 120 with the first run at delay 0, the count reaches 1 after
                        // 119 decrements. Message 1 is therefore first sent on the 120th run,
                        // about 119 seconds after scheduling.
                        if (secondsLeft == 1) {
                            timeoutHandler.sendEmptyMessage(1);
                        } else {
                            secondsLeft--;
                        }
                    }
                };
                // A delay of 0 and a period of 1000 ms give a first tick at once, then one tick
                // per second.
                countdownTimer.schedule(countdownTask, 0, 1000);
            }

            @Override
            public void onFailure() {
                showToastResId(R.string.create_qrcode_fail_str);
            }
        });
    }

    public static void start(Context context, String qrid) {
        Intent starter = new Intent(context, FaceReverseQRCodeActivity.class);
        starter.putExtra("prid", qrid);
        context.startActivity(starter);
    }

    /**
     * The division runs before the multiplication. A 1080-pixel width gives 216 × 4 = 864, and a
     * 1081-pixel width also gives 864 because the remainder is dropped.
     */
    public int getQrCodeSize() {
        return getWindowManager().getDefaultDisplay().getWidth() / 5 * 4;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTask != null)
            countdownTask = null;
        // Cancelling stops the timer thread, so no more countdown messages are sent once the
        // screen is destroyed.
        if (countdownTimer != null)
            countdownTimer.cancel();
        if (timeoutHandler != null)
            timeoutHandler = null;
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onEvent(MinDataDao data) {
        LogUtil.Logger.log(data.getQrid() + " , " + data.getReceiverName());
        // Calling equals on qrId means a null qrid in the event simply fails to match; events that
        // do not match are only logged.
        if (qrId.equals(data.getQrid())){
            qrCodeImageV.setVisibility(View.INVISIBLE);
            receiveResultLayout.setVisibility(View.VISIBLE);
            receiverTv.setText(data.getReceiverName() + getString(R.string.received_str));
            expired = true;
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            EventBusHelper.post(2000);
        }

    }
}
