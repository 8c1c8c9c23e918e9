/*
 * Holds one int, digitos, with its getter and setter; the DIGITOS constant holds the field's name
 * as a string key.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class Niveles {

    public static final String DIGITOS = "digitos";

    private int digitos;

    public int getDigitos() {
        return digitos;
    }

    public void setDigitos(int digitos) {
        this.digitos = digitos;
    }
}
