// Stand-in for the Rudolph router library (cn.altavik.android.rudolph), written from its callers.
package cn.altavik.android.rudolph.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import cn.altavik.android.rudolph.IRouteService;
import cn.altavik.android.rudolph.OnRouteListener;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Route;

/**
 * One route request: the url or path, its route (null when no table has it), the extras (the
 * url's query typed as the route declares, then the builder's) and how to start it. Running it
 * runs the global interceptors, then starts, creates, calls or builds the route's target.
 */
public abstract class Router<R> {
    private static final String TAG = "Rudolph";
    private static final AtomicInteger resultKeys = new AtomicInteger();

    private final String rawUrl;
    private final RouteInfo routeInfo;
    private final Bundle extras = new Bundle();
    private final int flags;
    private final boolean transition;
    private final int enterAnim;
    private final int exitAnim;
    private final boolean delayFinish;
    Integer requestCode;
    private Object caller;
    private OnRouteListener onRouteListener;

    protected Router(Builder<?, ?> builder, RouteType type) {
        rawUrl = builder.url;
        routeInfo = Rudolph.findRoute(rawUrl, type);
        Map<String, Type> declared = routeInfo == null ? null : routeInfo.getExtras();
        for (Map.Entry<String, String> query : Rudolph.queryOf(rawUrl).entrySet()) {
            put(extras, query.getKey(), convert(query.getValue(), declared == null ? null : declared.get(query.getKey())));
        }
        extras.putAll(builder.extras);
        flags = builder.flags;
        transition = builder.transition;
        enterAnim = builder.enterAnim;
        exitAnim = builder.exitAnim;
        delayFinish = builder.delayFinish;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    /** The route's target class, or null when no route matches. */
    public Class<?> getTarget() {
        return routeInfo == null ? null : routeInfo.getTarget();
    }

    /** The extras the target gets; interceptors may change them. */
    public Bundle getExtras() {
        return extras;
    }

    /** What the route is run from: a Context, a Fragment or null. */
    public Object getCaller() {
        return caller;
    }

    public Context getContext() {
        if (caller instanceof Context) {
            return (Context) caller;
        }
        return caller instanceof Fragment ? ((Fragment) caller).getActivity() : null;
    }

    public Router<R> setOnRouteListener(OnRouteListener listener) {
        onRouteListener = listener;
        return this;
    }

    /** Runs the route from the caller; returns the fragment, service or method result, if any. */
    protected Object route(Object from, ActivityResultCallback callback) {
        caller = from;
        try {
            if (Rudolph.intercept(this)) {
                return null;
            }
            Class<?> target = getTarget();
            if (target == null) {
                throw new IllegalArgumentException("No route for " + rawUrl);
            }
            Object result = null;
            switch (routeInfo.getRouteType()) {
                case ACTIVITY:
                    startActivity(target, callback);
                    break;
                case FRAGMENT_V4:
                    Fragment fragment = (Fragment) target.getDeclaredConstructor().newInstance();
                    fragment.setArguments(extras);
                    result = fragment;
                    break;
                case METHOD:
                    result = invoke(target);
                    break;
                case SERVICE:
                    result = createService(target);
                    break;
            }
            if (onRouteListener != null) {
                onRouteListener.onRouteSuccess(this);
            }
            return result;
        } catch (Throwable e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            Log.e(TAG, "route " + rawUrl + " failed", cause);
            if (onRouteListener != null) {
                onRouteListener.onRouteError(this, cause);
            }
            return null;
        }
    }

    private Context contextOrApp() {
        Context context = getContext();
        return context != null ? context : Rudolph.getApplication();
    }

    private void startActivity(Class<?> target, ActivityResultCallback callback) {
        Context context = contextOrApp();
        Intent intent = new Intent(context, target).putExtras(extras).addFlags(flags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (callback != null && context instanceof ComponentActivity) {
            List<ActivityResultLauncher<Intent>> launcher = new ArrayList<>(1);
            launcher.add(((ComponentActivity) context).getActivityResultRegistry().register(
                    "rudolph#" + resultKeys.incrementAndGet(), new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        launcher.get(0).unregister();
                        callback.onActivityResult(result.getResultCode(), result.getData());
                    }));
            launcher.get(0).launch(intent);
        } else if (callback != null && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, Rudolph.addResultCallback(callback));
        } else if (requestCode != null && caller instanceof Fragment) {
            ((Fragment) caller).startActivityForResult(intent, requestCode);
        } else if (requestCode != null && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (transition) {
                activity.overridePendingTransition(enterAnim, exitAnim);
            }
            if (delayFinish) {
                new Handler(Looper.getMainLooper()).post(activity::finish);
            }
        }
    }

