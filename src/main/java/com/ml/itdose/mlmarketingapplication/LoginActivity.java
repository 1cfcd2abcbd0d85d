/*
 * Shows a login screen where the user picks a user type from a dialog list, enters a username and
 * password, and sends them to a SOAP Login operation. The save button goes through clickconform,
 * then executeTask, then callLogin, which runs LoginTask off the UI thread. The type picked in the
 * dialog is held in userType, and it decides what a response containing "Success" leads to. Admin
 * stores the type, username and EmployeId through the shared editor and opens RootSelected;
 * Marketing boy opens Marketingboy. On start the screen also asks for fine location permission and
 * offers the location settings if GPS is off.
 */
package com.ml.itdose.mlmarketingapplication;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.rampo.updatechecker.UpdateChecker;
import com.rampo.updatechecker.store.Store;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.ksoap2.serialization.SoapObject;

public class LoginActivity extends BaseActivity {
    EditText username, password;

    EditText nameText, mobileText, ageText;
    TextView titleText;
    TextView spinnerlogintype;
    String userType, userTypeId;
    SharedPreferences sharedpreferences;
    ConnectionDetector cd;
    AlertDialogManager alert = new AlertDialogManager();
    Boolean isInternetPresent = false;
    String otp = "";
    Button confirm_button;
    ListView title_ListView;
    String[] titleList = new String[]{
            "Mr.",
            "Mrs.",
            "Ms.",
            "Dr.",
            "Baby",
            "Mast.",
    };
    /**
     * Name of the private preferences file, opened in onCreate and again after an Admin login; the
     * editor created in onCreate writes into it.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;

    LinearLayout titleParent, titleHeadingParent, ageParent, ageHeadingParent, genderParent, genderHeadingParent,specialityParent;

    public SoapService service;
    HashSet<String> set_report;

    int flag;
    ProgressDialog dialog, dlgProgress;
    JSONArray jsonarray = null;

    ListView dialog_ListView;
    Context mContext;
    final Context context = this;
   private RadioButton radioSexButton;
    private RadioButton radioMale, radioFemale;
    private RadioGroup radioSexGroup;
    SharedPreferences.Editor editor;
    /**
     * Request code sent with the location permission request so its result can be matched to it.
     */
    private static final int REQUEST_LOCATION = 1;
    LocationManager locationManager;
    String lattitude, longitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        setHeading("          Marketing Report");
        // Builds an update checker for this activity, points it at the Google Play store and
        // starts the check.
        new UpdateChecker(this);
        UpdateChecker.setStore(Store.GOOGLE_PLAY);
        UpdateChecker.start();

