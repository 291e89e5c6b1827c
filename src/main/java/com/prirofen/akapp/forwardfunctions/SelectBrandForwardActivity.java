/*
 * Lets the user step through live sessions and their products one at a time and forward the
 * current product as composed images, either shared to a platform or saved to the gallery.
 * Sessions from the live and trailer managers fill a list, and selecting one resets paging and
 * fetches products page by page. onProductsLoaded then hands off to forwardNext, which skips
 * products that cannot be forwarded, loads further pages or moves on to the next session. A
 * template request plus persisted config keys set masterplateType and forwardMode, which pick the
 * image type, tracking labels and markup text. Forwarding opens a separate forwarding screen, and
 * the ForwardEvent received through an EventBus subscription is handled according to
 * operationType, which the last loadTemplate call set. The index fields liveIndex,
 * previousLiveIndex, currentProductIndex, productIndex, pageNo, hasMore and reloading link these
 * steps and are reset together whenever the session changes.
 */
package com.prirofen.akapp.forwardfunctions;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.ImagePagerActivity;
import com.prirofen.akapp.adapter.ComposeTemplateAdapter;
import com.prirofen.akapp.adapter.FastForwardAdapter;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.ForwardLinkTrack;
import com.prirofen.akapp.api.entity.ForwardRecode;
import com.prirofen.akapp.api.entity.ForwardRecord;
import com.prirofen.akapp.api.entity.ForwardSaveResult;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.brand.model.ProductModel;
import com.prirofen.akapp.business.forward.model.ForwardModel;
import com.prirofen.akapp.share.ShareDialog;
import com.prirofen.akapp.share.ShareInfo;
import com.prirofen.akapp.share.SharePattern;
import com.prirofen.akapp.storage.LiveInfosManager;
import com.prirofen.akapp.storage.TrailersManager;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.ModifyShopName;
import com.prirofen.akapp.utils.PermissionUtil;
import com.prirofen.akapp.utils.TrackLinkUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.view.MultiImageView;
import com.prirofen.akapp.widget.ForwardMarkupDialog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.utils.TDevice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velvovio.ui.model.ForwardMasterplateVO;
import com.velvovio.ui.model.ForwardModeVO;
import com.velvovio.ui.model.ForwardProductVO;
import com.velvovio.ui.model.ForwardTemplate;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Page(code = "", desc = "", name = "选择品牌转发")
public class SelectBrandForwardActivity extends BaseActivity {

