/*
 * Renders a SafcoCalidadCanopia as text. messageToSend joins a header naming the lote and
 * supervisor, a dashed rule and nine labeled lines, and makeReport writes that text into the
 * binding's textReportMessage view.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import com.drabeto.fenuvaing.App.Interfaces.GraphicalReport;
import com.drabeto.fenuvaing.databinding.ActivityReportBinding;

import java.text.DecimalFormat;

public class SafcoCalidadCanopiaReport implements GraphicalReport {

    private final SafcoCalidadCanopia data;
    private final DecimalFormat format;

    public SafcoCalidadCanopiaReport(SafcoCalidadCanopia data) {
        this.data = data;
        // Every numeric line uses this two-decimal pattern, so 2.456 prints as 2.46 and 3.0 prints
        // as 3.
        this.format=new DecimalFormat("#.##");
    }

    @Override
    public void makeReport(ActivityReportBinding bind) {
        bind.textReportMessage.setText(messageToSend());
    }

    @Override
    public String messageToSend() {
        String report;
        String msg = data.getLote()+", "
                + "CALIDAD CANOPIA"+", "
                + "SUP " + data.getSupervisor() + "\n";

        // The leading \n on some labels adds blank lines that split the body into blocks; hileras
        // and zona skip the formatter and are inserted as raw strings.
        report = "Plantas evaluadas: "+ format.format(data.getTot_muestras()) + "\n"
                + "\nProm. Brotes/Planta: "+ format.format(data.getProm_brotes_plt()) + "\n"
                + "Prom. Brotes con 2 Rac.: "+ format.format(data.getProm_brotes_2_rac()) + "\n"
                + "\nProm. Rac. Formado/Planta: "+ format.format(data.getProm_rac_form()) + "\n"
                + "Prom. Rac. Peque\u00f1o/Planta: "+ format.format(data.getProm_rac_peq()) + "\n"
                + "Prom. Racimos/Planta: "+ format.format(data.getProm_rac_plt()) + "\n"
                + "\nProm. Racimos en suelo: "+ format.format(data.getProm_rac_suelo()) + "\n"
                + "\nHileras evaluadas: "+ data.getHileras() + "\n"
                + "Zona de referencia: " + data.getZona() + "\n";

        // The header, rule and body are joined in that order, and the body already ends with a
        // newline.
        return msg+"------------------------------------------------------------------------------------------------\n"+report;
    }
}
