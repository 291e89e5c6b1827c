package com.prirofen.akapp.api.callback;

import com.prirofen.akapp.utils.log.AKLog;
import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Callback of the app's api requests: reads the reply as an ApiResponse, hands a successful one to
 * parseResponse (off the main thread) and its result to onApiSuccess; a failed reply, an error
 * status or a broken connection goes to onApiFailed with the message and code.
 */
public abstract class ApiBaseCallback<T> extends AbsCallback<T> {

    private ApiResponse apiResponse;

    public abstract T parseResponse(ApiResponse response) throws Exception;

    @Override
    public T convertSuccess(Response response) throws Exception {
        ResponseBody body = response.body();
        ApiResponse reply = new ApiResponse(body == null ? "" : body.string());
        apiResponse = reply;
        if (!reply.isSuccess()) {
            throw new ApiException(reply.getMessage(), reply.getCode());
        }
        return parseResponse(reply);
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
        onApiSuccess(t, call, apiResponse);
    }

    public void onApiSuccess(T t, Call call, ApiResponse response) {
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        if (e instanceof ApiException) {
            onApiFailed(e.getMessage(), ((ApiException) e).getCode());
        } else {
            onApiFailed(e == null ? null : e.getMessage(), response == null ? -1 : response.code());
        }
    }

    public void onApiFailed(String message, int code) {
        AKLog.e("ApiBaseCallback", "request failed, code=" + code + ", message=" + message);
    }
}
