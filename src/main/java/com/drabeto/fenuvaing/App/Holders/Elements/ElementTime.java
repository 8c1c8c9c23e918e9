/*
 * Element holder whose text view opens a 24-hour time picker preset to the current time. The
 * picked time is stored as zero-padded HH:mm in the item, in the cached _value and in the text
 * view. A required item is then reported to AdapterElementos as filled. dataValue returns the text
 * shown, not the cached value.
 */
package com.drabeto.fenuvaing.App.Holders.Elements;

import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.drabeto.fenuvaing.App.Activities.FormEvaluation;
import com.drabeto.fenuvaing.App.Adapters.AdapterElementos;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ElementTime extends ElementHolder {

    private AdapterElementos adapterElementos;
    private FormEvaluation mActivity;
    private TimePickerDialog timePickerDialog;
    private String _value;
    public void set_value(String value) {
        this._value = value;
    }

    public ElementTime(View itemView, int type, FormEvaluation activity, AdapterElementos elementos) {
        super(itemView, type);
        this.mActivity = activity;
        this.adapterElementos = elementos;
    }

    @Override
    public TextView getValueElement() {
        return valueElement;
    }

    /**
     * Initialised after super(...) returns, so the base holder's view is already available for the
     * cast.
     */
    private final TextView valueElement = (TextView) super.getValueElement();

    int hour_ini, min_ini;

    @Override
    public void Bind(ItemElemento cdDetalle) {
        super.Bind(cdDetalle);
        valueElement.setOnClickListener((v) -> {

            Calendar current_time_s = Calendar.getInstance();
            // Read on each click, so the picker opens at the time of the click rather than when
            // the row was bound.
            hour_ini = current_time_s.get(Calendar.HOUR_OF_DAY);
            min_ini = current_time_s.get(Calendar.MINUTE);

            timePickerDialog = new TimePickerDialog(getContext(), android.R.style.Theme_Holo_Light_Dialog_MinWidth, (timePicker, hour, min) ->
            {
                SimpleDateFormat f24Hours = new SimpleDateFormat("hh:mm aa",Locale.getDefault());
                Calendar v_hour = Calendar.getInstance();
                v_hour.set(Calendar.HOUR_OF_DAY, hour);
                v_hour.set(Calendar.MINUTE, min);
                v_hour.clear(Calendar.SECOND);
                f24Hours.format(v_hour.getTime());
                // For example, hour 9 and minute 5 give "09:05".
                String val = String.format(Locale.getDefault(),"%02d",hour)+":"+
                        String.format(Locale.getDefault(),"%02d",min);
                cdDetalle.setValue(val);
                _value = val;
                valueElement.setText(val);
                // val is never empty, so the length check always passes and a required item is
                // always reported filled.
                if(cdDetalle.isRequired())
                    if(valueElement.length()>0)
                        adapterElementos.filledRequiredField(getNameElement(), false);
            },hour_ini,min_ini,true);
            // A back press or a tap outside does not dismiss the picker.
            timePickerDialog.setCancelable(false);
            timePickerDialog.show();
            // getWindow is used after show, once the dialog window exists, to make its background
            // transparent.
            timePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        });
    }

    @Override
    public Object dataValue() {
        return valueElement.getText().toString();
    }
}
