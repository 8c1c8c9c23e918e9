/*
 * Holds two shared string keys, "group_name" and "data_object", as public constants.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels.Helper;

public class HelperData {

    public static final String GROUP_NAME = "group_name";
    public static final String DATA_OBJECT = "data_object";
}
