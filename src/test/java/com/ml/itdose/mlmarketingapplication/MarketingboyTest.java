/*
 * Checks the marketing boy form: rows are added with the add button, one is removed through its
 * own remove button, and the display button toasts the remaining descriptions in order.
 */
package com.ml.itdose.mlmarketingapplication;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketingboyTest {

    @Test
    public void rowsAreAddedRemovedAndListed() {
        Marketingboy activity = Robolectric.buildActivity(Marketingboy.class).setup().get();
        LinearLayout form = activity.findViewById(R.id.linearLayoutForm);
        for (String text : new String[] {"Clinic visit", "Lab call", "Doctor meet"}) {
            // Each new row becomes the form's last child, so its description field is filled right
            // after it is added.
            activity.findViewById(R.id.btnAdd).performClick();
            ((EditText) form.getChildAt(form.getChildCount() - 1).findViewById(R.id.editDescricao)).setText(text);
        }
        // Child 1 is the Lab call row, so removing it leaves the first and third descriptions.
        form.getChildAt(1).findViewById(R.id.btnRemove).performClick();
        activity.findViewById(R.id.btnDisplay).performClick();
        // The toast text has the format of a Java list's toString, in insertion order.
        assertEquals("[Clinic visit, Doctor meet]", ShadowToast.getTextOfLatestToast());
    }
}
