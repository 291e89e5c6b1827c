/*
 * Shows a bottom-sheet dialog that lets the user forward one product as one of several share
 * styles. The constructor copies product fields out of the entity. onCreate then runs the exposure
 * tracking, the view lookup and bindData, which picks the starting forward mode and calls
 * loadForwardData. loadForwardData first builds placeholder pager pages. It then asks
 * LiveApiManager for descriptions and a short link, and on success rebuilds the pages with bitmaps
 * from ShareView. The pager, the style grid and the arrow buttons all share currentPage, which
 * decides what is shared and how the anchor point is recorded. On dismiss, the chosen tab, page
 * and forward type are saved to the app config.
 */
package com.prirofen.akapp.widget;

import com.prirofen.akapp.city.MyGridView;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.CommonUtils;
import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.MultiImageShowAdapter;
import com.prirofen.akapp.adapter.MoneyPagerAdapter;
import com.prirofen.akapp.adapter.ShareSettingPriceAdapter;
import com.prirofen.akapp.api.callback.LiveCallBack;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.ForwardPosition;
import com.prirofen.akapp.api.entity.ForwardRecode;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.ShareSettingPrice;
import com.prirofen.akapp.api.entity.VideoInfo;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.entity.ForwardEntity;
import com.prirofen.akapp.entity.ProductForwardDTOs;
import com.prirofen.akapp.entity.ShortLink;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.utils.DeviceUtil;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.GlideAppWrapper;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.utils.ModifyShopName;
import com.prirofen.akapp.utils.SpmUtils;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.prirofen.akapp.utils.VideoUtils;
import com.prirofen.akapp.widget.dialog.ShareDialog;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.bridalix.arch.utils.StringUtils;
import com.prirofen.akapp.constant.PageSource;
import com.alibaba.fastjson.JSON;
import com.github.galnobex.ubtservice.spm.SPMTrackUtilsKt;
import com.github.galnobex.ubtservice.spm.definition.SPMViewBean;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转发弹窗
 */
