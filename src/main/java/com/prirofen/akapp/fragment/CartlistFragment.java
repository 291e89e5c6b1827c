/*
 * Shows the cart screen: a two-page pager (a CartBrandFragment page that drives the shared bottom
 * bar, and a FollowFragment page), a header with the chosen delivery address, theme-colored
 * navigation and a member cart-timeout notice. initView wires the pager, theme, refresh and scroll
 * listeners; initData fills the user code and timeout text. onResume and onHiddenChanged both call
 * onRefresh, which resets the page, toggles the member notice and, when
 * AppConfig.SHOW_CART_ADDRESS is 1, resolves an address through AddressUtils and AddressModel
 * before showAddress renders it. EventBus messages open address screens, stop the refresh spinner
 * and reapply theme pieces, while the static skipPageReset flag is shared by all instances.
 */
package com.prirofen.akapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.CartRecycleActivity;
import com.prirofen.akapp.activity.FollowActivity;
import com.prirofen.akapp.activity.address.AddressEditActivity;
import com.prirofen.akapp.activity.address.AddressListActivity;
import com.prirofen.akapp.activity.cart.NewSearchCartActivity;
import com.prirofen.akapp.adapter.CartFragmentAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.business.address.model.AddressModel;
import com.prirofen.akapp.business.home.view.HomeTabFragment;
import com.prirofen.akapp.business.home.view.MainActivity;
import com.prirofen.akapp.business.home.widget.HomeTabEnum;
import com.prirofen.akapp.business.home.view.fragment.HomeFragment;
import com.prirofen.akapp.manage.HideActivityManager;
import com.prirofen.akapp.storage.ProductManager;
import com.prirofen.akapp.theme.ThemeManager;
import com.prirofen.akapp.utils.ActivityStartUtils;
import com.prirofen.akapp.utils.AddressUtils;
import com.prirofen.akapp.utils.StatusBarUtils;
import com.prirofen.akapp.utils.TextStyleUtils;
import com.prirofen.akapp.widget.AKCSwipeRefreshLayout;
import com.prirofen.akapp.widget.ChoicePrescriptionDialog;
import com.prirofen.akapp.widget.PrescriptionTipsDialog;
import com.prirofen.akapp.widget.tablayout.TabLayout;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.HomeTheme;
import com.welrerio.common.entity.MemberUserInfo;
import com.welrerio.common.entity.NavigationTheme;
import com.welrerio.common.entity.UserInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.TabExposeEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Cart tab of the home screen; most views are bound by ButterKnife, but titleText is looked up by
 * hand in initView.
 */
@Page(code = "", desc = "", name = "购物车")
public class CartlistFragment extends HomeFragment {

    /**
     * Set in initView and read by applyThemeColors and updateStatusBarStyle, so neither may run
     * before initView.
     */
    private TextView titleText;

    @BindView(R.id.follow_iv)
    ImageButton follow_iv;

    @BindView(R.id.activities_tabs_cart)
    TabLayout tabLayout;

