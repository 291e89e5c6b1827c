/*
 * Builds and shows a bottom dialog with a brand live room's logo, name, product count, tags and
 * description, plus a button to the brand's activity detail. When the context is an Activity, the
 * button first leaves the live room through the live SDK. Then, after 600 ms on the main thread,
 * it opens the detail and reopens the live or replay in an unmuted float window.
 */
package com.prirofen.akapp.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.flutter.ActivityDetailInterceptor;
import com.prirofen.akapp.utils.AKUUtils;
import com.welrerio.common.utils.TDevice;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.bridalix.arch.imageloader.protocol.MXImageLoader;
import com.bridalix.arch.utils.DisplayUtils;
import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class LiveDialogUtils {
    public static void showLivePinpaiInfoDialog(Context context, LiveInfo info, @NonNull LiveDetailEntity entity) {
        Context mContext = context;
        // Styled with myskudialog; the window is then aligned to the bottom at full display width.
        final AppCompatDialog bottomSheetDialog = new AppCompatDialog(mContext, R.style.myskudialog);
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.layout_live_info, null, false);

        bottomSheetDialog.setContentView(view1);

        ImageView live_iv = view1.findViewById(R.id.live_iv);
        TextView live_name_tv = view1.findViewById(R.id.live_name_tv);
        TextView live_num_tv = view1.findViewById(R.id.live_num_tv);
        TextView live_pinzhi_tv = view1.findViewById(R.id.live_pinzhi_tv);
        TextView live_bao_tv = view1.findViewById(R.id.live_bao_tv);
        TextView live_des_tv = view1.findViewById(R.id.live_des_tv);
        TextView gotoPinpai_btn = view1.findViewById(R.id.gotoPinpai_btn);

        MXImageLoader.get()
                .with(mContext)
                .load(info.getPinpaiurl())
                .circleCrop()
                .into(live_iv);
        live_name_tv.setText(info.getPinpaiming());
        // Shown as 共N款; for example, 12 products gives 共12款.
        live_num_tv.setText("共" + info.getOnlineProductCount() + "款");
        live_pinzhi_tv.setText("品质保障");
        // The free-postage tag shows only when postageflag is 1; any other value hides it.
        if (info.getPostageflag() == 1) {
            live_bao_tv.setText("包邮");
        } else {
            live_bao_tv.setVisibility(View.GONE);
        }
        live_des_tv.setText(info.getYugaoneirong());

        gotoPinpai_btn.setOnClickListener(v -> {
            // jumpOutLiveRoom needs an Activity, so other contexts open the detail at once with no
            // float window.
            if (!(context instanceof Activity)) {
                ActivityDetailInterceptor.jumpActivityDetail(context, info.getLiveid(), "", 0, entity.liveNo);
                bottomSheetDialog.dismiss();
                return;
            }
            SSLive.Companion.getSingleInstance().audienceService().jumpOutLiveRoom((Activity) context, false, () -> {
                // Posted to the main thread with a 600 ms delay before opening the detail and
                // touching the float window.
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    ActivityDetailInterceptor.jumpActivityDetail(context, info.getLiveid(), "", 0, entity.liveNo);
                    bottomSheetDialog.dismiss();
                    // The position is set before showing. A live stream and a replay use different
                    // show calls, and nothing is shown when the entry is in neither state.
                    if (entity._isLiving()) {
                        SSLive.Companion.getSingleInstance().audienceService()
                                .setLiveFloatWindowPosition(getWidth(context), getHeight(context));
                        SSLive.Companion.getSingleInstance().audienceService()
                                .showFloatWindow(entity.liveNo);
                        SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowMute(false);
                    } else if (entity._isPlayback()) {
                        SSLive.Companion.getSingleInstance().audienceService()
                                .setLiveFloatWindowPosition(getWidth(context), getHeight(context));
                        SSLive.Companion.getSingleInstance().audienceService()
                                .showReplayFloatWindow(entity.liveNo);
                        SSLive.Companion.getSingleInstance().audienceService().setLiveFloatWindowMute(false);
                    }
                }, 600, TimeUnit.MILLISECONDS);
            });
        });

        int width = DisplayUtils.getWidth(AppContext.getContext());

        Window dialogWindow = bottomSheetDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            /*窗口的宽*/
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.live_sku_anim);
        }

        // The back key and taps outside both close the dialog.
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();
    }

    /**
     * Same coordinates as GuideDialog: screen width less 94 dp and screen height less 270 dp, in
     * pixels.
     */
    private static int getWidth(Context context) {
        return (int) TDevice.getScreenWidth() - AKUUtils.dip2px(context, 94);
    }

    private static int getHeight(Context context) {
        return (int) (TDevice.getScreenHeight() - AKUUtils.dip2px(context, 250 + 20));
    }
}
