/*
 * Runs a photo product search from an image passed in the launch extras. The image is prepared,
 * saved and encoded as Base64, then sent to CaptureSearchPresenterImpl, and the matches appear in
 * a bottom sheet above a crop view. The presenter answers through the CaptureSearchView callbacks,
 * and each one branches on firstRecognize. The first search drives the full-screen recognizing
 * animation; searches started by cropping show a progress dialog and the network-error view
 * instead. Results arrive in one batch and are paged locally, ten at a time, through pageIndex and
 * hasMorePages, which the product list and the activity list share. initView creates the
 * presenter, adapters and bottom sheet that initData's handleIntent already uses, so initView has
 * to run first.
 */
package com.prirofen.akapp.activity.search;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.DownloadAsyncTask;
import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.DirectBuyActivity;
import com.prirofen.akapp.activity.VirtualDirectBugActivity;
import com.prirofen.akapp.activity.ImagePagerActivity;
import com.prirofen.akapp.activity.PinpaiActivityRouter;
import com.prirofen.akapp.activity.search.presenter.impl.CaptureSearchPresenterImpl;
import com.prirofen.akapp.activity.search.utils.CropImgUtil;
import com.prirofen.akapp.activity.search.view.CaptureSearchView;
import com.prirofen.akapp.adapter.BrandAdapter;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.Ad;
import com.prirofen.akapp.api.entity.CaptureSearchResult;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.api.entity.Live;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.api.entity.ProductSKU;
import com.prirofen.akapp.api.entity.Special;
import com.prirofen.akapp.api.manager.ProductApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.prirofen.akapp.business.brand.mark.BrandItemExpose;
import com.prirofen.akapp.business.brand.mark.BrandMark;
import com.prirofen.akapp.business.forward.ForwardHelper;
import com.prirofen.akapp.business.live.mark.LiveItemExpose;
import com.prirofen.akapp.business.live.mark.LiveMark;
import com.prirofen.akapp.constant.PageSource;
import com.prirofen.akapp.helper.AppGoodsManager;
import com.prirofen.akapp.live.LiveAdapter;
import com.prirofen.akapp.live.LiveLoadMoreView;
import com.prirofen.akapp.utils.CalendarUtils;
import com.prirofen.akapp.utils.DeviceUtil;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.OrderUtils;
import com.prirofen.akapp.utils.RiskUsersUtils;
import com.prirofen.akapp.utils.RouterUtilKt;
import com.prirofen.akapp.utils.StatusBarUtils;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.utils.ygmark.YGEventType;
import com.prirofen.akapp.widget.CropView;
import com.prirofen.akapp.widget.MyDialogUtils;
import com.prirofen.akapp.widget.dialog.CaptureGuideDialog;
import com.prirofen.akapp.widget.dialog.ProgressDialog;
import com.prirofen.akapp.widget.dialog.ShareDialog;
import com.welrerio.common.App;
import com.welrerio.common.config.AppConfig;
import com.welrerio.common.utils.TDevice;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;
import com.bridalix.arch.mark.protocol.bean.event.ViewOtherSearchResultEvent;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.ImageUtils;
import com.bridalix.arch.utils.SizeUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

