package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Database_Resumes extends Database {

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

}
