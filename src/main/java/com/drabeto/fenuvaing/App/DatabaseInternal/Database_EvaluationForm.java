/*
 * Reads and writes evaluation form data in the app's SQLite database, using the handles, TABLES
 * names and configuration inherited from Database. Form metadata (header, lotes, items, header
 * items) is mapped into model objects by column position. saveEvaluation stores one filled form as
 * a DETAIL_HEADERS row, plus one DETAILS row per item and optional EXTRA_INFO rows; the
 * key_combination queries, getEvaluationsToSend and the lookups by header id read those rows back.
 * The remaining lookups each load one JSON document from HELPER_DATA by group_name, search it and
 * return a display string, falling back to "" or a fixed text when nothing matches or parsing
 * fails.
 */
package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Enums.RESPONSE;
import com.drabeto.fenuvaing.App.Models.DataModels.HeadData;
import com.drabeto.fenuvaing.App.Models.DataModels.HeaderInformation;
import com.drabeto.fenuvaing.App.Models.DataModels.HeaderItem;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.CartillaHeadKey;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.DataDetail;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.DataHeader;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Hilera_Planta;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Lote;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Variedad;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method gets its own cursor or database handle in try-with-resources, so nothing opened here
 * outlives the call. Where a whole SQLiteDatabase is in the resource list, it is closed too when
 * the method returns.
 */
public class Database_EvaluationForm extends Database {

    public Database_EvaluationForm(Context context) {
        super(context);
    }

    //GET DATA HEADER

    public DataHeader getHeaderData(long evaluation_id) {
        // Maps the HEADER row with this id by column index 0 to 6, so these indexes must follow
        // the table's column order. Returns null when no row has the id. The id is a long, so
        // joining it into the selection text yields a plain numeric comparison.
        try (Cursor c = getReadableDatabase().query(
                     TABLES.HEADER.getTable_name(),
                     new String[]{"*"},
                     "id=" + evaluation_id,
                     null, null, null, null)) {

            if (c.moveToFirst()) {
                // Double-brace initialisation makes an anonymous DataHeader subclass whose setters
                // run right here, while the cursor is still open; the object is complete before
                // try-with-resources closes c.
                return new DataHeader() {{
                    setId(c.getLong(0));
                    setDate(c.getString(1));
                    setModulo(c.getString(2));
                    setId_campana(c.getString(3));
                    setWorker_id(c.getInt(4));
                    setType(c.getInt(5));
                    setTarget_table(c.getString(6));
                }};
            } else {
                return null;
            }
        }
    }

    //GET LOTES WHERE SECTOR EQUALS

    public ArrayList<Lote> getLotesBySector(String id_sector) {
        // The sector id is bound as a selection argument rather than joined into the SQL, and rows
        // come back ordered by nomb_lote. No match gives an empty list, not null.
        try (Cursor c = getReadableDatabase().query(
                     TABLES.LOTES.getTable_name(),
                     new String[]{"*"},
                     "id_sector = ?",
                     new String[]{id_sector}, null, null, "nomb_lote")) {
            if (c.moveToFirst()) {
                ArrayList<Lote> lotes = new ArrayList<>();
                do {
                    // Columns 0 to 4 are read by position: lote id, campaign, crop variety, sector
                    // and name. A change to the LOTES column order shifts these values.
                    Lote lote = new Lote() {{
                        setId_lote(c.getString(0));
                        setId_campana(c.getString(1));
                        setId_var_cultivo(c.getString(2));
                        setId_sector(c.getString(3));
                        setName_lote(c.getString(4));
                    }};
                    lotes.add(lote);
                } while (c.moveToNext());

                return lotes;
            } else {
                return new ArrayList<>();
            }
        }
    }

    //GET AVALIABLES ELEMENTS

    public ArrayList<ItemElemento> getElementos(int cartilla_type_id) {
        // Loads every item of one form type, ordered by position, so the list is in display order.
        // An unknown type gives an empty list.
        try (Cursor cursor = getReadableDatabase().query(
                     TABLES.ITEMS.getTable_name(),
                     new String[]{"*"},
                     "id_format=" + cartilla_type_id,
                     null, null, null, "position")) {
            if (cursor.moveToFirst()) {
                ArrayList<ItemElemento> elementos = new ArrayList<>();
                do {
                    ItemElemento elemento = new ItemElemento();
                    elemento.setId_item(cursor.getInt(0));
                    elemento.setDisplay(cursor.getString(1));
                    elemento.setId(cursor.getInt(2));
                    elemento.setPosition(cursor.getInt(3));
                    elemento.setTarget_column(cursor.getString(4));
                    elemento.setContent(cursor.getString(5));
                    // required and persist are stored as integers, and any value above 0 counts as
                    // true. For example 1 gives true, while 0 or a negative number gives false.
                    elemento.setRequired(cursor.getInt(6) > 0);
                    elemento.setPersist(cursor.getInt(7) > 0);
                    // Column 8 holds the dependent item id. getInt on a NULL column yields 0, so
                    // an item with no dependency ends up with id_dependent 0.
                    elemento.setId_dependent(cursor.getInt(8));
                    elementos.add(elemento);
                } while (cursor.moveToNext());

                return elementos;
            } else {
                return new ArrayList<>();
            }
        }
    }

    //SET INITIAL ELEMENTS

    public void setInitElements(int formato_cartilla, ArrayList<ItemElemento> elementos) {
        // Completes the given elements in place. Each element's id_item is looked up within
        // formato_cartilla, and the stored display, position, content and flags are copied onto
        // it. An element with no matching row keeps whatever values it already had. A fresh
        // database handle is opened and closed for each element.
        for (ItemElemento i : elementos) {
            try (SQLiteDatabase db = getReadableDatabase()) {
                Cursor cursor = db.query(
                         TABLES.ITEMS.getTable_name(),
                         new String[]{"*"},
                         "id_format=" + formato_cartilla + " AND id_item=" + i.getId_item(),
                         null, null, null, "position");
                // If several rows share the id_item, only the first one is used, which is the one
                // with the lowest position because of the ordering.
                if (cursor.moveToFirst()) {
                    i.setDisplay(cursor.getString(1));
                    i.setId(cursor.getInt(2));
                    i.setPosition(cursor.getInt(3));
                    i.setTarget_column(cursor.getString(4));
                    i.setContent(cursor.getString(5));
                    i.setRequired(cursor.getInt(6) > 0);
                    i.setPersist(cursor.getInt(7) > 0);
                    i.setId_dependent(cursor.getInt(8));
                }
                // The cursor is not in the resource list, so it is closed by hand here. The
                // database is then closed by try-with-resources at the end of the iteration.
                cursor.close();
            }
        }
    }

    //GET HEADERS OF CARTILLA

    public ArrayList<HeaderItem> getHeaders(int cartilla_id) {
        // The CASE makes cod_cultivo act as an optional filter. A row with a non-empty cod_cultivo
        // must equal the configured crop id, while a row with '' compares '' = '' and always
        // matches. For example, with crop id 5, a row with '5' or '' is returned and a row with
        // '7' is not. A NULL cod_cultivo falls into the ELSE branch, but NULL = '' is not true, so
        // such rows are left out.
        try (Cursor c = getReadableDatabase().query(
                     TABLES.HEADER_ITEMS.getTable_name(),
                     new String[]{"*"},
                     "id_cartilla=" + cartilla_id + " AND cod_cultivo = CASE WHEN cod_cultivo != '' THEN ? ELSE '' " + " END",
                     new String[]{String.valueOf(getConfig().getId_cultivo())}, null, null, null)) {

            if (c.moveToFirst()) {
                ArrayList<HeaderItem> items = new ArrayList<>();
                do {
                    HeaderItem header = new HeaderItem() {{
                        setId_cartilla(c.getInt(0));
                        setItem_description(c.getString(1));
                        setData(c.getString(2));
                        setCod_cultivo(c.getString(3));
                    }};
                    items.add(header);
                } while (c.moveToNext());
                return items;
            } else {
                // An empty result gives null rather than an empty list, so callers must check for
                // null before iterating.
                return null;
            }
        }
    }

