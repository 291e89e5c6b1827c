/*
 * Runs the personal-centre screen: a fragment that binds the header, income, order, tool, service
 * and app-market views, sends every data request to a MyInfoPresenter (and coupons to a
 * CouponPresenter), and gets the results back through the MyInfoView callbacks such as
 * showToolBean, showResource and showAchievements. initView must build both presenters and the
 * list adapters first. After that, onResume and onHiddenChanged(false) call onRefresh, which
 * starts all the presenter loaders, while the swipe-to-refresh listener runs its own subset.
 * refreshUserInfo repaints the header from the user info, member info and account cached in
 * App.getAppConfig(). The eye toggle, the balance views and the achievement loader all read the
 * amountHidden flag.
 */
package com.prirofen.akapp.fragment;

import android.Manifest;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.CommonUtils;
import com.prirofen.akapp.GlideExt;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.reconciliation.SearchProductActivity;
import com.prirofen.akapp.activity.wallet.BalanceActivity;
import com.prirofen.akapp.router.RouterMethod;
import com.prirofen.akapp.activity.AccountSettingActivity;
import com.prirofen.akapp.activity.MessageActivity;
import com.prirofen.akapp.activity.MsgActivity;
import com.prirofen.akapp.activity.RealAwardActivity;
import com.prirofen.akapp.activity.ScanCodeActivity;
import com.prirofen.akapp.activity.bill.MySalesBillActivity;
import com.prirofen.akapp.activity.bill.refactor.NewMySalesBillActivity;
import com.prirofen.akapp.activity.coupon.CouponContract;
import com.prirofen.akapp.activity.coupon.CouponPresenter;
import com.prirofen.akapp.activity.coupon.MyCoupon;
import com.prirofen.akapp.activity.coupon.MyCouponActivity;
import com.prirofen.akapp.activity.reward.NewRealAwardActivity;
import com.prirofen.akapp.activity.wallet.BalanceActivityRouter;
import com.prirofen.akapp.adapter.AchievementAdapter;
import com.prirofen.akapp.adapter.OrderStateAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.entity.Achievement;
import com.prirofen.akapp.api.entity.AfterSaleRights;
import com.prirofen.akapp.api.entity.CartProduct;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.api.entity.ResourceBean;
import com.prirofen.akapp.business.home.entity.SupperBanner;
import com.prirofen.akapp.business.home.view.HomeTabFragment;
import com.prirofen.akapp.business.home.widget.HomeTabEnum;
import com.prirofen.akapp.business.home.view.fragment.HomeFragment;
import com.prirofen.akapp.business.order.model.OrderApiModel;
import com.prirofen.akapp.entity.AwardEntity;
import com.prirofen.akapp.entity.Menu;
import com.prirofen.akapp.fragment.model.AppMarketItem;
import com.prirofen.akapp.fragment.model.MyInfoToolBean;
import com.prirofen.akapp.fragment.model.MyOrder;
import com.prirofen.akapp.fragment.model.MyServiceProgressBean;
import com.prirofen.akapp.fragment.model.ThirdToolsResult;
import com.prirofen.akapp.fragment.presenter.MyInfoPresenter;
import com.prirofen.akapp.fragment.presenter.impl.MyInfoPresenterImpl;
import com.prirofen.akapp.fragment.view.MyInfoView;
import com.prirofen.akapp.theme.ThemeManager;
import com.prirofen.akapp.utils.FlutterRouter;
import com.prirofen.akapp.utils.GuideUtils;
import com.prirofen.akapp.utils.ModifyShopName;
import com.prirofen.akapp.utils.RealNameAuthenticationKt;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.StatusBarUtils;
import com.prirofen.akapp.utils.TextStyleUtils;
import com.prirofen.akapp.utils.VisitUtils;
import com.prirofen.akapp.utils.YiGuanMarksUtil;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.utils.ygmark.YGEventType;
import com.prirofen.akapp.view.TabItemView;
import com.prirofen.akapp.widget.AKCSwipeRefreshLayout;
import com.prirofen.akapp.widget.ChildViewPager;
import com.prirofen.akapp.widget.GuideDialog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.ScanResultPopWindow;
import com.prirofen.akapp.widget.StateScrollView;
import com.ak.xmpplibrary.utils.DateTimeUtility;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.HomeTheme;
import com.welrerio.common.entity.MemberUserInfo;
import com.welrerio.common.entity.NavigationTheme;
import com.welrerio.common.entity.UserAccount;
import com.welrerio.common.entity.UserInfo;
import com.welrerio.common.utils.TDevice;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.base.observer.SimpleCallback;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ActivityUtils;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.InputMethodUtils;
import com.bridalix.arch.utils.MD5Utils;
import com.bridalix.arch.utils.SizeUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 个人中心界面
 */
@Page(name = "我的", desc = "", code = "")
public class MyInfoFragment extends HomeFragment implements MyInfoView, ScanResultPopWindow.OnWindowItemListener, ViewPager.OnPageChangeListener, RecyclerArrayAdapter.OnItemClickListener, CouponContract.ICouponView {
    /**
     * Rebuilt each time showCartProducts finds an unpicked product. Its listener is this fragment,
     * so the confirm press arrives in onEvent(ScanResultPopWindow, int).
     */
    private ScanResultPopWindow scanResultPopWindow;
    /**
     * The fragment's root view, stored by initView. showCartProducts shows the scan pop window
     * against it, at the bottom of the screen.
     */
    private View anchorView;

    /******************************        个人信息区域         *******************************/
    @BindView(R.id.header_layout)
    RelativeLayout title_layout;
    /**
     * refreshUserInfo sets the text from the isrelevance flag and the account type.
     * applyThemeColors sets the colour and the background.
     */
    @BindView(R.id.title)
    TextView user_number_state;

    /**
     * A click logs its own event, then falls through into the iv_next_setting case in onClick.
     */
    @BindView(R.id.setting_layout)
    ImageView setting_layout;

    //昵称
    @BindView(R.id.tv_data_txt)
    TextView userNameText;

    /**
     * Opens MessageActivity. The tint comes from the theme's navigation icon colour, or white when
     * that is missing.
     */
    @BindView(R.id.msg_layout)
    ImageView msg_layout;
    /**
     * Opens MsgActivity after logging a button event. It is tinted like msg_layout.
     */
    @BindView(R.id.iv_msg)
    ImageView iv_msg;

    /**
     * Visible only when the resource has both an image-one link and a skip-one link. The click
     * handler reads the same skip link.
     */
    @BindView(R.id.my_total_reward_iv)
    ImageView my_total_reward_iv;
    //拉新图片
    @BindView(R.id.inviting_friends_iv)
    ImageView inviting_friends_iv;

    /**
     * Shown only when the resource's newMemberType is 1; showResource hides it in every other
     * case.
     */
    @BindView(R.id.ll_must_read)
    LinearLayout ll_must_read;
    //必读图标
    @BindView(R.id.iv_must_read)
    ImageView iv_must_read;
    //必读文字描述
    @BindView(R.id.tv_must_read)
    TextView tv_must_read;

    //vip toll_tip
    @BindView(R.id.iv_tips_vip)
    ImageView iv_tips_vip;

    /**
     * Holds the member's level detail, which bindLevelDetail renders from HTML.
     */
    @BindView(R.id.tv_height_text)
    TextView tv_tips_content;

    /**
     * Both onClick and setting_layout lead here to AccountSettingActivity. This view also gets the
     * navigation icon tint.
     */
    @BindView(R.id.iv_next_setting)
    ImageView iv_next_setting;
    //vip头像标识
    @BindView(R.id.tv_data_vip)
    ImageView user_vip_img;
    /**
     * refreshUserInfo writes the same label in both the level branch and the plain branch.
     * applyThemeColors colours it with the price-description colour.
     */
    @BindView(R.id.tv_identity_numbers_txt)
    TextView user_mun_text;
    /**
     * Shows info.getYonghubianhao(). The copy button puts this view's text, not the label's, on
     * the clipboard.
     */
    @BindView(R.id.tv_identity_weixin_txt)
    TextView userWeixinText;

    /**
     * A click starts the real-name flow. refreshUserInfo switches the text on identityflag and
     * removes the compound drawables once the user is verified.
     */
    @BindView(R.id.user_authentication)
    TextView userAuthentication;
    /**
     * Package-visible because the three guide runnables in this package scroll it directly.
     */
    @BindView(R.id.id_tab_height)
    StateScrollView scrollView;
    @BindView(R.id.userAccountParent)
    RelativeLayout userAccountParent;

    //查看更多账单
    @BindView(R.id.my_more_bill)
    LinearLayout my_more_bill;
    /**
     * Container for the reward image and the invite image. showResource hides it when bannerType
     * is 0 or less.
     */
    @BindView(R.id.reward_and_invite_ll)
    LinearLayout reward_and_invite_ll;

    /**
     * Opens the level-rule URL. updateStatusBar reads its current text colour, so applyThemeColors
     * must colour it before the status bar is updated.
     */
    @BindView(R.id.fragment_level_rule)
    TextView fragment_level_rule;

    /********************       收入部分          **********************/
    //历史收入
    @BindView(R.id.tv_collect_entry_num)
    TextView mAllIncomeAmount;
    //收入部分
    @BindView(R.id.income_layout)
    LinearLayout layout_account_amount;
    @BindView(R.id.view_ye_ji)
    View view_ye_ji;
    @BindView(R.id.interactive_layout)
    View mInteractiveLayout;

