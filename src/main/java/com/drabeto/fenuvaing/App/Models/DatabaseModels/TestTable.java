/*
 * Declares an empty class with no fields or methods.
 */
package com.drabeto.fenuvaing.App.Models.DatabaseModels;

public class TestTable {
}
