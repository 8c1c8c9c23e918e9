package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class  Database extends SQLiteOpenHelper{
    public ArrayList<Table_Data> GetResumeRaleo(long id_data){
        ArrayList<Table_Data> data = null;
        DecimalFormat df = new DecimalFormat("#.##");

        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor cursor_header = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id="+id_data, null, null, null, null)) {
                if (cursor_header.moveToFirst()) {
                    data = new ArrayList<>();
                    Cursor cursor_detail = db.query(true,TABLES.DETAIL_HEADERS.getTable_name(),new String[]{"cod_lote"}, "id_eval="+id_data, null, null, null, null, null);
                    String res_campana = getCampanaName(cursor_header.getString(1),db);
                    String res_eval = getWorkerName(cursor_header.getInt(2),db);
                    if(cursor_detail.moveToFirst()) {
                        do {
                            Table_Data table = new Table_Data();
                            table.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                setTitle(cursor_header.getString(0));
                                setId_data(cursor_header.getString(0));
                                setmExtraData(id_data);
                            }});
                            table.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                setTitle(res_campana);
                                setId_data(res_campana);
                            }});
                            table.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                setTitle(res_eval);
                                setId_data(res_eval);
                            }});
                            table.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                setTitle(cursor_detail.getString(0));
                                setId_data(cursor_detail.getString(0));
                            }});
                            Cursor cursor_cont = db.query(true,
                                    TABLES.DETAIL_HEADERS.getTable_name(),
                                    new String[]{"COUNT(key_combination)"},
                                    "cod_lote=? AND id_eval=?",
                                    new String[]{cursor_detail.getString(0),String.valueOf(id_data)},
                                    null, null, null, null);

                            int cont_lotes = 0;
                            if(cursor_cont.moveToFirst()){
                                cont_lotes = cursor_cont.getInt(0);
                            }
                            cursor_cont.close();
                            String queryR = "SELECT description, SUM(valor) FROM "
                                    + TABLES.DETAILS.getTable_name() + " d JOIN "
                                    + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN "
                                    + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item "
                                    + "WHERE description NOT LIKE 'N°%' AND dh.id_eval = "+id_data+" AND dh.cod_lote = ? "
                                    + " GROUP BY description ORDER BY position";
                            Cursor cursor = db.rawQuery(queryR, new String[]{cursor_detail.getString(0)});

                            double res_sum_f = 0;
                            if(cursor.moveToFirst()){
                                do {
                                    String des = cursor.getString(0);
                                    String sum;
                                    if (!cursor.isNull(1)) {
                                        // Average per counted combination of the lot
                                        sum = String.valueOf(Double.parseDouble(cursor.getString(1)) / cont_lotes);
                                    } else {
                                        sum = "0";
                                    }
                                    res_sum_f += Double.parseDouble(sum);

                                    String finalSum = sum;
                                    table.getmValuesRows().put(des, new Table_Data.Object_Data() {{
                                        setTitle(df.format(Double.valueOf(finalSum)));
                                        setId_data(df.format(Double.valueOf(finalSum)));
                                    }});

                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                            double finalRes_sum_f = res_sum_f;

                            table.getmValuesRows().put("Tot. Rac./Planta", new Table_Data.Object_Data() {{
                                setTitle(df.format(finalRes_sum_f));
                            }});

                            data.add(table);
                        } while (cursor_detail.moveToNext());
                    }
                    cursor_detail.close();
                }
            } catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        } catch (Exception ex){
            ex.printStackTrace();
            return null;
        }

        return data;
    }

    public ArrayList<Table_Data> GetResumeDesRac(long id_data){
        ArrayList<Table_Data> data = null;
        DecimalFormat df = new DecimalFormat("#.##");
        try (SQLiteDatabase db = getReadableDatabase()) {

            try (Cursor cursor_header = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id="+id_data, null, null, null, null)) {
                if (cursor_header.moveToFirst()) {
                    data = new ArrayList<>();
                    Cursor cursor_detail = db.query(true,TABLES.DETAIL_HEADERS.getTable_name(),new String[]{"cod_lote"}, "id_eval="+id_data, null, null, null, null, null);
                    String res_campana = getCampanaName(cursor_header.getString(1),db);
                    String res_user = getWorkerName(cursor_header.getInt(2),db);

                    if (cursor_detail.moveToFirst()) {
                        do {
                            Table_Data table = new Table_Data();
                            table.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                setTitle(cursor_header.getString(0));
                                setId_data(cursor_header.getString(0));
                                setmExtraData(id_data);
                            }});
                            table.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                setTitle(res_campana);
                                setId_data(res_campana);
                            }});
                            table.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                setTitle(res_user);
                                setId_data(res_user);
                            }});
                            table.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                setTitle(cursor_detail.getString(0));
                                setId_data(cursor_detail.getString(0));
                            }});

                            Cursor cursor_cont = db.query(true,
                                    TABLES.DETAIL_HEADERS.getTable_name(),
                                    new String[]{"COUNT(key_combination)"},
                                    "cod_lote=? AND id_eval=?",
                                    new String[]{cursor_detail.getString(0),String.valueOf(id_data)},
                                    null, null, null, null);

                            int cont_lotes = 0;
                            if(cursor_cont.moveToFirst()){
                                cont_lotes = cursor_cont.getInt(0);
                            }
                            cursor_cont.close();

                            String queryR = "SELECT SUM(valor) FROM "+
                                    TABLES.DETAILS.getTable_name()+" d JOIN "+
                                    TABLES.DETAIL_HEADERS.getTable_name()+" dh ON d.id_detail_header = dh.id JOIN "+
                                    TABLES.ITEMS.getTable_name()+" i "+
                                    "ON d.id_item = i.id_item "+
                                    "WHERE dh.id_eval = "+id_data+" AND dh.cod_lote = ? AND description LIKE 'N° Rac%'";
                            Cursor cursor = db.rawQuery(queryR, new String[]{cursor_detail.getString(0)});
                            if(cursor.moveToFirst()){
                                String val_f;
                                double res_sum_f = 0;
                                if (!cursor.isNull(0)) {
                                    res_sum_f = Double.parseDouble(cursor.getString(0));
                                    res_sum_f = res_sum_f / cont_lotes;
                                    val_f = String.valueOf(res_sum_f);
                                } else {
                                    val_f = "0";
                                }

                                String finalVal_f = val_f;
                                table.getmValuesRows().put("Tot. Rac./Plt", new Table_Data.Object_Data() {{
                                    setTitle(String.valueOf(df.format(Double.valueOf(finalVal_f))));
                                    setId_data(String.valueOf(df.format(Double.valueOf(finalVal_f))));
                                }});
                            }
                            cursor.close();

                            data.add(table);
                        } while (cursor_detail.moveToNext());
                    }
                    cursor_detail.close();
                }
            } catch (Exception ex){
                ex.printStackTrace();
                return null;
            }

        } catch (Exception ex){
            ex.printStackTrace();
            return null;
        }

        return data;
    }

}
