/*
 * Binds one drop-down row of a title and a checkbox to an ElementDataList entry. onBind shows the
 * entry's value as text and then wires the box so that checking it writes the selected flag back
 * into that entry. Tapping the title toggles the box.
 */
package com.drabeto.fenuvaing.App.Holders.Elements.Adapters.Holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.R;

public class CheckHolder
{
    private final TextView name;
    private final CheckBox checkBox;

    public CheckHolder(View item)
    {
        name = item.findViewById(R.id.item_spn_title);
        checkBox = item.findViewById(R.id.item_spn_checkbox);
    }

    public void onBind(ElementDataList dataList)
    {
        name.setText(dataList.getValue().toString());
        listeners(dataList);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    private void listeners(ElementDataList dataList)
    {
        // the listener first: on a reused row, setting the box must not write into the entry it showed before
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {dataList.setSelected(b);});
        checkBox.setChecked(dataList.isSelected());
        // The title goes through toggle rather than writing the entry itself, so the
        // checked-change listener above stays the one place that updates the entry.
        name.setOnClickListener((view -> {checkBox.toggle();}));
    }

    private void hideCheckBox()
    {
        checkBox.setVisibility(View.GONE);
    }
}
