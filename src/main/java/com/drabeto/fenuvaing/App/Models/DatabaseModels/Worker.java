/*
 * Plain bean for a worker: a numeric id, dni, name and lastname, each with a getter and a setter
 * and no checks, so null or any id passes through unchanged.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class Worker {

    private int id;
    /**
     * Kept as a String, so any leading zeros in the value survive, which a number type would drop.
     */
    private String dni;
    private String name;
    private String lastname;

    public Worker() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }
}
