/*
 * Reports whether the device has a connected active network, reaching the connectivity service
 * through the context given at construction.
 */
package com.ml.itdose.mlmarketingapplication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return netInfo != null && netInfo.isConnected();
    }
}
