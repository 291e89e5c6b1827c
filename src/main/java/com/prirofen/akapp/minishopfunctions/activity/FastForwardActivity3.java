/*
 * Drives a one-screen forwarding and bulk-save flow for the products of lives and trailers,
 * stepping through them one product at a time. The live list comes from the two storage managers;
 * picking a live loads its products page by page through handleProductsLoaded, which hands off
 * either to forwardNextProduct (show the next forwardable product) or to saveNextImage (continue a
 * bulk save). The shared state for both walks is the products list, productIndex, scanIndex,
 * pageNumber and hasMorePages. Image saves run through saveProductImages, whose load callbacks
 * count completions in sendSaveMessage and post to uiHandler, which calls saveNextImage again
 * until the list is exhausted or the user cancels.
 */
package com.prirofen.akapp.minishopfunctions.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirofen.akapp.adapter.FastForwardAdapter;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.SimpleCallBack;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.ForwardRecode;
import com.prirofen.akapp.api.entity.ForwardRecord;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.manager.LiveApiManager;
import com.prirofen.akapp.api.manager.ProductApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.entity.ProductForwardDTOs;
import com.prirofen.akapp.oldfunctions.activity.ProductForwardSettingActivity2;
import com.prirofen.akapp.storage.LiveInfosManager;
import com.prirofen.akapp.storage.TrailersManager;
import com.prirofen.akapp.utils.ActivityUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.ForwardSettingUtils;
import com.prirofen.akapp.utils.GlideAppWrapper;
import com.prirofen.akapp.utils.ModifyShopName;
import com.bridalix.arch.utils.ToastUtils;
import com.prirofen.akapp.view.MultiImageView;
import com.prirofen.akapp.widget.FastForwardImageDialog;
import com.prirofen.akapp.widget.ForwardMarkupDialog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.RoundProgressBar;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.utils.RSAUtils;
import com.welrerio.common.utils.StringUtils;
import com.welrerio.common.utils.TDevice;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import pub.doric.devkit.R;

/**
 * 品牌转发
 */
public class FastForwardActivity3 extends BaseActivity {

    EasyRecyclerView recyclerView;
    CheckBox checkBox;
    CheckBox one_image_checkbox;
    CheckBox more_normal_checkbox;
    CheckBox new_four_compound_checkbox;
    TextView forward_text;
    TextView add_price;
    TextView shop_add_price;
    TextView keep_images;   //保存四张图合成图
    TextView new_for_compound_keep_images;   //保存新四张图合成图
    TextView keep_one_images;   //保存第一张图+描述文字
    FastForwardAdapter adapter;

    String currentLiveId;
    LiveInfo currentLiveInfo;

    View rlJumpPrevious;
    View rlJumpNO;
    View rlJumpNext;
    Button negativeButton;
    LinearLayout update_progress_dialog;
    RoundProgressBar round_progress;
    TextView message;
    private int imageSaveMode = 1;  //保存图片方式：1.第一张图+描述文字；2.四张图合成；3.新四张图合成
    boolean saveCancelled = false;//用户是否取消保存
    int savedImageCount = 1;//保存图片的序号
    /**
     * Value 1 hides all three save buttons in every checkbox listener and in updateImageOptions;
     * any other value shows the one save button that matches the checked layout.
     */
    int imageLayoutMode = 2;
    boolean isFirstSelection;
    private int imgClickListenerCount = 0;

    int currentLiveIndex = 0;//当前直播/预告下标
    int previousLiveIndex = 0;//上一次选中的直播/预告下标
    /**
     * One-based page of the current live's product list; each call to loadNextPage increments it,
     * and it is reset to 1 whenever a live is selected.
     */
    int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Set by handleProductsLoaded when a page returns at least pageSize items. For example, a full
     * page of 20 keeps it true and a page of 13 makes it false. forwardNextProduct and
     * saveNextImage read it to decide between fetching another page and finishing.
     */
    private boolean hasMorePages = true;

    /**
     * Accumulates every page loaded for the current live; it is cleared only when page 1 arrives
     * or a live is clicked, so the indices below refer to positions in this merged list.
     */
    List<Product> products = new ArrayList<>();
    /**
     * Cursor shared by the forward walk, the backward walk and the bulk save. saveNextImage treats
     * it as the next position to inspect, while forwardNextProduct uses it to tell whether its
     * scan reached the last loaded product.
     */
    int scanIndex = 0;
    /**
     * Position in products of the product currently shown; forwardNextProduct resumes from here.
     */
    int productIndex = 0;
    TextView tv_has_forward;//转发记录
    TextView tvTitle;
    TextView tvContent;
    TextView tvJumpNO;
    TextView tv_input_des;//转发说明
    TextView tv_tv_forward_previous;//上一个
    LinearLayout forward_state_ll;//转发记录
    String saveTipText = "";//保存时的提示文字
    /**
     * Number of image loads, successful or failed, finished for the product being saved;
     * saveProductImages resets it to 0.
     */
    private int sharedCount = 0;
    /**
     * File names recorded for images loaded during a bulk save; cleared at the start of each
     * product.
     */
    public List<String> savedImagePaths = new ArrayList<>();
    /**
     * File names recorded for images loaded for a single forward; deleteTempImages removes these
     * files.
     */
    public List<String> tempImagePaths = new ArrayList<>();

    MultiImageView multiImageView;
    Toolbar mToolBar;
    int forwardType;//默认转发方式

