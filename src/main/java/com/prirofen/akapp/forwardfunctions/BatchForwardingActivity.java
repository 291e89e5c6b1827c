/*
 * Lets the user pick products from one live event and forward them, or save them in bulk as
 * images. The event's product ids are fetched once, then loaded into the list in pages of
 * pageSize. updateProductSelection auto-selects up to maxSelect forwardable, not-yet-forwarded
 * products, and fetches further pages itself when the loaded ones are not enough.
 * openForwardingPage launches the forwarding screen for a result, and onActivityResult passes the
 * images it produced to shareImages. A confirmed share runs onForwardFinished, which flags the
 * forwarded products, saves forward records and selects the next batch. Selection state lives in
 * the Product objects themselves plus the selectedCount counter, which every toggle keeps in step.
 */
package com.prirofen.akapp.forwardfunctions;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.BatchForwardTypeAdapter;
import com.prirofen.akapp.adapter.BatchSortAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.BatchForwardType;
import com.prirofen.akapp.api.entity.FilterConditionInfo;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.ForwardLinkTrack;
import com.prirofen.akapp.api.entity.ForwardRecode;
import com.prirofen.akapp.api.entity.ForwardRecord;
import com.prirofen.akapp.api.entity.ForwardSaveResult;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.forward.ForwardHelper;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.entity.ForwardModel;
import com.prirofen.akapp.entity.SettingEntity;
import com.prirofen.akapp.forwardfunctions.adapter.BatchForwardingAdapter;
import com.prirofen.akapp.share.ShareDialog;
import com.prirofen.akapp.share.ShareInfo;
import com.prirofen.akapp.share.SharePattern;
import com.prirofen.akapp.share.ShareResultCallBack;
import com.prirofen.akapp.utils.AKUUtils;
import com.prirofen.akapp.utils.DeviceUtil;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.ForwardSettingUtils;
import com.prirofen.akapp.utils.ModifyShopName;
import com.prirofen.akapp.utils.PermissionUtil;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.prirofen.akapp.utils.TrackLinkUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.view.CustomScrollBar;
import com.prirofen.akapp.view.LinearLayoutManagerWrapper;
import com.prirofen.akapp.widget.ForwardMarkupDialog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.NewClickSaveDialog;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.utils.TDevice;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velvovio.ui.model.ForwardMasterplateVO;
import com.velvovio.ui.model.ForwardProductVO;
import com.velvovio.ui.model.ForwardTemplate;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * initView runs before initData loads products. When the intent carries no "pinpai" LiveInfo,
 * initView returns early without creating productAdapter or any list listeners.
 */
