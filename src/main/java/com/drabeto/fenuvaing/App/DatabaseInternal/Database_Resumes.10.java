package com.drabeto.fenuvaing.App.DatabaseInternal;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Database_Resumes extends Database {

    public ArrayList<Table_Data> getEntierroFrutoResume(long _id_eval, int _id_item_caporal, int _id_item_condicion_planta, int _id_item_condicion_lote, int _id_item_planta, int _id_item_racimo_cosechado, int _id_item_peso_racimo_cosechad, int _id_item_racimos_rechazados, int _id_item_personal_apoyo, int _id_item_parametro_8) {
        try  (SQLiteDatabase database = getReadableDatabase()){
            try (Cursor cursor_0 = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + _id_eval, null, null, null, null)) {
                if (cursor_0.moveToFirst()) {
                    ArrayList<Table_Data> list = new ArrayList<>();
                    Cursor cursor_1 = database.rawQuery("SELECT cod_lote FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_eval + " GROUP BY cod_lote ORDER BY cod_lote", null);
                    String campana_name = getCampanaName(cursor_0.getString(1), database);
                    String worker_name = getWorkerName(cursor_0.getInt(2), database);
                    if(cursor_1.moveToFirst()) { do {
                            final Cursor cursor_2 = database.rawQuery("SELECT id FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_eval + " AND cod_lote = ?  ORDER BY cod_lote, id", new String[]{String.valueOf(cursor_1.getString(0))});
                            if (cursor_2.moveToFirst()) {
                                Table_Data dataResume = new Table_Data();
                                final String _lote = cursor_1.getString(0);
                                dataResume.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                    setTitle(cursor_0.getString(0)); setId_data(cursor_0.getString(0)); setmExtraData(_id_eval);
                                }});
                                dataResume.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                    setTitle(campana_name); setId_data(campana_name);
                                }});
                                dataResume.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                    setTitle(worker_name); setId_data(worker_name);
                                }});
                                dataResume.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                    setTitle(_lote); setId_data(_lote);
                                }});
                                String _caporal = "-Total-";
                                dataResume.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {{
                                    setTitle("-Total-"); setId_data(_caporal);
                                }});
                                double _nro_muestras = 0.0, _max_parametros = 0.0, _nro_error = 0.0;
                                do {  //TODO HALLAR EL MAX PARAMETRO DE CADA PREGUNTA
                                    int[] params = new int[]{1425, 1427, 1428, 1429, 1430, 1431, 1432, 1433};
                                    String query = getQueryBuilder(cursor_2.getString(0), params);
                                    final Cursor _cursor3 = database.rawQuery(query, null);
                                    if (_cursor3.moveToFirst()) {
                                        for (int i = 0; i < params.length; i++) {
                                            if(i!=0){
                                                if(_cursor3.getString(i).equals("X")) _nro_error++;
                                            } else { if(Double.parseDouble(_cursor3.getString(i)) > _max_parametros) _max_parametros = Double.parseDouble(_cursor3.getString(i)); }
                                        }
                                    }
                                    _cursor3.close(); _nro_muestras++; //Es para sumar la muestra
                                } while (cursor_2.moveToNext());

                                double _porc_cumplimiento = 100 * (1 - (_nro_error / (Double.valueOf(_nro_muestras) * Double.valueOf(_max_parametros))));
                                String _estado = _porc_cumplimiento>=90 ? "CUMPLE" : "HALLAZO";
                                DecimalFormat format = new DecimalFormat("0.00");
                                final double final_nro_muestras = _nro_muestras;double final_max_parametros = _max_parametros;double final_nro_error = _nro_error;double final_porc_cumplimiento = _porc_cumplimiento;final String final_estado = _estado;
                                        dataResume.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {{setTitle(String.valueOf(final_nro_muestras)); setId_data(String.valueOf(final_nro_muestras));}});
                                        dataResume.getmValuesRows().put("N° Parámetros", new Table_Data.Object_Data() {{ setTitle(String.valueOf(final_max_parametros)); setId_data(String.valueOf(final_max_parametros));}});
                                        dataResume.getmValuesRows().put("N° Errores", new Table_Data.Object_Data() {{ setTitle(format.format(final_nro_error)); setId_data(format.format(final_nro_error));}});
                                        dataResume.getmValuesRows().put("% Cumplimiento", new Table_Data.Object_Data() {{ setTitle(format.format(final_porc_cumplimiento)); setId_data(format.format(final_porc_cumplimiento));}});
                                        dataResume.getmValuesRows().put("Estado", new Table_Data.Object_Data() {{ setTitle(final_estado); setId_data(final_estado); }});
                                        list.add(dataResume);
                                } cursor_2.close(); } while (cursor_1.moveToNext()); cursor_1.close(); }


                            ArrayList<ElementDataList> _caporal_data_list = transformJsonToList(getJsonData(database, _id_item_caporal));
                            Cursor cursor_2 = database.rawQuery("SELECT cod_lote, valor, COUNT(id) AS total FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + _id_eval + " AND id_item = " + _id_item_caporal + " GROUP BY dh.cod_lote, valor", null);
                            if (cursor_2.moveToFirst()) {
                                do {
                                    Table_Data dataResume = new Table_Data();
                                    String _lote = cursor_2.getString(0), _valor = cursor_2.getString(1);
                                    String _caporal = _valor;

                                    if (_caporal_data_list != null) {
                                        _caporal = "";
                                        for (int i = 0; i < _caporal_data_list.size(); i++) {
                                            if (String.valueOf(_caporal_data_list.get(i).getId()).equals(_valor)) {_caporal = String.valueOf(_caporal_data_list.get(i).getValue());break;}
                                        }
                                    }

                                    dataResume.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{ setTitle(cursor_0.getString(0)); setId_data(cursor_0.getString(0)); setmExtraData(_id_eval); }});
                                    dataResume.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{ setTitle(campana_name); setId_data(campana_name); }});
                                    dataResume.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{ setTitle(worker_name); setId_data(worker_name); }});
                                    dataResume.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{ setTitle(_lote); setId_data(_lote); }});

                                    String final_caporal = _caporal;
                                    dataResume.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {{ setTitle(final_caporal); setId_data(final_caporal); }});
                                    int total_muestra = cursor_2.getInt(2);
                                    dataResume.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {{setTitle(String.valueOf(total_muestra)); setId_data(String.valueOf(total_muestra));  }});

                                    //TODO ITERAMOS ENTRE LOS CONJUNTOS DE CAPORAL Y LOTE
                                    final Cursor _cursor3 = database.rawQuery("SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + _id_eval + " AND id_item = " + _id_item_caporal + " AND cod_lote = ? AND valor = ?", new String[]{String.valueOf(_lote), String.valueOf(_valor)});

                                    int _max_parametros = 0;
                                    double _planta_estado = 0, _planta_mal_enhermada = 0, _planta_parte_runchada = 0, _planta_falta_palar = 0, _planta_una_dosis = 0,
                                            _lote_mala_distribucion = 0, _lote_mal_mantenimiento = 0, _nro_error = 0;
                                    if (_cursor3.moveToFirst()) {
                                        do {
                                            Cursor cursor_dems = database.rawQuery("SELECT d1.valor, d2.valor, d3.valor, d4.valor, d5.valor, d6.valor, d7.valor, d8.valor FROM " + TABLES.DETAILS.getTable_name() +
                                                    " d1 JOIN " + TABLES.DETAILS.getTable_name() +  " d2 ON d1.id_detail_header = d2.id_detail_header" +
                                                    " JOIN " + TABLES.DETAILS.getTable_name() +  " d3 ON d1.id_detail_header = d3.id_detail_header" +
                                                    " JOIN " + TABLES.DETAILS.getTable_name() +  " d4 ON d1.id_detail_header = d4.id_detail_header" +
                                                    " JOIN " + TABLES.DETAILS.getTable_name() +  " d5 ON d1.id_detail_header = d5.id_detail_header" +
                                                    " JOIN " + TABLES.DETAILS.getTable_name() +  " d6 ON d1.id_detail_header = d6.id_detail_header" +
                                                    " JOIN " + TABLES.DETAILS.getTable_name() +  " d7 ON d1.id_detail_header = d7.id_detail_header" +
                                                    " JOIN " + TABLES.DETAILS.getTable_name() +  " d8 ON d1.id_detail_header = d8.id_detail_header" +
                                                    " WHERE d1.id_detail_header = " + _cursor3.getInt(0)+ " AND d1.id_item=" + _id_item_condicion_planta + " AND d2.id_item=" + _id_item_condicion_lote + " AND d3.id_item=" + _id_item_planta + " AND d4.id_item=" + _id_item_racimo_cosechado + " AND d5.id_item=" + _id_item_peso_racimo_cosechad + " AND d6.id_item=" + _id_item_racimos_rechazados + " AND d7.id_item=" + _id_item_personal_apoyo + " AND d8.id_item=" + _id_item_parametro_8, null);
                                            if (cursor_dems.moveToFirst()) {
                                                int _max_param = cursor_dems.getInt(0);
                                                String _pr_tmp1 = cursor_dems.getString(1);
                                                String _pr_tmp2 = cursor_dems.getString(2);
                                                String _pr_tmp3 = cursor_dems.getString(3);
                                                String _pr_tmp4 = cursor_dems.getString(4);
                                                String _pr_tmp5 = cursor_dems.getString(5);
                                                String _pr_tmp6 = cursor_dems.getString(6);
                                                String _pr_tmp7 = cursor_dems.getString(7);
                                                if(_max_param>_max_parametros) _max_parametros = _max_param;

                                                if(_pr_tmp1.equals("X")) _planta_estado++;
                                                if(_pr_tmp2.equals("X"))_planta_mal_enhermada++;
                                                if(_pr_tmp3.equals("X")) _planta_parte_runchada++;
                                                if(_pr_tmp4.equals("X")) _planta_falta_palar++;
                                                if(_pr_tmp5.equals("X")) _planta_una_dosis++;
                                                if(_pr_tmp6.equals("X")) _lote_mala_distribucion++;
                                                if(_pr_tmp7.equals("X")) _lote_mal_mantenimiento++;
                                            }
                                            cursor_dems.close();
                                        } while (_cursor3.moveToNext());
                                    }
                                    _cursor3.close();
                                    _nro_error = _planta_estado + _planta_mal_enhermada + _planta_parte_runchada + _planta_falta_palar + _planta_una_dosis + _lote_mala_distribucion + _lote_mal_mantenimiento;
                                    double _porc_cumplimiento = 100 * (1 - (_nro_error / (Double.valueOf(total_muestra) * Double.valueOf(_max_parametros))));
                                    String _estado = _porc_cumplimiento>=90 ? "CUMPLE" : "HALLAZO";
                                    DecimalFormat format = new DecimalFormat("0.00");
                                    final int final_max_parametros = _max_parametros;
                                    double final_nro_error = _nro_error; double final_porc_cumplimiento = _porc_cumplimiento; final String final_estado = _estado;
                                    dataResume.getmValuesRows().put("N° Parámetros", new Table_Data.Object_Data() {{ setTitle(String.valueOf(final_max_parametros)); setId_data(String.valueOf(final_max_parametros));}});
                                    dataResume.getmValuesRows().put("N° Errores", new Table_Data.Object_Data() {{ setTitle(format.format(final_nro_error)); setId_data(format.format(final_nro_error));}});
                                    dataResume.getmValuesRows().put("% Cumplimiento", new Table_Data.Object_Data() {{ setTitle(format.format(final_porc_cumplimiento)); setId_data(format.format(final_porc_cumplimiento));}});
                                    dataResume.getmValuesRows().put("Estado", new Table_Data.Object_Data() {{ setTitle(final_estado); setId_data(final_estado); }});

                                    list.add(dataResume);
                                } while (cursor_2.moveToNext());
                            }
                            cursor_2.close();
                    return list;
                }
            }
        } catch (Exception exception) {exception.printStackTrace();}
        return null;
    }
    
}
