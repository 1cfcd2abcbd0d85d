/*
 * Stand-in for the rampo update checker, which no registry here serves. No app store can be
 * reached, so start() checks nothing and shows no update notice.
 */
package com.rampo.updatechecker;

import android.app.Activity;
import android.util.Log;

import com.rampo.updatechecker.store.Store;

public class UpdateChecker {
    private static Store store;

    public UpdateChecker(Activity activity) {
    }

    public static void setStore(Store store) {
        UpdateChecker.store = store;
    }

    public static void start() {
        Log.i("UpdateChecker", "No app store reachable; " + store + " not checked.");
    }
}
