/*
 * Plain data holder for per-plant bunch counts of one lot, filled through setters and read by
 * SafcoConteoReport to build its text. No value is computed here: each getter returns whatever the
 * matching setter last stored, and every number stays 0 until it is set.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

public class SafcoConteo {
    private String lote;
    /**
     * Average number of formed bunches per plant, as printed by the report.
     */
    private double rac_formados_planta;
    /**
     * Average number of small bunches per plant.
     */
    private double rac_pequeños_planta;
    /**
     * Average total of bunches, shown as its own line in the report.
     */
    private double tot_rac;
    private double rac_doble;
    private double brote_doble;
    /**
     * Stored as a double, so the report prints it unformatted, for example "12.0".
     */
    private double tot_muestras;

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public double getRac_formados_planta() {
        return rac_formados_planta;
    }

    public void setRac_formados_planta(double rac_formados_planta) {
        this.rac_formados_planta = rac_formados_planta;
    }

    public double getRac_pequeños_planta() {
        return rac_pequeños_planta;
    }

    public void setRac_pequeños_planta(double rac_pequeños_planta) {
        this.rac_pequeños_planta = rac_pequeños_planta;
    }

    public double getTot_rac() {
        return tot_rac;
    }

    public void setTot_rac(double tot_rac) {
        this.tot_rac = tot_rac;
    }

    public double getRac_doble() {
        return rac_doble;
    }

    public void setRac_doble(double rac_doble) {
        this.rac_doble = rac_doble;
    }

    public double getBrote_doble() {
        return brote_doble;
    }

    public void setBrote_doble(double brote_doble) {
        this.brote_doble = brote_doble;
    }

    public double getTot_muestras() {
        return tot_muestras;
    }

    public void setTot_muestras(double tot_muestras) {
        this.tot_muestras = tot_muestras;
    }
}
