/*
 * Checks the poster fragment built through its generated router builder. A forward value with
 * template key 220 and a poster height of 300 goes in, and the fragment is attached to a bare
 * activity. The test then reads back the root view's height and the visibility of the three poster
 * layouts. MXApp and Rudolph are set up by the test itself, because the configured application is
 * a plain Application that does none of it.
 */
package com.prirofen.akapp.forward;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.bridalix.arch.basic.MXApp;
import com.prirofen.akapp.R;
import com.velvovio.ui.model.ForwardProductVO;
import com.welrerio.common.ShadowMMKV;

import cn.altavik.android.rudolph.Rudolph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The forward screen's poster fragment, made through its route: it shows only the poster of the
 * product's selected template (220, the first picture) and takes the height it is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class ForwardProductFragmentTest {

    @Test
    public void showsThePosterOfTheSelectedTemplate() {
        Application app = RuntimeEnvironment.getApplication();
        // Both initialisations must come before the router builds the fragment on the line below
        // them.
        MXApp.init(app, true, true);
        Rudolph.init(app);
        // Fastjson accepts the single-quoted keys. selectForwardType 1 with masterplateKey 220 is
        // the combination the assertions expect to show only the first-picture poster, and
        // masterplateValues is left empty.
        ForwardProductVO forward = JSON.parseObject("{'selectForwardType':1,'posterInfo':{'productInfo':{'productName':'Silk scarf'}},"
                + "'shareResponse':{'linkInfo':{'h5QrCodeUrl':'https://shop.test/p/1'}},"
                + "'selectForwardMasterplateVO':{'masterplateKey':220,'masterplateValues':[]}}", ForwardProductVO.class);
        Fragment fragment = ForwardProductFragmentRouter.newBuilder().withForwardProduct(forward).withPosterHeight(300).execute();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is already non-null on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View view = fragment.getView();
        // The 300 passed to withPosterHeight ends up as the root view's layout height.
        assertEquals(300, view.getLayoutParams().height);
        assertEquals(View.VISIBLE, view.findViewById(R.id.poster_first).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.poster_product).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.poster_size).getVisibility());
    }
}