    @BindView(R.id.activities_pager_cart)
    ViewPager viewPager;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.mButtonLeft)
    ImageButton mButtonLeft;

    @BindView(R.id.mButtonRight)
    ImageButton mButtonRight;

    @BindView(R.id.exit_app_btn)
    Button mExit;

    @BindView(R.id.tv_user_number)
    TextView user_number;

    /**
     * The select-all row and the total, discount and buy views are handed to the CartBrandFragment
     * in initViewPager, which drives them.
     */
    @BindView(R.id.select_all_layout_cart)
    LinearLayout select_all_layout;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R.id.image_choose)
    ImageView image_choose;

    @BindView(R.id.tv_settlement_cart)
    TextView buyButton;

    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;

    @BindView(R.id.tv_save_discounts)
    TextView tv_save_discounts;

    /**
     * A pull only posts a cart refresh event; the spinner is stopped when a MESSAGE_REFRESH_STATUS
     * event arrives.
     */
    @BindView(R.id.refreshLayout)
    AKCSwipeRefreshLayout refreshLayout;

    @BindView(R.id.layout_name)
    LinearLayout layout_name;

    @BindView(R.id.tv_no_freight_desc)
    TextView tvNoFreightDesc;

    @BindView(R.id.tv_name_cart)
    TextView tv_name;

    @BindView(R.id.tv_phone_cart)
    TextView tv_phone;

    @BindView(R.id.tv_address_cart)
    TextView tv_address;

    @BindView(R.id.iv_default_address)
    ImageView iv_default_address;

    @BindView(R.id.tv_prescription)
    TextView tv_prescription;

    @BindView(R.id.tv_send_time)
    TextView tv_send_time;

    @BindView(R.id.ll_send_time)
    LinearLayout ll_send_time;

    @BindView(R.id.ll_point_time)
    LinearLayout ll_point_time;

    @BindView(R.id.tv_point)
    TextView tv_point;

    @BindView(R.id.tv_action)
    TextView tv_action;

    @BindView(R.id.tv_point_time)
    TextView tv_point_time;

    @BindView(R.id.iv_location)
    ImageView iv_location;

    /**
     * Shown only while the pager is on page 0, the cart page.
     */
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;

    @BindView(R.id.btn_overtime_goods)
    TextView btn_overtime_goods;

    @BindView(R.id.iv_background)
    ImageView iv_background;

    /**
     * Order must match the fragment list built in initViewPager, and trackTabExpose uses the same
     * names by position.
     */
    private String[] tabTitles = {"购物清单", "关注商品"};

    /**
     * Set from the prescription dialog: 1 when "正常发货" is picked, 0 for any other non-empty choice.
     */
    private int prescriptionType;
    /**
     * Captured once in initView; onRefresh reads member info into a local, so this field keeps the
     * initView value used by the search button.
     */
    private MemberUserInfo memberInfo;

    /**
     * Shown by onRefresh only when the member's getQingtuiStatus() is 2.
     */
    @BindView(R.id.clear_member)
    LinearLayout clear_member;

    public HomeTabEnum getHomeType() {
        return HomeTabEnum.CART;
    }


    /**
     * 为 true 时，下一次刷新不把 ViewPager 重置到第一个 Tab（仅生效一次）。
     */
    public static boolean skipPageReset = false;

    /**
     * Loads the theme's cart navigation image URL when one is set, else the bundled car_head_bg
     * drawable; any exception is printed and the image is left as it was.
     */
    private void applyNavigationBackground() {
        try {
            NavigationTheme navigationTheme = ThemeManager.getInstance().getNavigationTheme();
            if (navigationTheme != null && !StringUtils.isEmpty(navigationTheme.getShoppingCartNavigationBar())) {
                MXImageLoader
                        .with(CartlistFragment.this)
                        .loadUrl(navigationTheme.getShoppingCartNavigationBar())
                        .into(iv_background);
            } else {
                MXImageLoader.with(CartlistFragment.this)
                        .load(R.drawable.car_head_bg)
                        .into(iv_background);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据标题文字颜色切换状态栏图标的深浅。
     */
    private void updateStatusBarStyle() {
        try {
            int textColor = titleText.getCurrentTextColor();
            // Dark icons are requested exactly when ColorUtils.isDayMode is false for the title
            // color, so the bar follows whatever color applyThemeColors set last.
            boolean darkIcons = !ColorUtils.isDayMode(textColor);
            StatusBarUtils.setAndroidNativeLightStatusBar((Activity) mContext, darkIcons);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报 Tab 曝光事件。
     */
    private void trackTabExpose(int pos) {
        // Position 0 is reported as "购物清单" and any other position as "关注商品"; the rank is 1-based
        // (position 1 gives rank 2) and module_index is always 0.
        try {
            TabExposeEvent event = new TabExposeEvent(this);
            event.setTabName(pos == 0 ? "购物清单" : "关注商品");
            event.attach(Collections.singletonMap("module_index", 0));
            event.setRank(pos + 1);
            Mark.get().track(mContext, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置到第一个 Tab（除非被跳过），刷新清退会员提示，并按配置加载地址。
     */
    private void onRefresh() {
        // One-shot skip: when the flag is set the current page is kept and the flag cleared, so
        // the following refresh resets to page 0 again.
        if (!skipPageReset) {
            viewPager.setCurrentItem(0);
        } else {
            skipPageReset = false;
        }

        // Read fresh on each refresh, unlike the memberInfo field.
        MemberUserInfo memberInfo = App.getAppConfig().getMemberUserInfo();
        if (memberInfo != null && memberInfo.getQingtuiStatus() == 2) {
            clear_member.setVisibility(View.VISIBLE);
        } else {
            clear_member.setVisibility(View.GONE);
        }

        // When the flag is not 1 no address is loaded and the header keeps the placeholder text
        // set in initView.
        if (AppConfig.SHOW_CART_ADDRESS == 1) {
            loadDefaultAddress();
        }
    }

    /**
     * Resolution order is selected address, then the stored default, then a network fetch.
     * Example: no selected address but a stored default with id X makes the default the selected
     * one and calls loadAddressById(X, true), so the server's copy is saved as both selected and
     * default.
     */
    private void loadDefaultAddress() {
        // 没有购物车地址时退回默认地址，并在加载成功后同步保存为默认地址。
        Address local = AddressUtils.getSelectedAddress();
        boolean saveAsDefault = false;
        if (local == null) {
            local = AddressUtils.getDefaultAddress();
            AddressUtils.setSelectedAddress(local);
            saveAsDefault = true;
        }
        if (local != null) {
            loadAddressById(local.getAddrid(), saveAsDefault);
            return;
        }
        // Reached only when neither a selected nor a default address is stored.
        fetchDefaultAddress();
    }

    private void loadAddressById(String addrId, boolean saveAsDefault) {
        // A null result leaves the header unchanged, and failures are ignored, so the header keeps
        // whatever it showed before.
        AddressModel.Companion.getInstance().getAddressById(addrId).subscribe(new AKCNetObserver<Address>(CartlistFragment.this) {
            @Override
            public void onSuccess(@Nullable Address addressList) {
                if (addressList != null) {
                    AddressUtils.setSelectedAddress(addressList);
                    if (saveAsDefault) {
                        AddressUtils.setDefaultAddress(addressList);
                    }
                    showAddress(addressList);
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException t) {
            }
        });
    }

    private void fetchDefaultAddress() {
        // Stores the result as the default even when it is null (showAddress then draws nothing)
        // and does not touch the selected address.
        AddressModel.Companion.getInstance().getDefaultAddress().subscribe(new AKCNetObserver<Address>() {
            @Override
            public void onSuccess(@Nullable Address address) {
                AddressUtils.setDefaultAddress(address);
                showAddress(address);
            }

            @Override
            public void onFailed(@NotNull MXNetException t) {}
        });
    }

    /**
     * The list order fixes the page indexes: 0 is the cart page that gets the bottom-bar views and
     * 1 is the followed-items page, matching tabTitles.
     */
    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        CartBrandFragment brandFragment = CartBrandFragment.newInstance(0);
        brandFragment.bindViews(select_all_layout, image_choose, tv_total_amount, tv_save_discounts, buyButton);
        brandFragment.setPlatformFreightTip(tvNoFreightDesc);
        list.add(brandFragment);
        list.add(new FollowFragment());

        CartFragmentAdapter adapter = new CartFragmentAdapter(getChildFragmentManager(), list, tabTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The indicator radius is converted from 10 dp to pixels, while the width of 80 is passed
        // unconverted.
        tabLayout.setSelectedTabIndicatorRadius(UIUtil.dip2px(mContext, 10.0));
        tabLayout.setTabMode(1);
        tabLayout.setSelectedTabIndicatorWidth(80);
        tabLayout.setNeedSwitchAnimation(true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The shared bottom bar belongs to the cart page, so it is hidden on any other
                // page.
                if (position == 0) {
                    ll_bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_bottom_layout.setVisibility(View.GONE);
                }
                trackTabExpose(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Passes the address as the Serializable extra "address" under request code 100, the same code
     * as the address list, whose result onActivityResult ignores.
     */
    private void openAddressEdit(Address addressBean) {
        Intent intent = new Intent(getActivity(), AddressEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", addressBean);
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }

    /**
     * Draws only when name and phone are both non-empty; otherwise the views keep their current
     * content, such as the placeholder. The phone goes through StringUtils.getHideForPhone, a
     * defaultflag of 0 shows the default badge, and the address line is the five parts joined with
     * no separator.
     */
    private void showAddress(Address addressBean) {
        if (addressBean != null && !TextUtils.isEmpty(addressBean.getShoujianren()) && !TextUtils.isEmpty(addressBean.getDianhua())) {
            layout_name.setVisibility(View.VISIBLE);
            iv_location.setVisibility(View.VISIBLE);
            tv_name.setText(addressBean.getShoujianren());
            tv_phone.setText(StringUtils.getHideForPhone(addressBean.getDianhua()));
            if (addressBean.getDefaultflag() == 0) {
                iv_default_address.setVisibility(View.VISIBLE);
            } else {
                iv_default_address.setVisibility(View.GONE);
            }
            tv_address.setText(addressBean.getSheng() + addressBean.getShi() + addressBean.getQu() + addressBean.getStreetName() + addressBean.getDetailaddr());
        }
    }

    /**
     * Tints the two nav icons with the theme's icon color and the member number, overtime button,
     * its 1 dp stroke and the title with the theme's text color, with white as the value when a
     * theme color is absent and also passed to each ColorUtils.parseColor call.
     */
    private void applyThemeColors() {
        try {
            HomeTheme homeTheme = ThemeManager.getInstance().getHomeTheme();
            int whiteColor = getResources().getColor(R.color.white);
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getNagivationIconColor())) {
                mButtonLeft.setColorFilter(ColorUtils.parseColor(homeTheme.getNagivationIconColor(), whiteColor));
                mButtonRight.setColorFilter(ColorUtils.parseColor(homeTheme.getNagivationIconColor(), whiteColor));
            } else {
                mButtonLeft.setColorFilter(whiteColor);
                mButtonRight.setColorFilter(whiteColor);
            }

            // The overtime button's background must be a GradientDrawable; otherwise the cast
            // throws, the catch prints it, and the remaining steps, including the status bar
            // update, are skipped.
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getNagivationTextColor())) {
                user_number.setTextColor(ColorUtils.parseColor(homeTheme.getNagivationTextColor(), whiteColor));
                btn_overtime_goods.setTextColor(ColorUtils.parseColor(homeTheme.getNagivationTextColor(), whiteColor));

                titleText.setTextColor(ColorUtils.parseColor(homeTheme.getNagivationTextColor(), whiteColor));
                ((GradientDrawable) btn_overtime_goods.getBackground()).setStroke(DisplayUtils.dp2px(AppContext.getContext(), 1f), ColorUtils.parseColor(homeTheme.getNagivationTextColor(), whiteColor));
            } else {
                user_number.setTextColor(whiteColor);
                btn_overtime_goods.setTextColor(whiteColor);

                titleText.setTextColor(whiteColor);
                ((GradientDrawable) btn_overtime_goods.getBackground()).setStroke(DisplayUtils.dp2px(AppContext.getContext(), 1f), whiteColor);
            }
            // Runs last because it reads the title color set just above.
            updateStatusBarStyle();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public void initData() {
        super.initData();
        // Reports a page view named "购物车" each time initData runs.
        PageData pageData = new PageData(this);
        pageData.setPageName("购物车");
        Mark.get().pageView(getContext(), pageData);
        UserInfo user = App.getAppConfig().getUserInfo();
        if (user != null) {
            user.getViplevel();
            String userCode = user.getYonghubianhao();
            if (MyInfoFragment.isLevelLEnabled()) {
                user_number.setText("爱豆编号:" + userCode);
            } else {
                user_number.setText("爱豆编号:" + userCode);
            }
        }
        MemberUserInfo memberUserInfo = App.getAppConfig().getMemberUserInfo();
        if (memberUserInfo != null) {
            // getMemberLevel must be a decimal integer string; otherwise parseInt throws
            // NumberFormatException, which nothing here catches.
            int level = Integer.parseInt(memberUserInfo.getMemberLevel());
            GlobalConfig globalConfig = AppContext.getInstance().getGlobalConfig();
            // When levelLOpen is "1", a level-0 member still gets the notice if getWhetherL()
            // equals AppConfig.isLevelL; otherwise only non-zero levels do. Example: level 0 with
            // a matching flag looks up the target for level 0 and shows its timeout.
            if (globalConfig != null && !StringUtils.isEmpty(globalConfig.getLevelLOpen()) &&
                    globalConfig.getLevelLOpen().equals("1")) {
                if (level != 0 || App.getAppConfig().getMemberUserInfo().getWhetherL() == AppConfig.isLevelL) {
                    MemberUserInfo.MemberTargetBean bean = MemberUserInfo.getMemberTargetByLevel(level);
                    if (bean != null) {
                        // The level's cart timeout, in minutes, is inserted into red HTML text;
                        // with no target bean tv_point keeps the text it already has.
                        tv_point.setText(Html.fromHtml("购物车商品<font color=\"#FF3037\">" + bean.getCartTimeout() + "分钟</font>未支付，超时回收！"));
                    }
                }
            } else {
                if (level != 0) {
                    MemberUserInfo.MemberTargetBean bean = MemberUserInfo.getMemberTargetByLevel(level);
                    if (bean != null) {
                        tv_point.setText(Html.fromHtml("购物车商品<font color=\"#FF3037\">" + bean.getCartTimeout() + "分钟</font>未支付，超时回收！"));
                    }
                }
            }

        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        StatusBarUtils.transparentStatusBar(getActivity());
        // Found through the hybrid library's R id rather than ButterKnife.
        titleText = view.findViewById(com.prirofen.lib.hybrid.R.id.tv_title);
        titleText.setText(R.string.cart_page);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_REFRESH_CART_DATA"));
            }
        });

        // The amount and phone use the DIN Alternate Bold face from TextStyleUtils.
        tv_total_amount.setTypeface(TextStyleUtils.DINAlternateBold(getActivity()));
        tv_phone.setTypeface(TextStyleUtils.DINAlternateBold(getActivity()));

        initViewPager();
        // ViewPager does not call onPageSelected for the initial page, so the first exposure is
        // reported here by hand.
        trackTabExpose(0);

        applyNavigationBackground();

        // Must follow the titleText lookup, because it colors the title and then derives the
        // status bar style from it.
        applyThemeColors();

        memberInfo = App.getAppConfig().getMemberUserInfo();
        // Outside MainActivity the screen uses the action bar's up arrow, handled in
        // onOptionsItemSelected, and hides the left nav button.
        if (!(getActivity() instanceof MainActivity)) {
            setHasOptionsMenu(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mButtonLeft.setVisibility(View.GONE);
        }
        GlobalConfig globalConfig = AppContext.getInstance().getGlobalConfig();
        if (globalConfig != null && !TextUtils.isEmpty(globalConfig.getIsFahuoTimeLimitedShow())) {
            Integer.parseInt(globalConfig.getIsFahuoTimeLimitedShow());
        }

        // Default notice with a 5-minute timeout; initData replaces it when the member's level
        // target provides one.
        tv_point.setText(Html.fromHtml("购物车商品<font color=\"#FF3037\">5分钟</font>未支付，超时回收！"));

        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the host activity to exipApp.
                exipApp(getActivity());
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // 只有完全展开时才允许下拉刷新
                if (i >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        // Placeholder that stays until showAddress gets an address with both a name and a phone.
        tv_address.setText("请添加收货地址");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen resets the page, member notice and address through onRefresh.
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the activity-wide status bar style is re-derived from the title color
        // before refreshing.
        if (!hidden) {
            updateStatusBarStyle();
            onRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes: 100 (address list or edit) is ignored, 101 posts a user-info refresh event, and
        // 1000 makes the stored default the selected address and shows it.
        if (requestCode == 100) {
            // 地址列表返回时不做处理
        } else if (requestCode == 101) {
            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_USER_INFO"));
        } else if (requestCode == 1000) {
            AddressUtils.setSelectedAddress(AddressUtils.getDefaultAddress());
            showAddress(AddressUtils.getDefaultAddress());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left: {
                HideActivityManager.getInstance().getHideAuthority(getContext());
                ActivityStartUtils.startBrandIndex(mContext);
                BtnClickEvent event = new BtnClickEvent(this);
                event.setBtnName("品牌列表");
                Mark.get().track(mContext, event);
                break;
            }

            case R.id.btn_right: {
                // Search opens only for a known member whose getQingtuiStatus() is not 2, and it
                // first clears the selected live id and brand name so the search starts
                // unfiltered.
                if (memberInfo != null && memberInfo.getQingtuiStatus() != 2) {
                    BtnClickEvent event = new BtnClickEvent(this);
                    event.btnText("搜索");
                    Mark.get().track(mContext, event);
                    ProductManager.getInstance().setSelectLiveId("");
                    ProductManager.getInstance().setSelectBrandName("");
                    startActivity(new Intent(mContext, NewSearchCartActivity.class));
                }
                break;
            }

            case R.id.btn_overtime_goods: {
                BtnClickEvent event = new BtnClickEvent(this);
                event.button(btn_overtime_goods);
                event.setBtnName("超时商品");
                Mark.get().track(mContext, event);
                mContext.startActivity(new Intent(mContext, CartRecycleActivity.class));
                break;
            }

            case R.id.tv_send_time:
                PrescriptionTipsDialog mDialog = new PrescriptionTipsDialog(getContext());
                mDialog.show();
                break;
            case R.id.ll_address: {
                BtnClickEvent event = new BtnClickEvent(this);
                event.setBtnName("地址信息");
                Mark.get().track(mContext, event);
                openAddressList();
                break;
            }
            case R.id.tv_action:
                // Toggles by the laid-out line count. Example: a three-line notice collapsed to 1
                // line reports 1, so it expands to at most 10 lines and shows "收起"; the next tap
                // sees 3 lines and collapses it. A notice that fits one line keeps reporting 1, so
                // each tap takes the expand branch.
                int lineCount = tv_point.getLineCount();
                if (lineCount == 1) {
                    tv_point.setMaxLines(10);
                    tv_action.setText("收起");
                } else {
                    tv_point.setMaxLines(1);
                    tv_action.setText("展开");
                }
                break;
            case R.id.tv_prescription:
                ChoicePrescriptionDialog choiceDialog = new ChoicePrescriptionDialog(getContext());
                choiceDialog.show();
                choiceDialog.setOnClickDialogListener(new ChoicePrescriptionDialog.OnClickDialogListener() {
                    @Override
                    public void onClick(String strType) {
                        // An empty choice leaves both the label and prescriptionType unchanged.
                        if (!TextUtils.isEmpty(strType)) {
                            tv_prescription.setText(strType);
                            if (strType.equals("正常发货")) {
                                prescriptionType = 1;
                            } else {
                                prescriptionType = 0;
                            }
                        }
                    }
                });
                break;
            case R.id.follow_iv:
                startActivity(new Intent(mContext, FollowActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Opens the address list in choose mode under request code 100; onActivityResult does nothing
     * for that code.
     */
    public void openAddressList() {
        Intent intent = new Intent(getActivity(), AddressListActivity.class);
        intent.putExtra("isChoose", true);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        // The first four ids are matched ignoring case, the two theme ids exactly; unmatched ids
        // are ignored.
        if (event.messageId.equalsIgnoreCase("MESSAGE_EVENT_VIP_REFRESH")) {
            // 会员刷新事件不做处理
        } else if (event.messageId.equalsIgnoreCase("MESSAGE_GET_ADDRESS")) {
            openAddressList();
        } else if (event.messageId.equalsIgnoreCase("MESSAGE_UPDATE_ADDRESS")) {
            openAddressEdit((Address) event.content);
        } else if (event.messageId.equalsIgnoreCase("MESSAGE_REFRESH_STATUS")) {
            // Ends the spinner started by the pull-to-refresh listener.
            refreshLayout.setRefreshing(false);
        } else if (event.messageId.equals("MESSAGE_UPDATE_NAVIGATION_THEM_COLOR")) {
            applyNavigationBackground();
        } else if (event.messageId.equals("MESSAGE_UPDATE_THEME_COLOR")) {
            applyThemeColors();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow, enabled in initView when hosted outside MainActivity, closes the host
        // activity.
        if (id == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
