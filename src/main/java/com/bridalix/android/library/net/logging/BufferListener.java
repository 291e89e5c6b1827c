package com.bridalix.android.library.net.logging;

import java.io.IOException;

import okhttp3.Request;

/**
 * Provides the JSON response for a request
 *
 */
public interface BufferListener {

    /**
     * An IOException goes to the caller and is not handled here.
     */
    String getJsonResponse(Request request) throws IOException;
}
