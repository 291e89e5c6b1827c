/*
 * Drives the status overlay that a plain viewer sees in a live room: loading, error with refresh,
 * and the ended page. After construction, init asks the server to enter the room. On success it
 * copies stream fields into the shared liveData and starts pulling through the fragment's pull
 * view model. Failure code 1999 shows the ended page and any other code shows the refresh panel.
 * onPullStreamResult hides the overlay and creates the fragment's business view model once, and
 * most network callbacks first check the fragment reference that destroy clears.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.room.viewmodel;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.databinding.ObservableField;

import com.lorranor.foundation.base.IBaseUILifeCycle;
import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolItemEntity;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolModel;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter.LiveLanribexSchoolAdapter;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.bean.LiveAcceptJoinAnchorBean;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.adapter.RecommendAdapter;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveBusinessViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveDeletedActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveRoomFragment;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.bridalix.android.library.kit.util.ActivityNavigation;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.HardwareUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager;
import com.bridalix.android.library.net.util.MXNetRequestObserver;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveEndEntity;
import com.lorranor.live.sdk.business.entity.LiveRecommendEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;

import java.util.List;

/**
 * 非主播、助手、主讲师，看直播各种状态对应的viewModel
 */
public class LiveAudienceStatusViewModel implements IBaseUILifeCycle {

    /**
     * Set by the constructor and cleared by destroy; while it is null, every step that touches
     * views, navigation or tracking is skipped.
     */
    @Nullable
    private LiveRoomFragment fragment;
    /**
     * Copied from liveData once in the constructor and used as the key for every request made
     * here.
     */
    private String liveNo;
    /**
     * Created by initEnd only for lives that are not school lives; while it is null,
     * loadEndRecommendData drops its result.
     */
    private RecommendAdapter recommendAdapter;
    public ObservableField<String> coverUrl = new ObservableField<>("");
    public ObservableField<String> avatar = new ObservableField<>("");
    public ObservableField<String> name = new ObservableField<>("");
    /**
     * Set from the ended-page data in showEndPageData; the replay button does not read this flag
     * and checks the server again instead.
     */
    public ObservableField<Boolean> canViewPlayBack = new ObservableField<>(false);
    public ObservableField<Boolean> hasOrder = new ObservableField<>(false);
    /**
     * Starts true and becomes false when the recommendation list comes back empty or the request
     * fails.
     */
    public ObservableField<Boolean> hasRecommend = new ObservableField<>(true);
    //爱斗学校结束页推荐课程相关
    public ObservableField<Boolean> hasSchoolRecommend = new ObservableField<>(true);
    /**
     * Created by initEnd only for school lives; while it is null, loadSchoolRecommendData drops
     * its result.
     */
    private LiveLanribexSchoolAdapter schoolRecommendAdapter;

    /**
     * The same object given to the constructor; intoLiveRoom overwrites some of its fields in
     * place, and it is later passed to the replay activity and the business view model.
     */
    private LiveDetailEntity liveData;

    /**
     * Fills the header observables from the entity; the status layout is bound to it only if the
     * fragment's binding already exists at this point.
     */
    public LiveAudienceStatusViewModel(@NonNull LiveRoomFragment fragment, LiveDetailEntity liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
        liveNo = liveData.liveNo;
        coverUrl.set(liveData.coverUrl);
        avatar.set(CommonEntityHelper.formatLivingHeaderAvatar(liveData));
        name.set(CommonEntityHelper.formatLivingHeaderName(liveData));
        if (fragment.binding != null) {
            fragment.binding.layoutStatus.setLiveDetailEntity(liveData);
        }
    }

    /**
     * Only starts the enter-room request; nothing is shown until that request returns.
     */
    public void init() {
        intoLiveRoom();
    }

