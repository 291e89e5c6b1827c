/*
 * Shows the products of one live session, passed in as the "pinpai" intent extra, so the user can
 * choose a forward type and pick products to forward or save. Products are paged by first fetching
 * every product ID and then fetching 20 products at a time by ID. selectProducts auto-selects up
 * to batchNumber forwardable, not-yet-forwarded products. Forwarding or saving either submits the
 * selected products as forward records (forwardOption 2) or composes one poster per product:
 * composeImages downloads the images, onImageSaved counts them, and messageHandler draws the
 * poster and moves on to the next product through currentIndex. When the user comes back after the
 * activity was stopped, or a push event arrives, onForwardResult marks the selected products as
 * forwarded, submits the records and selects the next batch after the last forwarded index.
 */
package com.prirofen.akapp.minishopfunctions.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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
import com.prirofen.akapp.adapter.BatchForwardTypeAdapter;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.BatchForwardType;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.ForwardRecode;
import com.prirofen.akapp.api.entity.ForwardRecord;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.entity.ProductForwardDTOs;
import com.prirofen.akapp.entity.SettingEntity;
import com.prirofen.akapp.minishopfunctions.adapter.BatchForwardAdapter3;
import com.prirofen.akapp.minishopfunctions.widget.ClickSaveDialog3;
import com.prirofen.akapp.oldfunctions.activity.ProductForwardSettingActivity2;
import com.prirofen.akapp.oldfunctions.utils.ShareView2;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.utils.DeviceUtil;
import com.bridalix.arch.utils.DisplayUtils;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.ForwardSettingUtils;
import com.prirofen.akapp.utils.ForwardUtils;
import com.prirofen.akapp.utils.GlideAppWrapper;
import com.prirofen.akapp.utils.ModifyShopName;
import com.prirofen.akapp.utils.SCLog;
import com.prirofen.akapp.utils.SpmUtils;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.prirofen.akapp.view.CustomScrollBar;
import com.prirofen.akapp.widget.ForwardMarkupDialog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.RoundProgressBar;
import com.prirofen.akapp.widget.dialog.ShareDialog;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.utils.RSAUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Batch forward activity
 */
public class BatchForwardActivity3 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ISPMPVBuilder {

    Toolbar mToolBar;

    TextView mTitleText;

    SwipeRefreshLayout refresh;

    RecyclerView recyclerView;

    TextView select_number;

    ImageView image_choose;

    RecyclerView mForwardTypeRecycleView;

    LinearLayout mNoNetWorkLayout;

    LinearLayout forward_set;

    TextView batch_forward;

    LinearLayout mSelectAllLL;

    TextView mAddPriceSetting;

    TextView mAddPriceDes;

    LinearLayout mAddPriceLL;

    TextView mTotalProductNumber;

    CustomScrollBar mScrollBar;

    View view_fllow;

    /**
     * These references are replaced each time showLoading runs.
     */
    TextView progressText;
    RoundProgressBar progressBar;
    Dialog loadingDialog;
    LiveInfo liveInfo;
    String liveId;
    BatchForwardAdapter3 adapter;
    boolean isCancelled;

    /**
     * Number of products whose selected flag is set; the item click handler keeps it in step one
     * tap at a time, and selectProducts recomputes it from scratch.
     */
    int selectedCount;

    /**
     * Index into forwardTypes of the chosen type; buildForwardTypes restores it from preferences
     * and onDestroy writes it back.
     */
    int savedTypeIndex;
    /**
     * Type code 1–5 from BatchForwardType; 1, 3 and 5 work on individually selected products,
     * while 2 and 4 forward the whole live session.
     */
    int forwardType;
    /**
     * True when composing was started from the save dialog and false when it was started from the
     * batch forward button; it picks the link code, the poster style source and the action taken
     * after the last poster.
     */
    boolean isSingleProductMode;
    /**
     * A value of 2 makes composeSelected submit forward records instead of composing images.
     */
    int forwardOption = 0;

    /**
     * Every product ID of the live session; loadNextPage cuts it into pages and selectProducts
     * compares its size with the loaded list.
     */
    List<String> allProductIds = new ArrayList<>();

    /**
     * Snapshot of the selected products taken when composing starts; messageHandler walks it with
     * currentIndex.
     */
    List<Product> selectedProducts = new ArrayList<>();

    /**
     * 1-based number of the product being composed; when it equals selectedProducts.size(), the
     * poster just drawn was the last one.
     */
    int currentIndex = 1;
    ForwardAnchorPoint anchorPoint;

    private List<BatchForwardType> forwardTypes;
    /**
     * Images finished for the product being composed, whether saved or failed; composeImages
     * resets it to 0 for each product.
     */
    private int loadedImageCount = 0;

    /**
     * Local paths of the current product's downloaded images, in the order their loads completed;
     * they are cleared for each product.
     */
    public List<String> imageUrlList = new ArrayList<>();
    public List<String> extraList = new ArrayList<>();
    /**
     * Paths of every poster produced in the current run; composeSelected clears it.
     */
    public List<String> savedImagePaths = new ArrayList<>();
    /**
     * Poster paths collected only for type 5; they are merged into one long image at the end.
     */
    public ArrayList<String> longImagePaths = new ArrayList<>();
    /**
     * Maximum number of products that can be selected at once; preferences default it to 9, and
     * loadForwardSettings may replace it.
     */
    int batchNumber = 1;

    int pageNo = 1;
    int pageSize = 20;

