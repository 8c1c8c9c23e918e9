/*
 * Holds one record for a plant across a series of stages: yema, apertura, flor, cuaja, crec1,
 * crec2, envero and cosecha. Each stage has a matching _per value. The record also carries the
 * date, the campana and lote ids, the plant number, vigor and tipo_brote. The constants give the
 * storage key of each value and the private fields hold the values, which move only through plain
 * getters and setters. Nothing is computed or validated here.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class ConteoYemasData {

  /**
   * The keys follow one pattern: each stage key has a partner formed by appending _per. For
   * example, CRECIMIENTO1 is "crec1" and CRECIMIENTO1_PERDIDO is "crec1_per". The constant names
   * are longer than the keys they hold, so a search for a key string must use the short form.
   */
  public static final String FECHA = "fecha"
      , ID_CAMPANA = "id_campana"
      , ID_LOTE = "id_lote"
      , ID_PLANTA = "id_planta"
      , VIGOR = "vigor"
      , TIPO_BROTE = "tipo_brote"
      , YEMA = "yema"
      , YEMA_PERDIDA = "yema_per"
      , APERTURA = "apertura"
      , APERTURA_PERDIDA = "apertura_per"
      , FLOR = "flor"
      , FLOR_PERDIDA = "flor_per"
      , CUAJA = "cuaja"
      , CUAJA_PERDIDA = "cuaja_per"
      , CRECIMIENTO1 = "crec1"
      , CRECIMIENTO1_PERDIDO = "crec1_per"
      , CRECIMIENTO2 = "crec2"
      , CRECIMIENTO2_PERDIDO = "crec2_per"
      , ENVERO = "envero"
      , ENVERO_PERDIDO = "envero_per"
      , COSECHA = "cosecha"
      , COSECHA_PERDIDA = "cosecha_per";

  /**
   * Every stage value and its _per partner is a String, as are fecha and the ids. A value read
   * back is text that has to be parsed before any arithmetic, and null means the setter was never
   * called.
   */
  private String fecha,
      id_campana,
      id_lote,
      vigor,
      tipo_brote,
      yema,
      yema_per,
      apertura,
      apertura_per,
      flor,
      flor_per,
      cuaja,
      cuaja_per,
      crec1,
      crec1_per,
      crec2,
      crec2_per,
      envero,
      envero_per,
      cosecha,
      cosecha_per;
  /**
   * Only id_planta is a primitive int, so an instance that never had it set reports 0.
   */
  private int id_planta;

  public ConteoYemasData() {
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

  public int getId_planta() {
    return id_planta;
  }

  public void setId_planta(int id_planta) {
    this.id_planta = id_planta;
  }

  public String getVigor() {
    return vigor;
  }

  public void setVigor(String vigor) {
    this.vigor = vigor;
  }

  /**
   * tipo_brote is a plain String with its own key, and nothing here restricts which values it may
   * take.
   */
  public String getTipo_brote() {
    return tipo_brote;
  }

  public void setTipo_brote(String tipo_brote) {
    this.tipo_brote = tipo_brote;
  }

  public String getYema() {
    return yema;
  }

  public void setYema(String yema) {
    this.yema = yema;
  }

  public String getYema_per() {
    return yema_per;
  }

  public void setYema_per(String yema_per) {
    this.yema_per = yema_per;
  }

  public String getApertura() {
    return apertura;
  }

  public void setApertura(String apertura) {
    this.apertura = apertura;
  }

  public String getApertura_per() {
    return apertura_per;
  }

  public void setApertura_per(String apertura_per) {
    this.apertura_per = apertura_per;
  }

  public String getFlor() {
    return flor;
  }

  public void setFlor(String flor) {
    this.flor = flor;
  }

  public String getFlor_per() {
    return flor_per;
  }

  public void setFlor_per(String flor_per) {
    this.flor_per = flor_per;
  }

  public String getCuaja() {
    return cuaja;
  }

  public void setCuaja(String cuaja) {
    this.cuaja = cuaja;
  }

  public String getCuaja_per() {
    return cuaja_per;
  }

  public void setCuaja_per(String cuaja_per) {
    this.cuaja_per = cuaja_per;
  }

  public String getCrec1() {
    return crec1;
  }

  public void setCrec1(String crec1) {
    this.crec1 = crec1;
  }

  public String getCrec1_per() {
    return crec1_per;
  }

  public void setCrec1_per(String crec1_per) {
    this.crec1_per = crec1_per;
  }

  public String getCrec2() {
    return crec2;
  }

  public void setCrec2(String crec2) {
    this.crec2 = crec2;
  }

  public String getCrec2_per() {
    return crec2_per;
  }

  public void setCrec2_per(String crec2_per) {
    this.crec2_per = crec2_per;
  }

  public String getEnvero() {
    return envero;
  }

  public void setEnvero(String envero) {
    this.envero = envero;
  }

  public String getEnvero_per() {
    return envero_per;
  }

  public void setEnvero_per(String envero_per) {
    this.envero_per = envero_per;
  }

  public String getCosecha() {
    return cosecha;
  }

  public void setCosecha(String cosecha) {
    this.cosecha = cosecha;
  }

  public String getCosecha_per() {
    return cosecha_per;
  }

  public void setCosecha_per(String cosecha_per) {
    this.cosecha_per = cosecha_per;
  }

  public String getFecha() {
    return fecha;
  }

  public void setFecha(String fecha) {
    this.fecha = fecha;
  }
}
