/*
 * The work runs off the main thread. onCreate posts a ForwardStarted event and starts a worker
 * thread, which downloads with blocking OkHttp calls and posts one ForwardEvent per product back
 * on the UI thread. At the end the worker sets the result and finishes, also on the UI thread. The
 * product list and option fields are read by that worker, so whatever fills them has to do so
 * before the thread starts.
 */
package com.prirofen.akapp.forwardfunctions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.altavik.android.rudolph.Rudolph;

import com.prirofen.akapp.api.entity.Product;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The forwarding step of the batch forward screens: fetches the pictures of each product into
 * local files, reporting each product as a ForwardEvent, joins them into one long picture when
 * asked, keeps them in the gallery when asked, and hands the files back under "images". A failed
 * download ends with result -2.
 */
public class ForwardingActivity extends AppCompatActivity {

    /**
     * -2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so a caller can tell a failed run
     * from both success and a plain back press.
     */
    public static final int RESULT_NETWORK_ERROR = -2;

    private int composeImageType;
    private int forwardModel;
    private String liveId;
    private Integer saveType;
    private boolean saveGallery;
    private List<Product> products = new ArrayList<>();
    private String spm;
    private boolean longPicture;
    private boolean fast;
    private int dialogStyle;
    private int productStatus;

    private final OkHttpClient client = new OkHttpClient();

    /** The pictures a one-key save kept, from this activity's result. */
    public static ArrayList<String> getResultImages(Intent data) {
        // A null Intent, which a cancelled activity can return, gives null rather than an empty
        // list.
        return data == null ? null : data.getStringArrayListExtra("images");
    }

    /** The pictures this activity saved, from its result. */
    public static ArrayList<String> getSavedImages(Intent data) {
        return getResultImages(data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Rudolph.bind(this);
        EventBus.getDefault().post(new ForwardStarted());
        // OkHttp's execute blocks, and Android rejects network calls on the main thread, so the
        // whole forward runs on its own named thread.
        new Thread(this::forward, "ForwardingActivity").start();
    }

    private void forward() {
        ArrayList<String> images = new ArrayList<>();
        try {
            File dir = new File(getCacheDir(), "forward");
            dir.mkdirs();
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                List<String> productImages = new ArrayList<>();
                for (String url : Product.getImageUrls(product)) {
                    // File names are the product id, an underscore and an index. A product with id
                    // 7 and three URLs gives 7_0.jpg, 7_1.jpg and 7_2.jpg, because the index is
                    // the count already added. A later run for the same product overwrites these
                    // files.
                    File file = new File(dir, product.getId() + "_" + productImages.size() + ".jpg");
                    download(url, file);
                    productImages.add(file.getAbsolutePath());
                }
                // A product's paths are added only after all its pictures are in, so a failure
                // midway leaves that product's partial files out of the result.
                images.addAll(productImages);
                // Carries the 1-based progress, the total, the 0-based index, the product as JSON
                // and its file paths; for the second of five products these are 2, 5 and 1.
                ForwardEvent event = new ForwardEvent(i + 1, products.size(), i, new Gson().toJson(product), productImages);
                runOnUiThread(() -> EventBus.getDefault().post(event));
            }
            // With one picture or none there is nothing to join, so the list is kept as it is.
            if (longPicture && images.size() > 1) {
                File joined = new File(dir, "long_" + System.currentTimeMillis() + ".jpg");
                join(images, joined);
                // The list now holds only the joined file, so the gallery save and the result both
                // see that one path, while the separate files stay in the cache folder.
                images.clear();
                images.add(joined.getAbsolutePath());
            }
            if (saveGallery) {
                for (String path : images) {
                    // insertImage throws FileNotFoundException, which is an IOException, so a
                    // missing file here also ends the run with the error result.
                    MediaStore.Images.Media.insertImage(getContentResolver(), path, new File(path).getName(), null);
                }
            }
            runOnUiThread(() -> {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("images", images));
                finish();
            });
        } catch (IOException e) {
            runOnUiThread(() -> {
                setResult(RESULT_NETWORK_ERROR, new Intent().putStringArrayListExtra("images", images));
                finish();
            });
        }
    }

    private void download(String url, File file) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or a missing body ends the whole run, because the IOException
            // passes up through forward.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }

    /** One picture of all the pictures, one below the other, as wide as the widest. */
    private void join(List<String> paths, File out) throws IOException {
        List<Bitmap> bitmaps = new ArrayList<>();
        // Width starts at 1 and height is kept at least 1 below, so with no decodable file a 1 by
        // 1 white picture is still written.
        int width = 1;
        int height = 0;
        for (String path : paths) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                bitmaps.add(bitmap);
                width = Math.max(width, bitmap.getWidth());
                height += bitmap.getHeight();
            }
        }
        // For 720x1280 and 1080x1920 inputs this gives 1080x3200. The narrower picture sits at the
        // left, with white filling its right side.
        Bitmap joined = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(joined);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            canvas.drawBitmap(bitmap, 0, top, null);
            top += bitmap.getHeight();
        }
        try (OutputStream stream = new FileOutputStream(out)) {
            joined.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
    }

    public void setComposeImageType(int composeImageType) {
        this.composeImageType = composeImageType;
    }

    public void setForwardModel(int forwardModel) {
        this.forwardModel = forwardModel;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public void setSaveGallery(boolean saveGallery) {
        this.saveGallery = saveGallery;
    }

    public void setProducts(List<Product> products) {
        // A null list becomes an empty one, so forward then sets RESULT_OK with no images.
        this.products = products == null ? new ArrayList<>() : products;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public void setLongPicture(boolean longPicture) {
        this.longPicture = longPicture;
    }

    public void setFast(boolean fast) {
        this.fast = fast;
    }

    public void setDialogStyle(int dialogStyle) {
        this.dialogStyle = dialogStyle;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }
}
