package com.prirofen.akapp.web;

import static org.robolectric.Shadows.shadowOf;

import com.prirofen.akapp.activity.LocalGateway;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebView;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * A finished page in a web container, its JavaScript run by Rhino in place of the web view's
 * engine: the script the container's client gives the web view when the page finishes (the
 * javascript: url it loads), the page's own script, and what the container evaluates in the page.
 * The page's console.log lines go to the container's chrome client.
 */
public final class RhinoPage {
    private final WebView webView;
    private final android.webkit.WebView view;
    private final Scriptable scope;
    private String evaluated;

    /**
     * The page at url has finished: the web view tells the container's client so (Robolectric's
     * web view calls no client on its own), and the script the client loads runs. The page finishes
     * in the app's default env, production: in stable (6), which a test's local server needs, ajax.js,
     * left out, is loaded after the bridge. The env found is set back once the script is loaded.
     */
    public RhinoPage(WebView webView, String url) throws InterruptedException {
        this.webView = webView;
        view = (android.webkit.WebView) webView.getView();
        evaluated = shadowOf(view).getLastEvaluatedJavascript();
        scope = ContextFactory.getGlobal().call(js -> {
            ScriptableObject global = js.initStandardObjects();
            ScriptableObject.putProperty(global, "console", Context.javaToJS(new Console(), global));
            return global;
        });
        int env = MXGatewayRouter.get().getEnv();
        MXGatewayRouter.get().setEnv(5);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        LocalGateway.await(() -> String.valueOf(shadowOf(view).getLastLoadedUrl()).startsWith("javascript:"));
        MXGatewayRouter.get().setEnv(env);
        run(shadowOf(view).getLastLoadedUrl().substring("javascript:".length()));
    }

    public String run(String script) {
        return ContextFactory.getGlobal().call(js -> {
            js.setInterpretedMode(true);
            return Context.toString(js.evaluateString(scope, script, "page", 1, null));
        });
    }

    /** Runs in the page the next script the container evaluates there. */
    public void runEvaluated() throws InterruptedException {
        LocalGateway.await(() -> !String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).equals(String.valueOf(evaluated)));
        evaluated = shadowOf(view).getLastEvaluatedJavascript();
        run(evaluated.substring("javascript:".length()));
    }

    /** The page's console, as the web view hands its lines to the container's chrome client. */
    public class Console {
        public void log(String line) {
            webView.getWebChromeClient().onConsoleMessage(new ConsoleMessage() {
                @Override public MessageLevel messageLevel() { return MessageLevel.LOG; }
                @Override public String message() { return line; }
                @Override public String sourceId() { return webView.getUrl(); }
                @Override public int lineNumber() { return 1; }
            });
        }
    }
}
