/*
 * Shows the admin screen, reading the signed-in user's name and employee id from LoginActivity's
 * preference file and printing them on two lines.
 */
package com.ml.itdose.mlmarketingapplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

public class RootSelected extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rootselected);
        setHeading("Admin");
        SharedPreferences prefs = getSharedPreferences(LoginActivity.MyPREFERENCES, Context.MODE_PRIVATE);
        TextView detail = findViewById(R.id.txtUserDetail);
        // The key usernam holds the name and the key status holds the employee id; a missing key
        // prints as an empty string.
        detail.setText("User: " + prefs.getString("usernam", "") + "\nEmployee Id: " + prefs.getString("status", ""));
    }
}
