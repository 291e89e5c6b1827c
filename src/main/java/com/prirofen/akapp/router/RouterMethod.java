/*
 * Maps app route paths to actions: each @Route method handles the path in its annotation, with
 * @Extra parameters supplying the route's values, and opens a screen, hands off to another router,
 * launches a WeChat mini program or starts a network-backed flow. The newcomer task flow is the
 * longest path: jumpToNew4Step or jumpToNew3Step fetch the task list and pick an unfinished task.
 * handleJump then sends the user to a step page, home, the personal center, or the add-WeChat
 * chain of queryAddCorpWechat, getWechatLink and the two dialogs. Those dialogs look up the
 * current activity through MXApp only when they are about to show, and return without showing when
 * it is not a live FragmentActivity. Mini program launches report their outcome as a
 * "SendMiniProgramResult" channel event on the default EventBus, and the class keeps no fields of
 * its own.
 */
package com.prirofen.akapp.router;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LogoutActivityRouter;
import com.prirofen.akapp.activity.MsgActivityRouter;
import com.prirofen.akapp.activity.bill.MySalesBillActivityRouter;
import com.prirofen.akapp.activity.bill.refactor.NewMySalesBillActivityRouter;
import com.prirofen.akapp.activity.realauth.AuthRealNameActivityRouter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.business.home.entity.New4StepTaskDetail;
import com.prirofen.akapp.business.home.entity.New4StepTaskInfo;
import com.prirofen.akapp.business.home.model.HomeModel;
import com.prirofen.akapp.business.home.widget.AddTutorDialog;
import com.prirofen.akapp.business.mine.entity.WechatLinkInfo;
import com.prirofen.akapp.business.mine.model.UserCenterModel;
import com.prirofen.akapp.im.IMUI;
import com.prirofen.akapp.sisilive.SSLiveUserUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.ShortLink;
import com.prirofen.akapp.utils.VisitUtils;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.dialog.ProgressDialog;
import com.prirofen.akapp.wxapi.WXEntryActivity;
import com.welrerio.common.App;
import com.welrerio.common.utils.TDevice;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.chat.ChatActivityRouter;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.bridalix.akc.apollo.AkcApollo;
import com.bridalix.akc.protocol.AKCPage;
import com.bridalix.akc.protocol.app.AkcScanActivityRouter;
import com.bridalix.akc.protocol.app.RNActivityRouter;
import com.bridalix.akc.protocol.router.AKCRouter;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.ctx.BaseActivityLifecycle;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.protocol.MXChannelEvent;
import com.bridalix.arch.dialog.MXConfirmDialog;
import com.bridalix.arch.hybrid.protocol.router.MXHybridActivityRouter;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXLifecycleObserver;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.DeviceUtils;
import com.bridalix.arch.utils.GsonUtilsKt;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All members are static and hold no state; each handler reads what it needs from its arguments or
 * from global app objects such as app config, settings and the current activity at the moment it
 * runs.
 */
public class RouterMethod {

    @Route(value = {"/s"})
    public static void onAssetLink(@Extra Context context, @Extra String sc) {
        AKLog.i("RouterMethod", "onAssetLink, sc=" + sc);
        // Resolves the short code sc to a router URL asynchronously; the callback dispatches that
        // URL only when it is non-empty, so an unknown code ends with just the log line.
        new ShortLink().getUrl(context, sc, result -> {
            if (!TextUtils.isEmpty(result)) {
                AKLog.i("RouterMethod", "onAssetLink, routerUrl=" + result);
                // The resolved URL goes back through Rudolph with execute, whereas h5 below uses
                // open on its url.
                Rudolph.builder(result).build().execute(context);
            }
        });
    }

    @Route(value = "/h5")
    public static void h5(@Extra Context context, @Extra String url) {
        // The url extra is handed to Rudolph unchanged, with no empty check here.
        Rudolph.builder(url).build().open(context);
    }

    @Route(value = "/logout")
    public static void logout(@Extra Context context) {
        // What logout actually does is decided by the intent WXEntryActivity.createInternalIntent
        // builds for this context.
        context.startActivity(WXEntryActivity.createInternalIntent(context));
    }

    /**
     * 相册通用
     *
     * @param context
     */
    @Route(value = "/albumcloud")
    public static void albumCloudUrlHandler(@Extra Context context) {
        // A fresh IWXAPI is created per call with the WeChat app id from settings; the request
        // sets only the mini program user name and type, so no page path is given.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AkcSettingsRouter.get().getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "gh_album_placeholder";
        // 正式版
        req.miniprogramType = 0;
        // The boolean from sendReq is not read here, so unlike jumpMiniByScene no result event is
        // posted.
        api.sendReq(req);
    }

    @Route(value = "/cangcloud")
    public static void cangCloudUrlHandler(@Extra Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AkcSettingsRouter.get().getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "gh_cang_placeholder";
        // The current user id from app config is appended as the memeberUserId query value of the
        // page path.
        req.path = "pageTab/prirofen_front_page/index?memeberUserId="+ App.getAppConfig().getUserId();
        // 正式版
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    /**
     * 群聊结构路由
     *
     * @param context
     * @param groupId
     */
    @Route(value = "/chatgroup")
    public static void chatGroupHandler(@Extra Context context, @Extra String groupId) {
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing chat activity in the
        // task before this start, rather than stacking a second chat screen on top.
        ChatActivityRouter.builder()
                .chatId(groupId)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).build()
                .start(context);
    }

