/*
 * Fragment that pages through the third-level orders under one second-level order number taken
 * from its arguments. onViewCreated wires the refresh and load-more callbacks and the adapter,
 * then calls load, which requests 20 rows for pageIndex. convert appends those rows, plus a footer
 * row once the list ends, and showNoneData swaps the list for the empty view. A row tap either
 * fetches product details to open a size dialog or posts a BizThreeOrderDetailBody on IMBus. The
 * dialog's callback, or the post itself, then dismisses the host through the optional
 * DialogListener.
 */
package com.welrerio.im.ui.order.fragment;

import android.app.Activity;
import android.os.Bundle;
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
import com.welrerio.im.akc.api.request.QueryProductSkuDetailBody;
import com.welrerio.im.akc.api.request.smart.ThreeLevelOrderReq;
import com.welrerio.im.akc.api.response.smart.ProductDetailRes;
import com.welrerio.im.akc.api.response.smart.ThreeLevelOrderRes;
import com.welrerio.im.akc.db.protocol.message.body.biz.BizThreeOrderDetailBody;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.dialog.ModifySizeDialog;
import com.welrerio.im.ui.order.adapter.ThreeLevelDetail;
import com.welrerio.im.ui.order.adapter.ThreeOrderAdapter;
import com.welrerio.im.ui.toast.IMToaster;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.bridalix.arch.net.protocol.rx.MXNetTransformer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ThreeOrderFragment extends Fragment {

    private static final String TAG = "TwoOrderFragment";


    private SmartRefreshLayout refresh;
    private RecyclerView recycler;
    private ThreeOrderAdapter orderAdapter;

    private String twoOrderNo;
    private int locationType;
    private String akId;
    /**
     * Optional; when it is null, row taps and the size dialog callback leave the host open.
     */
    private DialogListener listener;
    /**
     * Value of clickedBehavior that sends a tap into the size-modification flow; any other value
     * posts the order body instead.
     */
    private final String MODIFY_SIZE = "modify_size"; //型号修改
    private final String SEND_CARD = "send_card";
    /**
     * 1-based page requested next; it advances on every successful response, even a null one.
     */
    private int pageIndex = 1;
    private String type = "";
    /**
     * Cleared once a page comes back empty or shorter than 20 rows; while it is false, load only
     * stops the spinners.
     */
    private boolean canLoadPage = true;
    private RelativeLayout ll_list_no_data;


    /**
     * Returns this so it can be chained after newInstance.
     */
    public ThreeOrderFragment setListener(DialogListener listener) {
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
        view.findViewById(R.id.item_order_detail_bottom).setOnClickListener(v
                -> IMKing.showOrderList((Activity) view.getContext()));
        // Tapping the empty view restarts paging at page 1; the list is already empty whenever
        // this view is shown.
        ll_list_no_data.setOnClickListener(v -> {
            pageIndex = 1;
            canLoadPage = true;
            load();
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the rows before reloading page 1 keeps the new pages from being
                // appended after the old ones.
                pageIndex = 1;
                canLoadPage = true;
                orderAdapter.get_arrays().clear();
                orderAdapter.notifyDataSetChanged();
                load();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle bundle = getArguments();
        // Without arguments the method returns before the adapter is set, and nothing is loaded.
        if (bundle == null) return;

        // Missing keys default to empty strings, and LOCATION_TYPE to -1; these values go into
        // every page request.
        akId = bundle.getString("AK_ID", "");
        locationType = bundle.getInt("LOCATION_TYPE", -1);
        twoOrderNo = bundle.getString("order_id_key", "");
        type = bundle.getString("type", "");

        IMLogger.d(TAG, "onViewCreated, twoOrderNo:" + twoOrderNo
                + ",akId:" + akId + ",locationType:" + locationType);


        recycler.setAdapter(orderAdapter = new ThreeOrderAdapter(new ArrayList<>(), index -> {
            // index is an adapter position in the same list that convert fills.
            ThreeLevelDetail detail = orderAdapter.get_arrays().get(index);
            // Rows flagged operateDisable ignore taps entirely.
            if (detail.operateDisable) return; // 不可点击
            if (detail.clickedBehavior.equals(MODIFY_SIZE)) {
                loadProductDetail(orderAdapter.get_arrays().get(index));
            }else {
                // Copies the row's identifying and display fields, using the first product image
                // as productUrl.
                BizThreeOrderDetailBody bizThreeOrderDetailBody = new BizThreeOrderDetailBody();
                bizThreeOrderDetailBody.adOrderNo = detail.adOrderNo;
                bizThreeOrderDetailBody.brandName = detail.brandName;
                bizThreeOrderDetailBody.brandUrl = detail.brandUrl;
                bizThreeOrderDetailBody.productName = detail.productName;
                bizThreeOrderDetailBody.productUrl = detail.getFirstProductUrl();
                bizThreeOrderDetailBody.realPay = detail.realPay;
                bizThreeOrderDetailBody.specification = detail.specification;
                bizThreeOrderDetailBody.threeOrderId = detail.threeOrderId;
                bizThreeOrderDetailBody.threeOrderNo = detail.threeOrderNo;
                bizThreeOrderDetailBody.twoOrderNo = detail.twoOrderNo;
                IMBus.get().post(bizThreeOrderDetailBody);

                if (listener != null) {
                    listener.dismiss();
                }
            }

        }));
        load();
    }

    /**
     * Requests SKU details for the row's product within its second-level order on the io
     * scheduler. On the main thread it then shows ModifySizeDialog with the row and the product
     * response; a failure is logged and shown as a short toast.
     */
    private void loadProductDetail(ThreeLevelDetail orderDetail) {
        QueryProductSkuDetailBody bodyBody = new QueryProductSkuDetailBody();
        bodyBody.akid = Config.userSettings().getImUserId();
        bodyBody.productNo = orderDetail.productId;
        bodyBody.twoOrderNo = orderDetail.twoOrderNo;
        APIService.getInstance().getCsApi().queryProductSkuDetail(bodyBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MXNetObserver<ProductDetailRes>(this) {
                    @Override
                    public void onSuccess(@Nullable ProductDetailRes productDetailRes) {
                        ModifySizeDialog.newInstance()
                                .setLocationType(locationType)
                                .setOrderDetail(orderDetail)
                                .setProduct(productDetailRes).setCallback(f -> {
                                    if (listener != null) {
                                        listener.dismiss();
                                    }
                                }).show(ThreeOrderFragment.this.getChildFragmentManager(),
                                        TAG);
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        IMLogger.e(TAG, "loadProductDetail", e);
                        IMToaster.showShortAlert(getContext(), "数据获取失败!");
                    }
                });
    }


    private void load() {
        if (!canLoadPage) {
            progressDismiss();
            return;
        }
        // The page size 20 here must match the 20 that convert compares against, or paging stops
        // early or never stops.
        ThreeLevelOrderReq reqBody = new ThreeLevelOrderReq(locationType, twoOrderNo, akId, type, 20, pageIndex);
        APIService.getInstance().getCsApi().queryThreeLevelOrder(reqBody)
                .compose(new MXNetTransformer<>())
                .subscribe(new MXNetObserver<ThreeLevelOrderRes>(this) {
                    @Override
                    public void onSuccess(@Nullable ThreeLevelOrderRes response) {
                        // Incremented before the null check, so a null response still moves on to
                        // the next page number.
                        pageIndex++;
                        if (response == null) {
                            showNoneData();
                            progressDismiss();
                            return;
                        }

                        // pageIndex - 1 is the page just received.
                        IMLogger.d(TAG, "pageIndex:" + (pageIndex - 1) + ", pageSize:" + (response.list == null ? null : response.list.size()));

                        convert(response.list);
                        showNoneData();
                        progressDismiss();
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        IMLogger.e(TAG, "load order list failed!!", e);
                        showNoneData();
                        IMToaster.showShortAlert(getContext(), e.getMessage());
                        progressDismiss();
                    }
                });
    }

    /**
     * Ends both the refresh and the load-more indicator, whichever one started this load.
     */
    private void progressDismiss() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    /**
     * 转换
     *
     * @param list List<ThreeLevelOrderRes.OrderDetail>
     */
    private void convert(List<ThreeLevelOrderRes.OrderDetail> list) {
        // An empty page ends paging. A footer row with viewType 1 is added only when rows exist
        // and the last one is not already a footer. Repeated load-more on a finished list
        // therefore adds it once, and an empty list stays empty for showNoneData.
        if (list == null || list.isEmpty()) {
            canLoadPage = false;
            //避免多次添加
            List<?> detailList = orderAdapter.get_arrays();
            if (detailList.size() > 0 && ((ThreeLevelDetail) detailList.get(detailList.size() - 1)).getViewType() != 1) {
                orderAdapter.get_arrays().add(new ThreeLevelDetail(1));
                orderAdapter.notifyDataSetChanged();
            }
            return;
        }
        // A full page keeps paging on: 20 rows set canLoadPage, so the next load asks for the
        // following page, while 7 rows clear it and add the footer after them.
        canLoadPage = list.size() >= 20;

        List<ThreeLevelDetail> arrays = new ArrayList<>(list.size());
        for (ThreeLevelOrderRes.OrderDetail detail : list) {
            arrays.add(new ThreeLevelDetail(detail));
        }
        if (!canLoadPage) {
            arrays.add(new ThreeLevelDetail(1));
        }

        orderAdapter.get_arrays().addAll(arrays);
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * Visibility changes only when the state flips; the empty view is hidden with INVISIBLE, while
     * the refresh layout is removed with GONE.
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
     * Callback the host supplies so that a row action can close it.
     */
    public interface DialogListener {
        void dismiss();
    }

    public static ThreeOrderFragment newInstance() {
        return new ThreeOrderFragment();
    }
}