    /**
     * Fetched in initData and filled in by updateAnchorPoint each time the forward button is
     * pressed.
     */
    ForwardAnchorPoint forwardAnchorPoint;
    /**
     * Product on screen; set only by selectProduct, and the forward button does nothing while it
     * is null.
     */
    Product currentProduct;

    public FastForwardActivity3() {
        super();
    }

    @Override
    public void initView() {
        // The toolbar's own title is blanked so that the separate tv_title view shows the screen
        // name.
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbarTitle = findViewById(R.id.tv_title);
        toolbarTitle.setText(getResources().getString(com.prirofen.akapp.R.string.select_brand_forward));
        round_progress.setVisibility(View.GONE);
        // A default forward type of 2 hides the add-price button, and a type of 1 keeps the
        // four-image save button hidden in the checkBox listener.
        forwardType = App.getConfigManager().getInt("KEY_DEFAULT_FORWARD_TYPE", 0);
        //为默认转发方式发现值为2时，让添加加价属性隐藏。
        add_price.setVisibility(forwardType != 2 ? View.VISIBLE : View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Lives come first and trailers after them, so adapter positions, and thus
        // currentLiveIndex and switchToNextLive, follow that order.
        List<LiveInfo> liveInfos = new ArrayList<>();
        liveInfos.addAll(getLiveInfos());
        liveInfos.addAll(getTrailerInfos());
        //添加数据默认第一个不选中
        if (liveInfos.size() > 0) {
            for (int i = 0; i < liveInfos.size(); i++) {
                if (liveInfos.get(i) != null)
                    liveInfos.get(i).setLiveSelect(false);
            }
        }
        adapter = new FastForwardAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.addAll(liveInfos);
        //添加数据后，选中第一项获取数据
        List<LiveInfo> data = adapter.getAllData();
        // Only the first entry is highlighted and loaded; with an empty list nothing is loaded and
        // no product is shown.
        if (data != null && data.size() > 0 && data.get(0) != null) {
            data.get(0).setLiveSelect(true);
            currentLiveId = data.get(0).getLiveid();
            currentLiveInfo = data.get(0);
            currentLiveIndex = 0;
            previousLiveIndex = 0;
            isFirstSelection = true;
            adapter.notifyDataSetChanged();
            loadLiveProducts(PRODUCT_LOAD_TYPE_FIRST);
        }
        adapter.setItemClickListener(new FastForwardAdapter.onItemListOnClickListisner() {
            @Override
            public void onItemClick(LiveInfo bean) {
                // Clicking a live discards the previous live's pages and cursors so the new list
                // starts from its first product.
                products.clear();
                scanIndex = 0;
                productIndex = 0;
                pageNumber = 1;
                List<LiveInfo> liveInfos = adapter.getAllData();
                if (liveInfos != null && liveInfos.size() > 0) {
                    currentLiveIndex = liveInfos.indexOf(bean);
                    // Only the item at previousLiveIndex is cleared, because that is the one
                    // highlighted after the last load that returned data.
                    if (liveInfos.size() > previousLiveIndex && liveInfos.get(previousLiveIndex) != null) {
                        liveInfos.get(previousLiveIndex).setLiveSelect(false);
                    }
                }
                bean.setLiveSelect(true);
                currentLiveId = bean.getLiveid();
                currentLiveInfo = bean;
                isFirstSelection = true;
                adapter.notifyDataSetChanged();
                loadLiveProducts(PRODUCT_LOAD_TYPE_FIRST);
            }
        });
        // This runs before the checkbox listeners are attached, so its setChecked calls do not
        // fire them; it sets the save button visibility itself.
        updateImageOptions();
        // Each of the four listeners acts only when its box becomes checked; it resets the
        // thumbnail size to 40dp and shows at most the one save button that fits the chosen
        // layout.
        one_image_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int space = (int) TDevice.dpToPixel(40.0F);
                    multiImageView.imageSize = space;
                    if (imageLayoutMode == 1) {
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
                    int space = (int) TDevice.dpToPixel(40.0F);
                    multiImageView.imageSize = space;
                    if (imageLayoutMode == 1) {
                        keep_images.setVisibility(View.GONE);
                        keep_one_images.setVisibility(View.GONE);
                        new_for_compound_keep_images.setVisibility(View.GONE);
                    } else {
                        new_for_compound_keep_images.setVisibility(View.GONE);
                        // A default forward type of 1 keeps the four-image save button hidden even
                        // when this layout is chosen.
                        if (forwardType != 1)
                            keep_images.setVisibility(View.VISIBLE);
                        keep_one_images.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The plain multi-image layout has no matching save mode, so all three save buttons are
        // hidden.
        more_normal_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    int space = (int) TDevice.dpToPixel(40.0F);
                    multiImageView.imageSize = space;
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
                    int space = (int) TDevice.dpToPixel(40.0F);
                    multiImageView.imageSize = space;
                    if (imageLayoutMode == 1) {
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
        //初始化转发内容
        updateForwardText();
        //转发设置回调
        ProductForwardSettingActivity2.setSettingListener(new ProductForwardSettingActivity2.SettingListener() {
            @Override
            public void onSettingSaved() {
                // After the settings screen saves, the checkboxes and the forward label are
                // reloaded from the stored configuration.
                updateImageOptions();
                updateForwardText();
            }
        });
    }

    @Override
    public void initData() {
        // The anchor point comes from the shared utility; srcPage is set to 1 here, and
        // updateAnchorPoint fills the remaining fields on each forward.
        forwardAnchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
        if (forwardAnchorPoint != null)
            forwardAnchorPoint.setSrcPage(1);
    }

    /**
     * 加载下一页商品
     */
    public void loadNextPage(int index) {
        // The argument is a product load type, not an index; it is passed on so
        // handleProductsLoaded knows which walk to resume. Nothing happens once the last page has
        // been seen.
        if (hasMorePages) {
            pageNumber++;
            loadLiveProducts(index);
        }
    }

    @Override
    protected int getLayoutId() {
        return com.prirofen.akapp.R.layout.activity_fast_forward2;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ModifyShopName.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters what onStart registered and clears the file cache used by the image helpers.
        super.onDestroy();
        ModifyShopName.unregister(this);
        FileUtils.clearCache();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.prirofen.akapp.R.id.forward_set://设置
                ActivityUtils.startActivity(FastForwardActivity3.this, ProductForwardSettingActivity2.class);
                break;
            case com.prirofen.akapp.R.id.forward_text://转发
                // Forwarding needs a selected product; with none, the click is ignored.
                if (currentProduct == null)
                    return;
                tempImagePaths.clear();
                // showMarkupSettings fetches and forwards asynchronously, while updateAnchorPoint
                // runs right away with the current product and checkbox state.
                showMarkupSettings();
				updateAnchorPoint();
                break;
            case com.prirofen.akapp.R.id.add_price://加价
                showMarkupDialog();
                break;
            case com.prirofen.akapp.R.id.keep_images://保存图片
                // Each save button sets imageSaveMode before the tip, because sendSaveMessage
                // later reads it to choose the handler message.
                imageSaveMode = 2;
                showImageSaveTip();
                break;
            case com.prirofen.akapp.R.id.keep_one_images:
                imageSaveMode = 1;
                showImageSaveTip();
                break;
            case com.prirofen.akapp.R.id.new_for_compound_keep_images:
                imageSaveMode = 3;
                showImageSaveTip();
                break;
            case com.prirofen.akapp.R.id.rl_forward_previous:
                forwardPrevious();
                break;
            case com.prirofen.akapp.R.id.rl_forward_next:
                forwardNextProduct();
                break;
            case com.prirofen.akapp.R.id.negativeButton:
                update_progress_dialog.setVisibility(View.GONE);
                // Setting the flag does not stop image loads already started; uiHandler checks it
                // when a product finishes and then stops the chain.
                saveCancelled = true;
                break;
            default:
                break;
        }
    }

    /**
     * 显示图片保存提示消息
     */
    private void showImageSaveTip() {
        // Temp paths from an earlier forward are dropped; the confirm dialog opens only after the
        // forward settings check reports back.
        tempImagePaths.clear();
        switch (imageSaveMode) {
            case 1:
                saveTipText = "将本场活动的所有商品以【商品第一张图+描述文字】的方式保存至手机相册";
                break;
            case 2:
                saveTipText = "将本场活动的所有商品以【四张图合成一张图】的方式保存至手机相册";
                break;
            case 3:
                saveTipText = "将本场活动的所有商品以【新四张图合成一张图】的方式保存至手机相册";
                break;
        }
        ForwardSettingUtils.checkSetting(this, new ForwardSettingUtils.MarkupListener() {
            @Override
            public void onMarkupChanged() {
                showSaveDialog(saveTipText);
            }
        });
    }

    /**
     * 检查转发设置后获取商品详情
     */
    private void showMarkupSettings() {
        // loadProductDetail runs only when the settings check calls back, so nothing is fetched if
        // that check does not complete.
        ForwardSettingUtils.checkSetting(this, new ForwardSettingUtils.MarkupListener() {
            @Override
            public void onMarkupChanged() {
                loadProductDetail();
            }
        });
    }

	private void updateAnchorPoint(){
		int type = App.getConfigManager().getModel();
		int defaultAddPriceType = App.getConfigManager().getInt("SHOP_MODE_CHOSE_MODE", 1);
		int addPrice = App.getConfigManager().getInt("SHOP_MODE_ADD_PRICE", 0);//固定加价金额
		int addPercentage = App.getConfigManager().getInt("SHOP_MODE_ADD_TYPE", 0);
		int activityMarkup = App.getConfigManager().getInt("key_markup_price", 0);//活动加价
		int markupMode = App.getConfigManager().getInt("key_markup_type", 0);
		// The markup string comes from the activity markup keys when SHOP_MODE_CHOSE_MODE is 1,
		// otherwise from the shop mode keys. A type of 0 gives a plain number and any other type
		// adds a percent sign: for example, mode 1, price 10, type 1 gives "10%". forwardProduct
		// stores mode 1, so after any forward the activity branch is used.
		String actionMarkup = "";
		if (defaultAddPriceType == 1) {
			if (markupMode == 0)
				actionMarkup = activityMarkup + "";
			else
				actionMarkup = activityMarkup + "%";
		} else {
			if (addPercentage == 0)
				actionMarkup = addPrice + "";
			else
				actionMarkup = addPrice + "%";
		}
		// The markup is read first, but nothing is written unless both the anchor point and a
		// current product exist.
		if(forwardAnchorPoint == null || currentProduct == null){
			return;
		}
		forwardAnchorPoint.setLiveid(currentProduct.getLiveid());
		forwardAnchorPoint.setLink("");
		List<ForwardRecode> list = new ArrayList<> ();
		ForwardRecode recode = new ForwardRecode(currentProduct.getId(),actionMarkup);
		list.add(recode);
		forwardAnchorPoint.setProductList(list);
		// A config model of 1 maps to 2 and any other model maps to 1.
		forwardAnchorPoint.setModel(type == 1? 2 : 1);
		forwardAnchorPoint.setType(1);
		forwardAnchorPoint.setActivityMarkup("");
		// The option numbers match the forward_img_key values in updateImageOptions: new
		// four-image layout 1, first image 2, plain multi-image 3, four-image layout 4 as the
		// fallback.
		int option;
		if (new_four_compound_checkbox.isChecked())
			option = 1;
		else if (one_image_checkbox.isChecked())
			option = 2;
		else if (more_normal_checkbox.isChecked())
			option = 3;
		else
			option = 4;

		forwardAnchorPoint.setOption(option);
	}

    final void loadProductDetail() {
        // Requires currentProduct to be non-null; onClick checks this before the settings check
        // that leads here.
        ProductApiManager.getProductDetail((Context) FastForwardActivity3.this, currentProduct.getId(), "", (AbsCallback<ApiResponse<Product>>)
                new SimpleCallBack<Product>(FastForwardActivity3.this, true) {
                    @Override
                    public void onSuccess(ApiResponse<Product> response) {
                        Product product = response.getData();
                        // A response without data only shows an error toast; nothing is forwarded.
                        if (product == null) {
                            ToastUtils.getInstance().showShort("商品获取失败", com.prirofen.akapp.R.drawable.toast_error);
                        } else {
                            loadProductAndForward(product);
                        }
                    }
                });
    }

    private List<LiveInfo> getLiveInfos() {
        // Returns the manager's list as is; initView copies it into its own list before use.
        return LiveInfosManager.getInstance().getLiveInfos();
    }

    private List<LiveInfo> getTrailerInfos() {
        // The manager may return null, so this always returns a new, possibly empty, list.
        List<LiveInfo> trailers = new ArrayList<>();
        if (TrailersManager.getInstance().getTrailers() != null)
            trailers.addAll(TrailersManager.getInstance().getTrailers());
        return trailers;
    }

    //<editor-fold desc="获取数据">
    /**
     * 获取直播商品
     */
    final void loadLiveProducts(final int type) {
        // With no live selected, no request is made and no progress indicator is shown.
        if (currentLiveInfo == null)
            return;
        // The progress indicator stays up until a later step calls cancelProgress, either when a
        // product is selected, when the live has no data, or when a save finishes.
        showProgress("加载中...");
        // Loads the page given by pageNumber with pageSize items for currentLiveId and the live's
        // package id; the result and the load type go to handleProductsLoaded.
        LiveApiManager.getLiveProducts(this, currentLiveId, currentLiveInfo.getPackageId(), "", pageNumber, pageSize, 1, new SimpleCallBack<ArrayList<Product>>(this, true) {
            @Override
            public void onSuccess(ApiResponse<ArrayList<Product>> response) {
                List<Product> list = response.getData();
                handleProductsLoaded(list, type);
            }
        });
    }

    /**
     * 直播商品列表获取完毕
     *
     * @param list
     */
    private void handleProductsLoaded(List<Product> list, int type) {
        // Page 1 replaces the list; later pages are appended so indices from earlier pages stay
        // valid.
        if (pageNumber == 1) {
            products.clear();
        }
        // A page shorter than pageSize, or a null one, is taken as the last page.
        if ((list != null && list.size() >= pageSize)) {
            hasMorePages = true;
        } else {
            hasMorePages = false;
        }
        if (list != null)
            products.addAll(list);
        //没有更多商品时，直接返回
        if (!hasMorePages && products.size() == 0) {
            // A live with no products at all puts the highlight back on the previous live through
            // notifyNoData.
            cancelProgress();
            notifyNoData();
            return;
        }
        // The live becomes the new previous selection only once it has products, which lets
        // notifyNoData and switchToNextLive clear the right highlight.
        previousLiveIndex = currentLiveIndex;
        // The first page always goes to forwardNextProduct whatever the type; a later page resumes
        // the walk that asked for it, NEXT for forwarding and SCAN for saving.
        if (type == PRODUCT_LOAD_TYPE_NEXT || pageNumber == 1) {
            forwardNextProduct();
        } else if (type == PRODUCT_LOAD_TYPE_SCAN) {
            saveNextImage();
        }

        // Cleared after the dispatch, so the first forwardNextProduct after a live change starts
        // at productIndex itself and later calls start one past it.
        isFirstSelection = false;
    }

    /**
     * 构建对应的转发Dto对象
     *
     * @param list
     * @return
     */
    private List<ProductForwardDTOs> buildForwardDtos(List<Product> list) {
        // Null entries are skipped, so the result can be shorter than the input.
        List<ProductForwardDTOs> dtos = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    dtos.add(new ProductForwardDTOs(list.get(i).getId(), ""));
                    // Also changes the input products, setting their QR forward model to
                    // FORWARD_TYPE2.
                    list.get(i).setQrForwardModel(FORWARD_TYPE2);
                }
            }
        }
        return dtos;
    }

