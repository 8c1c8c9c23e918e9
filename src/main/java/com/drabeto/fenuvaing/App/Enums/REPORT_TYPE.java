/*
 * A package-private IntDef of report type codes from 1 to 14 that pair one to one, by number, with
 * the REPORT codes; only code in this package can use the annotation. The IntDef list and the
 * fields have to change together.
 */
package com.drabeto.fenuvaing.App.Enums;

import androidx.annotation.IntDef;

@IntDef
        (
                {
                        REPORT_TYPE.REPORT_SAFCO_COSECHA,
                        REPORT_TYPE.REPORT_SAFCO_PODA_F,
                        REPORT_TYPE.REPORT_SAFCO_PODA_P,
                        REPORT_TYPE.REPORT_SAFCO_PODA_P_E,
                        REPORT_TYPE.REPORT_BROTACION,
                        REPORT_TYPE.REPORT_CARG_POT,
                        REPORT_TYPE.REPORT_SAFCO_DIAM_BAY,
                        REPORT_TYPE.REPORT_SAFCO_CAL_CANO,
                        REPORT_TYPE.REPORT_SAFCO_CONT_RAC,
                        REPORT_TYPE.REPORT_SAFCO_FLORACION,
                        REPORT_TYPE.REPORT_SAFCO_CENSO,
                        REPORT_TYPE.REPORT_SAFCO_CAL_RALEO,
                        REPORT_TYPE.REPORT_SAFCO_ENVERO,
                        REPORT_TYPE.REPORT_SAFCO_COLOR,
                }
        )

@interface REPORT_TYPE
{
    int REPORT_SAFCO_COSECHA = 1;
    int REPORT_SAFCO_PODA_F = 2;
    int REPORT_SAFCO_PODA_P = 3;
    int REPORT_SAFCO_PODA_P_E = 4;
    // These two drop the SAFCO prefix but keep the values 5 and 6, the same as
    // REPORT.SAFCO_BROTACION and REPORT.SAFCO_CARG_POT.
    int REPORT_BROTACION = 5;
    int REPORT_CARG_POT = 6;
    int REPORT_SAFCO_DIAM_BAY = 7;
    int REPORT_SAFCO_CAL_CANO = 8;
    int REPORT_SAFCO_CONT_RAC = 9;
    int REPORT_SAFCO_FLORACION = 10;
    int REPORT_SAFCO_CENSO = 11;
    int REPORT_SAFCO_CAL_RALEO = 12;
    int REPORT_SAFCO_ENVERO = 13;
    // Named COLOR here, yet it is 14, the same as REPORT.SAFCO_EVAL_COLOR.
    int REPORT_SAFCO_COLOR = 14;
}
