package com.drabeto.fenuvaing.App.Connection;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

public final class ConnectionGUICheckedListener implements CompoundButton.OnCheckedChangeListener{

    private final ConnectionGUI gui;
    private final RelativeLayout layout;
    private final CheckBox box;
    private final EditText input1, input2, input3, input4;

    public ConnectionGUICheckedListener(final ConnectionGUI gui, final RelativeLayout layout, final CheckBox box, final EditText input1, final EditText input2, final EditText input3, final EditText input4){
        this.gui = gui;
        this.layout = layout;
        this.box = box;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        this.gui.onCustomConfigChanged(this.layout, this.box, this.input1, this.input2, this.input3, this.input4, buttonView, isChecked);
    }
}
