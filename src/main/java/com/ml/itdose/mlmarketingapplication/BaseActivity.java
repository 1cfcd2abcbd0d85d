/*
 * Common parent activity whose setHeading puts a text in the window title.
 */
package com.ml.itdose.mlmarketingapplication;

import android.app.Activity;

public class BaseActivity extends Activity {

    public void setHeading(String heading) {
        setTitle(heading);
    }
}
