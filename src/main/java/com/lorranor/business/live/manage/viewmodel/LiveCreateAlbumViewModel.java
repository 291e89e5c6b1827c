/*
 * Drives a live-cover picking screen that offers three fixed preset covers, or a photo from the
 * camera or the gallery. A preset is written straight into the activity's albumUrl, and the
 * toolbar button and preview are then refreshed. A gallery or camera photo goes through
 * uploadAlbum, which stores the first remote address the upload helper returns. checkLiveCover
 * sends an address to the server check and hands it back to the caller only when the check passes.
 * The three choose-cover marks are switched together: each preset branch shows one mark and hides
 * the other two.
 */
package com.lorranor.business.live.manage.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.component.album.AlbumManager;

import com.cyvarel.android.library.style.view.dialog.BaseBottomThreeDialog;
import com.normenia.android.library.glide.GlideBindingAdapter;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.AliyunOSSHelper;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveCreateAlbumBinding;
import com.lorranor.business.live.manage.view.LiveCreateAlbumActivity;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.IMUtils;
import com.lorranor.foundation.util.media.CameraShootHelper;
import com.lorranor.live.sdk.business.entity.LiveCoverCheckResult;

import java.util.Collections;
import java.util.List;

public class LiveCreateAlbumViewModel {

    private final LiveCreateAlbumActivity mActivity;
    private final ActivityLiveCreateAlbumBinding binding;
    /**
     * Built on the first album tap and kept for reuse on later taps.
     */
    private BaseBottomThreeDialog portraitDialog;

    /** 临时的截取地址 */
    public String shootPathTemp;

    /**
     * Preset thumbnails load here, so the binding must already be inflated when the view model is
     * created.
     */
    public LiveCreateAlbumViewModel(LiveCreateAlbumActivity activity, ActivityLiveCreateAlbumBinding binding) {
        this.mActivity = activity;
        this.binding = binding;

        initDefaultImgView();
    }

    private void initDefaultImgView() {
        // The same drawable is passed as both placeholder arguments to every thumbnail load.
        Drawable placeholder = mActivity.getResources().getDrawable(R.drawable.live_icon_live_def);

        GlideBindingAdapter.loadRound(binding.ivImg1, "http://cdn.example/live/default_cover_1.jpg"
                , placeholder, placeholder, 4, false);
        GlideBindingAdapter.loadRound(binding.ivImg2, "http://cdn.example/live/default_cover_2.jpg"
                , placeholder, placeholder, 4, false);
        GlideBindingAdapter.loadRound(binding.ivImg3, "http://cdn.example/live/default_cover_3.jpg"
                , placeholder, placeholder, 4, false);
    }

    /**
     * 更新默认图片选择状态 {@link LiveCreateAlbumActivity#albumUrl}
     */
    public void updateDefaultCoverState(String albumUrl) {
        // A null or empty address returns early, so the marks keep whatever state they had.
        if (TextUtils.isEmpty(albumUrl)) {
            return;
        }

        switch (albumUrl) {
            case "http://cdn.example/live/default_cover_1.jpg":
                binding.chooseCover1.setVisibility(View.VISIBLE);
                binding.chooseCover2.setVisibility(View.GONE);
                binding.chooseCover3.setVisibility(View.GONE);
                break;
            case "http://cdn.example/live/default_cover_2.jpg":
                binding.chooseCover1.setVisibility(View.GONE);
                binding.chooseCover2.setVisibility(View.VISIBLE);
                binding.chooseCover3.setVisibility(View.GONE);
                break;
            case "http://cdn.example/live/default_cover_3.jpg":
                binding.chooseCover1.setVisibility(View.GONE);
                binding.chooseCover2.setVisibility(View.GONE);
                binding.chooseCover3.setVisibility(View.VISIBLE);
                break;
            // Any other address, such as an uploaded photo, leaves the marks untouched;
            // cleanDefaultImgChoose is the way to hide all three.
            default:
                break;
        }
    }

    /**
     * The clicked view is matched by identity against the three preset frames; any other view does
     * nothing.
     */
    public void onDefaultCoverClick(View v) {
        if (v == binding.flImg1) {
            binding.chooseCover1.setVisibility(View.VISIBLE);
            binding.chooseCover2.setVisibility(View.GONE);
            binding.chooseCover3.setVisibility(View.GONE);
            chooseDefaultImg("http://cdn.example/live/default_cover_1.jpg");

        } else if (v == binding.flImg2) {
            binding.chooseCover1.setVisibility(View.GONE);
            binding.chooseCover2.setVisibility(View.VISIBLE);
            binding.chooseCover3.setVisibility(View.GONE);
            chooseDefaultImg("http://cdn.example/live/default_cover_2.jpg");

        } else if (v == binding.flImg3) {
            binding.chooseCover1.setVisibility(View.GONE);
            binding.chooseCover2.setVisibility(View.GONE);
            binding.chooseCover3.setVisibility(View.VISIBLE);
            chooseDefaultImg("http://cdn.example/live/default_cover_3.jpg");
        }
    }

