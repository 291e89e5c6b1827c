/*
 * One page of the forward sheet for a single mode. doAfterView reads the mode and entity from the
 * arguments, inflates a share layout, and encodes a QR code on an io thread for the link that mode
 * selects. Back on the main thread, the share layout replaces the scroll view's content, and a
 * YXScrollViewBitmapHelper repeatedly snapshots it into avatarImage. Share taps either save the
 * latest snapshot or open a text share with the H5 link. release cancels the QR work and stops the
 * capture.
 */
package com.prirofen.akapp.business.youxue.forward.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils;
import com.prirofen.akapp.business.youxue.forward.model.entity.MXShUserForwardModeEntity;
import com.prirofen.akapp.business.youxue.forward.model.entity.YXForwardEntity;
import com.prirofen.akapp.databinding.YxItemFragmentBinding;
import com.prirofen.akapp.databinding.YxShareContentBinding;
import com.cyvarel.android.library.style.view.BaseBindingFragment;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class YXItemFragment extends BaseBindingFragment<YxItemFragmentBinding> {
    private MXShUserForwardModeEntity forwardMode;
    private YXScrollViewBitmapHelper bitmapHelper;
    private YXForwardEntity forwardEntity;
    private YXShareImgHelper shareImgHelper;
    private Disposable qrDisposable;

    private void startBitmapScroll() {
        // Posted so the capture runs after the newly added share view has been laid out. Any
        // earlier helper is released first, so only one capture loop runs.
        binding.scrollView.post(() -> {
            if (bitmapHelper != null) {
                bitmapHelper.release();
            }
            bitmapHelper = new YXScrollViewBitmapHelper();
            bitmapHelper.setImageView(binding.avatarImage);
            bitmapHelper.start(binding.scrollView.getChildAt(0));
        });
    }

    private void generateShareImage() {
        // The share layout is built without a parent and is attached to scrollView only once the
        // QR bitmap is ready.
        View view = View.inflate(getActivity(), R.layout.yx_share_content, null);
        YxShareContentBinding shareBinding = DataBindingUtil.bind(view);
        shareBinding.setForwardEntity(forwardEntity);
        // mode type 1 uses the H5 link, type 2 the mini program link
        createQrCode(forwardMode.getType() == 1 ? forwardEntity.forwardInfo.h5Link : forwardMode.getType() == 2 ? forwardEntity.forwardInfo.miniLink : "", 84).doOnSubscribe(d -> qrDisposable = d).subscribe(new ValueObserver<Bitmap>() {
            @Override
            public void onResult(@Nullable Bitmap bitmap) {
                shareBinding.qrImage.setImageBitmap(bitmap);
                // Clearing first keeps the share view as the scroll view's only child, which
                // startBitmapScroll captures through getChildAt(0).
                binding.scrollView.removeAllViews();
                binding.scrollView.addView(view);
                startBitmapScroll();
            }
        });
    }

    private void saveShareImage() {
        // Created on first use and reused. Until a capture has started there is no helper, so the
        // tap does nothing.
        if (shareImgHelper == null) {
            shareImgHelper = new YXShareImgHelper(getActivity());
        }
        if (bitmapHelper != null) {
            shareImgHelper.shareBitmap(bitmapHelper.getBitmap());
        }
    }

    @Override
    public int layoutId() {
        return R.layout.yx_item_fragment;
    }

    @Override
    public void doAfterView() {
        Bundle bundle = getArguments();
        // These keys match the ones YXPagePagerAdapter writes.
        forwardMode = bundle.getParcelable("yx_mode");
        forwardEntity = bundle.getParcelable("yx_forward_entity");
        binding.setForwardEntity(forwardMode);
        binding.setFragment(this);
        generateShareImage();
    }

    public void release() {
        if (null != qrDisposable) {
            qrDisposable.dispose();
            qrDisposable = null;
        }
        if (null != bitmapHelper) {
            bitmapHelper.release();
            bitmapHelper = null;
        }
        forwardEntity = null;
        forwardMode = null;
        shareImgHelper = null;
    }

    public void onShareClick(View view) {
        // Rapid repeat taps are ignored.
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_txt_share_one:
            case R.id.id_txt_share_poster:
                saveShareImage();
                break;
            // The link share always uses the H5 link, whatever this page's mode is.
            case R.id.id_txt_share_link:
                YXBizCommonUtils.Companion.showTextShareDialogSimple(getActivity(),
                        forwardEntity.forwardInfo.h5Link,
                        forwardEntity.studytourTitle, forwardEntity.studytourDesc, forwardEntity._getShareImgUrl());
                break;
        }

    }

    public Observable<Bitmap> createQrCode(String url, int qrDimensionDp) {
        // The mode type is read on the calling thread, because apply runs later on an io thread.
        final int modeType = forwardMode.getType();
        return Observable.just(url).subscribeOn(Schedulers.io()).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(@NonNull String url) throws Exception {
                // Mode 2 encodes with the yx_ic_forward_qr_logo drawable added to the code. Size
                // is converted from dp, so 84 dp at density 3 gives 252 px.
                if (modeType == 2) {
                    return QRCodeEncoder.syncEncodeQRCode(url, ScreenUtil.dp2px(Ctx.getContext(), qrDimensionDp), Color.BLACK, BitmapFactory.decodeResource(Ctx.getContext().getResources(), R.drawable.yx_ic_forward_qr_logo));
                }
                return QRCodeEncoder.syncEncodeQRCode(url, ScreenUtil.dp2px(Ctx.getContext(), qrDimensionDp), Color.BLACK);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
