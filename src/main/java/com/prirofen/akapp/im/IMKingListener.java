/*
 * Supplies the chat UI library's callbacks for this app. Config and user-profile lookups are
 * answered from app-wide singletons, and chat events are turned into navigation. Most callbacks
 * build an H5 URL from EnvConfig or an Apollo route and open it through RouterUtilKt.startWeb,
 * while a few start native activities. Message taps arrive through onAction, which routes them by
 * action type to the message handler or the menu handler. Live-message taps then query the live
 * record over the network and either open its detail page or report back through the action's
 * result callback.
 */
package com.prirofen.akapp.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.activity.aftersale.ApplyAfterSaleActivity;
import com.prirofen.akapp.activity.im.TrainActivity;
import com.prirofen.akapp.activity.sharing_activities.SharingActivitiesActivity;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.LogisticsOrder;
import com.prirofen.akapp.business.search.model.SearchModel;
import com.prirofen.akapp.flutter.ActivityDetailInterceptor;
import com.prirofen.akapp.router.RouterMethod;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.welrerio.common.App;
import com.welrerio.common.config.EnvConfig;
import com.welrerio.im.akc.db.protocol.message.body.LiveBody;
import com.welrerio.im.akc.db.protocol.message.body.MenuBodyOption;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.IIMKingListener;
import com.welrerio.im.ui.listener.MessageAction;
import com.alibaba.fastjson.JSON;
import com.bridalix.akc.apollo.AkcApollo;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IMKingListener implements IIMKingListener {

    @Override
    public String getCloseConversation() {
        return AppContext.getInstance().getGlobalConfig().getCloseConversation();
    }

    @Override
    public String getWillCloseConversation() {
        return AppContext.getInstance().getGlobalConfig().getWillCloseConversation();
    }

    @Override
    public void onAction(Activity activity, MessageAction<?, ?> action) {
        // Action type 0 is a tap on a message body and 1 is a tap on a menu option; any other type
        // is ignored.
        if (action.actionType == 0) {
            handleMessageClick(activity, action);
        } else if (action.actionType == 1) {
            handleMessageMenuClick(activity, action);
        }
    }

    @Override
    public void onStartChat(Activity activity) {

    }

    @Override
    public void onEndChat(Activity activity) {

    }

    @Override
    public void onSMP(View view, String orderId) {
    }

    @Override
    public void onSMP(String... orderId) {
    }

    @Override
    public void onTeam(Context context, boolean isLeader, String userId) {
        // isLeader and userId are not used, so every caller lands on the same team detail page.
        RouterUtilKt.startWeb(context, EnvConfig.myTeamDetailH5());
    }

    @Override
    public void onShareWindow(Activity activity, int[] vipLevel) {
        // The VIP levels go to the sharing screen as an int array extra, and request code 1006
        // lets the calling activity match the result in onActivityResult.
        Intent intent = new Intent(activity, SharingActivitiesActivity.class);
        intent.putExtra("vip_levels", vipLevel);
        activity.startActivityForResult(intent, 1006);
    }

    @Override
    public String onUserAvatar() {
        return App.getAppConfig().getUserInfo().getAvatar();
    }

    @Override
    public String onNickname() {
        return App.getAppConfig().getUserInfo().getName();
    }

    @Override
    public void onCrashReport(Throwable e) {
        CrashReport.postCatchedException(e);
    }

    @Override
    public void onShowLogisticsDetail(Activity activity, IIMKingListener.LogisticsHolder logisticsHolder, String orderId, String orderSn, int orderType, int canInvoice) {
        // LogisticsOrder is built from the holder, and both the ad order id and the tracking
        // number in the URL come from it. Of the other parameters, only orderId is used, and only
        // in the log line.
        LogisticsOrder logisticsOrder = new LogisticsOrder(logisticsHolder);
        IMLogger.d("IMKingListener", "setLogisticsListener, orderId:" + orderId);
        gotoWuliuByAdOrder(activity, logisticsOrder, logisticsOrder.getWuliuhao());
    }

    private void gotoWuliuByAdOrder(Activity activity, LogisticsOrder logisticsOrder, String wuliuhao) {
        // Plain concatenation with no encoding: WU_LIU_URL, then the ad order id directly after
        // it, then "&logisticsNo=" and the tracking number.
        String url = HttpConfig.WU_LIU_URL + logisticsOrder.getAdorderid() + "&logisticsNo=" + wuliuhao;
        RouterUtilKt.startWeb(activity, url);
    }

    @Override
    public void onShowOrderList(Activity activity) {
        // The order list URL comes from the Apollo route table; when it resolves to null or empty,
        // nothing opens.
        String url = (String) AkcApollo.get("webRouter.orderAll");
        if (!StringUtils.isEmpty(url)) {
            RouterUtilKt.startWeb(activity, url);
        }
    }

    @Deprecated
    @Override
    public void onChooseOrder(Activity activity) {
    }

    @Override
    public void showOrderDetail(Context context, String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderId);
        // Apollo fills the order detail route with the orderNo parameter, and an empty result is
        // skipped without any message.
        String url = (String) AkcApollo.get("webRouter.orderDetail", params);
        if (!StringUtils.isEmpty(url)) {
            RouterUtilKt.startWeb(context, url);
        }
    }

    @Override
    public void showAsOrderDetail(Context context, String orderId, String threeOrderId) {
        // Without threeOrderId there is no service detail to open, so the method logs and returns;
        // orderId is never used.
        if (TextUtils.isEmpty(threeOrderId)) {
            MXLog.e("IMKingListener", "threeOrderId is null!");
            return;
        }

        RouterUtilKt.startWeb(context, EnvConfig.invoiceH5Url() + "aftersale/servicedetail?threeOrderId=" + threeOrderId);
    }

    @Override
    public void showProductDetail(Context context, String productId, String skuId, boolean useRouter) {
        // useRouter chooses between the router's full product detail jump, which passes null or
        // false for every optional argument, and the interceptor's direct activity detail jump,
        // which takes just the two ids.
        if (useRouter) {
            RouterMethod.jumpProductDetail(context, productId, skuId, null, null, null,
                    false, null, null, false, false,
                    null, false, null, null, null, null, null, null, null, null);
        } else {
            ActivityDetailInterceptor.jumpActivityDetail(context, productId, skuId);
        }
    }

    @Override
    public void showActivityDetail(Context context, String activityId) {
        // Both this method and showOfferOrder only show the same short toast and ignore their ids.
        ToastUtils.getInstance().showShort("请前往饷店端领取");
    }

    @Override
    public void showOfferOrder(Context context, String orderId) {
        ToastUtils.getInstance().showShort("请前往饷店端领取");
    }

    @Override
    public void requestAsOrder(Context context, String threeOrderId) {
        // Unlike showAsOrderDetail, threeOrderId is not checked here, so an empty id still opens
        // the apply page with an empty parameter.
        RouterUtilKt.startWeb(context, EnvConfig.invoiceH5Url() + "aftersale/serviceapply?threeOrderId=" + threeOrderId);
    }

    @Override
    public void showAsOrderList(Context context) {
        RouterUtilKt.startWeb(context, EnvConfig.invoiceH5Url() + "aftersale/serviceRecord");
    }

    @Override
    public void jumpToSearchPage(Context context) {
        // The context argument is not passed on; the router search starts with a null first
        // argument.
        RouterMethod.search(null, false);
    }

    @Override
    public void jumpToXDOrderListPage(Context context) {
        String url = EnvConfig.getFEStatic() + "/v2/shop/order/list";
        RouterUtilKt.startWeb(context, url);
    }

    private void handleMessageClick(Activity activity, MessageAction<?, ?> action) {
        // Only message type 8 is handled; every other type does nothing.
        switch (action.messageType) {
            // live message
            case 8:
                MessageAction.MessageActionResult<?> result = action.result;
                // action.data is turned into a string and parsed as JSON. A null body or an empty
                // liveId stops here without any network request.
                LiveBody liveMessageBody = JSON.parseObject(action.data.toString(), LiveBody.class);
                if (liveMessageBody == null || TextUtils.isEmpty(liveMessageBody.liveId)) {
                    break;
                }
                requestLiveDetail(activity, liveMessageBody.liveId, result);
                break;
        }
    }

    private void handleMessageMenuClick(Activity activity, MessageAction<?, ?> action) {
        Object data = action.data;
        MenuBodyOption menuBodyOption;
        // Menu data may arrive as a JSON string or as an already parsed option. Anything else,
        // including null, is logged and dropped.
        if (data instanceof String) {
            menuBodyOption = JSON.parseObject(data.toString(), MenuBodyOption.class);
        } else if (data instanceof MenuBodyOption) {
            menuBodyOption = (MenuBodyOption) data;
        } else {
            IMLogger.e("IMKingListener", "handleMessageMenuClick,error!");
            return;
        }
        // Type 2 opens a native screen picked by keyword, and unknown or empty keywords are
        // ignored. Type 3 opens jumpUrl in the web router as it is. Other types do nothing.
        switch (menuBodyOption.type) {
            case 2:
                String keyword = menuBodyOption.keyword;
                if (!TextUtils.isEmpty(keyword)) {
                    if (keyword.equals("afterSale")) {
                        activity.startActivity(new Intent(activity, ApplyAfterSaleActivity.class));
                    } else if (keyword.equals("discoverTraining")) {
                        activity.startActivity(new Intent(activity, TrainActivity.class));
                    }
                }
                break;
            case 3:
                String jumpUrl = menuBodyOption.jumpUrl;
                RouterUtilKt.startWeb(activity, jumpUrl);
                break;
        }
    }


    private void requestLiveDetail(final Activity activity, String liveId, final MessageAction.MessageActionResult actionResult) {
        // On success, a null LiveInfo does nothing. On failure, the exception message is shown as
        // a short toast.
        SearchModel.Companion.getInstance().getActById(liveId).subscribe(new AKCNetObserver<LiveInfo>() {
            @Override
            public void onSuccess(@Nullable LiveInfo liveInfo) {
                if (liveInfo != null) {
                    int i = liveInfo.getStatu();
                    // Statuses 3 and 4 are handed back to the chat UI by reporting true on the
                    // action result instead of opening a page. Any other status opens the detail
                    // page for the returned liveid.
                    if (i != 4 && i != 3) {

                        ActivityDetailInterceptor.jumpActivityDetail(activity, liveInfo.getLiveid());
                    } else {
                        actionResult.onMessageActionResult(true);
                    }
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                ToastUtils.getInstance().showShort(e.getMessage());
            }
        });

    }

}
