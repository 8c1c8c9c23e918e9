package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.drabeto.fenuvaing.App.Models.DataModels.Pauta;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Database_Resumes extends Database {
    public Database_Resumes(Context context) {
        super(context);
    }


    public ArrayList<Table_Data> get_Detail_Resume(long id_data) {
        try (@SuppressLint("Recycle") SQLiteDatabase db = this.getReadableDatabase();
             final Cursor cursor_header_quest = db.query(
                     TABLES.HEADER.getTable_name(),
                     new String[]{"fecha",
                             "id_campana",
                             "worker_id",
                             "type"}
                     , "id=" + id_data, null, null, null, null
             )
        ) {
            if (cursor_header_quest.moveToFirst()) {
                ArrayList<Table_Data> data_list = new ArrayList<>();
                String name_campana = getCampanaName(cursor_header_quest.getString(1), db);
                String worker_name = getWorkerName(cursor_header_quest.getInt(2), db);

                Cursor cursorItems = db.query(TABLES.HEADER_ITEMS.getTable_name(), new String[]{
                                "description"
                        },
                        "id_cartilla=?",
                        new String[]{cursor_header_quest.getString(3)}, null, null, null);

                ArrayList<String> headers = new ArrayList<>();
                if (cursorItems.moveToFirst()) { // Items of the quest, used as column headers
                    do {
                        headers.add(
                                "N° " + cursorItems.getString(0).split("_")[1]
                        );
                    } while (cursorItems.moveToNext());
                }
                cursorItems.close();

                Cursor cursorDetail = db.rawQuery(
                        "SELECT key_combination, cod_lote, id" +
                                " FROM " + TABLES.DETAIL_HEADERS.getTable_name() +
                                " WHERE id_eval = " + id_data,
                        null);

                if (cursorDetail.moveToFirst()) {
                    do {
                        Table_Data data = new Table_Data();
                        data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(cursor_header_quest.getString(0));
                            setId_data(cursor_header_quest.getString(0));
                            setmExtraData(id_data);
                        }});
                        data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(name_campana);
                            setId_data(name_campana);
                        }});
                        data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});
                        data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(cursorDetail.getString(1));
                            setId_data(cursorDetail.getString(1));
                        }});
                        String[] data_comb = cursorDetail.getString(0).split(",");

                        for (int i = 0; i < headers.size(); i++) {
                            int index = i;
                            data.getmValuesRows().put(headers.get(i), new Table_Data.Object_Data() {{
                                setTitle(data_comb[index]);
                                setId_data(data_comb[index]);
                            }});
                        }

                        final Cursor cursor_items = db.rawQuery("SELECT description, valor, nomb_planta FROM " +
                                TABLES.DETAILS.getTable_name() +
                                " d JOIN " + TABLES.ITEMS.getTable_name() +
                                " i ON d.id_item = i.id_item LEFT JOIN " + TABLES.PLANTAS.getTable_name() +
                                " p ON d.valor = p.id_planta" +
                                " WHERE d.id_detail_header = " + cursorDetail.getLong(2) + " ORDER BY position", null);
                        if (cursor_items.moveToFirst()) {
                            do {
                                final String column_name = cursor_items.getString(0);

                                final String value = cursor_items.isNull(1) ? "0" : cursor_items.getString(1);

                                data.getmValuesRows().put(column_name, new Table_Data.Object_Data() {{
                                    setTitle(column_name.equals("Planta") ? cursor_items.getString(2) : value);
                                    setId_data(value);
                                }});

                            } while (cursor_items.moveToNext());
                        }
                        cursor_items.close();

                        data_list.add(data);

                    } while (cursorDetail.moveToNext());
                }
                cursorDetail.close();
                return data_list;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private String getLoteName(String id_lote, final SQLiteDatabase db) {
        try (
                final Cursor cursor = db.query(TABLES.LOTES.getTable_name(), new String[]{
                                "nomb_lote"},
                        "id_lote=?",
                        new String[]{id_lote}, null, null, null)
        ) {
            if (cursor.moveToFirst())
                return cursor.getString(0);
        }
        return id_lote;
    }

    private boolean HasSector(final SQLiteDatabase db) {
        try (
                final Cursor cursor = db.query(TABLES.SECTORES.getTable_name(), new String[]{"*"},
                        null, null, null, null, null
                )
        ) {
            return cursor.moveToFirst();
        }
    }

    public Pauta getPautaFromHelper(SQLiteDatabase db, String cod_var) {
        try (Cursor cursor = db.query(
                TABLES.HELPER_DATA.getTable_name(), new String[]{
                        "data_object"
                },
                "group_name=?",
                new String[]{"PAUTA"}, null, null, null)) {
            if (cursor.moveToFirst())
                return pautaValues(cod_var, new JSONObject(cursor.getString(0)));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    private Pauta pautaValues(String cod_var, JSONObject object) throws JSONException {
        JSONArray jsonNames = object.getJSONObject("PAUTA").names();
        JSONArray pautas = object.getJSONObject("PAUTA").getJSONArray(
                Objects.requireNonNull(jsonNames).getString(0)
        );

        for (int i = 0; i < pautas.length(); i++) {
            JSONObject cat = pautas.getJSONObject(i);
            String codeValue = cat.getString("cod_var_cultivo");
            String nomb_variedad = cat.getString("desc_var_cultivo");
            double min_valor = cat.getDouble("min_valor");
            double max_valor = cat.getDouble("max_valor");
            if (codeValue.equals(cod_var)) {
                return new Pauta() {{
                    setDesc_var_cult(nomb_variedad);
                    setMin_valor(min_valor);
                    setMax_valor(max_valor);
                }};
            }
        }

        return null;
    }

    private String getProductoFromHelper(int id_producto, SQLiteDatabase db) {
        try (Cursor cursor = db.query(
                TABLES.HELPER_DATA.getTable_name(), new String[]{
                        "data_object"
                },
                "group_name=?",
                new String[]{"CAT"}, null, null, null)) {
            if (cursor.moveToFirst())
                return getProductName(id_producto, new JSONObject(cursor.getString(0)));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    private String getProductName(int id_producto, JSONObject object) throws JSONException {
        JSONArray jsonNames = object.getJSONObject("CAT").names();
        JSONArray cats = object.getJSONObject("CAT").getJSONArray(
                jsonNames.getString(0)
        );
        for (int i = 0; i < cats.length(); i++) {
            JSONObject cat = cats.getJSONObject(i);

            if (cat.getInt("id_producto") == id_producto) {
                return cat.getString("name_product");
            }
        }

        return "";
    }

    private String getEncargadoFromHelper(int id_encargado, SQLiteDatabase db) {
        try (Cursor cursor = db.query(
                TABLES.HELPER_DATA.getTable_name(), new String[]{
                        "data_object"
                },
                "group_name=?",
                new String[]{"ENC"}, null, null, null)) {
            if (cursor.moveToFirst())
                return getEncargadoName(id_encargado, new JSONObject(cursor.getString(0)));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    private String getEncargadoName(int id_encargado, JSONObject object) throws JSONException {
        JSONArray jsonNames = object.getJSONObject("ENC").names();
        JSONArray cats = object.getJSONObject("ENC").getJSONArray(
                jsonNames.getString(0)
        );
        for (int i = 0; i < cats.length(); i++) {
            JSONObject cat = cats.getJSONObject(i);
            if (cat.getInt("id_encargado") == id_encargado) {
                return cat.getString("nomb_encargado");
            }
        }

        return "";
    }

    public ArrayList<Table_Data> get_Resume(long id_data) {
        try (
                @SuppressLint("Recycle") SQLiteDatabase db = this.getReadableDatabase();
                Cursor cursor_header_quest = db.query(
                        TABLES.HEADER.getTable_name(),
                        new String[]{"fecha",
                                "id_campana",
                                "worker_id"}
                        , "id=" + id_data, null, null, null, null
                );
        ) {
            if (cursor_header_quest.moveToFirst()) {
                ArrayList<Table_Data> data_list = new ArrayList<>();
                try (Cursor cursor_data = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{
                                        "cod_lote"}, "id_eval=" + id_data,
                                null, null, null, null, null)) {

                    String name_campana = getCampanaName(cursor_header_quest.getString(1), db);
                    String worker_name = getWorkerName(cursor_header_quest.getInt(2), db);
                    if (cursor_data.moveToFirst())
                        do {
                            Table_Data data = new Table_Data();

                            String lote_name = HasSector(db) ? getLoteName(cursor_data.getString(0), db) : cursor_data.getString(0);
                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                setTitle(cursor_header_quest.getString(0));
                                setId_data(cursor_header_quest.getString(0));
                                setmExtraData(id_data);
                            }});
                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                setTitle(name_campana);
                                setId_data(name_campana);
                            }});
                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }});
                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                setTitle(lote_name);
                                setId_data(lote_name);
                            }});


                            try (Cursor dQuery = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{
                                                    "COUNT(key_combination)"}, "cod_lote=? AND id_eval=?",
                                    new String[]{cursor_data.getString(0), String.valueOf(id_data)},
                                    null, null, null, null)) {

                                if (dQuery.moveToLast()) {
                                    String count_data = dQuery.getString(0);
                                    data.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {{
                                        setTitle(count_data);
                                        setId_data(count_data);
                                    }});
                                }
                            }
                            data_list.add(data);
                        } while (cursor_data.moveToNext());
                }
                return data_list;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private String getVariedadFromLote(SQLiteDatabase db, String id_lote) {
        try (Cursor cursor = db.query(TABLES.LOTES.getTable_name(), new String[]{
                        "id_var_cultivo"},
                "id_lote=?",
                new String[]{id_lote}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private String getJsonData(SQLiteDatabase db, int id_item) {
        try (Cursor cData = db.query(TABLES.ITEMS.getTable_name(), new String[]{
                        "content"},
                "id_item=?",
                new String[]{String.valueOf(id_item)},
                null, null, null)) {

            if (cData.moveToFirst()) {
                return cData.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
