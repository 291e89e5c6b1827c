/*
 * A page-scroller screen that shows images or videos and, on its action button, saves the current
 * page's media after a write-permission request. Images go through a DownloadAsyncTask and are
 * then copied into the album. A video with a page uri goes through the media store's download;
 * otherwise the videoUrl passed in the intent is shared and a share event is posted on EventBus.
 * parseIntent reads the product and videoUrl extras, and the lifecycle methods set static flags on
 * AppConfig and CartlistFragment.
 */
package com.prirofen.akapp.activity.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.prirofen.akapp.DownloadAsyncTask;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.fragment.CartlistFragment;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.PermissionUtil;
import com.prirofen.akapp.utils.VideoUtils;
import com.welrerio.common.config.AppConfig;
import com.welrerio.lib.pagescroller.PageData;
import com.welrerio.lib.pagescroller.PageScrollerActivity;
import com.bridalix.arch.media.protocol.listener.OnDownloadListener;
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ImageVideoScanActivity extends PageScrollerActivity {
    /**
     * Taken from the intent's "product" extra and may be null.
     */
    Product product;
    //要分享的视频的地址
    String videoUrl;

    @Override
    protected String getActionText(PageData pageData) {
        return super.getActionText(pageData);
    }

    @Override
    protected void onForwardAction(PageData pageData) {

    }

    @Override
    protected void onActionClick(View v, PageData pageData) {
        // The callback body ignores checkNum and branches only on pageData.type; a type other than
        // 1 or 2 saves nothing.
        PermissionUtil.requestWritePermission(ImageVideoScanActivity.this, new PermissionUtil.OperateCallbackListener() {
            @Override
            public void permissionCallback(int checkNum) {
                // type 1: image, type 2: video
                if (pageData.type == 1) {
                    // The task takes a list, so the single page uri is wrapped in a one-element
                    // list.
                    List<String> imgList = new ArrayList<>();
                    imgList.add(pageData.uri);
                    DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(ImageVideoScanActivity.this);
                    downloadAsyncTask.setLoadListener(new DownloadAsyncTask.OnLoadListener() {

                        @Override
                        public void onLoadComplete(List<String> imgList) {
                            // Only the first downloaded path is used; a null or empty result shows
                            // no toast.
                            if (imgList != null && imgList.size() > 0) {
                                String filePath = imgList.get(0);
                                // The downloaded file is copied first, and it is the copy's path
                                // that is saved to the album.
                                String albumPath = FileUtils.copyImageURL(filePath);
                                FileUtils.saveImageToAlbum(albumPath);
                                ToastUtils.getInstance().showShort("保存成功");
                            }
                        }

                    });
                    downloadAsyncTask.execute(imgList);
                } else if (pageData.type == 2) {
                    // A page uri takes priority; videoUrl is used only when the uri is empty, and
                    // when both are empty nothing happens.
                    if (!StringUtils.isEmpty(pageData.uri)) {
                        MXMediaServiceRouter.get().getMediaStore().download(pageData.uri, new OnDownloadListener() {
                            @Override
                            public void onSuccess(@Nullable Uri uri) {
                                // A null uri from the download is treated as a failure.
                                ToastUtils.getInstance().showShort(uri != null ? "保存成功" : "视频下载失败");
                            }
                        });
                    } else if (!StringUtils.isEmpty(videoUrl)) {
                        VideoUtils.shareVideo(ImageVideoScanActivity.this, videoUrl, "");
                        // The success event is posted as soon as shareVideo returns.
                        EventBus.getDefault().post(new AppConfig.MessageEvent("MESSAGE_EVENT_VIDEO_SHARE_SUCCESS"));
                    }
                }
                // The map gets entries only when a product was passed in the intent.
                Map<String, Object> clickBIData = new HashMap<>();
                if (product != null) {
                    clickBIData.put("product_id", product.getId());
                    clickBIData.put("activity_id", product.getLiveid());
                }
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // finish sets the flag to 0 and onDestroy later sets it to 1, so once the activity is
        // destroyed the flag reads 1.
        AppConfig.scanPageState = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void parseIntent(@NotNull Intent intent) {
        super.parseIntent(intent);

        // The extras are read from getIntent(), not from the intent argument.
        product = (Product) getIntent().getSerializableExtra("product");
        videoUrl = getIntent().getStringExtra("videoUrl");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConfig.scanPageState = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set on every resume, including when the screen returns from the permission
        // or share flows.
        CartlistFragment.skipPageReset = true;
    }
}
