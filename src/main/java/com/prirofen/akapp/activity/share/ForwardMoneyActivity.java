/*
 * Builds the share screen for one activity: it asks the presenter for the activity's
 * ShareLiveInfo, binds it into a scaled poster preview, editable title and content fields and a
 * shop or mini-program mode toggle, then hands a rendered poster, a link or a mini-program card to
 * ShareDialog. Data enters through showShareInfo, which runs bindShareViews, and that in turn
 * calls setForwardModeSelected and bindShareInfo. Button clicks set shareType, and
 * checkPermissionAndShare pairs it with forwardMode to pick a channel for shareWithType. A
 * shop-mode link first goes through presenter.getForwardLink and comes back in showResult.
 * shareWithType stores the URL, channel and request id in fields that shareImage and the dialog
 * callbacks read later. The static shareDialogPending flag makes the next onResume show a
 * follow-up dialog and report the forward.
 */
package com.prirofen.akapp.activity.share;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.CommonUtils;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.presenter.impl.ForwardMoneyPresenterImpl;
import com.prirofen.akapp.activity.view.ForwardMoneyView;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.ForwardLinkTrack;
import com.prirofen.akapp.api.entity.forward.CopyLinkInfo;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.forward.entity.ForwardModel;
import com.prirofen.akapp.business.forward.entity.SecondKillInfo;
import com.prirofen.akapp.business.forward.entity.ShareLiveInfo;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.share.ShareDialog;
import com.prirofen.akapp.share.ShareInfo;
import com.prirofen.akapp.share.SharePattern;
import com.prirofen.akapp.share.ShareResultCallBack;
import com.prirofen.akapp.theme.BillPlayThemeManager;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.ImagesUtils;
import com.prirofen.akapp.utils.PermissionUtil;
import com.prirofen.akapp.utils.SentryReportUtils;
import com.prirofen.akapp.utils.TrackLinkUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.view.AutoScaleTextView;
import com.prirofen.akapp.view.RetryImageView;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;
import com.prirofen.akapp.widget.BottomDialog;
import com.prirofen.akapp.widget.ColorFilterImageView;
import com.prirofen.akapp.widget.EditTextWithScrollView;
import com.prirofen.akapp.widget.ShareView;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.BillPlaySkinInfo;
import com.welrerio.common.utils.TDevice;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.velvovio.ui.tpv.activity.LiveNineView;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.share.weight.NoScrollHVScrollView;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转发赚钱
 */
@Page(code = "", desc = "", name = "转发赚钱")
public class ForwardMoneyActivity extends BaseActivity implements ForwardMoneyView {
    /**
     * Clicking it sets shareType to 1 (poster), and its trimmed text becomes the button text in
     * trackClickEvent.
     */
    @BindView(R.id.mForwardPoster)
    TextView mForwardPoster;//转发活动海报
    /**
     * Clicking it sets shareType to 2 (link); updateForwardLinkVisibility hides it in mini-program
     * mode when the info has no app id.
     */
    @BindView(R.id.mForwardLink)
    TextView mForwardLink;//转发活动链接
    /**
     * Loaded from shareCoverUrl, the fifth entry of the comma-separated activity image list, with
     * a placeholder until it arrives.
     */
    @BindView(R.id.mHeadIcon)
    ColorFilterImageView mHeadIcon;//用来显示的链接头像
    /**
     * Capped at 26 characters by titleWatcher; if it is empty when sharing, shareWithType refills
     * it from defaultTitle.
     */
    @BindView(R.id.mTitleEditText)
    EditText mTitleEditText;
    /**
     * Capped at 56 characters by contentWatcher, and disabled while mini-program mode is selected.
     */
    @BindView(R.id.mContentEditText)
    EditTextWithScrollView mContentEditText;
    /**
     * Faded to 0.4 alpha in mini-program mode and restored to full opacity in shop mode.
     */
    @BindView(R.id.mContentView)
    View mContentView;
    /**
     * When only one forward mode is offered, its bottom margin is set to 50dp for shop mode and
     * 80dp otherwise.
     */
    @BindView(R.id.mBottomView)
    LinearLayout mBottomView;

    /**
     * 复制链接
     */
    @BindView(R.id.mCopyLink)
    TextView mCopyLink;
    /**
     * Shown when the info reports forwarStatus 1 or when showRemainingCount receives 0.
     */
    @BindView(R.id.mHasForward)
    TextView mHasForward;
    /**
     * Shown by updateLoading(false) and hidden by updateLoading(true).
     */
    @BindView(R.id.mLoadingLayout)
    LinearLayout mLoadingLayout;
    @BindView(R.id.mNoNetWorkLayout)
    LinearLayout mNoNetWorkLayout;
    /**
     * Its background is cast to AnimationDrawable in updateLoading, so the layout must give it an
     * animation-list background; clicking it retries getShareInfo.
     */
    @BindView(R.id.mProgressAnimation)
    ImageView mProgressAnimation;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    /**
     * 内容字数
     */
    @BindView(R.id.mContentNumber)
    TextView mContentNumber;
    /**
     * 标题字数
     */
    @BindView(R.id.mTitleNumber)
    TextView mTitleNumber;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    /**
     * Holds the title and content inputs; it is hidden when the only mode offered is mini-program.
     */
    @BindView(R.id.mContentGroup)
    Group mContentGroup;
    /**
     * Visible only when exactly two forward modes are offered; otherwise mForwardSetting is shown
     * in its place.
     */
    @BindView(R.id.mForwardTypeTabGroup)
    Group mForwardTypeTabGroup;
    @BindView(R.id.mForwardSetting)
    TextView mForwardSetting;
    /**
     * The "new" badge for the tab at index 0, shown only when that tab's flag is set and at least
     * two modes exist.
     */
    @BindView(R.id.mForwardIconLeft)
    ImageView mForwardIconLeft;
    /**
     * Same badge for the tab at index 1.
     */
    @BindView(R.id.mForwardIconRIght)
    ImageView mForwardIconRIght;
    /**
     * The left tab labels come from forwardModeEnums index 0, whatever mode type that entry has.
     */
    @BindView(R.id.mShopTitle)
    TextView mShopTitle;
    /**
     * The right tab labels come from forwardModeEnums index 1 (or any later entry).
     */
    @BindView(R.id.mMiniprogramsTitle)
    TextView mMiniprogramsTitle;
    @BindView(R.id.mShopTitleDesc)
    TextView mShopTitleDesc;
    @BindView(R.id.mMiniprogramsDesc)
    TextView mMiniprogramsDesc;
    /**
     * The two tab backgrounds swap between white and gray drawables to mark which tab index is
     * selected.
     */
    @BindView(R.id.mShopViewBg)
    View mShopViewBg;
    @BindView(R.id.mMiniprogramsViewBg)
    View mMiniprogramsViewBg;
    @BindView(R.id.mShareBgView)
    View mShareBgView;
    /**
     * Created in initData with this activity passed as its ForwardMoneyView.
     */
    private ForwardMoneyPresenterImpl presenter;
    /**
     * The poster or link dialog currently open; shareImage dismisses the old one before it opens a
     * new one.
     */
    private ShareDialog shareDialog;


    /**
     * Shared object taken from the ForwardAnchorPointUtils singleton; fillAnchorPoint writes into
     * it before a share, and onDestroy resets its srcPage.
     */
    private ForwardAnchorPoint anchorPoint;
    /**
     * Static, so it holds across instances. shareWithType sets it for every channel except 3,
     * which clears it, and onResume reads and clears it to show the post-share dialog.
     */
    public static boolean shareDialogPending = false;
    /**
     * 活动id
     */
    private String liveId;
    /**
     * Null until showShareInfo receives a non-null info; most methods return early or skip work
     * while it is null.
     */
    private ShareLiveInfo shareLiveInfo;
    /**
     * 1小店 2小程序
     */
    private int forwardMode = FORWARD_MODEL_XIAODIAN;

