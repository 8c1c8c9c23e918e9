/*
 * Lists saved evaluations in a RecyclerView, colouring each row by the send state that
 * Database_Evaluations reports and giving each row a context menu to view summaries, continue,
 * delete, upload or open a report. The adapter holds the caller's list and changes it in place.
 * New rows are added only after the database insert succeeds, and rows are removed only after the
 * database delete succeeds. Menu actions that open another screen start that activity and then
 * finish the hosting EvaluationsActivity. Uploads run in an AsyncTask that sends the evaluation
 * data and then each photo, and finally redraws the row so its colour and pending-photo icon match
 * the new database state.
 */
package com.drabeto.fenuvaing.App.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.Activities.EvaluationsActivity;
import com.drabeto.fenuvaing.App.Activities.FormEvaluation;
import com.drabeto.fenuvaing.App.Activities.ReportActivity;
import com.drabeto.fenuvaing.App.Activities.Resume_Details;
import com.drabeto.fenuvaing.App.Connection.FenUvaService;
import com.drabeto.fenuvaing.App.DatabaseInternal.Database_Evaluations;
import com.drabeto.fenuvaing.App.Enums.ERROR_TYPE;
import com.drabeto.fenuvaing.App.Enums.EVAL_STATE;
import com.drabeto.fenuvaing.App.Models.DataModels.EvaluationItem;
import com.drabeto.fenuvaing.App.Models.DataModels.HeadData;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DataModels.PhotoFile;
import com.drabeto.fenuvaing.App.Utilities.AppUtils;
import com.drabeto.fenuvaing.R;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class AdapterEvaluations extends RecyclerView.Adapter<AdapterEvaluations.EvaluationHolder>{
    private final Context mContext;
    private final ArrayList<EvaluationItem> mItems;
    private final Database_Evaluations MDB;
    private final EvaluationsActivity mActivity;
    /**
     * Reference "today" string that decides whether the Continue option appears. It is set at
     * construction to the current date formatted with AppUtils.formatDate(), and it is read only
     * when a context menu is built.
     */
    private String date_now;


    public AdapterEvaluations(Context context, ArrayList<EvaluationItem> mItems, Database_Evaluations MDB, EvaluationsActivity mActivity) {
        mContext = context;
        this.mItems = mItems;
        this.MDB = MDB;
        this.mActivity = mActivity;
        date_now = AppUtils.formatDate().format(new Date());
    }

    /**
     * Replaces the reference date. Only context menus opened after this call use the new value.
     */
    public void setDate_now(String date_now) {
        this.date_now = date_now;
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller that changes it must also call a
     * notify method.
     */
    public ArrayList<EvaluationItem> getmItems() {
        return mItems;
    }

    // check in the database whether at least one Evaluation has been sent.
    public boolean hasAtLeastOneSent(){
        for ( EvaluationItem item : mItems){
            if (MDB.getEvalState(item.getId()) == EVAL_STATE.ALL_SENT)
                return true;
        }
        return false;
    }

    /**
     * Queries the database state of each item on every call and keeps ALL_PENDING and PEDING_SOME
     * items. ALL_SENT and DEFAULT items are left out.
     */
    public ArrayList<EvaluationItem> getItemsNotSent(){
        ArrayList<EvaluationItem> data = new ArrayList<>();
        for (EvaluationItem _item : mItems){
            EVAL_STATE estado = MDB.getEvalState(_item.getId());
            if (estado == EVAL_STATE.ALL_PENDING || estado == EVAL_STATE.PEDING_SOME)
                data.add(_item);
        }
        return data;
    }

    /**
     * Asks the RecyclerView to rebind the first row whose id matches, and bind then re-reads the
     * state from the database, so the database must be updated first. The list itself is not
     * changed, and nothing happens if no row matches.
     */
    public void setItemAsSent(EvaluationItem item){
        int pos = 0;
        for(EvaluationItem _item : mItems){
            if(_item.getId() == item.getId()){
                notifyItemChanged(pos);
                break;
            }
            pos++;
        }
    }

    @NonNull
    @Override
    public EvaluationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached to the parent, because the RecyclerView
        // attaches it itself.
        return new EvaluationHolder(
                LayoutInflater.from(mContext)
                        .inflate(R.layout.item_evaluation,parent,false)
        );
    }

    // inflate the Evaluation Object with the required functions to get data from database and load on view
    class EvaluationHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener{
        private final ConstraintLayout mBackground;
        private final TextView date;
        private final TextView lote;
        private final TextView type;
        public ImageView imageStatus;
        /**
         * mState and idType are filled in by bind and read when the context menu opens, so the
         * menu reflects the item most recently bound to this holder.
         */
        private EVAL_STATE mState;
        private String idSupplier;
        private int idType;


        EvaluationHolder(View view){
            super(view);
            // The supplier id is read once per holder and compared against fixed id strings in the
            // menu setup and in getReport.
            idSupplier = MDB.getConnection().getmID();

            idType = 0;
            mBackground = view.findViewById(R.id.bg_eval);
            date = view.findViewById(R.id.itemDate);
            lote = view.findViewById(R.id.itemLote);
            type = view.findViewById(R.id.itemType);
            imageStatus = view.findViewById(R.id.imgStatus);
            // A long press builds the menu through onCreateContextMenu below.
            view.setOnCreateContextMenuListener(this);
        }

        void bind(EvaluationItem item){
            // The state colour is applied with OVERLAY to the row's background drawable, and the
            // same state is cached in mState for the context menu.
            Drawable back = mBackground.getBackground();
            // get from database state of Evaluation, based in the id of every Evaluation
            switch (MDB.getEvalState(item.getId())){
                case ALL_SENT:
                    back.setColorFilter(mContext.getColor(R.color.green_soft_dark), PorterDuff.Mode.OVERLAY);
                    mState = EVAL_STATE.ALL_SENT;
                    break;
                case PEDING_SOME:
                    back.setColorFilter(mContext.getColor(R.color.yellow_some_pending), PorterDuff.Mode.OVERLAY);
                    mState = EVAL_STATE.PEDING_SOME;
                    break;
                case ALL_PENDING:
                    back.setColorFilter(mContext.getColor(R.color.red_all_pending), PorterDuff.Mode.OVERLAY);
                    mState = EVAL_STATE.ALL_PENDING;
                    break;
                case DEFAULT:
                    back.setColorFilter(mContext.getColor(R.color.soft_grey), PorterDuff.Mode.OVERLAY);
                    mState = EVAL_STATE.DEFAULT;
                    break;
            }
            // The cartilla name is looked up and stored back into the item, which is where the
            // getType_name extras in the resume intents come from.
            item.setType_name(MDB.getCartillaName(item.getType()));
            String _date = "Fecha: " + item.getDate();
            // When the database reports sectors, the module value is shown as its sector name.
            // Otherwise the raw module is shown.
            String _module = ((MDB.HasSector()) ? "Sector: " + MDB.getSector(item.getModulo()) : "Modulo: "+item.getModulo());
            String _type = "Cartilla: " + item.getType_name();

            date.setText(_date);
            lote.setText(_module);
            type.setText(_type);

            idType = item.getType();

            // The icon is shown whenever the database still has pending photos for this
            // evaluation.
            if (MDB.CheckPendingPhotos(item.getId()))
                imageStatus.setVisibility(View.VISIBLE);
            else
                imageStatus.setVisibility(View.GONE);
        }

        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            // The menu is inflated fresh on every open, so items start with the visibility set in
            // the resource. The code below only turns options on, except op_continue, which it
            // sets either way.
            MenuInflater inflater = new MenuInflater(mContext);
            inflater.inflate(R.menu.menu_item_eval, contextMenu);

            // For the first fixed supplier id, Report appears only for the listed cartilla types,
            // and those are exactly the types getReport maps. This means Report never reaches
            // getReport's exception for that supplier.
            switch (idSupplier){
                case "962814520":
                    if(idType == 25 || idType == 2 || idType == 3 || idType == 4 || idType == 5 || idType == 8 || idType == 10 || idType == 11 || idType == 12
                       || idType == 13 || idType == 15 || idType == 22 || idType == 23){
                        contextMenu.findItem(R.id.opt_report).setVisible(true);
                    }
                    break;
                case "684321873":
                    // Shows the fourth menu item by position, so this depends on the item order in
                    // menu_item_eval.
                    contextMenu.getItem(3).setVisible(true);
            }

            // Each item gets this holder as its click listener, so onMenuItemClick handles every
            // option.
            for(int i = 0; i < contextMenu.size(); i++) {
                contextMenu.getItem(i).setOnMenuItemClickListener(this);
            }

            Calendar eval_date = Calendar.getInstance();
            Calendar now = Calendar.getInstance();

            // Send is offered for the two pending states and Resend for ALL_SENT. DEFAULT shows
            // neither.
            if (mState == EVAL_STATE.ALL_PENDING || mState == EVAL_STATE.PEDING_SOME)
                contextMenu.findItem(R.id.opt_send_data).setVisible(true);
            if (mState == EVAL_STATE.ALL_SENT){
                contextMenu.findItem(R.id.opt_resend_data).setVisible(true);
            }

            try {
                // The evaluation date is taken from the list at the current binding position and
                // parsed with the same format as date_now, so both dates are compared on equal
                // terms. If parsing fails, the catch leaves op_continue at its resource
                // visibility.
                eval_date.setTime(Objects.requireNonNull(AppUtils.formatDate().parse(mItems.get(getBindingAdapterPosition()).getDate())));
                now.setTime(Objects.requireNonNull(AppUtils.formatDate().parse(date_now)));

                // calculate the difference between the current date and the date created Evaluation, for control that the Evaluation only this days editable
                float diff = (now.getTime().getTime() - eval_date.getTime().getTime()) / (float)(60*60*1000*24);
                Log.d("EVALUATIONS", "onCreateContextMenu: DAYS DIFF --> " + diff);

                // For these two fixed supplier ids, Continue shows when 0 <= diff < 2, so 0 and
                // 1.5 qualify. A diff of 2.0 or -0.5 falls to the else branch. There the two
                // instants cannot be equal, since equal instants give a diff of 0, so the option
                // is hidden.
                if (MDB.getConnection().getmID().equals("458273648") || MDB.getConnection().getmID().equals("637871247")){
                    // si la diferencia entre la fecha del sistema y la de la evaluación está entre 0 y 1 hay que habilitar la opcion, sino NO.
                    if (diff < 2 && diff >= 0){
                        contextMenu.findItem(R.id.op_continue).setVisible(true);
                    }
                    else{
                        contextMenu.findItem(R.id.op_continue).setVisible(!now.after(eval_date) && !now.before(eval_date));
                    }
                }
                else {
                    // the evaluation only be visible for today, remove the option from the context menu for back days determined.
                    contextMenu.findItem(R.id.op_continue).setVisible(!now.after(eval_date) && !now.before(eval_date));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // The position is read at click time, and every helper below indexes mItems with it.
            int pos = getBindingAdapterPosition();
            int id = menuItem.getItemId();

            if (id == R.id.op_resume) {
                goToGeneralResume(pos);
            } else if (id == R.id.opt_detEval) {
                goToDetailedResume(pos);
            } else if (id == R.id.op_continue) {
                continueEvaluation(pos);
            } else if (id == R.id.op_delete) {
                deleteEvaluation(pos);
            } else if (id == R.id.opt_send_data) {
                // Send and Resend share the same confirmation flow. Only the flag changes which
                // rows the database gathers.
                uploadEvaluationData(pos, getString(R.string.send_data), getString(R.string.send_data_body), false);
            } else if (id == R.id.opt_resend_data) {
                uploadEvaluationData(pos, getString(R.string.resend_data), getString(R.string.resend_data_body), true);
            } else if (id == R.id.opt_report) {
                goToReport(pos);
            } else {
                // Returning false leaves unhandled ids to the menu system. Returning true below
                // marks the click as consumed.
                return false;
            }

            return true;
        }

        private String getString(int id) {
            return mContext.getString(id);
        }

        /**
         * Starts ReportActivity with the report number, evaluation id, cartilla type and module,
         * then finishes the list activity. getReport runs while the intent is being built, so an
         * unmapped type throws before anything is launched.
         */
        private void goToReport(int pos) {
            // go to the report selected, depending of the supplier and cartilla.
            EvaluationItem item = mItems.get(pos);
            Intent report = new Intent(mContext, ReportActivity.class);
            // get type of report
            report.putExtra("reportType", getReport());
            report.putExtra("idEval", item.getId());
            report.putExtra("idCartilla", item.getType());
            report.putExtra("modulo", item.getModulo());
            mContext.startActivity(report);
            mActivity.finish();
        }

        /**
         * Maps the bound cartilla type to a report number, but only for the first fixed supplier
         * id. For example, type 10 returns 7. Any other supplier or type throws a
         * RuntimeException, which is not caught here.
         */
        private int getReport() {
            if ("962814520".equals(idSupplier)) {
                if(idType == 2)
                    return 6;
                if(idType == 3)
                    return 5;
                if(idType == 4)
                    return 2;
                if(idType == 5)
                    return 3;
                if(idType == 8)
                    return 4;
                if(idType == 15)
                    return 13;
                if(idType == 25)
                    return 1;
                if(idType == 22)
                    return 14;
                if(idType == 23)
                    return 12;
                switch (idType) {
                    case 10:
                        return 7;
                    case 11:
                        return 8;
                    case 12:
                        return 9;
                    case 13:
                        return 10;
                }
            }
            throw new RuntimeException("No resume exists");
        }

        /**
         * The item is fetched from the list only when "Sí" is pressed, and each confirmation
         * starts a new upload task. "Cancelar" just closes the dialog.
         */
        private void uploadEvaluationData(int pos,String title, String msg, boolean isResend) {
            // load dialog, what allows the confirmation of the sending of the data from the device to the server
            new AlertDialog.Builder(mContext).setTitle(title).setMessage(msg)
                    .setPositiveButton("Sí", (dialogInterface, i) -> {
                        // send the Evaluation data to the server
                        new sendItemDataToServer(mItems.get(pos), isResend).execute();
                    }).setNegativeButton("Cancelar", null)
                    .show();
        }

        private void deleteEvaluation(int pos) {
            // dialog confirm delete this evaluation
            new AlertDialog.Builder(mContext).setTitle("Eliminar Evaluación seleccionada").setMessage("¿Está seguro de realizar esta acción?\nEste proceso es irreversible.")
                    .setPositiveButton("Sí", (dialogInterface, i) -> {
                        // The database row is deleted first, and the list row is removed only on
                        // success, so the list and the database stay aligned. On failure the
                        // dialog simply closes.
                        if (MDB.deleteEvaluation(mItems.get(pos).getId())) {
                            mItems.remove(pos);
                            notifyItemRemoved(pos);
                        }
                    }).setNegativeButton("No", null)
                    .show();
        }

        private void continueEvaluation(int pos) {
            // enter to evaluation, finishing the activity where it are and going to evaluation, opening an activity where can continue to completing the evaluation
            Intent intent = new Intent(mContext, FormEvaluation.class);
            // The form receives only the evaluation id.
            intent.putExtra("eval_id", mItems.get(pos).getId());
            mContext.startActivity(intent);
            mActivity.finish();
        }

        /**
         * Differs from goToGeneralResume by passing show_resume = true and no id_cartilla.
         */
        private void goToDetailedResume(int pos) {
            // get view of detailed report
            Intent intent = new Intent(mContext, Resume_Details.class);
            intent.putExtra("eval_id", mItems.get(pos).getId());
            intent.putExtra("cartilla_name",mItems.get(pos).getType_name());
            intent.putExtra("reference", 1);
            intent.putExtra("show_resume", true);
            mContext.startActivity(intent);
            mActivity.finish();
        }

        private void goToGeneralResume(final int pos) {
            // get view to resume this Evaluation
            Intent intent = new Intent(mContext, Resume_Details.class);
            intent.putExtra("eval_id", mItems.get(pos).getId());
            intent.putExtra("cartilla_name",mItems.get(pos).getType_name());
            intent.putExtra("reference", 1);
            intent.putExtra("id_cartilla", mItems.get(pos).getType());
            mContext.startActivity(intent);
            mActivity.finish();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluationHolder holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return ((mItems != null) ? mItems.size() : 0);
    }

    // Create a new Evaluation
    public boolean AddEvaluation(EvaluationItem eval, String lote){

        // The row is appended at the end and announced only when the database creation succeeds.
        // On failure the list is left untouched and false is returned.
        if (MDB.CreateNewEvaluation(eval,lote)){
            mItems.add(eval);
            notifyItemInserted(mItems.size()-1);
            return true;
        }
        return false;
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which does the
     * network and database work. A new instance is created for each upload.
     */
    private class sendItemDataToServer extends AsyncTask<Void, Integer, Boolean> {
        /**
         * Records whether data and photos were actually sent. Both keys are created in
         * onPreExecute, and onPostExecute unboxes them later.
         */
        HashMap<String, Boolean> validations;
        ProgressBar progressBar;
        private final EvaluationItem item_Data;
        /**
         * Becomes true only when the whole background run finishes without returning early or
         * throwing.
         */
        boolean sending_state;
        String error;
        String title;
        String log_error;
        String success;
        /**
         * Set before each phase starts, so a failure or exception is reported against the phase
         * that was running.
         */
        private ERROR_TYPE error_type;
        ArrayList<HeadData> datos;
        boolean isResend;

        AlertDialog dialog;

        public sendItemDataToServer(EvaluationItem item, boolean isResend){
            validations = new HashMap<>();
            sending_state = false;
            error = "Hubo un error al enviar. Contacte a soporte.";
            title = "Ha ocurrido un error!";
            log_error = "";
            success = "datos enviados correctamente";
            item_Data = item;
            this.isResend = isResend;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The indeterminate horizontal bar serves as the dialog's content, and the dialog
            // cannot be cancelled, so the user waits until onPostExecute dismisses it.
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
                FenUvaService service = FenUvaService.getInstance();

                error_type = ERROR_TYPE.CHECK_INTERNET;

                // If no server connection can be set up, the task ends here with CHECK_INTERNET as
                // the phase.
                if (!service.setConnectionString()) {
                    error = "No tiene conexión a Internet o no es posible conectarse al servidor";
                    return false;
                }

                error_type = ERROR_TYPE.DATA;

                // get Evaluation from backup table in database
                datos = MDB.getEvaluationsToSend(item_Data, isResend);
                // An empty result is not a failure. The data flag stays false and the task moves
                // on to photos.
                if (datos.size() == 0) {
                    Log.d("state", "no data to send");
                } else {
                    // The whole list is sent as one JSON array. The evaluation is marked sent in
                    // the database only after the server accepts it. A rejection returns false
                    // with DATA as the phase.
                    String encodedString = new Gson().toJson(datos);
                    if(!service.sendEvaluationData(encodedString,"Data/Mov/sendData"))
                        return sending_state;
                    MDB.setEvalationsAsSent(item_Data.getId());
                    validations.replace("data", true);
                }

                error_type = ERROR_TYPE.PHOTOS;

                // Photos to send are the header photos plus, when the cartilla has elements whose
                // content is "PICTURE", the element photos read from the elementPicture folder.
                ArrayList<PhotoFile> mPhotosToSend = MDB.getPicturesFromHeader(item_Data.getId());
                String folder = AppUtils.pictureFolder(mContext) + "/elementPicture/";
                ArrayList<ItemElemento> elems = MDB.getElementos(item_Data.getType());
                ArrayList<Integer> mIds = new ArrayList<>();

                boolean hasCartillaWithSomePictures = false;
                for (ItemElemento elem : elems) {
                    if (elem.getContent() != null && elem.getContent().equals("PICTURE")) {
                        mIds.add(elem.getId_item());
                        hasCartillaWithSomePictures = true;
                    }
                }

                if (hasCartillaWithSomePictures) {
                    ArrayList<PhotoFile> fotosElementos = MDB.getPicturesFromHeaderAndElement(item_Data.getId(), mIds, folder);

                    // The header photo list may be null, so it is replaced with an empty list
                    // before the element photos are added.
                    if (mPhotosToSend == null) {
                        mPhotosToSend = new ArrayList<>();
                    }

                    mPhotosToSend.addAll(fotosElementos);
                }

                if (mPhotosToSend != null && mPhotosToSend.size() > 0) {
                    // Each photo goes in its own request as a one-element JSON list carrying the
                    // evaluation date, file name and source. The loop stops at the first failure,
                    // and photos already sent stay marked in the database. After a failure the
                    // photos flag is false, so it ends true only when every photo in the run was
                    // sent.
                    for (PhotoFile photo : mPhotosToSend) {
                        ArrayList<PhotoFile> list = new ArrayList<>();
                        PhotoFile p = new PhotoFile();
                        p.setDate(item_Data.getDate());
                        p.setFileName(photo.getFileName());
                        p.setSource(photo.getSource());
                        list.add(p);

                        String encodedString = new Gson().toJson(list);

                        if (service.sendFotos(encodedString,"Data/Mov/Photos")) {
                            // File names containing "element_" are marked through the
                            // element-picture method. All others are marked as header photos.
                            if (photo.getFileName().contains("element_"))
                                MDB.setPhotoSentElementPicture(item_Data.getId(), photo.getFileName());
                            else
                                MDB.setPhotoSent(item_Data.getId(), photo.getFileName());

                            validations.replace("photos", true);
                            Log.d("FORM_EVAL", "doInBackground: Picks went OK!");
                        } else {
                            Log.d("FORM_EVAL", "doInBackground: Something went wrong with the pics");
                            sending_state = false;
                            validations.replace("photos", false);
                            return false;
                        }
                    }
                }
                // Reached only when every phase has completed, even if nothing was sent. That case
                // later produces the "no new information" message.
                sending_state = true;
            } catch (Exception e) {
                e.printStackTrace();
                // After an exception, sending_state stays false and the message is kept in
                // log_error for the failure dialog.
                log_error = e.getMessage() != null ? e.getMessage() : "";
            }
            return sending_state;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // The row is redrawn as soon as data went out, whether or not the photos succeeded.
            if(validations.get("data"))
                setItemAsSent(item_Data);

            if (sending_state) {
                AlertDialog.Builder b = null;
                // Data success takes priority. If only photos were sent, the photo message is
                // shown. If neither flag is set, the "nothing new" message is shown. For example,
                // no data rows and two photos sent shows "Fotos pendientes enviadas
                // correctamente."
                if(validations.get("data")){
                    this.title = "Envío exitoso";
                    this.success = "Datos enviados correctamente.";
                } else if (validations.get("photos") && !validations.get("data")){
                    this.title = "Envío exitoso";
                    this.success = "Fotos pendientes enviadas correctamente.";
                } else if(!validations.get("data") && !validations.get("photos")){
                    this.title = "Estado de registros";
                    this.success = "No hay nueva información por enviar.";
                }
                b = new AlertDialog.Builder(mContext).setTitle(title).setMessage(success).setCancelable(false).setPositiveButton("Aceptar", null);
                dialog = b.show();
            } else {
                AlertDialog.Builder b = null;

                // The title and message follow the phase that failed. For the DATA and PHOTOS
                // phases, a non-empty exception message is added in parentheses before the closing
                // full stop.
                if (error_type == ERROR_TYPE.CHECK_INTERNET) {
                    this.title = "Conexión inválida";
                    this.error = "No tiene conexión a Internet o no es posible conectarse al servidor";
                } else if (error_type == ERROR_TYPE.DATA) {
                    this.title = "Registros no enviados";
                    this.error = "Error al enviar la información" + ((!log_error.equals("")) ? " (" + log_error + ")" : "") + ".";
                } else if (error_type == ERROR_TYPE.PHOTOS) {
                    this.title = "Fotos no enviadas";
                    this.error = "Error al enviar las imágenes" + ((!log_error.equals("")) ? " (" + log_error + ")" : "") + ".";
                }
                b = new AlertDialog.Builder(mContext).setTitle(title).setCancelable(false).setMessage(error).setPositiveButton("Aceptar", null);
                dialog = b.show();

            }
            if (MDB.CheckPendingPhotos(item_Data.getId()))
                setItemAsSent(item_Data); // redraws its row: the bind shows the pending-photo icon
        }
    }
}
