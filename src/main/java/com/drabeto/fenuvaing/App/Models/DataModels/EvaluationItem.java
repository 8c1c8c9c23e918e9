/*
 * Mutable bean for one evaluation record: an id, date, worker, numeric type with its display name,
 * campaign code and module. The public constants hold the string keys for these values. The key
 * for the date field is FECHA, whose value is "fecha" rather than the field's own name.
 */
package com.drabeto.fenuvaing.App.Models.DataModels;

public class EvaluationItem  {
    public static final String TYPE_EVAL = "type";
    public static final String FECHA = "fecha";
    public static final String WORKER_ID = "worker_id";
    public static final String ID = "id";
    public static final String ID_CAMPANA = "id_campana";
    public static final String MODULO = "modulo";



    /**
     * Record id as a long, while worker_id and type are ints. All three read 0 until their setters
     * run.
     */
    private long id;
    private String date;
    private int worker_id;


    private int type;
    private String id_campana;
    private String modulo;


    public String getId_campana() {
        return id_campana;
    }

    public void setId_campana(String id_campana) {
        this.id_campana = id_campana;
    }



    /**
     * Display text for type, and the only field without a key constant above.
     */
    private String type_name;
    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getModulo() {
        return modulo;
    }

    public void setModulo(String modulo) {
        this.modulo = modulo;
    }

    public int getWorker_id() {
        return worker_id;
    }

    public void setWorker_id(int worker_id) {
        this.worker_id = worker_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
