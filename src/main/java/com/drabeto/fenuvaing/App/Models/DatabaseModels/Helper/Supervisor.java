/*
 * Holds a supervisor's number, name and cod_lote value as mutable fields with getters and setters,
 * and renders itself as its name.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels.Helper;

public class Supervisor {

    private String cod_lote;

    private String nomb_sup;

    private int nro_sup;

    public int getNro_sup() {
        return nro_sup;
    }

    public void setNro_sup(int nro_sup) {
        this.nro_sup = nro_sup;
    }

    public String getNomb_sup() {
        return nomb_sup;
    }

    public void setNomb_sup(String nomb_sup) {
        this.nomb_sup = nomb_sup;
    }

    public String getCod_lote() {
        return cod_lote;
    }

    public void setCod_lote(String cod_lote) {
        this.cod_lote = cod_lote;
    }

    /**
     * Returns only nomb_sup, so text built from this object shows the name alone; it is null until
     * setNomb_sup is called.
     */
    @Override
    public String toString() {
        return nomb_sup;
    }
}
