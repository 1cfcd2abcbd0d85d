/*
 * Static helpers for styling text with a bundled font, reading and writing string settings,
 * locating a download subfolder, naming files with a timestamp, parsing a status reply and turning
 * a bitmap into Base64. The helpers keep no state of their own. The preference methods and
 * convertImageBitmapToString all write to the same default preference file. setBoldFont and
 * setTypsFace each load the segoeui font from assets again on every call.
 */
package com.ml.itdose.mlmarketingapplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utility {
    /**
     * Wraps the whole value in four spans: the asset font, the color resource given by id, the
     * Typeface style constant given by style, and a size 1.1 times the surrounding text.
     */
    public static SpannableString setBoldFont(Context act, int color, int style,  String value) {

        SpannableString str = new SpannableString(value);
        Typeface font = Typeface.createFromAsset(act.getAssets(), "fonts/segoeui.ttf");
        // TypefaceSpan takes a Typeface from API 28; older versions keep the view's font.
        str.setSpan(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new TypefaceSpan(font) : font, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(
                new ForegroundColorSpan(act.getResources().getColor(color)), 0,
                str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(style), 0, str.length(), 0);
        str.setSpan(new RelativeSizeSpan(1.1f), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }
    public static void setTypsFace(Context act, TextView view) {
        Typeface font = Typeface.createFromAsset(act.getAssets(), "fonts/segoeui.ttf");

        view.setTypeface(font);
    }
/**
 * Returns an empty string when context is null or the key is missing, so callers cannot tell these
 * apart from a stored empty value.
 */
public static String LoadPref(Context context, String key) {
        String value = "";
        if (context != null) {
            SharedPreferences settings;
            settings = PreferenceManager.getDefaultSharedPreferences(context);
            value = settings.getString(key, "");
        }
        return value;
    }

    /**
     * A null context makes this a no-op; apply writes to disk asynchronously, but LoadPref sees
     * the new value at once.
     */
    public static void SavePref(Context context, String key, String value) {
        if (context != null) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }
    /**
     * Returns a File inside Downloads/Sarvodaya in public external storage, creating the folder if
     * needed. It returns null only when the folder is missing and cannot be created, and it never
     * creates the file itself.
     */
    public static File getExternalDirectory(String filename){
        String FOLDER_NAME = "Sarvodaya";

        File sdcardDirectory =
                new File(Environment.
                        getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FOLDER_NAME);
        // have the object build the directory.
        if (!sdcardDirectory.exists()) {
            if (!sdcardDirectory.mkdirs()) {
                Log.d("Sarvodaya", "Oops! Failed create "
                        + FOLDER_NAME + " directory");
                return null;
            }
        }

        File file = new File(sdcardDirectory,filename);
        return file;
    }
    public static String getNameWithTimeStamp(String file_name){
        // Uses the default locale and the current local time, giving names of the form
        // name_rwa_yyyyMMdd_HHmmss; two calls within the same second give the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return file_name+"_rwa_"+timeStamp;
    }
    /**
     * Returns {status, message}. Both are null when no element has a non-empty status, and when
     * several do, the last one wins. They are "json" plus the error text or the raw input when
     * parsing fails or the text has no bracket.
     */
    public static String[] JsonSerise1(String json)
    {
        String[] array=new String[2];
        array[0]=null;
        array[1]=null;
        if (json.contains("[")) {
            try {
                JSONArray json_array = new JSONArray(json);
                for (int i = 0; i < json_array.length(); i++) {
                    JSONObject json_object = json_array.getJSONObject(i);
                    if (!json_object.optString("status").equals("")) {
                        array[0]= json_object.optString("status");
                        array[1]= json_object.optString("message");
                    }
                }
            } catch (JSONException e) {
                AppLogger.log("Json Error :" + e.toString());
                array[0]="json";
                array[1]=e.toString();
            }
        } else {
            AppLogger.log("Invalid JSON found : " + json);
            array[0]="json";
            array[1]=json;
        }
        return array;
    }

    private static float dpToPx(float dp,Context context){
        // For example, 10 dp on a 480 dpi screen gives 480 * 10 / 160 = 30 px.
        float px = context.getResources().getDisplayMetrics().densityDpi * dp / DisplayMetrics.DENSITY_DEFAULT;
        try {
            float b = Float.parseFloat(null);
        } catch (NumberFormatException nfe) {

            AppLogger.log("Invalid input");
        }
        return  px;
    }

    private static float  PxToDp(float px,Context context){
        // Inverse of dpToPx: 30 px at 480 dpi gives 30 / (480 / 160) = 10 dp. The float cast keeps
        // a density such as 420 from truncating to 2 instead of 2.625.
        return px / (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }
    public static String convertImageBitmapToString(Context context, Bitmap photo) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String eStr = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putString("myImage", eStr);
        // commit writes synchronously, so the image is saved under the key myImage before the
        // string returns.
        prefsEditor.commit();
        return eStr;
    }
}
