/*
 * RxJava function that writes a downloaded response body to the path given at construction and
 * returns that File. createFile copies the body's byte stream in 4098-byte chunks and closes both
 * streams.
 */
package com.welrerio.im.sdk.http.mapping;

import com.welrerio.im.core.log.Log;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * desc : 将文件流写到文件里
 */

public class FileMapping implements Function<ResponseBody, File> {

    private static final String TAG = "FileMapping";

    private String filepath;

    public FileMapping(String filepath) {
        this.filepath = filepath;
    }

    @Override
    public File apply(ResponseBody responseBody) throws Exception {
        // OkHttp reports -1 here when the server sent no length.
        Log.d(TAG, "Download file size: " + responseBody.contentLength());
        File file;
        try {
            file = createFile(responseBody.byteStream(), filepath);
        } finally {
            // The body is closed once the copy finishes or fails.
            responseBody.close();
        }
        return file;
    }

    private static File createFile(InputStream inputStream, String filepath) throws IOException {
        byte[] buffer = new byte[1024 * 4 + 2];
        int len;
        File file = new File(filepath);
        // Opening truncates an existing file. A missing parent directory makes this throw out of
        // apply, and apply's finally still closes the body.
        OutputStream output = new FileOutputStream(file);
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
        } finally {
            try {
                inputStream.close();
            } finally {
                // Nested so that the output closes even if closing the input throws.
                output.close();
            }
        }
        return file;
    }

}
