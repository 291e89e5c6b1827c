/*
 * Runs the business side of the live replay screen. It binds itself into the replay layout, starts
 * the chat-room view model and fetches the room's business data, which fills the product count,
 * brand count, like count and mute state. Layout clicks arrive through onClickView, which opens
 * the chat input, the more menu, the product dialogs or the room detail dialog, or minimizes
 * playback into a floating window after caching the player state. The chat view model calls back
 * through the ILiveReplayBizViewModel methods with like totals, mute changes and product-count
 * changes, and these update the observable fields the layout reads. The constructor registers with
 * the default EventBus, init must run before anything else, and destroy unregisters and drops the
 * activity and binding references.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.replay.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.foundation.base.IBaseUILifeCycle;
import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.Key;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveReplayBinding;
import com.normenia.android.business.xiangdian_live.module.common.viewmodel.CommonEntityHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.common.view.CommonLiveProductDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.im.view.LiveFloatingInfoView;
import com.normenia.android.business.xiangdian_live.module.liveroom.im.viewmodel.LiveIMViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveOpenPdtDialogEvent;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveFloatWindowHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.LiveRoomProductsDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.ILiveReplayBizViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveDoLikeViewModel;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LiveFloatWindowPermissionChecker;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.LivePdtPkgGuideViewHelper;
import com.normenia.android.business.xiangdian_live.module.liveroom.product.view.XDLiveProductsDialog;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayPlayerCore;
import com.normenia.android.business.xiangdian_live.module.liveroom.report.view.LiveReportActivity;
import com.normenia.android.business.xiangdian_live.module.liveroom.school.view.LiveRoomDetailInfoDialog;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.PermissionUtil;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.ctx.BaseActivityLifecycle;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.memorycache.SimpleMemoryCache;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.bridalix.arch.utils.LoggerUtil;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveBusinessDataEntity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveOnScreenProductEntity;
import com.lorranor.live.sdk.business.entity.LiveProductModel;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.LiveChatMessageBoardDataBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndHintBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageEndLiveBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageMuteBody;
import com.lorranor.live.sdk.im.entity.LiveChatMessageScreenProductBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgAddProductBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgShowYjBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgSortProductBody;
import com.lorranor.live.sdk.im.entity.LiveIMRoomMuteInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//回仿造living的一个逻辑操作
public class LiveReplayBizViewModel implements IBaseUILifeCycle, ILiveReplayBizViewModel {

    //像点点赞的总数
    public ObservableLong awesomeCount =new ObservableLong(0L);

    /**
     * 聊天框的文案
     */
    public ObservableField<String> chatDesc = new ObservableField<>(Ctx.get().getString(R.string.live_let_talk_about_something));

    /**
     * 当前用户是否禁言
     */
    public ObservableBoolean mute = new ObservableBoolean(false);

    /**
     * Set from business data and from live count updates; on the audience side a value of 0 hides
     * the product entry and its count label.
     */
    public ObservableInt productCount = new ObservableInt(0);//弹窗的商品条数

    /**
     * Text produced by CommonEntityHelper.formatLivingBrandCount from the business data; it starts
     * empty until that data arrives.
     */
    public ObservableField<String> brandNum = new ObservableField<>("");//品牌数

    /**
     * Combined with muteAll in _initMuteStatus; set from business data, from the chat-room query,
     * or from refreshMute when this user's id is in the message.
     */
    private boolean muteMe = false; // 自己被禁言

    /**
     * Only ever true for users who are neither creator, manager nor anchor, so those roles can
     * still post during a room-wide mute.
     */
    private boolean muteAll = false; // 全局禁言

    /**
     * Passed to LiveIMViewModel when init creates it.
     */
    private String inviteUserCode;//邀请人

    /**
     * Created in init and set back to null in destroy, so click and mute paths check it for null
     * before use.
     */
    public LiveIMViewModel liveIMViewModel;

    /**
     * Created lazily on the first product-entry or head click and then reused; it is an
     * XDLiveProductsDialog when the room is a product live and a LiveRoomProductsDialog otherwise.
     */
    private CommonLiveProductDialog<?> liveRoomProductsDialog;

    /**
     * Created only when refreshBoardData first has new likes to animate for an audience user.
     */
    private LiveDoLikeViewModel liveDoLikeViewModel;

    /**
     * Nullable because destroy clears it; async callbacks and click paths check it before touching
     * the screen.
     */
    @Nullable
    public BaseBindingActivity<?> activity;

    @Nullable
    public LiveActivityLiveReplayBinding binding;

    //liveNo
    private String liveNo;

    //当前直播间的信息
    private LiveDetailEntity liveData;

    /**
     * Created on the first product-guide display and destroyed and cleared as soon as the product
     * entry is clicked.
     */
    private LivePdtPkgGuideViewHelper livePdtPkgGuideViewHelper;

    /**
     * Built once, on the first head click, with liveData as the "data" parcelable, and shown again
     * on later clicks.
     */
    private LiveRoomDetailInfoDialog liveRoomDetailInfoDialog;

    /**
     * liveDetailEntity must be non-null because liveNo is read from it straight away; registering
     * here rather than in init lets LiveOpenPdtDialogEvent arrive as soon as the object exists.
     */
    public LiveReplayBizViewModel(@NonNull BaseBindingActivity<?> activity, LiveDetailEntity liveDetailEntity, LiveActivityLiveReplayBinding binding, String inviteUserCode) {
        this.activity = activity;
        this.liveNo = liveDetailEntity.liveNo;
        this.liveData = liveDetailEntity;
        this.binding = binding;
        this.inviteUserCode = inviteUserCode;

        // The isRegistered guard stops the same instance from being registered with the default
        // EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Must be called once after construction while binding is non-null, because binding is used
     * without a null check.
     */
    public void init() {
        binding.setViewModel(this);

        // The chat view model receives this object as its callback target and the invite code;
        // joinChatRoom(true) connects it to the room.
        liveIMViewModel = new LiveIMViewModel(activity, this, inviteUserCode);
        liveIMViewModel.init();
        liveIMViewModel.joinChatRoom(true);

        // Sets the initial entry visibility before the business data arrives; for audience users
        // _initLiveBusinessData may change it again.
        setShowProduct();


        // Asynchronous; the counts and mute state fill in when the request answers.
        initLiveBusinessData();
    }

    /**
     *  是否显示商品入口
     * 1.直播的操作人非主题人和非主播隐藏该入口
     */
    private void setShowProduct() {
        // Creators, managers and anchors see the product entry now; everyone else starts with it
        // hidden, and the audience branches later show it once the product count is positive.
        if (liveData._isCreatorOrManager(LiveModel.get().userId()) || liveData._isAnchor(LiveModel.get().userId())) {
            binding.idImgProduct.setVisibility(View.VISIBLE);
            binding.idTxtProductCount.setVisibility(View.VISIBLE);
        } else {
            binding.idImgProduct.setVisibility(View.GONE);
            binding.idTxtProductCount.setVisibility(View.GONE);
        }
    }

    /**
     * Unregisters from EventBus first, so no event reaches a binding that is about to be cleared,
     * and then tears down the child view models.
     */
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (liveIMViewModel != null) {
            liveIMViewModel.destroy();
            liveIMViewModel = null;
        }

        if (liveDoLikeViewModel != null) {
            liveDoLikeViewModel.destroy();
            liveDoLikeViewModel = null;
        }

        if (livePdtPkgGuideViewHelper != null) {
            livePdtPkgGuideViewHelper.destroy();
        }

        // With activity and binding null, late async callbacks that check them return without
        // touching views.
        activity = null;
        binding = null;
    }

    //指定点击时间
    public void onClickView(View clickView) {
        final int id = clickView.getId();
        //按钮快速点击判断
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }

        // The chat input opens only while the chat view model exists and mute is false, so a muted
        // user's tap does nothing.
        if(id == R.id.ll_chat_input){
            //聊天框
            if (liveIMViewModel == null) {
                return;
            }
            //禁言判断
            if (mute.get()) {
                return;
            }
            liveIMViewModel.openOrCloseChatInput(true);
            if(liveData !=null){
                //埋点
                ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("page_name", "直播回放");//页面
                params.put("live_no", liveData.liveNo);//当前直播间
                params.put("btn_name", "发言框");//操作点
                params.put("btn_text", "发言框");//操作点文案
                LiveEGuan.track("btn_click", params);
            }
        } else if (id == R.id.id_img_menu) {
            //菜单
            if (liveData == null) {
                return;
            }
            if(activity == null){
                return;
            }

            if(activity instanceof LiveReplayActivity){
                ((LiveReplayActivity) activity).setSkipLeave(true);
            }

            //弹出更多的弹窗
            LiveModel.get().businessDelegation().showLiveMoreDialog(activity, liveData, actionParams -> {
                String action = String.valueOf(actionParams.get("action"));
                if (action.equals("report")) {//点击了举报元素
                    //埋点
                    if (liveData != null) {
                        ArrayMap<String, Object> params = new ArrayMap<>();
                        params.put("page_name", "直播回放");//页面
                        params.put("live_no", liveData.liveNo);//当前直播间
                        params.put("module", "更多弹窗");//解析模块
                        params.put("btn_name", "举报");//操作点
                        params.put("btn_text", "举报");//操作点文案
                        LiveEGuan.track("btn_click", params);
                    }

                    // The report screen gets the room number under "liveNo" and the full room
                    // entity under "data".
                    Intent intent = new Intent();
                    intent.putExtra("liveNo", liveNo);
                    intent.putExtra("data", liveData);
                    intent.setClass(activity, LiveReportActivity.class);
                    activity.startActivity(intent);
                }
            });
        } else if (id == R.id.id_img_product) {
            //商品入口
            if (livePdtPkgGuideViewHelper != null) {
                livePdtPkgGuideViewHelper.destroy();
                livePdtPkgGuideViewHelper = null;
            }

            // The dialog type is fixed at first creation from _isProductLive, and each dialog gets
            // an empty Bundle as input.
            if(liveRoomProductsDialog == null){
                Bundle inputData = new Bundle();
                if(liveData._isProductLive()){
                    //像点点
                    liveRoomProductsDialog = new XDLiveProductsDialog(activity, this, inputData, liveData);
                }else{
                    liveRoomProductsDialog = new LiveRoomProductsDialog(activity, this, inputData, liveData);
                }

            }
            // Shown only while the activity is alive and not finishing, and not shown twice if it
            // is already open.
            if (activity != null && activity.isAlive() && !activity.isFinishing()) {
                if (!liveRoomProductsDialog.isShowing()) {
                    liveRoomProductsDialog.show();
                }
            }
            spmPdtPkgClick();
        } else if (id == R.id.id_cl_school_audience || id == R.id.id_cl_school_creator) {
            //直播间详情弹窗
            if (activity != null && activity.isAlive()) {
                if (liveRoomDetailInfoDialog == null) {
                    Bundle arguments = new Bundle();
                    arguments.putParcelable("data", liveData);
                    liveRoomDetailInfoDialog = new LiveRoomDetailInfoDialog(activity, arguments);
                }
                liveRoomDetailInfoDialog.show();
            }
            //学校头像点击
            eguanClickHead();
        } else if (id == R.id.id_img_minimize) {
            //直播间小窗
            //点击缩小
            recordPlayStatus();
            //埋点
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "直播回放");//直播页面
            params.put("previous_page_name", "爱豆学堂");//上一页面字段
            if(liveData!=null){
                params.put("live_no", liveData.liveNo);//房号字段
            }
            params.put("btn_name", "最小化");
            LiveEGuan.track("btn_click", params);
            //权限检测
            LiveFloatWindowPermissionChecker.getInstance().checkPermissionWhenJump(activity, false, () -> {
                //检测是否有窗口权限，若无需提前不跳转
                if (!PermissionUtil.hasFloatWindowPermission()) {
                    return;
                }
                if (activity == null || !activity.isAlive()) {
                    return;
                }
                LiveFloatWindowHelper.getInstance().setMute(false);
                LiveFloatWindowHelper.getInstance().setMargin(ScreenUtil.dp2Px(activity, 16), ScreenUtil.dp2Px(activity, 16));
                LiveFloatWindowHelper.getInstance().show(liveNo, 11);
                // When the activity stack holds exactly two entries, a channel or school page is
                // opened for liveType 20, 30 or 0 before finishing; any other type opens nothing.
                if (isNeedOpenLiveChannelHomePage()) {
                    if (liveData.liveType == 20) {
                        LiveModel.get().businessDelegation().onEndLiveLanriBexTVChannel(activity);
                    } else if (liveData.liveType == 30) {//爱豆学堂
                        SSLive.Companion.getSingleInstance().routeService().routeToLanribexSchoolDate(activity);
                    } else if (liveData.liveType == 0) {
                        LiveModel.get().businessDelegation().onEndLiveChannel(activity);
                    }
                }
                // Pending main-handler callbacks are cleared before finish so none of them run
                // against the finished screen.
                activity.getMainHandler().removeCallbacksAndMessages(null);
                activity.finish();
            });
        } else if (id == R.id.id_cl_head) {
            //直播间头部
            if (liveData != null && liveData._isProductLive()) {
                if(liveRoomProductsDialog == null) {
                    Bundle inputData = new Bundle();
                    liveRoomProductsDialog = new XDLiveProductsDialog(activity, this, inputData, liveData);
                }
                ((XDLiveProductsDialog)liveRoomProductsDialog).setSelectProduct(false);
                if (activity != null && activity.isAlive() && !activity.isFinishing()) {
                    if (!liveRoomProductsDialog.isShowing()) {
                        liveRoomProductsDialog.show();
                    }
                }
            }

            //学校头像点击
            eguanClickHead();
        }
    }

    /**
     * 记录播放状态
     */
    private void recordPlayStatus() {
        // Reads the shared replay player and stores isPlaying and the current position in
        // SimpleMemoryCache under keys built from liveNo.
        LiveReplayPlayerCore playerCore = LiveReplayPlayerCore.Companion.getInstance();
        LoggerUtil.i("replay_window", "recordPlayStatus: isPlaying=" + playerCore.isPlaying()
                + ", progressTime=" + playerCore.getCurrentPositionTime());
        //播放状态缓存
        SimpleMemoryCache.get().put(Key.MemCache.Companion.isReplaying(liveNo), playerCore.isPlaying(), true);
        //进度时间
        SimpleMemoryCache.get().put(Key.MemCache.Companion.replayProgressTime(liveNo), playerCore.getCurrentPositionTime(), true);
    }

    /**
     * 判断是否需要跳转首页
     */
    public boolean isNeedOpenLiveChannelHomePage() {
        // Returns true only when the stack holds exactly two activities; a null or empty stack, or
        // sizes such as 1 or 3, give false.
        ArrayList<SoftReference<Activity>> activityStack = BaseActivityLifecycle.getInstance().getActivityStack();
        if (activityStack == null || activityStack.isEmpty()) {
            return false;
        }
        int size = activityStack.size();
        if (size == 2) {
            return true;
        }
        return false;
    }

    @Override
    public BaseBindingActivity<?> getActivity() {
        return activity;
    }

    @Override
    public RecyclerView getMsgRecyclerView() {
        // The chat message list for the IM view model; null after destroy.
        return binding == null ? null : binding.rvLiveChat;
    }

    @Override
    public LiveFloatingInfoView getLiveFloatingInfoView() {
        // The replay screen has no floating info view, so callers always get null here.
        return null;
    }

    @Override
    public LiveDetailEntity getLiveData() {
        return liveData;
    }

    @Override
    public String getLiveNo() {
        return liveNo;
    }

    @Override
    public String getChatRoomId() {
        // Falls back to an empty group id when there is no room data.
        return liveData == null ? "" : liveData.groupId;
    }

    @Override
    public int getBizType() {
        return 2;
    }

    @Override
    public View getSendMsgLayer() {
        // Each send-layer getter returns null once destroy has cleared binding.
        return binding ==null?null:binding.clLiveChatSend;
    }

    @Override
    public EditText getSendMsgEditView() {
        return binding ==null?null:binding.etLiveChat;
    }

    @Override
    public TextView getSendMsgBtn() {
        return binding ==null?null:binding.tvLiveChatSend;
    }

    /**
     * 埋点：爱豆商品包
     */
    private void spmPdtPkgClick() {
        // Sends a resource_click event with the shopping-bag fields only when room data is
        // present.
        if (liveData != null) {
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "直播回放");//页面
            params.put("live_no", liveData.liveNo);//当前直播间
            params.put("tracking_plan_id", "16070");//tracking_plan_id
            params.put("domain", "直播");//触发区域
            params.put("module", "购物袋");//解析模块
            params.put("resource_type", "购物袋");//来源区域
            params.put("btn_name", "点击购物袋");//操作点
            LiveEGuan.track("resource_click", params);
        }
    }

    /**
     * e观点击头像
     */
    private void eguanClickHead() {
        // Sends the head click event, used by both the school header and the room head clicks.
        if (liveData != null) {
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("page_name", "直播回放");//页面
            params.put("live_no", liveData.liveNo);//当前直播间
            params.put("btn_name", "头像");//操作点
            params.put("btn_text", "头像");//操作点文案
            LiveEGuan.track("btn_click", params);
        }
    }

    /**
     * 获取直播间初始化数据
     */
    public void initLiveBusinessData() {
        // A null result leaves every field unchanged; a positive productCount also starts the
        // product-list request for the package guide.
        LiveController.getInstance().queryLiveBusinessData(liveNo).safeSubscribe(new ValueObserver<LiveBusinessDataEntity>() {
            @Override
            public void onResult(@Nullable LiveBusinessDataEntity data) {
                if (data != null) {
                    _initLiveBusinessData(data);

                    if (data.productCount > 0) {
                        //如果商品信息存在，那么拉去商品包信息
                        showPdtPkgDialog();
                    }
                }
            }
        });
    }

    /**
     * Despite its name it opens no dialog: it fetches the room products and may show the package
     * guide; errors are ignored with no UI change.
     */
    public void showPdtPkgDialog() {
        LiveController.getInstance()
                .liveRoomProducts(liveNo, LiveModel.get().liveConfiguration().getAccessParty(), null)
                .safeSubscribe(new LiveValueErrorMessageObserver<LiveRoomProductEntity.LiveRoomProductsEntity>() {
                    @Override
                    public void onResult(@NonNull LiveRoomProductEntity.LiveRoomProductsEntity data) {
                        if (AkCollectionUtils.isEmpty(data.getList())) {
                            return;
                        }

                        // The guide appears only for product lives, only when isMeRoleBE is true,
                        // and only with a non-empty product list.
                        if(liveData!=null && liveData._isProductLive() && LiveModel.get().isMeRoleBE() && !AkCollectionUtils.isEmpty(data.getList())){
                            //非C端才显示商品包引导
                            showPkgGuideInfo(data.getList());
                        }
                    }

                    @Override
                    public void onError(@NonNull String errorMessage) {
                    }
                });
    }

    /**
     * 引导
     * @param data 商品数据
     */
    private void showPkgGuideInfo(List<LiveRoomProductEntity> data) {
        // The helper is created once and reused, and it attaches to clBizView only while binding
        // still exists.
        if (AkCollectionUtils.isEmpty(data)) return;
        if (activity == null || !activity.isAlive()) {
            return;
        }
        if (livePdtPkgGuideViewHelper == null) {
            livePdtPkgGuideViewHelper = new LivePdtPkgGuideViewHelper(activity,liveData);
        }
        if (binding != null) {
            livePdtPkgGuideViewHelper.show(binding.clBizView, data, false);
        }
    }

    /**
     * 初始化风险提示
     */
    private void insertRiskRemindInfo(LiveBusinessDataEntity data) {
        // Puts the server's remind text into the chat list; skipped when it is null or empty, and
        // it relies on init having created liveIMViewModel.
        if (data != null && !TextUtils.isEmpty(data.remind)) {
            liveIMViewModel.insertRemindInfo(data.remind);
        }
    }

    /**
     * Applies the business data in a fixed order: reminder, counts, audience entry visibility,
     * tracking for on-screen products, mute state, then the like total.
     */
    private void _initLiveBusinessData(LiveBusinessDataEntity data) {
        insertRiskRemindInfo(data);

        //计算产品条数
        productCount.set(data.productCount);

        //显示品牌条数
        brandNum.set(CommonEntityHelper.formatLivingBrandCount(data));

        if (liveData._isAudience()) {
            //更新商品数
            binding.idImgProduct.setVisibility(productCount.get() > 0 ? View.VISIBLE : View.GONE);
            binding.idTxtProductCount.setVisibility(productCount.get() > 0 ? View.VISIBLE : View.GONE);
        }

        // Only the first two listV2 entries are reported; with one entry only that one is
        // reported, and an empty list is skipped.
        if (!AkCollectionUtils.isEmpty(data.listV2)) {
            LiveOnScreenProductEntity product = data.listV2.get(0);
            screenProductSPM(liveNo, product.productCode, false);
            if (data.listV2.size() > 1) {
                LiveOnScreenProductEntity product2 = data.listV2.get(1);
                screenProductSPM(liveNo, product2.productCode, false);
            }
        }
        //禁言状态
        initMuteStatus(data);

        //像点点赞
        awesomeCount.set(data.awesomeCount);
    }

    private void screenProductSPM(String liveNo, String productCode, boolean isItChange) {
    }

    /**
     * 最终禁言状态组合
     */
    private void initMuteStatus(LiveBusinessDataEntity data) {
        // IM SDK 来源为 1 时从聊天室查询禁言状态
        if (liveData._IMSDKSource() == 1) {
            // With IM source 1 the mute state comes asynchronously from the chat room and is
            // dropped if the activity is already gone; other sources use the business data
            // directly.
            LiveIMModel.get(liveData._IMSDKSource()).roomService().chatRoomMeAndAllIsMute(LiveModel.get().userId(), liveNo, liveData.groupId, entity -> {
                if (entity != null && activity != null && entity.extra != null) {
                    LiveIMRoomMuteInfo muteInfo = entity.extra;
                    muteAll = muteInfo.shutUpAllMember == 1
                            && !liveData._isCreatorOrManager(LiveModel.get().userId())
                            && !liveData._isAnchor(LiveModel.get().userId());

                    muteMe = muteInfo.muteMe;
                    _initMuteStatus();
                }
            });
        } else {
            // Example: shutUpAllMember 1 with an anchor user gives muteAll false, while the same
            // flag for an ordinary viewer gives true.
            muteAll = (data.shutUpAllMember == 1
                    && !liveData._isCreatorOrManager(LiveModel.get().userId())
                    && !liveData._isAnchor(LiveModel.get().userId()));
            muteMe = data.isForbidSendMsg;
            _initMuteStatus();
        }
    }

    private void _initMuteStatus() {
        if (activity == null) {
            return;
        }

        // A room-wide mute wins over a personal mute for the hint text; if neither is set, the
        // default prompt is restored.
        String desc = muteAll ? activity.getString(R.string.live_bus_mute_all) : (muteMe ? activity.getString(R.string.live_bus_mute_you) : activity.getString(R.string.live_let_talk_about_something));
       chatDesc.set(desc);

        // Either flag blocks opening the chat input in onClickView.
        mute.set(muteAll || muteMe);
    }

    @Override
    public void onReceiveLiveEndMessage(LiveChatMessageEndLiveBody liveEndBody) {
    }

    @Override
    public void onReceiveLiveEndHintMessage(LiveChatMessageEndHintBody liveEndHintBody) {

    }

    @Override
    public void refreshBoardData(LiveChatMessageBoardDataBody body) {
        // Only an increase is applied: with 10 stored and 13 received, an audience user sees 3
        // likes animated and the total becomes 13; a lower total such as 8 is ignored.
        if (body.awesomeCount > awesomeCount.get()) {
            if (binding != null && liveData._isAudience()) {
                //显示点赞动画
                if (liveDoLikeViewModel == null) {
                    liveDoLikeViewModel = new LiveDoLikeViewModel(liveNo, null, this);
                }
                int lCount = (int) (body.awesomeCount - awesomeCount.get());
                liveDoLikeViewModel.likeByOtherAudience(lCount);
            }
            awesomeCount.set(body.awesomeCount);
        }
    }

    @Override
    public void refreshMute(LiveChatMessageMuteBody body) {
        // Range 1 updates muteAll, which is always false for creators, managers and anchors; any
        // other range changes muteMe only when this user's id is in users, and operationType 1
        // mutes while any other value unmutes.
        if (body.range == 1) {
            if (!(liveData._isCreatorOrManager(LiveModel.get().userId()) || liveData._isAnchor(LiveModel.get().userId()))) {
                muteAll = body.operationType == 1;
            } else {
                muteAll = false;
            }
        } else {
            if (body.users.contains(LiveModel.get().userId())) {
                muteMe = body.operationType == 1;
            }
        }

        // Closes any open chat input before the new mute state and hint are applied.
        if (liveIMViewModel != null) {
            liveIMViewModel.openOrCloseChatInput(false);
        }
        _initMuteStatus();
    }

    @Override
    public void onScreenProductMessageReceive(LiveChatMessageScreenProductBody screenProductBody) {

    }

    public void refreshLiveRoomProducts() {
        // Refreshes only a dialog that is currently showing; a closed or never-built dialog is
        // left alone.
        if (liveRoomProductsDialog != null &&liveRoomProductsDialog.isShowing()) {
            liveRoomProductsDialog.refreshData(null);
        }
    }

    /**
     * 观众端商品状态上下架
     */
    @Override
    public void msgAddProduct(LiveChatMsgAddProductBody body) {

    }

    @Override
    public @NonNull ArrayList<LiveProductModel> getOnScreenProducts() {
        // Replay has no on-screen products, so every call returns a new empty list.
        return new ArrayList<>();
    }

    @Override
    public void showHideGydjEntrance(LiveChatMsgShowYjBody body) {

    }

    @Override
    public void onLiveRoomProductNumChange(int num) {
        // Only the change from zero to a positive count reloads room details; for example 0 to 3
        // triggers it, but 2 to 3 does not.
        if (productCount.get() == 0 && num > 0) {
            onProductAdded();
        }
        productCount.set(num);
        // Like the business-data path, only the audience side hides or shows the entry by count,
        // and binding must still be set.
        if (liveData._isAudience()) {
            //更新商品数
            binding.idImgProduct.setVisibility(productCount.get() > 0 ? View.VISIBLE : View.GONE);
            binding.idTxtProductCount.setVisibility(productCount.get() > 0 ? View.VISIBLE : View.GONE);
        }
        refreshLiveRoomProducts();
    }
    @Override
    public void sortProduct(LiveChatMsgSortProductBody body) {

    }

    private void onProductAdded() {
        // Copies only activityList from the fresh detail into the current room data; a null result
        // leaves it unchanged.
        LiveController.getInstance().queryLiveDetail(liveNo).safeSubscribe(new ValueObserver<LiveDetailEntity>() {
            @Override
            public void onResult(@Nullable LiveDetailEntity data) {
                if (data != null) {
                    liveData.activityList = data.activityList;
                }
            }
        });
    }

    public void onLikeClick(View likeView) {
    }

    @Override
    public void onKeyboardShowOrHide(boolean isShow) {
        // Showing the keyboard swaps the biz layer for the send layer and focuses the edit text;
        // hiding it reverses this. binding must be non-null.
        if (isShow) {
            getSendMsgLayer().setVisibility(View.VISIBLE);
            binding.clBizView.setVisibility(View.GONE);
            binding.etLiveChat.requestFocus();
        } else {
            getSendMsgLayer().setVisibility(View.GONE);
            binding.clBizView.setVisibility(View.VISIBLE);
            binding.etLiveChat.clearFocus();
        }
    }

    /**
     * Delivered on the main thread; it clicks the product entry, so whatever click handling is
     * bound to that view runs, including the fast-click guard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveOpenPdtDialogEvent msg) {
        if (binding != null) {
            binding.idImgProduct.performClick();
        }
    }

}
