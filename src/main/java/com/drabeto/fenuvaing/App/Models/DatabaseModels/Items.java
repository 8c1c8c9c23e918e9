/*
 * Describes one item of an evaluation format. It inherits the format fields from EvalFormat and
 * adds its own id, a target_column, required and persist flags, content text, a position and an
 * id_dependent value. Because it extends EvalFormat, an Items object prints as its display label.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class Items extends EvalFormat {
  public static final String ID_ITEM="id_item"
          ,CUSTOM_INFO="extra_data"
          ,TARGET_COLUMN="target_column",
  REQUIRED="required",
  PERSIST="persist",
  CONTENT="content",
  POSITION="position",
  ID_DEPENDENT="id_dependent";

  private int id_item;
    private String target_column;
    /**
     * required and persist are primitive booleans, so both are false until a setter runs.
     */
    private boolean required;
    private boolean persist;
    private String content;
    private int position;
    /**
     * position and id_dependent are ints that default to 0 when never set, so 0 is what an unset
     * item reports for both.
     */
    private int id_dependent;

    public Items() {
        super();
    }

    public int getId_dependent() {
        return id_dependent;
    }

    public void setId_dependent(int id_dependent) {
        this.id_dependent = id_dependent;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isPersist() {
        return persist;
    }

    public void setPersist(boolean persist) {
        this.persist = persist;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTarget_column() {
        return target_column;
    }

    public void setTarget_column(String target_column) {
        this.target_column = target_column;
    }

    public int getId_item() {
        return id_item;
    }

    public void setId_item(int id_item) {
        this.id_item = id_item;
    }
}
