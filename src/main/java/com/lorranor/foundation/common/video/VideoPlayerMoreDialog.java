/*
 * Bottom-anchored, full-width options sheet for the video player, whose buttons reach these
 * methods through data binding. Share only closes the sheet. Save closes it, asks for storage
 * permission and shows a loading indicator. It then hands the local path and the URL to
 * SaveToAlbumUtil and reports the result with a toast naming the folder the file landed in. Cancel
 * just dismisses.
 */
package com.lorranor.foundation.common.video;

import android.Manifest;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.SaveToAlbumUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.databinding.DialogVideoPlayBinding;

import java.io.File;

public class VideoPlayerMoreDialog extends AppCompatDialog {
    private BaseActivity activity;

    private View rootView;

    private DialogVideoPlayBinding binding;

    private String videoLocalPath;
    private String videoCoverLocalPath;
    private String videoUrl;

    private String videoCoverUrl;

    /**
     * Keeps the four strings for saving, inflates and binds the layout to this dialog, then
     * anchors the window to the bottom at full width with a slide animation.
     */
    public VideoPlayerMoreDialog(BaseActivity context, String videoLocalPath, String videoCoverLocalPath, String videoUrl, String videoCoverUrl) {
        super(context, R.style.FdtBaseAlertDialog);
        this.activity = context;
        this.videoLocalPath = videoLocalPath;
        this.videoCoverLocalPath = videoCoverLocalPath;
        this.videoUrl = videoUrl;
        this.videoCoverUrl = videoCoverUrl;
        // Inflated without a parent, so the full width is applied through the window attributes
        // below rather than the layout root.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_video_play, null);
        binding = DataBindingUtil.bind(rootView);
        binding.setDialog(this);
        setContentView(rootView);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            //设置显示位置，底部
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //设置Dialog的宽度
            //设置动画效果
            dialogWindow.setWindowAnimations(R.style.FdtBottomDialogAnimationStyle);
            // The changed width takes effect only once the attributes are written back.
            dialogWindow.setAttributes(lp);
        }
    }

    public void shareTo(View view) {

        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }

        // Sharing does nothing beyond closing the sheet.
        dismiss();
    }

    public void saveToPhotoAlbum(View view) {

        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }

        // The sheet closes before the permission request, whatever its outcome.
        dismiss();
        activity.requestPermissions(activity.getString(R.string.storage_permission), () -> {
            activity.showLoading(activity.getString(R.string.saving), true, false);
            // Only the local path and the URL are passed; the cover values are not used for
            // saving.
            SaveToAlbumUtil.saveMediaToAlbum(activity, videoLocalPath, videoUrl, 2, new ValueObserver<File>() {
                @Override
                public void onResult(@Nullable File file) {
                    // The callback may arrive later, so the activity reference is checked before
                    // the loading indicator is removed.
                    if (activity != null) {
                        activity.dismissLoading();
                        if (file != null) {
                            // Shows the parent folder name; for a saved file at /x/Movies/a.mp4
                            // the toast names "Movies".
                            T.s(activity.getString(R.string.video_saved_in_folder, file.getParentFile().getName()));
                        } else {
                            T.s(R.string.save_failed);
                        }
                    }
                }
            });
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }


    /**
     * Takes a View so the layout can bind to it; unlike the no-argument Dialog.cancel it only
     * dismisses.
     */
    public void cancel(View view) {
        dismiss();
    }
}
