/*
 * Runs the forward-and-earn screen, where a user shares a sale activity as a poster, a link, a
 * copied link, a preview or a mini-program card, with an optional per-item markup. initView binds
 * the toolbar, inflates the poster preview and reads the intent extras; initData then creates the
 * presenter, restores the saved out-of-stock and markup choices, and asks for price options and
 * share info. Results arrive through the view callbacks showPriceList, showShareInfo, showResult,
 * showNotice and showCopyLink. A share button sets shareChannel and asks for storage permission.
 * Depending on forwardModeType, the code then either encodes the markup into a short-code request
 * or shares the mini-program data directly. handleShareUrl dispatches every share by type, and the
 * static shareInProgress flag tells onResume to show the post-share dialog and save the settings.
 */
package com.prirofen.akapp.minishopfunctions.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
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
import com.prirofen.akapp.widget.NoScrollHVScrollView;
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
 * Serves as the presenter's view and also listens to the two preset grids, to focus changes in the
 * two markup inputs and to checkbox toggles. Butter Knife binds the annotated fields from
 * getLayoutId's layout.
 */
@Page(code = "", name = "转发赚钱",
        desc = "")
public class ForwardMoneyActivity2 extends BaseActivity implements ForwardMoneyView2, AdapterView.OnItemClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Visible only when switchForwardMode is called with its first argument true.
     */
    @BindView(R.id.share_common_bg_view)
    View share_common_bg_view;

    /**
     * Static, so it outlives the instance. handleShareUrl sets it before a share leaves the
     * screen, and onResume reads it and clears it after showing the forward dialog and saving the
     * settings.
     */
    public static boolean shareInProgress;
    @BindView(R.id.forward_miniprograms_title)
    TextView mMiniprogramsTitle;
    @BindView(R.id.forward_miniprograms_desc)
    TextView mMiniprogramsDesc;
    @BindView(R.id.miniprograms_icon_right)
    ImageView mForwardIconRIght;
    @BindView(R.id.add_money_layout)
    LinearLayout mAddMoneyLayout;
    @BindView(R.id.forward_shop_desc)
    TextView mShopTitleDesc;
    /**
     * Shown when switchForwardMode gets false and hidden when it gets true, the opposite of
     * mAddMoneyLayout.
     */
    @BindView(R.id.forward_miniprograms_layout)
    Group mMINIProgramsLayout;
    @BindView(R.id.miniprograms_view_bg)
    View mMiniprogramsViewBg;
    @BindView(R.id.shop_view_bg)
    View mShopViewBg;
    @BindView(R.id.shop_icon_left)
    ImageView mForwardIconLeft;
    @BindView(R.id.forward_shop_title)
    TextView mShopTitle;
    /**
     * Visible only when the share info lists exactly two forward modes; otherwise mForwardSetting
     * is shown instead.
     */
    @BindView(R.id.tab_group)
    Group mForwardTypeTabGroup;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.edit_title)
    EditText mTitleEditText;
    /**
     * Disabled and greyed by switchForwardMode when its first argument is false, so the content
     * can be edited only in mode 3.
     */
    @BindView(R.id.edit_content)
    EditTextWithScrollView mContentEditText;
    @BindView(R.id.content_view)
    View mContentView;
    @BindView(R.id.share_bg_view_two)
    View mShareBgView;

    /**
     * Shows "current/26". It is kept in step by titleWatcher and first set by bindShareInfo
     * through formatCountText.
     */
    @BindView(R.id.edit_title_number)
    TextView mTitleNumber;
    /**
     * Shows "current/56", driven by contentWatcher and bindShareInfo.
     */
    @BindView(R.id.edit_content_number)
    TextView mContentNumber;
    /**
     * Shown when there are two forward modes or the single default mode equals 1; hidden
     * otherwise.
     */
    @BindView(R.id.group_content)
    Group mContentGroup;
    @BindView(R.id.forward_poster)
    TextView mForwardPoster;
    @BindView(R.id.forward_link)
    TextView mForwardLink;
    @BindView(R.id.copy_link)
    TextView mCopyLink;
    @BindView(R.id.bottom_menu_view)
    LinearLayout mBottomView;

    /**
     * Forced visible when the share info comes back null, and rechecked on every resume after the
     * first.
     */
    @BindView(R.id.no_network_ll)
    LinearLayout mNoNetWorkLayout;
    /**
     * Its background must be an AnimationDrawable, because showLoading casts it before starting
     * it.
     */
    @BindView(R.id.progress_animation_iv)
    ImageView mProgressAnimation;
    @BindView(R.id.headicon)
    ColorFilterImageView mHeadIcon;
    /**
     * Visible when the share info reports forwarStatus 1, and also when showRemainingCount
     * receives 0.
     */
    @BindView(R.id.has_forward_tv)
    TextView mHasForward;
    @BindView(R.id.loading_layout)
    LinearLayout mLoadingLayout;

    @BindView(R.id.forward_setting)
    TextView mForwardSetting;

    //阶梯价格
    @BindView(R.id.cb_forward_shortage)
    CheckBox cb_forward_shortage;
    @BindView(R.id.tv_markup)
    TextView tv_markup;
    @BindView(R.id.tv_customer_markup)
    TextView tv_customer_markup;
    @BindView(R.id.indicator_markup)
    View indicator_markup;
    @BindView(R.id.indicator_customer_markup)
    View indicator_customer_markup;
    @BindView(R.id.ll_choose_markup)
    LinearLayout ll_choose_markup;
    @BindView(R.id.ll_customer_markup)
    LinearLayout ll_customer_markup;
    /**
     * Indicates that the fixed-amount input is the active custom markup. readCustomMarkup and
     * onFocusChange read it or set it.
     */
    @BindView(R.id.cb_fixed_amount)
    CheckBox cb_fixed_amount;
    /**
     * Indicates that the percentage input is the active custom markup. When both boxes are
     * checked, readCustomMarkup lets this one win because it is read second.
     */
    @BindView(R.id.cb_percentage)
    CheckBox cb_percentage;
    /**
     * Grid of preset percentage markups backed by percentagePrices. Clicks go to onItemClick.
     */
    @BindView(R.id.gridView_percentage_markup)
    GridView gridView_percentage_markup;
    /**
     * Grid of preset fixed markups backed by fixedAmountPrices.
     */
    @BindView(R.id.gridView_fixed_amount)
    GridView gridView_fixed_amount;
    /**
     * Integer input for a custom fixed markup, capped at 9999 by fixedAmountWatcher.
     */
    @BindView(R.id.et_fixed_amount)
    EditText et_fixed_amount;
    /**
     * Integer input for a custom percentage markup, capped at 100 by percentageWatcher.
     */
    @BindView(R.id.et_percentage)
    EditText et_percentage;
    /**
     * Shows the current markup as "本次加价N元/件" or "N%/件". It is hidden while markupValue is 0 or
     * less.
     */
    @BindView(R.id.btn_markup)
    TextView btn_markup;
    @BindView(R.id.ll_foot_layout)
    LinearLayout ll_foot_layout;
    @BindView(R.id.ll_input_fixed_amount)
    LinearLayout ll_input_fixed_amount;
    @BindView(R.id.ll_input_percentage)
    LinearLayout ll_input_percentage;
    /**
     * Shows the fixed base of 115 plus the current markup, computed in updateWholeSaleMoney.
     */
    @BindView(R.id.share_whole_sale_money)
    TextView share_whole_sale_money;
    /**
     * Drawn with strike-through by initView.
     */
    @BindView(R.id.share_whole_tag_money)
    TextView share_whole_tag_money;
    /**
     * Shows lastMarkupText and is hidden when that text is empty.
     */
    @BindView(R.id.tv_last_markup)
    TextView tv_last_markup;
    @BindView(R.id.tv_preview)
    TextView tv_preview;


    /**
     * Type 0 targets the fixed input and any other type targets the percentage input. When
     * shouldClear is true, which its callers pass when the value matched no preset, it opens the
     * custom tab, writes the value into the input (an empty string for 0 or less), checks that box
     * and focuses the input. Writing the text fires the input's watcher, which recomputes
     * markupType and markupValue. Both adapters are then refreshed. They are created only in
     * showPriceList, so that must have run first.
     */
    private void applyMarkupSelection(int type, int value, boolean shouldClear) {
        if (shouldClear) {
            showCustomerMarkupTab();
            if (type == 0) {
                // An empty string instead of "0" leaves the field blank for a zero markup, and the
                // watcher then sets markupValue to 0.
                et_fixed_amount.setText(value > 0?value+"":"");
                cb_fixed_amount.setChecked(true);
                et_fixed_amount.requestFocus();
                et_fixed_amount.setFocusable(true);
                et_fixed_amount.setFocusableInTouchMode(true);
            } else {
                et_percentage.setText(value > 0?value+"":"");
                cb_percentage.setChecked(true);
                et_percentage.requestFocus();
                et_percentage.setFocusable(true);
                et_percentage.setFocusableInTouchMode(true);
            }
        }
        percentageAdapter.notifyDataSetChanged();
        fixedAmountAdapter.notifyDataSetChanged();
        updateMarkupButton();
    }

    /**
     * Marks the fixed preset whose price equals value, clears every other fixed preset and every
     * percentage preset, so at most one preset across both grids stays selected. Example: with
     * presets 5, 10 and 20, the value 10 selects the second one and stays on the preset tab. The
     * value 15 matches nothing, so applyMarkupSelection switches to the custom tab with "15" in
     * the fixed input.
     */
    private void selectFixedAmount(int value) {
        boolean hit = false;
        for (int i = 0; i < fixedAmountPrices.size(); i++) {
            if (value == fixedAmountPrices.get(i).getPrice()) {
                fixedAmountPrices.get(i).setSelected(true);
                hit = true;
            } else {
                fixedAmountPrices.get(i).setSelected(false);
            }
        }
        for (int i = 0; i < percentagePrices.size(); i++) {
            percentagePrices.get(i).setSelected(false);
        }
        // !hit turns a missing preset into the custom-input path.
        applyMarkupSelection(0, value, !hit);
    }

    /**
     * Percentage counterpart of selectFixedAmount. It selects the matching percentage preset,
     * clears all fixed presets, and falls back to the custom percentage input when nothing
     * matches.
     */
    private void selectPercentage(int value) {
        boolean hit = false;
        for (int i = 0; i < percentagePrices.size(); i++) {
            if (value == percentagePrices.get(i).getPrice()) {
                percentagePrices.get(i).setSelected(true);
                hit = true;
            } else {
                percentagePrices.get(i).setSelected(false);
            }
        }
        for (int i = 0; i < fixedAmountPrices.size(); i++) {
            fixedAmountPrices.get(i).setSelected(false);
        }
        applyMarkupSelection(1, value, !hit);
    }

    /**
     * Scroll container whose measured height sets the preview scale in scalePreview.
     */
    @BindView(R.id.preview_image_hsc)
    NoScrollHVScrollView preview_image_hsc;
    /**
     * Holds the poster preview, which is playbillView or, for image type 2, the nineView.
     * scalePreview scales this frame.
     */
    @BindView(R.id.preview_image_ll)
    FrameLayout preview_image_ll;

    /**
     * Inflated in initPosterView. It is also the bitmap source for shareLinkOrImage when the
     * activity is not image type 2.
     */
    View playbillView;
    //价格框的背景图
    ImageView priceView;
    /**
     * This field and the poster fields below are looked up in playbillView by initPosterView.
     * findViewById gives null for an id the chosen skin layout lacks, which is why holidayLabel is
     * null-checked before use.
     */
    RetryImageView firstImage, twoImage, threeImage;
    RoundedImageView logoImage;
    TextView brandName, productNum, timeEnd;
    RoundedImageView shopHead;
    TextView shopName, shopDesc;
    ImageView qrImage;
    AutoScaleTextView productPrice;
    TextView priceDes, priceEndDes;
    /**
     * Created in showShareInfo only when the coupon info has image type 2. It then replaces
     * playbillView in the preview and serves as the poster bitmap source.
     */
    LiveNineView nineView;
    ImageView holidayLabel;
    ImageView safeIcon;
    /**
     * Poster preview dialog shown next to the share dialog. dismissShareDialog closes it and nulls
     * it.
     */
    private Dialog loadingDialog;
    LinearLayout headLayout;
    TextView genuineOfferText;
    TextView goodGoodsText;
    LinearLayout secondKillLayout;
    TextView secondKillText;
    ImageView secondKillIcon;
    /**
     * Taken from the share info. handleShareUrl uses it as the title when the title input is left
     * empty.
     */
    private String linkTitle = "";
    /**
     * Default content, used the same way when the content input is empty.
     */
    private String sellContent = "";
    private ForwardMoneyPresenterImpl2 presenter;
    /**
     * Shared object from ForwardAnchorPointUtils. updateAnchorPoint rewrites its fields before a
     * share, and onDestroy resets its source page to 0.
     */
    private ForwardAnchorPoint anchorPoint;
    private String liveId;
    /**
     * Set by onClick before the permission request, then read by requestShareWithPermission,
     * trackShareClick and trackShareEvent.
     */
    private int shareChannel = -1;//0 空  1 海报   2链接  3复制链接 4预览
    /**
     * Replaced by the intent's "fromPage" extra when present, and passed into the path-tracking
     * params.
     */
    private PageSource pageSource = PageSource.HOME;
    private ShareLiveInfo liveInfo;
    /**
     * bindShareInfo overwrites it with the share info's default and then through
     * switchForwardMode, which stores 3 for a true first argument and 2 otherwise. It is persisted
     * to App in onDestroy when positive.
     */
    private int forwardModeType = 2;//默认小程序 2 小程序  3店铺

    /**
     * Fifth entry of the comma-separated activity images. It is the header icon and the logo of a
     * link share.
     */
    String headImageUrl = "";
    /**
     * This field and the next two are filled by handleShareUrl and read by shareLinkOrImage when
     * building a link share.
     */
    String shareUrl = "";
    String shareTitle = "";
    String shareContent = "";
    /**
     * Type last passed to handleShareUrl. The share callback in shareLinkOrImage hands it to
     * trackForwardLink.
     */
    private int shareType;
    /**
     * Current share dialog. shareLinkOrImage dismisses the old one before creating a new one, and
     * showPosterShareDialog watches it to close the preview.
     */
    private ShareDialog shareDialog;
    private String requestId;
    /**
     * Lets onResume skip the network check on the first resume, while initData's load is still
     * pending.
     */
    private boolean firstResume = true;
    /**
     * Kept so that hiding the loader can stop the animation that showLoading started.
     */
    private AnimationDrawable progressDrawable;

    @Override
    public void showLoading() {
        // The private overload takes an "is hide" flag, so showing passes false.
        showLoading(false);
    }

    @Override
    public void hideLoading() {
        // Passing true hides the loader.
        showLoading(true);
    }

    /**
     * Showing fetches the animation from the image background, starts it, shows the loading layout
     * and hides the no-network layout. Hiding acts only when a drawable was fetched before. A hide
     * before any show leaves the loading layout unchanged.
     */
    private void showLoading(boolean isHide) {
        if (!isHide) {
            progressDrawable = (AnimationDrawable) mProgressAnimation.getBackground();
            progressDrawable.start();
            mLoadingLayout.setVisibility(View.VISIBLE);
            mNoNetWorkLayout.setVisibility(View.GONE);
        } else {
            if (progressDrawable != null) {
                progressDrawable.stop();
                mLoadingLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        // This event re-saves the forward settings with a markup string of "0".
        if (event.message.equals("MESSAGE_EVENT_NEW_SHARE_SAVE_IMAGE")) {
            presenter.saveForwardSettings(this, liveId, null, "0");
        }
    }

    /**
     * Prepares the shared anchor point for tracking before a shop-mode share. The link is kept
     * only when the source page is 6, the product list is cleared, and the mode, type 2 and markup
     * "0" are written. The option is 91 for a poster, 92 for a non-poster share when
     * forwardModeType is 1, and 12 otherwise. Example: a link share in mode 3 gets option 12.
     */
    private void updateAnchorPoint(boolean poster) {
        if (anchorPoint != null) {
            anchorPoint.setLiveid(liveId);
            if (anchorPoint.getSrcPage() != 6) {
                anchorPoint.setLink("");
            }
            anchorPoint.setProductList(null);

            anchorPoint.setModel(forwardModeType);
            anchorPoint.setType(2);
            anchorPoint.setActivityMarkup("0");

            int option = 12;
            if (poster) {
                option = 91;
            } else {
                if (forwardModeType == 1) {
                    option = 92;
                }
            }
            anchorPoint.setOption(option);
        }
    }

    /**
     * Shrinks the preview so the whole poster fits the scroll area's height. The listener runs on
     * every global layout and reads nineView at that time, so a nineView added after this call is
     * still used. Example: a scroll height of 620 px and a poster 1200 px tall give (620 − 20) /
     * 1200 = 0.5.
     */
    private void scalePreview() {
        DisplayUtils.setScreenWidth(AppContext.getContext(), DisplayUtils.getScreenWidth(AppContext.getContext()));
        try {
            preview_image_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    float v;
                    if (nineView != null) {
                        // nineView reports its height in dp, so it is converted to pixels to match
                        // the scroll view's pixel height.
                        v = DisplayUtils.dp2px(AppContext.getContext(), nineView.getViewHeight()) * 1f;
                    } else {
                        // A fallback of 1 avoids dividing by zero when no poster view exists.
                        v = playbillView != null ? playbillView.getMeasuredHeight() : 1f;
                    }
                    float scale = (preview_image_hsc.getMeasuredHeight() - 20) / v;

                    ObjectAnimator animator = ObjectAnimator.ofFloat(preview_image_ll, "scaleX", 1f, scale);
                    // The pivot at the top centre keeps the scaled poster anchored at the top and
                    // centred horizontally.
                    preview_image_ll.setPivotX(preview_image_ll.getMeasuredWidth() / 2);
                    preview_image_ll.setPivotY(0);
                    // A duration of 0 applies the scale at once while still going through
                    // ObjectAnimator.
                    animator.setDuration(0);
                    animator.start();
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(preview_image_ll, "scaleY", 1f, scale);
                    animatorY.setDuration(0);
                    animatorY.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化海报数据
    private void updateShopInfo() {
        // Fills the poster preview from liveInfo. With no liveInfo or a minimum price of 0, the
        // price texts are hidden.
        try {
            if (liveInfo == null || liveInfo.getMinSalePrice() == 0) {
                priceDes.setVisibility(View.GONE);
                priceEndDes.setVisibility(View.GONE);
                productPrice.setVisibility(View.GONE);
            } else {
                priceDes.setVisibility(View.VISIBLE);
                priceEndDes.setVisibility(View.VISIBLE);
                productPrice.setVisibility(View.VISIBLE);
            }
            if (liveInfo != null) {
                mHasForward.setVisibility(liveInfo.getForwarStatus() == 1 ? View.VISIBLE : View.GONE);
            } else {
                mHasForward.setVisibility(View.GONE);
            }
            //设置文字内容
            if (liveInfo != null) {
                // The price is divided by 100 before formatting, so 12900 is shown as
                // formatPrice(129.0).
                productPrice.setText(StringUtils.formatPrice(liveInfo.getMinSalePrice() / 100f));
                brandName.setText(liveInfo.getBrandName());
                productNum.setText(liveInfo.getStyleNumber() + "款商品");
                if (liveInfo.getActivityStatus() == 1) {
                    // The long literal keeps the seconds-to-milliseconds product in long
                    // arithmetic. Status 1 shows the start time and other statuses show the end
                    // time.
                    timeEnd.setText(DateUtils.formatDateTime(liveInfo.getActivityStarttime() * 1000L) + " 开始");
                } else {
                    timeEnd.setText(DateUtils.formatDateTime(liveInfo.getActivityEndtime() * 1000L) + " 结束");
                }
                // Schedule type 3 with status 2 replaces either time with a fixed text.
                // updateSecondKillInfo, called later, can overwrite it again.
                if (liveInfo.getScheduleType() == 3 && liveInfo.getActivityStatus() == 2) {
                    timeEnd.setText("特卖进行中");
                }
            }
            //设置图片icon
            if (liveInfo != null) {
                // The string must be longer than 4 characters before splitting. The first, second
                // and fifth entries fill the three slots, so "a,b,c,d,e" gives a, b and e. A list
                // with fewer than five entries leaves the third slot unset.
                if (liveInfo.getActivityImgs() != null && liveInfo.getActivityImgs().length() > 4) {
                    String[] imageList = liveInfo.getActivityImgs().split(",");
                    firstImage.setImageUrl(imageList[0]);
                    if (imageList.length > 1) {
                        twoImage.setImageUrl(imageList[1]);
                    }
                    if (imageList.length > 4) {
                        threeImage.setImageUrl(imageList[4]);
                    }
                }
                MXImageLoader.with(this).load(liveInfo.getBrandLogUrl()).into(logoImage);
                MXImageLoader.with(this).load(liveInfo.getMshopLogo()).into(shopHead);
                shopName.setText(liveInfo.getMshopName());
                //名字和logo都为空时显示默认店铺信息和安全图标
                if (StringUtils.isEmpty(liveInfo.getMshopName()) && StringUtils.isEmpty(liveInfo.getMshopLogo())) {
                    shopDesc.setVisibility(View.VISIBLE);
                    safeIcon.setVisibility(View.VISIBLE);
                } else {
                    shopDesc.setVisibility(View.GONE);
                    safeIcon.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(liveInfo.getDefaultShopLogo())) {
                    MXImageLoader.with(this).load(liveInfo.getDefaultShopLogo()).into(safeIcon);
                }
                if (!StringUtils.isEmpty(liveInfo.getDefaultShopName())) {
                    shopDesc.setText(liveInfo.getDefaultShopName());
                }
                // Needs at least two forward contents. The first two go to the two slogan texts.
                if (liveInfo.getForwardContents() != null && liveInfo.getForwardContents().size() >= 2) {
                    List<String> forwardContents = liveInfo.getForwardContents();
                    genuineOfferText.setText(forwardContents.get(0));
                    goodGoodsText.setText(forwardContents.get(1));
                }

                if (!StringUtils.isEmpty(liveInfo.getHolidayMarketingPicUrl()) && holidayLabel != null) {
                    MXImageLoader.with(this).load(liveInfo.getHolidayMarketingPicUrl()).into(holidayLabel);
                }
            }
            shopName.setVisibility(liveInfo != null && !StringUtils.isEmpty(liveInfo.getMshopName()) ?
                    View.VISIBLE : View.GONE);
            shopHead.setVisibility(liveInfo != null && !StringUtils.isEmpty(liveInfo.getMshopLogo()) ?
                    View.VISIBLE : View.GONE);

            // The head row is hidden only when both the shop avatar and the safety icon are gone.
            if (shopHead.getVisibility() == View.GONE && safeIcon.getVisibility() == View.GONE) {
                headLayout.setVisibility(View.GONE);
            } else {
                headLayout.setVisibility(View.VISIBLE);
            }
            // Runs after the time text is set so that a second-kill message can replace it.
            updateSecondKillInfo();

            // Scaling is registered last so the next layout measures the filled poster.
            scalePreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read from the intent in initView. When both it and liveId are non-empty, a successful share
     * is reported to SSLive's forward manager.
     */
    private String forwardZhiboId;//转直播ID

    /**
     * Central dispatcher for every share result. A null URL only shows an error toast. Empty title
     * or content inputs are refilled from linkTitle and sellContent, cut to 26 and 56 characters,
     * and the cursor is moved to the end. Type 1 downloads images for a poster, 2 shares a link
     * and copies title and URL, 3 copies the link, 4 opens the web preview, 5 shares the current
     * poster view, and 6 sends a mini-program card built from liveInfo.
     */
    private void handleShareUrl(String url, int type, String requestId) {
        if (url == null) {
            AKLog.d("ForwardMoneyActivity2", "未获取到分享链接" + type);
            ToastUtils.getInstance().showError("未获取到分享链接", ToastUtils.TYPE_DEFAULT);
            return;
        }
        this.shareUrl = url;
        this.shareType = type;
        // Stored so the callbacks in shareLinkOrImage can report the share with the right request
        // id.
        this.requestId = requestId;
        String title = this.mTitleEditText.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            title = this.linkTitle;
            this.mTitleEditText.setText(truncateText(title, 26));
            this.mTitleEditText.setSelection(this.mTitleEditText.getText().toString().length());
        }
        String content = this.mContentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            content = this.sellContent;
            this.mContentEditText.setText(truncateText(content, 56));
            this.mContentEditText.setSelection(this.mContentEditText.getText().toString().length());
        }
        // Set before branching so that onResume, once the user comes back from the share target,
        // shows the forward dialog and saves the settings.
        shareInProgress = true;
        if (type == 1) {
            shareAsImage(url);
        } else if (type == 2) {
            this.shareUrl = url;
            this.shareTitle = title;
            this.shareContent = content;
            shareLinkOrImage(1);//分享链接
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(title + "\n" + url);
        } else if (type == 3) {
            // Copying does not leave the screen, so the flag is cleared and onResume skips the
            // dialog.
            shareInProgress = false;
            copyLinkToClipboard(url, false);
        } else if (type == 4) {//预览
            // Cleared for a preview too, so returning from the preview page does not count as a
            // share.
            shareInProgress = false;
            RouterUtilKt.startWeb(this, url, "活动预览");
        } else if (type == 5) {//小程序码
            shareLinkOrImage(0);//分享海报
        } else if (type == 6) {//分享小程序
            if (liveInfo == null) {
                return;
            }
            // The mini-program card takes its app id, image data, page URL, user name and path
            // from liveInfo, and the title and content from the inputs.
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setSharePattern(SharePattern.MINIPROGRAMS.getTYPE());
            shareInfo.setShareAppId(liveInfo.getAppId());
            shareInfo.setShareHdImageData(liveInfo.getHdImageData());
            shareInfo.setShareWithShareTicket(liveInfo.isWithShareTicket());
            shareInfo.setShareWebPageUrl(liveInfo.getWebpageUrl());
            shareInfo.setShareUserName(liveInfo.getUserName());
            shareInfo.setSharePath(liveInfo.getPath());
            shareInfo.setShareTitle(title);
            shareInfo.setShareContent(content);
            // Tracks the share event on every result, but notifies the forward manager and reports
            // the forward link only on success. The type here is 6.
            ShareResultCallBack callBack = new ShareResultCallBack() {
                @Override
                public void onShareResult(boolean success, int channel) {
                    if (success && !StringUtils.isEmpty(forwardZhiboId) && !StringUtils.isEmpty(liveId)) {
                        SSLive.Companion.getInstance().getForwardManager().onForwardSuccess(forwardZhiboId, liveId);
                    }
                    trackShareEvent(channel);//埋点统计
                    if (success) {
                        trackForwardLink(requestId, type);
                    }
                }
            };
            ShareDialog.Companion.create(this, shareInfo, callBack).shareDirectly();
        }
    }

    /**
     * Switches to the custom-input panel. If both inputs are empty, the fixed input is checked and
     * focused by default. readCustomMarkup then takes markupType and markupValue from the checked
     * input before the total and button are refreshed. Example: with "8" in the fixed input, the
     * result is type 0, value 8, and "¥123.0".
     */
    private void showCustomerMarkupTab() {
        indicator_markup.setVisibility(View.INVISIBLE);
        indicator_customer_markup.setVisibility(View.VISIBLE);
        ll_choose_markup.setVisibility(View.GONE);
        ll_customer_markup.setVisibility(View.VISIBLE);
        tv_markup.setTextColor(getResources().getColor(R.color.color_999999));
        tv_customer_markup.setTextColor(getResources().getColor(R.color.color_333333));
        if (TextUtils.isEmpty(et_fixed_amount.getText().toString()) && TextUtils.isEmpty(et_percentage.getText().toString())) {
            cb_fixed_amount.setChecked(true);
            et_fixed_amount.setFocusable(true);
            et_fixed_amount.setFocusableInTouchMode(true);
            et_fixed_amount.requestFocus();
        }
        readCustomMarkup();

        updateWholeSaleMoney();
        updateMarkupButton();
    }

    /**
     * Despite the name, it closes the poster preview (loadingDialog), not the share dialog.
     * Nulling the field makes repeated calls do nothing.
     */
    private void dismissShareDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Replaced by showPriceList. Until then it is empty, so the selection loops do nothing.
     */
    private List<GridViewAdapter.PriceBean> fixedAmountPrices = new ArrayList<>();
    private GridViewAdapter fixedAmountAdapter;
    private List<GridViewAdapter.PriceBean> percentagePrices = new ArrayList<>();
    private GridViewAdapter percentageAdapter;
    private String lastMarkupText = "";
    /**
     * 0 means a fixed amount in yuan per item and 1 means a percentage, as the button and
     * last-markup texts show.
     */
    private int markupType;
    /**
     * Whole-number markup in the unit given by markupType. 0 means no markup.
     */
    private int markupValue;
    /**
     * Reset by every buildTrackParams call and sent as the open time of share events.
     */
    private long startTime = 0;//打开时间戳

    /**
     * On resume, the no-network layout is shown unless share info has loaded and the device is
     * online. isNetWork true forces it visible. With both flags false, visibility is left as it
     * is.
     */
    private void updateNoNetworkView(boolean isResume, boolean isNetWork) {
        if (isResume) {
            if (liveInfo != null && TDevice.hasInternet()) {
                mNoNetWorkLayout.setVisibility(View.GONE);
            } else {
                mNoNetWorkLayout.setVisibility(View.VISIBLE);
            }
        }
        if (isNetWork) {
            mNoNetWorkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the current markup to a fixed base of 115. A fixed markup adds its value directly. A
     * percentage adds 115 × value / 100 rounded to the nearest integer. Examples: fixed 20 gives
     * "¥135.0"; 10% gives round(11.5) = 12, so "¥127.0". Float concatenation always appends ".0".
     */
    private void updateWholeSaleMoney() {
        float addMoney = 0f;
        if (markupType == 0) {
            addMoney = markupValue;
        } else {
            addMoney = (float) (Math.round(115.0 * (markupValue / 100.0)));
        }
        float wholesaleMoney = addMoney + 115;
        share_whole_sale_money.setText("¥" + wholesaleMoney);
    }

    //显示本次加价按钮
    private void updateMarkupButton() {
        // A markup of 0 or less hides the button. Example: type 0 with value 20 shows "本次加价20元/件".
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


    /**
     * Switches back to the preset panel and takes markupType and markupValue from the selected
     * preset. When no preset is selected, the previous values remain, so a custom value keeps
     * showing in the total.
     */
    private void showMarkupTab() {
        indicator_markup.setVisibility(View.VISIBLE);
        indicator_customer_markup.setVisibility(View.INVISIBLE);
        ll_choose_markup.setVisibility(View.VISIBLE);
        ll_customer_markup.setVisibility(View.GONE);
        tv_markup.setTextColor(getResources().getColor(R.color.color_333333));
        tv_customer_markup.setTextColor(getResources().getColor(R.color.color_999999));
        syncMarkupSelection();

        updateWholeSaleMoney();
        updateMarkupButton();
        // The tab view is used only for its window token to close the keyboard left open by the
        // custom inputs.
        hideKeyboard(findViewById(R.id.ll_markup_tab));
    }

    private void hideKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Any view attached to the window gives a usable token. HIDE_NOT_ALWAYS keeps a keyboard
        // that the user opened explicitly.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Copies the link title, activity category and URL, each URL followed by a newline. Nothing
     * happens without liveInfo. The toast shows only when the copy succeeds, and the flag switches
     * its wording between the poster flow and the copy button.
     */
    private void copyLinkToClipboard(String url, boolean fronSharePoster) {
        if (liveInfo == null) {
            return;
        }
        StringBuffer clipDataText = new StringBuffer()
                .append(liveInfo.getLinkTitle())
                .append(liveInfo.getActivityCategory())
                .append("\n")
                .append(url)
                .append("\n");
        if (CommonUtils.copyText(clipDataText.toString(), this)) {
            String tips = fronSharePoster ? "已为您自动复制链接，可以直接粘贴哦～" : "复制成功，快去微信中粘贴链接吧";
            ToastUtils.getInstance().show(tips);
        }
    }

    /**
     * Percentage presets are scanned after fixed ones, so if both had a selection, the percentage
     * one would win.
     */
    private void syncMarkupSelection() {
        for (int i = 0; i < fixedAmountPrices.size(); i++) {
            GridViewAdapter.PriceBean bean = fixedAmountPrices.get(i);
            if (bean.isSelected()) {
                markupType = 0;
                markupValue = bean.getPrice();
            }
        }
        for (int i = 0; i < percentagePrices.size(); i++) {
            GridViewAdapter.PriceBean bean = percentagePrices.get(i);
            if (bean.isSelected()) {
                markupType = 1;
                markupValue = bean.getPrice();
            }
        }
    }

    /**
     * Empty text counts as 0. Both boxes are read in turn, so the percentage input wins if both
     * are checked.
     */
    private void readCustomMarkup() {
        if (cb_fixed_amount.isChecked()) {
            String text = et_fixed_amount.getText().toString().trim();
            this.markupType = 0;
            this.markupValue = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        }
        if (cb_percentage.isChecked()) {
            String text = et_percentage.getText().toString().trim();
            this.markupType = 1;
            this.markupValue = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        }
    }

    /**
     * Builds the "used/max" counter. null or empty gives "0/26", and the count is capped at the
     * limit, so 30 characters with a limit of 26 give "26/26".
     */
    private String formatCountText(String value, int maxLimit) {
        if (TextUtils.isEmpty(value)) {
            return "0/" + maxLimit;
        }
        if (value.length() > maxLimit) {
            return maxLimit + "/" + maxLimit;
        }
        return value.length() + "/" + maxLimit;
    }

    /**
     * Markup text for saved settings: 0 or less gives "0", fixed 20 gives "20", and 10 percent
     * gives "10%".
     */
    private String formatMarkupTrack(int type, int value) {
        if (value <= 0) {
            return "0";
        }
        if (type == 0) {
            return value + "";
        }
        return value + "%";
    }

    /**
     * Text for the last-markup hint. It has no zero case, so 0 gives "上次加价0元".
     */
    private String formatLastMarkup(int type, int value) {
        if (type == 0) {
            return "上次加价" + value + "元";
        }
        return "上次加价" + value + "%";
    }

    private String buildTrackParams(String spm) {
        // Side effect: every call restarts startTime, which share events later send as the open
        // time.
        startTime = System.currentTimeMillis();
        return AKUUtils.buildPathTrackParams(spm, -1, startTime, pageSource, forwardZhiboId, trackMap);
    }

    /**
     * Reads liveInfo without a null check, so it needs loaded share info. The link button is
     * hidden only in mode 2 with an empty app id.
     */
    private void updateForwardLinkVisibility() {
        if ((StringUtils.isEmpty(liveInfo.getAppId())) && forwardModeType == 2) {
            mForwardLink.setVisibility(View.GONE);
        } else {
            mForwardLink.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws the mini-program share URL as a QR code with a logo into the poster's QR slot.
     */
    private void showMiniShareQr() {
        if (liveInfo != null) {
            ShareView shareView = new ShareView();
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.miniprograms_logo);
            shareView.showQrCode(qrImage, liveInfo.getMiniShareUrl(), logo);
        } else {
            AKLog.d("ForwardMoneyActivity2", "转发赚钱--设置二维码失败");
        }
    }

    /**
     * Shows the second-kill badge when the share info has one. Status 1 and status 0 each set
     * their own colours, icon and label. Other statuses keep the current style but still show the
     * badge. The badge message always replaces the poster's time text.
     */
    private void updateSecondKillInfo() {
        if (liveInfo == null) {
            return;
        }
        SecondKillInfo secondKillInfo = this.liveInfo.getSecondKillInfo();
        secondKillLayout.setVisibility(secondKillInfo == null ? View.GONE : View.VISIBLE);
        if (secondKillInfo == null) {
            return;
        }
        if (secondKillInfo.getStatus() == 1) {
            secondKillLayout.setBackgroundResource(R.drawable.shape_ff5519_two_rect);
            secondKillIcon.setImageResource(R.drawable.second_kill_live_icon);
            timeEnd.setTextColor(getResources().getColor(R.color.color_FF5519));
            secondKillText.setTextColor(getResources().getColor(R.color.color_FF5519));
            secondKillText.setText("限时秒杀");
        } else if (secondKillInfo.getStatus() == 0) {
            secondKillLayout.setBackgroundResource(R.drawable.shape_ff2177_two_rect);
            secondKillIcon.setImageResource(R.drawable.second_kill_hearld_icon);
            timeEnd.setTextColor(getResources().getColor(R.color.color_FF2177));
            secondKillText.setTextColor(getResources().getColor(R.color.color_FF2177));
            secondKillText.setText("秒杀预告");
        }
        timeEnd.setText(secondKillInfo.getMessage());
    }

    /**
     * For image type 2 with a nine view present, sets the share info's default mode to 2 before
     * refreshing the view. This runs after bindShareInfo has already read that default.
     */
    private void setNineViewForward() {
        if (this.liveInfo.getBaseCouponActivityInfo() != null && this.liveInfo.getBaseCouponActivityInfo().getImageType() == 2) {
            if (this.nineView != null) {
                this.liveInfo.setDefaultForwardModeType(2);
                this.nineView.refreshForwardInfo(this.liveInfo);
            }
        }
    }

    /**
     * Copies share info into the editors, chooses the forward mode and lays out the tab row. Each
     * call adds the title and content watchers again.
     */
    private void bindShareInfo() {
        if (liveInfo != null) {
            if (!TextUtils.isEmpty(liveInfo.getActivityImgs())) {
                String[] split = liveInfo.getActivityImgs().split(",");
                // Needs at least five images. Otherwise headImageUrl keeps its previous value and
                // the placeholder may show.
                if (split.length >= 5) {
                    headImageUrl = split[4];
                }
            }
            MXImageLoader.with(this).load(headImageUrl).placeholder(R.drawable.home_page_default_img).centerCrop().into(mHeadIcon);
            this.linkTitle = liveInfo.getLinkTitle();
            this.sellContent = liveInfo.getSellContent();
            this.mTitleEditText.setText(truncateText(linkTitle, 26));
            this.mTitleNumber.setText(formatCountText(linkTitle, 26));
            this.mContentEditText.setText(truncateText(this.sellContent, 56));
            this.mContentNumber.setText(formatCountText(sellContent, 56));
            // Watchers are added after the initial setText so loading the texts does not trigger
            // the length toast.
            mTitleEditText.addTextChangedListener(titleWatcher);
            mContentEditText.addTextChangedListener(contentWatcher);
            forwardModeType = liveInfo.getDefaultForwardModeType();
            if (liveInfo.getForwardModeEnums() != null && liveInfo.getForwardModeEnums().size() == 2) {
                mForwardTypeTabGroup.setVisibility(View.VISIBLE);
                mForwardSetting.setVisibility(View.GONE);
            } else {
                mForwardTypeTabGroup.setVisibility(View.GONE);
                mForwardSetting.setVisibility(View.VISIBLE);
            }

            if (liveInfo.getForwardModeEnums() != null) {
                List<ForwardModel> forwardModels = liveInfo.getForwardModeEnums();
                // A mode matching the one saved in App is applied and stops the loop. Before that,
                // any entry equal to the share info's default is also applied. Example: entries
                // [3, 2], saved 2, default 3 — index 0 applies mode 3, then index 1 matches the
                // saved 2, applies mode 2 and stops. The second argument is true only for the
                // first entry, which highlights the left tab.
                for (int i = 0; i < forwardModels.size(); i++) {
                    ForwardModel model = forwardModels.get(i);
                    if (App.getInstance().getForwardModeType() == model.getType()) {
                        switchForwardMode(model.getType() == 3, i == 0 ? true : false);
                        break;
                    } else {
                        if (model.getType() == liveInfo.getDefaultForwardModeType()) {
                            switchForwardMode(model.getType() == 3, i == 0 ? true : false);
                        }
                    }
                }
                if (forwardModels.size() == 2) {
                    mContentGroup.setVisibility(View.VISIBLE);
                } else {
                    // With a single mode there is no choice to mark, so both "new" icons are
                    // hidden.
                    mForwardIconLeft.setVisibility(View.GONE);
                    mForwardIconRIght.setVisibility(View.GONE);
                    int defaultForwardModeType = liveInfo.getDefaultForwardModeType();
                    if (defaultForwardModeType == 1) {
                        mContentGroup.setVisibility(View.VISIBLE);
                    } else {
                        mContentGroup.setVisibility(View.GONE);
                    }
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBottomView.getLayoutParams();
                    // The bottom menu sits 50 dp above the bottom when the default mode is 1 and
                    // 80 dp otherwise.
                    layoutParams.bottomMargin = DisplayUtils.dp2px(this, defaultForwardModeType == 1 ? 50f : 80f);
                    mBottomView.setLayoutParams(layoutParams);
                }

                // Index 0 fills the left tab and any later index fills the right one, so with more
                // than two entries the last one wins. "New" icons show only when there are at
                // least two modes.
                for (int i = 0; i < forwardModels.size(); i++) {
                    ForwardModel model = forwardModels.get(i);
                    if (i == 0) {
                        this.mShopTitle.setText(model.getTabName());
                        this.mShopTitleDesc.setText(model.getTabDesc());
                        mForwardIconLeft.setVisibility(model.isTabNewFlag() && forwardModels.size() >= 2 ? View.VISIBLE : View.GONE);
                    } else {
                        this.mMiniprogramsTitle.setText(model.getTabName());
                        this.mMiniprogramsDesc.setText(model.getTabDesc());
                        mForwardIconRIght.setVisibility(model.isTabNewFlag() && forwardModels.size() >= 2 ? View.VISIBLE : View.GONE);
                    }
                }
            }
            updateShopInfo();
            updateForwardLinkVisibility();

            // Initial last-markup hint from the server. onResume replaces it after a share in mode
            // 3.
            lastMarkupText = liveInfo.getCommonText();
            updateLastMarkupText();
        }

    }


    /**
     * Tracks a share button click. The tab name comes from the entry at forwardModeType − 2, so
     * mode 2 reads index 0 and mode 3 reads index 1, guarded by the list size. Channels 1, 2 and 3
     * set the button name and text. Any other channel sends them empty.
     */
    private void trackShareClick() {
        // 分享点击
        BtnClickEvent btn = new BtnClickEvent(this);
        btn.setActivityId(this.liveId);
        if (this.liveInfo != null) {//分享方式
            List<ForwardModel> modelList = this.liveInfo.getForwardModeEnums();
            if (modelList != null && this.forwardModeType >= 2 && modelList.size() > this.forwardModeType - 2) {
                ForwardModel forwardMode = modelList.get(this.forwardModeType - 2);
                btn.setForwardModeName(forwardMode.getTabName());
            }
        }
        String shareStyle = "";
        String shareStyleName = "";

        if (shareChannel == 1) {
            shareStyle = mForwardPoster.getText().toString().trim();
            shareStyleName = "转发活动海报";
        } else if (shareChannel == 2) {
            shareStyle = mForwardLink.getText().toString().trim();
            shareStyleName = "转发活动链接";
        } else if (shareChannel == 3) {
            shareStyle = mCopyLink.getText().toString().trim();
            shareStyleName = "复制链接";
        }
        btn.setButtonName(shareStyleName);//分享样式

        btn.setButtonText(shareStyle);//分享样式

        btn.setLiveId(liveId);//活动ID
        Mark.getInstance().track(this, btn);
    }

    /**
     * Maps the share dialog's channel code to a label. Codes 1 to 4 have their own labels and
     * anything else is "更多", but the copy channel overrides all of them. The form is "海报" only for
     * shareChannel 1. The shop type depends on whether the mode is 2.
     */
    private void trackShareEvent(int channel) {
        String channelStr = "保存图片"; //分享活动渠道
        if (shareChannel == 3) channelStr = "复制链接";
        else {
            if (channel == 1) channelStr = "微信好友/群";    // 微信

            else if (channel == 2) channelStr = "微信朋友圈";  // 朋友圈

            else if (channel == 3) channelStr = "微信收藏";    // 微信收藏

            else if (channel == 4) channelStr = "保存图片"; // 保存图 片
            else channelStr = "更多";
        }
        ShareEvent event = new ShareEvent(this);
        event.setActivityId(liveId);
        event.setShareContentType("活动");
        event.setShareForm(shareChannel == 1 ? "海报" : "链接");
        event.setShareChannel(channelStr);
        event.setShopType(forwardModeType == 2 ? "饷店小程序" : "非饷店");
        event.setOpenTime(startTime);

        event.setSelectType("单选");
        Mark.getInstance().track(this, event);
    }


    /**
     * Loads everything after the views are bound. It uses liveId, which initView reads from the
     * intent, so initView must have run first. Price options and share info are requested through
     * the presenter, and the saved preferences are applied to the widgets.
     */
    @Override
    public void initData() {

        anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
        presenter = new ForwardMoneyPresenterImpl2(this, this);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("fromPage")) {
            pageSource = (PageSource) intent.getSerializableExtra("fromPage");
        }
        presenter.loadPriceOptions();
        presenter.loadShareLiveInfo(this, liveId, buildTrackParams("2.1306.1312"));
        int outOfStockMode = App.getInstance().getInt("key_out_of_stock", 0);
        // A stored 2 becomes 0 and any other value, including the default 0, becomes 1. The
        // shortage box is checked only for 0.
        outOfStockMode = outOfStockMode == 2 ? 0 : 1;
        this.outOfStockMode = outOfStockMode;
        cb_forward_shortage.setChecked(outOfStockMode != 0 ? false : true);
        // The listener is attached after setChecked, so restoring the saved state is not reported
        // as a user change.
        cb_forward_shortage.setOnCheckedChangeListener(this);
        int markUpPrice = App.getInstance().getInt("key_markup_price", 0);
        int markUpType = App.getInstance().getInt("key_markup_type", 0);
        this.markupType = markUpType;
        this.markupValue = markUpPrice;
        // Shows the restored markup before the preset lists arrive.
        updateWholeSaleMoney();
        updateMarkupButton();

        // Marks the saved markup in the grids, or moves it to the custom input. This calls
        // notifyDataSetChanged on both adapters, which only showPriceList creates.
        restoreMarkupSelection();
        PageData data = new PageData(this);
        data.setPageName("转发赚钱");
        data.setActivityId(liveId);
        setPageData(data);
    }

    /**
     * Type 0 restores through the fixed-amount grid and any other type through the percentage
     * grid.
     */
    private void restoreMarkupSelection() {
        if (this.markupType == 0) {
            selectFixedAmount(markupValue);
        } else {
            selectPercentage(markupValue);
        }
    }

    /**
     * Set from the stored preference in initData and from the shortage checkbox: 0 when checked, 1
     * when unchecked.
     */
    private int outOfStockMode;


    @Override
    public void initView() {
        // An empty toolbar title leaves the custom title text as the only visible heading.
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        mToolBar.setBackgroundColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText.setText(getResources().getText(R.string.forward_earn_money));
        mTitleText.setTextColor(getResources().getColor(R.color.color_111111));
        mTitleText.setTextSize(18);
        // The poster is inflated before the intent is read, so the preview fields exist before any
        // data is bound.
        initPosterView();
        liveId = getIntent().getStringExtra("liveId");
        forwardZhiboId = getIntent().getStringExtra("key_forward_zhibo_id");//转发直播ID
        int margin = AKUUtils.dp2px(this, 12);
        // Path-tracking map from the intent, passed into every buildTrackParams call.
        trackMap = (HashMap<String, Object>) getIntent().getSerializableExtra("key_path_track_map");
        // Both markup panels are widened to the full width with 12 dp side margins.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_choose_markup.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(margin, 0, margin, 0);
        ll_choose_markup.setLayoutParams(layoutParams);
        layoutParams = (FrameLayout.LayoutParams) ll_customer_markup.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(margin, 0, margin, 0);
        ll_customer_markup.setLayoutParams(layoutParams);
        gridView_fixed_amount.setOnItemClickListener(this);
        gridView_percentage_markup.setOnItemClickListener(this);
        // The preset panel shows first and the custom panel stays hidden until its tab is chosen.
        ll_customer_markup.setVisibility(View.GONE);
        et_fixed_amount.addTextChangedListener(fixedAmountWatcher);
        et_percentage.addTextChangedListener(percentageWatcher);
        et_fixed_amount.setOnFocusChangeListener(this);
        et_percentage.setOnFocusChangeListener(this);
        // The strike-through flag is OR-ed in so the paint's other flags stay.
        share_whole_tag_money.getPaint().setFlags(share_whole_tag_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        share_whole_sale_money.setTypeface(TextStyleUtils.getPriceTypeface(this));
        share_whole_tag_money.setTypeface(TextStyleUtils.getPriceTypeface(this));
        cb_fixed_amount.setOnCheckedChangeListener(this);
        cb_percentage.setOnCheckedChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward_money2;
    }

    /**
     * Builds the download list from up to the first six activity images (the loop stops after
     * index 5), then the brand logo, then the shop logo and holiday image when present.
     * DownloadAsyncTask fetches them and hands back a list for the poster. Errors are only
     * printed.
     */
    private void shareAsImage(String url) {
        try {
            if (liveInfo != null) {
                List<String> imageList = new ArrayList<>();
                List<String> imageUrlList = new ArrayList<>();
                if (liveInfo.getActivityImgs() != null) {
                    String[] imageList_String = liveInfo.getActivityImgs().split(",");
                    for (int i = 0; i < imageList_String.length; i++) {
                        imageUrlList.add(imageList_String[i]);
                        if (i == 5) {
                            break;
                        }
                    }
                }
                imageUrlList.add(liveInfo.getBrandLogUrl());
                if (!StringUtils.isEmpty(liveInfo.getMshopLogo())) {
                    imageUrlList.add(liveInfo.getMshopLogo());
                }
                if (!StringUtils.isEmpty(liveInfo.getHolidayMarketingPicUrl())) {
                    imageUrlList.add(liveInfo.getHolidayMarketingPicUrl());
                }
                DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(this);
                downloadAsyncTask.setOnLoadListener(new DownloadAsyncTask.OnLoadListener() {
                    @Override
                    public void onLoadFinished(List<String> list) {
                        // With at least five results, up to the first seven are taken as poster
                        // images.
                        if (list != null) {
                            if (list.size() >= 5) {
                                for (int i = 0; i < list.size(); i++) {
                                    imageList.add(list.get(i));
                                    if (i == 6) {
                                        break;
                                    }
                                }
                            }

                            // Eight results make the eighth one the brand logo. Nine results with
                            // both logos present make the eighth and ninth the brand and shop
                            // logos. Any other count leaves the shop logo empty.
                            if (list.size() == 8 && !StringUtils.isEmpty(liveInfo.getBrandLogUrl())) {
                                brandLogoUrl = list.get(7);
                            }
                            String shopLogo;
                            if (list.size() == 9 && !StringUtils.isEmpty(liveInfo.getBrandLogUrl()) && !StringUtils.isEmpty(liveInfo.getMshopLogo())) {
                                brandLogoUrl = list.get(7);
                                shopLogo = list.get(8);
                            } else {
                                shopLogo = "";
                            }

                            showPosterShareDialog(imageList, brandLogoUrl, url, mshopLogoUrl, shopLogo);
                        }
                    }
                });
                downloadAsyncTask.execute(imageUrlList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the poster bitmap with the markup applied to the minimum price and opens the image
     * share dialog. The price is divided by 100. Example: 12900 gives 129.0. A fixed markup of 20
     * gives 149.0, and 10% adds round(12.9) = 13, giving 142.0.
     */
    private void showPosterShareDialog(List<String> imageList, String brandLogoUrl, String url, String shopLogoUrl, String headImageUrl2) {
        float marketPrice = 0.0f;
        if (this.liveInfo != null) {
            marketPrice = this.liveInfo.getMinSalePrice() / 100f;
        }
        ShareView shareView = new ShareView();
        float wholesalePrice = marketPrice + (this.markupType == 0 ? this.markupValue : Math.round(this.markupValue * marketPrice / 100));
        Bitmap bitmap = shareView.createPosterBitmap(this, this.liveInfo, imageList, brandLogoUrl, url, wholesalePrice, shopLogoUrl, headImageUrl2);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setSharePattern(SharePattern.IMAGE.getTYPE());
        shareInfo.setShareImageBitmap(bitmap);
        ShareResultCallBack callBack = new ShareResultCallBack() {
            @Override
            public void onShareResult(boolean success, int channel) {
                dismissShareDialog();
                trackShareEvent(channel);
            }
        };
        // The dialog is kept in the field so the delayed task and the dismiss listener can reach
        // it.
        this.shareDialog = ShareDialog.Companion.create(this, shareInfo, callBack);

        this.shareDialog.show();

        // After 200 ms, any old preview is closed and, if the share dialog is still showing, a new
        // preview is placed using the dialog's height.
        new Handler().postDelayed(() -> {
            dismissShareDialog();//关闭海报预览弹窗
            if (shareDialog.isShowing()) {
                //分享海报预览
                this.loadingDialog = MyDialogUtils.showPosterPreviewDialog(this, bitmap, this.shareDialog == null ? 0 : this.shareDialog.getDialogHeight());
            }
        }, 200L);

        // Closing the share dialog also closes the preview.
        if (shareDialog != null) {
            shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismissShareDialog();//关闭海报预览弹窗
                }
            });
        }
    }


    /**
     * Channel 1 shares a web link with the stored URL, title, content and header logo. Any other
     * channel shares a bitmap of the preview poster, taken from the nine view for image type 2 and
     * from playbillView otherwise, and aborts if no bitmap is produced. Any previous share dialog
     * is dismissed first.
     */
    private void shareLinkOrImage(int channel) {
        try {
            if (this.shareDialog != null) {
                this.shareDialog.dismiss();
                shareDialog = null;
            }
            ShareInfo shareInfo = new ShareInfo();
            if (channel == 1) {
                shareInfo.setSharePattern(SharePattern.LINK.getTYPE());
                shareInfo.setShareWebPageUrl(this.shareUrl);
                shareInfo.setShareTitle(this.shareTitle);
                shareInfo.setShareContent(this.shareContent);
                shareInfo.setShareLogoUrl(this.headImageUrl);
            } else {
                boolean isPlaybill = this.liveInfo.getBaseCouponActivityInfo() != null && this.liveInfo.getBaseCouponActivityInfo().getImageType() == 2;
                Bitmap bitmap = ImagesUtils.createBitmapFromView(isPlaybill ? nineView : playbillView);
                if (bitmap == null) {
                    return;
                }
                shareInfo.setSharePattern(SharePattern.IMAGE.getTYPE());
                shareInfo.setShareImageBitmap(bitmap);

                // The link is copied 500 ms later with the poster wording, so it can be pasted
                // after sharing the image.
                new Handler().postDelayed(() -> {
                    copyLinkToClipboard(this.shareUrl, true);
                }, 500);
            }

            // Success notifies the forward manager when both ids exist and reports the forward
            // link with the stored shareType. Every result is tracked as a share event.
            ShareResultCallBack callBack = new ShareResultCallBack() {
                @Override
                public void onShareResult(boolean success, int channel) {
                    if (success && !StringUtils.isEmpty(forwardZhiboId) && !StringUtils.isEmpty(liveId)) {
                        SSLive.Companion.getInstance().getForwardManager().onForwardSuccess(forwardZhiboId, liveId);
                    }
                    trackShareEvent(channel);
                    if (success) {
                        trackForwardLink(requestId, shareType);
                    }
                }
            };
            this.shareDialog = ShareDialog.Companion.create(this, shareInfo, callBack);
            this.shareDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            AKLog.d("ForwardMoneyActivity2", "转发赚钱--海报--" + liveId + ":" + e.getMessage());
        }
    }

    private HashMap<String, Object> trackMap;

    /**
     * Reports a forward link only for types 5 and 6, which differ only in repost form type (10
     * versus 30). Other types build the record but send nothing.
     */
    private void trackForwardLink(String requestId, int type) {
        ForwardLinkTrack track = new ForwardLinkTrack();
        track.setPosterNo(0);
        ForwardLinkTrack.ExtraMap extraMap = new ForwardLinkTrack.ExtraMap(liveId, "3");
        track.setExtraMap(extraMap);
        if (type == 5) {
            track.setRequestId(requestId);
            track.setEntryType(20);
            track.setRepostFormType(10);
            track.setSpm("2.1306.1312");
            TrackLinkUtils.report(ForwardMoneyActivity2.this, track);
        } else if (type == 6) {//小程序分享
            track.setRequestId(requestId);
            track.setEntryType(20);
            track.setRepostFormType(30);
            track.setSpm("2.1306.1312");
            TrackLinkUtils.report(ForwardMoneyActivity2.this, track);
        }
    }

    /**
     * Leaves exactly the item at position selected in the given list, then redraws that grid.
     */
    private void selectPrice(List<GridViewAdapter.PriceBean> priceList, int position, GridViewAdapter adapter) {
        for (int i = 0; i < priceList.size(); i++) {
            GridViewAdapter.PriceBean bean = priceList.get(i);
            if (i == position) {
                bean.setSelected(true);
            } else {
                bean.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears every selection in the list and redraws its grid.
     */
    private void resetPriceSelection(List<GridViewAdapter.PriceBean> priceList, GridViewAdapter adapter) {
        for (GridViewAdapter.PriceBean bean : priceList) {
            bean.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    @OnClick(value = {R.id.ll_markup_tab, R.id.ll_customer_markup_tab, R.id.ll_input_fixed_amount, R.id.ll_input_percentage, R.id.forward_link, R.id.tv_preview
            , R.id.forward_miniprograms_view, R.id.forward_shop_view, R.id.forward_poster, R.id.copy_link, R.id.ll_load_again})
    public void onClick(View view) {
        // The two forward tabs switch mode from the first or second entry of the mode list. The
        // share buttons record shareChannel and go through requestShareWithPermission, and all
        // except preview also track the click. The tab views switch markup panels, and the input
        // rows choose fixed or percentage mode.
        switch (view.getId()) {
            case R.id.forward_shop_view://转发店铺
                if (liveInfo != null && liveInfo.getForwardModeEnums() != null && liveInfo.getForwardModeEnums().size() > 0) {
                    ForwardModel model = liveInfo.getForwardModeEnums().get(0);
                    switchForwardMode(model.getType() == 3, true);
                }
                break;
            case R.id.forward_miniprograms_view://转发小程序
                if (liveInfo != null && liveInfo.getForwardModeEnums() != null && liveInfo.getForwardModeEnums().size() > 0) {
                    // The second entry drives the right-hand tab, and false marks it as
                    // highlighted.
                    ForwardModel model = liveInfo.getForwardModeEnums().get(1);
                    switchForwardMode(model.getType() == 3, false);
                }
                break;
            case R.id.tv_preview://预览
                shareChannel = 4;
                requestShareWithPermission();
                break;
            case R.id.forward_poster://海报
                shareChannel = 1;
                requestShareWithPermission();
                trackShareClick();
                break;
            case R.id.forward_link://链接
                shareChannel = 2;
                requestShareWithPermission();
                trackShareClick();
                break;
            case R.id.copy_link://复制链接
                shareChannel = 3;
                requestShareWithPermission();
                trackShareClick();
                break;
            case R.id.ll_markup_tab://切换商品加价模块
                showMarkupTab();
                break;
            case R.id.ll_customer_markup_tab:
                showCustomerMarkupTab();
                break;
            case R.id.ll_input_fixed_amount:
                // Only the type changes here. The value is read from the input when it gains focus
                // in onFocusChange.
                markupType = 0;
                cb_fixed_amount.setChecked(true);
                cb_percentage.setChecked(false);
                et_fixed_amount.setFocusable(true);
                et_fixed_amount.setFocusableInTouchMode(true);
                et_fixed_amount.requestFocus();
                break;
            case R.id.ll_input_percentage:
                markupType = 1;
                cb_fixed_amount.setChecked(false);
                cb_percentage.setChecked(true);
                et_percentage.setFocusable(true);
                et_percentage.setFocusableInTouchMode(true);
                et_percentage.requestFocus();
                break;
            case R.id.ll_load_again:
                // Retry shows the loader and requests the share info again with fresh tracking
                // params.
                showLoading();
                presenter.loadShareLiveInfo(this, liveId, buildTrackParams("2.1306.1312"));
                break;
        }
    }

    /**
     * Needs loaded share info. Inside the storage-permission callback it saves a mode preference
     * (2 for mode 2, 1 otherwise) and then routes by mode. Mode 3 asks for a short code that
     * carries the markup, and updates the anchor point for link and poster. Mode 2 copies the link
     * through the presenter, shares the mini-program card for the link button, or shares the
     * mini-program poster for poster and preview. Other modes do nothing.
     */
    private void requestShareWithPermission() {
        if (liveInfo == null) {
            return;
        }
        PermissionUtil.requestStoragePermission(this, requestCode -> {
            App.getInstance().putInt("SHOP_MODE_CHOSE_MODE", forwardModeType == 2 ? 2 : 1);
            if (forwardModeType == 3) {//切店铺
                if (shareChannel == 2) {//店铺转发
                    submitMarkupRequest(2);
                    updateAnchorPoint(false);
                } else if (shareChannel == 1) {//海报
                    submitMarkupRequest(1);
                    updateAnchorPoint(true);
                } else if (shareChannel == 3) {//复制链接
                    submitMarkupRequest(3);
                } else if (shareChannel == 4) {//预览
                    submitMarkupRequest(4);
                }
            } else if (forwardModeType == 2) {//小程序
                if (shareChannel == 3) {// 复制小程序链接到微信
                    presenter.requestCopyLink(ForwardMoneyActivity2.this, liveId, forwardModeType, buildTrackParams("2.1306.1312"));
                } else if (shareChannel == 2) {//分享到微信小程序
                    handleShareUrl(liveInfo.getPath(), 6, liveInfo.getRequestId());
                } else {//分享小程序码海报
                    handleShareUrl(liveInfo.getMiniShareUrl(), 5, liveInfo.getRequestId());
                    updateAnchorPoint(true);
                }
            }
        });
    }

    /**
     * Encodes the markup as a query-style string. A markup of 0 leaves out both price keys, type 1
     * adds "percentage" and type 0 adds "price". Example: liveId L1, 10 percent, out-of-stock mode
     * 1 and user U give "liveid=L1&percentage=10&type=1&userId=U". Base64 NO_WRAP keeps the result
     * on one line for the presenter's short-code request.
     */
    private void submitMarkupRequest(int shareChannel) {
        if (liveId == null) {
            return;
        }

        String userId = App.getInstance().getUserId();
        String source = null;
        if (markupValue == 0) {
            source = "liveid=" + liveId + "&type=" + outOfStockMode + "&userId=" + userId;
        } else if (markupType == 1) {
            source = "liveid=" + liveId + "&percentage=" + markupValue + "&type=" + outOfStockMode + "&userId=" + userId;
        } else {
            source = "liveid=" + liveId + "&price=" + markupValue + "&type=" + outOfStockMode + "&userId=" + userId;
        }
        String markupStr = Base64.encodeToString(source.getBytes(), Base64.NO_WRAP);
        presenter.loadShortCode(this, markupStr, shareChannel);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The markup checkboxes also report here, but only the shortage box changes state.
        if (buttonView.getId() == R.id.cb_forward_shortage) {
            this.outOfStockMode = isChecked ? 0 : 1;
        }
    }

    /**
     * null or empty gives "". Longer text is cut to the first maxLength characters, so "abcdef"
     * with 4 gives "abcd".
     */
    private String truncateText(String text, int maxLength) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (text.length() > maxLength) {
            return text.substring(0, maxLength);
        }
        return text;
    }

    /**
     * Keeps the title at 26 characters. The counter is recomputed from the field itself, so it
     * also counts correctly after a cut.
     */
    TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.toString().length() > 26) {
                String string = s.toString();
                // Setting the cut text runs this watcher again with 26 characters, which skips the
                // cut, so the recursion stops after one level.
                mTitleEditText.setText(string.substring(0, 26));
                mTitleEditText.setSelection(mTitleEditText.getText().toString().length());
                ToastUtils.getInstance().show("最多输入26个字符");
            }
            String countText = mTitleEditText.getText().toString().length() + "/26";
            mTitleNumber.setText(countText);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Same limit logic as titleWatcher, with a 56-character cap on the content.
     */
    TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.toString().length() > 56) {
                String string = s.toString();
                mContentEditText.setText(string.substring(0, 56));
                mContentEditText.setSelection(mContentEditText.getText().toString().length());
                ToastUtils.getInstance().show("最多输入56个字符");
            }
            String countText = mContentEditText.getText().toString().length() + "/56";
            mContentNumber.setText(countText);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared anchor point's source page so the next screen does not inherit it.
        if (anchorPoint != null)
            anchorPoint.setSrcPage(0);
        // The chosen mode is stored so bindShareInfo can restore it next time.
        if (forwardModeType > 0)
            App.getInstance().setForwardModeType(forwardModeType);
        // Temporary files, such as downloaded poster images, are cleared when the screen ends.
        FileUtils.clearTempFiles();
    }

    /**
     * A true first argument sets mode 3, enables the content editor and shows the markup section
     * and preview button. False sets mode 2, dims and locks the content, shows the mini-program
     * section, draws its QR code and closes the keyboard. The second argument decides which tab
     * gets the white background.
     */
    private void switchForwardMode(boolean isMiniProgram, boolean isShopOrMiniProgram) {
        this.forwardModeType = isMiniProgram ? 3 : 2;
        //切换视图 店铺为3 小程序为2
        if (isMiniProgram) {
            mContentView.setAlpha(1f);
            mContentEditText.setTextColor(getResources().getColor(R.color.color_666666));
            mContentNumber.setTextColor(getResources().getColor(R.color.color_999999));
            mContentEditText.setEnabled(true);

            this.mAddMoneyLayout.setVisibility(View.VISIBLE);
            this.mMINIProgramsLayout.setVisibility(View.GONE);
            this.tv_preview.setVisibility(View.VISIBLE);

            share_common_bg_view.setVisibility(View.VISIBLE);

        } else {
            mContentView.setAlpha(0.4f);
            mContentEditText.setTextColor(getResources().getColor(R.color.color_cccccc));
            mContentNumber.setTextColor(getResources().getColor(R.color.color_cccccc));
            mContentEditText.setEnabled(false);

            this.mAddMoneyLayout.setVisibility(View.GONE);
            this.mMINIProgramsLayout.setVisibility(View.VISIBLE);
            this.tv_preview.setVisibility(View.GONE);

            share_common_bg_view.setVisibility(View.GONE);

            showMiniShareQr();
            hideKeyboard(findViewById(R.id.ll_markup_tab));
        }

        if (isShopOrMiniProgram) {
            mShopViewBg.setBackgroundResource(R.drawable.ic_right_radian_white_bg);
            mMiniprogramsViewBg.setBackgroundResource(R.drawable.ic_left_radian_gray_bg);
        } else {
            mShopViewBg.setBackgroundResource(R.drawable.ic_right_radian_gray_bg);
            mMiniprogramsViewBg.setBackgroundResource(R.drawable.ic_left_radian_white_bg);
        }
        // Refreshed last because the link button depends on the new mode, which needs liveInfo to
        // be loaded.
        updateForwardLinkVisibility();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focusing an input makes it the active markup: its box is checked, the other is
        // unchecked, and the type and value are taken from its text, with empty text giving 0.
        // Losing focus changes nothing except refreshing the total and button.
        if (v == et_fixed_amount && hasFocus) {
            cb_fixed_amount.setChecked(true);
            cb_percentage.setChecked(false);
            et_fixed_amount.setFocusable(true);
            et_fixed_amount.setFocusableInTouchMode(true);
            et_fixed_amount.requestFocus();
            markupType = 0;
            String text = et_fixed_amount.getText().toString();
            this.markupValue = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } else if (v == et_percentage && hasFocus) {
            cb_fixed_amount.setChecked(false);
            cb_percentage.setChecked(true);
            et_percentage.setFocusable(true);
            et_percentage.setFocusableInTouchMode(true);
            et_percentage.requestFocus();
            markupType = 1;
            String text = et_percentage.getText().toString();
            this.markupValue = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        }
        updateWholeSaleMoney();
        updateMarkupButton();
    }

    /**
     * Clears the other grid first, so a preset in one grid deselects any preset in the other. The
     * clicked preset's price then becomes the markup of that grid's type.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GridViewAdapter.PriceBean selectedPrice;
        if (parent == gridView_fixed_amount) {
            resetPriceSelection(percentagePrices, percentageAdapter);
            selectPrice(fixedAmountPrices, position, fixedAmountAdapter);
            selectedPrice = fixedAmountPrices.get(position);
            this.markupType = 0;
        } else {
            resetPriceSelection(fixedAmountPrices, fixedAmountAdapter);
            selectPrice(percentagePrices, position, percentageAdapter);
            selectedPrice = percentagePrices.get(position);
            this.markupType = 1;
        }

        this.markupValue = selectedPrice.getPrice();
        updateWholeSaleMoney();
        updateMarkupButton();
    }

    /**
     * Each edit sets type 0 and recomputes the value. Empty text gives 0. A value above the 9999
     * cap is replaced with the cap, which runs this watcher again with "9999", and a warning is
     * shown. Example: typing 12345 leaves "9999" and markupValue 9999.
     */
    TextWatcher fixedAmountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            markupType = 0;

            if (TextUtils.isEmpty(s)) {
                markupValue =  0;
            } else {
                int number = Integer.parseInt(s.toString().trim());
                int max = getMaxMarkup(0, 9999);
                if (number > max) {
                    et_fixed_amount.setText(max + "");
                    et_fixed_amount.setSelection((String.valueOf(max)).length());
                    ToastUtils.getInstance().showWarning("最大可输入" + max, ToastUtils.TYPE_DEFAULT);
                }
                // The value is re-read from the field so a capped entry stores the cap, not the
                // typed number.
                String text = et_fixed_amount.getText().toString();
                markupValue =  Integer.parseInt(text);
            }

            updateWholeSaleMoney();
            updateMarkupButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Cap for custom markups: 9999 for type 0 and 100 for any other type.
     */
    private int getMaxMarkup(int type, int count) {
        if (type == 0) {
            return 9999;
        }
        return  100;
    }

    /**
     * Percentage counterpart of fixedAmountWatcher with a cap of 100. Example: typing 150 leaves
     * "100" and markupValue 100.
     */
    TextWatcher percentageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            markupType = 1;

            if (TextUtils.isEmpty(s)) {
                markupValue =  0;
            } else {
                int number = Integer.parseInt(s.toString().trim());
                int max = getMaxMarkup(1, 100);
                if (number > max) {
                    et_percentage.setText(max + "");
                    et_percentage.setSelection((String.valueOf(max)).length());
                    ToastUtils.getInstance().showWarning("最大可输入" + max, ToastUtils.TYPE_DEFAULT);
                }
                String text = et_percentage.getText().toString();
                markupValue =  Integer.parseInt(text);
            }

            updateWholeSaleMoney();
            updateMarkupButton();

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Filled from the downloaded files in shareAsImage when there are eight or nine results, and
     * passed into the poster bitmap.
     */
    private String brandLogoUrl = "";
    private String mshopLogoUrl = "";


    //更新上次加价提示
    private void updateLastMarkupText() {
        // Hidden while the hint is empty. The text comes from the share info's commonText or from
        // formatLastMarkup after a mode-3 share.
        tv_last_markup.setVisibility(StringUtils.isEmpty(lastMarkupText) ? View.GONE : View.VISIBLE);
        tv_last_markup.setText(lastMarkupText);
    }

    private void initPosterView() {
        // Builds the poster preview from one of two layouts chosen by the skin type. Errors are
        // logged, not thrown.
        try {
            BillPlaySkinInfo skinInfo = BillPlayThemeManager.getInstance().getSkinInfo();
            boolean isPlayBillImageSkin1 = skinInfo != null && skinInfo.getType() == 1;
            // Skin type 1 uses the activity layout, and every other case, including no skin, uses
            // the default layout. The null parent inflates it standalone before it is added to the
            // preview frame.
            View inflate = LayoutInflater.from(this).inflate(isPlayBillImageSkin1 ?
                    R.layout.live_forwardmoney_playbill_activity_layout : R.layout.live_forwardmoney_playbill_layout, null);
            this.playbillView = inflate;
            preview_image_ll.removeAllViews();
            preview_image_ll.addView(playbillView);
            this.firstImage = playbillView.findViewById(R.id.first_image);
            this.twoImage = playbillView.findViewById(R.id.two_image);
            this.threeImage = playbillView.findViewById(R.id.three_image);
            this.logoImage = this.playbillView.findViewById(R.id.logo);
            this.brandName = this.playbillView.findViewById(R.id.brand_name);
            this.productNum = this.playbillView.findViewById(R.id.product_num);
            this.timeEnd = this.playbillView.findViewById(R.id.time_end);
            this.shopHead = this.playbillView.findViewById(R.id.shop_head);
            this.shopName = this.playbillView.findViewById(R.id.shop_name);
            this.shopDesc = this.playbillView.findViewById(R.id.shop_desc);
            this.qrImage = this.playbillView.findViewById(R.id.qr_image);
            this.productPrice = this.playbillView.findViewById(R.id.product_price);
            this.priceDes = this.playbillView.findViewById(R.id.price_des);
            this.priceEndDes = this.playbillView.findViewById(R.id.price_end_des);
            this.safeIcon = this.playbillView.findViewById(R.id.safe_icon);
            this.headLayout = this.playbillView.findViewById(R.id.head_ll);
            this.priceView = this.playbillView.findViewById(R.id.price_view);
            this.genuineOfferText = this.playbillView.findViewById(R.id.genuine_special_offer);
            this.goodGoodsText = this.playbillView.findViewById(R.id.good_goods);
            this.secondKillLayout = this.playbillView.findViewById(R.id.second_kill_ll);
            this.secondKillIcon = this.playbillView.findViewById(R.id.second_kill_icon);
            this.secondKillText = this.playbillView.findViewById(R.id.second_kill_tv);
            this.holidayLabel = this.playbillView.findViewById(R.id.iv_holiday_label);
            // Skin colours are parsed with fallbacks. Price texts fall back to white. The time
            // text falls back to white for skin type 1 and to red otherwise.
            if (skinInfo != null) {
                int white = getResources().getColor(R.color.white);
                int red = getResources().getColor(R.color.color_ff3037);
                this.priceDes.setTextColor(ColorUtils.parseColor(skinInfo.getPriceTextColor(), white));
                this.productPrice.setTextColor(ColorUtils.parseColor(skinInfo.getPriceTextColor(), white));
                this.priceEndDes.setTextColor(ColorUtils.parseColor(skinInfo.getPriceTextColor(), white));
                if (skinInfo.getType() == 1) {
                    this.timeEnd.setTextColor(ColorUtils.parseColor(skinInfo.getTimeTextColor(), white));
                } else {
                    this.timeEnd.setTextColor(ColorUtils.parseColor(skinInfo.getTimeTextColor(), red));
                }

                // The price background image is loaded only when the skin gives a picture URL.
                if (!StringUtils.isEmpty(skinInfo.getPictureUrl())) {
                    MXImageLoader.with(this).load(skinInfo.getPictureUrl()).into(this.priceView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AKLog.d("ForwardMoneyActivity2", "转发赚钱--设置海报" + e.getMessage());
        }
    }

    /**
     * Replaces both preset lists and creates new adapters over them. The selection helpers change
     * these same list objects in place and then call notifyDataSetChanged on these adapters.
     */
    @Override
    public void showPriceList(List<GridViewAdapter.PriceBean> fixedAmount, List<GridViewAdapter.PriceBean> percentage) {
        this.fixedAmountPrices = fixedAmount;
        this.percentagePrices = percentage;
        fixedAmountAdapter = new GridViewAdapter(this, fixedAmountPrices);
        gridView_fixed_amount.setAdapter(fixedAmountAdapter);
        percentageAdapter = new GridViewAdapter(this, percentagePrices);
        gridView_percentage_markup.setAdapter(percentageAdapter);
    }

    /**
     * Copies the optional message and the mini-program URL, each followed by a newline. A null
     * info does nothing. The toast shows only if the copy succeeds.
     */
    @Override
    public void showCopyLink(CopyLinkInfo copyLinkInfo) {
        if (copyLinkInfo == null) {
            return;
        }
        StringBuffer clipDataText = new StringBuffer();
        if (!TextUtils.isEmpty(copyLinkInfo.getCopyMessage())) {
            clipDataText.append(copyLinkInfo.getCopyMessage()).append("\n");
        }
        clipDataText.append(copyLinkInfo.getMiniShareUrl()).append("\n");

        if (CommonUtils.copyText(clipDataText.toString(), this)) {
            ToastUtils.getInstance().show("复制成功，快去微信中粘贴链接吧");
        }
    }

    @Override
    public void showShareInfo(ShareLiveInfo shareLiveInfo) {
        // A null result forces the no-network layout. A non-null result leaves its visibility as
        // it is.
        updateNoNetworkView(false, shareLiveInfo == null ? true : false);

        if (shareLiveInfo != null) {
            this.liveInfo = shareLiveInfo;
            this.liveInfo.setMiniShareUrl(shareLiveInfo.getMiniShareUrl());
            // Runs before the nine-view check. The scale listener it registers reads nineView at
            // layout time, so a nine view created just below is still used for scaling.
            bindShareInfo();
            // Image type 2 replaces the poster preview with a LiveNineView, which also becomes the
            // source for poster bitmaps.
            if (shareLiveInfo.getBaseCouponActivityInfo() != null && shareLiveInfo.getBaseCouponActivityInfo().getImageType() == 2) {
                nineView = new LiveNineView(this);
                setNineViewForward();
                nineView.setForwardInfo(liveInfo);
                preview_image_ll.removeAllViews();
                preview_image_ll.addView(nineView);
            }
            // With share material enabled but no base share info, a poster-image failure is
            // reported.
            if (shareLiveInfo.isShareMaterialSwtich() && this.liveInfo.getBaseShareInfo() == null) {
                SentryReportUtils.reportError(SentryReportUtils.posterImgFailTag);
            }
        }
    }

    @Override
    public void showRemainingCount(int remain) {
        // A remaining count of 0 shows the already-forwarded mark. Other counts leave it
        // unchanged.
        if (remain == 0) {
            mHasForward.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResult(String url, String requestId) {
        AKLog.print("shareUrl", url);
        // Presenter results arrive here as link shares of type 2.
        handleShareUrl(url, 2, requestId);
    }

    @Override
    public void showNotice(String url, int type) {
        // The code is appended to the short-link base under "2/", and the request id is empty.
        handleShareUrl(HttpConfig.getShortLinkBaseUrl() + "2/" + url, type, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From the second resume on, the no-network layout is rechecked against the loaded data
        // and connectivity.
        if (!firstResume) {
            updateNoNetworkView(true, false);
        }
        firstResume = false;
        // Runs after a share that left the screen. In mode 3 the hint becomes the markup just
        // used. The forward dialog is shown and the settings are saved with the markup text in
        // mode 3 and "0" otherwise. Example: mode 3 with 10 percent gives "上次加价10%" and saves
        // "10%".
        if (shareInProgress) {
            if (this.forwardModeType == 3) {
                this.lastMarkupText = formatLastMarkup(this.markupType, this.markupValue);
                updateLastMarkupText();
            }

            // Cleared before the dialog, so the next resume does not repeat it.
            shareInProgress = false;
            if (liveInfo != null) {
                BottomDialog.showForwardDialog(this, liveId);
                presenter.saveForwardSettings(this, liveId, null, forwardModeType == 3 ? formatMarkupTrack(markupType, markupValue) : "0");
            }
        }
    }


}
