/*
 * Contract for a holder that reports its data as a String.
 */
package com.drabeto.fenuvaing.App.Holders.Interface;

public interface IHolderData {
    String retrieveData();
}
