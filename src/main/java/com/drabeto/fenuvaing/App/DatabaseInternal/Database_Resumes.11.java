package com.drabeto.fenuvaing.App.DatabaseInternal;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Database_Resumes extends Database {

    public ArrayList<Table_Data> getAjusteCargaResume(long _id_data, final int id_item_campo, final int id_item_ajuste1,
                                                      final int id_item_ajuste2, final int id_item_ajuste3, final int id_item_ajuste4,
                                                      final int id_item_ajuste5, final int id_item_ajuste6, final int id_item_ajuste7,
                                                      final int id_item_ajuste8, final int id_item_ajuste9, final int id_item_ajuste10)
    {
        try (SQLiteDatabase database = this.getReadableDatabase(); Cursor cursorHeader = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + _id_data, null, null, null, null)) {
            if (cursorHeader.moveToFirst()) {
                Table_Data data;
                ArrayList<Table_Data> tables_data = new ArrayList<>();

                String id_campana, cod_caporal, fecha_str;
                String query, campanaName, workerName;

                Cursor cursorLote = database.rawQuery(
                        "SELECT cod_lote FROM "+TABLES.DETAIL_HEADERS.getTable_name()+" WHERE id_eval = " + _id_data + " GROUP BY cod_lote ORDER BY cod_lote", null);
                id_campana = cursorHeader.getString(1);
                campanaName = this.getCampanaName(id_campana, database);

                fecha_str = cursorHeader.getString(0);
                cod_caporal = String.valueOf(cursorHeader.getInt(2));
                workerName = this.getWorkerName(Integer.parseInt(cod_caporal), database);

                if (cursorLote.moveToFirst()) {
                    do {
                        String cod_lote = cursorLote.getString(0);

                        Cursor cursorCampo = database.rawQuery(
                                "SELECT id FROM "+TABLES.DETAIL_HEADERS.getTable_name()+" WHERE id_eval = " + _id_data + " AND cod_lote = '" + cursorLote.getString(0) + "'  ORDER BY " +
                                        "cod_lote, id", null);
                        if (cursorCampo.moveToFirst()) {
                            // one total row per lote, summed over all of its samples
                            double total_racimo = 0, error_cantidad = 0, error_calidad = 0;
                            double nro_muestra = 0;

                            do {
                                int[] idItems = new int[]{1537, 1538, 1528, 1529, 1530, 1531, 1532, 1533, 1535, 1536};
                                Cursor cursor = database.rawQuery(getQueryBuilder(cursorCampo.getString(0), idItems), null);
                                if (cursor.moveToFirst()) {
                                    total_racimo = total_racimo + (cursor.getDouble(0) + cursor.getDouble(1));
                                    if ((cursor.getDouble(0) + cursor.getDouble(1)) > 44) {
                                        error_cantidad = error_cantidad + 1;
                                    }
                                    for (int i = 2; i < idItems.length; i++) {
                                        error_calidad = error_calidad + cursor.getDouble(i);
                                    }
                                }
                                cursor.close();
                                nro_muestra = nro_muestra + 1;
                            } while (cursorCampo.moveToNext());

                            double owm = (error_cantidad * 80) / nro_muestra;
                            double pem = (error_calidad * 80) / total_racimo;
                            double porc_cumplimiento = 100 - (owm + pem);
                            double prom_rac_planta = total_racimo / nro_muestra;
                            String estado = porc_cumplimiento >= 90 ? "CUMPLE" : "HALLAZGO";

                            DecimalFormat df = new DecimalFormat("0.00");
                            data = new Table_Data();

                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                                {
                                    setTitle(fecha_str);
                                    setId_data(fecha_str);
                                    setmExtraData(_id_data);
                                }
                            });

                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                                {
                                    setTitle(campanaName);
                                    setId_data(campanaName);
                                }
                            });

                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                                {
                                    setTitle(workerName);
                                    setId_data(workerName);
                                }
                            });

                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                                {
                                    setTitle(cod_lote);
                                    setId_data(cod_lote);
                                }
                            });

                            data.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {
                                {
                                    setTitle("-Total-");
                                    setId_data("-Total-");
                                }
                            });

                            double finalNro_muestra = nro_muestra;
                            data.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {
                                {
                                    setTitle(String.valueOf(finalNro_muestra));
                                    setId_data(String.valueOf(finalNro_muestra));
                                }
                            });

                            double final_total_error_cantidad = error_cantidad;
                            double finalTotal_racimo = total_racimo;
                            data.getmValuesRows().put("Total racimos", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(finalTotal_racimo));
                                    setId_data(df.format(finalTotal_racimo));
                                }
                            });

                            data.getmValuesRows().put("Prom. Rac./Planta", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(prom_rac_planta));
                                    setId_data(df.format(prom_rac_planta));
                                }
                            });

                            data.getmValuesRows().put("Error cantidad", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(final_total_error_cantidad));
                                    setId_data(df.format(final_total_error_cantidad));
                                }
                            });

                            double finalError_calidad = error_calidad;
                            data.getmValuesRows().put("Error calidad", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(finalError_calidad));
                                    setId_data(df.format(finalError_calidad));
                                }
                            });

                            data.getmValuesRows().put("% Error cantidad", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(owm));
                                    setId_data(df.format(owm));
                                }
                            });

                            data.getmValuesRows().put("% Error calidad", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(pem));
                                    setId_data(df.format(pem));
                                }
                            });

                            data.getmValuesRows().put("% Cumplimiento total", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(porc_cumplimiento));
                                    setId_data(df.format(porc_cumplimiento));
                                }
                            });

                            data.getmValuesRows().put("Estado", new Table_Data.Object_Data() {
                                {
                                    setTitle(estado);
                                    setId_data(estado);
                                }
                            });

                            tables_data.add(data);
                        }
                        cursorCampo.close();
                    } while (cursorLote.moveToNext());
                    cursorLote.close();
                }

                //region Ajuste Carga

                ArrayList<ElementDataList> elements = this.transformJsonToList(this.getJsonData(database, id_item_campo));

                Cursor cursor = database.rawQuery(
                        "SELECT cod_lote, valor, COUNT(id) AS total FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d" +
                                ".id_detail_header = dh.id WHERE dh.id_eval = " + _id_data + " AND " +
                                "id_item = " + id_item_campo + " GROUP BY dh.cod_lote, valor", null);
                if (cursor.moveToFirst()) {
                    do {

                        data = new Table_Data();
                        int i;
                        String cod_lote = cursor.getString(0);
                        cod_caporal = cursor.getString(1);
                        String cod_caporal_final = cursor.getString(1);

                        if (elements != null) {
                            // unknown codes are shown empty
                            cod_caporal_final = "";
                            for (i = 0; i < elements.size(); i++) {
                                if (String.valueOf(elements.get(i).getId()).equals(cod_caporal)) {
                                    cod_caporal_final = String.valueOf(elements.get(i).getValue());
                                    break;
                                }
                            }
                        }

                        final String cod_caporal_final1 = cod_caporal_final;

                        data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                            {
                                setTitle(fecha_str);
                                setId_data(fecha_str);
                                setmExtraData(_id_data);
                            }
                        });

                        data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                            {
                                setTitle(campanaName);
                                setId_data(campanaName);
                            }
                        });

                        data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                            {
                                setTitle(workerName);
                                setId_data(workerName);
                            }
                        });

                        data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                            {
                                setTitle(cod_lote);
                                setId_data(cod_lote);
                            }
                        });

                        data.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {
                            {
                                setTitle(cod_caporal_final1);
                                setId_data(cod_caporal_final1);
                            }
                        });

                        final int total_muestra = cursor.getInt(2);
                        data.getmValuesRows().put("N° Muestras", new Table_Data.Object_Data() {
                            {
                                setTitle(String.valueOf(total_muestra));
                                setId_data(String.valueOf(total_muestra));
                            }
                        });


                        double total_racimo = 0, error_cantidad = 0, error_calidad = 0;
                        double owm, pem, porc_cumplimiento, prom_rac_planta;

                        Cursor cursor2 = database.rawQuery(
                                "SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d" +
                                        ".id_detail_header = dh.id WHERE dh.id_eval = "
                                        + _id_data + " AND id_item = " + id_item_campo + " AND cod_lote = '" + cod_lote + "' AND valor = '" + cod_caporal + "'",
                                null);

                        if (cursor2.moveToFirst()) {
                            double val1 = 0, val2 = 0, val3 = 0, val4 = 0, val5 = 0, val6 = 0, val7 = 0, val8 = 0, val9 = 0, val10 = 0;
                            do {

                                query = "SELECT d1.valor, d2.valor, d3.valor, d4.valor, d5.valor, d6.valor, d7.valor, d8.valor, d9.valor, d10.valor FROM " + TABLES.DETAILS.getTable_name()
                                        + " d1 " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d2 ON d1.id_detail_header = d2.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d3 ON d1.id_detail_header = d3.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d4 ON d1.id_detail_header = d4.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d5 ON d1.id_detail_header = d5.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d6 ON d1.id_detail_header = d6.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d7 ON d1.id_detail_header = d7.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d8 ON d1.id_detail_header = d8.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d9 ON d1.id_detail_header = d9.id_detail_header " +
                                        "JOIN " + TABLES.DETAILS.getTable_name() + " d10 ON d1.id_detail_header = d10.id_detail_header " +
                                        "WHERE d1.id_detail_header = " + cursor2.getInt(0) + " "
                                        + "AND d1.id_item=" + id_item_ajuste1 + " AND d2.id_item=" + id_item_ajuste2 + " AND d3.id_item=" + id_item_ajuste3
                                        + " AND d4.id_item=" + id_item_ajuste4 + " AND d5.id_item=" + id_item_ajuste5 + " AND d6.id_item=" + id_item_ajuste6
                                        + " AND d7.id_item=" + id_item_ajuste7 + " AND d8.id_item=" + id_item_ajuste8 + " AND d9.id_item=" + id_item_ajuste9
                                        + " AND d10.id_item=" + id_item_ajuste10;

                                Cursor cursor3 = database.rawQuery(query, null);
                                if (cursor3.moveToFirst()) {

                                    val1 = cursor3.getDouble(0);
                                    val2 = cursor3.getDouble(1);
                                    val3 = cursor3.getDouble(2);
                                    val4 = cursor3.getDouble(3);
                                    val5 = cursor3.getDouble(4);
                                    val6 = cursor3.getDouble(5);
                                    val7 = cursor3.getDouble(6);
                                    val8 = cursor3.getDouble(7);
                                    val9 = cursor3.getDouble(8);
                                    val10 = cursor3.getDouble(9);

                                    total_racimo += val1;
                                    total_racimo += val2;

                                    if ((val1 + val2) > 44)
                                        error_cantidad += 1;

                                    error_calidad += val3;
                                    error_calidad += val4;
                                    error_calidad += val5;
                                    error_calidad += val6;
                                    error_calidad += val7;
                                    error_calidad += val8;
                                    error_calidad += val9;
                                    error_calidad += val10;
                                }
                                cursor3.close();

                            } while (cursor2.moveToNext());
                        }
                        cursor2.close();

                        owm = (error_cantidad * 80) / total_muestra;
                        pem = (error_calidad * 80) / total_racimo;
                        porc_cumplimiento = 100 - (owm + pem);
                        prom_rac_planta = total_racimo / total_muestra;
                        String estado = porc_cumplimiento >= 90 ? "CUMPLE" : "HALLAZGO";

                        DecimalFormat df = new DecimalFormat("0.00");
                        double finalTotal_racimo = total_racimo;
                        data.getmValuesRows().put("Total racimos", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(finalTotal_racimo));
                                setId_data(df.format(finalTotal_racimo));
                            }
                        });

                        data.getmValuesRows().put("Prom. Rac./Planta", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(prom_rac_planta));
                                setId_data(df.format(prom_rac_planta));
                            }
                        });

                        final double final_total_error_cantidad = error_cantidad;
                        data.getmValuesRows().put("Error cantidad", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(final_total_error_cantidad));
                                setId_data(df.format(final_total_error_cantidad));
                            }
                        });

                        double finalError_calidad = error_calidad;
                        data.getmValuesRows().put("Error calidad", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(finalError_calidad));
                                setId_data(df.format(finalError_calidad));
                            }
                        });

                        data.getmValuesRows().put("% Error cantidad", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(owm));
                                setId_data(df.format(owm));
                            }
                        });

                        data.getmValuesRows().put("% Error calidad", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(pem));
                                setId_data(df.format(pem));
                            }
                        });

                        data.getmValuesRows().put("% Cumplimiento total", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(porc_cumplimiento));
                                setId_data(df.format(porc_cumplimiento));
                            }
                        });

                        data.getmValuesRows().put("Estado", new Table_Data.Object_Data() {
                            {
                                setTitle(estado);
                                setId_data(estado);
                            }
                        });

                        tables_data.add(data);

                    } while (cursor.moveToNext());

                }
                cursor.close();

                //endregion

                return tables_data;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

}
