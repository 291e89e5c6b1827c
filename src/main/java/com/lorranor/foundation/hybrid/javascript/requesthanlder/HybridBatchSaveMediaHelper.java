/*
 * Saves a batch of images or videos from a web page to the phone album. The storage permission is
 * requested first, and only once it is granted does save parse the JSON params on an IO thread.
 * Each usable item is passed to the album saver, and one true/false result is sent to the
 * JavaScript callback on the main thread.
 */
package com.lorranor.foundation.hybrid.javascript.requesthanlder;

import android.Manifest;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.JSON;
import com.bridalix.android.library.kit.util.SaveToAlbumUtil;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.bridalix.android.library.kit.util.rxjava.VoidObserver;
import com.lorranor.foundation.R;
import com.lorranor.foundation.hybrid.javascript.BaseJSBridge;
import com.lorranor.foundation.util.NonProguard;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 描述: 批量保存图片或视频到手机相册
 */

public class HybridBatchSaveMediaHelper extends BaseHybridEventHelper {

    @Override
    public void execute(BaseJSBridge jsBridge, String params, String JSCallbackName) {
        // save is the callback that runs once the write-storage permission is granted, so parsing
        // and saving happen only after that grant.
        jsBridge.activity.requestPermissions(
                jsBridge.activity.getString(R.string.storage_permission),
                () -> save(jsBridge, params, JSCallbackName),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private void save(BaseJSBridge jsBridge, String params, String JSCallbackName) {

        Observable.just(params)
                .map(data -> {
                    HybridBatchSaveMedias medias = JSON.parseObject(data, HybridBatchSaveMedias.class);
                    // A failed parse or an empty list gives false, which reaches JavaScript as a
                    // failure without anything being saved.
                    if (medias == null || AkCollectionUtils.isEmpty(medias.list)) {
                        return false;
                    }
                    for (HybridBatchSaveMedia media : medias.list) {
                        // Null items and items without a URL are skipped, and the rest of the
                        // batch still goes ahead.
                        if (media == null || TextUtils.isEmpty(media.url)) {
                            continue;
                        }

                        // Items whose type and imgType are both 1 are skipped without saving.
                        // Every other item with a URL is saved.
                        if (media.type == 1 && media.imgType == 1) {
                            continue;
                        }

                        // Each save gets an empty observer, so its outcome is not checked. A true
                        // result only means that the list was walked, not that every file was
                        // written.
                        SaveToAlbumUtil.saveMediaToAlbum(jsBridge.activity, "", media.url, media.type, new VoidObserver<>());
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new ValueObserver<Boolean>() {
                    @Override
                    public void onResult(@Nullable Boolean result) {
                        // A null result is reported as false.
                        HybridBatchSaveMediaHelper.this.responseJs(jsBridge, JSCallbackName, result != null && result);
                    }
                });
    }

    @NonProguard
    private static class HybridBatchSaveMedias {
        /**
         * Starts as an empty list, so a parsed object with no list entry is caught by the isEmpty
         * check rather than by a null loop.
         */
        private ArrayList<HybridBatchSaveMedia> list = new ArrayList<>();
    }

    @NonProguard
    private static class HybridBatchSaveMedia {
        private int type;
        private String url;
        private int imgType;
    }
}
