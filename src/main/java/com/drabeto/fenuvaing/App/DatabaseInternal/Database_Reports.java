/*
 * Computes field-evaluation reports by aggregating SQLite detail values for fixed item ids under
 * detail headers chosen by evaluation id, cartilla id, lot code and a key_combination prefix.
 * Headers carry key_combination strings of comma-separated numbers: reports match the leading
 * fields with LIKE patterns such as 'sup,eval,%' and parse later fields to find sample numbers.
 * Private helpers build IN-subqueries from those criteria and run SUM, MAX, AVG or COUNT over a
 * single item. The report methods combine those results into averages, ratios and per-sample maps
 * on model objects. The harvest report must store its defect maps before looking up workers,
 * because the worker search reads them back from the model. reportSafco and its helpers let
 * exceptions reach the caller, while the later report methods mostly print query failures and keep
 * zero or empty defaults.
 */
package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DataModels.SafcoCalidadUmbral;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.CartillaHeadKey;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Helper.Supervisor;
import com.drabeto.fenuvaing.App.Models.Reports.CosechaDefect;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoBrotacion;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoCalidadCanopia;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoCalidadRaleo;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoCargPot;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoCenso;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoColor;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoConteo;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoCosecha;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoCosechaCodes;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoDiametroBayas;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoEnvero;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoFloracion;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoPodaCodes;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoPodaFormacion;
import com.drabeto.fenuvaing.App.Models.Reports.SafcoPodaProductiva;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method builds one report model from DETAIL_HEADERS and DETAILS rows for one
 * evaluation id, cartilla id and lot code. No state is kept between calls, so the methods can run
 * in any order. The leading fields of key_combination are matched against the supervisor and
 * evaluation or repetition numbers passed in.
 */
public class Database_Reports extends Database {
    public Database_Reports(Context context) {
        super(context);
    }

    /**
     * Returns null when no header for this lot, evaluation and cartilla has a key_combination
     * starting with 'nro_sup,nro_eval,'. Otherwise the number of such headers is passed to
     * setTotalJabas and is also the divisor for the item-329 average. All helper queries share the
     * one handle opened here. Any exception propagates after the cursor and the handle are closed.
     */
    public SafcoCosecha reportSafco(long id_eval, int id_cartilla, String codLote, int nro_sup, int nro_eval, int id_item_supervisor, String nombre_lote) {
        try (SQLiteDatabase db = this.getReadableDatabase()) {
            SafcoCosecha safcoCosecha;
            // codLote is bound as an argument while the numbers are concatenated. The trailing
            // comma in 'sup,eval,%' matters: for sup 2 and eval 3, the key '2,30,1' is not counted
            // together with '2,3,1'.
            try (Cursor c = db.query(TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"COUNT(key_combination)"}, "id_eval=" + id_eval + " AND cartilla=" + id_cartilla + " AND cod_lote=?" + " AND key_combination LIKE '" + nro_sup + "," + nro_eval + ",%'", new String[]{codLote}, null, null, null)) {
                // Double-brace initialisation creates an anonymous CartillaHeadKey subclass. No
                // key_combination is set because every helper used here builds its own prefix from
                // nro_sup and nro_eval.
                final CartillaHeadKey cartillaHeadKey = new CartillaHeadKey() {{
                    setId_eval(id_eval);
                    setId_cartilla(id_cartilla);
                    setCod_lote(codLote);
                }};
                List<SafcoCalidadUmbral> calidadUmbrals = null;

                // COUNT without GROUP BY returns exactly one row. In practice, then, the
                // zero-count check is what yields null for an evaluation with no headers.
                if (c.moveToFirst()) {
                    safcoCosecha = new SafcoCosecha();

                    int count = c.getInt(0);
                    if (count == 0) {
                        return null;
                    }

                    safcoCosecha.setTotalJabas(count);

                    // Sums of items 289 and 290 over the matched headers, each read back as an int
                    // by getSumValueOfItem.
                    safcoCosecha.setTotalRacXJaba(getSumValueOfItem(db, 289, cartillaHeadKey, nro_sup, nro_eval));
                    safcoCosecha.setTotalPampanitos(getSumValueOfItem(db, 290, cartillaHeadKey, nro_sup, nro_eval));

                    // These setters take no arguments and are called only after both totals have
                    // been stored on safcoCosecha.
                    safcoCosecha.setPromRacXJaba();
                    safcoCosecha.setPromPamXJaba();

                    // Significant defects pass null thresholds, so every DEFECTOS_GRAVES item with
                    // a positive sum is kept. The quality defects below pass the threshold list
                    // for this cartilla instead, which drops items that have no threshold or fall
                    // under it.
                    safcoCosecha.setSignificantDefects(getSumOfItems(db, SafcoCosechaCodes.DEFECTOS_GRAVES.keySet(), cartillaHeadKey, null, nro_sup, nro_eval));
                    // Counts matching headers that have any significant defect. This is computed
                    // by its own queries, independent of the per-item sums stored just above.
                    safcoCosecha.setJabasXGraves(getCountOfPresenceSignificantDefects(db, cartillaHeadKey, nro_sup, nro_eval));
                    calidadUmbrals = getCalidadUmbrales(db, cartillaHeadKey.getId_cartilla());
                    safcoCosecha.setQualityDefects(getSumOfItems(db, SafcoCosechaCodes.DEFECTOS_CALIDAD.keySet(), cartillaHeadKey, calidadUmbrals, nro_sup, nro_eval));

                    // Both defect maps must already be on safcoCosecha at this point, because
                    // getWorkers reads them back through getSignificantDefects and
                    // getQualityDefects to decide which items to test for each worker.
                    safcoCosecha.setSignficantCodesTocheck();
                    safcoCosecha.setQualitytCodesTocheck();

                    safcoCosecha.setSignificantCodesWorker(getWorkers(db, cartillaHeadKey, nro_sup, nro_eval, safcoCosecha, true));
                    safcoCosecha.setQualityCodesWorker(getWorkers(db, cartillaHeadKey, nro_sup, nro_eval, safcoCosecha, false));

                    safcoCosecha.setRacXGraves();
                    // Counts item-331 values that contain 'personal' or 'isla'. SQLite LIKE
                    // ignores ASCII case, so 'Personal' also counts.
                    safcoCosecha.setTypePersonal(getCountOfItemType(db, "personal", cartillaHeadKey, nro_sup, nro_eval));
                    safcoCosecha.setTypeIsla(getCountOfItemType(db, "isla", cartillaHeadKey, nro_sup, nro_eval));

                    // Average of item 329 per matched header: a sum of 45 over 9 headers gives
                    // 5.0. The sum arrives as an int, so casting count to double keeps the
                    // division from truncating.
                    double promDesgrane = getSumValueOfItem(db, 329, cartillaHeadKey, nro_sup, nro_eval) / (double) count;

                    safcoCosecha.setPesoPromDesgrane(promDesgrane);
                    safcoCosecha.setPromDesgraneXJaba(promDesgrane, getMaxValueOfItem(db, 330, cartillaHeadKey, nro_sup, nro_eval));

                    safcoCosecha.setLote(nombre_lote);
                    // The supervisor lookup ignores nro_eval and searches every header under
                    // nro_sup. It yields 'SIN SUPERVISOR' when none of those headers holds a
                    // value.
                    safcoCosecha.setSupervisor(getSupervisor(db, cartillaHeadKey, nro_sup, id_item_supervisor));
                    safcoCosecha.setNroRep(String.valueOf(nro_eval));
                } else {
                    return null;
                }
            } catch (Exception e) {
                // Rethrown unchanged; try-with-resources still closes the cursor and then the
                // database handle as the exception leaves.
                throw e;
            }

            return safcoCosecha;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * sqlEscapeString wraps the text in single quotes and doubles any embedded quote, so a lot
     * code like A'1 becomes 'A''1'. String.valueOf turns a null lot code into the quoted text
     * 'null', not SQL NULL.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * The returned clause starts with ' AND ', so callers must append it after a WHERE that
     * already has a condition. A detail row is kept only if its header matches the lot,
     * evaluation, cartilla and the key prefix. For nroSup 1 and nroEval 4 the pattern is '1,4,%'.
     */
    private String filterFromDetailHeaders(CartillaHeadKey cartillaHeadKey, int nroSup, int nroEval) {
        return " AND " + "id_detail_header" + " IN ( SELECT " + "id" + " FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE " + "cod_lote" + "=" + sqlLiteral(cartillaHeadKey.getCod_lote()) + " AND " + "id_eval" + "=" + cartillaHeadKey.getId_eval() + " AND " + "cartilla" + " = " + cartillaHeadKey.getId_cartilla() + " AND " + "key_combination" + " LIKE '" + nroSup + "," + nroEval + ",%') ";
    }

    /**
     * Same subquery as filterFromDetailHeaders, but it matches only the 'nroSup,' prefix. Values
     * from every evaluation under that supervisor number therefore count.
     */
    private String filterFromDetailHeadersForSupervisor(CartillaHeadKey cartillaHeadKey, int nroSup) {
        return " AND " + "id_detail_header" + " IN ( SELECT " + "id" + " FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE " + "cod_lote" + "=" + sqlLiteral(cartillaHeadKey.getCod_lote()) + " AND " + "id_eval" + "=" + cartillaHeadKey.getId_eval() + " AND " + "cartilla" + " = " + cartillaHeadKey.getId_cartilla() + " AND " + "key_combination" + " LIKE '" + nroSup + ",%') ";
    }

    /**
     * SUM of one item across the filtered headers, read with getInt. Item ids are ints, so they
     * are concatenated straight into the SQL. The total stays 0 if the cursor has no row.
     */
    private int getSumValueOfItem(SQLiteDatabase db, int itemId, CartillaHeadKey cartillaHeadKey, int nroSup, int nroEval) {
        int total = 0;

        try (Cursor cursor = db.rawQuery("SELECT " + "SUM(valor)" + " FROM " + TABLES.DETAILS.getTable_name() + " WHERE " + "id_item" + "=" + itemId + filterFromDetailHeaders(cartillaHeadKey, nroSup, nroEval), null)) {
            if (cursor.moveToFirst()) {
                total = cursor.getInt(0);
            }
        } catch (Exception e) {
            throw e;
        }

        return total;
    }

    /**
     * Uses the same filter as getSumValueOfItem but takes the largest value and reads it as a
     * double.
     */
    private double getMaxValueOfItem(SQLiteDatabase db, int itemId, CartillaHeadKey cartillaHeadKey, int nroSup, int nroEval) {
        double max = 0;

        try (Cursor cursor = db.rawQuery("SELECT " + "MAX(valor)" + " FROM " + TABLES.DETAILS.getTable_name() + " WHERE " + "id_item" + "=" + itemId + filterFromDetailHeaders(cartillaHeadKey, nroSup, nroEval), null)) {
            if (cursor.moveToFirst()) {
                max = cursor.getDouble(0);
            }
        } catch (Exception e) {
            throw e;
        }

        return max;
    }

    /**
     * MAX over the supervisor item picks a single value, so when the headers hold different names,
     * the one that sorts highest under SQLite's comparison wins. A NULL result, which is what MAX
     * gives when no row matches, keeps the default text.
     */
    private String getSupervisor(SQLiteDatabase db, CartillaHeadKey cartillaHeadKey, int nroSup, int id_item_supervisor) {
        String supervisor = "SIN SUPERVISOR";

        try (Cursor cursor = db.rawQuery("SELECT " + "MAX(valor)" + " FROM " + TABLES.DETAILS.getTable_name() + " WHERE " + "id_item" + "=" + id_item_supervisor + filterFromDetailHeadersForSupervisor(cartillaHeadKey, nroSup) + " ORDER BY valor", null)) {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                supervisor = cursor.getString(0);
            }
        } catch (Exception e) {
            throw e;
        }

        return supervisor;
    }