    public void hide() {
        if (fragment != null && fragment.binding != null) {
            fragment.binding.layoutStatus.idClStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the fragment reference but leaves any pending request running, so later callbacks find
     * a null fragment and do nothing.
     */
    public void destroy() {
        this.fragment = null;
    }

    public void onClickView(View v) {
        // Ignores a second tap that comes too soon after the last one, so no request or navigation
        // starts twice.
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.id_img_end_error_close || R.id.id_img_end_load_close == id || R.id.id_img_end_back == id
                || R.id.id_img_end_back_tv == id || R.id.id_img_end_back_school == id) {
            if (fragment != null) {
                // The pull view model is torn down before the activity handles back.
                fragment.livePullViewModel.destroy();
                if (fragment.getActivity() != null) {
                    fragment.getActivity().onBackPressed();
                }
            }
        } else if (id == R.id.id_txt_refresh) {
            errorReload();
        } else if (id == R.id.id_txt_playback || id == R.id.id_txt_order_school) {
            // The detail is fetched again rather than read from the ended-page data, so the
            // off-shelf check and the replay permission use the current server state; both the
            // playback button and the school order button share this path.
            LiveController.getInstance().queryLiveDetail(liveNo).safeSubscribe(new MXNetRequestObserver<LiveDetailEntity>() {
                @Override
                public void onSuccess(@NonNull LiveDetailEntity entity) {
                    // An off-shelf live opens the deleted page and stops here; if the fragment is
                    // already gone, the code instead falls through to the playback check below.
                    if (entity._needShowOffShelfPage() && fragment != null && fragment.getActivity() != null) {
                        ActivityNavigation.with(fragment.getActivity(), LiveDeletedActivity.class)
                                .nav();
                        return;
                    }
                    if (entity.canViewPlayBack) {
                        if (fragment != null && fragment.getActivity() != null) {
                            // Opens the replay with the room number and the shared liveData, using
                            // clear-top and single-top flags.
                            ActivityNavigation.with(fragment.getActivity(), LiveReplayActivity.class)
                                    .bundleExtra("liveNo", liveNo)
                                    .bundleExtra("data", liveData)
                                    .bundleExtra("continue_viewing_spm", true)
                                    .flags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP)
                                    .finishAfter(true)
                                    .nav();
                            // Only the tracking label depends on which button was tapped, for
                            // example live_to_learn for the school order button.
                            if (id == R.id.id_txt_order_school) {
                            setEndCtaButSmp(fragment.getString(R.string.live_to_learn));
                            } else if (id == R.id.id_txt_playback) {
                                setEndCtaButSmp(fragment.getString(R.string.live_watch_play_back));
                            }
                        }
                    } else {
                        // No fragment check here: the server's reason is shown even after destroy.
                        T.s(entity.canNotViewPlayBackReason);
                    }
                }

                @Override
                public void onFailure(int errorCode, @NonNull String errorMsg) {
                    // Code 203 opens the deleted page; when the fragment is gone, a 203 falls to
                    // the toast branch like any other error.
                    if (errorCode == 203 && fragment != null && fragment.getActivity() != null) {
                        ActivityNavigation.with(fragment.getActivity(), LiveDeletedActivity.class)
                                .nav();
                    } else {
                        T.s(errorMsg);
                    }
                }
            });
        } else if (id == R.id.id_txt_order) {
            if (fragment != null && fragment.getActivity() != null) {
                LiveModel.get().businessDelegation().onEndClickOrderList(fragment.getActivity(), liveData, 0);
                setEndCtaButSmp(fragment.getString(R.string.live_my_order));
            }
        } else if (id == R.id.id_txt_more || id == R.id.id_txt_channel) {
            if (fragment != null && fragment.getActivity() != null) {
                // Both buttons open the same channel; they differ only in tracking.
                LiveModel.get().businessDelegation().onEndLiveChannel(fragment.getActivity());
                if (id == R.id.id_txt_more) {
                    //Spm埋点
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put("page_name", "直播结束");
                    map.put("live_no", liveNo);
                    map.put("module", "精彩热播");
                    map.put("btn_name", "更多");
                    map.put("btn_text", "更多");
                    LiveEGuan.track("btn_click", map);
                } else if (id == R.id.id_txt_channel) {
                    setEndCtaButSmp(fragment.getString(R.string.live_channel));
                }
            }
        } else if (id == R.id.id_txt_tv) {
            if (fragment != null && fragment.getActivity() != null) {
                LiveModel.get().businessDelegation().onEndLiveLanriBexTVChannel(fragment.getActivity());
                setEndCtaButSmp(fragment.getString(R.string.live_lanribex_tv));
            }
        } else if (id == R.id.id_tv_school_more_class) {
            if (fragment != null && fragment.getActivity() != null) {
                SSLive.Companion.getSingleInstance().routeService().routeToLanribexSchoolTags(fragment.getActivity(), null, null);
                setEndCtaButSmp(fragment.getString(R.string.live_school_more_class));
            }
        }
    }

