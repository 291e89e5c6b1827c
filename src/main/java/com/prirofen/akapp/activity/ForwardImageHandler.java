/*
 * Drives poster generation one product at a time for BatchForwardActivity, reading and writing the
 * activity's fields directly. Each message carries a product whose pictures have been downloaded.
 * The handler composes a poster from productImageUrls and saves it to savedPaths, then either
 * starts the next product or, after the last one, shares or reports the saved images. A cancel
 * takes effect when the next message arrives.
 */
package com.prirofen.akapp.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.utils.DeviceUtil;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.SystemShareUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.prirofen.akapp.widget.ShareView;
import com.prirofen.akapp.widget.dialog.ShareDialog;
import com.welrerio.common.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

class ForwardImageHandler extends Handler {
    final BatchForwardActivity activity;

    ForwardImageHandler(final BatchForwardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // Messages other than 1 are ignored. While a run is cancelled, a message ends it: the
        // custom path shows how many posters were saved so far, the default path shows a cancelled
        // toast, and no further product is started.
        if (msg.what != 1 || this.activity.isCancelled) {
            if (msg.what == 1 && this.activity.isCancelled) {
                if (this.activity.isCustomCompose) {
                    this.activity.showSaveSuccessDialog();
                } else {
                    ToastUtils.getInstance().showShort("您已取消批量转发", R.drawable.toast_alert);
                }
            }
        } else {
            final Product p = (Product)msg.obj;
            final ShareView shareView = new ShareView(this.activity);
            final ArrayList<String> extraPics = (ArrayList<String>)this.activity.productImageUrls;
            Bitmap out = null;
            // Custom compositions use the dialog's forwardMode and are also copied into the album;
            // default compositions use imageMode from config.
            if (this.activity.isCustomCompose) {
                final String sourceUrl = p.getQrLink();
                // forwardMode 1 or 4 uses createSynthesisBitmap, 2 or 5 createSingleImageBitmap, and
                // anything else createSizeBitmap. This matches the pairs in composeImages.
                if (this.activity.forwardMode == 1 || this.activity.forwardMode == 4) {
                    out = shareView.createSynthesisBitmap((List)extraPics, p, sourceUrl);
                }
                else if (this.activity.forwardMode == 2 || this.activity.forwardMode == 5) {
                    out = shareView.createSingleImageBitmap((List)extraPics, p, sourceUrl);
                }
                else {
                    out = shareView.createSizeBitmap((List)extraPics, p, sourceUrl);
                }
                FileUtils.saveImageToAlbum(FileUtils.copyImageURL(FileUtils.saveBitmapToFile(out, false)));
            }
            else {
                final String sourceUrl = p.getQrLink();
                // The default path picks the layout from imageMode: 1 uses createSynthesisBitmap,
                // 2 createSingleImageBitmap, and anything else createSizeBitmap.
                if (this.activity.imageMode == 1) {
                    out = shareView.createSynthesisBitmap((List)extraPics, p, sourceUrl);
                }
                else if (this.activity.imageMode == 2) {
                    out = shareView.createSingleImageBitmap((List)extraPics, p, sourceUrl);
                }
                else {
                    out = shareView.createSizeBitmap((List)extraPics, p, sourceUrl);
                }
            }
            // A null bitmap stops the chain. No next product starts and the progress dialog is
            // dismissed.
            if (out != null) {
                final String path = FileUtils.saveBitmapToFile(out, true);
                this.activity.savedPaths.add(path);
                final List<Product> selected = this.activity.selectedProducts;
                // currentIndex counts the products already started, so equality with the list size
                // means this was the last one.
                if (this.activity.currentIndex == selected.size()) {
                    if (this.activity.isCustomCompose) {
                        this.activity.showSaveSuccessDialog();
                    }
                    else {
                        // One of two share routes is chosen by this comparison. The share dialog
                        // takes no flag, so forward model 1 changes nothing here.
                        if (DeviceUtil.getDeviceLevel() >= AppConfig.SHARE_DIALOG_MIN_LEVEL) {
                            final BatchForwardActivity activity = this.activity;
                            final BatchForwardActivity activity2 = this.activity;
                            boolean ising = false;
                            if (activity2.forwardModel == 1) {
                                ising = true;
                            }
                            ShareDialog.showShareDialog(activity, activity2.liveInfo.getYugaoneirong(), this.activity.savedPaths);
                        }
                        else {
                            SystemShareUtils.share(this.activity, this.activity.liveInfo.getYugaoneirong(), this.activity.savedPaths);
                        }
                    }
                    this.activity.dismissProgressDialog();
                }
                else if (selected != null && selected.size() > 0 && selected.size() >= this.activity.currentIndex) {
                    final Product pro = selected.get(this.activity.currentIndex);
                    this.activity.generateShareImages(pro);
                    ++this.activity.currentIndex;
                    if (this.activity.progressBar != null) {
                        // The maximum is set here because composeImages sets only the starting
                        // progress.
                        this.activity.progressBar.setMax(selected.size());
                        this.activity.progressBar.setProgress(this.activity.currentIndex);
                    }
                    if (this.activity.progressText != null) {
                        this.activity.progressText.setText((CharSequence)("\u6b63\u5728\u5408\u6210...\n\u5f53\u524d\u7b2c" + this.activity.currentIndex + "\u4e2a"));
                    }
                }
            } else {
                this.activity.dismissProgressDialog();
            }
        }
    }
}
