/*
 * Home screen fragment that builds the top bar (rotating search hints, brand, forward and message
 * buttons, unread badge), a category tab bar driving a ViewPager of category pages, floating buoy
 * images, forward-poster share dialogs and the new-user task dialogs. initView binds the layout
 * and creates the MainPresenter. Most requests go through that presenter, and their results return
 * through the IMainView callbacks implemented here, so initView has to run before initData,
 * onResume or any callback. onResume refreshes the bar and task check and starts a three-minute
 * buoy refresh that onPause stops. Theme events re-skin the views from ThemeManager.
 */
package com.prirofen.akapp.business.home.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.CommonUtils;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.BaseShareInfo;
import com.prirofen.akapp.api.entity.Buoy;
import com.prirofen.akapp.api.entity.ForwardLinkTrack;
import com.prirofen.akapp.api.entity.Forwarder;
import com.prirofen.akapp.api.entity.LiveShopInfo;
import com.prirofen.akapp.api.entity.SearchDark;
import com.prirofen.akapp.api.entity.SearchDarkWord;
import com.prirofen.akapp.api.entity.ShareImageBaseInfo;
import com.prirofen.akapp.api.entity.forward.CopyLinkInfo;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.forward.entity.HomeTranInfoEntitiy;
import com.prirofen.akapp.business.home.entity.New4StepBrandBean;
import com.prirofen.akapp.business.home.entity.New4StepTaskBean;
import com.prirofen.akapp.business.home.entity.New4StepTaskDetail;
import com.prirofen.akapp.business.home.helper.HomeReportHelper;
import com.prirofen.akapp.business.home.presenter.IMainPresenter;
import com.prirofen.akapp.business.home.presenter.MainPresenter;
import com.prirofen.akapp.business.home.view.IMainView;
import com.prirofen.akapp.business.home.view.MainActivity;
import com.prirofen.akapp.business.home.view.adapter.MainViewPagerAdapter;
import com.prirofen.akapp.business.home.widget.AddTutorDialog;
import com.prirofen.akapp.business.home.widget.CategoryTabLayout;
import com.prirofen.akapp.business.home.widget.HomeTabEnum;
import com.prirofen.akapp.business.home.widget.New3TaskDialog;
import com.prirofen.akapp.business.live.entity.ActivityCategory;
import com.prirofen.akapp.business.mine.entity.WechatLinkInfo;
import com.prirofen.akapp.business.mine.model.UserCenterModel;
import com.prirofen.akapp.databinding.FragmentMainLayoutBinding;
import com.prirofen.akapp.manage.HideActivityManager;
import com.prirofen.akapp.rn.runtime.RNFragment;
import com.prirofen.akapp.router.HomeRouter;
import com.prirofen.akapp.router.RouterMethod;
import com.prirofen.akapp.sisilive.SSLiveUserUtils;
import com.prirofen.akapp.storage.DownUrlBean;
import com.prirofen.akapp.storage.DownloadAsyncTaskNew;
import com.prirofen.akapp.storage.ProductManager;
import com.prirofen.akapp.theme.ThemeManager;
import com.prirofen.akapp.utils.ActivityStartUtils;
import com.prirofen.akapp.utils.RiskUsersUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.StatusBarUtils;
import com.prirofen.akapp.utils.TrackLinkUtils;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.FloatImageView;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.RightForwardPopup;
import com.prirofen.akapp.widget.ShareView;
import com.prirofen.lib.ui.tools.OnSingleClickListener;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.HomeTheme;
import com.welrerio.common.entity.MemberUserInfo;
import com.welrerio.common.entity.NavigationTheme;
import com.welrerio.common.utils.TDevice;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.google.gson.JsonObject;
import com.bridalix.akc.home.soul.SoulController;
import com.bridalix.akc.protocol.AKCPage;
import com.bridalix.akc.protocol.app.RNActivityRouter;
import com.bridalix.akc.settings.protocol.AkcSettingsRouter;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.protocol.MXChannelEvent;
import com.bridalix.arch.dialog.MXConfirmDialog;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.logger.core.MXLog;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.share.ShareDialog;
import com.bridalix.arch.share.protocol.MXShareRouter;
import com.bridalix.arch.share.protocol.sharer.ISharer;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.ClipboardUtils;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.FastRepeatClickUtils;
import com.bridalix.arch.utils.GrayUtils;
import com.bridalix.arch.utils.GsonUtilsKt;
import com.bridalix.arch.utils.NotificationUtils;
import com.bridalix.arch.utils.SizeUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 主页
 */
@Route
@Page(name = "首页")
public class MainFragment extends HomeFragment implements IMainView {

    /**
     * Created in initView; most requests here go through it and its answers come back through the
     * IMainView methods below, so nothing may call it before initView.
     */
    private IMainPresenter mPresenter;
    /**
     * Shop info stored by saveLiveShopInfo; getTransInfo asks for it again while it is still null.
     */
    private LiveShopInfo mLiveShopInfo;
    /**
     * Root view from initView; createFloatFrame adds buoys only when this is a RelativeLayout.
     */
    private View mView;
    /**
     * 转发引导弹窗的延迟关闭任务
     */
    private Runnable forwardRunnable;
    /**
     * Bound in initView and null before it; every view access below relies on that order.
     */
    public FragmentMainLayoutBinding binding;

    /**
     * 顶部搜索热词
     */
    private String lastSearchContent;

    /**
     * Dark-word entries behind the rotating search hint, kept in the same order, so a hint
     * position indexes straight into this list in searchItemClick.
     */
    List<SearchDarkWord> searchDarList = new ArrayList<>();

    /**
     * Set by initData so that the onRefreshAll of the first onResume skips a second tab request;
     * onRefreshAll clears it, so later resumes request the tabs again.
     */
    private boolean isLoadChannel = false;

    private MainViewPagerAdapter viewPagerAdapter;

    /**
     * Lets forwardMoneyAnim play its intro only once per fragment instance.
     */
    private boolean isFirst = true;

    /**
     * Set to 1 in initData when a taskJsonStr extra arrived, else 0; 1 makes the task check fetch
     * task details directly and, for an open task of type 102, go to the recommend list instead of
     * the resume dialog.
     */
    private int businessType = 0;

    @Extra
    String taskJsonStr = "";

    /**
     * Category to select once the tab bar exists; setCategoryId stores it here while the tab bar
     * is missing, and initCategoryTabLayout applies it.
     */
    @Extra
    String categoryId = "";

    /**
     * True from onResume to onPause; forwardAnimEnd shows its guide popup only while it is true.
     */
    private boolean isfragmentVisible = false;

    /**
     * Set when the banner's open button sends the user to notification settings; the next onResume
     * reports the push state once and clears it.
     */
    private boolean hasBackToNotificationPermission = false;

    /**
     * Main-looper handler for the buoy refresh loop, the popup auto-dismiss and the delayed
     * category selection; onDestroyView removes the first two.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_layout;
    }

    @Override
    public void initView(View view) {
        // Binds the @Extra fields first, so taskJsonStr and categoryId hold their routed values
        // before initData and initCategoryTabLayout read them.
        Rudolph.bind(this);
        super.initView(view);
        AKLog.i("MainFragment", "initView");
        // The view passed in is already inflated, so this binds it rather than inflating a new
        // layout.
        binding = DataBindingUtil.bind(view);
        // Created here, before initData and onResume, which both call into it.
        mPresenter = new MainPresenter(this);
        mView = view;
        // Sizes the status-bar gap and top image; it runs again whenever a navigation theme event
        // arrives.
        setNavigationThemSkin();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.app_name);
        SoulController.Companion.getInstance().bindSoulRobot(binding.soulView);
        // Tapping the robot widget opens the soul message list.
        binding.soulView.setOnSoulWidgetListener(() -> {
            AKCPage.SoulMessageList.buildStart(MainFragment.this);
        });

        // Keeps one page on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setScroll(false);
        // Turns off the pager's own state saving, so a recreated view starts from the adapter set
        // in onCreateViewPager.
        binding.viewPager.setSaveEnabled(false);

        // Wires the click and page listeners; they use binding, so this stays after the bind
        // above.
        init();
    }

    @Override
    public void initData() {
        super.initData();
        AKLog.i("MainFragment", "initData");
        // Marks the tab list as already requested so the first onRefreshAll does not request it
        // again.
        isLoadChannel = true;
        // Initial loads: the page type with both flags true, the buoys and the shop info; each
        // result returns through an IMainView callback.
        mPresenter.getHomePageType(true, true);
        mPresenter.getBuoy();
        mPresenter.getLiveShopInfo();

        // Any non-empty taskJsonStr extra switches the new-user task flow into its direct mode.
        if (!StringUtils.isEmpty(taskJsonStr)) {
            businessType = 1;
        }
        // Grays the top views when gray mode is on; buoys are grayed one by one in
        // createFloatFrame because they are added later.
        setGaryStatus();
    }

    @Override
    public void setCurrentItem(int position) {
        binding.viewPager.setCurrentItem(position);
    }

    @Override
    public void setCategoryId(String categoryId) {
        MXLog.i("MainFragment", "setCategoryId=" + categoryId + ",mCategoryTabLayout =" + (mCategoryTabLayout != null));
        // With a tab bar present the category is selected now; otherwise the id waits in the field
        // until initCategoryTabLayout runs.
        if (mCategoryTabLayout != null) {
            mCategoryTabLayout.setCurrentCategoryById(categoryId);
        } else {
            this.categoryId = categoryId;
        }
    }

    /**
     * 刷新整个页面
     */
    public void refresh() {
        // Re-requests the page type and shop info after hiding the no-network layout; buoys and
        // dark words come through startRefreshBuoy and onRefreshAll instead.
        AKLog.i("MainFragment", "refresh");
        binding.mainNoNetworkLayout.setVisibility(View.GONE);
        mPresenter.getHomePageType(true, true);
        mPresenter.getLiveShopInfo();
    }

