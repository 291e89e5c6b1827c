/*
 * Drives the status overlay of an audience live-room fragment. It asks the server to enter the
 * room, then either passes the stream URL to the fragment's LivePullViewModel or shows the ended,
 * retry or loading panel. onPullStreamResult takes the outcome of a pull: it hides the overlay and
 * creates the business view model once, or falls back to the ended panel. The ended panel fetches
 * end-of-show flags and, when recommendations exist, builds a paged recommendation list inside a
 * bottom sheet. Network callbacks test the nullable fragment field, which destroy clears, so late
 * replies stop before touching views.
 */
package com.lorranor.business.live.audience.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.router.UriRouter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lorranor.foundation.base.IBaseUILifeCycle;
import com.bridalix.android.library.kit.util.HardwareUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.audience.view.LiveRoomFragment;
import com.lorranor.business.live.business.view.adapter.RecommendAdapter;
import com.lorranor.business.live.business.viewmodel.LiveBusinessViewModel;
import com.lorranor.business.live.databinding.FragmentLiveRoomBinding;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.live.sdk.business.entity.LiveBasePageListResponseEntity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveEndEntity;
import com.lorranor.live.sdk.business.entity.LiveRecommendEntity;

/**
 * Construct it with the live detail, then call init to issue the room-entry request; show, hide
 * and destroy follow the fragment's UI lifecycle.
 */
public class LiveAudienceStatusViewModel implements IBaseUILifeCycle {
    /**
     * Cleared by destroy; callbacks and view helpers check it before reaching the binding or
     * loading state.
     */
    @Nullable
    private LiveRoomFragment fragment;
    /**
     * Bound display fields, seeded once from the live detail in the constructor and never
     * refreshed afterwards.
     */
    public ObservableField<String> coverUrl = new ObservableField<>("");
    public ObservableField<String> avatar = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");

    private RecommendAdapter recommendAdapter;
    /**
     * End-of-show flags, filled by liveShowOverPageData; hasRecommend also decides whether the
     * recommendation list is built.
     */
    public ObservableField<Boolean> canViewPlayBack = new ObservableField<>(false);
    public ObservableField<Boolean> hasOrder = new ObservableField<>(false);
    public ObservableField<Boolean> hasRecommend = new ObservableField<>(false);

    /**
     * This object is shared with the replay route and the business view model; intoLiveRoom writes
     * new values into it instead of replacing it.
     */
    private LiveDetailEntity liveData;
    private String liveNo;
    /**
     * Mirrors the bottom sheet, but only on the fully expanded or collapsed states; dragging and
     * settling leave the last value.
     */
    public ObservableField<Boolean> isExpanded = new ObservableField<>(false);
    /**
     * Stays null until initEnd runs, so the close-button click does nothing before recommendations
     * are shown.
     */
    private BottomSheetBehavior mDialogBehavior;
    /**
     * Together with loading and pageNo this drives paging: an empty page turns it off, and
     * loadRecommendData turns it back on.
     */
    private boolean canLoadMore = true;

    private boolean loading = false;
    /**
     * Number of the next page to request; the first load resets it to 1, and each successful load
     * with an adapter advances it.
     */
    private int pageNo=1;

    /**
     * Kept so that a repeated initEnd can remove the previous listener; otherwise two listeners
     * would each trigger page loads.
     */
    @Nullable
    private RecyclerView.OnScrollListener recommendScrollListener;

    /**
     * liveData must be non-null because its fields are read at once; liveNo is copied for the
     * requests and routes.
     */
    public LiveAudienceStatusViewModel(@NonNull LiveRoomFragment fragment,LiveDetailEntity liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
        this.liveNo = liveData.liveNo;
        coverUrl.set(liveData.coverUrl);
        avatar.set(liveData.liveCreatorAvatar);
        name.set(liveData.liveCreatorNickName);
    }

    /**
     * Only starts the entry request; which panel appears is decided when the reply arrives.
     */
    public void init(){
        intoLiveRoom();
    }

    /**
     * Toggles only the outer container, so whichever inner panel was last chosen reappears with
     * it.
     */
    public void show(){
        if (fragment !=null && fragment.binding !=null){
            fragment.binding.layoutStatus.idClStatus.setVisibility(View.VISIBLE);
        }
    }

    public void hide(){
        if (fragment !=null && fragment.binding !=null){
            fragment.binding.layoutStatus.idClStatus.setVisibility(View.GONE);
        }
    }


    /**
     * Only drops the fragment reference; pending requests still complete, but their callbacks see
     * null and return early.
     */
    public void destroy(){
        fragment = null;
    }

