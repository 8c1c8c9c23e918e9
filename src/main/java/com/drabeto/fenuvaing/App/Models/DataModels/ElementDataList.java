package com.drabeto.fenuvaing.App.Models.DataModels;

/**
 * An option of a "List", "ListR" or "CheckList" element, parsed from the item's content.
 */
public class ElementDataList {

    private int id;
    private Object value;
    private int id_related;
    private boolean selected;

    public ElementDataList() {
    }

    public int getId() {
        return id;
    }

    public Object getValue() {
        return value;
    }

    public int getId_related() {
        return id_related;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
