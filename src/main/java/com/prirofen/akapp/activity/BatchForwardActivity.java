/*
 * Lets the user pick up to a configured number of products from one live activity and then share
 * or save a generated poster for each of them. The full product ID list is fetched once into
 * allProductIds, and products are loaded into the adapter in pages of pageSize. autoSelectProducts
 * then marks the next selectable products that have not been forwarded. A forward or save click
 * reads the forward settings and sends the selected IDs with tracking links to the server, and
 * images are then made one product at a time: generateShareImages downloads the pictures,
 * onImageGenerated posts to ForwardImageHandler, and the handler composes the poster and starts
 * the next product. When a forward completes, onForwardDone marks the products as forwarded,
 * reports them and selects the next batch.
 */
package com.prirofen.akapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.BatchForwardAdapter;
import com.prirofen.akapp.api.callback.ApiException;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.callback.ListDataCallback;
import com.prirofen.akapp.api.callback.ProductListCallback;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.ForwardRecode;
import com.prirofen.akapp.api.entity.ForwardRecord;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.entity.ForwardModel;
import com.prirofen.akapp.entity.MarkupOffline;
import com.prirofen.akapp.entity.ProductForwardDTOs;
import com.prirofen.akapp.entity.SettingEntity;
import com.prirofen.akapp.utils.AKUUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.ForwardSettingUtils;
import com.prirofen.akapp.business.forward.ForwardHelper;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.forwardfunctions.ProductForwardSetActivity;
import com.prirofen.akapp.utils.GlideAppWrapper;
import com.prirofen.akapp.utils.FileUtils;
import com.welrerio.log.report.protocol.router.LoggerReportRouter;
import com.prirofen.akapp.utils.SCLog;
import com.prirofen.akapp.utils.SpmUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.prirofen.akapp.widget.ClickSaveDialog;
import com.prirofen.akapp.widget.MarkupOfflineDialog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.RoundProgressBar;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.bridalix.arch.utils.RSAUtils;
import com.welrerio.common.utils.TDevice;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.galnobex.ubtservice.spm.definition.ISPMPVBuilder;
import com.github.galnobex.ubtservice.spm.definition.SPMParams;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

/**
 * Acts as its own pull-to-refresh listener and supplies its own page-view tracking parameters
 * through buildSPMParams.
 */
