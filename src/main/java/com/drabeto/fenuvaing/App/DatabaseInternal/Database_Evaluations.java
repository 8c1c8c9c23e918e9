/*
 * Keeps field evaluations in the local SQLite database inherited from Database, and reads the
 * lookup data the evaluation screens need (formats, their items, lots, the logged user and helper
 * JSON). Each evaluation is one HEADER row; its DETAIL_HEADERS rows carry sent and photo flags,
 * and DETAILS and EXTRA_INFO rows hang off detail-header ids. Deletion clears these tables one by
 * one: the detail-header ids are read first, then the header, detail headers, details and extra
 * info are deleted. Listing queries are limited to the campaign returned by getConfig(), and
 * getEvalState decides which evaluations deleteEvaluationsFinished may remove.
 */
package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Adapters.AdapterEvaluations;
import com.drabeto.fenuvaing.App.Enums.EVAL_STATE;
import com.drabeto.fenuvaing.App.Models.DataModels.EvaluationItem;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DataModels.LoggedUser;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.EvalFormat;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Database_Evaluations extends Database {
    public Database_Evaluations(Context context) {
        super(context);
    }

    //----------------------------------------------Create New Evaluation---------------------------------------------------------------------

    //Info que inserta en header:
    //fecha, modulo, id_campana, worker_id, type, target_table;
    public boolean CreateNewEvaluation(EvaluationItem item, String target_table) {
        // Writes one HEADER row. target_table is passed in separately because the item does not
        // carry it.
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("fecha", item.getDate());
        values.put("modulo", item.getModulo());
        values.put("id_campana", item.getId_campana());
        values.put("worker_id", item.getWorker_id());
        values.put("type", item.getType());
        values.put("target_table", target_table);

        // SQLiteDatabase.insert returns the new row id, or -1 on failure. The item keeps that id
        // in both cases, so the return value below tests for -1.
        item.setId(db.insert(TABLES.HEADER.getTable_name(), null, values));

        db.close();
        return item.getId() != -1;
    }

    //Chequea el estado de la evaluación.
    public EVAL_STATE getEvalState(long id_eval) {
        // Reads the sent flag of every detail header for the evaluation. Any value above 0 counts
        // as sent.
        SQLiteDatabase db = getReadableDatabase();
        EVAL_STATE state;

        Cursor c = db.query(TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"sent"}, "id_eval=" + id_eval, null, null, null, null);
        if (c.moveToFirst()) {
            int dataTotal = c.getCount(), completed = 0, pending = 0;
            do {
                if (c.getInt(0) > 0) {
                    completed++;
                } else {
                    pending++;
                }
            } while (c.moveToNext());

            // Example: flags 1,0,1 give completed 2 and pending 1 of 3 rows, which is PEDING_SOME.
            // Flags 1,1 give ALL_SENT, and flags 0,0 give ALL_PENDING.
            if (completed == dataTotal) {
                state = EVAL_STATE.ALL_SENT;
            } else if (pending == dataTotal) {
                state = EVAL_STATE.ALL_PENDING;
            } else {
                state = EVAL_STATE.PEDING_SOME;
            }

        } else {
            // An evaluation with no detail headers is DEFAULT, not ALL_SENT, so
            // deleteEvaluationsFinished leaves it alone.
            state = EVAL_STATE.DEFAULT;
        }

        c.close();

        return state;
    }

    //--------------------------------------------Delete Evaluation------------------------------------------------------

    public boolean deleteEvaluation(long id_eval) {
        try {
            boolean success;
            // try-with-resources closes the writable database when the block ends, including when
            // an exception is thrown.
            try (SQLiteDatabase db = getWritableDatabase()) {
                // The detail-header ids must be collected before the DETAIL_HEADERS rows are
                // deleted on the next lines. Otherwise nothing would remain to select the DETAILS
                // and EXTRA_INFO rows by.
                String[] detail_headers = Detail_Headers(id_eval, db);
                // Only the HEADER deletion decides the result. The later deletes can remove zero
                // rows without changing it.
                success = db.delete(TABLES.HEADER.getTable_name(), "id=" + id_eval, null) > 0;
                db.delete(TABLES.DETAIL_HEADERS.getTable_name(), "id_eval=" + id_eval, null);
                // One "?" per collected id. Detail_Headers always returns at least one element, so
                // the IN list is never empty.
                db.delete(TABLES.DETAILS.getTable_name(), "id_detail_header IN (" + buildArgs(detail_headers.length) + ")", detail_headers);
                db.delete(TABLES.EXTRA_INFO.getTable_name(), "id_dh IN (" + buildArgs(detail_headers.length) + ")", detail_headers);
            }
            return success;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception, from opening the database or from any delete, gives false. The
            // deletes before the failure are not rolled back.
            return false;
        }
    }

    public LoggedUser getLoggedUser() {
        SQLiteDatabase db = getReadableDatabase();

        // Reads every column of the logged-user table and uses the first row only.
        Cursor c = db.query(TABLES.LOGGED_USER.getTable_name(), new String[]{"*"}, null, null, null, null, null);
        if (c.moveToFirst()) {
            //                          id, dni, name, lastname
            LoggedUser user = new LoggedUser() {{
                // Values are read by position, so the table's columns must stay in the order id,
                // dni, name, lastname.
                setId(c.getInt(0));
                setDni(c.getString(1));
                setName(c.getString(2));
                setLastname(c.getString(3));
            }};
            c.close();
            return user;
        }
        c.close();
        // null means no user row is stored. Callers must check for it.
        return null;
    }

    //id, date, modulo, id_campana, worker_id, type
    public ArrayList<EvaluationItem> getEvaluations(int worker_id) {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<EvaluationItem> out;
        EvaluationItem item;

        // Returns only this worker's headers for the current campaign. The campaign id is quoted
        // as a string literal in the WHERE clause.
        Cursor c = db.query(TABLES.HEADER.getTable_name(), new String[]{"*"}, "worker_id=" + worker_id + " AND id_campana = '" + getConfig().getId_campana() + "'", null, null, null, null);
        if (c.moveToFirst()) {
            out = new ArrayList<>();
            do {
                item = new EvaluationItem() {{
                    // Columns are read by position from SELECT *, so the HEADER column order must
                    // match the indexes 0 to 5.
                    setId(c.getLong(0));
                    setDate(c.getString(1));
                    setModulo(c.getString(2));
                    setId_campana(c.getString(3));
                    setWorker_id(c.getInt(4));
                    setType(c.getInt(5));
                }};
                out.add(item);
            } while (c.moveToNext());
        } else {
            // No matching rows give an empty list, never null.
            out = new ArrayList<>();
        }

        c.close();

        return out;
    }

    // Método para obtener las evaluaciones filtradas por categoría
    public ArrayList<EvaluationItem> getEvaluationsWithCategory(int worker_id, int categoryId) {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<EvaluationItem> out;
        EvaluationItem item;

        // Consulta para obtener solo las evaluaciones relacionadas con la categoría seleccionada
        String query = "SELECT DISTINCT id, fecha, modulo, id_campana, worker_id, type "
                + "FROM " + TABLES.HEADER.getTable_name() + " h "
                + "JOIN " + TABLES.EVAL_FORMATS.getTable_name() + " c "
                + "ON h.type = c.id_format "
                + "WHERE worker_id = " + worker_id + " "
                + "AND id_category = " + categoryId + " "
                + "AND id_campana = '" + getConfig().getId_campana() + "'";

        Cursor c = db.rawQuery(query, null);

        if (c.moveToFirst()) {
            out = new ArrayList<>();
            do {
                item = new EvaluationItem() {{
                    setId(c.getLong(0));
                    setDate(c.getString(1));
                    setModulo(c.getString(2));
                    setId_campana(c.getString(3));
                    setWorker_id(c.getInt(4));
                    setType(c.getInt(5));
                }};
                out.add(item);
            } while (c.moveToNext());
        } else {
            out = new ArrayList<>();
        }

        c.close();

        return out;
    }


    /**
     * Returns the DETAIL_HEADERS ids of an evaluation as strings, ready to be used as selection
     * arguments. The caller passes in its open database, so this method does not open or close
     * one.
     */
    private String[] Detail_Headers(long id_eval, SQLiteDatabase db) {
        String[] out;
        try {
            Cursor c = db.query(TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"id"}, "id_eval=" + id_eval, null, null, null, null);
            if (c.moveToFirst()) {
                // The array is sized from getCount() so each row fills one slot in order.
                out = new String[c.getCount()];
                int cont = 0;
                do {
                    out[cont] = c.getString(0);
                    cont++;
                } while (c.moveToNext());

                c.close();
            } else {
                //No hay details_headers
                out = new String[]{""};
                c.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            out = new String[]{""};
        }
        return out;
    }

    /**
     * Builds a comma-separated list of "?" placeholders, one per argument. For example,
     * buildArgs(3) gives "?,?,?" and buildArgs(1) gives "?".
     */
    private String buildArgs(int length) {
        if (length == 1) {
            return "?";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < length; i++) {
            out.append("?");
            // Breaking on the last index stops a trailing comma from being added.
            if (i == length - 1) {
                break;
            }
            out.append(",");
        }
        return out.toString();
    }

    //--------------------------------------Delete la evaluaciones finalizadas-----------------------------------------------------------------

    public void deleteEvaluationsFinished(ArrayList<EvaluationItem> evals, AdapterEvaluations adapter) {
        long id_eval;
        ArrayList<EvaluationItem> toDelete;

        SQLiteDatabase db = getWritableDatabase();
        toDelete = new ArrayList<>();

        // Only evaluations whose detail headers are all marked sent are removed. PEDING_SOME,
        // ALL_PENDING and DEFAULT evaluations stay.
        for (int k = 0; k < evals.size(); k++) {
            id_eval = evals.get(k).getId();
            // getEvalState opens its own readable database for each evaluation while this method
            // keeps its writable one open.
            if (getEvalState(id_eval) == EVAL_STATE.ALL_SENT) {
                //Todas están sincronizadas.

                String[] detail_headers = Detail_Headers(id_eval, db);

                // The same delete order as in deleteEvaluation is used, without a try block, so an
                // exception here reaches the caller.
                db.delete(TABLES.HEADER.getTable_name(), "id=" + id_eval, null);
                db.delete(TABLES.DETAIL_HEADERS.getTable_name(), "id_eval=" + id_eval, null);
                db.delete(TABLES.DETAILS.getTable_name(), "id_detail_header IN (" + buildArgs(detail_headers.length) + ")", detail_headers);
                db.delete(TABLES.EXTRA_INFO.getTable_name(), "id_dh IN (" + buildArgs(detail_headers.length) + ")", detail_headers);

                // Removed items are collected and taken out of evals after the loop. Removing them
                // inside the index loop would shift later elements and skip some.
                toDelete.add(evals.get(k));
            }
        }

        if (toDelete.size() > 0) {
            for (EvaluationItem item : toDelete) {
                evals.remove(item);
            }

            // The adapter is refreshed only when something was removed. evals is assumed to be the
            // list the adapter shows.
            adapter.notifyDataSetChanged();
        }
        db.close();
    }

    //-----------------------------------Get los modulos de los lotes-------------------------------

    public ArrayList<String> getModulos() {
        ArrayList<String> out;

        SQLiteDatabase db = getReadableDatabase();
        // A distinct query returns the first getNiveles() characters of each lot id, ordered by
        // id_lote. For example, with 3 levels, the lots "ABC01" and "ABC02" give the single module
        // "ABC".
        Cursor c = db.query(true, TABLES.LOTES.getTable_name(), new String[]{"substr(id_lote,1," + getNiveles() + ")"}, null, null, null, null, "id_lote", null);

        if (c.moveToFirst()) {
            out = new ArrayList<>();
            do {
                out.add(c.getString(0));
            } while (c.moveToNext());
        } else {
            out = new ArrayList<>();
        }

        c.close();
        return out;
    }

    //id_format, description, target_table
    public ArrayList<EvalFormat> getCartillas(String cultivo) {
        ArrayList<EvalFormat> out;
        EvalFormat cartilla;

        SQLiteDatabase db = getReadableDatabase();
        // Loads the formats for one crop, sorted by description. The crop code is passed as a
        // bound argument.
        Cursor c = db.query(TABLES.EVAL_FORMATS.getTable_name(), new String[]{"id_format", "description", "target_table"}, "cod_cultivo=?", new String[]{cultivo}, null, null, "description");

        if (c.moveToFirst()) {
            out = new ArrayList<>();
            do {
                cartilla = new EvalFormat() {{
                    setId(c.getInt(0));
                    setDisplay(c.getString(1));
                    setTarget_table(c.getString(2));
                }};
                out.add(cartilla);
            } while (c.moveToNext());
        } else {
            out = new ArrayList<>();
        }

        c.close();

        return out;
    }

    // Método para obtener las cartillas filtradas por cultivo y categoría
    public ArrayList<EvalFormat> getCartillasWithCategory(String cultivo, int categoryId) {
        ArrayList<EvalFormat> out;
        EvalFormat cartilla;

        SQLiteDatabase db = getReadableDatabase();
        // Works like getCartillas with an extra id_category filter. The category is bound as text,
        // and SQLite compares it using the column's type affinity.
        Cursor c = db.query(TABLES.EVAL_FORMATS.getTable_name(), new String[]{"id_format", "description", "target_table"},
                "cod_cultivo=? AND id_category=?", new String[]{cultivo, String.valueOf(categoryId)}, null, null, "description");

        if (c.moveToFirst()) {
            out = new ArrayList<>();
            do {
                cartilla = new EvalFormat() {{
                    setId(c.getInt(0));
                    setDisplay(c.getString(1));
                    setTarget_table(c.getString(2));
                }};
                out.add(cartilla);
            } while (c.moveToNext());
        } else {
            out = new ArrayList<>();
        }

        c.close();

        return out;
    }

    public boolean DuplicatedEval(EvaluationItem eval) {
        boolean out;
        SQLiteDatabase db = getReadableDatabase();

        // selectionArgument produces "fecha=? AND id_campana=? AND modulo=? AND type=? AND
        // worker_id=?". The argument array must list the values in the same column order.
        Cursor c = db.query(TABLES.HEADER.getTable_name(), new String[]{"id"}, selectionArgument(new String[]{"fecha", "id_campana", "modulo", "type", "worker_id"}),
                new String[]{eval.getDate(), eval.getId_campana(), eval.getModulo(), String.valueOf(eval.getType()), String.valueOf(eval.getWorker_id())}, null, null, null);

        // The result is true if at least one existing header matches on all five columns.
        out = c.moveToFirst();
        c.close();

        return out;
    }

    /**
     * Joins each column as "col=?" with " AND " between them. An empty array gives an empty
     * string.
     */
    private String selectionArgument(String[] cols) {
        int i = 0;
        StringBuilder out = new StringBuilder();

        for (String s : cols) {
            out.append(s).append("=?");
            if (i < cols.length - 1) {
                out.append(" AND ");
            }
            i++;
        }
        return out.toString();
    }


    //--------------------------------Check for data----------------------------------------------------
    public String CheckForData() {
        // Builds a short row-count summary such as "HEADER: 2; DETAIL_HEADER: 5; DETAIL: 40". Each
        // table is counted with its own open and close of the database.
        String log = "";
        //HEADER
        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor auxCursor = db.query(TABLES.HEADER.getTable_name(), new String[]{"COUNT(id)"}, null, null, null, null, null)) {
                //HEADERS:
                if (auxCursor.moveToFirst()) {
                    log = "HEADER: " + auxCursor.getInt(0) + "; ";
                }
            }
        } catch (Exception ex) {
            // A failing count only drops its own part of the summary, and the remaining tables are
            // still counted.
            ex.printStackTrace();
        }

        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor auxCursor = db.query(TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"COUNT(id)"}, null, null, null, null, null)) {
                //DETAIL_HEADER:
                if (auxCursor.moveToFirst()) {
                    log = log + "DETAIL_HEADER: " + auxCursor.getInt(0) + "; ";
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try (SQLiteDatabase db = getReadableDatabase()) {
            // DETAILS has no id column in use here, so its rows are counted through
            // id_detail_header.
            try (Cursor auxCursor = db.query(TABLES.DETAILS.getTable_name(), new String[]{"COUNT(id_detail_header)"}, null, null, null, null, null)) {
                //DETAILS:
                if (auxCursor.moveToFirst()) {
                    log = log + "DETAIL: " + auxCursor.getInt(0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return log;
    }

    //--------------------------------Check for pending data to send----------------------------------------------------
    public boolean CheckPendingPhotos(long id_eval) {
        // Returns true only when every detail header of the evaluation is sent and at least one
        // still has a stored photo whose photo_sent is 0.
        boolean out;
        Cursor cursor;

        try (SQLiteDatabase db = getReadableDatabase()) {
            cursor = db.query(TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"id_eval"}, "id_eval = " + id_eval + " AND sent = 0 ", null, null, null, null);
            if (cursor.moveToFirst()) {
                // Aún hay detalles sin enviar: no se consideran fotos pendientes
                out = false;
            } else {
                cursor.close();
                cursor = db.query(TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"photo"}, "id_eval = " + id_eval + " AND photo_sent = 0 AND photo IS NOT NULL", null, null, null, null);
                // An evaluation with no detail headers passes the first check but also finds no
                // photo row, so it gives false.
                out = cursor.moveToFirst();
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return out;
    }

    public void DeleteOldEvaluations() {


        try {
            SQLiteDatabase db = getReadableDatabase();

            if (db != null) {
                db.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Collects the HEADER ids whose fecha is on or before the date 30 days ago. The comparison is
     * on text, so fecha must use the same "yyyy-MM-dd" form, where text order equals date order.
     */
    private String[] GetEvalsIdBeforexTime() {

        String[] evalsIds;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateSub = formatter.format(LocalDate.now().minusDays(30));

        try (SQLiteDatabase db = getReadableDatabase(); Cursor cursor = db.query(TABLES.HEADER.getTable_name(), new String[]{"id"}, "fecha<=?", new String[]{dateSub}, null, null, null)) {
            if (cursor.moveToFirst()) {
                evalsIds = new String[cursor.getCount()];
                int cont = 0;
                do {
                    evalsIds[cont] = cursor.getString(0);
                    cont++;
                } while (cursor.moveToNext());
            } else {
                // As in Detail_Headers, no rows or any exception give a one-element placeholder
                // array instead of an empty one.
                evalsIds = new String[]{""};
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            evalsIds = new String[]{""};
        }

        return evalsIds;
    }


    public String getVariedadFromDataHelper(String codSecActual) {
        String variedad = "";
        JSONObject jsonObject;
        Cursor cursor;

        try (SQLiteDatabase db = getReadableDatabase()) {
            //Compruebo si para esta campaña existe esa "cod_sector".

            cursor = db.query(TABLES.HELPER_DATA.getTable_name(), new String[]{"data_object"}, "group_name=?", new String[]{"VAR_SEC"}, null, null, null);

            if (cursor.moveToFirst()) {
                jsonObject = new JSONObject(cursor.getString(0));
                variedad = searchColorVar(codSecActual, jsonObject);
            } else {
                // This message is returned only when the group has no row. A JSON error leaves the
                // initial empty string.
                variedad = "No hay evaluaciones anteriores";
            }

            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return variedad;
    }

    /**
     * Reads the JSON object stored under "VAR_SEC" and scans only the array under its first key
     * from names(). It returns the color of the first entry whose cod_sector equals the given
     * sector and whose cod_campana equals the configured campaign.
     */
    private String searchColorVar(String codSector_Actual, JSONObject jsonDataVariedades) throws JSONException {
        JSONArray jsonArrayNames;
        JSONObject auxObj;
        JSONArray jsonArray;

        String cod_secAux, cod_campaniaAux, colorAux;

        // names() returns null for an empty object. The resulting exception reaches
        // getVariedadFromDataHelper, which catches it and returns its initial empty string.
        jsonArrayNames = jsonDataVariedades.getJSONObject("VAR_SEC").names();

        jsonArray = jsonDataVariedades.getJSONObject("VAR_SEC").getJSONArray(jsonArrayNames.getString(0));
        for (int i = 0; i < jsonArray.length(); i++) {
            auxObj = jsonArray.getJSONObject(i);
            cod_secAux = auxObj.getString("cod_sector");
            cod_campaniaAux = auxObj.getString("cod_campana");
            colorAux = auxObj.getString("color");


            // Both the sector and the campaign must match. An entry for the same sector in another
            // campaign is skipped.
            if (codSector_Actual.equals(cod_secAux) && getConfig().getId_campana().equals(cod_campaniaAux)) {
                return colorAux;
            }
        }

        // The empty string means no entry matched. This differs from the "no previous evaluations"
        // message, which means no helper row exists.
        return "";
    }

    public ArrayList<ItemElemento> getElementos(int id_format) {
        ArrayList<ItemElemento> out;

        // Loads the items of one format ordered by position, so the list follows the order in
        // which the items are laid out.
        Cursor c = getReadableDatabase().query(TABLES.ITEMS.getTable_name(), new String[]{"*"}, "id_format=" + id_format, null, null, null, "position");

        ItemElemento elem;
        if (c.moveToFirst()) {
            out = new ArrayList<>();
            do {
                //id_item integer PK, display String, id int, position int, target_column String, content String, required int, persist int, dependent int
                elem = new ItemElemento();
                elem.setId_item(c.getInt(0));
                elem.setDisplay(c.getString(1));
                elem.setId(c.getInt(2));
                elem.setPosition(c.getInt(3));
                elem.setTarget_column(c.getString(4));
                elem.setContent(c.getString(5));
                // Stored integers are turned into flags, with any value above 0 meaning true. For
                // example, required = 1 gives true and 0 gives false.
                elem.setRequired(c.getInt(6) > 0);
                elem.setPersist(c.getInt(7) > 0);
                elem.setId_dependent(c.getInt(8));

                out.add(elem);
            } while (c.moveToNext());
        } else {
            // A format with no items gives an empty list rather than null.
            out = new ArrayList<>();
        }
        c.close();

        return out;

    }
}
