/*
 * One live row. It binds the live entity, opens the live room through
 * RouterMethod.liveRoomInterceptor with the entity's liveNo on click, and plays an SVGA atmosphere
 * animation from assets. A new parse of that asset starts on every bind. Failures in the click,
 * the parse or the playback are only printed.
 */
package com.prirofen.akapp.business.youxue.live.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.prirofen.akapp.business.youxue.live.model.YouxueLiveItemEntity;
import com.prirofen.akapp.databinding.YxItemYouxueLiveLiveBinding;
import com.prirofen.akapp.router.RouterMethod;
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class YouxueLiveVH_Live extends SimpleBindingViewHolder<YxItemYouxueLiveLiveBinding> {

    private YouxueLiveAdapter adapter;
    private SVGAVideoEntity animationEntity;

    public YouxueLiveVH_Live(Activity activity, YouxueLiveAdapter adapter, int layoutId, ViewGroup parent) {
        super(activity, layoutId, parent);
        this.adapter = adapter;
        new SVGAParser(activity);
    }

    @Override
    public void bindData(int position, Object data) {
        binding.setEntity(((YouxueLiveItemEntity)data).live);
        binding.rootLayout.setOnClickListener(v -> {
            if(FastClickJudge.isFastDoubleClick()) return;
            try {
                // The entity is read from the binding at click time, so a reused holder opens the
                // live it currently shows.
                String liveNo = binding.getEntity().getLiveNo();
                RouterMethod.liveRoomInterceptor(adapter.activity, liveNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        try {
            SVGAParser parser = new SVGAParser(activity);
            // Decoding completes through the callback. The animation starts only in onComplete,
            // and onError leaves the view without one.
            parser.decodeFromAssets("live_list_item_atomsphere.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    try {
                        animationEntity = svgaVideoEntity;
                        binding.svgaView.setVideoItem(svgaVideoEntity);
                        binding.svgaView.startAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
