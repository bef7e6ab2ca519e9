/*
 * Base fragment whose view is a MsgLoadingPage that hands loading to onLoad with a start string
 * and builds its success view through onCreateSuccessedView. The start string defaults to the
 * current time formatted with DateFormatUtils.format5 when the fragment is created, and setStart
 * can replace it. check turns a request result into a page state that a subclass can return from
 * onLoad.
 */
package com.renmetra.cwzx.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmetra.cwzx.customcontrol.MsgLoadingPage;
import com.renmetra.cwzx.utils.DateFormatUtils;
import com.renmetra.cwzx.utils.Utils;

import java.util.Date;
import java.util.List;

public abstract class MsgBaseFragment extends Fragment {
    private String start = DateFormatUtils.format5.format(new Date());

    public void setStart(String start) {
        this.start = start;
    }

    public String getStart() {
        return start;
    }

    public MsgLoadingPage mLoadingPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLoadingPage = new MsgLoadingPage(Utils.getContext()) {
            @Override
            public ResultState onLoad() {
                // Reads the field at each load, so a value set through setStart before the load is
                // the one passed.
                return MsgBaseFragment.this.onLoad(start);
            }

            @Override
            public View onCreateSuccessedView() {

                return MsgBaseFragment.this.onCreateSuccessedView();
            }
        };

        return mLoadingPage;
    }

    /**
     * 加载数据
     */
    public abstract MsgLoadingPage.ResultState onLoad(String start);

    /**
     * 展示有数据的界面
     */
    public abstract View onCreateSuccessedView();


    /**
     * Does nothing until onCreateView has built the loading page.
     */
    public void show() {
        if (mLoadingPage != null) {
            mLoadingPage.show();
        }
    }


    /**
     * 校验请求结果
     */
    public MsgLoadingPage.ResultState check(Object obj) {
        // A non-empty List gives success, an empty List gives empty, and null or any non-List
        // object gives error; for example, an ArrayList of three items yields STATE_SUCCESSED.
        if (obj != null) {
            if (obj instanceof List) {
                if (((List) obj).size() == 0) {
                    return MsgLoadingPage.ResultState.STATE_EMPTY;
                } else if (((List) obj).size() > 0) {
                    return MsgLoadingPage.ResultState.STATE_SUCCESSED;
                }
            }
            return MsgLoadingPage.ResultState.STATE_ERROR;
        } else {
            return MsgLoadingPage.ResultState.STATE_ERROR;
        }
    }
}
