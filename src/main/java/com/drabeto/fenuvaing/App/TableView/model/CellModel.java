/*
 * Immutable cell of the table view that keeps only the text it shows.
 */
package com.drabeto.fenuvaing.App.TableView.model;

public class CellModel {

    private final String mContent;

    public CellModel(String id, String content, String id_data) {
        this.mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
