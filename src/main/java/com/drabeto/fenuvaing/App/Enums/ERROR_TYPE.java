/*
 * Four error categories, as a plain enum with no fields.
 */
package com.drabeto.fenuvaing.App.Enums;

public enum ERROR_TYPE {
    CHECK_INTERNET,
    DATA,
    SENDING,
    PHOTOS,
}
