/*
 * Holds one row with cod_campana, cod_lote and nro_hilera_planta as text, and nro_pano,
 * nro_aplicacion and nro_muestra as ints. The constants name the storage key of each value, and
 * the values are set one by one through the setters.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class Hilera_Planta {

    public static final String COD_CAMPANA = "cod_campana", COD_LOTE = "cod_lote",
            NRO_HILERA_PLANTA = "nro_hilera_planta", NRO_PANO = "nro_pano", NRO_APLICACION = "nro_aplicacion",NRO_MUESTRA="nro_muestra";

    private String cod_campana, cod_lote, nro_hilera_planta;
    /**
     * These three are primitive ints, so each reads as 0, not null, until it is set.
     */
    private int nro_pano, nro_aplicacion, nro_muestra;

    public Hilera_Planta() {
    }

    public String getCod_campana() {
        return cod_campana;
    }

    public void setCod_campana(String cod_campana) {
        this.cod_campana = cod_campana;
    }

    public String getCod_lote() {
        return cod_lote;
    }

    public void setCod_lote(String cod_lote) {
        this.cod_lote = cod_lote;
    }

    public String getNro_hilera_planta() {
        return nro_hilera_planta;
    }

    public void setNro_hilera_planta(String nro_hilera_planta) {
        this.nro_hilera_planta = nro_hilera_planta;
    }

    public int getNro_pano() {
        return nro_pano;
    }

    public void setNro_pano(int nro_pano) {
        this.nro_pano = nro_pano;
    }

    public int getNro_aplicacion() {
        return nro_aplicacion;
    }

    public void setNro_aplicacion(int nro_aplicacion) {
        this.nro_aplicacion = nro_aplicacion;
    }

    public int getNro_muestra() {
        return nro_muestra;
    }

    public void setNro_muestra(int nro_muestra) {
        this.nro_muestra = nro_muestra;
    }

    /**
     * Shows only nro_hilera_planta, so two rows from different lotes with the same value print the
     * same text. A row whose nro_hilera_planta is unset returns null.
     */
    @Override
    public String toString() {
        return nro_hilera_planta;
    }
}
