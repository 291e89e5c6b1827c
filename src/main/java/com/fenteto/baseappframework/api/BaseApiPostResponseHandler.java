/*
 * Forwards the outcome of a POST request to its owning task. A success body is logged to the
 * owner's log file and then passed to requestSucessed. A failure prints its stack trace, logs the
 * error message and calls requestFailed with the error and the content.
 */
package com.fenteto.baseappframework.api;

import com.fenteto.baseappframework.common.LogUtil;
import com.fenteto.baseappframework.http.AsyncHttpResponseHandler;

class BaseApiPostResponseHandler extends AsyncHttpResponseHandler {
    // task that receives the results and holds the log location
    BaseApiAsyncTask owner;

    BaseApiPostResponseHandler(BaseApiAsyncTask baseApiAsyncTask) {
        super();
        this.owner = baseApiAsyncTask;
    }

    public void onSuccess(String content) {
        String logString = "[---------result----POST-----]:" + content;
        LogUtil.log(logString, this.owner.apiLogFileDirectory, this.owner.apiLogFileName);
        // The callback runs after logging, so the log entry exists even if requestSucessed throws.
        this.owner.requestSucessed(content);
    }

    public void onFinish() {
    }

    public void onFailure(Throwable error, String content) {
        error.printStackTrace();
        String logString = "[----failed----post-----]:" + error.getMessage();
        LogUtil.log(logString, this.owner.apiLogFileDirectory, this.owner.apiLogFileName);
        this.owner.requestFailed(error, content);
    }
}
