/*
 * Builds ACTION_SEND chooser intents for text, pictures or a video. Pictures go through localFile
 * on a worker thread, because it may download them. The intent is then started on the main thread.
 * Files reach the receiving app as FileProvider content uris with a read grant. Non-empty text is
 * copied to the clipboard before the pictures are resolved.
 */
package com.prirofen.akapp.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Shares text, pictures or a video through the system share sheet. Pictures may be local paths or
 * http(s) urls, which are fetched into the cache first. Most targets drop the text that goes with
 * pictures, so it is also put on the clipboard.
 */
public class SystemShareUtils {

    /**
     * This authority must match a FileProvider declared for the app, or getUriForFile throws.
     * VideoUtils.playVideo repeats the same string.
     */
    private static final String AUTHORITY = "com.prirofen.akapp.fileprovider";

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, intent);
    }

    /** Shares the pictures (paths or urls) with text. */
    public static void share(Context context, String text, List<String> images) {
        // The clipboard is set on the caller's thread, so the text is there even when no picture
        // resolves.
        copyText(context, text);
        // localFile can run a blocking OkHttp call, and Android forbids network access on the main
        // thread.
        new Thread(() -> {
            ArrayList<Uri> uris = new ArrayList<>();
            for (String image : images) {
                File file = localFile(context, image);
                // Pictures that can't be had are dropped quietly. The share goes ahead with
                // whatever is left.
                if (file != null) {
                    uris.add(FileProvider.getUriForFile(context, AUTHORITY, file));
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                // Exactly one uri uses ACTION_SEND with a single stream. Zero or several use
                // ACTION_SEND_MULTIPLE with a list. For example, three urls with one failed
                // download give two uris, and so SEND_MULTIPLE.
                Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                if (uris.size() == 1) {
                    intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                } else {
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                }
                // Without this flag the target app could not open the content uris.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                start(context, intent);
            });
        }).start();
    }

    /** mode 1 shares the pictures with the text; mode 2 saves them to the album and copies the text. */
    public static void shareTextAndImages(Context context, String text, List<String> images, int mode) {
        // Any mode other than 2 shares, not only mode 1.
        if (mode != 2) {
            share(context, text, images);
            return;
        }
        copyText(context, text);
        // The album saves run on a worker thread with no callback. Nothing reports when they
        // finish or how many failed.
        new Thread(() -> {
            for (String image : images) {
                File file = localFile(context, image);
                if (file != null) {
                    try {
                        // Each picture goes into the media store with the file name as its title
                        // and the share text as its description.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getPath(), file.getName(), text);
                    } catch (Exception ignored) {
                        // a picture the album refuses is left out
                    }
                }
            }
        }).start();
    }

    public static void shareVideo(Context context, String text, String videoPath) {
        copyText(context, text);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The path is not checked here; a missing file still gets a uri.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, AUTHORITY, new File(videoPath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, null);
        // Starting an activity from a non-Activity context needs NEW_TASK, or startActivity
        // throws.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    private static void copyText(Context context, String text) {
        // Null or empty text leaves the clipboard as it was.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
    }

    /** The picture (or video) as a file: the path itself, or the url fetched into the cache; null when it can't be had. */
    static File localFile(Context context, String image) {
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        // Any string not starting with "http" (covering both http and https) is taken as a local
        // path. It is returned only if that file exists.
        if (!image.startsWith("http")) {
            File file = new File(image);
            return file.exists() ? file : null;
        }
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        String name = Uri.parse(image).getLastPathSegment();
        String suffix = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        // The name is the url's hashCode in hex. The same url always maps to the same file, which
        // each fetch overwrites.
        File file = new File(dir, Integer.toHexString(image.hashCode()) + suffix);
        // The try-with-resources closes the response, and any exception while fetching or writing
        // returns null.
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(image).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
