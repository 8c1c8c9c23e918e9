package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's YAxis: the settings it keeps are all in AxisBase. */
public class YAxis extends AxisBase {
}
