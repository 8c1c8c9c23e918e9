package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class Database extends SQLiteOpenHelper{


    public ArrayList<Table_Data> GetResumeDesbrote(long id_data) {

        DecimalFormat df = new DecimalFormat("#.##");
        ArrayList<Table_Data> list_data = null;
        SQLiteDatabase db;

        try {
            db = this.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try(Cursor cursor = db.query(
                TABLES.HEADER.getTable_name(),
                new String[]{"fecha","id_campana","worker_id"},
                "id" + "="+id_data,
                null,
                null,
                null,
                null)) {

            if (cursor.moveToFirst()) {
                list_data = new ArrayList<>();

                Cursor detail_cursor = db.query(
                        true,
                        TABLES.DETAIL_HEADERS.getTable_name(),
                        new String[]{"cod_lote"},
                        "id_eval" + "=" + id_data,
                        null,
                        null,
                        null,
                        null,
                        null);

                String cod_campaña = getCampanaName(cursor.getString(1), db);
                String worker_name = getWorkerName(cursor.getInt(2), db);

                if (detail_cursor.moveToFirst()) {
                    do {
                        Table_Data data = new Table_Data();


                        data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(id_data);
                            }
                        });


                        data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                            {
                                setTitle(cod_campaña);
                                setId_data(cod_campaña);

                            }
                        });

                        data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);

                            }
                        });

                        data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                            {
                                setTitle(detail_cursor.getString(0));
                                setId_data(detail_cursor.getString(0));
                            }
                        });




                        int total_plants = 0;
                        Cursor count = db.query(true,TABLES.DETAIL_HEADERS.getTable_name(),
                                new String[]{"COUNT(key_combination)"},
                                "cod_lote=? AND id_eval=?",
                                new String[]{detail_cursor.getString(0),String.valueOf(id_data)},
                                null,
                                null,
                                null,
                                null);
                        if (count.moveToFirst()) total_plants = (count.getInt(0));
                        count.close();




                        String sql_query = "SELECT SUM(valor) FROM "
                                + TABLES.DETAILS.getTable_name() + " d JOIN "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN "
                                + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE "
                                + "id_eval = " + id_data + " AND dh.cod_lote = ? AND description LIKE 'C%'";

                        Cursor total_brt = db.rawQuery(sql_query,new String[]{detail_cursor.getString(0)});
                        if(total_brt.moveToFirst()){
                            String total_convertes = "0";
                            if (!total_brt.isNull(0)) {
                                double brt = Double.parseDouble(total_brt.getString(0));
                                total_convertes = String.valueOf(brt / total_plants);
                            }
                            final String total = total_convertes;
                            data.getmValuesRows().put("Tot. Brt/Plt", new Table_Data.Object_Data() {
                                {
                                    setTitle(String.valueOf(df.format(Double.valueOf(total))));
                                    setId_data(String.valueOf(df.format(Double.valueOf(total))));
                                }
                            });
                        }
                        total_brt.close();

                        sql_query = "SELECT SUM(valor) FROM "
                                + TABLES.DETAILS.getTable_name() + " d JOIN "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN "
                                + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh."
                                + "id_eval = " + id_data + " AND dh.cod_lote = ? AND description LIKE 'R%'";

                        Cursor total_rc = db.rawQuery(sql_query,new String[]{detail_cursor.getString(0)});
                        if(total_rc.moveToFirst()){
                            String total_convertes = "0";
                            if (!total_rc.isNull(0)) {
                                double rc = Double.parseDouble(total_rc.getString(0));
                                total_convertes = String.valueOf(rc / total_plants);
                            }
                            final String total = total_convertes;
                            data.getmValuesRows().put("Tot. Rac./Plt", new Table_Data.Object_Data() {
                                {
                                    setTitle(String.valueOf(df.format(Double.valueOf(total))));
                                    setId_data(String.valueOf(df.format(Double.valueOf(total))));
                                }
                            });
                        }
                        total_rc.close();



                        list_data.add(data);

                    } while (detail_cursor.moveToNext());
                }
                detail_cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }

        return list_data;
    }

    public ArrayList<Table_Data> GetResumeFloracion(long id_data) {

        DecimalFormat df = new DecimalFormat("#.##");
        ArrayList<Table_Data> list_data = null;
        SQLiteDatabase db;

        try {
            db = this.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try(Cursor cursor = db.query(
                TABLES.HEADER.getTable_name(),
                new String[]{"fecha","id_campana","worker_id"},
                "id" + "="+id_data,
                null,
                null,
                null,
                null)) {

            if (cursor.moveToFirst()) {
                list_data = new ArrayList<>();

                Cursor detail_cursor = db.query(
                        true,
                        TABLES.DETAIL_HEADERS.getTable_name(),
                        new String[]{"cod_lote"},
                        "id_eval" + "=" + id_data,
                        null,
                        null,
                        null,
                        null,
                        null);

                String cod_campaña = getCampanaName(cursor.getString(1), db);
                String worker_name = getWorkerName(cursor.getInt(2), db);

                if (detail_cursor.moveToFirst()) {
                    do {
                        Table_Data data = new Table_Data();


                        data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(id_data);
                            }
                        });


                        data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                            {
                                setTitle(cod_campaña);
                                setId_data(cod_campaña);

                            }
                        });

                        data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);

                            }
                        });

                        data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                            {
                                setTitle(detail_cursor.getString(0));
                                setId_data(detail_cursor.getString(0));
                            }
                        });

                        // The summed value of all counted items is the base for the percentages below
                        int total_plants = 0;

                        String  sql_query = "SELECT SUM(valor) FROM "
                                + TABLES.DETAILS.getTable_name() + " d JOIN "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN "
                                + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh."
                                + "id_eval = " + id_data + " AND dh.cod_lote = ? ";


                        Cursor total = db.rawQuery(sql_query,new String[]{detail_cursor.getString(0)});
                        if(total.moveToFirst()) {
                            total_plants = total.getInt(0);
                        } else {
                            total_plants = 0;
                        }
                        total.close();

                        sql_query = "SELECT description, SUM(valor) FROM "
                                + TABLES.DETAILS.getTable_name() + " d JOIN "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN "
                                + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh.id_eval = " + id_data + " AND dh.cod_lote = ?  GROUP BY description ORDER BY position";


                        Cursor result = db.rawQuery(sql_query,new String[]{detail_cursor.getString(0)});
                        double floracion = 0;
                        if(result.moveToFirst()){
                            do{
                                String desc_data = result.getString(0);
                                String total_convertes = "0";
                                if (!result.isNull(1)) {
                                    double flor = Double.parseDouble(result.getString(1));
                                    total_convertes = df.format((flor*100)/total_plants);
                                }
                                if(desc_data.equals("Plena floración") || desc_data.equals("Rac. cuajado")) floracion+= Double.parseDouble(total_convertes);
                                final String value = total_convertes;
                                data.getmValuesRows().put(desc_data, new Table_Data.Object_Data() {
                                    {
                                        setTitle(df.format(Double.valueOf(value))+"%");
                                        setId_data(df.format(Double.valueOf(value))+"%");
                                    }
                                });
                            }while (result.moveToNext());
                        }
                        result.close();
                        double finalFloracion = floracion;
                        data.getmValuesRows().put("%Floración", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(finalFloracion)+"%");
                            }
                        });

                        list_data.add(data);

                    } while (detail_cursor.moveToNext());
                }
                detail_cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }

        return list_data;
    }

}
