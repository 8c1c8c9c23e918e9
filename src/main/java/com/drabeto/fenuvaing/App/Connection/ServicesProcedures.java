/*
 * Holds one constant, MAIN_URL_BODY, the path "/"; annotation fields are implicitly static and
 * final.
 */
package com.drabeto.fenuvaing.App.Connection;

public @interface ServicesProcedures
{
    String MAIN_URL_BODY = "/";
}
