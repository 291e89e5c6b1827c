/*
 * Shows a web page and reads a QR code from it: after loading, and again on each long press,
 * captureView draws the web view into a bitmap and decodeQrCode runs ZXing's QR reader over its
 * pixels. A one-item bottom dialog then opens either way; tapping it loads the decoded text as a
 * new page or shows a toast that nothing was found. saveBitmap and zoomBitmap are separate bitmap
 * helpers not used by this capture flow.
 */
package com.prirofen.akapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.prirofen.akapp.widget.BottomDialog;
import com.welrerio.common.utils.TDevice;
import com.aliyun.common.utils.L;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.bridalix.arch.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DownVebViewActivity extends WebViewActivity {

    Handler handler = new Handler();


    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void loadWebPage() {
        // With a missing or empty URL extra nothing is loaded and no long-press scan is attached.
        Intent intent = getIntent();
        mTitleText.setText(intent.getStringExtra("BUNDLE_KEY_WEB_TITLE"));
        String url = this.getIntent().getStringExtra("BUNDLE_KEY_WEB_URL");
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
            // The automatic scan is scheduled only when the device reports a connection; otherwise
            // the page is still requested but is scanned only on a long press.
            if (TDevice.hasInternet()) {
                loadurl(url);
            }
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed, so the web view's own
                    // long-press handling still runs after the scan.
                    decodeQrCode(DownVebViewActivity.captureView(webView), "");
                    return false;
                }
            });
        }
    }
    @JavascriptInterface
    private void loadurl(final String url) {
        // The capture runs on the handler's thread 700 ms after loadUrl was called, not at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                decodeQrCode(DownVebViewActivity.captureView(webView), "");
            }
        }, 700);
    }

    /**
     * 解析二维码
     */
    private void decodeQrCode(Bitmap bitmap, final String url) {
        // captureView gives null when the page has no size yet or the bitmap can't be had.
        if (bitmap == null) {
            return;
        }
        //获取图片二维码信息
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Pixels are copied row by row (stride = width) into one int array; a 1080×1920 capture
        // needs about 2.07 million ints, roughly 8.3 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();

        Result result = null;
        // A decode failure is only logged and leaves result null; the dialog below still opens.
        try {
            result = reader.decode(bBitmap);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        ArrayList<String> actionName = new ArrayList<String>();
        actionName.add("识别图中二维码");
        showQrDialog(actionName, url, result);
    }

    private void showQrDialog(ArrayList<String> actionName, final String url, final Result result) {
        BottomDialog.showListDialog(this, actionName, false, new BottomDialog.IClickListener() {
            @Override
            public void onClick(String str, int position) {
                // A non-null result opens its text through the three-argument loadWebPage with a
                // fixed title; a null result gives the "no result" toast instead.
                if (result != null) {
                    loadWebPage(DownVebViewActivity.this, "二维码识别结果", result.getText());
                } else {
                    ToastUtils.getInstance().showShort("无识别结果");

                }

            }
        });
    }

    /**
     * Returns null for a null view, a zero measured size or a failed allocation; otherwise a new
     * ARGB_8888 bitmap sized to the measured view.
     */
    public static Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        //调用此方法，系统会绘制一个缓存
        view.buildDrawingCache();

        // Measuring with UNSPECIFIED on both axes sizes the bitmap from the view's own wanted
        // size, not from its on-screen bounds.
        int widthMS = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMS, widthMS);

        if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0)
        {
            L.e("ImageUtils.viewShot size error");
            return null;
        }

        Bitmap bitmap;
        try
        {
            //创建一个和视图测量尺寸一样大小的bitmap图片
            bitmap = Bitmap.createBitmap(
                    view.getMeasuredWidth(),view.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        catch (OutOfMemoryError e)
        {
            // After a first OutOfMemoryError a collection is requested and the allocation tried
            // once more; a second failure is logged and returns null.
            System.gc();

            try
            {
                bitmap = Bitmap.createBitmap(
                        view.getMeasuredWidth(),
                        view.getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888);
            }
            catch (OutOfMemoryError e1)
            {
                L.e("ImageUtils.viewShot error", e1);

                return null;
            }
        }

        //新建一个Canvas,把位图加载进去
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, (float) bitmap.getHeight(), paint);

        view.draw(canvas);

        return bitmap;
    }
    public  String saveBitmap(Context ctx, Bitmap bitmap) {
        // Files go to a "sampleuser" folder at the external storage root; mkdir creates only that
        // last level, not missing parents.
        String filePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "sampleuser";
        File fileDir = new File(filePath);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(fileDir, fileName);

        boolean success = false;

        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 60 of 100; the scan broadcast asks the media scanner to index the
            // new file.
            success = bitmap.compress(Bitmap.CompressFormat.JPEG, 60,
                    out);
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(file);
            ctx.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // The path is returned only when compress reported success; a failed compress or an
        // IOException both give an empty string.
        if (success) {
            return file.getAbsolutePath();
        }
        return "";
    }
    /**
     * 按目标宽高缩放并裁剪图片
     *
     * @param bitmap 需要处理的图片
     * @param w 目标宽度
     * @param h 目标高度
     * @return 处理后的图片，失败时返回 null
     */
    public Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.i("TAG", "zoomBitmap---width:" + width + "---height:" + height);
        Matrix matrix = new Matrix();
        float scale;
        int retX = 0;
        int retY = 0;
        int newWidth = 0;
        int newHeight = 0;

        // Example: 400×200 to w=h=100 gives scale 0.5 and retX = (400 − 100·200/100)/2 = 100, so
        // the region x 100..400, 300×200, is scaled to 150×100; retX and retY use integer
        // division.
        if(width > height){
            scale = (float)h/height;
            retX = (width - w*height/h)/2;
        }else if (width < height){
            scale = (float)w/width;
            retY = (height - h*width/w)/2;
        }else {
            scale = (float)w/width;
        }
        matrix.postScale(scale,scale);
        newWidth = width - retX;
        newHeight = height -retY;
        // Any exception, such as a region that leaves the image when retX or retY comes out
        // negative, is logged and gives null.
        try {
            bitmap = Bitmap.createBitmap(bitmap,retX,retY,newWidth,newHeight,matrix,true);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
