/*
 * Runs the login screen. On creation it builds the database helper and the shared service
 * singleton, applies saved connection flags, starts the animated background and shows the selected
 * fundo, cultivo and campaña in the title. It then makes sure user configuration defaults exist
 * and asks Google Play for an immediate update. Each resume restarts the animation and writes
 * today's date, and when the database yields a connection it fetches country settings in the
 * background to set the DNI hint and length limit. Login looks the typed DNI up in the local
 * database and hands over to TransitionScreen. A long press on the reset icon opens a keyword
 * dialog that wipes the connection configuration.
 */
package com.drabeto.fenuvaing.App.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.drabeto.fenuvaing.App.Connection.ConnectionGUI;
import com.drabeto.fenuvaing.App.Connection.FenUvaService;
import com.drabeto.fenuvaing.App.DatabaseInternal.Database_Login;
import com.drabeto.fenuvaing.App.Models.DataModels.LoggedUser;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Config_Selected;
import com.drabeto.fenuvaing.App.Utilities.AppUtils;
import com.drabeto.fenuvaing.R;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    /**
     * Read from the database in InitComponents and changed only by setConfigSelected or the
     * keyword reset, so getConfigSelected returns whatever the last of those loaded.
     */
    private Config_Selected configSelected;

    //gui
    private ConnectionGUI mConnectionGUI;
    private EditText mDNI;
    private TextView mTitle;
    private AnimationDrawable animationDrawable;
    private TextView date;
    private Database_Login MDB;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        // InitComponents must run first: it assigns mContext and MDB, which CheckUserConfigData
        // and CheckUpdateFromPS both use.
        InitComponents();
        CheckUserConfigData();
        CheckUpdateFromPS();
    }

    /**
     * Asks Play for update info asynchronously. The immediate flow starts in two cases: a
     * developer-triggered update is already in progress, so an interrupted update resumes, or a
     * new update is available and the immediate type is allowed. Both cases pass request code 1. A
     * failure to send the intent only prints a stack trace, and the login screen stays usable.
     */
    private void CheckUpdateFromPS() {

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(mContext);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if(appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS){
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,LoginActivity.this,1);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
            else if (
                    appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,LoginActivity.this,1);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
            else {
                Log.d("UPDATED", "CheckUpdateFromPS: NO UPDATE");
            }
        });
    }

    private void CheckUserConfigData() {
        // Defaults are written only when no user configuration exists, so saved settings survive
        // later launches.
        if(!MDB.checkExistingDataInUserConfig()){
            MDB.setUserConfigDefaultValues();
        }
    }

    public Config_Selected getConfigSelected() {
        return configSelected;
    }

    public void setConfigSelected() {
        configSelected = MDB.getConfig();
    }

    public TextView getmTitle() {
        return mTitle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!animationDrawable.isRunning()) {
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        }
        // The pattern spells out the weekday and month names, and their language follows the
        // device's default locale.
        String DateFormatString = "EEEE, dd MMMM yyyy";
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf2 = new SimpleDateFormat(DateFormatString, Locale.getDefault());
        String Date = sdf2.format(new Date());
        date.setText(Date);
        // Without a connection no country settings are fetched, so the DNI hint and length filter
        // keep whatever they had before.
        if(MDB.getConnection() != null){
           checkISOCountry();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopped while the screen is hidden; onResume starts it again.
        animationDrawable.stop();
    }

    private void InitComponents() {
        // Assigned first because the database helper and the connection view below are both built
        // from this context.
        mContext = this;
        AppUtils.CHECKPERMISSIONS(this);
        MDB = new Database_Login(mContext);
        mConnectionGUI = new ConnectionGUI(mContext, MDB,LoginActivity.this);

        FenUvaService mFenUvaService = FenUvaService.getInstance();
        mFenUvaService.setDataBase(MDB);

        // The service is a singleton, so these saved flags configure it for every screen that uses
        // it afterwards.
        mFenUvaService.setUsingURL(AppUtils.returnSavedBool(mContext, "USING_URL"));
        mFenUvaService.setHttps(AppUtils.returnSavedBool(mContext, "KEY_HTTPS"));

        final boolean hasIPPORTConfig = MDB.hasIPPortConfig();
        final boolean isCustomConfig = AppUtils.returnSavedBool(mContext, "CUSTOM_CONFIG");

        // If the database holds an IP/port config but the saved flag is false, the flag is saved
        // as true, so every later launch takes the else branch with true. With no IP/port config
        // and a false flag, false is passed through.
        if (hasIPPORTConfig && !isCustomConfig) {
            AppUtils.saveBoolean(mContext, "CUSTOM_CONFIG", true);
            mFenUvaService.setCustomConfig(true);
        } else {
            mFenUvaService.setCustomConfig(isCustomConfig);
        }

        ImageView imageView = findViewById(R.id.background);
        // The background ImageView's drawable is cast to an animation, and frames fade in and out
        // over 4500 ms each.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.setEnterFadeDuration(4500);
        animationDrawable.setExitFadeDuration(4500);
        animationDrawable.start();

        mDNI = findViewById(R.id.edt_dni);
        mTitle = findViewById(R.id.title_login);
        configSelected = MDB.getConfig();
        // The title is replaced only when a configuration exists: the login title, a blank line,
        // the fundo, then "cultivo - campaña". Otherwise the layout's text stays.
        if (configSelected != null) {

            String strLabelTitle = mContext.getString(R.string.title_login)
                    + "\n\n" + configSelected.getFundo()
                    + "\n" + configSelected.getCultivo() + " - " + configSelected.getCampana();

            mTitle.setText(strLabelTitle);
        }

        findViewById(R.id.cloud_config).setOnClickListener(this);
        findViewById(R.id.btnLogin).setOnClickListener(this);

        mDNI.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the DNI reaches eight characters the keyboard is hidden and focus is
                // cleared. If the length filter set later allows fewer than eight characters, this
                // never fires.
                if (s.length() == 8) {
                    AppUtils.HideSoftKeyBoardFromContextAndClearFocus(mDNI);
                }
            }
        });
        findViewById(R.id.imgResetConfig).setOnLongClickListener(v -> {
            EditText editText = new EditText(mContext);
            editText.setTextAppearance(R.style.TextAppearance_AppCompat_Large);
            editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The positive button is created with no listener and disabled at once, so OK stays
            // unusable until the typed text passes the checks below.
            AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                    .setTitle("Restablecer Conexión")
                    .setMessage("Para reestablecer la configuración de conexión escriba \"Reiniciar\" ")
                    .setView(editText)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, null)
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            //ALERT WRITE KEYWORD :O
            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                // A fixed alternative string also enables OK, with a handler that resets the
                // configuration and rebuilds the connection view.
                if (s.toString().equals("👌")) {
                    Toast.makeText(mContext, "Secret password", Toast.LENGTH_SHORT).show();
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                        MDB.ResetConfiguration();
                        Toast.makeText(mContext, "Reiniciado con éxito", Toast.LENGTH_SHORT).show();
                        setConnection();
                        alertDialog.dismiss();
                    });
                } else if (s.length() >= 9) {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                        String strKeyword = "Reiniciar";
                        if (strKeyword.toLowerCase().equals(editText.getText().toString().trim().toLowerCase())) {
                            // Setting the button's own click listener after show() replaces the
                            // dialog's built-in handling, so the dialog no longer closes by itself
                            // and dismiss is called explicitly. The reset reloads configSelected
                            // and sets CategoryActivity.categoryID to 0 before rebuilding the
                            // connection view.
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                                MDB.ResetConfiguration();
                                configSelected = MDB.getConfig();
                                CategoryActivity.categoryID = 0;
                                Toast.makeText(mContext, "Reiniciado con éxito", Toast.LENGTH_SHORT).show();
                                setConnection();
                                alertDialog.dismiss();
                            });
                        } else {
                            editText.setError("Palabra Incorrecta.");
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                        }
                    } else {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                    }
                }
            });
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
        findViewById(R.id.btnPrivacy).setOnClickListener(v -> {
            Uri webpage = Uri.parse("https://www.company.example/214095-2-politica-privacidad");
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        });

        // The connection view is built only when the database reports no connection state.
        setConnection();

        final TextView versionApp = findViewById(R.id.tv_version);
        date = findViewById(R.id.tv_date);

        // The version label is a fixed string here and is not read from the package.
        String strVersion = "Versión: 1.10.5";
        versionApp.setText(strVersion);

    }

    private void setDNIFilterLength() {
        // The maximum length comes from AppUtils.DigitsForInputLogin. It is applied only after a
        // successful country update, so before that the field has no filter from this class.
        mDNI.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AppUtils.DigitsForInputLogin(mContext))});
    }

    public void checkISOCountry() {
        checkClientISOCountry checkClientISOCountry = new checkClientISOCountry();
        checkClientISOCountry.execute();
    }

    /**
     * Fetches the country configuration off the main thread, saves it through AppUtils, and on the
     * main thread refreshes the DNI hint and length filter.
     */
    private class checkClientISOCountry extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Written on the background thread and read in onPostExecute. The parameter there shadows
         * it, but both hold the same value because doInBackground returns this field.
         */
        boolean isoUpdated = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try{
            String workerISOInfo = FenUvaService.getInstance().getAppISOConfig();
            if(workerISOInfo != null && !workerISOInfo.isEmpty()){
                JSONObject dataObj = new JSONObject(workerISOInfo);
                AppUtils.saveConfigISO(dataObj,mContext);
                isoUpdated = true;
            }
            }catch (Exception exception){
                exception.printStackTrace();
            }
            return isoUpdated;
        }

        @Override
        protected void onPostExecute(Boolean isoUpdated) {
            super.onPostExecute(isoUpdated);
            if(this.isoUpdated){
                Log.d("ONUPDATE ISO3", "onPostExecute: The iso is being Updated! :)");
                String userIso = AppUtils.returnSavedString(mContext,"countryID");
                // An empty saved countryID falls back to the hint "DNI".
                mDNI.setHint(userIso.isEmpty() ? "DNI" : userIso);
                setDNIFilterLength();
            }
            else {
                Log.d("ONUPDATE ISO3", "onPostExecute: Something went wrong maybe internet! :(");
            }
        }
    }

    private void setConnection() {

        if (!MDB.ConnectionState()) {
            mConnectionGUI.buildView();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the two buttons registered in InitComponents: cloud_config starts the connection
        // synchronisation view, and btnLogin attempts a login.
        switch (v.getId()) {

            case R.id.cloud_config:
                mConnectionGUI.executeSincroGUI();
                break;

            case R.id.btnLogin:
                // The raw text is looked up without trimming. A null result means the DNI is not
                // stored locally.
                LoggedUser user = MDB.getUser(mDNI.getText().toString());
                if (user != null) {
                    MDB.setUserLogged(user);
                    Intent iTransitionScreen = new Intent(mContext, TransitionScreen.class);
                    iTransitionScreen.putExtra("worker", user.getName() + " " + user.getLastname());
                    startActivity(iTransitionScreen);
                    // finish removes the login screen from the back stack, so pressing back on the
                    // next screen does not return here.
                    finish();
                } else {
                    Toast toast = AppUtils.CustomToast(mContext,
                            "Este DNI no está registrado",
                            Gravity.BOTTOM,
                            Toast.LENGTH_SHORT, 0, 350);
                    AppUtils.ChangeToastColors(toast, R.color.white, R.color.red_all_pending);
                    toast.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // For request code 100 only the first permission/result pair is checked, and only a denied
        // fine-location permission produces a toast. Every other request code goes to the
        // superclass.
        switch (requestCode) {
            case 100:
                // An interrupted request answers with no results
                if (grantResults.length == 0) break;
                String permission = permissions[0];
                int result = grantResults[0];

                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        //Permission Denied!
                        Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
