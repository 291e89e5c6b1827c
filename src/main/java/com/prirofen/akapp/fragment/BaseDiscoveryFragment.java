/*
 * Shows a paged, pull-to-refresh list of Discover items for one page type that a subclass picks
 * through getPageType, fetching either a plain listing or a keyword search through the presenter.
 * initData and onRefresh reset page to 1 and request it. onLoadMore moves to the next page while
 * isCanLoadMore holds. Results come back through the two DiscoveryView list callbacks, which share
 * onResponseCallback to replace or append rows and to stop paging on a short page. Row actions
 * from the adapter open a reply dialog that posts a comment and appends it locally, or share the
 * item as images or text.
 */
package com.prirofen.akapp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.DiscoverAdatper;
import com.prirofen.akapp.adapter.viewholder.discover.DiscoverBaseViewHolder;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.Discover;
import com.prirofen.akapp.api.entity.Reply;
import com.prirofen.akapp.api.manager.DiscoverApiManager;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.fragment.presenter.impl.DiscoveryPresenterImpl;
import com.prirofen.akapp.fragment.view.DiscoveryView;
import com.prirofen.akapp.interf.InputEditCallBack;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.prirofen.akapp.widget.dialog.InputEditDialog;
import com.welrerio.common.App;
import com.welrerio.common.entity.UserInfo;
import com.welrerio.common.utils.TDevice;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.akc.protocol.AKCPage;
import com.bridalix.akc.protocol.app.RNTransparentActivityRouter;
import com.bridalix.arch.channel.protocol.entity.ForwardImageProps;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.share.protocol.MXShareRouter;
import com.bridalix.arch.share.protocol.sharer.IImageListSharer;
import com.bridalix.arch.share.protocol.sharer.ISharer;
import com.bridalix.arch.utils.CollectionUtil;
import com.bridalix.arch.utils.ToastUtils;

