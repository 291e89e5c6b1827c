/*
 * Runs a screen that forwards products one at a time. Live sessions from LiveInfosManager and
 * trailers from TrailersManager fill a selectable list, and the selected session's products are
 * paged in and shown singly, either to forward or to save to the photo album in bulk. Each page
 * goes through loadLiveProducts, queryProductStatus, loadBalancePrices and handleProductPage, in
 * that order, before forwardNext or saveNextProduct picks a product. These steps share the
 * products list and the cursors productIndex, scanIndex, pageIndex, hasMore and firstLoad, so
 * every change of session must reset them together. Image downloads report back through the
 * handler, which composes images and moves the save run on.
 */
package com.prirofen.akapp.oldfunctions.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.adapter.FastForwardAdapter;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.ForwardRecode;
import com.prirofen.akapp.api.entity.ForwardRecord;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.api.manager.ProductApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.entity.AddPriceEntity;
import com.prirofen.akapp.entity.MarkupOffline;
import com.prirofen.akapp.storage.LiveInfosManager;
import com.prirofen.akapp.storage.TrailersManager;
import com.prirofen.akapp.utils.ActivityUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.GlideAppWrapper;
import com.prirofen.akapp.utils.ModifyShopName;
import com.bridalix.arch.utils.ToastUtils;
import com.prirofen.akapp.view.MultiImageView;
import com.prirofen.akapp.widget.ForwardMarkupDialog;
import com.prirofen.akapp.widget.MarkupOfflineDialog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.RoundProgressBar;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.utils.RSAUtils;
import com.welrerio.common.utils.StringUtils;
import com.welrerio.common.utils.TDevice;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.callback.AbsCallback;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.ImagePreview;
import okhttp3.Call;

import pub.doric.devkit.R;

public class FastForwardActivity2 extends BaseActivity {
    TextView tvTitle;
    RoundProgressBar round_progress;
    Toolbar mToolBar;
    EasyRecyclerView recyclerView;
    TextView tvContent;
    MultiImageView multiImageView;
    TextView tvJumpNO;
    TextView tv_has_forward;
    TextView shop_add_price;
    LinearLayout forward_state_ll;
    TextView tv_tv_forward_previous;
    TextView tv_input_des;
    TextView add_price;
    TextView forward_text;
    View rlJumpPrevious;
    View rlJumpNO;
    View rlJumpNext;
    CheckBox one_image_checkbox;
    CheckBox new_four_compound_checkbox;

    CheckBox checkBox;
    CheckBox more_normal_checkbox;
    TextView keep_images;
    TextView new_for_compound_keep_images;
    TextView keep_one_images;
    /**
     * In-page progress panel of the save run. It is shown on confirm and hidden on cancel, on a
     * failed download or at the end. negativeButton cancels the run, and message shows which
     * product number is being saved.
     */
    LinearLayout update_progress_dialog;
    Button negativeButton;
    TextView message;


    /**
     * When true, forwardNext shows the product at productIndex itself instead of the one after it.
     * Every session change sets it, and handleProductPage clears it after its first forwardNext
     * call.
     */
    boolean firstLoad;
    /**
     * 保存图片模式  1：商品第一张图+描述文字 2：四张图合成一张图 3：新四张图合成一张图
     */
    private int imageMode = 1;

    /**
     * Set by the cancel button of the save panel, and the handler checks it before each next step.
     * The forward-mode message 1 clears it again, and confirming a new save run resets it to
     * false.
     */
    boolean cancelled = false;
    /**
     * 1-based number of the product whose images are being saved. The confirm sets it to 1,
     * saveNextProduct adds one for each product it starts, and showSaveResult reports it as the
     * saved total.
     */
    int savedCount = 1;
    /**
     * Only the value 1 is told apart: with 1, every keep button stays hidden whichever image
     * option is checked. Any other value shows the keep button that matches the option, and option
     * code 3 has none.
     */
    int layoutMode = 2;
    private int offset = 0;
    /**
     * Adapter position of the session whose products are being loaded; moveToNextLive moves it on
     * by one.
     */
    int liveIndex = 0;
    /**
     * Adapter position whose select flag is on. An item click changes liveIndex at once, and
     * handleProductPage copies it here only after a load succeeds, so showEmptyActivity can still
     * find the previous selection.
     */
    int selectedIndex = 0;
    /**
     * 1-based page number sent to getLiveProducts. A session change sets it to 1, which makes
     * handleProductPage clear products, and loadProducts raises it by one for each further page.
     */
    int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Whether another page may exist. handleProductPage derives it from returnedPageSize, and
     * loadProducts checks it before every page request.
     */
    private boolean hasMore = true;
    /**
     * Size of the last page as the server returned it, before deleted products were removed.
     */
    private int returnedPageSize = 0;
    /**
     * Holds the combined list of sessions and trailers; its order defines liveIndex and
     * selectedIndex.
     */
    FastForwardAdapter adapter;

