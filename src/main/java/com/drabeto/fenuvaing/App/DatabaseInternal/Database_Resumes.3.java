package com.drabeto.fenuvaing.App.DatabaseInternal;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Database_Resumes extends Database{

    public ArrayList<Table_Data> get_manuelita_resume_poda(long id_data, int id_item, int id_item_carga, int id_item_medicion) {

        try(SQLiteDatabase database = this.getReadableDatabase()) {

            try (
                    Cursor c = database.query(
                            TABLES.HEADER.getTable_name(),
                            new String[]{"fecha", "id_campana", "worker_id"},
                            "id="+id_data,
                            null, null, null, null)
                    ;
            ) {
                if (c.moveToFirst()) {

                    ArrayList<Table_Data> tableData = new ArrayList<>();


                    ArrayList<ElementDataList> valuesForPoda = transformJsonToList(getJsonData(database, id_item));

                /* Query que me permite obtener todos los campos que han sido seleccionados en el item y agrupados por lote */
                    Cursor lotes_item_30 = database.rawQuery("SELECT cod_lote, valor, COUNT(id) AS total FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + id_data + " AND id_item = " + id_item + " GROUP BY dh.cod_lote, valor", null);





                    int total_cargadores = 0;
                    int c_Vigoroso = 0;
                    int c_Mediano = 0;
                    int c_Debil = 0;
                    int carg_mayor_pauta = 0;
                    int carg_menor_pauta = 0;
                    int carg_cumple_pauta = 0;

                    int mayor_pauta = 0;
                    int menor_pauta = 0;
                    int cumple_pauta = 0;

                    String campana = getCampanaName(c.getString(1), database);
                    String worker_name = getWorkerName(c.getInt(2),database);

                    if (lotes_item_30.moveToFirst()) {
                        do {

                            final Table_Data data = new Table_Data();



                            String cod_lote = lotes_item_30.getString(0);


                        /* Saca aparte el caporal que me llega en su respectivo id */
                            String valor_obtenido = lotes_item_30.getString(1);
                            String cortador = "";
                            if(valuesForPoda != null) {
                                for (int x = 0; x < valuesForPoda.size(); x++) {
                                    if(String.valueOf(valuesForPoda.get(x).getId()).equals(valor_obtenido)) {
                                        cortador = String.valueOf(valuesForPoda.get(x).getValue());
                                        break;
                                    }
                                }
                            }else {
                                cortador = valor_obtenido;
                            }
                            final String caporal = cortador;


                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                setTitle(c.getString(0));
                                setId_data(c.getString(0));
                                setmExtraData(id_data);
                            }});
                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                setTitle(campana);
                                setId_data(campana);
                            }});
                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }});
                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                setTitle(cod_lote);
                                setId_data(cod_lote);
                            }});


                            data.getmValuesRows().put("Caporal", new Table_Data.Object_Data() {{
                                setTitle(caporal);
                                setId_data(caporal);
                            }});

                            Cursor c_key_combination = database.rawQuery("SELECT d.id_detail_header, key_combination FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " + TABLES.DETAILS.getTable_name() + " d2 ON  d2.id_detail_header =  d.id_detail_header WHERE dh.id_eval = " + id_data + " AND d.id_item = " + id_item + " AND cod_lote = ? AND d.valor = ? AND d2.id_item = 1514 AND d2.valor = 'Normal'", new String[]{String.valueOf(cod_lote), String.valueOf(valor_obtenido)});
                            ArrayList<Integer> lista_cargadores = new ArrayList<>();

                            String pauta = getPautaManuelitaForResume(cod_lote, database);

                            String[] values_pauta;

                            if(pauta.equals(""))
                                values_pauta = new String[]{"0", "0", "0", "0"};
                            else
                                values_pauta =  pauta.split(";");

                            if (c_key_combination.moveToFirst()) {
                                do {
                                        /* Uso la logica calculando el numero de veces (puntos) que salen repetidos en el key_Combination para luego verificar estos de acuerdo a la pauta */
                                    total_cargadores += 1;  //Se suma uno por cada registro recorrido

                                    int parent = Integer.parseInt(c_key_combination.getString(1).split(",")[0]);

                                    if (lista_cargadores.size() > 0) {
                                        boolean crear_add_parent = true;
                                        for (int x = 0; x < lista_cargadores.size(); x++)
                                            if (lista_cargadores.get(x) == parent) {
                                                crear_add_parent = false;
                                                break;
                                            }

                                        if (crear_add_parent)
                                            lista_cargadores.add(parent);
                                    } else
                                        lista_cargadores.add(parent);

                                        /* Saco la clase del cargador  (Depende diferente a la key_combination)*/
                                    Cursor service_items = database.query(
                                            TABLES.DETAILS.getTable_name(),
                                            new String[]{"valor"},
                                            "id_item=" + id_item_carga + " AND id_detail_header=" +
                                                    c_key_combination.getInt(0), null, null, null, null);
                                    if (service_items.moveToFirst())
                                        switch (service_items.getString(0)) {
                                            case "D":
                                                c_Debil++;
                                                break;
                                            case "M":
                                                c_Mediano++;
                                                break;
                                            case "V":
                                                c_Vigoroso++;
                                                break;
                                        }
                                    service_items.close();

                                    /* Saco la medición del cargador para compararla con la pauta y llevar el control */

                                    Cursor service_items_med = database.query(
                                            TABLES.DETAILS.getTable_name(),
                                            new String[]{"valor"},
                                            "id_item=" + id_item_medicion + " AND id_detail_header=" +
                                                    c_key_combination.getInt(0), null, null, null, null);
                                    if (service_items_med.moveToFirst()) {
                                        int mediccion_cargador = service_items_med.getInt(0);

                                        if (mediccion_cargador < Integer.parseInt(values_pauta[3]))
                                            carg_menor_pauta++;
                                        else if (mediccion_cargador > Integer.parseInt(values_pauta[2]))
                                            carg_mayor_pauta++;
                                        else
                                            carg_cumple_pauta++;
                                    }
                                    service_items_med.close();


                                }while (c_key_combination.moveToNext());
                            }

                            int total_evals = lista_cargadores.size();

                            final String f_total_evals = String.valueOf(total_evals);


                            data.getmValuesRows().put("N° Evaluaciones", new Table_Data.Object_Data() {{
                                setTitle(f_total_evals);
                                setId_data(f_total_evals);
                            }});



                            for (int x = 0; x < lista_cargadores.size(); x++) {

                                Cursor c_yemas = database.rawQuery("SELECT COUNT(key_combination)  FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " dh  WHERE dh.id_eval = " + id_data + " AND cod_lote=? AND key_combination LIKE '" + lista_cargadores.get(x) + ",%'", new String[]{String.valueOf(cod_lote)});

                                if (c_yemas.moveToFirst())
                                    if (c_yemas.getInt(0) > Integer.parseInt(values_pauta[0]))
                                        mayor_pauta++;
                                    else if (c_yemas.getInt(0) < Integer.parseInt(values_pauta[1]))
                                        menor_pauta++;
                                    else
                                        cumple_pauta++;

                                c_yemas.close();
                            }

                            /* Sin pauta, los conteos que se comparan con ella quedan en 0 */
                            if(pauta.equals("")){
                                carg_mayor_pauta = carg_menor_pauta = carg_cumple_pauta = mayor_pauta = menor_pauta = cumple_pauta = 0;
                            }
                            final int final_mayor_pauta = mayor_pauta;
                            final int final_cumple_pauta = cumple_pauta;
                            final int final_menor_pauta = menor_pauta;
                            final int final_carg_mayor_pauta = carg_mayor_pauta;
                            final int final_carg_menor_pauta = carg_menor_pauta;
                            final int final_carg_cumple_pauta = carg_cumple_pauta;
                            final int total = total_cargadores;
                            final int c_d = c_Debil;
                            final int c_m = c_Mediano;
                            final int c_v = c_Vigoroso;

                            data.getmValuesRows().put("Carg. > Pauta", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_mayor_pauta));
                                setId_data(String.valueOf(final_mayor_pauta));
                            }});
                            data.getmValuesRows().put("Carg. < Pauta", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_menor_pauta));
                                setId_data(String.valueOf(final_menor_pauta));
                            }});
                            data.getmValuesRows().put("Carg.  cumple", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_cumple_pauta));
                                setId_data(String.valueOf(final_cumple_pauta));
                            }});
                            data.getmValuesRows().put("Yemas > Pauta", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_carg_mayor_pauta));
                                setId_data(String.valueOf(final_carg_mayor_pauta));
                            }});
                            data.getmValuesRows().put("Yemas < Pauta", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_carg_menor_pauta));
                                setId_data(String.valueOf(final_carg_menor_pauta));
                            }});
                            data.getmValuesRows().put("Yemas cumplen", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_carg_cumple_pauta));
                                setId_data(String.valueOf(final_carg_cumple_pauta));
                            }});
                            data.getmValuesRows().put("Total Carg.", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(total));
                                setId_data(String.valueOf(total));
                            }});
                            data.getmValuesRows().put("Carg. Débil", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(c_d));
                                setId_data(String.valueOf(c_d));
                            }});
                            data.getmValuesRows().put("Carg. Mediano", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(c_m));
                                setId_data(String.valueOf(c_m));
                            }});
                            data.getmValuesRows().put("Carg. Vigoroso", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(c_v));
                                setId_data(String.valueOf(c_v));
                            }});




                            tableData.add(data);

                            total_cargadores = 0;
                            c_Vigoroso = 0;
                            c_Mediano = 0;
                            c_Debil = 0;
                            mayor_pauta = 0;
                            menor_pauta = 0;
                            cumple_pauta = 0;
                            carg_mayor_pauta = 0;
                            carg_menor_pauta = 0;
                            carg_cumple_pauta = 0;


                        } while (lotes_item_30.moveToNext());


                    }
                    lotes_item_30.close();
                    return  tableData;


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;


    }

    public ArrayList<Table_Data> get_iluminacion_resume(long id_data, int id_item, int id_item_yema){

        try(
                SQLiteDatabase sqLiteDatabase = this.getReadableDatabase()) {
            /* Obtengo los headers pero solo para sacar la fecha y la campaña */
            try (
                    Cursor c = sqLiteDatabase.query(
                            TABLES.HEADER.getTable_name(),
                            new String[]{"fecha", "id_campana", "worker_id"},
                            "id=" + id_data,
                            null, null, null, null)
            ;
            ) {
                if (c.moveToFirst()) {
                    ArrayList<Table_Data> tableData = new ArrayList<>();

                /* Query que me permite obtener todos los campos que han sido seleccionados en el item y agrupados por lote */
                    Cursor lotes_item_30 = sqLiteDatabase.rawQuery("SELECT cod_lote, valor, COUNT(id) AS total FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + id_data + " AND id_item = " + id_item + " GROUP BY dh.cod_lote, valor", null);

                    int sumatoria_fruto_buena_luz = 0;
                    int lotes = 0;

                    String campana = getCampanaName(c.getString(1), sqLiteDatabase);
                    String worker_name = getWorkerName(c.getInt(2), sqLiteDatabase);

                    if (lotes_item_30.moveToFirst()) {
                        double porc_iluminacion = 0;
                        do {
                            final Table_Data data = new Table_Data();

                            String cod_lote = lotes_item_30.getString(0);
                            int cortador = lotes_item_30.getInt(1);

                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                setTitle(c.getString(0));
                                setId_data(c.getString(0));
                                setmExtraData(id_data);
                            }});
                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                setTitle(campana);
                                setId_data(campana);
                            }});
                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                setTitle(worker_name);
                                setId_data(worker_name);
                            }});
                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                setTitle(cod_lote);
                                setId_data(cod_lote);
                            }});


                            Cursor c_key_combination = sqLiteDatabase.rawQuery("SELECT id_detail_header FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE dh.id_eval = " + id_data + " AND id_item = " + id_item + " AND cod_lote = ? ", new String[]{String.valueOf(cod_lote)});

                            if (c_key_combination.moveToFirst()) {
                                do {
                                        /* Query que me eche para obtener yemas buenas o malas dependiendo del detail_header(id_detail_header que llega) */
                                    lotes++;
                                    Cursor values_yema = sqLiteDatabase.query(
                                            TABLES.DETAILS.getTable_name(),
                                            new String[]{"valor"},
                                            "id_item=" + id_item_yema + " AND id_detail_header=" +
                                                    c_key_combination.getInt(0)
                                            ,
                                            null,
                                            null,
                                            null,
                                            null);


                                    if (values_yema.moveToFirst())
                                        if (values_yema.getString(0).equals("X"))
                                            sumatoria_fruto_buena_luz += 1;
                                    values_yema.close();
                                } while (c_key_combination.moveToNext());
                            }

                            int divider;
                            divider = cortador == 0 ? 1 : cortador;

                            porc_iluminacion = Math.abs(
                                    (
                                            ((Double.valueOf(sumatoria_fruto_buena_luz) / (Double.valueOf(divider) * Double.valueOf(lotes))) * 1) - 1
                                    )  * 100
                            );

                            final double final_porc_iluminacion = porc_iluminacion;


                            data.getmValuesRows().put("% Iluminación", new Table_Data.Object_Data() {{
                                setTitle(String.valueOf(final_porc_iluminacion));
                                setId_data(String.valueOf(final_porc_iluminacion));
                            }});


                            tableData.add(data);

                            lotes = 0;
                            sumatoria_fruto_buena_luz = 0;
                        }while (lotes_item_30.moveToNext());

                    }

                    lotes_item_30.close();
                    return tableData;
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


}
