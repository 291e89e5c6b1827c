/*
 * Binds live-stream list entries into item_new_live_img_layout rows through BaseQuickAdapter. For
 * each row, convert first hides every status marker. It then either fills the row from the item's
 * LiveProductVO, whose live status picks which markers come back, or loads the item's own image
 * when there is no product. The live case also plays a frame animation and an SVGA effect. The
 * shared parser decodes that effect, and its completion callback passes the decoded entity to
 * startAnimation.
 */
package com.prirofen.akapp.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.GlideExt;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.LiveProductVO;
import com.prirofen.akapp.api.entity.NewLiveData;
import com.prirofen.akapp.utils.log.AKLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridalix.arch.imageloader.MXImageLoader;
import com.bridalix.arch.utils.DateUtils;
import com.bridalix.arch.utils.DisplayUtils;
import com.bridalix.arch.utils.StringUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewLiveImageAdapter extends BaseQuickAdapter<NewLiveData,BaseViewHolder> {

    private Object extra;
    /**
     * Created once in the constructor and reused for every decode, because each live row decodes
     * the same bundled asset.
     */
    private SVGAParser parser;

    public NewLiveImageAdapter(@Nullable List<NewLiveData> data,@NonNull Context context) {
        super(R.layout.item_new_live_img_layout,data);

       if (parser==null){
           parser=new SVGAParser(context);
       }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewLiveData item) {
        ImageView iv_live_flag=helper.getView(R.id.iv_live_flag);
        ImageView iv_live_notice_flag=helper.getView(R.id.iv_live_notice_flag);
        SVGAImageView heartView = helper.getView(R.id.heart_view);

        TextView tv_play_time = helper.getView(R.id.tv_play_time);
        View play_time_bg = helper.getView(R.id.play_time_bg);

        // Rows are recycled, so every marker is hidden here and only the case below that applies
        // turns its own markers back on. Without this, a row that once showed a live flag would
        // keep it after being rebound to another item.
        iv_live_flag.setVisibility(View.GONE);
        iv_live_notice_flag.setVisibility(View.GONE);

        tv_play_time.setVisibility(View.GONE);
        play_time_bg.setVisibility(View.GONE);
        heartView.setVisibility(View.GONE);

        LiveProductVO liveProductVO = item.getLiveProductVO();
        ImageView festival_iv = helper.getView(R.id.festival_iv);
        // The corner image is hidden only when there is no product and the subscript URL is empty.
        // For example, a null product with a non-empty URL still shows it.
        festival_iv.setVisibility(liveProductVO==null&&StringUtils.isEmpty(item.getProductSubscriptUrl())?View.GONE:View.VISIBLE);
        if (liveProductVO!=null){
            ImageView productIv=helper.getView(R.id.product_image);
            GlideExt.loadInto(helper.itemView.getContext(), liveProductVO.getCoverUrl(), productIv, DisplayUtils.dp2px(AppContext.getContext(), 40.0f));
            MXImageLoader.with(helper.itemView.getContext())
                    .load(item.getProductSubscriptUrl())
                    .setFlag(true)
                    .into(festival_iv);

            int liveStatus = liveProductVO.getLiveStatus();
            // Status 10 and status 20 each reveal their own markers. Any other value leaves all
            // markers hidden, with only the two images loaded.
            switch (liveStatus) {
                //预告
                case 10: {
                    iv_live_notice_flag.setVisibility(View.VISIBLE);

                    tv_play_time.setVisibility(View.VISIBLE);
                    play_time_bg.setVisibility(View.VISIBLE);

                    // Only this case makes the time label and its background visible, filling the
                    // label with the planned start time formatted by DateUtils.liveTime2.
                    tv_play_time.setText(DateUtils.liveTime2(liveProductVO.getPlanBeginTime()));
                }
                break;
                //直播
                case 20: {
                    helper.setText(R.id.tv_play_time, item.getImageUrl());

                    iv_live_flag.setVisibility(View.VISIBLE);
                    // The cast needs iv_live_flag's drawable to be an AnimationDrawable; any other
                    // drawable throws ClassCastException here.
                    AnimationDrawable ad = (AnimationDrawable) iv_live_flag.getDrawable();
                    ad.start();

                    heartView.setVisibility(View.VISIBLE);
                    // A decode starts on every bind of a live row, and the heart view only
                    // animates once the asynchronous decode reports completion.
                    loadSVGA(heartView);
                }
                break;
                default:
                    break;
            }
        }else{
            ImageView productIv=helper.getView(R.id.product_image);
            // Without a product, the item's image URL takes the cover's place and is loaded the
            // same way, with 40dp converted to pixels as the last argument.
            GlideExt.loadInto(helper.itemView.getContext(), item.getImageUrl(), productIv, DisplayUtils.dp2px(AppContext.getContext(), 40.0f));

            MXImageLoader.with(helper.itemView.getContext())
                    .load(item.getProductSubscriptUrl())
                    .setFlag(true)
                    .into(festival_iv);
        }
    }

    /**
     * Decodes the bundled atmosphere SVGA asset and plays it in the given view on success. On
     * failure, the view's current animation is stopped instead.
     */
    private void loadSVGA( SVGAImageView imageView) {
        AKLog.i(TAG,"loadSVGA");
        this.parser.decodeFromAssets("live_list_item_atomsphere.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
                AKLog.i(TAG,"loadSVGA, error!");
                if (imageView != null) {
                    imageView.stopAnimation();
                }
            }

            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                AKLog.i(TAG,"loadSVGA, succeed!");
                startAnimation(imageView, svgaVideoEntity);
            }
        });
    }

    private void startAnimation( SVGAImageView svgaImageView, SVGAVideoEntity item) {
        // Both the view and the decoded entity must be non-null; otherwise nothing is played or
        // logged.
        if (svgaImageView != null && item != null) {
            svgaImageView.setVideoItem(item);
            svgaImageView.startAnimation();
            AKLog.i(TAG,"startAnimation, succeed!");
        }
    }

    public void setExtra(Object extra) {
        this.extra=extra;
    }
}
