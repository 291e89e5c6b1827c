package com.prirofen.akapp.activity.aftersale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.activity.reconciliation.SearchProductActivity;
import com.prirofen.akapp.api.entity.LiveInfo;
import com.prirofen.akapp.storage.LiveInfosManager;
import com.welrerio.common.ShadowMMKV;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import cn.altavik.android.rudolph.Rudolph;

import java.time.Duration;
import java.util.Arrays;

import okhttp3.HttpUrl;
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
 * Applying for after-sale (/toolAfterSale): a sale found by its brand name opens its products, and
 * a combined product's button opens its after-sale list, asked by order and item; a sale's products
 * are searched by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowMMKV.class,
        instrumentedPackages = {"com.tencent.mmkv", "com.bridalix.arch.security"})
public class ApplyAfterSaleActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
        LiveInfosManager.getInstance().setLiveInfos(null);
    }

    private static LiveInfo live(String id, String brand) {
        LiveInfo liveInfo = new LiveInfo();
        liveInfo.setLiveid(id);
        liveInfo.setPinpaiming(brand);
        return liveInfo;
    }

    @Test
    public void aChosenSaleListsItsProductsAndACombinedOneOpensItsAfterSaleList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":["
                    + "{\"name\":\"外套\",\"orderid\":\"O1\",\"thirdlevelid\":\"T1\",\"shangpinzhuangtai\":2,\"mainQueryItem\":1}]}}"));
            LiveInfosManager.getInstance().setLiveInfos(Arrays.asList(live("L1", "品牌甲"), live("L2", "品牌乙")));
            Rudolph.builder("/toolAfterSale").build().open(app);
            ApplyAfterSaleActivity chooser = Robolectric.buildActivity(ApplyAfterSaleActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();

            chooser.search_pop_edit.setText("乙");
            chooser.tv_search.performClick();
            RecyclerView lives = chooser.live_recyclerView.getRecyclerView();
            assertEquals(1, lives.getAdapter().getItemCount());
            lives.measure(0, 0);
            lives.layout(0, 0, 1000, 1000);
            lives.getChildAt(0).performClick();

            Intent detailIntent = shadowOf(chooser).getNextStartedActivity();
            ApplyAfterSaleDetailActivity detail = Robolectric.buildActivity(ApplyAfterSaleDetailActivity.class, detailIntent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            HttpUrl url = LocalGateway.url(server.takeRequest());
            assertEquals("L2", url.queryParameter("liveid"));
            RecyclerView products = detail.recyclerView.getRecyclerView();
            LocalGateway.await(() -> ((RecyclerArrayAdapter<?>) products.getAdapter()).getCount() == 1);
            products.measure(0, 0);
            products.layout(0, 0, 1000, 1000);
            TextView button = products.getChildAt(0).findViewById(R.id.apply_after_sale_btn);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();

            Intent listIntent = shadowOf(detail).getNextStartedActivity();
            assertEquals(AfterSaleListActivity.class.getName(), listIntent.getComponent().getClassName());
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":[{\"name\":\"外套\"}]}}"));
            AfterSaleListActivity list = Robolectric.buildActivity(AfterSaleListActivity.class, listIntent).setup().get();
            assertEquals("/akucun-order-center/v2/order/combineDetails/O1/T1", LocalGateway.url(server.takeRequest()).encodedPath());
            LocalGateway.await(() -> list.recyclerView.getRecyclerView().getAdapter().getItemCount() == 1);
        }
    }

    @Test
    public void aSalesProductsAreSearchedByName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":{\"list\":["
                    + "{\"name\":\"羊毛外套\"},{\"name\":\"短袖\",\"barcode\":\"690\"}]}}"));
            Intent intent = new Intent(app, SearchProductActivity.class).putExtra("liveInfoId", "L2");
            SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class, intent).setup().get();
            ((EditText) search.findViewById(R.id.search_edit)).setText("外套");
            search.findViewById(R.id.sure_btn).performClick();

            assertEquals("L2", LocalGateway.url(server.takeRequest()).queryParameter("liveid"));
            EasyRecyclerView list = search.findViewById(R.id.recyclerView);
            RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter();
            LocalGateway.await(() -> adapter.getCount() == 1);
        }
    }
}
