/*
 * Adds only a CARTOGRAPHY key constant to Config and stores no extra state.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class Config_Selected extends Config {

    public static final String CARTOGRAPHY="cartography";


    public Config_Selected() {
        super();

    }

}
