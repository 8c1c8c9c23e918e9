/*
 * Walks the user through connecting to the backend and downloading the first data, all inside
 * dialogs. buildView shows a form. Its positive button is enabled only when
 * checkFormWhenChangeCheckBox accepts the current checkbox states and field lengths. Pressing it
 * stores the HTTPS and URL choices on the FenUvaService singleton and in preferences, saves the
 * connection fields through Database_Login and starts getConnectionWS. When that test succeeds,
 * the chain moves on to getDataForSincro, which downloads farm and campaign configurations and
 * lets the user pick one, and that pick starts getSincroData to fill the local tables. The three
 * tasks share mAlertDialog, mProgress, mDatabase and the activity reference, and executeSincroGUI
 * enters the chain at the configuration step.
 */
package com.drabeto.fenuvaing.App.Connection;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.drabeto.fenuvaing.App.Activities.LoginActivity;
import com.drabeto.fenuvaing.App.DatabaseInternal.Database_Login;
import com.drabeto.fenuvaing.App.Models.DataModels.HeaderItem;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.CartillaColumns;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Config;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.EvalFormat;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Items;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Lote;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Niveles;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Planta;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Sector;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Variedad;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Worker;
import com.drabeto.fenuvaing.App.Utilities.AppUtils;
import com.drabeto.fenuvaing.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConnectionGUI {
    private final Context mContext;
    private final LoginActivity mActivityReference;
    /**
     * Created in buildView and used afterwards by the text watchers, ChangeStatePositiveButton and
     * getConnectionWS, so none of those may run before buildView has built and shown it.
     */
    private AlertDialog mAlertDialog;
    private final Database_Login mDatabase;
    /**
     * True only when the user picks a crop or campaign that differs from the activity's current
     * selection. It decides whether a confirmation dialog comes before the download.
     */
    private boolean mCleanData;
    public ConnectionGUI(Context context, Database_Login database, LoginActivity activity) {
        this.mContext = context;
        this.mActivityReference = activity;
        this.mDatabase = database;
    }

    /**
     * Assigned only when the stored connection ID matches the special ID checked in
     * getDataForSincro, so it stays null in every other case.
     */
    private CheckBox cbYemData;
    /**
     * Shown while getConnectionWS is running and hidden again only when the test fails; on success
     * the whole dialog is dismissed instead.
     */
    private ProgressBar mProgress;

    /**
     * Inflates the connection form, wires every listener to the shared validator and shows the
     * dialog with its positive button disabled.
     */
    public void buildView() {
        View view = View.inflate(mContext, R.layout.connection_layout, null);

        final CheckBox customCheck = view.findViewById(R.id.checkCustom);
        final CheckBox urlCheck = view.findViewById(R.id.checkURL);

        /*Switch Button*/
        final SwitchCompat switchButton = view.findViewById(R.id.switchHttp);

        /*Containers*/
        RelativeLayout container = view.findViewById(R.id.relCustom);
        RelativeLayout urlContainer = view.findViewById(R.id.lyt_url);
        RelativeLayout ipPortContainer = view.findViewById(R.id.lyt_IP_Port);

        /*Edittexts*/
        final EditText mIP = view.findViewById(R.id.edtIP);
        final EditText mPort = view.findViewById(R.id.edtPort);
        final EditText mUrl = view.findViewById(R.id.edtUrl);
        final EditText mID = view.findViewById(R.id.edtIdApp);

        // Opens the privacy policy page in an external viewer through an ACTION_VIEW intent
        // started from the activity.
        view.findViewById(R.id.btnPolitics).setOnClickListener(view1 -> {
            Uri uri = Uri.parse("https://www.vendor.example/214095-2-politica-privacidad");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mActivityReference.startActivity(intent);
        });

        /*Config. Connection container*/
        mProgress = view.findViewById(R.id.ConnectionProgress);
        // The custom section starts hidden, matching the custom checkbox, which starts unchecked.
        container.setVisibility(View.GONE);
        // The positive button is given a null listener here and its real click handler is set in
        // the show listener, so pressing it does not close the dialog automatically; the dialog
        // stays open until the connection test succeeds.
        mAlertDialog = new AlertDialog.Builder(mContext, R.style.AlertDialogCustom)
                .setCancelable(false)
                .setView(view)
                .setPositiveButton(android.R.string.yes, null)
                .setTitle("Conexi\u00f3n de Servicios")
                .create();

        // The listener receives this instance together with every view it needs in order to toggle
        // the custom section and revalidate the form.
        customCheck.setOnCheckedChangeListener(new ConnectionGUICheckedListener(this, container, urlCheck, mID, mIP, mPort, mUrl));

        // URL mode swaps the URL field in for the IP and port fields, so exactly one of the two
        // containers is visible at any time.
        urlCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                urlContainer.setVisibility(View.VISIBLE);
                ipPortContainer.setVisibility(View.GONE);
            } else {
                urlContainer.setVisibility(View.GONE);
                ipPortContainer.setVisibility(View.VISIBLE);
            }
        });

        /*Switch State*/
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only the label and its colour change here; the HTTPS choice itself is read from
            // isChecked when the user submits.
            if (isChecked) {
                buttonView.setText("Https");
                buttonView.setTextColor(mContext.getColor(R.color.lightGreen));
            } else {
                buttonView.setText("Http");
                buttonView.setTextColor(mContext.getColor(R.color.black_fadeout));
            }
        });

        mIP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every watcher recomputes validity from its own field's new length plus the
                // current lengths of the other fields, so an edit in any field can enable or
                // disable the button.
                ChangeStatePositiveButton(mAlertDialog, checkFormWhenChangeCheckBox(customCheck.isChecked(),
                        urlCheck.isChecked(),
                        mID.getText().length(),
                        editable.length(),
                        mPort.getText().length(),
                        mUrl.getText().length()));

            }
        });

        mPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ChangeStatePositiveButton(mAlertDialog, checkFormWhenChangeCheckBox(customCheck.isChecked(),
                        urlCheck.isChecked(),
                        mID.getText().length(),
                        mIP.getText().length(),
                        editable.length(),
                        mUrl.getText().length()));
            }
        });

        final TextWatcher editTextListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Nine characters is the only ID length the validator accepts, so the keyboard is
                // hidden as soon as the ID is complete.
                if (editable.length() == 9) {
                    AppUtils.HideSoftKeyBoardFromContext(mID);
                }

                ChangeStatePositiveButton(mAlertDialog, checkFormWhenChangeCheckBox(customCheck.isChecked(),
                        urlCheck.isChecked(),
                        editable.length(),
                        mIP.getText().length(),
                        mPort.getText().length(),
                        mUrl.getText().length()));
            }
        };

        mID.addTextChangedListener(editTextListener);

        // The positive button exists only once the dialog is shown, which is why its click handler
        // is attached inside the show listener.
        mAlertDialog.setOnShowListener(dialogInterface -> {
            Button b = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(view1 -> {
                FenUvaService service = FenUvaService.getInstance();

                // This value is set again inside the branch below, and the default branch forces
                // it to false whatever the checkbox says.
                service.setUsingURL(urlCheck.isChecked());

                boolean isCustom = customCheck.isChecked();
                service.setCustomConfig(isCustom);
                // Persisted under CUSTOM_CONFIG together with USING_URL and KEY_HTTPS so the same
                // choices can be read back later.
                AppUtils.saveBoolean(mContext, "CUSTOM_CONFIG", isCustom);

                if (isCustom) {
                    service.setHttps(switchButton.isChecked());
                    service.setUsingURL(urlCheck.isChecked());
                    AppUtils.saveBoolean(mContext, "USING_URL", urlCheck.isChecked());
                    AppUtils.saveBoolean(mContext, "KEY_HTTPS", switchButton.isChecked());
                }else{
                    /*When not using a custom Connection, we default these two values*/
                    service.setHttps(true);
                    // In default mode HTTPS is forced on and URL mode forced off, whatever state
                    // the switch and the URL checkbox were left in.
                    service.setUsingURL(false);
                    AppUtils.saveBoolean(mContext, "USING_URL", false);
                    AppUtils.saveBoolean(mContext, "KEY_HTTPS", true);
                }

                // The shape of the array depends on the mode: custom URL gives {url, id}, custom
                // IP gives {IP, port, id}, and default gives {fixed host, id}.
                String[] connectionData = formTheConnectionData(customCheck.isChecked(),
                        urlCheck.isChecked(),
                        mIP.getText().toString(),
                        mPort.getText().toString(),
                        mID.getText().toString(),
                        mUrl.getText().toString());

                // The connection data is saved before it is tested; if the test fails,
                // getConnectionWS resets the stored configuration.
                mDatabase.SetTableConnectionService(connectionData);
                new getConnectionWS().execute();
            });
        });

        mAlertDialog.show();
        // The button is disabled only after show(), because before that getButton has no button to
        // return; the form therefore starts out invalid.
        ChangeStatePositiveButton(mAlertDialog, false);
    }

    /**
     * Unchecking custom also unchecks the URL box, which fires the URL listener and brings the IP
     * and port layout back. The form is then revalidated with the new custom state passed in
     * directly.
     */
    public void onCustomConfigChanged(RelativeLayout container, CheckBox urlCheck, EditText mID, EditText mIP,
                                      EditText mPort, EditText mUrl, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
            urlCheck.setChecked(false);
        }

        ChangeStatePositiveButton(mAlertDialog, checkFormWhenChangeCheckBox(isChecked, urlCheck.isChecked(),
                mID.getText().length(),
                mIP.getText().length(),
                mPort.getText().length(),
                mUrl.getText().length()));
    }

    /**
     * Applies the validation result to the positive button, enabling it in black or disabling it
     * in the faded colour.
     */
    private void ChangeStatePositiveButton(AlertDialog dialog, boolean state) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(state);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor((state) ? mContext.getColor(R.color.black) :
                mContext.getColor(R.color.black_fade));
    }

    /**
     * Skips the connection test and starts straight at the configuration download, so the
     * connection must already be stored.
     */
    public void executeSincroGUI() {
        new getDataForSincro().execute();
    }

    private boolean checkFormWhenChangeCheckBox(boolean customChecked, boolean urlChecked, int lengthId,
                                                int lengthIP, int lengthPort, int lengthUrl) {
        boolean correct = false;

        if (!customChecked && !urlChecked && lengthId == 9) {
            correct = true;
        } else if (!urlChecked) {
            if (customChecked && lengthId == 9 && lengthIP > 6) {
                correct = true;
            }
        } else {
            if (customChecked && lengthId == 9 && lengthUrl > 0) {
                correct = true;
            }
        }

        return correct;
    }

    /**
     * Builds the array handed to SetTableConnectionService; its length (2 or 3) and element order
     * follow the mode chosen in the form.
     */
    private String[] formTheConnectionData(boolean customChecked, boolean usingURL, String IP, String port, String id, String url) {
        if (customChecked) {
            if (usingURL) {
                return new String[]{url, id};
            } else {
                return new String[]{IP, port, id};
            }
        }else{
            /*Default value*/
            return new String[]{"wservices.vendor.example", id};
        }
    }

    /**
     * Tests the stored connection in the background. onPostExecute reads the successfull field
     * rather than its result parameter, but both hold the same value.
     */
    private class getConnectionWS extends AsyncTask<Void, Integer, Boolean> {
        boolean successfull = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The button is disabled while the request is in flight so the user cannot start a
            // second test from the same dialog.
            mProgress.setVisibility(View.VISIBLE);
            mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }

        @Override
        protected Boolean doInBackground(Void... integers) {
            FenUvaService service = FenUvaService.getInstance();

            // The ISO configuration is fetched first. If it fails, the error is only logged and
            // has no effect on the success of the connection test.
            try {
                String isoLang = service.getAppISOConfig();
                JSONObject object = new JSONObject(isoLang);

                AppUtils.saveConfigISO(object, mContext);
            } catch (Exception e) {
                Log.d("error while getting ISO_COUNTRY", e.getMessage());
            }

            try {
                // The boolean returned by setConnectionString alone decides the outcome, and any
                // exception it throws counts as a failure.
                successfull = FenUvaService.getInstance().setConnectionString();
            } catch (Exception e) {
                e.printStackTrace();
                successfull = false;
            }
            return successfull;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (successfull) {
                Toast.makeText(mContext, "Conexi\u00f3n con \u00e9xito", Toast.LENGTH_SHORT).show();
                // On success the connection dialog closes, the activity checks the ISO country,
                // and the configuration download starts right away.
                mAlertDialog.dismiss();
                mActivityReference.checkISOCountry();
                new getDataForSincro().execute();
            } else {
                Toast.makeText(mContext, "Los datos son incorrectos o no tiene accesso a internet. Int\u00e9ntelo nuevamente.", Toast.LENGTH_SHORT).show();
                // Resetting the configuration discards the connection data saved on click; hiding
                // the progress bar and re-enabling the button lets the user correct the fields and
                // try again.
                mDatabase.ResetConfiguration();
                mProgress.setVisibility(View.GONE);
                mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);

            }
        }
    }

    /**
     * Downloads the configuration list through procedure 4, stores it, and then shows the farm and
     * campaign picker that leads to getSincroData.
     */
    private class getDataForSincro extends AsyncTask<Void, Integer, Boolean> {
        AlertDialog dialog;
        private boolean dataLoaded = false;
        String error;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // An indeterminate progress bar serves as the body of a non-cancelable dialog, which
            // stays open until onPostExecute dismisses it.
            ProgressBar progressBar = new ProgressBar(mContext);
            progressBar.setIndeterminate(true);

            dialog = new AlertDialog.Builder(mContext)
                    .setTitle("Descargando datos...")
                    .setMessage("Espere..")
                    .setView(progressBar)
                    .setCancelable(false)
                    .show();
        }

        @Override
        protected Boolean doInBackground(Void... integers) {
            try {
                FenUvaService service = FenUvaService.getInstance();
                Gson gson = new Gson();
                String configResponse = service.getProcedureInfo(4);

                // A null or empty response returns false without an exception, so error stays null
                // and the user sees only the generic connection message.
                if (configResponse == null || configResponse.isEmpty())
                    return false;

                // The service can return either one JSON object or an array, and the first
                // character decides: "{...}" is read as a single Config, while anything else, such
                // as "[...]", is read as a list.
                if (configResponse.startsWith("{")) {
                    Config config = gson.fromJson(configResponse, Config.class);

                    if (config == null)
                        return false;

                    mDatabase.setTableConfig(config);
                } else {
                    ArrayList<Config> config = gson.fromJson(configResponse, new TypeToken<ArrayList<Config>>() {
                    }.getType());

                    if (config == null || config.size() == 0)
                        return false;

                    mDatabase.setTableConfig(config);
                }

                dataLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
                error = e.getMessage();
                dataLoaded = false;
            }

            return dataLoaded;
        }

        /**
         * Kept as fields because both the farm selection listener and the Sincronizar handler read
         * them after onPostExecute has returned.
         */
        Spinner mFundos, mCampCult;

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The progress dialog is dismissed first because the same dialog field is then reused
            // for the configuration dialog.
            dialog.dismiss();

            if (dataLoaded) {
                View config = LayoutInflater.from(mContext).inflate(R.layout.dialog_config, null, false);

                // The extra checkbox row is shown, and cbYemData assigned, only for this one
                // application ID.
                if (mDatabase.getConnection().getmID().equals("YOUR_APP_ID")) {
                    config.findViewById(R.id.cbDataly).setVisibility(View.VISIBLE);
                    cbYemData = config.findViewById(R.id.cbData);
                }

                mCampCult = config.findViewById(R.id.spnCampCult);
                mFundos = config.findViewById(R.id.spnFundo);
                // The farm spinner is filled from the configuration rows that doInBackground just
                // stored.
                mFundos.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mDatabase.getFundosConfig()));

                mFundos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Each farm selection rebuilds the crop and campaign spinner from the rows
                        // for that farm's id.
                        Config current = (Config) adapterView.getSelectedItem();
                        mCampCult.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mDatabase.getCampanasCultConfig(current.getId_fundo())));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                dialog = new AlertDialog.Builder(mContext)
                        .setTitle("Configuraci\u00f3n")
                        .setView(config)
                        .setPositiveButton("Sincronizar", (dialogInterface, i) -> {
                            // The farm's display name and id are copied onto the chosen campaign
                            // row, so the single Config stored afterwards carries farm, crop and
                            // campaign.
                            Config fundoConfig = (Config) mFundos.getSelectedItem();
                            Config campCultConfig = (Config) mCampCult.getSelectedItem();
                            campCultConfig.setFundo(fundoConfig.getDisplay());
                            campCultConfig.setId_fundo(fundoConfig.getId_fundo());

                            // Only crop and campaign ids are compared. With a previous crop 1 and
                            // campaign 2, choosing crop 1 and campaign 3 gives true; changing only
                            // the farm while crop and campaign stay the same gives false.
                            mCleanData = mActivityReference.getConfigSelected() != null &&
                                    (!mActivityReference.getConfigSelected().getId_cultivo().equals(((Config) mCampCult.getSelectedItem()).getId_cultivo()) ||
                                            !mActivityReference.getConfigSelected().getId_campana().equals(((Config) mCampCult.getSelectedItem()).getId_campana()));

                            String title = "",message = "";

                            // The title and message are prepared whenever a previous selection
                            // exists, but they are shown only when mCleanData is true. Pending
                            // unsent evaluations turn the message into a warning.
                            if(mActivityReference.getConfigSelected() != null) {
                                if (mDatabase.checkForUnsentEvaluations()) {
                                    message = "Tiene evaluaciones pendientes por enviar. Se recomienda hacer el env\u00edo de los registros antes de continuar.";
                                    title = "Aviso";
                                } else {
                                    message = "Esta sincronizando con otro fundo/cultivo, los registros previos se ocultar\u00e1n.";
                                    title = "Informaci\u00f3n";
                                }
                            }

                            // With a change of crop or campaign the user must confirm first, and
                            // Cancelar leaves the stored selection untouched; otherwise the
                            // selection is saved and the download starts at once.
                            if(mCleanData) {
                                dialog = new AlertDialog.Builder(mContext)
                                        .setTitle(title)
                                        .setMessage(message)
                                        .setIcon(mDatabase.checkForUnsentEvaluations() ? R.drawable.ic_warning : R.drawable.ic_status)

                                        .setPositiveButton("Continuar", (dialogInterface1, i1) -> {
                                            // The selection is stored before the download starts,
                                            // so it stays stored even if getSincroData later
                                            // fails.
                                            mDatabase.setSelectedConfig(campCultConfig);
                                            new getSincroData(campCultConfig).execute();
                                        })
                                        .setNegativeButton("Cancelar",null)
                                        .setCancelable(false)
                                        .show();
                            }else{
                                mDatabase.setSelectedConfig(campCultConfig);
                                new getSincroData(campCultConfig).execute();
                            }
                        })
                        .setNegativeButton("Cerrar", null)
                        .setCancelable(false)
                        .show();
            } else {
                // The exception text kept in error is not shown here; every failure gives the same
                // short message.
                Toast.makeText(mContext, "Problema de conexi\u00f3n.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Downloads all the data for the chosen campaign config and writes each part to its table in
     * turn. Any missing required part ends the task with false.
     */
    private class getSincroData extends AsyncTask<Void, Integer, Boolean> {
        AlertDialog dialog;
        private boolean sincroDataLoaded = false;
        private final Config sincroConfig;
        String error;
        ProgressBar progressBar;

        getSincroData(Config mConfig) {
            this.sincroConfig = mConfig;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressBar(mContext);
            progressBar.setIndeterminate(true);

            dialog = new AlertDialog.Builder(mContext)
                    .setTitle("Descargando datos..")
                    .setView(progressBar)
                    .setCancelable(false)
                    .show();
        }

        @Override
        protected Boolean doInBackground(Void... integers) {
            FenUvaService service = FenUvaService.getInstance();
            // These three existence checks and the cartography request run outside the try block,
            // so an exception thrown by any of them is not caught by this method.
            boolean sectorExists = service.checkSExistsProc(8);
            boolean variedadesExists = service.checkSExistsProc(9);
            boolean reloadWorkers = service.checkSExistsProc(15);
            // Cartography is requested by farm id and is stored only when the service returns a
            // non-null value.
            String mapCartographyData = service.getMapCartography(sincroConfig.getId_fundo());

            try {

                /*Only store the cartography when the service returned some.*/
                if (mapCartographyData != null) {
                    mDatabase.addMapCartography(mapCartographyData);
                }


                Gson gson = new Gson();
                String workersResponse;

                if (reloadWorkers) {
                    // When procedure 15 exists, workers are filtered by campaign id; otherwise
                    // procedure 0 returns the unfiltered list.
                    workersResponse = service.getProcedureInfo(15, "&params=" + sincroConfig.getId_campana());
                } else {
                    workersResponse = service.getProcedureInfo(0);
                }

                // Same object-or-array check as above. A single object is wrapped in a one-element
                // list so that SetWorkers always receives a list.
                if (workersResponse.startsWith("{")) {
                    Worker worker = gson.fromJson(workersResponse, Worker.class);
                    if (worker == null)
                        return false;
                    mDatabase.SetWorkers(new ArrayList<Worker>() {{
                        add(worker);
                    }});
                } else {
                    ArrayList<Worker> workers = gson.fromJson(workersResponse, new TypeToken<ArrayList<Worker>>() {
                    }.getType());

                    if (workers == null || workers.size() == 0)
                        return false;

                    mDatabase.SetWorkers(workers);
                }

                String cartilla = service.getProcedureInfo(1);
                if (cartilla.startsWith("{")) {
                    EvalFormat cartillas = gson.fromJson(cartilla, EvalFormat.class);
                    if (cartillas == null)
                        return false;
                    mDatabase.SetCartillas(new ArrayList<EvalFormat>() {{
                        add(cartillas);
                    }});
                } else {
                    ArrayList<EvalFormat> cartillas = gson.fromJson(cartilla, new TypeToken<ArrayList<EvalFormat>>() {
                    }.getType());
                    if (cartillas == null || cartillas.size() == 0)
                        return false;
                    mDatabase.SetCartillas(cartillas);
                }

                // This Gson reads only fields marked @Expose; it is used for the headers and the
                // form columns.
                Gson excludeGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

                String headers = service.getProcedureInfo(5);
                if (headers.startsWith("{")) {
                    HeaderItem item = excludeGson.fromJson(headers, HeaderItem.class);
                    if (item == null)
                        return false;
                    mDatabase.SetHeaders(new ArrayList<HeaderItem>() {{
                        add(item);
                    }});
                } else {
                    ArrayList<HeaderItem> headerItems = excludeGson.fromJson(headers, new TypeToken<ArrayList<HeaderItem>>() {
                    }.getType());

                    if (headerItems == null || headerItems.size() == 0)
                        return false;
                    mDatabase.SetHeaders(headerItems);
                }


                String ex3 = service.getProcedureInfo(6);
                // Columns are always parsed as an array. A null or empty result sends the whole
                // sync to the final else branch and returns false.
                ArrayList<CartillaColumns> colItems = excludeGson.fromJson(ex3, new TypeToken<ArrayList<CartillaColumns>>() {
                }.getType());

                if (colItems != null && colItems.size() != 0) {
                    // Levels come from procedure 7 filtered by crop id and are always parsed as a
                    // single object.
                    ex3 = service.getProcedureInfo(7, "&params=" + sincroConfig.getId_cultivo());
                    Niveles niveles = gson.fromJson(ex3, Niveles.class);
                    if (niveles == null)
                        return false;

                    String items = service.getProcedureInfo(2);
                    if (items.startsWith("{")) {
                        Items item = gson.fromJson(items, Items.class);
                        if (item == null)
                            return false;
                        mDatabase.SetItems(new ArrayList<Items>() {{
                            add(item);
                        }});
                    } else {
                        ArrayList<Items> itemList = gson.fromJson(items, new TypeToken<ArrayList<Items>>() {
                        }.getType());

                        if (itemList == null || itemList.size() == 0)
                            return false;

                        mDatabase.SetItems(itemList);
                    }

                    // From here on ex3 holds the campaign parameter shared by the sector and lot
                    // requests.
                    ex3 = "&params=" + sincroConfig.getId_campana();

                    // Sectors are fetched only when procedure 8 exists, and unlike the required
                    // steps an empty result does not stop the sync.
                    if (sectorExists) {
                        ArrayList<Sector> sectores = new ArrayList<>();

                        String sectorResponse = service.getProcedureInfo(8, ex3);
                        if (sectorResponse.startsWith("{")) {
                            Sector sector = gson.fromJson(sectorResponse, Sector.class);
                            sectores.add(sector);
                        } else {
                            sectores = gson.fromJson(sectorResponse, new TypeToken<ArrayList<Sector>>() {
                            }.getType());
                            Log.d("SINCRO", "doInBackground: Size of sectores = "+sectores.size());
                        }

                        mDatabase.setSectores(sectores);
                    }

                    // Varieties follow the same optional pattern, gated by procedure 9 and
                    // requested without parameters.
                    if(variedadesExists){
                        ArrayList<Variedad> variedades = new ArrayList<>();

                        String vResponse = service.getProcedureInfo(9);
                        if(vResponse.startsWith("{")){
                            variedades.add(gson.fromJson(vResponse,Variedad.class));
                        }else{
                            variedades = gson.fromJson(vResponse,new TypeToken<ArrayList<Variedad>>(){}.getType());
                            Log.d("SINCRO", "doInBackground: Size of Variedades = "+variedades.size());
                        }

                        mDatabase.setVariedades(variedades);
                    }

                    // Lots are required: a null object or an empty list aborts the sync.
                    String lotes = service.getProcedureInfo(3, ex3);
                    if (lotes.startsWith("{")) {
                        Lote lote = gson.fromJson(lotes, Lote.class);
                        if (lote == null) {
                            return false;
                        }

                        mDatabase.setLotes(new ArrayList<Lote>() {{
                            add(lote);
                        }});
                    } else {
                        ArrayList<Lote> loteList = gson.fromJson(lotes, new TypeToken<ArrayList<Lote>>() {
                        }.getType());

                        if (loteList == null || loteList.size() == 0) {
                            return false;
                        }

                        mDatabase.setLotes(loteList);
                    }

                    // Columns and levels are written only after every earlier step has succeeded.
                    // An early return leaves them as they were, while tables written earlier, such
                    // as workers, forms, headers and items, keep their new data.
                    mDatabase.SetCartillasColumns(colItems);
                    mDatabase.SetNiveles(new ArrayList<Niveles>(){{
                        add(niveles);
                    }});

                    // Plants are downloaded only for this one application ID, and for it an empty
                    // list aborts the sync.
                    if (mDatabase.getConnection().getmID().equals("YOUR_APP_ID")){
                        ArrayList<Planta> plantas = gson.fromJson(service.getProcedureInfo(11),
                                new TypeToken<ArrayList<Planta>>(){}.getType());

                        if(plantas == null || plantas.size() == 0)
                            return false;

                        mDatabase.SetPlantas(plantas);
                    }

                    JSONArray helperData;
                    // Helper data is optional: a null response skips it, and otherwise the text is
                    // parsed into a JSONArray before being stored.
                    String jHelperData = service.getProcedureHelperInfo(14);
                    if(!(jHelperData == null)){
                        helperData = new JSONArray(jHelperData);
                        mDatabase.setHelperData(helperData);
                    }
                }else{
                    /*Sino cumple con ninguno de los tipos, significa que no se pudo descargar la informacion correctamente*/
                    return false;
                }

                // Reached only after all the required steps. Every early return above leaves
                // sincroDataLoaded false and error null.
                sincroDataLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
                error = e.getMessage();
                sincroDataLoaded = false;
            }

            return sincroDataLoaded;
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            dialog.dismiss();
            if (sincroDataLoaded) {
                Toast.makeText(mContext, "Datos descargados con \u00e9xito", Toast.LENGTH_SHORT).show();
                String subtitle;
                // The subtitle is the login title, a blank line, the farm, and then "crop -
                // campaign" on the last line.
                subtitle = mContext.getString(R.string.title_login) + "\n\n" + sincroConfig.getFundo() + "\n" + sincroConfig.getCultivo() + " - " + sincroConfig.getCampana();
                mActivityReference.getmTitle().setText(subtitle);
                mActivityReference.setConfigSelected();
            } else {
                // Shows the exception text when one was caught, and otherwise a generic
                // synchronisation error.
                Toast.makeText(mContext, ((error == null) ? "Error durante la sincronizaci\u00f3n" : error), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
