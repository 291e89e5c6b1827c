/*
 * Forwards the outcome of a GET request to its owning task: the success body is logged to the
 * owner's log file before requestSucessed receives it.
 */
package com.fenteto.baseappframework.api;

import com.fenteto.baseappframework.common.LogUtil;
import com.fenteto.baseappframework.http.AsyncHttpResponseHandler;

class BaseApiGetResponseHandler extends AsyncHttpResponseHandler {
    // task that receives the results and holds the log location
    BaseApiAsyncTask owner;

    BaseApiGetResponseHandler(BaseApiAsyncTask baseApiAsyncTask) {
        super();
        this.owner = baseApiAsyncTask;
    }

    public void onSuccess(String content) {
        String logString = "[---------result----GET-----]:" + content;
        LogUtil.log(logString, this.owner.apiLogFileDirectory, this.owner.apiLogFileName);
        this.owner.requestSucessed(content);
    }

    public void onFinish() {
    }

    public void onFailure(Throwable error, String content) {
        // Failures only print the stack trace and go straight to requestFailed; unlike success,
        // nothing is written to the owner's log file.
        error.printStackTrace();
        this.owner.requestFailed(error, content);
    }
}
