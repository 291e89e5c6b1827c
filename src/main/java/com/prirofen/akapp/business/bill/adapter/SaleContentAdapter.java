package com.prirofen.akapp.business.bill.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.bill.entity.AssembleBillBean;
import com.prirofen.akapp.view.TabHorizontalScrollView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The sales bill's rows: a date on the left and, in a horizontal scroll view, one cell per header
 * tab (RightScrollAdapter) at the header tab's width. Every row scrolls with the others and
 * with the header: a row's scroll moves the other rows and is reported through
 * OnContentScrollListener, and rows bound later start at the same offset.
 */
public class SaleContentAdapter extends BaseQuickAdapter<AssembleBillBean, BaseViewHolder> {

    public interface OnContentScrollListener {
        void onScroll(int offset);
    }

    private final List<BaseViewHolder> viewHolderCacheList = new ArrayList<>();
    private HashMap<String, Integer> contentWidth = new HashMap<>();
    private OnContentScrollListener onContentScrollListener;
    private int offsetX;

    public SaleContentAdapter(@Nullable List<AssembleBillBean> data) {
        super(R.layout.rv_item_sale_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssembleBillBean item) {
        ((TextView) helper.getView(R.id.tv_left_time)).setText(item.getLeftTime());
        RecyclerView rightList = helper.getView(R.id.rv_item_right);
        rightList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rightList.setAdapter(new RightScrollAdapter(item.getRightData(), contentWidth));
        TabHorizontalScrollView scrollView = helper.getView(R.id.hor_item_scrollview);
        if (!viewHolderCacheList.contains(helper)) {
            viewHolderCacheList.add(helper);
        }
        scrollView.setOnCustomScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            offsetX = scrollX;
            for (BaseViewHolder holder : viewHolderCacheList) {
                TabHorizontalScrollView other = holder.getView(R.id.hor_item_scrollview);
                if (other != v) {
                    other.scrollTo(scrollX, 0);
                }
            }
            if (onContentScrollListener != null) {
                onContentScrollListener.onScroll(scrollX);
            }
        });
        scrollView.scrollTo(offsetX, 0);
    }

    public void setContentWidth(HashMap<String, Integer> contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void setOnContentScrollListener(OnContentScrollListener onContentScrollListener) {
        this.onContentScrollListener = onContentScrollListener;
    }

    public List<BaseViewHolder> getViewHolderCacheList() {
        return viewHolderCacheList;
    }

    public int getOffsetX() {
        return offsetX;
    }
}
