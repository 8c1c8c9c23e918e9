package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Database_Resumes extends Database {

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

                cursor.getCount();

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;

    }

    private String getSelectionForRaleo(String tipo, long id_eval){

        String pautaRaleo = "SELECT AVG(d1.valor) " +
                "FROM " + TABLES.DETAILS.getTable_name() + " d1 " +
                "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d1.id_detail_header = dh.id " +
                "JOIN " + TABLES.DETAILS.getTable_name() + " d2 ON d1.id_detail_header = d2.id_detail_header " +
                "WHERE d1.id_item = 10 AND d2.id_item = 1592 AND d2.valor = '"+  tipo +"' " +
                "AND id_eval = " + id_eval +
                " AND d1.valor IS NOT NULL";

        return pautaRaleo;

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


}
