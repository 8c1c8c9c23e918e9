package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Database_Resumes extends Database{

    /**
     *
     * @param _id_data id de cabecera del test
     * @param _id id del item cuyo valor agrupa las filas (caporal)
     * @param _id_peso id del item que da el numero de parametros
     * @param _id_radio id de item de errores
     * @param _id_pelo id de item de errores
     * @param _id_parrilla id de item de errores
     * @param _id_garrapata id de item de errores
     * @param _id_lesion id de item de errores
     * @param _id_dano id de item de errores
     * @param _id_desplume id de item de errores
     * @param _id_eviscerado id de item de errores
     * @return ArrayList<Table_Data> lista de los datos para el resumen
     */
    public ArrayList<Table_Data> getPenduleoResume(long _id_data,
                                             int _id,
                                             int _id_peso,
                                             int _id_radio,
                                             int _id_pelo,
                                             int _id_parrilla,
                                             int _id_garrapata,
                                             int _id_lesion,
                                             int _id_dano,
                                             int _id_desplume,
                                             int _id_eviscerado){
        try(SQLiteDatabase db = this.getReadableDatabase()) {
            try(Cursor data = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + _id_data, null, null, null, null)) {
                if (data.moveToFirst()) {
                    ArrayList<Table_Data> list = new ArrayList<>();

                    ArrayList<ElementDataList> elementDataList = transformJsonToList(getJsonData(db, _id));

                    //CONSULTAMOS LOS DATOS AGRUPADOS POR VALOR (lote/caporal)
                    Cursor valorCursor = db.rawQuery("SELECT cod_lote, valor, COUNT(id) AS total FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + _id_data + " AND id_item = " +  _id + " GROUP BY dh.cod_lote, valor", null);

                    String campana = getCampanaName(data.getString(1), db);
                    String worker_name = getWorkerName(data.getInt(2), db);

                    //RECORREMOS CADA LOTE/CAPORAL
                    if (valorCursor.moveToFirst()) {
                        do {
                            Table_Data d = new Table_Data();

                            String _lote = valorCursor.getString(0);
                            String valor = valorCursor.getString(1);

                            String caporal = "";
                            if (elementDataList != null) {
                                for (int u = 0; u < elementDataList.size(); u++) {
                                    if (String.valueOf(elementDataList.get(u).getId()).equals(valor)) {
                                        caporal = String.valueOf(elementDataList.get(u).getValue());
                                        break;
                                    }
                                }
                            } else {
                                caporal = valor;
                            }
                            //AGREGAMOS LOS DATOS BASE
                            d.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                setTitle(data.getString(0));
                                setId_data(data.getString(0));
                                setmExtraData(_id_data);
                            }});
                            String finalCampana = campana;
                            d.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                setTitle(finalCampana);
                                setId_data(finalCampana);
                            }});
                            String finalWorker_name = worker_name;
                            d.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                setTitle(finalWorker_name);
                                setId_data(finalWorker_name);
                            }});
                            d.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                setTitle(_lote);
                                setId_data(_lote);
                            }});
                            String finalCaporal = caporal;
                            d.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {{
                                setTitle(finalCaporal);
                                setId_data(finalCaporal);
                            }});
                            int total_muestra = valorCursor.getInt(2);
                            d.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(total_muestra));
                                setId_data(String.valueOf(total_muestra));
                            }});

                            //CALCULOS PARA EL RESUMEN
                            int parametros = 0;

                            double masa = 0;
                            double radio = 0;
                            double peso = 0;
                            double pelo = 0;
                            double parrilla = 0;
                            double lesiones = 0;
                            double danos = 0;
                            double eviscerado = 0;

                            // lote y valor van como argumentos; String.valueOf mantiene el texto 'null' cuando faltan
                            Cursor detail_header_list = db.rawQuery("SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + _id_data + " AND id_item = " + _id + " AND cod_lote = ? AND valor = ?", new String[]{String.valueOf(_lote), String.valueOf(valor)});
                            if (detail_header_list.moveToFirst()) {

                                do {

                                    Cursor detail = db.rawQuery("SELECT d1.valor, d2.valor, d3.valor, d4.valor, d5.valor, d6.valor, d7.valor, d8.valor, d9.valor FROM " + TABLES.DETAILS.getTable_name() + " d1 JOIN " + TABLES.DETAILS.getTable_name() + " d2 ON d1.id_detail_header = d2.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() + " d3 ON d1.id_detail_header = d3.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() + " d4 ON d1.id_detail_header = d4.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() + " d5 ON d1.id_detail_header = d5.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() + " d6 ON d1.id_detail_header = d6.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() + " d7 ON d1.id_detail_header = d7.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() + " d8 ON d1.id_detail_header = d8.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() + " d9 ON d1.id_detail_header = d9.id_detail_header WHERE d1.id_detail_header = " + detail_header_list.getInt(0) + " AND d1.id_item=" + _id_peso + " AND d2.id_item=" + _id_radio + " AND d3.id_item=" + _id_pelo + " AND d4.id_item=" + _id_parrilla + " AND d5.id_item=" + _id_garrapata + " AND d6.id_item=" + _id_lesion + " AND d7.id_item=" + _id_dano + " AND d8.id_item=" + _id_desplume + " AND d9.id_item=" + _id_eviscerado, null);
                                    if (detail.moveToFirst()) {
                                        // se guarda el mayor numero de parametros
                                        parametros = Math.max(parametros, detail.getInt(0));

                                        peso += detail.getDouble(1);
                                        radio += detail.getDouble(2);
                                        pelo += detail.getDouble(3);
                                        parrilla += detail.getDouble(4);
                                        masa += detail.getDouble(5);
                                        danos += detail.getDouble(6);
                                        lesiones += detail.getDouble(7);
                                        eviscerado += detail.getDouble(8);
                                    }
                                    detail.close();

                                }
                                while (detail_header_list.moveToNext());
                            }

                            int final_max_parametro = parametros;
                            double nro_error = peso + radio + pelo + parrilla + masa + danos + lesiones + eviscerado;
                            double porc_cumplimiento = Math.abs(((nro_error / ((double) total_muestra * (double) final_max_parametro)) * 1) -1 ) * 100;

                            String estado = "HALLAZO";
                            if(porc_cumplimiento >= 90){
                                estado = "CUMPLE";
                            }

                            DecimalFormat df = new DecimalFormat("0.00");

                            d.getmValuesRows().put("N° Parámetros", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_max_parametro));
                                setId_data(String.valueOf(final_max_parametro));
                            }});
                            d.getmValuesRows().put("N° Errores", new Table_Data.Object_Data() {{
                                setTitle(df.format(nro_error));
                                setId_data(df.format(nro_error));
                            }});
                            d.getmValuesRows().put("% Cumplimiento", new Table_Data.Object_Data() {{
                                setTitle(df.format(porc_cumplimiento));
                                setId_data(df.format(porc_cumplimiento));
                            }});
                            String finalEstado = estado;
                            d.getmValuesRows().put("Estado", new Table_Data.Object_Data() {{
                                setTitle(finalEstado);
                                setId_data(finalEstado);
                            }});

                            //AGREGAMOS LA FILA A LA LISTA
                            list.add(d);
                        }
                        while (valorCursor.moveToNext());
                    }
                    valorCursor.close();

                    return list;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

}
