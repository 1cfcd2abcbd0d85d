/*
 * Robolectric tests that drive the launcher activity through choosing a user type, entering
 * credentials and signing in against a local GetProArea server. They check toasts, alerts, saved
 * preferences and the next activity started. setUp starts that server only while proapp.url is
 * unset, and makes AsyncTask background work run on the calling thread. The helpers launch the
 * activity, pick a row in the user type dialog, and fill and submit the form before draining the
 * main looper.
 */
package com.ml.itdose.mlmarketingapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ml.itdose.mlmarketingapplication.application.ItDoesApp;

import getproarea.GetProAreaServer;

import java.io.IOException;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The application Robolectric builds from the manifest, shared by every helper and test in
     * this class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the GetProArea stand-in once and points proapp.url at it. Test classes that load
     * IPAddressForProApp or Utilit call it first, as both read the address when they load.
     */
    public static void startStandIn() throws IOException {
        // proapp.url doubles as the marker that a server is running, so later calls in the same
        // JVM reuse the first server and its port, and a URL set beforehand, for example to a
        // server started through main, is used as is.
        if (System.getProperty("proapp.url") == null) {
            // Port 0 lets the system pick a free port, which is then read back from the bound
            // address; the accounts path is relative, so the working directory must be the project
            // root.
            int port = GetProAreaServer.start(0, Paths.get(GetProAreaServer.ACCOUNTS)).getAddress().getPort();
            // The URL ends in /labapp/ because the server handles only paths under that context.
            System.setProperty("proapp.url", "http://127.0.0.1:" + port + "/labapp/");
        }
    }

    @Before
    public void setUp() throws IOException {
        startStandIn();
        // Background work then runs inline, and only the steps posted back to the main looper
        // wait, so the idle in signIn completes a whole sign-in.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private LoginActivity launch() throws ClassNotFoundException {
        // Takes the launcher activity from the manifest instead of naming LoginActivity, so the
        // cast also checks which screen starts the app; setup() drives it through create, start,
        // resume and visible.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> activity = Class.forName(launcher.getComponent().getClassName());
        return (LoginActivity) Robolectric.buildActivity(activity.asSubclass(Activity.class), launcher).setup().get();
    }

    private void pickUserType(LoginActivity activity, int position) {
        // Clicking the user type row opens a dialog with a list, and the latest dialog is taken to
        // be that one.
        activity.findViewById(R.id.specialityParent).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.dialoglist);
        // Going by the tests, position 0 is Admin and position 1 the marketing boy; a null view
        // still reaches the list's item click listener.
        list.performItemClick(null, position, position);
    }

    private void signIn(LoginActivity activity, String user, String password) {
        ((TextView) activity.findViewById(R.id.edittxtUsername)).setText(user);
        ((TextView) activity.findViewById(R.id.edittxtPassword)).setText(password);
        // The click can post work to the main looper, so the tests must not assert before the idle
        // below.
        activity.findViewById(R.id.btnSave).performClick();
        // Runs every posted task, including the result handling after the login request.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void launcherOpensLoginScreen() throws Exception {
        LoginActivity activity = launch();
        // The manifest's application class must be ItDoesApp.
        assertTrue(app instanceof ItDoesApp);
        // trim() tolerates padding around the title text.
        assertEquals("Marketing Report", activity.getTitle().toString().trim());
        assertEquals("SELECT USER TYPES", ((TextView) activity.findViewById(R.id.specialityText)).getText().toString());
        // With Robolectric's default GPS and network state, launching shows no alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void gpsOffShowsPrompt() throws Exception {
        // GPS is switched off before launch because the prompt is expected right after setup.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Turn ON your GPS Connection", shadowOf(prompt).getMessage().toString());
    }

    @Test
    public void adminSignsInAndSeesRootScreen() throws Exception {
        LoginActivity activity = launch();
        // Position 0 must set the displayed type to Admin before the credentials are sent.
        pickUserType(activity, 0);
        assertEquals("Admin", ((TextView) activity.findViewById(R.id.specialityText)).getText().toString());
        signIn(activity, "admin", "admin123");

        // LoginActivity writes the user type under both type and usertypeeee, the name under
        // usernam, and the server's employee id, 101 for admin, under status.
        SharedPreferences prefs = app.getSharedPreferences(LoginActivity.MyPREFERENCES, Context.MODE_PRIVATE);
        assertEquals("Admin", prefs.getString("type", null));
        assertEquals("Admin", prefs.getString("usertypeeee", null));
        assertEquals("admin", prefs.getString("usernam", null));
        assertEquals("101", prefs.getString("status", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RootSelected.class.getName(), next.getComponent().getClassName());
        // The login screen finishes after starting the next one, so it leaves the back stack.
        assertTrue(activity.isFinishing());

        // RootSelected is built from the same intent and reads those preferences, which ties the
        // two screens together through that shared state.
        RootSelected root = Robolectric.buildActivity(RootSelected.class, next).setup().get();
        assertEquals("User: admin\nEmployee Id: 101",
                ((TextView) root.findViewById(R.id.txtUserDetail)).getText().toString());
    }

    @Test
    public void marketingBoySignsIn() throws Exception {
        LoginActivity activity = launch();
        pickUserType(activity, 1);
        signIn(activity, "ravi", "ravi123");
        // Position 1 with the ravi account must lead to Marketingboy instead of RootSelected.
        assertEquals(Marketingboy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity activity = launch();
        pickUserType(activity, 0);
        // A wrong password gets a normal 200 answer with a failure status, which shows as this
        // toast while the login screen stays open.
        signIn(activity, "admin", "wrong");
        assertEquals("Please enter correct username and password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unreachableServiceIsRefused() throws Exception {
        String configured = IPAddressForProApp.IpAddress;
        // Swapping /labapp/ for /missing/ makes the server answer 404, and the user must then see
        // the same toast as for a bad password.
        IPAddressForProApp.IpAddress = configured.replace("/labapp/", "/missing/");
        try {
            LoginActivity activity = launch();
            pickUserType(activity, 0);
            signIn(activity, "admin", "admin123");
            assertEquals("Please enter correct username and password", ShadowToast.getTextOfLatestToast());
        } finally {
            // The shared static address is restored even when an assertion fails, because later
            // tests in the JVM read it.
            IPAddressForProApp.IpAddress = configured;
        }
    }

    @Test
    public void checksComeBeforeSending() throws Exception {
        LoginActivity activity = launch();
        // Validation runs in the order user type, user name, password, each with its own toast,
        // and an earlier failure hides the later checks.
        signIn(activity, "admin", "admin123");
        assertEquals("Select user type.", ShadowToast.getTextOfLatestToast());
        pickUserType(activity, 0);
        signIn(activity, "", "admin123");
        assertEquals("Enter Username.", ShadowToast.getTextOfLatestToast());
        signIn(activity, "admin", "");
        assertEquals("Enter Password.", ShadowToast.getTextOfLatestToast());
        // dlgProgress staying null shows that no progress dialog was ever opened for any of the
        // refused attempts.
        assertNull(activity.dlgProgress);
    }

    @Test
    public void noNetworkShowsAlert() throws Exception {
        // With no active network, signing in must stop at the connection check with an Internet
        // Connection Error alert and open no progress dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginActivity activity = launch();
        pickUserType(activity, 0);
        signIn(activity, "admin", "admin123");
        assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(activity.dlgProgress);
    }
}
