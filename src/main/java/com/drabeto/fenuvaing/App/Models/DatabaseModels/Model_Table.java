/*
 * Describes one SQL table from a class and an ordered map of column name to column type, and turns
 * it into CREATE TABLE statements. The table name is the class's simple name, and the column order
 * follows the LinkedHashMap the constructors take. An optional array of column names adds a
 * composite PRIMARY KEY clause. CreateTable and IfNotExistsCreateTable build the same column list;
 * they differ in the IF NOT EXISTS prefix and in how they write the key.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Model_Table {
    private final String table_name;
    private final Class<?> mClass;
    private final Map<String, String> columns;
    private String[] primary_key_composed;

    public Model_Table(Class<?> mClass, LinkedHashMap<String, String> columns) {
        this.table_name = mClass.getSimpleName();
        this.mClass = mClass;
        // The map is stored as given, not copied, so later changes by the caller show up in
        // getColumns and in the generated SQL.
        this.columns = columns;
    }

    public Model_Table(Class<?> mClass, LinkedHashMap<String, String> columns, String[] primary_key_composed) {
        this.table_name = mClass.getSimpleName();
        this.mClass = mClass;
        this.columns = columns;
        this.primary_key_composed = primary_key_composed;
    }

    public Type getType() {
        return mClass;
    }
    public Map<String, String> getColumns() {
        return columns;
    }
    public String[] getColumnsNames() {
        return columns.keySet().toArray(new String[columns.keySet().size()]);
    }
    /**
     * Rebuilds the list of types in key order on every call, so index 0 is the type of the first
     * column inserted. An index outside the column count throws IndexOutOfBoundsException.
     */
    public String getColumnType(int index) {
        List<String> types = new ArrayList<>();
        for (String key : columns.keySet()) {
            types.add(columns.get(key));
        }
        return types.get(index);
    }
    public String getTable_name() {
        return table_name;
    }
    /**
     * For class Lote with columns id INTEGER and name TEXT and the key {id,name}, this returns
     * CREATE TABLE Lote (id INTEGER,name TEXT, PRIMARY KEY (id,name)). Without a key it returns
     * CREATE TABLE Lote (id INTEGER,name TEXT). With no columns the loop never runs, and the
     * result has no parentheses.
     */
    public String CreateTable() {
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        builder.append(table_name).append(" ");
        int position = 1;
        for (String title_column : columns.keySet()) {
            if (position == 1) {
                builder.append("(");
            }
            builder.append(title_column).append(" ").append(columns.get(title_column));
            if (position == columns.size()) {
                if (primary_key_composed != null) {
                    builder.append(", PRIMARY KEY ("); /*Poner una coma despues de la última las columnas*/
                    if (primary_key_composed.length > 1) {
                        builder.append(TextUtils.join(",", primary_key_composed));
                    } else {
                        builder.append(primary_key_composed[0]);
                    }
                    builder.append(")");
                }
                builder.append(")");
            } else {
                builder.append(",");
            }
            position++;
        }
        return builder.toString();
    }

    public String IfNotExistsCreateTable() {
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        builder.append(table_name).append(" ");
        int position = 1;
        for (String title_column : columns.keySet()) {
            if (position == 1) {
                builder.append("(");
            }
            builder.append(title_column).append(" ").append(columns.get(title_column));
            if (position == columns.size()) {
                if (primary_key_composed != null) {
                    // Unlike CreateTable, this always joins the key array, so a one-element array
                    // such as {id} gives PRIMARY KEY (id) here as well.
                    builder.append(", PRIMARY KEY (").append(TextUtils.join(",", primary_key_composed)).append(")");
                }
                builder.append(")");
            } else {
                builder.append(",");
            }
            position++;
        }
        return builder.toString();
    }
}
