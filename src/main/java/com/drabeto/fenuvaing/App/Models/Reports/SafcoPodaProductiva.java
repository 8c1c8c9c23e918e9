/*
 * Holds the summary figures of one productive-pruning evaluation and turns its per-sample data
 * into text. Three maps keyed by sample number share one key space: pod_sample gives the pruner
 * code of each sample, errors_sample its error codes and obs_sample its observation texts.
 * getPodadores_errores and getPodadores_observaciones join these maps on that key and invert the
 * data, listing for each error or observation the pruner codes that had it. pod_sample and the map
 * each method joins with must be set before the call, or a NullPointerException follows.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public class SafcoPodaProductiva {
    private double prom_carg_x_planta;
    private double prom_yemas_x_cargador;
    private double prom_yemas_x_cargador_x_planta;
    private double nro_pitones_x_planta;
    private double nro_yemas_x_piton;
    private double nro_pitones_x_corona;
    private double nro_yemas_x_pitones_x_corona;
    /**
     * Número de yemas x planta
     */
    private double nro_yemas_x_planta;
    private String lote;
    private String supervisor;
    private String nro_evaluacion;
    private int total_muestras;
    /**
     * Sample number to the error codes found on that sample; a list may repeat a code, and lists
     * are merged per pruner in getPodadores_errores.
     */
    private HashMap<Integer,ArrayList<Integer>> errors_sample;
    /**
     * Sample number to pruner code; several samples can share one code, so their errors and
     * observations pool under that one pruner.
     */
    private HashMap<Integer,Integer> pod_sample;
    private HashMap<Integer,ArrayList<String>> obs_sample;

    public double getProm_carg_x_planta() {
        return prom_carg_x_planta;
    }

    public void setProm_carg_x_planta(double prom_carg_x_planta) {
        this.prom_carg_x_planta = prom_carg_x_planta;
    }

    public double getProm_yemas_x_cargador() {
        return prom_yemas_x_cargador;
    }

    public void setProm_yemas_x_cargador(double prom_yemas_x_cargador){
        this.prom_yemas_x_cargador = prom_yemas_x_cargador;
    }

    public double getProm_yemas_x_cargador_x_planta() {
        return prom_yemas_x_cargador_x_planta;
    }

    public void setProm_yemas_x_cargador_x_planta(double prom_yemas_x_cargador_x_planta) {
        this.prom_yemas_x_cargador_x_planta = prom_yemas_x_cargador_x_planta;
    }

    public double getNro_pitones_x_planta() {
        return nro_pitones_x_planta;
    }

    public void setNro_pitones_x_planta(double nro_pitones_x_planta) {
        this.nro_pitones_x_planta = nro_pitones_x_planta;
    }

    public double getNro_yemas_x_piton() {
        return nro_yemas_x_piton;
    }

    public void setNro_yemas_x_piton(double nro_yemas_x_piton) {
        this.nro_yemas_x_piton = nro_yemas_x_piton;
    }

    public double getNro_pitones_x_corona() {
        return nro_pitones_x_corona;
    }

    public void setNro_pitones_x_corona(double nro_pitones_x_corona) {
        this.nro_pitones_x_corona = nro_pitones_x_corona;
    }

    public double getNro_yemas_x_pitones_x_corona() {
        return nro_yemas_x_pitones_x_corona;
    }

    public void setNro_yemas_x_pitones_x_corona(double nro_yemas_x_pitones_x_corona) {
        this.nro_yemas_x_pitones_x_corona = nro_yemas_x_pitones_x_corona;
    }

    public String getLote() {
        return lote;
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

    public String getNro_evaluacion() {
        return nro_evaluacion;
    }

    public void setNro_evaluacion(String nro_evaluacion) {
        this.nro_evaluacion = nro_evaluacion;
    }

    public int getTotal_muestras() {
        return total_muestras;
    }

    public void setTotal_muestras(int total_muestras) {
        this.total_muestras = total_muestras;
    }

    public double getNro_yemas_x_planta() {
        return nro_yemas_x_planta;
    }

    public void setNro_yemas_x_planta(double nro_yemas_x_planta) {
        this.nro_yemas_x_planta = nro_yemas_x_planta;
    }

    public HashMap<Integer, ArrayList<Integer>> getErrors_sample() {
        return errors_sample;
    }

    public void setErrors_sample(HashMap<Integer, ArrayList<Integer>> errors_sample) {
        this.errors_sample = errors_sample;
    }

    public HashMap<Integer, Integer> getPod_sample() {
        return pod_sample;
    }

    public void setPod_sample(HashMap<Integer, Integer> pod_sample) {
        this.pod_sample = pod_sample;
    }

    public HashMap<Integer, ArrayList<String>> getObs_sample() {
        return obs_sample;
    }

    public void setObs_sample(HashMap<Integer, ArrayList<String>> obs_sample) {
        this.obs_sample = obs_sample;
    }

    public String getPodadores_errores(){
        // Groups error lists by pruner code. The inner scan only matches the errors_sample entry
        // with the same sample key, so a sample missing from either map is skipped. addAll keeps
        // repeats: sample 1 to pruner 7 with [3,5] and sample 2 to pruner 7 with [5] give 7 to
        // [3,5,5].
        HashMap<Integer,ArrayList<Integer>> podadores_error = new HashMap<>();
        for (int j : pod_sample.keySet()) {
            for (int i : errors_sample.keySet()) {
                if (j == i) {
                    podadores_error.computeIfAbsent(
                        pod_sample.get(j),
                        k -> new ArrayList<>()
                    ).addAll(errors_sample.get(i));
                    break;
                }
            }
        }
        // Collects the distinct error codes over all pruners; the LinkedHashSet drops repeats
        // while keeping first-seen order. The first list is taken as it is, without a copy.
        ArrayList<Integer> errores = new ArrayList<>();
        for (int j : podadores_error.keySet()) {
            ArrayList<Integer> err = podadores_error.get(j);
            if (errores.size() == 0) errores = err;
            else {
                Set<Integer> hs = new LinkedHashSet<>(errores);
                hs.addAll(err);
                errores = new ArrayList<>(hs);
            }
        }
        // Inverts the grouping, so each error code maps to every pruner whose list contains it.
        // With 7 to [3,5] and 9 to [5], this gives 3 to [7] and 5 to [7,9].
        HashMap<Integer,ArrayList<Integer>> error_pod = new HashMap<>();
        for (int i = 0; i < errores.size(); i++) {
            ArrayList<Integer> podadores = new ArrayList<>();
            for (int key : podadores_error.keySet()) {
                if (Objects.requireNonNull(podadores_error.get(key)).contains(errores.get(i)))
                    podadores.add(key);
            }
            error_pod.put(
                errores.get(i),
                podadores
            );
        }
        // Replaces each error code with its text from SafcoPodaCodes.BOOLEAN_ITEMS_PP. Codes with
        // no entry there are left out, and when codes share one text, only the last pruner list
        // put under it stays.
        HashMap<String,ArrayList<Integer>> pod_err = new HashMap<>();
        HashMap<Integer,String> errores_descripcion = SafcoPodaCodes.BOOLEAN_ITEMS_PP;
        for (int k : error_pod.keySet()) {
            for (int key : errores_descripcion.keySet()) {
                if (k == key) {
                    pod_err.put(
                        errores_descripcion.get(key),
                        error_pod.get(k)
                    );
                    break;
                }
            }
        }
        // Writes one line per error: 'text:   [7, 9]' becomes 'text:   7, 9' once every square
        // bracket is removed, including any inside the text. Line order follows HashMap iteration,
        // not sample order, and with no matches the result is empty.
        StringBuilder message = new StringBuilder();
        for (String key: pod_err.keySet()){
            message.append(key).append(":   ").append(pod_err.get(key)).append("\n");
        }
        return message.toString().replace("[","").replace("]","");
    }

    public String getPodadores_observaciones(){
        // Same join as in getPodadores_errores, here on obs_sample, with the observation lists
        // grouped by pruner code.
        HashMap<Integer,ArrayList<String>> podadores_observaciones = new HashMap<>();
        for (int j : pod_sample.keySet()) {
            for (int i : obs_sample.keySet()) {
                if (j == i) {
                    podadores_observaciones.computeIfAbsent(
                        pod_sample.get(j),
                        k -> new ArrayList<>()
                    ).addAll(obs_sample.get(i));
                    break;
                }
            }
        }
        ArrayList<String> observaciones = new ArrayList<>();
        // Agrupar los observaciones
        for (int j : podadores_observaciones.keySet()) {
            ArrayList<String> obs = podadores_observaciones.get(j);
            if (observaciones.size() == 0)
                observaciones = obs;
            else {
                Set<String> hs = new LinkedHashSet<>(observaciones);
                hs.addAll(obs);
                observaciones = new ArrayList<>(hs);
            }
        }
        /*
            Crear una lista de obs y sus podadores
            Error : Podadores
            e1, p1, p2, p3
            e2, p1, p5, p8
            eN, pN, pN, pN
         */
        HashMap<String,ArrayList<Integer>> obs_podadores = new HashMap<>();
        // Unlike the error path there is no lookup table: the observation text itself is the key,
        // so texts that differ in case or spacing stay separate lines.
        for (int i = 0; i < observaciones.size(); i++) {
            ArrayList<Integer> podadores = new ArrayList<>();
            for (int key : podadores_observaciones.keySet()) {
                if (podadores_observaciones.get(key).contains(observaciones.get(i)))
                    podadores.add(key);
            }
            obs_podadores.put(
                observaciones.get(i),
                podadores
            );
        }
        // Brackets are stripped as for errors, so an observation text holding '[' or ']' loses
        // them too.
        StringBuilder message = new StringBuilder();
        for (String key: obs_podadores.keySet()){
            message.append(key).append(":   ").append(obs_podadores.get(key)).append("\n");
        }
        return message.toString().replace("[","").replace("]","");
    }
}
