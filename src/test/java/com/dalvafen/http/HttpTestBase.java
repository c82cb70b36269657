/*
 * Base class for tests that talk to the cloud over HTTP. Before each test it sets the
 * application's meta-data, starts a CloudServer on a free port and initializes the http module
 * against it with local mode off. After each test it stops the server. Answer captures one
 * JAResultListener callback, and await pumps the main looper until that callback has run. signIn
 * uses Answer to log in and fill UserCache the way the login screen does, and get reads non-public
 * fields by reflection.
 */
package com.dalvafen.http;

import android.app.Application;
import android.os.Looper;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.standin.cloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The http module set up as at start, pointed at the cloud server stand-in on 127.0.0.1, and a way
 * to wait for an answer (answers arrive on the main thread).
 */
public abstract class HttpTestBase {

    protected CloudServer server;
    protected Application app;

    @Before
    public void startServer() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // the app's manifest names its channel in the AD_CHANNEL meta-data, which every log carries
        android.os.Bundle metaData = new android.os.Bundle();
        metaData.putString("AD_CHANNEL", "standin");
        // The meta-data is placed on Robolectric's package info for this package, so code that
        // reads it through the package manager sees AD_CHANNEL.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        server = new CloudServer();
        JAHttpManager.initialize(app);
        // start(0) asks for any free port; the address it returns becomes the host name before
        // OpenAPIManager is initialized.
        VRCamOpenApi.setHostName(app, server.start(0), null);
        OpenAPIManager.initialize(app);
        // Local mode is off so calls go to the server; a test that wants local mode turns it on
        // itself.
        OpenAPIManager.getInstance().enableLocalAPI(false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A call's answer: its code, result and failure. */
    public static class Answer<T> implements JAResultListener<Integer, T> {
        /**
         * code stays null until the callback runs, and await polls for that; the tests treat 1 as
         * success, -2 as a server refusal and -1 as a failed call.
         */
        public Integer code;
        public T result;
        public IOException error;

        @Override
        public void onResultBack(Integer type, T result, IOException e) {
            this.code = type;
            this.result = result;
            this.error = e;
        }

        /** Runs the main looper until the answer came. */
        public Answer<T> await() {
            // Polls every 5 ms and fails the test after 10 seconds with no answer.
            long end = System.currentTimeMillis() + 10000;
            while (code == null) {
                shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > end) {
                    fail("no answer");
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // An interrupt is wrapped in an unchecked exception because await declares no
                    // checked ones.
                    throw new RuntimeException(e);
                }
            }
            return this;
        }
    }

    /** Signs in as the login screen does and keeps the account in UserCache; returns the token. */
    protected String signIn(String username, String password) throws Exception {
        // The login answer is not ready until await returns; if login failed, result would be null
        // and the getters below would throw.
        Answer<com.dalvafen.http.pojo.user.LoginUserInfo> answer = new Answer<>();
        OpenAPIManager.getInstance().getUserController().login(username, password,
                com.dalvafen.http.pojo.user.LoginUserInfo.class, answer);
        answer.await();
        UserCache cache = UserCache.getInstance();
        cache.setUserName(username);
        cache.setAccessToken(answer.result.getAccess_token());
        // An adswitch of 1 turns ads on; any other value turns them off.
        cache.setAdEnabled(answer.result.getAdswitch() == 1);
        // UserCache has no setter for the password (the login screen keeps it): written where it reads it.
        app.getSharedPreferences("user_cache", android.content.Context.MODE_PRIVATE).edit()
                .putString("user_password", password).commit();
        return answer.result.getAccess_token();
    }

    protected static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A field of an object, declared in its class or a superclass. */
    protected static Object get(Object o, String name) throws Exception {
        // Walks from the runtime class up until getSuperclass returns null, so a field declared by
        // an ancestor is found; if a name repeats, the class nearest the runtime class wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }
}
