/*
 * Shows a paged list of second-level orders fetched from a remote API, with pull-to-refresh and
 * load-more. The fragment arguments set the query filters. load() asks for page pageIndex with 20
 * rows, convert() appends the rows and decides whether more pages remain, and showNoneData()
 * switches between the list and the no-data view. The shared fields pageIndex and canLoadPage
 * control paging, and refresh or reload reset them. Tapping a row posts it on IMBus and then asks
 * the host to dismiss.
 */
package com.welrerio.im.ui.order.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.smart.TwoLevelOrderReq;
import com.welrerio.im.akc.api.response.smart.TwoLevelOrderRes;
import com.welrerio.im.basic.protocol.IEvent;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.order.adapter.TwoLevelDetail;
import com.welrerio.im.ui.order.adapter.TwoOrderAdapter;
import com.welrerio.im.ui.toast.IMToaster;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 订单二级页
 *
 */
public class TwoOrderFragment extends Fragment {

    private static final String TAG = "TwoOrderFragment";

    private String akId;
    private int locationType;
    /**
     * Boxed so that null can be sent to mean no state filter; an argument of -1 becomes null.
     */
    private Integer state;
    /**
     * Page number starting at 1; it goes up after every successful response, even a null one.
     */
    private int pageIndex = 1;
    private int orderSource;

    private SmartRefreshLayout refresh; // 下拉刷新
    private RecyclerView recycler; // 列表
    private TwoOrderAdapter orderAdapter;
    private RelativeLayout ll_list_no_data; // 没有数据
    /**
     * Set to false once a page comes back empty or with fewer than 20 rows; after that load() only
     * stops the spinners.
     */
    private boolean canLoadPage = true;
    private DialogListener listener;

    /**
     * Returns this so it can be chained after newInstance().
     */
    public TwoOrderFragment setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.oreder_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refresh = view.findViewById(R.id.refresh);
        recycler = view.findViewById(R.id.recycler);
        ll_list_no_data = view.findViewById(R.id.ll_list_no_data);

        // The bottom item opens the full order list, passing the view's context as an Activity.
        view.findViewById(R.id.item_order_detail_bottom).setOnClickListener(v -> IMKing.showOrderList((Activity) view.getContext()));
        // Tapping the no-data view restarts from page 1 without clearing the adapter.
        ll_list_no_data.setOnClickListener(v -> reload());

