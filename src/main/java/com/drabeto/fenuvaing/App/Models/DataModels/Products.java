/*
 * Mutable record for one product's descriptive data, its dose and its UI state. Besides the
 * catalogue fields, it keeps an opened flag and a reference to the PopupHolder that shows it, so
 * code holding the product can reach its popup view. No setter validates its input, and every
 * String field stays null until set.
 */
package com.drabeto.fenuvaing.App.Models.DataModels;

import com.drabeto.fenuvaing.App.Holders.Products.PopupHolder;

/**
 * Data of a product, with a reference to the popup holder that displays it.
 */
public class Products {
    /**
     * id of the product.
     * */
    private int id_product;

    /**
     * name of the product.
     * */
    private String name_product;

    /**
     * name of the class which contains this product.
     */
    private String name_class;

    /**
     * active ingredient of the product.
     */
    private String active_ingredient;

    /**
     * general description of the product.
     */
    private String general_description;

    /**
     * name of the objective.
     */
    private String name_objective;

    /**
     * Kept as free text, like the other descriptive fields, rather than as a number.
     */
    private String measurments;

    private String mojamiento;

    /**
     * Both periods are stored as Strings, so any comparison or arithmetic on them needs the caller
     * to parse them first.
     */
    private String cadence_period;

    private String reentry_period;
    private String name_category;

    /**
     * The only double field. It reads 0.0 when never set.
     */
    private double dosis;

    /**
     * UI state, not product data. It is false by default and changes only through setOpened.
     */
    private boolean opened;

    /**
     * Null until setHolderReference is called. getHolderReference returns it without checking, so
     * callers must handle null.
     */
    private PopupHolder holderReference;

    public PopupHolder getHolderReference() {
        return holderReference;
    }

    public void setHolderReference(PopupHolder holderReference) {
        this.holderReference = holderReference;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public double getDosis() {
        return dosis;
    }

    public void setDosis(double dosis) {
        this.dosis = dosis;
    }

    public String getName_class() {
        return name_class;
    }

    public void setName_class(String name_class) {
        this.name_class = name_class;
    }

    public String getName_product() {
        return name_product;
    }

    public void setName_product(String name_product) {
        this.name_product = name_product;
    }

    public String getActive_ingredient() {
        return active_ingredient;
    }

    public void setActive_ingredient(String active_ingredient) {
        this.active_ingredient = active_ingredient;
    }

    public String getGeneral_description() {
        return general_description;
    }

    public void setGeneral_description(String general_description) {
        this.general_description = general_description;
    }

    public String getName_objective() {
        return name_objective;
    }

    public void setName_objective(String name_objective) {
        this.name_objective = name_objective;
    }

    public String getMeasurments() {
        return measurments;
    }

    public void setMeasurments(String measurments) {
        this.measurments = measurments;
    }

    public String getMojamiento() {
        return mojamiento;
    }

    public void setMojamiento(String mojamiento) {
        this.mojamiento = mojamiento;
    }

    public String getCadence_period() {
        return cadence_period;
    }

    public void setCadence_period(String cadence_period) {
        this.cadence_period = cadence_period;
    }

    public String getReentry_period() {
        return reentry_period;
    }

    public void setReentry_period(String reentry_period) {
        this.reentry_period = reentry_period;
    }

    /**
     * Product id as an int, which reads 0 until setId_product runs.
     */
    public int getId_product() {
        return id_product;
    }

    public void setId_product(int id_product) {
        this.id_product = id_product;
    }

    public String getName_category() {
        return name_category;
    }

    public void setName_category(String name_category) {
        this.name_category = name_category;
    }
}
