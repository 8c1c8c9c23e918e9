package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import java.util.ArrayList;

public class Database_Resumes extends Database {

    public ArrayList<Table_Data> get_ap_desbrote_resume(long id_data){
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor datas = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id=?", new String[]{String.valueOf(id_data)}, null, null, null)){
            if (datas.moveToFirst()){
                ArrayList<Table_Data> mContent = new ArrayList<>();
                Cursor lote_cursor = database.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);

                String campana_data = getCampanaName(datas.getString(1), database);
                String worker_data = getWorkerName(datas.getInt(2), database);

                if (lote_cursor.moveToFirst()){
                    do{
                        String item_content;
                        Table_Data data_object = new Table_Data();

                        if (HasSector(database)){
                            item_content = getLoteName(lote_cursor.getString(0),database);
                        }else{
                            item_content = lote_cursor.getString(0);
                        }

                        Cursor cursor_key = database.query(TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"key_combination"}, "cod_lote=? AND id_eval=?", new String[]{lote_cursor.getString(0),String.valueOf(id_data)}, null, null, null, null);

                        double branches, max_branches = 0;

                        // The highest branch number found in the key combinations of this lote
                        if (cursor_key.moveToFirst()){
                            do {
                                String[] data_key_combination = cursor_key.getString(0).split(",");
                                String branch_n_s = data_key_combination[0];

                                branches = Double.parseDouble(branch_n_s);
                                if (branches > max_branches){
                                    max_branches = branches;
                                }
                            } while (cursor_key.moveToNext());
                        }
                        cursor_key.close();
                        double total_sum = 0;

                        String sel_sum = "SELECT SUM(valor) FROM "+TABLES.DETAILS.getTable_name()+" d JOIN "+TABLES.DETAIL_HEADERS.getTable_name()+" dh ON d.id_detail_header = dh.id JOIN "+TABLES.ITEMS.getTable_name()+" i ON d.id_item = i.id_item WHERE dh.id_eval = "+id_data+" AND description NOT LIKE 'N°%' AND cod_lote = ?";

                        Cursor sum_cursor = database.rawQuery(sel_sum,new String[]{lote_cursor.getString(0)});
                        if (sum_cursor.moveToFirst()){
                            total_sum = sum_cursor.getDouble(0);
                        }

                        sum_cursor.close();

                        double total_sum_aux = total_sum;

                        double average = total_sum_aux/max_branches;

                        String final_value = String.format("%,.2f",average);

                        data_object.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){
                            {
                                setTitle(datas.getString(0));
                                setId_data(datas.getString(0));
                                setmExtraData(id_data);
                            }
                        });
                        data_object.getmValuesRows().put("Campaña", new Table_Data.Object_Data(){
                            {
                                setTitle(campana_data);
                                setId_data(campana_data);
                            }
                        });
                        data_object.getmValuesRows().put("Evaluador",new Table_Data.Object_Data(){
                            {
                                setTitle(worker_data);
                                setId_data(worker_data);
                            }
                        });
                        data_object.getmValuesRows().put("Lote", new Table_Data.Object_Data(){
                            {
                                setTitle(item_content);
                                setId_data(item_content);
                            }
                        });
                        data_object.getmValuesRows().put("Prom. Brote/planta", new Table_Data.Object_Data(){
                            {
                                setTitle(final_value);
                                setId_data(final_value);
                            }
                        });

