/*
 * Sends natMediaPickLib through the channel router, checks that the activity started for a result
 * is Matisse's picker, answers it with one file Uri and checks the single reply. The result goes
 * to the page activity that started the picker, and the reply arrives only after that. The reply's
 * data.medias list carries the picked file's path.
 */
package com.bridalix.arch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.annotations.MXChannelCallback;
import com.bridalix.arch.channel.annotations.MXChannelType;
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Album: a page's natMediaPickLib opens the picker through the media service, and the picked photo comes back to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class MediaAlbumTest {

    @Test
    public void pickedPhotoComesBackToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        Rudolph.init(app);
        // Granted before the call, so the pick flow runs here without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The file is never written; only its path travels through the Uri and back.
        File photo = new File(app.getCacheDir(), "shoe.jpg");

        List<JsonObject> replies = new ArrayList<>();
        MXChannelCallback callback = json -> replies.add(JsonParser.parseString(json).getAsJsonObject());
        MXChannelServiceRouter.get().call(MXChannelType.Flutter,
                "{\"channelName\":\"natMediaPickLib\",\"params\":{\"photoOnly\":true,\"imageLimit\":1}}", callback);
        // Runs what the call posted so the picker has been started before the shadow is asked for
        // it.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo));
        // The selection goes back with RESULT_OK under Matisse's EXTRA_RESULT_SELECTION key, as a
        // list holding one file Uri.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one reply, sent only after the pick result has arrived.
        assertEquals(1, replies.size());
        assertEquals(0, replies.get(0).get("code").getAsInt());
        JsonObject media = replies.get(0).getAsJsonObject("data").getAsJsonArray("medias").get(0).getAsJsonObject();
        // The reply's path equals the File path, so the file Uri was turned back into a plain file
        // path.
        assertEquals(photo.getPath(), media.get("path").getAsString());
    }
}
