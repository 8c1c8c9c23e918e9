/*
 * Data for a berry diameter sample of one lot, filled through setters and read by
 * SafcoDiametroBayasReport. The diameter is computed on each call from dx_tx and total_bayas; the
 * value passed to setDiametro is stored but not returned by getDiametro.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

public class SafcoDiametroBayas {
    private String lote;
    private int total_muestras;
    private double total_bayas;
    private double dx_tx;
    private double perc;
    private double diametro;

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

    public double getTotal_bayas() {
        return total_bayas;
    }

    public void setTotal_bayas(double total_bayas) {
        this.total_bayas = total_bayas;
    }

    public double getDx_tx() {
        return dx_tx;
    }

    public void setDx_tx(double dx_tx) {
        this.dx_tx = dx_tx;
    }

    public double getPerc() {
        return perc;
    }

    public void setPerc(double perc) {
        this.perc = perc;
    }

    /**
     * Quotient of the two stored values, for example 900 over 50 gives 18.0. A total_bayas of 0
     * gives Infinity or NaN.
     */
    public double getDiametro() {
        return dx_tx / total_bayas;
    }

    public void setDiametro(double diametro) {
        this.diametro = diametro;
    }
}
