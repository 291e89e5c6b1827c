/*
 * Checks the forward screen's two picture pickers. Each is started through its generated router
 * with a ForwardProductVO parsed by fastjson from text with single-quoted keys. The shared
 * MATERIALS text gives two pictures with flag keys 1 and 2, and each test adds the link or
 * template part it needs. app() initialises MXApp and Rudolph, open() builds the activity from the
 * intent the router recorded, and tap() lays out the picture list and clicks the item at one
 * adapter position. Each test then presses finish and reads the result code and the serialized
 * object from the result intent.
 */
package com.prirofen.akapp.forward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bridalix.arch.basic.MXApp;
import com.prirofen.akapp.R;
import com.velvovio.ui.model.ForwardMasterplateVO;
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
 * The forward screen's picture pickers, opened by their routes with the product being forwarded:
 * the link picker starts on the link's picture and hands back the product with the tapped picture
 * as its link; the poster picker starts on the template's pictures and hands back the template
 * with the tapped picture in its slot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class)
public class ChangeImageActivitiesTest {

    /**
     * Positions 0 and 1 in the picture list carry flagKey 1 and 2, so tapping position 1 is
     * expected to hand back flagKey 2. The URLs are empty and the tests read only the keys.
     */
    private static final String MATERIALS = "'materialInfos':[{'flagKey':1,'materialUrl':''},{'flagKey':2,'materialUrl':''}],"
            + "'posterInfo':{'productInfo':{'productName':'Silk scarf'}},"
            + "'shareResponse':{'linkInfo':{'h5QrCodeUrl':'https://shop.test/p/1'}},";

    @Test
    public void theLinkTakesTheTappedPicture() {
        ForwardProductVO forward = JSON.parseObject("{" + MATERIALS + "'linkInfo':{'flagKey':1},"
                + "'selectLinkInfoVo':{'flagKey':1,'linkTitle':'Silk scarf','linkDesc':'Soft'}}", ForwardProductVO.class);
        ChangeLinkImageActivityRouter.newBuilder().withForwardProduct(forward).buildStart(app());
        Activity activity = open(ChangeLinkImageActivity.class);
        assertEquals("Silk scarf", ((TextView) activity.findViewById(R.id.change_link_title)).getText().toString());
        // chang_image_finish_unable is expected to be GONE when the screen opens, with the link's
        // picture already set to flagKey 1.
        assertEquals(View.GONE, activity.findViewById(R.id.chang_image_finish_unable).getVisibility());

        tap(activity, 1);
        activity.findViewById(R.id.chang_image_finish).performClick();

        // The link picker returns code 101, while the poster picker below returns 100.
        assertEquals(101, shadowOf(activity).getResultCode());
        ForwardProductVO back = (ForwardProductVO) shadowOf(activity).getResultIntent().getSerializableExtra("BUNDLE_KEY_FORWARD_PRODUCT");
        // The selected link changes from flagKey 1 to the tapped picture's 2.
        assertEquals(2, back.getSelectLinkInfoVo().getFlagKey());
    }

    @Test
    public void thePosterSlotTakesTheTappedPicture() {
        // Template key 220 with a single slot, selectNumber 1, that holds flagKey 1 when the
        // screen opens.
        ForwardProductVO forward = JSON.parseObject("{" + MATERIALS + "'selectForwardMasterplateVO':{'masterplateKey':220,"
                + "'masterplateValues':[{'flagKey':1,'selectNumber':1}]}}", ForwardProductVO.class);
        ChangePosterImageActivityRouter.newBuilder().withForwardProduct(forward).buildStart(app());
        Activity activity = open(ChangePosterImageActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.poster_first).getVisibility());

        tap(activity, 1);
        activity.findViewById(R.id.chang_image_finish).performClick();

        assertEquals(100, shadowOf(activity).getResultCode());
        ForwardMasterplateVO template = (ForwardMasterplateVO) shadowOf(activity).getResultIntent().getSerializableExtra("BUNDLE_KEY_TEMPLATE_RESOURCE");
        // The single slot now holds flagKey 2 from the picture at position 1.
        assertEquals(2, template.getMasterplateValues().get(0).getFlagKey());
    }

    @Test
    public void eachPickTakesTheNextPosterSlot() {
        // The slots start with flag keys 5 and 6, which match no picture, so the result shows
        // which tap filled which slot.
        ForwardProductVO forward = JSON.parseObject("{" + MATERIALS + "'selectForwardMasterplateVO':{'masterplateKey':210,"
                + "'masterplateValues':[{'flagKey':5,'selectNumber':1},{'flagKey':6,'selectNumber':2}]}}", ForwardProductVO.class);
        ChangePosterImageActivityRouter.newBuilder().withForwardProduct(forward).buildStart(app());
        Activity activity = open(ChangePosterImageActivity.class);

        // Taps at positions 0 and then 1 fill the slots in order: selectNumber 1 gets flagKey 1
        // and selectNumber 2 gets flagKey 2, as the assertions below check.
        tap(activity, 0);
        tap(activity, 1);
        activity.findViewById(R.id.chang_image_finish).performClick();

        ForwardMasterplateVO template = (ForwardMasterplateVO) shadowOf(activity).getResultIntent().getSerializableExtra("BUNDLE_KEY_TEMPLATE_RESOURCE");
        assertEquals(1, template.getMasterplateValues().get(0).getFlagKey());
        assertEquals(2, template.getMasterplateValues().get(1).getFlagKey());
    }

    private static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        MXApp.init(app, true, true);
        Rudolph.init(app);
        return app;
    }

    private static Activity open(Class<? extends Activity> type) {
        // getNextStartedActivity takes the recorded intent out of the queue, and the class check
        // confirms the router started the expected picker.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void tap(Activity activity, int position) {
        // Idling the main looper before every tap runs any work posted by setup or by the previous
        // tap before the list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.change_image_recycleview);
        // UNSPECIFIED specs followed by a 1080 by 400 layout make the list create view holders, so
        // findViewHolderForAdapterPosition returns a holder for positions 0 and 1 and not null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        // The click goes to change_image_cl inside the item, not to the item view itself.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.change_image_cl).performClick();
    }
}
