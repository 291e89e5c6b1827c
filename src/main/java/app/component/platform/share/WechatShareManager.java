/*
 * Sends content to WeChat in two ways: web pages through the OpenSDK API handle, and images or
 * videos through Android share intents aimed at the WeChat package. The handle is created lazily
 * from PlatformManager's app id, or replaced for another id, and is reused by later SDK shares.
 * The path-based web share fetches or reuses a cached thumbnail on an io thread. It then calls the
 * File-based overload on the main thread, which builds and sends the message. The file-based image
 * and video methods convert files to content Uris and hand them to the Uri-based methods.
 */
package app.component.platform.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.component.platform.PlatformManager;
import app.component.platform.R;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 微信分享管理者
 *
 * 准备功能：
 * 1.网页分享，动态自动联网下载缩略图
 * 2.图片和视频分享
 */
public class WechatShareManager {


    /**
     * Shared API handle. It is null until the first SDK share or an explicit init, and
     * changeWechatAPIInfo overwrites it.
     */
    private IWXAPI WXAPI = null;

    /**
     * Creates the handle for PlatformManager's app id and registers that id. The share methods
     * call this first whenever the handle is null, before isWXAppInstalled or sendReq.
     */
    public void initWechatAPIInfo(Context context) {
        WXAPI = WXAPIFactory.createWXAPI(context, PlatformManager.instance().getWechatAppId(), true);
        WXAPI.registerApp(PlatformManager.instance().getWechatAppId());
    }

    /**
     * Replaces the handle, so later SDK shares go out under the given app id instead of the
     * configured one.
     */
    public void changeWechatAPIInfo(Context context, String wechatAppId) {
        WXAPI = WXAPIFactory.createWXAPI(context, wechatAppId, true);
        WXAPI.registerApp(wechatAppId);
    }

