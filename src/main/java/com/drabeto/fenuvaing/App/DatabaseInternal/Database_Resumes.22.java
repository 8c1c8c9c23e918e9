package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import java.util.ArrayList;

public class Database_Resumes extends Database {

    public ArrayList<Table_Data> getSafcoEvalColorResume(long _id_data) {

        ArrayList<Table_Data> table_data;

        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLES.HEADER.getTable_name(),
                     new String[]{"fecha", "id_campana", "worker_id"}, "id=" + _id_data, null, null, null, null)) {

            if (cursor.moveToFirst()) {
                table_data = new ArrayList<>();

                Cursor cursor_eval = db.rawQuery("SELECT id, cod_lote, key_combination" + " FROM "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data
                                + " ORDER BY cod_lote, id",
                        null);

                String strCampana = getCampanaName(cursor.getString(1), db);
                String workerName = getWorkerName(cursor.getInt(2), db);
                int[] keys = new int[]{246, 247, 248, 249, 250};

                String[] columns = new String[]{"N° Muestra"};
                String[] headers = new String[]{"N° Hilera", "N° Planta", "Rac. con color/planta", "Rac. sin color/planta", "Tot. rac/planta"};

                if (cursor_eval.moveToFirst()) {
                    do {
                        Table_Data table_data_element = new Table_Data();

                        String lote = HasSector(db) ? getLoteName(cursor_eval.getString(1), db)
                                : cursor_eval.getString(1);

                        String[] key_combination = cursor_eval.getString(2).split(",");

                        table_data_element.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(cursor.getString(0));
                            setId_data(cursor.getString(0));
                            setmExtraData(_id_data);
                        }});
                        table_data_element.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(strCampana);
                            setId_data(strCampana);
                        }});
                        table_data_element.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(workerName);
                            setId_data(workerName);
                        }});
                        table_data_element.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});
                        for (int i = 0; i < key_combination.length; i++) {
                            int finalI = i;
                            table_data_element.getmValuesRows().put(columns[finalI], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(key_combination[finalI]));
                                setId_data(String.valueOf(key_combination[finalI]));
                            }});
                        }

                        // Extraer datos de la muestra tomada
                        Cursor cursor_ambient_data = db.rawQuery(getQueryBuilder(cursor_eval.getString(0), keys), null);

                        if (cursor_ambient_data.moveToFirst()) {
                            for (int i = 0; i < headers.length; i++) {
                                int value;
                                value = cursor_ambient_data.getInt(i);


                                if (value == 0 && i >= 2 && i <= 4) {
                                    if ((cursor_ambient_data.getString(2) != null
                                            || cursor_ambient_data.getString(3) != null)
                                            || (i != 2 && i != 3)) {
                                        //Tot Rac = con + sin
                                        if (i == 2) {
                                            if (cursor_ambient_data.getString(2) != null) {
                                                if (cursor_ambient_data.getString(3) != null) {
                                                    if (cursor_ambient_data.getInt(3) > 0)
                                                        value = cursor_ambient_data.getInt(4) - cursor_ambient_data.getInt(3);
                                                    else
                                                        value = 0;
                                                } else
                                                    value = 0;
                                            } else
                                                value = cursor_ambient_data.getInt(4) - cursor_ambient_data.getInt(3);

                                        } else if (i == 3) {
                                            if (cursor_ambient_data.getString(3) != null) {
                                                if (cursor_ambient_data.getString(2) != null) {
                                                    if (cursor_ambient_data.getInt(2) > 0)
                                                        value = cursor_ambient_data.getInt(4) - cursor_ambient_data.getInt(2);
                                                    else
                                                        value = 0;
                                                } else
                                                    value = 0;
                                            } else
                                                value = cursor_ambient_data.getInt(4) - cursor_ambient_data.getInt(2);
                                        } else if (i == 4) {
                                            value = cursor_ambient_data.getInt(2) + cursor_ambient_data.getInt(3);
                                        }
                                        if (value < 0)
                                            value = 0;
                                    }

                                }


                                int finalValue = value;
                                table_data_element.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {{
                                    setTitle(String.valueOf(finalValue));
                                    setId_data(String.valueOf(finalValue));
                                }});
                            }
                        }

                        cursor_ambient_data.close();
                        table_data.add(table_data_element);
                    } while (cursor_eval.moveToNext());
                }
                cursor_eval.close();


            } else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return table_data;
    }

    public ArrayList<Table_Data> getSafcoTotRacCol(long _id_data) {

        ArrayList<Table_Data> table_data;

        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLES.HEADER.getTable_name(),
                     new String[]{"fecha", "id_campana", "worker_id"}, "id=" + _id_data, null, null, null, null)) {

            if (cursor.moveToFirst()) {
                table_data = new ArrayList<>();

                Cursor cursor_eval = db.rawQuery("SELECT id, cod_lote, key_combination" + " FROM "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data
                                + " ORDER BY cod_lote, id",
                        null);
                String strCampana = getCampanaName(cursor.getString(1), db);
                String workerName = getWorkerName(cursor.getInt(2), db);
                int[] keys = new int[]{281, 282, 283};

                String[] columns = new String[]{"N° Muestra"};
                String[] headers = new String[]{"Hilera", "Planta", "Total racimos"};

                if (cursor_eval.moveToFirst()) {
                    do {
                        Table_Data table_data_element = new Table_Data();

                        String lote = HasSector(db) ? getLoteName(cursor_eval.getString(1), db)
                                : cursor_eval.getString(1);

                        String[] key_combination = cursor_eval.getString(2).split(",");

                        table_data_element.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(cursor.getString(0));
                            setId_data(cursor.getString(0));
                            setmExtraData(_id_data);
                        }});
                        table_data_element.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(strCampana);
                            setId_data(strCampana);
                        }});
                        table_data_element.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(workerName);
                            setId_data(workerName);
                        }});
                        table_data_element.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});
                        for (int i = 0; i < key_combination.length; i++) {
                            int finalI = i;
                            table_data_element.getmValuesRows().put(columns[finalI], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(key_combination[finalI]));
                                setId_data(String.valueOf(key_combination[finalI]));
                            }});
                        }

                        // Extraer datos de la muestra tomada
                        Cursor cursor_ambient_data = db.rawQuery(getQueryBuilder(cursor_eval.getString(0), keys), null);

                        if (cursor_ambient_data.moveToFirst()) {
                            for (int i = 0; i < headers.length; i++) {
                                int value;
                                value = cursor_ambient_data.getInt(i);

                                int finalValue = value;
                                table_data_element.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {{
                                    setTitle(String.valueOf(finalValue));
                                    setId_data(String.valueOf(finalValue));
                                }});
                            }
                        }

                        cursor_ambient_data.close();
                        table_data.add(table_data_element);
                    } while (cursor_eval.moveToNext());
                }
                cursor_eval.close();


            } else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return table_data;
    }

    public ArrayList<Table_Data> getSafcoConteoBayasResume(long _id_data) {

        ArrayList<Table_Data> table_data;

        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLES.HEADER.getTable_name(),
                     new String[]{"fecha", "id_campana", "worker_id"}, "id=" + _id_data, null, null, null, null)) {

            if (cursor.moveToFirst()) {
                table_data = new ArrayList<>();

                Cursor cursor_eval = db.rawQuery("SELECT id, cod_lote, key_combination" + " FROM "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data
                                + " ORDER BY cod_lote, id",
                        null);
                String strCampana = getCampanaName(cursor.getString(1), db);
                String workerName = getWorkerName(cursor.getInt(2), db);
                int[] keys = new int[]{332, 241, 242, 243, 244, 245, 285};

                String[] columns = new String[]{"N° Muestra", "N° Racimo"};
                String[] headers = new String[]{"N° Conteo", "N° Hilera", "N° Planta", "N° Bayas", "CM", "Peso de baya estimado", "Observación"};

                if (cursor_eval.moveToFirst()) {
                    do {
                        Table_Data table_data_element = new Table_Data();

                        String lote = HasSector(db) ? getLoteName(cursor_eval.getString(1), db)
                                : cursor_eval.getString(1);

                        String[] key_combinations = cursor_eval.getString(2).split(",");

                        table_data_element.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(cursor.getString(0));
                            setId_data(cursor.getString(0));
                            setmExtraData(_id_data);
                        }});
                        table_data_element.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(strCampana);
                            setId_data(strCampana);
                        }});
                        table_data_element.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(workerName);
                            setId_data(workerName);
                        }});
                        table_data_element.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});
                        for (int i = 0; i < key_combinations.length; i++) {
                            int finalI = i;
                            table_data_element.getmValuesRows().put(columns[finalI], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(key_combinations[finalI]));
                                setId_data(String.valueOf(key_combinations[finalI]));
                            }});
                        }

                        // Extraer datos de la muestra tomada
                        Cursor cursor_ambient_data = db.rawQuery(getQueryBuilder(cursor_eval.getString(0), keys), null);

                        if (cursor_ambient_data.moveToFirst()) {
                            for (int i = 0; i < headers.length; i++) {
                                String value;
                                value = cursor_ambient_data.getString(i) == null ? "0.0" : cursor_ambient_data.getString(i);

                                String finalValue = value;
                                table_data_element.getmValuesRows().put(headers[i], new Table_Data.Object_Data() {{
                                    setTitle(finalValue);
                                    setId_data(finalValue);
                                }});
                            }
                        }

                        cursor_ambient_data.close();
                        table_data.add(table_data_element);
                    } while (cursor_eval.moveToNext());
                }
                cursor_eval.close();


            } else
                return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return table_data;
    }
}
