package com.drabeto.fenuvaing.App.Interfaces;

/**
 * Helpful interface to manage when the software keyboard was opened, the layout must be adjusted in
 * order to maintain a good view for the user with the widgets.
 * */
public interface OnSoftkeyboardListener {
    /**
     * Called when it's necessary to know if the keyboard is opened in some specific view using the layout.
     *
     * @param isOpen if the keyboard is in opened state.
     * */
    void onSoftKeyboardListener(boolean isOpen);
}
