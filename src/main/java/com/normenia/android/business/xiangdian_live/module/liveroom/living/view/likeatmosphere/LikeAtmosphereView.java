/*
 * A fragment that shows or hides its view in response to LikeAtmosphereViewEvents from the event
 * bus. It registers once its view exists and unregisters as the view is destroyed, so events are
 * only handled while the view is there.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view.likeatmosphere;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorranor.business.live.business.view.likeatmosphere.LikeAtmosphereViewEvent;
import com.normenia.android.business.xiangdian_live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The like-atmosphere panel over a live screen: shown while its screen (the activity or parent
 * fragment that hosts it, see LikeAtmosphereViewController) is in front, hidden when it leaves.
 */
public class LikeAtmosphereView extends Fragment {

    public int layoutId() {
        return R.layout.live_layout_like_atomsphere;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must pair with the unregister in onDestroyView, since EventBus throws when the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LikeAtmosphereViewEvent event) {
        View view = getView();
        // Tags are compared by identity, so only events from the hosting activity or the parent
        // fragment count; other screens' events are ignored.
        if (view == null || (event.tag != getActivity() && event.tag != getParentFragment())) {
            return;
        }
        // START shows the view; STOP, DESTROY and any other code hide it.
        view.setVisibility(event.code == LikeAtmosphereViewEvent.START ? View.VISIBLE : View.GONE);
    }
}
