/*
 * Shows a bottom share dialog for one text and a list of image paths, and routes each button to
 * WeChat, QQ, the gallery or the system chooser. All state is static: showShareDialog stores the
 * Dialog and a WxShareUtil in static fields, and that dialog's dismiss listener clears them again.
 * Each channel button first sets shareChannel and reports it through recordShareChannel, then
 * shares. Direct shares build an ACTION_SEND_MULTIPLE intent in sendImagesIntent. The WeChat
 * Moments button saves the images to the gallery, then either opens WeChat with the text on the
 * clipboard or sends the first image through the WeChat SDK.
 */
package com.prirofen.akapp.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.prirofen.akapp.ForwardFirstUtil;
import com.prirofen.akapp.R;
import com.prirofen.akapp.WxShareUtil;
import com.prirofen.akapp.api.entity.ForwardAnchorPoint;
import com.prirofen.akapp.utils.ClipboardUtils;
import com.prirofen.akapp.utils.DeviceUtil;
import com.prirofen.akapp.utils.FileUtils;
import com.prirofen.akapp.utils.ForwardAnchorPointUtils;
import com.prirofen.akapp.utils.log.AKLog;
import com.prirofen.akapp.widget.ShareView;
import com.prirofen.akapp.wxapi.WXEntryActivity;
import com.github.galnobex.utils.BitmapUtils;
import com.bridalix.arch.utils.StringUtils;
import com.bridalix.arch.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹框
 */

public class ShareDialog {
    private static boolean shareOnFirstUse = false;
    /**
     * Dialog currently on screen. The direct-intent branch of sendImagesIntent and the button
     * handlers dismiss it through this field.
     */
    static Dialog shareDialog;
    /**
     * Channel code of the last tapped button: 1 WeChat friend, 2 Moments, 3 save, 4 QQ friend, 5
     * QQ file transfer, 99 chooser. recordShareChannel reads it, so it must be set before that
     * call.
     */
    static int shareChannel = 0;
    /**
     * Created together with each dialog and set back to null when that dialog is dismissed.
     * shareToWeChat sends through it.
     */
    static WxShareUtil wxShareUtil;
    static String QQ_PACKAGE = "com.tencent.mobileqq";
    static String QQ_FILE_JUMP_ACTIVITY = "com.tencent.mobileqq.activity.qfileJumpActivity";
    static String QQ_JUMP_ACTIVITY = "com.tencent.mobileqq.activity.JumpActivity";
    public static String WECHAT_PACKAGE = "com.tencent.mm";
    public static String WECHAT_SHARE_ACTIVITY = "com.tencent.mm.ui.tools.ShareImgUI";
    /**
     * 调用第三方分享的requestcode
     */
    private static int REQUEST_CODE_SHARE = 1703;

    /**
     * Passes everything to sendImagesIntent. packageName and action matter only when isChoose is
     * false.
     */
    public static void shareImages(Activity context, String desc, List<String> images, String packageName, String action, boolean isChoose) {
        sendImagesIntent(context, desc, images, packageName, action, isChoose);
    }


    /**
     * Puts desc on the clipboard and starts WeChat's launcher activity in a new task. If WeChat is
     * not installed, the ActivityNotFoundException is caught and nothing else happens.
     */
    private static void copyAndOpenWeChat(Activity context, String desc) {
        try {
            new ClipboardUtils(context).setPrimaryClip(desc);
            //微信开屏页.
            Intent is = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            is.addCategory(Intent.CATEGORY_LAUNCHER);
            is.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            is.setComponent(cn);
            context.startActivity(is);
        } catch (ActivityNotFoundException e) {
        }
    }


    /**
     * Reports the channel only when an anchor point exists and its source page is non-zero.
     * Otherwise the tap is not recorded.
     */
    static void recordShareChannel(Context context) {
        ForwardAnchorPoint anchorPoint = ForwardAnchorPointUtils.getInstance().getAnchorPoint();
        if (anchorPoint != null && anchorPoint.getSrcPage() != 0) {
            anchorPoint.setShareChannel(shareChannel);
            ForwardAnchorPointUtils.getInstance().report(context);
        }
    }


