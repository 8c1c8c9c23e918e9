package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's BarEntry: a bar at x with value y and optional extra data. */
public class BarEntry extends Entry {

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
