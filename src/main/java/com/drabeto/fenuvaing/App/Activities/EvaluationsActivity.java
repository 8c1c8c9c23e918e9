/*
 * Lists the logged user's evaluations in a RecyclerView and lets the user create a new one, clear
 * sent ones, back up all of them to a JSON file and send pending data and photos to the server.
 * All reads and writes go through one Database_Evaluations instance built in onCreate, where the
 * config and user are also loaded once for later dialogs. When CategoryActivity's static
 * categoryID is above zero, the list, the evaluation formats offered and the back navigation are
 * all scoped to that category. Each onResume recomputes the current date, hands it to the adapter
 * and purges old evaluations. Sending runs in an inner AsyncTask that posts all unsent data in one
 * request, then uploads photos one at a time, and finally updates the adapter and shows a result
 * dialog on the UI thread.
 */
package com.drabeto.fenuvaing.App.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.Adapters.AdapterEvaluations;
import com.drabeto.fenuvaing.App.Connection.FenUvaService;
import com.drabeto.fenuvaing.App.DatabaseInternal.Database_Evaluations;
import com.drabeto.fenuvaing.App.Enums.ERROR_TYPE;
import com.drabeto.fenuvaing.App.Models.DataModels.EvaluationItem;
import com.drabeto.fenuvaing.App.Models.DataModels.HeadData;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DataModels.LoggedUser;
import com.drabeto.fenuvaing.App.Models.DataModels.PhotoFile;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Config;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.EvalFormat;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Sector;
import com.drabeto.fenuvaing.App.Utilities.AppUtils;
import com.drabeto.fenuvaing.R;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * The activity is handed to the adapter as its last constructor argument, and onClick reacts only
 * to the view id btnCreateEval.
 */
