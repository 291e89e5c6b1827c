/*
 * Hosts the shop tab as a web page. It applies the title-bar and home theme skins when the view is
 * built, on each resume, and when EventBus sends a theme message. On resume, if the newcomer
 * four-step task is not finished and a taskId was routed in, a guide bubble appears after one
 * second. Tapping its target opens the data-center web page, reports the task as complete and
 * records the click. A second later it shows either a congratulation dialog or, after two network
 * calls, a dialog for adding a tutor. EventBus registration happens in onStart and is undone in
 * onDestroy.
 */
package com.prirofen.akapp.fragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.business.home.model.HomeModel;
import com.prirofen.akapp.business.home.view.HomeTabFragment;
import com.prirofen.akapp.business.home.widget.AddTutorDialog;
import com.prirofen.akapp.business.mine.entity.WechatLinkInfo;
import com.prirofen.akapp.business.mine.model.UserCenterModel;
import com.prirofen.akapp.router.HomeRouter;
import com.prirofen.akapp.theme.ThemeManager;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.StatusBarUtils;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.config.EnvConfig;
import com.welrerio.common.entity.HomeTheme;
import com.welrerio.common.entity.NavigationTheme;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.dialog.MXConfirmDialog;
import com.bridalix.arch.dialog.bubble.ArrowParams;
import com.bridalix.arch.dialog.bubble.LocationParams;
import com.bridalix.arch.dialog.bubble.MXGuideBubbleDialog;
import com.bridalix.arch.dialog.listener.IBubbleGuideListener;
import com.bridalix.arch.hybrid.MXWebFragment;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.SizeUtils;
import com.bridalix.arch.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Route
public class ShopFragment extends MXWebFragment implements HomeTabFragment {

    /**
     * Filled from the "arg_url" route argument when Rudolph.bind runs. It keeps its old value,
     * null at first, if that key is absent.
     */
    @Extra
    public String url;   //接收路由传递过来的参数

    /**
     * Filled from the "nativeRefresh" route argument and false until bound.
     */
    @Extra
    public boolean canRefresh;   //下拉刷新开关

    /**
     * Filled from the "taskId" route argument. A non-empty value is one of the conditions that
     * lets onResume schedule the guide bubble.
     */
    @Extra
    public String taskId;   //新手4步任务taskId


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume reads taskId. ShopFragmentBinder shows which argument key feeds
        // which @Extra field.
        Rudolph.bind(this);

