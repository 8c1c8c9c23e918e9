/*
 * Four evaluation states, as a plain enum with no fields or methods.
 */
package com.drabeto.fenuvaing.App.Enums;

public enum EVAL_STATE
{
    ALL_SENT,

    PEDING_SOME,

    ALL_PENDING,

    DEFAULT
}
