/*
 * Runs a product filter drawer in which the user picks at most one brand, one product status and
 * one category and types a price range, while the confirm button shows a live product count. Each
 * selection change calls `SearchModel.getSearchBoard` through `loadSearchBoard`, which rebuilds
 * some of the three lists from the response. A matching count request in `loadProductTotalCount`
 * sends the same selections plus the prices. Open and close messages for the matching
 * `searchPathType` either clear the drawer and reload it from the incoming `SearchCondition`, or
 * restore it from the list snapshots saved on confirm. Confirm posts a `SearchFilterResultEvent`
 * on the default `EventBus` and closes the drawer.
 */
package com.prirofen.akapp.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.SearchActivity;
import com.prirofen.akapp.adapter.SearchBrandAdapter;
import com.prirofen.akapp.adapter.SearchProductStatusAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.SearchBoardData;
import com.prirofen.akapp.api.entity.SearchBrandBean;
import com.prirofen.akapp.api.entity.SearchCondition;
import com.prirofen.akapp.base.BaseFragment;
import com.prirofen.akapp.business.search.model.SearchModel;
import com.prirofen.akapp.business.search.view.SearchBrandFragment;
import com.prirofen.akapp.business.search.view.adapter.SearchCategoryAdapter;
import com.prirofen.akapp.business.search.view.entity.SearchCategoryBean;
import com.prirofen.akapp.entity.SearchParams;
import com.prirofen.akapp.event.SearchFilterResultEvent;
import com.prirofen.akapp.fragment.model.ProductStatus;
import com.prirofen.akapp.storage.ProductManager;
import com.prirofen.akapp.utils.KeyboardUtil.GlobalLayoutListener;
import com.prirofen.akapp.utils.KeyboardUtil.OnKeyboardChangedListener;
import com.prirofen.akapp.utils.SpaceItemDecoration;
import com.prirofen.akapp.utils.log.AKLog;
import com.bridalix.android.library.kit.widget.roundedimageview.RoundedImageView;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.utils.TDevice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.CollectionUtil;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 商品筛选抽屉
 *
 */
public class SearchScreenFragment extends BaseFragment implements View.OnClickListener, OnKeyboardChangedListener {

    /**
     * Log tag used by both network callbacks when a response cannot be applied.
     */
    private static final String TAG="SearchScreenFragment";

    TextView resetButton;

    TextView confirmButton;

    /**
     * Three-column grid of brands; selecting one toggles it and deselects the rest.
     */
    RecyclerView brandRecyclerView;
    TextView brandSelectText;
    ConstraintLayout rootLayout;
    ConstraintLayout brandTitleLayout;

    /**
     * 商品状态布局
     */
    ConstraintLayout productStatusLayout;
    /**
     * 商品状态列表
     */
    RecyclerView productStatusRecyclerView;


    /**
     * Its data list is the single source for brand selection: `selectedBrandList`,
     * `firstSelectedBrand` and `selectedBrandIdList` all read the `isSelect` flags of its items.
     */
    SearchBrandAdapter brandAdapter;

    /**
     * Set to INVISIBLE while a fresh board loads from the incoming condition, and to VISIBLE once
     * a successful response is handled or a restore runs.
     */
    private NestedScrollView boardScrollView;

    /**
     * Shown only when more than nine brands exist, together with the enabled title row that opens
     * the full brand list.
     */
    private Group brandAllGroup;
    private ConstraintLayout selectedBrandLayout;
    private RoundedImageView selectedBrandLogo;

    /**
     * 筛选抽屉之前选择的品牌列表
     */
    private List<SearchBrandBean> selectedBrands = new ArrayList<>();
    /**
     * Read from the fragment arguments in `onCreate`; only condition messages whose `pathType`
     * equals this value are handled, and it is sent back in the result event's `count` field.
     */
    private int searchPathType = 0;
    /**
     * Latest condition received with an open or close message. Every request method returns early
     * while it is null, so no network call happens before the first message arrives.
     */
    SearchCondition searchCondition;


    /**
     * 是否开启搜索抽屉
     */
    private boolean searchOpen;
    /**
     * 是否确认过筛选条件
     */
    private boolean filterConfirmed;
    /**
     * Child fragment showing the full brand list; set when the brand title row is tapped, and
     * cleared when a brand comes back through `onBrandSelected` with `broadSearch` 1.
     */
    public SearchBrandFragment brandFragment;
    /**
     * Same single-select scheme as the brand adapter; the selected item's type is what the
     * requests send as the status filter.
     */
    private SearchProductStatusAdapter productStatusAdapter;
    /**
     * 选中的商品状态
     */
    private List<ProductStatus> selectedStatuses = new ArrayList<>();

    /**
     * 确认过的商品数量
     */
    private int confirmedProductCount=0;
    /**
     * 品牌列表快照
     */
    private List<SearchBrandBean> allBrands = new ArrayList<>();
    /**
     * 选中的品类名称
     */
    private List<String> selectedBrandIds = new ArrayList<>();
    /**
     * 品类列表
     */
    private SearchCategoryAdapter categoryAdapter;
    /**
     * 品类布局
     */
    private ConstraintLayout categoryRootLayout;
    private ConstraintLayout priceRangeLayout;
    private EditText lowerPriceEdit;
    private EditText highPriceEdit;
    /**
     * Trimmed contents of the two price fields, written on each editor "done" action, each
     * keyboard close and each `readPriceInputs`; these are the values put into the result event.
     */
    private String lowPriceText;
    private String highPriceText;
    /**
     * Copies of the price texts made only by `readPriceInputs`; the requests send these when
     * `dataSource` is not 0.
     */
    private String highPrice;
    private String lowPrice;
    private RecyclerView categoryRecyclerView;
    private ConstraintLayout categoryHeaderLayout;
    private TextView categoryExpandText;
    /**
     * Snapshot of the category list taken on confirm; `restoreCategories` rebuilds the adapter
     * from it.
     */
    private List<SearchCategoryBean> allCategories = new ArrayList<>();

    /**
     * Returns the name of the first selected category in the adapter, or "" when none is selected.
     * Callers use emptiness as a flag: the category list is re-fetched only when no category is
     * chosen.
     */
    private String firstSelectedCategoryName() {
        List<String> names = selectedCategoryNames();
        if (names.size() > 0) {
            return names.get(0);
        }
        return "";
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_screen;
    }


