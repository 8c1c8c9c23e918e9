/*
 * A spinner field whose entries are Planta objects: on selection, the chosen plant's id is stored
 * in the item, and dataValue returns the id of the current selection as a string.
 */
package com.drabeto.fenuvaing.App.Holders.Elements;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Planta;

public class ElementCustomList extends ElementHolder {
    private final Spinner valueElement = (Spinner) super.getValueElement();

    public ElementCustomList(View v, int viewType) {
        super(v, viewType);
    }

    @Override
    public Spinner getValueElement() {
        return valueElement;
    }

    @Override
    public void Bind(ItemElemento item) {
        super.Bind(item);
        valueElement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected entry is cast to Planta, so the spinner's adapter has to hold
                // Planta items. The id is stored as returned here, while dataValue converts it
                // with String.valueOf.
                item.setValue(((Planta) adapterView.getSelectedItem()).getId_planta());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public Object dataValue() {
        return String.valueOf(((Planta) valueElement.getSelectedItem()).getId_planta());
    }

}
