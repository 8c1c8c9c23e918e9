package com.drabeto.fenuvaing.App.Interfaces;

import com.drabeto.fenuvaing.databinding.ActivityReportBinding;

/**
 * An interface to create and manage a graphical report.
 * The first function builds the actual graphic into the given view binding, and the second
 * builds the text of the message to be sent.
 * */
public interface GraphicalReport {
    /**
     * Called to build a new report and display it in the graphic view.
     *
     * @param mBinding the view binding holding the graphic being handled.
     */
    void makeReport(ActivityReportBinding mBinding);

    /**
     * Builds the message to be sent for this report.
     *
     * @return the pre-built message.
     * */
    String messageToSend();
}
