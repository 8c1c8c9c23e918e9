/*
 * Immutable row header of the table view, holding its label.
 */
package com.drabeto.fenuvaing.App.TableView.model;

public class RowHeaderModel {

    private final String mData;

    public RowHeaderModel(String data) {
        this.mData = data;
    }

    public String getData() {
        return mData;
    }
}
