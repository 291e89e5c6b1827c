/*
 * Runs a filter drawer for one live session's product list, with price range fields, an in-stock
 * toggle, and brand and category tag groups. Each change to a criterion calls loadBrandScreening,
 * which sends the current field values and tag selections to BrandModel. On success it rebinds the
 * tag groups and shows the matching product count on the confirm button. State is kept twice:
 * working values that the user edits, and saved values (savedLowerPrice, savedHighestPrice,
 * savedOnlySeeProduct and each flow layout's last-selected list) that only confirm or reset
 * change. The drawer-state message either swaps an inverted price range or rolls the working state
 * back to the saved one, then tells the host whether any filter is active.
 */
package com.prirofen.akapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.PinpaiActivity;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.BrandScreening;
import com.prirofen.akapp.api.entity.BrandScreeningItem;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.business.brand.model.BrandModel;
import com.prirofen.akapp.utils.log.AKLog;
import com.bridalix.android.library.kit.widget.FlowLayout;
import com.prirofen.akapp.widget.flowlayout.ScreeningFlowLayout;
import com.welrerio.common.config.AppConfig;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetTransformer;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.InputMethodUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 品牌商品筛选侧滑栏
 */
public class BrandScreeningFragment extends BaseFragment {

    @BindView(R.id.brand_screening_price_region)
    TextView mPriceRegion;//最低价,最高价所在的显示范围文字

    @BindView(R.id.brand_screening_lower_price_layout)
    LinearLayout mLowerPriceLayout;

    @BindView(R.id.brand_screening_lower_price)
    EditText mLowerPrice;//最低价

    @BindView(R.id.brand_screening_highest_price_layout)
    LinearLayout mHighPriceLayout;

    @BindView(R.id.brand_screening_highest_price)
    EditText mHighestPrice;//最高价

    @BindView(R.id.brand_screening_category)
    TextView mCategory;

    @BindView(R.id.brand_screening_category_arrow)
    ImageView mCategoryArrow;

    @BindView(R.id.brand_screening_category_tfl)
    ScreeningFlowLayout mCategoryTagFlowLayout;

    @BindView(R.id.brand_screening_brand)
    TextView mBrand;

    @BindView(R.id.brand_screening_brand_arrow)
    ImageView mBrandArrow;

    @BindView(R.id.only_see_product_choose)
    ImageView mOnlySeeProductChoose;//只看有货

    @BindView(R.id.brand_screening_brand_tfl)
    ScreeningFlowLayout mBrandTagFlowLayout;

    @BindView(R.id.brand_screening_reset)
    TextView mReset;//重置

    @BindView(R.id.brand_screening_confirm)
    TextView mConfirm;//确认

    /**
     * Session id sent with every screening request; it is read from the arguments in initData, and
     * loadBrandScreening sends nothing while it is empty.
     */
    String liveId;

    /**
     * Mirrors the brand group's expanded state as reported by its onExpandChanged callback, and is
     * passed back through setExpand on every rebind so a reload keeps the group open or closed.
     */
    private boolean brandExpanded = false;//品牌扩展,收起状态标识

    /**
     * Same role as brandExpanded, for the category group.
     */
    private boolean categoryExpanded = false;//分类扩展,收起状态标识

    private int onlySeeProduct; //只看有货 0代表关闭,1代表开启,默认关闭

    /**
     * Working price strings, copied from the edit texts at each load and at confirm; an empty
     * string means no bound on that side.
     */
    private String highestPrice;//最高价

    private String lowerPrice;//最低价

    /**
     * Brand and category items from the latest successful response; null until one arrives, and
     * handed to the flow layouts whenever they are redrawn.
     */
    List<BrandScreeningItem> brandList;

    List<BrandScreeningItem> categoryList;

    private BrandScreeningListentener screeningListener;

    /**
     * Values committed by the last confirm, or cleared by reset; closing the drawer without
     * confirm restores the working values from these.
     */
    private String savedLowerPrice;

    private String savedHighestPrice;

    private int savedOnlySeeProduct;

    /**
     * Set by confirm and cleared when the drawer-state message carries 1, so the close branch
     * rolls back only when there was no confirm since then.
     */
    private boolean hasConfirmed;//是否点击确认按钮

