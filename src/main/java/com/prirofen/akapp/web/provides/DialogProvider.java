/*
 * Adds app behavior to the inherited page and dialog provider. After the base dialog close and
 * dismiss have run, it posts an EventBus "MESSAGE_EVENT_COUPONS_STATUS" message. dialogForward
 * shows a progress dialog, loads live info by liveId and opens a forward page. invoice publishes
 * the page's invoice JSON twice: as an AppConfig.MessageEvent and as an MXChannelEvent. close and
 * setMark only delegate to the base.
 */
package com.prirofen.akapp.web.provides;

import android.app.Activity;
import android.text.TextUtils;

import cn.torvirex.widget.spinkit.SKProgressDialog;

import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.business.forward.ForwardHelper;
import com.prirofen.akapp.business.live.model.LiveModel;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.config.AppConfig;
import com.google.gson.JsonObject;
import com.bridalix.arch.channel.protocol.MXChannelEvent;
import com.bridalix.arch.hybrid.jsbridge.MXPageProvider_;
import com.bridalix.arch.hybrid.jsbridge.model.JsMark;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.GsonUtilsKt;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DialogProvider extends MXPageProvider_{
    /**
     * 关闭弹窗后发送 MESSAGE_EVENT_COUPONS_STATUS 事件
     *
     * @param callback
     */
    @Override
    protected void dialogClose(JSCallback callback) {
        // The base runs first, so subscribers get the event only after the dialog has been closed.
        super.dialogClose(callback);
        EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_COUPONS_STATUS"));
    }

    /**
     * 关闭弹窗后发送 MESSAGE_EVENT_COUPONS_STATUS 事件
     *
     * @param callback
     */
    @Override
    protected void dialogDismiss(JSCallback callback) {
        // Same order as dialogClose: dismiss first, then the coupon status event.
        super.dialogDismiss(callback);
        EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_COUPONS_STATUS"));
    }

    /**
     * close and setMark below add nothing to the inherited behavior.
     */
    @Override
    protected void close(JsMark mark, JSCallback callback) {
        super.close(mark, callback);
    }

    @Override
    protected void setMark(JsMark mark, JSCallback callback) {
        super.setMark(mark, callback);
    }

    /**
     * 分享直播间弹窗
     *
     * @param jsonObject
     * @param callback
     */
    protected void dialogForward(JsonObject jsonObject, JSCallback callback) {
        // Precondition: the hybrid view's context must be an Activity, since the cast happens
        // before the try block.
        final Activity activity = (Activity) getContext();
        SKProgressDialog progressDialog = null;
        // The dialog is created only while the activity is not finishing. Otherwise progressDialog
        // stays null, which is why every later dismiss checks for null.
        if(!activity.isFinishing()){
            progressDialog = SKProgressDialog.createDialog(activity);
            progressDialog.setTitleMessage("加载中……");
        }
        if(!activity.isFinishing() && (null != progressDialog) && !progressDialog.isShowing()){
            progressDialog.show();
        }

        try {
            // Missing values fall back to "" for liveId and -1 for fromPage, and
            // PageSource.valueOfId resolves whichever id results.
            final String liveid = GsonUtilsKt.optString(jsonObject, "liveId", "");
            int type = GsonUtilsKt.optInt(jsonObject, "fromPage", -1);
            final PageSource btntype = PageSource.valueOfId(type);

            // An empty liveId makes no request and closes the dialog at once.
            if(!TextUtils.isEmpty(liveid)){
                // This effectively final copy is what the anonymous observer captures.
                final SKProgressDialog finalProgressDialog = progressDialog;
                LiveModel.Companion.get().getLiveInfo(liveid)
                        .subscribe(new AKCNetObserver<LiveInfo>() {
                            @Override
                            public void onSuccess(@Nullable LiveInfo liveInfo) {

                                ArrayList<String> imaglist = new ArrayList<>();
                                // A forward starts only if there is live info with a non-null
                                // image list that is not both empty and paired with an empty
                                // getPinpaiurl(). With 5 or more images, the fifth (index 4) is
                                // picked. With 3 images, getPinpaiurl() is used instead.
                                if((liveInfo != null) && (liveInfo.getImageUrls() != null) &&
                                        !((liveInfo.getImageUrls().size() == 0) && StringUtils.isEmpty(liveInfo.getPinpaiurl()))){
                                    if(liveInfo.getImageUrls().size()>=5){
                                        imaglist.add(liveInfo.getImageUrls().get(4));
                                    }else {
                                        imaglist.add(liveInfo.getPinpaiurl());
                                    }
                                    // The builder takes the live id returned by the request, the
                                    // PageSource from fromPage and the fixed to-page value 12.
                                    ForwardHelper.create()
                                            .setActivityNo(liveInfo.getLiveid())
                                            .setFromPage(btntype)
                                            .setToPage(12)
                                            .build()
                                            .toForward((Activity) getContext());
                                }
                                // The dialog closes after success whether or not a forward was
                                // started, and onFailed closes it the same way.
                                if (finalProgressDialog != null) {
                                    finalProgressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailed(@NotNull MXNetException e) {
                                if (finalProgressDialog != null) {
                                    finalProgressDialog.dismiss();
                                }
                            }
                        });
            } else if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            // Only exceptions thrown while reading params or setting up the request land here.
            // Request failures arrive later through onFailed.
            e.printStackTrace();
            if(progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * The action is accepted, but the body does nothing.
     */
    protected void dialogRedpacket(JsonObject jsonObject, JSCallback callback) {
    }

    /**
     * 通知开票信息变更
     * @param jsonObject
     * @param callback
     */
    protected void invoice(JsonObject jsonObject, JSCallback callback) {
        try {
            // A null jsonObject posts "" as the payload. The MessageEvent is posted before the
            // channel event.
            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_INVOICE",jsonObject!=null?jsonObject.toString():""));
            sendInvoiceVO(jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 通过 MXChannelEvent 广播开票信息
     * @param jsonObject
     */
    public void sendInvoiceVO(JsonObject jsonObject) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // Same null-to-"" rule as invoice. The payload sits under the map key "invoiceVO" for
            // the event "event.notify.invoiceVO".
            map.put("invoiceVO",jsonObject!=null?jsonObject.toString():"");
            EventBus.getDefault().post(new MXChannelEvent("event.notify.invoiceVO",map));
        } catch (Exception e) {
            AKLog.e("DialogProvider", "sendInvoiceVO error..",e);
        }
    }
}