        // Pull-to-refresh reloads the web page.
        setRefreshListener(() -> reload());  //下拉刷新
    }

    @Override
    public void doAfterView() {
        super.doAfterView();

        setLeftBtnHide(true);

        // Skins are applied here because the title views exist only after the view is built.
        setNavigationThemSkin();

        setHomeSkin();

    }

    /**
     * These two HomeTabFragment callbacks are no-ops, so category and position changes are ignored
     * by this page.
     */
    @Override
    public void setCategoryId(String firstId) {
    }

    @Override
    public void setCurrentItem(int position) {
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on every return to the foreground but unregistering only happens in
        // onDestroy. Without this check EventBus would reject a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applied again on every resume so theme changes made while the page was away become
        // visible.
        setHomeSkin();

        boolean isNew4Step = AkcSettingsRouter.get().isNew4StepFinish();
        MXLog.d("ShopFragment", "isNew4StepFinish-->" + isNew4Step);
        // All three conditions must hold. For example, with taskId null or "" or the four-step
        // flag already true, no guide is scheduled.
        if (!isHidden() && !isNew4Step && !StringUtils.isEmpty(taskId)) {
            // The bubble appears one second later, using the taskId field as it stands at that
            // point.
            new Handler().postDelayed(() -> showNew4StepDialog(taskId), 1000);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppConfig.MessageEvent event) {

        // The message id is compared case-insensitively. Ids other than these two are ignored.
        if (event.messageId.equalsIgnoreCase("MESSAGE_UPDATE_NAVIGATION_THEM_COLOR")) {   //修改导航栏颜色

            //设置导航栏
            setNavigationThemSkin();

        } else if (event.messageId.equalsIgnoreCase("MESSAGE_UPDATE_THEME_COLOR")) {   //修改主题色

            setHomeSkin();
        }
    }

    /**
     * 设置导航栏皮肤
     */
    private void setNavigationThemSkin() {

        // Any exception from the theme lookup or the title calls is printed, not propagated.
        try {
            NavigationTheme navigationTheme = ThemeManager.getInstance().getNavigationTheme();

            // An image skin is used only when a theme exists and its store navigation bar value is
            // non-empty. Otherwise a plain colour is used.
            if (navigationTheme != null && !StringUtils.isEmpty(navigationTheme.getStoreNavigationBar())) {   //图片皮肤

                setTitleBackgroundImage(navigationTheme.getStoreNavigationBar(), true); //更改标题背景图片

                // The title background colour is fully transparent (alpha 00), so the image shows
                // through.
                setTitleBackgroundColor("#00000000");
            } else {   //色值皮肤

                // Colour skin branch: a white title background and no image.
                setTitleBackgroundImage("", true);

                setTitleBackgroundColor("#ffffff");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主页换肤
     */
    private void setHomeSkin() {

        try {

            HomeTheme homeTheme = ThemeManager.getInstance().getHomeTheme();

            // Falls back to #333333 when there is no theme, the text colour is empty, or
            // ColorUtils.isRightColor rejects it.
            String titleColor = "#333333";   //文字颜色
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getNagivationTextColor()) && ColorUtils.isRightColor(homeTheme.getNagivationTextColor())) {
                titleColor = homeTheme.getNagivationTextColor();
            }

            setTitleTextColor(titleColor);

            // Skipped while the fragment is not attached to an activity.
            if (getActivity() != null) {
                //状态栏字体颜色设置
                boolean b = ColorUtils.isDayMode(titleColor);
                // The light-status-bar flag is the negation of ColorUtils.isDayMode for the same
                // colour used for the title text.
                StatusBarUtils.setAndroidNativeLightStatusBar(getActivity(), !b);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新人有礼 数据中心
     */
    private void showNew4StepDialog(String taskId) {


        // Highlight rectangle, converted from dp to pixels. At density 3 on a screen 1080 px wide:
        // left 222, top 345, right 1080−36=1044, bottom 555.
        Rect topTarget = new Rect();
        topTarget.left = SizeUtils.dp2px(74);
        topTarget.top = SizeUtils.dp2px(115);
        topTarget.right = DisplayUtils.getWidth() - SizeUtils.dp2px(12);
        topTarget.bottom = SizeUtils.dp2px(185);
        ArrowParams tutorMarginTop = new ArrowParams(2,
                SizeUtils.dp2px(50),
                -1);

        // Tappable rectangle, separate from the highlight. It spans 260dp to screen width minus
        // 12dp horizontally and 0dp to 35dp vertically; at density 3 that is about 780 to 1044 px
        // by 0 to 105 px.
        Rect clickTarget = new Rect();
        clickTarget.left = SizeUtils.dp2px(260);
        clickTarget.top = SizeUtils.dp2px(0);
        clickTarget.right = DisplayUtils.getWidth() - SizeUtils.dp2px(12);
        clickTarget.bottom = SizeUtils.dp2px(35);
        LocationParams mFingerLeading = new LocationParams(
                2, SizeUtils.dp2px(15), null);

        // Uses MXApp's current activity rather than getActivity(), and casts it to
        // FragmentActivity. If it is null the guide is skipped with a log line.
        FragmentActivity activity = (FragmentActivity) MXApp.getCurrentActivity();
        if (activity == null) {
            MXLog.i("ShopFragment", "getCurrentActivity is null !!");
            return;
        }

        // The flow continues only through onClickTargetRect. Tapping outside the target does
        // nothing.
        MXGuideBubbleDialog.Companion.getInstance(activity)
                .showGuideByRect(topTarget)
                .setClickRect(clickTarget)
                .setContentArrow(tutorMarginTop)
                .setFingerLeadRect(mFingerLeading)
                .setGuideDesc("欢迎来到店铺页面，在这里可以查看每日店铺营业额、收入、浏览人数等信息")
                .setActionListener(new IBubbleGuideListener() {
                    @Override
                    public void onClickOuterBg(@Nullable Dialog dialog) {

                    }

                    @Override
                    public void onClickTargetRect(@Nullable View view) {
                        // The data-center address is the environment's H5 base plus a fixed path
                        // and query.
                        String h5 = EnvConfig.getH5() + "/v2/data-center?previous_page_name=店铺";
                        RouterUtilKt.startWeb(MXApp.getCurrentActivity(), h5, "数据中心");

                        sendNew4StepFinish(taskId);

                        btnClickMark();

                        // Defaults: an empty taskId_5 and isCompleted true. With those defaults
                        // the congratulation dialog is chosen.
                        String taskId5 = AppSettings.getString("taskId_5", "");
                        boolean isFinished = AppSettings.get("isCompleted", true);

                        // Example: if taskId_5 is "x" and isCompleted is false, the
                        // corporate-WeChat query runs with "x" after one second. Otherwise the
                        // congratulation dialog shows.
                        new Handler().postDelayed(() -> {

                            if (StringUtils.isEmpty(taskId5) || isFinished) {
                                showMXConfirmDialog();
                            } else {
                                queryAddCorpWechat(taskId5);
                            }

                        }, 1000);
                    }
                });

    }

    /**
     * 新人4步任务完成上报
     */
    private void sendNew4StepFinish(String taskId) {
        // The result is only logged. Neither success nor failure changes what the user sees next.
        HomeModel.Companion.get()
                .getNew4StepTaskComplete(taskId)
                .subscribe(new AKCNetObserver<Boolean>() {

                    @Override
                    public void onSuccess(@Nullable Boolean aBoolean) {
                        MXLog.i("ShopFragment", "sendNew4StepFinish, onSuccess");
                    }

                    //打印失败信息
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        MXLog.e("ShopFragment", "sendNew4StepFinish, onFailed", e);
                    }
                });
    }

    private void btnClickMark() {
        BtnClickEvent event = new BtnClickEvent(this);
        // The page and button names recorded for this click event.
        event.pageName("店铺").btnName("蒙层数据查看");
        YiGuanMarksUtil.btnClickMark(getContext(), event);
    }

    //查询是否已添加企微
    private void queryAddCorpWechat(String taskId) {

        // Reads the user id from the app's current user info.
        String yonghubianhao = App.getAppConfig().getUserInfo().getYonghubianhao();

        UserCenterModel.Companion.getInstance()
                .queryAddCorpWechat(yonghubianhao)
                .subscribe(new AKCNetObserver<Boolean>() {
                    @Override
                    public void onSuccess(@androidx.annotation.Nullable Boolean b) {

                        // Only an explicit false leads to fetching a link. True or null goes
                        // straight to the congratulation dialog. On failure only a log line is
                        // written and no dialog shows.
                        if (b != null && !b) {

                            getWechatLink(taskId);

                        } else {

                            showMXConfirmDialog();
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException e) {
                        AKLog.e("ShopFragment", "onFailed-->" + e.getMessage());
                    }
                });
    }

    //获取邀请老师好链接
    private void getWechatLink(String taskId) {

        String yonghubianhao = App.getAppConfig().getUserInfo().getYonghubianhao();

        UserCenterModel.Companion.getInstance()
                .getWechatLink(yonghubianhao, "NEW_USER_MISSION", false)
                .subscribe(new AKCNetObserver<WechatLinkInfo>() {
                    @Override
                    public void onSuccess(@androidx.annotation.Nullable WechatLinkInfo linkInfo) {

                        // A null result is logged and the flow stops with no dialog.
                        if(linkInfo == null) {
                            AKLog.e("ShopFragment", "linkInfo is null");
                            return;
                        }

                        String weChatLink = linkInfo.getUrlScheme();
                        AKLog.i("ShopFragment", "url-->" + weChatLink);
                        if (!StringUtils.isEmpty(weChatLink) && weChatLink.startsWith("weixin://")) {

                            showAddTutorDialog(linkInfo, taskId);

                        } else {
                            AKLog.e("ShopFragment", "weChatLink is null or error!!");
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException e) {
                        AKLog.e("ShopFragment", "onFailed-->" + e.getMessage());
                    }
                });
    }

    //恭喜弹窗
    private void showMXConfirmDialog() {

        FragmentActivity activity = (FragmentActivity) MXApp.getCurrentActivity();
        // A dialog cannot be shown on a missing, destroyed or finishing activity, so the method
        // returns quietly.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        MXConfirmDialog dialog = MXConfirmDialog.getInstance("恭喜你\n 新人之旅已全部完成!", "快去开启美好的赚钱之旅吧~");
        dialog.setPositiveButton("开启赚钱之旅", (dialogInterface, which) -> {

            dialogInterface.dismiss();

            // onResume reads this flag through isNew4StepFinish when deciding whether to schedule
            // the guide.
            AkcSettingsRouter.get().setNew4StepFinish(true);

            // Uses the activity captured when the dialog was built, not the one current when the
            // button is tapped.
            HomeRouter.home(activity);

            BtnClickEvent clickEvent = new BtnClickEvent(activity);
            clickEvent.pageName("数据中心").btnName("开启赚钱之旅");
            YiGuanMarksUtil.btnClickMark(activity, clickEvent);
        });

        dialog.show(activity.getSupportFragmentManager(), "mxConfirmDialog");
    }

    //设置辅导老师
    private void showAddTutorDialog(@NonNull WechatLinkInfo info, String taskId) {

        FragmentActivity activity = (FragmentActivity) MXApp.getCurrentActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // The link info and taskId are passed through, together with the fixed source label
        // "shop".
        AddTutorDialog tutorDialog = AddTutorDialog.Companion.getInstance(info, taskId, "shop");
        tutorDialog.show(activity.getSupportFragmentManager(), "tutorDialog");
    }

}
