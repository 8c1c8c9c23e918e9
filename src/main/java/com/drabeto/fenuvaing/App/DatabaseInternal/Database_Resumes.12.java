package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Builds the summary rows for the resume screens.
 */
public class Database_Resumes extends Database{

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
                String jj = "SELECT cod_lote, valor, COUNT(id) AS total " +
                        "FROM " + TABLES.DETAILS.getTable_name() + " d " +
                        "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh " +
                        "ON d.id_detail_header = dh.id " +
                        "WHERE dh.id_eval = " + _id_data + " AND id_item = " + id_item +
                        " GROUP BY dh.cod_lote, valor";
                detailCursor = db.rawQuery(jj, null);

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
                        String JJ_errores_php = "SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name() + " d " +
                                "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh " +
                                "ON d.id_detail_header = dh.id " +
                                "WHERE dh.id_eval = " + _id_data + " AND id_item = " + id_item + " AND cod_lote = ? AND valor = ?";
                        Cursor cursor_jj = db.rawQuery(JJ_errores_php, new String[]{String.valueOf(lote), String.valueOf(valor)});

                        if (cursor_jj.moveToFirst()) {
                            do {
                                //esta query representa la columna del SI o NO (representa los errores)
                                Cursor jj_cursor = db.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"},
                                        "id_item=" + id_item_evaluar + " AND id_detail_header=" + cursor_jj.getInt(0),
                                        null, null, null, null);
                                if (jj_cursor.moveToFirst()) {
                                    String value = jj_cursor.getString(0);
                                    if (value.equals("No")) {
                                        num_errores++;
                                    }
                                }
                                jj_cursor.close();
                            } while (cursor_jj.moveToNext());
                        }
                        cursor_jj.close();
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

                String jj = "SELECT cod_lote, valor, COUNT(id) AS total " +
                        "FROM " + TABLES.DETAILS.getTable_name() + " d " +
                        "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh " +
                        "ON d.id_detail_header = dh.id " +
                        "WHERE dh.id_eval = " + _id_data + " AND id_item = " + id_item +
                        " GROUP BY dh.cod_lote, valor";
                detailCursor = db.rawQuery(jj, null);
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
                        String JJ_errores_php = "SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name() + " d " +
                                "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh " +
                                "ON d.id_detail_header = dh.id " +
                                "WHERE dh.id_eval = " + _id_data + " AND id_item = " + id_item + " AND cod_lote = ? AND valor = ?";

                        Cursor cursor_jj = db.rawQuery(JJ_errores_php, new String[]{String.valueOf(lote), String.valueOf(valor)});
                        int valor_cantidad=0;
                        if (cursor_jj.moveToFirst()) {
                            //Primero se saca la cantidad del item 1270
                            Cursor jj_cursor = db.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"},
                                            "id_item = 1270 AND id_detail_header=" + cursor_jj.getInt(0),
                                            null, null, null, null);
                            if (jj_cursor.moveToFirst()) {
                                valor_cantidad=jj_cursor.getInt(0);
                            }
                            jj_cursor.close();

                            //Luego se saca el total de errores
                            do {
                                jj_cursor = db.query(TABLES.DETAILS.getTable_name(), new String[]{"SUM(valor)"},
                                        "id_item IN ( 1275, 1276 ,1277, 1278, 1279 ,1280 ,1281 ,1282 ,1283 ,1284 ,1285 ,1286) AND id_detail_header=" + cursor_jj.getInt(0),
                                        null, null, null, null);
                                if (jj_cursor.moveToFirst()) {
                                    double value = jj_cursor.getDouble(0);
                                    //Se suman el total de errores
                                    num_errores=num_errores+value;

                                    jj_cursor.close();
                                }
                            } while (cursor_jj.moveToNext());
                        }
                        cursor_jj.close();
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
}
