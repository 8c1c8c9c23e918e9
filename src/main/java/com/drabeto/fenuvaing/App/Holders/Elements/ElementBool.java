/*
 * A checkbox field: Bind writes the checked state into the item as 1 or 0 on each change, and
 * dataValue reads the same 1 or 0 encoding directly from the box.
 */
package com.drabeto.fenuvaing.App.Holders.Elements;

import android.view.View;
import android.widget.CheckBox;

import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;

public class ElementBool extends ElementHolder {

    /**
     * Field initializers run after the super constructor, so the base lookup of the value view has
     * already happened when this cast runs.
     */
    private final CheckBox valueElement = (CheckBox) super.getValueElement();

    public ElementBool(View v, int viewType) {
        super(v, viewType);
    }

    @Override
    public CheckBox getValueElement() {
        return valueElement;
    }


    @Override
    public void Bind(ItemElemento item) {
        super.Bind(item);
        valueElement.setOnCheckedChangeListener((compoundButton, b) -> item.setValue(b ? 1 : 0));
    }

    public Object dataValue() {
        return valueElement.isChecked() ? 1 : 0;
    }
}
