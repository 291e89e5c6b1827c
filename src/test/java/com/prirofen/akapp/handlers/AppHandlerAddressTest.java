/*
 * Checks how AppHandler answers a page's two address calls. The selected-address call falls back
 * to the stored default while nothing is picked, then returns the picked address. The
 * default-address call keeps returning the default. Answers arrive through the callback as JSON
 * text, so the checks only look for the addrid field.
 */
package com.prirofen.akapp.handlers;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.prirofen.akapp.api.entity.Address;
import com.prirofen.akapp.utils.AddressUtils;
import com.welrerio.common.ShadowMMKV;
import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.channel.annotations.MXChannelCallback;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pages ask the app for the user's address: the picked one, else the default kept at login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class AppHandlerAddressTest {

    @Test
    public void pagesGetThePickedAddressElseTheDefault() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, false, true);
        AddressUtils.clearSelectAddress();
        Address home = new Address();
        home.setAddrid("A1");
        AddressUtils.setDefaultAddress(home);
        // Clearing the selection after the default is stored leaves the first call only the
        // default to answer with, whatever setDefaultAddress itself does.
        AddressUtils.clearSelectAddress();

        AppHandler handler = new AppHandler();
        AtomicReference<String> answer = new AtomicReference<>();
        MXChannelCallback callback = answer::set;
        // The callback keeps only the latest answer, so each later check reads the reply to the
        // call just before it.
        assertTrue(handler.call(3, "natCurrentSelectedAddress", null, callback));
        assertTrue(answer.get(), answer.get().contains("\"addrid\":\"A1\""));

        Address office = new Address();
        office.setAddrid("B2");
        AddressUtils.setSelectedAddress(office);
        handler.call(3, "natCurrentSelectedAddress", null, callback);
        assertTrue(answer.get(), answer.get().contains("\"addrid\":\"B2\""));
        // Picking B2 does not touch the default: this call still answers A1.
        handler.call(3, "natDefaultAddress", null, callback);
        assertTrue(answer.get(), answer.get().contains("\"addrid\":\"A1\""));
    }
}
