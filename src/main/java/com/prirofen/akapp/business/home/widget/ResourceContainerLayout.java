/*
 * Hosts the home page resource sections in one container. Each kind of section view is created
 * lazily on its first bind and that single instance is reused afterwards. bindResource turns the
 * resource's untyped data into JSON and picks the section from the JSON shape and the numeric
 * type: arrays for banner (1), diamond seats (3) and capsule (5), and objects for super brand (9)
 * and hot sale (10). Click handlers open the item's link through RouterUtilKt and report through
 * ResourceReportHelper. Scroll exposures are reported only while fragmentHiddenStatus is false and
 * the view is on screen. hideAllSections hides sections for reuse, clearViews removes them and
 * drops the references, and applyTheme restyles whichever sections exist.
 */
package com.prirofen.akapp.business.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.altavik.android.rudolph.Rudolph;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.business.home.entity.CapsuleSeatBean;
import com.prirofen.akapp.business.home.entity.CategoryBannerBean;
import com.prirofen.akapp.business.home.entity.DiamondSeatBean;
import com.prirofen.akapp.business.home.entity.HotSecondKillBean;
import com.prirofen.akapp.business.home.entity.ResourceInfo;
import com.prirofen.akapp.business.home.entity.SuperBrandBean;
import com.prirofen.akapp.business.home.helper.ResourceReportHelper;
import com.prirofen.akapp.sisilive.SSLiveUserUtils;
import com.prirofen.akapp.theme.ThemeManager;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.entity.HomeTheme;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.velvovio.ui.hsskv.HSSKSingleView;
import com.velvovio.ui.hsskv.HSSKView;
import com.velvovio.ui.hsskv.IHSSKProduct;
import com.velvovio.ui.sbv.IBrand;
import com.velvovio.ui.sbv.OnSuperBrandListener;
import com.velvovio.ui.sbv.SuperBrandView;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * @Describe 首页资源容器
 */

public class ResourceContainerLayout extends LinearLayout {

    /**
     * Parent of every section view. Sections are appended in the order they are first created, and
     * that order fixes their position within it.
     */
    private LinearLayout containerLayout;
    /**
     * Each section field stays null until its first bind creates and appends it, and clearViews
     * sets it back to null. The hide and theme methods skip null sections.
     */
    private DiamondSeatLayout diamondSeatLayout;
    private CapsuleSeatLayout capsuleSeatLayout;
    private CategoryBannerLayout categoryBannerLayout;
    private SuperBrandView superBrandView;
    private HSSKView hotSaleView;
    private PlaceholderLayout placeholderLayout;

    /**
     * Set by the host. The banner and super brand exposure callbacks read it when they fire and
     * report nothing while it is true.
     */
    private boolean fragmentHiddenStatus = false;
    /**
     * Context from the constructor, passed to every ResourceReportHelper call.
     */
    private Context hostContext;

    public ResourceContainerLayout(Context context) {
        this(context, null);
    }

