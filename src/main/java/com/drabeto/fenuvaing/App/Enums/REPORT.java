/*
 * Integer report codes backed by an IntDef, so Android lint checks that a parameter annotated with
 * REPORT receives one of these constants. The codes run from 1 to 14 with no gaps or duplicates.
 * The fields below are in alphabetical order, while the IntDef list is in numeric order, so a new
 * code has to be added in both places.
 */
package com.drabeto.fenuvaing.App.Enums;

import androidx.annotation.IntDef;

@IntDef
        (
                {
                        REPORT.SAFCO_COSECHA,
                        REPORT.SAFCO_PODA_F,
                        REPORT.SAFCO_PODA_P,
                        REPORT.SAFCO_PODA_P_E,
                        REPORT.SAFCO_BROTACION,
                        REPORT.SAFCO_CARG_POT,
                        REPORT.SAFCO_DIAM_BAY,
                        REPORT.SAFCO_CAL_CANO,
                        REPORT.SAFCO_CONT_RAC,
                        REPORT.SAFCO_FLORACION,
                        REPORT.SAFCO_CENSO,
                        REPORT.SAFCO_CAL_RALEO,
                        REPORT.SAFCO_ENVERO,
                        REPORT.SAFCO_EVAL_COLOR,
                }
        )
public @interface REPORT
{
    int SAFCO_BROTACION = 5;
    int SAFCO_CAL_CANO = 8;
    int SAFCO_CAL_RALEO = 12;
    int SAFCO_CARG_POT = 6;
    int SAFCO_CENSO = 11;
    int SAFCO_CONT_RAC = 9;
    int SAFCO_COSECHA = 1;
    int SAFCO_DIAM_BAY = 7;
    int SAFCO_ENVERO = 13;
    int SAFCO_EVAL_COLOR = 14;
    int SAFCO_FLORACION = 10;
    int SAFCO_PODA_F = 2;
    int SAFCO_PODA_P = 3;
    int SAFCO_PODA_P_E = 4;
}
