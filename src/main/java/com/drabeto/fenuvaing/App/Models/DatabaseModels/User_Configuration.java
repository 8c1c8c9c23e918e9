/*
 * Holds one int setting, delete_after, with its string key; until it is set, the value reads as 0.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class User_Configuration {

    public static final String DELETE_AFTER = "delete_after";

    private int delete_after;

    public int getDelete_after() {
        return delete_after;
    }

    public void setDelete_after(int delete_after) {
        this.delete_after = delete_after;
    }
}
