package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drabeto.fenuvaing.App.Models.DataModels.EvaluationItem;
import com.drabeto.fenuvaing.App.Models.DataModels.HeadData;
import java.util.ArrayList;

/**
 * Administración de sqlite
 *
 */

public abstract class Database extends SQLiteOpenHelper {

    public ArrayList<HeadData> getEvaluationsToSend(EvaluationItem evaluationItem, boolean test) {
        String extra_query = "";
        String[] columns = null;

        //PAra enviar datos reales
        if (!test) extra_query = " AND sent=0";
        if(getConnection().getmID().equals("900000000")) extra_query = ""; //Incluye también los ya enviados

        try (SQLiteDatabase db1 = this.getReadableDatabase();
             Cursor res = this.getReadableDatabase().query(true, TABLES.DETAIL_HEADERS.getTable_name(),
                     new String[]{"cod_lote"},
                     "id_eval=" + evaluationItem.getId() + extra_query,
                     null, null, null,null, null)) {

            if (res.moveToFirst()) {
                ArrayList<HeadData> headDataList = new ArrayList<>();
                HeadData headData;
                int max_columns = getColumnsSizeForCartillaValues(db1, evaluationItem.getType()); //Valores maximos de columnas para rellenar matriz
                columns = getColumnsForCartilla(db1, evaluationItem.getType());

                do {
                    headData = new HeadData();
                    headData.setCod_campana(evaluationItem.getId_campana());
                    headData.setCod_lote(res.getString(0));;
                    headData.setFecha(evaluationItem.getDate());
                    headData.setTarget_table(getTarget_table(db1, evaluationItem.getId()));
                    headData.setColumns(columns);
                    headData.setId_cartilla(evaluationItem.getType());
                    headData.setId_evaluador(evaluationItem.getWorker_id());

                    String whereClause = "id_eval=" + evaluationItem.getId() + " AND cod_lote=?" + extra_query;
                    Cursor cursor = db1.query(TABLES.DETAIL_HEADERS.getTable_name(),
                            new String[]{"id", "key_combination", "time_eval", "longitude", "latitude", "comentario"},
                            whereClause,
                            new String[]{String.valueOf(headData.getCod_lote())}, null, null, null);
                    if (cursor.moveToFirst()) {
                        Object[][] values = new Object[cursor.getCount()][max_columns];
                        String[] array;
                        int pos = 0;

                        do {
                            int id_detail_header = cursor.getInt(0);
                            array = cursor.getString(1).split(",");

                            //Teniendo el id de detail_header puedo obtener en detail sus respectivos valores y agregarlos en columnas
                            System.arraycopy(array, 0, values[pos], 0, array.length);

                            int max_columns_extra = NumberAfterExtraColumns(db1, id_detail_header, values, pos, array.length - 1);
                            values[pos][array.length + max_columns_extra] = cursor.getString(2); //Tiempo eval
                            values[pos][array.length + max_columns_extra + 1] = cursor.getDouble(3); //Longitud
                            values[pos][array.length + max_columns_extra + 2] = cursor.getDouble(4); //Latitud
                            values[pos][array.length + max_columns_extra + 3] = cursor.isNull(5) ? "" : cursor.getString(5); //Comentario
                            String whereClause1 = "id_detail_header=" + id_detail_header;

                            Cursor cursor1 = db1.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"},
                                    whereClause1, null, null, null, null);

                            if (cursor1.moveToFirst()) {
                                int array_pos = 1;
                                do {
                                    values[pos][array.length + max_columns_extra + array_pos + 3] = cursor1.getString(0); //Agregar valor de detalle a las demás columnas
                                    array_pos++;
                                } while (cursor1.moveToNext());
                            }
                            cursor1.close();

                            pos++;
                        } while (cursor.moveToNext());

                        cursor.close();
                        headData.setValues(values);
                    }

                    headDataList.add(headData);
                } while (res.moveToNext());

                return headDataList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<HeadData> getEvaluationsToSend(ArrayList<EvaluationItem> evaluationItems) {
        String extra_query;
        ArrayList<HeadData> arrayList = new ArrayList<>();
        int max_columns = 0;
        String[] columns = null;

        if(getConnection().getmID().equals("900000000")) extra_query = ""; //Incluye también los ya enviados
        else extra_query = " AND sent=0";

        for (EvaluationItem evaluationItem : evaluationItems) {
            try (SQLiteDatabase db = this.getReadableDatabase();
                 Cursor res = this.getReadableDatabase().query(true, TABLES.DETAIL_HEADERS.getTable_name(),
                         new String[]{"cod_lote"},
                         "id_eval=" + evaluationItem.getId() + extra_query,
                         null, null, null,
                         null, null);) {
                if (res.moveToFirst()) {
                    HeadData headData;
                    max_columns = getColumnsSizeForCartillaValues(db, evaluationItem.getType());
                    columns = getColumnsForCartilla(db, evaluationItem.getType());
                    do {

                        headData = new HeadData();
                        headData.setCod_campana(evaluationItem.getId_campana());
                        headData.setCod_lote(res.getString(0));
                        headData.setFecha(evaluationItem.getDate());
                        headData.setTarget_table(getTarget_table(db, evaluationItem.getId()));
                        headData.setColumns(columns);
                        headData.setId_cartilla(evaluationItem.getType());
                        headData.setId_evaluador(evaluationItem.getWorker_id());

                        String whereClause = "id_eval=" + evaluationItem.getId() + " AND cod_lote=?" + extra_query;
                        Cursor cursor2 = db.query(TABLES.DETAIL_HEADERS.getTable_name(),
                                new String[]{"id", "key_combination", "time_eval", "longitude", "latitude", "comentario"},
                                whereClause,
                                new String[]{String.valueOf(headData.getCod_lote())}, null,
                                null, null);
                        if (cursor2.moveToFirst()) {
                            Object[][] values = new Object[cursor2.getCount()][max_columns];
                            String[] array;
                            int pos = 0;

                            do {
                                int id_detail_header = cursor2.getInt(0);
                                array = cursor2.getString(1).split(",");

                                //Teniendo el id de detail_header puedo obtener en detail sus respectivos valores y agregarlos en columnas
                                System.arraycopy(array, 0, values[pos], 0, array.length);
                                int max_columns_extra = NumberAfterExtraColumns(db, id_detail_header, values, pos, array.length - 1);

                                values[pos][array.length + max_columns_extra] = cursor2.getString(2); //Tiempo eval
                                values[pos][array.length + max_columns_extra + 1] = cursor2.getDouble(3); //Longitud
                                values[pos][array.length + max_columns_extra + 2] = cursor2.getDouble(4); //Latitud
                                values[pos][array.length + max_columns_extra + 3] = cursor2.isNull(5) ? "" : cursor2.getString(5); //Comentario
                                String whereClause1 = "id_detail_header=" + id_detail_header;

                                Cursor cursor1 = db.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"},
                                            whereClause1,
                                            null, null,
                                            null, null);
                                if (cursor1.moveToFirst()) {
                                    int array_pos = 1;
                                    do {
                                        values[pos][array.length + max_columns_extra + array_pos + 3] = cursor1.getString(0); //agregar valor de detalle a las demás columnas
                                        array_pos++;
                                    } while (cursor1.moveToNext());
                                }
                                cursor1.close();


                                pos++;

                            } while (cursor2.moveToNext());

                            cursor2.close();
                            headData.setValues(values);

                        }


                        arrayList.add(headData);

                    } while (res.moveToNext());

                }
            }
        }
        return arrayList;
    }

    public ArrayList<HeadData> getEvaluationsToBackUp(ArrayList<EvaluationItem> evaluationItems) {
        ArrayList<HeadData> arrayList = new ArrayList<>();
        int max_columns = 0;
        String[] columns = null;

        for (EvaluationItem evaluationItem : evaluationItems) {
            try (SQLiteDatabase db = this.getReadableDatabase();
                 Cursor res = this.getReadableDatabase().query(true, TABLES.DETAIL_HEADERS.getTable_name(),
                         new String[]{"cod_lote"},
                         "id_eval=" + evaluationItem.getId(),
                         null, null, null,
                         null, null);) {
                if (res.moveToFirst()) {
                    HeadData headData;
                    max_columns = getColumnsSizeForCartillaValues(db, evaluationItem.getType());
                    columns = getColumnsForCartilla(db, evaluationItem.getType());
                    do {

                        headData = new HeadData();
                        headData.setCod_campana(evaluationItem.getId_campana());
                        headData.setCod_lote(res.getString(0));;
                        headData.setFecha(evaluationItem.getDate());
                        headData.setTarget_table(getTarget_table(db, evaluationItem.getId()));
                        headData.setColumns(columns);
                        headData.setId_cartilla(evaluationItem.getType());
                        headData.setId_evaluador(evaluationItem.getWorker_id());

                        String whereClause = "id_eval=" + evaluationItem.getId() + " AND cod_lote=?";

                        Cursor cursor2 = db.query(TABLES.DETAIL_HEADERS.getTable_name(),
                                new String[]{"id", "key_combination", "time_eval", "longitude", "latitude", "comentario"},
                                whereClause,
                                new String[]{String.valueOf(headData.getCod_lote())}, null,
                                null, null);
                        if (cursor2.moveToFirst()) {
                            Object[][] values = new Object[cursor2.getCount()][max_columns];
                            String[] array;
                            int pos = 0;

                            do {
                                int id_detail_header = cursor2.getInt(0);
                                array = cursor2.getString(1).split(",");

                                //Teniendo el id de detail_header puedo obtener en detail sus respectivos valores y agregarlos en columnas
                                System.arraycopy(array, 0, values[pos], 0, array.length);
                                int max_columns_extra = NumberAfterExtraColumns(db, id_detail_header, values, pos, array.length - 1);

                                values[pos][array.length + max_columns_extra] = cursor2.getString(2); //Tiempo eval
                                values[pos][array.length + max_columns_extra + 1] = cursor2.getDouble(3); //Longitud
                                values[pos][array.length + max_columns_extra + 2] = cursor2.getDouble(4); //Latitud
                                values[pos][array.length + max_columns_extra + 3] = cursor2.isNull(5) ? "" : cursor2.getString(5); //Comentario
                                String whereClause1 = "id_detail_header=" + id_detail_header;

                                Cursor cursor1 = db.query(TABLES.DETAILS.getTable_name(), new String[]{"valor"},
                                        whereClause1,
                                        null, null,
                                        null, null);
                                if (cursor1.moveToFirst()) {
                                    int array_pos = 1;
                                    do {
                                        values[pos][array.length + max_columns_extra + array_pos + 3] = cursor1.getString(0); //agregar valor de detalle a las demás columnas
                                        array_pos++;
                                    } while (cursor1.moveToNext());
                                }
                                cursor1.close();


                                pos++;

                            } while (cursor2.moveToNext());

                            cursor2.close();
                            headData.setValues(values);

                        }


                        arrayList.add(headData);

                    } while (res.moveToNext());

                }
            }
        }
        return arrayList;
    }


}