    /**
     * Receives the confirmed criteria: the in-stock flag (0 or 1), both price strings as typed,
     * and the current brand and category selection lists.
     */
    public interface BrandScreeningListentener {
        void onConfirm(int onlySeeProduct, String lowerPrice, String highestPrice, List<String> brandScreeningItems, List<String> categoryScreeningItems);
    }

    /**
     * Writes "确认 (N款商品)" to the confirm button, e.g. a total of 12 gives "确认 (12款商品)"; a total of
     * 0 also shows a toast, but only while a host activity is attached.
     */
    private void updateConfirmText(int total) {
        String text = "确认" + " (" + total + "款商品)";
        SpannableStringBuilder spannableString = StringUtils.getSpannableStringBuilder(text, getResources().getColor(R.color.white), 2, text.length(), DisplayUtils.dp2px(AppContext.getInstance(), 11f));
        mConfirm.setText(spannableString);
        if (total == 0 && getHostActivity() != null) {
            ToastUtils.getInstance().showShort(getResources().getString(R.string.has_no_product_change_screening));
        }
    }

    /**
     * Flips onlySeeProduct between 1 and 0 and swaps the icon to match; any value other than 1
     * becomes 1.
     */
    private void toggleOnlySeeProduct() {
        if (onlySeeProduct == 1) {
            onlySeeProduct = 0;
            mOnlySeeProductChoose.setImageResource(R.drawable.brand_screening_normal);
        } else {
            onlySeeProduct = 1;
            mOnlySeeProductChoose.setImageResource(R.drawable.brand_screening_choose);
        }
    }

