/*
 * Carries the header record of one evaluation: its ids, a key combination string, the supervisor,
 * the cartilla it belongs to, latitude and longitude, lot code, comment, evaluation time, a photo
 * path and two send flags. The static strings give the storage key for each value, while the
 * fields hold the values through plain getters and setters with no checks. The no-argument
 * constructor leaves numbers at zero, flags false and strings null until the setters run.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class CartillaHeadKey {
   /**
    * These are key names for each value, and several differ from the field they pair with: COMMENT
    * is "comentario" while the field is comment, ID_CARTILLA is "cartilla" for id_cartilla,
    * TIME_EVAL is "time_eval" for time_evaluated and PHOTO is "photo" for photo_path. A key
    * therefore cannot be derived from its field name.
    */
   public static final String ID_EVAL="id_eval"
            ,ID="id"
            ,KEY_COMBO="key_combination"
            ,SUPERVISOR="supervisor"
            ,LATITUDE="latitude"
            ,LONGITUDE="longitude"
            ,LOTE="cod_lote"
            ,COMMENT="comentario"
            ,SENT="sent"
            ,ID_CARTILLA="cartilla"
            ,TIME_EVAL="time_eval"
            ,PHOTO_SENT="photo_sent"
            ,PHOTO="photo";

    private long id_eval;
    private long id;
    private String key_combination;
    private int supervisor;
    private int id_cartilla;
    private double latitude;
    private double longitude;
    private String cod_lote;
    private String comment;
    /**
     * sent and photo_sent are separate flags, so a header can be marked sent while its photo is
     * still marked unsent, or the other way round.
     */
    private boolean sent;
    private String time_evaluated;
    private boolean photo_sent;
    private String photo_path;


  public String getPhoto_path() {
    return photo_path;
  }

  public void setPhoto_path(String photo_path) {
    this.photo_path = photo_path;
  }

  public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTime_evaluated() {
        return time_evaluated;
    }

    public void setTime_evaluated(String time_evaluated) {
        this.time_evaluated = time_evaluated;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isPhoto_sent() {
        return photo_sent;
    }

    public void setPhoto_sent(boolean photo_sent) {
        this.photo_sent = photo_sent;
    }



    public CartillaHeadKey() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCod_lote() {
        return cod_lote;
    }

    public void setCod_lote(String cod_lote) {
        this.cod_lote = cod_lote;
    }

    public int getId_cartilla() {
        return id_cartilla;
    }

    public void setId_cartilla(int id_cartilla) {
        this.id_cartilla = id_cartilla;
    }

    public long getId_eval() {
        return id_eval;
    }

    public void setId_eval(long id_eval) {
        this.id_eval = id_eval;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey_combination() {
        return key_combination;
    }

    public void setKey_combination(String key_combination) {
        this.key_combination = key_combination;
    }

    public int getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(int supervisor) {
        this.supervisor = supervisor;
    }


}
