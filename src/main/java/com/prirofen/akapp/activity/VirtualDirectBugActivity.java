/*
 * Shows an order screen for a virtual recharge product and places the direct-buy order. initData
 * reads the product id, SKU id, live id and tracking map from the Intent and loads the product. On
 * success, loadProductDetail fills the views, the SKU grid and the account field's input rules,
 * all chosen by the product's transition tag (1 phone, 2 account, 3 QQ). The text watcher and the
 * keyboard callback onChange share the account field, the history list and the submit button's
 * state. submitVirtualOrder checks the input, calls directBuy and hands the order to
 * PayOrderActivity; the product field stays null until the detail load succeeds, and most handlers
 * check it.
 */
package com.prirofen.akapp.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.CommitDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.PhoneHistoryAdapter;
import com.prirofen.akapp.adapter.SkuAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.ProductSKU;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.brand.model.ProductModel;
import com.prirofen.akapp.business.cart.model.CartModel;
import com.prirofen.akapp.fragment.model.CartSplitOrder;
import com.prirofen.akapp.utils.KeyboardUtil.GlobalLayoutListener;
import com.prirofen.akapp.utils.KeyboardUtil.OnKeyboardChangedListener;
import com.prirofen.akapp.view.MultiImageView;
import com.prirofen.akapp.view.SkuGridView;
import com.prirofen.akapp.widget.ControlScrollview;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.dialog.ConfirmDialog;
import com.prirofen.akapp.widget.dialog.DialogFragmentInterface;
import com.welrerio.common.App;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.InputMethodUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ButterKnife routes the bound clicks to onClick, the keyboard listener calls onChange, and the
 * history adapter calls back into onPhoneClick and onClearAll.
 */
public class VirtualDirectBugActivity extends BaseActivity implements View.OnClickListener, OnKeyboardChangedListener, PhoneHistoryAdapter.PhoneHistoryClickEvent {

    @BindView(R.id.scrollView)
    ControlScrollview scrollView;

    @BindView(R.id.multiImageView)
    MultiImageView multiImageView;

    @BindView(R.id.portfolioDesTxt)
    TextView portfolioDesTxt;

    @BindView(R.id.contentTv)
    TextView contentTv;

    @BindView(R.id.priceTv)
    TextView priceTv;

    @BindView(R.id.tv_return_tips)
    TextView tvReturnTips;

    @BindView(R.id.llRoot)
    RelativeLayout llRoot;

