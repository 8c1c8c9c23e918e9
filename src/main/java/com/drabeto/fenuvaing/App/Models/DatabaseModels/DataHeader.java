/*
 * Extends EvaluationItem with a target_table name and its TARGET_TABLE key. Everything else comes
 * from the parent class.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

import com.drabeto.fenuvaing.App.Models.DataModels.EvaluationItem;

public class DataHeader extends EvaluationItem {
  public static final String TARGET_TABLE="target_table";
  private String target_table;

  public DataHeader() {
    super();
  }

  public String getTarget_table() {
    return target_table;
  }

  public void setTarget_table(String target_table) {
    this.target_table = target_table;
  }
}
