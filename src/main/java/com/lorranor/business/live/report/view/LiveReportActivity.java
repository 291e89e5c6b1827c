/*
 * Lets a user report a live session by choosing one or more reasons, writing a description and
 * attaching pictures or videos, then sending it all through LiveController. Reasons load
 * asynchronously into reasonList, and the reason dialog writes its choices into reasonNames,
 * reportItemList and reasonText. Album or camera results arrive through onActivityResult and go to
 * handleAlbumResult. That method inserts grid entries just before the trailing add item and starts
 * an OSS upload for each one. Upload callbacks find entries by local path and store their status
 * and remote URLs, which submitReport later reads to build the attachment list.
 */
package com.lorranor.business.live.report.view;

import android.content.Intent;
import androidx.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.component.album.AlbumManager;
import app.component.album.AlbumMediaEntity;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.akc.SoftKeyBroadUtils;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyGridLayoutManager;
import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.LiveActivityReportBinding;
import com.lorranor.business.live.report.model.ImgTagEntity;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.network.BaseListObserver;
import com.lorranor.foundation.network.BaseObserver;
import com.lorranor.foundation.util.AliyunOSSHelper;
import com.lorranor.foundation.util.ImageCompressHelper;
import com.lorranor.foundation.util.T;
import com.lorranor.foundation.widget.dialog.BaseBottomThreeDialog;
import com.lorranor.live.sdk.business.LiveController;
import com.lorranor.live.sdk.business.entity.LiveReportParamsEntity;
import com.lorranor.live.sdk.business.entity.LiveReportReasonEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveReportActivity extends BaseActivity<LiveActivityReportBinding> {

    /**
     * Taken from the "liveNo" intent extra and sent unchanged as the report's live number.
     */
    String liveNo;
    private ReportPicAdapter picAdapter;
    /**
     * When non-empty, handleAlbumResult treats the result as a camera file at this path instead of
     * an album list; every path through that method leaves it empty again.
     */
    public String cameraPicPath;
    private BaseBottomThreeDialog mediaChooseDialog;
    private int reportType;

    /**
     * Replaced as a whole by each successful loadReportReasons call; an empty list makes a reason
     * tap reload instead of opening the dialog.
     */
    List<LiveReportReasonEntity> reasonList = new ArrayList<>();
    /**
     * Read only at submit time as the report description.
     */
    public ObservableField<String> reportDesc = new ObservableField<>("");
    private ReportBottomChooseDialog reasonDialog;
    /**
     * Reasons joined for display; an empty value is what blocks submitReport in onClickView.
     */
    public ObservableField<String> reasonText = new ObservableField<>("");
    /**
     * Rebuilt from scratch on every reason selection and sent as the report's reason list.
     */
    private List<LiveReportParamsEntity.LiveReportItemEntity> reportItemList = new ArrayList<>();
    /**
     * Its size decides whether the submit button is shown at full or half alpha.
     */
    List<String> reasonNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_report);
    }

    @Override
    public void initView() {
        // Passes this activity to the data-binding layout, which gets access to its public
        // observable fields and onClickView.
        binding.setActivity(this);
        // Asynchronous, so reasonList is usually still empty when the rest of initView runs.
        loadReportReasons();
        // The grid must exist before any album result arrives, because addPicItems and
        // updatePicStatus use picAdapter directly.
        initPicAdapter();
        ((LiveActivityReportBinding) binding).txtSubmit.setAlpha(reasonNames.size() > 0 ? 1f : 0.5f);
        ((LiveActivityReportBinding) binding).ivBack.setOnClickListener(view -> finish());
    }

    private void initPicAdapter() {
        // the trailing "add" item of the picture grid
        ImgTagEntity plusEntity = new ImgTagEntity();
        plusEntity.setType(5);
        plusEntity.setStatus(2);
        List<ImgTagEntity> initSources = new ArrayList<>();
        initSources.add(plusEntity);
        ((LiveActivityReportBinding) binding).rvPics.setLayoutManager(new ConsistencyGridLayoutManager(this, 4));
        // The adapter reports either its addTag marker or a picture path to onPicSelected.
        picAdapter = new ReportPicAdapter(this, initSources, picPath -> onPicSelected(picPath));
        ((LiveActivityReportBinding) binding).rvPics.setAdapter(picAdapter);
    }

    private void onPicSelected(String picPath) {
        // The add item opens the media chooser; any other path is sent through uploadPic again.
        if (picAdapter.addTag.equals(picPath)) {
            showMediaDialog();
        }else {
            uploadPic(picPath);
        }
    }

    @Override
    public void parseIntent(Intent intent) {
        liveNo = intent.getStringExtra("liveNo");
        // Defaults to 0 when the extra is absent.
        reportType = intent.getIntExtra("type", 0);
    }

    //相册
    private void checkAlbumPermission() {
        // Once permission is granted, opens the picture album.
        checkPermissions(getString(R.string.live_album), () -> openAlbum(), true, false, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"});
    }

    private void openAlbum() {
        // The limit counts the add item as one entry: with 3 pictures plus the add item, size is
        // 4, so 10 - 4 = 6 more may be picked.
        AlbumManager.with(this).requestCode(10003).maxCount(picAdapter == null ? 9 : 10 - picAdapter.getData().size()).open();
    }

    final void checkCameraPermission() {
        // Asks for the same permissions as the album, then opens the album with videos included.
        checkPermissions(getString(R.string.live_album), () -> openVideoAlbum(), true, false, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"});
    }

    private void openVideoAlbum() {
        // No count limit is set here; results come back under request code 10060.
        AlbumManager.with(this).requestCode(10060).includeVideo(true).open();
    }

    private void showMediaDialog() {
        // The dialog is built once and reset before each later showing.
        if (mediaChooseDialog != null) {
            mediaChooseDialog.reset();
        }else {
            // First option goes to the picture album, second to the album that includes videos.
            mediaChooseDialog = BaseBottomThreeDialog.create(this, getString(R.string.live_album), getString(R.string.live_video)).setFirstClickListener(view -> onAlbumClick(view)).setSecondClickListener(view -> {
                checkCameraPermission();
            });
        }
        mediaChooseDialog.showDialog();
    }

    private void onAlbumClick(View view) {
        checkAlbumPermission();
    }

    public void handleAlbumResult(ArrayList<AlbumMediaEntity> mResults) {
        // An empty cameraPicPath selects the album branch; otherwise the single camera file is
        // handled.
        if (TextUtils.isEmpty(cameraPicPath)) {
            List<ImgTagEntity> addPics = new ArrayList<>();
            if (mResults != null && mResults.size() > 0) {
                for (AlbumMediaEntity result : mResults) {
                    ImgTagEntity imgTagEntity = new ImgTagEntity();
                    if (result.mediaType == AlbumMediaEntity.TYPE_IMAGE) {
                        // Images over 10 MiB (10485760 bytes) are skipped, and the loop continues
                        // with the rest of the selection.
                        if (result.size > 10 * 1024 * 1024) {
                            T.show(R.string.live_report_pic_larger);
                            continue;
                        }
                        imgTagEntity.setLocalImgUrl(result.path);
                        imgTagEntity.setType(2);
                        imgTagEntity.setStatus(1);
                        // The upload starts before the entry is inserted; its callback later finds
                        // the entry by this local path.
                        uploadPic(result.path);
                        addPics.add(imgTagEntity);
                    }else if (result.mediaType == AlbumMediaEntity.TYPE_VIDEO) {
                        // Videos have a larger limit, 25 MiB (26214400 bytes).
                        if (result.size > 25 * 1024 * 1024) {
                            T.show(R.string.live_report_video_larger);
                            continue;
                        }
                        // A video entry uses its thumbnail as the local image URL, so
                        // updatePicStatus matches it by thumbnail path.
                        imgTagEntity.setLocalImgUrl(result.thumbnailPath);
                        imgTagEntity.setVideoUrl(result.path);
                        imgTagEntity.setType(4);
                        imgTagEntity.setStatus(1);
                        // Any media type other than image or video is ignored and gets no entry.
                        uploadVideo(result.thumbnailPath, result.path);
                        addPics.add(imgTagEntity);
                    }
                }
                addPicItems(addPics);
            }
        }else {
            File picFile = new File(cameraPicPath);
            // A missing or empty camera file is rejected before the size check.
            if (!picFile.exists() || picFile.length() == 0) {
                T.show(R.string.live_shoot_camera_failed);
                cameraPicPath = "";
                return;
            }
            if (picFile.length() > 10 * 1024 * 1024) {
                T.show(R.string.live_report_pic_larger);
                cameraPicPath = "";
                return;
            }
            // Compression runs asynchronously; the entry and the upload use the compressed file's
            // path, not the original.
            ImageCompressHelper.compressImageAsync(picFile.getPath()).setListener(item -> {
                cameraPicPath = item.getPath();
                List<ImgTagEntity> addPics = new ArrayList<>();
                ImgTagEntity imgTagEntity = new ImgTagEntity();
                imgTagEntity.setLocalImgUrl(cameraPicPath);
                imgTagEntity.setType(2);
                imgTagEntity.setStatus(1);
                addPics.add(imgTagEntity);
                uploadPic(cameraPicPath);
                addPicItems(addPics);
                cameraPicPath = "";
            });
            // Cleared right away, so a result arriving before compression finishes takes the album
            // branch.
            cameraPicPath = "";
        }
    }

    /**
     * Uploads one file; success marks matching entries status 2 with the first returned URL, and
     * failure marks them status 3.
     */
    public void uploadPic(String localImgUrl) {
        AliyunOSSHelper.getInstance().uploadFiles(Collections.singletonList(localImgUrl), true, new AliyunOSSHelper.OSSCallback() {
            @Override
            public void onSuccess(List<String> urls) {
                updatePicStatus(localImgUrl, urls, 2);
            }

            @Override
            public void onError(String errorMessage) {
                updatePicStatus(localImgUrl, null, 3);
            }
        });
    }

    public void uploadVideo(String localImgUrl, String localVideoUrl) {
        List<String> localUrls = new ArrayList<>();
        localUrls.add(localImgUrl);
        // The thumbnail goes first and the video second, because updatePicStatus reads urls.get(0)
        // as the image URL and urls.get(1) as a video's URL.
        localUrls.add(localVideoUrl);
        AliyunOSSHelper.getInstance().uploadFiles(localUrls, true, new AliyunOSSHelper.OSSCallback() {
            @Override
            public void onSuccess(List<String> urls) {
                updatePicStatus(localImgUrl, urls, 2);
            }

            @Override
            public void onError(String errorMessage) {
                updatePicStatus(localImgUrl, null, 3);
            }
        });
    }

    public void addPicItems(List<ImgTagEntity> entities) {
        // Inserts before the last element so the add item stays at the end: [a, +] plus [b, c]
        // becomes [a, b, c, +]. The list must hold at least the add item.
        picAdapter.getData().addAll(picAdapter.getData().size() - 1, entities);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Scans every entry except the trailing add item, and updates each one whose local path
     * matches, so duplicate picks all change together.
     */
    private void updatePicStatus(String localImgUrl, List<String> urls, int status) {
        if (picAdapter != null) {
            int count = picAdapter.getData().size() - 1;
            for (int i = 0; i < count; i++) {
                ImgTagEntity entity = (ImgTagEntity) picAdapter.getData().get(i);
                if (localImgUrl.equals(entity.getLocalImgUrl())) {
                    entity.setStatus(status);
                    // urls is null on failure; it is read only after a successful status 2.
                    if (entity.getStatus() == 2) {
                        if (entity.getType() == 4) {
                            entity.setVideoUrl(urls.get(1));
                        }
                        entity.setOssImgUrl(urls.get(0));
                    }
                }
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.id_txt_reason) {
            // Throttled to one tap per 1000 ms under the "reason" key.
            if (FastClickJudge.isFastClick(1000L, "reason")) return;
            // With no reasons loaded yet, a tap only starts a reload, and the user must tap again
            // once it arrives.
            if (reasonList == null || reasonList.size() == 0) {
                loadReportReasons();
                return;
            }
            showReasonDialog();
        }else if (id == R.id.id_txt_submit) {
            if (FastClickJudge.isFastClick()) return;
            // With no reason chosen, submitting is refused.
            if (TextUtils.isEmpty(reasonText.get())) {
                T.show(getString(R.string.live_choose_reason_report));
            }else {
                submitReport();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding != null) {
            // Hides the keyboard opened for the description field whenever the screen is paused.
            SoftKeyBroadUtils.hideSoftKeyboard(this, ((LiveActivityReportBinding) binding).etReportDesc);
        }
    }

    private void showReasonDialog() {
        // Created once, so it keeps the reasonList it was given then; later reloads are not passed
        // to an existing dialog.
        if (reasonDialog == null) {
            reasonDialog = new ReportBottomChooseDialog(this);
            reasonDialog.setOnReasonsChosenListener(selectedReason -> onReasonsSelected(selectedReason));
            reasonDialog.setReasons(reasonList);
        }
        reasonDialog.showDialog();
    }

    /**
     * Rebuilds names, request items and display text from the chosen reasons. For A, B and C the
     * text becomes "A、B、C", with no separator after the last.
     */
    private void onReasonsSelected(List selectReason) {
        reasonNames.clear();
        reportItemList.clear();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectReason.size(); i++) {
            LiveReportReasonEntity entity = (LiveReportReasonEntity) selectReason.get(i);
            if (i == selectReason.size() - 1) {
                sb.append(entity.reportReason);
            }else {
                sb.append(entity.reportReason).append("、");
            }
            reasonNames.add(entity.reportReason);
            LiveReportParamsEntity.LiveReportItemEntity itemEntity = new LiveReportParamsEntity.LiveReportItemEntity();
            itemEntity.reportReason = entity.reportReason;
            itemEntity.reportReasonCode = entity.reportReasonCode;
            reportItemList.add(itemEntity);
        }
        ((LiveActivityReportBinding) binding).txtSubmit.setAlpha(reasonNames.size() > 0 ? 1f : 0.5f);
        reasonText.set(sb.toString());
    }

    private void submitReport() {
        showLoading();
        ArrayList<LiveReportParamsEntity.LiveReportAttachEntity> reportFileList = new ArrayList<>();
        if (picAdapter != null && !AkCollectionUtils.isEmpty(picAdapter.getData())) {
            List<ImgTagEntity> needUploadEntities = picAdapter.getData();
            if (!AkCollectionUtils.isEmpty(needUploadEntities)) {
                // Uploads still pending or failed are left out with no notice, and the report is
                // sent without them.
                for (ImgTagEntity fileEntity : needUploadEntities) {
                    LiveReportParamsEntity.LiveReportAttachEntity attachEntity = new LiveReportParamsEntity.LiveReportAttachEntity();
                    // Videos are added only once their upload has succeeded, using the uploaded
                    // video URL.
                    if (fileEntity.getType() == 4) {
                        // A video counts only after a successful upload has stored its remote
                        // video URL, and is sent as file type 20.
                        if (fileEntity.getStatus() == 2 && !TextUtils.isEmpty(fileEntity.getVideoUrl())) {
                            attachEntity.fileType = 20;
                            attachEntity.fileUrl = fileEntity.getVideoUrl();
                            reportFileList.add(attachEntity);
                        }
                    }else if (!TextUtils.isEmpty(fileEntity.getOssImgUrl())) {
                        attachEntity.fileType = 10;
                        attachEntity.fileUrl = fileEntity.getOssImgUrl();
                        reportFileList.add(attachEntity);
                    }
                }
            }
        }

        LiveReportParamsEntity paramsEntity = new LiveReportParamsEntity();
        paramsEntity.liveNo = liveNo;
        paramsEntity.reportDesc = reportDesc.get();
        paramsEntity.reportFileList = reportFileList;
        paramsEntity.reportReasonList = reportItemList;
        // Both outcomes close the screen; only success checks isFinishing first.
        LiveController.getInstance().report(paramsEntity).observe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object response, String message) {
                if (!isFinishing()) {
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                finish();
            }
        });
    }

    private void loadReportReasons() {
        // On success the response replaces reasonList; errors are ignored and leave the list as it
        // was.
        LiveController.getInstance().getReportReasons().subscribe(new BaseListObserver<LiveReportReasonEntity>() {
            @Override
            public void onSuccess(List<LiveReportReasonEntity> responses, String message) {
                reasonList = responses;
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10003) {
                // Cleared so that handleAlbumResult takes the album branch for this result.
                cameraPicPath = "";
                handleAlbumResult(AlbumManager.parseResult(10003, requestCode, resultCode, data));
            }else if (requestCode == 10039) {
                // No list is passed, so only the camera path stored in cameraPicPath is processed.
                handleAlbumResult(null);
            }else if (requestCode == 10060) {
                handleAlbumResult(AlbumManager.parseResult(10060, requestCode, resultCode, data));
            }
        }
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

}
