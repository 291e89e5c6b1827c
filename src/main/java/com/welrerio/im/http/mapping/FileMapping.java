/*
 * Rx mapper that streams a downloaded response body into a file at the path given at construction
 * and returns that File. apply logs the declared length, hands the byte stream to createFile, and
 * closes the body afterwards whether or not the copy succeeds.
 */
package com.welrerio.im.http.mapping;

import com.welrerio.im.basic.Log;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileMapping implements Function<ResponseBody, File> {
    private static final String TAG = "FileMapping";

    private String filepath;

    public FileMapping(String filepath) {
        this.filepath = filepath;
    }

    /**
     * Copies in chunks until read returns -1, replacing any existing file content; the nested
     * finally closes the output stream even if closing the input throws.
     */
    private static File createFile(InputStream is, String filepath) throws IOException {
        byte[] data = new byte[4098];
        int count;
        File file = new File(filepath);
        OutputStream output = new FileOutputStream(file);
        try {
            while ((count = is.read(data)) != -1) {
                output.write(data, 0, count);
            }
        } finally {
            try {
                is.close();
            } finally {
                output.close();
            }
        }
        return file;
    }

    @Override
    public File apply(ResponseBody responseBody) throws Exception {
        // contentLength is -1 when the length is unknown.
        Log.i(TAG, "Download file size: " + responseBody.contentLength());
        try {
            return createFile(responseBody.byteStream(), filepath);
        } finally {
            responseBody.close();
        }
    }
}
