/*
 * Supplies the layout, and the child view ids inside it, that the list adapter shows at its end
 * for the loading, failed and finished states of load-more. The three ids must exist in that
 * layout.
 */
package com.prirofen.akapp.activity.coupon;

import com.prirofen.akapp.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class CouponLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.coupon_loadmore_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}
