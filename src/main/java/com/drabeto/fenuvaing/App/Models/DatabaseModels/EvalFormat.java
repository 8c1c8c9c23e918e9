/*
 * Describes one evaluation format: its id, a display label, a target_table name, a cultivo code,
 * and a category id with its description. Items extends this class, so every item also carries
 * these format fields.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class EvalFormat {
  public static final String ID_FORMAT="id_format"
  ,DESCRIPTION="description"
  ,TARGET_TABLE="target_table"
  ,DESC_CATEGORY="desc_category",
   ID_CATEGORY="id_category",
  COD_CULTIVO="cod_cultivo";

    /**
     * The id field pairs with the ID_FORMAT key "id_format", and display pairs with DESCRIPTION
     * "description".
     */
    private int id;
    private String display;
   private String target_table;
  private String cod_cultivo;
  private int id_category;
  private String desc_category;

    public EvalFormat() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTarget_table() {
        return target_table;
    }

    public void setTarget_table(String target_table) {
        this.target_table = target_table;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getCod_cultivo() {
      return cod_cultivo;
    }

    public void setCod_cultivo(String cod_cultivo) {
      this.cod_cultivo = cod_cultivo;
    }

    public int getId_category() {
      return id_category;
    }

    public void setId_category(int id_category) {
      this.id_category = id_category;
    }

    public String getDesc_category() {
      return desc_category;
    }

    public void setDesc_category(String desc_category) {
      this.desc_category = desc_category;
    }

    /**
     * Returns the display label unchanged, so it returns null until setDisplay is called.
     */
    @Override
    public String toString() {
        return display;
    }
}
