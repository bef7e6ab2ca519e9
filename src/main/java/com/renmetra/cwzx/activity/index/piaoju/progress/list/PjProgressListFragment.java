package com.renmetra.cwzx.activity.index.piaoju.progress.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renmetra.cwzx.activity.index.piaoju.dao.EventProgressTimePicker;
import com.renmetra.cwzx.activity.index.piaoju.dao.PjProgressListModel;
import com.renmetra.cwzx.activity.index.piaoju.progress.detail.PjProgressDetailActivity;
import com.renmetra.cwzx.activity.index.piaoju.progress.dialog.ItemActionDialog;
import com.renmetra.cwzx.activity.index.piaoju.progress.task.LoadProgressListTask;
import com.renmetra.cwzx.activity.index.piaoju.progress.task.ProgressActionTask;
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.view.SpaceItemDecoration;

import org.greenrobot.eventbus.Subscribe;

import java.util.Date;

/**
 * description：票据处理进度 - 列表
 */

public class PjProgressListFragment extends AbsBaseRecyclerListFragment {

    /**
     * 默认使用时间点
     */
    private String selectedDate;

    @Override
    protected int getLoadMode() {
        return 1234;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadList(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBusHelper.register(this);
        selectedDate = DateFormats.dateFormat.format(new Date());
        getRecyclerView().addItemDecoration(new SpaceItemDecoration(0, 20));
        loadList(true);
    }

    @Override
    protected BaseRecyclerItem showStateChild(int type) {
        return new PjProgressListItem(this);
    }

    @Override
    public void onItemClick(View v, Object data, int pos) {
        super.onItemClick(v, data, pos);
        Intent intent = new Intent(getContext(), PjProgressDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imagegroupid", ((PjProgressListModel) data).getImagegroupid());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View v, Object data, int pos) {
        super.onItemLongClick(v, data, pos);
        ItemActionDialog.newInstance(getActivity(), v)
                .setOnActionListener(() -> requestProgressAction(data))
                .showDialog();
    }

    private void requestProgressAction(Object data) {
        RequestManager.getInstance().execute(getContext(),
                new ProgressActionTask(this, ((PjProgressListModel) data).getImagegroupid()));
    }

    /**
     * 选择完日期之后，保存选中日期，发起网络请求
     */
    @Subscribe
    public void eventReceiveSelectTime(EventProgressTimePicker bean) {
        selectedDate = bean.getTime();
        loadList(true);
    }

    public void loadList(boolean dialog) {
        RequestManager.getInstance().execute(getContext(), new LoadProgressListTask(this, dialog, selectedDate));
    }


    @Subscribe
    public void eventRefreshList(Integer code) {
        if (code == 3003) {
            loadList(false);
        }
    }
}
