/*
 * Passes check-box changes on to ConnectionGUI. The listener is built with the GUI, a container,
 * the URL check box and four inputs. On each toggle it hands all of these to
 * onCustomConfigChanged, together with the toggled button and its new state.
 */
package com.drabeto.fenuvaing.App.Connection;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

public final class ConnectionGUICheckedListener implements CompoundButton.OnCheckedChangeListener{

    /**
     * Every view reference is fixed at construction, so one listener always serves the same set of
     * views, and a different form needs its own listener.
     */
    private final ConnectionGUI gui;
    private final RelativeLayout container;
    private final CheckBox urlCheck;
    private final EditText idInput, ipInput, portInput, urlInput;

    public ConnectionGUICheckedListener(final ConnectionGUI gui, final RelativeLayout container, final CheckBox urlCheck, final EditText idInput, final EditText ipInput, final EditText portInput, final EditText urlInput){
        this.gui = gui;
        this.container = container;
        this.urlCheck = urlCheck;
        this.idInput = idInput;
        this.ipInput = ipInput;
        this.portInput = portInput;
        this.urlInput = urlInput;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        this.gui.onCustomConfigChanged(this.container, this.urlCheck, this.idInput, this.ipInput, this.portInput, this.urlInput, buttonView, isChecked);
    }
}
