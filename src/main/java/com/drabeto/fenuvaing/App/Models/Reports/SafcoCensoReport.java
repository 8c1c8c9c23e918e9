/*
 * Wraps a SafcoCenso for the GraphicalReport interface; makeReport writes whatever messageToSend
 * returns into the binding's textReportMessage view.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import com.drabeto.fenuvaing.App.Interfaces.GraphicalReport;
import com.drabeto.fenuvaing.databinding.ActivityReportBinding;

import java.text.DecimalFormat;

public class SafcoCensoReport implements GraphicalReport {
    private final SafcoCenso data;
    private final DecimalFormat format;

    public SafcoCensoReport(SafcoCenso data) {
        this.data = data;
        this.format=new DecimalFormat("#.##");
    }

    @Override
    public void makeReport(ActivityReportBinding bind) {
        bind.textReportMessage.setText(messageToSend());
    }

    /**
     * Returns null, so makeReport passes null to setText.
     */
    @Override
    public String messageToSend() {
        return null;
    }
}
