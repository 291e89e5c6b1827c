/*
 * Shows a bottom-anchored dialog that shares one product as generated images, an image grid, an
 * optional video or a mini-program link, in the forward mode picked by one of two tabs.
 * showForward creates it; onCreate lays it out, tracks exposure, and bindViews hands off to
 * initContent, which picks the starting mode from the saved mode type or the entity's default and
 * calls generateImages. generateImages first fills the ViewPager with placeholder pages, then
 * requests QR codes and rebuilds the pages as each QR image is saved. The pager, the option grid
 * and the arrow buttons share currentPage, whose index (0 synthesis, 1 single, 2 grid, 3 size, 4
 * video) drives what shareCurrent sends and what recordAnchorPoint logs. dismiss persists the
 * chosen tab, page and mode type, and initContent reads the mode type back on the next opening.
 */
package com.prirofen.akapp.minishopfunctions.widget;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.CommonUtils;
import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.ForwardImageViewAdapter;
import com.prirofen.akapp.adapter.MoneyPagerAdapter;
import com.prirofen.akapp.adapter.ShareSettingPriceAdapter;
import com.prirofen.akapp.api.callback.SilentSubscriber;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.ForwardPosition;
import com.prirofen.akapp.api.entity.ForwardRecode;
import com.prirofen.akapp.api.entity.LiveRestResult;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.QrCodeInfo;
import com.prirofen.akapp.api.entity.QrCodeResultEntity;
import com.prirofen.akapp.api.entity.ScreeningDataItem;
import com.prirofen.akapp.api.entity.ShareSettingPrice;
import com.prirofen.akapp.api.entity.VideoInfo;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.entity.ForwardEntity;
import com.prirofen.akapp.entity.ProductForwardDTOs;
import com.prirofen.akapp.entity.ShortLink;
import com.prirofen.akapp.oldfunctions.utils.ShareView2;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.utils.DeviceUtil;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.GlideAppWrapper;
import com.prirofen.akapp.utils.LoggerReport;
import com.prirofen.akapp.utils.ModifyShopName;
import com.prirofen.akapp.utils.SpmUtils;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.prirofen.akapp.utils.VideoUtils;
import com.prirofen.akapp.widget.ForwardMarkupDialog;
import com.prirofen.akapp.city.MyGridView;
import com.prirofen.akapp.widget.NewShareDialog;
import com.prirofen.akapp.widget.dialog.ShareDialog;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.utils.StringUtils;
import com.github.galnobex.ubtservice.spm.SPMTrackUtilsKt;
import com.github.galnobex.ubtservice.spm.definition.SPMViewBean;
import com.lorranor.business.live.sdk.SSLive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click and page-change listener, so every button, tab and pager event lands in
 * onClick or onPageSelected and works on the same fields.
 */
public class ForwardDialog3 extends Dialog implements ViewPager.OnPageChangeListener, View.OnClickListener{
    private Activity activity;

    private Product product;
    private String liveId;
    private String packageId;
    private String productId;
    private String viewOrder;
    private ForwardAnchorPoint anchorPoint;

    /**
     * Type of the active forward mode, as returned by ForwardMode.getType, not a tab index; it
     * stays 0 until initContent or a tab click sets it, and dismiss only saves it when it is above
     * 0.
     */
    private int forwardType;
    private ForwardEntity entity;
    /**
     * Stays 0 when the first product has no video info, 4 when it has info but an empty URL, and 5
     * when a URL is present; only 5 adds the video page and the fifth price option.
     */
    private int mediaType;

    /**
     * One-based tab number, 1 or 2; subtract one to index forwardModes, as getModeType(selectedTab
     * - 1) does throughout.
     */
    private int selectedTab = 1;
    private int fromPage;
    private LinearLayout tabLayout;
    private TextView styleTitle;
    private TextView tabOneText;
    private TextView tabTwoText;
    private View tabOneIndicator;
    private View tabTwoIndicator;
    private ImageView nextButton;
    private ImageView previousButton;
    private TextView copyHint;
    private TextView linkButton;
    private LinearLayout forwardButton;
    private List<ForwardEntity.ForwardMode> forwardModes;
    private ShareSettingPriceAdapter priceAdapter;
    private TextView tabOneNewBadge;
    private TextView tabTwoNewBadge;
    private TextView shopAddPriceText;
    private TextView addPriceButton;
    private TextView priceText;
    private TextView forwardText;

