/*
 * Fills the product poster from a forward record and checks each field's text, the tag price's
 * paint flags and the code's visibility, then checks that saving gives one non-empty file. Both
 * tests first initialise MXApp and Rudolph, then inflate the forward layout in a bare activity and
 * read views through a small text helper. The first test also sets the out-of-stock setting and
 * mounted storage before filling the poster. The second feeds flash-sale coupon data in two
 * statuses.
 */
package com.velvovio.ui.tpv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.AppSettings;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.prirofen.akapp.R;
import com.velvovio.ui.model.ForwardProductVO;
import com.welrerio.common.ShadowMMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import cn.altavik.android.rudolph.Rudolph;

/**
 * The forward screen's product poster (template 210) is filled from the forward data: title, the
 * size text the stock setting asks for, prices in yuan with the tag price struck through, the
 * saving and group size, the time state and the forwarder's shop; a poster shared without code
 * hides it. Saving it gives one picture file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class ProductPosterTest {

    /**
     * Money fields are whole hundredths: price 12990 shows as 129.9, tagPrice 19900 as 199 and
     * savePrice 6910 as 69.1, with trailing zeros dropped. The keys use single quotes, which
     * fastjson accepts.
     */
    private static final String FORWARD = "{'selectForwardType':1,"
            + "'posterInfo':{'productInfo':{'productName':'Silk scarf','sizeDesc':'S M L',"
            + "'sizeFilterDesc':'Pick your size','designDesc':'3 styles','price':12990,'tagPrice':19900,"
            + "'savePrice':6910,'combinationNum':2,'timeMessage':'Ends in 2 days'}},"
            + "'forwarder':{'forwarderShopName':'Lin shop','forwarderMessage':''},"
            + "'shareResponse':{'linkInfo':{'h5QrCodeUrl':'https://shop.test/p/1'}},"
            + "'selectForwardMasterplateVO':{'masterplateKey':210,'masterplateValues':[]}}";

    @Test
    public void posterShowsTheProductAndSavesAsAPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, true, true);
        Rudolph.init(app);
        // This is set before the poster is filled, so the size view takes sizeFilterDesc ('Pick
        // your size') rather than sizeDesc.
        AppSettings.set("key_out_of_stock", 2);
        // Storage is marked mounted so that the save further down has somewhere to write the
        // picture.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fragment_forward_product);
        ProductProtrudeView poster = activity.findViewById(R.id.poster_product);

        ForwardProductVO forward = JSON.parseObject(FORWARD, ForwardProductVO.class);
        poster.setProductForwardInfo(forward);

        assertEquals("Silk scarf", text(poster, R.id.protrude_product_title));
        assertEquals("Pick your size", text(poster, R.id.protrude_product_size));
        assertEquals("129.9", text(poster, R.id.protrude_product_sell_price));
        TextView tagPrice = poster.findViewById(R.id.protrude_product_drop_price);
        assertEquals("199", tagPrice.getText().toString());
        // Masking with both flags checks that strike-through and anti-aliasing are both on,
        // whatever other paint flags are set.
        int struckAndSmooth = Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
        assertEquals(struckAndSmooth, tagPrice.getPaint().getFlags() & struckAndSmooth);
        assertEquals("省 ¥69.1", text(poster, R.id.protrude_product_economical_price));
        assertEquals("2件一组", text(poster, R.id.protrude_product_compose));
        assertEquals("Ends in 2 days", text(poster, R.id.product_time_des));
        assertEquals("Lin shop", text(poster, R.id.protrude_product_name));
        assertEquals(View.GONE, poster.findViewById(R.id.protrude_product_wx).getVisibility());
        assertEquals(View.VISIBLE, poster.findViewById(R.id.protrude_product_qrv).getVisibility());

        // Runs the work already posted to the main looper before the picture is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> saved = new ArrayList<>();
        // The paths arrive through the callback, not as a return value, so they are collected into
        // saved.
        poster.getImagePathList(0, saved::addAll);
        // Polls at most 100 times, 20 ms apart (about two seconds), and idles the looper each
        // round so that a callback posted there can run.
        for (int i = 0; i < 100 && saved.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, saved.size());
        assertTrue(new File(saved.get(0)).length() > 0);

        // The same record is refilled with forward type 3, and the code view must then be hidden.
        forward.setSelectForwardType(3);
        poster.setProductForwardInfo(forward);
        assertEquals(View.GONE, poster.findViewById(R.id.protrude_product_qrv).getVisibility());
    }

    @Test
    public void aFlashSalePosterWithoutItsProductShowsTheSalePrice() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, true, true);
        Rudolph.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fragment_forward_product);
        ProductProtrudeView poster = activity.findViewById(R.id.poster_product);
        // Only couponInfo is given, with no productInfo. The %d takes the coupon status, and
        // couponPrice 990 is in hundredths, so it shows as 9.9. Gson's lenient parsing accepts the
        // single quotes.
        String sale = "{'selectForwardType':1,'posterInfo':{'couponInfo':{'baseCouponActivityInfo':"
                + "{'couponType':10,'status':%d,'couponPrice':990}}},"
                + "'shareResponse':{'linkInfo':{'h5QrCodeUrl':'https://shop.test/p/1'}},"
                + "'selectForwardMasterplateVO':{'masterplateKey':210,'masterplateValues':[]}}";

        // With status 1, the sale price goes into the sell-price view.
        poster.setProductForwardInfo(new Gson().fromJson(String.format(sale, 1), ForwardProductVO.class));
        assertEquals("9.9", text(poster, R.id.protrude_product_sell_price));

        // With status 0, the sale price appears with its label in the time-description view
        // instead.
        poster.setProductForwardInfo(new Gson().fromJson(String.format(sale, 0), ForwardProductVO.class));
        assertEquals("秒杀价 ¥9.9", text(poster, R.id.protrude_product_time_desc));
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if no view
     * has the id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
