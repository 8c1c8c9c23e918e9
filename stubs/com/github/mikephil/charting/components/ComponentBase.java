/* Stand-in for MPAndroidChart's ComponentBase (also serves as a chart's description): its settings are dropped. */
package com.github.mikephil.charting.components;

public class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }
}
