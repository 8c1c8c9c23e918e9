/*
 * Keeps the app's local SQLite store for field evaluations. It creates and upgrades every table
 * described by the Model_Table fields declared in TABLES. It answers small lookups for connection,
 * configuration, lots, plants, varieties and helper JSON, and it builds report rows and upload
 * payloads from the evaluation tables. Most summary builders follow one path: read the header row
 * by id, list the distinct lots of its detail headers, count the detail headers of each lot, then
 * aggregate the joined detail values per item description into a Table_Data whose keys become
 * columns. The upload builders turn each detail header into one Object row laid out as key parts,
 * extra info, time, coordinates, comment and detail values.
 */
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
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.DataHeader;
import android.content.ContentValues;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Planta;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Sector;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Variedad;
import java.util.Collection;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Lote;
import com.google.gson.Gson;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.drabeto.fenuvaing.App.Models.DataModels.EvaluationItem;
import com.drabeto.fenuvaing.App.Models.DataModels.HeadData;
import android.database.SQLException;
import com.drabeto.fenuvaing.App.Models.DataModels.PhotoFile;
import com.drabeto.fenuvaing.App.Models.DataModels.Products;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Declared abstract, so it is used only through a subclass. Every method works on the one database
 * file named by DBNAME through the connection that SQLiteOpenHelper manages.
 */
public abstract class Database extends SQLiteOpenHelper {

    /**
     * The tag is taken from the runtime class, so log lines show the concrete subclass name rather
     * than Database.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Every query in this class goes to this single file name; changing it makes the helper create
     * a fresh, empty database instead of opening the existing one.
     */
    private static final String DBNAME = "FenUva.db";
    /**
     * Raising this number is what makes SQLiteOpenHelper call onUpgrade on devices with an older
     * file. The upgrade path below only creates missing tables and appends missing trailing
     * columns, so renames, removals or type changes are not applied by it.
     */
    private static final int DB_VERSION = 19;

