/*
 * Turns a SafcoConteo record into a text summary of bunch counts for one lot and puts it in the
 * report screen's text view. makeReport delegates to messageToSend, so both give the same string.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import com.drabeto.fenuvaing.App.Interfaces.GraphicalReport;
import com.drabeto.fenuvaing.databinding.ActivityReportBinding;

import java.text.DecimalFormat;

public class SafcoConteoReport implements GraphicalReport {
    private final SafcoConteo data;
    private final DecimalFormat format;

    public SafcoConteoReport(SafcoConteo data) {
        this.data = data;
        // The formatter rounds every average to at most two decimals, for example 2.666 to "2.67".
        this.format = new DecimalFormat("#.##");
    }

    @Override
    public void makeReport(ActivityReportBinding binding) {
        binding.textReportMessage.setText(messageToSend());
    }

    @Override
    public String messageToSend() {
        // The heading is the lot name with a fixed count title and ends its line.
        String title = data.getLote() + ", " + "CONTEO DE RACIMOS" + "\n";
        // The sample count is concatenated directly instead of through the formatter, so a double
        // 12 shows as "12.0", while the averages below are rounded.
        String content = "Plantas evaluadas: " + data.getTot_muestras() + "\n" + "\n" +
                "Prom. Racimos formados/Pta: " + format.format(data.getRac_formados_planta()) + "\n" +
                "Prom Racimos pequeños/Pta: " + format.format(data.getRac_pequeños_planta()) + "\n" +
                "Prom. Total de racimos: " + format.format(data.getTot_rac()) + "\n" +
                "Prom. Racimos D.A.: " + format.format(data.getRac_doble()) + "\n" +
                "Prom. Brotes con doble rac.: " + format.format(data.getBrote_doble()) + "\n";
        String line = "------------------------------------------------------------------------------------------------" + "\n";
        // The separator line sits between the heading and the figures.
        return title + line +
                content;
    }
}
