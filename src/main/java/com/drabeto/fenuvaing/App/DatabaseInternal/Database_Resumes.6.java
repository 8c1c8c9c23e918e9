package com.drabeto.fenuvaing.App.DatabaseInternal;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Database_Resumes extends Database
{

    public ArrayList<Table_Data> get_plasticos_resumeV2(long eval_id, int param1,int param2,int param3,int param4,int param5,int param6,int param7,int param8,int param9)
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


                ArrayList <ElementDataList> elements = transformJsonToList(getJsonData(db, param1));
                Cursor r_values = db.rawQuery("SELECT cod_lote, valor, COUNT(id) AS total" +
                        " FROM " + TABLES.DETAILS.getTable_name() + " d" +
                        " JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh" +
                        " ON d.id_detail_header = dh.id" +
                        " WHERE dh.id_eval = " + eval_id + " AND id_item = " + param1 +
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
                                " WHERE dh.id_eval = " + eval_id + " AND id_item = " + param1 +
                                " AND cod_lote = ? AND valor = ?",
                                new String[]{String.valueOf(lote), String.valueOf(cod_valor)});

                        int max_valor = 0;
                        int tmp_valor = 0;
                        if (params.moveToFirst()) {
                            do {

                                Cursor valor = db.query(TABLES.DETAILS.getTable_name(),
                                        new String[]{"valor"},
                                        "id_item=" + param2 + " AND id_detail_header=" + params.getInt(0),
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
                                        "id_item=" + param3 + " AND id_detail_header=" + params.getInt(0),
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
                                        "id_item=" + param4 + " AND id_detail_header=" + params.getInt(0),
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
                                        "id_item=" + param5 + " AND id_detail_header=" + params.getInt(0),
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
                                        "id_item=" + param6 + " AND id_detail_header=" + params.getInt(0),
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
                                        "id_item=" + param7 + " AND id_detail_header=" + params.getInt(0),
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
                                        "id_item=" + param8 + " AND id_detail_header=" + params.getInt(0),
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

}
