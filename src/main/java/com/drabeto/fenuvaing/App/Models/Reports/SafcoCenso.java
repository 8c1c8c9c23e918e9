/*
 * Declares an empty class that SafcoCensoReport wraps without reading anything from it.
 */
package com.drabeto.fenuvaing.App.Models.Reports;

public class SafcoCenso {
}
