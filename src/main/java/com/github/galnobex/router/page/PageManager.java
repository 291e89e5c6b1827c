/*
 * Routes page navigation through the router library and keeps one pending result callback for the
 * page that was opened. One of the init paths must run before navigating: it builds the root URI
 * handler from the router.scheme and router.host properties and starts activity-stack tracking.
 * Most public overloads fill in defaults and lead to _navigation, which resolves the URL and
 * context, and then to innerNavigation, which adds rollback ids, query-parameter extras, flags,
 * transitions and a request code; the caller then adds its own extras and starts the request.
 * Callbacks stored by responseKeep are used once by triggerPageSuccessResponse or
 * triggerPageCancelResponse when the path matches. Rollback navigation and app exit are delegated
 * to the activity-stack utility.
 */
package com.github.galnobex.router.page;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.router.Router;
import com.prirofen.lib.router.common.DefaultRootUriHandler;
import com.prirofen.lib.router.common.DefaultUriRequest;
import com.prirofen.lib.router.components.DefaultOnCompleteListener;
import com.prirofen.lib.router.core.Debugger;
import com.prirofen.lib.router.core.OnCompleteListener;
import com.prirofen.lib.router.core.RootUriHandler;
import com.bridalix.arch.basic.StackUtils;
import com.github.galnobex.router.response.PageResponseDTO;
import com.github.galnobex.utils.PropertyUtils;
import com.github.galnobex.utils.kt.LoggerKt;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class PageManager {

    private static final String ROUTER_SCHEME_HTTP = "http";
    private static final String ROUTER_SCHEME_HTTPS = "https";
    private static final String DEFAULT_SCHEME = "akapp";
    private static final String DEFAULT_HOST = "app-host.example";
    /**
     * Single pending result callback. While it is set, a later responseKeep merges into this same
     * object through deepCopy instead of holding a second callback. The trigger methods clear it
     * only after a matching callback runs without throwing.
     */
    private PageResponseDTO cacheResponse;

    /**
     * Created lazily by getInstance through the private constructor. The injected constructor
     * never assigns it, so an injected manager and the getInstance manager are separate objects.
     */
    private static PageManager instance = null;

    /**
     * Set only as the last step of _init. After a successful initialization later init calls do
     * nothing, while an initialization that threw can be retried.
     */
    private boolean isInit = false;

    /**
     * Injection entry point that initializes at once with no completion listener, so the router's
     * default listener is installed; a null context makes _init throw NullPointerException.
     */
    @Inject
    PageManager(Context context) {
        this.isInit = false;
        this._init(context, null);
    }

    /**
     * Used only by getInstance and leaves the manager uninitialized, so init must be called on
     * that instance before any navigation.
     */
    private PageManager() {
        this.isInit = false;
    }

    /**
     * Double-checked creation under the class lock returns the same object on every call, but it
     * does not initialize it.
     */
    public static PageManager getInstance() {
        if (instance == null) {
            synchronized (PageManager.class) {
                if (instance == null) {
                    instance = new PageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Initializes only the first time. A second call is ignored even when it passes a different
     * listener, because the listener is set only inside _init.
     */
    public void init(Context context, OnCompleteListener completeListener) {
        if (!isInit) {
            _init(context, completeListener);
        }
    }

    public void init(Context context) {
        if (!isInit) {
            _init(context, null);
        }
    }

    /**
     * The router is configured before stack tracking, and isInit is set last, so an exception from
     * either step leaves the manager uninitialized and retryable.
     */
    private void _init(Context context, OnCompleteListener completeListener) {
        if (context == null) {
            throw new NullPointerException("Please Avoid init with Null Context");
        }
        initRouter(context, completeListener);
        initStack(context);
        isInit = true;
    }

    /**
     * Scheme and host come from the router.scheme and router.host properties and fall back to
     * DEFAULT_SCHEME and DEFAULT_HOST when a property is null or empty. buildUrlWithSchemeHost
     * repeats the same lookup, so relative URLs resolve against the same root that the handler
     * serves.
     */
    private void initRouter(Context context, OnCompleteListener completeListener) {
        String key = "router.scheme";
        String schemeString = PropertyUtils.getProperty(key);

        if (schemeString == null || TextUtils.isEmpty(schemeString)) {
            schemeString = DEFAULT_SCHEME;
        }

        key = "router.host";
        String hostString = PropertyUtils.getProperty(key);

        if (hostString == null || TextUtils.isEmpty(hostString)) {
            hostString = DEFAULT_HOST;
        }

        RootUriHandler mDefRootUriHandler = new DefaultRootUriHandler(context, schemeString, hostString);
        // 设置完成监听，挂载框架时通知该回调
        if (completeListener == null) {
            completeListener = DefaultOnCompleteListener.INSTANCE;
        }
        mDefRootUriHandler.setGlobalOnCompleteListener(completeListener);
        // 设置Debug状态回调，获取Debug状态回调
        Debugger.setOnDebugChangedListener(new Debugger.OnDebugChangedListener() {
            @Override
            public void onDebugChanged(boolean on) {
                LoggerKt.d(this.getClass().getSimpleName(), "DebugChanged:" + on);
            }
        });
        // Debug mode and router logging are switched on only when the property check says so;
        // otherwise the router's current debug settings are left as they are.
        if (PropertyUtils.isDebugOpen()) {
            //Open  Debug
            Debugger.setEnableDebug(true);

            //OpenLog
            Debugger.setEnableLog(true);
        }

        // The handler is passed to Router.init only after its listener is set, so the listener is
        // in place before any routing can happen.
        Router.init(mDefRootUriHandler);
        // 懒加载，仅在第一次执行路由时加载RootHandler
        Router.lazyInit();
    }

    private void initRouter(Context context) {
        initRouter(context, null);
    }


    /**
     * Stack tracking supplies the fallback context for context-less navigation and handles
     * rollback and exit. It starts only when init receives an Application; an Activity context
     * skips it.
     */
    private void initStack(Context context) {
        if (context instanceof Application) {
            StackUtils.INSTANCE.init((Application) context);
        }
    }

    /**
     * The Uri overloads chain down to the eight-argument form. They fill in Bundle.EMPTY, request
     * code -1 (no result), flag -1 (none), 0 for both animations (no override) and a null rollback
     * id.
     */
    public void navigation(Context context, Uri uri) {
        navigation(context, uri, Bundle.EMPTY);
    }

    public void navigation(Context context, Uri uri, Bundle bundle) {
        navigation(context, uri, -1, bundle);
    }

    public void navigation(Context context, Uri uri, int requestCode, Bundle bundle) {
        navigation(context, uri, requestCode, -1, bundle);
    }

    public void navigation(Context context, Uri uri, int requestCode, int flag, Bundle bundle) {
        navigation(context, uri, requestCode, flag, 0, 0, bundle);
    }

    public void navigation(Context context, Uri uri, int requestCode, int flag, int enterAnime, int exitAnime, Bundle bundle) {
        navigation(context, uri, requestCode, flag, enterAnime, exitAnime, bundle, null);
    }

    /**
     * Builds the request, adds the caller's bundle after the URL's query parameters and rollback
     * ids are already in it, then starts it. When _navigation returns null because the uri is null
     * or no context is available, nothing starts and no error is raised.
     */
    public void navigation(Context context, Uri uri, int requestCode, int flag, int enterAnime, int exitAnime, Bundle bundle, String bkId) {
        DefaultUriRequest request = _navigation(context, uri, requestCode, flag, enterAnime, exitAnime, bkId);
        if (request == null) {
            return;
        }
        requestExtraBuild(request, bundle);
        request.start();
    }

    public void navigationWithCallback(Context context, Uri uri, Bundle bundle, PageResponseDTO callback) {
        navigationWithCallback(context, uri, -1, 0, 0, bundle, callback, null);
    }

    public void navigationWithCallback(Context context, Uri uri, int requestCode, Bundle bundle, PageResponseDTO callback) {
        navigationWithCallback(context, uri, requestCode, bundle, callback, null);
    }

    /**
     * The callback is stored under the full uri string after navigation is tried. It is stored
     * even when nothing started because no context was found. A null uri stores no callback.
     */
    public void navigationWithCallback(Context context, Uri uri, int requestCode, Bundle bundle, PageResponseDTO callback, String bkId) {
        navigation(context, uri, requestCode, -1, 0, 0, bundle, bkId);
        if (uri != null) {
            responseKeep(uri.toString(), callback);
        }
    }

    public void navigationWithCallback(Context context, Uri uri, int flag, int enterAnime, int exitAnime, Bundle bundle, PageResponseDTO callback, String bkId) {
        navigation(context, uri, -1, flag, enterAnime, exitAnime, bundle, bkId);
        if (uri != null) {
            responseKeep(uri.toString(), callback);
        }
    }

    /**
     * The String-URL overloads fill in defaults and end in navigationWithRollbackId with a null
     * rollback id. Map and Bundle attributes follow separate paths because they are copied into
     * the request in different ways.
     */
    public void navigation(Context context, String url, Map<String, Object> attr) {
        navigation(context, url, -1, attr);
    }

    public void navigation(Context context, String url, Bundle attr) {
        navigation(context, url, -1, attr);
    }

    public void navigation(Context context, String url, int requestCode, Bundle attr) {
        navigation(context, url, requestCode, attr, 0, 0);
    }

    public void navigation(Context context, String url, int requestCode, int flag, Bundle attr) {
        navigation(context, url, requestCode, attr, flag, 0, 0);
    }

    public void navigation(Context context, String url, int requestCode) {
        navigation(context, url, requestCode, Bundle.EMPTY, 0, 0);
    }

    public void navigation(Context context, String scheme, String host, String url, int requestCode, Bundle attr) {
        navigation(context, scheme, host, url, requestCode, attr, -1, 0, 0);
    }

    public void navigation(Context context, String url, int requestCode, Bundle attr, int flag, int enterAnime, int exitAnime) {
        navigation(context, null, null, url, requestCode, attr, flag, enterAnime, exitAnime);
    }

    public void navigation(Context context, String url, int requestCode, Bundle attr, int enterAnime, int exitAnime) {
        navigation(context, null, null, url, requestCode, attr, -1, enterAnime, exitAnime);
    }

    public void navigation(Context context, String url, int requestCode, Map<String, Object> attr) {
        navigation(context, null, null, url, requestCode, -1, attr);
    }

    public void navigation(Context context, String url, int requestCode, int flag, Map<String, Object> attr) {
        navigation(context, null, null, url, requestCode, flag, attr);
    }

    public void navigation(Context context, String scheme, String host, String url, int requestCode, int flag, Map<String, Object> attr) {
        navigationWithRollbackId(context, scheme, host, url, requestCode, flag, attr, null);
    }

    public void navigation(Context context, String scheme, String host, String url, int requestCode, Bundle attr, int flag, int enterAnime, int exitAnime) {
        navigationWithRollbackId(context, scheme, host, url, requestCode, flag, attr, enterAnime, exitAnime, null);
    }

    /**
     * Copies only String, Integer, Boolean, Long and Short values. Any other type, and null
     * values, are skipped without notice. For example, {"id": 7, "price": 1.5} adds only id. A
     * null or empty map adds nothing.
     */
    private void requestExtraBuild(DefaultUriRequest request, Map<String, Object> attr) {
        if (attr != null && !attr.isEmpty()) {
            Set<Map.Entry<String, Object>> entries = attr.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof String) {
                    request.putExtra(key, (String) value);
                } else if (value instanceof Integer) {
                    request.putExtra(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    request.putExtra(key, (Boolean) value);
                } else if (value instanceof Long) {
                    request.putExtra(key, (Long) value);
                } else if (value instanceof Short) {
                    request.putExtra(key, (Short) value);
                }
            }
        }
    }

    /**
     * A Bundle is handed to the request whole, with no filtering by type, unlike the Map version.
     */
    private void requestExtraBuild(DefaultUriRequest request, Bundle attr) {
        request.putExtras(attr);
    }

    /**
     * Full Bundle form. It resolves and decorates the request, adds the bundle, then starts it. It
     * returns quietly when _navigation gives null, for example for an empty url.
     */
    public void navigationWithRollbackId(Context context, String scheme, String host, String url, int requestCode, int flag, Bundle attr, int enterAnime, int exitAnime, String bkId) {
        DefaultUriRequest request = _navigation(context, scheme, host, url, requestCode, flag, enterAnime, exitAnime, bkId);
        if (request == null) {
            return;
        }

        requestExtraBuild(request, attr);
        request.start();
    }

    /**
     * Map counterpart of the form above. The map goes through the type filter before the request
     * starts.
     */
    public void navigationWithRollbackId(Context context, String scheme, String host, String url, int requestCode, int flag, Map<String, Object> attr, int enterAnime, int exitAnime, String bkId) {
        DefaultUriRequest request = _navigation(context, scheme, host, url, requestCode, flag, enterAnime, exitAnime, bkId);
        if (request == null) {
            return;
        }

        requestExtraBuild(request, attr);
        request.start();
    }

    /**
     * Shorter rollback-id forms pass 0 for both animations. The url-only forms also pass -1 as
     * request code, -1 as flag and a null map.
     */
    public void navigationWithRollbackId(Context context, String scheme, String host, String url, int requestCode, int flag, Map<String, Object> attr, String bkId) {
        navigationWithRollbackId(context, scheme, host, url, requestCode, flag, attr, 0, 0, bkId);
    }

    public void navigationWithRollbackId(Context context, String url, int requestCode, int flag, Map<String, Object> attr, String bkId) {
        navigationWithRollbackId(context, null, null, url, requestCode, flag, attr, bkId);
    }

    public void navigationWithRollbackId(Context context, String url, String bkId) {
        navigationWithRollbackId(context, null, null, url, -1, -1, null, bkId);
    }

    public void navigationWithRollbackId(Context context, String url, int requestCode, String bkId) {
        navigationWithRollbackId(context, null, null, url, requestCode, -1, null, bkId);
    }

    public void navigationWithRollbackId(Context context, String url) {
        navigationWithRollbackId(context, null, null, url, -1, -1, null, null);
    }

    /**
     * Rejects an empty url, resolves it to a full URI, and falls back to the stack's current
     * context when none is given. A null result means the caller starts nothing.
     */
    private DefaultUriRequest _navigation(Context context, String scheme, String host, String url, int requestCode, int flag, int enterAnime, int exitAnime, String bkId) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String uri = buildUrlWithSchemeHost(scheme, host, url);
        if (TextUtils.isEmpty(uri)) {
            return null;
        }

        if (context == null) {
            context = StackUtils.INSTANCE.getCurrentContext();
        }

        if (context == null) {
            return null;
        }
        // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is forced. With flag -1 the result is NEW_TASK alone; with a positive flag such as
        // FLAG_ACTIVITY_CLEAR_TOP both bits are kept.
        if (context instanceof Application) {
            if (flag > 0) {
                flag |= Intent.FLAG_ACTIVITY_NEW_TASK;
            } else {
                flag = Intent.FLAG_ACTIVITY_NEW_TASK;
            }
        }
        return innerNavigation(new DefaultUriRequest(context, uri), context, uri, requestCode, flag, enterAnime, exitAnime, bkId);
    }

    /**
     * Same context resolution as the String form, but the Uri is used as given, with no scheme or
     * host filled in.
     */
    private DefaultUriRequest _navigation(Context context, Uri uri, int requestCode, int flag, int enterAnime, int exitAnime, String bkId) {
        if (uri == null) {
            return null;
        }
        if (context == null) {
            context = StackUtils.INSTANCE.getCurrentContext();
        }

        if (context == null) {
            return null;
        }
        // Same NEW_TASK rule as in the String form, for the same reason.
        if (context instanceof Application) {
            if (flag > 0) {
                flag |= Intent.FLAG_ACTIVITY_NEW_TASK;
            } else {
                flag = Intent.FLAG_ACTIVITY_NEW_TASK;
            }
        }
        return innerNavigation(new DefaultUriRequest(context, uri), context, uri.toString(), requestCode, flag, enterAnime, exitAnime, bkId);
    }

    /**
     * Decorates the request without starting it and returns the same request, so the caller can
     * still add extras before starting.
     */
    private DefaultUriRequest innerNavigation(DefaultUriRequest request, Context context, String url, int requestCode, int flag, int enterAnime, int exitAnime, String bkId) {
        // With an explicit bkId, the id derived from the url goes under ROLLING_BACK_BK_ID_KEY and
        // the explicit id under ROLLING_BACK_ID_KEY. Without one, the derived id takes its place.
        // Both branches call tryGetRollbackId, so the url's query parameters become extras either
        // way.
        if (bkId != null && !TextUtils.isEmpty(bkId)) {
            String bkIdWithUri = tryGetRollbackId(url.toString(), request);
            request.putExtra("ROLLING_BACK_BK_ID_KEY", bkIdWithUri);
        } else {
            bkId = tryGetRollbackId(url, request);
        }

        // Skipped when the id is null or empty, for example when the url has no path and no query.
        if (!TextUtils.isEmpty(bkId)) {
            request.putExtra("ROLLING_BACK_ID_KEY", bkId);
        }

        // Transitions are overridden only when at least one animation id is positive, so the 0 and
        // -1 defaults keep the system animation.
        if (enterAnime > 0 || exitAnime > 0) {
            request.overridePendingTransition(enterAnime, exitAnime);
        }

        // A flag of -1 or 0 sets no intent flags at all. An Application context never reaches this
        // with -1, because the NEW_TASK rule has already replaced it.
        if (flag > 0) {
            request.setIntentFlags(flag);
        }

        // A request code is applied only for an Activity caller; -1 means no result is requested,
        // and any other kind of context ignores the code.
        if (context instanceof Activity && requestCode != -1) {
            request.activityRequestCode(requestCode);
        }

        return request;
    }

    public void appExit() {
        StackUtils.INSTANCE.appExit();
    }

    private String tryGetRollbackId(String url, DefaultUriRequest request) {
        String bkId = "";
        if (url != null && !url.isEmpty()) {
            Uri uri = Uri.parse(url);
            String query = uri.getQuery();
            if (TextUtils.isEmpty(query)) {
                return uri.getPath();
            } else {
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                Iterator<String> iterator = queryParameterNames.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = uri.getQueryParameter(key);
                    if (!TextUtils.isEmpty(value)) {
                        request.putExtra(key, value);
                    }
                }
                bkId = uri.getPath() + "?" + uri.getQuery();
                return bkId;
            }
        } else {
            return bkId;
        }
    }


    public void navigationBackTo(Context context, String bkId, Bundle attr, boolean aimTop) {
        navigationBackTo(context, null, null, bkId, attr, aimTop);
    }

    /**
     * Convenience form that aims at the top match (aimTop true).
     */
    public void navigationBackTo(Context context, String bkId, Bundle attr) {
        navigationBackTo(context, null, null, bkId, attr, true);
    }

    /**
     * Asks the stack utility to return to the page marked with bkId and passes attr and aimTop
     * through. An empty bkId does nothing, and a failed lookup is only logged.
     */
    public void navigationBackTo(Context context, String scheme, String host, String bkId, Bundle attr, boolean aimTop) {
        if (TextUtils.isEmpty(bkId)) return;
        boolean success = StackUtils.INSTANCE.pushActivityWithBackId(context, bkId, attr, aimTop);
        if (!success) {
           LoggerKt.w("I can't find the roolbackId with url[" + bkId + "] in the stockList please check popList ");
        }
    }

    public void currentPageRollbackIdMark(String rollbackId) {
        StackUtils.INSTANCE.currentPageMark(rollbackId);
    }

    public void navigationWithCallback(Context context, String uri, PageResponseDTO callback) {
        navigationWithCallback(context, null, null, uri, -1, 0, 0, Bundle.EMPTY, callback, null);
    }

    public void navigationWithCallback(Context context, String uri, int flag, Bundle attr, PageResponseDTO callback) {
        navigationWithCallback(context, null, null, uri, flag, 0, 0, attr, callback, null);
    }

    public void navigationWithCallback(Context context, String uri, Bundle attr, PageResponseDTO callback) {
        navigationWithCallback(context, null, null, uri, -1, 0, 0, attr, callback, null);
    }

    public void navigationWithCallback(Context context, String uri, int flag, Map<String, Object> attr, PageResponseDTO callback) {
        navigationWithCallback(context, null, null, uri, flag, 0, 0, attr, callback, null);
    }

    public void navigationWithCallback(Context context, String uri, Map<String, Object> attr, PageResponseDTO callback) {
        navigationWithCallback(context, null, null, uri, -1, 0, 0, attr, callback, null);
    }

    /**
     * Navigates with no request code, then stores the callback under uri exactly as it was passed,
     * not under the resolved full URI. It is stored even when navigation started nothing, for
     * example for an empty uri.
     */
    public void navigationWithCallback(Context context, String scheme, String host, String uri, int flag, int enterAnime, int exitAnime, Bundle attr, PageResponseDTO callback, String bkId) {
        navigationWithRollbackId(context, scheme, host, uri, -1, flag, attr, enterAnime, exitAnime, bkId);
        responseKeep(uri, callback);
    }

    public void navigationWithCallback(Context context, String scheme, String host, String uri, int flag, int enterAnime, int exitAnime, Map<String, Object> attr, PageResponseDTO callback, String bkId) {
        navigationWithRollbackId(context, scheme, host, uri, -1, flag, attr, enterAnime, exitAnime, bkId);
        responseKeep(uri, callback);
    }

    public void navigationWithCallback(Context context, Class<?> target, Bundle attr, PageResponseDTO callback) {
        navigationWithCallback(context, target, -1, -1, -1, -1, attr, callback);
    }

    public void navigationWithCallback(Context context, Class<?> target, int requestCode, Bundle attr, PageResponseDTO callback) {
        navigationWithCallback(context, target, requestCode, -1, -1, -1, attr, callback);
    }

    /**
     * Starts the target class directly with an explicit Intent. This skips the router, rollback
     * ids and query-parameter extras. Only the context fallback and the NEW_TASK rule are shared
     * with the URL paths.
     */
    public void navigationWithCallback(Context context, Class<?> target, int requestCode, int flag, int enterAnime, int exitAnime, Bundle attr, PageResponseDTO callback) {
        if (context == null) {
            context = StackUtils.INSTANCE.getCurrentContext();
        }

        if (context == null) {
            return;
        }

        if (context instanceof Application) {
            if (flag > 0) {
                flag |= Intent.FLAG_ACTIVITY_NEW_TASK;
            } else {
                flag = Intent.FLAG_ACTIVITY_NEW_TASK;
            }
        }

        Intent intent = new Intent();
        intent.setClass(context, target);
        if (flag > 0) {
            intent.setFlags(flag);
        }

        // A null or empty bundle adds no extras to the intent.
        if (attr != null && !attr.isEmpty()) {
            intent.putExtras(attr);
        }

        // From an Activity the target is always started for a result, even with request code -1,
        // in which case Android delivers no result; transitions apply only on this branch. Other
        // contexts use startActivity and ignore requestCode and animations.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
            if (enterAnime > 0 || exitAnime > 0) {
                activity.overridePendingTransition(enterAnime, exitAnime);
            }
        } else {
            context.startActivity(intent);
        }

        // The callback path is the target's simple class name, so trigger calls for this page are
        // compared against that name rather than a URL.
        responseKeep(target.getSimpleName(), callback);
    }

    /**
     * Runs the cached callback's success consumer only when the callback matches uri, then clears
     * the cache. If the consumer throws, the exception is printed and the callback stays cached. A
     * uri that does not match leaves the callback in place.
     */
    public void triggerPageSuccessResponse(String uri, Intent args) {
        PageResponseDTO callback = this.cacheResponse;
        if (callback == null) {
            LoggerKt.w("It can not found path[" + uri + "] callback");
        } else {
            if (callback.match(uri)) {
                try {
                    callback.onSuccess().accept(args);
                    this.cacheResponse = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Cancel counterpart that uses the cancel consumer with the same matching and clearing rules
     * as the success trigger.
     */
    public void triggerPageCancelResponse(String uri, Intent args) {
        PageResponseDTO callback = this.cacheResponse;
        if (callback == null) {
            LoggerKt.w("It can not found path[" + uri + "] callback");
        } else {
            if (callback.match(uri)) {
                try {
                    callback.onCancel().accept(args);
                    this.cacheResponse = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Null callbacks are ignored. The first callback is stored and given the path. While one is
     * pending, each later one is merged into the existing object by deepCopy along with its new
     * path, and is never stored itself.
     */
    private void responseKeep(String uri, PageResponseDTO response) {
        if (response == null) {
            return;
        }
        if (this.cacheResponse != null) {
            this.cacheResponse.deepCopy(uri, response);
        } else {
            this.cacheResponse = response;
            this.cacheResponse.setPath(uri);
        }
    }

    private String buildUrlWithSchemeHost(String scheme, String host, String url) {
        if (!url.startsWith(ROUTER_SCHEME_HTTP) && !url.startsWith(ROUTER_SCHEME_HTTPS)) {
            StringBuilder stringBuilder = new StringBuilder();
            // Fall back to the configured scheme and host when either is missing
            if (scheme == null || host == null) {
                String key = "router.scheme";
                String schemeString = PropertyUtils.getProperty(key);

                if (schemeString == null || TextUtils.isEmpty(schemeString)) {
                    schemeString = DEFAULT_SCHEME;
                }

                key = "router.host";
                String hostString = PropertyUtils.getProperty(key);

                if (hostString == null || TextUtils.isEmpty(hostString)) {
                    hostString = DEFAULT_HOST;
                }

                scheme = schemeString;
                host = hostString;
            }

            if (scheme.endsWith("://")) {
                stringBuilder.append(scheme);
            } else {
                stringBuilder.append(scheme);
                stringBuilder.append("://");
            }

            // With an empty url only the scheme prefix is returned, without the host.
            if (!url.isEmpty()) {
                stringBuilder.append(host);
                stringBuilder.append(url);
            }

            return stringBuilder.toString();
        } else {
            return url;
        }
    }

    /**
     * Appends key=value only to URIs that pass uriSafeCheck. For an empty uri or key, or a URI
     * that fails the check, the input comes back unchanged. For example, an https URI on
     * DEFAULT_HOST with path /p and key id, value 7 becomes ".../p?id=7", and one that already has
     * "?a=1" becomes "...?a=1&id=7".
     */
    public String buildUriWithQuery(String uri, String key, String value) {
        if (TextUtils.isEmpty(uri)) {
            return uri;
        }

        if (TextUtils.isEmpty(key)) {
            return uri;
        }

        Uri parse = Uri.parse(uri);
        if (uriSafeCheck(parse)) {
            String query = parse.getQuery();
            if (query == null || TextUtils.isEmpty(query)) {
                return uri + "?" + key + "=" + value;
            } else {
                // The presence check is a substring match on the whole query. So key "id" also
                // counts as present in "uid=3", and nothing is appended.
                if (!query.contains(key)) {
                    return uri + "&" + key + "=" + value;
                }
            }
        }

        return uri;
    }

    /**
     * Accepts the fixed default scheme literal with any host, or http and https only when the
     * authority equals DEFAULT_HOST exactly. The authority includes any port, so DEFAULT_HOST with
     * ":8080" is refused. The check uses the constants, not the configured router.scheme or
     * router.host.
     */
    private boolean uriSafeCheck(Uri parse) {
        if (parse != null) {
            String scheme = parse.getScheme();
            if ("akapp".equals(scheme)) {
                return true;
            } else if ("https".equals(scheme) || "http".equals(scheme)) {
                String authority = parse.getAuthority();
                return DEFAULT_HOST.equals(authority);
            }
        }

        return false;
    }

    /**
     * Context-less overloads pass a null context, so the request uses the stack's current context.
     * If stack tracking has no current context, nothing happens.
     */
    public void navigation(Uri uri) {
        navigation(uri, Bundle.EMPTY);
    }

    public void navigation(Uri uri, Bundle bundle) {
        navigation(uri, -1, bundle);
    }

    public void navigation(Uri uri, int requestCode, Bundle bundle) {
        navigation(uri, requestCode, -1, bundle);
    }

    public void navigation(Uri uri, int requestCode, int flag, Bundle bundle) {
        navigation(uri, requestCode, flag, 0, 0, bundle);
    }

    public void navigation(Uri uri, int requestCode, int flag, int enterAnime, int exitAnime, Bundle bundle) {
        navigation(uri, requestCode, flag, enterAnime, exitAnime, bundle, null);
    }

    public void navigation(Uri uri, int requestCode, int flag, int enterAnime, int exitAnime, Bundle bundle, String bkId) {
        navigation(null, uri, requestCode, flag, enterAnime, exitAnime, bundle, bkId);
    }

    /**
     * The context-less callback forms for a Uri pass a null context, so the callback is stored
     * even when no current context exists and nothing started.
     */
    public void navigationWithCallback(Uri uri, Bundle bundle, PageResponseDTO callback) {
        navigationWithCallback(uri, -1, 0, 0, bundle, callback, null);
    }

    public void navigationWithCallback(Uri uri, int requestCode, Bundle bundle, PageResponseDTO callback) {
        navigationWithCallback(null, uri, requestCode, bundle, callback, null);
    }

    public void navigationWithCallback(Uri uri, int requestCode, Bundle bundle, PageResponseDTO callback, String bkId) {
        navigationWithCallback(null, uri, requestCode, bundle, callback, bkId);
    }

    public void navigationWithCallback(Uri uri, int flag, int enterAnime, int exitAnime, Bundle bundle, PageResponseDTO callback, String bkId) {
        navigationWithCallback(null, uri, flag, enterAnime, exitAnime, bundle, callback, bkId);
    }

    /**
     * Context-less String forms mirror the context versions above, with the same defaults, and end
     * in the full form with a null context.
     */
    public void navigation(String url, Map<String, Object> attr) {
        navigation(url, -1, attr);
    }

    public void navigation(String url, Bundle attr) {
        navigation(url, -1, attr);
    }

    public void navigation(String url, int requestCode, Bundle attr) {
        navigation(url, requestCode, attr, 0, 0);
    }

    public void navigation(String url, int requestCode, int flag, Bundle attr) {
        navigation(url, requestCode, attr, flag, 0, 0);
    }

    public void navigation(String url, int requestCode) {
        navigation(url, requestCode, Bundle.EMPTY, 0, 0);
    }

    public void navigation(String scheme, String host, String url, int requestCode, Bundle attr) {
        navigation(scheme, host, url, requestCode, attr, -1, 0, 0);
    }

    public void navigation(String url, int requestCode, Bundle attr, int flag, int enterAnime, int exitAnime) {
        navigation(null, null, url, requestCode, attr, flag, enterAnime, exitAnime);
    }

    public void navigation(String url, int requestCode, Bundle attr, int enterAnime, int exitAnime) {
        navigation(null, null, url, requestCode, attr, -1, enterAnime, exitAnime);
    }

    public void navigation(String url, int requestCode, Map<String, Object> attr) {
        navigation(null, null, url, requestCode, -1, attr);
    }

    public void navigation(String url, int requestCode, int flag, Map<String, Object> attr) {
        navigation(null, null, url, requestCode, flag, attr);
    }

    public void navigation(String scheme, String host, String url, int requestCode, int flag, Map<String, Object> attr) {
        navigation(null, scheme, host, url, requestCode, flag, attr);
    }

    public void navigation(String scheme, String host, String url, int requestCode, Bundle attr, int flag, int enterAnime, int exitAnime) {
        navigation(null, scheme, host, url, requestCode, attr, flag, enterAnime, exitAnime);
    }

    /**
     * Context-less rollback-id forms. The explicit bkId is kept alongside the id derived from the
     * url, as decided in innerNavigation.
     */
    public void navigationWithRollbackId(String scheme, String host, String url, int requestCode, int flag, Bundle attr, int enterAnime, int exitAnime, String bkId) {
        navigationWithRollbackId(null, scheme, host, url, requestCode, flag, attr, enterAnime, exitAnime, bkId);
    }

    public void navigationWithRollbackId(String scheme, String host, String url, int requestCode, int flag, Map<String, Object> attr, int enterAnime, int exitAnime, String bkId) {
        navigationWithRollbackId(null, scheme, host, url, requestCode, flag, attr, enterAnime, exitAnime, bkId);
    }

    public void navigationWithRollbackId(String scheme, String host, String url, int requestCode, int flag, Map<String, Object> attr, String bkId) {
        navigationWithRollbackId(scheme, host, url, requestCode, flag, attr, 0, 0, bkId);
    }

    public void navigationWithRollbackId(String url, int requestCode, int flag, Map<String, Object> attr, String bkId) {
        navigationWithRollbackId(null, null, url, requestCode, flag, attr, bkId);
    }

    public void navigationWithRollbackId(String url, String bkId) {
        navigationWithRollbackId(null, null, url, -1, -1, null, bkId);
    }

    public void navigationWithRollbackId(String url, int requestCode, String bkId) {
        navigationWithRollbackId(null, null, url, requestCode, -1, null, bkId);
    }

    public void navigationWithRollbackId(String url) {
        navigationWithRollbackId(null, null, url, -1, -1, null, null);
    }

    /**
     * Context-less callback forms store the callback under the url as passed, just like their
     * context versions.
     */
    public void navigationWithCallback(String uri, PageResponseDTO callback) {
        navigationWithCallback(null, null, uri, -1, 0, 0, Bundle.EMPTY, callback, null);
    }

    public void navigationWithCallback(String uri, int flag, Bundle attr, PageResponseDTO callback) {
        navigationWithCallback(null, null, uri, flag, 0, 0, attr, callback, null);
    }

    public void navigationWithCallback(String uri, Bundle attr, PageResponseDTO callback) {
        navigationWithCallback(null, null, uri, -1, 0, 0, attr, callback, null);
    }

    public void navigationWithCallback(String uri, int flag, Map<String, Object> attr, PageResponseDTO callback) {
        navigationWithCallback(null, null, uri, flag, 0, 0, attr, callback, null);
    }

    public void navigationWithCallback(String uri, Map<String, Object> attr, PageResponseDTO callback) {
        navigationWithCallback(null, null, uri, -1, 0, 0, attr, callback, null);
    }

    public void navigationWithCallback(String scheme, String host, String uri, int flag, int enterAnime, int exitAnime, Bundle attr, PageResponseDTO callback, String bkId) {
        navigationWithCallback(null, scheme, host, uri, flag, enterAnime, exitAnime, attr, callback, bkId);
    }

    public void navigationWithCallback(String scheme, String host, String uri, int flag, int enterAnime, int exitAnime, Map<String, Object> attr, PageResponseDTO callback, String bkId) {
        navigationWithCallback(null, scheme, host, uri, flag, enterAnime, exitAnime, attr, callback, bkId);
    }

    /**
     * Class-target forms pass -1 for flag and both animations. So no flag is set unless the
     * fallback context is an Application, and no transition is overridden.
     */
    public void navigationWithCallback(Class<?> target, Bundle attr, PageResponseDTO callback) {
        navigationWithCallback(null, target, -1, -1, -1, -1, attr, callback);
    }

    public void navigationWithCallback(Class<?> target, int requestCode, Bundle attr, PageResponseDTO callback) {
        navigationWithCallback(null, target, requestCode, -1, -1, -1, attr, callback);
    }
}
