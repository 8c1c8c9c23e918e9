/* Stand-in for MPAndroidChart's BarData: the data sets of a bar chart. */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    public BarData(BarDataSet... dataSets) {
        super(List.of(dataSets));
    }
}
