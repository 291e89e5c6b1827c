/*
 * Shows the real-name dialog as a fragment with a name and an address id in its arguments, types
 * an id number and checks the request it sends to the local server. The server holds one queued
 * success answer, and the test waits for the dialog to go away after that answer.
 */
package com.prirofen.akapp.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.welrerio.common.ShadowMMKV;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The direct buy's real-name dialog (nothing in the app opens it) shows the address's name and id
 * to fill in, and confirming sends them for the address, the id without its spaces.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class RealNameDialogTest {

    @After
    public void clearProxy() {
        // Clears what LocalGateway.start set up so it does not reach later tests.
        LocalGateway.clear();
    }

    @Test
    public void theNameAndIdAreSentForTheAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            // One queued answer: the first request the server sees gets this success body.
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":1}"));
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            RealNameDialog dialog = new RealNameDialog();
            Bundle arguments = new Bundle();
            arguments.putString("realName", "Li Lei");
            arguments.putString("address_id", "A7");
            dialog.setArguments(arguments);
            dialog.show(activity.getSupportFragmentManager(), "realName");
            // Runs the show transaction now so the fragment's view exists before requireView is
            // called.
            activity.getSupportFragmentManager().executePendingTransactions();

            assertEquals("Li Lei", ((EditText) dialog.requireView().findViewById(R.id.dialog_realname_name_text)).getText().toString());
            ((EditText) dialog.requireView().findViewById(R.id.dialog_realname_id_text)).setText("1101 0119 9001 0112 34");
            dialog.requireView().findViewById(R.id.btn_right).performClick();

            // take hands back the request to the address real-name path, whose JSON body the test
            // reads.
            String sent = LocalGateway.take(server, "/addrRealNameAuth").getBody().readUtf8();
            assertTrue(sent, sent.contains("\"addrId\":\"A7\"") && sent.contains("\"idCard\":\"110101199001011234\""));
            // The dialog goes away only after the answer arrives, so the test polls rather than
            // checking once.
            LocalGateway.await(() -> dialog.getDialog() == null);
        }
    }
}
