/*
 * Shows one product at a time from a chosen live or trailer event, lets the user forward it with a
 * markup and an image layout, and can walk the whole event saving each product's images. Events
 * from LiveInfosManager and TrailersManager fill the list. Picking one resets paging, and
 * loadLiveProducts fetches pages of pageSize (20) into products; onProductsLoaded then hands off
 * to forwardNext for browsing or saveNextProduct for saving. forwardNext, forwardPrevious and
 * saveNextProduct share productIndex, lastCheckedIndex, isFirstItem and hasMore, and skip products
 * that cannot be forwarded unless the event's status is 1. Saving downloads images with Glide,
 * counts finished downloads, and posts a handler message per product that starts the next one, so
 * the walk proceeds one product at a time.
 */
package com.prirofen.akapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.adapter.FastForwardAdapter;
import com.prirofen.akapp.api.callback.ApiCallback;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.SKUListCallback;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.ForwardRecode;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.ProductSKU;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.api.manager.ProductApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.entity.MarkupOffline;
import com.prirofen.akapp.entity.ProductForwardDTOs;
import com.prirofen.akapp.storage.LiveInfosManager;
import com.prirofen.akapp.storage.TrailersManager;
import com.bridalix.arch.utils.DisplayUtils;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.ForwardSettingUtils;
import com.prirofen.akapp.utils.GlideAppWrapper;
import com.bridalix.arch.utils.ToastUtils;
import com.prirofen.akapp.view.MultiImageView;
import com.prirofen.akapp.widget.ForwardMarkupDialog;
import com.prirofen.akapp.widget.MarkupOfflineDialog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.RoundProgressBar;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.bridalix.arch.utils.RSAUtils;
import com.bridalix.arch.utils.StringUtils;
import com.welrerio.common.utils.TDevice;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prirofen.akapp.forwardfunctions.ProductForwardSetActivity;
import com.prirofen.akapp.entity.ForwardModel;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.log.report.protocol.router.LoggerReportRouter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pub.doric.devkit.R;

/**
 * 图文快速转发
 */
public class FastForwardActivity extends BaseActivity {
    RoundProgressBar round_progress;
    Toolbar mToolBar;
    TextView tvTitle;
    EasyRecyclerView recyclerView;
    FastForwardAdapter adapter;
    String liveId;
    /**
     * Besides picking the confirmation text, this value chooses the handler code that
     * sendSaveMessage posts after each product: mode 2 posts code 2, mode 1 posts 3, mode 3 posts
     * 4.
     */
    private int saveMode = 1;//保存的方式，1是商品第一张图+描述文字、2是四张图、3是新四张图
    /**
     * When true, forwardNext starts at productIndex itself instead of the one after it. It is set
     * on every event change and cleared after the first page is handled, so an event's first
     * product is shown rather than skipped.
     */
    boolean isFirstItem;
    boolean cancelled = false;//是否主动取消保存
    /**
     * savedCount numbers the product being saved in the progress message and the summary. A
     * forwardLayout of 1 hides all three save buttons in every checkbox handler; any other value
     * shows the button matching the checked layout.
     */
    int savedCount = 1,forwardLayout = 2;
    private int pendingCount = 0;
    /**
     * liveIndex is the adapter position of the event now shown. lastLiveIndex is the position to
     * fall back to if a new event has no products, and becomes equal to liveIndex once a page
     * arrives. pageNumber counts from 1.
     */
    int liveIndex =0,lastLiveIndex = 0,pageNumber = 1;
    /**
     * A page returning fewer than this many products ends paging, because onProductsLoaded sets
     * hasMore only for a full page.
     */
    private int pageSize = 20;
    private boolean hasMore = true;//是否还有下一页
    /**
     * Products of the current event, pages appended in order; the browse and save walks index into
     * the same list.
     */
    List<Product> products = new ArrayList<>();
    /**
     * lastCheckedIndex tracks how far a scan has gone: in forwardNext and forwardPrevious it is
     * the last index passed over, in saveNextProduct the next index to check. productIndex is the
     * list position of the product on screen.
     */
    int  lastCheckedIndex = 0,productIndex = 0;
    String saveTip = "";
    private int finishedCount = 0;// 完成的任务数
    /**
     * Passed to both forward APIs and copied onto products by buildForwardDtos.
     */
    int qrForwardModel;
    /**
     * imagePaths holds the local files of the product being saved and is cleared per product.
     * tempFiles gathers every file written during a run, so deleteTempFiles can remove them all
     * when the summary shows.
     */
    public List<String> imagePaths = new ArrayList<String>();
    public List<String> tempFiles = new ArrayList<String>();
    //更新进度条
    LinearLayout update_progress_dialog;
    TextView message;
    Button negativeButton;
    /**
     * 转发按钮
     */
    TextView forward_text,keep_images,keep_one_images,add_price;
    CheckBox checkBox;
    CheckBox more_normal_checkbox;
    CheckBox one_image_checkbox;
    CheckBox new_four_compound_checkbox;//新四张图合成一张
    TextView new_for_compound_keep_images;
    /**
     * 转发状态
     */
    LinearLayout forward_state_ll;
    TextView tvContent,tvJumpNO,tv_tv_forward_previous,tv_input_des;
    /**
     * 商品图片
     */
    MultiImageView multiImageView;
    /**
     * 跳转
     */
    View rlJumpNO, rlJumpPrevious, rlJumpNext;
    /**
     * The product on screen; showProduct is the only place that sets it. The forward button, the
     * SKU check and the share-success handler act on it.
     */
    Product product;
    /**
     * Event whose products are listed. A status of 1 lets every non-null product be shown, saved
     * and forwarded, even when its enableForward is false.
     */
    LiveInfo liveInfo;
    /**
     * 转发记录
     */
    ForwardAnchorPoint anchorPoint;

    /** The forward settings screen, whose saved settings come back as its result. */
    private static final int REQUEST_FORWARD_SET = 1702;

