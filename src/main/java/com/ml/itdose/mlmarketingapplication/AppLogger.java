/*
 * Sends debug messages to the Android log, all under the one tag MLMarketing.
 */
package com.ml.itdose.mlmarketingapplication;

import android.util.Log;

public class AppLogger {
    private static final String TAG = "MLMarketing";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
