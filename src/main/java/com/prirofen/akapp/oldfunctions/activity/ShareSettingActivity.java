/*
 * Runs a screen that forwards one live sale activity as a poster, a link, a copied link or a
 * preview, either plainly (forwardModeType 1) or with a fixed-amount or percentage markup
 * (forwardModeType 3). initView reads liveId from the intent, and initData, which needs that
 * liveId, creates the presenter, requests price options and live info and restores the saved
 * markup; the ForwardMoneyView2 methods receive the results. Grid clicks, text watchers, focus and
 * checkbox handlers all write the shared markupType and markupValue, which the QR payload and the
 * saved settings read. Clicks set shareSource, handleShareAction picks a request, and
 * dispatchShare routes each channel, setting isShareSaving for onResume.
 */
package com.prirofen.akapp.oldfunctions.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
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
import com.prirofen.akapp.DownloadAsyncTask;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.presenter.impl.ForwardMoneyPresenterImpl2;
import com.prirofen.akapp.activity.view.ForwardMoneyView2;
import com.prirofen.akapp.adapter.GridViewAdapter;
import com.prirofen.akapp.api.HttpConfig;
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
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.SentryReportUtils;
import com.prirofen.akapp.utils.TextStyleUtils;
import com.prirofen.akapp.utils.TrackLinkUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.view.AutoScaleTextView;
import com.prirofen.akapp.view.RetryImageView;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;
import com.prirofen.akapp.widget.BottomDialog;
import com.prirofen.akapp.widget.ColorFilterImageView;
import com.prirofen.akapp.widget.EditTextWithScrollView;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.ShareView;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.BillPlaySkinInfo;
import com.welrerio.common.utils.TDevice;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.velvovio.ui.tpv.activity.LiveNineView;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.share.weight.NoScrollHVScrollView;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent;
import com.bridalix.arch.utils.ColorUtils;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ForwardMoneyView2 so the presenter created in initData can push results back into
 * this screen. It also listens for item clicks on both markup grids, focus changes on both markup
 * inputs, and check changes on the checkboxes; onCheckedChanged acts only on the out-of-stock
 * checkbox.
 */
