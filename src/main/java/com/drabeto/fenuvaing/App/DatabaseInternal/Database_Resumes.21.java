package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import java.util.ArrayList;

// This part of the class holds four resume builders that read header and detail rows
// for one evaluation and turn them into table rows. It uses these members declared elsewhere in the class:
//   private String getLoteName(String s, SQLiteDatabase database)
//   private boolean HasSector(SQLiteDatabase database)
//   private String getQueryBuilder(String s, int[] is)
public class Database_Resumes extends Database {

    //RESUMENES de cada datacard

    //CENSO EVALUATIVO
    public ArrayList<Table_Data> getSafcoCensoResume(long _id_data) {
        ArrayList<Table_Data> table_data = null;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            try (Cursor cursorHeader = db.query(
                    TABLES.HEADER.getTable_name(),
                    new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + _id_data,
                    null, null, null, null)) {

                if (cursorHeader.moveToFirst()) {

                    table_data = new ArrayList<>();

                    Cursor cursor = db.rawQuery("SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() +
                            " WHERE id_eval = " + _id_data +
                            " ORDER BY cod_lote, id", null);

                    String campaña = getCampanaName(cursorHeader.getString(1), db);
                    String nombre_evaluador = getWorkerName(cursorHeader.getInt(2), db);

                    if (cursor.moveToFirst()) {
                        do {

                            Table_Data data = new Table_Data();
                            // Si tiene sector, entonces se cosntruyen los lotes por sectores
                            String lote = HasSector(db) ? getLoteName(cursor.getString(1), db) : cursor.getString(1);

                            String[] values = cursor.getString(2).split(",");
                            String[] keys = {"N° Hilera", "N° Planta"};

                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                                {
                                    setTitle(cursorHeader.getString(0));
                                    setId_data(cursorHeader.getString(0));
                                    setmExtraData(_id_data);
                                }
                            });

                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                                {
                                    setTitle(campaña);
                                    setId_data(campaña);
                                }
                            });

                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                                {
                                    setTitle(nombre_evaluador);
                                    setId_data(nombre_evaluador);
                                }
                            });

                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                                {
                                    setTitle(lote);
                                    setId_data(lote);
                                }
                            });

                            for (int i = 0; i < values.length; i++) {
                                final int finalI = i;
                                data.getmValuesRows().put(keys[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(String.valueOf(values[finalI]));
                                        setId_data(String.valueOf(values[finalI]));
                                    }
                                });
                            }

                            int[] columns = {175};
                            Cursor cursorDetail = db.rawQuery(getQueryBuilder(cursor.getString(0), columns), null);
                            if (cursorDetail.moveToFirst()) {
                                String estado_planta = cursorDetail.getString(0);
                                data.getmValuesRows().put("Estado planta", new Table_Data.Object_Data() {
                                    {
                                        setTitle(estado_planta);
                                        setId_data(estado_planta);
                                    }
                                });
                            }
                            cursorDetail.close();

                            table_data.add(data);

                        } while (cursor.moveToNext());

                    }
                    cursor.close();

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return table_data;
    }

    // SAFCO EVALUACION CALIDAD
    public ArrayList<Table_Data> getSafcoEvalCalidadResume(long _id_data) {
        ArrayList<Table_Data> table_data = null;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            try (Cursor cursorHeader = db.query(
                    TABLES.HEADER.getTable_name(),
                    new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + _id_data,
                    null, null, null, null)) {

                if (cursorHeader.moveToFirst()) {

                    table_data = new ArrayList<>();

                    Cursor cursor = db.rawQuery("SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() +
                            " WHERE id_eval = " + _id_data +
                            " ORDER BY cod_lote, id", null);

                    String campaña = getCampanaName(cursorHeader.getString(1), db);
                    String nombre_evaluador = getWorkerName(cursorHeader.getInt(2), db);

                    if (cursor.moveToFirst()) {
                        do {

                            Table_Data data = new Table_Data();
                            // Si tiene sector, entonces se cosntruyen los lotes por sectores
                            String lote = HasSector(db) ? getLoteName(cursor.getString(1), db) : cursor.getString(1);

                            String[] values = cursor.getString(2).split(",");
                            String[] keys = {"N° Muestra"};

                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                                {
                                    setTitle(cursorHeader.getString(0));
                                    setId_data(cursorHeader.getString(0));
                                    setmExtraData(_id_data);
                                }
                            });

                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                                {
                                    setTitle(campaña);
                                    setId_data(campaña);
                                }
                            });

                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                                {
                                    setTitle(nombre_evaluador);
                                    setId_data(nombre_evaluador);
                                }
                            });

                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                                {
                                    setTitle(lote);
                                    setId_data(lote);
                                }
                            });

                            for (int i = 0; i < values.length; i++) {
                                final int finalI = i;
                                data.getmValuesRows().put(keys[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(String.valueOf(values[finalI]));
                                        setId_data(String.valueOf(values[finalI]));
                                    }
                                });
                            }

                            int[] columns = {176, 177, 178, 179};
                            Cursor cursorDetail = db.rawQuery(getQueryBuilder(cursor.getString(0), columns), null);
                            if (cursorDetail.moveToFirst()) {

                                String[] keys2 = {"Alado", "Semi Alado", "Atubado", "CM"};

                                for (int j = 0; j < columns.length; j++) {
                                    String string_value = cursorDetail.getString(j) == null ? "0.0" : cursorDetail.getString(j);
                                    data.getmValuesRows().put(keys2[j], new Table_Data.Object_Data() {
                                        {
                                            setTitle(string_value);
                                            setId_data(string_value);
                                        }
                                    });
                                }
                            }
                            cursorDetail.close();
                            table_data.add(data);

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return table_data;
    }

    public ArrayList<Table_Data> getSafcoTotRacFlor(long _id_data) {
        ArrayList<Table_Data> table_data = null;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            try (Cursor cursorHeader = db.query(
                    TABLES.HEADER.getTable_name(),
                    new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + _id_data,
                    null, null, null, null)) {

                if (cursorHeader.moveToFirst()) {

                    table_data = new ArrayList<>();

                    Cursor cursor = db.rawQuery("SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() +
                            " WHERE id_eval = " + _id_data +
                            " ORDER BY cod_lote, id", null);

                    String campaña = getCampanaName(cursorHeader.getString(1), db);
                    String nombre_evaluador = getWorkerName(cursorHeader.getInt(2), db);

                    if (cursor.moveToFirst()) {
                        do {

                            Table_Data data = new Table_Data();
                            // Si tiene sector, entonces se cosntruyen los lotes por sectores
                            String lote = HasSector(db) ? getLoteName(cursor.getString(1), db) : cursor.getString(1);

                            String[] values = cursor.getString(2).split(",");
                            String[] keys = {"N° Muestra"};

                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                                {
                                    setTitle(cursorHeader.getString(0));
                                    setId_data(cursorHeader.getString(0));
                                    setmExtraData(_id_data);
                                }
                            });

                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                                {
                                    setTitle(campaña);
                                    setId_data(campaña);
                                }
                            });

                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                                {
                                    setTitle(nombre_evaluador);
                                    setId_data(nombre_evaluador);
                                }
                            });

                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                                {
                                    setTitle(lote);
                                    setId_data(lote);
                                }
                            });

                            for (int i = 0; i < values.length; i++) {
                                final int finalI = i;
                                data.getmValuesRows().put(keys[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(String.valueOf(values[finalI]));
                                        setId_data(String.valueOf(values[finalI]));
                                    }
                                });
                            }

                            int[] columns = {180, 181, 182, 240};
                            Cursor cursorDetail = db.rawQuery(getQueryBuilder(cursor.getString(0), columns), null);
                            if (cursorDetail.moveToFirst()) {

                                String[] keys2 = {"Hilera", "Planta", "Total racimos", "Total N.C."};

                                for (int j = 0; j < columns.length; j++) {
                                    int int_value = cursorDetail.getInt(j);
                                    data.getmValuesRows().put(keys2[j], new Table_Data.Object_Data() {
                                        {
                                            setTitle(String.valueOf(int_value));
                                            setId_data(String.valueOf(int_value));
                                        }
                                    });
                                }
                            }
                            cursorDetail.close();
                            table_data.add(data);

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return table_data;
    }

    public ArrayList<Table_Data> getSafcoTotRacEnv(long _id_data) {
        ArrayList<Table_Data> table_data = null;
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            try (Cursor cursorHeader = db.query(
                    TABLES.HEADER.getTable_name(),
                    new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + _id_data,
                    null, null, null, null)) {

                if (cursorHeader.moveToFirst()) {

                    table_data = new ArrayList<>();

                    Cursor cursor = db.rawQuery("SELECT id, cod_lote, key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() +
                            " WHERE id_eval = " + _id_data +
                            " ORDER BY cod_lote, id", null);

                    String campaña = getCampanaName(cursorHeader.getString(1), db);
                    String nombre_evaluador = getWorkerName(cursorHeader.getInt(2), db);

                    if (cursor.moveToFirst()) {
                        do {

                            Table_Data data = new Table_Data();
                            // Si tiene sector, entonces se cosntruyen los lotes por sectores
                            String lote = HasSector(db) ? getLoteName(cursor.getString(1), db) : cursor.getString(1);

                            String[] values = cursor.getString(2).split(",");
                            String[] keys = {"N° Muestra"};

                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                                {
                                    setTitle(cursorHeader.getString(0));
                                    setId_data(cursorHeader.getString(0));
                                    setmExtraData(_id_data);
                                }
                            });

                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                                {
                                    setTitle(campaña);
                                    setId_data(campaña);
                                }
                            });

                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                                {
                                    setTitle(nombre_evaluador);
                                    setId_data(nombre_evaluador);
                                }
                            });

                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                                {
                                    setTitle(lote);
                                    setId_data(lote);
                                }
                            });

                            for (int i = 0; i < values.length; i++) {
                                final int finalI = i;
                                data.getmValuesRows().put(keys[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(String.valueOf(values[finalI]));
                                        setId_data(String.valueOf(values[finalI]));
                                    }
                                });
                            }

                            int[] columns = {237, 238, 239};
                            Cursor cursorDetail = db.rawQuery(getQueryBuilder(cursor.getString(0), columns), null);
                            if (cursorDetail.moveToFirst()) {

                                String[] keys2 = {"Hilera", "Planta", "Total racimos"};

                                for (int j = 0; j < columns.length; j++) {
                                    int int_value = cursorDetail.getInt(j);
                                    data.getmValuesRows().put(keys2[j], new Table_Data.Object_Data() {
                                        {
                                            setTitle(String.valueOf(int_value));
                                            setId_data(String.valueOf(int_value));
                                        }
                                    });
                                }
                            }
                            cursorDetail.close();
                            table_data.add(data);

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return table_data;
    }
}
