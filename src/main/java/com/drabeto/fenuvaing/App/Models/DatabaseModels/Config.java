/*
 * Describes one configuration choice made of a campana, a fundo and a cultivo, each kept as an id
 * and a name, plus a display label. The constants name the matching storage keys, and each field
 * is set on its own through its setter.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class Config {
  public static final String CAMPANA = "campana"
          ,ID_CAMPANA = "id_campana"
          ,ID_FUNDO = "id_fundo"
          ,FUNDO = "fundo",
          ID_CULTIVO = "id_cultivo",
          CULTIVO = "cultivo";
    private String campana, id_campana,id_fundo,fundo,id_cultivo,cultivo;
    private String display;

  public Config() {
  }

  public String getDisplay() {
    return display;
  }

  public void setDisplay(String display) {
    this.display = display;
  }

  public String getId_campana() {
    return id_campana;
  }

  public void setId_campana(String id_campana) {
    this.id_campana = id_campana;
  }

  public String getCampana() {
    return campana;
    }

    public void setCampana(String campana) {
        this.campana = campana;
    }

    public String getId_fundo() {
        return id_fundo;
    }

    public void setId_fundo(String id_fundo) {
        this.id_fundo = id_fundo;
    }

    public String getFundo() {
        return fundo;
    }

    public void setFundo(String fundo) {
        this.fundo = fundo;
    }

    public String getId_cultivo() {
        return id_cultivo;
    }

    public void setId_cultivo(String id_cultivo) {
        this.id_cultivo = id_cultivo;
    }

    public String getCultivo() {
        return cultivo;
    }

    public void setCultivo(String cultivo) {
        this.cultivo = cultivo;
    }
    /**
     * Returns display rather than a string built from the other fields. It returns null until
     * setDisplay is called, and it does not change when the ids or names change.
     */
    @Override
    public String toString() {
        return display;
    }
}
