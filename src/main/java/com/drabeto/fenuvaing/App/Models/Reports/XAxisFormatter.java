package com.drabeto.fenuvaing.App.Models.Reports;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

class XAxisFormatter extends ValueFormatter {
    private int counter = 0;
    private int sec_counter = 0;
    private CosechaDefect[] defects;

    public XAxisFormatter(CosechaDefect[] defects) {
        this.defects = defects;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        float ax = axis.mAxisRange;
        if(counter-1 < defects.length && counter != defects.length) {
            String descripcion = defects[counter].getDescription();
            counter++;
            if(counter == defects.length) counter = 0;
            return descripcion;
        } else {
            return "test";
        }
    }
}
