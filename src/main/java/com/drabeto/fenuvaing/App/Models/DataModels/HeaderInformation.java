/*
 * Mutable pair of a long header-detail id and a key combination string, with plain getters and
 * setters and no validation.
 */
package com.drabeto.fenuvaing.App.Models.DataModels;

public class HeaderInformation {

    private long id_head_detail;
    private String key_combination;

    public String getKey_combination() {
        return key_combination;
    }

    public void setKey_combination(String key_combination) {
        this.key_combination = key_combination;
    }

    public long getId_head_detail() {
        return id_head_detail;
    }

    public void setId_head_detail(long id_head_detail) {
        this.id_head_detail = id_head_detail;
    }
}