    /**
     * A click opens BalanceActivity with request code 1002. onActivityResult then reloads the user
     * info whatever the result code.
     */
    @BindView(R.id.ll_account_balance)
    LinearLayout ll_account_balance;
    /**
     * Written by both showSubtitle and refreshUserInfo, so the last of the two to run decides the
     * text.
     */
    @BindView(R.id.tv_balance)
    TextView tv_account_balance;
    @BindView(R.id.tv_balance_text)
    TextView tv_account_balance_dec;

    /**
     * Visible only while the e-bank account is not open and amounts are not hidden.
     * refreshUserInfo and updateBalanceVisibility both apply this rule.
     */
    @BindView(R.id.iv_mor_asset)
    ImageView mNewBalanceArrow;
    //优惠券
    @BindView(R.id.ll_coupon)
    @SuppressLint("NonConstantResourceId")
    LinearLayout ll_coupon;
    //优惠券数量
    @BindView(R.id.tv_coupon_number)
    TextView tv_coupon_count;
    //优惠券副标题
    @BindView(R.id.tv_coupons_text)
    TextView tv_coupon_dec;

    /********************       我的订单         **********************/
    @BindView(R.id.orders)
    RecyclerView amount_recycleView;
    //订单统计
    @BindView(R.id.order_recyclerview)
    EasyRecyclerView recyclerView;
    //箭头收缩
    @BindView(R.id.order_double_arrow)
    ImageView order_double_arrow;
    //订单统计adapter
    OrderStateAdapter orderStateAdapter;
    //横向
    LinearLayoutManager linearLayoutManager;

    /**
     * Created in initView. showToolBean fills it and resets its click listener on every call.
     */
    private MyInfoToolAdapter toolAdapter;
    //工具列表
    @BindView(R.id.iconGridRecyclerView)
    RecyclerView mToolRecyclerView;
    //工具列表manager
    private GridLayoutManager gridLayoutManager;
    //工具标题
    @BindView(R.id.toolTitle)
    TextView mToolTitle;
    //订单和工具列表
    @BindView(R.id.ll_scroll)
    LinearLayout scrollContent;

    /**
     * The spinner is stopped only in showUserInfo, so a pull ends when the user-info reload
     * answers.
     */
    @BindView(R.id.swipe_refresh_layout)
    AKCSwipeRefreshLayout swipeRefreshLayout;
    /**
     * The capsule banner. showBanner hides it when the presenter sends null.
     */
    @BindView(R.id.mBannerIv)
    ImageView mBannerIv;
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;

    /**
     * Rebuilt from scratch by showMenus. It is also a click target that opens the level-rule page.
     */
    @BindView(R.id.ll_vip)
    LinearLayout menuLayout;

    //---------------------小圆点，用于指引ViewPager各位置
    //小圆点列表
    @BindView(R.id.ll_dot)
    LinearLayout mLlDot;
    //ViewPager
    @BindView(R.id.vp_tool)
    ChildViewPager viewPager;
    //三方工具
    @BindView(R.id.iconGridRecyclerView2)
    RecyclerView mRvThirdTools;
    //第三方工具标题
    @BindView(R.id.tv_project_tool)
    TextView mThirdToolsTitle;
    @BindView(R.id.ll_des)
    LinearLayout mBottomLayout;
    /**
     * Page indicator for the two-page tool pager. onPageSelected swaps the red and black images
     * between this view and mIvBlack.
     */
    @BindView(R.id.iv_red)
    ImageView mIvRed;
    @BindView(R.id.iv_black)
    ImageView mIvBlack;
    /**
     * Hidden until showAfterSaleRights gets a non-empty result. It is then shown together with
     * mDsrLine.
     */
    @BindView(R.id.dsr_layout)
    LinearLayout mDsrLayout;
    @BindView(R.id.tv_dsr_title)
    TextView mDsrTitle;
    @BindView(R.id.tv_dsr_sub_title)
    TextView mDsrSubTitle;
    @BindView(R.id.tv_dsr_score)
    TextView mDsrScore;
    @BindView(R.id.view_dsr)
    View mDsrLine;
    @BindView(R.id.tv_service_title)
    TextView mServiceTitle;
    @BindView(R.id.ll_service_title)
    LinearLayout mServiceTitleLayout;
    /**
     * Its layout manager and adapter are attached only the first time showServiceProgress receives
     * a non-empty list.
     */
    @BindView(R.id.service_recycler_view)
    RecyclerView mServiceRecyclerView;
    @BindView(R.id.service_layout)
    View mServiceLayout;
    /**
     * loadHeadBackground sets its height to the status bar height, so the header starts below the
     * system bar.
     */
    @BindView(R.id.gap)
    View gapView;
    @BindView(R.id.iv_head_bg)
    ImageView topBackgroundImg;
    @BindView(R.id.iv_iv_head_decoration)
    ImageView iv_head_decoration;
    /**
     * setContentVisible shows it while isLoading is true and hides it otherwise.
     */
    @BindView(R.id.tv_total_bonus_point)
    TextView tv_total_bonus_point;

    /**
     * Star placeholder shown in place of tv_total_bonus while amountHidden is true.
     */
    @BindView(R.id.tv_total_bonus_star)
    ImageView tv_total_bonus_star;
    @BindView(R.id.tv_total_bonus)
    TextView tv_total_bonus;
    @BindView(R.id.tv_total_bonus_dec)
    TextView tv_total_bonus_dec;
    @BindView(R.id.tv_account_balance_star)
    ImageView tv_account_balance_star;
    @BindView(R.id.iv_coupon_star)
    ImageView iv_coupon_star;
    /**
     * Eye toggle that flips amountHidden; the click handling is in onClick.
     */
    @BindView(R.id.close_open_eye)
    ImageView close_open_eye;
    /**
     * Its background must be a GradientDrawable. applyCopyButtonColor casts it to recolour the
     * stroke, and an exception from a failed cast is only printed.
     */
    @BindView(R.id.copy)
    TextView mUserNumberCopy;
    @BindView(R.id.avatar)
    ImageView userImage;
    @BindView(R.id.avatar_bg)
    ImageView avatar_bg;
    /**
     * The older third-party tools section. showThirdTools and showMarketItems each make exactly
     * one of this and llThirdToolsNew visible.
     */
    @BindView(R.id.ll_third_tools)
    LinearLayout llThirdTools;
    @BindView(R.id.ll_tool_icon)
    View tools_layout;
    //消息角标
    @BindView(R.id.tv_msg_count)
    TextView tv_msg_count;
    /**
     * Stays null until the first non-empty service list arrives.
     */
    private MyServiceProgressAdapter serviceProgressAdapter;
    /**
     * Last non-null capsule banner passed to showBanner.
     */
    private SupperBanner banner;
    private ThirdToolsAdapter thirdToolsAdapter;
    /**
     * Built in initView. Every loader goes through it, so onRefresh, which onResume calls, must
     * not run before initView.
     */
    private MyInfoPresenter presenter;
    /**
     * Only onRefresh uses it, to load coupons with the arguments (0, 0, false).
     */
    private CouponPresenter couponPresenter;
    private AppMarketAdapter appMarketAdapter;
    /**
     * Replaced by a new adapter on every showAchievements call and null until the first one. The
     * eye toggle checks for null before using it.
     */
    private AchievementAdapter achievementAdapter;
    /**
     * Last non-null resource from showResource. The must-read, reward and invite clicks take their
     * links from it and do nothing while it is null.
     */
    private ResourceBean resourceBean;
    /**
     * False shows the amounts. It is also passed to loadAchievements, so reloaded achievements
     * keep the current hidden state.
     */
    private boolean amountHidden = false;
    /**
     * The newer app-market section, shown by showMarketItems and hidden by showThirdTools.
     */
    @BindView(R.id.ll_app_market)
    LinearLayout llThirdToolsNew;
    @BindView(R.id.rv_app_market)
    RecyclerView mRvAppMarket;
    @BindView(R.id.tv_app_market_title)
    TextView mMarketTitle;
    @BindView(R.id.tv_app_market_more)
    TextView mMarketTitleMore;
    /**
     * True while the order strip is at its start and the arrow points right. The arrow click and
     * the horizontal scroll direction both flip it.
     */
    private boolean orderExpanded = true;

