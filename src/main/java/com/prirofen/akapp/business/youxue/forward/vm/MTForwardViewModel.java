/*
 * Drives the forward dialog: it loads the share modes, then the material, fills the picture list
 * and builds one poster view per mode. First the mode config is fetched, and one poster
 * placeholder item (type 1) is added per mode. Then the material is fetched, and one item per
 * attachment is appended, a video cover (type 2) or a picture (type 3). Next a QR code is rendered
 * into each poster, the first two posters are hosted in the binding's scroll views, and a captured
 * bitmap goes back into the matching placeholder. The callback gets 1 when the data is bound and 2
 * when the user closes. release() clears the shared references, and the async callbacks check them
 * before touching views.
 */
package com.prirofen.akapp.business.youxue.forward.vm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.common.YXBaseBindingActivity;
import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils;
import com.prirofen.akapp.business.youxue.forward.model.ForWardModel;
import com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardEntity;
import com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardItemEntity;
import com.prirofen.akapp.business.youxue.forward.model.entity.MXShUserForwardModeEntity;
import com.prirofen.akapp.business.youxue.forward.model.entity.MXShUserForwardModesEntity;
import com.prirofen.akapp.business.youxue.forward.view.MTPicItemAdapter;
import com.prirofen.akapp.business.youxue.forward.view.YXScrollViewBitmapHelper;
import com.prirofen.akapp.business.youxue.forward.view.YXShareImgHelper;
import com.prirofen.akapp.databinding.YxMtDialogForwardBinding;
import com.prirofen.akapp.databinding.YxMtShareContentBinding;
import com.cyvarel.android.library.style.viewmodel.IBaseSimpleViewModel;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MTForwardViewModel implements IBaseSimpleViewModel {

    private ForWardModel forwardModel = new ForWardModel();
    /**
     * Number of pictures the user has selected; the adapter's selection callback keeps it up to
     * date.
     */
    public final ObservableInt selectedCount = new ObservableInt(0);
    /**
     * Receives 1 once the material is bound and the posters are being built, and 2 when the close
     * button is clicked.
     */
    private ValueCallback<Integer> callback;
    @Nullable
    private YXBaseBindingActivity<?> activity;
    @Nullable
    private YxMtDialogForwardBinding binding;
    private MTPicItemAdapter adapter;
    @Nullable
    private Bundle arguments;
    private MTForwardEntity forwardEntity;
    private YXShareImgHelper shareImgHelper;
    /**
     * Capture helpers for the posters at positions 0 and 1; positions beyond these are never
     * captured.
     */
    private YXScrollViewBitmapHelper firstPosterHelper, secondPosterHelper;
    public ArrayList<MXShUserForwardModeEntity> forwardModes;
    /**
     * Poster placeholders come first, one per share mode, so mode index i, poster position i and
     * item index i all line up. The attachment items follow.
     */
    private ArrayList<MTForwardItemEntity> forwardItems = new ArrayList<>();//分享转发图列表，用于多图

    public MTForwardViewModel(@Nullable YXBaseBindingActivity<?> activity,
                              @Nullable Bundle arguments,
                              @Nullable YxMtDialogForwardBinding binding,
                              @Nullable ValueCallback<Integer> callback) {
        this.activity = activity;
        this.binding = binding;
        this.callback = callback;
        this.arguments = arguments;
        // Loading starts straight from the constructor, so activity and arguments must be non-null
        // when the view model is created.
        loadForwardModes();
    }

    /**
     * 获取分享的模式
     */
    private void loadForwardModes() {
        // The loading dialog stays up until one of the fetch callbacks below dismisses it.
        activity.showLoadingDialog();

        forwardModel.fetchYxForwardConfig().subscribe(new ValueObserver<MXShUserForwardModesEntity>() {
            @Override
            public void onException(@NonNull Throwable e) throws Exception {
                super.onException(e);
                if (activity != null) {
                    T.s(e.getMessage());
                    activity.dismissProgressDialog();
                }
            }

            @Override
            public void onResult(@Nullable MXShUserForwardModesEntity entity) {
                if (activity != null) {
                    // With no modes, only the progress dialog is dismissed: loadForwardData is not
                    // called and the callback never receives 1.
                    if (AkCollectionUtils.isEmpty(entity.getForwardModes())) {
                        //如果分享方式为空
                        if (activity != null && !activity.isDestroyed()) {
                            activity.dismissProgressDialog();
                        }
                    } else {
                        forwardModes = entity.getForwardModes();
                        // Runs before any attachment item is added, so each placeholder takes the
                        // same index as its mode.
                        for (int i = 0; i < entity.getForwardModes().size(); i++) {
                            //初始化分享图片数据
                            MTForwardItemEntity forwardItemEntity = new MTForwardItemEntity();
                            forwardItemEntity.type = 1;
                            forwardItems.add(forwardItemEntity);
                        }
                        loadForwardData();
                    }
                }
            }
        });
    }

    /**
     * 获取页面数据
     */
    private void loadForwardData() {
        //分享素材id
        String materialId = arguments.getString("materialId");
        //游学id
        String studyTourId = arguments.getString("studytourId");
        forwardModel.fetchForwardMaterial(studyTourId, materialId)
                .subscribe(new ValueObserver<MTForwardEntity>() {
                    @Override
                    public void onException(@NonNull Throwable e) throws Exception {
                        super.onException(e);
                        if (activity != null) {
                            T.s(e.getMessage());
                            activity.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResult(@Nullable MTForwardEntity entity) {
                        if (activity != null) {
                            // The data is bound only while a callback is set; after release() the
                            // callback is null, and a late result just dismisses the dialog.
                            if (callback != null) {
                                forwardEntity = entity;
                                // Runs before the entity is bound or read, because later code
                                // reads the _productEmpty and _activityEmpty flags.
                                forwardEntity.initDataEmpty();
                                binding.setEntity(entity);

                                for (int i = 0; i < entity.attachmentList.size(); i++) {
                                    //初始化分享图片数据
                                    MTForwardItemEntity forwardItemEntity = new MTForwardItemEntity();
                                    // All attachments share one type: a video material makes every
                                    // item a video cover (2), anything else makes them pictures
                                    // (3).
                                    forwardItemEntity.type = forwardEntity._isVideo() ? 2 : 3;
                                    //视频封面或图片地址
                                    forwardItemEntity.picUrl = forwardEntity._isVideo() ? entity.attachmentList.get(i).getVideoCover() : entity.attachmentList.get(i).content;
                                    forwardItems.add(forwardItemEntity);
                                }

                                //生成分享视图，截图，用于图片分享
                                buildShareViews();

                                // Signals the dialog that the data is bound, before the QR codes
                                // and poster captures have finished.
                                callback.onResult(1);
                            }
                            activity.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 生成分享视图，截图，用于图片分享
     */
    private void buildShareViews() {
        // One poster layout per share mode. Each mode's QR code encodes a different link, so the
        // posters differ only in their QR image.
        for (int i = 0; i < forwardModes.size(); i++) {
            View layout = View.inflate(activity, R.layout.yx_mt_share_content, null);
            YxMtShareContentBinding tmpView = DataBindingUtil.bind(layout);
            tmpView.setForwardEntity(forwardEntity);

            // The count line is shown only when the product or activity count is above 1. If
            // neither branch matches, it keeps its layout default.
            if (forwardEntity._isProductType() && !forwardEntity._productEmpty) {
                tmpView.txtCount.setVisibility(forwardEntity.productInfo.productCount > 1 ? View.VISIBLE : View.GONE);
                tmpView.txtCount.setText(String.format(activity.getString(R.string.yx_mt_product_num), forwardEntity.productInfo.productCount));
            } else if (forwardEntity._isBrandType() && !forwardEntity._activityEmpty) {
                tmpView.txtCount.setVisibility(forwardEntity.activity.activityCount > 1 ? View.VISIBLE : View.GONE);
                tmpView.txtCount.setText(String.format(activity.getString(R.string.yx_mt_activity_num), forwardEntity.activity.activityCount));
            }

            // A final copy of the loop index, so each asynchronous QR result knows which poster it
            // belongs to.
            final int position = i;
            generateQrCode(forwardModes.get(position), 84).subscribe(new ValueObserver<Bitmap>() {
                @Override
                public void onResult(@Nullable Bitmap bp) {
                    // release() may have run before the QR bitmap arrives.
                    if (binding == null) {
                        return;
                    }
                    tmpView.imgQrCode.setImageBitmap(bp);
                    // Only positions 0 and 1 have a host scroll view. For a third mode the layout
                    // gets its QR code but is never attached or shown, and its capture does
                    // nothing.
                    if (position == 0) {
                        binding.scrollPosterFirst.removeAllViews();
                        binding.scrollPosterFirst.addView(layout);
                    } else if (position == 1) {
                        binding.scrollPosterSecond.removeAllViews();
                        binding.scrollPosterSecond.addView(layout);
                    }
                    capturePoster(position);
                }
            });
        }
        //初始化图片列表
        adapter = new MTPicItemAdapter(activity, items -> selectedCount.set(items.size()));
        binding.recyclerPics.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.recyclerPics.setAdapter(adapter);
        adapter.setData(forwardItems);
    }

    /**
     * 截取海报视图生成图片
     */
    private void capturePoster(int position) {
        // Posted through the first scroll view's queue so the capture runs after the newly added
        // poster has been laid out. Both positions use this same queue.
        binding.scrollPosterFirst.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null) {
                    return;
                }
                if (position == 0) {
                    firstPosterHelper = new YXScrollViewBitmapHelper();
                    firstPosterHelper.setCallback(new ValueCallback<Bitmap>() {
                        @Override
                        public void onResult(Bitmap bitmap2) {
                            if (adapter != null) {
                                // The captured bitmap fills the placeholder at the poster's index,
                                // and the list is reloaded so the thumbnail shows.
                                forwardItems.get(position).posterBitmap = bitmap2;
                                adapter.setData(forwardItems);
                            }
                        }
                    });
                    firstPosterHelper.start(binding.scrollPosterFirst.getChildAt(0));
                } else if (position == 1) {
                    secondPosterHelper = new YXScrollViewBitmapHelper();
                    secondPosterHelper.setCallback(new ValueCallback<Bitmap>() {
                        @Override
                        public void onResult(Bitmap bitmap2) {
                            if (adapter != null) {
                                forwardItems.get(position).posterBitmap = bitmap2;
                                adapter.setData(forwardItems);
                            }
                        }
                    });
                    secondPosterHelper.start(binding.scrollPosterSecond.getChildAt(0));
                }
                // Also reloads at once so the list stays current while the capture is still in
                // progress.
                adapter.setData(forwardItems);
            }
        });
    }

    /**
     * Clears the references so late network, QR and capture callbacks, which check activity,
     * binding, callback or adapter, stop touching views. The poster helpers are released too.
     */
    public void release() {
        forwardModel = null;
        activity = null;
        callback = null;
        binding = null;
        arguments = null;
        forwardModel = null;
        forwardEntity = null;
        adapter = null;
        shareImgHelper = null;
        if (forwardModes != null) {
            forwardModes.clear();
            forwardModes = null;
        }
        if (firstPosterHelper != null) {
            firstPosterHelper.release();
            firstPosterHelper = null;
        }
        if (secondPosterHelper != null) {
            secondPosterHelper.release();
            secondPosterHelper = null;
        }
    }

    public void onClick(View v) {
        // Taps that come too quickly after the last one are dropped, so one action cannot open two
        // dialogs.
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.id_txt_close) {
            //关闭弹窗
            callback.onResult(2);
        } else if (id == R.id.id_txt_link) {
            //转发链接
            String title, desc;
            // The link title depends on the material. A product with data shows price, a space,
            // then the name; a brand with activity data shows the brand name plus a sale suffix.
            // Types without data get a generic title, and any other type gets an empty one. The H5
            // link and first picture are always used.
            if (forwardEntity._isProductType() && !forwardEntity._productEmpty) {
                desc = forwardEntity.materialDesc;
                title = forwardEntity.productInfo._formatPrice() + " " + forwardEntity.productInfo.productName;
                YXBizCommonUtils.Companion.showTextShareDialogSimple(activity, forwardEntity.forwardInfo.h5Link, title, desc, forwardEntity._getPicUrl1());

            } else if (forwardEntity._isBrandType() && !forwardEntity._activityEmpty) {
                desc = forwardEntity.materialDesc;
                title = forwardEntity.activity.brandName + activity.getString(R.string.yx_brand_sale);
                YXBizCommonUtils.Companion.showTextShareDialogSimple(activity, forwardEntity.forwardInfo.h5Link, title, desc, forwardEntity._getPicUrl1());

            } else if (forwardEntity._isProductType()) {
                title = activity.getString(R.string.yx_product_photo);
                desc = forwardEntity.materialDesc;
                YXBizCommonUtils.Companion.showTextShareDialogSimple(activity, forwardEntity.forwardInfo.h5Link, title, desc, forwardEntity._getPicUrl1());

            } else if (forwardEntity._isBrandType()) {
                title = activity.getString(R.string.yx_brand_photo);
                desc = forwardEntity.materialDesc;
                YXBizCommonUtils.Companion.showTextShareDialogSimple(activity, forwardEntity.forwardInfo.h5Link, title, desc, forwardEntity._getPicUrl1());

            } else {
                title = "";
                desc = forwardEntity.materialDesc;
                YXBizCommonUtils.Companion.showTextShareDialogSimple(activity, forwardEntity.forwardInfo.h5Link, title, desc, forwardEntity._getPicUrl1());
            }

        } else if (id == R.id.id_txt_img) {
            //转发图片
            if (adapter.selectionMode) {
                //单视频转发
                YXBizCommonUtils.Companion.showShareDialog(activity, 4, null, null, forwardEntity._getVideoUrl());
            } else {
                //多图，视频转发
                if (shareImgHelper == null) {
                    // Created on first use and kept, so its download client is reused across
                    // shares.
                    shareImgHelper = new YXShareImgHelper(activity);
                }
                shareImgHelper.shareImages(adapter.getSelectedItems());
            }
        }
    }

    /**
     * 分享生成二维码
     */
    public Observable<Bitmap> generateQrCode(MXShUserForwardModeEntity mode, int mWidth) {
        // Observable.just reads the link right away on the calling thread, so forwardEntity must
        // already be set. Type 1 encodes the H5 link, type 2 the mini link, and any other type an
        // empty string.
        Observable<Bitmap> observable = Observable.just(mode.getType() == 1 ? forwardEntity.forwardInfo.h5Link : (mode.getType() == 2 ? forwardEntity.forwardInfo.miniLink : "")).subscribeOn(Schedulers.io()).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String content) {
                Bitmap bitmap;
                // Only the mini-link code gets the logo drawn in its center; both are black and
                // sized from dp to pixels, for example 84 dp at density 3 gives 252 px.
                if (mode.getType() == 2) {
                    Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.yx_ic_forward_qr_logo);
                    bitmap = QRCodeEncoder.syncEncodeQRCode(content, ScreenUtil.dp2px(Ctx.getContext(), mWidth), Color.BLACK, logo);
                } else {
                    bitmap = QRCodeEncoder.syncEncodeQRCode(content, ScreenUtil.dp2px(Ctx.getContext(), mWidth), Color.BLACK);
                }
                return bitmap;
            }
        }).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * 交由接口的默认实现处理
     */
    @Override
    public void modelToView(Object data) {
        // Hands the data to the interface's default implementation.
        IBaseSimpleViewModel.super.modelToView(data);
    }

}
