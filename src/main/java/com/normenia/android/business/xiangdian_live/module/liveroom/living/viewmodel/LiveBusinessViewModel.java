/*
 * Runs the business overlay of a live room screen. It inflates the content layout into a slide
 * layout and binds itself as the layout's view model, exposing observable counters, mute state and
 * two on-screen product slots for the layout to read. The caller constructs it, optionally sets
 * the invite code and join-anchor info, then calls init, which creates the IM view model and
 * starts server queries for business data, the activity switch, lottery and coupons. The IM layer
 * feeds parsed chat messages back through the interface methods, which update the observables, and
 * view clicks route through onClickView by view id. The constructor registers on EventBus; destroy
 * unregisters, releases child view models and nulls activity, rootView and binding, so async
 * callbacks check these for null before touching views.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.foundation.base.IBaseUILifeCycle;
import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.common.LivePref;
import com.normenia.android.business.xiangdian_live.common.event.LiveDilogEvent;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutLiveBusinessContentBinding;
import com.normenia.android.business.xiangdian_live.kit.util.LiveUtils;
import com.normenia.android.business.xiangdian_live.kit.util.SpUtil;
import com.normenia.android.business.xiangdian_live.kit.util.StringUtil;
import com.normenia.android.business.xiangdian_live.kit.widget.LiveBaseAlertDialog;
import com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.common.view.CommonLiveProductDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.im.view.LiveFloatingInfoView;
import com.normenia.android.business.xiangdian_live.module.liveroom.im.viewmodel.LiveIMViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.JoinAnchorController;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.JoinAnchorListener;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.bean.LiveAcceptJoinAnchorBean;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveAutoCommentEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryAwesomeAnimShowEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryShowEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryUpdateEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveOpenPdtDialogEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveCloseDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveEndActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveFloatWindowHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveMarqueeNoticeLayout;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveRoomProductsDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery.LiveLotteryDialogManager;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.sharecoupon.ShareCouponDialogManager;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.sharecoupon.ShareCouponEntranceVM;
import com.normenia.android.business.xiangdian_live.module.liveroom.product.view.XDLiveProductsDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.report.view.LiveReportActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveRoomActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.school.view.LiveRoomDetailInfoDialog;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.bridalix.android.library.kit.util.ActivityNavigation;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.PermissionUtil;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.StringUtils;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.ctx.BaseActivityLifecycle;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.databinding.ObservableString;
import com.bridalix.android.library.kit.util.money.CurrencyUtils;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveActivitySwitch;
import com.lorranor.live.sdk.business.entity.LiveBusinessDataEntity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveIntoPopWindowInfoEntity;
import com.lorranor.live.sdk.business.entity.LiveOnScreenProductEntity;
import com.lorranor.live.sdk.business.entity.LiveProductModel;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.business.entity.LiveXiangdianActivityEntity;
import com.lorranor.live.sdk.business.event.LiveEndedEvent;
import com.lorranor.live.sdk.business.event.LiveSignUpEvent;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.AcceptJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageBoardDataBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndHintBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndLiveBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMessageGroupNoticeBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageMuteBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageScreenProductBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageTVMyDataBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgAddProductBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryBaseBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgLotteryWinBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgShowYjBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgSortProductBody;
import com.lorranor.live.sdk.im.entity.LiveIMRoomMuteInfo;
import com.lorranor.live.sdk.im.entity.LiveIMUserInfoEntity;
import com.lorranor.live.sdk.im.entity.MuteJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.QuitJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.RequestJoinAnchorBody;
import com.lorranor.live.sdk.im.entity.UnMuteJoinAnchorBody;
import com.lorranor.live.sdk.widget.SlideRightLayout;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ILiveReplayBizViewModel so the IM layer can fetch the views it draws into (message
 * list, send layer, notice layout) and deliver chat messages such as mute changes, board data,
 * product moves, live end and join-anchor events; getBizType reports 1 for this implementation.
 */
public class LiveBusinessViewModel implements IBaseUILifeCycle, ILiveReplayBizViewModel {
    private static final String TAG = "LiveBusinessViewModel";

    /**
     * Cleared by destroy, so network and SDK callbacks that arrive later test it and stop instead
     * of touching a finished screen.
     */
    @Nullable
    public BaseBindingActivity<?> activity;
    
    /**
     * Looked up and made visible in init; null before init and after destroy, in which case the
     * send-message getters return null.
     */
    @Nullable
    public ConstraintLayout rootView;
    
    /**
     * Copied from liveData when constructed and used as the key for every server query, the like
     * view model, the float window and report/end navigation.
     */
    private String liveNo;
    public LiveIMViewModel liveIMViewModel;
    
    /**
     * Holds an XDLiveProductsDialog for product lives and a LiveRoomProductsDialog otherwise; its
     * loaded product list is where on-screen product codes are resolved to full product models.
     */
    private CommonLiveProductDialog<?> liveRoomProductsDialog;
    
    /**
     * Null until init binds the inflated frame and again after destroy; most view updates below
     * test it first.
     */
    @Nullable
    public LiveLayoutLiveBusinessContentBinding binding;
    
    private LiveDoLikeViewModel liveDoLikeViewModel;
    private LiveRoomDetailInfoDialog liveRoomDetailInfoDialog;
    /**
     * Package-private so LiveLotteryDetailObserver can pass it to the lottery dialog manager.
     */
    LiveDetailEntity liveData;
    /**
     * Set by showXiangdianBEDialog to the B-side or E-side notification, depending on the user's
     * role, and read whenever the notice bar or dialog is shown.
     */
    private LiveIntoPopWindowInfoEntity windowNotification;
    /**
     * Must be set through setInviteUserCode before init, because init passes it to the IM view
     * model and to the anchor's user info refresh.
     */
    private String inviteUserCode;

