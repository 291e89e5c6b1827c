/*
 * Lets the user choose a live cover image, shows it, and hands it to LiveCreateAlbumViewModel to
 * check and upload. An existing cover URL from the "albumUrl" extra seeds albumUrl, which drives
 * the rounded preview and the strength of the toolbar's right button. Picking from the album and
 * taking a photo both lead to the crop screen, and the cropped path comes back here to be
 * uploaded. The view model is created in doAfterView, so the result branches that use it check it
 * for null first.
 */
package com.lorranor.business.live.manage.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import app.component.album.AlbumManager;
import app.component.album.AlbumMediaEntity;

import cn.altavik.android.rudolph.annotations.Route;

import com.normenia.android.library.glide.GlideBindingAdapter;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.ActivityLiveCreateAlbumBinding;
import com.lorranor.business.live.manage.viewmodel.LiveCreateAlbumViewModel;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.common.crop.CropPortraitActivity;

import java.util.ArrayList;

@Route("/live_create_album")
public class LiveCreateAlbumActivity extends BaseActivity<ActivityLiveCreateAlbumBinding> {
    /**
     * Empty string rather than null means "no cover yet", so every TextUtils.isEmpty check treats
     * unset and blank the same way; setActivity lets the layout read it.
     */
    public ObservableField<String> albumUrl = new ObservableField<>("");

    /**
     * Null until doAfterView runs.
     */
    private LiveCreateAlbumViewModel viewModel;

    @Override
    public String needBaseToolbarProvideTitle() {
        return getResources().getString(R.string.live_album);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_create_album);
    }

    @Override
    public void doAfterView() {
        binding.setActivity(this);
        // The right button starts at alpha 0.5 and is only raised to 1 when a URL arrives from the
        // intent; the alpha is visual only, so the listener checks the URL itself.
        baseToolBarManager.setRightColorText(getResources().getString(R.string.lab_txt_complete))
                .setToolBarBackground(getResources().getColor(R.color.white))
                .setRightColorTextColor(getResources().getColor(R.color.color_FF3679))
                .setRightColorTextBackground(getResources().getDrawable(R.drawable.live_shape_half_circle_rect_13_ff9ebe))
                .setRightColorTextAlpha(0.5F)
                .setRightColorTextClickListener(view -> {
                    // A dimmed button still receives taps, so an empty URL is ignored here instead
                    // of being sent for checking.
                    if(TextUtils.isEmpty(albumUrl.get())){
                        return;
                    }
                    viewModel.checkLiveCover(albumUrl.get());
                })
        ;

        String url = getIntent().getStringExtra("albumUrl");
        if (!TextUtils.isEmpty(url)) {
            albumUrl.set(url);
            updateToolbarRightBtnEnable();
        }
        // Reuses an existing view model if doAfterView runs again.
        if (viewModel == null) {
            viewModel = new LiveCreateAlbumViewModel(this, binding);
        }
        binding.setViewModel(viewModel);
        updateAlbumImg();
        // Receives "" when no URL was passed, so the view model can apply its default-cover state.
        viewModel.updateDefaultCoverState(albumUrl.get());
    }

    public void updateAlbumImg() {
        // Nothing is loaded without a URL, so the layout's own image stays in place.
        if (TextUtils.isEmpty(albumUrl.get())) {
            return;
        }
        Drawable placeholder = getResources().getDrawable(R.drawable.live_icon_live_def);
        Drawable error = getResources().getDrawable(R.drawable.live_icon_live_def);
        // The same default icon serves as both placeholder and error image, with a 4.0 corner
        // radius.
        GlideBindingAdapter.loadRound(binding.ivAlbum, albumUrl.get(), placeholder, error,
                4.0F, false);
    }

    public void updateToolbarRightBtnEnable() {
        // Only ever raises the alpha; nothing here dims the button again.
        baseToolBarManager.setRightColorTextAlpha(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // picked from the album
            case 10007:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                if (null == data) {
                    break;
                }
                // Only the first chosen item is cropped; an empty result leaves the screen
                // unchanged.
                ArrayList<AlbumMediaEntity> choiceListMedia = AlbumManager.obtainAlbumOpenResult(10007, requestCode, resultCode, data);
                if (choiceListMedia.size() > 0) {
                    CropPortraitActivity.crop(this, choiceListMedia.get(0).path);
                }
                break;
            // taken with the camera
            case 10010:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                if (viewModel != null) {
                    // The photo path is taken from the view model's shootPathTemp, not from the
                    // returned Intent, which this branch never reads.
                    CropPortraitActivity.crop(this, viewModel.shootPathTemp);
                }
                break;
            // cropped image
            case 10015:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                if (null != data) {
                    // The crop screen's result carries the file under "path"; a missing or empty
                    // path is ignored.
                    String path = data.getStringExtra("path");
                    if (!TextUtils.isEmpty(path)) {
                        if (viewModel != null) {
                            // The upload is started before the default-image choice is cleared.
                            viewModel.uploadAlbum(path);
                            viewModel.cleanDefaultImgChoose();
                        }
                    }
                }
                break;
            default:
                break;
        }

    }
}
