/*
 * Renders a SafcoPodaProductiva as one plain-text summary and puts it in the report screen's text
 * view. messageToSend builds the text and makeReport shows that same text, so the two always
 * match.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import com.drabeto.fenuvaing.App.Interfaces.GraphicalReport;
import com.drabeto.fenuvaing.databinding.ActivityReportBinding;

import java.text.DecimalFormat;

public class SafcoPodaProductivaReport implements GraphicalReport {
    private final SafcoPodaProductiva data;
    private final DecimalFormat format;

    public SafcoPodaProductivaReport(
            SafcoPodaProductiva data
    ) {
        this.data = data;
        // '#.##' prints at most two decimals and no trailing zeros: 3.456 gives '3.46', 2.0 gives
        // '2'.
        this.format = new DecimalFormat("#.##");
    }

    @Override
    public void makeReport(ActivityReportBinding binding) {
        binding.textReportMessage.setText(messageToSend());
    }

    @Override
    public String messageToSend() {
        // Each line of the joined getPodadores_* sections already ends in a newline, so the next
        // divider starts on its own line; an empty section leaves the header, a blank line, then
        // the divider.
        return data.getNro_evaluacion() + ". " + data.getLote() + ", PODA PRODUCTIVA, SUP " + data.getSupervisor() + "\n" +
        "------------------------------------------------------------------------------------------------\n" +
        "Plantas evaluadas:   " + data.getTotal_muestras() + "\n" +
        "\nProm. Cargador/Planta:   " + format.format(data.getProm_carg_x_planta()) +
        "\nProm. Yemas/Cargador:   " + format.format(data.getProm_yemas_x_cargador()) +
        "\nProm. Yemas/Cargador/Planta:   " + format.format(data.getProm_yemas_x_cargador_x_planta()) +
        "\nProm. Pitón/Planta:   " + format.format(data.getNro_pitones_x_planta()) +
        "\nProm. Yemas/Pitón:   " + format.format(data.getNro_yemas_x_piton()) +
        "\nProm. Yemas/Planta:   " + format.format(data.getNro_yemas_x_planta()) + "\n" +
        "------------------------------------------------------------------------------------------------\n" +
        "Código de podadores con error frecuente\n\n" + data.getPodadores_errores() +
        "------------------------------------------------------------------------------------------------\n" +
        "Código de podadores con observaciones\n\n" + data.getPodadores_observaciones();
    }
}
