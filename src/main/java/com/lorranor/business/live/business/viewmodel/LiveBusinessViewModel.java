package com.lorranor.business.live.business.viewmodel;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import com.lorranor.foundation.base.IBaseUILifeCycle;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.TimeUtil;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.databinding.ObservableString;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.SizeUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.lorranor.business.live.MXAnchor;
import com.lorranor.business.live.R;
import com.lorranor.business.live.anchor.view.LiveAnchorActivity;
import com.lorranor.business.live.anchor.view.guide.LiveAnchorLotteryCouponGuider;
import com.lorranor.business.live.anchor.viewmodel.LivePushViewModel;
import com.lorranor.business.live.business.JoinAnchorListener;
import com.lorranor.business.live.business.view.LiveCloseDialog;
import com.lorranor.business.live.business.view.LiveEndActivityRouter;
import com.lorranor.business.live.business.view.LivePushQualityDialog;
import com.lorranor.business.live.business.view.LiveRecommendListDialog;
import com.lorranor.business.live.business.view.LiveReportDialog;
import com.lorranor.business.live.business.view.LiveRoomProductsDialog;
import com.lorranor.business.live.business.view.LiveToolsDialog;
import com.lorranor.business.live.business.view.anchorcoupon.LiveCouponListDialog;
import com.lorranor.business.live.business.view.lottery.LiveAnchorLotteryDialog;
import com.lorranor.business.live.common.model.LiveUtils;
import com.lorranor.business.live.databinding.LayoutLiveBusinessContentBinding;
import com.lorranor.business.live.im.viewmodel.LiveIMViewModel;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.widget.dialog.BaseAlertDialog;
import com.lorranor.live.sdk.business.entity.LiveBusinessDataEntity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveJoinAnchorUsers;
import com.lorranor.live.sdk.business.entity.LiveOnScreenProductEntity;
import com.lorranor.live.sdk.business.entity.LiveProductModel;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.business.event.LiveEndedEvent;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.AcceptJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageBoardDataBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndHintBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndLiveBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMessageGroupNoticeBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageMuteBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageScreenProductBody;
import com.lorranor.live.sdk.im.entity.LiveDialogBody;
import com.lorranor.live.sdk.im.entity.LiveIMRoomMuteInfo;
import com.lorranor.live.sdk.im.entity.MuteJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.QuitJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.RejectJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.RequestJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.ResumeJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.SuspendJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.UnMuteJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.ViolationWarningBody;
import com.lorranor.live.sdk.widget.SlideRightLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveBusinessViewModel implements IBaseUILifeCycle {

    /**
     * Host screen. destroy sets it to null, so callbacks that can outlive the screen test it
     * before use.
     */
    @Nullable
    public BaseActivity activity;
    /**
     * Created in init with this view model as its owner. destroy tears it down and clears it, and
     * onClickView skips the chat input while it is null.
     */
    public LiveIMViewModel liveIMViewModel;
    @Nullable
    public ConstraintLayout rootView;
    /**
     * Bound in init to the content frame added to the SlideRightLayout. Most view updates go
     * through it, and it is null after destroy.
     */
    @Nullable
    public LayoutLiveBusinessContentBinding binding;
    /* 直播数据 */
    public ObservableBoolean isLive = new ObservableBoolean(false);
    /**
     * Starts with the preparing label. It switches to the broadcasting label when init finds a
     * creator or manager who is not the anchor, or when onLiveStart runs.
     */
    public ObservableField<String> liveStatusDesc = new ObservableField<>(Ctx.get().getResources().getString(R.string.live_in_preparation));
    /*菜单显示*/
    public ObservableBoolean menuIsShow = new ObservableBoolean(false);
    /**
     * These three counters hold text already formatted by LiveUtils.formatCountLive.
     * _initLiveBusinessData fills them first, then refreshBoardData keeps them current.
     */
    public ObservableField<String> totalViewingCount = new ObservableField<>("0");
    public ObservableField<String> onlineUserCount = new ObservableField<>("0");
    public ObservableField<String> commentCount = new ObservableField<>("0");
    /**
     * Kept as a raw number rather than text because refreshBoardData compares it with incoming
     * totals to work out how many likes from others to animate, and onLikeClick raises it locally.
     */
    public ObservableLong awesomeCount = new ObservableLong(0);
    /*聊天禁言*/
    public ObservableBoolean mute = new ObservableBoolean(false);
    /**
     * Hint in the chat input: a prompt for audience, empty for other roles, or a mute notice while
     * muted; _initMuteStatus and refreshMute pick it.
     */
    public ObservableField<String> chatDesc = new ObservableField<>("");
    /*清晰度*/
    public ObservableString quality = new ObservableString(Ctx.get().getResources().getString(R.string.live_quality_ultra));
    /*直播商品的数量*/
    public ObservableInt productCount = new ObservableInt(0);
    /*上屏的商品信息*/
    public ObservableField<LiveProductModel> onScreenProductOne = new ObservableField<>();
    /**
     * Second on-screen product slot, filled only after slot one is taken;
     * onScreenProductMessageReceive shows how the two slots shift.
     */
    public ObservableField<LiveProductModel> onScreenProductTwo = new ObservableField<>();
    /* 是否有分享权限 */
    public ObservableBoolean canShare = new ObservableBoolean(true);
    /*连麦状态*/
    public ObservableInt joinAnchorStatus = new ObservableInt(0);

    private String liveNo;
    private LiveDetailEntity liveData;
    private TXCloudVideoView cvvLiveAnchor;
    private LiveDoLikeViewModel liveDoLikeViewModel;
    /**
     * Alert built by liveDialog. It is kept so a newer message can dismiss the one still showing
     * before building its own.
     */
    private Dialog xiangdianActivityEnd;
    /**
     * Whether the current user is muted personally, from initMuteStatus or from a refreshMute
     * message naming this user.
     */
    private boolean muteMe = false;
    /**
     * Whether an all-member mute applies to this user. Both places that set it force false for the
     * anchor, creator and manager, so for them it stays false.
     */
    private boolean muteAll = false;
    /**
     * Lets onLiveStart start the anchor's timer once, even if the start event arrives again.
     */
    private boolean isTimeStart = false;

    private LiveCloseDialog closeDialog;
    private LiveToolsDialog toolsDialog;
    private LiveReportDialog reportDialog;
    private LiveRecommendListDialog liveRecommendListDialog;
    private LiveAnchorLotteryDialog liveAnchorLotteryDialog;
    private LiveCouponListDialog liveCouponListDialog;

    /**
     * Products dialog, and also the list that showProductOnScreen searches to turn a product code
     * into a model. Each initLiveProductDialog call replaces it.
     */
    private LiveRoomProductsDialog liveRoomProductsDialog;

    /**
     * Last join request received. onAcceptJoinAnchor takes the nickname from it before falling
     * back to the accept body.
     */
    private RequestJoinAnchorBody joinAnchor;
    /**
     * Must be set before any join-anchor message arrives, because the on*JoinAnchor handlers call
     * it without a null check.
     */
    private JoinAnchorListener joinAnchorListener;
    private ImageView cvvLiveUserMute;
    private RelativeLayout rlLiveUser;
    private TextView cvvLiveUserName;
    private TextView cvvLiveUserLeave;
    /**
     * Set by whichever of endLive or onReceiveLiveEndMessage handles the end first. This opens the
     * end page at most once and makes later end hints ignored.
     */
    private boolean liveEnded;
    /**
     * Breathing animation of the join request panel. Reject, accept, disconnect and destroy cancel
     * it.
     */
    private AnimatorSet animatorSet;
    /**
     * Pause flag written by setLiveLeaveStatus. While it is true, the product, lottery and coupon
     * buttons return without opening anything.
     */
    private boolean isLeaveStatus = false;

    /**
     * The join handlers update joinAnchorStatus first and then forward the body to this listener.
     */
    public void setJoinAnchorListener(JoinAnchorListener joinAnchorListener) {
        this.joinAnchorListener = joinAnchorListener;
    }

    /**
     * Only stores state, and no view is touched until init. data must be non-null because liveNo
     * is read from it at once.
     */
    public LiveBusinessViewModel(@NonNull BaseActivity activity, LiveDetailEntity data) {
        this.activity = activity;
        this.liveNo = data.liveNo;
        this.liveData = data;
    }

    /**
     * Must run after the activity's layout contains the ids looked up here. It binds the views,
     * starts IM, and fires the requests whose callbacks fill in the rest of the state.
     */
    public void init() {
        cvvLiveAnchor = activity.findViewById(R.id.cvvLiveAnchor);
        rlLiveUser = activity.findViewById(R.id.rl_liveUser);
        cvvLiveUserMute = activity.findViewById(R.id.cvvLiveUserMute);
        cvvLiveUserLeave = activity.findViewById(R.id.cvvLiveUserLeave);
        cvvLiveUserName = activity.findViewById(R.id.cvvLiveUserName);

        rootView = activity.findViewById(R.id.id_cl_business);
        rootView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.id_img_business_close).setOnClickListener(v -> onClickClose());
        SlideRightLayout slideLayout = activity.findViewById(R.id.id_srl_business);
        // The content layout is added to the slide layout first, so the bind on the next line can
        // find the frame id inside it.
        slideLayout.addFrame(R.layout.layout_live_business_content);
        binding = DataBindingUtil.bind(slideLayout.findViewById(R.id.id_cl_business_content));
        binding.setViewModel(this);
        binding.setData(liveData);

        if (liveData._isAudience()) {
            chatDesc.set(activity.getString(R.string.let_talk_about_something));
        } else {
            chatDesc.set("");
        }
        liveIMViewModel = new LiveIMViewModel(this);
        liveIMViewModel.init();
        // Anyone who is not the anchor joins the chat room. The anchor instead refreshes its own
        // user info in the room and loads the first page of messages.
        if (!liveData._isAnchor(MXAnchor.userId())) {
            liveIMViewModel.joinChatRoom(true);
        } else {
            liveIMViewModel.refreshSelfUserInfoInNowRoom();
            liveIMViewModel.loadFirstPageMessage();
        }
        binding.idTimer.setText("00:00:00");
        if (liveData._isCreatorOrManager(MXAnchor.userId())) {
            if (!liveData._isAnchor(MXAnchor.userId())) {
                //如果是创建者 或者 管理员 但是 不是主播
                startTimer(liveData.actualBeginTime);
                // These users see the live as running at once, counting from actualBeginTime. The
                // anchor's screen waits for onLiveStart.
                isLive.set(true);
                liveStatusDesc.set(Ctx.get().getResources().getString(R.string.live_broadcast));
            }
        }
        setShowProduct();
        initLiveQuality();
        initLiveSharePermission();
        // initLiveBusinessData is passed as the callback of the product dialog's refresh, so the
        // business data request starts from there. showProductOnScreen then finds
        // liveRoomProductsDialog already built.
        initLiveProductDialog(true, aBoolean -> initLiveBusinessData());

        queryJoinAnchorUsers();
    }

    /**
     * Restores co-host state on entry. The first user whose linkMicStatus is 1 or 2 decides the
     * panel and ends the loop; users with other values are skipped.
     */
    public void queryJoinAnchorUsers() {
        AnchorModel.queryJoinAnchorUsers(liveNo).subscribe(new MXNetObserver<List<LiveJoinAnchorUsers>>() {
            @Override
            public void onSuccess(@Nullable List<LiveJoinAnchorUsers> users) {
                // An empty list leaves the panel hidden. The view checks also drop the result if
                // destroy ran while the request was in flight.
                if (users == null || users.size() <= 0 || binding == null || activity == null) {
                    return;
                }
                for (LiveJoinAnchorUsers model : users) {
                    // Status 1 shows the pending request panel with its breathing animation, as a
                    // live request message would.
                    if (model.linkMicStatus == 1) {
                        requestJoinAnchorUI(model.userName, model.avatar);
                        return;
                    } else if (model.linkMicStatus == 2) {
                        //连接成功
                        if (activity instanceof LiveAnchorActivity) {
                            // Status 2 is acted on only on the anchor's own screen with a push
                            // view model present: the remote stream starts and the split layout is
                            // applied. Elsewhere the loop still returns without changes.
                            LivePushViewModel livePushViewModel = ((LiveAnchorActivity) activity).pushViewModel;
                            if (livePushViewModel != null) {
                                livePushViewModel.startRemoteView(model.pullStreamUrl.rtmpUrl);
                                acceptJoinAnchorUI(model.userName);
                            }
                        }
                        return;
                    }
                }
            }

            @Override
            public void onFailed(@NonNull MXNetException e) {
                MXLog.e("LiveBusinessViewModel", "queryJoinAnchorUsers onFailed", e);
            }
        });
    }

    /**
     * 新手引导
     */
    public void showGuide() {
        // Only the anchor, creator or manager get the guide. It is posted 150 ms later on
        // rootView, and the binding check skips it if destroy ran in between.
        if (liveData._isAnchor(MXAnchor.userId()) || liveData._isCreatorOrManager(MXAnchor.userId())) {
            rootView.postDelayed(() -> {
                if (binding != null) {
                    new LiveAnchorLotteryCouponGuider(this).showGuide();
                }
            }, 150);
        }
    }

    /* 服务端下发分享权限 */
    private void initLiveSharePermission() {
        // Applies only when the server sent a valid permission; otherwise canShare keeps its
        // default of true.
        if (liveData != null && liveData.sharePermissionValid()) {
            // 观众需判断权限 否则全部有权限
            if (liveData._isAudience()) {
                // Audience may share only when sharePermission equals 10; any other value turns
                // sharing off. Other roles are not restricted here.
                canShare.set(liveData.sharePermission == 10);
            }
        }
    }

    /**
     * Anchor, creator and manager always see the product icon and count. Audience start with them
     * hidden, and the count handlers show them once the count is above zero.
     */
    private void setShowProduct() {
        if (liveData._isCreatorOrManager(MXAnchor.userId()) || liveData._isAnchor(MXAnchor.userId())) {
            binding.idImgProduct.setVisibility(View.VISIBLE);
            binding.idTxtProductCount.setVisibility(View.VISIBLE);
        } else {
            binding.idImgProduct.setVisibility(View.GONE);
            binding.idTxtProductCount.setVisibility(View.GONE);
        }
    }

    private void initLiveQuality() {
        // When the activity is not a LiveAnchorActivity or its push model is missing, the cast or
        // null access throws and is caught. The default 3 then applies, and the label becomes the
        // super high one, replacing the ultra label the field started with.
        int q = 3;
        try {
            q = ((LiveAnchorActivity) activity).pushViewModel.getLivePushModel().getLiveQuality();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Values other than 7, 3, 2 and 1 leave the label as it was.
        if (q == 7) {
            quality.set(Ctx.get().getResources().getString(R.string.live_quality_ultra));
        } else if (q == 3) {
            quality.set(Ctx.get().getResources().getString(R.string.live_quality_super_high));
        } else if (q == 2) {
            quality.set(Ctx.get().getResources().getString(R.string.live_quality_high));
        } else if (q == 1) {
            quality.set(Ctx.get().getResources().getString(R.string.live_quality_standard));
        }
    }

    /**
     * Only hides the overlay; unlike destroy, nothing is released.
     */
    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {
        // Runs before binding is cleared, because stopTimer reaches the chronometer through
        // binding.
        stopTimer();
        if (liveIMViewModel != null) {
            liveIMViewModel.destroy();
            liveIMViewModel = null;
        }
        if (liveDoLikeViewModel != null) {
            liveDoLikeViewModel.destroy();
            liveDoLikeViewModel = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Once these are null, network and IM callbacks that check activity or binding return
        // without touching views.
        activity = null;
        rootView = null;
        binding = null;
    }

    public String getLiveNo() {
        return liveNo;
    }

    public LiveDetailEntity getLiveData() {
        return liveData;
    }

    public String getChatRoomId() {
        // Same group id that initMuteStatus passes to the IM mute query.
        return liveData.groupId;
    }

    public void setLiveEnded(boolean liveEnded) {
        this.liveEnded = liveEnded;
    }

    public boolean isAnchor() {
        return liveData._isAnchor(MXAnchor.userId());
    }

    public boolean isCreatorOrManager() {
        return liveData._isCreatorOrManager(MXAnchor.userId());
    }

    /**
     * Single click handler for the content layout. It dispatches on view id after one shared
     * fast-click guard.
     */
    public void onClickView(View view) {
        int id = view.getId();

        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }

        if (id == R.id.ll_live_chat_input) {

            // The chat input has a second guard keyed "trySendMsg" with a 2000 ms window on top of
            // the shared one. While mute is set, the input does not open.
            if (FastClickJudge.isFastDoubleClick(2000, "trySendMsg")) {
                return;
            }
            if (liveIMViewModel != null) {
                if (mute.get()) {
                    return;
                }
                liveIMViewModel.openOrCloseChatInput(true);
            }
        } else if (id == R.id.id_img_menu) {

            if (liveData == null) {
                return;
            }

            // The anchor's tools dialog is built with false, and a creator's or manager's with
            // true. It is cached on first use, so its arguments, including the mute-all flag, stay
            // as they were at the first open.
            if (liveData._isAnchor(MXAnchor.userId())) {

                if (toolsDialog == null) {
                    toolsDialog = new LiveToolsDialog(activity, false, liveNo, liveData._isMuteAll(), this);
                }
                toolsDialog.show();
            } else if (liveData._isCreatorOrManager(MXAnchor.userId())) {
                if (toolsDialog == null) {
                    toolsDialog = new LiveToolsDialog(activity, true, liveNo, liveData._isMuteAll(), this);
                }
                toolsDialog.show();
            } else {
                // Audience only toggle the small menu that holds the report entry.
                menuIsShow.set(!menuIsShow.get());
            }

        } else if (id == R.id.id_txt_report) {
            // Opening the report closes that menu first. The report dialog is created once and
            // reused.
            menuIsShow.set(false);
            if (reportDialog == null) {
                reportDialog = new LiveReportDialog(activity, "");
            }
            reportDialog.show();
        } else if (id == R.id.id_cl_product_one) {

            if (liveData == null) {
                return;
            }

            if (liveData.channel != 10) {
                return;
            }

            if (liveData._isAnchor(MXAnchor.userId())) {
                return;
            }
        } else if (id == R.id.id_cl_product_two) {

            if (liveData == null) {
                return;
            }

            if (liveData.channel != 10) {
                return;
            }

            if (liveData._isAnchor(MXAnchor.userId())) {
                return;
            }
            LiveProductModel model = onScreenProductTwo.get();
        } else if (id == R.id.id_img_product) {
            // While paused, the products list does not open.
            if (isLeaveStatus) {
                MXLog.i("LiveBusinessViewModel", "当前直播已暂停，无法操作商品列表");
                return;
            }
            // Built without a refresh if missing. A dialog already showing is not shown again.
            if (liveRoomProductsDialog == null) {
                initLiveProductDialog(false, null);
            }

            if (liveRoomProductsDialog.isShowing()) {
                return;
            }
            liveRoomProductsDialog.show();
        } else if (id == R.id.id_cl_audience) {
            // The recommend dialog is created once with the creator code and liveNo. Each click
            // reloads its data.
            if (liveRecommendListDialog == null) {
                Bundle data = new Bundle();
                data.putString("userCode", liveData.liveCreatorCode);
                data.putString("liveNo", liveNo);
                liveRecommendListDialog = new LiveRecommendListDialog(activity, data);
            }
            liveRecommendListDialog.loadRecommendData();
        } else if (id == R.id.id_img_lottery) {
            if (isLeaveStatus) {
                MXLog.i("LiveBusinessViewModel", "当前直播已暂停，无法操作抽奖");
                return;
            }
            // Lottery and coupon dialogs are created once. On later clicks the existing dialog is
            // dismissed and then shown again.
            if (liveAnchorLotteryDialog == null) {
                Bundle data = new Bundle();
                data.putString("liveNo", liveNo);
                data.putInt("liveType", liveData.liveType);
                liveAnchorLotteryDialog = new LiveAnchorLotteryDialog(activity, data);
            } else {
                liveAnchorLotteryDialog.dismiss();
            }
            liveAnchorLotteryDialog.show();
        } else if (id == R.id.id_img_coupon) {
            if (isLeaveStatus) {
                MXLog.i("LiveBusinessViewModel", "当前直播已暂停，无法操作优惠卷");
                return;
            }
            if (liveCouponListDialog == null) {
                Bundle data = new Bundle();
                data.putString("liveNo", liveNo);
                liveCouponListDialog = new LiveCouponListDialog(activity, data);
            } else {
                liveCouponListDialog.dismiss();
            }
            liveCouponListDialog.show();
        }
    }

    /**
     * 视频清晰度界面
     */
    public void showLiveQualityDialog() {
        // Only the anchor can pick quality, and a new dialog is built each time.
        if (liveData._isAnchor(MXAnchor.userId())) {
            LivePushQualityDialog liveQualityDialog = new LivePushQualityDialog(activity, this, liveNo);
            liveQualityDialog.show();
        }
    }

    /**
     * Counts the like locally before sending it, so the counter moves at once. For example, the
     * total goes from 100 to 101 here; a board update of 103 then animates only 2 hearts for
     * audience.
     */
    public void onLikeClick(View view) {
        if (binding == null) {
            return;
        }
        if (liveDoLikeViewModel == null) {
            liveDoLikeViewModel = new LiveDoLikeViewModel(liveNo, binding.heartLayout);
        }
        awesomeCount.set(awesomeCount.get() + 1);
        liveDoLikeViewModel.like();
    }

    /**
     * Failures are ignored, leaving the counters, mute state and product slots at their earlier
     * values.
     */
    public void initLiveBusinessData() {
        AnchorModel.queryLiveBusinessData(getLiveNo()).subscribe(new MXNetObserver<LiveBusinessDataEntity>() {
            @Override
            public void onSuccess(@Nullable LiveBusinessDataEntity liveBusinessDataEntity) {
                // The result is dropped if destroy ran meanwhile.
                if (liveBusinessDataEntity != null && binding != null && activity != null) {
                    _initLiveBusinessData(liveBusinessDataEntity);
                }
            }

            @Override
            public void onFailed(@NonNull MXNetException e) {

            }
        });
    }

    private void _initLiveBusinessData(LiveBusinessDataEntity dataEntity) {
        productCount.set(dataEntity.productCount);
        if (liveData._isAudience()) {
            // Audience see the product icon and count only when the count is above zero.
            binding.idImgProduct.setVisibility(productCount.get() > 0 ? View.VISIBLE : View.GONE);
            binding.idTxtProductCount.setVisibility(productCount.get() > 0 ? View.VISIBLE : View.GONE);
        }
        // The first listV2 entry goes to slot one. Slot two gets the second entry, or is cleared
        // when there is only one. A null or empty list leaves both slots untouched.
        if (dataEntity.listV2 != null && !dataEntity.listV2.isEmpty()) {
            LiveOnScreenProductEntity productOne = dataEntity.listV2.get(0);
            showProductOnScreen(onScreenProductOne, productOne.productCode);
            if (dataEntity.listV2.size() > 1) {
                LiveOnScreenProductEntity productTwo = dataEntity.listV2.get(1);
            }
            showProductOnScreen(onScreenProductTwo, dataEntity.listV2.size() > 1 ? dataEntity.listV2.get(1).productCode : null);
        }
        initMuteStatus(dataEntity);
        // A non-empty room notice is inserted into the chat as a local message.
        if (!TextUtils.isEmpty(dataEntity.notification)) {
            if (liveIMViewModel != null) {
                liveIMViewModel.fakeRoomNoticeMessageIntoChat(dataEntity.notification, this);
            }
        }
        totalViewingCount.set(LiveUtils.formatCountLive(activity, dataEntity.totalViewingCount));
        onlineUserCount.set(LiveUtils.formatCountLive(activity, dataEntity.onlineUserCount));
        // The like total is overwritten with the server value, which resets the base that
        // refreshBoardData compares against.
        awesomeCount.set(dataEntity.awesomeCount);
        commentCount.set(LiveUtils.formatCountLive(activity, dataEntity.commentCount));
    }

    /**
     * 禁言状态：IM SDK 来源为 1 时通过 im sdk 的接口获取，否则取自业务数据
     */
    private void initMuteStatus(LiveBusinessDataEntity dataEntity) {
        // When the IM SDK source is 1, the state arrives asynchronously from the IM room service,
        // so the callback checks activity in case destroy ran first. Otherwise it comes from the
        // business data just received.
        if (liveData._IMSDKSource() == 1) {
            LiveIMModel.get(liveData._IMSDKSource()).roomService().chatRoomMeAndAllIsMute(MXAnchor.userId(), liveNo, liveData.groupId, data -> {
                if (data == null || activity == null || data.extra == null) {
                    return;
                }
                LiveIMRoomMuteInfo muteInfo = data.extra;
                // An all-member mute counts only for plain viewers; the anchor, creator and
                // manager keep chatting.
                muteAll = (muteInfo.shutUpAllMember == 1 && !liveData._isCreatorOrManager(MXAnchor.userId()) && !liveData._isAnchor(MXAnchor.userId()));
                muteMe = muteInfo.muteMe;
                _initMuteStatus();
            });
        } else {
            muteAll = (dataEntity.shutUpAllMember == 1 && !liveData._isCreatorOrManager(MXAnchor.userId()) && !liveData._isAnchor(MXAnchor.userId()));
            muteMe = dataEntity.isForbidSendMsg;
            _initMuteStatus();
        }
    }

    private void _initMuteStatus() {
        if (activity == null) {
            return;
        }
        // Hint priority is the mute-all notice, then the personal mute notice, then the audience
        // prompt, else empty. For example, muteAll false and muteMe true gives the personal notice
        // with mute set.
        String hint = muteAll ? activity.getString(R.string.live_bus_mute_all) : muteMe ? activity.getString(R.string.live_bus_mute_you) : liveData._isAudience() ? activity.getString(R.string.let_talk_about_something) : "";
        mute.set(muteAll || muteMe);
        chatDesc.set(hint);
    }

    /**
     * Marks the live as running for every role, but only the anchor starts the timer here.
     */
    public void onLiveStart() {
        isLive.set(true);
        liveStatusDesc.set(Ctx.get().getResources().getString(R.string.live_broadcast));
        if (liveData == null) {
            return;
        }
        //开始计时
        if (liveData._isAnchor(MXAnchor.userId())) {
            if (!isTimeStart) {
                isTimeStart = true;
                long actualBeginTime = liveData.actualBeginTime;
                // A start time of zero or less falls back to now, so the timer counts from this
                // call.
                if (actualBeginTime <= 0) {
                    actualBeginTime = System.currentTimeMillis();
                }
                startTimer(actualBeginTime);
            }
        }
    }

    /**
     * The base holds wall-clock milliseconds. The tick listener rewrites the text from
     * currentTimeMillis on every tick, so the chronometer's own elapsed-time text is never what
     * shows.
     */
    private void startTimer(long startTime) {
        if (binding == null) {
            return;
        }
        binding.idTimer.setText("00:00:00");
        binding.idTimer.setBase(startTime);
        binding.idTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {

                long dif = System.currentTimeMillis() - chronometer.getBase();

                // A start time at or after now shows zeros instead of a negative duration.
                if (dif <= 0) {
                    chronometer.setText("00:00:00");
                    return;
                }

                TimeUtil.PeriodTime time = TimeUtil.millisecondToPeriodTime(dif);
                // Days are folded into hours so the hour field can go past 24. For example,
                // 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, and shows as 25:01:01.
                time.hour += time.day * 24;
                String h = String.valueOf(time.hour);
                String m = String.valueOf(time.minute);
                String s = String.valueOf(time.second);
                // Each field is padded to two digits. Hours of 100 or more print all their digits.
                chronometer.setText(
                        (time.hour < 10 ? "0" + h : h) + ":"
                                + (time.minute < 10 ? "0" + m : m) + ":"
                                + (time.second < 10 ? "0" + s : s)
                );
            }
        });
        binding.idTimer.start();
    }

    public void stopTimer() {
        // Does nothing once destroy has cleared binding.
        if (binding == null || binding.idTimer == null) {
            return;
        }
        binding.idTimer.stop();
    }

    private void onClickClose() {

        // The anchor must confirm before endLive runs. A creator who is not the anchor gets the
        // close dialog, and everyone else just leaves through back press.
        if (liveData._isAnchor(MXAnchor.userId())) {
            // 主播界面提示确定关闭
            BaseAlertDialog.create(activity)
                    .setContent(R.string.live_close_dialog_title)
                    .setSubContent(activity.getString(R.string.live_close_dialog_subcontent))
                    .setNegativeTextClick(activity.getString(R.string.cancel), null)
                    .setPositiveColor(activity.getResources().getColor(R.color.color_FF3679))
                    .setPositiveTextClick(activity.getString(R.string.sure), v -> endLive()).show();
        } else {
            if (liveData == null) {
                return;
            }
            if (liveData._isCreator(MXAnchor.userId())) {
                if (closeDialog == null) {
                    closeDialog = new LiveCloseDialog(activity, liveNo);
                }
                closeDialog.show();
            } else {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        }
    }

    /**
     * Shows a loading state, asks the server to end the live, then routes to the end page.
     * activity must be non-null when this is called, since it is used before the request starts.
     */
    public void endLive() {
        activity.showLoading("", true, 0);
        AnchorModel.endLive(liveNo).subscribe(new MXNetObserver<String>() {
            @Override
            public void onSuccess(@Nullable String s) {
                if (activity != null) {
                    activity.dismissLoading();
                    // If the IM end message already handled the end, only the loading is
                    // dismissed.
                    if (liveEnded) {
                        return;
                    }
                    setLiveEnded(true);
                    // 主播release推流界面
                    if (activity instanceof LiveAnchorActivity) {
                        // The push view model is destroyed and removed from the activity before
                        // leaving, so nothing else reuses it.
                        LiveAnchorActivity a = (LiveAnchorActivity) activity;
                        if (a.pushViewModel != null) {
                            a.pushViewModel.destroy();
                            a.pushViewModel = null;
                        }
                    }
                    Bundle data = new Bundle();
                    data.putString("liveNo", liveNo);
                    data.putParcelable("data", getLiveData());
                    // The end page receives liveNo and the room detail under "liveNo" and "data".
                    LiveEndActivityRouter.builder().putExtra(data).delayFinish().buildStart(activity);
                }

            }

            @Override
            public void onFailed(@NonNull MXNetException e) {
                if (activity != null) {
                    activity.dismissLoading();
                    // The server's error text is shown as a toast when there is one.
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        T.s(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Applies a board message: viewing, online and comment counts are overwritten with formatted
     * text.
     */
    public void refreshBoardData(LiveChatMessageBoardDataBody body) {
        totalViewingCount.set(LiveUtils.formatCountLive(activity, body.totalViewingCount));
        onlineUserCount.set(LiveUtils.formatCountLive(activity, body.onlineUserCount));
        // The like total only moves up; a smaller board value is ignored. For audience the rise
        // plays as hearts from others. For example, local 100 and board 130 play 30 hearts and set
        // the total to 130.
        if (body.awesomeCount > awesomeCount.get()) {
            if (binding != null && liveData._isAudience()) {
                if (liveDoLikeViewModel == null) {
                    liveDoLikeViewModel = new LiveDoLikeViewModel(liveNo, binding.heartLayout);
                }
                liveDoLikeViewModel.likeByOtherAudience((int) (body.awesomeCount - awesomeCount.get()));
            }
            awesomeCount.set(body.awesomeCount);
        }
        commentCount.set(LiveUtils.formatCountLive(activity, body.commentCount));
    }

    public void refreshMute(LiveChatMessageMuteBody body) {

        // Range 1 is room-wide. Any other range changes only the current user, and only when the
        // user's id is in users.
        if (body.range == 1) {
            if (!liveData._isCreatorOrManager(MXAnchor.userId()) && !liveData._isAnchor(MXAnchor.userId())) {
                // operationType 1 mutes, and any other value lifts the mute. Privileged users are
                // forced unmuted whatever the message says.
                muteAll = body.operationType == 1;
            } else {
                muteAll = false;
            }
        } else {
            if (body.users.contains(MXAnchor.userId())) {
                muteMe = body.operationType == 1;
            }
        }

        // Same hint priority as _initMuteStatus, recomputed from both flags after either changes.
        String hint = muteAll ? Ctx.get().getString(R.string.live_bus_mute_all) : muteMe ? Ctx.get().getString(R.string.live_bus_mute_you) : liveData._isAudience() ? activity.getString(R.string.let_talk_about_something) : "";
        mute.set(muteAll || muteMe);
        chatDesc.set(hint);
        // A tools dialog that was opened before is told who made the change.
        if (toolsDialog != null) {
            toolsDialog.refreshMute(body.operatorCode);
        }
    }

    public void onReceiveLiveEndMessage(LiveChatMessageEndLiveBody body) {
        // The first end handler wins. This covers an end message that arrives after endLive
        // already succeeded, and the reverse.
        if (liveEnded) {
            return;
        }
        setLiveEnded(true);
        // Anchor, creator and manager release the push view model and go to the end page, as
        // endLive does.
        if (liveData._isAnchor(MXAnchor.userId()) || liveData._isCreatorOrManager(MXAnchor.userId())) {
            // 主播release推流界面
            if (activity instanceof LiveAnchorActivity) {
                LiveAnchorActivity a = (LiveAnchorActivity) activity;
                if (a.pushViewModel != null) {
                    a.pushViewModel.destroy();
                    a.pushViewModel = null;
                }
            }
            Bundle data = new Bundle();
            data.putString("liveNo", liveNo);
            data.putParcelable("data", getLiveData());
            LiveEndActivityRouter.builder().putExtra(data).delayFinish().buildStart(activity);
        } else {
            // Audience get the product dialog closed, and a LiveEndedEvent is posted on the
            // default EventBus for subscribers to react.
            if (liveRoomProductsDialog != null && liveRoomProductsDialog.isShowing()) {
                liveRoomProductsDialog.dismiss();
            }
            EventBus.getDefault().post(new LiveEndedEvent(liveNo));
        }
    }

    public void onReceiveLiveEndHintMessage(LiveChatMessageEndHintBody body) {
        if (liveEnded) {
            return;
        }
        // End hints are shown as a toast to the anchor only, and not after the end has been
        // handled.
        if (liveData._isAnchor(MXAnchor.userId())) {
            T.lc(body.endHint);
        }
    }

    /**
     * Does nothing until a products dialog exists.
     */
    public void refreshLiveRoomProducts() {
        if (liveRoomProductsDialog != null) {
            liveRoomProductsDialog.viewModel.refreshData();
        }
    }

    /**
     * Updates the count and applies the audience visibility rule from _initLiveBusinessData, then
     * reloads the dialog list.
     */
    public void onLiveRoomProductNumChange(int number) {
        productCount.set(number);
        if (liveData._isAudience()) {
            binding.idImgProduct.setVisibility(productCount.get() > 0 ? View.VISIBLE : View.GONE);
            binding.idTxtProductCount.setVisibility(productCount.get() > 0 ? View.VISIBLE : View.GONE);
        }
        refreshLiveRoomProducts();
    }

    /**
     * The two slots act as a queue of length two. Adding C while A and B show gives B and C.
     * Removing A from A and B gives B and an empty slot. Removing a code not on screen changes
     * nothing, but the product list still refreshes.
     */
    public void onScreenProductMessageReceive(LiveChatMessageScreenProductBody body) {
        LiveProductModel productOne = onScreenProductOne.get();
        LiveProductModel productTwo = onScreenProductTwo.get();
        if (body.operationType == 1) {
            if (productOne == null) {
                showProductOnScreen(onScreenProductOne, body.productCode);
            } else if (productTwo == null) {
                showProductOnScreen(onScreenProductTwo, body.productCode);
            } else {
                showProductOnScreen(onScreenProductOne, productTwo.productCode);
                showProductOnScreen(onScreenProductTwo, body.productCode);
            }
        } else if (body.operationType == 2) {
            int index = -1;
            if (productOne != null && productOne.productCode.equals(body.productCode)) {
                index = 1;
            } else if (productTwo != null && productTwo.productCode.equals(body.productCode)) {
                index = 2;
            }
            if (index == 1) {
                showProductOnScreen(onScreenProductOne, productTwo != null ? productTwo.productCode : null);
                showProductOnScreen(onScreenProductTwo, null);
            } else if (index == 2) {
                showProductOnScreen(onScreenProductTwo, null);
            }
        }
        refreshLiveRoomProducts();
    }

    /**
     * A null code clears the slot. Otherwise the slot gets the entity in the dialog's list with
     * the same code, and a code not in the list leaves the slot as it was.
     */
    private void showProductOnScreen(ObservableField<LiveProductModel> productOne, String productCode) {
        if (productOne == null) {
            return;
        }
        if (productCode == null) {
            productOne.set(null);
        } else {
            if (liveRoomProductsDialog != null) {
                for (LiveRoomProductEntity entity : liveRoomProductsDialog.getProductList()) {
                    if (TextUtils.equals(entity.productCode, productCode)) {
                        productOne.set(entity);
                        break;
                    }
                }
            } else {
                // With no dialog yet, one is built and refreshed, and the lookup runs from the
                // refresh callback against the new dialog's list.
                initLiveProductDialog(true, list -> {
                    for (LiveRoomProductEntity entity : liveRoomProductsDialog.getProductList()) {
                        if (TextUtils.equals(entity.productCode, productCode)) {
                            productOne.set(entity);
                            break;
                        }
                    }
                });
            }
        }
    }

    public void onLiveChatOrderMessageReceive(LiveChatMessageEntity data) {
        // Order messages feed the bought banner for the anchor, creator or manager only.
        if (liveData._isAnchor(MXAnchor.userId()) || liveData._isCreator(MXAnchor.userId())
                || liveData._isManager(MXAnchor.userId())) {
            if (binding != null) {
                binding.lpbivLiveProductBought.addInfo(data);
            }
        }
    }

    public void liveDialog(LiveDialogBody body) {
        // Only operationType 2 shows a dialog. An empty receiveUserId targets everyone; otherwise
        // the current user id must occur within it.
        if (body.operationType == 2 && activity != null) {
            if (!TextUtils.isEmpty(body.receiveUserId) && !body.receiveUserId.contains(MXAnchor.userId())) {
                return;
            }
            // A dialog still showing is dismissed before the new one replaces the field.
            if (xiangdianActivityEnd != null && xiangdianActivityEnd.isShowing()) {
                xiangdianActivityEnd.dismiss();
            }
            xiangdianActivityEnd = BaseAlertDialog.create(activity)
                    .setContent(body.content)
                    .setPositiveColor(ContextCompat.getColor(activity, R.color.text_color_grey))
                    .setPositiveTextClick(activity.getString(R.string.i_know), null);

            xiangdianActivityEnd.show();
        }
    }

    public void showNotice(LiveChatMessageEntity entity) {
        if (entity == null) {
            return;
        }
        // Only type 4 entries are used, and their body is cast to the group notice type. An empty
        // receiveUserId targets everyone; otherwise it must equal the current user id exactly.
        if (entity.type == 4) {
            LiveChatMessageGroupNoticeBody body = (LiveChatMessageGroupNoticeBody) entity.body;
            if (!TextUtils.isEmpty(body.receiveUserId) && !body.receiveUserId.equals(MXAnchor.userId())) {
                return;
            }
            if (binding != null) {
                binding.lfivLiveChatFloatingInfo.addInfo(liveData, entity);
            }
        }
    }

    /**
     * Builds a new products dialog on every call and replaces the field. operator is true for
     * anchor, creator or manager, and productNum is the count at this moment, 0 when called from
     * init. With ifRefresh false nothing is loaded here.
     */
    private void initLiveProductDialog(boolean ifRefresh, @Nullable ValueCallback<List<LiveRoomProductEntity>> callback) {
        Bundle bundle = new Bundle();
        bundle.putString("liveNo", liveNo);
        bundle.putBoolean("operator", liveData._isAnchor(MXAnchor.userId()) || liveData._isCreator(MXAnchor.userId()) || liveData._isManager(MXAnchor.userId()));
        bundle.putBoolean("isCreator", liveData._isCreator(MXAnchor.userId()));
        bundle.putBoolean("isHost", liveData._isAnchor(MXAnchor.userId()));
        bundle.putInt("productNum", productCount.get());
        bundle.putString("coverUrl", liveData.coverUrl);
        // pullUrl is passed only when the room has a pull stream.
        if (liveData.pullStreamUrl != null) {
            bundle.putString("pullUrl", liveData.pullStreamUrl.httpFlvUrl);
        }
        bundle.putParcelable("data", liveData);
        liveRoomProductsDialog = new LiveRoomProductsDialog(activity, bundle);
        liveRoomProductsDialog.setBusinessViewModel(LiveBusinessViewModel.this);
        if (ifRefresh) {
            liveRoomProductsDialog.refreshData(callback);
        }
    }

    /**
     * Returns the filled slots in slot order, or an empty list when none are filled.
     */
    @NonNull
    public ArrayList<LiveProductModel> getOnScreenProducts() {
        ArrayList<LiveProductModel> list = new ArrayList<>();
        if (onScreenProductOne.get() != null) {
            list.add(onScreenProductOne.get());
        }
        if (onScreenProductTwo.get() != null) {
            list.add(onScreenProductTwo.get());
        }
        return list;
    }

    public void onRequestJoinAnchor(RequestJoinAnchorBody body) {
        if (body == null) {
            MXLog.i("LiveBusinessViewModel", "onRequestJoinAnchor&body is null");
            return;
        }
        // The request is kept for the accept step, and status 1 is set before the listener hears
        // of it.
        joinAnchor = body;
        joinAnchorStatus.set(1);
        joinAnchorListener.onConnect(body);

        requestJoinAnchorUI(body.getNickName(), body.getAvatar());
    }

    /**
     * An empty nickname leaves the previous name in place. The avatar falls back to the default
     * head image.
     */
    private void requestJoinAnchorUI(String nickName, String headUrl) {
        binding.rlLinkMicro.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(nickName)) {
            binding.tvLinkMicroNickName.setText(nickName);
        }
        MXImageLoader.get().with(activity).load(headUrl)
                .error(R.drawable.ic_my_head)
                .placeholder(R.drawable.ic_my_head)
                .centerCrop()
                .circleCrop()
                .into(binding.ivLinkMicro);
        //连麦呼吸效果
        try {
            // Both axes scale 1, 1.3, 1, 1.3, 1 over each 1000 ms cycle, repeated 10000 times, so
            // the animation keeps running until a cancel path stops it.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.ivLinkMicroBg, "scaleX", 1f, 1.3f, 1f, 1.3f, 1f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.ivLinkMicroBg, "scaleY", 1f, 1.3f, 1f, 1.3f, 1f);
            animator1.setDuration(1000);
            animator2.setDuration(1000);
            animator1.setRepeatCount(10000);
            animator2.setRepeatCount(10000);
            // Each call builds a new set and stores it in the field that the cancel paths use.
            animatorSet = new AnimatorSet();
            animatorSet.play(animator1).with(animator2);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.start();
        } catch (Exception e) {
            MXLog.e("LiveBusinessViewModel", "linkMicroAnim", e);
        }
    }

    public void onQuitJoinAnchor(QuitJoinAnchorBody body) {
        if (body == null) {
            MXLog.i("LiveBusinessViewModel", "onQuitJoinAnchor&body is null");
            return;
        }
        MXLog.i("LiveBusinessViewModel", "onQuitJoinAnchor&LiveNo=" + body.getLiveNo());
        // Status 0 marks no co-host, set before the listener and the UI reset run.
        joinAnchorStatus.set(0);
        joinAnchorListener.onDisconnect(body);

        disconnectJoinAnchorUI();
    }

    /**
     * Shows a toast, hides the request panel, tip and user tile, and stops the breathing animation
     * before restoring the anchor layout.
     */
    private void disconnectJoinAnchorUI() {
        ToastUtils.getInstance().showLong("连麦已断开");
        binding.rlLinkMicro.setVisibility(View.GONE);
        binding.tvLinkMicroTip.setVisibility(View.GONE);
        rlLiveUser.setVisibility(View.GONE);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // This restores the anchor video to full screen, constrained to the parent top and bottom
        // with no margin.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cvvLiveAnchor.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = 0;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        }
    }

    public void onRejectJoinAnchor(RejectJoinAnchorBody body) {
        if (body == null) {
            MXLog.i("LiveBusinessViewModel", "onRejectJoinAnchor&body is null");
            return;
        }
        // Status 3 marks a rejected request. Only the request panel is hidden, while the user tile
        // and layout are left as they are.
        joinAnchorStatus.set(3);
        joinAnchorListener.onReject(body);
        ToastUtils.getInstance().showLong("连麦请求已被拒绝");
        binding.rlLinkMicro.setVisibility(View.GONE);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void onAcceptJoinAnchor(AcceptJoinAnchorBody body) {
        if (body == null) {
            MXLog.i("LiveBusinessViewModel", "onAcceptJoinAnchor&body is null");
            return;
        }
        // Status 2 marks an accepted request. The nickname comes from the stored request, or from
        // the accept body when no request was stored.
        joinAnchorStatus.set(2);
        joinAnchorListener.onAccept(body);

        acceptJoinAnchorUI(joinAnchor != null ? joinAnchor.getNickName() : body.getNickName());
    }

    /**
     * Hides the request panel and resets the mute and leave badges for the new session. It then
     * shows the user tile and tip and resizes both videos to the same box.
     */
    private void acceptJoinAnchorUI(String nickName) {
        binding.rlLinkMicro.setVisibility(View.GONE);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        cvvLiveUserMute.setVisibility(View.GONE);
        cvvLiveUserLeave.setVisibility(View.GONE);

        //连麦界面
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cvvLiveAnchor.getLayoutParams();
        ConstraintLayout.LayoutParams layoutUserParams = (ConstraintLayout.LayoutParams) rlLiveUser.getLayoutParams();
        rlLiveUser.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(nickName)) {
            cvvLiveUserName.setVisibility(View.VISIBLE);
            cvvLiveUserName.setText(nickName);
        }
        binding.tvLinkMicroTip.setVisibility(View.VISIBLE);

        // Each view gets half the screen width less 3dp, with a 186:360 aspect. For example, 1080
        // px wide at 3x density gives (1080 - 9) / 2 = 535 px wide and 535 * 360 / 186 = 1035 px
        // high.
        int width = (DisplayUtils.getWidth() - SizeUtils.dp2px(3)) / 2;
        int height = width * 360 / 186;
        if (layoutParams != null) {
            // Both views are pinned to the parent top with the bottom constraint unset, so they
            // sit side by side 152dp below the top instead of filling the screen.
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.width = width;
            layoutParams.height = height;
            int offset = SizeUtils.dp2px(152);
            layoutParams.topMargin = offset;
        }
        // The user tile gets the same size and top offset as the anchor view.
        if (layoutUserParams != null) {
            layoutUserParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutUserParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutUserParams.width = width;
            layoutUserParams.height = height;
            int offset = SizeUtils.dp2px(152);
            layoutUserParams.topMargin = offset;
        }
    }

    public void onMuteJoinAnchor(MuteJoinAnchorBody body) {
        if (body == null) {
            MXLog.i("LiveBusinessViewModel", "onMuteJoinAnchor&body is null");
            return;
        }
        // After the listener, the mute badge is shown on the co-host tile; onUnMuteJoinAnchor
        // hides it again.
        joinAnchorListener.onMuteJoinAnchor(body);
        cvvLiveUserMute.setVisibility(View.VISIBLE);
    }

    public void onUnMuteJoinAnchor(UnMuteJoinAnchorBody body) {
        if (body == null) {
            MXLog.i("LiveBusinessViewModel", "onUnMuteJoinAnchor&body is null");
            return;
        }
        joinAnchorListener.onUnMuteJoinAnchor(body);
        cvvLiveUserMute.setVisibility(View.GONE);
    }

    public void onSuspendJoinAnchor(SuspendJoinAnchorBody body) {
        if (body == null) {
            MXLog.i("LiveBusinessViewModel", "onSuspendJoinAnchor&body is null");
            return;
        }
        // After the listener, the leave badge is shown on the co-host tile; onResumeJoinAnchor
        // hides it again.
        joinAnchorListener.onSuspendJoinAnchor(body);
        cvvLiveUserLeave.setVisibility(View.VISIBLE);
    }

    public void onResumeJoinAnchor(ResumeJoinAnchorBody body) {
        if (body == null) {
            MXLog.i("LiveBusinessViewModel", "ResumeJoinAnchorBody&body is null");
            return;
        }
        joinAnchorListener.onResumeJoinAnchor(body);
        cvvLiveUserLeave.setVisibility(View.GONE);
    }

    public void onViolationWarning(ViolationWarningBody body) {
        if (body == null) {
            MXLog.i("LiveBusinessViewModel", "ViolationWarningBody&body is null");
            return;
        }
        // The warning text is shown as a toast when it is non-empty, for any role.
        if (!TextUtils.isEmpty(body.getMessage())) {
            T.s(body.getMessage());
        }
    }

    /**
     * 直播暂停 || 直播继续
     */
    public void setLiveLeaveStatus(boolean status) {
        // Each change is logged. The flag only gates the product, lottery and coupon clicks in
        // onClickView.
        MXLog.i("LiveBusinessViewModel", "setLiveLeaveStatus  status:" + status);
        isLeaveStatus = status;
    }

    public boolean getLiveLeaveStatus() {
        return isLeaveStatus;
    }
}
