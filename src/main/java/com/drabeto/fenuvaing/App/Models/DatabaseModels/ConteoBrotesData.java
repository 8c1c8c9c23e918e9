/*
 * Holds one record for a plant: the date, the campana and lote ids, the plant number and vigor. It
 * also holds basal, lateral and poda values, each paired with an _inv value. The constants give
 * the storage key for each value. Values pass through plain getters and setters, with no
 * validation or conversion.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class ConteoBrotesData {

  public static final String  FECHA = "fecha"
      , ID_CAMPANA = "id_campana"
      , ID_LOTE = "id_lote"
      , ID_PLANTA = "id_planta"
      , TIPO_BROTE = "tipo_brote"
      , BASAL = "basal"
      , BASAL_INVIABLE = "basal_inv"
      , LATERAL = "lateral"
      , LATERAL_INVIABLE = "lateral_inv"
      , PODA = "poda"
      , VIGOR = "vigor"
      , PODA_INVIABLE = "poda_inv";

  /**
   * Every value here is kept as a String, not a number, so a caller gets text and must parse it
   * before doing any arithmetic. Null means the value was never set.
   */
  private String fecha,
      id_campana,
      id_lote,
      basal,
      basal_inv,
      lateral,
      lateral_inv,
      poda,
      poda_inv,
      vigor;
  /**
   * id_planta is a primitive int, so an instance whose plant was never set reports 0 rather than
   * null.
   */
  private int id_planta;

  public ConteoBrotesData() {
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

  public String getVigor() {
    return vigor;
  }

  public void setVigor(String vigor) {
    this.vigor = vigor;
  }

  public String getPoda() {
    return poda;
  }

  public void setPoda(String poda) {
    this.poda = poda;
  }

  public String getPoda_inv() {
    return poda_inv;
  }

  public void setPoda_inv(String poda_inv) {
    this.poda_inv = poda_inv;
  }

  public String getLateral() {
    return lateral;
  }

  public void setLateral(String lateral) {
    this.lateral = lateral;
  }

  public String getLateral_inv() {
    return lateral_inv;
  }

  public void setLateral_inv(String lateral_inv) {
    this.lateral_inv = lateral_inv;
  }

  public String getBasal() {
    return basal;
  }

  public void setBasal(String basal) {
    this.basal = basal;
  }

  public String getBasal_inv() {
    return basal_inv;
  }

  public void setBasal_inv(String basal_inv) {
    this.basal_inv = basal_inv;
  }

  public String getFecha() {
    return fecha;
  }

  public void setFecha(String fecha) {
    this.fecha = fecha;
  }

  public int getId_planta() {
    return id_planta;
  }

  public void setId_planta(int id_planta) {
    this.id_planta = id_planta;
  }
}
