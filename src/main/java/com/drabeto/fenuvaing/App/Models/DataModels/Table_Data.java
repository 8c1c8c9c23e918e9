package com.drabeto.fenuvaing.App.Models.DataModels;

import java.util.LinkedHashMap;

/**
 * One row of a summary table: column name to cell, in column order.
 */
public class Table_Data {

    private final LinkedHashMap<String, Object_Data> mValuesRows = new LinkedHashMap<>();

    public Table_Data() {
    }

    public LinkedHashMap<String, Object_Data> getmValuesRows() {
        return mValuesRows;
    }

    /**
     * A cell: the text shown, its raw value and the evaluation it comes from.
     */
    public static class Object_Data {

        private String title;
        private String id_data;
        private long mExtraData;

        public Object_Data() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId_data() {
            return id_data;
        }

        public void setId_data(String id_data) {
            this.id_data = id_data;
        }

        public void setmExtraData(long mExtraData) {
            this.mExtraData = mExtraData;
        }
    }
}
