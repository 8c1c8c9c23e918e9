package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data.Object_Data;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Database_Resumes extends Database {

    public ArrayList<Table_Data> get_ap_raleo_resume(long id_data ){
        ArrayList<Table_Data> resume_list;

        try(SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor= db.query(TABLES.HEADER.getTable_name(),
                    new String[]{"fecha","id_campana","worker_id"},
                    "id=?",
                    new String[]{String.valueOf(id_data)},null,null,null)){

            if(cursor.moveToFirst()){

                resume_list= new ArrayList<Table_Data>();

                Cursor cursor_lotes = db.query(true,TABLES.DETAIL_HEADERS.getTable_name(),
                        new String[]{"cod_lote"},"id_eval="+id_data,null,null,null,null,null);


                String campana= getCampanaName(cursor.getString(1),db);
                String worker_name= getWorkerName(cursor.getInt(2),db);

                if(cursor_lotes.moveToFirst()){
                    do{
                        Table_Data data = new Table_Data();

                        String lote_name= HasSector(db)
                                ? getLoteName(cursor_lotes.getString(0),db)
                                : cursor_lotes.getString(0);

                        data.getmValuesRows().put("Fecha", new Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(id_data);
                            }
                        });
                        data.getmValuesRows().put("Campaña", new Object_Data() {
                            {
                                setTitle(campana);
                                setId_data(campana);
                            }
                        });
                        data.getmValuesRows().put("Evaluador", new Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }
                        });
                        data.getmValuesRows().put("Lote", new Object_Data() {
                            {
                                setTitle(lote_name);
                                setId_data(lote_name);
                            }
                        });

                        String QUERY= "SELECT DISTINCT d.id_item" +
                                " FROM " + TABLES.DETAILS.getTable_name() + " d" +
                                " JOIN " + TABLES.DETAIL_HEADERS.getTable_name() +" dh"+
                                " ON d.id_detail_header = dh.id"+
                                " JOIN "+TABLES.ITEMS.getTable_name()+" i"+
                                " ON d.id_item = i.id_item"+
                                " WHERE dh.id_eval = "+id_data +
                                " AND (description LIKE 'Rac.%' "+
                                "OR description LIKE 'Baya%')";

                        Cursor cursor_items = db.rawQuery(QUERY, null);

                        if (cursor_items.moveToFirst()) {
                            do {
                                /* Obtener promedio de cada categoría de items */
                                String QUERY_OF_AVG= "SELECT description, AVG(valor)" +
                                        "  FROM " + TABLES.DETAILS.getTable_name() + " d" +
                                        " JOIN " + TABLES.DETAIL_HEADERS.getTable_name() +" dh"+
                                        " ON d.id_detail_header = dh.id"+
                                        " JOIN "+TABLES.ITEMS.getTable_name()+" i"+
                                        " ON d.id_item = i.id_item"+
                                        " WHERE dh.id_eval = "+id_data +
                                        " AND d.id_item = "+cursor_items.getString(0)+
                                        " AND cod_lote = ?";

                                Cursor cursor_avg = db.rawQuery(QUERY_OF_AVG,
                                        new String[]{String.valueOf(cursor_lotes.getString(0))});

                                String key_category="";
                                double final_value=0;

                                if (cursor_avg.moveToFirst()) {
                                    key_category=cursor_avg.getString(0);
                                    final_value= cursor_avg.getDouble(1);
                                }
                                final String FINAL_VALUE= String.format("%,.2f",final_value );

                                data.getmValuesRows().put(key_category, new Object_Data() {
                                    {
                                        setTitle(FINAL_VALUE);
                                        setId_data(FINAL_VALUE);
                                    }
                                });
                                cursor_avg.close();
                            } while (cursor_items.moveToNext());
                        }

                        cursor_items.close();
                        resume_list.add(data);
                    } while (cursor_lotes.moveToNext());
                }
                cursor_lotes.close();
            }else{
                return null;
            }

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return resume_list;
    }

    public  ArrayList<Table_Data> get_ap_amarre_resume(long id_data ){
        ArrayList<Table_Data> resume_list;

        try(SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor= db.query(TABLES.HEADER.getTable_name(),
                    new String[]{"fecha","id_campana","worker_id"},
                    "id=?",
                    new String[]{String.valueOf(id_data)},null,null,null)){

            if(cursor.moveToFirst()){

                resume_list= new ArrayList<Table_Data>();

                Cursor cursor_lotes = db.query(true,TABLES.DETAIL_HEADERS.getTable_name(),
                        new String[]{"cod_lote"},"id_eval="+id_data,null,null,null,null,null);


                String campana= getCampanaName(cursor.getString(1),db);
                String worker_name= getWorkerName(cursor.getInt(2),db);

                if(cursor_lotes.moveToFirst()){
                    do{
                        Table_Data data = new Table_Data();

                        String lote_name= HasSector(db)
                                ? getLoteName(cursor_lotes.getString(0),db)
                                : cursor_lotes.getString(0);

                        data.getmValuesRows().put("Fecha", new Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(id_data);
                            }
                        });
                        data.getmValuesRows().put("Campaña", new Object_Data() {
                            {
                                setTitle(campana);
                                setId_data(campana);
                            }
                        });
                        data.getmValuesRows().put("Evaluador", new Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }
                        });
                        data.getmValuesRows().put("Lote", new Object_Data() {
                            {
                                setTitle(lote_name);
                                setId_data(lote_name);
                            }
                        });

                        Cursor cursor_from_headers= db.query(true,TABLES.DETAIL_HEADERS.getTable_name(),
                                new String[]{"COUNT(key_combination)"},
                                "cod_lote=? AND id_eval=?",
                                new String[]{cursor_lotes.getString(0),String.valueOf(id_data)},
                                null,null,null,null);

                        double total_records=0;

                        if(cursor_from_headers.moveToLast()){
                            total_records = cursor_from_headers.getDouble(0);
                        }

                        cursor_from_headers.close();

                        final String QUERY_SUM_CARGADORES= "SELECT SUM(valor)" +
                                " FROM " + TABLES.DETAILS.getTable_name() + " d" +
                                " JOIN " + TABLES.DETAIL_HEADERS.getTable_name() +" dh"+
                                " ON d.id_detail_header = dh.id"+
                                " JOIN "+TABLES.ITEMS.getTable_name()+" i"+
                                " ON d.id_item = i.id_item"+
                                " WHERE dh.id_eval = "+id_data +
                                " AND i.description NOT LIKE 'N°%' AND " +
                                "cod_lote = ?";

                        Cursor cursor_sum= db.rawQuery(QUERY_SUM_CARGADORES,
                                new String[]{String.valueOf(cursor_lotes.getString(0))});

                        double grand_sum_cargadores=0;
                        if(cursor_sum.moveToFirst()){
                            grand_sum_cargadores= cursor_sum.getDouble(0);

                            final String NUM_OF_B_LADOS= String.format("%,.2f",(grand_sum_cargadores/total_records));


                            data.getmValuesRows().put("Brote/Lado", new Object_Data() {
                                {
                                    setTitle(NUM_OF_B_LADOS);
                                    setId_data(NUM_OF_B_LADOS);
                                }
                            });
                        }
                        cursor_sum.close();

                        String QUERY= "SELECT DISTINCT d.id_item" +
                                " FROM " + TABLES.DETAILS.getTable_name() + " d" +
                                " JOIN " + TABLES.DETAIL_HEADERS.getTable_name() +" dh"+
                                " ON d.id_detail_header = dh.id"+
                                " JOIN "+TABLES.ITEMS.getTable_name()+" i"+
                                " ON d.id_item = i.id_item"+
                                " WHERE dh.id_eval = "+id_data +
                                " AND (description LIKE 'Carg%' "+
                                "OR description LIKE 'Brotes%')";

                        Cursor cursor_items = db.rawQuery(QUERY, null);

                        if (cursor_items.moveToFirst()) {
                            do {
                                /* Porcentaje de cada categoría de items sobre la suma total */
                                String QUERY_OF_AVG= "SELECT description, SUM(valor)" +
                                        "  FROM " + TABLES.DETAILS.getTable_name() + " d" +
                                        " JOIN " + TABLES.DETAIL_HEADERS.getTable_name() +" dh"+
                                        " ON d.id_detail_header = dh.id"+
                                        " JOIN "+TABLES.ITEMS.getTable_name()+" i"+
                                        " ON d.id_item = i.id_item"+
                                        " WHERE dh.id_eval = "+id_data +
                                        " AND d.id_item = "+cursor_items.getInt(0) +
                                        " AND cod_lote = ?";

                                Cursor cursor_avg = db.rawQuery(QUERY_OF_AVG,
                                        new String[]{String.valueOf(cursor_lotes.getString(0))});

                                String key_category="";
                                double final_value=0;
                                if (cursor_avg.moveToFirst()) {
                                    key_category=cursor_avg.getString(0);
                                    final_value= cursor_avg.getDouble(1);
                                    final_value= (grand_sum_cargadores == 0? 0 : (final_value*100)/grand_sum_cargadores);

                                    final String FINAL_VALUE= String.format("%,.2f",final_value )+"%";

                                    data.getmValuesRows().put(key_category, new Object_Data() {
                                        {
                                            setTitle(FINAL_VALUE);
                                            setId_data(FINAL_VALUE);
                                        }
                                    });
                                }

                                cursor_avg.close();
                            } while (cursor_items.moveToNext());
                        }
                        cursor_items.close();
                        resume_list.add(data);
                    } while (cursor_lotes.moveToNext());
                }
                cursor_lotes.close();
            }else{
                return null;
            }

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return resume_list;
    }
}