    /** Calls the target's method whose @Route names this path, its parameters in table order. */
    private Object invoke(Class<?> target) throws Exception {
        Method method = null;
        for (Method candidate : target.getDeclaredMethods()) {
            Route route = candidate.getAnnotation(Route.class);
            for (String path : route == null ? new String[0] : route.value()) {
                if (path.equalsIgnoreCase(routeInfo.getUrl())) {
                    method = candidate;
                }
            }
        }
        if (method == null) {
            throw new NoSuchMethodException(target.getName() + " has no @Route(\"" + routeInfo.getUrl() + "\")");
        }
        Class<?>[] types = method.getParameterTypes();
        List<String> names = new ArrayList<>(routeInfo.getExtras().keySet());
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (Context.class.isAssignableFrom(types[i])) {
                Context context = contextOrApp();
                args[i] = types[i].isInstance(context) ? context : null;
                continue;
            }
            Object value = i < names.size() ? extras.get(names.get(i)) : null;
            args[i] = value instanceof String && types[i] != String.class ? convert((String) value, types[i]) : value;
            if (args[i] == null && types[i].isPrimitive()) {
                args[i] = types[i] == boolean.class ? Boolean.FALSE : convert("0", types[i]);
            }
        }
        method.setAccessible(true);
        Object receiver = Modifier.isStatic(method.getModifiers()) ? null : instanceOf(target);
        return method.invoke(receiver, args);
    }

    /** A new service, set up with the extras (a Kotlin object's single instance). */
    private Object createService(Class<?> target) throws Exception {
        Object service = instanceOf(target);
        if (service instanceof IRouteService) {
            ((IRouteService) service).init(extras);
        }
        return service;
    }

    private Object instanceOf(Class<?> target) throws Exception {
        try {
            return target.getField("INSTANCE").get(null);
        } catch (NoSuchFieldException e) {
            java.lang.reflect.Constructor<?> constructor = target.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        }
    }

    /** A url query value as the declared type; the string itself when no such type applies. */
    static Object convert(String value, Type type) {
        try {
            if (type == int.class || type == Integer.class) {
                return Integer.valueOf(value);
            } else if (type == boolean.class || type == Boolean.class) {
                return Boolean.valueOf(value);
            } else if (type == double.class || type == Double.class) {
                return Double.valueOf(value);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return type == null || type == String.class || type == Object.class ? value : null;
    }

    static void put(Bundle bundle, String key, Object value) {
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        }
    }

    /** Collects a route request: the url or path and the extras and options the target gets. */
    public abstract static class Builder<T extends Builder<T, R>, R extends Router<?>> {
        final String url;
        final Bundle extras = new Bundle();
        int flags;
        boolean transition;
        int enterAnim;
        int exitAnim;
        boolean delayFinish;

        protected Builder(String url) {
            this.url = url;
        }

        @SuppressWarnings("unchecked")
        protected T self() {
            return (T) this;
        }

        public abstract R build();

        public T putExtra(String key, String value) {
            extras.putString(key, value);
            return self();
        }

        public T putExtra(String key, int value) {
            extras.putInt(key, value);
            return self();
        }

        public T putExtra(String key, boolean value) {
            extras.putBoolean(key, value);
            return self();
        }

        public T putExtra(String key, double value) {
            extras.putDouble(key, value);
            return self();
        }

        public T putExtra(String key, Serializable value) {
            extras.putSerializable(key, value);
            return self();
        }

        public T putExtra(String key, Parcelable value) {
            extras.putParcelable(key, value);
            return self();
        }

        public T putExtra(String key, Bundle value) {
            extras.putBundle(key, value);
            return self();
        }

        /** Adds every extra of the bundle (none for null). */
        public T putExtra(Bundle bundle) {
            if (bundle != null) {
                extras.putAll(bundle);
            }
            return self();
        }

        public T flags(int flags) {
            this.flags = flags;
            return self();
        }

        /** The activity animations, run when the route starts an activity from an Activity. */
        public T transition(int enterAnim, int exitAnim) {
            this.transition = true;
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            return self();
        }

        /** Finishes the calling activity once the route's activity has been started. */
        public T delayFinish() {
            this.delayFinish = true;
            return self();
        }
    }
}
