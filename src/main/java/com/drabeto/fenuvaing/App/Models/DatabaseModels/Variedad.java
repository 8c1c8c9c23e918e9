/*
 * Holds a variety id, its text and a cod_cultivo value as mutable strings, plus three string keys,
 * and renders itself as the variety text.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class Variedad {

    public static final String ID_VARIEDAD = "id_variedad";
    public static final String VARIEDAD = "variedad";
    /**
     * ID_VARIEDAD and VARIEDAD equal field names, but no field in this class is named id_cultivo;
     * the crop code is stored in cod_cultivo.
     */
    public static final String ID_CULTIVO = "id_cultivo";

    private String cod_cultivo;

    private String id_variedad;

    private String variedad;

    public Variedad() {

    }

    public String getId_variedad() {
        return id_variedad;
    }

    public void setId_variedad(String id_variedad) {
        this.id_variedad = id_variedad;
    }

    public String getVariedad() {
        return variedad;
    }

    public void setVariedad(String variedad) {
        this.variedad = variedad;
    }

    public String getCod_cultivo() {
        return cod_cultivo;
    }

    public void setCod_cultivo(String cod_cultivo) {
        this.cod_cultivo = cod_cultivo;
    }

    /**
     * Returns the variedad text alone, which is null if setVariedad was never called.
     */
    @Override
    public String toString() {
        return (this.variedad);
    }
}
