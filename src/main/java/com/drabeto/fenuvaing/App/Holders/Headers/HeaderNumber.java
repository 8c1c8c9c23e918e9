/*
 * Header row holding a number that the left and right buttons step down or up. Each accepted step
 * shows the new value, clears the activity's comment and calls back into HeadersAdapters, so the
 * headers after this one follow the change. Stepping right is capped by rules tied to the
 * connection id and header, and by the last saved combination, so the value cannot move more than
 * one past what was saved. Typed edits reach the HeaderItem through a TextWatcher, which ignores
 * them while the adapter is setting headers.
 */
package com.drabeto.fenuvaing.App.Holders.Headers;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabeto.fenuvaing.App.Activities.FormEvaluation;
import com.drabeto.fenuvaing.App.Adapters.HeadersAdapters;
import com.drabeto.fenuvaing.App.Models.DataModels.HeaderItem;
import com.drabeto.fenuvaing.R;

public class HeaderNumber extends HeaderHolder
{

    private final ImageButton buttonLeft;
    private final ImageButton buttonRight;
    private final TextView mHeaderValue;
    private FormEvaluation mActivity;
    private final LinearLayout lc;
    /**
     * Kept so Bind can detach the watcher added for an earlier item before adding a new one.
     */
    private TextWatcher valueWatcher;

    public TextView getmHeaderValue() {
        return mHeaderValue;
    }

    public HeaderNumber(View item, FormEvaluation activity, HeadersAdapters adapters)
    {
        super(item);
        lc = item.findViewById(R.id.lc);
        ViewGroup.LayoutParams params = lc.getLayoutParams();
        // The value box is narrowed to 100dp only for this connection id and only when the adapter
        // has more than three headers.
        if(activity.getMDB().getConnection().getmID().equals("962814520"))
        if(adapters.getItemCount() > 3){
            // Sets the width to 100dp
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,100, activity.getBaseContext().getResources().getDisplayMetrics());
            lc.setLayoutParams(params);
        }
        buttonLeft = item.findViewById(R.id.btnLeft);
        buttonRight = item.findViewById(R.id.btnRight);
        mHeaderValue = item.findViewById(R.id.txtPlant);
        this.mActivity = activity;
    }

    public void disableLastHeader()
    {
        mHeaderValue.setEnabled(false);
    }

    private void updateValues(int newValue, HeadersAdapters adapters)
    {
        mHeaderValue.setText(String.valueOf(newValue));
        adapters.getmActivity().setComment(null);

    }

    private boolean isGreaterThanLastSaved(int value, int posHeader, HeadersAdapters adapters)
    {
        //evalua si el valor es mayor al ultimo guardado mas uno
        String lastCombination = adapters.getLastCombinationForAnyHeader(adapters.getCombinationHeaderByPos(posHeader));
        // A last combination of "0" compares against 0. Otherwise this header's part of the comma
        // list is used: "2,5,1" at posHeader 1 gives 5, so a value of 7 returns true and 6 returns
        // false.
        String singlecombination = lastCombination.equals("0")?"0":lastCombination.split(",")[posHeader];
        int parsedValue = Integer.parseInt(singlecombination);

        return value > parsedValue+1;
    }

    public void Bind(HeaderItem item, int pos, HeadersAdapters adapter_reference)
    {
        super.Bind(item);
        // a recycled holder drops the watcher of the header it showed before
        mHeaderValue.removeTextChangedListener(valueWatcher);
        if(item.getValue()!=null)
        {
            mHeaderValue.setText(item.getValue().toString());
            mHeaderValue.setTextColor(getContext().getColor(R.color.cyan));
        }
        else
        {
            // With no stored value the item takes the text the view already shows, drawn in black;
            // a stored value is drawn in cyan.
            item.setValue(mHeaderValue.getText().toString());
            mHeaderValue.setTextColor(getContext().getColor(R.color.black));
        }
        mHeaderValue.addTextChangedListener(valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is not stored, so clearing the box keeps the item's previous value.
                if(editable.length()!=0)
                    if(!adapter_reference.isSettingTheHeaders())
                        item.setValue(editable.toString());
            }
        });
        buttonLeft.setOnClickListener((view) ->
        {
            // An empty box counts as 1, so stepping left gives 0 and is ignored; the value never
            // goes below 1.
            String text = mHeaderValue.getText().toString().isEmpty()?"1":mHeaderValue.getText().toString();
            int value = Integer.parseInt(text);
            value--;
            if(value>0)
            {
                mActivity.setPhotoPathNull();
                updateValues(value, adapter_reference);
                adapter_reference.updateLastValuesForNextHeaders(pos);
            }

        });

        buttonRight.setOnClickListener((view) -> {
            String text = mHeaderValue.getText().toString().isEmpty()?"1":mHeaderValue.getText().toString();
            String mID  = mActivity.getMDB().getConnection().getmID();
            String descriptionHeader = item.getItem_description();
            int value = Integer.parseInt(text);

            value++;
            // value is the candidate after the step, so these checks refuse 5 and 16, leaving 4
            // and 15 as the highest reachable values for those connections and headers.
            if(value==5 && mID.equals("356841128") && descriptionHeader.equals("nro_racimo")){
                Toast.makeText(getContext(),"Solo puede evaluar 4 racimos por muestra",Toast.LENGTH_SHORT).show();
                return;
            }
            if(value==16 && mID.equals("657815410")
                         && descriptionHeader.equals("nro_muestra")
                         && item.getId_cartilla() == 7){
                Toast.makeText(getContext(),"Solo puede evaluar 15 muestras como máximo",Toast.LENGTH_SHORT).show();
                return;
            }
            int combinationCount = adapter_reference.getItemCount();
            // With several headers, the last saved combination is checked only for the last
            // header, except for one connection id, where it is checked for every header. With a
            // single header, the cap comes from getMaxFor1 instead.
            if(combinationCount>1)
            {

                if (pos == adapter_reference.getLastHeaderIndex() && isGreaterThanLastSaved(value, pos, adapter_reference)
                        && !mID.equals("962814520")) {

                    // For this connection the step is allowed anyway, and the photo path is not
                    // cleared.
                    if (mID.equals("356841128")) {
                        updateValues(value, adapter_reference);
                        adapter_reference.updateLastValuesForNextHeaders(pos);
                    } else {
                        Toast.makeText(getContext(),"Debe guardar antes de pasar al siguente.",Toast.LENGTH_SHORT).show();
                    }
                } else if (mID.equals("962814520") && isGreaterThanLastSaved(value, pos, adapter_reference)) {
                    Toast.makeText(getContext(),"Debe guardar antes de pasar al siguente.",Toast.LENGTH_SHORT).show();
                } else {
                    mActivity.setPhotoPathNull();
                    updateValues(value, adapter_reference);
                    adapter_reference.updateLastValuesForNextHeaders(pos);
                }
            }
            else
            {
                // For example, if getMaxFor1 returns 3, the value may go from 2 to 3 but not from
                // 3 to 4.
                if(value<=adapter_reference.getMaxFor1())
                {
                    mActivity.setPhotoPathNull();
                    updateValues(value, adapter_reference);
                    adapter_reference.loadValues(false);
                }
                else
                {
                    Toast.makeText(getContext(),"Debe guardar antes de pasar al siguente.",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public String retrieveData() {
        return mHeaderValue.getText().toString();
    }
}
