package cn.altavik.android.rudolph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import cn.altavik.android.rudolph.router.ActivityRouter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RudolphTest {

    /** A builder as the generated ones are written: a path and its extras. */
    static class PickRouter extends ActivityRouter.Builder<PickRouter> {
        PickRouter() {
            super("/test/pick");
        }
    }

    private static ComponentActivity routedFrom(String path) {
        Rudolph.init(RuntimeEnvironment.getApplication());
        Rudolph.setScheme("akapp");
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.ACTIVITY).targetClass(Activity.class).url(path)
                .extra("count", int.class, false, false).extra("vip", Boolean.class, false, false).build());
        return Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    @Test
    public void urlOpensItsActivityWithTypedExtras() {
        ComponentActivity caller = routedFrom("/test/detail");
        // IdcardcameraRoutes, registered by init, types its "type" extra as int.
        assertEquals(3, Rudolph.builder("akapp://shop.example/idcard/certcameraactivity?type=3").build().getExtras().get("type"));

        Rudolph.builder("akapp://shop.example/Test/Detail?count=7&vip=true&name=a%20b").putExtra("id", "p1").build().open(caller);

        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("count", 0));
        assertTrue(started.getBooleanExtra("vip", false));
        assertEquals("a b", started.getStringExtra("name"));
        assertEquals("p1", started.getStringExtra("id"));
    }

    @Test
    public void interceptorStopsRouteAndSeesItsTarget() {
        ComponentActivity caller = routedFrom("/test/blocked");
        List<Class<?>> seen = new ArrayList<>();
        Rudolph.registerGlobalInterceptor(router -> {
            seen.add(router.getTarget());
            return router.getRawUrl().endsWith("/test/blocked");
        });

        Rudolph.builder("/test/blocked").build().open(caller);

        assertNull(shadowOf(caller).getNextStartedActivity());
        assertEquals(Activity.class, seen.get(seen.size() - 1));
    }

    @Test
    public void resultComesBackToCallback() {
        ComponentActivity caller = routedFrom("/test/pick");
        List<Integer> results = new ArrayList<>();

        new PickRouter().startForResult(caller, (resultCode, data) -> results.add(resultCode));
        Intent started = shadowOf(caller).getNextStartedActivity();
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, new Intent());

        assertEquals(List.of(Activity.RESULT_OK), results);
    }
}
