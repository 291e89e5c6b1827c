/*
 * Lets a viewer report a live room: they pick one or more reasons, add an optional description,
 * attach images or videos, and submit. Reasons are fetched from the live SDK when the screen
 * opens, and the multi-select dialog writes the picked reasons back into typelist,
 * reportItemEntities and the bound reason text. Each picked file is added to the grid with status
 * 1 and uploaded to OSS at once, and the upload callback finds the entry by local path and sets
 * its status and remote URLs. Submitting sends only the attachments that have finished uploading,
 * and the screen closes once the server reports success.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.report.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.databinding.ObservableField;

import app.component.album.AlbumManager;
import app.component.album.AlbumMediaEntity;

import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.dialog.BaseBottomThreeDialog;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityReportBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.report.model.ImgTagEntity;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.AliyunOSSHelper;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.ImageCompressHelper;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.akc.SoftKeyBroadUtils;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.bridalix.android.library.kit.widget.OnSingleClickListener;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyGridLayoutManager;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveCodeMessageEntity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveReportParamsEntity;
import com.lorranor.live.sdk.business.entity.LiveReportReasonEntity;
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveReportActivity extends BaseBindingActivity<LiveActivityReportBinding> {

    /**
     * Adapter for the attachment grid; its data always ends with the entry seeded in
     * initProductImg, and media are inserted before it.
     */
    private ReportPicAdapter mProductPicAdapter;

    /**
     * Path of a pending camera capture; a non-empty value makes handlePhotoResult read this file
     * instead of the album result, and it is reset to "" once handled.
     */
    public String shootPathTemp;

    private BaseBottomThreeDialog dialog;
    private LiveDetailEntity liveData;
    private String liveNo;
    private int type;
    private ReportBottomChooseDialog reasonsChooseDialog;
    /**
     * Reasons loaded by initReasons; empty until that request returns, and onClickView fetches
     * them again if the user taps too early.
     */
    private List<LiveReportReasonEntity> list = new ArrayList<>();
    /**
     * Description text bound through the view model; sent as reportDesc.
     */
    public ObservableField<String> inputContentInform = new ObservableField<>("");
    /**
     * Picked reasons joined for display; submit is refused while it is empty.
     */
    public ObservableField<String> reason = new ObservableField<>("");
    /**
     * Reason name and code pairs rebuilt on each dialog confirm and sent as reportReasonList.
     */
    private List<LiveReportParamsEntity.LiveReportItemEntity> reportItemEntities = new ArrayList<>();
    /**
     * Names of the picked reasons; only its size is read, to dim the submit button.
     */
    private List<String> typelist = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_report);
    }

    @Override
    public void doAfterView() {
        // Intent extras; liveData may be absent, which is why onResume checks it for null.
        liveNo = getIntent().getStringExtra("liveNo");
        liveData = (LiveDetailEntity) getIntent().getParcelableExtra("data");
        type = getIntent().getIntExtra("type",0);
        // Exposes this activity to the layout, so onClickView and the two ObservableFields are
        // reached through data binding.
        binding.setViewModel(this);
        initReasons();
        initProductImg();
        // Submit starts at half opacity because no reason is picked yet; choseReason sets it to
        // full once one is.
        binding.idTxtSubmit.setAlpha(typelist.size() > 0 ?1f :0.5f);
        binding.liveReportBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initProductImg() {
        // Seeds the grid with one fixed trailing entry (type 5, status 2); upDateImgList inserts
        // before it and upDateLoadStatus stops short of it.
        ImgTagEntity imgTagEntity = new ImgTagEntity();
        imgTagEntity.setType(5);
        imgTagEntity.setStatus(2);
        List<ImgTagEntity> changImgTag = new ArrayList<>();
        changImgTag.add(imgTagEntity);
        binding.idRvProductImgList.setLayoutManager(new ConsistencyGridLayoutManager(this , 4));
        // The click callback gets a url; when it equals the adapter's strType it opens the picker,
        // otherwise it starts a new upload for that path.
        mProductPicAdapter = new ReportPicAdapter(this , changImgTag, url -> {
            if (mProductPicAdapter.strType.equals(url)) {
                selectPicOrVideo();
            } else {

                upLoadPic(url);

            }
        });
        binding.idRvProductImgList.setAdapter(mProductPicAdapter);
    }


    /**
     * Runs the action only when every requested permission is granted; a denial or a null result
     * does nothing, and tip and the two flags are not read.
     */
    @Deprecated
    private void requestPermissions(final String tip, final Runnable runnable,
                                    final boolean tipWhenRejected,
                                    final boolean tipWhenRejectedForever, String... permissions) {
        new RxPermissions(this).request(permissions)
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new ValueObserver<Boolean>() {
                    @Override
                    public void onResult(@Nullable Boolean granted) {
                        if (granted != null && granted) {
                            runnable.run();
                        }
                    }
                });
    }



    @SuppressLint("CheckResult")
    private void addPic() {
        requestPermissions(getString(R.string.live_album), () -> {
            // Caps the selection so media plus the trailing entry stay within ten, e.g. 3 media
            // make size 4, so 6 more can be picked.
            int pickPicLimit;
            if (mProductPicAdapter == null) {
                pickPicLimit = 9;
            } else {
                pickPicLimit = 10 - mProductPicAdapter.getData().size();
            }
            // Request code 10003 is the one onActivityResult routes to the image branch.
            AlbumManager.openAlbum(LiveReportActivity.this).customRequestCode(10003)
                    .selectPicMaxNum(pickPicLimit)
                    .execute();
        }, true, false, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @SuppressLint("CheckResult")
    private void addVideo() {
        requestPermissions(getString(R.string.live_album), () -> {
            int requestCode = 10060;
            // Request code 10060 routes to the video branch in onActivityResult.
            AlbumManager.openAlbum(LiveReportActivity.this).customRequestCode(requestCode)
                    .onlySelectVideo(true)
                    .execute();
        }, true, false, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Builds the album or video choice sheet once and reuses it; when it already exists it is
     * dismissed first and then shown again.
     */
    private void selectPicOrVideo() {
        if (dialog != null) {
            dialog.dismiss();
        } else {
            dialog = BaseBottomThreeDialog.create(this, getString(R.string.live_album), getString(R.string.live_video))
                    .setOneOnClickListener(v -> {
                        addPic();
                    }).setTwoOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            addVideo();
                        }
                    });
        }
        dialog.show();

    }

    /**
     * Handles album results, and camera captures when shootPathTemp is set; each accepted item is
     * added with status 1 and its upload starts right away.
     */
    public void handlePhotoResult(ArrayList<AlbumMediaEntity> imageResult) {
        if (TextUtils.isEmpty(shootPathTemp)) {
            List<ImgTagEntity> baseImages = new ArrayList<>();
            if (imageResult != null && imageResult.size() > 0) {
                for (AlbumMediaEntity imageResultEntity : imageResult) {
                    ImgTagEntity imgTagEntity = new ImgTagEntity();
                    if (imageResultEntity.type == AlbumMediaEntity.MEDIA_TYPE_IMAGE) {
                        //图片
                        if (imageResultEntity.size > (long) 1024 * 1024 * 10) {
                            T.s(R.string.live_report_pic_larger);
                            continue;
                        }
                        imgTagEntity.setLocalImgUrl(imageResultEntity.path);
                        imgTagEntity.setType(2);
                        imgTagEntity.setStatus(1);
                        upLoadPic(imageResultEntity.path);
                        baseImages.add(imgTagEntity);
                    } else if (imageResultEntity.type == AlbumMediaEntity.MEDIA_TYPE_VIDEO) {
                        // Videos are capped at 25 MiB (26,214,400 bytes).
                        if (imageResultEntity.size > (long) 1024 * 1024 * 25) {
                            T.s(R.string.live_report_video_larger);
                            continue;
                        }
                        // The grid shows the cover, so the cover path is the key that
                        // upDateLoadStatus later matches for this video.
                        imgTagEntity.setLocalImgUrl(imageResultEntity.videoCoverPath);//封面图
                        imgTagEntity.setVideoUrl(imageResultEntity.path);//视频地址
                        imgTagEntity.setType(4);
                        imgTagEntity.setStatus(1);
                        upLoadVideoAndPic(imageResultEntity.videoCoverPath, imageResultEntity.path);
                        baseImages.add(imgTagEntity);
                    }

                }
                // Runs only for a non-empty result, after the whole batch is filtered, so a batch
                // where every item is too large adds nothing.
                upDateImgList(baseImages);

            }

        } else {
            String compressPath = shootPathTemp;
            File file = new File(compressPath);
            // A missing or empty capture file counts as a failed shot and clears the pending path.
            if (!file.exists() || file.length() == 0) {
                T.s(R.string.live_shoot_camera_failed);
                shootPathTemp = "";
                return;
            }

            // 图片大小不能超过10M
            if (file.length() > 1024 * 1024 * 10) {
                //图片过大
                T.s(R.string.live_report_pic_larger);
                shootPathTemp = "";
                return;
            }
            // Compression is asynchronous, so the entry is added in the callback, and only if the
            // activity is still alive.
            ImageCompressHelper.compressImageJob(file.getPath())
                    .safeSubscribe(new ValueObserver<String>() {
                        @Override
                        public void onResult(@Nullable String localPath) {
                            if (isAlive()) {
                                ImgTagEntity imgTagEntity = new ImgTagEntity();
                                imgTagEntity.setLocalImgUrl(localPath);
                                imgTagEntity.setType(2);
                                imgTagEntity.setStatus(1);
                                upLoadPic(localPath);
                                upDateImgList(Collections.singletonList(imgTagEntity));
                            }
                        }
                    });
            // Cleared right after subscribing, without waiting for compression, so the next result
            // takes the album branch.
            shootPathTemp = "";
        }
    }

    public void upLoadPic(final String imgPath) {
        // A non-empty URL list marks the entry uploaded (status 2); a null or empty list marks it
        // failed (status 3).
        AliyunOSSHelper.get().upload(Collections.singletonList(imgPath), true, new ValueObserver<List<String>>() {
            @Override
            public void onResult(@Nullable List<String> urlList) {
                if (urlList != null && urlList.size() > 0) {
                    upDateLoadStatus(imgPath, urlList, 2);
                } else {
                    upDateLoadStatus(imgPath, urlList, 3);
                }
            }
        });
    }

    public void upLoadVideoAndPic(final String imgPath, String videoUrl) {
        // The cover is added before the video, so upDateLoadStatus reads index 0 as the cover URL
        // and index 1 as the video URL.
        List<String> allPathList = new ArrayList<>();
        allPathList.add(imgPath);
        allPathList.add(videoUrl);
        AliyunOSSHelper.get().upload(allPathList, true, new ValueObserver<List<String>>() {
            @Override
            public void onResult(@Nullable List<String> list) {
                if (list != null && list.size() > 0) {
                    upDateLoadStatus(imgPath, list, 2);
                } else {
                    upDateLoadStatus(imgPath, list, 3);
                }
            }
        });
    }

    public void upDateImgList(List<ImgTagEntity> imgs) {
        // Inserts at size - 1 so the new items go before the trailing entry, e.g. with [a, add]
        // the new b gives [a, b, add].
        mProductPicAdapter.getData().addAll(mProductPicAdapter.getData().size() - 1, imgs);
        mProductPicAdapter.notifyDataSetChanged();
    }


    /**
     * 上传结果成功失败
     */
    private void upDateLoadStatus(String url, List<String> list, int status) {
        if (mProductPicAdapter != null) {
            // Stops at size - 1 to skip the trailing entry; every entry with a matching local path
            // is updated, duplicates included.
            for (int i = 0; i < mProductPicAdapter.getData().size() - 1; i++) {
                ImgTagEntity baseImageEntity = mProductPicAdapter.getData().get(i);
                if (url.equals(baseImageEntity.getLocalImgUrl())) {
                    baseImageEntity.setStatus(status);
                    // The URL list is read only on success, because a failed upload may pass null.
                    if (baseImageEntity.getStatus() == 2) {
                        if (baseImageEntity.getType() == 4) {
                            baseImageEntity.setVideoUrl(list.get(1));
                        }
                        baseImageEntity.setOssImgUrl(list.get(0));
                    }
                }
            }
            mProductPicAdapter.notifyDataSetChanged();
        }
    }


    public void onClickView(View v) {
        if (v.getId() == R.id.id_txt_reason) {
            // The reason button has its own 1000 ms throttle key, separate from the default one
            // used by submit.
            if (FastClickJudge.isFastDoubleClick(1000, "reason")) {
                return;
            }
            if (list == null || list.size() == 0) {
                // Reasons not loaded yet: fetch again and return, so the user must tap again once
                // they arrive.
                initReasons();
                return;
            }
            choseReason();
        } else if (v.getId() == R.id.id_txt_submit) {
            if (FastClickJudge.isFastDoubleClick()) {
                return;
            }
            if (TextUtils.isEmpty(reason.get())) {
                T.s(getString(R.string.live_choose_reason_report));
                return;
            }
            requestAddReport();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding != null) {
            SoftKeyBroadUtils.hideSoftKeyboard(this, binding.editText2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page view on every resume, but only when the live data extra was supplied.
        if(liveData != null){
            ArrayMap<String, Object> pageViewParams = new ArrayMap<>();
            pageViewParams.put("live_no", liveData.liveNo);
            pageViewParams.put("live_status", liveData._isLiving() ? "直播中" : "直播回放");
            LiveEGuan.pageView(this, "直播举报", pageViewParams);
        }

    }

    private void choseReason() {
        // The dialog is created once and gets the reason list only then; later taps reopen it with
        // the same items and their chosen flags.
        if (reasonsChooseDialog == null) {
            reasonsChooseDialog = new ReportBottomChooseDialog(LiveReportActivity.this);
            reasonsChooseDialog.setCallback(new ValueCallback<List<LiveReportReasonEntity>>() {
                @Override
                public void onResult(@Nullable List<LiveReportReasonEntity> chosen) {
                    typelist.clear();
                    reportItemEntities.clear();
                    // Joins the names with "、", e.g. picking A then B shows "A、B"; both lists are
                    // cleared first, so they always mirror the latest confirm.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < chosen.size(); i++) {
                        LiveReportReasonEntity entity = chosen.get(i);
                        if (i == chosen.size() - 1) {
                            builder.append(entity.reportReason);
                        } else {
                            builder.append(entity.reportReason).append("、");
                        }
                        typelist.add(entity.reportReason);
                        LiveReportParamsEntity.LiveReportItemEntity itemEntity = new LiveReportParamsEntity.LiveReportItemEntity();
                        itemEntity.reportReason = entity.reportReason;
                        itemEntity.reportReasonCode = entity.reportReasonCode;
                        reportItemEntities.add(itemEntity);
                    }
                    // Confirming with nothing picked empties reason and dims submit again.
                    binding.idTxtSubmit.setAlpha(typelist.size() > 0 ?1f :0.5f);
                    reason.set(builder.toString());
                }
            });
            reasonsChooseDialog.setData(list);
        }
        reasonsChooseDialog.show();
    }


    private void requestAddReport() {

        ArrayList<LiveReportParamsEntity.LiveReportAttachEntity> liveReportFileLists = new ArrayList<>();

        if (mProductPicAdapter != null && !AkCollectionUtils.isEmpty(mProductPicAdapter.getData())) {
            List<ImgTagEntity> data = mProductPicAdapter.getData();
            if (!AkCollectionUtils.isEmpty(data)) {
                for (ImgTagEntity imgTagEntity : data) {
                    LiveReportParamsEntity.LiveReportAttachEntity entity = new LiveReportParamsEntity.LiveReportAttachEntity();
                    // Video entries (type 4) are sent as fileType 20 with their video url, only
                    // once uploaded (status 2). Other entries are sent as fileType 10, and only if
                    // they have an OSS url, so entries that have not uploaded or that failed are
                    // left out.
                    if (imgTagEntity.getType() == 4) {
                        if (imgTagEntity.getStatus() == 2) {
                            entity.fileType = 20;
                            entity.fileUrl = imgTagEntity.getVideoUrl();
                            liveReportFileLists.add(entity);
                        }
                    } else {
                        if (!TextUtils.isEmpty(imgTagEntity.getOssImgUrl())) {
                            entity.fileType = 10;
                            entity.fileUrl = imgTagEntity.getOssImgUrl();
                            liveReportFileLists.add(entity);
                        }
                    }

                }
            }
        }
        LiveReportParamsEntity params = new LiveReportParamsEntity();
        params.liveNo = liveNo;
        params.reportDesc = inputContentInform.get();
        params.reportFileList = liveReportFileLists;
        params.reportReasonList = reportItemEntities;
        // The toast, the tracking call and finish() run only while the activity is alive; a
        // server-side failure shows the returned message and keeps the screen open.
        LiveController.getInstance().liveReport(params).safeSubscribe(new LiveValueErrorMessageObserver<LiveCodeMessageEntity>() {
            @Override
            public void onResult(@NonNull LiveCodeMessageEntity response) {
                if (isAlive()) {
                    if (response.isSuccess()) {
                        T.l(R.string.live_report_success);
                        // The try keeps a failing tracking call, for example one with no liveData,
                        // from stopping finish().
                        try {
                            ArrayMap<String, Object> data = new ArrayMap<>();
                            data.put("live_no", liveNo);
                            data.put("live_status", liveData._isLiving() ? "直播中" : "直播回放");
                            data.put("reason", inputContentInform.get());
                            LiveEGuan.track("live_report", data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    } else {
                        T.s(response.message);
                    }
                }
            }

            @Override
            public void onError(@NonNull String message) {
                if (isAlive()) {
                    T.s(message);
                }
            }
        });
    }

    private void initReasons() {
        // Replaces list with a copy only when data is non-null and the activity is alive; a null
        // result keeps the previous list.
        LiveController.getInstance().liveReportReasons().subscribe(new ValueObserver<List<LiveReportReasonEntity>>() {
            @Override
            public void onResult(@Nullable List<LiveReportReasonEntity> data) {
                if (isAlive()) {
                    if (data != null) {
                        list = new ArrayList<>();
                        list.addAll(data);
                    }
                }
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers do nothing; 10039 passes null so handlePhotoResult takes the camera
        // branch using shootPathTemp.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10003) {
                //图片回调
                shootPathTemp = "";
                ArrayList<AlbumMediaEntity> imageResult = AlbumManager.obtainAlbumOpenResult(10003, requestCode, resultCode, data);
                handlePhotoResult(imageResult);
            } else if (requestCode == 10039) {
                handlePhotoResult(null);
            } else if (requestCode == 10060) {
                //视频回调
                ArrayList<AlbumMediaEntity> imageResult = AlbumManager.obtainAlbumOpenResult(10060, requestCode, resultCode, data);
                handlePhotoResult(imageResult);
            }
        }
    }
}
