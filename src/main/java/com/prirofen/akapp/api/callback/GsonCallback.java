package com.prirofen.akapp.api.callback;

/** Hands the reply's "data" on as text, for the caller to parse with Gson. */
public class GsonCallback extends ApiBaseCallback<String> {

    @Override
    public String parseResponse(ApiResponse response) throws Exception {
        return response.getData();
    }
}
