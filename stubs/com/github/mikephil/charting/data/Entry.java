/* Stand-in for MPAndroidChart's Entry: one value of a chart with optional extra data (its x is dropped). */
package com.github.mikephil.charting.data;

public class Entry {

    private final float mY;
    private final Object mData;

    public Entry(float x, float y, Object data) {
        mY = y;
        mData = data;
    }

    public float getY() {
        return mY;
    }

    public Object getData() {
        return mData;
    }
}