import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public abstract class BaseDiscoveryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, DiscoveryView, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    protected DiscoverAdatper discoverAdatper;
    /**
     * Turns false once a response holds fewer than 20 rows, and only onRefresh sets it back to
     * true.
     */
    protected boolean isCanLoadMore = true;
    /**
     * An empty keyword selects the plain listing request; a non-empty one from the bundle selects
     * the search request.
     */
    protected String keyword = "";
    /**
     * Number of the latest requested page, counted from 1; it stays 0 until initData runs.
     */
    protected int page = 0;
    protected DiscoveryPresenterImpl presenter = new DiscoveryPresenterImpl(this);
    /**
     * Defaults to -1 when the bundle has no page index; it is passed only to the search request.
     */
    protected int tabNo;

    @BindView(R.id.no_network_layout)
    LinearLayout mNoNetWorkLayout;

    protected String name = "";

    @Override
    public void onBundle(@Nullable Bundle bundle) {
        super.onBundle(bundle);
        // With no bundle the fields keep their defaults, so the fragment does a plain listing with
        // no keyword.
        if (bundle == null) {
            return;
        }
        this.name = bundle.getString("intent_extra_search_type_name", "");
        this.keyword = bundle.getString("intent_extra_search_keyword", "");
        this.tabNo = bundle.getInt("intent_extra_page_index", -1);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // initData attaches this adapter to the list, so it must run after this method.
        discoverAdatper = new DiscoverAdatper(getActivity(), getPageType().getDesc(), iReplayListener);
        // The load-more footer calls back into onLoadMore on this fragment.
        discoverAdatper.setMore(R.layout.view_load_more, this);
        discoverAdatper.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(Color.LTGRAY, 1, 0, 0);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setRefreshListener(this);
        recyclerView.setAdapter(discoverAdatper);
        recyclerView.setRefreshing(true);
        // The first request is page 1, matching the value onResponseCallback treats as a fresh
        // list.
        page = 1;
        requestDiscoverList(page);
    }

    @Override
    @OnClick(R.id.try_again)
    public void onClick(@NonNull View view) {
        // Only the try-again button triggers a reload; any other view passed in is ignored.
        if (view.getId() == R.id.try_again) {
            onRefresh();
        }
    }

    public void onRefresh() {
        showProgress("加载中...");
        recyclerView.setRefreshing(true);
        // Clearing the end-of-list state lets a list that stopped paging load more pages again
        // after a refresh.
        isCanLoadMore = true;
        page = 1;
        requestDiscoverList(page);
    }

    public void onLoadMore() {
        recyclerView.setRefreshing(false);
        // For example, if page 3 returned 20 rows the next scroll requests page 4; if page 4
        // returned 12 rows, the following scroll only stops the footer.
        if (isCanLoadMore) {
            page++;
            requestDiscoverList(page);
        } else {
            discoverAdatper.stopMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The no-network layout shows only when the list has no rows and the device has no
        // connection; a filled list always hides it.
        if (discoverAdatper == null || discoverAdatper.getCount() == 0) {
            if (!TDevice.hasInternet()) {
                mNoNetWorkLayout.setVisibility(View.VISIBLE);
            } else {
                mNoNetWorkLayout.setVisibility(View.GONE);
            }
        } else {
            mNoNetWorkLayout.setVisibility(View.GONE);
        }
    }

    protected void requestDiscoverList(int page) {
        if (keyword.isEmpty()) {
            // The page size of 20 must match the short-page threshold in onResponseCallback.
            presenter.requestDiscovery(page, 20, getPageType().getType());
        } else {
            presenter.requestSearchDiscovery(tabNo,getPageType().getType(), keyword, name, page, 20);
        }
    }

    @Override
    public void onDiscoveryListResponse(@NotNull List<? extends Discover> list, int i) {
        onResponseCallback(list, i);
    }

    @Override
    public void onDiscoverySearchListResponse(@NotNull List<? extends Discover> list, int i) {
        onResponseCallback(list, i);
    }

    private void onResponseCallback(@NotNull List<? extends Discover> list, int i) {
        mNoNetWorkLayout.setVisibility(View.GONE);
        // A value of 1 for i clears the old rows so a refresh replaces the list; any other value
        // appends.
        if (i == 1) {
            discoverAdatper.clear();
        }
        // A full page of 20 keeps paging on, while 19 rows or an empty list turns it off; nothing
        // here turns it back on.
        if (list.size() < 20) {
            isCanLoadMore = false;
        }
        discoverAdatper.addAll(list);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choice;
    }

    /**
     * Passed to the adapter in initView; being a field initializer, it is already set before that
     * call.
     */
    DiscoverBaseViewHolder.IReplayListener iReplayListener = new DiscoverBaseViewHolder.IReplayListener() {
        @Override
        public void onReplay(Discover discover, View view) {
            sendReplay(view, discover);
        }

        @Override
        public void onForward(Discover discover) {
            // A null item does nothing; a non-empty imagesUrl chooses image sharing, otherwise the
            // title and content joined by a newline are shared as text.
            if (discover != null) {
                if (!TextUtils.isEmpty(discover.imagesUrl)) {
                    // 转发图片
                    shareImages(discover.title + "\n" + discover.content, Discover.getImageUrls(discover));
                } else {
                    SystemShareUtils.shareText(getActivity(), discover.title + "\n" + discover.content);
                }
            }
        }
    };


    private void shareImages(String clipboardText, List<String> imageUrls) {
        // With no image URLs the share only writes a log entry.
        if (CollectionUtil.isEmpty(imageUrls)) {
            MXLog.e("shareImages", "list is empty..");
        } else {
            // One image opens the forward dialog page, passing the source "IMAGE" and the image
            // URL as JSON in "bizInfo"; two or more go to the image-list sharer along with the
            // clipboard text, which the single-image path does not pass on.
            if (imageUrls.size() == 1) {
                Bundle params = new Bundle();
                params.putString("src", "IMAGE");
                ForwardImageProps props = new ForwardImageProps();
                props.setImageUrl(imageUrls.get(0));
                params.putString("bizInfo", new Gson().toJson(props));
                RNTransparentActivityRouter.builder().componentName(AKCPage.ForwardFloatingDialog.getUrl()).params(params).buildStart(getContext());

            } else {
                ((IImageListSharer) ((IImageListSharer.IBuilder) ((IImageListSharer.IBuilder) MXShareRouter.get()
                        .createShareImageListBuilder().clipboardText(clipboardText)).putUrls(imageUrls)).build())
                        .share(this, new ISharer.Callback() {

                    // Share results are ignored; both callbacks are empty.
                    @Override
                    public void onSuccess(@NonNull ISharer sharer) {
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                    }
                });
            }

        }
    }

    protected void sendReplay(View view, Discover discover) {

        InputEditDialog inputEditDialog = InputEditDialog.getInstance("");
        inputEditDialog.setHintText(getString(R.string.comment_2));

        inputEditDialog.setInputEditCallBack(new InputEditCallBack() {
            @Override
            public void submit(String content) {
                // Null or empty input shows a prompt and sends nothing; more than 200 characters
                // shows the limit hint, so exactly 200 is accepted.
                if (content != null && content.length() > 0) {
                    if (content.length() > 200) {
                        ToastUtils.getInstance().showLong(R.string.replay_limit_hint);
                        return;
                    }
                }else {
                    ToastUtils.getInstance().showLong("请输入评论内容");
                    return;
                }
                // The request uses the id of the row's Discover item captured from the click.
                DiscoverApiManager.replayDiscover(getActivity(), content, discover.id, new JsonDataCallback() {
                    @Override
                    public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                        super.onApiSuccess(data, call, response);
                        ToastUtils.getInstance().showShort("发布成功～", ToastUtils.IMG_RIGHT);
                        // The new reply is built locally from the server's "adddate" and the
                        // current user instead of reloading the list.
                        Reply reply = new Reply();
                        UserInfo userInfo = App.getAppConfig().getUserInfo();
                        reply.adddate = data.getString("adddate");
                        reply.content = content;
                        reply.nickname = userInfo.getName();
                        reply.userid = App.getAppConfig().getUserId();

                        // discover.comments must be non-null for the append to succeed.
                        discover.comments.add(reply);
                        discoverAdatper.notifyDataSetChanged();
                    }

                    @Override
                    public void onApiFailed(String errorMsg, int errorCode) {
                        ToastUtils.getInstance().showShort(errorMsg, ToastUtils.IMG_ALERT);
                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
        // Shown through the activity's fragment manager, so getActivity() must be non-null when
        // the dialog opens.
        inputEditDialog.show(getActivity().getSupportFragmentManager(), "InputEditDialog");
    }

}
