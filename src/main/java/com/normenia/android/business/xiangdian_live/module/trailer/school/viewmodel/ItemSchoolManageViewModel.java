/*
 * Turns a trailer detail entity into bound fields for the page header and drives the inline
 * trailer video player. The constructor sizes the player area, wires player callbacks and
 * registers a lifecycle delegate on the activity that pauses playback when the activity pauses in
 * play mode. modelToView stores the entity and fills the fields, and onViewClick handles play,
 * share and exit-play taps. Opening full screen starts the full-screen player at the current time
 * and registers a delegate so the time it returns seeks the inline player.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.school.viewmodel;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.cyvarel.android.library.style.viewmodel.IBaseItemViewModel;
import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.common.LiveEGuan;
import com.normenia.android.business.xiangdian_live.common.LiveModel;
import com.normenia.android.business.xiangdian_live.databinding.LiveLayoutSchoolTrailerHeadItemBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveVideoPlayListener;
import com.normenia.android.business.xiangdian_live.module.trailer.school.view.LiveSchoolTrailerActivity;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerVideoPlayActivity;
import com.normenia.android.business.xiangdian_live.module.trailer.xiangdian.view.LiveTrailerVideoPlayer;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.HardwareUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.util.T;
import com.bridalix.android.library.kit.util.ctx.Ctx;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;

public class ItemSchoolManageViewModel implements IBaseItemViewModel<LiveTrailerDetailEntity> {

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> imageUrl = new ObservableField<>("");
    public ObservableField<String> videoUrl = new ObservableField<>("");
    /**
     * Set to the screen width in the constructor, so the player area is as tall as the screen is
     * wide.
     */
    public ObservableInt playerHeight = new ObservableInt();
    /**
     * True from a play tap until an exit-play tap; the activity's onPause only pauses playback
     * while this is true.
     */
    public ObservableBoolean playVideoMode = new ObservableBoolean(false);

    public ObservableField<String> teacher = new ObservableField<>("");

    public ObservableField<String> tagName = new ObservableField<>(""); //标签名称

    private LiveLayoutSchoolTrailerHeadItemBinding binding;
    private LiveTrailerVideoPlayer player;
    /**
     * Null until modelToView receives data; onVideoFull reads it without a null check.
     */
    private LiveTrailerDetailEntity dataItem;
    private LiveSchoolTrailerActivity context;

    public ItemSchoolManageViewModel(LiveSchoolTrailerActivity context, LiveLayoutSchoolTrailerHeadItemBinding binding) {
        this.context = context;
        this.binding = binding;

        playerHeight.set(ScreenUtil.getScreenWidth(context));
        player = new LiveTrailerVideoPlayer(context);
        // Hands the cover, video view and bottom bar of this header layout to the player.
        player.onInit(binding.liveTrailerCover, null, binding.liveTrailerVideoView, binding.liveBottomBar);
        player.setLiveVideoPlayListener(new LiveVideoPlayListener() {
            @Override
            public void onVideoStartPlaying() {

            }

            @Override
            public void onVideoPlayError(int errorCode) {
                // Every error code produces the same retry toast.
                T.s(R.string.live_fdt_load_failed_pls_retry);
            }

            @Override
            public void onVideoPlayComplete() {
                if (binding != null){
                    // Shows the cover again over the video view once playback ends.
                    binding.liveTrailerCover.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onVideoBufferingStart() {

            }

            @Override
            public void onVideoBufferingEnd() {

            }

            @Override
            public void onVideoFull(boolean isVerticalToHorizontal) {

                // Ignores a second full-screen request within 1000 ms, so at most one full-screen
                // activity is started per second.
                if (FastClickJudge.isFastDoubleClick(1000)) {
                    return;
                }

                Intent intent = new Intent(ItemSchoolManageViewModel.this.context, LiveTrailerVideoPlayActivity.class);

                // With a trailer video URL, both the URL and its cover are passed; without one,
                // only the stream's cover is passed and no "url" extra is set.
                if (!TextUtils.isEmpty(dataItem.propagandaVideoUrl)){
                    intent.putExtra("url", dataItem.propagandaVideoUrl);
                    intent.putExtra("live_cover_url", dataItem.propagandaVideoCoverUrl);
                }else {
                    intent.putExtra("live_cover_url", dataItem.coverUrl);
                }

                // The full-screen player starts from where the inline player is; the time it
                // reaches comes back as "live_begin_time" through the activity's onActivityResult.
                intent.putExtra("live_begin_time", player.getCurPlayTime());

                // The full-screen player hands back the time it reached, and the inline player
                // moves there.
                ItemSchoolManageViewModel.this.context.setScaleInVideoRequestDelegate(time -> player.getVideoPlayer().seek(time));
                // The request code must stay 1113 to match the check in the activity's
                // onActivityResult.
                ItemSchoolManageViewModel.this.context.startActivityForResult(intent, 1113);
                ItemSchoolManageViewModel.this.context.overridePendingTransition(R.anim.live_anim_activity_bottom_in, R.anim.live_anim_activity_bottom_empty);
            }
        });

        this.context.setLifecycleDelegate((v) -> {
            // Only "onPause" is acted on; "onResume" is ignored, so a paused video stays paused
            // until the user plays it again.
            if (!TextUtils.isEmpty(v) && v.equals("onPause") ) {
                if (playVideoMode.get()) {
                    if (player != null && player.isPlaying()) {
                        player.pause();
                    }
                }
            }
        });
    }

    public void onViewClick(View view) {
        // Uses the library's default debounce interval, unlike the explicit 1000 ms in
        // onVideoFull.
        if (FastClickJudge.isFastDoubleClick()){
            return;
        }

        final int id = view.getId();

        if (id == R.id.live_trailer_play_img){

            // When offline, a toast is shown and play mode is left unchanged.
            if (!HardwareUtils.isNetworkAvailable(context)){
                T.s(R.string.live_fdt_net_error);
                return;
            }

            if (player !=null){
                // Play mode is switched on before playback starts, so the pause-on-background rule
                // already applies.
                playVideoMode.set(true);
                player.play();
            }
        }else if (id == R.id.live_trailer_detail_share){
            if (dataItem!=null) {
                // Sharing itself is handed to the business delegation; the two tracking events
                // follow only when data has loaded.
                LiveModel.get().businessDelegation().onTrailerShareClick(context, dataItem);

                //转发点击
                try{
                    // A btn_click event is logged for the share button, then a poster_expose
                    // event; any exception from building or sending them is caught so it does not
                    // escape the click handler.
                    ArrayMap<String, Object> clickParam = new ArrayMap<>();
                    clickParam.put("page_name","直播预告");
                    clickParam.put("live_no",dataItem.liveNo);
                    clickParam.put("btn_name","转发");
                    clickParam.put("btn_text","转发");
                    LiveEGuan.track("btn_click",clickParam);

                    //海报曝光
                    ArrayMap<String, Object> exposeParam = new ArrayMap<>();
                    exposeParam.put("page_name","直播预告");
                    exposeParam.put("live_no",dataItem.liveNo);
                    exposeParam.put("expose_content","直播");
                    LiveEGuan.track("poster_expose",exposeParam);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else if (id == R.id.live_trailer_exit_play){
            if (player !=null){
                // Stops rather than pauses, then leaves play mode so the activity's onPause no
                // longer touches the player.
                player.stop();
                playVideoMode.set(false);
            }
        }
    }


    @Override
    public void modelToView(LiveTrailerDetailEntity liveTrailerDetailEntity) {
        // A null entity is ignored and the previously shown data and dataItem stay in place.
        if (liveTrailerDetailEntity==null){
            return;
        }

        dataItem = liveTrailerDetailEntity;

        title.set(liveTrailerDetailEntity.liveTitle);
        // videoUrl is always overwritten, even with an empty value, but the player's path is only
        // set when a trailer video URL exists.
        videoUrl.set(liveTrailerDetailEntity.propagandaVideoUrl);
        if (!TextUtils.isEmpty(liveTrailerDetailEntity.propagandaVideoUrl)) {
            imageUrl.set(liveTrailerDetailEntity.propagandaVideoCoverUrl);
            player.setVideoPath(liveTrailerDetailEntity.propagandaVideoUrl);
        }else {
            imageUrl.set(liveTrailerDetailEntity.coverUrl);
        }

        // Plain string concatenation, so a null teacher shows as the label followed by "null".
        teacher.set(Ctx.get().getString(R.string.live_school_teacher) + liveTrailerDetailEntity.teacher);
        if (!AkCollectionUtils.isEmpty(liveTrailerDetailEntity.tagList)){
            // Only the first tag is shown; an empty or null tag list hides the tag view.
            tagName.set(liveTrailerDetailEntity.tagList.get(0).tagValue);
            binding.liveSchoolTag.setVisibility(View.VISIBLE);
        }else {
            binding.liveSchoolTag.setVisibility(View.GONE);
        }

        // The share button is shown only when the entity allows sharing.
        binding.liveTrailerDetailShare.setVisibility(liveTrailerDetailEntity.isCanShare ? View.VISIBLE : View.GONE);
    }

    @Override
    public void destroy() {
        IBaseItemViewModel.super.destroy();
    }
}
