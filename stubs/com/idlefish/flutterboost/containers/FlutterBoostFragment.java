// Stand-in for FlutterBoost (com.idlefish.flutterboost), the hybrid page stack of the Flutter engine,
// which no registry serves. With no Dart side, this fragment shows an empty Flutter view for its route, registers
// itself as a container while it lives, and on back closes its page.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.TransparencyMode;

public class FlutterBoostFragment extends Fragment implements FlutterViewContainer {
    private static final String ARG_URL = "url";
    private static final String ARG_URL_PARAMS = "url_param";
    private static final String ARG_UNIQUE_ID = "unique_id";
    private static final String ARG_TRANSPARENCY = "flutterview_transparency_mode";

    private boolean pausing = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FlutterView(requireContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        pausing = false;
        FlutterContainerManager.instance().activateContainer(getUniqueId(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pausing = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FlutterContainerManager.instance().removeContainer(getUniqueId());
    }

    /**
     * Back never reaches a Dart route stack here: the library hands it to FlutterBoost, which pops
     * the Flutter route and closes the page only when no route is left to pop.
     */
    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity != null) activity.finish();
    }

    public boolean shouldDispatchAppLifecycleState() {
        return true;
    }

    private Bundle args() {
        if (getArguments() == null) setArguments(new Bundle());
        return getArguments();
    }

    @Override
    public Activity getContextActivity() {
        return getActivity();
    }

    @Override
    public String getUrl() {
        return args().getString(ARG_URL);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Object> getUrlParams() {
        return (Map<String, Object>) args().getSerializable(ARG_URL_PARAMS);
    }

    @Override
    public String getUniqueId() {
        if (!args().containsKey(ARG_UNIQUE_ID)) args().putString(ARG_UNIQUE_ID, UUID.randomUUID().toString());
        return args().getString(ARG_UNIQUE_ID);
    }

    @Override
    public boolean isOpaque() {
        return !TransparencyMode.transparent.name().equals(args().getString(ARG_TRANSPARENCY));
    }

    @Override
    public boolean isPausing() {
        return pausing;
    }

    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private final Bundle args = new Bundle();

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> subclass) {
            fragmentClass = subclass;
        }

        public CachedEngineFragmentBuilder url(String url) {
            args.putString(ARG_URL, url);
            return this;
        }

        public CachedEngineFragmentBuilder urlParams(Map<String, Object> params) {
            args.putSerializable(ARG_URL_PARAMS, params == null ? null : new HashMap<>(params));
            return this;
        }

        public CachedEngineFragmentBuilder uniqueId(String uniqueId) {
            args.putString(ARG_UNIQUE_ID, uniqueId);
            return this;
        }

        public CachedEngineFragmentBuilder transparencyMode(TransparencyMode mode) {
            args.putString(ARG_TRANSPARENCY, mode.name());
            return this;
        }

        public FlutterBoostFragment build() {
            try {
                FlutterBoostFragment fragment = fragmentClass.getDeclaredConstructor().newInstance();
                fragment.setArguments(args);
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not make a " + fragmentClass.getName(), e);
            }
        }
    }
}