        // 下拉刷新
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging and empties the list before loading, so the first page replaces
                // the old rows.
                pageIndex = 1;
                canLoadPage = true;
                orderAdapter.get_arrays().clear();
                orderAdapter.notifyDataSetChanged();
                load();
            }
        });

        // 列表参数
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        Bundle arguments = getArguments();
        // Without arguments, the method returns before the adapter is created and before any
        // request is made.
        if (arguments == null) {
            return;
        }

        state = arguments.getInt("STATE_KEY");
        akId = arguments.getString("AK_ID", "");
        locationType = arguments.getInt("LOCATION_TYPE", -1);

        String orderSourceString = arguments.getString("ORDER_SOURCE", "");
        // A missing, empty or non-numeric ORDER_SOURCE falls back to 1; for example "2" becomes 2
        // and "abc" becomes 1.
        if (TextUtils.isEmpty(orderSourceString)) {
            orderSource = 1;
        } else {
            try {
                orderSource = Integer.parseInt(orderSourceString);
            } catch (Exception e) {
                orderSource = 1;
                IMLogger.e(TAG, "convert number error! order source", e);
            }
        }

        IMLogger.i(TAG, "order source:" + orderSource);

        state = state != null && state != -1 ? state : null;

        IMLogger.d(TAG, "onViewCreated, state:" + state + ",akId:" + akId + ",locationType:" + locationType);

        orderAdapter = new TwoOrderAdapter(new ArrayList<>(), new TwoOrderAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Posts the tapped row itself as an event, then calls dismiss on the listener if
                // one was set.
                IMBus.get().post((IEvent) orderAdapter.get_arrays().get(position));
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
        recycler.setAdapter(orderAdapter);

        load();

    }

    /**
     * 重新加载
     */
    private void reload() {
        canLoadPage = true;
        pageIndex = 1;
        load();
    }

    /**
     * 请求二级列表
     */
    private void load() {

        // Once the last page has been reached, load-more only ends the spinner animation.
        if (!canLoadPage) {
            progressDismiss();
            return;
        }

        // The page size of 20 must match the threshold used in convert() to detect the last page.
        TwoLevelOrderReq callReq = new TwoLevelOrderReq(locationType, state, akId, 20, pageIndex, orderSource);
        APIService
                .getInstance()
                .getCsApi()
                .queryTwoLevelOrder(callReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MXNetObserver<TwoLevelOrderRes>() {
                    @Override
                    public void onSuccess(TwoLevelOrderRes res) {
                        // Incremented before the null check, so a null body still moves on to the
                        // next page.
                        pageIndex++;
                        if (res == null) {
                            showNoneData();
                            progressDismiss();
                            return;
                        }
                        // pageIndex - 1 is the page that was just received.
                        IMLogger.d(TAG, "pageIndex:" + (pageIndex - 1) + ", pageSize:" + (res.list == null ? null : res.list.size()));
                        TwoOrderFragment.this.convert(res.list);
                        showNoneData();
                        progressDismiss();
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        IMLogger.e(TAG, "load order list failed!!", e);
                        showNoneData();
                        // Shows the error message as a short toast after switching to the no-data
                        // view if the list is empty.
                        IMToaster.showShortAlert(getContext(), e.getMessage());
                        progressDismiss();
                    }
                });
    }


    /**
     * Both are finished because load() serves both refresh and load-more.
     */
    private void progressDismiss() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    private void convert(List<TwoLevelOrderRes.OrderDetail> list) {
        // For an empty page, paging stops, and a footer row (view type 1) is added only if the
        // list already has rows and its last row is not already a footer.
        if (list == null || list.isEmpty()) {
            canLoadPage = false;
            if (orderAdapter.get_arrays() != null && orderAdapter.get_arrays().size() > 0) {
                TwoLevelDetail twoLevelDetail = orderAdapter.get_arrays().get(orderAdapter.get_arrays().size() - 1);
                if (twoLevelDetail.getViewType() != 1) {
                    orderAdapter.get_arrays().add(new TwoLevelDetail(1));
                    orderAdapter.notifyDataSetChanged();
                }
            }
            return;
        }
        // For example, 20 rows means more pages may exist; 13 rows marks the last page, and a
        // footer follows them.
        canLoadPage = list.size() >= 20;
        List<TwoLevelDetail> details = new ArrayList<>(list.size());
        for (TwoLevelOrderRes.OrderDetail item : list) {
            details.add(new TwoLevelDetail(item));
        }
        if (!canLoadPage) {
            details.add(new TwoLevelDetail(1));
        }
        orderAdapter.get_arrays().addAll(details);
        orderAdapter.notifyDataSetChanged();
    }


    public static TwoOrderFragment newInstance() {
        return new TwoOrderFragment();
    }

    /**
     * Visibility is changed only when the state flips: an empty list hides the refresh layout and
     * shows the no-data view, and otherwise the no-data view becomes INVISIBLE.
     */
    private void showNoneData() {
        if (orderAdapter.get_arrays().isEmpty()) {
            if (ll_list_no_data.getVisibility() != View.VISIBLE) {
                ll_list_no_data.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
            }
        } else {
            if (ll_list_no_data.getVisibility() == View.VISIBLE) {
                ll_list_no_data.setVisibility(View.INVISIBLE);
                refresh.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Implemented by the host so the fragment can close it after a row is chosen.
     */
    public interface DialogListener {
        void dismiss();
    }

}
