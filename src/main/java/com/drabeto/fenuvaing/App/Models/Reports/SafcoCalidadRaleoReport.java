/*
 * Renders a SafcoCalidadRaleo as text. messageToSend builds a header with the lote and supervisor,
 * a dashed rule, and a body of averages that ends in a count line, and makeReport writes it into
 * the binding's textReportMessage view.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import com.drabeto.fenuvaing.App.Interfaces.GraphicalReport;
import com.drabeto.fenuvaing.databinding.ActivityReportBinding;

import java.text.DecimalFormat;

public class SafcoCalidadRaleoReport implements GraphicalReport {

    private final SafcoCalidadRaleo data;
    private final DecimalFormat format;

    public SafcoCalidadRaleoReport(SafcoCalidadRaleo data) {
        this.format=new DecimalFormat("#.##");
        this.data = data;
    }

    @Override
    public void makeReport(ActivityReportBinding binding) {
        binding.textReportMessage.setText(messageToSend());
    }

    @Override
    public String messageToSend() {
        String msg = data.getLote()+", "
                + "Raleo"+", "
                + "Sup." + data.getSupervisor() + "\n";

        // The sample count and the three category counts are cast to int instead of formatted, so
        // fractions are dropped rather than rounded. The final count line has no trailing newline.
        String report = "Plantas evaluadas: "+(int)data.getTot_muestras()+ "\n"
                + "\nProm. Bayas rac. alado.: "+ format.format(data.getProm_bay_rac_alado())+ "\n"
                + "Prom. Bayas rac. semi alado.: "+format.format(data.getProm_bay_rac_semialado()) + "\n"
                + " Prom. Bayas rac. atubado: "+ format.format(data.getProm_bay_rac_atubado()) + "\n"
                + "Prom. ponderado: "+ format.format(data.getProm_ponderado()) + "\n"
                + "Prom. rac. sin ralear/Plt: "+ format.format(data.getProm_rac_sin_ralear_x_plt()) + "\n"
                + "\n" +  (int) data.getCont_rac_alado() + "AL, " + (int) data.getCont_rac_semialado() + "SA, " + (int)data.getCont_rac_atubado() + "AT";

        return msg+"------------------------------------------------------------------------------------------------\n"+report;
    }
}