    /**
     * liveData must be non-null, since its liveNo is read at once. The isRegistered check matters
     * because EventBus throws when the same subscriber registers twice.
     */
    public LiveBusinessViewModel(@NonNull BaseBindingActivity<?> activity, LiveDetailEntity liveData) {
        this.activity = activity;
        liveNo = liveData.liveNo;
        this.liveData = liveData;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    
    /**
     * 设置邀请人编码
     */
    public void setInviteUserCode(String inviteUserCode) {
        this.inviteUserCode = inviteUserCode;
    }
    
    /**
     * When non-null, init ends by trying to show the join-anchor invitation, and the first-time
     * full-screen B/E notice dialog is held back so the two dialogs don't stack.
     */
    private LiveAcceptJoinAnchorBean joinAnchorBean;
    
    public void setJoinAnchorInfo(LiveAcceptJoinAnchorBean joinAnchorBean) {
        this.joinAnchorBean = joinAnchorBean;
    }

    /**
     * Requires a non-null activity whose layout contains the business container, slide layout and
     * close button; the steps run in order because later ones read binding, liveIMViewModel and
     * the lottery and coupon managers that earlier ones create.
     */
    public void init() {
        rootView = activity.findViewById(R.id.id_cl_business);
        rootView.setVisibility(View.VISIBLE);

        activity.findViewById(R.id.id_img_business_close).setOnClickListener(view -> onClickClose());

        SlideRightLayout layout = activity.findViewById(R.id.id_srl_business);
        // addFrame inflates the business content into the slide layout, and the data binding is
        // then attached to the inflated frame root.
        layout.addFrame(R.layout.live_layout_live_business_content);
        binding = DataBindingUtil.bind(layout.findViewById(R.id.fl_business_content));
        
        binding.setViewModel(this);
        binding.setData(liveData);
        // A stored true flag means the user already dismissed the guide; activitySwitch can later
        // override this visibility once the server switch arrives.
        boolean isGuide = SpUtil.INSTANCE.decodeBoolean("LIVE_GUIDE");
        if (isGuide) {
            binding.llGuide.setVisibility(View.GONE);
        }
        liveIMViewModel = new LiveIMViewModel(activity, this, inviteUserCode);
        liveIMViewModel.init();
        
        // Audiences join the chat room; the anchor is already the owner and only refreshes their
        // own user info in the room.
        if (!liveData._isAnchor(LiveModel.get().userId())) {
            liveIMViewModel.joinChatRoom(true);
        } else {
            liveIMViewModel.refreshSelfUserInfoInNowRoom(inviteUserCode);
        }
        
        // 初始化分享相关
        initLiveSharePermission();
        setShowProduct();
        //初始化直播商品Dialog
        initLiveProductDialog(true, list ->
        {
            refreshLiveBusinessData();
            //activitySwitch
            activitySwitch();
            // 商品直播并且是有权限的
            if (liveData != null && liveData._isProductLive()
                    && LiveModel.get().isMeRoleBE() && !AkCollectionUtils.isEmpty(list)) {
                showPkgGuideInfo(list);
            }
        });
        
        if (liveIMViewModel != null && liveData != null && liveData._isProductLive()) {
            liveIMViewModel.insertLiveAnchorAtMsg();
        }
        
        // 延后初始化点赞界面 使弹幕优先渲染
        activity.getMainHandler().postDelayed(() -> {
            if (binding == null) return;
            if (liveDoLikeViewModel == null) {
                liveDoLikeViewModel = new LiveDoLikeViewModel(liveNo, binding.heartLayout, this);
            }
            liveDoLikeViewModel.likeByOtherAudience(20);
        }, 500);
        
        initSchoolLive();
        // The lottery dialog manager must exist before the entrance view model, which receives it;
        // for anchors the manager stays null and the entrance gets null.
        initLotteryDialogManager();
        initLotteryEntranceVM();
        
        // Same ordering as the lottery pair: the coupon dialog manager is created first so the
        // coupon entrance view model can take it.
        initShareCouponDialogManager();
        
        initShareCouponEntranceVM();
        
        handleJoinAnchorDialog();
    }
    
    /**
     * Shows the join-anchor invitation only if it is still fresh. Example: server time 100000 ms
     * and overtime "30" give a cutoff of 100000 − 30000 = 70000; an initiateTime of 60000 is
     * older, so a timeout toast is shown, while 80000 opens the dialog. Blank initiateTime or
     * overtime only logs a warning.
     */
    private void handleJoinAnchorDialog() {
        if (joinAnchorBean != null && activity != null) {
            if (StringUtil.isBlank(joinAnchorBean.initiateTime)) {
                MXLog.w(TAG, "邀请弹窗 初始化消息 initiateTime == null");
                return;
            }
            
            // Uses the network layer's current time, not the device clock, so the comparison works
            // on the same time base as initiateTime.
            long sTime = MXNetServiceRouter.get().getCurrentTime();
            String tOut = joinAnchorBean.overtime;
            long initTime = Long.parseLong(joinAnchorBean.initiateTime);
            
            if (!StringUtil.isBlank(tOut)) {
                try{
                    // overtime is in seconds and is multiplied by 1000L to compare in
                    // milliseconds; a non-numeric value lands in the catch and only logs.
                    long liveMsgTime = sTime - Integer.parseInt(tOut) * 1000L;
                    if (liveMsgTime > initTime) {
                        // 超过时间失效消息
                        MXLog.w(TAG, "邀请弹窗 时间失效,sTime:" + sTime + " ,initTime:" + initTime);
                        T.s(R.string.live_join_anchor_over_time_tips);
                        return;
                    }
                    MXLog.i(TAG, "邀请弹窗 show!");
                    JoinAnchorController.INSTANCE.showJoinAnchorDialog(activity, joinAnchorBean);
                } catch (Exception e) {
                    MXLog.e(TAG, "邀请弹窗 消息失效处理异常.", e);
                }
                
            } else {
                MXLog.w(TAG, "邀请弹窗 初始化消息 overtime == null");
            }
        }
    }

    /**
     * The guide helper is created once and reused; it is anchored to the bottom bar and also
     * cleared when the user opens the product bag.
     */
    private void showPkgGuideInfo(List<LiveRoomProductEntity> products) {
        if (!AkCollectionUtils.isEmpty(products) && activity != null && activity.isAlive()) {
            if (livePdtPkgGuideViewHelper == null) {
                // 赠品包裹引导浮窗
                livePdtPkgGuideViewHelper = new LivePdtPkgGuideViewHelper(activity, liveData);
            }
            if (binding != null) {
                livePdtPkgGuideViewHelper.show(binding.clLiveBusinessBottom, products, false);
            }
        }
    }
    
    /*
     * 抽奖弹框相关
     */
    
    LiveLotteryDialogManager liveLotteryDialogMgr;
    
    /**
     * Leaves the manager null for the anchor, which makes showLiveLotteryWinDialog,
     * LiveLotteryShowEvent and LiveLotteryDetailObserver do nothing for them.
     */
    private void initLotteryDialogManager() {
        if (liveData != null) {
            // 主播不需要抽奖
            if (!liveData._isAnchor(LiveModel.get().userId())) {
                liveLotteryDialogMgr = new LiveLotteryDialogManager(activity);
            }
        }
    }

    /*
     * 抽奖入口相关
     */
    
    private LiveLotteryEntranceVM liveLotteryEntranceVM;

    private LivePdtPkgGuideViewHelper livePdtPkgGuideViewHelper;  // 赠品包裹引导浮窗
    
    /**
     * Safe to call again: the entrance view model is built only once and only after binding
     * exists, but each call queries the lottery list anew.
     */
    public void initLotteryEntranceVM() {
        if (liveLotteryEntranceVM == null && binding != null) {
            liveLotteryEntranceVM = new LiveLotteryEntranceVM(activity, binding.lotteryEntranceView,
                    liveLotteryDialogMgr, liveData,
                    binding.lotteryProgressBar);
        }
        // 查询抽奖列表
        if (liveLotteryEntranceVM != null) {
            liveLotteryEntranceVM.queryLotteryList(liveNo);
        }
    }
    
    private ShareCouponEntranceVM shareCouponEntranceVM;
    
    private ShareCouponDialogManager shareCouponDialogManager;
    
    /**
     * Mirrors the lottery manager rule: the anchor gets no coupon dialog manager, so the coupon
     * entrance receives null for them.
     */
    public void initShareCouponDialogManager() {
        if (liveData != null) {
            // 主播不需要分享券弹框
            if (!liveData._isAnchor(LiveModel.get().userId())) {
                shareCouponDialogManager = new ShareCouponDialogManager(activity);
            }
        }
    }
    
    /**
     * Builds the coupon entrance once with its view and countdown text, then queries the coupon
     * list with the flag set to true on every call.
     */
    public void initShareCouponEntranceVM() {
        if (shareCouponEntranceVM == null && binding != null) {
            shareCouponEntranceVM = new ShareCouponEntranceVM(activity,
                    liveData, shareCouponDialogManager,
                    binding.shareCouponEntranceView,
                    binding.tvCouponTime);
        }
        // 查询购物券列表
        if (shareCouponEntranceVM != null) {
            shareCouponEntranceVM.queryCouponList(liveNo, true);
        }
    }

    /**
     * Sets the school learner count from liveData's total viewing count so it shows before the
     * first business data or board message arrives.
     */
    private void initSchoolLive() {
        if(liveData._isSchoolLive()) {
            schoolLearnCount.set(LiveUtils.formatCountLive(Ctx.get(), liveData.totalViewingCount));
        }
    }
    
    private void initLiveSharePermission() {
        canShare.set(liveData.isCanShare);
    }
    
    /**
     * 初始化产品列表Dialog
     */
    private void initLiveProductDialog(boolean isNeedRefresh,
                                       @Nullable ValueCallback<List<LiveRoomProductEntity>> callback) {
        Bundle bundle = new Bundle();
        if (liveData._isProductLive()) {
            //XD_直播
            liveRoomProductsDialog = new XDLiveProductsDialog(activity, this, bundle, liveData);
        } else {
            //直播浮层
            liveRoomProductsDialog = new LiveRoomProductsDialog(activity, this, bundle, liveData);
        }
        if (isNeedRefresh) {
            liveRoomProductsDialog.refreshData(callback);
        }
    }
    
    /**
     * Makes the overlay visible and records a page view carrying the live number and title.
     */
    public void show() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        
        if (activity != null && liveData != null) {
            final ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("live_no", liveData.liveNo);
            params.put("live_name", liveData.liveTitle);

            LiveEGuan.pageView(activity, "直播频道", params);
        }
    }
    
    /**
     * Besides hiding the overlay, dismisses the product and detail dialogs so they don't stay on
     * screen over a hidden overlay.
     */
    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
        
