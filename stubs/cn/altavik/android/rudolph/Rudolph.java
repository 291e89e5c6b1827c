// Stand-in for the Rudolph router library (cn.altavik.android.rudolph), written from its callers.
package cn.altavik.android.rudolph;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.jar.JarEntry;

import cn.altavik.android.rudolph.router.ActivityResultCallback;
import cn.altavik.android.rudolph.router.Router;
import cn.altavik.android.rudolph.router.UriRouter;

/**
 * The router: holds the route tables, builds routers for urls and paths, runs the global
 * interceptors, binds extras onto targets and hands activity results back to their callbacks.
 */
public final class Rudolph {
    private static final String TAG = "Rudolph";
    /** The package the generated route tables stand in; init registers every table found there. */
    private static final String TABLES = "cn.altavik.android.rudolph.routes";

    private static Application application;
    private static String scheme;
    /** Routes by lower-cased path; a path registered more than once keeps each entry in order. */
    private static final Map<String, List<RouteInfo>> routes = new HashMap<>();
    private static final List<Predicate<Router<?>>> interceptors = new ArrayList<>();
    private static final SparseArray<ActivityResultCallback> resultCallbacks = new SparseArray<>();

    private Rudolph() {
    }

    /** Registers every route table once; later calls keep what is there. */
    public static synchronized void init(Application app) {
        if (application != null) {
            return;
        }
        application = app;
        for (String name : tableNames()) {
            try {
                Object table = Class.forName(TABLES + "." + name).getDeclaredConstructor().newInstance();
                if (table instanceof IRouteTable) {
                    ((IRouteTable) table).init(app);
                    ((IRouteTable) table).register();
                }
            } catch (Throwable e) {
                Log.e(TAG, "route table " + name + " not registered", e);
            }
        }
    }

    public static boolean isInitialized() {
        return application != null;
    }

    public static Application getApplication() {
        return application;
    }

    /** The app's own url scheme: its urls are routed by path, other schemes' urls find no route. */
    public static void setScheme(String appScheme) {
        scheme = appScheme;
    }

    /** Runs before every route, in the order registered; returning true stops the route. */
    public static synchronized void registerGlobalInterceptor(Predicate<Router<?>> interceptor) {
        interceptors.add(interceptor);
    }

    public static synchronized void addRoute(RouteInfo routeInfo) {
        String key = routeInfo.getUrl().toLowerCase(Locale.ROOT);
        List<RouteInfo> list = routes.get(key);
        if (list == null) {
            routes.put(key, list = new ArrayList<>());
        }
        list.add(routeInfo);
    }

    /**
     * The route of a url or path. A path registered more than once goes to its latest entry of the
     * given type, else to its latest entry: a url reaches the latest, a typed builder its own kind.
     */
    public static synchronized RouteInfo findRoute(String url, RouteType type) {
        String path = pathOf(url);
        List<RouteInfo> list = path == null ? null : routes.get(path.toLowerCase(Locale.ROOT));
        if (list == null) {
            return null;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getRouteType() == type) {
                return list.get(i);
            }
        }
        return list.get(list.size() - 1);
    }

    /** The routed path of a url ("/a/b" from "akapp://host/a/b?x=1"), or null for another scheme. */
    static String pathOf(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        String head = query < 0 ? url : url.substring(0, query);
        int sep = head.indexOf("://");
        if (sep < 0) {
            return head;
        }
        if (!head.substring(0, sep).equalsIgnoreCase(scheme)) {
            return null;
        }
        return Uri.parse(url).getPath();
    }

    /** The query parameters of a url, decoded, in order. */
    public static Map<String, String> queryOf(String url) {
        Map<String, String> query = new java.util.LinkedHashMap<>();
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return query;
        }
        int end = url.indexOf('#', start);
        for (String pair : url.substring(start + 1, end < 0 ? url.length() : end).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception e) {
                query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        return query;
    }

    /** Runs the global interceptors in order; true once one of them stops the route. */
    public static boolean intercept(Router<?> router) {
        List<Predicate<Router<?>>> list;
        synchronized (Rudolph.class) {
            list = new ArrayList<>(interceptors);
        }
        for (Predicate<Router<?>> interceptor : list) {
            if (interceptor.test(router)) {
                return true;
            }
        }
        return false;
    }

    public static UriRouter.Builder<?> builder(String url) {
        return new UriRouter.Builder<>(url);
    }

    public static UriRouter.Builder<?> builder(Uri uri) {
        return new UriRouter.Builder<>(uri.toString());
    }

    /** Fills an activity's extras from its intent. */
    public static void bind(Activity activity) {
        Intent intent = activity.getIntent();
        bind(activity, intent == null ? null : intent.getExtras());
    }

    /** Fills a fragment's extras from its arguments. */
    public static void bind(Fragment fragment) {
        bind(fragment, fragment.getArguments());
    }

    /** Fills the target's extras from the bundle through its generated binder (XBinder for X). */
    public static void bind(Object target, Bundle bundle) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            Class<?> binder;
            try {
                binder = Class.forName(type.getName() + "Binder", true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                ((IRouteBinder) binder.getDeclaredConstructor().newInstance()).bind(target, bundle);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(binder.getName(), e);
            }
            return;
        }
    }

    /** Fills an activity's extras again from a new intent. */
    public static void onNewIntent(Activity activity, Intent intent) {
        bind(activity, intent == null ? null : intent.getExtras());
    }

    public static synchronized int addResultCallback(ActivityResultCallback callback) {
        int requestCode = 0x7A00 + resultCallbacks.size();
        while (resultCallbacks.get(requestCode) != null) {
            requestCode++;
        }
        resultCallbacks.put(requestCode, callback);
        return requestCode;
    }

    /**
     * Hands an activity's result to the callback its route was started with; false when the
     * request code is none of the router's, so the caller handles it.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultCallback callback;
        synchronized (Rudolph.class) {
            callback = resultCallbacks.get(requestCode);
            resultCallbacks.remove(requestCode);
        }
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }

    /** The simple names of the classes in the route tables' package on the class path. */
    private static TreeSet<String> tableNames() {
        TreeSet<String> names = new TreeSet<>();
        String dir = TABLES.replace('.', '/');
        try {
            Enumeration<URL> urls = Rudolph.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(url.toURI()).list();
                    for (String file : files == null ? new String[0] : files) {
                        addTableName(names, file);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(dir + "/") && entry.indexOf('/', dir.length() + 1) < 0) {
                            addTableName(names, entry.substring(dir.length() + 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "route tables not found", e);
        }
        return names;
    }

    private static void addTableName(TreeSet<String> names, String file) {
        if (file.endsWith(".class") && file.indexOf('$') < 0) {
            names.add(file.substring(0, file.length() - ".class".length()));
        }
    }
}