    @Override
    public void initData() {
        super.initData();
        // All three lists use the same layout: a vertical grid of three columns with 8dp item
        // spacing.
        LinearLayoutManager layoutManager = new GridLayoutManager(mContext,3, RecyclerView.VERTICAL,false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        brandRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(AppContext.getContext(),8.0F)));
        brandRecyclerView.setLayoutManager(layoutManager);
        brandAdapter = new SearchBrandAdapter(mContext);
        brandRecyclerView.setAdapter(brandAdapter);
        // Item clicks pass `broadSearch` 0, so the tapped brand's flag is toggled rather than
        // copied.
        brandAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBrandBean brandBean = (SearchBrandBean) adapter.getItem(position);

                if (brandBean != null) {
                    onBrandSelected(brandBean, 0);
                }
            }
        });

        // Both list setups run after `initView`, because they use the RecyclerViews that
        // `initView` finds.
        initProductStatusList();
        initCategoryList();
    }
    @Override
    public void initView(View view) {
        super.initView(view);
        boardScrollView = view.findViewById(R.id.ns_board_root);
        resetButton = view.findViewById(R.id.reset);
        confirmButton = view.findViewById(R.id.confirm);

        brandRecyclerView = view.findViewById(R.id.brand_select_recycleview);

        brandSelectText = view.findViewById(R.id.brand_select);
        rootLayout = view.findViewById(R.id.root_layout);
        brandTitleLayout = view.findViewById(R.id.band_title_ll);
        productStatusLayout = view.findViewById(R.id.cl_product_status);
        productStatusRecyclerView = view.findViewById(R.id.rv_product_status);
        brandAllGroup = view.findViewById(R.id.group_brand_all);
        selectedBrandLayout = view.findViewById(R.id.cl_search_brand);
        selectedBrandLogo = view.findViewById(R.id.iv_selected_brand_logo);
        categoryRootLayout = view.findViewById(R.id.cl_search_category_root);
        categoryRecyclerView = view.findViewById(R.id.rv_category);
        categoryHeaderLayout = view.findViewById(R.id.ll_category_header);
        categoryExpandText = view.findViewById(R.id.tv_category_expend_status);
        // Opens the full brand list as a child fragment. It passes a copy of the current adapter
        // items and the first selected brand, and adds it to the back stack so Back pops it off
        // and shows the drawer again.
        brandTitleLayout.setOnClickListener(view1 -> {
            List<SearchBrandBean> list = brandAdapter.getData();

            ArrayList<SearchBrandBean> listp = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                listp.add(list.get(i));
            }
            brandFragment = SearchBrandFragment.Companion.newInstance(listp, firstSelectedBrand());
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.pop_anima_right_in, R.anim.pop_anima_right_out);
            transaction.replace(R.id.fl_child_container, brandFragment, "searchBrandFragment");
            transaction.addToBackStack("1111");
            transaction.commit();
        });

        priceRangeLayout = view.findViewById(R.id.cl_search_price_range);
        lowerPriceEdit = view.findViewById(R.id.et_lower_price);
        highPriceEdit = view.findViewById(R.id.et_high_price);
        // On the keyboard's done key, both fields are read and the range is applied. Returning
        // false leaves the action unconsumed, so the editor's default handling still runs.
        lowerPriceEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {//软键盘完成键
                lowPriceText = lowerPriceEdit.getText().toString().trim();
                highPriceText = highPriceEdit.getText().toString().trim();
                applyPriceRange(highPriceText, lowPriceText);
            }
            return false;
        });

        highPriceEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {//软键盘完成键
                lowPriceText = lowerPriceEdit.getText().toString().trim();
                highPriceText = highPriceEdit.getText().toString().trim();
                applyPriceRange(highPriceText, lowPriceText);
            }
            return false;
        });
        // Runs last, because the keyboard listener and button clicks need the views found above.
        bindListeners();
    }

    @Override
    public void onClick(View view) {
       switch (view.getId()) {
           case R.id.reset:
               // Both buttons do nothing but show a toast when `TDevice.hasInternet()` reports no
               // connection.
               if (!TDevice.hasInternet()) {
                   ToastUtils.getInstance().showShort("网络连接不可用！请检查设置");
                   return;
               }
               //重置筛选条件
               resetFilters();
               // Reloads the board with the now-empty selections and rebuilds all three lists.
               loadSearchBoard(1,true,true,true);
               IMark mark = Mark.get();
               Context context = mContext;
               BtnClickEvent event = new BtnClickEvent(this);
               String scenes = "";
               // The tracking scene is "全局" when no live id is selected in `ProductManager`, and
               // "活动" otherwise.
               if(StringUtils.isEmpty(ProductManager.getInstance().getSelectLiveId())){
                   scenes = "全局";
               }else {
                   scenes = "活动";
               }
               event.attach(Collections.singletonMap("scene", scenes));
               event.setPageName("筛选弹窗");
               event.button(resetButton);
               event.setBtnName("重置");
               mark.track(context, event);
                break;
           case R.id.confirm:
               if (!TDevice.hasInternet()) {
                   ToastUtils.getInstance().showShort("网络连接不可用！请检查设置");
                   return;
               }
               // Confirmation is recorded only when at least one list has items. The drawer still
               // closes when all three lists are empty.
               if (brandAdapter.getData().size() > 0 || productStatusAdapter.getData().size() >0 ||categoryAdapter.getData().size() >0) {
                    filterConfirmed = true;
                   String s= confirmButton.getText().toString();
                   // Recovers the count from the label that `showTotalCount` builds. "确认 (" and
                   // "款商品)" are four characters each, so for "确认 (12款商品)" (length 10),
                   // `substring(4, 6)` gives "12". The plain label "确认" has length 2 and gives 0.
                   if(s.length() > 2){
                       confirmedProductCount= Integer.valueOf(s.substring(4,s.length()-4));
                   } else{
                       confirmedProductCount=0;
                   }
                    // The event carries the price texts stored by the last editor action or
                    // keyboard close. After it is posted, the lists are snapshotted and
                    // `readPriceInputs` copies the field contents into both sets of price fields.
                    // `restoreFromCondition` later rebuilds the drawer from these snapshots.
                    postFilterResult();
                   saveCategorySnapshot();
                   saveBrandSnapshot();
                    readPriceInputs();
                   saveProductStatusSnapshot();
                }
               if (getActivity() != null) {
                   ((SearchActivity)getActivity()).closeScreenDrawer();
               }
               IMark markr = Mark.get();
               Context context2 = this.mContext;
               BtnClickEvent eventr = new BtnClickEvent(this);
               eventr.setPageName("筛选弹窗");
               eventr.button(confirmButton);
               eventr.btnText("确认");
               markr.track(context2, eventr);
               break;
       }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null) {
            // Defaults to 0 when the key is absent.
            searchPathType = getArguments().getInt("KEY_SEARCH_PATH_TYPE");
        }
    }
    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        if (event.messageId.equals("SEARCH_BRAND_NAME")) {
            int type = (int) event.extra;
        }else if (event.messageId.equals("MESSAGE_SEARCH_CONDITION")) {
            SearchParams params = (SearchParams) event.extra;
                // Four cases. Open and not saved clears the drawer and reloads from the condition.
                // Open and saved leaves the current state as it is. Closed and saved restores from
                // the snapshots. Closed and not saved clears everything.
                if (params.pathType == searchPathType) {
                searchCondition = (SearchCondition) event.content;
                searchOpen = params.isOpen;
                if (searchOpen) {
                    //重新初始化数据
                    filterConfirmed = false;

                    if (searchCondition != null) {
                        if (!searchCondition.saveStatus) {
                           clearAllData();
                           //重新拉取搜索条件品牌
                           loadSearchBoard(0,true,true,true);
                        }
                  }
            } else {
                    if (searchCondition.saveStatus) {
                        restoreFromCondition();
                    }else{
                        //如果没有选中的条件 清空数据
                        clearAllData();
                    }
                }
            }
        }
    }
    @Override
    public void onChange(boolean isKeyboardPopup, int keyBoardHeight, int rootInvisibleHeight, int rootViewVisibleHeight) {
        // Only while the drawer is open: closing the keyboard commits the price range the same way
        // the done key does.
        if (searchOpen) {
            if (isKeyboardPopup) {
                //键盘弹起
            } else {
                //收起键盘
                lowerPriceEdit.clearFocus();
                highPriceEdit.clearFocus();

                if (lowerPriceEdit != null && highPriceEdit != null) {
                    lowPriceText = lowerPriceEdit.getText().toString().trim();
                    highPriceText = highPriceEdit.getText().toString().trim();
                    applyPriceRange(highPriceText, lowPriceText);
                }
            }
        }
    }
    /**
     * 重置筛选条件，清空品牌
     */
    public void resetFilters() {
        // Selections and prices are cleared but the list items stay. A negative total shows the
        // plain "确认" label until a new count arrives.
        clearBrandSelection();
        selectedStatuses.clear();
        clearProductStatusSelection();
        clearPriceInputs();
        clearCategorySelection();
        showTotalCount(-1);
    }

    public void clearCategorySelection(){
        // This list holds the selected category name (see `initCategoryList`), so it is emptied
        // along with the adapter flags.
        selectedBrandIds.clear();
        if (categoryAdapter != null) {
            List<SearchCategoryBean> categoryBeans = categoryAdapter.getData();
            for (int i = 0; i < categoryBeans.size(); i++) {
                categoryBeans.get(i).setSelect(false);
            }
            categoryAdapter.notifyDataSetChanged();
        }
    }

    public void clearPriceInputs() {
        // `setText` on the editors does not fire the editor-action listeners, so clearing the
        // fields starts no request.
        lowerPriceEdit.setText("");
        highPriceEdit.setText("");
        highPriceText="";
        lowPriceText="";
        this.highPrice = "";
        this.lowPrice = "";
    }

    public void clearProductStatusSelection(){
        if (productStatusAdapter != null && productStatusAdapter.getData() != null) {
            List<ProductStatus> list = productStatusAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
            productStatusAdapter.notifyDataSetChanged();

        }
    }
    /**
     * 重置品牌列表选择
     */
    public void resetBrandSelection() {
        // Clears the flags in place on the adapter's own items; the items are the same objects
        // that `selectedBrands` and the snapshots may hold.
        List<SearchBrandBean> dataList = brandAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setSelect(false);
        }
        brandAdapter.notifyDataSetChanged();
    }

    public void clearBrandSelection() {
        resetBrandSelection();
        selectedBrands.clear();
        refreshSelectedBrandView();
    }

    /**
     * 加载搜索条件
     * @param dataSource 0：使用传入的搜索条件；其他：使用当前抽屉中的选择
     */
    private void loadSearchBoard(int dataSource,boolean refreshState,boolean refreshBrand,boolean refreshCategory) {
        // Fetches the board data and refreshes the lists whose flags are true. `dataSource` 0
        // sends the brands, status, prices and categories from `searchCondition`; any other value
        // sends the drawer's current selections and stored prices.
        if (searchCondition == null) {
            return;
        }

        // Hides the board while a fresh condition loads, so stale lists are not shown.
        if(dataSource == 0){
            boardScrollView.setVisibility(View.INVISIBLE);
        }

        showProgress("");

        String tempHighPrice;
        String tempLowPrice;

        if (dataSource == 0) {
            tempHighPrice = searchCondition.highPrice;
            tempLowPrice = searchCondition.lowPrice;
        } else {
            //高价
            tempHighPrice = this.highPrice;
            tempLowPrice = this.lowPrice;
        }

        boolean containProductCount = false;
        // When any list is to be refreshed, this request is sent without prices and the count
        // comes from the separate request in `loadProductTotalCount`, which includes the prices.
        // Only when all three flags are false are the prices sent here and the count taken from
        // this response. Every call in this class sets at least one flag.
        if(refreshState || refreshBrand || refreshCategory){
            containProductCount =false;
            //如果有锁定的条件 需要拉取下 搜索条件接口 最下面的商品数
            loadProductTotalCount(dataSource, false);
        }else{
            containProductCount=true;
        }
        SearchCondition condition = searchCondition;
        SearchModel.Companion.getInstance().getSearchBoard(condition.liveid, condition.pageno, condition.miaoshu,
                dataSource == 0 ? condition.selectBrands : selectedBrandIdList(),
                condition.sortedModel,condition.sortOrder,condition.requestId,
                dataSource == 0 ? condition.productTypeModel : selectedProductStatusType(),
                containProductCount?tempHighPrice:"",
                containProductCount?tempLowPrice:"",
                dataSource == 0 ? searchCondition.selectCategoryList : selectedCategoryNames()).subscribe(new AKCNetObserver<SearchBoardData>() {
            @Override
            public void onSuccess(@Nullable SearchBoardData searchBoardData) {
                cancelProgress();

                try {
                    // The lists are rebuilt in this order: categories, brands, statuses. Each
                    // refresh keeps the old selection by reading the adapter before calling
                    // `setNewData`, so the order does not mix data between lists.
                    if (searchBoardData != null) {
                        //商品品类数据
                        if(refreshCategory){
                            refreshCategories(searchBoardData);
                        }
                        //品牌数据
                        if(refreshBrand){
                            refreshBrands(searchBoardData,refreshCategory);
                        }
                        //商品状态更新
                        if(refreshState){
                            refreshProductStatus(searchBoardData);
                        }
                        //显示商品总数 刷新搜索条件接口不刷新总数  接口单独刷新
                        if (!(refreshState || refreshBrand || refreshCategory)) {
                            // Reached only when no list was refreshed, which is the case where
                            // this request carried the prices.
                            showTotalCount(searchBoardData.getTotal());
                        }
                        // The price row is shown only once a non-null board response arrives.
                        priceRangeLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (!(refreshState || refreshBrand || refreshCategory)) {
                            showTotalCount(0);
                        }
                    }
                }catch (Exception e){
                    AKLog.e(TAG,"getSearchBoardData failed!",e);
                }
                // An exception while applying the data is logged, and the board is still made
                // visible.
                boardScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(@NotNull MXNetException exception) {
                cancelProgress();
            }

        });
    }





    private void initProductStatusList(){
        LinearLayoutManager layoutManager = new GridLayoutManager(mContext,3, RecyclerView.VERTICAL,false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        productStatusRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(AppContext.getContext(),8.0F)));
        productStatusRecyclerView.setLayoutManager(layoutManager);
        productStatusAdapter = new SearchProductStatusAdapter(mContext);
        productStatusRecyclerView.setAdapter(productStatusAdapter);
        productStatusAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProductStatus status = (ProductStatus) adapter.getItem(position);
                // Single-select toggle: the tapped status flips and the others are cleared. The
                // status list is re-fetched only when it was just deselected, brands are always
                // re-fetched, and categories are re-fetched only when none is selected.
                if (status != null) {
                    selectProductStatus(status);
                    // Holds at most the tapped status after this step: it is cleared, then the
                    // status is added only if it ended up selected.
                    selectedStatuses.clear();
                    if (status.isSelect()) {
                        selectedStatuses.add(status);
                    } else {
                        selectedStatuses.remove(status);
                    }
                    //选择商品状态的时候 拉取搜索接口刷新
                    if(searchCondition!=null)
                    loadSearchBoard(1,!status.isSelect(), true, StringUtils.isEmpty(firstSelectedCategoryName()));
                }
            }

        });
    }
    private void initCategoryList(){
        LinearLayoutManager layoutManager = new GridLayoutManager(mContext,3, RecyclerView.VERTICAL,false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        categoryRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(AppContext.getContext(),8.0F)));
        categoryRecyclerView.setLayoutManager(layoutManager);
        categoryAdapter = new SearchCategoryAdapter(false);
        categoryRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SearchCategoryBean searchCategoryBean = (SearchCategoryBean) adapter.getItem(position);

            if (searchCategoryBean != null) {
                // Toggles the tapped category and deselects the rest, then stores its name in
                // `selectedBrandIds` only if it is now selected.
                selectCategory(searchCategoryBean);
                selectedBrandIds.clear();
                if(searchCategoryBean.isSelect()){
                    selectedBrandIds.add(searchCategoryBean.getName());
                }else{
                    selectedBrandIds.remove(searchCategoryBean.getName());
                }

                // Picking or clearing a category drops the brand and status selections and hides
                // the count, because those lists depend on the category. Categories are re-fetched
                // only on deselect, so a newly picked category keeps its current list.
                if (searchCondition != null) {
                    //清除品牌选择
                    clearBrandSelection();
                    selectedStatuses.clear();
                    clearProductStatusSelection();
                    showTotalCount(-1);

                    loadSearchBoard(1,true, true, !searchCategoryBean.isSelect());
                }
            }
        });

        categoryHeaderLayout.setOnClickListener(v -> {
            // `FastClickJudge` drops rapid repeat taps so one double tap does not expand and
            // collapse at once.
            if(!FastClickJudge.isFastDoubleClick()) {
                if (categoryAdapter != null) {
                    boolean isExpended = categoryAdapter.isExpanded();
                    setCategoryExpanded(!isExpended);
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        });

    }
    private void bindListeners() {
        // Reports keyboard show and hide to `onChange` through layout changes of the root view.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(rootLayout,this));
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }
    /**
     * 发送筛选结果
     */
    private void postFilterResult() {

        // Brand ids go into `selectedTags`, category names into `excludedTags`, and the high and
        // low price texts into `keyword` and `sortField`; receivers read these fields with that
        // meaning.
        List<String> selectedBrandIds = selectedBrandIdList();
        ProductStatus status = selectedProductStatus();

        List<String> selects = selectedCategoryNames();

        SearchFilterResultEvent resultEvent = new SearchFilterResultEvent();
        resultEvent.selectedTags = selectedBrandIds;
        resultEvent.count = searchPathType;
        resultEvent.status = status;
        resultEvent.isChecked = filterConfirmed;

        resultEvent.excludedTags = selects;
        resultEvent.keyword = highPriceText;
        resultEvent.sortField = lowPriceText;
        EventBus.getDefault().post(resultEvent);
    }

    /**
     * Maps the selected adapter brands to their ids in list order; the result is empty when none
     * is selected.
     */
    public List<String> selectedBrandIdList() {
        List<String> idList = new ArrayList<>();
        List<SearchBrandBean> selecList = selectedBrandList();
        for (int i = 0; i < selecList.size(); i++) {
            idList.add(selecList.get(i).getBrandId());
        }
        return idList;
    }


    /**
     * Type of the first selected status, or -1 when none is selected or the adapter is missing.
     */
    private int selectedProductStatusType() {
        if (productStatusAdapter != null) {
            if (productStatusAdapter.getData() != null) {
                List<ProductStatus> productStatusList = productStatusAdapter.getData();
                for (int i = 0; i < productStatusList.size(); i++) {
                    if (productStatusList.get(i).isSelect()) {
                        return productStatusList.get(i).getType();
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Writes the high and low price into the editors, formatted with `StringUtils.getNum2Decimal`.
     * An empty input leaves its field empty. If parsing throws, the value that failed and any
     * value not yet parsed stay 0.
     */
    private void fillPriceInputs(String tempHighPrice, String tempLowPrice) {
        double hp = 0;
        double lp = 0;
        try {
            hp = StringUtils.isEmpty(tempHighPrice) ? 0 : 1.0 * Double.parseDouble(tempHighPrice);
            lp = StringUtils.isEmpty(tempLowPrice) ? 0 : 1.0 * Double.parseDouble(tempLowPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String tempHighPrice2 = tempHighPrice;
        String tempLowPrice2 = tempLowPrice;
        // 高价低于低价时交换
        if (!StringUtils.isEmpty(tempHighPrice) && !StringUtils.isEmpty(tempLowPrice) && hp < lp) {
            // Swaps so that high is never below low. High "10" with low "50" gives hp 50 and lp
            // 10, so the high field shows 50 and the low field shows 10.
            double md = hp;
            hp = lp;
            lp = md;
        }
        highPriceEdit.setText(StringUtils.isEmpty(tempHighPrice2) ? "" : StringUtils.getNum2Decimal(hp));
        lowerPriceEdit.setText(StringUtils.isEmpty(tempLowPrice2) ? "" : StringUtils.getNum2Decimal(lp));
    }

    /**
     * Single-select by name: the matching item is set to the opposite of the tapped bean's state
     * and all others are cleared. Items with the same name flip together.
     */
    private void selectCategory(SearchCategoryBean categoryBean) {
        List<SearchCategoryBean> categoryBeans = categoryAdapter.getData();
        if (categoryBeans != null) {
            for (int i = 0; i < categoryBeans.size(); i++) {
                if (categoryBeans.get(i).getName().equals(categoryBean.getName())) {
                    categoryBeans.get(i).setSelect(!categoryBean.isSelect());
                } else {
                    categoryBeans.get(i).setSelect(false);
                }
            }
            categoryAdapter.notifyDataSetChanged();
            updateCategoryExpandVisibility(categoryBeans.size());
        }
    }
    /**
     * With `broadSearch` 1 the matching item copies the passed bean's flag. This is used when the
     * bean may be a different object from the adapter item. Otherwise the flag is toggled. Every
     * other brand is deselected.
     */
    private void selectBrand(SearchBrandBean brandBean, int broadSearch) {

        List<SearchBrandBean> dataList = brandAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getBrandId().equals(brandBean.getBrandId())) {
                if (broadSearch == 1) {
                    dataList.get(i).setSelect(brandBean.isSelect());
                } else {
                    dataList.get(i).setSelect(!brandBean.isSelect());
                }
            } else {
                dataList.get(i).setSelect(false);
            }
        }
        brandAdapter.notifyDataSetChanged();
    }
    /**
     * Matches on `getType()`, so two items that share a type flip together.
     */
    private void selectProductStatus(ProductStatus status) {

        List<ProductStatus> dataList = productStatusAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getType() ==status.getType()) {
                dataList.get(i).setSelect(!status.isSelect());
            } else {
                dataList.get(i).setSelect(false);
            }
        }
        productStatusAdapter.notifyDataSetChanged();
    }
    /**
     * Arguments come in high-then-low order, matching `fillPriceInputs`.
     */
    private void applyPriceRange(String hps, String lps) {
        // Nothing happens when both fields are empty. Otherwise the fields are rewritten, the
        // rewritten field values are stored, and only the total count is re-fetched, with the loading dialog.
        if (!StringUtils.isEmpty(hps) || !StringUtils.isEmpty(lps)) {
            fillPriceInputs(hps, lps);
            readPriceInputs();
            loadProductTotalCount(1, true);
        }

    }

    /**
     * 拉取商品总数
     * @param dataSource 0：使用传入的搜索条件；其他：使用当前抽屉中的选择
     * @param boardLoading 是否显示加载框
     */
    private void loadProductTotalCount(int dataSource, boolean boardLoading){
        // Fetches only the product count and always sends the prices. The `dataSource` rule is the
        // same as in `loadSearchBoard`.
        if(searchCondition==null){
            return;
        }
        if (boardLoading) {
            showProgress("");
        }
        String tempHighPrice;
        String tempLowPrice;
        if (dataSource == 0) {
            tempHighPrice = searchCondition.highPrice;
            tempLowPrice = searchCondition.lowPrice;
        } else {
            //高价
            tempHighPrice = this.highPrice;
            tempLowPrice = this.lowPrice;
        }
        SearchModel.Companion.getInstance().getSearchBoard(searchCondition.liveid, searchCondition.pageno, searchCondition.miaoshu,
                dataSource == 0 ? searchCondition.selectBrands : selectedBrandIdList(), searchCondition.sortedModel,searchCondition.sortOrder,searchCondition.requestId,
                dataSource == 0 ? searchCondition.productTypeModel : selectedProductStatusType(),
                tempHighPrice,
                tempLowPrice, dataSource == 0 ? searchCondition.selectCategoryList : selectedCategoryNames()).subscribe(new AKCNetObserver<SearchBoardData>() {
            @Override
            public void onSuccess(@Nullable SearchBoardData searchBoardData) {
                try {
                    if(boardLoading) {
                        cancelProgress();
                    }
                    if (searchBoardData != null) {
                        // A null response shows a count of 0. With `boardLoading` false no
                        // progress dialog was shown, so none is dismissed.
                        showTotalCount(searchBoardData.getTotal());
                    } else {
                        showTotalCount(0);
                    }
                }catch (Exception e){
                    AKLog.e(TAG,"getProductTotalCount failed!",e);
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException exception) {
                if(boardLoading) {
                    cancelProgress();
                }
            }

        });

    }

    /**
     * 恢复价格输入
     *
     * @param condition 搜索条件
     */
    private void restorePriceAndInputs(SearchCondition condition) {
       // Fills the fields from the condition's prices, then stores the formatted field contents so
       // later requests and results use them.
       fillPriceInputs(condition.highPrice, condition.lowPrice);
       readPriceInputs();
    }

    /**
     * Copies the visible field contents into both the text fields used by the result event and the
     * price fields used by requests.
     */
    private void readPriceInputs() {
        lowPriceText = lowerPriceEdit.getText().toString().trim();
        highPriceText = highPriceEdit.getText().toString().trim();
        highPrice = highPriceText;
        lowPrice = lowPriceText;
    }

    /**
     * Returns a new list of the adapter's selected brands; it is empty when the adapter is null or
     * nothing is selected.
     */
    public List<SearchBrandBean> selectedBrandList() {
        List<SearchBrandBean> list = new ArrayList<>();

        if (brandAdapter != null) {
            List<SearchBrandBean> dataList = brandAdapter.getData();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isSelect()) {
                    list.add(dataList.get(i));
                }
            }
        }

        return list;
    }
    /**
     * Returns the first selected brand in adapter order, or null.
     */
    public SearchBrandBean firstSelectedBrand() {
        if (brandAdapter != null) {
            List<SearchBrandBean> dataList = brandAdapter.getData();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isSelect()) {
                    return dataList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Returns the first selected status item, or null; this object goes into the result event.
     */
    private ProductStatus selectedProductStatus() {
        if (productStatusAdapter != null) {
            if (productStatusAdapter.getData() != null) {
                List<ProductStatus> productStatusList = productStatusAdapter.getData();
                for (int i = 0; i < productStatusList.size(); i++) {
                    if (productStatusList.get(i).isSelect()) {
                        return productStatusList.get(i);
                    }
                }
            }
        }
        return null;
    }
    /**
     * Returns the selected category names in adapter order; it is empty when nothing is selected.
     */
    private List<String> selectedCategoryNames(){
        List<String> list = new ArrayList<>();
        if (categoryAdapter != null) {
            if (categoryAdapter.getData() != null) {
                List<SearchCategoryBean> categoryBeans = categoryAdapter.getData();
                for (int i = 0; i < categoryBeans.size(); i++) {
                    if (categoryBeans.get(i).isSelect()) {
                        list.add(categoryBeans.get(i).getName());
                    }
                }


            }
        }
        return list;
    }

    /**
     * 恢复筛选
     */
    private void restoreFromCondition() {

        // Rebuilds each list from its confirm-time snapshot and reselects the condition's values.
        // The count shown is the one parsed from the label at confirm.
        if (searchCondition != null) {
            boardScrollView.setVisibility(View.VISIBLE);
            this.restoreCategories(searchCondition.selectCategoryList);
            this.restoreProductStatus(searchCondition.productTypeModel);
            this.restoreBrands(searchCondition.selectBrands);
            showTotalCount(confirmedProductCount);
            restorePriceAndInputs(searchCondition);

        }
    }

    /**
     * Empties the three adapter lists in place and hides the board. A later `loadSearchBoard` with
     * `dataSource` 0 refills it.
     */
    public void clearAllData() {
        boardScrollView.setVisibility(View.INVISIBLE);
        if(brandAdapter != null){
            if (!CollectionUtil.isEmpty(brandAdapter.getData())) {
                brandAdapter.getData().clear();
                brandAdapter.notifyDataSetChanged();
            }
        }
        if(categoryAdapter!=null){
            if (!CollectionUtil.isEmpty(categoryAdapter.getData())) {
                categoryAdapter.getData().clear();
                categoryAdapter.notifyDataSetChanged();
            }
        }

        if(productStatusAdapter != null){
            if (!CollectionUtil.isEmpty(productStatusAdapter.getData())) {
                productStatusAdapter.getData().clear();
                productStatusAdapter.notifyDataSetChanged();
            }
        }


       clearPriceInputs();
       showTotalCount(-1);
    }


    /**
     * 保存品牌列表快照
     */
    private void saveBrandSnapshot() {

        // The snapshot keeps the same bean objects as the adapter, so later flag changes on
        // adapter items also show in the snapshot.
        if (brandAdapter != null) {
            List<SearchBrandBean> list = brandAdapter.getData();
            allBrands.clear();
            allBrands.addAll(list);
        }
    }

    private void saveProductStatusSnapshot(){
        if (productStatusAdapter != null) {
            List<ProductStatus> list = productStatusAdapter.getData();
            allProductStatuses.clear();
            allProductStatuses.addAll(list);
        }
    }
    private void saveCategorySnapshot(){
        if (categoryAdapter != null) {
            List<SearchCategoryBean> list = categoryAdapter.getData();
            allCategories.clear();
            allCategories.addAll(list);
        }
    }


    /**
     * Snapshot of the status list taken on confirm; `restoreProductStatus` rebuilds the adapter
     * from it.
     */
    private List<ProductStatus> allProductStatuses = new ArrayList<>();
    /**
     * 恢复品牌列表（重置选中状态，去掉搜索的筛选状态）
     */
    public void restoreBrands(List<String> ids) {
         // With no snapshot, the brand section is hidden and the adapter is left untouched.
         // `selectedBrands` is still rebuilt from it below.
         if (brandAdapter != null && allBrands.size() > 0) {

        selectedBrandLayout.setVisibility(View.VISIBLE);
        //恢复之前 最好检测下有没有置空
        if (brandAdapter.getData() != null) {
            brandAdapter.getData().clear();
        }

             // 添加所有的品牌，可能搜索没有此品牌，但是需要显示
             brandAdapter.addData(allBrands);
             // Clears every flag first, then selects each brand whose id is in `ids`. For `ids` of
             // ["b2"], only the brand with id "b2" ends up selected.
             List<SearchBrandBean> dataList = brandAdapter.getData();
             for (int i = 0; i < dataList.size(); i++) {
                 dataList.get(i).setSelect(false);
             }
             brandAdapter.notifyDataSetChanged();

        for (int i = 0; i < dataList.size(); i++) {
            SearchBrandBean brandBean = dataList.get(i);
            if (brandBean != null && ids!=null &&ids.size() > 0 && ids.contains(brandBean.getBrandId())) {
                brandBean.setSelect(true);
            }
        }
               // Uses the restored list size to decide whether the "all brands" entry is offered.
               updateBrandVisibility(dataList.size());
         } else {
             selectedBrandLayout.setVisibility(View.GONE);
         }
        // Rebuilds `selectedBrands` from the adapter flags; it can hold more than one brand when
        // `ids` matches several items.
        selectedBrands.clear();
        selectedBrands.addAll(selectedBrandList());
        refreshSelectedBrandView();
    }

    /**
     * Same restore scheme as brands, keyed by category name. An empty snapshot or an empty list
     * after refill hides the category section.
     */
    public  void restoreCategories(List<String> names){
        if(categoryAdapter!=null && allCategories.size()>0){
            categoryRootLayout.setVisibility(View.VISIBLE);
            if (categoryAdapter.getData() != null) {
                categoryAdapter.getData().clear();
            }
            categoryAdapter.addData(allCategories);

            List<SearchCategoryBean> categoryBeans = categoryAdapter.getData();
            // If the refilled list is empty, the section is hidden and the stored name is cleared.
            if (categoryBeans != null &&categoryBeans.isEmpty()) {
                categoryRootLayout.setVisibility(View.GONE);
                categoryAdapter.setNewData(new ArrayList<>());
                selectedBrandIds.clear();
                return;
            }
            for (int i = 0; i < categoryBeans.size(); i++) {
                categoryBeans.get(i).setSelect(false);
            }
            categoryAdapter.notifyDataSetChanged();
            boolean handled = false;

            for (int i = 0; i < categoryBeans.size(); i++) {
                SearchCategoryBean categoryBean = categoryBeans.get(i);
                if (categoryBean != null && names!=null &&names.size() > 0 && names.contains(categoryBean.getName())) {
                    categoryBean.setSelect(true);
                    handled = true;
                }
            }

            // A second notify is needed only when a name matched, since the first one already
            // showed every item deselected.
            if(handled){
                categoryAdapter.notifyDataSetChanged();
            }
            updateCategoryExpandVisibility(categoryBeans.size());
        }else{
            categoryRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 恢复商品状态
     */
    public void restoreProductStatus(int type) {
        // Restores the status list from its snapshot and selects the items whose type equals
        // `type`. A type matching nothing leaves all items deselected.
        if (productStatusAdapter != null && allProductStatuses.size() >0) {
            productStatusLayout.setVisibility(View.VISIBLE);
            //恢复之前 最好检测下有没有置空
            if (productStatusAdapter.getData() != null) {
                productStatusAdapter.getData().clear();
            }
            // 添加所有的商品状态
            productStatusAdapter.addData(allProductStatuses);
            List<ProductStatus> dataList = productStatusAdapter.getData();
            if (dataList != null && dataList.size() > 0) {
                clearProductStatusSelection();
                boolean handle = false;
                for (int i = 0; i <dataList.size(); i++) {
                    ProductStatus productStatus = dataList.get(i);
                    if (productStatus != null && productStatus.getType() == type) {
                        productStatus.setSelect(true);
                        handle = true;
                    }
                }
                if (handle) {
                    productStatusAdapter.notifyDataSetChanged();
                }
            }
        }else{
            productStatusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the first entry of `selectedBrands` as name and logo in red, or "全部品牌" in grey with no
     * logo when the list is empty.
     */
    public void refreshSelectedBrandView(){
        SearchBrandBean brandBean=null;
        if(selectedBrands !=null && selectedBrands.size() > 0){
            brandBean = selectedBrands.get(0);
        }
        if (brandBean == null) {
            brandSelectText.setText("全部品牌");
            brandSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            selectedBrandLogo.setImageBitmap(null);
        } else {
            brandSelectText.setText(brandBean.getBrandName());
            MXImageLoader.with(mContext).loadCropped(brandBean.getBrandLogo(),150).into(selectedBrandLogo);
            brandSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF3A41));
        }
    }

    /**
     * Entry point for brand picks from the grid (`broadSearch` 0) and from the full brand list
     * (`broadSearch` 1). It updates the flags, the header and `selectedBrands`, then re-fetches
     * the board.
     */
    public void onBrandSelected(SearchBrandBean brandBean,int broadSearch) {
        selectBrand(brandBean, broadSearch);
        // `selectedBrands` ends with only this brand when it is selected, and empty otherwise.
        selectedBrands.clear();
        if (brandBean.isSelect()) {
            selectedBrands.add(brandBean);
        } else {
            selectedBrands.remove(brandBean);
        }

        if (brandBean != null &&brandBean.isSelect()) {
            brandSelectText.setText(brandBean.getBrandName());
            MXImageLoader.with(mContext).loadCropped(brandBean.getBrandLogo(),150).into(selectedBrandLogo);

            brandSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF3A41));
        } else {
            brandSelectText.setText("全部品牌");
            brandSelectText.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));

            selectedBrandLogo.setImageBitmap(null);
        }

        // Schedules a redraw of the brand label 50 ms later on the current thread's looper.
        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            brandSelectText.invalidate();
        },50);
        // Statuses are always re-fetched, brands only when the brand was deselected, and
        // categories only when none is selected.
        if (searchCondition != null) {
            //选择品牌的时候 拉取搜索接口刷新
            loadSearchBoard(1,true, !brandBean.isSelect(), StringUtils.isEmpty(firstSelectedCategoryName()));
        }
        if (broadSearch == 1) {
            brandFragment = null;
        }
    }

    /**
     * Expanded shows "收起" with the fold icon; collapsed shows "展开" with the expand icon. The
     * adapter uses its expanded flag to decide how many items to show.
     */
    private void setCategoryExpanded(boolean isExpanded) {
        categoryAdapter.setExpanded(isExpanded);
        if (categoryAdapter.isExpanded()) {
            categoryExpandText.setText("收起");

            Drawable drawable= ContextCompat.getDrawable(getActivity(), R.drawable.yx_ic_fold);
            // `setCompoundDrawables` draws with the drawable's existing bounds, so they are set to
            // its intrinsic minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            categoryExpandText.setCompoundDrawables(null, null, drawable, null);
        } else {

            Drawable drawable= ContextCompat.getDrawable(getActivity(), R.drawable.yx_ic_expand);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            categoryExpandText.setCompoundDrawables(null, null, drawable, null);
            categoryExpandText.setText("展开");
        }
    }

    /**
     * With three columns, nine items fill three rows. At nine or fewer the expand toggle is hidden
     * and the header is disabled; for example, ten categories show it.
     */
    private void updateCategoryExpandVisibility(int size) {
        if (size <= 9) {
            categoryHeaderLayout.setEnabled(false);
            categoryExpandText.setVisibility(View.GONE);
        } else {
            categoryHeaderLayout.setEnabled(true);
            categoryExpandText.setVisibility(View.VISIBLE);
        }
    }
    /**
     * At nine or fewer brands the whole list fits in the grid, so the "all brands" group is hidden
     * and the title row cannot open the full list.
     */
    private void updateBrandVisibility(int size) {
        if (size <= 9) {
            brandAllGroup.setVisibility(View.GONE);
            brandTitleLayout.setEnabled(false);
        } else {
            brandAllGroup.setVisibility(View.VISIBLE);
            brandTitleLayout.setEnabled(true);
        }
    }

    /**
     * 展示商品数量的位置
     * @param totalCount 商品数量，小于0时只显示“确认”
     */
    private void showTotalCount(int totalCount){
        if(totalCount >=0){
            // For 12 this builds "确认 (12款商品)", and the confirm click parses that format back. The
            // text from index 2 to the end is styled white at 11dp.
            String s = "确认 (" + totalCount + "款商品)";
            SpannableStringBuilder spannableString = StringUtils.getSpannableStringBuilder(s, getResources().getColor(R.color.white), 2, s.length(), DisplayUtils.dp2px(AppContext.getContext(), 11.0F));

            confirmButton.setText(spannableString);
        }else{
            // Any negative value shows the plain label, which the confirm click reads as a count
            // of 0.
            confirmButton.setText("确认");
        }
    }


    /**
     * 刷新品类数据
     * @param response 搜索条件数据
     */
   private void refreshCategories(SearchBoardData response) {
            if (categoryAdapter != null) {
                AKLog.d("SearchScreenFragment","刷新分类数据");

                // Every category refresh starts collapsed.
                setCategoryExpanded(false);

                List<SearchCategoryBean> categoryBeans = new ArrayList<>();

                List<String> categoryList = response.getCategoryList();
                if (categoryList != null && categoryList.size() != 0) {
                    //展示底部列表
                    categoryRootLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < categoryList.size(); i++) {
                        String categoryName = categoryList.get(i);
                        // Reads the old adapter data before `setNewData` replaces it, so the
                        // previously chosen name stays selected if it appears in the new list.
                        if (StringUtils.isEmpty(firstSelectedCategoryName())) {
                            categoryBeans.add(new SearchCategoryBean(categoryName, false));
                        } else {
                            if (firstSelectedCategoryName().equals(categoryName)) {
                                //单选
                                categoryBeans.add(new SearchCategoryBean(categoryName, true));
                            } else {
                                categoryBeans.add(new SearchCategoryBean(categoryName, false));
                            }
                        }
                    }

                    categoryAdapter.setNewData(categoryBeans);

                } else {
                    // With no categories, the section is hidden and the stored selected name is
                    // cleared.
                    categoryRootLayout.setVisibility(View.GONE);
                    categoryAdapter.setNewData(new ArrayList<>());
                    selectedBrandIds.clear();

                }
                // Uses the size of the new bean list, which is 0 when no categories came back.
                updateCategoryExpandVisibility(categoryBeans.size());

            }



    }

    /**
     * 刷新品牌数据
     * @param response 搜索条件数据
     */
    private void refreshBrands(SearchBoardData response,boolean refreshCategory) {
        // Rebuilds the brand grid from the response and keeps a brand selected if its id matches
        // the brand that was selected before.
        if (brandAdapter != null) {
            AKLog.d("SearchScreenFragment","刷新品牌数据");
            List<SearchBrandBean> dataList = response.getBrandList();
            // With no brands, the section is hidden and the selection and header are cleared.
            if (dataList ==  null || dataList.size() == 0) {
                selectedBrandLayout.setVisibility(View.GONE);
                brandAdapter.setNewData(new ArrayList<>());
                selectedBrands.clear();
                refreshSelectedBrandView();
            } else {
                boolean handled = false;
                selectedBrandLayout.setVisibility(View.VISIBLE);
                AKLog.d("SearchScreenFragment","从选中的品牌数据中判断选择数据");
                for (int i = 0; i < dataList.size(); i++) {
                    // `firstSelectedBrand` still reads the old adapter items here, because
                    // `setNewData` runs after the loop.
                    if (null != firstSelectedBrand() && firstSelectedBrand().getBrandId().equals(dataList.get(i).getBrandId())) {
                        AKLog.d("SearchScreenFragment","品牌数据中包含:" + new Gson().toJson(firstSelectedBrand())  );
                        dataList.get(i).setSelect(true);
                        handled = true;
                    }
                    // On the last item, if nothing matched, the previous selection is gone from
                    // the results, so the header drops back to "全部品牌". When a brand does match,
                    // `selectedBrands` is left as it was.
                    if (i == (dataList.size() - 1)) {
                        //如果没有可以选中的条件
                        if (!handled) {
                            selectedBrands.clear();
                            refreshSelectedBrandView();
                        }
                    }
                }
	            brandAdapter.setNewData(dataList);
            }
            // A null or empty list counts as 0, which hides the "all brands" group.
            updateBrandVisibility(dataList == null ? 0 : dataList.size());

        }

    }
    /**
     * 刷新商品状态数据
     * @param response 搜索条件数据
     */
    private void refreshProductStatus(SearchBoardData response) {
        // Rebuilds the status list, keeping the previously selected type selected when the
        // response contains it.
        if (productStatusAdapter != null) {
            List<ProductStatus> productStatusList = response.getForeCastList();
		    AKLog.d("SearchScreenFragment","刷新商品状态数据");
            if (productStatusList == null || productStatusList.size() == 0) {
                productStatusLayout.setVisibility(View.GONE);
                selectedStatuses.clear();
                productStatusAdapter.setNewData(new ArrayList<>());
            } else {
                boolean handled = false;
                productStatusLayout.setVisibility(View.VISIBLE);
			    AKLog.d("SearchScreenFragment","从选中的商品状态中判断选择数据");
                for (int i = 0; i < productStatusList.size(); i++) {
                    // `selectedProductStatusType` reads the old adapter data, which has not been
                    // replaced yet; it returns -1 when nothing was selected.
                    if (selectedProductStatusType() == productStatusList.get(i).getType()) {
				        AKLog.d("SearchScreenFragment","商品状态中包含:" + productStatusList.get(i).getType() + " - " + productStatusList.get(i).getName());
                        productStatusList.get(i).setSelect(true);
                        handled = true;
                    }

                    // If no item matched, `selectedStatuses` is emptied to follow the new list.
                    if (i == (productStatusList.size() - 1)) {
                        //如果没有可以选中的条件
                        if (!handled) {
                            selectedStatuses.clear();
                        }
                    }

                }
                productStatusAdapter.setNewData(productStatusList);
            }
        }


    }

}
