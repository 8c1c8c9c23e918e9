/*
 * Holds one lot's ENVERO summary as plain mutable properties, with no computation or validation;
 * SafcoEnveroReport reads each getter to build its text. Values are set from outside, and any
 * field never set stays 0.0, or null for lote.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

public class SafcoEnvero {
    private String lote;
    private double prom_rac_env_plt;
    private double prom_rac_no_env_plt;
    private double prom_tot_rac;
    /**
     * Both percentage fields are printed with "%" appended and no scaling, so they must already be
     * on a 0 to 100 scale: 42.5 prints as 42.5%.
     */
    private double porc_rac_env;
    private double porc_rac_no_env;
    /**
     * A plant count kept as a double; the report's #.## pattern prints 30.0 as 30.
     */
    private double tot_muestras;

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public double getProm_rac_env_plt() {
        return prom_rac_env_plt;
    }

    public void setProm_rac_env_plt(double prom_rac_env_plt) {
        this.prom_rac_env_plt = prom_rac_env_plt;
    }

    public double getProm_rac_no_env_plt() {
        return prom_rac_no_env_plt;
    }

    public void setProm_rac_no_env_plt(double prom_rac_no_env_plt) {
        this.prom_rac_no_env_plt = prom_rac_no_env_plt;
    }

    public double getProm_tot_rac() {
        return prom_tot_rac;
    }

    public void setProm_tot_rac(double prom_tot_rac) {
        this.prom_tot_rac = prom_tot_rac;
    }

    public double getPorc_rac_env() {
        return porc_rac_env;
    }

    public void setPorc_rac_env(double porc_rac_env) {
        this.porc_rac_env = porc_rac_env;
    }

    public double getPorc_rac_no_env() {
        return porc_rac_no_env;
    }

    public void setPorc_rac_no_env(double porc_rac_no_env) {
        this.porc_rac_no_env = porc_rac_no_env;
    }

    public double getTot_muestras() {
        return tot_muestras;
    }

    public void setTot_muestras(double tot_muestras) {
        this.tot_muestras = tot_muestras;
    }
}
