package com.drabeto.fenuvaing.App.DatabaseInternal;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class Database extends SQLiteOpenHelper {

    public ArrayList<Table_Data> GetResumeTasaCrec(long id_data){
        DecimalFormat df = new DecimalFormat("#.##");
        try(SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor c_eval = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + id_data, null, null, null, null)) {
                if (c_eval.moveToFirst()) {
                    ArrayList<Table_Data> data_collection = new ArrayList<>();
                    Cursor detail_header_query = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);
                    String campana = getCampanaName(c_eval.getString(1), db);
                    String worker_name = getWorkerName(c_eval.getInt(2), db);


                    if (detail_header_query.moveToFirst()) {

                        do {
                            final String cod_lote = detail_header_query.getString(0);

                            Table_Data data_item = new Table_Data();
                            data_item.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                                {
                                    setTitle(c_eval.getString(0));
                                    setId_data(c_eval.getString(0));
                                    setmExtraData(id_data);
                                }
                            });
                            data_item.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                                {
                                    setTitle(campana);
                                    setId_data(campana);
                                }
                            });
                            data_item.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                                {
                                    setTitle(worker_name);
                                    setId_data(worker_name);
                                }
                            });
                            data_item.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                                {
                                    setTitle(cod_lote);
                                    setId_data(cod_lote);
                                }
                            });

                            Cursor c_items = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"COUNT(key_combination)"}, "cod_lote=? AND id_eval=?", new String[]{cod_lote, String.valueOf(id_data)}, null, null, null, null);
                            int num_combs = 0;
                            if (c_items.moveToFirst())
                                num_combs = c_items.getInt(0);
                            c_items.close();

                            String totalQuery = "SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " +
                                    TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE dh.id_eval = " + id_data + " AND dh.cod_lote = ? AND description NOT LIKE 'N°%'";
                            Cursor c_totals = db.rawQuery(totalQuery, new String[]{cod_lote});
                            if (c_totals.moveToFirst()) {
                                final String tot_sum = c_totals.isNull(0) ? "0" : String.valueOf(Double.parseDouble(c_totals.getString(0)) / (num_combs * 3));
                                data_item.getmValuesRows().put("Prom. Baya", new Table_Data.Object_Data() {
                                    {
                                        setTitle(String.valueOf(df.format(Double.valueOf(tot_sum))));
                                        setId_data(String.valueOf(df.format(Double.valueOf(tot_sum))));
                                    }
                                });
                            }
                            c_totals.close();

                            data_collection.add(data_item);
                        } while (detail_header_query.moveToNext());
                    }
                    detail_header_query.close();

                    return data_collection;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }

    public ArrayList<Table_Data> GetResumeCalGen(long id_data){
        DecimalFormat df = new DecimalFormat("#.##");
        try(SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor c_eval = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + id_data, null, null, null, null)) {
                if (c_eval.moveToFirst()) {
                    ArrayList<Table_Data> datas = new ArrayList<>();
                    Cursor detail_header_query = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);
                    String campana = getCampanaName(c_eval.getString(1), db);
                    String worker_name = getWorkerName(c_eval.getInt(2), db);

                    if(detail_header_query.moveToFirst()) {
                        do {
                            Table_Data data_item = new Table_Data();
                            data_item.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                                {
                                    setTitle(c_eval.getString(0));
                                    setId_data(c_eval.getString(0));
                                    setmExtraData(id_data);
                                }
                            });
                            data_item.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                                {
                                    setTitle(campana);
                                    setId_data(campana);
                                }
                            });
                            data_item.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                                {
                                    setTitle(worker_name);
                                    setId_data(worker_name);
                                }
                            });
                            data_item.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                                {
                                    setTitle(detail_header_query.getString(0));
                                    setId_data(detail_header_query.getString(0));
                                }
                            });

                            String get_total_query = "SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " +
                                    TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " + TABLES.ITEMS.getTable_name() +
                                    " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh.id_eval = " + id_data +
                                    " AND dh.cod_lote = ? ";

                            double total = 0;
                            Cursor c_total = db.rawQuery(get_total_query, new String[]{detail_header_query.getString(0)});
                            if (c_total.moveToFirst())
                                total = c_total.getDouble(0);
                            c_total.close();

                            final Double tot_sum = total;
                            String query = "SELECT description, SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d JOIN "
                                    + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN "
                                    + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh.id_eval = "
                                    + id_data + " AND dh.cod_lote = ?  GROUP BY description ORDER BY position";
                            Cursor items_cursor = db.rawQuery(query, new String[]{detail_header_query.getString(0)});
                            if (items_cursor.moveToFirst()) {
                                do {
                                    final String desc = items_cursor.getString(0);
                                    final String value = items_cursor.isNull(1) ? "0" : String.valueOf(Double.valueOf(items_cursor.getString(1)));
                                    // Item sum followed by its share of the lot total
                                    data_item.getmValuesRows().put(desc, new Table_Data.Object_Data() {
                                        {
                                            setTitle(df.format(Double.valueOf(value)).concat(" (").concat(df.format(Double.parseDouble(value) * 100 / tot_sum)).concat("%)"));
                                            setId_data(df.format(Double.valueOf(value)));
                                        }
                                    });
                                } while (items_cursor.moveToNext());
                            }
                            items_cursor.close();

                            data_item.getmValuesRows().put("Total", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(tot_sum));
                                    setId_data(df.format(tot_sum));
                                }
                            });

                            datas.add(data_item);
                        } while (detail_header_query.moveToNext());
                    }
                    detail_header_query.close();

                    return datas;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }


}
