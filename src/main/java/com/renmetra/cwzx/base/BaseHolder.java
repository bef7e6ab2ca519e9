/*
 * Holds one list row's view and its bound item. The constructor calls initView and tags the view
 * with this holder so a recycled view leads back to it; setData stores item and position, then
 * calls fillView.
 */
package com.renmetra.cwzx.base;

import android.app.Activity;
import android.view.View;

public abstract class BaseHolder<T> {

    public  T data;
    public View view;
    public int position;
    public Activity activity;

    public BaseHolder() {

        // Runs inside the superclass constructor, before subclass fields are initialized, so
        // initView must not rely on them.
        view = initView();
        view.setTag(this);

    }


    public void setData(T data, int position){
        this.data=data;
        this.position=position;
        fillView();
    }
    public int getPosition() {
        return position;
    }

    public T getData() {
        return data;
    }

    public abstract void fillView();

    public abstract View initView();

    public View getRootView(){
        return view;
    }


}