    @BindView(R.id.rl_forward_previous)
    View rlJumpPrevious;
    @BindView(R.id.rl_forward_next)
    View rlJumpNext;
    @BindView(R.id.rl_forward_no)
    View rlJumpNO;
    @BindView(R.id.tv_forward_no)
    TextView tvJumpNO;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.shop_add_price)
    TextView shop_add_price;
    @BindView(R.id.gridView)
    MultiImageView multiImageView;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.forward_state_ll)
    LinearLayout forward_state_ll;
    @BindView(R.id.tv_has_forward)
    TextView tv_has_forward;
    @BindView(R.id.tv_input_des)
    TextView tv_input_des;
    @BindView(R.id.forward_text)
    TextView forward_text;
    @BindView(R.id.forward_icon)
    ImageView forward_icon;
    @BindView(R.id.tv_tv_forward_previous)
    TextView tv_tv_forward_previous;
    @BindView(R.id.add_price)
    TextView add_price;

    @BindView(R.id.rec_template)
    RecyclerView mTemplateRecycleView;
    /**
     * Adapter for the session list; its getAllData result is the list that liveIndex and
     * previousLiveIndex index into.
     */
    FastForwardAdapter liveAdapter;
    ComposeTemplateAdapter templateAdapter;
    private LiveInfo liveInfo;
    /**
     * True while the first page of a newly selected session is loading, so forwardNext starts at
     * currentProductIndex itself instead of the entry after it and does not skip the first
     * product.
     */
    private boolean reloading;
    ForwardAnchorPoint anchorPoint;
    /**
     * Number of products shared in the forwardNextProduct chain; it starts at 1 and is the count
     * shown in the final success dialog.
     */
    private int forwardCount = 1;
    /**
     * Index of the session currently highlighted in the session list.
     */
    private int liveIndex = 0;
    /**
     * Session that was highlighted before the last switch. It is updated only after products load,
     * so showNoDataAndSelectLive can move the highlight back to it when the new session has no
     * data.
     */
    private int previousLiveIndex = 0;
    private int pageNo = 1;
    /**
     * A page with at least this many products is taken to mean another page may exist; see
     * onProductsLoaded.
     */
    private int pageSize = 20;
    private boolean hasMore = true;
    /**
     * All pages loaded so far for the current session; page 1 clears it and later pages append.
     */
    private List<Product> products = new ArrayList<>();
    /**
     * Scan cursor used by forwardNextProduct and set by the skipping loops in forwardNext and
     * previousProduct; it is separate from the index of the product on screen.
     */
    private int productIndex = 0;
    /**
     * Position in products of the product currently shown, set only by showProduct.
     */
    private int currentProductIndex = 0;
    private int confirmNum = 0;

    /**
     * 页面转发模式
     */
    private int forwardMode;
    /**
     * 合图类型
     */
    private int masterplateType;
    /**
     * 当前直播
     */
    private String liveId;
    /**
     * 当前转发的商品
     */
    private Product product;
    /**
     * 记录保存时间
     */
    private long saveTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_brand_forward;
    }

    /**
     * Template rows use vertical layout. The save-images button asks for storage permission and
     * then starts the save flow through loadTemplate(1); the checkbox makes that row the selected
     * template.
     */
    private void initTemplateList() {
        templateAdapter = new ComposeTemplateAdapter(this);
        mTemplateRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mTemplateRecycleView.setAdapter(templateAdapter);
        templateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int viewId = view.getId();
                switch (viewId) {
                    case R.id.keep_images:
                        // The callback ignores the granted flag and starts the save flow either
                        // way.
                        PermissionUtil.requestStoragePermission(SelectBrandForwardActivity.this, granted -> {
                            // 保存图片动作
                            loadTemplate(1);
                        });
                        break;
                    case R.id.template_checkbox:
                        ForwardMasterplateVO item = (ForwardMasterplateVO) baseQuickAdapter.getItem(position);
                        selectTemplate(item);
                        break;
                }
            }
        });
    }

    /**
     * Reports one share or save as a tracking event. shareType -1 marks the one-click gallery
     * save, 1 to 5 map to platform labels, and any other value keeps the default label;
     * masterplateType picks the image-type label, falling back to the four-image label.
     */
    private void sendShareEvent(int shareType, Product product) {
        String channel = "更多";
        switch (shareType) {
            case -1:
                channel = "一键保存";
                break;
            case 1:
                channel = "微信好友/群";
                break;
            case 2:
                channel = "微信朋友圈";
                break;
            case 3:
                channel = "微信收藏";
                break;
            case 4:
                channel = "保存图片";
                break;
            case 5:
                channel = "更多";
                break;
            default:
                break;
        }

        String imageType = "四张图";
        if (masterplateType == 230) {
            imageType = "商品尺码图";
        } else if (masterplateType == 210) {
            imageType = "突出商品图";
        } else if (masterplateType == 220) {
            imageType = "商品首图";
        }
        ShareEvent shareEvent = new ShareEvent(this);

        // 业务线
        shareEvent.setShareObject("活动");
        // 主业务
        shareEvent.setShareForm("海报");
        // 直播活动业务
        shareEvent.setActivityId(liveId);
        // 商品id
        if (product != null) {
            shareEvent.setClickProductId(product.getId());
        }

        // 分享方式
        shareEvent.setSharePlatform(channel);
        // 图片类型
        shareEvent.attach(Collections.singletonMap("img_type", imageType));
        // 保存时间
        shareEvent.setShareT(saveTime);
        //转发类型
        String forwardModeDesc = "非馈店";
        // Modes 1 and 2 are the two shop variants; any other mode gets the non-shop label.
        if(forwardMode == 1){
            forwardModeDesc = "馈店H5";
        }else if(forwardMode == 2){
            forwardModeDesc = "馈店小程序";
        }
        shareEvent.setShareChannel(forwardModeDesc);
        // 分享时间
        shareEvent.setShareT(shareType == -1 ? saveTime : System.currentTimeMillis());
        // 选择方式
        shareEvent.setChooseType("单选");
        Mark.get().track(this, shareEvent);
    }

    /**
     * Opens the forwarding screen in fast mode with the share-dialog style, for this single
     * product only. The result returns under request code 10002, where a cancel shows a toast.
     * liveInfo must be non-null here.
     */
    private void shareProduct(Product product) {
        AKLog.i("SBF", "shareProduct");
        List<Product> products = new ArrayList<>();
        products.add(product);
        ForwardingActivityRouter.Builder builder = ForwardingActivityRouter.newBuilder();
        builder.setFast(true);// 快速转发
        builder.setDialogStyle(2);//分享弹框
        builder.setComposeImageType(masterplateType);// 图片类型
        builder.setForwardModel(forwardMode);//转发模式
        builder.setProductStatus(liveInfo.getStatu());// 直播状态
        builder.setProducts(products);//商品数据
        builder.build().startForResult(this, 10002);
    }

    /**
     * On confirm, saveTime is stamped first so sendShareEvent can report it later. The forwarding
     * screen then opens in gallery-save mode for the whole session (liveId, no product list). Its
     * result arrives under request code 10001 with the saved image list.
     */
    private void showSaveConfirmDialog(String msg) {
        AKLog.i("SBF", "showConfirmDialog");
        MyDialogUtils.showConfirmDialog(this, "一键保存至相册", msg, () -> {
            saveTime = System.currentTimeMillis();
            ForwardingActivityRouter.Builder builder = ForwardingActivityRouter.newBuilder();
            builder.setFast(true);// 快速转发
            builder.setDialogStyle(3);//转发弹框
            builder.setComposeImageType(masterplateType);// 图片类型
            builder.setForwardModel(forwardMode);//转发模式
            builder.setLiveId(liveId);//直播id
            builder.setProductStatus(liveInfo.getStatu());// 直播状态
            builder.setSaveGallery(true);
            builder.build().startForResult(SelectBrandForwardActivity.this, 10001);
        }, null);
    }

    /**
     * 加价弹框
     */
    private void showMarkupDialog() {
        // Whatever value is picked, the label is rebuilt from the stored markup config, so this
        // relies on the dialog having saved its choice before the callback runs.
        ForwardMarkupDialog dialog = new ForwardMarkupDialog(this, new ForwardMarkupDialog.MarkupCallback() {
            @Override
            public void onMarkupSelected(int type, int value) {
                refreshMarkupPrice();
            }
        });
        dialog.show();
    }

    /**
     * The tip dialog's button listener does nothing beyond the dialog's own closing behaviour.
     */
    private void showSaveSuccessDialog(int size) {
        MyDialogUtils.showTipDialog(this, "已成功保存" + size + "张图片,\n可以在相册中查看", v -> {

        });
    }

    /**
     * Merges a fetched page and picks the next step. Example: with pageSize 20, a page of 20 sets
     * hasMore to true and a page of 7 sets it to false. A null list counts as an empty page. If
     * nothing more can come and nothing is loaded, the session is treated as empty.
     */
    private void onProductsLoaded(List<Product> loadedProducts, int type) {
        if (pageNo == 1) {
            products.clear();
        }
        if (loadedProducts != null && loadedProducts.size() >= pageSize) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        if (loadedProducts != null) {
            products.addAll(loadedProducts);
        }
        if (!hasMore && products.size() == 0) {
            cancelProgress();
            showNoDataAndSelectLive();
            return;
        }

        // The new session now counts as the confirmed one, so later switches deselect it.
        previousLiveIndex = liveIndex;
        // A first page always goes through forwardNext. Type 2 pages continue the batch share in
        // forwardNextProduct, and type 0 pages beyond the first do nothing further.
        if (type == 1 || pageNo == 1) {
            forwardNext();
        } else if (type == 2) {
            forwardNextProduct();
        }

        // Cleared only after the forwardNext call above, so that call still sees reloading and
        // starts at the current index.
        reloading = false;
    }

    /**
     * 选择转发模板
     *
     * @param target
     */
    private void selectTemplate(ForwardMasterplateVO target) {
        // Marks only the row whose key matches the target as default and copies that key into
        // masterplateType. Unlike restoreDefaultTemplate, nothing is written to config here.
        List<ForwardMasterplateVO> data = templateAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ForwardMasterplateVO item = data.get(i);
            if (item.getMasterplateKey() == target.getMasterplateKey()) {
                item.setDefault(true);
                masterplateType = item.getMasterplateKey();
            } else {
                item.setDefault(false);
            }
        }
        templateAdapter.notifyDataSetChanged();
    }

    /**
     * Moves the highlight back from liveIndex to previousLiveIndex after a failed or empty load.
     * It only runs when both indices are inside the list and both entries are non-null. liveId,
     * liveInfo and liveIndex themselves are not changed here.
     */
    private void showNoDataAndSelectLive() {
        ToastUtils.getInstance().showShort("该活动暂无数据");
        List<LiveInfo> infos = liveAdapter.getAllData();
        if (infos != null && infos.size() > 0 && infos.size() > previousLiveIndex) {
            if (infos.size() > liveIndex && infos.get(liveIndex) != null && infos.get(previousLiveIndex) != null) {
                infos.get(previousLiveIndex).setLiveSelect(true);
                infos.get(liveIndex).setLiveSelect(false);
                liveAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 当前操作类型   0、加载模式   1、加载保存相册  2、加载转发微信
     */
    @OperationType
    private int operationType = 0;

    /**
     * Every call refetches templates and modes. type 0 also refills the template list. All types
     * apply the default forward mode and markup label. type 1 then asks to save the session to the
     * gallery, and type 2 shares the current product. operationType is stored first so
     * onForwardEvent can tell which flow produced a later event.
     */
    private void loadTemplate(final @OperationType int type) {
        operationType = type;
        ForwardModel.Companion.get().getForwardTemplate(true, null).subscribe(new AKCNetObserver<ForwardTemplate>(this) {
            @Override
            public void onFailed(@NotNull MXNetException e) {
                ToastUtils.getInstance().showShort(e.getMessage());
            }

            @Override
            public void onSuccess(@Nullable ForwardTemplate result) {
                // The server's default template is applied first, then restoreDefaultTemplate
                // overrides it with the stored key whenever a row with that key exists.
                if (result != null && result.getForwardMasterplates() != null && type == 0) {
                    List<ForwardMasterplateVO> forwardMasterplates = result.getForwardMasterplates();
                    templateAdapter.setNewData(forwardMasterplates);
                    for (int i = 0; i < forwardMasterplates.size(); i++) {
                        ForwardMasterplateVO item = forwardMasterplates.get(i);
                        if (item != null && item.isDefault()) {
                            masterplateType = item.getMasterplateKey();
                        }
                    }
                    restoreDefaultTemplate();
                }
                if (result != null && result.getForwardModes() != null) {
                    List<ForwardModeVO> modes = result.getForwardModes();
                    for (int i = 0; i < modes.size(); i++) {
                        ForwardModeVO item = modes.get(i);
                        // If several modes are flagged as default, the last one wins; if none is,
                        // forwardMode keeps its previous value.
                        if (item != null && item.isDefault()) {
                            forwardMode = item.getType();
                        }
                    }
                    // The markup button appears only in mode 3, the non-shop mode in which
                    // refreshMarkupPrice adds the markup to the label.
                    add_price.setVisibility(forwardMode == 3 ? View.VISIBLE : View.GONE);
                    refreshMarkupPrice();
                }
                //保存至相册 弹框
                if (type == 1) {
                    showSaveToAlbumTip();
                } else if (type == 2) {
                    //马上转发
                    shareProduct(product);
                }
            }
        });
    }

    private List<LiveInfo> getManagedLiveInfos() {
        return LiveInfosManager.getInstance().getLiveInfos();
    }

    @Override
    public void onMessageEvent(AppConfig.MessageEvent event) {
        super.onMessageEvent(event);
        // After a successful share, the current product is recorded as forwarded and the view
        // advances to the next forwardable product.
        if (event.messageId.equals("MESSAGE_EVENT_SHARE_SUCCESS")) {
            saveForwardRecord(product);
            forwardNext();
        }
    }

    /**
     * Fetches page pageNo of the current session; without a selected session it does nothing. On
     * failure, the highlight returns to the previous session and reloading is cleared so the next
     * switch starts cleanly.
     */
    private void loadProducts(final int type) {
        if (liveInfo == null) {
            return;
        }
        showProgress("加载中...");
        ProductModel.getInstance().getLiveProducts(liveId, "", pageNo, pageSize)
                .subscribe(new AKCNetObserver<JsonObject>(this) {
                    @Override
                    public void onFailed(@NotNull MXNetException e) {
                        ToastUtils.getInstance().showShort(e.getMessage());
                        cancelProgress();
                        showNoDataAndSelectLive();
                        reloading = false;
                    }

                    @Override
                    public void onSuccess(@Nullable JsonObject result) {
                        List<Product> products = null;
                        if (result != null) {
                            // The products sit under the productList key; a null response leaves
                            // the list null, which onProductsLoaded treats as an empty page.
                            products = new Gson().fromJson(result.get("productList"), new TypeToken<List<Product>>() {
                            }.getType());
                        }
                        onProductsLoaded(products, type);
                    }
                });
    }

    /**
     * Copies the trailers into a new list, which stays empty when the manager returns null, so the
     * addAll in initView needs no null check.
     */
    private List<LiveInfo> getTrailerInfos() {
        ArrayList<LiveInfo> result = new ArrayList<LiveInfo>();
        if (TrailersManager.getInstance().getTrailers() != null) {
            result.addAll(TrailersManager.getInstance().getTrailers());
        }
        return result;
    }

    @Override
    public void initView() {
        PageData pageData = new PageData(this);
        pageData.setPageName("选择品牌转发");
        setPageData(pageData);
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView = findViewById(com.prirofen.lib.hybrid.R.id.tv_title);
        titleView.setText(getResources().getString(R.string.select_brand_forward));

        initTemplateList();
        // The template request runs asynchronously; its success handler calls
        // restoreDefaultTemplate again once rows exist.
        loadTemplate(0);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Live sessions come first and trailers after them, so nextLive runs through all live
        // sessions before reaching any trailer.
        List<LiveInfo> infos = new ArrayList<>();
        List<LiveInfo> liveInfos = getManagedLiveInfos();
        List<LiveInfo> trailerInfos = getTrailerInfos();
        infos.addAll(liveInfos);
        infos.addAll(trailerInfos);
        if (infos.size() > 0) {
            // Clears selection flags left on the shared LiveInfo objects by an earlier visit, so
            // only the entry chosen below is highlighted.
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i) != null) {
                    infos.get(i).setLiveSelect(false);
                }
            }
        }
        liveAdapter = new FastForwardAdapter(this);
        recyclerView.setAdapter(liveAdapter);
        liveAdapter.addAll(infos);

        // Reads back from the adapter, so the indices used from here on refer to the adapter's own
        // list.
        infos = liveAdapter.getAllData();
        if (infos != null && infos.size() > 0 && infos.get(0) != null) {
            LiveInfo info = infos.get(0);
            info.setLiveSelect(true);
            this.liveId = info.getLiveid();
            this.liveInfo = info;
            liveIndex = 0;
            previousLiveIndex = 0;
            // First load of the first session: reloading makes forwardNext show product 0 instead
            // of skipping it.
            reloading = true;
            liveAdapter.notifyDataSetChanged();
            loadProducts(0);
        }

        liveAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                List<LiveInfo> infos = liveAdapter.getAllData();
                // Only acts when both the tapped entry and the previously confirmed entry exist
                // and are non-null. previousLiveIndex, not liveIndex, is deselected because it is
                // the last session whose products loaded.
                if (infos != null && infos.size() > 0 && i >= 0 && infos.size() > i && infos.size() > previousLiveIndex && infos.get(i) != null && infos.get(previousLiveIndex) != null) {
                    liveIndex = i;
                    LiveInfo info = infos.get(i);
                    infos.get(previousLiveIndex).setLiveSelect(false);
                    info.setLiveSelect(true);
                    liveId = info.getLiveid();
                    liveInfo = info;
                    liveAdapter.notifyDataSetChanged();
                    // Paging and both product indices restart for the new session before its first
                    // page is requested.
                    pageNo = 1;
                    currentProductIndex = 0;
                    productIndex = 0;
                    reloading = true;
                    loadProducts(0);
                }
            }
        });

        //恢复上次转发时的模板选择
        restoreDefaultTemplate();
    }

    /**
     * 显示下一个可转发的商品，本场已无商品时加载更多或切换到下一场活动
     */
    public void forwardNext() {
        // Example: with 3 products, reloading false and currentProductIndex 0, the scan starts at
        // 1. If products 1 and 2 are null or not forwardable, productIndex ends at 2, which equals
        // size - 1, so the method loads another page when hasMore is set and otherwise moves to
        // the next session.
        int index = reloading ? currentProductIndex : currentProductIndex + 1;
        if (products.size() > index) {
            for (int i = index; i < products.size(); i++) {
                if (products.get(i) != null) {
                    // A product qualifies if it allows forwarding itself, or, whatever its own
                    // flag, if the session's status is 1.
                    if (products.get(i).enableForward() || this.liveInfo != null && this.liveInfo.getStatu() == 1) {
                        showProduct(products.get(i), i);
                        cancelProgress();
                        return;
                    }
                }
                // Reached only for skipped entries, so after a full scan with no match
                // productIndex is the last index.
                productIndex = i;
            }
            if (products.size() == productIndex + 1 && !hasMore) {
                cancelProgress();
                ToastUtils.getInstance().showShort("该活动已转发完成,\n开始下一场活动");
                nextLive();
            } else if (products.size() == productIndex + 1 && hasMore) {
                loadMore(1);
            }
        } else if (hasMore) {
            loadMore(1);
        } else if (products.size() > 0) {
            cancelProgress();
            ToastUtils.getInstance().showShort("该活动已转发完成,\n开始下一场活动");
            nextLive();
        }
    }

    /**
     * Shares the next forwardable product at or after productIndex, moving the cursor past every
     * entry it visits, so repeated calls walk the whole session. When the cursor reaches the end
     * and no pages remain, the success dialog shows forwardCount. When nothing is left in memory,
     * the next page is loaded with type 2 so this chain continues.
     */
    public void forwardNextProduct() {
        if (products.size() > productIndex) {
            for (int i = productIndex; i < products.size(); i++) {
                productIndex += 1;
                if (products.get(i) != null) {
                    if (products.get(i).enableForward() || this.liveInfo != null && this.liveInfo.getStatu() == 1) {
                        Product product = products.get(i);
                        cancelProgress();
                        if (product != null) {
                            showProduct(product, i);
                            List<Product> products = new ArrayList<>();
                            products.add(product);
                            forwardCount += 1;
                            shareProduct(product);
                        }
                        break;
                    }
                }
            }
            if (products.size() == productIndex && !hasMore) {
                cancelProgress();
                showSaveSuccessDialog(forwardCount);
            }
        } else if (hasMore) {
            loadMore(2);
        }
    }

    /**
     * Callers pass the follow-up type: 1 resumes forwardNext and 2 resumes forwardNextProduct once
     * the page arrives. Nothing happens when hasMore is false.
     */
    public void loadMore(int type) {
        if (hasMore) {
            pageNo += 1;
            loadProducts(type);
        }
    }

    /**
     * Advances to the following entry in the session list only if it exists and is non-null. On
     * the last session nothing happens, so the finished toast is the only feedback.
     */
    private void nextLive() {
        List<LiveInfo> infos = liveAdapter.getAllData();
        if (infos != null && liveIndex >= 0 && previousLiveIndex >= 0 && infos.size() > liveIndex + 1 && infos.size() > previousLiveIndex && infos.get(liveIndex + 1) != null && infos.get(previousLiveIndex) != null) {
            liveIndex += 1;
            LiveInfo info = infos.get(liveIndex);
            infos.get(previousLiveIndex).setLiveSelect(false);
            info.setLiveSelect(true);
            liveId = info.getLiveid();
            liveInfo = info;
            liveAdapter.notifyDataSetChanged();
            pageNo = 1;
            currentProductIndex = 0;
            productIndex = 0;
            reloading = true;
            loadProducts(0);
        }
    }

    /**
     * Searches backwards from the entry before the shown product for a forwardable one, using the
     * same rule as forwardNext. Nothing happens on the first product or when no earlier product
     * qualifies.
     */
    private void previousProduct() {
        if (products.size() > currentProductIndex - 1 && currentProductIndex > 0) {
            for (int i = currentProductIndex - 1; i >= 0; i--) {
                if (products.get(i) != null) {
                    if (products.get(i).enableForward() || this.liveInfo != null && this.liveInfo.getStatu() == 1) {
                        showProduct(products.get(i), i);
                        return;
                    }
                }
                productIndex = i;
            }
        }
    }

    private void showProductImages() {
        final List<String> imageUrls = Product.getImageUrls(product);
        if (imageUrls != null && imageUrls.size() > 0) {
            // Thumbnails are fixed at 40dp wide before the URL list is set.
            multiImageView.imageWidth = (int) TDevice.dpToPixel(40);
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setUrlList(imageUrls);
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The viewer gets a fresh copy of the URLs, the tapped position and the tapped
                    // view's measured size.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    List<String> urls = new ArrayList<>();
                    for (String item : imageUrls) {
                        urls.add(item);
                    }
                    ImagePagerActivity.startImagePagerActivity(SelectBrandForwardActivity.this, urls, position, imageSize);
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否是店铺模式
     *
     * @return
     */
    private boolean isShopMode() {
        // Modes 1 and 2 are the shop modes; the rest of the class treats mode 3 as the common
        // mode.
        return (forwardMode == 1 || forwardMode == 2);
    }

    /**
     * Reports a link-confirm record for shop-mode forwards only; mode 3 and a missing product VO
     * are skipped. Mode 2 records entry type 20 with the mini-program share scene, and mode 1
     * entry type 10 with the share URL. Any exception is caught and printed, so a tracking failure
     * never interrupts the share flow.
     */
    private void trackForwardLink(ForwardProductVO productVO, String productId) {
        try {
            if (forwardMode == 3 || productVO == null) {
                return;
            }
            ForwardMasterplateVO forwardMasterplate = productVO.getForwardMasterplate();
            ForwardLinkTrack linkTrack = new ForwardLinkTrack();
            linkTrack.setSpm("");
            if (forwardMasterplate != null) {
                linkTrack.setRequestId(forwardMasterplate.getShareRequestId());
            }
            linkTrack.setRepostFormType(10);
            linkTrack.setConfirmNum(confirmNum);
            if (forwardMode == 2) {
                linkTrack.setEntryType(20);
                if (forwardMasterplate != null) {
                    linkTrack.setScene(forwardMasterplate.getMiniShareUrl());
                }
            } else if (forwardMode == 1) {
                linkTrack.setEntryType(10);
                if (forwardMasterplate != null) {
                    linkTrack.setScene(forwardMasterplate.getShareUrl());
                }
            }
            ForwardLinkTrack.ExtraMap extraMap = new ForwardLinkTrack.ExtraMap();
            extraMap.setContentId(productId);
            //商品转发类型
            extraMap.setContentType("6");
            extraMap.setChooseDefault(true);
            if (forwardMasterplate != null) {
                extraMap.setRepostTemplateId(forwardMasterplate.getMasterplateKey());
            }
            linkTrack.setExtraMap(extraMap);
            TrackLinkUtils.confirmTrackLink(this, linkTrack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复之前用户选择的转发模板
     */
    private void restoreDefaultTemplate() {
        // 210 is the fallback key when the user has never stored a choice. If no row has the
        // stored key, every row is unflagged and masterplateType keeps its previous value.
        int defaultTemplate = App.getAppConfig().get("forward_template_image_key", 210);
        List<ForwardMasterplateVO> data = templateAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ForwardMasterplateVO item = data.get(i);
            if (item.getMasterplateKey() == defaultTemplate) {
                item.setDefault(true);
                masterplateType = item.getMasterplateKey();
            } else {
                item.setDefault(false);
            }
        }
        templateAdapter.notifyDataSetChanged();
    }

    /**
     * The settings save runs without using its result; the forward record is saved right after and
     * does not wait for it.
     */
    private void recordForward(Product product) {
        if (product == null) {
            return;
        }
        ForwardModel.Companion.get().saveForwardSettings(null, product.getId(), null, "101").subscribe(new AKCNetObserver<JsonObject>(this) {

            @Override
            public void onFailed(@NotNull MXNetException e) {

            }

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {

            }
        });
        saveForwardRecord(product);
    }

    /**
     * Builds the markup string from persisted config: shop mode 2, which is also the default, uses
     * the whole-shop price and type, and any other mode uses the common markup. Type 0 gives a
     * plain number and any other type a percent, so type 1 with price 5 yields "5%". These keys
     * are the ones saveForwardRecord writes.
     */
    private void fillAnchorPoint() {
        int shopMode = App.getAppConfig().get("SHOP_MODE_CHOSE_MODE", 2);
        int wholePrice = App.getAppConfig().get("SHOP_MODE_ADD_PRICE", 0);
        int wholeType = App.getAppConfig().get("SHOP_MODE_ADD_TYPE", 0);
        int commonType = App.getAppConfig().get("key_markup_type", 0);
        int commonPrice = App.getAppConfig().get("key_markup_price", 0);

        String price = "";
        if (shopMode == 2) {
            if (wholeType == 0) {
                price = wholePrice + "";
            } else {
                price = wholePrice + "%";
            }
        } else {
            if (commonType == 0) {
                price = commonPrice + "";
            } else {
                price = commonPrice + "%";
            }
        }

        // The price is worked out before this guard, but nothing is written when either the anchor
        // point or the current product is missing.
        if (anchorPoint == null || product == null) {
            return;
        }
        anchorPoint.setLiveid(product.getLiveid());
        anchorPoint.setLink("");
        List<ForwardRecode> productList = new ArrayList<>();
        ForwardRecode recode = new ForwardRecode(product.getId(), price);
        productList.add(recode);
        anchorPoint.setProductList(productList);
        anchorPoint.setModel(forwardMode);
        anchorPoint.setType(1);
        anchorPoint.setActivityMarkup("");
        // Maps the template key to the anchor option: 210 gives 1, 220 gives 2, 230 gives 4, and
        // any other key gives 3.
        int option = 0;
        if (masterplateType == 210) {
            option = 1;
        } else if (masterplateType == 220) {
            option = 2;
        } else if (masterplateType == 230) {
            option = 4;
        } else {
            option = 3;
        }
        anchorPoint.setOption(option);
    }

    /**
     * Kept as a field, so a template key not handled below reuses the last tip shown, or an empty
     * message the first time.
     */
    private String confirmTip = "";

    /**
     * 按所选模板提示保存至手机相册的方式
     */
    private void showSaveToAlbumTip() {
        if (masterplateType == 220) {
            confirmTip = "将本场活动的所有商品以【商品第一张图+描述文字】的方式保存至手机相册";
        } else if (masterplateType == 230) {
            confirmTip = "将本场活动的所有商品以【四张图合成一张图】的方式保存至手机相册";
        } else if (masterplateType == 210) {
            confirmTip = "将本场活动的所有商品以【新四张图合成一张图】的方式保存至手机相册";
        }
        showSaveConfirmDialog(confirmTip);
    }

    @Override
    public void initData() {
        // The anchor point is a shared instance from the utility, so the page source set here
        // stays on it for later readers.
        anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
        if (anchorPoint != null) {
            anchorPoint.setSrcPage(1);
        }
        MXImageLoader.with(this).load(R.drawable.forward_white_dynamic_icon).into(forward_icon);
    }

    /**
     * 刷新转发赚钱 上的加价
     */
    private void refreshMarkupPrice() {
        // Example: type 0 with price 3 in mode 3 gives the label with "(+3元)" appended. A price of
        // 0, or any mode other than 3, shows the bare label.
        int type = App.getAppConfig().get("key_markup_type", 0);
        int price = App.getAppConfig().get("key_markup_price", 0);
        String markup;
        if (type == 0) {
            markup = price + "元";
        } else {
            markup = price + "%";
        }
        String forwardText = "转发赚钱";
        if (price > 0 && forwardMode == 3) {
            forwardText = forwardText + " (+" + markup + ")";
        }
        // The span covers characters 0 to 4, which is the base label, in white at 16dp; the markup
        // suffix after it keeps the view's own style.
        SpannableStringBuilder forwardSpan = StringUtils.getSpannableStringBuilder(forwardText, getResources().getColor(R.color.white), 0, 4, DisplayUtils.dip2px(AppContext.getInstance(), 16));
        forward_text.setText(forwardSpan);
    }

    @Override
    @OnClick({R.id.rl_forward_next, R.id.rl_forward_previous, R.id.forward_ll, R.id.add_price, R.id.forward_set})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_forward_next:
                forwardNext();
                break;
            case R.id.rl_forward_previous:
                previousProduct();
                break;
            case R.id.forward_ll:
                // Taps less than 500 ms apart are ignored, and nothing happens before a product is
                // shown.
                if (FastClickJudge.isFastDoubleClick(500L)) {
                    return;
                }
                if (product == null) {
                    return;
                }
                // loadTemplate(2) returns before its request completes, so fillAnchorPoint runs
                // with the forwardMode and masterplateType already in place, not with the values
                // this request will apply.
                PermissionUtil.requestStoragePermission(this, granted -> {
                    loadTemplate(2);
                    fillAnchorPoint();
                });
                break;
            case R.id.add_price:
                showMarkupDialog();
                break;
            case R.id.forward_set:
                // The settings screen returns under request code 10003, and the stored template is
                // reapplied when it reports a masterplate change.
                ProductForwardSetActivityRouter.builder()
                        .build().startForResult(this, 10003);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            // A gallery save finishes with the list of saved images; the dialog shows their count
            // and is skipped when no list comes back.
            ArrayList<String> images = ForwardingActivity.getSavedImages(data);
            if (images != null) {
                showSaveSuccessDialog(images.size());
            }
        } else if (requestCode == 10002) {
            if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtils.getInstance().showShort("取消转发");
            }
        } else if (requestCode == 10003) {
            if (resultCode == Activity.RESULT_OK && data.hasExtra("masterplate")) {
                restoreDefaultTemplate();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ModifyShopName.unregisterReceiver(this);
        FileUtils.clearCache();
    }

    /**
     * Handles the result of the forwarding screen according to the flow that loadTemplate last
     * started. With 1, the gallery save is recorded and the product is redisplayed at its index in
     * the list. With 2, a share dialog opens with the product's images and its forward description
     * placed on the clipboard. With 0 nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForwardEvent(ForwardEvent event) {
        Log.i("SBF", "onForwardEvent,OperationType=" + operationType + ",event=" + event);
        Product curProduct = event.getProduct();
        if (operationType == 1) {
            recordForward(curProduct);
            // The one-click save event and the shop link tracking are sent only when isQuehuo is
            // true; the record and the redisplay happen in every case.
            if (curProduct.isQuehuo()) {
                sendShareEvent(-1, curProduct);
                if (curProduct != null && isShopMode()) {
                    //上报馈赠链路
                    trackForwardLink(curProduct.getForwardProductVO(), curProduct.getId());
                }
            }
            showProduct(curProduct, indexOfProduct(curProduct));
        } else if (operationType == 2) {
            // Taken before the dialog opens, so the success callback uses the mode that was active
            // when the images were produced.
            boolean shopMode = isShopMode();
            // The flag passed is true for the common mode and false for the shop modes.
            String forwardDesc = curProduct.getForwardProductVO().getForwardDesc(!isShopMode());
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareCopyPasteboard(forwardDesc);
            shareInfo.setSharePattern(SharePattern.IMAGE.getTYPE());
            shareInfo.setShareImageList(event.getImages());
            ShareDialog.Companion.createWithCallback(this, shareInfo, (success, platform) -> {
                if (success) {
                    sendShareEvent(platform, curProduct);
                    if (product != null && shopMode) {
                        //上报馈赠链路
                        trackForwardLink(curProduct.getForwardProductVO(), curProduct.getId());
                    }
                }
            }).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ModifyShopName.registerReceiver(this);
    }

    /**
     * Finds the product by id, so a copy of a list entry still maps to its position. A null
     * product or id, or no match, falls back to the index already on screen.
     */
    private int indexOfProduct(Product target) {
        if (target != null && target.getId() != null) {
            for (int i = 0; i < products.size(); i++) {
                if (products.get(i) != null && target.getId().equals(products.get(i).getId())) {
                    return i;
                }
            }
        }
        return currentProductIndex;
    }

    /**
     * Makes curProduct the one that clicks and events act on and records its index. The sequence
     * number is zero-padded to three digits, so 7 shows as "007". The forwarded-record text comes
     * from the shop text in modes 1 and 2 and from the common text otherwise, and it is shown only
     * when that text is non-empty.
     */
    public void showProduct(final Product curProduct, int index) {
        if (curProduct == null) {
            return;
        }
        this.product = curProduct;
        currentProductIndex = index;
        tvContent.setText(curProduct.getFormatDesc());
        tvJumpNO.setText(String.format("%03d", curProduct.getXuhao()));
        forward_state_ll.setVisibility(curProduct.getForwardFlag() == 1 ? View.VISIBLE : View.GONE);
        ForwardRecord record = curProduct.getForwardRecord();
        if (record != null) {
            if ((forwardMode == 1 || forwardMode == 2) && !StringUtils.isEmpty(record.getShopText())) {
                tv_has_forward.setVisibility(View.VISIBLE);
            } else if (forwardMode == 3 && !StringUtils.isEmpty(record.getCommonText())) {
                tv_has_forward.setVisibility(View.VISIBLE);
            } else {
                tv_has_forward.setVisibility(View.GONE);
            }
            tv_has_forward.setText(forwardMode == 1 || forwardMode == 2 ? record.getShopText() : record.getCommonText());
        } else {
            tv_has_forward.setVisibility(View.GONE);
        }

        if (forwardMode == 1 || forwardMode == 2) {
            shop_add_price.setVisibility(View.VISIBLE);
            shop_add_price.setText("店铺内加价" + 0 + "元");
        } else {
            shop_add_price.setVisibility(View.GONE);
        }
        showProductImages();
        // Sequence number 1 greys the previous button.
        if (curProduct.getXuhao() == 1) {
            tv_tv_forward_previous.setTextColor(getResources().getColor(R.color.color_d0d0d0));
        } else {
            tv_tv_forward_previous.setTextColor(getResources().getColor(R.color.text_dark));
            tv_input_des.setText(getResources().getString(R.string.forward_input_product_three_number));
        }

        if (liveInfo != null) {
            // Whenever a session is selected, this replaces the text set a few lines above.
            tv_input_des.setText("本活动共 " + liveInfo.getOnlineProductCount() + "款商品,已上架" + liveInfo.getOnlineProductCount() + "款");
        }
    }

    /**
     * Persists the mode choice that fillAnchorPoint reads later: shop modes store 2 along with
     * this product's add price and type, and other modes store 1 and leave the stored price alone.
     * The server save then runs; on success every loaded product with the same id is marked
     * forwarded and given the first returned record, and on failure nothing changes.
     */
    public void saveForwardRecord(final Product forwardProduct) {
        if (forwardProduct == null) {
            return;
        }
        if (forwardMode == 1 || forwardMode == 2) {
            App.getAppConfig().set("SHOP_MODE_CHOSE_MODE", 2);
            App.getAppConfig().set("SHOP_MODE_ADD_PRICE", forwardProduct.getShopAddPrice());
            App.getAppConfig().set("SHOP_MODE_ADD_TYPE", forwardProduct.getShopAddPriceType());
        } else {
            //常规模式
            App.getAppConfig().set("SHOP_MODE_CHOSE_MODE", 1);
        }
        ForwardModel.Companion.get().saveForward(this, forwardProduct.getLiveid(), forwardProduct.getId(), null, forwardMode)
                .subscribe(new AKCNetObserver<JsonObject>(this) {
                    @Override
                    public void onSuccess(@Nullable JsonObject result) {
                        if (result != null) {
                            // The response is expected to hold a list array, and only its first
                            // entry's record is applied.
                            List<ForwardSaveResult> functionStatistics = new Gson().fromJson(result.get("list").getAsJsonArray(), new TypeToken<List<ForwardSaveResult>>() {
                            }.getType());
                            if (products != null && products.size() > 0) {
                                for (int i = 0; i < products.size(); i++) {
                                    if (forwardProduct.getId().equals(products.get(i).getId())) {
                                        products.get(i).setForwardFlag(1);
                                        if (functionStatistics != null && functionStatistics.size() > 0 && functionStatistics.get(0) != null) {
                                            products.get(i).setForwardRecord(functionStatistics.get(0).getForwardRecord());
                                        }


                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(@NotNull MXNetException e) {

                    }
                });
    }

    /**
     * 操作类型
     */
    @IntDef({0, 1, 2})
    @Retention(RetentionPolicy.CLASS)
    @interface OperationType {
    }
}
