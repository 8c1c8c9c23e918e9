package com.drabeto.fenuvaing.App.DatabaseInternal;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Database_Resumes extends Database {

    public ArrayList<Table_Data> getAplicResume(long _id_data){
        try (
                SQLiteDatabase db = getReadableDatabase();
                Cursor cursor = db.query(TABLES.HEADER.getTable_name(), new String[]{
                                "fecha", "id_campana", "worker_id"},
                        "id=" + _id_data, null, null, null, null)
        ) {
            if (cursor.moveToFirst()) {
                Cursor cursor1;

                //lista Table_Data
                ArrayList<Table_Data> arrayList_table_data = new ArrayList<>();
                cursor1 = db.rawQuery("SELECT id, cod_lote, key_combination FROM "
                        + TABLES.DETAIL_HEADERS.getTable_name()
                        + " WHERE id_eval = " + _id_data
                        + " ORDER BY cod_lote, key_combination", null);

                //query para obtener campana
                String non_camp = getCampanaName(cursor.getString(1), db);
                //query para obtener inspector
                String non_insp = getWorkerName(cursor.getInt(2), db);


                if (cursor1.moveToFirst()) {
                    do {
                        //objeto de table data
                        Table_Data table_Aplic = new Table_Data();
                        //si hay sectores se toma el nombre del lote, si no el codigo de lote
                        String lote = cursor1.getString(1);
                        if(HasSector(db)) {
                            lote = getLoteName(lote, db);
                        }
                        final String data_lote = lote;
                        String string_key_combination = cursor1.getString(2);
                        String[] key_combination = string_key_combination.split(",");

                        //datos de la table data
                        String[] column_names = new String []{
                                "N\u00b0 Muestra"
                        };

                        //fecha
                        table_Aplic.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(_id_data);
                            }
                        });
                        //campaña
                        table_Aplic.getmValuesRows().put("Campa\u00f1a", new Table_Data.Object_Data() {
                            {
                                setTitle(non_camp);
                                setId_data(non_camp);
                            }
                        });
                        //inspector
                        table_Aplic.getmValuesRows().put("Inspector", new Table_Data.Object_Data() {
                            {
                                setTitle(non_insp);
                                setId_data(non_insp);
                            }
                        });
                        //lote
                        table_Aplic.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                            {
                                setTitle(data_lote);
                                setId_data(data_lote);
                            }
                        });


                        for (int i1 = 0; i1 < key_combination.length; i1++){
                            final int final_i = i1;
                            table_Aplic.getmValuesRows().put(column_names[final_i], new Table_Data.Object_Data() {
                                {
                                    setTitle(String.valueOf(key_combination[final_i]));
                                    setId_data(String.valueOf(key_combination[final_i]));
                                }
                            });
                        }

                        //id de los items de la medicion
                        int[] data_items = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 15};
                        Cursor mCursor = db.rawQuery(getQueryBuilder(cursor1.getString(0), data_items), null);
                        if (mCursor.moveToFirst()) {
                            String[] mKeys = new String[]{"Fecha de aplicaci\u00f3n",
                                    "Hora de Inicio",
                                    "Hora Final",
                                    "\u00c1rea",
                                    "M\u00e9todo de Aplicaci\u00f3n",
                                    "Insumo",
                                    "Justificaci\u00f3n",
                                    "Dosis/cil",
                                    "Dosis/ha",
                                    "Concentraci\u00f3n",
                                    "I/ha",
                                    "P.C. (D\u00edas)",
                                    "Encargado de Aplicaci\u00f3n"};
                            for (int i = 0; i < 13; i++) {
                                String detail_data = mCursor.getString(i);
                                if (detail_data == null) {
                                    detail_data = "";
                                }
                                if (i == 5) {
                                    detail_data = getProductoFromHelper(mCursor.getInt(i), db);
                                } else if (i == 12) {
                                    detail_data = getEncargadoFromHelper(mCursor.getInt(i), db);
                                }
                                final String detail_data_2 = detail_data;
                                table_Aplic.getmValuesRows().put(mKeys[i], new Table_Data.Object_Data() {
                                    {
                                        setTitle(detail_data_2);
                                        setId_data(detail_data_2);
                                    }
                                });
                            }
                        }
                        mCursor.close();
                        arrayList_table_data.add(table_Aplic);
                    } while (cursor1.moveToNext());

                }

                cursor1.close();
                return arrayList_table_data;
            } else{
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private String getQueryAggregateFunctionBuilder(String id_eval, String lote, String func_name, int[] id_items){
        StringBuilder query_builder = new StringBuilder();

        query_builder.append("SELECT ");
        int total = id_items.length;

        for (int i = 1; i <= total; i++){
            query_builder.append(func_name).append("(d").append(i).append(".valor) AS d").append(i).append("valor");
            if(i<total) query_builder.append(", ");
        }

        query_builder.append(" FROM ").append(TABLES.DETAILS.getTable_name()).append(" d1 ");
        query_builder.append(" JOIN ");
        query_builder.append(TABLES.DETAIL_HEADERS.getTable_name()).append(" ch ON d1.id_detail_header = ch.id");
        for (int i = 2; i <= total; i++){
            query_builder.append(" JOIN ").append(TABLES.DETAILS.getTable_name()).append(" d").append(i);
            query_builder.append(" ON d1.id_detail_header = d").append(i).append(".id_detail_header");
        }
        query_builder.append(" WHERE ch.id_eval = ").append(id_eval);
        query_builder.append(" AND ch.cod_lote = '").append(lote).append("'");
        for (int i = 1; i <= id_items.length; i++){
            query_builder.append(" AND d").append(i).append(".id_item = ").append(id_items[i-1]);
        }

        return query_builder.toString();
    }

    private String getQueryBuilder(String id_detail_header, int[] id_items){
        StringBuilder query_builder = new StringBuilder();

        query_builder.append("SELECT ");
        int total = id_items.length;

        for (int i = 1; i <= total; i++){
            query_builder.append("d").append(i).append(".valor");
            if(i<total) query_builder.append(", ");
        }

        query_builder.append(" FROM ").append(TABLES.DETAILS.getTable_name()).append(" d1 ");
        for (int i = 2; i <= total; i++){
            query_builder.append(" JOIN ").append(TABLES.DETAILS.getTable_name()).append(" d").append(i);
            query_builder.append(" ON d1.id_detail_header = d").append(i).append(".id_detail_header ");
        }
        query_builder.append("WHERE d1.id_detail_header = ").append(id_detail_header);
        for (int i = 1; i <= id_items.length; i++){
            query_builder.append(" AND d").append(i).append(".id_item = ").append(id_items[i-1]);
        }

        return query_builder.toString();
    }

    public static String getQueryBuilderPhotos(String id_detail_header, int[] id_items){
        StringBuilder query_builder = new StringBuilder();

        query_builder.append("SELECT ");
        int total = id_items.length;

        for (int i = 1; i <= total; i++){
            query_builder.append("d").append(i).append(".valor");
            if(i<total) query_builder.append(", ");
        }

        query_builder.append(" FROM ").append(TABLES.DETAILS.getTable_name()).append(" d1 ");
        for (int i = 2; i <= total; i++){
            query_builder.append(" JOIN ").append(TABLES.DETAILS.getTable_name()).append(" d").append(i);
            query_builder.append(" ON d1.id_detail_header = d").append(i).append(".id_detail_header ");
        }
        query_builder.append("WHERE d1.id_detail_header = ").append(id_detail_header);
        for (int i = 1; i <= id_items.length; i++){
            query_builder.append(" AND d").append(i).append(".id_item = ").append(id_items[i-1]);
            query_builder.append(" AND d").append(i).append(".photo_sent = 0 ");
        }

        return query_builder.toString();
    }

    public String getElementosFromDataHelper(SQLiteDatabase db){
        String elementos = "";
        try(
                Cursor cursor = db.query(TABLES.HELPER_DATA.getTable_name(), new String[]{
                        "data_object"
                }, "group_name=?", new String[]{"ELEMENTOS"}, null, null, null)
                ){
            if(cursor.moveToFirst()) {
                JSONObject jsonObject = new JSONObject(cursor.getString(0));
                elementos = searchElementos(jsonObject);
            }else{
                elementos = "No hay evaluaciones anteriores";
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return elementos;
    }

    //convierte a una lista el string que contiene las opciones
    private ArrayList<ElementDataList> transformJsonToList(String json){
        ArrayList<ElementDataList> mList;
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String elementList = jsonObject.getJSONArray("List").toString();
            mList = gson.fromJson(elementList, new TypeToken<ArrayList<ElementDataList>>(){}.getType());
        }catch (JSONException e){
            e.printStackTrace();
            return null;
        }
        return mList;
    }

    private String searchElementos(JSONObject object) throws JSONException {
        String group_name = "ELEMENTOS";
        JSONObject elementObject = object.getJSONObject(group_name);
        JSONArray json_values = elementObject.names();
        String arrayName = json_values.getString(0);
        JSONArray data_elementos = elementObject.getJSONArray(arrayName);

        StringBuilder elementList = new StringBuilder();

        for (int i = 0; i < data_elementos.length(); i++){
            JSONObject mJson = data_elementos.getJSONObject(i);
            Gson gson = new Gson();
            String elemento_keys = elementObject.get(json_values.getString(1)).toString();
            String[] elemento_keys_array = gson.fromJson(elemento_keys, String[].class);
            for (String mString : elemento_keys_array){
                if(mString.contains("id_elemento")){
                    elementList.append(mJson.get(mString).toString()).append(",");
                    break;
                }
            }
        }

        return elementList.toString();
    }
}
