/*
 * Plain holder for one evaluated point on the map: its ids, time, position, name and lote, all
 * filled through setters with no checks. In this class id_head and id can only be written, while
 * the other four fields have both a getter and a setter.
 */
package com.drabeto.fenuvaing.App.Models.DataModels;

import com.google.android.gms.maps.model.LatLng;

/**
 * One evaluated point of an evaluation, drawn on the map.
 */
public class EvaluationPointInfo {

    private long id_head;
    private long id;
    private String time;
    /**
     * A Google Maps LatLng in degrees; it stays null until setPosition is called.
     */
    private LatLng position;
    private String name;
    private String lote;

    public void setId_head(long id_head) {
        this.id_head = id_head;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }
}