    public FastForwardActivity() {
    }

    @Override
    protected int getLayoutId() {

        return com.prirofen.akapp.R.layout.activity_fast_forward;
    }

    @Override
    public void initView() {
        // The toolbar's own title is emptied so only tv_title shows the screen name.
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);//左上角返回键
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(com.prirofen.akapp.R.string.select_brand_forward));
        round_progress.setVisibility(View.GONE);//进度条
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Live events come first, then trailers, in one list. Every selection flag is cleared so
        // only the event chosen below is highlighted.
        List<LiveInfo> list = new ArrayList<>();
        list.addAll(getOnlineLives());
        list.addAll(getTrailerLives());
        if(list != null && list.size() > 0 ){
            for (int i = 0;i < list.size();i++){
                if (list.get(i) != null){
                    list.get(i).setLiveSelect(false);
                }
            }
        }
        adapter = new FastForwardAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.addAll(list);

        // The first event is selected on entry and its page 1 is loaded with action 0; because
        // pageNumber is 1, that still shows the event's first forwardable product.
        List<LiveInfo> results = adapter.getAllData();
        if(results != null && results.size() > 0 ){
            LiveInfo live = results.get(0);
            if (live != null){
                live.setLiveSelect(true);
                liveId = live.getLiveid();
                liveInfo = live;
                liveIndex = 0;
                lastLiveIndex = 0;
                isFirstItem = true;
                adapter.notifyDataSetChanged();
                loadLiveProducts(0);
            }
        }
        // Clicking an event resets paging and scan state, then loads page 1 of that event.
        // lastLiveIndex keeps the old position so showNoData can restore its highlight if the new
        // event is empty. The old flag is cleared only when a different row was clicked.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<LiveInfo> results = adapter.getAllData();
                if (results != null && liveIndex >=0 && results.size() > liveIndex && results.get(position) != null) {//切换选中
                    products.clear();
                    pageNumber = 1;
                    productIndex = 0;
                    lastCheckedIndex = 0;
                    isFirstItem = true;
                    products.clear();
                    lastLiveIndex = liveIndex;
                    liveIndex = position;
                    LiveInfo live = results.get(position);
                    if (live != null){
                        live.setLiveSelect(true);
                        liveId = live.getLiveid();
                        liveInfo = live;
                        adapter.notifyDataSetChanged();
                        loadLiveProducts(0);
                    }
                    if(live != null && lastLiveIndex != position){
                        if(results.get(lastLiveIndex) != null)
                        results.get(lastLiveIndex).setLiveSelect(false);
                    }
                }
            }
        });

        // Runs before the checkbox listeners are attached, so setting the boxes from the stored
        // forward_img_key writes nothing back to the config.
        restoreImageOption();
        // The four layout boxes act as a radio group. Unchecking the others runs their listeners,
        // which write their own fallback values, so each checked branch writes its own value after
        // those unchecks. The new-four box writes first, but every fallback it triggers is also 1.
        // setChecked runs a listener only when the state actually changes.
        one_image_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Single-image layout stores 2 and offers the single-image save button, which sets
                // saveMode 1.
                if(b){
                    one_image_checkbox.setChecked(true);
                    checkBox.setChecked(false);
                    more_normal_checkbox.setChecked(false);
                    new_four_compound_checkbox.setChecked(false);
                    App.getAppConfig().set("forward_img_key",2);
                    if(forwardLayout == 1){
                        keep_images.setVisibility(View.GONE);
                        keep_one_images.setVisibility(View.GONE);
                        new_for_compound_keep_images.setVisibility(View.GONE);
                    }else{
                        keep_images.setVisibility(View.GONE);
                        keep_one_images.setVisibility(View.VISIBLE);
                        new_for_compound_keep_images.setVisibility(View.GONE);
                    }
                }else{
                    // Reached when the user clears this box and when another box clears it; in the
                    // second case the other listener's later write replaces this 1.
                    App.getAppConfig().set("forward_img_key",1);
                    one_image_checkbox.setChecked(false);
                    if(forwardLayout == 1){
                        keep_images.setVisibility(View.GONE);
                        keep_one_images.setVisibility(View.GONE);
                        new_for_compound_keep_images.setVisibility(View.GONE);
                    }else{
                        keep_images.setVisibility(View.VISIBLE);
                        keep_one_images.setVisibility(View.GONE);
                        new_for_compound_keep_images.setVisibility(View.GONE);
                    }
                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Custom layout stores 4 and offers the four-image save button, which sets
                // saveMode 2.
                if(b){
                    checkBox.setChecked(true);
                    one_image_checkbox.setChecked(false);
                    more_normal_checkbox.setChecked(false);
                    new_four_compound_checkbox.setChecked(false);
                    App.getAppConfig().set("forward_img_key",4);
                    if(forwardLayout == 1){
                        keep_images.setVisibility(View.GONE);
                        keep_one_images.setVisibility(View.GONE);
                        new_for_compound_keep_images.setVisibility(View.GONE);
                    }else{
                        keep_images.setVisibility(View.VISIBLE);
                        keep_one_images.setVisibility(View.GONE);
                        new_for_compound_keep_images.setVisibility(View.GONE);
                    }
                }else{
                    // Unlike the single-image box, clearing this one leaves the four-image save
                    // button visible when forwardLayout is not 1.
                    App.getAppConfig().set("forward_img_key",1);
                    checkBox.setChecked(false);
                    if(forwardLayout == 1){
                        keep_images.setVisibility(View.GONE);
                        keep_one_images.setVisibility(View.GONE);
                        new_for_compound_keep_images.setVisibility(View.GONE);
                    }else{
                        keep_images.setVisibility(View.VISIBLE);
                        keep_one_images.setVisibility(View.GONE);
                        new_for_compound_keep_images.setVisibility(View.GONE);
                    }
                }
            }
        });
        more_normal_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Multi-image layout stores 3 and shows no save button in either layout, checked
                // or not.
                if(b){
                    more_normal_checkbox.setChecked(true);
                    checkBox.setChecked(false);
                    one_image_checkbox.setChecked(false);
                    new_four_compound_checkbox.setChecked(false);
                    App.getAppConfig().set("forward_img_key",3);
                    keep_images.setVisibility(View.GONE);
                    keep_one_images.setVisibility(View.GONE);
                    new_for_compound_keep_images.setVisibility(View.GONE);
                }else{
                    App.getAppConfig().set("forward_img_key",1);
                    more_normal_checkbox.setChecked(false);
                    keep_images.setVisibility(View.GONE);
                    keep_one_images.setVisibility(View.GONE);
                    new_for_compound_keep_images.setVisibility(View.GONE);
                }

            }
        });
        new_four_compound_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Offers the new-four save button, which sets saveMode 3, when forwardLayout is
                // not 1.
                if(b){
                    App.getAppConfig().set("forward_img_key",1);
                    new_four_compound_checkbox.setChecked(true);
                    one_image_checkbox.setChecked(false);
                    more_normal_checkbox.setChecked(false);
                    checkBox.setChecked(false);
                    keep_images.setVisibility(View.GONE);
                    keep_one_images.setVisibility(View.GONE);
                    if(forwardLayout == 1){
                        keep_images.setVisibility(View.GONE);
                        keep_one_images.setVisibility(View.GONE);
                        new_for_compound_keep_images.setVisibility(View.GONE);
                    }else{
                        keep_images.setVisibility(View.GONE);
                        keep_one_images.setVisibility(View.GONE);
                        new_for_compound_keep_images.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Clearing this box falls back to 3, not 1, and hides only its own save
                    // button.
                    App.getAppConfig().set("forward_img_key",3);
                    new_four_compound_checkbox.setChecked(false);
                    new_for_compound_keep_images.setVisibility(View.GONE);
                }
            }
        });

        LoggerReportRouter.getLoggerReport().active();
    }

    /**
     * Records the shop-mode state that fillAnchorPoint reads. Forward type 1 stores mode 2 with
     * this product's own add price and add type; any other type stores mode 1 and leaves the old
     * price keys. The state is then synced for this product's event and id, and the label is
     * redrawn only when that call succeeds. A null product does nothing.
     */
    public void toggleShopMode(Product product){
        if (product == null) return;
        if(App.getAppConfig().getForwardType() == 1){
            App.getAppConfig().set("SHOP_MODE_CHOSE_MODE",2);
            App.getAppConfig().set("SHOP_MODE_ADD_PRICE",product.getShopAddPrice());
            App.getAppConfig().set("SHOP_MODE_ADD_TYPE",product.getShopAddPriceType());
        }else{
            App.getAppConfig().set("SHOP_MODE_CHOSE_MODE",1);
        }
        LiveApiManager.syncShopMode(FastForwardActivity.this, product.getLiveid(), product.getId(), null, new ApiCallback<Object>(){

            @Override
            public void onApiSuccess(Object result, Call call, ApiResponse response) {
                refreshForwardText();
                super.onApiSuccess(result, call, response);
            }
        });
    }


    /**
     * Builds the forward button label from the stored markup. Type 0 is a fixed amount, anything
     * else a percentage: price 5 with type 0 gives 转发 (+5元), with type 1 it gives 转发 (+5%元). A
     * price of 0, or forward type 1, gives plain 转发.
     */
    final void refreshForwardText(){
        int markupType = App.getAppConfig().get("key_markup_type", 0);
        int markupPrice = App.getAppConfig().get("key_markup_price", 0);
        String markupText = "";
        if (markupType == 0) {//固定金额的加价
            markupText += markupPrice;
        } else {
            markupText += markupPrice + "%";
        }
        String forwardDesc;
        if(markupPrice > 0 &&App.getAppConfig().getForwardType() != 1){
            forwardDesc = "转发 (+" + markupText + "元)";
        }else{
            forwardDesc = "转发";
        }
        SpannableStringBuilder sp = StringUtils.getSpannableStringBuilder(forwardDesc, getResources().getColor(com.prirofen.akapp.R.color.white), 0, 2, DisplayUtils.sp2px(this,16.0F));
        forward_text.setText(sp);
    }

    /**
     * Marks the shared anchor point as coming from this page, source 1, before any forward fills
     * it, then shows the stored markup notice if there is one.
     */
    @Override
    public void initData() {
        anchorPoint =  ForwardAnchorPointUtils.getInstance().getAnchorPoint();
        if(anchorPoint != null) {
            anchorPoint.setSrcPage(1);
        }
        showMarkupOfflineDialog();
    }

    /**
     * Moves to the next page only when the last page was full; otherwise nothing loads and the
     * action is dropped. action tells onProductsLoaded what to do with the page: 1 continues
     * browsing, 2 continues saving.
     */
    public void onLoadMore(int action) {//加载更多数据
        if(hasMore){
            pageNumber += 1;
            loadLiveProducts(action);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case com.prirofen.akapp.R.id.add_price://加价
                showMarkupDialog();
                break;
            case com.prirofen.akapp.R.id.forward_text://点击转发
                // Forwarding needs a product on screen, so before the first page arrives the
                // button does nothing.
                if(product == null){
                  return;
                }
                // The SKU check and forward run only after ForwardSettingUtils answers, while
                // fillAnchorPoint records the markup and layout right away from stored settings
                // and the current checkbox state.
                tempFiles.clear();
                checkForwardSetting();
                fillAnchorPoint();
                break;
            case com.prirofen.akapp.R.id.keep_images:// 保存配图
                saveMode = 2;
                showSaveDialog();
                break;
            case com.prirofen.akapp.R.id.keep_one_images:// 保存单张图片
                saveMode = 1;
                showSaveDialog();
                break;
            case com.prirofen.akapp.R.id.new_for_compound_keep_images:// 保存新四张图
                saveMode = 3;
                showSaveDialog();
                break;
            case com.prirofen.akapp.R.id.rl_forward_next:// 下一个
                forwardNext();
                break;
            case com.prirofen.akapp.R.id.rl_forward_previous:// 上一个
                forwardPrevious();
                break;
            case com.prirofen.akapp.R.id.negativeButton:// 取消保存
                update_progress_dialog.setVisibility(View.GONE);
                // Hiding the panel also keeps saveNextProduct from showing the summary when pages
                // run out. The flag stops the save walk and keeps handler code 1 from showing it.
                cancelled = true;//主动取消，暂停保存到相册操作
                break;
            case com.prirofen.akapp.R.id.forward_set://转发设置
                // The settings screen reports a save as its result: onActivityResult re-reads
                // forward_img_key, so the boxes follow a value changed there.
                startActivityForResult(new Intent(this, ProductForwardSetActivity.class), REQUEST_FORWARD_SET);
                break;
        }
    }

    /**
     * Clears leftover temp paths, picks the confirmation text for saveMode, and shows it once
     * ForwardSettingUtils reports the forward type; the type and model it reports are not used
     * here. A saveMode other than 1, 2 or 3 keeps the previous text.
     */
    private void showSaveDialog() {
        tempFiles.clear();
        switch (saveMode){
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
        ForwardSettingUtils.getForwardType(FastForwardActivity.this, new ForwardSettingUtils.CallBack() {
            @Override
            public void onResult(int type, ForwardModel forwardModel) {
                showSaveToAlbumDialog(saveTip);
            }
        });
    }

    /**
     * Waits for ForwardSettingUtils before loading SKUs, so the forward request always follows the
     * settings lookup.
     */
    private void checkForwardSetting() {
        ForwardSettingUtils.getForwardType(this, new ForwardSettingUtils.CallBack() {
            @Override
            public void onResult(int type, ForwardModel forwardModel) {
                loadProductSku();
            }
        });
    }

    /**
     * Writes the forward record for the product on screen; a null anchorPoint or product writes
     * nothing. Shop mode defaults to 2 when never stored. Markup comes from the shop add price in
     * mode 2, otherwise from the general markup, with % added for a nonzero type: mode 2, add type
     * 1, add price 10 gives 10%. Model 2 is stored for forward type 1, otherwise 1.
     */
    private void fillAnchorPoint() {//设置转发记录
        int forwardModel = App.getAppConfig().getForwardType();
        int shopMode = App.getAppConfig().get("SHOP_MODE_CHOSE_MODE", 2);
        int shopAddPrice = App.getAppConfig().get("SHOP_MODE_ADD_PRICE", 0);
        int shopAddType = App.getAppConfig().get("SHOP_MODE_ADD_TYPE", 0);
        int markupType = App.getAppConfig().get("key_markup_type", 0);
        int markupPrice = App.getAppConfig().get("key_markup_price", 0);
        String markupText = ""; //转发的加价
        if (shopMode == 2) {
            markupText = (shopAddType == 0) ? "" + shopAddPrice : shopAddPrice + "%";
        } else {
            markupText = (markupType == 0) ? "" + markupPrice : markupPrice + "%";
        }
        if(anchorPoint != null && product != null){
            anchorPoint.setLiveid(product.getLiveid());
            anchorPoint.setLink("");
            List<ForwardRecode> productList = new ArrayList<>();
            productList.add(new ForwardRecode(product.getId(), markupText));
            anchorPoint.setProductList(productList);
            anchorPoint.setModel(forwardModel == 1 ? 2 : 1);
            anchorPoint.setType(1);
            anchorPoint.setActivityMarkup("");
            // The option follows the checked box in priority new-four 1, single 2, multi 3, and
            // falls to 4 when none of those is checked.
            int forward_img_key = 4;
            if(new_four_compound_checkbox.isChecked()){
                forward_img_key = 1;//1一张合成的
            }else if(one_image_checkbox.isChecked()){
                forward_img_key = 2;
            }else if(more_normal_checkbox.isChecked()){
                forward_img_key = 3;
            }else{
                forward_img_key = 4;
            }
            anchorPoint.setOption(forward_img_key);//发布选项，1.正常配图一张合成的 2表示单张配图  3表示正常分多张配图  4表示自定义配图
        }
    }

    /**
     * Refreshes the product's SKUs, then forwards it if it is forwardable or the event's status is
     * 1; otherwise it logs and toasts that the product is sold out. A failed SKU call runs the
     * same check on the SKUs the product already had, so a network error alone does not stop the
     * forward.
     */
    final void loadProductSku() {
        ProductApiManager.getProductSkus(FastForwardActivity.this, product.getId(), new SKUListCallback() {
            @Override
            public void onApiSuccess(List<ProductSKU> skuList, Call call, ApiResponse response) {
                super.onApiSuccess(skuList, call, response);
                product.updateSKU(skuList);
                if (product.enableForward() || (liveInfo != null && liveInfo.getStatu() == 1)) {
                    forwardProduct(product.getId());
                } else {
                    AKLog.i("FastForwardActivity", "快速转发--该商品已卖光了"+product.getId());
                    ToastUtils.getInstance().showShort("该商品已卖光了",com.prirofen.akapp.R.drawable.toast_alert);
                }
            }
            @Override
            public void onApiFailed(String errMsg, int code) {
                super.onApiFailed(errMsg, code);
                if (product.enableForward() || (liveInfo != null && liveInfo.getStatu() == 1)) {
                    forwardProduct(product.getId());
                } else {
                    AKLog.i("FastForwardActivity", "快速转发--该商品已卖光了"+product.getId());
                    ToastUtils.getInstance().showShort("该商品已卖光了",com.prirofen.akapp.R.drawable.toast_alert);
                }
            }
        });
    }

    private List<LiveInfo> getOnlineLives() {//查询直播中的场次
        return LiveInfosManager.getInstance().getLiveInfos();
    }

    /**
     * Returns an empty list when no trailers are stored, giving initView a list to add.
     */
    private List<LiveInfo> getTrailerLives() {//查询预告场次
        List<LiveInfo> liveInfos = new ArrayList<>();
        if(TrailersManager.getInstance().getTrailers() != null){
            liveInfos.addAll(TrailersManager.getInstance().getTrailers());
        }
        return liveInfos;
    }

    /**
     * Requests page pageNumber of pageSize products for the selected event. Success and failure
     * both end in onProductsLoaded, failure with null, so paging state updates either way. With no
     * selected event nothing is requested and no callback follows.
     */
    final void loadLiveProducts(int action) {
        if (liveInfo == null) return;
        showProgress("加载中...");
        LiveApiManager.getLiveProducts(FastForwardActivity.this, liveId, liveInfo.getPackageId(), "", pageNumber,pageSize, 1, new ApiCallback<List<Product>>(){
            @Override
            public void onApiSuccess(List<Product> result, Call call, ApiResponse response) {
                cancelProgress();
                onProductsLoaded(result, action);
            }

            @Override
            public void onApiFailed(String errMsg, int code) {
                cancelProgress();
                onProductsLoaded(null, action);
            }
        });
    }

    /**
     * Makes one forward entry per non-null product with empty base point params, and stamps each
     * such product with the current qrForwardModel. Null entries are skipped; null or empty input
     * gives an empty list.
     */
    private List<ProductForwardDTOs> buildForwardDtos(List<Product> products){
        List<ProductForwardDTOs> forwardDtos = new ArrayList<>();
        if (products != null && products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
               if(products.get(i) != null){
                   forwardDtos.add(new ProductForwardDTOs(products.get(i).getId(), ""));
                   products.get(i).setQrForwardModel(qrForwardModel);
               }
            }
        }
        return forwardDtos;
    }

    /**
     * Page 1 replaces the list and later pages append. A page counts as the last when it is null
     * or shorter than pageSize, so an event with exactly 20 products needs one more, empty request
     * to learn it is done. An event with no products at all reverts the highlight through
     * showNoData.
     */
    private void onProductsLoaded(List<Product> dpageProducts, int action) {
        if (pageNumber == 1) {
            products.clear();
        }
        if (dpageProducts != null && dpageProducts.size() >= pageSize) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        if(dpageProducts != null ){
            products.addAll(dpageProducts);
        }
       if(!hasMore && products.size() == 0){
            cancelProgress();
            showNoData();
            return;
        }
        // 展示商品
        lastLiveIndex = liveIndex;
        // Reaching here means the event has data, so liveIndex becomes the fallback for a later
        // empty event. Page 1 always starts browsing whatever the action; later pages resume
        // browsing for action 1 and saving for action 2, and action 0 does nothing more.
        // isFirstItem is still true during this call on page 1, so forwardNext looks at index 0.
        if (action == 1 || pageNumber == 1) {
            forwardNext();
        } else if (action == 2) {
            saveNextProduct();
        }
        isFirstItem = false;
    }

    /**
     * Forwards a batch of products in one call. On success, when needContinue is set, it continues
     * the save walk for action 2 and browsing for any other action. Failure hides the spinner and
     * toasts the server message without continuing.
     */
    final void forwardProducts(final List<ProductForwardDTOs> dtos,
                               final List<Product> dpageProducts,
                               final int action,
                               final boolean needContinue) {
        LiveApiManager.forwardProducts(FastForwardActivity.this, qrForwardModel, dtos, new ApiCallback<Object>() {
            @Override
            public void onApiSuccess(Object result, Call call, ApiResponse response) {
                cancelProgress();
                switch (action){
                    case 1:
                        if (needContinue) {
                            forwardNext();
                        }
                        break;
                    case 2:
                        if (needContinue) {
                            saveNextProduct();
                        }
                        break;
                    default:
                        if (needContinue) {
                            forwardNext();
                        }
                        break;
                }
            }

            @Override
            public void onApiFailed(String errMsg, int code) {
                cancelProgress();
                ToastUtils.getInstance().showShort(errMsg,com.prirofen.akapp.R.drawable.toast_alert);
            }
        });
    }

    /**
     * After an empty event, moves the highlight from liveIndex back to lastLiveIndex; only the
     * selection flags change here. If either position is out of range or null, the highlight is
     * left as it is.
     */
    final void showNoData() {
        ToastUtils.getInstance().showShort("该活动暂无数据", com.prirofen.akapp.R.drawable.toast_alert);
        List<LiveInfo> results = adapter.getAllData();
        if(results != null && results.size() > 0 && results.size() > lastLiveIndex && results.size() > liveIndex && results.get(liveIndex) != null &&
                results.get(lastLiveIndex) != null){
            results.get(lastLiveIndex).setLiveSelect(true);
            results.get(liveIndex).setLiveSelect(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks the box matching the stored forward_img_key, default 1, and shows its save button
     * when forwardLayout is not 1; values outside 1 to 4 change nothing. From onActivityResult the
     * listeners are attached, so each change runs one, but the box being checked either comes last
     * or its listener writes the same value, so the stored value ends as it was read.
     */
    final void restoreImageOption() {
       if(App.getAppConfig().get("forward_img_key", 1)==1){
           new_four_compound_checkbox.setChecked(true);
           checkBox.setChecked(false);
           more_normal_checkbox.setChecked(false);
           one_image_checkbox.setChecked(false);
           keep_images.setVisibility(View.GONE);
           keep_one_images.setVisibility(View.GONE);
           if(forwardLayout == 1){
               keep_images.setVisibility(View.GONE);
               keep_one_images.setVisibility(View.GONE);
               new_for_compound_keep_images.setVisibility(View.GONE);
           }else{
               keep_images.setVisibility(View.GONE);
               keep_one_images.setVisibility(View.GONE);
               new_for_compound_keep_images.setVisibility(View.VISIBLE);
           }
       }else if(App.getAppConfig().get("forward_img_key", 1)==2){
           new_four_compound_checkbox.setChecked(false);
           checkBox.setChecked(false);
           more_normal_checkbox.setChecked(false);
           one_image_checkbox.setChecked(true);
           if(forwardLayout == 1){
               keep_images.setVisibility(View.GONE);
               keep_one_images.setVisibility(View.GONE);
               new_for_compound_keep_images.setVisibility(View.GONE);
           }else{
               keep_images.setVisibility(View.GONE);
               keep_one_images.setVisibility(View.VISIBLE);
               new_for_compound_keep_images.setVisibility(View.GONE);
           }
       }else if(App.getAppConfig().get("forward_img_key", 1)==3){
           more_normal_checkbox.setChecked(true);
           new_four_compound_checkbox.setChecked(false);
           checkBox.setChecked(false);
           one_image_checkbox.setChecked(false);
           keep_images.setVisibility(View.GONE);
           keep_one_images.setVisibility(View.GONE);
           new_for_compound_keep_images.setVisibility(View.GONE);
       }
       else if(App.getAppConfig().get("forward_img_key", 1)==4){
           more_normal_checkbox.setChecked(false);
           new_four_compound_checkbox.setChecked(false);
           checkBox.setChecked(true);
           one_image_checkbox.setChecked(false);
           if(forwardLayout == 1){
               keep_images.setVisibility(View.GONE);
               keep_one_images.setVisibility(View.GONE);
               new_for_compound_keep_images.setVisibility(View.GONE);
            }else{
               keep_images.setVisibility(View.VISIBLE);
               keep_one_images.setVisibility(View.GONE);
               new_for_compound_keep_images.setVisibility(View.GONE);
           }
        }
    }

    /**
     * A reported share success records shop mode for the shared product and moves on to the next
     * forwardable product.
     */
    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        if (event.messageId.equals("MESSAGE_EVENT_SHARE_SUCCESS")) {
            toggleShopMode(product);
            forwardNext();
        }

    }

    /**
     * Makes the given product current and draws it; null leaves the screen unchanged. xuhao is
     * shown with three digits, so 7 shows as 007, and xuhao 1 greys the previous control. The hint
     * text is replaced by the event's product count whenever liveInfo is set.
     */
    public void showProduct(Product product, int position) {
        if(product == null) return;
        this.product = product;
        productIndex = position;
        tvContent.setText(product.getFormatDesc());
        tvJumpNO.setText(String.format("%03d", product.getXuhao()));
        forward_state_ll.setVisibility(product.getForwardFlag() == 1?View.VISIBLE:View.GONE);
        showProductImages();//重新绘制商品图片
        if(product.getXuhao() == 1){
            tv_tv_forward_previous.setTextColor(getResources().getColor(com.prirofen.akapp.R.color.color_d0d0d0));
        }else{
            tv_tv_forward_previous.setTextColor(getResources().getColor(com.prirofen.akapp.R.color.text_dark));
            tv_input_des.setText(getResources().getString(com.prirofen.akapp.R.string.forward_input_product_three_number));
        }
        if(liveInfo != null) {
            tv_input_des.setText("本活动共 "+liveInfo.getOnlineProductCount()+"款商品,已上架"+liveInfo.getOnlineProductCount()+"款");
        }
    }

    /**
     * Images are laid out within the screen width less 40dp. Tapping one opens the pager at that
     * position with a copy of the URL list; a product with no URLs hides the image view.
     */
    private void showProductImages() {
        List<String> images = Product.getImageUrls(product);
        if (images != null && images.size() > 0) {
            multiImageView.MAX_WIDTH = (int) (TDevice.getScreenWidth() - TDevice.dpToPixel(40.0F));
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setUrlList(images);
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ImagePagerActivity.startImagePagerActivity(FastForwardActivity.this, new ArrayList<String>(images), position,
                            new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight()));
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the label is redrawn on selection; the price and type passed back go unused here, since
     * refreshForwardText reads the stored markup.
     */
    private void showMarkupDialog() {
        new ForwardMarkupDialog(this, new ForwardMarkupDialog.MarkupCallback() {
            @Override
            public void onMarkupSelected(int price, int type) {
                refreshForwardText();
            }
        }).show();
    }

    /**
     * Shows the next product that can be forwarded, scanning from productIndex on an event's first
     * product and from one past it otherwise; every index passed over is stored in
     * lastCheckedIndex. Example: 20 loaded, productIndex 5, items 6 to 19 not forwardable:
     * lastCheckedIndex ends at 19, and 20 equals 19 + 1, so the next page loads if there is one,
     * else it toasts and moves to the next event.
     */
    public void forwardNext() {
        int next = 0;
        if(isFirstItem){
            next = productIndex;
        }else{
            next = productIndex + 1;
        }
        if (products.size() > next) {//先从缓冲队列头取值，如果没有就加载下一页
            for (int i = next; i < products.size(); i++) {
                if (products.get(i) != null) {
                    if (products.get(i).enableForward() || (liveInfo != null && liveInfo.getStatu() == 1)) {
                        showProduct(products.get(i), i);
                        cancelProgress();
                        return;
                    }
                }
                lastCheckedIndex = i;
            }
            if (products.size() == lastCheckedIndex + 1 && !hasMore) {
                cancelProgress();
                ToastUtils.getInstance().showShort("该活动已转发完成,\n开始下一场活动", com.prirofen.akapp.R.drawable.toast_alert);
                switchToNextLive();
            }else if (products.size() == lastCheckedIndex + 1 && hasMore) {
                onLoadMore(1);
            }
        } else {
            // Past the end of the list: fetch another page, or move on when products exist. An
            // empty list with no pages left does nothing.
            if (hasMore) {
                onLoadMore(1);
            } else if (products.size() > 0) {
                cancelProgress();
                ToastUtils.getInstance().showShort("该活动已转发完成,\n开始下一场活动", com.prirofen.akapp.R.drawable.toast_alert);
                switchToNextLive();
            }
        }
    }

    /**
     * Selects the event after liveIndex and loads its page 1 with action 0. With no later event
     * nothing changes, so forwardNext's toast is the only result. The old highlight is cleared at
     * lastLiveIndex, which onProductsLoaded made equal to liveIndex.
     */
    private void switchToNextLive() {
        List<LiveInfo> results = adapter.getAllData();
        if(results != null && liveIndex >=0 &&lastLiveIndex >=0 &&  results.size() > liveIndex + 1 && results.size() > lastLiveIndex && results.get( liveIndex + 1) != null &&
               results.get(lastLiveIndex) != null){
            LiveInfo liveInfo = results.get(++liveIndex);
            results.get(lastLiveIndex).setLiveSelect(false);
            liveInfo.setLiveSelect(true);
            liveId = liveInfo.getLiveid();
            this.liveInfo = liveInfo;
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            productIndex = 0;
            lastCheckedIndex = 0;
            isFirstItem = true;
            loadLiveProducts(0);
        }
    }

    /**
     * On confirm, starts the save walk with the first loaded product without checking whether it
     * is forwardable. lastCheckedIndex 1 makes saveNextProduct resume at the second product, and
     * cancelled is reset so an earlier cancel does not stop this run.
     */
    private void showSaveToAlbumDialog(String saveTip){
        MyDialogUtils.showV7NormalDialog(this, saveTip, new MyDialogUtils.IDialogListenter() {
            @Override
            public void onClick() {
                update_progress_dialog.setVisibility(View.VISIBLE);
                cancelled = false;
                if (products != null && products.size() > 0) {
                    Product product = products.get(0);
                    savedCount = 1;
                    lastCheckedIndex = 1;
                    saveProductImages(product,1);
                    message.setText("正在保存至相册...\n当前第" + savedCount + "号");
                }
            }
        });
    }

    /**
     * Deletes every recorded temp file, skipping null or empty paths; the list itself is cleared
     * by the caller.
     */
    public void deleteTempFiles(){
        for(int i = 0;i < tempFiles.size();i++){
            if(!TextUtils.isEmpty(tempFiles.get(i))){
                FileUtils.deleteFile(tempFiles.get(i));
            }
        }
    }
    /**
     * Removes the temp files, then reports the count: savedCount when needShowToast is true, one
     * less otherwise.
     */
    private void showSaveSuccess(boolean needShowToast) {
        deleteTempFiles();
        tempFiles.clear();
        MyDialogUtils.showV7NormalDialog(this, "已成功保存" + (needShowToast?savedCount:savedCount-1) + "张图片,\n可以在相册中查看",
                new MyDialogUtils.IDialogListenter() {
                    @Override
                    public void onClick() {
                    }
                });
    }

    //向前转发
    private void forwardPrevious() {
        // Scans back from the product before the current one to the nearest forwardable product.
        // At index 0 nothing moves. Earlier pages are never loaded, since page 1 always sits at
        // the start of products.
        int size = products.size();
        int lastIndex = productIndex - 1;
        if(size > lastIndex && productIndex > 0){
            for(int i = lastIndex;i >= 0;i--){
                if (products.get(i) != null) {
                    if (products.get(i).enableForward() || (liveInfo != null && liveInfo.getStatu() == 1)) {
                        showProduct(products.get(i), i);
                        return;
                    }
                }
                lastCheckedIndex = i;
            }
        }
    }

    private void sendSaveMessage(int size,int saveForwardOrSingle,Product product){//全部图片保存完成后发送消息
        // finishedCount counts finished downloads of the current product and is reset in
        // saveProductImages. The message is sent only when it reaches size. A failed download
        // counts as finished too.
        finishedCount ++;
        // A saveForwardOrSingle of 0 ends a run with code 1; 1 continues it with the code chosen
        // by saveMode. A saveMode other than 1, 2 or 3 posts nothing, so the walk stops there.
        if (finishedCount == size && saveForwardOrSingle == 0) {
            Message message = new Message();
            message.what = 1;
            message.obj = product;
            handler.sendMessage(message);
        }
        else if(finishedCount == size && saveForwardOrSingle == 1){
            if(saveMode == 2){
                Message message = new Message();
                message.what = 2;
                message.obj = product;
                handler.sendMessage(message);
            }else if(saveMode == 1){
                Message message = new Message();
                message.what = 3;
                message.obj = product;
                handler.sendMessage(message);
            }else if(saveMode == 3){
                Message message = new Message();
                message.what = 4;
                message.obj = product;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Reports a single forward with empty base point params. When the server returns a body,
     * loadProductDetail runs for the product on screen, which also records its shop mode; the id
     * argument is used only for the request.
     */
    public void forwardProduct(String id){
        ProductForwardDTOs dto = new ProductForwardDTOs();
        dto.productId = id;
        dto.basePointParams = "";
        LiveApiManager.forwardProduct(FastForwardActivity.this, qrForwardModel, dto, new ApiCallback<Object>() {
            @Override
            public void onApiSuccess(Object result, Call call, ApiResponse response) {
                if (result != null) {
                    loadProductDetail(product);
                }
            }

            @Override
            public void onApiFailed(String errMsg, int code) {
                ToastUtils.getInstance().showShort(errMsg, com.prirofen.akapp.R.drawable.toast_alert);
            }
        });
    }
    /**
     * Downloads a product's images and stores each as a private file. Without mounted external
     * storage it returns before any message, so the save walk stops at that product. Only the
     * first image is taken when the single-image box is checked. Each download calls
     * sendSaveMessage with the same image count, and the last one to finish posts the handler
     * message.
     */
    public void saveProductImages(Product product,int isZhuanFa) {
        if (product == null) return;
        finishedCount = 0;
        //判断SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!sdCardExist) return;
        List<String> images = Product.getImageUrls(product);
        imagePaths.clear();
        int size = images.size();
        if(one_image_checkbox.isChecked() && size > 0){
            size = 1;
        }
        final int imageCount = size;
        if (imageCount == 0) {
            // With no image to download, the product is done at once: one finished of one.
            sendSaveMessage(1, isZhuanFa, product);
        }

        for (int i = 0; i < size; i++) {
            String url = images.get(i);
            // The name joins pic, the URL's MD5 and the index, so the same URL at another index
            // gets another file.
            String filename = "pic" + RSAUtils.md5String(url) + i + ".jpg";
            //使用Glide下载图片
            GlideAppWrapper.with(FastForwardActivity.this).asBitmap().load(url)
                .dontTransform().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // The path also goes into tempFiles, so the file is deleted when the run's
                    // summary shows.
                    String path = FileUtils.saveBitmapToPrivacyStorage(bitmap, filename, false);
                    imagePaths.add(path);
                    tempFiles.add(path);
                    sendSaveMessage(imageCount,isZhuanFa,product);
                }
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    ToastUtils.getInstance().showShort("图片保存出错",com.prirofen.akapp.R.drawable.toast_alert);
                    sendSaveMessage(imageCount,isZhuanFa,product);
                }
            });
        }
    }


    /**
     * Created during construction, so it handles messages on the activity's thread and the save
     * walk continues there. Code 1 ends a run: scan state resets and, unless cancelled, the
     * summary shows. Codes 2 to 4 differ only by layout; each records the saved product's detail
     * and shop mode, then saves the next product.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Product product = (Product) msg.obj;
            switch (msg.what) {
                case 1:
                    isFirstItem = false;
                    productIndex = 0;
                    if (!cancelled) {
                        showSaveSuccess(true);
                        update_progress_dialog.setVisibility(View.GONE);
                    }
                    break;
                case 2://四张图
                case 3://单张图
                case 4://新四张图
                    loadProductDetail(product);
                    saveNextProduct();
                    break;
            }
        }
    };

    /**
     * Fetches the product's detail with the fixed argument "101"; both callbacks only run the base
     * handling, so the result is not used here. toggleShopMode runs at once, without waiting for
     * the request.
     */
    private void loadProductDetail(Product product) {
        if (product == null) return;
        ProductApiManager.getProductDetail(this, product.getId(), "101", new ApiCallback<Product>() {
            @Override
            public void onApiSuccess(Product result, Call call, ApiResponse response) {
                super.onApiSuccess(result, call, response);
            }

            @Override
            public void onApiFailed(String errMsg, int code) {
                super.onApiFailed(errMsg, code);

            }
        });
        toggleShopMode(product);
    }

    //保存下一个并且跳到下一个
    public void saveNextProduct() {
        // Saves the next forwardable product from lastCheckedIndex on; a cancelled run stops here.
        // The index advances before each check, so it ends past the product taken: with 20 loaded,
        // lastCheckedIndex 18, item 18 not forwardable and 19 forwardable, it reaches 20 and item
        // 19 is saved.
        if (cancelled) return;
        int size = products.size();
        boolean saved = false;
        if(size > lastCheckedIndex){
            for(int i = lastCheckedIndex;i < products.size();i++){//如果遇到不符合转发条件的
                lastCheckedIndex ++;
                if (products.get(i) != null) {
                    if(!products.get(i).enableForward()){
                        if (liveInfo == null || liveInfo.getStatu() != 1){
                            continue;
                        }
                    }
                    Product zhuanFaProduct = products.get(i);
                    cancelProgress();
                    if(zhuanFaProduct != null){
                        showProduct(zhuanFaProduct,i);
                        saveProductImages(zhuanFaProduct,1);
                        saved = true;
                        savedCount ++;
                        message.setText("正在保存至相册...\n当前第" + savedCount + "号");
                    }
                    break;
                }
            }
            // When the product just started was the last and no page remains, the summary shows
            // now while its downloads still run; the handler's later call finds the panel hidden
            // and shows nothing more. If nothing was saved and more pages exist, the next page is
            // fetched with action 2.
            if (products.size() == lastCheckedIndex && !hasMore) {//最后一个，保存成功提示
                cancelProgress();
                update_progress_dialog.setVisibility(View.GONE);
                showSaveSuccess(true);
            } else if (!saved && products.size() == lastCheckedIndex && hasMore) {
                onLoadMore(2);
            }
        }else{//预先加载下一页的数据
            // The list is used up: fetch the next page, or end the run if the progress panel still
            // shows, which a cancel or an earlier summary has already hidden.
            if (hasMore) {
                onLoadMore(2);
            }else{
                if(update_progress_dialog.getVisibility() == View.VISIBLE){
                    cancelProgress();
                    update_progress_dialog.setVisibility(View.GONE);
                    showSaveSuccess(true);
                }
            }
        }
    }

    /**
     * Shows the stored markup notice when the JSON parses, carries a message, and the config says
     * it was not shown before. An empty or missing JSON string shows nothing.
     */
    private void showMarkupOfflineDialog(){
            String json = App.getAppConfig().getMarkupOfflineJson();
        if(!TextUtils.isEmpty(json)){
            MarkupOffline markupOffline = JSON.parseObject(json, MarkupOffline.class);
            if(markupOffline != null){
                if(!App.getAppConfig().isMarkupOfflineDialogShown() && !TextUtils.isEmpty(markupOffline.getAlterMsg())){
                    MarkupOfflineDialog.create(this).setTitle(markupOffline.getAlterTitle()).setMessage(markupOffline.getAlterMsg()).setButtonText(markupOffline.getAlterBtnText()).setDetailHref(markupOffline.getBillboardDetailHref()).show();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FORWARD_SET && resultCode == RESULT_OK) {
            restoreImageOption();
        }
    }

    /**
     * The FileUtils cache is cleared once the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileUtils.clearCache();
    }
}
