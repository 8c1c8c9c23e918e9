/*
 * Holds raw totals for one lote and computes its two percentages and its average each time a
 * getter is called, rather than storing them; SafcoBrotacionReport reads these getters.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

public class SafcoBrotacion {

    private String lote;
    private double total_muestras;
    private double brot_tot;
    private double tot_yemas_brot;
    private double tot_yemas_no_brot;
    private double porc_yemas_brot_plt;
    private double porc_yemas_no_brot_plt;
    private double prom_yemas_plt;

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public double getTotal_muestras() {
        return total_muestras;
    }

    public void setTotal_muestras(double total_muestras) {
        this.total_muestras = total_muestras;
    }

    /**
     * This is tot_yemas_brot as a share of brot_tot, times 100, so 90 of 120 gives 75.0. When
     * brot_tot is 0, double division gives Infinity, or NaN if the numerator is also 0.
     */
    public double getPorc_yemas_brot_plt() {
        return ((tot_yemas_brot / brot_tot) * 100);
    }

    public double getPorc_yemas_no_brot_plt() {
        return ((tot_yemas_no_brot / brot_tot) * 100);
    }

    /**
     * Divides brot_tot by total_muestras, so 120 over 40 gives 3.0; zero samples give Infinity or
     * NaN in the same way.
     */
    public double getProm_yemas_plt() {
        return brot_tot / total_muestras;
    }

    public void setTot_yemas_brot(double tot_yemas_brot) {
        this.tot_yemas_brot = tot_yemas_brot;
    }

    public void setTot_yemas_no_brot(double tot_yemas_no_brot) {
        this.tot_yemas_no_brot = tot_yemas_no_brot;
    }

    public double getBrot_tot() {
        return brot_tot;
    }

    public void setBrot_tot(double brot_tot) {
        this.brot_tot = brot_tot;
    }
}
