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
import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import java.util.LinkedHashMap;
import java.text.DecimalFormat;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data.Object_Data;
import com.drabeto.fenuvaing.App.Models.DataModels.Products;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

    /**
     * Builds the manuelita resume table rows for an evaluation, one row per lote and caporal.
     * Returns null when the header is not found or an error occurs.
     */
    public ArrayList<Table_Data> get_manuelita_resume(long id_data, int id_item, int id_item_child) {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor_header = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + id_data, null, null, null, null)) {
            if (cursor_header.moveToFirst()) {
                ArrayList<Table_Data> response = new ArrayList<>();
                ElementDataList couple;
                //CAPTER LOTE, CAPORAL, TOTAL ENCONTRADO PARA GENERAR MODELO DE INFORMACION
                ArrayList<ElementDataList> caporal_array = transformJsonToList(getJsonData(db, id_item));
                String query = "SELECT cod_lote, valor, COUNT(id) AS total FROM " + TABLES.DETAILS.getTable_name() +
                        " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id " +
                        "WHERE dh.id_eval = " + id_data + " AND id_item = " + id_item + " " +
                        "GROUP BY dh.cod_lote, valor";
                Cursor cursor_detail_header = db.rawQuery(query, null);
                String desc_campana = getCampanaName(cursor_header.getString(1), db);
                String evaluator_name = getWorkerName(cursor_header.getInt(2), db);
                if (cursor_detail_header.moveToFirst()) {
                    do {
                        Table_Data row = new Table_Data();
                        String cod_lote = cursor_detail_header.getString(0);
                        String caporal_code = cursor_detail_header.getString(1);
                        String desc_variedad = getVariedadFromLote(db, cod_lote);
                        int total_found = cursor_detail_header.getInt(2);
                        String desc_caporal = "";
                        if (caporal_array != null) {
                            for (int caporal_pos = 0; caporal_pos < caporal_array.size(); caporal_pos++) {
                                couple = caporal_array.get(caporal_pos);
                                if (String.valueOf(couple.getId()).equals(caporal_code)) {
                                    desc_caporal = String.valueOf(couple.getValue());
                                    break;
                                }
                            }
                        } else {
                            desc_caporal = caporal_code;
                        }
                        Pauta pauta = getPautaFromHelper(db, desc_variedad);
                        //AGREGAR FECHA
                        row.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                            {
                                setTitle(cursor_header.getString(0));
                                setId_data(cursor_header.getString(0));
                                setmExtraData(id_data);
                            }
                        });
                        //AGREGAR CAMPAÑA
                        row.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                            {
                                setTitle(desc_campana);
                                setId_data(desc_campana);
                            }
                        });
                        //AGREGAR EVALUADOR
                        row.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                            {
                                setTitle(evaluator_name);
                                setId_data(evaluator_name);
                            }
                        });
                        //AGREGAR VARIEDAD
                        row.getmValuesRows().put("Variedad", new Table_Data.Object_Data() {
                            {
                                setTitle(pauta.getDesc_var_cult());
                                setId_data(pauta.getDesc_var_cult());
                            }
                        });
                        //AGREGAR LOTE
                        row.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                            {
                                setTitle(cod_lote);
                                setId_data(cod_lote);
                            }
                        });
                        //AGREGAR CAPORAL
                        String caporal = desc_caporal;
                        row.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {
                            {
                                setTitle(caporal);
                                setId_data(caporal);
                            }
                        });
                        //AGREGAR CONDICION
                        int total_in_pattern = 0;
                        Cursor cursor_detail_header_for_values = db.rawQuery("SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + id_data + " AND id_item = " + id_item + " AND cod_lote = ? AND valor = ?", new String[]{String.valueOf(cod_lote), String.valueOf(caporal_code)});
                        if (cursor_detail_header_for_values.moveToFirst()) {
                            do {
                                Cursor cursor_detail_for_values = db.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"}, "id_item=" + id_item_child + " AND id_detail_header=" + cursor_detail_header_for_values.getInt(0), null, null, null, null);
                                if (cursor_detail_for_values.moveToFirst()) {
                                    double value_found = cursor_detail_for_values.getDouble(0);
                                    if (value_found >= pauta.getMin_valor() && pauta.getMax_valor() >= value_found) {
                                        total_in_pattern++;
                                    }
                                }
                                cursor_detail_for_values.close();
                            } while (cursor_detail_header_for_values.moveToNext());
                        }
                        cursor_detail_header_for_values.close();
                        double final_result = total_in_pattern * 100.0 / total_found;
                        String condition = final_result >= 90.0 ? "APROBADO" : "RECHAZADO";
                        row.getmValuesRows().put("Condición", new Table_Data.Object_Data() {
                            {
                                setTitle(condition);
                                setId_data(condition);
                            }
                        });
                        //AGREGAR TOTAL MUESTRAS
                        row.getmValuesRows().put("Total muestras", new Table_Data.Object_Data() {
                            {
                                setTitle(String.valueOf(total_found));
                                setId_data(String.valueOf(total_found));
                            }
                        });
                        //AGREGAR PORCENTAJE CUMPLIDO
                        row.getmValuesRows().put("Porcentaje cumplido", new Table_Data.Object_Data() {
                            {
                                setTitle(String.valueOf(final_result));
                                setId_data(String.valueOf(final_result));
                            }
                        });
                        cursor_detail_header_for_values.close();
                        response.add(row);
                    } while (cursor_detail_header.moveToNext());
                }
                cursor_detail_header.close();
                return response;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public ArrayList<Table_Data> get_manuelita_resume_poda(long id_data, int id_item, int id_item_carga, int id_item_medicion) {

        try(SQLiteDatabase database = this.getReadableDatabase()) {

            try (
                    Cursor c = database.query(
                            TABLES.HEADER.getTable_name(),
                            new String[]{"fecha", "id_campana", "worker_id"},
                            "id="+id_data,
                            null, null, null, null)
                    ;
            ) {
                if (c.moveToFirst()) {

                    ArrayList<Table_Data> tableData = new ArrayList<>();


                    ArrayList<ElementDataList> valuesForPoda = transformJsonToList(getJsonData(database, id_item));

                /* Query que me permite obtener todos los campos que han sido seleccionados en el item y agrupados por lote */
                    Cursor lotes_valores = database.rawQuery("SELECT cod_lote, valor, COUNT(id) AS total FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + id_data + " AND id_item = " + id_item + " GROUP BY dh.cod_lote, valor", null);





                    int total_cargadores = 0;
                    int c_Vigoroso = 0;
                    int c_Mediano = 0;
                    int c_Debil = 0;
                    int carg_mayor_pauta = 0;
                    int carg_menor_pauta = 0;
                    int carg_cumple_pauta = 0;

                    int mayor_pauta = 0;
                    int menor_pauta = 0;
                    int cumple_pauta = 0;

                    String campana = getCampanaName(c.getString(1), database);
                    String worker_name = getWorkerName(c.getInt(2),database);

                    if (lotes_valores.moveToFirst()) {
                        do {

                            final Table_Data data = new Table_Data();



                            String cod_lote = lotes_valores.getString(0);


                        /* Saca aparte el caporal que me llega en su respectivo id */
                            String valor_obtenido = lotes_valores.getString(1);
                            String cortador = "";
                            if(valuesForPoda != null) {
                                for (int x = 0; x < valuesForPoda.size(); x++) {
                                    if(String.valueOf(valuesForPoda.get(x).getId()).equals(valor_obtenido)) {
                                        cortador = String.valueOf(valuesForPoda.get(x).getValue());
                                        break;
                                    }
                                }
                            }else {
                                cortador = valor_obtenido;
                            }
                            final String caporal = cortador;


                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                setTitle(c.getString(0));
                                setId_data(c.getString(0));
                                setmExtraData(id_data);
                            }});
                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                setTitle(campana);
                                setId_data(campana);
                            }});
                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }});
                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                setTitle(cod_lote);
                                setId_data(cod_lote);
                            }});


                            data.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {{
                                setTitle(caporal);
                                setId_data(caporal);
                            }});

                            Cursor c_key_combination = database.rawQuery("SELECT d.id_detail_header, key_combination FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " + TABLES.DETAILS.getTable_name() + " d2 ON  d2.id_detail_header =  d.id_detail_header WHERE dh.id_eval = " + id_data + " AND d.id_item = " + id_item + " AND cod_lote = ? AND d.valor = ? AND d2.id_item = 1514 AND d2.valor = 'Normal'", new String[]{String.valueOf(cod_lote), String.valueOf(valor_obtenido)});
                            ArrayList<Integer> lista_cargadores = new ArrayList<>();

                            String pauta = getPautaManuelitaForResume(cod_lote, database);

                            String[] values_pauta;

                            if(pauta.equals(""))
                                values_pauta = new String[]{"0", "0", "0", "0"};
                            else
                                values_pauta =  pauta.split(";");

                            if (c_key_combination.moveToFirst()) {
                                do {
                                        /* Uso la logica calculando el numero de veces (puntos) que salen repetidos en el key_Combination para luego verificar estos de acuerdo a la pauta */
                                    total_cargadores += 1;  //Se suma uno por cada registro recorrido

                                    int parent = Integer.parseInt(c_key_combination.getString(1).split(",")[0]);

                                    if (lista_cargadores.size() > 0) {
                                        boolean crear_add_parent = true;
                                        for (int x = 0; x < lista_cargadores.size(); x++)
                                            if (lista_cargadores.get(x) == parent) {
                                                crear_add_parent = false;
                                                break;
                                            }

                                        if (crear_add_parent)
                                            lista_cargadores.add(parent);
                                    } else
                                        lista_cargadores.add(parent);

                                        /* Saco la clase del cargador  (Depende diferente a la key_combination)*/
                                    Cursor service_items = database.query(
                                            TABLES.DETAILS.getTable_name(),
                                            new String[]{"valor"},
                                            "id_item=" + id_item_carga + " AND id_detail_header=" +
                                                    c_key_combination.getInt(0), null, null, null, null);
                                    if (service_items.moveToFirst())
                                        switch (service_items.getString(0)) {
                                            case "D":
                                                c_Debil++;
                                                break;
                                            case "M":
                                                c_Mediano++;
                                                break;
                                            case "V":
                                                c_Vigoroso++;
                                                break;
                                        }
                                    service_items.close();

                                    /* Saco la medición del cargador para compararla con la pauta y llevar el control */

                                    Cursor service_items_med = database.query(
                                            TABLES.DETAILS.getTable_name(),
                                            new String[]{"valor"},
                                            "id_item=" + id_item_medicion + " AND id_detail_header=" +
                                                    c_key_combination.getInt(0), null, null, null, null);
                                    if (service_items_med.moveToFirst()) {
                                        int mediccion_cargador = service_items_med.getInt(0);

                                        if (mediccion_cargador < Integer.parseInt(values_pauta[3]))
                                            carg_menor_pauta++;
                                        else if (mediccion_cargador > Integer.parseInt(values_pauta[2]))
                                            carg_mayor_pauta++;
                                        else
                                            carg_cumple_pauta++;
                                    }
                                    service_items_med.close();


                                }while (c_key_combination.moveToNext());
                            }

                            int total_evals = lista_cargadores.size();

                            final String f_total_evals = String.valueOf(total_evals);


                            data.getmValuesRows().put("N° Evaluaciones", new Table_Data.Object_Data() {{
                                setTitle(f_total_evals);
                                setId_data(f_total_evals);
                            }});



                            for (int x = 0; x < lista_cargadores.size(); x++) {

                                Cursor c_yemas = database.rawQuery("SELECT COUNT(key_combination)  FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " dh  WHERE dh.id_eval = " + id_data + " AND cod_lote=? AND key_combination LIKE '" + lista_cargadores.get(x) + ",%'", new String[]{String.valueOf(cod_lote)});

                                if (c_yemas.moveToFirst())
                                    if (c_yemas.getInt(0) > Integer.parseInt(values_pauta[0]))
                                        mayor_pauta++;
                                    else if (c_yemas.getInt(0) < Integer.parseInt(values_pauta[1]))
                                        menor_pauta++;
                                    else
                                        cumple_pauta++;

                                c_yemas.close();
                            }

                            /* Sin pauta, los conteos que se comparan con ella quedan en 0 */
                            if(pauta.equals("")){
                                carg_mayor_pauta = carg_menor_pauta = carg_cumple_pauta = mayor_pauta = menor_pauta = cumple_pauta = 0;
                            }
                            final int final_mayor_pauta = mayor_pauta;
                            final int final_cumple_pauta = cumple_pauta;
                            final int final_menor_pauta = menor_pauta;
                            final int final_carg_mayor_pauta = carg_mayor_pauta;
                            final int final_carg_menor_pauta = carg_menor_pauta;
                            final int final_carg_cumple_pauta = carg_cumple_pauta;
                            final int total = total_cargadores;
                            final int c_d = c_Debil;
                            final int c_m = c_Mediano;
                            final int c_v = c_Vigoroso;

                            data.getmValuesRows().put("Carg. > Pauta", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_mayor_pauta));
                                setId_data(String.valueOf(final_mayor_pauta));
                            }});
                            data.getmValuesRows().put("Carg. < Pauta", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_menor_pauta));
                                setId_data(String.valueOf(final_menor_pauta));
                            }});
                            data.getmValuesRows().put("Carg.  cumple", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_cumple_pauta));
                                setId_data(String.valueOf(final_cumple_pauta));
                            }});
                            data.getmValuesRows().put("Yemas > Pauta", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_carg_mayor_pauta));
                                setId_data(String.valueOf(final_carg_mayor_pauta));
                            }});
                            data.getmValuesRows().put("Yemas < Pauta", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_carg_menor_pauta));
                                setId_data(String.valueOf(final_carg_menor_pauta));
                            }});
                            data.getmValuesRows().put("Yemas cumplen", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_carg_cumple_pauta));
                                setId_data(String.valueOf(final_carg_cumple_pauta));
                            }});
                            data.getmValuesRows().put("Total Carg.", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(total));
                                setId_data(String.valueOf(total));
                            }});
                            data.getmValuesRows().put("Carg. Débil", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(c_d));
                                setId_data(String.valueOf(c_d));
                            }});
                            data.getmValuesRows().put("Carg. Mediano", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(c_m));
                                setId_data(String.valueOf(c_m));
                            }});
                            data.getmValuesRows().put("Carg. Vigoroso", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(c_v));
                                setId_data(String.valueOf(c_v));
                            }});




                            tableData.add(data);

                            total_cargadores = 0;
                            c_Vigoroso = 0;
                            c_Mediano = 0;
                            c_Debil = 0;
                            mayor_pauta = 0;
                            menor_pauta = 0;
                            cumple_pauta = 0;
                            carg_mayor_pauta = 0;
                            carg_menor_pauta = 0;
                            carg_cumple_pauta = 0;


                        } while (lotes_valores.moveToNext());


                    }
                    lotes_valores.close();
                    return  tableData;


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;


    }

    public ArrayList<Table_Data> get_iluminacion_resume(long id_data, int id_item, int id_item_yema){

        try(
                SQLiteDatabase sqLiteDatabase = this.getReadableDatabase()) {
            /* Obtengo los headers pero solo para sacar la fecha y la campaña */
            try (
                    Cursor c = sqLiteDatabase.query(
                            TABLES.HEADER.getTable_name(),
                            new String[]{"fecha", "id_campana", "worker_id"},
                            "id=" + id_data,
                            null, null, null, null)
            ;
            ) {
                if (c.moveToFirst()) {
                    ArrayList<Table_Data> tableData = new ArrayList<>();

                /* Query que me permite obtener todos los campos que han sido seleccionados en el item y agrupados por lote */
                    Cursor lotes_valores = sqLiteDatabase.rawQuery("SELECT cod_lote, valor, COUNT(id) AS total FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + id_data + " AND id_item = " + id_item + " GROUP BY dh.cod_lote, valor", null);

                    int sumatoria_fruto_buena_luz = 0;
                    int lotes = 0;

                    String campana = getCampanaName(c.getString(1), sqLiteDatabase);
                    String worker_name = getWorkerName(c.getInt(2), sqLiteDatabase);

                    if (lotes_valores.moveToFirst()) {
                        double porc_iluminacion = 0;
                        do {
                            final Table_Data data = new Table_Data();

                            String cod_lote = lotes_valores.getString(0);
                            int cortador = lotes_valores.getInt(1);

                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                setTitle(c.getString(0));
                                setId_data(c.getString(0));
                                setmExtraData(id_data);
                            }});
                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                setTitle(campana);
                                setId_data(campana);
                            }});
                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }});
                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                setTitle(cod_lote);
                                setId_data(cod_lote);
                            }});


                            Cursor c_key_combination = sqLiteDatabase.rawQuery("SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + id_data + " AND id_item = " + id_item + " AND cod_lote = ? ", new String[]{String.valueOf(cod_lote)});

                            if (c_key_combination.moveToFirst()) {
                                do {
                                        /* Query que me eche para obtener yemas buenas o malas dependiendo del detail_header(id_detail_header que llega) */
                                    lotes++;
                                    Cursor values_yema = sqLiteDatabase.query(
                                            TABLES.DETAILS.getTable_name(),
                                            new String[]{"valor"},
                                            "id_item=" + id_item_yema + " AND id_detail_header=" +
                                                    c_key_combination.getInt(0)
                                            ,
                                            null,
                                            null,
                                            null,
                                            null);


                                    if (values_yema.moveToFirst())
                                        if (values_yema.getString(0).equals("X"))
                                            sumatoria_fruto_buena_luz += 1;
                                    values_yema.close();
                                } while (c_key_combination.moveToNext());
                            }

                            int divider;
                            divider = cortador == 0 ? 1 : cortador;

                            porc_iluminacion = Math.abs(
                                    (
                                            ((Double.valueOf(sumatoria_fruto_buena_luz) / (Double.valueOf(divider) * Double.valueOf(lotes))) * 1) - 1
                                    )  * 100
                            );

                            final double final_porc_iluminacion = porc_iluminacion;


                            data.getmValuesRows().put("% Iluminación", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_porc_iluminacion));
                                setId_data(String.valueOf(final_porc_iluminacion));
                            }});


                            tableData.add(data);

                            lotes = 0;
                            sumatoria_fruto_buena_luz = 0;
                        }while (lotes_valores.moveToNext());

                    }

                    lotes_valores.close();
                    return tableData;
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }



    // MALEZA RESUME -----------------------------------------------------------------------------
    public ArrayList<Table_Data> get_maleza_resume(long id_data, int itemSelectedId, int malezaId, int gramideaId) {
        ArrayList<Table_Data> listData = null;
        try (SQLiteDatabase db = this.getReadableDatabase();
             Cursor cursor = db.query(
                     TABLES.HEADER.getTable_name(),
                     new String[]{"fecha", "id_campana","worker_id"},
                     "id=" + id_data,
                     null,
                     null,
                     null,
                     null)) {
            String query;

            if (cursor.moveToFirst()) {
                listData = new ArrayList<>();
                Cursor mCursorLote = db.rawQuery("SELECT cod_lote FROM "
                        + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + id_data + " GROUP BY cod_lote ORDER BY cod_lote", null);
                final String campana_name = getCampanaName(cursor.getString(1),db);
                final String worker_name = getWorkerName(cursor.getInt(2),db);

                if (mCursorLote.moveToFirst()){
                    do {
                        Cursor mCursorMuestra = db.rawQuery("SELECT id FROM "
                                + TABLES.DETAIL_HEADERS.getTable_name()
                                + " WHERE id_eval = " + id_data + " AND cod_lote = ? ORDER BY cod_lote, id",
                                new String[]{String.valueOf(mCursorLote.getString(0))});
                        if (mCursorMuestra.moveToFirst()){
                            Table_Data object = new Table_Data();
                            final double party_porcent_maleza;
                            final double party_porcent_gramidea;
                            final String lot = mCursorLote.getString(0);
                            object.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){{
                                this.setTitle(cursor.getString(0));
                                this.setId_data(cursor.getString(0));
                                this.setmExtraData(id_data);
                            }});
                            object.getmValuesRows().put("Campaña",new Table_Data.Object_Data(){{
                                this.setTitle(campana_name);
                                this.setId_data(campana_name);
                            }});
                            object.getmValuesRows().put("Evaluador",new Table_Data.Object_Data(){{
                                this.setTitle(worker_name);
                                this.setId_data(worker_name);
                            }});
                            object.getmValuesRows().put("Lote",new Table_Data.Object_Data(){{
                                this.setTitle(lot);
                                this.setId_data(lot);
                            }});
                            object.getmValuesRows().put("Caporal",new Table_Data.Object_Data(){{
                                this.setTitle("-Total-");
                                this.setId_data("-Total-");
                            }});
                            final double nro_muestra;
                            final double total_maleza;
                            final double total_gramidea;
                            double cont_malezas = 0;
                            double cont_gramideas = 0;
                            double cont_muestras = 0;
                            do {
                                // fixed item ids: maleza first, gramidea second
                                int [] idItemArray = {1563, 1564};
                                Cursor mCursorItemHead = db.rawQuery(getQueryBuilder(mCursorMuestra.getString(0),idItemArray), null);
                                if (mCursorItemHead.moveToFirst()){
                                    for (int i = 0; i < idItemArray.length; i++) {
                                        final String data = mCursorItemHead.getString(i);
                                        switch (i) {
                                            case 0:// Si en malezas
                                                if (data.equals("X")) {
                                                    cont_malezas += 1;
                                                }
                                                break;

                                            case 1:// gramidea
                                                if (data.equals("X")) {
                                                    cont_gramideas += 1;
                                                }
                                                break;
                                        }
                                    }
                                }
                                mCursorItemHead.close();
                                cont_muestras += 1;
                            } while (mCursorMuestra.moveToNext());
                            double porcent_malezas = Math.abs((cont_malezas / cont_muestras) * 100 - 100);
                            double porcent_gramideas = ((cont_gramideas / cont_muestras) * 100) - 100;
                            final String resultado_malezas;
                            final String resultado_gramideas;
                            porcent_gramideas = Math.abs(porcent_gramideas);
                            party_porcent_maleza = porcent_malezas;
                            party_porcent_gramidea = porcent_gramideas;
                            resultado_malezas = porcent_malezas >= 90 ? "CUMPLE" : "HALLAZGO";
                            resultado_gramideas = porcent_gramideas >= 90 ? "CUMPLE" : "HALLAZGO";
                            final DecimalFormat format = new DecimalFormat("0.00");
                            nro_muestra = cont_muestras;
                            object.getmValuesRows().put("N° Muestras",new Table_Data.Object_Data(){{
                                this.setTitle(String.valueOf(nro_muestra));
                                this.setId_data(String.valueOf(nro_muestra));
                            }});
                            total_maleza = cont_malezas;
                            object.getmValuesRows().put("Maleza",new Table_Data.Object_Data(){{
                                this.setTitle(String.valueOf(total_maleza));
                                this.setId_data(String.valueOf(total_maleza));
                            }});
                            total_gramidea = cont_gramideas;
                            object.getmValuesRows().put("Gramidea",new Table_Data.Object_Data(){{
                                this.setTitle(String.valueOf(total_gramidea));
                                this.setId_data(String.valueOf(total_gramidea));
                            }});
                            object.getmValuesRows().put("% Cumpl. Maleza",new Table_Data.Object_Data(){{
                                this.setTitle(format.format(party_porcent_maleza));
                                this.setId_data(format.format(party_porcent_maleza));
                            }});
                            object.getmValuesRows().put("Estado maleza",new Table_Data.Object_Data(){{
                                this.setTitle(resultado_malezas);
                                this.setId_data(resultado_malezas);
                            }});
                            object.getmValuesRows().put("% Cumpl. Gramidea",new Table_Data.Object_Data(){{
                                this.setTitle(format.format(party_porcent_gramidea));
                                this.setId_data(format.format(party_porcent_gramidea));
                            }});
                            object.getmValuesRows().put("Estado gramidea",new Table_Data.Object_Data(){{
                                this.setTitle(resultado_gramideas);
                                this.setId_data(resultado_gramideas);
                            }});
                            listData.add(object);
                        }
                        mCursorMuestra.close();
                    } while (mCursorLote.moveToNext());
                    mCursorLote.close();
                }

                ArrayList<ElementDataList> objectList = transformJsonToList(getJsonData(db,itemSelectedId));
                query = "SELECT cod_lote, valor, COUNT(id) AS total FROM "
                        + TABLES.DETAILS.getTable_name() + " d JOIN "
                        + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + id_data + " AND id_item = "
                        + itemSelectedId + " GROUP BY dh.cod_lote, valor";
                Cursor mCursorLoteCaporales = db.rawQuery(query, null);
                if (mCursorLoteCaporales.moveToFirst()) {
                    do {
                        Table_Data object = new Table_Data();
                        final String lot = mCursorLoteCaporales.getString(0);
                        final String caporal;
                        String detailItemValId = mCursorLoteCaporales.getString(1);
                        final int party_nro_muestra;
                        if (objectList != null){
                            String objectDataTitle = "";
                            for (int i = 0; i < objectList.size(); i++) {
                                if (String.valueOf(objectList.get(i).getId()).equals(detailItemValId)) {
                                    objectDataTitle = String.valueOf(objectList.get(i).getValue());
                                    break;
                                }
                            }
                            caporal = objectDataTitle;
                        }else{
                            caporal = detailItemValId;
                        }
                        object.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){{
                            this.setTitle(cursor.getString(0));
                            this.setId_data(cursor.getString(0));
                            this.setmExtraData(id_data);
                        }});
                        object.getmValuesRows().put("Campaña",new Table_Data.Object_Data(){{
                            this.setTitle(campana_name);
                            this.setId_data(campana_name);
                        }});
                        object.getmValuesRows().put("Evaluador",new Table_Data.Object_Data(){{
                            this.setTitle(worker_name);
                            this.setId_data(worker_name);
                        }});
                        object.getmValuesRows().put("Lote",new Table_Data.Object_Data(){{
                            this.setTitle(lot);
                            this.setId_data(lot);
                        }});
                        object.getmValuesRows().put("Caporal",new Table_Data.Object_Data(){{
                            this.setTitle(caporal);
                            this.setId_data(caporal);
                        }});
                        party_nro_muestra = mCursorLoteCaporales.getInt(2);
                        object.getmValuesRows().put("N° Muestras",new Table_Data.Object_Data(){{
                            this.setTitle(String.valueOf(party_nro_muestra));
                            this.setId_data(String.valueOf(party_nro_muestra));
                        }});
                        query = "SELECT id_detail_header FROM "
                                + TABLES.DETAILS.getTable_name() + " d JOIN "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + id_data + " AND id_item = "
                                + itemSelectedId + " AND cod_lote = ? AND valor = ?";
                        Cursor mCursorLoteCaporalesId = db.rawQuery(query,
                                new String[]{String.valueOf(lot), String.valueOf(detailItemValId)});
                        int cont;
                        int cont_malezas = 0;
                        int cont_gramideas = 0;
                        if (mCursorLoteCaporalesId.moveToFirst()){
                            do{
                                cont = 0;
                                Cursor idDetailHead = db.query(
                                        TABLES.DETAILS.getTable_name(),
                                        new String[]{"valor"},
                                        "id_item="+malezaId+" AND id_detail_header="+mCursorLoteCaporalesId.getInt(0),
                                        null,
                                        null,
                                        null,
                                        null);
                                if (idDetailHead.moveToFirst()){
                                    if (idDetailHead.getString(0).equals("X")){
                                        cont++;
                                    }
                                }
                                idDetailHead.close();
                                if (cont > 0){
                                    cont_malezas++;
                                }
                            }while (mCursorLoteCaporalesId.moveToNext());
                        }
                        if (mCursorLoteCaporalesId.moveToFirst()){
                            do{
                                cont = 0;
                                Cursor idDetailHead = db.query(
                                        TABLES.DETAILS.getTable_name(),
                                        new String[]{"valor"},
                                        "id_item="+gramideaId+" AND id_detail_header="+mCursorLoteCaporalesId.getInt(0),
                                        null,
                                        null,
                                        null,
                                        null);
                                if (idDetailHead.moveToFirst()){
                                    if (idDetailHead.getString(0).equals("X")){
                                        cont++;
                                    }
                                }
                                idDetailHead.close();
                                if (cont > 0){
                                    cont_gramideas++;
                                }
                            }while (mCursorLoteCaporalesId.moveToNext());
                        }
                        double party_porcent_malezas = Math.abs((Double.valueOf(cont_malezas)/Double.valueOf(party_nro_muestra)) * 100 - 100);
                        double party_porcent_gramideas = Math.abs(((Double.valueOf(cont_gramideas)/Double.valueOf(party_nro_muestra)) * 100) - 100);
                        final int party_total_maleza = cont_malezas;
                        object.getmValuesRows().put("Maleza",new Table_Data.Object_Data(){{
                            this.setTitle(String.valueOf(party_total_maleza));
                            this.setId_data(String.valueOf(party_total_maleza));
                        }});
                        final int party_total_gramidea = cont_gramideas;
                        object.getmValuesRows().put("Gramidea",new Table_Data.Object_Data(){{
                            this.setTitle(String.valueOf(party_total_gramidea));
                            this.setId_data(String.valueOf(party_total_gramidea));
                        }});
                        String estado_porcent_maleza = party_porcent_malezas >= 90 ? "CUMPLE" : "HALLAZGO";
                        String estado_porcent_gramideas = party_porcent_gramideas >= 90 ? "CUMPLE" : "HALLAZGO";
                        final DecimalFormat format = new DecimalFormat("0.00");
                        final double party_porcent_maleza = party_porcent_malezas;
                        object.getmValuesRows().put("% Cumpl. Maleza",new Table_Data.Object_Data(){{
                            this.setTitle(format.format(party_porcent_maleza));
                            this.setId_data(format.format(party_porcent_maleza));
                        }});
                        object.getmValuesRows().put("Estado maleza",new Table_Data.Object_Data(){{
                            this.setTitle(estado_porcent_maleza);
                            this.setId_data(estado_porcent_maleza);
                        }});
                        final double party_porcent_gramidea = party_porcent_gramideas;
                        object.getmValuesRows().put("% Cumpl. Gramidea",new Table_Data.Object_Data(){{
                            this.setTitle(format.format(party_porcent_gramidea));
                            this.setId_data(format.format(party_porcent_gramidea));
                        }});
                        object.getmValuesRows().put("Estado gramidea",new Table_Data.Object_Data(){{
                            this.setTitle(estado_porcent_gramideas);
                            this.setId_data(estado_porcent_gramideas);
                        }});
                        listData.add(object);
                    } while (mCursorLoteCaporales.moveToNext());
                }
                mCursorLoteCaporales.close();
            }
            return listData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public ArrayList<Table_Data> get_plasticos_resume(long id_data, int id_pregunta_humedad_condicion, int id_item_humedad_no_cumplimiento, int id_pregunta_suciedad_condicion, int id_pregunta_basura_condicion, int id_pregunta_etiquetas_condicion, int id_pregunta_insectos_condicion, int id_pregunta_derrames_condicion, int id_pregunta_olores_condicion, int id_pregunta_lluvia_condicion) {

        try (SQLiteDatabase db = this.getReadableDatabase();
             Cursor cursor = db.query(
                     TABLES.HEADER.getTable_name(),
                     new String[]{"fecha", "id_campana", "worker_id"},
                     "id=" + id_data, null, null, null, null);

        ) {

            if (cursor.moveToFirst()) {

                ArrayList<Table_Data> tableData = new ArrayList<>();
                ArrayList<ElementDataList> jsonCondiciones = transformJsonToList(getJsonData(db, id_pregunta_humedad_condicion));

                Cursor dataLotesCursor = db.rawQuery("SELECT cod_lote, valor, COUNT(id) AS total FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + id_data + " AND id_item = " + id_pregunta_humedad_condicion + " GROUP BY dh.cod_lote, valor", null);

                String campana_name = getCampanaName(cursor.getString(1), db);
                String worker_name = getWorkerName(cursor.getInt(2), db);
                if (dataLotesCursor.moveToFirst()) {
                    do {
                        Table_Data data = new Table_Data();

                        String lote = dataLotesCursor.getString(0);
                        String caporal = dataLotesCursor.getString(1);
                        String newCaporal = "";

                        if (jsonCondiciones != null) {
                            for (int i = 0; i < jsonCondiciones.size(); i++) {
                                if (String.valueOf(jsonCondiciones.get(i).getId()).equals(caporal)) {
                                    newCaporal = String.valueOf(jsonCondiciones.get(i).getValue());
                                    break;
                                }
                            }
                        } else {
                            newCaporal = caporal;
                        }

                        data.getmValuesRows().put("Fecha",new Table_Data.Object_Data() {{
                            setTitle(cursor.getString(0));
                            setId_data(cursor.getString(0));
                            setmExtraData(id_data);
                        }});

                        data.getmValuesRows().put("Campaña",new Table_Data.Object_Data() {{
                            setTitle(campana_name);
                            setId_data(campana_name);
                        }});

                        data.getmValuesRows().put("Evaluador",new Table_Data.Object_Data() {{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});

                        data.getmValuesRows().put("Lote",new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});

                        String finalCaporal = newCaporal;
                        data.getmValuesRows().put("Caporal",new Table_Data.Object_Data() {{
                            setTitle(finalCaporal);
                            setId_data(finalCaporal);
                        }});

                        int nro_muestras =  dataLotesCursor.getInt(2);

                        data.getmValuesRows().put("N° Muestras",new Table_Data.Object_Data() {{
                            setTitle(String.valueOf(nro_muestras));
                            setId_data(String.valueOf(nro_muestras));
                        }});

                        Cursor dateDetailsCursor = db.rawQuery("SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name() + " d " +
                                "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id " +
                                "WHERE dh.id_eval = " + id_data + " AND id_item = " + id_pregunta_humedad_condicion + " " +
                                "AND cod_lote = ? " +
                                "AND valor = ?", new String[]{String.valueOf(lote), String.valueOf(caporal)});

                        // Highest parameter count among the samples of this lot
                        int nro_parametros = 0;
                        if (dateDetailsCursor.moveToFirst()){
                         do{
                             Cursor detailsCursor = db.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"}, "id_item="+id_item_humedad_no_cumplimiento +" AND id_detail_header="+ dateDetailsCursor.getInt(0), null, null, null, null);
                             if (detailsCursor.moveToFirst()){
                                 int valor = detailsCursor.getInt(0);
                                 if (valor > nro_parametros){
                                     nro_parametros = valor;
                                 }
                             }
                             detailsCursor.close();
                         }while (dateDetailsCursor.moveToNext());
                        }

                        int errores_suciedad = 0;
                        if (dateDetailsCursor.moveToFirst()){
                            do{
                                Cursor detailsCursor = db.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"}, "id_item="+id_pregunta_suciedad_condicion +" AND id_detail_header"+ "="+ dateDetailsCursor.getInt(0), null, null, null, null);
                                if (detailsCursor.moveToFirst()){
                                    String valor = detailsCursor.getString(0);
                                    if (valor.equals("X")){
                                        errores_suciedad++;
                                    }
                                }
                                detailsCursor.close();
                            }while (dateDetailsCursor.moveToNext());
                        }

                        int errores_basura = 0;
                        if (dateDetailsCursor.moveToFirst()){
                            do{
                                Cursor detailsCursor = db.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"}, "id_item="+id_pregunta_basura_condicion +" AND id_detail_header="+ dateDetailsCursor.getInt(0), null, null, null, null);
                                if (detailsCursor.moveToFirst()){
                                    String valor = detailsCursor.getString(0);
                                    if (valor.equals("X")){
                                        errores_basura++;
                                    }
                                }
                                detailsCursor.close();
                            }while (dateDetailsCursor.moveToNext());
                        }

                        int errores_etiquetas = 0;
                        if (dateDetailsCursor.moveToFirst()){
                            do{
                                Cursor detailsCursor = db.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"}, "id_item="+id_pregunta_etiquetas_condicion +" AND id_detail_header="+ dateDetailsCursor.getInt(0), null, null, null, null);
                                if (detailsCursor.moveToFirst()){
                                    String valor = detailsCursor.getString(0);
                                    if (valor.equals("X")){
                                        errores_etiquetas++;
                                    }
                                }
                                detailsCursor.close();
                            }while (dateDetailsCursor.moveToNext());
                        }

                        int errores_insectos = 0;
                        if (dateDetailsCursor.moveToFirst()){
                            do{
                                Cursor detailsCursor = db.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"}, "id_item="+id_pregunta_insectos_condicion +" AND id_detail_header="+ dateDetailsCursor.getInt(0), null, null, null, null);
                                if (detailsCursor.moveToFirst()){
                                    String valor = detailsCursor.getString(0);
                                    if (valor.equals("X")){
                                        errores_insectos++;
                                    }
                                }
                                detailsCursor.close();
                            }while (dateDetailsCursor.moveToNext());
                        }

                        int errores_derrames = 0;
                        if (dateDetailsCursor.moveToFirst()){
                            do{
                                Cursor detailsCursor = db.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"}, "id_item="+id_pregunta_derrames_condicion +" AND id_detail_header="+ dateDetailsCursor.getInt(0), null, null, null, null);
                                if (detailsCursor.moveToFirst()){
                                    String valor = detailsCursor.getString(0);
                                    if (valor.equals("X")){
                                        errores_derrames++;
                                    }
                                }
                                detailsCursor.close();
                            }while (dateDetailsCursor.moveToNext());
                        }

                        int errores_olores = 0;
                        if (dateDetailsCursor.moveToFirst()){
                            do{
                                Cursor detailsCursor = db.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"}, "id_item="+id_pregunta_olores_condicion +" AND id_detail_header="+ dateDetailsCursor.getInt(0), null, null, null, null);
                                if (detailsCursor.moveToFirst()){
                                    String valor = detailsCursor.getString(0);
                                    if (valor.equals("X")){
                                        errores_olores++;
                                    }
                                }
                                detailsCursor.close();
                            }while (dateDetailsCursor.moveToNext());
                        }

                        int errores_de_condicion = 0;
                        if (dateDetailsCursor.moveToFirst()){
                            do{
                                Cursor detailsCursor = db.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"}, "id_item="+id_pregunta_lluvia_condicion +" AND id_detail_header="+ dateDetailsCursor.getInt(0), null, null, null, null);
                                if (detailsCursor.moveToFirst()){
                                    String valor = detailsCursor.getString(0);
                                    if (valor.equals("X")){
                                        errores_de_condicion++;
                                    }
                                }
                                detailsCursor.close();
                            }while (dateDetailsCursor.moveToNext());
                        }

                        int errores_generales = errores_suciedad+errores_basura+errores_derrames+errores_etiquetas+errores_insectos+errores_olores;

                        double porc_cump_condicion = Math.abs((( Double.valueOf(errores_de_condicion) / Double.valueOf(nro_muestras) ) * 1)-1) * 100;
                        double porc_cump_general = Math.abs((( Double.valueOf(errores_generales) / (Double.valueOf(nro_muestras) * Double.valueOf(nro_parametros)) ) * 1)-1) * 100;

                        String estado_condicion = porc_cump_condicion >= 90 ? "CUMPLE" : "HALLAZO";

                        String estado_general = porc_cump_general >= 90 ? "CUMPLE" : "HALLAZO";

                        DecimalFormat df = new DecimalFormat("0.00");


                        int finalNro_parametros = nro_parametros;
                        data.getmValuesRows().put("N° Parámetros",new Table_Data.Object_Data() {{
                            setTitle(String.valueOf(finalNro_parametros));
                            setId_data(String.valueOf(finalNro_parametros));
                        }});

                        data.getmValuesRows().put("Errores generales",new Table_Data.Object_Data() {{
                            setTitle(df.format(errores_generales));
                            setId_data(df.format(errores_generales));
                        }});

                        int finalErrores_de_condicion = errores_de_condicion;
                        data.getmValuesRows().put("Errores de condición",new Table_Data.Object_Data() {{
                            setTitle(df.format(finalErrores_de_condicion));
                            setId_data(df.format(finalErrores_de_condicion));
                        }});

                        data.getmValuesRows().put("% Cumplimiento condición",new Table_Data.Object_Data() {{
                            setTitle(df.format(porc_cump_condicion));
                            setId_data(df.format(porc_cump_condicion));
                        }});

                        data.getmValuesRows().put("Estado condición",new Table_Data.Object_Data() {{
                            setTitle(estado_condicion);
                            setId_data(estado_condicion);
                        }});

                        data.getmValuesRows().put("% Cumplimiento general",new Table_Data.Object_Data() {{
                            setTitle(df.format(porc_cump_general));
                            setId_data(df.format(porc_cump_general));
                        }});

                        data.getmValuesRows().put("Estado general",new Table_Data.Object_Data() {{
                            setTitle(estado_general);
                            setId_data(estado_general);
                        }});


                        tableData.add(data);

                    } while (dataLotesCursor.moveToNext());
                }
                dataLotesCursor.close();

                return tableData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    public ArrayList<Table_Data> get_plasticos_resumeV2(long eval_id, int id_item_caporal,int id_item_parametros,int id_item_puntual,int id_item_puntual2,int id_item_rizado,int id_item_onda,int id_item_decoloracion,int id_item_impurezas,int id_item_sin_uso)
    {
        try (SQLiteDatabase db = this.getReadableDatabase();
             Cursor detail_header = db.query(TABLES.HEADER.getTable_name(),new String[]{"fecha", "id_campana", "worker_id"},
                "id=" + String.valueOf(eval_id),
                null, null, null, null)) {

            if (detail_header.moveToFirst()) {
                ArrayList<Table_Data> raiz = new ArrayList<Table_Data>();

                Cursor lotes = db.rawQuery("SELECT cod_lote FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + eval_id + " GROUP BY cod_lote ORDER BY cod_lote", null);

                String campana = getCampanaName(detail_header.getString(1), db);
                String worker = getWorkerName(detail_header.getInt(2), db);

                // One total row per lote over all of its samples
                if (lotes.moveToFirst()) {
                    do {
                        Cursor caporales = db.rawQuery("SELECT id FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + eval_id + " AND cod_lote = ?  ORDER BY cod_lote, id",
                                new String[]{String.valueOf(lotes.getString(0))});

                        if (caporales.moveToFirst()) {
                            Table_Data table_data = new Table_Data();

                            final String fecha = detail_header.getString(0);
                            final String lote = lotes.getString(0);

                            table_data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                                {
                                    setTitle(fecha);
                                    setId_data(fecha);
                                    setmExtraData(eval_id);
                                }
                            });
                            table_data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                                {
                                    setTitle(campana);
                                    setId_data(campana);
                                }
                            });
                            table_data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                                {
                                    setTitle(worker);
                                    setId_data(worker);
                                }
                            });
                            table_data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                                {
                                    setTitle(lote);
                                    setId_data(lote);
                                }
                            });
                            table_data.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {
                                {
                                    setTitle("-Total-");
                                    setId_data("-Total-");
                                }
                            });

                            double nro_muestra = 0;
                            double nro_parametro = 0;
                            double nro_errores_general = 0;
                            do {
                                int[] params = {1545,1546,1547,1548,1549,1550,1551};


                                Cursor muestras = db.rawQuery(getQueryBuilder(caporales.getString(0), params), null);

                                // First column is the parameter count, the rest are error marks
                                if (muestras.moveToFirst()) {
                                    for (int i = 0; i < 7; i++) {
                                        String valor = muestras.getString(i);

                                        if (i == 0) {
                                            if (Double.parseDouble(valor) > nro_parametro) {
                                                nro_parametro = Double.parseDouble(valor);
                                            }
                                        } else {
                                            if (valor.equals("X")) {
                                                nro_errores_general++;
                                            }
                                        }
                                    }
                                }

                                muestras.close();
                                nro_muestra++;

                            } while (caporales.moveToNext());

                            final double n_muestra = nro_muestra;
                            final double n_parametro = nro_parametro;
                            final double n_errores_general = nro_errores_general;

                            double total_parametro = n_muestra * n_parametro;

                            if(total_parametro==0){
                                total_parametro = 1;
                            }

                            final double porc_cump_condicion = Math.abs((nro_errores_general / Double.valueOf(nro_muestra) * 1) - 1) * 100;
                            final double porc_cump_general = Math.abs((nro_errores_general / total_parametro * 1) - 1) * 100;
                            final String estado_condicion,estado_general;

                            if (porc_cump_condicion >= 90) {
                                estado_condicion = "CUMPLE";
                            } else {
                                estado_condicion = "HALLAZO";
                            }

                            if (porc_cump_general >= 90) {
                                estado_general = "CUMPLE";
                            } else {
                                estado_general = "HALLAZO";
                            }

                            final DecimalFormat formatter = new DecimalFormat("0.00");

                            table_data.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(n_muestra));
                                setId_data(String.valueOf(n_muestra));
                            }});

                            table_data.getmValuesRows().put("N° Parámetros", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(n_parametro));
                                setId_data(String.valueOf(n_parametro));
                            }});

                            table_data.getmValuesRows().put("Errores generales", new Table_Data.Object_Data() {{
                                setTitle( formatter.format(n_errores_general));
                                setId_data( formatter.format(n_errores_general));
                            }});

                            table_data.getmValuesRows().put("% Cumplimiento condición", new Table_Data.Object_Data() {{
                                setTitle( formatter.format(porc_cump_condicion));
                                setId_data( formatter.format(porc_cump_condicion));
                            }});

                            table_data.getmValuesRows().put("Estado condición", new Table_Data.Object_Data() {{
                                setTitle(estado_condicion);
                                setId_data(estado_condicion);
                            }});

                            table_data.getmValuesRows().put("% Cumplimiento general", new Table_Data.Object_Data() {{
                                setTitle( formatter.format(porc_cump_general));
                                setId_data( formatter.format(porc_cump_general));
                            }});

                            table_data.getmValuesRows().put("Estado general", new Table_Data.Object_Data() {{
                                setTitle(estado_general);
                                setId_data(estado_general);
                            }});

                            raiz.add(table_data);
                        }

                        caporales.close();

                    } while (lotes.moveToNext());

                    lotes.close();
                }


                ArrayList <ElementDataList> elements = transformJsonToList(getJsonData(db, id_item_caporal));
                Cursor r_values = db.rawQuery("SELECT cod_lote, valor, COUNT(id) AS total" +
                        " FROM " + TABLES.DETAILS.getTable_name() + " d" +
                        " JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh" +
                        " ON d.id_detail_header = dh.id" +
                        " WHERE dh.id_eval = " + eval_id + " AND id_item = " + id_item_caporal +
                        " GROUP BY dh.cod_lote, valor", null);

                // One row per lote and caporal
                if (r_values.moveToFirst()) {

                    do {
                        Table_Data table_data = new Table_Data();

                        final String lote = r_values.getString(0);
                        final String cod_valor = r_values.getString(1);
                        String nombre_caporal = "";

                        if (elements != null) {
                            for (int i = 0; i < elements.size(); i++) {
                                if (String.valueOf(elements.get(i).getId()).equals(cod_valor)) {
                                    nombre_caporal = String.valueOf(elements.get(i).getValue());
                                    break;
                                }
                            }
                        } else {
                            nombre_caporal = cod_valor;
                        }

                        final String caporal = nombre_caporal;

                        table_data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(detail_header.getString(0));
                            setId_data(detail_header.getString(0));
                            setmExtraData(eval_id);
                        }});
                        table_data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(campana);
                            setId_data(campana);
                        }});
                        table_data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(worker);
                            setId_data(worker);
                        }});
                        table_data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});
                        table_data.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {{
                            setTitle(caporal);
                            setId_data(caporal);
                        }});

                        final int total_muestra = r_values.getInt(2);

                        table_data.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {{
                            setTitle(String.valueOf(total_muestra));
                            setId_data(String.valueOf(total_muestra));
                        }});

                        Cursor params = db.rawQuery("SELECT id_detail_header" +
                                " FROM " + TABLES.DETAILS.getTable_name() + " d" +
                                " JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh" +
                                " ON d.id_detail_header = dh.id" +
                                " WHERE dh.id_eval = " + eval_id + " AND id_item = " + id_item_caporal +
                                " AND cod_lote = ? AND valor = ?",
                                new String[]{String.valueOf(lote), String.valueOf(cod_valor)});

                        int max_valor = 0;
                        int tmp_valor = 0;
                        if (params.moveToFirst()) {
                            do {

                                Cursor valor = db.query(TABLES.DETAILS.getTable_name(),
                                        new String[]{"valor"},
                                        "id_item=" + id_item_parametros + " AND id_detail_header=" + params.getInt(0),
                                        null, null, null, null);

                                if (valor.moveToFirst()) {
                                    tmp_valor = valor.getInt(0);

                                    if (tmp_valor > max_valor) {
                                        max_valor = tmp_valor;
                                    }
                                }

                                valor.close();

                            } while (params.moveToNext());

                        } else {
                            max_valor = 0;
                        }

                        int errores_puntual = 0;
                        int errores_puntual2 = 0;
                        int errores_general_rizado = 0;
                        int errores_puntual_onda = 0;
                        int errores_puntual_decoloracion = 0;
                        int errores_general_impurezas = 0;

                        if (params.moveToFirst()) {
                            do {

                                Cursor valor = db.query(TABLES.DETAILS.getTable_name(),
                                        new String[]{"valor"},
                                        "id_item=" + id_item_puntual + " AND id_detail_header=" + params.getInt(0),
                                        null, null, null, null);

                                if (valor.moveToFirst()) {
                                    if (valor.getString(0).equals("X")) {
                                        errores_puntual++;
                                    }
                                }

                                valor.close();
                            } while (params.moveToNext());

                        }

                        if (params.moveToFirst()) {
                            do {

                                Cursor valor = db.query(TABLES.DETAILS.getTable_name(),
                                        new String[]{"valor"},
                                        "id_item=" + id_item_puntual2 + " AND id_detail_header=" + params.getInt(0),
                                        null, null, null, null);

                                if (valor.moveToFirst()) {
                                    if (valor.getString(0).equals("X")) {
                                        errores_puntual2++;
                                    }
                                }

                                valor.close();

                            } while (params.moveToNext());

                        }

                        if (params.moveToFirst()) {
                            do {

                                Cursor valor = db.query(TABLES.DETAILS.getTable_name(),
                                        new String[]{"valor"},
                                        "id_item=" + id_item_rizado + " AND id_detail_header=" + params.getInt(0),
                                        null, null, null, null);

                                if (valor.moveToFirst()) {
                                    if (valor.getString(0).equals("X")) {
                                        errores_general_rizado++;
                                    }
                                }
                                valor.close();
                            } while (params.moveToNext());

                        }

                        if (params.moveToFirst()) {
                            do {

                                Cursor valor = db.query(TABLES.DETAILS.getTable_name(),
                                        new String[]{"valor"},
                                        "id_item=" + id_item_onda + " AND id_detail_header=" + params.getInt(0),
                                        null, null, null, null);

                                if (valor.moveToFirst()) {
                                    if (valor.getString(0).equals("X")) {
                                        errores_puntual_onda++;
                                    }
                                }
                                valor.close();

                            } while (params.moveToNext());

                        }

                        if (params.moveToFirst()) {
                            do {

                                Cursor valor = db.query(TABLES.DETAILS.getTable_name(),
                                        new String[]{"valor"},
                                        "id_item=" + id_item_decoloracion + " AND id_detail_header=" + params.getInt(0),
                                        null, null, null, null);

                                if (valor.moveToFirst()) {
                                    if (valor.getString(0).equals("X")) {
                                        errores_puntual_decoloracion++;
                                    }
                                }
                                valor.close();

                            } while (params.moveToNext());

                        }

                        if (params.moveToFirst()) {
                            do {

                                Cursor valor = db.query(TABLES.DETAILS.getTable_name(),
                                        new String[]{"valor"},
                                        "id_item=" + id_item_impurezas + " AND id_detail_header=" + params.getInt(0),
                                        null, null, null, null);

                                if (valor.moveToFirst()) {
                                    if (valor.getString(0).equals("X")) {
                                        errores_general_impurezas++;
                                    }
                                }
                                valor.close();

                            } while (params.moveToNext());

                        }

                        params.close();


                        double nro_errores_general = Double.valueOf(errores_puntual + errores_puntual2 +
                                errores_general_rizado + errores_puntual_onda + errores_puntual_decoloracion +
                                errores_general_impurezas);

                        double porc_cump_condicion = Math.abs((Double.valueOf(nro_errores_general) / Double.valueOf(total_muestra) * 1) - 1) * 100;
                        double porc_cump_general = Math.abs((Double.valueOf(nro_errores_general) / (Double.valueOf(total_muestra) * Double.valueOf(max_valor)) * 1) - 1) * 100;
                        String estado_condicion,estado_general;

                        if (porc_cump_condicion >= 90) {
                            estado_condicion = "CUMPLE";
                        } else {
                            estado_condicion = "HALLAZO";
                        }

                        if (porc_cump_general >= 90) {
                            estado_general = "CUMPLE";
                        } else {
                            estado_general = "HALLAZO";
                        }

                        final DecimalFormat formatter = new DecimalFormat("0.00");
                        final int finalMax_valor = max_valor;
                        final double finalNro_errores_general = nro_errores_general;
                        final String finalEstado_condicion = estado_condicion;
                        final String finalEstado_general = estado_general;

                        table_data.getmValuesRows().put("N° Parámetros", new Table_Data.Object_Data() {{
                            setTitle(String.valueOf(finalMax_valor));
                            setId_data(String.valueOf(finalMax_valor));
                        }});

                        table_data.getmValuesRows().put("Errores generales", new Table_Data.Object_Data() {{
                            setTitle(formatter.format(finalNro_errores_general));
                            setId_data(formatter.format(finalNro_errores_general));
                        }});

                        table_data.getmValuesRows().put("% Cumplimiento condición", new Table_Data.Object_Data() {{
                            setTitle(formatter.format(porc_cump_condicion));
                            setId_data(formatter.format(porc_cump_condicion));
                        }});

                        table_data.getmValuesRows().put("Estado condición", new Table_Data.Object_Data() {{
                            setTitle(finalEstado_condicion);
                            setId_data(finalEstado_condicion);
                        }});

                        table_data.getmValuesRows().put("% Cumplimiento general", new Table_Data.Object_Data() {{
                            setTitle(formatter.format(porc_cump_general));
                            setId_data(formatter.format(porc_cump_general));
                        }});

                        table_data.getmValuesRows().put("Estado general", new Table_Data.Object_Data() {{
                            setTitle(finalEstado_general);
                            setId_data(finalEstado_general);
                        }});

                        raiz.add(table_data);

                    } while (r_values.moveToNext());
                }

                r_values.close();

                return raiz;

            } else {
                return  null;
            }

        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public ArrayList<Table_Data> get_amarre_resume(long id_eval, int id_item, int nmue, int id_can, int id_omb, int id_soca, int id_arqu, int id_tvar, int id_nfp) {
        ArrayList<Table_Data> data = null;
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor c = db.query(TABLES.HEADER.getTable_name(),
                     new String[]{"fecha", "id_campana", "worker_id"},
                     "id=" + id_eval,
                     null, null, null, null)) {
            if (c.moveToFirst()) {
                data = new ArrayList<>();
                Cursor c2 = db.rawQuery("SELECT id_eval, cod_lote,  COUNT(id) AS nro_muestra FROM " +
                        TABLES.DETAIL_HEADERS.getTable_name() +
                        " WHERE id_eval = " + id_eval + " GROUP BY cod_lote, id_eval ORDER BY cod_lote, id", null);
                String nombre_campana = getCampanaName(c.getString(1), db);
                String worker_name = getWorkerName(c.getInt(2), db);
                // One "-Total-" row per lote
                if (c2.moveToFirst()) {
                    do {
                        Table_Data dat = new Table_Data();
                        final String lote = c2.getString(1);
                        dat.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(c.getString(0));
                            setId_data(c.getString(0));
                            setmExtraData(id_eval);
                        }});
                        dat.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(nombre_campana);
                            setId_data(nombre_campana);
                        }});
                        dat.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});
                        dat.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});
                        dat.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {{
                            setTitle("-Total-");
                            setId_data("-Total-");
                        }});
                        final double total_muestra = c2.getInt(2);
                        dat.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {{
                            setTitle(String.valueOf(total_muestra));
                            setId_data(String.valueOf(total_muestra));
                        }});

                        int[] aux = {1411};
                        double tparam = 0;
                        Cursor c7 = db.rawQuery(getQueryAggregateFunctionBuilder(c2.getString(0), c2.getString(1), "MAX", aux), null);
                        if (c7.moveToFirst()) {
                            tparam = c7.getDouble(0);
                        }
                        c7.close();
                        int[] aux2 = {1412, 1413, 1414, 1415, 1416, 1493};

                        double cargdef = 0;
                        double promcarg = 0;

                        Cursor c8 = db.rawQuery(getQueryAggregateFunctionBuilder(c2.getString(0), c2.getString(1), "SUM", aux2), null);
                        if (c8.moveToFirst()) {
                            // All columns but the last are deficient loaders; the last one is the loader count
                            for (int i = 0; i < 6; i++) {
                                if (i < aux2.length - 1) {
                                    cargdef += c8.getDouble(i);
                                } else {
                                    promcarg = c8.getDouble(i);
                                }
                            }
                        }
                        c8.close();

                        double promedio_cargadores_lote = promcarg / total_muestra;
                        double cumplimiento = 100 * (1 - (cargdef / (total_muestra * Double.valueOf(tparam))));

                        String estado = "";
                        if (cumplimiento >= 95.0) {
                            estado = "ÓPTIMO";
                        } else if (cumplimiento >= 90.0 && cumplimiento < 95.0) {
                            estado = "REGULAR";
                        } else {
                            estado = "MALO";
                        }
                        DecimalFormat formatter = new DecimalFormat("0.00");
                        final double finalTparam = tparam;
                        dat.getmValuesRows().put("N° Parámetros", new Table_Data.Object_Data() {{
                            setTitle(String.valueOf(finalTparam));
                            setId_data(String.valueOf(finalTparam));
                        }});
                        final double finalCargdef = cargdef;
                        dat.getmValuesRows().put("N° Carg. deficientes", new Table_Data.Object_Data() {{
                            setTitle(formatter.format(finalCargdef));
                            setId_data(formatter.format(finalCargdef));
                        }});
                        dat.getmValuesRows().put("Prom. cargador por planta", new Table_Data.Object_Data() {{
                            setTitle(formatter.format(promedio_cargadores_lote));
                            setId_data(formatter.format(promedio_cargadores_lote));
                        }});
                        dat.getmValuesRows().put("% Cumplimiento", new Table_Data.Object_Data() {{
                            setTitle(formatter.format(cumplimiento));
                            setId_data(formatter.format(cumplimiento));
                        }});

                        final String finalEstado = estado;
                        dat.getmValuesRows().put("Estado", new Table_Data.Object_Data() {{
                            setTitle(finalEstado);
                            setId_data(finalEstado);
                        }});
                        data.add(dat);
                    } while (c2.moveToNext());
                    c2.close();
                }

                ArrayList<ElementDataList> list = transformJsonToList(getJsonData(db, id_item));

                Cursor resume = db.rawQuery("SELECT cod_lote, valor, COUNT(id) AS total FROM " +
                        TABLES.DETAILS.getTable_name() + " d" +
                        " JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id" +
                        " WHERE dh.id_eval = " + id_eval + " AND id_item = " + id_item + " GROUP BY dh.cod_lote, valor", null);

                // One row per lote and caporal value
                if (resume.moveToFirst()) {
                    do {
                        Table_Data dat = new Table_Data();
                        final String lote = resume.getString(0);
                        final String value = resume.getString(1);
                        String value_text = "";
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                if (String.valueOf(list.get(i).getId()).equals(value)) {
                                    value_text = String.valueOf(list.get(i).getValue());
                                    break;
                                }
                            }
                        } else {
                            value_text = value;
                        }
                        final String finalValue_text = value_text;
                        dat.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(c.getString(0));
                            setId_data(c.getString(0));
                            setmExtraData(id_eval);
                        }});
                        dat.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(nombre_campana);
                            setId_data(nombre_campana);
                        }});
                        dat.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});
                        dat.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});
                        dat.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {{
                            setTitle(finalValue_text);
                            setId_data(finalValue_text);
                        }});
                        final int total_muestra_resume = resume.getInt(2);
                        dat.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {{
                            setTitle(String.valueOf(total_muestra_resume));
                            setId_data(String.valueOf(total_muestra_resume));
                        }});

                        int tmuestra = 0;
                        int tomba = 0;
                        int tcan = 0;
                        int tsoca = 0;
                        int tarqu = 0;
                        int ttvar = 0;
                        double tnfp = 0;

                        try (Cursor mues = db.rawQuery("SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name() + " d"
                                + " JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id"
                                + " WHERE dh.id_eval = " + id_eval + " AND id_item = " + id_item + " AND cod_lote = ? AND valor = ?",
                                new String[]{String.valueOf(lote), String.valueOf(value)}); ) {
                            if (mues.moveToFirst()) {
                                do {
                                    Cursor tot_mue = db.query(
                                            TABLES.DETAILS.getTable_name(),
                                            new String[]{"valor"},
                                            "id_item=" + nmue + " AND id_detail_header=" + mues.getInt(0),
                                            null, null, null, null);
                                    if (tot_mue.moveToFirst()) {
                                        if (tot_mue.getInt(0) > tmuestra) tmuestra = tot_mue.getInt(0);
                                    }
                                    tot_mue.close();
                                } while (mues.moveToNext());
                            }


                            if (mues.moveToFirst()) {
                                do {
                                    Cursor canasta = db.query(
                                            TABLES.DETAILS.getTable_name(),
                                            new String[]{"valor"},
                                            "id_item=" + id_can + " AND id_detail_header=" + mues.getInt(0),
                                            null, null, null, null);
                                    if (canasta.moveToFirst()) {
                                        tcan += canasta.getInt(0);
                                    }
                                    canasta.close();
                                } while (mues.moveToNext());
                            }

                            if (mues.moveToFirst()) {
                                do {

                                    Cursor omba = db.query(
                                            TABLES.DETAILS.getTable_name(),
                                            new String[]{"valor"},
                                            "id_item=" + id_omb + " AND id_detail_header=" + mues.getInt(0),
                                            null, null, null, null);
                                    if (omba.moveToFirst()) {
                                        tomba += omba.getInt(0);
                                    }
                                    omba.close();
                                } while (mues.moveToNext());
                            }


                            if (mues.moveToFirst()) {
                                do {
                                    Cursor soca = db.query(
                                            TABLES.DETAILS.getTable_name(),
                                            new String[]{"valor"},
                                            "id_item=" + id_soca + " AND id_detail_header=" + mues.getInt(0),
                                            null, null, null, null);
                                    if (soca.moveToFirst()) {
                                        tsoca += soca.getInt(0);
                                    }
                                    soca.close();
                                } while (mues.moveToNext());
                            }

                            if (mues.moveToFirst()) {
                                do {
                                    Cursor arqu = db.query(
                                            TABLES.DETAILS.getTable_name(),
                                            new String[]{"valor"},
                                            "id_item=" + id_arqu + " AND id_detail_header=" + mues.getInt(0),
                                            null, null, null, null);
                                    if (arqu.moveToFirst()) {
                                        tarqu += arqu.getInt(0);
                                    }
                                    arqu.close();
                                } while (mues.moveToNext());
                            }

                            if (mues.moveToFirst()) {
                                do {
                                    Cursor tvar = db.query(
                                            TABLES.DETAILS.getTable_name(),
                                            new String[]{"valor"},
                                            "id_item=" + id_tvar + " AND id_detail_header=" + mues.getInt(0),
                                            null, null, null, null);
                                    if (tvar.moveToFirst()) {
                                        ttvar += tvar.getInt(0);
                                    }
                                    tvar.close();
                                } while (mues.moveToNext());
                            }
                            if (mues.moveToFirst()) {
                                do {
                                    Cursor nfp = db.query(
                                            TABLES.DETAILS.getTable_name(),
                                            new String[]{"valor"},
                                            "id_item=" + id_nfp + " AND id_detail_header=" + mues.getInt(0),
                                            null, null, null, null);
                                    if (nfp.moveToFirst()) {
                                        tnfp += nfp.getDouble(0);
                                    }
                                    nfp.close();
                                } while (mues.moveToNext());
                            }
                        }
                        double cargdef = Double.valueOf(tomba + tcan + tsoca + tarqu + ttvar);
                        double promcarg = tnfp;
                        double promedio_cargadores_lote = Double.valueOf(promcarg) /
                                Double.valueOf(total_muestra_resume);
                        double cumplimiento = 100 * (1 - (Double.valueOf(cargdef) / (Double.valueOf(total_muestra_resume) * Double.valueOf(tmuestra))));
                        String estado = "";
                        if (cumplimiento >= 95.0) {
                            estado = "ÓPTIMO";
                        } else if (cumplimiento >= 90.0 && cumplimiento < 95.0) {
                            estado = "REGULAR";
                        } else {
                            estado = "MALO";
                        }

                        DecimalFormat formatter = new DecimalFormat("0.00");
                        final int finalTmuestra = tmuestra;
                        dat.getmValuesRows().put("N° Parámetros", new Table_Data.Object_Data() {{
                            setTitle(String.valueOf(finalTmuestra));
                            setId_data(String.valueOf(finalTmuestra));
                        }});
                        final double finalCargdef2 = cargdef;
                        dat.getmValuesRows().put("N° Carg. deficientes", new Table_Data.Object_Data() {{
                            setTitle(formatter.format(finalCargdef2));
                            setId_data(formatter.format(finalCargdef2));
                        }});
                        dat.getmValuesRows().put("Prom. cargador por planta", new Table_Data.Object_Data() {{
                            setTitle(formatter.format(promedio_cargadores_lote));
                            setId_data(formatter.format(promedio_cargadores_lote));
                        }});
                        dat.getmValuesRows().put("% Cumplimiento", new Table_Data.Object_Data() {{
                            setTitle(formatter.format(cumplimiento));
                            setId_data(formatter.format(cumplimiento));
                        }});
                        final String finalEstado2 = estado;
                        dat.getmValuesRows().put("Estado", new Table_Data.Object_Data() {{
                            setTitle(finalEstado2);
                            setId_data(finalEstado2);
                        }});
                        data.add(dat);
                    } while (resume.moveToNext());
                }
                resume.close();
            }


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return data;
    }


    /**
     *
     * @param _id_data id de cabecera del test
     * @param _id id del item cuyo valor agrupa las filas (caporal)
     * @param _id_peso id del item que da el numero de parametros
     * @param _id_radio id de item de errores
     * @param _id_pelo id de item de errores
     * @param _id_parrilla id de item de errores
     * @param _id_garrapata id de item de errores
     * @param _id_lesion id de item de errores
     * @param _id_dano id de item de errores
     * @param _id_desplume id de item de errores
     * @param _id_eviscerado id de item de errores
     * @return ArrayList<Table_Data> lista de los datos para el resumen
     */
    public ArrayList<Table_Data> getPenduleoResume(long _id_data,
                                             int _id,
                                             int _id_peso,
                                             int _id_radio,
                                             int _id_pelo,
                                             int _id_parrilla,
                                             int _id_garrapata,
                                             int _id_lesion,
                                             int _id_dano,
                                             int _id_desplume,
                                             int _id_eviscerado){
        try(SQLiteDatabase db = this.getReadableDatabase()) {
            try(Cursor data = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + _id_data, null, null, null, null)) {
                if (data.moveToFirst()) {
                    ArrayList<Table_Data> list = new ArrayList<>();

                    ArrayList<ElementDataList> elementDataList = transformJsonToList(getJsonData(db, _id));

                    //CONSULTAMOS LOS DATOS AGRUPADOS POR VALOR (lote/caporal)
                    Cursor valorCursor = db.rawQuery("SELECT cod_lote, valor, COUNT(id) AS total FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + _id_data + " AND id_item = " +  _id + " GROUP BY dh.cod_lote, valor", null);

                    String campana = getCampanaName(data.getString(1), db);
                    String worker_name = getWorkerName(data.getInt(2), db);

                    //RECORREMOS CADA LOTE/CAPORAL
                    if (valorCursor.moveToFirst()) {
                        do {
                            Table_Data d = new Table_Data();

                            String _lote = valorCursor.getString(0);
                            String valor = valorCursor.getString(1);

                            String caporal = "";
                            if (elementDataList != null) {
                                for (int u = 0; u < elementDataList.size(); u++) {
                                    if (String.valueOf(elementDataList.get(u).getId()).equals(valor)) {
                                        caporal = String.valueOf(elementDataList.get(u).getValue());
                                        break;
                                    }
                                }
                            } else {
                                caporal = valor;
                            }
                            //AGREGAMOS LOS DATOS BASE
                            d.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                setTitle(data.getString(0));
                                setId_data(data.getString(0));
                                setmExtraData(_id_data);
                            }});
                            d.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                setTitle(campana);
                                setId_data(campana);
                            }});
                            d.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }});
                            d.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                setTitle(_lote);
                                setId_data(_lote);
                            }});
                            String finalCaporal = caporal;
                            d.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {{
                                setTitle(finalCaporal);
                                setId_data(finalCaporal);
                            }});
                            int total_muestra = valorCursor.getInt(2);
                            d.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(total_muestra));
                                setId_data(String.valueOf(total_muestra));
                            }});

                            //CALCULOS PARA EL RESUMEN
                            int parametros = 0;

                            double masa = 0;
                            double radio = 0;
                            double peso = 0;
                            double pelo = 0;
                            double parrilla = 0;
                            double lesiones = 0;
                            double danos = 0;
                            double eviscerado = 0;

                            // lote y valor van como argumentos; String.valueOf mantiene el texto 'null' cuando faltan
                            Cursor detail_header_list = db.rawQuery("SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + _id_data + " AND id_item = " + _id + " AND cod_lote = ? AND valor = ?", new String[]{String.valueOf(_lote), String.valueOf(valor)});
                            if (detail_header_list.moveToFirst()) {

                                do {

                                    Cursor detail = db.rawQuery("SELECT d1.valor, d2.valor, d3.valor, d4.valor, d5.valor, d6.valor, d7.valor, d8.valor, d9.valor FROM " + TABLES.DETAILS.getTable_name() + " d1 JOIN " + TABLES.DETAILS.getTable_name() + " d2 ON d1.id_detail_header = d2.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() + " d3 ON d1.id_detail_header = d3.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() + " d4 ON d1.id_detail_header = d4.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() + " d5 ON d1.id_detail_header = d5.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() + " d6 ON d1.id_detail_header = d6.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() + " d7 ON d1.id_detail_header = d7.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() + " d8 ON d1.id_detail_header = d8.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() + " d9 ON d1.id_detail_header = d9.id_detail_header WHERE d1.id_detail_header = " + detail_header_list.getInt(0) + " AND d1.id_item=" + _id_peso + " AND d2.id_item=" + _id_radio + " AND d3.id_item=" + _id_pelo + " AND d4.id_item=" + _id_parrilla + " AND d5.id_item=" + _id_garrapata + " AND d6.id_item=" + _id_lesion + " AND d7.id_item=" + _id_dano + " AND d8.id_item=" + _id_desplume + " AND d9.id_item=" + _id_eviscerado, null);
                                    if (detail.moveToFirst()) {
                                        // se guarda el mayor numero de parametros
                                        parametros = Math.max(parametros, detail.getInt(0));

                                        peso += detail.getDouble(1);
                                        radio += detail.getDouble(2);
                                        pelo += detail.getDouble(3);
                                        parrilla += detail.getDouble(4);
                                        masa += detail.getDouble(5);
                                        danos += detail.getDouble(6);
                                        lesiones += detail.getDouble(7);
                                        eviscerado += detail.getDouble(8);
                                    }
                                    detail.close();

                                }
                                while (detail_header_list.moveToNext());
                            }

                            int final_max_parametro = parametros;
                            double nro_error = peso + radio + pelo + parrilla + masa + danos + lesiones + eviscerado;
                            double porc_cumplimiento = Math.abs(((nro_error / ((double) total_muestra * (double) final_max_parametro)) * 1) -1 ) * 100;

                            String estado = "HALLAZO";
                            if(porc_cumplimiento >= 90){
                                estado = "CUMPLE";
                            }

                            DecimalFormat df = new DecimalFormat("0.00");

                            d.getmValuesRows().put("N° Parámetros", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_max_parametro));
                                setId_data(String.valueOf(final_max_parametro));
                            }});
                            d.getmValuesRows().put("N° Errores", new Table_Data.Object_Data() {{
                                setTitle(df.format(nro_error));
                                setId_data(df.format(nro_error));
                            }});
                            d.getmValuesRows().put("% Cumplimiento", new Table_Data.Object_Data() {{
                                setTitle(df.format(porc_cumplimiento));
                                setId_data(df.format(porc_cumplimiento));
                            }});
                            String finalEstado = estado;
                            d.getmValuesRows().put("Estado", new Table_Data.Object_Data() {{
                                setTitle(finalEstado);
                                setId_data(finalEstado);
                            }});

                            //AGREGAMOS LA FILA A LA LISTA
                            list.add(d);
                        }
                        while (valorCursor.moveToNext());
                    }
                    valorCursor.close();

                    return list;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Builds the resume table rows for an evaluation by reading header, detail and item data from the database.
     */
    public ArrayList<Table_Data> getDestoleResume(long _id_data, int id_item_lote, int item1, int item2, int item3, int item4, int item5, int item6, int item7, int item8, int item9, int item10) {
        ArrayList<Table_Data> table_data = null;
        try (
                SQLiteDatabase db = this.getReadableDatabase();
                Cursor cursor = db.query(
                        TABLES.HEADER.getTable_name(),
                        new String[]{"fecha", "id_campana", "worker_id"},
                        "id=" + _id_data,
                        null, null, null, null)
        ) {
            if (cursor.moveToFirst()) {
                table_data = new ArrayList<>();
                ArrayList<ElementDataList> elementDataList = transformJsonToList(getJsonData(db, id_item_lote));
                try (Cursor cursor_header_details = db.rawQuery(
                        "SELECT cod_lote, valor, COUNT(id) AS total FROM " + TABLES.DETAILS.getTable_name()+" d JOIN "+TABLES.DETAIL_HEADERS.getTable_name()+" dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + _id_data + " AND id_item = " + id_item_lote + " GROUP BY dh.cod_lote, valor",
                        null);
                ) {
                    final String campana = getCampanaName(cursor.getString(1), db), worker_name = getWorkerName(cursor.getInt(2), db);
                    if (cursor_header_details.moveToFirst()) {
                        do {
                            Table_Data data = new Table_Data();
                            final String lote = cursor_header_details.getString(0), valor = cursor_header_details.getString(1);

                            // Resolve the stored id to its caporal name when the item list is available
                            String caporal = "";
                            if (elementDataList != null) {
                                for (int i = 0; i < elementDataList.size(); i++) {
                                    if (String.valueOf(elementDataList.get(i).getId()).equals(valor)) {
                                        caporal = String.valueOf(elementDataList.get(i).getValue());
                                        break;
                                    }
                                }
                            } else
                                caporal = valor;
                            final String final_caporal = caporal;

                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(_id_data);
                            }});
                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                setTitle(campana);
                                setId_data(campana);
                            }});
                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }});
                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                setTitle(lote);
                                setId_data(lote);
                            }});
                            data.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {{
                                setTitle(final_caporal);
                                setId_data(final_caporal);
                            }});
                            final int total_muestra = cursor_header_details.getInt(2);
                            data.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(total_muestra));
                                setId_data(String.valueOf(total_muestra));
                            }});
                            double nro_error_col1 = 0,
                                    nro_error_col2 = 0,
                                    nro_error_col3 = 0,
                                    nro_error_col4 = 0,
                                    nro_error_col5 = 0,
                                    nro_error_col6 = 0,
                                    nro_error_col7 = 0,
                                    nro_error_col8 = 0,
                                    nro_error_col9 = 0;
                            int max_parametro = 0;

                            try (Cursor cursor_details = db.rawQuery(
                                    "SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name()+" d JOIN "+TABLES.DETAIL_HEADERS.getTable_name()+" dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + _id_data + " AND id_item = " + id_item_lote + " AND cod_lote = ? AND valor = ?",
                                    new String[]{String.valueOf(lote), String.valueOf(valor)})
                            ) {
                                if (cursor_details.moveToFirst()) {
                                    do {
                                        try (
                                                Cursor cursor_details_innerjoin = db.rawQuery(
                                                        "SELECT d1.valor, d2.valor, d3.valor, d4.valor, d5.valor, d6.valor, d7.valor, d8.valor, d9.valor, d10.valor FROM " + TABLES.DETAILS.getTable_name()+" d1 JOIN "+TABLES.DETAILS.getTable_name()+" d2 ON d1.id_detail_header = d2.id_detail_header JOIN "+TABLES.DETAILS.getTable_name()+" d3 ON d1.id_detail_header = d3.id_detail_header JOIN "+TABLES.DETAILS.getTable_name()+" d4 ON d1.id_detail_header = d4.id_detail_header JOIN "+TABLES.DETAILS.getTable_name()+" d5 ON d1.id_detail_header = d5.id_detail_header JOIN "+TABLES.DETAILS.getTable_name()+" d6 ON d1.id_detail_header = d6.id_detail_header JOIN "+TABLES.DETAILS.getTable_name()+" d7 ON d1.id_detail_header = d7.id_detail_header JOIN "+TABLES.DETAILS.getTable_name()+" d8 ON d1.id_detail_header = d8.id_detail_header JOIN "+TABLES.DETAILS.getTable_name()+" d9 ON d1.id_detail_header = d9.id_detail_header JOIN "+TABLES.DETAILS.getTable_name()+" d10 ON d1.id_detail_header = d10.id_detail_header WHERE d1.id_detail_header = " + cursor_details.getInt(0) + " AND d1.id_item="+item1+" AND d2.id_item="+item2+" AND d3.id_item="+item3+" AND d4.id_item="+item4+" AND d5.id_item="+item5+" AND d6.id_item="+item6+" AND d7.id_item="+item7+" AND d8.id_item="+item8+" AND d9.id_item="+item9+" AND d10.id_item="+item10,
                                                        null)
                                        ) {
                                            if (cursor_details_innerjoin.moveToFirst()) {
                                                int parametro = cursor_details_innerjoin.getInt(0);
                                                String f2 = cursor_details_innerjoin.getString(1),
                                                        f3 = cursor_details_innerjoin.getString(2),
                                                        f4 = cursor_details_innerjoin.getString(3),
                                                        f5 = cursor_details_innerjoin.getString(4),
                                                        f6 = cursor_details_innerjoin.getString(5),
                                                        f7 = cursor_details_innerjoin.getString(6),
                                                        f8 = cursor_details_innerjoin.getString(7),
                                                        f9 = cursor_details_innerjoin.getString(8),
                                                        f10 = cursor_details_innerjoin.getString(9);

                                                if (parametro > max_parametro)
                                                    max_parametro = parametro;

                                                if (f2.equals("X"))
                                                    nro_error_col1++;
                                                if (f3.equals("X"))
                                                    nro_error_col2++;
                                                if (f4.equals("X"))
                                                    nro_error_col3++;
                                                if (f5.equals("X"))
                                                    nro_error_col4++;
                                                if (f6.equals("X"))
                                                    nro_error_col5++;
                                                if (f7.equals("X"))
                                                    nro_error_col6++;
                                                if (f8.equals("X"))
                                                    nro_error_col7++;
                                                if (f9.equals("X"))
                                                    nro_error_col8++;
                                                if (f10.equals("X"))
                                                    nro_error_col9++;
                                            }
                                        }
                                    } while (cursor_details.moveToNext());
                                }
                            }
                            final double nro_error = nro_error_col1
                                    + nro_error_col2
                                    + nro_error_col3
                                    + nro_error_col4
                                    + nro_error_col5
                                    + nro_error_col6
                                    + nro_error_col7
                                    + nro_error_col8
                                    + nro_error_col9,
                                    porc_cumplimiento = Math.abs((((nro_error) / (Double.valueOf(total_muestra) * Double.valueOf(max_parametro))) * 1) - 1) * 100;
                            final String status = porc_cumplimiento >= 90 ? "CUMPLE" : "HALLAZO";
                            final DecimalFormat df = new DecimalFormat("0.00");
                            final int final_max_parametro = max_parametro;
                            data.getmValuesRows().put("N° Parámetros", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_max_parametro));
                                setId_data(String.valueOf(final_max_parametro));
                            }});

                            data.getmValuesRows().put("N° Errores", new Table_Data.Object_Data() {{
                                setTitle(df.format(nro_error));
                                setId_data(df.format(nro_error));
                            }});
                            data.getmValuesRows().put("% Cumplimiento", new Table_Data.Object_Data() {{
                                setTitle(df.format(porc_cumplimiento));
                                setId_data(df.format(porc_cumplimiento));
                            }});
                            data.getmValuesRows().put("Estado", new Table_Data.Object_Data() {{
                                setTitle(status);
                                setId_data(status);
                            }});
                            table_data.add(data);
                        } while (cursor_header_details.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return table_data;
    }


    public ArrayList<Table_Data> getEntierroFrutoResume(long _id_eval, int _id_item_caporal, int _id_item_condicion_planta, int _id_item_condicion_lote, int _id_item_planta, int _id_item_racimo_cosechado, int _id_item_peso_racimo_cosechad, int _id_item_racimos_rechazados, int _id_item_personal_apoyo, int _id_item_parametro_8) {
        try  (SQLiteDatabase database = getReadableDatabase()){
            try (Cursor cursor_0 = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + _id_eval, null, null, null, null)) {
                if (cursor_0.moveToFirst()) {
                    ArrayList<Table_Data> list = new ArrayList<>();
                    Cursor cursor_1 = database.rawQuery("SELECT cod_lote FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_eval + " GROUP BY cod_lote ORDER BY cod_lote", null);
                    String campana_name = getCampanaName(cursor_0.getString(1), database);
                    String worker_name = getWorkerName(cursor_0.getInt(2), database);
                    if(cursor_1.moveToFirst()) { do {
                            final Cursor cursor_2 = database.rawQuery("SELECT id FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_eval + " AND cod_lote = ?  ORDER BY cod_lote, id", new String[]{String.valueOf(cursor_1.getString(0))});
                            if (cursor_2.moveToFirst()) {
                                Table_Data dataResume = new Table_Data();
                                final String _lote = cursor_1.getString(0);
                                dataResume.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                    setTitle(cursor_0.getString(0)); setId_data(cursor_0.getString(0)); setmExtraData(_id_eval);
                                }});
                                dataResume.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                    setTitle(campana_name); setId_data(campana_name);
                                }});
                                dataResume.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                    setTitle(worker_name); setId_data(worker_name);
                                }});
                                dataResume.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                    setTitle(_lote); setId_data(_lote);
                                }});
                                String _caporal = "-Total-";
                                dataResume.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {{
                                    setTitle("-Total-"); setId_data(_caporal);
                                }});
                                double _nro_muestras = 0.0, _max_parametros = 0.0, _nro_error = 0.0;
                                do {  //TODO HALLAR EL MAX PARAMETRO DE CADA PREGUNTA
                                    int[] params = new int[]{1425, 1427, 1428, 1429, 1430, 1431, 1432, 1433};
                                    String query = getQueryBuilder(cursor_2.getString(0), params);
                                    final Cursor _cursor3 = database.rawQuery(query, null);
                                    if (_cursor3.moveToFirst()) {
                                        for (int i = 0; i < params.length; i++) {
                                            if(i!=0){
                                                if(_cursor3.getString(i).equals("X")) _nro_error++;
                                            } else { if(Double.parseDouble(_cursor3.getString(i)) > _max_parametros) _max_parametros = Double.parseDouble(_cursor3.getString(i)); }
                                        }
                                    }
                                    _cursor3.close(); _nro_muestras++; //Es para sumar la muestra
                                } while (cursor_2.moveToNext());

                                double _porc_cumplimiento = 100 * (1 - (_nro_error / (Double.valueOf(_nro_muestras) * Double.valueOf(_max_parametros))));
                                String _estado = _porc_cumplimiento>=90 ? "CUMPLE" : "HALLAZO";
                                DecimalFormat format = new DecimalFormat("0.00");
                                final double final_nro_muestras = _nro_muestras;double final_max_parametros = _max_parametros;double final_nro_error = _nro_error;double final_porc_cumplimiento = _porc_cumplimiento;final String final_estado = _estado;
                                        dataResume.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {{setTitle(String.valueOf(final_nro_muestras)); setId_data(String.valueOf(final_nro_muestras));}});
                                        dataResume.getmValuesRows().put("N° Parámetros", new Table_Data.Object_Data() {{ setTitle(String.valueOf(final_max_parametros)); setId_data(String.valueOf(final_max_parametros));}});
                                        dataResume.getmValuesRows().put("N° Errores", new Table_Data.Object_Data() {{ setTitle(format.format(final_nro_error)); setId_data(format.format(final_nro_error));}});
                                        dataResume.getmValuesRows().put("% Cumplimiento", new Table_Data.Object_Data() {{ setTitle(format.format(final_porc_cumplimiento)); setId_data(format.format(final_porc_cumplimiento));}});
                                        dataResume.getmValuesRows().put("Estado", new Table_Data.Object_Data() {{ setTitle(final_estado); setId_data(final_estado); }});
                                        list.add(dataResume);
                                } cursor_2.close(); } while (cursor_1.moveToNext()); cursor_1.close(); }


                            ArrayList<ElementDataList> _caporal_data_list = transformJsonToList(getJsonData(database, _id_item_caporal));
                            Cursor cursor_2 = database.rawQuery("SELECT cod_lote, valor, COUNT(id) AS total FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + _id_eval + " AND id_item = " + _id_item_caporal + " GROUP BY dh.cod_lote, valor", null);
                            if (cursor_2.moveToFirst()) {
                                do {
                                    Table_Data dataResume = new Table_Data();
                                    String _lote = cursor_2.getString(0), _valor = cursor_2.getString(1);
                                    String _caporal = _valor;

                                    if (_caporal_data_list != null) {
                                        _caporal = "";
                                        for (int i = 0; i < _caporal_data_list.size(); i++) {
                                            if (String.valueOf(_caporal_data_list.get(i).getId()).equals(_valor)) {_caporal = String.valueOf(_caporal_data_list.get(i).getValue());break;}
                                        }
                                    }

                                    dataResume.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{ setTitle(cursor_0.getString(0)); setId_data(cursor_0.getString(0)); setmExtraData(_id_eval); }});
                                    dataResume.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{ setTitle(campana_name); setId_data(campana_name); }});
                                    dataResume.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{ setTitle(worker_name); setId_data(worker_name); }});
                                    dataResume.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{ setTitle(_lote); setId_data(_lote); }});

                                    String final_caporal = _caporal;
                                    dataResume.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {{ setTitle(final_caporal); setId_data(final_caporal); }});
                                    int total_muestra = cursor_2.getInt(2);
                                    dataResume.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {{setTitle(String.valueOf(total_muestra)); setId_data(String.valueOf(total_muestra));  }});

                                    //TODO ITERAMOS ENTRE LOS CONJUNTOS DE CAPORAL Y LOTE
                                    final Cursor _cursor3 = database.rawQuery("SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + _id_eval + " AND id_item = " + _id_item_caporal + " AND cod_lote = ? AND valor = ?", new String[]{String.valueOf(_lote), String.valueOf(_valor)});

                                    int _max_parametros = 0;
                                    double _planta_estado = 0, _planta_mal_enhermada = 0, _planta_parte_runchada = 0, _planta_falta_palar = 0, _planta_una_dosis = 0,
                                            _lote_mala_distribucion = 0, _lote_mal_mantenimiento = 0, _nro_error = 0;
                                    if (_cursor3.moveToFirst()) {
                                        do {
                                            Cursor cursor_dems = database.rawQuery("SELECT d1.valor, d2.valor, d3.valor, d4.valor, d5.valor, d6.valor, d7.valor, d8.valor FROM " + TABLES.DETAILS.getTable_name() +
                                                    " d1 JOIN " + TABLES.DETAILS.getTable_name() +  " d2 ON d1.id_detail_header = d2.id_detail_header" +
                                                    " JOIN " + TABLES.DETAILS.getTable_name() +  " d3 ON d1.id_detail_header = d3.id_detail_header" +
                                                    " JOIN " + TABLES.DETAILS.getTable_name() +  " d4 ON d1.id_detail_header = d4.id_detail_header" +
                                                    " JOIN " + TABLES.DETAILS.getTable_name() +  " d5 ON d1.id_detail_header = d5.id_detail_header" +
                                                    " JOIN " + TABLES.DETAILS.getTable_name() +  " d6 ON d1.id_detail_header = d6.id_detail_header" +
                                                    " JOIN " + TABLES.DETAILS.getTable_name() +  " d7 ON d1.id_detail_header = d7.id_detail_header" +
                                                    " JOIN " + TABLES.DETAILS.getTable_name() +  " d8 ON d1.id_detail_header = d8.id_detail_header" +
                                                    " WHERE d1.id_detail_header = " + _cursor3.getInt(0)+ " AND d1.id_item=" + _id_item_condicion_planta + " AND d2.id_item=" + _id_item_condicion_lote + " AND d3.id_item=" + _id_item_planta + " AND d4.id_item=" + _id_item_racimo_cosechado + " AND d5.id_item=" + _id_item_peso_racimo_cosechad + " AND d6.id_item=" + _id_item_racimos_rechazados + " AND d7.id_item=" + _id_item_personal_apoyo + " AND d8.id_item=" + _id_item_parametro_8, null);
                                            if (cursor_dems.moveToFirst()) {
                                                int _max_param = cursor_dems.getInt(0);
                                                String _pr_tmp1 = cursor_dems.getString(1);
                                                String _pr_tmp2 = cursor_dems.getString(2);
                                                String _pr_tmp3 = cursor_dems.getString(3);
                                                String _pr_tmp4 = cursor_dems.getString(4);
                                                String _pr_tmp5 = cursor_dems.getString(5);
                                                String _pr_tmp6 = cursor_dems.getString(6);
                                                String _pr_tmp7 = cursor_dems.getString(7);
                                                if(_max_param>_max_parametros) _max_parametros = _max_param;

                                                if(_pr_tmp1.equals("X")) _planta_estado++;
                                                if(_pr_tmp2.equals("X"))_planta_mal_enhermada++;
                                                if(_pr_tmp3.equals("X")) _planta_parte_runchada++;
                                                if(_pr_tmp4.equals("X")) _planta_falta_palar++;
                                                if(_pr_tmp5.equals("X")) _planta_una_dosis++;
                                                if(_pr_tmp6.equals("X")) _lote_mala_distribucion++;
                                                if(_pr_tmp7.equals("X")) _lote_mal_mantenimiento++;
                                            }
                                            cursor_dems.close();
                                        } while (_cursor3.moveToNext());
                                    }
                                    _cursor3.close();
                                    _nro_error = _planta_estado + _planta_mal_enhermada + _planta_parte_runchada + _planta_falta_palar + _planta_una_dosis + _lote_mala_distribucion + _lote_mal_mantenimiento;
                                    double _porc_cumplimiento = 100 * (1 - (_nro_error / (Double.valueOf(total_muestra) * Double.valueOf(_max_parametros))));
                                    String _estado = _porc_cumplimiento>=90 ? "CUMPLE" : "HALLAZO";
                                    DecimalFormat format = new DecimalFormat("0.00");
                                    final int final_max_parametros = _max_parametros;
                                    double final_nro_error = _nro_error; double final_porc_cumplimiento = _porc_cumplimiento; final String final_estado = _estado;
                                    dataResume.getmValuesRows().put("N° Parámetros", new Table_Data.Object_Data() {{ setTitle(String.valueOf(final_max_parametros)); setId_data(String.valueOf(final_max_parametros));}});
                                    dataResume.getmValuesRows().put("N° Errores", new Table_Data.Object_Data() {{ setTitle(format.format(final_nro_error)); setId_data(format.format(final_nro_error));}});
                                    dataResume.getmValuesRows().put("% Cumplimiento", new Table_Data.Object_Data() {{ setTitle(format.format(final_porc_cumplimiento)); setId_data(format.format(final_porc_cumplimiento));}});
                                    dataResume.getmValuesRows().put("Estado", new Table_Data.Object_Data() {{ setTitle(final_estado); setId_data(final_estado); }});

                                    list.add(dataResume);
                                } while (cursor_2.moveToNext());
                            }
                            cursor_2.close();
                    return list;
                }
            }
        } catch (Exception exception) {exception.printStackTrace();}
        return null;
    }
    

    public ArrayList<Table_Data> getAjusteCargaResume(long _id_data, final int id_item_campo, final int id_item_ajuste1,
                                                      final int id_item_ajuste2, final int id_item_ajuste3, final int id_item_ajuste4,
                                                      final int id_item_ajuste5, final int id_item_ajuste6, final int id_item_ajuste7,
                                                      final int id_item_ajuste8, final int id_item_ajuste9, final int id_item_ajuste10)
    {
        try (SQLiteDatabase database = this.getReadableDatabase(); Cursor cursorHeader = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + _id_data, null, null, null, null)) {
            if (cursorHeader.moveToFirst()) {
                Table_Data data;
                ArrayList<Table_Data> tables_data = new ArrayList<>();

                String id_campana, cod_caporal, fecha_str;
                String query, campanaName, workerName;

                Cursor cursorLote = database.rawQuery(
                        "SELECT cod_lote FROM "+TABLES.DETAIL_HEADERS.getTable_name()+" WHERE id_eval = " + _id_data + " GROUP BY cod_lote ORDER BY cod_lote", null);
                id_campana = cursorHeader.getString(1);
                campanaName = this.getCampanaName(id_campana, database);

                fecha_str = cursorHeader.getString(0);
                cod_caporal = String.valueOf(cursorHeader.getInt(2));
                workerName = this.getWorkerName(Integer.parseInt(cod_caporal), database);

                if (cursorLote.moveToFirst()) {
                    do {
                        String cod_lote = cursorLote.getString(0);

                        Cursor cursorCampo = database.rawQuery(
                                "SELECT id FROM "+TABLES.DETAIL_HEADERS.getTable_name()+" WHERE id_eval = " + _id_data + " AND cod_lote = '" + cursorLote.getString(0) + "'  ORDER BY " +
                                        "cod_lote, id", null);
                        if (cursorCampo.moveToFirst()) {
                            // one total row per lote, summed over all of its samples
                            double total_racimo = 0, error_cantidad = 0, error_calidad = 0;
                            double nro_muestra = 0;

                            do {
                                int[] idItems = new int[]{1537, 1538, 1528, 1529, 1530, 1531, 1532, 1533, 1535, 1536};
                                Cursor cursor = database.rawQuery(getQueryBuilder(cursorCampo.getString(0), idItems), null);
                                if (cursor.moveToFirst()) {
                                    total_racimo = total_racimo + (cursor.getDouble(0) + cursor.getDouble(1));
                                    if ((cursor.getDouble(0) + cursor.getDouble(1)) > 44) {
                                        error_cantidad = error_cantidad + 1;
                                    }
                                    for (int i = 2; i < idItems.length; i++) {
                                        error_calidad = error_calidad + cursor.getDouble(i);
                                    }
                                }
                                cursor.close();
                                nro_muestra = nro_muestra + 1;
                            } while (cursorCampo.moveToNext());

                            double porc_error_cantidad = (error_cantidad * 80) / nro_muestra;
                            double porc_error_calidad = (error_calidad * 80) / total_racimo;
                            double porc_cumplimiento = 100 - (porc_error_cantidad + porc_error_calidad);
                            double prom_rac_planta = total_racimo / nro_muestra;
                            String estado = porc_cumplimiento >= 90 ? "CUMPLE" : "HALLAZGO";

                            DecimalFormat df = new DecimalFormat("0.00");
                            data = new Table_Data();

                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                                {
                                    setTitle(fecha_str);
                                    setId_data(fecha_str);
                                    setmExtraData(_id_data);
                                }
                            });

                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                                {
                                    setTitle(campanaName);
                                    setId_data(campanaName);
                                }
                            });

                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                                {
                                    setTitle(workerName);
                                    setId_data(workerName);
                                }
                            });

                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                                {
                                    setTitle(cod_lote);
                                    setId_data(cod_lote);
                                }
                            });

                            data.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {
                                {
                                    setTitle("-Total-");
                                    setId_data("-Total-");
                                }
                            });

                            double finalNro_muestra = nro_muestra;
                            data.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {
                                {
                                    setTitle(String.valueOf(finalNro_muestra));
                                    setId_data(String.valueOf(finalNro_muestra));
                                }
                            });

                            double final_total_error_cantidad = error_cantidad;
                            double finalTotal_racimo = total_racimo;
                            data.getmValuesRows().put("Total racimos", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(finalTotal_racimo));
                                    setId_data(df.format(finalTotal_racimo));
                                }
                            });

                            data.getmValuesRows().put("Prom. Rac./Planta", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(prom_rac_planta));
                                    setId_data(df.format(prom_rac_planta));
                                }
                            });

                            data.getmValuesRows().put("Error cantidad", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(final_total_error_cantidad));
                                    setId_data(df.format(final_total_error_cantidad));
                                }
                            });

                            double finalError_calidad = error_calidad;
                            data.getmValuesRows().put("Error calidad", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(finalError_calidad));
                                    setId_data(df.format(finalError_calidad));
                                }
                            });

                            data.getmValuesRows().put("% Error cantidad", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(porc_error_cantidad));
                                    setId_data(df.format(porc_error_cantidad));
                                }
                            });

                            data.getmValuesRows().put("% Error calidad", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(porc_error_calidad));
                                    setId_data(df.format(porc_error_calidad));
                                }
                            });

                            data.getmValuesRows().put("% Cumplimiento total", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(porc_cumplimiento));
                                    setId_data(df.format(porc_cumplimiento));
                                }
                            });

                            data.getmValuesRows().put("Estado", new Table_Data.Object_Data() {
                                {
                                    setTitle(estado);
                                    setId_data(estado);
                                }
                            });

                            tables_data.add(data);
                        }
                        cursorCampo.close();
                    } while (cursorLote.moveToNext());
                    cursorLote.close();
                }

                //region Ajuste Carga

                ArrayList<ElementDataList> elements = this.transformJsonToList(this.getJsonData(database, id_item_campo));

                Cursor cursor = database.rawQuery(
                        "SELECT cod_lote, valor, COUNT(id) AS total FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d" +
                                ".id_detail_header = dh.id WHERE dh.id_eval = " + _id_data + " AND " +
                                "id_item = " + id_item_campo + " GROUP BY dh.cod_lote, valor", null);
                if (cursor.moveToFirst()) {
                    do {

                        data = new Table_Data();
                        int i;
                        String cod_lote = cursor.getString(0);
                        cod_caporal = cursor.getString(1);
                        String cod_caporal_final = cursor.getString(1);

                        if (elements != null) {
                            // unknown codes are shown empty
                            cod_caporal_final = "";
                            for (i = 0; i < elements.size(); i++) {
                                if (String.valueOf(elements.get(i).getId()).equals(cod_caporal)) {
                                    cod_caporal_final = String.valueOf(elements.get(i).getValue());
                                    break;
                                }
                            }
                        }

                        final String cod_caporal_final1 = cod_caporal_final;

                        data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                            {
                                setTitle(fecha_str);
                                setId_data(fecha_str);
                                setmExtraData(_id_data);
                            }
                        });

                        data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                            {
                                setTitle(campanaName);
                                setId_data(campanaName);
                            }
                        });

                        data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                            {
                                setTitle(workerName);
                                setId_data(workerName);
                            }
                        });

                        data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                            {
                                setTitle(cod_lote);
                                setId_data(cod_lote);
                            }
                        });

                        data.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {
                            {
                                setTitle(cod_caporal_final1);
                                setId_data(cod_caporal_final1);
                            }
                        });

                        final int total_muestra = cursor.getInt(2);
                        data.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {
                            {
                                setTitle(String.valueOf(total_muestra));
                                setId_data(String.valueOf(total_muestra));
                            }
                        });


                        double total_racimo = 0, error_cantidad = 0, error_calidad = 0;
                        double porc_error_cantidad, porc_error_calidad, porc_cumplimiento, prom_rac_planta;

                        Cursor cursor2 = database.rawQuery(
                                "SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d" +
                                        ".id_detail_header = dh.id WHERE dh.id_eval = "
                                        + _id_data + " AND id_item = " + id_item_campo + " AND cod_lote = '" + cod_lote + "' AND valor = '" + cod_caporal + "'",
                                null);

                        if (cursor2.moveToFirst()) {
                            double val1 = 0, val2 = 0, val3 = 0, val4 = 0, val5 = 0, val6 = 0, val7 = 0, val8 = 0, val9 = 0, val10 = 0;
                            do {

                                query = "SELECT d1.valor, d2.valor, d3.valor, d4.valor, d5.valor, d6.valor, d7.valor, d8.valor, d9.valor, d10.valor FROM " + TABLES.DETAILS.getTable_name()
                                        + " d1 " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d2 ON d1.id_detail_header = d2.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d3 ON d1.id_detail_header = d3.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d4 ON d1.id_detail_header = d4.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d5 ON d1.id_detail_header = d5.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d6 ON d1.id_detail_header = d6.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d7 ON d1.id_detail_header = d7.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d8 ON d1.id_detail_header = d8.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d9 ON d1.id_detail_header = d9.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d10 ON d1.id_detail_header = d10.id_detail_header " +
                                        "WHERE d1.id_detail_header = " + cursor2.getInt(0) + " "
                                        + "AND d1.id_item=" + id_item_ajuste1 + " AND d2.id_item=" + id_item_ajuste2 + " AND d3.id_item=" + id_item_ajuste3
                                        + " AND d4.id_item=" + id_item_ajuste4 + " AND d5.id_item=" + id_item_ajuste5 + " AND d6.id_item=" + id_item_ajuste6
                                        + " AND d7.id_item=" + id_item_ajuste7 + " AND d8.id_item=" + id_item_ajuste8 + " AND d9.id_item=" + id_item_ajuste9
                                        + " AND d10.id_item=" + id_item_ajuste10;

                                Cursor cursor3 = database.rawQuery(query, null);
                                if (cursor3.moveToFirst()) {

                                    val1 = cursor3.getDouble(0);
                                    val2 = cursor3.getDouble(1);
                                    val3 = cursor3.getDouble(2);
                                    val4 = cursor3.getDouble(3);
                                    val5 = cursor3.getDouble(4);
                                    val6 = cursor3.getDouble(5);
                                    val7 = cursor3.getDouble(6);
                                    val8 = cursor3.getDouble(7);
                                    val9 = cursor3.getDouble(8);
                                    val10 = cursor3.getDouble(9);

                                    total_racimo += val1;
                                    total_racimo += val2;

                                    if ((val1 + val2) > 44)
                                        error_cantidad += 1;

                                    error_calidad += val3;
                                    error_calidad += val4;
                                    error_calidad += val5;
                                    error_calidad += val6;
                                    error_calidad += val7;
                                    error_calidad += val8;
                                    error_calidad += val9;
                                    error_calidad += val10;
                                }
                                cursor3.close();

                            } while (cursor2.moveToNext());
                        }
                        cursor2.close();

                        porc_error_cantidad = (error_cantidad * 80) / total_muestra;
                        porc_error_calidad = (error_calidad * 80) / total_racimo;
                        porc_cumplimiento = 100 - (porc_error_cantidad + porc_error_calidad);
                        prom_rac_planta = total_racimo / total_muestra;
                        String estado = porc_cumplimiento >= 90 ? "CUMPLE" : "HALLAZGO";

                        DecimalFormat df = new DecimalFormat("0.00");
                        double finalTotal_racimo = total_racimo;
                        data.getmValuesRows().put("Total racimos", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(finalTotal_racimo));
                                setId_data(df.format(finalTotal_racimo));
                            }
                        });

                        data.getmValuesRows().put("Prom. Rac./Planta", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(prom_rac_planta));
                                setId_data(df.format(prom_rac_planta));
                            }
                        });

                        final double final_total_error_cantidad = error_cantidad;
                        data.getmValuesRows().put("Error cantidad", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(final_total_error_cantidad));
                                setId_data(df.format(final_total_error_cantidad));
                            }
                        });

                        double finalError_calidad = error_calidad;
                        data.getmValuesRows().put("Error calidad", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(finalError_calidad));
                                setId_data(df.format(finalError_calidad));
                            }
                        });

                        data.getmValuesRows().put("% Error cantidad", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(porc_error_cantidad));
                                setId_data(df.format(porc_error_cantidad));
                            }
                        });

                        data.getmValuesRows().put("% Error calidad", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(porc_error_calidad));
                                setId_data(df.format(porc_error_calidad));
                            }
                        });

                        data.getmValuesRows().put("% Cumplimiento total", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(porc_cumplimiento));
                                setId_data(df.format(porc_cumplimiento));
                            }
                        });

                        data.getmValuesRows().put("Estado", new Table_Data.Object_Data() {
                            {
                                setTitle(estado);
                                setId_data(estado);
                            }
                        });

                        tables_data.add(data);

                    } while (cursor.moveToNext());

                }
                cursor.close();

                //endregion

                return tables_data;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }


    public  ArrayList<Table_Data> getLaboresCulturalesResume(long _id_data,int id_item,int id_item_evaluar){
        Cursor detailCursor = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        ArrayList<Table_Data> list = new ArrayList<>();
        try {
            db = this.getReadableDatabase();

            //HEADER
            String [] columnasHeader = { "fecha", "id_campana", "worker_id"};
            String where = "id="+_id_data;
            cursor = db.query(TABLES.HEADER.getTable_name(),columnasHeader,where,null,null,null,null);
            if (cursor.moveToFirst()) {
                Cursor headerCursor = cursor;
                String json = getJsonData(db, id_item);
                ArrayList<ElementDataList> json_list = transformJsonToList(json);
                String query_lotes = "SELECT cod_lote, valor, COUNT(id) AS total " +
                        "FROM " + TABLES.DETAILS.getTable_name() + " d " +
                        "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh " +
                        "ON d.id_detail_header = dh.id " +
                        "WHERE dh.id_eval = " + _id_data + " AND id_item = " + id_item +
                        " GROUP BY dh.cod_lote, valor";
                detailCursor = db.rawQuery(query_lotes, null);

                String campana_name = getCampanaName(cursor.getString(1), db);
                String worker_name = getWorkerName(cursor.getInt(2), db);
                if (detailCursor.moveToFirst()) {
                    // Crear un Table_Data por cada fila y mapear los datos
                    do {
                        Table_Data data = new Table_Data();
                        String lote = detailCursor.getString(0);
                        String valor = detailCursor.getString(1);
                        String caporal_name = "";

                        if (json_list != null) {
                            for (int i = 0; i < json_list.size(); i++) {
                                if (String.valueOf(json_list.get(i).getId()).equals(valor)) {
                                    caporal_name = String.valueOf(json_list.get(i).getValue());
                                    break;
                                }
                            }
                        } else {
                            caporal_name = valor;
                        }
                        final String caporal = caporal_name;
                        //Agregar las columnas de datos extraidos
                        //id=1
                        data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                            {
                                setTitle(headerCursor.getString(0));
                                setId_data(headerCursor.getString(0));
                                setmExtraData(_id_data);
                            }
                        });
                        //id=2
                        data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                            {
                                setTitle(campana_name);
                                setId_data(campana_name);
                            }
                        });
                        // id=3
                        data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }
                        });
                        //id=4
                        data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                            {
                                setTitle(lote);
                                setId_data(lote);
                            }
                        });
                        //id=5
                        data.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {
                            {
                                setTitle(caporal);
                                setId_data(caporal);
                            }
                        });

                        int cantidad_muestras = detailCursor.getInt(2);
                        //id=6
                        data.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {
                            {
                                setTitle(String.valueOf(cantidad_muestras));
                                setId_data(String.valueOf(cantidad_muestras));
                            }
                        });
                        double num_errores = 0D;
                        //Para cumplimiento
                        String query_muestras = "SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name() + " d " +
                                "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh " +
                                "ON d.id_detail_header = dh.id " +
                                "WHERE dh.id_eval = " + _id_data + " AND id_item = " + id_item + " AND cod_lote = ? AND valor = ?";
                        Cursor cursor_muestras = db.rawQuery(query_muestras, new String[]{String.valueOf(lote), String.valueOf(valor)});

                        if (cursor_muestras.moveToFirst()) {
                            do {
                                //esta query representa la columna del SI o NO (representa los errores)
                                Cursor cursor_valor = db.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"},
                                        "id_item=" + id_item_evaluar + " AND id_detail_header=" + cursor_muestras.getInt(0),
                                        null, null, null, null);
                                if (cursor_valor.moveToFirst()) {
                                    String value = cursor_valor.getString(0);
                                    if (value.equals("No")) {
                                        num_errores++;
                                    }
                                }
                                cursor_valor.close();
                            } while (cursor_muestras.moveToNext());
                        }
                        cursor_muestras.close();
                        double value_cumplimiento = Math.abs(((num_errores / Double.valueOf(cantidad_muestras)) * 1D) - 1D) * 100D;
                        final String estado = (value_cumplimiento >= 90D) ? "CUMPLE" : "HALLAZGO";
                        double finalNum_errores = num_errores;
                        //id 7
                        data.getmValuesRows().put("N° Parámetro", new Table_Data.Object_Data() {
                            {
                                setTitle("1");
                                setId_data("1");
                            }
                        });
                        DecimalFormat formatter = new DecimalFormat("0.00");
                        //id 8
                        data.getmValuesRows().put("N° Errores", new Table_Data.Object_Data() {
                            {
                                setTitle(formatter.format(finalNum_errores));
                                setId_data(formatter.format(finalNum_errores));
                            }
                        });
                        //id=9
                        data.getmValuesRows().put("% Cumplimiento", new Table_Data.Object_Data() {
                            {
                                setTitle(formatter.format(value_cumplimiento));
                                setId_data(formatter.format(value_cumplimiento));
                            }
                        });

                        //id=10
                        data.getmValuesRows().put("Estado", new Table_Data.Object_Data() {
                            {
                                setTitle(estado);
                                setId_data(estado);
                            }
                        });
                        // Agregar la fila a la lista
                        list.add(data);

                    } while (detailCursor.moveToNext()); // Hasta que ya no haya más registros

                }
                detailCursor.close();
            } else {
                return null;
            }
        }  catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        finally {
            // Asegurarte de cerrar el cursor y la base de datos
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return list;
    }
    public  ArrayList<Table_Data> getManDesbroteResume(long _id_data,int id_item){
        Cursor detailCursor = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        ArrayList<Table_Data> list = new ArrayList<>();
        try {
            db = this.getReadableDatabase();

            //HEADER
            String [] columnasHeader = { "fecha", "id_campana", "worker_id"};
            String where = "id="+_id_data;
            cursor = db.query(TABLES.HEADER.getTable_name(),columnasHeader,where,null,null,null,null);
            if (cursor.moveToFirst()) {
                Cursor headerCursor = cursor;
                String json = getJsonData(db, id_item);
                ArrayList<ElementDataList> json_list = transformJsonToList(json);

                String query_lotes = "SELECT cod_lote, valor, COUNT(id) AS total " +
                        "FROM " + TABLES.DETAILS.getTable_name() + " d " +
                        "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh " +
                        "ON d.id_detail_header = dh.id " +
                        "WHERE dh.id_eval = " + _id_data + " AND id_item = " + id_item +
                        " GROUP BY dh.cod_lote, valor";
                detailCursor = db.rawQuery(query_lotes, null);
                String campana_name = getCampanaName(cursor.getString(1), db);
                String worker_name = getWorkerName(cursor.getInt(2), db);
                if (detailCursor.moveToFirst()) {
                    // Crear un Table_Data por cada fila y mapear los datos
                    do {
                        Table_Data data = new Table_Data();
                        String lote = detailCursor.getString(0);
                        String valor = detailCursor.getString(1);
                        String caporal_name = "";


                        if (json_list != null) {
                            for (int i = 0; i < json_list.size(); i++) {
                                if (String.valueOf(json_list.get(i).getId()).equals(valor)) {
                                    caporal_name = String.valueOf(json_list.get(i).getValue());
                                    break;
                                }
                            }
                        } else {
                            caporal_name = valor;
                        }
                        final String caporal = caporal_name;
                        //Agregar las columnas de datos extraidos
                        //id=1
                        data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                            {
                                setTitle(headerCursor.getString(0));
                                setId_data(headerCursor.getString(0));
                                setmExtraData(_id_data);
                            }
                        });
                        //id=2
                        data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                            {
                                setTitle(campana_name);
                                setId_data(campana_name);
                            }
                        });
                        // id=3
                        data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }
                        });
                        //id=4
                        data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                            {
                                setTitle(lote);
                                setId_data(lote);
                            }
                        });
                        //id=5
                        data.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {
                            {
                                setTitle(caporal);
                                setId_data(caporal);
                            }
                        });

                        int cantidad_muestras = detailCursor.getInt(2);
                        //id=6
                        data.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {
                            {
                                setTitle(String.valueOf(cantidad_muestras));
                                setId_data(String.valueOf(cantidad_muestras));
                            }
                        });
                        double num_errores = 0D;
                        //Para cumplimiento
                        String query_muestras = "SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name() + " d " +
                                "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh " +
                                "ON d.id_detail_header = dh.id " +
                                "WHERE dh.id_eval = " + _id_data + " AND id_item = " + id_item + " AND cod_lote = ? AND valor = ?";

                        Cursor cursor_muestras = db.rawQuery(query_muestras, new String[]{String.valueOf(lote), String.valueOf(valor)});
                        int valor_cantidad=0;
                        if (cursor_muestras.moveToFirst()) {
                            //Primero se saca la cantidad del item 1270
                            Cursor cursor_valor = db.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"},
                                            "id_item = 1270 AND id_detail_header=" + cursor_muestras.getInt(0),
                                            null, null, null, null);
                            if (cursor_valor.moveToFirst()) {
                                valor_cantidad=cursor_valor.getInt(0);
                            }
                            cursor_valor.close();

                            //Luego se saca el total de errores
                            do {
                                cursor_valor = db.query(TABLES.DETAILS.getTable_name(), new String[]{"SUM(valor)"},
                                        "id_item IN ( 1275, 1276 ,1277, 1278, 1279 ,1280 ,1281 ,1282 ,1283 ,1284 ,1285 ,1286) AND id_detail_header=" + cursor_muestras.getInt(0),
                                        null, null, null, null);
                                if (cursor_valor.moveToFirst()) {
                                    double value = cursor_valor.getDouble(0);
                                    //Se suman el total de errores
                                    num_errores=num_errores+value;

                                    cursor_valor.close();
                                }
                            } while (cursor_muestras.moveToNext());
                        }
                        cursor_muestras.close();
                        double value_cumplimiento = Math.abs(num_errores / (Double.valueOf(cantidad_muestras) * 1D * valor_cantidad) * 100D - 100D);
                        DecimalFormat formatter = new DecimalFormat("0.00");
                        data.getmValuesRows().put("% Cumplimiento", new Table_Data.Object_Data() {
                            {
                                setTitle(formatter.format(value_cumplimiento));
                                setId_data(formatter.format(value_cumplimiento));
                            }
                        });
                        // Agregar la fila a la lista
                        list.add(data);

                    } while (detailCursor.moveToNext()); // Hasta que ya no haya más registros

                }
                detailCursor.close();
            } else {
                return null;
            }
        }  catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        finally {
            // Asegurarte de cerrar el cursor y la base de datos
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return list;
    }

    public ArrayList<Table_Data> getRaleoResume(long _id_data, int idRaleo) {
        ArrayList<Table_Data> raleoResume = new ArrayList<>();

        String tableHeader = TABLES.HEADER.getTable_name();

        String[] columnsHeader = {"fecha", "id_campana", "worker_id"};

        String whereClause = "id = " + _id_data;

        try (SQLiteDatabase db = this.getReadableDatabase()) {

            // Ejecutar la consulta
            try (Cursor cursor = db.query(
                    tableHeader,          // Nombre de la tabla
                    columnsHeader,        // Columnas a recuperar
                    whereClause,                 // Cláusula WHERE
                    null,                 // Argumentos para WHERE
                    null,                 // Cláusula GROUP BY
                    null,                 // Cláusula HAVING
                    null                  // Cláusula ORDER BY
            )) {

                if (cursor.moveToFirst()) {

                    ArrayList<ElementDataList> items = transformJsonToList(getJsonData(db, idRaleo));

                    String consult = "SELECT cod_lote, valor FROM " + TABLES.DETAILS.getTable_name() + " d " +
                            "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id " +
                            "WHERE id_eval = " + _id_data +
                            " AND id_item = " + idRaleo +
                            " GROUP BY cod_lote, valor";

                    Cursor c1 = db.rawQuery(consult, null);

                    // Obtener datos del evaluador y campaña correspondientes
                    String _campana = getCampanaName(cursor.getString(1), db);
                    String _worker = getWorkerName(cursor.getInt(2), db);

                    if (c1.moveToFirst()) {

                        do {
                            Table_Data tableData = new Table_Data();

                            String _lote = c1.getString(0);

                            String _resumenCodigo = c1.getString(1);

                            // Sin lista de elementos se muestra el valor guardado tal cual
                            if (items != null) {
                                String found = "";
                                for (int i = 0; i < items.size(); i++) {
                                    if (String.valueOf(items.get(i).getId()).equals(_resumenCodigo)) {
                                        found = String.valueOf(items.get(i).getValue());
                                        break;
                                    }
                                }
                                _resumenCodigo = found;
                            }

                            String _caporal = _resumenCodigo;

                            tableData.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(_id_data);
                            }});

                            tableData.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                setTitle(_campana);
                                setId_data(_campana);
                            }});

                            tableData.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                setTitle(_lote);
                                setId_data(_lote);
                            }});

                            tableData.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {{
                                setTitle(_caporal);
                                setId_data(_caporal);
                            }});

                            tableData.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                setTitle(_worker);
                                setId_data(_worker);
                            }});

                            String consultNormal = getSelectionForRaleo("Normal", _id_data);

                            Cursor c2 = db.rawQuery(consultNormal, null);

                            if (c2.moveToFirst()) {

                                tableData.getmValuesRows().put("R. normal", new Table_Data.Object_Data() {{
                                    setTitle(c2.getString(0) == null ? "0" : c2.getString(0));
                                    setId_data(c2.getString(0));
                                }});

                            }

                            c2.close();

                            String consultAtubado = getSelectionForRaleo("Atubado", _id_data);

                            Cursor c3 = db.rawQuery(consultAtubado, null);

                            if (c3.moveToFirst()) {

                                tableData.getmValuesRows().put("R. Atubado", new Table_Data.Object_Data() {{
                                    setTitle(c3.getString(0) == null ? "0" : c3.getString(0) );
                                    setId_data(c3.getString(0));
                                }});

                            }

                            c3.close();

                            raleoResume.add(tableData);

                        } while (c1.moveToNext());
                        c1.close();

                    } else {
                        return null;
                    }

                } else {
                    return null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return raleoResume;
    }

    private String getPautaManuelitaForResume(String lote, SQLiteDatabase db) {

        String value = "";

        String column = "data_object";
        String groupName = "PAUTA_LOTE";

        String selection = "group_name=?";

        String[] selectionArgs = {groupName};

        // Ejecutar la consulta
        try (Cursor cursor = db.query(
                TABLES.HELPER_DATA.getTable_name(),
                new String[]{column},
                selection,
                selectionArgs,
                null,
                null,
                null
        )){

            //Si existen datos en cursor extraer el json y devolver value
            if (cursor.moveToFirst()) {

                value = ValuesPauta(lote, new JSONObject(cursor.getString(0)));

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;

    }

    private String getSelectionForRaleo(String tipo, long id_eval){

        return "SELECT AVG(d1.valor) " +
                "FROM " + TABLES.DETAILS.getTable_name() + " d1 " +
                "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d1.id_detail_header = dh.id " +
                "JOIN " + TABLES.DETAILS.getTable_name() + " d2 ON d1.id_detail_header = d2.id_detail_header " +
                "WHERE d1.id_item = 10 AND d2.id_item = 1592 AND d2.valor = '"+  tipo +"' " +
                "AND id_eval = " + id_eval +
                " AND d1.valor IS NOT NULL";

    }

    private static String ValuesPauta(String lote, JSONObject json) throws JSONException {

        JSONArray jsonNames = json.getJSONObject("PAUTA_LOTE").names();

        // Acceder al objeto "PAUTA_LOTE"
        JSONObject pautaLoteObj = json.getJSONObject("PAUTA_LOTE");

        String id = jsonNames.getString(0); // ID del objeto

        // Obtener el array de objetos bajo la clave del ID
        JSONArray pautaLoteArray = pautaLoteObj.getJSONArray(id);

        // Iterar a través de cada objeto del array
        for (int i = 0; i < pautaLoteArray.length(); i++) {
            JSONObject lotObj = pautaLoteArray.getJSONObject(i);
            String namelote = lotObj.getString("cod_lote");

            // Valores de cada lote como String
            String p_carg_mayor = lotObj.getString("p_carg_mayor");
            String p_carg_menor = lotObj.getString("p_carg_menor");
            String p_yemas_mayor = lotObj.getString("p_yemas_mayor");
            String p_yemas_menor = lotObj.getString("p_yemas_menor");

            if (lote.equals(namelote)) {

                return p_carg_mayor + ";" + p_carg_menor + ";" + p_yemas_mayor + ";" + p_yemas_menor;

            }

        }

        return "";

    }

    public ArrayList<Table_Data> get_beta_resume(long id_data) {

        ArrayList<Table_Data> listData = new ArrayList<>();

        try (SQLiteDatabase db = this.getReadableDatabase()) {

            String tableName = TABLES.HEADER.getTable_name();
            String[] columns = {"fecha", "id_campana", "worker_id"}; // Columnas a recuperar
            String selection = "id=?";
            String[] selectionArgs = {String.valueOf(id_data)};

            // Ejecutar la consulta
            try (Cursor cursor = db.query(
                    tableName,          // Nombre de la tabla
                    columns,            // Columnas a recuperar
                    selection,                 // Cláusula WHERE
                    selectionArgs,             // Argumentos para WHERE
                    null,                 // Cláusula GROUP BY
                    null,                 // Cláusula HAVING
                    null                  // Cláusula ORDER BY
            )) {

                String helper_pattern = getElementosFromDataHelper(db);

                if (cursor.moveToFirst()) {

                    //En esta parte se procede a hacer todas las consultas para poder crear el objeto

                    Cursor c = db.query(
                            true,
                            TABLES.DETAIL_HEADERS.getTable_name(),
                            new String[]{"cod_lote"},
                            "id_eval=" + id_data,
                            null,
                            null,
                            null,
                            null, //ORDER BY deshabilitado
                            null   // Aquí define el límite si lo necesitas
                    );

                    String campana_name = getCampanaName(cursor.getString(1), db);
                    String worker_name = getWorkerName(cursor.getInt(2), db);

                    if (c.moveToFirst()) {

                        do {

                            Cursor ci = db.query(
                                    true,
                                    TABLES.DETAIL_HEADERS.getTable_name(),
                                    new String[]{"key_combination"},
                                    "id_eval=" + id_data + " AND cod_lote= ?",
                                    new String[]{c.getString(0)},
                                    null,
                                    null,
                                    "key_combination",
                                    null   // Aquí define el límite si lo necesitas
                            );

                            int count = 0;

                            if (ci.moveToFirst()) {
                                do {

                                    String[] key = ci.getString(0).split(",");

                                    int tecnico_index = Integer.parseInt(key[0]);

                                    if (tecnico_index > count) {

                                        Table_Data tableData = new Table_Data();

                                        String lote_name;

                                        if (HasSector(db)) {
                                            lote_name = getLoteName(c.getString(0), db);
                                        } else {
                                            lote_name = c.getString(0);
                                        }

                                        String aplicacion = String.valueOf(tecnico_index);

                                        tableData.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                            setTitle(cursor.getString(0));
                                            setId_data(cursor.getString(0));
                                            setmExtraData(id_data);
                                        }});

                                        tableData.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                            setTitle(campana_name);
                                            setId_data(campana_name);
                                        }});

                                        tableData.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                            setTitle(worker_name);
                                            setId_data(worker_name);
                                        }});

                                        tableData.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                            setTitle(lote_name);
                                            setId_data(lote_name);
                                        }});

                                        tableData.getmValuesRows().put("Aplicación", new Table_Data.Object_Data() {{
                                            setTitle(aplicacion);
                                            setId_data(aplicacion);
                                        }});

                                        //BLOQUE DE REPETICIONES

                                        Cursor repetition = db.query(
                                                true,
                                                TABLES.DETAIL_HEADERS.getTable_name(),
                                                new String[]{"key_combination"},
                                                "id_eval=?",
                                                new String[]{String.valueOf(id_data)},
                                                null,
                                                null,
                                                null,
                                                null   // Aquí define el límite si lo necesitas
                                        );

                                        int repetition_count = 0;

                                        if (repetition.moveToFirst()) {

                                            do {

                                                String[] key_repetition = repetition.getString(0).split(",");

                                                int repetition_index = Integer.parseInt(key_repetition[1]);

                                                if (repetition_index > repetition_count) {
                                                    repetition_count = repetition_index;
                                                }

                                            } while (repetition.moveToNext());

                                        }

                                        repetition.close();

                                        //BLOQUE DE LA IMPRESION DE LOS PAÑOS (PROMEDIO)

                                        int pano_count = 0;

                                        Cursor panos = db.query(
                                                true,
                                                TABLES.DETAIL_HEADERS.getTable_name(),
                                                new String[]{"key_combination"},
                                                "cod_lote=? AND id_eval=?",
                                                new String[]{c.getString(0), String.valueOf(id_data)},
                                                null,
                                                null,
                                                "key_combination",
                                                null   // Aquí define el límite si lo necesitas
                                        );

                                        if (panos.moveToFirst()) {

                                            do {

                                                String[] key_repetition = panos.getString(0).split(",");

                                                int repetition_index = Integer.parseInt(key_repetition[1]);

                                                if (repetition_index > pano_count) {

                                                    double suma = 0.0D;

                                                    // Se suman los promedios de los 3 primeros elementos del helper
                                                    // y el promedio de esa suma se guarda en "final_prom"

                                                    for (int i = 0; i < 3; i++) {

                                                        String query = "SELECT AVG(valor) AS prom " +
                                                                " FROM " + TABLES.DETAILS.getTable_name() + " d " +
                                                                "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh " +
                                                                "ON d.id_detail_header = dh.id " +
                                                                "WHERE dh.id_eval = " + id_data +
                                                                " AND dh.key_combination LIKE '" + tecnico_index + "," + repetition_index + "%' " +
                                                                "AND d.id_item = " + helper_pattern.split(",")[i] +
                                                                " AND dh.cod_lote = ? " +
                                                                " GROUP BY dh.cod_lote, id_item";

                                                        Cursor queryIndexValue = db.rawQuery(query, new String[]{c.getString(0)});

                                                        if (queryIndexValue.moveToFirst()) {

                                                            suma = suma + queryIndexValue.getDouble(0);

                                                        }

                                                        queryIndexValue.close();

                                                    }

                                                    String result = suma / 3.0D + "";

                                                    final String final_prom = String.format("%,.2f", Double.parseDouble(result));

                                                    tableData.getmValuesRows().put("Paño " + repetition_index, new Table_Data.Object_Data() {{
                                                        setTitle(final_prom);
                                                        setId_data(final_prom);
                                                    }});

                                                    pano_count = repetition_index;

                                                }

                                            } while (panos.moveToNext());

                                        }

                                        panos.close();

                                        if (repetition_count > pano_count) {
                                            for (int counter = pano_count + 1; counter < repetition_count + 1; ++counter) {
                                                tableData.getmValuesRows().put("Paño " + counter, new Table_Data.Object_Data() {
                                                    {
                                                        setTitle("");
                                                        setId_data("");
                                                    }
                                                });
                                            }
                                        }

                                        listData.add(tableData);

                                        count = tecnico_index;

                                    }

                                } while (ci.moveToNext());
                            }

                            ci.close();

                        } while (c.moveToNext());

                    }

                    c.close();

                } else {
                    return null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return listData;
    }



    public ArrayList<Table_Data> get_ap_raleo_resume(long id_data ){
        ArrayList<Table_Data> resume_list;

        try(SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor= db.query(TABLES.HEADER.getTable_name(),
                    new String[]{"fecha","id_campana","worker_id"},
                    "id=?",
                    new String[]{String.valueOf(id_data)},null,null,null)){

            if(cursor.moveToFirst()){

                resume_list= new ArrayList<Table_Data>();

                Cursor cursor_lotes = db.query(true,TABLES.DETAIL_HEADERS.getTable_name(),
                        new String[]{"cod_lote"},"id_eval="+id_data,null,null,null,null,null);


                String campana= getCampanaName(cursor.getString(1),db);
                String worker_name= getWorkerName(cursor.getInt(2),db);

                if(cursor_lotes.moveToFirst()){
                    do{
                        Table_Data data = new Table_Data();

                        String lote_name= HasSector(db)
                                ? getLoteName(cursor_lotes.getString(0),db)
                                : cursor_lotes.getString(0);

                        data.getmValuesRows().put("Fecha", new Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(id_data);
                            }
                        });
                        data.getmValuesRows().put("Campaña", new Object_Data() {
                            {
                                setTitle(campana);
                                setId_data(campana);
                            }
                        });
                        data.getmValuesRows().put("Evaluador", new Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }
                        });
                        data.getmValuesRows().put("Lote", new Object_Data() {
                            {
                                setTitle(lote_name);
                                setId_data(lote_name);
                            }
                        });

                        String QUERY= "SELECT DISTINCT d.id_item" +
                                " FROM " + TABLES.DETAILS.getTable_name() + " d" +
                                " JOIN " + TABLES.DETAIL_HEADERS.getTable_name() +" dh"+
                                " ON d.id_detail_header = dh.id"+
                                " JOIN "+TABLES.ITEMS.getTable_name()+" i"+
                                " ON d.id_item = i.id_item"+
                                " WHERE dh.id_eval = "+id_data +
                                " AND (description LIKE 'Rac.%' "+
                                "OR description LIKE 'Baya%')";

                        Cursor cursor_items = db.rawQuery(QUERY, null);

                        if (cursor_items.moveToFirst()) {
                            do {
                                /* Obtener promedio de cada categoría de items */
                                String QUERY_OF_AVG= "SELECT description, AVG(valor)" +
                                        "  FROM " + TABLES.DETAILS.getTable_name() + " d" +
                                        " JOIN " + TABLES.DETAIL_HEADERS.getTable_name() +" dh"+
                                        " ON d.id_detail_header = dh.id"+
                                        " JOIN "+TABLES.ITEMS.getTable_name()+" i"+
                                        " ON d.id_item = i.id_item"+
                                        " WHERE dh.id_eval = "+id_data +
                                        " AND d.id_item = "+cursor_items.getString(0)+
                                        " AND cod_lote = ?";

                                Cursor cursor_avg = db.rawQuery(QUERY_OF_AVG,
                                        new String[]{String.valueOf(cursor_lotes.getString(0))});

                                String key_category="";
                                double final_value=0;

                                if (cursor_avg.moveToFirst()) {
                                    key_category=cursor_avg.getString(0);
                                    final_value= cursor_avg.getDouble(1);
                                }
                                final String FINAL_VALUE= String.format("%,.2f",final_value );

                                data.getmValuesRows().put(key_category, new Object_Data() {
                                    {
                                        setTitle(FINAL_VALUE);
                                        setId_data(FINAL_VALUE);
                                    }
                                });
                                cursor_avg.close();
                            } while (cursor_items.moveToNext());
                        }

                        cursor_items.close();
                        resume_list.add(data);
                    } while (cursor_lotes.moveToNext());
                }
                cursor_lotes.close();
            }else{
                return null;
            }

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return resume_list;
    }

    public  ArrayList<Table_Data> get_ap_amarre_resume(long id_data ){
        ArrayList<Table_Data> resume_list;

        try(SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor= db.query(TABLES.HEADER.getTable_name(),
                    new String[]{"fecha","id_campana","worker_id"},
                    "id=?",
                    new String[]{String.valueOf(id_data)},null,null,null)){

            if(cursor.moveToFirst()){

                resume_list= new ArrayList<Table_Data>();

                Cursor cursor_lotes = db.query(true,TABLES.DETAIL_HEADERS.getTable_name(),
                        new String[]{"cod_lote"},"id_eval="+id_data,null,null,null,null,null);


                String campana= getCampanaName(cursor.getString(1),db);
                String worker_name= getWorkerName(cursor.getInt(2),db);

                if(cursor_lotes.moveToFirst()){
                    do{
                        Table_Data data = new Table_Data();

                        String lote_name= HasSector(db)
                                ? getLoteName(cursor_lotes.getString(0),db)
                                : cursor_lotes.getString(0);

                        data.getmValuesRows().put("Fecha", new Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(id_data);
                            }
                        });
                        data.getmValuesRows().put("Campaña", new Object_Data() {
                            {
                                setTitle(campana);
                                setId_data(campana);
                            }
                        });
                        data.getmValuesRows().put("Evaluador", new Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }
                        });
                        data.getmValuesRows().put("Lote", new Object_Data() {
                            {
                                setTitle(lote_name);
                                setId_data(lote_name);
                            }
                        });

                        Cursor cursor_from_headers= db.query(true,TABLES.DETAIL_HEADERS.getTable_name(),
                                new String[]{"COUNT(key_combination)"},
                                "cod_lote=? AND id_eval=?",
                                new String[]{cursor_lotes.getString(0),String.valueOf(id_data)},
                                null,null,null,null);

                        double total_records=0;

                        if(cursor_from_headers.moveToLast()){
                            total_records = cursor_from_headers.getDouble(0);
                        }

                        cursor_from_headers.close();

                        final String QUERY_SUM_CARGADORES= "SELECT SUM(valor)" +
                                " FROM " + TABLES.DETAILS.getTable_name() + " d" +
                                " JOIN " + TABLES.DETAIL_HEADERS.getTable_name() +" dh"+
                                " ON d.id_detail_header = dh.id"+
                                " JOIN "+TABLES.ITEMS.getTable_name()+" i"+
                                " ON d.id_item = i.id_item"+
                                " WHERE dh.id_eval = "+id_data +
                                " AND i.description NOT LIKE 'N°%' AND " +
                                "cod_lote = ?";

                        Cursor cursor_sum= db.rawQuery(QUERY_SUM_CARGADORES,
                                new String[]{String.valueOf(cursor_lotes.getString(0))});

                        double grand_sum_cargadores=0;
                        if(cursor_sum.moveToFirst()){
                            grand_sum_cargadores= cursor_sum.getDouble(0);

                            final String NUM_OF_B_LADOS= String.format("%,.2f",(grand_sum_cargadores/total_records));


                            data.getmValuesRows().put("Brote/Lado", new Object_Data() {
                                {
                                    setTitle(NUM_OF_B_LADOS);
                                    setId_data(NUM_OF_B_LADOS);
                                }
                            });
                        }
                        cursor_sum.close();

                        String QUERY= "SELECT DISTINCT d.id_item" +
                                " FROM " + TABLES.DETAILS.getTable_name() + " d" +
                                " JOIN " + TABLES.DETAIL_HEADERS.getTable_name() +" dh"+
                                " ON d.id_detail_header = dh.id"+
                                " JOIN "+TABLES.ITEMS.getTable_name()+" i"+
                                " ON d.id_item = i.id_item"+
                                " WHERE dh.id_eval = "+id_data +
                                " AND (description LIKE 'Carg%' "+
                                "OR description LIKE 'Brotes%')";

                        Cursor cursor_items = db.rawQuery(QUERY, null);

                        if (cursor_items.moveToFirst()) {
                            do {
                                /* Porcentaje de cada categoría de items sobre la suma total */
                                String QUERY_OF_AVG= "SELECT description, SUM(valor)" +
                                        "  FROM " + TABLES.DETAILS.getTable_name() + " d" +
                                        " JOIN " + TABLES.DETAIL_HEADERS.getTable_name() +" dh"+
                                        " ON d.id_detail_header = dh.id"+
                                        " JOIN "+TABLES.ITEMS.getTable_name()+" i"+
                                        " ON d.id_item = i.id_item"+
                                        " WHERE dh.id_eval = "+id_data +
                                        " AND d.id_item = "+cursor_items.getInt(0) +
                                        " AND cod_lote = ?";

                                Cursor cursor_avg = db.rawQuery(QUERY_OF_AVG,
                                        new String[]{String.valueOf(cursor_lotes.getString(0))});

                                String key_category="";
                                double final_value=0;
                                if (cursor_avg.moveToFirst()) {
                                    key_category=cursor_avg.getString(0);
                                    final_value= cursor_avg.getDouble(1);
                                    final_value= (grand_sum_cargadores == 0? 0 : (final_value*100)/grand_sum_cargadores);

                                    final String FINAL_VALUE= String.format("%,.2f",final_value )+"%";

                                    data.getmValuesRows().put(key_category, new Object_Data() {
                                        {
                                            setTitle(FINAL_VALUE);
                                            setId_data(FINAL_VALUE);
                                        }
                                    });
                                }

                                cursor_avg.close();
                            } while (cursor_items.moveToNext());
                        }
                        cursor_items.close();
                        resume_list.add(data);
                    } while (cursor_lotes.moveToNext());
                }
                cursor_lotes.close();
            }else{
                return null;
            }

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return resume_list;
    }

    public ArrayList<Table_Data> get_ap_desbrote_resume(long id_data){
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor datas = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id=?", new String[]{String.valueOf(id_data)}, null, null, null)){
            if (datas.moveToFirst()){
                ArrayList<Table_Data> mContent = new ArrayList<>();
                Cursor lote_cursor = database.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);

                String campana_data = getCampanaName(datas.getString(1), database);
                String worker_data = getWorkerName(datas.getInt(2), database);

                if (lote_cursor.moveToFirst()){
                    do{
                        String lote_name;
                        Table_Data data_object = new Table_Data();

                        if (HasSector(database)){
                            lote_name = getLoteName(lote_cursor.getString(0),database);
                        }else{
                            lote_name = lote_cursor.getString(0);
                        }

                        Cursor cursor_key = database.query(TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"key_combination"}, "cod_lote=? AND id_eval=?", new String[]{lote_cursor.getString(0),String.valueOf(id_data)}, null, null, null, null);

                        double branches, max_branches = 0;

                        // The highest branch number found in the key combinations of this lote
                        if (cursor_key.moveToFirst()){
                            do {
                                String[] data_key_combination = cursor_key.getString(0).split(",");
                                String branch_n_s = data_key_combination[0];

                                branches = Double.parseDouble(branch_n_s);
                                if (branches > max_branches){
                                    max_branches = branches;
                                }
                            } while (cursor_key.moveToNext());
                        }
                        cursor_key.close();
                        double total_sum = 0;

                        String sel_sum = "SELECT SUM(valor) FROM "+TABLES.DETAILS.getTable_name()+" d JOIN "+TABLES.DETAIL_HEADERS.getTable_name()+" dh ON d.id_detail_header = dh.id JOIN "+TABLES.ITEMS.getTable_name()+" i ON d.id_item = i.id_item WHERE dh.id_eval = "+id_data+" AND description NOT LIKE 'N°%' AND cod_lote = ?";

                        Cursor sum_cursor = database.rawQuery(sel_sum,new String[]{lote_cursor.getString(0)});
                        if (sum_cursor.moveToFirst()){
                            total_sum = sum_cursor.getDouble(0);
                        }

                        sum_cursor.close();

                        double average = total_sum/max_branches;

                        String final_value = String.format("%,.2f",average);

                        data_object.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){
                            {
                                setTitle(datas.getString(0));
                                setId_data(datas.getString(0));
                                setmExtraData(id_data);
                            }
                        });
                        data_object.getmValuesRows().put("Campaña", new Table_Data.Object_Data(){
                            {
                                setTitle(campana_data);
                                setId_data(campana_data);
                            }
                        });
                        data_object.getmValuesRows().put("Evaluador",new Table_Data.Object_Data(){
                            {
                                setTitle(worker_data);
                                setId_data(worker_data);
                            }
                        });
                        data_object.getmValuesRows().put("Lote", new Table_Data.Object_Data(){
                            {
                                setTitle(lote_name);
                                setId_data(lote_name);
                            }
                        });
                        data_object.getmValuesRows().put("Prom. Brote/planta", new Table_Data.Object_Data(){
                            {
                                setTitle(final_value);
                                setId_data(final_value);
                            }
                        });

                        mContent.add(data_object);

                    }while (lote_cursor.moveToNext());
                }
                lote_cursor.close();

                return mContent;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<Table_Data> get_ap_biometria_resume(long id_data){
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor datas = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id=?", new String[]{String.valueOf(id_data)}, null, null, null)){
            if (datas.moveToFirst()){
                ArrayList<Table_Data> mContent = new ArrayList<>();
                Cursor lote_cursor = database.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);

                String campana_data = getCampanaName(datas.getString(1), database);
                String worker_data = getWorkerName(datas.getInt(2), database);

                if (lote_cursor.moveToFirst()){
                    do{
                        String lote_name;
                        Table_Data data_object = new Table_Data();

                        if (HasSector(database)){
                            lote_name = getLoteName(lote_cursor.getString(0),database);
                        }else{
                            lote_name = lote_cursor.getString(0);
                        }

                        data_object.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){
                            {
                                setTitle(datas.getString(0));
                                setId_data(datas.getString(0));
                                setmExtraData(id_data);
                            }
                        });
                        data_object.getmValuesRows().put("Campaña", new Table_Data.Object_Data(){
                            {
                                setTitle(campana_data);
                                setId_data(campana_data);
                            }
                        });
                        data_object.getmValuesRows().put("Evaluador",new Table_Data.Object_Data(){
                            {
                                setTitle(worker_data);
                                setId_data(worker_data);
                            }
                        });
                        data_object.getmValuesRows().put("Lote", new Table_Data.Object_Data(){
                            {
                                setTitle(lote_name);
                                setId_data(lote_name);
                            }
                        });

                        String sel_sum = "SELECT AVG(valor) FROM "+TABLES.DETAILS.getTable_name()+" d JOIN "+TABLES.DETAIL_HEADERS.getTable_name()+" dh ON d.id_detail_header = dh.id JOIN "+TABLES.ITEMS.getTable_name()+" i ON d.id_item = i.id_item WHERE dh.id_eval = "+id_data+" AND description LIKE 'Medida%' AND cod_lote = ?";

                        Cursor sum_cursor = database.rawQuery(sel_sum,new String[]{lote_cursor.getString(0)});
                        double total_sum = 0;
                        if (sum_cursor.moveToFirst()){
                            total_sum = sum_cursor.getDouble(0);
                        }
                        sum_cursor.close();

                        String final_value = String.format("%,.2f",total_sum);

                        data_object.getmValuesRows().put("Prom. Medida brote", new Table_Data.Object_Data(){
                            {
                                setTitle(final_value);
                                setId_data(final_value);
                            }
                        });

                        mContent.add(data_object);

                    }while (lote_cursor.moveToNext());
                }
                lote_cursor.close();

                return mContent;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<Table_Data> get_ap_diametro_resume(long id_data){
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor datas = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id=?", new String[]{String.valueOf(id_data)}, null, null, null)){
            if (datas.moveToFirst()){
                ArrayList<Table_Data> mContent = new ArrayList<>();
                Cursor lote_cursor = database.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);
                String campana_data = getCampanaName(datas.getString(1), database);
                String worker_data = getWorkerName(datas.getInt(2), database);

                if (lote_cursor.moveToFirst()){
                    do{
                        String lote_name;
                        Table_Data data_object = new Table_Data();

                        if (HasSector(database)){
                            lote_name = getLoteName(lote_cursor.getString(0),database);
                        }else{
                            lote_name = lote_cursor.getString(0);
                        }

                        data_object.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){
                            {
                                setTitle(datas.getString(0));
                                setId_data(datas.getString(0));
                                setmExtraData(id_data);
                            }
                        });
                        data_object.getmValuesRows().put("Campaña", new Table_Data.Object_Data(){
                            {
                                setTitle(campana_data);
                                setId_data(campana_data);
                            }
                        });
                        data_object.getmValuesRows().put("Evaluador",new Table_Data.Object_Data(){
                            {
                                setTitle(worker_data);
                                setId_data(worker_data);
                            }
                        });
                        data_object.getmValuesRows().put("Lote", new Table_Data.Object_Data(){
                            {
                                setTitle(lote_name);
                                setId_data(lote_name);
                            }
                        });

                        double total_sum = 0;

                        String sel_db = "SELECT  AVG(valor) FROM "+TABLES.DETAILS.getTable_name()+" d JOIN "+TABLES.DETAIL_HEADERS.getTable_name()+" dh ON d.id_detail_header = dh.id JOIN "+TABLES.ITEMS.getTable_name()+" i ON d.id_item = i.id_item WHERE dh.id_eval = "+id_data+" AND description NOT LIKE '%N°%' AND cod_lote = ?";
                        Cursor sum_cursor = database.rawQuery(sel_db,new String[]{lote_cursor.getString(0)});
                        if (sum_cursor.moveToFirst()){
                            total_sum = sum_cursor.getDouble(0);

                            String final_value = String.format("%,.2f",total_sum);

                            data_object.getmValuesRows().put("Prom. baya", new Table_Data.Object_Data(){
                                {
                                    setTitle(final_value);
                                    setId_data(final_value);
                                }
                            });
                        }

                        sum_cursor.close();

                        mContent.add(data_object);

                    }while (lote_cursor.moveToNext());
                }
                lote_cursor.close();

                return mContent;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    // Getter's

    public ArrayList<Table_Data> getSafcoBrotacionResume(final long _id_data){
        try (SQLiteDatabase database = this.getReadableDatabase();
            Cursor c = database.query(
                    TABLES.HEADER.getTable_name(),
                    new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + _id_data, null, null, null, null
            )) {
            if (c.moveToFirst()) {
                ArrayList<Table_Data> dataList = new ArrayList<>();

                // Create data for details headers
                final Cursor header = database.rawQuery("SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " ORDER BY cod_lote, id", null);

                // Get campaign and worker name
                final String campaignName = getCampanaName(c.getString(1), database);
                final String workerName = getWorkerName(c.getInt(2), database);
                if (header.moveToFirst())
                    do {
                        Table_Data table = new Table_Data();
                        final String loteName = HasSector(database) ? getLoteName(header.getString(1), database) : header.getString(1);
                        final String[] samples = header.getString(2).split(",");
                        final String[] headerColumnTitles = {"N\u00b0 Muestra"};

                        // Fill all headers
                        table.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(c.getString(0));
                            setId_data(c.getString(0));
                            setmExtraData(_id_data);
                        }});
                        table.getmValuesRows().put("Campa\u00f1a", new Table_Data.Object_Data() {{
                            setTitle(campaignName);
                            setId_data(campaignName);
                        }});
                        table.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(workerName);
                            setId_data(workerName);
                        }});
                        table.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(loteName);
                            setId_data(loteName);
                        }});
                        for (int i = 0; i < samples.length; i++) {
                            final int finalI = i;
                            table.getmValuesRows().put(headerColumnTitles[i], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(samples[finalI]));
                                setId_data(String.valueOf(samples[finalI]));
                            }});
                        }

                        final int[] observations = {56, 57, 58, 59, 142};
                        final Cursor detailsC = database.rawQuery(getQueryBuilder(header.getString(0), observations), null);
                        if (detailsC.moveToFirst()) {
                            final String[] columnTitles = {"Hilera", "Planta", "Yemas brotadas", "Yemas no brotadas", "Total yemas"};
                            int value;
                            for(int i = 0; i < columnTitles.length; i++) {
                                value = detailsC.getInt(i);
                                // Missing bud counts are derived from the other two columns
                                if (value == 0 && i >= 2 && i <= 4) {
                                    if (detailsC.getString(2) == null && detailsC.getString(3) == null && (i == 2 || i == 3))
                                        value = 0;
                                    else {
                                        switch (i) {
                                            case 2:
                                                if (detailsC.getString(2) == null)
                                                    value = detailsC.getInt(4) - detailsC.getInt(3);
                                                else if (detailsC.getString(3) != null) {
                                                    if (detailsC.getInt(3) > 0)
                                                        value = detailsC.getInt(4) - detailsC.getInt(3);
                                                    else
                                                        value = 0;
                                                }
                                                break;
                                            case 3:
                                                if (detailsC.getString(3) == null)
                                                    value = detailsC.getInt(4) - detailsC.getInt(2);
                                                else if (detailsC.getString(2) != null) {
                                                    if (detailsC.getInt(2) > 0)
                                                        value = detailsC.getInt(4) - detailsC.getInt(2);
                                                    else
                                                        value = 0;
                                                }
                                                break;
                                            case 4:
                                                value = detailsC.getInt(2) + detailsC.getInt(3);
                                                break;
                                        }
                                    }
                                    value = value < 0 ? 0 : value;
                                }
                                final int finalValue = value;
                                table.getmValuesRows().put(columnTitles[i], new Table_Data.Object_Data(){{ setTitle(String.valueOf(finalValue)); setId_data(String.valueOf(finalValue));}});
                            }
                        }
                        detailsC.close();
                        dataList.add(table);
                    } while (header.moveToNext());
                header.close();
                return dataList;
            } else
                return null;

        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    public ArrayList<Table_Data> getSafcoTotalBroteResume(final long _id_data, int firstItemId, int middleItemId, int lastItemId){
        try (SQLiteDatabase database = this.getReadableDatabase();
            Cursor c = database.query(
                TABLES.HEADER.getTable_name(),
                new String[]{"fecha", "id_campana", "worker_id"},
                "id=" + _id_data, null, null, null, null
            )) {
            if (c.moveToFirst()) {
                ArrayList<Table_Data> dataList = new ArrayList<>();

                // Create data for details headers
                final Cursor header = database.rawQuery("SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " ORDER BY cod_lote, id", null);

                // Get campaign and worker name
                final String campaignName = getCampanaName(c.getString(1), database);
                final String workerName = getWorkerName(c.getInt(2), database);
                if (header.moveToFirst())
                    do {
                        Table_Data table = new Table_Data();
                        final String loteName = HasSector(database) ? getLoteName(header.getString(1), database) : header.getString(1);
                        final int sample = header.getInt(2);
                        final String[] headerColumnTitles = {"N\u00b0 Muestra"};

                        // Fill all headers
                        table.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(c.getString(0));
                            setId_data(c.getString(0));
                            setmExtraData(_id_data);
                        }});
                        table.getmValuesRows().put("Campa\u00f1a", new Table_Data.Object_Data() {{
                            setTitle(campaignName);
                            setId_data(campaignName);
                        }});
                        table.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(workerName);
                            setId_data(workerName);
                        }});
                        table.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(loteName);
                            setId_data(loteName);
                        }});
                        table.getmValuesRows().put(headerColumnTitles[0], new Table_Data.Object_Data() {{
                            setTitle(String.valueOf(sample));
                            setId_data(String.valueOf(sample));
                        }});

                        final Cursor detailsC = database.rawQuery("SELECT d1.valor, d2.valor, d3.valor FROM " +
                                TABLES.DETAILS.getTable_name() + " d1  JOIN " +
                                TABLES.DETAILS.getTable_name() + " d2 ON d1.id_detail_header = d2.id_detail_header JOIN " +
                                TABLES.DETAILS.getTable_name() + " d3 ON d1.id_detail_header = d3.id_detail_header "+
                                "WHERE d1.id_detail_header = " + header.getString(0) + " AND d1.id_item=" + firstItemId + " AND d2.id_item=" + middleItemId + " AND d3.id_item=" + lastItemId,
                                null
                        );
                        if (detailsC.moveToFirst()) {
                            table.getmValuesRows().put("N\u00b0 Hilera", new Table_Data.Object_Data(){{ setTitle(String.valueOf(detailsC.getInt(0))); setId_data(String.valueOf(detailsC.getInt(0)));}});
                            table.getmValuesRows().put("N\u00b0 Planta", new Table_Data.Object_Data(){{ setTitle(String.valueOf(detailsC.getInt(1))); setId_data(String.valueOf(detailsC.getInt(1)));}});
                            table.getmValuesRows().put("Total yemas", new Table_Data.Object_Data(){{ setTitle(String.valueOf(detailsC.getInt(2))); setId_data(String.valueOf(detailsC.getInt(2)));}});
                        }
                        detailsC.close();
                        dataList.add(table);
                    } while (header.moveToNext());
                header.close();
                return dataList;
            } else
                return null;

        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    public ArrayList<Table_Data> getSafcoCosechaResume(final long _id_data){
        try (SQLiteDatabase database = this.getReadableDatabase();
            Cursor c = database.query(
                TABLES.HEADER.getTable_name(),
                new String[]{"fecha", "id_campana", "worker_id"},
                "id=" + _id_data, null, null, null, null
            );) {
            if (c.moveToFirst()) {
                ArrayList<Table_Data> dataList = new ArrayList<>();

                // Create data for details headers
                final Cursor header = database.rawQuery("SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " ORDER BY cod_lote, key_combination", null);

                // Get campaign and worker name
                final String campaignName = getCampanaName(c.getString(1), database);
                final String workerName = getWorkerName(c.getInt(2), database);
                if (header.moveToFirst())
                    do {
                        Table_Data table = new Table_Data();
                        final String loteName = HasSector(database) ? getLoteName(header.getString(1), database) : header.getString(1);
                        final String[] samples = header.getString(2).split(",");
                        final String[] headerColumnTitles = {"N\u00b0 Supervisor", "N\u00b0 Reporte", "N\u00b0 Jaba"};

                        // Fill all headers
                        table.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(c.getString(0));
                            setId_data(c.getString(0));
                            setmExtraData(_id_data);
                        }});
                        table.getmValuesRows().put("Campa\u00f1a", new Table_Data.Object_Data() {{
                            setTitle(campaignName);
                            setId_data(campaignName);
                        }});
                        table.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(workerName);
                            setId_data(workerName);
                        }});
                        table.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(loteName);
                            setId_data(loteName);
                        }});
                        for (int i = 0; i < samples.length; i++) {
                            final int finalI = i;
                            table.getmValuesRows().put(headerColumnTitles[i], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(samples[finalI]));
                                setId_data(String.valueOf(samples[finalI]));
                            }});
                        }
                        final int[] observations = {
                                286, 287, 288, 289, 290, 291, 292, 293, 294, 295,
                                296, 297, 298, 299, 300, 301, 302, 303, 304, 305,
                                306, 307, 308, 309, 310, 311, 312, 313, 314, 315,
                                316, 317, 318, 319, 320, 321, 322, 323, 324, 325,
                                326, 327, 329, 330, 331
                        };
                        final Cursor detailsC = database.rawQuery(getQueryBuilder(header.getString(0), observations), null);
                        if (detailsC.moveToFirst()) {
                            final String[] columnTitles = {
                                    "Supervisor", "C\u00f3d. trabajador", "Tiene vale de cosecha", "N\u00b0 Rac./jaba", "N\u00b0 Pampanos",
                                    "Botrytis Cinerea/Penicillium", "Pudrici\u00f3n \u00e1cida", "Presencia de larvas (Drosophila, etc)",
                                    "Presencia de excreta de ave", "Bayas reventadas", "Presencia de ara\u00f1ita roja",
                                    "Presencia de pseudococidos (chanchito blanco)", "N\u00b0 Rac. con polvo/tierra", "N\u00b0 Rac. con ara\u00f1a/tela de ara\u00f1a",
                                    "N\u00b0 Rac. con restos vegetales", "N\u00b0 Rac. con raquis le\u00f1oso", "N\u00b0 Rac. con ped\u00fanculo muy largo/corto",
                                    "N\u00b0 Rac. con bayas manchadas, residuos de PQ", "N\u00b0 Rac. con da\u00f1o por lepidopteros/coleopteros",
                                    "N\u00b0 Rac con bayas manchadas por zumo", "N\u00b0 Rac. con da\u00f1o por rasp\u00f3n", "N\u00b0 Rac. con da\u00f1o por ave/roedor",
                                    "N\u00b0 Rac. con bayas quemadas por aplic. qu\u00edmica, da\u00f1o mec\u00e1nico", "N\u00b0 Rac. mojados por lluvia", "N\u00b0 Rac. con golpe de sol",
                                    "N\u00b0 Rac. con aureola verde", "N\u00b0 Rac. sin color uniforme", "N\u00b0 Rac. con pedicelos expuestos",
                                    "N\u00b0 Rac. apretados", "N\u00b0 Rac. sin calibrar", "N\u00b0 Rac. paludos",
                                    "N\u00b0 Rac. con Russet", "N\u00b0 Rac. brillosos", "N\u00b0 Rac. con da\u00f1o mec\u00e1nico (operador)",
                                    "N\u00b0 Rac. con partidura de baya", "N\u00b0 Rac. con media luna", "N\u00b0 Rac. con bayas acuosas/blandas",
                                    "N\u00b0 Rac. con palo negro", "N\u00b0 Rac. con bayas halo cristalino", "N\u00b0 Rac. con fumagina o maleza",
                                    "N\u00b0 Rac. con presencia de oidium", "N\u00b0 Rac. sobremaduros", "Peso de bayas del desgrane",
                                    "Peso prom. de jaba neto", "Tipo jaba"
                            };
                            for(int i = 0; i < columnTitles.length; i++) {
                                final String value = detailsC.getString(i) == null ? "0.0" : detailsC.getString(i);
                                table.getmValuesRows().put(columnTitles[i], new Table_Data.Object_Data() {{
                                    setTitle(value);
                                    setId_data(value);
                                }});
                            }
                        }
                        detailsC.close();
                        dataList.add(table);
                    } while (header.moveToNext());
                header.close();
                return dataList;
            } else
                return null;

        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    public ArrayList<Table_Data> getSafcoCargPotencialesResume(long _id_data) {
        try (SQLiteDatabase database = this.getReadableDatabase();
             Cursor cursor = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id=" + _id_data, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                ArrayList<Table_Data> dataArrayList = new ArrayList<>();
                String query = "SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " ORDER BY cod_lote, id";
                Cursor details = database.rawQuery(query, null);

                String nombre_campana = getCampanaName(cursor.getString(1),database);
                String worker_name = getWorkerName(cursor.getInt(2),database);

                if (details.moveToFirst()) {
                    do {
                        Table_Data data = new Table_Data();
                        String lote_name = (HasSector(database)) ? getLoteName(details.getString(1), database) : details.getString(1);
                        String[] combination_array = details.getString(2).split(",");
                        String[] numbers = new String[]{"N° Muestra", "N° Cargador"};

                        data.getmValuesRows().put("Fecha",new Table_Data.Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(_id_data);
                            }
                        });
                        data.getmValuesRows().put("Campaña",new Table_Data.Object_Data() {
                            {
                                setTitle(nombre_campana);
                                setId_data(nombre_campana);
                            }
                        });
                        data.getmValuesRows().put("Evaluador",new Table_Data.Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }
                        });
                        data.getmValuesRows().put("Lote",new Table_Data.Object_Data() {
                            {
                                setTitle(lote_name);
                                setId_data(lote_name);
                            }
                        });

                        for (int i = 0; i < combination_array.length; i++) {
                            int finalI = i;
                            data.getmValuesRows().put(numbers[i], new Table_Data.Object_Data() {
                                {
                                    setTitle(String.valueOf(combination_array[finalI]));
                                    setId_data(String.valueOf(combination_array[finalI]));
                                }
                            });
                        }

                        int[] array_details = new int[]{52,53,54,55,91,136,94,95};

                        Cursor details_second = database.rawQuery(getQueryBuilder(details.getString(0), array_details), null);
                        if (details_second.moveToFirst()) {
                            String[] headers = {"N° Hilera",
                                    "N° Planta",
                                    "Diametro cargador",
                                    "Estado cargador",
                                    "N° Pitones/Planta",
                                    "Pauta menor A",
                                    "N° Cargador/Planta",
                                    "Ubicación cargador"
                            };

                            for (int i = 0; i < array_details.length; i++) {
                                String value = (details_second.getString(i) == null) ? "0.0" : details_second.getString(i);
                                data.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(value);
                                        setId_data(value);
                                    }
                                });
                            }
                        }
                        details_second.close();
                        dataArrayList.add(data);
                    } while (details.moveToNext());
                }
                details.close();
                return dataArrayList;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<Table_Data> getSafcoPodaFormacionResume(long _id_data) {
        try (SQLiteDatabase database = this.getReadableDatabase();
             Cursor cursor = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id=" + _id_data, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                ArrayList<Table_Data> dataArrayList = new ArrayList<>();
                String query = "SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " ORDER BY cod_lote, id";
                Cursor details = database.rawQuery(query, null);

                String nombre_campana = getCampanaName(cursor.getString(1),database);
                String worker_name = getWorkerName(cursor.getInt(2),database);

                if (details.moveToFirst()) {
                    do {
                        Table_Data data = new Table_Data();
                        String lote_name = (HasSector(database)) ? getLoteName(details.getString(1), database) : details.getString(1);
                        String[] combination_array = details.getString(2).split(",");
                        String[] numbers = new String[]{"N° Sup", "N° Eval", "N° Muestra", "N° Brazo"};

                        data.getmValuesRows().put("Fecha",new Table_Data.Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(_id_data);
                            }
                        });
                        data.getmValuesRows().put("Campaña",new Table_Data.Object_Data() {
                            {
                                setTitle(nombre_campana);
                                setId_data(nombre_campana);
                            }
                        });
                        data.getmValuesRows().put("Evaluador",new Table_Data.Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }
                        });
                        data.getmValuesRows().put("Lote",new Table_Data.Object_Data() {
                            {
                                setTitle(lote_name);
                                setId_data(lote_name);
                            }
                        });

                        for (int i = 0; i < combination_array.length; i++) {
                            int finalI = i;
                            data.getmValuesRows().put(numbers[i], new Table_Data.Object_Data() {
                                {
                                    setTitle(String.valueOf(combination_array[finalI]));
                                    setId_data(String.valueOf(combination_array[finalI]));
                                }
                            });
                        }

                        int[] array_details = new int[]{89, 60, 61, 62,63,64,137,138,70,71,72,73,74,75,76,77,78,96};

                        Cursor details_second = database.rawQuery(getQueryBuilder(details.getString(0), array_details), null);
                        if (details_second.moveToFirst()) {
                            String[] headers = {"Supervisor",
                                    "N° Hilera",
                                    "N° Planta",
                                    "Código podador",
                                    "N° Yemas/brazo",
                                    "Estado brazo",
                                    "N° Pitón/Planta",
                                    "N° Yemas/Pitón/Planta",
                                    "No deja retroceso",
                                    "Corta después de pauta",
                                    "Corta antes de pauta",
                                    "Excedente de cargadores",
                                    "Faltante de cargadores",
                                    "Corta cerca a la yema",
                                    "Exceso de pitones",
                                    "Faltante de pitones",
                                    "No Cumple con la limpieza",
                                    "Pauta"
                            };

                            for (int i = 0; i < array_details.length; i++) {
                                String value = (details_second.getString(i) == null) ? "0.0" : details_second.getString(i);
                                data.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(value);
                                        setId_data(value);
                                    }
                                });
                            }
                        }
                        details_second.close();
                        dataArrayList.add(data);
                    } while (details.moveToNext());
                }
                details.close();
                return dataArrayList;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<Table_Data> getSafcoPodaProductivaResume(long _id_data) {
        try (SQLiteDatabase database = this.getReadableDatabase();
             Cursor cursor = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id=" + _id_data, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                ArrayList<Table_Data> dataArrayList = new ArrayList<>();
                String query = "SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " ORDER BY cod_lote, id";
                Cursor details = database.rawQuery(query, null);

                String nombre_campana = getCampanaName(cursor.getString(1),database);
                String worker_name = getWorkerName(cursor.getInt(2),database);

                if (details.moveToFirst()) {
                    do {
                        Table_Data data = new Table_Data();
                        String lote_name = (HasSector(database)) ? getLoteName(details.getString(1), database) : details.getString(1);
                        String[] combination_array = details.getString(2).split(",");
                        String[] numbers = new String[]{"N° Sup", "N° Eval", "N° Muestra", "N° Cargador"};

                        data.getmValuesRows().put("Fecha",new Table_Data.Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(_id_data);
                            }
                        });
                        data.getmValuesRows().put("Campaña",new Table_Data.Object_Data() {
                            {
                                setTitle(nombre_campana);
                                setId_data(nombre_campana);
                            }
                        });
                        data.getmValuesRows().put("Evaluador",new Table_Data.Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }
                        });
                        data.getmValuesRows().put("Lote",new Table_Data.Object_Data() {
                            {
                                setTitle(lote_name);
                                setId_data(lote_name);
                            }
                        });

                        for (int i = 0; i < combination_array.length; i++) {
                            int finalI = i;
                            data.getmValuesRows().put(numbers[i], new Table_Data.Object_Data() {
                                {
                                    setTitle(String.valueOf(combination_array[finalI]));
                                    setId_data(String.valueOf(combination_array[finalI]));
                                }
                            });
                        }

                        int[] array_details = new int[]{90, 65, 66, 67,68,69,80,81,82,83,84,
                                                            85,86,87,88, 92,93, 97};

                        Cursor details_second = database.rawQuery(getQueryBuilder(details.getString(0), array_details), null);
                        if (details_second.moveToFirst()) {
                            String[] headers = {"Supervisor",
                                    "N° Hilera",
                                    "N° Planta",
                                    "Código podador",
                                    "N° yemas/cargador",
                                    "Estado cargador",
                                    "No deja retroceso",
                                    "Corta después de pauta",
                                    "Corta antes de pauta",
                                    "Excedente de cargadores",
                                    "Faltante de cargadores",
                                    "Corta cerca a la yema",
                                    "Exceso de pitones",
                                    "Faltantes de pitones",
                                    "No cumple con la limpieza",
                                    "N° Pitones/Planta",
                                    "N° Yemas/pitón/planta",
                                    "Pauta"
                            };

                            for (int i = 0; i < array_details.length; i++) {
                                String value = (details_second.getString(i) == null) ? "0.0" : details_second.getString(i);
                                data.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(value);
                                        setId_data(value);
                                    }
                                });
                            }
                        }
                        details_second.close();
                        dataArrayList.add(data);
                    } while (details.moveToNext());
                }
                details.close();
                return dataArrayList;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Obtiene el resumen de evaluación de poda en formación
     *
     * @param _id_data Id de la evaluación
     * @return Datos del resumen
     * */
    public ArrayList<Table_Data> getSafcoPodaFormacionEnsayoResume(long _id_data){
        try(SQLiteDatabase database = this.getReadableDatabase()) {
            try(Cursor header = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id="+_id_data, null, null, null,null)){
                if(header.moveToFirst()){
                    ArrayList<Table_Data> Info = new ArrayList<>();
                    String Campana, Nombre_operario;
                    Cursor detail_header = database.rawQuery("SELECT id, cod_lote, key_combination FROM "+TABLES.DETAIL_HEADERS.getTable_name()+ " WHERE id_eval = "+_id_data+ " ORDER BY cod_lote, id",null);
                    Campana = getCampanaName(header.getString(1),database);
                    Nombre_operario = getWorkerName(header.getInt(2),database);
                        if(detail_header.moveToFirst()){
                            do {
                                Table_Data table_data = new Table_Data();

                                String cod_lote;
                                if(HasSector(database))
                                    cod_lote = getLoteName(detail_header.getString(1), database);
                                else
                                    cod_lote = detail_header.getString(1);

                                String[] rows = detail_header.getString(2).split(",");
                                String[] headers = new String[]{"N° Sup","N° Eval","N° Muestra", "N° Brazo"};

                                table_data.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){
                                    {
                                        setTitle(header.getString(0));
                                        setId_data(header.getString(0));
                                        setmExtraData(_id_data);
                                    }
                                });
                                table_data.getmValuesRows().put("Campaña", new Table_Data.Object_Data(){
                                    {
                                        setTitle(Campana);
                                        setId_data(Campana);
                                    }
                                });
                                table_data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data(){
                                    {
                                        setTitle(Nombre_operario);
                                        setId_data(Nombre_operario);
                                    }
                                });
                                table_data.getmValuesRows().put("Lote", new Table_Data.Object_Data(){
                                    {
                                        setTitle(cod_lote);
                                        setId_data(cod_lote);
                                    }
                                });

                                for (int i = 0; i < rows.length; i++) {
                                    int finalI = i;
                                    table_data.getmValuesRows().put(headers[i], new Table_Data.Object_Data(){
                                        {
                                            setTitle(String.valueOf(rows[finalI]));
                                            setId_data(String.valueOf(rows[finalI]));
                                        }
                                    });
                                }
                                // Obtenemos la información de los detalles de la planta

                                int[] data = {112, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 113};

                                Cursor data_x_planta = database.rawQuery(getQueryBuilder(detail_header.getString(0), data), null);
                                if(data_x_planta.moveToFirst()){
                                    headers = new String[]{"Supervisor","N° Hilera","N° Planta", "Código podador", "N° yemas/brazo", "Estado brazo", "No deja retroceso", "Corta después de pauta", "Corta antes de pauta", "Excedente de cargadores", "Faltante de cargadores", "Corta cerca a la yema", "Exceso de pitones", "Faltante de pitones","Cumple con la limpieza", "Pauta"};

                                    for (int i = 0; i < data.length; i++) {

                                        String value = data_x_planta.getString(i) == null ? "0.0" : data_x_planta.getString(i);
                                        table_data.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {
                                            {
                                                setTitle(value);
                                                setId_data(value);
                                            }
                                        });
                                    }
                                }
                                data_x_planta.close();
                                Info.add(table_data);
                            }while (detail_header.moveToNext());
                        }
                    detail_header.close();
                    return Info;
                }

            }catch (Exception e){e.printStackTrace();}
        }catch (Exception e){e.printStackTrace();}
        return null;
    }

    /**
     * Obtiene el resumen de la evaluación de poda productiva
     *
     * @param _id_data Id de la evaluación
     * @return Datos del resumen
     * */
    public ArrayList<Table_Data> getSafcoPodaProductivaEnsayoResume(long _id_data){
        try(SQLiteDatabase database = this.getReadableDatabase()) {
            try(Cursor header = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id="+_id_data, null, null, null,null)){
                if(header.moveToFirst()){
                    ArrayList<Table_Data> Info = new ArrayList<>();
                    String Campana, Nombre_operario;
                    Cursor detail_header = database.rawQuery("SELECT id, cod_lote, key_combination FROM "+TABLES.DETAIL_HEADERS.getTable_name()+ " WHERE id_eval = "+_id_data+ " ORDER BY cod_lote, id",null);
                        Campana = getCampanaName(header.getString(1),database);
                        Nombre_operario = getWorkerName(header.getInt(2),database);
                        if(detail_header.moveToFirst()){
                            do {
                                Table_Data table_data = new Table_Data();

                                String cod_lote;
                                if(HasSector(database))
                                    cod_lote = getLoteName(detail_header.getString(1), database);
                                else
                                    cod_lote = detail_header.getString(1);

                                String[] rows = detail_header.getString(2).split(",");
                                String[] headers = new String[]{"N° Sup","N° Eval","N° Muestra", "N° Cargador"};
                                table_data.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){
                                    {
                                        setTitle(header.getString(0));
                                        setId_data(header.getString(0));
                                        setmExtraData(_id_data);
                                    }
                                });
                                table_data.getmValuesRows().put("Campaña", new Table_Data.Object_Data(){
                                    {
                                        setTitle(Campana);
                                        setId_data(Campana);
                                    }
                                });
                                table_data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data(){
                                    {
                                        setTitle(Nombre_operario);
                                        setId_data(Nombre_operario);
                                    }
                                });
                                table_data.getmValuesRows().put("Lote", new Table_Data.Object_Data(){
                                    {
                                        setTitle(cod_lote);
                                        setId_data(cod_lote);
                                    }
                                });

                                for (int i = 0; i < rows.length; i++) {
                                    int finalI = i;
                                    table_data.getmValuesRows().put(headers[i], new Table_Data.Object_Data(){
                                        {
                                            setTitle(String.valueOf(rows[finalI]));
                                            setId_data(String.valueOf(rows[finalI]));
                                        }
                                    });
                                }
                                // Obtenemos la información de los detalles de la planta

                                int[] data = {128, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 129, 130, 134, 135, 131};

                                Cursor data_x_planta = database.rawQuery(getQueryBuilder(detail_header.getString(0), data), null);
                                if(data_x_planta.moveToFirst()){
                                    headers = new String[]{"Supervisor","N° Hilera","N° Planta", "Código podador", "N° yemas", "Estado cargador", "No deja retroceso", "Corta después de pauta", "Corta antes de pauta", "Excedente de cargadores", "Faltante de cargadores", "Corta cerca a la yema", "Exceso de pitones", "Faltantes de pitones", "Cumple con la limpieza", "N° Pitones/Planta", "N° Yemas/pitón/planta", "N° pitones/corona", "N° yemas/pitones/corona", "Pauta"};

                                    for (int i = 0; i < data.length; i++) {
                                        String value = data_x_planta.getString(i) == null ? "0.0" : data_x_planta.getString(i);
                                        table_data.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {
                                            {
                                                setTitle(value);
                                                setId_data(value);
                                            }
                                        });
                                    }
                                }
                                data_x_planta.close();

                                Info.add(table_data);
                            }while (detail_header.moveToNext());
                        }
                    detail_header.close();
                    return Info;
                }

            }catch (Exception e){e.printStackTrace();}
        }catch (Exception e){e.printStackTrace();}
        return null;
    }

    /**
     * Resumen de evaluación de diámetro de bayas
     *
     * @param _id_data Id de la evaluación
     * @return Datos del resumen
     * */
    public ArrayList<Table_Data> getSafcoDiametroBayasResume(long _id_data){
        try(SQLiteDatabase database = this.getReadableDatabase()) {
            try(Cursor header = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id="+_id_data, null, null, null,null)){
                if(header.moveToFirst()){
                    ArrayList<Table_Data> Info = new ArrayList<>();
                    String Campana, Nombre_operario;
                    Cursor detail_header = database.rawQuery("SELECT id, cod_lote, key_combination FROM "+TABLES.DETAIL_HEADERS.getTable_name()+ " WHERE id_eval = "+_id_data+ " ORDER BY cod_lote, id",null);
                        Campana = getCampanaName(header.getString(1),database);
                        Nombre_operario = getWorkerName(header.getInt(2),database);
                        if(detail_header.moveToFirst()){
                            String prev_lote = "";
                            double total_bayas_lote = 1;
                            do {
                                // Total de bayas del lote, recalculado al cambiar de lote
                                if(!prev_lote.equals(detail_header.getString(1))){
                                    prev_lote = detail_header.getString(1);
                                    int[] data = {144};
                                    Cursor data_aggregate = database.rawQuery(getQueryAggregateFunctionBuilder(String.valueOf(_id_data), detail_header.getString(1), "SUM", data), null);
                                    if(data_aggregate.moveToFirst())
                                        total_bayas_lote = data_aggregate.getDouble(0);
                                    data_aggregate.close();
                                }
                                Table_Data table_data = new Table_Data();

                                String cod_lote;
                                if(HasSector(database))
                                    cod_lote = getLoteName(detail_header.getString(1), database);
                                else
                                    cod_lote = detail_header.getString(1);

                                String[] rows = detail_header.getString(2).split(",");
                                String[] headers = new String[]{"N° Muestra"};
                                table_data.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){
                                    {
                                        setTitle(header.getString(0));
                                        setId_data(header.getString(0));
                                        setmExtraData(_id_data);
                                    }
                                });
                                table_data.getmValuesRows().put("Campaña", new Table_Data.Object_Data(){
                                    {
                                        setTitle(Campana);
                                        setId_data(Campana);
                                    }
                                });
                                table_data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data(){
                                    {
                                        setTitle(Nombre_operario);
                                        setId_data(Nombre_operario);
                                    }
                                });
                                table_data.getmValuesRows().put("Lote", new Table_Data.Object_Data(){
                                    {
                                        setTitle(cod_lote);
                                        setId_data(cod_lote);
                                    }
                                });

                                for (int i = 0; i < rows.length; i++) {
                                    int finalI = i;
                                    table_data.getmValuesRows().put(headers[i], new Table_Data.Object_Data(){
                                        {
                                            setTitle(String.valueOf(rows[finalI]));
                                            setId_data(String.valueOf(rows[finalI]));
                                        }
                                    });
                                }
                                // Obtenemos la información de los detalles de la planta
                                DecimalFormat df = new DecimalFormat("0.00");

                                int[] data = {143, 144};

                                Cursor data_x_planta = database.rawQuery(getQueryBuilder(detail_header.getString(0), data), null);
                                if(data_x_planta.moveToFirst()){
                                    headers = new String[]{"Diámetro (dx)","Total bayas", "Dx * Tx", "% Bayas"};
                                    for (int i = 0; i < headers.length; i++) {
                                        Double value = 0.0;
                                        if(i == 0 || i == 1)
                                            value = data_x_planta.getDouble(i);
                                        else if(i == 2)
                                            value = data_x_planta.getDouble(0)*data_x_planta.getDouble(1);
                                        else if(i == 3)
                                            value = data_x_planta.getDouble(1)*100.0/total_bayas_lote;
                                        Double finalValue = value;
                                        table_data.getmValuesRows().put(headers[i], new Table_Data.Object_Data(){
                                            {
                                                setTitle(df.format(finalValue));
                                                setId_data(df.format(finalValue));
                                            }
                                        });
                                    }
                                }
                                data_x_planta.close();

                                Info.add(table_data);
                            }while (detail_header.moveToNext());
                        }
                    detail_header.close();
                    return Info;
                }

            }catch (Exception e){e.printStackTrace();}
        }catch (Exception e){e.printStackTrace();}
        return null;
    }

    public ArrayList<Table_Data> getSafcoCalidadCanopiaResume(long _id_data) {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor CursorHeader = db.query(
                     TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}
                     , "id" + "=" + _id_data, null, null, null, null
             )
        ) {
            if (CursorHeader.moveToFirst()) {
                ArrayList<Table_Data> mTable_DataArrayList = new ArrayList<>();
                Cursor CursorDetailHeader = db.rawQuery("SELECT id, cod_lote, key_combination FROM "
                        + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " " +
                        "ORDER BY cod_lote, id", null);
                String campanaName = getCampanaName(CursorHeader.getString(1), db);
                String evaluadorName = getWorkerName(CursorHeader.getInt(2), db);
                if (CursorDetailHeader.moveToFirst()) {
                    do {
                        Table_Data mTable_Data = new Table_Data();
                        String loteOrSubloteName = (HasSector(db)) ?
                                getLoteName(CursorDetailHeader.getString(1), db) :
                                CursorDetailHeader.getString(1);
                        String[] sampleValues = CursorDetailHeader.getString(2).split(",");
                        String[] sampleString = new String[]{"N° Supervisor", "N° Reporte",
                                "N° Muestra"};
                        mTable_Data.getmValuesRows().put(
                                "Fecha", new Table_Data.Object_Data() {
                                    {
                                        setTitle(CursorHeader.getString(0));
                                        setId_data(CursorHeader.getString(0));
                                        setmExtraData(_id_data);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Campaña", new Table_Data.Object_Data() {
                                    {
                                        setTitle(campanaName);
                                        setId_data(campanaName);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Evaluador", new Table_Data.Object_Data() {
                                    {
                                        setTitle(evaluadorName);
                                        setId_data(evaluadorName);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Lote", new Table_Data.Object_Data() {
                                    {
                                        setTitle(loteOrSubloteName);
                                        setId_data(loteOrSubloteName);
                                    }
                                }
                        );
                        for (int i = 0; i < sampleValues.length; i++) {
                            int finalI = i;
                            mTable_Data.getmValuesRows().put(
                                    sampleString[i], new Table_Data.Object_Data() {
                                        {
                                            setTitle(String.valueOf(sampleValues[finalI]));
                                            setId_data(String.valueOf(sampleValues[finalI]));
                                        }
                                    }
                            );
                        }
                        int[] idsToQuery = new int[]{168, 145, 146, 147, 150, 151, 154, 155,
                                156, 157, 158, 159, 160, 148, 149};
                        String queryToCheck = getQueryBuilder(CursorDetailHeader.getString(0),
                                idsToQuery);
                        Cursor CursorValues = db.rawQuery(queryToCheck, null);
                        if (CursorValues.moveToFirst()) {
                            String[] sampleStringValues = new String[]{"Supervisor",
                                    "N° Hilera", // 1
                                    "N° Planta", //2
                                    "Código personal", //3
                                    "Brotes con 2 racimos", // 4
                                    "N° Brotes/planta", //5
                                    "Brotes sin fruta", // 6
                                    "No retira hojas basales", // 7
                                    "Deja mellizos sin fruta", // 8
                                    "Retira exceso de hojas basales", // 9
                                    "Deja pitón sin brote", // 10
                                    "Deja brote en corona", // 11
                                    "Racimo en el suelo", // 12
                                    "Racimo formado", // 13
                                    "Racimo pequeño", // 14
                                    "Total racimo"};
                            for (int i = 0; i < sampleStringValues.length; i++) {
                                String finalValue;
                                if (i <= sampleStringValues.length - 2) {
                                    finalValue = !(CursorValues.getString(i)
                                            == null) ? CursorValues.getString(i) : "0.0";
                                } else {
                                    // Total is the sum of formed and small clusters
                                    finalValue = String.valueOf(CursorValues.getInt
                                            (sampleStringValues.length - 3) + CursorValues
                                            .getInt(sampleStringValues.length - 2));
                                }
                                mTable_Data.getmValuesRows().put(
                                        sampleStringValues[i], new Table_Data.Object_Data() {
                                            {
                                                setTitle(finalValue);
                                                setId_data(finalValue);
                                            }
                                        }
                                );
                            }
                        }
                        CursorValues.close();
                        mTable_DataArrayList.add(mTable_Data);
                    } while (CursorDetailHeader.moveToNext());
                }
                CursorDetailHeader.close();
                return mTable_DataArrayList;
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }

    public ArrayList<Table_Data> getSafcoConteoRacimosResume(long _id_data) {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor CursorHeader = db.query(
                     TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}
                     , "id" + "=" + _id_data, null, null, null, null
             )
        ) {
            if (CursorHeader.moveToFirst()) {
                ArrayList<Table_Data> mTable_DataArrayList = new ArrayList<>();
                Cursor CursorDetailHeader = db.rawQuery("SELECT id, cod_lote, key_combination FROM "
                        + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " " +
                        "ORDER BY cod_lote, id", null);
                String campanaName = getCampanaName(CursorHeader.getString(1), db);
                String evaluadorName = getWorkerName(CursorHeader.getInt(2), db);
                if (CursorDetailHeader.moveToFirst()) {
                    do {
                        Table_Data mTable_Data = new Table_Data();
                        String loteOrSubloteName = (HasSector(db)) ?
                                getLoteName(CursorDetailHeader.getString(1), db) :
                                CursorDetailHeader.getString(1);
                        String[] sampleValues = CursorDetailHeader.getString(2).split(",");
                        String[] sampleString = new String[]{"N° Muestra"};
                        mTable_Data.getmValuesRows().put(
                                "Fecha", new Table_Data.Object_Data() {
                                    {
                                        setTitle(CursorHeader.getString(0));
                                        setId_data(CursorHeader.getString(0));
                                        setmExtraData(_id_data);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Campaña", new Table_Data.Object_Data() {
                                    {
                                        setTitle(campanaName);
                                        setId_data(campanaName);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Evaluador", new Table_Data.Object_Data() {
                                    {
                                        setTitle(evaluadorName);
                                        setId_data(evaluadorName);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Lote", new Table_Data.Object_Data() {
                                    {
                                        setTitle(loteOrSubloteName);
                                        setId_data(loteOrSubloteName);
                                    }
                                }
                        );
                        for (int i = 0; i < sampleValues.length; i++) {
                            int finalI = i;
                            mTable_Data.getmValuesRows().put(
                                    sampleString[i], new Table_Data.Object_Data() {
                                        {
                                            setTitle(String.valueOf(sampleValues[finalI]));
                                            setId_data(String.valueOf(sampleValues[finalI]));
                                        }
                                    }
                            );
                        }
                        int[] idsToQuery = new int[]{161, 162, 164, 165, 166, 167};
                        String queryToCheck = getQueryBuilder(CursorDetailHeader.getString(0),
                                idsToQuery);
                        Cursor CursorValues = db.rawQuery(queryToCheck, null);
                        if (CursorValues.moveToFirst()) {
                            String[] sampleStringValues = new String[]{"N° Hilera",
                                    "N° Planta", "Rac. formados/planta", "Rac. pequeños/planta", "Rac. D. A.",
                                    "Brote doble"};
                            for (int i = 0; i < sampleStringValues.length; i++) {
                                String value = !(CursorValues.getString(i)
                                        == null) ? CursorValues.getString(i) : "0.0";
                                mTable_Data.getmValuesRows().put(
                                        sampleStringValues[i],
                                        new Table_Data.Object_Data() {
                                            {
                                                setTitle(value);
                                                setId_data(value);
                                            }
                                        }
                                );
                            }
                            int total_rac = CursorValues.getInt(2) + CursorValues.getInt(3);
                            mTable_Data.getmValuesRows().put(
                                    "Total racimos",
                                    new Table_Data.Object_Data() {
                                        {
                                            setTitle(String.valueOf(total_rac));
                                            setId_data(String.valueOf(total_rac));
                                        }
                                    }
                            );
                        }
                        CursorValues.close();
                        mTable_DataArrayList.add(mTable_Data);
                    } while (CursorDetailHeader.moveToNext());
                }
                CursorDetailHeader.close();
                return mTable_DataArrayList;
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }

    public ArrayList<Table_Data> getSafcoFloracionResume(long _id_data) {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor CursorHeader = db.query(
                     TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}
                     , "id" + "=" + _id_data, null, null, null, null
             )
        ) {
            if (CursorHeader.moveToFirst()) {
                ArrayList<Table_Data> mTable_DataArrayList = new ArrayList<>();
                Cursor CursorDetailHeader = db.rawQuery("SELECT id, cod_lote, key_combination FROM "
                        + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " " +
                        "ORDER BY cod_lote, id", null);
                String campanaName = getCampanaName(CursorHeader.getString(1), db);
                String evaluadorName = getWorkerName(CursorHeader.getInt(2), db);
                if (CursorDetailHeader.moveToFirst()) {
                    do {
                        Table_Data mTable_Data = new Table_Data();
                        String loteOrSubloteName = (HasSector(db)) ?
                                getLoteName(CursorDetailHeader.getString(1), db) :
                                CursorDetailHeader.getString(1);
                        String[] sampleValues = CursorDetailHeader.getString(2).split(",");
                        String[] sampleString = new String[]{"N° Muestra"};
                        mTable_Data.getmValuesRows().put(
                                "Fecha", new Table_Data.Object_Data() {
                                    {
                                        setTitle(CursorHeader.getString(0));
                                        setId_data(CursorHeader.getString(0));
                                        setmExtraData(_id_data);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Campaña", new Table_Data.Object_Data() {
                                    {
                                        setTitle(campanaName);
                                        setId_data(campanaName);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Evaluador", new Table_Data.Object_Data() {
                                    {
                                        setTitle(evaluadorName);
                                        setId_data(evaluadorName);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Lote", new Table_Data.Object_Data() {
                                    {
                                        setTitle(loteOrSubloteName);
                                        setId_data(loteOrSubloteName);
                                    }
                                }
                        );
                        for (int i = 0; i < sampleValues.length; i++) {
                            int finalI = i;
                            mTable_Data.getmValuesRows().put(
                                    sampleString[i], new Table_Data.Object_Data() {
                                        {
                                            setTitle(String.valueOf(sampleValues[finalI]));
                                            setId_data(String.valueOf(sampleValues[finalI]));
                                        }
                                    }
                            );
                        }
                        int[] idsToQuery = new int[]{169, 170, 171, 172, 173, 174};
                        String queryToCheck = getQueryBuilder(CursorDetailHeader.getString(0),
                                idsToQuery);
                        Cursor CursorValues = db.rawQuery(queryToCheck, null);
                        if (CursorValues.moveToFirst()) {
                            String[] sampleStringValues = new String[]{
                                    "N° Hilera", //0
                                    "N° Planta", //1
                                    "Rac. floreados/planta", //2
                                    "Rac. no floreados/planta", // 3
                                    "Total rac./planta", // 4
                                    "N.C."}; //5
                            for (int i = 0; i < sampleStringValues.length; i++) {
                                int value = CursorValues.getInt(i);
                                // Empty cluster counts are derived from the total and the other count
                                if (value == 0) {
                                    if ((i >= 2) && (i <= 4)) {
                                        if (
                                                (CursorValues.getString(2) != null) ||
                                                        (CursorValues.getString(3) != null) ||
                                                        ((i != 2) && (i != 3))
                                        ) {
                                            if (i == 2) {
                                                if (CursorValues.getString(2) == null) {
                                                    value = CursorValues.getInt(4) -
                                                            CursorValues.getInt(3);
                                                } else if (CursorValues.getString(3) != null) {
                                                    value = (CursorValues.getInt(3) <= 0) ?
                                                            0 : CursorValues.getInt(4) -
                                                            CursorValues.getInt(3);
                                                }
                                            } else if (i == 3) {
                                                if (CursorValues.getString(3) == null) {
                                                    value = CursorValues.getInt(4) -
                                                            CursorValues.getInt(2);
                                                } else if (CursorValues.getString(2) != null) {
                                                    value = (CursorValues.getInt(2) <= 0) ?
                                                            0 : CursorValues.getInt(4) -
                                                            CursorValues.getInt(2);
                                                }
                                            } else if (i == 4) {
                                                value = CursorValues.getInt(2) +
                                                        CursorValues.getInt(3);
                                            }
                                        } else {
                                            value = 0;
                                        }
                                    }
                                    if (value < 0) {
                                        value = 0;
                                    }
                                }
                                int finalValue = value;
                                mTable_Data.getmValuesRows().put(
                                        sampleStringValues[i],
                                        new Table_Data.Object_Data() {
                                            {
                                                setTitle(String.valueOf(finalValue));
                                                setId_data(String.valueOf(finalValue));
                                            }
                                        }
                                );
                            }
                        }
                        CursorValues.close();
                        mTable_DataArrayList.add(mTable_Data);
                    } while (CursorDetailHeader.moveToNext());
                }
                CursorDetailHeader.close();
                return mTable_DataArrayList;
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }


    public ArrayList<Table_Data> getSafcoEnveroResume(long id_data)
    {
        ArrayList<Table_Data> mTableDataList = null;
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor cursor_header = database.query(
                     TABLES.HEADER.getTable_name(),
                     new String[]{
                             "fecha",
                             "id_campana",
                             "worker_id"},
                     "id=" + id_data,
                     null,
                     null,
                     null,
                     null))
        {
            if (cursor_header.moveToFirst()) {
                mTableDataList = new ArrayList<>();
                Cursor cursor_detail = database.rawQuery(
                        "SELECT id, cod_lote, key_combination FROM " +
                                TABLES.DETAIL_HEADERS.getTable_name() +
                                " WHERE id_eval = " + id_data +
                                " ORDER BY cod_lote, id",
                        null);
                final String campana = getCampanaName(cursor_header.getString(1), database);
                final String worker_name = getWorkerName(cursor_header.getInt(2), database);
                if (cursor_detail.moveToFirst()) {
                    do {
                        Table_Data mTableData = new Table_Data();
                        final String lote = HasSector(database) ? getLoteName(cursor_detail.getString(1), database) : cursor_detail.getString(1);
                        final String[] combination = cursor_detail.getString(2).split(",");
                        final String[] combination_keys = new String[]{"N° Muestra"};

                        //informacion inicial
                        mTableData.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(cursor_header.getString(0));
                            setId_data(cursor_header.getString(0));
                            setmExtraData(id_data);
                        }});
                        mTableData.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(campana);
                            setId_data(campana);
                        }});
                        mTableData.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});
                        mTableData.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});

                        //info del detail
                        for(int i = 0; i < combination.length;i++) {
                            final int finalI = i;
                            mTableData.getmValuesRows().put(combination_keys[i], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(combination[finalI]));
                                setId_data(String.valueOf(combination[finalI]));
                            }});
                        }

                        //info de las evaluaciones
                        int [] required_enverada_keys = {183, 184, 185, 186, 187};

                        Cursor mCursor_data = database.rawQuery(getQueryBuilder(cursor_detail.getString(0), required_enverada_keys),null);
                        if(mCursor_data.moveToFirst())
                        {
                            String[] headers = {
                                    "N° Hilera",
                                    "N° Planta",
                                    "Rac. enverados/planta",
                                    "Rac. no enverados/planta",
                                    "Tot. rac/planta"};

                            for(int id = 0; id < headers.length; id++)
                            {
                                int value = mCursor_data.getInt(id);

                                //calculos de enverada
                                if(id >= 2 && id <= 4 && value == 0)
                                {
                                    //si enverados y no enverados son null, ambos campos quedan en 0
                                    if(mCursor_data.getString(2) == null && mCursor_data.getString(3) == null && (id == 2 || id == 3)) value = 0;
                                    else
                                    switch(id)
                                    {
                                        case 4: //total de rac. por planta
                                            value = mCursor_data.getInt(2) + mCursor_data.getInt(3);
                                            break;

                                        case 3: //no enverados
                                            value = mCursor_data.getString(3) == null ?
                                                    (mCursor_data.getInt(4) - mCursor_data.getInt(2))
                                                    : ( mCursor_data.getString(2) == null ? 0 : ( mCursor_data.getInt(2) > 0 ? (mCursor_data.getInt(4) - mCursor_data.getInt(2)) : 0));
                                            break;

                                        case 2: //enverados
                                            value = mCursor_data.getString(2) == null ?
                                                    (mCursor_data.getInt(4) - mCursor_data.getInt(3))
                                                    : ( mCursor_data.getString(3) == null ? 0 : ( mCursor_data.getInt(3) > 0 ? (mCursor_data.getInt(4) - mCursor_data.getInt(3)) : 0 ));
                                            break;
                                    }

                                    //se evita que tenga valores negativos
                                    value = value < 0 ? 0 : value;
                                }
                                //info final
                                final int _value = value;
                                mTableData.getmValuesRows().put(headers[id], new Table_Data.Object_Data() {{
                                    setTitle(String.valueOf(_value));
                                    setId_data(String.valueOf(_value));
                                }});
                            }
                        }
                        mCursor_data.close();

                        mTableDataList.add(mTableData);
                    } while (cursor_detail.moveToNext());
                }
                cursor_detail.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mTableDataList;
    }

    public ArrayList<Table_Data> getSafcoAjusteCargaResume(long id_data)
    {
        ArrayList<Table_Data> mTableDataList = null;
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor cursor_header = database.query(
                     TABLES.HEADER.getTable_name(),
                     new String[]{
                             "fecha",
                             "id_campana",
                             "worker_id"
                     },
                     "id=" + id_data,
                     null,
                     null,
                     null,
                     null))
        {
            if (cursor_header.moveToFirst()) {
                mTableDataList = new ArrayList<>();
                Cursor cursor_detail = database.rawQuery(
                        "SELECT id, cod_lote, key_combination FROM " +
                                TABLES.DETAIL_HEADERS.getTable_name() +
                                " WHERE id_eval = " + id_data +
                                " ORDER BY cod_lote, id",
                        null);
                final String campana = getCampanaName(cursor_header.getString(1), database);
                final String worker_name = getWorkerName(cursor_header.getInt(2), database);
                if (cursor_detail.moveToFirst()) {
                    do {
                        Table_Data mTableData = new Table_Data();
                        final String lote = HasSector(database) ? getLoteName(cursor_detail.getString(1), database) : cursor_detail.getString(1);
                        final String[] combination = cursor_detail.getString(2).split(",");
                        final String[] combination_keys = new String[]{"N° Muestra"};

                        //informacion inicial
                        mTableData.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(cursor_header.getString(0));
                            setId_data(cursor_header.getString(0));
                            setmExtraData(id_data);
                        }});
                        mTableData.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(campana);
                            setId_data(campana);
                        }});
                        mTableData.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});
                        mTableData.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});

                        //info del detail
                        for(int i = 0; i < combination.length;i++) {
                            final int finalI = i;
                            mTableData.getmValuesRows().put(combination_keys[i], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(combination[finalI]));
                                setId_data(String.valueOf(combination[finalI]));
                            }});
                        }

                        //info de las evaluaciones
                        int [] required_ajuste_keys = {
                                188, 189, 190, 191, 192, 193, 194, 195, 196,
                                197, 198, 199, 200, 201, 202, 203, 204, 205
                        };

                        Cursor mCursor_data = database.rawQuery(getQueryBuilder(cursor_detail.getString(0), required_ajuste_keys),null);
                        if(mCursor_data.moveToFirst())
                        {
                            String[] headers = {
                                    "Supervisor",
                                    "N° Hilera",
                                    "N° Planta",
                                    "Cod. personal 1",
                                    "Cod. personal 2",
                                    "Dato de central",
                                    "Dato contrastado",
                                    "N° Rac. excedentes",
                                    "N° Rac. ltantes",
                                    "Todos rac. son formados",
                                    "Considera rac. peq. en su conteo",
                                    "Deja rac. atrasados y peq.",
                                    "Corta rac. sin llegar a pauta",
                                    "Rac. expuesto al l",
                                    "Deja rac. peq. cumpliendo la pauta",
                                    "Racimos en el suelo",
                                    "N° rac. peq/planta",
                                    "N° rac. pampanos/planta"
                            };

                            for(int id = 0; id < headers.length; id++) {
                                final String value = mCursor_data.getString(id) == null ? "0.0" : mCursor_data.getString(id);
                                mTableData.getmValuesRows().put(headers[id], new Table_Data.Object_Data() {{
                                    setTitle(value);
                                    setId_data(value);
                                }});
                            }
                        }
                        mCursor_data.close();

                        mTableDataList.add(mTableData);
                    } while (cursor_detail.moveToNext());
                }
                cursor_detail.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mTableDataList;
    }

    public ArrayList<Table_Data> getSafcoRaleoResume(long id_data)
    {
        ArrayList<Table_Data> mTableDataList = null;
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor cursor_header = database.query(
                     TABLES.HEADER.getTable_name(),
                     new String[]{
                             "fecha",
                             "id_campana",
                             "worker_id"
                     },
                     "id=" + id_data,
                     null,
                     null,
                     null,
                     null))
        {
            if (cursor_header.moveToFirst()) {
                mTableDataList = new ArrayList<>();
                Cursor cursor_detail = database.rawQuery(
                        "SELECT id, cod_lote, key_combination FROM " +
                                TABLES.DETAIL_HEADERS.getTable_name() +
                                " WHERE id_eval = " + id_data +
                                " ORDER BY cod_lote, id",
                        null);
                final String campana = getCampanaName(cursor_header.getString(1), database);
                final String worker_name = getWorkerName(cursor_header.getInt(2), database);
                if (cursor_detail.moveToFirst()) {
                    do {
                        Table_Data mTableData = new Table_Data();
                        final String lote = HasSector(database) ? getLoteName(cursor_detail.getString(1), database) : cursor_detail.getString(1);
                        final String[] combination = cursor_detail.getString(2).split(",");
                        final String[] combination_keys = new String[]{
                                "N° Sup",
                                "N° Eval",
                                "N° Muestra"};

                        //informacion inicial
                        mTableData.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(cursor_header.getString(0));
                            setId_data(cursor_header.getString(0));
                            setmExtraData(id_data);
                        }});
                        mTableData.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(campana);
                            setId_data(campana);
                        }});
                        mTableData.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});
                        mTableData.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});

                        //info del detail
                        for(int i = 0; i < combination.length;i++) {
                            final int finalI = i;
                            mTableData.getmValuesRows().put(combination_keys[i], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(combination[finalI]));
                                setId_data(String.valueOf(combination[finalI]));
                            }});
                        }

                        //info de las evaluaciones
                        int [] required_raleo_keys = {
                                251, 252, 253, 254, 255, 256, 257, 258, 259, 260,
                                261, 262, 263, 264, 265, 266, 267, 268, 269, 270,
                                271, 272, 273, 274, 275, 276, 277, 278, 279, 280
                        };

                        Cursor mCursor_data = database.rawQuery(getQueryBuilder(cursor_detail.getString(0), required_raleo_keys),null);
                        if(mCursor_data.moveToFirst())
                        {
                            String[] headers = {
                                    "Supervisor",
                                    "N° Hilera",
                                    "N° Planta",
                                    "Cod. personal",
                                    "Rac. alado",
                                    "Rac. semi alado",
                                    "Rac. atubado",
                                    "Cumple con tamaño indicado",
                                    "Hizo la estructura",
                                    "Retiró falso hombro",
                                    "Se afeitó",
                                    "Se sobaqueó",
                                    "Se saco zarcillos",
                                    "Se observa cachitos expuestos",
                                    "N° Rac. sin ralear",
                                    "Daño mecánico",
                                    "Exceso bayas",
                                    "Faltante bayas",
                                    "Raquis descubierto",
                                    "T. raquis expuesto",
                                    "Bayas quemadas",
                                    "Descole o peñisque",
                                    "Racimo picado",
                                    "Racimo quebrado",
                                    "No retira uvillas",
                                    "Deja más de 4 hombros",
                                    "Deja menos de 3 hombros",
                                    "Corta brazo del racimo",
                                    "No trabaja rac. atrasado",
                                    "No trabaja pampanos"
                            };

                            for(int id = 0; id < headers.length; id++) {
                                final String value = mCursor_data.getString(id) == null ? "0.0" : mCursor_data.getString(id);
                                mTableData.getmValuesRows().put(headers[id], new Table_Data.Object_Data() {{
                                    setTitle(value);
                                    setId_data(value);
                                }});
                            }
                        }
                        mCursor_data.close();

                        mTableDataList.add(mTableData);
                    } while (cursor_detail.moveToNext());
                }
                cursor_detail.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mTableDataList;
    }


    //RESUMENES de cada datacard

    //CENSO EVALUATIVO
    public ArrayList<Table_Data> getSafcoCensoResume(long _id_data) {
        ArrayList<Table_Data> table_data = null;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            try (Cursor cursorHeader = db.query(
                    TABLES.HEADER.getTable_name(),
                    new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + _id_data,
                    null, null, null, null)) {

                if (cursorHeader.moveToFirst()) {

                    table_data = new ArrayList<>();

                    Cursor cursor = db.rawQuery("SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() +
                            " WHERE id_eval = " + _id_data +
                            " ORDER BY cod_lote, id", null);

                    String campaña = getCampanaName(cursorHeader.getString(1), db);
                    String nombre_evaluador = getWorkerName(cursorHeader.getInt(2), db);

                    if (cursor.moveToFirst()) {
                        do {

                            Table_Data data = new Table_Data();
                            // Si tiene sector, entonces se cosntruyen los lotes por sectores
                            String lote = HasSector(db) ? getLoteName(cursor.getString(1), db) : cursor.getString(1);

                            String[] values = cursor.getString(2).split(",");
                            String[] keys = {"N° Hilera", "N° Planta"};

                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                                {
                                    setTitle(cursorHeader.getString(0));
                                    setId_data(cursorHeader.getString(0));
                                    setmExtraData(_id_data);
                                }
                            });

                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                                {
                                    setTitle(campaña);
                                    setId_data(campaña);
                                }
                            });

                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                                {
                                    setTitle(nombre_evaluador);
                                    setId_data(nombre_evaluador);
                                }
                            });

                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                                {
                                    setTitle(lote);
                                    setId_data(lote);
                                }
                            });

                            for (int i = 0; i < values.length; i++) {
                                final int finalI = i;
                                data.getmValuesRows().put(keys[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(String.valueOf(values[finalI]));
                                        setId_data(String.valueOf(values[finalI]));
                                    }
                                });
                            }

                            int[] columns = {175};
                            Cursor cursorDetail = db.rawQuery(getQueryBuilder(cursor.getString(0), columns), null);
                            if (cursorDetail.moveToFirst()) {
                                String estado_planta = cursorDetail.getString(0);
                                data.getmValuesRows().put("Estado planta", new Table_Data.Object_Data() {
                                    {
                                        setTitle(estado_planta);
                                        setId_data(estado_planta);
                                    }
                                });
                            }
                            cursorDetail.close();

                            table_data.add(data);

                        } while (cursor.moveToNext());

                    }
                    cursor.close();

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return table_data;
    }

    // SAFCO EVALUACION CALIDAD
    public ArrayList<Table_Data> getSafcoEvalCalidadResume(long _id_data) {
        ArrayList<Table_Data> table_data = null;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            try (Cursor cursorHeader = db.query(
                    TABLES.HEADER.getTable_name(),
                    new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + _id_data,
                    null, null, null, null)) {

                if (cursorHeader.moveToFirst()) {

                    table_data = new ArrayList<>();

                    Cursor cursor = db.rawQuery("SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() +
                            " WHERE id_eval = " + _id_data +
                            " ORDER BY cod_lote, id", null);

                    String campaña = getCampanaName(cursorHeader.getString(1), db);
                    String nombre_evaluador = getWorkerName(cursorHeader.getInt(2), db);

                    if (cursor.moveToFirst()) {
                        do {

                            Table_Data data = new Table_Data();
                            // Si tiene sector, entonces se cosntruyen los lotes por sectores
                            String lote = HasSector(db) ? getLoteName(cursor.getString(1), db) : cursor.getString(1);

                            String[] values = cursor.getString(2).split(",");
                            String[] keys = {"N° Muestra"};

                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                                {
                                    setTitle(cursorHeader.getString(0));
                                    setId_data(cursorHeader.getString(0));
                                    setmExtraData(_id_data);
                                }
                            });

                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                                {
                                    setTitle(campaña);
                                    setId_data(campaña);
                                }
                            });

                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                                {
                                    setTitle(nombre_evaluador);
                                    setId_data(nombre_evaluador);
                                }
                            });

                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                                {
                                    setTitle(lote);
                                    setId_data(lote);
                                }
                            });

                            for (int i = 0; i < values.length; i++) {
                                final int finalI = i;
                                data.getmValuesRows().put(keys[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(String.valueOf(values[finalI]));
                                        setId_data(String.valueOf(values[finalI]));
                                    }
                                });
                            }

                            int[] columns = {176, 177, 178, 179};
                            Cursor cursorDetail = db.rawQuery(getQueryBuilder(cursor.getString(0), columns), null);
                            if (cursorDetail.moveToFirst()) {

                                String[] keys2 = {"Alado", "Semi Alado", "Atubado", "CM"};

                                for (int j = 0; j < columns.length; j++) {
                                    String string_value = cursorDetail.getString(j) == null ? "0.0" : cursorDetail.getString(j);
                                    data.getmValuesRows().put(keys2[j], new Table_Data.Object_Data() {
                                        {
                                            setTitle(string_value);
                                            setId_data(string_value);
                                        }
                                    });
                                }
                            }
                            cursorDetail.close();
                            table_data.add(data);

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return table_data;
    }

    public ArrayList<Table_Data> getSafcoTotRacFlor(long _id_data) {
        ArrayList<Table_Data> table_data = null;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            try (Cursor cursorHeader = db.query(
                    TABLES.HEADER.getTable_name(),
                    new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + _id_data,
                    null, null, null, null)) {

                if (cursorHeader.moveToFirst()) {

                    table_data = new ArrayList<>();

                    Cursor cursor = db.rawQuery("SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() +
                            " WHERE id_eval = " + _id_data +
                            " ORDER BY cod_lote, id", null);

                    String campaña = getCampanaName(cursorHeader.getString(1), db);
                    String nombre_evaluador = getWorkerName(cursorHeader.getInt(2), db);

                    if (cursor.moveToFirst()) {
                        do {

                            Table_Data data = new Table_Data();
                            // Si tiene sector, entonces se cosntruyen los lotes por sectores
                            String lote = HasSector(db) ? getLoteName(cursor.getString(1), db) : cursor.getString(1);

                            String[] values = cursor.getString(2).split(",");
                            String[] keys = {"N° Muestra"};

                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                                {
                                    setTitle(cursorHeader.getString(0));
                                    setId_data(cursorHeader.getString(0));
                                    setmExtraData(_id_data);
                                }
                            });

                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                                {
                                    setTitle(campaña);
                                    setId_data(campaña);
                                }
                            });

                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                                {
                                    setTitle(nombre_evaluador);
                                    setId_data(nombre_evaluador);
                                }
                            });

                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                                {
                                    setTitle(lote);
                                    setId_data(lote);
                                }
                            });

                            for (int i = 0; i < values.length; i++) {
                                final int finalI = i;
                                data.getmValuesRows().put(keys[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(String.valueOf(values[finalI]));
                                        setId_data(String.valueOf(values[finalI]));
                                    }
                                });
                            }

                            int[] columns = {180, 181, 182, 240};
                            Cursor cursorDetail = db.rawQuery(getQueryBuilder(cursor.getString(0), columns), null);
                            if (cursorDetail.moveToFirst()) {

                                String[] keys2 = {"Hilera", "Planta", "Total racimos", "Total N.C."};

                                for (int j = 0; j < columns.length; j++) {
                                    int int_value = cursorDetail.getInt(j);
                                    data.getmValuesRows().put(keys2[j], new Table_Data.Object_Data() {
                                        {
                                            setTitle(String.valueOf(int_value));
                                            setId_data(String.valueOf(int_value));
                                        }
                                    });
                                }
                            }
                            cursorDetail.close();
                            table_data.add(data);

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return table_data;
    }

    public ArrayList<Table_Data> getSafcoTotRacEnv(long _id_data) {
        ArrayList<Table_Data> table_data = null;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            try (Cursor cursorHeader = db.query(
                    TABLES.HEADER.getTable_name(),
                    new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + _id_data,
                    null, null, null, null)) {

                if (cursorHeader.moveToFirst()) {

                    table_data = new ArrayList<>();

                    Cursor cursor = db.rawQuery("SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() +
                            " WHERE id_eval = " + _id_data +
                            " ORDER BY cod_lote, id", null);

                    String campaña = getCampanaName(cursorHeader.getString(1), db);
                    String nombre_evaluador = getWorkerName(cursorHeader.getInt(2), db);

                    if (cursor.moveToFirst()) {
                        do {

                            Table_Data data = new Table_Data();
                            // Si tiene sector, entonces se cosntruyen los lotes por sectores
                            String lote = HasSector(db) ? getLoteName(cursor.getString(1), db) : cursor.getString(1);

                            String[] values = cursor.getString(2).split(",");
                            String[] keys = {"N° Muestra"};

                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                                {
                                    setTitle(cursorHeader.getString(0));
                                    setId_data(cursorHeader.getString(0));
                                    setmExtraData(_id_data);
                                }
                            });

                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                                {
                                    setTitle(campaña);
                                    setId_data(campaña);
                                }
                            });

                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                                {
                                    setTitle(nombre_evaluador);
                                    setId_data(nombre_evaluador);
                                }
                            });

                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                                {
                                    setTitle(lote);
                                    setId_data(lote);
                                }
                            });

                            for (int i = 0; i < values.length; i++) {
                                final int finalI = i;
                                data.getmValuesRows().put(keys[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(String.valueOf(values[finalI]));
                                        setId_data(String.valueOf(values[finalI]));
                                    }
                                });
                            }

                            int[] columns = {237, 238, 239};
                            Cursor cursorDetail = db.rawQuery(getQueryBuilder(cursor.getString(0), columns), null);
                            if (cursorDetail.moveToFirst()) {

                                String[] keys2 = {"Hilera", "Planta", "Total racimos"};

                                for (int j = 0; j < columns.length; j++) {
                                    int int_value = cursorDetail.getInt(j);
                                    data.getmValuesRows().put(keys2[j], new Table_Data.Object_Data() {
                                        {
                                            setTitle(String.valueOf(int_value));
                                            setId_data(String.valueOf(int_value));
                                        }
                                    });
                                }
                            }
                            cursorDetail.close();
                            table_data.add(data);

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return table_data;
    }

    public ArrayList<Table_Data> getSafcoEvalColorResume(long _id_data) {

        ArrayList<Table_Data> table_data;

        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLES.HEADER.getTable_name(),
                     new String[]{"fecha", "id_campana", "worker_id"}, "id=" + _id_data, null, null, null, null)) {

            if (cursor.moveToFirst()) {
                table_data = new ArrayList<>();

                Cursor cursor_eval = db.rawQuery("SELECT id, cod_lote, key_combination" + " FROM "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data
                                + " ORDER BY cod_lote, id",
                        null);

                String strCampana = getCampanaName(cursor.getString(1), db);
                String workerName = getWorkerName(cursor.getInt(2), db);
                int[] keys = new int[]{246, 247, 248, 249, 250};

                String[] columns = new String[]{"N° Muestra"};
                String[] headers = new String[]{"N° Hilera", "N° Planta", "Rac. con color/planta", "Rac. sin color/planta", "Tot. rac/planta"};

                if (cursor_eval.moveToFirst()) {
                    do {
                        Table_Data table_data_element = new Table_Data();

                        String lote = HasSector(db) ? getLoteName(cursor_eval.getString(1), db)
                                : cursor_eval.getString(1);

                        String[] key_combination = cursor_eval.getString(2).split(",");

                        table_data_element.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(cursor.getString(0));
                            setId_data(cursor.getString(0));
                            setmExtraData(_id_data);
                        }});
                        table_data_element.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(strCampana);
                            setId_data(strCampana);
                        }});
                        table_data_element.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(workerName);
                            setId_data(workerName);
                        }});
                        table_data_element.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});
                        for (int i = 0; i < key_combination.length; i++) {
                            int finalI = i;
                            table_data_element.getmValuesRows().put(columns[finalI], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(key_combination[finalI]));
                                setId_data(String.valueOf(key_combination[finalI]));
                            }});
                        }

                        // Extraer datos de la muestra tomada
                        Cursor cursor_ambient_data = db.rawQuery(getQueryBuilder(cursor_eval.getString(0), keys), null);

                        if (cursor_ambient_data.moveToFirst()) {
                            for (int i = 0; i < headers.length; i++) {
                                int value;
                                value = cursor_ambient_data.getInt(i);


                                if (value == 0 && i >= 2 && i <= 4) {
                                    if ((cursor_ambient_data.getString(2) != null
                                            || cursor_ambient_data.getString(3) != null)
                                            || (i != 2 && i != 3)) {
                                        //Tot Rac = con + sin
                                        if (i == 2) {
                                            if (cursor_ambient_data.getString(2) != null) {
                                                if (cursor_ambient_data.getString(3) != null) {
                                                    if (cursor_ambient_data.getInt(3) > 0)
                                                        value = cursor_ambient_data.getInt(4) - cursor_ambient_data.getInt(3);
                                                    else
                                                        value = 0;
                                                } else
                                                    value = 0;
                                            } else
                                                value = cursor_ambient_data.getInt(4) - cursor_ambient_data.getInt(3);

                                        } else if (i == 3) {
                                            if (cursor_ambient_data.getString(3) != null) {
                                                if (cursor_ambient_data.getString(2) != null) {
                                                    if (cursor_ambient_data.getInt(2) > 0)
                                                        value = cursor_ambient_data.getInt(4) - cursor_ambient_data.getInt(2);
                                                    else
                                                        value = 0;
                                                } else
                                                    value = 0;
                                            } else
                                                value = cursor_ambient_data.getInt(4) - cursor_ambient_data.getInt(2);
                                        } else if (i == 4) {
                                            value = cursor_ambient_data.getInt(2) + cursor_ambient_data.getInt(3);
                                        }
                                        if (value < 0)
                                            value = 0;
                                    }

                                }


                                int finalValue = value;
                                table_data_element.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {{
                                    setTitle(String.valueOf(finalValue));
                                    setId_data(String.valueOf(finalValue));
                                }});
                            }
                        }

                        cursor_ambient_data.close();
                        table_data.add(table_data_element);
                    } while (cursor_eval.moveToNext());
                }
                cursor_eval.close();


            } else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return table_data;
    }

    public ArrayList<Table_Data> getSafcoTotRacCol(long _id_data) {

        ArrayList<Table_Data> table_data;

        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLES.HEADER.getTable_name(),
                     new String[]{"fecha", "id_campana", "worker_id"}, "id=" + _id_data, null, null, null, null)) {

            if (cursor.moveToFirst()) {
                table_data = new ArrayList<>();

                Cursor cursor_eval = db.rawQuery("SELECT id, cod_lote, key_combination" + " FROM "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data
                                + " ORDER BY cod_lote, id",
                        null);
                String strCampana = getCampanaName(cursor.getString(1), db);
                String workerName = getWorkerName(cursor.getInt(2), db);
                int[] keys = new int[]{281, 282, 283};

                String[] columns = new String[]{"N° Muestra"};
                String[] headers = new String[]{"Hilera", "Planta", "Total racimos"};

                if (cursor_eval.moveToFirst()) {
                    do {
                        Table_Data table_data_element = new Table_Data();

                        String lote = HasSector(db) ? getLoteName(cursor_eval.getString(1), db)
                                : cursor_eval.getString(1);

                        String[] key_combination = cursor_eval.getString(2).split(",");

                        table_data_element.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(cursor.getString(0));
                            setId_data(cursor.getString(0));
                            setmExtraData(_id_data);
                        }});
                        table_data_element.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(strCampana);
                            setId_data(strCampana);
                        }});
                        table_data_element.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(workerName);
                            setId_data(workerName);
                        }});
                        table_data_element.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});
                        for (int i = 0; i < key_combination.length; i++) {
                            int finalI = i;
                            table_data_element.getmValuesRows().put(columns[finalI], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(key_combination[finalI]));
                                setId_data(String.valueOf(key_combination[finalI]));
                            }});
                        }

                        // Extraer datos de la muestra tomada
                        Cursor cursor_ambient_data = db.rawQuery(getQueryBuilder(cursor_eval.getString(0), keys), null);

                        if (cursor_ambient_data.moveToFirst()) {
                            for (int i = 0; i < headers.length; i++) {
                                int value;
                                value = cursor_ambient_data.getInt(i);
                                table_data_element.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {{
                                    setTitle(String.valueOf(value));
                                    setId_data(String.valueOf(value));
                                }});
                            }
                        }

                        cursor_ambient_data.close();
                        table_data.add(table_data_element);
                    } while (cursor_eval.moveToNext());
                }
                cursor_eval.close();


            } else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return table_data;
    }

    public ArrayList<Table_Data> getSafcoConteoBayasResume(long _id_data) {

        ArrayList<Table_Data> table_data;

        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLES.HEADER.getTable_name(),
                     new String[]{"fecha", "id_campana", "worker_id"}, "id=" + _id_data, null, null, null, null)) {

            if (cursor.moveToFirst()) {
                table_data = new ArrayList<>();

                Cursor cursor_eval = db.rawQuery("SELECT id, cod_lote, key_combination" + " FROM "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data
                                + " ORDER BY cod_lote, id",
                        null);
                String strCampana = getCampanaName(cursor.getString(1), db);
                String workerName = getWorkerName(cursor.getInt(2), db);
                int[] keys = new int[]{332, 241, 242, 243, 244, 245, 285};

                String[] columns = new String[]{"N° Muestra", "N° Racimo"};
                String[] headers = new String[]{"N° Conteo", "N° Hilera", "N° Planta", "N° Bayas", "CM", "Peso de baya estimado", "Observación"};

                if (cursor_eval.moveToFirst()) {
                    do {
                        Table_Data table_data_element = new Table_Data();

                        String lote = HasSector(db) ? getLoteName(cursor_eval.getString(1), db)
                                : cursor_eval.getString(1);

                        String[] key_combinations = cursor_eval.getString(2).split(",");

                        table_data_element.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(cursor.getString(0));
                            setId_data(cursor.getString(0));
                            setmExtraData(_id_data);
                        }});
                        table_data_element.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(strCampana);
                            setId_data(strCampana);
                        }});
                        table_data_element.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(workerName);
                            setId_data(workerName);
                        }});
                        table_data_element.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});
                        for (int i = 0; i < key_combinations.length; i++) {
                            int finalI = i;
                            table_data_element.getmValuesRows().put(columns[finalI], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(key_combinations[finalI]));
                                setId_data(String.valueOf(key_combinations[finalI]));
                            }});
                        }

                        // Extraer datos de la muestra tomada
                        Cursor cursor_ambient_data = db.rawQuery(getQueryBuilder(cursor_eval.getString(0), keys), null);

                        if (cursor_ambient_data.moveToFirst()) {
                            for (int i = 0; i < headers.length; i++) {
                                String value;
                                value = cursor_ambient_data.getString(i) == null ? "0.0" : cursor_ambient_data.getString(i);
                                table_data_element.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {{
                                    setTitle(value);
                                    setId_data(value);
                                }});
                            }
                        }

                        cursor_ambient_data.close();
                        table_data.add(table_data_element);
                    } while (cursor_eval.moveToNext());
                }
                cursor_eval.close();


            } else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return table_data;
    }

    public ArrayList<Table_Data> getAgritacPodaResume(long _id_data) {
        try (SQLiteDatabase database = this.getReadableDatabase();
             Cursor header = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + _id_data,
                    null, null, null, null)) {
            if (header.moveToFirst()) {
                ArrayList<Table_Data> mTable_Designs_list = new ArrayList<>();
                //consulta el total de cargadores por lote
                Cursor consulta_totales_1 = database.rawQuery("SELECT id_eval, cod_lote,  COUNT(id) AS total_cargadores, " +
                        "MAX(CAST(SUBSTR(key_combination, 1, INSTR(key_combination, ',') - 1) AS INTEGER)) " +
                        "AS max_key_combo FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data +
                        " GROUP BY cod_lote, id_eval ORDER BY cod_lote, id", null);
                String campana_name = getCampanaName(header.getString(1), database);
                String worker_name = getWorkerName(header.getInt(2), database);
                if (consulta_totales_1.moveToFirst()) {
                    do {
                        Table_Data table_data_ = new Table_Data();
                        String name_lote = HasSector(database) ?
                                getLoteName(consulta_totales_1.getString(1), database) : consulta_totales_1.getString(1);
                        Double total_cargadores = consulta_totales_1.getDouble(2);
                        Double maxKeyCombo = consulta_totales_1.getDouble(3);

                        table_data_.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(header.getString(0));
                            setId_data(header.getString(0));
                            setmExtraData(_id_data); // Aquí asignamos el ID del elemento
                        }});

                        table_data_.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(campana_name);
                            setId_data(campana_name);
                        }});

                        table_data_.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});

                        table_data_.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(name_lote);
                            setId_data(name_lote);
                        }});
                        table_data_.getmValuesRows().put("Total muestras", new Table_Data.Object_Data() {{
                            setTitle(consulta_totales_1.getString(2));
                            setId_data(consulta_totales_1.getString(2));
                        }});

                        DecimalFormat df = new DecimalFormat("0.00");
                        // Calcular Prom. Total Cargadores, evitando división por cero
                        Double promTotalCargadores = maxKeyCombo != 0 ? total_cargadores / maxKeyCombo : 0.0;

                        table_data_.getmValuesRows().put("Prom. Total Cargadores", new Table_Data.Object_Data() {{
                            setTitle(df.format(promTotalCargadores));
                            setId_data(df.format(promTotalCargadores));
                        }});

                        // Calcular Prom. Total Yemas (SUM 45)
                        int[] columns_TotalYemas = {45};
                        Cursor consulta_total_yemas = database.rawQuery(
                                getQueryAggregateFunctionBuilder(consulta_totales_1.getString(0),
                                        consulta_totales_1.getString(1), "SUM", columns_TotalYemas), null);
                        if (consulta_total_yemas.moveToFirst()) {
                            Double totalYemas = consulta_total_yemas.getDouble(0);
                            double promTotalYemas = 0.0;
                            if (maxKeyCombo != 0) {  // Evitar división por cero
                                promTotalYemas = totalYemas / maxKeyCombo;
                            }

                            Double finalPromTotalYemas = promTotalYemas;
                            table_data_.getmValuesRows().put("Prom. Total Yemas", new Table_Data.Object_Data() {{
                                setTitle(df.format(finalPromTotalYemas));
                                setId_data(df.format(finalPromTotalYemas));
                            }});
                        }
                        consulta_total_yemas.close();

                        // Consultas AVG para las demás columnas
                        int[] columns_Avg = {45, 33, 34, 35, 36};
                        Cursor consulta_avg = database.rawQuery(getQueryAggregateFunctionBuilder(consulta_totales_1.getString(0),
                                consulta_totales_1.getString(1), "AVG", columns_Avg), null);
                        if (consulta_avg.moveToFirst()) {
                            for (int i = 0; i < 5; i++) {  // Recorrer las columnas AVG
                                Double value = consulta_avg.getDouble(i);
                                String[] columnHeaders = {"Prom. Cargadores", "Prom. Pitones/Planta", "Prom. Cargadores con Más Yemas",
                                        "Prom. Cargadores con Menos Yemas", "Prom. Cargadores Débiles"};
                                table_data_.getmValuesRows().put(columnHeaders[i], new Table_Data.Object_Data() {{
                                    setTitle(df.format(value));
                                    setId_data(df.format(value));
                                }});
                            }
                        }
                        consulta_avg.close();
                        mTable_Designs_list.add(table_data_);

                    } while (consulta_totales_1.moveToNext());
                }
                consulta_totales_1.close();
                return mTable_Designs_list;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public ArrayList<Table_Data> getProductsResume(long id_data) {
        try (SQLiteDatabase database = this.getReadableDatabase();
             Cursor header = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + id_data,
                    null, null, null, null)) {

            if (header.moveToFirst()) {
                ArrayList<Table_Data> mTable_Designs_list = new ArrayList<>();
                //consulta detalles
                Cursor cursor_detalles = database.rawQuery("SELECT id, cod_lote, key_combination" +
                        " FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + id_data +" ORDER BY cod_lote, id", null);
                String campana_name = getCampanaName(header.getString(1), database);
                String worker_name = getWorkerName(header.getInt(2), database);

                if (cursor_detalles.moveToFirst()) {
                    do {
                        Table_Data table_data_out = new Table_Data();

                        String name_lote = cursor_detalles.getString(1);
                        String[] key_combination = cursor_detalles.getString(2).split(",");
                        String[] columnHeaders = {"N° Muestra"};

                        table_data_out.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(header.getString(0));
                            setId_data(header.getString(0));
                            setmExtraData(id_data); // Aquí asignamos el ID del elemento
                        }});

                        table_data_out.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(campana_name);
                            setId_data(campana_name);
                        }});

                        table_data_out.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});

                        table_data_out.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(name_lote);
                            setId_data(name_lote);
                        }});

                        for (int i = 0; i < key_combination.length; i++) {
                            final int fin = i;
                            table_data_out.getmValuesRows().put(columnHeaders[i], new Table_Data.Object_Data() {
                                {
                                    setTitle(String.valueOf(key_combination[fin]));
                                    setId_data(String.valueOf(key_combination[fin]));
                                }
                            });
                        }

                        // Consultas detalles
                        int[] columns = {1, 2, 3};
                        Cursor consulta_productos_detalles = database.rawQuery(getQueryBuilder(cursor_detalles.getString(0), columns), null);

                        if (consulta_productos_detalles.moveToFirst()) {
                            String[] columnHeaders_det = {"N° Mantado","Insumo", "Dosis"};
                            for (int i = 0; i < columns.length; i++) {
                                int value = consulta_productos_detalles.getInt(i);
                                if (i == 1) { //para traer los nombres de los productos
                                    String custom_value = "";
                                    ArrayList<Products> mProductsList_ = getProducts(database);
                                    for (Products mProductRow_ : mProductsList_) {
                                        if (mProductRow_.getId_product() == value) {
                                            custom_value = mProductRow_.getName_product();
                                            break;
                                        }
                                    }
                                    String finalCustom_value = custom_value;
                                    table_data_out.getmValuesRows().put(columnHeaders_det[i], new Table_Data.Object_Data() {{
                                        setTitle(String.valueOf(finalCustom_value));
                                        setId_data(String.valueOf(finalCustom_value));
                                    }});
                                } else if (i == 2) { //para cambiar numero a real
                                    double real_value = consulta_productos_detalles.getDouble(i);
                                    table_data_out.getmValuesRows().put(columnHeaders_det[i], new Table_Data.Object_Data() {{
                                        setTitle(String.valueOf(real_value));
                                        setId_data(String.valueOf(real_value));
                                    }});
                                } else {
                                    table_data_out.getmValuesRows().put(columnHeaders_det[i], new Table_Data.Object_Data() {{
                                        setTitle(String.valueOf(value));
                                        setId_data(String.valueOf(value));
                                    }});
                                }
                            }
                        }
                        consulta_productos_detalles.close();
                        mTable_Designs_list.add(table_data_out);
                    } while ((cursor_detalles.moveToNext()));
                }
                cursor_detalles.close();
                return mTable_Designs_list;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public ArrayList<Table_Data> getConteoPedregalResume(long id_data){
        try (SQLiteDatabase database = this.getReadableDatabase();
             Cursor cursor_head = database.query(TABLES.HEADER.getTable_name(),
                    new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + id_data, null, null, null, null)) {
            if (cursor_head.moveToFirst()) {
                ArrayList<Table_Data> mTable_Designs_list = new ArrayList<>();
                //cursor de los detalles agrupados por lote
                Cursor cursorDetail = database.rawQuery("SELECT id, cod_lote, id_eval, COUNT(key_combination)" +
                        " FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + id_data + " GROUP BY cod_lote, id_eval" +
                        " ORDER BY cod_lote, id", null);
                String campana_name = getCampanaName(cursor_head.getString(1), database);
                String worker_name = getWorkerName(cursor_head.getInt(2), database);

                if (cursorDetail.moveToFirst()) {
                    do {
                        Table_Data table_data_out = new Table_Data();

                        String name_lote = HasSector(database) ? getLoteName(cursorDetail.getString(1), database) : cursorDetail.getString(1);

                        table_data_out.getmValuesRows().put("Fecha", new Table_Data.Object_Data(){{
                            setTitle(cursor_head.getString(0));
                            setId_data(cursor_head.getString(0));
                            setmExtraData(id_data);
                        }});

                        table_data_out.getmValuesRows().put("Campaña", new Table_Data.Object_Data(){{
                            setTitle(campana_name);
                            setId_data(campana_name);
                        }});

                        table_data_out.getmValuesRows().put("Evaluador", new Table_Data.Object_Data(){{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});

                        table_data_out.getmValuesRows().put("Lote", new Table_Data.Object_Data(){{
                            setTitle(name_lote);
                            setId_data(name_lote);
                        }});

                        DecimalFormat df = new DecimalFormat("0.00");
                        //consulta tipo de conteo
                        int[] columns = {75}; //75 - tipo de conteo.
                        Cursor consulta_conteo = database.rawQuery(getQueryBuilder(cursorDetail.getString(0), columns), null);
                        if (consulta_conteo.moveToFirst()) {
                            String value = consulta_conteo.getString(0);
                            table_data_out.getmValuesRows().put("Tipo conteo", new Table_Data.Object_Data(){{
                                setTitle(value);
                                setId_data(value);
                            }});
                        }
                        consulta_conteo.close();
                        // Sumas por columna divididas entre el total de muestras del lote
                        int[] columns_racimos_sum = {77, 79, 80, 81, 82, 83};
                        Cursor consulta_conteo_racimos = database.rawQuery(getQueryAggregateFunctionBuilder(cursorDetail.getString(2), cursorDetail.getString(1), "SUM", columns_racimos_sum), null);
                        if (consulta_conteo_racimos.moveToFirst()) {
                            String[] columnHeaders_sum = {"Prom. total rac.", "Prom. rac./punto", "Prom. rac. dobles", "Prom. rac. adicionales", "Prom. rac. corridos", "Prom. rac. quemados"};
                            for (int i = 0; i < columns_racimos_sum.length; i++) {
                                Double value = consulta_conteo_racimos.getDouble(i)/cursorDetail.getDouble(3);
                                table_data_out.getmValuesRows().put(columnHeaders_sum[i], new Table_Data.Object_Data(){{
                                    setTitle(df.format(value));
                                    setId_data(df.format(value));
                                }});
                            }
                        }
                        consulta_conteo_racimos.close();
                        mTable_Designs_list.add(table_data_out);
                    } while (cursorDetail.moveToNext());
                }
                cursorDetail.close();
                return mTable_Designs_list;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    public ArrayList<Table_Data> getAplicResume(long _id_data){
        try (
                SQLiteDatabase db = getReadableDatabase();
                Cursor cursor = db.query(TABLES.HEADER.getTable_name(), new String[]{
                                "fecha", "id_campana", "worker_id"},
                        "id=" + _id_data, null, null, null, null)
        ) {
            if (cursor.moveToFirst()) {
                Cursor cursor1;

                //lista Table_Data
                ArrayList<Table_Data> arrayList_table_data = new ArrayList<>();
                cursor1 = db.rawQuery("SELECT id, cod_lote, key_combination FROM "
                        + TABLES.DETAIL_HEADERS.getTable_name()
                        + " WHERE id_eval = " + _id_data
                        + " ORDER BY cod_lote, key_combination", null);

                //query para obtener campana
                String campana_name = getCampanaName(cursor.getString(1), db);
                //query para obtener inspector
                String inspector_name = getWorkerName(cursor.getInt(2), db);


                if (cursor1.moveToFirst()) {
                    do {
                        //objeto de table data
                        Table_Data table_Aplic = new Table_Data();
                        //si hay sectores se toma el nombre del lote, si no el codigo de lote
                        String lote = cursor1.getString(1);
                        if(HasSector(db)) {
                            lote = getLoteName(lote, db);
                        }
                        final String data_lote = lote;
                        String string_key_combination = cursor1.getString(2);
                        String[] key_combination = string_key_combination.split(",");

                        //datos de la table data
                        String[] column_names = new String []{
                                "N\u00b0 Muestra"
                        };

                        //fecha
                        table_Aplic.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(_id_data);
                            }
                        });
                        //campaña
                        table_Aplic.getmValuesRows().put("Campa\u00f1a", new Table_Data.Object_Data() {
                            {
                                setTitle(campana_name);
                                setId_data(campana_name);
                            }
                        });
                        //inspector
                        table_Aplic.getmValuesRows().put("Inspector", new Table_Data.Object_Data() {
                            {
                                setTitle(inspector_name);
                                setId_data(inspector_name);
                            }
                        });
                        //lote
                        table_Aplic.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                            {
                                setTitle(data_lote);
                                setId_data(data_lote);
                            }
                        });


                        for (int i1 = 0; i1 < key_combination.length; i1++){
                            final int final_i = i1;
                            table_Aplic.getmValuesRows().put(column_names[final_i], new Table_Data.Object_Data() {
                                {
                                    setTitle(String.valueOf(key_combination[final_i]));
                                    setId_data(String.valueOf(key_combination[final_i]));
                                }
                            });
                        }

                        //id de los items de la medicion
                        int[] data_items = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 15};
                        Cursor mCursor = db.rawQuery(getQueryBuilder(cursor1.getString(0), data_items), null);
                        if (mCursor.moveToFirst()) {
                            String[] mKeys = new String[]{"Fecha de aplicaci\u00f3n",
                                    "Hora de Inicio",
                                    "Hora Final",
                                    "\u00c1rea",
                                    "M\u00e9todo de Aplicaci\u00f3n",
                                    "Insumo",
                                    "Justificaci\u00f3n",
                                    "Dosis/cil",
                                    "Dosis/ha",
                                    "Concentraci\u00f3n",
                                    "I/ha",
                                    "P.C. (D\u00edas)",
                                    "Encargado de Aplicaci\u00f3n"};
                            for (int i = 0; i < 13; i++) {
                                String detail_data = mCursor.getString(i);
                                if (detail_data == null) {
                                    detail_data = "";
                                }
                                if (i == 5) {
                                    detail_data = getProductoFromHelper(mCursor.getInt(i), db);
                                } else if (i == 12) {
                                    detail_data = getEncargadoFromHelper(mCursor.getInt(i), db);
                                }
                                final String detail_data_2 = detail_data;
                                table_Aplic.getmValuesRows().put(mKeys[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(detail_data_2);
                                        setId_data(detail_data_2);
                                    }
                                });
                            }
                        }
                        mCursor.close();
                        arrayList_table_data.add(table_Aplic);
                    } while (cursor1.moveToNext());

                }

                cursor1.close();
                return arrayList_table_data;
            } else{
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private String getQueryAggregateFunctionBuilder(String id_eval, String lote, String func_name, int[] id_items){
        StringBuilder query_builder = new StringBuilder();

        query_builder.append("SELECT ");
        int total = id_items.length;

        for (int i = 1; i <= total; i++){
            query_builder.append(func_name).append("(d").append(i).append(".valor) AS d").append(i).append("valor");
            if(i<total) query_builder.append(", ");
        }

        query_builder.append(" FROM ").append(TABLES.DETAILS.getTable_name()).append(" d1 ");
        query_builder.append(" JOIN ");
        query_builder.append(TABLES.DETAIL_HEADERS.getTable_name()).append(" ch ON d1.id_detail_header = ch.id");
        for (int i = 2; i <= total; i++){
            query_builder.append(" JOIN ").append(TABLES.DETAILS.getTable_name()).append(" d").append(i);
            query_builder.append(" ON d1.id_detail_header = d").append(i).append(".id_detail_header");
        }
        query_builder.append(" WHERE ch.id_eval = ").append(id_eval);
        query_builder.append(" AND ch.cod_lote = '").append(lote).append("'");
        for (int i = 1; i <= id_items.length; i++){
            query_builder.append(" AND d").append(i).append(".id_item = ").append(id_items[i-1]);
        }

        return query_builder.toString();
    }

    private String getQueryBuilder(String id_detail_header, int[] id_items){
        StringBuilder query_builder = new StringBuilder();

        query_builder.append("SELECT ");
        int total = id_items.length;

        for (int i = 1; i <= total; i++){
            query_builder.append("d").append(i).append(".valor");
            if(i<total) query_builder.append(", ");
        }

        query_builder.append(" FROM ").append(TABLES.DETAILS.getTable_name()).append(" d1 ");
        for (int i = 2; i <= total; i++){
            query_builder.append(" JOIN ").append(TABLES.DETAILS.getTable_name()).append(" d").append(i);
            query_builder.append(" ON d1.id_detail_header = d").append(i).append(".id_detail_header ");
        }
        query_builder.append("WHERE d1.id_detail_header = ").append(id_detail_header);
        for (int i = 1; i <= id_items.length; i++){
            query_builder.append(" AND d").append(i).append(".id_item = ").append(id_items[i-1]);
        }

        return query_builder.toString();
    }

    public static String getQueryBuilderPhotos(String id_detail_header, int[] id_items){
        StringBuilder query_builder = new StringBuilder();

        query_builder.append("SELECT ");
        int total = id_items.length;

        for (int i = 1; i <= total; i++){
            query_builder.append("d").append(i).append(".valor");
            if(i<total) query_builder.append(", ");
        }

        query_builder.append(" FROM ").append(TABLES.DETAILS.getTable_name()).append(" d1 ");
        for (int i = 2; i <= total; i++){
            query_builder.append(" JOIN ").append(TABLES.DETAILS.getTable_name()).append(" d").append(i);
            query_builder.append(" ON d1.id_detail_header = d").append(i).append(".id_detail_header ");
        }
        query_builder.append("WHERE d1.id_detail_header = ").append(id_detail_header);
        for (int i = 1; i <= id_items.length; i++){
            query_builder.append(" AND d").append(i).append(".id_item = ").append(id_items[i-1]);
            query_builder.append(" AND d").append(i).append(".photo_sent = 0 ");
        }

        return query_builder.toString();
    }

    public String getElementosFromDataHelper(SQLiteDatabase db){
        String elementos = "";
        try(
                Cursor cursor = db.query(TABLES.HELPER_DATA.getTable_name(), new String[]{
                        "data_object"
                }, "group_name=?", new String[]{"ELEMENTOS"}, null, null, null)
                ){
            if(cursor.moveToFirst()) {
                JSONObject jsonObject = new JSONObject(cursor.getString(0));
                elementos = searchElementos(jsonObject);
            }else{
                elementos = "No hay evaluaciones anteriores";
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return elementos;
    }

    //convierte a una lista el string que contiene las opciones
    private ArrayList<ElementDataList> transformJsonToList(String json){
        ArrayList<ElementDataList> mList;
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String elementList = jsonObject.getJSONArray("List").toString();
            mList = gson.fromJson(elementList, new TypeToken<ArrayList<ElementDataList>>(){}.getType());
        }catch (JSONException e){
            e.printStackTrace();
            return null;
        }
        return mList;
    }

    private String searchElementos(JSONObject object) throws JSONException {
        String group_name = "ELEMENTOS";
        JSONObject elementObject = object.getJSONObject(group_name);
        JSONArray json_values = elementObject.names();
        String arrayName = json_values.getString(0);
        JSONArray data_elementos = elementObject.getJSONArray(arrayName);

        StringBuilder elementList = new StringBuilder();

        for (int i = 0; i < data_elementos.length(); i++){
            JSONObject mJson = data_elementos.getJSONObject(i);
            Gson gson = new Gson();
            String elemento_keys = elementObject.get(json_values.getString(1)).toString();
            String[] elemento_keys_array = gson.fromJson(elemento_keys, String[].class);
            for (String mString : elemento_keys_array){
                if(mString.contains("id_elemento")){
                    elementList.append(mJson.get(mString).toString()).append(",");
                    break;
                }
            }
        }

        return elementList.toString();
    }
}