    /**
     * 网页链接分享
     *
     * @param context  上下文
     * @param scene    分享场景
     * @param url      网页链接
     * @param title    网页标题
     * @param desc     网页描述
     * @param thumbImg 缩略图
     * @return true 发送成功，false用户未安装微信、链接为空或发送失败
     */
    public boolean shareWebPageWithSDK(Context context,
                                       @ShareScene int scene,
                                       String url,
                                       String title,
                                       String desc,
                                       File thumbImg) {
        if (WXAPI == null) {
            initWechatAPIInfo(context);
        }
        // A missing WeChat app and an empty url both end the share with false before any bitmap
        // work.
        if (!WXAPI.isWXAppInstalled()) {
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            return false;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // Titles longer than 25 characters are cut to 25 plus "...", so a 30-character title
        // becomes 28 characters. Null, empty or short titles pass unchanged.
        msg.title = TextUtils.isEmpty(title) || title.length() <= 25 ? title : title.substring(0, 25) + "...";
        // Descriptions follow the same rule with a limit of 50 characters.
        msg.description = TextUtils.isEmpty(desc) || desc.length() <= 50 ? desc : desc.substring(0, 50) + "...";

        // A missing file, such as the placeholder passed after a failed download, leaves thumbData
        // unset, and the page is shared without a thumbnail.
        if (thumbImg != null && thumbImg.exists()) {
            Bitmap bmp = ShareUtil.compressFromFile(thumbImg.getPath(), 300, 300, Bitmap.Config.RGB_565);
            if (bmp != null) {
                // createScaledBitmap can return the source itself, so bmp is recycled only when a
                // new bitmap came back, which keeps thumbBmp usable.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                if (thumbBmp != bmp) bmp.recycle();
                msg.thumbData = ShareUtil.bitmapToByteArray(thumbBmp, true);
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // Returns the result of sendReq, which says whether the request was handed to WeChat, not
        // whether the user finished sharing.
        return WXAPI.sendReq(req);
    }

    /**
     * 网页链接分享
     *
     * @param context      上下文
     * @param scene        分享场景
     * @param url          网页链接
     * @param title        网页标题
     * @param desc         网页描述
     * @param thumbImgPath 缩略图路径
     * @return true 已开始分享，false用户未安装微信
     */
    public boolean shareWebPageWithSDK(Context context,
                                       @ShareScene int scene,
                                       String url,
                                       String title,
                                       String desc,
                                       String thumbImgPath) {
        if (WXAPI == null) {
            initWechatAPIInfo(context);
        }
        // true here means only that WeChat is installed and the thumbnail step has started. The
        // File overload, run later, decides whether anything is sent.
        if (!WXAPI.isWXAppInstalled()) {
            return false;
        }

        Observable.create((ObservableOnSubscribe<File>) emitter -> {
            // An empty path goes to onError, which still shares the page without a thumbnail.
            if (TextUtils.isEmpty(thumbImgPath)) {
                emitter.onError(new IOException(context.getString(R.string.platform_icon_download_failed)));
                return;
            }
            // 缩略图缓存在外部缓存目录
            File cacheDir = ContextCompat.getExternalCacheDirs(context)[0];
            // The existence check below lets a file already saved under this name be reused
            // without downloading again.
            String fileImgName = "web_icon_" + ShareUtil.urlToFileName(thumbImgPath);
            File cacheImg = new File(cacheDir, fileImgName);
            // 检查图片文件
            if (cacheImg.exists() && cacheImg.length() > 0) {
                Log.d("PlatformManager", fileImgName + " 文件已下载 无需下载");
                emitter.onNext(cacheImg);
                emitter.onComplete();
                return;
            }
            // 图片下载
            ShareUtil.downloadFile(thumbImgPath, fileImgName, cacheDir);
            // The file is checked again after the download, and only a non-empty file counts as
            // success.
            if (cacheImg.exists() && cacheImg.length() > 0) {
                Log.i("PlatformManager", fileImgName + " 文件下载成功");
                emitter.onNext(cacheImg);
                emitter.onComplete();
            } else {
                emitter.onError(new IOException(context.getString(R.string.platform_icon_download_failed)));
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new DisposableObserver<File>() {
                    @Override
                    public void onNext(File cacheImgFile) {
                        // Back on the main thread, the File overload builds and sends the message
                        // with the cached thumbnail.
                        shareWebPageWithSDK(context, scene, url, title, desc, cacheImgFile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // 发生异常的时候缩略图传入不存在的文件，然后在最下方直接发送微信分享
                        shareWebPageWithSDK(context, scene, url, title, desc, new File("NULL"));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return true;
    }

    public boolean shareImageFilesWithAndroid(Activity activity,
                                              @ShareScene int scene,
                                              List<File> fileList) {
        if (fileList == null || fileList.size() == 0) {
            return false;
        }

        List<Uri> shareUriList = new ArrayList<>();

        // If any file fails to convert, the whole share is abandoned with false rather than
        // sharing the rest.
        try {
            // 遍历图片文件，生成内容分享EXTRA
            for (File shareFile : fileList) {
                Uri shareFileUri = ShareUtil.getImageContentUri(activity, shareFile);
                shareUriList.add(shareFileUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return shareImagesWithAndroid(activity, scene,shareUriList);
    }

    public boolean shareImagesWithAndroid(Activity activity,
                                         @ShareScene int scene,
                                         List<Uri> shareUriList) {
        if (shareUriList == null || shareUriList.size() == 0) {
            return false;
        }

        try {
            // Scene 1 opens WeChat's timeline share screen and accepts exactly one image. Scene 0
            // opens the image share screen with every Uri. Any other scene returns false.
            if (scene == 1) {
                if (shareUriList.size() > 1) {
                    return false;
                }
                Intent intent = new Intent();
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                intent.setComponent(comp);
                intent.setType("image/*");
                intent.putExtra("Kdescription", "");
                // 新版微信分享需要注意，"android.intent.action.SEND_MULTIPLE" -> "android.intent.action.SEND"
                if (ShareUtil.getVersionCode(activity, "com.tencent.mm") < 1380) {
                    // The Uris are copied into an ArrayList because putParcelableArrayListExtra
                    // takes an ArrayList, not a List.
                    ArrayList<Uri> cloneFileList = new ArrayList<>(shareUriList);
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, cloneFileList);
                } else {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, shareUriList.get(0));
                }
                activity.startActivity(intent);

            } else if (scene == 0) {

                Intent intent = new Intent();
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                intent.setComponent(comp);
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image/*");
                intent.putExtra("Kdescription", "image share");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(shareUriList));
                activity.startActivity(intent);
            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 分享一个视频文件
     *
     * @param activity 上下文
     * @param scene    分享场景 WechatShareType
     * @param video    视频文件
     * @return true发送成功,false发送失败
     */
    public boolean shareVideoFileWithAndroid(Activity activity,
                                             @ShareScene int scene,
                                             File video) {
        Uri videoUri = ShareUtil.getVideoContentUri(activity, video);
        if (videoUri == null) {
            return false;
        }
        return shareVideoWithAndroid(activity, scene, videoUri);
    }

    /**
     * 分享一个视频
     *
     * @param activity 上下文
     * @param scene    分享场景 WechatShareType
     * @param videoUri     视频Uri
     * @return true发送成功,false发送失败
     */
    public boolean shareVideoWithAndroid(Activity activity,
                                         @ShareScene int scene,
                                         Uri videoUri) {
        if (videoUri == null) {
            return false;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("video/*");
            // setPackage limits matches to WeChat's activities, and the chooser with an empty
            // title lets the user pick among them.
            intent.setPackage("com.tencent.mm");
            intent.putExtra("Kdescription", "video share");
            intent.putExtra(Intent.EXTRA_STREAM, videoUri);
            activity.startActivity(Intent.createChooser(intent, ""));
            // true means the chooser was started, not that the share finished.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
