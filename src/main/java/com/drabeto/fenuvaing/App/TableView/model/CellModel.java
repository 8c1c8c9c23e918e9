package com.drabeto.fenuvaing.App.TableView.model;

public class CellModel {

    private final String mId;
    private final String mContent;
    private final String mId_data;

    public CellModel(String id, String content, String id_data) {
        this.mId = id;
        this.mContent = content;
        this.mId_data = id_data;
    }

    public String getId() {
        return mId;
    }

    public String getContent() {
        return mContent;
    }

    public String getId_data() {
        return mId_data;
    }
}