    /**
     * Every product loaded so far for the current session, in server order without the deleted
     * ones. It is cleared only when page 1 arrives. productIndex and scanIndex are indices into
     * it.
     */
    List<Product> products = new ArrayList<>();
    /**
     * Cursor shared by two walks. forwardNext leaves here the last index it passed over, while in
     * a save run it is the next index saveNextProduct will look at.
     */
    int scanIndex = 0;
    /**
     * Index in products of the product on screen; showProduct sets it.
     */
    int productIndex = 0;
    String liveId;
    LiveInfo liveInfo;
    /**
     * Product on screen. The forward requests and their async callbacks read this field when they
     * run, not when they were started.
     */
    Product product;
    /**
     * Shared anchor-point record from ForwardAnchorPointUtils, filled by prepareAnchorPoint and
     * requestProductDetail. When it is null those writes are skipped.
     */
    ForwardAnchorPoint anchorPoint;
    /**
     * Body text of the save confirmation, chosen by confirmSaveImages from imageMode.
     */
    String saveTip = "";
    /**
     * Number of finished image downloads for the product being saved. saveProductImages resets it,
     * and sendSaveMessage compares it with the expected count.
     */
    private int finishedCount = 0;
    /**
     * File names written for the current product; cleared when each product starts.
     */
    public List<String> imageNames = new ArrayList<>();
    /**
     * Saved image paths, recorded only when saveProductImages runs with a modeCode other than 1.
     * deleteTempFiles removes these files, and both a forward click and a save confirmation clear
     * the list.
     */
    public List<String> tempFilePaths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return com.prirofen.akapp.R.layout.activity_fast_forward2;
    }

    /**
     * Sets up the toolbar and the session list, marks the first entry and starts its page-1 load.
     * It then wires the four image-option boxes, restores the stored option, builds the forward
     * label and registers the settings callback.
     */
    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(com.prirofen.akapp.R.string.select_brand_forward));
        round_progress.setVisibility(View.GONE);
        // Shop mode 1 hides the add-price entry; refreshForwardButton also leaves the markup out
        // of the label in that mode.
        if (App.getConfigManager().getShopMode() == 1) {
            add_price.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//创建布局管理
        recyclerView.setLayoutManager(linearLayoutManager);
        // Sessions come first and trailers after them. All select flags are cleared so that only
        // the first entry ends up marked below.
        List<LiveInfo> liveInfos = new ArrayList<>();
        liveInfos.addAll(getLiveInfos());
        liveInfos.addAll(getTrailers());
        if (liveInfos.size() > 0) {
            for (int i = 0; i < liveInfos.size(); i++) {
                if (liveInfos.get(i) != null) {
                    liveInfos.get(i).setLiveSelect(false);
                }
            }
        }
        adapter = new FastForwardAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setData(liveInfos);
        // An empty list or a null first entry leaves nothing selected and loads no products.
        if (adapter.getData() != null && adapter.getData().size() > 0 && adapter.getData().get(0) != null) {
            adapter.getData().get(0).setLiveSelect(true);
            liveId = adapter.getData().get(0).getLiveid();
            liveInfo = adapter.getData().get(0);
            liveIndex = 0;
            selectedIndex = 0;
            // With firstLoad set, the first forwardNext shows product 0 itself instead of skipping
            // to product 1.
            firstLoad = true;
            adapter.notifyDataSetChanged();
            loadLiveProducts(0);
        }
        adapter.setOnItemClickListener(new FastForwardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<LiveInfo> liveInfos = adapter.getData();
                if (liveInfos != null && liveInfos.size() > position) {
                    LiveInfo liveInfo = liveInfos.get(position);
                    if (liveInfo != null) {
                        // Only the old entry's flag is cleared here. selectedIndex keeps the old
                        // position until the new session loads, and showEmptyActivity relies on
                        // that to restore the selection.
                        if (liveInfos.size() > selectedIndex && liveInfos.get(selectedIndex) != null) {
                            liveInfos.get(selectedIndex).setLiveSelect(false);
                        }
                        liveInfo.setLiveSelect(true);
                        liveIndex = position;
                        liveId = liveInfo.getLiveid();
                        FastForwardActivity2.this.liveInfo = liveInfo;
                        // Resetting the cursors starts the new session at page 1 and product 0.
                        // Without the reset, forwardNext would scan from the old session's index.
                        pageIndex = 1;
                        productIndex = 0;
                        scanIndex = 0;
                        firstLoad = true;
                        loadLiveProducts(0);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Runs before the listeners below are attached, so restoring the stored option does not
        // fire them.
        restoreImageOption();
        // The four boxes act as one radio group. A box that becomes checked stores its code under
        // forward_img_key (2 here) and unchecks the others, whose listeners do nothing on false.
        // The codes are 1 new_four_compound_checkbox, 2 one_image_checkbox, 3 more_normal_checkbox
        // and 4 checkBox.
        one_image_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    App.getConfigManager().putInt("forward_img_key", 2);
                    new_four_compound_checkbox.setChecked(false);
                    checkBox.setChecked(false);
                    more_normal_checkbox.setChecked(false);
                    // Unless layoutMode is 1, code 2 shows keep_one_images, which saves with
                    // imageMode 1.
                    if (layoutMode == 1) {
                        keep_images.setVisibility(View.GONE);
                        keep_one_images.setVisibility(View.GONE);
                        new_for_compound_keep_images.setVisibility(View.GONE);
                    } else {
                        keep_images.setVisibility(View.GONE);
                        keep_one_images.setVisibility(View.VISIBLE);
                        new_for_compound_keep_images.setVisibility(View.GONE);
                    }
                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Code 4 pairs with keep_images, which saves with imageMode 2.
                    App.getConfigManager().putInt("forward_img_key", 4);
                    new_four_compound_checkbox.setChecked(false);
                    one_image_checkbox.setChecked(false);
                    more_normal_checkbox.setChecked(false);
                    if (layoutMode == 1) {
                        keep_images.setVisibility(View.GONE);
                        keep_one_images.setVisibility(View.GONE);
                        new_for_compound_keep_images.setVisibility(View.GONE);
                    } else {
                        keep_images.setVisibility(View.VISIBLE);
                        keep_one_images.setVisibility(View.GONE);
                        new_for_compound_keep_images.setVisibility(View.GONE);
                    }
                }
            }
        });
        more_normal_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Code 3 offers no save button whatever layoutMode is, and it also makes
                    // startForward skip the shop-name check.
                    App.getConfigManager().putInt("forward_img_key", 3);
                    new_four_compound_checkbox.setChecked(false);
                    checkBox.setChecked(false);
                    one_image_checkbox.setChecked(false);
                    keep_images.setVisibility(View.GONE);
                    keep_one_images.setVisibility(View.GONE);
                    new_for_compound_keep_images.setVisibility(View.GONE);
                }
            }
        });
        new_four_compound_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Code 1 pairs with new_for_compound_keep_images, which saves with imageMode
                    // 3.
                    App.getConfigManager().putInt("forward_img_key", 1);
                    more_normal_checkbox.setChecked(false);
                    checkBox.setChecked(false);
                    one_image_checkbox.setChecked(false);
                    keep_images.setVisibility(View.GONE);
                    keep_one_images.setVisibility(View.GONE);
                    if (layoutMode == 1) {
                        keep_images.setVisibility(View.GONE);
                        keep_one_images.setVisibility(View.GONE);
                        new_for_compound_keep_images.setVisibility(View.GONE);
                    } else {
                        keep_images.setVisibility(View.GONE);
                        keep_one_images.setVisibility(View.GONE);
                        new_for_compound_keep_images.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Builds the forward label from the stored markup keys.
        refreshForwardButton();
        // The settings screen reports back through a static listener. A change is applied only
        // when settingType and forwardType are equal and between 1 and 4; for example, (2, 2)
        // stores code 2 and checks one_image_checkbox. restoreImageOption then redraws the boxes
        // and buttons from the stored code.
        ProductForwardSettingActivity2.setSettingListener(new ProductForwardSettingActivity2.SettingListener() {
            @Override
            public void onback(int settingType, int forwardType) {
                if (settingType == 3 && forwardType == 3) {
                    App.getConfigManager().putInt("forward_img_key", 3);
                    more_normal_checkbox.setChecked(true);
                    one_image_checkbox.setChecked(false);
                    new_four_compound_checkbox.setChecked(false);
                    checkBox.setChecked(false);
                } else if (settingType == 4 && forwardType == 4) {
                    App.getConfigManager().putInt("forward_img_key", 4);
                    more_normal_checkbox.setChecked(false);
                    one_image_checkbox.setChecked(false);
                    checkBox.setChecked(true);
                    new_four_compound_checkbox.setChecked(false);
                } else if (settingType == 2 && forwardType == 2) {
                    App.getConfigManager().putInt("forward_img_key", 2);
                    more_normal_checkbox.setChecked(false);
                    one_image_checkbox.setChecked(true);
                    new_four_compound_checkbox.setChecked(false);
                    checkBox.setChecked(false);
                } else if (settingType == 1 && forwardType == 1) {
                    more_normal_checkbox.setChecked(false);
                    one_image_checkbox.setChecked(false);
                    new_four_compound_checkbox.setChecked(true);
                    checkBox.setChecked(false);
                    App.getConfigManager().putInt("forward_img_key", 1);
                }
                restoreImageOption();
            }

            @Override
            public void onCouponNotice(boolean isJoinToCoupon) {
            }
        });
    }

    /**
     * Marks the shared anchor point with source page 1 before any forward fills it, then shows the
     * markup-offline notice if one is due.
     */
    @Override
    public void onInitData() {
        anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
        if (null != anchorPoint) {
            anchorPoint.setSrcPage(1);
        }
        showMarkupOfflineDialog();
    }

    /**
     * Requests the next page only while hasMore holds; otherwise it does nothing and callers stay
     * on the loaded list. modeCode is passed on so that handleProductPage resumes forwarding (1)
     * or saving (2).
     */
    public void loadProducts(int modeCode) {
        if (hasMore) {
            pageIndex = pageIndex + 1;
            loadLiveProducts(modeCode);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ModifyShopName.register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ModifyShopName.unregister(this);

        FileUtils.clearCache();
    }

    /**
     * Each keep button sets imageMode before the confirmation: new_for_compound_keep_images sets
     * 3, keep_one_images 1 and keep_images 2. These numbers differ from the forward_img_key codes
     * for the same layouts.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.prirofen.akapp.R.id.negativeButton://取消保存到相册
                update_progress_dialog.setVisibility(View.GONE);
                // Only marks the run as cancelled; downloads already started are not stopped here,
                // and the handler ends the run at its next message.
                cancelled = true;
                break;
            case com.prirofen.akapp.R.id.rl_forward_previous:
                forwardPrevious();//上一款
                break;
            case com.prirofen.akapp.R.id.rl_forward_next:
                forwardNext();//下一款
                break;
            case com.prirofen.akapp.R.id.new_for_compound_keep_images:
                imageMode = 3;
                confirmSaveImages();
                break;
            case com.prirofen.akapp.R.id.keep_one_images:
                imageMode = 1;
                confirmSaveImages();
                break;
            case com.prirofen.akapp.R.id.keep_images:
                imageMode = 2;
                confirmSaveImages();
                break;
            case com.prirofen.akapp.R.id.add_price:
                showMarkupDialog();//显示调价窗口
                break;
            case com.prirofen.akapp.R.id.forward_set:
                ActivityUtils.startActivity(FastForwardActivity2.this, ProductForwardSettingActivity2.class);//转发设置
                break;
            case com.prirofen.akapp.R.id.forward_text:
                if (product == null) {
                    return;
                }
                // startForward's requests are asynchronous, so prepareAnchorPoint runs first with
                // the stored keys. A successful requestProductDetail later replaces the product
                // list it wrote.
                tempFilePaths.clear();
                startForward();
                prepareAnchorPoint();
                break;
        }
    }

    /**
     * Picks the confirmation text for imageMode 1 to 3 and has ModifyShopName check the shop name
     * before showing it. The save run starts only from that dialog's confirm.
     */
    private void confirmSaveImages() {
        tempFilePaths.clear();
        switch (imageMode) {
            case 1:
                saveTip = "将本场活动的所有商品以【商品第一张图+描述文字】的方式保存至手机相册";
                break;
            case 2:
                saveTip = "将本场活动的所有商品以【四张图合成一张图】的方式保存至手机相册";
                break;
            case 3:
                saveTip = "将本场活动的所有商品以【新四张图合成一张图】的方式保存至手机相册";
                break;
        }
        //二次确认保存
        ModifyShopName.checkShopName(this, "forward", () -> showSaveConfirm());
    }

    private void showSaveConfirm() {
        showSaveMessage(saveTip);
    }

    /**
     * With more_normal_checkbox checked the detail request goes out at once; otherwise
     * ModifyShopName.checkShopName runs first and requests the detail from its callback.
     */
    private void startForward() {
        if (!more_normal_checkbox.isChecked()) {
            //二次确认转发
            ModifyShopName.checkShopName(this, "forward", () -> continueForward());
        } else {
            requestProductDetail();
        }
        //如果没勾选更多设置的直接转发 则弹出转发二次确认
    }

    private void continueForward() {
        requestProductDetail();
    }

    /**
     * 操作转发数据
     */
    private void prepareAnchorPoint() {
        //锚点公共参数
        int shopMode = App.getConfigManager().getShopMode();
        // Model 2 in shop mode 1, model 1 otherwise.
        int model = shopMode == 1 ? 2 : 1;
        // The price text comes from the shop keys when SHOP_MODE_CHOSE_MODE is 2, which is also
        // its default, and from the markup keys otherwise. Type 0 means an amount and any other
        // type a percentage: for example, SHOP_MODE_ADD_PRICE 15 with type 1 gives "15%", and with
        // type 0 gives "15".
        int shopChoseMode = App.getConfigManager().getInt("SHOP_MODE_CHOSE_MODE", 2);
        int shopAddpice = App.getConfigManager().getInt("SHOP_MODE_ADD_PRICE", 0);
        int shopAddpiceType = App.getConfigManager().getInt("SHOP_MODE_ADD_TYPE", 0);
        int markupType = App.getConfigManager().getInt("key_markup_type", 0);
        int markupPrice = App.getConfigManager().getInt("key_markup_price", 0);
        String price = "";
        if (shopChoseMode == 2) {
            price = shopAddpiceType == 0 ? shopAddpice + "" : shopAddpice + "%";
        } else {
            price = markupType == 0 ? markupPrice + "" : markupPrice + "%";
        }
        //锚点转发数据
        if (null != anchorPoint && null != product) {
            // Only the current product goes into the list, paired with the price text above.
            anchorPoint.setLiveid(product.getLiveid());
            anchorPoint.setLink("");
            List<ForwardRecode> productList = new ArrayList<>();
            productList.add(new ForwardRecode(product.getId(), price));
            anchorPoint.setProductList(productList);
            anchorPoint.setModel(model);
            anchorPoint.setType(1);
            anchorPoint.setActivityMarkup("");
            // The option follows the checked box: new four-image compound 1, one image 2,
            // more_normal_checkbox 3, and 4 when none of these is checked.
            int option = 2;
            if (new_four_compound_checkbox.isChecked()) {//新四张模式option=1
                option = 1;
            } else if (one_image_checkbox.isChecked()) {
                option = 2;
            } else {
                if (more_normal_checkbox.isChecked()) {
                    option = 3;
                } else {
                    option = 4;
                }
            }
            anchorPoint.setOption(option);
        }
    }

    /**
     * 请求商品详情
     */
    private void requestProductDetail() {
        // Precondition: the product field must be non-null, which the forward click checks. On
        // success the template id is copied onto that product, the anchor list is rebuilt with the
        // product's shop add price, and prepareAndForward continues. A null body ends the chain
        // here.
        ProductApiManager.getProductDetail((Context) this, product.getId(), "", (AbsCallback) new JsonDataCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                super.onSuccess(jsonObject, call, response);
                if (jsonObject != null) {
                    String wxTemplateId = jsonObject.getString("associateWxTemplateId");
                    product.setAssociateWxTemplateId(wxTemplateId);
                    if (anchorPoint != null) {
                        List<ForwardRecode> productList = new ArrayList<>();
                        productList.add(new ForwardRecode(product.getId(), product.getShopAddPrice() + ""));
                        anchorPoint.setProductList(productList);
                    }
                    prepareAndForward(product);
                }
            }
        });
    }

    /**
     * Starts the forward-info request and calls prepareForward without waiting for it. The reply
     * writes link, tag and tips onto the product field as it is when the reply arrives, not onto
     * the argument. A null product does nothing.
     */
    private void prepareAndForward(Product product) {
        if (product == null) {
            return;
        }
        ProductApiManager.getForwardInfo(this, product.getId(), "101", new JsonDataCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                super.onSuccess(jsonObject, call, response);
                Product current = FastForwardActivity2.this.product;
                if (jsonObject != null && current != null) {
                    current.setForwardLink(jsonObject.getString("link"));
                    current.setForwardTag(jsonObject.getString("tag"));
                    current.setForwardTips(jsonObject.getString("tips"));
                }
            }
        });
        prepareForward(product);
    }

    /**
     * Resets the markup keys that prepareAnchorPoint reads. In shop mode 1 they get chose mode 2
     * with the product's own shop add price and type; otherwise chose mode 1. The async markup
     * reply then sets chose mode 2 with the server's addPrice and addPriceType whenever addPrice
     * is above 0; zero or a missing value keeps the reset.
     */
    public void prepareForward(Product product) {
        if (product == null) {
            return;
        }
        if (App.getConfigManager().getShopMode() == 1) {
            App.getConfigManager().putInt("SHOP_MODE_CHOSE_MODE", 2);
            App.getConfigManager().putInt("SHOP_MODE_ADD_PRICE", product.getShopAddPrice());
            App.getConfigManager().putInt("SHOP_MODE_ADD_TYPE", product.getShopAddPriceType());
        } else {
            App.getConfigManager().putInt("SHOP_MODE_CHOSE_MODE", 1);
        }
        LiveApiManager.getForwardMarkup(this, product.getLiveid(), product.getId(), null, new JsonDataCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                super.onSuccess(jsonObject, call, response);
                if (jsonObject != null) {
                    int addPrice = jsonObject.getIntValue("addPrice");
                    if (addPrice > 0) {
                        int addPriceType = jsonObject.getIntValue("addPriceType");
                        App.getConfigManager().putInt("SHOP_MODE_CHOSE_MODE", 2);
                        App.getConfigManager().putInt("SHOP_MODE_ADD_PRICE", addPrice);
                        App.getConfigManager().putInt("SHOP_MODE_ADD_TYPE", addPriceType);
                    }
                }
            }
        });
    }

    /*
     * 加载店铺内加价
     * */
    private void loadShopAddPrice(Product product) {
        // Asks for the session-level shop add price by liveId and writes it onto the given
        // product, so the label and a later requestProductDetail use the server's value when it is
        // positive.
        LiveApiManager.getShopAddPrice(this, liveId, new JsonDataCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                super.onSuccess(jsonObject, call, response);
                if (jsonObject != null) {
                    AddPriceEntity addPriceEntity = JSON.parseObject(jsonObject.toJSONString(), AddPriceEntity.class);
                    int addPrice = addPriceEntity.getAddPrice();
                    if (addPrice > 0) {
                        String price;
                        // Type 1 amounts are divided by 100 with integer division before the 元
                        // label, so 1250 is shown as 12元 and stored as 12. Any other type is a
                        // percentage, kept as it is.
                        if (addPriceEntity.getAddPriceType() == 1) {
                            price = addPriceEntity.getAddPrice() / 100 + "元";
                            product.setShopAddPrice(addPriceEntity.getAddPrice() / 100);
                        } else {
                            price = addPriceEntity.getAddPrice() + "%";
                            product.setShopAddPrice(addPriceEntity.getAddPrice());
                        }
                        product.setShopAddPriceType(addPriceEntity.getAddPriceType());

                        shop_add_price.setVisibility(View.VISIBLE);
                        shop_add_price.setText("店铺内加价" + price);
                    } else {
                        // A reply of zero or less falls back to the product's own value; null
                        // counts as 0 and hides the label.
                        Integer shopPrice = product.getShopAddPrice() == null ? 0 : product.getShopAddPrice();
                        shop_add_price.setVisibility(shopPrice <= 0 ? View.GONE : View.VISIBLE);
                        shop_add_price.setText("店铺内加价" + product.getShopAddPrice() + "元");
                    }
                }
            }

            @Override
            public void onError(String result, int code) {
                // A failed request uses the same fallback as a reply of zero or less.
                Integer shopPrice = product.getShopAddPrice() == null ? 0 : product.getShopAddPrice();
                shop_add_price.setVisibility(shopPrice <= 0 ? View.GONE : View.VISIBLE);
                shop_add_price.setText("店铺内加价" + product.getShopAddPrice() + "元");
            }
        });
    }

    private List<LiveInfo> getLiveInfos() {
        return LiveInfosManager.getInstance().getLiveInfos();
    }

    /**
     * Copies the trailers into a new list, so an empty store gives an empty list.
     */
    private List<LiveInfo> getTrailers() {
        List<LiveInfo> liveInfos = new ArrayList<>();
        if (TrailersManager.getInstance().getTrailers() != null) {
            liveInfos.addAll(TrailersManager.getInstance().getTrailers());
        }
        return liveInfos;
    }

    /**
     * 加载活动商品列表
     *
     * @param modeCode ：0 默认 1：转发模式 2：保存模式
     */
    void loadLiveProducts(final int modeCode) {
        // Nothing loads while no session is selected.
        if (liveInfo == null) {
            return;
        }
        showProgress("加载中...");
        // cancelProgress for this dialog is called later by forwardNext, saveNextProduct, the
        // empty-session path or an error callback.
        LiveApiManager.getLiveProducts(this, liveId, liveInfo.getPackageId(), "", pageIndex, pageSize, 1, new JsonDataCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                super.onSuccess(jsonObject, call, response);
                if (jsonObject != null) {
                    // A missing pages field parses to null and is treated as an empty page.
                    List<Product> pageProducts = JSON.parseArray(jsonObject.getString("pages"), Product.class);
                    if (pageProducts == null) {
                        pageProducts = new ArrayList<>();
                    }
                    returnedPageSize = pageProducts.size();
                    List<String> productIds = new ArrayList<>();
                    for (Product item : pageProducts) {
                        productIds.add(item.getId());
                    }
                    // Deleted products are dropped and balance prices filled in before the page
                    // reaches handleProductPage.
                    queryProductStatus(productIds, pageProducts, modeCode);
                }
            }

            @Override
            public void onError(String result, int code) {
                cancelProgress();
                // An error closes the progress dialog and toasts the server's message, leaving
                // pageIndex and the other cursors as they were.
                ToastUtils.getInstance().showShort(result, com.prirofen.akapp.R.drawable.toast_alert);
            }
        });
    }

    /**
     * Merges a filtered page into products and decides what comes next. An empty session with no
     * more pages shows the empty notice. Otherwise modeCode 1 and every page 1 resume forwarding,
     * and modeCode 2 on a later page resumes saving.
     */
    private void handleProductPage(List<Product> pageProducts, int modeCode) {
        if (pageIndex == 1) {
            products.clear();
        }
        // hasMore counts the page as the server returned it, before deleted products were removed.
        // For example, 20 returned with one deleted still counts as a full page.
        if (returnedPageSize >= pageSize) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        if (pageProducts != null) {
            products.addAll(pageProducts);//加入数据源
        }
        // When earlier pages were loaded, products is not empty, so a last page filtered down to
        // nothing still lets forwarding or saving go on.
        if (!hasMore && products.size() == 0) {
            cancelProgress();
            showEmptyActivity();
            return;
        }
        // Commits the selection: from here on, selectedIndex names the session whose products are
        // listed.
        selectedIndex = liveIndex;
        // On page 1 firstLoad is still true, so forwardNext shows productIndex itself; the flag is
        // cleared only after that call.
        if (modeCode == 1 || pageIndex == 1) {
            forwardNext();
        } else if (modeCode == 2) {
            saveNextProduct();
        }
        firstLoad = false;
    }

    /**
     * Removes from the page each product whose id the server lists under deleteProductIds. Each id
     * removes at most its first match, empty ids are ignored, and a null body removes nothing. The
     * remaining list goes on to loadBalancePrices; an error ends the load after closing the
     * progress dialog.
     */
    private void queryProductStatus(List<String> productIds, List<Product> pageProducts, int modeCode) {
        LiveApiManager.checkProductStatus(this, liveId, productIds, new JsonDataCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                super.onSuccess(jsonObject, call, response);
                JSONArray deleteProductIds = jsonObject != null ? jsonObject.getJSONArray("deleteProductIds") : null;
                if (deleteProductIds != null && deleteProductIds.size() > 0) {
                    for (int i = 0; i < deleteProductIds.size(); i++) {
                        String productId = deleteProductIds.getString(i);
                        if (!StringUtils.isEmpty(productId) && pageProducts != null && pageProducts.size() > 0) {
                            for (int j = 0; j < pageProducts.size(); j++) {
                                Product product = pageProducts.get(j);
                                if (product != null && productId.equals(product.getId())) {
                                    // break leaves the inner loop right after remove(j), so the
                                    // shift of later indices cannot skip or re-check an item.
                                    pageProducts.remove(j);
                                    break;
                                }
                            }
                        }
                    }
                }
                loadBalancePrices(pageProducts, modeCode);
            }

            @Override
            public void onError(String result, int code) {
                cancelProgress();
                ToastUtils.getInstance().showShort(result, com.prirofen.akapp.R.drawable.toast_alert);
            }
        });
    }

    /**
     * Undoes an item click's selection once the new session turned out empty. selectedIndex still
     * names the previous entry and liveIndex the tapped one, so tapping entry 3 from entry 0 marks
     * 0 again and unmarks 3. Both indices must be in range and both entries non-null; otherwise
     * only the toast appears.
     */
    final void showEmptyActivity() {
        ToastUtils.getInstance().showShort("该活动暂无数据", com.prirofen.akapp.R.drawable.toast_alert);
        List<LiveInfo> liveInfos = adapter.getData();
        if (liveInfos != null && liveInfos.size() > 0 && liveInfos.size() > selectedIndex) {
            if (liveInfos.size() > liveIndex && liveInfos.get(liveIndex) != null && liveInfos.get(selectedIndex) != null) {
                liveInfos.get(selectedIndex).setLiveSelect(true);
                LiveInfo liveInfo = liveInfos.get(liveIndex);
                liveInfo.setLiveSelect(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Redraws the boxes and keep buttons from the stored forward_img_key, which defaults to 1.
     * Each branch matches the listener for that code. A stored value outside 1 to 4 leaves the
     * views as they are.
     */
    final void restoreImageOption() {
        if (App.getConfigManager().getInt("forward_img_key", 1) == 1) {
            new_four_compound_checkbox.setChecked(true);
            checkBox.setChecked(false);
            more_normal_checkbox.setChecked(false);
            one_image_checkbox.setChecked(false);
            keep_images.setVisibility(View.GONE);
            keep_one_images.setVisibility(View.GONE);
            if (layoutMode == 1) {
                keep_images.setVisibility(View.GONE);
                keep_one_images.setVisibility(View.GONE);
                new_for_compound_keep_images.setVisibility(View.GONE);
            } else {
                keep_images.setVisibility(View.GONE);
                keep_one_images.setVisibility(View.GONE);
                new_for_compound_keep_images.setVisibility(View.VISIBLE);
            }
        } else if (App.getConfigManager().getInt("forward_img_key", 1) == 2) {
            new_four_compound_checkbox.setChecked(false);
            checkBox.setChecked(false);
            more_normal_checkbox.setChecked(false);
            one_image_checkbox.setChecked(true);
            if (layoutMode == 1) {
                keep_images.setVisibility(View.GONE);
                keep_one_images.setVisibility(View.GONE);
                new_for_compound_keep_images.setVisibility(View.GONE);
            } else {
                keep_images.setVisibility(View.GONE);
                keep_one_images.setVisibility(View.VISIBLE);
                new_for_compound_keep_images.setVisibility(View.GONE);
            }
        } else if (App.getConfigManager().getInt("forward_img_key", 1) == 3) {
            more_normal_checkbox.setChecked(true);
            new_four_compound_checkbox.setChecked(false);
            checkBox.setChecked(false);
            one_image_checkbox.setChecked(false);
            keep_images.setVisibility(View.GONE);
            keep_one_images.setVisibility(View.GONE);
            new_for_compound_keep_images.setVisibility(View.GONE);
        } else if (App.getConfigManager().getInt("forward_img_key", 1) == 4) {
            more_normal_checkbox.setChecked(false);
            new_four_compound_checkbox.setChecked(false);
            checkBox.setChecked(true);
            one_image_checkbox.setChecked(false);
            if (layoutMode == 1) {
                keep_images.setVisibility(View.GONE);
                keep_one_images.setVisibility(View.GONE);
                new_for_compound_keep_images.setVisibility(View.GONE);
            } else {
                keep_images.setVisibility(View.VISIBLE);
                keep_one_images.setVisibility(View.GONE);
                new_for_compound_keep_images.setVisibility(View.GONE);
            }
        }
    }


    /**
     * After a successful share, the markup keys are reset for the shared product and the next
     * forwardable product is shown, so forwarding walks the session one share at a time.
     */
    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        if (event.message.equals("MESSAGE_EVENT_SHARE_SUCCESS")) {
            prepareForward(product);
            forwardNext();
        }
    }

    /**
     * Makes the given product current, both the field and productIndex, and refreshes every detail
     * view; a null product leaves the screen unchanged. The previous arrow is greyed when the
     * product's number is 1.
     */
    public void showProduct(Product product, int index) {
        if (product == null) {
            return;
        }
        this.product = product;
        productIndex = index;
        tvContent.setText(product.getFormatDesc());
        // Pads the product number to three digits; for example, 7 is shown as 007.
        tvJumpNO.setText(String.format("%03d", product.getXuhao()));
        int shopMode = App.getConfigManager().getShopMode();
        forward_state_ll.setVisibility(product.getForwardFlag() == 1 ? View.VISIBLE : View.GONE);
        ForwardRecord forwardRecord = product.getForwardRecord();
        // In shop mode 1 the label takes the shop text, otherwise the common text; without a
        // forward record it is hidden.
        if (forwardRecord != null) {
            if (shopMode == 1 && !StringUtils.isEmpty(forwardRecord.getShopText())) {
                tv_has_forward.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(forwardRecord.getCommonText())) {
                tv_has_forward.setVisibility(View.VISIBLE);
            } else {
                tv_has_forward.setVisibility(View.GONE);
            }
            tv_has_forward.setText(shopMode == 1 ? forwardRecord.getShopText() : forwardRecord.getCommonText());
        } else {
            tv_has_forward.setVisibility(View.GONE);
        }
        // The shop add price appears only in shop mode 1. With the switch on it is fetched for the
        // session; otherwise the product's own value is shown, hidden when null or not positive.
        if (shopMode == 1) {
            boolean switchon = App.getConfigManager().isShopAddPriceOpen();
            if (switchon) {//打开开关根据网络加载
                loadShopAddPrice(product);
            } else {//开关未开只显示商品自带的加价
                Integer shopPrice = product.getShopAddPrice() == null ? 0 : product.getShopAddPrice();
                shop_add_price.setVisibility(shopPrice <= 0 ? View.GONE : View.VISIBLE);
                shop_add_price.setText("店铺内加价" + product.getShopAddPrice() + "元");
            }
        } else {
            shop_add_price.setVisibility(View.GONE);
        }
        loadProductImages();
        if (product.getXuhao() == 1) {
            tv_tv_forward_previous.setTextColor(getResources().getColor(com.prirofen.akapp.R.color.color_d0d0d0));
        } else {
            tv_tv_forward_previous.setTextColor(getResources().getColor(com.prirofen.akapp.R.color.text_dark));
            tv_input_des.setText(getResources().getString(com.prirofen.akapp.R.string.forward_input_product_three_number));
        }
        // When a session is set, this replaces the text written just above.
        if (liveInfo != null) {
            tv_input_des.setText("本活动共 " + liveInfo.getOnlineProductCount() + "款商品,已上架" + liveInfo.getOnlineProductCount() + "款");
        }
    }

    /**
     * Shows the product's image strip with 40dp thumbnails, or hides it when there are no URLs.
     * Tapping a thumbnail opens ImagePreview over the same URL list, starting at the tapped
     * position.
     */
    private void loadProductImages() {
        List<String> imageUrls = Product.getImageUrls(product);
        if (imageUrls != null && imageUrls.size() > 0) {
            multiImageView.imageSize = (int) TDevice.dpToPixel(40f);
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setUrlList(imageUrls);
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    ImagePreview.getInstance()
                            // Context
                            .setContext(FastForwardActivity2.this)
                            // 设置从第几张开始看（索引从0开始）
                            .setIndex(position)
                            // 图片加载策略
                            .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                            // 设置保存路径（否则使用默认）
                            .setFolderName("保存路径")
                            // 设置缩放动画时长
                            .setZoomTransitionDuration(200)
                            // 设置图片源为一个List<String>
                            .setImageList(imageUrls)
                            // 开启预览
                            .start();
                }
            });


        } else {
            multiImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Any markup change made in the dialog redraws the forward label.
     */
    private void showMarkupDialog() {
        new ForwardMarkupDialog(this, new ForwardMarkupDialog.OnMarkupChangeListener() {
            @Override
            public void onMarkupChange() {
                refreshForwardButton();
            }
        }).show();
    }

    /**
     * Shows the next forwardable product after productIndex, or productIndex itself while
     * firstLoad holds. A non-null product qualifies when it allows forwarding or when the session
     * status is 1, so with status 1 every non-null product qualifies. If nothing in the loaded
     * list qualifies, it loads the next page in forward mode, or with no pages left toasts and
     * moves to the next session.
     */
    public void forwardNext() {
        int index;
        if (firstLoad) {
            index = productIndex;
        } else {
            index = productIndex + 1;

        }
        if (products.size() > index) {
            for (int i = index; i < products.size(); i++) {
                if (products.get(i) != null) {
                    if (products.get(i).enableForward()) {
                        showProduct(products.get(i), i);
                        cancelProgress();
                        return;
                    }
                    if (liveInfo != null && liveInfo.getStatu() == 1) {
                        showProduct(products.get(i), i);
                        cancelProgress();
                        return;
                    }
                }
                // Runs for each index passed over, so after a full pass scanIndex is the last
                // index and one of the two checks below holds.
                scanIndex = i;
            }
            // Example: 20 products are loaded, productIndex is 17 and firstLoad is false. Indices
            // 18 and 19 fail, so scanIndex becomes 19. With hasMore, page 2 is requested with
            // modeCode 1, and handling that page calls forwardNext again from index 18.
            if (products.size() == scanIndex + 1 && !hasMore) {//加载完成
                cancelProgress();
                ToastUtils.getInstance().showShort("该活动已转发完成,\n开始下一场活动", com.prirofen.akapp.R.drawable.toast_alert);
                moveToNextLive();
            } else if (products.size() == scanIndex + 1 && hasMore) {
                loadProducts(1);
            }
        } else {
            // The start index lies past the list: more is loaded if possible. An empty list with
            // no pages left does nothing here, because handleProductPage has already shown the
            // empty notice.
            if (hasMore) {
                loadProducts(1);
            } else {
                if (products.size() > 0) {
                    cancelProgress();
                    ToastUtils.getInstance().showShort("该活动已转发完成,\n开始下一场活动", com.prirofen.akapp.R.drawable.toast_alert);
                    moveToNextLive();
                }
            }
        }
    }

    /**
     * Moves to the next session entry and reloads it from page 1 with the cursors reset. At the
     * last entry, or when the next entry is null or an index is out of range, nothing changes.
     */
    private void moveToNextLive() {
        List<LiveInfo> liveInfos = adapter.getData();
        if (liveInfos != null && liveIndex >= 0 && selectedIndex >= 0 && liveInfos.size() > liveIndex + 1 && liveInfos.size() > selectedIndex && liveInfos.get(liveIndex + 1) != null && liveInfos.get(selectedIndex) != null) {
            liveIndex = liveIndex + 1;
            LiveInfo nextLiveInfo = liveInfos.get(liveIndex);
            liveInfos.get(selectedIndex).setLiveSelect(false);
            nextLiveInfo.setLiveSelect(true);
            liveId = nextLiveInfo.getLiveid();
            liveInfo = nextLiveInfo;
            adapter.notifyDataSetChanged();
            pageIndex = 1;
            productIndex = 0;
            scanIndex = 0;
            firstLoad = true;
            loadLiveProducts(0);

        }
    }


    ///////////////////////保存图片到相册//////////////////////////////////////////////////////
    private void showSaveMessage(String content) {
        // On confirm the run starts with products[0] whatever its forward status. It sets
        // savedCount to 1 and scanIndex to 1, so saveNextProduct continues from the second
        // product. With an empty list only the panel appears.
        MyDialogUtils.showConfirmDialog(this, "一键保存至相册", content, new MyDialogUtils.IDialogListenter() {
            @Override
            public void onConfirm() {
                update_progress_dialog.setVisibility(View.VISIBLE);
                cancelled = false;
                if (products != null && products.size() > 0) {
                    Product product = products.get(0);
                    savedCount = 1;
                    scanIndex = 1;
                    // modeCode 1 makes sendSaveMessage route completion by imageMode and keeps the
                    // saved files out of tempFilePaths.
                    saveProductImages(product, 1);
                    message.setText("正在保存至相册...\n当前第" + savedCount + "号");
                }
            }
        }, null);
    }

    /**
     * Deletes every recorded temporary path, skipping empty entries; the list itself is left as it
     * is.
     */
    public void deleteTempFiles() {
        for (int i = 0; i < tempFilePaths.size(); i++) {
            if (!TextUtils.isEmpty(tempFilePaths.get(i))) {
                FileUtils.deleteFile(tempFilePaths.get(i));
            }
        }
    }

    /**
     * Deletes the temporary files, then reports savedCount when saveFinish is true and one less
     * otherwise.
     */
    private void showSaveResult(boolean saveFinish) {
        deleteTempFiles();
        MyDialogUtils.showTipDialog(this, "已成功保存" + (saveFinish ? savedCount : savedCount - 1) + "张图片,\n可以在相册中查看", new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    /**
     * 切换到上一款商品
     */
    private void forwardPrevious() {
        // Walks back from productIndex - 1 to the first product that qualifies, by the same rule
        // as forwardNext. Since products keeps every loaded page, this can cross back into earlier
        // pages. At index 0, or when nothing earlier qualifies, the screen stays as it is.
        if (products.size() > productIndex - 1 && productIndex > 0) {
            for (int i = productIndex - 1; i >= 0; i--) {
                if (products.get(i) != null) {
                    if (products.get(i).enableForward()) {
                        showProduct(products.get(i), i);
                        return;
                    }
                    if (liveInfo != null && liveInfo.getStatu() == 1) {
                        showProduct(products.get(i), i);
                        return;
                    }
                }
                scanIndex = i;
            }
        }
    }

    /**
     * Counts one finished download and, once finishedCount equals finishedModeCode, posts one
     * handler message for the product. imgIndex carries saveProductImages' modeCode: 0 posts what
     * 1 for the forward preparation, while 1 posts what 2, 3 or 4 for imageMode 2, 1 or 3.
     * Example: four URLs with one_image_checkbox unchecked post only on the fourth completion.
     */
    private void sendSaveMessage(int finishedModeCode, int imgIndex, Product product) {
        finishedCount = finishedCount + 1;
        if (finishedCount == finishedModeCode && imgIndex == 0) {
            Message message = new Message();
            message.what = 1;
            message.obj = product;
            handler.sendMessage(message);
        } else if (finishedCount == finishedModeCode && imgIndex == 1) {
            switch (imageMode) {
                case 2:
                    Message message2 = new Message();
                    message2.what = 2;
                    message2.obj = product;
                    handler.sendMessage(message2);
                    break;
                case 1:
                    Message message1 = new Message();
                    message1.what = 3;
                    message1.obj = product;
                    handler.sendMessage(message1);
                    break;
                case 3:
                    Message newCompound = new Message();
                    newCompound.what = 4;
                    newCompound.obj = product;
                    handler.sendMessage(newCompound);
                    break;
            }

        }
    }

    /**
     * Downloads the product's images at original size, since Glide reads Integer.MIN_VALUE as
     * Target.SIZE_ORIGINAL. Each image is written with FileUtils.saveImage, which is told whether
     * modeCode is 1. finishedCount and imageNames are reset here, so they count per product and
     * only one product's downloads may run at a time. A failed download toasts and hides the
     * panel; its count then never reaches the target, so the run stops.
     */
    public void saveProductImages(Product product, int modeCode) {
        if (product == null) {
            return;
        }
        finishedCount = 0;
        List<String> imageUrls = Product.getImageUrls(product);
        imageNames.clear();
        // 只保存一张图时只下载第一张
        int finishedModeCode = one_image_checkbox.isChecked() ? Math.min(1, imageUrls.size()) : imageUrls.size();
        // With one_image_checkbox checked only the first URL is fetched, otherwise all of them.
        // The same count is the number of completions sendSaveMessage waits for. With no URLs the
        // loop does nothing, no message is posted and the save run stops at
        // this product.
        for (int i = 0; i < finishedModeCode; i++) {
            String url = imageUrls.get(i);
            //命名
            String imageName = "pic" + RSAUtils.encode(url) + i + ".jpg";
            // The file name joins an encoding of the URL with the image's position, so the same
            // URL at the same position always gets the same name.
            GlideAppWrapper.with(this).a().load(url).b()
                    .into(new CustomTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            String imagePath = FileUtils.saveImage(resource, imageName, modeCode == 1);
                            imageNames.add(imageName);
                            // Only runs with a modeCode other than 1 keep the path for
                            // deleteTempFiles.
                            if (modeCode != 1) {
                                tempFilePaths.add(imagePath);
                            }
                            sendSaveMessage(finishedModeCode, modeCode, product);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ToastUtils.getInstance().showShort("图片保存失败，请授予软件相关权限！", com.prirofen.akapp.R.drawable.toast_alert);
                            update_progress_dialog.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * Shows the stored markup-offline notice only when stored JSON exists and parses, the shown
     * flag is false and the alert message is not empty.
     */
    private void showMarkupOfflineDialog() {
        if (TextUtils.isEmpty(App.getConfigManager().getMarkupOffline())) {
            return;
        }
        MarkupOffline markupOffline = JSON.parseObject(App.getConfigManager().getMarkupOffline(), MarkupOffline.class);
        if(markupOffline==null){
            return;
        }
        if(App.getConfigManager().isMarkupOfflineShown()){
            return;
        }
        if(!TextUtils.isEmpty(markupOffline.getAlterMsg())){
            MarkupOfflineDialog.create(FastForwardActivity2.this).setTitle(markupOffline.getAlterTitle())
                    .setMessage(markupOffline.getAlterMsg())
                    .setButtonText(markupOffline.getAlterBtnText())
                    .setDetailHref(markupOffline.getBillboardDetailHref()).show();
        }
    }

    /**
     * Handles sendSaveMessage's messages on the looper of the thread that created the activity,
     * where the view updates below run. Every case checks cancelled first. The save cases leave
     * the flag set, so a cancelled run stays stopped until the next confirmation resets it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    cancelProgress();
                    if (cancelled == true) {
                        // The forward-mode case clears the flag so that the next forward is not
                        // blocked.
                        cancelled = false;
                        return;
                    }
                    prepareAndForward((Product) msg.obj);
                    break;
                case 2:
                    if (cancelled == true) {
                        update_progress_dialog.setVisibility(View.GONE);
                        return;
                    }
                    final Product product2 = (Product) msg.obj;
                    final List<String> urls = Product.getImageUrls(product2);
                    // Composes the product's images into one file named by the product id, or by
                    // the current time when the product is null, then continues with the next
                    // product.
                    FileUtils.saveCompoundImage(urls, product2 != null ? product2.getId() : System.currentTimeMillis() + "", 992, 942);
                    saveNextProduct();
                    break;
                case 3:
                    if (cancelled == true) {
                        update_progress_dialog.setVisibility(View.GONE);
                        return;
                    }
                    // imageMode 1 composes nothing and goes straight on to the next product.
                    saveNextProduct();
                    break;
                case 4:
                    if (cancelled == true) {
                        update_progress_dialog.setVisibility(View.GONE);
                        return;
                    }
                    final Product product4 = (Product) msg.obj;
                    final List<String> compoundUrls = Product.getImageUrls(product4);
                    FileUtils.saveNewCompoundImage(compoundUrls, product4 != null ? product4.getId() : System.currentTimeMillis() + "", 835, 941);
                    saveNextProduct();
                    break;
            }
        }
    };

    /**
     * 加载商品余额价格
     */
    private void loadBalancePrices(List<Product> products, int modeCode) {
        // Fetches each product's balance price, keyed by product id, and stores it on the product.
        // Both success and error pass the page on to handleProductPage, so a failed price lookup
        // never stops paging; a null body leaves the prices unset.
        List<String> productIds = new ArrayList<>();
        for (Product product : products) {
            productIds.add(product.getId());
        }
        LiveApiManager.getBalancePrices(this, productIds, new JsonDataCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, Call call, ApiResponse response) {
                super.onSuccess(jsonObject, call, response);
                Log.e("lg", "获取商品价格jsonObject=====" + (jsonObject != null ? jsonObject.toJSONString() : null));
                if (jsonObject != null) {
                    for (int i = 0; i < products.size(); i++) {
                        String price = jsonObject.getString(products.get(i).getId());
                        products.get(i).setShopBalancePrice(Integer.parseInt(price));
                    }
                }
                handleProductPage(products, modeCode);
            }

            @Override
            public void onError(String result, int code) {
                Log.e("lg", "获取商品价格=====" + result);

                handleProductPage(products, modeCode);
            }
        });
    }

    /**
     * Builds the forward label. Outside shop mode 1, a positive markup is appended: type 0 with
     * price 5 gives 转发 (+5元) and any other type gives 转发 (+5%); otherwise the label is just 转发.
     * The span range 0 to 2 covers the two characters 转发.
     */
    final void refreshForwardButton() {
        int balanceType = App.getConfigManager().getInt("key_markup_type", 0);//0:按金额加价 其他:按百分比加价
        int balancePrice = App.getConfigManager().getInt("key_markup_price", 0);
        String color = balanceType == 0 ?
                balancePrice + "元" :
                balancePrice + "%";
        String markupText = balancePrice > 0 && App.getConfigManager().getShopMode() != 1 ? "转发 (" + "+" + color + ")" : "转发";
        SpannableString markupSpan = StringUtils.buildSpannable(markupText,
                getResources().getColor(com.prirofen.akapp.R.color.white), 0, 2,
                DisplayUtils.dp2px(this, 16f));
        forward_text.setText(markupSpan);
    }

    /**
     * 保存下一款商品的图片
     */
    public void saveNextProduct() {
        // Example: 20 products, scanIndex 18, product 18 fails the check and 19 passes. scanIndex
        // ends at 20, product 19 is shown, its downloads start and savedCount goes up by one.
        if (products.size() > scanIndex) {
            boolean started = false;
            for (int i = scanIndex; i < products.size(); i++) {
                // scanIndex moves past every item looked at, including the one started, so the
                // next call resumes after it.
                scanIndex = scanIndex + 1;
                // Same rule as forwardNext: the product allows forwarding, or the session status
                // is 1 and any non-null product qualifies.
                if (products.get(i) != null && (products.get(i).enableForward() || (liveInfo != null && liveInfo.getStatu() == 1))) {
                    Product product = products.get(i);
                    cancelProgress();
                    if (product != null) {
                        showProduct(product, i);
                        started = true;
                        saveProductImages(product, 1);
                        savedCount = savedCount + 1;
                        message.setText("正在保存至相册...\n当前第" + savedCount + "号");
                    }
                    break;
                }
            }
            // The run ends here only when the examined items reach the end of the loaded list and
            // no pages remain. When nothing was started and pages remain, the next page is loaded;
            // otherwise the next handler message calls back in.
            if (products.size() == scanIndex && !hasMore) {
                cancelProgress();
                update_progress_dialog.setVisibility(View.GONE);
                showSaveResult(true);
            } else if (!started && products.size() == scanIndex && hasMore) {
                loadProducts(2);
            }
        } else {
            // scanIndex is already at or past the end, for example after the last product was
            // started. More is loaded in save mode, or the run finishes if the panel is still
            // showing.
            if (hasMore) {
                loadProducts(2);
            } else {
                if (update_progress_dialog.getVisibility() == View.VISIBLE) {
                    cancelProgress();
                    update_progress_dialog.setVisibility(View.GONE);
                    showSaveResult(true);
                }
            }
        }
    }
}
