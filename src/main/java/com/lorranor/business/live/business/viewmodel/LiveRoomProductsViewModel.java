/*
 * Backs the live room product dialog: it loads the room's products by liveNo, shows them in a
 * RecyclerView with an empty-state view, keeps productCount in step with the loaded list, and
 * switches a product on or off screen through the server. The constructor creates the adapter, and
 * initViews must then attach it together with the layout manager that the scroll helper needs.
 * After each successful load, while dialog.isEverOpen() is false, the list is smooth-scrolled to a
 * product taken from the business view model's on-screen list, so setBizViewModel has to be called
 * before that can happen. destroy clears context and binding, and the network callbacks test those
 * fields before touching the view.
 */
package com.lorranor.business.live.business.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import cn.altavik.android.rudolph.Rudolph;

import com.google.gson.JsonElement;
import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.android.library.kit.widget.recycler.scroller.TopSmoothScroller;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.business.view.LiveRoomProductsAdapter;
import com.lorranor.business.live.business.view.LiveRoomProductsDialog;
import com.lorranor.business.live.databinding.DialogLiveRoomProductsBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveProductModel;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomProductsViewModel implements IBaseSimpleViewModel {
    public static String TAG = "LiveRoomProductsViewModel";

    /**
     * Nullable because destroy sets both context and binding to null; the asynchronous callbacks
     * check them before updating the UI.
     */
    private @Nullable Context context;
    private @Nullable DialogLiveRoomProductsBinding binding;
    private LiveRoomProductsAdapter adapter;
    private ConsistencyLinearLayoutManager linearLayoutManager;
    private TopSmoothScroller topSmoothScroller;
    private LiveRoomProductsDialog dialog;

    /**
     * Bound to the dialog: productCount starts from the constructor's count and is replaced by the
     * list size after every successful load, while canAddProducts is set once at construction and
     * never changed here.
     */
    public ObservableInt productCount = new ObservableInt();
    public ObservableBoolean canAddProducts = new ObservableBoolean(false);

    private boolean operator;
    private boolean creator;
    private boolean isHost;
    private boolean replay;
    private String liveNo;
    private String coverUrl;
    private String pullUrl;
    private LiveDetailEntity liveData;
    private LiveBusinessViewModel businessViewModel;

    public LiveRoomProductsViewModel(@NonNull Context context, @NonNull LiveRoomProductsDialog dialog, @NonNull DialogLiveRoomProductsBinding binding, String liveNo, String coverUrl, int count, boolean creator, boolean operator, boolean isHost, boolean replay, String pullUrl, LiveDetailEntity liveData) {
        this.dialog = dialog;
        this.context = context;
        this.binding = binding;
        this.operator = operator;
        this.isHost = isHost;
        this.liveNo = liveNo;
        this.coverUrl = coverUrl;
        this.replay = replay;
        // A null or empty pullUrl is stored as an empty string, so this field is never null after
        // construction.
        this.pullUrl = TextUtils.isEmpty(pullUrl) ? "" : pullUrl;
        this.liveData = liveData;
        this.businessViewModel = businessViewModel;
        this.creator = creator;
        // Adding is offered only to the creator, outside replay, and only when liveData.channel
        // equals 10; liveData must be non-null here, or the constructor throws a
        // NullPointerException.
        this.canAddProducts.set(creator && !replay && liveData.channel == 10);
        // The adapter exists from construction onward, so getProductList and onAddClick can read
        // its data even before initViews runs.
        adapter = new LiveRoomProductsAdapter(context, this, LiveRoomProductEntity.class);
        productCount.set(count);
    }

    /**
     * Call once the binding is ready; linearLayoutManager stays null until then, and
     * scrollToOnScreenProduct starts no scroll without it.
     */
    public void initViews() {
        linearLayoutManager = new ConsistencyLinearLayoutManager(context);
        binding.rvLiveRoomProducts.setLayoutManager(linearLayoutManager);
        binding.rvLiveRoomProducts.setAdapter(adapter);
    }

    @Override
    public void modelToView(Object modelData) {
        IBaseSimpleViewModel.super.modelToView(modelData);
    }

    /**
     * Rapid repeat taps are ignored. At a productCount of 300 or more a toast is shown and nothing
     * opens, so 300 is refused while 299 still opens the add-product route.
     */
    public void onAddClick(View view) {
        if (FastClickJudge.isFastDoubleClick()) return;
        if (productCount.get() >= 300) {
            T.s(context.getString(R.string.live_add_pdt_max_count_tip, 300));
            return;
        }
        // The codes come from the adapter's current data rather than from productCount, so they
        // match the last list that was loaded. They are passed under data_list, together with type
        // 2 and the liveNo.
        ArrayList<String> codeList = new ArrayList<>();
        for (LiveRoomProductEntity productEntity : adapter.getData()) {
            codeList.add(productEntity.productCode);
        }
        Bundle builder = new Bundle();
        builder.putStringArrayList("data_list", codeList);
        builder.putInt("type", 2);
        builder.putString("liveNo", liveNo);
        Rudolph.builder("/live_add_pdt").putExtra(builder).build().open(context);
    }

    /**
     * On success this replaces the adapter data, shows the empty view only when the list is empty,
     * sets productCount to the list size and hands the list to the callback. On failure the
     * callback gets a new empty list and the view is left as it was.
     */
    public void refreshData(@Nullable final ValueCallback<List<LiveRoomProductEntity>> callback) {
        AnchorModel.liveRoomProducts(liveNo)
                .subscribe(new MXNetObserver<LiveRoomProductEntity.LiveRoomProductsEntity>() {
                    @Override
                    public void onSuccess(@NonNull LiveRoomProductEntity.LiveRoomProductsEntity result) {
                        if (binding != null) {
                            if (adapter != null) {
                                adapter.setData(result.list);
                            }
                            if (!AkCollectionUtils.isEmpty(result.list)) {
                                binding.liveRoomProductsEmpty.setVisibility(View.GONE);
                            } else {
                                binding.liveRoomProductsEmpty.setVisibility(View.VISIBLE);
                            }
                            productCount.set(result.list.size());
                        }
                        if (!dialog.isEverOpen()) {//如果弹窗第一次打开 将列表刷新至与直播相关的商品
                            scrollToOnScreenProduct();
                        }
                        // This sits outside the binding check, so the callback still fires after
                        // destroy has run.
                        if (callback != null) {
                            callback.onResult(result.list);
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException exception) {
                        if (callback != null) {
                            callback.onResult(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * Overload with no callback, used to reload the list after an up or down screen change
     * succeeds.
     */
    public void refreshData() {
        refreshData(null);
    }

    //滚动到直播相关的商品
    private void scrollToOnScreenProduct() {
        // Returns without scrolling when the business view model or context is missing, or when
        // either list is empty. The target is the second on-screen product when there are two or
        // more, otherwise the first. For example, on-screen [A, B] with a loaded list [X, B, A]
        // picks B and scrolls to index 1.
        if (businessViewModel == null || context == null) return;
        if (businessViewModel.getOnScreenProducts().size() == 0) return;
        if (adapter.getData().size() == 0) return;

        ArrayList<LiveProductModel> onScreenProducts = businessViewModel.getOnScreenProducts();
        String downProductCode = onScreenProducts.size() > 1 ? onScreenProducts.get(1).productCode : onScreenProducts.get(0).productCode;
        int scrollPostion = -1;
        for (int i = 0; i < adapter.getData().size(); ++i) {
            LiveRoomProductEntity productEntity = adapter.getData().get(i);
            if (TextUtils.equals(productEntity.productCode, downProductCode)) {
                scrollPostion = i;
                break;
            }
        }
        // When no loaded product has the target code, the list stays where it is.
        if (scrollPostion < 0) return;
        // The scroller is created once and then reused; only its target position changes from call
        // to call.
        if (topSmoothScroller == null) topSmoothScroller = new TopSmoothScroller(context);
        topSmoothScroller.setTargetPosition(scrollPostion);
        if (linearLayoutManager != null) linearLayoutManager.startSmoothScroll(topSmoothScroller);
    }

    /**
     * While getLiveLeaveStatus() is true, only a log line is written. Otherwise it requests the
     * opposite of product.isUpScreen. On success it flips the flag locally, redraws the list and
     * reloads it from the server; on failure it shows the server message. Both paths act only
     * while context is still set.
     */
    public void operateProductUpDownScreen(final LiveRoomProductEntity product) {
        if (businessViewModel != null && businessViewModel.getLiveLeaveStatus()) {
            MXLog.i(TAG, "当前直播已暂停，无法操作上下屏");
            return;
        }

        // Captured before the request, so the success path writes exactly the state that was sent
        // to the server.
        final boolean upScreen = !product.isUpScreen;
        AnchorModel.productUpOrDownScreen(liveNo, upScreen, product)
                .subscribe(new MXNetObserver<JsonElement>() {
                    @Override
                    public void onSuccess(@NonNull JsonElement result) {
                        if (context != null) {
                            product.isUpScreen = upScreen;
                            adapter.notifyDataUpdated();
                            refreshData();
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException exception) {
                        if (context != null) {
                            T.s(exception.getMessage());
                        }
                    }
                });
    }

    public boolean isOperator() {
        return operator;
    }

    public boolean isCreator() {
        return creator;
    }

    public boolean isReplay() {
        return replay;
    }

    @Override
    public void destroy() {
        // Drops the context and binding so that later network callbacks stop updating the view;
        // the adapter, dialog and layout manager are kept.
        context = null;
        binding = null;
    }

    /**
     * Never returns null: when the adapter reports a null list, a new empty list is returned
     * instead.
     */
    public @NonNull List<LiveRoomProductEntity> getProductList() {
        List<LiveRoomProductEntity> products = adapter.getData();
        return products == null ? new ArrayList<>() : products;
    }

    /**
     * Both the scroll after the first load and the paused-live check in operateProductUpDownScreen
     * depend on this; each is skipped while it is null.
     */
    public void setBizViewModel(LiveBusinessViewModel bizViewModel) {
        this.businessViewModel = bizViewModel;
    }
}
