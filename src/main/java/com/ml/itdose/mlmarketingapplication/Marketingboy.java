/*
 * Shows the marketing boy screen titled Marketing boy and passes its add and display buttons, with
 * this activity, to MyLayoutOperation.
 */
package com.ml.itdose.mlmarketingapplication;

import android.os.Bundle;

public class Marketingboy extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marketingboy);
        setHeading("Marketing boy");
        MyLayoutOperation.add(this, findViewById(R.id.btnAdd));
        MyLayoutOperation.display(this, findViewById(R.id.btnDisplay));
    }
}
