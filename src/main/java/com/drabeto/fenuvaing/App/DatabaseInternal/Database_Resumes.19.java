package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import java.util.ArrayList;

/**
 * Resume builders that read evaluation rows from the database and turn them into table data for display.
 */
public class Database_Resumes extends Database {

    public ArrayList<Table_Data> getSafcoCalidadCanopiaResume(long _id_data) {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor CursorHeader = db.query(
                     TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}
                     , "id" + "=" + _id_data, null, null, null, null
             )
        ) {
            if (CursorHeader.moveToFirst()) {
                ArrayList<Table_Data> mTable_DataArrayList = new ArrayList<>();
                Cursor CursorDetailHeader = db.rawQuery("SELECT id, cod_lote, key_combination FROM "
                        + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " " +
                        "ORDER BY cod_lote, id", null);
                String campanaName = getCampanaName(CursorHeader.getString(1), db);
                String evaluadorName = getWorkerName(CursorHeader.getInt(2), db);
                if (CursorDetailHeader.moveToFirst()) {
                    do {
                        Table_Data mTable_Data = new Table_Data();
                        String loteOrSubloteName = (HasSector(db)) ?
                                getLoteName(CursorDetailHeader.getString(1), db) :
                                CursorDetailHeader.getString(1);
                        String[] sampleValues = CursorDetailHeader.getString(2).split(",");
                        String[] sampleString = new String[]{"N° Supervisor", "N° Reporte",
                                "N° Muestra"};
                        mTable_Data.getmValuesRows().put(
                                "Fecha", new Table_Data.Object_Data() {
                                    {
                                        setTitle(CursorHeader.getString(0));
                                        setId_data(CursorHeader.getString(0));
                                        setmExtraData(_id_data);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Campaña", new Table_Data.Object_Data() {
                                    {
                                        setTitle(campanaName);
                                        setId_data(campanaName);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Evaluador", new Table_Data.Object_Data() {
                                    {
                                        setTitle(evaluadorName);
                                        setId_data(evaluadorName);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Lote", new Table_Data.Object_Data() {
                                    {
                                        setTitle(loteOrSubloteName);
                                        setId_data(loteOrSubloteName);
                                    }
                                }
                        );
                        for (int i = 0; i < sampleValues.length; i++) {
                            int finalI = i;
                            mTable_Data.getmValuesRows().put(
                                    sampleString[i], new Table_Data.Object_Data() {
                                        {
                                            setTitle(String.valueOf(sampleValues[finalI]));
                                            setId_data(String.valueOf(sampleValues[finalI]));
                                        }
                                    }
                            );
                        }
                        int[] idsToQuery = new int[]{168, 145, 146, 147, 150, 151, 154, 155,
                                156, 157, 158, 159, 160, 148, 149};
                        String queryToCheck = getQueryBuilder(CursorDetailHeader.getString(0),
                                idsToQuery);
                        Cursor CursorValues = db.rawQuery(queryToCheck, null);
                        if (CursorValues.moveToFirst()) {
                            String[] sampleStringValues = new String[]{"Supervisor",
                                    "N° Hilera", // 1
                                    "N° Planta", //2
                                    "Código personal", //3
                                    "Brotes con 2 racimos", // 4
                                    "N° Brotes/planta", //5
                                    "Brotes sin fruta", // 6
                                    "No retira hojas basales", // 7
                                    "Deja mellizos sin fruta", // 8
                                    "Retira exceso de hojas basales", // 9
                                    "Deja pitón sin brote", // 10
                                    "Deja brote en corona", // 11
                                    "Racimo en el suelo", // 12
                                    "Racimo formado", // 13
                                    "Racimo pequeño", // 14
                                    "Total racimo"};
                            for (int i = 0; i < sampleStringValues.length; i++) {
                                String finalValue;
                                if (i <= sampleStringValues.length - 2) {
                                    finalValue = !(CursorValues.getString(i)
                                            == null) ? CursorValues.getString(i) : "0.0";
                                } else {
                                    // Total is the sum of formed and small clusters
                                    finalValue = String.valueOf(CursorValues.getInt
                                            (sampleStringValues.length - 3) + CursorValues
                                            .getInt(sampleStringValues.length - 2));
                                }
                                mTable_Data.getmValuesRows().put(
                                        sampleStringValues[i], new Table_Data.Object_Data() {
                                            {
                                                setTitle(finalValue);
                                                setId_data(finalValue);
                                            }
                                        }
                                );
                            }
                        }
                        CursorValues.close();
                        mTable_DataArrayList.add(mTable_Data);
                    } while (CursorDetailHeader.moveToNext());
                }
                CursorDetailHeader.close();
                return mTable_DataArrayList;
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }

    public ArrayList<Table_Data> getSafcoConteoRacimosResume(long _id_data) {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor CursorHeader = db.query(
                     TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}
                     , "id" + "=" + _id_data, null, null, null, null
             )
        ) {
            if (CursorHeader.moveToFirst()) {
                ArrayList<Table_Data> mTable_DataArrayList = new ArrayList<>();
                Cursor CursorDetailHeader = db.rawQuery("SELECT id, cod_lote, key_combination FROM "
                        + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " " +
                        "ORDER BY cod_lote, id", null);
                String campanaName = getCampanaName(CursorHeader.getString(1), db);
                String evaluadorName = getWorkerName(CursorHeader.getInt(2), db);
                if (CursorDetailHeader.moveToFirst()) {
                    do {
                        Table_Data mTable_Data = new Table_Data();
                        String loteOrSubloteName = (HasSector(db)) ?
                                getLoteName(CursorDetailHeader.getString(1), db) :
                                CursorDetailHeader.getString(1);
                        String[] sampleValues = CursorDetailHeader.getString(2).split(",");
                        String[] sampleString = new String[]{"N° Muestra"};
                        mTable_Data.getmValuesRows().put(
                                "Fecha", new Table_Data.Object_Data() {
                                    {
                                        setTitle(CursorHeader.getString(0));
                                        setId_data(CursorHeader.getString(0));
                                        setmExtraData(_id_data);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Campaña", new Table_Data.Object_Data() {
                                    {
                                        setTitle(campanaName);
                                        setId_data(campanaName);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Evaluador", new Table_Data.Object_Data() {
                                    {
                                        setTitle(evaluadorName);
                                        setId_data(evaluadorName);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Lote", new Table_Data.Object_Data() {
                                    {
                                        setTitle(loteOrSubloteName);
                                        setId_data(loteOrSubloteName);
                                    }
                                }
                        );
                        for (int i = 0; i < sampleValues.length; i++) {
                            int finalI = i;
                            mTable_Data.getmValuesRows().put(
                                    sampleString[i], new Table_Data.Object_Data() {
                                        {
                                            setTitle(String.valueOf(sampleValues[finalI]));
                                            setId_data(String.valueOf(sampleValues[finalI]));
                                        }
                                    }
                            );
                        }
                        int[] idsToQuery = new int[]{161, 162, 164, 165, 166, 167};
                        String queryToCheck = getQueryBuilder(CursorDetailHeader.getString(0),
                                idsToQuery);
                        Cursor CursorValues = db.rawQuery(queryToCheck, null);
                        if (CursorValues.moveToFirst()) {
                            String[] sampleStringValues = new String[]{"N° Hilera",
                                    "N° Planta", "Rac. formados/planta", "Rac. pequeños/planta", "Rac. D. A.",
                                    "Brote doble"};
                            for (int i = 0; i < sampleStringValues.length; i++) {
                                String value = !(CursorValues.getString(i)
                                        == null) ? CursorValues.getString(i) : "0.0";
                                mTable_Data.getmValuesRows().put(
                                        sampleStringValues[i],
                                        new Table_Data.Object_Data() {
                                            {
                                                setTitle(value);
                                                setId_data(value);
                                            }
                                        }
                                );
                            }
                            int total_rac = CursorValues.getInt(2) + CursorValues.getInt(3);
                            mTable_Data.getmValuesRows().put(
                                    "Total racimos",
                                    new Table_Data.Object_Data() {
                                        {
                                            setTitle(String.valueOf(total_rac));
                                            setId_data(String.valueOf(total_rac));
                                        }
                                    }
                            );
                        }
                        CursorValues.close();
                        mTable_DataArrayList.add(mTable_Data);
                    } while (CursorDetailHeader.moveToNext());
                }
                CursorDetailHeader.close();
                return mTable_DataArrayList;
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }

    public ArrayList<Table_Data> getSafcoFloracionResume(long _id_data) {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor CursorHeader = db.query(
                     TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}
                     , "id" + "=" + _id_data, null, null, null, null
             )
        ) {
            if (CursorHeader.moveToFirst()) {
                ArrayList<Table_Data> mTable_DataArrayList = new ArrayList<>();
                Cursor CursorDetailHeader = db.rawQuery("SELECT id, cod_lote, key_combination FROM "
                        + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data + " " +
                        "ORDER BY cod_lote, id", null);
                String campanaName = getCampanaName(CursorHeader.getString(1), db);
                String evaluadorName = getWorkerName(CursorHeader.getInt(2), db);
                if (CursorDetailHeader.moveToFirst()) {
                    do {
                        Table_Data mTable_Data = new Table_Data();
                        String loteOrSubloteName = (HasSector(db)) ?
                                getLoteName(CursorDetailHeader.getString(1), db) :
                                CursorDetailHeader.getString(1);
                        String[] sampleValues = CursorDetailHeader.getString(2).split(",");
                        String[] sampleString = new String[]{"N° Muestra"};
                        mTable_Data.getmValuesRows().put(
                                "Fecha", new Table_Data.Object_Data() {
                                    {
                                        setTitle(CursorHeader.getString(0));
                                        setId_data(CursorHeader.getString(0));
                                        setmExtraData(_id_data);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Campaña", new Table_Data.Object_Data() {
                                    {
                                        setTitle(campanaName);
                                        setId_data(campanaName);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Evaluador", new Table_Data.Object_Data() {
                                    {
                                        setTitle(evaluadorName);
                                        setId_data(evaluadorName);
                                    }
                                }
                        );
                        mTable_Data.getmValuesRows().put(
                                "Lote", new Table_Data.Object_Data() {
                                    {
                                        setTitle(loteOrSubloteName);
                                        setId_data(loteOrSubloteName);
                                    }
                                }
                        );
                        for (int i = 0; i < sampleValues.length; i++) {
                            int finalI = i;
                            mTable_Data.getmValuesRows().put(
                                    sampleString[i], new Table_Data.Object_Data() {
                                        {
                                            setTitle(String.valueOf(sampleValues[finalI]));
                                            setId_data(String.valueOf(sampleValues[finalI]));
                                        }
                                    }
                            );
                        }
                        int[] idsToQuery = new int[]{169, 170, 171, 172, 173, 174};
                        String queryToCheck = getQueryBuilder(CursorDetailHeader.getString(0),
                                idsToQuery);
                        Cursor CursorValues = db.rawQuery(queryToCheck, null);
                        if (CursorValues.moveToFirst()) {
                            String[] sampleStringValues = new String[]{
                                    "N° Hilera", //0
                                    "N° Planta", //1
                                    "Rac. floreados/planta", //2
                                    "Rac. no floreados/planta", // 3
                                    "Total rac./planta", // 4
                                    "N.C."}; //5
                            for (int i = 0; i < sampleStringValues.length; i++) {
                                int value = CursorValues.getInt(i);
                                // Empty cluster counts are derived from the total and the other count
                                if (value == 0) {
                                    if ((i >= 2) && (i <= 4)) {
                                        if (
                                                (CursorValues.getString(2) != null) ||
                                                        (CursorValues.getString(3) != null) ||
                                                        ((i != 2) && (i != 3))
                                        ) {
                                            if (i == 2) {
                                                if (CursorValues.getString(2) == null) {
                                                    value = CursorValues.getInt(4) -
                                                            CursorValues.getInt(3);
                                                } else if (CursorValues.getString(3) != null) {
                                                    value = (CursorValues.getInt(3) <= 0) ?
                                                            0 : CursorValues.getInt(4) -
                                                            CursorValues.getInt(3);
                                                }
                                            } else if (i == 3) {
                                                if (CursorValues.getString(3) == null) {
                                                    value = CursorValues.getInt(4) -
                                                            CursorValues.getInt(2);
                                                } else if (CursorValues.getString(2) != null) {
                                                    value = (CursorValues.getInt(2) <= 0) ?
                                                            0 : CursorValues.getInt(4) -
                                                            CursorValues.getInt(2);
                                                }
                                            } else if (i == 4) {
                                                value = CursorValues.getInt(2) +
                                                        CursorValues.getInt(3);
                                            }
                                        } else {
                                            value = 0;
                                        }
                                    }
                                    if (value < 0) {
                                        value = 0;
                                    }
                                }
                                int finalValue = value;
                                mTable_Data.getmValuesRows().put(
                                        sampleStringValues[i],
                                        new Table_Data.Object_Data() {
                                            {
                                                setTitle(String.valueOf(finalValue));
                                                setId_data(String.valueOf(finalValue));
                                            }
                                        }
                                );
                            }
                        }
                        CursorValues.close();
                        mTable_DataArrayList.add(mTable_Data);
                    } while (CursorDetailHeader.moveToNext());
                }
                CursorDetailHeader.close();
                return mTable_DataArrayList;
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        return null;
    }

}
