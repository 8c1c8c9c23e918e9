/*
 * Carries one lote's evaluation results as stored values: a supervisor name, sample and total
 * counts, four averages, a weighted average and three per-category counts. No value is derived
 * here; every getter returns what its setter stored, and SafcoCalidadRaleoReport reads every value
 * except tot_rac.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

public class SafcoCalidadRaleo {

    private String lote;
    private String supervisor;
    /**
     * Stored as a double, but the report casts it to int, which truncates, so 12.9 prints as 12.
     */
    private double tot_muestras;
    private double tot_rac;
    private double prom_bay_rac_alado;
    private double prom_bay_rac_semialado;
    private double prom_bay_rac_atubado;
    /**
     * prom_ponderado is taken as given; nothing in this class weights the three prom_bay_ values,
     * so the caller must keep it consistent with them.
     */
    private double prom_ponderado;
    private double prom_rac_sin_ralear_x_plt;
    /**
     * The three cont_rac_ counts are doubles that the report shows as truncated ints, so 5.0, 3.0
     * and 2.0 become "5AL, 3SA, 2AT".
     */
    private double cont_rac_alado;
    private double cont_rac_semialado;
    private double cont_rac_atubado;

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public double getTot_rac() {
        return tot_rac;
    }

    public void setTot_rac(double tot_rac) {
        this.tot_rac = tot_rac;
    }

    public double getProm_bay_rac_alado() {
        return prom_bay_rac_alado;
    }

    public void setProm_bay_rac_alado(double prom_bay_rac_alado) {
        this.prom_bay_rac_alado = prom_bay_rac_alado;
    }

    public double getProm_bay_rac_semialado() {
        return prom_bay_rac_semialado;
    }

    public void setProm_bay_rac_semialado(double prom_bay_rac_semialado) {
        this.prom_bay_rac_semialado = prom_bay_rac_semialado;
    }

    public double getProm_bay_rac_atubado() {
        return prom_bay_rac_atubado;
    }

    public void setProm_bay_rac_atubado(double prom_bay_rac_atubado) {
        this.prom_bay_rac_atubado = prom_bay_rac_atubado;
    }

    public double getProm_ponderado() {
        return prom_ponderado;
    }

    public void setProm_ponderado(double prom_ponderado) {
        this.prom_ponderado = prom_ponderado;
    }

    public double getProm_rac_sin_ralear_x_plt() {
        return prom_rac_sin_ralear_x_plt;
    }

    public void setProm_rac_sin_ralear_x_plt(double prom_rac_sin_ralear_x_plt) {
        this.prom_rac_sin_ralear_x_plt = prom_rac_sin_ralear_x_plt;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public double getTot_muestras() {
        return tot_muestras;
    }

    public void setTot_muestras(double tot_muestras) {
        this.tot_muestras = tot_muestras;
    }

    public double getCont_rac_alado() {
        return cont_rac_alado;
    }

    public void setCont_rac_alado(double cont_rac_alado) {
        this.cont_rac_alado = cont_rac_alado;
    }

    public double getCont_rac_semialado() {
        return cont_rac_semialado;
    }

    public void setCont_rac_semialado(double cont_rac_semialado) {
        this.cont_rac_semialado = cont_rac_semialado;
    }

    public double getCont_rac_atubado() {
        return cont_rac_atubado;
    }

    public void setCont_rac_atubado(double cont_rac_atubado) {
        this.cont_rac_atubado = cont_rac_atubado;
    }
}
