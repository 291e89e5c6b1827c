/*
 * Rudolph is configured through static calls. routedFrom therefore sets it up again in each test:
 * it initialises Rudolph with the application, sets the scheme "akapp", registers an ACTIVITY
 * route for the given path with typed extras, and returns a ready caller activity. The tests then
 * open routes by URL, by builder, through a global interceptor, through a METHOD route sharing a
 * path with an activity, and for a result. Everything Rudolph starts is read back from the
 * caller's shadow.
 */
package cn.altavik.android.rudolph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import cn.altavik.android.rudolph.annotations.Extra;
import cn.altavik.android.rudolph.annotations.Route;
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
        /**
         * Only the path is given, so the route is found by path alone and no extras are declared
         * here.
         */
        PickRouter(String path) {
            super(path);
        }
    }

    /** A METHOD route's target, as RouterMethod and HomeRouter are written. */
    public static class SaleMethod {
        /**
         * Collects the arguments in the order open adds them, so the test can compare the whole
         * call as one list.
         */
        static final List<Object> calls = new ArrayList<>();

        /**
         * This path is also registered by routedFrom as an ACTIVITY route in the same test, which
         * makes two targets share one path.
         */
        @Route("/test/sale")
        public static void open(@Extra Context context, @Extra Integer index) {
            calls.add(context);
            calls.add(index);
        }
    }

    private static ComponentActivity routedFrom(String path) {
        Rudolph.init(RuntimeEnvironment.getApplication());
        Rudolph.setScheme("akapp");
        // "count" is declared as int and "vip" as Boolean, so their query-string values arrive
        // typed rather than as strings.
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
        // The last entry is the target seen on this test's open call.
        assertEquals(Activity.class, seen.get(seen.size() - 1));
    }

    @Test
    public void pathTakenTwiceGoesToMethodByUrlAndToActivityByItsBuilder() {
        ComponentActivity caller = routedFrom("/test/sale");
        // The METHOD route is added after the ACTIVITY route on the same path, with "context"
        // typed as Context and "index" as Integer.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.METHOD).targetClass(SaleMethod.class).url("/test/sale")
                .extra("context", Context.class, false, false).extra("index", Integer.class, false, false).build());

        // Opened by URL with execute, the route calls SaleMethod.open with the caller as context
        // and the query value 2 as the Integer index; no activity is started.
        Rudolph.builder("akapp://shop.example/test/sale?index=2").build().execute(caller);
        assertEquals(List.of(caller, 2), SaleMethod.calls);
        assertNull(shadowOf(caller).getNextStartedActivity());

        // The builder's start on the same path goes to the ACTIVITY route instead.
        new PickRouter("/test/sale").build().start(caller);
        assertEquals(Activity.class.getName(), shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resultComesBackToCallback() {
        ComponentActivity caller = routedFrom("/test/pick");
        List<Integer> results = new ArrayList<>();

        // The callback receives the result code delivered for the started intent.
        new PickRouter("/test/pick").startForResult(caller, (resultCode, data) -> results.add(resultCode));
        Intent started = shadowOf(caller).getNextStartedActivity();
        // receiveResult feeds RESULT_OK back to the caller for exactly the intent that was
        // started, which is how the callback is reached.
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, new Intent());

        assertEquals(List.of(Activity.RESULT_OK), results);
    }
}
