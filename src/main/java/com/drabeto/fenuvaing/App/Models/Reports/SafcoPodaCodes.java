/*
 * Maps integer codes to the Spanish texts of pruning faults, in two tables holding the same nine
 * texts under codes 70–78 and 80–88. Interface fields are implicitly public static final, so each
 * map is built once when the type initializes and is shared by all callers; the references are
 * final but the maps stay mutable.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

@Retention(RetentionPolicy.CLASS)
public @interface SafcoPodaCodes {
    /**
     * SafcoPodaFormacion.getPodadores_errores labels error codes from this table only.
     */
    HashMap<Integer,String> BOOLEAN_ITEMS_PF = new HashMap<Integer,String>(){{
        put(70,"No deja retroceso");
        put(71,"Corta después de pauta");
        put(72,"Corta antes de pauta");
        put(73,"Excedente de cargadores");
        put(74,"Faltante de cargadores");
        put(75,"Corta cerca a la yema");
        put(76,"Exceso de pitones");
        put(77,"Faltante de pitones");
        put(78,"No cumple con la limpieza");
    }};

    HashMap<Integer,String> BOOLEAN_ITEMS_PP = new HashMap<Integer,String>(){{
        put(80,"No deja retroceso");
        put(81,"Corta después de pauta");
        put(82,"Corta antes de pauta");
        put(83,"Excedente de cargadores");
        put(84,"Faltante de cargadores");
        put(85,"Corta cerca a la yema");
        put(86,"Exceso de pitones");
        put(87,"Faltantes de pitones");
        put(88,"No cumple con la limpieza");
    }};
}
