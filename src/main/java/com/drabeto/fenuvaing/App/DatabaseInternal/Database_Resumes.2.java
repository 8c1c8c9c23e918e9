package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.Pauta;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import java.util.ArrayList;

public class Database_Resumes extends Database {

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
}
