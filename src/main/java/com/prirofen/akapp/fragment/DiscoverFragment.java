/*
 * Builds the discover screen: a toolbar with search and publish entry points over a ViewPager of
 * five child fragments, driven by a MagicIndicator tab strip whose titles can carry badge dots.
 * onCreateView inflates the layout only once and keeps it in rootView. There it runs init, which
 * fills titles, fragments and the pager, before initMagicIndicator, which needs both; theme colors
 * and the header image are reapplied on every call. Each resume or unhide runs onRefresh, which
 * shows or hides the cleared-member notice, fetches new-item counts to place badges, and can jump
 * to a preset tab. Badges are cleared when a title is tapped, or when the red point event posted
 * on page selection reaches onMessageEvent.
 */
package com.prirofen.akapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirofen.akapp.CommonUtils;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.discover.DiscoverSearchActivity;
import com.prirofen.akapp.activity.discover.SendImgTextActivity;
import com.prirofen.akapp.activity.discover.SendVideoActivity;
import com.prirofen.akapp.adapter.CartFragmentAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.DiscoverModel;
import com.prirofen.akapp.api.entity.DiscoverPoint;
import com.prirofen.akapp.api.entity.DiscoverTabListBean;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.entity.TabItem;
import com.prirofen.akapp.storage.ProductManager;
import com.prirofen.akapp.theme.ThemeManager;
import com.prirofen.akapp.utils.ActivityStartUtils;
import com.prirofen.akapp.utils.PageTitleView;
import com.prirofen.akapp.utils.StatusBarUtils;
import com.prirofen.akapp.widget.BottomDialog;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.HomeTheme;
import com.welrerio.common.entity.MemberUserInfo;
import com.welrerio.common.entity.NavigationTheme;
import com.welrerio.common.utils.TDevice;
import com.google.android.material.tabs.TabLayout;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.ActivityUtils;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class DiscoverFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    /**
     * Page fragments in tab order; index i here, titles[i] and page type i + 1 in the badge counts
     * all refer to the same tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private CartFragmentAdapter pagerAdapter;
    @BindView(R.id.topImg)
    ImageView topImg;
    @BindView(R.id.discover_input_search)
    LinearLayout discover_input_search;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.mSearchIcon)
    ImageView mSearchIcon;
    @BindView(R.id.searchHint)
    TextView searchHint;
    @BindView(R.id.mExit)
    Button mExit;
    @BindView(R.id.gapView)
    View gapView;
    @BindView(R.id.clear_member)
    LinearLayout clear_member;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mButtonLeft)
    ImageButton mButtonLeft;
    @BindView(R.id.mButtonRight)
    ImageButton mButtonRight;
    /**
     * Five tab labels filled in init; the navigator adapter reads their length, so it reports zero
     * tabs until init has run.
     */
    private String[] titles;
    /**
     * Cached inflated layout; keeping it across onCreateView calls is what makes init and
     * initMagicIndicator run only once per fragment instance.
     */
    View rootView = null;

    /**
     * The tab list's new-item counts decide which tabs get a badge dot: the five tabs are the
     * native lists of page types 1 to 5, in order.
     */
    private void loadDiscoverPoints() {
        DiscoverModel.get().getDiscoverTabList().subscribe(new AKCNetObserver<DiscoverTabListBean>(this) {
            // Failure is ignored, so existing badges stay as they were.
            @Override
            public void onFailed(@NotNull MXNetException e) {
            }

            @Override
            public void onSuccess(DiscoverTabListBean bean) {
                DiscoverPoint point = new DiscoverPoint();
                // Each item's count is stored by its page type; types outside 1 to 5 are dropped,
                // and a repeated type keeps the last count seen.
                for (TabItem tab : bean.getTapList()) {
                    int count = tab.getNewItemCount();
                    switch (tab.getPageType()) {
                        case 1: point.setTypeone(count); break;
                        case 2: point.setTypetwo(count); break;
                        case 3: point.setTypethree(count); break;
                        case 4: point.setTypefour(count); break;
                        case 5: point.setTypefive(count); break;
                        default: break;
                    }
                }

                if (point != null) {
                    // Only adds dots: a tab whose count is zero keeps any dot it already had,
                    // since dots are removed only by a title tap or a red point event. Example:
                    // counts 0, 3, 0, 0, 1 put dots on the second and fifth titles.
                    for (int i = 0; i < navigator.getAdapter().getCount(); i++) {
                        // The cast holds because getTitleView builds every title as a
                        // BadgePagerTitleView.
                        final BadgePagerTitleView badgeTitleView = (BadgePagerTitleView) navigator.getPagerTitleView(i);
                        if (i == 0) {
                            if (point.getTypeone() > 0) {
                                // Inflated without a parent so the badge view can attach it to the
                                // title itself.
                                badgeTitleView.setBadgeView((ImageView) LayoutInflater.from(mContext).inflate(R.layout.simple_count_badge_layout, null));
                            }
                        } else if (i == 1) {
                            if (point.getTypetwo() > 0) {
                                badgeTitleView.setBadgeView((ImageView) LayoutInflater.from(mContext).inflate(R.layout.simple_count_badge_layout, null));
                            }
                        } else if (i == 2) {
                            if (point.getTypethree() > 0) {
                                badgeTitleView.setBadgeView((ImageView) LayoutInflater.from(mContext).inflate(R.layout.simple_count_badge_layout, null));
                            }
                        } else if (i == 3) {
                            if (point.getTypefour() > 0) {
                                badgeTitleView.setBadgeView((ImageView) LayoutInflater.from(mContext).inflate(R.layout.simple_count_badge_layout, null));
                            }
                        } else if (i == 4) {
                            if (point.getTypefive() > 0) {
                                badgeTitleView.setBadgeView((ImageView) LayoutInflater.from(mContext).inflate(R.layout.simple_count_badge_layout, null));
                            }
                        }
                    }
                }

            }
        });
    }


    /**
     * Must run after init, since the adapter reads titles and the helper binds to viewPager; it
     * also creates navigator, which loadDiscoverPoints and onMessageEvent dereference.
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = rootView.findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        navigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles across the full width in proportion to getTitleWeight
        // instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                final BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                PageTitleView clipPagerTitleView = new PageTitleView(context);
                clipPagerTitleView.content.setText(titles[index]);
                clipPagerTitleView.content.setTextSize(14);
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.gray));
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_accent));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts the one-based page type (index + 1) before switching pages, then
                        // drops this title's dot.
                        EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_DISCOVER_CHOICE", index + 1));
                        viewPager.setCurrentItem(index);
                        badgeTitleView.setBadgeView(null);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(clipPagerTitleView);
                // The dot sits at the top right corner of the text, pulled 6dp back so it overlaps
                // the text edge.
                badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
                badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Turned off so the library does not remove the dot by itself on selection;
                // removal is left to the tap handler and the red point event.
                badgeTitleView.setAutoCancelBadge(false);
                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The indicator line is 40dp wide and in the accent color, the same color as the
                // selected title text.
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setColors(getResources().getColor(R.color.color_accent));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int i) {
                // With five tabs the weights total 6, so the third and fourth titles each get
                // 1.5/6 = 25% of the width and the other three about 16.7% each.
                if (i == 0) {
                    return 1.0f;
                } else if (i == 1) {
                    return 1.0f;
                } else if (i == 2) {
                    return 1.5f;
                } else if (i == 3) {
                    return 1.5f;
                } else {
                    return 1.0f;
                }
            }
        });
        magicIndicator.setNavigator(navigator);
        // Keeps the indicator's selection and scroll position in step with the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Each view falls back to its fixed resource color when there is no theme or the theme value
     * is empty; ColorUtils.parseColor is given the same fallback for strings it cannot parse.
     */
    private void applyThemeColors() {
        try {
            HomeTheme homeTheme = ThemeManager.getInstance().getHomeTheme();
            int defaultColor = getResources().getColor(R.color.color_111111);
            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getNagivationIconColor())) {
                mButtonLeft.setColorFilter(ColorUtils.parseColor(homeTheme.getNagivationIconColor(), defaultColor));
                mButtonRight.setColorFilter(ColorUtils.parseColor(homeTheme.getNagivationIconColor(), defaultColor));
            } else {
                mButtonLeft.setColorFilter(defaultColor);
                mButtonRight.setColorFilter(defaultColor);
            }

            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getSearchIconColor())) {
                mSearchIcon.setColorFilter(ColorUtils.parseColor(homeTheme.getSearchIconColor(), getResources().getColor(R.color.color_9b9b9b)));
            } else {
                mSearchIcon.setColorFilter(getResources().getColor(R.color.color_9b9b9b));
            }

            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getSearchHintColor())) {
                searchHint.setHintTextColor(ColorUtils.parseColor(homeTheme.getSearchHintColor(), getResources().getColor(R.color.color_888888)));
            } else {
                searchHint.setHintTextColor(getResources().getColor(R.color.color_888888));
            }

            if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getSearchBgColor())) {
                Drawable drawables = getResources().getDrawable(R.drawable.main_search_bg);
                // Color.parseColor throws on a malformed string; the catch below then logs it, and
                // the search box keeps its previous background.
                drawables.setColorFilter(Color.parseColor(homeTheme.getSearchBgColor()), PorterDuff.Mode.SRC_ATOP);
                discover_input_search.setBackground(drawables);
            } else {
                discover_input_search.setBackgroundResource(R.drawable.main_search_bg);
            }
        } catch (Exception e) {
            // Any failure is only logged; steps that already ran keep their colors and later steps
            // are skipped.
            e.printStackTrace();
        }
    }

    /**
     * The header spans the status bar plus 45dp: gapView fills the status bar area and topImg
     * covers both it and the title bar. Example: a 72px status bar at density 3 gives 72 + 135 =
     * 207px.
     */
    private void applyNavigationTheme() {
        try {
            NavigationTheme theme = ThemeManager.getInstance().getNavigationTheme();
            // Requires mContext to be an Activity; dark status bar icons suit the white or image
            // header.
            StatusBarUtils.setAndroidNativeLightStatusBar((Activity) mContext, true);
            ViewGroup.LayoutParams layoutParams = gapView.getLayoutParams();
            layoutParams.height = TDevice.getStatuBarHeight();
            gapView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams lay = topImg.getLayoutParams();
            lay.height = layoutParams.height + CommonUtils.dp2px(45);

            if (theme != null && !StringUtils.isEmpty(theme.getDiscoveryNavigationBar())) {
                MXImageLoader.with(this).load(theme.getDiscoveryNavigationBar()).into(topImg);
                // With a themed image, the title bar background is removed so the image behind it
                // shows through.
                titleLayout.setBackground(null);
            } else {
                // Without one, both the title bar and the header image fall back to plain white.
                titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
                topImg.setImageDrawable(null);
                topImg.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers the two publish options; each choice starts its activity from the host activity.
     */
    private void showPublishDialog() {
        BottomDialog.show(mContext, R.string.small_video, R.string.choose_send_image, new BottomDialog.IBottomListenter() {
            @Override
            public void onClick() {
                ActivityUtils.startActivity(getActivity(), SendVideoActivity.class);
            }
        }, new BottomDialog.IBottomListenter() {
            @Override
            public void onClick() {
                ActivityUtils.startActivity(getActivity(), SendImgTextActivity.class);
            }
        });
    }

    /**
     * Runs once per fragment instance from onCreateView, after ButterKnife has bound the fields.
     */
    private void init() {
        mToolBar.setTitle("");
        TextView tvTitle = rootView.findViewById(com.prirofen.lib.hybrid.R.id.tv_title);
        tvTitle.setText(R.string.discover);

        // Label order must match the fragments added below and the page types 1 to 5 used for
        // badges.
        titles = new String[]{getResources().getString(R.string.recommend), getResources().getString(R.string.notices),
                getResources().getString(R.string.answer), getResources().getString(R.string.celivery_site), getResources().getString(R.string.rrain)};
        //初始化ViewPager
        viewPager = rootView.findViewById(R.id.view_pager);
        // ViewPager raises any limit below 1 to 1, so the pages next to the current one are still
        // created and kept.
        viewPager.setOffscreenPageLimit(0);
        //初始化Fragments
        fragments.add(new ChoiceFragment());
        fragments.add(new CircularFragment());
        fragments.add(new CollegeFragment());
        fragments.add(new BrandFragment());
        fragments.add(new PeiXunFragment());

        // The child fragment manager ties the pages to this fragment's lifecycle.
        pagerAdapter = new CartFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Posts the zero-based page index; onMessageEvent treats it as the title whose dot
                // to clear, unlike the one-based type posted on title taps.
                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_DISCOVER_RED_POINT", i));

                // Resets the shared new-item count for the selected tab before telling listeners
                // to hide the new-message notice.
                if (i == 0) {
                    AppConfig.choiceNewCount = 0;
                } else if (i == 1) {
                    AppConfig.circularNewCount = 0;
                } else if (i == 2) {
                    AppConfig.collegeNewCount = 0;
                } else if (i == 3) {
                    AppConfig.brandNewCount = 0;
                } else if (i == 4) {
                    AppConfig.peiXunNewCount = 0;
                }

                EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_HIDE_DISCOVER_NEW_MSG"));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The right button shows an add icon only for users whose upload permission is 1; the icon
        // is set once here, while the click handler re-reads the permission each time.
        if (App.getAppConfig().getUserInfo() != null && App.getAppConfig().getUserInfo().getAllowUpload() == 1) {
            mButtonRight.setImageResource(R.drawable.selector_icon_btn_add);
        } else {
            mButtonRight.setImageResource(R.drawable.selector_icon_search);
        }
        mButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStartUtils.startBrandIndex(mContext);
            }
        });
        mButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberUserInfo user = App.getAppConfig().getMemberUserInfo();
                // Members with qingtui status 2 get no action; onRefresh shows them the
                // clear_member notice instead.
                if (user != null && user.getQingtuiStatus() != 2) {
                    if (App.getAppConfig().getUserInfo() != null && App.getAppConfig().getUserInfo().getAllowUpload() == 1) {
                        showPublishDialog();
                    } else {
                        // The selected live id and brand name are blanked so the search opens
                        // unscoped.
                        ProductManager.getInstance().setSelectLiveId("");
                        ProductManager.getInstance().setSelectBrandName("");
                        Intent intent = new Intent(mContext, DiscoverSearchActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        discover_input_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberUserInfo user = App.getAppConfig().getMemberUserInfo();
                if (user != null && user.getQingtuiStatus() != 2) {
                    // Same gate and reset as the search branch of the right button.
                    ProductManager.getInstance().setSelectLiveId("");
                    ProductManager.getInstance().setSelectBrandName("");
                    Intent intent = new Intent(mContext, DiscoverSearchActivity.class);
                    startActivity(intent);
                }
            }
        });

        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exipApp(getActivity());
            }
        });
    }

    /**
     * Called on every resume and on every unhide.
     */
    private void onRefresh() {
        MemberUserInfo user = App.getAppConfig().getMemberUserInfo();
        // Status 2 is the same value that blocks search and publish in the click handlers set up
        // by init.
        if (user != null && user.getQingtuiStatus() == 2) {
            clear_member.setVisibility(View.VISIBLE);
        } else {
            clear_member.setVisibility(View.GONE);
        }
        loadDiscoverPoints();
        // A preset tab index above 0 selects that page and posts the fixed page type 5; index 0
        // leaves the pager as it is, and the value is not reset here, so the jump repeats on each
        // refresh.
        if (AppConfig.discoverTabIndex > 0) {
            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_REFRESH_DISCOVER_CHOICE", 5));
            viewPager.setCurrentItem(AppConfig.discoverTabIndex);
        }
    }

    /**
     * Created by initMagicIndicator; null until the first onCreateView.
     */
    CommonNavigator navigator;


    /**
     * Maps a TabLayout position directly to the pager page of the same index.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only on first creation, so pages, adapter and indicator survive re-creation of the
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_discover_old, container, false);
            ButterKnife.bind(this, rootView);
            init();
            initMagicIndicator();
        }
        // A view can have only one parent, so the cached root is detached from its previous
        // container before being returned; adding it again would otherwise throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // The theme is applied on every call, so a changed theme shows up when the view is
        // recreated.
        applyNavigationTheme();
        applyThemeColors();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Under show and hide transactions onResume does not run again, so becoming visible
        // triggers the refresh here.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRefresh();
        }
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent message) {
        super.onMessageEvent(message);
        if (message.messageId.equals("MESSAGE_EVENT_REFRESH_DISCOVER_RED_POINT")) {
            // The content is converted through its string form, so a boxed integer and a numeric
            // string both work; it must be a tab index from 0 to 4.
            final BadgePagerTitleView badgeTitleView = (BadgePagerTitleView) navigator.getPagerTitleView(Integer.valueOf("" + message.content));
            badgeTitleView.setBadgeView(null);
        } else if (message.messageId.equals("MESSAGE_UPDATE_NAVIGATION_THEM_COLOR")) {
            // Theme-change events reapply only the matching part of the theme.
            applyNavigationTheme();
        } else if (message.messageId.equals("MESSAGE_UPDATE_THEME_COLOR")) {
            applyThemeColors();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume covers a return from another activity.
        onRefresh();
    }
}
