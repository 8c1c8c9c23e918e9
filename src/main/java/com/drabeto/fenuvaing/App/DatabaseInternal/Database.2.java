package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

@SuppressWarnings("Duplicates")
public abstract class Database extends SQLiteOpenHelper
{

    public ArrayList<Table_Data> GetResumeContRacBrot(long id_data)
    {
        DecimalFormat df2 = new DecimalFormat("#.##");
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLES.HEADER.getTable_name(),
                     new String[]{"fecha", "id_campana", "worker_id"},
                     "id=" + id_data, null, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ArrayList<Table_Data> list = new ArrayList<>();
            Cursor c = db.query(true,
                    TABLES.DETAIL_HEADERS.getTable_name(),
                    new String[]{"cod_lote"},
                    "id_eval=" + id_data, null,
                    null, null, null, null);

            String campana = getCampanaName(cursor.getString(1), db);
            String worker_name = getWorkerName(cursor.getInt(2), db);

            if (c.moveToFirst()) {

                do {
                    double tol_rac = 0;
                    Table_Data tableData = new Table_Data();
                    LinkedHashMap<String, Table_Data.Object_Data> rows = tableData.getmValuesRows();
                    String finalCampana = campana;
                    rows.put("Fecha", new Table_Data.Object_Data() {
                        {
                            setTitle(cursor.getString(0));
                            setId_data(cursor.getString(0));
                            setmExtraData(id_data);
                        }
                    });
                    rows.put("Campa\u00f1a", new Table_Data.Object_Data() {
                        {
                            setTitle(finalCampana);
                            setId_data(finalCampana);
                        }
                    });
                    String finalWorker_name = worker_name;
                    rows.put("Evaluador", new Table_Data.Object_Data() {
                        {
                            setTitle(finalWorker_name);
                            setId_data(finalWorker_name);
                        }
                    });
                    rows.put("Lote", new Table_Data.Object_Data() {
                        {
                            setTitle(c.getString(0));
                            setId_data(c.getString(0));
                        }
                    });

                    Cursor cRow = db.query(true,
                            TABLES.DETAIL_HEADERS.getTable_name(),
                            new String[]{"COUNT(key_combination)"},
                            "cod_lote=? AND id_eval=?",
                            new String[]{c.getString(0), String.valueOf(id_data)}, null, null, null, null);

                    int num_frutas = 0;
                    if (cRow.moveToFirst()) {
                        num_frutas = cRow.getInt(0);
                    }
                    cRow.close();

                    cRow = db.rawQuery("SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d " +
                            "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id " +
                            "JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item " +
                            "WHERE description NOT LIKE 'N\u00b0%' AND dh.id_eval = " + id_data +
                            " AND dh.cod_lote = ? AND description LIKE '%Peque\u00f1o%'", new String[]{c.getString(0)});

                    if (cRow.moveToFirst()) {
                        String res = cRow.isNull(0) ? "0" : String.valueOf(Double.parseDouble(cRow.getString(0)) / num_frutas);
                        rows.put("Rac. Peque\u00f1o", new Table_Data.Object_Data() {
                            {
                                setTitle(String.valueOf(df2.format(Double.valueOf(res))));
                                setId_data(String.valueOf(df2.format(Double.valueOf(res))));
                            }
                        });
                    }
                    cRow.close();
                    cRow = db.rawQuery("SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d " +
                            "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id " +
                            "JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item " +
                            "WHERE description NOT LIKE 'N\u00b0%' AND dh.id_eval = " + id_data +
                            " AND dh.cod_lote = ? AND description LIKE '%Mediano%'", new String[]{c.getString(0)});
                    if (cRow.moveToFirst()) {
                        String res = cRow.isNull(0) ? "0" : String.valueOf(Double.parseDouble(cRow.getString(0)) / num_frutas);
                        tol_rac += Double.parseDouble(res);
                        rows.put("Rac. Mediano", new Table_Data.Object_Data() {
                            {
                                setTitle(String.valueOf(df2.format(Double.valueOf(res))));
                                setId_data(String.valueOf(df2.format(Double.valueOf(res))));
                            }
                        });
                    }
                    cRow.close();
                    cRow = db.rawQuery("SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d " +
                            "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id " +
                            "JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item " +
                            "WHERE description NOT LIKE 'N\u00b0%' AND dh.id_eval = " + id_data +
                            " AND dh.cod_lote = ? AND description LIKE '%Grande%'", new String[]{c.getString(0)});
                    if (cRow.moveToFirst()) {
                        String res = cRow.isNull(0) ? "0" : String.valueOf(Double.parseDouble(cRow.getString(0)) / num_frutas);
                        tol_rac += Double.parseDouble(res);
                        rows.put("Rac. Grande", new Table_Data.Object_Data() {
                            {
                                setTitle(String.valueOf(df2.format(Double.valueOf(res))));
                                setId_data(String.valueOf(df2.format(Double.valueOf(res))));
                            }
                        });
                    }
                    cRow.close();
                    cRow = db.rawQuery("SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d " +
                            "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id " +
                            "JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item " +
                            "WHERE description NOT LIKE 'N\u00b0%' AND dh.id_eval = " + id_data +
                            " AND dh.cod_lote = ? AND description LIKE '%Dobles%'", new String[]{c.getString(0)});
                    if (cRow.moveToFirst()) {
                        String res = cRow.isNull(0) ? "0" : String.valueOf(Double.parseDouble(cRow.getString(0)) / num_frutas);
                        rows.put("Rac. Dobles", new Table_Data.Object_Data() {
                            {
                                setTitle(String.valueOf(df2.format(Double.valueOf(res))));
                                setId_data(String.valueOf(df2.format(Double.valueOf(res))));
                            }
                        });
                    }
                    cRow.close();
                    cRow = db.rawQuery("SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d " +
                            "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id " +
                            "JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item " +
                            "WHERE description NOT LIKE 'N\u00b0%' AND dh.id_eval = " + id_data +
                            " AND dh.cod_lote = ? AND description LIKE '%Filaje%'", new String[]{c.getString(0)});
                    if (cRow.moveToFirst()) {
                        String res = cRow.isNull(0) ? "0" : String.valueOf(Double.parseDouble(cRow.getString(0)) / num_frutas);
                        rows.put("Filaje/Planta", new Table_Data.Object_Data() {
                            {
                                setTitle(String.valueOf(df2.format(Double.valueOf(res))));
                                setId_data(String.valueOf(df2.format(Double.valueOf(res))));
                            }
                        });
                    }
                    cRow.close();

                    // The total only sums the Mediano and Grande values
                    double prom = tol_rac;
                    rows.put("Rac. Total/Planta", new Table_Data.Object_Data() {
                        {
                            setTitle(df2.format(prom));
                            setId_data(df2.format(prom));
                        }
                    });

                    list.add(tableData);
                } while (c.moveToNext());
            }
            c.close();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
