/*
 * Turns a SafcoBrotacion into a text summary. messageToSend builds a header with the lote, a
 * dashed rule and four labeled lines, and makeReport puts that text into the binding's
 * textReportMessage view.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import com.drabeto.fenuvaing.App.Interfaces.GraphicalReport;
import com.drabeto.fenuvaing.databinding.ActivityReportBinding;

import java.text.DecimalFormat;

public class SafcoBrotacionReport implements GraphicalReport {

    private final SafcoBrotacion data;
    private final DecimalFormat format;

    public SafcoBrotacionReport(SafcoBrotacion data) {
        this.data = data;
        // The #.## pattern keeps at most two decimals and drops trailing zeros, so 12.3456 prints
        // as 12.35 and 4.0 prints as 4.
        this.format=new DecimalFormat("#.##");
    }

    @Override
    public void makeReport(ActivityReportBinding bind) {

        bind.textReportMessage.setText(messageToSend());
    }

    @Override
    public String messageToSend() {
        String msg = data.getLote()+", "+"BROTACI\u00d3N" + "\n";

        // The percent sign is appended after formatting because the getters already scale by 100.
        // With total_muestras 40, brot_tot 120 and tot_yemas_brot 90, the lines read 40, 75% and
        // 3.
        String report = "Plantas evaluadas: "+ format.format(data.getTotal_muestras()) + "\n"
                + "\nYemas brotadas/Pta: "+ format.format(data.getPorc_yemas_brot_plt())  + "%" + "\n"
                + "Yemas no brotadas/Pta: "+ format.format(data.getPorc_yemas_no_brot_plt()) + "%" + "\n"
                + "\nProm yemas/Pta: "+ format.format(data.getProm_yemas_plt()) + "\n";

        return msg+"------------------------------------------------------------------------------------------------\n"+report;
    }
}