    /**
     * 默认图片不用检测 选中了就是选中了 image->{@link LiveCreateAlbumActivity#albumUrl}
     */
    private void chooseDefaultImg(String image) {
        if (TextUtils.isEmpty(image)) {
            return;
        }

        // albumUrl is set before the two refresh calls so both of them read the new address.
        mActivity.albumUrl.set(image);
        mActivity.updateToolbarRightBtnEnable();
        mActivity.updateAlbumImg();
    }

    public void cleanDefaultImgChoose() {
        binding.chooseCover1.setVisibility(View.GONE);
        binding.chooseCover2.setVisibility(View.GONE);
        binding.chooseCover3.setVisibility(View.GONE);
    }

    public void onAlbumClick(View view) {
        // While IMUtils.judgeInCalling(2) is true the picker does not open.
        if (IMUtils.judgeInCalling(2)) {
            return;
        }

        // A repeat tap dismisses and reshows the same dialog instance instead of creating a second
        // one.
        if (portraitDialog != null) {
            portraitDialog.dismiss();
        } else {
            portraitDialog = BaseBottomThreeDialog
                    .create(mActivity, mActivity.getString(R.string.shoot), mActivity.getString(R.string.album))
                    .setOneOnClickListener(this::onShootClick)
                    .setTwoOnClickListener(this::onPhotoClick);
        }
        portraitDialog.show();
    }

    /**
     * 拍照
     */
    private void onShootClick(View v) {
        // Double taps are filtered under their own "shoot" key, separate from other click keys.
        if (FastClickJudge.isFastDoubleClick("shoot")) {
            return;
        }

        if (mActivity == null) {
            return;
        }

        if (IMUtils.judgeInCalling(2)) {
            return;
        }

        // Every shoot tap overwrites the public shootPathTemp with the path returned by the camera
        // helper.
        shootPathTemp = CameraShootHelper.open(mActivity);
    }

    /**
     * 相册选择
     */
    private void onPhotoClick(View v) {
        // The request is tagged with code 10007 and limited to a single picture.
        AlbumManager.openAlbum(mActivity)
                .customRequestCode(10007)
                .selectPicMaxNum(1)
                .execute();
    }

    public void uploadAlbum(String localUrl) {
        // The single local path is wrapped in a one-element list for the upload helper.
        AliyunOSSHelper.get().upload(Collections.singletonList(localUrl), true, new ValueObserver<List<String>>() {
            @Override
            public void onResult(@Nullable List<String> remoteUrlList) {
                // A null or empty result shows the upload-failure toast and leaves albumUrl as it
                // was.
                if (AkCollectionUtils.isEmpty(remoteUrlList)) {
                    T.s(R.string.common_fail_upload_error_msg);
                    return;
                }

                // Only the first remote address is used, matching the single file sent.
                mActivity.albumUrl.set(remoteUrlList.get(0));
                mActivity.updateAlbumImg();
                mActivity.updateToolbarRightBtnEnable();
            }
        });
    }

    /**
     * An empty address returns before the loading indicator is shown, so no indicator is left on
     * screen.
     */
    public void checkLiveCover(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        mActivity.showLoading();

        AnchorModel.checkLiveCover(result).subscribe(new MXNetObserver<LiveCoverCheckResult>() {
            @Override
            public void onSuccess(@NonNull LiveCoverCheckResult data) {
                // If the activity is gone, the callback returns without touching it.
                if (null == mActivity || !mActivity.isAlive()) {
                    return;
                }
                mActivity.dismissLoading();
                // When the check fails, the server's reason is shown and the screen stays open.
                if (!data.checkResult) {
                    T.s(data.reason);
                    return;
                }
                // On a passing check, the checked address is returned under "albumUrl" with
                // RESULT_OK and the activity finishes.
                Intent i = new Intent();
                i.putExtra("albumUrl", result);
                mActivity.setResult(Activity.RESULT_OK, i);
                mActivity.finish();
            }

            @Override
            public void onFailed(@NonNull MXNetException e) {
                if (null == mActivity || !mActivity.isAlive()) {
                    return;
                }
                mActivity.dismissLoading();
                // A network failure shows the exception message and keeps the screen open for
                // another try.
                T.s(e.getMessage());
            }
        });
    }
}