public class BatchForwardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ISPMPVBuilder {
    LinearLayout forward_set;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tv_activity_title)
    TextView mTitleText;
    @BindView(R.id.batch_forward)
    LinearLayout batch_forward;
    @BindView(R.id.no_network_layout)
    LinearLayout mNoNetWorkLayout;
    @BindView(R.id.select_all_layout)
    LinearLayout mSelectAllLL;
    @BindView(R.id.bottom_space_view)
    View view_fllow;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    BatchForwardAdapter adapter;
    LiveInfo liveInfo;
    String liveId;
    ForwardAnchorPoint anchorPoint;
    /**
     * Forward settings from ForwardSettingUtils; null until the first settings callback returns,
     * and read by getTabNameByType and the save dialog.
     */
    ForwardModel forwardType;
    @BindView(R.id.image_choose)
    ImageView image_choose;
    @BindView(R.id.total_product_number)
    TextView mTotalProductNumber;
    @BindView(R.id.select_product_number)
    TextView select_number;
    /**
     * Ordered list of every product ID in the activity; its size is used to compute page ranges
     * and to tell whether all products are loaded.
     */
    List<String> allProductIds = new ArrayList<>();
    /**
     * Snapshot of the selected products taken by composeImages; ForwardImageHandler works through
     * it in order and compares currentIndex with its size.
     */
    List<Product> selectedProducts = new ArrayList<>();
    /**
     * Adapter index of the last product marked as forwarded; autoSelectProducts(true) resumes its
     * scan just after it.
     */
    private int lastSelectedIndex = 0;
    int page = 1;
    int pageSize = 20;
    /**
     * Whether select-all is on; autoSelectProducts marks products only while it is true, and
     * updateSelectionUi resets it to whether anything is selected.
     */
    private boolean selectAll = true;
    /**
     * True while the activity is stopped; onForwardDone acts on an activity result only when this
     * is set.
     */
    private boolean isStopped = false;
    /**
     * Stays -1 until loadForwardSettings returns and sets it to 3; it drives the tab name, the
     * anchor option and the links on the default poster path.
     */
    int forwardModel = -1;
    private int sourcePage = -1;
    int liveType = 0;
    /**
     * 1-based count of products whose poster generation has started; ForwardImageHandler compares
     * it with selectedProducts.size() to find the last product.
     */
    int currentIndex = 1;
    int imageMode = 1;
    /**
     * Upper bound on selected products, replaced in initView by the config value (default 9).
     */
    int maxSelectable = 1;
    /**
     * Number of products currently marked selected, kept in step with the adapter's flags by item
     * clicks and by autoSelectProducts.
     */
    private int selectedCount;
    /**
     * Count of finished image loads, successful or not, for the product in progress;
     * generateShareImages resets it.
     */
    private int savedCount = 0;
    private SPMParams spmParams;
    /**
     * Local paths of the current product's downloaded pictures, added in load completion order and
     * read by ForwardImageHandler to compose the poster.
     */
    public List<String> productImageUrls = new ArrayList<>();
    public List<String> extraUrls = new ArrayList<>();
    /**
     * Paths of composed posters, one per finished product, used for sharing and for the saved
     * count.
     */
    public List<String> savedPaths = new ArrayList<>();
    public ArrayList<String> cachedPaths = new ArrayList<>();
    /**
     * Receives one message per product once all its pictures are in; the handler composes the
     * poster and chains to the next product.
     */
    private Handler messageHandler = new ForwardImageHandler(this);
    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_forward;
    }

    @OnClick({R.id.batch_forward, R.id.tv_forward_activity, R.id.select_all_layout, R.id.keep_save, R.id.forward_set})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.batch_forward:
                // The anchor point carries forward context for tracking and is tagged with source
                // page 4 before the settings are read.
                anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                if (anchorPoint != null){
                    anchorPoint.setSrcPage(4);
                }
                // Type 2 reads the settings and then runs the default composite share; the
                // callback is asynchronous, so the tracking below can be sent before any image is
                // made.
                requireForwardSetting(2);
                Map<String, Object> spmParams2 = new HashMap<>();
                spmParams2.put("product_id", getSelectedProductIds());
                // Copies the live ID, the selected products and an option derived from
                // forwardModel into the anchor before the click is tracked.
                fillAnchorPoint();
                spmParams2.putAll(buildForwardParams());
                SpmUtils.trackClick(spmParams2, "74", "26");
                break;
            case R.id.tv_forward_activity:
                anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                if (anchorPoint != null){
                    anchorPoint.setSrcPage(4);
                }
                // Forwards the whole activity through ForwardHelper rather than the selected
                // products, with the source page mapped from sourcePage.
                ForwardHelper.create().setActivityNo(liveInfo.getLiveid()).setFromPage(PageSource.valueOfId(sourcePage)).setToPage(12).build().toForward(this);
                //埋点
                fillAnchorPoint();
                Map<String, Object> spmParams = new HashMap<>(buildForwardParams());
                SpmUtils.trackClick(spmParams, "74", "26");
                break;
            case R.id.select_all_layout:
                // Flips select-all and re-runs selection from the first row; with selectAll now
                // false every product is cleared and selectedCount drops to 0.
                if (selectAll) {
                    selectAll = false;
                    image_choose.setImageResource(R.drawable.circle);
                } else {
                    selectAll = true;
                    image_choose.setImageResource(R.drawable.right);
                }
                autoSelectProducts(false);
                break;
            case R.id.keep_save:
                // Saving needs at least one selected product; otherwise a toast asks for one and
                // nothing else runs.
                if (selectedCount == 0) {
                    ToastUtils.getInstance().showShort("最少选择1件商品",R.drawable.toast_alert);
                    return;
                }
                // Type 3 reads the settings and then opens the save dialog with the configured
                // forward options.
                requireForwardSetting(3);
                Map<String, Object> spmParams1 = new HashMap<>();
                spmParams1.put("product_ids", getSelectedProductIds());
                SpmUtils.trackClick(spmParams1, "74", "1302");
                break;
            case R.id.forward_set:
                Intent forwardIntent = new Intent(this, ProductForwardSetActivity.class);
                forwardIntent.putExtra("batchforward", 1);
                startActivity(forwardIntent);
                SpmUtils.trackClick(new HashMap<>(), "74", "735");
                break;
            default:
                break;
        }
    }

    /**
     * Reads the forward settings asynchronously, stores them in forwardType, then continues: 2
     * starts the default composite share and 3 opens the save dialog, while other values only
     * store the settings.
     */
    private void requireForwardSetting(final int type) {
        ForwardSettingUtils.getForwardType(this, new ForwardSettingUtils.CallBack() {
            @Override
            public void onResult(int forwardSettingType, ForwardModel entity) {
                forwardType = entity;
                if (type == 2) {
                    startCompositeSave();
                } else if (type == 3) {
                    showSaveDialog(forwardType.getForwardList());
                }
            }
        });
    }

    /**
     * Writes the current selection and forward model into the anchor point; nothing is written
     * unless both the anchor and liveInfo exist.
     */
    private void fillAnchorPoint() {
        List<ForwardRecode> productList = new ArrayList<>();
        List<Product> products = adapter.getData();
        if (products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                Product p = products.get(i);
                if (p.isSelected()) {
                    productList.add(new ForwardRecode(p.getId(), "0"));
                }
            }
        }
        if (anchorPoint != null && liveInfo != null) {
            anchorPoint.setLiveid(liveInfo.getLiveid());
            anchorPoint.setLink("");
            anchorPoint.setProductList(productList);
            anchorPoint.setModel(forwardModel);
            anchorPoint.setType(1);
            anchorPoint.setActivityMarkup("");
            // Maps forwardModel to an option code: 1→8, 2→12, 3→7, 4→11, and any other value,
            // including the initial -1, →9. After loadForwardSettings the model is 3, so the
            // option is 7.
            int option;
            if (forwardModel == 1) {
                option = 8;
            } else if (forwardModel == 2) {
                option = 12;
            } else if (forwardModel == 3) {
                option = 7;
            } else if (forwardModel == 4) {
                option = 11;
            } else {
                option = 9;
            }
            anchorPoint.setOption(option);
        }
    }

    /**
     * Collects the IDs of selected products in adapter order; the list is empty when nothing is
     * selected.
     */
    private List<String> getSelectedProductIds() {
        List<String> temp = new ArrayList<>();
        List<Product> products = adapter.getData();
        for (int i = 0; i < products.size(); i++) {
            Product p = products.get(i);
            if (p.isSelected()) {
                temp.add(p.getId());
            }
        }
        return temp;
    }

    /**
     * Page-view extras for tracking; if liveInfo is null the exception is caught and an empty map
     * is returned.
     */
    private Map<String, Object> buildRequestParams() {
        Map<String, Object> params = new ArrayMap<>();
        try {
            params.put("package_id", liveInfo.getPackageId());
            params.put("activity_id", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Click-tracking extras; if forwardType has not loaded yet, getTabNameByType throws, the
     * exception is caught and the map comes back empty.
     */
    private Map<String, Object> buildForwardParams() {
        Map<String, Object> forwardParams = new HashMap<>();
        try {
            forwardParams.put("type", getTabNameByType(forwardModel));
            forwardParams.put("up_price", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return forwardParams;
    }

    /**
     * Linear search of the configured forward tabs for the given type; returns an empty string
     * when no entry matches.
     */
    private String getTabNameByType(int type) {
        List<SettingEntity> entities = forwardType.getForwardList();
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getType() == type) {
                return entities.get(i).getTabName();
            }
        }
        return "";
    }

    @Override
    public void initView() {
        SpmUtils.trackExpose(new HashMap<>(), "74");
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText.setText("选择性转发");
        // The activity to forward arrives as a serializable extra; without it setup stops here and
        // no adapter is created.
        liveInfo = (LiveInfo) getIntent().getSerializableExtra("pinpai");
        if (liveInfo == null) {
            return;
        }
        mTotalProductNumber.setText("（共" + liveInfo.getOnlineProductCount() + "款）");
        liveId = liveInfo.getLiveid();
        adapter = new BatchForwardAdapter(this, liveInfo.getStatu());
        refresh.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        DividerDecoration span1Decoration = new DividerDecoration(getResources().getColor(R.color.color_f8f8f8),
                DisplayUtils.dip2px(this, 6.0F),
                0, 0);
        span1Decoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(span1Decoration);
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        // Load-more advances the page and appends it; loadPage(false, false) makes appendProducts
        // re-run autoSelectProducts from the first row.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadPage(false, false);
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Product p = (Product) adapter.getItem(position);
                // At the limit, picking a new product is refused with a toast; under the limit, a
                // product that cannot be forwarded is refused; otherwise the tap toggles the
                // product. An already selected product can still be cleared at the limit because
                // the first check skips selected items.
                if (selectedCount == maxSelectable && p != null && !p.isSelected()) {
                    ToastUtils.getInstance().showShort("最多选中" + maxSelectable + "个商品",R.drawable.toast_alert);
                } else if (selectedCount < maxSelectable && !canSelectProduct(p)) {
                    ToastUtils.getInstance().showShort("当前设置不转发缺货的商品,\n您可以在右上角修改设置",R.drawable.toast_alert);
                } else if (p != null && canSelectProduct(p)) {
                    if (p.isSelected()) {
                        p.setSelected(false);
                        selectedCount--;
                    } else {
                        p.setSelected(true);
                        selectedCount++;
                    }
                    BatchForwardActivity.this.adapter.notifyDataSetChanged();
                    updateSelectionUi();
                }
            }
        });
        // Both limits come from app config, with 9 products and image mode 1 as defaults.
        maxSelectable = App.getAppConfig().get("forward_batch_number_key", 9);
        imageMode = App.getAppConfig().get("forward_img_batch_key", 1);
        LoggerReportRouter.getLoggerReport().active();
    }

    /**
     * Refreshes the counter and sets selectAll from whether anything is selected, so the next
     * select-all tap clears a non-empty selection and fills an empty one.
     */
    private void updateSelectionUi() {
        mSelectAllLL.setClickable(true);
        image_choose.setVisibility(View.VISIBLE);
        select_number.setText("当前已选中 " + selectedCount + " 款商品");
        if (selectedCount > 0) {
            selectAll = true;
            image_choose.setImageResource(R.drawable.batch_choose);
        } else {
            selectAll = false;
            image_choose.setImageResource(R.drawable.batch_no_choose);
        }
    }

    /**
     * Loads with fadeIn true, so the first page appears without auto-selection.
     */
    @Override
    public void initData() {
        showMarkupOfflineDialog();
        loadForwardSettings();
        loadProducts(true);
    }

    /**
     * A refresh reloads from page 1 with fadeIn false, so the first page is auto-selected and
     * scrolled to its first selected row, resuming after lastSelectedIndex when that is nonzero.
     */
    @Override
    public void onRefresh() {
        selectAll = true;
        loadProducts(false);
    }

    /**
     * Fetches the forward settings at start; whatever they contain, forwardModel becomes 3.
     */
    private void loadForwardSettings() {
        ForwardSettingUtils.getForwardType(this, new ForwardSettingUtils.CallBack() {
            @Override
            public void onResult(int forwardSettingType, ForwardModel entity) {
                forwardType = entity;
                forwardModel = 3;
            }
        });
    }

    /**
     * Recomputes the selection over loaded rows: each product that can be forwarded and has
     * forwardFlag 0 is marked, in order, until maxSelectable is reached, and the rest are cleared.
     * With scrollto and a nonzero lastSelectedIndex the scan starts one past it, and earlier rows
     * are neither changed nor counted. Example: limit 9 and rows 0–8 just forwarded, so
     * lastSelectedIndex is 8; the scan starts at 9 and marks up to rows 9–17.
     */
    private void autoSelectProducts(boolean scrollto) {
        List<Product> adapterList = adapter.getData();
        if (adapterList.size() > 0) {
            selectedCount = 0;
            int nextIndex = 0;
            if (scrollto && (lastSelectedIndex != 0)) {
                nextIndex = lastSelectedIndex + 1;
                lastSelectedIndex = nextIndex;
            } else {
                lastSelectedIndex = nextIndex;
            }
            boolean alreadyForward = true;
            int scrollPos = -1;
            for (int i = nextIndex; i < adapterList.size(); i++) {
                Product p = adapterList.get(i);
                if (canSelectProduct(p) && p.getForwardFlag() == 0) {
                    if (selectedCount < maxSelectable) {
                        if (selectAll) {
                            if (scrollPos == -1) {
                                scrollPos = i;
                            }
                            p.setSelected(true);
                            selectedCount++;
                        } else {
                            p.setSelected(false);
                        }
                        alreadyForward = false;
                    } else {
                        p.setSelected(false);
                    }
                } else {
                    p.setSelected(false);
                }
            }
            // Below the limit with IDs still unloaded, the next page is fetched; its arrival
            // re-runs this method from row 0, so selection grows page by page until the limit or
            // the end. Otherwise the counter UI is updated now.
            if (selectedCount < maxSelectable && adapterList.size() < allProductIds.size() && selectAll) {
                page++;
                loadPage(false, false);
            } else {
                updateSelectionUi();
            }
            // All products are loaded and no eligible product was met while under the limit, so
            // the toast reports the activity as fully forwarded.
            if (adapterList.size() == allProductIds.size() && allProductIds.size() > 0 && alreadyForward) {
                ToastUtils.getInstance().showShort("当前活动已经转发完成",R.drawable.toast_alert);
            }
            if (scrollto && scrollPos > -1) {
                scrollToPosition(scrollPos);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Offset 0 places the row at the top of the list.
     */
    private void scrollToPosition(int pos) {
        if (recyclerView.getLayoutManager() != null) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        }
    }

    /**
     * Default path: links use forwardModel and the poster layout comes from imageMode.
     */
    void startCompositeSave() {
        isCustomCompose = false;
        composeImages();
    }

    /**
     * Opens the save dialog only with a non-empty option list and an activity that is still alive;
     * the choice made there (type, bitmap mode) starts a custom composition.
     */
    private void showSaveDialog(List<SettingEntity> entityList) {
        if (entityList == null || entityList.size() == 0) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new ClickSaveDialog(this, selectedCount, entityList, liveId,
                getSelectedProductIds(), (type, bmpMode) -> startCustomCompose(type, bmpMode))
                .show();
    }

    /**
     * type becomes forwardMode, which picks the poster layout in ForwardImageHandler; mode becomes
     * liveType, which is sent with the forward request.
     */
    private void startCustomCompose(int type, int mode) {
        isCustomCompose = true;
        forwardMode = type;
        liveType = mode;
        composeImages();
    }

    /**
     * True when the save dialog started the composition; it chooses the link format, the poster
     * layout and what happens at the end of the run.
     */
    boolean isCustomCompose;
    int forwardMode;

    /**
     * Resets progress and the per-run lists, snapshots the selected products, builds one tracking
     * link per product and sends them to the server; image generation starts in the success
     * callback.
     */
    private void composeImages() {
        if (selectedCount == 0) {
            ToastUtils.getInstance().showShort("最少选择1件商品",R.drawable.toast_alert);
        } else {
            showProgressDialog();
            int i = 1;
            currentIndex = 1;
            if (progressBar != null) {
                progressBar.setProgress(currentIndex);
            }
            savedPaths.clear();
            cachedPaths.clear();
            selectedProducts.clear();
            if (progressText != null) {
                progressText.setText("正在合成...\n" + "当前第" + currentIndex + "个");
            }
            List<Product> products = adapter.getData();
            List<ProductForwardDTOs> productIds = new ArrayList<>();
            for (int j = 0; j < products.size(); j++) {
                Product p = products.get(j);
                if (p.isSelected()) {
                    selectedProducts.add(p);
                    // Folds modes 1–3 and 4–6 onto 0–2, for example forwardMode 5 gives 1 and
                    // forwardMode 2 gives 1.
                    int modeIndex = forwardMode < 4 ? forwardMode - 1 : forwardMode - 4;
                    if (isCustomCompose) {
                        String link = AKUUtils.buildTrackParams("2.1303.1304", modeIndex, System.currentTimeMillis(),
                                PageSource.valueOfId(sourcePage), p.getLiveNo(), Collections.singletonMap("qrLink", p.getQrLink()));
                        productIds.add(new ProductForwardDTOs(p.getId(), link));
                        // On the custom path, modes 1–3 report 2 and others 1; in
                        // submitForwardImages the value only reaches a log line.
                        i = (forwardMode == 1 || forwardMode == 2 || forwardMode == 3) ? 2 : 1;
                    } else {
                        String link = AKUUtils.buildTrackParams("2.74.26", forwardModel, System.currentTimeMillis(),
                                PageSource.valueOfId(sourcePage), p.getLiveNo(), Collections.singletonMap("qrLink", p.getQrLink()));
                        productIds.add(new ProductForwardDTOs(p.getId(), link));
                        i = forwardModel;
                    }
                }
            }

            if (productIds.size() > 0) {
                submitForwardImages(productIds, i);
            } else {
                if (selectedProducts.size() > 0){
                    generateShareImages(selectedProducts.get(0));
                }
            }
        }
    }

    /**
     * On success, the first image URL for each selected product ID, or an empty string when it is
     * missing or unreadable, is appended to extraUrls, and poster generation starts with the first
     * selected product.
     */
    private void submitForwardImages(List<ProductForwardDTOs> model, final int modelTmp) {
        LiveApiManager.forwardProducts(this, liveType, model,
                new ForwardDataCallback() {

                    @Override
                    public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                        super.onApiSuccess(data, call, response);
                        SCLog.log("转发图片mode=" + modelTmp);
                        for (int i = 0; i < selectedProducts.size(); i++) {
                            Product p = selectedProducts.get(i);
                            String imgurl = "";
                            try {
                                imgurl = data.getJSONArray(p.getId()).getString(0);
                            } catch (Exception ex) {
                                imgurl = "";
                            }
                            extraUrls.add(imgurl);
                        }
                        generateShareImages(selectedProducts.get(0));
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStopped = false;
        // Shows the no-network banner whenever the device has no connection on return.
        if (!TDevice.hasInternet()) {
            mNoNetWorkLayout.setVisibility(View.VISIBLE);
        } else {
            mNoNetWorkLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With these references cleared, ForwardImageHandler skips progress updates and the
        // dismiss call that arrive after destruction.
        progressDialog = null;
        progressText = null;
        progressBar = null;
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // The forward callback reloads the last markup record for every row; the product forward
        // callback completes a forward even when the activity is not stopped.
        if (messageEvent.messageId.equals("MESSAGE_EVENT_FORWARD_CALLBACK")) {
            loadLastForwardRecord();
        } else if (messageEvent.messageId.equals("MESSAGE_EVENT_PRODUCT_FORWARD_CALLBACK")) {
            onForwardDone(true);
        }
    }

    public void loadLastForwardRecord() {
        LiveApiManager.getLastMarkup(this, liveId, new LastForwardCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1703 completes a forward only if the activity was stopped in between, as
        // checked in onForwardDone.
        if (requestCode == 1703) {
            onForwardDone(false);
        }
    }

    /**
     * Marks every selected product as forwarded (forwardFlag 1), clears all selections, remembers
     * the last forwarded row, auto-selects the next batch after it and reports the forwarded IDs.
     * Runs only with an adapter and either a stopped activity or adapterNotChange true.
     */
    private void onForwardDone(boolean adapterNotChange) {
        if ((isStopped || adapterNotChange)  && adapter != null) {
            List<ForwardRecode> forwardRecode = new ArrayList<>();
            List<Product> products = adapter.getData();
            if (products.size() > 0) {
                for (int i = 0; i < products.size(); i++) {
                    Product p = products.get(i);
                    if (p.isSelected()) {
                        p.setForwardFlag(1);
                        forwardRecode.add(new ForwardRecode(p.getId(), "0"));
                        lastSelectedIndex = i;
                    }
                    p.setSelected(false);
                }
                autoSelectProducts(true);
                if (forwardRecode.size() > 0) {
                    saveForwardRecords(forwardRecode);
                }
            }
        }
    }

    /**
     * The response maps product ID to a forward record, which is copied onto each matching row of
     * the list captured when the request was made, and then the list is redrawn.
     */
    public void saveForwardRecords(List<ForwardRecode> record) {
        final List<Product> adapterList = adapter.getData();
        LiveApiManager.submitForwardRecords(this, liveId, "", record, 2,
                new JsonDataCallback() {
                    @Override
                    public void onApiSuccess(final JSONObject data, Call call, ApiResponse response) {
                        super.onApiSuccess(data, call, response);
                        if (data != null) {
                            if (adapterList.size() > 0) {
                                for (int i = 0; i < adapterList.size(); i++) {
                                    Product p = adapterList.get(i);
                                    if (data.containsKey(p.getId())) {
                                        p.setForwardRecord(data.getObject(p.getId(), ForwardRecord.class));
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Reuses one params object and refreshes its extras on every call.
     */
    @Override
    public SPMParams buildSPMParams() {
        if (spmParams == null) {
            spmParams = new SPMParams.Builder().build();
        }
        spmParams.setMain_extra(buildRequestParams());
        spmParams.setSpm("74");
        return spmParams;
    }

    /**
     * Fetches the full ID list (the first response element), replaces allProductIds, then loads
     * page 1. The page is reset before the request so that page 1 replaces the adapter data. An
     * empty response only stops the spinner.
     */
    private void loadProducts(final boolean fadeIn) {
        page = 1;
        LiveApiManager.getProductIds(this, liveId, new ListDataCallback<LiveInfo>() {
            @Override
            public void onListSuccess(List<LiveInfo> list, Call call) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                refresh.setRefreshing(false);
                if (list == null || list.size() == 0) {
                    return;
                }
                allProductIds.clear();
                for (int i = 0; i < list.get(0).getProductId().size(); i++) {
                    allProductIds.add(list.get(0).getProductId().get(i));
                }
                loadPage(true, fadeIn);
            }

            @Override
            public void onListFailed(ApiException exception, Call call) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                refresh.setRefreshing(false);
                adapter.loadMoreEnd();
            }
        });
    }

    /**
     * Takes the slice of allProductIds for the current page. With 45 IDs and pageSize 20, page 1
     * is 0–19 and page 3 is 40–44 (count 5); page 4 gets a negative count, so the slice is empty
     * and load-more ends.
     */
    private void loadPage(final boolean isFirst, final boolean fadeIn) {
        List<String> idsToLoad = new ArrayList<>();
        int startIndex = (page - 1) * pageSize;
        int currentCount = (page * pageSize <= allProductIds.size()) ? pageSize : (allProductIds.size() - (page - 1) * pageSize);
        for (int i = startIndex; i < startIndex + currentCount; i++) {
            idsToLoad.add(allProductIds.get(i));
        }
        if (idsToLoad.size() == 0) {
            adapter.loadMoreEnd();
            return;
        }
        LiveApiManager.getProductsByIds(this, liveId, idsToLoad, 2, new ProductListCallback() {
            @Override
            public void onListSuccess(List<Product> list, Call call) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                refresh.setRefreshing(false);
                appendProducts(list, isFirst, fadeIn);
            }

            @Override
            public void onPageSuccess(List<Product> list, int countTotal, Call call) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                refresh.setRefreshing(false);
            }

            @Override
            public void onListFailed(ApiException exception, Call call) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                refresh.setRefreshing(false);
                adapter.loadMoreEnd();
            }
        });
    }

    /**
     * With fadeIn false, each appended page re-runs autoSelectProducts; isFirst decides whether
     * the scan resumes after lastSelectedIndex and scrolls.
     */
    private void appendProducts(List<Product> products, boolean isFirst, boolean isFadeIn) {
        if (products != null && products.size() > 0) {
            // Page 1 and later pages go through different adapter.setNewData and adapter.addData.
            if (page == 1) {
                adapter.setNewData(products);
            } else {
                adapter.addData((Collection) products);
                adapter.loadMoreComplete();
            }
            if (!isFadeIn) {
                autoSelectProducts(isFirst);
            }
        }
    }

    /**
     * Selectable when the activity status is 1 or the product itself allows forwarding; a null
     * product passes only through the status check.
     */
    private boolean canSelectProduct(Product product) {
        return (liveInfo != null && liveInfo.getStatu() == 1) || (product != null && product.enableForward());
    }

    //region 生成分享图片 START
    RoundProgressBar progressBar;
    TextView progressText;
    boolean isCancelled;
    Dialog progressDialog;

    /**
     * The callback hands back the dialog, text and bar that composition updates; a click sets
     * isCancelled, which ForwardImageHandler reads when the next product's message arrives.
     */
    private void showProgressDialog() {
        isCancelled = false;
        SpmUtils.trackExpose(new HashMap<>(), "1305");
        MyDialogUtils.showProgressDialog(this, false, new MyDialogUtils.OnProgressDialogListener() {
            @Override
            public void onCreated(Dialog dialog, TextView textView, RoundProgressBar roundProgressBar) {
                progressDialog = dialog;
                progressText = textView;
                progressBar = roundProgressBar;
            }

            @Override
            public void onClick(View v) {
                isCancelled = true;
                SpmUtils.trackClick(new HashMap<>(), "1305", "104");
            }
        });
    }

    /**
     * Each image load counts once, on success or on failure. Once the counts reach the total, the
     * handler gets one message. A product with no image URLs posts that message at once.
     */
    public void generateShareImages(Product p) {
        // The count and the downloaded paths belong to one product, so both are reset before its
        // downloads start.
        savedCount = 0;
        List<String> imgs = Product.getImageUrls(p);
        productImageUrls.clear();
        int countTotal = imgs.size();
        if (countTotal == 0) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = p;
            messageHandler.sendMessage(msg);
            return;
        }
        for (int i = 0; i < countTotal; i++) {
            String imgUrl = imgs.get(i);
            // The name joins an MD5 of the URL with the loop index, so the same URL at two
            // positions gets two files.
            String file = "pic" + RSAUtils.md5String(imgUrl) + i + ".jpg";
            // Integer.MIN_VALUE on both sides is Glide's original-size marker, so bitmaps keep
            // their source size; loads can finish in any order, so productImageUrls follows
            // completion order.
            GlideAppWrapper.with(this).asBitmap().load(imgUrl).dontTransform().into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    productImageUrls.add(FileUtils.saveBitmapToPrivacyStorage(resource, file, false));
                    onImageGenerated(countTotal, p);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed load still counts toward the total but adds no path, so the poster
                    // gets fewer pictures.
                    onImageGenerated(countTotal, p);
                }
            });
        }
    }

    /**
     * Sends the handler message once, when the last of totalCount loads for this product finishes.
     * Example: three images give counts 1, 2 and 3, and only the third sends.
     */
    private void onImageGenerated(int totalCount, Product p) {
        savedCount++;
        if (savedCount == totalCount) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = p;
            messageHandler.sendMessage(msg);
        }
    }
    //region 生成分享图片 END

    //region 保存成功提示
    void showSaveSuccessDialog() {
        // The number of composed posters is shown, so after a cancel this reports fewer than were
        // selected.
        MyDialogUtils.showV7NormalDialog(this, "已成功保存" + savedPaths.size() + "张图片,\n" + "可以在相册中查看", new MyDialogUtils.IDialogListenter() {
            @Override
            public void onClick() {
                trackForwardClick(null);
            }
        });
    }

    private static void trackForwardClick(View view) {
        SpmUtils.trackClick(new HashMap<>(), "1305", "105");
    }
    //region 保存成功提示 END

    private void showMarkupOfflineDialog() {
        String markupOfflineStr = App.getAppConfig().getMarkupOfflineJson();
        // Shown only when a stored value exists, it parses, the notice was not shown yet, and the message
        // is non-empty.
        if (!TextUtils.isEmpty(markupOfflineStr)) {
            MarkupOffline entity = JSON.parseObject(markupOfflineStr, MarkupOffline.class);
            if (entity != null && !App.getAppConfig().isMarkupOfflineDialogShown()) {
                if (!TextUtils.isEmpty(entity.getAlterMsg())) {
                    MarkupOfflineDialog.create(this).setTitle(entity.getAlterTitle()).setMessage(entity.getAlterMsg())
                            .setButtonText(entity.getAlterBtnText()).setDetailHref(entity.getBillboardDetailHref()).show();
                }
            }
        }
    }

    /**
     * Exceptions from dismiss are printed and swallowed, so a dialog whose window is already gone
     * does not crash the caller.
     */
    void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
