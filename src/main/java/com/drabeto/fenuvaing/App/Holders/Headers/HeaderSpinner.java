/*
 * Header row showing a spinner whose choices come from the item's data. Bind restores the stored
 * value when it matches a choice and then listens for picks. Each pick is written into the
 * HeaderItem. Unless the adapter is setting headers, a pick also asks the adapter to update the
 * headers that follow.
 */
package com.drabeto.fenuvaing.App.Holders.Headers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.drabeto.fenuvaing.App.Adapters.HeadersAdapters;
import com.drabeto.fenuvaing.App.Models.DataModels.HeaderItem;
import com.drabeto.fenuvaing.R;

public class HeaderSpinner extends HeaderHolder
{
    private final Spinner spinner_header;
    public Spinner getSpinner_header() {
        return spinner_header;
    }

    public HeaderSpinner(View item)
    {
        super(item);
        spinner_header = item.findViewById(R.id.spn_header);
    }

    public void Bind(HeaderItem item, int pos, HeadersAdapters adapter_reference)
    {
        super.Bind(item);
        // For example, "A;B;C" gives three choices in that order.
        String[] values = item.getData().split(";");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),R.layout.custom_spinner_layout, values);
        spinner_header.setAdapter(adapter);

        // A stored value that matches no choice leaves the new adapter on its first entry.
        if (item.getValue() != null) {
            for (int i = 0; i < spinner_header.getAdapter().getCount(); i++)
                if (spinner_header.getItemAtPosition(i).toString()
                        .equals(item.getValue())) {
                    spinner_header.setSelection(i);
                    break;
                }
        }
        // Set after setSelection. A Spinner can still report its initial selection once laid out,
        // which writes the item value and, outside header setting, triggers the update.
        spinner_header.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {

                item.setValue(adapterView.getSelectedItem().toString());
                if(adapter_reference.isSettingTheHeaders())
                    return;
                adapter_reference.updateLastValuesForNextHeaders(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public String retrieveData() {
        return spinner_header.getSelectedItem().toString();
    }
}
