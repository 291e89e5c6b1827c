/*
 * Lets the user pick products of one live event, loaded page by page, and forward them as composed
 * share images or a whole-live link, or save them as images. Loading runs loadLiveProducts for the
 * full id list, then loadProductPage for one pageSize slice, then a chain of three API calls
 * ending in appendProducts, which fills the adapter and calls autoSelectProducts to preselect up
 * to batchNumber eligible products. Composing goes through doBatchCompose, which copies the
 * selection into selectedProducts and starts generateImages on the first one. onImageReady posts
 * message 1 to handler, which composes and saves that product's bitmap and starts the next, until
 * currentIndex reaches the selection size and the share or saved dialog appears. When a forward
 * comes back, handleForwardResult marks the selected products as forwarded, submits records and
 * preselects the next batch.
 */
package com.prirofen.akapp.oldfunctions.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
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
import com.prirofen.akapp.api.entity.ShopShortLink;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.oldfunctions.adapter.BatchForwardAdapter2;
import com.prirofen.akapp.oldfunctions.utils.ShareView2;
import com.prirofen.akapp.oldfunctions.widget.ClickSaveDialog2;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.utils.DeviceUtil;
import com.bridalix.arch.utils.DisplayUtils;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择性转发
 */
public class BatchForwardActivity2 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ISPMPVBuilder {
    /**
     * Made visible in onResume whenever TDevice.hasInternet() is false, and hidden otherwise.
     */
    LinearLayout mNoNetWorkLayout;
    TextView mTotalProductNumber;
    /**
     * Read from the "pinpai" intent extra in initView. Its status picks the description form in
     * handler, and status 1 makes canForward accept every product.
     */
    LiveInfo liveInfo;
    /**
     * Fetched again from ForwardAnchorPointUtils on each batch_forward click, then filled by
     * fillAnchorPoint with the selected products, markup and option.
     */
    ForwardAnchorPoint anchorPoint;
    private SPMParams spmParams;
    /**
     * 活动所有商品的ID
     */
    List<String> productIdList = new ArrayList<>();
    /**
     * Selected products in adapter order, rebuilt by doBatchCompose. handler composes them one at
     * a time, indexed by currentIndex.
     */
    List<Product> selectedProducts = new ArrayList<>();
    /*
      上次选中最后一项的下标
     */
    private int lastSelectedIndex = 0;

    /**
     * One-based page into productIdList. Page 1 replaces the adapter data and later pages append
     * to it. loadLiveProducts resets it to 1, and load-more or autoSelectProducts moves it up by
     * one.
     */
    int page = 1;
    /**
     * Ids are fetched in slices of this size; for example, 45 ids give pages of 20, 20 and 5.
     */
    int pageSize = 20;

    Toolbar mToolBar;
    TextView mTitleText;
    ImageView image_choose;
    TextView select_number;
    TextView batch_forward;
    RecyclerView recyclerView;
    SwipeRefreshLayout refresh;
    BatchForwardAdapter2 adapter;
    LinearLayout forward_set;
    View view_fllow;

    ///////////////////////////////////////////////////////////////////////////
    // 转发类型布局
    ///////////////////////////////////////////////////////////////////////////
    RecyclerView mForwardTypeRecycleView;
    private List<BatchForwardType> forwardTypes;
    LinearLayout mSelectAllLL;
    LinearLayout mAddPriceLL;
    TextView mAddPriceDes;
    TextView mAddPriceSetting;
    CustomScrollBar mScrollBar;

    /**
     * Number of products marked selected. Item clicks and autoSelectProducts keep it in step with
     * the flags and both stop at batchNumber. doBatchCompose and keep_save refuse to start when it
     * is 0.
     */
    int selectedCount;
    /**
     * 是否是全选状态
     */
    private boolean selectAll = true;
    /*
      Activity是否暂停
     */
    private boolean paused = false;
    /**
     * Passed to ForwardUtils.forwardLive and AKUUtils.buildShareLink; it is not reassigned
     * anywhere in this class.
     */
    private int forwardMode = -1;
    /**
     * The type value of the chosen BatchForwardType, from 1 to 5, not its list position. Types 1,
     * 3 and 5 compose per-product images, type 2 forwards the live after a shop-name check, and
     * type 4 forwards the live directly.
     */
    int forwardType;
    /**
     * Index into forwardTypes, not a type value. onDestroy writes it under
     * AppConfig.batchForwardTypePosition and loadForwardTypes reads it back.
     */
    int savedTypeIndex;

    /**
     * How many products of selectedProducts have been started. doBatchCompose sets it to 1 because
     * it starts the first product itself, and handler raises it as each further product begins.
     */
    int currentIndex = 1;

    ///////////////////////////////////////////////////////////////////////////
    // 批量转发合成
    ///////////////////////////////////////////////////////////////////////////
    boolean batchImageMode;
    /**
     * Style returned by ClickSaveDialog2. Styles 1 and 4, 2 and 5, and 3 and 6 use the same
     * ShareView2 layout, and 4 to 6 also show the price.
     */
    int imageStyle;
    /**
     * imageMode and batchNumber are read again in initView() and in openProductSetting's listener.
     */
    int imageMode = 1;
    /**
     * Largest number of products that may be selected at once, read from config with a default of
     * 9.
     */
    int batchNumber = 1;
    // 合成结果
    private int completedCount = 0;
    /**
     * Local file paths of the current product's downloaded images, handed to ShareView2. They are
     * added as loads finish, so their order can differ from the URL order.
     */
    public List<String> imageUrls = new ArrayList<>();
    public List<String> pathList = new ArrayList<>();
    String liveId;

    /**
     * Path of each composed bitmap, one per product in selection order. doBatchCompose clears it,
     * and it is what the final share and the saved-count dialog use.
     */
    public List<String> sharePaths = new ArrayList<>();

