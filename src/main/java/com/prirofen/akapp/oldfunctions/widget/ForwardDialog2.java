/*
 * Shows a bottom dialog that turns one product into shareable pictures, a picture grid and, when
 * the product has a video, a video page, and hands the chosen page to a share screen. showDialog
 * builds the dialog and shows it, so onCreate binds the views and restores the last mode and page,
 * then calls startSharing. startSharing picks online or offline mode, refreshes the description
 * and the price label, and fills the ViewPager through generateShareImages. The pager, the arrow
 * buttons and the tab grid keep one shared pagePosition in step, and shareCurrentPage uses that
 * index to pick bitmaps or paths, writes settings to App config and updates the anchor point.
 * dismiss stores the mode and page for the next opening.
 */
package com.prirofen.akapp.oldfunctions.widget;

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

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.ForwardImageViewAdapter;
import com.prirofen.akapp.adapter.MoneyPagerAdapter;
import com.prirofen.akapp.adapter.ShareSettingPriceAdapter;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.ForwardPosition;
import com.prirofen.akapp.api.entity.ForwardRecode;
import com.prirofen.akapp.api.entity.ForwardRecord;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.ShareSettingPrice;
import com.prirofen.akapp.api.entity.ShopShortLink;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.entity.MarkupOffline;
import com.prirofen.akapp.oldfunctions.utils.ShareView2;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.utils.DeviceUtil;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.GlideAppWrapper;
import com.prirofen.akapp.utils.ModifyShopName;
import com.prirofen.akapp.utils.SpmUtils;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.prirofen.akapp.utils.VideoUtils;
import com.prirofen.akapp.widget.ForwardMarkupDialog;
import com.prirofen.akapp.city.MyGridView;
import com.prirofen.akapp.widget.ShareView;
import com.prirofen.akapp.widget.dialog.ShareDialog;
import com.prirofen.lib.router.Router;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.github.galnobex.ubtservice.spm.SPMTrackUtilsKt;
import com.github.galnobex.ubtservice.spm.definition.SPMViewBean;
import com.lorranor.business.live.sdk.SSLive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dialog is its own pager and click listener, so every handler reads and writes the shared
 * fields below directly.
 */