public class ForwardDialog extends Dialog implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Used as the context for inflating pages, Glide loads, the forward-link request and every
     * share call.
     */
    private Activity activity;
    private ForwardEntity entity;
    private int videoType;
    private ShareSettingPriceAdapter priceAdapter;
    /**
     * Holds the createSizeBitmap result, shown on pager page 3 and shared when currentPage is 3;
     * it is set only by a successful description load.
     */
    private Bitmap synthesisBitmap;

    /**
     * Holds the createSingleImageBitmap result, shown on page 1 and shared when currentPage is 1.
     */
    private Bitmap fourBitmap;

    /**
     * Holds the createSynthesisBitmap result, shown on page 0 and shared when currentPage is 0.
     */
    private Bitmap singleBitmap;

    /**
     * Sorted local image URLs from ShareView.createGridImages; they back the grid page (page 2),
     * which shares the whole list. The field stays null until buildShareImages finds local images.
     */
    private List<String> imageUrls;

    private ImageView closeButton, previousArrow, nextArrow;
    private MyGridView gridView;
    private ViewPager viewPager;
    private TextView styleText, copyHintText, forwardText, tabOneText, tabTwoText, linkText, tabOneNew, tabTwoNew;
    private View tabOneIndicator, tabTwoIndicator;
    private LinearLayout tabLayout;

    /**
     * Forward modes from the entity; only indexes 0 and 1 ever become tabs.
     */
    private List<ForwardEntity.ForwardMode> forwardModes;
    /**
     * One-based tab number (1 or 2), not a list index; it is saved on dismiss and written as the
     * anchor model.
     */
    private int selectedTab = 1;
    private Product product;
    private String productId;
    /**
     * Pager index from 0 to 4, kept in step by onPageSelected and the arrow clicks; it picks the
     * shared content, the tracked style name and the anchor option.
     */
    private int currentPage;
    /**
     * Type of the selected mode; 0 means no mode was chosen, and dismiss persists it only when it
     * is above 0.
     */
    private int forwardType;
    /**
     * Instance taken from ForwardAnchorPointUtils; recordForwardAnchor fills it in and dismiss
     * resets its source page.
     */
    private ForwardAnchorPoint anchorPoint;
    /**
     * PageSource id; the values 4 and 5 choose different live-share event ids in onClick.
     */
    private int fromPage;
    private String liveId;
    private String viewIndex;
    private String packageId;
    /**
     * VIDEO_TYPE and IMAGE_TYPE double as page counts. A product with a video gets 5 pager pages
     * and 5 style items, one without gets 4, and onPageSelected treats the style item count - 1 as the last
     * page index.
     */
    private static final int VIDEO_TYPE = 5;
    private static final int IMAGE_TYPE = 4;
    private String forwardDesc;
    /**
     * Set from the forward-link response; when it is non-null, the link button shares a
     * mini-program card built from it.
     */
    ShortLink shortLink;

    /**
     * Returns quietly on null input. An exception thrown while building or showing the dialog is
     * caught and logged with the product id, so it never reaches the caller.
     */
    public static void show2(Activity activity, ForwardEntity entity) {
        if (activity == null || entity == null) {
            return;
        }

        try {
            new ForwardDialog(activity, entity).show();
        } catch (Exception e) {
            e.printStackTrace();
            if (entity != null && entity.getProductForward() != null) {
                //日志收集
                AKLog.e("ForwardDialog", "单品转发--商品--" + entity.getProductForward().getId() + ":" + e.getMessage());
            }
        }
    }

    /**
     * Only reads the entity here, so the entity must be non-null; views are untouched until
     * onCreate.
     */
    public ForwardDialog(Activity context, ForwardEntity entity) {
        super(context, R.style.pop_dialog);
        this.activity = context;
        this.entity = entity;
        //初始化弹窗数据
        forwardModes = entity.getForwardModeEnums();
        // A missing source page falls back to the UNKNOWN id, so fromPage always holds a number.
        fromPage = entity.getFromPage() == null ? PageSource.UNKNOWN.getId() : entity.getFromPage().getId();
        product = entity.getProductForward();
        if (product != null) {
            productId = product.getId();
            viewIndex = product.getViewxuhao();
            liveId = product.getLiveid();
            packageId = product.getPackageId();
        }
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.new_forward_dialog);

        //修改店铺封禁标识头
        ModifyShopName.registerReceiver(getContext());
        Window win = this.getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.dialogWindowAnim);
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 宽度充满屏幕,高度自适应内容
        }

        trackPageExposure();
        initViews();

    }

    /**
     * Every view is looked up and given this dialog as its listener before bindData runs, because
     * bindData and the page building write to these fields.
     */
    private void initViews() {
        tabLayout = findViewById(R.id.tab_layout);
        styleText = findViewById(R.id.tv_style);
        copyHintText = findViewById(R.id.tv_copy_hint);
        tabOneText = findViewById(R.id.tv_tab_one);
        tabTwoText = findViewById(R.id.tv_tab_two);
        tabOneIndicator = findViewById(R.id.iv_tab_one_indicator);
        tabTwoIndicator = findViewById(R.id.iv_tab_two_indicator);
        closeButton = findViewById(R.id.iv_close);
        previousArrow = findViewById(R.id.forward_previous);
        viewPager = findViewById(R.id.forward_viewpager);
        nextArrow = findViewById(R.id.forward_next);
        gridView = findViewById(R.id.forward_gv);
        linkText = findViewById(R.id.forward_link);
        forwardText = findViewById(R.id.tv_forward);
        tabOneNew = findViewById(R.id.tv_tab_one_new);
        tabTwoNew = findViewById(R.id.tv_tab_two_new);

        findViewById(R.id.tab_one).setOnClickListener(this);
        findViewById(R.id.tab_two).setOnClickListener(this);
        closeButton.setOnClickListener(this);
        previousArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);
        linkText.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        forwardText.setOnClickListener(this);

        bindData();
    }

    private void bindData() {
        styleText.setText(getContext().getResources().getString(R.string.forward_style));
        copyHintText.setVisibility(View.VISIBLE);
        copyHintText.setText(getContext().getResources().getString(R.string.long_click_copy));
        //         赋值转发模式tab
        if (forwardModes != null && forwardModes.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
            // With more than two modes, only the first two get tabs.
            tabOneText.setText(forwardModes.get(0).getTabName());
            tabTwoText.setText(forwardModes.get(1).getTabName());
            tabOneNew.setVisibility(forwardModes.get(0).isTabNewFlag() ? View.VISIBLE : View.GONE);
            tabTwoNew.setVisibility(forwardModes.get(1).isTabNewFlag() ? View.VISIBLE : View.GONE);
        } else {
            //如果服务器没有吐转发tab,则隐藏tablayout
            tabLayout.setVisibility(View.GONE);
        }
        // This first visibility is later overwritten by updateTabState, which also checks the mode
        // type.
        linkText.setVisibility(product == null || TextUtils.isEmpty(product.getAppId()) ? View.GONE : View.VISIBLE);
        if (entity != null && entity.getProductForward() != null) {
            // Only the forwarded product's video info decides videoType. Without video info,
            // videoType stays at its default of 0.
            VideoInfo videoInfo = entity.getProductForward().getVideoInfo();
            if (videoInfo != null) {
                // Video info with an empty URL counts as image-only. videoType must be set before
                // buildPriceList and any page build, because both add the fifth video item only
                // for VIDEO_TYPE.
                videoType = TextUtils.isEmpty(videoInfo.getVideoUrl()) ? IMAGE_TYPE : VIDEO_TYPE;
            }
        }
        // Gives 4 style items for images and 5 when a video exists, in the same order as the pager
        // pages.
        List<ShareSettingPrice> priceList = buildPriceList();

        priceAdapter = new ShareSettingPriceAdapter(priceList, activity);
        gridView.setAdapter(priceAdapter);
        // Highlights the first style so it matches the pager's first page.
        priceAdapter.setSelectedPosition(0.0f);
        //条目点击事件
        gridView.setOnItemClickListener((parent, view, position, id) -> onPriceItemClick(parent, view, position, id));
        anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
        if (forwardModes != null) {
            // A mode matching the saved forward type wins and stops the loop. A match on the entity default
            // does not break, so a later saved match still overrides it, and loadForwardData may
            // run twice. If nothing matches, forwardType stays 0 and no data is loaded.
            for (int i = 0; i < forwardModes.size(); i++) {
                // Example: mode types are [1, 2], the saved type is 2 and the entity default is 1.
                // At i=0 the default matches, so type 1 loads on tab 1. At i=1 the saved type
                // matches, so type 2 loads on tab 2 and the loop stops.
                if (App.getAppConfig().getForwardType() == forwardModes.get(i).getType()) {
                    //    默认值不为空,选中默认值
                    forwardType = forwardModes.get(i).getType();
                    // Any index above 0 maps to tab 2.
                    selectedTab = i == 0 ? 1 : 2;
                    loadForwardData(forwardType);
                    break;
                } else if (forwardModes.get(i).getType() == entity.getDefaultForwardModeType()) {
                    forwardType = forwardModes.get(i).getType();
                    selectedTab = (i == 0 ? 1 : 2);
                    loadForwardData(forwardType);
                }
            }
        }
        // Runs even when no mode matched, in which case tab 1 is shown as selected.
        updateTabState();

    }

    /**
     * Moves the pager to the clicked style; onPageSelected then updates currentPage and the arrow
     * images.
     */
    private void onPriceItemClick(AdapterView<?> parent, View view, int position, long id) {
        priceAdapter.setSelectedPosition((float) position);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View view) {
        // onClickEnter is paired with the onClickEnd at the end; the early return in the link
        // branch calls onClickEnd itself to keep that pairing.
        SPMTrackUtilsKt.onClickEnter(view);
        // The style item count bounds the next arrow: with 4 styles, currentPage can rise to 3 at
        // most.
        int selectSize = priceAdapter.getCount();

        switch (view.getId()) {
            case R.id.tab_one:
                selectedTab = 1;
                // Each tab click reloads descriptions and rebuilds the pager pages for that mode;
                // getModeType falls back to type 1 when there are no modes.
                forwardType = getModeType(0);
                loadForwardData(forwardType);
                updateTabState();
                break;
            case R.id.tab_two:
                selectedTab = 2;
                forwardType = getModeType(1);
                loadForwardData(forwardType);
                updateTabState();
                break;
            case R.id.iv_close:
                SpmUtils.trackClick(new HashMap<>(), "165", "171");
                dismiss();
                break;
            case R.id.forward_next:
                // Example: with 5 styles and currentPage 3, next moves to 4; a further click at 4
                // does nothing.
                if (currentPage < selectSize - 1) {
                    currentPage += 1;
                    viewPager.setCurrentItem(currentPage);
                }
                break;
            case R.id.forward_previous:
                if (currentPage > 0) {
                    currentPage -= 1;
                    viewPager.setCurrentItem(currentPage);
                }
                break;
            case R.id.forward_link:
                if (activity == null) {
                    //前置判断
                    SPMTrackUtilsKt.onClickEnd(view);
                    return;
                }

                // Built only to call shareMiniProgram; it is never shown itself.
                NewShareDialog newShareDialog = new NewShareDialog(activity, null);
                if (shortLink != null) {
                    // The forward text goes to the clipboard before the mini-program share starts.
                    CommonUtils.copy2clipboard(forwardDesc, activity);
                    newShareDialog.shareMiniProgram(shortLink.appId, product.getHdImageData(), shortLink.withShareTicket
                            , shortLink.webpageUrl, shortLink.userName, shortLink.path, product.getTitleDesc(), product.getFormatDesc());
                }
                // The live report and share tracking run only when the product has both a live
                // number and an id.
                if (product != null && !StringUtils.isEmpty(product.getLiveNo())
                        && !StringUtils.isEmpty(product.getId())) {
                    //直播商品转发上报
                    SSLive.Companion.getSingleInstance().businessService().triggerShareLiveRoomMsg(product.getLiveNo());
                    // The two branches differ only in the first event id, 2107 for page 4 and 2106
                    // for page 5; any other source page sends no live-share event.
                    if (fromPage == 4) {
                        Map<String, Object> spmparams = new HashMap<>();
                        spmparams.put("liveNo", product.getLiveNo());
                        spmparams.put("liveType", 20);

                        Map<String, Object> pdParams = new HashMap<>();
                        pdParams.put("productNo", product.getId());
                        SpmUtils.trackLiveShare(spmparams, pdParams, "2107", "167", "165", "1312");
                    } else if (fromPage == 5) {
                        Map<String, Object> spmparams = new HashMap<>();
                        spmparams.put("liveNo", product.getLiveNo());
                        spmparams.put("liveType", 20);

                        Map<String, Object> pdParams = new HashMap<>();
                        pdParams.put("productNo", product.getId());
                        SpmUtils.trackLiveShare(spmparams, pdParams, "2106", "167", "165", "1312");
                    }

                }

                // The anchor is recorded even when no short link arrived.
                recordForwardAnchor();
                break;


            case R.id.tv_forward:
                // The share is started before the live report is sent.
                shareContent(view, false);
                if (product != null && !StringUtils.isEmpty(product.getLiveNo())
                        && !StringUtils.isEmpty(product.getId())) {
                    //直播商品转发上报
                    SSLive.Companion.getSingleInstance().businessService().triggerShareLiveRoomMsg(product.getLiveNo());
                    if (fromPage == 4) {
                        Map<String, Object> spmparams = new HashMap<>();
                        spmparams.put("liveNo", product.getLiveNo());
                        spmparams.put("liveType", 20);

                        Map<String, Object> pdParams = new HashMap<>();
                        pdParams.put("productNo", product.getId());
                        SpmUtils.trackLiveShare(spmparams, pdParams, "2107", "167", "165", "1312");
                    } else if (fromPage == 5) {
                        Map<String, Object> spmparams = new HashMap<>();
                        spmparams.put("liveNo", product.getLiveNo());
                        spmparams.put("liveType", 20);

                        Map<String, Object> pdParams = new HashMap<>();
                        pdParams.put("productNo", product.getId());
                        SpmUtils.trackLiveShare(spmparams, pdParams, "2106", "167", "165", "1312");
                    }

                }

                break;
        }

        SPMTrackUtilsKt.onClickEnd(view);
    }

    /**
     * Runs in two stages. First it resets the share text and builds placeholder pages at once.
     * Then it requests descriptions for styles 0, 1 and 3 and rebuilds the pages when they arrive.
     * On failure the placeholder pages stay.
     */
    public void loadForwardData(int type) {
        //重置数据
        updateShareDesc();
        buildShareImages(null, null, null, true);
        List<ProductForwardDTOs> productForwardDTOsList = new ArrayList<>();
        // The three requests differ only in the index argument 0, 1 and 3, which match the
        // response keys product_0, product_1 and product_3; the grid style 2 has no description.
        ProductForwardDTOs dto0 = new ProductForwardDTOs(productId, AKUUtils.buildTrackParams("2.165.47", 0, System.currentTimeMillis(), PageSource.valueOfId(fromPage), product == null ? null : product.getLiveNo(), null));
        productForwardDTOsList.add(dto0);
        ProductForwardDTOs dto1 = new ProductForwardDTOs(productId, AKUUtils.buildTrackParams("2.165.47", 1, System.currentTimeMillis(), PageSource.valueOfId(fromPage), product == null ? null : product.getLiveNo(), null));
        productForwardDTOsList.add(dto1);
        ProductForwardDTOs dto3 = new ProductForwardDTOs(productId, AKUUtils.buildTrackParams("2.165.47", 3, System.currentTimeMillis(), PageSource.valueOfId(fromPage), product == null ? null : product.getLiveNo(), null));
        productForwardDTOsList.add(dto3);

        LiveApiManager.getForwardLinks(activity, type, productForwardDTOsList, (LiveCallBack<Map<String, Object>>) new LiveCallBack<Map<String, Object>>() {

            @Override
            public void onSuccess(Map<String, Object> o) {
                String synthesisDesc = null;
                String singleDesc = null;
                String fourDesc = null;
                // A null response leaves the placeholder pages as they are.
                if (o != null) {
                    try {
                        // If a cast or the bitmap build throws, the catch rebuilds the pages in
                        // reset mode, which ignores the descriptions read so far.
                        shortLink = (ShortLink) o.get("shortLink");
                        synthesisDesc = (String) o.get("product_0");
                        singleDesc = (String) o.get("product_1");
                        fourDesc = (String) o.get("product_3");
                        buildShareImages(synthesisDesc, singleDesc, fourDesc, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        buildShareImages(synthesisDesc, singleDesc, fourDesc, true);
                    }
                }
            }

            @Override
            public void onFail(String code, String msg) {

            }

        });
    }

    /**
     * Rebuilds every pager page and sets a new adapter each time. Without local images it returns
     * before touching the pager, so the earlier pages stay. In reset mode the bitmap fields are
     * left as they are, but the pages are given no bitmap.
     */
    private void buildShareImages(String synthesisDesc, String singleDesc, String fourDesc, boolean resetData) {

        ShareView shareView = new ShareView(activity);
        List<String> imgs = product == null ? null : product.getLocalImageUrls();
        if (imgs == null || imgs.size() == 0) {
            return;
        }

        //本地转发图片
        if (!resetData) {
            // Each description feeds a different ShareView method, and the result goes to the
            // field named here, not to the field matching the description's name.
            singleBitmap = shareView.createSynthesisBitmap(imgs, this.product, synthesisDesc);
            fourBitmap = shareView.createSingleImageBitmap(imgs, this.product, singleDesc);
            synthesisBitmap = shareView.createSizeBitmap(imgs, this.product, fourDesc);
        }
        //拼接商品队列图片
        List<String> sortImgs = shareView.createGridImages(imgs, viewIndex);
        imageUrls = sortImgs;
        List<View> imageViews = new ArrayList<>();

        // The page order (0, 1, grid 2, 3, optional video 4) matches buildPriceList, shareContent
        // and recordForwardAnchor.
        imageViews.add(createImagePage(resetData ? null : singleBitmap));
        imageViews.add(createImagePage(resetData ? null : fourBitmap));
        imageViews.add(createGridPage());
        imageViews.add(createImagePage(resetData ? null : synthesisBitmap));
        if (videoType == VIDEO_TYPE) {
            imageViews.add(createVideoPage());
        }
        MoneyPagerAdapter pagerAdapter = new MoneyPagerAdapter(imageViews);

        viewPager.setAdapter(pagerAdapter);
        // Keeps the current page when the new page list still has it, otherwise goes back to 0.
        // Example: currentPage 4 with only 4 pages gives 0.
        viewPager.setCurrentItem(imageViews.size() <= currentPage ? 0 : currentPage);

        //图片合成占用内存较多,主动触发GC回收
        System.gc();
    }

    /**
     * Reads imageUrls, so it must run after buildShareImages assigns that field.
     */
    private View createGridPage() {
        LayoutInflater inflate = LayoutInflater.from(activity);
        View itemView = inflate.inflate(R.layout.item_forward_gridview_layout, null);
        MyGridView gridView = itemView.findViewById(R.id.forward_gridview);
        gridView.setAdapter(new MultiImageShowAdapter(imageUrls, activity));
        return itemView;
    }

    private View createImagePage(Bitmap bitmap) {
        LayoutInflater inflate = LayoutInflater.from(activity);
        View itemView = inflate.inflate(R.layout.item_forward_image_layout, null);
        ImageView shareIv = (ImageView) itemView.findViewById(R.id.item_share_iv);
        // Reset pages pass a null bitmap here, and icon_default_image is the placeholder.
        GlideAppWrapper.with(activity).load(bitmap).placeholder(R.drawable.icon_default_image).into(shareIv);
        return itemView;
    }

    private View createVideoPage() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_forward_video_layout, null);
        ImageView shareIv = view.findViewById(R.id.item_share_iv);
        //视频的转发图为视频封面
        if (product != null && !product.isVideoEmpty() && product.getVideoInfo() != null) {
            // Without a video the image view is left empty.
            GlideAppWrapper.with(activity).load(product.getVideoInfo().getCoverUrl()).into(shareIv);
        }

        return view;
    }


    /**
     * The float values 0 to 4 are the positions that setSelectedPosition compares against; the
     * order must match the pager pages.
     */
    private List<ShareSettingPrice> buildPriceList() {

        List<ShareSettingPrice> priceList = new ArrayList<>();
        priceList.add(new ShareSettingPrice(0.0f, getContext().getResources().getString(R.string.synthesisImages)));
        priceList.add(new ShareSettingPrice(1.0f, getContext().getResources().getString(R.string.singleImage)));
        priceList.add(new ShareSettingPrice(2.0f, getContext().getResources().getString(R.string.fourImages)));
        priceList.add(new ShareSettingPrice(3.0f, getContext().getResources().getString(R.string.synthesisImages_size)));
        if (videoType == VIDEO_TYPE) {
            priceList.add(new ShareSettingPrice(4.0f, getContext().getResources().getString(R.string.synthesisVideo)));
        }
        return priceList;
    }


    //更新TAB状态
    private void updateTabState() {
        if (selectedTab == 1) {
            tabOneIndicator.setVisibility(View.VISIBLE);
            tabTwoIndicator.setVisibility(View.GONE);
            tabOneText.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tabTwoText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            // The link button and the poster label show only when the product has an app id and
            // the mode behind tab 1 has type 2; otherwise a single forward button is shown.
            if (product != null && !TextUtils.isEmpty(product.getAppId()) && getModeType(0) == 2) {
                linkText.setText("转发链接");
                forwardText.setText("转发海报");
                linkText.setVisibility(View.VISIBLE);
            } else {
                forwardText.setText("转发");
                linkText.setVisibility(View.GONE);
            }

        } else {
            tabOneIndicator.setVisibility(View.GONE);
            tabTwoIndicator.setVisibility(View.VISIBLE);
            tabOneText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            tabTwoText.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            // Reaches forwardModes index 1, which is safe because selectedTab becomes 2 only when
            // at least two modes exist.
            if (product != null && !TextUtils.isEmpty(product.getAppId()) && getModeType(1) == 2) {
                linkText.setVisibility(View.VISIBLE);
                linkText.setText("转发链接");
                forwardText.setText("转发海报");
            } else {
                forwardText.setText("转发");
                linkText.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Compares each mode's type with the tab number, not with its index, so it returns the name of
     * the first mode whose type equals 1 or 2. It returns an empty string when nothing matches or
     * the list is empty.
     */
    private String getCurrentTabName() {
        if (forwardModes != null && forwardModes.size() > 0) {
            for (int i = 0; i < forwardModes.size(); i++) {
                if (forwardModes.get(i).getType() == selectedTab) {
                    return forwardModes.get(i).getTabName();
                }
            }
        }

        return "";

    }

    /**
     * The index must be below the mode count. The tab_two click and tab-2 state that use index 1
     * are reachable only when the tab bar is shown, which needs two modes.
     */
    private int getModeType(int index) {
        if (forwardModes != null && forwardModes.size() > 0) {
            return forwardModes.get(index).getType();
        }
        return 1;
    }

    private void shareContent(View v, boolean isWeixinHasDialog) {
        ArrayList<String> list = new ArrayList<>();
        // Bitmap pages share one file from FileUtils.saveBitmapToFile, and the grid page shares all sorted image
        // URLs. Page 4 adds nothing here because the video is sent separately below.
        if (currentPage == 0) {
            list.add(FileUtils.saveBitmapToFile(singleBitmap, false));
        } else if (currentPage == 1) {
            list.add(FileUtils.saveBitmapToFile(fourBitmap, false));
        } else if (currentPage == 2 && imageUrls != null && imageUrls.size() > 0) {
            list.addAll(imageUrls);
        } else if (currentPage == 3) {
            list.add(FileUtils.saveBitmapToFile(synthesisBitmap, false));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("tab_name", getCurrentTabName());
        params.putAll(buildSpmParams());
        // Records the style name at currentPage, taken from the style grid's items.
        params.put("picture_tape", priceAdapter == null ? "" : priceAdapter.getItemName(currentPage));
        params.put("brand_id", product == null ? null : product.getId());
        SpmUtils.trackClick(params, "165", "47");

        // The video page shares the video URL with forwardDesc instead of images. The other pages
        // go through ShareDialog or the system share, chosen by comparing the device level with
        // AppConfig.SHARE_DIALOG_MIN_LEVEL.
        if (currentPage == 4) {
            if (product != null && !product.isVideoEmpty() && product.getVideoInfo() != null) {
                VideoUtils.shareVideo(activity, product.getVideoInfo().getVideoUrl(), forwardDesc);
            }
        } else if (DeviceUtil.getDeviceLevel() >= AppConfig.SHARE_DIALOG_MIN_LEVEL) {
            ShareDialog.showShareDialog(activity, forwardDesc, list);
        } else {
            SystemShareUtils.share(activity, forwardDesc, list);
        }

        // The anchor is recorded after the share has been launched.
        recordForwardAnchor();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        priceAdapter.setSelectedPosition((float) position);

        //第一张
        if (position == 0) {
            previousArrow.setImageResource(R.drawable.left_bg_arrow_disable);
            nextArrow.setImageResource(R.drawable.right_bg_arrow_enable);
        } else if (position == (priceAdapter.getCount() - 1)) {
            //最后
            previousArrow.setImageResource(R.drawable.left_bg_arrow_enable);
            nextArrow.setImageResource(R.drawable.right_bg_arrow_disable);
        } else {
            //中间
            previousArrow.setImageResource(R.drawable.left_bg_arrow_enable);
            nextArrow.setImageResource(R.drawable.right_bg_arrow_enable);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void dismiss() {

        // Pairs with ModifyShopName.registerReceiver in onCreate.
        super.dismiss();
        //修改店铺封禁标识头
        ModifyShopName.unregisterReceiver(getContext());
        //保存转发弹窗中选择的转发类型跟模板
        ForwardPosition forwardEnum = new ForwardPosition();
        forwardEnum.setForwardTypePosition(selectedTab);
        forwardEnum.setForwarPosition(currentPage);
        App.getAppConfig().set(AppConfig.forwardProductPosition, JSON.toJSONString(forwardEnum));
        if (anchorPoint != null) {
            // Resets the source page on the shared anchor instance when the dialog closes.
            anchorPoint.setSrcPage(0);
        }
        if (forwardType > 0) {
            App.getAppConfig().setForwardType(forwardType);
        }

    }

    /**
     * Product status 2 uses weixinDesc, status 1 uses trailDesc and any other status uses
     * getFormatDesc. With no product, forwardDesc keeps its previous value.
     */
    private void updateShareDesc() {
        //针对文字的选择
        if (product != null && product.getStatu() == 2) {
            forwardDesc = product.weixinDesc();
        } else if (product != null && product.getStatu() == 1) {
            forwardDesc = product.trailDesc();
        } else if (product != null) {
            forwardDesc = product.getFormatDesc();
        }
        if (product != null) {
            product.setQrForwardModel(forwardType);
        }

    }

    /**
     * Fills the shared anchor only when both it and the product exist. Pages 0 to 3 map to options
     * 1 to 4, and any other page, such as the video page 4, maps to 6.
     */
    private void recordForwardAnchor() {
        //处理转发锚点上报
        if (anchorPoint != null && product != null) {
            anchorPoint.setLiveid(product.getLiveid());
            anchorPoint.setLink("");
            List<ForwardRecode> forwardRecodeList = new ArrayList<>();
            ForwardRecode forwardRecode = new ForwardRecode(product.getId(), "0");
            forwardRecodeList.add(forwardRecode);
            anchorPoint.setProductList(forwardRecodeList);
            anchorPoint.setModel(selectedTab);
            anchorPoint.setType(3);
            anchorPoint.setActivityMarkup("");
            if (currentPage == 0) {
                anchorPoint.setOption(1);
            } else if (currentPage == 1) {
                anchorPoint.setOption(2);
            } else if (currentPage == 2) {
                anchorPoint.setOption(3);
            } else if (currentPage == 3) {
                anchorPoint.setOption(4);
            } else {
                anchorPoint.setOption(6);
            }

        }
    }

    /**
     * 追踪页面曝光
     */
    private void trackPageExposure() {
        // A stored value of 0, which is also the default, is reported as is_out_stock true.
        int isOutStock = App.getAppConfig().get("key_out_of_stock", 0);
        //转发弹窗曝光
        Map<String, Object> valuesMap = new HashMap<>();
        valuesMap.put("tab_name", getCurrentTabName());
        valuesMap.put("plus_price", "0");
        valuesMap.put("is_out_stock", isOutStock == 0);
        valuesMap.putAll(buildSpmParams());
        SpmUtils.trackExpose(valuesMap, "165");

        //设置SPM标签
        SPMTrackUtilsKt.setViewSPMTag(
                this.findViewById(R.id.id_content_dialog),
                new SPMViewBean.Builder()
                        .setSPM("165").setExtra(buildSpmParams()).setExtraTbp(true).build()

        );

    }

    /**
     * A non-empty package id takes priority, and the live id is added only when there is none;
     * product_id may be null when the entity had no product.
     */
    private Map<String, Object> buildSpmParams() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_id", productId);
        if (!StringUtils.isEmpty(packageId)) {
            params.put("package_id", packageId);
        } else if (liveId != null) {
            params.put("activity_id", liveId);
        }

        return params;
    }

}
