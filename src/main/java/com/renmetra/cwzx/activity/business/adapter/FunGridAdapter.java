/*
 * Drives the business home grid. setList supplies the entries, and getView inflates or reuses an
 * item view and hands it to bindItem, which fills in the name and icon and sets a tap handler that
 * calls open. bindItem, iconId and open are static so that the other app adapters can share them.
 * open checks the entry's power flag against CompanyUtil, then turns the entry's class name into
 * an Intent.
 */
package com.renmetra.cwzx.activity.business.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.dao.model.ModelItemDao;
import com.renmetra.cwzx.util.CompanyUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The function grid of the business home page: icon and name of each entry; a tap opens the
 * entry's screen.
 */
public class FunGridAdapter extends BaseAdapter {

    private final Context context;
    private List<ModelItemDao> list = new ArrayList<>();

    public FunGridAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ModelItemDao> list) {
        // Null becomes an empty list, so getCount and getItem keep working.
        this.list = list == null ? new ArrayList<ModelItemDao>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ModelItemDao getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.tabs_fun_grid_item, null);
        }
        bindItem(context, convertView, getItem(position));
        return convertView;
    }

    /** Fills a tabs_fun_grid_item view and makes a tap open the entry. */
    public static void bindItem(final Context context, View view, final ModelItemDao item) {
        ((TextView) view.findViewById(R.id.fun_item_name)).setText(item.getName());
        ((ImageView) view.findViewById(R.id.fun_item_icon)).setImageResource(iconId(context, item.getIcon()));
        // The listener is set again on every bind, so a recycled view always opens the item it now
        // shows. A tap is dropped whenever isFastClick reports true.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ResourceUtils.isFastClick()) {
                    open(context, item);
                }
            }
        });
    }

    /** The mipmap or drawable of that name, or the default icon. */
    public static int iconId(Context context, String name) {
        // Looks the name up among mipmaps first and drawables second. getIdentifier returns 0 when
        // nothing matches, so a null, empty or unknown name ends at the default icon.
        if (name != null && name.length() > 0) {
            int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
            if (id == 0) {
                id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            }
            if (id != 0) {
                return id;
            }
        }
        return R.mipmap.tabs_fun_default_icon;
    }

    /**
     * Opens the entry's screen, named by class: entries that need the data right are refused
     * without it, and a screen that this build doesn't have is reported as not open yet.
     */
    public static void open(Context context, ModelItemDao item) {
        if (item.isNeedPower() && !CompanyUtil.hasPermission()) {
            ToastUtil.show(context.getString(R.string.tabs_no_power_str));
            return;
        }
        try {
            // getActivity must hold a fully qualified class name. A null name makes Class.forName
            // throw NullPointerException, which is caught below with the other start failures.
            Intent intent = new Intent(context, Class.forName(item.getActivity()));
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException | ActivityNotFoundException | NullPointerException e) {
            ToastUtil.show(context.getString(R.string.tabs_not_open_str));
        }
    }
}
