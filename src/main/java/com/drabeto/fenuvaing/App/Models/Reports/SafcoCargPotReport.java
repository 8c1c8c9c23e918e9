/*
 * Renders a SafcoCargPot as text. messageToSend builds a header with the lote, a dashed rule and
 * four labeled lines, and makeReport writes it into the binding's textReportMessage view.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import com.drabeto.fenuvaing.App.Interfaces.GraphicalReport;
import com.drabeto.fenuvaing.databinding.ActivityReportBinding;

import java.text.DecimalFormat;

public class SafcoCargPotReport implements GraphicalReport {

    private final SafcoCargPot data;
    private final DecimalFormat format;

    public SafcoCargPotReport(SafcoCargPot data) {
        this.data = data;
        this.format=new DecimalFormat("#.##");
    }

    @Override
    public void makeReport(ActivityReportBinding bind) {
        bind.textReportMessage.setText(messageToSend());
    }

    @Override
    public String messageToSend() {
        String msg = data.getLote()+", "+"EV. CARGADORES POTENCIALES" + "\n";

        // The sample count and pauta are ints concatenated as they are; only the four averages go
        // through #.##. For example, pauta 8 with an average of 1.50 reads "menores de 8mm: 1.5".
        String report = "Plantas evaluadas: "+ data.getTotal_muestras() + "\n"
                + "\nProm. Carg./menores de " + data.getPauta() + "mm: "+ format.format(data.getProm_carg_menor_pauta()) + "\n"
                + "Prom. Carg./Potenc./Pta: "+ format.format(data.getProm_carg_pot_pauta()) + "\n"
                + "Prom. N\u00b0 de Carg. Totales/Pta: "+ format.format(data.getProm_tot_carg_planta()) + "\n"
                + "Prom. Diametro mm: "+ format.format(data.getProm_diametro()) + "\n";

        return msg+"------------------------------------------------------------------------------------------------\n"+report;
    }
}
