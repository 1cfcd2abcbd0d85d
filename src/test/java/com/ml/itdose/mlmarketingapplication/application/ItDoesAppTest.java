/*
 * Tests the application class ItDoesApp: its static context and login preference editor set at
 * start, getData against a small loopback HTTP server, and isOnline with a connected network, a
 * disconnected one and none. setUp starts the GetProArea server if needed plus a /report endpoint
 * that echoes the raw query and a second line; tearDown stops that endpoint so each test binds a
 * fresh port.
 */
package com.ml.itdose.mlmarketingapplication.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ml.itdose.mlmarketingapplication.LoginActivityTest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ItDoesAppTest {
    private final ItDoesApp app = (ItDoesApp) RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        LoginActivityTest.startStandIn();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/report", exchange -> {
            // The body is the raw query, a newline, then second line, so the test sees both how
            // the query was encoded and how lines are joined.
            byte[] body = (exchange.getRequestURI().getRawQuery() + "\nsecond line").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void startSetsPreferences() {
        assertEquals(app, ItDoesApp.appContext);
        // A flag written through the static editor shows up in the LOGIN_ITDOES file, which proves
        // that is the file the editor writes to.
        ItDoesApp.logineditor.putInt("login_flag", 1).commit();
        assertEquals(1, app.getSharedPreferences("LOGIN_ITDOES", Context.MODE_PRIVATE).getInt("login_flag", 0));
    }

    @Test
    public void getDataReadsWholeBodyOrGivesNull() {
        // The space in North Zone is encoded as +, and the line break is dropped, so the query and
        // second line run together.
        assertEquals("area=North+Zone&id=7second line",
                app.getData(app, base + "/report", "area", "North Zone", "id", "7").toString());
        // A 404 and a path with an unencoded space both give null instead of throwing.
        assertNull(app.getData(app, base + "/missing"));
        assertNull(app.getData(app, base + "/bad path"));
    }

    @Test
    public void isOnlineFollowsNetwork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With Robolectric's default connected network, isOnline is true and shows no dialog.
        assertTrue(app.isOnline(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network counts as offline, just like no network at all; the No
        // Network Connection alert is checked after the null case.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        assertFalse(app.isOnline(activity));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(app.isOnline(activity));
        assertEquals("No Network Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
