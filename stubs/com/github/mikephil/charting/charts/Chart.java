/* Stand-in for MPAndroidChart's Chart: a View that keeps the data given to it; draws nothing. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {

    private final ComponentBase mDescription = new ComponentBase();
    private final Legend mLegend = new Legend();
    private T mData;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
    }

    /** The data last set, or null when none or after {@link #clear()}. */
    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public ComponentBase getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
    }
}
