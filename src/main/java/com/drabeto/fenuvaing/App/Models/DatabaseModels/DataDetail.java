/*
 * Holds one detail value of an evaluation: the item id, the id of the header it belongs to, the
 * value itself and a photo_sent flag.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class DataDetail {

  public static final String ID_ITEM = "id_item", VALUE = "valor",ID_DETAIL_HEADER="id_detail_header",
  PHOTO_SENT="photo_sent";

  private long id_d_header;
  /**
   * value is typed Object, so any kind of answer can be stored in it, and a reader must check or
   * cast its type before using it.
   */
  private Object value;
  private int id_item;
  private boolean photo_sent;

  public boolean isPhoto_sent() {
    return photo_sent;
  }

  public void setPhoto_sent(boolean photo_sent) {
    this.photo_sent = photo_sent;
  }

  public DataDetail() {
  }

  public long getId_d_header() {
    return id_d_header;
  }

  public void setId_d_header(long id_d_header) {
    this.id_d_header = id_d_header;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  public int getId_item() {
    return id_item;
  }

  public void setId_item(int id_item) {
    this.id_item = id_item;
  }
}
