package com.drabeto.fenuvaing.App.Models.DataModels;

import com.drabeto.fenuvaing.App.Holders.Headers.HeaderHolder;
import com.drabeto.fenuvaing.App.Holders.Headers.HeaderNumber;
import com.drabeto.fenuvaing.App.Holders.Headers.HeaderSpinner;
import com.google.gson.annotations.Expose;

/**
 * Model of a header item, bound to the holder that displays it.
 * */
public class HeaderItem{

    /**
     * The DESCRIPTION and DATA keys differ from their fields, item_description and data.
     */
    public static final String ID_CARTILLA = "id_cartilla";
    public static final String COD_CULTIVO = "cod_cultivo";
    public static final String DESCRIPTION = "description";
    public static final String DATA = "extra_data";

    @Expose
    private int id_cartilla;

    @Expose
    private String cod_cultivo;

    @Expose
    private String item_description;

    @Expose
    private String data;

    private Object value;


    /**
     * Reference to the holder showing this header, used to read the value the user set.
     * */
    private HeaderHolder HolderReference;

    public HeaderHolder getHolderReference() {
        return HolderReference;
    }

    /**
     * cast the holder as a number type .
     *
     * @return the holder which is referenced with this header as a type HeaderNumber.
     * */
    public HeaderNumber getHolderAsNumberType() {
        // Throws ClassCastException unless the holder is a HeaderNumber.
        return (HeaderNumber) HolderReference;
    }

    /**
     * cast the holder as a list type.
     *
     * @return the holder as HeaderSpinner.
     * */
    public HeaderSpinner getHolderAsSpinnerType() {
        // Throws ClassCastException unless the holder is a HeaderSpinner.
        return (HeaderSpinner) HolderReference;
    }

    /**
     * bind the item with a holder to be easy access when you will to get value or modify.
     *
     * @param holderReference the holder reference.
     * */
    public void setHolderReference(HeaderHolder holderReference) {
        HolderReference = holderReference;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getId_cartilla() {
        return id_cartilla;
    }

    public void setId_cartilla(int id_cartilla) {
        this.id_cartilla = id_cartilla;
    }


    public String getItem_description() {
        return item_description;
    }

    public void setItem_description(String item_description) {
        this.item_description = item_description;
    }



    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * get the actual value the header item is holding, from the number field or the spinner.
     *
     * @return the value holding actually.
     * */
    public String getActualValueFromHolder() {
        // Any holder that is not a HeaderNumber takes the spinner branch, and so does a null
        // holder. That branch needs a spinner with a selected item, otherwise toString is called
        // on null.
        return (HolderReference instanceof HeaderNumber)?
                getHolderAsNumberType().getmHeaderValue().getText().toString():
                getHolderAsSpinnerType().getSpinner_header().getSelectedItem().toString();

    }

    public String getCod_cultivo() {
        return cod_cultivo;
    }

    public void setCod_cultivo(String cod_cultivo) {
        this.cod_cultivo = cod_cultivo;
    }
}
