/*
 * Carries one lote's results as stored values: a sample count, a total per plant, two per-plant
 * averages and two percentages. Nothing is derived here; each getter returns what its setter
 * stored, and unset values read as 0.0.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

public class SafcoColor {

    private String lote;
    private double total_rac_plt;
    private double tot_muestras;
    private double prom_rac_sin_color_plt;
    private double prom_rac_con_color_plt;
    /**
     * Both percentages are supplied by the caller, not computed from the averages, so nothing here
     * keeps them summing to 100 or matching the prom_rac_ values.
     */
    private double porc_rac_con_color;
    private double porc_rac_sin_color;


    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public double getProm_rac_con_color_plt() {
        return prom_rac_con_color_plt;
    }

    public void setProm_rac_con_color_plt(double prom_rac_con_color_plt) {
        this.prom_rac_con_color_plt = prom_rac_con_color_plt;
    }

    public double getProm_rac_sin_color_plt() {
        return prom_rac_sin_color_plt;
    }

    public void setProm_rac_sin_color_plt(double prom_rac_sin_color_plt) {
        this.prom_rac_sin_color_plt = prom_rac_sin_color_plt;
    }

    public double getTotal_rac_plt() {
        return total_rac_plt;
    }

    public void setTotal_rac_plt(double total_rac_plt) {
        this.total_rac_plt = total_rac_plt;
    }

    public double getTot_muestras() {
        return tot_muestras;
    }

    public void setTot_muestras(double tot_muestras) {
        this.tot_muestras = tot_muestras;
    }

    public double getPorc_rac_con_color() {
        return porc_rac_con_color;
    }

    public void setPorc_rac_con_color(double porc_rac_con_color) {
        this.porc_rac_con_color = porc_rac_con_color;
    }

    public double getPorc_rac_sin_color() {
        return porc_rac_sin_color;
    }

    public void setPorc_rac_sin_color(double porc_rac_sin_color) {
        this.porc_rac_sin_color = porc_rac_sin_color;
    }
}
