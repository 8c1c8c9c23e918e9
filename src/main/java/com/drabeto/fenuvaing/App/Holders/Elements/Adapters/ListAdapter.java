/*
 * Feeds a spinner whose closed view is a fixed prompt and whose drop-down rows are CheckHolder
 * rows, so the user can tick several ElementDataList entries. The selected flags live on the
 * entries of the list passed in, not in the adapter. getTheValuesChecked reads them back as ids,
 * and setValues rebuilds them from a comma-separated id string after clearing every flag.
 */
package com.drabeto.fenuvaing.App.Holders.Elements.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabeto.fenuvaing.App.Holders.Elements.Adapters.Holders.CheckHolder;
import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.R;

import java.util.ArrayList;

public  class ListAdapter extends ArrayAdapter<ElementDataList> {
    private final Context _context;
    private final ArrayList<ElementDataList> _dataList;

    public ListAdapter(@NonNull Context context, int resources,@NonNull ArrayList<ElementDataList> dataLists)
    {
        // The list is not handed to ArrayAdapter, so its own store stays empty; getCount and
        // customView read _dataList instead.
        super(context,resources);
        this._context = context;
        this._dataList = dataLists;
    }

    @Override
    public int getCount() {
        return _dataList==null?0:_dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new prompt view is built on every call, ignoring position and convertView, so the
        // closed spinner never shows the picked entries.
        TextView placeHolder = new TextView(_context);
        placeHolder.setText("Seleccione los elementos en la lista:");
        return placeHolder;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent)
    {
        return customView(position,view,parent);
    }

    private View customView(int position, View convertView, ViewGroup parent)
    {
        // Only a freshly inflated row gets a new holder as its tag; a recycled row reuses that
        // tag. Both paths rebind the row to the entry at position.
        if(convertView==null)
        {
            LayoutInflater inflater = LayoutInflater.from(_context);
            convertView = inflater.inflate(R.layout.spinner_item_w_checkbox, parent, false);
            CheckHolder holder = new CheckHolder(convertView);
            convertView.setTag(holder);
            holder.onBind(_dataList.get(position));
        }
        else
        {
            CheckHolder holder = (CheckHolder) convertView.getTag();
            holder.onBind(_dataList.get(position));
        }
        return convertView;
    }

    public ArrayList<Integer> getTheValuesChecked()
    {
        ArrayList<Integer> _values = new ArrayList<>();
        for (ElementDataList data : _dataList)
        {
            if(data.isSelected())
                _values.add(data.getId());
        }
        return _values;
    }

    public void cleanValuesSelected()
    {
        for (ElementDataList data : _dataList)
        {
            data.setSelected(false);
        }
        // Redraws the visible rows so they show the cleared boxes.
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole selection. For example, "3,7" clears every flag, then marks the first
     * entry with id 3 and the first with id 7; an id with no matching entry is skipped.
     */
    public void setValues(String values)
    {
        cleanValuesSelected();
        int[] _values = valuesSaved(values);
        for (int id : _values)
        {
            for (ElementDataList data : _dataList)
            {
                if(data.getId()==id)
                {
                    data.setSelected(true);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Turns "4" into {4} and "4,9" into {4, 9}; Integer.parseInt throws NumberFormatException on
     * an empty or non-numeric part, spaces included.
     */
    private int[] valuesSaved(String values) {
        int[] result;
        if(values.contains(","))
        {
            String[] vals = values.split(",");
            result = new int[vals.length];
            int i  = 0;
            for(String value : vals)
                result[i++] = Integer.parseInt(value);
        }
        else
            result = new int[] {Integer.parseInt(values)};
        return result;
    }
}
