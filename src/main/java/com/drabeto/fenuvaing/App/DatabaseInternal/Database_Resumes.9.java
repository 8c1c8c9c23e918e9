package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Database_Resumes extends Database {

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

}