    /**
     * Counts item-331 rows whose value contains type anywhere. type is concatenated inside the
     * quoted pattern without escaping, so callers pass only fixed words without quotes.
     */
    private int getCountOfItemType(SQLiteDatabase db, String type, CartillaHeadKey cartillaHeadKey, int nroSup, int nroEval) {
        int total = 0;

        try (Cursor cursor = db.rawQuery("SELECT " + "COUNT(valor)" + " FROM " + TABLES.DETAILS.getTable_name() + " WHERE " + "id_item" + "=" + 331 + " AND " + "valor" + " LIKE '%" + type + "%'" + filterFromDetailHeaders(cartillaHeadKey, nroSup, nroEval), null)) {
            if (cursor.moveToFirst()) {
                total = cursor.getInt(0);
            }
        } catch (Exception e) {
            throw e;
        }

        return total;
    }

    /**
     * Walks the key_combination of every matching header. For each key it sums all DEFECTOS_GRAVES
     * items of headers sharing that exact key, lot and evaluation, and adds one to the count
     * whenever that sum is positive. If two headers share a key, each is counted against the
     * combined sum.
     */
    private int getCountOfPresenceSignificantDefects(SQLiteDatabase db, CartillaHeadKey cartillaHeadKey, int nroSup, int nroEval) {
        int total = 0;

        try (Cursor cursor = db.rawQuery(" SELECT key_combination FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE " + "cod_lote" + "=" + sqlLiteral(cartillaHeadKey.getCod_lote()) + " AND " + "id_eval" + "=" + cartillaHeadKey.getId_eval() + " AND " + "cartilla" + " = " + cartillaHeadKey.getId_cartilla() + " AND " + "key_combination" + " LIKE '" + nroSup + "," + nroEval + ",%'", null)) {
            if (cursor.moveToFirst()) {
                do {
                    // id_detail_header holds the key_combination text read above, not a numeric
                    // header id. The inner query compares it with = instead of LIKE.
                    String id_detail_header = cursor.getString(0);
                    // The IN list is built from the DEFECTOS_GRAVES ids by
                    // inClasueByStringConcatWithNumber. The join to the header table lets the key,
                    // lot and evaluation select the detail rows.
                    try (Cursor cur = db.rawQuery("SELECT " + "SUM(valor)" + " FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE " + "id_item" + " IN (" + inClasueByStringConcatWithNumber(SafcoCosechaCodes.DEFECTOS_GRAVES.keySet()) + ") AND " + "cod_lote" + "=" + sqlLiteral(cartillaHeadKey.getCod_lote()) + " AND " + "id_eval" + "=" + cartillaHeadKey.getId_eval() + " AND " + "key_combination" + " = " + sqlLiteral(id_detail_header), null)) {
                        if (cur.moveToNext()) {
                            int subVal = cur.getInt(0);
                            // Only a positive sum counts, so a header that holds defect items all
                            // at zero adds nothing.
                            if (subVal > 0) total++;
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            throw e;
        }

        return total;
    }

    /**
     * Each id runs its own SUM query. An item is kept only when its sum is positive and, if
     * thresholds are given, at least the item's threshold. With a threshold of 5, a sum of 3 is
     * dropped and a sum of 5 is kept. With a non-null list that lacks the item, getUmbral returns
     * -1 and the item is dropped even when its sum is positive. Result keys are item ids, in
     * HashMap order.
     */
    private HashMap<Integer, CosechaDefect> getSumOfItems(SQLiteDatabase db, Collection<Integer> ids, CartillaHeadKey cartillaHeadKey, List<SafcoCalidadUmbral> umbrals, int nroSup, int nroEval) {
        HashMap<Integer, CosechaDefect> hashMap = new HashMap<>();

        for (int id : ids) {
            // id_item is selected next to SUM without GROUP BY. When the sum is positive, rows
            // exist only for this id, so column 0 equals id and addSumToList can use it as the map
            // key.
            try (Cursor cursor = db.rawQuery("SELECT id_item, " + "SUM(valor)" + " FROM " + TABLES.DETAILS.getTable_name() + " WHERE " + "id_item" + "=" + id + filterFromDetailHeaders(cartillaHeadKey, nroSup, nroEval), null)) {
                if (cursor.moveToNext()) {
                    int suma = cursor.getInt(1);
                    if (suma > 0) {
                        if (umbrals != null) {
                            int u = getUmbral(id, umbrals);
                            if (u != -1) {
                                if (suma >= u) {
                                    addSumToList(db, hashMap, id, cursor);
                                }
                            }
                        } else {
                            addSumToList(db, hashMap, id, cursor);
                        }
                    }
                }
            } catch (Exception e) {
                throw e;
            }
        }
        return hashMap;
    }

    /**
     * Reads only the first HELPER_DATA row whose group_name is 'UMBRALES'. It expects data_object
     * to hold UMBRALES.data as an array of objects with id_elemento, umbral and id_cartilla, and
     * skips entries for other cartillas. A missing row or a JSONException yields an empty list,
     * never null, so reportSafco always takes the threshold path for quality defects.
     */
    private List<SafcoCalidadUmbral> getCalidadUmbrales(SQLiteDatabase db, int cartillaID) {
        try (Cursor cursor = db.query(TABLES.HELPER_DATA.getTable_name(), new String[]{"data_object"}, "group_name=?", new String[]{"UMBRALES"}, null, null, null)) {
            if (cursor.moveToFirst()) {
                JSONObject jsonObject = new JSONObject(cursor.getString(0));
                JSONArray array =
                        jsonObject.getJSONObject("UMBRALES").getJSONArray("data");

                List<SafcoCalidadUmbral> umbrales = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    int id_item = object.getInt("id_elemento");
                    int umbral = object.getInt("umbral");
                    int cartillaId = object.getInt("id_cartilla");

                    if (cartillaId == cartillaID) {
                        umbrales.add(new SafcoCalidadUmbral(id_item, umbral));
                    }
                }

                return umbrales;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Linear scan: the first entry whose first field equals the item id supplies its second field.
     * A result of -1 means the item has no threshold entry.
     */
    private int getUmbral(int id_item, List<SafcoCalidadUmbral> umbrals) {
        for (SafcoCalidadUmbral u : umbrals) {
            if (u.first == id_item) {
                return u.second;
            }
        }
        return -1;
    }

    /**
     * Looks up the item's description in ITEMS, falling back to an empty string. It stores a
     * CosechaDefect keyed by column 0 of the sum cursor, with column 1 as the total. The caller's
     * cursor must already be positioned on its row.
     */
    private void addSumToList(SQLiteDatabase db, HashMap<Integer, CosechaDefect> map, int id, Cursor cursor) {
        String descripcion = "";
        Cursor itemDescriptionCursor = db.query(TABLES.ITEMS.getTable_name(), new String[]{"description"}, "id_item=" + id, null, null, null, null);

        if (itemDescriptionCursor.moveToFirst()) {
            descripcion = itemDescriptionCursor.getString(0);
        }

        map.put(cursor.getInt(0), new CosechaDefect(descripcion, cursor.getInt(1)));
        itemDescriptionCursor.close();
    }

    /**
     * Builds a comma-separated list of item-287 values for headers under 'nroSup,nroEval,'. For
     * each worker row, it tests the defect items already stored on safcoCosecha, choosing the map
     * by isSignificantDefect. A worker is added at most once, as soon as any of those items has a
     * positive value under that row's key_combination. Exceptions are printed and whatever was
     * gathered so far is returned.
     */
    private String getWorkers(SQLiteDatabase db, CartillaHeadKey cartillaHeadKey, int nroSup, int nroEval, SafcoCosecha safcoCosecha, boolean isSignificantDefect) {
        String workers = "";
        // The pattern '#' prints no decimals, so a stored '7.0' becomes '7'. DecimalFormat rounds
        // half-even by default, so '12.5' becomes '12'.
        DecimalFormat decimalFormat = new DecimalFormat("#");
        try {
            // Filters on id_eval, lot and the key prefix through the header join. ORDER BY valor
            // sets the order in which workers appear in the result.
            String query = " SELECT valor, key_combination FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE " + "d.id_item" + "=" + 287 + " AND " + "dh.id_eval" + "=" + cartillaHeadKey.getId_eval() + " AND " + "cod_lote" + "=" + sqlLiteral(cartillaHeadKey.getCod_lote()) + " AND " + "key_combination" + " LIKE '" + nroSup + "," + nroEval + ",%' ORDER BY " + "valor";
            try (Cursor cursor = db.rawQuery(query, null)) {
                if (cursor.moveToFirst()) {
                    do {
                        // A non-numeric worker value makes parseDouble throw, which ends the whole
                        // scan in the outer catch.
                        String trab = decimalFormat.format(Double.parseDouble(cursor.getString(0)));
                        String id_detail_header = cursor.getString(1);
                        // An empty defect map means no item is tested, so no worker is added for
                        // this row.
                        HashMap<Integer, CosechaDefect> hashMap = isSignificantDefect ? safcoCosecha.getSignificantDefects() : safcoCosecha.getQualityDefects();
                        for (int id : hashMap.keySet()) {
                            try (Cursor cur = db.rawQuery("SELECT valor FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE " + "d.id_item" + "=" + id + " AND " + "dh.id_eval" + "=" + cartillaHeadKey.getId_eval() + " AND " + "cod_lote" + "=" + sqlLiteral(cartillaHeadKey.getCod_lote()) + " AND " + "key_combination" + " = " + sqlLiteral(id_detail_header), null)) {
                                if (cur.moveToFirst()) {
                                    int subVal = cur.getInt(0);
                                    // Wrapping both sides in ', ' compares whole entries. With
                                    // workers ', 17', the test string ', 17, ' does not contain ',
                                    // 7, ', so worker 7 is still added. Breaking at the first
                                    // positive defect is enough, because one hit already lists the
                                    // worker.
                                    boolean containedOnDefects = subVal > 0 && !(workers + ", ").contains(", " + trab + ", ");
                                    if (containedOnDefects) {
                                        workers = workers.concat(", ").concat(trab);
                                        break;
                                    }
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Drops the leading ', ' left by the first concat: ', 7, 12' becomes '7, 12', and an empty
        // result stays empty.
        return workers.length() > 2 ? workers.substring(2) : workers;
    }

    /**
     * Poda Productiva
     */

    public SafcoPodaProductiva reportSafcoPodaProductiva(long id_eval, int id_cartilla, String codLote, int nrosup, int nroPoda, int id_elem_supervisor, String nombreLote) {
        // The quoted pattern 'nrosup,nroPoda,%' is stored in cartillaHeadKey because
        // filterFromDetailHeadersPoda inserts it verbatim after LIKE, so the quotes must be part
        // of the value. The report walks samples 1..nroSamples, opening fresh handles for each
        // sample's sums, observations, errors and podador value. It divides the accumulated totals
        // by nroSamples afterwards.
        CartillaHeadKey cartillaHeadKey = new CartillaHeadKey() {{
            setId_eval(id_eval);
            setId_cartilla(id_cartilla);
            setCod_lote(codLote);
            setKey_combination("'" + nrosup + "," + nroPoda + ",%'");
        }};
        SafcoPodaProductiva safcoPodaProductiva = new SafcoPodaProductiva();

        // nroSamples becomes the largest third field of any matching key. Keys '1,2,1,1',
        // '1,2,1,2' and '1,2,3,1' give 3, so a sample number with no rows, here 2, still counts in
        // the divisor.
        int nroSamples = 0;
        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor c = db.query(TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"key_combination"}, "id_eval = " + id_eval + " AND " + "cartilla" + " = " + id_cartilla + " AND " + "cod_lote" + " =? AND key_combination LIKE '" + nrosup + "," + nroPoda + ",%'", new String[]{codLote}, null, null, "key_combination");) {
                if (c.moveToFirst()) {
                    // Lot, supervisor and evaluation number are set only when at least one header
                    // matches. With none, nroSamples stays 0.
                    safcoPodaProductiva.setLote(nombreLote);
                    safcoPodaProductiva.setSupervisor(getSupervisor(db, cartillaHeadKey, nrosup, id_elem_supervisor));
                    safcoPodaProductiva.setNro_evaluacion(String.valueOf(nroPoda));

                    do {
                        String[] info = c.getString(0).split(",");
                        // A key with fewer than three fields, or a non-numeric third field, throws
                        // here. The exception is rethrown and then printed by the outer catch,
                        // leaving nroSamples at the largest value reached so far.
                        int nroMuestras = Integer.parseInt(info[2]);
                        if (nroMuestras > nroSamples) nroSamples = nroMuestras;
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Per-sample results, keyed by sample number starting at 1.
        HashMap<Integer, ArrayList<Integer>> errorsBySample = new HashMap<>();
        HashMap<Integer, Integer> podadorBySample = new HashMap<>();
        HashMap<Integer, ArrayList<String>> observation_sample_pp = new HashMap<>();
        // Running totals over all samples. The prom_ values become averages only when they are
        // divided by nroSamples after the loop.
        double TotalYemas = 0;
        double prom_NroPiton = 0;
        double promYemPitPlanta = 0;

        double prom_yemasCargador = 0;
        double prom_carg_x_planta = 0;
        double prom_nro_yemas_x_planta = 0;

        for (int i = 1; i < nroSamples + 1; i++) {
            try (SQLiteDatabase db = getReadableDatabase()) {
                StringBuilder queryActive = new StringBuilder();
                // For each sample, takes AVG and SUM of item 68 over positive values only, so
                // zeros do not pull the average down. Values 0, 4 and 6 give an AVG of 5 and a SUM
                // of 10.
                queryActive.append("SELECT " + "AVG(valor), SUM(valor)" + " FROM " + TABLES.DETAILS.getTable_name() + " WHERE ");
                queryActive.append("id_item" + "=" + 68 + " AND ");
                queryActive.append("valor" + " > 0 ");

                // The pattern 'nrosup,nroPoda,i,%' keeps sample 1 from also matching keys of
                // sample 10 or 11.
                queryActive.append(filterFromDetailHeadersPodaCustomKey(cartillaHeadKey, "'" + nrosup + "," + nroPoda + "," + i + ",%'"));

                try (Cursor cActive = db.rawQuery(queryActive.toString(), null)) {
                    if (cActive.moveToFirst()) {
                        prom_yemasCargador += cActive.getDouble(0);
                        TotalYemas += cActive.getDouble(1);
                    }
                } catch (Exception e) {
                    throw e;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Joins items 92 and 93 on the same header and takes the maximum of each over the
            // sample. Because of GROUP BY cod_lote, the query returns no row at all when nothing
            // matches, and then no total is touched.
            String queryPlant = "SELECT " + "MAX(d1.valor),  MAX(d2.valor)" + " FROM " +
                    TABLES.DETAILS.getTable_name() + " d1  JOIN " + TABLES.DETAILS.getTable_name() +
                    " d2 ON d1.id_detail_header = d2.id_detail_header JOIN " +
                    TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d1.id_detail_header = dh.id" +
                    " WHERE id_eval = " + cartillaHeadKey.getId_eval() + " AND cartilla = " +
                    cartillaHeadKey.getId_cartilla() + " AND cod_lote = " + sqlLiteral(cartillaHeadKey.getCod_lote()) +
                    " AND d1.id_item = 92 AND d2.id_item = 93" +
                    " AND key_combination LIKE ( '" + nrosup + "," + nroPoda + "," + i + ",%')" +
                    " GROUP BY cod_lote";
            try (SQLiteDatabase db = getReadableDatabase()) {
                try (Cursor c1 = db.rawQuery(queryPlant, null)) {
                    if (c1.moveToFirst()) {
                        // When the item-92 maximum is 0, the ratio divides by 1 instead. Maxima 4
                        // and 12 add 3 to promYemPitPlanta; maxima 0 and 5 add 5.
                        int sinPitones = c1.getDouble(0) == 0 ? 1 : 0;
                        promYemPitPlanta += c1.getDouble(1) / (sinPitones == 0 ? c1.getDouble(0) : 1);
                        prom_NroPiton += c1.getDouble(0);
                        prom_nro_yemas_x_planta += c1.getDouble(1);
                    }
                } catch (Throwable e) {
                    throw e;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ArrayList<String> observaciones = new ArrayList<>();
            try (SQLiteDatabase db = getReadableDatabase()) {
                // Stores the distinct item-69 values other than 'SIN ESTADO' for this sample. The
                // list is stored even when it is empty because there were no rows or the query
                // failed.
                try (Cursor c2 = db.rawQuery("SELECT " + "DISTINCT (valor)" + " FROM " + TABLES.DETAILS.getTable_name() + " WHERE " + "id_item" + "=" + 69 + " AND " + "valor" + " != 'SIN ESTADO' " + filterFromDetailHeadersPodaCustomKey(cartillaHeadKey, "'" + nrosup + "," + nroPoda + "," + i + ",%'"), null)) {
                    if (c2.moveToFirst()) {
                        do {
                            observaciones.add(c2.getString(0));
                        } while (c2.moveToNext());
                    }
                } catch (Throwable e) {
                    throw e;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            observation_sample_pp.put(i, observaciones);

            try (SQLiteDatabase db = getReadableDatabase()) {
                // Finds the largest fourth key field within the sample. Only the header whose key
                // equals 'nrosup,nroPoda,i,max' is then checked for errors and podador, since that
                // pattern has no wildcard.
                try (Cursor c = db.query(TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"key_combination"}, "id_eval = " + id_eval + " AND " + "cartilla" + " = " + id_cartilla + " AND " + "cod_lote" + " =? AND " + "key_combination" + " LIKE '" + nrosup + "," + nroPoda + "," + i + ",%'", new String[]{codLote}, null, null, "key_combination");) {
                    // Stays 0 when the sample has no headers, which gives a key ending in ',0'.
                    int id_muestra_detalle = 0;
                    if (c.moveToFirst()) {
                        do {
                            String[] info = c.getString(0).split(",");
                            int id_detail_header = Integer.parseInt(info[3]);
                            if (id_detail_header > id_muestra_detalle) id_muestra_detalle = id_detail_header;
                        } while (c.moveToNext());
                    }

                    // Every BOOLEAN_ITEMS_PP id stored as exactly 1 on that header is listed. Item
                    // 67 supplies the podador value, or 0 when it is absent.
                    ArrayList<Integer> errors = getErrorsPodaPerSample(cartillaHeadKey, "'" + nrosup + "," + nroPoda + "," + i + "," + id_muestra_detalle + "'", SafcoPodaCodes.BOOLEAN_ITEMS_PP.keySet());
                    int podadorId = getPodadorPerSample(cartillaHeadKey, "'" + nrosup + "," + nroPoda + "," + i + "," + id_muestra_detalle + "'", 67);

                    errorsBySample.put(i, errors);
                    podadorBySample.put(i, podadorId);
                } catch (Throwable e) {
                    throw e;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // COUNT of positive item-68 values over the whole 'nrosup,nroPoda,%' range, divided by
        // nroSamples just below.
        prom_carg_x_planta = getCustomValueForFixedItem(cartillaHeadKey, "COUNT", 68);
        // Adds the summed item-68 totals to the summed item-93 maxima. With 2 samples, maxima 10
        // and 12 plus sums 20 and 18 give (22 + 38) / 2 = 30.
        prom_nro_yemas_x_planta += TotalYemas;
        // These are floating-point divisions, so nroSamples 0 gives NaN or Infinity instead of
        // throwing.
        prom_carg_x_planta = prom_carg_x_planta / (nroSamples * 1.0);
        prom_yemasCargador = prom_yemasCargador / (nroSamples * 1.0);
        prom_NroPiton = prom_NroPiton / (nroSamples * 1.0);
        promYemPitPlanta = promYemPitPlanta / (nroSamples * 1.0);
        prom_nro_yemas_x_planta = prom_nro_yemas_x_planta / (nroSamples * 1.0);

        safcoPodaProductiva.setProm_carg_x_planta(prom_carg_x_planta);
        safcoPodaProductiva.setProm_yemas_x_cargador(prom_yemasCargador);
        double promYem_x_card_x_plt = getCustomValueForFixedItem(cartillaHeadKey, "SUM", 68);
        // SUM of positive item-68 values across all samples, divided by nroSamples. The double
        // numerator keeps this out of integer division.
        safcoPodaProductiva.setProm_yemas_x_cargador_x_planta(promYem_x_card_x_plt / nroSamples);
        safcoPodaProductiva.setNro_pitones_x_planta(prom_NroPiton);
        safcoPodaProductiva.setNro_yemas_x_piton(promYemPitPlanta);
        safcoPodaProductiva.setTotal_muestras(nroSamples);
        safcoPodaProductiva.setNro_yemas_x_planta(prom_nro_yemas_x_planta);
        safcoPodaProductiva.setErrors_sample(errorsBySample);
        safcoPodaProductiva.setPod_sample(podadorBySample);
        safcoPodaProductiva.setObs_sample(observation_sample_pp);

        return safcoPodaProductiva;
    }

    /**
     * function is inserted verbatim as the SQL aggregate name, so callers pass COUNT, SUM or AVG.
     * Only rows with valor > 0 are seen, so COUNT counts positive entries and AVG ignores zeros.
     * The key pattern is cartillaHeadKey's stored key_combination, which must be a quoted LIKE
     * pattern. Each call opens and closes its own handle, and a failed query is printed with 0
     * returned.
     */
    private double getCustomValueForFixedItem(CartillaHeadKey cartillaHeadKey, String function, int itemId) {
        double val_value = 0;
        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor val_cur = db.rawQuery("SELECT " + function + "(valor)" + " FROM " + TABLES.DETAILS.getTable_name() + " WHERE " + "id_item" + "=" + itemId + " AND " + "valor" + " > 0 " + filterFromDetailHeadersPoda(cartillaHeadKey), null)) {
                if (val_cur.moveToFirst()) {
                    val_value = val_cur.getDouble(0);
                }
            } catch (Throwable e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val_value;
    }

    private String filterFromDetailHeadersPoda(CartillaHeadKey cartillaHeadKey) {
        // The LIKE pattern is taken verbatim from cartillaHeadKey. '%%' therefore matches every
        // key, and a stored value without quotes produces invalid SQL.
        return " AND " + "id_detail_header" + " IN ( SELECT " + "id" + " FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE " + "cod_lote" + "=" + sqlLiteral(cartillaHeadKey.getCod_lote()) + " AND " + "id_eval" + "=" + cartillaHeadKey.getId_eval() + " AND " + "cartilla" + " = " + cartillaHeadKey.getId_cartilla() + " AND " + "key_combination" + " LIKE " + cartillaHeadKey.getKey_combination() + ") ";
    }

    private String filterFromDetailHeadersPodaCustomKey(CartillaHeadKey cartillaHeadKey, String key_combination) {
        // The caller-supplied pattern follows LIKE verbatim and must include its quotes. A pattern
        // without % such as '1,2,3,4' matches only that exact key.
        return " AND " + "id_detail_header" + " IN ( SELECT " + "id" + " FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " WHERE " + "cod_lote" + "=" + sqlLiteral(cartillaHeadKey.getCod_lote()) + " AND " + "id_eval" + "=" + cartillaHeadKey.getId_eval() + " AND " + "cartilla" + " = " + cartillaHeadKey.getId_cartilla() + " AND " + "key_combination" + " LIKE " + key_combination + ") ";
    }

    /**
     * Adds each id once when any filtered row stores exactly 1. Ids appear in the iteration order
     * of the given collection. A failure for one id is printed and only that id is skipped; the
     * others are still checked.
     */
    private ArrayList<Integer> getErrorsPodaPerSample(CartillaHeadKey cartillaHeadKey, String key_combination, Collection<Integer> ids) {
        ArrayList<Integer> errors = new ArrayList<>();

        for (int i : ids) {
            try (SQLiteDatabase db = getReadableDatabase(); Cursor cursor = db.rawQuery("SELECT " + "id_item" + " FROM " + TABLES.DETAILS.getTable_name() + " WHERE " + "id_item" + "=" + i + " AND " + "valor" + " = 1 " + filterFromDetailHeadersPodaCustomKey(cartillaHeadKey, key_combination), null)) {
                if (cursor.moveToFirst()) {
                    errors.add(cursor.getInt(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return errors;
    }

    /**
     * Returns the first value of item id_cod under the given key as an int. It returns 0 when no
     * row exists or the query fails.
     */
    private int getPodadorPerSample(CartillaHeadKey cartillaHeadKey, String key_combination, int id_cod) {
        try (SQLiteDatabase db = getReadableDatabase(); Cursor cursor = db.rawQuery("SELECT " + "valor" + " FROM " + TABLES.DETAILS.getTable_name() + " WHERE " + "id_item" + "=" + id_cod + filterFromDetailHeadersPodaCustomKey(cartillaHeadKey, key_combination), null)) {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

/*
*
*  Poda productiva
*
* */


    /**
     * Poda de Formacion
     */

    public SafcoPodaFormacion reportSafcoPodaFormacion(long id_eval, int id_cartilla, String codLote, int nrosup, int nroPoda, int id_elem_supervisor, String nombreLote) {
        // Uses the same sample discovery and per-sample loop as the productive report, but with
        // items 63, 64, 137 and 138 for each sample, BOOLEAN_ITEMS_PF for errors and item 62 for
        // the podador.
        CartillaHeadKey cartillaHeadKey = new CartillaHeadKey() {{
            setId_eval(id_eval);
            setId_cartilla(id_cartilla);
            setCod_lote(codLote);
            setKey_combination("'" + nrosup + "," + nroPoda + ",%'");
        }};
        SafcoPodaFormacion safcoPodaFormacion = new SafcoPodaFormacion();

        int nroSamples = 0;
        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor c = db.query(TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"key_combination"}, "id_eval = " + id_eval + " AND " + "cartilla" + " = " + id_cartilla + " AND " + "cod_lote" + " =? AND key_combination LIKE '" + nrosup + "," + nroPoda + ",%'", new String[]{codLote}, null, null, "key_combination");) {
                if (c.moveToFirst()) {
                    safcoPodaFormacion.setLote(nombreLote);

                    safcoPodaFormacion.setSupervisor(getSupervisor(db, cartillaHeadKey, nrosup, id_elem_supervisor));
                    safcoPodaFormacion.setNro_evaluacion(String.valueOf(nroPoda));

                    do {
                        String[] info = c.getString(0).split(",");
                        int nroMuestras = Integer.parseInt(info[2]);
                        if (nroMuestras > nroSamples) nroSamples = nroMuestras;

                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Keyed by sample number; each loop pass fills one entry in each map.
        HashMap<Integer, ArrayList<Integer>> errorsBySample = new HashMap<>();
        HashMap<Integer, Integer> podadorBySample = new HashMap<>();
        HashMap<Integer, ArrayList<String>> observation_sample_pf = new HashMap<>();
        double prom_yemasBrazo = 0;
        double prom_nroBrazos = 0;
        double prom_nroPiton = 0;
        double total_piton = 0;
        double prom_yem_plt = 0;
        double total_yem_piton = 0;

        // The loop covers samples 1..nroSamples inclusive. With nroSamples 0 it is skipped, and
        // only the whole-range item-63 values are read after it.
        for (int i = 1; i < nroSamples + 1; i++) {
            ArrayList<String> observaciones = new ArrayList<>();
            // All four per-sample queries share one handle. If one throws, the remaining queries
            // for that sample are skipped, but the observations gathered so far are still stored
            // after the catch.
            try (SQLiteDatabase db = getReadableDatabase()) {
                StringBuilder queryActive = new StringBuilder();
                queryActive.append("SELECT " + "DISTINCT (valor)" + " FROM " + TABLES.DETAILS.getTable_name() + " WHERE ");
                queryActive.append("id_item" + "=" + 64 + " AND ");
                queryActive.append("valor" + " != 'SIN ESTADO' ");
                queryActive.append(filterFromDetailHeadersPodaCustomKey(cartillaHeadKey, "'" + nrosup + "," + nroPoda + "," + i + ",%'"));

                try (Cursor c = db.rawQuery(queryActive.toString(), null)) {
                    if (c.moveToFirst()) {
                        do {
                            observaciones.add(c.getString(0));
                        } while (c.moveToNext());

                    }
                } catch (Throwable e) {
                    throw e;
                }
                // The maxima of items 138 and 137 are summed across samples. After the loop, their
                // ratio gives prom_yem_plt.
                try (Cursor c_yem_piton = db.rawQuery("SELECT MAX(valor) FROM " + TABLES.DETAILS.getTable_name() + " WHERE " + "id_item" + "=" + 138 + filterFromDetailHeadersPodaCustomKey(cartillaHeadKey, "'" + nrosup + "," + nroPoda + "," + i + ",%'"), null)) {
                    if (c_yem_piton.moveToFirst()) {
                        total_yem_piton += c_yem_piton.getDouble(0);
                    }
                } catch (Throwable e) {
                    throw e;
                }

                try (Cursor c_piton = db.rawQuery("SELECT MAX(valor) FROM " + TABLES.DETAILS.getTable_name() + " WHERE " + "id_item" + "=" + 137 + filterFromDetailHeadersPodaCustomKey(cartillaHeadKey, "'" + nrosup + "," + nroPoda + "," + i + ",%'"), null)) {
                    if (c_piton.moveToFirst()) {
                        total_piton += c_piton.getDouble(0);
                    }
                } catch (Throwable e) {
                    throw e;
                }

                // This AVG of item 63 includes zero values, unlike the later COUNT and SUM of item
                // 63, which see only positive values.
                try (Cursor c_yem_bra = db.rawQuery("SELECT " + "AVG(valor)" + " FROM " + TABLES.DETAILS.getTable_name() + " WHERE " + "id_item" + "=" + 63 + filterFromDetailHeadersPodaCustomKey(cartillaHeadKey, "'" + nrosup + "," + nroPoda + "," + i + ",%'"), null)) {
                    if (c_yem_bra.moveToFirst()) {
                        prom_yemasBrazo += c_yem_bra.getDouble(0);
                    }
                } catch (Throwable e) {
                    throw e;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            observation_sample_pf.put(i, observaciones);

            try (SQLiteDatabase db = getReadableDatabase()) {
                try (Cursor c = db.query(TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"key_combination"}, "id_eval = " + id_eval + " AND " + "cartilla" + " = " + id_cartilla + " AND " + "cod_lote" + " =? AND " + "key_combination" + " LIKE '" + nrosup + "," + nroPoda + "," + i + ",%'", new String[]{codLote}, null, null, "key_combination");) {
                    int id_muestra_detalle = 0;
                    if (c.moveToFirst()) {
                        do {
                            String[] info = c.getString(0).split(",");
                            int id_detail_header = Integer.parseInt(info[3]);
                            if (id_detail_header > id_muestra_detalle) id_muestra_detalle = id_detail_header;
                        } while (c.moveToNext());
                    }
                    ArrayList<Integer> errors = getErrorsPodaPerSample(cartillaHeadKey, "'" + nrosup + "," + nroPoda + "," + i + "," + id_muestra_detalle + "'", SafcoPodaCodes.BOOLEAN_ITEMS_PF.keySet());
                    int podadorId = getPodadorPerSample(cartillaHeadKey, "'" + nrosup + "," + nroPoda + "," + i + "," + id_muestra_detalle + "'", 62);

                    errorsBySample.put(i, errors);
                    podadorBySample.put(i, podadorId);
                } catch (Throwable e) {
                    throw e;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // COUNT of positive item-63 values across all samples, divided by nroSamples below.
        prom_nroBrazos = getCustomValueForFixedItem(cartillaHeadKey, "COUNT", 63);

        prom_nroBrazos = prom_nroBrazos / (nroSamples * 1.0F);
        prom_yemasBrazo = prom_yemasBrazo / (nroSamples * 1.0F);

        prom_nroPiton = total_piton / (nroSamples * 1.0F);

        // The ratio of the two sample totals, not divided by nroSamples: totals 18 and 6 give 3. A
        // zero total_piton gives Infinity or NaN.
        prom_yem_plt = total_yem_piton / total_piton;

        double total_yemas_brazo = getCustomValueForFixedItem(cartillaHeadKey, "SUM", 63);
        double prom_yemas_brazo = total_yemas_brazo / (nroSamples * 1.0F);

        safcoPodaFormacion.setProm_brazos_planta(prom_nroBrazos);
        safcoPodaFormacion.setProm_yema_brazo(prom_yemasBrazo);
        safcoPodaFormacion.setProm_piton_planta(prom_nroPiton);
        safcoPodaFormacion.setTotal_yemas_piton_plt(total_yem_piton);
        safcoPodaFormacion.setProm_yemas_piton_planta(prom_yem_plt);
        safcoPodaFormacion.setTotal_yemas_brazo_plt(total_yemas_brazo);
        safcoPodaFormacion.setProm_yemas_brazo_planta(prom_yemas_brazo);
        // Adds the two totals read back from the model and divides by nroSamples: totals 40 and 20
        // over 4 samples give 15.
        safcoPodaFormacion.setProm_yemas_planta((safcoPodaFormacion.getTotal_yemas_brazo_plt() +
                safcoPodaFormacion.getTotal_yemas_piton_plt()) / nroSamples);

        safcoPodaFormacion.setTotal_muestras(nroSamples);
        safcoPodaFormacion.setErrors_sample(errorsBySample);
        safcoPodaFormacion.setPod_sample(podadorBySample);
        safcoPodaFormacion.setObs_sample(observation_sample_pf);

        return safcoPodaFormacion;
    }
    /*Poda de Formacion*/

    /**
     * Brotacion
     */

    public SafcoBrotacion reportSafcoBrotacion(long id_eval, int id_cartilla, String codLote, String nombreLote) {
        // The pattern '%%' matches every key, so each getCustomValueForFixedItem call covers all
        // headers for this evaluation, cartilla and lot.
        CartillaHeadKey cartillaHeadKey = new CartillaHeadKey() {{
            setId_eval(id_eval);
            setId_cartilla(id_cartilla);
            setCod_lote(codLote);
            setKey_combination("'%%'");
        }};

        SafcoBrotacion safcoBrotacion = new SafcoBrotacion();

        // The inner joins keep only headers that have all three items, 58, 59 and 142. A header
        // missing any of them adds nothing to the totals.
        String query = " SELECT d1.valor,  d2.valor, d3.valor" + " FROM " +
                TABLES.DETAILS.getTable_name() + " d1  JOIN " + TABLES.DETAILS.getTable_name() +
                " d2 ON d1.id_detail_header = d2.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() +
                " d3 ON d1.id_detail_header = d3.id_detail_header JOIN " +
                TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d1.id_detail_header = dh.id" +
                " WHERE id_eval = " + cartillaHeadKey.getId_eval() + " AND cartilla = " +
                cartillaHeadKey.getId_cartilla() + " AND cod_lote = " + sqlLiteral(cartillaHeadKey.getCod_lote()) +
                " AND d1.id_item = 58 AND d2.id_item = 59 AND d3.id_item = 142";

        // These totals run over every joined header, since this query applies no key_combination
        // filter.
        double tot_yemasBroC = 0;
        double tot_yemasBroS = 0;
        double broTotal = 0;
        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor cursor = db.rawQuery(query, null)) {
                if (cursor.moveToFirst()) {
                    do {
                        double yemasBroC = cursor.getDouble(0);
                        double yemasBroS = cursor.getDouble(1);
                        double brot = cursor.getDouble(2);
                        // A missing count is derived from the total minus the other count
                        if (cursor.getString(0) == null && cursor.getString(1) == null) {
                            yemasBroC = 0;
                            yemasBroS = 0;
                        } else {
                            if (cursor.getString(0) == null) {
                                yemasBroC = cursor.getDouble(2);
                                yemasBroC = yemasBroC - cursor.getDouble(1);
                            } else if (cursor.getDouble(0) > 0) {
                                yemasBroC = cursor.getDouble(0);
                            } else if (cursor.getString(1) != null) {
                                if (cursor.getDouble(1) > 0) {
                                    yemasBroC = cursor.getDouble(2);
                                    yemasBroC = yemasBroC - cursor.getDouble(1);
                                } else yemasBroC = 0;
                            }

                            if (cursor.getString(1) == null) {
                                yemasBroS = cursor.getDouble(2);
                                yemasBroS = yemasBroS - cursor.getDouble(0);
                            } else if (cursor.getDouble(1) > 0) {
                                yemasBroS = cursor.getDouble(1);
                            } else if (cursor.getString(0) != null) {
                                if (cursor.getDouble(0) > 0) {
                                    yemasBroS = cursor.getDouble(2);
                                    yemasBroS = yemasBroS - cursor.getDouble(0);
                                } else yemasBroS = 0;
                            }
                        }
                        // Clamping keeps a total that is smaller than the other count from
                        // producing a negative tally: NULL, 12, 10 gives -2, which is stored as 0.
                        if (yemasBroC < 0) yemasBroC = 0;
                        if (yemasBroS < 0) yemasBroS = 0;

                        tot_yemasBroC += yemasBroC;
                        tot_yemasBroS += yemasBroS;
                        // A non-zero column 2 is summed as the total; otherwise the two derived
                        // counts are added instead.
                        if (brot != 0) broTotal += brot;
                        else broTotal += yemasBroC + yemasBroS;
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        safcoBrotacion.setLote(nombreLote);
        // The sample count is the number of positive item-56 values across all headers, not the
        // number of joined rows.
        safcoBrotacion.setTotal_muestras(getCustomValueForFixedItem(cartillaHeadKey, "COUNT", 56));
        safcoBrotacion.setTot_yemas_brot(tot_yemasBroC);
        safcoBrotacion.setTot_yemas_no_brot(tot_yemasBroS);
        safcoBrotacion.setBrot_tot(broTotal);

        return safcoBrotacion;

    }
    /*Brotacion*/

    /**
     * Carga al Potencial
     */

    public SafcoCargPot reportSafcoCargPot(long id_eval, int id_cartilla, String codLote, String nombreLote) {
        // The sample count comes from the first key field. A second query then finds the largest
        // second field among keys starting with that last sample number. That pair selects the
        // single header read for pautaCorrecta.
        CartillaHeadKey cartillaHeadKey = new CartillaHeadKey() {
            {
                setId_eval(id_eval);
                setId_cartilla(id_cartilla);
                setCod_lote(codLote);
                setKey_combination("'%%'");
            }
        };

        SafcoCargPot safcoCargPot = new SafcoCargPot();
        int nroSamples = 0;
        try (SQLiteDatabase db = getReadableDatabase()) {
            String[] columns = new String[]{"key_combination"};
            String selection = "id_eval =?" + " AND " + "cartilla" + " =?" + " AND " + "cod_lote" + " =? ";
            String[] selectionArgs = new String[]{String.valueOf(cartillaHeadKey.getId_eval()), String.valueOf(cartillaHeadKey.getId_cartilla()), cartillaHeadKey.getCod_lote()};
            try (Cursor cursor = db.query(TABLES.DETAIL_HEADERS.getTable_name(), columns, selection, selectionArgs, null, null, "key_combination");) {
                if (cursor.moveToFirst()) {
                    do {
                        // Reads every header for this evaluation, cartilla and lot. Keys '1,1',
                        // '1,2', '2,1' and '2,3' give nroSamples 2.
                        int id_sample = Integer.parseInt(cursor.getString(0).split(",")[0]);
                        if (id_sample > nroSamples) nroSamples = id_sample;
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // '2,%' then limits the second pass to sample 2, whose largest second field, 3, becomes
        // nroDet. With nroSamples 0 the pattern is '0,%'.
        String key_combination = "'" + nroSamples + ",%'";
        int nroDet = 0;
        try (SQLiteDatabase db = getReadableDatabase()) {
            String columns[] = new String[]{"key_combination"};
            String selection = "id_eval =?" + " AND " + "cartilla" + " =?" + " AND " + "cod_lote" + " =? AND " + "key_combination" + " LIKE " + key_combination;
            String[] selectionArgs = new String[]{String.valueOf(cartillaHeadKey.getId_eval()), String.valueOf(cartillaHeadKey.getId_cartilla()), cartillaHeadKey.getCod_lote()};
            try (Cursor cursor = db.query(TABLES.DETAIL_HEADERS.getTable_name(), columns, selection, selectionArgs, null, null, "key_combination");) {
                if (cursor.moveToFirst()) {
                    do {
                        int id_sample = Integer.parseInt(cursor.getString(0).split(",")[1]);
                        if (id_sample > nroDet) nroDet = id_sample;
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pautaCorrecta = 0;
        try (SQLiteDatabase db = getReadableDatabase()) {
            // The pattern '2,3' has no wildcard, so only a key equal to it is read. The first
            // positive item-136 value becomes pautaCorrecta; otherwise it stays 0.
            try (Cursor cursor = db.rawQuery("SELECT valor FROM " + TABLES.DETAILS.getTable_name() + " WHERE " + "id_item" + "=" + 136 + " AND " + "valor" + " > 0 " + filterFromDetailHeadersPodaCustomKey(cartillaHeadKey, "'" + nroSamples + "," + nroDet + "'"), null
            )) {
                if (cursor.moveToFirst()) {
                    pautaCorrecta = cursor.getInt(0);
                }
            } catch (Throwable e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        double menoresAPauta = 0;
        // Adds the maximum of item 94 for each sample number 1..nroSamples, without a
        // positive-value filter. (i + 1) shifts the zero-based loop onto sample numbers.
        for (int i = 0; i < nroSamples; i++) {
            try (SQLiteDatabase db = getReadableDatabase()) {
                StringBuilder pautaQuery = new StringBuilder();
                pautaQuery.append("SELECT " + "MAX(valor)" + " FROM ");
                pautaQuery.append(TABLES.DETAILS.getTable_name());
                pautaQuery.append(" WHERE " + "id_item" + "=" + 94 + " AND ");
                pautaQuery.append("id_detail_header" + " IN ( SELECT " + "id" + " FROM ");
                pautaQuery.append(TABLES.DETAIL_HEADERS.getTable_name());
                pautaQuery.append(" WHERE ");
                pautaQuery.append("cod_lote" + "=" + sqlLiteral(cartillaHeadKey.getCod_lote()) + " AND ");
                pautaQuery.append("id_eval" + "=" + cartillaHeadKey.getId_eval() + " AND ");
                pautaQuery.append("cartilla" + " = " + cartillaHeadKey.getId_cartilla() + " AND ");
                pautaQuery.append("key_combination" + " LIKE '" + (i + 1) + ",%')");
                try (Cursor cursor = db.rawQuery(pautaQuery.toString(), null)) {
                    if (cursor.moveToFirst()) {
                        menoresAPauta += cursor.getDouble(0);
                    }
                } catch (Throwable e) {
                    throw e;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int mayoresAPauta = 0;

        try (SQLiteDatabase db = getReadableDatabase();) {
            StringBuilder queryPauta = new StringBuilder();
            queryPauta.append("SELECT " + "COUNT(valor)" + " FROM ");
            queryPauta.append(TABLES.DETAILS.getTable_name());
            queryPauta.append(" WHERE " + "id_item" + "=" + 54 + " AND ");
            // A DECIMAL(8,2) type name gives NUMERIC affinity in SQLite, so text values are
            // compared as numbers against 8.00. The count covers every header through the '%%'
            // key.
            queryPauta.append("CAST(" + "valor" + " AS DECIMAL(8,2)) >= 8.00  ");
            queryPauta.append(filterFromDetailHeadersPoda(cartillaHeadKey));

            try (Cursor c3 = db.rawQuery(queryPauta.toString(), null)) {
                if (c3.moveToFirst()) {
                    mayoresAPauta = c3.getInt(0);
                }
            } catch (Throwable e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The sum of the per-sample item-94 maxima plus the count of positive item-54 values,
        // divided by nroSamples below.
        double nroTotal = menoresAPauta + getCustomValueForFixedItem(cartillaHeadKey, "COUNT", 54);

        safcoCargPot.setLote(nombreLote);
        safcoCargPot.setTotal_muestras(nroSamples);
        safcoCargPot.setPauta(pautaCorrecta);
        safcoCargPot.setProm_carg_menor_pauta(menoresAPauta / (nroSamples * 1.0F));
        // mayoresAPauta is an int, so multiplying nroSamples by 1.0 keeps the division in floating
        // point: 7 over 2 samples gives 3.5.
        safcoCargPot.setProm_carg_pot_pauta(mayoresAPauta / (nroSamples * 1.0));
        safcoCargPot.setProm_tot_carg_planta(nroTotal / (nroSamples * 1.0F));
        safcoCargPot.setProm_diametro(getCustomValueForFixedItem(cartillaHeadKey, "AVG", 54));

        return safcoCargPot;
    }
    /*Carga al Potencial*/

    /**
     * Diametro de Bayas
     */
    public SafcoDiametroBayas reportSafcoDiametroBayas(long id_eval, int id_cartilla, String codLote, String nombreLote) {
        // Here nroSamples is the number of headers for the evaluation, cartilla and lot, not the
        // largest sample field used by the other reports.
        CartillaHeadKey cartillaHeadKey = new CartillaHeadKey() {
            {
                setId_eval(id_eval);
                setId_cartilla(id_cartilla);
                setCod_lote(codLote);
                setKey_combination("'%%'");
            }
        };

        SafcoDiametroBayas safcoDiametroBayas = new SafcoDiametroBayas();
        int nroSamples = 0;

        try (SQLiteDatabase db = getReadableDatabase()) {
            String columns[] = new String[]{"COUNT(key_combination)"};
            String selection = "id_eval =?" + " AND " + "cartilla" + " =?" + " AND " + "cod_lote" + " =? ";
            String[] selectionArgs = new String[]{String.valueOf(cartillaHeadKey.getId_eval()), String.valueOf(cartillaHeadKey.getId_cartilla()), cartillaHeadKey.getCod_lote()};
            try (Cursor c = db.query(TABLES.DETAIL_HEADERS.getTable_name(), columns, selection, selectionArgs, null, null, null)) {
                if (c.moveToFirst()) {
                    nroSamples = c.getInt(0);
                }
            } catch (Throwable e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int dxTx = 0;
        StringBuilder query = new StringBuilder();
        // Multiplies items 143 and 144 within each header and sums the products: headers holding
        // 18 and 5, and 20 and 3, give 150. GROUP BY cod_lote returns no row when nothing matches,
        // so dxTx stays 0.
        query.append(" SELECT " + "SUM(d1.valor * d2.valor)" + " FROM ");
        query.append(TABLES.DETAILS.getTable_name());
        query.append(" d1  JOIN ");
        query.append(TABLES.DETAILS.getTable_name());
        query.append(" d2 ON d1.id_detail_header = d2.id_detail_header JOIN ");
        query.append(TABLES.DETAIL_HEADERS.getTable_name());
        query.append(" dh ON d1.id_detail_header = dh.id");
        query.append(" WHERE id_eval = ");
        query.append(cartillaHeadKey.getId_eval());
        query.append(" AND cartilla = ");
        query.append(cartillaHeadKey.getId_cartilla());
        query.append(" AND cod_lote = ");
        query.append(sqlLiteral(cartillaHeadKey.getCod_lote()));
        query.append(" AND d1.id_item = 143 AND d2.id_item = 144");
        query.append(" GROUP BY cod_lote");

        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor c = db.rawQuery(query.toString(), null)) {
                if (c.moveToFirst()) {
                    dxTx = c.getInt(0);
                }
            } catch (Throwable e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        safcoDiametroBayas.setLote(nombreLote);
        safcoDiametroBayas.setTotal_bayas(getCustomValueForFixedItem(cartillaHeadKey, "SUM", 144));
        safcoDiametroBayas.setDx_tx(dxTx);
        safcoDiametroBayas.setTotal_muestras(nroSamples);

        return safcoDiametroBayas;
    }
    /*Diametro de Bayas*/

    /**
     * Conteo
     */
    public SafcoConteo reportSafcoConteo(long id_eval, int id_cartilla, String codLote, String nombreLote) {
        // Each average divides a sum of positive values by the count of positive item-165 values.
        // Sums 30 and 10 over a count of 5 give 6, 2 and a combined 8. A count of 0 gives NaN or
        // Infinity.
        CartillaHeadKey cartillaHeadKey = new CartillaHeadKey() {
            {
                setId_eval(id_eval);
                setId_cartilla(id_cartilla);
                setCod_lote(codLote);
                setKey_combination("'%%'");
            }
        };

        SafcoConteo safcoConteo = new SafcoConteo();

        double racFormadas = getCustomValueForFixedItem(cartillaHeadKey, "SUM", 164);
        double racPequeñas = getCustomValueForFixedItem(cartillaHeadKey, "SUM", 165);
        double RacDobles = getCustomValueForFixedItem(cartillaHeadKey, "SUM", 166);
        double broDobles = getCustomValueForFixedItem(cartillaHeadKey, "SUM", 167);

        safcoConteo.setLote(nombreLote);
        safcoConteo.setTot_muestras(getCustomValueForFixedItem(cartillaHeadKey, "COUNT", 165));

        safcoConteo.setRac_formados_planta(racFormadas / safcoConteo.getTot_muestras());
        safcoConteo.setRac_pequeños_planta(racPequeñas / safcoConteo.getTot_muestras());
        safcoConteo.setTot_rac((racFormadas + racPequeñas) / safcoConteo.getTot_muestras());

        safcoConteo.setRac_doble(RacDobles / safcoConteo.getTot_muestras());
        safcoConteo.setBrote_doble(broDobles / safcoConteo.getTot_muestras());

        return safcoConteo;

    }
    /*Conteo*/

    public SafcoFloracion reporteSafcoFloracion(long id_eval, int id_cartilla, String codLote, String nombreLote) {
        // Derives the two counts per header in the same way as reportSafcoBrotacion, over items
        // 171, 172 and 173. Samples are counted from positive item-169 values.
        CartillaHeadKey cartillaHeadKey = new CartillaHeadKey() {
            {
                setId_eval(id_eval);
                setId_cartilla(id_cartilla);
                setCod_lote(codLote);
                setKey_combination("'%%'");
            }
        };

        SafcoFloracion safcoFloracion = new SafcoFloracion();

        String query = " SELECT d1.valor,  d2.valor, d3.valor" + " FROM " +
                TABLES.DETAILS.getTable_name() + " d1  JOIN " + TABLES.DETAILS.getTable_name() +
                " d2 ON d1.id_detail_header = d2.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() +
                " d3 ON d1.id_detail_header = d3.id_detail_header JOIN " +
                TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d1.id_detail_header = dh.id" +
                " WHERE id_eval = " + cartillaHeadKey.getId_eval() + " AND cartilla = " +
                cartillaHeadKey.getId_cartilla() + " AND cod_lote = " + sqlLiteral(cartillaHeadKey.getCod_lote()) +
                " AND d1.id_item = 171 AND d2.id_item = 172 AND d3.id_item = 173";

        double tot_florC = 0;
        double tot_florS = 0;
        double broTotal = 0;
        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor cursor = db.rawQuery(query, null)) {
                if (cursor.moveToFirst()) {
                    do {
                        double floresC = cursor.getDouble(0);
                        double floresS = cursor.getDouble(1);
                        double brot = cursor.getDouble(2);
                        if (cursor.getString(0) == null && cursor.getString(1) == null) {
                            floresC = 0;
                            floresS = 0;
                        } else {
                            if (cursor.getString(0) == null) {
                                floresC = cursor.getDouble(2);
                                floresC = floresC - cursor.getDouble(1);
                            } else if (cursor.getDouble(0) > 0) {
                                floresC = cursor.getDouble(0);
                            } else if (cursor.getString(1) != null) {
                                if (cursor.getDouble(1) > 0) {
                                    floresC = cursor.getDouble(2);
                                    floresC = floresC - cursor.getDouble(1);
                                } else floresC = 0;
                            }

                            if (cursor.getString(1) == null) {
                                floresS = cursor.getDouble(2);
                                floresS = floresS - cursor.getDouble(0);
                            } else if (cursor.getDouble(1) > 0) {
                                floresS = cursor.getDouble(1);
                            } else if (cursor.getString(0) != null) {
                                if (cursor.getDouble(0) > 0) {
                                    floresS = cursor.getDouble(2);
                                    floresS = floresS - cursor.getDouble(0);
                                } else floresS = 0;
                            }
                        }
                        if (floresC < 0) floresC = 0;
                        if (floresS < 0) floresS = 0;

                        tot_florC += floresC;
                        tot_florS += floresS;
                        if (brot != 0) broTotal += brot;
                        else broTotal += floresC + floresS;
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        safcoFloracion.setLote(nombreLote);
        safcoFloracion.setTot_muestras(getCustomValueForFixedItem(cartillaHeadKey, "COUNT", 169));
        safcoFloracion.setProm_rac_flor_plt(tot_florC / safcoFloracion.getTot_muestras());
        safcoFloracion.setProm_rac_no_flor_plt(tot_florS / safcoFloracion.getTot_muestras());
        // Unlike the envero and color reports, this total average adds the two derived counts
        // instead of using broTotal.
        safcoFloracion.setProm_tot_rac((tot_florC + tot_florS) / safcoFloracion.getTot_muestras());
        safcoFloracion.setProm_N_C(getCustomValueForFixedItem(cartillaHeadKey, "SUM", 174) / safcoFloracion.getTot_muestras());
        // Percentages are taken over broTotal: 30 and 10 over 50 give 60 and 20. They need not add
        // up to 100 when column 2 differs from the sum of the two counts. A zero broTotal gives
        // NaN or Infinity.
        safcoFloracion.setPorc_rac_flor((100 * tot_florC) / broTotal);
        safcoFloracion.setPorc_rac_no_flor((100 * tot_florS) / broTotal);

        return safcoFloracion;

    }
    /*Floracion*/

    public SafcoEnvero reporteSafcoEnvero(long id_eval, int id_cartilla, String codLote, String nombreLote) {
        // Mirrors the floración report over items 185, 186 and 187, with samples counted from item
        // 183. Here the total average divides broTotal instead.
        CartillaHeadKey cartillaHeadKey = new CartillaHeadKey() {
            {
                setId_eval(id_eval);
                setId_cartilla(id_cartilla);
                setCod_lote(codLote);
                setKey_combination("'%%'");
            }
        };

        SafcoEnvero safcoEnvero = new SafcoEnvero();

        String query = " SELECT d1.valor,  d2.valor, d3.valor" + " FROM " +
                TABLES.DETAILS.getTable_name() + " d1  JOIN " + TABLES.DETAILS.getTable_name() +
                " d2 ON d1.id_detail_header = d2.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() +
                " d3 ON d1.id_detail_header = d3.id_detail_header JOIN " +
                TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d1.id_detail_header = dh.id" +
                " WHERE id_eval = " + cartillaHeadKey.getId_eval() + " AND cartilla = " +
                cartillaHeadKey.getId_cartilla() + " AND cod_lote = " + sqlLiteral(cartillaHeadKey.getCod_lote()) +
                " AND d1.id_item = 185 AND d2.id_item = 186 AND d3.id_item = 187";

        double tot_enveC = 0;
        double tot_enveS = 0;
        double broTotal = 0;
        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor cursor = db.rawQuery(query, null)) {
                if (cursor.moveToFirst()) {
                    do {
                        double enveC = cursor.getDouble(0);
                        double enveS = cursor.getDouble(1);
                        double brot = cursor.getDouble(2);
                        if (cursor.getString(0) == null && cursor.getString(1) == null) {
                            enveC = 0;
                            enveS = 0;
                        } else {
                            if (cursor.getString(0) == null) {
                                enveC = cursor.getDouble(2);
                                enveC = enveC - cursor.getDouble(1);
                            } else if (cursor.getDouble(0) > 0) {
                                enveC = cursor.getDouble(0);
                            } else if (cursor.getString(1) != null) {
                                if (cursor.getDouble(1) > 0) {
                                    enveC = cursor.getDouble(2);
                                    enveC = enveC - cursor.getDouble(1);
                                } else enveC = 0;
                            }

                            if (cursor.getString(1) == null) {
                                enveS = cursor.getDouble(2);
                                enveS = enveS - cursor.getDouble(0);
                            } else if (cursor.getDouble(1) > 0) {
                                enveS = cursor.getDouble(1);
                            } else if (cursor.getString(0) != null) {
                                if (cursor.getDouble(0) > 0) {
                                    enveS = cursor.getDouble(2);
                                    enveS = enveS - cursor.getDouble(0);
                                } else enveS = 0;
                            }
                        }
                        if (enveC < 0) enveC = 0;
                        if (enveS < 0) enveS = 0;

                        tot_enveC += enveC;
                        tot_enveS += enveS;
                        if (brot != 0) broTotal += brot;
                        else broTotal += enveC + enveS;
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        safcoEnvero.setLote(nombreLote);
        safcoEnvero.setTot_muestras(getCustomValueForFixedItem(cartillaHeadKey, "COUNT", 183));
        safcoEnvero.setProm_rac_env_plt(tot_enveC / safcoEnvero.getTot_muestras());
        safcoEnvero.setProm_rac_no_env_plt(tot_enveS / safcoEnvero.getTot_muestras());
        safcoEnvero.setProm_tot_rac(broTotal / safcoEnvero.getTot_muestras());
        safcoEnvero.setPorc_rac_env((100 * tot_enveC) / broTotal);
        safcoEnvero.setPorc_rac_no_env((100 * tot_enveS) / broTotal);

        return safcoEnvero;

    }
    /*Envero*/

    public SafcoColor reporteSafcoColor(long id_eval, int id_cartilla, String codLote, String nombreLote) {
        // Mirrors the envero report over items 248, 249 and 250, with samples counted from item
        // 246.
        CartillaHeadKey cartillaHeadKey = new CartillaHeadKey() {
            {
                setId_eval(id_eval);
                setId_cartilla(id_cartilla);
                setCod_lote(codLote);
                setKey_combination("'%%'");
            }
        };

        SafcoColor safcoColor = new SafcoColor();

        String query = " SELECT d1.valor,  d2.valor, d3.valor" + " FROM " +
                TABLES.DETAILS.getTable_name() + " d1  JOIN " + TABLES.DETAILS.getTable_name() +
                " d2 ON d1.id_detail_header = d2.id_detail_header JOIN " + TABLES.DETAILS.getTable_name() +
                " d3 ON d1.id_detail_header = d3.id_detail_header JOIN " +
                TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d1.id_detail_header = dh.id" +
                " WHERE id_eval = " + cartillaHeadKey.getId_eval() + " AND cartilla = " +
                cartillaHeadKey.getId_cartilla() + " AND cod_lote = " + sqlLiteral(cartillaHeadKey.getCod_lote()) +
                " AND d1.id_item = 248 AND d2.id_item = 249 AND d3.id_item = 250";

        double tot_coloC = 0;
        double tot_coloS = 0;
        double broTotal = 0;
        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor cursor = db.rawQuery(query, null)) {
                if (cursor.moveToFirst()) {
                    do {
                        double coloC = cursor.getDouble(0);
                        double coloS = cursor.getDouble(1);
                        double brot = cursor.getDouble(2);
                        if (cursor.getString(0) == null && cursor.getString(1) == null) {
                            coloC = 0;
                            coloS = 0;
                        } else {
                            if (cursor.getString(0) == null) {
                                coloC = cursor.getDouble(2);
                                coloC = coloC - cursor.getDouble(1);
                            } else if (cursor.getDouble(0) > 0) {
                                coloC = cursor.getDouble(0);
                            } else if (cursor.getString(1) != null) {
                                if (cursor.getDouble(1) > 0) {
                                    coloC = cursor.getDouble(2);
                                    coloC = coloC - cursor.getDouble(1);
                                } else coloC = 0;
                            }

                            if (cursor.getString(1) == null) {
                                coloS = cursor.getDouble(2);
                                coloS = coloS - cursor.getDouble(0);
                            } else if (cursor.getDouble(1) > 0) {
                                coloS = cursor.getDouble(1);
                            } else if (cursor.getString(0) != null) {
                                if (cursor.getDouble(0) > 0) {
                                    coloS = cursor.getDouble(2);
                                    coloS = coloS - cursor.getDouble(0);
                                } else coloS = 0;
                            }
                        }
                        if (coloC < 0) coloC = 0;
                        if (coloS < 0) coloS = 0;

                        tot_coloC += coloC;
                        tot_coloS += coloS;
                        if (brot != 0) broTotal += brot;
                        else broTotal += coloC + coloS;
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        safcoColor.setLote(nombreLote);
        safcoColor.setTot_muestras(getCustomValueForFixedItem(cartillaHeadKey, "COUNT", 246));
        safcoColor.setProm_rac_con_color_plt(tot_coloC / safcoColor.getTot_muestras());
        safcoColor.setProm_rac_sin_color_plt(tot_coloS / safcoColor.getTot_muestras());
        safcoColor.setTotal_rac_plt(broTotal / safcoColor.getTot_muestras());
        safcoColor.setPorc_rac_con_color((100 * tot_coloC) / broTotal);
        safcoColor.setPorc_rac_sin_color((100 * tot_coloS) / broTotal);

        return safcoColor;

    }
    /*Color*/

    public SafcoCalidadRaleo reporteSafcoCalidadRaleo(long id_eval, int id_cartilla, String codLote, String nombreLote, int nroSup, int nroCuartel, int supID) {
        // The key pattern 'nroSup,nroCuartel,%' scopes both the header count and every
        // getCustomValueForFixedItem call below.
        CartillaHeadKey cartillaHeadKey = new CartillaHeadKey() {
            {
                setId_eval(id_eval);
                setId_cartilla(id_cartilla);
                setCod_lote(codLote);
                setKey_combination("'" + nroSup + "," + nroCuartel + ",%'");
            }
        };

        SafcoCalidadRaleo safcoCalidadRaleo = new SafcoCalidadRaleo();

        try (SQLiteDatabase db = getReadableDatabase()) {
            // COUNT returns one row even when nothing matches. Whenever the query succeeds, the
            // supervisor is looked up and the count is stored.
            try (Cursor c = db.query(TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"COUNT(key_combination)"}, "id_eval = " + id_eval + " AND " + "cartilla" + " = " + id_cartilla + " AND cod_lote =? AND key_combination LIKE '" + nroSup + "," + nroCuartel + ",%'", new String[]{codLote}, null, null, "key_combination");) {
                if (c.moveToFirst()) {
                    safcoCalidadRaleo.setSupervisor(getSupervisor(db, cartillaHeadKey, nroSup, supID));
                    safcoCalidadRaleo.setTot_muestras(c.getDouble(0));
                }
            } catch (Throwable e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A weighted average over the three items. Sums 40, 30 and 20 over counts 4, 3 and 2 give
        // 90 / 9 = 10. All sums and counts include only positive values, and a zero sumaTot gives
        // NaN.
        double brotesAlados = getCustomValueForFixedItem(cartillaHeadKey, "SUM", 255) + getCustomValueForFixedItem(cartillaHeadKey, "SUM", 256) + getCustomValueForFixedItem(cartillaHeadKey, "SUM", 257);
        double nroAlados = getCustomValueForFixedItem(cartillaHeadKey, "COUNT", 255);
        double nroSemiAlados = getCustomValueForFixedItem(cartillaHeadKey, "COUNT", 256);
        double nroAtubados = getCustomValueForFixedItem(cartillaHeadKey, "COUNT", 257);
        double sumaTot = (nroAlados + nroSemiAlados + nroAtubados);

        safcoCalidadRaleo.setLote(nombreLote);
        safcoCalidadRaleo.setProm_bay_rac_alado(getCustomValueForFixedItem(cartillaHeadKey, "AVG", 255));
        safcoCalidadRaleo.setProm_bay_rac_semialado(getCustomValueForFixedItem(cartillaHeadKey, "AVG", 256));
        safcoCalidadRaleo.setProm_bay_rac_atubado(getCustomValueForFixedItem(cartillaHeadKey, "AVG", 257));
        safcoCalidadRaleo.setCont_rac_alado(nroAlados);
        safcoCalidadRaleo.setCont_rac_semialado(nroSemiAlados);
        safcoCalidadRaleo.setCont_rac_atubado(nroAtubados);
        safcoCalidadRaleo.setProm_ponderado(brotesAlados / sumaTot);
        safcoCalidadRaleo.setProm_rac_sin_ralear_x_plt(getCustomValueForFixedItem(cartillaHeadKey, "AVG", 265));

        return safcoCalidadRaleo;

    }

    public SafcoCalidadCanopia reportSafcoCalidadCanopia(long idEval, int idCartilla, String codLote, int sup, int rep, int sup_id, String nombreLote) {
        // The key pattern 'sup,rep,%' scopes the row query and every getCustomValueForFixedItem
        // call in this report.
        CartillaHeadKey cartillaHeadKey = new CartillaHeadKey() {
            {
                setId_eval(idEval);
                setId_cartilla(idCartilla);
                setCod_lote(codLote);
                setKey_combination("'" + sup + "," + rep + ",%'");
            }
        };

        SafcoCalidadCanopia safcoCalidadCanopia = new SafcoCalidadCanopia();

        // Pairs item 145 with item 284 on each header; headers lacking either item are left out.
        String query =
                "SELECT dd.valor, dd2.valor FROM " + TABLES.DETAIL_HEADERS.getTable_name() + " dh JOIN "
                        + TABLES.DETAILS.getTable_name() + " dd ON  dh.id = dd.id_detail_header JOIN "
                        + TABLES.DETAILS.getTable_name()
                        + " dd2 ON  dd.id_detail_header = dd2.id_detail_header " + "WHERE "
                        + "key_combination" + " LIKE " + cartillaHeadKey.getKey_combination() + " AND "
                        + "id_eval" + " = " + cartillaHeadKey.getId_eval() + " AND " + "cod_lote" + " = "
                        + sqlLiteral(cartillaHeadKey.getCod_lote()) + " " + " AND " + "cartilla" + " = "
                        + cartillaHeadKey.getId_cartilla() + " AND dd.id_item = 145 AND dd2.id_item = 284";

        // Holds the distinct raw item-145 strings in first-seen order.
        List<String> hileras = new ArrayList<>();
        String hilerasConcatenadas = "";
        String zona = "";
        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor cursor = db.rawQuery(query, null)) {
                if (cursor.moveToFirst()) {
                    // Supervisor and zona are read only when a row exists, and zona comes from the
                    // first row alone.
                    safcoCalidadCanopia.setSupervisor(getSupervisor(db, cartillaHeadKey, sup, sup_id));
                    zona = cursor.getString(1);
                    do {
                        String hil = cursor.getString(0);
                        // Duplicates are removed by exact string, so '5' and '5.0' both survive
                        // here and become 5 twice after formatting.
                        if (hileras.size() <= 0) hileras.add(hil);
                        else if (!hileras.contains(hil)) hileras.add(hil);
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                throw e;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Integer> finHileras = new ArrayList<>();

        for (int i = 0; i < hileras.size(); i++) {
            // Rounds each value to a whole number: '3.0' becomes 3 and '2.6' becomes 3. A
            // non-numeric value throws NumberFormatException, which propagates to the caller
            // because this loop is outside the try blocks.
            finHileras.add(Integer.parseInt(String.format("%.0f", Double.parseDouble(hileras.get(i)))));
        }

        // Sorted numerically and joined with commas: values '5.0', '2.0', '5.0' and '10.0' give
        // '2,5,10'.
        Collections.sort(finHileras);

        for (int i = 0; i < finHileras.size(); i++) {
            hilerasConcatenadas += String.valueOf(finHileras.get(i)) + ",";
        }

        if (hilerasConcatenadas.length() > 0) {
            hilerasConcatenadas = hilerasConcatenadas.substring(0, hilerasConcatenadas.length() - 1);
        }
        safcoCalidadCanopia.setLote(nombreLote);
        // The sample count is the number of positive item-145 values, and it divides every average
        // below; a count of 0 gives NaN or Infinity.
        safcoCalidadCanopia.setTot_muestras(getCustomValueForFixedItem(cartillaHeadKey, "COUNT", 145));

        double _muestras = safcoCalidadCanopia.getTot_muestras();
        safcoCalidadCanopia.setHileras(hilerasConcatenadas);
        safcoCalidadCanopia.setZona(zona);

        safcoCalidadCanopia.setProm_brotes_plt(getCustomValueForFixedItem(cartillaHeadKey, "SUM", 151) / _muestras);
        safcoCalidadCanopia.setProm_brotes_2_rac(getCustomValueForFixedItem(cartillaHeadKey, "SUM", 150) / _muestras);

        safcoCalidadCanopia.setProm_rac_form(getCustomValueForFixedItem(cartillaHeadKey, "SUM", 148) / _muestras);
        safcoCalidadCanopia.setProm_rac_peq(getCustomValueForFixedItem(cartillaHeadKey, "SUM", 149) / _muestras);
        // Adds the two averages read back from the model instead of running another query.
        safcoCalidadCanopia.setProm_rac_plt(safcoCalidadCanopia.getProm_rac_form() + safcoCalidadCanopia.getProm_rac_peq());

        safcoCalidadCanopia.setProm_rac_suelo(getCustomValueForFixedItem(cartillaHeadKey, "SUM", 160) / _muestras);

        return safcoCalidadCanopia;

    }

    /**
     * Returns the first DISTINCT supervisor value among headers whose key starts with 'nrosup,'
     * for this evaluation and lot. There is no ORDER BY, so when several values exist, which comes
     * first depends on SQLite's row order. Returns an empty string when no value exists or the
     * query fails.
     */
    private String getNombSupsForSpn(SQLiteDatabase db, CartillaHeadKey cartillaHeadKey, String nrosup, int id_elem_supervisor) {
        String supervisor = "";
        try (Cursor c = db.rawQuery("SELECT DISTINCT valor FROM " + TABLES.DETAILS.getTable_name() + " d JOIN " + TABLES.DETAIL_HEADERS.getTable_name() + " dh ON d.id_detail_header = dh.id WHERE d.id_item=" + id_elem_supervisor + " AND dh.id_eval=" + cartillaHeadKey.getId_eval() + " AND cod_lote=" + sqlLiteral(cartillaHeadKey.getCod_lote()) + " AND key_combination LIKE " + sqlLiteral(nrosup + ",%"), null)) {
            if (c.moveToFirst()) {
                supervisor = c.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return supervisor;
    }

    /**
     * Lists one Supervisor per supervisor number found in the headers of this lot, evaluation and
     * cartilla, each with a name looked up through the open handle. The headers are read without
     * ORDER BY and only consecutive repeats are merged, so keys starting 1, 2, 1 in that row order
     * produce entries 1, 2 and 1.
     */
    public ArrayList<Supervisor> getSups(String codLote, long id_eval, int id_cartilla, int id_elem_supervisor) {
        ArrayList<Supervisor> supervisor_array = new ArrayList<>();
        CartillaHeadKey cartillaHeadKey = new CartillaHeadKey() {
            {
                setId_eval(id_eval);
                setId_cartilla(id_cartilla);
                setCod_lote(codLote);
            }
        };
        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor cursor = db.query(TABLES.DETAIL_HEADERS.getTable_name(), new String[]{"key_combination"}, "id_eval=" + id_eval + " AND cartilla=" + id_cartilla + " AND cod_lote=?", new String[]{codLote}, null, null, null)) {
                String last = "";
                if (cursor.moveToFirst()) {
                    do {
                        String key_combination = cursor.getString(0);
                        // parseInt on this first field throws for a non-numeric key. The outer
                        // catch prints the exception, and the list built so far is returned.
                        final String nrosup = key_combination.split(",")[0];
                        if (!last.equals(nrosup) && nrosup != null) {
                            // The anonymous subclass's initializer runs the name lookup
                            // immediately, while db is still open inside the cursor loop.
                            supervisor_array.add(new Supervisor() {{
                                setNro_sup(Integer.parseInt(nrosup));
                                setCod_lote(codLote);
                                setNomb_sup(getNombSupsForSpn(db, cartillaHeadKey, nrosup, id_elem_supervisor));
                            }});
                            last = nrosup;
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Throwable throwable) {
                throw throwable;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return supervisor_array;
    }

    /**
     * Collects the distinct second key fields for supervisor sup, in order of first appearance.
     * Keys '1,2,..', '1,1,..' and '1,2,..' give ['2', '1']. The values stay strings, so '01' and
     * '1' would be separate entries.
     */
    public ArrayList<String> getNroRep(String codLote, long id_eval, int id_cartilla, int sup) {
        ArrayList<String> nroRepetitions = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase()) {
            try (Cursor cursor = db.query(
                    TABLES.DETAIL_HEADERS.getTable_name(),
                    new String[]{"key_combination"},
                    "cod_lote =? AND key_combination LIKE '" + sup + ",%' AND id_eval =? AND cartilla=?",
                    new String[]{codLote, String.valueOf(id_eval), String.valueOf(id_cartilla)},
                    null, null, null
            )) {
                if (cursor.moveToFirst()) {
                    do {
                        String keyComb = cursor.getString(0);
                        String[] keyCombinationInfo = keyComb.split(",");
                        // A key with fewer than two fields throws ArrayIndexOutOfBoundsException,
                        // which the outer catch prints, returning the list built so far.
                        String nroRep = keyCombinationInfo[1];
                        if (nroRepetitions.size() > 0) {
                            boolean add = true;
                            for (String rep : nroRepetitions) {
                                if (rep.equals(nroRep)) {
                                    add = false;
                                    break;
                                }
                            }

                            if (add) nroRepetitions.add(nroRep);
                        } else {
                            nroRepetitions.add(nroRep);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Throwable throwable) {
                throw throwable;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nroRepetitions;
    }

    /**
     * Always returns null, whatever the arguments.
     */
    public SafcoCenso reportSafcoCenso(long id_eval, int id_cartilla, String codLote, String nombreLote) {
        return null;
    }
}
