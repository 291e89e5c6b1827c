/*
 * Drives the header cell of the trailer management list. It shows the trailer title, brand, cover
 * or promo video, product count and empty state, and it handles the cell's play, share, entry and
 * exit clicks. The constructor builds a LiveTrailerVideoPlayer on the binding's video views and
 * subscribes to the activity's lifecycle callbacks, so an onPause event can pause playback. bind,
 * or a direct bindDetail call, stores the current item in trailerItem, which the entry and
 * activity clicks read later, so a bind must come before those clicks. isPlaying is shared state,
 * written by the play and exit clicks and by the player's listener.
 */
package com.lorranor.business.live.trailer.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.android.library.kit.util.HardwareUtils;
import com.bridalix.android.library.kit.util.ScreenUtil;
import com.bridalix.android.library.kit.widget.recycler.basediff.IBaseDataOperate;
import com.lorranor.business.live.R;
import com.lorranor.business.live.common.model.LiveModel;
import com.lorranor.business.live.common.model.LiveSPM;
import com.lorranor.business.live.databinding.LiveLayoutTrailerHeadItemBinding;
import com.lorranor.business.live.trailer.model.LiveTrailerDetailItem;
import com.lorranor.business.live.trailer.view.LiveTrailerActivity;
import com.lorranor.business.live.trailer.view.LiveTrailerVideoPlayer;
import com.lorranor.foundation.scaffold.recycler.BaseItemViewModel;
import com.lorranor.foundation.util.T;

