/*
 * Shows a list of products as cards, or an empty-state card, and routes each card's clicks to
 * tracking calls on brandMark and to a listener that gets integer event codes. Sharing takes
 * several steps: onShare asks for write permission, may refresh the SKUs, then calls
 * downloadImagesAndShare. That method loads every picture and saves it to a file.
 * sendResultMessage counts the finished loads, and once all are done handler hands the shared
 * imagePaths list to the listener. A download token and a counter are shared across downloads, and
 * a new download resets both. The service-button config is fetched once and reused by later binds
 * and by contactService.
 */
package com.prirofen.akapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.PinpaiActivityRouter;
import com.prirofen.akapp.adapter.viewholder.BrandViewHolder;
import com.prirofen.akapp.adapter.viewholder.EmptyViewHolder;
import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.SKUListCallback;
import com.prirofen.akapp.api.entity.GlobalConfig;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.ProductSKU;
import com.prirofen.akapp.api.manager.ProductApiManager;
import com.prirofen.akapp.business.brand.mark.BrandMark;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.PermissionUtil;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.entity.UserInfo;
import com.example.lib_aliyunsdk.utils.RSAUtils;
import com.welrerio.im.akc.api.request.smart.RespServerButtonConfig;
import com.welrerio.im.http.protocol.observer.IMHttpObserver;
import com.welrerio.im.ui.IMKing;
import com.welrerio.im.ui.utils.ViewUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.mark.protocol.IMark;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent;
import com.bridalix.arch.mark.protocol.bean.event.PosterExposeEvent;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class BrandAdapter extends RecyclerArrayAdapter<Product> {
    /**
     * Within this class it is read only in OnCreateViewHolder, so changing it affects only holders
     * created afterwards.
     */
    public boolean hideActionButton = false;
    /**
     * Receives codes 1, 2, 3, 7, 8, 13 and 14 from click paths and codes 3, 10 and 11 from
     * handler. The handler calls it directly, so it should be set before any download finishes.
     */
    OnItemEventListener itemEventListener;
    /**
     * When true, a product click also opens the live screen for the item's live id.
     */
    private boolean liveMode;
    /**
     * Used only as the key for the service-button config request in bindServiceButton.
     */
    private String merchantCode;
    /**
     * Cached on the first successful response and shared by every row; contactService takes the
     * chat merchant code from here.
     */
    private RespServerButtonConfig serverButtonConfig;

    /**
     * Counts the picture loads of the current download that have finished, whether they succeeded
     * or failed; reset at each download start.
     */
    private int loadedImageCount = 0;
    /**
     * Generation token: each download captures ++downloadRun, and callbacks whose captured value
     * no longer matches are dropped.
     */
    private int downloadRun = 0;
    /**
     * Holds the saved file paths of the current download. This same list object is passed to the
     * listener and is cleared by the next download.
     */
    public List<String> imagePaths = new ArrayList<>();
    BrandMark brandMark;

    /**
     * May be null; setLiveStatus creates one on demand, and updateLiveVisibility treats null as
     * not live.
     */
    private LiveInfo liveInfo;

    /**
     * Leaves liveInfo null, so the comment button stays hidden until setLiveStatus is called.
     */
    public BrandAdapter(Context context, BrandMark brandMark) {
        super(context);
        this.brandMark = brandMark;
    }

    //数据源tag
    private String sourceTag = "";

    /**
     * Applied only in OnCreateViewHolder, so it should be set before holders are created.
     */
    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Each BrandViewHolder created later receives this same LiveInfo reference.
     */
    public BrandAdapter(Context context, LiveInfo liveInfo, BrandMark brandMark) {
        super(context);
        this.liveInfo = liveInfo;
        this.brandMark = brandMark;

    }

    //所有图片都处理完后才发送消息
    private void sendResultMessage(Product product, int picturesSize, int what, int position) {
        // Sends only when the count equals picturesSize exactly. With 3 pictures, the third
        // finished load sends; a what outside 1 to 3 sends nothing.
        loadedImageCount++;
        if (loadedImageCount == picturesSize) {
            if (what == 1) {
                // The branches differ only in msg.what: obj carries the product and arg1 the
                // adapter position, which handleMessage reads back.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = product;
                msg.arg1 = position;
                handler.sendMessage(msg);
            } else if (what == 2) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = product;
                msg.arg1 = position;
                handler.sendMessage(msg);
            } else if (what == 3) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = product;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Length of the longest non-empty size label, or 0 when there are no SKUs. Labels "S", "XXL"
     * and "" give 3.
     */
    private int getMaxSkuLength(Product item) {
        int max = 0;
        if (item.getSkus() != null) {
            for (ProductSKU sku : item.getSkus()) {
                String s = sku.getChima();
                if (!StringUtils.isEmpty(s)) {
                    if (max < s.length()) {
                        max = s.length();
                    }
                }
            }
        }

        return max;
    }

    /**
     * Tracks the click, then opens a chat using the merchant code from the cached config that
     * bindServiceButton loaded.
     */
    private void contactService(Product item) {
        IMark mark = Mark.get();
        Context context = getContext();
        BtnClickEvent event = new BtnClickEvent(getContext());
        event.btnName("联系客服");
        event.module("客服");
        mark.track(context, event);

        IMKing.startChat(getContext(), serverButtonConfig.merchantCode,
                2,
                (builder) -> builder.productId(item.getId()).liveId(item.getLiveid()));
    }

    /**
     * There is no early return, so in live mode the click is also recorded after the screen is
     * started.
     */
    private void onProductClick(View view, Product item, int position) {
        if (liveMode) {
            PinpaiActivityRouter.Builder router = PinpaiActivityRouter.newBuilder();
            router.setId(item.getLiveid());
            router.build().start(getContext());

        }

        brandMark.onProductClick(getContext(), position, item);
    }

    /**
     * Ignores null items and spike-type-1 products whose countdown is still running. A missing or
     * sold-out selection shows the product's own hint, or the default size string, instead of
     * firing code 1 with the selected SKU.
     */
    private void onSelectSku(View view, Product item, BrandViewHolder holder, int position) {
        if (item == null) {
            return;
        }

        if (item.getProducSpikeType() == 1 && item.getSecKillRemainTime() > 0) return;

        if (item.sku == null || item.sku.isSkuSoldOut()) {
            AKLog.w("BrandAdapter", "!! Select SKU == null");
            ToastUtils.getInstance().showShort(!StringUtils.isEmpty(item.getSelectChimaDesc()) ? item.getSelectChimaDesc() : getContext().getResources().getString(R.string.choose_product_size));
            return;
        }
        brandMark.onCartClick(view, item);
        if (itemEventListener != null) {
            itemEventListener.onItemEvent(1, item, item.sku, position);
        }
    }

    /**
     * Does nothing, not even tracking, without a listener. The label from the comment button
     * replaces the default text only when that button is the clicked view; a tap on commentLayout
     * keeps the default.
     */
    private void onQuestionClick(View view, BrandViewHolder holder, Product item, int position) {
        if (itemEventListener != null) {
            String message = "评论";
            try {
                if (view == holder.commentButton) {
                    String temp = holder.commentButton.getText().toString();
                    if (!TextUtils.isEmpty(temp)) {
                        message = temp;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //商品问答点击埋点
            IMark mark = Mark.get();
            Context context = getContext();
            BtnClickEvent event = new BtnClickEvent(getContext());
            event.pageName("商品列表");
            event.attach(Collections.singletonMap("live_id", item.getLiveid()));
            event.button(holder.commentButton);
            event.btnName("商品问答");
            // Sends an empty sku_id when no size is selected.
            event.attach(Collections.singletonMap("sku_id", item.sku != null ? item.sku.getId() : ""));
            mark.track(context, event);

            itemEventListener.onItemEvent(14, item, message, position);
        }
    }

    /**
     * Tracking always runs, while the listener is optional and gets code 8.
     */
    private void onFavorite(TextView view, Product item, int position) {
        AKLog.i("BrandAdapter", "onFavorite, position:" + position);

        brandMark.onFollowClick(view, item);

        //关注按钮点击埋点事件
        IMark mark = Mark.get();
        Context context = getContext();
        BtnClickEvent event = new BtnClickEvent(getContext());
        event.pageName("商品列表");
        event.attach(Collections.singletonMap("live_id", item.getLiveid()));
        event.button(view);
        event.btnName("关注");
        event.attach(Collections.singletonMap("sku_id", item.sku != null ? item.sku.getId() : ""));
        // The label is chosen from the follow state before the listener acts: follow == 1 records
        // the un-follow label.
        event.attach(Collections.singletonMap("btn_action", item.getFollow() == 1 ? "取消关注" : "关注"));
        mark.track(context, event);

        if (itemEventListener != null) {
            itemEventListener.onItemEvent(8, item, null, position);
        }
    }

    /**
     * Records the click, then forwards code 13 with no parameter.
     */
    private void onExtraAction(View view, Product product, int position) {
        brandMark.markWantClick(view, product);

        if (itemEventListener != null) {
            itemEventListener.onItemEvent(13, product, null, position);
        }

    }

    /**
     * Repeated fast clicks are filtered out, and the adapter's context must be a FragmentActivity
     * for the permission request. The callback ignores the result value and goes on either way.
     */
    private void onShare(View view, final Product item, final int position) {
        if (ViewUtils.isInvalidClick(view)) {
            return;
        }
        AKLog.d("BrandAdapter", "onShare,position = " + position);
        PermissionUtil.requestWritePermission((FragmentActivity) getContext(), new PermissionUtil.OperateCallbackListener() {
            @Override
            public void permissionCallback(int result) {
                AppConfig.cartChanged = true;
                // Forward type 0 fires code 2 first. Items with no id or no SKUs then go straight
                // to the image download, skipping the SKU fetch and forward tracking. Other
                // forward types fire code 3 with no images for such items.
                if (App.getAppConfig().getForwardType() == 0) {
                    if (itemEventListener != null) {
                        itemEventListener.onItemEvent(2, item, null, position);
                    }

                    if (item.getId() == null) {
                        downloadImagesAndShare(item, 1, position);
                        return;
                    }
                    if (item.hasNoSku()) {
                        downloadImagesAndShare(item, 1, position);
                        return;
                    }
                } else {
                    if (item.getId() == null || item.hasNoSku()) {
                        if (itemEventListener != null) {
                            itemEventListener.onItemEvent(3, item, null, position);
                        }
                        return;
                    }
                }

                // Reached only for items that have an id and SKUs.
                brandMark.markForwardClick(getContext(), item, position);

                // Refreshes the SKUs before sharing so the sold-out check uses current stock.
                ProductApiManager.getProductSkus(getContext(), item.getId(), new SKUListCallback() {
                    @Override
                    public void onApiFailed(String msg, int errorCode) {
                        // On failure, code 7 always fires first. Then the item's existing SKUs
                        // decide between the sold-out toast and the same forward-type branch used
                        // on success.
                        super.onApiFailed(msg, errorCode);
                        if (itemEventListener != null) {
                            itemEventListener.onItemEvent(7, item, null, position);
                        }
                        if (!item.enableForward()) {
                            ToastUtils.getInstance().showShort("该商品已卖光了");
                            AKLog.w("BrandAdapter", "活动详情-该商品已卖光了" + item.getId());
                            return;
                        }

                        if (App.getAppConfig().getForwardType() == 0) {

                            downloadImagesAndShare(item, 1, position);

                        } else if (itemEventListener != null) {
                            itemEventListener.onItemEvent(3, item, null, position);
                        }


                    }

                    @Override
                    public void onApiSuccess(List<ProductSKU> skus, Call call, ApiResponse response) {
                        super.onApiSuccess(skus, call, response);

                        IMark mark = Mark.get();
                        Context context = getContext();
                        // The poster exposure is tracked before the sold-out check, so it is
                        // recorded even when sharing stops.
                        PosterExposeEvent event = new PosterExposeEvent(mark.getPageService().getPageArgsOfContext(getContext()));
                        event.attach(Collections.singletonMap("live_id", item.getLiveid()));
                        event.setType("商品");
                        event.attach(Collections.singletonMap("product_id", item.getId()));
                        mark.track(context, event);

                        // Replaces the SKUs and rebinds every row so the refreshed stock shows;
                        // enableForward is evaluated after the update.
                        item.updateSKU(skus);
                        notifyDataSetChanged();
                        if (!item.enableForward()) {
                            ToastUtils.getInstance().showShort("该商品已卖光了");
                            AKLog.w("BrandAdapter", "活动详情-该商品已卖光了" + item.getId());
                            if (itemEventListener != null) {
                                itemEventListener.onItemEvent(7, item, null, position);
                            }
                            return;
                        }

                        if (App.getAppConfig().getForwardType() == 0) {

                            // what 1 becomes code 3 in handler, so both forward types end in code
                            // 3: with image paths here, and with a null parameter otherwise.
                            downloadImagesAndShare(item, 1, position);

                        } else {
                            if (itemEventListener != null) {
                                itemEventListener.onItemEvent(3, item, null, position);
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * Shows fixed explanatory text; the context must be an Activity for the dialog.
     */
    private void showPriceDescription(View view, Product item) {
        String tempSpannable = "划线价格：商品的专柜价、吊牌价、正品零售价、厂商指导价或该商品的曾经展示过的销售价等，并非原价，仅供参考。\n\n未划线价格：商品的实时标价，不因标书的差异改变性质，具体成交价格根据商品参加活动，或会员使用优惠券、积分等发生变化，最终以订单结算页价格为准。\n商家详情页（含主图）以图片或文字标注的一口价、促销价、优惠价等价格可能是在使用优惠券、满减或特定优惠活动和时段等情形下的价格，具体请以结算页面的标价、优惠条件活动规则为准。\n此说明仅当价格出现比较时有效。";
        MyDialogUtils.showPriceTipsDialog(view, (Activity) getContext(), tempSpannable);
    }

    private void showPriceSuggestion(View view, Product item) {

        // Prices are divided by 100 before formatting, so 12990 becomes 129.9 before
        // getNum2Decimal. The same daigoufei value fills both the earn and the save amounts.
        String go = "" + item.getXiaoshoujia() / 100.0;
        go = StringUtils.getNum2Decimal(go);
        String go1 = "" + item.getDaigoufei() / 100.0;
        go1 = StringUtils.getNum2Decimal(go1);

        String messge = "转发后建议售价 ¥" + go + ",售卖最少可赚 ¥" + go1 + ",自己购买可省 ¥" + go1;

        // Adds one line that repeats the highLowPrice amount, divided by 100, in all three slots.
        if (item.isSZJM()) {
            String songeValue = StringUtils.getNum2Decimal(item.getHighLowPrice() / 100.0);
            String songeText = "\n【省赚加码活动】省赚额外加码 ¥%s元，售卖可多赚 ¥%s元，自购可多省 ¥%s元。";
            messge += String.format(songeText, songeValue, songeValue, songeValue);
        }
        brandMark.markPriceSuggestClick();
        MyDialogUtils.showPriceTipsDialog(view, (Activity) getContext(), messge);
    }

    private void updateLiveVisibility(BrandViewHolder holder, boolean buttonVisible) {
        // The comment button shows only while the live status is 2 and the service button is
        // hidden, so the two never show together.
        boolean visible = liveInfo != null && liveInfo.getStatu() == 2 && !buttonVisible;
        holder.commentButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void bindSkuList(BrandViewHolder holder, Product item) {

        // Fills a missing productid on each SKU with the item id, changing the product's own SKU
        // objects.
        List<ProductSKU> vaildSkules = item.getSkus();
        for (int i = 0; i < vaildSkules.size(); i++) {
            if (TextUtils.isEmpty(vaildSkules.get(i).getProductid())) {
                vaildSkules.get(i).setProductid(item.getId());
            }
        }

        // A new grid adapter is made on each bind, so the click handler always refers to the
        // current item.
        final SkuAdapter gridAdapter = new SkuAdapter(vaildSkules, getContext());

        holder.skuGrid.setAdapter(gridAdapter);

        gridAdapter.setOnItemClickListener((sku, position1) -> {
            if (sku == null) {
                return;
            }

            // Tapping a new SKU clears the old one's selected flag and takes its place. Tapping
            // the already-selected SKU, matched by id, clears the selection.
            if (item.sku == null) {
                item.sku = sku;
            } else {
                if (!item.sku.getId().equals(sku.getId())) {
                    item.sku.setSelected(false);
                    item.sku = sku;
                } else {
                    item.sku = null;
                }
            }

            // Cross-border items show the selected SKU's tax, or the first SKU's tax after
            // deselection.
            if (item.getIsBBC() == 1) {
                if (item.sku != null){
                    holder.taxesPrice.setText("税费:￥" + StringUtils.getNum2Decimal(item.sku.getTaxes()));
                }else {
                    holder.taxesPrice.setText("税费:￥" + StringUtils.getNum2Decimal(item.getSkus().get(0).getTaxes()));

                }
            }

            //埋点上报商品
            brandMark.onSkuSelected(sku, item);
            // Redraws the grid so the selected state matches item.sku.
            gridAdapter.notifyDataSetChanged();
        });
    }

    /**
     * The service-button visibility does not depend on the item, so a cached config is applied at
     * once. Until the first response arrives, each bind starts its own request.
     */
    private void bindServiceButton(BrandViewHolder holder) {
        UserInfo userInfo = App.getAppConfig().getUserInfo();
        String userId = userInfo != null ? userInfo.getUserid() : "";
        AKLog.i("BrandAdapter", "setServiceButton, merchantCode:" + merchantCode + ",userId:" + userId);
        if (serverButtonConfig != null) {
            holder.customServiceText.setVisibility(serverButtonConfig.showFlag ? View.VISIBLE : View.GONE);
            updateLiveVisibility(holder, serverButtonConfig.showFlag);
            return;
        }

        IMKing.getServerButtonConfig(merchantCode, userId, 2)
                .subscribe(new IMHttpObserver<RespServerButtonConfig>() {
                    @Override
                    public void onResponse(RespServerButtonConfig resp) {
                        // Stores the response for later binds and for contactService.
                        serverButtonConfig = resp;
                        holder.customServiceText.setVisibility(resp.showFlag ? View.VISIBLE : View.GONE);
                        updateLiveVisibility(holder, resp.showFlag);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On error the service button is hidden, which lets the comment button
                        // show during a live.
                        holder.customServiceText.setVisibility(View.GONE);
                        updateLiveVisibility(holder, false);
                    }
                });
    }

    //图片下载完成后按类型分发事件
    private final Handler handler = new Handler(Looper.myLooper()) {
        // Runs on the looper of the thread that built the adapter and maps what 1, 2 and 3 to
        // codes 3, 10 and 11, passing imagePaths and the position taken from arg1.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                itemEventListener.onItemEvent(3, (Product) msg.obj, imagePaths, msg.arg1);
            } else if (msg.what == 2) {
                itemEventListener.onItemEvent(10, (Product) msg.obj, imagePaths, msg.arg1);
            } else if (msg.what == 3) {
                itemEventListener.onItemEvent(11, (Product) msg.obj, imagePaths, msg.arg1);
            }
        }
    };

    /**
     * Every listener is reassigned on each bind, because recycled holders would otherwise keep
     * lambdas holding an earlier item and position.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        final Product item = getItem(position);
        if (holder instanceof BrandViewHolder) {
            BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
            ((BrandViewHolder) holder).setPageSource(brandMark.pageSource);

            //初始化客服
            bindServiceButton(brandViewHolder);

            // 绑定sku list
            bindSkuList(brandViewHolder, item);

            brandViewHolder.brandName.setOnClickListener((view) ->
                    onProductClick(view, item, position));

            brandViewHolder.headImage.setOnClickListener((view) ->
                    onProductClick(view, item, position));

            brandViewHolder.vipSixPriceLayout.setOnClickListener((View v) ->{
                RouterUtilKt.startUri(getContext(), HttpConfig.VIP_PRICE_URL);
            });


            brandViewHolder.followText.setOnClickListener((view) ->
                    onFavorite(brandViewHolder.followText, item, position));

            brandViewHolder.buyButton.setOnClickListener((view) ->
                    onSelectSku(view, item, brandViewHolder, position));

            brandViewHolder.wantProduct.setOnClickListener((view) ->
                    onExtraAction(view, item, position));

            brandViewHolder.saveEarnText.setOnClickListener((view) ->
                    showPriceSuggestion(view, item));

            brandViewHolder.priceTipsIcon.setOnClickListener((view) ->
                    showPriceDescription(view, item));

            brandViewHolder.forwardLayout.setOnClickListener((view) ->
                    onShare(view, item, position));
            // preKefu == 1 hides visibleView; a missing global config leaves it visible.
            GlobalConfig globalConfig = AppContext.getInstance().getGlobalConfig();
            if (globalConfig != null && globalConfig.getPreKefu() == 1) {
                brandViewHolder.visibleView.setVisibility(View.GONE);
            } else {
                brandViewHolder.visibleView.setVisibility(View.VISIBLE);
            }

            // Resets the label on each bind; onQuestionClick passes this text on as the message.
            brandViewHolder.commentButton.setText("商品问答");
            // Sets the column count from the longest size label: under 5 gives 4 columns, 5 to 7
            // gives 3, and longer uses getSkuGrideNum clamped to 1..4. A max of 6 gives 3; a max
            // of 10 with a grid number of 6 gives 4.
            if (item.getProductType() == 0) {
                int maxSkuLength = getMaxSkuLength(item);

                if (maxSkuLength < 5) {
                    brandViewHolder.skuGrid.setNumColumns(4);
                } else if (maxSkuLength < 8) {
                    brandViewHolder.skuGrid.setNumColumns(3);
                } else {
                    if (item.getSkuGrideNum(getContext()) > 4) {
                        brandViewHolder.skuGrid.setNumColumns(4);
                    } else if (item.getSkuGrideNum(getContext()) > 1) {
                        brandViewHolder.skuGrid.setNumColumns(item.getSkuGrideNum(getContext()));
                    } else {
                        brandViewHolder.skuGrid.setNumColumns(1);
                    }
                }
                brandViewHolder.commentLayout.setOnClickListener((view) ->
                        onQuestionClick(view, brandViewHolder, item, position));
                brandViewHolder.commentButton.setOnClickListener((view) ->
                        onQuestionClick(view, brandViewHolder, item, position));
                brandViewHolder.customServiceText.setOnClickListener(v -> contactService(item));
            } else if (item.getProductType() == 1 || item.getProductType() == 2) {
                // Product types 1 and 2 hide the comment button and clear the question and service
                // click handlers.
                brandViewHolder.commentButton.setVisibility(View.GONE);
                brandViewHolder.commentLayout.setOnClickListener(null);
                brandViewHolder.commentButton.setOnClickListener(null);
                brandViewHolder.customServiceText.setOnClickListener(null);
            }

        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The empty-state card is given fixed follow-prompt texts.
            emptyViewHolder.goChooseButton.setText("去关注");
            emptyViewHolder.describeText.setText("您还没有关注的商品");

        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 matches what getViewType returns for empty-marker items.
        if (viewType == -1) {
            return new EmptyViewHolder<Product>(parent);
        }
        BrandViewHolder brandViewHolder = new BrandViewHolder(parent, liveInfo);
        brandViewHolder.setSource(sourceTag);
        // The forward button's visibility is fixed when the holder is created.
        brandViewHolder.forwardLayout.setVisibility(hideActionButton ? View.GONE : View.VISIBLE);
        return brandViewHolder;
    }

    /**
     * 下载商品图片，全部处理完成后通知分享
     */
    public void downloadImagesAndShare(final Product item, final int what, final int position) {
        if (item == null) {
            return;
        }

        // Resetting the count and taking a new token stops callbacks from an earlier download from
        // counting. If one starts with run 1 and another begins, the first one's callbacks see 1
        // != 2 and return.
        loadedImageCount = 0;
        final int run = ++downloadRun;
        final List<String> pictures = item.getImageUrlsBarCode();

        // A listener still holding this list from an earlier event sees it emptied.
        imagePaths.clear();
        final int picturesSize = pictures.size();
        // With no pictures, passing a size of 1 lets the single increment, from 0 to 1, send the
        // event with an empty list.
        if (picturesSize == 0) {
            sendResultMessage(item, 1, what, position);
            return;
        }
        for (int i = 0; i < picturesSize; i++) {
            final String uri = pictures.get(i);
            // Adding the index keeps file names apart when the same uri appears twice.
            final String fileName = "pic" + RSAUtils.md5(uri) + i + ".jpg";
            MXImageLoader.with(getContext()).asBitmap().load(uri)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            if (run != downloadRun) return;
                            // A failed save is still counted, so the event fires with fewer paths.
                            // Paths follow the order loads finish, not the picture order.
                            try {
                                String filePath = FileUtils.saveBitmapToPrivacyStorage(bitmap, fileName, false);
                                imagePaths.add(filePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sendResultMessage(item, picturesSize, what, position);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // Failed loads count too, so the event still fires even if every
                            // picture fails.
                            if (run != downloadRun) return;
                            sendResultMessage(item, picturesSize, what, position);
                        }
                    });
        }
    }

    public void setLiveMode(boolean isLiveMode) {
        this.liveMode = isLiveMode;
    }

    /**
     * The config is cached after the first fetch, so a code set later does not trigger a new
     * request.
     */
    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setItemEventListener(OnItemEventListener itemEventListener) {
        this.itemEventListener = itemEventListener;
    }

    /**
     * Status 2 takes effect at the next bind through updateLiveVisibility.
     */
    public void setLiveStatus(int status) {
        if (liveInfo == null) {
            liveInfo = new LiveInfo();
        }

        liveInfo.setStatu(status);
    }

    @Override
    public int getViewType(int position) {
        // An item of type -1 maps to the empty-state view; any other type maps to 0.
        if (getAllData().get(position).getItemType() == -1) {
            return -1;
        }
        return 0;
    }

    public interface OnItemEventListener {
        /**
         * The param depends on the code: the selected SKU for 1, a String for 14, imagePaths for
         * 3, 10 and 11 from the handler, and null otherwise.
         */
        void onItemEvent(int what, Product item, Object param, int position);
    }
}
