/*
 * Four string key constants held in an annotation type with no elements.
 */
package com.drabeto.fenuvaing.App.Enums;

public @interface REPORT_INFO
{
    String ID_EVALUATION = "idEval";
    String ID_CARTILLA = "idCartilla";
    String MODULO = "modulo";
    String REPORT_TYPE = "reportType";
}