@Page(code = "", desc = "", name = "转发赚钱")
public class ShareSettingActivity extends BaseActivity implements ForwardMoneyView2, AdapterView.OnItemClickListener,
        View.OnFocusChangeListener,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.et_fixed_amount)
    EditText et_fixed_amount;
    @BindView(R.id.et_percentage)
    EditText et_percentage;
    @BindView(R.id.btn_markup)
    TextView btn_markup;
    @BindView(R.id.cb_fixed_amount)
    CheckBox cb_fixed_amount;
    @BindView(R.id.cb_percentage)
    CheckBox cb_percentage;
    @BindView(R.id.ll_choose_markup)
    LinearLayout ll_choose_markup;
    @BindView(R.id.gridView_fixed_amount)
    GridView gridView_fixed_amount;
    @BindView(R.id.gridView_percentage_markup)
    GridView gridView_percentage_markup;
    @BindView(R.id.ll_customer_markup)
    LinearLayout ll_customer_markup;
    @BindView(R.id.indicator_markup)
    View indicator_markup;
    @BindView(R.id.indicator_customer_markup)
    View indicator_customer_markup;
    @BindView(R.id.tv_markup)
    TextView tv_markup;
    @BindView(R.id.tv_customer_markup)
    TextView tv_customer_markup;
    @BindView(R.id.share_common_bg_view)
    View share_common_bg_view;
    @BindView(R.id.share_whole_sale_money)
    TextView share_whole_sale_money;
    @BindView(R.id.share_whole_tag_money)
    TextView share_whole_tag_money;
    @BindView(R.id.tv_last_markup)
    TextView tv_last_markup;
    @BindView(R.id.preview_image_ll)
    CardView preview_image_ll;
    @BindView(R.id.ll_foot_layout)
    LinearLayout ll_foot_layout;
    @BindView(R.id.tv_preview)
    TextView tv_preview;
    @BindView(R.id.cb_forward_shortage)
    CheckBox cb_forward_shortage;
    @BindView(R.id.preview_image_hsc)
    NoScrollHVScrollView preview_image_hsc;
    @BindView(R.id.ll_share_loading)
    LinearLayout mLoadingLayout;
    @BindView(R.id.no_network_tipview)
    LinearLayout mNoNetWorkLayout;
    @BindView(R.id.ll_input_fixed_amount)
    LinearLayout ll_input_fixed_amount;
    @BindView(R.id.ll_input_percentage)
    LinearLayout ll_input_percentage;

    /**
     * These preview-poster views are looked up by initPreviewView from whichever poster layout it
     * inflates. They stay null until that runs, so bindLiveDetails, bindQrCode and scalePreview
     * depend on initView having called initPreviewView first.
     */
    RetryImageView firstImage;
    RetryImageView secondImage;
    RetryImageView thirdImage;
    RoundedImageView brandLogo;
    TextView brandNameText;
    TextView productNumText;
    TextView timeEndText;
    RoundedImageView shopHeadImage;
    TextView shopNameText;
    TextView shopDescText;
    LiveNineView liveNineView;

    View previewView;
    LinearLayout headLayout;
    ImageView qrImage;
    AutoScaleTextView productPriceText;
    TextView priceDescText;
    TextView priceEndDescText;
    ImageView safeIcon;
    ImageView priceView;
    TextView genuineOfferText;
    TextView goodGoodsText;
    LinearLayout secondKillLayout;
    ImageView secondKillIcon;
    TextView secondKillText;
    /**
     * Holds the loading animation between showLoading(true) and showLoading(false); it stays null
     * until the loading layout is first shown.
     */
    private AnimationDrawable anim;
    /**
     * Set only by onItemClick from the tapped grid; onItemClick copies its price into markupValue,
     * and nothing else reads this field.
     */
    private GridViewAdapter.PriceBean selectedPrice;//选中的加价金额
    private int markupType;// 0固定金额加价类型 1为百分比加价类型
    /**
     * Fixed amounts are capped at 9999 and percentages at 100 by the input watchers. Preset grid
     * values and the value restored from app config are not capped here. A value of 0 means no
     * markup: refreshMarkupButton hides the button and requestQrCode sends no price field.
     */
    private int markupValue; // 加价金额 | 百分比
    /**
     * Filled from the server's common text in bindLiveInfo, then replaced locally in onResume
     * after a marked-up forward, for example "上次加价10%" for a 10 percent markup.
     */
    private String lastMarkupText = ""; //保存之后上次加价金额 | 百分比
    @BindView(R.id.mForwardIconLeft)
    ImageView mForwardIconLeft;
    @BindView(R.id.mForwardIconRIght)
    ImageView mForwardIconRIght;
    /**
     * Sent as the type field of the QR payload in requestQrCode, so it must already match the
     * checkbox before a marked-up share is requested.
     */
    private int forwardShortageMode; // 缺货转发选项：勾选为0，否则为1
    private ShareLiveInfo liveInfo;
    @BindView(R.id.mForwardPoster)
    TextView mForwardPoster; //转发海报
    @BindView(R.id.mForwardLink)
    TextView mForwardLink;  //转发链接
    @BindView(R.id.mForwardSetting)
    TextView mForwardSetting;
    @BindView(R.id.mCopyLink)
    TextView mCopyLink;   //复制链接
    @BindView(R.id.mShareBgView)
    View mShareBgView;
    @BindView(R.id.mShopViewBg)
    View mShopViewBg;
    @BindView(R.id.mShopTitle)
    TextView mShopTitle;
    @BindView(R.id.mShopTitleDesc)
    TextView mShopTitleDesc;
    @BindView(R.id.mMiniprogramsViewBg)
    View mMiniprogramsViewBg;
    @BindView(R.id.mMiniprogramsTitle)
    TextView mMiniprogramsTitle;
    @BindView(R.id.mMiniprogramsDesc)
    TextView mMiniprogramsDesc;
    @BindView(R.id.mProgressAnimation)
    ImageView mProgressAnimation; //加载动画
    @BindView(R.id.mHeadIcon)
    ColorFilterImageView mHeadIcon;
    @BindView(R.id.mAddMoneyLayout)
    LinearLayout mAddMoneyLayout;
    @BindView(R.id.mMINIProgramsLayout)
    Group mMINIProgramsLayout;
    @BindView(R.id.mTitleEditText)
    EditText mTitleEditText;
    @BindView(R.id.mTitleNumber)
    TextView mTitleNumber;
    @BindView(R.id.mHasForward)
    TextView mHasForward;
    @BindView(R.id.mContentEditText)
    EditTextWithScrollView mContentEditText;
    @BindView(R.id.mContentNumber)
    TextView mContentNumber;
    @BindView(R.id.mForwardTypeTabGroup)
    Group mForwardTypeTabGroup;
    @BindView(R.id.mContentGroup)
    Group mContentGroup;
    @BindView(R.id.mContentView)
    View mContentView;
    @BindView(R.id.mTitleText)
    TextView mTitleText;
    @BindView(R.id.mBottomView)
    LinearLayout mBottomView;
    private String linkTitle = ""; //转发标题
    private String sellContent = "";//转发内容
    /**
     * Written by the share buttons in onClick before handleShareAction runs. handleShareAction,
     * trackShareClick and trackShareEvent read it, so it must be set first.
     */
    private int shareSource = -1; // 1转发海报，2转发链接，3复制链接，4预览
    private String liveId;
    private String forwardLiveId;
    private PageSource fromPage = PageSource.HOME;
    private ForwardMoneyPresenterImpl2 presenter;
    private ShareDialog shareDialog;
    private Dialog posterDialog;
    /**
     * Static, so the flag is shared by every instance of this activity. dispatchShare sets it
     * before handing off to a share path; the copy and preview channels clear it again; onResume
     * consumes it to show the forward dialog and save settings.
     */
    public static boolean isShareSaving;
    /**
     * Starts at 1 and is then replaced by the server default in bindLiveInfo and by
     * switchForwardMode. onDestroy persists it so bindLiveInfo can prefer it on the next visit.
     */
    private int forwardModeType = 1;//1:小程序转发，3加价转发
    /**
     * Stored by dispatchShare and read later by the share dialog callbacks, which pass it to
     * trackShareLink instead of the channel reported by the dialog itself.
     */
    private int shareChannel;  //分享渠道，见 dispatchShare
    /**
     * Kept from dispatchShare so that trackShareLink, called from the share dialog callback, can
     * report the request that produced the shared URL.
     */
    private String requestId;
    private HashMap<String, Object> pathTrackMap; //模块点击路径
    /**
     * Set as a side effect of every buildTrackParams call, so trackShareEvent reports the time of
     * the most recent presenter request rather than the time of the share.
     */
    private long trackTimestamp = 0; //打点时间戳
    /**
     * headImageUrl is set by bindLiveInfo; the other three are set by dispatchShare. shareBitmap
     * reads all four when it builds a link share, so dispatchShare must store them before it calls
     * shareBitmap(1).
     */
    String headImageUrl = "";
    String shareUrl = "";
    String shareTitle = "";
    String shareContent = "";

    /**
     * Lets onResume skip the network check on the first resume, when the initial live info request
     * is still in flight.
     */
    private boolean firstResume = true;

    //   加价监听
    TextWatcher fixedAmountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Any edit, even clearing the field, switches the markup type to fixed amount. An empty
        // field gives markupValue 0, and the button and preview price are refreshed at the end
        // either way.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            markupType = 0;
            if (TextUtils.isEmpty(s)) {
                markupValue = 0;
            } else {
                // Typing past the cap rewrites the field, which re-enters this watcher with the
                // capped text. For example, typing 12345 calls setText("9999"), the nested call
                // stores 9999, and this outer call then re-reads "9999" from the field.
                int markupValue = Integer.parseInt(s.toString().trim());
                int markupValueMax = maxMarkupLimit(0, 9999);
                if (markupValue > markupValueMax) {
                    et_fixed_amount.setText(markupValueMax + "");
                    et_fixed_amount.setSelection(String.valueOf(markupValueMax).length());
                    ToastUtils.getInstance().showShort("最大可输入" + markupValueMax);
                }

                // Reads the field again instead of reusing the parsed local, so that after a clamp
                // it picks up the rewritten text rather than the value that was typed.
                String value = et_fixed_amount.getText().toString();
                ShareSettingActivity.this.markupValue = Integer.parseInt(value);
            }
            refreshWholesaleMoney();
            refreshMarkupButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    TextWatcher percentageWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Mirrors the fixed-amount watcher for percentages: any edit switches the type to 1, an
        // empty field means 0, and anything above 100 is rewritten to 100 before being read back.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            markupType = 1;
            if (TextUtils.isEmpty(s)) {
                markupValue = 0;
            } else {
                int markupValue = Integer.parseInt(s.toString().trim());
                int markupValueMax = maxMarkupLimit(1, 100);
                // For example, typing 150 rewrites the field to "100", shows the limit toast, and
                // leaves markupValue at 100.
                if (markupValue > markupValueMax) {
                    et_percentage.setText(markupValueMax + "");
                    et_percentage.setSelection(String.valueOf(markupValueMax).length());
                    ToastUtils.getInstance().showShort("最大可输入" + markupValueMax);
                }

                String value = ShareSettingActivity.this.et_percentage.getText().toString();
                ShareSettingActivity.this.markupValue = Integer.parseInt(value);
            }
            refreshWholesaleMoney();
            refreshMarkupButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private String brandLogoUrl = "";
    private String shopLogoUrl = "";

    /**
     * The result depends only on markType: 9999 for fixed amounts (0) and 100 for any other type.
     */
    private int maxMarkupLimit(int markType, int max) {
        return markType == 0 ? 9999 : 100;
    }

    //转发海报标题监听
    TextWatcher titleWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Keeps the forward title at 26 characters or fewer. Pasting 30 characters calls setText
        // with the first 26, which re-enters this watcher and then moves the cursor to the end;
        // the counter ends at "26/26".
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null) {
                int length = s.toString().length();
                String validString = s.toString();
                if (length > 26) {
                    mTitleEditText.setText(validString.substring(0, 26));
                    mTitleEditText.setSelection(mTitleEditText.getText().toString().length());
                    ToastUtils.getInstance().showShort("最多输入26个字符");
                }
            }
            mTitleNumber.setText(String.format("%s/26", mTitleEditText.getText().toString().length()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //转发海报内容监听
    TextWatcher contentWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Same scheme as the title watcher with a limit of 56. The counter is recomputed from the
        // field's current text rather than from s, so it matches the field after any truncation.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null) {
                int length = s.toString().length();
                String validString = s.toString();
                if (length > 56) {
                    mContentEditText.setText(validString.substring(0, 56));
                    mContentEditText.setSelection(mContentEditText.getText().toString().length());
                    ToastUtils.getInstance().showShort("最多输入56个字符");
                }
            }
            mContentNumber.setText(String.format("%s/56", mContentEditText.getText().toString().length()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_setting;
    }

    /**
     * Turns a short-link code into a full URL by appending "2/" and the code to the configured
     * short-link base. The channel chosen by the caller is passed on, with an empty request id.
     */
    @Override
    public void showNotice(String bill_image_url, int shareChannel) {
        dispatchShare(HttpConfig.getShortLinkBaseUrl() + "2/" + bill_image_url, shareChannel, "");
    }

    // ForwardMoneyPresenterImpl2 calls hideLoading before its request and showLoading once it
    // answers, so these two are swapped to match it.
    @Override
    public void showLoading() {
        showLoading(false);
    }

    @Override
    public void hideLoading() {
        showLoading(true);
    }

    /**
     * Builds the clipboard text as the optional copy message and a newline, followed by the share
     * URL and a newline. A null CopyLinkInfo is ignored, and the toast appears only when the copy
     * succeeds.
     */
    @Override
    public void showCopyLink(CopyLinkInfo copyLinkInfo) {
        if (copyLinkInfo == null) {
            return;
        }
        StringBuffer shareContent = new StringBuffer();
        if (!TextUtils.isEmpty(copyLinkInfo.getCopyMessage())) {
            shareContent.append(copyLinkInfo.getCopyMessage()).append("\n");
        }
        shareContent.append(copyLinkInfo.getShareUrl()).append("\n");
        boolean success = CommonUtils.copy2clipboard(shareContent.toString(), this);
        if (success) {
            ToastUtils.getInstance().showShort("复制成功，快去微信中粘贴链接吧");
        }
    }

    /**
     * A null result shows the no-network layout. A successful result only stores and binds the
     * info; this method does not hide a no-network layout that is already visible.
     */
    @Override
    public void showShareInfo(ShareLiveInfo shareLiveInfo) {
        //1.获取直播活动详情失败展示网络错误页面
        updateNoNetwork(false, shareLiveInfo == null);
        // Stores the info before bindLiveInfo because that method and every later share path read
        // the liveInfo field rather than this parameter.
        if (shareLiveInfo != null) {
            liveInfo = shareLiveInfo;
            liveInfo.setShareUrl(liveInfo.getShareUrl());
            //获取成功，显示直播活动信息
            bindLiveInfo();
            // Image type 2 replaces the inflated poster preview with a LiveNineView.
            // showLiveNinePreview then forces the info's default forward mode to 1, but
            // bindLiveInfo has already copied the earlier default into forwardModeType.
            if (shareLiveInfo.getBaseCouponActivityInfo() != null && shareLiveInfo.getBaseCouponActivityInfo().getImageType() == 2) {
                liveNineView = new LiveNineView(this);
                showLiveNinePreview();
                liveNineView.setForwardInfo(liveInfo);
                preview_image_ll.removeAllViews();
                preview_image_ll.addView(liveNineView);
            }
            //海报错误上报
            if (shareLiveInfo.isShareMaterialSwtich()) {
                // Reports a poster failure when the share material switch is on but no base share
                // info came back.
                if (shareLiveInfo.getBaseShareInfo() == null) {
                    SentryReportUtils.reportError(SentryReportUtils.posterImgFailTag);
                }
            }

        }
    }

    /**
     * Reads liveId, which initView takes from the intent, so initView must have run first or the
     * page data and requests would carry a null id.
     */
    @Override
    public void initData() {
        PageData pageData = new PageData(this);
        pageData.setPageName("转发赚钱");
        pageData.setActivityId(liveId);
        setPageData(pageData);
        anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
        presenter = new ForwardMoneyPresenterImpl2(this, this);
        Intent intent = getIntent();
        // Keeps the HOME default when the intent carries no source page.
        if (intent != null && intent.hasExtra("fromPage")) {
            fromPage = (PageSource) getIntent().getSerializableExtra("fromPage");
        }
        //缓存价格设置方案
        presenter.loadPriceOptions();
        //加载直播活动详情
        presenter.loadShareLiveInfo(this, liveId, buildTrackParams("2.1306.1312"));

        //缺货转发的默认勾选
        forwardShortageMode = App.getAppConfig().get("key_out_of_stock", 0);
        // A stored value of 2 means the checkbox is ticked (mode 0); any other value, including
        // the default 0, gives mode 1 and an unticked box.
        forwardShortageMode = forwardShortageMode == 2 ? 0 : 1;
        cb_forward_shortage.setChecked(forwardShortageMode == 0);
        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not run onCheckedChanged.
        cb_forward_shortage.setOnCheckedChangeListener(this);

        //加价购的默认选项
        int markupValue = App.getAppConfig().get("key_markup_price", 0);
        // Both values come back from app config as saved earlier; with nothing saved they default
        // to a fixed amount of 0.
        int markupType = App.getAppConfig().get("key_markup_type", 0);
        this.markupValue = markupValue;
        this.markupType = markupType;
        refreshWholesaleMoney();
        refreshMarkupButton();
        // restoreMarkup ends in applyMarkupSelection, which notifies both grid adapters, so
        // showPriceList must already have created them by this point.
        restoreMarkup();
    }

    // 找回之前的加价状态
    private void restoreMarkup() {
        // Any type other than 0 is treated as a percentage.
        if (markupType == 0) {
            selectFixedAmount(markupValue);
        } else {
            selectPercentage(markupValue);
        }
    }

    // 刷新加价购按钮
    private void refreshMarkupButton() {
        // For example, type 0 with value 5 shows "本次加价5元/件", type 1 with value 10 shows
        // "本次加价10%/件", and a value of 0 or below hides the button.
        if (markupValue > 0) {
            btn_markup.setVisibility(View.VISIBLE);
            if (markupType == 0) {
                btn_markup.setText("本次加价" + markupValue + "元/件");
            } else {
                btn_markup.setText("本次加价" + markupValue + "%/件");
            }
        } else {
            btn_markup.setVisibility(View.GONE);
        }
    }

    // 刷新上次加价购
    private void refreshLastMarkup() {
        // An empty text hides the label instead of showing an empty line.
        tv_last_markup.setVisibility(!StringUtils.isEmpty(lastMarkupText) ? View.VISIBLE : View.GONE);
        tv_last_markup.setText(lastMarkupText);
    }

    /**
     * Downloads the poster images in the background, then opens the poster share dialog with the
     * local paths. Any exception while building the request is printed and the share quietly does
     * nothing.
     */
    private void shareWithImages(String qrUrl) {
        try {
            if (null != liveInfo) {
                final List<String> imageList = new ArrayList<>();
                List<String> urlList = new ArrayList<>();
                //活动图片，最多6张
                if (liveInfo.getActivityImgs() != null) {
                    // Takes at most six activity images: the loop adds index i and stops right
                    // after adding index 5.
                    String[] strs = liveInfo.getActivityImgs().split(",");
                    int length = strs.length;
                    for (int i = 0; i < length; i++) {
                        urlList.add(strs[i]);
                        if (i == 5) {
                            break;
                        }
                    }
                }
                //品牌logo
                String brandLogUrl = liveInfo.getBrandLogUrl();
                // The brand logo is added even when it is empty. The shop logo and the holiday
                // picture are added only when non-empty, so the length of the list varies with the
                // server data.
                urlList.add(brandLogUrl);
                String mshopLogo = liveInfo.getMshopLogo();
                if (!StringUtils.isEmpty(mshopLogo)) {
                    urlList.add(mshopLogo);
                }
                if (!StringUtils.isEmpty(liveInfo.getHolidayMarketingPicUrl())) {
                    urlList.add(liveInfo.getHolidayMarketingPicUrl());
                }
                DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(this);
                // Runs with the downloaded local paths. With a null list nothing is shown, and
                // with fewer than 5 paths the poster gets no activity images.
                downloadAsyncTask.setLoadListener(new DownloadAsyncTask.OnLoadListener() {
                    @Override
                    public void onLoadComplete(List<String> pathlist) {
                        if (pathlist != null) {
                            // Copies at most seven paths, indices 0 to 6, because the loop stops
                            // right after adding index 6.
                            if (pathlist.size() >= 5) {
                                for (int i = 0; i < pathlist.size(); i++) {
                                    imageList.add(pathlist.get(i));
                                    if (i == 6) {
                                        break;
                                    }
                                }
                            }
                            // Only a result of exactly 8 or 9 paths sets the brand logo from
                            // position 7, and only 9 paths also fill the extra logo from position
                            // 8; for other sizes the previous brandLogoUrl is reused.
                            if (pathlist.size() == 8) {
                                if (!StringUtils.isEmpty(liveInfo.getBrandLogUrl())) {
                                    brandLogoUrl = pathlist.get(7);
                                }
                            }
                            String extLogoUrl = "";
                            if (pathlist.size() == 9) {
                                if (!StringUtils.isEmpty(liveInfo.getBrandLogUrl()) && !StringUtils.isEmpty(liveInfo.getMshopLogo())) {
                                    brandLogoUrl = pathlist.get(7);
                                    extLogoUrl = pathlist.get(8);
                                }
                            }
                            // qrUrl is the short-link URL that dispatchShare passed down for the
                            // poster QR code.
                            showPosterDialog(imageList, brandLogoUrl, qrUrl, shopLogoUrl, extLogoUrl);
                        }
                    }
                });
                downloadAsyncTask.execute(urlList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true restarts the frame animation from the progress view's background (which must be an
     * AnimationDrawable) and hides the no-network layout. false hides the loading layout only if
     * the animation has been started at least once.
     */
    private void showLoading(boolean bl) {
        if (bl) {
            anim = (AnimationDrawable) mProgressAnimation.getBackground();
            anim.start();//开始播放动画
            mLoadingLayout.setVisibility(View.VISIBLE);
            mNoNetWorkLayout.setVisibility(View.GONE);
        } else {
            if (anim != null) {
                anim.stop();
                mLoadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the poster bitmap with the marked-up price, opens the image share dialog, and shows a
     * large poster preview alongside it.
     */
    private void showPosterDialog(List<String> imgUrls, String brandLogoUrl, String qrUrl, String shopLogoUrl,
                                  String extLogoUrl) {
        float basePrice = 0.0f;
        if (null != liveInfo) {
            // The minimum sale price is divided by 100 to get the price shown on the poster.
            basePrice = liveInfo.getMinSalePrice() / 100.0f;
        }
        ShareView shareView = new ShareView();
        // A fixed markup is added directly, while a percentage is rounded against the base price.
        // For example, a minimum sale price of 11900 gives a base of 119.0, and 10 percent gives
        // round(11.9) = 12, so the poster shows 131.0.
        float chooseValue = markupType == 0 ? markupValue : Math.round(markupValue * basePrice / 100);
        float shareRealMoney = basePrice + chooseValue;
        final Bitmap bitmap = shareView.createPosterBitmap(this, liveInfo, imgUrls,
                brandLogoUrl, qrUrl, shareRealMoney, shopLogoUrl, extLogoUrl);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setSharePattern(SharePattern.IMAGE.getTYPE());
        shareInfo.setShareImageBitmap(bitmap);
        // The callback always closes the preview and tracks the event with the dialog's channel.
        // Link tracking runs only on success and uses the channel stored by dispatchShare.
        shareDialog = ShareDialog.Companion.createWithCallback(this, shareInfo, new ShareResultCallBack() {
            @Override
            public void onShareResult(boolean success, int channel) {
                dismissPosterDialog();
                trackShareEvent(channel);
                if (success) {
                    trackShareLink(ShareSettingActivity.this.requestId, shareChannel);
                }
            }
        });
        shareDialog.show();

        //延迟弹出海报预览 dialog
        new Handler().postDelayed(() -> {
            // Runs 200 ms after the share dialog is shown. The preview appears only while the
            // share dialog is still open, and its height is taken from the dialog's decor view so
            // the two line up.
            dismissPosterDialog();
            //分享弹窗是否在显示
            if (shareDialog.isShowing()) {
                posterDialog = MyDialogUtils.showLivePlayBillDialog(ShareSettingActivity.this, bitmap, shareDialog == null ? 0 :
                        shareDialog.getDecorViewHeight());
            }

        }, 200);
        // Closing the share dialog in any way also closes the preview, so the preview cannot
        // outlive it.
        if (shareDialog != null) {
            shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismissPosterDialog();
                }
            });
        }
    }

    /**
     * Renders the on-screen preview into a bitmap and opens a share dialog. channel 1 shares a
     * link; any other value shares the bitmap and auto-copies the link 500 ms later. Exceptions,
     * including a null liveInfo, are caught and logged with the live id.
     */
    private void shareBitmap(int channel) {
        try {
            View layoutView;
            // Image type 2 means showShareInfo put a LiveNineView in the preview card, so that
            // view is rendered instead of the inflated poster.
            if (liveInfo.getBaseCouponActivityInfo() != null &&
                    liveInfo.getBaseCouponActivityInfo().getImageType() == 2) {
                layoutView = liveNineView;
            } else {
                layoutView = previewView;
            }
            // The bitmap is also built for link shares; if rendering returns null, no dialog is
            // shown for either kind.
            Bitmap bitmap = ImagesUtils.createBitmapFromView(layoutView);
            if (shareDialog != null) {
                shareDialog.dismiss();
                shareDialog = null;
            }
            ShareInfo shareInfo = new ShareInfo();
            if (bitmap != null) {
                //1：链接分享，其它：图片分享
                if (channel == 1) {
                    // Uses shareUrl, shareTitle and shareContent stored by dispatchShare and
                    // headImageUrl from bindLiveInfo; the bitmap is not attached.
                    shareInfo.setSharePattern(SharePattern.LINK.getTYPE());
                    shareInfo.setShareWebPageUrl(shareUrl);
                    shareInfo.setShareTitle(shareTitle);
                    shareInfo.setShareContent(shareContent);
                    shareInfo.setShareLogoUrl(headImageUrl);
                } else {
                    shareInfo.setSharePattern(SharePattern.IMAGE.getTYPE());
                    shareInfo.setShareImageBitmap(bitmap);
                    // Copies the link after the share dialog is up, with the automatic-copy toast.
                    new Handler().postDelayed(() -> copyShareLink(shareUrl, true), 500);
                }

                // Replaces any earlier dialog, which was dismissed above, so only one share dialog
                // is open at a time.
                shareDialog = ShareDialog.Companion.createWithCallback(this, shareInfo, new ShareResultCallBack() {
                    @Override
                    public void onShareResult(boolean success, int channel) {
                        if (success) {
                            // The live room hears of the forward only when both the live id and
                            // the forwarded live id are non-empty.
                            if (!StringUtils.isEmpty(forwardLiveId) && !StringUtils.isEmpty(liveId)) {
                                SSLive.Companion.getSingleInstance().businessService().triggerShareLiveRoomMsg(forwardLiveId);
                            }
                        }
                        trackShareEvent(channel);
                        if (success) {
                            trackShareLink(ShareSettingActivity.this.requestId, shareChannel);
                        }
                    }
                });

                shareDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AKLog.d("ShareSettingActivity", "转发赚钱--海报--" + liveId + ":" + e.getMessage());
        }
    }

    /**
     * tag re-checks the layout: it is hidden only when live info is loaded and the device has
     * internet. bl forces it visible. showShareInfo calls this with tag false, and onResume with
     * tag true and bl false.
     */
    private void updateNoNetwork(boolean tag, boolean bl) {
        if (tag) {
            mNoNetWorkLayout.setVisibility(liveInfo != null && TDevice.hasInternet() ? View.GONE : View.VISIBLE);
        }

        if (bl) {
            mNoNetWorkLayout.setVisibility(View.VISIBLE);
        }
    }

    // 刷新批发价
    private void refreshWholesaleMoney() {
        // Prices the markup against a base of 115. A fixed 5 shows "¥120.0"; 10 percent adds
        // round(11.5) = 12 and shows "¥127.0".
        float wholesale = 115f;
        float markValue = 0;
        if (markupType == 0) {
            markValue = markupValue;
        } else {
            markValue = Math.round((wholesale * (markupValue / 100.0)));
        }
        float money = wholesale + markValue;
        share_whole_sale_money.setText("¥" + money);
    }

    /**
     * Shows the preset markup tab and switches the markup state to whatever grid item is checked.
     */
    private void selectMarkupTab() {
        indicator_markup.setVisibility(View.VISIBLE);
        indicator_customer_markup.setVisibility(View.INVISIBLE);
        ll_choose_markup.setVisibility(View.VISIBLE);
        ll_customer_markup.setVisibility(View.GONE);
        tv_markup.setTextColor(getResources().getColor(R.color.color_333333));
        tv_customer_markup.setTextColor(getResources().getColor(R.color.color_999999));

        // If no grid item is checked, loadMarkupSelection changes nothing, so a value typed on the
        // custom tab stays in effect.
        loadMarkupSelection();
        refreshWholesaleMoney();
        refreshMarkupButton();
        hideKeyboard(findViewById(R.id.ll_markup_tab));
    }

    /**
     * HIDE_NOT_ALWAYS asks the input method to close unless it was opened explicitly by the user.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 复制分享链接，isAuto 自动复制分享链接
     *
     * @param url    分享链接
     * @param isAuto
     */
    private void copyShareLink(String url, boolean isAuto) {
        // Without live info there is no title or category to copy, so the call is ignored.
        if (null == liveInfo) {
            return;
        }

        // The copied text is the link title followed directly by the activity category, then the
        // URL on its own line and a trailing newline.
        String sb = new StringBuffer().append(liveInfo.getLinkTitle()).append(liveInfo.getActivityCategory())
                .append("\n").append(url)
                .append("\n").toString();
        boolean success = CommonUtils.copy2clipboard(sb, this);
        if (success) {
            String tip = isAuto ?
                    "已为您自动复制链接，可以直接粘贴哦～" :
                    "复制成功，快去微信中粘贴链接吧";
            ToastUtils.getInstance().showShort(tip);
        }
    }


    /**
     * Shows the custom markup tab and reads the markup state back from the input fields.
     */
    private void showCustomMarkup() {
        indicator_markup.setVisibility(View.INVISIBLE);
        indicator_customer_markup.setVisibility(View.VISIBLE);
        ll_choose_markup.setVisibility(View.GONE);
        ll_customer_markup.setVisibility(View.VISIBLE);

        tv_markup.setTextColor(getResources().getColor(R.color.color_999999));
        tv_customer_markup.setTextColor(getResources().getColor(R.color.color_333333));

        // When both inputs are empty, the fixed-amount box is ticked and focused as the default
        // choice.
        if (TextUtils.isEmpty(et_fixed_amount.getText().toString())
                && TextUtils.isEmpty(et_percentage.getText().toString())) {
            cb_fixed_amount.setChecked(true);
            et_fixed_amount.setFocusable(true);
            et_fixed_amount.setFocusableInTouchMode(true);
            et_fixed_amount.requestFocus();
        }
        // If both boxes are ticked, the percentage branch runs second and its value wins.
        readCustomMarkup();
        refreshWholesaleMoney();
        refreshMarkupButton();
    }


    /**
     * 关闭海报预览弹窗
     */
    private void dismissPosterDialog() {
        // Clears the reference after dismissing, so repeated calls from the callback, the delayed
        // task and the dismiss listener are harmless.
        if (posterDialog != null) {
            posterDialog.dismiss();
            posterDialog = null;
        }
    }

    /**
     * 设置海报二维码
     */
    private void bindQrCode() {
        // Draws the QR code for the live share URL into the poster's qrImage, which exists only
        // after initPreviewView.
        if (liveInfo != null) {
            new ShareView().createQrCode(qrImage, liveInfo.getShareUrl(), null);
        } else {
            AKLog.d("ShareSettingActivity", "转发赚钱--设置二维码失败");
        }
    }

    /**
     * 转发赚钱 选择加价
     *
     * @param isAddMoneyMode
     * @param isShopMode
     */
    private void switchForwardMode(boolean isAddMoneyMode, boolean isShopMode) {
        // Mode 3 shows the markup editor and the preview button; mode 1 shows the plain-forward
        // fields, draws the QR code and closes the keyboard.
        if (isAddMoneyMode) {
            forwardModeType = 3;
        } else {
            forwardModeType = 1;
        }
        if (isAddMoneyMode) {
            mAddMoneyLayout.setVisibility(View.VISIBLE);
            mMINIProgramsLayout.setVisibility(View.GONE);
            tv_preview.setVisibility(View.VISIBLE);
            share_common_bg_view.setVisibility(View.VISIBLE);
        } else {
            mAddMoneyLayout.setVisibility(View.GONE);
            mMINIProgramsLayout.setVisibility(View.VISIBLE);
            tv_preview.setVisibility(View.GONE);
            share_common_bg_view.setVisibility(View.GONE);
            bindQrCode();
            hideKeyboard(findViewById(R.id.ll_markup_tab));
        }
        // isShopMode makes the first tab white and the second grey; bindLiveInfo passes true when
        // the chosen mode is the first entry.
        if (isShopMode) {
            mShopViewBg.setBackgroundResource(R.drawable.ic_right_radian_white_bg);
            mMiniprogramsViewBg.setBackgroundResource(R.drawable.ic_left_radian_gray_bg);
        } else {
            mShopViewBg.setBackgroundResource(R.drawable.ic_right_radian_gray_bg);
            mMiniprogramsViewBg.setBackgroundResource(R.drawable.ic_left_radian_white_bg);
        }
    }

    /**
     * Ticks the fixed-amount preset equal to value and unticks every percentage preset. If no
     * preset matches, applyMarkupSelection falls back to the custom tab; for example, a saved 7
     * with presets 2, 5 and 10 opens the custom tab with "7" entered.
     */
    private void selectFixedAmount(int value) {
        boolean selected = false;
        for (int i = 0; i < fixedAmountPrices.size(); i++) {
            if (value == fixedAmountPrices.get(i).getPrice()) {
                fixedAmountPrices.get(i).setChecked(true);
                selected = true;
            } else {
                fixedAmountPrices.get(i).setChecked(false);
            }
        }
        for (int i = 0; i < percentagePrices.size(); i++) {
            percentagePrices.get(i).setChecked(false);
        }
        // !selected means no preset matched, which tells applyMarkupSelection to switch to the
        // custom tab.
        applyMarkupSelection(0, value, !selected);
    }

    /**
     * Same as selectFixedAmount but for the percentage grid; a saved 15 with no 15 preset opens
     * the custom tab with "15" in the percentage field.
     */
    private void selectPercentage(int value) {
        boolean selected = false;
        for (int i = 0; i < percentagePrices.size(); i++) {
            if (value == percentagePrices.get(i).getPrice()) {
                percentagePrices.get(i).setChecked(true);
                selected = true;
            } else {
                percentagePrices.get(i).setChecked(false);
            }
        }
        for (int i = 0; i < fixedAmountPrices.size(); i++) {
            fixedAmountPrices.get(i).setChecked(false);
        }
        applyMarkupSelection(1, value, !selected);
    }

    // 切换加价选择类型, 如果 switchToCustom 切换自定义，不需要选中加价，只需要更新状态， 反之选中之后立即更新状态
    private void applyMarkupSelection(int type, int value, boolean switchToCustom) {
        // showCustomMarkup reads the empty inputs first and can reset markupValue to 0. The
        // setText call that follows runs the input watcher, which sets markupType and markupValue
        // back to the restored value.
        if (switchToCustom) {
            showCustomMarkup();
            if (type == 0) {
                // A value of 0 or below leaves the field empty, so the watcher records 0 instead
                // of showing "0".
                et_fixed_amount.setText(value > 0 ? "" + value : "");
                cb_fixed_amount.setChecked(true);
                et_fixed_amount.requestFocus();
                et_fixed_amount.setFocusable(true);
                et_fixed_amount.setFocusableInTouchMode(true);
            } else {
                et_percentage.setText(value > 0 ? "" + value : "");
                cb_percentage.setChecked(true);
                et_percentage.requestFocus();
                et_percentage.setFocusable(true);
                et_percentage.setFocusableInTouchMode(true);
            }
        }

        // Both adapters must exist; they are created in showPriceList.
        percentageAdapter.notifyDataSetChanged();
        fixedAmountAdapter.notifyDataSetChanged();
        refreshMarkupButton();
    }

    // 加载加价列表的选项
    private void loadMarkupSelection() {
        // Scans fixed amounts, then percentages, so the last ticked item wins and a ticked
        // percentage overrides a ticked fixed amount. With nothing ticked, the current state is
        // left as is.
        for (int i = 0; i < fixedAmountPrices.size(); i++) {
            if (fixedAmountPrices.get(i).getChecked()) {
                markupType = 0;
                markupValue = fixedAmountPrices.get(i).getPrice();
            }
        }
        for (int i = 0; i < percentagePrices.size(); i++) {
            if (percentagePrices.get(i).getChecked()) {
                markupType = 1;
                markupValue = percentagePrices.get(i).getPrice();
            }
        }
    }

    // 加载自定义加价的选项
    private void readCustomMarkup() {
        // Parses the trimmed text of the ticked input, treating an empty field as 0.
        if (cb_fixed_amount.isChecked()) {
            String value = et_fixed_amount.getText().toString().trim();
            markupType = 0;
            markupValue = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        }
        if (cb_percentage.isChecked()) {
            String value = et_percentage.getText().toString().trim();
            markupType = 1;
            markupValue = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        }
    }

    // 文本计数
    private String countText(String value, int limit) {
        // For example, with a limit of 26: null or empty gives "0/26", 10 characters give "10/26",
        // and 30 characters give "26/26".
        if (TextUtils.isEmpty(value)) {
            return "0/" + limit;
        } else if (value.length() > limit) {
            return "" + limit + "/" + limit;
        } else {
            return value.length() + "/" + limit;
        }
    }

    //格式化加价值
    private String formatMarkupValue(int type, int value) {
        // Formats the markup sent to saveForwardSettings: (0, 5) gives "5", (1, 10) gives "10%",
        // and any value of 0 or below gives "0".
        return value > 0 ? (type == 0 ? "" + value : value + "%") : "0";
    }

    // 上次文本加价本次加价组装
    private String lastMarkupLabel(int type, int value) {
        // Any type other than 0 is labelled as a percentage, for example (1, 10) gives "上次加价10%".
        return type == 0 ? "上次加价" + value + "元" : "上次加价" + value + "%";
    }

    private String buildTrackParams(String spm) {
        // Records the timestamp as a side effect, so trackShareEvent later reports the time of
        // this request. The forwarded live id, not liveId, goes into the parameters.
        trackTimestamp = System.currentTimeMillis();
        String live_id = forwardLiveId;
        return AKUUtils.buildTrackParams(spm, -1, trackTimestamp, fromPage, live_id, pathTrackMap);
    }

    /**
     * 请求二维码
     */
    private void requestQrCode(int shareSource) {
        // With a null liveId no request is made, and the share waits for nothing.
        String qrRtmpStr = "";
        if (liveId != null) {
            String userId = App.getAppConfig().getUserId();
            // A zero markup omits the price fields. For example, liveId L1, a fixed markup of 5,
            // mode 1 and user u give "liveid=L1&price=5&type=1&userId=u"; a percentage uses
            // "percentage=" instead.
            if (markupValue == 0) {
                qrRtmpStr = "liveid=" + liveId + "&type=" + forwardShortageMode + "&userId=" + userId;
            } else if (markupType == 1) {
                qrRtmpStr = "liveid=" + liveId + "&percentage=" + markupValue + "&type=" + forwardShortageMode
                        + "&userId=" + userId;
            } else {
                qrRtmpStr = "liveid=" + liveId + "&price=" + markupValue + "&type=" + forwardShortageMode
                        + "&userId=" + userId;
            }
            byte[] qrByteStr = qrRtmpStr.getBytes();
            // NO_WRAP keeps the encoded payload on one line with no line breaks, so it can be
            // passed to the presenter as a single value.
            int mode = Base64.NO_WRAP;
            presenter.loadShortCode(this, Base64.encodeToString(qrByteStr, mode), shareSource);
        }
    }

    /**
     * 上报按钮点击埋点
     */
    private void trackShareClick() {
        // Builds the button-click event: the tab name comes from the forward mode matching
        // forwardModeType, and the button name and text come from shareSource.
        BtnClickEvent event = new BtnClickEvent(this);
        event.setActivityId(liveId);
        if (null != liveInfo) {
            List<ForwardModel> modelList = liveInfo.getForwardModeEnums();
            // Null entries are skipped, and the first mode matching forwardModeType supplies the
            // tab name.
            for (int i = 0; modelList != null && i < modelList.size(); i++) {
                if (modelList.get(i) == null) {
                    continue;
                }
                if (modelList.get(i).getType() == forwardModeType) {
                    event.tabName(modelList.get(i).getTabName());
                    break;
                }
            }
        }
        String title = "";
        String shareType = "";
        // Source 4 (preview) matches no branch, so the button name and text stay empty.
        if (shareSource == 1) {
            shareType = mForwardPoster.getText().toString().trim();
            title = "转发活动海报";
        } else if (shareSource == 2) {
            shareType = mForwardLink.getText().toString().trim();
            title = "转发活动链接";
        } else if (shareSource == 3) {
            shareType = mCopyLink.getText().toString().trim();
            title = "复制链接";
        }

        event.btnName(title);
        event.btnText(shareType);
        event.setContentId(liveId);
        Mark.get().track(this, event); //上报公共埋点
    }

    /**
     * 上报分享埋点
     */
    private void trackShareEvent(int shareType) {
        // A copy-link source (3) is always reported as copy, whatever channel the dialog reports;
        // otherwise dialog channels 1 to 4 map to fixed names and anything else is reported as
        // more.
        String shareName = "";
        if (shareSource == 3) {
            shareName = "复制链接";
        } else {
            //1微信好友 2微信朋友圈 3微信收藏 4保存图片 其它为更多
            if (shareType == 1) {
                shareName = "微信好友/群";
            } else if (shareType == 2) {
                shareName = "微信朋友圈";
            } else if (shareType == 3) {
                shareName = "微信收藏";
            } else if (shareType == 4) {
                shareName = "保存图片";
            } else {
                shareName = "更多";
            }
        }
        ShareEvent event = new ShareEvent(this);
        event.setActivityId(liveId);
        event.setShareObject("活动");
        // Only shareSource 1 counts as a poster; link, copy and preview are all reported as links.
        event.setShareForm(shareSource == 1 ? "海报" : "链接");
        event.setSharePlatform(shareName);
        // Mode 1 and every other mode are reported under two different channel labels.
        event.setShareChannel(forwardModeType == 1 ? "饷店H5" : "fei饷店");
        event.setShareT(trackTimestamp);
        event.setControlType("单选");

        Mark.get().track(this, event); //上报公共埋点
    }

    /**
     * 分享
     *
     * @param shareUrl
     * @param shareChannel 1：海报转发 2/7：链接转发 3/5：复制链接 4：预览 6：图片转发
     * @param requestId
     */
    private void dispatchShare(String shareUrl, int shareChannel, String requestId) {
        // Only a null URL is rejected here; an empty string passes through to the share paths.
        if (shareUrl == null) {
            AKLog.d("ShareSettingActivity", "未获取到分享链接" + shareChannel);
            ToastUtils.getInstance().showShort("未获取到分享链接");
            return;
        }
        // Stores the URL, channel and request id in fields for the later share dialog callbacks
        // and shareBitmap.
        this.shareUrl = shareUrl;
        this.shareChannel = shareChannel;
        this.requestId = requestId;
        // An empty title field is refilled from the server title truncated to 26 characters. That
        // setText runs titleWatcher, which updates the counter. The local title keeps the full
        // server text.
        String title = mTitleEditText.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            title = linkTitle;
            mTitleEditText.setText(truncateText(title, 26));
            mTitleEditText.setSelection(mTitleEditText.getText().toString().length());
        }

        String content = mContentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            content = sellContent;
            mContentEditText.setText(truncateText(content, 56));
            mContentEditText.setSelection(mContentEditText.getText().toString().length());
        }

        // Set before the branches so that onResume, after the user returns from the external
        // share, shows the forward dialog and saves the settings.
        isShareSaving = true;
        if (shareChannel == 1) {//海报转发
            // Channel 1: the short-link URL becomes the QR target on the downloaded-image poster.
            shareWithImages(shareUrl);
        } else if (shareChannel == 2 || shareChannel == 7) {//链接转发
            // Channels 2 and 7 share a link through shareBitmap(1) and also put the title and URL
            // on the clipboard.
            this.shareUrl = shareUrl;
            shareTitle = title;
            shareContent = content;
            shareBitmap(1);
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cm.setText(title + "\n" + shareUrl);
        } else if (shareChannel == 3 || shareChannel == 5) {
            // Copy and preview channels clear the flag because they do not go through the share
            // flow that onResume follows up on.
            isShareSaving = false;
            copyShareLink(shareUrl, false);
        } else if (shareChannel == 4) {
            isShareSaving = false;
            RouterUtilKt.startWeb(this, shareUrl, "活动预览");
        } else if (shareChannel == 6) {
            // Channel 6 shares the rendered preview image.
            shareBitmap(0);
        }
    }

    /**
     * For example, truncateText("abcdef", 4) gives "abcd", and a null or empty message gives "".
     */
    private String truncateText(String msg, int length) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        if (msg.length() > length) {
            return msg.substring(0, length);
        }
        return msg;
    }

    //选中指定的价格
    private void selectPriceItem(List<GridViewAdapter.PriceBean> prices, int position, GridViewAdapter priceAdapter) {
        // Ticks only the item at position and unticks the rest, then redraws the grid.
        for (int i = 0; i < prices.size(); i++) {
            prices.get(i).setChecked(i == position);
        }
        priceAdapter.notifyDataSetChanged();
    }

    //清除价格的选中状态
    private void clearPriceSelection(List<GridViewAdapter.PriceBean> prices, GridViewAdapter priceAdapter) {
        // Unticks every item in the list and redraws its grid.
        for (GridViewAdapter.PriceBean bean : prices) {
            bean.setChecked(false);
        }
        priceAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates the poster preview into the preview card and caches its child views. Any failure is
     * logged and leaves the fields unset, which the later bind and share code then reaches through
     * its own exception handlers.
     */
    private void initPreviewView() {
        try {
            BillPlaySkinInfo currentSkinInfo = BillPlayThemeManager.getInstance().getSkinInfo(); //缓存皮肤信息
            // Skin type 1 selects a different poster layout; with no skin or any other type, the
            // default layout is used.
            if(currentSkinInfo != null && currentSkinInfo.getType() == 1){
                previewView = View.inflate(this, R.layout.live_forwardmoney_playbill_activity_layout, null);
            }else {
                previewView = View.inflate(this, R.layout.live_forwardmoney_playbill_layout, null);
            }
            // Clears the card first so only one poster view is ever inside it.
            preview_image_ll.removeAllViews();
            preview_image_ll.addView(previewView);

            firstImage = previewView.findViewById(R.id.first_image);
            secondImage = previewView.findViewById(R.id.two_image);
            thirdImage = previewView.findViewById(R.id.three_image);
            brandLogo = previewView.findViewById(R.id.logo);
            brandNameText = previewView.findViewById(R.id.brand_name);
            productNumText = previewView.findViewById(R.id.product_num);
            timeEndText = previewView.findViewById(R.id.time_end);
            shopHeadImage = previewView.findViewById(R.id.shop_head);
            shopNameText = previewView.findViewById(R.id.shop_name);
            shopDescText = previewView.findViewById(R.id.shop_desc);
            qrImage = previewView.findViewById(R.id.qr_image);
            productPriceText = previewView.findViewById(R.id.product_price);
            priceDescText = previewView.findViewById(R.id.price_des);
            priceEndDescText = previewView.findViewById(R.id.price_end_des);
            safeIcon = previewView.findViewById(R.id.safe_icon);
            headLayout = previewView.findViewById(R.id.head_ll);
            priceView = previewView.findViewById(R.id.price_view);
            genuineOfferText = previewView.findViewById(R.id.genuine_special_offer);
            goodGoodsText = previewView.findViewById(R.id.good_goods);
            secondKillLayout = previewView.findViewById(R.id.second_kill_ll);
            secondKillIcon = previewView.findViewById(R.id.second_kill_icon);
            secondKillText = previewView.findViewById(R.id.second_kill_tv);
            holidayLabel = previewView.findViewById(R.id.iv_holiday_label);
            //皮肤数据处理
            if (null != currentSkinInfo) {
                // Skin colours that cannot be parsed fall back to white for the price texts. The
                // end-time text falls back to white on skin type 1 and to red otherwise.
                int defaultWhiteColor = this.getResources().getColor(R.color.white);
                int defaultColorFF = this.getResources()
                        .getColor(R.color.color_ff3037);
                priceDescText.setTextColor(ColorUtils.parseColor(
                        currentSkinInfo.getPriceTextColor(), defaultWhiteColor));
                productPriceText.setTextColor(ColorUtils.parseColor(
                        currentSkinInfo.getPriceTextColor(), defaultWhiteColor));
                priceEndDescText.setTextColor(ColorUtils.parseColor(
                        currentSkinInfo.getPriceTextColor(), defaultWhiteColor));

                if (currentSkinInfo.getType() == 1) {
                    timeEndText.setTextColor(ColorUtils.parseColor(
                            currentSkinInfo.getTimeTextColor(), defaultWhiteColor));
                } else {
                    timeEndText.setTextColor(ColorUtils.parseColor(
                            currentSkinInfo.getTimeTextColor(), defaultColorFF));
                }

                if (!StringUtils.isEmpty(currentSkinInfo.getPictureUrl())) {
                    MXImageLoader.with(this)
                            .load(currentSkinInfo.getPictureUrl())
                            .into(priceView);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            AKLog.d("ShareSettingActivity", "转发赚钱--设置海报" + e.getMessage());
        }
    }

    /**
     * Reports a completed link forward. Only channels 5, 6 and 7 send anything; the other channels
     * return without tracking.
     */
    private void trackShareLink(String requestId, int shareChannel) {
        ForwardLinkTrack forwardLinkTrack = new ForwardLinkTrack();
        forwardLinkTrack.setPosterNo(0);
        forwardLinkTrack.setExtraMap(new ForwardLinkTrack.ExtraMap(liveId, "3"));
        //6：图片转发 5：复制链接 7：链接转发
        if (shareChannel == 6 || shareChannel == 5) {
            // Image forwards (6) and copied links (5) share entry 10, form 10 and the spm used by
            // the live info and copy-link requests.
            forwardLinkTrack.setRequestId(requestId);
            forwardLinkTrack.setEntryType(10);
            forwardLinkTrack.setRepostFormType(10);
            forwardLinkTrack.setSpm("2.1306.1312");
            TrackLinkUtils.confirmTrackLink(this, forwardLinkTrack);
        } else if (shareChannel == 7) {
            // Link forwards (7) use form 30 and the spm that handleShareAction passes to
            // requestShareUrl.
            forwardLinkTrack.setRequestId(requestId);
            forwardLinkTrack.setEntryType(10);
            forwardLinkTrack.setRepostFormType(30);
            forwardLinkTrack.setSpm("2.1306.25");
            TrackLinkUtils.confirmTrackLink(this, forwardLinkTrack);
        }

    }


    /**
     * Routes clicks to the tab switches, markup type boxes, share actions and reload.
     */
    @Override
    @OnClick({R.id.cb_fixed_amount, R.id.cb_percentage,
            R.id.ll_customer_markup_tab,
            R.id.ll_markup_tab, R.id.tv_preview, R.id.reload, R.id.forward_shop_view,
            R.id.forward_miniprograms_view,
            R.id.forward_poster, R.id.forward_link, R.id.copy_link})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forward_shop_view:
                if (null != liveInfo) {
                    if (liveInfo.getForwardModeEnums() != null && liveInfo.getForwardModeEnums().size() > 0) {
                        // The shop tab reads the first forward mode; the tab is styled as the
                        // first tab whichever mode that is.
                        boolean isAddMoneyMode = liveInfo.getForwardModeEnums().get(0).getType() == 3;
                        switchForwardMode(isAddMoneyMode, true);
                    }
                }
                break;
            case R.id.forward_miniprograms_view:
                if (null != liveInfo) {
                    if (liveInfo.getForwardModeEnums() != null && liveInfo.getForwardModeEnums().size() > 0) {
                        // The mini-program tab reads the second entry of the forward mode list.
                        boolean isAddMoneyMode = liveInfo.getForwardModeEnums().get(1).getType() == 3;
                        switchForwardMode(isAddMoneyMode, false);
                    }
                }

                break;
            case R.id.forward_poster:
                // The share steps run inside the permission callback, so shareSource is set only
                // when it fires.
                PermissionUtil.requestWritePermission(ShareSettingActivity.this, result -> {
                    shareSource = 1;
                    handleShareAction();
                    trackShareClick();
                });
                break;
            case R.id.forward_link: //短链转发
                shareSource = 2;
                handleShareAction();
                trackShareClick();
                break;
            case R.id.copy_link: //复制链接
                shareSource = 3;
                handleShareAction();
                trackShareClick();
                break;
            case R.id.ll_markup_tab:
                selectMarkupTab();
                break;
            case R.id.ll_customer_markup_tab:
                showCustomMarkup();
                break;
            case R.id.tv_preview:
                shareSource = 4;
                handleShareAction();
                break;
            case R.id.cb_fixed_amount:
                // Ticking a box does not read its input here; requestFocus triggers onFocusChange
                // when the field gains focus, and that reads the value.
                markupType = 0;
                cb_fixed_amount.setChecked(true);
                cb_percentage.setChecked(false);
                et_fixed_amount.setFocusable(true);
                et_fixed_amount.setFocusableInTouchMode(true);
                et_fixed_amount.requestFocus();
                break;
            case R.id.cb_percentage:
                markupType = 1;
                cb_fixed_amount.setChecked(false);
                cb_percentage.setChecked(true);
                et_percentage.setFocusable(true);
                et_percentage.setFocusableInTouchMode(true);
                et_percentage.requestFocus();
                break;
            default:
                break;
            // Shows the loading layout and requests the live info again with the same tracking spm
            // used by initData.
            case R.id.reload: //加载页面出错时的重新加载
                showLoading(true);
                presenter.loadShareLiveInfo(this, liveId, buildTrackParams("2.1306.1312"));
                break;
        }
    }

    /**
     * Taken from the shared anchor point store in initData. handleShareAction updates it through
     * updateAnchorPoint, and onDestroy resets its source page.
     */
    private ForwardAnchorPoint anchorPoint;


    /**
     * 处理转发
     */
    private void handleShareAction() {
        // Nothing can be shared until live info has loaded.
        if (null == liveInfo) {
            return;
        }
        // Saves 2 for plain forwarding and 1 for the marked-up mode.
        App.getAppConfig().set("SHOP_MODE_CHOSE_MODE", forwardModeType == 1 ? 2 : 1);
        // In marked-up mode every source first fetches a short code whose payload carries the
        // current markup and out-of-stock mode.
        if (forwardModeType == 3) {
            if (shareSource == 2) {//链接转发
                requestQrCode(2);//http 请求 然后分享。
                updateAnchorPoint(false);
            } else if (shareSource == 1) {//海报转发
                requestQrCode(1);
                updateAnchorPoint(true);
            } else if (shareSource == 3) {//CopyLink
                requestQrCode(3);
            } else if (shareSource == 4) {//预览
                requestQrCode(4);
            }
        } else if (forwardModeType == 1) {//微信原始转发（无差价）
            // Plain-mode copy asks the presenter for copy-link text instead of building it
            // locally.
            if (shareSource == 3) { //CopyLink
                presenter.requestCopyLink(this, liveId, forwardModeType, buildTrackParams("2.1306.1312"));
            } else if (shareSource == 2) {
                // Plain-mode link forwarding requests a share URL; showResult then dispatches it
                // on channel 7.
                presenter.requestShareUrl(this, liveId, buildTrackParams("2.1306.25"), forwardModeType);
            } else if (shareSource == 3) {
                dispatchShare(liveInfo.getShareUrl(), 5, liveInfo.getRequestId());
            } else {
                // Reached by the poster source, since the preview button is hidden in plain mode;
                // it shares the rendered image on channel 6 with the live info's own URL and
                // request id.
                dispatchShare(liveInfo.getShareUrl(), 6, liveInfo.getRequestId());
                updateAnchorPoint(true);
            }

        }

    }

    /**
     * Records what is being shared on the shared anchor point; without an anchor point it does
     * nothing.
     */
    private void updateAnchorPoint(boolean isSharePlay) {
        if (anchorPoint != null) {
            anchorPoint.setLiveid(liveId);
            // Pages other than source page 6 have their link cleared.
            if (anchorPoint.getSrcPage() != 6) {
                anchorPoint.setLink("");
            }
            anchorPoint.setProductList(null);
            anchorPoint.setModel(forwardModeType);
            anchorPoint.setType(2);
            anchorPoint.setActivityMarkup("0");
            // 91 marks a poster share; link shares get 92 in plain mode and 12 otherwise.
            int spValue;
            if (isSharePlay) {
                spValue = 91;
            } else if (forwardModeType == 1) {
                spValue = 92;
            } else {
                spValue = 12;
            }
            anchorPoint.setOption(spValue);
        }

    }

    /**
     * Resets the anchor point's source page, persists the last forward mode for the next visit,
     * and clears the file cache.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (anchorPoint != null) {
            //清空锚点数据
            anchorPoint.setSrcPage(0);
        }
        // Only a positive mode is persisted, so a zero default from the server never overwrites
        // the saved choice.
        if (forwardModeType > 0) {
            App.getAppConfig().setForwardType(forwardModeType);
        }
        FileUtils.clearCache();
    }

    /**
     * The input that gains focus becomes the active markup type, and its box is ticked; an empty
     * field counts as 0.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == et_fixed_amount && hasFocus) {
            cb_fixed_amount.setChecked(true);
            cb_percentage.setChecked(false);
            et_fixed_amount.setFocusable(true);
            et_fixed_amount.setFocusableInTouchMode(true);
            et_fixed_amount.requestFocus();
            markupType = 0;
            String value = et_fixed_amount.getText().toString();
            markupValue = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } else if (v == et_percentage && hasFocus) {
            cb_fixed_amount.setChecked(false);
            cb_percentage.setChecked(true);
            et_percentage.setFocusable(true);
            et_percentage.setFocusableInTouchMode(true);
            et_percentage.requestFocus();
            markupType = 1;
            String value = et_percentage.getText().toString();
            markupValue = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        }
        // Runs on focus loss too, re-rendering the button and price from the unchanged state.
        refreshWholesaleMoney();
        refreshMarkupButton();
    }

    /**
     * A save-image event saves the forward settings with a markup of "0".
     */
    @Override
    public void onMessageEvent(AppConfig.MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        if (messageEvent.messageId.equals("MESSAGE_EVENT_NEW_SHARE_SAVE_IMAGE")) {
            presenter.saveForwardSettings(ShareSettingActivity.this, liveId, null, "0");
        }
    }

    /**
     * Any grid other than the fixed-amount one is treated as the percentage grid. The other grid's
     * selection is cleared first so only one preset is ticked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == gridView_fixed_amount) {
            clearPriceSelection(percentagePrices, percentageAdapter);//清除百分比价格的选中状态
            selectPriceItem(fixedAmountPrices, position, fixedAmountAdapter);//更改单个价的显示
            selectedPrice = fixedAmountPrices.get(position);//选中的价格
            markupType = 0;// 0固定金额加价类型 1为百分比加价类型
        } else {
            clearPriceSelection(fixedAmountPrices, fixedAmountAdapter);
            selectPriceItem(percentagePrices, position, percentageAdapter);
            selectedPrice = percentagePrices.get(position);
            markupType = 1;
        }
        // Takes the markup from the tapped preset whichever grid it came from.
        markupValue = selectedPrice.getPrice();
        refreshWholesaleMoney();
        refreshMarkupButton();
    }


    /**
     * Dispatches a presenter-supplied URL on channel 7, the link-forward channel.
     */
    @Override
    public void showResult(String url, String requestId) {
        AKLog.i("shareUrl", url);
        dispatchShare(url, 7, requestId);
    }

    /**
     * Empty until showPriceList replaces them; the select and load helpers iterate them, so before
     * that they simply find nothing. The adapters stay null until then.
     */
    private List<GridViewAdapter.PriceBean> fixedAmountPrices = new ArrayList<>();
    private List<GridViewAdapter.PriceBean> percentagePrices = new ArrayList<>();
    private GridViewAdapter fixedAmountAdapter;
    private GridViewAdapter percentageAdapter;

    /**
     * Keeps the presenter's lists by reference, so ticking items in them is what the adapters
     * redraw.
     */
    @Override
    public void showPriceList(List<GridViewAdapter.PriceBean> fixedAmounts, List<GridViewAdapter.PriceBean>
            percentages) {
        this.fixedAmountPrices = fixedAmounts;
        this.percentagePrices = percentages;
        fixedAmountAdapter = new GridViewAdapter(this, fixedAmountPrices);
        gridView_fixed_amount.setAdapter(fixedAmountAdapter);

        percentageAdapter = new GridViewAdapter(this, percentagePrices);
        gridView_percentage_markup.setAdapter(percentageAdapter);
    }

    /**
     * Sets up the toolbar, the poster preview, the intent extras and all markup listeners;
     * initData relies on liveId read here.
     */
    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        mToolBar.setBackgroundColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText.setText(getResources().getText(R.string.forward_earn_money));
        mTitleText.setTextColor(getResources().getColor(R.color.color_111111));
        mTitleText.setTextSize(18);

        initPreviewView();

        // liveId drives the requests; the forwarded live id is used for tracking and the live room
        // notice.
        liveId = getIntent().getStringExtra("liveId");
        forwardLiveId = getIntent().getStringExtra("key_forward_zhibo_id");
        int marginPadding = DisplayUtils.dp2px(this, 12);
        pathTrackMap = (HashMap) getIntent().getSerializableExtra("key_path_track_map");

        //加价购
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) ll_choose_markup.getLayoutParams();
        // Both markup panels are stretched to full width with 12 dp side margins.
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param.setMargins(marginPadding, 0, marginPadding, 0);
        ll_choose_markup.setLayoutParams(param);
        //自定义加价
        FrameLayout.LayoutParams paramCustomer = (FrameLayout.LayoutParams) ll_customer_markup.getLayoutParams();
        paramCustomer.width = ViewGroup.LayoutParams.MATCH_PARENT;
        paramCustomer.setMargins(marginPadding, 0, marginPadding, 0);
        ll_customer_markup.setLayoutParams(paramCustomer);

        gridView_fixed_amount.setOnItemClickListener(this);
        gridView_percentage_markup.setOnItemClickListener(this);

        ll_customer_markup.setVisibility(View.GONE);
        //自定义加价购
        et_fixed_amount.addTextChangedListener(fixedAmountWatcher);
        et_percentage.addTextChangedListener(percentageWatcher);

        et_fixed_amount.setOnFocusChangeListener(this);
        et_percentage.setOnFocusChangeListener(this);

        // Adds the strike-through flag to the tag price while keeping the paint's existing flags.
        share_whole_tag_money.getPaint().setFlags(share_whole_tag_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);   //中划线

        share_whole_sale_money.setTypeface(TextStyleUtils.DINAlternateBold(this));
        share_whole_tag_money.setTypeface(TextStyleUtils.DINAlternateBold(this));

        // These boxes share onCheckedChanged, which ignores them; their clicks are handled in
        // onClick.
        cb_fixed_amount.setOnCheckedChangeListener(this);
        cb_percentage.setOnCheckedChangeListener(this);
    }

    /**
     * Shows the already-forwarded label when the count is 0; other counts leave it as it was.
     */
    @Override
    public void showRemainingCount(int count) {
        if (count == 0) {
            mHasForward.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ticked means mode 0 and unticked mode 1, the value later sent in the QR payload.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.cb_forward_shortage) {
            forwardShortageMode = isChecked ? 0 : 1;
        }
    }

    /**
     * After the first resume, returning to the screen re-checks the no-network layout.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            updateNoNetwork(true, false);
        }
        firstResume = false;
        // A share started by dispatchShare is followed up once: the flag is cleared here so
        // another resume does not repeat it.
        if (ShareSettingActivity.isShareSaving) {//转发
            if (forwardModeType == 3) {
                lastMarkupText = lastMarkupLabel(markupType, markupValue);
                refreshLastMarkup();
            }
            ShareSettingActivity.isShareSaving = false;
            // Without live info, neither the forward dialog nor the settings save happens; in
            // plain mode the saved markup is "0".
            if (liveInfo != null) {
                BottomDialog.showForwardDialog(this, liveId);
                presenter.saveForwardSettings(this, liveId, null, forwardModeType == 3 ?
                        formatMarkupValue(markupType, markupValue) : "0");
            }

        }
    }

    /**
     * Copies the live info into the title and content editors, the forward mode tabs and the
     * poster preview.
     */
    private void bindLiveInfo() {
        if (null != liveInfo) {

            // The fifth image, index 4, becomes the head image when at least five exist; otherwise
            // the previous value is kept, initially empty.
            String activityImgs = liveInfo.getActivityImgs();
            if (!TextUtils.isEmpty(activityImgs)) {
                String[] strs = activityImgs.split(",");
                if (strs.length >= 5) {
                    headImageUrl = strs[4];
                }
            }
            MXImageLoader.with(this)
                    .load(headImageUrl)
                    .placeholder(R.drawable.home_page_default_img)
                    .centerCrop()
                    .into(mHeadIcon);

            linkTitle = liveInfo.getLinkTitle();
            sellContent = liveInfo.getSellContent();
            // The watchers are removed while the server text is filled in so the fill does not
            // trigger their truncation toast; countText sets the counters instead.
            mTitleEditText.removeTextChangedListener(titleWatcher);
            mContentEditText.removeTextChangedListener(contentWatcher);
            mTitleEditText.setText(truncateText(linkTitle, 26));
            mTitleNumber.setText(countText(linkTitle, 26));
            mContentEditText.setText(truncateText(sellContent, 56));
            mContentNumber.setText(countText(sellContent, 56));
            mTitleEditText.addTextChangedListener(titleWatcher);
            mContentEditText.addTextChangedListener(contentWatcher);

            // The server default is taken first; the loop below can override it with the mode
            // stored on the last visit.
            forwardModeType = liveInfo.getDefaultForwardModeType();
            // The mode tabs appear only with exactly two forward modes; otherwise the settings
            // label is shown.
            if (liveInfo.getForwardModeEnums() != null && liveInfo.getForwardModeEnums().size() == 2) {
                mForwardTypeTabGroup.setVisibility(View.VISIBLE);
                mForwardSetting.setVisibility(View.GONE);
            } else {
                mForwardTypeTabGroup.setVisibility(View.GONE);
                mForwardSetting.setVisibility(View.VISIBLE);
            }


            // A mode equal to the stored type wins and stops the loop; otherwise a mode equal to
            // the server default switches to it. For example, modes [3, 1], default 1 and stored 3
            // select markup mode on the first tab.
            if (liveInfo.getForwardModeEnums() != null) {//加价转发、小程序
                List<ForwardModel> modelList = liveInfo.getForwardModeEnums();
                for (int i = 0; i < modelList.size(); i++) {
                    ForwardModel model = modelList.get(i);
                    if (App.getAppConfig().getForwardType() == model.getType()) {
                        boolean isAddMoneyMode = model.getType() == 3;
                        switchForwardMode(isAddMoneyMode, i == 0);
                        break;
                    }
                    if (model.getType() == liveInfo.getDefaultForwardModeType()) {
                        boolean isAddMoneyMode = model.getType() == 3;
                        switchForwardMode(isAddMoneyMode, i == 0);
                    }
                }
                // With a single mode, the new-tab icons are hidden, the content fields show only
                // for plain mode, and the bottom margin is 50 dp for plain mode or 80 dp
                // otherwise.
                if (modelList.size() == 2) {
                    mContentGroup.setVisibility(View.VISIBLE);
                } else {
                    mForwardIconLeft.setVisibility(View.GONE);
                    mForwardIconRIght.setVisibility(View.GONE);
                    int defaultModeType = liveInfo.getDefaultForwardModeType();
                    if (defaultModeType == 1) {
                        mContentGroup.setVisibility(View.VISIBLE);
                    } else {
                        mContentGroup.setVisibility(View.GONE);
                    }
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBottomView.getLayoutParams();
                    params.bottomMargin = DisplayUtils.dp2px(ShareSettingActivity.this, defaultModeType == 1 ? 50 : 80);
                    mBottomView.setLayoutParams(params);
                }
                // The first entry labels the shop tab and the second the mini-program tab;
                // new-flag icons need at least two modes.
                for (int i = 0; i < modelList.size(); i++) {
                    ForwardModel model = modelList.get(i);
                    if (i == 0) {
                        mShopTitle.setText(model.getTabName());
                        mShopTitleDesc.setText(model.getTabDesc());
                        mForwardIconLeft.setVisibility(model.isTabNewFlag() && modelList.size() >= 2 ?
                                View.VISIBLE : View.GONE);
                    } else {
                        mMiniprogramsTitle.setText(model.getTabName());
                        mMiniprogramsDesc.setText(model.getTabDesc());
                        mForwardIconRIght.setVisibility(model.isTabNewFlag() && modelList.size() >= 2 ?
                                View.VISIBLE : View.GONE);
                    }
                }

            }
            // The server's common text replaces any earlier last-markup label.
            bindLiveDetails();
            lastMarkupText = liveInfo.getCommonText();
            refreshLastMarkup();
        }
    }

    /**
     * Found in initPreviewView; a poster layout without the holiday view leaves it null, and
     * bindLiveDetails checks for that.
     */
    ImageView holidayLabel;

    private void bindLiveDetails() {
        try {
            // A zero minimum price hides all three price texts.
            if (liveInfo == null || liveInfo.getMinSalePrice() == 0) {
                priceDescText.setVisibility(View.GONE);
                priceEndDescText.setVisibility(View.GONE);
                productPriceText.setVisibility(View.GONE);
            } else {
                priceDescText.setVisibility(View.VISIBLE);
                priceEndDescText.setVisibility(View.VISIBLE);
                productPriceText.setVisibility(View.VISIBLE);
            }

            mHasForward.setVisibility(liveInfo != null && liveInfo.getForwarStatus() == 1 ? View.VISIBLE :
                    View.GONE);
            if (null != liveInfo) {
                // The price is divided by 100 before formatting to two decimals.
                productPriceText.setText(StringUtils.getNum2Decimal(liveInfo.getMinSalePrice() / 100f));
                brandNameText.setText(liveInfo.getBrandName());
                productNumText.setText(liveInfo.getStyleNumber() + "款商品");
                // Times are in seconds and converted to milliseconds. Status 1 shows the start
                // time, and any other status shows the end time.
                if (liveInfo.getActivityStatus() == 1) {
                    timeEndText.setText(DateUtils.timeStamp2Date(liveInfo.getActivityStarttime() * 1000L) + " 开始");
                } else {
                    timeEndText.setText(DateUtils.timeStamp2Date(liveInfo.getActivityEndtime() * 1000L) + " 结束");
                }
                // Schedule type 3 in status 2 replaces the time with an in-progress label.
                if (liveInfo.getScheduleType() == 3 && liveInfo.getActivityStatus() == 2) {
                    timeEndText.setText("特卖进行中");
                }

                // Needs at least five images and shows indices 0, 1 and 4.
                if (liveInfo.getActivityImgs() != null && liveInfo.getActivityImgs().split(",").length > 4) {
                    String[] strings = liveInfo.getActivityImgs().split(",");
                    firstImage.setImageUrl(strings[0]);
                    secondImage.setImageUrl(strings[1]);
                    thirdImage.setImageUrl(strings[4]);
                }

                MXImageLoader.with(this)
                        .load(liveInfo.getBrandLogUrl())
                        .into(brandLogo);

                MXImageLoader.with(this)
                        .load(liveInfo.getMshopLogo())
                        .into(shopHeadImage);
                shopNameText.setText(liveInfo.getMshopName());

                // The fallback description and safe icon appear only when the shop has neither a
                // name nor a logo.
                if (StringUtils.isEmpty(liveInfo.getMshopName()) &&
                        StringUtils.isEmpty(liveInfo.getMshopLogo())) {
                    shopDescText.setVisibility(View.VISIBLE);
                    safeIcon.setVisibility(View.VISIBLE);
                } else {
                    shopDescText.setVisibility(View.GONE);
                    safeIcon.setVisibility(View.GONE);
                }

                //接口传了就更新
                if (!StringUtils.isEmpty(liveInfo.getDefaultShopLogo())) {
                    MXImageLoader.with(this)
                            .load(liveInfo.getDefaultShopLogo())
                            .into(safeIcon);
                }
                if (!StringUtils.isEmpty(liveInfo.getDefaultShopName())) {
                    shopDescText.setText(liveInfo.getDefaultShopName());
                }

                //广告语
                if (liveInfo.getForwardContents() != null && liveInfo.getForwardContents().size() >= 2) {
                    List<String> contents = liveInfo.getForwardContents();
                    genuineOfferText.setText(contents.get(0));
                    goodGoodsText.setText(contents.get(1));
                }

                //节日标签
                if(!StringUtils.isEmpty(liveInfo.getHolidayMarketingPicUrl()) && holidayLabel != null){
                    MXImageLoader.with(this)
                            .load(liveInfo.getHolidayMarketingPicUrl())
                            .into(holidayLabel);
                }
            }

            shopNameText.setVisibility(liveInfo == null || StringUtils.isEmpty(liveInfo.getMshopName()) ? View.GONE :
                    View.VISIBLE);
            shopHeadImage.setVisibility(liveInfo == null || StringUtils.isEmpty(liveInfo.getMshopLogo()) ? View.GONE :
                    View.VISIBLE);


            // The header row is hidden only when neither the shop head image nor the safe icon is
            // visible.
            if (shopHeadImage.getVisibility() == View.GONE
                    && safeIcon.getVisibility() == View.GONE) {
                headLayout.setVisibility(View.GONE);
            } else {
                headLayout.setVisibility(View.VISIBLE);
            }
            // The second-kill styling runs after the time text is set, so it can replace that text
            // and colour.
            refreshSecondKill();
            scalePreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示秒杀信息
     */
    private void refreshSecondKill() {

        // Hides the second-kill row when there is no info. Status 1 and 0 get their own styles;
        // any other status keeps the current style, but its message still replaces the time text.
        if (null == liveInfo) {
            return;
        }

        SecondKillInfo secondKillInfo = liveInfo.getSecondKillInfo();

        secondKillLayout.setVisibility(null == secondKillInfo ? View.GONE : View.VISIBLE);
        if (null == secondKillInfo) {
            return;
        }

        if (secondKillInfo.getStatus() == 1) {
            secondKillLayout.setBackgroundResource(R.drawable.shape_ff5519_two_rect);
            secondKillIcon.setImageResource(R.drawable.second_kill_live_icon);
            timeEndText.setTextColor(getResources().getColor(R.color.color_FF5519));
            secondKillText.setTextColor(getResources().getColor(R.color.color_FF5519));

            secondKillText.setText("限时秒杀");
        } else if (secondKillInfo.getStatus() == 0) {
            secondKillLayout.setBackgroundResource(R.drawable.shape_ff2177_two_rect);
            secondKillIcon.setImageResource(R.drawable.second_kill_hearld_icon);
            timeEndText.setTextColor(getResources().getColor(R.color.color_FF2177));
            secondKillText.setTextColor(getResources().getColor(R.color.color_FF2177));

            secondKillText.setText("秒杀预告");
        }
        timeEndText.setText(secondKillInfo.getMessage());
    }

    /**
     * Forces the default forward mode on the live info to 1 before handing it to the nine-grid
     * view.
     */
    private void showLiveNinePreview() {
        if (liveInfo.getBaseCouponActivityInfo() != null
                && liveInfo.getBaseCouponActivityInfo().getImageType() == 2 && liveNineView != null) {
            liveInfo.setDefaultForwardModeType(1);
            liveNineView.setForwardInfo(liveInfo);
        }
    }

    /**
     * Scales the preview card so the whole poster fits the scroll view's height, anchored at the
     * top centre.
     */
    private void scalePreview() {
        DisplayUtils.px2dp(AppContext.getContext(), DisplayUtils.getScreenHeight(AppContext.getContext()));
        try {
            preview_image_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //预览视图高度
                    int impactViewHeight;
                    // The nine-grid view reports its height in dp, which is converted to pixels;
                    // the poster view uses its measured height, and 1 keeps the divisor non-zero
                    // when it is missing.
                    if (liveNineView != null) {
                        impactViewHeight = DisplayUtils.dp2px(AppContext.getContext(), liveNineView.getViewHeight());
                    } else {
                        impactViewHeight = previewView != null ? previewView.getMeasuredHeight() : 1;
                    }
                    float max = 1;
                    // 获取 缩放比
                    float scaleX = (preview_image_hsc.getMeasuredHeight() - 20) / (float) impactViewHeight;
                    // For example, a scroll view 820 px high and a preview 1600 px high give (820
                    // − 20) / 1600 = 0.5. Zero-duration animators apply the scale at once.
                    ObjectAnimator oa = ObjectAnimator.ofFloat(preview_image_ll, "scaleX", max, scaleX);
                    // The pivot at the top centre keeps the scaled poster horizontally centred and
                    // pinned to the top.
                    preview_image_ll.setPivotX(preview_image_ll.getMeasuredWidth() / 2);
                    preview_image_ll.setPivotY(0);
                    oa.setDuration(0); // 设置动画时间
                    oa.start();// 启动动画
                    ObjectAnimator oa2 = ObjectAnimator.ofFloat(preview_image_ll, "scaleY", max, scaleX);
                    oa2.setDuration(0); // 设置动画时间
                    oa2.start();// 启动动画
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
