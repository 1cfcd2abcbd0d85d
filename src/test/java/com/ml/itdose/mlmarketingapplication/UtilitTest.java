/*
 * Tests Utilit against the local GetProArea server. CheckConnection1 must give the configured base
 * address for arguments 1 and 2 while the server answers, the text null for 3, and Network
 * Connection Error when the port is closed or the path answers 404. showMyDialog must show its
 * message with an Ok button.
 */
package com.ml.itdose.mlmarketingapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UtilitTest {

    @Before
    public void setUp() throws Exception {
        LoginActivityTest.startStandIn();
    }

    @Test
    public void checkConnectionGivesBaseWhenServerAnswers() {
        assertEquals(IPAddressForProApp.IpAddress, Utilit.CheckConnection1(1));
        assertEquals(IPAddressForProApp.IpAddress, Utilit.CheckConnection1(2));
        // Argument 3 yields the four-letter string null, not a null reference.
        assertEquals("null", Utilit.CheckConnection1(3));
    }

    @Test
    public void checkConnectionGivesErrorWhenServerFails() throws Exception {
        String closed, configured = Utilit.KONGU_URL;
        // Binding port 0 and closing the socket at once leaves a port that is very likely free, so
        // a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = "http://127.0.0.1:" + socket.getLocalPort() + "/labapp/";
        }
        try {
            // A refused connection and a 404 from the running server must both end in the same
            // error text.
            for (String url : new String[] {closed, configured + "missing/"}) {
                Utilit.KONGU_URL = url;
                Utilit.KONGU_URL_I = url;
                assertEquals("Network Connection Error", Utilit.CheckConnection1(1));
                assertEquals("Network Connection Error", Utilit.CheckConnection1(2));
            }
        } finally {
            // Both static URLs are restored in finally because the other tests in the same JVM
            // share them.
            Utilit.KONGU_URL = configured;
            Utilit.KONGU_URL_I = configured;
        }
    }

    @Test
    public void showMyDialogHasMessageAndOk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utilit.showMyDialog(activity, "Report saved");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Report saved", shadowOf(dialog).getMessage().toString());
        // The Ok label belongs to the negative button, not the positive one.
        assertEquals("Ok", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }
}
