package com.drabeto.fenuvaing.App.Models.DatabaseModels;

/**
 * Table EXTRA_INFO: the variety and photo of a saved point (id_dh, valor).
 */
public class ExtraInfo {
}
