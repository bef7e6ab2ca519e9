/*
 * Puts header and footer views around the rows by giving each adapter position a view type that
 * tells what it holds: headers get -1 minus their index, footers TYPE_FOOTER_BASE minus theirs.
 * onCreateViewHolder turns the type back into the held view or an inflated layout, and
 * onBindViewHolder binds rows only, shifting the position past the headers before convert and
 * setting the click listeners. Every change to headers, footers or rows refreshes the whole list.
 */
package com.renmetra.cwzx.view.xrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose view type is the row's layout id: {@link #getItemType(int, Object)} names
 * the layout, {@link #convert(RecyclerViewHolder, Object, int)} fills it.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, Object itemData, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, Object itemData, int position);
    }

    protected final Context context;
    /** The rows shown; the list is used as given, not copied. */
    public List<T> items;
    /**
     * Read when a row is tapped, not when it is bound, so a listener set later still applies;
     * while it is null, taps do nothing.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /** Views shown above the rows; the row positions passed on do not count them. */
    private final List<View> headerViews = new ArrayList<>();
    /** Views shown below the rows; their view types are TYPE_FOOTER_BASE - index. */
    private final List<View> footerViews = new ArrayList<>();
    /**
     * Footer types start here and go down, and header types run from -1 down, so the two stay
     * apart while there are fewer than 30000 headers; row types are layout ids, which are
     * positive.
     */
    private static final int TYPE_FOOTER_BASE = -30000;

    public BaseRecyclerAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<T>() : items;
    }

    /** Layout id of the row at this position. */
    protected abstract int getItemType(int position, T model);

    protected abstract void convert(RecyclerViewHolder holder, T item, int position);

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return -1 - position;
        }
        // Example with 2 headers and 3 rows: adapter position 5 becomes 3, which is past the rows,
        // so it is footer 0 with type -30000, and position 6 gets -30001.
        position -= headerViews.size();
        if (position >= items.size()) {
            return TYPE_FOOTER_BASE - (position - items.size());
        }
        return getItemType(position, items.get(position));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer types are tested first because they are negative too; type -30001 gives footer
        // index 1.
        if (viewType <= TYPE_FOOTER_BASE) {
            return new RecyclerViewHolder(footerViews.get(TYPE_FOOTER_BASE - viewType));
        }
        if (viewType < 0) {
            return new RecyclerViewHolder(headerViews.get(-1 - viewType));
        }
        // attachToRoot is false because the RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int adapterPosition) {
        if (adapterPosition < headerViews.size() || adapterPosition >= headerViews.size() + items.size()) {
            return;
        }
        final int position = adapterPosition - headerViews.size();
        final T item = items.get(position);
        convert(holder, item, position);
        // Listeners are set again on each bind, so a recycled holder reports the item and row
        // index captured at this bind.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, item, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(v, item, position);
                // Returning true consumes the long press; with no listener, false leaves the event
                // unconsumed.
                return true;
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + items.size() + footerViews.size();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /** Replaces all rows. */
    public void setData(List<T> list) {
        // When the caller passes items itself, clearing first would empty both lists, so only the
        // refresh runs; otherwise the rows are copied in, and null just clears them.
        if (list != items) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /** Adds rows at the end. */
    public void appendData(List<T> list) {
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }
}
