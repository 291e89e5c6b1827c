/*
 * Saves an order with one cart line through the YiFaAdOrderManager singleton, then looks the line
 * up again. The lookup key is the md5 of the order id followed directly by the cart product id, so
 * only a saved pair is found.
 */
package com.prirofen.akapp.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.utils.RSAUtils;
import com.prirofen.akapp.api.entity.AdOrder;
import com.prirofen.akapp.api.entity.CartProduct;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A packed order's lines are kept as packed, and the order screens find them by the md5 of the order
 * id and the cart product id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YiFaAdOrderManagerTest {

    @Test
    public void aSavedOrdersLinesReadAsPacked() {
        // The MXApp base is initialized with the test application before the manager singleton is
        // used.
        MXApp.init(RuntimeEnvironment.getApplication(), false, true);
        CartProduct product = new CartProduct();
        // Only the cart product id is part of the lookup key; the product id p1 plays no part in
        // it.
        product.setCartproductid("c1");
        product.setProductid("p1");
        AdOrder order = new AdOrder();
        order.setAdorderid("o1");
        order.setProducts(Collections.singletonList(product));

        YiFaAdOrderManager.getInstance().saveOrder(order);

        // "o1" plus "c1" gives "o1c1", the md5 of the saved order's only line, so the line reads
        // as packed.
        assertTrue(YiFaAdOrderManager.getInstance().checkYiFaHuoIsPeihuo(RSAUtils.md5String("o1c1")));
        // "o1c2" pairs the same order with a cart line it never had, so that key is not found.
        assertFalse(YiFaAdOrderManager.getInstance().checkYiFaHuoIsPeihuo(RSAUtils.md5String("o1c2")));
    }
}
