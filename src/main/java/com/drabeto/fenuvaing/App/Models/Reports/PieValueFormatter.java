/*
 * Builds chart labels as a value followed by a percentage in parentheses. Pie labels take the
 * percentage from the entry's attached data, and bar labels take it from the Y value.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

class PieValueFormatter extends ValueFormatter {

    private final DecimalFormat format;

    public PieValueFormatter() {
        format = new DecimalFormat("#.##");
    }

    /**
     * The entry's data must be a Double, or the unboxing cast throws ClassCastException. For
     * example, value 12 with data 33.3333 gives "12.0 (33.33%)".
     */
    @Override
    public String getPieLabel(float value, PieEntry entry) {
        double percentage = (double) entry.getData();
        return value + " ("+ format.format(percentage)+"%)";
    }

    @Override
    public String getBarLabel(BarEntry entry) {
        float count = (float) entry.getData();
        return count + " ("+ format.format( (entry.getY()))+"%)";
    }
}
