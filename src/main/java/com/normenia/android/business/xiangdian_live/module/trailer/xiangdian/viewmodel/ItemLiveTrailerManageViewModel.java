/*
 * Binds one trailer header row, showing the live title, brand name and logo, cover image and promo
 * video through observable fields. The constructor makes the video area square to the screen width
 * and creates a LiveTrailerVideoPlayer on the binding's cover, video and bottom-bar views. It also
 * registers callbacks: errors show a toast, completion shows the cover again, and a full-screen
 * request opens the full-screen player at the current position. playVideoMode is state shared by
 * the play and exit clicks and by the activity's pause delegate. modelToView must run before a
 * full-screen request, because that callback reads dataItem.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.viewmodel;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvarel.android.library.style.view.recycler.BaseItemViewModel;
import com.cyvarel.android.library.style.view.recycler.basediff.IBaseDataOperate;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutTrailerHeadItemBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveVideoPlayListener;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.model.LiveTrailerDetailItem;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerActivity;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerVideoPlayActivity;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerVideoPlayer;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.HardwareUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;

public class ItemLiveTrailerManageViewModel extends BaseItemViewModel<LiveTrailerDetailItem> {

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> videoUrl = new ObservableField<>("");
    public ObservableField<String> brandUrl = new ObservableField<>("");
    public ObservableField<String> brandTitle = new ObservableField<>("");
    /**
     * Set once in the constructor to the screen width in pixels, so the video area is as tall as
     * it is wide.
     */
    public ObservableInt playerHeight = new ObservableInt();
    /**
     * True after the play button starts the inline player; false again after the exit button stops
     * it.
     */
    public ObservableBoolean playVideoMode = new ObservableBoolean(false);

    private LiveTrailerVideoPlayer player;

    private LiveTrailerActivity context;
    private LiveLayoutTrailerHeadItemBinding binding;

    /**
     * The item from the latest modelToView; the full-screen callback and the share tracking read
     * from it.
     */
    private LiveTrailerDetailItem dataItem;

    public ItemLiveTrailerManageViewModel(LiveTrailerActivity context, IBaseDataOperate<LiveTrailerDetailItem> list, RecyclerView.ViewHolder holder,LiveLayoutTrailerHeadItemBinding binding) {
        super(list, holder);
        this.context = context;
        this.binding = binding;
        // On a 1080-pixel-wide screen, playerHeight becomes 1080, and view1 is resized to that
        // height below.
        playerHeight.set(ScreenUtil.getScreenWidth(context));
        ViewGroup.LayoutParams params = binding.view1.getLayoutParams();
        params.height = playerHeight.get();
        binding.view1.setLayoutParams(params);
        player = new LiveTrailerVideoPlayer(context);
        player.onInit(binding.liveTrailerCover, null, binding.liveTrailerVideoView, binding.liveBottomBar);
        // Only three callbacks act: error shows a toast, completion shows the cover again, and
        // full-screen opens the player activity; the start and buffering callbacks are left empty.
        player.setLiveVideoPlayListener(new LiveVideoPlayListener() {
            @Override
            public void onVideoStartPlaying() {

            }

            @Override
            public void onVideoPlayError(int reason) {
                T.s(R.string.live_fdt_load_failed_pls_retry);
            }

            @Override
            public void onVideoBufferingStart() {

            }

            @Override
            public void onVideoBufferingEnd() {

            }

            @Override
            public void onVideoPlayComplete() {
                if (binding != null) {
                    // Showing the cover again after the video ends puts the poster image back over
                    // the finished video.
                    binding.liveTrailerCover.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onVideoFull(boolean fullScreen) {
                // Ignores a repeat full-screen request that FastClickJudge, given 1000 here,
                // reports as a fast double click, so one tap does not open the player activity
                // twice.
                if (FastClickJudge.isFastDoubleClick(1000L)) {
                    return;
                }
                Intent intent = new Intent(ItemLiveTrailerManageViewModel.this.context, LiveTrailerVideoPlayActivity.class);
                // With a promo video, the full-screen player gets its URL and its own cover.
                // Without one, it gets only the live cover, so no "url" extra is sent.
                if (!TextUtils.isEmpty(dataItem.detailEntity.propagandaVideoUrl)) {
                    intent.putExtra("url", dataItem.detailEntity.propagandaVideoUrl);
                    intent.putExtra("live_cover_url", dataItem.detailEntity.propagandaVideoCoverUrl);
                } else {
                    intent.putExtra("live_cover_url", dataItem.detailEntity.coverUrl);
                }
                // Passes the inline player's current time so the full-screen player starts where
                // the inline one is.
                intent.putExtra("live_begin_time", player.getCurPlayTime());
                // The full-screen player hands back the time it reached, and this item's inline
                // player moves there.
                ItemLiveTrailerManageViewModel.this.context.setScaleInVideoRequestDelegate(time -> player.getVideoPlayer().seek(time));
                // Opens the player for a result with request code 1113, then swaps the default
                // transition for a bottom-in animation.
                ItemLiveTrailerManageViewModel.this.context.startActivityForResult(intent, 1113);
                ItemLiveTrailerManageViewModel.this.context.overridePendingTransition(R.anim.live_anim_activity_bottom_in, R.anim.live_anim_activity_bottom_empty);
            }
        });
        // The activity reports lifecycle events as strings. Only "onPause" acts here, and it
        // pauses the player only in play mode and only while it is playing.
        this.context.setLifecycleDelegate(msg -> {
            if (!TextUtils.isEmpty(msg) && msg.equals("onPause")) {
                if (playVideoMode.get() && player != null && player.isPlaying()) {
                    player.pause();
                }
            }
        });
    }

    @Override
    public void modelToView(LiveTrailerDetailItem item) {
        // Saved before the fields are filled, so later clicks and the full-screen callback see the
        // item bound here.
        this.dataItem = item;
        title.set(item.detailEntity.liveTitle);
        LiveTrailerDetailEntity detailEntity = item.detailEntity;
        // Brand title and logo come from the first activity entry only; an empty or absent list
        // leaves both fields at their last values.
        if (detailEntity != null && !AkCollectionUtils.isEmpty(detailEntity.activityList)) {
            brandTitle.set(item.detailEntity.activityList.get(0).brandName);
            brandUrl.set(item.detailEntity.activityList.get(0).brandLogo);
        }
        videoUrl.set(item.detailEntity.propagandaVideoUrl);
        // The player is given a path only when there is a promo video. Then the cover shown is the
        // video's own cover; otherwise it is the live cover.
        if (!TextUtils.isEmpty(item.detailEntity.propagandaVideoUrl)) {
            imageUrl.set(item.detailEntity.propagandaVideoCoverUrl);
            player.setVideoPath(item.detailEntity.propagandaVideoUrl);
        } else {
            imageUrl.set(item.detailEntity.coverUrl);
        }
    }

    public void onViewClick(View view) {
        if (FastClickJudge.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.live_trailer_play_img) {
            // 判断网络是否断开
            if (!HardwareUtils.isNetworkAvailable(context)) {
                T.s(R.string.live_fdt_net_error);
                return;
            }

            // The flag is set before play() so views bound to playVideoMode switch to video mode
            // as playback starts.
            if (player != null) {
                playVideoMode.set(true);
                player.play();
            }
        } else if (id == R.id.live_trailer_detail_share) {
            LiveTrailerDetailItem item = getItemData();
            if (item != null && item.detailEntity != null) {
                LiveModel.get().businessDelegation().onTrailerShareClick(context, item.detailEntity);
            }
            // Both tracking events sit in one try block, so a failure while building or sending
            // them only prints a stack trace and leaves the share action already done.
            try {
                final ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("page_name", "直播预告");
                params.put("live_no", dataItem.detailEntity.liveNo);
                params.put("btn_name", "转发");
                params.put("btn_text", "转发");
                LiveEGuan.track("btn_click", params);

                // A second event, poster_expose, is sent right after the btn_click event on each
                // share tap.
                final ArrayMap<String, Object> exposeParams = new ArrayMap<>();
                exposeParams.put("page_name", "直播预告");
                exposeParams.put("live_no", dataItem.detailEntity.liveNo);
                exposeParams.put("expose_content", "直播");
                LiveEGuan.track("poster_expose", exposeParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == R.id.live_trailer_exit_play) {
            // Stops playback and then clears the flag, returning bound views to the cover state.
            player.stop();
            playVideoMode.set(false);
        }
    }
}
