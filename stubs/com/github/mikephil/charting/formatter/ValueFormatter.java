/* Stand-in for MPAndroidChart's ValueFormatter: the labels of values; subclasses override what they need. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

public abstract class ValueFormatter {

    public String getAxisLabel(float value, AxisBase axis) {
        return String.valueOf(value);
    }

    public String getPieLabel(float value, PieEntry entry) {
        return String.valueOf(value);
    }

    public String getBarLabel(BarEntry entry) {
        return String.valueOf(entry.getY());
    }
}
