/*
 * Holds a described range with double minimum and maximum values. Nothing enforces that min_valor
 * is at most max_valor.
 */
package com.drabeto.fenuvaing.App.Models.DataModels;

public class Pauta {
    /**
     * The fields are package-private, so same-package code can read or write them without the
     * accessors.
     */
    String desc_var_cult;
    double min_valor;
    double max_valor;

    public String getDesc_var_cult() {
        return desc_var_cult;
    }

    public void setDesc_var_cult(String desc_var_cult) {
        this.desc_var_cult = desc_var_cult;
    }

    public double getMin_valor() {
        return min_valor;
    }

    public void setMin_valor(double min_valor) {
        this.min_valor = min_valor;
    }

    public double getMax_valor() {
        return max_valor;
    }

    public void setMax_valor(double max_valor) {
        this.max_valor = max_valor;
    }
}
