/*
 * Category with a numeric id and a description. No checks are made on either value.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class Category {

    private int id_category;
    private String desc_category;

    public Category() {
    }

    public int getId_category() {
        return id_category;
    }

    public void setId_category(int id_category) {
        this.id_category = id_category;
    }

    public void setDesc_category(String desc_category) {
        this.desc_category = desc_category;
    }

    /**
     * Returns only the description, so wherever the object is turned into text the description
     * shows; it is null until setDesc_category is called.
     */
    @Override
    public String toString() {
        return desc_category;
    }
}
