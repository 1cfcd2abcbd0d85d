/*
 * Robolectric tests for Utility's helpers: fonts from assets and a bold span, saving and loading
 * preferences, the download folder path and time-stamped names, reading a status and message from
 * JSON, and storing a bitmap as Base64 PNG in the default preferences.
 */
package com.ml.itdose.mlmarketingapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.Base64;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fontsLoadFromAssets() {
        TextView view = new TextView(app);
        // setTypsFace must give the view a typeface, and setBoldFont must attach a TypefaceSpan
        // with its own typeface and a StyleSpan carrying the style passed in.
        Utility.setTypsFace(app, view);
        assertNotNull(view.getTypeface());
        SpannableString text = Utility.setBoldFont(app, android.R.color.black, Typeface.BOLD, "Visits");
        assertNotNull(text.getSpans(0, text.length(), TypefaceSpan.class)[0].getTypeface());
        assertEquals(Typeface.BOLD, text.getSpans(0, text.length(), StyleSpan.class)[0].getStyle());
    }

    @Test
    public void prefsRoundTrip() {
        Utility.SavePref(app, "area", "North");
        assertEquals("North", Utility.LoadPref(app, "area"));
        // An unknown key and a null context both give an empty string rather than null or an
        // exception.
        assertEquals("", Utility.LoadPref(app, "missing"));
        assertEquals("", Utility.LoadPref(null, "area"));
    }

    @Test
    public void fileNames() {
        File file = Utility.getExternalDirectory("report.pdf");
        // Files go into a Sarvodaya folder under the public Downloads directory, and that folder
        // must exist once getExternalDirectory returns.
        assertEquals(new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Sarvodaya"), "report.pdf"), file);
        assertTrue(file.getParentFile().isDirectory());
        assertTrue(Utility.getNameWithTimeStamp("report").matches("report_rwa_\\d{8}_\\d{6}"));
    }

    @Test
    public void jsonSerise1() {
        // The status and message of the last element that has them win, and elements without them
        // change nothing, so [{"id":3}] gives two nulls. Text that fails to parse puts json in
        // slot 0, and a lone object gives json followed by the original text.
        assertArrayEquals(new String[] {"2", "late"}, Utility.JsonSerise1(
                "[{\"status\":\"1\",\"message\":\"early\"},{\"status\":\"2\",\"message\":\"late\"},{\"id\":3}]"));
        assertArrayEquals(new String[] {null, null}, Utility.JsonSerise1("[{\"id\":3}]"));
        assertEquals("json", Utility.JsonSerise1("[{bad")[0]);
        assertArrayEquals(new String[] {"json", "{\"status\":\"1\"}"}, Utility.JsonSerise1("{\"status\":\"1\"}"));
    }

    @Test
    public void imageIsStoredAsBase64() {
        // A 4x4 bitmap is enough; the encoded text must also be saved under myImage in the default
        // preferences.
        String encoded = Utility.convertImageBitmapToString(app, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertEquals(encoded, PreferenceManager.getDefaultSharedPreferences(app).getString("myImage", null));
        // Bytes 1 to 3 of a PNG file are the ASCII letters PNG, so this checks the encoded format.
        assertEquals("PNG", new String(Base64.decode(encoded, Base64.DEFAULT), 1, 3));
    }
}
