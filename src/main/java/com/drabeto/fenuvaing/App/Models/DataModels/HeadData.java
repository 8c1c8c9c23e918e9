/*
 * Mutable holder for one header: a target table, its column names and a matrix of row values, plus
 * date, campaign, lot, card and evaluator identifiers. Nothing is validated or copied. The getters
 * return the stored arrays themselves, so changing them changes this object.
 */
package com.drabeto.fenuvaing.App.Models.DataModels;

/**
 * Data holder to the current header
 * */
public class HeadData {
    /**
     * Column names. Nothing here checks that each row of values has this array's length.
     */
    private String[] columns;
    private String target_table;
    private String fecha;
    private String cod_campana;
    private String cod_lote;
    /**
     * The int identifiers read 0 when unset, while the String fields read null.
     */
    private int id_cartilla;
    private int id_evaluador;
    /**
     * One Object per cell, so readers must cast each cell. It stays null until setValues is
     * called.
     */
    private Object[][] values;

    public Object[][] getValues() {
        return values;
    }

    public void setValues(Object[][] values) {
        this.values = values;
    }

    public String[] getColumns() {
        return columns;
    }

    public void setColumns(String[] columns) {
        this.columns = columns;
    }

    public String getTarget_table() {
        return target_table;
    }

    public void setTarget_table(String target_table) {
        this.target_table = target_table;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getCod_campana() {
        return cod_campana;
    }

    public void setCod_campana(String cod_campana) {
        this.cod_campana = cod_campana;
    }

    public String getCod_lote() {
        return cod_lote;
    }

    public void setCod_lote(String cod_lote) {
        this.cod_lote = cod_lote;
    }

    public int getId_cartilla() {
        return id_cartilla;
    }

    public void setId_cartilla(int id_cartilla) {
        this.id_cartilla = id_cartilla;
    }

    public int getId_evaluador() {
        return id_evaluador;
    }

    public void setId_evaluador(int id_evaluador) {
        this.id_evaluador = id_evaluador;
    }
}
