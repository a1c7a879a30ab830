/*
 * Holds one API server per test JVM, started lazily on a free port, and publishes its address in
 * the api.url system property. Tests call get before any app model builds its client, so requests
 * reach this server. waitFor lets a test wait for replies that reach it through the main looper.
 */
package com.dranevel.zatoufadaquan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import com.dranevel.zatoufadaquan.main.TabHostModel;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

/** One stub API server for the test JVM; api.url points the app at it. */
public final class TestServer {
    private static ApiServer server;

    public static synchronized ApiServer get() {
        if (server == null) {
            // Port 0 lets the system pick a free port; apiUrl reports the port actually bound.
            server = ApiServer.start(0);
            System.setProperty("api.url", server.apiUrl());
            try {
                // TabHostModel reads api.url once: drop one that an earlier test made without the server.
                Field model = TabHostModel.class.getDeclaredField("_instance");
                model.setAccessible(true);
                // With the static instance nulled, the next getInstance builds a new model that
                // reads the current api.url.
                model.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first delivers whatever was posted to the main thread, so the condition can
            // see replies handed over by background threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // A condition that never holds fails the test after 10 s instead of hanging it.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
