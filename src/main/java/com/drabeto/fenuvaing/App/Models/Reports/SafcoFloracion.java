/*
 * Holds one lot's FLORACIÓN summary as plain mutable properties, set from outside and read by
 * SafcoFloracionReport; no field is computed or checked here. Fields never set stay 0.0, or null
 * for lote.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

public class SafcoFloracion {
    private String lote;
    /**
     * Printed under "Prom. rac. floreados/Pta", with its no_flor counterpart on the next line of
     * the report.
     */
    private double prom_rac_flor_plt;
    private double prom_rac_no_flor_plt;
    private double tot_rac;
    /**
     * Printed by the report under the label "Prom. rac. total no contabilizado", just before the
     * total average.
     */
    private double prom_N_C;
    private double no_cont;
    /**
     * A sample count stored as a double; the report's #.## pattern drops the .0, so 25.0 prints as
     * 25.
     */
    private double tot_muestras;
    private double prom_tot_rac;
    /**
     * Like porc_rac_no_flor, this is expected on a 0 to 100 scale, since the report appends "%" to
     * the formatted value without multiplying.
     */
    private double porc_rac_flor;
    private double porc_rac_no_flor;

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public double getProm_rac_flor_plt() {
        return prom_rac_flor_plt;
    }

    public void setProm_rac_flor_plt(double prom_rac_flor_plt) {
        this.prom_rac_flor_plt = prom_rac_flor_plt;
    }

    public double getProm_rac_no_flor_plt() {
        return prom_rac_no_flor_plt;
    }

    public void setProm_rac_no_flor_plt(double prom_rac_no_flor_plt) {
        this.prom_rac_no_flor_plt = prom_rac_no_flor_plt;
    }

    public double getTot_rac() {
        return tot_rac;
    }

    public void setTot_rac(double tot_rac) {
        this.tot_rac = tot_rac;
    }

    public double getNo_cont() {
        return no_cont;
    }

    public void setNo_cont(double no_cont) {
        this.no_cont = no_cont;
    }

    public double getTot_muestras() {
        return tot_muestras;
    }

    public void setTot_muestras(double tot_muestras) {
        this.tot_muestras = tot_muestras;
    }

    public double getProm_tot_rac() {
        return prom_tot_rac;
    }

    public void setProm_tot_rac(double prom_tot_rac) {
        this.prom_tot_rac = prom_tot_rac;
    }

    public double getProm_N_C() {
        return prom_N_C;
    }

    public void setProm_N_C(double prom_N_C) {
        this.prom_N_C = prom_N_C;
    }

    public double getPorc_rac_flor() {
        return porc_rac_flor;
    }

    public void setPorc_rac_flor(double porc_rac_flor) {
        this.porc_rac_flor = porc_rac_flor;
    }

    public double getPorc_rac_no_flor() {
        return porc_rac_no_flor;
    }

    public void setPorc_rac_no_flor(double porc_rac_no_flor) {
        this.porc_rac_no_flor = porc_rac_no_flor;
    }
}
