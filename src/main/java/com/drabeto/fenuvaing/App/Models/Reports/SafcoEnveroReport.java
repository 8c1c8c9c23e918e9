/*
 * Turns a SafcoEnvero into a fixed Spanish text block and puts it in the report screen's text
 * view. makeReport delegates to messageToSend, which builds a header from the lot, a dashed
 * separator and one line per metric, with blank lines between groups.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import com.drabeto.fenuvaing.App.Interfaces.GraphicalReport;
import com.drabeto.fenuvaing.databinding.ActivityReportBinding;

import java.text.DecimalFormat;

public class SafcoEnveroReport implements GraphicalReport {
    private final SafcoEnvero data;
    private final DecimalFormat df;

    public SafcoEnveroReport(SafcoEnvero data){
        this.data = data ;
        // #.## keeps at most two decimals and adds no zeros, so 3.0 prints as 3, 12.3456 as 12.35
        // and 0.456 as .46.
        df = new DecimalFormat("#.##");
    }
    @Override
    public void makeReport(ActivityReportBinding binding) {
        binding.textReportMessage.setText(this.messageToSend());
    }

    @Override
    public String messageToSend() {
        // A null lote is concatenated as the text null rather than failing.
        String head = data.getLote() + ", ENVERO\n";
        String body = "Plantas evaluadas: " + df.format(data.getTot_muestras()) + "\n\n" +
                "% Rac. enverados/Pta.: " + df.format(data.getPorc_rac_env()) + "%\n" +
                "% Rac. no enverados/Pta.: " + df.format(data.getPorc_rac_no_env()) + "%\n\n"+
                "Prom. rac. enverados/Pta: " + df.format(data.getProm_rac_env_plt()) + "\n"+
                "Prom. rac. no enverados/Pta: " + df.format(data.getProm_rac_no_env_plt()) + "\n\n"+
                "Prom. rac. totales/Pta: " + df.format(data.getProm_tot_rac()) + "\n";

        return head
                + "------------------------------------------------------------------------------------------------\n"
                + body;
    }
}
