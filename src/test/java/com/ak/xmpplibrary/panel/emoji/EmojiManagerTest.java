/*
 * After MXApp and EmojiManager are initialised, a newly built Emoji table already holds the
 * bracketed names mapped to their raw pictures. Recent emoji ids are saved and read through
 * EmojiManager while App's config user id changes, with MMKV storage shadowed by ShadowMMKV.
 */
package com.ak.xmpplibrary.panel.emoji;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bridalix.arch.basic.MXApp;
import com.pelvalor.android.weight.edittext.Emoji;
import com.prirofen.akapp.R;
import com.welrerio.common.App;
import com.welrerio.common.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Once the emoji manager is set up, the text fields' emoji table knows each bracketed name with
 * its picture, skipping the delete slots; the recently used emoji are kept for each user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class EmojiManagerTest {

    @Test
    public void namesMeetTheirPicturesAndRecentsStayWithTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, true, true);
        EmojiManager.getInstance().init(app);

        Emoji table = new Emoji(24);
        String first = app.getString(R.string.emoji_1);
        // 60 named entries in the table.
        assertEquals(60, table.mEmojisName.size());
        // Keys carry square brackets; string emoji_1 maps to mood00 and emoji_21 to mood20, so
        // string n pairs with raw picture n - 1.
        assertEquals(R.raw.mood00, (int) table.mEmojisId.get("[" + first + "]"));
        assertEquals(R.raw.mood20, (int) table.mEmojisId.get("[" + app.getString(R.string.emoji_21) + "]"));
        // getEmojiByText takes the bare name, without brackets.
        assertEquals(R.raw.mood00, table.getEmojiByText(first).resourceId);

        App.getAppConfig().setUserId("u1");
        EmojiManager.getInstance().saveRecordedEmojiIds("3,7");
        // Another user reads an empty string, not u1's "3,7", so the ids are kept per user id.
        App.getAppConfig().setUserId("u2");
        assertEquals("", EmojiManager.getInstance().getRecordedEmojiIds());
        App.getAppConfig().setUserId("u1");
        assertEquals("3,7", EmojiManager.getInstance().getRecordedEmojiIds());
    }
}
