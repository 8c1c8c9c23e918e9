/*
 * Holds one integrated harvest inspection for a lot: crate and bunch totals, maps of serious and
 * quality defects keyed by code, and averages and percentages derived from them. The setters
 * without arguments compute their value from fields set earlier, so set the totals and defect maps
 * first. setPromPamXJaba and setPromRacXJaba need totalJabas; setRacXGraves and the two code-array
 * setters need their map. SafcoCosechaReport reads the finished object to draw its charts and
 * text, and uses SafcoCosechaCodes to turn defect keys into the positions stored in the code
 * arrays.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import java.util.HashMap;

public class SafcoCosecha {
    private int typePersonal;
    private int typeIsla;
    private String lote;
    private String nro_rep;


    private int totalPampanitos;
    private int promPamXJaba;
    private String supervisor;
    private int totalJabas;
    private int promRacXJaba;
    private int totalRacXJaba;
    private int jabasXGraves;
    private int racXGraves;
    private double promDesgraneXJaba;
    private double pesoDesgrane;

    /**
     * Serious defects keyed by code; the keys are looked up in SafcoCosechaCodes.DEFECTOS_GRAVES,
     * and the values are summed by setRacXGraves.
     */
    private HashMap<Integer, CosechaDefect> significantDefects;

    private HashMap<Integer, CosechaDefect> qualityDefects;

    /**
     * Positions of the serious defects found; it stays null until setSignficantCodesTocheck finds
     * a non-empty map, and the report tests it for null.
     */
    private int[] signficantCodesTocheck;

    /**
     * Text the report prints under the serious defects line whenever it is not an empty string;
     * the report calls equals on it, so it must not be null there.
     */
    private String significantCodesWorker;

    private String qualityCodesWorker;

    private int[] qualitytCodesTocheck;

    /**
     * Share of crates with serious defects, for example 3 of 40 crates gives 7.5.
     */
    public double getJabasGravesPercentage() {
        return getPercentageOf(jabasXGraves, totalJabas);
    }

    public double getRacGravesPercentage() {
        return getPercentageOf(racXGraves, totalRacXJaba);
    }

    private double getPromOf(Number defect, int over) {
        return defect.doubleValue() / over;
    }

    /**
     * doubleValue makes the division floating point, so int inputs are not truncated: 7 over 200
     * gives 3.5. An over of 0 yields Infinity or NaN rather than an exception.
     */
    public double getPercentageOf(Number defect, int over) {
        return defect.doubleValue() / over * 100;
    }

    public int[] getSignficantCodesTocheck() {
        return signficantCodesTocheck;
    }

    /**
     * Walks DEFECTOS_GRAVES and, for each key also present in significantDefects, stores that
     * key's mapped position. The order follows HashMap iteration, not code order. The array is
     * sized by the map, so slots left unfilled keep 0. An empty map returns early and leaves the
     * previous array, which is null if never set. A null map throws NullPointerException.
     */
    public void setSignficantCodesTocheck() {
        if (this.significantDefects.size() == 0) return;
        int[] array = new int[significantDefects.size()];
        int i = 0;
        for (Integer key : SafcoCosechaCodes.DEFECTOS_GRAVES.keySet()) {
            if (significantDefects.containsKey(key)) {
                array[i] = SafcoCosechaCodes.DEFECTOS_GRAVES.get(key);
                i++;
            }
        }
        this.signficantCodesTocheck = array;
    }

    public void setSignificantCodesWorker(String significantCodesWorker) {
        this.significantCodesWorker = significantCodesWorker;
    }

    public void setQualityCodesWorker(String qualityCodesWorker) {
        this.qualityCodesWorker = qualityCodesWorker;
    }

    public String getSignificantCodesWorker() {
        return significantCodesWorker;
    }

    public String getQualityCodesWorker() {
        return qualityCodesWorker;
    }

    public int[] getQualitytCodesTocheck() {
        return qualitytCodesTocheck;
    }

    /**
     * Same procedure as the serious-defect version, using DEFECTOS_CALIDAD and qualityDefects.
     */
    public void setQualitytCodesTocheck() {
        if (this.qualityDefects.size() == 0) return;
        int[] array = new int[qualityDefects.size()];
        int i = 0;
        for (Integer key : SafcoCosechaCodes.DEFECTOS_CALIDAD.keySet()) {
            if (qualityDefects.containsKey(key)) {
                array[i] = SafcoCosechaCodes.DEFECTOS_CALIDAD.get(key);
                i++;
            }
        }
        this.qualitytCodesTocheck = array;
    }

    public HashMap<Integer, CosechaDefect> getSignificantDefects() {
        return significantDefects;
    }

    public void setSignificantDefects(HashMap<Integer, CosechaDefect> significantDefects) {
        this.significantDefects = significantDefects;
    }

    public HashMap<Integer, CosechaDefect> getQualityDefects() {
        return qualityDefects;
    }

    public void setQualityDefects(HashMap<Integer, CosechaDefect> qualityDefects) {
        this.qualityDefects = qualityDefects;
    }

    public int getTotalPampanitos() {
        return totalPampanitos;
    }

    public void setTotalPampanitos(int totalPampanitos) {
        this.totalPampanitos = totalPampanitos;
    }

    public int getPromPamXJaba() {
        return promPamXJaba;
    }

    /**
     * Integer division truncates: 250 pampanitos over 40 crates gives 6. Call it after both totals
     * are set; a totalJabas of 0 throws ArithmeticException.
     */
    public void setPromPamXJaba() {
        this.promPamXJaba = this.totalPampanitos / this.totalJabas;
    }

    public String getLote() {
        return lote;
    }

    public String getNroRep() {
        return nro_rep;
    }

    public void setNroRep(String nroRep) {
        this.nro_rep = nroRep;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public int getTotalJabas() {
        return totalJabas;
    }

    public void setTotalJabas(int totalJabas) {
        this.totalJabas = totalJabas;
    }

    public int getPromRacXJaba() {
        return promRacXJaba;
    }

    /**
     * Truncates like setPromPamXJaba: 130 bunches over 40 crates gives 3.
     */
    public void setPromRacXJaba() {
        this.promRacXJaba = this.totalRacXJaba / this.totalJabas;
    }

    public int getTotalRacXJaba() {
        return totalRacXJaba;
    }

    public void setTotalRacXJaba(int totalRacXJaba) {
        this.totalRacXJaba = totalRacXJaba;
    }

    public int getJabasXGraves() {
        return jabasXGraves;
    }

    public void setJabasXGraves(int jabasXGraves) {
        this.jabasXGraves = jabasXGraves;
    }

    public int getRacXGraves() {
        return racXGraves;
    }

    /**
     * There is no plain setter for this count: it is the sum of every defect value in
     * significantDefects, so the map must be set first.
     */
    public void setRacXGraves() {
        int n = 0;
        for (CosechaDefect defect : significantDefects.values()) {
            n += defect.getValue();
        }
        this.racXGraves = n;
    }


    public double getPromDesgraneXJaba() {
        return promDesgraneXJaba;
    }

    /**
     * The loss as a percentage of weight: 30 over 600 gives 5.0. A peso of 0 gives Infinity or
     * NaN.
     */
    public void setPromDesgraneXJaba(double totalGeneralDesgrane, double peso) {
        this.promDesgraneXJaba = (totalGeneralDesgrane * 100) / peso;
    }
    /**
     * Stores the value that getPesoDesgrane returns; the report prints it in grams.
     */
    public void setPesoPromDesgrane(double peso_desgrane){
        this.pesoDesgrane = peso_desgrane;
    }
    public double getPesoDesgrane(){return pesoDesgrane;}

    public int getTypePersonal() {
        return typePersonal;
    }

    public void setTypePersonal(int typePersonal) {
        this.typePersonal = typePersonal;
    }

    public int getTypeIsla() {
        return typeIsla;
    }

    public void setTypeIsla(int typeIsla) {
        this.typeIsla = typeIsla;
    }
}
