/*
 * Saves an OkHttp response body to a file at the path given at construction, as an RxJava mapping
 * step from ResponseBody to File. apply logs the reported length, copies the byte stream in chunks
 * into the file and closes the body even when the copy fails.
 */
package com.welrerio.im.http.protocol.mapping;

import com.welrerio.im.basic.protocol.IMLogger;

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

    @Override
    public File apply(ResponseBody responseBody) throws Exception {
        // OkHttp reports -1 here when the length is not known.
        IMLogger.i(TAG, "Download file size: " + responseBody.contentLength());
        File file;
        try {
            file = createFile(responseBody.byteStream(), filepath);
        } finally {
            // Closing in finally releases the body on both success and failure of the copy.
            responseBody.close();
        }
        return file;
    }

    /**
     * FileOutputStream truncates any existing file at the path; the output closes through
     * try-with-resources and the input in finally, so both close if a read or write throws.
     */
    private static File createFile(InputStream in, String outPath) throws IOException {
        byte[] data = new byte[4098];
        int length;
        File file = new File(outPath);
        try (OutputStream out = new FileOutputStream(file)) {
            // read returns -1 at end of stream, and only the bytes actually read in each pass are
            // written.
            while ((length = in.read(data)) != -1) {
                out.write(data, 0, length);
            }
        } finally {
            in.close();
        }
        return file;
    }
}
