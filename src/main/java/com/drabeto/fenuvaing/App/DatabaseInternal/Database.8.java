package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.DataHeader;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Planta;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Sector;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Variedad;
import java.util.ArrayList;
import java.util.Collection;

public abstract class Database extends SQLiteOpenHelper {

    public ArrayList<Sector> getSectores() {
        SQLiteDatabase db = getReadableDatabase();

        try(Cursor c = db.query(TABLES.SECTORES.getTable_name(), new String[]{"*"}, null, null, null, null, null)){
            if (!c.moveToFirst()) return null;
            ArrayList<Sector> sectores = new ArrayList<>();
            do{
                Sector s = new Sector(){{
                    setId_sector(c.getString(0));
                    setNomb_sector(c.getString(1));
                    setId_campana(c.getString(2));
                }};
                sectores.add(s);
            }while (c.moveToNext());
            return sectores;
        }
    }

    public ArrayList<Planta> getPlantas(String id_lote, String id_var_cultivo, String id_cartilla) {
        SQLiteDatabase db = null;
        try {
            ArrayList<Planta> plantas = new ArrayList<>();
            if(id_var_cultivo == null) {
                plantas.add(new Planta(){{
                    setId_planta(-1);
                    setNomb_planta("Falta variedad");
                }});
                return plantas;
            }
            try
            {
                db = getReadableDatabase();
                try(Cursor c = db.query(TABLES.PLANTAS.getTable_name(), new String[]{"id_planta", "nomb_planta"},
                        "id_lote=? AND id_var_cultivo=? AND id_cartilla=?",
                        new String[]{id_lote, id_var_cultivo, id_cartilla}, null, null, null)){
                    if (!c.moveToFirst()) {
                        plantas.add(new Planta() {{
                            setId_planta(-1);
                            setNomb_planta("Falta variedad");
                        }});
                        return null;
                    }
                    do{
                        plantas.add(new Planta(){{
                            setId_planta(c.getInt(0));
                            setNomb_planta(c.getString(1));
                        }});
                    }while (c.moveToNext());
                }
            }
            catch (Exception ex1)
            {
                ex1.printStackTrace();
                return null;
            }
            return plantas;
        }
        finally {
            if(db != null)  {
                try {
                    db.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }
        }
    }


    public boolean hasVariedades(){
        try(Cursor c = getReadableDatabase().query(TABLES.VARIEDADES.getTable_name(), new String[]{"*"}, null, null, null, null, null)){
            return c.moveToFirst();
        }
    }

    public String getSector(String id_sector) {
        try(Cursor c = getReadableDatabase().query(TABLES.SECTORES.getTable_name(), new String[] {"nomb_sector"}, "id_sector=?", new String[]{id_sector}, null, null, null)){
            return !c.moveToFirst() ? null : c.getString(0);
        }
    }

    public boolean hasVarietyColumn(int cartilla) {
        try(SQLiteDatabase db = getReadableDatabase();
            Cursor c = db.query(TABLES.CARTILLAS_COLUMNS.getTable_name(), new String[]{"description", "id_cartilla"},
                    "id_cartilla =? AND description =? ", new String[]{String.valueOf(cartilla), "variedad"}, null, null, null)){
            return c.moveToFirst();
        }
        catch (Exception ex1) {
            ex1.printStackTrace();
            return false;
        }
    }

    // Wraps each comma-separated value in single quotes for use inside an SQL IN (...) clause
    private String InClasueByStringConcat(String data) {
        if (!data.contains(",")) return "'" + data.replace("'", "''") + "'";
        StringBuilder new_inClause = new StringBuilder();
        String[] temp = data.split(",");
        for (int i = 0; i < temp.length; i++) {
            String item = temp[i];
            new_inClause.append("'").append(item.replace("'", "''")).append("'");
            if (i != (temp.length - 1)) {
                new_inClause.append(",");
            }
        }
        return new_inClause.toString();
    }

    public String inClasueByStringConcatWithNumber(Collection<Integer> data) {

        StringBuilder new_inClause = new StringBuilder();

        int i = 0;
        for (int item : data) {
            new_inClause.append(item);
            if (i != (data.size() - 1)) {
                new_inClause.append(",");
            }
            ++i;
        }

        return new_inClause.toString();
    }

    public ArrayList<Variedad> getVariedadesByLote(String String_idVariedades) {

        try(Cursor c = getReadableDatabase().query(TABLES.VARIEDADES.getTable_name(), new String[] {"*"}, "id_variedad IN(" + InClasueByStringConcat(String_idVariedades) + ")", null, null, null, null)) {
            if (!c.moveToFirst()) return null;
            ArrayList<Variedad> variedades = new ArrayList<>();
            variedades.add(new Variedad(){{ setVariedad("VARIEDAD");}});
            do {
                variedades.add(new Variedad(){{
                    setId_variedad(c.getString(0));
                    setVariedad(c.getString(1));
                    setCod_cultivo(c.getString(2));
                }});
            } while (c.moveToNext());

            return variedades;
        }
    }

    public String getSavedVariedad(long id_dh) {
        try(Cursor c = getReadableDatabase().query(TABLES.EXTRA_INFO.getTable_name(), new String[]{"valor"}, "id_dh=" + id_dh, null, null, null, null)){
            return !c.moveToFirst() ? "" : c.getString(0);
        }
    }

    public void addMapCartography(String cartography) {
        try(SQLiteDatabase db = getWritableDatabase()){
            ContentValues cv = new ContentValues();
            cv.put("cartography", cartography);
            db.update(TABLES.CONFIG_SELECTED.getTable_name(), cv, null, null);
        }

    }

    public String getMap() {
        try(Cursor c = getReadableDatabase().query(TABLES.CONFIG_SELECTED.getTable_name(), new String[]{"cartography"}, null, null, null, null, null) ){
            return (!c.moveToFirst()) ? null : c.getString(0);
        }
    }

    public String getMap(String id_fundo) {
        try(Cursor c = getReadableDatabase().query(TABLES.CONFIG_SELECTED.getTable_name(), new String[]{"cartography"}, "id_fundo=?", new String[]{id_fundo}, null, null, null) ){
            return (!c.moveToFirst()) ? null : c.getString(0);
        }
    }

    public boolean hasFotoEnabled(int id_cartilla) {
        try(Cursor c = getReadableDatabase().query(TABLES.CARTILLAS_COLUMNS.getTable_name(), new String[]{"description"},
                "id_cartilla=" + id_cartilla + " AND description=?", new String[]{"foto"}, null, null, null)){
                return c.moveToFirst();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public String getSpinnerFenDetails(DataHeader dataHeader, String cod_lote, String fen) {
        SQLiteDatabase db = null;
        try {
            ArrayList<String> fens = new ArrayList<>();
            StringBuilder spinner = new StringBuilder();
            try
            {
                db = getReadableDatabase();
                try(Cursor c = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"key_combination"},
                        "id_eval=" + dataHeader.getId() + " AND cod_lote=? AND key_combination LIKE ?",
                        new String[]{cod_lote, fen + ",%"}, null, null, null, null)){
                    if (c.moveToFirst()) {
                        do{
                            if(!fens.contains(c.getString(0).split(",")[1])) {
                                fens.add(c.getString(0).split(",")[1]);
                                spinner.append(c.getString(0).split(",")[1]).append("\n");
                            }
                        }while (c.moveToNext());
                    }
                }
            }
            catch (Exception ex1)
            {
                ex1.printStackTrace();
                return null;
            }
            return spinner.toString().trim();
        }
        finally {
            if(db != null) {
                try {
                    db.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }
        }
    }

    public String getConteoYemasData(String id_lote, String id_planta, String type) {
        SQLiteDatabase db = null;
        try {
            try{
                db = getReadableDatabase();

                try(Cursor c = db.query(TABLES.YEMAS_DATA.getTable_name(), new String[]{"vigor", "yema", "yema_per", "apertura", "apertura_per", "flor", "flor_per", "cuaja", "cuaja_per",
                                "crec1", "crec1_per", "crec2", "crec2_per", "envero", "envero_per", "cosecha", "cosecha_per", "fecha"},
                        "id_lote=? AND id_planta=? AND tipo_brote=?",
                        new String[]{id_lote, id_planta, type}, null, null, null)){
                    return c.moveToFirst() ? "Última fecha evaluada: " + "\n" + c.getString(17) +  "\n\nVigor: " + (c.getString(0) == null ? "0" : c.getString(0)) +
                            "\n\nYema: " + (c.getString(1) == null ? "0" : c.getString(1)) +
                            "\nYema Per.: " + (c.getString(2) == null ? "0" : c.getString(2)) +
                            "\n\nApertura: " + (c.getString(3) == null ? "0" : c.getString(3)) +
                            "\nApertura Per.: " + (c.getString(4) == null ? "0" : c.getString(4)) +
                            "\n\nFlor: " + (c.getString(5) == null ? "0" : c.getString(5)) +
                            "\nFlor Per.: " + (c.getString(6) == null ? "0" : c.getString(6)) +
                            "\n\nCuaja: " + (c.getString(7) == null ? "0" : c.getString(7)) +
                            "\nCuaja Per.: " + (c.getString(8) == null ? "0" : c.getString(8)) +
                            "\n\nCrec 1: " + (c.getString(9) == null ? "0" : c.getString(9)) +
                            "\nCrec 1 Per.: " + (c.getString(10) == null ? "0" : c.getString(10)) +
                            "\n\nCrec 2: " + (c.getString(11) == null ? "0" : c.getString(11)) +
                            "\nCrec 2 Per.: " + (c.getString(12) == null ? "0" : c.getString(12)) +
                            "\n\nEnvero: " + (c.getString(13) == null ? "0" : c.getString(13)) +
                            "\nEnvero Per.: " + (c.getString(14) == null ? "0" : c.getString(14)) +
                            "\n\nCosecha: " + (c.getString(15) == null ? "0" : c.getString(15)) +
                            "\nCosecha Per.: " + (c.getString(16) == null ? "0" : c.getString(16)) :
                            "No hay evaluaciones anteriores";
                }
            }
            catch (Exception ex1)
            {
                ex1.printStackTrace();
                return null;
            }
        }
        finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }
        }
    }

}
