/*
 * Implements the full-screen photo viewer behind the "/view_photo" route. It reads the photo list,
 * start position and indicator flag, pages the photos with BigPhotoPreviewAdapter, and keeps a dot
 * indicator and the current index in step with the pager. A tap closes the screen. A long press
 * grabs a bitmap of the image, scans it for a QR code and opens ViewPhotoMoreDialog. Saving asks
 * for storage permission and then stores the current photo, downloading it when the path starts
 * with "http" and otherwise passing it on as a media path.
 */
package com.lorranor.foundation.common.viewphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.viewpager.widget.ViewPager;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;

import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.SaveToAlbumUtil;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.bridalix.android.library.kit.widget.SimpleViewPagerChangeListener;
import com.bridalix.android.library.kit.widget.TouchImageView;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.databinding.ActivityViewPhotoBinding;
import com.lorranor.foundation.util.L;
import com.lorranor.foundation.widget.CirclePagerIndicator;

import java.io.File;
import java.util.ArrayList;

/**
 * 查看大图界面，配合{@link BigPhotoPreviewAdapter}使用
 */
@Route("/view_photo")
public class ViewPhotoActivity extends BaseActivity<ActivityViewPhotoBinding> implements BigPhotoPreviewAdapter.OnPhotoClickListener, BigPhotoPreviewAdapter.OnPhotoLongClickListener {

    /**
     * Bound by the layout; starts true and is not changed anywhere in this class.
     */
    public ObservableBoolean savePhotoVisibility;

    public ViewPhotoActivity() {
        savePhotoVisibility = new ObservableBoolean(true);
    }

    @Extra
    ArrayList<String> photos;

    /**
     * Position of the page on screen, not an extra; updated by the page listener and read by
     * savePhoto.
     */
    int index;

    @Extra
    int originalIndex;

    @Extra
    boolean needShowIndicator;

    private CirclePagerIndicator indicator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ScreenUtil.setStatusBarOverWindow(this, false);
        super.onCreate(savedInstanceState);
        // Fills the @Extra fields from the intent through the generated ViewPhotoActivityBinder.
        Rudolph.bind(this);
        setContentView(R.layout.activity_view_photo);
    }

    @Override
    public void initExtras(@NonNull Intent intent) {
        // Reads the same keys the binder uses, with a start position of 0 and the indicator shown
        // by default.
        photos = intent.getStringArrayListExtra("photos_to_view");
        originalIndex = intent.getIntExtra("index", 0);
        needShowIndicator = intent.getBooleanExtra("need_show_indicator", true);
    }

    @Override
    public void doAfterView() {
        // Re-reads the list from the intent; a missing or empty list closes the screen before any
        // view is set up.
        photos = getIntent().getStringArrayListExtra("photos_to_view");
        if (photos == null || photos.isEmpty()) {
            finish();
            return;
        }
        binding.setActivity(this);
        indicator = findViewById(R.id.wcpiViewPhoto);
        if (needShowIndicator) {
            indicator.init(photos.size());
        } else {
            // Passes 0 instead of the photo count when the indicator is not wanted.
            indicator.init(0);
        }
        ViewPager vpViewPhoto = findViewById(R.id.vpViewPhoto);
        BigPhotoPreviewAdapter adapter = new BigPhotoPreviewAdapter(this, photos);
        // Registered before setAdapter and setCurrentItem so that the jump to originalIndex also
        // reaches the indicator and index.
        vpViewPhoto.addOnPageChangeListener((SimpleViewPagerChangeListener) position -> {
            index = position;
            indicator.onPageSelected(index);
        });
        vpViewPhoto.setAdapter(adapter);
        // Selecting page 0 while already on page 0 does not fire onPageSelected, so in that case
        // the indicator is set to 0 directly.
        if (originalIndex > 0) {
            vpViewPhoto.setCurrentItem(originalIndex, false);
        } else {
            indicator.onPageSelected(0);
        }
        // Covers the case where no page change fired; for originalIndex 3, the listener has
        // already set index to 3 and this line sets the same value.
        index = originalIndex;
        adapter.setOnPhotoClickListener(this);
        adapter.setOnPhotoLongClickListener(this);
    }

    @Override
    public void onPhotoClick(int index, String path) {
        finish();
    }

    @Override
    public void onPhotoLongClick(int position, View photoView, String path) {
        // Skips the dialog when the activity reports that it is no longer alive.
        if (!isAlive()) return;
        ViewPhotoMoreDialog moreDialog = new ViewPhotoMoreDialog(this, path);

        // 获取图片二进制对象
        long start = System.currentTimeMillis();
        // photoView is the page root handed over by the adapter, so the image view is looked up
        // inside it.
        TouchImageView photoView1 = (TouchImageView) photoView.findViewById(R.id.tivItemBigPhotoPreview);
        // The drawing cache is enabled only around the QR scan and turned off again afterwards;
        // low quality keeps the bitmap small.
        photoView1.setDrawingCacheEnabled(true);
        photoView1.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        Bitmap drawingCache = photoView1.getDrawingCache();
        // The decode runs synchronously on the UI thread, and its duration is logged below.
        moreDialog.checkHasQR(drawingCache);
        photoView1.setDrawingCacheEnabled(false);
        long end = System.currentTimeMillis();
        L.w("检查图片是否有二维码耗时 " + (end - start) + "ms");
        // Shown after the scan so that the QR row's visibility is already set.
        moreDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after every finish, including the one triggered by a tap on a photo.
        overridePendingTransition(R.anim.anim_activity_bottom_empty,
                R.anim.anim_activity_fade_out);
    }

    public void onSaveClick(View view) {
        // A second save tap within 1500 ms under the "save" key is ignored.
        if (FastClickJudge.isFastDoubleClick(1500L, "save")) return;
        // savePhoto is passed as the callback to run once the storage permission is granted.
        requestPermissions(getString(R.string.storage_permission), this::savePhoto,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    public void savePhoto() {
        // Saves the photo on the page currently shown.
        String path = photos.get(index);
        // The "http" prefix also matches https URLs.
        if (path.startsWith("http")) {
            SaveToAlbumUtil.saveNetImageIntoPhoneDCIM(photos.get(index), success -> {
                if (success) {
                    T.s(R.string.save_success);
                } else {
                    T.s(R.string.save_failed);
                }
            });
        } else {
            // Non-URL paths go to saveMediaToAlbum; success means a result file that exists.
            SaveToAlbumUtil.saveMediaToAlbum(this, photos.get(index), "",
                    1, new ValueObserver<File>() {
                        @Override
                        public void onResult(@Nullable File result) {
                            if (result != null && result.exists()) {
                                T.s(R.string.save_success);
                            } else {
                                T.s(R.string.save_failed);
                            }
                        }
                    });
        }
    }
}