        if (liveRoomProductsDialog != null) {
            liveRoomProductsDialog.dismiss();
        }
        
        if (liveRoomDetailInfoDialog != null) {
            liveRoomDetailInfoDialog.dismiss();
        }
    }
    
    /**
     * Tears down in order: unregisters from EventBus so no more events reach a dead screen,
     * destroys the IM, lottery, coupon, like and package-guide helpers, then clears the view
     * references that async callbacks test.
     */
    public void destroy() {
        stopTimer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        
        if (liveIMViewModel != null) {
            liveIMViewModel.destroy();
            liveIMViewModel = null;
        }
        
        if (liveLotteryEntranceVM != null) {
            liveLotteryEntranceVM.destroy();
        }
        
        if (shareCouponEntranceVM != null) {
            shareCouponEntranceVM.destroy();
        }
        
        if (liveDoLikeViewModel != null) {
            liveDoLikeViewModel.destroy();
            liveDoLikeViewModel = null;
        }
        
        if (liveLotteryDialogMgr != null) {
            liveLotteryDialogMgr.destroy();
        }

        if (livePdtPkgGuideViewHelper != null) {
            livePdtPkgGuideViewHelper.destroy();
        }
        
        // After this, pending network callbacks that check activity return early, and the view
        // getters return null.
        activity = null;
        rootView = null;
        binding = null;
    }
    
    @Override
    public String getLiveNo() {
        return liveNo;
    }


    @Override
    public View getSendMsgLayer() {
        // Each getter searches rootView by id on every call and returns null before init or after
        // destroy.
        return rootView == null ? null : rootView.findViewById(R.id.clLiveChatSend);
    }

    @Override
    public EditText getSendMsgEditView() {
        return rootView == null ? null : rootView.findViewById(R.id.etLiveChat);
    }

    @Override
    public TextView getSendMsgBtn() {
        return rootView == null ? null : rootView.findViewById(R.id.tvLiveChatSend);
    }

    @Override
    public LiveFloatingInfoView getLiveFloatingInfoView() {
        return binding == null ? null : binding.lfivLiveChatFloatingInfo;
    }
    
    @Nullable
    @Override
    public LiveMarqueeNoticeLayout getNoticeLayout() {
        return binding == null ? null : binding.vNotice;
    }
    
    /**
     * Returns a fresh list in slot order, one then two, skipping empty slots, so it holds 0, 1 or
     * 2 products.
     */
    @NonNull
    @Override
    public ArrayList<LiveProductModel> getOnScreenProducts() {
        ArrayList<LiveProductModel> products = new ArrayList<>();
        if (onScreenProductOne.get() != null) {
            products.add(onScreenProductOne.get());
        }
        if (onScreenProductTwo.get() != null) {
            products.add(onScreenProductTwo.get());
        }
        return products;
    }

    // region ViewModel接口托管

    @Override
    public BaseBindingActivity<?> getActivity() {
        return activity;
    }

    @Override
    public RecyclerView getMsgRecyclerView() {
        return binding == null ? null : binding.rvLiveChat;
    }
    
    @Override
    public LiveDetailEntity getLiveData() {
        return liveData;
    }
    
    /**
     * The chat room id is the live's IM group id.
     */
    @Override
    public String getChatRoomId() {
        return liveData.groupId;
    }
    
    /**
     * liveEnded设为true代表直播结束
     */
    private boolean liveEnded;
    
    public void setLiveEnded(boolean liveEnded) {
        this.liveEnded = liveEnded;
    }
    
    /*
     * 可观察变量
     */
    public ObservableBoolean isLive = new ObservableBoolean(false);
    public ObservableField<String> totalViewingCount = new ObservableField<>("0");
    public ObservableField<String> onlineUserCount = new ObservableField<>("0");
    public ObservableField<String> commentCount = new ObservableField<>("0");
    public ObservableLong awesomeCount = new ObservableLong(0L);
    
    /**
     * 是否被禁言
     */
    public ObservableBoolean mute = new ObservableBoolean(false) {
        @Override
        public void set(boolean value) {
            if (liveData != null) {
                liveData._isMeMute = muteMe;
                liveData._isAllMute = muteAll;
            }
            super.set(value);
        }
    };
    
    
    /**
     * 禁言描述
     */
    public ObservableField<String> chatDesc = new ObservableField<>("");
    
    /**
     * 清晰度
     * 暂未使用
     */
    public ObservableString quality = new ObservableString(Ctx.get().getResources()
            .getString(R.string.live_quality_super_high));

    /**
     * A change from 0 to a positive value in onLiveRoomProductNumChange triggers a reload of the
     * live's activity list.
     */
    public ObservableInt productCount = new ObservableInt(0);
    /**
     * Two pinned product slots; slot one holds the older product and slot two the newer, as kept
     * by onScreenProductMessageReceive.
     */
    public ObservableField<LiveProductModel> onScreenProductOne = new ObservableField<>();
    public ObservableField<LiveProductModel> onScreenProductTwo = new ObservableField<>();
    
    // 是否可以分享
    public ObservableBoolean canShare = new ObservableBoolean(true);
    public ObservableField<String> brandNum = new ObservableField<>("");

    // 爱逗视频
    public ObservableField<Integer> materialTvTransCount = new ObservableField<>(0);
    public ObservableField<Integer> materialTvOrderCount = new ObservableField<>(0);
    public ObservableField<String> materialTvOrderAmount = new ObservableField<>("");
    //爱逗学堂人数
    public ObservableField<String> schoolLearnCount = new ObservableField<>("");
    /**
     * Set to 1 by onRequestJoinAnchor and back to 0 by onQuitJoinAnchor.
     */
    public ObservableInt joinAnchorStatus = new ObservableInt(0);    // 0-默认 1-连线中

    /**
     * 点击事件监听
     *
     * @param view 点击对象
     */
    public void onClickView(View view) {

        int id = view.getId();
        if (FastClickJudge.isFastDoubleClick()) return;

        // 发言
        if (id == R.id.ll_live_chat_input) {
            if (liveIMViewModel == null) return;
            // A muted user only sees the mute description, if any, and the input never opens.
            if (mute.get()) {
                // 已经被禁言
                String muteDesc = chatDesc.get();
                if (!TextUtils.isEmpty(muteDesc)) {
                    T.s(muteDesc);
                }
                return;
            }

            // An extra two-second throttle keyed to the chat input prevents the keyboard from
            // being reopened in quick succession.
            if (FastClickJudge.isFastDoubleClick(2 * 1000, "ll_live_chat_input")) {
                return;
            }
            liveIMViewModel.openOrCloseChatInput(true);
            if (liveData != null) {
                final ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("page_name", "直播详情");
                params.put("live_no", liveData.liveNo);
                params.put("btn_name", "发言框");
                params.put("btn_text", "发言框");
                LiveEGuan.track("btn_click", params);
            }
            // 更多（举报）
        } else if (id == R.id.id_img_menu) {
            // The tap is tracked first; then the anchor, the creator and managers stop here
            // because they may not report their own room.
            if (liveData == null) return;

            final ArrayMap<String, Object> eGuanParam = new ArrayMap<>();
            eGuanParam.put("page_name", "直播详情");
            eGuanParam.put("live_no", liveData.liveNo);
            eGuanParam.put("btn_name", "点击更多");
            eGuanParam.put("tracking_plan_id", "16092");
            eGuanParam.put("domain", "直播");
            eGuanParam.put("module", "更多");
            LiveEGuan.track("resource_click", eGuanParam);

            // 是否为自己
            boolean isSelfLive = liveData._isAnchor(LiveModel.get().userId());
            // 自己不能举报自己,管理员不能举报自己创建的直播房间
            if (isSelfLive || liveData._isCreatorOrManager(LiveModel.get().userId())) return;
            if (activity == null) return;
            if (activity instanceof LiveRoomActivity) {
                ((LiveRoomActivity) activity).setSkipLeave(true);
            }

            LiveModel.get().businessDelegation().showLiveMoreDialog(activity, liveData, map -> {
                // String.valueOf turns a missing action into the text "null", so the equals check
                // cannot throw.
                String action = String.valueOf(map.get("action"));
                if (action.equals("report")) {
                    if (liveData != null) {
                        final ArrayMap<String, Object> params = new ArrayMap<>();
                        params.put("page_name", "直播详情");
                        params.put("live_no", liveData.liveNo);
                        params.put("module", "更多弹窗");
                        params.put("btn_name", "举报");
                        params.put("btn_text", "举报");
                        LiveEGuan.track("btn_click", params);
                    }

                    // The report screen receives the live number and the full live data as a
                    // Parcelable.
                    final Bundle bundle = new Bundle();
                    bundle.putString("liveNo", liveNo);
                    bundle.putParcelable("data", liveData);
                    ActivityNavigation.with(activity, LiveReportActivity.class)
                            .bundle(bundle).nav();
                }
            });
            // 分享
        } else if (id == R.id.id_img_share) {

            // Both room and replay activities get setSkipLeave(true) before the share flow starts.
            if (activity != null) {
                if (activity instanceof LiveRoomActivity) {
                    ((LiveRoomActivity) activity).setSkipLeave(true);
                }

                if (activity instanceof LiveReplayActivity) {
                    ((LiveReplayActivity) activity).setSkipLeave(true);
                }
                LiveModel.get().businessDelegation().onLivingShareClick(activity, liveData);
            }
            //  直播页--爱逗海报-发起分享（create）
            try {
                // Activity ids are joined with StringUtil.list2String for tracking; any failure
                // while building these params is caught so it cannot break the share flow.
                ArrayList<LiveXiangdianActivityEntity> activityList = liveData.activityList;
                String activityId = "";
                ArrayList<String> list = new ArrayList<>();
                if (activityList != null && activityList.size()>0){
                    for (LiveXiangdianActivityEntity entity:activityList){
                        list.add(entity.activityId);
                    }
                    activityId = StringUtil.list2String(list);
                }

                final ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("page_name", "直播详情");
                params.put("previous_page_name", "首页");
                params.put("activity_id", activityId);
                params.put("market_id", "");
                params.put("material_id", "");
                params.put("share_type", "直播");
                params.put("share_t", System.currentTimeMillis());
                params.put("share_method", "海报");
                params.put("click_product_id", "");
                params.put("live_no", liveData.liveNo);
                params.put("expose_content", "直播");
                LiveEGuan.track("poster_expose", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            if (liveData != null) {
                final ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("page_name", "直播详情");
                params.put("live_no", liveData.liveNo);
                params.put("btn_name", "转发直播");
                params.put("tracking_plan_id", "16087");
                params.put("domain", "直播");
                params.put("module", "转发");
                params.put("resource_type", "转发");
                LiveEGuan.track("resource_click", params);
            }
        } else if (id == R.id.id_cl_product_one) {
            // Tapping a pinned product does nothing for the anchor or for an empty slot; otherwise
            // it tracks slot 1 and opens the product through the business delegation.
            if (liveData == null || activity == null) return;
            
            // 如果是主播自己
            if (liveData._isAnchor(LiveModel.get().userId())) {
                return;
            }
            
            LiveProductModel liveProductModel = onScreenProductOne.get();
            
            if (liveProductModel == null) return;

            setEGuanScreenProductSPM(1, liveProductModel);
            // The tapped view's own context is cast to Activity to launch the product screen.
            LiveModel.get().businessDelegation().onLivingDialogProductClick((Activity) view.getContext(),
                    liveData, liveProductModel.activityId, liveProductModel.activitySpuId, null);
        } else if (id == R.id.id_cl_product_two) {
            if (liveData == null || activity == null) return;
            
            // 如果是主播自己
            if (liveData._isAnchor(LiveModel.get().userId())) {
                return;
            }
            
            LiveProductModel liveProductModel = onScreenProductTwo.get();
            
            if (liveProductModel == null) return;

            setEGuanScreenProductSPM(2, liveProductModel);
            LiveModel.get().businessDelegation().onLivingDialogProductClick((Activity) view.getContext(),
                    liveData, liveProductModel.activityId, liveProductModel.activitySpuId, null);
        } else if (id == R.id.id_img_product) {
            // Opening the bag removes the gift package guide for good by destroying it and
            // clearing the field, so showPkgGuideInfo would have to rebuild it.
            if (livePdtPkgGuideViewHelper != null) {
                // 主动关闭赠品包裹引导浮窗
                livePdtPkgGuideViewHelper.destroy();
                livePdtPkgGuideViewHelper = null;
            }
            // Creates the dialog without a fetch if none exists yet; it is shown only while the
            // activity is alive and not finishing, and never shown twice.
            if (liveRoomProductsDialog == null) initLiveProductDialog(false, null);
            if (activity != null && activity.isAlive() && !activity.isFinishing() && !liveRoomProductsDialog.isShowing()) {
                liveRoomProductsDialog.show();

                if (liveRoomProductsDialog instanceof XDLiveProductsDialog) {
                    ((XDLiveProductsDialog) liveRoomProductsDialog).setSelectProduct(true);
                }
            }

            if (liveData != null) {
                final ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("tracking_plan_id", "15847");
                params.put("page_name", "直播详情");
                params.put("domain", "直播");
                params.put("module", "购物袋");
                params.put("resource_type", "购物袋");
                params.put("live_no", liveData.liveNo);
                params.put("btn_name", "点击购物袋");
                LiveEGuan.track("resource_click", params);
            }
        } else if (id == R.id.id_cl_audience) {
            if (liveRoomProductsDialog == null) initLiveProductDialog(false, null);

            // For product lives the header opens the product dialog in non-select mode; other
            // lives hand the header tap to the business delegation.
            if (liveRoomProductsDialog instanceof XDLiveProductsDialog) {
                ((XDLiveProductsDialog) liveRoomProductsDialog).setSelectProduct(false);
                if (activity != null && activity.isAlive()
                        && !activity.isFinishing()
                        && !liveRoomProductsDialog.isShowing()) {
                    liveRoomProductsDialog.show();
                }
            } else {
                if (activity != null) {
                    LiveModel.get().businessDelegation().onLivingHeaderClick(activity, liveData);
                }
            }
            eguanClickHead();
        } else if (id == R.id.id_cl_school_audience || id == R.id.id_cl_school_creator) {
            if (activity != null && activity.isAlive()) {
                // The detail dialog is built once; later taps refresh its attachment list before
                // showing it again.
                if (liveRoomDetailInfoDialog == null) {
                    final Bundle bundle = new Bundle();
                    bundle.putParcelable("data", liveData);
                    liveRoomDetailInfoDialog = new LiveRoomDetailInfoDialog(activity, bundle);
                } else {
                    liveRoomDetailInfoDialog.refreshAttachList();
                }
                liveRoomDetailInfoDialog.show();
            }
            eguanClickHead();
        } else if (id == R.id.id_img_minimize) {
            if (liveData != null) {
                final ArrayMap<String, Object> eGuanParam = new ArrayMap<>();
                eGuanParam.put("page_name", "直播详情");
                eGuanParam.put("previous_page_name", "爱豆学堂");
                eGuanParam.put("live_no", liveData.liveNo);
                eGuanParam.put("btn_name", "最小化");
                eGuanParam.put("btn_text", "最小化");
                LiveEGuan.track("btn_click", eGuanParam);
            }

            // Runs only after the float window permission check and bails if permission is still
            // missing. It clears every pending main-handler task, including the delayed like
            // setup, before finishing.
            LiveFloatWindowPermissionChecker
                    .getInstance()
                    .checkPermissionWhenJump(activity, false, () -> {
                        if (!PermissionUtil.hasFloatWindowPermission()) {
                            return;
                        }
                        if (activity != null && activity.isAlive()) {
                            activity.getMainHandler().removeCallbacksAndMessages(null);
                            activity.finish();
                            // When only two activities are on the stack, a channel page chosen by
                            // liveType (20, 30 or 0) opens so that something remains under the
                            // float window; other types open nothing.
                            if (isNeedOpenLiveChannelHomePage()) {
                                if (liveData.liveType == 20) {
                                    LiveModel.get().businessDelegation().onEndLiveLanriBexTVChannel(activity);
                                } else if(liveData.liveType == 30){
                                    //爱豆学堂
                                    SSLive.Companion.getSingleInstance().routeService().routeToLanribexSchoolDate(activity);
                                } else if (liveData.liveType == 0) {
                                    LiveModel.get().businessDelegation().onEndLiveChannel(activity);
                                }
                            }
                            // The float window gets 16 dp margins, converted to pixels for this
                            // activity, and is shown for this live number with the value 10.
                            LiveFloatWindowHelper.getInstance().setMargin(ScreenUtil.dp2Px(activity, 16), ScreenUtil.dp2Px(activity, 16));
                            LiveFloatWindowHelper.getInstance().show(liveNo, 10);
                        }
                    });
        }else if (id == R.id.ll_guide){
            // Storing true keeps the guide hidden at the next init unless activitySwitch reports
            // hide == 1, which resets the flag.
            SpUtil.INSTANCE.encode("LIVE_GUIDE", true);
            binding.llGuide.setVisibility(View.GONE);
        }
    }

    private void eguanClickHead() {
        if (liveData != null) {
            final ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "直播详情");
            params.put("live_no", liveData.liveNo);
            params.put("btn_name", "头像");
            params.put("btn_text", "头像");
            LiveEGuan.track("btn_click", params);
        }
    }
    
    /**
     * True only when the activity stack has exactly two entries; for example, sizes 1 or 3 give
     * false, as does a null stack.
     */
    public boolean isNeedOpenLiveChannelHomePage() {
        ArrayList<SoftReference<Activity>> activityStack = BaseActivityLifecycle.getInstance().getActivityStack();
        return activityStack != null && !activityStack.isEmpty() && activityStack.size() == 2;
    }

    /**
     * 点赞点击
     */
    public void onLikeClick(View view) {
        if (binding == null) return;
        if (liveDoLikeViewModel == null) {
            liveDoLikeViewModel = new LiveDoLikeViewModel(liveNo, binding.heartLayout, this);
        }
        awesomeCount.set(awesomeCount.get() + 1L);
        liveDoLikeViewModel.like();
        
        if (liveData != null) {
            final ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("tracking_plan_id", "15845");
            params.put("page_name", "直播详情");
            params.put("live_no", liveData.liveNo);
            params.put("btn_name", "点赞");
            params.put("domain", "直播");
            params.put("module", "点赞");
            params.put("resource_type", "点赞");

            LiveEGuan.track("resource_click", params);
        }
    }

    /* ====== 以下为直播间业务面板数据逻辑 ====== */

    /*
     * 1.商品列表入口
     */
    
    /**
     * 拉取直播间业务数据
     */
    public void refreshLiveBusinessData() {
        LiveController.getInstance().queryLiveBusinessData(liveNo)
                .safeSubscribe(new ValueObserver<LiveBusinessDataEntity>() {
                    @Override
                    public void onResult(@Nullable LiveBusinessDataEntity liveBusinessDataEntity) {
                        if (activity == null) return;
                        
                        if (liveBusinessDataEntity != null) {
                            _initLiveBusinessData(liveBusinessDataEntity);
                        }
                        
                        refreshMuteStatus(liveBusinessDataEntity);
                    }
                });
    }
    
    private LiveActivitySwitch mLiveActivitySwitch = null;
    /**
     * 活动开关
     */
    public void activitySwitch() {
        // Stores the switch and binds it. hide == 1 resets the stored guide flag to false and
        // hides the guide; otherwise the guide shows unless the user dismissed it; a null result
        // hides it.
        LiveController.getInstance().activitySwitch(liveNo)
                .safeSubscribe(new ValueObserver<LiveActivitySwitch>() {
                    @Override
                    public void onResult(@Nullable LiveActivitySwitch las) {
                        if (activity == null) return;

                        mLiveActivitySwitch = las;
                        if(las != null) {
                            binding.setDataSwitch(las);
                            if (las.hide == 1) {
                                SpUtil.INSTANCE.encode("LIVE_GUIDE", false);
                                binding.llGuide.setVisibility(View.GONE);
                            }else{
                                boolean isGuide = SpUtil.INSTANCE.decodeBoolean("LIVE_GUIDE");
                                if (isGuide){
                                    binding.llGuide.setVisibility(View.GONE);
                                } else {
                                    binding.llGuide.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            binding.llGuide.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Skipped when there is no remind text; otherwise the text goes into the chat list through the
     * IM view model.
     */
    private void insertRiskRemindInfo(LiveBusinessDataEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.remind)) {
            return;
        }

        liveIMViewModel.insertRemindInfo(entity.remind);
    }
    
    /**
     * Applies one business data response: risk reminder, product count, the first two on-screen
     * product codes, a pre-live notice, the B/E notice, type-specific counters, totals and the
     * brand count text.
     */
    private void _initLiveBusinessData(LiveBusinessDataEntity livePdtNum) {
        insertRiskRemindInfo(livePdtNum);
        
        productCount.set(livePdtNum.productCount);
        ArrayList<LiveOnScreenProductEntity> listV2 = livePdtNum.listV2;
        // An empty or missing list clears both slots; with a single entry, slot two is cleared
        // because its code resolves to null.
        if (listV2 == null || listV2.isEmpty()) {
            showProductOnScreen(onScreenProductOne, null);
            showProductOnScreen(onScreenProductTwo, null);
        } else {
            LiveProductModel model = livePdtNum.listV2.get(0);
            showProductOnScreen(onScreenProductOne, model.productCode);
            showProductOnScreen(onScreenProductTwo, livePdtNum.listV2.size() > 1 ? livePdtNum.listV2.get(1).productCode : null);
        }
        //：播前预告
        if (!TextUtils.isEmpty(livePdtNum.notification)) {
            if (liveIMViewModel != null) {
                liveIMViewModel.fakeRoomNoticeMessageIntoChat(livePdtNum.notification, this);
            }
        }

        //B E 浮层提示
        showXiangdianBEDialog(livePdtNum);

        // liveType 20 uses the forward, order and amount figures; all other types use the online,
        // comment and learner counts instead.
        if (liveData.liveType == 20) {
            //爱逗视频
            if (livePdtNum.forwardInfo != null) {
                materialTvOrderCount.set(livePdtNum.forwardInfo.orderCount);
                materialTvOrderAmount.set(CurrencyUtils.moneyShowingText(livePdtNum.forwardInfo.orderAmount, true, false));
                materialTvTransCount.set(livePdtNum.forwardInfo.forwardCount);
            }
        } else {
            //在线观众
            onlineUserCount.set(LiveUtils.formatCountLive(activity,livePdtNum.onlineUserCount));
            //评论
            commentCount.set(LiveUtils.formatCountLive(activity,livePdtNum.commentCount));
            //学习人数
            schoolLearnCount.set(LiveUtils.formatCountLive(activity, livePdtNum.totalViewingCount));
        }
        //观看
        totalViewingCount.set(LiveUtils.formatCountLive(activity,livePdtNum.totalViewingCount));
        //点赞数
        awesomeCount.set(livePdtNum.awesomeCount);

        //多品牌
        String brandInfo = CommonEntityHelper.formatLivingBrandCount(livePdtNum);
        brandNum.set(brandInfo);
    }

    /**
     * 展示相点用户， BE的窗口提示
     */
    private void showXiangdianBEDialog(LiveBusinessDataEntity livePdtNum) {
        // 点击了不在显示
        if (LivePref.get().getBooleanValue("pref_dont_show_b_e_window" + liveData.liveType + LiveModel.get().userId())) {
            return;
        }

        if (livePdtNum.mshopBWindowNotification != null && LiveModel.get().userXiangdianRole() == 2) {
            //B端通知
            windowNotification = livePdtNum.mshopBWindowNotification;
            _showXiangdianBEDialog();
        } else if (livePdtNum.mshopEWindowNotification != null && LiveModel.get().userXiangdianRole() == 3) {
            // E端通知
            windowNotification = livePdtNum.mshopEWindowNotification;
            _showXiangdianBEDialog();
        }
    }

    /**
     * The full-screen dialog shows automatically only the first time for this type and user, and
     * not while a join-anchor invitation is pending. The notice bar is shown every time: tapping
     * it reopens the dialog, and its close button hides it and persists the don't-show flag.
     */
    private void _showXiangdianBEDialog() {
        if (windowNotification == null || rootView == null) {
            return;
        }

        // 第一次，弹出全屏的 dialog
        boolean hasShow = LivePref.get().getBooleanValue("pref_b_e_window" + liveData.liveType + LiveModel.get().userId());
        if (!hasShow && joinAnchorBean == null) {
            _showXiangdianBERealDialog();
        }

        binding.idClNotice.setVisibility(View.VISIBLE);
        binding.idClNotice.setOnClickListener(view -> _showXiangdianBERealDialog());
        binding.idLiveNoticeCls.setOnClickListener(view -> {
            binding.idClNotice.setVisibility(View.GONE);
            LivePref.get().putBooleanValue("pref_dont_show_b_e_window" + liveData.liveType + LiveModel.get().userId(), true);
        });
    }

    /**
     * Shows the notice title as content and its body as left-aligned sub-content, then marks the
     * first-time flag so it doesn't pop up automatically again.
     */
    private void _showXiangdianBERealDialog() {
        if (activity == null) {
            return;
        }

        String content = windowNotification.content;
        LiveBaseAlertDialog.create(activity)
                .setContent(windowNotification.title)
                .setSubContent(content)
                .setPositiveTextClick(activity.getString(R.string.live_i_known))
                .setSubContentGravity(Gravity.START)
                .show();

        LivePref.get().putBooleanValue("pref_b_e_window" + liveData.liveType + LiveModel.get().userId(), true);

        if (liveData != null) {
            final ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "直播详情");
            params.put("live_no", liveData.liveNo);
            params.put("btn_name", "点击公告");
            params.put("domain", "直播");
            params.put("module", "公告");
            params.put("resource_type", "公告");
            params.put("tracking_plan_id", "16092");

            LiveEGuan.track("resource_click", params);
        }
    }

    /**
     * 全体禁言的最终展示状态
     */
    private boolean muteAll = false;
    /**
     * 针对自己禁言的最终展示状态
     */
    private boolean muteMe = false;
    /**
     * Final mute states after combining server data, SDK state and live messages; mute's setter
     * copies them into liveData.
     */
    private boolean isTimeStart = false;
    /**
     * 拉取直播间的禁言状态
     *
     * @param bizData 接口返回的业务数据，当前包含了全体禁言状态，以及是否被单独禁言了的状态
     */
    private void refreshMuteStatus(@Nullable LiveBusinessDataEntity bizData) {
        if (liveData._IMSDKSource() == 1) {
            // IM来源为1时，是通过两个接口拿到的状态，一个是bizData，一个是从SDK层取得的禁言状态
            if (bizData != null) {
                muteAll = bizData.shutUpAllMember == 1 && !liveData._isCreatorOrManager(LiveModel.get().userId()) && !liveData._isAnchor(LiveModel.get().userId());
                muteMe = bizData.isForbidSendMsg;
            }
            LiveIMModel.get(liveData._IMSDKSource()).roomService().chatRoomMeAndAllIsMute(LiveModel.get().userId(), liveNo, liveData.groupId, result -> {
                if (activity == null) return;
                if (result != null && result.extra != null) {
                    muteAll = result.extra.shutUpAllMember == 1 && !liveData._isCreatorOrManager(LiveModel.get().userId()) && !liveData._isAnchor(LiveModel.get().userId());
                    muteMe = result.extra.muteMe;
                }
                _initMuteStatus();
            });
        } else {
            if (bizData != null) {
                muteAll = bizData.shutUpAllMember == 1 && !liveData._isCreatorOrManager(LiveModel.get().userId()) && !liveData._isAnchor(LiveModel.get().userId());
                muteMe = bizData.isForbidSendMsg;
            }
            _initMuteStatus();
        }
    }

    /**
     * 初始化用户禁言状态以及禁言提示文字
     */
    private void _initMuteStatus() {
        Context context = activity;
        if (context == null) {
            return;
        }
        String muteDesc = "";
        if (muteAll) {
            muteDesc = context.getString(R.string.live_bus_mute_all);
        } else if (muteMe) {
            muteDesc = context.getString(R.string.live_me_muting);
        } else if (liveData._isAudience()) {
            muteDesc = activity.getString(R.string.live_let_talk_about_something);
        }

        mute.set(muteAll || muteMe);
        chatDesc.set(muteDesc);
    }
    
    //关闭
    private LiveCloseDialog closeDialog;
    
    /**
     * The anchor must confirm and then ends the live; the creator gets a reusable close dialog;
     * everyone else leaves through the activity's back press.
     */
    private void onClickClose() {

        if (liveData._isAnchor(LiveModel.get().userId())) {

            LiveBaseAlertDialog.create(activity)
                    .setContent(R.string.live_close_dialog_title)
                    .setSubContent(activity.getString(R.string.live_close_dialog_subcontent))
                    .setNegativeTextClick(activity.getString(R.string.live_fdt_cancel), null)
                    .setPositiveColor(activity.getResources().getColor(R.color.color_FF3679))
                    .setPositiveTextClick(activity.getString(R.string.live_fdt_sure), (v)->{
                        endLive();
                    })
                    .show();
        } else {
            if (liveData == null) return;
            // 是否为创建者
            boolean isSelf = liveData._isCreator(LiveModel.get().userId());
            if (isSelf) {        // 创建者弹框
                if (closeDialog == null) {
                    closeDialog = new LiveCloseDialog(activity, liveNo);
                }
                closeDialog.show();
            } else {            // 其他人不用弹框
                if (activity != null) {
                    performFinishActivity();
                }
            }
        }
    }

    private void performFinishActivity() {
        activity.onBackPressed();
        if (liveData != null) {
            final ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "直播详情");
            params.put("live_no", liveData.liveNo);
            params.put("btn_name", "退出");
            params.put("btn_text", "退出");
            LiveEGuan.track("btn_click", params);
        }
    }
    
    /**
     * Asks the server to end the live and opens the end page whatever the result; the liveEnded
     * check keeps this from racing the live-end message into a second end page.
     */
    public void endLive() {

        LiveController.getInstance().endLive(liveNo)
                .safeSubscribe(new ValueObserver<String>() {
                    @Override
                    public void onResult(@Nullable String s) {

                        if (activity != null) {
                            // 当直播已经结束，就不要再跳入直播结束页面了
                            if (liveEnded) return;
                            
                            setLiveEnded(true);
                            
                            final Bundle bundle = new Bundle();
                            bundle.putString("liveNo", liveNo);
                            bundle.putParcelable("data", getLiveData());
                            ActivityNavigation.with(activity, LiveEndActivity.class)
                                    .bundle(bundle)
                                    .finishAfter(true)
                                    .nav();
                        }
                    }
                });
    }
    
    /**
     * 输入框的显示和隐藏相关
     *
     * @param isShow
     */
    @Override
    public void onKeyboardShowOrHide(boolean isShow) {
        EditText et = rootView.findViewById(R.id.etLiveChat);
        if (isShow) {
            getSendMsgLayer().setVisibility(View.VISIBLE);
            binding.clLiveBusinessBottom.setVisibility(View.GONE);
            et.requestFocus();
        } else {
            getSendMsgLayer().setVisibility(View.GONE);
            binding.clLiveBusinessBottom.setVisibility(View.VISIBLE);
            et.clearFocus();
        }
    }
    
    
    /**
     * 更新直播详情的禁言状态，此处的msg为收到的消息
     *
     * @param msg 消息体
     */
    @Override
    public void refreshMute(LiveChatMessageMuteBody msg) {
        if (msg.range == 1) { // 全体禁言状态通知
            boolean isCreatorOrManager = liveData._isCreatorOrManager(LiveModel.get().userId()) || liveData._isAnchor(LiveModel.get().userId());
            muteAll = !isCreatorOrManager && msg.operationType == 1;
        } else if (msg.users.contains(LiveModel.get().userId())) {   // 针对个人禁言通知
            muteMe = msg.operationType == 1;
        }
        
        String muteDesc = "";
        if (muteAll) {
            muteDesc = Ctx.get().getString(R.string.live_bus_mute_all);
        } else if (muteMe) {
            muteDesc = Ctx.get().getString(R.string.live_me_muting);
        } else if (liveData._isAudience()) {
            muteDesc = activity.getString(R.string.live_let_talk_about_something);
        }

        boolean isMute = muteAll || muteMe;
        mute.set(isMute);
        chatDesc.set(muteDesc);
        
        LiveIMViewModel liveIMViewModel = this.liveIMViewModel;
        if (liveIMViewModel != null) {
            liveIMViewModel.openOrCloseChatInput(false);
        }
    }
    
    /**
     * The first end message wins. The anchor, creator or a manager go to the end page; others get
     * the product dialog dismissed and a LiveEndedEvent posted for other parts of the app to
     * handle.
     */
    @Override
    public void onReceiveLiveEndMessage(LiveChatMessageEndLiveBody myMessage) {
        if (liveEnded) return;
        setLiveEnded(true);
        
        boolean isMySelf = liveData._isAnchor(LiveModel.get().userId()) || liveData._isCreatorOrManager(LiveModel.get().userId());
        
        if (isMySelf) {
            final Bundle bundle = new Bundle();
            bundle.putString("liveNo", liveNo);
            bundle.putParcelable("data", getLiveData());
            ActivityNavigation.with(activity, LiveEndActivity.class)
                    .bundle(bundle)
                    .finishAfter(true)
                    .nav();
        } else {
            if (liveRoomProductsDialog != null && liveRoomProductsDialog.isShowing()) {
                liveRoomProductsDialog.dismiss();
            }
            EventBus.getDefault().post(new LiveEndedEvent(liveNo));
        }
    }
    
    /**
     * Only the anchor sees the end hint, and not once the live has ended.
     */
    @Override
    public void onReceiveLiveEndHintMessage(LiveChatMessageEndHintBody myMessage) {
        if (liveEnded) return;

        if (liveData._isAnchor(LiveModel.get().userId())) {
            T.lc(myMessage.endHint);
        }
    }
    
    /**
     * 刷新产品弹框中的产品列表
     */
    public void refreshLiveRoomProducts() {
        if (liveRoomProductsDialog != null) {
            liveRoomProductsDialog.refreshData(null);
        }
    }
    
    /**
     * 直播间产品数量发生了变化
     */
    @Override
    public void onLiveRoomProductNumChange(int num) {
        // 商品数量从0变为大于0时，重新拉取活动列表
        if (productCount.get() == 0 && num > 0) {
            onProductAdded();
        }
        
        productCount.set(num);
        
        if (liveData._isAudience()) {
            binding.idImgProduct.setVisibility(productCount.get() > 0 ? View.VISIBLE : View.GONE);
            binding.idTxtProductCount.setVisibility(productCount.get() > 0 ? View.VISIBLE : View.GONE);
        }
        refreshLiveRoomProducts();
    }
    
    /**
     * 新增产品
     */
    private void onProductAdded()
    {
        LiveController.getInstance()
                .queryLiveDetail(liveNo)
                .safeSubscribe(new ValueObserver<LiveDetailEntity>() {
                    @Override
                    public void onResult(@Nullable LiveDetailEntity result) {
                        if (result != null) {
                            liveData.activityList = result.activityList;
                        }
                    }
                });
    }
    
    /**
     * 直播间数据面板刷新
     *
     * @param msg 消息体
     */
    @Override
    public void refreshBoardData(LiveChatMessageBoardDataBody msg) {
        //观看人数
        totalViewingCount.set(LiveUtils.formatCountLive(activity,msg.totalViewingCount));

        //爱逗学堂 学习人数数量
        schoolLearnCount.set(LiveUtils.formatCountLive(activity,msg.totalViewingCount));

        //在线用户数
        onlineUserCount.set(LiveUtils.formatCountLive(activity,msg.onlineUserCount));

        //收到爱心
        if (msg.awesomeCount > awesomeCount.get()) {
            // 补上其他观众的点赞动画
            if (binding != null && liveData._isAudience()) {
                if (liveDoLikeViewModel == null) {
                    liveDoLikeViewModel = new LiveDoLikeViewModel(liveNo, binding.heartLayout, this);
                }
                liveDoLikeViewModel.likeByOtherAudience((int) (msg.awesomeCount - awesomeCount.get()));
            }
            awesomeCount.set(msg.awesomeCount);
        }

        //发言
        commentCount.set(LiveUtils.formatCountLive(activity,msg.commentCount));
    }

    private void setShowProduct() {
    }

    /**
     * 商品上屏/下屏消息
     *
     * @param msg 消息体
     */
    @Override
    public void onScreenProductMessageReceive(LiveChatMessageScreenProductBody msg) {
        LiveChatMessageScreenProductBody myMessage = msg;
        
        MXLog.i(TAG, "onScreenProductMessageReceive, [上屏] ProductCode=" + msg.productCode);
        LiveProductModel firstObj = onScreenProductOne.get();
        LiveProductModel secondObj = onScreenProductTwo.get();
        
        int operationType = myMessage.operationType;
        if (operationType == 1) {      // 上屏
            MXLog.i(TAG, "onScreenProductMessageReceive, [上屏] ProductCode=" + msg.productCode);
            
            if (firstObj == null) {
                showProductOnScreen(onScreenProductOne, msg.productCode);
            } else if (secondObj == null) {
                showProductOnScreen(onScreenProductTwo, msg.productCode);
            } else {
                showProductOnScreen(onScreenProductOne, secondObj.productCode);
                showProductOnScreen(onScreenProductTwo, msg.productCode);
            }
        } else if (operationType == 2) {         // 下屏
            MXLog.i(TAG, "onScreenProductMessageReceive, [下屏] ProductCode=" + msg.productCode);
            
            int hide = -1;          // -1不变，1第一个，2第二个
            if (firstObj != null && firstObj.productCode.equals(msg.productCode)) {
                hide = 1;
            } else if (secondObj != null && secondObj.productCode.equals(msg.productCode)) {
                hide = 2;
            }
            
            if (hide == 1) {
                showProductOnScreen(onScreenProductOne, secondObj != null ? secondObj.productCode : null);
                showProductOnScreen(onScreenProductTwo, null);
            } else if (hide == 2) {
                showProductOnScreen(onScreenProductTwo, null);
            }
        }
        
        refreshLiveRoomProducts();
    }
    
    /**
     * A null code clears the slot. Without a dialog, one is created with a fetch and the lookup
     * runs once the list arrives; otherwise the lookup runs against the dialog's current list.
     */
    private void showProductOnScreen(ObservableField<LiveProductModel> container,
                                     String productCode) {
        MXLog.i(TAG, "showProductOnScreen, productCode=" + productCode);
        if (container == null) {
            MXLog.e(TAG, "showProductOnScreen failed, container is null!");
            return;
        }
        
        if (productCode == null) {
            MXLog.e(TAG, "showProductOnScreen failed, productCode is null!");
            container.set(null);
            return;
        }
        
        if (liveRoomProductsDialog == null) {
            initLiveProductDialog(true, list -> showProductOnScreenByList(liveRoomProductsDialog.getProductList(),
                    container, productCode));
        } else {
            List<LiveRoomProductEntity> list = liveRoomProductsDialog.getProductList();
            showProductOnScreenByList(list, container, productCode);
        }
    }
    
    /**
     * Incremented on each successful slot fill and passed with the exposure tracking.
     */
    private int screenProductRank = 1;      // 置顶商品曝光序号
    
    /**
     * Linear search by product code; an empty list or no match leaves the slot unchanged.
     */
    private void showProductOnScreenByList(List<LiveRoomProductEntity> list,
                                           ObservableField<LiveProductModel> container,
                                           String productCode) {
        if (list == null || list.isEmpty()) {
            MXLog.e(TAG, "showProductOnScreenByList failed, list isEmpty!");
            return;
        }
        
        MXLog.i(TAG, "showProductOnScreenByList, list=" + list.size() + ", productCode=" + productCount);
        
        for (LiveRoomProductEntity item : list) {
            if (TextUtils.equals(item.productCode, productCode)) {
                container.set(item);
                
                setEGuanProduct(item, screenProductRank++);
                MXLog.e(TAG, "showProductOnScreenByList success!");
                return;
            }
        }
        MXLog.e(TAG, "showProductOnScreenByList failed!");
    }
    
    /**
     * @param index  一屏or二屏
     * @param source 商品
     */
    private void setEGuanScreenProductSPM(int index, LiveProductModel source) {
        final ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("tracking_plan_id", "15846");
        params.put("page_name", "直播详情");
        params.put("domain", "直播");
        params.put("module", "置顶商品");
        params.put("resource_type", "商品");
        params.put("merchant_shop_code",source.merchantCode);//商品所属商家编码
        params.put("activity_id",source.activityId); //所属活动编号
        if (source.brandInfo != null){
            params.put("brand_id", source.brandInfo.getBrandId());
            params.put("brand_name", source.brandInfo.getBrandName());
        }
        params.put("live_no",liveNo); //所属直播编号
        params.put("activity_spu_code",source.activitySpuId); //商品所属活动编号
        params.put("product_name",source.title);
        params.put("btn_name", "上屏商品");
        LiveEGuan.track("resource_click", params);
    }
    
    /**
     * 记录商品置顶及位置
     *
     * @param source 埋点源数据
     * @param index  曝光序号
     */
    private void setEGuanProduct(LiveProductModel source, int index) {
        final ArrayMap<String, Object> params = new ArrayMap<>();
        if (liveData != null) {
            params.put("page_name", "直播详情");
            params.put("live_no", liveData.liveNo);
        }
        params.put("domain", "直播");
        params.put("module", "置顶商品");

        params.put("resource_type", "商品");
        params.put("merchant_shop_code",source.merchantCode);//商品所属商家编码
        params.put("activity_id",source.activityId); //所属活动编号
        if (source.brandInfo != null){
            params.put("brand_id",source.brandInfo.getBrandId());
            params.put("brand_name",source.brandInfo.getBrandName());
        }
        params.put("activity_spu_code",source.activitySpuId); //商品所属活动编号
        params.put("tracking_plan_id", "15842");
        LiveEGuan.track("resource_expose", params);
    }
    
    /**
     * 展示公告消息
     *
     * @param msg 消息体
     */
    public void showNotice(LiveChatMessageEntity msg) {
        LiveChatMessageEntity liveChatMessageEntity = msg;
        if (liveChatMessageEntity != null && liveChatMessageEntity.type == 4) {
            try {
                LiveChatMessageGroupNoticeBody body = (LiveChatMessageGroupNoticeBody) liveChatMessageEntity.body;
                if (StringUtils.isRealEmptyString(body.content)) {
                    throw new IllegalArgumentException("公告内容为空");
                }
                if (!TextUtils.isEmpty(body.receiveUserId) && !body.receiveUserId.equals(LiveModel.get().userId())) {
                    throw new IllegalArgumentException("公告和我没关系");
                }
                if (binding != null) {
                    binding.vNotice.showNotice(body.content);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 爱逗视频相关。转发数、成交额、订单数
     *
     * @param msg 消息体
     */
    @Override
    public void refreshMaterialTVData(LiveChatMessageTVMyDataBody msg) {
        LiveChatMessageTVMyDataBody myMessage = msg;
        
        // 不是本人或者非爱逗视频，不往下走。
        if (!TextUtils.equals(LiveModel.get().userId(), myMessage.receiveUserId)) {
            return;
        }

        if (liveData._isMaterialLive()) {
            materialTvOrderCount.set(myMessage.orderCount);
            materialTvOrderAmount.set(CurrencyUtils.moneyShowingText(myMessage.orderAmount, true, false));
            materialTvTransCount.set(myMessage.forwardCount);
        }
    }
    
    @Override
    public int getBizType() {
        return 1;
    }
    
    public void autoSendComment(String comment) {
        if (liveIMViewModel != null) {
            liveIMViewModel.sendComment(comment, true);
        }
    }
    
    /**
     * Performs a click on the bag icon only while it is visible, so the opening goes through
     * onClickView, including its fast-click check and tracking.
     */
    public void openPdtDialog() {
        if (binding != null) {
            if (binding.idImgProduct.getVisibility() == View.VISIBLE) {
                binding.idImgProduct.performClick();
            }
        }
    }
    
    /**
     * Posts a lottery update only when the message's user code matches the local user's own info.
     */
    @Override
    public void updateLiveLotteryDialog(LiveChatMsgLotteryBaseBody msg) {
        if (msg == null) return;
        LiveIMUserInfoEntity selfInfo = LiveIMModel.getLocalSelfUserInfo();
        if (selfInfo != null && TextUtils.equals(msg.userCode, selfInfo.userCode)) {
            // 抽奖动态更新EventBus
            EventBus.getDefault().post(new LiveLotteryUpdateEvent(msg.rewardId));
        }
    }
    
    public void stopTimer() {
    }
    
    @Override
    public void showLiveLotteryWinDialog(LiveChatMsgLotteryWinBody msg) {
        if (msg == null) return;
        
        if (liveLotteryDialogMgr != null) {
            liveLotteryDialogMgr.requestAndShowDialog(liveData, msg.rewardId);
        }
    }
    
    @Override
    public void refreshLiveLotteryEntrance() {
        if (liveLotteryEntranceVM != null) {
            liveLotteryEntranceVM.queryLotteryList(liveNo);
        }
    }
    
    @Override
    public void onUserCommentSuccess(String comment) {
        // Forwards non-empty comments so the lottery comment task can check them.
        if (liveLotteryEntranceVM != null && !TextUtils.isEmpty(comment)) {
            liveLotteryEntranceVM.updateLotteryCommentTask(comment, liveNo);
        }
    }
    
    @Override
    public void refreshLotteryTaskByAwesomeClick(int value) {
        // Skipped while the lottery entrance is hidden.
        if (binding == null || binding.lotteryEntranceView.getVisibility() == View.GONE) {
            return;
        }

        if (liveLotteryEntranceVM != null) {
            liveLotteryEntranceVM.updateLotteryAwesomeTask(value, liveNo);
        }
    }
    
    @Override
    public void msgAddProduct(LiveChatMsgAddProductBody msg) {
        refreshLiveRoomProducts();
    }
    
    @Override
    public void sortProduct(LiveChatMsgSortProductBody msg) {
        refreshLiveRoomProducts();
    }
    
    /**
     * EventBus delivers these events on the main thread, so they may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveAutoCommentEvent event) {
        autoSendComment(event.comment);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveLotteryAwesomeAnimShowEvent event) {
        // The like animation plays only while the like button is visible.
        if (binding == null || binding.idImgLike.getVisibility() != View.VISIBLE) {
            return;
        }

        if (liveDoLikeViewModel == null) {
            liveDoLikeViewModel = new LiveDoLikeViewModel(liveNo, binding.heartLayout, this);
        }

        liveDoLikeViewModel.showLikeAnimOnly();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveOpenPdtDialogEvent event) {
        openPdtDialog();
    }
    
    @Override
    public void showHideGydjEntrance(LiveChatMsgShowYjBody msg) {
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveLotteryShowEvent event) {
        if (liveLotteryDialogMgr != null && activity != null && activity.isAlive()) {
            liveLotteryDialogMgr.requestAndShowDialog(activity, event.liveData, event.rewardId, event.isNeedQueryLatest);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveSignUpEvent event) {
        refreshLiveRoomProducts();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveDilogEvent event) {
        boolean isShow = event.isShow;
    }

    public void hideLiveMinimize() {
        if (binding != null) {
            binding.idImgMinimize.setVisibility(View.GONE);
        }
    }

    public void showLiveMinimize() {
        if (binding != null) {
            binding.idImgMinimize.setVisibility(View.VISIBLE);
        }
    }

    private JoinAnchorListener joinAnchorListener;

    /**
     * Must be set before any join-anchor message arrives, because the handlers below call it
     * directly.
     */
    public void setJoinAnchorListener(JoinAnchorListener listener) {
        joinAnchorListener = listener;
    }

    @Override
    public void onRequestJoinAnchor(RequestJoinAnchorBody body) {
        joinAnchorStatus.set(1);
        joinAnchorListener.onConnect(body);
    }

    @Override
    public void onQuitJoinAnchor(QuitJoinAnchorBody body) {
        joinAnchorStatus.set(0);
        joinAnchorListener.onDisconnect(body);
    }

    @Override
    public void onAcceptJoinAnchor(AcceptJoinAnchorBody body) {
        joinAnchorListener.onAcceptJoinAnchor(body);
    }

    @Override
    public void onMuteJoinAnchor(MuteJoinAnchorBody body) {
        joinAnchorListener.onMute(body);
    }

    @Override
    public void onUnMuteJoinAnchor(UnMuteJoinAnchorBody body) {
        joinAnchorListener.onUnMute(body);
    }
}
