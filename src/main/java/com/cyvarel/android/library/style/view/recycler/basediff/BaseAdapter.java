package com.cyvarel.android.library.style.view.recycler.basediff;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over one list of items; setData replaces the list and rebinds.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements IBaseDataOperate<T> {

    private final List<T> data = new ArrayList<>();

    /**
     * Null clears the list.
     */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Appends the items (null adds nothing) and rebinds.
     */
    public void addData(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataUpdated();
    }

    public void addData(T item) {
        data.add(item);
        notifyDataUpdated();
    }

    public void removeData(T item) {
        data.remove(item);
        notifyDataUpdated();
    }

    public void clearData() {
        data.clear();
        notifyDataUpdated();
    }

    /**
     * Rebinds every row, e.g. after the items themselves changed.
     */
    public void notifyDataUpdated() {
        notifyDataSetChanged();
    }

    @Override
    public T getItemData(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