    /**
     * Set only when loading is shown; updateLoading(true) does nothing until then.
     */
    private AnimationDrawable loadingDrawable;
    private String shareRequestId;
    /**
     * From the "key_forward_zhibo_id" extra; when it and liveId are both non-empty, a successful
     * share triggers triggerShareLiveRoomMsg for it.
     */
    private String forwardLiveId;
    /**
     * Full server values (linkTitle and sellContent), kept untruncated; shareWithType uses them
     * when the user has emptied a field.
     */
    private String defaultTitle = "";
    private String defaultContent = "";
    /**
     * Stays -1 until a button is clicked; then it is 1 for poster, 2 for link or 3 for copy link,
     * and it picks the branch in checkPermissionAndShare and the labels in tracking.
     */
    private int shareType = -1;
    /**
     * Defaults to HOME unless the intent carries a "fromPage" extra; it is passed into every track
     * parameter string.
     */
    private PageSource pageSource = PageSource.HOME;
    @BindView(R.id.ll_foot_layout)
    LinearLayout ll_foot_layout;

    //=====    海报    =======
    //海报view
    View posterView;
    //海报显示
    @BindView(R.id.preview_image_hsc)
    NoScrollHVScrollView preview_image_hsc;
    /**
     * The card that holds posterView, or liveNineView when that replaces it; scalePreviewImage
     * scales this card.
     */
    @BindView(R.id.preview_image_ll)
    CardView preview_image_ll;

    //大图
    RetryImageView firstImage;
    //小图
    RetryImageView secondImage;
    /**
     * Filled from the fifth image of the list, not the third.
     */
    RetryImageView thirdImage;
    /**
     * May be absent from the chosen poster layout, so bindShareInfo null-checks it before loading.
     */
    ImageView holidayLabelImage;

    //品牌Logo
    RoundedImageView brandLogoImage;
    //品牌名称
    TextView brandNameText;
    //商品款数
    TextView productNumText;
    //结束时间
    TextView timeEndText;
    //小店Logo
    RoundedImageView shopHeadImage;
    //小店名称
    TextView shopNameText;
    //小店描述
    TextView shopDescText;
    //二维码
    ImageView qrCodeImage;
    //商品的价格
    AutoScaleTextView productPriceText;
    //价格描述
    TextView priceDescText;
    //价格后缀描述
    TextView priceEndDescText;
    /**
     * Shown together with shopDescText only as a fallback when the shop has neither a name nor a
     * logo.
     */
    ImageView safeIconView;
    /**
     * Hidden when both the shop head image and the fallback icon are hidden.
     */
    LinearLayout headLayout;
    ImageView priceImageView;            //有活动时显示另外的图标
    TextView genuineOfferText;          //正品特卖
    TextView goodGoodsText;              //品质好货

    LinearLayout secondKillLayout;  //秒杀包裹layout
    ImageView secondKillIcon;       //秒杀图标
    TextView secondKillText;        //秒杀文字

    /**
     * Created only when the coupon info's imageType is 2; it then replaces the poster in the
     * preview and becomes the bitmap source for shareImage.
     */
    LiveNineView liveNineView;      //首图是九宫格


