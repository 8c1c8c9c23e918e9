/*
 * Binds a row shown as a Spinner whose choices are the item's content split on semicolons, so
 * A;B;C gives three entries. Selecting an entry stores its text on the item. For required items,
 * any choice except the first reports the field as filled, so choosing the first entry never does.
 */
package com.drabeto.fenuvaing.App.Holders.Elements;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.drabeto.fenuvaing.App.Adapters.AdapterElementos;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.R;

public class ElementList extends ElementHolder {
    private AdapterElementos adapterElementos;
    private final Spinner valueElement = (Spinner) super.getValueElement();

    public ElementList(@NonNull View itemView, int tipo, AdapterElementos adapterElementos) {
        super(itemView, tipo);
        this.adapterElementos = adapterElementos;
    }

    @Override
    public Spinner getValueElement() {
        return valueElement;
    }

    @Override
    public void Bind(ItemElemento item) {
        // Entries are rebuilt from the current item on every bind, because the holder may have
        // shown a different item before.
        valueElement.setAdapter(new ArrayAdapter<>(getContext(), R.layout.custom_spinner_layout, item.getContent().split(";")));
        super.Bind(item);
        valueElement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                item.setValue(adapterView.getSelectedItem().toString());
                if (!item.isRequired()) return;
                if (i == 0) return;
                adapterElementos.filledRequiredField(getNameElement(), false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public Object dataValue() {
        // Returns the selected entry's text straight from the spinner, not from the item.
        return valueElement.getSelectedItem().toString();
    }
}
