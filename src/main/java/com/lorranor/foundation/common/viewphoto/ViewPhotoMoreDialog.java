/*
 * Implements the bottom-sheet action dialog for a long-pressed photo: send, save, and opening a QR
 * code found in the image. The owner creates it with the photo's path, calls checkHasQR with a
 * bitmap of the image so that the QR row appears only when decoding yields text, and then shows
 * it. onViewClick is bound from the layout. It dismisses the dialog first and then acts on the
 * tapped view's id. A path may be an "http" URL, a "data:image" base64 string, or anything else,
 * which is treated as a media path. Base64 images are written to a cache file on an IO thread
 * before they are used.
 */
package com.lorranor.foundation.common.viewphoto;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.bridalix.android.library.kit.util.Base64Helper;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.FileHelper;
import com.bridalix.android.library.kit.util.SaveToAlbumUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.TextHandleUtils;
import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver;
import com.lorranor.foundation.R;
import com.lorranor.foundation.base.BaseActivity;
import com.lorranor.foundation.databinding.DialogViewPhotoMoreBinding;
import com.lorranor.foundation.router.RouteUriNavigator;
import com.lorranor.foundation.util.L;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ViewPhotoMoreDialog extends AppCompatDialog {
    private DialogViewPhotoMoreBinding binding;
    private String url;
    private BaseActivity activity;
    private View rootView;
    /**
     * Starts empty, so the QR action does nothing until checkHasQR finds text.
     */
    private String QRResult = "";

    public ViewPhotoMoreDialog(BaseActivity activity, String url) {
        super(activity, R.style.FdtBaseAlertDialog);
        this.url = url;
        this.activity = activity;
        // Inflated without a parent and then bound, so the layout can call onViewClick through the
        // dialog variable.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_view_photo_more, null);
        binding = DataBindingUtil.bind(rootView);
        binding.setDialog(this);
        setContentView(rootView);
        Window window = this.getWindow();
        // getWindow can return null, in which case the dialog keeps its default position and size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width combined with bottom gravity makes the dialog span the bottom edge.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度
            window.setWindowAnimations(R.style.FdtBottomDialogAnimationStyle);
            // The attributes are written back so that the width change takes effect.
            window.setAttributes(params);
        }
    }

    public void checkHasQR(Bitmap bitmap) {
        // The decode is synchronous on the calling thread; a null or empty result hides both the
        // QR row and its divider.
        QRResult = QRCodeDecoder.syncDecodeQRCode(bitmap);
        L.i("该图片尝试识别的QR = " + QRResult);
        if (TextUtils.isEmpty(QRResult)) {
            binding.tvViewPhotoMoreQR.setVisibility(View.GONE);
            binding.vViewPhotoMoreQRLine.setVisibility(View.GONE);
        } else {
            binding.tvViewPhotoMoreQR.setVisibility(View.VISIBLE);
            binding.vViewPhotoMoreQRLine.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClick(View view) {
        // Uses FastClickJudge's default interval to drop rapid repeat taps.
        if (FastClickJudge.isFastDoubleClick()) return;
        // The dialog is dismissed before any action runs, so it closes even when the action fails.
        dismiss();
        if (view.getId() == R.id.tvViewPhotoMoreSend) {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http")) {
                    return;
                } else if (url.startsWith("data:image")) {
                    Observable.just(url)
                            .subscribeOn(Schedulers.io())/*指定subscribe()发生在IO线程*/
                            .observeOn(Schedulers.io())/*指定输出后，发生在IO线程*/
                            .map(new Function<String, File>() {
                                @Override
                                public File apply(String base64) throws Exception {
                                    // A timestamp prefix gives each conversion its own file name
                                    // in the app cache folder.
                                    File tempFile = new File(FileHelper.getAppCacheFolder(getContext()), System.currentTimeMillis() + "base64.jpg");
                                    Base64Helper.base64ToImageFile(getContext(), base64, tempFile);
                                    // A missing or empty file is treated as a failed conversion;
                                    // throwing here routes to onError.
                                    if (!tempFile.exists() || tempFile.length() == 0) {
                                        throw new RuntimeException("转换失败");
                                    }
                                    return tempFile;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread()).safeSubscribe(new MXSimpleObserver<File>() {
                        @Override
                        public void onNext(@NonNull File imageFile) {
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {
                            super.onError(throwable);
                            T.s(activity.getString(R.string.share_failed));
                        }
                    });
                }
            } else {
                T.s(activity.getString(R.string.share_failed));
            }
        } else if (view.getId() == R.id.tvViewPhotoMoreSave) {
            // Network images are downloaded into the gallery, and the callback reports a plain
            // success flag.
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                SaveToAlbumUtil.saveNetImageIntoPhoneDCIM(url, success -> {
                    if (success) {
                        T.s(R.string.save_success);
                    } else {
                        T.s(R.string.save_failed);
                    }
                });
            } else if (!TextUtils.isEmpty(url) && url.startsWith("data:image")) {
                // A base64 image is decoded to a cache file off the main thread and then handed to
                // the album save.
                Observable.just(url)
                        .subscribeOn(Schedulers.io())/*指定subscribe()发生在IO线程*/
                        .observeOn(Schedulers.io())/*指定输出后，发生在IO线程*/
                        .map(new Function<String, File>() {
                            @Override
                            public File apply(String base64) throws Exception {
                                // Same conversion as in the send branch: a timestamped cache file
                                // that must exist and be non-empty.
                                File tempFile = new File(FileHelper.getAppCacheFolder(getContext()), System.currentTimeMillis() + "base64.jpg");
                                Base64Helper.base64ToImageFile(getContext(), base64, tempFile);
                                if (!tempFile.exists() || tempFile.length() == 0) {
                                    throw new RuntimeException("转换失败");
                                }
                                return tempFile;
                            }
                        }).observeOn(AndroidSchedulers.mainThread()).safeSubscribe(new MXSimpleObserver<File>() {
                    @Override
                    public void onNext(@NonNull File file) {
                        // Saves the converted temp file; success is judged by the returned file
                        // existing.
                        SaveToAlbumUtil.saveMediaToAlbum(activity, file.getPath(), "",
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

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        // Conversion failures show the save-failed message.
                        T.s(R.string.save_failed);
                    }
                });
            } else {
                // Reached for any url that is neither http nor base64, including an empty one.
                SaveToAlbumUtil.saveMediaToAlbum(activity, url, "",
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
        } else if (view.getId() == R.id.tvViewPhotoMoreQR) {
            // Acts only when checkHasQR decoded some text.
            if (!TextUtils.isEmpty(QRResult)) {
                // First tries to open the QR text as an app route; if the navigator returns false,
                // the text is copied to the clipboard and a toast confirms it.
                if (!RouteUriNavigator.get().nav(activity, QRResult)) {
                    TextHandleUtils.copy(activity, QRResult);
                    T.s(R.string.qr_copy_success);
                }
            }
        }
    }
}
