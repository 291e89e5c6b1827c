// Stand-in for the MagicWindow SDK's HTTP helper (cn.magicwindow), which no registry serves: the
// callback a request answers through (status and body, or failure, then finish).
package cn.magicwindow.common.http.mwhttp;

public abstract class HttpResponseHandler {
    public abstract void onSuccess(int statusCode, byte[] body);

    public void onFailure() {
    }

    public void onFinish() {
    }
}