    /**
     * Last raw total from showAmount, kept before it is divided by 100 for display.
     */
    double totalIncome = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.my_info_fragment;
    }

    /**
     * True only when the global config exists, its levelLOpen is exactly "1", member info is
     * present, and getWhetherL() equals AppConfig.isLevelL. A missing config or missing
     * member info gives false rather than throwing.
     */
    public static boolean isLevelLEnabled() {
        GlobalConfig config = AppContext.getInstance().getGlobalConfig();
        // The && chain stops at the first false test, so getLevelLOpen() and getMemberUserInfo()
        // are dereferenced only after their null checks pass.
        return config != null &&
                !StringUtils.isEmpty(config.getLevelLOpen()) &&
                config.getLevelLOpen().equals("1") &&
                App.getAppConfig().getMemberUserInfo() != null &&
                App.getAppConfig().getMemberUserInfo().getWhetherL() == AppConfig.isLevelL;
    }


    /**
     * Order matters here. Both presenters are built before anything calls them, and the order
     * adapter must exist before onResume runs onRefresh, which reads orderStateAdapter.getAllData().
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        // Stored so showCartProducts has a view to anchor its bottom pop window against.
        this.anchorView = view;
        couponPresenter = new CouponPresenter(this);
        presenter = new MyInfoPresenterImpl(this, getHostActivity());
        // Header background and theme colours are applied before any data arrives.
        // applyThemeColors ends by updating the status bar from fragment_level_rule's colour.
        loadHeadBackground();
        applyThemeColors();
        // A horizontal strip of order states. Item clicks go to onItemClick(int), and the arrow
        // scrolls the strip through scrollToPosition.
        orderStateAdapter = new OrderStateAdapter(getContext());
        linearLayoutManager = new LinearLayoutManager(getHostActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderStateAdapter);

        orderStateAdapter.setOnItemClickListener(this);

        // Runs after the adapter is attached, so order data sent back by the presenter has a list
        // to land in.
        presenter.initOrderMenu();
        // Four columns per row. The grid never scrolls vertically on its own, and with nested
        // scrolling disabled below, the enclosing layout handles all vertical movement.
        gridLayoutManager = new GridLayoutManager(getHostActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                //不能滑动
                return false;
            }
        };
        mToolRecyclerView.setLayoutManager(gridLayoutManager);
        toolAdapter = new MyInfoToolAdapter();
        mToolRecyclerView.setAdapter(toolAdapter);
        // Not fixed size, because the number of tool rows changes with each showToolBean list.
        mToolRecyclerView.setHasFixedSize(false);
        mToolRecyclerView.setNestedScrollingEnabled(false);

        // These two create thirdToolsAdapter and appMarketAdapter, which showThirdTools and
        // showMarketItems use without null checks, so they must run before those callbacks.
        setupThirdTools();
        setupAppMarket();

        presenter.loadTools(getHostActivity());
        presenter.loadParticipationMenu();
        presenter.loadServiceProgress();
        presenter.loadSuperBanner();

        tv_coupon_count.setTypeface(TextStyleUtils.DINAlternateBold(getHostActivity()));
        // dx > 0 means the strip moved toward its end. The arrow then points left and
        // orderExpanded turns false, the same state the arrow click leaves after scrolling to
        // position 5; dx < 0 restores the start state.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any horizontal scroll of the strip also closes the soft keyboard.
                InputMethodUtils.hideSoftInput(mContext, recyclerView);
                //左滑
                if (dx > 0) {
                    orderExpanded = false;
                    order_double_arrow.setImageResource(R.drawable.double_left_arrow);

                }
                //右滑
                else if (dx < 0) {
                    orderExpanded = true;
                    order_double_arrow.setImageResource(R.drawable.double_right_arrow);
                }
            }
        });

        // A pull runs a smaller set of loaders than onRefresh but adds loadSuperBanner. It leaves
        // out order statistics, resources, coupons, balance, bounty, switch state and the unread
        // count, which reload only on resume or show.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadAfterSaleRights();
                presenter.loadParticipationMenu();
                presenter.loadServiceProgress();
                presenter.loadTools(getHostActivity());
                presenter.refreshUserInfo();
                presenter.loadIncome();
                presenter.loadSuperBanner();
                presenter.loadAchievements(amountHidden);
                presenter.checkNewMarket();

            }
        });

        tv_account_balance.setTypeface(TextStyleUtils.DINAlternateBold(getHostActivity()));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 2000 reloads the web URL on RESULT_OK; 1010 and 1000 expect the scanner's
        // result code 101 with a "result" extra; 1002 refreshes user info whatever the result.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.loadWebUrl();
            }
        }
        // This separate if/else chain runs after the 2000 check, so a single request code is
        // tested against both.
        if (requestCode == 1010) {
            if (resultCode == 101) {
                //获取扫描成功后回传的数据
                Bundle bundle = data.getExtras();
                // An empty or missing scan result does nothing. A non-empty one goes to
                // SearchProductActivity as the "barcode" extra.
                String result = bundle.getString("result");
                if (!TextUtils.isEmpty(result)) {
                    Bundle budle = new Bundle();
                    budle.putString("barcode", result);
                    ActivityUtils.startActivity(getHostActivity(), SearchProductActivity.class, budle);
                }
            }
        } else if (requestCode == 1000) {
            // Request code 1000 is the one requestCameraScan uses from the tools grid. A non-empty
            // code is looked up through presenter.loadCartProducts.
            if (resultCode == 101) {
                //获取扫描成功后回传的数据
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");
                if (!TextUtils.isEmpty(result)) {
                    presenter.loadCartProducts(result);
                }
            }
        } else if (requestCode == 1002) {
            // Request code 1002 comes from the balance screen opened in onClick. The account may
            // have changed there, so the user info is reloaded.
            presenter.refreshUserInfo();
        }
    }

    @Override

    @OnClick({
            R.id.my_order_all,
            R.id.my_more_bill,
            R.id.tv_app_market_more,
            R.id.inviting_friends_iv,
            R.id.my_total_reward_iv,
            R.id.fragment_level_rule,
            R.id.iv_must_read,
            R.id.user_authentication,
            R.id.msg_layout,
            R.id.iv_next_setting,
            R.id.setting_layout,
            R.id.rl_right,
            R.id.ll_total_bonus,
            R.id.ll_coupon,
            R.id.ll_account_balance,
            R.id.myinfo_all_income_layout,
            R.id.iv_msg,
            R.id.order_rl_right,
            R.id.rl_left,
            R.id.ll_vip,
            R.id.close_open_eye
    })
    public void onClick(View view) {
        // One handler serves every listed id. Most cases log a BtnClickEvent and then navigate;
        // the cases that read resourceBean do nothing while it is null.
        switch (view.getId()) {
            case R.id.my_order_all:
                // "-1" selects the full order list, while onItemClick passes the state strings "0"
                // to "5".
                RouterMethod.orderListMapping(getHostActivity(), "-1");
                Mark.get().track(getContext(), new BtnClickEvent(this).module("我的订单").btnName("查看全部"));
                break;
            case R.id.fragment_level_rule:
            case R.id.ll_vip:
                Mark.get().track(getContext(), new BtnClickEvent(this).btnName("等级规则"));
                RouterUtilKt.startUri(mContext, HttpConfig.LEVEL_RULE_URL);
                break;
            case R.id.msg_layout:
                startActivity(new Intent(getHostActivity(), MessageActivity.class));
                break;
            case R.id.iv_msg:
                Mark.get().track(getContext(), new BtnClickEvent(this).btnName("联系客服").btnText("客服"));
                startActivity(new Intent(getHostActivity(), MsgActivity.class));
                break;
            // No break here: setting_layout logs its own event and then falls into the next case.
            // The extra event there is logged only when the click really came from
            // iv_next_setting. Both ids open AccountSettingActivity.
            case R.id.setting_layout://账号设置
                Mark.get().track(getContext(), new BtnClickEvent(this).btnName("设置"));
            case R.id.iv_next_setting:
                if (view.getId() == R.id.iv_next_setting) {
                    Mark.get().track(getContext(), new BtnClickEvent(this).module("账户基本信息").btnName("账号设置"));
                }
                ActivityUtils.startActivity(getHostActivity(), AccountSettingActivity.class);
                break;
            case R.id.ll_account_balance:
                Mark.get().track(getContext(), new BtnClickEvent(this).module("账户基本信息").btnName("奖励金"));
              startActivityForResult(new Intent(getHostActivity(), BalanceActivity.class), 1002);

                break;

            case R.id.ll_coupon: //代金券
                Mark.get().track(getContext(), new BtnClickEvent(this).module("账户基本信息").btnName("优惠券"));
                startActivity(new Intent(getHostActivity(), MyCouponActivity.class));

                break;
            case R.id.ll_total_bonus:
                Mark.get().track(mContext, new BtnClickEvent(this).module("账户基本信息").btnName("钱包余额"));
                // Nothing happens unless the real-name check passes. An open e-bank goes to the
                // balance router, a closed one asks the presenter for the web URL, and a missing
                // account only triggers a user-info reload, so a later tap has data to act on.
                if (RealNameAuthenticationKt.isAuthentication(getActivity(), 0)) {
                    UserAccount account = App.getAppConfig().getUserAccount();
                    if (account != null) {
                        if (account.isOpenEBank()) {
                            BalanceActivityRouter.newBuilder().build().start(this);
                        } else {
                            presenter.loadWebUrl();
                        }
                    } else {
                        presenter.refreshUserInfo();
                    }
                }
                break;
            case R.id.my_more_bill:
                // VisitUtils.isNewVersion() decides which bill screen to open. The income case
                // below makes the same choice.
                if (VisitUtils.isNewVersion()) {
                    startActivity(new Intent(getHostActivity(), NewMySalesBillActivity.class));
                } else {
                    startActivity(new Intent(getHostActivity(), MySalesBillActivity.class));
                }
                Mark.get().track(getContext(), new BtnClickEvent(this).module("业绩中心").btnName("业绩进入"));
                break;
            case R.id.my_total_reward_iv:
                if (resourceBean != null) {
                    if (!TextUtils.isEmpty(resourceBean.getSkipOneLink())) {
                        RouterUtilKt.startUri(this.mContext, resourceBean.getSkipOneLink());
                    }
                }
                break;
            case R.id.inviting_friends_iv:
                if (resourceBean != null) {
                    if (!TextUtils.isEmpty(resourceBean.getSkipTwoLink())) {
                        RouterUtilKt.startUri(this.mContext, resourceBean.getSkipTwoLink());
                    }
                }
                break;
            case R.id.iv_must_read:
                if (resourceBean != null) {
                    // The click is tracked first. Then fromPage=mine is appended to the skip link
                    // through CommonUtils.appendUrlParams before routing.
                    if (!TextUtils.isEmpty(resourceBean.getSkipLink())) {
                        trackBannerEvent(resourceBean, "click", YGEventType.MINE_BANNER);
                        Map<String, String> params = new HashMap<>();
                        params.put("fromPage", "mine");
                        String jumpUrl = CommonUtils.appendUrlParams(resourceBean.getSkipLink(), params);

                        RouterUtilKt.startUri(this.mContext, jumpUrl);
                    }
                }
                break;
            case R.id.user_authentication://去完成实名认证
                RealNameAuthenticationKt.toAuthentication(getActivity());
                break;
            case R.id.rl_left:
                // These two buttons move the tool pager to page 0 or page 1. onPageSelected then
                // swaps the dot images.
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_right:
                viewPager.setCurrentItem(1);
                break;
            case R.id.order_rl_right:
                // Expanded: scroll to order position 5 and point the arrow left. Collapsed: scroll
                // back to position 0 and point the arrow right. The scroll listener keeps this
                // flag in step with manual swipes.
                if (orderExpanded) {
                    orderExpanded = false;
                    order_double_arrow.setImageResource(R.drawable.double_left_arrow);
                    scrollToPosition(5);
                } else {
                    orderExpanded = true;
                    order_double_arrow.setImageResource(R.drawable.double_right_arrow);
                    scrollToPosition(0);
                }
                break;
            case R.id.myinfo_all_income_layout:
                Mark.get().track(mContext, new BtnClickEvent(this).module("累计收入").btnName("收入"));
                startActivity(VisitUtils.isNewVersion()
                        ? new Intent(getHostActivity(), NewRealAwardActivity.class)
                        : new Intent(getHostActivity(), RealAwardActivity.class));
                break;
            case R.id.close_open_eye:
                // Flips amountHidden and the eye icon, passes the flag to the achievement adapter
                // if one exists, then swaps the values for star placeholders in
                // updateBalanceVisibility.
                if (amountHidden) {
                    amountHidden = false;
                    close_open_eye.setImageResource(R.drawable.open_eye);
                } else {
                    amountHidden = true;
                    close_open_eye.setImageResource(R.drawable.close_eye);
                }
                if (achievementAdapter != null) {
                    achievementAdapter.setAllOpen(amountHidden);
                }
                updateBalanceVisibility();
                break;
            case R.id.tv_app_market_more:
                FlutterRouter.INSTANCE.openRouter(getContext(), "akapp://flutter.app.example/application");
                break;
            default:
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume, so when this fragment becomes visible
        // again the status bar is resynced and all data reloaded here.
        if (!hidden) {
            // 适配沉浸式状态栏
            updateStatusBar();
            this.onRefresh();
        }
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent message) {
        super.onMessageEvent(message);
        // The VIP id is compared without regard to case, while the two theme ids must match
        // exactly. The navigation theme reloads the header image, and the theme colour message
        // reapplies all colours.
        if (message.messageId.equalsIgnoreCase("MESSAGE_EVENT_VIP_REFRESH")) {
            refreshUserInfo();
        } else if (message.messageId.equals("MESSAGE_UPDATE_NAVIGATION_THEM_COLOR")) {
            loadHeadBackground();
        } else if (message.messageId.equals("MESSAGE_UPDATE_THEME_COLOR")) {
            applyThemeColors();

        }
    }

    @Override
    public void showToolBean(final MyInfoToolBean bean) {
        // A null bean or a null list returns early, leaving the previous tools and visibility as
        // they were. The title is set before the list check.
        if (bean == null) return;
        mToolTitle.setText(bean.moduleName);

        final List<MyInfoToolBean.Tool> toolBeanList = bean.list;
        if (toolBeanList == null) return;

        //显示工具列表
        toolAdapter.setNewData(toolBeanList);
        tools_layout.setVisibility(View.VISIBLE);
        // The listener is replaced on each call and reads from this bean's list, the same list
        // handed to the adapter, so the positions match.
        toolAdapter.setOnItemClickListener((adapter, view, position) -> {
            String jumpLink = bean.list.get(position).jumpLink;
            Mark.get().track(mContext, new BtnClickEvent(this).module("工具与服务").btnName("工具选项").btnText(bean.list.get(position).menuName));
            MyInfoToolBean.Tool tool = bean.list.get(position);
            // For the tool with this menu name, the action runs only through
            // ModifyShopName.checkingName's callback. Other tools run the same link logic
            // directly.
            if (tool.menuName.equals("示例商城")) {
                ModifyShopName.checkingName(getHostActivity(), "my_info_tools", () -> {
                    // The toolSorting link starts a camera scan with request code 1000 instead of
                    // routing. The scan result returns through onActivityResult.
                    if ("akapp://shop.example/toolSorting".equals(jumpLink)) {
                        requestCameraScan(1000);
                    } else {
                        RouterUtilKt.startUri(getHostActivity(), bean.list.get(position).jumpLink);
                    }
                });
            } else {
                if ("akapp://shop.example/toolSorting".equals(jumpLink)) {
                    requestCameraScan(1000);
                } else {
                    RouterUtilKt.startUri(getHostActivity(), bean.list.get(position).jumpLink);
                }
            }
        });


    }

    @Override
    public void onLoadFailed(boolean isLoadFailed) {
    }

    @Override
    public void showResource(ResourceBean resourceBean) {
        // A null result returns early and keeps the previous resourceBean, so earlier click links
        // remain active.
        if (resourceBean == null) return;
        this.resourceBean = resourceBean;
        //判断新人识别是否显示
        if (resourceBean.getNewMemberType() == 1) {
            trackBannerEvent(resourceBean, "expose", YGEventType.MINE_BANNER);
            ll_must_read.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(resourceBean.getBannerTitle())) {
                tv_must_read.setText(resourceBean.getBannerTitle());
            }
            Activity activity = getHostActivity();
            // The image is loaded only while the host activity exists and is not destroyed.
            if (activity != null && !activity.isDestroyed()) {
                MXImageLoader.with(activity).load(resourceBean.getImageLink()).centerCrop().into(iv_must_read);
            }
        } else {
            ll_must_read.setVisibility(View.GONE);
        }
        //判断是否要展示红包和拉新部分
        if (resourceBean.getBannerType() <= 0) {
            //不展示
            reward_and_invite_ll.setVisibility(View.GONE);
        } else {
            // An empty banner returns before the row's visibility is touched, so the row keeps
            // whatever state it had.
            if (resourceBean.isBannerEmpty()) {
                return;
            }
            reward_and_invite_ll.setVisibility(View.VISIBLE);

            // Each button needs both its image link and its skip link. The click handlers in
            // onClick read the same skip links.
            if (!TextUtils.isEmpty(resourceBean.getImageOneLink()) && !TextUtils.isEmpty(resourceBean.getSkipOneLink())) {
                my_total_reward_iv.setVisibility(View.VISIBLE);
                MXImageLoader.with(getHostActivity()).load(resourceBean.getImageOneLink()).fitCenter().dontTransform().into(my_total_reward_iv);
            } else {
                my_total_reward_iv.setVisibility(View.GONE);
            }
            //  拉新按钮
            if (!TextUtils.isEmpty(resourceBean.getImageTwoLink()) && !TextUtils.isEmpty(resourceBean.getSkipTwoLink())) {
                inviting_friends_iv.setVisibility(View.VISIBLE);
                MXImageLoader.with(getHostActivity()).load(resourceBean.getImageTwoLink()).fitCenter().dontTransform().into(inviting_friends_iv);
            } else {
                inviting_friends_iv.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public void showThirdTools(String moduleName, final List<ThirdToolsResult.ThirdTool> thirdTools) {
        // The new market section is always hidden here. The old section is left visible only when
        // both the module name and the tool list are non-empty.
        llThirdTools.setVisibility(View.VISIBLE);
        llThirdToolsNew.setVisibility(View.GONE);
        if (StringUtils.isEmpty(moduleName) || thirdTools == null || thirdTools.size() <= 0) {
            llThirdTools.setVisibility(View.GONE);
            return;
        }

        mThirdToolsTitle.setText(moduleName);
        llThirdTools.setVisibility(View.VISIBLE);

        thirdToolsAdapter.setNewData(thirdTools);
        thirdToolsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps closer together than 500 ms are dropped, and an empty jump link does nothing.
            if (FastClickJudge.isFastDoubleClick(500)) return;
            if (!StringUtils.isEmpty(thirdTools.get(position).jumpLink)) {
                RouterUtilKt.startUri(getHostActivity(), thirdTools.get(position).jumpLink);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The pager listener is this fragment, so onPageSelected keeps the two dots in step.
        viewPager.addOnPageChangeListener(this);
        bindLevelDetail();
        presenter.loadUserBounty();
        presenter.loadSwitchState();
        // Records one page-view event under the page name set here.
        PageData pageData = new PageData(this);
        pageData.setPageName("我的");
        Mark.get().pageView(getContext(), pageData);
    }
    @Override
    public void showLoading() {
        // No spinner is shown here: the call only cancels any open progress dialog.
        cancelProgress();
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.getInstance().showShort(msg);
        }
    }

    @Override
    public void setContentVisible(boolean isLoading){
        // Visible while isLoading is true, gone otherwise.
        if(isLoading){
            tv_total_bonus_point.setVisibility(View.VISIBLE);
        }else{
            tv_total_bonus_point.setVisibility(View.GONE);
        }
    }

    public HomeTabEnum getHomeType() {
        return HomeTabEnum.MINE;
    }

    @Override
    public void showBanner(SupperBanner supperBanner) {
        // A null banner hides the capsule and keeps the previously stored banner.
        if (supperBanner == null) {
            mBannerIv.setVisibility(View.GONE);
            return;
        }
        this.banner = supperBanner;
        trackBannerEvent(supperBanner, "expose", YGEventType.MINE_JIAO_NANG);

        // 显示胶囊
        mBannerIv.setVisibility(View.VISIBLE);
        MXImageLoader.with(this).load(supperBanner.getImgUrl()).into(mBannerIv);


        //胶囊跳转链接
        mBannerIv.setOnClickListener(v -> {
            ModifyShopName.checkingName(getHostActivity(), "my_info_banner", () -> {
                if (!TextUtils.isEmpty(supperBanner.getLinkUrl())) {
                    RouterUtilKt.startUri(mContext, supperBanner.getLinkUrl());
                }
            });
            trackBannerEvent(supperBanner, "click", YGEventType.MINE_JIAO_NANG);
        });

    }

    @Override
    public void showMenus(List<Menu> menus) {
        // All old menu views are removed first, so each call draws exactly the menus it receives.
        menuLayout.removeAllViews();
        CommonUtils.addItemViews(this.menuLayout, menus, TabItemView::new, (tabItemView, menu) -> {
            // Width 0 with weight 1 splits the row evenly: four menus each get a quarter.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = 0;
            layoutParams.weight = 1;
            tabItemView.setLayoutParams(layoutParams);
            tabItemView.setContentText(menu.getMenuName());
            tabItemView.setContentTextSize(12, 2);
            // Passes 999 along with the menu count; what the badge shows beyond it is decided
            // inside TabItemView.
            tabItemView.setBadgeCount(menu.getMenuCount(), 999);
            tabItemView.setIconImageSize(CommonUtils.dp2px(26));
            // A local icon is set first, and GlideExt.loadInto then loads the menu's own icon over
            // it.
            tabItemView.getIconImage().setImageResource(R.drawable.icon_consultation);
            GlideExt.loadInto(tabItemView.getContext(), menu.getMenuIcon(), tabItemView.getIconImage(), CommonUtils.dp2px(40));

            tabItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menu.getMenuType();

                    Mark.get().track(mContext, new BtnClickEvent(MyInfoFragment.this).module("互动参与").btnName("工具选项").btnText(menu.getMenuName()));
                    // Routes only when the link is non-empty and the fragment still has an
                    // activity.
                    if (!TextUtils.isEmpty(menu.getMenuLink())) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            RouterUtilKt.startUri(activity, menu.getMenuLink());
                        }
                    }
                }
            });
            return null;
        });
    }

    @Override
    public void showNotice(String url) {
        RouterUtilKt.startUri(getHostActivity(), url);

    }

    @Override
    public void showSubtitle(String subtitle) {
        // An empty subtitle leaves the balance text unchanged.
        if (!TextUtils.isEmpty(subtitle)) {
            tv_account_balance.setText(subtitle);
        }
    }

    /**
     * 累积收入
     */
    @Override
    public void showAmount(double totalAmount, int menuId, String subtitle) {
        totalIncome = totalAmount;
        // menuId 1 shows the server's subtitle as it is. Any other id shows totalAmount / 100
        // through getNum2Decimal; for example 12345 becomes "123.45" before formatting.
        if (menuId == 1) {
            mAllIncomeAmount.setText(subtitle);
        } else {
            String value = StringUtils.getNum2Decimal("" + totalIncome / 100);
            mAllIncomeAmount.setText(value);
        }
    }

    @Override
    public void showCoupons(MyCoupon coupon) {
        // A null coupon keeps the previous count.
        if (coupon != null) {
            tv_coupon_count.setText("" + coupon.availableCount);
        }
    }


    @Override
    public void showCartProducts(String title, List<CartProduct> cartProductList) {
        // The first product with scanstatu 0 is offered in the pop window. If every product has
        // another status, the "already picked" dialog appears. An empty list shows the "check the
        // barcode" dialog.
        if (cartProductList.size() != 0) {
            CartProduct cartProduct = null;
            for (CartProduct product : cartProductList) {
                if (product.scanstatu == 0) {
                    cartProduct = product;
                    break;
                }
            }
            if (cartProduct != null) {
                scanResultPopWindow = new ScanResultPopWindow(getHostActivity());
                scanResultPopWindow.setOnWindowItemListener(this);
                scanResultPopWindow.setCartProduct(cartProduct);
                scanResultPopWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            } else {
                //打开弹窗 ：该商品已拣货，请勿重复操作
                AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
                builder.setTitle(title);
                builder.setMessage("该商品已拣货，请勿重复操作");
                builder.setPositiveButton(R.string.sure, null);
                builder.show();
            }

        } else {
            //打开弹窗 ：请确认商品条码是否正确！\n您可以尝试扫一下另一个条码 ！
            AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
            builder.setTitle(title);
            builder.setMessage("请确认商品条码是否正确！\n您可以尝试扫一下另一个条码 ！\n");
            builder.setPositiveButton(R.string.sure, null);
            builder.show();
        }
    }

    @Override
    public void showServiceProgress(MyServiceProgressBean bean) {
        if (bean == null) {
            return;
        }
        String moduleName = bean.moduleName;
        if (!TextUtils.isEmpty(moduleName)) {
            mServiceTitle.setText(moduleName);
        }

        // The title opens the module link only when one is present. Otherwise no listener is set
        // and earlier ones remain.
        if (!TextUtils.isEmpty(bean.jumpLink)) {
            mServiceTitleLayout.setOnClickListener(v -> {
                RouterUtilKt.startUri(getHostActivity(), bean.jumpLink);
                Mark.get().track(mContext, new BtnClickEvent(this).module("服务进度").btnText("查看全部"));
            });
        }
        final List<MyServiceProgressBean.ServiceItemBean> list = bean.menuList;
        if (list != null && list.size() > 0) {
            if (serviceProgressAdapter == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostActivity());
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                mServiceRecyclerView.setLayoutManager(linearLayoutManager);
                serviceProgressAdapter = new MyServiceProgressAdapter();
                mServiceRecyclerView.setAdapter(serviceProgressAdapter);
            }
            // The listener is reset on each call so it reads the current list. A non-zero
            // resetNotice with a totalSum above 0 also reports that sum through
            // presenter.sendAction.
            serviceProgressAdapter.setOnItemClickListener((adapter, view, position) -> {
                MyServiceProgressBean.ServiceItemBean menuBean = list.get(position);
                RouterUtilKt.startUri(getHostActivity(), menuBean.jumpLink);
                if (menuBean.resetNotice != 0 && menuBean.totalSum > 0) {
                    presenter.sendAction(menuBean.totalSum);
                }
                Mark.get().track(mContext, new BtnClickEvent(this).module("服务进度").btnName("分类列表tab").btnText(menuBean.menuName));
            });
            serviceProgressAdapter.setNewData(list);
        }
        // The section becomes visible even when the menu list is empty or null.
        mServiceLayout.setVisibility(View.VISIBLE);
    }





    @Override
    public void showUserInfo(UserInfo userInfo) {
        MemberUserInfo info = App.getAppConfig().getMemberUserInfo();
        // Repaints from the cached App config rather than the parameter. Turning off the refresh
        // spinner here is what ends a pull-to-refresh.
        refreshUserInfo();
        setRefreshing(false);
    }

    @Override
    public void showAchievements(List<Achievement> achievements, boolean showGuideDialog) {
        // A new layout manager and a new adapter are built on each call, which replaces the old
        // achievementAdapter.
        LinearLayoutManager ll = new LinearLayoutManager(getHostActivity());
        ll.setOrientation(RecyclerView.HORIZONTAL);
        amount_recycleView.setLayoutManager(ll);
        // Item width is the screen width minus 32 dp. For example, a 1080 px screen at density 3
        // gives 1080 − 96 = 984 px.
        float width = (DisplayUtils.getScreenWidth() - SizeUtils.dp2px(32));
        achievementAdapter = new AchievementAdapter(getHostActivity(), width);
        amount_recycleView.setAdapter(achievementAdapter);
        achievementAdapter.setNewData(achievements);
        achievementAdapter.notifyDataSetChanged();
        if (showGuideDialog) {
            showBusinessGuide();
        }
    }

    @Override
    public void showMarketItems(String title, String more, List<AppMarketItem> items) {

        // The opposite of showThirdTools: the new market section is shown and the old tools
        // section hidden.
        llThirdTools.setVisibility(View.GONE);
        llThirdToolsNew.setVisibility(View.VISIBLE);

        mMarketTitle.setText(title);
        mMarketTitleMore.setText(more);
        appMarketAdapter.setNewData(items);
        appMarketAdapter.setOnItemClickListener((adapter, view, position) -> {

            if (FastClickJudge.isFastDoubleClick(500)) {
                return;
            }
            final AppMarketItem item = appMarketAdapter.getData().get(position);
            String jumpLink = item.getDetailUrl();
            String oauthUrl = item.getOauthUrl();
            // Status 1 and 4 keep the detail URL, and 2 uses the OAuth URL. Status 3 checks a flag
            // stored per logo and per day under md5(logo) plus the current date: value 1 opens the
            // OAuth route at once, otherwise the renew dialog is shown. Any other status goes to
            // the application-detail route.
            switch (item.getStatus()) {
                case 1:
                    break;
                case 2:
                    jumpLink = oauthUrl;
                    break;
                case 3://过期
                    String logo = item.getLogo();
                    if (AppSettings.get(MD5Utils.INSTANCE.md5(logo) + DateTimeUtility.getCurrentDate(), 0) == 1) {
                        FlutterRouter.INSTANCE.openRouter(getContext(), oauthUrl);
                        jumpLink = oauthUrl;
                    } else {
                        MyDialogUtils.showRenewDialog(getHostActivity(), "应该将用于" + item.getExpireTime() + "到期，是否前往续费?", oauthUrl, jumpLink, logo);
                        jumpLink = "akapp://flutter.app.example/applicationDetail";
                    }
                    break;
                case 4:
                    break;
                default:
                    jumpLink = "akapp://flutter.app.example/applicationDetail";
                    break;
            }
            if (jumpLink.startsWith("akapp://")) {
                if (item.getStatus() != 3) {
                    FlutterRouter.INSTANCE.openRouter(getContext(), jumpLink);
                }
            } else {

                ToastUtils.getInstance().showShort("请检查应用配置路径！");

            }
        });
    }

    @Override
    public void showAfterSaleRights(AfterSaleRights afterSaleRights) {
        // A null or empty result returns early and leaves the block hidden. Each text below is
        // replaced only when its new value is non-empty.
        if (afterSaleRights == null || afterSaleRights.isEmpty()) {
            return;
        }
        if (!TextUtils.isEmpty(afterSaleRights.menuName)) {
            mDsrTitle.setText(afterSaleRights.menuName);
        }
        if (!TextUtils.isEmpty(afterSaleRights.subhead)) {
            mDsrSubTitle.setText(afterSaleRights.subhead);
        }
        if (!TextUtils.isEmpty(afterSaleRights.dsrScore)) {
            mDsrScore.setText(afterSaleRights.dsrScore);
        }
        mDsrLayout.setVisibility(View.VISIBLE);
        mDsrLine.setVisibility(View.VISIBLE);
        mDsrLayout.setOnClickListener(v -> {
            RouterUtilKt.startUri(mContext, afterSaleRights.jumpLink);
            Mark.get().track(mContext, new BtnClickEvent(this).module("服务进度").btnText("售后权益"));
        });
    }

    @Override
    public void onItemClick(int position) {
        // Negative positions are logged and ignored. Positions 0 to 5 open the matching order
        // state, and larger positions do not navigate but are still tracked.
        if (position < 0) {
            AKLog.d("MyInfoFragment", "onItemClick，position =" + position);
            return;
        }
        switch (position) {
            case 0:
                RouterMethod.orderListMapping(getHostActivity(), "0");
                break;
            case 1:
                RouterMethod.orderListMapping(getHostActivity(), "1");
                break;
            case 2:
                RouterMethod.orderListMapping(getHostActivity(), "2");
                break;
            case 3:
                RouterMethod.orderListMapping(getHostActivity(), "3");
                break;
            case 4:
                RouterMethod.orderListMapping(getHostActivity(), "4");
                break;
            case 5:
                RouterMethod.orderListMapping(getHostActivity(), "5");
                break;
            default:
                break;
        }

        // getItem can throw for a position the adapter does not hold. The catch keeps the tracking
        // call from crashing the click.
        try {
            MyOrder myOrder = orderStateAdapter.getItem(position);
            Mark.get().track(mContext, new BtnClickEvent(this).module("我的订单").btnName("分类列表tab").btnText(myOrder != null ? myOrder.orderState : ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindCopyUserNumber() {
        // refreshUserInfo calls this every time, so the listener is simply replaced. The clipboard
        // gets userWeixinText's current text.
        mUserNumberCopy.setOnClickListener(v -> {
            Context context = getHostActivity();
            if (context == null) {
                return;
            }
            Mark.get().track(mContext, new BtnClickEvent(this).module("账户基本信息").button(mUserNumberCopy).btnName("爱豆编号复制"));

            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(userWeixinText.getText().toString());
            ToastUtils.getInstance().showShort("复制成功");
        });

    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    /**
     * 消息发送状态监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MChatMessage e) {
        // EventBus delivers this on the main thread. Each chat message event reloads the unread
        // badge.
        this.loadUnreadCount();
    }

    private void loadUnreadCount() {
        // The count is read on an IO thread and applied on the main thread. A count of 0 hides the
        // badge, and anything above 99 shows "99+"; for example 150 becomes "99+".
        IMKing.getUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleCallback<Integer>() {
                    @Override
                    public void onNext(@NotNull Integer count) {
                        super.onNext(count);
                        tv_msg_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        String countStr = count > 99 ? "99+" : "" + count;
                        tv_msg_count.setText(countStr);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume runs a full reload, including the first resume after initView.
        onRefresh();
    }



    /**
     * 移动指定位置
     */
    public void scrollToPosition(int position) {
        // Does nothing until the strip, its inner RecyclerView and its layout manager all exist.
        // An offset of 0 puts the item at the left edge.
        if (recyclerView != null && recyclerView.getRecyclerView() != null && recyclerView.getRecyclerView().getLayoutManager() != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The tool pager has two pages: page 0 shows the red dot in mIvRed, and any other page
        // moves it to mIvBlack.
        if (position == 0) {
            mIvRed.setImageResource(R.drawable.red_point);
            mIvBlack.setImageResource(R.drawable.black_point);
        } else {
            mIvRed.setImageResource(R.drawable.black_point);
            mIvBlack.setImageResource(R.drawable.red_point);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void onRefresh() {
        presenter.loadAfterSaleRights();
        presenter.loadUserBounty();
        presenter.loadParticipationMenu();
        presenter.loadServiceProgress();
        presenter.loadTools(getHostActivity());
        //订单统计
        presenter.loadOrderStatistics(orderStateAdapter.getAllData());

        // The local call repaints the cached user info at once, and the presenter call right after
        // it fetches fresh data.
        refreshUserInfo();
        presenter.loadSwitchState();
        presenter.refreshUserInfo();
        presenter.loadResource();
        presenter.loadIncome();
        couponPresenter.loadCoupons(getHostActivity(), 0, 0, false);
        MemberUserInfo info = App.getAppConfig().getMemberUserInfo();
        // The balance is loaded only when member info says isBalancePay is 1.
        if (info != null && info.getIsBalancePay() == 1) {
            presenter.loadBalance();
        }
        loadUnreadCount();
        presenter.checkNewMarket();
        presenter.loadAchievements(amountHidden);

    }

    @Override
    public void showIdList(final List<Integer> idList) {

    }

    /**
     * 刷新用户信息
     */
    @SuppressLint("SetTextI18n")
    private void refreshUserInfo() {

        UserInfo info = App.getAppConfig().getUserInfo();

        // No cached user info, or a fragment not yet attached, makes this call do nothing.
        if (null == info || !isAdded()) return;
        userNameText.setText(info.getName());
        // Level-L members and level 0 get the ordinary badge with no tip icon. Other levels use
        // vipIconForLevel for both the tip and the badge.
        if (isLevelLEnabled() || info.getViplevel() == 0) {
            user_mun_text.setText("爱豆编号：" + " ");
            user_vip_img.setImageResource(R.drawable.my_info_ordinary_member);
            iv_tips_vip.setVisibility(View.GONE);
        } else {
            user_mun_text.setText("爱豆编号：" + " ");
            iv_tips_vip.setVisibility(View.VISIBLE);
            iv_tips_vip.setImageResource(vipIconForLevel(info.getViplevel()));
            user_vip_img.setImageResource(vipIconForLevel(info.getViplevel()));

        }
        userWeixinText.setText(info.getYonghubianhao());
        bindCopyUserNumber();
        if (info.getIdentityflag() == 0) {
            userAuthentication.setText("未认证");
        } else {
            userAuthentication.setCompoundDrawables(null, null, null, null);
            userAuthentication.setText("已认证");
        }
        String userName = info.getName();
        String userLoginName = info.getShoujihao();
        // isrelevance 1 marks a linked account. For 0, a name equal to the phone login means phone
        // login, and otherwise account type 2 or 4 sets its label. Any other value leaves the
        // previous text.
        if (info.getIsrelevance() == 1) {
            user_number_state.setText("关联号");
        } else if (info.getIsrelevance() == 0) {
            if (userName.equals(userLoginName)) {
                user_number_state.setText("手机登录");
            } else {
                if (info.accountType(userLoginName) == 2) {
                    user_number_state.setText("微信登录");
                }
                if (info.accountType(userLoginName) == 4) {
                    user_number_state.setText("苹果账号");
                }
            }
        }
        MemberUserInfo memberUserInfo = App.getAppConfig().getMemberUserInfo();
        MXImageLoader.with(this).load(info.getAvatar()).error(R.drawable.ic_my_head).placeholder(R.drawable.ic_my_head).transform(new CircleCrop()).dontAnimate(true).into(userImage);

        bindLevelDetail();
        UserAccount userAccount = App.getAppConfig().getUserAccount();
        if (userAccount != null) {
            String total_bonus = "";
            // A positive unit scales yue by it; otherwise yue is treated as hundredths. For
            // example, yue 1234 with unit 0 gives 12.34.
            if (userAccount.getUnit() > 0) {
                total_bonus = "" + userAccount.getYue() * userAccount.getUnit();
            } else {
                total_bonus = "" + userAccount.getYue() * 0.01;

            }
            String money = StringUtils.getNum2Decimal(total_bonus);
            tv_account_balance.setText(money);
        }


        // An open e-bank shows getDgAccount in bold 14 sp and hides the arrow. Otherwise a "not
        // opened" label appears with the arrow.
        if (userAccount != null && userAccount.isOpenEBank()) {
            String total_bonus = "" + userAccount.getDgAccount();
            String money = StringUtils.getNum2Decimal(total_bonus);
            tv_total_bonus.setText(money);
            tv_total_bonus.setTypeface(TextStyleUtils.DINAlternateBold(getHostActivity()));
            tv_total_bonus.setTextSize(14);
            mNewBalanceArrow.setVisibility(View.GONE);
        } else {
            tv_total_bonus.setText("未开通");
            mNewBalanceArrow.setVisibility(View.VISIBLE);
        }

        if (memberUserInfo != null && memberUserInfo.getIsBalancePay() == 1) {
            App.getAppConfig().get("showGuideAccountAmount", false);
        }

    }
    private int vipIconForLevel(int suoBeiZhenLevel){
        // Levels 2 to 6 map to their own icon. Level 1 and any other value fall back to vip_1.
        int res = R.drawable.vip_1;
        switch (suoBeiZhenLevel) {
            case 2:
                res = R.drawable.vip_2;
                break;
            case 3:
                res = R.drawable.vip_3;
                break;
            case 4:
                res = R.drawable.vip_4;
                break;
            case 5:
                res = R.drawable.vip_5;
                break;
            case 6:
                res = R.drawable.vip_6;
                break;
        }
        return  res;
    }
    private void bindLevelDetail() {
        MemberUserInfo memberUserInfo = App.getAppConfig().getMemberUserInfo();
        // Without member info the previous level text stays.
        if (memberUserInfo == null) return;
        tv_tips_content.setText(Html.fromHtml(memberUserInfo.getLevelDetailDesc()));
    }

    private void loadHeadBackground() {
        try {
            // Sets the spacer to the status bar height before loading the header image. Any
            // exception is printed and the rest is skipped.
            ViewGroup.LayoutParams params = gapView.getLayoutParams();
            params.height = TDevice.getStatuBarHeight();
            gapView.setLayoutParams(params);

            NavigationTheme theme = ThemeManager.getInstance().getNavigationTheme();
            // A non-empty theme image URL is loaded with the default header as placeholder and
            // error image. Otherwise the default header is loaded.
            if (theme != null && !StringUtils.isEmpty(theme.getPersonalNavigationBar())) {
                MXImageLoader.with(this)
                        .load(theme.getPersonalNavigationBar())
                        .placeholder(R.drawable.my_info_head_bg)
                        .error(R.drawable.my_info_head_bg)
                        .into(topBackgroundImg);
            } else {
                MXImageLoader.with(this)
                        .load(R.drawable.my_info_head_bg)
                        .placeholder(R.drawable.my_info_head_bg)
                        .into(topBackgroundImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyCopyButtonColor(int color) {
        try {
            mUserNumberCopy.setTextColor(color);
            // Recolours the copy button as a 1 px outline with a transparent fill. The cast
            // requires a GradientDrawable background, and any failure is only printed.
            GradientDrawable gradientDrawable = (GradientDrawable) mUserNumberCopy.getBackground();
            gradientDrawable.setStroke(1, color);
            gradientDrawable.setColor(Color.TRANSPARENT);
            mUserNumberCopy.setBackground(gradientDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each theme colour is used only when its string is non-empty, and it is parsed with a
     * fallback colour. A missing theme or field uses the fixed white, red or pale resource
     * colours. The method ends by resyncing the status bar to fragment_level_rule's new colour.
     */
    private void applyThemeColors() {
        try {
            @ColorInt int white = getResources().getColor(R.color.white);
            HomeTheme homeTheme = ThemeManager.getInstance().getHomeTheme();
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getNagivationTextColor())) {
                @ColorInt int color = ColorUtils.parseColor(homeTheme.getNagivationTextColor(), white);
                fragment_level_rule.setTextColor(color);
                userNameText.setTextColor(color);
                applyCopyButtonColor(color);
                tv_total_bonus.setTextColor(color);
                tv_account_balance.setTextColor(color);
                tv_coupon_count.setTextColor(color);
                mNewBalanceArrow.setColorFilter(color);
            } else {
                fragment_level_rule.setTextColor(white);
                userNameText.setTextColor(white);
                applyCopyButtonColor(white);
                tv_total_bonus.setTextColor(white);
                tv_account_balance.setTextColor(white);
                tv_coupon_count.setTextColor(white);
                mNewBalanceArrow.setColorFilter(white);
            }


            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getNagivationIconColor())) {
                @ColorInt int colorInt = ColorUtils.parseColor(homeTheme.getNagivationIconColor(), white);
                msg_layout.setColorFilter(colorInt);
                iv_msg.setColorFilter(colorInt);
                setting_layout.setColorFilter(colorInt);
                iv_next_setting.setColorFilter(colorInt);
            } else {
                msg_layout.setColorFilter(white);
                iv_msg.setColorFilter(white);
                setting_layout.setColorFilter(white);
                iv_next_setting.setColorFilter(white);
            }

            // The unread badge background is cast to a GradientDrawable and refilled, by default
            // with color_D51A1A.
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getPersonMessageBgColor())) {
                ((GradientDrawable) tv_msg_count.getBackground()).setColor(ColorUtils.parseColor(homeTheme.getPersonMessageBgColor(), getResources().getColor(R.color.color_D51A1A)));
            } else
                ((GradientDrawable) tv_msg_count.getBackground()).setColor(getResources().getColor(R.color.color_D51A1A));

            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getPersonMessageTextColor())) {
                tv_msg_count.setTextColor(ColorUtils.parseColor(homeTheme.getPersonMessageTextColor(), white));
            } else tv_msg_count.setTextColor(white);

            @ColorInt int FED9D9Color = getResources().getColor(R.color.color_FED9D9);
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getPersonPriceDescColor())) {
                @ColorInt int color = ColorUtils.parseColor(homeTheme.getPersonPriceDescColor(), FED9D9Color);
                tv_total_bonus_dec.setTextColor(color);
                tv_account_balance_dec.setTextColor(color);
                tv_coupon_dec.setTextColor(color);
                user_mun_text.setTextColor(color);
                userWeixinText.setTextColor(color);
            } else {
                tv_total_bonus_dec.setTextColor(FED9D9Color);
                tv_account_balance_dec.setTextColor(FED9D9Color);
                tv_coupon_dec.setTextColor(FED9D9Color);
                user_mun_text.setTextColor(FED9D9Color);
                userWeixinText.setTextColor(FED9D9Color);
            }

            @ColorInt int FFF1EDColor = getResources().getColor(R.color.color_FFF1ED);
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getPersonStatusColor())) {
                user_number_state.setTextColor(ColorUtils.parseColor(homeTheme.getPersonStatusColor(), FFF1EDColor));
                userAuthentication.setTextColor(ColorUtils.parseColor(homeTheme.getPersonStatusColor(), FFF1EDColor));
            } else {
                user_number_state.setTextColor(FFF1EDColor);
                userAuthentication.setTextColor(FFF1EDColor);
            }

            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getPersonStatusBgColor())) {
                // Color.parseColor throws IllegalArgumentException on a malformed string. The
                // catch then leaves the drawable untinted, and it is still applied to both status
                // labels.
                Drawable drawable = getResources().getDrawable(R.drawable.my_info_btn_bg);
                try {
                    drawable.setColorFilter(Color.parseColor(homeTheme.getPersonStatusBgColor()), PorterDuff.Mode.SRC_ATOP);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                user_number_state.setBackground(drawable);
                userAuthentication.setBackground(drawable);
            } else {
                user_number_state.setBackgroundResource(R.drawable.my_info_btn_bg);
                userAuthentication.setBackgroundResource(R.drawable.my_info_btn_bg);
            }
            // 适配沉浸状态栏
            updateStatusBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void trackBannerEvent(Object mBean, String type, YGEventType ygEventType){
        if (mBean==null){
            return;
        }
        // Only two pairings are tracked: a capsule SupperBanner with MINE_JIAO_NANG, or a
        // ResourceBean with MINE_BANNER. Any other pairing or type string sends nothing.
        if (YGEventType.MINE_JIAO_NANG == ygEventType&&mBean instanceof SupperBanner){
            SupperBanner supperBanner = (SupperBanner) mBean;
            if ("click".equals(type)) {
                // Capsule events carry the banner id, a fixed resource name and the link URL.
                // Resource events below carry the banner title and skip link but no id.
                ResourceClickEvent resourceClickEvent = new ResourceClickEvent(getContext());
                resourceClickEvent.setResourceId(supperBanner.getId() + "");
                resourceClickEvent.setResourceName("找店长突击");
                resourceClickEvent.setResourceType(ygEventType.name);
                resourceClickEvent.setResourceUrl(supperBanner.getLinkUrl());
                resourceClickEvent.setBtnName("热区点击");
                // 发送点击
                YiGuanMarksUtil.resourceMark(mContext, resourceClickEvent);
            } else if ("expose".equals(type)) {
                //曝光
                ResourceExposeEvent resourceExposeEvent = new ResourceExposeEvent(this);
                resourceExposeEvent.setResourceId(supperBanner.getId() + "");
                resourceExposeEvent.setResourceName("找店长突击");
                resourceExposeEvent.setResourceType(ygEventType.name);
                resourceExposeEvent.setResourceUrl(supperBanner.getLinkUrl());
                // 发送曝光
                YiGuanMarksUtil.resourceMark(mContext, resourceExposeEvent);

            }
        } else if (YGEventType.MINE_BANNER == ygEventType&&mBean instanceof ResourceBean){
            ResourceBean resourceBean = (ResourceBean) mBean;
            if ("click".equals(type)) {
                ResourceClickEvent resourceClickEvent = new ResourceClickEvent(getContext());
                resourceClickEvent.setResourceName(resourceBean.getBannerTitle());
                resourceClickEvent.setResourceType(ygEventType.name);
                resourceClickEvent.setResourceUrl(resourceBean.getSkipLink());
                resourceClickEvent.setBtnName("热区点击");
                // 发送点击
                YiGuanMarksUtil.resourceMark(mContext, resourceClickEvent);
            } else if ("expose".equals(type)) {
                //曝光
                ResourceExposeEvent resourceExposeEvent = new ResourceExposeEvent(this);
                resourceExposeEvent.setResourceName(resourceBean.getBannerTitle());
                resourceExposeEvent.setResourceType(ygEventType.name);
                resourceExposeEvent.setResourceUrl(resourceBean.getSkipLink());
                // 发送曝光
                YiGuanMarksUtil.resourceMark(mContext, resourceExposeEvent);

            }
        }



    }

    protected void requestCameraScan(final int requestCode) {
        // Requests camera permission. When granted and a camera is available, ScanCodeActivity
        // opens for a result under the caller's request code. When denied, a permission dialog
        // appears.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            if (TDevice.isCameraAvailable()) {
                                startActivityForResult(new Intent(getHostActivity(), ScanCodeActivity.class), requestCode);
                            } else {
                                ToastUtils.getInstance().showShort(R.string.camera_is_not_available, ToastUtils.IMG_ERROR);
                            }
                        } else {
                            MyDialogUtils.showPermissionsDialog(getHostActivity(), getString(R.string.camera));
                        }
                    }
                });

    }

    @Override
    public void onEvent(ScanResultPopWindow scanResultPopWindow, int type) {
        // Only type 0 does anything. It reports the pop window's cart product as scanned, with its
        // id, an empty string, the SKU barcode and 1. Success shows a toast and failure shows the
        // exception message.
        if (type == 0) {
            CartProduct cartProduct = scanResultPopWindow.getCartProduct();
            String cartProductId = cartProduct.getCartproductid();
            OrderApiModel.Companion.get().getUpdateScanProduct(cartProductId, "", cartProduct.getSku().getBarcode(), 1).subscribe(new AKCNetObserver<JsonObject>(MyInfoFragment.this) {
                @Override
                public void onFailed(@NotNull MXNetException exception) {
                    showMessage(exception.getMessage());
                }

                @Override
                public void onSuccess(@Nullable JsonObject result) {
                    ToastUtils.getInstance().showShort("操作成功!", ToastUtils.IMG_RIGHT);
                }
            });
        }

    }

    private void showBusinessGuide(){
        // The flag defaults to true and is set to false right after showing, so this guide appears
        // only once per stored config.
        if(App.getAppConfig().get("guide_business_center", true)){
            GuideDialog guideDialog = GuideDialog.createDialog("guide_business_center");
            guideDialog.show(getFragmentManager(),"guideDialog");
            App.getAppConfig().set("guide_business_center", false);
        }
    }

    private void showOrderGuide() {
        // Needs at least one order item. findViewByPosition returns null when the first item is
        // not laid out, and then no guide is shown.
        if (orderStateAdapter == null || orderStateAdapter.getCount() <= 0) return;

        //先跳到指定位置
        recyclerView.scrollToPosition(0);
        //拿到View
        int position = 0;
        View itemView = linearLayoutManager.findViewByPosition(position);

        if (itemView != null) {
            final ImageView anchorView = itemView.findViewById(R.id.order_state_item_img);
            // The 200 ms delay gives the list time to settle before the guide is anchored to the
            // item's image.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuideUtils.showGuide(getHostActivity(), anchorView, 1);
                }
            }, 200);
        }
    }

    private void updateStatusBar() {
        try {
            // Sets the status bar icon mode from whether fragment_level_rule's text colour counts
            // as day mode. The Activity cast on mContext is inside the try, so a failure is only
            // printed.
            int color = fragment_level_rule.getCurrentTextColor();
            StatusBarUtils.setAndroidNativeLightStatusBar(((Activity) mContext), !ColorUtils.isDayMode(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 最近订单列表
     */
    @Override
    public void showRecentOrders(List<MyOrder> orders) {
        // The adapter is refreshed before the emptiness check. The guide shows when the first
        // order has messages and the showGuidePaidOrder flag, default true, allows it.
        orderStateAdapter.notifyDataSetChanged();
        if (orders == null || orders.size() <= 0) {
            return;
        }


        MyOrder myOrder = orders.get(0);
        if (myOrder.msgCount > 0 && App.getAppConfig().get("showGuidePaidOrder", true)) {
            showOrderGuide();
        }
    }

    /**
     * 订单列表
     */
    @Override
    public void showOrderList(List<MyOrder> orders) {
        //显示订单统计列表
        if (orders == null) {
            return;
        }
        // Non-null orders are appended to whatever the adapter already holds.
        orderStateAdapter.addAll(orders);
        orderStateAdapter.notifyDataSetChanged();

    }

    /**
     * 展示奖励弹窗
     */
    @Override
    public void showAward(AwardEntity awardEntity) {
        if (awardEntity == null || awardEntity.getAccountRecordList() == null || awardEntity.getAccountRecordList().size() == 0) {
            return;
        }
        List<AwardEntity.Award> accountRecordList = awardEntity.getAccountRecordList();
        // Reward names are joined with "、", with no trailing separator; for example A, B and C
        // become "A、B、C".
        StringBuilder rewardName = new StringBuilder();
        for (int i = 0; i < accountRecordList.size(); i++) {
            rewardName.append(accountRecordList.get(i).getRewardName());
            if (i != accountRecordList.size() - 1) {
                rewardName.append("、");
            }
        }
        MyDialogUtils.showAwardDialog(mContext, awardEntity.getBackgroundUrl(), awardEntity.getTotalReward(), rewardName.toString(), awardEntity.getGotoUrl());

    }

    private void setupThirdTools() {
        // The same four-column grid without vertical scrolling as the tools grid. The adapter
        // created here must exist before showThirdTools runs.
        final RecyclerView.LayoutManager layoutManager2 = new GridLayoutManager(getHostActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                //不能滑动
                return false;
            }
        };
        mRvThirdTools.setLayoutManager(layoutManager2);
        thirdToolsAdapter = new ThirdToolsAdapter();
        mRvThirdTools.setAdapter(thirdToolsAdapter);
        mRvThirdTools.setHasFixedSize(false);
        mRvThirdTools.setNestedScrollingEnabled(false);
    }

    private void setupAppMarket() {
        // The app-market grid gets the same setup. appMarketAdapter must exist before
        // showMarketItems is called.
        final RecyclerView.LayoutManager layoutManager3 = new GridLayoutManager(getHostActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                //不能滑动
                return false;
            }
        };
        mRvAppMarket.setLayoutManager(layoutManager3);
        appMarketAdapter = new AppMarketAdapter();
        mRvAppMarket.setAdapter(appMarketAdapter);
        mRvAppMarket.setHasFixedSize(false);
        mRvAppMarket.setNestedScrollingEnabled(false);
    }



    private void updateBalanceVisibility(){

        // Hidden mode hides every value and the arrow and shows the stars. Visible mode restores
        // the values and shows the arrow only while the e-bank is not open, the same rule
        // refreshUserInfo uses.
        if (amountHidden) {
            tv_total_bonus.setVisibility(View.GONE);
            mNewBalanceArrow.setVisibility(View.GONE);
            tv_total_bonus_star.setVisibility(View.VISIBLE);
            tv_account_balance.setVisibility(View.GONE);
            tv_account_balance_star.setVisibility(View.VISIBLE);
            tv_coupon_count.setVisibility(View.GONE);
            iv_coupon_star.setVisibility(View.VISIBLE);
        } else {
            tv_total_bonus.setVisibility(View.VISIBLE);
            tv_total_bonus_star.setVisibility(View.GONE);
            tv_account_balance.setVisibility(View.VISIBLE);
            tv_account_balance_star.setVisibility(View.GONE);
            tv_coupon_count.setVisibility(View.VISIBLE);
            iv_coupon_star.setVisibility(View.GONE);
            UserAccount userAccount = App.getAppConfig().getUserAccount();
            if (userAccount != null && userAccount.isOpenEBank()) {
                mNewBalanceArrow.setVisibility(View.GONE);
            } else {
                mNewBalanceArrow.setVisibility(View.VISIBLE);
            }
        }

    }

}
