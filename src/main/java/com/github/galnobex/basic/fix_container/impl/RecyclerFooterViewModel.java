/*
 * Footer row for a load-more RecyclerView. The container's loading, finish and error callbacks are
 * forwarded unchanged to the RecyclerFooterDTO held in data, and the container argument itself is
 * ignored. getHolder inflates the footer layout. refreshView binds the DTO to that layout and
 * sizes the row, collapsing it to zero height while the DTO's empty flag is set and otherwise
 * giving it 36dp.
 */
package com.github.galnobex.basic.fix_container.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.galnobex.basic.R;
import com.github.galnobex.basic.base.BaseHolder;
import com.github.galnobex.basic.base.BaseViewModel;
import com.github.galnobex.basic.fix_container.tools.IRecycleLoadMoreContainer;
import com.github.galnobex.basic.fix_container.tools.IRecycleLoadMoreUIHandler;
import com.bridalix.arch.utils.DisplayUtils;

public class RecyclerFooterViewModel
        extends BaseViewModel<RecyclerFooterDTO>
        implements IRecycleLoadMoreUIHandler {


    public RecyclerFooterViewModel() {
        super(new RecyclerFooterDTO());
    }

    @Override
    public void onLoading(IRecycleLoadMoreContainer container) {
        data.onLoading();
    }

    @Override
    public void onLoadFinish(IRecycleLoadMoreContainer container,
                             boolean isEmpty,
                             boolean hasMore) {
        data.onLoadFinish(isEmpty, hasMore);
    }

    @Override
    public void onLoadError(IRecycleLoadMoreContainer container,
                            int errorCode,
                            String errorMessage) {
        data.onLoadError(errorCode, errorMessage);
    }

    /**
     * true only sets the empty flag, so the next refreshView collapses the row. false does not
     * clear the flag; it sets the no-more-data message through onLoadFinish(true, false).
     */
    @Override
    public void onLoadEmpty(boolean isEmpty) {
        if (isEmpty) {
            data.setEmpty(true);
        } else {
            data.onLoadFinish(true, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder getHolder(Context context,
                                             ViewGroup parentView,
                                             int position) {
        // Inflated with attachToRoot false, because the RecyclerView adds the item view to the
        // parent itself.
        return new BaseHolder(
                LayoutInflater
                        .from(context)
                        .inflate(R.layout.view_load_more_default_view,
                                parentView,
                                false));
    }

    @Override
    public void refreshView(Context context,
                            RecyclerView.ViewHolder holder,
                            int position) {
        if(null==data){
            return;
        }
        // The height is written into the root's existing layout params rather than new ones, then
        // the DTO is bound so the message shows.
        ViewDataBinding binding = DataBindingUtil.bind(holder.itemView);
        if(binding!=null) {
            if (data.isEmpty()) {
                binding.getRoot().getLayoutParams().height = 0;
            } else {
                binding.getRoot().getLayoutParams().height = DisplayUtils.dip2px(context,36f);
            }
            setData(binding, data);
        }
    }
}
