/*
 * Application subclass that opens five private preference files in onCreate and exposes each one,
 * with a single shared editor, through static fields. Those fields stay null until the application
 * has been created. getData reads a whole text response from Util.getData into one buffer.
 * isOnline checks the active network and shows a dialog through Util when none is usable.
 */
package com.ml.itdose.mlmarketingapplication.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;

import org.apache.http.client.ClientProtocolException;

public class ItDoesApp extends Application {
    public static ItDoesApp appContext;
    public static SharedPreferences sharedPreferences;
    /**
     * One editor per file is created once and reused by every caller; edits made from different
     * places share it and persist only after someone calls commit or apply.
     */
    public static SharedPreferences.Editor editor;

    public static SharedPreferences LoginsharedPreferences;
    public static SharedPreferences.Editor logineditor;

    public static SharedPreferences syncsharedPreferences;
    public static SharedPreferences.Editor synceditor;

    public static SharedPreferences syncidsharedPreferences;
    public static SharedPreferences.Editor syncideditor;

    public static SharedPreferences SharedPreferencesFirstlog;
    public static SharedPreferences.Editor editorfirstlog;


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        sharedPreferences = getSharedPreferences("ITDOES",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        LoginsharedPreferences = getSharedPreferences("LOGIN_ITDOES",Context.MODE_PRIVATE);
        logineditor = LoginsharedPreferences.edit();

        syncsharedPreferences = getSharedPreferences("SYNC",Context.MODE_PRIVATE);
        synceditor = syncsharedPreferences.edit();

        syncidsharedPreferences = getSharedPreferences("SYNCID",Context.MODE_PRIVATE);
        syncideditor = syncidsharedPreferences.edit();

        SharedPreferencesFirstlog = getSharedPreferences("FIRSTLOG",Context.MODE_PRIVATE);
        editorfirstlog= SharedPreferencesFirstlog.edit();


    }
    /**
     * Returns null on any exception, including failures inside Util.getData, so callers must check
     * for null rather than for an empty buffer.
     */
    public StringBuffer getData(Context context, String url, String... params) {

        StringBuffer stringBuffer = null;
        BufferedReader bufferedReader = null;

        try {
            bufferedReader = new BufferedReader(new InputStreamReader(Util.getData(url, params)));
            // only handed back once the whole response was read
            StringBuffer lines = new StringBuffer();
            String line    = "";

            // readLine drops line terminators, so a reply of "a\nb" comes back as "ab".
            while ((line = bufferedReader.readLine()) != null) {
                lines.append(line);
            }
            stringBuffer = lines;

        } catch (ClientProtocolException exception) {
            Log.e(this.getPackageCodePath(), exception.getMessage(), exception);

        } catch (URISyntaxException exception) {
            Log.e(this.getPackageCodePath(), exception.getMessage(), exception);

        } catch (IOException exception) {
            Log.e(this.getPackageCodePath(), exception.getMessage(), exception);

        } catch (Exception exception) {
            Log.e(this.getPackageCodePath(), exception.getMessage(), exception);

        } finally {
            // bufferedReader is still null when opening failed; the empty catch absorbs the
            // exception from close so that the null result is still returned.
            try { bufferedReader.close(); } catch (Exception exception) {}
        }

        return stringBuffer;
    }

    public boolean isOnline(Context context) {

        // Uses the application's own system service; the context argument serves only as the
        // dialog host.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();


        // No active network gives the dialog and false. A network that is present but not
        // connected or not available takes the else branch below with the same result.
        if (netInfo == null) {
            Util.showMyDialog(context,"No Network Connection");
            return false;
        }
        if (netInfo != null && netInfo.isConnectedOrConnecting() && netInfo.isAvailable()) {
            return true;
        }
        else
        {
            Util.showMyDialog(context,"No Network Connection");
            return  false;
        }
    }


    public static void goBack(Activity activity) {
        LoginsharedPreferences.getInt("login_flag", 0);
    }


}