    private void intoLiveRoom() {
        // Called by init and by errorReload; the result is applied only while the fragment is
        // still attached and alive.
        LiveController.getInstance().intoLiveRoom(liveNo).safeSubscribe(new MXNetRequestObserver<LiveDetailEntity>() {
            @Override
            public void onSuccess(@NonNull LiveDetailEntity entity) {
                if (fragment != null && fragment.isAlive()) {
                    // Only these five fields are taken from the response; every other field of
                    // liveData keeps the value it had at construction.
                    liveData.pullStreamUrl = entity.pullStreamUrl;
                    liveData.blendPullStreamUrl = entity.blendPullStreamUrl;
                    liveData.linkMicFlag = entity.linkMicFlag;
                    liveData.userRole = entity.userRole;
                    liveData.joinAnchorUsers = entity.joinAnchorUsers;
                    // Starting the pull comes before the page refresh, so the refresh sees
                    // liveData with the new stream fields.
                    onIntoLiveRoom();
                    fragment.refreshPageWhenPullResume();
                }
            }

            @Override
            public void onFailure(int errorCode, @NonNull String errorMsg) {
                if (fragment != null && fragment.isAlive()) {
                    // 1999: 直播已结束
                    if (errorCode == 1999) {
                        showEnd();
                    } else {
                        showError();
                    }
                }
            }
        });
    }

    /**
     * Chooses between the ended page and pulling the stream by using liveData's finished state; it
     * returns early if the fragment or its binding is gone.
     */
    public void onIntoLiveRoom() {
        if (fragment == null || fragment.binding == null) {
            return;
        }
        if (liveData._isFinish()) {
            showEnd();
        } else {
            if (fragment.livePullViewModel != null) {
                // The second URL stays empty unless all three conditions hold. For example, with
                // linkMicFlag true, a blend URL present and the user not in join-anchor state, the
                // blend rtmp URL is used; otherwise an empty string is passed. The first argument
                // is always pullStreamUrl.rtmpUrl, so pullStreamUrl must be set.
                String rtmpUrl = "";
                if (liveData.linkMicFlag && liveData.blendPullStreamUrl != null && !fragment.isJoinAnchorStatus()) {
                    //连麦直播，且不是连麦观众才用
                    rtmpUrl = liveData.blendPullStreamUrl.rtmpUrl;
                    // In a linked-mic live the room name becomes the first joined anchor's user
                    // name; an empty or null list leaves the name unchanged.
                    if (liveData.joinAnchorUsers != null && liveData.joinAnchorUsers.size() > 0) {
                        String anchorName = liveData.joinAnchorUsers.get(0).userName;
                        fragment.binding.setLiveRoomName(anchorName);
                    }
                }
                fragment.livePullViewModel.startPull(liveData.pullStreamUrl.rtmpUrl, rtmpUrl);
            }
        }
    }

    /**
     * The success flag is not read: both outcomes hide the overlay. The business view model is
     * created only while none exists, so repeated results do not build it again.
     */
    public void onPullStreamResult(boolean success) {
        hide();
        if (fragment != null && fragment.getActivity() != null && fragment.businessViewModel == null) {
            fragment.businessViewModel = new LiveBusinessViewModel(((BaseBindingActivity) fragment.getActivity()), liveData);
            // Fragment arguments carry the invite code and the join-anchor bean; either value may
            // be absent in the bundle.
            if (fragment != null && fragment.getArguments() != null) {
                //传入邀请码
                fragment.businessViewModel.setInviteUserCode(fragment.getArguments().getString("LIVE_INVITE_USER_CODE"));
                fragment.businessViewModel.setJoinAnchorInfo((LiveAcceptJoinAnchorBean) fragment.getArguments().getSerializable("LIVE_JOIN_ANCHOR_BEAN"));
            }
            fragment.businessViewModel.init();
            fragment.businessViewModel.show();
        }
    }