    /**
     * 获取商品筛选项
     * producePriceRegion  是否刷新价格区间并重置筛选标签数据
     * isShowLoading    是否显示加载框
     */
    private void loadBrandScreening(boolean producePriceRegion, boolean isShowLoading) {
        // Without a session id no request is sent and the views keep their current content.
        if (StringUtils.isEmpty(liveId)) {
            AKLog.d("BrandScreeningFragment", "getBrandScreening -> liveId == null");
            return;
        }
        // The working prices are refreshed from the edit texts here, so every request uses what is
        // typed, including text that has not been confirmed.
        lowerPrice = mLowerPrice.getText().toString().trim();
        highestPrice = mHighestPrice.getText().toString().trim();
        // Selections are read before the request starts; clicks made while it is in flight go out
        // with the next load.
        List<String> brandScreeningItems = mBrandTagFlowLayout.getCurrentSelectList();
        List<String> categoryScreeningItems = mCategoryTagFlowLayout.getCurrentSelectList();
        if (isShowLoading) showProgress("加载中...");
        BrandModel.Companion.getInstance().getBrandScreening(liveId, highestPrice, lowerPrice, brandScreeningItems, categoryScreeningItems, onlySeeProduct).compose(new MXNetTransformer<>()).subscribe(new AKCNetObserver<BrandScreening>() {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                // A failure only hides the progress dialog and logs; tags, price region and count
                // from the previous load stay on screen.
                BrandScreeningFragment.this.cancelProgress();
                AKLog.d("BrandScreeningFragment",
                        "getProductFilterItemList, error! code=" + e.getCode()
                                + ", message=" + e.getMessage());
            }

            @Override
            public void onSuccess(@Nullable BrandScreening brandScreening) {
                BrandScreeningFragment.this.cancelProgress();
                // A null body is ignored; an exception thrown while binding is printed and
                // swallowed, which also skips the count update.
                if (brandScreening != null) {
                    try {
                        bindScreeningData(brandScreening, producePriceRegion);
                        updateConfirmText(brandScreening.getTotal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Stores liveId under the "liveId" key that initData reads back.
     */
    public static BrandScreeningFragment newInstance(String liveId) {
        BrandScreeningFragment userStateFragment = new BrandScreeningFragment();
        Bundle args = new Bundle();
        args.putString("liveId", liveId);
        userStateFragment.setArguments(args);
        return userStateFragment;
    }

    /**
     * Header text and arrow for each group are hidden when its list is null or empty;
     * producePriceRegion also chooses reset rather than refresh for the tag layouts.
     */
    private void bindScreeningData(BrandScreening brandScreening, boolean producePriceRegion) {
        brandList = brandScreening.getBrandList();
        categoryList = brandScreening.getCateList();
        mCategory.setVisibility(categoryList != null && categoryList.size() > 0 ? View.VISIBLE : View.GONE);
        mCategoryArrow.setVisibility(categoryList != null && categoryList.size() > 0 ? View.VISIBLE : View.GONE);
        mBrand.setVisibility(brandList != null && brandList.size() > 0 ? View.VISIBLE : View.GONE);
        mBrandArrow.setVisibility(brandList != null && brandList.size() > 0 ? View.VISIBLE : View.GONE);
        // Prices arrive in hundredths, e.g. min 1990 and max 25000 become 19.9 and 250.0 before
        // formatting; the region text is rebuilt only when producePriceRegion is true, so filtered
        // reloads keep the range from the last such load.
        if (producePriceRegion) {
            mPriceRegion.setText(getResources().getString(R.string.brand_price_region) + StringUtils.getNum2Decimal(brandScreening.getMinPrice() / 100f) + "-" + StringUtils.getNum2Decimal(brandScreening.getMaxPrice() / 100f));
        }
        bindTagLayouts(producePriceRegion);
    }

    /**
     * 设置分类和品牌的筛选数据项
     */
    public void bindTagLayouts(boolean resetFlowTagData) {
        // Each group's listener records the expanded state in brandExpanded or categoryExpanded,
        // turns the arrow up or down to match, and hides the arrow when the layout calls
        // onHideArrow.
        mBrandTagFlowLayout.setScreenFlowLayoutListener(new FlowLayout.ScreeningFlowLayoutListener() {
            @Override
            public void onExpandChanged(boolean isExpand) {
                brandExpanded = isExpand;
                mBrandArrow.setVisibility(View.VISIBLE);
                if (isExpand) {
                    mBrandArrow.setImageResource(R.drawable.screening_arrow_up);
                } else {
                    mBrandArrow.setImageResource(R.drawable.screening_arrow_down);
                }
            }

            @Override
            public void onHideArrow() {
                mBrandArrow.setVisibility(View.GONE);
            }

        });
        // The stored expanded state is applied before the data so the redrawn tags keep the group
        // open or closed across reloads; resetData is used when resetFlowTagData is true,
        // refreshData otherwise.
        mBrandTagFlowLayout.setExpand(brandExpanded);
        if (resetFlowTagData) {
            mBrandTagFlowLayout.resetData(brandList);
        } else {
            mBrandTagFlowLayout.refreshData(brandList);
        }
        mCategoryTagFlowLayout.setExpand(categoryExpanded);
        if (resetFlowTagData) {
            mCategoryTagFlowLayout.resetData(categoryList);
        } else {
            mCategoryTagFlowLayout.refreshData(categoryList);
        }
        mCategoryTagFlowLayout.setScreenFlowLayoutListener(new FlowLayout.ScreeningFlowLayoutListener() {
            @Override
            public void onExpandChanged(boolean isExpand) {
                categoryExpanded = isExpand;
                mCategoryArrow.setVisibility(View.VISIBLE);
                if (isExpand) {
                    mCategoryArrow.setImageResource(R.drawable.screening_arrow_up);
                } else {
                    mCategoryArrow.setImageResource(R.drawable.screening_arrow_down);
                }
            }

            @Override
            public void onHideArrow() {
                mCategoryArrow.setVisibility(View.GONE);
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_screening;
    }

    /**
     * The first load rebuilds the price region and tags and shows a progress dialog; without
     * arguments nothing is loaded and liveId stays null.
     */
    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            liveId = (String) getArguments().get("liveId");
            loadBrandScreening(true, true);
        }
        // Tapping any tag reloads with the new selection, so the count and the other group update
        // while the price region stays as it is.
        mBrandTagFlowLayout.setFlowTabClickListener(new ScreeningFlowLayout.FlowTabClickListener() {

            @Override
            public void flowLabel(BrandScreeningItem brandScreeningItem) {
                loadBrandScreening(false, true);
            }
        });
        mCategoryTagFlowLayout.setFlowTabClickListener(new ScreeningFlowLayout.FlowTabClickListener() {
            @Override
            public void flowLabel(BrandScreeningItem brandScreeningItem) {
                loadBrandScreening(false, true);
            }
        });
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // An empty click listener makes the root clickable, so taps on blank parts of the drawer
        // are consumed instead of reaching the views beneath it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mLowerPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Limits the input. Without a dot, more than 7 characters drops the last one, e.g.
            // "12345678" becomes "1234567". With a dot after the first character, a third decimal
            // is removed at dot + 3, e.g. "12.345" (dot at 2, three decimals) becomes "12.34".
            // Editing s re-enters this watcher, so the check repeats until the text fits; text
            // that begins with a dot matches neither rule.
            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString().trim();
                int decimalPointIndex = inputText.indexOf(".");
                if (decimalPointIndex < 0 && inputText.length() > 7) {
                    s.delete(inputText.length() - 1, inputText.length());
                    ToastUtils.getInstance().showShort(getResources().getString(R.string.input_price_high_max_value), ToastUtils.IMG_ALERT);
                } else if (decimalPointIndex > 0 && inputText.length() - decimalPointIndex - 1 > 2) {
                    s.delete(decimalPointIndex + 3, decimalPointIndex + 4);
                    ToastUtils.getInstance().showShort(getResources().getString(R.string.price_only_support_two_decimal), ToastUtils.IMG_ALERT);
                }
                // The frame is highlighted while the field has focus or holds text; filled text is
                // centred and empty text is left-aligned.
                mLowerPriceLayout.setSelected(mLowerPrice.hasFocus() || !StringUtils.isEmpty(inputText));
                if (!StringUtils.isEmpty(inputText)) {
                    mLowerPrice.setGravity(Gravity.CENTER);
                } else {
                    mLowerPrice.setGravity(Gravity.LEFT);
                }
            }
        });
        mLowerPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same highlight rule on focus changes, so an empty field loses the highlight when
                // focus leaves it.
                mLowerPriceLayout.setSelected(hasFocus || !TextUtils.isEmpty(mLowerPrice.getText().toString()));
            }
        });
        // Only the IME done action reloads; returning true consumes every action, so the editor's
        // default handling for other actions does not run.
        mHighestPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loadBrandScreening(false, true);
                }
                return true;
            }
        });
        mLowerPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loadBrandScreening(false, true);
                }
                return true;
            }
        });
        mHighestPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Same input limits, re-entry and highlight rules as the lower price watcher.
            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString().trim();
                int decimalPointIndex = inputText.indexOf(".");
                if (decimalPointIndex < 0 && inputText.length() > 7) {
                    s.delete(inputText.length() - 1, inputText.length());
                    ToastUtils.getInstance().showShort(getResources().getString(R.string.input_price_high_max_value), ToastUtils.IMG_ALERT);
                } else if (decimalPointIndex > 0 && inputText.length() - decimalPointIndex - 1 > 2) {
                    s.delete(decimalPointIndex + 3, decimalPointIndex + 4);
                    ToastUtils.getInstance().showShort(getResources().getString(R.string.price_only_support_two_decimal), ToastUtils.IMG_ALERT);
                }
                mHighPriceLayout.setSelected(mHighestPrice.hasFocus() || !StringUtils.isEmpty(inputText));
                if (!StringUtils.isEmpty(inputText)) {
                    mHighestPrice.setGravity(Gravity.CENTER);
                } else {
                    mHighestPrice.setGravity(Gravity.LEFT);
                }
            }
        });
        mHighestPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mHighPriceLayout.setSelected(hasFocus || !TextUtils.isEmpty(mHighestPrice.getText().toString()));
            }
        });
    }


    /**
     * Bound to six views through the annotation: brand and category headers toggle expansion, the
     * in-stock row and icon flip the flag and reload, reset clears everything, and confirm commits
     * and closes.
     */
    @Override
    @OnClick({R.id.brand_screening_only_see, R.id.brand_screening_reset, R.id.brand_screening_confirm, R.id.brand_screening_category, R.id.brand_screening_brand, R.id.only_see_product_choose})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.brand_screening_brand:
                // Only the layout is told the new state here; brandExpanded itself changes when
                // the layout reports back through onExpandChanged.
                mBrandTagFlowLayout.setExpand(!brandExpanded);
                mBrandTagFlowLayout.refreshData(brandList);
                break;
            case R.id.brand_screening_category:
                mCategoryTagFlowLayout.setExpand(!categoryExpanded);
                mCategoryTagFlowLayout.refreshData(categoryList);
                break;
            case R.id.brand_screening_reset: {
                // Resets and reloads first, then records a click event tagged with this session
                // id.
                resetFilter();
                IMark mark = Mark.get();
                Context context = mContext;
                BtnClickEvent event = new BtnClickEvent(context);
                event.setActivityId(liveId);
                event.module("筛选弹窗");
                event.button(mConfirm);
                event.setBtnName("重置");
                mark.track(context, event);
                break;
            }
            case R.id.brand_screening_only_see:
            case R.id.only_see_product_choose:
                toggleOnlySeeProduct();
                loadBrandScreening(false, true);
                break;
            case R.id.brand_screening_confirm: {
                // Commits the working selections: each group's last-selected list is replaced by a
                // copy of the current one, but only when both lists exist.
                if (mBrandTagFlowLayout.getLastSelectList() != null && mBrandTagFlowLayout.getCurrentSelectList() != null) {
                    mBrandTagFlowLayout.getLastSelectList().clear();
                    mBrandTagFlowLayout.getLastSelectList().addAll(mBrandTagFlowLayout.getCurrentSelectList());
                }
                if (mCategoryTagFlowLayout.getLastSelectList() != null && mCategoryTagFlowLayout.getCurrentSelectList() != null) {
                    mCategoryTagFlowLayout.getLastSelectList().clear();
                    mCategoryTagFlowLayout.getLastSelectList().addAll(mCategoryTagFlowLayout.getCurrentSelectList());
                }
                lowerPrice = mLowerPrice.getText().toString().trim();
                highestPrice = mHighestPrice.getText().toString().trim();
                // The saved prices and flag become the values that a later unconfirmed close
                // returns to.
                savedLowerPrice = lowerPrice;
                savedHighestPrice = highestPrice;
                savedOnlySeeProduct = onlySeeProduct;
                // Stops the close branch in onMessageEvent from rolling these choices back.
                hasConfirmed = true;
                if (screeningListener != null) {
                    screeningListener.onConfirm(onlySeeProduct, lowerPrice, highestPrice, mBrandTagFlowLayout.getCurrentSelectList(), mCategoryTagFlowLayout.getCurrentSelectList());
                }
                // The host is cast to PinpaiActivity to close the drawer, so any host activity
                // must be of that type.
                if (getHostActivity() != null) {
                    ((PinpaiActivity) getHostActivity()).closeScreeningDrawer();
                }
                // Reloads without a dialog so the count matches the committed filters.
                loadBrandScreening(false, false);
                IMark mark = Mark.get();
                Context context = mContext;
                BtnClickEvent event = new BtnClickEvent(context);
                event.setActivityId(liveId);
                event.module("筛选弹窗");
                event.button(mConfirm);
                event.setBtnName("确认");
                mark.track(context, event);
                break;
            }
        }
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        // Only MESSAGE_EVENT_DRAWER_STATE is handled; content 1 takes the swap branch, and any
        // other value takes the restore branch.
        if (event.messageId.equals("MESSAGE_EVENT_DRAWER_STATE")) {
            if ((Integer) event.content == 1) {
                // Clearing hasConfirmed here means a later close without confirm rolls back.
                hasConfirmed = false;
                try {
                    // When both prices are set and the high one is lower, they are swapped and
                    // written back formatted, e.g. lower "50" and high "20" become lower 20 and
                    // high 50; a value that fails to parse throws NumberFormatException, which is
                    // printed and leaves the fields as typed.
                    if (!StringUtils.isEmpty(highestPrice) && !StringUtils.isEmpty(lowerPrice) && (StringUtils.isEmpty(highestPrice) ? 0 : Double.parseDouble(highestPrice)) < (StringUtils.isEmpty(lowerPrice) ? 0 : Double.parseDouble(lowerPrice))) {
                        String temp = highestPrice;
                        highestPrice = lowerPrice;
                        lowerPrice = temp;
                        mLowerPrice.setText(StringUtils.isEmpty(temp) ? "" : StringUtils.getNumWith2Decimal(lowerPrice));
                        mHighestPrice.setText(StringUtils.getNumWith2Decimal(highestPrice));
                        mLowerPrice.setSelection(lowerPrice.length());
                        mHighestPrice.setSelection(highestPrice.length());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                InputMethodUtils.hideSoftInput(mContext, mLowerPrice);
                // With no confirm since the flag was cleared, each group's current selection is
                // replaced by its last committed list.
                if (!hasConfirmed) {//如果没有点击确定按钮
                    if (mBrandTagFlowLayout.getCurrentSelectList() != null && mBrandTagFlowLayout.getLastSelectList() != null) {
                        mBrandTagFlowLayout.getCurrentSelectList().clear();
                        mBrandTagFlowLayout.getCurrentSelectList().addAll(mBrandTagFlowLayout.getLastSelectList());
                    }
                    if (mCategoryTagFlowLayout.getCurrentSelectList() != null && mCategoryTagFlowLayout.getLastSelectList() != null) {
                        mCategoryTagFlowLayout.getCurrentSelectList().clear();
                        mCategoryTagFlowLayout.getCurrentSelectList().addAll(mCategoryTagFlowLayout.getLastSelectList());
                    }
                    highestPrice = savedHighestPrice;
                    lowerPrice = savedLowerPrice;
                    onlySeeProduct = savedOnlySeeProduct;
                    mLowerPrice.setText(lowerPrice);
                    mHighestPrice.setText(highestPrice);
                    if (onlySeeProduct == 1) {
                        mOnlySeeProductChoose.setImageResource(R.drawable.brand_screening_choose);
                    } else {
                        mOnlySeeProductChoose.setImageResource(R.drawable.brand_screening_normal);
                    }
                    loadBrandScreening(false, false);
                }
                // Working prices and flag are set from the saved ones in either case, and the
                // reload runs without a dialog so the count and tags match the restored state.
                highestPrice = savedHighestPrice;
                lowerPrice = savedLowerPrice;
                onlySeeProduct = savedOnlySeeProduct;
                mLowerPrice.setText(lowerPrice);
                mHighestPrice.setText(highestPrice);
                if (onlySeeProduct == 1) {
                    mOnlySeeProductChoose.setImageResource(R.drawable.brand_screening_choose);
                } else {
                    mOnlySeeProductChoose.setImageResource(R.drawable.brand_screening_normal);
                }
                loadBrandScreening(false, false);
            }
            // Runs after either branch and reports 1 to the host when any filter is active, else
            // 0.
            if (getHostActivity() != null) {
                ((PinpaiActivity) getHostActivity()).setScreeningStatus(hasActiveFilter() ? 1 : 0);
            }
        }
    }

    /**
     * True when either price string is non-empty, the in-stock flag is 1, or either group has at
     * least one current selection; a null selection list counts as none.
     */
    public boolean hasActiveFilter() {
        return !StringUtils.isEmpty(lowerPrice)
                || !StringUtils.isEmpty(highestPrice)
                || onlySeeProduct == 1
                || (mBrandTagFlowLayout.getCurrentSelectList() != null && mBrandTagFlowLayout.getCurrentSelectList().size() > 0)
                || (mCategoryTagFlowLayout.getCurrentSelectList() != null && mCategoryTagFlowLayout.getCurrentSelectList().size() > 0);
    }

    /**
     * Clears working and saved values together, so a later close has nothing older to restore, and
     * empties both selection lists of each group; the reload passes true, which rebuilds the price
     * region and resets the tags.
     */
    public void resetFilter() {
        mLowerPrice.setText("");
        mHighestPrice.setText("");
        lowerPrice = "";
        highestPrice = "";
        savedLowerPrice = "";
        savedHighestPrice = "";
        onlySeeProduct = 0;
        savedOnlySeeProduct = 0;
        mOnlySeeProductChoose.setImageResource(R.drawable.brand_screening_normal);
        mBrandTagFlowLayout.getLastSelectList().clear();
        mBrandTagFlowLayout.getCurrentSelectList().clear();
        mCategoryTagFlowLayout.getLastSelectList().clear();
        mCategoryTagFlowLayout.getCurrentSelectList().clear();
        loadBrandScreening(true, true);
    }

    /**
     * The listener is called only on confirm; if none is set, confirm still saves state and closes
     * the drawer.
     */
    public void setScreeningListener(BrandScreeningListentener screeningListener) {
        this.screeningListener = screeningListener;
    }

}
