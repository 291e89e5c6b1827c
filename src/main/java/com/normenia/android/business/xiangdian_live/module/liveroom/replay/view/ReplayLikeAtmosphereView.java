/*
 * Subclasses the live room's like-atmosphere view and differs from it only by returning the replay
 * layout resource from layoutId.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.replay.view;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.module.liveroom.living.view.likeatmosphere.LikeAtmosphereView;

public class ReplayLikeAtmosphereView extends LikeAtmosphereView {
    @Override
    public int layoutId() {
        return R.layout.live_layout_replay_like_atomsphere;
    }
}
