package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import java.util.ArrayList;

public class Database_Resumes extends Database {

    public ArrayList<Table_Data> getSafcoEnveroResume(long id_data)
    {
        ArrayList<Table_Data> mTableDataList = null;
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor cursor_header = database.query(
                     TABLES.HEADER.getTable_name(),
                     new String[]{
                             "fecha",
                             "id_campana",
                             "worker_id"},
                     "id=" + id_data,
                     null,
                     null,
                     null,
                     null))
        {
            if (cursor_header.moveToFirst()) {
                mTableDataList = new ArrayList<>();
                Cursor cursor_detail = database.rawQuery(
                        "SELECT id, cod_lote, key_combination FROM " +
                                TABLES.DETAIL_HEADERS.getTable_name() +
                                " WHERE id_eval = " + id_data +
                                " ORDER BY cod_lote, id",
                        null);
                final String campana = getCampanaName(cursor_header.getString(1), database);
                final String worker_name = getWorkerName(cursor_header.getInt(2), database);
                if (cursor_detail.moveToFirst()) {
                    final long _id_data = id_data;
                    do {
                        Table_Data mTableData = new Table_Data();
                        final String lote = HasSector(database) ? getLoteName(cursor_detail.getString(1), database) : cursor_detail.getString(1);
                        final String[] combination = cursor_detail.getString(2).split(",");
                        final String[] combination_keys = new String[]{"N° Muestra"};

                        //informacion inicial
                        mTableData.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(cursor_header.getString(0));
                            setId_data(cursor_header.getString(0));
                            setmExtraData(_id_data);
                        }});
                        mTableData.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(campana);
                            setId_data(campana);
                        }});
                        mTableData.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});
                        mTableData.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});

                        //info del detail
                        for(int i = 0; i < combination.length;i++) {
                            final int finalI = i;
                            mTableData.getmValuesRows().put(combination_keys[i], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(combination[finalI]));
                                setId_data(String.valueOf(combination[finalI]));
                            }});
                        }

                        //info de las evaluaciones
                        int [] required_enverada_keys = {183, 184, 185, 186, 187};

                        Cursor mCursor_data = database.rawQuery(getQueryBuilder(cursor_detail.getString(0), required_enverada_keys),null);
                        if(mCursor_data.moveToFirst())
                        {
                            String[] headers = {
                                    "N° Hilera",
                                    "N° Planta",
                                    "Rac. enverados/planta",
                                    "Rac. no enverados/planta",
                                    "Tot. rac/planta"};

                            for(int id = 0; id < headers.length; id++)
                            {
                                int value = mCursor_data.getInt(id);

                                //calculos de enverada
                                if(id >= 2 && id <= 4 && value == 0)
                                {
                                    //si enverados y no enverados son null, ambos campos quedan en 0
                                    if(mCursor_data.getString(2) == null && mCursor_data.getString(3) == null && (id == 2 || id == 3)) value = 0;
                                    else
                                    switch(id)
                                    {
                                        case 4: //total de rac. por planta
                                            value = mCursor_data.getInt(2) + mCursor_data.getInt(3);
                                            break;

                                        case 3: //no enverados
                                            value = mCursor_data.getString(3) == null ?
                                                    (mCursor_data.getInt(4) - mCursor_data.getInt(2))
                                                    : ( mCursor_data.getString(2) == null ? 0 : ( mCursor_data.getInt(2) > 0 ? (mCursor_data.getInt(4) - mCursor_data.getInt(2)) : 0));
                                            break;

                                        case 2: //enverados
                                            value = mCursor_data.getString(2) == null ?
                                                    (mCursor_data.getInt(4) - mCursor_data.getInt(3))
                                                    : ( mCursor_data.getString(3) == null ? 0 : ( mCursor_data.getInt(3) > 0 ? (mCursor_data.getInt(4) - mCursor_data.getInt(3)) : 0 ));
                                            break;
                                    }

                                    //se evita que tenga valores negativos
                                    value = value < 0 ? 0 : value;
                                }
                                //info final
                                final int _value = value;
                                mTableData.getmValuesRows().put(headers[id], new Table_Data.Object_Data() {{
                                    setTitle(String.valueOf(_value));
                                    setId_data(String.valueOf(_value));
                                }});
                            }
                        }
                        mCursor_data.close();

                        mTableDataList.add(mTableData);
                    } while (cursor_detail.moveToNext());
                }
                cursor_detail.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mTableDataList;
    }

    public ArrayList<Table_Data> getSafcoAjusteCargaResume(long id_data)
    {
        ArrayList<Table_Data> mTableDataList = null;
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor cursor_header = database.query(
                     TABLES.HEADER.getTable_name(),
                     new String[]{
                             "fecha",
                             "id_campana",
                             "worker_id"
                     },
                     "id=" + id_data,
                     null,
                     null,
                     null,
                     null))
        {
            if (cursor_header.moveToFirst()) {
                mTableDataList = new ArrayList<>();
                Cursor cursor_detail = database.rawQuery(
                        "SELECT id, cod_lote, key_combination FROM " +
                                TABLES.DETAIL_HEADERS.getTable_name() +
                                " WHERE id_eval = " + id_data +
                                " ORDER BY cod_lote, id",
                        null);
                final String campana = getCampanaName(cursor_header.getString(1), database);
                final String worker_name = getWorkerName(cursor_header.getInt(2), database);
                if (cursor_detail.moveToFirst()) {
                    final long _id_data = id_data;
                    do {
                        Table_Data mTableData = new Table_Data();
                        final String lote = HasSector(database) ? getLoteName(cursor_detail.getString(1), database) : cursor_detail.getString(1);
                        final String[] combination = cursor_detail.getString(2).split(",");
                        final String[] combination_keys = new String[]{"N° Muestra"};

                        //informacion inicial
                        mTableData.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(cursor_header.getString(0));
                            setId_data(cursor_header.getString(0));
                            setmExtraData(_id_data);
                        }});
                        mTableData.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(campana);
                            setId_data(campana);
                        }});
                        mTableData.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});
                        mTableData.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});

                        //info del detail
                        for(int i = 0; i < combination.length;i++) {
                            final int finalI = i;
                            mTableData.getmValuesRows().put(combination_keys[i], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(combination[finalI]));
                                setId_data(String.valueOf(combination[finalI]));
                            }});
                        }

                        //info de las evaluaciones
                        int [] required_enverada_keys = {
                                188, 189, 190, 191, 192, 193, 194, 195, 196,
                                197, 198, 199, 200, 201, 202, 203, 204, 205
                        };

                        Cursor mCursor_data = database.rawQuery(getQueryBuilder(cursor_detail.getString(0), required_enverada_keys),null);
                        if(mCursor_data.moveToFirst())
                        {
                            String[] headers = {
                                    "Supervisor",
                                    "N° Hilera",
                                    "N° Planta",
                                    "Cod. personal 1",
                                    "Cod. personal 2",
                                    "Dato de central",
                                    "Dato contrastado",
                                    "N° Rac. excedentes",
                                    "N° Rac. ltantes",
                                    "Todos rac. son formados",
                                    "Considera rac. peq. en su conteo",
                                    "Deja rac. atrasados y peq.",
                                    "Corta rac. sin llegar a pauta",
                                    "Rac. expuesto al l",
                                    "Deja rac. peq. cumpliendo la pauta",
                                    "Racimos en el suelo",
                                    "N° rac. peq/planta",
                                    "N° rac. pampanos/planta"
                            };

                            for(int id = 0; id < headers.length; id++) {
                                final String value = mCursor_data.getString(id) == null ? "0.0" : mCursor_data.getString(id);
                                mTableData.getmValuesRows().put(headers[id], new Table_Data.Object_Data() {{
                                    setTitle(value);
                                    setId_data(value);
                                }});
                            }
                        }
                        mCursor_data.close();

                        mTableDataList.add(mTableData);
                    } while (cursor_detail.moveToNext());
                }
                cursor_detail.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mTableDataList;
    }

    public ArrayList<Table_Data> getSafcoRaleoResume(long id_data)
    {
        ArrayList<Table_Data> mTableDataList = null;
        try (SQLiteDatabase database = getReadableDatabase();
             Cursor cursor_header = database.query(
                     TABLES.HEADER.getTable_name(),
                     new String[]{
                             "fecha",
                             "id_campana",
                             "worker_id"
                     },
                     "id=" + id_data,
                     null,
                     null,
                     null,
                     null))
        {
            if (cursor_header.moveToFirst()) {
                mTableDataList = new ArrayList<>();
                Cursor cursor_detail = database.rawQuery(
                        "SELECT id, cod_lote, key_combination FROM " +
                                TABLES.DETAIL_HEADERS.getTable_name() +
                                " WHERE id_eval = " + id_data +
                                " ORDER BY cod_lote, id",
                        null);
                final String campana = getCampanaName(cursor_header.getString(1), database);
                final String worker_name = getWorkerName(cursor_header.getInt(2), database);
                if (cursor_detail.moveToFirst()) {
                    final long _id_data = id_data;
                    do {
                        Table_Data mTableData = new Table_Data();
                        final String lote = HasSector(database) ? getLoteName(cursor_detail.getString(1), database) : cursor_detail.getString(1);
                        final String[] combination = cursor_detail.getString(2).split(",");
                        final String[] combination_keys = new String[]{
                                "N° Sup",
                                "N° Eval",
                                "N° Muestra"};

                        //informacion inicial
                        mTableData.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(cursor_header.getString(0));
                            setId_data(cursor_header.getString(0));
                            setmExtraData(_id_data);
                        }});
                        mTableData.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(campana);
                            setId_data(campana);
                        }});
                        mTableData.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});
                        mTableData.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(lote);
                            setId_data(lote);
                        }});

                        //info del detail
                        for(int i = 0; i < combination.length;i++) {
                            final int finalI = i;
                            mTableData.getmValuesRows().put(combination_keys[i], new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(combination[finalI]));
                                setId_data(String.valueOf(combination[finalI]));
                            }});
                        }

                        //info de las evaluaciones
                        int [] required_enverada_keys = {
                                251, 252, 253, 254, 255, 256, 257, 258, 259, 260,
                                261, 262, 263, 264, 265, 266, 267, 268, 269, 270,
                                271, 272, 273, 274, 275, 276, 277, 278, 279, 280
                        };

                        Cursor mCursor_data = database.rawQuery(getQueryBuilder(cursor_detail.getString(0), required_enverada_keys),null);
                        if(mCursor_data.moveToFirst())
                        {
                            String[] headers = {
                                    "Supervisor",
                                    "N° Hilera",
                                    "N° Planta",
                                    "Cod. personal",
                                    "Rac. alado",
                                    "Rac. semi alado",
                                    "Rac. atubado",
                                    "Cumple con tamaño indicado",
                                    "Hizo la estructura",
                                    "Retiró falso hombro",
                                    "Se afeitó",
                                    "Se sobaqueó",
                                    "Se saco zarcillos",
                                    "Se observa cachitos expuestos",
                                    "N° Rac. sin ralear",
                                    "Daño mecánico",
                                    "Exceso bayas",
                                    "Faltante bayas",
                                    "Raquis descubierto",
                                    "T. raquis expuesto",
                                    "Bayas quemadas",
                                    "Descole o peñisque",
                                    "Racimo picado",
                                    "Racimo quebrado",
                                    "No retira uvillas",
                                    "Deja más de 4 hombros",
                                    "Deja menos de 3 hombros",
                                    "Corta brazo del racimo",
                                    "No trabaja rac. atrasado",
                                    "No trabaja pampanos"
                            };

                            for(int id = 0; id < headers.length; id++) {
                                final String value = mCursor_data.getString(id) == null ? "0.0" : mCursor_data.getString(id);
                                mTableData.getmValuesRows().put(headers[id], new Table_Data.Object_Data() {{
                                    setTitle(value);
                                    setId_data(value);
                                }});
                            }
                        }
                        mCursor_data.close();

                        mTableDataList.add(mTableData);
                    } while (cursor_detail.moveToNext());
                }
                cursor_detail.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mTableDataList;
    }

}
