/*
 * Immutable column header of the table view, holding its caption text.
 */
package com.drabeto.fenuvaing.App.TableView.model;

public class ColumnHeaderModel {

    private final String mData;

    public ColumnHeaderModel(String data) {
        this.mData = data;
    }

    public String getData() {
        return mData;
    }
}
