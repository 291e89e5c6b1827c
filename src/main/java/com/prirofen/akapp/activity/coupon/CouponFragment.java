/*
 * Shows one tab of coupons in a swipe-to-refresh list; the tab's status code comes from the
 * fragment arguments. initData must run before any refresh, since it creates the presenter and
 * adapter and then starts the first load. The presenter answers through showCoupons or
 * onLoadFailed, and through showMessage and showLoading for the progress dialog. A filled answer
 * replaces the list and ends load-more, while an empty one shows the empty layout. The header's
 * rule text view is handed in from outside and wired to the rule link whenever a response carries
 * one.
 */
package com.prirofen.akapp.activity.coupon;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;

public class CouponFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, CouponContract.ICouponView {
    @BindView(R.id.coupon_refreshlayout)
    SwipeRefreshLayout mCouponRefreshLayout;
    @BindView(R.id.coupon_recyclerView)
    RecyclerView mCouponRecyclerView;

    private CouponAdapter mCouponAdapter;
    private CouponPresenter mPresenter;
    /**
     * Status code sent with every load; it is 0 when the argument is absent.
     */
    private int mCouponStatus;
    /**
     * Shared header view set through setRuleTextView. While it is null, the rule link in a
     * response is ignored.
     */
    private TextView mRuleTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter = new CouponPresenter(this);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle, as MyCouponActivity does.
        mCouponStatus = getArguments().getInt("coupon_status", 0);
        mCouponRefreshLayout.setOnRefreshListener(this);
        mCouponAdapter = new CouponAdapter();
        // Load-more fires once the list is scrolled to within two items of its end.
        mCouponAdapter.setPreLoadNumber(2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        mCouponRecyclerView.setLayoutManager(layoutManager);
        mCouponRecyclerView.setAdapter(mCouponAdapter);
        mCouponAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreCoupons();
            }
        }, mCouponRecyclerView);

        mCouponAdapter.setLoadMoreView(new CouponLoadMoreView());
        // Starts the first load at once, with the refresh spinner shown.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.loadCoupons(getHostActivity(), mCouponStatus, 1, false);
        mCouponRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onLoadFailed(boolean isNetworkError) {
        mCouponRefreshLayout.setRefreshing(false);
        if (isNetworkError) {
            mCouponAdapter.setEmptyView(R.layout.fragment_live_no_network_layout, mCouponRecyclerView);
            mCouponAdapter.getEmptyView().findViewById(R.id.live_tv_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.loadCoupons(getHostActivity(), mCouponStatus, 1, true);
                }
            });
        } else {
            mCouponAdapter.loadMoreEnd();
        }
    }

    /**
     * This is the adapter's load-more hook. It issues the same page-1 request as a refresh,
     * without the spinner.
     */
    public void loadMoreCoupons() {
        mPresenter.loadCoupons(getHostActivity(), mCouponStatus, 1, false);
    }

    @Override
    public void showCoupons(MyCoupon coupon) {
        mCouponRefreshLayout.setRefreshing(false);
        // The link is wired only for a non-empty URL. All three tabs share this header view, so
        // the listener from the most recent response is the one that runs.
        if (!TextUtils.isEmpty(coupon.couponRuleSkipUrl)) {
            if (mRuleTextView != null) {
                mRuleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IMark mark = Mark.get();
                        BtnClickEvent event = new BtnClickEvent(CouponFragment.this);
                        event.setBtnName("使用规则");
                        mark.track(mContext, event);
                        RouterUtilKt.startUri(getHostActivity(), coupon.couponRuleSkipUrl);
                    }
                });
                mRuleTextView.setVisibility(View.VISIBLE);
            }
        }
        // A null or empty list clears the data and shows the empty layout. Otherwise the list is
        // replaced and load-more ended, so one response stands for the whole list.
        if (coupon.couponList == null || coupon.couponList.size() == 0) {
            mCouponAdapter.setNewData(null);
            mCouponAdapter.setEmptyView(R.layout.coupon_empty_layout, mCouponRecyclerView);
        } else {
            mCouponAdapter.setNewData(coupon.couponList);
            // The listener looks up this response's list by adapter position, so it is registered
            // again with each response to stay in step with the data.
            mCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    if (view.getId() == R.id.coupon_to_use) {
                        Coupon mCurrentCoupon = coupon.couponList.get(position);
                        RouterUtilKt.startUri(mContext, mCurrentCoupon.hrefUrl);
                    }
                }
            });
            mCouponAdapter.loadMoreEnd();
        }
    }


    /** The presenter's message while a load the user asked for runs. */
    @Override
    public void showMessage(String msg) {
        showProgress(msg);
    }

    /** The presenter calls this once the answer is in: the loading message goes. */
    @Override
    public void showLoading() {
        cancelProgress();
    }

    /**
     * Must be called before a response arrives for the rule link to be wired. MyCouponActivity
     * calls it while building the fragments.
     */
    public void setRuleTextView(TextView ruleTextView) {
        mRuleTextView = ruleTextView;
    }
}
