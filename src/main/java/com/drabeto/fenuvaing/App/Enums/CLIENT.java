/*
 * An annotation type with no elements used as a holder of client identifier constants; each entry
 * is implicitly a public static final String, so compare values with equals and not with ==.
 */
package com.drabeto.fenuvaing.App.Enums;

public @interface CLIENT
{
    String ID_ALAYA = "258179367";
    String ID_PEDREGAL = "232435234";
    String ID_CHAPI = "972846131";
    String ID_POB = "356142207";
    String ID_BLUEGOLD = "637871247";
    String ID_CASAGRANDE = "641876593";
    String ID_BETA = "356841128";
    String ID_SAFCO = "962814520";
    String ID_FF = "396558741";
    String ID_VITICOLA = "659841723";
    String ID_ACP = "574324797";
    String ID_TUNGASUCA = "458273648";
    String ID_DEFRUSA = "457478921";
    String ID_ARATO = "457986435";
    String ID_AGROFUTURA = "155768069";
    String ID_MANUELITA = "154862235";
    String ID_AVOAMERICA = "212154823";
    String ID_AGROPIURA = "657815410";
    String ID_AGRITAC = "915620347";
    String ID_PAMPABAJA_AR = "987317434";
}