    @BindView(R.id.t_toolbar)
    Toolbar mToolBar;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.skuGridView)
    SkuGridView skuGridView;

    @BindView(R.id.tvMessageContent)
    TextView tvMessageContent;

    @BindView(R.id.tvMessageTitle)
    TextView tvMessageTitle;

    @BindView(R.id.tvRemarkContent)
    TextView tvRemarkContent;

    @BindView(R.id.tvRemarkTitle)
    TextView tvRemarkTitle;

    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;

    @BindView(R.id.submit_button)
    Button submitButton;

    @BindView(R.id.direct_buy_money_tv)
    TextView directBuyMoneyTv;

    @BindView(R.id.direct_buy_freight)
    TextView directBuyFreight;

    /**
     * Set only in setupSkuGrid, when a SKU id matches the skuId extra; read when the pay Intent is
     * built after a successful order.
     */
    private ProductSKU selectedSku;

    @BindView(R.id.tvTitleCategorys)
    TextView tvTitleCategorys;

    @BindView(R.id.titleRl)
    RelativeLayout titleRl;

    @BindView(R.id.direct_buy_refund_hint_txt)
    TextView directBuyRefundHintTxt;

    @BindView(R.id.direct_cosmeceutical_tv)
    TextView directCosmeceuticalTv;

    @BindView(R.id.direct_cosmeceutical_line)
    View directCosmeceuticalLine;

    @BindView(R.id.phone_history_rv)
    RecyclerView phoneHistoryRv;

    @BindView(R.id.cross_protocol_ll)
    LinearLayout crossProtocolLl;

    @BindView(R.id.virtual_account_et)
    EditText virtualAccountEv;

    @BindView(R.id.clear_btn)
    ImageView clearBtn;

    /**
     * Holds both the product-type hint and validation errors: error text is shown in the red
     * color, and the normal hint is restored in grey on the next edit for tags 1 and 3.
     */
    @BindView(R.id.virtual_type_hint_tv)
    TextView virtualTypeHintTv;

    @BindView(R.id.cross_protocol)
    TextView crossProtocol;

    @BindView(R.id.cross_protocol_choose)
    ImageView crossProtocolChoose;

    /**
     * Wraps the history list; onChange shows it only while the keyboard is up.
     */
    @BindView(R.id.phone_history_ll)
    LinearLayout phone_history_ll;

    /** The accounts recharged before, ":"-separated, kept in the app's settings under these keys. */
    private static final String PHONE_RECHARGE_HISTORY = "phone_recharge_history";
    private static final String ACCOUNT_RECHARGE_HISTORY = "account_recharge_history";

    private String virtualProductId;
    /**
     * From the Intent; it preselects the matching SKU in the grid and is the SKU id sent to
     * directBuy.
     */
    private String skuId;
    /**
     * getStringExtra can overwrite this default with null, so submitVirtualOrder maps a null back
     * to "".
     */
    private String liveId = "";
    /**
     * Null until loadProductDetail succeeds, and it stays null if the server returns no product.
     */
    private Product product;
    /**
     * Rebuilt with a new list each time rather than updated in place, either with the stored
     * history or with an empty list.
     */
    private PhoneHistoryAdapter phoneHistoryAdapter;
    /**
     * Not read here; it is passed unchanged to the payment screen.
     */
    private HashMap<String, Object> pathTrackMap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_virtual_directbug;
    }

    /**
     * Picks the stored history by product tag: tag 1 reads the phone key, tag 2 the account key,
     * and any other tag (such as 3) or a missing product gives an empty list. The stored value is
     * split on ":", so "a:b" becomes ["a", "b"], returned as a fixed-size list.
     */
    private List<String> getPhoneHistory() {
        List<String> phoneList = new ArrayList<>();

        if (product == null) {
            return phoneList;
        }

        String phoneListStr = "";
        if (product.getProductTagByTransition() == 1) {
            phoneListStr = App.getAppConfig().get(PHONE_RECHARGE_HISTORY, "");
        } else if (product.getProductTagByTransition() == 2) {
            phoneListStr = App.getAppConfig().get(ACCOUNT_RECHARGE_HISTORY, "");
        }

        if (StringUtils.isEmpty(phoneListStr)) {
            return phoneList;
        }

        return Arrays.asList(phoneListStr.split(":"));
    }

    @Override
    public void initData() {
        // Nothing is loaded when the Intent has no extras, so the screen keeps its layout defaults
        // and product stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            virtualProductId = getIntent().getStringExtra("key_virtual_product_id");
            skuId = getIntent().getStringExtra("BUNDLE_KEY_PRODUCT_SKU");
            liveId = getIntent().getStringExtra("key_direct_bug_live_id");
            pathTrackMap = (HashMap<String, Object>) getIntent().getSerializableExtra("key_path_track_map");
            loadProductDetail(virtualProductId);
        }
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Pan mode moves the window instead of resizing it, which keeps the root height stable for
        // the keyboard listener.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleView = (TextView) findViewById(com.prirofen.lib.hybrid.R.id.tv_title);
        titleView.setText("立即下单");
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        phoneHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        virtualAccountEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows the stored history and disables submit. Submit is enabled
                // again only in onChange, when the keyboard hides.
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                    virtualAccountEv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    virtualAccountEv.getPaint().setFakeBoldText(false);
                    // Passes tag 0 when the product has not loaded yet, so the adapter still gets
                    // a value.
                    phoneHistoryAdapter = new PhoneHistoryAdapter(VirtualDirectBugActivity.this, product == null ? 0 : product.getProductTagByTransition(), getPhoneHistory(), VirtualDirectBugActivity.this);
                    phoneHistoryRv.setAdapter(phoneHistoryAdapter);
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundResource(R.color.text_light);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    virtualAccountEv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    virtualAccountEv.getPaint().setFakeBoldText(true);
                    if (product != null && product.getProductTagByTransition() == 1) {
                        //手机号按3-4-4格式插入空格
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < s.length(); i++) {
                            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                                builder.append(s.charAt(i));
                                if ((builder.length() == 4 || builder.length() == 9)
                                        && builder.charAt(builder.length() - 1) != ' ') {
                                    builder.insert(builder.length() - 1, ' ');
                                }
                            }
                        }
                        if (!builder.toString().equals(s.toString())) {
                            //根据插入或删除调整光标位置
                            int index = start + 1;
                            if (builder.charAt(start) == ' ') {
                                if (before == 0) {
                                    index++;
                                } else {
                                    index--;
                                }
                            } else if (before == 1) {
                                index--;
                            }
                            // setText calls this watcher again with the formatted text; on that
                            // pass the rebuild equals the input, so the recursion stops.
                            virtualAccountEv.setText(builder.toString());
                            virtualAccountEv.setSelection(index);
                        }
                        // Thirteen characters is a full formatted number and matches the
                        // 13-character length filter, so the keyboard is closed and onChange runs
                        // its validation.
                        if (s.length() == 13) {
                            InputMethodUtils.hideSoftInput(VirtualDirectBugActivity.this, virtualAccountEv);
                        }
                    }
                    // Any typed text hides the history suggestions by giving the list an empty
                    // adapter.
                    phoneHistoryAdapter = new PhoneHistoryAdapter(VirtualDirectBugActivity.this, product == null ? 0 : product.getProductTagByTransition(), new ArrayList<>(), VirtualDirectBugActivity.this);
                    phoneHistoryRv.setAdapter(phoneHistoryAdapter);
                }
                // Resets an error message left by submit or onChange back to the grey type hint;
                // tag 2 has no reset here.
                if (product != null && product.getProductTagByTransition() == 1) {
                    virtualTypeHintTv.setTextColor(getResources().getColor(R.color.color_999999));
                    virtualTypeHintTv.setText("手机话费充值");
                }
                if (product != null && product.getProductTagByTransition() == 3) {
                    virtualTypeHintTv.setTextColor(getResources().getColor(R.color.color_999999));
                    virtualTypeHintTv.setText("Q币充值");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This reports keyboard show and hide through onChange.
        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(llRoot, this));
    }

    /*获取商品详情*/
    private void loadProductDetail(String productId) {
        // The progress dialog is cancelled in both callbacks, so a failed load never leaves it on
        // screen.
        showProgress("");
        ProductModel.getInstance().getProductDetail(productId).subscribe(new AKCNetObserver<Product>(this) {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                ToastUtils.getInstance().showShort(e.getMessage());
                VirtualDirectBugActivity.this.cancelProgress();
            }

            @Override
            public void onSuccess(@Nullable Product product) {
                VirtualDirectBugActivity.this.product = product;

                if (VirtualDirectBugActivity.this.product != null) {
                    // The order matters: the grid needs skuId from initData, and the input rules
                    // must be set before the user types so that the length filter applies.
                    bindProductView(VirtualDirectBugActivity.this.product);
                    setupSkuGrid(VirtualDirectBugActivity.this.product);
                    setupVirtualInputType(VirtualDirectBugActivity.this.product.getProductTagByTransition());
                    directBuyRefundHintTxt.setText(VirtualDirectBugActivity.this.product.getTopMsg());
                    directCosmeceuticalTv.setText(VirtualDirectBugActivity.this.product.getUpMsg());
                }
                VirtualDirectBugActivity.this.cancelProgress();
            }
        });
    }

    /**
     * setFilters replaces earlier filters, so only the one length limit per tag applies. Phone
     * allows 13 characters, which fits 11 digits plus the two inserted spaces. Any other tag
     * leaves the field's layout defaults.
     */
    private void setupVirtualInputType(int productParamsTagTransitionPhone) {
        if (productParamsTagTransitionPhone == 1) {
            //手机
            virtualAccountEv.setInputType(InputType.TYPE_CLASS_NUMBER);
            virtualAccountEv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
            virtualTypeHintTv.setText("手机话费充值");
            virtualAccountEv.setHint("请输入您要充值的手机号");
        } else if (productParamsTagTransitionPhone == 2) {
            //账号
            virtualAccountEv.setInputType(InputType.TYPE_CLASS_TEXT);
            virtualAccountEv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            virtualTypeHintTv.setText("账号充值");
            virtualAccountEv.setHint("请输入您要充值的账号");
        } else if (productParamsTagTransitionPhone == 3) {
            //QQ币
            virtualAccountEv.setInputType(InputType.TYPE_CLASS_NUMBER);
            virtualAccountEv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            virtualTypeHintTv.setText("Q币充值");
            virtualAccountEv.setHint("请输入QQ号码");
        }
    }

    private void bindProductView(Product product) {
        //商品图片
        List<String> imageList = Product.getImageUrls(product);
        // A null or empty image list leaves the image view untouched.
        if (imageList != null && imageList.size() > 0) {
            // Converts 40 dp to pixels for the current screen density before the URLs are set.
            multiImageView.imagePadding = DisplayUtils.dp2px(AppContext.getContext(), 40);
            multiImageView.setUrlList(imageList);
        }
        //商品描述
        contentTv.setText(product.getDesc());
        //组合件数
        if (product.getCombinationNum() > 1) {
            // The grouping line appears only for combinations of more than one piece.
            portfolioDesTxt.setVisibility(View.VISIBLE);
            portfolioDesTxt.setText("此商品" + product.getCombinationNum() + "件一组");
        } else {
            portfolioDesTxt.setVisibility(View.GONE);
        }
        //价格
        priceTv.setText("结算价：" + StringUtils.getPriceString(this.product.getJiesuanjia()));
        //结算价
        directBuyMoneyTv.setText(StringUtils.getPriceString(this.product.getJiesuanjia()));
        //退换货说明
        if (StringUtils.isEmpty(product.getIsExchangeRefundGoodsDesc())) {
            tvReturnTips.setVisibility(View.GONE);
        } else {
            tvReturnTips.setVisibility(View.VISIBLE);
            tvReturnTips.setText(product.getIsExchangeRefundGoodsDesc());
        }
    }

    private SkuAdapter skuAdapter;

    private void setupSkuGrid(Product product) {
        // Stays -1 when no SKU matches skuId, including a null skuId, because
        // equalsIgnoreCase(null) is false; then nothing is preselected and selectedSku stays null.
        // If several ids match, each is marked and the last one wins.
        int selectedIndex = -1;
        for (int i = 0, size = product.getSkus().size(); i < size; i++) {
            ProductSKU sku = product.getSkus().get(i);
            if (sku.getId().equalsIgnoreCase(skuId)) {
                sku.setSelected(true);
                this.selectedSku = sku;
                selectedIndex = i;
            }
        }
        int maxSkuLen = product.getMaxSkuLength();
        // Shorter SKU labels get more columns: under 5 characters give 4 columns and under 8 give
        // 3. Longer labels use the product's own count clamped to 1 to 4, so 6 gives 4, 3 stays 3
        // and 0 gives 1.
        if (maxSkuLen < 5) {
            skuGridView.setNumColumns(4);
        } else if (maxSkuLen < 8) {
            skuGridView.setNumColumns(3);
        } else {
            int g = product.getSkuGrideNum(this);
            if (g > 4) {
                skuGridView.setNumColumns(4);
            } else {
                if (g > 1) {
                    skuGridView.setNumColumns(product.getSkuGrideNum(this));
                } else {
                    skuGridView.setNumColumns(1);
                }
            }
        }
        skuAdapter = new SkuAdapter(product.getSkus(), this);
        skuGridView.setAdapter(skuAdapter);
        if (selectedIndex >= 0) {
            // Selects the match through the adapter after it is attached, not only through the
            // SKU's own flag.
            skuAdapter.selectSku(selectedIndex);
        }
        // The click listener is empty, so tapping a SKU changes neither skuId nor selectedSku.
        skuAdapter.setOnItemClickListener(new SkuAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ProductSKU item, int position) {
            }
        });
    }

    @Override
    @OnClick({R.id.clear_btn, R.id.ll_remark, R.id.phone_history_ll, R.id.rl_message, R.id.submit_button})
    public void onClick(View view) {
        // Lets the base activity handle the click first; the switch then handles this screen's
        // views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.clear_btn:   //清空输入框
                virtualAccountEv.setText("");
                break;
            case R.id.phone_history_ll:
                // Tapping the history area closes the keyboard, which makes onChange hide that
                // area again.
                InputMethodUtils.hideSoftInput(this, virtualAccountEv);
                break;
            case R.id.submit_button:
                // Submit does nothing until the product has loaded.
                if (product != null) {
                    submitVirtualOrder(product);
                }
                break;
            case R.id.rl_message:   //留言
                MyDialogUtils.showMessageDialog(this, tvMessageContent.getText().toString().trim(),
                        message -> {
                            tvMessageTitle.setText("给卖家留言");
                            tvMessageContent.setText(message);
                        });
                break;
            case R.id.ll_remark:    //备注
                MyDialogUtils.showRemarkDialog(this, tvRemarkContent.getText().toString().trim(),
                        remark -> {
                            // An empty remark brings back the "add" title instead of the label
                            // prefix.
                            if (StringUtils.isEmpty(remark)) {
                                tvRemarkTitle.setText("添加备注");
                            } else {
                                tvRemarkTitle.setText("备注：");
                            }
                            tvRemarkContent.setText(remark);
                        });
                break;
            default:
                break;
        }
    }

    /*提交订单*/
    private void submitVirtualOrder(Product product) {
        // Removes the display spaces from the phone format, so "138 1234 5678" is sent as 11
        // digits.
        String inputPhoneStr = this.virtualAccountEv.getText().toString().replaceAll(" ", "");
        // The message is not a directBuy argument; it reaches the payment screen only as an Intent
        // extra.
        String message = tvMessageContent.getText().toString();
        String remark = tvRemarkContent.getText().toString();

        if (StringUtils.isEmpty(inputPhoneStr)) {
            ToastUtils.getInstance().showShort("请输入充值账号");
            return;
        }

        // Checks run in order and stop at the first failure: empty input shows a toast, while bad
        // phone or QQ input writes a red message into the hint view instead.
        if (product.getProductTagByTransition() == 1
                && !StringUtils.isMobile(inputPhoneStr)) {
            this.virtualTypeHintTv.setTextColor(getResources().getColor(R.color.color_ff3037));
            this.virtualTypeHintTv.setText("请输入正确的手机号");
            return;
        }

        // A QQ number must be at least 5 characters; the input filter caps it at 30.
        if (product.getProductTagByTransition() == 3 && inputPhoneStr.length() < 5) {
            this.virtualTypeHintTv.setTextColor(getResources().getColor(R.color.color_ff3037));
            this.virtualTypeHintTv.setText("QQ号码错误，请填写正确的的QQ号");
            return;
        }

        showProgress("");
        // Arguments are the product's live id, the skuId extra, the stripped account, the remark,
        // and this screen's live id or "" if it is null.
        CartModel.Companion.getInstance().directBuy(product.getLiveid(), skuId, inputPhoneStr, remark, this.liveId == null ? "" : this.liveId).subscribe(new AKCNetObserver<CartSplitOrder>(this) {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                ToastUtils.getInstance().showShort(e.getMessage());
                VirtualDirectBugActivity.this.cancelProgress();
            }

            @Override
            public void onSuccess(@Nullable CartSplitOrder splitOrder) {
                try {
                    Intent intent = new Intent(VirtualDirectBugActivity.this, PayOrderActivity.class);
                    intent.putExtra("pay_order_model", splitOrder);
                    //传递直播间ID数据
                    ArrayList<String> mLiveIdList = new ArrayList<String>();
                    mLiveIdList.add(VirtualDirectBugActivity.this.product.getLiveid());
                    intent.putStringArrayListExtra("BUNDLE_KEY_ORDER_LIVE_LIST", mLiveIdList);
                    intent.putExtra("BUNDLE_KEY_CURRENT_ACTIVITY", "直购模式");
                    intent.putExtra("pay_order_source", 3);
                    ArrayList<String> skuList = new ArrayList<String>();
                    skuList.add(selectedSku.getId());
                    ArrayList<String> productLiveIdList = new ArrayList<String>();
                    productLiveIdList.add(VirtualDirectBugActivity.this.product.getLiveid());
                    intent.putExtra("pay_product_ids", skuList);
                    intent.putExtra("pay_freight_insurance_live_ids", productLiveIdList);
                    intent.putExtra("pay_direct_remark", remark);
                    intent.putExtra("pay_direct_message", message);
                    intent.putExtra("key_direct_bug_live_id", liveId);
                    intent.putExtra("key_path_track_map", pathTrackMap);
                    startActivityForResult(intent, 1000);
                    overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_fade_out);
                    // Closes this screen after launching payment, so Back from the payment screen
                    // does not return here.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                VirtualDirectBugActivity.this.cancelProgress();
            }
        });
    }

    @Override
    public void onClearAll() {
        // Closes the keyboard first so the confirm dialog is not hidden behind it.
        InputMethodUtils.hideSoftInput(this, virtualAccountEv);
        ConfirmDialog confirmDialog = ConfirmDialog.getInstance("确定清除历史记录");
        confirmDialog.setPositiveButton("确定", new DialogFragmentInterface.OnClickListener() {
            @Override
            public void onClick(CommitDialogFragment dialog, int resultCode) {
                // Only tags 1 and 2 have a stored history, so for other tags the positive button
                // just dismisses the dialog.
                if (product.getProductTagByTransition() == 1) {
                    App.getAppConfig().set(PHONE_RECHARGE_HISTORY, "");
                } else if (product.getProductTagByTransition() == 2) {
                    App.getAppConfig().set(ACCOUNT_RECHARGE_HISTORY, "");
                }
                dialog.dismiss();
            }
        });

        confirmDialog.setNegativeButton("取消", new DialogFragmentInterface.OnClickListener() {
            @Override
            public void onClick(CommitDialogFragment dialog, int resultCode) {
                dialog.dismiss();
            }
        });

        confirmDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onPhoneClick(String account) {
        // setText runs the text watcher, which formats a phone number and hides the history; the
        // cursor is then moved to the end of the final text.
        virtualAccountEv.setText(account);
        virtualAccountEv.setSelection(virtualAccountEv.getText().toString().length());
    }

    @Override
    public void onChange(boolean isValue, int keyboardHeight, int editHeight, int softinputMode) {
        // The true branch is the keyboard-shown case: the history panel appears, and the scroll
        // view stops taking touches so the list can scroll. The history is shown only while the
        // field is empty.
        if (isValue) {
            phone_history_ll.setVisibility(View.VISIBLE);
            scrollView.requestDisallowInterceptTouchEvent(true);

            if (StringUtils.isEmpty(virtualAccountEv.getText().toString())) {
                phoneHistoryAdapter = new PhoneHistoryAdapter(this, product == null ? 0 : product.getProductTagByTransition(), getPhoneHistory(), this);
            } else {
                phoneHistoryAdapter = new PhoneHistoryAdapter(this, product == null ? 0 : product.getProductTagByTransition(), new ArrayList<>(), this);
                clearBtn.setVisibility(View.VISIBLE);
            }

            phoneHistoryRv.setAdapter(phoneHistoryAdapter);
        } else {
            clearBtn.setVisibility(View.GONE);
            phone_history_ll.setVisibility(View.GONE);
            scrollView.requestDisallowInterceptTouchEvent(false);

            // On keyboard hide, a phone product must hold exactly 13 characters starting with "1",
            // so "138 1234 5678" passes and "138 1234" fails. A failure shows the error and keeps
            // submit disabled.
            if (product != null && product.getProductTagByTransition() == 1) {
                if (virtualAccountEv.getText().toString().length() > 0
                        && !(virtualAccountEv.getText().toString().startsWith("1") && virtualAccountEv.getText().toString().length() == 13)) {
                    this.virtualTypeHintTv.setTextColor(getResources().getColor(R.color.color_ff3037));
                    this.virtualTypeHintTv.setText("请输入正确的手机号");
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundResource(R.color.text_light);
                    return;
                }
            }
            // For the other tags, or a valid phone, any non-empty text enables submit. This is the
            // only place submit is turned back on after the text watcher disabled it.
            if (StringUtils.isEmpty(virtualAccountEv.getText().toString())) {
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R.color.text_light);
            } else {
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(R.color.color_accent);
            }
        }
    }
}
