/*
 * Bridges the live-streaming SDK's business callbacks to the app: live-room, trailer, school-page
 * and lottery events become navigation, sharing, cart, calendar and address actions. Many handlers
 * first leave the live room through jumpOutLiveRoom. After a 600 ms main-thread delay they open an
 * activity detail page through intoActivity and restore a floating live or replay window placed by
 * getWidth and getHeight. Product forwarding goes through getProductByCode, which drops repeat
 * taps via isLoading and asks for write permission before fetching the product. Lottery and
 * share-coupon dialogs are React Native transparent activities whose progress comes back as
 * EventBus MXChannelEvent messages; onEvent hands those to the callbacks stored by
 * showLotteryDialog and showShareCouponSendDialog, so registerEventBus must run first. The two
 * static H5 URLs are fetched once and then shared by every instance.
 */
package com.prirofen.akapp.sisilive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.CommonUtils;
import com.prirofen.akapp.DownloadAsyncTask;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.api.entity.BaseShareInfo;
import com.prirofen.akapp.api.entity.Forwarder;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.LiveShopInfo;
import com.prirofen.akapp.api.entity.ShareImageBaseInfo;
import com.prirofen.akapp.api.entity.forward.CopyLinkInfo;
import com.prirofen.akapp.business.address.callback.AddressListResultCallback;
import com.prirofen.akapp.business.address.model.AddressModel;
import com.prirofen.akapp.business.cart.entity.CartListCountResult;
import com.prirofen.akapp.business.cart.model.CartModel;
import com.prirofen.akapp.business.forward.ForwardHelper;
import com.prirofen.akapp.business.forward.entity.HomeTranInfoEntitiy;
import com.prirofen.akapp.business.forward.model.ForwardModel;
import com.prirofen.akapp.business.live.model.LiveModel;
import com.prirofen.akapp.business.mine.model.UserCenterModel;
import com.prirofen.akapp.business.sslive.entity.LiveAtmosphereBean;
import com.prirofen.akapp.business.sslive.entity.LiveBannerBean;
import com.prirofen.akapp.business.sslive.entity.LiveCapusuleBean;
import com.prirofen.akapp.business.sslive.entity.LiveDiamondBean;
import com.prirofen.akapp.business.sslive.entity.LiveHomeResourceBean;
import com.prirofen.akapp.business.sslive.entity.LiveUrlResult;
import com.prirofen.akapp.business.sslive.model.SSLiveModel;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.flutter.ActivityDetailInterceptor;
import com.prirofen.akapp.live.LiveSharePosterViewKt;
import com.prirofen.akapp.live.entity.ForwardParams;
import com.prirofen.akapp.rn.runtime.RNTransparentActivity;
import com.prirofen.akapp.router.HomeRouter;
import com.prirofen.akapp.router.RouterMethod;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.utils.AddressComparator;
import com.prirofen.akapp.utils.AddressDialogUtils;
import com.prirofen.akapp.utils.AddressListDialog;
import com.prirofen.akapp.utils.AddressUtils;
import com.prirofen.akapp.utils.CalendarReminderUtils;
import com.prirofen.akapp.utils.ForwardUtils;
import com.prirofen.akapp.utils.PermissionUtil;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.widget.LiveDialogUtils;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.ShareView;
import com.welrerio.common.App;
import com.welrerio.common.utils.TDevice;
import com.welrerio.im.ui.chat.spinkit.SKProgressDialog;
import com.alibaba.fastjson.JSON;
import com.facebook.common.internal.Objects;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeAtmosphereEntity;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeBannerEntity;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeCapsuleEntity;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeGuardianEntity;
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveBizXiangDianResCallback;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.lzy.okgo.OkGo;
import com.bridalix.akc.apollo.AkcApollo;
import com.bridalix.akc.protocol.AKCPage;
import com.bridalix.akc.protocol.app.RNActivityRouter;
import com.bridalix.akc.protocol.app.RNTransparentActivityRouter;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.ctx.BaseActivityLifecycle;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.protocol.MXChannelEvent;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXLifecycleObserver;
import com.bridalix.arch.share.ShareDialog;
import com.bridalix.arch.share.protocol.sharer.ISharer;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveLotteryDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveProductModel;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.business.entity.LiveSchoolEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;
import com.lorranor.live.sdk.im.entity.LiveChatMessageTVProductTransBody;
import com.lorranor.live.sdk.im.entity.LiveChatMsgNoticeSignUpBody;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class SSLiveBusinessDelegation implements com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveBusinessDelegation {
    /**
     * Spinner created lazily by the first end-of-live URL fetch and reused by both
     * onEndLiveChannel and onEndLiveLanriBexTVChannel, so it stays bound to the Activity it was
     * first built with.
     */
    SKProgressDialog skProgressDialog;
    /**
     * Null until getLiveShopInfo succeeds. onLanribexSchoolPageTransfer treats a non-null value
     * plus an unchanged user id as "shop info already loaded" and skips the refetch.
     */
    private LiveShopInfo mLiveShopInfo;
    /**
     * Poster dialog shown on top of the share sheet by showBillPlay; dismissImgDialog closes it
     * and resets it to null.
     */
    private Dialog imgDialog;
    /**
     * True while getProduct has a product request in flight; getProductByCode returns early while
     * it is set, so rapid repeated forward taps start only one request.
     */
    private boolean isLoading = false;
    /**
     * Created in showPosterDialog but shown only later in showBillPlay, once the poster images
     * have downloaded.
     */
    private ShareDialog shareDialog;
    /**
     * EventBus throws if the same subscriber registers twice, so this flag lets registerEventBus
     * be called from every dialog entry point without error.
     */
    private boolean isEventBusRegistered = false;
    
    /**
     * 直播页面地址
     */
    public static String liveListH5Url = "";

    /**
     * 电台地址
     */
    public static String radioLiveH5Url = "";

    /**
     * User id captured when this delegation is built and refreshed after a shop-info fetch.
     * Comparing it with the current user id detects an account switch, which makes mLiveShopInfo
     * stale.
     */
    private String idoNo = App.getAppConfig().getUserId();

    /**
     * 直播抽奖任务回调
     */
    private ValueCallback<Map<String, Object>> taskCallback = null;

    /**
     * 直播抽奖动作回调
     */
    private ValueCallback<Map<String, Object>> actionCallback = null;

    /**
     * 分享券任务回调
     */
    private ValueCallback<Map<String, Object>> shareCouponTaskCallback = null;

    /**
     * 分享券动作回调
     */
    private ValueCallback<Map<String, Object>> shareCouponActionCallback = null;

    /**
     * 注册EventBus
     */
    public void registerEventBus() {
        // Idempotent: only the first call registers; later calls from showLotteryDialog or
        // showShareCouponSendDialog do nothing.
        if (!isEventBusRegistered) {
            try {
                // Registration makes onEvent (the only @Subscribe method here) receive
                // MXChannelEvent posts. A failure is logged rather than thrown, which leaves the
                // flag false so a later call retries.
                EventBus.getDefault().register(this);
                isEventBusRegistered = true;
            } catch (Exception e) {
                MXLog.e("SSLiveBusinessDelegation", "Failed to register EventBus", e);
            }
        }
    }

    /* 结束-点击了订单入口 */
    @Override
    public void onEndClickOrderList(@NotNull Activity context, @NotNull LiveDetailEntity liveDetail, int orderNum) {
        // The SDK's order number is shifted down by one and passed as a string, so orderNum 3
        // becomes "2".
        RouterMethod.orderListMapping(context, "" + (orderNum - 1));
    }

    /* 结束-点击了直播回放入口 */
    @Override
    public void onEndLiveChannel(@NotNull Activity context) {
        // A non-empty cached URL is opened directly. Otherwise both URLs are fetched, and only the
        // list URL is opened.
        if (StringUtils.isEmpty(liveListH5Url)) {
            if (skProgressDialog == null) {
                skProgressDialog = new SKProgressDialog(context);
            }
            // The guard keeps a second tap during an in-flight request from calling show again on
            // the same spinner.
            if(!skProgressDialog.isShowing()){
                skProgressDialog.show();
            }
            // The same endpoint returns both the list address and the radio address, so this fetch
            // also fills the cache used by onEndLiveLanriBexTVChannel.
            SSLiveModel.Companion.getInstance().getLiveListH5Url().subscribe(new AKCNetObserver<LiveUrlResult>() {

                @Override
                public void onSuccess(@Nullable LiveUrlResult obj) {
                    // The spinner is dismissed before the null check, so it never stays on screen
                    // when the response body is empty.
                    skProgressDialog.dismiss();
                    if (obj == null) {
                        return;
                    }

                    // Both statics are overwritten with whatever the server returned. A null
                    // address here means the next tap tries the fetch again instead of using a
                    // cached value.
                    liveListH5Url = obj.getAddr();
                    radioLiveH5Url = obj.getRadioListUrl();
                    // Navigation only happens when an address actually came back; otherwise the
                    // tap ends silently after the spinner closes.
                    if (liveListH5Url != null) {
                        RouterUtilKt.startWeb(context, liveListH5Url);
                    }
                }

                @Override
                public void onFailed(@NotNull MXNetException e) {
                    skProgressDialog.dismiss();
                    // On network failure the spinner closes and the error message is shown;
                    // nothing is cached, so the next tap retries.
                    ToastUtils.getInstance().showShort(e.getMessage());
                }
            });
        } else {
            // Cached path: no network call and no spinner.
            RouterUtilKt.startWeb(context, liveListH5Url);
        }

    }

    /* 直播-点击购物车 */
    @Override
    public void onLivingClickShoppingCart(@NotNull Activity context, @NotNull LiveDetailEntity liveDetail) {
        // Opens the cart page first; the floating window is set up after the delay below.
        HomeRouter.cart(context, -1, "", "", false);
        // The 600 ms main-thread delay lets the cart page come up before the floating player is
        // attached above it.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            // A live room gets the live float window and a playback room gets the replay float
            // window; any other state gets no floating window.
            if (liveDetail._isLiving()) {
                // The position comes from getWidth and getHeight, which place the window near the
                // right edge and some distance above the bottom.
                SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowPosition(getWidth(context), getHeight(context));
                SSLive.Companion.getSingleInstance().audienceService().showFloatWindow(liveDetail.liveNo);
                // Unmutes the floating player so audio continues after leaving the room.
                SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowMute(false);
            } else if (liveDetail._isPlayback()) {
                SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowPosition(getWidth(context), getHeight(context));
                SSLive.Companion.getSingleInstance().audienceService().showReplayFloatWindow(liveDetail.liveNo);
                SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowMute(false);
            }
        }, 600, TimeUnit.MILLISECONDS);

    }

    /**
     * 推流--点击去购买按钮
     */
    @Override
    public void onLivingDialogProductClick(
            @NotNull Activity context,
            @NotNull LiveDetailEntity liveDetail,
            String liveProductActivityId,
            String liveProductId,
            @NotNull ValueCallback<Boolean> getResult
    ) {
        // Without a product id there is nothing to open, so the tap is ignored.
        if (liveProductId == null) {
            return;
        }
        // Material lives also require an activity id and return when it is null. The other branch
        // passes liveProductActivityId even if it is null.
        if (liveDetail._isMaterialLive()) {
            if (liveProductActivityId == null) {
                return;
            }
            // Leaves the live room with false as the second argument; the Runnable runs once the
            // exit has finished.
            SSLive.Companion.getSingleInstance().audienceService().jumpOutLiveRoom(context, false, new Runnable() {
                @Override
                public void run() {
                    //此处结束后需加一个延迟
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        // needBackLive is true here, so intoActivity passes 1 and the detail page
                        // is opened with a way back into this live.
                        intoActivity(context, liveProductActivityId, liveProductId, true, liveDetail.liveNo,
                                liveDetail.liveStatus, liveDetail.liveTitle);
                        if (liveDetail._isLiving()) {
                            SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowPosition(getWidth(context), getHeight(context));
                            SSLive.Companion.getSingleInstance().audienceService().showFloatWindow(liveDetail.liveNo);
                            SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowMute(false);
                        } else if (liveDetail._isPlayback()) {
                            SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowPosition(getWidth(context), getHeight(context));
                            SSLive.Companion.getSingleInstance().audienceService().showReplayFloatWindow(liveDetail.liveNo);
                            SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowMute(false);
                        }
                    }, 600, TimeUnit.MILLISECONDS);
                }
            });
        } else {
            // Same flow as the material branch, but the delayed work sits in a try/catch, so an
            // exception from navigation or the float window is printed instead of escaping from
            // the scheduled task.
            SSLive.Companion.getSingleInstance().audienceService().jumpOutLiveRoom(context, false, new Runnable() {
                @Override
                public void run() {
                    //此处结束后需加一个延迟
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        try {
                            intoActivity(context, liveProductActivityId, liveProductId, true, liveDetail.liveNo,
                                    liveDetail.liveStatus, liveDetail.liveTitle);
                            if (liveDetail._isLiving()) {
                                SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowPosition(getWidth(context), getHeight(context));
                                SSLive.Companion.getSingleInstance().audienceService().showFloatWindow(liveDetail.liveNo);
                                SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowMute(false);
                            } else if (liveDetail._isPlayback()) {
                                SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowPosition(getWidth(context), getHeight(context));
                                SSLive.Companion.getSingleInstance().audienceService().showReplayFloatWindow(liveDetail.liveNo);
                                SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowMute(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 600, TimeUnit.MILLISECONDS);
                }
            });
        }

    }

    /**
     * 加入购物车
     */
    @Override
    public void onLivingDialogProductAddClick(
            @NotNull Activity context,
            @NotNull Dialog dialog,
            @NotNull LiveDetailEntity liveDetailEntity,
            @NotNull LiveRoomProductEntity liveRoomProductEntity,
            @NotNull ValueCallback<Boolean> valueCallback
    ) {
        // Fetches the full product model for this live number and SPU, then opens the cart panel
        // with it. MXLifecycleObserver ties the subscription to the activity's lifecycle.
        LiveController.getInstance()
                .getProductById(
                        liveDetailEntity.liveNo,
                        liveRoomProductEntity.activitySpuId)
                .safeSubscribe(new MXLifecycleObserver<LiveProductModel>(context) {
                                   @Override
                                   public void onNext(LiveProductModel entity) {
                                       // With no product the panel is not opened.
                                       if (entity == null) {
                                           return;
                                       }

                                       //直播详情中实现加入购物车，调用商品组件
                                       Bundle params = new Bundle();

                                       // The SKU image goes into the panel under the "url" key.
                                       String skuImgUrl = entity.getSkuImageUrl();

                                       // The Bundle keys below must match what the
                                       // "cartPanelDialog" component reads; renaming a key
                                       // silently drops that value on the panel side.
                                       params.putString("url", skuImgUrl);
                                       // 是否是修改规格
                                       params.putBoolean("isModifySku", false);
                                       // 活动商品id
                                       params.putString("activitySpuId", entity.activitySpuId);
                                       // 活动id
                                       params.putString("activityId", entity.activityId);
                                       // 店铺code
                                       params.putString("merchantShopCode", entity.merchantCode);
                                       // brandId
                                       params.putString("brandId", entity.brandInfo != null ? entity.brandInfo.getBrandId() : "");
                                       // 尺码图
                                       params.putString("sizeUrl", entity.sizeUrl);
                                       // 第一级销售属性值
                                       params.putString("firstSalePropertyValue", entity.firstPropertyValue);
                                       // 第二级销售属性值
                                       params.putString("secondSalePropertyValue", entity.secondPropertyValue);
                                       // 第三级销售属性值
                                       params.putString("thirdSalePropertyValue", entity.thirdPropertyValue);
                                       // 按钮类型
                                       params.putInt("buttonType", 0);
                                       //是否可购买：有扩展信息且不是仅限单独购买
                                       params.putBoolean("buyEnable", (entity.skuExtendInfoVO != null) && !entity.skuExtendInfoVO.getOnlyXDBuy());
                                       //长直是否是直购模式
                                       params.putBoolean("isBuyDirectModel", entity.skuExtendInfoVO != null && Objects.equal(1, entity.skuExtendInfoVO.getBuyModel()));
                                       // 直播编号
                                       params.putString("liveNo", liveDetailEntity.liveNo);
                                       // 是否是虚拟商品
                                       params.putBoolean("isVirtualRecharge", (entity.skuExtendInfoVO != null) && entity.skuExtendInfoVO.isVirtual());
                                       // Promotion title and time window are nested under
                                       // "calendar" as a separate Bundle rather than put in the
                                       // top-level params.
                                       Bundle calendar = new Bundle();
                                       // 商品标题名
                                       calendar.putString("title", entity.title);
                                       // 活动开始时间
                                       calendar.putString("startDate", entity.promotionStartTime);
                                       // 活动结束时间
                                       calendar.putString("endDate", entity.promotionEndTime);
                                       params.putBundle("calendar", calendar);
                                       //埋点上报数据
                                       Bundle bundle = new Bundle();
                                       // Tracking defaults to the in-live values and is then
                                       // chosen by status. liveStatus 20 keeps them; any other
                                       // status, for example 30, switches to "16064" with page
                                       // name "直播回放".
                                       String trackPlanId = "14798"; //直播中的加入购物车
                                       String pageName = "直播详情";
                                       int liveStatus = liveDetailEntity.liveStatus;
                                       if (liveStatus == 20) {
                                           trackPlanId = "14798"; //直播中的加入购物车
                                           pageName = "直播详情";
                                       } else {
                                           trackPlanId = "16064";//回放中的加入购物车
                                           pageName = "直播回放";
                                       }

                                       // This tracking bundle is attached under "trackData", so
                                       // the panel reports it when the confirm button is pressed.
                                       bundle.putString("tracking_plan_id", trackPlanId);
                                       bundle.putString("page_name", pageName);
                                       bundle.putString("live_no", liveDetailEntity.liveNo);
                                       bundle.putString("btn_name", "确定");
                                       bundle.putString("domain", "直播");
                                       bundle.putString("module", "规格选择弹窗");
                                       bundle.putString("merchant_shop_code", entity.merchantCode);
                                       bundle.putString("activityId", entity.activityId);
                                       bundle.putString("activity_spu_id", entity.activitySpuId);//商品spuid
                                       params.putBundle("trackData", bundle);
                                       // Starts the React Native "cartPanelDialog" component for a
                                       // result; the cast needs a FragmentActivity and throws
                                       // ClassCastException for any other Activity.
                                       RNTransparentActivityRouter
                                               .builder()
                                               .componentName("cartPanelDialog")
                                               .params(params)
                                               .startForResult((FragmentActivity) context, (resultCode, data) -> {
                                                   // -1 is Activity.RESULT_OK, which reports true. Any
                                                   // other result code, including a cancel (0), reports
                                                   // false.
                                                   if (-1 == resultCode) {
                                                       valueCallback.onResult(true);
                                                   } else {
                                                       valueCallback.onResult(false);
                                                   }
                                               });
                                   }

                                   @Override
                                   public void onError(@NonNull Throwable throwable) {
                                       // A failed product lookup shows the error text and reports
                                       // false, so the SDK side still gets an answer.
                                       ToastUtils.getInstance().showShort(throwable.getMessage());
                                       valueCallback.onResult(false);
                                   }
                               }
                );
    }


    /**
     * 推流 -- 点击分享
     */
    @Override
    public void onLivingShareClick(@NotNull Activity context, @NotNull LiveDetailEntity liveDetail) {
        // A missing live number ends the share before any parameters are built.
        if (liveDetail == null || TextUtils.isEmpty(liveDetail.liveNo)) {
            return;
        }
        ForwardParams forwardParams = new ForwardParams();
        forwardParams.setLiveId(liveDetail.liveNo);
        forwardParams.setPlayTime(liveDetail.planBeginTime);
        forwardParams.setLbcTitle(liveDetail.liveTitle);
        forwardParams.setCoverUrl(liveDetail.coverUrl);
        forwardParams.setLiveStatus(liveDetail.liveStatus);
        forwardParams.setLiveType(liveDetail.liveType);
        // Brand logo and name come from the first brand activity when one exists; otherwise the
        // host's avatar and nickname stand in.
        if (liveDetail.activityList != null && liveDetail.activityList.size() > 0) {
            forwardParams.setBrandLogo(liveDetail.activityList.get(0).brandLogo);
            forwardParams.setBrandName(liveDetail.activityList.get(0).brandName);
        } else {
            forwardParams.setBrandLogo(liveDetail.hostAvatar);
            forwardParams.setBrandName(liveDetail.hostNickName);
        }
        // School lives share through the activity that MXApp reports as current rather than the
        // passed context; that activity must be a FragmentActivity for the cast to succeed.
        if (liveDetail._isSchoolLive()) {
            ForwardUtils.schoolLiveForward((FragmentActivity) MXApp.getCurrentActivity(), forwardParams, LiveSharePosterViewKt.getFORWARD_TYPE_SCHOOL_LIVE());
        } else {
            // All other lives use the common live share flow, which receives the original context
            // and detail.
            LiveForwardTools.liveShare(context, liveDetail, forwardParams);
        }

    }

    /**
     * 直播--点击品牌
     */
    @Override
    public void onLivingHeaderClick(@NotNull Activity context, @NotNull LiveDetailEntity liveDetail) {
        // 非素材直播且有品牌活动时展示品牌信息
        if (!liveDetail._isMaterialLive()) {
            // Only the first brand activity's id is looked up. A material live, or an empty
            // activity list, means the tap does nothing.
            if (liveDetail.activityList != null && liveDetail.activityList.size() > 0) {
                getLiveInfo(context, liveDetail.activityList.get(0).activityId, liveDetail);
            }
        }
    }

    /**
     * 预约 -- 分享
     */
    @Override
    public void onTrailerShareClick(@NotNull Activity context, @NotNull LiveTrailerDetailEntity liveDetail) {
        // Same guard as onLivingShareClick: no live number, no share.
        if (liveDetail == null || TextUtils.isEmpty(liveDetail.liveNo)) {
            return;
        }
        ForwardParams forwardParams = new ForwardParams();
        forwardParams.setLiveId(liveDetail.liveNo);
        forwardParams.setPlayTime(liveDetail.planBeginTime);
        forwardParams.setLbcTitle(liveDetail.liveTitle);
        forwardParams.setCoverUrl(liveDetail.coverUrl);
        forwardParams.setLiveStatus(liveDetail.liveStatus);
        forwardParams.setLiveType(liveDetail.liveType);
        if (liveDetail._isSchoolLive()) {
            // Unlike the live-room share, the trailer share casts the passed context, not MXApp's
            // current activity.
            ForwardUtils.schoolLiveForward((FragmentActivity) context, forwardParams, LiveSharePosterViewKt.getFORWARD_TYPE_SCHOOL_LIVE());
        } else {
            LiveForwardTools.liveShare(context, liveDetail, forwardParams);
        }
    }

    /**
     * 预约--点击预约选款
     */
    @Override
    public void onTrailerProductClick(@NotNull Activity context, @NotNull LiveTrailerDetailEntity liveDetail, @NotNull LiveRoomProductEntity product) {
        // The product's activitySpuId is the product id passed to the detail page; null ends the
        // tap.
        String liveProductId = product.activitySpuId;
        if (liveProductId == null) {
            return;
        }
        // liveType 20 requires the product's own activity id. Other types fall back to the first
        // brand activity when the product's id is empty.
        if (liveDetail.liveType == 20) {
            String activityId = product.activityId;
            if (activityId == null) {
                return;
            }
            // needBackLive false and an empty live id: a trailer has no running live to return to.
            intoActivity(context, activityId, liveProductId, false, "", liveDetail.liveStatus, liveDetail.liveTitle);
        } else {
            try {
                String activityId = product.activityId;
                // The try/catch covers a null or empty activityList when the fallback is needed,
                // so that case prints a stack trace and opens nothing.
                intoActivity(context, TextUtils.isEmpty(activityId) ? liveDetail.activityList.get(0).activityId : activityId, product.activitySpuId, false, "", liveDetail.liveStatus, liveDetail.liveTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 预约--品牌详情
     */
    @Override
    public void onTrailerBrandClick(@NotNull Activity context, @NotNull LiveTrailerDetailEntity liveDetail, @NotNull LiveTrailerBrandEntity liveTrailerBrandEntity) {
        // Brand detail opens with a null product id, so only the activity page is shown.
        intoActivity(context, liveTrailerBrandEntity.activityId, null, false, "", liveDetail.liveStatus, liveDetail.liveTitle);
    }

    /**
     * 点击订阅
     */
    @Override
    public void onTrailerSubscribeClick(@NotNull Activity context, @NotNull LiveTrailerDetailEntity liveDetail, @NotNull ValueCallback<Map<String, Object>> getResult) {
        // Trailer subscription and school-list subscription share setSubscribe, so both add the
        // same kind of calendar reminder.
        setSubscribe(context, liveDetail.liveTitle, liveDetail.liveNo, liveDetail.planBeginTime, getResult);
    }

    /**
     * 购物车数量
     */
    @NotNull
    @Override
    public Observable<Integer> shoppingCartAddedNum() {
        // Maps the cart-count response to a single number. An unsuccessful response, a missing
        // data object, or a null count all emit 0, while transport errors still reach the
        // subscriber as errors.
        return CartModel.Companion.getInstance().queryCartListCounts().flatMap(listCountResultObjHttpResponse -> {
            CartListCountResult resultData = listCountResultObjHttpResponse.getData();
            if (listCountResultObjHttpResponse.isSuccess()) {
                if (resultData != null && resultData.getCartCount() != null) {
                    return Observable.just(resultData.getCartCount());
                }
                return Observable.just(0);
            }
            return Observable.just(0);
        });
    }

    /**
     * 详情跳转
     */
    final void intoActivity(Activity context, String activityId, String liveProductId, boolean needBackLive, String liveId, int liveStatus, String liveTitle) {
        // Only activityId, product id, live id, the back-to-live flag (true becomes 1, false 0)
        // and the "直播" source label are forwarded. liveStatus and liveTitle are accepted but not
        // passed on.
        ActivityDetailInterceptor.jumpActivityDetail(context,
                activityId,
                liveProductId,//商品
                0,
                liveId,
                null,
                null,
                needBackLive ? 1 : 0,
                null,
                null,
                null,
                null,
                "直播",//上一个页面类型
                null,
                null
        );
    }

    /**
     * Screen width minus 94 dp. For example, a 1080 px wide screen at density 3 gives 1080 − 282 =
     * 798 px from the left.
     */
    final int getWidth(Context context) {
        int screenWidth = (int) TDevice.getScreenWidth();
        return screenWidth - AKUUtils.dip2px(context, 94);
    }

    final int getHeight(Context context) {
        // Screen height minus 268 dp. For example, 2340 px at density 3 gives 2340 − 804 = 1536 px
        // from the top.
        return (int) (TDevice.getScreenHeight() - AKUUtils.dip2px(context, 268));
    }

    /**
     * 获取品牌
     */
    private void getLiveInfo(Activity activity, String activityId, @NonNull LiveDetailEntity liveDetailEntity) {
        // Fetches brand info for one activity and, when present, shows the brand dialog over the
        // live room; a failed fetch does nothing visible.
        LiveModel.Companion.get().getLiveInfo(activityId)
                .subscribe(new AKCNetObserver<LiveInfo>() {
                    @Override
                    public void onSuccess(@Nullable LiveInfo liveInfo) {
                        if (liveInfo != null) {
                            LiveDialogUtils.showLivePinpaiInfoDialog(activity, liveInfo, liveDetailEntity);
                        }
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {

                    }
                });
    }

    /**
     * 直播结束-电台回放
     */
    @Override
    public void onEndLiveLanriBexTVChannel(@NotNull Activity context) {

        // Mirror of onEndLiveChannel keyed on the radio URL. The same fetch refreshes both
        // statics, and here the radio address is the one opened.
        if (StringUtils.isEmpty(radioLiveH5Url)) {
            if (skProgressDialog == null) {
                skProgressDialog = new SKProgressDialog(context);
            }
            if(!skProgressDialog.isShowing()){
                skProgressDialog.show();
            }
            SSLiveModel.Companion.getInstance().getLiveListH5Url().subscribe(new AKCNetObserver<LiveUrlResult>() {
                @Override
                public void onSuccess(@Nullable LiveUrlResult result) {
                    skProgressDialog.dismiss();
                    if (result == null) {
                        return;
                    }
                    liveListH5Url = result.getAddr();
                    radioLiveH5Url = result.getRadioListUrl();
                    // Only a non-null radio address is opened; a null one is left in the static,
                    // so the next tap fetches again.
                    if (radioLiveH5Url != null) {
                        RouterUtilKt.startWeb(context, radioLiveH5Url);
                    }
                }

                @Override
                public void onFailed(@NotNull MXNetException e) {
                    skProgressDialog.dismiss();
                    ToastUtils.getInstance().showShort(e.getMessage());
                }
            });
        } else {
            RouterUtilKt.startWeb(context, radioLiveH5Url);
        }
    }

    /**
     * 推流-点击spu转发
     */
    @Override
    public void onLivingMaterialMsgTransClick(@NotNull Activity context, @NotNull LiveDetailEntity liveDetail, @NotNull LiveChatMessageTVProductTransBody liveChatMessage) {
        // Each field falls back when its holder is null: empty code, empty live number, type 0 and
        // status 20. The chat message's thirdProductCode is used as the product id.
        getProductByCode(context, liveChatMessage != null ? liveChatMessage.thirdProductCode : "", liveDetail != null ? liveDetail.liveNo : "", liveDetail != null ? liveDetail.liveType : 0, liveDetail != null ? liveDetail.liveStatus : 20, PageSource.RADIL_LIVE_PAGE);
    }

    /**
     * 推流-点击转发按钮
     */
    @Override
    public void onLivingDialogProductTransClick(@NotNull Activity context, @NotNull Dialog dialog, @NotNull LiveDetailEntity liveDetail, @NotNull LiveRoomProductEntity product) {
        // Dialog forward: the product's activitySpuId is the product id, with the same null
        // fallbacks as the chat-message forward.
        getProductByCode(context, product != null ? product.activitySpuId : "", liveDetail != null ? liveDetail.liveNo : "", liveDetail != null ? liveDetail.liveType : 0, liveDetail != null ? liveDetail.liveStatus : 20, PageSource.RADIL_LIVE_PAGE);
    }

    /**
     * 预约-商品转发
     */
    @Override
    public void onTrailerProductTransClick(@NotNull Activity context, @NotNull LiveTrailerDetailEntity liveTrailerDetailEntity, @NotNull LiveRoomProductEntity liveRoomProductEntity) {
        // Trailer product forward follows the same product lookup and forward path as the
        // live-room forwards.
        getProductByCode(context, liveRoomProductEntity != null ? liveRoomProductEntity.activitySpuId : "", liveTrailerDetailEntity != null ? liveTrailerDetailEntity.liveNo : "", liveTrailerDetailEntity != null ? liveTrailerDetailEntity.liveType : 0, liveTrailerDetailEntity != null ? liveTrailerDetailEntity.liveStatus : 20, PageSource.RADIL_LIVE_PAGE);
    }

    private void getProductByCode(Activity context, String liveProductCode, String liveId, int ssLiveType, int liveStatus, PageSource pageSource) {
        // Drops the tap while an earlier forward request is still running; the flag is cleared by
        // getProduct's success or error handler.
        if (isLoading) {
            return;
        }
        // Both the permission request and the forward screen need a FragmentActivity, so any other
        // Activity ends the call here.
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        getProduct(context, liveProductCode, liveId, ssLiveType, liveStatus, pageSource);
    }

    private void getProduct(Activity context, String liveProductId, String liveId, int ssLiveType, int liveStatus, PageSource pageSource) {
        // The lambda does not read the granted flag, so the fetch starts once the permission
        // request calls back, whatever its result.
        PermissionUtil.requestWritePermission((FragmentActivity) context, aBoolean -> {
            // Set inside the permission callback, so getProductByCode's check covers only the
            // request itself, not the permission prompt.
            isLoading = true;
            LiveController.getInstance()
                    .getProductById(
                            liveId,
                            liveProductId)
                    .safeSubscribe(new MXLifecycleObserver<LiveProductModel>(context) {
                        @Override
                        public void onNext(LiveProductModel entity) {
                            // With no product model, nothing is forwarded.
                            if (entity == null) {
                                return;
                            }
                            HashMap<String, Object> extra = new HashMap<>();
                            // The "isSpu" flag travels to the forward screen in the extra map.
                            extra.put("isSpu", true);
                            ForwardHelper
                                    .create()
                                    .setProductId(liveProductId)
                                    .setSelectSkuId(entity.selectSkuId)
                                    .setSpuId(entity.spuId)
                                    .setActivityNo(entity.activityId)
                                    .setLiveNo(liveId)
                                    .setSsLiveType(ssLiveType)
                                    .setLiveStatus(LiveBizUtils.getLiveStatus(liveStatus))
                                    .setRuralVitalization(entity.skuExtendInfoVO != null && entity.skuExtendInfoVO.isRuralRevitalization())
                                    .setFromPage(pageSource)
                                    .setToPage(10)
                                    .setExtraMap(extra)
                                    .setPreviousResourceType("直播")
                                    .build()
                                    .toForward(context);
                            // Cleared only after toForward returns, so a forward triggered during
                            // navigation is still blocked.
                            isLoading = false;
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            MXLog.e("SSLiveBusinessDelegation", "getProduct error!", throwable);
                            ToastUtils.getInstance().showShort(throwable.getMessage());
                            // Errors are logged and shown, and the flag is reset so the next tap
                            // can try again.
                            isLoading = false;
                        }
                    });
        });
    }

    /**
     * 预约-品牌转发
     */
    @Override
    public void onTrailerBrandTransClick(@NotNull Activity context, @NotNull LiveTrailerDetailEntity liveTrailerDetailEntity, @NotNull LiveTrailerBrandEntity liveTrailerBrandEntity) {
        // Brand forwards go through getActivityInfoById instead of the product path, so they use
        // neither isLoading nor the permission request.
        getActivityInfoById(context, liveTrailerBrandEntity.activityId, liveTrailerDetailEntity.liveNo);
    }

    private void getActivityInfoById(Activity context, String activityId, String liveId) {
        // Looks up the activity, then forwards it with the returned live id as the activity number
        // and target page 12 (product forwards use 10); a failed lookup is ignored.
        LiveModel.Companion.get().getLiveInfo(activityId)
                .subscribe(new AKCNetObserver<LiveInfo>() {
                    @Override
                    public void onSuccess(@Nullable LiveInfo liveInfo) {
                        if (liveInfo != null) {
                            ForwardHelper
                                    .create()
                                    .setActivityNo(liveInfo.getLiveid())
                                    .setFromPage(PageSource.RADIL_LIVE_PAGE)
                                    .setToPage(12)
                                    .setLiveNo(liveId)
                                    .setPreviousResourceType("直播")
                                    .build()
                                    .toForward(context);
                        }
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {

                    }
                });
    }

    /**
     * 艾窦学校页转发
     */
    @Override
    public void onLanribexSchoolPageTransfer(@NotNull Activity context) {

        // The permission request needs a FragmentActivity; any other Activity makes the tap do
        // nothing.
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        // With shop info cached for the same user, the share info is fetched. Otherwise
        // getLiveShopInfo loads the shop and then calls this method again, which takes the first
        // branch.
        PermissionUtil.requestWritePermission((FragmentActivity) context, aBoolean -> {
            if (mLiveShopInfo != null && idoNo.equals(App.getAppConfig().getUserId())) {
                // The share id and type here are the same pair sent by getSchoolTransferInfo and
                // getForwardConferenceCopyLink.
                ForwardModel.Companion.get().getTabTranspondInfo("8888", "LiveChurches", null)
                        .subscribe(new AKCNetObserver<HomeTranInfoEntitiy>() {
                            @Override
                            public void onSuccess(@Nullable HomeTranInfoEntitiy obj) {
                                // A null response or a non-positive share status shows no poster.
                                if (obj != null && obj.getShareStatus() > 0) {
                                    showPosterDialog(context, obj);
                                }
                            }

                            @Override
                            public void onFailed(@NotNull MXNetException e) {
                                ToastUtils.getInstance().showShort(e.getMessage());
                            }
                        });
            } else {
                getLiveShopInfo(context);
            }
        });
    }

    private void getLiveShopInfo(Activity context) {
        UserCenterModel.Companion.getInstance().getMShopInfo()
                .subscribe(new AKCNetObserver<JsonObject>() {
                    @Override
                    public void onSuccess(@Nullable JsonObject jsonObject) {
                        if (jsonObject != null) {
                            // The shop JSON is parsed into mLiveShopInfo and stored in app config,
                            // and idoNo is refreshed, so the re-entry below finds matching state.
                            mLiveShopInfo = new Gson().fromJson(jsonObject.toString(), LiveShopInfo.class);
                            App.getAppConfig().set("KEY_SHOP_USER_INFO", jsonObject.toString());
                            idoNo = App.getAppConfig().getUserId();
                            // Re-entry asks for write permission again before reaching the
                            // share-info branch.
                            onLanribexSchoolPageTransfer(context);
                        }
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {

                        ToastUtils.getInstance().showShort(e.getMessage());
                    }
                });
    }

    private void showPosterDialog(Activity context, HomeTranInfoEntitiy obj) {
        try {
            // The sheet's success callback does two things: channel 6 additionally requests a
            // copyable link, and every successful share closes the poster overlay.
            shareDialog = ShareDialog.Companion.getInstance(context, new ISharer.Callback() {
                @Override
                public void onSuccess(@NonNull ISharer sharer) {
                    if (sharer.getChannel() == 6) {
                        getForwardConferenceCopyLink(context, "8888", "LiveChurches");
                    }
                    dismissImgDialog();
                }

                @Override
                public void onError(@NonNull Throwable throwable) {

                }
            });

            // Closing the sheet by any means also closes the poster drawn above it.
            shareDialog.setOnDismissListener(dialog -> {
                dismissImgDialog();
            });
            // Only starts the image download. The sheet itself is shown later from showBillPlay,
            // and an exception here is printed and shows nothing.
            showLivePlayBillBitmap(context, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getForwardConferenceCopyLink(Activity context, String shareOnlyId, String shareType) {
        // Third argument is empty; the response's nested "linkInfo" object is what carries the
        // link.
        ForwardModel.Companion.get().getForwardConferenceCopyLink(shareOnlyId, shareType, "")
                .subscribe(new AKCNetObserver<JsonObject>() {
                    @Override
                    public void onSuccess(@Nullable JsonObject jsonObject) {
                        CopyLinkInfo copyLinkInfo = null;
                        if (jsonObject != null) {
                            // A missing "linkInfo" leaves copyLinkInfo null, and copyLinkInfo then
                            // returns without copying.
                            JsonElement linkInfo = jsonObject.getAsJsonObject("linkInfo");
                            if (linkInfo != null) {
                                copyLinkInfo = new Gson().fromJson(linkInfo.toString(), CopyLinkInfo.class);
                            }
                        }
                        copyLinkInfo(context, copyLinkInfo);
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        // Every failure shows this one fixed message, whatever the actual error
                        // was.
                        ToastUtils.getInstance().showShort("因微信系统限制，当前链接生成次数已用完，明天记得早点来哦~");
                    }
                });
    }

    private void copyLinkInfo(Activity context, CopyLinkInfo copyLinkInfo) {
        if (copyLinkInfo == null) {
            return;
        }

        // The share URL wins when non-empty; otherwise the mini-program URL is used. For copy
        // message "Hi" and URL "u" the clipboard text becomes "Hi\nu\n".
        String shareLink = !StringUtils.isEmpty(copyLinkInfo.getShareUrl()) ? copyLinkInfo.getShareUrl() : copyLinkInfo.getMiniShareUrl();
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(copyLinkInfo.getCopyMessage())) {
            sb.append(copyLinkInfo.getCopyMessage());
            sb.append("\n");
        }
        sb.append(shareLink);
        sb.append("\n");
        // The success toast appears only when the clipboard write reports true.
        if (CommonUtils.copy2clipboard(sb.toString(), context)) {
            ToastUtils.getInstance().showShort("复制成功，快去微信中粘贴链接吧");
        }
    }

    private void showLivePlayBillBitmap(Activity context, HomeTranInfoEntitiy tranInfoData) {
        try {
            // The images are queued in order: floor image, shop logo, label. Empty ones are
            // skipped, so positions in the list shift when one is missing.
            List<String> imgList = new ArrayList<>();
            BaseShareInfo baseShareInfo = tranInfoData.getBaseShareInfo();
            // With no base share info nothing is downloaded, and the sheet created in
            // showPosterDialog is never shown.
            if (baseShareInfo != null) {
                ShareImageBaseInfo shareImageBaseInfo = baseShareInfo.getShareImageBaseInfo();
                if (shareImageBaseInfo != null && !StringUtils.isEmpty(shareImageBaseInfo.getShareFloorImgUrl())) {
                    imgList.add(shareImageBaseInfo.getShareFloorImgUrl());
                }

                Forwarder forwarder = baseShareInfo.getForwarder();
                if (forwarder != null && !StringUtils.isEmpty(forwarder.getForwarderShopLogoUrl())) {
                    imgList.add(forwarder.getForwarderShopLogoUrl());
                }

                if (!StringUtils.isEmpty(baseShareInfo.getLabelUrl())) {
                    imgList.add(baseShareInfo.getLabelUrl());
                }
                DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(context);
                downloadAsyncTask.setLoadListener(new DownloadAsyncTask.OnLoadListener() {
                    @Override
                    public void onLoadComplete(List<String> bitmapUrls) {
                        showBillPlay(context, tranInfoData, bitmapUrls);
                    }
                });
                // Downloads run in the AsyncTask; its completion listener hands the resulting list
                // to showBillPlay.
                downloadAsyncTask.execute(imgList);
            }


        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    private void showBillPlay(Activity context, HomeTranInfoEntitiy tranInfoData, List<String> bitmapUrls) {
        ShareView shareView = new ShareView();
        // The poster bitmap is composed from the share info and the downloaded images.
        Bitmap bitmap = shareView.getMeetPosterBitmap(context, tranInfoData, bitmapUrls);

        // Old posters are cleared before the sheet opens, so at most the new poster is added
        // below.
        dismissImgDialog();
        shareDialog.show();

        // The 300 ms delay lets the sheet lay out, so its height can size the poster. If the sheet
        // was closed in the meantime, no poster is shown.
        new Handler().postDelayed(() -> {
            if (shareDialog.isShowing()) {
                imgDialog = MyDialogUtils.showLivePlayBillDialog(context, bitmap, shareDialog == null ? 0 : shareDialog.getHeight());
                dialogList.add(imgDialog);
            }
        }, 300);
        dialogList.add(imgDialog);
    }

    /**
     * dialog列表
     */
    private List<Dialog> dialogList = new ArrayList<>();

    private void dismissImgDialog() {
        // Null entries are skipped, so the list can hold placeholders without breaking the loop.
        for (Dialog dialog : dialogList) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // The list is emptied after dismissal so that later calls do not touch dialogs that are
        // already closed.
        dialogList.clear();

        // imgDialog is dismissed separately and then nulled, covering a poster that is showing but
        // not in the list.
        if (imgDialog != null && imgDialog.isShowing()) {
            imgDialog.dismiss();
            imgDialog = null;
        }
    }

    //艾窦学校列表订阅
    @Override
    public void onLanribexSchoolListItemSubscribeClick(@NotNull Activity context, @NotNull LiveSchoolEntity liveSchoolEntity, @NotNull ValueCallback<Map<String, Object>> callback) {
        // School-list subscriptions reuse the trailer calendar-reminder flow with the item's
        // title, number and start time.
        setSubscribe(context, liveSchoolEntity.liveTitle, liveSchoolEntity.liveNo, liveSchoolEntity.planBeginTime, callback);
    }

    /**
     * 申请日历权限后添加开播提醒
     */
    private void setSubscribe(Activity context, String liveTitle, String liveNo, long planBeginTime, ValueCallback<Map<String, Object>> callback) {
        // RxPermissions needs a FragmentActivity; the cast throws ClassCastException for other
        // Activity types.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        // Both calendar permissions are requested together, and the single emitted Boolean is true
        // only if all of them are granted.
        rxPermissions
                .request("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // The reminder runs from planBeginTime to six hours later (6 × 60 × 60
                            // × 1000 = 21,600,000 ms). Its description embeds the live number so
                            // the app can be opened on that room.
                            boolean result = CalendarReminderUtils.addCalendarEvent(context, liveTitle, "https://h5.shop.example/pages/guideDownApp.html?locationUrl=akapp://app.example/liveRoom?id=" + liveNo, planBeginTime, planBeginTime + 6 * 60 * 60 * 1000);
                            // The result map's keys are appointmentSource (always 10),
                            // otherContent (empty) and success (whatever addCalendarEvent
                            // returned).
                            ArrayMap<String, Object> results = new ArrayMap<>();
                            results.put("appointmentSource", 10);
                            results.put("otherContent", "");
                            results.put("success", result);
                            callback.onResult(results);
                        } else {
                            // When permission is denied, the callback is not called. Instead the
                            // user gets a dialog whose confirm button opens this app's system
                            // settings page.
                            new AlertDialog.Builder(context)
                                    .setTitle(context.getString(R.string.runing_permissions) + "\n日历")
                                    .setNegativeButton(R.string.cancel, null)
                                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            // The "package:" URI built from this app's package
                                            // name opens its own details page in system settings.
                                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                            intent.setData(uri);
                                            context.startActivity(intent);
                                        }
                                    }).show();
                        }
                    }
                });
    }

    /**
     * 艾窦学校列表是否显示转发
     *
     * @return boolean
     */
    @NotNull
    @Override
    public Observable<Boolean> lanribexSchoolDateListShowTransfer() {

        // Runs the blocking request on the io scheduler and delivers the result on the main
        // thread.
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            JSONObject jsonObject = getSchoolTransferInfo();
            // Any exception here, such as a failed request or a missing "data" object making
            // toString throw, is routed by Observable.create to onError instead of emitting false.
            JSONObject dataJSONObj = jsonObject.optJSONObject("data");
            // The "data" object is parsed with fastjson into the same entity type the school page
            // transfer uses.
            HomeTranInfoEntitiy data = JSON.parseObject(dataJSONObj.toString(), HomeTranInfoEntitiy.class);
            // Transfer is shown only when shareStatus is greater than 0. This is the same rule
            // onLanribexSchoolPageTransfer applies before showing the poster.
            emitter.onNext(data.getShareStatus() > 0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 【抽奖】领取奖品 分享点击了
     */
    @Override
    public void onLivingLotteryShareClick(@NotNull Activity activity, @NotNull LiveDetailEntity liveDetail, @NotNull String rewardId, @NotNull String taskType, int welfareTypeKey) {
        // Lottery shares need a live number, like the other share entry points.
        if (liveDetail == null || TextUtils.isEmpty(liveDetail.liveNo)) {
            return;
        }
        ForwardParams forwardParams = new ForwardParams();
        forwardParams.setLiveId(liveDetail.liveNo);
        forwardParams.setPlayTime(liveDetail.planBeginTime);
        forwardParams.setLbcTitle(liveDetail.liveTitle);
        forwardParams.setCoverUrl(liveDetail.coverUrl);
        forwardParams.setLiveStatus(liveDetail.liveStatus);
        forwardParams.setLiveType(liveDetail.liveType);
        // Unlike the plain live share, this one carries the reward id, task type and welfare type
        // into the forward parameters.
        forwardParams.setRewardId(rewardId);
        forwardParams.setTaskType(taskType);
        forwardParams.setWelfareType(welfareTypeKey);
        if (liveDetail.activityList != null && liveDetail.activityList.size() > 0) {
            forwardParams.setBrandLogo(liveDetail.activityList.get(0).brandLogo);
            forwardParams.setBrandName(liveDetail.activityList.get(0).brandName);
        } else {
            forwardParams.setBrandLogo(liveDetail.hostAvatar);
            forwardParams.setBrandName(liveDetail.hostNickName);
        }
        if (liveDetail._isSchoolLive()) {
            ForwardUtils.schoolLiveForward((FragmentActivity) MXApp.getCurrentActivity(), forwardParams, LiveSharePosterViewKt.getFORWARD_TYPE_SCHOOL_LIVE());
        } else {
            // The non-school share is posted 500 ms later on the calling thread's Looper, which
            // must exist, so the call has to come from a thread with a Looper such as the main
            // thread.
            new Handler().postDelayed(() -> LiveForwardTools.liveShare(activity, liveDetail, forwardParams), 500);
        }
    }

    /**
     * 选择地址弹层
     */
    @Override
    public void showAddressChooseDialog(@NotNull Activity context, @NotNull ValueCallback<Map<String, Object>> getResult) {

        // Address choice has no local cache check; each call loads the list again.
        requestAddreses(context, getResult);
    }

    private void requestAddreses(Activity context, ValueCallback<Map<String, Object>> getResult) {
        // The list request is bound to the context, which must be a FragmentActivity for the cast.
        AddressModel.Companion.getInstance().getAddressList((FragmentActivity) context, 1, new AddressListResultCallback() {

            @Override
            public void onSuccess(@Nullable List<Address> addressList) {
                if (addressList != null && addressList.size() > 0) {
                    // The list is sorted with AddressComparator and stored through AddressUtils
                    // before it is shown.
                    Collections.sort(addressList, new AddressComparator());
                    AddressUtils.setAddresses(addressList);
                    // The chosen id is returned to the SDK in a map under "addressId".
                    new AddressListDialog().showAddressListDialog((FragmentActivity) MXApp.getCurrentActivity(), addressList, addressId -> {
                        ArrayMap<String, Object> result = new ArrayMap<>();
                        result.put("addressId", addressId);
                        getResult.onResult(result);
                    });
                } else {
                    // With no saved addresses, the edit dialog opens for a new address (null), and
                    // the new id comes back under the same "addressId" key.
                    new AddressDialogUtils().editAddressDialog((FragmentActivity) MXApp.getCurrentActivity(), null, addressId -> {
                        ArrayMap<String, Object> result = new ArrayMap<>();
                        result.put("addressId", addressId);
                        getResult.onResult(result);
                    });
                }

            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                // A failed load only shows a toast and does not call getResult.
                ToastUtils.getInstance().showShort(e.getMessage());
            }
        });
    }

    /**
     * 艾窦跳转信息
     *
     * @return JSONObject
     * @throws Exception 异常
     */
    public static JSONObject getSchoolTransferInfo() throws Exception {
        // This is a blocking network call on the calling thread. It throws on I/O failure or on a
        // body that is not JSON, so it must only run off the main thread, as it does from
        // lanribexSchoolDateListShowTransfer.
        String url = MXGatewayRouter.get().getZuul() + "/aggregation-center-facade/api/app/share/conference";

        // "zuul" and "convert" are sent as URL query parameters, while user id, share id and share
        // type go in the JSON body.
        Map<String, String> params = new HashMap<>();
        params.put("zuul", "1");
        params.put("convert", "on");
        com.alibaba.fastjson.JSONObject p = new com.alibaba.fastjson.JSONObject();
        p.put("userid", App.getAppConfig().getUserId());
        p.put("shareOnlyId", "8888");
        p.put("shareType", "LiveChurches");
        // OkGo's execute() performs the POST synchronously and returns the raw OkHttp Response.
        Response execute = OkGo.<String>post(HttpConfig.httpParamsUrl(url, null, params))
                .upJson(p.toJSONString())
                .execute();

        // string() reads the whole body; a missing body or text that is not JSON throws to the
        // caller.
        return new JSONObject(execute.body().string());

    }

    /**
     * 直播-点击品牌活动
     */
    @Override
    public void onLivingBrandClick(@NotNull Activity context, @NotNull LiveDetailEntity liveDetail, @NotNull LiveTrailerBrandEntity liveTrailerBrandEntity) {

        // Brand activity tap: leave the room, wait 600 ms, open the brand page with a way back,
        // then restore the matching floating window.
        SSLive.Companion.getSingleInstance().audienceService().jumpOutLiveRoom(context, false, new Runnable() {
            @Override
            public void run() {
                //此处结束后需加一个延迟
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    // A null product id opens the activity page itself; needBackLive true marks
                    // the way back to this live.
                    intoActivity(context, liveTrailerBrandEntity.activityId, null, true, liveDetail.liveNo, liveDetail.liveStatus, liveDetail.liveTitle);
                    if (liveDetail._isLiving()) {
                        SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowPosition(getWidth(context), getHeight(context));
                        SSLive.Companion.getSingleInstance().audienceService().showFloatWindow(liveDetail.liveNo);
                        SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowMute(false);
                    } else if (liveDetail._isPlayback()) {
                        SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowPosition(getWidth(context), getHeight(context));
                        SSLive.Companion.getSingleInstance().audienceService().showReplayFloatWindow(liveDetail.liveNo);
                        SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowMute(false);
                    }
                }, 600, TimeUnit.MILLISECONDS);
            }
        });
    }


    //点击轮播图
    @Override
    public void onLanribexSchoolHomePageBannerClick(int index, @Nullable String jumpUrl) {
        // An empty link does nothing.
        if (StringUtils.isEmpty(jumpUrl)) {
            return;
        }
        try {
            // The current activity is taken from the lifecycle tracker because this callback
            // carries no context; any navigation exception is printed.
            RouterUtilKt.startWeb(BaseActivityLifecycle.getInstance().getCurActivity(), jumpUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLivingSignUpClick(@NotNull Activity context, @NotNull LiveDetailEntity liveDetail, @NotNull LiveChatMsgNoticeSignUpBody liveChatMsgNoticeSignUpBody) {
        // A sign-up tap forwards the product named in the sign-up message, through the same
        // guarded path as the other product forwards.
        getProductByCode(context, liveChatMsgNoticeSignUpBody != null ? liveChatMsgNoticeSignUpBody.activityProductId : "", liveDetail != null ? liveDetail.liveNo : "", liveDetail != null ? liveDetail.liveType : 0, liveDetail != null ? liveDetail.liveStatus : 20, PageSource.RADIL_LIVE_PAGE);
    }

    /**
     * 首页点击守护者
     *
     * @param liveHomeDiamondjumpUrl liveHomeDiamondjumpUrl
     */
    @Override
    public void onLanribexSchoolHomePageGuardianClick(@Nullable String liveHomeDiamondjumpUrl) {
        // The guardian tile link follows the same empty check and current-activity navigation as
        // the banner.
        if (StringUtils.isEmpty(liveHomeDiamondjumpUrl)) {
            return;
        }
        try {
            RouterUtilKt.startWeb(BaseActivityLifecycle.getInstance().getCurActivity(), liveHomeDiamondjumpUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页点击胶囊
     *
     * @param index  index
     * @param jumpUr jumpUr
     */
    @Override
    public void onLanribexSchoolHomePageCapsuleClick(int index, @Nullable String jumpUr) {
        // The capsule link is handled exactly like the banner and guardian links.
        if (StringUtils.isEmpty(jumpUr)) {
            return;
        }
        try {
            RouterUtilKt.startWeb(BaseActivityLifecycle.getInstance().getCurActivity(), jumpUr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播资源接口
     *
     * @param callback callback
     */
    @Override
    public void getLanribexSchoolHomePageResourceList(@NotNull LiveBizXiangDianResCallback<ArrayList<LiveLanribexSchoolHomeBannerEntity>, ArrayList<LiveLanribexSchoolHomeGuardianEntity>, ArrayList<LiveLanribexSchoolHomeCapsuleEntity>, ArrayList<LiveLanribexSchoolHomeAtmosphereEntity>> callback) {
        // Converts the four resource lists into the SDK's entity lists. A null bean or a null list
        // leaves that list empty, and any successful response reports true.
        SSLiveModel.Companion.getInstance().getNewSSLiveHomeResource().subscribe(new AKCNetObserver<LiveHomeResourceBean>() {
            @Override
            public void onSuccess(@Nullable LiveHomeResourceBean liveHomeResourceBean) {
                ArrayList<LiveLanribexSchoolHomeBannerEntity> bannerList = new ArrayList<>();
                ArrayList<LiveLanribexSchoolHomeGuardianEntity> guardianList = new ArrayList<>();
                ArrayList<LiveLanribexSchoolHomeCapsuleEntity> capsuleList = new ArrayList<>();
                ArrayList<LiveLanribexSchoolHomeAtmosphereEntity> atmosphereList = new ArrayList<>();
                if (liveHomeResourceBean != null && liveHomeResourceBean.getBannerSourceVOList() != null && liveHomeResourceBean.getBannerSourceVOList().size() > 0) {
                    for (LiveBannerBean bannerBean : liveHomeResourceBean.getBannerSourceVOList()) {
                        LiveLanribexSchoolHomeBannerEntity banner = new LiveLanribexSchoolHomeBannerEntity();
                        // Each banner maps to image and jump URL; the bean's order is kept.
                        banner.imgUrl = bannerBean.getBranderImg();
                        banner.jumpUrl = bannerBean.getLinkUrl();
                        bannerList.add(banner);
                    }
                }
                if (liveHomeResourceBean != null && liveHomeResourceBean.getDiamondlist() != null && liveHomeResourceBean.getDiamondlist().size() > 0) {
                    for (LiveDiamondBean diamondBean : liveHomeResourceBean.getDiamondlist()) {
                        LiveLanribexSchoolHomeGuardianEntity guardian = new LiveLanribexSchoolHomeGuardianEntity();
                        // Each guardian tile also carries the diamond name as its description.
                        guardian.imgUrl = diamondBean.getDiamondImg();
                        guardian.jumpUrl = diamondBean.getLinkUrl();
                        guardian.desc = diamondBean.getDiamondName();
                        guardianList.add(guardian);
                    }
                }
                if (liveHomeResourceBean != null && liveHomeResourceBean.getCapsuleVOList() != null && liveHomeResourceBean.getCapsuleVOList().size() > 0) {
                    for (LiveCapusuleBean capusuleBean : liveHomeResourceBean.getCapsuleVOList()) {
                        LiveLanribexSchoolHomeCapsuleEntity capsule = new LiveLanribexSchoolHomeCapsuleEntity();
                        capsule.imgUrl = capusuleBean.getCapsuleImg();
                        capsule.jumpUrl = capusuleBean.getLinkUrl();
                        capsuleList.add(capsule);
                    }
                }
                if (liveHomeResourceBean != null && liveHomeResourceBean.getUserVOList() != null && liveHomeResourceBean.getUserVOList().size() > 0) {
                    for (LiveAtmosphereBean atmosphereBean : liveHomeResourceBean.getUserVOList()) {
                        LiveLanribexSchoolHomeAtmosphereEntity atmosphere = new LiveLanribexSchoolHomeAtmosphereEntity();
                        // Atmosphere entries are user avatars with user names, not links.
                        atmosphere.imgUrl = atmosphereBean.getUserAvatar();
                        atmosphere.name = atmosphereBean.getUserName();
                        atmosphereList.add(atmosphere);
                    }
                }

                // Success always reports true with four lists, which may be empty.
                callback.onResult(true, bannerList, guardianList, capsuleList, atmosphereList);
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                // On failure the callback is never called, and a toast appears only when the error
                // has a message.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.getInstance().showShort(e.getMessage());
                }
            }
        });
    }

    @Override
    public void goLiveTrailerPage(@NonNull Context context,
                                  @androidx.annotation.Nullable LiveDetailEntity liveDetailEntity) {
        // Without a detail entity there is no live number, so the trailer page is not opened.
        if (null == liveDetailEntity) {
            MXLog.i("SSLiveBusinessDelegation", "liveDetailEntity is null");
            return;
        }
        Bundle params = new Bundle();
        params.putString("liveNo", liveDetailEntity.liveNo);
        // The React Native trailer page receives the live number under "liveNo".
        RNActivityRouter
                .builder()
                .params(params)
                .componentName(AKCPage.LiveTrailer.getUrl())
                .buildStart(context);
    }

    @Override
    public void showLotteryDialog(@NonNull Activity activity,
                                  @androidx.annotation.Nullable LiveDetailEntity liveDetailEntity,
                                  @androidx.annotation.Nullable LiveLotteryDetailEntity liveLotteryDetail,
                                  @androidx.annotation.Nullable ValueCallback<Map<String, Object>> taskCallback,
                                  @androidx.annotation.Nullable ValueCallback<Map<String, Object>> actionCallback) {
        // A null lottery detail is only logged; no callbacks are stored and EventBus is not
        // registered.
        if (null == liveLotteryDetail) {
            MXLog.i("SSLiveBusinessDelegation", "liveLotteryDetail is null");
            return;
        }
        // Registration must happen before the dialog starts, so that its drawLottery and
        // liveDrawAction events reach onEvent.
        registerEventBus();
        // Each call replaces the stored callbacks, so only the most recent caller receives later
        // lottery events.
        this.taskCallback = taskCallback;
        this.actionCallback = actionCallback;
        // Stays true when no earlier lottery dialog had to be closed; it decides whether the new
        // dialog opens at once or after a delay.
        boolean resultClear = true;

        // For a joined user the result dialog is chosen. Reward status 2 with the user in the
        // winner list gives award/6003, status 2 without the user gives prizeless/6004, and any
        // other status gives participated/6002.
        if (liveLotteryDetail.hasJoin) {
            // 奖品结果
            LotteryTYPE type = LotteryTYPE.award;
            int requestCode = 6003;
            if (liveLotteryDetail._getRewardStatus() == 2) {

                if (liveLotteryDetail._isMeInRewardList()) {
                    type = LotteryTYPE.award;
                    requestCode = 6003;
                } else {
                    type = LotteryTYPE.prizeless;
                    requestCode = 6004;
                }
            } else {
                type = LotteryTYPE.participated;
                requestCode = 6002;
            }


            // 已有抽奖弹窗时先通知关闭，再延迟打开
            if (checkLotteryDialogShowing() || checkParticipatedDialogShowing()) {
                // Asks an open React Native lottery dialog to close through the updateDrawStatus
                // channel; the 500 ms delay below gives it time to close before the next one
                // opens.
                Map<String, Object> closeParam = new HashMap<>();
                closeParam.put("action", "close");
                EventBus.getDefault().post(new MXChannelEvent("event.notify.updateDrawStatus", closeParam));
                resultClear = false;
            }
            // The delay is 0 ms when nothing was open and 500 ms after a close was requested.
            int delayTime = resultClear ? 0 : 500;
            // Final copies for the delayed lambda, because type and requestCode are reassigned
            // above.
            LotteryTYPE finalType = type;
            int finalRequestCode = requestCode;
            new android.os.Handler().postDelayed(() -> {
                Bundle params = new Bundle();
                // The enum constant's name is the showType value, for example "award", so renaming
                // a constant changes what the dialog receives.
                params.putString("showType", finalType.name());
                // The whole lottery detail is sent as Gson JSON under "lottery".
                String json = new Gson().toJson(liveLotteryDetail);
                params.putString("lottery", json);
                // Only the participated dialog is tracked. The flag is set before launch and
                // cleared when request 6002 returns RESULT_OK (-1).
                if (finalType == LotteryTYPE.participated) {
                    participatedDialogShowing = true;
                }
                // 活动回调设置
                if (activity instanceof BaseBindingActivity) {
                    BaseBindingActivity lifecycleActivity = (BaseBindingActivity) activity;
                    // This callback reacts only to 6002; results for 6003 and 6004 change no flag.
                    lifecycleActivity.setExtraActivityResultCallback((requestCodeRes, resultCode, data) -> {
                        if (requestCodeRes == 6002) {
                            if (-1 == resultCode) {
                                participatedDialogShowing = false;
                            }
                        }
                    });
                }
                // backPressed(true) is set on the builder for this dialog; the lottery-info dialog
                // below sets it too.
                RNTransparentActivityRouter
                        .builder()
                        .componentName(AKCPage.LotteryDialog.getUrl())
                        .params(params)
                        .backPressed(true)
                        .buildStartForResult(activity, finalRequestCode);
            }, delayTime);

        } else {
            // 奖品信息
            if (liveLotteryDetail._getRewardStatus() == 2) {
                // A user who has not joined gets no dialog once the reward status is 2.
                return;
            }
            // An info dialog already on top is not opened a second time.
            if (checkLotteryDialogShowing()) {
                return;
            }
            Bundle params = new Bundle();
            String req = new Gson().toJson(liveLotteryDetail);
            params.putString("lottery", req);
            // The flag is set before launch and cleared only when request 6001 returns RESULT_OK.
            // While the transparent activity stays on top, further calls are skipped.
            lotteryDialogShowing = true;
            // 活动回调设置
            if (activity instanceof BaseBindingActivity) {
                BaseBindingActivity lifecycleActivity = (BaseBindingActivity) activity;
                lifecycleActivity.setExtraActivityResultCallback((requestCodeRes, resultCode, data) -> {
                    if (requestCodeRes == 6001) {
                        if (-1 == resultCode) {
                            lotteryDialogShowing = false;
                        }

                    }
                });
            }
            // Request code 6001 must match the check in the result callback above.
            RNTransparentActivityRouter
                    .builder()
                    .componentName(AKCPage.LiveLotteryDialog.getUrl())
                    .params(params)
                    .backPressed(true)
                    .buildStartForResult(activity, 6001);
        }
    }

    @Override
    public void updateLotteryStatus(@NonNull Activity activity, @androidx.annotation.Nullable Map<String, Object> status) {
        // Forwards the status map to the open lottery dialog through the same updateDrawStatus
        // channel used for the close request; a null status is dropped.
        if (null != status)
            EventBus.getDefault().post(new MXChannelEvent("event.notify.updateDrawStatus", status));
    }

    @Override
    public void showShareCouponSendDialog(@NonNull Activity activity,
                                          @androidx.annotation.Nullable LiveDetailEntity liveDetailEntity,
                                          @androidx.annotation.Nullable LiveLotteryDetailEntity shareCoupon,
                                          @androidx.annotation.Nullable ValueCallback<Map<String, Object>> shareCouponTaskCallback,
                                          @androidx.annotation.Nullable ValueCallback<Map<String, Object>> shareCouponActionCallback,
                                          long timeMillis) {
        // Both the live detail and the coupon are required; either one missing only logs.
        if (null == liveDetailEntity) {
            MXLog.i("showShareCouponSendDialog", "liveDetail is null");
            return;
        }

        if (null == shareCoupon) {
            MXLog.i("showShareCouponSendDialog", "liveLotteryDetail is null");
            return;
        }

        // When the coupon dialog is already on top, the call returns before any callback is
        // replaced.
        if (checkShareCouponSendDialogShowing()) {
            return;
        }

        // Registered before storing callbacks so that liveShareCouponSend events reach
        // shareCouponTaskCallback.
        registerEventBus();
        this.shareCouponTaskCallback = shareCouponTaskCallback;
        this.shareCouponActionCallback = shareCouponActionCallback;
        Bundle params = new Bundle();
        params.putString("liveNo", liveDetailEntity.liveNo);
        params.putString("shareCouponJson", new Gson().toJson(shareCoupon));
        // The time passed in goes to the dialog unchanged as "startLookLiveTime".
        params.putLong("startLookLiveTime", timeMillis);
        // Cleared only by a RESULT_OK for request 7001; that same path tells the action callback
        // to refresh.
        shareCouponSendDialogShowing = true;
        // 活动回调设置
        if (activity instanceof BaseBindingActivity) {
            BaseBindingActivity lifecycleActivity = (BaseBindingActivity) activity;
            // Reads this.shareCouponActionCallback when the result arrives, so the callback stored
            // most recently is the one notified with {"action": "entranceRefresh"}.
            lifecycleActivity.setExtraActivityResultCallback((requestCodeRes, resultCode, data) -> {
                if (requestCodeRes == 7001) {
                    if (-1 == resultCode) {
                        shareCouponSendDialogShowing = false;
                        if (this.shareCouponActionCallback != null) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("action", "entranceRefresh");
                            this.shareCouponActionCallback.onResult(param);
                        }
                    }
                }
            });
        }
        // Unlike the lottery dialogs, this launch does not set backPressed.
        RNTransparentActivityRouter
                .builder()
                .componentName(AKCPage.LiveShareCouponDialog.getUrl())
                .params(params)
                .buildStartForResult(activity, 7001);
    }

    @Override
    public void updateShareCouponSendStatus(@NonNull Activity mActivity,
                                            @androidx.annotation.Nullable Map<String, Object> status) {
        // Share-coupon status goes out on its own channel, separate from the lottery
        // updateDrawStatus channel; a null status is dropped.
        if (null != status)
            EventBus.getDefault().post(new MXChannelEvent("event.notify.liveShareCouponActionCallback", status));
    }

    @Override
    public void showLiveMoreDialog(@NonNull Activity activity,
                                   @androidx.annotation.Nullable LiveDetailEntity liveDetailEntity,
                                   @androidx.annotation.Nullable ValueCallback<Map<String, Object>> callback) {
        // Without a detail entity the more-menu is not opened.
        if (null == liveDetailEntity) {
            MXLog.i("showLiveMoreDialog", "liveDetail is null");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("liveRoomId", liveDetailEntity.liveNo);
        // liveType is sent as a string, so 20 becomes "20".
        bundle.putString("liveType", String.valueOf(liveDetailEntity.liveType));

        // 活动回调设置
        if (activity instanceof BaseBindingActivity) {
            BaseBindingActivity lifecycleActivity = (BaseBindingActivity) activity;
            lifecycleActivity.setExtraActivityResultCallback((requestCodeRes, resultCode, data) -> {
                // Only request 7002 with RESULT_OK and non-null data is handled. The
                // "ActivityResult" extra must be a Map to reach the callback, and its entries are
                // treated as String keys.
                if (requestCodeRes == 7002 && resultCode == Activity.RESULT_OK && data != null) {
                    Serializable serializableExtra = data.getSerializableExtra("ActivityResult");
                    if (callback != null && serializableExtra instanceof Map) {
                        callback.onResult((Map<String, Object>) serializableExtra);
                    }
                }
            });
        }
        //打开点击-更多rn 弹框
        RNTransparentActivityRouter.builder().componentName(AKCPage.LiveMoreDialog.getUrl()).params(bundle)
                .buildStartForResult(activity, 7002);
    }

    @Override
    public void goLiveSlicePage(@NonNull Context context,
                                @androidx.annotation.Nullable LiveDetailEntity liveDetailEntity,
                                @androidx.annotation.Nullable LiveRoomProductEntity liveRoomProductEntity) {
        // The clips page needs both the live number and the product; either one missing only logs.
        if (null == liveDetailEntity) {
            MXLog.i("SSLiveBusinessDelegation,goLiveSlicePage", "liveDetailEntity is null");
            return;
        }

        if (null == liveRoomProductEntity) {
            MXLog.i("SSLiveBusinessDelegation,goLiveSlicePage", "liveRoomProductEntity is null");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("liveNo", liveDetailEntity.liveNo);
        map.put("activitySpuId", liveRoomProductEntity.activitySpuId);
        // The clips URL comes from AkcApollo config "webRouter.liveClips" with the two values
        // supplied; an empty or null result opens nothing.
        String url = (String) AkcApollo.get("webRouter.liveClips", map);
        if (!TextUtils.isEmpty(url)) {
            RouterUtilKt.startWeb(context, url);
        }
    }

    /**
     * The three lottery result views; their names are passed as the showType string to the React
     * Native dialog.
     */
    public enum LotteryTYPE {
        participated,
        award,
        prizeless
    }

    /**
     * 抽奖相关弹窗是否显示
     */
    private boolean lotteryDialogShowing = false;
    /**
     * Set when the participated dialog opens and cleared on its OK result.
     */
    private boolean participatedDialogShowing = false;
    /**
     * Set when the share-coupon dialog opens and cleared on its OK result.
     */
    private boolean shareCouponSendDialogShowing = false;

    /**
     * A flag counts only while a transparent React Native activity is on top, so a flag left set
     * after a dialog closed without RESULT_OK is ignored once another activity is in front.
     */
    private boolean checkLotteryDialogShowing() {
        return (MXApp.getCurrentActivity() instanceof RNTransparentActivity) && lotteryDialogShowing;
    }

    private boolean checkParticipatedDialogShowing() {
        return (MXApp.getCurrentActivity() instanceof RNTransparentActivity) && participatedDialogShowing;
    }

    private boolean checkShareCouponSendDialogShowing() {
        return (MXApp.getCurrentActivity() instanceof RNTransparentActivity) && shareCouponSendDialogShowing;
    }

    /**
     * Delivered on the main thread for every MXChannelEvent posted. Events this class posts
     * itself, such as updateDrawStatus, fall to the default branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MXChannelEvent event) {
        String eventName = event.getEventName();
        switch (eventName) {
            // Lottery task events go to the stored task callback, but only when both the callback
            // and the parameter are present.
            case "event.notify.drawLottery":
                if (taskCallback != null && event.getParam() != null) {
                    Type mapType = new TypeToken<Map<String, Object>>() {
                    }.getType();
                    // The parameter is a JSON string parsed by Gson into a Map; numeric values
                    // arrive as Double, so 1 becomes 1.0.
                    Map<String, Object> status = new Gson().fromJson(event.getParam(), mapType);
                    taskCallback.onResult(status);
                }
                break;
            // Lottery action events go to the stored action callback, with the same JSON-to-map
            // conversion.
            case "event.notify.liveDrawAction":
                if (actionCallback != null && event.getParam() != null) {
                    Type mapType = new TypeToken<Map<String, Object>>() {
                    }.getType();
                    Map<String, Object> status = new Gson().fromJson(event.getParam(), mapType);
                    actionCallback.onResult(status);
                }
                break;
            // Share-coupon send events go to the stored share-coupon task callback.
            case "event.notify.liveShareCouponSend":
                if (shareCouponTaskCallback != null && event.getParam() != null) {
                    Type mapType = new TypeToken<Map<String, Object>>() {
                    }.getType();
                    Map<String, Object> status = new Gson().fromJson(event.getParam(), mapType);
                    shareCouponTaskCallback.onResult(status);
                }
                break;
            default:
                break;
        }
    }
}
