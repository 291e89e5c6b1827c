/*
 * Modal progress dialog that downloads attachments one after another into the shared public
 * Pictures directory and reports the outcome through a Boolean callback. startDownload runs the
 * loop on the io scheduler and pushes the count of finished items to the main thread, where it
 * updates the progress text. downloadAttachment handles one item: it skips files already on disk,
 * fetches the rest over a lazily built OkHttp client, and marks each saved item both in YXPref and
 * on the entity. The callback field is read only when results arrive, so it has to be set before
 * the batch ends.
 */
package com.prirofen.akapp.business.youxue.live.view;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.common.YXPref;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity;
import com.prirofen.akapp.databinding.YxDialogSaveAttachsBinding;
import com.cyvarel.android.library.style.view.BaseBindingActivity;
import com.cyvarel.android.library.style.view.dialog.BaseDialog;
import com.bridalix.android.library.kit.util.FileHelper;
import com.bridalix.android.library.kit.util.callback.ValueCallback;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.bridalix.android.library.kit.util.rxjava.MXSchedulers;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YXImageLiveSaveAttachsDialog extends BaseDialog<YxDialogSaveAttachsBinding> {
    private BaseBindingActivity<?> activity;
    private ValueCallback<Boolean> resultCallback;
    /**
     * Built by the first download that needs the network, then reused for the rest of the batch;
     * only the io-thread loop touches it.
     */
    private OkHttpClient httpClient;
    /**
     * Set by the cancel button and reset by each startDownload; the loop reads it before each
     * item, so an item already being fetched still finishes.
     */
    private boolean cancelled = false;

    public YXImageLiveSaveAttachsDialog(BaseBindingActivity<?> activity) {
        super(activity);
        this.activity = activity;
        // Back presses and outside taps do not close the dialog, so the cancel text is the way
        // out; it raises the cancel flag before dismissing.
        this.setCancelable(false);

        binding.cancelText.setOnClickListener(v -> {
           cancelDownload();
           dismiss();
        });
    }

    public void setResultCallback(ValueCallback<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Expects a non-empty list, and the activity returns before calling this when nothing is
     * chosen. The text starts at 0 of N and each finished item emits its 1-based count, so 3 items
     * show 1, 2 and 3 of 3.
     */
    public void startDownload(List<YXMaterialAttachmentEntity> selectedAttachments) {
        cancelled = false;
        binding.progressText.setText(activity.getString(R.string.yx_attach_download_progress, 0, selectedAttachments.size()));
        Observable.<Integer>create(e -> {
            for (int i = 0; i < selectedAttachments.size(); i++) {
                // Cancellation or a dead activity ends the stream normally, so onFinish runs and
                // reports true rather than taking the error path.
                if (cancelled || !activity.isAlive()) {
                    e.onComplete();
                    break;
                }
                YXMaterialAttachmentEntity attachment = selectedAttachments.get(i);
                // A throw here becomes onError through Observable.create, which skips the
                // remaining items and reports false.
                downloadAttachment(attachment);
                e.onNext(i + 1);
                // Completion comes after the last item's progress value, so the final count is
                // shown before onFinish.
                if (i == selectedAttachments.size() - 1) {
                    e.onComplete();
                }
            }
        }).subscribeOn(MXSchedulers.io()).observeOn(MXSchedulers.mainThread()).subscribe(new ValueObserver<Integer>() {
            @Override
            public void onException(@NonNull Throwable e) throws Exception {
                super.onException(e);
                if (resultCallback != null) {
                    resultCallback.onResult(false);
                }
            }

            @Override
            public void onFinish() throws Exception {
                super.onFinish();
                // After a cancel the dialog is already dismissed, hence the check.
                if (YXImageLiveSaveAttachsDialog.this.isShowing()) {
                    YXImageLiveSaveAttachsDialog.this.dismiss();
                }
                if (resultCallback != null) {
                    resultCallback.onResult(true);
                }
            }

            @Override
            public void onResult(Integer integer) {
                if (integer == null) {
                    return;
                }
                YXImageLiveSaveAttachsDialog.this.binding.progressText.setText(activity.getString(R.string.yx_attach_download_progress, integer, selectedAttachments.size()));
            }
        });

    }

    @WorkerThread
    private void downloadAttachment(YXMaterialAttachmentEntity attachment) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            boolean mkdirs = dir.mkdirs();
        }

        String attachSrc = attachment.content;
        String attachId = attachment.attachmentId;
        if (TextUtils.isEmpty(attachSrc) || TextUtils.isEmpty(attachId)) {
            throw new RuntimeException("attach url or id is null!");
        }

        // The name is keyed by attachment id, so the same attachment always maps to the same file.
        // For example, id 42 gives youxue_attach_42_ followed by the name FileHelper takes from
        // the URL.
        String fileName = "youxue_attach_" + attachId + "_" + FileHelper.getFileNameFromUrl(attachSrc);
        File attachFile = new File(dir, fileName);

        // An existing file counts as saved: both markers are set and no request is made.
        boolean saved = attachFile.exists();
        if (saved) {
            YXPref.Companion.get().putBooleanValue("ATTACH_SAVED:" + attachId, true);
            attachment._downloaded = true;
            return;
        }

        if (httpClient == null) {
            // Allows 5 seconds to connect and 30 seconds for each read or write.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(5, TimeUnit.SECONDS);
            clientBuilder.readTimeout(30, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
            httpClient = clientBuilder.build();
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(attachSrc);
        // FORCE_NETWORK bypasses the HTTP cache and always asks the server.
        requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
        Request request = requestBuilder.build();

        Call call = httpClient.newCall(request);

        Response response = call.execute();
        // A non-2xx response is closed and turned into an exception, which fails the whole batch.
        if (!response.isSuccessful()) {
            response.close();
            throw new RuntimeException("attach download failed: " + response.code());
        }

        byte[] buffer = new byte[4 * 1024];
        int len;
        long contentLength;
        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = response.body().byteStream();
            contentLength = response.body().contentLength();
            os = new FileOutputStream(attachFile);
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
            attachFile.delete();
            throw e;
        } finally {
            // Close failures are swallowed so they cannot replace the outcome of the copy.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                }
            }
        }

        // After a completed copy, the media store is told about the file and the same saved
        // markers as the early return are set.
        saved = attachFile.exists();
        if (saved) {
            FileHelper.notifyPhoneRefreshMediaStore(Ctx.getContext(), attachFile);
            YXPref.Companion.get().putBooleanValue("ATTACH_SAVED:" + attachId, true);
            attachment._downloaded = true;
        }
    }

    public void cancelDownload() {
        cancelled = true;
    }

    @Override
    public int provideDialogLayoutId() {
        return R.layout.yx_dialog_save_attachs;
    }

    @Override
    public int provideDialogWidthDP() {
        return 275;
    }
}
