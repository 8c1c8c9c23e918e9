/* Stand-in for MPAndroidChart's YAxis: its settings are all in AxisBase. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
