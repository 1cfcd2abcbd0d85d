/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package com.ml.itdose.mlmarketingapplication;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ml.itdose.mlmarketingapplication.permission.C2D_MESSAGE";
    }
}
