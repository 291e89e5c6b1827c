/*
 * Binds one discover feed item with a video thumbnail to its row views. It sizes the thumbnail
 * from the item's stored image dimensions and wires taps for preview, reply, save and share. Save
 * and share first look for a local file named by the video id. When that file is absent,
 * showDownloadDialog asks the API for a play URL, and downloadVideo fetches the file while the
 * shared progress dialog shows the percent. The file is then either shared or registered with the
 * media store, and the dialog opened in showDownloadDialog is closed in the callbacks that end the
 * request.
 */
package com.prirofen.akapp.adapter.viewholder.discover;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvirex.widget.spinkit.SKProgressDialog;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.Discover;
import com.prirofen.akapp.api.manager.DiscoverApiManager;
import com.prirofen.akapp.utils.DownloadUtils;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.welrerio.common.utils.TDevice;
import com.alibaba.fastjson.JSONObject;
import com.velvovio.lib.mediapreview.protocol.MediaFile;
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter;
import com.bridalix.akc.common.AKCStorage;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.android.library.kit.util.HtmlUtils;
import com.bridalix.arch.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DiscoverVideoViewHolder extends DiscoverBaseViewHolder {
    RelativeLayout video_layout;
    private IReplayListener iReplayListener;
    public ImageView video_iv;
    private String title;
    /**
     * One dialog per holder, reused by every save or share request from this row; each download's
     * progress callback overwrites its text.
     */
    private SKProgressDialog mProgressDialog;
    /**
     * Used for the dialog, the play-info request, sharing and the content resolver insert.
     */
    private Activity activity;

    private TextView save_tv;

    /**
     * Creates the progress dialog before any bind and looks up each row view once, so setData only
     * updates the views. The reply listener may be null, in which case reply taps do nothing.
     */
    public DiscoverVideoViewHolder(ViewGroup parent, Activity activity, String title, IReplayListener iReplayListener) {
        super(parent, R.layout.item_dynamic_video1);
        mProgressDialog = SKProgressDialog.createDialog(activity);
        mProgressDialog.setTitleMessage("视频下载中");
        this.activity=activity;
        this.title = title;
        this.iReplayListener = iReplayListener;
        send_content_tv = $(R.id.send_content_tv);
        send_nick_tv = $(R.id.send_nick_tv);
        head_image = $(R.id.head_image);
        replay_tv = $(R.id.replay_tv);
        forward_tv = $(R.id.forward_tv);
        reply_content = $(R.id.reply_content);
        video_iv = $(R.id.video_iv);
        title_tv = $(R.id.title_tv);
        send_time_tv = $(R.id.send_time_tv);
        video_layout = $(R.id.video_layout);
        top_tv=$(R.id.top_tv);
        save_tv=$(R.id.save_tv);

    }

    /**
     * Runs on every rebind, so visibility and click listeners are all set again here to replace
     * those of the previous item. The top label is hidden first and shown only when isTop is 1.
     */
    @Override
    public void setData(Discover data) {
        top_tv.setVisibility(View.GONE);
        if (data.isTop == 1) {
            top_tv.setVisibility(View.VISIBLE);
        }
        send_nick_tv.setText(data.username);
        title_tv.setText(HtmlUtils.fromHtml(data.title));
        if (TextUtils.isEmpty(data.content)) {
            send_content_tv.setVisibility(View.GONE);
        } else {
            send_content_tv.setVisibility(View.VISIBLE);
            send_content_tv.setText(HtmlUtils.fromHtml(data.content));
        }
        // createtime is treated as seconds and multiplied by 1000 to give milliseconds for the
        // relative time text.
        send_time_tv.setText(DateUtils.friendlyTime(data.createtime * 1000L));

        if (!TextUtils.isEmpty(data.avatar)) {
            MXImageLoader.get().with(head_image.getContext()).load(data.avatar + "?x-oss-process=image/resize,w_300,limit_0").cacheAll().into(head_image);
        }
        // With both dimensions known, the thumbnail and its container fit a square of half the
        // screen width, and the shorter side is scaled by the aspect ratio with integer division.
        // For example, a 1080 px screen gives 540, so a 720 by 1280 portrait image becomes 303
        // wide by 540 tall.
        if (data.imageHeight != 0 && data.imageWidth != 0) {
            int width = (int) TDevice.getScreenWidth() / 2;
            ViewGroup.LayoutParams videoParams = video_iv.getLayoutParams();
            ViewGroup.LayoutParams parentParams = video_layout.getLayoutParams();

            if (data.imageHeight > data.imageWidth) {
                videoParams.width = width * data.imageWidth / data.imageHeight;
                videoParams.height = width;
                parentParams.width = data.imageWidth * width / data.imageHeight;
                parentParams.height = width;
            } else if (data.imageHeight < data.imageWidth) {
                videoParams.height = width * data.imageHeight / data.imageWidth;
                videoParams.width = width;
                parentParams.height = data.imageHeight * width / data.imageWidth;
                parentParams.width = width;
            } else {
                videoParams.height = width;
                videoParams.width = width;
                parentParams.height = width;
                parentParams.width = width;
            }
            video_iv.setLayoutParams(videoParams);
            video_layout.setLayoutParams(parentParams);
        } else {
            // Missing dimensions fall back to a fixed 200 dp square for both views.
            ViewGroup.LayoutParams videoParams = video_iv.getLayoutParams();
            videoParams.height = (int) TDevice.dpToPixel(200);
            videoParams.width = (int) TDevice.dpToPixel(200);
            video_iv.setLayoutParams(videoParams);

            ViewGroup.LayoutParams parentParams = video_layout.getLayoutParams();
            parentParams.height = (int) TDevice.dpToPixel(200);
            parentParams.width = (int) TDevice.dpToPixel(200);
            video_layout.setLayoutParams(parentParams);
        }
        MXImageLoader.get().with(video_iv.getContext()).load(data.imagesUrl).cacheAll().into(video_iv);
        // Preview opens only when the item has a video URL, and the thumbnail URL is passed as the
        // cover.
        video_iv.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.videoUrl)) {
                List<MediaFile> mediaFiles = new ArrayList<MediaFile>();
                mediaFiles.add(MediaFile.fromVideo(data.videoUrl, data.imagesUrl));
                MediaPreviewActivityRouter.builder().files(mediaFiles).build().start(getContext());
            }
        });
        save_tv.setVisibility(View.VISIBLE);
        save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty videoId makes the tap do nothing. A cached file is inserted directly
                // with width, height and duration of 0, so those columns are left out; otherwise a
                // type 1 download runs first.
                if(!TextUtils.isEmpty(data.videoId)) {
                    String filePath = AKCStorage.getDownloadPath() + data.videoId + ".mp4";
                    if (new File(filePath).exists()) {
                        insertVideoToMediaStore(filePath, 0, 0, 0L);
                    } else {
                        showDownloadDialog(1, data);
                    }
                }
            }
        });
        setReplyData(data.comments, 0, null);
        replay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iReplayListener != null) {
                    iReplayListener.onReplay(data, v);
                }
            }
        });
        forward_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same cache check as saving. The share text joins title and content with
                // a newline, and a missing file triggers a type 2 download.
                if(!TextUtils.isEmpty(data.videoId)) {
                    String filePath = AKCStorage.getDownloadPath() + data.videoId + ".mp4";
                    if (new File(filePath).exists()) {
                        SystemShareUtils.shareVideo(activity, data.title + "\n" + data.content, filePath);
                    } else {
                        showDownloadDialog(2, data);
                    }
                }
            }
        });
    }
    // type 1 saves the video to the gallery, type 2 shares it
    private void showDownloadDialog(int type,Discover discover){
        mProgressDialog.show();
        // The width and height read from the play info matter only when saving, where values above
        // 0 become media store columns.
        DiscoverApiManager.getPlayInfo(activity, discover.videoId, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                super.onApiSuccess(data, call, response);
                if (data != null) {
                    String videoURL = data.getString("playURL");
                    int imageWidth = data.getIntValue("width");
                    int imageHeight = data.getIntValue("height");
                    // Returning here leaves the dialog open for downloadVideo's callbacks to
                    // close. A null body or an empty playURL falls through and closes it at once.
                    if (!TextUtils.isEmpty(videoURL)) {
                        downloadVideo(type, videoURL, imageWidth, imageHeight, discover);
                        return;
                    }
                }
                mProgressDialog.cancel();
            }

            @Override
            public void onApiFailed(String msg, int errorCode) {
                super.onApiFailed(msg, errorCode);
                mProgressDialog.cancel();
            }
        });
    }
    private void downloadVideo(int type, String videoURL, int imageWidth, int imageHeight, Discover discover){
        // Downloads under the name videoId.mp4 and shows progress as a percent string. On success,
        // the path returned by the download is shared or saved; on error, a toast is shown and the
        // dialog is closed.
        DownloadUtils.getInstance().downloadFile(videoURL, discover.videoId + ".mp4", new DownloadUtils.IDownloadLisenter() {
            @Override
            public void onSuccess(String filePath) {
                mProgressDialog.cancel();
                if(type==2) {
                    SystemShareUtils.shareVideo(activity, discover.title+"\n"+discover.content, filePath);
                }else {
                    insertVideoToMediaStore(filePath, imageWidth, imageHeight, 0L);
                }
            }

            @Override
            public void onError() {
                ToastUtils.getInstance().showShort("视频获取失败", ToastUtils.IMG_ERROR);
                mProgressDialog.cancel();
            }

            @Override
            public void onDownloadProgress(int progress) {
                mProgressDialog.setProgress(progress + "%");
            }
        });
    }
    /**
     * Adds DATE_TAKEN in milliseconds to the common columns, plus only those of duration, width
     * and height that are above 0, so callers pass 0 to omit them. The mime type comes from the
     * file extension.
     */
    public void insertVideoToMediaStore(String videoFile, int width, int height, long dur) {
        long dateTaken = System.currentTimeMillis();
        ContentValues initialValues = this.initCommonContentValues(videoFile);
        initialValues.put(MediaStore.Video.VideoColumns.DATE_TAKEN, dateTaken);
        if (dur > 0L) {
            initialValues.put(MediaStore.Video.VideoColumns.DURATION, dur);
        }
        if (width > 0) {
            initialValues.put(MediaStore.Video.VideoColumns.WIDTH, width);
        }
        if (height > 0) {
            initialValues.put(MediaStore.Video.VideoColumns.HEIGHT, height);
        }
        initialValues.put(MediaStore.Video.VideoColumns.MIME_TYPE, getVideoMimeType(videoFile));
        activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, initialValues);
        ToastUtils.getInstance().showShort("保存成功", ToastUtils.IMG_RIGHT);
    }
    private static String getVideoMimeType(String path) {
        // Lowercasing makes the extension match ignore case. Anything not ending in 3gp, including
        // unknown extensions, maps to video/mp4.
        String lowerPath = path.toLowerCase();
        if (lowerPath.endsWith("mp4") || lowerPath.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (lowerPath.endsWith("3gp")) {
            return "video/3gp";
        } else {
            return "video/mp4";
        }
    }
    private ContentValues initCommonContentValues(String filePath) {
        // DATE_ADDED and DATE_MODIFIED are seconds since the epoch, unlike DATE_TAKEN in
        // milliseconds. SIZE comes from File.length, which is 0 for a file that does not exist.
        ContentValues values = new ContentValues();
        File file = new File(filePath);
        long nowTs = System.currentTimeMillis() / 1000L;
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, nowTs);
        values.put(MediaStore.MediaColumns.DATE_ADDED, nowTs);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        return values;
    }

}