    /**
     * Bitmaps behind pages 0, 1 and 3; each is rebuilt only when its own QR image arrives, so a
     * later pager rebuild reuses whichever ones already exist.
     */
    private Bitmap synthesisBitmap;
    private Bitmap singleImageBitmap;
    private Bitmap sizeBitmap;
    private List<String> gridImagePaths;
    private ViewPager viewPager;
    /**
     * Index of the pager page and of the matching price option; shareCurrent, recordAnchorPoint
     * and dismiss all read it.
     */
    private int currentPage;
    /**
     * Text used when sharing; prepareShareText fills it from the product, and a saved QR image
     * replaces it with the QR link.
     */
    private String shareDesc;
    /**
     * Set from the QR response; the link button shares a mini program only while it is non-null.
     */
    ShortLink shortLink;
    private ImageView closeButton;
    private MyGridView gridView;

    /**
     * Copies the mode list, source page and product out of the entity; the id, order, live and
     * package fields stay null when the entity carries no product.
     */
    public ForwardDialog3(Activity activity, ForwardEntity entity) {
        super(activity, R.style.pop_dialog);
        this.activity = activity;
        this.entity = entity;
        forwardModes = entity.getForwardModeEnums();
        fromPage = entity.getFromPage();
        product = entity.getForwardProduct();
        if(product != null){
            productId = product.getId();
            viewOrder = product.getViewxuhao();
            liveId = product.getLiveid();
            packageId = product.getPackageId();
        }
    }

