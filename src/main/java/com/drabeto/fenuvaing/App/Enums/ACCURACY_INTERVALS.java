/*
 * Five named states for accuracy, declared as a plain enum.
 */
package com.drabeto.fenuvaing.App.Enums;

public enum ACCURACY_INTERVALS{
    //STATES
    BLACK_STATE,

    GREEN_STATE,

    YELLOW_STATE,

    ORANGE_STATE,

    RED_STATE
}
