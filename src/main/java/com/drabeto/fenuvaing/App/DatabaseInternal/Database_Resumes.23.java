package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.Products;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Database_Resumes extends Database{

    public ArrayList<Table_Data> getAgritacPodaResume(long _id_data) {
        try (SQLiteDatabase database = this.getReadableDatabase();
             Cursor header = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + _id_data,
                    null, null, null, null)) {
            if (header.moveToFirst()) {
                ArrayList<Table_Data> mTable_Designs_list = new ArrayList<>();
                //consulta el total de cargadores por lote
                Cursor consulta_totales_1 = database.rawQuery("SELECT id_eval, cod_lote,  COUNT(id) AS total_cargadores, " +
                        "MAX(CAST(SUBSTR(key_combination, 1, INSTR(key_combination, ',') - 1) AS INTEGER)) " +
                        "AS max_key_combo FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + _id_data +
                        " GROUP BY cod_lote, id_eval ORDER BY cod_lote, id", null);
                String campana_name = getCampanaName(header.getString(1), database);
                String worker_name = getWorkerName(header.getInt(2), database);
                if (consulta_totales_1.moveToFirst()) {
                    do {
                        Table_Data table_data_ = new Table_Data();
                        String name_lote = HasSector(database) ?
                                getLoteName(consulta_totales_1.getString(1), database) : consulta_totales_1.getString(1);
                        Double total_cargadores = consulta_totales_1.getDouble(2);
                        Double maxKeyCombo = consulta_totales_1.getDouble(3);

                        table_data_.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(header.getString(0));
                            setId_data(header.getString(0));
                            setmExtraData(_id_data); // Aquí asignamos el ID del elemento
                        }});

                        table_data_.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(campana_name);
                            setId_data(campana_name);
                        }});

                        table_data_.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});

                        table_data_.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(name_lote);
                            setId_data(name_lote);
                        }});
                        table_data_.getmValuesRows().put("Total muestras", new Table_Data.Object_Data() {{
                            setTitle(consulta_totales_1.getString(2));
                            setId_data(consulta_totales_1.getString(2));
                        }});

                        DecimalFormat df = new DecimalFormat("0.00");
                        // Calcular Prom. Total Cargadores, evitando división por cero
                        Double promTotalCargadores = maxKeyCombo != 0 ? total_cargadores / maxKeyCombo : 0.0;

                        table_data_.getmValuesRows().put("Prom. Total Cargadores", new Table_Data.Object_Data() {{
                            setTitle(df.format(promTotalCargadores));
                            setId_data(df.format(promTotalCargadores));
                        }});

                        // Calcular Prom. Total Yemas (SUM 45)
                        int[] columns_TotalYemas = {45};
                        Cursor consulta_total_yemas = database.rawQuery(
                                getQueryAggregateFunctionBuilder(consulta_totales_1.getString(0),
                                        consulta_totales_1.getString(1), "SUM", columns_TotalYemas), null);
                        if (consulta_total_yemas.moveToFirst()) {
                            Double totalYemas = consulta_total_yemas.getDouble(0);
                            double promTotalYemas = 0.0;
                            if (maxKeyCombo != 0) {  // Evitar división por cero
                                promTotalYemas = totalYemas / maxKeyCombo;
                            }

                            Double finalPromTotalYemas = promTotalYemas;
                            table_data_.getmValuesRows().put("Prom. Total Yemas", new Table_Data.Object_Data() {{
                                setTitle(df.format(finalPromTotalYemas));
                                setId_data(df.format(finalPromTotalYemas));
                            }});
                        }
                        consulta_total_yemas.close();

                        // Consultas AVG para las demás columnas
                        int[] columns_Avg = {45, 33, 34, 35, 36};
                        Cursor consulta_avg = database.rawQuery(getQueryAggregateFunctionBuilder(consulta_totales_1.getString(0),
                                consulta_totales_1.getString(1), "AVG", columns_Avg), null);
                        if (consulta_avg.moveToFirst()) {
                            for (int i = 0; i < 5; i++) {  // Recorrer las columnas AVG
                                Double value = consulta_avg.getDouble(i);
                                String[] columnHeaders = {"Prom. Cargadores", "Prom. Pitones/Planta", "Prom. Cargadores con Más Yemas",
                                        "Prom. Cargadores con Menos Yemas", "Prom. Cargadores Débiles"};
                                table_data_.getmValuesRows().put(columnHeaders[i], new Table_Data.Object_Data() {{
                                    setTitle(df.format(value));
                                    setId_data(df.format(value));
                                }});
                            }
                        }
                        consulta_avg.close();
                        mTable_Designs_list.add(table_data_);

                    } while (consulta_totales_1.moveToNext());
                }
                consulta_totales_1.close();
                return mTable_Designs_list;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public ArrayList<Table_Data> getProductsResume(long id_data) {
        try (SQLiteDatabase database = this.getReadableDatabase();
             Cursor header = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + id_data,
                    null, null, null, null)) {

            if (header.moveToFirst()) {
                ArrayList<Table_Data> mTable_Designs_list = new ArrayList<>();
                //consulta detalles
                Cursor cursor_detalles = database.rawQuery("SELECT id, cod_lote, key_combination" +
                        " FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + id_data +" ORDER BY cod_lote, id", null);
                String campana_name = getCampanaName(header.getString(1), database);
                String worker_name = getWorkerName(header.getInt(2), database);

                if (cursor_detalles.moveToFirst()) {
                    do {
                        Table_Data table_data_out = new Table_Data();

                        String name_lote = cursor_detalles.getString(1);
                        String[] headercol2 = cursor_detalles.getString(2).split(",");
                        String[] columnHeaders = {"N° Muestra"};

                        table_data_out.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                            setTitle(header.getString(0));
                            setId_data(header.getString(0));
                            setmExtraData(id_data); // Aquí asignamos el ID del elemento
                        }});

                        table_data_out.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                            setTitle(campana_name);
                            setId_data(campana_name);
                        }});

                        table_data_out.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});

                        table_data_out.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(name_lote);
                            setId_data(name_lote);
                        }});

                        for (int i = 0; i < headercol2.length; i++) {
                            final int fin = i;
                            table_data_out.getmValuesRows().put(columnHeaders[i], new Table_Data.Object_Data() {
                                {
                                    setTitle(String.valueOf(headercol2[fin]));
                                    setId_data(String.valueOf(headercol2[fin]));
                                }
                            });
                        }

                        // Consultas detalles
                        int[] columns = {1, 2, 3};
                        Cursor consulta_productos_detalles = database.rawQuery(getQueryBuilder(cursor_detalles.getString(0), columns), null);

                        if (consulta_productos_detalles.moveToFirst()) {
                            String[] columnHeaders_det = {"N° Mantado","Insumo", "Dosis"};
                            for (int i = 0; i < columns.length; i++) {
                                int value = consulta_productos_detalles.getInt(i);
                                if (i == 1) { //para traer los nombres de los productos
                                    String custom_value = "";
                                    ArrayList<Products> mProductsList_ = getProducts(database);
                                    for (Products mProductRow_ : mProductsList_) {
                                        if (mProductRow_.getId_product() == value) {
                                            custom_value = mProductRow_.getName_product();
                                            break;
                                        }
                                    }
                                    String finalCustom_value = custom_value;
                                    table_data_out.getmValuesRows().put(columnHeaders_det[i], new Table_Data.Object_Data() {{
                                        setTitle(String.valueOf(finalCustom_value));
                                        setId_data(String.valueOf(finalCustom_value));
                                    }});
                                } else if (i == 2) { //para cambiar numero a real
                                    double real_value = consulta_productos_detalles.getDouble(i);
                                    table_data_out.getmValuesRows().put(columnHeaders_det[i], new Table_Data.Object_Data() {{
                                        setTitle(String.valueOf(real_value));
                                        setId_data(String.valueOf(real_value));
                                    }});
                                } else {
                                    table_data_out.getmValuesRows().put(columnHeaders_det[i], new Table_Data.Object_Data() {{
                                        setTitle(String.valueOf(value));
                                        setId_data(String.valueOf(value));
                                    }});
                                }
                            }
                        }
                        consulta_productos_detalles.close();
                        mTable_Designs_list.add(table_data_out);
                    } while ((cursor_detalles.moveToNext()));
                }
                cursor_detalles.close();
                return mTable_Designs_list;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public ArrayList<Table_Data> getConteoPedregalResume(long id_data){
        try (SQLiteDatabase database = this.getReadableDatabase();
             Cursor cursor_head = database.query(TABLES.HEADER.getTable_name(),
                    new String[]{"fecha", "id_campana", "worker_id"},
                    "id=" + id_data, null, null, null, null)) {
            if (cursor_head.moveToFirst()) {
                ArrayList<Table_Data> mTable_Designs_list = new ArrayList<>();
                //cursor de los detalles agrupados por lote
                Cursor cursorDetail = database.rawQuery("SELECT id, cod_lote, id_eval, COUNT(key_combination)" +
                        " FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + id_data + " GROUP BY cod_lote, id_eval" +
                        " ORDER BY cod_lote, id", null);
                String campana_name = getCampanaName(cursor_head.getString(1), database);
                String worker_name = getWorkerName(cursor_head.getInt(2), database);

                if (cursorDetail.moveToFirst()) {
                    do {
                        Table_Data table_data_out = new Table_Data();

                        String name_lote = HasSector(database) ? getLoteName(cursorDetail.getString(1), database) : cursorDetail.getString(1);

                        table_data_out.getmValuesRows().put("Fecha", new Table_Data.Object_Data(){{
                            setTitle(cursor_head.getString(0));
                            setId_data(cursor_head.getString(0));
                            setmExtraData(id_data);
                        }});

                        table_data_out.getmValuesRows().put("Campaña", new Table_Data.Object_Data(){{
                            setTitle(campana_name);
                            setId_data(campana_name);
                        }});

                        table_data_out.getmValuesRows().put("Evaluador", new Table_Data.Object_Data(){{
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }});

                        table_data_out.getmValuesRows().put("Lote", new Table_Data.Object_Data(){{
                            setTitle(name_lote);
                            setId_data(name_lote);
                        }});

                        DecimalFormat df = new DecimalFormat("0.00");
                        //consulta tipo de conteo
                        int[] columns = {75}; //75 - tipo de conteo.
                        Cursor consulta_conteo = database.rawQuery(getQueryBuilder(cursorDetail.getString(0), columns), null);
                        if (consulta_conteo.moveToFirst()) {
                            String value = consulta_conteo.getString(0);
                            table_data_out.getmValuesRows().put("Tipo conteo", new Table_Data.Object_Data(){{
                                setTitle(value);
                                setId_data(value);
                            }});
                        }
                        consulta_conteo.close();
                        // Sumas por columna divididas entre el total de muestras del lote
                        int[] columns_racimos_sum = {77, 79, 80, 81, 82, 83};
                        Cursor consulta_conteo_racimos = database.rawQuery(getQueryAggregateFunctionBuilder(cursorDetail.getString(2), cursorDetail.getString(1), "SUM", columns_racimos_sum), null);
                        if (consulta_conteo_racimos.moveToFirst()) {
                            String[] columnHeaders_sum = {"Prom. total rac.", "Prom. rac./punto", "Prom. rac. dobles", "Prom. rac. adicionales", "Prom. rac. corridos", "Prom. rac. quemados"};
                            for (int i = 0; i < columns_racimos_sum.length; i++) {
                                Double value = consulta_conteo_racimos.getDouble(i)/cursorDetail.getDouble(3);
                                table_data_out.getmValuesRows().put(columnHeaders_sum[i], new Table_Data.Object_Data(){{
                                    setTitle(df.format(value));
                                    setId_data(df.format(value));
                                }});
                            }
                        }
                        consulta_conteo_racimos.close();
                        mTable_Designs_list.add(table_data_out);
                    } while (cursorDetail.moveToNext());
                }
                cursorDetail.close();
                return mTable_Designs_list;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

}
