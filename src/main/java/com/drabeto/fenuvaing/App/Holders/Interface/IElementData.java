/*
 * Contract for an element that exposes its current value as an untyped Object.
 */
package com.drabeto.fenuvaing.App.Holders.Interface;

public interface IElementData {
    Object dataValue();
}
