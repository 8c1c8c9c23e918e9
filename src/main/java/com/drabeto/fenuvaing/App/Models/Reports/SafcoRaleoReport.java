/*
 * Formats a SafcoRaleo into a short text report and shows it in the report screen's text view;
 * makeReport and messageToSend yield the same text.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import com.drabeto.fenuvaing.App.Interfaces.GraphicalReport;
import com.drabeto.fenuvaing.databinding.ActivityReportBinding;

import java.text.DecimalFormat;

public class SafcoRaleoReport implements GraphicalReport {
    private final SafcoRaleo data;
    private final DecimalFormat format;

    public SafcoRaleoReport(
            SafcoRaleo data
    ) {
        this.data = data;
        this.format = new DecimalFormat("#.##");
    }

    @Override
    public void makeReport(ActivityReportBinding binding) {
        binding.textReportMessage.setText(messageToSend());
    }

    @Override
    public String messageToSend() {
        // Every number goes through the '#.##' format, so 12.5 prints as '12.5' and 12.0 as '12';
        // a null lote or supervisor prints as 'null'.
        return data.getLote() + ", Raleo, Sup." + data.getSupervisor() + "\n" +
        "------------------------------------------------------------------------------------------------\n" +
        "Plantas evaluadas: " + format.format(data.getTot_rac()) + "\n" +
        "\nProm. Bayas rac. alado.: " + format.format(data.getProm_bay_rac_alado()) +
        "\nProm. Bayas rac. semi alado.: " + format.format(data.getProm_bay_rac_semialado()) +
        "\n Prom. Bayas rac. atubado: " + format.format(data.getProm_bay_rac_atubado()) +
        "\nProm. ponderado: " + format.format(data.getProm_ponderado()) +
        "\nProm. rac. sin ralear/Plt: " + format.format(data.getProm_rac_sin_ralear_x_plt()) + "\n";
    }
}