@Page(code = "", desc = "", name = "搜图")
public class CropImgMatchProductActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, BrandAdapter.OnItemEventListener, CaptureSearchView {
    @BindView(R.id.iv_close_match)
    ImageView ivCloseMatch; //关闭页面
    @BindView(R.id.common_net_error_ll)
    LinearLayout llNetError;
    @BindView(R.id.view_header)
    RelativeLayout mRlBottomTop;
    @BindView(R.id.rv_match_products)
    EasyRecyclerView mRvMatchProducts;
    @BindView(R.id.rv_match_activities)
    RecyclerView mRvMatchActivities;
    /**
     * Public so that RemarkUpdateCallback can update a row and refresh the list after a remark is
     * saved.
     */
    public BrandAdapter brandAdapter;//商品列表显示
    private LiveAdapter liveAdapter;//活动列表显示
    BrandMark brandMark;//商品标记记录
    LiveMark liveMark;//点位记录
    @BindView(R.id.ll_recognitioning)
    LinearLayout mLlRecognizeLoading;//加载动画区域
    @BindView(R.id.rl_recognizing_root)
    RelativeLayout mRlRecognizingRoot;//图片及取消按钮区域
    @BindView(R.id.iv_cancel_recognize)
    ImageView mIvCancelRecognize;//取消识别
    @BindView(R.id.iv_recognize_progress)
    ImageView mIvRecognizeProgress;//识别进度动画
    @BindView(R.id.iv_recognize_progress_img)
    ImageView mIvWaitRecognizeImg;//图片
    @BindView(R.id.sv_img_container)
    ScrollView mSvImgContainer;//图片容器
    @BindView(R.id.crop_view)
    CropView mCropView;//选取裁剪区域
    @BindView(R.id.tv_continue_recognize)
    TextView mTvContinueRecognize;//继续识别
    @BindView(R.id.tv_take_photo_again)
    TextView mTvTakePhotoAgain;//重新拍照
    @BindView(R.id.nested_panel_layout)
    LinearLayout mNestedView;
    @BindView(R.id.nested_bottom_container_layout)
    CoordinatorLayout mClBottomContainer;//底部布局
    /**
     * Taken from the progress ImageView's background in startRecognize and stopped in
     * onRecognizeResult, so those two calls must come in pairs.
     */
    AnimationDrawable recognizeAnimation;
    @BindView(R.id.tv_choose_product_again)
    TextView tvChooseProductAgain;
    @BindView(R.id.tv_try_again)
    TextView tvTryRefresh;
    /**
     * initView replaces this with SEARCH, and the forward flow in onItemEvent passes it as the
     * origin page.
     */
    public PageSource pageSource = PageSource.UNKNOWN;
    public CaptureSearchPresenterImpl presenter;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Paging state is 1-based and shared by both lists; it is reset to 1 before each new crop
     * search so the result callbacks clear the old data.
     */
    private int pageIndex = 1; //当前页数
    private boolean hasMorePages = true; //分页拉取还有数据
    /**
     * Local page size; the server request itself asks for up to 100 items, and those are shown in
     * slices of this size.
     */
    private int pageSize = 10;
    /**
     * Holds every product from the latest search; the adapter only ever receives subList slices of
     * this list.
     */
    private List<Product> products = new ArrayList<Product>();//商品列表
    private List<LiveInfo> liveInfos = new ArrayList<>();//活动列表
    private ProgressDialog progressDialog;
    private String imagePath;//保存图片的路径
    /**
     * Despite the name this holds the Base64 text of the last image sent, so the retry button can
     * resend exactly the same data.
     */
    private String cropImagePath;
    /**
     * Either "filePath" or "uri"; handleIntent uses it to choose how the image is scaled and
     * saved, and onRecognizeResult uses it to choose the scroll offset.
     */
    private String sourceType; //filePath,uri
    private String jumpType;//跳转类型
    private View emptyHeaderView;
    /**
     * Read by every presenter callback to decide between the first-run recognizing screen and the
     * crop-search error handling.
     */
    private boolean firstRecognize = true;//true 初次识别，false 裁剪后重新识别
    /**
     * Keeps onWindowFocusChanged from resizing the panel again on every later focus change.
     */
    private boolean hasSetPanelHeight = false;
    private CaptureGuideDialog guideDialog;

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View view, int newState) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                tvChooseProductAgain.setVisibility(View.GONE);
                // The guide dialog appears only the first time the sheet collapses; the flag is
                // stored in the app config right after showing, so later collapses skip it.
                if (!App.getAppConfig().get("KEY_CAPTURE_PHOTO_GUIDE", false)) {
                    guideDialog = new CaptureGuideDialog(CropImgMatchProductActivity.this);
                    guideDialog.show();
                    App.getAppConfig().set("KEY_CAPTURE_PHOTO_GUIDE", true);
                }
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                // The "choose again" button is visible only while the sheet is expanded, because
                // it exists to collapse the sheet.
                tvChooseProductAgain.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onSlide(@NonNull View view, float slideOffset) {
        }
    };

    /**
     * 显示转发商品提示对话框
     */
    private void showForwardDialog(final Special special) {
        MyDialogUtils.showForwardConfirmDialog(this, getResources().getString(R.string.forward_desc),
                getResources().getString(R.string.forward),
                true, new MyDialogUtils.IProductForwardListener() {
                    @Override
                    public void onConfirm(boolean productCountCheck, boolean textCheck, boolean imgCheck) {
                        // Only a Special with at least one image URL is shared; the images are
                        // downloaded first and shareSpecial receives the resulting local list
                        // through the load listener.
                        List<String> imgs = new ArrayList<String>();
                        if (special != null && special.getImageUrls() != null && special.getImageUrls().size() != 0) {
                            imgs.addAll(special.getImageUrls());
                            DownloadAsyncTask tasks = new DownloadAsyncTask(CropImgMatchProductActivity.this);
                            tasks.setLoadListener(imgUrls -> shareSpecial(special, imgUrls));
                            tasks.execute(imgs);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only hides any item progress that case 2 of onItemEvent may
                        // have shown.
                        cancelProgress();
                    }
                });
    }

    /**
     * 开始搜图
     */
    private void startRecognize(String imagePath) {
        mLlRecognizeLoading.setVisibility(View.VISIBLE);
        mIvCancelRecognize.setVisibility(View.VISIBLE);
        // The progress view's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        recognizeAnimation = (AnimationDrawable) mIvRecognizeProgress.getBackground();
        recognizeAnimation.start();
        // The image is decoded from disk and Base64-encoded, and the result is kept in
        // cropImagePath so a later retry can resend it; passing true skips the network check and
        // progress dialog.
        cropImagePath = CropImgUtil.bitmapToBase64(BitmapFactory.decodeFile(imagePath));
        recognize(cropImagePath, true);
    }

    /**
     * Sets up the product list with tracking, footers and dividers; setMore registers this
     * activity, so scrolling to the end calls onLoadMore and then loadMoreProducts.
     */
    private void initProductList() {
        brandMark = new BrandMark(PageSource.SEARCH_PHOTO);
        brandAdapter = new BrandAdapter(this, brandMark);
        brandAdapter.setItemEventListener(this);
        brandAdapter.setNoMore(R.layout.view_nomore);
        mRvMatchProducts.setAdapter(brandAdapter);
        mRvMatchProducts.addOnScrollListener(new BrandItemExpose(this, brandMark));
        brandAdapter.setMore(R.layout.view_load_more, this);
        brandAdapter.setLiveMode(true);
        // Shows the empty view until showProductResult supplies data.
        mRvMatchProducts.showEmpty();
        mRvMatchProducts.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.color_f8f8f8), DisplayUtils.dp2px(AppContext.getContext(), 10), 0, 0);
        // A 10dp divider is drawn after each item, including the last one.
        itemDecoration.setDrawLastItem(true);
        mRvMatchProducts.addItemDecoration(itemDecoration);
        mRvMatchProducts.setAdapter(brandAdapter);
    }

    /**
     * 处理搜图跳转传进来的数据
     */
    private void handleIntent() {
        // Without extras there is no image to search, so the page logs the problem and closes.
        if (getIntent() == null || getIntent().getExtras() == null) {
            //error
            AKLog.e(CropImgMatchProductActivity.class.getSimpleName(), "异常进入：getIntent()=null");
            finish();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        jumpType = bundle.getString("jumpType");
        // Only jumpType "0" is supported; any other value reaches the else branch and closes the
        // page.
        if ("0".equals(jumpType)) {
            imagePath = bundle.getString("imagePath");
            if (TextUtils.isEmpty(imagePath)) {
                AKLog.e(CropImgMatchProductActivity.class.getSimpleName(), "异常进入：mTempFileName == null");
                finish();
                return;
            }
            sourceType = bundle.getString("sourceType");
            // File images are center-cropped so that the screenshot taken below fills the screen;
            // uri images keep their aspect ratio.
            if ("filePath".equals(sourceType)) {
                mIvWaitRecognizeImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                mIvWaitRecognizeImg.setAdjustViewBounds(true);
            }
            imagePath = bundle.getString("imagePath");
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            // For uri sources the bitmap is rotated by the angle CropImgUtil reports, scaled to
            // screen size and saved; imagePath switches to the saved file only when saving returns
            // a path. The view still shows the rotated bitmap before scaling.
            if ("uri".equals(sourceType)) {
                int rotateAngle = CropImgUtil.getImageRotationDegrees(imagePath);
                bitmap = CropImgUtil.applyRotation(rotateAngle, bitmap);
                Bitmap resizeMap = ImageUtils.scale(bitmap, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight(), false);
                try {
                    //处理结果保存到本地
                    String savePath = CropImgUtil.saveBitmap(CropImgUtil.getAppStorageDir(), true, resizeMap);
                    if (savePath != null) {
                        imagePath = savePath;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mRlRecognizingRoot.setVisibility(View.VISIBLE);
            mIvWaitRecognizeImg.setImageBitmap(bitmap);
            // For file sources the image view is captured at screen size and saved. The original
            // file is deleted only after the new path is known, so a failed save keeps the
            // original file.
            if ("filePath".equals(sourceType)) {
                Bitmap cutBitmap = CropImgUtil.captureViewToBitmap(mIvWaitRecognizeImg, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
                try {
                    String saveDir = CropImgUtil.getAppStorageDir();
                    String savePath = CropImgUtil.saveBitmap(saveDir, true, cutBitmap);
                    if (savePath != null) {
                        FileUtils.deleteFile(imagePath);
                        imagePath = savePath;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // By this point imagePath points to the prepared copy when saving worked, and to the
            // extra's file otherwise.
            startRecognize(imagePath);
        } else {
            //error
            AKLog.e(CropImgMatchProductActivity.class.getSimpleName(), "异常进入：mJumpType=" + jumpType);
            finish();
            return;
        }
    }

    /**
     * Sets up the activity list; its own load-more listener calls loadMoreLives, separate from the
     * product list's onLoadMore.
     */
    private void initLiveList() {
        liveMark = new LiveMark(PageSource.SEARCH_PHOTO);
        mRvMatchActivities.addOnScrollListener(new LiveItemExpose(this, liveMark));
        liveAdapter = new LiveAdapter(new ArrayList<Live>(), liveMark);
        mRvMatchActivities.setLayoutManager(new LinearLayoutManager(this));
        // The "no match" header is inflated without a parent and stays at the top of the activity
        // list.
        emptyHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_rv_header_match_empty, null);
        liveAdapter.addHeaderView(emptyHeaderView);
        LiveLoadMoreView loadMoreView = new LiveLoadMoreView();
        loadMoreView.setEndText("已加载完毕");
        liveAdapter.setLoadMoreView(loadMoreView);
        liveAdapter.setOnLoadMoreListener(() -> loadMoreLives(), mRvMatchActivities);
        mRvMatchActivities.setAdapter(liveAdapter);
        // Child clicks are routed by view id; each branch casts the item to the type that its
        // layout holds.
        liveAdapter.setOnItemChildClickListener((adapter, clickView, position) -> {
            switch (clickView.getId()) {
                case R.id.forward:
                    Live live = liveAdapter.getItem(position);
                    // Only Special items can be forwarded through the download-and-share dialog;
                    // other item types do nothing here.
                    if (live instanceof Special) {
                        Special special = (Special) live;
                        showForwardDialog(special);
                    }
                    break;
                case R.id.buy:
                case R.id.content:
                case R.id.jump: {
                    LiveInfo liveInfo = (LiveInfo) liveAdapter.getItem(position);
                    // Opening the detail page needs at least one online product; otherwise the
                    // click is only logged.
                    if (liveInfo == null || liveInfo.getOnlineProductCount() < 1) {
                        AKLog.e(CropImgMatchProductActivity.class.getSimpleName(), "活动列表--跳转详情--活动信息为空");
                        return;
                    }
                    PinpaiActivityRouter.Builder builder = PinpaiActivityRouter.newBuilder();
                    builder.setId(liveInfo.getLiveid());
                    builder.build().start(this);
                }
                break;
                case R.id.remind: {
                    LiveInfo info = (LiveInfo) liveAdapter.getItem(position);
                    if (info == null) {
                        AKLog.e(CropImgMatchProductActivity.class.getSimpleName(), "活动列表--提醒--活动信息为空");
                        return;
                    }
                    CalendarUtils.INSTANCE.addEvent(this, info.getPinpaiming(), info.getBegintimestamp(), info.getEndtimestamp(), info.getLiveid(), 5);
                }
                break;
                case R.id.share: {
                    // Marks the forward source page as 3 on the shared anchor point before the
                    // risk check starts the forward.
                    ForwardAnchorPoint anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                    if (anchorPoint != null) {
                        anchorPoint.setSrcPage(3);
                    }
                    LiveInfo entity = (LiveInfo) liveAdapter.getItem(position);
                    // Forwarding needs an image list that is not null, and either some images or a
                    // brand URL; activities with no online products get a toast instead.
                    if (entity == null || entity.getImageUrls() == null || (entity.getImageUrls().size() == 0 && StringUtils.isEmpty(entity.getPinpaiurl()))) {
                        AKLog.e(CropImgMatchProductActivity.class.getSimpleName(), "活动列表--转发--活动信息为空");
                        return;
                    } else {
                        if (entity.getOnlineProductCount() < 1) {
                            ToastUtils.getInstance().showShort("本场活动暂无商品\n去看看其他活动吧~");
                            return;
                        }
                        // LiveForwardRiskListener starts the forward only when the risk check
                        // reports false.
                        RiskUsersUtils.getRiskUsers(this, new LiveForwardRiskListener(this, entity));
                    }
                }
                break;
                case R.id.img: {
                    Ad ad = (Ad) liveAdapter.getItem(position);
                    if (ad != null) {
                        RouterUtilKt.startUri(this, ad.getHrefUrl());
                    } else {
                        AKLog.e(CropImgMatchProductActivity.class.getSimpleName(), "活动列表--广告--活动信息为空");
                    }
                }
                break;
                case R.id.imgs: {
                    LiveInfo entity = (LiveInfo) liveAdapter.getItem(position);
                    if (entity == null) {
                        AKLog.e(CropImgMatchProductActivity.class.getSimpleName(), "活动列表查看图片活动信息为空");
                        return;
                    }
                    // The pager opens at the first image, sized to the clicked view's measured
                    // width and height.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(clickView.getMeasuredWidth(), clickView.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(this, entity.getImageUrls(), 0, imageSize);
                }
                break;
                case R.id.video: {
                    LiveInfo liveInfo1 = (LiveInfo) liveAdapter.getItem(position);
                    // The live video opens only when the item has a TV room with a non-empty base
                    // URL.
                    if (liveInfo1 == null || liveInfo1.getTvRoom() == null || StringUtils.isEmpty(liveInfo1.getTvRoom().getBaseUrl())) {
                        AKLog.e(CropImgMatchProductActivity.class.getSimpleName(), "活动列表--直播--活动信息为空");
                        return;
                    } else {
                        RouterUtilKt.startUri(this, liveInfo1.getTvRoom().getBaseUrl());
                    }
                }
                break;
                default:
                    break;
            }
        });
    }

    /**
     * Example with pageSize 10: at pageIndex 1 with 15 products, the index becomes 2, 15 < 20 so
     * end is 15 and hasMorePages turns false, and items 10 to 14 are appended. The next call only
     * stops the footer.
     */
    private void loadMoreProducts() {
        if (!hasMorePages) {
            brandAdapter.stopMore();
            return;
        }
        pageIndex += 1;
        int end = 0;
        if (products.size() < pageSize * pageIndex) {
            end = products.size();
            hasMorePages = false;
        } else {
            end = pageSize * pageIndex;
            hasMorePages = true;
        }

        int start = (pageIndex - 1) * pageSize;
        List<Product> toShow = products.subList(start, end);
        initSkuSelection(toShow);

        brandAdapter.addAll(toShow);
        brandAdapter.notifyDataSetChanged();
    }

    /**
     * Same slicing as loadMoreProducts, but the adapter is told whether loading ended before the
     * slice is added. With 20 items at page 2, 20 < 30 does not hold, so the slice is 10 to 19 and
     * more pages are assumed.
     */
    private void loadMoreLives() {
        if (!hasMorePages) {
            liveAdapter.loadMoreEnd();
        } else {
            pageIndex += 1;
            int end = 0;
            if (liveInfos.size() < pageSize * pageIndex) {
                end = liveInfos.size();
                hasMorePages = false;
                liveAdapter.loadMoreEnd();
            } else {
                end = pageSize * pageIndex;
                hasMorePages = true;
                liveAdapter.loadMoreComplete();
            }

            int start = (pageIndex - 1) * pageSize;
            List<LiveInfo> toShow = liveInfos.subList(start, end);
            List<Live> processedLives = new ArrayList<>();
            for (LiveInfo liveInfo : toShow) {
                processedLives.add(liveInfo);
            }

            // An empty slice, such as subList(20, 20), leaves the list unchanged.
            if (processedLives.size() == 0) {
                return;
            }

            // Page 1 replaces all data; later pages append.
            if (pageIndex == 1) {
                liveAdapter.getData().clear();
                liveAdapter.setNewData(processedLives);
            } else {
                liveAdapter.addData(processedLives);
            }
        }
    }

    /**
     * 识别结果文件
     *
     * @param success true 识别成功，false 识别失败
     * @param result  图片路径
     */
    private void onRecognizeResult(boolean success, String result) {
        // The animation and cancel button are hidden on every outcome before the result is
        // checked.
        mLlRecognizeLoading.setVisibility(View.GONE);
        recognizeAnimation.stop();
        mIvCancelRecognize.setVisibility(View.GONE);

        // A failure with no image path hides both retry buttons, so only closing the page remains.
        if (!success && TextUtils.isEmpty(result)) {
            //error
            mTvTakePhotoAgain.setVisibility(View.GONE);
            mTvContinueRecognize.setVisibility(View.GONE);
            return;
        }

        if (success) {
            mRlRecognizingRoot.setVisibility(View.GONE);
            mIvWaitRecognizeImg.setVisibility(View.GONE);
            mTvTakePhotoAgain.setVisibility(View.GONE);
            mTvContinueRecognize.setVisibility(View.GONE);
            mSvImgContainer.setVisibility(View.VISIBLE);
            // For uri images the container scrolls down 100dp; this is posted so that it runs
            // after layout.
            if ("uri".equals(sourceType)) {
                //向上移动100
                mSvImgContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        mSvImgContainer.scrollBy(0, SizeUtils.dp2px(100));
                    }
                });
            }
            mClBottomContainer.setVisibility(View.VISIBLE);
            Bitmap resultBitmap = BitmapFactory.decodeFile(result);
            // The crop view receives the searched image; cropping in it leads to onCrop in
            // initData.
            mCropView.setImageBitmap(resultBitmap);

            // On the first success the sheet opens after 200ms, and firstRecognize is cleared only
            // inside that delayed task, so callbacks arriving before it fires still take the
            // first-run branch.
            if (firstRecognize) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        firstRecognize = false;
                    }
                }, 200);
            }

            // The file is deleted once its bitmap has been decoded into the crop view.
            FileUtils.deleteFile(result);
        } else {
            //error
            mTvTakePhotoAgain.setVisibility(View.VISIBLE);
            mTvContinueRecognize.setVisibility(View.VISIBLE);
            return;
        }


    }

    /**
     * 识别
     */
    private void recognize(String file, boolean firstRecognize) {
        // The stored flag tells the presenter callbacks which UI path to use.
        this.firstRecognize = firstRecognize;
        // Crop searches check the network first and show the dialog, because the first-run
        // animation is no longer on screen.
        if (!firstRecognize) {
            if (!TDevice.hasInternet()) {
                ToastUtils.getInstance().showShort("网络连接不可用！请检查设置");
                showNetError(true);
                return;
            }
            showNetError(false);
            showProgressDialog();
        }
        // Each search asks for page 1 with up to 100 results; any further paging happens locally.
        presenter.requestImageSearch(file, 1, 100);
    }

    /**
     * A product with exactly one SKU gets it selected and set as product.sku, so buying needs no
     * choice; any other SKU count clears product.sku. Null entries are skipped.
     */
    private void initSkuSelection(List<Product> products) {
        if (products == null || products.size() <= 0) {
            return;
        }
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            if (product != null && product.getSkus() != null && product.getSkus().size() == 1) {
                product.getSkus().get(0).setSelected(true);
                product.sku = product.getSkus().get(0);
            } else if (product != null) {
                product.sku = null;
            }
        }
    }

    /**
     * 上报搜索结果数量
     */
    private void reportSearchResult(int count) {
        // Reports the full total with the picture search type; any exception is caught so tracking
        // cannot stop the results from showing.
        try {
            ViewOtherSearchResultEvent event = new ViewOtherSearchResultEvent(this);
            event.searchItem(YGEventType.SEARCH_TYPE_PICTURE.name);
            event.resultNum(count);
            Mark.get().track(this, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the remarks and business card id entered in the dialog are passed on to followProduct;
     * the dialog is dismissed after the request is sent.
     */
    private void showFollowDialog(Product product, Object tag) {
        MyDialogUtils.showFollowDialog(this, PageSource.SEARCH_PHOTO, product, new MyDialogUtils.FollowProductListener() {
            @Override
            public void onConfirm(Dialog dialog, String remarks, String remarksSource, String businessCardId) {
                followProduct(product, remarks, businessCardId);
                dialog.dismiss();
            }
        });
    }

    /**
     * The device level picks the in-app share dialog or the system share sheet for the same text
     * and images.
     */
    private void shareSpecial(Special special, List<String> imgUrls) {
        if (DeviceUtil.getDeviceLevel() >= AppConfig.SHARE_DIALOG_MIN_LEVEL) {
            ShareDialog.showShareDialog(this, special.getDescriptioninfo(), imgUrls);
        } else {
            SystemShareUtils.share(this, special.getDescriptioninfo(), imgUrls);
        }
    }

    /**
     * 显示或隐藏网络错误视图
     */
    private void showNetError(boolean error) {
        // An error hides both lists; clearing it hides only the error view, and the lists come
        // back through the result callbacks.
        if (error) {
            mRvMatchProducts.setVisibility(View.GONE);
            mRvMatchActivities.setVisibility(View.GONE);
            llNetError.setVisibility(View.VISIBLE); //显示刷新
        } else {
            llNetError.setVisibility(View.GONE);
        }
    }

    /**
     * Page 1 clears both the adapter and the local cache. An empty first page hides the list,
     * while an empty later page leaves it showing. Example: 12 activities at page 1 gives 12 < 10
     * false, so items 0 to 9 are shown and more pages remain.
     */
    private void showLiveResult(List<LiveInfo> result) {
        if (pageIndex == 1) {
            liveAdapter.getData().clear();
            liveInfos.clear();
        }
        if (result != null && result.size() > 0) {
            liveInfos.addAll(result);
            mRvMatchActivities.setVisibility(View.VISIBLE);
        } else if (pageIndex == 1) {
            //空数据
            mRvMatchActivities.setVisibility(View.GONE);
        }
        //分页逻辑
        List<LiveInfo> liveInfosList;
        if (liveInfos.size() < pageSize * pageIndex) {
            liveInfosList = liveInfos.subList(pageSize * (pageIndex - 1), liveInfos.size());
            hasMorePages = false;
            liveAdapter.loadMoreEnd();
        } else {
            liveInfosList = liveInfos.subList(pageSize * (pageIndex - 1), pageSize * pageIndex);
            hasMorePages = true;
            liveAdapter.loadMoreComplete();
        }
        // Copied into a List<Live> because the adapter holds the supertype.
        List<Live> lives = new ArrayList<>(liveInfosList);
        if (lives.size() == 0) {
            return;
        }
        if (pageIndex == 1) {
            liveAdapter.getData().clear();
            liveAdapter.setNewData(lives);
        } else {
            liveAdapter.addData(lives);
        }
    }


    /**
     * Mirrors showLiveResult for products. With 7 results on page 1, 7 < 10, so items 0 to 6 are
     * shown and hasMorePages turns false, which makes the next onLoadMore stop the footer.
     */
    private void showProductResult(List<Product> dataList) {
        if (pageIndex == 1) {
            brandAdapter.clear();
            products.clear();
        }
        if (dataList != null && dataList.size() > 0) {
            products.addAll(dataList);
            mRvMatchProducts.setVisibility(View.VISIBLE);
        } else if (pageIndex == 1) {
            //空数据
            mRvMatchProducts.setVisibility(View.GONE);
        }
        //分页逻辑
        List<Product> toShow = null;
        if (products.size() < pageSize * pageIndex) {
            toShow = products.subList(pageSize * (pageIndex - 1), products.size());
            hasMorePages = false;
        } else {
            toShow = products.subList(pageSize * (pageIndex - 1), pageSize * pageIndex);
            hasMorePages = true;
        }
        //初始化SKU
        initSkuSelection(toShow);
        brandAdapter.addAll(toShow);
        brandAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches item actions by code: 1 buy with the SKU passed as tag, 2 and 7 show and hide
     * progress, 3 forward, 8 follow or unfollow, 13 want-to-buy.
     */
    @Override
    public void onItemEvent(int itemView, Product product, Object tag, int position) {
        switch (itemView) {
            case 1: //buy
                ProductSKU sku = (ProductSKU) tag;
                AKLog.d(CropImgMatchProductActivity.class.getSimpleName(), "-> Buy : " + sku.getChima());
                String buyModel = product.getBuymodel();
                // Empty fields count as 0; any text that is not numeric makes parseInt throw
                // NumberFormatException.
                int pieceIssuing = TextUtils.isEmpty(product.getaPieceIssuing()) ? 0 : Integer.parseInt(product.getaPieceIssuing());
                int crossBorder = TextUtils.isEmpty(product.getCrossBorderProduct()) ? 0 : Integer.parseInt(product.getCrossBorderProduct());
                // A virtual product takes priority, then single-piece issuing, then buy model "1";
                // anything else is added to the cart.
                if (product.getProductTagByTransition() > 0) {//虚拟商品
                    Intent intent2 = new Intent(this, VirtualDirectBugActivity.class);
                    intent2.putExtra("BUNDLE_KEY_PRODUCT_SKU", sku.getId());
                    intent2.putExtra("key_virtual_product_id", product.getId());
                    startActivityForResult(intent2, 0);
                } else if (pieceIssuing == 1) {
                    Intent intent2 = new Intent(this, DirectBuyActivity.class);
                    intent2.putExtra("BUNDLE_KEY_PRODUCT_SKU", sku.getId());
                    intent2.putExtra("BUNDLE_KEY_PRODUCT_PIECEISSUING", 1);
                    intent2.putExtra("BUNDLE_KEY_PRODUCT_CROSSBORDER", crossBorder);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("product", product);
                    intent2.putExtras(bundle);
                    startActivityForResult(intent2, 0);
                } else if (buyModel.equals("1")) {
                    Intent intent2 = new Intent(this, DirectBuyActivity.class);
                    intent2.putExtra("BUNDLE_KEY_PRODUCT_SKU", sku.getId());
                    intent2.putExtra("BUNDLE_KEY_PRODUCT_CROSSBORDER", crossBorder);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("product", product);
                    intent2.putExtras(bundle);
                    startActivityForResult(intent2, 0);
                } else {
                    buyProduct(product, sku);
                }
                break;
            case 2:
                showProgress("");
                break;
            case 3:
                // Marks the forward source page as 2, then forwards the product to page 10 only
                // when the risk check returns false.
                ForwardAnchorPoint anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
                if (anchorPoint != null) {
                    anchorPoint.setSrcPage(2);
                }
                cancelProgress();
                RiskUsersUtils.getRiskUsers(this, new RiskUsersUtils.RiskUsersListener() {
                    @Override
                    public void riskUsers(boolean mFlag) {
                        if (!mFlag) {
                            ForwardHelper.Builder builder = ForwardHelper.create();
                            builder.setProductId(product.getId());
                            builder.setActivityNo(product.getLiveid());
                            builder.setFromPage(pageSource);
                            builder.setToPage(10);
                            builder.build().toForward(CropImgMatchProductActivity.this);
                        }
                    }
                });
                break;
            case 7:
                cancelProgress();
                break;
            case 8: //关注
                // Unfollowing asks for confirmation and sends empty remarks; following opens the
                // remarks dialog instead.
                if (product.getFollow() == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("取消关注该商品?");
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                        }
                    });
                    builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int arg1) {
                            followProduct(product, "", "");
                        }
                    });
                    Dialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    showFollowDialog(product, tag);
                }
                break;
            case 13:
                OrderUtils.wantBuyProduct(this, product.getLiveid(), product.getId(), product.getName());
                break;
        }
    }

    /**
     * Reports a failed search. On the first run it shows a toast and the failure screen with the
     * retry buttons; for a crop search it shows the network-error view and reopens the sheet after
     * 200ms.
     */
    @Override
    public void showProgress() {
        dismissProgressDialog();
        if (firstRecognize) {
            ToastUtils.getInstance().showShort("抱歉，识别失败.");
            onRecognizeResult(false, imagePath);
        } else {
            showNetError(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }, 200);
        }
    }

    /**
     * Does nothing when the page is finishing or no dialog is showing; the field is cleared so
     * showProgressDialog can create a new one.
     */
    public void dismissProgressDialog() {
        if (isFinishing() || progressDialog == null || progressDialog.isDismss()) {
            return;
        }
        progressDialog.dismissAllowingStateLoss();
        progressDialog = null;
    }

    /**
     * Shows the product list and hides the activity list. The first result triggers the
     * recognition success UI, and the count header is rebuilt from the total before page 1 is
     * shown.
     */
    @Override
    public void showSearchResult(CaptureSearchResult searchResult) {
        dismissProgressDialog();
        mRvMatchProducts.setVisibility(View.VISIBLE);
        mRvMatchProducts.scrollToPosition(0);
        mRvMatchActivities.setVisibility(View.GONE);
        if (firstRecognize) {
            onRecognizeResult(true, imagePath);
        } else {
            resetHeaderState();
        }
        if (searchResult != null) {
            brandAdapter.removeAllHeader();
            if (searchResult.getTotal() > 0 && brandAdapter.getHeaderCount() == 0) {
                brandAdapter.addHeader(new HeaderViewMatchResultDesc(searchResult.getTotal()));
            }
            showProductResult(searchResult.getData());
            // Tracking gets the server total, not the number of items shown.
            reportSearchResult(searchResult.getTotal());
        }
    }

    /**
     * Called only by the product adapter's load-more footer.
     */
    @Override
    public void onLoadMore() {
        loadMoreProducts();
    }

    /**
     * Adds the chosen SKU to the cart, with the photo search recorded as the source page.
     */
    protected void buyProduct(Product product, ProductSKU sku) {
        new AppGoodsManager(brandAdapter, product, sku, "", this).addToCart(sku, null, this, PageSource.SEARCH_PHOTO);
    }

    /**
     * handleIntent runs first and may finish the page or start the first search; the crop listener
     * only matters after the first success shows the crop view.
     */
    @Override
    public void initData() {
        handleIntent();
        mCropView.setOnCropListener(new CropView.OnCropListener() {
            @Override
            public void onCrop(Bitmap cropedBitmap, boolean cropChanged, boolean needRecognize) {
                // The callback touches views and the bottom sheet, so its work is posted to the UI
                // thread.
                CropImgMatchProductActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A crop change made while the sheet is expanded only collapses the sheet,
                        // so the user can see the crop before any search.
                        if (cropChanged && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            return;
                        }

                        // Offline with a search pending: the error view shows and the sheet
                        // expands so that the retry button can be reached.
                        if (!TDevice.hasInternet() && needRecognize) {
                            ToastUtils.getInstance().showShort("网络连接不可用！请检查设置");
                            showNetError(true);
                            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            }
                            return;
                        }

                        if (needRecognize) {
                            // The sheet collapses after 50ms; pageIndex is reset before recognize
                            // so that the result callbacks replace the old data.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                }
                            }, 50);
                            cropImagePath = CropImgUtil.bitmapToBase64(cropedBitmap);
                            pageIndex = 1;
                            recognize(cropImagePath, false);
                        } else {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }
                });
            }
        });

    }

    /**
     * The presenter is created before initData needs it; the sheet peeks at 200dp and its callback
     * drives the guide dialog and the "choose again" button.
     */
    @Override
    public void initView() {
        presenter = new CaptureSearchPresenterImpl(this, this);
        pageSource = PageSource.SEARCH;
        setPageData(new PageData(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        }
        bottomSheetBehavior = BottomSheetBehavior.from(mNestedView);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
        bottomSheetBehavior.setPeekHeight(SizeUtils.dp2px(200));
        resetHeaderState();
        initProductList();
        initLiveList();
    }

    /**
     * 显示在线搜图异步进度
     */
    public void showProgressDialog() {
        // Keeps at most one dialog: nothing is done while the page is finishing or a dialog is
        // still showing.
        if (isFinishing() || (progressDialog != null && !progressDialog.isDismss())) {
            return;
        }
        progressDialog = ProgressDialog.newInstance("");
        progressDialog.show(getSupportFragmentManager(), "circleProgressDialog");
    }

    /**
     * Close, cancel and take-again all finish the page. Continue restarts the first-run search
     * from imagePath, and try-again resends cropImagePath as a crop search from page 1.
     */
    @Override
    @OnClick({R.id.iv_cancel_recognize,
            R.id.iv_close_match,
            R.id.tv_continue_recognize,
            R.id.tv_take_photo_again,
            R.id.tv_choose_product_again,
            R.id.tv_try_again})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel_recognize:
                //取消
                finish();
                break;
            case R.id.iv_close_match:
                //取消
                finish();
                break;
            case R.id.tv_continue_recognize:
                //继续识别
                mTvTakePhotoAgain.setVisibility(View.GONE);
                mTvContinueRecognize.setVisibility(View.GONE);
                firstRecognize = true;
                startRecognize(imagePath);
                break;
            case R.id.tv_take_photo_again:
                //重新拍照
                finish();
                break;
            case R.id.tv_choose_product_again:
                //重新选择商品
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.tv_try_again:
                //刷新网络
                pageIndex = 1;
                recognize(cropImagePath, false);
                break;
        }
    }

    /**
     * The panel height is set once to the screen height minus 100dp, so the expanded sheet leaves
     * that strip of the image showing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasSetPanelHeight) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mNestedView.getLayoutParams();
            layoutParams.height = (DisplayUtils.getScreenHeight() - SizeUtils.dp2px(100));
            mNestedView.setLayoutParams(layoutParams);
            hasSetPanelHeight = true;
        }
    }

    @Override
    @NotNull
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_img_match_product;
    }

    /**
     * Toggles the state: a product with follow 1 is sent flag 0. On success the toast and event
     * match the new state, the local model is updated and the list redraws; a failure only runs
     * the base handling.
     */
    protected void followProduct(Product product, String remarks, String businessCardId) {
        final int followFlag = product.getFollow() == 1 ? 0 : 1;
        ProductApiManager.followProduct(this, product.getLiveid(), product.getId(), remarks, followFlag, businessCardId, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                ToastUtils.getInstance().showShort(1 == followFlag ? "已添加关注 ！" : "已取消关注 ！");
                if (1 == followFlag) {
                    EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_FOLLOW_STATUS", product));
                } else {
                    if (isProductMode()) {
                        brandAdapter.remove(product);
                    }
                    EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_UNFOLLOW_STATUS", product));
                }
                product.setFollow(followFlag);
                brandAdapter.notifyDataSetChanged();
            }

            @Override
            public void onApiFailed(String error_msg, int error_code) {
                super.onApiFailed(error_msg, error_code);
            }
        });
    }

    /**
     * Returns false in this class, so followProduct keeps unfollowed rows in the list here.
     */
    public boolean isProductMode() {
        return false;
    }

    /**
     * The activity-list counterpart of showSearchResult; the product list is hidden and page 1
     * replaces the activity data.
     */
    @Override
    public void showLiveList(List<LiveInfo> list) {
        dismissProgressDialog();
        mRvMatchProducts.setVisibility(View.GONE);
        mRvMatchActivities.setVisibility(View.VISIBLE);
        mRvMatchActivities.scrollToPosition(0);
        if (firstRecognize) {
            onRecognizeResult(true, imagePath);
        } else {
            resetHeaderState();
        }
        showLiveResult(list);
    }

    /**
     * With no matches, the first run shows the failure screen with the retry buttons; a crop
     * search shows the network-error view and reopens the sheet after 200ms.
     */
    @Override
    public void showEmptyState() {
        dismissProgressDialog();
        if (firstRecognize) {
            onRecognizeResult(false, imagePath);
        } else {
            showNetError(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }, 200);
        }
    }

    private void resetHeaderState() {
    }

    /**
     * List header showing how many products matched, added by showSearchResult only when the total
     * is above zero.
     */
    private class HeaderViewMatchResultDesc implements RecyclerArrayAdapter.ItemView {

        private TextView descView;
        private int total;

        public HeaderViewMatchResultDesc(int total) {
            this.total = total;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return inflater.inflate(R.layout.layout_rv_header_match_result_desc, null);
        }

        @Override
        public void onBindView(View view) {
            descView = view.findViewById(R.id.header_tv_match_products_result_desc);
            bindResultDesc();
        }

        /**
         * The total is formatted into the string resource, and the characters from index 4 up to
         * length minus 5 get the dark color at 14dp.
         */
        private void bindResultDesc() {
            String desc = String.format(getResources().getString(R.string.products_match_desc), "" + total);
            SpannableStringBuilder spannableString = StringUtils.getSpannableStringBuilder(desc, getResources().getColor(R.color.color_111111), 4, desc.length() - 5, DisplayUtils.dp2px(AppContext.getContext(), 14));
            descView.setText(spannableString);
        }
    }
}
