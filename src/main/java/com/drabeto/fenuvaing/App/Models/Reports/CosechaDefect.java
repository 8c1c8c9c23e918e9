package com.drabeto.fenuvaing.App.Models.Reports;

/**
 * A harvest defect: the item's description and the sum of its values.
 */
public class CosechaDefect {

    private final String description;
    private final int value;

    public CosechaDefect(String description, int value) {
        this.description = description;
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public int getValue() {
        return value;
    }
}
