/*
 * Renders a SafcoFloracion as a Spanish text block for the report screen: makeReport puts the
 * result of messageToSend into the binding's text view. The text is a lot header, a dashed
 * separator and metric lines grouped by blank lines, each number passed through the #.## format.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import com.drabeto.fenuvaing.App.Interfaces.GraphicalReport;
import com.drabeto.fenuvaing.databinding.ActivityReportBinding;

import java.text.DecimalFormat;

public class SafcoFloracionReport implements GraphicalReport {
    private final SafcoFloracion data;
    private final DecimalFormat df;

    public SafcoFloracionReport(SafcoFloracion data){
        this.data = data ;
        // Each report builds its own DecimalFormat; the pattern keeps at most two decimals, so 7.0
        // prints as 7.
        df = new DecimalFormat("#.##");
    }
    @Override
    public void makeReport(ActivityReportBinding binding) {
        binding.textReportMessage.setText(this.messageToSend());
    }

    @Override
    public String messageToSend() {
        // A null lote prints as the text null in this header.
        String head = data.getLote() + ", FLORACIÓN\n";
        String body = "Plantas evaluadas: " + df.format(data.getTot_muestras()) + "\n\n" +
                "% Rac. floreados/Pta.: " + df.format(data.getPorc_rac_flor()) + "%\n" +
                "% Rac. no floreados/Pta.: " + df.format(data.getPorc_rac_no_flor()) + "%\n\n"+
                "Prom. rac. floreados/Pta: " + df.format(data.getProm_rac_flor_plt()) + "\n"+
                "Prom. rac. no floreados/Pta: " + df.format(data.getProm_rac_no_flor_plt()) + "\n"+
                "Prom. rac. total no contabilizado: " + df.format(data.getProm_N_C()) + "\n\n"+
                "Prom. rac. totales/Pta: " + df.format(data.getProm_tot_rac()) + "\n";

        return head
                + "------------------------------------------------------------------------------------------------\n"
                + body;
    }
}
