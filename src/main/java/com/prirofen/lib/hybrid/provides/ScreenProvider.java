/*
 * Turns a base64 image sent from JavaScript into a shared picture. shareCapturedImage decodes and
 * saves the image on a new background thread, off the main thread. It then posts to the main
 * thread to hide the loading view, put text on the clipboard and open a share chooser with the
 * saved image. saveCaptureToGallery writes the file under DCIM, registers it with MediaStore and
 * returns its content URI string; decodeBase64Bitmap does the decoding.
 */
package com.prirofen.lib.hybrid.provides;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.provides.model.JsCapture;
import com.bridalix.arch.utils.LoggerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

class ScreenProvider extends AKCProvider {
    /**
     * Bound to the main looper, so the UI work and startActivity in shareCapturedImage run on the
     * main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    protected void shareCapturedImage(JsCapture model, JSCallback callback) {
        new Thread(() -> {
            // A null image string, an undecodable image or a failed save each return from the
            // worker thread before anything is shown or reported. A null bitmap from decoding
            // makes compress throw inside saveCaptureToGallery, which logs the error and returns
            // null, so that case also ends here.
            if (model.base64Img == null) {
                return;
            }
            final Bitmap img = decodeBase64Bitmap(model.base64Img);
            // 保存截屏到系统相册中
            String path = saveCaptureToGallery(getContext(), img);
            if (TextUtils.isEmpty(path)) {
                return;
            }

            File file = new File(path);

            final ArrayList<Uri> imageUris = new ArrayList<>();
            // path is the content URI string returned by MediaStore, so parsing it gives a content
            // Uri that the intent's read-permission flag covers. The bitmap is recycled once it
            // has been written to the file.
            imageUris.add(Uri.parse(path));
            if (img != null) {
                img.recycle();
            }

            mainHandler.post(() -> {
                hybridView.setLoadingVisible(false);
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("prirofen", "年度账单"));
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra("Kdescription", "年度账单");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "年度账单");
                shareIntent.setType("image/*, text/plain");
                // The intent is aimed at one fixed component and wrapped in a chooser; success is
                // reported after startActivity returns.
                shareIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                getContext().startActivity(Intent.createChooser(shareIntent, "分享到"));
                //返回到JS端
                callback.onSucceed();

            });

        }).start();

    }


    /**
     * 保存截屏到相册
     */

    private String saveCaptureToGallery(Context context, Bitmap bitmap) {
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM;
        File fileDir = new File(sdPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The file name is fixed, so each capture replaces the previous one; any existing file is
        // deleted before writing.
        String fileName = "年度账单.jpg";
        String filePath = sdPath + File.separator + fileName;
        File imageFile = new File(fileDir, fileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        boolean hasSaved;
        String contentUri;
        try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
            // hasSaved records whether compress wrote the JPEG at quality 100. Any exception from
            // writing, the MediaStore insert or the broadcast makes the method return null.
            hasSaved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // 数据库更新
            contentUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(), fileName, null);
            Uri uri = Uri.fromFile(imageFile);
            // A media-scanner broadcast for the file's path follows the MediaStore insert.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            LoggerUtil.printException(ScreenProvider.class.getSimpleName(), e);
            return null;
        }

        // contentUri is returned only when compression succeeded, and it can still be null if the
        // insert produced none.
        if (hasSaved) {
            return contentUri;
        } else {
            return null;
        }
    }

    /**
     * 解析base64图片
     *
     * @param dataImage 图片数据
     */
    private static Bitmap decodeBase64Bitmap(String dataImage) {
        Bitmap bitmap = null;
        try {
            // Expects a data URL such as "data:image/png;base64,...", and only the part after the
            // first comma is decoded. Input without a comma throws ArrayIndexOutOfBoundsException,
            // which is logged, and null is returned. BitmapFactory also returns null for bytes it
            // cannot decode.
            byte[] base64Data = Base64.decode(dataImage.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(base64Data, 0, base64Data.length);
        } catch (Exception e) {
            LoggerUtil.printException(ScreenProvider.class.getSimpleName(), e);
        }

        return bitmap;
    }
}
