/*
 * Runs preTask on the calling thread, doInBack on a new thread, and then postTask through a
 * Handler. The Handler runs postTask on the thread that constructed the object, so the object must
 * be constructed on a Looper thread.
 */
package com.renmetra.cwzx.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 自写模拟AsynckTask
 */

public abstract class MyAsynckTask {

    public MyAsynckTask() {
    }

    public void execute(){
        preTask();
        new Thread(){
            @Override
            public void run() {
                doInBack();
                // postTask runs only after doInBack returns. If doInBack throws, the worker thread
                // dies and postTask never runs.
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    public abstract void preTask();

    public abstract void doInBack();

    public abstract void postTask();


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            postTask();
        }
    };


}
