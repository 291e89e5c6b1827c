/*
 * Wraps HTTP call failures in an IOException that carries an integer error code and a localized
 * message. parseException maps a thrown Throwable by its type to one of the codes 1000–1006. It
 * takes the message text from IMResources and keeps the original throwable as the cause.
 * checkResponse inspects a decoded HttpResponse and returns an IMException for a null or
 * unsuccessful one, or null on success. Both helpers are static and share only the constants; the
 * code field is set only by the constructors or setCode.
 */
package com.welrerio.im.http.protocol;

import android.net.ParseException;
import android.text.TextUtils;
import android.util.MalformedJsonException;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMResources;
import com.alibaba.fastjson.JSONException;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

/**
 * <p>
 * <p>
 *   http net error.
 * </p>
 */
public class ResponseError extends IOException {

    /**
     * Fallback code for any throwable that matches none of the mapped types in parseException.
     */
    public static final int UNKNOWN = 1000;

    /**
     * error code: 1001.
     */
    public static final int PARSE_ERROR = 1001;

    /**
     * Used in parseException only for ConnectException.
     */
    public static final int NETWORK_ERROR = 1002;
    /**
     * error code: 1003.
     */
    public static final int HTTP_ERROR = 1003;

    /**
     * Used in parseException only for SSLHandshakeException.
     */
    public static final int SSL_ERROR = 1005;

    /**
     * Shared by connect timeouts, socket timeouts and unknown-host failures in parseException.
     */
    public static final int TIMEOUT_ERROR = 1006;

    private static final String TAG = "ResponseError";
    /**
     * HTTP status values matched against HttpException.code(); every status is reported under
     * HTTP_ERROR, and the status only chooses the message.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int SERVICE_UNAVAILABLE = 503;

    /**
     * error code;
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Only the code is set; the message and cause stay null.
     */
    public ResponseError(int code) {
        this.code = code;
    }

    /**
     * The code keeps its default of 0, which matches none of the constants above.
     */
    public ResponseError(Throwable throwable) {
        super(throwable);
    }

    public ResponseError(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public ResponseError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public ResponseError(Throwable throwable, int code, String msg) {
        super(msg, throwable);
        this.code = code;
    }

    /**
     * parse exception.
     * @param e exception.
     * @return
     */
    public static ResponseError parseException(Throwable e) {
        // The throwable is printed to standard error and also logged through IMLogger before it is
        // mapped.
        e.printStackTrace();
        IMLogger.e(TAG, "Exception", e);
        ResponseError ex;
        // For example, a 404 becomes code 1003 with the resource-does-not-exist string, and an
        // unlisted status such as 502 falls to the default branch with the generic net error
        // string.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    ex = new ResponseError(e, HTTP_ERROR, IMResources.get().getString(R.string.im_http_operation_unauthorized));
                    break;
                case REQUEST_TIMEOUT:
                    ex = new ResponseError(e, HTTP_ERROR, IMResources.get().getString(R.string.im_http_timeout));
                    break;
                case INTERNAL_SERVER_ERROR:
                    ex = new ResponseError(e, HTTP_ERROR, IMResources.get().getString(R.string.im_http_internal_server_error));
                    break;
                case SERVICE_UNAVAILABLE:
                    ex = new ResponseError(e, HTTP_ERROR, IMResources.get().getString(R.string.im_http_server_is_unavailable));
                    break;
                case FORBIDDEN:
                    ex = new ResponseError(e, HTTP_ERROR, IMResources.get().getString(R.string.im_http_request_denied));
                    break;
                case NOT_FOUND:
                    ex = new ResponseError(e, HTTP_ERROR, IMResources.get().getString(R.string.im_http_resource_does_not_exist));
                    break;
                default:
                    ex = new ResponseError(e, HTTP_ERROR, IMResources.get().getString(R.string.im_http_net_error));
                    break;
            }
        } else if (e instanceof JSONException
                || (e instanceof ParseException) || (e instanceof MalformedJsonException)) {
            // Covers fastjson, android.net and malformed JSON parse failures alike.
            ex = new ResponseError(e, PARSE_ERROR, IMResources.get().getString(R.string.im_http_data_parsing_error));
        } else if (e instanceof ConnectException) {
            ex = new ResponseError(e, NETWORK_ERROR, IMResources.get().getString(R.string.im_http_connection_failed));
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponseError(e, SSL_ERROR, IMResources.get().getString(R.string.im_http_certificate_verification_failed));
        } else if (e instanceof ConnectTimeoutException) {
            ex = new ResponseError(e, TIMEOUT_ERROR, IMResources.get().getString(R.string.im_http_connect_timeout));
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseError(e, TIMEOUT_ERROR, IMResources.get().getString(R.string.im_http_connect_timeout));
        } else if (e instanceof UnknownHostException) {
            // An unknown host reuses TIMEOUT_ERROR but carries the link-abnormal message instead
            // of the timeout one.
            ex = new ResponseError(e, TIMEOUT_ERROR, IMResources.get().getString(R.string.im_http_network_link_abnormal));
        } else if (e instanceof ResponseError) {
            // An existing ResponseError is returned unchanged, so mapping it a second time keeps
            // its original code and message.
            ex = (ResponseError) e;
        } else {
            ex = new ResponseError(e, UNKNOWN, IMResources.get().getString(R.string.im_http_unknown_mistake));
        }
        return ex;
    }

    /**
     * Check response, return success or exception.
     *
     * @param response response.
     * @return exception or success.
     */
    public static IMException checkResponse(HttpResponse response) {
        IMException exception = null;
        if (response == null) {
            // A null response is treated as a parse failure, with a fixed prefix ahead of the
            // localized text.
            exception = new IMException(PARSE_ERROR, "checkResponse, response is null," + IMResources.get().getString(R.string.im_http_data_parsing_error));
            return exception;
        }

        if (!response.isSuccess()) {
            IMLogger.i(TAG, response.getMessage());
            // A null or empty server message is replaced by a fixed text, so the exception always
            // carries a message.
            String errorMsg = TextUtils.isEmpty(response.getMessage())
                    ? "Response failed."
                    : response.getMessage();
            // Uses the server's own code from the response, not one of this class's constants.
            exception = new IMException(response.getCode(), errorMsg);
            return exception;
        }
        // Null means success; callers test the result for null rather than catching anything.
        return null;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
    }
}
