/*
 * Static helpers that drive the live-room share flow: they fetch the user's forward type with a
 * five-minute throttle, combine a short link and poster info into a ForwardParams, and then either
 * open a mode-chooser dialog or render a poster bitmap straight away. The rendered bitmap goes to
 * a ShareDialog with a PosterDialog preview laid over it. A successful share notifies the live
 * SDK, records a tracking event and, for lottery tasks, reports the share. Each dialog is held in
 * a static field so a new one replaces the previous instance, and forward plus the poster-info
 * slots hold partial results between the two network emissions.
 */
package com.prirofen.akapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.AKCNetObserver;
import com.prirofen.akapp.business.forward.model.ForwardModel;
import com.prirofen.akapp.entity.ForwardEntity;
import com.prirofen.akapp.live.LiveForwardDialog;
import com.prirofen.akapp.live.LiveSharePosterViewKt;
import com.prirofen.akapp.live.entity.ForwardParams;
import com.prirofen.akapp.live.entity.ProductEntity;
import com.prirofen.akapp.widget.PosterDialog;
import com.prirofen.akapp.widget.dialog.ProgressDialog;
import com.welrerio.common.App;
import com.google.gson.JsonObject;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.bridalix.arch.mark.protocol.Mark;
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.share.ShareDialog;
import com.bridalix.arch.share.protocol.MXShareRouter;
import com.bridalix.arch.share.protocol.sharer.IImageSharer;
import com.bridalix.arch.share.protocol.sharer.ISharer;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.lorranor.live.sdk.business.entity.LivePosterInfoEntity;
import com.lorranor.live.sdk.business.entity.SchoolLivePosterInfoEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ForwardUtils {

    /**
     * Held so that showProgress and cancelProgress work on one instance and spinners never stack.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * Poster preview shown over the share dialog; it is closed when the share dialog closes or a
     * share succeeds.
     */
    private static Dialog imageDialog;
    /**
     * Time of the last getForwardUserType attempt, whether it ran or was skipped; it starts at 0,
     * so the first call goes through.
     */
    private static long mLastTimeStamp;
    private static ShareDialog shareDialog;
    private static LiveForwardDialog liveDialog;
    /**
     * Pending school poster info, paired with forward inside schoolLiveForward.
     */
    private static SchoolLivePosterInfoEntity schoolPosterInfo;

    /**
     * Skips the request when the last attempt was under 300000 ms (5 × 60 × 1000) ago. A skipped
     * call still moves mLastTimeStamp forward, so calls spaced less than five minutes apart keep
     * being skipped.
     */
    public static void getForwardUserType(Context context, boolean isShowError, ForwardCallBack forwardCallBack) {
        long timeStamp = System.currentTimeMillis();
        if ((timeStamp - mLastTimeStamp) < 5 * 60 * 1000) {
            mLastTimeStamp = timeStamp;
            return;
        }
        mLastTimeStamp = timeStamp;
        ForwardModel.Companion.get().getForwardUserType().subscribe(new AKCNetObserver<JsonObject>() {

            @Override
            public void onSuccess(@Nullable JsonObject jsonObject) {
                // Responses without a forwardType key change nothing and do not call back.
                if (null != jsonObject) {
                    if (jsonObject.has("forwardType")) {
                        int forwardType = jsonObject.get("forwardType").getAsInt();
                        // Type 2 is also stored as the app forward type, and other values leave
                        // that setting unchanged; every value becomes the user forward type.
                        if (forwardType == 2) {
                            App.getAppConfig().setForwardType(2);
                        }
                        App.getAppConfig().setUserForwardType(forwardType);

                        if (null != forwardCallBack) {
                            forwardCallBack.forwardUserType(forwardType);
                        }
                    }
                }
            }

            @Override
            public void onFailed(@NotNull MXNetException e) {
                // Failures reach the user only when isShowError is true; the callback is not
                // invoked.
                if (isShowError) {
                    ToastUtils.getInstance().showShort(e.getMessage());
                }
            }
        });


    }

    /** Keeps the forward mode the user picked (ForwardModeVO's type) as the app-wide forward type. */
    public static void saveForwardMode(Context context, int forwardType) {
        App.getAppConfig().setForwardType(forwardType);
    }

    /**
     * Receives the forward type from getForwardUserType after it has been stored in the app
     * config.
     */
    public interface ForwardCallBack {
        void forwardUserType(int userForwardType);
    }

    public interface ShareSwitchCallBack {

    }

    /**
     * Does nothing when data or the activity is missing, or when the activity is finishing or
     * destroyed, since no dialog can be shown then.
     */
    public static void schoolLiveForward(FragmentActivity mContext, ForwardParams data, int forwardType) {
        if (null == data || null == mContext || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }


        // Clears leftovers from an earlier request so that a stale half of a pair cannot complete
        // this one.
        forward = null;
        schoolPosterInfo = null;
        // Runs the short-link request (type 30) and the school poster request together. The
        // network work subscribes on the io scheduler and the results arrive on the main thread,
        // where dialogs can be shown.
        Observable.merge(getLiveShortLink(mContext, data.getLiveId(), "30"), SSLive.Companion.getSingleInstance().apiService().schoolLivePosterInfo(data.getLiveId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object object) {
                        if (object instanceof ForwardEntity) {
                            forward = (ForwardEntity) object;
                        } else if (object instanceof SchoolLivePosterInfoEntity) {
                            schoolPosterInfo = (SchoolLivePosterInfoEntity) object;
                        }
                        // Acts once both halves have arrived, in either order, then frees the
                        // slots for the next request.
                        if (forward != null && schoolPosterInfo != null) {
                            data.setForwardEntity(forward);
                            data.setSchoolLivePosterInfo(schoolPosterInfo);
                            if (forward.getForwardModeEnums().size() == 2) {//双模式
                                showLBCShareDialog(mContext, data, forwardType);
                            } else {
                                showLBCShareDialog2(mContext, data, forwardType);
                            }
                            forward = null;
                            schoolPosterInfo = null;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        forward = null;
                        schoolPosterInfo = null;
                        // An error clears both slots so that a later call is not completed by this
                        // call's partial result.
                        ToastUtils.getInstance().showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shared with ForwardPosterObserver, which fills and clears these slots the same way.
     */
    static ForwardEntity forward;
    static LivePosterInfoEntity posterInfo;

    /**
     * Replaces any open LiveForwardDialog with a new one. When the user confirms a forward, that
     * dialog closes and its bitmap, url and type go to showShareDialog.
     */
    static void showLBCShareDialog(FragmentActivity mContext, ForwardParams data, int forwardType) {
        if (liveDialog != null) {
            liveDialog.dismiss();
            liveDialog = null;
        }
        liveDialog = LiveForwardDialog.Companion.newInstance(data, forwardType);
        liveDialog.show(mContext.getSupportFragmentManager(), "akc");
        liveDialog.setOnClickForwardListener((Bitmap bitmap, String url, int type) -> {
            liveDialog.dismiss();
            showShareDialog(mContext, data, bitmap, url, type);
        });
    }

    /**
     * Skips the chooser and renders the poster for the entity's default mode. Default mode type 2
     * sets the params' forwardType to 0 and attaches the mini-program logo; any other value, say
     * 1, sets forwardType to 1 with no logo. A progress dialog covers the bitmap rendering and is
     * cancelled in the callback.
     */
    static void showLBCShareDialog2(FragmentActivity mContext, ForwardParams data, int forwardType) {
        if (null == data || data.getForwardEntity() == null) {
            return;
        }

        data.setForwardType(data.getForwardEntity().getDefaultForwardModeType() == 2 ? 0 : 1);
        data.setLogo(data.getForwardEntity().getDefaultForwardModeType() == 2 ? BitmapFactory.decodeResource(mContext.getResources(), R.drawable.miniprograms_logo) : null);
        showProgress(mContext, "");
        LiveSharePosterViewKt.createBitMap(mContext, data, forwardType, (bitmap) -> {
            cancelProgress(mContext);
            // A null bitmap means no poster was produced; the progress dialog is already gone and
            // no share dialog opens.
            if (bitmap == null) {
                return;
            }
            // The share type uses the same mapping as forwardType above, so only type 1 copies the
            // H5 link to the clipboard.
            showShareDialog(mContext, data, bitmap, data.getForwardEntity().getH5ShareUrl(), data.getForwardEntity().getDefaultForwardModeType() == 2 ? 0 : 1);
            // The 200 ms delay gives the share dialog time to appear, because showImageDialog
            // exits when the share dialog is not showing and it also needs that dialog's height.
            new Handler().postDelayed(() -> showImageDialog(mContext, bitmap), 200);
        });

    }

    /**
     * Any previous share dialog is dismissed first, so only one exists at a time. Type 1 also puts
     * url into the clipboard text; other types share the bitmap alone.
     */
    private static void showShareDialog(@NotNull FragmentActivity mContext, @NotNull ForwardParams data, @NotNull Bitmap bitmap, @NotNull String url, int type) {
        try {
            if (shareDialog != null) {
                shareDialog.dismiss();
                shareDialog = null;
            }
            IImageSharer sharer = MXShareRouter.get().createShareImageBuilder()
                    .clipboardText(type == 1 ? url : null)
                    .bitmap(bitmap)
                    .build();

            shareDialog = ShareDialog.Companion.getInstance(mContext, sharer, new ISharer.Callback() {
                @Override
                public void onSuccess(@NonNull ISharer iSharer) {
                    if (imageDialog != null && imageDialog.isShowing()) {
                        imageDialog.dismiss();
                    }
                    // Only non-negative channels notify the live room and record the tracking
                    // event. When both the reward id and the task type are set, they also report
                    // the lottery share.
                    if (iSharer.getChannel() >= 0) {
                        SSLive singleInstance = SSLive.Companion.getSingleInstance();
                        singleInstance.businessService().triggerShareLiveRoomMsg(data.getLiveId());
                        setYGPoint(mContext, iSharer.getChannel(), data);
                        if (!StringUtils.isEmpty(data.getRewardId()) && !StringUtils.isEmpty(data.getTaskType()))
                            singleInstance.businessService().onLiveLotteryShareSucceed(data.getLiveId(), data.getRewardId(), data.getTaskType(), data.getWelfareType());
                    }
                }

                @Override
                public void onError(@NonNull Throwable throwable) {

                }
            });

            // Closing the share dialog also closes the poster preview laid over it.
            shareDialog.setOnDismissListener((dialog) -> {
                if (imageDialog != null && imageDialog.isShowing()) {
                    imageDialog.dismiss();
                }
            });

            shareDialog.show();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The preview is shown only on top of a visible share dialog. Its height is the share dialog's
     * height minus AKUUtils.dip2px of 38.
     */
    private static void showImageDialog(FragmentActivity mContext, Bitmap bitmap) {
        if (null == shareDialog || !shareDialog.isShowing()) {
            return;
        }

        // An older preview is dismissed and dropped before the new one is built.
        if (imageDialog != null) {
            if (imageDialog.isShowing()) {
                imageDialog.dismiss();
            }
            imageDialog = null;
        }

        imageDialog = PosterDialog.newInstance(mContext, shareDialog.getHeight() - AKUUtils.dip2px(mContext, 38), bitmap);
        imageDialog.show();
    }

    /**
     * Wraps the callback-based short-link request in an Observable that emits one ForwardEntity
     * and then completes. A null entity or a failure emits nothing and signals no error, and a
     * failure shows only a toast. A merge waiting for this value therefore never gets its pair,
     * and no dialog opens.
     */
    private static Observable<ForwardEntity> getLiveShortLink(FragmentActivity mContext, String liveId, String type) {
        return Observable.create(emitter -> {
            ForwardModel.Companion.get().getLiveShortLink(liveId, type).subscribe(new AKCNetObserver<ForwardEntity>() {
                @Override
                public void onSuccess(@Nullable ForwardEntity forwardEntity) {
                    if (null == forwardEntity) {
                        return;
                    }
                    // The try keeps an exception thrown by a downstream onNext from escaping into
                    // the network callback.
                    try {
                        emitter.onNext(forwardEntity);
                        emitter.onComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(@NotNull MXNetException e) {
                    ToastUtils.getInstance().showShort(e.getMessage());
                }

            });
        });

    }

    private static void showProgress(FragmentActivity activity, String message) {
        if (activity != null && !activity.isFinishing()) {
            // A new dialog is created only when none exists or the last one was dismissed, so
            // repeated calls show a single spinner.
            if (mProgressDialog == null || mProgressDialog.isDismss()) {
                mProgressDialog = ProgressDialog.newInstance(message);
                mProgressDialog.show(activity.getSupportFragmentManager(), "ProgressDialog");
            }
        }
    }

    private static void cancelProgress(FragmentActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state.
            if (mProgressDialog != null && !mProgressDialog.isDismss()) {
                mProgressDialog.dismissAllowingStateLoss();
                mProgressDialog = null;
            }
        }
    }

    /**
     * Builds and tracks the share event, where the first product, if any, supplies the activity id
     * and the clicked product code. Live status 10 maps to the preview label, 20 to the live
     * label, and any other value to the replay label. forwardType 1 marks an H5 share, and any
     * other value marks a mini-program share.
     */
    private static void setYGPoint(Context context, int channel, ForwardParams params) {
        List<ProductEntity> products = params.getProductList();
        ProductEntity productEntity = null;
        if (products != null && products.size() > 0)
            productEntity = products.get(0);
        ShareEvent event = new ShareEvent(context);
        String status = params.getLiveStatus() == 10 ? "直播预告" : params.getLiveStatus() == 20 ? "直播中" : "直播回放";

        if (productEntity != null) {
            event.setActivityId(productEntity.getActivityId());
            event.setClickProductId(productEntity.getProductCode());
        }
        event.setPageName("直播详情");
        event.setPreviousPageName("直播");
        event.setShareType("直播");
        event.setShareMethod("海报");
        event.setClickLiveNo(params.getLiveId());
        event.setClickLiveStatus(status);
        event.setShareChannel(getPosterForm(channel));
        event.setLiveNo(params.getLiveId());
        event.setShareSetting(params.getForwardType() == 1 ? "示例商城H5" : "示例商城小程序");
        // shareT takes the time of the successful share in epoch milliseconds.
        event.setShareT(System.currentTimeMillis());
        event.setChooseType("单选");
        Mark.get().track(context, event);
    }

    /**
     * Maps share channels 1 to 6 to their tracking labels; any other channel, including 0, yields
     * an empty string.
     */
    private static String getPosterForm(int channel) {
        String method = "";
        switch (channel) {
            case 1:
                method = "微信好友/群";
                break;
            case 2:
                method = "微信朋友圈";
                break;
            case 3:
                method = "微信收藏";
                break;
            case 4:
                method = "保存图片";
                break;
            case 5:
                method = "更多";
                break;
            case 6:
                method = "复制链接";
                break;
        }
        return method;
    }

}
