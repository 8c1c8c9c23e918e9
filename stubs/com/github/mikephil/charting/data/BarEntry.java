/* Stand-in for MPAndroidChart's BarEntry: a bar's value with optional extra data. */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
