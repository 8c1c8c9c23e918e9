package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's ComponentBase (also serves as a chart's description): keeps whether it is shown. */
public class ComponentBase {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }
}