    /**
     * Dispatches clicks from the status layout by view id.
     */
    public void onClickView(View view){
        int id = view.getId();
        if (id == R.id.id_txt_back || id ==R.id.id_img_end_close){
            if (fragment !=null){
                // Releases the player and stops playback before the activity is finished.
                fragment.livePullViewModel.destroy();
                if (fragment.getActivity()!=null){
                    fragment.getActivity().finish();
                }
            }

        }else if (id == R.id.id_txt_refresh){
            refreshNetWork();
        }else if (id == R.id.id_txt_playback_empty || id == R.id.id_txt_playback){
            // 看回播
            Bundle bundle = new Bundle();
            // The replay route receives both the room number and the whole parcelable live detail.
            bundle.putString("liveNo", liveNo);
            bundle.putParcelable("data",liveData);
            UriRouter.Builder builder = Rudolph.builder("/live_replay").putExtra(bundle);
            builder.build().open(fragment);
        }else if(id == R.id.id_txt_order_empty || id == R.id.id_txt_order){
            // 我的预约
            Bundle bundle = new Bundle();
            bundle.putInt("type",1);
            bundle.putInt("tabIndex",0);
            UriRouter.Builder builder =  Rudolph.builder("/my_order").putExtra(bundle).delayFinish();
            builder.build().open(fragment);
        }else if (id == R.id.txt_close){
            // Toggle: from expanded it collapses; from any other state, including dragging or
            // settling, it expands.
            if (null != mDialogBehavior) {
                if (mDialogBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        }
    }

    /**
     * Leaves the refresh panel's visibility as it was and issues a new end-of-show request on
     * every call, but only while the binding exists.
     */
    public void showLiveEndStatus() {
        if (fragment != null && fragment.binding != null) {
            fragment.binding.layoutStatus.idClStatus.setVisibility(View.VISIBLE);
            fragment.binding.layoutStatus.idClEnd.setVisibility(View.VISIBLE);
            fragment.binding.layoutStatus.idClLoading.setVisibility(View.GONE);
            liveShowOverPageData();
        }
    }

    /**
     * Retry panel: the end and loading panels are hidden so that only the refresh controls show.
     */
    public void showRefreshNetWord() {
        if (fragment != null && fragment.binding != null) {
            fragment.binding.layoutStatus.idClStatus.setVisibility(View.VISIBLE);
            fragment.binding.layoutStatus.idClEnd.setVisibility(View.GONE);
            fragment.binding.layoutStatus.idClLoading.setVisibility(View.GONE);
            fragment.binding.layoutStatus.idClRefresh.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        if (fragment != null && fragment.binding != null) {
            fragment.binding.layoutStatus.idClStatus.setVisibility(View.VISIBLE);
            fragment.binding.layoutStatus.idClEnd.setVisibility(View.GONE);
            fragment.binding.layoutStatus.idClLoading.setVisibility(View.VISIBLE);
            fragment.binding.layoutStatus.idClRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Retry state is read from the refresh panel's visibility, so it stays true until showLoading
     * hides that panel.
     */
    public boolean isRefreshNetWorkStatus() {
        if (fragment != null && fragment.binding != null && fragment.binding.layoutStatus != null && fragment.binding.layoutStatus.idClRefresh.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Without a network only a toast appears and the current panel stays; with one, the room is
     * re-entered and the loading panel is shown until a reply chooses the next panel.
     */
    public void refreshNetWork() {
        if (fragment == null) return;
        Context context = fragment.getContext();
        if(HardwareUtils.isNetworkAvailable(context)){
            intoLiveRoom();
            showLoading();
        } else {
            T.s(R.string.live_toast_net_check);
        }
    }

    /**
     * Requests entry to the room; its reply decides between playback, the ended panel and the
     * retry panel.
     */
    private void intoLiveRoom() {
        AnchorModel
                .intoLiveRoom(liveNo)
                .subscribe(new MXNetObserver<LiveDetailEntity>() {
                    @Override
                    public void onFailed(@NonNull MXNetException e) {
                        if(fragment == null||!fragment.isAlive()) return;
                        if(fragment ==null|| !fragment.isAlive()) return;

                        // The error code is compared as a string; this one code leads to the ended
                        // panel, and every other failure leads to the retry panel.
                        if ("1999".equals(e.getCode())) {
                            showLiveEndStatus();
                        } else {
                            showRefreshNetWord();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull LiveDetailEntity entity) {
                        if(fragment ==null|| !fragment.isAlive()) return;

                        // Only the pull URL and user role are copied from the reply; every other
                        // field of liveData keeps the values it had.
                        liveData.pullStreamUrl = entity.pullStreamUrl;
                        liveData.userRole = entity.userRole;

                        onIntoLiveRoom();
                    }
                });
    }

    /**
     * A finished show goes to the ended panel; otherwise playback starts from the FLV address in
     * the pull URL copied by intoLiveRoom.
     */
    public void onIntoLiveRoom() {
        if (fragment != null && fragment.binding != null) {
            if (liveData._isFinish()) {
                showLiveEndStatus();
            } else {
                LivePullViewModel livePullViewModel = fragment.livePullViewModel;
                if (livePullViewModel != null){
                    livePullViewModel.startPull(liveData.pullStreamUrl.httpFlvUrl);
                }
            }
        }
    }

    /**
     * On success the overlay is hidden and the business view model is created only if it does not
     * exist yet, so a repeated success does not build a second one. On failure a toast appears and
     * the ended panel is shown.
     */
    public  void onPullStreamResult(boolean isSuccess){
        if (isSuccess){
            hide();
            if (fragment !=null && fragment.businessViewModel == null){
                fragment.businessViewModel = new LiveBusinessViewModel(fragment.getBaseActivity(),liveData);
                fragment.businessViewModel.init();
            }

        } else {
            T.s(R.string.live_toast_get_live_error);
            showLiveEndStatus();
        }
    }

    /**
     * Fetches the end-of-show flags; on failure only the loading indicator is dismissed and the
     * flags keep their previous values.
     */
    private void liveShowOverPageData() {
        fragment.showLoading();
        AnchorModel.liveShowOverPageData(liveNo)
                .subscribe(new MXNetObserver<LiveEndEntity>() {
                    @Override
                    public void onSuccess(@NonNull LiveEndEntity entity) {
                        if (fragment != null) {
                            fragment.dismissLoading();
                            canViewPlayBack.set(entity.canViewPlayBack);
                            hasOrder.set(entity.hasOrder);
                            hasRecommend.set(entity.hasRecommend);
                            // initEnd must run before loadRecommendData, because the first page is
                            // dropped when no adapter exists.
                            if (hasRecommend.get()) {
                                initEnd();
                                loadRecommendData();
                            }
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException e) {
                        if (fragment != null) {
                            fragment.dismissLoading();
                        }
                    }
                });
    }

    /**
     * Creates a fresh adapter, layout manager and scroll listener, and binds the bottom sheet
     * behaviour to the recommendation container.
     */
    private void initEnd() {
        recommendAdapter = new RecommendAdapter((BaseActivity) fragment.getActivity());
        final ConsistencyLinearLayoutManager layoutManager = new ConsistencyLinearLayoutManager(fragment.getActivity());
        fragment.binding.layoutStatus.idRvRecommend.setLayoutManager(layoutManager);
        fragment.binding.layoutStatus.idRvRecommend.setAdapter(recommendAdapter);
        if (recommendScrollListener != null) {
            fragment.binding.layoutStatus.idRvRecommend.removeOnScrollListener(recommendScrollListener);
        }
        recommendScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Loads the next page once the last visible position comes within three items of
                // the end; for example, with 20 items, position 17 satisfies 17 >= 17. The loading
                // and canLoadMore flags block overlapping requests and stop loading after an empty
                // page.
                if (recommendAdapter!=null && !loading && canLoadMore && layoutManager.findLastVisibleItemPosition() >= recommendAdapter.getItemCount() - 3) {
                    loadRecommendMore();
                }
            }
        };
        fragment.binding.layoutStatus.idRvRecommend.addOnScrollListener(recommendScrollListener);
        mDialogBehavior = BottomSheetBehavior.from(fragment.findViewById(R.id.id_cl_recommend));
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    isExpanded.set(true);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    isExpanded.set(false);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Restarts paging from page 1 and replaces the adapter contents; after success pageNo becomes
     * 2, and on failure it stays 1 with the error message shown as a toast.
     */
    public void loadRecommendData() {
        loading = true;
        pageNo = 1;
        canLoadMore = true;
        AnchorModel.liveRecommend(pageNo,liveData.liveCreatorCode,null)
                .subscribe(new MXNetObserver<LiveBasePageListResponseEntity<LiveRecommendEntity>>() {
                    @Override
                    public void onSuccess(@NonNull LiveBasePageListResponseEntity<LiveRecommendEntity> entity) {
                        if (fragment != null) {
                            fragment.dismissLoading();
                            loading = false;
                            if (recommendAdapter != null) {
                                recommendAdapter.setData(entity.getList());
                                pageNo++;
                            }
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException e) {
                        if(fragment != null && fragment.isAlive()) {
                            loading = false;
                            T.s(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Appends the page numbered pageNo. A null or empty page turns off further loading, yet it is
     * still passed to addData and pageNo still advances. For example, after the first load pageNo
     * is 2; this call fetches page 2 and leaves pageNo at 3.
     */
    private void loadRecommendMore() {
        if (fragment != null) {
            fragment.showLoading();
        }
        loading = true;
        AnchorModel.liveRecommend(pageNo,liveData.liveCreatorCode,null)
                .subscribe(new MXNetObserver<LiveBasePageListResponseEntity<LiveRecommendEntity>>() {
                    @Override
                    public void onSuccess(@NonNull LiveBasePageListResponseEntity<LiveRecommendEntity> entity) {
                        if (fragment != null) {
                            fragment.dismissLoading();

                            if (entity.getList() == null || entity.getList().size() == 0) {
                                canLoadMore = false;
                            }

                            if (recommendAdapter != null) {
                                recommendAdapter.addData(entity.getList());
                                pageNo++;
                            }
                            loading = false;
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException e) {
                        if (fragment != null) {
                            loading = false;
                            T.s(e.getMessage());
                            fragment.dismissLoading();
                        }
                    }
                });
    }
}