    public ResourceContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResourceContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        hostContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_home_resource_container, this, true);
        containerLayout = findViewById(R.id.ll_resource_container);
    }

    /**
     * 显示占位View
     */
    public void showPlaceholder(boolean bottom) {
        // Created once and appended after whatever sections exist at that moment. Later calls only
        // show it and toggle its bottom spacer.
        if (placeholderLayout == null) {
            placeholderLayout = new PlaceholderLayout(getContext());
            containerLayout.addView(placeholderLayout);
        }
        placeholderLayout.setVisibility(View.VISIBLE);
        placeholderLayout.setBottomPlaceView(bottom);
    }

    public void clearViews() {
        // Auto-play on the two banner views is stopped before they are removed from the container.
        if (this.superBrandView != null) {
            this.superBrandView.stopBanner();
        }
        if (this.categoryBannerLayout != null) {
            this.categoryBannerLayout.stopAutoPlay();
        }
        containerLayout.removeAllViews();
        // Dropping the references forces the next bind or showPlaceholder to build and append
        // fresh views, since the old ones are no longer in the container.
        this.capsuleSeatLayout = null;
        this.diamondSeatLayout = null;
        this.categoryBannerLayout = null;
        this.superBrandView = null;
        this.hotSaleView = null;
        this.placeholderLayout = null;
    }

    /**
     * 绑定数据
     */
    public void bindResource(ResourceInfo resource, final int currPosition, String resTitle) {
        // data is an untyped object. Writing it to JSON and reading it back lets each branch
        // deserialize it with Gson into its own bean type.
        Object data = resource.getData();
        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(new Gson().toJson(data));

        if (element != null) {
            if (element.isJsonArray()) {
                AKLog.i("ResourceContainerLayout", "convertTypeData-----> " + resource.getType() + " --- JsonArray");
                // 首页Banner
                if (resource.getType() == 1) {
                    List<CategoryBannerBean> categoryBannerList = new Gson().fromJson(element.toString(),
                            new TypeToken<List<CategoryBannerBean>>() {
                            }.getType());
                    // Only banner items with a non-empty image URL are handed to the banner view.
                    List<String> imgUrls = new ArrayList<>();
                    if (categoryBannerList != null) {
                        for (int i = 0; i < categoryBannerList.size(); i++) {
                            String imgUrl = categoryBannerList.get(i).getImgUrl();
                            if (!StringUtils.isEmpty(imgUrl)) {
                                imgUrls.add(imgUrl);
                            }
                        }
                    }
                    // With no usable URL this call changes nothing, so a banner shown by an
                    // earlier bind keeps its state.
                    if (imgUrls.size() > 0) {
                        // 首页banner
                        if (categoryBannerLayout == null) {
                            categoryBannerLayout = new CategoryBannerLayout(getContext());
                            // The tag records the resource type, as do the 3 and 5 tags below.
                            categoryBannerLayout.setTag(1);
                            containerLayout.addView(categoryBannerLayout);
                        }
                        categoryBannerLayout.setVisibility(View.VISIBLE);
                        categoryBannerLayout.setBannerData(imgUrls, new CategoryBannerLayout.OnItemClickListener() {
                            // Despite its name, this callback is used for exposure, not
                            // navigation. It reports the banner item at position only if the
                            // position is in range, the fragment is not hidden and the banner is
                            // on screen. Any exception is printed and dropped.
                            @Override
                            public void onItemClick(int position) {
                                try {
                                    if (categoryBannerList != null) {
                                        if (position < categoryBannerList.size()) {
                                            if (!getFragmentHiddenStatus() && DisplayUtils.isVisibleOnScreen(AppContext.getContext(), categoryBannerLayout)) {
                                                CategoryBannerBean bean = categoryBannerList.get(position);
                                                if (bean == null) return;
                                                ResourceReportHelper.trackCategoryBannerExpose(hostContext, currPosition, bean, position, resTitle);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Navigation and the click report happen here. An item with an empty
                            // link returns before the report, so such clicks are neither opened
                            // nor tracked.
                            @Override
                            public void onItemChildClick(int position, View childView) {
                                if (categoryBannerList != null) {
                                    if (position < categoryBannerList.size()) {
                                        CategoryBannerBean bean = categoryBannerList.get(position);
                                        String appLinkUrl = bean.getAppLinkUrl();
                                        if (StringUtils.isEmpty(appLinkUrl)) return;
                                        RouterUtilKt.startUri(getContext(), appLinkUrl);
                                        ResourceReportHelper.trackCategoryBannerClick(hostContext, currPosition, childView, bean, position, resTitle);
                                    }
                                }
                            }
                        });
                    }
                }
                // 钻石坑位
                else if (resource.getType() == 3) {
                    List<DiamondSeatBean> diamondSeatList = new Gson().fromJson(element.toString(),
                            new TypeToken<List<DiamondSeatBean>>() {
                            }.getType());
                    // An empty list leaves any existing diamond layout untouched.
                    if (diamondSeatList != null && diamondSeatList.size() > 0) {
                        if (diamondSeatLayout == null) {
                            diamondSeatLayout = new DiamondSeatLayout(getContext());
                            diamondSeatLayout.setTag(3);
                            containerLayout.addView(diamondSeatLayout);
                        }
                        diamondSeatLayout.setVisibility(View.VISIBLE);
                        diamondSeatLayout.setData(diamondSeatList, position -> {
                            // The list is read back from the layout, not taken from the captured
                            // diamondSeatList.
                            List<DiamondSeatBean> list = diamondSeatLayout.getData();
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            DiamondSeatBean bean = list.get(position);
                            String appLinkUrl = bean.getAppLinkUrl();
                            // An empty link opens nothing but still falls through to the click
                            // report below, unlike the banner.
                            if (StringUtils.isEmpty(appLinkUrl)) {
                                // do nothing
                            } else if (appLinkUrl.contains("live-channel")) {
                                // Links containing "live-channel" are not opened directly; the
                                // navigation is handed to SSLiveUserUtils.loginTesting as a
                                // callback.
                                SSLiveUserUtils.INSTANCE.loginTesting(() ->
                                    RouterUtilKt.startUri(getContext(), appLinkUrl)
                                );
                            } else {
                                RouterUtilKt.startUri(getContext(), appLinkUrl);
                            }
                            ResourceReportHelper.trackDiamondSeatClick(hostContext, resTitle, currPosition, position, bean);
                        });
                    }
                }
                // 胶囊坑位
                else if (resource.getType() == 5) {
                    List<CapsuleSeatBean> capsuleList = new Gson().fromJson(element.toString(),
                            new TypeToken<List<CapsuleSeatBean>>() {
                            }.getType());
                    if (capsuleList != null && capsuleList.size() > 0) {
                        // Only the first capsule is shown; any further items are ignored.
                        CapsuleSeatBean bean = capsuleList.get(0);
                        if (bean != null) {
                            if (capsuleSeatLayout == null) {
                                capsuleSeatLayout = new CapsuleSeatLayout(getContext());
                                capsuleSeatLayout.setTag(5);
                                containerLayout.addView(capsuleSeatLayout);
                            }
                            capsuleSeatLayout.setVisibility(View.VISIBLE);
                            // Exposure is reported on every bind of this resource, not on scroll.
                            ResourceReportHelper.exposeCapsuleSeat(hostContext, currPosition, bean);
                            // The link is opened without an emptiness check, and then the click is
                            // reported.
                            capsuleSeatLayout.bindBanner(bean, () -> {
                                RouterUtilKt.startUri(getContext(), bean.getAppLinkUrl());
                                ResourceReportHelper.trackCapsuleClick(hostContext, currPosition, bean);
                            });
                        }
                    }
                }

            } else if (element.isJsonObject()) {
                AKLog.i("ResourceContainerLayout", "convertTypeData-----> " + resource.getType() + " --- JsonObject");
                // 超级品牌
                if (resource.getType() == 9) {
                    // Super brand data is a single JSON object rather than a list.
                    SuperBrandBean bean = new Gson().fromJson(element.toString(),
                            SuperBrandBean.class);
                    if (bean != null) {
                        List<SuperBrandBean.BrandResourceBean> resources = bean.getThemeResourceList();
                        int showType = bean.getShowType();
                        // showType 0 means nothing is shown; any other value with at least one
                        // resource binds the view. For example, showType 1 with three resources
                        // binds all three and reports their exposure at once below, while other
                        // types report per brand from onBrandSelected.
                        if (showType != 0 && resources.size() > 0) {
                            if (superBrandView == null) {
                                superBrandView = new SuperBrandView(getContext());
                                containerLayout.addView(superBrandView);
                            }
                            superBrandView.setVisibility(View.VISIBLE);
                            // Copied into an IBrand list because bind takes that element type.
                            List<IBrand> brands = new ArrayList<>(resources);
                            if (!StringUtils.isEmpty(bean.getBgImg())) {
                                superBrandView.setFrameImage(bean.getBgImg());
                            }
                            // Tagged with the bind time instead of the type number used by the
                            // array sections.
                            superBrandView.setTag(System.currentTimeMillis());
                            superBrandView.bind(showType, brands);
                            // The whole-view click opens bgImgHref through Rudolph, and only when
                            // it is non-empty.
                            superBrandView.setOnClickListener(v -> {
                                if (bean != null) {
                                    if (!StringUtils.isEmpty(bean.getBgImgHref())) {
                                        Rudolph.builder(bean.getBgImgHref()).build().open(getContext());
                                    }
                                }
                            });
                            superBrandView.setOnBrandListener(new OnSuperBrandListener() {
                                // The brand is cast back to BrandResourceBean for the report,
                                // while the link is taken from resources at the same position.
                                @Override
                                public void onBrandClick(SuperBrandView view, int position, IBrand brand) {
                                    SuperBrandBean.BrandResourceBean brandResourceBean =
                                            (SuperBrandBean.BrandResourceBean) brand;
                                    if (brandResourceBean != null) {
                                        SuperBrandBean.BrandResourceBean selectedResourceBean =
                                                resources.get(position);
                                        RouterUtilKt.startUri(getContext(), selectedResourceBean.getAppLinkUrl());
                                        ResourceReportHelper.trackSuperBrandClick(hostContext, currPosition, bean, brandResourceBean, position, showType);
                                    }
                                }

                                // Per-brand exposure, skipped when the position is out of range,
                                // the fragment is hidden or the view is off screen.
                                @Override
                                public void onBrandSelected(SuperBrandView view, int position, @Nullable IBrand brand) {
                                    if (brands != null) {
                                        if (position < brands.size()) {
                                            if (!getFragmentHiddenStatus() && DisplayUtils.isVisibleOnScreen(AppContext.getContext(), superBrandView)) {
                                                ResourceReportHelper.trackSuperBrandExpose(hostContext, currPosition, bean, resources.get(position), position, showType);
                                            }
                                        }
                                    }
                                }
                            });

                            // showType 为 1 时直接上报
                            if (showType == 1) {
                                ResourceReportHelper.trackSuperBrandExposeList(hostContext, currPosition, bean, resources);
                            }
                        }
                    }
                }
                // 爆款秒杀
                else if (resource.getType() == 10) {
                    // highPopularResource and resourceSingleXinPin fill the hot view and the
                    // seckill view of HSSKView. Both must be present, or nothing is bound or
                    // reported.
                    HotSecondKillBean bean = new Gson().fromJson(element.toString(),
                            HotSecondKillBean.class);
                    if (bean != null) {
                        HotSecondKillBean.HSResourceBean highPopularResource =
                                bean.getHighPopularResource();

                        HotSecondKillBean.HSResourceBean resourceSingleXinPin =
                                bean.getResourceSingleXinPin();

                        if (highPopularResource != null && resourceSingleXinPin != null) {
                            if (hotSaleView == null) {
                                hotSaleView = new HSSKView(getContext());
                                containerLayout.addView(hotSaleView);
                            }
                            hotSaleView.setVisibility(View.VISIBLE);

                            // A null or empty product list gives an empty list instead of null.
                            List<IHSSKProduct> hotProducts = new ArrayList<>();
                            if (highPopularResource.getProductFrontList() != null &&
                                    highPopularResource.getProductFrontList().size() > 0) {
                                hotProducts.addAll(highPopularResource.getProductFrontList());
                            }

                            HSSKSingleView hotView = hotSaleView.getHotView();
                            hotView.setFrameImage(highPopularResource.getSingleBgImg());
                            hotView.setLogoImage(highPopularResource.getSingleLogoImg());
                            // The hot side passes the description through as it is, whereas the
                            // seckill side below replaces an empty one with an empty string.
                            hotView.setSubtitle(highPopularResource.getForwardUserCntDesc());
                            hotView.setProducts(hotProducts);
                            // Color.parseColor throws IllegalArgumentException on an unknown
                            // colour string. The exception is caught so binding continues, and the
                            // tag colour is not changed.
                            if (!StringUtils.isEmpty(highPopularResource.getSingleBgColor())) {
                                try {
                                    hotView.setTagBackColor(Color.parseColor(highPopularResource.getSingleBgColor()));
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Every product on this side opens the same resource-level link, and
                            // the product, cast to ProductBean, is used only in the report.
                            // FastClickJudge drops rapid repeat taps.
                            hotView.setOnProductClickListener((view, pos, product) -> {
                                if (FastClickJudge.isFastDoubleClick()) {
                                    return;
                                }
                                String appLinkUrl = highPopularResource.getAppLinkUrl();
                                RouterUtilKt.startUri(getContext(), appLinkUrl);
                                ResourceReportHelper.trackHotSecondKillClick(hostContext, currPosition, pos, bean, highPopularResource, (HotSecondKillBean.ProductBean) product);
                            });

                            // 上报爆款资源曝光
                            ResourceReportHelper.trackHotSecondKillExpose(hostContext, currPosition, bean, highPopularResource);

                            List<IHSSKProduct> secKillProducts = new ArrayList<>();
                            if (resourceSingleXinPin.getProductFrontList() != null &&
                                    resourceSingleXinPin.getProductFrontList().size() > 0) {
                                secKillProducts.addAll(resourceSingleXinPin.getProductFrontList());
                            }

                            HSSKSingleView secKillView = hotSaleView.getSecKillView();

                            secKillView.setProducts(secKillProducts);
                            secKillView.setFrameImage(resourceSingleXinPin.getSingleBgImg());
                            secKillView.setLogoImage(resourceSingleXinPin.getSingleLogoImg());
                            if (!StringUtils.isEmpty(resourceSingleXinPin.getForwardUserCntDesc())) {
                                secKillView.setSubtitle(resourceSingleXinPin.getForwardUserCntDesc());
                            } else {
                                // 无描述时清空副标题
                                secKillView.setSubtitle("");
                            }
                            if (!StringUtils.isEmpty(resourceSingleXinPin.getSingleBgColor())) {
                                try {
                                    secKillView.setTagBackColor(Color.parseColor(resourceSingleXinPin.getSingleBgColor()));
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Same handling as the hot side, but with the seckill resource's link
                            // and report data.
                            secKillView.setOnProductClickListener((view, pos, product) -> {

                                if (FastClickJudge.isFastDoubleClick()) {
                                    return;
                                }
                                String appLinkUrl = resourceSingleXinPin.getAppLinkUrl();
                                RouterUtilKt.startUri(getContext(), appLinkUrl);
                                ResourceReportHelper.trackHotSecondKillClick(hostContext, currPosition, pos, bean, resourceSingleXinPin, (HotSecondKillBean.ProductBean) product);
                            });

                            // 上报秒杀专场资源曝光
                            ResourceReportHelper.trackHotSecondKillExpose(hostContext, currPosition, bean, resourceSingleXinPin);
                        }
                    }
                }
            } else {
                // Also reached when data is null, because Gson writes it as "null" and JsonParser
                // returns JsonNull for that.
                AKLog.i("ResourceContainerLayout", "convertTypeData-----> " + resource.getType() + " --- 非JsonObject or JsonArray");
            }
        } else {
            AKLog.i("ResourceContainerLayout", "convertTypeData-----> data == null");
        }
    }


    /**
     * Hides every existing section without removing it, stopping banner auto-play first. The next
     * bind of a type then only makes its view visible again; clearViews is the variant that
     * removes them.
     */
    public void hideAllSections() {
        hideCategoryBanner();
        hideDiamondSeat();
        hideCapsuleSeat();
        hideSuperBrand();
        hideHotSale();
        hidePlaceholder();
    }

    private void hideSuperBrand() {
        if (superBrandView != null) {
            superBrandView.stopBanner();
            superBrandView.setVisibility(GONE);
        }
    }

    private void hideHotSale() {
        if (hotSaleView != null) {
            hotSaleView.setVisibility(GONE);
        }
    }

    private void hideCategoryBanner() {
        if (categoryBannerLayout != null) {
            categoryBannerLayout.stopAutoPlay();
            categoryBannerLayout.setVisibility(GONE);
        }
    }

    private void hideDiamondSeat() {
        if (diamondSeatLayout != null) {
            diamondSeatLayout.setVisibility(GONE);
        }
    }

    /**
     * 隐藏胶囊坑位
     */
    private void hideCapsuleSeat() {
        if (capsuleSeatLayout != null) {
            capsuleSeatLayout.setVisibility(GONE);
        }
    }

    /**
     * 隐藏占位View
     */
    private void hidePlaceholder() {
        if (placeholderLayout != null) {
            placeholderLayout.setVisibility(GONE);
        }
    }


    public boolean getFragmentHiddenStatus() {
        return fragmentHiddenStatus;
    }

    /**
     * The exposure callbacks read this when they fire, so a change applies to the next exposure
     * without rebinding.
     */
    public void setFragmentHiddenStatus(boolean fragmentHiddenStatus) {
        this.fragmentHiddenStatus = fragmentHiddenStatus;
    }

    /**
     * Only sections that already exist are themed, so sections created by a later bind need
     * another call. One try covers every section, so an exception while theming one skips those
     * after it.
     */
    public void applyTheme() {
        try {
            HomeTheme homeTheme = ThemeManager.getInstance().getHomeTheme();
            // 超级品牌
            if (superBrandView != null) {
                // White is used when there is no theme or no colour. The style image is applied
                // only when set; otherwise the view keeps what it had.
                if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getResourceThemeBgColor())) {
                    superBrandView.setBgColor(ColorUtils.parseColor(homeTheme.getResourceThemeBgColor(), getResources().getColor(R.color.white)));
                } else {
                    superBrandView.setBgColor(getResources().getColor(R.color.white));
                }
                if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getResourceThemeBg())) {
                    superBrandView.setStyleImage(homeTheme.getResourceThemeBg());
                }
            }
            // 爆款
            if (hotSaleView != null) {
                if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getResourceHotSaleBgColor())) {
                    hotSaleView.setBgColor(ColorUtils.parseColor(homeTheme.getResourceHotSaleBgColor(), getResources().getColor(R.color.white)));
                } else {
                    hotSaleView.setBgColor(getResources().getColor(R.color.white));
                }
                if (homeTheme != null && !StringUtils.isEmpty(homeTheme.getResourceHotSaleBg())) {
                    hotSaleView.loadStyleImage(homeTheme.getResourceHotSaleBg());
                }
            }
            // 首页banner
            if (categoryBannerLayout != null) {
                categoryBannerLayout.setThemeSkin(homeTheme);
            }
            // 钻石坑位
            if (diamondSeatLayout != null) {
                diamondSeatLayout.notifyAdapter();
                diamondSeatLayout.setThemeSkin(homeTheme);
            }
            // 胶囊坑位
            if (capsuleSeatLayout != null) {
                capsuleSeatLayout.setThemeSkin(homeTheme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
