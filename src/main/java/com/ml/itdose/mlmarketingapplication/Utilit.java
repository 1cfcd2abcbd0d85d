/*
 * Checks whether the configured server address answers an HTTP GET with status 200, and shows
 * simple message dialogs. CheckConnection1 picks one of two static base addresses by type, opens a
 * blocking connection and returns either that address or an error text. On every path it leaves
 * the shared static url field holding that error text. showMyDialog builds a cancelable alert
 * whose only button closes it through CancelClickListener.
 */
package com.ml.itdose.mlmarketingapplication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class Utilit {

    /**
     * Status text shared across callers; CheckConnection1 overwrites it at its start and does not
     * reset it on success.
     */
    public static String url ="";
    /**
     * Copied from IPAddressForProApp.IpAddress when the class initializes, so a later reassignment
     * of that field does not change this value.
     */
    public static String KONGU_URL = IPAddressForProApp.IpAddress;

    public static String KONGU_URL_I = IPAddressForProApp.IpAddress;
    /**
     * Probes the base address with a blocking GET. Type 1 uses KONGU_URL and type 2 uses
     * KONGU_URL_I; both are read from the same IpAddress field when the class loads. Sets
     * Utilit.url to "Network Connection Error" and returns it when the server fails to answer 200.
     */
    public static String CheckConnection1(int type) {

        URL url1 = null;
        // Set before any probing so every failure branch below can return it directly.
        Utilit.url = "Network Connection Error";

        if (type==1)
        {
            try {
                url1 = new URL(Utilit.KONGU_URL);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return String.valueOf(url1);
            }
            try {
                HttpURLConnection con = (HttpURLConnection) url1.openConnection();
                con.setRequestMethod("GET");
                con.connect();
                // The connect and the response read block until the server answers, so this must
                // run off the main thread.
                int code = con.getResponseCode();
                con.disconnect();
                System.out.println("@@ Response code of the object is " + code);
                // Only exactly 200 counts as reachable; a 204 or a redirect falls through to the
                // error text.
                if (code == 200) {

                    return Utilit.KONGU_URL;
                }
                Log.e("tag",Utilit.url);
                return Utilit.url;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return Utilit.url;
            } catch (ProtocolException e) {
                e.printStackTrace();
                return Utilit.url;
            } catch (IOException e) {
                e.printStackTrace();
                return Utilit.url;
            }

        }
        else if (type==2)
        {
            try {
                url1 = new URL(Utilit.KONGU_URL_I);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return String.valueOf(url1);
            }
            try {
                HttpURLConnection con = (HttpURLConnection) url1.openConnection();
                con.setRequestMethod("GET");
                con.connect();
                int code = con.getResponseCode();
                con.disconnect();
                System.out.println("@@ Response code of the object is " + code);
                if (code == 200) {

                    return Utilit.KONGU_URL_I;
                }
                Log.e("tag",Utilit.url);
                return Utilit.url;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return Utilit.url;
            } catch (ProtocolException e) {

                e.printStackTrace();
                return Utilit.url;
            } catch (IOException e) {
                e.printStackTrace();
                return Utilit.url;
            }
        }
        // A failure after the URL parsed returns Utilit.url, "Network Connection Error". An
        // unparsed URL or a type other than 1 or 2 gives the string "null". It never returns a
        // Java null.
        return String.valueOf(url1);
    }
    /**
     * Closes the dialog by cancelling it, which also fires any cancel listener set on it.
     */
    private static class CancelClickListener implements DialogInterface.OnClickListener {


        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
    /**
     * Shows the message in an alert that the Ok button or the back key closes; the context must be
     * able to host a window, such as an Activity.
     */
    public static void showMyDialog(Context context, String msg) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setMessage(msg);
        dialogBuilder.setNegativeButton("Ok", new CancelClickListener());
        dialogBuilder.show();
    }

}