        // The permission request is asynchronous, so the GPS check below runs without waiting for
        // the user's answer.
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_LOCATION);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();

        } else {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }


        username = findViewById(R.id.edittxtUsername);
        password = findViewById(R.id.edittxtPassword);

        specialityParent = findViewById(R.id.specialityParent);
        spinnerlogintype = findViewById(R.id.specialityText);
        // This placeholder doubles as the "no type chosen" marker that executeTask compares
        // against, so both strings must stay identical.
        spinnerlogintype.setText("SELECT USER TYPES");
        specialityParent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Show the user type picker
                showDialog(1);
            }
        });

        cd = new ConnectionDetector(getApplicationContext());
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // A single editor is created here and reused by LoginTask after an Admin login, which
        // commits the values.
        editor = sharedpreferences.edit();



        confirm_button = findViewById(R.id.btnSave);
        confirm_button.setOnClickListener(new clickconform());



    }
    /**
     * Non-cancelable prompt: "Yes" opens the system location source settings and "No" only closes
     * the dialog, so the login continues either way.
     */
    protected void buildAlertMessageNoGps() {


        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Please Turn ON your GPS Connection")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Checks run in order and the first failure stops the rest. For example, with a type chosen
     * and an empty username, only "Enter Username." is shown and focus moves to that field.
     * Connectivity is tested only after all three checks pass.
     */
    private void executeTask() {
        if (spinnerlogintype.getText().toString().contentEquals("SELECT USER TYPES")) {
            Toast.makeText(getApplicationContext(), "Select user type.", Toast.LENGTH_LONG).show();
        } else if (username.getText().length() == 0) {
            Toast.makeText(this, "Enter Username.", Toast.LENGTH_LONG).show();
            username.requestFocusFromTouch();
        } else if (password.getText().length() == 0) {
            Toast.makeText(this, "Enter Password.", Toast.LENGTH_LONG).show();
            password.requestFocusFromTouch();
        } else {

            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {

                callLogin();
            } else {
                // Internet Connection is not present
                alert.showAlertDialog(LoginActivity.this, "Internet Connection Error",
                        "Please connect to working Internet connection", false);

            }
        }
    }

    private void callLogin() {
        new LoginTask().execute();
    }

    /**
     * onPreExecute shows a blocking spinner on the UI thread, doInBackground reads the fields and
     * makes the SOAP call, and onPostExecute dismisses the spinner and routes by userType.
     */
    public class LoginTask extends AsyncTask<Void, Void, String> {

        String result;
        JSONObject json;
        JSONArray jsonArray;
        String Status = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner can be neither cancelled nor closed by touching outside, so the user
            // cannot interact until a response arrives.
            dlgProgress = new ProgressDialog(LoginActivity.this);
            dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dlgProgress.setCanceledOnTouchOutside(false);
            dlgProgress.setMessage("Please wait while loading...");
            dlgProgress.setCancelable(false);
            dlgProgress.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String SOAP_ACTION = "http://tempuri.org/Login";
            service = new SoapService();
            SoapObject Request = new SoapObject("http://tempuri.org/", "Login");
            // Both values are trimmed, so " admin " is sent as "admin"; the Admin branch later
            // stores the username trimmed the same way.
            Request.addProperty("UserName", username.getText().toString().trim());
            Request.addProperty("Password",password.getText().toString().trim());

            // The endpoint is built by appending the service path to IPAddressForProApp.IpAddress,
            // and the raw response string is passed on to onPostExecute.
            result = service.mobisoap("Login", "http://tempuri.org/", IPAddressForProApp.IpAddress + "Design/PROApp/GetProArea.asmx?op=Login", SOAP_ACTION, Request);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // The spinner is dismissed before any branching, so it closes whatever the response
            // is.
            if (dlgProgress != null && dlgProgress.isShowing()) {
                dlgProgress.dismiss();
            }
            // The route is chosen from the type picked in the dialog, not from anything in the
            // response, so the same reply is handled differently per type.
            if (userType.equals("Admin")){
                // A plain substring test comes before JSON parsing; any exception from parsing or
                // from a missing EmployeId goes to the empty catch, and the user stays on this
                // screen.
                if (result.contains("Success")) {
                    try {
                        JSONTokener parser = new JSONTokener(result);
                        JSONObject json = (JSONObject) parser.nextValue();
                        String employeID = json.getString("EmployeId");
                        if (employeID != null) {
                            Intent intent = new Intent(LoginActivity.this, RootSelected.class);

                            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                            // Both "type" and "usertypeeee" hold the chosen type and "status"
                            // holds the EmployeId. commit writes synchronously, so the values are
                            // on disk before the next activity starts.
                            editor.putString("type", userType);
                            editor.putString("usertypeeee", userType);
                            editor.putString("usernam", username.getText().toString().trim());
                            editor.putString("status", employeID);
                            editor.commit();
                            startActivity(intent);
                            // Finishing removes the login screen from the back stack, so Back does
                            // not return to it.
                            finish();

                        }
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please enter correct username and password", Toast.LENGTH_LONG).show();
                    Log.e("ServiceHandler", "Couldn't get any data from the url");

                }
            }
            else if (userType.equals("Marketing boy")){
                // This branch parses the EmployeId the same way but writes nothing to the
                // preferences before opening Marketingboy.
                if (result.contains("Success")) {
                    try {
                        JSONTokener parser = new JSONTokener(result);
                        JSONObject json = (JSONObject) parser.nextValue();
                        String employeID = json.getString("EmployeId");
                        if (employeID != null) {
                            Intent intent = new Intent(LoginActivity.this, Marketingboy.class);
                            startActivity(intent);
                            finish();

                        }
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please enter correct username and password", Toast.LENGTH_LONG).show();
                    Log.e("ServiceHandler", "Couldn't get any data from the url");

                }
            }






        }
    }

    /**
     * Looked up with the chosen type in the picker; the value found is passed to
     * AppUser.setSelectedPatientId.
     */
    Map<String, String> membersMap = new HashMap<String, String>();
    Map<String, String> uniqueDoctor = new HashMap<String, String>();




    /**
     * Entries shown in the type picker; their exact text must match the equals checks in
     * LoginTask.onPostExecute for a login to go anywhere.
     */
    String[] listContent = new String[]{

            "Admin",
            "Marketing boy",

    };

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {

            case 1:

                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.specialitylayout);
                dialog.setTitle("Search Centre");
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                /** Called when dialog is canceled */
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });


                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {


                    }
                });

                dialog_ListView = dialog.findViewById(R.id.dialoglist);
                // Each row of the list shows one entry of listContent using the listlayout row
                // layout.
                dialog_ListView.setAdapter(new ArrayAdapter(this, R.layout.listlayout, listContent));
                dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Sets the label, stores the picked type in userType, saves it through
                        // AppUser, and reads the saved id back into userTypeId.
                        spinnerlogintype.setText(parent.getItemAtPosition(position).toString());
                        if (parent.getItemAtPosition(position).toString() != "SELECT USER TYPES") {
                            spinnerlogintype.setText(parent.getItemAtPosition(position).toString());
                            userType = parent.getItemAtPosition(position).toString();
                            spinnerlogintype.setText(userType);
                            AppUser.setSelectedPatientId(LoginActivity.this, membersMap.get(userType));
                            AppUser.setSelectedPatientDetail(LoginActivity.this, userType);
                            userTypeId = AppUser.getSelectedPatientId(context);

                        }

                        // dismissDialog hides the managed dialog but keeps it, so the next
                        // showDialog(1) reuses the same instance.
                        dismissDialog(1);
                    }
                });
                return dialog;

        }
        return null;
    }


    private void TaskDepartments() {
    }




    /**
     * Click handler for the save button that only forwards to executeTask.
     */
    class clickconform implements View.OnClickListener {

        @Override
        public void onClick(View argo) {

            executeTask();

        }

    }



}
