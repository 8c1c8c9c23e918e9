package com.drabeto.fenuvaing.App.Utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabeto.fenuvaing.App.Interfaces.OnSoftkeyboardListener;

/**
 * Form container that tells its listener when the soft keyboard opens or closes, as the keyboard
 * shrinks or gives back the height of the window.
 */
public class Footer extends LinearLayout {

    private OnSoftkeyboardListener mListener;

    public Footer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSoftkeyboardListener(OnSoftkeyboardListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener != null && oldh != 0 && h != oldh) {
            mListener.onSoftKeyboardListener(h < oldh);
        }
    }
}
