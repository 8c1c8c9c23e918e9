package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Legend: only its on/off switch is used. */
public class Legend extends ComponentBase {
}
