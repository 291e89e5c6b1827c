/*
 * Builds the share protocol through its generated factory, shares one temporary PNG with a title,
 * and checks what reached the system. The started activity carries a send-multiple intent in its
 * EXTRA_INTENT extra, and the title is on the clipboard.
 */
package com.prirofen.core.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.prirofen.core.share.domain.SystemShareCaseImpl;
import com.prirofen.protocol.share.IShareProtocol;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The share protocol hands pictures for a chat to the system's share screen, with the title on the
 * clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareProtocolImplTest {

    @Test
    public void picturesForAChatGoToTheShareScreenWithTheirTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = File.createTempFile("goods", ".png", app.getCacheDir());
        // Only the middle provider is given, a constructor reference to SystemShareCaseImpl; the
        // other two are null, so this share path must not touch them.
        IShareProtocol share = new ShareProtocolImpl_Factory(null, SystemShareCaseImpl::new, null).get();

        share.shareMutiPicsToWxFriends(app, "New coat", Collections.singletonList(picture.getPath()), 7, null);

        // The send intent is not the started activity's own intent but the one nested in its
        // EXTRA_INTENT extra.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(Collections.singletonList(Uri.fromFile(picture)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("New coat", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
