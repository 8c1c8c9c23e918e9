/*
 * Integer codes for the kinds of form element holders, numbered 0 to 14, declared as constants
 * inside an annotation type rather than as an enum.
 */
package com.drabeto.fenuvaing.App.Holders.Interface;

public @interface ElementHolderType {
    int INPUT_TYPE = 0;
    int LIST_TYPE = 1;
    int TEXT_TYPE = 2;
    int DATE_TYPE = 3;
    int BOOL_TYPE = 4;
    int CLIST_TYPE = 5;
    int ALGORITHM = 6;
    int CHECKLIST_TYPE = 7;
    int LIST_OBJECT_TYPE = 8;
    int MULTIPLE_LIST_OBJECT_TYPE = 9;
    int CUSTOM_INPUT_VALUE = 10;
    int TIME_TYPE = 11;
    int LIST_RELATED_OBJECT_TYPE = 12;
    int PICTURE_TYPE = 13;
    int CV_SELECTION = 14;
}
