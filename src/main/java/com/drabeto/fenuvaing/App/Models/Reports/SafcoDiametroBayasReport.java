/*
 * Formats a SafcoDiametroBayas record as a short text report with the lot name, the sample count
 * and the computed diameter, and shows it in the report screen's text view through messageToSend.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import com.drabeto.fenuvaing.App.Interfaces.GraphicalReport;
import com.drabeto.fenuvaing.databinding.ActivityReportBinding;

import java.text.DecimalFormat;

public class SafcoDiametroBayasReport implements GraphicalReport{
    private final SafcoDiametroBayas data;
    private final DecimalFormat format;

    public SafcoDiametroBayasReport(SafcoDiametroBayas data) {
        this.data = data;
        this.format = new DecimalFormat("#.##");
    }

    @Override
    public void makeReport(ActivityReportBinding binding) {
        binding.textReportMessage.setText(messageToSend());
    }

    @Override
    public String messageToSend() {
        String title = data.getLote() + ", " + "DIÁMETRO DE BAYAS" + "\n";
        String content = "N° muestras: " + data.getTotal_muestras() + "\n" + "\n" +
                "Diámetro: " + format.format(data.getDiametro()) +  "\n" ;
        String line = "------------------------------------------------------------------------------------------------" + "\n";
        return title + line +
                content;
    }
}