public class ForwardDialog2 extends Dialog implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Option codes written to the anchor point for pages 0, 1 and 2; saveShopModeSettings uses the
     * literals 4 and 6 for later pages.
     */
    private final int optionOne = 1;
    private final int optionTwo = 2;
    private final int optionThree = 3;
    /**
     * Either 1 or 2, set by the two mode containers and restored from ForwardPosition in onCreate;
     * 1 makes startSharing go online when the config b() value is neither 1 nor 3.
     */
    private int forwardMode = 1;
    /**
     * Index of the page now shown, shared by the pager listener, the arrows, sharing and the
     * anchor option; restored in onCreate and saved in dismiss.
     */
    private int pagePosition;
    private String liveId;
    Product product;
    ImageView closeButton;
    Activity activity;
    TextView forwardText;
    ViewPager viewPager;
    List<String> images;
    MyGridView gridView;
    TextView addPriceView;
    boolean onlineMode;
    ForwardAnchorPoint anchorPoint;
    ShareSettingPriceAdapter priceAdapter;
    ImageView previousButton;
    ImageView nextButton;
    /**
     * Rendered pictures for pages 0, 1 and 3; replaced only when generateShareImages runs with
     * isFetchLink false, and written to files at share time.
     */
    private Bitmap synthesizedBitmap;
    private Bitmap singleBitmap;
    private Bitmap fourImagesBitmap;
    /**
     * Share text set by updateStatusDesc and passed to the image share and the video share.
     */
    String description;
    /**
     * Paths built by ShareView2 on every generateShareImages call; the grid page shows them and
     * page 2 shares all of them.
     */
    private List<String> imagePaths;
    TextView forwardPriceText;
    TextView shopAddPriceText;
    String viewSequence;
    private String productId;
    private String packageId;
    LinearLayout tipsLayout;
    TextView tipsText;
    TextView styleText;
    LinearLayout modeLayout;
    TextView placeOrderText;
    TextView noOrderText;
    TextView copyHintText;
    View placeOrderPanel;
    View noOrderPanel;
    /**
     * Either 4 or 5; the tab list and the pager both add the video entry only at 5, which keeps
     * each tab index equal to its page index.
     */
    private int pageCount;
    ForwardPosition forwardPosition;

    /**
     * Returns for a missing or closing activity or a null product, since the constructor
     * dereferences product. show() must come before startSharing because the views that
     * startSharing fills are only bound in onCreate, which Dialog runs on the first show.
     */
    public static void showDialog(final Activity activity, final List<String> images, final Product product, String packageId, int sourceType) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || product == null) {
            return;
        }
        ForwardDialog2 dialog = new ForwardDialog2(activity, images, product, packageId, sourceType);
        dialog.show();
        dialog.startSharing();
    }

    public ForwardDialog2(Activity activity, List<String> images, Product product, String packageId, int sourceType) {
        super(activity, R.style.pop_dialog);
        this.product = product;
        this.activity = activity;
        this.images = images;
        // These ids are cached once: buildSpmExtra reads productId and liveId, and viewSequence
        // goes to ShareView2 when picture paths are built.
        viewSequence = product.getViewxuhao();
        productId = product.getId();
        liveId = product.getLiveid();
        this.packageId = packageId;
        this.sourceType = sourceType;
        // a video page is only offered when the product has a video URL
        if (!product.isVideoEmpty() && !StringUtils.isEmpty(product.getVideoInfo().getVideoUrl())) {
            pageCount = 5;
        } else {
            pageCount = 4;
        }
    }

    /**
     * Sends an exposure event with the markup text: key_markup_price 10 with key_markup_type 0
     * gives plus_price "10", and type 1 gives "10%". Any exception is caught and printed, so a
     * tracking failure cannot stop onCreate.
     */
    private void trackShopMode() {
        try {
            // True only when the stored flag equals 2; the default 0 reads as not out of stock.
            boolean isOutOfStock = App.getAppConfig().get("key_out_of_stock", 0) == 2;
            int markup = App.getAppConfig().get("key_markup_price", 0);
            int markupType = App.getAppConfig().get("key_markup_type", 0);
            String markupTypeValue = "";
            if (markupType == 0) {
                markupTypeValue = markup + "";
            } else {
                markupTypeValue = markup + "%";
            }
            Map extra = new HashMap();
            extra.put("tab_name", "小店模式");
            extra.put("plus_price", markupTypeValue);
            extra.put("is_out_stock", isOutOfStock);
            extra.putAll(buildSpmExtra());
            SpmUtils.trackExpose(extra, "165");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forward_dialog);
        // The receiver registered here is unregistered in dismiss, so each show and dismiss pair
        // stays balanced.
        ModifyShopName.registerReceiver(getContext());
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Bottom gravity, full width and content height give a panel that rises from the
            // screen's bottom edge.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        SPMTrackUtilsKt.setViewSPMTag(findViewById(R.id.id_content_dialog), new SPMViewBean.Builder()
                .setSPM("165")
                .setExtra(buildSpmExtra())
                .setExtraTbp(true)
                .build());
        trackShopMode();
        modeLayout = findViewById(R.id.mode_layout);
        styleText = findViewById(R.id.style_text);
        copyHintText = findViewById(R.id.copy_hint_text);
        findViewById(R.id.place_order_container).setOnClickListener(this);
        findViewById(R.id.no_order_container).setOnClickListener(this);
        placeOrderText = findViewById(R.id.place_order_text);
        noOrderText = findViewById(R.id.no_order_text);
        placeOrderPanel = findViewById(R.id.place_order_view);
        noOrderPanel = findViewById(R.id.no_order_view);
        closeButton = findViewById(R.id.btnClose);
        previousButton = findViewById(R.id.forward_previous);
        viewPager = findViewById(R.id.forward_viewpager);
        nextButton = findViewById(R.id.forward_next);
        gridView = findViewById(R.id.forward_gv);
        addPriceView = findViewById(R.id.forward_add_price);
        forwardText = findViewById(R.id.tv_forward);
        forwardPriceText = findViewById(R.id.tv_forward_price);
        shopAddPriceText = findViewById(R.id.shop_add_price);
        tipsLayout = findViewById(R.id.ll_tips);
        tipsText = findViewById(R.id.tv_tips);
        closeButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        addPriceView.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        findViewById(R.id.ll_forward).setOnClickListener(this);

        styleText.setText(getContext().getResources().getString(R.string.forward_style));
        copyHintText.setText(getContext().getResources().getString(R.string.long_click_copy));
        copyHintText.setVisibility(View.VISIBLE);
        placeOrderText.setText(getContext().getResources().getString(R.string.place_order));
        noOrderText.setText(getContext().getResources().getString(R.string.no_order));
        // Each grid entry's index is the pager page it selects, so both lists must be built in the
        // same order.
        List<ShareSettingPrice> priceList = buildPriceSettings();
        priceAdapter = new ShareSettingPriceAdapter(priceList, activity);
        gridView.setAdapter(priceAdapter);
        // Starts with the first tab highlighted; onPageSelected moves the highlight later.
        priceAdapter.setSelectedPosition(0f);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            onGridItemClick(parent, view, position, id);
        });
        // Restores the mode and page saved by the last dismiss; with nothing saved, forwardMode 1
        // and page 0 stay.
        forwardPosition = (ForwardPosition) App.getAppConfig().a(AppConfig.forwardProductPosition, ForwardPosition.class);
        if (forwardPosition != null) {
            forwardMode = forwardPosition.getForwardTypePosition();
            pagePosition = forwardPosition.getForwarPosition();
        }
        // Runs after forwardMode is restored, so the mode tabs show the saved choice.
        applyForwardMode();
    }

    /**
     * Moving the pager here fires onPageSelected, which sets pagePosition, so tab taps and swipes
     * end in the same state.
     */
    private void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        priceAdapter.setSelectedPosition((float) position);
        viewPager.setCurrentItem(position);
    }

    /**
     * package_id takes precedence over activity_id: with packageId "p1" and liveId "L" only
     * package_id is added, and with an empty packageId and a null liveId only product_id remains.
     */
    private Map<String, Object> buildSpmExtra() {
        Map<String, Object> extra = new ArrayMap<>();
        extra.put("product_id", productId);
        if (!StringUtils.isEmpty(packageId)) {
            extra.put("package_id", packageId);
        } else if (liveId != null) {
            extra.put("activity_id", liveId);
        }
        return extra;
    }


    /**
     * Applies updateModeUi first, then lets the config b() value override it. Value 1 hides the
     * mode row and the add-price button and shows the shop text, 3 hides the mode row but shows
     * the add-price button and hides that text, and 2 shows the mode row. Any other value keeps
     * updateModeUi's result.
     */
    private void applyForwardMode() {
        // Keeps the shared anchor point so that saveShopModeSettings and dismiss can update it.
        anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
        updateModeUi();
        int shopMode = App.getAppConfig().b();
        switch (shopMode) {
            case 1: {
                modeLayout.setVisibility(View.GONE);
                addPriceView.setVisibility(View.GONE);
                updateShopAddPriceText(true);
                break;
            }
            case 2: {
                modeLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                modeLayout.setVisibility(View.GONE);
                addPriceView.setVisibility(View.VISIBLE);
                updateShopAddPriceText(false);
                break;
            }
        }
        bindBillboard();
    }

    /**
     * The tips row is shown only when e() returns non-empty JSON that parses to a MarkupOffline
     * with non-empty billboard text; otherwise the row keeps its layout state.
     */
    private void bindBillboard() {
        String billboard = App.getAppConfig().e();
        if (!TextUtils.isEmpty(billboard)) {
            MarkupOffline markupOffline = JSON.parseObject(billboard, MarkupOffline.class);
            if (markupOffline != null) {
                String content = markupOffline.getBillboard();
                if (!TextUtils.isEmpty(content)) {
                    tipsLayout.setVisibility(View.VISIBLE);
                    tipsText.setText(content);
                    tipsLayout.setOnClickListener(v -> {
                        onBillboardClick(markupOffline, v);
                    });
                }
            }
        }
    }

    /**
     * Opens the link only when AKUUtils.a() is false and the detail link is non-empty; otherwise
     * the click does nothing.
     */
    private void onBillboardClick(MarkupOffline markupOffline, View v) {
        if (!AKUUtils.a()) {
            String href = markupOffline.getBillboardDetailHref();
            if (!TextUtils.isEmpty(href)) {
                Router.startUri(getContext(), href);
            }
        }
    }

    /**
     * Runs on show, on each mode switch and after a markup change, and each call rebuilds every
     * pager page. The config b() value forces online for 1 and offline for 3; any other value
     * follows forwardMode, so online means forwardMode 1.
     */
    public void startSharing() {
        if (product == null) {
            return;
        }
        int shopMode = App.getAppConfig().b();
        if (shopMode == 1) {
            onlineMode = true;
        } else if (shopMode == 3) {
            onlineMode = false;
        } else {
            onlineMode = forwardMode == 1;
        }
        // Must follow the onlineMode assignment, because the description variant depends on it.
        updateStatusDesc();
        updateMarkupPriceText();
        String link = product.getQrLink();
        if (onlineMode) {
            // show placeholder pages first, then render again once the short links are resolved
            generateShareImages(null, null, null, true);
            // The links are built with types 0, 1 and 3, and the requests tag them 0, 1 and 2 to
            // match the synthesis, single and four-picture bitmaps.
            List<ShopShortLink> shopShortLinks = new ArrayList<>();
            String url1 = AKUUtils.buildShareLink(link, "2.165.47", 0, sourceType, product.getLiveNo());
            String url2 = AKUUtils.buildShareLink(link, "2.165.47", 1, sourceType, product.getLiveNo());
            String url3 = AKUUtils.buildShareLink(link, "2.165.47", 3, sourceType, product.getLiveNo());
            shopShortLinks.add(new ShopShortLink(0, url1));
            shopShortLinks.add(new ShopShortLink(1, url2));
            shopShortLinks.add(new ShopShortLink(2, url3));

            LiveApiManager.a(getContext(), shopShortLinks, new ResponseCallback<List<ShopShortLink>>() {
                @Override
                public void onSuccess(List<ShopShortLink> data) {
                    // Each picture starts with the long link, so a type missing from the reply
                    // still gets a working link: a reply holding only type 0 gives a short
                    // synthesis link and the long link for the other two.
                    String synthesis = link;
                    String single = link;
                    String four = link;
                    for (ShopShortLink shopShortLink : data) {
                        if (shopShortLink.getType() == 0) {
                            synthesis = shopShortLink.getUrl();
                        } else if (shopShortLink.getType() == 1) {
                            single = shopShortLink.getUrl();
                        } else if (shopShortLink.getType() == 2) {
                            four = shopShortLink.getUrl();
                        }
                    }
                    generateShareImages(synthesis, single, four, false);
                }

                @Override
                public void onErrorResponse(int code, String message) {
                    // On failure all three pictures use the long link, so sharing still works.
                    generateShareImages(link, link, link, false);
                }
            });
        } else {
            // Offline mode makes no short-link request and draws the pictures at once with the
            // product's link.
            String masterLinkSynthesis = link;
            String masterLinkSingle = link;
            String masterLinkFour = link;
            generateShareImages(masterLinkSynthesis, masterLinkSingle, masterLinkFour, false);
        }
    }

    /**
     * With isFetchLink true no bitmap is drawn and the bitmap pages get null, but the fields keep
     * bitmaps from an earlier call. Each call sets a new adapter, so the pager resets to
     * pagePosition, or to page 0 when the position is past the end: with four pages and position
     * 4, 4 <= 4 picks page 0.
     */
    private void generateShareImages(String masterLinkSynthesis, String masterLinkSingle, String masterLinkFour, boolean isFetchLink) {
        ShareView2 shareView = new ShareView2(activity);
        if (!isFetchLink) {
            synthesizedBitmap = shareView.b(images, product, masterLinkSynthesis, onlineMode);
            singleBitmap = shareView.c(images, product, masterLinkSingle, onlineMode);
            fourImagesBitmap = shareView.a(images, product, masterLinkFour, onlineMode);
        }
        imagePaths = shareView.a(images, viewSequence);

        List<View> pageViews = new ArrayList<>();
        // Page order must match buildPriceSettings: two bitmaps, the grid, the four-picture
        // bitmap, then the video.
        pageViews.add(createBitmapPage(isFetchLink ? null : synthesizedBitmap));
        pageViews.add(createBitmapPage(isFetchLink ? null : singleBitmap));
        pageViews.add(createImageGridPage());
        pageViews.add(createBitmapPage(!isFetchLink ? fourImagesBitmap : null));
        if (pageCount == 5) {
            pageViews.add(createVideoPage());
        }
        MoneyPagerAdapter moneyPagerAdapter = new MoneyPagerAdapter(pageViews);
        viewPager.setAdapter(moneyPagerAdapter);
        viewPager.setCurrentItem(pageViews.size() <= pagePosition ? 0 : pagePosition);
        System.gc();
    }

    private View createImageGridPage() {
        View grideView = LayoutInflater.from(activity).inflate(R.layout.item_forward_gridview_layout, null);
        MyGridView gv = grideView.findViewById(R.id.forward_gridview);
        ForwardImageViewAdapter iGridAdapter = new ForwardImageViewAdapter(imagePaths, activity);
        gv.setAdapter(iGridAdapter);
        return grideView;
    }

    /**
     * A page is built even for a null bitmap, which is what the placeholder pass passes in.
     */
    private View createBitmapPage(Bitmap bitmap) {
        View pageView;
        pageView = LayoutInflater.from(activity).inflate(R.layout.item_forward_image_layout, null);
        ImageView imageView = pageView.findViewById(R.id.item_share_iv);
        GlideAppWrapper.with(activity).a(bitmap).a(R.drawable.icon_default_image).a(imageView);
        return pageView;
    }

    private View createVideoPage() {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_forward_video_layout, null);
        ImageView imageView = view.findViewById(R.id.item_share_iv);
        // The cover loads only when the product has video data; otherwise the image view stays as
        // the layout defines it.
        if (product != null && !product.isVideoEmpty()) {
            GlideAppWrapper.with(activity).a(product.getVideoInfo().getCoverUrl()).a(imageView);
        }
        return view;
    }

    /**
     * The float in each entry is its own index, matching its pager page; the video entry is added
     * under the same pageCount test as the video page.
     */
    private List<ShareSettingPrice> buildPriceSettings() {
        List<ShareSettingPrice> priceList = new ArrayList<>();
        priceList.add(new ShareSettingPrice(0f, getContext().getResources().getString(R.string.synthesisImages)));
        priceList.add(new ShareSettingPrice(1f, getContext().getResources().getString(R.string.singleImage)));
        priceList.add(new ShareSettingPrice(2f, getContext().getResources().getString(R.string.fourImages)));
        priceList.add(new ShareSettingPrice(3f, getContext().getResources().getString(R.string.synthesisImages_size)));
        if (pageCount == 5) {
            priceList.add(new ShareSettingPrice(4f, getContext().getResources().getString(R.string.synthesisVideo)));
        }
        return priceList;
    }

    @Override
    public void onClick(View view) {
        // The tab count, 4 or 5, bounds the next arrow: with five tabs, page 3 moves to 4, and
        // page 4 stays.
        int viewCount = priceAdapter.getCount();
        switch (view.getId()) {
            case R.id.btnClose:
                SpmUtils.trackViewClick(view, "171");
                dismiss();
                break;
            case R.id.forward_previous:
                if (pagePosition > 0) {
                    pagePosition -= 1;
                    // The arrows set pagePosition before moving the pager, and onPageSelected then
                    // stores the same value again.
                    viewPager.setCurrentItem(pagePosition);
                }
                break;
            case R.id.forward_next:
                if (pagePosition < viewCount - 1) {
                    pagePosition += 1;
                    viewPager.setCurrentItem(pagePosition);
                }
                break;
            case R.id.forward_add_price:
                SpmUtils.trackViewClick(view, "46");
                showMarkupDialog();
                break;
            case R.id.ll_forward:
                // An online share of any page except the grid first passes
                // ModifyShopName.checkingName and shares from its callback as a live-room share;
                // offline and grid shares go out at once.
                if (onlineMode && pagePosition != 2) {
                    ModifyShopName.checkingName(activity, "forward", () -> {
                        onForwardClick(view);
                    });
                } else {
                    shareCurrentPage(view, false);
                }
                //埋点
                if (product == null) {
                    return;
                }
                // The rest is tracking only; returning here has the same effect as breaking out of
                // the switch.
                if (StringUtils.isEmpty(product.getLiveNo()) || StringUtils.isEmpty(product.getId())) {
                    return;
                }
                SSLive.Companion.getInstance().e().a(product.getLiveNo(), product.getId());
                // Source types 4 and 5 send the same live-share event with a different first code;
                // other source types send none.
                if (sourceType == 4) {
                    Map<String, Object> referrerExtra = new HashMap<>();
                    referrerExtra.put("liveNo", product.getLiveNo());
                    referrerExtra.put("liveType", 20);
                    Map<String, Object> currentExtra = new HashMap<>();
                    currentExtra.put("productNo", product.getId());
                    SpmUtils.trackLiveShare(referrerExtra, currentExtra, "2107", "167", "165", "1312");
                } else if (sourceType == 5) {
                    Map<String, Object> referrerExtra = new HashMap<>();
                    referrerExtra.put("liveNo", product.getLiveNo());
                    referrerExtra.put("liveType", 20);
                    Map<String, Object> currentExtra = new HashMap<>();
                    currentExtra.put("productNo", product.getId());
                    SpmUtils.trackLiveShare(referrerExtra, currentExtra, "2106", "167", "165", "1312");
                }
                break;
            case R.id.place_order_container:
                // Picking a mode rebuilds all pages through startSharing, then restyles the mode
                // tabs; a config b() value of 1 or 3 still decides onlineMode.
                forwardMode = 1;
                startSharing();
                updateModeUi();
                break;
            case R.id.no_order_container:
                forwardMode = 2;
                startSharing();
                updateModeUi();
                break;
        }
    }

    private void onForwardClick(View view) {
        shareCurrentPage(view, true);
    }

    /**
     * Runs after each share and reads back the config values that shareCurrentPage has just
     * written. With chosenMode 2 the record uses the shop add price, so 8 with type 1 gives "8%";
     * otherwise it uses the buyer markup. chosenMode 1 sets model 2, and any other value sets
     * model 1.
     */
    private void saveShopModeSettings() {
        int chosenMode = App.getAppConfig().get("SHOP_MODE_CHOSE_MODE", 2);
        int shopAddition = App.getAppConfig().get("SHOP_MODE_ADD_PRICE", 0);
        int shopAdditionType = App.getAppConfig().get("SHOP_MODE_ADD_TYPE", 0);
        int markupType = App.getAppConfig().get("key_markup_type", 0);
        int markup = App.getAppConfig().get("key_markup_price", 0);
        String organization;
        if (chosenMode == 2) {
            if (shopAdditionType == 0) {
                organization = shopAddition + "";
            } else {
                organization = shopAddition + "%";
            }
        } else {
            if (markupType == 0) {
                organization = markup + "";
            } else {
                organization = markup + "%";
            }
        }
        // The config reads above change nothing, so returning here leaves the anchor point
        // untouched.
        if (anchorPoint == null || product == null) {
            return;
        }
        anchorPoint.setLiveid(product.getLiveid());
        anchorPoint.setLink("");
        List<ForwardRecode> forwardRecodes = new ArrayList<>();
        forwardRecodes.add(new ForwardRecode(product.getId(), organization));
        anchorPoint.setProductList(forwardRecodes);
        anchorPoint.setModel(chosenMode == 1 ? 2 : 1);
        anchorPoint.setType(3);
        anchorPoint.setActivityMarkup("");
        int option;
        // Maps the page to an option: 0 to 1, 1 to 2, 2 to 3, 3 to 4, and any later page, the
        // video page 4, to 6.
        if (pagePosition == 0) {
            option = optionOne;
        } else if (pagePosition == 1) {
            option = optionTwo;
        } else if (pagePosition == 2) {
            option = optionThree;
        } else if (pagePosition == 3) {
            option = 4;
        } else {
            option = 6;
        }
        anchorPoint.setOption(option);
    }

    /**
     * Mode 1 shows the place-order panel, darkens its label, hides the add-price button and shows
     * the shop text; mode 2 does the reverse, and other values change nothing.
     */
    private void updateModeUi() {
        if (forwardMode == 1) {
            placeOrderPanel.setVisibility(View.VISIBLE);
            noOrderPanel.setVisibility(View.GONE);
            placeOrderText.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            noOrderText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            addPriceView.setVisibility(View.GONE);
            updateShopAddPriceText(true);
        } else if (forwardMode == 2) {
            placeOrderPanel.setVisibility(View.GONE);
            noOrderPanel.setVisibility(View.VISIBLE);
            placeOrderText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            noOrderText.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            addPriceView.setVisibility(View.VISIBLE);
            updateShopAddPriceText(false);
        }
    }

    /**
     * Needs a non-null product; its only caller checks for that first.
     */
    private boolean isForwardRecordEmpty() {
        ForwardRecord forwardRecord = product.getForwardRecord();
        return forwardRecord == null || TextUtils.isEmpty(forwardRecord.getText());
    }

    /**
     * The label is a prefix plus the shop add price. The prefix depends on whether a forward
     * record text exists, and the suffix is 元 for type 0 and % otherwise, so 5 with type 1 ends in
     * "5%". INVISIBLE keeps the text's space in the layout.
     */
    private void updateShopAddPriceText(boolean update) {
        if (product != null) {
            String recordText;
            if (isForwardRecordEmpty()) {
                recordText = "店铺内加价";
            } else {
                recordText = "上次加价";
            }
            if (product.getShopAddPriceType() == 0) {
                recordText += product.getShopAddPrice() + "元";
            } else {
                recordText += product.getShopAddPrice() + "%";
            }
            shopAddPriceText.setText(recordText);
        }
        shopAddPriceText.setVisibility(update ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Set by the constructor and passed to the short-link builder; the values 4 and 5 pick the
     * live-share tracking codes in onClick.
     */
    int sourceType;

    /**
     * Collects files for the current page: bitmaps for pages 0, 1 and 3 are written to files, and
     * page 2 adds every grid path. An empty grid list leaves localPaths empty, and page 4 shares
     * the video instead.
     */
    private void shareCurrentPage(View view, boolean isLiveRoom) {
        ShareView shareView = new ShareView(activity);
        ArrayList<String> localPaths = new ArrayList<>();
        if (pagePosition == 0) {
            String whereImage = FileUtils.saveBitmapToFile(synthesizedBitmap, false);
            localPaths.add(whereImage);
        } else if (pagePosition == 1) {
            String whereImage = FileUtils.saveBitmapToFile(singleBitmap, false);
            localPaths.add(whereImage);
        } else if (pagePosition == 2 && imagePaths != null && imagePaths.size() > 0) {
            localPaths.addAll(imagePaths);
        } else if (pagePosition == 3) {
            String whereImage = FileUtils.saveBitmapToFile(fourImagesBitmap, false);
            localPaths.add(whereImage);
        }

        Map tracingExtra = new HashMap();
        tracingExtra.put("tab_name", (forwardMode == 1 ? "饷店模式" : "阅览模式"));
        tracingExtra.putAll(buildSpmExtra());
        // The picture-type value is the tab name at pagePosition, or empty when there is no
        // adapter.
        tracingExtra.put("picture_tape", priceAdapter == null ? "" : priceAdapter.getItemName(pagePosition));

        SpmUtils.trackClick(tracingExtra, "165", "47");

        // Only mode 1 stores the product's shop add price, which saveShopModeSettings reads back
        // at the end.
        if (product != null && forwardMode == 1) {
            App.getAppConfig().set("SHOP_MODE_ADD_PRICE", product.getShopAddPrice());
            App.getAppConfig().set("SHOP_MODE_ADD_TYPE", product.getShopAddPriceType());
        }
        // chosenMode is 1 when config b() is 3, or when b() is not 1 and forwardMode is not 1;
        // otherwise it is 2, so b() 2 with forwardMode 1 gives 2.
        int chosenMode = App.getAppConfig().b() == 3 || (App.getAppConfig().b() != 1 && forwardMode != 1)
                ? 1 : 2;
        App.getAppConfig().set("SHOP_MODE_CHOSE_MODE", chosenMode);
        // The video page skips the image share; without video data nothing is shared, though
        // tracking and settings still run.
        if (pagePosition == 4) {
            if (product != null && !product.isVideoEmpty()) {
                VideoUtils.shareVideo(activity, product.getVideoInfo().getVideoUrl(), description);
            }
        } else {
            // The device level compared to AppConfig.SHARE_DIALOG_MIN_LEVEL selects between the
            // in-app ShareDialog and system sharing.
            if (DeviceUtil.getDeviceLevel() >= AppConfig.SHARE_DIALOG_MIN_LEVEL) {
                ShareDialog.a(isLiveRoom, liveId, activity, description, localPaths);
            } else {
                SystemShareUtils.share(activity, description, localPaths);
            }
        }
        // Must stay after the config writes above, so the anchor point records this share's
        // values.
        saveShopModeSettings();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swipes, arrows and tab taps all end here: the page is stored and the tab highlight moves.
     * With pageCount 5, page 4 disables the next arrow and page 0 disables the previous arrow.
     */
    @Override
    public void onPageSelected(int position) {
        pagePosition = position;
        priceAdapter.setSelectedPosition((float) position);
        if (position == 0) {
            previousButton.setImageResource(R.drawable.left_bg_arrow_disable);
            nextButton.setImageResource(R.drawable.right_bg_arrow_enable);
        } else if (position == pageCount - 1) {
            previousButton.setImageResource(R.drawable.left_bg_arrow_enable);
            nextButton.setImageResource(R.drawable.right_bg_arrow_disable);
        } else {
            previousButton.setImageResource(R.drawable.left_bg_arrow_enable);
            nextButton.setImageResource(R.drawable.right_bg_arrow_enable);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * startSharing reads the markup back from key_markup_price and key_markup_type in config, so
     * the rebuilt label and pages follow the values stored there.
     */
    private void onMarkupChanged(int markupType, int markup) {
        startSharing();
    }

    private void showMarkupDialog() {
        ForwardMarkupDialog markupDialog = new ForwardMarkupDialog(getContext(), (markupType, markup) -> {
            onMarkupChanged(markupType, markup);
        });
        markupDialog.show();
    }

    /**
     * Online mode shows no markup. Offline shows it only above 0: 5 with type 0 gives " (+5元)",
     * and type 1 gives " (+5%)".
     */
    private void updateMarkupPriceText() {
        if (onlineMode) {
            forwardPriceText.setText("");
        } else {
            int price = App.getAppConfig().get("key_markup_price", 0);
            int type = App.getAppConfig().get("key_markup_type", 0);
            if (price > 0) {
                if (type == 0) {
                    forwardPriceText.setText(" (+" + price + "元)");
                } else {
                    forwardPriceText.setText(" (+" + price + "%)");
                }
            } else {
                forwardPriceText.setText("");
            }
        }
    }

    /**
     * Status 2 and status 1 pick variant texts, passing true when offline; any other status uses
     * the formatted description.
     */
    private void updateStatusDesc() {
        if (product == null) {
            return;
        }
        if (product.getStatu() == 2) {
            description = product.weixinDesc(!onlineMode);
        } else if (product.getStatu() == 1) {
            description = product.trailDesc(!onlineMode);
        } else {
            description = product.getFormatDesc();
        }
    }

    @Override
    public void dismiss() {
        // Saves forwardMode and pagePosition as a ForwardPosition, so the next onCreate reopens on
        // the same mode and page, and undoes the receiver registration made in onCreate.
        super.dismiss();
        ModifyShopName.unregisterReceiver(getContext());
        ForwardPosition forwardPosition = new ForwardPosition();
        forwardPosition.setForwardTypePosition(forwardMode);
        forwardPosition.setForwarPosition(pagePosition);
        App.getAppConfig().a(AppConfig.forwardProductPosition, forwardPosition);
        if (anchorPoint != null) {
            anchorPoint.setSrcPage(0);
        }
    }
}
