/*
 * Annotation type used only as a holder for two lookup tables. Its fields are implicitly public,
 * static and final, and each map is filled by an initializer block in an anonymous HashMap
 * subclass. Each table maps a defect key to a running position: the serious table has 12 entries
 * numbered 1 to 12, and the quality table has 25 numbered 1 to 25. SafcoCosecha reads these
 * positions into its code arrays.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

@Retention(RetentionPolicy.CLASS)
public @interface SafcoCosechaCodes {
    /**
     * Serious-defect table, consulted by setSignficantCodesTocheck.
     */
    HashMap<Integer, Integer> DEFECTOS_GRAVES = new HashMap<Integer, Integer>(){{
        put(291,1);
        put(292,2);
        put(293,3);
        put(294,4);
        put(295,5);
        put(296,6);
        put(297,7);
        put(298,8);
        put(299,9);
        put(300,10);
        put(301,11);
        put(302,12);

    }};

    /**
     * Quality-defect table, consulted by setQualitytCodesTocheck.
     */
    HashMap<Integer, Integer> DEFECTOS_CALIDAD = new HashMap<Integer, Integer>(){{
        put(303,1);
        put(304,2);
        put(305,3);
        put(306,4);
        put(307,5);
        put(308,6);
        put(309,7);
        put(310,8);
        put(311,9);
        put(312,10);
        put(313,11);
        put(314,12);
        put(315,13);
        put(316,14);
        put(317,15);
        put(318,16);
        put(319,17);
        put(320,18);
        put(321,19);
        put(322,20);
        put(323,21);
        put(324,22);
        put(325,23);
        put(326,24);
        put(327,25);

    }};
}
