package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Lote;
import com.google.gson.Gson;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Database extends SQLiteOpenHelper {

    public String getConteoBrotesData(String id_lote, String id_planta){
        try(SQLiteDatabase db =getReadableDatabase()){
            String response="No hay evaluaciones anteriores";
            try(Cursor cursor=db.query(TABLES.BROTES_DATA.getTable_name(),
                    new String[]{"vigor", "poda", "poda_inv",
                            "lateral", "lateral_inv",
                            "basal", "basal_inv","fecha"},
                    "id_lote=? AND id_planta=?",
                    new String[]{id_lote,id_planta},
                    null,
                    null,null)){
                if (cursor.moveToFirst()){
                    response="Última fecha evaluada: \n"+cursor.getString(7)
                            +"\n\nVigor: "+ (cursor.getString(0)==null ? "0" : cursor.getString(0))
                            +"\n\nPoda: "+ (cursor.getString(1)==null ? "0" : cursor.getString(1))
                            +"\nPoda no viable.: "+ (cursor.getString(2)==null ? "0" : cursor.getString(2))
                            +"\n\nLateral: "+ (cursor.getString(3)==null ? "0" : cursor.getString(3))+
                            "\nLateral no viable: "+ (cursor.getString(4)==null ? "0" :cursor.getString(4))
                            +"\n\nBasal: "+ (cursor.getString(5)==null ? "0" :cursor.getString(5))
                            +"\nBasal no viable: "+ (cursor.getString(6)==null ? "0" :cursor.getString(6));
                }
            }
            return response;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;

    }

    // The first entry of "BROTES" holds the records, the second lists the fields to show.
    private String searchBrote(String codLote, int codPlanta, JSONObject object) throws JSONException {
        StringBuilder response=new StringBuilder();
        JSONArray names=object.getJSONObject("BROTES").names();
        JSONObject broteObject=object.getJSONObject("BROTES");
        JSONArray broteArray=broteObject.getJSONArray(names.getString(0));
        JSONObject current;

        for (int i=0;i<broteArray.length();i++){
            current=broteArray.getJSONObject(i);
            String nomb_lote=current.getString("id_lote");
            int planta=current.getInt("id_planta");
            if (codLote.equals(nomb_lote) && codPlanta==planta){
                    Gson gson = new Gson();
                    String[] disEvaluacion = gson.fromJson
                            (object.getJSONObject("BROTES").get(names.getString(1)).toString(), String[].class);
                    for (String s : disEvaluacion) {
                        if (s.contains("fecha")) {
                            response.append(s).append(":\n").append(current.get(s).toString()).append("\n\n");
                        } else if (s.contains("viable") || s.contains("Vigor")) {
                            response.append(s).append(": ").append(current.get(s).toString()).append("\n\n");
                        } else if (!s.contains("lote") && !s.contains("planta") && !s.contains("brote")) {
                            response.append(s).append(": ").append(current.get(s).toString()).append("\n");
                        }
                    }
                return response.toString();
            }
        }
        return "";
    }

    private String searchYema(String codLote, int codPlanta,String tipBrote, JSONObject object) throws JSONException {
        StringBuilder response=new StringBuilder();
        JSONArray names=object.getJSONObject("YEMAS").names();
        JSONObject broteObject=object.getJSONObject("YEMAS");
        JSONArray broteArray=broteObject.getJSONArray(names.getString(0));
        JSONObject current;

        for (int i=0;i<broteArray.length();i++){
            current=broteArray.getJSONObject(i);
            String nomb_lote=current.getString("id_lote");
            String _tipoBrot=current.getString("tipo_brote");
            int planta=current.getInt("id_planta");
            if (codLote.equals(nomb_lote) && codPlanta==planta && _tipoBrot.equals(tipBrote)){
                Gson gson = new Gson();
                String[] disEvaluacion = gson.fromJson
                        (object.getJSONObject("YEMAS").get(names.getString(1)).toString(), String[].class);
                for (String s : disEvaluacion) {
                    if (s.contains("fecha")) {
                        response.append(s).append(":\n").append(current.get(s).toString()).append("\n\n");
                    } else if (s.endsWith("Per.") || s.contains("Vigor")) {
                        response.append(s).append(": ").append(current.get(s).toString()).append("\n\n");
                    } else if (!s.contains("lote") && !s.contains("planta") && !s.contains("brote")) {
                        response.append(s).append(": ").append(current.get(s).toString()).append("\n");
                    }
                }
                return response.toString();
            }
        }
        return "";
    }

    public String getConteoYemasDataFromHelper(String codLote, int codPlanta, String tipoBrote){
        try(SQLiteDatabase db =getReadableDatabase()){
            String response="No hay evaluaciones anteriores";
            try(Cursor cursor=db.query(TABLES.HELPER_DATA.getTable_name(),
                    new String[]{"data_object"},
                    "group_name=?",
                    new String[]{"YEMAS"},
                    null,
                    null,
                    null
            )){
                if (cursor.moveToFirst()){
                    JSONObject object=new JSONObject(cursor.getString(0));
                    response=searchYema(codLote,codPlanta,tipoBrote,object);
                }
                return response;
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }



    public ArrayList<Lote> getLotes(String sector){
        try(Cursor c=getReadableDatabase().query(TABLES.LOTES.getTable_name(),new String[]{"*"},
                    "id_lote like ?",
                    new String[]{sector+"%"},null,null,"id_lote")){
            if (c.moveToFirst()){
                ArrayList<Lote> response=new ArrayList<>();
                do{
                    response.add(new Lote(){{
                        setId_lote(c.getString(0));
                        setId_campana(c.getString(1));
                        setId_var_cultivo(c.getString(2));
                    }});
                }while (c.moveToNext());
                return response;
            }else{
                return new ArrayList<>();
            }

        }
    }

    public ArrayList<Lote> getLotesT(String cod_sector, long id_eval, int cartilla){
        ArrayList<Lote> response=new ArrayList<>();
        try{
                try(
                    Cursor c=getReadableDatabase().rawQuery("SELECT DISTINCT id_lote, id_campana, id_var_cultivo, nomb_lote"
                            +" FROM "+TABLES.DETAIL_HEADERS.getTable_name()+" d JOIN "+
                            TABLES.LOTES.getTable_name()+" l ON d.cod_lote = l.id_lote"+
                                    " WHERE l.id_sector  LIKE ?"+" AND id_eval = "+
                            id_eval+" AND cartilla = "+cartilla,new String[]{cod_sector+"%"})){
                                if (c.moveToFirst()){
                                    do{
                                        response.add(new Lote(){{
                                            setId_lote(c.getString(0));
                                            setId_campana(c.getString(1));
                                            setId_var_cultivo(c.getString(2));
                                            setName_lote(c.getString(3));
                                        }});
                                    }while (c.moveToNext());
                                }else{
                                    return new ArrayList<>();
                                }
                }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return response;
    }

    public String getConteoBrotesDataFromHelper(String codLote, int codPlanta){
        try(SQLiteDatabase db =getReadableDatabase()){
            String response="No hay evaluaciones anteriores";
            try(Cursor cursor=db.query(TABLES.HELPER_DATA.getTable_name(),
                    new String[]{"data_object"},
                    "group_name=?",
                    new String[]{"BROTES"},
                    null,
                    null,
                    null
            )){
                if (cursor.moveToFirst()){
                    JSONObject object=new JSONObject(cursor.getString(0));
                    response=searchBrote(codLote,codPlanta,object);
                }
                return response;
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;

    }

    public boolean MapAlreadyExitsts(String id_fundo){
        try(Cursor c=getReadableDatabase().query(TABLES.CONFIG_SELECTED.getTable_name(),
                    new String[]{"id_fundo"},
                    "id_fundo=?",
                    new String[]{id_fundo},null,null,null)){
            return c.moveToFirst();
        }

    }
    public Lote getLoteMatched(String name_lote){
        try(Cursor c=getReadableDatabase().query(TABLES.LOTES.getTable_name(),new String[]{
                    "cod_lote",
                    "nomb_lote",
                    "cod_sector"
                    },
                    "nomb_lote=?",
                    new String[]{name_lote},
                    null,null,null,null)){
            if (c.moveToFirst()){
                return new Lote(){{
                    setId_lote(c.getString(0));
                    setName_lote(c.getString(1));
                    setId_sector(c.getString(2));
                }};
            }
            return null;
        }
    }
}
