/*
 * Renders a SafcoPodaFormacion as the pruning report text and places it in the report screen's
 * text view through makeReport. messageToSend joins four sections with dashed separators: a title
 * with evaluation number, lot and supervisor, the averages, then the two podador listings computed
 * by SafcoPodaFormacion.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import com.drabeto.fenuvaing.App.Interfaces.GraphicalReport;
import com.drabeto.fenuvaing.databinding.ActivityReportBinding;

import java.text.DecimalFormat;

public class SafcoPodaFormacionReport implements GraphicalReport {
    private final SafcoPodaFormacion data;
    private final DecimalFormat df;

    public SafcoPodaFormacionReport(SafcoPodaFormacion data) {
        this.data = data;
        df = new DecimalFormat("#.##");
    }

    @Override
    public void makeReport(ActivityReportBinding binding) {
        binding.textReportMessage.setText(this.messageToSend());
    }

    @Override
    public String messageToSend(){
        String tittle = data.getNro_evaluacion()+". "+data.getLote()+", PODA FORMACIÓN, SUP "+data.getSupervisor()+"\n";
        // total_muestras is an int and is concatenated directly, while the averages go through
        // #.##, so 2.0 prints as 2 and 3.456 as 3.46.
        String body = "Plantas evaluadas:   "+data.getTotal_muestras()+"\n\n"+
                "Prom. Brazos/Planta:   "+df.format(data.getProm_brazos_planta())+"\n"+
                "Prom. Yemas/Brazo:   "+df.format(data.getProm_yema_brazo()) + "\n"+
                "Prom. Pitón/Planta:   "+df.format(data.getProm_piton_planta())+ "\n"+
                "Prom. Yema/Pitón/Planta:   "+df.format(data.getProm_yemas_piton_planta())+"\n" +
                "Prom. Yemas/Brazo/Planta:   "+df.format(data.getProm_yemas_brazo_planta()) +"\n"+
                "Prom. Yemas/Planta:   "+df.format(data.getProm_yemas_planta())+"\n";

        // Both getters rebuild their listings on each call and throw if pod_sample or the matching
        // sample map was never set, so these maps must be filled before messageToSend runs.
        String podadores_c_frecuente = "Código de podadores con error frecuente\n\n"+data.getPodadores_errores();
        String podadores_c_observacion = "Código de podadores con observaciones\n\n"+data.getPodadores_observaciones();
        return tittle
                + "------------------------------------------------------------------------------------------------\n" +
                body
                + "------------------------------------------------------------------------------------------------\n" +
                podadores_c_frecuente
                + "------------------------------------------------------------------------------------------------\n" +
                podadores_c_observacion;
    }
}