    /**
     * 网络调用转发商品
     *
     * @param dtos
     * @param products    需要转发的商品
     * @param forwardMode 转发后的处理方式
     * @param atOnce      是否立即转发
     */
    final void requestForward(List<ProductForwardDTOs> dtos, final List<Product> products, final int forwardMode, final boolean atOnce) {
        // Sends the ids with the fixed value 2. On success, the matching products in the loaded
        // list get forwardFlag 1, which selectProduct shows as the forwarded strip.
        LiveApiManager.forwardProducts(FastForwardActivity3.this, 2, dtos, new SimpleCallBack<String>(FastForwardActivity3.this, true) {
            @Override
            public void onSuccess(ApiResponse<String> response) {
                // An immediate forward moves to the next product without changing any flags or
                // showing a toast.
                if (atOnce) {
                    forwardNextProduct();
                } else {
                    if (forwardMode == SEND_MESSAGE_TYPE_SAVE) {
                        //依次更新每个商品的转发状态
                        if (FastForwardActivity3.this.products != null) {
                            for (int i = 0; i < FastForwardActivity3.this.products.size(); i++) {
                                // Matching uses contains on the passed list, so it relies on
                                // Product equality.
                                if (products.contains(FastForwardActivity3.this.products.get(i)))
                                    FastForwardActivity3.this.products.get(i).setForwardFlag(1);
                            }
                        }
                        saveNextImage();
                    } else {
                        ToastUtils.getInstance().showShort("转发成功", com.prirofen.akapp.R.drawable.toast_alert);
                        //刷新数据列表，显示已转发
                        if (FastForwardActivity3.this.products != null) {
                            for (int i = 0; i < FastForwardActivity3.this.products.size(); i++) {
                                if (products.contains(FastForwardActivity3.this.products.get(i)))
                                    FastForwardActivity3.this.products.get(i).setForwardFlag(1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<ApiResponse<String>> response) {
                super.onError(response);
                ToastUtils.getInstance().showShort("转发失败", com.prirofen.akapp.R.drawable.toast_error);
            }
        });
    }
    //</editor-fold>

    /**
     * 没有更多数据
     */
    final void notifyNoData() {
        // Puts the highlight back on previousLiveIndex and clears it from currentLiveIndex,
        // provided both indices are within the list and their entries are non-null.
        ToastUtils.getInstance().showShort("该活动暂无数据", com.prirofen.akapp.R.drawable.toast_alert);
        List<LiveInfo> liveInfos = adapter.getAllData();
        if (liveInfos != null && liveInfos.size() > 0 && liveInfos.size() > previousLiveIndex && liveInfos.size() > currentLiveIndex && liveInfos.get(currentLiveIndex) != null && liveInfos.get(previousLiveIndex) != null) {
            liveInfos.get(previousLiveIndex).setLiveSelect(true);
            liveInfos.get(currentLiveIndex).setLiveSelect(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新图片编排情况
     */
    final void updateImageOptions() {
        // Maps forward_img_key to one checked box: 1 new four-image, 2 first image, 3 plain
        // multi-image, 4 four-image. Any other value leaves the checkboxes and buttons unchanged.
        if (App.getConfigManager().getInt("forward_img_key", 1) == 1) {
            new_four_compound_checkbox.setChecked(true);
            checkBox.setChecked(false);
            more_normal_checkbox.setChecked(false);
            one_image_checkbox.setChecked(false);
            keep_images.setVisibility(View.GONE);
            keep_one_images.setVisibility(View.GONE);
            // With imageLayoutMode 1 no save button is shown for any layout.
            if (imageLayoutMode == 1) {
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
            if (imageLayoutMode == 1) {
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
            if (imageLayoutMode == 1) {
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

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        // A share success forwards the current product, then moves on to the next forwardable one.
        if (event.message.equals("MESSAGE_EVENT_SHARE_SUCCESS")) {
            forwardProduct(currentProduct);
            forwardNextProduct();
        }
    }

    public void forwardProduct(Product product) {
        // A null product is ignored without a request.
        if (product == null)
            return;
        // Stores mode 1 before the request, so updateAnchorPoint then takes the activity markup
        // branch.
        App.getConfigManager().putInt("SHOP_MODE_CHOSE_MODE", 1);
        // The request is made with a null extra argument, and its success callback does nothing.
        LiveApiManager.forwardProduct(this, product.getLiveid(), product.getId(), null, new SimpleCallBack<String>(this, false) {
            @Override
            public void onSuccess(ApiResponse<String> response) {

            }
        });
    }

    final void updateForwardText() {
        // The label carries the activity markup only when it is above zero: type 0 with 10 gives
        // "转发 (+10元)", type 1 with 10 gives "转发 (+10%)", and 0 gives plain "转发".
        int markupMode = App.getConfigManager().getInt("key_markup_type", 0);
        int activityMarkup = App.getConfigManager().getInt("key_markup_price", 0);
        String markup = "";
        if (markupMode == 0)
            markup = activityMarkup + "元";
        else
            markup = activityMarkup + "%";

        String forwardString;
        if (activityMarkup > 0) {
            forwardString = "转发 (+" + markup + ")";
        } else {
            forwardString = "转发";
        }
        SpannableString text = StringUtils.buildSpannable(
                forwardString,
                getResources().getColor(com.prirofen.akapp.R.color.white), 0, 2, DisplayUtils.dp2px(this, 16.0F));
        forward_text.setText(text);

    }

    public void selectProduct(Product product, int index) {
        // A null product leaves the current selection and the screen as they are.
        if (product == null) {
            return;
        }
        currentProduct = product;
        productIndex = index;

        tvContent.setText(product.getFormatDesc());
        // The sequence number is zero-padded to three digits, so 7 shows as "007".
        tvJumpNO.setText(String.format("%03d", product.getXuhao()));
        //显示已加入转发记录
        forward_state_ll.setVisibility(product.getForwardFlag() == 1 ? View.VISIBLE : View.GONE);

        // The record text is shown only when it is non-empty; without a record the line is hidden.
        ForwardRecord forwardRecord = product.getForwardRecord();
        if (forwardRecord != null) {
            if (!StringUtils.isEmpty(forwardRecord.getCommonText())) {
                tv_has_forward.setVisibility(View.VISIBLE);
            } else {
                tv_has_forward.setVisibility(View.GONE);
            }
            tv_has_forward.setText(forwardRecord.getCommonText());
        } else {
            tv_has_forward.setVisibility(View.GONE);
        }

        //加价标记
        shop_add_price.setVisibility(View.GONE);

        updateProductImages();

        // Sequence number 1 greys the previous label; other numbers use the dark colour and set
        // the input hint.
        if (product.getXuhao() == 1) {
            tv_tv_forward_previous.setTextColor(getResources().getColor(com.prirofen.akapp.R.color.color_d0d0d0));
        } else {
            tv_tv_forward_previous.setTextColor(getResources().getColor(com.prirofen.akapp.R.color.text_dark));
            tv_input_des.setText(getResources().getString(com.prirofen.akapp.R.string.forward_input_product_three_number));
        }

        // When a live is selected, this summary replaces the hint set above.
        if (currentLiveInfo != null)
            tv_input_des.setText("本活动共 " + currentLiveInfo.getOnlineProductCount() + "款商品,已上架" + currentLiveInfo.getOnlineProductCount() + "款");

    }

    /**
     * 更新商品图片
     */
    private void updateProductImages() {
        // The thumbnails and the click listener are rebuilt for each product; with no image URLs
        // the image strip is hidden.
        final List<String> publicImgList = Product.getImageUrls(currentProduct);

        if (publicImgList != null && publicImgList.size() > 0) {
            int imageStype = (int) TDevice.dpToPixel(40.0F);
            multiImageView.imageSize = imageStype;
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setUrlList(publicImgList);
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A thumbnail tagged with the default product drawable does not open the
                    // viewer.
                    if (String.valueOf(com.prirofen.akapp.R.drawable.product_default).equals(view.getTag()))
                        return;
                    FastForwardImageDialog dialog = new FastForwardImageDialog(FastForwardActivity3.this, publicImgList, position);
                    dialog.show();
                    dialog.setDataList(false);
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加价对话框
     */
    private void showMarkupDialog() {
        // Confirming only refreshes the forward label; the markup values themselves are not used
        // here.
        final ForwardMarkupDialog dialog = new ForwardMarkupDialog(this, new ForwardMarkupDialog.MarkupCallback() {
            @Override
            public void onMarkupConfirm(int type, String markup, String value) {
                updateForwardText();
            }
        });
        dialog.show();
    }

    /**
     * 获取下一个有效转发商品
     */
    public void forwardNextProduct() {
        // Example: after a live change productIndex is 0 and isFirstSelection is true, so product
        // 0 is tried first; after a forward at productIndex 3, the search starts at 4.
        int index = isFirstSelection ? productIndex : productIndex + 1;
        if (products.size() > index) {
            for (int i = index; i < products.size(); i++) {
                if (products.get(i) != null) {
                    // A product is chosen if it can be forwarded on its own, or if the current
                    // live's status is 1, in which case any non-null product is taken.
                    if (products.get(i).enableForward()) {
                        selectProduct(products.get(i), i);
                        cancelProgress();
                        return;
                    } else if (currentLiveInfo != null && currentLiveInfo.getStatu() == 1) {
                        selectProduct(products.get(i), i);
                        cancelProgress();
                        return;
                    }
                }
                // Records each skipped position; scanIndex + 1 equal to the list size means the
                // scan reached the last loaded product.
                scanIndex = i;
            }
            // If the scan ended with no match, the next page is fetched while more pages remain,
            // otherwise the walk moves to the next live. Example: 20 products, the search starts
            // at 19 and product 19 is skipped, so scanIndex becomes 19 and 20 == 19 + 1.
            if (products.size() == scanIndex + 1 && !hasMorePages) {
                cancelProgress();
                ToastUtils.getInstance().showShort("该活动已转发完成,\n开始下一场活动", com.prirofen.akapp.R.drawable.toast_alert);
                switchToNextLive();
            } else if (products.size() == scanIndex + 1 && hasMorePages) {
                loadNextPage(PRODUCT_LOAD_TYPE_NEXT);
            }
        } else {
            // Also reached when the start index is past the loaded list, such as after the last
            // product; a live with no products does nothing here.
            if (hasMorePages) {
                loadNextPage(PRODUCT_LOAD_TYPE_NEXT);
            } else if (products.size() > 0) {
                cancelProgress();
                ToastUtils.getInstance().showShort("该活动已转发完成,\n开始下一场活动", com.prirofen.akapp.R.drawable.toast_alert);
                switchToNextLive();
            }

        }
    }

    /**
     * 切换到下一场/预告活动
     */
    private void switchToNextLive() {
        // Moves to the next live only if it exists and is non-null; on the last live, nothing
        // changes after the completion toast.
        List<LiveInfo> liveInfos = adapter.getAllData();
        if (liveInfos != null && currentLiveIndex >= 0 && previousLiveIndex >= 0 && liveInfos.size() > currentLiveIndex + 1 && liveInfos.size() > previousLiveIndex && liveInfos.get(currentLiveIndex + 1) != null && liveInfos.get(previousLiveIndex) != null) {
            // The pre-increment updates currentLiveIndex before loading, and the old highlight at
            // previousLiveIndex is cleared.
            LiveInfo nextLiveInfo = liveInfos.get(++currentLiveIndex);
            liveInfos.get(previousLiveIndex).setLiveSelect(false);
            nextLiveInfo.setLiveSelect(true);
            currentLiveId = nextLiveInfo.getLiveid();
            currentLiveInfo = nextLiveInfo;
            adapter.notifyDataSetChanged();
            pageNumber = 1;
            productIndex = 0;
            scanIndex = 0;
            isFirstSelection = true;
            loadLiveProducts(PRODUCT_LOAD_TYPE_FIRST);
        }
    }

    /**
     * 显示保存提示对话框
     *
     * @param tipText
     */
    private void showSaveDialog(String tipText) {
        // Confirming shows the progress panel and starts the save with the first loaded product;
        // with an empty list only the panel appears.
        MyDialogUtils.showConfirmDialog(this, "一键保存至相册", tipText, new MyDialogUtils.IDialogListenter() {
            @Override
            public void onConfirm() {
                update_progress_dialog.setVisibility(View.VISIBLE);
                saveCancelled = false;
                if (products != null && products.size() > 0) {
                    // The first product is saved without the forwardability check that
                    // saveNextImage applies to later ones.
                    Product product = products.get(0);
                    savedImageCount = 1;
                    // savedImageCount starts at 1 for this product and scanIndex at 1, so the next
                    // saveNextImage begins with the second product.
                    scanIndex = 1;
                    saveProductImages(product, SEND_MESSAGE_TYPE_SAVE);
                    message.setText("正在保存至相册...\n当前第" + savedImageCount + "号");
                }
            }
        }, null);
    }

    public void deleteTempImages() {
        //删除临时图片
        for (int i = 0; i < tempImagePaths.size(); i++) {
            // Empty entries are skipped; each other path is passed to FileUtils for deletion.
            if (!TextUtils.isEmpty(tempImagePaths.get(i)))
                FileUtils.deleteFile(tempImagePaths.get(i));
        }
    }

    private void showSaveSuccessDialog(boolean hasMorePages) {
        // Temp forward images are deleted before the result dialog is shown, and the path list is
        // cleared when the dialog is dismissed.
        deleteTempImages();
        // The count shown is savedImageCount when the argument is true and savedImageCount - 1
        // when it is false. Example: with a count of 5, true shows 5 and false shows 4.
        MyDialogUtils.showMessageDialog(this, "已成功保存" + (hasMorePages ? savedImageCount : (savedImageCount - 1)) + "张图片,\n可以在相册中查看", new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tempImagePaths.clear();
            }
        });
    }

    /**
     * 跳转到上一个商品
     */
    private void forwardPrevious() {
        // Searches back from the product before the current one using the same rule as
        // forwardNextProduct. If nothing earlier qualifies, or the current product is the first
        // one, the selection stays.
        if (products.size() > productIndex - 1 && productIndex > 0) {
            for (int i = productIndex - 1; i >= 0; i--) {
                if (products.get(i) != null) {
                    if (products.get(i).enableForward()) {
                        selectProduct(products.get(i), i);
                        return;
                    } else if (currentLiveInfo != null && currentLiveInfo.getStatu() == 1) {
                        selectProduct(products.get(i), i);
                        return;
                    }
                }
                // Writes to the same scanIndex that the forward and save walks use.
                scanIndex = i;
            }
        }
    }

    private static final int SEND_MESSAGE_TYPE_FORWARD = 0;//转发
    private static final int SEND_MESSAGE_TYPE_SAVE = 1;//保存图片
    /**
     * Load types passed through loadLiveProducts to choose what handleProductsLoaded resumes.
     */
    private static final int PRODUCT_LOAD_TYPE_FIRST = 0;//初始化加载商品
    private static final int PRODUCT_LOAD_TYPE_NEXT = 1;//转发商品
    private static final int PRODUCT_LOAD_TYPE_SCAN = 2;//保存图片

    private static final int FORWARD_TYPE2 = 2;

    private void sendSaveMessage(int totalImages, int saveMode, Product product) {
        // Each finished image load adds one, so one message is posted per product, once every
        // requested image has succeeded or failed.
        sharedCount++;
        // A finished forward load posts what 1 with the product.
        if (sharedCount == totalImages && saveMode == SEND_MESSAGE_TYPE_FORWARD) {
            Message message = new Message();
            message.what = 1;
            message.obj = product;
            uiHandler.sendMessage(message);
        } else if (sharedCount == totalImages && saveMode == SEND_MESSAGE_TYPE_SAVE) {
            // Save mode 2 posts what 2, mode 1 posts what 3, and mode 3 posts what 4; uiHandler
            // treats all three alike.
            if (imageSaveMode == 2) {
                Message message = new Message();
                message.what = 2;
                message.obj = product;
                uiHandler.sendMessage(message);
            } else if (imageSaveMode == 1) {
                Message message = new Message();
                message.what = 3;
                message.obj = product;
                uiHandler.sendMessage(message);
            } else if (imageSaveMode == 3) {
                Message message = new Message();
                message.what = 4;
                message.obj = product;
                uiHandler.sendMessage(message);
            }
        }
    }

    /**
     * Runs on the thread that creates the activity. Only the save messages 2 to 4 are acted on,
     * and nothing is done once the activity is finishing.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 2:
                case 3:
                case 4:
                    // A cancel stops the chain here, after the current product's loads finish, by
                    // hiding the panel without starting another product.
                    if (saveCancelled) {
                        update_progress_dialog.setVisibility(View.GONE);
                    } else if (savedImageCount >= products.size()) {
                        update_progress_dialog.setVisibility(View.GONE);
                        showSaveSuccessDialog(false);
                    } else {
                        saveNextImage();
                    }
                    break;
            }
        }
    };

    /**
     * 保存商品图片
     *
     * @param product
     */
    public void saveProductImages(Product product, final int saveMode) {
        // A null product is skipped and nothing is posted, so a bulk save does not advance for it.
        if (product == null)
            return;
        // The completion counter is reset before any loads start. A product with no image URLs
        // posts no completion message.
        sharedCount = 0;
        List<String> imageUrlList = Product.getImageUrls(product);
        if (imageUrlList == null)
            imageUrlList = new ArrayList<>();
        savedImagePaths.clear();
        int totalImages = imageUrlList.size();
        // The first-image layout loads only the first URL; the other layouts load every URL.
        if (one_image_checkbox.isChecked() && totalImages > 0)
            totalImages = 1;
        for (int i = 0; i < totalImages; i++) {
            String url = imageUrlList.get(i);
            // The file name joins "pic", the RSAUtils result for the URL and the image position,
            // so two positions of the same URL get different names.
            final String fileName = "pic" + RSAUtils.encrypt(url) + i + ".jpg";
            final int finalTotalImages = totalImages;
            GlideAppWrapper.with(this)
                    .a()
                    .a(url)
                    .b()
                    .a(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Only the file name is recorded, in the list that matches the mode,
                            // before the completion is counted.
                            if (saveMode == SEND_MESSAGE_TYPE_SAVE)
                                savedImagePaths.add(fileName);
                            else
                                tempImagePaths.add(fileName);
                            sendSaveMessage(finalTotalImages, saveMode, product);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // A failed load still counts toward the total, so one bad image does
                            // not block the product's message.
                            sendSaveMessage(finalTotalImages, saveMode, product);
                        }
                    });
        }
    }

    private void loadProductAndForward(Product product) {
        // Fetches the product again with the fixed code "101" and, when data comes back, loads its
        // images as temporary forward files.
        if (product == null)
            return;
        ProductApiManager.getProduct(this, product.getId(), "101", new SimpleCallBack<Product>(this, false) {
            @Override
            public void onSuccess(ApiResponse<Product> response) {
                Product product = response.getData();
                if (product != null) {
                    saveProductImages(product, SEND_MESSAGE_TYPE_FORWARD);
                }
            }
        });
        // The forward request is sent right away with the product from the detail call; it does
        // not wait for the fetch above.
        forwardProduct(product);
    }

    public void saveNextImage() {
        // Example: with 20 loaded products and scanIndex 1, product 1 is checked first. scanIndex
        // rises before each check, so after starting product 5 it is 6, and the next call
        // continues from there.
        if (products.size() > scanIndex) {
            boolean started = false;
            for (int i = scanIndex; i < products.size(); i++) {
                scanIndex++;
                // A product qualifies under the same rule as the forward walk: it is forwardable,
                // or the live's status is 1.
                if (products.get(i) != null && (products.get(i).enableForward() || (currentLiveInfo != null && currentLiveInfo.getStatu() == 1))) {
                    Product product = products.get(i);
                    cancelProgress();
                    if (product != null) {
                        selectProduct(product, i);
                        saveProductImages(product, SEND_MESSAGE_TYPE_SAVE);
                        // The counter tracks the number of the product started and feeds the
                        // progress text.
                        savedImageCount++;
                        message.setText("正在保存至相册...\n当前第" + savedImageCount + "号");
                    }
                    started = true;
                    break;
                }
            }
            // Once the last loaded product has been inspected and no pages remain, the panel is
            // closed and the result shown, even while the started product's images are still
            // loading.
            if (products.size() == scanIndex && !hasMorePages) {
                cancelProgress();
                update_progress_dialog.setVisibility(View.GONE);
                showSaveSuccessDialog(true);
            } else if (!started && products.size() == scanIndex) {
                loadNextPage(PRODUCT_LOAD_TYPE_SCAN);
            }
        } else if (hasMorePages) {
            loadNextPage(PRODUCT_LOAD_TYPE_SCAN);
        } else {
            // The result dialog appears only while the save panel is visible, so a cancelled save
            // does not produce it.
            if (update_progress_dialog.getVisibility() == View.VISIBLE) {
                cancelProgress();
                update_progress_dialog.setVisibility(View.GONE);
                showSaveSuccessDialog(true);
            }
        }
    }
}
