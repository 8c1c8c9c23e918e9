/*
 * Holds five values (id_lote, id_var_cultivo, id_cartilla, id_planta, nomb_planta) as mutable
 * fields with getters and setters, plus string constants whose values equal those field names.
 * toString shows the name when one is set and otherwise falls back to the numeric id.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class Planta  {

    /**
     * Each constant's value is spelled exactly like one of the fields declared below.
     */
    public static final String ID_LOTE = "id_lote";
    public static final String ID_VAR_CULTIVO= "id_var_cultivo";
    public static final String ID_PLANTA = "id_planta";
    public static final String ID_CARTILLA = "id_cartilla";
    public static final String NOMB_PLANTA = "nomb_planta";


    private String id_lote;

    private String id_var_cultivo;

    private int id_cartilla;

    private int id_planta;

    private String nomb_planta;

    public String getId_lote() {
        return id_lote;
    }

    public void setId_lote(String id_lote) {
        this.id_lote = id_lote;
    }

    public String getId_var_cultivo() {
        return id_var_cultivo;
    }

    public void setId_var_cultivo(String id_var_cultivo) {
        this.id_var_cultivo = id_var_cultivo;
    }

    public String getNomb_planta() {
        return nomb_planta;
    }

    public void setNomb_planta(String nomb_planta) {
        this.nomb_planta = nomb_planta;
    }

    public int getId_planta() {
        return id_planta;
    }

    public void setId_planta(int id_planta) {
        this.id_planta = id_planta;
    }

    public int getId_cartilla() {
        return id_cartilla;
    }

    public void setId_cartilla(int id_cartilla) {
        this.id_cartilla = id_cartilla;
    }

    /**
     * Only null triggers the fallback: with nomb_planta null and id_planta 7 this returns "7",
     * while an empty name is returned as an empty string and the id is not shown.
     */
    @Override
    public String toString() {
        return (this.nomb_planta == null)? String.valueOf(id_planta):this.nomb_planta;
    }
}
