// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview): an adapter over a list of items, with
// header views and a "more" footer that asks its listener for the next page when it comes into view.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 1;
    private static final int STATUS_INITIAL = 0, STATUS_MORE = 1, STATUS_NO_MORE = 2, STATUS_PAUSE = 3;

    protected List<T> mObjects = new ArrayList<>();
    private final Context mContext;
    private final List<ItemView> headers = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private int moreRes;
    private OnLoadMoreListener loadMoreListener;
    private OnMoreListener moreListener;
    private int noMoreRes;
    private View noMoreView;
    private int status = STATUS_INITIAL;
    private boolean loading;
    private boolean notifyOnChange = true;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** Binds the item at this data position (headers not counted). */
    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return mContext;
    }

    // ---- data

    public void add(T object) {
        mObjects.add(object);
        // Each add here refreshes the whole list with notifyDataSetChanged. The library notifies
        // only the inserted item.
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) mObjects.addAll(collection);
        if (moreRes != 0) status = collection == null || collection.isEmpty() ? STATUS_NO_MORE : STATUS_MORE;
        loading = false;
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void remove(T object) {
        if (mObjects.remove(object) && notifyOnChange) notifyDataSetChanged();
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(position + headers.size());
    }

    public void update(T object, int position) {
        mObjects.set(position, object);
        notifyItemChanged(position + headers.size());
    }

    public void clear() {
        mObjects.clear();
        status = STATUS_INITIAL;
        loading = false;
        if (notifyOnChange) notifyDataSetChanged();
    }

    /** Whether add, addAll, remove and clear refresh the list at once (they do unless told not to). */
    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    // ---- headers

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        headers.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // ---- the "more" footer

    public void setMore(int res, OnLoadMoreListener listener) {
        moreRes = res;
        loadMoreListener = listener;
    }

    public void setMore(int res, OnMoreListener listener) {
        moreRes = res;
        moreListener = listener;
    }

    public void setNoMore(int res) {
        noMoreRes = res;
    }

    public void setNoMore(View view) {
        noMoreView = view;
    }

    /** No more pages: the no-more footer shows if one is set. */
    public void stopMore() {
        status = STATUS_NO_MORE;
        loading = false;
        notifyDataSetChanged();
    }

    /** Loading stopped for now (e.g. it failed): the footer goes away. */
    public void pauseMore() {
        status = STATUS_PAUSE;
        loading = false;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        if (mObjects.isEmpty()) return false;
        return status == STATUS_MORE && moreRes != 0 || status == STATUS_NO_MORE && (noMoreRes != 0 || noMoreView != null);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    // ---- RecyclerView.Adapter

    @Override
    public final int getItemCount() {
        return headers.size() + mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER_BASE + position;
        int index = position - headers.size();
        return index < mObjects.size() ? getViewType(index) : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public final BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(new android.widget.FrameLayout(parent.getContext()));
        }
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headers.size()) {
            return new BaseViewHolder(headers.get(viewType - TYPE_HEADER_BASE).onCreateView(parent));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - headers.size();
            if (mItemClickListener != null && position >= 0) mItemClickListener.onItemClick(position);
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_FOOTER) {
            bindFooter((ViewGroup) holder.itemView);
        } else if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
        } else {
            OnBindViewHolder(holder, position - headers.size());
        }
    }

    private void bindFooter(ViewGroup footer) {
        footer.removeAllViews();
        footer.setOnClickListener(null);
        View content;
        if (status == STATUS_MORE) {
            content = LayoutInflater.from(footer.getContext()).inflate(moreRes, footer, false);
            if (moreListener != null) footer.setOnClickListener(v -> moreListener.onMoreClick());
            if (!loading) {
                loading = true;
                // after this layout pass: the listener may change the data
                footer.post(() -> {
                    if (loadMoreListener != null) loadMoreListener.onLoadMore();
                    if (moreListener != null) moreListener.onMoreShow();
                });
            }
        } else if (noMoreView != null) {
            content = noMoreView;
            if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        } else {
            content = LayoutInflater.from(footer.getContext()).inflate(noMoreRes, footer, false);
        }
        footer.addView(content);
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
