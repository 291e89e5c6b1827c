package com.prirofen.akapp.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.R;
import com.prirofen.akapp.ShadowSoLoader;
import com.prirofen.akapp.activity.LocalGateway;
import com.prirofen.akapp.api.HttpConfig;
import com.welrerio.common.ShadowMMKV;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The material download screen (nothing in the app opens it), opened with a material's id: under
 * its title bar it lists the material's pictures, and the save button counts those picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowSoLoader.class}, instrumentedPackages = {"com.tencent.mmkv", "com.facebook.soloader",
        "com.bridalix.arch.logger.core", "com.bridalix.arch.security", "com.prirofen.akapp.OAIDHelper", "com.bridalix.arch.net"})
public class MaterialDownloadActivityTest {

    @After
    public void clearProxy() {
        LocalGateway.clear();
    }

    @Test
    public void theMaterialsPicturesAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer server = LocalGateway.start(app)) {
            HttpConfig.init(app);
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    HttpUrl url = LocalGateway.url(request);
                    if (url.encodedPath().endsWith("/user/discovery/materialList") && "M1".equals(url.queryParameter("materialId"))) {
                        return new MockResponse().setBody("{\"code\":\"200\",\"success\":true,\"data\":{\"list\":["
                                + "{\"url\":\"http://img.test/1.jpg\",\"type\":1},{\"url\":\"http://img.test/2.jpg\",\"type\":1}]}}");
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            Intent intent = new Intent(app, MaterialDownloadActivity.class).putExtra("intent_extra_material_id", "M1");
            MaterialDownloadActivity activity = Robolectric.buildActivity(MaterialDownloadActivity.class, intent).setup().get();
            assertEquals("所有素材", ((TextView) activity.findViewById(R.id.id_title)).getText().toString());
            RecyclerView grid = activity.findViewById(R.id.material_download_recycler);
            LocalGateway.await(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);

            grid.getChildAt(0).findViewById(R.id.checked_tv).performClick();
            TextView save = activity.findViewById(R.id.material_download_save_btn);
            assertEquals("下载到相册（1）", save.getText().toString());
            assertTrue(save.isEnabled());
        }
    }
}
