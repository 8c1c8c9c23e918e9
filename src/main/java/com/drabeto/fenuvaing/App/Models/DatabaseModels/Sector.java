/*
 * Holds a sector's id, name and id_campana as mutable strings with getters and setters, plus a
 * string key for each, and renders itself as its name.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class Sector  {

    public static final String ID_SECTOR = "id_sector";
    /**
     * The constant is called NAME_SECTOR, but its value is "nomb_sector", the field's actual name.
     */
    public static final String NAME_SECTOR = "nomb_sector";
    public static final String ID_CAMPANA = "id_campana";

    private String id_sector;

    private String nomb_sector;

    private String id_campana;

    public String getId_sector() {
        return id_sector;
    }

    public void setId_sector(String id_sector) {
        this.id_sector = id_sector;
    }

    public String getNomb_sector() {
        return nomb_sector;
    }

    public void setNomb_sector(String nomb_sector) {
        this.nomb_sector = nomb_sector;
    }

    public String getId_campana() {
        return id_campana;
    }

    public void setId_campana(String id_campana) {
        this.id_campana = id_campana;
    }

    /**
     * Returns the name alone, which is null when setNomb_sector was never called.
     */
    @Override
    public String toString() {
        return (this.nomb_sector);
    }
}
