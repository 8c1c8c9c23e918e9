/*
 * Holds one lote record with id_lote, id_campana, a name, id_sector and id_var_cultivo, all as
 * Strings. The constants name the storage keys, and the name field pairs with the key "nomb_lote".
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class Lote {
    public static final String ID_LOTE = "id_lote",
            ID_CAMPANA = "id_campana"
            , NAME_LOTE = "nomb_lote",
    ID_SECTOR="id_sector",
    ID_VAR_CUTLIVO="id_var_cultivo";

    private String id_lote;
    private String id_campana;
    private String name_lote;
    private String id_sector,id_var_cultivo;

    public Lote() {
    }

    public String getName_lote() {
        return name_lote;
    }

    public void setName_lote(String name_lote) {
        this.name_lote = name_lote;
    }

    public String getId_sector() {
        return id_sector;
    }

    public void setId_sector(String id_sector) {
        this.id_sector = id_sector;
    }

    public String getId_lote() {
        return id_lote;
    }

    public void setId_lote(String id_lote) {
        this.id_lote = id_lote;
    }

    public String getId_campana() {
        return id_campana;
    }

    public void setId_campana(String id_campana) {
        this.id_campana = id_campana;
    }

    public String getId_var_cultivo() {
        return id_var_cultivo;
    }

    public void setId_var_cultivo(String id_var_cultivo) {
        this.id_var_cultivo = id_var_cultivo;
    }

    /**
     * Falls back to the id when no name is set: with name_lote null and id_lote "L1" it returns
     * "L1". Once a name is set, the name is returned instead, even if it is empty.
     */
    @Override
    public String toString() {
        return (name_lote == null) ? id_lote : name_lote;
    }
}
