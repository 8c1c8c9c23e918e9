/*
 * Holds one cartilla item as a numeric id and its description, with getters and setters.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

import com.google.gson.annotations.Expose;

public class CartillaColumns {

  @Expose
  private int id_cartilla;
  @Expose
  private String item_description;

  public CartillaColumns() {
  }

  public int getId_cartilla() {
    return id_cartilla;
  }

  public void setId_cartilla(int id_cartilla) {
    this.id_cartilla = id_cartilla;
  }

  public String getItem_description() {
    return item_description;
  }

  public void setItem_description(String item_description) {
    this.item_description = item_description;
  }
}
