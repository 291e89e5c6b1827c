/*
 * Handles page events for the hybrid WebView. It injects the bridge script after each page load,
 * sends special URL schemes to external apps and leaves SSL errors to HybridModel. When the
 * gateway environment is 6, it forwards GET, HEAD, OPTIONS and POST requests through the Retrofit
 * HybridService, adding an environment header. A WebResourceRequest carries no POST body, so
 * AjaxHook.postMessage stores bodies in pendingHookBodies under an id, and shouldInterceptRequest
 * removes the entry named by the request's __mx_hook_id query parameter and sends it as a JSON
 * body. Both scripts are read from assets once, in the constructor.
 */
package com.prirofen.lib.hybrid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.prirofen.lib.hybrid.net.HybridModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.bridalix.arch.gateway.protocol.StableInfo;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.net.protocol.MXNetOptions;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.utils.LoggerUtil;
import com.bridalix.arch.utils.ToastUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class AKCWebViewClient extends WebViewClient {

    /**
     * Maps each hook id to the body waiting for its POST; an entry is removed when its request is
     * intercepted, and an entry whose request never comes stays in the map.
     */
    Map<String, String> pendingHookBodies = new HashMap<>();

    private final IHybridView hybridView;
    /**
     * Script text with comment lines removed, or null when the asset could not be read.
     */
    private final String bridgeScript;
    private final String ajaxScript;
    HybridService hybridService;

    public AKCWebViewClient(IHybridView context) {
        this.hybridView = context;
        this.bridgeScript = readAssetScript(context.getContext(), "akchybrid/bridge.js");
        this.ajaxScript = readAssetScript(context.getContext(), "akchybrid/ajax.js");
        // Used only for the forwarded requests; its options are built from
        // MXGatewayRouter.get().getZuul().
        this.hybridService = MXNetServiceRouter.get().createApi(HybridService.class, MXNetOptions.Companion.create(MXGatewayRouter.get().getZuul()));
    }

    /**
     * Joins the asset's lines without newlines and drops only lines that begin with optional
     * whitespace and then //, so "  // note" is dropped but "x = 1; // note" is kept whole.
     * Because line breaks are lost, the script must not rely on them: a trailing // comment or a
     * statement without a semicolon would run into the next line. Any read failure is logged and
     * null is returned.
     */
    private static String readAssetScript(Context context, String name) {
        try {
            try (InputStream is = context.getAssets().open(name)) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder builder = new StringBuilder();
                String line;
                do {
                    line = reader.readLine();
                    if (line != null && !line.matches("^\\s*//.*")) {
                        builder.append(line);
                    }
                } while (line != null);
                reader.close();
                is.close();
                return builder.toString();
            }
        } catch (Exception e) {
            LoggerUtil.logException("AKCWebViewClient", e);
        }

        return null;
    }

    public void putPendingBody(String hookId, String bodyStr) {
        pendingHookBodies.put(hookId, bodyStr);
    }

    /**
     * False only when the capability class is present and isPureModeEnabled returns true; openXapp
     * uses this to choose between the direct download link and the market page.
     */
    public boolean shouldShowAppDownload() {
        return !hasOhosCapability() || !isPureModeEnabled(hybridView.getContext());
    }

    /**
     * Detection rests only on whether Class.forName can load the class; ClassNotFoundException or
     * any other Exception leaves the result false.
     */
    public boolean hasOhosCapability() {
        boolean has = false;
        try {
            Class.forName("ohos.utils.system.SystemCapability");
            has = true;
        } catch (Exception e) {
        }
        return has;
    }

    /**
     * True only when the secure setting pure_mode_state reads 0, which is also the default when
     * the setting is absent; any other value, or a failure reading it, gives false.
     */
    public boolean isPureModeEnabled(Context context) {
        try {
            int pureModeState = Settings.Secure.getInt(context.getContentResolver(), "pure_mode_state", 0);
            if (pureModeState == 0) {
                return true;
            }
        } catch (Exception e) {
            LoggerUtil.error("AKCWebViewClient", "readPureModeState,failed!", e);
        }
        return false;
    }

    public boolean openXapp(String url) {
        try {
            Context context = hybridView.getContext();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.bridalix.xapp");
            if (intent == null) {
                new AlertDialog.Builder(hybridView.getContext()).setMessage("未检测到\"饷APP\"客户端，请安装后重试。").setPositiveButton("立即安装", (dialog, which) -> {
                    if (shouldShowAppDownload()) {
                        Uri uri2 = Uri.parse("https://downloads.example/android/xapp/last/xapp-1001.apk");
                        hybridView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri2));
                    } else {
                        Uri uri2 = Uri.parse("market://details?id=" + "com.bridalix.xapp");
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                        intent2.setPackage("com.huawei.appmarket");
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    }

                }).setNegativeButton("取消", null).show();
                return true;
            } else {
                // With the app present, the original xapp URL goes out as ACTION_VIEW to whichever
                // activity is registered for it.
                Uri uri = Uri.parse(url);
                Intent data1 = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(data1);
                return true;
            }
        } catch (Exception e) {
            // If an activity cannot be started, the user sees only a toast and true is still
            // returned.
            ToastUtils.getInstance().showShort("请先安装APP");
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // Superclass exceptions are logged so that the injection below still runs.
            super.onPageFinished(view, url);
        } catch (Exception e) {
            LoggerUtil.warnException("AKCWebViewClient", "onPageFinished", e);
        }
        // Injected through loadUrl with a javascript: prefix; when view is an AKCWebView, that
        // call also goes through its HybridModel URL check.
        view.loadUrl("javascript:" + bridgeScript);

        // The ajax script is added only under environment 6, the same condition under which
        // shouldInterceptRequest forwards requests.
        if (MXGatewayRouter.get().getEnv() == 6) {
            view.loadUrl("javascript:" + ajaxScript);
        }

        hybridView.setLoadingVisible(true);
        // Ends any pull-to-refresh in progress once the page has finished.
        hybridView.stopRefresh();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // HybridModel.checkSsl decides whether to proceed or cancel; it receives the view's
        // original URL, not the URL of the resource that failed.
        HybridModel.getInstance().checkSsl(view.getOriginalUrl(), handler);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The URL-only overload adds nothing; forwarding happens in the WebResourceRequest
        // overload below.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("mailto:")) {       //邮件
            MailTo mt = MailTo.parse(url);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
            i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
            i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
            i.putExtra(Intent.EXTRA_CC, mt.getCc());
            i.setType("message/rfc822");
            try {
                view.getContext().startActivity(i);
            } catch (Exception e) {
                LoggerUtil.warnException("AKCWebViewClient", "shouldOverrideUrlLoading, mailto", e);
            }
            return true;
        } else if (url.startsWith("tel:")) {  //电话
            try {
                // The number is everything after the last colon, so "tel:12345" dials 12345; if no
                // dialer can start, the default handling decides.
                String telnum = url.substring(url.lastIndexOf(":") + 1);
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telnum));
                view.getContext().startActivity(intent);
                return true;
            } catch (Exception e) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        } else if (url.startsWith("weixin://wap/pay?")) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                new AlertDialog.Builder(view.getContext()).setMessage("未检测到微信客户端，请安装后重试。").setPositiveButton("立即安装", (dialog, which) -> {
                    Uri uri = Uri.parse("https://weixin.qq.com/");
                    Intent data = new Intent(Intent.ACTION_VIEW, uri);
                    view.getContext().startActivity(data);
                }).setNegativeButton("取消", null).show();
            }
            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                new AlertDialog.Builder(view.getContext()).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", (dialog, which) -> {
                    Uri uri = Uri.parse("https://d.alipay.com");
                    Intent data = new Intent(Intent.ACTION_VIEW, uri);
                    view.getContext().startActivity(data);
                }).setNegativeButton("取消", null).show();
            }
            return true;
        } else if (url.startsWith("xapp")) {
            return openXapp(url);
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            int network = MXGatewayRouter.get().getEnv();
            if (network != 6) {
                return super.shouldInterceptRequest(view, request);
            }

            StableInfo stableInfo = MXGatewayRouter.get().getStableInfo();
            if (stableInfo == null) {
                LoggerUtil.warn("AKCWebViewClient", "shouldInterceptRequest, stableInfo is null!");
                return super.shouldInterceptRequest(view, request);
            }


            Uri uri = request.getUrl();
            String scheme = uri.getScheme();

            if (TextUtils.isEmpty(scheme) || !Objects.requireNonNull(scheme).toLowerCase().startsWith("http")) {
                return super.shouldInterceptRequest(view, request);
            }


            final String method = request.getMethod();
            Map<String, String> headers = request.getRequestHeaders();
            // The header value is stableInfo's name and is added to the headers that are
            // forwarded.
            headers.put("X-Hades-Env-Identity", stableInfo.getEnName());

            Response response = null;
            // Each execute() call blocks until the response arrives; methods such as PUT or DELETE
            // leave response null and fall back below.
            switch (method) {
                case "GET":
                    response = hybridService.get(uri.toString(), headers).execute();
                    break;
                case "HEAD":
                    response = hybridService.head(uri.toString(), headers).execute();
                    break;
                case "OPTIONS":
                    response = hybridService.options(uri.toString(), headers).execute();
                    break;
                case "POST":
                    // Removing the entry means each stored body is sent once. With no id, or no
                    // body stored under it (Gson returns null for a null string), the POST is sent
                    // without a body.
                    String hookId = uri.getQueryParameter("__mx_hook_id");
                    JsonElement bodyJ = null;
                    if (!TextUtils.isEmpty(hookId)) {
                        final String bodyStr = pendingHookBodies.remove(hookId);
                        bodyJ = new Gson().fromJson(bodyStr, JsonElement.class);
                    }
                    if (bodyJ != null) {
                        response = hybridService.postWithBody(uri.toString(), headers, bodyJ).execute();
                    } else {
                        response = hybridService.post(uri.toString(), headers).execute();
                    }
                    break;
            }

            // Falls back when the body to be read is missing: body() for a successful response,
            // errorBody() otherwise.
            if (response == null || (response.isSuccessful() ? response.body() == null : response.errorBody() == null)) {
                return super.shouldInterceptRequest(view, request);
            }

            ResponseBody rb = (ResponseBody) (response.isSuccessful() ? response.body() : response.errorBody());
            MediaType mime = rb.contentType();
            String charset = null;
            String mimeType = "";
            // A content type of text/html; charset=utf-8 gives mimeType text/html and charset
            // UTF-8; with no content type the MIME type becomes application/json and the charset
            // the platform default.
            if (mime != null) {
                Charset c = mime.charset();
                if (c != null) {
                    charset = c.displayName();
                }

                mimeType = mime.type() + "/" + mime.subtype();
            }
            if (TextUtils.isEmpty(charset)) {
                charset = Charset.defaultCharset().displayName();
            }
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = "application/json";
            }

            // Keeps one value per header name, the last one as returned by Headers.get, and drops
            // empty values.
            HashMap<String, String> header = new HashMap<>();
            final Headers headers2 = response.headers();
            Set<String> headerNames = headers2.names();
            for (String name : headerNames) {
                String value = headers2.get(name);
                if (!TextUtils.isEmpty(value)) {
                    header.put(name, value);
                }
            }


            InputStream inputStream = null;
            // Failed responses use the server's message as the reason phrase, but every successful
            // code is reported with OK, so a 201 is passed to the WebView as 201 OK.
            String reasonPhrase = "OK";
            if (!response.isSuccessful()) {
                ResponseBody erb = response.errorBody();
                inputStream = erb.byteStream();
                reasonPhrase = response.message();
            } else {
                inputStream = ((ResponseBody) response.body()).byteStream();
            }

            LoggerUtil.info("AKCWebViewClient", "shouldInterceptRequest, method=" + method
                    + ", code=" + response.code()
                    + ", reasonPhrase=" + reasonPhrase
                    + ", mime=" + mimeType
                    + ", charset=" + charset
                    + ", body=" + rb.contentLength()
                    + ", url=" + uri);

            return new WebResourceResponse(
                    mimeType, charset,
                    response.code(), reasonPhrase,
                    header,
                    inputStream);
        } catch (Exception e) {
            LoggerUtil.error("AKCWebViewClient", "shouldInterceptRequest, failed!", e);
        }
        return null;
    }
}
