/*
 * Binds a row shown as a Spinner over the Hilera_Planta list passed to the constructor, so the
 * same entries are used on every bind. Choosing an entry stores its getNro_hilera_planta value on
 * the item, then asks the FormEvaluation activity to refresh its info text, in that order so the
 * refresh can see the new value. dataValue reads the same number from the spinner's current
 * selection.
 */
package com.drabeto.fenuvaing.App.Holders.Elements;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.drabeto.fenuvaing.App.Activities.FormEvaluation;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Hilera_Planta;
import com.drabeto.fenuvaing.R;

import java.util.ArrayList;

public class ElementMultipleEListObject extends ElementHolder {
    private final Spinner valueElement = (Spinner) super.getValueElement();
    /**
     * The list is shared by reference with whoever created the holder, so changes to it show up on
     * the next bind.
     */
    private final ArrayList<Hilera_Planta> hilera_planta;
    private FormEvaluation mActivity;

    public ElementMultipleEListObject(@NonNull View itemView, int tipo, ArrayList<Hilera_Planta> hilera_planta, FormEvaluation mActivity) {
        super(itemView, tipo);
        this.hilera_planta = hilera_planta;
        this.mActivity = mActivity;
    }

    @Override
    public void Bind(ItemElemento item) {
        valueElement.setAdapter(new ArrayAdapter<>(getContext(), R.layout.custom_spinner_layout, hilera_planta));
        super.Bind(item);
        valueElement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // The cast holds because the adapter is built only from Hilera_Planta entries.
                Hilera_Planta hileraPlanta = (Hilera_Planta) parent.getSelectedItem();
                item.setValue(hileraPlanta.getNro_hilera_planta());
                mActivity.setInfoText();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public Spinner getValueElement() {
        return valueElement;
    }


    @Override
    public Object dataValue() {
        // Returns the number from the spinner's current selection, not the value stored on the
        // item.
        Hilera_Planta hileraPlanta = (Hilera_Planta) valueElement.getSelectedItem();
        return hileraPlanta.getNro_hilera_planta();
    }
}
