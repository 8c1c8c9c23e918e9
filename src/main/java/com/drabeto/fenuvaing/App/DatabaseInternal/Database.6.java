package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;

import java.text.DecimalFormat;
import java.util.ArrayList;

public abstract class Database extends SQLiteOpenHelper {

    public ArrayList<Table_Data> GetResumeEngome(long  id_data){
        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor c = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + id_data, null, null, null, null)) {
                if (c.moveToFirst()){
                    ArrayList<Table_Data> mValuesRows = new ArrayList<>();
                    DecimalFormat noDecimales = new DecimalFormat("#.##");

                    Cursor c_lote = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);
                    String campana = getCampanaName(c.getString(1), db);
                    String worker_name = getWorkerName(c.getInt(2), db);
                    if (c_lote.moveToFirst()) {
                        do {
                            Table_Data data = new Table_Data();
                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{ setTitle(c.getString(0)); setId_data(c.getString(0)); setmExtraData(id_data); }});
                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{ setTitle(campana); setId_data(campana); }});
                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{ setTitle(worker_name); setId_data(worker_name); }});
                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{ setTitle(c_lote.getString(0)); setId_data(c_lote.getString(0)); }});

                            int encabezados = 0;
                            Cursor c3 = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"COUNT(key_combination)"}, "cod_lote=? AND id_eval=?", new String[]{c_lote.getString(0), String.valueOf(id_data)}, null, null, null, null);
                            if (c3.moveToFirst()) {
                                encabezados = c3.getInt(0);
                            }
                            c3.close();
                            double final_prom_f = 0;

                            double suma_prom = 0.0;

                            Cursor currentCursor = db.rawQuery("SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh.id_eval = " + id_data + " AND dh.cod_lote = ? ", new String[]{c_lote.getString(0)});
                            if (currentCursor.moveToFirst()){
                                suma_prom = currentCursor.getDouble(0) / encabezados;
                            }
                            currentCursor.close();
                            Double tot_prom_f = suma_prom;

                            Cursor c2 = db.rawQuery("SELECT description, SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh.id_eval = " + id_data + " AND dh.cod_lote = ?  GROUP BY description ORDER BY position", new String[]{c_lote.getString(0)});
                            if (c2.moveToFirst()){
                                do {
                                    String description = c2.getString(0);
                                    String total = c2.isNull(1) ? "0" : String.valueOf(Double.parseDouble(c2.getString(1)) / encabezados);
                                    if(description.equals("0")) {
                                        final_prom_f = tot_prom_f - Double.parseDouble(total);
                                    }

                                    data.getmValuesRows().put(description, new Table_Data.Object_Data() {{
                                        setTitle(noDecimales.format(Double.valueOf(total)) + " (" + noDecimales.format(Double.parseDouble(total) * 100 / tot_prom_f) + "%" + ")");
                                        setId_data(noDecimales.format(Double.valueOf(total)));
                                    }});
                                } while (c2.moveToNext());
                            }
                            c2.close();

                            double prom_final = final_prom_f;
                            data.getmValuesRows().put("Total", new Table_Data.Object_Data() {{
                                setTitle(noDecimales.format(prom_final * 100 / tot_prom_f) + "%");
                                setId_data(noDecimales.format(prom_final * 100 / tot_prom_f));
                            }});

                            mValuesRows.add(data);
                        } while (c_lote.moveToNext());
                    }
                    c_lote.close();
                    return mValuesRows;
                }else
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<Table_Data> GetResumeBrix(long  id_data){
        try (SQLiteDatabase db = getReadableDatabase()) {

            try (Cursor c = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + id_data, null, null, null, null)) {
                if (c.moveToFirst()){
                    ArrayList<Table_Data> mValuesRows = new ArrayList<>();
                    DecimalFormat noDecimales = new DecimalFormat("#.##");

                    Cursor c_lote = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);

                    String campana = getCampanaName(c.getString(1), db);
                    String worker_name = getWorkerName(c.getInt(2), db);

                    if (c_lote.moveToFirst()) {
                        do {
                            Table_Data data = new Table_Data();
                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{ setTitle(c.getString(0)); setId_data(c.getString(0)); setmExtraData(id_data); }});
                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{ setTitle(campana); setId_data(campana); }});
                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{ setTitle(worker_name); setId_data(worker_name); }});
                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{ setTitle(c_lote.getString(0)); setId_data(c_lote.getString(0)); }});

                            int encabezados = 0;
                            Cursor c3 = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"COUNT(key_combination)"}, "cod_lote=? AND id_eval=?", new String[]{c_lote.getString(0), String.valueOf(id_data)}, null, null, null, null);
                            if (c3.moveToFirst()) {
                                encabezados = c3.getInt(0);
                            }
                            c3.close();

                            Cursor c2 = db.rawQuery("SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE dh.id_eval = " + id_data + " AND dh.cod_lote = ? AND description NOT LIKE 'N°%'", new String[]{c_lote.getString(0)});
                            if (c2.moveToFirst()){
                                String prom =  c2.isNull(0) ? "0" : String.valueOf(Double.parseDouble(c2.getString(0)) / (encabezados * 3));
                                data.getmValuesRows().put("Prom (°Brix)", new Table_Data.Object_Data() {{
                                    setTitle(String.valueOf(noDecimales.format(Double.valueOf(prom))));
                                    setId_data(String.valueOf(noDecimales.format(Double.valueOf(prom))));
                                }});
                            }
                            c2.close();
                            mValuesRows.add(data);
                        } while (c_lote.moveToNext());
                    }
                    c_lote.close();
                    return mValuesRows;
                }else
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
