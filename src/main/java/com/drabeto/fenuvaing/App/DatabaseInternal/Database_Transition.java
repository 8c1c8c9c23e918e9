/*
 * Returns the distinct evaluation categories found in EVAL_FORMATS as Category objects, skipping
 * id_category 0.
 */
package com.drabeto.fenuvaing.App.DatabaseInternal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabeto.fenuvaing.App.Models.DatabaseModels.Category;

import java.util.ArrayList;

public class Database_Transition extends Database {
    public Database_Transition(Context context) {
        super(context);
    }
    public ArrayList<Category> getCategories(){
        ArrayList<Category> list = new ArrayList<>();
        try(SQLiteDatabase db = this.getReadableDatabase()) {
            // distinct=true collapses the category pair that every format in the same category
            // repeats.
            try(Cursor cursor = db.query(true,TABLES.EVAL_FORMATS.getTable_name(),
                    new String[]{"id_category","desc_category"}, "id_category!=?", new String[] { "0" }, null,
                    null, null, null)) {

                if (cursor.moveToFirst()) {
                    do {
                        // Double braces create an anonymous Category subclass whose initializer
                        // reads the cursor's current row.
                        list.add(new Category(){{
                            setId_category(cursor.getInt(0));
                            setDesc_category(cursor.getString(1));
                        }});
                    } while (cursor.moveToNext());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return list;
    }
}
