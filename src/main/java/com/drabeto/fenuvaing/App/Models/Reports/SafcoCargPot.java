/*
 * Carries one lote's results as stored values: an int sample count, an int pauta and four
 * averages. Getters return exactly what the setters stored, and SafcoCargPotReport formats the
 * values.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

public class SafcoCargPot {

    private String lote;
    /**
     * This count is an int, so the report concatenates it directly without the decimal formatter.
     */
    private int total_muestras;
    private double prom_carg_pot_pauta;
    private double prom_carg_menor_pauta;
    private double prom_tot_carg_planta;
    private double prom_diametro;
    /**
     * The report puts pauta into a label as a millimetre threshold, so 8 gives "menores de 8mm".
     */
    private int pauta;

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public int getTotal_muestras() {
        return total_muestras;
    }

    public void setTotal_muestras(int total_muestras) {
        this.total_muestras = total_muestras;
    }

    public int getPauta() {
        return pauta;
    }

    public void setPauta(int pauta) {
        this.pauta = pauta;
    }

    public double getProm_carg_menor_pauta() {
        return prom_carg_menor_pauta;
    }

    public void setProm_carg_menor_pauta(double prom_carg_menor_pauta) {
        this.prom_carg_menor_pauta = prom_carg_menor_pauta;
    }

    public double getProm_carg_pot_pauta() {
        return prom_carg_pot_pauta;
    }

    public void setProm_carg_pot_pauta(double prom_carg_pot_pauta) {
        this.prom_carg_pot_pauta = prom_carg_pot_pauta;
    }

    public double getProm_tot_carg_planta() {
        return prom_tot_carg_planta;
    }

    public void setProm_tot_carg_planta(double prom_tot_carg_planta) {
        this.prom_tot_carg_planta = prom_tot_carg_planta;
    }

    public double getProm_diametro() {
        return prom_diametro;
    }

    public void setProm_diametro(double prom_diametro) {
        this.prom_diametro = prom_diametro;
    }
}