    /**
     * The pending self-posted refresh, kept so stopRefreshBuoy can remove that post.
     */
    private Runnable refreshBuoyRunnable;
    /**
     * Requests the buoys now and reposts itself every 180000 ms, three minutes, for as long as the
     * fragment stays resumed; onResume starts it, onPause and onDestroyView stop it.
     */
    private void startRefreshBuoy() {
        mPresenter.getBuoy();
        refreshBuoyRunnable = this::startRefreshBuoy;
        mHandler.postDelayed(refreshBuoyRunnable, 180000);
    }

    private void stopRefreshBuoy() {
        // Null means nothing is pending, so a second stop does nothing.
        if (refreshBuoyRunnable != null) {
            mHandler.removeCallbacks(refreshBuoyRunnable);
            refreshBuoyRunnable = null;
        }
    }

    /**
     * Buoy views currently added to the root; they are removed before a rebuild.
     */
    private List<FloatImageView> mViews;
    /**
     * Buoy list last drawn, compared against each new list by hasChange.
     */
    private List<Buoy> mBuoys;

    /**
     * Reports a change when nothing was drawn yet, the sizes differ or any pair at the same index
     * is not equal; order matters, so the same two buoys swapped count as a change. The caller has
     * already rejected a null list.
     */
    private boolean hasChange(List<Buoy> buoys) {
        if (mBuoys == null) {
            return true;
        }
        int count = mBuoys.size();
        if (count != buoys.size()) {
            return true;
        }
        for (int i = 0; i < count; i++) {
            if (!mBuoys.get(i).equals(buoys.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by all buoy views, so within 1000 ms of an accepted tap every other buoy tap is
     * ignored as well.
     */
    private long mLastBuoyClickTime = 0;

    @Override
    public void createFloatFrame(List<Buoy> buoyList) {
        // Null or empty lists return before the comparison, so buoys already on screen stay.
        if (buoyList == null || buoyList.size() == 0) return;
        if (mView instanceof RelativeLayout) {
            RelativeLayout viewContainer = (RelativeLayout) mView;
            // An unchanged list skips the rebuild, so views are not recreated and exposures not
            // reported again on each three-minute refresh.
            if (!hasChange(buoyList)) {
                Log.e("buoy", "no change");
                return;
            }
            this.mBuoys = buoyList;
            // Removal errors are only printed, so a failed removal does not stop the new views
            // from being built.
            try {
                if (mViews != null) {
                    for (int i = 0; i < mViews.size(); i++) {
                        viewContainer.removeView(mViews.get(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mViews = new ArrayList<>();
            for (int i = 0; i < buoyList.size(); i++) {
                FloatImageView drawView;
                final Buoy iUrl = buoyList.get(i);
                // Buoys are 60 dp squares with 16 dp spacing, placed up from a baseline 145 dp
                // above the screen bottom.
                int imgSize = DisplayUtils.dip2px(AppContext.getContext(), 60);
                int baseY = DisplayUtils.getHeight(AppContext.getContext())
                        - DisplayUtils.dip2px(AppContext.getContext(), 145);
                int space = DisplayUtils.dip2px(AppContext.getContext(), 16);

                drawView = new FloatImageView(getContext());
                if(GrayUtils.getEnableGray()){
                    GrayUtils.setGrayStatus(drawView);
                }
                mViews.add(drawView);
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        imgSize, imgSize);
                // Slots repeat every five buoys: top = baseY - index * (60 dp + 16 dp) - 90 dp, so
                // index 0 has its top edge 235 dp above the screen bottom, index 1 sits 76 dp
                // higher, and the sixth buoy (i = 5) takes slot 0 again.
                int index = i % 5;
                layoutParams.topMargin = baseY - imgSize * index - space * index - SizeUtils.dp2px(90);
                layoutParams.leftMargin = space;
                drawView.setLayoutParams(layoutParams);
                // Exposure is reported for each buoy on every rebuild.
                HomeReportHelper.setFloatWindowExpose(getContext(),iUrl);
                MXImageLoader.get().with(getContext())
                        .load(iUrl.getBuoyUrl())
                        .into(drawView);

                // Checks and updates the shared time stamp before anything else, so a double tap
                // opens the link once.
                drawView.setOnClickListener(v -> {
                    long nowTimeStamp = System.currentTimeMillis();
                    if (nowTimeStamp - mLastBuoyClickTime > 1000) {
                        mLastBuoyClickTime = nowTimeStamp;
                    } else {
                        return;
                    }
                    // Links containing live-channel open only from inside the loginTesting
                    // callback; other links open at once. Both paths set
                    // AppConfig.isRefreshForwardModel after starting the web page.
                    if (iUrl.getLinkUrl() != null && iUrl.getLinkUrl().contains("live-channel")) {
                        SSLiveUserUtils.INSTANCE.loginTesting(() -> {
                            RouterUtilKt.startWeb(getContext(), iUrl.getLinkUrl());
                            AppConfig.isRefreshForwardModel = true;
                        });
                    } else {
                        RouterUtilKt.startWeb(getContext(), iUrl.getLinkUrl());
                        AppConfig.isRefreshForwardModel = true;
                    }
                    // Reported for each accepted tap, even when the page is still waiting on the
                    // login check.
                    HomeReportHelper.setFloatWindowTrack(getContext(),iUrl);
                });
                viewContainer.addView(drawView);
            }
        }
    }

    @Override
    public void rightButtonStatus(boolean isHidden) {
        AKLog.i("MainFragment", "rightButtonStatus --->" + isHidden);
        // Hiding removes the forward button; showing it may start the one-time intro in
        // forwardMoneyAnim.
        binding.btnRight.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        forwardMoneyAnim(isHidden);
    }

    @Override
    public void saveLiveShopInfo(LiveShopInfo shopInfo) {
        AKLog.i("MainFragment", "saveLiveShopInfo");
        this.mLiveShopInfo = shopInfo;
    }

    @Override
    public void darkWordsSuccess(SearchDark searchDark) {
        AKLog.i("MainFragment", "darkWordsSuccess");
        // Rebuilds searchDarList from scratch so its indices match the hint positions; a null
        // result or empty list leaves it empty.
        searchDarList.clear();
        List<String> searchWord = new ArrayList<>();
        if (searchDark != null && searchDark.getDarkList() != null && searchDark.getDarkList().size() > 0) {
            searchDarList.addAll(searchDark.getDarkList());
            for (int i = 0; i < searchDark.getDarkList().size(); i++) {
                searchWord.add(searchDark.getDarkList().get(i).getSearchWords());
            }
            // Roll time arrives in seconds and is turned into milliseconds, so 3 becomes 3000 ms;
            // zero or less keeps the current interval.
            if (searchDark.getRollTime() > 0) {
                binding.searchHint.setFlipInterval(searchDark.getRollTime() * 1000);
            }
        }
        // The word list's toString, for example [shoes, bags], is compared with the last one
        // shown, so an identical list on the next resume does not restart the flipper. An empty
        // list shows the default hint and clears lastSearchContent, so the next non-empty list
        // starts again.
        if (searchWord.size() > 0 && !searchWord.toString().equals(lastSearchContent)) {
            binding.searchHint.startWithList(searchWord);
            lastSearchContent = searchWord.toString();
        } else if (searchWord.size() == 0){
            lastSearchContent = null;
            binding.searchHint.startWithDefault(getResources().getString(R.string.search_need_content));
        }
    }

    @Override
    public void darkWordsFail() {
        AKLog.i("MainFragment", "darkWordsFail");
        try {
            // getResources throws once the fragment is detached, hence the context check and the
            // catch.
            if (this.getContext() != null) {
                binding.searchHint.startWithDefault(getResources().getString(R.string.search_need_content));
            }
        } catch (Exception e) {
            AKLog.e("MainFragment", e);
        }
    }

    /**
     * Created per poster in showPosterDialog and reused by showBillPlay and the poster dialog
     * buttons.
     */
    private ShareDialog shareDialog;
    /**
     * Created once by initCategoryTabLayout and null until the first category list arrives, so
     * most uses go through categoryTabLayoutInvoke.
     */
    CategoryTabLayout mCategoryTabLayout;

    /**
     * 安全的消费categoryTabLayout
     */
    private void categoryTabLayoutInvoke(Consumer<CategoryTabLayout> onExec) {
        // The RxJava Consumer's accept may throw checked exceptions, so failures in the action are
        // caught and logged here; a missing tab bar only logs and skips the action.
        try {
            if (mCategoryTabLayout != null) {
                onExec.accept(mCategoryTabLayout);
            } else {
                AKLog.e("MainFragment", "categoryTabLayoutInvoke,mCategoryTabLayout is null!");
            }
        } catch (Exception e) {
            AKLog.e("MainFragment", "categoryTabLayoutInvoke, failed!", e);
        }
    }

    /**
     * Chooses whether to pop the category poster: bizType 2 or 3 with a tag pops only when
     * CommonUtils.isOverLimit passes for that tag, count and current time and both popCount and
     * popStatus are above zero; bizType 1 pops without those checks. Every pop here passes tag 0
     * and the spm position category.
     */
    @Override
    public void tabTranspondInfoSuccess(String activityTagNo, HomeTranInfoEntitiy infoEntitiy, int bizType, JsonObject bizExtraJson) {
        AKLog.i("MainFragment", "tabTranspondInfoSuccess");
        // H5小程序转发参数处理
        if (infoEntitiy != null) {
            // H5
            if (!StringUtils.isEmpty(infoEntitiy.getShareLink())) {
                infoEntitiy.setShareLink(infoEntitiy.getShareLink());
            }
            // 小程序
            else if (!StringUtils.isEmpty(infoEntitiy.getAppletShareLink())) {
                infoEntitiy.setAppletShareLink(infoEntitiy.getAppletShareLink());
            }
        }

        if (infoEntitiy != null) {
            if (!TextUtils.isEmpty(activityTagNo) && (bizType == 2 || bizType == 3)) {
                // 检验是否能本地弹出对应品海报
                if (CommonUtils.isOverLimit(activityTagNo, infoEntitiy.getPopCount(), System.currentTimeMillis())) {
                    if (infoEntitiy.getPopCount() > 0 && infoEntitiy.getPopStatus() > 0) {
                        showPosterDialog(infoEntitiy, bizType, 0, activityTagNo, "category", bizExtraJson);
                    }
                }
            }
            // bizType为1时直接弹出海报弹窗
            else if (bizType == 1) {
                showPosterDialog(infoEntitiy, bizType, 0, activityTagNo, "category", bizExtraJson);
            }
        }

        if (!TextUtils.isEmpty(activityTagNo)) {
            AKLog.i("MainFragment", "品类海报" + activityTagNo + ":" + bizExtraJson.toString());
        }
    }

    @Override
    public void getConferenceCopyInfo(CopyLinkInfo result) {
        AKLog.i("MainFragment", "getConferenceCopyInfo");
        // Closes the progress shown when the channel-6 share requested this link; it runs before
        // the null check, so the spinner closes even when no result came.
        cancelProgress();
        if (result == null) {
            return;
        }
        // The web share URL wins; the mini-program URL is used only when it is empty.
        String url = !StringUtils.isEmpty(result.getShareUrl()) ? result.getShareUrl() : result.getMiniShareUrl();
        //拼接复制内容,拼接分享语
        StringBuilder sb = new StringBuilder();
        // With copy message Hi and URL u the clipboard gets Hi, a line break, u and a trailing
        // line break; without a message it gets only u and the line break.
        if (!TextUtils.isEmpty(result.getCopyMessage())) {
            sb.append(result.getCopyMessage()).append("\n");
        }
        sb.append(url).append("\n");
        // The toast appears only when the copy succeeded.
        if (CommonUtils.copy2clipboard(sb.toString(), getContext())) {
            ToastUtils.getInstance().showShort("复制成功，快去微信中粘贴链接吧");
        }
    }

    @Override
    public void IMMessageCountCallback(int count) {
        AKLog.i("MainFragment", "IMMessageCountCallback --->" + count);
        // Zero or negative counts hide the badge, though its text is still set.
        binding.tvMsgCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 read 99+: 150 shows 99+, 42 shows 42.
        String strCount = (count > 99 ? "99+" : count + "");
        binding.tvMsgCount.setText(strCount);
    }

    @Override
    public void retry() {
        AKLog.i("MainFragment", "retry");
        // Shows the no-network layout and sets its retry button again on each call; a tap hides
        // the layout and reloads through refresh.
        binding.mainNoNetworkLayout.setVisibility(View.VISIBLE);
        binding.mainNoNetworkLayout.findViewById(R.id.try_again).setOnClickListener(v -> {
            binding.mainNoNetworkLayout.setVisibility(View.GONE);
            refresh();
        });
    }

    private Dialog imgDialog;

    private List<Dialog> dialogList = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AKLog.i("MainFragment", "onDestroyView");
        // 移除转发延迟
        if (forwardRunnable != null) {
            // Drops a pending popup dismissal so it does not run after the view is gone.
            mHandler.removeCallbacks(forwardRunnable);
        }
        // Ends the three-minute buoy loop, which onPause normally stopped already.
        stopRefreshBuoy();
        // Clearing these references lets the isAdded guards in showNew4StepDialog start fresh
        // after the view is recreated; the dialogs are not dismissed here.
        if (mxConfirmDialog != null) {
            mxConfirmDialog = null;
        }
        if (tutorDialog != null) {
            tutorDialog = null;
        }
    }

    @Override
    public void initCategoryTabLayout(List<ActivityCategory> categories) {
        AKLog.i("MainFragment", "initCategoryTabLayout");
        // 创建分类Tab
        if (mCategoryTabLayout == null) {
            // The tab bar is built once; later calls skip this block and only pass the new
            // category list to it.
            AKLog.i("MainFragment", "initCategoryTabLayout, create");
            mCategoryTabLayout = new CategoryTabLayout(getContext());
            // The tag lets findAppBarView(CategoryTabLayout.class, "MXCategoryTabLayout") find
            // this bar among the top layout's children.
            mCategoryTabLayout.setTag(R.id.mainAppBarLayoutTag, "MXCategoryTabLayout");
            mCategoryTabLayout.setLayoutMode(1);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mCategoryTabLayout.setLayoutParams(layoutParams);
            // The tab bar calls back to create the pager adapter for its categories, to re-skin
            // after the categories change and, when a non-home category is selected while
            // statusView holds a status other than 0, to switch statusView to success.
            this.mCategoryTabLayout.setCallback(new CategoryTabLayout.Callback() {
                @Override
                public ViewPager onCreateViewPager(List<ActivityCategory> categories) {
                    AKLog.d("MainFragment", "onCreateViewPager");
                    // A fresh adapter is made for each pager request, so viewPagerAdapter is the
                    // one syncTheme reads.
                    viewPagerAdapter = new MainViewPagerAdapter(MainFragment.this, getChildFragmentManager(), categories);
                    binding.viewPager.setAdapter(viewPagerAdapter);
                    return binding.viewPager;
                }

                @Override
                public void onCategoryChanged(List<ActivityCategory> categories) {
                    setThemeSkin();
                }

                @Override
                public void onSelectCategoryChanged(int position, ActivityCategory category) {
                    AKLog.d("MainFragment", "onSelectCategoryChanged, position=" + position);
                    if (category != null && !category.isHome() && binding.statusView.getStatus() != 0) {
                        binding.statusView.showSuccess();
                    }
                }
            });
            // Appended to topLayout after whatever it already holds.
            binding.topLayout.addView(mCategoryTabLayout);
            AKLog.i("MainFragment", "initCategoryTabLayout, create succeed! ");
        }

        // Runs on every call, so each new category list replaces the bar's tabs.
        mCategoryTabLayout.setCategories(categories);
        if (!TextUtils.isEmpty(categoryId)) {
            // The pending id is applied 1000 ms after the categories are set; the field is not
            // cleared, so each later category list selects it again.
            mHandler.postDelayed(() -> mCategoryTabLayout.setCurrentCategoryById(categoryId), 1000);
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // Brand entry: checks the hide authority, opens the brand index and reports the click.
        binding.layoutBrand.setOnClickListener(v -> {
            HideActivityManager.getInstance().getHideAuthority(getContext());
            // 品牌索引
            ActivityStartUtils.startBrandIndex(getContext());
            MainFragmentTrack.brandClick(this);
        });

        // 转发赚钱
        binding.btnRight.setOnClickListener(this::forwardMoney);

        // 消息
        binding.tvMsg.setOnClickListener(v -> {
            // The message route starts only for a live activity, but the click is reported either
            // way.
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                Rudolph.builder("/message/home").build().execute(getActivity());
            }
            MainFragmentTrack.csClick(this);
        });

        binding.clearMember.exitAppBtn.setOnClickListener(v -> {
            exipApp(getActivity());
        });

        // 搜索热词
        binding.searchHint.setOnItemClickListener((position, view) -> {
            // A hint tap searches its own entry; the search button below passes the position
            // currently shown with fromBtnClick true.
            searchItemClick(position, false);
        });

        // 搜索
        binding.btnSearch.setOnClickListener(v -> {
            btnSearchClick();
        });

        // 切换ViewPager的时候执行的一些操作
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // For a selected position inside the category list, posts a homeCategoryChanged
            // channel event with the tag number, then asks for forward info with bizType 2 for a
            // native page or 3 for a web page. Nothing happens when the tab bar is missing.
            @Override
            public void onPageSelected(int position) {
                // 品类转发接口
                categoryTabLayoutInvoke((categoryTabLayout) -> {
                    List<ActivityCategory> categories = categoryTabLayout.getCategories();
                    if (categories != null && categories.size() > position) {
                        ActivityCategory category = categories.get(position);

                        Map<String, Object> spmExtParams = new HashMap<>();
                        spmExtParams.put("categoryId", category.getActivityTagNo());
                        EventBus.getDefault().post(new MXChannelEvent("event.notify.homeCategoryChanged",spmExtParams));

                        if (!category.isWebPage()) {
                            getTransInfo(categories, position, 2);
                        } else {
                            getTransInfo(categories, position, 3);
                        }
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens the about page through the RN router.
        binding.csToAbout.setOnClickListener(v -> {
            RNActivityRouter.builder()
                    .componentName(AKCPage.AboutUs.getUrl())
                    .buildStart(this);
        });
    }

    /**
     * 转发按钮引导动画
     */
    private void forwardMoneyAnim(boolean isHidden) {
        //首页转发入口+心跳引导
        if (isHidden) {
            return;
        }

        // The intro runs once: isFirst is cleared before anything can throw, so an exception does
        // not replay it. The button is hidden and rlForward shown, the gold coin turns 720 degrees
        // on the Y axis in 2000 ms, and the three stars scale from 0 to 1 in 1000 ms with one
        // repeat, also 2000 ms; when the coin stops, forwardAnimTwo follows.
        if (isFirst) {
            try {
                isFirst = false;
                binding.btnRight.setVisibility(View.GONE);
                binding.rlForward.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.ivForwardGold, "rotationY", 0.0F, 720.0F);
                animator.setDuration(2000);
                animator.setInterpolator(new LinearInterpolator());//匀速插值器
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        forwardAnimTwo();
                    }
                });
                ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(1000);
                scaleAnimation.setRepeatCount(1);
                scaleAnimation.setInterpolator(new LinearInterpolator());
                binding.ivStarOne.startAnimation(scaleAnimation);
                binding.ivStarTwo.startAnimation(scaleAnimation);
                binding.ivStarThree.startAnimation(scaleAnimation);
                animator.start();
            } catch (Exception e) {
                MXLog.e("MainFragment", "forwardMoneyAnim", e);
            }
        }
    }

    /**
     * Second phase: puts the real button back and pulses its X and Y scale together through 0.9,
     * 1.1, 0.9, 1.1 to 1 in 800 ms, then calls forwardAnimEnd.
     */
    private void forwardAnimTwo() {
        try {
            binding.btnRight.setVisibility(View.VISIBLE);
            binding.rlForward.setVisibility(View.GONE);
            ObjectAnimator objectAnimX = ObjectAnimator.ofFloat(binding.btnRight, "scaleX", 0.9f, 1.1f, 0.9f, 1.1f, 1f);
            ObjectAnimator objectAnimY = ObjectAnimator.ofFloat(binding.btnRight, "scaleY", 0.9f, 1.1f, 0.9f, 1.1f, 1f);
            objectAnimX.setDuration(800);
            objectAnimY.setDuration(800);
            AnimatorSet set = new AnimatorSet();
            set.play(objectAnimX).with(objectAnimY);
            set.start();
            set.setInterpolator(new LinearInterpolator());
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    forwardAnimEnd();
                }
            });
        } catch (Exception e) {
            MXLog.e("MainFragment", "forwardAnimTwo", e);
        }
    }

    private void forwardAnimEnd() {
        // A hidden fragment or a gone activity ends here without touching the popup flag.
        Activity activity = getActivity();
        // 如果fragment没有展示
        if (isHidden() || activity == null || activity.isDestroyed() || activity.isFinishing()) {
            MXLog.i("MainFragment", "forwardAnimEnd,activity is null or isDestroyed");
            return;
        }
        try {
            MXLog.i("MainFragment", "forwardAnimEnd,isfragmentVisible-->" + isfragmentVisible);
            // 是否第一次
            if (AppSettings.get("isShowForwardAnim", true) && isfragmentVisible) {
                // The isShowForwardAnim setting starts true and is set false before showing, so
                // the guide popup appears once per stored setting; if the fragment was not visible
                // when the animation ended, the flag stays true.
                AppSettings.set("isShowForwardAnim", false);
                RightForwardPopup popup = new RightForwardPopup(activity);
                popup.showAsDropDown(binding.btnRight, 0, DisplayUtils.dip2px(activity, -5));
                // 3s消失
                forwardRunnable = () -> {
                    popup.dismiss();
                };
                // The popup closes after 3000 ms; forwardRunnable is kept so onDestroyView can
                // cancel the dismissal.
                mHandler.postDelayed(forwardRunnable, 3000);
            }
        } catch (Exception e) {
            MXLog.e("MainFragment", "forwardAnimEnd", e);
        }
    }

    /**
     * 转发赚钱
     */
    private void forwardMoney(View view) {
        // Taps within 500 ms of the previous one on this view are dropped.
        if (FastRepeatClickUtils.isInvalidClick(view, 500)) {
            return;
        }
        MainFragmentTrack.forwardClick(this);
        // The risk check answers in a callback, so the activity is checked again inside it; risk
        // users get nothing and no message, others open the hot forward chart.
        RiskUsersUtils.getRiskUsers(getContext(), isRisk -> {
            AKLog.i("MainFragment", "首页快速转发按钮是否风险用户：" + isRisk);
            Activity activity = getActivity();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                MXLog.i("MainFragment", "forwardMoney,activity is null or isDestroyed");
                return;
            }
            // 风险用户不让转发
            if (isRisk) {
                return;
            }
            AKCPage.ForwardHotChart.buildStart();
        });
    }

    /**
     * 点击搜索按钮
     */
    private void btnSearchClick() {
        // Searches with the hint currently shown, marked as a button click.
        searchItemClick(binding.searchHint.getPosition(), true);
    }

    /**
     * 点击搜索热词
     */
    private void searchItemClick(int position, boolean fromBtnClick) {
        // A position outside searchDarList leaves the word empty, the type 0 and the map empty,
        // yet the click is still reported. A button click on an entry of type 2 follows its
        // configured link; otherwise the search runs only when user info exists and its qingtui
        // status is not 2, so a null user or status 2 ends with just the report.
        HashMap<String, Object> map = new HashMap<>();
        String searchWord = "";
        int type = 0;
        SearchDarkWord darkWord = null;
        if (searchDarList != null && searchDarList.size() > position) {
            darkWord = searchDarList.get(position);
            searchWord = darkWord.getSearchWords();
            type = darkWord.getType();
            map.put("s_word_name", searchWord);
            map.put("source", darkWord.getSource());
        }
        HomeReportHelper.setSearchHintAreaClick(getContext(), searchWord, map);
        MemberUserInfo userInfo = App.getAppConfig().getMemberUserInfo();
        // 按钮点击走后台配置的路由
        if (fromBtnClick && darkWord != null && type == 2) {
            Rudolph.builder(darkWord.getLink()).build().execute(MainFragment.this);
        }
        // 列表点击或者配置为搜索框的text
        else if (userInfo != null && userInfo.getQingtuiStatus() != 2) {
            // Resets the selected live id and brand name in ProductManager before the search route
            // starts.
            ProductManager.getInstance().setSelectLiveId("");
            ProductManager.getInstance().setSelectBrandName("");
            RouterMethod.search(searchWord, fromBtnClick);
        }
    }

    private void getTransInfoSpmMap(Consumer<Map<String, Object>> callback) {
        categoryTabLayoutInvoke((categoryTabLayout) -> {
            // Adds tab_name for the pager's current page when the category list covers that index;
            // the callback runs only when the tab bar exists.
            List<ActivityCategory> categories = categoryTabLayout.getCategories();
            Map<String, Object> spmExtMap = new HashMap<>();
            if (categories != null && categories.size() > binding.viewPager.getCurrentItem() && categories.get(binding.viewPager.getCurrentItem()) != null) {
                spmExtMap.put("tab_name", categories.get(binding.viewPager.getCurrentItem()).getActivityTagName());
            }
            callback.accept(spmExtMap);
        });
    }

    private void getTransInfo(List<ActivityCategory> categories, int position, int bizType) {
        // Out-of-range positions do nothing. The shop info is requested again if still missing,
        // the home category is skipped, and other categories request forward info with resource
        // type 1 and their tag number.
        if (categories != null && categories.size() > position) {
            if (mLiveShopInfo == null) {
                mPresenter.getLiveShopInfo();
            }
            ActivityCategory category = categories.get(position);
            if (category == null || category.isHome()) {
                return;
            }
            String activityTagNo = categories.get(position).getActivityTagNo();

            JsonObject extraData = new JsonObject();
            extraData.addProperty("resourceId", activityTagNo);
            extraData.addProperty("resourceType", 1);
            // True for bizType 2 and 3 and false only for 1; kept in the field because
            // postConfirmLinkTrack reads it after a share finishes.
            isAutoRepost = bizType != 1;
            extraData.addProperty("isAutoRepost", isAutoRepost);
            mPresenter.getTabTranspondInfo(activityTagNo, bizType, extraData);
        }
    }
    private boolean isAutoRepost = false;

    /**
     * Each resume refreshes the top bar, checks the new-user tasks, updates the unread count and
     * notification banner, restores the status bar style and restarts the buoy loop; an exception
     * in any step is printed and the later steps are skipped.
     */
    @Override
    public void onResume() {
        isfragmentVisible = true;
        super.onResume();
        try {
            // 刷新首页
            onRefreshAll();
            isNeedContinue4Step();
            // Turns off the first-login guide flag 500 ms after the first resume that finds it on.
            if (App.getAppConfig().get("showGuideFirstLoginGuide", true)) {
                Handler handler = new Handler();
                handler.postDelayed(() -> App.getAppConfig().set("showGuideFirstLoginGuide", false), 500);
            }
            // IM未读消息数目
            refreshMessageUnreadCount();
            checkNotification();
            // True only after the banner's open button was used, so the push state is reported
            // once per trip to settings.
            if(hasBackToNotificationPermission){
                YiGuanMarksUtil.markPushState(getActivity());
                hasBackToNotificationPermission = false;
            }
            setStatusBarColor();
            // Fetches buoys immediately as well; hasChange keeps this from rebuilding unchanged
            // buoys.
            startRefreshBuoy();
            // The true event here and the false one in onPause bracket the time this page is
            // resumed.
            EventBus.getDefault().post(new AppConfig.MessageEvent("LIVE_FRAGMENT_SHOW_MONITOR", true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause; the buoy loop then stops so no refresh runs while paused.
        isfragmentVisible = false;
        try {
            super.onPause();
            stopRefreshBuoy();
            EventBus.getDefault().post(new AppConfig.MessageEvent("LIVE_FRAGMENT_SHOW_MONITOR", false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRefreshAll() {
        AKLog.d("MainFragment", "onRefreshAll");
        MemberUserInfo memberUserInfo = App.getAppConfig().getMemberUserInfo();
        // Shows the clear-member overlay when the qingtui status is 2 and hides it otherwise,
        // including when no user is stored.
        if (memberUserInfo != null && memberUserInfo.getQingtuiStatus() == 2) {
            binding.clearMember.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.clearMember.getRoot().setVisibility(View.GONE);
        }
        // The tab list is re-requested with both flags false except right after initData; forward
        // status and dark words load on every call.
        if(!isLoadChannel){
            //Tab更新
            mPresenter.getHomePageType(false, false);
        }
        isLoadChannel = false;
        mPresenter.forwardStatus();
        mPresenter.getDarkWords();
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        MXLog.d("MainFragment", "onMessageEvent-->");
        // A theme color change re-skins this fragment and pushes the theme into the home RN page;
        // a navigation color change redoes only the top bar.
        if (event.messageId.equals("MESSAGE_UPDATE_THEME_COLOR")) {
            setThemeSkin();
            syncTheme();
        } else if(event.messageId.equals("MESSAGE_UPDATE_NAVIGATION_THEM_COLOR")) {
            setNavigationThemSkin();
        }
    }

    private void setNavigationThemSkin() {
        try {
            NavigationTheme navigationTheme = ThemeManager.getInstance().getNavigationTheme();

            // The gap is set to the status bar height and the top image to gap plus title height,
            // both in pixels; for example 63 px and 132 px give a 195 px image.
            ViewGroup.LayoutParams gapLayoutParams = binding.gap.getLayoutParams();
            gapLayoutParams.height = TDevice.getStatuBarHeight();
            binding.gap.setLayoutParams(gapLayoutParams);

            ViewGroup.LayoutParams layoutParams = binding.topImg.getLayoutParams();
            layoutParams.height = gapLayoutParams.height + binding.titleLayout.getLayoutParams().height;

            // With no top search bar image the title, image and gap all become transparent; with
            // one, the image loads and the title and gap lose their backgrounds so the image shows
            // behind them.
            if (navigationTheme == null || StringUtils.isEmpty(navigationTheme.getTopSearchBar())) {

                binding.titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                binding.topImg.setImageDrawable(null);
                binding.topImg.setBackgroundColor(getResources().getColor(R.color.transparent));
                binding.gap.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {

                MXImageLoader.get()
                        .with(this)
                        .load(navigationTheme.getTopSearchBar())
                        .into(binding.topImg);

                binding.titleLayout.setBackground(null);
                binding.gap.setBackground(null);
            }

        } catch (Exception e) {
            MXLog.e("MainFragment", "setNavigationThemSkin error！", e);
        }
    }

    /**
     * 同步主题色，如果有使用主题色的子Fragment，都需要调用这个方法
     */
    private void syncTheme() {
        MXLog.i("MainFragment", "syncTheme");
        // Acts only when the pager's current page is an attached RNFragment showing the HomeN
        // page: its arguments are copied, homeThemeJsonStr is set to the current home theme as
        // JSON, and the copy goes to updateParams.
        if (viewPagerAdapter != null) {
            Fragment primaryFragment = viewPagerAdapter.getCurrentPrimaryItem();
            if (primaryFragment instanceof RNFragment) {
                RNFragment rnFragment = (RNFragment) primaryFragment;
                if (Objects.equals(rnFragment.getPageUrl(), AKCPage.HomeN.getUrl()) && !rnFragment.isDetached()) {
                    try {
                        // Works on a copy so the fragment's own arguments Bundle is not changed in
                        // place.
                        Bundle params = deepCopy(rnFragment.getArguments());
                        params.putString("homeThemeJsonStr", GsonUtilsKt.getGson().toJson(ThemeManager.getInstance().getHomeTheme()));
                        rnFragment.updateParams(params);
                    } catch (Exception e) {
                        MXLog.e("MainFragment", "syncTheme error！", e);
                    }
                }
            }
        }

    }

    public Bundle deepCopy(Bundle original) {
        // Copies Integer, Long, Double, String and Boolean values key by key; values of any other
        // type are not carried over, and a null input gives an empty Bundle.
        Bundle copy = new Bundle();
        if (original != null) {
            for (String key : original.keySet()) {
                Object value = original.get(key);
                // 深复制基本类型和String
                if (value instanceof Integer) {
                    copy.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    copy.putLong(key, (Long) value);
                } else if (value instanceof Double) {
                    copy.putDouble(key, (Double) value);
                } else if (value instanceof String) {
                    copy.putString(key, (String) value);
                } else if (value instanceof Boolean) {
                    copy.putBoolean(key, (Boolean) value);
                }
                // 更多类型的深复制处理可以根据需要添加
            }
        }
        return copy;
    }

    private void setThemeSkin() {
        try {
            // Each themed part uses the theme value when it is non-empty, passed to
            // ColorUtils.parseColor beside its default color, and the default otherwise; a null
            // theme gives all defaults. Any exception, such as a background that is not a
            // GradientDrawable, ends the skinning at that point.
            HomeTheme homeTheme = ThemeManager.getInstance().getHomeTheme();
            int primaryColor = getResources().getColor(R.color.color_111111);
            // The badge background has to be a GradientDrawable for this cast to work.
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getHomeMessageBgColor())) {
                ((GradientDrawable) binding.tvMsgCount.getBackground()).setColor(ColorUtils.parseColor(homeTheme.getHomeMessageBgColor(), getResources().getColor(R.color.color_ff3037)));
            } else {
                ((GradientDrawable) binding.tvMsgCount.getBackground()).setColor(getResources().getColor(R.color.color_ff3037));
            }
            int defaultColor = getResources().getColor(R.color.white);
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getHomeMessageTextColor())) {
                binding.tvMsgCount.setTextColor(ColorUtils.parseColor(homeTheme.getHomeMessageTextColor(), defaultColor));
            } else {
                binding.tvMsgCount.setTextColor(defaultColor);
            }
            // A themed icon color picks home_icon_brand1 tinted with it; otherwise
            // home_icon_brand2 tinted with color_111111. The forward and message icons get the
            // same tint.
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getNagivationIconColor())) {
                binding.ivBrand.setImageResource(R.drawable.home_icon_brand1);
                binding.ivBrand.setColorFilter(ColorUtils.parseColor(homeTheme.getNagivationIconColor(), primaryColor));
                binding.btnRight.setColorFilter(ColorUtils.parseColor(homeTheme.getNagivationIconColor(), primaryColor));
                binding.tvMsg.setColorFilter(ColorUtils.parseColor(homeTheme.getNagivationIconColor(), primaryColor));
            } else {
                binding.ivBrand.setImageResource(R.drawable.home_icon_brand2);
                binding.ivBrand.setColorFilter(primaryColor);
                binding.btnRight.setColorFilter(primaryColor);
                binding.tvMsg.setColorFilter(primaryColor);
            }
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getNagivationTextColor())) {
                binding.txtBrand.setTextColor(ColorUtils.parseColor(homeTheme.getNagivationTextColor(), Color.parseColor("#222222")));
            } else {
                binding.txtBrand.setTextColor(Color.parseColor("#222222"));
            }

            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getSearchBtnBgColor())) {
                // mutate gives this view its own drawable state, so tinting it does not change
                // other users of home_btn_search.
                GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.home_btn_search).mutate();
                drawable.setColor(ColorUtils.parseColor(homeTheme.getSearchBtnBgColor(), Color.parseColor("#ff6249")));
                binding.btnSearch.setBackground(drawable);
            } else {
                binding.btnSearch.setBackgroundResource(R.drawable.home_btn_search);
            }

            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getSearchBtnTextColor())) {
                binding.btnSearch.setTextColor(
                        ColorUtils.parseColor(homeTheme.getSearchBtnTextColor(), getResources().getColor(R.color.white)));
            } else {
                binding.btnSearch.setTextColor(getResources().getColor(R.color.white));
            }

            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getSearchHintColor())) {
                binding.searchHint
                        .setTextColor(ColorUtils.parseColor(homeTheme.getSearchHintColor(),
                                getResources().getColor(R.color.color_A5A5A5)));
            } else {
                binding.searchHint.setTextColor(getResources().getColor(R.color.color_A5A5A5));
            }

            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getSearchBgColor())) {
                ((GradientDrawable) binding.mainInputSearch.getBackground()).setColor(ColorUtils.parseColor(homeTheme.getSearchBgColor(), getResources().getColor(R.color.white)));
            } else {
                ((GradientDrawable) binding.mainInputSearch.getBackground()).setColor(getResources().getColor(R.color.white));
            }

            // The camera icon and split are shown on every skin pass, and the single-click
            // listener is set again each time.
            binding.searchCameraIcon.setVisibility(View.VISIBLE);
            binding.searchSplit.setVisibility(View.VISIBLE);
            binding.searchCameraIcon.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    HomeReportHelper.setCameraIconClick(getContext());
                    checkPermission();
                }
            });

            // Tab bar styling applies only when the bar exists; the arrow background prefers the
            // theme image, then the theme color, then the default.
            categoryTabLayoutInvoke((categoryTabLayout) -> {
                if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getCategoryBg())) {
                    categoryTabLayout.setTabBackgroundColor(homeTheme.getCategoryBg());
                } else {
                    categoryTabLayout.setTabBackgroundColor(getResources().getColor(R.color.transparent));
                }

                if (homeTheme != null && !TextUtils.isEmpty(homeTheme.getCategoryArrowBgImg())) {
                    categoryTabLayout.setArrowListBackImg(homeTheme.getCategoryArrowBgImg());
                } else if (homeTheme != null && !TextUtils.isEmpty(homeTheme.getCategoryArrowBg())) {
                    categoryTabLayout.setArrowListBack(
                            ColorUtils.parseColor(homeTheme.getCategoryArrowBg(), getResources().getColor(R.color.transparent)));
                } else {
                    categoryTabLayout.setArrowListBackDefault();
                }

                if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getCategoryArrowColor())) {
                    categoryTabLayout.setArrowColorFilter(ColorUtils.parseColor(homeTheme.getCategoryArrowColor(), getResources().getColor(R.color.color_666666)));
                } else {
                    categoryTabLayout.setArrowColorFilter(getResources().getColor(R.color.color_666666));
                }

                if (homeTheme != null) {
                    categoryTabLayout.setSelectedTabIndicator(homeTheme.getCategorySelectedTextLineType(),
                            homeTheme.getCategorySelectedTextLineColor(),
                            homeTheme.getCategorySelectedTextLineColorDirect(),
                            homeTheme.getCategorySelectedTextLineColor1(),
                            homeTheme.getCategorySelectedTextLineColor2()
                    );
                } else {
                    // Without a theme the selected indicator falls back to type "0" in #FF4747.
                    categoryTabLayout.setSelectedTabIndicator("0", "#FF4747", null, null, null);
                }
                categoryTabLayout.setTabItemSkin();
            });

            // The search box border is 1.5 dp wide in the theme color, or color_ff3037 without
            // one.
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getSearchBorderColor())) {
                ((GradientDrawable) binding.mainInputSearch.getBackground()).setStroke(DisplayUtils.dip2px(AppContext.getContext(), 1.5f),
                        ColorUtils.parseColor(homeTheme.getSearchBorderColor(), primaryColor));
            } else {
                ((GradientDrawable) binding.mainInputSearch.getBackground()).setStroke(DisplayUtils.dip2px(AppContext.getContext(), 1.5f),
                        getResources().getColor(R.color.color_ff3037));
            }

            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getAppSearchCameraIconColor())) {
                binding.searchCameraIcon.setColorFilter(ColorUtils.parseColor(homeTheme.getAppSearchCameraIconColor(), getResources().getColor(R.color.color_666666)));
            } else {
                binding.searchCameraIcon.setColorFilter(getResources().getColor(R.color.color_666666));
            }

            // The status bar icons follow the navigation text color just applied.
            setStatusBarColor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setStatusBarColor() {
        try {
            // Makes the status bar transparent, then picks the icon style from the navigation text
            // color, color_111111 by default: a color that ColorUtils.isDayMode rejects sets
            // isDark true for setAndroidNativeLightStatusBar.
            StatusBarUtils.transparentStatusBar(getActivity());

            int primaryColor = getResources().getColor(R.color.color_111111);
            HomeTheme homeTheme = ThemeManager.getInstance().getHomeTheme();
            int color = primaryColor;

            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getNagivationTextColor())) {
                color = ColorUtils.parseColor(homeTheme.getNagivationTextColor(), color);
            }

            boolean isDark = !ColorUtils.isDayMode(color);
            StatusBarUtils.setAndroidNativeLightStatusBar((Activity) mContext, isDark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPosterDialog(HomeTranInfoEntitiy infoEntitiy, int bizType, int tag, String productId, String spmPosition, JsonObject bizExtraJson) {
        try {
            // Builds the share dialog with its callback first, then starts the image downloads
            // that end in showBillPlay. On success every channel closes the poster images, posts
            // the link track and reports the share with a type label; channel 6 also shows
            // progress and requests the copy link that getConferenceCopyInfo handles. productId
            // carries the category tag number here.
            this.shareDialog = ShareDialog.Companion.getInstance(getContext(), new ISharer.Callback() {
                @Override
                public void onSuccess(@NonNull ISharer sharer) {
                    if (sharer.getChannel() == 6) {
                        showProgress("");
                        mPresenter.getForwardConferenceCopyLink(productId, spmPosition, bizExtraJson);
                    }
                    dismissImgDialog();
                    postConfirmLinkTrack(infoEntitiy, productId);
                    HomeTranInfoEntitiy homeTranInfoEntitiy = infoEntitiy;
                    String type = "";
                    // Type label: H5 when a share link is set, else mini-program when an applet
                    // link is set, else the non-shop label; null info keeps it empty.
                    if (homeTranInfoEntitiy != null) {
                        //链接地址
                        type = !StringUtils.isEmpty(homeTranInfoEntitiy.getShareLink()) ? "饷店H5" :
                                !StringUtils.isEmpty(homeTranInfoEntitiy.getAppletShareLink()) ? "饷店小程序" : "非饷店";
                    }
                    HomeReportHelper.setShareEventClick(getActivity(), mCategoryTabLayout.getCurrentCategory(), bizType, productId, MXShareRouter.get().getShareChannel(sharer.getChannel()),type);
                }

                @Override
                public void onError(@NonNull Throwable error) {

                }
            });
            // Closing the share dialog also closes every poster image dialog.
            shareDialog.setOnDismissListener(dialog -> {
                dismissImgDialog();
            });
            showLivePlayBillBitmap(infoEntitiy, bizType, tag);
        } catch (Exception e) {
            MXLog.e("MainFragment",e);
        }
    }

    private void showLivePlayBillBitmap(HomeTranInfoEntitiy infoEntitiy, int bizType, int tag) {
        try {
            // Collects up to four images, keyed 1 floor image, 2 shop logo, 3 label and 4
            // mini-program link picture, skipping empty URLs; a missing base share info shows
            // nothing. The task runs even with an empty list, and its listener hands the
            // downloaded list to showBillPlay.
            List<DownUrlBean> downUrl = new ArrayList<>();
            BaseShareInfo baseShareInfo = infoEntitiy.getBaseShareInfo();
            if (baseShareInfo != null) {
                ShareImageBaseInfo shareImageBaseInfo = baseShareInfo.getShareImageBaseInfo();
                // 海报底图
                if (shareImageBaseInfo != null && !StringUtils.isEmpty(shareImageBaseInfo.getShareFloorImgUrl())) {
                    downUrl.add(new DownUrlBean(1, shareImageBaseInfo.getShareFloorImgUrl(), ""));
                }
                Forwarder forward = baseShareInfo.getForwarder();
                // 店铺logo
                if (forward != null && !StringUtils.isEmpty(forward.getForwarderShopLogoUrl())) {
                    downUrl.add(new DownUrlBean(2, forward.getForwarderShopLogoUrl(), ""));
                }
                // 标签图
                if (!StringUtils.isEmpty(baseShareInfo.getLabelUrl())) {
                    downUrl.add(new DownUrlBean(3, baseShareInfo.getLabelUrl(), ""));
                }
                // 小程序链接图
                if (!StringUtils.isEmpty(infoEntitiy.getAppletsLinkPic())) {
                    downUrl.add(new DownUrlBean(4, infoEntitiy.getAppletsLinkPic(), ""));
                }

                DownloadAsyncTaskNew task = new DownloadAsyncTaskNew(getActivity());
                task.setPrivacyStorage(true);
                task.setLoadListener(listImgUrl -> {
                    showBillPlay(infoEntitiy, listImgUrl, bizType, tag);
                });
                task.execute(downUrl);
            }
        } catch (Exception e) {
            AKLog.e("MainFragment",e);
        }
    }

    private void showBillPlay(HomeTranInfoEntitiy infoEntitiy, List<DownUrlBean> listImgUrl, int bizType, int tag) {
        if (infoEntitiy == null){
            return;
        }

        // With tag 0 nothing is shown while the pager is on page 0; every call in this fragment
        // passes tag 0.
        if (tag == 0 && binding.viewPager.getCurrentItem() == 0){
            return;
        }

        // 海报图
        Bitmap bitmap = new ShareView().getMeetPosterBitmapNew(getContext(), infoEntitiy, listImgUrl);
        // The share dialog gets the poster bitmap with copy-link enabled, and older poster dialogs
        // close before the new one opens.
        shareDialog.setIsCopyLink(true);
        shareDialog.setShareInfo(MXShareRouter.get().createShareImageBuilder().bitmap(bitmap).build());
        dismissImgDialog();
        MainFragmentTrack.exposePoster(this, bizType);

        // bizType 1 opens the share panel first and, 200 ms later if it is still showing, lays the
        // poster above it using the panel's height. Other types show the poster dialog, whose
        // first button dims and opens the share panel and whose second closes both, then copy a
        // share message.
        if (bizType == 1) {
            shareDialog.show();
            new Handler().postDelayed(() -> {
                if (shareDialog.isShowing()) {
                    imgDialog = MyDialogUtils.showLivePlayBillDialog(getActivity(), bitmap, shareDialog == null ? 0 : shareDialog.getHeight());
                    dialogList.add(imgDialog);
                }
            }, 200);
        } else {
            imgDialog = MyDialogUtils.showTabTranspondDialog(getActivity(), bitmap, 0, view -> {
                if (shareDialog != null && shareDialog.getWindow() != null) {
                    shareDialog.getWindow().setDimAmount(0.3f);
                    shareDialog.show();
                }
            }, view -> {
                dismissImgDialog();
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            });
            if (bizType == 2 && imgDialog != null) {
                imgDialog.setOnDismissListener(dialog -> {

                });
            }
            getTransInfoSpmMap((spmMap) -> {
            });
            dialogList.add(imgDialog);
            showShareMessage(infoEntitiy);
        }
    }

    private void showShareMessage(HomeTranInfoEntitiy infoEntitiy) {
        // Picks one share message at random when there are several (for three, index 0 to 2), else
        // the only one, and copies it; a failed copy clears the clipboard instead of showing the
        // toast.
        if (infoEntitiy != null && infoEntitiy.getShareMessages() != null && infoEntitiy.getShareMessages().size() > 0) {
            int index = 0;
            if (infoEntitiy.getShareMessages().size() > 1) {
                index = new Random().nextInt(infoEntitiy.getShareMessages().size());
            }
            String copyMessage = infoEntitiy.getShareMessages().size() > index ? infoEntitiy.getShareMessages().get(index) : infoEntitiy.getShareMessages().get(0);
            boolean copyResult = ClipboardUtils.get().setPrimaryClip(copyMessage);
            if (copyResult) {
                ToastUtils.getInstance().showShort("已为您自动复制分享文案，可直接粘贴哦～");
            } else {
                ClipboardUtils.get().clearClipboard();
            }
        }
    }

    private void dismissImgDialog() {
        // Closes every tracked poster dialog and empties the list, then closes imgDialog if it is
        // still open.
        for (Dialog dialog : dialogList) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialogList.clear();

        // 关闭海报弹窗
        if (imgDialog != null && imgDialog.isShowing()) {
            imgDialog.dismiss();
            imgDialog = null;
        }
    }

    private void postConfirmLinkTrack(HomeTranInfoEntitiy infoEntitiy, String productId) {
        try {
            // Poster number 0, resource type 1 and an extra map of the product id with "2"; entry
            // type 10 for an H5 share link or 20 for an applet link, each with repost form 10, and
            // neither when both links are empty. isAutoRepost comes from the last getTransInfo
            // call.
            ForwardLinkTrack forwardLinkTrack = new ForwardLinkTrack();
            forwardLinkTrack.setPosterNo(0);
            if (infoEntitiy != null) {
                forwardLinkTrack.setRequestId(infoEntitiy.getRequestId());
                if (!StringUtils.isEmpty(infoEntitiy.getShareLink())) {
                    forwardLinkTrack.setEntryType(10);
                    forwardLinkTrack.setRepostFormType(10);
                } else if (!StringUtils.isEmpty(infoEntitiy.getAppletShareLink())) {
                    forwardLinkTrack.setEntryType(20);
                    forwardLinkTrack.setRepostFormType(10);
                }
            }
            forwardLinkTrack.setResourceId(productId);
            forwardLinkTrack.setResourceType(1);
            forwardLinkTrack.setAutoRepost(isAutoRepost);

            final ForwardLinkTrack.ExtraMap extraMap = new ForwardLinkTrack.ExtraMap(productId, "2");
            forwardLinkTrack.setExtraMap(extraMap);
            TrackLinkUtils.confirmTrackLink(getContext(), forwardLinkTrack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新IM未读消息
     */
    private void refreshMessageUnreadCount() {
        mPresenter.refreshMessageUnreadCount();
    }

    /**
     * Runs on the main thread for each chat message event and re-requests the unread count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MChatMessage data) {
        refreshMessageUnreadCount();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @SuppressLint("CheckResult")
    private void checkPermission() {
        // Requests the camera permission. Granted with a usable camera and a live activity opens
        // picture search; an unusable camera shows a toast; a refusal opens the app settings hint
        // when the host is a BaseActivity.
        RxPermissions rxPermissions = new RxPermissions(MainFragment.this);
        rxPermissions.request("android.permission.CAMERA")
                .subscribe(granted -> {
                    if (granted) {
                        if (TDevice.isCameraAvailable()) {
                            Activity activity = MainFragment.this.getActivity();
                            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                                RNActivityRouter.builder()
                                        .componentName(AKCPage.PictureSearch.getUrl())
                                        .buildStart(activity);
                            } else {
                                MXLog.i("MainFragment", "activity is null or isDestroyed!!");
                            }
                        } else {
                            ToastUtils.getInstance().showShort(getResources().getString(R.string.camera_is_not_available));
                        }
                    } else {
                        if (getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).showApplicationSettingDetails("相机");
                        }
                    }
                });
    }

    /**
     * 新4步任务检查
     */
    public void isNeedContinue4Step() {

        // Does nothing while hidden or once the four-step flow is marked finished; businessType 1
        // skips the show check and fetches the details straight away.
        boolean isNew4StepFinish = AkcSettingsRouter.get().isNew4StepFinish();
        MXLog.d("MainFragment", "isNew4StepFinish-->" + isNew4StepFinish);
        if (!isHidden() && !isNew4StepFinish) {
            if (businessType == 1) {
                mPresenter.getNew4StepTaskDetail();
            } else {
                mPresenter.getNew4StepTask();
            }
        }
    }

    @Override
    public void getNew4StepTask(New4StepTaskBean bean) {
        MXLog.d("MainFragment", "getShow-->" + bean.getShow());
        // A false show flag marks the flow finished, so later resumes stop asking.
        if (bean.getShow()) {
            mPresenter.getNew4StepTaskDetail();
        } else {
            AkcSettingsRouter.get().setNew4StepFinish(true);
        }
    }

    @Override
    public void getNew4StepTaskDetail(List<New4StepTaskDetail> taskDetails) {
        MXLog.d("MainFragment", "getNew4StepTaskDetail-->");
        // First stores task ids for types 102, 103 and 104 (plus the whole list for 102 and the
        // completion flag for 104) in AppSettings, then picks the first incomplete task in list
        // order. With 100 done, 101 open and 102 open, 101 is chosen. No incomplete task marks the
        // flow finished; a null or empty list only logs.
        if (taskDetails != null && !taskDetails.isEmpty()) {
            for (New4StepTaskDetail taskDetail : taskDetails) {
                int taskType = taskDetail.getTaskType();
                if (taskType == 102) {
                    AppSettings.set("taskId_3", taskDetail.getTaskId());
                    AppSettings.set("taskJsonStr", GsonUtilsKt.getGson().toJson(taskDetails));
                } else if (taskType == 103) {
                    AppSettings.set("taskId_4", taskDetail.getTaskId());
                } else if (taskType == 104) {
                    AppSettings.set("isCompleted", taskDetail.getCompleted());
                    AppSettings.set("taskId_5", taskDetail.getTaskId());
                }
            }
            //首先执行未完成的第一个任务
            New4StepTaskDetail taskDetail = null;
            for (New4StepTaskDetail detail : taskDetails) {
                if (!detail.getCompleted()) {
                    taskDetail = detail;
                    break;
                }
            }
            if (taskDetail == null) {
                MXLog.i("MainFragment", "taskDetail is null");
                AkcSettingsRouter.get().setNew4StepFinish(true);
                return;
            }
            // In direct mode an open task 102 skips the dialog and goes to the recommend list.
            if (businessType == 1 && taskDetail.getTaskType() == 102) {
                AppSettings.set("taskId", taskDetail.getTaskId());
                mPresenter.getNewConsumerRecommendList();
            } else {
                showNew4StepDialog(taskDetails, taskDetail);
            }
        } else {
            MXLog.e("MainFragment", "taskDetails is empty");
        }
    }

    /**
     * Held so showNew4StepDialog can tell whether its dialog is still added.
     */
    private MXConfirmDialog mxConfirmDialog;

    /**
     * 弹框提示继续新人任务
     *
     */
    private void showNew4StepDialog(List<New4StepTaskDetail> taskDetails, New4StepTaskDetail taskDetail) {

        // Skips without an activity or while the tutor dialog or an earlier resume dialog is still
        // added, so repeated resumes do not stack dialogs. The dialog cannot be cancelled by touch
        // or back, so its positive button is the way out; it reports the click and continues the
        // chosen task.
        MXLog.d("MainFragment", "showNew4StepDialog-->");

        FragmentActivity activity = getActivity();

        if (activity == null) {
            MXLog.i("MainFragment", "getCurrentActivity is null");
            return;
        }

        if (tutorDialog != null && tutorDialog.isAdded()) {
            return;
        }

        if (mxConfirmDialog != null && mxConfirmDialog.isAdded()) {
            return;
        }

        String message = "发现你的新人之旅被中断了，\n让我们继续完成";
        mxConfirmDialog = MXConfirmDialog.getInstance(message);
        mxConfirmDialog.setCanceledOnTouchOutside(false);
        mxConfirmDialog.setCancelable(false);
        mxConfirmDialog.setInterceptBack(true);
        mxConfirmDialog.setPositiveButton("继续新人之旅", (dialog, which) -> {
            dialog.dismiss();
            BtnClickEvent btnClick = new BtnClickEvent(activity);
            btnClick.pageName("首页").btnName("继续新人之旅").module("新人四部曲中断弹窗");
            YiGuanMarksUtil.btnClickMark(activity, btnClick);
            handleNew4StepTask(taskDetails, taskDetail, activity);
        });
        mxConfirmDialog.show(activity.getSupportFragmentManager(), "mxConfirmDialog");
    }

    private void handleNew4StepTask(@NotNull List<New4StepTaskDetail> taskDetails, @NotNull New4StepTaskDetail taskDetail, @NotNull FragmentActivity activity) {

        // Types 100 and 101 open the first or second guide page with the full task list as JSON;
        // 102 requests the recommend list; 103 switches to the MAIN tab and posts the
        // personalCenter event with the list 1000 ms later; 104 asks whether the corporate contact
        // was added. Other types do nothing.
        String taskId = taskDetail.getTaskId();
        int taskType = taskDetail.getTaskType();
        MXLog.d("MainFragment", "taskId-->" + taskId + "taskType-->" + taskType);
        if (taskType == 100) {
            String taskJsonStr = GsonUtilsKt.getGson().toJson(taskDetails);
            Map<String, Object> params = new HashMap<>();
            params.put("taskJsonStr", taskJsonStr);
            //第一步执行新手引导1
            AKCPage.New4StepOne.builder().arguments(params).start(this);
        } else if (taskType == 101) {
            String taskJsonStr = GsonUtilsKt.getGson().toJson(taskDetails);
            Map<String, Object> params = new HashMap<>();
            params.put("taskJsonStr", taskJsonStr);
            //第二步新手引导2
            AKCPage.New4StepTwo.builder().arguments(params).start(this);
        } else if (taskType == 102) {
            mPresenter.getNewConsumerRecommendList();
        } else if (taskType == 103) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).switchFragmentByType(HomeTabEnum.MAIN);
            }
            new Handler().postDelayed(() -> {
                String taskJsonStr = GsonUtilsKt.getGson().toJson(taskDetails);
                Map<String, Object> maps = new HashMap<>();
                maps.put("taskJsonStr", taskJsonStr);
                EventBus.getDefault().post(new MXChannelEvent("event.notify.personalCenter", maps));
            },1000);
        } else if (taskType == 104) {
            String userId = App.getAppConfig().getUserInfo().getYonghubianhao();
            UserCenterModel.Companion.getInstance()
                    .queryAddCorpWechat(userId)
                    .subscribe(new AKCNetObserver<Boolean>() {
                        @Override
                        public void onSuccess(@Nullable Boolean isAdd) {
                            // A false answer fetches the contact link; true or null shows the
                            // completion dialog.
                            if (isAdd != null && !isAdd) {
                                getWechatLink(taskId);
                            } else {
                                showMXConfirmDialog();
                            }
                        }

                        @Override
                        public void onFailed(@NonNull MXNetException errInfo) {
                            AKLog.e("MainFragment", "onFailed-->" + errInfo.getMessage());
                        }
                    });
        }
    }

    private void getWechatLink(String taskId) {
        String userId = App.getAppConfig().getUserInfo().getYonghubianhao();
        UserCenterModel.Companion.getInstance()
                .getWechatLink(userId, "NEW_USER_MISSION", false)
                .subscribe(new AKCNetObserver<WechatLinkInfo>() {
                    @Override
                    public void onSuccess(@Nullable WechatLinkInfo linkInfo) {
                        if (linkInfo == null) {
                            AKLog.e("MainFragment", "linkInfo is null");
                            return;
                        }
                        String qrCodeLinkUrl = linkInfo.getUrlScheme();
                        AKLog.i("MainFragment", "url-->" + qrCodeLinkUrl);
                        if (!StringUtils.isEmpty(qrCodeLinkUrl) && qrCodeLinkUrl.startsWith("weixin://")) {
                            showAddTutorDialog(linkInfo, taskId);
                        } else {
                            AKLog.e("MainFragment", "weChatLink is null or error!!");
                        }
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException errInfo) {
                        AKLog.e("MainFragment", "onFailed-->" + errInfo.getMessage());
                    }
                });
    }

    /**
     * Held so showNew4StepDialog stays quiet while this dialog is added.
     */
    private AddTutorDialog tutorDialog;

    private void showAddTutorDialog(@NonNull WechatLinkInfo linkInfo, String taskId) {
        // Uses the app's current activity rather than this fragment's, and stops if it is gone.
        FragmentActivity activity = (FragmentActivity) MXApp.getCurrentActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        tutorDialog = AddTutorDialog.Companion.getInstance(linkInfo, taskId, "main");
        tutorDialog.show(activity.getSupportFragmentManager(), "tutorDialog");
    }

    private static void showMXConfirmDialog() {
        // Static and tied to the app's current activity; the positive button goes home, marks the
        // four-step flow finished and reports the click.
        FragmentActivity activity = (FragmentActivity) MXApp.getCurrentActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        MXConfirmDialog dialog = MXConfirmDialog.getInstance("恭喜你\n 新人之旅已全部完成!", "快去开启美好的赚钱之旅吧~");
        dialog.setPositiveButton("开启赚钱之旅", (dialog1, which) -> {
            dialog1.dismiss();
            // 跳转首页
            HomeRouter.home(activity);
            // 完成四部曲之旅
            AkcSettingsRouter.get().setNew4StepFinish(true);
            BtnClickEvent btnClick = new BtnClickEvent(activity);
            btnClick.pageName("首页").btnName("开启赚钱之旅");
            YiGuanMarksUtil.btnClickMark(activity, btnClick);
        });
        dialog.show(activity.getSupportFragmentManager(), "mxConfirmDialog");
    }

    @Override
    public void getNewConsumerRecommendList(List<New4StepBrandBean> brandBeans) {
        // Shows the recommend dialog only for a non-empty list, a visible fragment and a live
        // activity, then reports the page view.
        if (brandBeans == null || brandBeans.isEmpty()) {
            MXLog.e("MainFragment", "brandBeans is empty");
            return;
        }
        if (isHidden()) {
            MXLog.e("MainFragment", "MainFragment is hedden ");
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            MXLog.i("MainFragment", "activity is null or isDestroyed!!");
            return;
        }
        MXLog.i("MainFragment", "showtNew3TaskDialog-->");
        New3TaskDialog.Companion.getInstance(brandBeans).show(activity.getSupportFragmentManager(), "taskDialog");

        PageData pageData = new PageData(this);
        pageData.pageName("首页心仪品牌");
        YiGuanMarksUtil.pageView(getContext(),pageData);
    }

    private void checkNotification() {
        // Keyed per user id. The banner shows when notifications are off and nothing is stored
        // under the key; both buttons store a value with 7 * 24 * 3600 = 604800 as its third
        // argument and hide the banner. The listeners are set again on each resume.
        String keyNotification = App.getAppConfig().getUserId() + "notification_permission";
        String value = AppSettings.getString(keyNotification, "");
        if (!NotificationUtils.isNotificationEnabled(getContext())
                && TextUtils.isEmpty(value)) {
            binding.notificationContent.setVisibility(View.VISIBLE);
        } else {
            binding.notificationContent.setVisibility(View.GONE);
        }
        binding.tvNotificationOpen.setOnClickListener(v -> {
            AppSettings.setString(keyNotification, "alreadyClickPermission", 7 * 24 * 3600);
            binding.notificationContent.setVisibility(View.GONE);
            hasBackToNotificationPermission = true;
            NotificationUtils.setNotification(getContext());
        });
        binding.ivNotificationClose.setOnClickListener(v -> {
            AppSettings.setString(keyNotification, "alreadyClickPermission", 7 * 24 * 3600);
            binding.notificationContent.setVisibility(View.GONE);
        });
    }

    public View getTopTabView() {
        return binding.topLayout;
    }

    /**
     * The view of the given type that a category page added to the top bar under the tag, or
     * null; the category tab bar is tagged the same way.
     */
    @Nullable
    public <T extends View> T findAppBarView(Class<T> type, String tag) {
        // Scans topLayout's direct children in order and returns the first match; a tag stored
        // under another key is not seen.
        for (int i = 0; i < binding.topLayout.getChildCount(); i++) {
            View child = binding.topLayout.getChildAt(i);
            if (type.isInstance(child) && tag.equals(child.getTag(R.id.mainAppBarLayoutTag))) {
                return type.cast(child);
            }
        }
        return null;
    }

    public void addAppBarView(View view) {
        // Appended as the last child of topLayout.
        binding.topLayout.addView(view);
    }

    public void removeAppBarView(View view) {
        binding.topLayout.removeView(view);
    }

    /**
     * A category page's list began a drag: the forward button slides aside until it settles.
     */
    public void onChildScrollStart() {
        binding.btnRight.animate().translationX(binding.btnRight.getWidth());
    }

    public void onChildScrollIdle() {
        // Animates the forward button back to its resting offset of 0.
        binding.btnRight.animate().translationX(0);
    }

    public void setGaryStatus() {
        // Grays the listed top-area views only when gray mode is on; nothing is undone when it is
        // off.
        if(GrayUtils.getEnableGray()){
            GrayUtils.setGrayStatus(new View[]{
                    binding.topBg,
                    binding.topImg,
                    binding.gap,
                    binding.titleLayout,
                    binding.mainInputSearch,
                    binding.layoutRight,
                    binding.tvMsgCount,
                    binding.topLayout,
                    binding.clearMember.getRoot(),
                    binding.mainNoNetworkLayout,
                    binding.statusView,
                    binding.notificationContent,
                    binding.soulView
            });
        }
    }

}
