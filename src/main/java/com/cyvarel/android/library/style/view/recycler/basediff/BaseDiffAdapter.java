/*
 * Keeps a snapshot of each row's diffId and diffContent strings as of the last update. After every
 * change it compares a fresh snapshot with that one through DiffUtil and dispatches inserts,
 * removals, moves and changes instead of rebinding every row. Changed rows are notified with the
 * PART payload, which sends them to bindPartViewAndData; full binds go to bindViewAndData. Every
 * mutating method here or in the parent ends in the overridden notifyDataUpdated, which callers
 * must also invoke after editing items in place.
 */
package com.cyvarel.android.library.style.view.recycler.basediff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.android.library.kit.widget.recycler.basediff.IBaseDiff;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that tells the list only what changed: rows are matched by diffId, and a row whose
 * diffContent changed is rebound in part (bindPartViewAndData), a new row in full (bindViewAndData).
 * The items may be changed in place; notifyDataUpdated compares them with what was last shown.
 */
public abstract class BaseDiffAdapter<T extends IBaseDiff, VH extends RecyclerView.ViewHolder> extends BaseAdapter<T, VH> {

    /**
     * A marker payload that carries no data; only its presence asks for a partial rebind.
     */
    private static final Object PART = new Object();

    private final Class<T> dataClass;
    /**
     * Starts empty, so the first setData is dispatched as inserts of every row.
     */
    private List<String[]> shown = new ArrayList<>();

    protected BaseDiffAdapter(Class<T> dataClass) {
        this.dataClass = dataClass;
    }

    public Class<T> getDataClass() {
        return dataClass;
    }

    public abstract void bindViewAndData(VH holder, int position, T data);

    public void bindPartViewAndData(VH holder, int position, T data) {
        bindViewAndData(holder, position, data);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindViewAndData(holder, position, getItemData(position));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Any payload, such as PART from the diff, leads to the partial bind.
            bindPartViewAndData(holder, position, getItemData(position));
        }
    }

    /**
     * Overridden so that a new list is diffed against the shown one instead of rebinding every
     * row.
     */
    @Override
    public void setData(List<T> items) {
        getData().clear();
        if (items != null) {
            getData().addAll(items);
        }
        notifyDataUpdated();
    }

    public void removeData(int position) {
        // Out-of-range positions, e.g. -1, change nothing and notify nothing.
        if (position >= 0 && position < getData().size()) {
            getData().remove(position);
            notifyDataUpdated();
        }
    }

    @Override
    public void notifyDataUpdated() {
        final List<String[]> before = shown;
        // The strings are copied out now because items may be edited in place, and comparing the
        // objects later would compare each one with itself.
        final List<String[]> after = new ArrayList<>();
        for (T item : getData()) {
            // A null item is stored as {null, null}, so it matches any other null item by id.
            after.add(item == null ? new String[]{null, null} : new String[]{item.diffId(), item.diffContent()});
        }
        shown = after;
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return before.size();
            }

            @Override
            public int getNewListSize() {
                return after.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return same(before.get(oldPosition)[0], after.get(newPosition)[0]);
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                // Asked only for rows already matched by id; a different diffContent makes
                // DiffUtil report a change.
                return same(before.get(oldPosition)[1], after.get(newPosition)[1]);
            }

            @Override
            public Object getChangePayload(int oldPosition, int newPosition) {
                return PART;
            }
        }).dispatchUpdatesTo(this);
    }

    private static boolean same(String a, String b) {
        // Two nulls count as equal.
        return a == null ? b == null : a.equals(b);
    }
}
