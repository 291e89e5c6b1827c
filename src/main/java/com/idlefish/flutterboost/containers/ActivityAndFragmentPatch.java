/*
 * Static helpers for hosting a Flutter view. They fix the render mode to texture, make a
 * navigation reset call, and attach or detach a FlutterView while moving the engine's lifecycle
 * channel to resumed or inactive.
 */
package com.idlefish.flutterboost.containers;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;

public class ActivityAndFragmentPatch {
  public static RenderMode getRenderMode() {
    return RenderMode.texture;
  }

  public static void resetNavigation() {
    FlutterBoost.f().e().I(null, null);
  }

  public static void detachFlutterView(FlutterView flutterView, FlutterEngine flutterEngine) {
    flutterView.detachFromFlutterEngine();
    flutterEngine.getLifecycleChannel().appIsInactive();
  }

  public static void attachFlutterView(FlutterView flutterView, FlutterEngine flutterEngine) {
    flutterView.attachToFlutterEngine(flutterEngine);
    flutterEngine.getLifecycleChannel().appIsResumed();
  }
}
