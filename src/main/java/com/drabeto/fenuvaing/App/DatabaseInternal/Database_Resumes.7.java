package com.drabeto.fenuvaing.App.DatabaseInternal;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Database_Resumes extends Database {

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

}
