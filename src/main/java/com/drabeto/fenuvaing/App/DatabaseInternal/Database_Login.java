/*
 * Keeps the app's local SQLite copy of connection settings, configuration choices, workers,
 * evaluation formats and catalog data in step with data handed in by callers. Every set method
 * follows one pattern: open a writable handle, delete all rows of one table, then insert one row
 * per supplied object. Each call therefore fully replaces that table, and an empty list leaves it
 * empty. Read methods turn cursor rows back into model objects. getFundosConfig,
 * getCampanasCultConfig and setSelectedConfig work on the rows that setTableConfig stored.
 */
package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.HeaderItem;
import com.drabeto.fenuvaing.App.Models.DataModels.LoggedUser;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.CartillaColumns;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Config;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.ConteoBrotesData;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.ConteoYemasData;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.EvalFormat;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Items;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Lote;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Niveles;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Planta;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Sector;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Variedad;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Worker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Database_Login extends Database {


    public Database_Login(Context context) {
        super(context);
    }

    /**
     * Returns true as soon as the connection table holds any row, so it reports whether
     * SetTableConnectionService has run since the table was last cleared. The cursor is closed by
     * the try block whichever way the method exits.
     */
    public boolean ConnectionState() {
        try (Cursor cursorConnection = getReadableDatabase().query(TABLES.CONNECTION.getTable_name(), new String[]{"*"}, null, null, null, null, null)) {
            return cursorConnection.moveToFirst();
        }
    }

    /**
     * The array length picks the layout. A two-element array {domain, id} fills domain and id, and
     * a three-element array {ip, port, id} fills ip, port and id. Elements past the third are
     * ignored. An array with fewer than two elements throws ArrayIndexOutOfBoundsException after
     * the delete has already run, which leaves the table empty.
     */
    public void SetTableConnectionService(String[] connectionData) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Clearing first means this class only ever leaves one connection row, because this is
            // its only insert into that table.
            db.delete(TABLES.CONNECTION.getTable_name(), null, null);
            ContentValues values = new ContentValues();
            if (connectionData.length == 2) {
                values.put("domain", connectionData[0]);
                values.put("id", connectionData[1]);
            } else {
                values.put("ip", connectionData[0]);
                values.put("port", connectionData[1]);
                values.put("id", connectionData[2]);
            }
            db.insert(TABLES.CONNECTION.getTable_name(), null, values);
        }

    }

    /**
     * Wipes the connection, evaluation, catalog, helper, format and configuration tables in one
     * pass. The header items, cartilla columns, niveles, items, brote data and logged-user tables
     * are not touched here, so their rows survive a reset.
     */
    public void ResetConfiguration() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.CONNECTION.getTable_name(), null, null);
            db.delete(TABLES.HEADER.getTable_name(), null, null);
            db.delete(TABLES.DETAIL_HEADERS.getTable_name(), null, null);
            db.delete(TABLES.DETAILS.getTable_name(), null, null);
            db.delete(TABLES.EXTRA_INFO.getTable_name(), null, null);
            db.delete(TABLES.SECTORES.getTable_name(), null, null);
            db.delete(TABLES.VARIEDADES.getTable_name(), null, null);
            db.delete(TABLES.PLANTAS.getTable_name(), null, null);
            db.delete(TABLES.YEMAS_DATA.getTable_name(), null, null);
            db.delete(TABLES.WORKER.getTable_name(), null, null);
            db.delete(TABLES.HELPER_DATA.getTable_name(), null, null);
            db.delete(TABLES.LOTES.getTable_name(), null, null);
            db.delete(TABLES.EVAL_FORMATS.getTable_name(), null, null);
            db.delete(TABLES.CONFIG.getTable_name(), null, null);
            db.delete(TABLES.CONFIG_SELECTED.getTable_name(), null, null);
            db.delete(TABLES.USER_CONFIG.getTable_name(), null, null);
        }
    }

    /**
     * Clears the same three evaluation tables as DeleteEvaluationsAfterSincroAndOtherCrop. Unlike
     * that method, any exception here is printed and swallowed rather than passed to the caller.
     */
    public void CleanEvalData() {
        try (SQLiteDatabase db = getReadableDatabase()) {
            db.delete(TABLES.HEADER.getTable_name(), null, null);
            db.delete(TABLES.DETAIL_HEADERS.getTable_name(), null, null);
            db.delete(TABLES.DETAILS.getTable_name(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes headers, detail headers and details together so no detail rows are left pointing at
     * a deleted header. Exceptions propagate to the caller.
     */
    public void DeleteEvaluationsAfterSincroAndOtherCrop() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.HEADER.getTable_name(), null, null);
            db.delete(TABLES.DETAIL_HEADERS.getTable_name(), null, null);
            db.delete(TABLES.DETAILS.getTable_name(), null, null);
        }
    }

    /**
     * Stores a single configuration row, replacing every farm, campaign and crop combination
     * previously saved.
     */
    public void setTableConfig(Config configData) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.CONFIG.getTable_name(), null, null);
            ContentValues values = new ContentValues();
            values.put("id_campana", configData.getId_campana());
            values.put("campana", configData.getCampana());
            values.put("id_cultivo", configData.getId_cultivo());
            values.put("cultivo", configData.getCultivo());
            values.put("id_fundo", configData.getId_fundo());
            values.put("fundo", configData.getFundo());
            db.insert(TABLES.CONFIG.getTable_name(), null, values);
        }
    }

    /**
     * Writes one configuration row per farm, campaign and crop combination. The two read methods
     * below later group these rows by farm.
     */
    public void setTableConfig(ArrayList<Config> configDatas) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.CONFIG.getTable_name(), null, null);
            for (Config item : configDatas) {
                ContentValues values = new ContentValues();
                values.put("id_campana", item.getId_campana());
                values.put("campana", item.getCampana());
                values.put("id_cultivo", item.getId_cultivo());
                values.put("cultivo", item.getCultivo());
                values.put("id_fundo", item.getId_fundo());
                values.put("fundo", item.getFundo());

                db.insert(TABLES.CONFIG.getTable_name(), null, values);
            }
        }
    }

    public ArrayList<Config> getFundosConfig() {
        // The distinct flag is what yields one entry per farm, even though the table holds one row
        // per combination. For example, two campaigns on farm F give a single (F id, F name)
        // result.
        try (Cursor c = getReadableDatabase().query(true, TABLES.CONFIG.getTable_name(),
                     new String[]{"id_fundo", "fundo"}, null, null, null, null, null, null)
        ) {
            if (c.moveToFirst()) {
                ArrayList<Config> configData = new ArrayList<>();
                do {
                    // Only the farm id and display text are filled in. Campaign and crop fields
                    // stay at whatever defaults Config has.
                    configData.add(new Config() {{
                        setId_fundo(c.getString(0));
                        setDisplay(c.getString(1));
                    }});
                } while (c.moveToNext());
                return configData;
            }
            // A table with no rows gives an empty list rather than null, so callers can iterate
            // without a check.
            return new ArrayList<>();
        }
    }

    public ArrayList<Config> getCampanasCultConfig(String id_fundo) {
        // The farm id is passed as a bound argument rather than concatenated into the filter.
        // Distinct removes repeated campaign and crop pairs for that farm.
        try (Cursor c = getReadableDatabase().query(true, TABLES.CONFIG.getTable_name(),
                     new String[]{"id_campana", "campana", "id_cultivo", "cultivo"}, "id_fundo=?", new String[]{id_fundo}, null, null, null, null)
        ) {
            if (c.moveToFirst()) {
                ArrayList<Config> configData = new ArrayList<>();
                do {
                    configData.add(new Config() {{
                        setId_campana(c.getString(0));
                        setCampana(c.getString(1));
                        setId_cultivo(c.getString(2));
                        setCultivo(c.getString(3));
                        // The display label joins the campaign and crop names. For example,
                        // campana X with cultivo Y shows as "X - Y".
                        setDisplay(c.getString(1) + " - " + c.getString(3));
                    }});
                } while (c.moveToNext());
                // These objects carry no farm id or name. setSelectedConfig stores whatever farm
                // fields the passed object holds.
                return configData;
            }
            return new ArrayList<>();
        }
    }

    /**
     * CONFIG_SELECTED holds exactly one row after this call: the chosen farm, campaign and crop.
     */
    public void setSelectedConfig(Config configData) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.CONFIG_SELECTED.getTable_name(), null, null);
            ContentValues values = new ContentValues();
            values.put("id_campana", configData.getId_campana());
            values.put("campana", configData.getCampana());
            values.put("id_cultivo", configData.getId_cultivo());
            values.put("cultivo", configData.getCultivo());
            values.put("id_fundo", configData.getId_fundo());
            values.put("fundo", configData.getFundo());
            db.insert(TABLES.CONFIG_SELECTED.getTable_name(), null, values);
        }
    }

    /**
     * Replaces the worker list that getUser later searches by dni.
     */
    public void SetWorkers(ArrayList<Worker> workers) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.WORKER.getTable_name(), null, null);
            for (Worker workerData : workers) {
                ContentValues values = new ContentValues();
                values.put("id", workerData.getId());
                values.put("dni", workerData.getDni());
                values.put("name", workerData.getName());
                values.put("lastname", workerData.getLastname());
                db.insert(TABLES.WORKER.getTable_name(), null, values);
            }
        }
    }

    /**
     * Fills the evaluation formats table, which Database_Category reads for its distinct
     * categories. The model's id goes to id_format and its display text to description.
     */
    public void SetCartillas(ArrayList<EvalFormat> cartillas) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.EVAL_FORMATS.getTable_name(), null, null);
            for (EvalFormat cartillaData : cartillas) {
                ContentValues values = new ContentValues();
                values.put("id_format", cartillaData.getId());
                values.put("description", cartillaData.getDisplay());
                values.put("target_table", cartillaData.getTarget_table());
                values.put("cod_cultivo", cartillaData.getCod_cultivo());
                values.put("id_category", cartillaData.getId_category());
                values.put("desc_category", cartillaData.getDesc_category());
                db.insert(TABLES.EVAL_FORMATS.getTable_name(), null, values);
            }
        }
    }

    /**
     * Replaces all header items, each keyed by the cartilla it belongs to.
     */
    public void SetHeaders(ArrayList<HeaderItem> headers) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.HEADER_ITEMS.getTable_name(), null, null);
            for (HeaderItem headerData : headers) {
                ContentValues values = new ContentValues();
                values.put("id_cartilla", headerData.getId_cartilla());
                values.put("description", headerData.getItem_description());
                values.put("extra_data", headerData.getData());
                // A null crop code is stored as an empty string, so this column never receives
                // null from this method.
                values.put("cod_cultivo", headerData.getCod_cultivo() == null ? "" : headerData.getCod_cultivo());
                db.insert(TABLES.HEADER_ITEMS.getTable_name(), null, values);
            }
        }
    }

    /**
     * Replaces the column descriptions defined for each cartilla.
     */
    public void SetCartillasColumns(ArrayList<CartillaColumns> cartillaColumns) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.CARTILLAS_COLUMNS.getTable_name(), null, null);
            for (CartillaColumns currentColumn : cartillaColumns) {
                ContentValues values = new ContentValues();
                values.put("id_cartilla", currentColumn.getId_cartilla());
                values.put("description", currentColumn.getItem_description());
                db.insert(TABLES.CARTILLAS_COLUMNS.getTable_name(), null, values);
            }
        }
    }

    /**
     * Stores one row per level, holding only its digit count.
     */
    public void SetNiveles(ArrayList<Niveles> niveles) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.NIVELES.getTable_name(), null, null);
            for (Niveles nivel : niveles) {
                ContentValues values = new ContentValues();
                values.put("digitos", nivel.getDigitos());
                db.insert(TABLES.NIVELES.getTable_name(), null, values);
            }
        }
    }

    /**
     * Each item is linked to its evaluation format through id_format and keeps its position,
     * target column and dependency id.
     */
    public void SetItems(ArrayList<Items> items) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.ITEMS.getTable_name(), null, null);
            for (Items itemData : items) {
                ContentValues values = new ContentValues();
                values.put("id_item", itemData.getId_item());
                values.put("description", itemData.getDisplay());
                values.put("id_format", itemData.getId());
                values.put("position", itemData.getPosition());
                values.put("target_column", itemData.getTarget_column());
                values.put("content", itemData.getContent());
                // The two boolean flags are written through ContentValues' Boolean overload, which
                // SQLite keeps as integers 1 and 0.
                values.put("required", itemData.isRequired());
                values.put("persist", itemData.isPersist());
                values.put("id_dependent", itemData.getId_dependent());
                db.insert(TABLES.ITEMS.getTable_name(), null, values);
            }
        }
    }

    /**
     * Replaces all lots, each tied to a campaign, crop variety and sector.
     */
    public void setLotes(ArrayList<Lote> lotes) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.LOTES.getTable_name(), null, null);
            for (Lote lote : lotes) {
                ContentValues values = new ContentValues();
                values.put("id_lote", lote.getId_lote());
                values.put("id_campana", lote.getId_campana());
                values.put("id_var_cultivo", lote.getId_var_cultivo());
                values.put("id_sector", lote.getId_sector());
                values.put("nomb_lote", lote.getName_lote());
                db.insert(TABLES.LOTES.getTable_name(), null, values);
            }
        }
    }

    /**
     * Replaces all sectors, each tied to a campaign.
     */
    public void setSectores(ArrayList<Sector> sectores) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.SECTORES.getTable_name(), null, null);
            for (Sector item : sectores) {
                ContentValues values = new ContentValues();
                values.put("id_sector", item.getId_sector());
                values.put("id_campana", item.getId_campana());
                values.put("nomb_sector", item.getNomb_sector());
                db.insert(TABLES.SECTORES.getTable_name(), null, values);
            }
        }
    }

    /**
     * Replaces all varieties.
     */
    public void setVariedades(ArrayList<Variedad> variedades) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.VARIEDADES.getTable_name(), null, null);
            for (Variedad item : variedades) {
                ContentValues values = new ContentValues();
                values.put("id_variedad", item.getId_variedad());
                values.put("variedad", item.getVariedad());
                // The model's crop code is written into the id_cultivo column.
                values.put("id_cultivo", item.getCod_cultivo());
                db.insert(TABLES.VARIEDADES.getTable_name(), null, values);
            }
        }
    }

    /**
     * Replaces all plants, each tied to a lot, crop variety and cartilla.
     */
    public void SetPlantas(ArrayList<Planta> plantas) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.PLANTAS.getTable_name(), null, null);
            for (Planta planta : plantas) {
                ContentValues values = new ContentValues();
                values.put("id_planta", planta.getId_planta());
                values.put("id_lote", planta.getId_lote());
                values.put("id_var_cultivo", planta.getId_var_cultivo());
                values.put("nomb_planta", planta.getNomb_planta());
                values.put("id_cartilla", planta.getId_cartilla());
                db.insert(TABLES.PLANTAS.getTable_name(), null, values);
            }
        }
    }

    /**
     * Replaces all bud-count rows. Each value column copies the model getter of the same name,
     * with lot, campaign and plant identifying the row.
     */
    public void SetYemasData(ArrayList<ConteoYemasData> yemasDataList) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.YEMAS_DATA.getTable_name(), null, null);
            for (ConteoYemasData item : yemasDataList) {
                ContentValues values = new ContentValues();
                values.put("id_lote", item.getId_lote());
                values.put("id_campana", item.getId_campana());
                values.put("id_planta", item.getId_planta());
                values.put("tipo_brote", item.getTipo_brote());
                values.put("vigor", item.getVigor());
                values.put("yema", item.getYema());
                values.put("yema_per", item.getYema_per());
                values.put("apertura", item.getApertura());
                values.put("apertura_per", item.getApertura_per());
                values.put("flor", item.getFlor());
                values.put("flor_per", item.getFlor_per());
                values.put("cuaja", item.getCuaja());
                values.put("cuaja_per", item.getCuaja_per());
                values.put("crec1", item.getCrec1());
                values.put("crec1_per", item.getCrec1_per());
                values.put("crec2", item.getCrec2());
                values.put("crec2_per", item.getCrec2_per());
                values.put("envero", item.getEnvero());
                values.put("envero_per", item.getEnvero_per());
                values.put("cosecha", item.getCosecha());
                values.put("cosecha_per", item.getCosecha_per());
                values.put("fecha", item.getFecha());
                db.insert(TABLES.YEMAS_DATA.getTable_name(), null, values);
            }
        }
    }

    /**
     * Replaces all shoot-count rows the same way, one row per plant entry with its date.
     */
    public void SetBroteData(ArrayList<ConteoBrotesData> broteData) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.BROTES_DATA.getTable_name(), null, null);
            for (ConteoBrotesData item : broteData) {
                ContentValues values = new ContentValues();
                values.put("id_lote", item.getId_lote());
                values.put("id_campana", item.getId_campana());
                values.put("id_planta", item.getId_planta());
                values.put("vigor", item.getVigor());
                values.put("poda", item.getPoda());
                values.put("poda_inv", item.getPoda_inv());
                values.put("lateral", item.getLateral());
                values.put("lateral_inv", item.getLateral_inv());
                values.put("basal", item.getBasal());
                values.put("basal_inv", item.getBasal_inv());
                values.put("fecha", item.getFecha());
                db.insert(TABLES.BROTES_DATA.getTable_name(), null, values);
            }
        }
    }

    /**
     * Each array element must be a JSON object. Its whole text is stored in data_object and its
     * first key in group_name. For example, {"lotes":[...]} is stored under group_name "lotes".
     * Because the delete runs first, a failure part-way through leaves only the rows inserted
     * before it.
     */
    public void setHelperData(JSONArray helperData) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.HELPER_DATA.getTable_name(), null, null);
            for (int i = 0; i < helperData.length(); i++) {
                ContentValues values = new ContentValues();
                JSONObject dataObject = helperData.getJSONObject(i);
                // names() gives null for an empty object. The NullPointerException that follows is
                // not a JSONException, so the catch below does not stop it.
                values.put("group_name", dataObject.names().get(0).toString());
                values.put("data_object", dataObject.toString());
                db.insert(TABLES.HELPER_DATA.getTable_name(), null, values);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets user settings to a single row whose delete_after is 30.
     */
    public void setUserConfigDefaultValues() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.USER_CONFIG.getTable_name(), null, null);
            ContentValues values = new ContentValues();
            values.put("delete_after", 30);
            db.insert(TABLES.USER_CONFIG.getTable_name(), null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean checkExistingDataInUserConfig() {
        // Returns true only when a row with a positive delete_after exists, so the row written by
        // setUserConfigDefaultValues counts. A zero or missing value, or any exception, gives
        // false.
        try (SQLiteDatabase db = getReadableDatabase(); Cursor c = db.query(TABLES.USER_CONFIG.getTable_name(), new String[]{"delete_after"}, "delete_after>0", null, null, null, null)) {
            return c.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public LoggedUser getUser(String dni) {
        // The query selects every column but reads them by position. It assumes the table's column
        // order is id, dni, name, lastname, the fields SetWorkers writes. If several workers share
        // a dni, only the first row returned is used.
        try (Cursor c = getReadableDatabase().query(TABLES.WORKER.getTable_name(), new String[]{"*"}, "dni=?", new String[]{dni}, null, null, null)) {
            if (c.moveToFirst()) {
                LoggedUser user = new LoggedUser() {{
                    setId(c.getInt(0));
                    setDni(c.getString(1));
                    setName(c.getString(2));
                    setLastname(c.getString(3));
                }};
                return user;
            } else {
                // A dni with no matching worker gives null, which callers must check before using
                // the result.
                return null;
            }
        }
    }

    /**
     * Keeps exactly one logged-in user row, copying the same four fields that getUser fills.
     */
    public void setUserLogged(LoggedUser user) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLES.LOGGED_USER.getTable_name(), null, null);
            ContentValues values = new ContentValues();
            values.put("id", user.getId());
            values.put("dni", user.getDni());
            values.put("name", user.getName());
            values.put("lastname", user.getLastname());
            db.insert(TABLES.LOGGED_USER.getTable_name(), null, values);
        }
    }
}