    //SAVE EVALUATION

    public RESPONSE saveEvaluation(CartillaHeadKey cartilla_head_key, ArrayList<DataDetail> details_list, boolean duplicate, Variedad variedad, boolean haveActualPhoto) {
        // Has two modes. With duplicate set, the existing DETAIL_HEADERS row whose id is
        // cartilla_head_key.getId() is overwritten and its child rows are rebuilt. Otherwise a new
        // header row is inserted, and its row id keys every child row. Any exception in either
        // path is caught below and returned as RESPONSE.ERROR with the exception message.
        try (SQLiteDatabase db = getWritableDatabase()) {
            if (duplicate) {
                // The old item values and extra info are deleted first, so the rows inserted next
                // are the complete set for this record rather than an addition to old ones.
                db.delete(TABLES.DETAILS.getTable_name(), "id_detail_header=" + cartilla_head_key.getId(), null);
                db.delete(TABLES.EXTRA_INFO.getTable_name(), "id_dh=" + cartilla_head_key.getId(), null);
                ContentValues values_header_detail = new ContentValues();
                // Only location, time, comment, flags and optionally the photo are updated. The
                // identity columns id_eval, cartilla, cod_lote and key_combination keep their
                // stored values.
                values_header_detail.put("latitude", Double.valueOf(cartilla_head_key.getLatitude()));
                values_header_detail.put("longitude", Double.valueOf(cartilla_head_key.getLongitude()));
                values_header_detail.put("time_eval", cartilla_head_key.getTime_evaluated());
                values_header_detail.put("comentario", cartilla_head_key.getComment());
                // sent and photo_sent are reset to 0 so that the overwritten record counts as
                // unsent again. getEvaluationsToSend only picks up rows with sent=0.
                values_header_detail.put("sent", 0);
                values_header_detail.put("photo_sent", 0);
                // The photo column is written only when a path is present. Overwriting without a
                // new photo therefore keeps the previously stored path.
                if (cartilla_head_key.getPhoto_path() != null) {
                    values_header_detail.put("photo", cartilla_head_key.getPhoto_path());
                }
                db.update(TABLES.DETAIL_HEADERS.getTable_name(), values_header_detail, "id=" + cartilla_head_key.getId(), null);
                for (DataDetail detail : details_list) {
                    ContentValues values_each_detail = new ContentValues();
                    values_each_detail.put("id_detail_header", cartilla_head_key.getId());
                    values_each_detail.put("id_item", detail.getId_item());
                    // Each value is stored as its toString text, or as SQL NULL when the detail
                    // has no value.
                    values_each_detail.put("valor", detail.getValue() == null ? null : detail.getValue().toString());
                    values_each_detail.put("photo_sent", 0);
                    db.insert(TABLES.DETAILS.getTable_name(), null, values_each_detail);
                }

                // The variety, when given, goes into EXTRA_INFO as its own row, linked through
                // id_dh to the header row.
                if (variedad != null) {
                    ContentValues values_variedad_detail = new ContentValues();
                    values_variedad_detail.put("id_dh", cartilla_head_key.getId());
                    values_variedad_detail.put("valor", variedad.getId_variedad());
                    db.insert(TABLES.EXTRA_INFO.getTable_name(), null, values_variedad_detail);
                }

                // Only the file name of the photo is stored, not its directory: "/a/b/p1.jpg" is
                // stored as "p1.jpg". With haveActualPhoto set and no path, the row is still
                // inserted, with valor NULL.
                if (haveActualPhoto) {
                    ContentValues values_extra = new ContentValues();
                    String actual_photo = cartilla_head_key.getPhoto_path() != null ? new File(cartilla_head_key.getPhoto_path()).getName() : null;
                    values_extra.put("id_dh", cartilla_head_key.getId());
                    values_extra.put("valor", actual_photo);
                    db.insert(TABLES.EXTRA_INFO.getTable_name(), null, values_extra);
                }

                // The title and message are set on the shared enum constant, so any later reader
                // of RESPONSE.DUPLICATE sees this text until something sets it again.
                RESPONSE ok = RESPONSE.DUPLICATE;
                ok.setTitle("Guardado sobreescritura");
                ok.setMessage("Se grabó con éxito");

                return ok;
            } else {
                //GUARDAMOS DATOS INICIALES DE LA EVALUACIÓN

                ContentValues values_header_detail = new ContentValues();
                // A new record also stores the identity columns (evaluation, form, lote and
                // key_combination) that the later key_combination queries filter on.
                values_header_detail.put("id_eval", cartilla_head_key.getId_eval());
                values_header_detail.put("cartilla", cartilla_head_key.getId_cartilla());
                values_header_detail.put("cod_lote", cartilla_head_key.getCod_lote());
                values_header_detail.put("comentario", cartilla_head_key.getComment());
                values_header_detail.put("key_combination", cartilla_head_key.getKey_combination());
                values_header_detail.put("time_eval", cartilla_head_key.getTime_evaluated());
                values_header_detail.put("latitude", Double.valueOf(cartilla_head_key.getLatitude()));
                values_header_detail.put("longitude", Double.valueOf(cartilla_head_key.getLongitude()));
                values_header_detail.put("sent", 0);
                values_header_detail.put("photo_sent", 0);
                // Unlike the overwrite branch, the photo is always written here, as NULL when
                // there is no path.
                values_header_detail.put("photo", cartilla_head_key.getPhoto_path());

                // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed. That
                // value becomes id_detail_header for every detail and extra info row below.
                long id_detail_header = db.insert(TABLES.DETAIL_HEADERS.getTable_name(), null, values_header_detail);

                for (DataDetail detail : details_list) {
                    ContentValues values_each_detail = new ContentValues();
                    values_each_detail.put("id_detail_header", id_detail_header);
                    values_each_detail.put("id_item", detail.getId_item());
                    values_each_detail.put("valor", detail.getValue() == null ? null : detail.getValue().toString());
                    values_each_detail.put("photo_sent", 0);
                    db.insert(TABLES.DETAILS.getTable_name(), null, values_each_detail);
                }

                if (variedad != null) {
                    ContentValues values_variedad_detail = new ContentValues();
                    values_variedad_detail.put("id_dh", id_detail_header);
                    values_variedad_detail.put("valor", variedad.getId_variedad());
                    db.insert(TABLES.EXTRA_INFO.getTable_name(), null, values_variedad_detail);
                }

                if (haveActualPhoto) {
                    ContentValues values_extra = new ContentValues();
                    String actual_photo = cartilla_head_key.getPhoto_path() != null ? new File(cartilla_head_key.getPhoto_path()).getName() : null;
                    values_extra.put("id_dh", id_detail_header);
                    values_extra.put("valor", actual_photo);
                    db.insert(TABLES.EXTRA_INFO.getTable_name(), null, values_extra);
                }

                // RESPONSE.OK tells the caller that a new record was created. The overwrite branch
                // returns RESPONSE.DUPLICATE instead.
                RESPONSE ok = RESPONSE.OK;
                ok.setTitle("Guardado");
                ok.setMessage("Se grabó con éxito");

                return ok;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error text is put on the shared RESPONSE.ERROR constant, prefixed to the
            // exception's message, which may be null.
            RESPONSE error = RESPONSE.ERROR;
            error.setTitle("Error");
            error.setMessage("El error fue: " + e.getMessage());
            return error;
        }
    }

    //GET VALUES FROM SAVED DETAIL HEADER

    public ArrayList<ItemElemento> getValuesFromSavedPlant(long evaluation_detail_header_id) {
        // Returns the stored value and item id of every detail row under one header, in no
        // particular order because the query has no ORDER BY. Returns null, not an empty list,
        // when the header has no details.
        try (Cursor c = getReadableDatabase().query(
                     TABLES.DETAILS.getTable_name(),
                     new String[]{"valor", "id_item"},
                     "id_detail_header=" + evaluation_detail_header_id,
                     null, null, null, null)) {
            if (c.moveToFirst()) {
                ArrayList<ItemElemento> values = new ArrayList<>();
                do {
                    ItemElemento element = new ItemElemento() {{
                        setValue(c.getString(0));
                        setId_item(c.getInt(1));
                    }};
                    values.add(element);
                } while (c.moveToNext());

                return values;
            } else {
                return null;
            }
        }
    }

    //GET CUSTOM SPN ITEM VALUE

    public String getValueForCustomSpn(long evaluation_detail_header_id, int customSpn_item_id) {
        // Returns the value of one item under one header, or null when there is no such row. An
        // exception also gives null, after its stack trace is printed.
        try (Cursor c = getReadableDatabase().query(
                     TABLES.DETAILS.getTable_name(),
                     new String[]{"valor"},
                     "id_detail_header=" + evaluation_detail_header_id + " AND id_item= " + customSpn_item_id,
                     null, null, null, null)) {
            // If duplicate rows exist, the first row the query returns is used.
            return c.moveToFirst() ? c.getString(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //GET COMMENT ACCORDING TO KEY COMB
    public String getCommentAndPhotoPathFromCombination(long evaluation_id, String cod_lote, String key_combination, boolean fromcomment) {
        // Looks up the header row of one evaluation, lote and exact key_combination. fromcomment
        // picks the column: true returns comentario and false returns photo. Both columns come
        // from the first matching row, and null is returned when no row matches or on error.
        try (
                Cursor c = getReadableDatabase().query(TABLES.DETAIL_HEADERS.getTable_name(),
                new String[]{
                        "comentario",
                        "photo"},
                "id_eval=" + evaluation_id + " AND cod_lote=? AND key_combination=?",
                new String[]{cod_lote, key_combination},
                null,
                null,
                null)) {
            if (c.moveToFirst()) {
                if (fromcomment) return c.getString(0);
                else return c.getString(1);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //GET IMAGE PATH ACCORDING TO KEY COMB
    public String getElementPicturePathFromCombination(long evaluation_id, String cod_lote, String key_combination, boolean fromcomment) {
        // Runs the same lookup as the method above but always returns the photo column of the
        // first match, whatever the boolean argument is. Returns null when nothing matches or an
        // exception is caught.
        try (
                Cursor c = getReadableDatabase().query(TABLES.DETAIL_HEADERS.getTable_name(),
                        new String[]{
                                "comentario",
                                "photo"},
                        "id_eval=" + evaluation_id + " AND cod_lote=? AND key_combination=?",
                        new String[]{cod_lote, key_combination},
                        null,
                        null,
                        null)) {
            if (c.moveToFirst()) {
                return c.getString(1);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //GET EVALUATIONS TO SEND (EXTRA FILTER APPENDED TO THE SELECTION)

    public ArrayList<HeadData> getEvaluationsToSend(DataHeader dataHeader, String extra_filter) {
        // The leading true makes this a DISTINCT query, so each cod_lote of the evaluation appears
        // once. extra_filter is appended to the selection as raw SQL, so it must be empty or begin
        // with a connector such as " AND ". Returns null when no lote matches.
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor lotes_cursor = db.query(
                     true,
                     TABLES.DETAIL_HEADERS.getTable_name(),
                     new String[]{"cod_lote"}, "id_eval=" + dataHeader.getId() + extra_filter,
                     null,
                     null,
                     null,
                     null,
                     null)) {
            if (lotes_cursor.moveToFirst()) {
                ArrayList<HeadData> all_data = new ArrayList<>();

                // Column count and names are computed once per call and shared by every HeadData,
                // because all lotes of one evaluation use the same form type.
                int columnSize = getColumnsSizeForCartillaValues(db, dataHeader.getType());

                String[] columns = getColumnsForCartilla(db, dataHeader.getType());

                do {
                    HeadData header = new HeadData();
                    header.setCod_campana(dataHeader.getId_campana());
                    header.setCod_lote(lotes_cursor.getString(0));
                    header.setFecha(dataHeader.getDate());
                    header.setTarget_table(dataHeader.getTarget_table());
                    header.setColumns(columns);
                    header.setId_cartilla(dataHeader.getType());
                    header.setId_evaluador(dataHeader.getWorker_id());

                    // Only unsent rows of this lote are loaded. If a lote found above has only
                    // sent rows, setValues is never called, but the HeadData is still added to the
                    // result.
                    try (Cursor details_cursor = db.query(
                            TABLES.DETAIL_HEADERS.getTable_name(),
                            new String[]{
                                    "id",
                                    "key_combination",
                                    "time_eval",
                                    "longitude",
                                    "latitude",
                                    "comentario"},
                            "id_eval=" + dataHeader.getId() + " AND cod_lote=? AND sent=0",
                            new String[]{header.getCod_lote()},
                            null,
                            null,
                            null)) {

                        if (details_cursor.moveToFirst()) {
                            // The table has one row per unsent header row and columnSize cells per
                            // row. Every write below must stay within columnSize, or the array
                            // access throws.
                            Object[][] values = new Object[details_cursor.getCount()][columnSize];
                            int current = 0;
                            do {
                                int id_head_detail = details_cursor.getInt(0);
                                // The combination is split on commas, and its parts fill the first
                                // cells. For example, "3,12" puts "3" in cell 0 and "12" in cell
                                // 1, and last_key_index is 1.
                                String[] key_combination = details_cursor.getString(1).split(",");
                                int last_key_index = key_combination.length - 1;

                                System.arraycopy(key_combination, 0, values[current], 0, key_combination.length);

                                // The returned count is an offset added to the positions of the
                                // fixed fields. With last_key_index 1 and a result of 0, time_eval
                                // lands in cell 2, longitude in 3, latitude in 4 and the comment
                                // in 5.
                                int extra_columns = NumberAfterExtraColumns(db, id_head_detail, values, current, last_key_index);
                                values[current][extra_columns + 1 + last_key_index] = details_cursor.getString(2);
                                values[current][extra_columns + 2 + last_key_index] = details_cursor.getDouble(3);
                                values[current][extra_columns + 3 + last_key_index] = details_cursor.getDouble(4);
                                // A NULL comment is sent as "" so that the cell is never null.
                                values[current][extra_columns + 4 + last_key_index] = details_cursor.isNull(5) ? "" : details_cursor.getString(5);

                                // The item values follow the comment cell in cursor order. The
                                // query has no ORDER BY, so the order of the DETAILS rows decides
                                // which column each value fills.
                                try (Cursor extra_data_cursor = db.query(
                                        TABLES.DETAILS.getTable_name(),
                                        new String[]{"valor"},
                                        "id_detail_header=" + id_head_detail,
                                        null,
                                        null,
                                        null,
                                        null)) {

                                    if (extra_data_cursor.moveToFirst()) {
                                        // position starts at 1 so that the first value lands one
                                        // cell after the comment. In the example above it goes
                                        // into cell 6.
                                        int position = 1;
                                        do {
                                            values[current][extra_columns + 4 + last_key_index + position] = extra_data_cursor.getString(0);
                                            position++;
                                        } while (extra_data_cursor.moveToNext());
                                    }
                                }
                                current++;
                            } while (details_cursor.moveToNext());
                            header.setValues(values);
                        }
                    }
                    all_data.add(header);
                } while (lotes_cursor.moveToNext());

                return all_data;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the index of actual_value in options as text, or actual_value unchanged if it is not
     * in the list. For example, with options {"A","B"}, "B" gives "1" and "C" gives "C". A null
     * actual_value throws.
     */
    private String getPositionFromList(String[] options, String actual_value) {
        for (int i = 0; i < options.length; i++) {
            if (actual_value.equals(options[i])) {
                return String.valueOf(i);
            }
        }
        return actual_value;
    }

    /**
     * A string containing a dot is parsed as a float, and any other string as an int; true means
     * the parse failed. "1.5" and "12" give false, while "abc" and "" give true. "3000000000" also
     * gives true, because it overflows int.
     */
    public boolean isNaN(String string) {
        try {
            if (string.contains(".")) {
                Float.parseFloat(string);
            } else {
                Integer.parseInt(string);
            }
        } catch (NumberFormatException nfe) {
            return true;
        }
        return false;
    }

    /**
     * Stricter than isNaN because only whole ints count. "7" gives false, while "1.0", "B" and ""
     * give true. LastCombo uses this to decide which combination parts must be mapped through an
     * option list.
     */
    public boolean isNaNCab(String str) {
        try {
            Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
            return true;
        }
        return false;
    }

    //GET NAME OF JUSTIFICATION

    public String getJustificationName(int id_product) {
        // Only the first HELPER_DATA row of group "CAT" is read. The result is "" when there is no
        // such row, when no product matches, or when parsing throws; in the last case the stack
        // trace is printed.
        String justification = "";
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor h_data = database.query(TABLES.HELPER_DATA.getTable_name(),
                     new String[]{"data_object"},
                     "group_name=?",
                     new String[]{"CAT"},
                     null,
                     null,
                     null
             )) {
            if (h_data.moveToFirst()) {
                JSONObject jsonObject = new JSONObject(h_data.getString(0));
                justification = searchJustification(id_product, jsonObject);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return justification;

    }

    /**
     * Expects {"CAT": {name: [ {"id_producto": int, "justificacion": string}, ... ], ...}} and
     * reads the array under the first name listed. The loop does not stop at a match, so when
     * several entries share the id, the last one's text is returned; no match gives "".
     */
    public String searchJustification(int id_product, JSONObject json) throws JSONException {
        String cat = "CAT";
        JSONArray match = json.getJSONObject(cat).names();
        JSONArray list = json.getJSONObject(cat).getJSONArray(match.getString(0));
        String justificacion = "";
        for (int i = 0; i < list.length(); i++) {
            JSONObject plt_item = list.getJSONObject(i);
            int product_id = plt_item.getInt("id_producto");
            if (product_id == id_product) {
                justificacion = plt_item.getString("justificacion");
            }
        }

        return justificacion;
    }


    //MUESTRAS ESPECÍFICAS (GETMUESTRADETAILS)

    public String getMuestraDetails(String cod_lote, String application_pano) {
        // Reads the HILERA_PLANTA document and describes the samples of one lote, application and
        // paño. Any exception, including a badly formed application_pano, is caught and gives "".
        String muestras_describe = "";
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor h_data = database.query(TABLES.HELPER_DATA.getTable_name(),
                     new String[]{"data_object"},
                     "group_name=?",
                     new String[]{"HILERA_PLANTA"},
                     null,
                     null,
                     null
             )) {
            if (h_data.moveToFirst()) {
                JSONObject jsonObject = new JSONObject(h_data.getString(0));
                muestras_describe = searchMuestras(cod_lote, application_pano, jsonObject);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return muestras_describe;
    }

    public String searchMuestras(String cod_lote, String application_pano, JSONObject json) throws JSONException {
        // application_pano must be "application,paño"; for example "2,3" gives data[0] = "2" and
        // data[1] = "3". Without a comma, data[1] throws ArrayIndexOutOfBoundsException.
        String[] data = application_pano.split(",");
        StringBuilder muestras = new StringBuilder();
        muestras.append("N° Aplic.: ").append(data[0]).append(" - N° Paño: ").append(data[1]).append("\n\n");
        String cat = "HILERA_PLANTA";

        JSONArray match = json.getJSONObject(cat).names();
        JSONArray list = json.getJSONObject(cat).getJSONArray(match.getString(0));
        for (int i = 0; i < list.length(); i++) {
            JSONObject plt_item = list.getJSONObject(i);
            String cod_lote1 = plt_item.getString("cod_lote");
            int nro_aplicacion = plt_item.getInt("nro_aplicacion");
            int nro_pano = plt_item.getInt("nro_pano");
            int nro_muestra = plt_item.getInt("nro_muestra");
            String nro_hilera_planta = plt_item.getString("nro_hilera_planta");
            if (cod_lote.equals(cod_lote1)) {
                // Both parts of application_pano are parsed as ints and compared with the entry's
                // numbers. For each match, nro_hilera_planta is split on "-": "5-12" is shown as
                // row 5 and plant 12. A value without "-" makes split[1] throw.
                if (Integer.parseInt(data[0]) == nro_aplicacion && Integer.parseInt(data[1]) == nro_pano) {
                    muestras.append("N° Muestra ").append(nro_muestra).append(":\n");
                    String[] split = nro_hilera_planta.split("-");
                    String hilera = split[0];
                    String planta = split[1];
                    muestras.append("Hilera: ").append(hilera).append("-").append("Planta: ").append(planta).append("\n\n");
                }
            }
        }

        //QUITAR ULTIMO LINEBREAKING
        muestras.replace(muestras.length() - 2, muestras.length(), "");

        // The two characters removed above are the trailing blank line. The header line never
        // contains "Muestra", so the check is true only when at least one sample was appended;
        // otherwise "" is returned instead of the header alone.
        if (muestras.toString().contains("Muestra")) {
            return muestras.toString();
        } else {
            return "";
        }
    }

    //GET PAUTAS DE CARGADOR

    public String getPautasManuelita(String cod_lote, String cod_campana) {
        // Reads the "PAUTA_LOTE" document and formats the values of one lote and campaign. The
        // result is "" when there is no document, no match, or a caught exception.
        String pautas = "";
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor h_data = database.query(TABLES.HELPER_DATA.getTable_name(),
                     new String[]{"data_object"},
                     "group_name=?",
                     new String[]{"PAUTA_LOTE"},
                     null,
                     null,
                     null
             )) {
            if (h_data.moveToFirst()) {
                JSONObject jsonObject = new JSONObject(h_data.getString(0));
                pautas = searchPautas(cod_lote, cod_campana, jsonObject);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pautas;

    }

    //GET PAUTAS DE RALEO

    public String getPautasRaleoManuelita(String cod_lote, String cod_campana) {
        // Same pattern as the method above, with the "P_R" document formatted by
        // searchPautasRaleoManuelita.
        String pautas = "";
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor h_data = database.query(TABLES.HELPER_DATA.getTable_name(),
                     new String[]{"data_object"},
                     "group_name=?",
                     new String[]{"P_R"},
                     null,
                     null,
                     null
             )) {
            if (h_data.moveToFirst()) {
                JSONObject jsonObject = new JSONObject(h_data.getString(0));
                pautas = searchPautasRaleoManuelita(cod_lote, cod_campana, jsonObject);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pautas;

    }

    //GET Nº TOTAL YEMAS EN LA PLANTA SELECCIONADO

    public String getTotalYemasBrotacion(String cod_lote, String cod_campana, String nro_hilera, String nro_planta) {
        // Reads the "TOT_YEM" document for one lote, campaign, row and plant. The result is ""
        // when nothing is found or an exception is caught.
        String total_yemas = "";
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor h_data = database.query(TABLES.HELPER_DATA.getTable_name(),
                     new String[]{"data_object"},
                     "group_name=?",
                     new String[]{"TOT_YEM"},
                     null,
                     null,
                     null
             )) {
            if (h_data.moveToFirst()) {
                JSONObject jsonObject = new JSONObject(h_data.getString(0));
                total_yemas = searchTotalYemas(cod_lote, cod_campana, nro_hilera, nro_planta, jsonObject);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return total_yemas;
    }

    //GET Nº TOTAL RACIMOS EN LA PLANTA SELECCIONADO (FLORACIÓN)

    public String getTotalRacimosFloracion(String cod_lote, String cod_campana, String nro_hilera, String nro_planta) {
        // The group name passed to the query and the table name passed to searchTotalRacimos must
        // agree. "TOT_RAC_F" also turns on the extra N.C. line.
        String total_racimos = "";
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor h_data = database.query(TABLES.HELPER_DATA.getTable_name(),
                     new String[]{"data_object"},
                     "group_name=?",
                     new String[]{"TOT_RAC_F"},
                     null,
                     null,
                     null
             )) {
            if (h_data.moveToFirst()) {
                JSONObject jsonObject = new JSONObject(h_data.getString(0));
                total_racimos = searchTotalRacimos(cod_lote, cod_campana, nro_hilera, nro_planta, jsonObject, "TOT_RAC_F");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return total_racimos;
    }

    //GET Nº TOTAL RACIMOS EN LA PLANTA SELECCIONADO (ENVERO)

    public String getTotalRacimosEnvero(String cod_lote, String cod_campana, String nro_hilera, String nro_planta) {
        // Same lookup as the floración variant, but for "TOT_RAC_E", whose output has no N.C.
        // line.
        String total_racimos = "";
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor h_data = database.query(TABLES.HELPER_DATA.getTable_name(),
                     new String[]{"data_object"},
                     "group_name=?",
                     new String[]{"TOT_RAC_E"},
                     null,
                     null,
                     null
             )) {
            if (h_data.moveToFirst()) {
                JSONObject jsonObject = new JSONObject(h_data.getString(0));
                total_racimos = searchTotalRacimos(cod_lote, cod_campana, nro_hilera, nro_planta, jsonObject, "TOT_RAC_E");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return total_racimos;
    }

    //GET Nº TOTAL RACIMOS EN LA PLANTA SELECCIONADO (COLOR)

    public String getTotalRacimosColor(String cod_lote, String cod_campana, String nro_hilera, String nro_planta) {
        // Same lookup, for "TOT_RAC_C", whose output also has no N.C. line.
        String total_racimos = "";
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor h_data = database.query(TABLES.HELPER_DATA.getTable_name(),
                     new String[]{"data_object"},
                     "group_name=?",
                     new String[]{"TOT_RAC_C"},
                     null,
                     null,
                     null
             )) {
            if (h_data.moveToFirst()) {
                JSONObject jsonObject = new JSONObject(h_data.getString(0));
                total_racimos = searchTotalRacimos(cod_lote, cod_campana, nro_hilera, nro_planta, jsonObject, "TOT_RAC_C");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return total_racimos;
    }

    /**
     * Expects {"PAUTA_LOTE": {name: [entries]}} and reads the array under its first name. Every
     * field is read before the lote and campaign check, so one entry with a missing key throws
     * JSONException, and the caller then returns "".
     */
    public String searchPautas(String cod_lote, String cod_campana, JSONObject json) throws JSONException {
        StringBuilder pautas = new StringBuilder();
        String cat = "PAUTA_LOTE";

        JSONArray match = json.getJSONObject(cat).names();
        JSONArray list = json.getJSONObject(cat).getJSONArray(match.getString(0));
        for (int i = 0; i < list.length(); i++) {
            JSONObject plt_item = list.getJSONObject(i);
            String cod_lote1 = plt_item.getString("cod_lote");
            String cod_campana1 = plt_item.getString("cod_campana");
            String p_carg_mayor = plt_item.getString("p_carg_mayor");
            String p_carg_menor = plt_item.getString("p_carg_menor");
            String p_yemas_mayor = plt_item.getString("p_yemas_mayor");
            String p_yemas_menor = plt_item.getString("p_yemas_menor");
            String p_piton_mayor = plt_item.getString("p_piton_mayor");
            String p_piton_menor = plt_item.getString("p_piton_menor");
            String p_yema_piton_mayor = plt_item.getString("p_yema_piton_mayor");
            String p_yema_piton_menor = plt_item.getString("p_yema_piton_menor");
            String fecha = plt_item.getString("fecha");

            // The loop stops at the first entry whose lote and campaign both match, so later
            // entries for the same pair are ignored.
            if (cod_lote.equals(cod_lote1) && cod_campana.equals(cod_campana1)) {
                pautas.append("Fecha pauta: ").append(fecha).append("\n\n");

                pautas.append("Pauta cargador (>): ").append(p_carg_mayor).append("\n");
                pautas.append("Pauta cargador (<): ").append(p_carg_menor).append("\n\n");

                pautas.append("Pauta yemas (>): ").append(p_yemas_mayor).append("\n");
                pautas.append("Pauta yemas (<): ").append(p_yemas_menor).append("\n\n");

                pautas.append("Pauta pitón (>): ").append(p_piton_mayor).append("\n");
                pautas.append("Pauta pitón (<): ").append(p_piton_menor).append("\n\n");

                pautas.append("Pauta yema/piton (>): ").append(p_yema_piton_mayor).append("\n");
                pautas.append("Pauta yema/piton (<): ").append(p_yema_piton_menor).append("\n");
                break;
            }
        }


        // An empty builder means no entry matched, and the method returns "".
        if (pautas.toString().length() == 0) {
            return "";
        } else {
            return pautas.toString();
        }
    }

    /**
     * Works like searchPautas on the "P_R" document. Each entry must have all the min and max
     * fields below, since they are read before the match check.
     */
    public String searchPautasRaleoManuelita(String cod_lote, String cod_campana, JSONObject json) throws JSONException {
        StringBuilder pautas = new StringBuilder();
        String cat = "P_R";

        JSONArray match = json.getJSONObject(cat).names();
        JSONArray list = json.getJSONObject(cat).getJSONArray(match.getString(0));
        for (int i = 0; i < list.length(); i++) {
            JSONObject plt_item = list.getJSONObject(i);
            String cod_lote1 = plt_item.getString("cod_lote");
            String cod_campana1 = plt_item.getString("cod_campana");
            String p_uvillas = plt_item.getString("p_uvillas");

            String p_rn_long_hombros_min = plt_item.getString("p_rn_long_hombros_min");
            String p_rn_long_hombros_max = plt_item.getString("p_rn_long_hombros_max");

            String p_rn_long_rac_min = plt_item.getString("p_rn_long_rac_min");
            String p_rn_long_rac_max = plt_item.getString("p_rn_long_rac_max");

            String p_rn_gajos_min = plt_item.getString("p_rn_gajos_min");
            String p_rn_gajos_max = plt_item.getString("p_rn_gajos_max");

            String p_rn_gajos2_min = plt_item.getString("p_rn_gajos2_min");
            String p_rn_gajos2_max = plt_item.getString("p_rn_gajos2_max");

            String p_rn_cintura_min = plt_item.getString("p_rn_cintura_min");
            String p_rn_cintura_max = plt_item.getString("p_rn_cintura_max");

            String p_rn_nro_bayas_min = plt_item.getString("p_rn_nro_bayas_min");
            String p_rn_nro_bayas_max = plt_item.getString("p_rn_nro_bayas_max");

            String p_ra_long_hombros_min = plt_item.getString("p_ra_long_hombros_min");
            String p_ra_long_hombros_max = plt_item.getString("p_ra_long_hombros_max");

            String p_ra_long_rac_min = plt_item.getString("p_ra_long_rac_min");
            String p_ra_long_rac_max = plt_item.getString("p_ra_long_rac_max");

            String p_ra_gajos_min = plt_item.getString("p_ra_gajos_min");
            String p_ra_gajos_max = plt_item.getString("p_ra_gajos_max");

            String p_ra_gajos2_min = plt_item.getString("p_ra_gajos2_min");
            String p_ra_gajos2_max = plt_item.getString("p_ra_gajos2_max");

            String p_ra_cintura_min = plt_item.getString("p_ra_cintura_min");
            String p_ra_cintura_max = plt_item.getString("p_ra_cintura_max");

            String p_ra_nro_bayas_min = plt_item.getString("p_ra_nro_bayas_min");
            String p_ra_nro_bayas_max = plt_item.getString("p_ra_nro_bayas_max");
            String fecha = plt_item.getString("fecha");

            if (cod_lote.equals(cod_lote1) && cod_campana.equals(cod_campana1)) {
                pautas.append("Fecha pauta: ").append(fecha).append("\n\n");

                // p_uvillas is shown with a "%" after it. The sections for the two kinds of bunch
                // follow, each value shown as a "(min - max)" range.
                pautas.append("Uvillas: ").append(p_uvillas).append("%\n");
                pautas.append("=======================\n\n");

                pautas.append("Racimos normales\n--------------------\n\n")
                        .append("Long. de hombro").append("\n")
                        .append("(").append(p_rn_long_hombros_min).append(" - ").append(p_rn_long_hombros_max).append(")\n")
                        .append("Long. de racimo").append("\n")
                        .append("(").append(p_rn_long_rac_min).append(" - ").append(p_rn_long_rac_max).append(")\n")
                        .append("N° gajos").append("\n")
                        .append("(").append(p_rn_gajos_min).append(" - ").append(p_rn_gajos_max).append(")\n")
                        .append("N° gajos 2").append("\n")
                        .append("(").append(p_rn_gajos2_min).append(" - ").append(p_rn_gajos2_max).append(")\n")
                        .append("Cintura").append("\n")
                        .append("(").append(p_rn_cintura_min).append(" - ").append(p_rn_cintura_max).append(")\n")
                        .append("N° Bayas").append("\n")
                        .append("(").append(p_rn_nro_bayas_min).append(" - ").append(p_rn_nro_bayas_max).append(")\n");

                pautas.append("\n=======================\n\n");

                pautas.append("Racimos atubados").append("\n")
                        .append("--------------------").append("\n\n")
                        .append("Long. de hombro").append("\n")
                        .append("(").append(p_ra_long_hombros_min).append(" - ").append(p_ra_long_hombros_max).append(")\n")
                        .append("Long. de racimo").append("\n")
                        .append("(").append(p_ra_long_rac_min).append(" - ").append(p_ra_long_rac_max).append(")\n")
                        .append("N° gajos").append("\n")
                        .append("(").append(p_ra_gajos_min).append(" - ").append(p_ra_gajos_max).append(")\n")
                        .append("N° gajos 2").append("\n")
                        .append("(").append(p_ra_gajos2_min).append(" - ").append(p_ra_gajos2_max).append(")\n")
                        .append("Cintura").append("\n")
                        .append("(").append(p_ra_cintura_min).append(" - ").append(p_ra_cintura_max).append(")\n")
                        .append("N° Bayas").append("\n")
                        .append("(").append(p_ra_nro_bayas_min).append(" - ").append(p_ra_nro_bayas_max).append(")\n");

                // Only the first matching entry is formatted.
                break;
            }
        }


        if (pautas.toString().length() == 0) {
            return "";
        } else {
            return pautas.toString();
        }
    }

    //GET TOTAL YEMAS

    public String searchTotalYemas(String cod_lote, String cod_campana, String nro_hilera, String nro_planta, JSONObject json) throws JSONException {
        // Matches on the lote, campaign, row and plant texts, all compared as exact strings. The
        // loop stops at the first match, so the order of the entries decides which record is shown
        // as the latest.
        StringBuilder total_yemas = new StringBuilder();
        String cat = "TOT_YEM";

        JSONArray match = json.getJSONObject(cat).names();
        JSONArray list = json.getJSONObject(cat).getJSONArray(match.getString(0));
        for (int i = 0; i < list.length(); i++) {
            JSONObject plt_item = list.getJSONObject(i);
            String fecha = plt_item.getString("fecha");

            String cod_lote1 = plt_item.getString("cod_lote");
            String cod_campana1 = plt_item.getString("cod_campana");
            String nro_hilera1 = plt_item.getString("nro_hilera");
            String nro_planta1 = plt_item.getString("nro_planta");
            String total_yema = plt_item.getString("total_yema");

            // The values are compared as text, so "05" does not match "5"; the caller's strings
            // must be formatted the same way as the stored ones.
            if (cod_lote.equals(cod_lote1) && cod_campana.equals(cod_campana1) && nro_hilera.equals(nro_hilera1) && nro_planta.equals(nro_planta1)) {
                total_yemas.append("Último registro:").append("\n")
                        .append(fecha).append("\n\n")
                        .append("Total yemas: ").append(total_yema).append("\n");
                break;
            }
        }

        if (total_yemas.toString().length() == 0) {
            return "";
        } else {
            return total_yemas.toString();
        }
    }

    //GET TOTAL RACIMOS

    public String searchTotalRacimos(String cod_lote, String cod_campana, String nro_hilera, String nro_planta, JSONObject json, String table) throws JSONException {
        // The table argument is both the top-level key of the document and the switch for the N.C.
        // line. For example, "TOT_RAC_F" reads "nc" from each entry, and the other tables do not.
        StringBuilder total_racimos = new StringBuilder();
        String cat = table;

        JSONArray match = json.getJSONObject(cat).names();
        JSONArray list = json.getJSONObject(cat).getJSONArray(match.getString(0));
        String NC = "";
        for (int i = 0; i < list.length(); i++) {
            JSONObject plt_item = list.getJSONObject(i);

            String fecha = plt_item.getString("fecha");

            String cod_lote1 = plt_item.getString("cod_lote");
            String cod_campana1 = plt_item.getString("cod_campana");
            String nro_hilera1 = plt_item.getString("nro_hilera");
            String nro_planta1 = plt_item.getString("nro_planta");
            String total_racimo = plt_item.getString("total_racimo");

            if (table.equals("TOT_RAC_F")) {
                // "nc" is read from every entry before the match check. At a match, NC holds that
                // entry's value, and an entry without "nc" throws JSONException.
                NC = plt_item.getString("nc");
            }

            if (cod_lote.equals(cod_lote1) && cod_campana.equals(cod_campana1) && nro_hilera.equals(nro_hilera1) && nro_planta.equals(nro_planta1)) {
                if (table.equals("TOT_RAC_F")) {
                    total_racimos.append("Último registro:").append("\n")
                            .append(fecha).append("\n\n")
                            .append("Total racimos: ").append(total_racimo).append("\n")
                            .append("Total N.C.: ").append(NC.equals("-1") ? "No registrado" : NC).append("\n");
                } else {
                    total_racimos.append("Último registro:").append("\n")
                            .append(fecha).append("\n\n")
                            .append("Total racimos: ").append(total_racimo).append("\n");
                }

                break;
            }
        }

        if (total_racimos.toString().length() == 0) {
            return "";
        } else {
            return total_racimos.toString();
        }
    }

    public String getDiametrosFromDataHelper(String id_lote, String racimo, String number_plp) {
        // Returns "No hay evaluaciones anteriores" only when there is no DIAMETROS document. No
        // matching entry gives "", and a caught exception leaves "" as well.
        String diametros = "";
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor h_data = database.query(TABLES.HELPER_DATA.getTable_name(),
                     new String[]{"data_object"},
                     "group_name=?",
                     new String[]{"DIAMETROS"},
                     null,
                     null,
                     null
             )) {
            if (h_data.moveToFirst()) {
                JSONObject jsonObject = new JSONObject(h_data.getString(0));
                diametros = searchDiametro(id_lote, racimo, number_plp, jsonObject);
            } else {
                diametros = "No hay evaluaciones anteriores";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return diametros;
    }

    /**
     * Expects the DIAMETROS object to hold two names: the entry array under the first, and a JSON
     * array of field names under the second, decoded with Gson into String[]. An entry matches on
     * id_lote, Racimo and Hilera-Planta, and only the first match is formatted.
     */
    private String searchDiametro(String id_lote, String racimo, String number_plp, JSONObject jsonObject) throws JSONException {
        String cat = "DIAMETROS";

        JSONArray match = jsonObject.getJSONObject(cat).names();
        JSONArray list = jsonObject.getJSONObject(cat).getJSONArray(match.getString(0));
        for (int i = 0; i < list.length(); i++) {
            JSONObject plt_item = list.getJSONObject(i);

            String id_lote1 = plt_item.getString("id_lote");
            int r = plt_item.getInt("Racimo");
            String hileraplanta = plt_item.getString("Hilera-Planta");

            // Racimo is read as an int and compared through String.valueOf, so racimo must be in
            // plain decimal form. For example, "3" matches 3 but "03" does not.
            if (id_lote.equals(id_lote1) && racimo.equals(String.valueOf(r)) && hileraplanta.equals(number_plp)) {
                StringBuilder diametro = new StringBuilder();
                Gson gson = new Gson();

                String[] names = gson.fromJson(jsonObject.getJSONObject(cat).get(match.getString(1)).toString(), String[].class);

                for (String name : names) {
                    String diffs_date = "fecha";
                    String crec = "Crec.";
                    // Only field names containing "fecha" (name and value on separate lines, then
                    // a blank line) or "Crec." (name and value on one line) are shown. Other names
                    // in the list are skipped.
                    if (name.contains(diffs_date)) {
                        diametro.append(name).append(":").append("\n");
                        diametro.append(plt_item.get(name).toString()).append("\n\n");
                    } else if (name.contains(crec)) {
                        diametro.append(name).append(": ").append(plt_item.get(name).toString()).append("\n");
                    }
                }

                return diametro.toString();
            }
        }

        return "";
    }

    public String getModAreaValue(String area_desc) {
        // Returns "No data" when there is no MOD_AREA document, "Not defined" when no module
        // description matches, and "" when an exception is caught.
        String area = "";
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor h_data = database.query(TABLES.HELPER_DATA.getTable_name(),
                     new String[]{"data_object"},
                     "group_name=?",
                     new String[]{"MOD_AREA"},
                     null,
                     null,
                     null
             )) {
            if (h_data.moveToFirst()) {
                JSONObject jsonObject = new JSONObject(h_data.getString(0));
                area = searchModArea(area_desc, jsonObject);
            } else {
                area = "No data";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return area;
    }

    private String searchModArea(String area_desc, JSONObject jsonObject) throws JSONException {
        String cat = "MOD_AREA";

        JSONArray match = jsonObject.getJSONObject(cat).names();
        JSONArray list = jsonObject.getJSONObject(cat).getJSONArray(match.getString(0));
        for (int i = 0; i < list.length(); i++) {
            JSONObject plt_item = list.getJSONObject(i);

            String desc = plt_item.getString("desc_module");
            String ar = plt_item.getString("area");

            // The first entry whose desc_module equals area_desc wins, and its area is returned
            // under the heading "ÁREA".
            if (desc.equals(area_desc)) {
                return "ÁREA" + "\n" + ar;
            }

        }
        return "Not defined";
    }


    public ArrayList<Hilera_Planta> getHileraPlantaFromDataHelper(String campana, String lote, int nro_aplicacion, int nro_pano, int nro_muestra) {
        // The list is always non-empty when no exception is caught. When there is no document or
        // no sample matches, a single placeholder with zeroed fields and the label "Hilera-Plt" is
        // returned. After a caught exception the list stays empty, because hp is only replaced
        // once searchHP finishes.
        ArrayList<Hilera_Planta> hp = new ArrayList<>();
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor h_data = database.query(TABLES.HELPER_DATA.getTable_name(),
                     new String[]{"data_object"},
                     "group_name=?",
                     new String[]{"HILERA_PLANTA"},
                     null,
                     null,
                     null
             )) {
            if (h_data.moveToFirst()) {
                JSONObject jsonObject = new JSONObject(h_data.getString(0));
                hp = searchHP(campana, lote, nro_aplicacion, nro_pano, nro_muestra, jsonObject);
                if (hp.size() == 0) {
                    hp.add(new Hilera_Planta() {{
                        setCod_campana("0");
                        setCod_lote("0");
                        setNro_aplicacion(0);
                        setNro_pano(0);
                        setNro_muestra(0);
                        setNro_hilera_planta("Hilera-Plt");
                    }});
                }
            } else {
                hp.add(new Hilera_Planta() {{
                    setCod_campana("0");
                    setCod_lote("0");
                    setNro_aplicacion(0);
                    setNro_pano(0);
                    setNro_muestra(0);
                    setNro_hilera_planta("Hilera-Plt");
                }});
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hp;
    }

    /**
     * Returns every entry that matches the campaign, lote, application, paño and sample number.
     * The number fields are read as text and then parsed, so JSON numbers and numeric strings both
     * work; any other text throws NumberFormatException.
     */
    private ArrayList<Hilera_Planta> searchHP(String campana, String lote, int nro_aplicacion, int nro_pano, int nro_muestra, JSONObject jsonObject) throws JSONException {
        ArrayList<Hilera_Planta> hps = new ArrayList<>();
        String cat = "HILERA_PLANTA";
        JSONArray match = jsonObject.getJSONObject(cat).names();
        JSONArray list = jsonObject.getJSONObject(cat).getJSONArray(match.getString(0));
        for (int i = 0; i < list.length(); i++) {
            JSONObject hilera_planta_data = list.getJSONObject(i);
            String cod_campana = hilera_planta_data.getString("cod_campana");
            String cod_lote = hilera_planta_data.getString("cod_lote");
            int nro_aplicacion1 = Integer.parseInt(hilera_planta_data.getString("nro_aplicacion"));
            int nro_pano1 = Integer.parseInt(hilera_planta_data.getString("nro_pano"));
            int nro_muestra1 = Integer.parseInt(hilera_planta_data.getString("nro_muestra"));

            if (campana.equals(cod_campana) && lote.equals(cod_lote) && nro_aplicacion == nro_aplicacion1 && nro_pano == nro_pano1 && nro_muestra == nro_muestra1) {
                // The captured locals are effectively final, which lets the double-brace
                // initializer copy them into the new object.
                hps.add(new Hilera_Planta() {{
                    setCod_campana(cod_campana);
                    setCod_lote(cod_lote);
                    setNro_aplicacion(nro_aplicacion1);
                    setNro_pano(nro_pano1);
                    setNro_muestra(nro_muestra1);
                    setNro_hilera_planta(hilera_planta_data.getString("nro_hilera_planta"));
                }});
            }
        }

        return hps;
    }

    /**
     * Returns the greater of two comma-separated combinations, compared part by part from the
     * left; a null combo2 makes combo1 the result. The first differing part decides, so "2,5"
     * beats "1,9". A non-numeric part is replaced by its index in the form's option list, which is
     * stored ';'-separated in the header item whose extra_data contains it. With options "A;B;C",
     * "2,B" beats "2,A". Equal combinations return combo2.
     */
    private String LastCombo(String combo1, String combo2, int cartilla_id, SQLiteDatabase database) {
        if (combo2 == null) {
            return combo1;
        }
        String[] parts = combo1.split(",");
        String[] next_parts = combo2.split(",");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            String next = next_parts[i];
            if (isNaNCab(part)) {
                String[] res = null;
                // The LIKE '%part%' search returns any header item of this form whose extra_data
                // contains the text, and only the first row is used. If none is found, the part
                // stays non-numeric and the parseInt below throws.
                Cursor cursor = database.query(
                        TABLES.HEADER_ITEMS.getTable_name(),
                        new String[]{"extra_data"},
                        "id_cartilla=" + cartilla_id + " AND extra_data like ?",
                        new String[]{"%" + part + "%"},
                        "id_cartilla",
                        null,
                        null
                );
                if (cursor.moveToFirst()) {
                    String data = cursor.getString(0);
                    res = data.split(";");
                    // Non-numeric parts are compared by their position in the header's option list
                    part = getPositionFromList(res, part);
                    next = getPositionFromList(res, next);
                }
                cursor.close();
            }

            // Both parts must be ints by now. A next combination with fewer parts than combo1
            // makes next_parts[i] throw.
            int part_int = Integer.parseInt(part);
            int next_int = Integer.parseInt(next);

            // Both branches make the same choice: at whichever index the parts first differ, the
            // larger part's combination is returned.
            if (part_int != next_int && i != parts.length - 1) {
                if (part_int > next_int) {
                    return combo1;
                } else {
                    return combo2;
                }
            } else if (part_int != next_int && i == parts.length - 1) {
                if (part_int > next_int) {
                    return combo1;
                } else {
                    return combo2;
                }
            }
        }
        return combo2;
    }


    /**
     * Folds LastCombo over every header row of the evaluation and lote, with tag holding the
     * greatest combination seen so far. Returns null when there are no rows. Otherwise it returns
     * the greatest combination and the id of the row that holds it.
     */
    public HeaderInformation getLastCombo(long id_eval, String cod_lote) {
        String tag = null;
        HeaderInformation information = null;

        try (SQLiteDatabase database = getReadableDatabase();
             Cursor combo_cursor = database.query(
                     TABLES.DETAIL_HEADERS.getTable_name(),
                     new String[]{"key_combination", "cartilla", "id"},
                     "id_eval=" + id_eval + " AND cod_lote=?",
                     new String[]{cod_lote},
                     null,
                     null,
                     null
             )) {
            if (combo_cursor.moveToFirst()) {
                information = new HeaderInformation();
                do {
                    String combo = combo_cursor.getString(0);
                    int cartilla_id = combo_cursor.getInt(1);
                    tag = LastCombo(combo, tag, cartilla_id, database);
                    // The id is updated whenever the current row's combination is the running
                    // maximum. With equal combinations, the later row's id is kept.
                    if (tag.equals(combo)) information.setId_head_detail(combo_cursor.getInt(2));
                    information.setKey_combination(tag);
                } while (combo_cursor.moveToNext());
            }
            return information;
        }
    }

    public String getLastComboForOne(long id_eval, String cod_lote) {
        // CAST(... AS INT) in SQLite uses the leading integer of the text, so "10" sorts after
        // "9", and "3,7" sorts as 3. moveToLast then picks the highest, and the result is null
        // when the lote has no rows.
        try (Cursor cursor = getReadableDatabase().query(TABLES.DETAIL_HEADERS.getTable_name(),
                     new String[]{"key_combination"},
                     "id_eval=" + id_eval + " AND cod_lote=?",
                     new String[]{cod_lote},
                     null,
                     null,
                     "CAST(key_combination as INT)")) {
            if (cursor.moveToLast()) {
                return cursor.getString(0);
            } else {
                return null;
            }
        }
    }

    public String getLastComboFromAnyPosition(long id_eval, String cod_lote, String select) {
        // Only combinations starting with select are kept, and they are ordered by the integer
        // that follows the prefix. substr counts from 1, hence length + 1: with select "2," and
        // the row "2,10", ordering uses "10". The row with the largest suffix is returned, or null
        // when none match.
        try (Cursor cursor = getReadableDatabase().query(TABLES.DETAIL_HEADERS.getTable_name(),
                     new String[]{"key_combination"},
                     "id_eval=" + id_eval + " AND cod_lote=? AND key_combination like ?",
                     new String[]{cod_lote, select + "%"},
                     null,
                     null,
                     "CAST(substr(key_combination," + (select.length() + 1) + ") AS INT)")) {
            if (cursor.moveToLast()) {
                return cursor.getString(0);
            } else {
                return null;
            }
        }
    }


    /**
     * Returns true only if a header row with exactly this combination already exists for the
     * evaluation and lote. No row, or an exception, gives false.
     */
    public boolean CheckIfCurrentStopIsEvaluated(long id_eval, String cod_lote, String key_combination) {
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor c = database.query(TABLES.DETAIL_HEADERS.getTable_name(),
                     new String[]{"key_combination"},
                     "id_eval=" + id_eval + " AND cod_lote=? AND key_combination =?",
                     new String[]{cod_lote, key_combination},
                     null,
                     null,
                     null)) {
            if (c.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the stored value of item id 7 under this header. The result is "" when there is no
     * such row or an exception is caught, and null when the stored value is NULL.
     */
    public String getStoredValueJustification(long id_evaluation_header) {
        String justificacion = "";
        try (Cursor c = getReadableDatabase().query(TABLES.DETAILS.getTable_name(), new String[]{"valor"},
                     "id_detail_header=" + id_evaluation_header + " AND id_item = 7",
                     null,
                     null,
                     null,
                     null)) {

            if (c.moveToFirst()) {
                justificacion = c.getString(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return justificacion;
    }
}