    /**
     * Loading shows the status container with only the loading panel inside it.
     */
    public void showLoading() {
        if (fragment != null && fragment.binding != null) {
            fragment.binding.layoutStatus.idClStatus.setVisibility(View.VISIBLE);
            fragment.binding.layoutStatus.idClEnd.setVisibility(View.GONE);
            fragment.binding.layoutStatus.idClTvEnd.setVisibility(View.GONE);
            fragment.binding.layoutStatus.idClLoading.setVisibility(View.VISIBLE);
            fragment.binding.layoutStatus.idClRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * With the flags shown, a school live shows only the school end panel, a material live shows
     * only the TV end panel, and any other live shows the normal end panel.
     */
    public void showEnd() {
        if (fragment != null && fragment.binding != null) {
            fragment.binding.layoutStatus.idClStatus.setVisibility(View.VISIBLE);
            fragment.binding.layoutStatus.idClEnd.setVisibility(liveData._isSchoolOrMaterialLive() ? View.GONE : View.VISIBLE);
            fragment.binding.layoutStatus.idClTvEnd.setVisibility(liveData._isMaterialLive() ? View.VISIBLE : View.GONE);
            fragment.binding.layoutStatus.idClSchoolEnd.setVisibility(liveData._isSchoolLive() ? View.VISIBLE : View.GONE);
            fragment.binding.layoutStatus.idClLoading.setVisibility(View.GONE);
            fragment.binding.layoutStatus.idClRefresh.setVisibility(View.GONE);
            // The ended-page data is requested again every time this panel is shown.
            showEndPageData();
            //直播结束页曝光spm埋点
            if (fragment != null && fragment.getActivity() != null && liveData != null) {
                // Records a page view of the ended page, keyed by the live number.
                ArrayMap<String, Object> map = new ArrayMap<>();
                map.put("live_no", liveData.liveNo);
                LiveEGuan.pageView(fragment.getActivity(), "直播结束", map);
            }
        }
    }

    /**
     * Order matters: the flags are set first, then initEnd creates the matching adapter, then the
     * matching recommendations load. If they loaded before initEnd, their callbacks would find a
     * null adapter and drop the list.
     */
    private void showEndPageData() {
        LiveController.getInstance().liveShowOverPageData(liveNo).safeSubscribe(new LiveValueErrorMessageObserver<LiveEndEntity>() {
            @Override
            public void onResult(@NonNull LiveEndEntity data) {
                if (fragment != null) {
                    canViewPlayBack.set(data.canViewPlayBack);
                    hasOrder.set(data.hasOrder);
                    initEnd();
                    if (liveData._isSchoolLive()) {
                        loadSchoolRecommendData();
                    } else {
                        loadEndRecommendData();
                    }
                }
            }

            @Override
            public void onError(@NonNull String message) {
                if (fragment != null) {
                    T.s(message);
                }
            }
        });
    }

    /**
     * Builds a new adapter and layout manager for whichever recycler fits the live type, and
     * replaces any adapter set by an earlier call; nested scrolling is turned off on that
     * recycler.
     */
    private void initEnd() {
        if (fragment == null || fragment.binding == null || fragment.getActivity() == null) {
            return;
        }
        if (liveData._isSchoolLive()) {
            schoolRecommendAdapter = new LiveLanribexSchoolAdapter(fragment.getActivity());
            ConsistencyLinearLayoutManager layoutManager = new ConsistencyLinearLayoutManager(fragment.getActivity());
            fragment.binding.layoutStatus.idRvRecommendSchool.setLayoutManager(layoutManager);
            fragment.binding.layoutStatus.idRvRecommendSchool.setAdapter(schoolRecommendAdapter);
            fragment.binding.layoutStatus.idRvRecommendSchool.setNestedScrollingEnabled(false);
        } else {
            recommendAdapter = new RecommendAdapter(fragment.getActivity());
            ConsistencyLinearLayoutManager layoutManager = new ConsistencyLinearLayoutManager(fragment.getActivity());
            fragment.binding.layoutStatus.idRvRecommend.setLayoutManager(layoutManager);
            fragment.binding.layoutStatus.idRvRecommend.setAdapter(recommendAdapter);
            fragment.binding.layoutStatus.idRvRecommend.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Requests the recommendations for this room together with the query channel from
     * CommonEntityHelper.
     */
    public void loadEndRecommendData() {
        LiveController.getInstance().pageRecommend(liveNo, CommonEntityHelper.getLiveQueryChannel())
                .safeSubscribe(new LiveValueErrorMessageObserver<List<LiveRecommendEntity>>() {
                    @Override
                    public void onResult(@NonNull List<LiveRecommendEntity> data) {
                        if (fragment != null && recommendAdapter != null) {
                            recommendAdapter.setData(data);
                            // An empty list sets hasRecommend to false.
                            hasRecommend.set(data.size() > 0);
                        }
                    }

                    @Override
                    public void onError(@NonNull String message) {
                        if (fragment != null) {
                            T.s(message);
                            hasRecommend.set(false);
                        }
                    }
                });
    }

    //加载推荐课程数据
    private void loadSchoolRecommendData() {
        // School recommendations come from a separate model and do not depend on liveNo.
        new LiveLanribexSchoolModel().liveEndRecommend()
                .safeSubscribe(new MXNetRequestObserver<List<LiveLanribexSchoolItemEntity>>() {
            @Override
            public void onSuccess(@NonNull List<LiveLanribexSchoolItemEntity> data) {
                if (fragment != null && schoolRecommendAdapter != null) {
                    schoolRecommendAdapter.setData(data);
                    // An empty list sets hasSchoolRecommend to false.
                    hasSchoolRecommend.set(data.size() > 0);
                }
            }

            @Override
            public void onFailure(int errorCode, @NonNull String errorMsg) {
                if (fragment != null) {
                    T.s(errorMsg);
                    hasSchoolRecommend.set(false);
                }
            }
        });
    }

    /**
     * The error state shows only the refresh panel inside the status container.
     */
    public void showError() {
        if (fragment != null && fragment.binding != null) {
            fragment.binding.layoutStatus.idClStatus.setVisibility(View.VISIBLE);
            fragment.binding.layoutStatus.idClEnd.setVisibility(View.GONE);
            fragment.binding.layoutStatus.idClTvEnd.setVisibility(View.GONE);
            fragment.binding.layoutStatus.idClLoading.setVisibility(View.GONE);
            fragment.binding.layoutStatus.idClRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only while the refresh panel is visible, meaning the last attempt to enter the room
     * failed with a code other than 1999.
     */
    public boolean isRefreshNetworkStatus() {
        if (fragment != null && fragment.binding != null && fragment.binding.layoutStatus != null) {
            //刷新状态
            return fragment.binding.layoutStatus.idClRefresh.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    /**
     * With a network present, it switches to loading and retries the room request; with none, it
     * shows a toast and leaves the current panel as it is.
     */
    public void errorReload() {
        if (fragment != null) {
            if (HardwareUtils.isNetworkAvailable(fragment.getContext())) {
                showLoading();
                intoLiveRoom();
            } else {
                T.s(R.string.live_toast_net_check);
            }
        }
    }

    /**
     * Sends a button-click event for the ended page, using the label passed in; nothing is sent
     * once the fragment is gone.
     */
    private void setEndCtaButSmp(String s) {
        SimpleArrayMap map = new ArrayMap<>();
        map.put("liveNo", liveNo);
        map.put("liveType", liveData.liveType);
        if (fragment != null) {
            //Spm埋点
            ArrayMap<String, Object> buttonEvent = new ArrayMap<>();
            buttonEvent.put("page_name", "直播结束");
            buttonEvent.put("live_no", liveNo);
            // Only the channel label is given a different btn_name; for example, tapping the
            // channel button sends btn_name 更多课程, while btn_text keeps the live_channel string.
            buttonEvent.put("btn_name", s.equals(fragment.getString(R.string.live_channel)) ? "更多课程" : s);
            buttonEvent.put("btn_text", s);
            LiveEGuan.track("btn_click", buttonEvent);
        }
    }
}
