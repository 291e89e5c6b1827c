/*
 * Hands the raw ApiResponse through unchanged as the parsed result, while failures go straight to
 * the base class handling.
 */
package com.prirofen.akapp.api.callback;

public class ResultCallback extends ApiBaseCallback<ApiResponse> {

    @Override
    public void onApiFailed(String desc, int errorCode) {
        super.onApiFailed(desc, errorCode);
    }

    @Override
    public ApiResponse parseResponse(ApiResponse response) throws Exception {
        return response;
    }

}