                        mContent.add(data_object);

                    }while (lote_cursor.moveToNext());
                }
                lote_cursor.close();

                return mContent;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<Table_Data> get_ap_biometria_resume(long id_data){
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor datas = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id=?", new String[]{String.valueOf(id_data)}, null, null, null)){
            if (datas.moveToFirst()){
                ArrayList<Table_Data> mContent = new ArrayList<>();
                Cursor lote_cursor = database.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);

                String campana_data = getCampanaName(datas.getString(1), database);
                String worker_data = getWorkerName(datas.getInt(2), database);

                if (lote_cursor.moveToFirst()){
                    do{
                        String item_content;
                        Table_Data data_object = new Table_Data();

                        if (HasSector(database)){
                            item_content = getLoteName(lote_cursor.getString(0),database);
                        }else{
                            item_content = lote_cursor.getString(0);
                        }

                        data_object.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){
                            {
                                setTitle(datas.getString(0));
                                setId_data(datas.getString(0));
                                setmExtraData(id_data);
                            }
                        });
                        data_object.getmValuesRows().put("Campaña", new Table_Data.Object_Data(){
                            {
                                setTitle(campana_data);
                                setId_data(campana_data);
                            }
                        });
                        data_object.getmValuesRows().put("Evaluador",new Table_Data.Object_Data(){
                            {
                                setTitle(worker_data);
                                setId_data(worker_data);
                            }
                        });
                        data_object.getmValuesRows().put("Lote", new Table_Data.Object_Data(){
                            {
                                setTitle(item_content);
                                setId_data(item_content);
                            }
                        });

                        String sel_sum = "SELECT AVG(valor) FROM "+TABLES.DETAILS.getTable_name()+" d JOIN "+TABLES.DETAIL_HEADERS.getTable_name()+" dh ON d.id_detail_header = dh.id JOIN "+TABLES.ITEMS.getTable_name()+" i ON d.id_item = i.id_item WHERE dh.id_eval = "+id_data+" AND description LIKE 'Medida%' AND cod_lote = ?";

                        Cursor sum_cursor = database.rawQuery(sel_sum,new String[]{lote_cursor.getString(0)});
                        double total_sum = 0;
                        if (sum_cursor.moveToFirst()){
                            total_sum = sum_cursor.getDouble(0);
                        }
                        sum_cursor.close();

                        String final_value = String.format("%,.2f",total_sum);

                        data_object.getmValuesRows().put("Prom. Medida brote", new Table_Data.Object_Data(){
                            {
                                setTitle(final_value);
                                setId_data(final_value);
                            }
                        });

                        mContent.add(data_object);

                    }while (lote_cursor.moveToNext());
                }
                lote_cursor.close();

                return mContent;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<Table_Data> get_ap_diametro_resume(long id_data){
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor datas = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id=?", new String[]{String.valueOf(id_data)}, null, null, null)){
            if (datas.moveToFirst()){
                ArrayList<Table_Data> mContent = new ArrayList<>();
                Cursor lote_cursor = database.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);
                String campana_data = getCampanaName(datas.getString(1), database);
                String worker_data = getWorkerName(datas.getInt(2), database);

                if (lote_cursor.moveToFirst()){
                    do{
                        String item_content;
                        Table_Data data_object = new Table_Data();

                        if (HasSector(database)){
                            item_content = getLoteName(lote_cursor.getString(0),database);
                        }else{
                            item_content = lote_cursor.getString(0);
                        }

                        data_object.getmValuesRows().put("Fecha",new Table_Data.Object_Data(){
                            {
                                setTitle(datas.getString(0));
                                setId_data(datas.getString(0));
                                setmExtraData(id_data);
                            }
                        });
                        data_object.getmValuesRows().put("Campaña", new Table_Data.Object_Data(){
                            {
                                setTitle(campana_data);
                                setId_data(campana_data);
                            }
                        });
                        data_object.getmValuesRows().put("Evaluador",new Table_Data.Object_Data(){
                            {
                                setTitle(worker_data);
                                setId_data(worker_data);
                            }
                        });
                        data_object.getmValuesRows().put("Lote", new Table_Data.Object_Data(){
                            {
                                setTitle(item_content);
                                setId_data(item_content);
                            }
                        });

                        double total_sum = 0;

                        String sel_db = "SELECT  AVG(valor) FROM "+TABLES.DETAILS.getTable_name()+" d JOIN "+TABLES.DETAIL_HEADERS.getTable_name()+" dh ON d.id_detail_header = dh.id JOIN "+TABLES.ITEMS.getTable_name()+" i ON d.id_item = i.id_item WHERE dh.id_eval = "+id_data+" AND description NOT LIKE '%N°%' AND cod_lote = ?";
                        Cursor sum_cursor = database.rawQuery(sel_db,new String[]{lote_cursor.getString(0)});
                        if (sum_cursor.moveToFirst()){
                            total_sum = sum_cursor.getDouble(0);

                            String final_value = String.format("%,.2f",total_sum);

                            data_object.getmValuesRows().put("Prom. baya", new Table_Data.Object_Data(){
                                {
                                    setTitle(final_value);
                                    setId_data(final_value);
                                }
                            });
                        }

                        sum_cursor.close();

                        mContent.add(data_object);

                    }while (lote_cursor.moveToNext());
                }
                lote_cursor.close();

                return mContent;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
