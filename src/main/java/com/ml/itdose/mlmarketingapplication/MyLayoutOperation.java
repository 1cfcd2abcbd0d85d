/*
 * Wires buttons for a form built at run time inside linearLayoutForm. add inflates rowdetail rows,
 * and each row gets its own remove button. display collects the text of each row's editDescricao
 * field and shows the list in a toast. Both methods look up the same container, and each child is
 * expected to be a LinearLayout that holds editDescricao.
 */
package com.ml.itdose.mlmarketingapplication;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MyLayoutOperation {

    /**
     * Each child is cast to LinearLayout, so the container should hold only rows added by add.
     * With rows "a" and "b" the toast reads "[a, b]"; with no rows it reads "[]".
     */
    public static void display(final Activity activity, Button btnDisplay){

        btnDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LinearLayout linearLayoutForm = activity.findViewById(R.id.linearLayoutForm);

                List<String> lstString = new ArrayList<String>();

                for (int i=0;i<linearLayoutForm.getChildCount();i++){

                    LinearLayout linearLayoutChild = (LinearLayout)linearLayoutForm.getChildAt(i);
                    EditText editDescricao = linearLayoutChild.findViewById(R.id.editDescricao);
                    lstString.add(editDescricao.getText().toString());
                }

                Toast.makeText(activity.getApplicationContext(),lstString.toString(),Toast.LENGTH_SHORT).show();
            }
        });

    }

    public static void add(final Activity activity, ImageButton btnAdd){

        // The container is looked up once, when add is called, so the activity's layout must
        // already be set at that point.
        final LinearLayout linearLayoutForm = activity.findViewById(R.id.linearLayoutForm);

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row is inflated without a parent, so layout params are set explicitly before
                // it is added.
                final LinearLayout newView = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.rowdetail,null);

                ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                newView.setLayoutParams(layoutparams);



                ImageButton btnRemove = newView.findViewById(R.id.btnRemove);
                // The listener captures this row's newView, so each remove button removes only its
                // own row.
                btnRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        linearLayoutForm.removeView(newView);
                    }
                });
                linearLayoutForm.addView(newView);
            }
        });

    }

}
