package com.drabeto.fenuvaing.App.Models.DataModels;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.drabeto.fenuvaing.App.Holders.Elements.ElementComplexList;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementHolder;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementInput;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementPicture;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Hilera_Planta;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Items;

/**
 * Extends the element item with a value and a reference to the holder that displays it.
 *
 * @see Items
 * */
public class ItemElemento extends Items {
    private Object value;
    /**
     * These flags are only stored here; nothing in this class reads them.
     */
    private boolean requestingFocus;
    private boolean isLastFocus;



    /**
     * Reference to the view holder, to manage the values each holder is referencing.
     * */
    private ElementHolder HolderViewReference;
    public ElementHolder getHolderViewReference() {
        return HolderViewReference;
    }

    /**
     * Binds this element to the holder that displays it.
     *
     * @see ElementComplexList
     * @param holderViewReference holder reference value.
     * */
    public void setHolderViewReference(ElementHolder holderViewReference) {
        HolderViewReference = holderViewReference;
    }

    public boolean isLastFocus() {
        return isLastFocus;
    }

    public void setLastFocus(boolean lastFocus) {
        isLastFocus = lastFocus;
    }

    /**
     * Pass the text view name element for one animation/transition.
     *
     * @return the text view.
     * */
    public TextView TextViewElementName(){
        return HolderViewReference.getNameElement();
    }

    public boolean isRequestingFocus() {
        return requestingFocus;
    }

    public void setRequestingFocus(boolean requestingFocus) {
        this.requestingFocus = requestingFocus;
    }

    /**
     * Init the view component of the referenced holder with this element's value,
     * according to the holder's element view type.
     * */
    public void InitValue(){
        // A null value leaves the view unchanged, so it keeps whatever it showed before.
        if (value != null) {
            View ValueElement = HolderViewReference.getValueElement();
            // Each code selects the view class to cast to. A holder whose view does not match its
            // code throws ClassCastException.
            switch (HolderViewReference.getElementViewType()) {
                // The value goes to the complex list's adapter as a string, so the holder must be
                // an ElementComplexList.
                case 7: {
                    ((ElementComplexList) HolderViewReference).getListAdapter().setValues(value.toString());
                    break;
                }
                case 1:
                // Types 1 and 5 match on item text and select the first equal entry. With no
                // match, or no adapter, the selection stays as it was.
                case 5: {
                    Spinner mSpinner = (Spinner) ValueElement;

                    // Support for all type of spinner
                    if(mSpinner.getAdapter() != null) {
                        for (int i = 0; i < mSpinner.getAdapter().getCount(); i++) {
                            if (mSpinner.getAdapter().getItem(i).toString()
                                    .equals(value.toString())) {
                                mSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                    break;
                }
                case 8:
                case 12: {
                    Spinner mSpinner = (Spinner) ValueElement;

                    // Support for all type of spinner
                    if(mSpinner.getAdapter() != null)
                        for (int i = 0; i < mSpinner.getAdapter().getCount(); i++) {
                            // Types 8 and 12 match on id. The value must parse as an int or
                            // NumberFormatException is thrown. Adapter items must be
                            // ElementDataList.
                            if (((ElementDataList) mSpinner.getAdapter().getItem(i)).getId() == Integer.parseInt(value.toString())) {
                                mSpinner.setSelection(i);
                                break;
                            }
                        }
                    break;
                }
                case 9: {
                    Spinner mSpinner = (Spinner) ValueElement;

                    // Support for all type of spinner
                    if(mSpinner.getAdapter() != null)
                        for (int i = 0; i < mSpinner.getAdapter().getCount(); i++) {

                            // Type 9 compares the row/plant number as a string, so "01" does not
                            // match "1".
                            if (((Hilera_Planta) mSpinner.getAdapter().getItem(i)).getNro_hilera_planta().equals(value.toString())) {
                                mSpinner.setSelection(i);
                                break;
                            }
                        }
                    break;
                }
                case 4: {
                    CheckBox mCheckbox = (CheckBox) ValueElement;
                    // Only a value whose text is exactly "1" checks the box. "true" or 1.0 leave
                    // it unchecked.
                    mCheckbox.setChecked(value.toString().equals("1"));
                    break;
                }
                case 13: {
                    // Type 13 ignores the value and clears photo paths that are static, so they
                    // are shared by every ElementPicture holder.
                    ElementPicture.mCurrentPhotoPath = null;
                    ElementPicture.mTemporalPhotoPath = null;
                    break;
                }
                default: {
                    ((TextView) ValueElement).setText(value.toString());
                    break;
                }
            }
        }
    }

    /**
     * Clear the focus of the input view, for input holder types.
     * */
    public void clearFocus(){
        // Clearing the focus of the list
        switch (HolderViewReference.getItemViewType()) {
            // This switch uses getItemViewType, not getElementViewType. Only codes 0, 2 and 6 are
            // treated as ElementInput holders.
            case 0:
            case 2:
            case 6: {
                Log.d("OnItemSelected", "clearFocus: " + ((ElementInput)HolderViewReference).getValueElement().isFocused());
                ((ElementInput) HolderViewReference).getValueElement().clearFocus();
                break;
            }
            default:{
                Log.d("OnItemSelected", "clearFocus: Nothing happens");
                break;
            }
        }

    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
