/*
 * Keeps the selected patient's id and detail as preferences through Utility's SavePref and
 * LoadPref, each under its own fixed key; only the id can be read back here.
 */
package com.ml.itdose.mlmarketingapplication;

import android.content.Context;

public class AppUser {
    private static final String SELECTED_PATIENT_ID = "selectedPatientId";
    private static final String SELECTED_PATIENT_DETAIL = "selectedPatientDetail";

    public static void setSelectedPatientId(Context context, String id) {
        Utility.SavePref(context, SELECTED_PATIENT_ID, id);
    }

    public static void setSelectedPatientDetail(Context context, String detail) {
        Utility.SavePref(context, SELECTED_PATIENT_DETAIL, detail);
    }

    /**
     * When no id was saved this gives whatever LoadPref returns, which UtilityTest expects to be
     * an empty string.
     */
    public static String getSelectedPatientId(Context context) {
        return Utility.LoadPref(context, SELECTED_PATIENT_ID);
    }
}