    /**
     * These values also serve as one-based indexes into forwardModeEnums in the tracking code
     * (forwardMode - 1).
     */
    private static final int FORWARD_MODEL_XIAODIAN = 1; //小店的对应值
    private static final int FORWARD_MODEL_MINIPROGRAMS = 2; //小程序的对应值

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward_money;

    }


    /**
     * Collects the anchor point, creates the presenter, reads the page source and requests the
     * share info, with the liveId field as the activity id.
     */
    @Override
    public void initData() {
        anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
        presenter = new ForwardMoneyPresenterImpl(ForwardMoneyActivity.this, this);
        Intent intent = getIntent();
        if (intent != null) {
            // The hasExtra check keeps the HOME default when no source is given; the extra is cast
            // to PageSource.
            if (intent.hasExtra("fromPage")) {
                pageSource = (PageSource) intent.getSerializableExtra("fromPage");
            }
        }
        // buildTrackParam also stamps shareTimestamp, so the first share-info request sets the
        // initial share time.
        presenter.getShareInfo(ForwardMoneyActivity.this, liveId, buildTrackParam("2.1306.1312"));
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        mToolBar.setBackgroundColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText.setText(getResources().getText(R.string.forward_earn_money));
        mTitleText.setTextColor(getResources().getColor(R.color.color_111111));
        mTitleText.setTextSize(18);
        // Inflating the poster template here means the poster views already exist when share info
        // arrives and bindShareInfo fills them.
        initBillPlayView();
        liveId = getIntent().getStringExtra("liveId");
        forwardLiveId = getIntent().getStringExtra("key_forward_zhibo_id");
        // Null when the extra is missing; it is passed to buildTrackParams as-is.
        trackMap = (HashMap<String, Object>) getIntent().getSerializableExtra("key_path_track_map");
        PageData pageData = new PageData(this);
        pageData.setPageTitle("转发赚钱");
        pageData.setActivityId(liveId);
        setPageData(pageData);
    }


    /**
     * Builds the "used/max" counter from the full text, capped at max to match truncateText: null
     * or empty gives "0/26", "hello" with 26 gives "5/26", and a 30-character text gives "26/26".
     */
    private String formatCountText(String text, int maxLength) {
        if (TextUtils.isEmpty(text)) {
            return "0/" + maxLength;
        } else {
            int len = text.length();
            if (len > maxLength) {
                return maxLength + "/" + maxLength;
            } else {
                return len + "/" + maxLength;
            }
        }
    }

    /**
     * 复制链接到剪切板
     *
     * @param shareUrl 链接地址
     * @param isPoster 是否是海报
     */
    private void copyLinkToClipboard(String shareUrl, boolean isPoster) {
        // With no share info there is no title or category to build the message from, so nothing
        // is copied.
        if (shareLiveInfo == null) {
            return;
        }
        // The message is link title and activity category joined directly, a newline, the URL and
        // a trailing newline. The toast appears only when copy2clipboard reports success, and its
        // wording depends on whether a poster was shared.
        StringBuilder shareMessage = new StringBuilder();
        shareMessage.append(shareLiveInfo.getLinkTitle());
        shareMessage.append(shareLiveInfo.getActivityCategory());
        shareMessage.append("\n");
        shareMessage.append(shareUrl);
        shareMessage.append("\n");
        if (CommonUtils.copy2clipboard(shareMessage.toString(), this)) {
            ToastUtils.getInstance().showShort(isPoster ? "已为您自动复制链接，可以直接粘贴哦～"
                    : "复制成功，快去微信中粘贴链接吧");
        }
    }

    /**
     * 设置转发模式
     *
     * @param isXiaoDianFormodel true:小店模式  false:小程序模式
     */
    private void setForwardModeSelected(boolean isXiaoDianFormodel, boolean isTabIndexOneSelected) {
        forwardMode = isXiaoDianFormodel ? FORWARD_MODEL_XIAODIAN : FORWARD_MODEL_MINIPROGRAMS;
        if (isXiaoDianFormodel) {
            mContentView.setAlpha(1);
            mContentEditText.setTextColor(getResources().getColor(R.color.color_666666));
            mContentNumber.setTextColor(getResources().getColor(R.color.color_999999));
            mContentEditText.setEnabled(true);
        } else {
            // In mini-program mode the content area is dimmed and disabled, so the content cannot
            // be edited.
            mContentView.setAlpha((float) 0.4);
            mContentEditText.setTextColor(getResources().getColor(R.color.color_cccccc));
            mContentNumber.setTextColor(getResources().getColor(R.color.color_cccccc));
            mContentEditText.setEnabled(false);
        }
        // The tab at index 0 gets the white background when selected, and the other tab gets the
        // gray one.
        if (isTabIndexOneSelected) {
            mShopViewBg.setBackgroundResource(R.drawable.ic_right_radian_white_bg);
            mMiniprogramsViewBg.setBackgroundResource(R.drawable.ic_left_radian_gray_bg);
        } else {
            mShopViewBg.setBackgroundResource(R.drawable.ic_right_radian_gray_bg);
            mMiniprogramsViewBg.setBackgroundResource(R.drawable.ic_left_radian_white_bg);
        }
        // The QR code encodes a different URL per mode, so it is rebuilt on every switch.
        showQrCode(isXiaoDianFormodel);
        updateForwardLinkVisibility();
        updateLiveNineView();
    }

    /**
     * Path-tracking map from the "key_path_track_map" extra, passed into every track parameter
     * string.
     */
    private HashMap<String, Object> trackMap;


    /**
     * Has a side effect: it overwrites shareTimestamp, which trackShareResult later reports, so
     * the reported time belongs to the most recent request built. The spm argument is passed
     * through unchanged.
     */
    private String buildTrackParam(String spm) {
        shareTimestamp = System.currentTimeMillis();
        return AKUUtils.buildTrackParams(spm, -1, shareTimestamp, pageSource, forwardLiveId, trackMap);
    }


    /**
     * Asks for write permission, then routes in the callback: shop mode with a link asks the
     * presenter for a forward link (answered in showResult as channel 2); shop mode with a poster
     * shares channel 1 with shareUrl; mini-program mode with a link shares a card on channel 6
     * with the path; any other mini-program case shares a poster on channel 5 with miniShareUrl.
     * Copy link (shareType 3) never comes here.
     */
    private void checkPermissionAndShare() {
        if (shareLiveInfo == null) {
            return;
        }
        PermissionUtil.requestWritePermission(this, granted -> {
            if (forwardMode == FORWARD_MODEL_XIAODIAN) {
                if (shareType == 2) {//转发链接
                    presenter.getForwardLink(this, liveId, buildTrackParam("2.1306.25"), forwardMode);
                    // A link share records option 92 on the anchor point, since this branch runs
                    // only in shop mode.
                    fillAnchorPoint(false);
                } else if (shareType == 1) {//转发海报
                    shareWithType(shareLiveInfo.getShareUrl(), 1, shareLiveInfo.getRequestId());
                    fillAnchorPoint(true);
                    trackUserType();
                }
            } else if (forwardMode == FORWARD_MODEL_MINIPROGRAMS) {//小程序模式
                // In mini-program mode every shareType other than 2 takes the poster branch below.
                if (shareType == 2) {
                    shareWithType(shareLiveInfo.getPath(), 6, shareLiveInfo.getRequestId());
                } else {
                    shareWithType(shareLiveInfo.getMiniShareUrl(), 5, shareLiveInfo.getRequestId());
                    fillAnchorPoint(true);
                    trackUserType();
                }
            }
        });
    }


    /**
     * Returns "" for null or empty text, otherwise at most the first len characters; a
     * 30-character title with len 26 keeps the first 26.
     */
    private String truncateText(String text, int len) {
        return TextUtils.isEmpty(text) ? "" : text.length() > len ? text.substring(0, len) : text;
    }


    /**
     * 初始化直播海报模板
     */
    private void initBillPlayView() {
        // Skin type 1 selects the activity poster layout and any other skin, or none, selects the
        // plain one. The whole setup is inside try, so a failure is only logged and may leave the
        // later poster fields unset.
        try {
            AKLog.i("ForwardMoneyActivity", "initBillPlayView");
            BillPlaySkinInfo skinInfo = BillPlayThemeManager.getInstance().getSkinInfo();
            int layoutResourceId;
            if (skinInfo != null && skinInfo.getType() == 1) {
                AKLog.i("ForwardMoneyActivity", "initBillPlayView, layout=live_forwardmoney_playbill_activity_layout");
                layoutResourceId = R.layout.live_forwardmoney_playbill_activity_layout;
            } else {
                AKLog.i("ForwardMoneyActivity", "initBillPlayView, layout=live_forwardmoney_playbill_layout");
                layoutResourceId = R.layout.live_forwardmoney_playbill_layout;
            }
            // Inflated without a parent and put in place of whatever the card held before.
            posterView = View.inflate(this, layoutResourceId, null);
            preview_image_ll.removeAllViews();
            preview_image_ll.addView(posterView);
            //大图
            firstImage = posterView.findViewById(R.id.first_image);
            //小图
            secondImage = posterView.findViewById(R.id.two_image);
            thirdImage = posterView.findViewById(R.id.three_image);
            //品牌Logo
            brandLogoImage = posterView.findViewById(R.id.logo);
            //品牌名称
            brandNameText = posterView.findViewById(R.id.brand_name);
            //商品款数
            productNumText = posterView.findViewById(R.id.product_num);
            //结束时间
            timeEndText = posterView.findViewById(R.id.time_end);
            //小店Logo
            shopHeadImage = posterView.findViewById(R.id.shop_head);
            //小店名称
            shopNameText = posterView.findViewById(R.id.shop_name);
            //小店描述
            shopDescText = posterView.findViewById(R.id.shop_desc);
            //二维码
            qrCodeImage = posterView.findViewById(R.id.qr_image);
            //商品的价格
            productPriceText = posterView.findViewById(R.id.product_price);
            //价格描述
            priceDescText = posterView.findViewById(R.id.price_des);
            //价格后缀描述
            priceEndDescText = posterView.findViewById(R.id.price_end_des);
            safeIconView = posterView.findViewById(R.id.safe_icon);
            headLayout = posterView.findViewById(R.id.head_ll);
            priceImageView = posterView.findViewById(R.id.price_view); //有活动时显示另外的图标
            genuineOfferText = posterView.findViewById(R.id.genuine_special_offer); //正品特卖
            goodGoodsText = posterView.findViewById(R.id.good_goods);    //品质好货
            //秒杀
            secondKillLayout = posterView.findViewById(R.id.second_kill_ll);
            secondKillIcon = posterView.findViewById(R.id.second_kill_icon);
            secondKillText = posterView.findViewById(R.id.second_kill_tv);
            //节假日标签
            holidayLabelImage = posterView.findViewById(R.id.iv_holiday_label);

            // Skin colors fall back when they cannot be parsed: price texts fall back to white,
            // and the time text falls back to white for skin type 1 and to red otherwise.
            if (skinInfo != null) {
                int originPriceTextColor = getResources().getColor(R.color.white);
                int originTimeTextColor = getResources().getColor(R.color.color_ff3037);
                priceDescText.setTextColor(ColorUtils.parseColor(skinInfo.getPriceTextColor(), originPriceTextColor));
                productPriceText.setTextColor(ColorUtils.parseColor(skinInfo.getPriceTextColor(), originPriceTextColor));
                priceEndDescText.setTextColor(ColorUtils.parseColor(skinInfo.getPriceTextColor(), originPriceTextColor));

                if (skinInfo.getType() == 1) {
                    timeEndText.setTextColor(ColorUtils.parseColor(skinInfo.getTimeTextColor(), originPriceTextColor));
                } else {
                    timeEndText.setTextColor(ColorUtils.parseColor(skinInfo.getTimeTextColor(), originTimeTextColor));
                }
                // The price icon is replaced only when the skin supplies a picture URL; otherwise
                // the layout's own image stays.
                if (!StringUtils.isEmpty(skinInfo.getPictureUrl())) {
                    MXImageLoader.with(this).load(skinInfo.getPictureUrl()).into(priceImageView);
                }
            }

        } catch (Exception e) {
            AKLog.e("ForwardMoneyActivity", "转发赚钱--设置海报", e);
        }
    }


    /**
     * Maps the share channel to entry and repost codes and an spm, then sends the record with
     * liveId in its extra map. Channels 1 and 3 share one mapping; an unlisted channel leaves the
     * request id unset but is still sent. The poster number is always 0.
     */
    private void trackShareLink(String requestId, int shareType) {
        ForwardLinkTrack linkTrack = new ForwardLinkTrack();
        linkTrack.setPosterNo(0);
        switch (shareType) {
            case 1://海报
            case 3://复制链接
                linkTrack.setRequestId(requestId);
                linkTrack.setEntryType(10);
                linkTrack.setRepostFormType(10);
                linkTrack.setSpm("2.1306.1312");
                break;
            case 2://小店 转发链接
                linkTrack.setRequestId(requestId);
                linkTrack.setEntryType(10);
                linkTrack.setRepostFormType(30);
                linkTrack.setSpm("2.1306.25");
                break;
            case 5://小程序 海报
                linkTrack.setRequestId(requestId);
                linkTrack.setEntryType(20);
                linkTrack.setRepostFormType(10);
                linkTrack.setSpm("2.1306.1312");
                break;
            case 6://小程序 卡片
                linkTrack.setRequestId(requestId);
                linkTrack.setEntryType(20);
                linkTrack.setRepostFormType(30);
                linkTrack.setSpm("2.1306.1312");
                break;
            default:
                break;
        }

        linkTrack.setExtraMap(new ForwardLinkTrack.ExtraMap(liveId, "3"));
        TrackLinkUtils.confirmTrackLink(this, linkTrack);
    }

    /**
     * Writes the current share into the shared anchor point: it sets the activity id and mode,
     * clears the link unless srcPage is 6, and nulls the product list. The option is 91 for a
     * poster share, 92 for a shop-mode link and 12 otherwise.
     */
    private void fillAnchorPoint(boolean isFromShare) {
        if (anchorPoint != null) {
            anchorPoint.setLiveid(liveId);
            if (anchorPoint.getSrcPage() != 6) {
                anchorPoint.setLink("");
            }

            anchorPoint.setProductList(null);
            anchorPoint.setModel(forwardMode);
            anchorPoint.setType(2);
            anchorPoint.setActivityMarkup("0");
            int option = isFromShare ? 91 :
                    forwardMode == FORWARD_MODEL_XIAODIAN ? 92 : 12;
            anchorPoint.setOption(option);
        }
    }


    //缩放海报大小
    private void scalePreviewImage() {
        // Waits for the next global layout, because measured sizes are zero before it, then scales
        // the card once and removes the listener. Scale is (scroll height - 20) / content height:
        // for example (820 - 20) / 1600 = 0.5. Content height is liveNineView's dp height
        // converted to px, else posterView's measured height, else 1.
        try {
            preview_image_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    float height = 1;
                    if (liveNineView != null) {
                        height = DisplayUtils.dp2px(AppContext.getInstance(), liveNineView.getViewHeight()) * 1.0f;
                    } else if (posterView != null) {
                        height = posterView.getMeasuredHeight();
                    }
                    int margin = 20;
                    float scaleH = (preview_image_hsc.getMeasuredHeight() - margin) / height;
                    ObjectAnimator postScaleX = ObjectAnimator.ofFloat(preview_image_ll, "scaleX", 1f, scaleH);
                    // Scaling pivots on the top edge at the horizontal center shifted 10px left;
                    // the zero-duration animators apply the scale at once.
                    preview_image_ll.setPivotX(preview_image_ll.getMeasuredWidth() / 2 - margin / 2);
                    preview_image_ll.setPivotY(0);
                    postScaleX.setDuration(0);
                    postScaleX.start();
                    ObjectAnimator postScaleY = ObjectAnimator.ofFloat(preview_image_ll, "scaleY", 1f, scaleH);
                    postScaleY.setDuration(0);
                    postScaleY.start();
                    preview_image_ll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the poster views from shareLiveInfo; everything is inside try, so an exception
     * silently skips the remaining bindings and the rescale.
     */
    private void bindShareInfo() {
        try {
            //商品的价格是否应该显示
            if (shareLiveInfo != null && shareLiveInfo.getMinSalePrice() != 0) {
                priceDescText.setVisibility(View.VISIBLE);
                priceEndDescText.setVisibility(View.VISIBLE);
                productPriceText.setVisibility(View.VISIBLE);
            } else {
                priceDescText.setVisibility(View.GONE);
                priceEndDescText.setVisibility(View.GONE);
                productPriceText.setVisibility(View.GONE);
            }
            mHasForward.setVisibility(shareLiveInfo != null && shareLiveInfo.getForwarStatus() == 1 ? View.VISIBLE : View.GONE);
            if (shareLiveInfo != null) {
                //商品的价格
                productPriceText.setText(StringUtils.getNum2Decimal(shareLiveInfo.getMinSalePrice() / 100f));
                //品牌名称
                brandNameText.setText(shareLiveInfo.getBrandName());
                //商品款数
                productNumText.setText(shareLiveInfo.getStyleNumber() + "款商品");
                //结束时间
                if (shareLiveInfo.getActivityStatus() == 1) {
                    timeEndText.setText(DateUtils.timeStamp2Date(shareLiveInfo.getActivityStarttime() * 1000L) + " 开始");
                } else {
                    timeEndText.setText(DateUtils.timeStamp2Date(shareLiveInfo.getActivityEndtime() * 1000L) + " 结束");
                }

                // Schedule type 3 with status 2 replaces the date with a fixed text;
                // bindSecondKill, which runs later, can still overwrite it.
                if (shareLiveInfo.getScheduleType() == 3 && shareLiveInfo.getActivityStatus() == 2) {
                    timeEndText.setText("特卖进行中");
                }

                //大小图
                if (shareLiveInfo.getActivityImgs() != null && shareLiveInfo.getActivityImgs().length() > 4) {
                    String[] images = shareLiveInfo.getActivityImgs().split(",");
                    if (images.length >= 5) {
                        firstImage.setImageUrl(images[0]);
                        secondImage.setImageUrl(images[1]);
                        thirdImage.setImageUrl(images[4]);
                    }
                }
                //品牌Logo
                MXImageLoader.with(this).load(shareLiveInfo.getBrandLogUrl()).into(brandLogoImage);
                //小店Logo
                MXImageLoader.with(this).load(shareLiveInfo.getMshopLogo()).into(shopHeadImage);
                //小店名称
                shopNameText.setText(shareLiveInfo.getMshopName());
                // The default description and icon appear only when the shop has neither a name
                // nor a logo.
                if (StringUtils.isEmpty(shareLiveInfo.getMshopName())
                        && StringUtils.isEmpty(shareLiveInfo.getMshopLogo())) {
                    shopDescText.setVisibility(View.VISIBLE);
                    safeIconView.setVisibility(View.VISIBLE);
                } else {
                    shopDescText.setVisibility(View.GONE);
                    safeIconView.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(shareLiveInfo.getDefaultShopLogo())) {
                    MXImageLoader.with(this).load(shareLiveInfo.getDefaultShopLogo()).into(safeIconView);
                }
                if (!StringUtils.isEmpty(shareLiveInfo.getDefaultShopName())) {
                    shopDescText.setText(shareLiveInfo.getDefaultShopName());
                }

                // The two tag texts are replaced only when the server sends at least two contents;
                // otherwise the layout's own texts remain.
                if (shareLiveInfo.getForwardContents() != null && shareLiveInfo.getForwardContents().size() >= 2) {
                    List<String> forwardContents = shareLiveInfo.getForwardContents();
                    genuineOfferText.setText(forwardContents.get(0));
                    goodGoodsText.setText(forwardContents.get(1));
                }
                if (!StringUtils.isEmpty(shareLiveInfo.getHolidayMarketingPicUrl()) && holidayLabelImage != null ) {
                    MXImageLoader.with(this).load(shareLiveInfo.getHolidayMarketingPicUrl())
                            .into(holidayLabelImage);
                }
            }
            // These run outside the null block so that missing info also hides the shop name and
            // head.
            shopNameText.setVisibility(shareLiveInfo != null && !StringUtils.isEmpty(shareLiveInfo.getMshopName()) ? View.VISIBLE : View.GONE);
            shopHeadImage.setVisibility(shareLiveInfo != null && !StringUtils.isEmpty(shareLiveInfo.getMshopLogo()) ? View.VISIBLE : View.GONE);
            if (shopHeadImage.getVisibility() == View.GONE && safeIconView.getVisibility() == View.GONE) {
                headLayout.setVisibility(View.GONE);
            } else {
                headLayout.setVisibility(View.VISIBLE);
            }

            // Runs after the time text is set so that a second-kill message takes priority over
            // it.
            bindSecondKill();
            //缩放海报
            scalePreviewImage();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reads shareLiveInfo without a null check, so it must run only after showShareInfo has stored
     * one; both callers reach it only on paths that check for it first.
     */
    private void updateForwardLinkVisibility() {
        if (StringUtils.isEmpty(shareLiveInfo.getAppId()) && forwardMode == FORWARD_MODEL_MINIPROGRAMS) {
            mForwardLink.setVisibility(View.GONE);
        } else {
            mForwardLink.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Classifies the user: two offered modes gives 2 (mixed), a server default of 1 gives 1
     * (shop), and anything else gives 3 (mini-program). It then builds the activity map and user
     * map, adding the tab name by forwardMode - 1; exceptions are caught and printed.
     */
    private void trackUserType() {
        int user_type = 0;
        try {
            if (shareLiveInfo != null && shareLiveInfo.getForwardModeEnums().size() == 2) {
                //混合模式
                user_type = 2;
            } else if (shareLiveInfo != null && shareLiveInfo.getDefaultForwardModeType() == 1) {
                //小店模式
                user_type = 1;
            } else {
                //小程序模式
                user_type = 3;
            }

            String modeTitle = "小店用户";
            if (user_type == 1) {
                modeTitle = "小店用户";
            } else if (user_type == 2) {
                modeTitle = "混合用户";
            } else {
                modeTitle = "小程序用户";
            }
            Map<String, Object> selectTabResult = new HashMap<>();
            selectTabResult.put("activity_id", liveId);

            Map<String, Object> userTabResult = new HashMap<>();
            userTabResult.put("user_type", modeTitle);

            if (shareLiveInfo != null) {
                List<ForwardModel> forwardModeEnums = shareLiveInfo.getForwardModeEnums();
                // The size check keeps the index in range: mode 2 needs at least two entries.
                if (forwardModeEnums.size() > forwardMode - 1) {
                    userTabResult.put("tab_name", forwardModeEnums.get(forwardMode - 1).getTabName());
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shop mode encodes shareUrl with no overlay; mini-program mode encodes miniShareUrl with the
     * mini-program logo bitmap overlaid.
     */
    private void showQrCode(boolean isXiaoDianFormodel) {
        if (shareLiveInfo != null) {
            ShareView shareView = new ShareView();
            Bitmap logolay = BitmapFactory.decodeResource(getResources(), R.drawable.miniprograms_logo);
            shareView.createQrCode(qrCodeImage, isXiaoDianFormodel ?
                    shareLiveInfo.getShareUrl() : shareLiveInfo.getMiniShareUrl(), isXiaoDianFormodel ? null : logolay);
        } else {
            AKLog.d("ForwardMoneyActivity", "转发赚钱--设置二维码失败");
        }
    }

    /**
     * Hides the second-kill block when there is no info. Status 1 uses the orange styling and
     * status 0 the pink; any other status keeps the block visible with its previous styling. The
     * message always replaces the time text.
     */
    private void bindSecondKill() {
        if (shareLiveInfo == null) {
            return;
        }
        SecondKillInfo secondInfo = shareLiveInfo.getSecondKillInfo();
        secondKillLayout.setVisibility(secondInfo == null ? View.GONE : View.VISIBLE);
        if (secondInfo == null) {
            return;
        }
        if (secondInfo.getStatus() == 1) {//限时秒杀
            secondKillLayout.setBackgroundResource(R.drawable.shape_ff5519_two_rect);
            secondKillIcon.setImageResource(R.drawable.second_kill_live_icon);
            timeEndText.setTextColor(getResources().getColor(R.color.color_FF5519));//time_end
            secondKillText.setTextColor(getResources().getColor(R.color.color_FF5519));//second_kill_tv
            secondKillText.setText("限时秒杀");
        } else if (secondInfo.getStatus() == 0) {//预告
            secondKillLayout.setBackgroundResource(R.drawable.shape_ff2177_two_rect);
            secondKillIcon.setImageResource(R.drawable.second_kill_hearld_icon);
            timeEndText.setTextColor(getResources().getColor(R.color.color_FF2177));
            secondKillText.setTextColor(getResources().getColor(R.color.color_FF2177));
            secondKillText.setText("秒杀预告");
        }
        timeEndText.setText(secondInfo.getMessage());
    }

    /**
     * Acts only for imageType 2 after liveNineView exists. It writes the selected mode into
     * shareLiveInfo's default mode before rebinding, so the nine-grid renders the current mode.
     */
    private void updateLiveNineView() {
        if (shareLiveInfo.getBaseCouponActivityInfo() != null && shareLiveInfo.getBaseCouponActivityInfo().getImageType() == 2 && liveNineView != null) {
            shareLiveInfo.setDefaultForwardModeType(forwardMode);
            liveNineView.setForwardInfo(shareLiveInfo);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindShareViews() {
        if (shareLiveInfo == null) {
            return;
        }
        String shareImgs = shareLiveInfo.getActivityImgs();
        if (!TextUtils.isEmpty(shareImgs)) {
            String[] imgs = shareImgs.split(",");
            // With fewer than five images the previous shareCoverUrl (initially "") is kept.
            if (imgs.length >= 5) {
                shareCoverUrl = imgs[4];
            }
        }

        MXImageLoader.with(this)
                .load(shareCoverUrl)
                .placeholder(R.drawable.home_page_default_img)
                .centerCrop()
                .into(mHeadIcon);


        // Defaults are kept at full length, and the fields get the truncated copies. The texts are
        // set before the watchers are attached, so this first fill triggers no toast.
        defaultTitle = shareLiveInfo.getLinkTitle();
        defaultContent = shareLiveInfo.getSellContent();
        mTitleEditText.setText(truncateText(defaultTitle, 26));
        mTitleNumber.setText(formatCountText(defaultTitle, 26));

        mContentEditText.setText(truncateText(defaultContent, 56));
        mContentNumber.setText(formatCountText(defaultContent, 56));

        // The touch listener only records an input-box click event; returning false lets the
        // EditText handle the touch as usual.
        mTitleEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                IMark mark = Mark.get();
                BtnClickEvent btnClickEvent = new BtnClickEvent(this);
                btnClickEvent.setActivityId(liveId);
                btnClickEvent.module("活动信息");
                btnClickEvent.setControlType("输入框");
                mark.track(this, btnClickEvent);
            }
            return false;
        });

        mTitleEditText.addTextChangedListener(titleWatcher);
        mContentEditText.addTextChangedListener(contentWatcher);

        //设置默认转发模式
        forwardMode = shareLiveInfo.getDefaultForwardModeType();

        if (shareLiveInfo.getForwardModeEnums() != null && shareLiveInfo.getForwardModeEnums().size() == 2) {
            mForwardTypeTabGroup.setVisibility(View.VISIBLE);
            mForwardSetting.setVisibility(View.GONE);
        } else {
            mForwardTypeTabGroup.setVisibility(View.GONE);
            mForwardSetting.setVisibility(View.VISIBLE);
        }

        // The first entry matching the saved AppConfig type selects it and stops the loop; before
        // that, any entry matching the server default also selects it. Example with [shop(1),
        // mini(2)], saved 2 and default 1: index 0 selects shop, index 1 matches the saved type,
        // selects mini-program and breaks. If nothing matches, no tab is selected.
        if (shareLiveInfo.getForwardModeEnums() != null) {
            List<ForwardModel> forwardModeEnums = shareLiveInfo.getForwardModeEnums();

            for (int i = 0; i < forwardModeEnums.size(); i++) {
                ForwardModel forwardModel = forwardModeEnums.get(i);
                if (App.getAppConfig().getForwardType() == forwardModel.getType()) {
                    setForwardModeSelected(forwardModel.getType() == FORWARD_MODEL_XIAODIAN, i == 0);
                    break;
                }
                if (forwardModel.getType() == shareLiveInfo.getDefaultForwardModeType()) {
                    setForwardModeSelected(forwardModel.getType()
                            == FORWARD_MODEL_XIAODIAN, i == 0);
                }
            }
            // With a single mode the badges are hidden, the inputs appear only for shop mode, and
            // the bottom margin is adjusted. The local forwardMode here hides the field.
            if (forwardModeEnums.size() == 2) {
                mContentGroup.setVisibility(View.VISIBLE);
            } else {
                mForwardIconLeft.setVisibility(View.GONE);
                mForwardIconRIght.setVisibility(View.GONE);
                int forwardMode = shareLiveInfo.getDefaultForwardModeType();
                if (forwardMode == ForwardMoneyActivity.FORWARD_MODEL_XIAODIAN) {
                    mContentGroup.setVisibility(View.VISIBLE);
                } else {
                    //小程序模式不展示标题和描述的输入
                    mContentGroup.setVisibility(View.GONE);
                }
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBottomView.getLayoutParams();
                float margin = forwardMode == ForwardMoneyActivity.FORWARD_MODEL_XIAODIAN ? 50.0F : 80.0F;
                params.bottomMargin = DisplayUtils.dp2px(this, margin);
                mBottomView.setLayoutParams(params);
            }

            // Entry 0 fills the left tab and every later entry writes to the right tab, so with
            // more than two entries the last one wins.
            for (int i = 0; i < forwardModeEnums.size(); i++) {
                ForwardModel forwardModel = forwardModeEnums.get(i);
                if (i == 0) {
                    mShopTitle.setText(forwardModel.getTabName());
                    mShopTitleDesc.setText(forwardModel.getTabDesc());
                    mForwardIconLeft.setVisibility(forwardModel.isTabNewFlag() && (forwardModeEnums.size() >= 2) ? View.VISIBLE : View.GONE);
                } else {
                    mMiniprogramsTitle.setText(forwardModel.getTabName());
                    mMiniprogramsDesc.setText(forwardModel.getTabDesc());
                    mForwardIconRIght.setVisibility(forwardModel.isTabNewFlag() && (forwardModeEnums.size() >= 2) ? View.VISIBLE : View.GONE);
                }
            }
        }
        // The poster is bound after mode selection; the link visibility is refreshed again because
        // the selection loop may not have called it.
        bindShareInfo();

        updateForwardLinkVisibility();
    }


    /**
     * Records the button click with the tab name at forwardMode - 1 and a name and text chosen by
     * shareType; shareType -1 leaves both empty.
     */
    private void trackClickEvent() {
        BtnClickEvent btnClickEvent = new BtnClickEvent(this);
        btnClickEvent.setBizId(liveId);
        String name = "";
        String desc = "";
        if (shareLiveInfo != null) {
            List<ForwardModel> forwardModeEnums = shareLiveInfo.getForwardModeEnums();
            if (forwardModeEnums != null && forwardModeEnums.size() > forwardMode - 1) {
                btnClickEvent.tabName(forwardModeEnums.get(forwardMode - 1).getTabName());
            }
        }

        if (shareType == 1) {
            name = "转发活动海报";
            desc = mForwardPoster.getText().toString().trim();
        } else if (shareType == 2) {
            name = "转发活动链接";
            desc = mForwardLink.getText().toString().trim();
        } else if (shareType == 3) {
            name = "复制链接";
            desc = mCopyLink.getText().toString().trim();
        }
        btnClickEvent.btnName(name);
        btnClickEvent.btnText(desc);
        btnClickEvent.setContentId(liveId);
        Mark.get().track(this, btnClickEvent);
    }

    /*
     *微信好友/群
     *
     *微信朋友圈
     *
     *微信收藏
     *
     *保存图片
     *
     *更多
     * */
    private void trackShareResult(int shareChannel) {
        // shareType 3 is labelled copy link whatever the channel is. Otherwise channels 1 to 4 map
        // to the labels listed above and any other value to "more". The channel comes from the
        // dialog callback, not from the shareChannel field.
        String platform = "";
        if (shareType == 3) {
            platform = "复制链接";
        } else if (shareChannel == 1) {
            platform = "微信好友/群";
        } else if (shareChannel == 2) {
            platform = "微信朋友圈";

        } else if (shareChannel == 3) {
            platform = "微信收藏";

        } else if (shareChannel == 4) {
            platform = "保存图片";

        } else {
            platform = "更多";
        }
        ShareEvent shareEvent = new ShareEvent(this);
        shareEvent.setActivityId(liveId);
        shareEvent.setShareObject("活动");
        // The form is "poster" only for shareType 1; the channel text follows forwardMode, and the
        // time is the one last stamped by buildTrackParam.
        shareEvent.setShareForm(shareType == 1 ? "海报" : "链接");
        shareEvent.setSharePlatform(platform);
        shareEvent.setShareChannel(forwardMode == FORWARD_MODEL_MINIPROGRAMS ? "样板铺小程序" : "样板铺H5");
        shareEvent.setShareT(shareTimestamp);
        shareEvent.setControlType("单选");
        Mark.get().track(this, shareEvent);
    }

    /**
     * Overwritten by each buildTrackParam call and reported by trackShareResult.
     */
    private long shareTimestamp = 0;

    /**
     * A null URL shows a toast and returns before the pending flag is set. Otherwise it stores
     * URL, channel and request id for shareImage and the callbacks. Empty fields are refilled with
     * truncated defaults and the cursor moved to the end, but the full default text is what gets
     * shared.
     */
    private void shareWithType(String shareUrl, int shareChannel, String shareRequestId) {
        if (shareUrl == null) {
            AKLog.d("ForwardMoneyActivity", "未获取到分享链接" + shareChannel);
            ToastUtils.getInstance().showShort("未获取到分享链接");
            return;
        }
        this.shareUrl = shareUrl;
        this.shareChannel = shareChannel;
        this.shareRequestId = shareRequestId;
        String editTextTitle = mTitleEditText.getText().toString().trim();
        if (TextUtils.isEmpty(editTextTitle)) {
            editTextTitle = defaultTitle;
            mTitleEditText.setText(truncateText(editTextTitle, 26));
            mTitleEditText.setSelection(mTitleEditText.getText().toString().length());
        }
        final String editTextContent = mContentEditText.getText().toString().trim();
        String shareContent = editTextContent;
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = defaultContent;
            mContentEditText.setText(truncateText(shareContent, 56));
            mContentEditText.setSelection(mContentEditText.getText().toString().length());
        }
        String shareTitle = editTextTitle;
        // Set before the branch so that returning from the share UI makes onResume show the
        // follow-up dialog; channel 3 clears it because copying opens nothing.
        shareDialogPending = true;
        /*
         *  1 小店海报
         *  2 小店链接
         *  3 复制链接
         *  5 小程序海报
         *  6 小程序卡片
         * */
        if (shareChannel == 1) {
            // Shop poster: an image share of the rendered poster.
            this.shareImage(0);
        } else if (shareChannel == 2) {
            // Shop link: the title and content fields feed shareImage's link pattern, and title
            // plus URL are also put on the clipboard.
            this.shareUrl = shareUrl;
            this.shareTitle = shareTitle;
            this.shareContent = shareContent;
            this.shareImage(1);
            ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
            String uri = shareTitle + "\n" + shareUrl;
            clipboardManager.setText(uri);
        } else if (shareChannel == 3) {
            shareDialogPending = false;
            copyLinkToClipboard(shareUrl, false);
        } else if (shareChannel == 5) {
            // Mini-program poster: same image share as channel 1; the QR code already holds the
            // mini-program URL.
            this.shareImage(0);
        } else if (shareChannel == 6) {
            // Mini-program card: shared directly from the info's app id, path and image data with
            // the edited title and content, without opening the dialog.
            if (shareLiveInfo != null) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setSharePattern(SharePattern.MINIPROGRAMS.getTYPE());
                shareInfo.setShareAppId(shareLiveInfo.getAppId());
                shareInfo.setShareHdImageData(shareLiveInfo.getHdImageData());
                shareInfo.setShareWithShareTicket(shareLiveInfo.isWithShareTicket());
                shareInfo.setShareWebPageUrl(shareLiveInfo.getWebpageUrl());
                shareInfo.setShareUserName(shareLiveInfo.getUserName());
                shareInfo.setSharePath(shareLiveInfo.getPath());
                shareInfo.setShareTitle(shareTitle);
                shareInfo.setShareContent(shareContent);
                ShareDialog.Companion.createWithCallback(ForwardMoneyActivity.this, shareInfo, new ShareResultCallBack() {
                    @Override
                    public void onShareResult(boolean success, int shareChannel) {
                        // On success with both ids present, the live room is notified. The result
                        // is always tracked, but the link record is sent only on success and uses
                        // the stored channel rather than the callback's.
                        if (success && !StringUtils.isEmpty(forwardLiveId) && !StringUtils.isEmpty(liveId)) {
                            SSLive.Companion.getSingleInstance().businessService().triggerShareLiveRoomMsg(forwardLiveId);
                        }
                        trackShareResult(shareChannel);
                        if (success) {
                            trackShareLink(shareRequestId, ForwardMoneyActivity.this.shareChannel);
                        }
                    }
                }).shareDirectly();
            }
        }
    }

    /**
     * false starts the animation, shows the loading layout and hides the no-network layout; true
     * hides loading only if the animation was started before.
     */
    private void updateLoading(boolean isDismis) {
        if (!isDismis) {
            //加载
            loadingDrawable = (AnimationDrawable) mProgressAnimation.getBackground();
            loadingDrawable.start();
            mLoadingLayout.setVisibility(View.VISIBLE);
            mNoNetWorkLayout.setVisibility(View.GONE);
        } else {
            if (loadingDrawable != null) {
                loadingDrawable.stop();
                mLoadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Renders liveNineView for imageType 2 and posterView otherwise. If the bitmap is null no
     * dialog opens. imgType 1 builds a link share from the stored fields and cover; any other
     * imgType builds an image share.
     */
    private void shareImage(int imgType) {
        try {
            boolean isNewPoster = shareLiveInfo.getBaseCouponActivityInfo() != null && shareLiveInfo.getBaseCouponActivityInfo().getImageType() == 2;
            Bitmap bitmap = ImagesUtils.createBitmapFromView(isNewPoster ? liveNineView : posterView);
            if (shareDialog != null) {
                shareDialog.dismiss();
                shareDialog = null;
            }
            ShareInfo shareInfo = new ShareInfo();
            if (bitmap != null) {
                if (imgType == 1) {
                    shareInfo.setSharePattern(SharePattern.LINK.getTYPE());
                    shareInfo.setShareWebPageUrl(shareUrl);
                    shareInfo.setShareTitle(shareTitle);
                    shareInfo.setShareContent(shareContent);
                    shareInfo.setShareLogoUrl(shareCoverUrl);
                } else {
                    shareInfo.setSharePattern(SharePattern.IMAGE.getTYPE());
                    shareInfo.setShareImageBitmap(bitmap);
                    // About 500ms after the poster dialog is set up, the URL is also copied with
                    // the poster wording in the toast.
                    new Handler().postDelayed(() -> copyLinkToClipboard(shareUrl, true), 500);
                }
                // The local dialog hides the field, which then takes it so the next shareImage can
                // dismiss it.
                ShareDialog shareDialog = ShareDialog.Companion.createWithCallback(ForwardMoneyActivity.this, shareInfo, new ShareResultCallBack() {
                    @Override
                    public void onShareResult(boolean success, int shareChannel) {
                        if (success && !StringUtils.isEmpty(forwardLiveId) && !StringUtils.isEmpty(liveId)) {
                            SSLive.Companion.getSingleInstance().businessService().triggerShareLiveRoomMsg(forwardLiveId);
                        }
                        trackShareResult(shareChannel);
                        if (success) {
                            trackShareLink(shareRequestId, ForwardMoneyActivity.this.shareChannel);
                        }
                    }
                });
                this.shareDialog = shareDialog;
                shareDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AKLog.d("ForwardMoneyActivity", "转发赚钱--海报--" + liveId + ":" + e.getMessage());
        }

    }


    /**
     * Over 26 characters, setText with the first 26 re-enters this watcher at exactly 26, so
     * truncation happens once. Pasting text that makes 30 characters leaves 26 and shows "26/26";
     * the counter is always recomputed from the field.
     */
    TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 标题最多26个字符
            if (s != null) {
                int res = s.toString().length();
                String editNumberStr = s.toString();
                if (res > 26) {
                    mTitleEditText.setText(editNumberStr.substring(0, 26));
                    mTitleEditText.setSelection(mTitleEditText.getText().toString().length());
                    ToastUtils.getInstance().showShort("最多输入26个字符");
                }
            }
            mTitleNumber.setText(mTitleEditText.getText().toString().length() + "/26");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Same scheme as titleWatcher with a limit of 56; re-entry after truncation sees 56 characters
     * and stops.
     */
    TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 内容最多56个字符
            if (s != null) {
                int res = s.toString().length();
                String editNumberStr = s.toString();
                if (res > 56) {
                    mContentEditText.setText(editNumberStr.substring(0, 56));
                    mContentEditText.setSelection(mContentEditText.getText().toString().length());
                    ToastUtils.getInstance().showShort("最多输入56个字符");
                }
            }
            mContentNumber.setText(mContentEditText.getText().toString().length() + "/56");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public void showLoading() {
        updateLoading(false);
    }

    @Override
    public void hideLoading() {
        updateLoading(true);
    }

    /**
     * Copies the URL for the current mode, preceded by the optional copy message on its own line;
     * a null info is ignored. Copying does not set the pending flag.
     */
    @Override
    public void showCopyLink(CopyLinkInfo info) {
        if (info == null) {
            return;
        }
        String url = forwardMode == FORWARD_MODEL_XIAODIAN ? info.getShareUrl() : info.getMiniShareUrl();
        StringBuffer shareMessage = new StringBuffer();
        if (!TextUtils.isEmpty(info.getCopyMessage())) {
            shareMessage.append(info.getCopyMessage());
            shareMessage.append("\n");
        }
        shareMessage.append(url);
        shareMessage.append("\n");
        if (CommonUtils.copy2clipboard(shareMessage.toString(), this)) {
            ToastUtils.getInstance().showShort("复制成功，快去微信中粘贴链接吧");
        }
    }

    @Override
    public void showRemainingCount(int remainingCount) {
        // Only a count of 0 changes the view; other counts leave mHasForward as it is.
        if (remainingCount == 0) {
            mHasForward.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showShareInfo(ShareLiveInfo shareLiveInfo) {
        // Null info shows the no-network layout and keeps any earlier info.
        updateNoNetwork(false, shareLiveInfo == null);
        if (shareLiveInfo != null) {
            this.shareLiveInfo = shareLiveInfo;
            this.shareLiveInfo.setShareUrl(shareLiveInfo.getShareUrl());
            this.shareLiveInfo.setMiniShareUrl(shareLiveInfo.getMiniShareUrl());
            bindShareViews();

            // The nine-grid is created after bindShareViews, so the updateLiveNineView call inside
            // it did nothing the first time. Here the grid gets the current mode, replaces the
            // poster in the card and is rescaled.
            if (shareLiveInfo.getBaseCouponActivityInfo() != null && shareLiveInfo.getBaseCouponActivityInfo().getImageType() == 2) {
                liveNineView = new LiveNineView(this);
                updateLiveNineView();
                liveNineView.setForwardInfo(this.shareLiveInfo);
                preview_image_ll.removeAllViews();
                preview_image_ll.addView(liveNineView);
                scalePreviewImage();
            }

            // When share material is switched on but no base share info came with it, the
            // poster-image failure tag is reported.
            if (shareLiveInfo.isShareMaterialSwtich()) {
                if (shareLiveInfo.getBaseShareInfo() == null) {
                    SentryReportUtils.reportError(SentryReportUtils.posterImgFailTag);
                }
            }

        }
    }

    @Override
    @OnClick({R.id.mForwardLink, R.id.mForwardPoster, R.id.mCopyLink, R.id.mProgressAnimation, R.id.forward_shop_view,
            R.id.forward_miniprograms_view})
    public void onClick(View v) {
        switch (v.getId()) {
            // Poster and link record the type first, because checkPermissionAndShare and
            // trackClickEvent both branch on it.
            case R.id.mForwardPoster:
                shareType = 1;
                checkPermissionAndShare();
                trackClickEvent();
                break;
            case R.id.mForwardLink:
                shareType = 2;
                checkPermissionAndShare();
                trackClickEvent();
                break;
            case R.id.mCopyLink:
                // Copy link goes straight to the presenter with the current mode; the reply is
                // handled in showCopyLink.
                shareType = 3;
                presenter.getCopyLink(this, liveId, forwardMode, buildTrackParam("2.1306.1312"));
                trackClickEvent();
                break;
            case R.id.mProgressAnimation:
                // Retry shows loading and asks for the share info again.
                updateLoading(false);
                presenter.getShareInfo(ForwardMoneyActivity.this, liveId, buildTrackParam("2.1306.1312"));
                break;
            // Tab clicks select the mode of the entry at that tab's index, with the tab flag fixed
            // to that side.
            case R.id.forward_shop_view:
                if (shareLiveInfo != null && shareLiveInfo.getForwardModeEnums() != null && shareLiveInfo.getForwardModeEnums().size() > 0) {
                    setForwardModeSelected(shareLiveInfo.getForwardModeEnums().get(0)
                            .getType() == FORWARD_MODEL_XIAODIAN, true);
                }
                break;
            case R.id.forward_miniprograms_view:
                if (shareLiveInfo != null && shareLiveInfo.getForwardModeEnums() != null && shareLiveInfo.getForwardModeEnums().size() > 0) {
                    setForwardModeSelected(shareLiveInfo.getForwardModeEnums().get(1)
                            .getType() == FORWARD_MODEL_XIAODIAN, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared anchor point's source page to 0 when this screen closes.
        if (anchorPoint != null) {
            anchorPoint.setSrcPage(0);
        }

        // Saving the mode makes the next bindShareViews prefer it over the server default.
        if (forwardMode > 0) {
            App.getAppConfig().setForwardType(forwardMode);
        }
        FileUtils.clearCache();
    }

    /**
     * fromPage true (from onResume) shows the no-network layout unless info is loaded and the
     * device has internet; netState true always shows it, as in showShareInfo(null), which passes
     * (false, true).
     */
    private void updateNoNetwork(boolean fromPage, boolean netState) {
        if (fromPage) {
            if (shareLiveInfo != null && TDevice.hasInternet()) {
                mNoNetWorkLayout.setVisibility(View.GONE);
            } else {
                mNoNetWorkLayout.setVisibility(View.VISIBLE);
            }
        }
        if (netState) {
            mNoNetWorkLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // Reports a forward with a null argument and "0", the same call onResume makes after a
        // share.
        if (messageEvent.messageId.equals("MESSAGE_EVENT_NEW_SHARE_SAVE_IMAGE")) {
            presenter.reportForward(ForwardMoneyActivity.this, liveId, null, "0");
        }
    }

    /**
     * Share state written by bindShareViews and shareWithType and read later by shareImage and the
     * dialog callbacks.
     */
    String shareCoverUrl = "";
    String shareUrl = "";

    String shareTitle = "";
    String shareContent = "";
    /**
     * The channel of the latest shareWithType; the callbacks pass this to trackShareLink, not the
     * callback's channel.
     */
    private int shareChannel;

    /**
     * The first resume skips the network check, since share info has not yet arrived.
     */
    private boolean firstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            updateNoNetwork(true, false);
        }
        firstResume = false;
        // The flag is cleared before use so the follow-up dialog and report happen once per share,
        // and only when share info exists.
        if (shareDialogPending) {
            shareDialogPending = false;
            if (shareLiveInfo != null) {
                BottomDialog.showForwardDialog(this, liveId);
                presenter.reportForward(ForwardMoneyActivity.this, liveId, null, "0");
            }
        }
    }

    @Override
    public void showResult(String result, String shareRequestId) {
        AKLog.i("shareUrl", result);
        shareWithType(result, 2, shareRequestId);
    }
}