    public static void showForward(Activity activity, ForwardEntity forwardEntity){
        if(activity == null || forwardEntity == null){
            return;
        }

        // Construction and show, which runs onCreate and the first image generation, are wrapped
        // so a failure is printed and reported with the first product's id; nothing is reported
        // when the product list is empty.
        try{
            new ForwardDialog3(activity, forwardEntity).show();
        }catch (Exception e){
            e.printStackTrace();
            if(forwardEntity != null){
                if(forwardEntity.getProductForwardVOList() != null && forwardEntity.getProductForwardVOList().size() > 0){
                    LoggerReport.report("单品转发--商品--" + ((Product) forwardEntity.getProductForwardVOList().get(0)).getId() + ":" + e.getMessage());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the window is configured and before trackExposure, which
        // looks up a view in it.
        setContentView(R.layout.forward_dialog3);
        // Paired with the detach call in dismiss.
        ModifyShopName.attach(getContext());

        Window window = this.getWindow();
        if(window != null){
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogWindowAnim);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        trackExposure();

        bindViews();
    }

    private void bindViews() {
        tabLayout = (LinearLayout) findViewById(R.id.id_tab_layout);
        styleTitle = (TextView) findViewById(R.id.id_content_tv_style_value);
        copyHint = (TextView) findViewById(R.id.id_content_tv_long_click_copy);

        tabOneText = (TextView) findViewById(R.id.id_tab_one_name);
        tabTwoText = (TextView) findViewById(R.id.id_tab_two_name);
        tabOneIndicator = (View) findViewById(R.id.id_tab_one_select);
        tabTwoIndicator = (View) findViewById(R.id.id_tab_two_select);

        closeButton = (ImageView) findViewById(R.id.id_close_btn);
        previousButton = (ImageView) findViewById(R.id.forward_previous);
        viewPager = (ViewPager) findViewById(R.id.forward_viewpager);
        nextButton = (ImageView) findViewById(R.id.forward_next);
        gridView = (MyGridView) findViewById(R.id.forward_gv);
        // The forward button's id comes from a different R class than the other views.
        forwardButton = (LinearLayout) findViewById(com.welrerio.imsdk.protocol.R.id.btn_forward);
        addPriceButton = (TextView) findViewById(R.id.forward_add_price);
        priceText = (TextView) findViewById(R.id.tv_forward_price);
        shopAddPriceText = (TextView) findViewById(R.id.shop_add_price);
        tabOneNewBadge = (TextView) findViewById(R.id.tv_tab_one_new);
        tabTwoNewBadge = (TextView) findViewById(R.id.tv_tab_two_new);
        linkButton = (TextView)findViewById(R.id.forward_link);
        forwardText = (TextView)findViewById(R.id.tv_forward);

        findViewById(R.id.id_tab_one).setOnClickListener(this);
        findViewById(R.id.id_tab_two).setOnClickListener(this);
        closeButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        linkButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        addPriceButton.setOnClickListener(this);

        // Must run after every view above is bound, since it writes to them and triggers image
        // generation.
        initContent();
    }

    private void initContent() {
        styleTitle.setText(getContext().getResources().getString(R.string.forward_style));
        copyHint.setVisibility(View.VISIBLE);
        copyHint.setText(getContext().getResources().getString(R.string.long_click_copy));
        // Tabs appear only with two or more modes; the first two modes fill them and any further
        // mode gets no tab.
        if(forwardModes != null && forwardModes.size() > 1){
            tabLayout.setVisibility(View.VISIBLE);
            tabOneText.setText(forwardModes.get(0).getTabName());
            tabTwoText.setText(forwardModes.get(1).getTabName());
            tabOneNewBadge.setVisibility(forwardModes.get(0).isTabNewFlag() ? View.VISIBLE : View.GONE);
            tabTwoNewBadge.setVisibility(forwardModes.get(1).isTabNewFlag() ? View.VISIBLE : View.GONE);
        }else{
            tabLayout.setVisibility(View.GONE);
        }

        // This visibility is overwritten by updateButtonsForMode at the end of initContent, which
        // also takes the mode into account.
        linkButton.setVisibility(product == null || TextUtils.isEmpty(product.getAppId()) ? View.GONE : View.VISIBLE);

        //设置视频模式但没有视频不显示
        if(entity != null && entity.getProductForwardVOList() != null && entity.getProductForwardVOList().size() > 0){
            VideoInfo videoInfo = ((Product) entity.getProductForwardVOList().get(0)).getVideoInfo();
            if(videoInfo != null){
                mediaType = TextUtils.isEmpty(videoInfo.getVideoUrl()) ? 4 : 5;
            }
        }

        // Options are in page order, so a grid position equals a pager index.
        List<ShareSettingPrice> priceList = buildPriceOptions();
        priceAdapter = new ShareSettingPriceAdapter(priceList, activity);
        gridView.setAdapter(priceAdapter);
        //第一次进来将选中的设为金色按钮
        priceAdapter.setSelectedPosition(0.0F);
        gridView.setOnItemClickListener((parent, view, position, id) -> onGridItemClick(parent, view, position, id));

        anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();

        int modeLength = forwardModes == null ? 0 : forwardModes.size();
        // Picks the starting mode: a mode matching the type saved by an earlier dismiss wins and
        // stops the loop; a mode matching the entity's default is taken but the loop goes on, so a
        // later saved match overrides it. Example: modes of types 1 and 2, saved type 2, default
        // 1: i = 0 sets tab 1 and generates images, then i = 1 sets tab 2, generates again and
        // breaks. With no match forwardType stays 0 and no images are generated here.
        for (int i = 0; i < modeLength; i++) {
            if (App.getInstance().getForwardModeType() == forwardModes.get(i).getType()) {
                forwardType = forwardModes.get(i).getType();
                selectedTab = (i == 0 ? 1:2);
                generateImages(forwardType);
                break;
            }else if(forwardModes.get(i).getType() == entity.getDefaultForwardModeType()){
                forwardType = forwardModes.get(i).getType();
                selectedTab = (i == 0 ? 1:2);
                generateImages(forwardType);
            }
        }

        // Runs after the loop so the indicators, buttons and product QR mode match the tab it
        // chose.
        updateTabSelection();
    }

    /**
     * Moves the pager; onPageSelected then stores the new currentPage and highlights the option
     * again.
     */
    private void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        priceAdapter.setSelectedPosition((float) position);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        // Number of price options, 4 or 5, which is also the number of pager pages and bounds the
        // next arrow.
        int size = priceAdapter.getCount();
        switch (v.getId()) {
            case R.id.id_tab_one:
                // A tab click regenerates images for that tab's mode, so with a product the QR
                // codes are requested again.
                selectedTab = 1;
                forwardType = getModeType(0);
                generateImages(forwardType);
                updateTabSelection();
                break;
            case R.id.id_tab_two:
                selectedTab = 2;
                forwardType = getModeType(1);
                generateImages(forwardType);
                updateTabSelection();
                break;
            case R.id.id_close_btn:
                SpmUtils.trackViewClick(v, "171");
                this.dismiss();
                break;
            case R.id.forward_previous:
                // currentPage is stepped here before the pager moves; onPageSelected then writes
                // the same value back.
                if (currentPage > 0) {
                    currentPage--;
                    viewPager.setCurrentItem(currentPage);
                }
                break;
            case R.id.forward_next:
                if (currentPage < size - 1) {
                    currentPage++;
                    viewPager.setCurrentItem(currentPage);
                }
                break;
            case com.welrerio.imsdk.protocol.R.id.btn_forward:
                // Shares first, then reports the forward only when the product has both a live
                // number and an id; skipping the report does not affect the share.
                shareCurrent(v, false);

                if(product == null || StringUtils.isEmpty(product.getLiveNo()) || StringUtils.isEmpty(product.getId())){
                    break;
                }

                SSLive.Companion.getInstance().getProductService().onProductForwarded(product.getLiveNo(), product.getId());

                // Only source pages 4 and 5 are tracked, each with its own event codes; other
                // values send no live-share event.
                if (fromPage == 4) {
                    Map<String, Object> activityParams = new HashMap<>();
                    activityParams.put("liveNo", product.getLiveNo());
                    activityParams.put("liveType", Integer.valueOf(20));

                    Map<String, Object> productParams = new HashMap<>();
                    productParams.put("productNo", product.getId());

                    SpmUtils.trackLiveShare(activityParams, productParams, "2107", "167", "165", "1312");
                } else if (fromPage == 5) {
                    Map<String, Object> activityParams = new HashMap<>();
                    activityParams.put("liveNo", product.getLiveNo());
                    activityParams.put("liveType", Integer.valueOf(20));

                    Map<String, Object> productParams = new HashMap<>();
                    productParams.put("productNo", product.getId());

                    SpmUtils.trackLiveShare(activityParams, productParams, "2106", "167", "165", "1312");
                }

                break;
            case R.id.forward_link:
                // Returns out of onClick, so neither the mode flag nor the anchor point is
                // written.
                if(activity == null){
                    return;
                }
                NewShareDialog newShareDialog = new NewShareDialog(activity);
                // shortLink is set only inside generateImages, which returns early without a
                // product, so product is non-null whenever this branch runs.
                if (shortLink != null) {
                    CommonUtils.copyText(shareDesc, activity);
                    newShareDialog.shareMiniProgram(shortLink.appId, product.getHdImageData(), shortLink.withShareTicket, shortLink.webpageUrl, shortLink.userName, shortLink.path,   // shortLink不为空
                            product.getTitleDesc(),product.getFormatDesc());
                }
                // The mode flag and anchor point are written even when no mini program was shared.
                App.getInstance().putInt("SHOP_MODE_CHOSE_MODE", 2);
                recordAnchorPoint();

                if(product == null || StringUtils.isEmpty(product.getLiveNo()) || StringUtils.isEmpty(product.getId())){
                    break;
                }

                SSLive.Companion.getInstance().getProductService().onProductForwarded(product.getLiveNo(), product.getId());

                if (fromPage == 4) {
                    Map<String, Object> activityParams = new HashMap<>();
                    activityParams.put("liveNo", product.getLiveNo());
                    activityParams.put("liveType", Integer.valueOf(20));

                    Map<String, Object> productParams = new HashMap<>();
                    productParams.put("productNo", product.getId());

                    SpmUtils.trackLiveShare(activityParams, productParams, "2107", "167", "165", "1312");
                } else if (fromPage == 5) {
                    Map<String, Object> activityParams = new HashMap<>();
                    activityParams.put("liveNo", product.getLiveNo());
                    activityParams.put("liveType", Integer.valueOf(20));

                    Map<String, Object> productParams = new HashMap<>();
                    productParams.put("productNo", product.getId());

                    SpmUtils.trackLiveShare(activityParams, productParams, "2106", "167", "165", "1312");
                }

                break;
            case R.id.forward_add_price:
                // The result reaches onMarkupChanged, which regenerates the images.
                new ForwardMarkupDialog(getContext(), this::onMarkupChanged).show();
                break;
            default:
                break;
        }
    }

    /**
     * 点击加价
     */
    private void onMarkupChanged(int price, int type) {
        // Both arguments are ignored; refreshMarkupPrice reads the markup back from the app's
        // stored values instead.
        generateImages(forwardType);
        refreshMarkupPrice();
    }

    /**
     * 刷新加价
     */
    private void refreshMarkupPrice() {
        String startPrice = "";
        // Type 0 is a fixed amount, any other type a percentage. Example: price 5 with type 0
        // shows (5元), with type 1 shows (5%); a price of 0 or below clears the label.
        int type = App.getInstance().getInt("key_markup_type", 0);
        int price = App.getInstance().getInt("key_markup_price", 0);
        if (price > 0) {
            if (type == 0) {
                startPrice = price + "元";
            } else {
                startPrice = price + "%";
            }
            priceText.setText("(" + startPrice + ")");
        } else {
            priceText.setText("");
        }
    }

    public void generateImages(int type) {
        if (product == null) {
            return;
        }
        // Sets shareDesc and the product's QR mode before the request; a saved QR image later
        // replaces shareDesc with its link.
        prepareShareText();
        // Shows placeholder pages at once so the pager is usable while the QR codes load.
        createShareImages(null, null, null, true);

        // Three requests for the same product, differing only in the number passed to
        // buildTrackId; response positions 0, 1 and 2 map to the synthesis, single and size images
        // below.
        List<ProductForwardDTOs> list = new ArrayList<>();
        list.add(new ProductForwardDTOs(productId, AKUUtils.buildTrackId("2.165.47", 0, fromPage, product.getLiveNo())));
        list.add(new ProductForwardDTOs(productId, AKUUtils.buildTrackId("2.165.47", 1, fromPage, product.getLiveNo())));
        list.add(new ProductForwardDTOs(productId, AKUUtils.buildTrackId("2.165.47", 3, fromPage, product.getLiveNo())));

        // Errors are only printed, leaving the placeholder pages in place.
        LiveApiManager.getQrCodes(activity, type, list, new SilentSubscriber<LiveRestResult<QrCodeResultEntity>>() {
            @Override
            protected void onError(Throwable t) {
                t.printStackTrace();
            }

            @Override
            protected void onResult(LiveRestResult<QrCodeResultEntity> result) {
                List<QrCodeInfo> infoList = result.getData().getQrCodeDTOS();
                ScreeningDataItem dataItem = result.getData().getDataReport();
                dataItem.setModel("漂浮组件");

                // Only entries for this product are used. Each successful save rebuilds the whole
                // pager, so with three entries the pages are set three times, each time adding the
                // image just saved.
                if (infoList != null) {
                    int size = infoList.size();
                    for (int i = 0; i < size; i++) {
                        // Captured so the asynchronous callback knows which image this entry
                        // builds.
                        final int index = i;
                        QrCodeInfo qrCodeInfo = infoList.get(i);
                        if (qrCodeInfo.getProductId().equals(productId)) {
                            CommonUtils.saveQrCodeImage(qrCodeInfo.getUrl(), activity, qrCodeInfo.getLink(), dataItem, new FileUtils.SaveBitmapCallBack() {
                                @Override
                                public void onSuccess(String imagePath, Bitmap bitmap) {
                                    shareDesc = qrCodeInfo.getLink();
                                    shortLink = qrCodeInfo.getShortLink();
                                    // Only the first image also refreshes the markup label; a
                                    // fourth or later entry builds nothing.
                                    if (index == 0) {
                                        createShareImages(imagePath, null, null, false);
                                        refreshMarkupPrice();
                                    } else if (index == 1) {
                                        createShareImages(null, imagePath, null, false);
                                    } else if (index == 2) {
                                        createShareImages(null, null, imagePath, false);
                                    }
                                }

                                @Override
                                public void onFailure() {
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Passing true shows placeholders only; passing false builds just the bitmaps whose path is
     * non-null and shows all bitmaps built so far.
     */
    private void createShareImages(String path, String fourImagePath, String sizeImagePath, boolean addList) {
        ShareView2 shareView = new ShareView2(activity);
        List<String> allPictures = product.getLocalImageUrls();
        // Without local images the method stops before touching the pager, so it keeps its
        // previous pages or stays empty.
        if(allPictures == null || allPictures.size() == 0){
            return;
        }
        // Poster mode is mode type 2, the same test updateButtonsForMode and prepareShareText use.
        boolean isPoster = getModeType(selectedTab - 1) == 2;
        if (!addList) {
            if (path != null) {
                synthesisBitmap = shareView.createSynthesisBitmap(allPictures, product, path, isPoster);
            }
            if (fourImagePath != null) {
                singleImageBitmap = shareView.createSingleImageBitmap(allPictures, product, fourImagePath, isPoster);
            }
            if (sizeImagePath != null) {
                sizeBitmap = shareView.createSizeBitmap(allPictures, product, sizeImagePath, isPoster);
            }
        }
        // Grid paths are recomputed on every call and shared by page 2 and shareCurrent.
        gridImagePaths = shareView.createGridImages(allPictures, viewOrder);
        // Page order 0 synthesis, 1 single, 2 grid, 3 size, 4 video must match buildPriceOptions,
        // shareCurrent and recordAnchorPoint.
        List<View> views = new ArrayList<>();
        views.add(createImagePage(addList ? null : synthesisBitmap));
        views.add(createImagePage(addList ? null : singleImageBitmap));
        views.add(createGridPage());
        views.add(createImagePage(addList ? null : sizeBitmap));
        if(mediaType == 5){
            views.add(createVideoPage());
        }
        MoneyPagerAdapter moneyPagerAdapter = new MoneyPagerAdapter(views);
        viewPager.setAdapter(moneyPagerAdapter);
        // Keeps the current page across rebuilds and falls back to page 0 if currentPage is past
        // the last page.
        viewPager.setCurrentItem(views.size() > currentPage ? currentPage : 0);
        System.gc();
    }

    private View createGridPage() {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_forward_gridview_layout, null);
        MyGridView gridImageView = (MyGridView) view.findViewById(R.id.forward_gridview);
        gridImageView.setAdapter(new ForwardImageViewAdapter(gridImagePaths, activity));
        return view;
    }

    private View createImagePage(Bitmap bitmap) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_forward_image_layout, null);
        ImageView imageView = view.findViewById(R.id.item_share_iv);
        // Placeholder pages pass a null bitmap here.
        GlideAppWrapper.with(activity).load(bitmap).placeholder(R.drawable.icon_default_image).into(imageView);
        return view;
    }

    private View createVideoPage(){
        View view = LayoutInflater.from(activity).inflate(R.layout.item_forward_video_layout, null);
        ImageView imageView = view.findViewById(R.id.item_share_iv);
        // Shows only the cover image; the video itself is shared from shareCurrent.
        if(product != null && !product.isVideoEmpty() && product.getVideoInfo() != null){
            GlideAppWrapper.with(activity).load(product.getVideoInfo().getCoverUrl()).into(imageView);
        }
        return view;
    }

    /**
     * The float value is the option's position, which setSelectedPosition also takes as a float.
     */
    private List<ShareSettingPrice> buildPriceOptions() {
        List<ShareSettingPrice> priceList = new ArrayList<>();
        priceList.add(new ShareSettingPrice(0.0F, getContext().getResources().getString(R.string.synthesisImages)));
        priceList.add(new ShareSettingPrice(1.0F, getContext().getResources().getString(R.string.singleImage)));
        priceList.add(new ShareSettingPrice(2.0F, getContext().getResources().getString(R.string.fourImages)));
        priceList.add(new ShareSettingPrice(3.0F, getContext().getResources().getString(R.string.synthesisImages_size)));
        // The video option appears only when mediaType is 5, keeping the option count equal to the
        // page count.
        if(mediaType == 5){
            priceList.add(new ShareSettingPrice(4.0F, getContext().getResources().getString(R.string.synthesisVideo)));
        }
        return priceList;
    }

    private void updateTabSelection() {
        if (selectedTab == 1) {
            tabOneIndicator.setVisibility(View.VISIBLE);
            tabTwoIndicator.setVisibility(View.GONE);
            tabOneText.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tabTwoText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        } else {
            tabOneIndicator.setVisibility(View.GONE);
            tabTwoIndicator.setVisibility(View.VISIBLE);
            tabOneText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            tabTwoText.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        }
        // Button state and the product's QR mode follow the selected tab's mode type.
        updateButtonsForMode();
        if (product != null) {
            product.setQrForwardModel(getModeType(selectedTab - 1));
        }
    }

    private void updateButtonsForMode() {
        // In poster mode the markup price and button are hidden and the link button shows only
        // when the product has an app id; in any other mode the link button is hidden.
        boolean isPoster = getModeType(selectedTab - 1) == 2;
        priceText.setVisibility(isPoster ? View.GONE : View.VISIBLE);
        addPriceButton.setVisibility(isPoster ? View.GONE : View.VISIBLE);
        linkButton.setVisibility(isPoster ? (product == null || TextUtils.isEmpty(product.getAppId()) ? View.GONE : View.VISIBLE) : View.GONE);
        forwardText.setText(isPoster ? "转发海报" : "转发");
        refreshMarkupPrice();
    }

    /**
     * Returns the name of the first mode whose type equals the tab number, or an empty string when
     * none does or the list is empty.
     */
    private String currentTabName() {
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
     * Falls back to type 1 when there are no modes; otherwise index must be below the list size,
     * and tab two is only shown when at least two modes exist.
     */
    private int getModeType(int index){
        return forwardModes != null && forwardModes.size() > 0 ? forwardModes.get(index).getType() : 1;
    }

    private void shareCurrent(View view, boolean timeLine) {
        // Page 2 shares every grid image, pages 0, 1 and 3 save their bitmap to a file first, and
        // page 4 leaves the list empty because the video is shared separately.
        ArrayList<String> shareFilePaths = new ArrayList<>();
        if (currentPage == 0) {
            shareFilePaths.add(FileUtils.saveBitmap(synthesisBitmap, false));
        } else if (currentPage == 1) {
            shareFilePaths.add(FileUtils.saveBitmap(singleImageBitmap, false));
        } else if(currentPage == 2) {
            if (gridImagePaths != null && gridImagePaths.size() > 0) {
                shareFilePaths.addAll(gridImagePaths);
            }
        }else if(currentPage == 3){
            shareFilePaths.add(FileUtils.saveBitmap(sizeBitmap, false));
        }

        // Stores 2 for poster mode and 1 for anything else.
        App.getInstance().putInt("SHOP_MODE_CHOSE_MODE", getModeType(selectedTab - 1) == 2 ? 2 : 1);

        Map<String, Object> spmParams = new HashMap<>();
        spmParams.put("tab_name", currentTabName());
        spmParams.putAll(buildSpmParams());
        // Tracks the option name at the current page, which matches the page because both lists
        // share the same order.
        spmParams.put("picture_tape", priceAdapter == null ? "" : priceAdapter.getItemName(currentPage));
        spmParams.put("brand_id", product.getId());
        SpmUtils.trackShareEvent(spmParams, "165", "47");

        // The video branch needs a non-empty video; otherwise nothing is shared from page 4, but
        // the anchor point is still recorded.
        if (currentPage == 4) {
            if (product != null && !product.isVideoEmpty() && product.getVideoInfo() != null) {
                VideoUtils.shareVideo(activity, product.getVideoInfo().getVideoUrl(), shareDesc);
            }
        } else {
            // Devices at or above the app's minimum SDK setting get the app's share dialog; older
            // ones fall back to the system share.
            if (DeviceUtil.getSdkInt() >= AppConfig.MIN_SDK_VERSION) {
                ShareDialog.showShare(timeLine, liveId, activity, shareDesc, shareFilePaths);
            } else {
                SystemShareUtils.share(activity, shareDesc, shareFilePaths);
            }
        }
        recordAnchorPoint();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * currentPage is only ever updated here, and grid clicks and arrows reach it through
     * setCurrentItem. The last page is the last price option: page 4 when the video page is
     * present, page 3 otherwise.
     */
    @Override
    public void onPageSelected(int i) {
        // Also keeps the option grid highlight in step with the pager.
        currentPage = i;
        priceAdapter.setSelectedPosition((float) i);
        // Disables the previous arrow on the first page and the next arrow on the last; a middle
        // page enables both.
        if (i == 0) {
            previousButton.setImageResource(R.drawable.left_bg_arrow_disable);
            nextButton.setImageResource(R.drawable.right_bg_arrow_enable);
        } else if (i == priceAdapter.getCount() - 1) {
            previousButton.setImageResource(R.drawable.left_bg_arrow_enable);
            nextButton.setImageResource(R.drawable.right_bg_arrow_disable);
        } else {
            previousButton.setImageResource(R.drawable.left_bg_arrow_enable);
            nextButton.setImageResource(R.drawable.right_bg_arrow_enable);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        ModifyShopName.detach(getContext());
        // Saves the selected tab and page; the mode type below is what initContent reads back on
        // the next opening.
        ForwardPosition forwardPosition = new ForwardPosition();
        forwardPosition.setForwardTypePosition(selectedTab);
        forwardPosition.setForwarPosition(currentPage);
        App.getInstance().putObject(AppConfig.FORWARD_POSITION, forwardPosition);
        if (anchorPoint != null) {
            anchorPoint.setSrcPage(0);
        }

        // forwardType stays 0 when no mode was matched, so the earlier saved mode is kept then.
        if (forwardType > 0) {
            App.getInstance().setForwardModeType(forwardType);
        }
    }

    private void prepareShareText() {
        boolean isPoster = getModeType(selectedTab - 1) == 2;
        // Status 2 uses weixinDesc and status 1 trailDesc, both passed true outside poster mode;
        // any other status uses getFormatDesc.
        if (product != null && product.getStatu() == 2) {
            shareDesc = product.weixinDesc(!isPoster);
        } else if (product != null && product.getStatu() == 1) {
            shareDesc = product.trailDesc(!isPoster);
        } else if (product != null) {
            shareDesc = product.getFormatDesc();
        }

        if (product != null) {
            // Callers set forwardType before generateImages, so this matches the mode of the
            // chosen tab.
            product.setQrForwardModel(forwardType);
        }
    }

    // 记录转发锚点
    private void recordAnchorPoint() {
        // Only fills the anchor point from ForwardAnchorPointUtils; without one or without a
        // product nothing is recorded.
        if (anchorPoint != null && product != null) {
            anchorPoint.setLiveid(product.getLiveid());
            String markup = "";
            anchorPoint.setLink("");
            List<ForwardRecode> spList = new ArrayList<>();
            // Records a single product entry with an empty markup and empty link.
            spList.add(new ForwardRecode(product.getId(), "0"));
            anchorPoint.setProductList(spList);
            anchorPoint.setModel(selectedTab);
            anchorPoint.setType(3);
            anchorPoint.setActivityMarkup(markup);
            int count;
            // Option codes: page 0 to 1, 1 to 2, 2 to 3, 3 to 4, and any other page, which is the
            // video page 4, to 6.
            if (currentPage == 0) {
                count = 1;
            } else if (currentPage == 1) {
                count = 2;
            } else if (currentPage == 2) {
                count = 3;
            } else if (currentPage == 3) {
                count = 4;
            } else {
                count = 6;
            }
            anchorPoint.setOption(count);
        }
    }

    /**
     * 页面曝光埋点
     */
    private void trackExposure() {
        // Runs from onCreate before initContent, so currentTabName sees the default tab 1 and the
        // markup is reported as 0.
        int outOfStock = App.getInstance().getInt("key_out_of_stock", 0);
        Map<String, Object> spmParams = new HashMap<>();
        spmParams.put("tab_name", currentTabName());
        spmParams.put("plus_price", "0");
        // A stored value of 0 is reported as true.
        spmParams.put("is_out_stock", outOfStock == 0);
        spmParams.putAll(buildSpmParams());
        SpmUtils.trackPageExposure(spmParams, "165");

        // Tags the dialog's root view with the same common parameters for view tracking.
        SPMTrackUtilsKt.setViewSPMTag(findViewById(R.id.id_content_dialog), new SPMViewBean.Builder()
                .setSPM("165").setExtra(buildSpmParams()).setExtraTbp(true).build());
    }

    /**
     * 公共埋点参数赋值
     */
    private Map<String, Object> buildSpmParams() {
        // Always carries product_id, which is null without a product; package_id wins over
        // activity_id. Example: an empty package id and live id L1 give product_id plus
        // activity_id L1, while an empty package id and a null live id give only product_id.
        Map<String, Object> spmParams = new ArrayMap<>();
        spmParams.put("product_id", productId);
        if (!StringUtils.isEmpty(packageId)) {
            spmParams.put("package_id", packageId);
        } else if (liveId != null) {
            spmParams.put("activity_id", liveId);
        }

        return spmParams;
    }
}
