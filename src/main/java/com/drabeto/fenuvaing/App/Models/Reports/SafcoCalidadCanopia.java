/*
 * Carries one lote's evaluation results as ready-made values: a supervisor name, a sample count,
 * six averages and two free-text fields. Nothing is computed here; each getter returns exactly
 * what its setter stored, and SafcoCalidadCanopiaReport formats the values.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

public class SafcoCalidadCanopia {

    private String lote;
    private String supervisor;
    /**
     * This is a double even though it counts samples; the report prints it through #.##, so 30.0
     * appears as 30.
     */
    private double tot_muestras;
    private double prom_brotes_plt;
    /**
     * The six prom_ values are averages supplied by the caller; any left unset read as 0.0 and
     * print as 0.
     */
    private double prom_brotes_2_rac;
    private double prom_rac_form;
    private double prom_rac_peq;
    private double prom_rac_plt;
    private double prom_rac_suelo;
    /**
     * hileras and zona stay text and are printed verbatim, so a null value shows as "null" in the
     * report.
     */
    private String hileras;
    private String zona;

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public double getProm_brotes_plt() {
        return prom_brotes_plt;
    }

    public void setProm_brotes_plt(double prom_brotes_plt) {
        this.prom_brotes_plt = prom_brotes_plt;
    }

    public double getProm_brotes_2_rac() {
        return prom_brotes_2_rac;
    }

    public void setProm_brotes_2_rac(double prom_brotes_2_rac) {
        this.prom_brotes_2_rac = prom_brotes_2_rac;
    }

    public double getProm_rac_form() {
        return prom_rac_form;
    }

    public void setProm_rac_form(double prom_rac_form) {
        this.prom_rac_form = prom_rac_form;
    }

    public double getProm_rac_peq() {
        return prom_rac_peq;
    }

    public void setProm_rac_peq(double prom_rac_peq) {
        this.prom_rac_peq = prom_rac_peq;
    }

    public double getProm_rac_plt() {
        return prom_rac_plt;
    }

    public void setProm_rac_plt(double prom_rac_plt) {
        this.prom_rac_plt = prom_rac_plt;
    }

    public double getProm_rac_suelo() {
        return prom_rac_suelo;
    }

    public void setProm_rac_suelo(double prom_rac_suelo) {
        this.prom_rac_suelo = prom_rac_suelo;
    }

    public double getTot_muestras() {
        return tot_muestras;
    }

    public void setTot_muestras(double tot_muestras) {
        this.tot_muestras = tot_muestras;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getZona() {
        return zona;
    }

    public void setZona(String zona) {
        this.zona = zona;
    }

    public String getHileras() {
        return hileras;
    }

    public void setHileras(String hileras) {
        this.hileras = hileras;
    }
}
