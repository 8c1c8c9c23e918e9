package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's ComponentBase (also serves as a chart's description): keeps its settings. */
public class ComponentBase {

    private boolean mEnabled = true;
    private float mTextSize;
    private int mTextColor;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
