/*
 * Turns a chart's x-axis position into the description of the defect at that index of the array.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

class XAxisFormatter extends ValueFormatter {
    private CosechaDefect[] defects;

    public XAxisFormatter(CosechaDefect[] defects) {
        this.defects = defects;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Rounds to the nearest index, so 1.6 shows defects[2]; positions out of range get an
        // empty label.
        int index = Math.round(value);
        if(index >= 0 && index < defects.length) {
            return defects[index].getDescription();
        } else {
            return "";
        }
    }
}
