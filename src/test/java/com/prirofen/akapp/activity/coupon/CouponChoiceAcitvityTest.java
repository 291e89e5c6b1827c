/*
 * Builds coupon orders by hand and hands them to the coupon picker in an Intent, with no server
 * involved. The test then checks the row count, which row starts selected, and what each tap
 * returns. A shared helper opens the screen and lays out its list, because rows exist only after
 * layout. The After hook idles the main looper, so tasks posted during a test run before the next
 * one.
 */
package com.prirofen.akapp.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.fragment.model.CartSplitOrder;
import com.welrerio.common.ShadowMMKV;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Choosing an order's coupon: the usable coupons follow a "no coupon" row, the unusable ones a
 * header; the tapped usable coupon comes back under "coupon_choice_key", an unusable one is ignored,
 * and the "no coupon" row answers "-1".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CouponChoiceAcitvityTest {

    @After
    public void idle() {
        // Drains tasks still posted on the main looper at the end of each test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Makes a coupon with a fixed amount of 5. The tests put enable 0 coupons in the usable list
     * and enable 1 coupons in the other list.
     */
    private static CartSplitOrder.CouponItem coupon(String id, int enable) {
        CartSplitOrder.CouponItem item = new CartSplitOrder.CouponItem();
        item.id = id;
        item.name = "Coupon " + id;
        item.amount = 5;
        item.enable = enable;
        return item;
    }

    /** The screen as the order screen opens it, with its rows laid out. */
    private static Activity open(CartSplitOrder.CouponOrder order, String chosen) {
        // The order goes under coupon_list_choice_key and the preselected id under
        // coupon_choice_id. A null id leaves no coupon chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponChoiceAcitvity.class)
                .putExtra("coupon_list_choice_key", order).putExtra("coupon_choice_id", chosen);
        Activity activity = Robolectric.buildActivity(CouponChoiceAcitvity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.coupon_choice_rc);
        // Measuring and laying out at 1080×1920 creates the child views that the tests tap. That
        // height holds the five rows used here.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void theTappedUsableCouponIsChosen() {
        CartSplitOrder.CouponOrder order = new CartSplitOrder.CouponOrder();
        order.couponableList = Arrays.asList(coupon("c1", 0), coupon("c2", 0));
        order.couponEnableList = Arrays.asList(coupon("c3", 1));
        Activity activity = open(order, "c1");
        RecyclerView list = activity.findViewById(R.id.coupon_choice_rc);
        // no coupon, c1, c2, the unusable header, c3
        assertEquals(5, list.getAdapter().getItemCount());
        // Child 1 is c1, the id passed as chosen, so its status mark starts selected.
        assertTrue(list.getChildAt(1).findViewById(R.id.coupon_item_choice_status).isSelected());

        // Child 4 is c3 from the unusable list. Tapping it sets no result and leaves the screen
        // open.
        list.getChildAt(4).findViewById(R.id.coupon_item_layout).performClick();
        assertFalse(activity.isFinishing());
        // Child 2 is c2. Tapping it returns RESULT_OK with c2 and finishes the screen.
        list.getChildAt(2).findViewById(R.id.coupon_item_layout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("c2", shadowOf(activity).getResultIntent().getStringExtra("coupon_choice_key"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoCouponsTheNoCouponRowAnswersMinusOne() {
        Activity activity = open(new CartSplitOrder.CouponOrder(), null);
        RecyclerView list = activity.findViewById(R.id.coupon_choice_rc);
        // With both lists empty, the adapter still holds two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        // With no chosen id, the no-coupon row starts selected.
        assertTrue(list.getChildAt(0).findViewById(R.id.coupon_choice_status).isSelected());
        // The no-coupon row is tapped on the row view itself and answers -1.
        list.getChildAt(0).performClick();
        assertEquals("-1", shadowOf(activity).getResultIntent().getStringExtra("coupon_choice_key"));
    }

    @Test
    public void withoutAnOrderTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponChoiceAcitvity.class);
        // With no order extra, the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(CouponChoiceAcitvity.class, intent).setup().get().isFinishing());
    }
}
