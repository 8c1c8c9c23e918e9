/*
 * A date field: tapping the text opens a DatePickerDialog set to the item's stored date, or to
 * today if there is none. The chosen day is written as "yyyy-MM-dd" to the item, to a local copy
 * and to the text view. dataValue returns the displayed text rather than the item's value.
 */
package com.drabeto.fenuvaing.App.Holders.Elements;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.drabeto.fenuvaing.App.Adapters.AdapterElementos;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class ElementDate extends ElementHolder {


    private final TextView valueElement = (TextView) super.getValueElement();
    private final AdapterElementos adapterElementos;

    /**
     * Replaces only the local copy; dataValue reads the text view, not this field.
     */
    public void setValue(String value) {
        _value = value;
    }

    private String _value;

    public ElementDate(View v, int viewType, AdapterElementos adapterElementos)
    {
        super(v, viewType);
        this.adapterElementos = adapterElementos;
    }

    @Override
    public TextView getValueElement() {
        return valueElement;
    }

    @Override
    public void Bind(ItemElemento item) {
        super.Bind(item);
        if (item.isRequired() && valueElement.length() > 0) {
            adapterElementos.filledRequiredField(getNameElement(), false);
        }

        // One formatter both parses the stored value and formats the picked day, so the two use
        // the same pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        valueElement.setOnClickListener(view -> {
            Calendar myCalendar = Calendar.getInstance();
            if (item.getValue() != null) {
                try {
                    myCalendar.setTime(Objects.requireNonNull(sdf.parse(item.getValue().toString())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            new DatePickerDialog(getContext(), (datePicker, year, month, dayOfMonth) -> {
                myCalendar.set(Calendar.YEAR, year);
                // Calendar months and the picker's month both start at zero, so the value is
                // passed through unchanged.
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String valueText = sdf.format(myCalendar.getTime());
                item.setValue(valueText);
                _value = valueText;
                valueElement.setText(valueText);
                // The required check runs again because the text may have just gone from empty to
                // filled.
                if (item.isRequired() && valueElement.length() > 0) {
                        adapterElementos.filledRequiredField(getNameElement(), false);
                }
            }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();

        });
    }

    public Object dataValue() {
        //Value is in String
        return valueElement.getText().toString();
    }
}
