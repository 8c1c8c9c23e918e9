/*
 * Reads the distinct categories stored alongside the evaluation formats in the local SQLite
 * database and returns them as Category objects sorted by description.
 */
package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DatabaseModels.Category;

import java.util.ArrayList;

public class Database_Category extends Database {


    public Database_Category(Context context) {
        super(context);
    }

    public ArrayList<Category> getCategories() {
        ArrayList<Category> cates = new ArrayList<>();
        // The distinct flag collapses the many format rows that share a category into one
        // id/description pair, ordered by desc_category. Columns are read by position 0 and 1, so
        // the projection order must stay id first, description second.
        try (SQLiteDatabase db = getReadableDatabase(); Cursor c = db.query(true, TABLES.EVAL_FORMATS.getTable_name(), new String[]{"id_category", "desc_category"}, null, null, null, null, "desc_category", null)) {
            if (c.moveToFirst()) {
                do {
                    Category category = new Category() {{
                        setId_category(c.getInt(0));
                        setDesc_category(c.getString(1));
                    }};
                    cates.add(category);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            // Failures are only printed, so the caller gets whatever was collected before the
            // error, possibly an empty list, but never null.
            e.printStackTrace();
        }
        return cates;
    }
}