@Page(code = "", desc = "", name = "选择性转发")
public class BatchForwardingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "BatchForwardingActivity";
    @BindView
    RecyclerView recyclerView;
    /**
     * Fetched from ForwardAnchorPointUtils when the bottom forward button is tapped, then
     * completed by fillAnchorPoint.
     */
    ForwardAnchorPoint anchorPoint;
    @BindView
    LinearLayout select_type_ll;
    @BindView
    TextView select_number;
    @BindView
    LinearLayout batch_forward_product;
    @BindView
    LinearLayout forward_set;
    //加价设置
    @BindView
    LinearLayout mAddPriceLL;
    //加价设置按钮
    @BindView
    TextView mAddPriceSetting;
    //加价设置说明文字
    @BindView
    TextView mAddPriceDes;
    //选择转发类型
    @BindView
    RecyclerView mForwardTypeRecycleView;
    /**
     * Adapter for the filter row. It is created only when filter conditions arrive, so
     * selectFilterItem can run only after setupFilterList.
     */
    BatchSortAdapter sortAdapter;
    @BindView
    TextView tv_forward_activity;
    @BindView
    SwipeRefreshLayout refresh;
    //选择筛选条件
    @BindView
    RecyclerView mScreenRecycleView;
    //保存并分享
    @BindView
    TextView keep_save_tv;
    //Toolbar
    @BindView
    Toolbar mToolBar;
    @BindView
    TextView mTitleText;
    @BindView
    FrameLayout posterLayout;
    /**
     * Copied from liveInfo in initView and sent with every product, filter and forward-record
     * request.
     */
    String liveId;
    /**
     * Holds the intent's "forwardType" extra, or -1 when it is absent. Value 1 hides the type
     * picker and shows the activity and product forward buttons. Values 0 and 2 decide which types
     * allow manual selection and which entry the bottom forward button uses.
     */
    int forwardFrom;
    LiveInfo liveInfo;
    /**
     * Holds the loaded products. The selected and forwardFlag fields of its items are the
     * selection state for the whole screen.
     */
    private BatchForwardingAdapter productAdapter;
    //从底部导航条转发时
    @BindView
    TextView batch_forward;
    /**
     * Full ordered id list of the event under the current filter and sort. Pages are sliced out of
     * it, and its size tells whether more pages remain to load.
     */
    private List<String> liveProductIds = new ArrayList<>();
    /**
     * Adapter index of the last product forwarded. onForwardFinished sets it so the next automatic
     * selection resumes just after it instead of from the top.
     */
    private int lastSelectedIndex = 0;
    /**
     * Page number starting at 1. loadProductList resets it to 1, load-more and auto-fill increment
     * it, and a failed page request steps it back.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * When true, updateProductSelection selects eligible products; when false it clears them.
     * updateSelectCountView also resets it to match whether anything is selected.
     */
    private boolean selectAll = true;
    /**
     * True between onStop and onResume. onForwardFinished proceeds when this is set or when it is
     * called with forceFinish.
     */
    private boolean stopped = false;
    @BindView
    LinearLayout mSelectAllLL;
    @BindView
    ImageView image_choose;
    @BindView
    TextView mTotalProductNumber;
    //选择转发类型
    private List<BatchForwardType> forwardTypes;
    /**
     * Set by the bottom forward button, or by the settings and save dialogs, before forwarding.
     * Values 1 and 2 turn on useShareLink and choose which link goes into tracking, and the value
     * is also reported as the share entry type.
     */
    private int forwardEntry;//1H5, 2:小程序 3:手动
    private ForwardModel forwardModel;
    /**
     * Chosen in the type picker, or restored from the saved picker position. Most branching here
     * keys off it: the markup source, the anchor option, the share path and whether products can
     * be picked.
     */
    private int forwardType = 1;//转发类型 1问答类，2店播类，3一图一单 4整场直播，5长图
    /**
     * Passed to the event codes and to ForwardHelper.
     */
    private PageSource pageSource = PageSource.UNKNOWN;
    /**
     * filterKey and sortFlag hold the chosen filter item's key and flag, passed to getProductIds
     * so the id list comes back filtered and ordered.
     */
    private String filterKey = "";
    private int sortFlag = 0;
    /**
     * Snapshot of the selected products taken by openForwardingPage. onForwardEvent fills in their
     * forward data, and trackSelectedProducts and the bulk-save result reporting read it later.
     */
    private List<Product> selectedProducts = new ArrayList<>();
    @BindView
    LinearLayout mNoNetWorkLayout;
    /**
     * Set to 1 in openForwardingPage and copied into each link track record.
     */
    private int confirmNum = 1;
    /**
     * Time in milliseconds when the latest forward started. It goes into the event code and is
     * reported with each share event.
     */
    private long shareTime = 0;
    /**
     * Number of products currently flagged selected. updateProductSelection recomputes it, each
     * manual toggle moves it by one, and a zero value blocks both forwarding and saving.
     */
    private int selectedCount;
    /**
     * Label of the chosen forward type, reported with forward button clicks.
     */
    private String forwardTypeName;
    @BindView
    CustomScrollBar mScrollBar;
    /**
     * Path-tracking map read from the intent and passed into the event codes.
     */
    private HashMap<String, Object> trackMap;
    /**
     * Set to true in openForwardingPage when forwardEntry is 1 or 2. shareImages then reports link
     * tracking for the selected products after a successful share or save.
     */
    boolean useShareLink = false;
    @BindView
    View view_fllow;
    /**
     * 一键保存
     **/
    private boolean oneKeySave;
    //一键保存模式
    private int saveMode;
    /**
     * Image template key. It starts from the stored config value (210 when unset), and the default
     * template from loadForwardTemplate or a settings result can replace it. It is passed to the
     * forwarding page, and reportShareEvent only maps the values 1 to 4 to labels.
     */
    private int templateKey;

    /**
     * Builds one link-tracking record for a product from its forward template. The request id and
     * template key come from the masterplate when there is one. For forwardEntry 1 the scene is
     * the share URL with entry type 10; for 2 it is the mini-program URL with entry type 20; for
     * any other value neither is set. Any exception is caught and turns into a null return.
     */
    private ForwardLinkTrack buildForwardTrack(ForwardProductVO productVO, String productId) {
        try {
            ForwardMasterplateVO forwardMasterplate = productVO.getForwardMasterplate();
            ForwardLinkTrack forwardRecode = new ForwardLinkTrack();
            forwardRecode.setSpm("");
            forwardRecode.setConfirmNum(confirmNum);
            if (forwardMasterplate != null) {
                forwardRecode.setRequestId(forwardMasterplate.getShareRequestId());
            }
            if (forwardEntry == 1) {
                if (forwardMasterplate != null) {
                    forwardRecode.setScene(forwardMasterplate.getShareUrl());
                }
                forwardRecode.setEntryType(10);
            } else if (forwardEntry == 2) {
                if (forwardMasterplate != null) {
                    forwardRecode.setScene(forwardMasterplate.getMiniShareUrl());
                }
                forwardRecode.setEntryType(20);
            }
            forwardRecode.setRepostFormType(10);
            ForwardLinkTrack.ExtraMap extraMap = new ForwardLinkTrack.ExtraMap();
            extraMap.setContentId(productId);
            extraMap.setContentType("6");
            extraMap.setChooseDefault(true);
            if (forwardMasterplate != null) {
                extraMap.setRepostTemplateId(forwardMasterplate.getMasterplateKey());
            }
            forwardRecode.setExtraMap(extraMap);
            return forwardRecode;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reports one link track for each product in selectedProducts that is still flagged selected.
     * The data comes from the ForwardProductVO that onForwardEvent stored on each product.
     */
    private void trackSelectedProducts() {
        if (selectedProducts == null) {
            return;
        }
        List<ForwardLinkTrack> trackList = new ArrayList<>();
        for (int i = 0; i < selectedProducts.size(); i++) {
            Product product = selectedProducts.get(i);
            if (product.isSelected() == false) {
                continue;
            }
            ForwardProductVO productVO = product.getForwardProductVO();
            ForwardLinkTrack linkTrack = buildForwardTrack(productVO, product.getId());
            trackList.add(linkTrack);
        }
        TrackLinkUtils.reportForwardLinks(this, trackList);
    }

    /**
     * @param batchType 1-直接转发 2-选择设置后转发 3-选择设置后一键保存
     */
    private void chooseSettingThenForward(int batchType) {
        // Type 1 skips the settings sheet and forwards with the current forwardEntry and
        // forwardModel. Types 2 and 3 first show the settings sheet; its result overwrites
        // forwardEntry and forwardModel, then either forwarding starts or the save dialog opens
        // with the model's forward list.
        if (batchType == 1) {
            startForwardDirectly();
        } else {
            ForwardSettingUtils.showForwardSetting(this, new ForwardSettingUtils.CallBack() {
                @Override
                public void onResult(int destination, @NotNull ForwardModel forwardModel) {
                    forwardEntry = destination;
                    BatchForwardingActivity.this.forwardModel = forwardModel;
                    if (batchType == 2) {
                        startForwardDirectly();
                    } else if (batchType == 3) {
                        showClickSaveDialog(forwardModel.getForwardList());
                    }
                }
            });
        }
    }

    /**
     * Recomputes the selection from scratch. selectedCount restarts at 0, and a scan from a start
     * index selects a product only if it is forwardable, has forwardFlag 0, selectAll is on and
     * the count is below maxSelect. Every other product from the start index onward is cleared.
     * Products before the start index keep their flags.
     */
    private void updateProductSelection(boolean scroll) {
        List<Product> products = productAdapter.getData();
        if (products.size() > 0) {
            selectedCount = 0;
            int singleSelect = 0;
            int firstSelect = -1;
            // With scroll set after a forward, the scan resumes one past the last forwarded item:
            // lastSelectedIndex 8 starts it at 9. When the index is 0 or scroll is off, the scan
            // starts from 0. lastSelectedIndex is set to the start index either way.
            if (scroll && lastSelectedIndex != 0) {
                singleSelect = lastSelectedIndex;
                singleSelect++;
                lastSelectedIndex = singleSelect;
            }
            lastSelectedIndex = singleSelect;
            boolean isForward = false;
            for (; singleSelect < products.size(); singleSelect++) {
                Product product = products.get(singleSelect);
                if (isProductForwardable(product) && product.getForwardFlag() == 0 && selectedCount < this.maxSelect) {
                    isForward = true;
                    if (selectAll) {
                        if (firstSelect == -1) {
                            firstSelect = singleSelect;
                        }
                        product.setSelected(true);
                        selectedCount++;
                    } else {
                        product.setSelected(false);
                    }
                } else {
                    product.setSelected(false);
                }
            }
            // Too few picks on the loaded pages while more ids remain: load the next page. Its
            // success comes back here through appendProducts with scroll off, so the count is
            // redone from index 0. Example: maxSelect 9, with only 5 eligible among 20 loaded
            // products out of 45 ids, fetches page 2. The count view is updated only when no
            // further page is fetched.
            if (((selectedCount < this.maxSelect) && (products.size() < liveProductIds.size()) && selectAll)) {
                pageNo++;
                loadProductPage(false, false);
            } else {
                updateSelectCountView();
            }
            // The toast shows only when every id has been loaded and nothing in the scanned range
            // was eligible.
            if (products.size() == liveProductIds.size() && liveProductIds.size() > 0 && !isForward) {
                ToastUtils.getInstance().showShort("当前活动已经转发完成");
            }
            if (scroll && firstSelect > -1) {
                scrollToPosition(firstSelect);
            }
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the anchor point with the event id, each selected product paired with one markup
     * string, a model (2 for types 1 and 2, otherwise 1) and an option code. Types 1 and 2 take
     * the first loaded product's shop markup. Other types read the stored markup settings, where a
     * non-zero markup type adds a percent sign: type 1 with price 15 gives "15%".
     */
    private void fillAnchorPoint() {
        List<ForwardRecode> productList = new ArrayList<>();
        List<Product> products = productAdapter.getData();
        String price = "";
        if (forwardType == 1 || forwardType == 2) {
            if (products.size() > 0 && products.get(0) != null) {
                price = products.get(0).getShopAddPrice() + "";
            } else {
                price = "0";
            }
        } else {
            int typeChoise = App.getAppConfig().get("key_markup_type", 0);
            int typePrice = App.getAppConfig().get("key_markup_price", 0);
            if (typeChoise == 0) {
                price = typePrice + "";
            } else {
                price = typePrice + "%";
            }
        }

        if (products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                if (product.isSelected()) {
                    productList.add(new ForwardRecode(product.getId(), price));
                }
            }
        }
        // Nothing is written when no anchor point was fetched or liveInfo is missing; the product
        // list built above is then dropped.
        if (anchorPoint != null && liveInfo != null) {
            anchorPoint.setLiveid(liveInfo.getLiveid());
            anchorPoint.setLink("");
            anchorPoint.setProductList(productList);
            if (forwardType == 1 || forwardType == 2) {
                anchorPoint.setModel(2);
            } else {
                anchorPoint.setModel(1);
            }
            anchorPoint.setType(1);
            anchorPoint.setActivityMarkup("");
            // Option codes per type: 1 gives 8, 2 gives 12, 3 gives 7, 4 gives 11, and any other
            // type gives 9.
            int opt = 9;
            if (forwardType == 1) {
                opt = 8;
            } else if (forwardType == 2) {
                opt = 12;
            } else if (forwardType == 3) {
                opt = 7;
            } else if (forwardType == 4) {
                opt = 11;
            } else {
                opt = 9;
            }
            anchorPoint.setOption(opt);
        }
    }

    /**
     * Builds the horizontal filter row and selects the first condition without reloading. After
     * that, tapping a non-null condition selects it and reloads the list.
     */
    private void setupFilterList(List<FilterConditionInfo> conditionInfoList) {
        sortAdapter = new BatchSortAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mScreenRecycleView.setLayoutManager(layoutManager);
        mScreenRecycleView.setAdapter(sortAdapter);
        sortAdapter.setNewData(conditionInfoList);
        // refresh is false here because the conditions only arrive while loadProductList is
        // already loading the first page, so a refresh would load it twice.
        selectFilterItem(0, false);
        sortAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FilterConditionInfo model = (FilterConditionInfo) adapter.getItem(position);
                if (model == null) {
                    return;
                }
                selectFilterItem(position, true);
            }
        });
    }

    /**
     * 选择转发类型
     */
    private void initForwardTypeList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mForwardTypeRecycleView.setLayoutManager(layoutManager);
        BatchForwardTypeAdapter forwardTypeAdapter = new BatchForwardTypeAdapter(this);
        mForwardTypeRecycleView.setAdapter(forwardTypeAdapter);
        // buildForwardTypes runs here, before updateForwardTypeUi below, so forwardType already
        // holds the restored choice when the markup controls are set.
        forwardTypeAdapter.setNewData(buildForwardTypes());
        // Posted so the measurement runs after layout. The custom scroll bar is hidden when the
        // last type fits completely on screen.
        mForwardTypeRecycleView.post(new Runnable() {
            @Override
            public void run() {
                int lastVisiableItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisiableItemPosition == forwardTypeAdapter.getData().size() - 1) {
                    mScrollBar.setVisibility(View.GONE);
                } else {
                    mScrollBar.setVisibility(View.VISIBLE);
                }
            }
        });
        //更新加价UI
        updateForwardTypeUi(false);
        forwardTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is stored and written to config in onDestroy, so the next
                // visit starts on the same picker slot.
                savedTypeIndex = position;
                List<BatchForwardType> forwardTypeList = forwardTypeAdapter.getData();
                for (int i = 0; i < forwardTypeList.size(); i++) {
                    BatchForwardType batchForwardType = forwardTypeList.get(i);
                    if (batchForwardType != null) {
                        batchForwardType.setChoose(false);
                    }
                }
                BatchForwardType data = (BatchForwardType) forwardTypeAdapter.getItem(position);
                if (data != null) {
                    data.setChoose(true);
                    forwardType = data.getType();
                    forwardTypeName = data.getName();
                }
                forwardTypeAdapter.notifyDataSetChanged();
                //更新加价按钮UI状态
                updateForwardTypeUi(true);
            }
        });
        mForwardTypeRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int offset = recyclerView.computeHorizontalScrollOffset();
                int recyclerViewWidth = recyclerView.computeHorizontalScrollRange();
                int extend = recyclerView.getWidth();
                // Maps the scroll offset to a 0 to 100 value for the custom bar. Range 1000, width
                // 600 and offset 200 give 200 / 400 * 100 = 50.
                int totalOffset = (int) (offset / (recyclerViewWidth * 1.0f - extend) * 100);
                mScrollBar.setProgress(totalOffset);
            }
        });
    }

    /**
     * For forwardFrom 0 or 2 with type 2 or 4, every product counts as included: the count text is
     * replaced and the select-all toggle is disabled. Otherwise the text shows selectedCount, and
     * selectAll and its icon follow whether the count is above zero.
     */
    private void updateSelectCountView() {
        if ((forwardFrom == 0 || forwardFrom == 2)
                && (forwardType == 2 || forwardType == 4)) {
            select_number.setText("当前已选中全部商品");
            image_choose.setVisibility(View.INVISIBLE);
            mSelectAllLL.setClickable(false);
            return;
        }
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
     * Reports a click on the save or forward button, using the button's on-screen text as the
     * action label. The forward type name is attached only for forwards.
     */
    private void reportButtonClick() {
        /*
         * 按钮点击
         */
        String actionTab = "";
        if (oneKeySave) {
            actionTab = "一键保存";
        } else {
            actionTab = "转发";
        }
        String actionButton = "";
        if (oneKeySave) {
            actionButton = keep_save_tv.getText().toString().trim();
        } else {
            actionButton = batch_forward.getText().toString().trim();
        }
        BtnClickEvent clickEvent = new BtnClickEvent(this);
        clickEvent.setLiveId(liveId);
        clickEvent.setActionTab(actionTab);
        clickEvent.setActionButton(actionButton);
        if (oneKeySave == false) {
            clickEvent.setForwardType(forwardTypeName);
        }
        Mark.get().track(this, clickEvent);
    }

    /**
     * Builds one share event. Outside bulk save, the channel label comes from the share dialog's
     * index: 1 to 4 map to fixed labels, and anything else maps to the last label. For a save, the
     * image type depends on saveMode: modes 1 and 4 get one label, other modes another.
     * templateKey 1 to 4 then overrides it; any other key keeps that value, which is empty for
     * forwards.
     */
    private void reportShareEvent(int index, Product product) {
        String shareType = "";
        if (oneKeySave) {
            shareType = "一键保存";
        } else {
            if (index == 1) {
                shareType = "微信好友/群";
            } else if (index == 2) {
                shareType = "微信朋友圈";
            } else if (index == 3) {
                shareType = "微信收藏";
            } else if (index == 4) {
                shareType = "保存图片";
            } else {
                shareType = "更多";
            }
        }
        String imageType = "";
        if (oneKeySave) {
            if (saveMode == 1 || saveMode == 4) {
                imageType = "突出商品图";
            } else {
                imageType = "商品首图";
            }
        }
        String postImageType = imageType;
        if (templateKey == 1) {
            postImageType = "突出商品图";
        } else if (templateKey == 2) {
            postImageType = "商品首图";
        } else if (templateKey == 3) {
            postImageType = "四张图";
        } else if (templateKey == 4) {
            postImageType = "商品尺码图";
        }
        ShareEvent shareEvent = new ShareEvent(this);
        shareEvent.setLiveId(liveId);
        shareEvent.setContentType("商品");
        shareEvent.setShareForm("海报");
        shareEvent.setShareChannel(shareType);
        shareEvent.setShareTime(shareTime);
        if (product != null) {
            shareEvent.setProductId(product.getId());
        }
        shareEvent.setImageType(postImageType);
        String entryType = "非馆店";

        // Entry label: forwardEntry 1 and 2 get their own labels, and every other value keeps the
        // default.
        if (forwardEntry == 1) {
            entryType = "馆店H5";
        } else if (forwardEntry == 2) {
            entryType = "馆店小程序";
        }
        shareEvent.setEntryType(entryType);
        shareEvent.setShareMode("批量");
        Mark.get().track(this, shareEvent);
    }

    /**
     * Shows a tip with the number of saved images; the click listener is empty.
     */
    private void showSaveSuccessDialog(int saveCount) {
        MyDialogUtils.showTipDialog(this, "已成功保存" + saveCount + "张图片,\n可以在相册中查看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Skipped when the settings list is empty or the activity is finishing or destroyed. The
     * dialog's start callback switches to bulk-save mode, stores the chosen save mode and entry,
     * and opens the forwarding page.
     */
    private void showClickSaveDialog(List<SettingEntity> settingList) {
        if (settingList == null || settingList.size() == 0 || isFinishing() || isDestroyed()) {
            return;
        }
        NewClickSaveDialog clickSaveDialog = new NewClickSaveDialog(this, selectedCount,
                settingList, liveId, getSelectedProductIds(),
                new NewClickSaveDialog.Callback() {
                    @Override
                    public void onStartForward(int result, int destination) {
                        oneKeySave = true;
                        saveMode = result;
                        forwardEntry = destination;
                        openForwardingPage();
                    }
                });
        clickSaveDialog.show();
    }

    /**
     * Delivers the images produced by the forwarding page. A bulk save only confirms the count
     * and, for link entries, reports tracking. A forward shares all images for types 1 and 3 and
     * only the first one for type 5; types 2 and 4 share nothing here.
     */
    private void shareImages(ArrayList<String> images, boolean shareLinkEnabled) {
        if (images != null && images.size() > 0) {
            if (oneKeySave) {
                showSaveSuccessDialog(images.size());
                if (shareLinkEnabled) {
                    //一键保存链接转发需要追踪链接
                    trackSelectedProducts();
                }
            } else {
                if (forwardType == 1 || forwardType == 3) {//问答直播, 一图一单直播
                    // Systems at or above the minimum version get the in-app dialog, whose success
                    // callback runs onForwardFinished. Older systems use the system share, and no
                    // finish step runs on that path.
                    if (DeviceUtil.getSystemVersion() >= AppConfig.MIN_SHARE_DIALOG_VERSION) {
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.setSharePattern(SharePattern.IMAGE.getTYPE());
                        // The text returned by getYugaoneirong is placed in the clipboard field
                        // next to the images.
                        shareInfo.setShareCopyPasteboard(liveInfo.getYugaoneirong());
                        shareInfo.setShareImageList(images);
                        ShareDialog shareDialog = ShareDialog.Companion.create(BatchForwardingActivity.this, shareInfo, new ShareResultCallBack() {
                            @Override
                            public void onShareResult(boolean status, int shareType) {
                                if (status) {
                                    if (shareLinkEnabled) {
                                        //选择性转发链接转需要追踪链接
                                        trackSelectedProducts();
                                    }
                                    onForwardFinished(true, shareType);
                                }
                            }
                        });
                        shareDialog.show();
                    } else {
                        SystemShareUtils.share(this, liveInfo.getYugaoneirong(), images);
                    }
                } else if (forwardType == 5) {//长图
                    // Only the first path is shared for a long image; an empty path returns
                    // without sharing.
                    String longImage = images.get(0);
                    if (TextUtils.isEmpty(longImage)) {
                        return;
                    }
                    List<String> images_remove = new ArrayList<>();
                    images_remove.add(longImage);
                    if (DeviceUtil.getSystemVersion() >= AppConfig.MIN_SHARE_DIALOG_VERSION) {
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.setSharePattern(SharePattern.IMAGE.getTYPE());
                        shareInfo.setShareCopyPasteboard(liveInfo.getYugaoneirong());
                        shareInfo.setShareImageList(images_remove);
                        ShareDialog shareDialog = ShareDialog.Companion.create(BatchForwardingActivity.this, shareInfo, new ShareResultCallBack() {
                            @Override
                            public void onShareResult(boolean status, int shareType) {
                                if (status) {
                                    onForwardFinished(true, shareType);
                                }
                            }
                        });
                        shareDialog.show();
                    } else {
                        SystemShareUtils.share(this, liveInfo.getYugaoneirong(), images_remove);
                    }
                }
            }
        }
    }

    /**
     * Marks only the item at index as chosen, skipping type-4 items entirely. For a type-2 item,
     * the first tap applies its ascending flag and each later tap flips the flag between 1 and 0.
     * Every other item is marked first again, so coming back to it restarts from the ascending
     * flag. The chosen key and flag are used by the next getProductIds call.
     */
    private void selectFilterItem(int index, boolean refresh) {
        List<FilterConditionInfo> list = sortAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            FilterConditionInfo model = list.get(i);
            if (model.getType() == 4) {
                continue;
            }
            model.setChoose(i == index);
            if (i == index) {
                if (model.getType() == 2) {
                    if (model.isFirst()) {
                        model.setClickSortFlag(model.getAscSortFlag());
                    } else {
                        model.setClickSortFlag(model.getClickSortFlag() == 1 ? 0 : 1);
                    }

                }
                filterKey = model.getKey();
                sortFlag = model.getClickSortFlag();
            }
            model.setFirst(!(i == index));
        }
        sortAdapter.notifyDataSetChanged();
        if (refresh) {
            onRefresh();
        }
    }

    /**
     * A null or empty list changes nothing. Page 1 replaces the adapter data and scrolls to the
     * top; later pages are appended. With reset true (load-more pages), the selection is left as
     * it is. Otherwise it is recomputed, scrolling to the first pick when reverseSelect is true.
     */
    private void appendProducts(List<Product> dataList, boolean reverseSelect, boolean reset) {
        if (dataList != null && dataList.size() > 0) {
            if (pageNo == 1) {
                productAdapter.setNewData(dataList);
                scrollToPosition(0);
            } else {
                productAdapter.addData(dataList);
            }
            if (reset) {
                return;
            }
            updateProductSelection(reverseSelect);
        }
    }

    /**
     * Runs after a confirmed share. Each selected product gets forwardFlag 1, a forward record
     * with the current markup string and a share event. All flags are then cleared, and
     * updateProductSelection(true) picks the next batch after the last forwarded item, so the user
     * can keep forwarding in rounds of maxSelect.
     */
    private void onForwardFinished(boolean forceFinish, int shareType) {
        // 页面已停止或强制完成时，记录已转发商品并刷新选择状态
        if ((stopped || forceFinish) && productAdapter != null) {
            ArrayList<ForwardRecode> recodeList = new ArrayList<>();
            List<Product> products = productAdapter.getData();
            String price = "";
            // Types 1 and 2 store shop mode 2 and copy the first product's markup amount and type
            // into config. The string is "10" for markup type 0 and "10%" for type 1, or "0" when
            // there are no products. Other types store mode 1 and build the string from the saved
            // markup settings.
            if (forwardType == 1 || forwardType == 2) {
                App.getAppConfig().set("SHOP_MODE_CHOSE_MODE", 2);
                if (products.size() > 0 && products.get(0) != null) {
                    int shopModeAddPrice = products.get(0).getShopAddPriceType();
                    int shopModeAddPriceV1 = products.get(0).getShopAddPrice();
                    price = shopModeAddPrice == 0 ? shopModeAddPriceV1 + "" : shopModeAddPriceV1 + "%";
                    App.getAppConfig().set("SHOP_MODE_ADD_PRICE", shopModeAddPriceV1);
                    App.getAppConfig().set("SHOP_MODE_ADD_TYPE", shopModeAddPrice);
                } else {
                    App.getAppConfig().set("SHOP_MODE_ADD_PRICE", 0);
                    App.getAppConfig().set("SHOP_MODE_ADD_TYPE", 0);
                    price = "0";
                }
            } else {
                App.getAppConfig().set("SHOP_MODE_CHOSE_MODE", 1);
                int typeChoise = App.getAppConfig().get("key_markup_type", 0);
                int typePrice = App.getAppConfig().get("key_markup_price", 0);
                price = typeChoise == 0 ? typePrice + "" : typePrice + "%";
            }

            if (products.size() > 0) {
                for (int i = 0; i < products.size(); i++) {
                    Product product = products.get(i);
                    if (product.isSelected()) {
                        product.setForwardFlag(1);
                        recodeList.add(new ForwardRecode(product.getId(), price));
                        lastSelectedIndex = i;
                        reportShareEvent(shareType, product);
                    }
                    product.setSelected(false);
                }
                //如果已经全部转发完，新数据继续转发
                updateProductSelection(true);
                // Records are saved only when at least one product was selected.
                if (recodeList.size() > 0) {
                    saveForwardRecords(recodeList);//加价
                }
            }
        }
    }

    /**
     * Fetches the filter conditions. The row stays hidden when the response has no "list" key or
     * an empty list, and a failure only runs the base callback.
     */
    private void loadFilterConditions() {
        LiveApiManager.getFilterConditions(this, liveId, new JsonDataCallback() {
            @Override
            public void onFailure(String msg, int code) {
                super.onFailure(msg, code);
            }

            @Override
            public void onSuccess(JSONObject data, Call call, ApiResponse apiResponse) {
                super.onSuccess(data, call, apiResponse);
                if (data != null && data.containsKey("list")) {
                    List<FilterConditionInfo> list = JSON.parseArray(data.getString("list"), FilterConditionInfo.class);
                    if (list != null && list.size() > 0) {
                        mScreenRecycleView.setVisibility(View.VISIBLE);
                        setupFilterList(list);
                    }
                }
            }
        });
    }

    /**
     * Offers forward types by user_role: role 1 gets types 1 and 2 and the markup row is hidden,
     * role 3 gets 3, 4 and 5, and any other role gets all five. The saved picker position picks
     * the initial type. When that position is past the end, the first entry is used, e.g. position
     * 3 with role 1's two entries. A position is stored rather than a type, so the same position
     * can map to different types for different roles.
     */
    private List<BatchForwardType> buildForwardTypes() {
        forwardTypes = new ArrayList<>();
        int roleId = App.getAppConfig().get("user_role", 0);
        savedTypeIndex = App.getAppConfig().get(AppConfig.KEY_BATCH_FORWARD_TYPE, 0);
        if (roleId == 1) {
            forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_qa_compose), false, 1));
            forwardTypes.add(new BatchForwardType(getResources().getString(R.string.batch_shop_live), false, 2));
            mAddPriceLL.setVisibility(View.GONE);
        } else if (roleId == 3) {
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
            if (forwardTypes.size() > savedTypeIndex) {
                BatchForwardType saveModel = forwardTypes.get(savedTypeIndex);
                saveModel.setChoose(true);
                forwardType = saveModel.getType();
                forwardTypeName = saveModel.getName();
            } else {
                BatchForwardType saveModel = forwardTypes.get(0);
                saveModel.setChoose(true);
                forwardType = saveModel.getType();
                forwardTypeName = saveModel.getName();
            }
        }
        return forwardTypes;
    }

    /**
     * Picker position loaded from config in buildForwardTypes, updated on each tap and written
     * back in onDestroy.
     */
    private int savedTypeIndex;

    /**
     * 加载图片模板
     */
    private void loadForwardTemplate() {
        // Requests the templates for the three listed ids and keeps the key of the first template
        // marked default. The key goes into templateKey and into config, which initView reads on
        // later visits. Errors are shown as a toast.
        List<Integer> idList = new ArrayList<>();
        idList.add(210);
        idList.add(220);
        idList.add(230);
        com.prirofen.akapp.business.forward.model.ForwardModel.Companion.getInstance()
                .getForwardTemplate(false, idList)
                .subscribe(new AKCNetObserver<ForwardTemplate>(this) {
                    @Override
                    public void onSuccess(@Nullable ForwardTemplate template) {
                        if (template == null || template.getForwardMasterplates() == null) {
                            return;
                        }
                        List<ForwardMasterplateVO> forwardMasterplatelist = template.getForwardMasterplates();
                        template.getForwardModes();
                        if (forwardMasterplatelist == null) {
                            return;
                        }
                        for (int i = 0; i < forwardMasterplatelist.size(); i++) {
                            ForwardMasterplateVO forwardMasterplateVO = forwardMasterplatelist.get(i);
                            if (forwardMasterplateVO.isDefault()) {
                                templateKey = forwardMasterplateVO.getMasterplateKey();
                                App.getAppConfig().set("forward_template_image_key", templateKey);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull MXNetException exception) {
                        ToastUtils.getInstance().showShort(exception.getMessage());
                    }
                });
    }

    /**
     * Starts a fresh load from page 1. It fetches the full id list for the current filter and
     * sort, replaces liveProductIds, then requests the first page. An empty id list leaves the
     * previous ids and products in place. Both success and failure stop the refresh spinner and
     * the progress dialog.
     */
    private void loadProductList(boolean reverseSelect) {
        pageNo = 1;//重置1页
        showProgress("");
        LiveApiManager.getProductIds(this, liveId, filterKey, sortFlag, new JsonDataCallback() {
            @Override
            public void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                cancelProgress();
                refresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(JSONObject data, Call call, ApiResponse apiResponse) {
                super.onSuccess(data, call, apiResponse);
                cancelProgress();
                mNoNetWorkLayout.setVisibility(View.GONE);
                refresh.setRefreshing(false);
                List<String> idList = JSON.parseArray(data.getString("list"), String.class);
                if (idList != null && idList.size() > 0) {
                    // Filters are requested only while the row is hidden, so later refreshes do
                    // not rebuild it.
                    if (idList.size() > 1 && mScreenRecycleView.getVisibility() == View.GONE) {
                        loadFilterConditions();
                    }
                    liveProductIds.clear();
                    liveProductIds.addAll(idList);
                    loadProductPage(reverseSelect, false);
                }
            }
        });
    }

    /**
     * Slices page pageNo out of liveProductIds: start = (pageNo - 1) * pageSize, and the bound is
     * a full page or whatever remains. With 45 ids and pageSize 20, page 3 takes ids 40 to 44.
     * Page 4 gets a negative bound and an empty slice, so load-more ends without a request.
     */
    private void loadProductPage(boolean reverseSelect, boolean isHeaderView) {
        List<String> pageIdList = new ArrayList<>();
        int start = (pageNo - 1) * pageSize;
        int pageBound = pageNo * pageSize <= liveProductIds.size() ? pageSize : (liveProductIds.size() - (pageNo - 1) * pageSize);
        for (int i = start; i < start + pageBound; i++) {
            pageIdList.add(liveProductIds.get(i));
        }
        if (pageIdList.size() == 0) {
            productAdapter.loadMoreEnd();
            return;
        }
        LiveApiManager.getProductList(this, liveId, pageIdList, 2, new JsonDataCallback() {
            @Override
            public void onFailure(String msg, int code) {
                super.onFailure(msg, code);
                refresh.setRefreshing(false);
                // A failed page is undone so the next load-more retries the same page; page 1
                // stays at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                productAdapter.loadMoreFail();
            }

            @Override
            public void onSuccess(JSONObject data, Call call, ApiResponse apiResponse) {
                super.onSuccess(data, call, apiResponse);
                refresh.setRefreshing(false);
                List<Product> dataList = JSON.parseArray(data.getString("productList"), Product.class);
                // A page shorter than pageSize means the ids are used up, so load-more is ended.
                if (dataList != null && dataList.size() >= pageSize) {
                    productAdapter.loadMoreComplete();
                } else {
                    productAdapter.loadMoreEnd();
                }
                if (dataList != null && dataList.size() > 0) {
                    appendProducts(dataList, reverseSelect, isHeaderView);
                }
            }
        });
    }

    /**
     * Returns the ids of the loaded products currently flagged selected, in list order, for the
     * bulk-save dialog.
     */
    private List<String> getSelectedProductIds() {
        List<String> productIds = new ArrayList<>();
        List<Product> tempList = productAdapter.getData();
        for (int i = 0; i < tempList.size(); i++) {
            Product product = tempList.get(i);
            if (product.isSelected()) {
                productIds.add(product.getId());
            }
        }
        return productIds;
    }

    /**
     * Clears bulk-save mode, so the forwarding page starts with request code 10002 and its result
     * is shared instead of saved.
     */
    private void startForwardDirectly() {
        oneKeySave = false;
        openForwardingPage();
    }

    /**
     * Puts the item at the top of the list; the list uses the LinearLayoutManager set in initView.
     */
    private void scrollToPosition(int index) {
        if (recyclerView.getLayoutManager() != null) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        }
    }

    /**
     * Resets the markup controls and product choosability to their defaults, then narrows them by
     * type. Type 1 hides and disables the markup row. Type 2 does the same and also makes products
     * non-choosable. Type 4 only makes products non-choosable, and types 3 and 5 keep the
     * defaults. isTypeChange also refreshes the count text, which depends on the type.
     */
    private void updateForwardTypeUi(boolean isTypeChange) {
        if (isTypeChange) {
            updateSelectCountView();
        }
        productAdapter.setForwardMode(forwardType);
        productAdapter.setChoosable(true);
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
                productAdapter.setChoosable(false);
                mAddPriceLL.setEnabled(false);
                mAddPriceSetting.setEnabled(false);
                mAddPriceLL.setVisibility(View.GONE);
                mAddPriceSetting.setText(getResources().getString(R.string.not_add_price));
                mAddPriceDes.setVisibility(View.GONE);
                break;
            case 4:
                productAdapter.setChoosable(false);
                break;
        }
        productAdapter.notifyDataSetChanged();
    }

    /**
     * 进入转发页
     */
    private void openForwardingPage() {
        // Needs at least one selected product. It copies the selection into selectedProducts and
        // stamps shareTime. An event code is built, from the first product's live number, for
        // bulk-save modes 4 to 6 or for type 1. The forwarding page is then launched with code
        // 10001 for bulk save or 10002 for forwarding.
        if (selectedCount == 0) {
            ToastUtils.getInstance().showShort("最少选择1件商品");
            return;
        }
        shareTime = System.currentTimeMillis();
        confirmNum = 1;
        selectedProducts.clear();
        List<Product> products = productAdapter.getData();
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            if (product.isSelected()) {
                selectedProducts.add(product);
            }
        }
        String eventCode = "";
        if (selectedProducts.size() > 0) {
            if (oneKeySave && (saveMode == 4 || saveMode == 5 || saveMode == 6)) {
                eventCode = AKUUtils.buildEventCode("2.1303.1304",
                        pageSource,
                        shareTime,
                        selectedProducts.get(0).getLiveNo(),
                        trackMap);
            } else if (forwardType == 1) {
                eventCode = AKUUtils.buildEventCode("2.74.26",
                        pageSource,
                        shareTime,
                        selectedProducts.get(0).getLiveNo(),
                        trackMap);
            }
        }
        if (forwardEntry == 1 || forwardEntry == 2) {
            useShareLink = true;
        } else {
            useShareLink = false;
        }
        ForwardingActivityRouter.Builder router = ForwardingActivityRouter.newBuilder();
        router.setComposeImageType(templateKey);
        router.setProductStatus(liveInfo.getStatu());
        router.setSpm(eventCode);
        if (oneKeySave) {
            router.setSaveType(saveMode);
            router.setSaveGallery(true);
        } else if (forwardType == 5) {
            router.setLongPicture(true);
        }
        router.setForwardModel(forwardEntry);
        router.setProducts(selectedProducts);
        router.build().startForResult(this, oneKeySave ? 10001 : 10002);
        // The progress dialog is closed in the ForwardStarted handler.
        showProgress("加载中...");
    }

    private boolean isProductForwardable(Product product) {
        // Evaluates as (liveInfo present and status 1) or (product present and enableForward),
        // because && binds tighter than ||. So on an event with status 1, every product counts as
        // forwardable.
        return liveInfo != null && liveInfo.getStatu() == 1 || (product != null && product.enableForward());
    }

    /**
     * Saves the records, then attaches each returned forward record to the loaded product with the
     * same id and posts an add-price message. The product list is taken before the request, so the
     * matching uses the adapter data from call time. A null response skips all updates, and errors
     * show a toast.
     */
    public void saveForwardRecords(ArrayList<ForwardRecode> forwardRecodes) {
        List<Product> forwardTempProducts = productAdapter.getData();
        com.prirofen.akapp.business.forward.model.ForwardModel.Companion.getInstance()
                .saveForwardRecords(this, liveId, "", forwardRecodes, 2)
                .subscribe(new AKCNetObserver<JsonObject>(this) {
                    @Override
                    public void onSuccess(@Nullable JsonObject jsonObject) {
                        List<ForwardSaveResult> forwardSaveResults;
                        if (jsonObject != null) {
                            Gson gson = new Gson();
                            forwardSaveResults = gson.fromJson(jsonObject.get("list").getAsJsonArray(), new TypeToken<List<ForwardSaveResult>>() {
                            }.getType());
                            if (forwardSaveResults != null && forwardSaveResults.size() > 0) {
                                for (int i = 0; i < forwardTempProducts.size(); i++) {
                                    Product product = forwardTempProducts.get(i);
                                    if (product == null) {
                                        continue;
                                    }
                                    for (int j = 0; j < forwardSaveResults.size(); j++) {
                                        ForwardSaveResult result = forwardSaveResults.get(j);
                                        if (result == null) {
                                            continue;
                                        }
                                        if (!StringUtils.isEmpty(result.getProductId()) && !StringUtils.isEmpty(product.getId())) {
                                            if (result.getProductId().equals(product.getId())) {
                                                product.setForwardRecord(result.getForwardRecord());
                                            }
                                        }
                                    }
                                }
                            }
                            productAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_FROWARD_ADD_PRICE"));
                        }
                    }

                    @Override
                    public void onError(@NotNull MXNetException e) {
                        ToastUtils.getInstance().showShort(e.getMessage());
                    }
                });
    }

    @Override
    public void initData() {
        // reverseSelect true makes the first page's automatic selection scroll to the first pick.
        loadProductList(true);
        PageData pageData = new PageData(this);
        pageData.setPageName("选择性转发");
        pageData.setLiveId(liveId);
        reportPageData(pageData);
    }

    @Override
    public void initView() {
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitleText.setText("选择性转发");
        // Everything after the liveInfo check depends on this extra: without it no adapter or
        // listeners are set up.
        liveInfo = (LiveInfo) getIntent().getSerializableExtra("pinpai");
        forwardFrom = getIntent().getIntExtra("forwardType", -1);
        trackMap = (HashMap<String, Object>) getIntent().getSerializableExtra("key_path_track_map");

        if (liveInfo == null) {
            return;
        }
        loadForwardTemplate();//加载模板
        mTotalProductNumber.setText("（共" + liveInfo.getOnlineProductCount() + "款）");
        liveId = liveInfo.getLiveid();
        productAdapter = new BatchForwardingAdapter(this, liveInfo.getStatu());
        productAdapter.setChoosable(true);
        refresh.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        int paddingLeftRight = DisplayUtils.dp2px(AppContext.getContext(), 6.0F);
        DividerDecoration line1 = new DividerDecoration(getResources().getColor(R.color.color_f8f8f8), paddingLeftRight, 0, 0);
        line1.setDrawLastItem(true);
        recyclerView.addItemDecoration(line1);
        recyclerView.setAdapter(productAdapter);
        refresh.setOnRefreshListener(this);
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more pages pass isHeaderView true, so appendProducts adds them without
                // recomputing the selection.
                pageNo++;
                loadProductPage(false, true);
            }
        }, recyclerView);
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Manual toggling works only when forwardFrom is 1, or when the type is 1, 3 or 5
                // with forwardFrom 0 or 2. Taps in any other case are ignored.
                if (!((forwardType == 1 || forwardType == 3 || forwardType == 5) && (forwardFrom == 0 || forwardFrom == 2)) && forwardFrom != 1) {
                    return;
                }
                Product product = (Product) adapter.getItem(position);
                // At the cap only deselection is accepted. With maxSelect 9 and 9 products
                // selected, tapping a tenth shows the limit toast.
                if (selectedCount == maxSelect && product != null && !product.isSelected()) {
                    ToastUtils.getInstance().showShort("最多选中" + maxSelect + "个商品");
                    return;
                }
                // Below the cap, a product that is not forwardable shows the out-of-stock toast
                // instead of being toggled.
                if (selectedCount < maxSelect && !isProductForwardable(product)) {
                    ToastUtils.getInstance().showShort("当前设置不转发缺货的商品,\n您可以在右上角修改设置");
                    return;
                }
                if (product != null && isProductForwardable(product)) {
                    if (!product.isSelected()) {
                        product.setSelected(true);
                        selectedCount++;
                    } else {
                        product.setSelected(false);
                        selectedCount--;
                    }
                    productAdapter.notifyDataSetChanged();
                    updateSelectCountView();
                }
            }
        });
        // Read before any page arrives, so the first automatic selection already uses the
        // configured cap (9 when unset) and the stored template key.
        maxSelect = App.getAppConfig().get("forward_batch_number_key", 9);
        templateKey = App.getAppConfig().get("forward_template_image_key", 210);
        // forwardFrom 1 replaces the type picker and the bottom forward button with the activity
        // and product forward buttons. For that value initForwardTypeList never runs, and
        // forwardType keeps its initial value.
        if (forwardFrom == 1) {
            select_type_ll.setVisibility(View.GONE);
            mAddPriceLL.setVisibility(View.GONE);
            tv_forward_activity.setVisibility(View.VISIBLE);
            batch_forward_product.setVisibility(View.VISIBLE);
            batch_forward.setVisibility(View.GONE);
        } else {
            select_type_ll.setVisibility(View.VISIBLE);
            mAddPriceLL.setVisibility(View.VISIBLE);
            tv_forward_activity.setVisibility(View.GONE);
            batch_forward_product.setVisibility(View.GONE);
            batch_forward.setVisibility(View.VISIBLE);
            initForwardTypeList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 is the bulk save. On success the images go through shareImages and one
        // share event is reported per snapshot product. Any other result still shows the save
        // dialog with the number of images returned, 0 when there are none.
        if (requestCode == 10001) {//一键保存
            ArrayList<String> images = ForwardingActivity.getResultImages(data);
            if (resultCode == RESULT_OK) {
                shareImages(images, useShareLink);
                for (Product product : selectedProducts) {
                    reportShareEvent(-1, product);
                }
            } else {
                int imageSize = images == null ? 0 : images.size();
                showSaveSuccessDialog(imageSize);
            }
        } else if (requestCode == 10002) {
            if (resultCode == RESULT_OK) {
                // A forward result carries the image paths under "images". Cancel, network error
                // and other codes each get their own toast.
                ArrayList<String> images = data.getStringArrayListExtra("images");
                shareImages(images, useShareLink);
            } else if (resultCode == RESULT_CANCELED) {
                ToastUtils.getInstance().showShort("您已取消批量转发");
            } else if (resultCode == ForwardingActivity.RESULT_NETWORK_ERROR) {
                ToastUtils.getInstance().showShort("批量转发网络错误");
            } else {
                ToastUtils.getInstance().showShort("批量转发其他错误");
            }
        } else if (requestCode == 10003) {
            // Request 10003 comes back from the forward settings page, and each extra present
            // applies one change. These are a new template key, a new selection after the
            // out-of-stock setting changed, a list redraw for new prices, or a new maxSelect
            // followed by a new selection.
            if (resultCode == RESULT_OK) {
                if (data.hasExtra("masterplate")) {
                    templateKey = data.getIntExtra("masterplate", templateKey);
                    AKLog.i(TAG, "Setting Result, ComposeImageType=" + templateKey);
                }
                if (data.hasExtra("outOfStock")) {
                    updateProductSelection(false);
                    AKLog.i(TAG, "Setting Result,outOfStock");
                }
                if (data.hasExtra("price")) {
                    productAdapter.notifyDataSetChanged();
                    AKLog.i(TAG, "Setting Result,price");
                }
                if (data.hasExtra("number_change")) {
                    maxSelect = data.getIntExtra("number_change", maxSelect);
                    updateProductSelection(false);
                    AKLog.i(TAG, "Setting Result,number changed!");
                }
            }
        }
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.keep_save://保存分享
                //最少选择1件商品
                if (selectedCount == 0) {
                    ToastUtils.getInstance().showShort("最少选择1件商品");
                    return;
                }
                // After the permission request, bulk save opens the settings sheet as batch type 3
                // and reports the click.
                PermissionUtil.requestPermission(this, new PermissionUtil.Callback() {
                    @Override
                    public void onCallback(boolean isConfirm) {
                        chooseSettingThenForward(3);
                        reportButtonClick();
                    }
                });
                return;
            case R.id.select_all_layout:
                // Flips selectAll and applies it from the top of the list. updateProductSelection
                // then redraws the count and syncs the icon again.
                if (selectAll) {
                    selectAll = false;
                    image_choose.setImageResource(R.drawable.circle);
                } else {
                    selectAll = true;
                    image_choose.setImageResource(R.drawable.right);
                }
                updateProductSelection(false);
                break;
            case R.id.tv_forward_activity:
                // Taps within 500 ms of the previous one are ignored.
                if (FastClickJudge.isFastClick(500L)) {
                    return;
                }
                PermissionUtil.requestPermission(this, new PermissionUtil.Callback() {
                    @Override
                    public void onCallback(boolean isConfirm) {
                        ForwardHelper.Builder builder = ForwardHelper.builder();
                        builder.setLiveInfo(liveInfo);
                        builder.setPageSource(pageSource);
                        builder.setForwardFrom(12);
                        builder.build().start(BatchForwardingActivity.this);
                    }
                });
                break;
            case R.id.forward_set:
                // Opens the settings page for result 10003, with the "batchforward" extra set to
                // 1.
                Intent intent = new Intent(BatchForwardingActivity.this, ProductForwardSetActivity.class);
                intent.putExtra("batchforward", 1);
                startActivityForResult(intent, 10003);
                break;
            case R.id.batch_forward://底部导航栏-转发
                if (FastClickJudge.isFastClick(500L)) {
                    return;
                }
                PermissionUtil.requestPermission(this, new PermissionUtil.Callback() {
                    @Override
                    public void onCallback(boolean isGranted) {
                        // The anchor point is fetched fresh and tagged with source page 4;
                        // fillAnchorPoint completes it below.
                        anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                        if (anchorPoint != null) {
                            anchorPoint.setSrcPage(4);
                        }
                        // Types 1, 3 and 5 forward the selected products. Type 1 uses the H5 entry
                        // when forwardFrom is 0 and the mini-program entry when it is 2; every
                        // other case uses entry 3. Types 2 and 4 forward the whole event through
                        // ForwardHelper.
                        if (forwardType == 1 || forwardType == 3 || forwardType == 5) {
                            if (forwardType == 1 && forwardFrom == 0) {
                                // 问答类直播底部转发 去H5页面
                                forwardEntry = 1;
                            } else if (forwardType == 1 && forwardFrom == 2) {
                                // 问答类直播转发 去小程序页面
                                forwardEntry = 2;
                            } else {
                                forwardEntry = 3;
                            }
                            chooseSettingThenForward(1);
                        } else {
                            ForwardHelper.Builder builder = ForwardHelper.builder();
                            builder.setLiveInfo(liveInfo);
                            builder.setPageSource(pageSource);
                            builder.setForwardFrom(12);
                            builder.build().start(BatchForwardingActivity.this);
                        }
                        // Runs for every type right after forwarding starts, so it records the
                        // selection present at tap time.
                        fillAnchorPoint();//选择性转发转发来源
                        reportButtonClick();
                    }
                });
                break;
            case R.id.batch_forward_product:
                if (FastClickJudge.isFastClick(500L)) {
                    return;
                }
                PermissionUtil.requestPermission(this, new PermissionUtil.Callback() {
                    @Override
                    public void onCallback(boolean isConfirm) {
                        chooseSettingThenForward(2);
                    }
                });
                break;
            //加价设置
            case R.id.add_price_ll:
                // A markup change only redraws the list so the new prices show.
                ForwardMarkupDialog forwardMarkupDialog = new ForwardMarkupDialog(this, new ForwardMarkupDialog.DialogListener() {
                    @Override
                    public void onPriceChange(int addPriceType, int addPriceNum) {
                        //更新UI数据
                        productAdapter.notifyDataSetChanged();
                    }
                });
                forwardMarkupDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ModifyShopName.unregister(this);
        // Stores the picker position so buildForwardTypes can restore it on the next visit.
        App.getAppConfig().set(AppConfig.KEY_BATCH_FORWARD_TYPE, savedTypeIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForwardEvent(ForwardEvent event) {
        try {
            if (selectedProducts != null) {
                for (int i = 0; i < selectedProducts.size(); i++) {
                    Product product = selectedProducts.get(i);
                    if (product.isSelected() == false) {
                        continue;
                    }
                    if (event.getProduct().getId().equals(product.getId())) {
                        product.setForwardProductVO(event.getProduct().getForwardProductVO());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        // After a forward callback for types 2 and 4, fetches the latest forward record so its
        // markup shows on every product.
        if (event.message.equals("MESSAGE_EVENT_FORWARD_CALLBACK")) {
            if (forwardType == 2 || forwardType == 4) {
                fetchLastForwardRecord();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh turns select-all back on and reloads from page 1 without scrolling to
        // the first pick.
        selectAll = true;
        loadProductList(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_forwarding;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForwardEvent(ForwardStarted event) {
        cancelProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the stopped flag and shows the no-network banner when offline; a successful list
        // load also hides the banner.
        stopped = false;
        if (TDevice.isNetworkAvailable() == false) {
            mNoNetWorkLayout.setVisibility(View.VISIBLE);
        } else {
            mNoNetWorkLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister call in onDestroy.
        ModifyShopName.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sets the flag that onForwardFinished checks.
        stopped = true;
    }

    /**
     * Applies the one last forward record to every loaded product and redraws the list. A response
     * without a "forwardRecord" key changes nothing, and errors are ignored.
     */
    public void fetchLastForwardRecord() {
        com.prirofen.akapp.business.forward.model.ForwardModel.Companion.getInstance()
                .getLastForwardRecord(liveId)
                .subscribe(new AKCNetObserver<JsonObject>(this) {
                    @Override
                    public void onSuccess(@Nullable JsonObject jsonObject) {
                        if (jsonObject != null && jsonObject.has("forwardRecord")) {
                            AKLog.d(TAG, "获取上次加价：" + jsonObject.toString());
                            Gson gson = new Gson();
                            ForwardRecord forwardRecord = gson.fromJson(jsonObject.get("forwardRecord"), ForwardRecord.class);
                            List<Product> productList = productAdapter.getData();
                            if (productList != null && productList.size() > 0) {
                                for (int i = 0; i < productList.size(); i++) {
                                    if (productList.get(i) != null) {
                                        productList.get(i).setForwardRecord(forwardRecord);
                                    }
                                }
                                productAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull MXNetException e) {
                    }
                });
    }


    //最多可选中商品个数，默认是9个
    private int maxSelect = 1;

}
