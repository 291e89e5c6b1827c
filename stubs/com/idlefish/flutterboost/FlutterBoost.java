// Stand-in for FlutterBoost (com.idlefish.flutterboost), the hybrid page stack of the Flutter engine,
// which no registry serves. With no Dart side, setup keeps the app's delegate, follows the current activity, and hands
// the callback an engine that runs nothing; open() passes a route to the delegate.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterContainerManager;
import com.idlefish.flutterboost.containers.FlutterViewContainer;

import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterBoostDelegate delegate;
    private final FlutterBoostPlugin plugin = new FlutterBoostPlugin();
    private Activity topActivity;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    /**
     * The options argument is ignored in this stub, so no Dart entrypoint, initial route or shell
     * arguments are applied, unlike FlutterBoost, whose setup starts its engine's Dart code with
     * them.
     */
    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback, FlutterBoostSetupOptions options) {
        this.delegate = delegate;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) topActivity = null;
            }
        });
        if (callback != null) callback.onStart(new FlutterEngine(application));
    }

    public Activity currentActivity() {
        return topActivity;
    }

    public FlutterViewContainer getTopContainer() {
        return FlutterContainerManager.instance().getTopContainer();
    }

    public FlutterBoostPlugin getPlugin() {
        return plugin;
    }

    public void open(String pageName, Map<String, Object> arguments) {
        open(new FlutterBoostRouteOptions.Builder().pageName(pageName).arguments(arguments).build());
    }

    public void open(FlutterBoostRouteOptions options) {
        delegate.pushFlutterRoute(options);
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }
}