    /**
     * Filled only for forward type 5. When the last product is done, all entries are merged
     * through ShareView2 into one image, which is shared alone.
     */
    public ArrayList<String> savedImagePaths = new ArrayList<>();

    /**
     * Set by the progress dialog's cancel button and cleared by showProgressDialog. While it is
     * set, handler starts no further product.
     */
    boolean cancelled;

    TextView progressText;

    /**
     * Receives message 1 once per product, after all of that product's images have loaded or
     * failed. It composes and saves the bitmap, then either starts the next product or ends the
     * run. The chain only moves forward from inside this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1 && !cancelled) {
                Product product = (Product) message.obj;
                ShareView2 shareView = new ShareView2(BatchForwardActivity2.this);
                List<String> imgUrls = imageUrls;
                // For example, batchImageMode with imageStyle 5 gives true, and forward mode with
                // forwardType 1 also gives true. The negated value is passed to the description
                // builders.
                boolean showPrice = batchImageMode && (imageStyle == 4 || imageStyle == 5 || imageStyle == 6)
                        || forwardType == 1;
                // Status 2 and status 1 each build their own description form, and any other
                // status or a null liveInfo falls back to getFormatDesc.
                if (liveInfo != null && liveInfo.getStatu() == 2) {
                    product.weixinDesc(!showPrice);
                } else if (liveInfo != null && liveInfo.getStatu() == 1) {
                    product.trailDesc(!showPrice);
                } else {
                    product.getFormatDesc();
                }

                Bitmap bitmap = null;
                String path = "";
                // In save mode the layout follows imageStyle, and the boolean argument is true
                // only for styles 4 to 6. In forward mode it follows imageMode from config, and
                // the boolean is true only for type 1.
                if (batchImageMode) {
                    String qrLink = product.getQrLink();
                    if (imageStyle == 1 || imageStyle == 4) {
                        bitmap = shareView.b(imgUrls, product, qrLink, imageStyle == 4);
                    } else if (imageStyle == 2 || imageStyle == 5) {
                        bitmap = shareView.c(imgUrls, product, qrLink, imageStyle == 5);
                    } else {
                        bitmap = shareView.a(imgUrls, product, qrLink, imageStyle == 6);
                    }
                    FileUtils.d(bitmap);
                } else {
                    String qrLink = product.getQrLink();
                    if (imageMode == 1) {
                        bitmap = shareView.b(imgUrls, product, qrLink, forwardType == 1);
                    } else if (imageMode == 2) {
                        bitmap = shareView.c(imgUrls, product, qrLink, forwardType == 1);
                    } else {
                        bitmap = shareView.a(imgUrls, product, qrLink, forwardType == 1);
                    }
                }
                // If no bitmap is made, nothing below runs, so no path is recorded and no next
                // product is started.
                if (bitmap != null) {
                    path = FileUtils.saveBitmapToFile(bitmap, true);
                    if (forwardType == 5) {
                        savedImagePaths.add(path);
                    }
                    sharePaths.add(path);
                    List<Product> list = selectedProducts;
                    // Example with 3 selected products: the first starts with currentIndex 1. When
                    // it finishes, 1 is not 3, so get(1) starts and currentIndex becomes 2. Then
                    // get(2) starts and it becomes 3. When the third finishes, 3 equals 3 and the
                    // run ends here.
                    if (currentIndex == list.size()) {
                        if (batchImageMode) {
                            showSavedDialog();
                        } else if (forwardType == 1 || forwardType == 3) {
                            // Devices at or above AppConfig.SHARE_DIALOG_MIN_LEVEL get the in-app
                            // ShareDialog; others go through SystemShareUtils.
                            if (DeviceUtil.getDeviceLevel() >= AppConfig.SHARE_DIALOG_MIN_LEVEL) {
                                boolean sharePicOnly = forwardType == 1;
                                ShareDialog.a(sharePicOnly,BatchForwardActivity2.this, liveInfo.getYugaoneirong(), sharePaths);
                            } else {
                                SystemShareUtils.share(BatchForwardActivity2.this, liveInfo.getYugaoneirong(), sharePaths);
                            }
                        } else if (forwardType == 5) {
                            // Merges every saved type-5 image into one bitmap and saves it. It is
                            // shared only when a non-empty path comes back.
                            String savepath = FileUtils.b(shareView.a(savedImagePaths));
                            if (!TextUtils.isEmpty(savepath)) {
                                List<String> paths = new ArrayList<>();
                                paths.add(savepath);
                                if (DeviceUtil.getDeviceLevel() >= AppConfig.SHARE_DIALOG_MIN_LEVEL) {
                                    ShareDialog.showShareDialog(BatchForwardActivity2.this, liveInfo.getYugaoneirong(), paths);
                                } else {
                                    SystemShareUtils.share(BatchForwardActivity2.this, liveInfo.getYugaoneirong(), paths);

                                }
                            }
                        }
                        // Closes the progress dialog only when the run ends on this branch,
                        // whichever final action was taken.
                        dismissDialog();
                    } else if (list != null && list.size() > 0 && list.size() >= currentIndex) {
                        // currentIndex is still the zero-based position of the next product here,
                        // and it is only raised after generateImages has been started.
                        Product p1 = list.get(currentIndex);
                        generateImages(p1);
                        currentIndex++;
                        if (progressBar != null) {
                            progressBar.setMax(list.size());
                            progressBar.setProgress(currentIndex);
                        }
                        if (progressText != null) {
                            progressText.setText("正在合成...\n当前第" + currentIndex + "个");
                        }
                    }
                }
            } else if (message.what == 1 && cancelled) {
                if (batchImageMode) {
                    showSavedDialog();
                } else {
                    ToastUtils.getInstance().showShort("您已取消批量转发", R.drawable.toast_alert);
                }
            }
        }

    };
    Dialog dialog;
    RoundProgressBar progressBar;

    /**
     * Collects ids of products flagged selected, in adapter order, for tracking and
     * ClickSaveDialog2.
     */
    private List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        List<Product> listData = adapter.getData();
        for (int i = 0; i < listData.size(); i++) {
            Product p = listData.get(i);
            if (p.isSelected()) {
                ids.add(p.getId());
            }
        }
        return ids;
    }

    /**
     * Any exception, such as liveInfo being null, is caught, so the map may be empty or hold only
     * some keys.
     */
    private Map<String, Object> buildSpmExtras() {
        Map<String, Object> map = new ArrayMap<>();
        try {
            map.put("package_id", liveInfo.getPackageId());
            map.put("activity_id", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public void initView() {
        SpmUtils.trackPageView("74");
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText.setText("选择性转发");
        // Without the LiveInfo extra, initView stops here and leaves the adapter, the list
        // listeners and the forward types unset.
        liveInfo = (LiveInfo) getIntent().getSerializableExtra("pinpai");
        if (liveInfo == null) {
            return;
        }
        mTotalProductNumber.setText("（共" + liveInfo.getOnlineProductCount() + "款）");
        liveId = liveInfo.getLiveid();


        // The live status is passed to the adapter so rows can be drawn for that status.
        adapter = new BatchForwardAdapter2(this, liveInfo.getStatu());
        adapter.setChooseMode(true);
        refresh.setOnRefreshListener(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.color_f8f8f8), DisplayUtils.dip2px(this, 6), 0, 0);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                SCLog.log("加载更多");
                // True while productIdList holds more ids than adapter.getData() has, so another page is
                // requested; otherwise adapter.loadMoreEnd() is called.
                boolean endPage = productIdList.size() > adapter.getData().size();
                if (endPage) {
                    page++;
                    loadProductPage(false, false);
                } else {
                    adapter.loadMoreEnd();
                }
            }


        }, recyclerView);

        // Toggling is allowed only for types 1, 3 and 5. Types 2 and 4 work on the whole live.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int type = forwardType;
                if (type == 1 || type == 3 || type == 5) {
                    Product product = (Product) adapter.getItem(position);
                    // With batchNumber 9 and 9 already selected, a new product is refused with a
                    // toast, but clicking a selected one still deselects it.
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
                        BatchForwardActivity2.this.adapter.notifyDataSetChanged();
                        updateSelectState();
                    }
                }
            }
        });
        // Read once here; openProductSetting's listener reads both keys again whenever the
        // settings screen reports a change.
        batchNumber = App.getAppConfig().get("forward_batch_number_key", 9);
        imageMode = App.getAppConfig().get("forward_img_batch_key", 1);

        LinearLayoutManager typeLinearLayoutManager = new LinearLayoutManager(this);
        typeLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mForwardTypeRecycleView.setLayoutManager(typeLinearLayoutManager);
        final BatchForwardTypeAdapter forwardTypeAdapter = new BatchForwardTypeAdapter(BatchForwardActivity2.this);
        mForwardTypeRecycleView.setAdapter(forwardTypeAdapter);
        // loadForwardTypes also sets forwardType and savedTypeIndex, so updateTypeViews below
        // already sees the restored type.
        List<BatchForwardType> list = loadForwardTypes();
        forwardTypeAdapter.setNewData(list);

        // Posted so it runs after layout, when the visible positions are known. For example, with
        // positions 0 to 2 visible, count is 3; five types exceed that, so the scroll bar gets
        // five item widths. Otherwise it gets 0.
        mForwardTypeRecycleView.post(new Runnable() {
            @Override
            public void run() {
                int lastVisibleItemPosition = typeLinearLayoutManager.findLastVisibleItemPosition();
                int firstVisibleItemPosition = typeLinearLayoutManager.findFirstVisibleItemPosition();
                int count = (lastVisibleItemPosition - firstVisibleItemPosition) > 0 ? (lastVisibleItemPosition - firstVisibleItemPosition) + 1 : 0;
                View view = typeLinearLayoutManager.findViewByPosition(0);
                if (view != null && forwardTypeAdapter.getItemCount() > count) {
                    mScrollBar.a(view.getWidth() * forwardTypeAdapter.getItemCount());
                } else {
                    mScrollBar.a(0);
                }
            }
        });


        // false skips updateSelectState, since nothing has been loaded or selected yet.
        updateTypeViews(false);
        forwardTypeAdapter.setOnItemClickListener(new BatchForwardTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // The position is kept so onDestroy can save it and the next launch can restore
                // this tab.
                savedTypeIndex = position;
                for (int i = 0; i < forwardTypes.size(); i++) {
                    BatchForwardType forwardType = forwardTypes.get(i);
                    if (i == position) {
                        forwardType.setChoose(true);
                    } else {
                        forwardType.setChoose(false);
                    }
                }
                forwardTypeAdapter.setNewData(forwardTypes);
                // The type value, not the position, drives the rest of the screen.
                forwardType = forwardTypes.get(position).getType();
                updateTypeViews(true);
            }
        });
        mForwardTypeRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    @Override
    public void initData() {
        // The settings listener is installed before the first product load.
        openProductSetting();
        loadLiveProducts(true);
    }

    @Override
    public void onRefresh() {
        // Resets the flag so the reload preselects again even if the user had cleared the
        // selection.
        selectAll = true;
        loadLiveProducts(false);
    }

    /**
     * 监听商品转发设置的变化
     */
    private void openProductSetting() {
        // Registers a listener on ProductForwardSettingActivity2. On each change it reloads both
        // limits from config; the type and value arguments are not used.
        ProductForwardSettingActivity2.setSettingListener(new ProductForwardSettingActivity2.IAddPriceChanged() {
            @Override
            public void change(int type, int value) {
                batchNumber = App.getAppConfig().get("forward_batch_number_key", 9);
                imageMode = App.getAppConfig().get("forward_img_batch_key", 1);
            }
        });
    }


    /**
     * Recounts the selection from scratch. It marks up to batchNumber products that canForward
     * accepts and that have forward flag 0, starting at lastSelectedIndex + 1 when scrolling after
     * a forward, or at 0 otherwise. Products before the start index keep their current flags.
     */
    private void autoSelectProducts(boolean scroll) {
        List<Product> listData = adapter.getData();
        if (listData.size() > 0) {
            selectedCount = 0;
            int position = -1;
            // After a forward that ended at index 8, scrolling starts the scan at 9. A stored
            // index of 0 always restarts at 0.
            if (scroll && lastSelectedIndex != 0) {
                lastSelectedIndex++;
            } else {
                lastSelectedIndex = 0;
            }
            boolean addTip = false;
            for (int i = lastSelectedIndex; i < listData.size(); i++) {
                Product p = listData.get(i);
                if (canForward(p)
                        && p.getForwardFlag() == 0
                        && selectedCount < batchNumber) {
                    addTip = true;
                    // With selectAll off, eligible products are cleared as well, so selectedCount
                    // ends at 0.
                    if (selectAll) {
                        p.setSelected(true);
                        if (position == -1) {
                            position = i;
                        }
                        selectedCount++;
                    } else {
                        p.setSelected(false);
                    }

                } else {
                    p.setSelected(false);
                }


            }
            // Too few eligible products on the loaded pages loads the next page. appendProducts
            // then calls this method again with scroll false, so the repeat pass starts at index 0
            // over the longer list.
            if (selectedCount < batchNumber && listData.size() < productIdList.size() && selectAll) {
                page++;
                loadProductPage(false, false);
            } else {
                updateSelectState();
            }
            // Shown only when every id is loaded and none of them is still eligible.
            if (listData.size() == productIdList.size() && productIdList.size() > 0 && !addTip) {
                ToastUtils.getInstance().showShort("当前活动已经转发完成", R.drawable.toast_alert);
            }
            // Brings the first newly selected product into view after a forward.
            if (scroll && position > -1) {
                scrollToPosition(position);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void scrollToPosition(int position) {
        // Offset 0 puts the product at the top of the list.
        if (recyclerView.getLayoutManager() != null) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * 加载转发类型列表
     */
    private List<BatchForwardType> loadForwardTypes() {
        forwardTypes = new ArrayList<>();
        // userType 1 gets types 1 and 2, userType 3 gets types 3 to 5, and any other value gets
        // all five.
        int userType = App.getAppConfig().b();
        savedTypeIndex = App.getAppConfig().get(AppConfig.batchForwardTypePosition, 0);
        if (userType == 1) {
            forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_qa_compose), false, 1));
            forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_shop_live), false, 2));
            mAddPriceLL.setVisibility(View.GONE);
        } else if (userType == 3) {
            forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_one_compose), false, 3));
            forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_whole_live), false, 4));
            forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_long_img), false, 5));
            mAddPriceLL.setVisibility(View.VISIBLE);
        } else {
            forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_qa_compose), false, 1));
            forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_shop_live), false, 2));
            forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_one_compose), false, 3));
            forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_whole_live), false, 4));
            forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_long_img), false, 5));
            mAddPriceLL.setVisibility(View.VISIBLE);

        }
        if (forwardTypes != null && forwardTypes.size() > 0) {
            // An index saved under a longer list falls back to the first entry. For example, a
            // stored 4 with only two types chooses entry 0.
            if (forwardTypes.size() > savedTypeIndex) {
                BatchForwardType type = forwardTypes.get(savedTypeIndex);
                type.setChoose(true);
                forwardType = type.getType();
            } else {
                BatchForwardType type = forwardTypes.get(0);
                type.setChoose(true);
                forwardType = type.getType();
            }
        }
        return forwardTypes;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all_layout:
                // Flips the flag and icon, then reruns selection from index 0 without scrolling.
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
                // Nothing selected means nothing is saved and no click is tracked.
                if (selectedCount == 0) {
                    ToastUtils.getInstance().showShort("最少选择1件商品", R.drawable.toast_alert);
                    return;
                }
                checkKeepSave();
                Map<String, Object> map = new HashMap<>();
                map.put("product_ids", getSelectedIds());
                SpmUtils.trackClick(v, map, "1302");
                break;
            case R.id.batch_forward:
                // Anchor point data is taken fresh for each click and marked with source page 4.
                anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                if (anchorPoint != null) {
                    anchorPoint.setSrcPage(4);
                }

                Map<String, Object> params = new HashMap<>();

                // Types 1, 3 and 5 compose per-product images, type 2 forwards the live after the
                // shop-name check, and type 4 forwards the live with no check.
                if (forwardType == 1 || forwardType == 3 || forwardType == 5) {
                    preCheckForward(0);
                    List<String> selectIds = getSelectedIds();
                    params.put("product_id",selectIds);
                } else if (forwardType == 2) {
                    preCheckForward(1);
                } else if (forwardType == 4) {
                    ForwardUtils.forwardLive(this, liveInfo, forwardMode, 12);
                }
                // Runs right after starting the flow, so it records the selection as it stands at
                // click time.
                fillAnchorPoint();
                params.putAll(buildMarkupParams());
                SpmUtils.trackClick(batch_forward, params,"26");
                break;
            case R.id.forward_set:
                // Settings changes made there come back through the listener set in
                // openProductSetting.
                Intent intent = new Intent(this, ProductForwardSettingActivity2.class);
                intent.putExtra("batchforward", 1);
                startActivity(intent);

                SpmUtils.trackViewClick( v,"735");
                break;
            case R.id.add_price_ll:
                SpmUtils.trackClick(v,buildMarkupParams(),"46");
                // The dialog's value and type are not used here; the list is only redrawn.
                new ForwardMarkupDialog(this, (value, type) -> {
                    onAdapterChanged(value, type);
                }).show();
                break;
            default:
                break;
        }
    }

    private void onAdapterChanged(int value, int type) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Every call first resets the markup widgets to their default enabled state, then adjusts them
     * by type. Type 1 hides markup, type 2 hides markup and turns off item choosing, type 4 only
     * turns off choosing, and types 3 and 5 keep the defaults.
     */
    private void updateTypeViews(boolean add) {
        if (add) {
            updateSelectState();
        }
        adapter.setPriceType(forwardType);
        adapter.setChooseMode(true);

        mAddPriceSetting.setEnabled(true);
        mAddPriceLL.setVisibility(View.VISIBLE);
        mAddPriceLL.setEnabled(true);
        mAddPriceSetting.setText(getResources().getString(R.string.add_price_setting));
        mAddPriceDes.setVisibility(View.GONE);
        switch (forwardType) {
            case 1: {
                mAddPriceSetting.setEnabled(false);
                mAddPriceLL.setEnabled(false);
                mAddPriceLL.setVisibility(View.GONE);
                mAddPriceSetting.setText(getResources().getString(R.string.not_add_price));
                mAddPriceDes.setVisibility(View.GONE);
            }
            break;
            case 2: {
                adapter.setChooseMode(false);
                mAddPriceLL.setEnabled(false);
                mAddPriceSetting.setEnabled(false);
                mAddPriceLL.setVisibility(View.GONE);
                mAddPriceSetting.setText(getResources().getString(R.string.not_add_price));
                mAddPriceDes.setVisibility(View.GONE);
            }
            break;
            case 4: {
                adapter.setChooseMode(false);
            }
            break;
            default: {
            }
            break;
        }
        adapter.notifyDataSetChanged();
    }

    final void updateSelectState() {
        // Types 2 and 4 forward the whole live, so the selection controls are hidden and not
        // clickable.
        if (forwardType == 2 || forwardType == 4) {
            select_number.setText("当前已选中全部商品");
            image_choose.setVisibility(View.INVISIBLE);
            mSelectAllLL.setClickable(false);
        } else {
            mSelectAllLL.setClickable(true);
            image_choose.setVisibility(View.VISIBLE);
            select_number.setText("当前已选中 " + selectedCount + " 款商品");

            // selectAll follows the count, so the next select-all click clears the selection
            // whenever anything is selected.
            if (selectedCount > 0) {
                selectAll = true;
                image_choose.setImageResource(R.drawable.batch_choose);
            } else {
                selectAll = false;
                image_choose.setImageResource(R.drawable.batch_no_choose);
            }
        }
    }

    /**
     * 填充转发锚点数据：选中商品及加价、转发方式
     */
    private void fillAnchorPoint() {
        // Builds one ForwardRecode per selected product, all with the same markup string.
        List<ForwardRecode> mList = new ArrayList<>();
        List<Product> listData = adapter.getData();
        String markup = "";
        // Types 1 and 2 take the first product's shop add price, or "0" for an empty list. Other
        // types build it from config; for example, markup type 1 with price 10 gives "10%", and
        // type 0 gives "10".
        if (forwardType == 1 || forwardType == 2) {
            if (listData.size() > 0 && listData.get(0) != null) {
                markup = listData.get(0).getShopAddPrice() + "";
            } else {
                markup = "0";
            }
        } else {
            int type = App.getAppConfig().get("key_markup_type", 0);
            int price = App.getAppConfig().get("key_markup_price", 0);
            if (type == 0) {
                markup = "" + price;
            } else {
                markup = price + "%";
            }
        }
        if (listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                Product p = listData.get(i);
                if (p.isSelected()) {
                    mList.add(new ForwardRecode(p.getId(), markup));
                }
            }
        }
        if (anchorPoint != null && liveInfo != null) {
            anchorPoint.setLiveid(liveInfo.getLiveid());
            anchorPoint.setLink("");
            anchorPoint.setProductList(mList);
            int m = 1;
            // Model 2 for types 1 and 2, otherwise 1.
            if (forwardType == 1 || forwardType == 2) {
                m = 2;
            }
            anchorPoint.setModel(m);
            anchorPoint.setType(1);
            anchorPoint.setActivityMarkup("");
            // Option by type: 1 gives 8, 2 gives 12, 3 gives 7, 4 gives 11, and any other type,
            // including 5, gives 9.
            int option = 8;
            if (forwardType == 1) {
                option = 8;
            } else if (forwardType == 2) {
                option = 12;
            } else if (forwardType == 3) {
                option = 7;
            } else if (forwardType == 4) {
                option = 11;
            } else {
                option = 9;
            }
            anchorPoint.setOption(option);
        }
    }

    /**
     * Builds tracking fields: the current type's name and the markup, such as "10" or "10%".
     */
    private Map<String, Object> buildMarkupParams() {
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("type", getTypeName(forwardType));
            int price = App.getAppConfig().get("key_markup_price", 0);
            int addType = App.getAppConfig().get("key_markup_type", 0);
            if (addType == 0) {
                map.put("up_price", price + "");
            } else {
                map.put("up_price", price + "%");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    private String getTypeName(int type) {
        // Returns "" when the type is not among the listed types.
        for (int i = 0; i < forwardTypes.size(); i++) {
            if (forwardTypes.get(i).getType() == type) {
                return forwardTypes.get(i).getName();
            }
        }
        return "";
    }

    /**
     * 转发前检查
     */
    private void preCheckForward(int forwardType) {
        if (this.forwardType == 3 || this.forwardType == 5) {
            startForwardFlow(forwardType);
        } else {
            ModifyShopName.checkingName(this, "forward", () -> onForwardConfirmed(forwardType));
        }
    }

    private void onForwardConfirmed(int forwardType) {
        startForwardFlow(forwardType);
    }

    /**
     * Action 0 always composes in forward mode; any other action forwards the whole live.
     */
    private void startForwardFlow(int action) {
        if (action == 0) {
            batchImageMode = false;
            doBatchCompose();
        } else {
            ForwardUtils.forwardLive(this, liveInfo, forwardMode, 12);
        }
    }

    /**
     * 保存前检查
     */
    private void checkKeepSave() {
        // The shop-name check runs only when the config value read here is not 3 and the type is 1
        // or 2.
        if (App.getAppConfig().b() != 3 && (forwardType == 1 || forwardType == 2)) {
            ModifyShopName.checkingName(this, "forward", () -> showSaveDialog());
        } else {
            showClickSaveDialog();
        }
    }

    private void showSaveDialog() {
        showClickSaveDialog();
    }

    private void showClickSaveDialog() {
        // The style picked in the dialog comes back through forwardAsImages.
        new ClickSaveDialog2(this, selectedCount, liveId, getSelectedIds(), type -> forwardAsImages(type)).show();
    }

    private void forwardAsImages(int type) {
        batchImageMode = true;
        // The style picked in ClickSaveDialog2 drives the layout choice in handler.
        imageStyle = type;
        doBatchCompose();
    }

    /**
     * Resets the run's state, copies the selection into selectedProducts and requests short links
     * when needed. Image generation then starts with the first selected product.
     */
    private void doBatchCompose() {
        if (selectedCount == 0) {
            ToastUtils.getInstance().showShort("最少选择1件商品", R.drawable.toast_alert);
        } else {
            showProgressDialog();
            if (progressBar != null) {
                progressBar.setProgress(currentIndex);
            }
            currentIndex = 1;
            sharePaths.clear();
            savedImagePaths.clear();
            selectedProducts.clear();

            if (progressText != null) {
                progressText.setText("正在合成...\n当前第" + currentIndex + "个");
            }
            List<Product> listData = adapter.getData();
            List<ShopShortLink> linkList = new ArrayList<>();
            for (int i = 0; i < listData.size(); i++) {
                Product p = listData.get(i);
                if (p.isSelected()) {
                    selectedProducts.add(p);
                    int style = 0;
                    // Maps the style to its layout slot: 1 to 3 give 0 to 2, and 4 to 6 also give
                    // 0 to 2. For example, imageStyle 5 gives 1.
                    if (imageStyle < 4) {
                        style = imageStyle - 1;
                    } else {
                        style = imageStyle - 4;
                    }
                    if (batchImageMode && (imageStyle == 4 || imageStyle == 5 || imageStyle == 6)) {
                        // Each link is keyed by the product's adapter position i.
                        String link = AKUUtils.buildShareLink(p.getQrLink(), "2.1303.1304", style, forwardMode, p.getLiveNo());
                        ShopShortLink sl = new ShopShortLink(i, link);
                        linkList.add(sl);
                    } else if (forwardType == 1) {
                        String link = AKUUtils.buildShareLink(p.getQrLink(), "2.74.26", forwardType, forwardMode, p.getLiveNo());
                        ShopShortLink sl = new ShopShortLink(i, link);
                        linkList.add(sl);
                    }
                }
            }
            // With or without links, generation starts at selectedProducts.get(0), which matches
            // currentIndex being 1.
            if (linkList.size() > 0) {
                sendShortLinks(linkList);
            } else if (selectedProducts.size() > 0) {
                Product p = selectedProducts.get(0);
                generateImages(p);
            }
        }
    }

    private void sendShortLinks(List<ShopShortLink> productList) {
        // Success and failure both go on to image generation. The response body is not read here.
        LiveApiManager.a(BatchForwardActivity2.this, productList, new JsonDataCallback<JSONObject>() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                if (selectedProducts.size() > 0) {
                    Product p = selectedProducts.get(0);
                    generateImages(p);
                }
            }

            @Override
            public void onApiFailed(String msg, int code) {
                super.onApiFailed(msg, code);
                if (selectedProducts.size() > 0) {
                    Product p = selectedProducts.get(0);
                    generateImages(p);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with ModifyShopName.unregisterReceiver(this) in onDestroy.
        ModifyShopName.registerReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on resume and set in onStop; handleForwardResult acts on a forward result only
        // while it is set, unless called from the product-forward event.
        paused = false;

        if (!TDevice.hasInternet()) {
            mNoNetWorkLayout.setVisibility(View.VISIBLE);
        } else {
            mNoNetWorkLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ModifyShopName.unregisterReceiver(this);
        // Stores the chosen tab position so loadForwardTypes restores it next time.
        App.getAppConfig().set(AppConfig.batchForwardTypePosition, savedTypeIndex);
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        // The forward callback event only refreshes the record, while the product-forward callback
        // event processes the result right away.
        if (event.a.equals("MESSAGE_EVENT_FORWARD_CALLBACK")) {
            refreshForwardRecord();
        } else if (event.a.equals("MESSAGE_EVENT_PRODUCT_FORWARD_CALLBACK")) {
            handleForwardResult(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers this result before onResume, so paused can still be true from onStop
        // and handleForwardResult proceeds.
        if (requestCode == 1703) {
            handleForwardResult(false);
        }
    }

    /**
     * 处理转发完成后的回调,让条目自动滚动到下一个单元格
     */
    private void handleForwardResult(boolean resumeForward) {
        if (paused || resumeForward) {
            if (adapter != null) {
                List<ForwardRecode> mList = new ArrayList<>();
                List<Product> listData = adapter.getData();
                String markup = "";
                if (forwardType == 1 || forwardType == 2) {
                    int addPriceType = 0;
                    int addPrice = 0;
                    if (listData.size() > 0 && listData.get(0) != null) {
                        addPriceType = listData.get(0).getShopAddPriceType();
                        addPrice = listData.get(0).getShopAddPrice();

                        if (addPriceType == 0) {
                            markup = addPrice + "";
                        } else {
                            markup = addPrice + "%";
                        }
                    } else {
                        markup = "0";
                    }
                    //把加价的方式和价格保存起来
                    App.getAppConfig().set("SHOP_MODE_CHOSE_MODE", 2);
                    App.getAppConfig().set("SHOP_MODE_ADD_PRICE", addPrice);
                    App.getAppConfig().set("SHOP_MODE_ADD_TYPE", addPriceType);

                } else {
                    App.getAppConfig().set("SHOP_MODE_CHOSE_MODE", 1);
                    int type = App.getAppConfig().get("key_markup_type", 0);
                    int price = App.getAppConfig().get("key_markup_price", 0);
                    if (type == 0) {
                        markup = "" + price;
                    } else {
                        markup = price + "%";
                    }
                }
                if (listData.size() > 0) {
                    for (int i = 0; i < listData.size(); i++) {
                        Product p = listData.get(i);
                        if (p.isSelected()) {
                            p.setForwardFlag(1);
                            mList.add(new ForwardRecode(p.getId(), markup));
                            // Ends as the highest selected index; for example, forwarding items 3
                            // to 11 leaves 11, so the next pass starts at 12.
                            lastSelectedIndex = i;
                        }
                        p.setSelected(false);
                    }
                    autoSelectProducts(true);
                }
                if (mList.size() > 0) {
                    submitForwardRecords(mList);
                }
            }
        }
    }

    public void submitForwardRecords(List<ForwardRecode> mList) {
        // The list reference is captured now. On success, the one returned ForwardRecord is set on
        // every product in it.
        List<Product> listData = adapter.getData();
        LiveApiManager.submitForwardRecords(this, liveId, "",
                mList, 2, new JsonDataCallback<JSONObject>() {
                    @Override
                    public void onApiSuccess(JSONObject o, Call call, ApiResponse response) {
                        super.onApiSuccess(o, call, response);
                        if (o != null && o.containsKey("forwardRecord")) {
                            ForwardRecord result = JSON.parseObject(o.getString("forwardRecord"), ForwardRecord.class);
                            for (int i = 0; i < listData.size(); i++) {
                                Product o1 = listData.get(i);
                                // 因为已经转发的选中以后，经过更新已经变为未选中，此处的循环数据不需要通过选中和未选中过滤
                                if (o1 != null) {
                                    o1.setForwardRecord(result);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public SPMParams buildSPMParams() {
        // Created once, but the extras are rebuilt on every call.
        if (spmParams == null) {
            spmParams = new SPMParams.Builder().build();
        }
        spmParams.setMain_extra(buildSpmExtras());
        spmParams.setSpm("74");
        return spmParams;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_forward2;
    }

    /**
     * 同步已经转发的记录
     */
    public void refreshForwardRecord() {
        // Fetches the last markup record and applies it to every loaded product. Failure leaves
        // the list unchanged.
        LiveApiManager.getLastMarkup(BatchForwardActivity2.this, liveId, new JsonDataCallback<JSONObject>() {
            @Override
            public void onApiSuccess(JSONObject o, Call call, ApiResponse response) {
                super.onApiSuccess(o, call, response);
                SCLog.log("获取上次加价：" + JSON.toJSONString(o));

                if (o != null && o.containsKey("forwardRecord")) {
                    ForwardRecord result = JSON.parseObject(o.getString("forwardRecord"),
                            ForwardRecord.class);

                    List<Product> listData = adapter.getData();
                    if (listData != null && listData.size() > 0) {
                        for (int i = 0; i < listData.size(); i++) {
                            if (listData.get(i) != null) {
                                listData.get(i).setForwardRecord(result);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onApiFailed(String msg, int code) {
                // 失败时不做处理
            }
        });
    }

    /**
     * 加载直播中商品
     */
    private void loadLiveProducts(final boolean scroll) {
        // Resets to page 1 before fetching the ids. The id callback then loads the first page,
        // which replaces the adapter data.
        page = 1;
        LiveApiManager.getProductIds(this, liveId, new JsonDataCallback<List<String>>() {
            @Override
            public void onApiSuccess(List<String> data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                // The refresh spinner stops on both success and failure.
                refresh.setRefreshing(false);
                productIdList.clear();
                // A null id list leaves productIdList empty, so loadProductPage finds no ids and
                // calls adapter.loadMoreEnd().
                if (data != null) {
                    productIdList.addAll(data);
                }
                loadProductPage(scroll, false);
            }

            @Override
            public void onApiFailed(String msg, int code) {
                super.onApiFailed(msg, code);
                refresh.setRefreshing(false);
            }
        });
    }

    private void loadProductPage(final boolean scroll, boolean add) {
        List<String> ids = new ArrayList<>();
        // Example: 45 ids on page 3 give start 40; 60 is over 45, so size is 45 - 40 = 5. On page
        // 4, size becomes negative, the loop adds nothing and loadMoreEnd is called.
        int start = (page - 1) * pageSize;
        int size = page * pageSize <= productIdList.size() ? pageSize : productIdList.size() - (page - 1) * pageSize;
        for (int i = start; i < start + size; i++) {
            ids.add(productIdList.get(i));
        }
        if (ids.size() == 0) {
            adapter.loadMoreEnd();
            return;
        }
        LiveApiManager.getProductsByIds(this, liveId, ids, 2, new JsonDataCallback<List<Product>>() {
            @Override
            public void onApiSuccess(List<Product> data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                // A null product list stops the chain, so nothing is added for this page.
                if (data != null) {
                    List<String> ids = new ArrayList<>();
                    for (Product p : data) {
                        ids.add(p.getId());
                    }

                    fetchProductStatus(scroll, ids, data, add);
                }
            }
        });
    }

    final void fetchProductStatus(final boolean scroll, List<String> ids, final List<Product> products, boolean add) {
        int shopType = App.getAppConfig().b();
        // The response body is not read here; the chain only moves on to fetchForwardStatus. Every
        // call in this class passes add as false.
        LiveApiManager.a(BatchForwardActivity2.this, liveId, ids,
                new JsonDataCallback<JSONObject>() {
                    @Override
                    public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                        super.onApiSuccess(data, call, response);
                        fetchForwardStatus(scroll, add, products);
                    }

                    @Override
                    public void onApiFailed(String data, int code) {
                        super.onApiFailed(data, code);
                        // On failure the chain continues only when add is false; with add true,
                        // adapter.loadMoreEnd() ends it.
                        if (!add) {
                            fetchForwardStatus(scroll, add, products);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }

    private void fetchForwardStatus(boolean scroll, boolean add, List<Product> products) {
        List<String> ids = new ArrayList<>();
        for (Product p : products) {
            ids.add(p.getId());
        }
        // Success and failure both continue to fetchProductSettings.
        LiveApiManager.b(this, ids, new JsonDataCallback<JSONObject>() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                fetchProductSettings(scroll, add, products);
            }

            @Override
            public void onApiFailed(String data, int code) {
                super.onApiFailed(data, code);
                fetchProductSettings(scroll, add, products);
            }
        });
    }

    final void fetchProductSettings(boolean scroll, boolean add, List<Product> products) {
        // Success and failure both finish in appendProducts, which gets the same product list.
        LiveApiManager.j(BatchForwardActivity2.this, liveId,
                new JsonDataCallback<JSONObject>() {
                    @Override
                    public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                        super.onApiSuccess(data, call, response);
                        appendProducts(products, scroll, add);
                    }

                    @Override
                    public void onApiFailed(String data, int code) {
                        super.onApiFailed(data, code);
                        appendProducts(products, scroll, add);
                    }
                });
    }

    private void appendProducts(List<Product> products, boolean scroll, boolean add) {
        // An empty or null list changes nothing.
        if (products != null && products.size() > 0) {
            // Page 1 and later pages go through adapter.setNewData and adapter.addData; the cast
            // selects addData's Collection overload.
            if (page == 1) {
                adapter.setNewData(products);
            } else {
                adapter.addData((Collection<Product>) products);
                adapter.loadMoreComplete();
            }
            // With add false, which is what every call here passes, preselection runs after each
            // page is added.
            if (!add) {
                autoSelectProducts(scroll);
            }
        }
    }

    private boolean canForward(Product product) {
        // While status is 1, every product counts as forwardable; otherwise a null product is
        // rejected.
        if (liveInfo != null && liveInfo.getStatu() == 1) {
            return true;
        }

        if (product != null && product.enableForward()) {
            return true;
        }
        return false;
    }

    private void showProgressDialog() {
        // Cleared before the dialog opens, so an earlier cancel does not stop the new run.
        cancelled = false;

        SpmUtils.trackPageView("1305");
        MyDialogUtils.showProgressDialog(this, false, new MyDialogUtils.LayoutListener() {
            @Override
            public void a(Dialog d, View v) {
                // Held in fields shared with the handler and dismissDialog.
                dialog = d;
                progressBar = v.findViewById(R.id.progress);
                progressText = v.findViewById(R.id.progress_text);
                if (progressText != null) {
                    progressText.setText("正在合成...\n当前第" + currentIndex + "个");
                }
                v.findViewById(R.id.cancel_button).setOnClickListener(view -> {
                    // 取消后不再继续合成后面的商品
                    cancelled = true;
                    dismissDialog();
                });
            }
        });
    }

    /**
     * 下载商品图片，全部完成后通知合成
     */
    public void generateImages(Product product) {
        // Loads every image URL of the product and saves each loaded bitmap. When all loads have
        // finished, either way, onImageReady posts message 1 to handler.
        completedCount = 0;
        int width = Integer.MIN_VALUE;
        int height = Integer.MIN_VALUE;
        List<String> urlList = Product.getImageUrls(product);
        imageUrls.clear();
        // With no URLs, the message is posted at once and the loop below does nothing, so the
        // product is composed with no images.
        if (urlList.size() == 0) {
            handler.sendMessage(handler.obtainMessage(1, product));
        }
        for (int i = 0, size = urlList.size(); i < size; i++) {
            String url = urlList.get(i);
            // The index is added to the name, so a URL that appears twice is saved as two files.
            String file = "pic" + RSAUtils.encode(url) + i + ".jpg";
            int finalSize = size;
            GlideAppWrapper.with(BatchForwardActivity2.this).a()
                    .a(url).b().a(new SimpleTarget<Bitmap>(width, height) {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // A failed load still counts toward completion, so the product is composed
                    // without that image.
                    onImageReady(finalSize, product);
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    FileUtils.saveBitmapToAlbum(resource, FileUtils.a(), file);
                    imageUrls.add(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + file);
                    onImageReady(finalSize, product);
                }
            });
        }
    }

    private void onImageReady(int size, Product product) {
        // The message is sent only when the last load finishes; with 3 images, the third callback
        // sends it.
        completedCount++;
        if (completedCount == size) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = product;
            handler.sendMessage(msg);
        }
    }

    /**
     * 弹出批量保存dialog
     */
    final void showSavedDialog() {
        // The number of composed image paths is shown as the saved image count.
        MyDialogUtils.showTipDialog(this, "已成功保存" + sharePaths.size() + "张图片,\n可以在相册中查看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's click only records tracking.
                SpmUtils.trackPageClick("1305", "105");
            }
        });
    }

    /**
     * 关闭合成进度弹框
     */
    final void dismissDialog() {
        // Exceptions thrown by dismiss are caught and printed, so the caller always continues.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