    /**
     * 直播间路由
     *
     * @param context
     * @param liveI   直播ID
     */
    @Route(value = "/liveRoom")
    public static void liveRoomInterceptor(@Extra final Context context, @Extra String liveI) {
        // Synchronous exceptions from the live SDK while checking or logging in are logged and
        // swallowed, so a bad call does not propagate to the router.
        try {
            boolean isLogin = SSLiveUserUtils.INSTANCE.isLogin();
            if (isLogin) {
                autoLiveRoute(liveI);
            } else {
                // When the live SDK user is not logged in, it first logs in with the app's user id
                // and token and routes only from the completion callback, so routing waits for
                // login.
                SSLiveUserUtils.INSTANCE.ssLogin(App.getAppConfig().getUserId(), App.getAppConfig().getToken(), () -> autoLiveRoute(liveI));
            }

        } catch (Exception e) {
            AKLog.e("RouterMethod", e);
        }
    }

    private static void autoLiveRoute(String liveId) {
        // The activity on top at call time is used, which after an async login may be a different
        // one from where the route started; with no current activity the route is dropped
        // silently.
        Activity curActivity = BaseActivityLifecycle.getInstance().getCurActivity();
        if (curActivity != null) {
            // Only a failed auto-route is handled here; on success the SDK does the navigation
            // itself.
            SSLive.Companion.getSingleInstance().routeService().autoLiveRoute(curActivity, liveId, (success, code, error, liveDetailEntity) -> {
                if (!success) {
                    // Scheduling on the main thread keeps the error toast on the UI thread
                    // whatever thread the SDK callback runs on.
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            T.s(error);
                        }
                    });
                }
            });
        }
    }

    /**
     * 偶像学院路由
     *
     * @param context
     * @param schooI  偶像学院tags
     */
    @Route(value = "/IdolSchool")
    public static void idolSchoolInterceptor(@Extra final Context context, @Extra String schooI) {
        try {
            // Forwards the schooI tags to the live SDK with a null third argument; exceptions from
            // the SDK are logged rather than thrown.
            SSLive.Companion.getSingleInstance().routeService().routeToLanribexSchoolTags(context, schooI, null);

        } catch (Exception e) {
            AKLog.e("RouterMethod", e);
        }
    }

    /**
     * 注销账号
     *
     * @param context
     */
    @Route(value = "/logOff")
    public static void logoutActivity(@Extra final Context context) {
        try {
            LogoutActivityRouter.builder().build().start(context);
        } catch (Exception e) {
            AKLog.e("RouterMethod", e);
        }
    }

    /**
     * 业绩账单
     *
     * @param context
     */
    @Route(value = "/saleOrder")
    public static void newMySalesBillActivity(@Extra final Context context) {
        try {
            // VisitUtils.wybIsAccessible is checked at each call, so the same route opens the new
            // or the old sales bill screen depending on that flag at that moment.
            if (VisitUtils.wybIsAccessible()) {
                NewMySalesBillActivityRouter.builder().build().start(context);
            } else {
                MySalesBillActivityRouter.builder().build().start(context);
            }
        } catch (Exception e) {
            AKLog.e("RouterMethod", e);
        }
    }

    /**
     * 实名认证
     *
     * @param context
     */
    @Route(value = "/verified")
    public static void realNameAuth(@Extra final Context context) {
        try {
            // An identityflag of exactly 0 opens the AuthInput page through RNActivityRouter; any
            // other value opens AuthRealNameActivity.
            if (App.getAppConfig().getUserInfo().getIdentityflag() == 0) {
                RNActivityRouter.builder().componentName(AKCPage.AuthInput.getUrl()).buildStart(context);
            } else {
                AuthRealNameActivityRouter.builder().build().start(context);
            }
        } catch (Exception e) {
            AKLog.e("RouterMethod", e);
        }
    }

    /**
     * 客服系统
     *
     * @param context
     */
    @Route(value = "/message")
    public static void cs(@Extra final Context context){
        // Opens MsgActivity directly, unlike messageListPage, which first checks the H5 gray
        // switch.
        MsgActivityRouter.builder().build().start(context);
    }

    @Route(value = "/applicationAuth")
    public static void applicationAuth(@Extra Context context, @Extra String type, @Extra String scene,
                                       @Extra String appId, @Extra String appID){
        AKLog.i("RouterMethod", "applicationAuth" );
        // Two spellings of the app id are accepted: appId wins and appID is the fallback. Example:
        // appId "" and appID "x1" query with "x1"; if both are empty nothing is queried.
        if (TextUtils.isEmpty(appId)){
            appId = appID;
        }
        if (TextUtils.isEmpty(appId)){
            AKLog.e("RouterMethod", "appID is null" );
            return;
        }
        // type and scene are passed through unchecked; ApplicationMarkModel performs the query and
        // whatever follows it.
        new ApplicationMarkModel().queryApplicationAuth(context, type,
                appId, scene);
    }

    /**
     * 打开带辅导页面（新手任务四步流程）
     */
    @Route(value = "/new4StepAddTutor")
    public static void jumpToNew4StepAddTutor(){
        // Starts the add-WeChat chain with empty task ids, so showAddTutorDialog later labels its
        // source as web.
        queryAddCorpWechat("", "");
    }

    /**
     * 打开新手任务三步流程
     */
    public static void jumpToNew3Step() {
        // Only runs when the current activity is a FragmentActivity, because both the progress
        // dialog and the later finish need it.
        FragmentActivity act = null;
        if (MXApp.getCurrentActivity() instanceof FragmentActivity) {
            act = ((FragmentActivity) MXApp.getCurrentActivity());
        }
        if (act == null) {
            MXLog.d("RouterMethod", "jumpToNew3Step activity is null");
            return;
        }
        ProgressDialog progressDialog = ProgressDialog.newInstance("" +
                "加载中...");
        progressDialog.show(act.getSupportFragmentManager(), "ProgressDialog");
        final FragmentActivity finalActivity = act;
        // Fetches the same task list as jumpToNew4Step; every outcome except a null taskInfo ends
        // by opening home and finishing the launching activity.
        HomeModel.Companion.get().getNew4StepTaskDetail().subscribe(new AKCNetObserver<New4StepTaskInfo>() {
            @Override
            public void onSuccess(@Nullable New4StepTaskInfo taskInfo) {
                // The dialog is dismissed before any branch so it does not outlive the activity
                // that is about to finish.
                dismiss(progressDialog);
                MXLog.d("RouterMethod", "onSuccess-->");

                if (taskInfo != null) {
                    MXLog.d("RouterMethod", "taskInfo-->");
                    List<New4StepTaskDetail> taskDetails = taskInfo.getTaskList();
                    MXLog.d("RouterMethod", "getNew4StepTaskDetail-->");
                    if (taskDetails == null || taskDetails.isEmpty()) {
                        MXLog.e("RouterMethod", "taskDetails is empty");
                        // A missing or empty list still lands on home, but with an empty third
                        // argument instead of task data.
                        HomeRouter.home(finalActivity, "", "");
                        finalActivity.finish();
                        return;
                    }
                    New4StepTaskDetail taskDetail = null;
                    //查找第一个未完成的首页任务(类型102)
                    for (New4StepTaskDetail detail : taskDetails) {
                        // Only an unfinished task of type 102 counts; completed tasks and
                        // unfinished tasks of other types are skipped.
                        if (!detail.getCompleted() && detail.getTaskType() == 102) {
                            taskDetail = detail;
                            break;
                        }
                    }
                    if (taskDetail == null) {
                        HomeRouter.home(finalActivity, "", "");
                        finalActivity.finish();
                        MXLog.i("RouterMethod", "taskDetail is null");
                        return;
                    }
                    // 延迟跳转首页
                    Handler handler = new Handler(Looper.myLooper());
                    handler.postDelayed(() -> {
                        // The whole list is serialized, completed tasks included, not just the
                        // task that was found.
                        String listStr = GsonUtilsKt.getGson().toJson(taskDetails);
                        HomeRouter.home(finalActivity, "",  listStr);
                        finalActivity.finish();
                    }, 1000);
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException mxException) {
                MXLog.e("RouterMethod", "onFailed-->" + mxException.getMessage());
                dismiss(progressDialog);
                // A failed fetch also ends on home with no task data, and the launching activity
                // is finished.
                HomeRouter.home(finalActivity, "", "");
                finalActivity.finish();
            }
        });
    }

    /**
     * 打开新手任务四步流程
     */
    @Route(value = "/new4Step")
    public static void jumpToNew4Step(@Extra String nextTaskId) {
        // Unlike jumpToNew3Step, a missing FragmentActivity does not stop the flow: the fetch
        // still runs without a progress dialog, and handleJump receives a null activity.
        FragmentActivity act = null;
        if (MXApp.getCurrentActivity() instanceof FragmentActivity) {
            act = ((FragmentActivity) MXApp.getCurrentActivity());
        }
        ProgressDialog progressDialog = null;
        if (act != null) {
            progressDialog = ProgressDialog.newInstance("" +
                    "加载中...");
            progressDialog.show(act.getSupportFragmentManager(), "ProgressDialog");
        }
        // Copies are made final because the anonymous observer can only capture final or
        // effectively final locals, and both variables were reassigned above.
        final ProgressDialog finalProgressDialog = progressDialog;
        final FragmentActivity finalActivity = act;
        HomeModel.Companion.get().getNew4StepTaskDetail().subscribe(new AKCNetObserver<New4StepTaskInfo>() {
            @Override
            public void onSuccess(@Nullable New4StepTaskInfo taskInfo) {
                dismiss(finalProgressDialog);
                MXLog.d("RouterMethod", "onSuccess-->");

                if (taskInfo != null) {
                    MXLog.d("RouterMethod", "taskInfo-->");
                    List<New4StepTaskDetail> taskDetails = taskInfo.getTaskList();
                    MXLog.d("RouterMethod", "getNew4StepTaskDetail-->");
                    // An empty list only dismisses the dialog and logs; nothing opens, unlike
                    // jumpToNew3Step.
                    if (taskDetails == null || taskDetails.isEmpty()) {
                        MXLog.e("RouterMethod", "taskDetails is empty");
                        return;
                    }
                    //查找第一个未完成的任务,如果有id，按指定id来
                    for (New4StepTaskDetail detail : taskDetails) {
                        // With an empty nextTaskId the first unfinished task is taken; otherwise
                        // only an unfinished task whose id equals nextTaskId. Example: tasks [A
                        // done, B open, C open] go to C when nextTaskId is C and to B when it is
                        // empty; if C is done or absent nothing opens.
                        if (!detail.getCompleted()) {
                            if (StringUtils.isEmpty(nextTaskId)) {
                                handleJump(finalActivity, taskDetails, detail, nextTaskId);
                                return;
                            } else {
                                if (nextTaskId.equals(detail.getTaskId())) {
                                    handleJump(finalActivity, taskDetails, detail, nextTaskId);
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException mxException) {
                MXLog.e("RouterMethod", "onFailed-->" + mxException.getMessage());
                // On failure only the dialog is dismissed and the error logged; the user stays on
                // the current screen.
                dismiss(finalProgressDialog);
            }
        });
    }

    private static void handleJump(FragmentActivity act, List<New4StepTaskDetail> taskDetails,
                                   New4StepTaskDetail detail, String taskId) {
        // Task types 100 to 104 each pick one destination; any other type falls through and
        // nothing opens. For type 104 the route's taskId is passed on as nextTaskId, which later
        // decides the tutor dialog's source.
        int taskType = detail.getTaskType();
        if (taskType == 100) {
            //新手任务第一步页面
            jumpToNew4Step(taskDetails, AKCPage.New4StepOne);
        } else if (taskType == 101) {
            //新手任务第二步页面
            jumpToNew4Step(taskDetails, AKCPage.New4StepTwo);
        } else if (taskType == 102) {
            //跳转首页
            String listStr = GsonUtilsKt.getGson().toJson(taskDetails);
            HomeRouter.home(act, "",  listStr);
        } else if (taskType == 103) {
            //跳转个人中心
            String listStr = GsonUtilsKt.getGson().toJson(taskDetails);
            HomeRouter.personalCenter(act, -1, "", listStr);
        } else if (taskType == 104) {
            //加微信
            queryAddCorpWechat(detail.getTaskId(), taskId);
        }
    }

    private static void jumpToNew4Step(List<New4StepTaskDetail> taskDetails, AKCPage page) {
        // The whole list is sent to the step page as taskJsonStr together with pageSource 1; start
        // takes no context, so the page builder decides how to launch.
        String listStr = GsonUtilsKt.getGson().toJson(taskDetails);
        Map<String, Object> params = new HashMap<>();
        params.put("taskJsonStr", listStr);
        params.put("pageSource", 1);
        page.builder().arguments(params).start();
    }


    private static void dismiss(ProgressDialog dialog) {
        // Null-safe and skips dialogs already dismissed; dismissAllowingStateLoss avoids the
        // IllegalStateException a plain dismiss raises once the host has saved its state.
        if (dialog != null && !dialog.isDismss()) {
            AKLog.d("RouterMethod", "cancelProgress");
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 是否已经加微信
     *
     * @param taskId
     * @param nextTaskId
     */
    private static void queryAddCorpWechat(String taskId, String nextTaskId) {
        // The lookup uses the user number from app config, read at call time.
        String wzUserNo = App.getAppConfig().getUserInfo().getYonghubianhao();
        UserCenterModel.Companion.getInstance().queryAddCorpWechat(wzUserNo)
                .subscribe(new AKCNetObserver<Boolean>() {
                    @Override
                    public void onSuccess(@Nullable Boolean isAdded) {
                        // Null counts as already added, so an unknown answer shows the completion
                        // dialog rather than the add-WeChat prompt.
                        if (isAdded == null || isAdded) { //已加微信，直接弹出完成弹窗
                            showMXConfirmDialog();
                        } else { //未加微信，获取加微信链接
                            getWechatLink(taskId, nextTaskId);
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException mxException) {
                        // Failures are only logged, so the route ends silently when the check
                        // fails.
                        AKLog.e("RouterMethod", "onFailed-->" + mxException.getMessage());
                    }
                });
    }

    /**
     * 获取加微信链接
     *
     * @param taskId
     * @param nextTaskId
     */
    private static void getWechatLink(String taskId, String nextTaskId) {
        String wzUserNo = App.getAppConfig().getUserInfo().getYonghubianhao();
        // Asks for a link under the NEW_USER_MISSION scene with false as the last argument.
        UserCenterModel.Companion.getInstance().getWechatLink(wzUserNo, "NEW_USER_MISSION",
                false
        ).subscribe(new AKCNetObserver<WechatLinkInfo>() {
            @Override
            public void onSuccess(@Nullable WechatLinkInfo linkInfo) {
                if (linkInfo == null) {
                    AKLog.e("RouterMethod", "linkInfo is null");
                    return;
                }
                String url = linkInfo.getUrlScheme();
                AKLog.i("RouterMethod", "url-->" + url);

                if (StringUtils.isEmpty(url) || !url.startsWith("weixin://")) {
                    AKLog.e("RouterMethod", "weChatLink is null or error!!");
                    return;
                }

                showAddTutorDialog(linkInfo, taskId, nextTaskId);
            }

            @Override
            public void onFailed(@NonNull MXNetException mxException) {
                AKLog.e("RouterMethod", "onFailed-->" + mxException.getMessage());
            }
        });
    }

    /**
     * 显示辅导弹窗(引导加微信)
     *
     * @param weChatLink
     * @param taskId
     * @param nextTaskId
     */
    private static void showAddTutorDialog(@NonNull WechatLinkInfo weChatLink, String taskId,
                                           String nextTaskId) {
        // The activity is looked up when the link arrives, after two network calls, so it may be a
        // different screen from the one that started the route.
        FragmentActivity fragmentActivity = MXApp.getCurrentActivity() instanceof FragmentActivity
                ? (FragmentActivity) MXApp.getCurrentActivity() : null;
        if (fragmentActivity == null || fragmentActivity.isDestroyed() || fragmentActivity.isFinishing()) {
            return;
        }
        String source = "";
        // Source depends only on whether nextTaskId is empty: /new4StepAddTutor passes empty and
        // gets web, and a type 104 task reached through /new4Step gets persionalCenter only when
        // that route carried a nextTaskId.
        if (StringUtils.isEmpty(nextTaskId)) {
            source = "web";
        } else {
            source = "persionalCenter";
        }
        AddTutorDialog addTutorDialog =
                AddTutorDialog.Companion.getInstance(weChatLink, taskId,
                        source);
        addTutorDialog.show(fragmentActivity.getSupportFragmentManager(), "tutorDialog");
    }


    /**
     * 显示新人任务完成弹窗
     */
    private static void showMXConfirmDialog() {
        FragmentActivity act = MXApp.getCurrentActivity() instanceof FragmentActivity
                ? (FragmentActivity) MXApp.getCurrentActivity() : null;
        if (act == null || act.isDestroyed() || act.isFinishing()) {
            return;
        }
        MXConfirmDialog confirmDialog = MXConfirmDialog.getInstance("恭喜你\n " +
                "新人之旅已全部完成!", "快去开启美好的赚钱之旅吧~");
        // Confirming marks the four-step flow finished in settings before opening home, then
        // records a button click with the page and button names given here.
        confirmDialog.setPositiveButton("开启赚钱之旅", (dialog, which) -> {
            dialog.dismiss();
            AkcSettingsRouter.get().setNew4StepFinish(true);
            HomeRouter.home(act);
            BtnClickEvent btnClickEvent = new BtnClickEvent(act);
            btnClickEvent.pageName("会员中心").btnName("开启赚钱之旅");
            YiGuanMarksUtil.btnClickMark(act, btnClickEvent);
        });
        confirmDialog.show(act.getSupportFragmentManager(), "mxConfirmDialog");

    }

    /**
     * 打开历史业绩
     */
    @Route(value = "/historyBusinessCenter")
    public static void historyBusinessCenter(@Extra Context context) {
        // Reuses the old sales bill screen, passing type "1" and an oldTips message as string
        // extras, and slides it in from the right.
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        bundle.putString("oldTips", "历史业绩仅展示2021-03-01之前业绩");
        MySalesBillActivityRouter.builder().putExtra(bundle)
                .transition(R.anim.fltr_slide_in_right, R.anim.fltr_slide_out_left)
                .build()
                .start(context);
    }

    /**
     * 打开搜索功能
     *
     * @param searchWord
     * @param directSearch
     */
    @Route(value = "/search")
    public static void search(@Extra String searchWord, @Extra Boolean directSearch) {
        // Keys are renamed for AKCRouter, so searchWord travels as darkWord; directSearch is a
        // boxed Boolean and is stored as given.
        Map<String, Object> params = new HashMap<>();
        params.put("darkWord", searchWord);
        params.put("directSearch", directSearch);
        AKCRouter.get().jumpToSearch(params);
    }

    /**
     * 继续任务
     *
     * @param context
     */
    @Route(value = "/continueNextTask")
    public static void continueNextTask(@Extra Context context) {
        // The task id stored under taskId_3 gates the whole flow; when it is missing or empty
        // nothing is sent and no dialog appears.
        String taskId = AppSettings.getString("taskId_3", "");
        MXLog.i("RouterMethod", "continueNextTask, taskId:" + taskId);
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        // Completion is reported fire-and-forget; the dialog below appears 1500 ms later whether
        // or not that call succeeded.
        sendNew3StepFinish(taskId);
        // new Handler() binds to the calling thread's looper, so this route has to run on a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(() -> {
            MXConfirmDialog confirmDialog = MXConfirmDialog.getInstance(
                    "恭喜你完成首次转发", "客户的浏览和购买详情可在业绩中心查看");
            // Outside taps and back are blocked, so the only way out of the dialog is the button
            // that opens the personal center.
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.setInterceptBack(true);
            confirmDialog.setPositiveButton("前往业绩中心", (dialog, which) -> {
                dialog.dismiss();
                HomeRouter.personalCenter(context, -1, "", "");
            });
            // Only a FragmentActivity context can host the dialog; with any other context it is
            // never shown, although completion was already sent.
            if (context instanceof FragmentActivity) {
                confirmDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "mxConfirmDialog");
            }
        }, 1500);
    }

    /**
     * 发送首次转发成功
     *
     * @param taskId
     */
    private static void sendNew3StepFinish(String taskId) {
        // Reuses the four-step completion endpoint for this task id; both outcomes are only
        // logged.
        HomeModel.Companion.get().getNew4StepTaskComplete(taskId).subscribe(new AKCNetObserver<Boolean>() {
            @Override
            public void onSuccess(@Nullable Boolean complete) {
                MXLog.i("RouterMethod", "sendNew3StepFinish, onSuccess");
            }

            @Override
            public void onFailed(@NotNull MXNetException mxException) {
                MXLog.i("RouterMethod", "sendNew3StepFinish, onFailed", mxException);
            }
        });
    }

    /**
     * The detail URL comes from the AkcApollo entry webRouter.orderDetail with orderNo supplied as
     * a parameter; an empty result opens nothing.
     */
    public static void orderDetailMapping(Context context, String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        String webRouter = (String) AkcApollo.get("webRouter.orderDetail", params);
        if (!StringUtils.isEmpty(webRouter)) {
            RouterUtilKt.startWeb(context, webRouter);
        }
    }

    /**
     * 列表路由
     *
     * @param context
     * @param type
     */
    public static void orderListMapping(Context context, String type) {
        // An unparseable or null type throws inside the try, leaves typeInt at 0 and is only
        // logged.
        int typeInt = 0;
        try {
            typeInt = Integer.parseInt(type);
        } catch (Exception e) {
            AKLog.e("RouterMethod", "orderListMapping typeString parse error!!", e);
        }
        // The type is shifted by one before the switch: "-1" gives 0 and all orders, "0" gives 1
        // and pending payment, "3" gives 4 and completed, and "abc" gives 0+1 and pending payment.
        // "2147483647" overflows to a negative value and, like anything outside 0 to 4, falls to
        // all orders.
        int typeQS = typeInt + 1;
        String webRouter = "";
        switch (typeQS) {
            case 0:
                webRouter = (String) AkcApollo.get("webRouter.orderAllV2");
                break;
            case 1:
                webRouter = (String) AkcApollo.get("webRouter.orderPendingPaymentV2");
                break;
            case 2:
                webRouter = (String) AkcApollo.get("webRouter.orderPendingShippedV2");
                break;
            case 3:
                webRouter = (String) AkcApollo.get("webRouter.orderPendingReceivingV2");
                break;
            case 4:
                webRouter = (String) AkcApollo.get("webRouter.orderCompletedV2");
                break;
            default:
                webRouter = (String) AkcApollo.get("webRouter.orderAllV2");
                break;
        }
        // An empty configured URL for the chosen case opens nothing.
        if (!StringUtils.isEmpty(webRouter)) {
            RouterUtilKt.startWeb(context, webRouter);
        }
    }

    /**
     * "/productDetail"
     *
     * @param productId
     * @param productNo
     * @param source
     * @param responseId
     * @param uuid
     * @param showNextDayGoods
     * @param searchWord
     * @param selectIndex
     * @param isFromClassify
     * @param isFromSearch
     * @param collectionSource
     * @param isAppShare
     * @param fromPage
     * @param isFromQiHuo
     * @param isNeedShadeImg
     * @param activityId
     * @param isPlayer
     * @param scId
     * @param scCode
     * @param pageSource
     */
    @Route(value = "/productDetail")
    public static void jumpProductDetail(@Extra Context context, @Extra String productId, @Extra String productNo, @Extra String source, @Extra String responseId,
                                         @Extra String uuid, @Extra Boolean showNextDayGoods, @Extra String searchWord, @Extra String selectIndex, @Extra Boolean isFromClassify,
                                         @Extra Boolean isFromSearch, @Extra String collectionSource, @Extra Boolean isAppShare, @Extra String fromPage, @Extra Boolean isFromQiHuo,
                                         @Extra Boolean isNeedShadeImg, @Extra String activityId, @Extra Boolean isPlayer, @Extra String scId, @Extra String scCode,
                                         @Extra String pageSource) {
        // All twenty extras are forwarded positionally in declaration order, so adding one means
        // changing both parameter lists in step; the context is not passed on.
        AKCRouter.get().jumpToProductDetail(productId, productNo, source, responseId, uuid, showNextDayGoods, searchWord, selectIndex, isFromClassify,
                isFromSearch, collectionSource, isAppShare, fromPage, isFromQiHuo, isNeedShadeImg, activityId, isPlayer,
                scId, scCode, pageSource);
    }

    @Route("/creditRank")
    public static void creditRank() {
        // No extras are read; the jump is delegated entirely to AKCRouter.
        AKCRouter.get().jumpCreditRank();
    }

    /**
     * 扫描
     * @param context
     */
    @Route("/scanner")
    public static void scanner(@Extra Context context) {
        MXLog.i("RouterMethod", "scanner");
        // A non-activity context returns at once, because RxPermissions and the scan result
        // callback both need a FragmentActivity.
        if (!(context instanceof FragmentActivity)) return;
        FragmentActivity act = (FragmentActivity) context;
        RxPermissions rxPermissions = new RxPermissions(act);
        // API 33 and later request READ_MEDIA_IMAGES and earlier versions READ_EXTERNAL_STORAGE,
        // each alongside CAMERA; RxPermissions emits one true only when every requested permission
        // is granted.
        Observable<Boolean> result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES) : rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        result.subscribe(new MXLifecycleObserver<Boolean>(context) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // Permission alone is not enough: TDevice.isCameraAvailable is checked before
                    // the scanner starts, and each failure shows its own toast.
                    if (TDevice.isCameraAvailable()) {
                        AkcScanActivityRouter.builder()
                                .scanFormatValue(HmsScanBase.QRCODE_SCAN_TYPE).build()
                                .startForResult(act, (resultCode, data) -> {
                                    //处理扫描结果
                                    if (resultCode == Activity.RESULT_OK && data != null) {
                                        // Only a result of QR code type is acted on, and its
                                        // original value is handed to Rudolph unchanged as the
                                        // next route.
                                        HmsScan scan = data.getParcelableExtra("SCAN_RESULT");
                                        if (scan != null && scan.getScanType() == HmsScanBase.QRCODE_SCAN_TYPE) {
                                            String routerStr = scan.getOriginalValue();
                                            MXLog.i("RouterMethod", "scanner, url="+routerStr);
                                            Rudolph.builder(routerStr).execute(act);
                                        }
                                    }
                                });
                    } else {
                        ToastUtils.getInstance().showShort(context.getString(R.string.camera_is_not_available));
                    }
                } else {
                    ToastUtils.getInstance().showShort("请开启相机权限");
                }
            }
        });
    }

    /**
     * 设备信息
     */
    @Route(value = "/deviceInfo")
    public static void jumpDeviceInfo() {
        AKCRouter.get().jumpDeviceInfo();
    }

    /**
     * 小程序调用
     */
    @Route(value = "/wechatMiniProgram")
    public static void wechatMiniProgram(@Extra Context context, @Extra String userName, @Extra String path, @Extra String type) {
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                AkcSettingsRouter.get().getWxAppId());
        // Without WeChat installed it posts result 2 and stops, so SendMiniProgramResult carries 2
        // from here and 0 or 1 from jumpMiniByScene.
        if (!api.isWXAppInstalled()) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("result", 2);
            MXChannelEvent channelEvent = new MXChannelEvent("SendMiniProgramResult", data);
            EventBus.getDefault().post(channelEvent);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // An empty userName falls back to the mini program user name from settings.
        req.userName = TextUtils.isEmpty(userName) ?
                AkcSettingsRouter.get().getXdMiniProgramUserName() : userName;
        Map<String, String> paramMap = new HashMap<>();
        // Three pairs are added to the path: resellerId from the idol code, from=app and the app
        // version name. An empty path yields an empty req.path, because addQueryParameters returns
        // an empty string for it.
        paramMap.put("resellerId", AkcSettingsRouter.get().getIdolCode());
        paramMap.put("from", "app");
        paramMap.put("appVersion", DeviceUtils.INSTANCE.getVersionName());
        String pathNew = addQueryParameters(path, paramMap);
        req.path = pathNew;
        MXLog.i("RouterMethod", "wechatMiniProgram path:" + req.path);

        // Release packages always launch with scene "0"; other builds let the type extra or a
        // chooser dialog decide.
        if (MXApp.isReleasePackage()) {
            jumpMiniByScene("0", api, req);
        } else {
            // 非正式包可选择小程序版本
            handleMiniProgramJump(context, api, req, type);
        }
    }

    private static void handleMiniProgramJump(Context context, IWXAPI api,
                                              WXLaunchMiniProgram.Req req, String type) {
        // An empty type shows the chooser and the launch waits for the pick; cancelling sends
        // nothing and posts no result event.
        if (StringUtils.isEmpty(type)) {
            jumpDialog(context, type1 -> jumpMiniByScene(type1, api, req));
        } else {
            jumpMiniByScene(type, api, req);
        }
    }

    public static void jumpDialog(Context context, Consumer<String> callback) {
        // Positions map to scene strings as 0 to "1", 1 to "2" and 2 to "0", which
        // getMiniProgramType turns into miniprogramType 1, 2 and 0, so the item order and the
        // cases must stay in step.
        String[] items = new String[]{"开发版", "体验版", "正式版"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择小程序版本")
                .setItems(items, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            // Consumer.accept declares Exception, so each call is wrapped and an
                            // error in the launch is only logged.
                            try {
                                callback.accept("1");
                            } catch (Exception e) {
                                MXLog.e("RouterMethod", "jumpDialog select item error...", e);
                            }
                            break;
                        case 1:
                            try {
                                callback.accept("2");
                            } catch (Exception e) {
                                MXLog.e("RouterMethod", "jumpDialog select item error...", e);
                            }
                            break;
                        case 2:
                            try {
                                callback.accept("0");
                            } catch (Exception e) {
                                MXLog.e("RouterMethod", "jumpDialog select item error...", e);
                            }
                            break;
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        // The context must be able to host an AlertDialog, which in practice means an activity.
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void jumpMiniByScene(String sceneType, IWXAPI api, WXLaunchMiniProgram.Req req) {
        // A null api or req returns without posting any result event.
        if (api == null || req == null) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        // The scene string is converted just before sending, so the type always matches the chosen
        // scene.
        req.miniprogramType = getMiniProgramType(sceneType);
        boolean flag = api.sendReq(req);
        MXLog.i("RouterMethod", "sendReq, result=" + flag);
        // 0 成功，1 失败
        int result = flag ? 0 : 1;
        // Result is 0 when sendReq accepted the request and 1 when it refused; it reflects the
        // send, not what the user does in the mini program.
        data.put("result", result);
        MXChannelEvent channelEvent = new MXChannelEvent("SendMiniProgramResult", data);
        EventBus.getDefault().post(channelEvent);
    }

    private static int getMiniProgramType(String type) {
        // Only "1" and "2" select non-release types; any other string, including an empty one,
        // gives 0.
        switch (type) {
            case "1":
                // 开发版
                return 1;
            case "2":
                // 体验版
                return 2;
            default:
                // 正式版
                return 0;
        }
    }

    /**
     * 附加参数
     *
     * @param originalPath
     * @param params
     * @return
     */
    public static String addQueryParameters(String originalPath, Map<String, String> params) {
        // Empty input short-circuits to an empty string, and any failure while parsing or
        // appending also returns empty rather than the original path. Example: "pages/a?x=1" with
        // from=app becomes "pages/a?x=1&from=app"; several pairs follow HashMap iteration order,
        // which is unspecified.
        if (StringUtils.isEmpty(originalPath)) return "";
        try {
            // 解析原始路径
            Uri uri = Uri.parse(originalPath);
            Uri.Builder uriBuilder = uri.buildUpon();

            // 添加新参数
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // appendQueryParameter encodes key and value and keeps existing pairs, so a key
                // already in the path is added a second time rather than replaced.
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            // 构建最终的Uri，并转换为String
            return uriBuilder.build().toString();
        } catch (Exception e) {
            MXLog.i("RouterMethod", "addQueryParameters, error!", e);
            return "";
        }
    }

    @Route("/cs/chat")
    public static void startChatByH5Order(@Extra Context context, @Extra String merchantCode,
                                          @Extra int entryType, @Extra String activitySpuId,
                                          @Extra String activityNo, @Extra String goodsJson){
        try {
            // IMUI.isH5Graying decides between a hybrid web chat page and the native IMKing chat.
            boolean isH5Graying = IMUI.isH5Graying();
            MXLog.i("RouterMethod", "startChat, merchantCode="+merchantCode+",locationType="+entryType
                    +",base64="+goodsJson+",isH5Gray="+isH5Graying);
            if (isH5Graying){
                // The entryType number becomes the string key for getIMUrl, and three of the
                // extras are appended as query values; goodsJson is used only by the native path
                // and the log line.
                String routerUrl = IMUI.getIMUrl(String.valueOf(entryType));
                Uri.Builder builder = Uri.parse(routerUrl).buildUpon();
                builder.appendQueryParameter("activityNo", activityNo);
                builder.appendQueryParameter("activitySpuId", activitySpuId);
                builder.appendQueryParameter("merchantCode", merchantCode);
                Uri uri = builder.build();
                String urlString = uri.toString();
                if (!StringUtils.isEmpty(urlString)){
                    MXHybridActivityRouter.builder()
                            .url(urlString)
                            .buildStart(context);
                }
            } else {
                IMKing.startChatByH5Order(context, merchantCode,entryType,
                        activitySpuId, activityNo,goodsJson);
            }
        } catch (Exception e) {
            // Exceptions from either path are logged, and the route then does nothing.
            MXLog.e("RouterMethod", "startChatByH5Order failed!", e);
        }
    }

    @Route("/message/home")
    public static void messageListPage(@Extra Context context){
        // Uses the same gray switch as startChatByH5Order with entry key "1"; an empty web URL
        // opens nothing instead of falling back to the native list.
        if (IMUI.isH5Graying()){
            String urlString = IMUI.getIMUrl("1");
            if (!StringUtils.isEmpty(urlString)){
                MXHybridActivityRouter.builder()
                        .url(urlString)
                        .buildStart(context);
            }
        } else {
            MsgActivityRouter.builder().build().start(context);
        }
    }
}
