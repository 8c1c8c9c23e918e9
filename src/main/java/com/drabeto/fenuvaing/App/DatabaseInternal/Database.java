package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.drabeto.fenuvaing.App.Models.DataModels.Table_Data;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.CartillaHeadKey;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Config_Selected;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Connection;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Model_Table;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Objects;

public abstract class Database extends SQLiteOpenHelper {

    private final String TAG = this.getClass().getSimpleName();
    private static final String DBNAME = "FenUva.db";
    private static final int DB_VERSION = 19;

    public Database(Context context) {
        super(context, DBNAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Field[] fields = TABLES.class.getDeclaredFields();
        for (Field filed: fields)  {
            try {
                Model_Table table = (Model_Table) TABLES.class.getDeclaredField(filed.getName()).get(filed);
                Log.d(TAG, "onCreate: TABLE NAME --> " + Objects.requireNonNull(table).getTable_name());
                Log.d(TAG, "onCreate: TABLE columns --> " + table.CreateTable());
                db.execSQL(table.CreateTable());
            } catch (IllegalAccessException | NoSuchFieldException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            //This method verifies if there are new tables in the db scheme
            this.check_tables_info(db);
            this.check_tables_not_exist(db);
        }
    }

    private void check_tables_not_exist(SQLiteDatabase db) {
        Field[] fields = TABLES.class.getDeclaredFields();
        for (Field filed : fields) {
            try {
                Model_Table table = (Model_Table) TABLES.class.getDeclaredField(filed.getName()).get(filed);
                db.execSQL(Objects.requireNonNull(table).IfNotExistsCreateTable());
            } catch (IllegalAccessException | NoSuchFieldException e1) {
                e1.printStackTrace();
            }

        }
    }

    private void check_tables_info(SQLiteDatabase db) {
        Field[] fields = TABLES.class.getDeclaredFields();
        for (Field filed : fields) {
            try {
                Model_Table table = (Model_Table) TABLES.class.getDeclaredField(filed.getName()).get(filed);
                //query each table for his table info
                Cursor cursor = db.rawQuery("PRAGMA table_info(" + Objects.requireNonNull(table).getTable_name() + ")", null);
                if (cursor.moveToFirst()) {
                    Log.d(TAG, "check_table_info: columns" + Arrays.toString(cursor.getColumnNames()));
                    if (cursor.getCount() == table.getColumnsNames().length) {
                        //Do Nothing
                    } else {
                        for (int col_i = table.getColumnsNames().length - (table.getColumnsNames().length - cursor.getCount()); col_i < table.getColumnsNames().length; col_i++) {
                            //add missing column
                            db.execSQL("ALTER TABLE " + table.getTable_name() + " ADD COLUMN " + table.getColumnsNames()[col_i] + " " + table.getColumnType(col_i));
                        }

                    }
                }
                cursor.close();
            } catch (IllegalAccessException | NoSuchFieldException e1) {
                e1.printStackTrace();
            }

        }
    }

    /**
        //Here you only can find general databases methods
     **/
    public Connection getConnection () {
        try (Cursor cursor = this.getReadableDatabase().query(TABLES.CONNECTION.getTable_name(), new String[]{"ip","port","id","db","domain"}, null,null, null, null, null)){
            if(!cursor.moveToFirst())
                return null;

            return new Connection(){{
                setmIP(cursor.getString(0));
                setmPort(cursor.getString(1));
                setmID(cursor.getString(2));
                setmDb(cursor.getString(3));
                setDomain(cursor.getString(4));
            }};

        }
    }

    public boolean hasIPPortConfig () {
        try (Cursor cursor = this.getReadableDatabase().query(TABLES.CONNECTION.getTable_name(), new String[]{"ip"}, null,null, null, null, null)){
            if(!cursor.moveToFirst())
                return false;

            String ip = cursor.getString(0);
            return ip != null && !ip.isEmpty() && !ip.equals("203.0.113.10");
        }
    }

    public Config_Selected getConfig () {
        try (Cursor cursor = this.getReadableDatabase().query(TABLES.CONFIG_SELECTED.getTable_name(), new String[]{"*"}, null,null, null, null, null)){
            if(!cursor.moveToFirst())
                return null;

            return new Config_Selected(){{
                setId_campana(cursor.getString(0));
                setCampana(cursor.getString(1));
                setId_fundo(cursor.getString(2));
                setFundo(cursor.getString(3));
                setId_cultivo(cursor.getString(4));
                setCultivo(cursor.getString(5));
            }};
        }
    }

    public boolean checkForUnsentEvaluations(){
        String query = "SELECT " + "sent"
                + " FROM " + TABLES.DETAIL_HEADERS.getTable_name()
                + " dh JOIN " + TABLES.HEADER.getTable_name() + " h "
                + "ON dh.id_eval = h.id WHERE sent = 0";
        query += " AND id_campana = ?";
        String[] args = new String[]{String.valueOf(getConfig().getId_campana())};

        try(SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(query, args)){
            return cursor.moveToFirst();
        }catch (Exception e){e.printStackTrace();}
        return false;
    }

    public String getCampanaName(String id_campana, SQLiteDatabase db){
        try(Cursor cursor = db.query(TABLES.CONFIG_SELECTED.getTable_name(),new String[]{"campana"},"id_campana=?",new String[]{id_campana},null, null,null)){
            if(!cursor.moveToFirst())
                return "";
            else
                return cursor.getString(0);
        }
    }

    public String getWorkerName(int worker_id, SQLiteDatabase db){
        try(Cursor cursor = db.query(TABLES.WORKER.getTable_name(),new String[]{"name", "lastname"},"id=" + worker_id,null,null,null,null)){
            if(!cursor.moveToFirst())
                return "";
            else
                return cursor.getString(0)+" "+cursor.getString(1);
        }
    }

    public long getIDFromCombo(CartillaHeadKey obj){
        try(Cursor cursor = this.getReadableDatabase().query(TABLES.DETAIL_HEADERS.getTable_name(),new String[]{"id"},"id_eval="+obj.getId_eval()+" AND cod_lote=? AND key_combination=?",new String[]{String.valueOf(obj.getCod_lote()),String.valueOf(obj.getKey_combination())},null,null,null)){
            if(!cursor.moveToFirst())
                return -1;
            else
                return cursor.getLong(0);
        }
    }

    public String getCartillaName(int cartilla_id){
        try(Cursor cursor = this.getReadableDatabase().query(TABLES.EVAL_FORMATS.getTable_name(),new String[]{"description"},"id_format="+cartilla_id,null,null,null,null)){
            if(!cursor.moveToFirst())
                return null;
            else
                return cursor.getString(0);
        }
    }
    public int getNiveles(){
        int digitos = 0;
        try{
            try(Cursor cursor = this.getReadableDatabase().query(TABLES.NIVELES.getTable_name(), new String[]{"digitos"}, null,null, null, null, null)){
                if(cursor.moveToFirst())
                    digitos = cursor.getInt(0);
            }
        }catch (Exception e){e.printStackTrace();}

        return digitos;
    }

    public boolean HasSector(){
        try(Cursor cursor = this.getReadableDatabase().query(TABLES.SECTORES.getTable_name(), new String[]{"*"}, null,null, null, null, null)){
            return cursor.moveToFirst();
        }
    }

    /**
     // Here you only can find visual format method
     */
    public ArrayList<Table_Data> GetResumeMedBrot (long id_data) {
        DecimalFormat df = new DecimalFormat("#.##");
        try (SQLiteDatabase db = this.getReadableDatabase()){
            try (Cursor cursor = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id=" + id_data, null, null, null, null)){
                if (!cursor.moveToFirst())
                    return null;

                ArrayList<Table_Data> arrayList = new ArrayList<>();
                Cursor cursor2 = db.query(true,TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);

                String t_campana = getCampanaName(cursor.getString(1), db);
                String t_worker = getWorkerName(cursor.getInt(2), db);

                if(cursor2.moveToFirst()) {
                    do {
                        Table_Data table_data = new Table_Data();
                        table_data.getmValuesRows().put("Fecha", new Table_Data.Object_Data(){{
                            setTitle(cursor.getString(0));
                            setId_data(cursor.getString(0));
                            setmExtraData(id_data);
                        }});

                        //Begin Put Campana and Worker
                        table_data.getmValuesRows().put("Campaña", new Table_Data.Object_Data(){{
                            setTitle(t_campana);
                            setId_data(t_campana);
                        }});

                        table_data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data(){{
                            setTitle(t_worker);
                            setId_data(t_worker);
                        }});
                        //End Put Campana and Worker

                        table_data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                            setTitle(cursor2.getString(0));
                            setId_data(cursor2.getString(0));
                        }});

                        Cursor cursor_pl = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(),new String[]{"COUNT(key_combination)"},"cod_lote=? AND id_eval=?",new String[]{cursor2.getString(0),String.valueOf(id_data)},null,null,null,null);

                        int N_Plataforma = 0;
                        if(cursor_pl.moveToFirst())
                            N_Plataforma = cursor_pl.getInt(0);

                        cursor_pl.close();

                        Cursor cursor_values = db.rawQuery("SELECT description, SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d "
                                + "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh "
                                + "ON d.id_detail_header = dh.id "
                                + "JOIN " + TABLES.ITEMS.getTable_name() + " i "
                                + "ON d.id_item = i.id_item "
                                + "WHERE description NOT LIKE 'N°%' "
                                + "AND dh.id_eval = " + id_data + " AND dh.cod_lote = ?  GROUP BY description", new String[]{String.valueOf(cursor2.getString(0))});

                        double promedio = 0D;
                        if (cursor_values.moveToFirst()) {
                            do  {
                                String key = cursor_values.getString(0);
                                String valor = (cursor_values.isNull(1) ? "0" : String.valueOf((Double.parseDouble(cursor_values.getString(1)) / N_Plataforma)));
                                promedio += Double.parseDouble(valor);
                                table_data.getmValuesRows().put(key, new Table_Data.Object_Data() {{
                                    setTitle(String.valueOf(df.format(Double.parseDouble(valor))));
                                    setId_data(String.valueOf(df.format(Double.parseDouble(valor))));
                                }});
                            } while (cursor_values.moveToNext());
                        }
                        cursor_values.close();

                        promedio = promedio / 3;
                        //add promedio
                        double finalPromedio = promedio;
                        table_data.getmValuesRows().put("Promedio CM", new Table_Data.Object_Data() {{
                            setTitle(df.format(finalPromedio));
                            setId_data(df.format(finalPromedio));
                        }});
                        arrayList.add(table_data);
                    } while (cursor2.moveToNext());
                }

                cursor2.close();
                return arrayList;
            }catch(Exception e){e.printStackTrace();}
        }catch(Exception e){e.printStackTrace();}
        return null;
    }

 
}