    /**
     * Copies the images, asks the media scanner to index the copies, and then either shows a saved
     * message or continues into WeChat. Any exception ends in the "保存失败" toast.
     */
    public static void saveImagesToGallery(Activity context, String description, List<String> paths, boolean isShowWechatFriends, String userId) {
        try {

            // If external storage is not mounted, the method returns without saving and without
            // any toast.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            List<String> pathList = FileUtils.copyImageList(paths);
            // Walks the copies from last to first and sends one scan broadcast per file. A failed
            // broadcast is only logged, so the remaining files are still scanned.
            for (int i = pathList.size() - 1; i >= 0; i--) {
                String path = pathList.get(i);
                File file = new File(path);
                try {
                    Uri uri = Uri.fromFile(file);
                    AKLog.i("ShareDialog", "saveImg2Gallery, sendBroadcast");
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                } catch (Exception e) {
                    AKLog.e("ShareDialog", "saveImg2Gallery, sendBroadcast failed!", e);
                }
            }

            if (isShowWechatFriends) {
                // The version check compares strings character by character, so "7.0.3" passes and
                // "6.7.3" does not. With no userId, WeChat at that version or later, and more than
                // one image, WeChat is opened with the text copied, and the user picks the images
                // from the gallery.
                if (StringUtils.isEmpty(userId) && "7.0.0".compareTo(DeviceUtil.getWeChatVersion()) <= 0 && paths.size() > 1) {
                    copyAndOpenWeChat(context, description);
                    ToastUtils.getInstance().showShort("素材已保存到相册，请选择发送！");
                    return;
                }
                List<String> images = new ArrayList<>();
                images.add(paths.get(0));
                // With a userId, a link share goes to the timeline scene (type 1). Without one,
                // only the first original path is sent as an image message.
                if (!StringUtils.isEmpty(userId)) {
                    shareToWeChat(context, description, userId, 1);
                } else {
                    shareCardToWeChat(context, description, paths.get(0));
                }
                // Only one image went through the SDK, so the user is told to add the rest by
                // hand.
                if (StringUtils.isEmpty(userId) && paths.size() > 1)
                    ToastUtils.getInstance().showShort("剩余图片请点+号添加");
            } else {
                ToastUtils.getInstance().showShort("保存成功");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance().showShort("保存失败");
        }
    }

    /**
     * Splits description at its first "http" into a title and a link and sends them through
     * wxShareUtil. If there is no "http", nothing is sent. type 0 selects a chat and type 1 the
     * timeline; any other value is only logged.
     */
    private static void shareToWeChat(Context context, String description, String userId, int type) {
        try {
            if (StringUtils.isEmpty(description) || !description.contains("http")) {
                return;
            }
            String text = description.substring(0, description.indexOf("http"));
            String link = description.substring(description.indexOf("http"));
            if (type == 0) {
                wxShareUtil.share(context, text, link, "", userId, SendMessageToWX.Req.WXSceneSession);
            } else if (1 == type) {
                wxShareUtil.share(context, text, link, "", userId, SendMessageToWX.Req.WXSceneTimeline);
            } else {
                AKLog.d("WxShareUtil", "target scene \"" + type + "\" not support!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one local image to WeChat Moments through the SDK and copies desc to the clipboard for
     * pasting. If the image cannot be decoded, the method returns after the clipboard step and
     * nothing is sent.
     */
    public static void shareCardToWeChat(Context context, String desc, String path) {
        if (!TextUtils.isEmpty(desc)) {
            ToastUtils.getInstance().showShort("描述文字已复制,请长按黏贴");
            new ClipboardUtils(context).setPrimaryClip(desc);
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        //初始化一个WXImageObject对象
        ShareView view = new ShareView();
        Bitmap bitmap = view.doGetBitmapNoCompress(path);
        if (bitmap == null) return;
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(path);
        //用WXImageObject对象初始化一个WXMediaMessage对象，并设置缩略图
        WXMediaMessage mediaMessage = new WXMediaMessage(imageObject);
        // Builds a 150x150 thumbnail. The full bitmap is recycled only when scaling returned a
        // different object, so the thumbnail's pixels are never released.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        if (bitmap != null && thumbBmp != bitmap) {
            bitmap.recycle();
        }
        mediaMessage.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);
        //准备一个SendMessageToWX.Req对象，并把transaction 设置一个唯一标识，把WXMediaMessage 设置为sendReq的message，
        // 并设置scene 朋友圈
        SendMessageToWX.Req sendMessageToWX = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        sendMessageToWX.transaction = "" + System.currentTimeMillis();
        sendMessageToWX.message = mediaMessage;
        sendMessageToWX.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxapi.sendReq(sendMessageToWX);
        // Set after sending, so WXEntryActivity treats the callback that follows as a share
        // result.
        WXEntryActivity.requestType = WXEntryActivity.REQUEST_TYPE_SHARE;
    }

    /**
     * Collects the paths that exist as files, copies desc to the clipboard, and sends all images
     * in one ACTION_SEND_MULTIPLE intent. Missing files are skipped silently.
     */
    public static void sendImagesIntent(Activity context, String desc, List<String> mDatas, String packageName, String action, boolean isChoose) {
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (String image : mDatas) {
            File file = new File(image);
            if (file.exists()) {
                imageUris.add(Uri.fromFile(file));
            }
        }
        // If none of the paths exists, only the "图片不存在" toast is shown and the clipboard is left
        // unchanged.
        if (imageUris.size() == 0) {
            ToastUtils.getInstance().showShort("图片不存在");
            return;
        }
        new ClipboardUtils(context).setPrimaryClip(desc);
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        intent.putExtra("Kdescription", desc);
        intent.putExtra(Intent.EXTRA_SUBJECT, desc);
        intent.setType("image/*, text/plain");
        // The chooser branch does not dismiss the dialog here; the "more" handler dismisses it
        // after this call returns.
        if (isChoose) {
            Intent intentChooser = Intent.createChooser(intent, "分享到");
            context.startActivityForResult(intentChooser, REQUEST_CODE_SHARE);
        } else {
            try {
                // The explicit branch targets one package and activity and dismisses the dialog
                // only after the start succeeds. Any exception is printed and the dialog stays
                // open.
                intent.setComponent(new ComponentName(packageName, action));
                context.startActivityForResult(intent, REQUEST_CODE_SHARE);
                shareDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns without showing anything when the activity is null or finishing, when text is null,
     * or when there are no image paths.
     */
    public static void showShareDialog(final Activity activity, final String text, final List<String> imagePaths) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (text == null || imagePaths == null || imagePaths.size() == 0) {
            return;
        }
        shareDialog = new Dialog(activity, R.style.pop_dialog);
        // The dialog is captured in a local variable so the listener clears the static fields only
        // if they still belong to this dialog. Dismissing an older dialog therefore does not wipe
        // the state of a newer one.
        final Dialog dialog = shareDialog;
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (shareDialog == dialog) {
                    shareDialog = null;
                    wxShareUtil = null;
                }
            }
        });
        wxShareUtil = new WxShareUtil(activity, "YOUR_WECHAT_APP_ID");
        shareDialog.setContentView(R.layout.pop_dialog_share);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
        // The full-width, wrap-height layout is set after show().
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView share_wechat_friend_txt = (TextView) shareDialog.findViewById(R.id.share_wechat_friend_txt);
        TextView share_wechat_circle_txt = (TextView) shareDialog.findViewById(R.id.share_wechat_circle_txt);
        TextView share_qq_friend_txt = (TextView) shareDialog.findViewById(R.id.share_qq_friend_txt);
        TextView share_computer_txt = (TextView) shareDialog.findViewById(R.id.share_computer_txt);
        TextView share_down_txt = (TextView) shareDialog.findViewById(R.id.share_down_txt);
        TextView share_more_txt = (TextView) shareDialog.findViewById(R.id.share_more_txt);
        TextView share_cancel_txt = (TextView) shareDialog.findViewById(R.id.share_cancel_txt);

        share_wechat_friend_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The channel is stored before recordShareChannel, which reads the static field.
                shareChannel = 1;
                recordShareChannel(activity);
                if (DeviceUtil.isWeixinAvilible(activity)) {
                    shareImages(activity, text, imagePaths, WECHAT_PACKAGE, WECHAT_SHARE_ACTIVITY, false);
                    if (!TextUtils.isEmpty(text)) {
                        // The "link copied" wording is used only when the text holds an https link
                        // and there are exactly nine images. Any other case gets the "description
                        // copied" wording.
                        if (text.contains("https://") && imagePaths.size() == 9) {
                            ToastUtils.getInstance().showShort("活动链接已复制,请长按黏贴");
                        } else {
                            ToastUtils.getInstance().showShort("描述文字已复制,请长按黏贴");
                        }
                    }
                    ForwardFirstUtil.showShareOnFirstUse(activity, shareOnFirstUse);
                } else
                    ToastUtils.getInstance().showShort("您未安装微信,请安装!");
            }
        });
        share_wechat_circle_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareChannel = 2;
                recordShareChannel(activity);
                if (DeviceUtil.isWeixinAvilible(activity)) {
                    // The dialog is closed before saving, because the Moments path can leave the
                    // app or show its own toasts.
                    shareDialog.dismiss();
                    saveImagesToGallery(activity, text, imagePaths, true, "");
                    ForwardFirstUtil.showShareOnFirstUse(activity, shareOnFirstUse);
                } else
                    ToastUtils.getInstance().showShort("您未安装微信,请安装!");
            }
        });
        // The "computer" button sends the images to QQ's file-transfer activity.
        share_computer_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareChannel = 5;
                recordShareChannel(activity);
                if (DeviceUtil.isQQInstalled(activity)) {
                    shareImages(activity, text, imagePaths, QQ_PACKAGE, QQ_FILE_JUMP_ACTIVITY, false);
                    ToastUtils.getInstance().showShort("活动链接已复制,请长按黏贴");
                } else
                    ToastUtils.getInstance().showShort("您未安装QQ,请安装!");
            }
        });

        share_qq_friend_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareChannel = 4;
                recordShareChannel(activity);
                if (DeviceUtil.isQQInstalled(activity)) {
                    shareImages(activity, text, imagePaths, QQ_PACKAGE, QQ_JUMP_ACTIVITY, false);
                    ToastUtils.getInstance().showShort("活动链接已复制,请长按黏贴");
                } else
                    ToastUtils.getInstance().showShort("您未安装QQ,请安装!");
            }
        });
        share_down_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareChannel = 3;
                recordShareChannel(activity);
                shareDialog.dismiss();
                // Passing false means the method only saves and shows "保存成功", so the empty
                // description is never used.
                saveImagesToGallery(activity, "", imagePaths, false, "");
            }
        });
        share_more_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareChannel = 99;
                recordShareChannel(activity);
                // The chooser is used, so null package and activity are never read.
                shareImages(activity, text, imagePaths, null, null, true);
                shareDialog.dismiss();
            }
        });
        share_cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without setting or reporting a channel.
                shareDialog.dismiss();
            }
        });
    }
}
