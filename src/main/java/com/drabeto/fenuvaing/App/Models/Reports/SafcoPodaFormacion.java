/*
 * Holds one pruning evaluation of a lot: header fields, per-plant averages and three per-sample
 * maps keyed by sample id. pod_sample ties each sample to an integer podador code, while
 * errors_sample and obs_sample hold that sample's error codes and observation texts.
 * getPodadores_errores and getPodadores_observaciones regroup the sample data by podador, invert
 * it into item to podador codes, and print one line per item. Both need pod_sample and their own
 * map set first, or they throw NullPointerException.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public class SafcoPodaFormacion {
    private String lote;
    private String supervisor;
    private String nro_evaluacion;
    private int total_muestras;
    private double prom_brazos_planta;
    private double prom_yemas_planta;
    private double prom_yema_brazo;
    private double prom_piton_planta;
    private double prom_yemas_piton_planta;
    private double prom_yemas_brazo_planta;
    private double total_yemas_piton_plt;
    private double total_yemas_brazo_plt;
    /**
     * Sample id to that sample's error codes; only codes found in BOOLEAN_ITEMS_PF reach the
     * printed listing.
     */
    private HashMap<Integer, ArrayList<Integer>> errors_sample;
    /**
     * Sample id to podador code; samples missing here are left out of both listings even if they
     * have errors or observations.
     */
    private HashMap<Integer, Integer> pod_sample;
    private HashMap<Integer,ArrayList<String>> obs_sample;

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

    public double getProm_brazos_planta() {
        return prom_brazos_planta;
    }

    public void setProm_brazos_planta(double prom_brazos_planta) {
        this.prom_brazos_planta = prom_brazos_planta;
    }

    public double getProm_yemas_planta() {
        return prom_yemas_planta;
    }

    public void setProm_yemas_planta(double prom_yemas_planta) {
        this.prom_yemas_planta = prom_yemas_planta;
    }

    public double getProm_yema_brazo() {
        return prom_yema_brazo;
    }

    public void setProm_yema_brazo(double prom_yema_brazo) {
        this.prom_yema_brazo = prom_yema_brazo;
    }

    public double getProm_piton_planta() {
        return this.prom_piton_planta;
    }

    public void setProm_piton_planta(double prom_piton_planta) {
        this.prom_piton_planta = prom_piton_planta;
    }

    public double getProm_yemas_piton_planta() {
        return prom_yemas_piton_planta;
    }

    public void setProm_yemas_piton_planta(double prom_yemas_piton_planta) {
        this.prom_yemas_piton_planta = prom_yemas_piton_planta;
    }

    public double getProm_yemas_brazo_planta() {
        return prom_yemas_brazo_planta;
    }

    public void setProm_yemas_brazo_planta(double prom_yemas_brazo_planta) {
        this.prom_yemas_brazo_planta = prom_yemas_brazo_planta;
    }

    public double getTotal_yemas_piton_plt() {
        return total_yemas_piton_plt;
    }

    public void setTotal_yemas_piton_plt(double total_yemas_piton_plt) {
        this.total_yemas_piton_plt = total_yemas_piton_plt;
    }

    public double getTotal_yemas_brazo_plt() {
        return total_yemas_brazo_plt;
    }

    public void setTotal_yemas_brazo_plt(double total_yemas_brazo_plt) {
        this.total_yemas_brazo_plt = total_yemas_brazo_plt;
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

    /**
     * Builds lines like "No deja retroceso:   5, 9". Example: pod_sample {1→5, 2→5, 3→9} and
     * errors_sample {1→[70], 2→[72], 3→[70, 80]} give per-podador codes 5→[70, 72] and 9→[70, 80],
     * then per-code podadores 70→[5, 9], 72→[5], 80→[9]; 80 has no BOOLEAN_ITEMS_PF entry and is
     * dropped, leaving two lines.
     */
    public String getPodadores_errores() {
        HashMap<Integer, ArrayList<Integer>> errors = new HashMap<>();
        // The inner scan acts as a key lookup: each sample with an error entry adds all its codes
        // to its podador's list, so one podador can collect the same code twice.
        for (int s_id : pod_sample.keySet()) {
            for (int s_id2 : errors_sample.keySet()) {
                if (s_id == s_id2) {
                    errors.computeIfAbsent(pod_sample.get(s_id), k -> new ArrayList<>()).addAll(errors_sample.get(s_id2));
                    break;
                }
            }
        }

        // Union of all codes, with first-seen order kept by LinkedHashSet; the first non-empty
        // list is taken as is and may hold duplicates, which the map keys below collapse.
        ArrayList<Integer> p_errores = new ArrayList<>();
        for (int podador : errors.keySet()) {
            ArrayList<Integer> e = errors.get(podador);
            if (p_errores.size() == 0) {
                p_errores = e;
            } else {
                Set<Integer> set = new LinkedHashSet<>(p_errores);
                set.addAll(e);
                p_errores = new ArrayList<>(set);
            }
        }

        HashMap<Integer, ArrayList<Integer>> errores_cod = new HashMap<>();
        // For each code, lists every podador whose codes contain it; the order follows HashMap key
        // iteration, not sample order.
        for (int i = 0; i < p_errores.size(); i++) {
            ArrayList<Integer> cod = new ArrayList<>();
            for (int podador : errors.keySet()) {
                if (Objects.requireNonNull(errors.get(podador)).contains(p_errores.get(i))) {
                    cod.add(podador);
                }
            }
            errores_cod.put(p_errores.get(i), cod);
        }

        HashMap<String, ArrayList<Integer>> errores = new HashMap<>();
        // Only codes 70–78 from BOOLEAN_ITEMS_PF are matched, so codes 80–88 or any other value
        // produce no line.
        HashMap<Integer, String> c_p_frecuentes = SafcoPodaCodes.BOOLEAN_ITEMS_PF;

        for (int error : errores_cod.keySet()) {
            for (int code : c_p_frecuentes.keySet()) {
                if (error == code) {
                    errores.put(c_p_frecuentes.get(code), errores_cod.get(error));
                    break;
                }
            }
        }

        StringBuilder list_errors = new StringBuilder();

        // Lines come out in the HashMap iteration order of the texts, not sorted by code or text.
        for (String e : errores.keySet()) {
            list_errors.append(e).append(":   ").append(errores.get(e)).append("\n");
        }

        // Removing the brackets turns list text like [5, 9] into 5, 9; with no matching codes the
        // result is an empty string.
        return list_errors.toString().replace("[", "").replace("]", "");
    }

    /**
     * Same regrouping as getPodadores_errores, keyed by observation text and with no code table,
     * so every text appears. Example: obs_sample {1→["A"], 3→["A"]} with pod_sample {1→5, 3→9}
     * gives the line "A:   5, 9".
     */
    public String getPodadores_observaciones() {
        HashMap<Integer, ArrayList<String>> obs = new HashMap<>();
        for (int s_id : pod_sample.keySet()) {
            for (int s_id2 : obs_sample.keySet()) {
                if (s_id == s_id2) {
                    obs.computeIfAbsent(pod_sample.get(s_id), k -> new ArrayList<>()).addAll(obs_sample.get(s_id2));
                    break;
                }
            }
        }

        ArrayList<String> obs_list = new ArrayList<>();
        for (int podador : obs.keySet()) {
            ArrayList<String> o = obs.get(podador);
            if (obs_list.size() == 0) {
                obs_list = o;
            } else {
                Set<String> set = new LinkedHashSet<>(obs_list);
                set.addAll(o);
                obs_list = new ArrayList<>(set);
            }
        }

        HashMap<String, ArrayList<Integer>> observaciones = new HashMap<>();
        for (int i = 0; i < obs_list.size(); i++) {
            ArrayList<Integer> cod = new ArrayList<>();
            for (int podador : obs.keySet()) {
                // Texts match by String.equals, so any difference in case or spacing gives a
                // separate line.
                if (obs.get(podador).contains(obs_list.get(i))) {
                    cod.add(podador);
                }
            }
            observaciones.put(obs_list.get(i), cod);
        }

        StringBuilder list_obs = new StringBuilder();

        for (String ob : observaciones.keySet()) {
            list_obs.append(ob).append(":   ").append(observaciones.get(ob)).append("\n");
        }

        // Any [ or ] inside an observation text is removed too, not only the list brackets.
        return list_obs.toString().replace("[", "").replace("]", "");
    }
}