    /**
     * Passes a null CursorFactory, so the default SQLite cursors are used. The file is opened or
     * created lazily on the first getReadableDatabase or getWritableDatabase call, not in this
     * constructor.
     */
    public Database(Context context) {
        super(context, DBNAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates one table per declared field of TABLES through reflection, so adding a
        // Model_Table field there is enough for fresh installs. Java does not specify the order of
        // getDeclaredFields, so the tables are created in no guaranteed order.
        Field[] fields = TABLES.class.getDeclaredFields();
        for (Field filed: fields)  {
            try {
                // The field is looked up again by its own name and read with the Field object
                // itself as the instance argument; Java ignores that argument for a static field.
                // A field that is not a Model_Table throws ClassCastException, which the catch
                // below does not handle, and that ends creation.
                Model_Table table = (Model_Table) TABLES.class.getDeclaredField(filed.getName()).get(filed);
                Log.d(TAG, "onCreate: TABLE NAME --> " + Objects.requireNonNull(table).getTable_name());
                Log.d(TAG, "onCreate: TABLE columns --> " + table.CreateTable());
                // CreateTable yields the full CREATE statement for the table. An SQL error from
                // execSQL is not one of the caught reflection exceptions, so it propagates out of
                // onCreate.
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

    /**
     * Runs the IF NOT EXISTS form of each table's CREATE statement, so tables already present are
     * left untouched and only missing ones are created with their full column list.
     */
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

    /**
     * Compares the column count of each existing table with its Model_Table definition and appends
     * the missing columns with ALTER TABLE ADD COLUMN, using the type the model gives for each
     * column index.
     */
    private void check_tables_info(SQLiteDatabase db) {
        Field[] fields = TABLES.class.getDeclaredFields();
        for (Field filed : fields) {
            try {
                Model_Table table = (Model_Table) TABLES.class.getDeclaredField(filed.getName()).get(filed);
                //query each table for his table info
                Cursor cursor = db.rawQuery("PRAGMA table_info(" + Objects.requireNonNull(table).getTable_name() + ")", null);
                // An empty result means the table does not exist yet; it is left for
                // check_tables_not_exist, which runs next.
                if (cursor.moveToFirst()) {
                    Log.d(TAG, "check_table_info: columns" + Arrays.toString(cursor.getColumnNames()));
                    // Only the counts are compared, not the names. The code therefore relies on
                    // the table's existing columns matching the first entries of getColumnsNames,
                    // with any new columns placed at the end of that list.
                    if (cursor.getCount() == table.getColumnsNames().length) {
                        //Do Nothing
                    } else {
                        // The start index simplifies to cursor.getCount(). Example: a model of 7
                        // columns and a table with 5 gives a start of 7 - (7 - 5) = 5, so indices
                        // 5 and 6 are added. When the table has more columns than the model the
                        // start is past the end and nothing is added.
                        for (int col_i = table.getColumnsNames().length - (table.getColumnsNames().length - cursor.getCount()); col_i < table.getColumnsNames().length; col_i++) {
                            //add missing column
                            db.execSQL("ALTER TABLE " + table.getTable_name() + " ADD COLUMN " + table.getColumnsNames()[col_i] + " " + table.getColumnType(col_i));
                        }

                    }
                }
                // Closed after both branches. An SQL error from ALTER TABLE is not one of the
                // caught exceptions, so it leaves the method before this line is reached.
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
        // Reads the first row of the connection table. The projection order fixes the indexes used
        // below: 0 ip, 1 port, 2 id, 3 db, 4 domain. Returns null when the table has no row.
        try (Cursor cursor = this.getReadableDatabase().query(TABLES.CONNECTION.getTable_name(), new String[]{"ip","port","id","db","domain"}, null,null, null, null, null)){
            if(!cursor.moveToFirst())
                return null;

            // Double-brace initialization creates an anonymous subclass of Connection and fills it
            // while the cursor is still open inside the try; the strings are read before
            // try-with-resources closes the cursor.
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
        // True only when the first connection row has an ip that is non-null, non-empty and
        // different from the one fixed literal address compared below. An empty table, a null ip,
        // an empty ip or that literal all count as not configured.
        try (Cursor cursor = this.getReadableDatabase().query(TABLES.CONNECTION.getTable_name(), new String[]{"ip"}, null,null, null, null, null)){
            if(!cursor.moveToFirst())
                return false;

            String ip = cursor.getString(0);
            // The literal is compared exactly with equals, so surrounding spaces or a different
            // spelling of the same address count as configured.
            return ip != null && !ip.isEmpty() && !ip.equals("203.0.113.10");
        }
    }

    public Config_Selected getConfig () {
        // Selects all columns and reads them by position 0 to 5, so the result depends on the
        // physical column order of the config table: id_campana, campana, id_fundo, fundo,
        // id_cultivo, cultivo. Any further columns, such as cartography, are ignored. Returns null
        // when there is no config row.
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
        // True when at least one detail header with sent = 0 belongs to a header of the configured
        // campaign; the join links detail headers to their header through id_eval, and only
        // existence is checked, not the number of rows.
        String query = "SELECT " + "sent"
                + " FROM " + TABLES.DETAIL_HEADERS.getTable_name()
                + " dh JOIN " + TABLES.HEADER.getTable_name() + " h "
                + "ON dh.id_eval = h.id WHERE sent = 0";
        query += " AND id_campana = ?";
        // getConfig() runs before the try, so an empty config table gives a NullPointerException
        // here that the catch below does not cover.
        String[] args = new String[]{String.valueOf(getConfig().getId_campana())};

        // The database handle is closed together with the cursor, so later callers reopen it
        // through getReadableDatabase. Any query error is logged and reported as false, the same
        // answer as having nothing unsent.
        try(SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(query, args)){
            return cursor.moveToFirst();
        }catch (Exception e){e.printStackTrace();}
        return false;
    }

    /**
     * Uses the caller's open database instead of opening one, so the summary builders can call it
     * inside their own try blocks without closing their handle. Returns an empty string when the
     * campaign id is not in the config table.
     */
    public String getCampanaName(String id_campana, SQLiteDatabase db){
        try(Cursor cursor = db.query(TABLES.CONFIG_SELECTED.getTable_name(),new String[]{"campana"},"id_campana=?",new String[]{id_campana},null, null,null)){
            if(!cursor.moveToFirst())
                return "";
            else
                return cursor.getString(0);
        }
    }

    /**
     * Returns name and lastname joined by one space, or an empty string when no worker has that
     * id. A null part is joined as the text null by string concatenation. The id is concatenated
     * into the where clause because it is an int.
     */
    public String getWorkerName(int worker_id, SQLiteDatabase db){
        try(Cursor cursor = db.query(TABLES.WORKER.getTable_name(),new String[]{"name", "lastname"},"id=" + worker_id,null,null,null,null)){
            if(!cursor.moveToFirst())
                return "";
            else
                return cursor.getString(0)+" "+cursor.getString(1);
        }
    }

    /**
     * Finds the detail header of one evaluation for a lot and key combination. Returns -1 when
     * none exists; later queries treat -1 as an id that matches no rows. If several rows share the
     * combination, only the first one returned is used.
     */
    public long getIDFromCombo(CartillaHeadKey obj){
        try(Cursor cursor = this.getReadableDatabase().query(TABLES.DETAIL_HEADERS.getTable_name(),new String[]{"id"},"id_eval="+obj.getId_eval()+" AND cod_lote=? AND key_combination=?",new String[]{String.valueOf(obj.getCod_lote()),String.valueOf(obj.getKey_combination())},null,null,null)){
            if(!cursor.moveToFirst())
                return -1;
            else
                return cursor.getLong(0);
        }
    }

    /**
     * Returns the description of the evaluation format whose id_format equals the given id, or
     * null when that format is absent.
     */
    public String getCartillaName(int cartilla_id){
        try(Cursor cursor = this.getReadableDatabase().query(TABLES.EVAL_FORMATS.getTable_name(),new String[]{"description"},"id_format="+cartilla_id,null,null,null,null)){
            if(!cursor.moveToFirst())
                return null;
            else
                return cursor.getString(0);
        }
    }
    /**
     * Reads digitos from the first row of the levels table. The result stays 0 when the table is
     * empty or the query throws, so callers cannot tell those cases apart from a stored 0.
     */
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

    /**
     * True when the sectors table has at least one row; the row content is not read.
     */
    public boolean HasSector(){
        try(Cursor cursor = this.getReadableDatabase().query(TABLES.SECTORES.getTable_name(), new String[]{"*"}, null,null, null, null, null)){
            return cursor.moveToFirst();
        }
    }

    /**
     // Here you only can find visual format method
     */
    public ArrayList<Table_Data> GetResumeMedBrot (long id_data) {
        // Builds one row per distinct lot of evaluation id_data with date, campaign, evaluator,
        // lot, the per-plate average of every item description and a Promedio CM value. Returns
        // null when the header is missing or any step throws. The pattern #.## keeps at most two
        // decimals and drops trailing zeros, so 2.5 prints as 2.5 and 3.0 as 3.
        DecimalFormat df = new DecimalFormat("#.##");
        try (SQLiteDatabase db = this.getReadableDatabase()){
            // The header row supplies fecha (0), id_campana (1) and worker_id (2). It stays open
            // for the whole loop because every lot row copies its date from it.
            try (Cursor cursor = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha","id_campana","worker_id"}, "id=" + id_data, null, null, null, null)){
                if (!cursor.moveToFirst())
                    return null;

                ArrayList<Table_Data> arrayList = new ArrayList<>();
                // The distinct flag makes this SELECT DISTINCT cod_lote, so a lot with many detail
                // headers yields a single report row.
                Cursor cursor2 = db.query(true,TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);

                // Campaign and worker names are looked up once, before the loop, since they are
                // the same for every lot row of one evaluation.
                String t_campana = getCampanaName(cursor.getString(1), db);
                String t_worker = getWorkerName(cursor.getInt(2), db);

                if(cursor2.moveToFirst()) {
                    do {
                        Table_Data table_data = new Table_Data();
                        // getmValuesRows returns a LinkedHashMap (its declared type is shown in
                        // GetResumeContRacBrot), so the order of put calls fixes the column order.
                        // Only Fecha carries the evaluation id as extra data for the row. A later
                        // put with the same key replaces the value but keeps the original
                        // position.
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

                        // COUNT(key_combination) counts this lot's detail headers with a non-null
                        // key, not distinct keys; the distinct flag has no effect on a single
                        // aggregate row. That count is the divisor for every item value below.
                        Cursor cursor_pl = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(),new String[]{"COUNT(key_combination)"},"cod_lote=? AND id_eval=?",new String[]{cursor2.getString(0),String.valueOf(id_data)},null,null,null,null);

                        int N_Plataforma = 0;
                        if(cursor_pl.moveToFirst())
                            N_Plataforma = cursor_pl.getInt(0);

                        cursor_pl.close();

                        // Sums valor per item description across all detail headers of the lot,
                        // skipping descriptions that start with N°. The lot code is bound as a
                        // parameter while id_data, a long, is concatenated into the text.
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
                                // A null SUM shows as 0. Example: with N_Plataforma 4 and a
                                // description summing 10, the value is 2.5. With N_Plataforma 0
                                // the double division gives Infinity, or NaN for a sum of 0, and
                                // that value flows into both the cell and the average.
                                String valor = (cursor_values.isNull(1) ? "0" : String.valueOf((Double.parseDouble(cursor_values.getString(1)) / N_Plataforma)));
                                // promedio accumulates the per-plate values of all descriptions of
                                // this lot before the division by 3 below; it restarts at 0 for
                                // every lot.
                                promedio += Double.parseDouble(valor);
                                table_data.getmValuesRows().put(key, new Table_Data.Object_Data() {{
                                    setTitle(df.format(Double.parseDouble(valor)));
                                    setId_data(df.format(Double.parseDouble(valor)));
                                }});
                            } while (cursor_values.moveToNext());
                        }
                        cursor_values.close();

                        // The sum of per-plate values is divided by the fixed 3 regardless of how
                        // many descriptions there were. Example: per-plate values 4, 5 and 6 give
                        // 15 / 3 = 5, while only two values 4 and 5 give 9 / 3 = 3.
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
                // A header whose evaluation has no detail headers returns an empty list here, not
                // null, so null from this method means a missing header or a failure.
                return arrayList;
            }catch(Exception e){e.printStackTrace();}
        }catch(Exception e){e.printStackTrace();}
        return null;
    }

 

    public ArrayList<Table_Data> GetResumeContRacBrot(long id_data)
    {
        // Same row frame as GetResumeMedBrot, but instead of one column per description it sums
        // five fixed description patterns per lot and divides each by the lot's detail header
        // count. Returns null when the header row is missing or any query throws.
        DecimalFormat df2 = new DecimalFormat("#.##");
        // The database and the header cursor are closed together when the try ends; the catch
        // returns null for any failure, including one from the inner queries.
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLES.HEADER.getTable_name(),
                     new String[]{"fecha", "id_campana", "worker_id"},
                     "id=" + id_data, null, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ArrayList<Table_Data> list = new ArrayList<>();
            Cursor c = db.query(true,
                    TABLES.DETAIL_HEADERS.getTable_name(),
                    new String[]{"cod_lote"},
                    "id_eval=" + id_data, null,
                    null, null, null, null);

            String campana = getCampanaName(cursor.getString(1), db);
            String worker_name = getWorkerName(cursor.getInt(2), db);

            if (c.moveToFirst()) {

                do {
                    double tol_rac = 0;
                    Table_Data tableData = new Table_Data();
                    // Holding the map directly keeps insertion order as column order: the four
                    // fixed columns first, then the Rac. columns in the order they are queried,
                    // with the total last.
                    LinkedHashMap<String, Table_Data.Object_Data> rows = tableData.getmValuesRows();
                    rows.put("Fecha", new Table_Data.Object_Data() {
                        {
                            setTitle(cursor.getString(0));
                            setId_data(cursor.getString(0));
                            setmExtraData(id_data);
                        }
                    });
                    rows.put("Campa\u00f1a", new Table_Data.Object_Data() {
                        {
                            setTitle(campana);
                            setId_data(campana);
                        }
                    });
                    rows.put("Evaluador", new Table_Data.Object_Data() {
                        {
                            setTitle(worker_name);
                            setId_data(worker_name);
                        }
                    });
                    rows.put("Lote", new Table_Data.Object_Data() {
                        {
                            setTitle(c.getString(0));
                            setId_data(c.getString(0));
                        }
                    });

                    // num_frutas is the non-null key_combination count of this lot's detail
                    // headers and divides every pattern sum below.
                    Cursor cRow = db.query(true,
                            TABLES.DETAIL_HEADERS.getTable_name(),
                            new String[]{"COUNT(key_combination)"},
                            "cod_lote=? AND id_eval=?",
                            new String[]{c.getString(0), String.valueOf(id_data)}, null, null, null, null);

                    int num_frutas = 0;
                    if (cRow.moveToFirst()) {
                        num_frutas = cRow.getInt(0);
                    }
                    cRow.close();

                    // An aggregate without GROUP BY returns exactly one row, so moveToFirst
                    // succeeds even when no description matches; SUM is then NULL and isNull turns
                    // it into 0. The LIKE pattern matches the word anywhere in the description, so
                    // a description containing two of the words counts in both columns.
                    cRow = db.rawQuery("SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d " +
                            "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id " +
                            "JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item " +
                            "WHERE description NOT LIKE 'N\u00b0%' AND dh.id_eval = " + id_data +
                            " AND dh.cod_lote = ? AND description LIKE '%Peque\u00f1o%'", new String[]{c.getString(0)});

                    if (cRow.moveToFirst()) {
                        // Example: a Pequeño sum of 12 over 8 detail headers gives 1.5, printed as
                        // 1.5; a sum of 10 over 3 gives 3.333..., printed as 3.33.
                        String res = cRow.isNull(0) ? "0" : String.valueOf(Double.parseDouble(cRow.getString(0)) / num_frutas);
                        rows.put("Rac. Peque\u00f1o", new Table_Data.Object_Data() {
                            {
                                setTitle(df2.format(Double.valueOf(res)));
                                setId_data(df2.format(Double.valueOf(res)));
                            }
                        });
                    }
                    cRow.close();
                    cRow = db.rawQuery("SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d " +
                            "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id " +
                            "JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item " +
                            "WHERE description NOT LIKE 'N\u00b0%' AND dh.id_eval = " + id_data +
                            " AND dh.cod_lote = ? AND description LIKE '%Mediano%'", new String[]{c.getString(0)});
                    if (cRow.moveToFirst()) {
                        String res = cRow.isNull(0) ? "0" : String.valueOf(Double.parseDouble(cRow.getString(0)) / num_frutas);
                        tol_rac += Double.parseDouble(res);
                        rows.put("Rac. Mediano", new Table_Data.Object_Data() {
                            {
                                setTitle(df2.format(Double.valueOf(res)));
                                setId_data(df2.format(Double.valueOf(res)));
                            }
                        });
                    }
                    cRow.close();
                    cRow = db.rawQuery("SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d " +
                            "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id " +
                            "JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item " +
                            "WHERE description NOT LIKE 'N\u00b0%' AND dh.id_eval = " + id_data +
                            " AND dh.cod_lote = ? AND description LIKE '%Grande%'", new String[]{c.getString(0)});
                    if (cRow.moveToFirst()) {
                        String res = cRow.isNull(0) ? "0" : String.valueOf(Double.parseDouble(cRow.getString(0)) / num_frutas);
                        tol_rac += Double.parseDouble(res);
                        rows.put("Rac. Grande", new Table_Data.Object_Data() {
                            {
                                setTitle(df2.format(Double.valueOf(res)));
                                setId_data(df2.format(Double.valueOf(res)));
                            }
                        });
                    }
                    cRow.close();
                    cRow = db.rawQuery("SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d " +
                            "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id " +
                            "JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item " +
                            "WHERE description NOT LIKE 'N\u00b0%' AND dh.id_eval = " + id_data +
                            " AND dh.cod_lote = ? AND description LIKE '%Dobles%'", new String[]{c.getString(0)});
                    if (cRow.moveToFirst()) {
                        String res = cRow.isNull(0) ? "0" : String.valueOf(Double.parseDouble(cRow.getString(0)) / num_frutas);
                        rows.put("Rac. Dobles", new Table_Data.Object_Data() {
                            {
                                setTitle(df2.format(Double.valueOf(res)));
                                setId_data(df2.format(Double.valueOf(res)));
                            }
                        });
                    }
                    cRow.close();
                    cRow = db.rawQuery("SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d " +
                            "JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id " +
                            "JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item " +
                            "WHERE description NOT LIKE 'N\u00b0%' AND dh.id_eval = " + id_data +
                            " AND dh.cod_lote = ? AND description LIKE '%Filaje%'", new String[]{c.getString(0)});
                    if (cRow.moveToFirst()) {
                        String res = cRow.isNull(0) ? "0" : String.valueOf(Double.parseDouble(cRow.getString(0)) / num_frutas);
                        rows.put("Filaje/Planta", new Table_Data.Object_Data() {
                            {
                                setTitle(df2.format(Double.valueOf(res)));
                                setId_data(df2.format(Double.valueOf(res)));
                            }
                        });
                    }
                    cRow.close();

                    // The total only sums the Mediano and Grande values
                    double prom = tol_rac;
                    // Example: Mediano 2.25 and Grande 1.5 give a Rac. Total/Planta of 3.75,
                    // whatever the Pequeño, Dobles and Filaje values are.
                    rows.put("Rac. Total/Planta", new Table_Data.Object_Data() {
                        {
                            setTitle(df2.format(prom));
                            setId_data(df2.format(prom));
                        }
                    });

                    list.add(tableData);
                } while (c.moveToNext());
            }
            c.close();
            // An evaluation whose header exists but has no detail headers returns an empty list,
            // not null.
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    public ArrayList<Table_Data> GetResumeDesbrote(long id_data) {

        // Per lot, reports the sum of descriptions starting with C and the sum of those starting
        // with R, each divided by the lot's detail header count. list_data stays null when the
        // header row is missing, so null means either no header or a failure.
        DecimalFormat df = new DecimalFormat("#.##");
        ArrayList<Table_Data> list_data = null;
        SQLiteDatabase db;

        // Opening happens in its own try so that db is definitely assigned before the try-finally
        // below, which closes it on every later path.
        try {
            db = this.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try(Cursor cursor = db.query(
                TABLES.HEADER.getTable_name(),
                new String[]{"fecha","id_campana","worker_id"},
                "id" + "="+id_data,
                null,
                null,
                null,
                null)) {

            if (cursor.moveToFirst()) {
                list_data = new ArrayList<>();

                Cursor detail_cursor = db.query(
                        true,
                        TABLES.DETAIL_HEADERS.getTable_name(),
                        new String[]{"cod_lote"},
                        "id_eval" + "=" + id_data,
                        null,
                        null,
                        null,
                        null,
                        null);

                // Looked up once with the same open handle, before the lot loop, since both names
                // are shared by every lot row.
                String cod_campaña = getCampanaName(cursor.getString(1), db);
                String worker_name = getWorkerName(cursor.getInt(2), db);

                if (detail_cursor.moveToFirst()) {
                    do {
                        Table_Data data = new Table_Data();


                        data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(id_data);
                            }
                        });


                        data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                            {
                                setTitle(cod_campaña);
                                setId_data(cod_campaña);

                            }
                        });

                        data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);

                            }
                        });

                        data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                            {
                                setTitle(detail_cursor.getString(0));
                                setId_data(detail_cursor.getString(0));
                            }
                        });




                        int total_plants = 0;
                        // Counts this lot's detail headers with a non-null key combination; it
                        // divides both sums below and stays 0 when the lot has none.
                        Cursor count = db.query(true,TABLES.DETAIL_HEADERS.getTable_name(),
                                new String[]{"COUNT(key_combination)"},
                                "cod_lote=? AND id_eval=?",
                                new String[]{detail_cursor.getString(0),String.valueOf(id_data)},
                                null,
                                null,
                                null,
                                null);
                        if (count.moveToFirst()) total_plants = (count.getInt(0));
                        count.close();




                        String sql_query = "SELECT SUM(valor) FROM "
                                + TABLES.DETAILS.getTable_name() + " d JOIN "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN "
                                + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE "
                                + "id_eval = " + id_data + " AND dh.cod_lote = ? AND description LIKE 'C%'";

                        // LIKE 'C%' cannot match a description starting with N°, so this query
                        // needs no N° filter. SQLite LIKE ignores ASCII case, so descriptions
                        // starting with a lowercase c match too. The aggregate always returns one
                        // row, so the cell is always added.
                        Cursor total_brt = db.rawQuery(sql_query,new String[]{detail_cursor.getString(0)});
                        if(total_brt.moveToFirst()){
                            String total_convertes = "0";
                            if (!total_brt.isNull(0)) {
                                double brt = Double.parseDouble(total_brt.getString(0));
                                // Example: a C sum of 45 over 15 plants gives 3. With 0 plants the
                                // double division gives Infinity, or NaN for a zero sum.
                                total_convertes = String.valueOf(brt / total_plants);
                            }
                            final String total = total_convertes;
                            data.getmValuesRows().put("Tot. Brt/Plt", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(Double.valueOf(total)));
                                    setId_data(df.format(Double.valueOf(total)));
                                }
                            });
                        }
                        total_brt.close();

                        // Same shape as the C query, summing descriptions that start with R into
                        // Tot. Rac./Plt with the same per-plant division.
                        sql_query = "SELECT SUM(valor) FROM "
                                + TABLES.DETAILS.getTable_name() + " d JOIN "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN "
                                + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh."
                                + "id_eval = " + id_data + " AND dh.cod_lote = ? AND description LIKE 'R%'";

                        Cursor total_rc = db.rawQuery(sql_query,new String[]{detail_cursor.getString(0)});
                        if(total_rc.moveToFirst()){
                            String total_convertes = "0";
                            if (!total_rc.isNull(0)) {
                                double rc = Double.parseDouble(total_rc.getString(0));
                                total_convertes = String.valueOf(rc / total_plants);
                            }
                            final String total = total_convertes;
                            data.getmValuesRows().put("Tot. Rac./Plt", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(Double.valueOf(total)));
                                    setId_data(df.format(Double.valueOf(total)));
                                }
                            });
                        }
                        total_rc.close();



                        list_data.add(data);

                    } while (detail_cursor.moveToNext());
                }
                detail_cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally closes the handle on every path after opening. If close throws, the
            // return null inside finally replaces any value already being returned, including a
            // fully built list.
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }

        return list_data;
    }

    public ArrayList<Table_Data> GetResumeFloracion(long id_data) {

        // Per lot, expresses each description's summed value as a percentage of the lot's sum over
        // all non-N° descriptions, and adds a %Floración column built from two named descriptions.
        // list_data stays null when the header row is missing.
        DecimalFormat df = new DecimalFormat("#.##");
        ArrayList<Table_Data> list_data = null;
        SQLiteDatabase db;

        try {
            db = this.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try(Cursor cursor = db.query(
                TABLES.HEADER.getTable_name(),
                new String[]{"fecha","id_campana","worker_id"},
                "id" + "="+id_data,
                null,
                null,
                null,
                null)) {

            if (cursor.moveToFirst()) {
                list_data = new ArrayList<>();

                Cursor detail_cursor = db.query(
                        true,
                        TABLES.DETAIL_HEADERS.getTable_name(),
                        new String[]{"cod_lote"},
                        "id_eval" + "=" + id_data,
                        null,
                        null,
                        null,
                        null,
                        null);

                String cod_campaña = getCampanaName(cursor.getString(1), db);
                String worker_name = getWorkerName(cursor.getInt(2), db);

                if (detail_cursor.moveToFirst()) {
                    do {
                        Table_Data data = new Table_Data();


                        data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                            {
                                setTitle(cursor.getString(0));
                                setId_data(cursor.getString(0));
                                setmExtraData(id_data);
                            }
                        });


                        data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                            {
                                setTitle(cod_campaña);
                                setId_data(cod_campaña);

                            }
                        });

                        data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                            {
                                setTitle(worker_name);
                                setId_data(worker_name);

                            }
                        });

                        data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                            {
                                setTitle(detail_cursor.getString(0));
                                setId_data(detail_cursor.getString(0));
                            }
                        });

                        // The summed value of all counted items is the base for the percentages below
                        int total_counted = 0;

                        // No GROUP BY, so this returns the lot's single grand total over every
                        // non-N° description; it is the percentage base for each description
                        // below.
                        String  sql_query = "SELECT SUM(valor) FROM "
                                + TABLES.DETAILS.getTable_name() + " d JOIN "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN "
                                + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh."
                                + "id_eval = " + id_data + " AND dh.cod_lote = ? ";


                        Cursor total = db.rawQuery(sql_query,new String[]{detail_cursor.getString(0)});
                        if(total.moveToFirst()) {
                            // getInt truncates the SUM to an integer, so a total of 99.6 becomes
                            // 99 before it is used as the percentage base.
                            total_counted = total.getInt(0);
                        } else {
                            total_counted = 0;
                        }
                        total.close();

                        // GROUP BY description with ORDER BY position lists the descriptions in
                        // their configured order, which becomes their column order in the row.
                        sql_query = "SELECT description, SUM(valor) FROM "
                                + TABLES.DETAILS.getTable_name() + " d JOIN "
                                + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN "
                                + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh.id_eval = " + id_data + " AND dh.cod_lote = ?  GROUP BY description ORDER BY position";


                        Cursor result = db.rawQuery(sql_query,new String[]{detail_cursor.getString(0)});
                        double floracion = 0;
                        if(result.moveToFirst()){
                            do{
                                String desc_data = result.getString(0);
                                String total_convertes = "0";
                                if (!result.isNull(1)) {
                                    double flor = Double.parseDouble(result.getString(1));
                                    // Example: descriptions summing 30, 50 and 20 with
                                    // total_counted 100 give 30%, 50% and 20%. A total_counted of
                                    // 0 gives Infinity or NaN here.
                                    total_convertes = String.valueOf((flor*100)/total_counted);
                                }
                                // Only descriptions exactly equal to Plena floración or Rac.
                                // cuajado feed %Floración. With the values above, if those two
                                // were 30 and 50, %Floración would be 80.
                                if(desc_data.equals("Plena floración") || desc_data.equals("Rac. cuajado")) floracion+= Double.parseDouble(total_convertes);
                                final String value = total_convertes;
                                data.getmValuesRows().put(desc_data, new Table_Data.Object_Data() {
                                    {
                                        setTitle(df.format(Double.valueOf(value))+"%");
                                        setId_data(df.format(Double.valueOf(value))+"%");
                                    }
                                });
                            }while (result.moveToNext());
                        }
                        result.close();
                        double finalFloracion = floracion;
                        // Only the title is set for %Floración, unlike the other cells that also
                        // set id_data.
                        data.getmValuesRows().put("%Floración", new Table_Data.Object_Data() {
                            {
                                setTitle(df.format(finalFloracion)+"%");
                            }
                        });

                        list_data.add(data);

                    } while (detail_cursor.moveToNext());
                }
                detail_cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }

        return list_data;
    }

    /**
     * Per lot, divides each description's sum by the lot's detail header count and adds a Tot.
     * Rac./Planta column holding the sum of those averages. data stays null when the header row is
     * missing.
     */
    public ArrayList<Table_Data> GetResumeRaleo(long id_data){
        ArrayList<Table_Data> data = null;
        DecimalFormat df = new DecimalFormat("#.##");

        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor cursor_header = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id="+id_data, null, null, null, null)) {
                if (cursor_header.moveToFirst()) {
                    data = new ArrayList<>();
                    Cursor cursor_detail = db.query(true,TABLES.DETAIL_HEADERS.getTable_name(),new String[]{"cod_lote"}, "id_eval="+id_data, null, null, null, null, null);
                    String res_campana = getCampanaName(cursor_header.getString(1),db);
                    String res_eval = getWorkerName(cursor_header.getInt(2),db);
                    if(cursor_detail.moveToFirst()) {
                        do {
                            Table_Data table = new Table_Data();
                            table.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                setTitle(cursor_header.getString(0));
                                setId_data(cursor_header.getString(0));
                                setmExtraData(id_data);
                            }});
                            table.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                setTitle(res_campana);
                                setId_data(res_campana);
                            }});
                            table.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                setTitle(res_eval);
                                setId_data(res_eval);
                            }});
                            table.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                setTitle(cursor_detail.getString(0));
                                setId_data(cursor_detail.getString(0));
                            }});
                            Cursor cursor_cont = db.query(true,
                                    TABLES.DETAIL_HEADERS.getTable_name(),
                                    new String[]{"COUNT(key_combination)"},
                                    "cod_lote=? AND id_eval=?",
                                    new String[]{cursor_detail.getString(0),String.valueOf(id_data)},
                                    null, null, null, null);

                            int cont_plantas = 0;
                            if(cursor_cont.moveToFirst()){
                                cont_plantas = cursor_cont.getInt(0);
                            }
                            cursor_cont.close();
                            // Groups by description and orders by position, so each non-N°
                            // description appears once, in its configured order, and becomes one
                            // column.
                            String queryR = "SELECT description, SUM(valor) FROM "
                                    + TABLES.DETAILS.getTable_name() + " d JOIN "
                                    + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN "
                                    + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item "
                                    + "WHERE description NOT LIKE 'N°%' AND dh.id_eval = "+id_data+" AND dh.cod_lote = ? "
                                    + " GROUP BY description ORDER BY position";
                            Cursor cursor = db.rawQuery(queryR, new String[]{cursor_detail.getString(0)});

                            double res_sum_f = 0;
                            if(cursor.moveToFirst()){
                                do {
                                    String des = cursor.getString(0);
                                    String sum;
                                    if (!cursor.isNull(1)) {
                                        // Average per counted combination of the lot
                                        sum = String.valueOf(Double.parseDouble(cursor.getString(1)) / cont_plantas);
                                    } else {
                                        sum = "0";
                                    }
                                    // Example: averages 1.5, 2 and 0.5 give a Tot. Rac./Planta of
                                    // 4.
                                    res_sum_f += Double.parseDouble(sum);

                                    table.getmValuesRows().put(des, new Table_Data.Object_Data() {{
                                        setTitle(df.format(Double.valueOf(sum)));
                                        setId_data(df.format(Double.valueOf(sum)));
                                    }});

                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                            double finalRes_sum_f = res_sum_f;

                            // As with %Floración, only the title is filled for the total cell.
                            table.getmValuesRows().put("Tot. Rac./Planta", new Table_Data.Object_Data() {{
                                setTitle(df.format(finalRes_sum_f));
                            }});

                            data.add(table);
                        } while (cursor_detail.moveToNext());
                    }
                    cursor_detail.close();
                }
            } catch (Exception ex){
                ex.printStackTrace();
                return null;
            }
        } catch (Exception ex){
            ex.printStackTrace();
            return null;
        }

        return data;
    }

    /**
     * Per lot, reports a single Tot. Rac./Plt column: the sum of descriptions starting with N° Rac
     * divided by the lot's detail header count. Unlike the other builders, this one selects N°
     * descriptions instead of excluding them.
     */
    public ArrayList<Table_Data> GetResumeDesRac(long id_data){
        ArrayList<Table_Data> data = null;
        DecimalFormat df = new DecimalFormat("#.##");
        try (SQLiteDatabase db = getReadableDatabase()) {

            try (Cursor cursor_header = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id="+id_data, null, null, null, null)) {
                if (cursor_header.moveToFirst()) {
                    data = new ArrayList<>();
                    Cursor cursor_detail = db.query(true,TABLES.DETAIL_HEADERS.getTable_name(),new String[]{"cod_lote"}, "id_eval="+id_data, null, null, null, null, null);
                    String res_campana = getCampanaName(cursor_header.getString(1),db);
                    String res_user = getWorkerName(cursor_header.getInt(2),db);

                    if (cursor_detail.moveToFirst()) {
                        do {
                            Table_Data table = new Table_Data();
                            table.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
                                setTitle(cursor_header.getString(0));
                                setId_data(cursor_header.getString(0));
                                setmExtraData(id_data);
                            }});
                            table.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
                                setTitle(res_campana);
                                setId_data(res_campana);
                            }});
                            table.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
                                setTitle(res_user);
                                setId_data(res_user);
                            }});
                            table.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
                                setTitle(cursor_detail.getString(0));
                                setId_data(cursor_detail.getString(0));
                            }});

                            Cursor cursor_cont = db.query(true,
                                    TABLES.DETAIL_HEADERS.getTable_name(),
                                    new String[]{"COUNT(key_combination)"},
                                    "cod_lote=? AND id_eval=?",
                                    new String[]{cursor_detail.getString(0),String.valueOf(id_data)},
                                    null, null, null, null);

                            int cont_plantas = 0;
                            if(cursor_cont.moveToFirst()){
                                cont_plantas = cursor_cont.getInt(0);
                            }
                            cursor_cont.close();

                            // No N° exclusion here, because the target descriptions themselves
                            // start with N° Rac; the aggregate returns one row even when none
                            // match.
                            String queryR = "SELECT SUM(valor) FROM "+
                                    TABLES.DETAILS.getTable_name()+" d JOIN "+
                                    TABLES.DETAIL_HEADERS.getTable_name()+" dh ON d.id_detail_header = dh.id JOIN "+
                                    TABLES.ITEMS.getTable_name()+" i "+
                                    "ON d.id_item = i.id_item "+
                                    "WHERE dh.id_eval = "+id_data+" AND dh.cod_lote = ? AND description LIKE 'N° Rac%'";
                            Cursor cursor = db.rawQuery(queryR, new String[]{cursor_detail.getString(0)});
                            // A NULL sum becomes 0. Example: a sum of 30 over 12 plants gives 2.5.
                            if(cursor.moveToFirst()){
                                String val_f;
                                double res_sum_f = 0;
                                if (!cursor.isNull(0)) {
                                    res_sum_f = Double.parseDouble(cursor.getString(0));
                                    res_sum_f = res_sum_f / cont_plantas;
                                    val_f = String.valueOf(res_sum_f);
                                } else {
                                    val_f = "0";
                                }

                                table.getmValuesRows().put("Tot. Rac./Plt", new Table_Data.Object_Data() {{
                                    setTitle(df.format(Double.valueOf(val_f)));
                                    setId_data(df.format(Double.valueOf(val_f)));
                                }});
                            }
                            cursor.close();

                            data.add(table);
                        } while (cursor_detail.moveToNext());
                    }
                    cursor_detail.close();
                }
            } catch (Exception ex){
                ex.printStackTrace();
                return null;
            }

        } catch (Exception ex){
            ex.printStackTrace();
            return null;
        }

        return data;
    }


    /**
     * Per lot, reports one Prom. Baya column: the lot's total non-N° value divided by three times
     * its detail header count. Returns null when the header row is missing or a query fails.
     */
    public ArrayList<Table_Data> GetResumeTasaCrec(long id_data){
        DecimalFormat df = new DecimalFormat("#.##");
        try(SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor c_eval = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + id_data, null, null, null, null)) {
                if (c_eval.moveToFirst()) {
                    ArrayList<Table_Data> data_collection = new ArrayList<>();
                    Cursor detail_header_query = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);
                    String campana = getCampanaName(c_eval.getString(1), db);
                    String worker_name = getWorkerName(c_eval.getInt(2), db);


                    if (detail_header_query.moveToFirst()) {

                        do {
                            // Read once into a final local so the anonymous initializer and both
                            // queries below use the same lot code.
                            final String cod_lote = detail_header_query.getString(0);

                            Table_Data data_item = new Table_Data();
                            data_item.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                                {
                                    setTitle(c_eval.getString(0));
                                    setId_data(c_eval.getString(0));
                                    setmExtraData(id_data);
                                }
                            });
                            data_item.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                                {
                                    setTitle(campana);
                                    setId_data(campana);
                                }
                            });
                            data_item.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                                {
                                    setTitle(worker_name);
                                    setId_data(worker_name);
                                }
                            });
                            data_item.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                                {
                                    setTitle(cod_lote);
                                    setId_data(cod_lote);
                                }
                            });

                            // The count of this lot's detail headers with a non-null key
                            // combination; it becomes the multiplier in the divisor below.
                            Cursor c_items = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"COUNT(key_combination)"}, "cod_lote=? AND id_eval=?", new String[]{cod_lote, String.valueOf(id_data)}, null, null, null, null);
                            int num_combs = 0;
                            if (c_items.moveToFirst())
                                num_combs = c_items.getInt(0);
                            c_items.close();

                            String totalQuery = "SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " +
                                    TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE dh.id_eval = " + id_data + " AND dh.cod_lote = ? AND description NOT LIKE 'N°%'";
                            Cursor c_totals = db.rawQuery(totalQuery, new String[]{cod_lote});
                            if (c_totals.moveToFirst()) {
                                // num_combs * 3 is computed in int before the double division.
                                // Example: a sum of 180 over 20 combinations gives 180 / 60 = 3.
                                final String tot_sum = c_totals.isNull(0) ? "0" : String.valueOf(Double.parseDouble(c_totals.getString(0)) / (num_combs * 3));
                                data_item.getmValuesRows().put("Prom. Baya", new Table_Data.Object_Data() {
                                    {
                                        setTitle(df.format(Double.valueOf(tot_sum)));
                                        setId_data(df.format(Double.valueOf(tot_sum)));
                                    }
                                });
                            }
                            c_totals.close();

                            data_collection.add(data_item);
                        } while (detail_header_query.moveToNext());
                    }
                    detail_header_query.close();

                    return data_collection;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Reached only when the header row is missing; every other path returns inside the try.
        return null;
    }

    /**
     * Per lot, shows each description's raw sum together with its share of the lot's overall sum,
     * then a Total column with that overall sum. No division by the detail header count happens
     * here.
     */
    public ArrayList<Table_Data> GetResumeCalGen(long id_data){
        DecimalFormat df = new DecimalFormat("#.##");
        try(SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor c_eval = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + id_data, null, null, null, null)) {
                if (c_eval.moveToFirst()) {
                    ArrayList<Table_Data> datas = new ArrayList<>();
                    Cursor detail_header_query = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);
                    String campana = getCampanaName(c_eval.getString(1), db);
                    String worker_name = getWorkerName(c_eval.getInt(2), db);

                    if(detail_header_query.moveToFirst()) {
                        do {
                            Table_Data data_item = new Table_Data();
                            data_item.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {
                                {
                                    setTitle(c_eval.getString(0));
                                    setId_data(c_eval.getString(0));
                                    setmExtraData(id_data);
                                }
                            });
                            data_item.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {
                                {
                                    setTitle(campana);
                                    setId_data(campana);
                                }
                            });
                            data_item.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {
                                {
                                    setTitle(worker_name);
                                    setId_data(worker_name);
                                }
                            });
                            data_item.getmValuesRows().put("Lote", new Table_Data.Object_Data() {
                                {
                                    setTitle(detail_header_query.getString(0));
                                    setId_data(detail_header_query.getString(0));
                                }
                            });

                            // Without GROUP BY this returns one grand total over every non-N°
                            // description of the lot; it is the percentage base for each cell
                            // below.
                            String get_total_query = "SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " +
                                    TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " + TABLES.ITEMS.getTable_name() +
                                    " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh.id_eval = " + id_data +
                                    " AND dh.cod_lote = ? ";

                            double total = 0;
                            Cursor c_total = db.rawQuery(get_total_query, new String[]{detail_header_query.getString(0)});
                            // getDouble keeps the fractional part of the SUM, unlike the getInt
                            // base in GetResumeFloracion.
                            if (c_total.moveToFirst())
                                total = c_total.getDouble(0);
                            c_total.close();

                            final Double tot_sum = total;
                            String query = "SELECT description, SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d JOIN "
                                    + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN "
                                    + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh.id_eval = "
                                    + id_data + " AND dh.cod_lote = ?  GROUP BY description ORDER BY position";
                            Cursor items_cursor = db.rawQuery(query, new String[]{detail_header_query.getString(0)});
                            if (items_cursor.moveToFirst()) {
                                do {
                                    final String desc = items_cursor.getString(0);
                                    final String value = items_cursor.isNull(1) ? "0" : String.valueOf(Double.valueOf(items_cursor.getString(1)));
                                    // Item sum followed by its share of the lot total
                                    data_item.getmValuesRows().put(desc, new Table_Data.Object_Data() {
                                        {
                                            // Example: sums 30 and 70 give a total of 100, so the
                                            // cells read 30 (30%) and 70 (70%) while id_data keeps
                                            // only the number. A total of 0 makes the share NaN or
                                            // Infinity.
                                            setTitle(df.format(Double.valueOf(value)).concat(" (").concat(df.format(Double.parseDouble(value) * 100 / tot_sum)).concat("%)"));
                                            setId_data(df.format(Double.valueOf(value)));
                                        }
                                    });
                                } while (items_cursor.moveToNext());
                            }
                            items_cursor.close();

                            // Added after the description cells, so Total is always the last
                            // column of each lot row.
                            data_item.getmValuesRows().put("Total", new Table_Data.Object_Data() {
                                {
                                    setTitle(df.format(tot_sum));
                                    setId_data(df.format(tot_sum));
                                }
                            });

                            datas.add(data_item);
                        } while (detail_header_query.moveToNext());
                    }
                    detail_header_query.close();

                    return datas;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }



    /**
     * Per lot, averages every description by the detail header count, shows each as value and
     * share of the averaged total, and sets Total to the share not taken by the description named
     * 0.
     */
    public ArrayList<Table_Data> GetResumeEngome(long  id_data){
        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor c = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + id_data, null, null, null, null)) {
                if (c.moveToFirst()){
                    ArrayList<Table_Data> mValuesRows = new ArrayList<>();
                    DecimalFormat noDecimales = new DecimalFormat("#.##");

                    Cursor c_lote = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);
                    String campana = getCampanaName(c.getString(1), db);
                    String worker_name = getWorkerName(c.getInt(2), db);
                    if (c_lote.moveToFirst()) {
                        do {
                            Table_Data data = new Table_Data();
                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{ setTitle(c.getString(0)); setId_data(c.getString(0)); setmExtraData(id_data); }});
                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{ setTitle(campana); setId_data(campana); }});
                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{ setTitle(worker_name); setId_data(worker_name); }});
                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{ setTitle(c_lote.getString(0)); setId_data(c_lote.getString(0)); }});

                            int encabezados = 0;
                            // The lot's detail header count divides both the grand total and each
                            // description sum below.
                            Cursor c3 = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"COUNT(key_combination)"}, "cod_lote=? AND id_eval=?", new String[]{c_lote.getString(0), String.valueOf(id_data)}, null, null, null, null);
                            if (c3.moveToFirst()) {
                                encabezados = c3.getInt(0);
                            }
                            c3.close();
                            double final_prom_f = 0;

                            double suma_prom = 0.0;

                            Cursor currentCursor = db.rawQuery("SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh.id_eval = " + id_data + " AND dh.cod_lote = ? ", new String[]{c_lote.getString(0)});
                            if (currentCursor.moveToFirst()){
                                // suma_prom is the lot's overall sum divided by the detail header
                                // count; it is the base for every share below.
                                suma_prom = currentCursor.getDouble(0) / encabezados;
                            }
                            currentCursor.close();
                            Double tot_prom_f = suma_prom;

                            Cursor c2 = db.rawQuery("SELECT description, SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh.id_eval = " + id_data + " AND dh.cod_lote = ?  GROUP BY description ORDER BY position", new String[]{c_lote.getString(0)});
                            if (c2.moveToFirst()){
                                do {
                                    String description = c2.getString(0);
                                    String total = c2.isNull(1) ? "0" : String.valueOf(Double.parseDouble(c2.getString(1)) / encabezados);
                                    // The description that is exactly the string 0 is subtracted
                                    // from the base. When no such description exists, final_prom_f
                                    // stays 0 and Total shows 0%.
                                    if(description.equals("0")) {
                                        final_prom_f = tot_prom_f - Double.parseDouble(total);
                                    }

                                    data.getmValuesRows().put(description, new Table_Data.Object_Data() {{
                                        // Each cell shows the average followed by its percentage
                                        // of the base in parentheses, for example 5 (50%); id_data
                                        // keeps only the average.
                                        setTitle(noDecimales.format(Double.valueOf(total)) + " (" + noDecimales.format(Double.parseDouble(total) * 100 / tot_prom_f) + "%" + ")");
                                        setId_data(noDecimales.format(Double.valueOf(total)));
                                    }});
                                } while (c2.moveToNext());
                            }
                            c2.close();

                            double prom_final = final_prom_f;
                            // Example: 10 headers and sums of 20 for description 0 and 50 and 30
                            // for two others give a base of 10, averages 2, 5 and 3, shares 20%,
                            // 50% and 30%, and Total (10 - 2) * 100 / 10 = 80%.
                            data.getmValuesRows().put("Total", new Table_Data.Object_Data() {{
                                setTitle(noDecimales.format(prom_final * 100 / tot_prom_f) + "%");
                                setId_data(noDecimales.format(prom_final * 100 / tot_prom_f));
                            }});

                            mValuesRows.add(data);
                        } while (c_lote.moveToNext());
                    }
                    c_lote.close();
                    return mValuesRows;
                }else
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Per lot, reports one Prom (°Brix) column: the lot's total non-N° value divided by three
     * times its detail header count, the same formula as in GetResumeTasaCrec.
     */
    public ArrayList<Table_Data> GetResumeBrix(long  id_data){
        try (SQLiteDatabase db = getReadableDatabase()) {

            try (Cursor c = db.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + id_data, null, null, null, null)) {
                if (c.moveToFirst()){
                    ArrayList<Table_Data> mValuesRows = new ArrayList<>();
                    DecimalFormat noDecimales = new DecimalFormat("#.##");

                    Cursor c_lote = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);

                    String campana = getCampanaName(c.getString(1), db);
                    String worker_name = getWorkerName(c.getInt(2), db);

                    if (c_lote.moveToFirst()) {
                        do {
                            Table_Data data = new Table_Data();
                            data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{ setTitle(c.getString(0)); setId_data(c.getString(0)); setmExtraData(id_data); }});
                            data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{ setTitle(campana); setId_data(campana); }});
                            data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{ setTitle(worker_name); setId_data(worker_name); }});
                            data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{ setTitle(c_lote.getString(0)); setId_data(c_lote.getString(0)); }});

                            int encabezados = 0;
                            Cursor c3 = db.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"COUNT(key_combination)"}, "cod_lote=? AND id_eval=?", new String[]{c_lote.getString(0), String.valueOf(id_data)}, null, null, null, null);
                            if (c3.moveToFirst()) {
                                encabezados = c3.getInt(0);
                            }
                            c3.close();

                            Cursor c2 = db.rawQuery("SELECT SUM(valor) FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " + TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE dh.id_eval = " + id_data + " AND dh.cod_lote = ? AND description NOT LIKE 'N°%'", new String[]{c_lote.getString(0)});
                            if (c2.moveToFirst()){
                                // Example: a total of 108 over 12 headers gives 108 / 36 = 3. A
                                // NULL sum gives 0.
                                String prom =  c2.isNull(0) ? "0" : String.valueOf(Double.parseDouble(c2.getString(0)) / (encabezados * 3));
                                data.getmValuesRows().put("Prom (°Brix)", new Table_Data.Object_Data() {{
                                    setTitle(noDecimales.format(Double.valueOf(prom)));
                                    setId_data(noDecimales.format(Double.valueOf(prom)));
                                }});
                            }
                            c2.close();
                            mValuesRows.add(data);
                        } while (c_lote.moveToNext());
                    }
                    c_lote.close();
                    return mValuesRows;
                }else
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


	/**
	 * Per lot, divides each description's sum by the detail header count and adds Total
	 * Rac./Planta as the sum of those averages, with both title and id_data filled. The finally
	 * closes the database on every path once it has been opened.
	 */
	public ArrayList<Table_Data> GetResumeContRacCos(final long id_data) {

		final DecimalFormat df = new DecimalFormat("#.##");

		SQLiteDatabase database;
		try {
			database = getReadableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		try (Cursor cursor_head = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + id_data, null, null, null, null)) {

			if (cursor_head.moveToFirst()) {
				ArrayList<Table_Data> data_final = new ArrayList<>();

				final Cursor cursor_byLotes = database.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);
				final String campanaName = getCampanaName(cursor_head.getString(1), database);
				final String workerName = getWorkerName(cursor_head.getInt(2), database);

				if (cursor_byLotes.moveToFirst()) {
					do {
						final Table_Data data = new Table_Data();
						data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
							setTitle(cursor_head.getString(0));
							setId_data(cursor_head.getString(0));
							setmExtraData(id_data);
						}});
						data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
							setTitle(campanaName);
							setId_data(campanaName);
						}});
						data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
							setTitle(workerName);
							setId_data(workerName);
						}});
						data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
							setTitle(cursor_byLotes.getString(0));
							setId_data(cursor_byLotes.getString(0));
						}});

						Cursor cursor_countPlantas = database.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"COUNT(key_combination)"}, "cod_lote=? AND id_eval=?", new String[]{cursor_byLotes.getString(0), String.valueOf(id_data)}, null, null, null, null);
						int num_plantas = 0;
						if (cursor_countPlantas.moveToFirst()) {
							// num_plantas starts at 0 and receives the count once, so += acts as a
							// plain assignment.
							num_plantas += cursor_countPlantas.getInt(0);
						}
						cursor_countPlantas.close();

						final Cursor cursor_allItems = database.rawQuery("SELECT description, SUM(valor) FROM " +
								TABLES.DETAILS.getTable_name() + " d JOIN " +
								TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " +
								TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE description NOT LIKE 'N°%' AND dh.id_eval = " +
								id_data + " AND dh.cod_lote = ?  GROUP BY description ORDER BY position", new String[]{cursor_byLotes.getString(0)});
						double tot_prom = 0;
						if (cursor_allItems.moveToFirst()) {
							do {
								final String description = cursor_allItems.getString(0);
								// Example: a description summing 9 over 6 plants gives 1.5, and
								// that 1.5 is also added to tot_prom.
								final String value = cursor_allItems.isNull(1) ? "0" : String.valueOf((Double.parseDouble(cursor_allItems.getString(1)) / num_plantas));
								tot_prom = tot_prom + Double.parseDouble(value);
								data.getmValuesRows().put(description, new Table_Data.Object_Data() {
									{
										setTitle(df.format(Double.valueOf(value)));
										setId_data(df.format(Double.valueOf(value)));
									}
								});
							} while (cursor_allItems.moveToNext());
						}
						cursor_allItems.close();
						final double tot_prom_f = tot_prom;
						data.getmValuesRows().put("Total Rac./Planta", new Table_Data.Object_Data() {
							{
								setTitle(df.format(tot_prom_f));
								setId_data(df.format(tot_prom_f));
							}
						});
						data_final.add(data);

					} while (cursor_byLotes.moveToNext());

				}
				cursor_byLotes.close();

				return data_final;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) database.close();
		}
		// Reached when the header row is missing or after an exception has been logged.
		return null;
	}


	/**
	 * Same as GetResumeContRacCos but without a total column, and descriptions starting with Nomb
	 * are excluded along with the N° ones.
	 */
	public ArrayList<Table_Data> GetResumeRaleoMan(final long id_data) {

		final DecimalFormat df = new DecimalFormat("#.##");

		SQLiteDatabase database;
		try {
			database = getReadableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		try (Cursor cursor_head = database.query(TABLES.HEADER.getTable_name(), new String[]{"fecha", "id_campana", "worker_id"}, "id=" + id_data, null, null, null, null)) {

			if (cursor_head.moveToFirst()) {
				ArrayList<Table_Data> data_final = new ArrayList<>();

				final Cursor cursor_byLotes = database.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"cod_lote"}, "id_eval=" + id_data, null, null, null, null, null);
				final String campanaName = getCampanaName(cursor_head.getString(1), database);
				final String workerName = getWorkerName(cursor_head.getInt(2), database);

				if (cursor_byLotes.moveToFirst()) {
					do {
						final Table_Data data = new Table_Data();
						data.getmValuesRows().put("Fecha", new Table_Data.Object_Data() {{
							setTitle(cursor_head.getString(0));
							setId_data(cursor_head.getString(0));
							setmExtraData(id_data);
						}});
						data.getmValuesRows().put("Campaña", new Table_Data.Object_Data() {{
							setTitle(campanaName);
							setId_data(campanaName);
						}});
						data.getmValuesRows().put("Evaluador", new Table_Data.Object_Data() {{
							setTitle(workerName);
							setId_data(workerName);
						}});
						data.getmValuesRows().put("Lote", new Table_Data.Object_Data() {{
							setTitle(cursor_byLotes.getString(0));
							setId_data(cursor_byLotes.getString(0));
						}});

						Cursor cursor_countPlantas = database.query(true, TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"COUNT(key_combination)"}, "cod_lote=? AND id_eval=?", new String[]{cursor_byLotes.getString(0), String.valueOf(id_data)}, null, null, null, null);
						int num_plantas = 0;
						if (cursor_countPlantas.moveToFirst()) {
							num_plantas += cursor_countPlantas.getInt(0);
						}
						cursor_countPlantas.close();

						// Two NOT LIKE filters apply before grouping, so neither kind of
						// description reaches the row; the rest appear in position order.
						final Cursor cursor_allItems = database.rawQuery("SELECT description, SUM(valor) FROM " +
								TABLES.DETAILS.getTable_name() + " d JOIN " +
								TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id JOIN " +
								TABLES.ITEMS.getTable_name() + " i ON d.id_item = i.id_item WHERE " +
								"description NOT LIKE 'Nomb%' AND " +
								"description NOT LIKE 'N°%' " +
								"AND dh.id_eval = " + id_data + " AND dh.cod_lote = ?  GROUP BY description ORDER BY position", new String[]{cursor_byLotes.getString(0)});
						if (cursor_allItems.moveToFirst()) {
							do {
								final String description = cursor_allItems.getString(0);
								final String value = cursor_allItems.isNull(1) ? "0" : String
										.valueOf((Double.parseDouble(cursor_allItems.getString(1)) / num_plantas));
								data.getmValuesRows().put(description, new Table_Data.Object_Data() {
									{
										setTitle(df.format(Double.valueOf(value)));
										setId_data(df.format(Double.valueOf(value)));
									}
								});
							} while (cursor_allItems.moveToNext());
						}
						cursor_allItems.close();
						data_final.add(data);

					} while (cursor_byLotes.moveToNext());

				}
				cursor_byLotes.close();

				return data_final;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) database.close();
		}
		return null;
	}

	/**
	 * Obtener el último resultado guardado de una evaluación
	 * @return null si no hay registro o devolver los datos
	 */
	public String getLastResult(DataHeader header, String cod_lote, String key_combination) {
		// Finds the latest other evaluation by the same worker with the same campaign, modulo and
		// type, then returns the saved values of the matching lot and key combination as
		// display=value lines.
		try (SQLiteDatabase database = getReadableDatabase()) {
			// Headers on the same fecha as the current one are excluded. The worker id and type
			// are concatenated because they are numbers; the other three values are bound.
			try (Cursor cursor = database.query(
					TABLES.HEADER.getTable_name(), new String[]{"id"},
					"id_campana=? AND modulo=? AND worker_id=" + header.getWorker_id() +
							" AND type=" + header.getType() + " AND fecha!=?",
					new String[]{header.getId_campana(), header.getModulo(), String.valueOf(header.getDate())}, null, null,
					"fecha")) {
				// The query orders by fecha ascending, so moveToLast picks the greatest remaining
				// fecha, which is the most recent only when fecha values sort in date order.
				if (cursor.moveToLast()) {
					long id_eval = cursor.getLong(0);

					CartillaHeadKey theKey = new CartillaHeadKey();
					theKey.setCod_lote(cod_lote);
					theKey.setId_eval(id_eval);
					theKey.setKey_combination(key_combination);
					// A missing combination gives -1, which matches no detail rows, so
					// getValuesFromLastSavedPlant returns null and so does this method.
					long last_id = getIDFromCombo(theKey);
					ArrayList<ItemElemento> data = getValuesFromLastSavedPlant(last_id, database);
					if (data == null) return null;
					return buildLastInfoArgument(data);
				}
			}
		}
		return null;
	}

	/**
	 * Joins items as display=value lines separated by newlines with no trailing newline; a null
	 * value prints as Sin valor. Example: items A with 2 and B with null give A=2, then B=Sin
	 * valor on the next line.
	 */
	private String buildLastInfoArgument(ArrayList<ItemElemento> data) {
		StringBuilder data_ = new StringBuilder();
		int i = 0;
		for (ItemElemento value : data) {
			data_.append(value.getDisplay()).append("=").append(value.getValue()
					== null ? "Sin valor" : value.getValue());
			if (i < data.size() - 1) data_.append("\n");
			i++;
		}
		return data_.toString();
	}

	/**
	 * Returns the description of the item id, or null when the item is missing, in which case the
	 * built line starts with null=.
	 */
	private String itemName(SQLiteDatabase database, int id_item) {
		try (Cursor cursor = database.query(TABLES.ITEMS.getTable_name(), new String[]{"description"},
				"id_item=" + id_item, null, null, null, null)) {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
	}

	/**
	 * Returns null rather than an empty list when the detail header has no values. Each row runs
	 * one extra itemName query on the same handle to get its label.
	 */
	private ArrayList<ItemElemento> getValuesFromLastSavedPlant(long last_id, SQLiteDatabase database) {
		try (Cursor c = database.query(TABLES.DETAILS.getTable_name(), new String[]{"valor",
						"id_item"}, "id_detail_header=" + last_id, null, null, null,
				null)) {
			ArrayList<ItemElemento> data = null;
			if (c.moveToFirst()) {
				data = new ArrayList<>();
				do {
					data.add(new ItemElemento() {
						{
							setValue(c.getString(0));
							setDisplay(itemName(database, c.getInt(1)));
						}
					});
				} while (c.moveToNext());
			}
			return data;
		}
	}


    /**
     * Returns null when there are no sectors. Columns are read by position as id_sector,
     * nomb_sector and id_campana, so they depend on the table's column order.
     */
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

    /**
     * Returns the plants of a lot, variety and form. A null variety or an empty result both yield
     * a one-element list with id -1 and Falta variedad, so callers get at least one entry unless
     * the query throws, in which case null is returned.
     */
    public ArrayList<Planta> getPlantas(String id_lote, String id_var_cultivo, String id_cartilla) {
        SQLiteDatabase db = null;
        try {
            ArrayList<Planta> plantas = new ArrayList<>();
            // Checked before any database access, so a null variety never reaches the query bind
            // arguments.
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
                        return plantas;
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
            // db stays null on the early return, so close only runs after the database was opened;
            // a failing close turns the result into null.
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


    /**
     * True when the varieties table has at least one row; the row content is not read.
     */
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

    /**
     * True when the form's column list contains a description exactly equal to variedad; the
     * database is closed afterwards and any error counts as false.
     */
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
        // Single quotes inside values are doubled so each stays one SQL string literal. Example:
        // a,b'c becomes 'a','b''c'. Values are not trimmed, so a, b gives 'a',' b', and split
        // drops trailing empty strings, so a, gives just 'a'.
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

    /**
     * Joins integers with commas and no quotes. Example: [3, 5, 8] gives 3,5,8; an empty
     * collection gives an empty string, and a null element throws on unboxing.
     */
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

    /**
     * Looks up the varieties listed in a comma-separated id string through the quoted IN clause.
     * Returns null when none match.
     */
    public ArrayList<Variedad> getVariedadesByLote(String idVariedades) {

        try(Cursor c = getReadableDatabase().query(TABLES.VARIEDADES.getTable_name(), new String[] {"*"}, "id_variedad IN(" + InClasueByStringConcat(idVariedades) + ")", null, null, null, null)) {
            if (!c.moveToFirst()) return null;
            ArrayList<Variedad> variedades = new ArrayList<>();
            // Index 0 is a header entry with only the text VARIEDAD and no id, so real varieties
            // start at index 1.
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

    /**
     * Returns the first extra-info value stored for the detail header, or an empty string when it
     * has none.
     */
    public String getSavedVariedad(long id_dh) {
        try(Cursor c = getReadableDatabase().query(TABLES.EXTRA_INFO.getTable_name(), new String[]{"valor"}, "id_dh=" + id_dh, null, null, null, null)){
            return !c.moveToFirst() ? "" : c.getString(0);
        }
    }

    /**
     * The update has no where clause, so the cartography is written into every config row.
     */
    public void addMapCartography(String cartography) {
        try(SQLiteDatabase db = getWritableDatabase()){
            ContentValues cv = new ContentValues();
            cv.put("cartography", cartography);
            db.update(TABLES.CONFIG_SELECTED.getTable_name(), cv, null, null);
        }

    }

    /**
     * Returns the cartography of the first config row, or null when the table is empty; a row
     * without a map also yields null.
     */
    public String getMap() {
        try(Cursor c = getReadableDatabase().query(TABLES.CONFIG_SELECTED.getTable_name(), new String[]{"cartography"}, null, null, null, null, null) ){
            return (!c.moveToFirst()) ? null : c.getString(0);
        }
    }

    /**
     * Same lookup restricted to one fundo; null when that fundo has no config row.
     */
    public String getMap(String id_fundo) {
        try(Cursor c = getReadableDatabase().query(TABLES.CONFIG_SELECTED.getTable_name(), new String[]{"cartography"}, "id_fundo=?", new String[]{id_fundo}, null, null, null) ){
            return (!c.moveToFirst()) ? null : c.getString(0);
        }
    }

    /**
     * True when the form lists a column described exactly as foto; any error counts as false.
     */
    public boolean hasFotoEnabled(int id_cartilla) {
        try(Cursor c = getReadableDatabase().query(TABLES.CARTILLAS_COLUMNS.getTable_name(), new String[]{"description"},
                "id_cartilla=" + id_cartilla + " AND description=?", new String[]{"foto"}, null, null, null)){
                return c.moveToFirst();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Lists the second comma-separated field of every key combination of an evaluation and lot
     * whose key starts with fen followed by a comma, without duplicates and in first-seen order,
     * one per line.
     */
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
                            // Example: keys F1,A,x then F1,B,y then F1,A,z give A and B. A key
                            // with nothing after the comma splits into one element, so index 1
                            // throws and the method returns null.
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
            // trim removes the trailing newline left by the last append; no match gives an empty
            // string.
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

    /**
     * Formats the first stored row of YEMAS_DATA for a lot, plant and tipo_brote into multi-line
     * text, showing 0 for each null value. Returns a fixed message when no row exists and null on
     * an error.
     */
    public String getConteoYemasData(String id_lote, String id_planta, String type) {
        SQLiteDatabase db = null;
        try {
            try{
                db = getReadableDatabase();

                try(Cursor c = db.query(TABLES.YEMAS_DATA.getTable_name(), new String[]{"vigor", "yema", "yema_per", "apertura", "apertura_per", "flor", "flor_per", "cuaja", "cuaja_per",
                                "crec1", "crec1_per", "crec2", "crec2_per", "envero", "envero_per", "cosecha", "cosecha_per", "fecha"},
                        "id_lote=? AND id_planta=? AND tipo_brote=?",
                        new String[]{id_lote, id_planta, type}, null, null, null)){
                    // Index 17 is fecha, following the projection above; indexes 0 to 16 follow
                    // the same projection order, each paired with its label.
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


    /**
     * Same shape as getConteoYemasData for BROTES_DATA by lot and plant: the fixed message when no
     * row exists, formatted text for the first row, and null when an error is caught.
     */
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
                    // Index 7 is fecha and indexes 0 to 6 follow the projection; each null value
                    // prints as 0.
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
        // Returns the fields of the first record whose id_lote and id_planta match, formatted as
        // text, or an empty string when none match.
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
                    // The field list is parsed with Gson from the JSON text of the second entry,
                    // so that entry must be an array of strings.
                    String[] disEvaluacion = gson.fromJson
                            (object.getJSONObject("BROTES").get(names.getString(1)).toString(), String[].class);
                    for (String s : disEvaluacion) {
                        // fecha fields put their value on the next line followed by a blank line;
                        // names containing viable or Vigor are followed by a blank line; names
                        // containing lote, planta or brote are skipped; the rest end with one
                        // newline. The fecha test comes first, so it wins.
                        if (s.contains("fecha")) {
                            // current.get throws JSONException for a listed field the record
                            // lacks; the caller logs it and returns null.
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

    /**
     * Same lookup as searchBrote for the YEMAS group, also requiring tipo_brote to match exactly.
     */
    private String searchYema(String codLote, int codPlanta,String tipBrote, JSONObject object) throws JSONException {
        StringBuilder response=new StringBuilder();
        JSONArray names=object.getJSONObject("YEMAS").names();
        JSONObject yemaObject=object.getJSONObject("YEMAS");
        JSONArray yemaArray=yemaObject.getJSONArray(names.getString(0));
        JSONObject current;

        for (int i=0;i<yemaArray.length();i++){
            current=yemaArray.getJSONObject(i);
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

    /**
     * Reads the YEMAS JSON group from the helper table and searches it. Returns the fixed message
     * when the group row is missing, an empty string when no record matches, and null on any
     * error.
     */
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
                // Only the first helper row of the YEMAS group is searched if several exist.
                return response;
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }



    /**
     * Lists lots whose id_lote starts with the given sector text, ordered by id_lote, and returns
     * an empty list rather than null when none match. Columns are read by position as id_lote,
     * id_campana and id_var_cultivo.
     */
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

    /**
     * Lists the distinct lots that have detail headers in an evaluation for one form and whose
     * sector starts with cod_sector. Errors are logged and whatever was collected so far is
     * returned, so the result is never null.
     */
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

    /**
     * Reads the BROTES JSON group from the helper table and searches it, with the same three
     * outcomes as getConteoYemasDataFromHelper: fixed message, empty string or null.
     */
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

    /**
     * True when a config row exists for the fundo.
     */
    public boolean MapAlreadyExitsts(String id_fundo){
        try(Cursor c=getReadableDatabase().query(TABLES.CONFIG_SELECTED.getTable_name(),
                    new String[]{"id_fundo"},
                    "id_fundo=?",
                    new String[]{id_fundo},null,null,null)){
            return c.moveToFirst();
        }

    }
    /**
     * Returns the first lot with exactly that name as a Lote with id, name and sector set, or null
     * when none matches.
     */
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

    /**
     * Builds one HeadData per distinct lot of an evaluation, each with a value matrix holding one
     * row per detail header. With test false only unsent detail headers are included; with test
     * true the sent filter is dropped.
     */
    public ArrayList<HeadData> getEvaluationsToSend(EvaluationItem evaluationItem, boolean test) {
        String extra_query = "";
        String[] columns = null;

        //PAra enviar datos reales
        if (!test) extra_query = " AND sent=0";
        // This check runs after the test flag and overrides it. getConnection() is called outside
        // the try, so an empty connection table throws a NullPointerException to the caller.
        if(getConnection().getmID().equals("900000000")) extra_query = ""; //Incluye también los ya enviados

        // The lot cursor uses the distinct flag, so each cod_lote appears once even with many
        // detail headers; the same sent filter applies to lots and to their detail headers.
        try (SQLiteDatabase db1 = this.getReadableDatabase();
             Cursor res = this.getReadableDatabase().query(true, TABLES.DETAIL_HEADERS.getTable_name(),
                     new String[]{"cod_lote"},
                     "id_eval=" + evaluationItem.getId() + extra_query,
                     null, null, null,null, null)) {

            if (res.moveToFirst()) {
                ArrayList<HeadData> headDataList = new ArrayList<>();
                HeadData headData;
                // The width counts the form's columns whose description does not match LIKE
                // 'id_%'. In LIKE the underscore matches any single character, so every
                // description of three or more characters starting with id is excluded.
                int max_columns = getColumnsSizeForCartillaValues(db1, evaluationItem.getType()); //Valores maximos de columnas para rellenar matriz
                // columns keeps every description of the form, including those starting with id,
                // so it can be longer than max_columns.
                columns = getColumnsForCartilla(db1, evaluationItem.getType());

                do {
                    headData = new HeadData();
                    headData.setCod_campana(evaluationItem.getId_campana());
                    headData.setCod_lote(res.getString(0));
                    headData.setFecha(evaluationItem.getDate());
                    // getTarget_table depends only on the evaluation, so it returns the same value
                    // for every lot.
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
                        // One matrix row per detail header of the lot; cells not written below
                        // stay null.
                        Object[][] values = new Object[cursor.getCount()][max_columns];
                        String[] array;
                        int pos = 0;

                        do {
                            int id_detail_header = cursor.getInt(0);
                            // The key combination is split on commas and its parts fill the first
                            // cells of the row.
                            array = cursor.getString(1).split(",");

                            //Teniendo el id de detail_header puedo obtener en detail sus respectivos valores y agregarlos en columnas
                            System.arraycopy(array, 0, values[pos], 0, array.length);

                            // With k key parts and e extra values, cells 0..k-1 hold key parts,
                            // k..k+e-1 extra info, then time, longitude, latitude and comment,
                            // then details from k+e+4. Example: key L1,5,2 (k 3) with one extra
                            // value puts extra at 3, time 4, longitude 5, latitude 6, comment 7,
                            // details from 8.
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
                                    // array_pos starts at 1, so the first detail lands at k+e+4. A
                                    // row needs k+e+4 plus the number of details cells; a narrower
                                    // max_columns throws ArrayIndexOutOfBoundsException, which
                                    // this method logs before returning null.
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

                    // A lot whose detail query returns nothing is still added, without values set.
                    headDataList.add(headData);
                } while (res.moveToNext());

                return headDataList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same matrix construction for several evaluations collected in one list. The sent filter
     * depends only on the connection id, and there is no catch, so an exception in any evaluation
     * propagates to the caller and the partly built list is lost.
     */
    public ArrayList<HeadData> getEvaluationsToSend(ArrayList<EvaluationItem> evaluationItems) {
        String extra_query;
        ArrayList<HeadData> arrayList = new ArrayList<>();
        int max_columns = 0;
        String[] columns = null;

        if(getConnection().getmID().equals("900000000")) extra_query = ""; //Incluye también los ya enviados
        else extra_query = " AND sent=0";

        for (EvaluationItem evaluationItem : evaluationItems) {
            // Each evaluation opens and closes its own handle through try-with-resources.
            try (SQLiteDatabase db = this.getReadableDatabase();
                 Cursor res = this.getReadableDatabase().query(true, TABLES.DETAIL_HEADERS.getTable_name(),
                         new String[]{"cod_lote"},
                         "id_eval=" + evaluationItem.getId() + extra_query,
                         null, null, null,
                         null, null);) {
                if (res.moveToFirst()) {
                    HeadData headData;
                    // Width and column names are recomputed per evaluation, since evaluations in
                    // the list can use different forms.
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

    /**
     * Same layout as getEvaluationsToSend for several evaluations, but with no sent filter at all,
     * so every detail header is included whatever the connection id.
     */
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
                        headData.setCod_lote(res.getString(0));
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



    /**
     * Returns the column descriptions of a form in query order, or null when the form has no
     * columns; it uses the caller's open database and does not close it.
     */
    public String[] getColumnsForCartilla(SQLiteDatabase db, int id_cartilla){

        try (Cursor cursor = db.query(
                TABLES.CARTILLAS_COLUMNS.getTable_name()
                , new String[]{"description"}
                , "id_cartilla=" + id_cartilla
                , null
                , null
                , null
                , null)){

            String[] columns = null;
            int index = 0;
            if(cursor.moveToFirst()){

                columns = new String[cursor.getCount()];

                do{

                    columns[index] = cursor.getString(0);

                    index++;

                }while(cursor.moveToNext());
            }
            return columns;
        }

    }

    /**
     * Counts the form's columns that do not match LIKE 'id_%'; this count is the matrix width used
     * by the upload builders. getCount needs no prior moveToFirst.
     */
    public int getColumnsSizeForCartillaValues(SQLiteDatabase db,int id_cartilla){
        try(Cursor cursor = db.query(
                TABLES.CARTILLAS_COLUMNS.getTable_name()
                , new String[]{"description"}
                , "id_cartilla=" + id_cartilla + " AND description NOT LIKE 'id_%'"
                , null
                , null
                , null
                , null)
        ){
            return cursor.getCount();
        }
    }

    /**
     * Returns the target_table of the header, or null when the header is missing.
     */
    private String getTarget_table(SQLiteDatabase db,long id_header){

        try (Cursor cursor = db.query(
                TABLES.HEADER.getTable_name()
                , new String[]{"target_table"}
                ,  "id=" + id_header
                , null
                , null
                , null
                , null)){

            String targetTable = null;

            if(cursor.moveToFirst()){

                targetTable = cursor.getString(0);

            }

            return targetTable;
        }

    }

    /**
     * Marks every detail header of the evaluation as sent, whatever its lot; getEvaluationsToSend
     * then skips them whenever its sent filter is active.
     */
    public void setEvalationsAsSent(long id_ev){
        try(SQLiteDatabase db = this.getWritableDatabase()){
            ContentValues data =  new ContentValues();
            data.put("sent",1);

            db.update(TABLES.DETAIL_HEADERS.getTable_name(),data, "id_eval=" +id_ev,null);
        }
    }

    /**
     * Writes the extra-info values of detail header id_dh into row i of data starting at column
     * j+1 and returns how many it wrote, which shifts the time, coordinate and comment cells.
     * Example: j 2 and two values write columns 3 and 4 and return 2.
     */
    public int NumberAfterExtraColumns(SQLiteDatabase db, int id_dh, Object[][] data, int i, int j){

        try(Cursor cursor = db.query(
                TABLES.EXTRA_INFO.getTable_name()
                , new String[]{"valor"}
                ,  "id_dh=" + id_dh
                , null
                , null
                , null
                , null)){

            int indexer = 1;

            if(cursor.moveToFirst()){

                do{

                    data[i][j+indexer] = cursor.getString(0);
                    indexer++;

                }while(cursor.moveToNext());

                return cursor.getCount();

            }else{

                return 0;

            }

        }catch (Exception ex){
            ex.printStackTrace();
            // On an error it returns 0 even if some values were already written, so the time and
            // following cells start at column j+1 and overwrite them.
            return 0;
        }

    }

    /**
     * Returns files for the photo paths of unsent detail headers of an evaluation that exist on
     * disk. Null means no row had a photo; an empty list means rows had paths but none of the
     * files exist.
     */
    public ArrayList<File> getPicturesTaken(long idEval){

        SQLiteDatabase db = this.getReadableDatabase();

        try(Cursor cursor = db.query(
                TABLES.DETAIL_HEADERS.getTable_name()
                , new String[]{"photo"}
                ,  "id_eval=" + idEval + " AND sent=0 AND photo IS NOT NULL"
                , null
                , null
                , null
                , null)){

            ArrayList<File> photoList = null;
            File f;

            if(cursor.moveToFirst()){

                photoList = new ArrayList<>();

                do{
                    f = new File(cursor.getString(0));

                    // Files missing from disk are skipped without error, so the list can be
                    // shorter than the number of rows.
                    if(f.exists())
                        photoList.add(f);

                }while(cursor.moveToNext());

            }

            return photoList;

        }


    }

    /**
     * Reads every photo of the evaluation not yet marked photo_sent into memory as a file name
     * plus bytes; any unreadable file makes the whole result null.
     */
    public ArrayList<PhotoFile> getPicturesFromHeader(long id_eval){
        PhotoFile pickedFile;
        byte[] bytes;

        SQLiteDatabase db = this.getReadableDatabase();

        try(Cursor cursor = db.query(
                TABLES.DETAIL_HEADERS.getTable_name()
                , new String[]{"photo"}
                ,  "id_eval=" + id_eval + " AND photo_sent = 0 AND photo IS NOT NULL"
                , null
                , null
                , null
                , null
                , null)){



            ArrayList<PhotoFile> photosRequired = null;

            if(cursor.moveToFirst()){

                    photosRequired = new ArrayList<>();

                    do{

                        pickedFile = new PhotoFile();

                        bytes = Files.readAllBytes(new File(cursor.getString(0)).toPath());

                        // The file name is the part after the last slash; a path without a slash
                        // gives lastIndexOf -1, so the whole path is used.
                        pickedFile.setFileName(cursor.getString(0).substring(cursor.getString(0).lastIndexOf("/")+1));
                        pickedFile.setSource(bytes);

                        photosRequired.add(pickedFile);

                    }while (cursor.moveToNext());

            }

            return photosRequired;

        }catch (IOException e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Collects item photos for the requested item ids across all detail headers of the evaluation,
     * reading each file from pathToSource plus the stored relative path. Returns null when the
     * header is missing or any read fails, otherwise a list that may be empty.
     */
    public ArrayList<PhotoFile> getPicturesFromHeaderAndElement(long id_eval,ArrayList<Integer> ids_item, String pathToSource){


        try(SQLiteDatabase db = this.getReadableDatabase()){
            ArrayList<PhotoFile> photosRequired = null;
            byte[] bytes;
            int[] ids;
            try(Cursor cursor = db.query(
                    TABLES.HEADER.getTable_name()
                    , new String[]{ "fecha", "id_campana", "worker_id"}
                    ,  "id=" + id_eval
                    , null
                    , null
                    , null
                    , null)){

                if(cursor.moveToFirst()){

                    photosRequired = new ArrayList<>();
                    // Detail headers are walked by lot, then id, so photos come back grouped in
                    // that order and, within one header, in the order of ids_item.
                    try (Cursor cd = db.rawQuery("SELECT id FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE id_eval = " + id_eval
                    + " ORDER BY cod_lote, id",null)) {

                        if(cd.moveToFirst()) {
                            do {
                                // The int array is rebuilt from ids_item for each detail header;
                                // its content is the same on every iteration.
                                ids = new int[ids_item.size()];
                                for (int i = 0; i < ids_item.size(); i++)
                                    ids[i] = ids_item.get(i);

                                try (Cursor cdI = db.rawQuery(Database_Resumes.getQueryBuilderPhotos(cd.getString(0), ids), null)) {
                                    if (cdI.moveToFirst()) {

                                        // one column per requested item, holding the relative photo path or null
                                        for (int i = 0; i < ids.length; i++) {


                                            if (cdI.getString(i) != null) {

                                                PhotoFile pickedFileItem = new PhotoFile();


                                                // pathToSource is joined by plain concatenation, so
                                                // no separator is added between it and the stored
                                                // path.
                                                bytes = Files.readAllBytes(new File(pathToSource + cdI.getString(i)).toPath());

                                                pickedFileItem.setFileName(cdI.getString(i).substring(cdI.getString(i).lastIndexOf("/") + 1));

                                                pickedFileItem.setSource(bytes);

                                                photosRequired.add(pickedFileItem);

                                            }
                                        }
                                    }
                                }
                            } while (cd.moveToNext());
                        }
                    }

                    return photosRequired;

                }else{

                    return null;

                }


            }catch (IOException ex){
                ex.printStackTrace();
                return null;
            }

        }catch(Exception ex){
            ex.printStackTrace();
            return null;
        }


    }

    /**
     * Finds another detail header photo whose path contains photoName and differs from
     * excludePhotoName, returning the first such path or null. A null excludePhotoName is bound as
     * the text null, and % or _ in photoName act as wildcards.
     */
    public String getPreviousImageForDelete(String photoName,String excludePhotoName){

        try(SQLiteDatabase db = this.getReadableDatabase()
            ;Cursor cursor = db.query(TABLES.DETAIL_HEADERS.getTable_name()
                , new String[]{"photo"}
                , "photo LIKE ? AND photo != ?"
                , new String[]{"%" + photoName + "%", String.valueOf(excludePhotoName)}
                , null
                , null
                , null)){

            if(cursor.moveToFirst())
                return cursor.getString(0);
            else
                return null;

        }catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Marks photo_sent on the evaluation's detail headers whose photo path ends with photoName;
     * the pattern has a leading % only, so it is a suffix match.
     */
    public void setPhotoSent(long id_eval, String photoName){

        try(SQLiteDatabase db = this.getWritableDatabase()){

            ContentValues data =  new ContentValues();
            data.put("photo_sent",1);
            db.update(TABLES.DETAIL_HEADERS.getTable_name(),data,"id_eval=" +id_eval+" AND photo LIKE ?",new String[]{"%" + photoName});

        }

    }

    /**
     * Marks photo_sent on the evaluation's detail values whose item id is taken from the file name
     * and whose valor equals the whole file name exactly.
     */
    public void setPhotoSentElementPicture(long id_eval,String photoName){

        int id_item = 0;

        // the item id sits between "element_" and the last underscore of the file name
        int init = photoName.indexOf("element_");
        int end  = photoName.lastIndexOf("_");

        if(init != -1 && end != -1) {
            init += 8;
            // Example: element_12_3 gives init 8 and end 10, so the substring is 12. Text that is
            // not a number there throws NumberFormatException before any update.
            id_item = Integer.valueOf(photoName.substring(init, end));
        }

        // A name without element_, or with item id 0, makes no update at all.
        if(id_item == 0)
            return;

        try (SQLiteDatabase db = this.getWritableDatabase()) {
            db.execSQL("UPDATE "+ TABLES.DETAILS.getTable_name() +" SET photo_sent = 1 " +
                    " WHERE id_detail_header IN (SELECT id FROM "+TABLES.DETAIL_HEADERS.getTable_name()+" WHERE id_eval = "+id_eval+") " +
                    " AND id_item = "+id_item+" AND valor = ?", new Object[]{photoName} );
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Collects the photo column of every detail header with no filter, so rows without a photo add
     * null entries; errors are logged and whatever was collected is returned.
     */
    public ArrayList<String> getAllPhotosPath(){
        ArrayList<String> paths = new ArrayList<>();

        try (SQLiteDatabase db = this.getReadableDatabase()
            ;Cursor cursor = db.query(TABLES.DETAIL_HEADERS.getTable_name()
                , new String[]{"photo"}
                , null
                , null
                , null
                , null
                , null)){

            if(cursor.moveToFirst()){
                do{

                    paths.add(cursor.getString(0));

                }while(cursor.moveToNext());

            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

        return paths;
    }

    /**
     * Returns every detail value containing JPEG, each prefixed with path. SQLite LIKE ignores
     * ASCII case, so jpeg also matches, and the join keeps only values that still have a detail
     * header.
     */
    public ArrayList<String> getAllElementPicturesPath(String path){

        ArrayList<String> paths = new ArrayList<>();

        try(SQLiteDatabase db = this.getWritableDatabase()){

            Cursor c = db.rawQuery("SELECT d.valor FROM "+TABLES.DETAILS.getTable_name()
                    +" d JOIN "+TABLES.DETAIL_HEADERS.getTable_name()+" dh ON d.id_detail_header = dh.id" +
                    " WHERE d.valor LIKE '%JPEG%'",null);

            if(c.moveToFirst()){
                do{
                    paths.add(path+c.getString(0));
                }while(c.moveToNext());

            }
            c.close();

        } catch(Exception e){
            e.printStackTrace();

        }

        return paths;
    }

    /**
     * Parses the PRODUCTS JSON group from the helper table; returns an empty list when the row is
     * missing or parsing fails, never null.
     */
    public ArrayList<Products> getProducts(){


        try(SQLiteDatabase db = this.getReadableDatabase()
            ;Cursor cursor = db.query(TABLES.HELPER_DATA.getTable_name()
                , new String[]{"data_object"}
                , "group_name=?"
                , new String[]{"PRODUCTS"}
                , null
                , null
                , null) ){

            ArrayList<Products> productList = new ArrayList<>();

            if(cursor.moveToFirst()){
                productList = searchProducts(new JSONObject(cursor.getString(0)));

            }

            return productList;

        }catch (Exception ex){
            ex.printStackTrace();
            return new ArrayList<>();
        }


    }

    /**
     * Same as getProducts() but on a caller's open database, which this method leaves open.
     */
    public ArrayList<Products> getProducts(SQLiteDatabase db){

        try(Cursor cursor = db.query(TABLES.HELPER_DATA.getTable_name()
                , new String[]{"data_object"}
                , "group_name=?"
                , new String[]{"PRODUCTS"}
                , null
                , null
                , null) ){

            ArrayList<Products> productList = new ArrayList<>();

            if(cursor.moveToFirst()){
                productList = searchProducts(new JSONObject(cursor.getString(0)));

            }

            return productList;

        }catch (Exception ex){
            ex.printStackTrace();
            return new ArrayList<>();
        }


    }

    /**
     * Every listed field is read with getInt or getString, so a product lacking any of them throws
     * JSONException and no list is returned; the getProducts methods then fall back to an empty
     * list.
     */
    public ArrayList<Products> searchProducts(JSONObject group) throws JSONException {

        ArrayList<Products> productList = new ArrayList<>();

        // the product array sits under the first key of the "PRODUCTS" object
        JSONArray names = group.getJSONObject("PRODUCTS").names();
        JSONArray products = group.getJSONObject("PRODUCTS").getJSONArray(names.getString(0));
        for(int i=0;i<products.length();i++){
            final JSONObject product_data = products.getJSONObject(i);
            productList.add(new Products(){
                {
                    setId_product(product_data.getInt("id_product"));
                    setName_class(product_data.getString("name_class"));
                    setName_product(product_data.getString("name_product"));
                    setActive_ingredient(product_data.getString("active_ingredient"));
                    setGeneral_description(product_data.getString("general_description"));
                    setName_objective(product_data.getString("name_objective"));
                    setMeasurments(product_data.getString("measurements"));
                    setMojamiento(product_data.getString("mojamiento"));
                    setCadence_period(product_data.getString("cadence_period"));
                    setReentry_period(product_data.getString("reentry_period"));
                    setName_category(product_data.getString("name_category"));
                }
            });
        }

        return productList;

    }


}
