/* Stand-in for MPAndroidChart's ColorTemplate: a set of soft colours for chart slices and bars. */
package com.github.mikephil.charting.utils;

public final class ColorTemplate {

    public static final int[] PASTEL_COLORS = {
            0xFF7A9CC6, 0xFF9FC490, 0xFFE8C39E, 0xFFD99A9A, 0xFFB39DDB
    };

    private ColorTemplate() {
    }
}
