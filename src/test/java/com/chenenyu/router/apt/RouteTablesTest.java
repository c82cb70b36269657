/*
 * Checks the generated route tables of five modules against the router and the manifest. Every
 * registered path must lead Router to an intent for its activity, keep the uid_key extra, and name
 * a component the package manager knows. A class name that is not a key must start nothing.
 */
package com.chenenyu.router.apt;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.chenenyu.router.Router;
import com.chenenyu.router.template.RouteTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {

    /** The routes the five tables register, loaded as the Application's Router.initialize does. */
    private static Map<String, Class<?>> allRoutes() throws Exception {
        Map<String, Class<?>> routes = new HashMap<>();
        for (String module : new String[]{"App", "ModuleMain", "ModuleDevice", "ModuleLogin", "ModulePerson"}) {
            // Each table class is found from its module name, for example ModuleMain gives
            // com.chenenyu.router.apt.ModuleMainRouteTable, made with its no-argument constructor
            // and asked to add its routes into the one shared map.
            RouteTable table = (RouteTable) Class.forName("com.chenenyu.router.apt." + module + "RouteTable")
                    .getDeclaredConstructor().newInstance();
            table.handle(routes);
        }
        return routes;
    }

    @Test
    public void everyRouteOfTheTablesOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Class<?>> routes = allRoutes();
        // The lower bound catches tables that register few or no routes, which would leave the
        // loop below with little to check.
        assertTrue(routes.size() > 140);
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            assertTrue(route.getKey(), Activity.class.isAssignableFrom(route.getValue()));
            Intent intent = Router.build(route.getKey()).with("uid_key", "A1").getIntent(app);
            assertNotNull(route.getKey(), intent);
            assertEquals(route.getKey(), route.getValue().getName(), intent.getComponent().getClassName());
            assertEquals("A1", intent.getStringExtra("uid_key"));
            // getActivityInfo throws NameNotFoundException for a component the manifest does not
            // declare, which fails the test for that route.
            ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            assertEquals(route.getValue().getName(), info.name);
        }
    }

    @Test
    public void aRouteGoesToItsScreenAndAKeyOtherThanTheTablesIsNotFound() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The table registers SplashActivity under the key MySplashActivity, not under its own name.
        Router.build("com.dalvafen.modulelogin.activity.MySplashActivity").go(from);
        // getNextStartedActivity removes the intent it returns, so the null after the second go
        // means that call started nothing.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals("com.dalvafen.modulelogin.activity.SplashActivity", started.getComponent().getClassName());
        Router.build("com.dalvafen.modulelogin.activity.SplashActivity").go(from);
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