import java.util.Map;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class ItemLiveTrailerManageViewModel extends BaseItemViewModel {
    public ObservableField<String> liveTitle = new ObservableField<>("");
    public ObservableField<String> coverUrl = new ObservableField<>("");
    public ObservableField<String> propagandaVideoUrl = new ObservableField<>("");
    public ObservableField<String> brandLogo = new ObservableField<>("");
    public ObservableField<String> brandName = new ObservableField<>("");
    /**
     * Starts hidden; bindDetail shows it only when the trailer has at least one activity.
     */
    public ObservableInt activityVisibility = new ObservableInt(View.GONE);
    /**
     * Filled once in the constructor from the activity's screen width and not updated on rebind.
     */
    public ObservableInt screenWidth = new ObservableInt();
    /**
     * True while this view model treats the video as playing. The play and exit clicks set it, and
     * so does the player's listener.
     */
    public ObservableBoolean isPlaying = new ObservableBoolean(false);

    /**
     * Created once per view model in the constructor and reused for every item later bound to this
     * holder.
     */
    LiveTrailerVideoPlayer videoPlayer;
    LiveLayoutTrailerHeadItemBinding binding;
    /**
     * The item from the last bindDetail call. The entry and activity click branches read it, so
     * they need a prior bind.
     */
    LiveTrailerDetailItem trailerItem;
    LiveTrailerActivity activity;

    /**
     * Casts the adapter's item to LiveTrailerDetailItem; any other type throws ClassCastException.
     */
    @Override
    public void bind(Object data) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        bindDetail((LiveTrailerDetailItem) data);
    }

    public ItemLiveTrailerManageViewModel(LiveTrailerActivity activity, IBaseDataOperate<LiveTrailerDetailItem> dataOperate, RecyclerView.ViewHolder holder, LiveLayoutTrailerHeadItemBinding binding) {
        super(dataOperate, holder);
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.activity = activity;
        this.binding = binding;

        screenWidth.set(ScreenUtil.getScreenWidth(activity));

        // The player gets the video container, cover and control layout from this header binding,
        // with null in the second view slot.
        videoPlayer = new LiveTrailerVideoPlayer(activity);
        videoPlayer.bindViews(binding.videoContainer, null, binding.videoCover, binding.videoControlLayout);
        // Copies the playing flag the player passes to onVideoPlayError into isPlaying, so the
        // layout follows the player's reported state.
        videoPlayer.setOnPlayListener(new LiveTrailerVideoPlayer.OnVideoPlayListener() {
            @Override
            public void onVideoPlayError(boolean playing) {
                if (isPlaying.get() != playing) {
                    isPlaying.set(playing);
                }
            }
        });

        // Registers onLifecycleEvent with the activity, which reports events by name; only onPause
        // is acted on.
        this.activity.addLifecycleCallback(this::onLifecycleEvent);
    }

    private void onLifecycleEvent(String eventName) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Null or empty names return here, before the equals call, which would throw on null.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (eventName.equals("onPause")) {
            // Pauses only when the view model flag and the player both report playback. isPlaying
            // is left as it is, so the layout's play state does not change on pause.
            if (isPlaying.get() && videoPlayer != null && videoPlayer.isPlaying()) {
                videoPlayer.pause();
            }
        }
    }


    public void bindDetail(LiveTrailerDetailItem detailItem) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        trailerItem = detailItem;

        liveTitle.set(detailItem.detailEntity.liveTitle);

        // Brand name and logo come from the first activity. With no activities they keep their
        // current values, and the activity row is hidden at the end of the method.
        if (detailItem.detailEntity != null && !AkCollectionUtils.isEmpty(detailItem.detailEntity.activityList)) {
            brandName.set(detailItem.detailEntity.activityList.get(0).brandName);
            brandLogo.set(detailItem.detailEntity.activityList.get(0).brandLogo);
        }
        // Counts rows in the shared adapter list, whose first row is this header, hence the
        // decrement. For example, a header plus 3 products gives 4, then 3, so the text is the
        // count label followed by the formatted 3 and the empty view is hidden. A list with only
        // the header gives 0, which shows the label alone plus the empty view. An empty list gives
        // -1 and takes the same path as 0.
        int productSize = this.dataOperate.getDataList().size();
        //去掉一个头部
        productSize--;
        binding.productCountText.setText(productSize > 0
                ? activity.getString(R.string.live_trailer_product_count)
                + activity.getString(R.string.live_trailer_product_count_num, productSize)
                : activity.getString(R.string.live_trailer_product_count));
        if (productSize > 0) {
            binding.emptyView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
        }


        propagandaVideoUrl.set(detailItem.detailEntity.propagandaVideoUrl);
        // With a promo video, the cover shows that video's own cover and the player gets its URL.
        // Without one, the trailer's cover is used and no URL is passed to the player.
        if(!TextUtils.isEmpty(detailItem.detailEntity.propagandaVideoUrl)){
            coverUrl.set(detailItem.detailEntity.propagandaVideoCoverUrl);
            videoPlayer.setVideoUrl(detailItem.detailEntity.propagandaVideoUrl);
        } else {
            coverUrl.set(detailItem.detailEntity.coverUrl);

        }
        // VISIBLE only for a non-null, non-empty activity list. For example, one activity gives
        // VISIBLE, while null or zero entries give GONE.
        activityVisibility.set(detailItem.detailEntity == null || detailItem.detailEntity.activityList == null || detailItem.detailEntity.activityList.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    public void onClick(View view) {
        if (this == null) {
            AccessGuard.onNullInstance();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Clicks that FastClickJudge reports as too close together are dropped for every button
        // below.
        if (FastClickJudge.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.live_trailer_play_img){//播放
            // Without a network, a toast shows and nothing is played or tracked.
            if (!HardwareUtils.isNetworkConnected(activity)) {
                T.showRes(R.string.fdt_net_error);
                return;
            }
            if (videoPlayer != null) {
                // The flag is set before play() starts; the player's error listener can set it
                // back afterwards.
                isPlaying.set(true);
                videoPlayer.play();
            }
            // Tracks the play click with an empty parameter map.
            LiveSPM.getInstance().track("click", new ArrayMap<>(), "2106.211");

        } else if (id == R.id.live_trailer_detail_share){// 分享
            // Share reads the adapter's current item through getData() rather than trailerItem,
            // and does nothing when that item or its detail entity is null.
            LiveTrailerDetailItem item = (LiveTrailerDetailItem) getData();
            if(item != null && item.detailEntity != null) {
                LiveModel.getInstance().getNavigator().shareTrailer(activity, item.detailEntity);
            }
        } else if (id == R.id.live_trailer_entry || id == R.id.live_trailer_activity){
            // Entry and activity taps log the click with the live number and then open the
            // trailer. Both read trailerItem from the last bindDetail.
            Map<String,Object> params = new ArrayMap<>();
            params.put("liveNo", trailerItem.detailEntity.liveNo);
            LiveSPM.getInstance().track("click", params, "2106.2139");

            LiveModel.getInstance().getNavigator().openTrailer(activity, trailerItem.detailEntity);
        } else if (id == R.id.live_trailer_exit_play){//退出播放
            // Stops the player and clears the flag; unlike the onPause path, this branch also
            // updates isPlaying.
            videoPlayer.stop();
            isPlaying.set(false);
        }
    }
}
