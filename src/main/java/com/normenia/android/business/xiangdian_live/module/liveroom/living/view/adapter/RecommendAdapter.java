/*
 * Binds recommended live rooms in a list. Each row shows the entity through data binding, a
 * two-column grid of product pictures, a divider on the last row only, and an SVGA animation
 * decoded from assets. Tapping a row first reports to the optional SPMListener and then opens that
 * live room through LiveJumpHelper. The current activity is finished once the room detail comes
 * back.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter;
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveJumpHelper;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemRecommendBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.adapter.LivePicAdapter;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.callback.ValueErrorCodeMessageCallback;
import com.bridalix.android.library.kit.widget.OnSingleClickListener;
import com.bridalix.android.library.kit.widget.recycler.ConsistencyGridLayoutManager;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveRecommendEntity;

public class RecommendAdapter extends SimpleViewModelAdapter<LiveRecommendEntity, LiveItemRecommendBinding> {

    /**
     * Optional click hook; when it is null, clicks still navigate but report nothing.
     */
    private SPMListener spmListener;
    /**
     * One parser is shared by every row of this adapter.
     */
    private SVGAParser svgaParser;

    public RecommendAdapter(Activity ctx) {
        super(ctx);
        if (svgaParser == null) {
            svgaParser = new SVGAParser(ctx);
        }
    }

    @Override
    public int itemLayoutId() {
        return R.layout.live_item_recommend;
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewModelViewHolder<LiveItemRecommendBinding> holder, int position) {
        final LiveRecommendEntity item = getItemData(position);
        // A position with no data returns at once, so the recycled view keeps whatever it showed
        // before, click listener included.
        if (item == null) {
            return;
        }
        holder.binding.setData(item);
        holder.binding.idClRecommend.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (spmListener != null) {
                    spmListener.itemClick();
                }
                LiveJumpHelper liveJumpHelper = new LiveJumpHelper();
                // The current activity is finished only when a non-null room detail arrives. On
                // error the message is passed to T.s, and the user stays on this screen.
                liveJumpHelper.jump(getActivity(), item.liveNo, true, new ValueErrorCodeMessageCallback<LiveDetailEntity>() {
                    @Override
                    public void onResult(LiveDetailEntity liveDetailEntity, int code, String message) {
                        if (liveDetailEntity != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        T.s(message);
                    }
                });
            }
        });
        // Only the row at the last index shows idViewLine. Rows bound before an append keep their
        // old state until they are bound again.
        int lastPos = getData().size() - 1;
        holder.binding.idViewLine.setVisibility(position == lastPos ? View.VISIBLE : View.GONE);

        // A new grid layout manager is set on every bind. The picture adapter is created once per
        // holder and afterwards only given new data, so recycled rows reuse it.
        holder.binding.idProImg.setLayoutManager(new ConsistencyGridLayoutManager(getActivity(), 2));
        LivePicAdapter livePicAdapter = (LivePicAdapter) holder.binding.idProImg.getAdapter();
        if (null == livePicAdapter) {
            livePicAdapter = new LivePicAdapter(getActivity(), item.showProductList, item.totalProductCount, 2);
            holder.binding.idProImg.setAdapter(livePicAdapter);
        }
        livePicAdapter.setData(item.showProductList, item.totalProductCount);

        try {
            if (holder.binding.idImgAwesome == null) {
                return;
            }
            // Decoding runs on every bind. The completion sets the decoded item and starts the
            // animation, and a failed decode stops it.
            svgaParser.decodeFromAssets("live_love_atomsphere.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    holder.binding.idImgAwesome.setVideoItem(videoItem);
                    holder.binding.idImgAwesome.startAnimation();
                }

                @Override
                public void onError() {
                    holder.binding.idImgAwesome.stopAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewRecycled(@NonNull SimpleViewModelViewHolder<LiveItemRecommendBinding> holder) {

        super.onViewRecycled(holder);
        if (holder.binding != null) {
            // Pausing here stops a row that has scrolled away from animating; the next bind
            // decodes and starts it again.
            holder.binding.idImgAwesome.pauseAnimation();
        }
    }

    public interface SPMListener {
        void itemClick();
    }
}