public class EvaluationsActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView mRecycler;
    private AdapterEvaluations evaluations;
    private Database_Evaluations MDB;
    private Context mContext;
    private LoggedUser user;
    /**
     * Null until the first onResume; it becomes the date stamped on every evaluation created
     * through CreateANewEval.
     */
    private String dateNow;
    private Config mConfig;
    /**
     * A value above zero means the screen is filtered to one category; zero or less means every
     * evaluation is shown and back leads to the login screen.
     */
    private int iDCategory;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluations_selection);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Evaluaciones");
        mContext = this;
        // Read once at creation, so a later change to CategoryActivity.categoryID does not affect
        // this instance.
        iDCategory = CategoryActivity.categoryID;
        MDB = new Database_Evaluations(mContext);

        // Only when the connection id equals this fixed value is the title replaced, and only if
        // an action bar exists.
        if (MDB.getConnection().getmID().equals("659841723"))
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("Registro aplicaciones");
            }

        // Both values are read once here and reused by the creation dialog for the crop, campaign
        // and worker ids.
        mConfig = MDB.getConfig();
        user = MDB.getLoggedUser();

        mRecycler = findViewById(R.id.listEvaluations);

        // Condition to validate when showing all evaluations, or it would be filtered by category
        evaluations = new AdapterEvaluations(mContext,
                iDCategory > 0? MDB.getEvaluationsWithCategory(user.getId(), iDCategory) :
                        MDB.getEvaluations(user.getId()), MDB, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(evaluations);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume, so returning to the screen later updates the date used for
        // new evaluations.
        dateNow = AppUtils.formatDate().format(new Date());
        evaluations.setDate_now(dateNow);
        // Runs after the adapter has the new date, and only acts when the adapter already holds
        // items.
        ClearOldData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

            getMenuInflater().inflate(R.menu.menu_bar_evals, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == R.id.op_info) {
            View view = View.inflate(mContext, R.layout.evaluation_leyend, null);
            new AlertDialog.Builder(mContext, R.style.AlertDialogCustom)
                    .setTitle("Leyenda")
                    .setView(view)
                    .setCancelable(true)
                    .setPositiveButton("Cerrar", null)
                    .show();
            return true;
        } else if (itemID == R.id.op_delete_evals) {
            // Clearing is refused when the adapter reports no sent evaluation; returning false
            // leaves the menu event unconsumed.
            if (!evaluations.hasAtLeastOneSent()) {
                Toast.makeText(mContext, "No hay evaluaciones enviadas para limpiar.", Toast.LENGTH_SHORT).show();
                return false;
            }
            new AlertDialog.Builder(mContext)
                    .setTitle("Eliminar todas las evaluaciones")
                    .setMessage("¿Está seguro de realizar esta acción?\nEste proceso es irreversible.")
                    .setPositiveButton("Sí", (dialogInterface, i) -> {
                        // The database helper receives both the adapter's current item list and
                        // the adapter itself.
                        MDB.deleteEvaluationsFinished(evaluations.getmItems(), evaluations);
                    })
                    .setNegativeButton("No", null).show();
            return true;
        } else if (itemID == R.id.opt_send_all_data) {
            new AlertDialog.Builder(mContext)
                    .setTitle("Enviando datos")
                    .setMessage("Está por enviar los datos pendientes. ¿Está seguro?")
                    .setPositiveButton("Sí", (dialog, which) -> new sendItemDataToServer().execute())
                    .setNegativeButton("No", null).show();
            return true;
        } else if (itemID == R.id.backup_data) {
            new AlertDialog.Builder(mContext)
                    .setTitle("Respaldar datos")
                    .setMessage("Está por respaldar todas las evaluaciones. ¿Está seguro?")
                    .setPositiveButton("Sí", (dialog, which) -> backupAllData())
                    .setNegativeButton("No", null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void backupAllData() {
        // Backup all data into a json format
        ArrayList<HeadData> headDataList;

        // Only the evaluations currently held by the adapter are backed up, so a category-filtered
        // screen backs up just that category.
        headDataList = MDB.getEvaluationsToBackUp(evaluations.getmItems());

        Gson gson = new Gson();
        String json = gson.toJson(headDataList);

        // mkdir creates a single level, so the parent folder must already exist; its result is
        // only logged, and a failure shows up later as an IOException from the write.
        File dir = new File(AppUtils.appParentFolder(mContext), "Backup_Folder");
        if (!dir.exists()) {
            boolean creationFolderStatus = dir.mkdir();
            Log.d("EvaluationsActivity", "backupAllData: Folder for backup data created --> " + creationFolderStatus);
        }

        // The file name is the current local time in year-month-day hour:minute:second form; two
        // backups made within the same second share a name, and the second one replaces the first.
        String backupName = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss",
                Locale.getDefault()).format(new Date()) + ".json";

        File backupFile = new File(dir, backupName);

        // The stream is closed by try-with-resources; getBytes uses the platform default charset.
        try (FileOutputStream fOut = new FileOutputStream(backupFile)) {
            fOut.write(json.getBytes());

            // The success dialog appears only after the write returns without an exception.
            new AlertDialog.Builder(mContext)
                    .setTitle("Respaldo creado con éxito")
                    .setCancelable(false)
                    .setPositiveButton("Ok", (dialog, which) -> {

                    }).show();
        } catch (IOException e) {
            e.printStackTrace();
            // The failure dialog shows the exception message so the user can see why the backup
            // failed.
            new AlertDialog.Builder(mContext)
                    .setTitle("Error al crear el respaldo")
                    .setMessage("Información: "+e.getMessage())
                    .setPositiveButton("Ok", null)
                    .setCancelable(false).show();
        }
    }

    @Override
    public void onBackPressed() {
        Intent backIntent;
        String title, message;

        // Condition to redirect to the corresponding main activity
        if (iDCategory > 0) {
            // Condition to redirect to the category list screen
            backIntent = new Intent(mContext, CategoryActivity.class);

            title = "Regresar a categorías";
            message = "¿Desea regresar a la ventana de selección de categorías?";
        } else {
            // Condition to redirect to the login screen
            backIntent = new Intent(mContext, LoginActivity.class);

            title = "Salir";
            message = "¿Desea regresar a la ventana inicial?";
        }

        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Si", (dialogInterface, i) -> {
                    // The target screen is started first, then super.onBackPressed finishes this
                    // activity so it leaves the back stack.
                    startActivity(backIntent);
                    super.onBackPressed();
                }).setNegativeButton("No", null).show();
    }

    @SuppressLint("InflateParams")
    private void CreateANewEval() {
        View view = View.inflate(mContext, R.layout.form_evaluation,null);

        Spinner spnModulos = view.findViewById(R.id.spnModulos);
        Spinner spnCartillas = view.findViewById(R.id.spnCartillas);

        // This flag decides whether the module spinner holds Sector objects or plain strings; the
        // Create lambda captures the same flag to cast the selected item back, so both must agree.
        boolean hasSector = MDB.HasSector();

        //noinspection unchecked
        ArrayAdapter<String> adapterModulos;
        ArrayAdapter<EvalFormat> adapterCartillas;

        if (hasSector) {
            ArrayList<Sector> mSectors = MDB.getSectores();
            //noinspection unchecked
            adapterModulos = new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, mSectors);

        } else {
            ArrayList<String> mModulos = MDB.getModulos();
            adapterModulos = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, mModulos);
        }

        // Validation to filter the types of evaluation to display in the options menu, depending on
        // whether the user is accessing from the category list screen or directly from the login screen.
        ArrayList<EvalFormat> mCartillas = iDCategory > 0? MDB.getCartillasWithCategory(mConfig.getId_cultivo(), iDCategory) :
                MDB.getCartillas(mConfig.getId_cultivo());
        adapterCartillas = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, mCartillas);

        spnModulos.setAdapter(adapterModulos);
        spnCartillas.setAdapter(adapterCartillas);

        new AlertDialog.Builder(mContext, R.style.AlertDialogCustom)
                .setTitle("Formulario - Evaluación")
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("Crear", (dialog, which) -> {
                    EvaluationItem mItem = new EvaluationItem();

                    EvalFormat selected = (EvalFormat)spnCartillas.getSelectedItem();

                    mItem.setDate(dateNow);
                    // With sectors, the sector id is stored as the module; otherwise the module
                    // string itself is stored.
                    mItem.setModulo(hasSector ? ((Sector)spnModulos.getSelectedItem()).getId_sector() :
                            spnModulos.getSelectedItem().toString());
                    mItem.setId_campana(mConfig.getId_campana());
                    mItem.setWorker_id(user.getId());
                    mItem.setType_name(selected.getDisplay());
                    mItem.setType(selected.getId());

                    // The duplicate check runs before any insert. For one connection id a
                    // duplicate just closes the dialog silently; for others a red toast explains
                    // it.
                    boolean duplicationStatus = MDB.DuplicatedEval(mItem);
                    if (duplicationStatus) {
                        if (MDB.getConnection().getmID().equals("637871247")) return;
                        Toast toast = AppUtils.CustomToast(mContext,
                                "Ya existe un registro con estos parámetros",
                                Gravity.BOTTOM, Toast.LENGTH_SHORT,0,200);

                        AppUtils.ChangeToastColors(toast, R.color.white,R.color.red_all_pending);
                        toast.show();
                        return;
                    }

                    // Variety color validation for this connection
                    if (MDB.getConnection().getmID().equals("915620347")) {
                        boolean typeSelected = selected.getDisplay().contains("Var. Blanca") || selected.getDisplay().contains("Var. Negra");
                        if (typeSelected) {
                            if (!AgritacColorValidation(((Sector)spnModulos.getSelectedItem()).getId_sector(),
                                    selected.getDisplay().contains("Var. Blanca") ? "B" : "N")) {
                                String sectorName = ((Sector)spnModulos.getSelectedItem()).getNomb_sector();
                                // Names the opposite of the requested color, which the message
                                // reports as the sector's color.
                                String colorVar = selected.getDisplay().contains("Var. Blanca") ? "Negra" : "Blanca";
                                Toast toast = AppUtils.CustomToast(mContext, "El sector '" + sectorName + "' pertenece al color de variedad " + colorVar,
                                        Gravity.BOTTOM, Toast.LENGTH_LONG, 0, 200);
                                AppUtils.ChangeToastColors(toast, R.color.white, R.color.dark_grey);
                                toast.show();
                                return;
                            }
                        }
                    }
                    // The insert is told the format's target table; mItem.getId() is read
                    // afterwards, so the id passed to the form is whatever the insert left in the
                    // item.
                    boolean status = evaluations.AddEvaluation(mItem, selected.getTarget_table());
                    if (status) {
                        // Validation to invoque the loading of the elements to be evaluated

                        Intent intent = new Intent(mContext, FormEvaluation.class);
                        intent.putExtra("eval_id", mItem.getId());
                        startActivity(intent);
                        // Finishing here means leaving the form does not return to this list
                        // instance.
                        finish();
                    }
                })
                .setNegativeButton("Cancelar", null)
                .show();
    }

    /**
     * Returns true only when the helper value equals the requested code; a null helper value gives
     * false because equals is called on colorRequested.
     */
    private boolean AgritacColorValidation(String sector, String colorRequested) {
        String dataHelper = MDB.getVariedadFromDataHelper(sector);
        if (colorRequested.equals(dataHelper)) return true;
        return false;
    }

    private void ClearOldData() {
        if (evaluations != null) {
            // Old evaluations are purged only when the adapter's list is non-empty; the adapter's
            // list is not reloaded afterwards.
            if (evaluations.getmItems().size() > 0) MDB.DeleteOldEvaluations();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCreateEval) CreateANewEval();
    }

    private String InfoChecker () {
        // Returns the database's CheckForData result unchanged.
        return MDB.CheckForData();
    }

    @SuppressLint("StaticFieldLeak")
    private class sendItemDataToServer extends AsyncTask<Void, Integer, Boolean> {

        ArrayList<HeadData> datos;
        /**
         * Holds "data" and "photos" flags, both set to false in onPreExecute, so every lookup in
         * onPostExecute finds a key; they choose the success message.
         */
        HashMap<String, Boolean> validations = new HashMap<>();
        AlertDialog dialog;
        ProgressBar progressBar;
        /**
         * Set before each stage (connection, data, photos), so on failure it names the last stage
         * reached.
         */
        private ERROR_TYPE error_type;
        /**
         * Stays false until every stage finishes; early returns and the exception path return this
         * false value.
         */
        boolean sending_state = false;
        String error = "Hubo un error al enviar. Contacte a soporte.";
        String title = "Ha ocurrido un error!";
        String success = "datos enviados correctamente";
        String log_error = "";

        /**
         * Remains null if the connection check fails, which onPostExecute uses to skip updating
         * the list.
         */
        private ArrayList<EvaluationItem> items_sended;
        private ArrayList<EvaluationItem> itemsNotSent;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable dialog with an indeterminate horizontal bar blocks the screen while
            // the task runs.
            progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(true);
            validations.put("data", false);
            validations.put("photos", false);
            dialog = new AlertDialog.Builder(mContext)
                    .setTitle("Enviando datos al servidor...")
                    .setCancelable(false)
                    .setMessage("Espere...")
                    .setView(progressBar)
                    .show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                FenUvaService fenUvaService = FenUvaService.getInstance();
                error_type = ERROR_TYPE.CHECK_INTERNET;

                // If the service cannot set up its connection, the task stops with the
                // CHECK_INTERNET stage.
                if (!fenUvaService.setConnectionString()) {
                    error = "No tiene conexión a Internet o no es posible conectarse al servidor";
                    return sending_state;
                }
                error_type = ERROR_TYPE.DATA;

                // Retrieving items ready to be sent (data, pictures, other)
                itemsNotSent = evaluations.getItemsNotSent();
                items_sended = new ArrayList<>();

                // Validation to data sending
                if (itemsNotSent.size() == 0) {
                    Log.d("status", "no data to send");
                } else {
                    datos = MDB.getEvaluationsToSend(itemsNotSent);
                    if (datos.size() == 0) {
                        Log.d("status", "again, no data to send");
                    } else {
                        Gson gson = new Gson();
                        String data = gson.toJson(datos);
                        // All unsent evaluations go in one JSON request; on success each is marked
                        // sent and collected, and on failure the task returns false at the DATA
                        // stage.
                        boolean response = fenUvaService.sendEvaluationData(data, "Data/Mov/sendData");

                        if (response) {
                            for (EvaluationItem item : itemsNotSent) {
                                MDB.setEvalationsAsSent(item.getId());
                                items_sended.add(item); // Adding successfully submitted items to a separate list.
                            }
                            validations.replace("data", true);
                        } else return sending_state;
                    }
                }

                // Validating incoming picture data
                error_type = ERROR_TYPE.PHOTOS;
                // Photos are checked for every item in the unsent snapshot, including the ones
                // whose data was just sent.
                for (EvaluationItem item : itemsNotSent) {
                    ArrayList<PhotoFile> headerPictures = MDB.getPicturesFromHeader(item.getId());

                    // Getting IDs for elements that can be elements with pictures to track their element_file_name
                    String elementSrc = getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/elementPicture/";
                    // Elements of this evaluation type whose content is exactly "PICTURE" are
                    // collected; elements with null content are skipped.
                    ArrayList<ItemElemento> itemElementos = MDB.getElementos(item.getType());
                    ArrayList<Integer> arrayInts = new ArrayList<>();

                    boolean hasElementPictures = false;
                    for (ItemElemento elemento : itemElementos) {
                        if (elemento.getContent() != null && elemento.getContent().equals("PICTURE")) {
                            arrayInts.add(elemento.getId_item());
                            hasElementPictures = true;
                        }
                    }

                    // Validation given if there are elements with pictures to make slightly less necessary to send the request.
                    if (hasElementPictures) {
                        // Parsing from List<Int> to int[]
                        int[] elementsIDs = new int[arrayInts.size()];
                        for (int i = 0; i < arrayInts.size(); i++) {
                            elementsIDs[i] = arrayInts.get(i);
                        }

                        // Element pictures are looked up in the elementPicture folder under the
                        // app's pictures directory and merged into the header pictures, creating
                        // the list if none came back.
                        ArrayList<PhotoFile> elementPictures = MDB.getPicturesFromHeaderAndElement(item.getId(), arrayInts, elementSrc);

                        if (headerPictures == null) headerPictures = new ArrayList<>();

                        headerPictures.addAll(elementPictures);
                    }

                    if (headerPictures != null && headerPictures.size() > 0) {
                        // Each photo goes in its own request as a one-element list carrying the
                        // evaluation's date; the first failure ends the whole task, and photos
                        // already uploaded stay marked as sent.
                        for (PhotoFile file : headerPictures) {
                            ArrayList<PhotoFile> sendFiles = new ArrayList<>();
                            PhotoFile fileToSend = new PhotoFile();
                            fileToSend.setDate(item.getDate());
                            fileToSend.setFileName(file.getFileName());
                            fileToSend.setSource(file.getSource());
                            sendFiles.add(fileToSend);
                            Gson gson = new Gson();
                            String json = gson.toJson(sendFiles);
                            boolean sentStatus = fenUvaService.sendFotos(json, "Data/Mov/Photos");
                            if (sentStatus) {
                                // File names containing "element_" are marked through the
                                // element-picture method, all others through the header method.
                                if (file.getFileName().contains("element_")) {
                                    MDB.setPhotoSentElementPicture(item.getId(), file.getFileName());
                                } else {
                                    MDB.setPhotoSent(item.getId(), file.getFileName());
                                }

                                validations.replace("photos", true);
                                Log.d("FORM_EVAL", "doInBackground: Picks went OK!");
                            } else {
                                Log.d("FORM_EVAL", "doInBackground: Something went wrong with the pics");
                                // A failure resets the photos flag even if earlier photos
                                // succeeded.
                                validations.replace("photos", false);
                                sending_state = false;
                                return false;
                            }

                        }
                    }
                }
                // Data and photo sent successfully
                sending_state = true;
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                log_error = e.getMessage() != null ? e.getMessage() : "";
                return sending_state;
            }
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            // The progress dialog is dismissed first, whatever the outcome.
            dialog.dismiss();
            // The list is only created once the connection check has passed
            if (items_sended != null) {
                // The adapter is updated here because onPostExecute runs on the UI thread; each
                // successfully sent item is marked again in the database and in the list.
                for (EvaluationItem item : items_sended) {
                    if (item != null) {
                        MDB.setEvalationsAsSent(item.getId());
                        evaluations.setItemAsSent(item);
                    }
                }
            }

            if (sending_state) {
                // The data flag takes precedence, then photos alone. For example, with no unsent
                // items both flags stay false and the user is told there is nothing new to send.
                if (validations.get("data")) {
                    title = "Envío exitoso";
                    success = "Datos enviados correctamente.";
                } else if (validations.get("photos") && !validations.get("data")) {
                    title = "Envío exitoso";
                    success = "Fotos pendientes enviadas correctamente.";
                } else if (!validations.get("data") && !validations.get("photos")) {
                    title = "Estado de registros";
                    success = "No hay nueva información por enviar.";
                }
                // TODO: When no data, datos = null
                dialog = new AlertDialog.Builder(mContext)
                        .setTitle(title)
                        .setMessage(success)
                        .setCancelable(false)
                        .setPositiveButton("Aceptar", null)
                        .show();
            } else {
                // Go and check why didn't it work
                if (error_type == ERROR_TYPE.CHECK_INTERNET) {
                    title = "Conexión inválida";
                    error = "No tiene conexión a Internet o no es posible conectarse al servidor";
                } else if (error_type == ERROR_TYPE.DATA) {
                    title = "Registros no enviados";
                    error = "Error al enviar la información" + (!log_error.equals("") ? " (" + log_error + ")" : "") + ".";
                } else if (error_type == ERROR_TYPE.PHOTOS) {
                    title = "Fotos no enviadas";
                    error = "Error al enviar las imágenes" + (!log_error.equals("") ? " (" + log_error + ")" : "") + ".";
                }
                dialog = new AlertDialog.Builder(mContext)
                        .setTitle(title)
                        .setCancelable(false)
                        .setMessage(error)
                        .setPositiveButton("Aceptar", null)
                        .show();
            }

        }
    }
}
