/*
 * Adjusts the web page's launch arguments from its URL before passing them to the parent activity,
 * and blocks the back key on certain pages. While alive, it listens on the default EventBus. On a
 * customer-service event it captures the window, saves it as a JPEG under external storage, and
 * opens a chat with that image as the payload. setupArguments sets the page flag that onKeyDown
 * later reads, so the order of these calls matters.
 */
package com.prirofen.akapp.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.prirofen.akapp.CommonUtils;
import com.prirofen.akapp.sisilive.SSLiveUserUtils;
import com.prirofen.lib.hybrid.AKCDefaultWebActivity;
import com.welrerio.common.config.AppConfig;
import com.prirofen.akapp.utils.ImagesUtils;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.ui.chat.ChatActivityRouter;
import com.welrerio.im.ui.chat.ToChatBody;

import java.io.File;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class AKCWebKitActivity
        extends AKCDefaultWebActivity {
    /**
     * Set to 1 only when the URL contains /act/inactive or /act/classroom, otherwise it stays 0.
     * onKeyDown reads it to decide whether the back key is swallowed.
     */
    private int isInactiveOrClassroom = 0;

    public AKCWebKitActivity() {
        super();
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String url = getUrl();
        if (!TextUtils.isEmpty(url) && (url.contains("/act/inactive") || url.contains("/act/classroom"))) {
            isInactiveOrClassroom = 1;
            bundle.putInt("type", 1);
        }
        if (url != null) {
            try {
                // Copies any arg_url query parameter into the bundle. A parse exception is printed
                // and leaves the bundle without that key.
                String argUrl = Uri.parse(url).getQueryParameter("arg_url");
                if (!TextUtils.isEmpty(argUrl)) {
                    bundle.putString("arg_url", argUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For live-channel pages this overwrites any arg_url set above with the full page URL plus
        // the live SDK token. For example, …/live-channel becomes …/live-channel?token=T, and
        // …/live-channel?a=1 becomes …/live-channel?a=1&token=T.
        if (url != null && !TextUtils.isEmpty(url) && url.contains("live-channel")) {
            bundle.putString("arg_url", url + (url.contains("?") ? "&" : "?") + "token=" + SSLiveUserUtils.INSTANCE.getLiveSDKToken());
        }
        // The parent runs last so it sees every key added above.
        super.setupArguments(bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // 活动页和课堂页不响应返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && isInactiveOrClassroom == 1) {
            // Returning false skips the parent's back handling entirely. Other keys, and the back
            // key on other pages, still reach the parent.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        super.onCreate(savedInstanceState);
        // Registered after the parent is created and unregistered in onDestroy, so events only
        // arrive while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppConfig.MessageEvent event) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Any other message id, or content that is not a Bundle, is ignored.
        if (event.messageId.equals("MESSAGE_EVENT_TO_CONTACT_CUSTOM_SERVICE") && event.content instanceof Bundle) {
            // Missing keys fall back to empty strings rather than null.
            String chatId = ((Bundle) event.content).getString("chatId", "");
            String chatName = ((Bundle) event.content).getString("chatName", "");
            // 截取当前页面，保存后随会话一起发给客服
            Bitmap screenshot = ImagesUtils.createBitmapFromView(getWindow().getDecorView());
            // If the bitmap cannot be built or the save fails, no chat is opened and nothing is
            // reported.
            if (screenshot != null) {
                String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScreenShot";
                String fileName = "ScreenShot" + System.currentTimeMillis() + ".jpg";
                if (CommonUtils.saveBitmap(screenshot, dir, fileName)) {
                    // The image body points at the saved file and carries the bitmap's pixel size.
                    ImageBody body = new ImageBody(Uri.fromFile(new File(dir, fileName)), fileName, screenshot.getWidth(), screenshot.getHeight());
                    ChatActivityRouter.builder().chatId(chatId).chatName(chatName)
                            .payloads(Collections.singletonList(new ToChatBody(ContentType.TYPE_IMAGE, body))).build().start(this);
                }
            }
        }
    }
}