    /**
     * When true, selectProducts selects the eligible products; when false, it clears them.
     * updateSelectionView also sets it from whether anything is selected.
     */
    private boolean selectAll = true;
    /**
     * Set in onStop and cleared in onResume, so onForwardResult only acts after the activity has
     * actually been left.
     */
    private boolean isStopped = false;

    /**
     * Passed unchanged to the share link builder and to ForwardUtils.forwardLive.
     */
    private int forwardMode_ = -1;
    private int forwardPosition; // save、click3信息流图片 分享选项options

    /**
     * Redraws the whole list after the markup dialog reports a change.
     */
    private void refreshList(int loadCount, int posFrom) {//Refresh data
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        SpmUtils.trackPageView("74");
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText.setText("选择性转发");
        // Without the "pinpai" extra, initView stops here and the adapter and listeners are never
        // set up.
        liveInfo = (LiveInfo) getIntent().getSerializableExtra("pinpai");
        if (liveInfo == null) {
            return;
        }
        mTotalProductNumber.setText("（共" + liveInfo.getOnlineProductCount() + "款）");
        liveId = liveInfo.getLiveid();
        adapter = new BatchForwardAdapter3(this, liveInfo.getStatu());
        adapter.setShowChoose(true);
        refresh.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        //RecyclerView分割线
        DividerDecoration divider = new DividerDecoration(getResources().getColor(R.color.color_f8f8f8), DisplayUtils.dp2px(this, 6.0F), 0, 0);
        divider.setDrawLastItem(true);
        recyclerView.addItemDecoration(divider);

        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);

        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is advanced first, so loadNextPage slices the next 20 IDs.
                pageNo++;
                loadNextPage(false, false);
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only types 1, 3 and 5 let the user toggle single products; taps are ignored for
                // types 2 and 4.
                if (forwardType == 1 || forwardType == 3 || forwardType == 5) {
                    Product product = (Product) adapter.getItem(position);

                    // At the limit, selecting a new product is refused, but deselecting still
                    // works: with batchNumber 9 and selectedCount 9, a tap on a selected product
                    // skips both the first and second branches and reaches the toggle, which drops
                    // the count to 8.
                    if (selectedCount == batchNumber && product != null && !product.isSelected()) {
                        ToastUtils.getInstance().showShort("最多选中" + batchNumber + "个商品", R.drawable.toast_alert);
                    } else if (selectedCount < batchNumber && !canForward(product)) {
                        ToastUtils.getInstance().showShort("当前设置不转发缺货的商品,\n您可以在右上角修改设置", R.drawable.toast_alert);
                    } else if (product != null && canForward(product)) {
                        if (product.isSelected()) {
                            product.setSelected(false);
                            selectedCount--;
                        } else {
                            product.setSelected(true);
                            selectedCount++;
                        }
                        BatchForwardActivity3.this.adapter.notifyDataSetChanged();
                        updateSelectionView();
                    }
                }
            }
        });

        // Stored limits are read here first; loadForwardSettings may overwrite them asynchronously
        // on reload.
        batchNumber = App.getInstance().getInt("forward_batch_number_key", 9);
        imageBatchSize = App.getInstance().getInt("forward_img_batch_key", 1);

        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        mForwardTypeRecycleView.setLayoutManager(ll);

        BatchForwardTypeAdapter forwardTypeAdapter = new BatchForwardTypeAdapter(this);
        mForwardTypeRecycleView.setAdapter(forwardTypeAdapter);
        forwardTypeAdapter.setData(buildForwardTypes());

        // Posting defers the check until after layout, so the completely visible position can be
        // measured.
        mForwardTypeRecycleView.post(new Runnable() {
            @Override
            public void run() {
                // the scroll bar is only shown when not every type fits on screen
                boolean allVisible = ll.findLastCompletelyVisibleItemPosition() >= forwardTypeAdapter.getItemCount() - 1;
                mScrollBar.setVisibility(allVisible ? View.GONE : View.VISIBLE);
            }
        });

        updateBottomBar(false);

        forwardTypeAdapter.setOnItemClickListener(new BatchForwardTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // forwardTypes is the same list that buildForwardTypes handed to this adapter, so
                // positions match.
                forwardType = forwardTypes.get(position).getType();
                //记录选中的转发类型
                savedTypeIndex = position;
                for (int i = 0; i < forwardTypes.size(); i++) {
                    forwardTypes.get(i).setChoose(false);
                }
                forwardTypes.get(position).setChoose(true);
                forwardTypeAdapter.notifyDataSetChanged();
                // Passing true also refreshes the selection text, because types 2 and 4 show that
                // every product is selected.
                updateBottomBar(true);
            }
        });

        mForwardTypeRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Range is the total width minus the visible width, so an offset of 150 with a
                // range of 300 gives progress 0.5; the guard avoids dividing by zero when every
                // type fits.
                int range = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
                if (range > 0) {
                    mScrollBar.setProgress(recyclerView.computeHorizontalScrollOffset() * 1.0f / range);
                }
            }
        });

    }

    /**
     * Analytics extras for the page; any exception is swallowed, so the map may come back partial
     * or empty.
     */
    private Map<String, Object> buildExtraParams() {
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
     * Resets the markup row and checkboxes to their defaults, then overrides them per type: 1
     * hides the markup row, 2 hides both the markup row and the checkboxes, and 4 hides only the
     * checkboxes, while 3 and 5 keep the defaults.
     */
    private void updateBottomBar(boolean loadProduct) {
        if (loadProduct) {
            updateSelectionView();
        }
        adapter.setForwardMode(forwardType);

        adapter.setShowChoose(true);
        mAddPriceSetting.setEnabled(true);
        mAddPriceLL.setVisibility(View.VISIBLE);
        mAddPriceLL.setEnabled(true);
        mAddPriceSetting.setText(getResources().getString(R.string.add_price_setting));
        mAddPriceDes.setVisibility(View.GONE);
        switch (forwardType) {
            case 1:
                mAddPriceSetting.setEnabled(false);
                mAddPriceLL.setEnabled(false);
                mAddPriceLL.setVisibility(View.GONE);
                mAddPriceSetting.setText(getResources().getString(R.string.not_add_price));
                mAddPriceDes.setVisibility(View.GONE);
                break;
            case 2:
                adapter.setShowChoose(false);
                mAddPriceLL.setEnabled(false);
                mAddPriceSetting.setEnabled(false);
                mAddPriceLL.setVisibility(View.GONE);
                mAddPriceSetting.setText(getResources().getString(R.string.not_add_price));
                mAddPriceDes.setVisibility(View.GONE);
                break;
            case 4:
                adapter.setShowChoose(false);
                break;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Types 2 and 4 show a fixed "all selected" state and disable the select-all row. Other types
     * show selectedCount and sync selectAll to whether anything is selected, so the next tap on
     * select-all flips it the other way.
     */
    final void updateSelectionView() {
        if (forwardType == 2 || forwardType == 4) {
            select_number.setText("当前已选中全部商品");
            image_choose.setVisibility(View.INVISIBLE);
            mSelectAllLL.setClickable(false);
        } else {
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
    }

    @Override
    public void onReload() {
        // Settings load asynchronously, so a new batchNumber may only take effect on a later
        // selection.
        loadForwardSettings();
        // true reaches selectProducts as fromClick, so after a reload scanning starts past
        // lastSelectedIndex and the list scrolls to the first selected product.
        loadProducts(true);
    }


    @Override
    public void onRefresh() {
        // Selecting all again and passing false makes the refreshed list auto-select from index 0.
        selectAll = true;
        loadProducts(false);
    }

    private void loadForwardSettings() {
        ProductForwardSettingActivity2.loadForwardSetting(new ProductForwardSettingActivity2.OnSettingLoadedListener() {
            @Override
            public void onSettingLoaded(int batchSize, int imageBatch) {
                // Values arriving here apply to the next selection or composition, not to one
                // already running.
                batchNumber = batchSize;
                imageBatchSize = imageBatch;
            }
        });

    }

    //单选，全选
    private void selectProducts(boolean fromClick) {
        // Rebuilds the selection over the loaded list. It resets selectedCount, then walks forward
        // from start and selects each forwardable product with forward flag 0 until batchNumber
        // products are selected; every other product in the scanned range is cleared.
        List<Product> list = adapter.getData();
        if (list.size() > 0) {
            int firstSelectIndex = -1;
            boolean hasSelected = false;
            selectedCount = 0;
            int start = 0;
            // After a forward, scanning resumes past the last forwarded product: lastSelectedIndex
            // 8 gives start 9. Products before start keep their flags. lastSelectedIndex is then
            // overwritten with start.
            if (fromClick && lastSelectedIndex != 0) {
                start = lastSelectedIndex + 1;
            }
            lastSelectedIndex = start;
            for (int i = start; i < list.size(); i++) {
                Product product = list.get(i);
                if (canForward(product)) {
                    if (product.getForwardFlag() == 0) { //forward_flag状态为未转发
                        // In single-select mode, eligible products are cleared but still set
                        // hasSelected, so hasSelected means that at least one eligible product
                        // existed within the limit.
                        if (selectedCount < batchNumber) {
                            if (selectAll) { //全选
                                if (firstSelectIndex == -1) {
                                    firstSelectIndex = i;
                                }
                                product.setSelected(true);

                                selectedCount++;
                            } else { //单选
                                product.setSelected(false);
                            }
                            hasSelected = true;
                            continue;
                        }
                    }
                }
                // Reached by products that are not forwardable, are already forwarded, or come
                // after the limit was hit.
                product.setSelected(false);
            }

            // Example: batchNumber 9, 40 IDs, and a first page of 20 with only 5 eligible products
            // gives 5 selected, so page 2 is fetched; its load calls selectProducts(false), which
            // rescans all 40 from index 0.
            boolean isAllSelected = selectedCount >= batchNumber;
            if (!isAllSelected && list.size() < allProductIds.size() && selectAll) {
                pageNo = pageNo + 1;
                loadNextPage(false, false);
            } else {
                updateSelectionView();
            }

            // Shown only when every ID is loaded and no eligible product was found.
            if (list.size() == allProductIds.size() && allProductIds.size() > 0 && !hasSelected) {
                ToastUtils.getInstance().showShort("当前活动已经转发完成", R.drawable.toast_alert);
            }

            //scroll to target position
            if (fromClick && firstSelectIndex > -1) {
                scrollToPosition(firstSelectIndex);
            }
            adapter.notifyDataSetChanged();//Refresh data
        }
    }

    /**
     * Puts the item at the top edge; nothing happens if no layout manager is set.
     */
    private void scrollToPosition(int position) {
        //scroll to target position
        if (recyclerView.getLayoutManager() != null) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Builds the five types in a fixed order with codes 1–5 and stores the list in forwardTypes
     * for the click handler and getTypeName. The saved index is restored, and an out-of-range
     * value such as 7 falls back to index 0, which is type 1.
     */
    private List<BatchForwardType> buildForwardTypes() {
        forwardTypes = new ArrayList<>();
        savedTypeIndex = App.getInstance().getInt(AppConfig.KEY_BATCH_FORWARD_TYPE, 0);
        forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_qa_compose), false, 1));
        forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_shop_live), false, 2));
        forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_one_compose), false, 3));
        forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_whole_live), false, 4));
        forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_long_img), false, 5));
        mAddPriceLL.setVisibility(View.VISIBLE);

        if (forwardTypes != null && forwardTypes.size() > 0) {
            if (forwardTypes.size() > savedTypeIndex) {
                BatchForwardType ft = forwardTypes.get(savedTypeIndex);
                ft.setChoose(true);
                forwardType = ft.getType();
            } else {
                BatchForwardType ft = forwardTypes.get(0);
                ft.setChoose(true);
                forwardType = ft.getType();
            }
        }
        return forwardTypes;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the forward settings with the "batchforward" extra set to 1.
            case R.id.forward_set: //转发设置
                Intent intent2 = new Intent(this, ProductForwardSettingActivity2.class);
                intent2.putExtra("batchforward", 1);
                startActivity(intent2);
                SpmUtils.trackViewClick(view, "735");
                break;
            case R.id.batch_forward:
                // A new anchor point is created on every tap; recordForwardInfo fills it in at the
                // end of this case.
                anchorPoint = ForwardAnchorPointUtils.getInstance().createAnchorPoint();
                if (anchorPoint != null) {
                    anchorPoint.setSrcPage(4);
                }
                //批量转发
                Map<String, Object> batchForwardMap = new HashMap<>();
                // Types 1, 3 and 5 work on the selected products; types 2 and 4 hand the whole
                // live session to ForwardUtils.
                if (forwardType == 1 || forwardType == 3 || forwardType == 5) {
                    // Type 1 sets option 2, so composeSelected sends forward records rather
                    // than composing images. Other types reset forwardOption to 0.
                    forwardOption = forwardType == 1 ? 2 : 0;
                    startForward();
                    // IDs are read from the selection flags as they stand after composing has
                    // started.
                    batchForwardMap.put("product_id", collectSelectedIds());
                } else {
                    ForwardUtils.forwardLive(this, liveInfo, forwardMode_, 12);
                }
                // Markup parameters are added for every type, so both branches report the same
                // price fields.
                batchForwardMap.putAll(buildMarkupParams());
                SpmUtils.trackClick(batch_forward, batchForwardMap, "26");
                // 记录转发标记位
                recordForwardInfo();
                break;
            case R.id.select_all_layout:
                // Flips select-all mode and its icon, then rescans from index 0, since false skips
                // the resume-after-last logic.
                if (selectAll) {
                    selectAll = false;
                    image_choose.setImageResource(R.drawable.circle);
                } else {
                    selectAll = true;
                    image_choose.setImageResource(R.drawable.right);
                }
                selectProducts(false);
                break;
            case R.id.keep_save:
                // Saving needs at least one selected product.
                if (selectedCount == 0) {
                    ToastUtils.getInstance().showShort("最少选择1件商品", R.drawable.toast_alert);
                    return;
                }
                // Settings load asynchronously; the save dialog appears only when they arrive.
                saveForward(); //选择保存方式
                Map<String, Object> map = new HashMap<>();
                map.put("product_ids", collectSelectedIds());
                SpmUtils.trackClick(view, map, "1302");
                break;
            case R.id.add_price_ll: //加价
                SpmUtils.trackClick(view, buildMarkupParams(), "46");
                // The dialog's callback only repaints the list.
                new ForwardMarkupDialog(this, (loadCount, posFrom) -> refreshList(loadCount, posFrom)).show();

                break;
        }
    }


    /**
     * Builds one ForwardRecode per selected product and stores it on anchorPoint with its model
     * and option. For types 1 and 2, the markup is the first product's shop add price as a plain
     * number. Other types use the global preferences: type 0 with price 5 gives "5", and any other
     * type gives "5%".
     */
    private void recordForwardInfo() {
        List<ForwardRecode> recodes = new ArrayList<>();
        List<Product> products = adapter.getData();

        String addPrice = "0";

        if (forwardType == 1 || forwardType == 2) {
            if (products.size() > 0) {
                if (products.get(0) != null) {
                    addPrice = products.get(0).getShopAddPrice() + "";
                }
            }
        } else {
            //全局设置:比例   固定值
            int type = App.getInstance().getInt("key_markup_type", 0);
            int price = App.getInstance().getInt("key_markup_price", 0);
            if (type == 0) {// 固定 值
                addPrice = price + "";
            } else {
                addPrice = price + "%";
            }
        }

        if (products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                if (product.isSelected()) {//已经选中了
                    recodes.add(new ForwardRecode(product.getId(), addPrice));
                }
            }
        }

        // Skipped when createAnchorPoint returned null or there is no live info.
        if (anchorPoint != null && liveInfo != null) {
            anchorPoint.setLiveid(liveInfo.getLiveid());
            anchorPoint.setLink("");
            anchorPoint.setProductList(recodes);

            // Model 2 for types 1 and 2, and 1 for the rest.
            anchorPoint.setModel((forwardType == 1 || forwardType == 2) ? 2 : 1);
            anchorPoint.setType(1);
            anchorPoint.setActivityMarkup("");
            // Option by type: 1→8, 2→12, 3→7, 4→11, 5→9; any other value keeps 9.
            int option = 9;
            if (forwardType == 1) {
                option = 8;
            } else if (forwardType == 2) {
                option = 12;
            } else if (forwardType == 3) {
                option = 7;
            } else if (forwardType == 4) {
                option = 11;
            } else if (forwardType == 5) {
                option = 9;
            }
            anchorPoint.setOption(option);
        }
    }

    /**
     * Collects the IDs of selected products among the loaded ones, in list order.
     */
    private List<String> collectSelectedIds() {
        List<String> ids = new ArrayList<>();
        List<Product> products = adapter.getData();
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            if (product.isSelected()) {//已经选中了
                ids.add(product.getId());
            }
        }
        return ids;
    }

    /**
     * Analytics map with the type's display name and the global markup; exceptions are swallowed.
     */
    private Map<String, Object> buildMarkupParams() {
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("type", getTypeName(forwardType));
            int price = App.getInstance().getInt("key_markup_price", 0);
            // An unset type defaults to 0, as elsewhere, so it is reported as a plain number.
            int type = App.getInstance().getInt("key_markup_type", 0);
            if (type == 0) {
                params.put("up_price", price + "");
            } else {
                params.put("up_price", price + "%");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Linear search over forwardTypes; returns an empty string when no type matches.
     */
    private String getTypeName(int type) {
        for (int i = 0; i < forwardTypes.size(); i++) {
            if (forwardTypes.get(i).getType() == type) {
                return forwardTypes.get(i).getName();
            }
        }
        return "";
    }

    private void startForward() {
        // Batch mode: poster style comes from imageBatchSize, and the final step shares instead of
        // saving.
        isSingleProductMode = false;
        composeSelected();
    }

    private void saveForward() {
        // The callback may run after the user has left, which is why showSaveDialog checks the
        // activity state.
        ForwardSettingUtils.loadSettings(this, new ForwardSettingUtils.ForwardSettingCallback() {
            @Override
            public void onLoadSettings(List<SettingEntity> configs) {
                showSaveDialog(configs);
            }
        });
    }

    private void showSaveDialog(List<SettingEntity> types) {
        // Returns without a dialog when there are no settings or the activity is finishing or
        // destroyed.
        if (types == null || types.size() == 0 || isFinishing() || isDestroyed()) {
            return;
        }
        // The dialog reports a position and an option, which startComposite turns into a
        // single-product run.
        new ClickSaveDialog3(this, selectedCount, types, liveId, collectSelectedIds(),
                (position, option) -> startComposite(position, option)).show();
    }

    private void startComposite(int position, int options) {
        // Single mode: poster style follows the chosen position, and the run ends with the
        // saved-count dialog.
        isSingleProductMode = true;
        forwardPosition = position;
        forwardOption = options; // 2：上传商品标记位，其他合成图片

        composeSelected();
    }

    /**
     * Starts one run over the selected products: it resets progress and the result lists, builds a
     * share link per product, and then either submits those links or composes the first product's
     * poster.
     */
    private void composeSelected() {
        if (selectedCount == 0) {//没有选中商品
            ToastUtils.getInstance().showShort("最少选择1件商品", R.drawable.toast_alert);
        } else {
            // The dialog, text and progress bar references are assigned in showLoading's onCreated
            // callback.
            showLoading(); //加载中
            if (progressBar != null) {
                progressBar.setProgress(currentIndex);
            }
            // Resetting the counter and lists keeps a new run from appending to the previous one.
            currentIndex = 1;
            savedImagePaths.clear();
            longImagePaths.clear();
            selectedProducts.clear();
            if (progressText != null) {
                progressText.setText("正在合成...\n当前第" + currentIndex + "个");
            }
            List<Product> products = adapter.getData();
            List<ProductForwardDTOs> productForwardDTOs = new ArrayList<>();
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                if (product.isSelected()) {//已经选中了
                    selectedProducts.add(product);

                    // Maps the dialog position to a link index: 1→0, 2→1, 3→2, then 4→0, 5→1; in
                    // batch mode forwardPosition keeps its last value.
                    int position = forwardPosition;
                    if (forwardPosition < 4) {
                        position--;
                    } else {
                        position = position - 4;
                    }
                    // Only the fixed code string passed to the link builder differs between the
                    // two modes.
                    if (isSingleProductMode) {
                        String targetUrl = AKUUtils.buildShareLink(product.getQrLink(), "2.1303.1304", position, forwardMode_, product.getLiveNo());
                        productForwardDTOs.add(new ProductForwardDTOs(product.getId(), targetUrl));//转发
                    } else {
                        String targetUrl = AKUUtils.buildShareLink(product.getQrLink(), "2.74.26", position, forwardMode_, product.getLiveNo());
                        productForwardDTOs.add(new ProductForwardDTOs(product.getId(), targetUrl));//转发
                    }
                }
            }

            //选择上传标志位时不合成图片
            if (productForwardDTOs.size() > 0 && forwardOption == 2) {
                // Option 2 only uploads the DTOs and composes nothing; otherwise only the first
                // product is composed here, and messageHandler chains the rest.
                submitForwardList(productForwardDTOs);//转发
            } else if (selectedProducts.size() > 0) {
                composeImages(selectedProducts.get(0));
            }
        }
    }

    private void submitForwardList(List<ProductForwardDTOs> productForwardDTOs) {
        // Success and failure both dismiss the loading dialog and show a toast.
        LiveApiManager.submitProductForwards(this, 2, productForwardDTOs, new JsonDataCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onSuccess(data, call, response);
                dismissLoading();
                ToastUtils.getInstance().showShort("转发成功", R.drawable.toast_alert);
            }

            @Override
            public void onFailure(String message, int code) {
                super.onFailure(message, code);
                dismissLoading();
                ToastUtils.getInstance().showShort("转发失败", R.drawable.toast_alert);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister call in onDestroy.
        ModifyShopName.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStopped = false;
        // The no-network layout is re-evaluated on every resume.
        if (!TDevice.hasInternet()) {
            mNoNetWorkLayout.setVisibility(View.VISIBLE);
        } else {
            mNoNetWorkLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Lets onForwardResult tell that the user left the screen, for example to share.
        isStopped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ModifyShopName.unregister(this);
        // Persists the chosen type so buildForwardTypes can restore it next time.
        App.getInstance().putInt(AppConfig.KEY_BATCH_FORWARD_TYPE, savedTypeIndex);
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        if (event.action.equals("MESSAGE_EVENT_FORWARD_CALLBACK")) { //产品转发上次加价
            // Markup refresh and forward completion are the two events handled here.
            fetchLastMarkup();
        } else if (event.action.equals("MESSAGE_EVENT_PRODUCT_FORWARD_CALLBACK")) {
            onForwardResult(true);
        }
    }

    /**
     * Fetches the last markup record and sets that single parsed ForwardRecord instance on every
     * loaded product, then repaints.
     */
    public void fetchLastMarkup() { //拉取上次加价信息
        LiveApiManager.getLastMarkup(this, liveId, new JsonDataCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onSuccess(data, call, response);
                SCLog.log("获取上次加价：" + data);
                if (data != null) {
                    if (data.containsKey("forwardRecord")) {
                        //后台返回的是上次加价ForwardRecord，然后会替换本地的product的ForwardRecord
                        ForwardRecord item = JSON.parseObject(data.getString("forwardRecord"), ForwardRecord.class);
                        List list = adapter.getData();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) != null) {
                                    ((Product) list.get(i)).setForwardRecord(item);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // failures are ignored here
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1703 is treated as a return from forwarding; false means it only acts if
        // the activity was stopped in between.
        if (requestCode == 1703) {
            onForwardResult(false);
        }
    }

    /**
     * Acts only after the activity was stopped or on a push event. For types 1 and 2 the markup
     * comes from the first product, where type 0 with price 10 gives "10" and any other type gives
     * "10%", and it is saved with mode 2; other types save mode 1 and use the global markup.
     */
    private void onForwardResult(boolean isPushMessage) {
        if ((isStopped || isPushMessage) && adapter != null) {
            List<ForwardRecode> recodes = new ArrayList<>();
            List<Product> products = adapter.getData();

            String addPrice = "0";
            if (forwardType == 1 || forwardType == 2) {  //record customer selected forward type
                int shopAddPriceType = 0, shopAddPrice = 0;
                if (products.size() > 0) {
                    if (products.get(0) != null) {
                        shopAddPriceType = products.get(0).getShopAddPriceType();
                        shopAddPrice = products.get(0).getShopAddPrice();
                        addPrice = shopAddPriceType == 0 ? shopAddPrice + "" : shopAddPrice + "%";
                    }
                }
                App.getInstance().putInt("SHOP_MODE_CHOSE_MODE", 2);
                App.getInstance().putInt("SHOP_MODE_ADD_PRICE", shopAddPrice);//save add price
                App.getInstance().putInt("SHOP_MODE_ADD_TYPE", shopAddPriceType);//save add price
            } else {
                App.getInstance().putInt("SHOP_MODE_CHOSE_MODE", 1);
                int type = App.getInstance().getInt("key_markup_type", 0);
                int price = App.getInstance().getInt("key_markup_price", 0);
                if (type == 0) {// 固定 值
                    addPrice = price + "";
                } else {
                    addPrice = price + "%";
                }
            }

            if (products.size() > 0) {
                for (int i = 0; i < products.size(); i++) {
                    Product product = products.get(i);
                    if (product.isSelected()) {//已经选中了
                        // Every selected product is marked forwarded and recorded, and
                        // lastSelectedIndex ends at the last selected index. If products 0–8 were
                        // selected, it ends at 8.
                        product.setForwardFlag(1); //set forward flag is true
                        recodes.add(new ForwardRecode(product.getId(), addPrice));
                        lastSelectedIndex = i; //记录当前选中的位置
                    }
                    // All flags are cleared so the next batch can be chosen fresh.
                    product.setSelected(false);
                }

                // true makes the scan resume after lastSelectedIndex, e.g. at 9, which selects the
                // next batch.
                selectProducts(true);

                if (recodes.size() > 0) {
                    // Records are submitted only when something was selected.
                    submitForward(recodes);
                }
            }
        }
    }

    private SPMParams spmParams;

    public void submitForward(List<ForwardRecode> list) { //提交产品转发记录
        // The list is captured at call time and only checked before repainting on success.
        List<Product> products = adapter.getData();
        LiveApiManager.submitForwardRecords(this, liveId, "", list, 2, new JsonDataCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onSuccess(data, call, response);
                if (products != null && products.size() > 0) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                super.onFailure(message, code);
                ToastUtils.getInstance().showShort("转发记录提交失败", R.drawable.toast_alert);
            }
        });//添加转发记录
    }

    @Override
    public SPMParams buildSPMParams() {
        // Created lazily once; the extras are rebuilt on every call.
        if (spmParams == null) {
            spmParams = new SPMParams.Builder().build();
        }
        spmParams.setMain_extra(buildExtraParams());
        spmParams.setSpm("74");
        return spmParams;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_forward3;
    }

    /**
     * Poster style for batch mode: 1 gives the first style, 2 the second, and anything else the
     * default.
     */
    int imageBatchSize = 1;

    //获取分页产品ID
    private void loadProducts(boolean showLoading) {
        // Page 1 makes onProductsLoaded replace the adapter data instead of appending.
        pageNo = 1;
        LiveApiManager.getProductIds(this, liveId, new JsonDataCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> idList, Call call, ApiResponse response) {
                super.onSuccess(idList, call, response);
                refresh.setRefreshing(false);
                allProductIds.clear();
                if (idList != null) {
                    allProductIds.addAll(idList);
                }
                // A null ID list leaves allProductIds empty, so loadNextPage finds no IDs and ends
                // load-more.
                loadNextPage(showLoading, false);
            }

            @Override
            public void onFailure(String message, int code) {
                super.onFailure(message, code);
                refresh.setRefreshing(false);
            }
        });
    }

    //分页获取商品列表
    private void loadNextPage(boolean showLoading, boolean fromClick) {
        // Slices the current page out of allProductIds and fetches those products.
        List<String> ids = new ArrayList<>();
        int start = (pageNo - 1) * pageSize;
        // With 45 IDs and pageSize 20, page 1 gives start 0 and count 20, page 3 gives start 40
        // and count 45−40=5, and page 4 gives a count of −15, so the loop adds nothing.
        int count = pageNo * pageSize <= allProductIds.size() ? pageSize : allProductIds.size() - (pageNo - 1) * pageSize;
        for (int i = start; i < start + count; i++) {
            ids.add(allProductIds.get(i));
        }
        // An empty slice means every ID is loaded, so load-more is ended without a request.
        if (ids.size() == 0) {
            adapter.loadMoreEnd();
            return;
        }
        LiveApiManager.getProductsByIds(this, liveId, ids, 2, new JsonDataCallback<List<Product>>() {
            @Override
            public void onSuccess(List<Product> list, Call call, ApiResponse response) {
                super.onSuccess(list, call, response);
                onProductsLoaded(list, showLoading, fromClick);
            }
        });
    }

    /**
     * Page 1 replaces the data, and later pages append and complete load-more. A null or empty
     * list changes nothing. Unless fromClick is set, the selection is rebuilt, with showLoading
     * acting as selectProducts' fromClick.
     */
    private void onProductsLoaded(List<Product> list, boolean showLoading, boolean fromClick) {
        if (list != null && list.size() > 0) {
            if (pageNo == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData((Collection<Product>) list);
                adapter.loadMoreComplete();
            }
            if (!fromClick)
                selectProducts(showLoading);
        }
    }

    /**
     * Index of the last product forwarded; selectProducts starts its next scan one past it.
     */
    private int lastSelectedIndex = 0;

    private boolean canForward(Product product) {
        // Because && binds tighter than ||, every product, even null, counts as forwardable when
        // the live status is 1; otherwise the product must be non-null and report enableForward().
        return (liveInfo != null && liveInfo.getStatu() == 1) || product != null && product.enableForward();
    }

    private void showLoading() {
        // Cleared for each run; cancelling the dialog sets it, and messageHandler then stops
        // chaining.
        isCancelled = false;
        SpmUtils.trackPageView("1305");
        MyDialogUtils.showProgressDialog(this, false, new MyDialogUtils.ProgressDialogListener() {
            @Override
            public void onCreated(Dialog dialog, TextView textView, RoundProgressBar roundProgressBar) {
                loadingDialog = dialog;
                progressText = textView;
                progressBar = roundProgressBar;
            }

            @Override
            public void onCancel() {
                isCancelled = true;
            }
        });
    }

    /**
     * Loads each image URL at original size, since Integer.MIN_VALUE is Glide's original-size
     * marker, and saves it under a name built from the encoded URL and its index. Each success or
     * failure is counted by onImageSaved, and the last one posts message 1 for this product.
     */
    public void composeImages(Product product) { //合成图片
        loadedImageCount = 0;
        List<String> urls = Product.getImageUrls(product);
        imageUrlList.clear();
        int count = urls.size(); // 获取商品晒图链接列表
        for (int i = 0; i < count; i++) {
            String url = urls.get(i); //获取每个链接
            String name = "pic" + RSAUtils.encode(url) + i + ".jpg";//创建图片名称
            GlideAppWrapper.with(this).a().a(url).b().a(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Paths are added in the order loads finish, not the URL order.
                    imageUrlList.add(FileUtils.saveBitmapAs(resource, name));
                    onImageSaved(count, product);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    onImageSaved(count, product);
                }
            });
        }
        if (count == 0) {
            // With no images there are no callbacks, so the message is posted directly.
            messageHandler.obtainMessage(1, product).sendToTarget();
        }
    }

    private void onImageSaved(int urlCount, Product product) { //保存每张图片
        // Example: with 3 URLs, two saves and one failure bring the count to 3 on the last
        // callback.
        ++loadedImageCount;
        // The message is posted only after the last image of this product has been saved or has
        // failed to load.
        if (loadedImageCount == urlCount) { //图片保存完成
            Message msg = new Message();
            msg.what = 1;
            msg.obj = product;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Draws the poster for the product in each message 1 and either starts the next product or
     * finishes the run; cancellation is checked per message.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && !isCancelled) {
                Product product = (Product) msg.obj; //获取商品
                ShareView2 shareView2 = new ShareView2(BatchForwardActivity3.this);

                List<String> imgs;

                imgs = imageUrlList;

                boolean isOpen = false;
                // isOpen is true for single mode with option 2 and for batch type 1; the
                // description methods receive its negation.
                if ((isSingleProductMode && forwardOption == 2) || (!isSingleProductMode && forwardType == 1)) {
                    isOpen = true;
                }

                // Live status 2 uses the weixin description, status 1 the trail description, and
                // any other status the formatted one.
                if (liveInfo != null && liveInfo.getStatu() == 2) {
                    product.weixinDesc(!isOpen);
                } else if (liveInfo != null && liveInfo.getStatu() == 1) {
                    product.trailDesc(!isOpen);
                } else {
                    product.getFormatDesc();
                }

                Bitmap bitmap;
                // Single mode picks the style from forwardPosition (1 or 4 first, 2 or 5 second,
                // otherwise default) and also saves each poster to the album.
                if (isSingleProductMode) { //单图
                    String qrLink = product.getQrLink();
                    if (forwardPosition == 1 || forwardPosition == 4) {
                        bitmap = shareView2.createFirstStylePoster(imgs, product, qrLink, isOpen);
                    } else if (forwardPosition == 2 || forwardPosition == 5) {
                        bitmap = shareView2.createSecondStylePoster(imgs, product, qrLink, isOpen);
                    } else {
                        bitmap = shareView2.createDefaultPoster(imgs, product, qrLink, isOpen);
                    }
                    FileUtils.saveToAlbum(bitmap);
                } else {
                    //批量
                    String qrLink = product.getQrLink();
                    // Batch mode picks the style from imageBatchSize, and isOpen is true only for
                    // type 1.
                    if (imageBatchSize == 1) {
                        bitmap = shareView2.createFirstStylePoster(imgs, product, qrLink, forwardType == 1);
                    } else if (imageBatchSize == 2) {
                        bitmap = shareView2.createSecondStylePoster(imgs, product, qrLink, forwardType == 1);
                    } else {
                        bitmap = shareView2.createDefaultPoster(imgs, product, qrLink, forwardType == 1);
                    }
                }

                if (bitmap != null) {
                    String path = FileUtils.saveBitmap(bitmap, true);

                    if (forwardType == 5) { //长图
                        longImagePaths.add(path);
                    }
                    savedImagePaths.add(path);
                    List<Product> products = selectedProducts;
                    // With 3 selected products: after poster 1, currentIndex 1 leads to composing
                    // product index 1 and currentIndex 2; after poster 2, product index 2 and
                    // currentIndex 3; after poster 3, 3 equals 3 and the run finishes.
                    if (currentIndex == selectedProducts.size()) {
                        if (isSingleProductMode) {
                            showSaveSuccess();
                        } else {
                            // Types 1 and 3 share every poster; type 5 merges the long images into
                            // one file and shares it only if saving returned a name. The app
                            // version code decides between ShareDialog and the system share.
                            if (forwardType == 1 || forwardType == 3) {
                                if (DeviceUtil.getVersionCode() >= AppConfig.SHARE_DIALOG_MIN_VERSION) {
                                    ShareDialog.showShareImages(forwardType == 1, BatchForwardActivity3.this, liveInfo.getYugaoneirong(), savedImagePaths);
                                } else {
                                    SystemShareUtils.share(BatchForwardActivity3.this, liveInfo.getYugaoneirong(), savedImagePaths);
                                }
                            } else if (forwardType == 5) {//长图
                                String fName = FileUtils.saveLongImage(shareView2.mergeLongImage(longImagePaths));
                                if (!TextUtils.isEmpty(fName)) {
                                    List<String> fileNames = new ArrayList<>();
                                    fileNames.add(fName);
                                    if (DeviceUtil.getVersionCode() >= AppConfig.SHARE_DIALOG_MIN_VERSION) {
                                        ShareDialog.showShare(BatchForwardActivity3.this, liveInfo.getYugaoneirong(), fileNames);
                                    } else {
                                        SystemShareUtils.share(BatchForwardActivity3.this, liveInfo.getYugaoneirong(), fileNames);
                                    }
                                }
                            }
                        }
                        dismissLoading();
                    } else {
                        if (products != null && products.size() > 0 && products.size() >= currentIndex) {
                            // The 1-based currentIndex doubles as the 0-based index of the next
                            // product, and it is incremented after the next composition is
                            // started.
                            Product nextProduct = products.get(currentIndex);
                            composeImages(nextProduct);
                            currentIndex++;
                            if (progressBar != null) {
                                progressBar.setMax(products.size());
                                progressBar.setProgress(currentIndex);
                            }
                            if (progressText != null) {
                                progressText.setText("正在合成...\n当前第" + currentIndex + "个");
                            }
                        }
                    }
                }
            } else if (msg.what == 1 && isCancelled) { //合成已取消
                // After a cancel, no further product is composed; single mode still reports the
                // posters already saved, and batch mode shows a cancelled toast.
                if (isSingleProductMode) {
                    showSaveSuccess();
                } else {
                    ToastUtils.getInstance().showShort("您已取消批量转发", R.drawable.toast_alert);
                }
            }
        }
    };

    final void showSaveSuccess() {
        // The number of composed posters is shown as the saved image count.
        MyDialogUtils.showMessageDialog(this, "已成功保存" + savedImagePaths.size() + "张图片,\n可以在相册中查看", view -> trackSpmClick(view));
    }


    /**
     * Logs the fixed page click IDs; the view is not used.
     */
    private static void trackSpmClick(View view) {
        SpmUtils.trackPageClick("1305", "105");
    }

    /**
     * Exceptions from dismiss are caught and printed.
     */
    final void dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
