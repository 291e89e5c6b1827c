/*
 * Fills a MeetPosterView from a forwarder's share data and waits for createBitmap to deliver the
 * drawn poster. Every picture URL points at one small PNG in the cache. The view is measured and
 * laid out before drawing so that its pictures have a size. The test checks the bitmap, the shop's
 * texts and the QR code.
 */
package com.prirofen.akapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.api.entity.BaseShareInfo;
import com.prirofen.akapp.api.entity.Forwarder;
import com.prirofen.akapp.api.entity.ShareImageBaseInfo;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.basic.MXApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The meeting poster made for a forwarder: its pictures load, the shop's words and the link's QR
 * code fill it, and the poster is drawn once all the pictures are in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class MeetPosterViewTest {

    @Test
    public void theForwardersPosterIsFilledAndDrawnOnceItsPicturesLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both MXApp and the Rudolph router are initialized with the test application before the
        // view is built.
        MXApp.init(app, false, true);
        Rudolph.init(app);
        File picture = new File(app.getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 60 by 40 PNG is written to the cache and then used for the floor image, the shop
            // logo and the label, so every picture load finds a real file.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShareImageBaseInfo image = new ShareImageBaseInfo();
        image.setShareFloorImgUrl(picture.getPath());
        Forwarder forwarder = new Forwarder();
        forwarder.setForwarderName("小王推荐");
        forwarder.setForwarderShopName("小王的店");
        forwarder.setForwarderShopDesc("好物每天上新");
        forwarder.setForwarderShopLogoUrl(picture.getPath());
        BaseShareInfo data = new BaseShareInfo();
        data.setShareImageBaseInfo(image);
        data.setLabelUrl(picture.getPath());
        data.setForwarder(forwarder);
        // The short URL is the link that the QR code encodes.
        data.setShortUrl("https://example.test/m/1");

        MeetPosterView poster = new MeetPosterView(app);
        // Laid out as a screen lays it out, so that its pictures know their size.
        View shown = poster.getPosterView();
        // The width is fixed at 1080 and the height is left unspecified, so the layout takes
        // whatever height its content needs.
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        shown.layout(0, 0, 1080, shown.getMeasuredHeight());
        AtomicReference<Bitmap> drawn = new AtomicReference<>();
        // The callback stores the finished bitmap; it stays null until the drawing is done.
        poster.createBitmap(data, drawn::set);
        // This loop runs at most 500 passes of 10 ms, about five seconds. Each pass idles the main
        // looper so that posted callbacks run, and sleeps so that background loads can finish.
        for (int i = 0; i < 500 && drawn.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertNotNull(drawn.get());
        assertEquals("小王推荐", ((TextView) shown.findViewById(R.id.tv_shop_recommend)).getText().toString());
        assertEquals("小王的店", ((TextView) shown.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("好物每天上新", ((TextView) shown.findViewById(R.id.tv_shop_desc)).getText().toString());
        // The QR code area is visible and holds a drawable once the short URL is set.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ll_qrCode).getVisibility());
        assertNotNull(((ImageView) shown.findViewById(R.id.iv_qrCode)).getDrawable());
    }
}
