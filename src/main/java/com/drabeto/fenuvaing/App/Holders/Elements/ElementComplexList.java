/*
 * A multi-select list field: Bind parses the item's JSON content into list entries, sets a new
 * ListAdapter on the spinner and then runs the base binding. dataValue asks the adapter for the
 * checked values and joins them into a comma-separated string.
 */
package com.drabeto.fenuvaing.App.Holders.Elements;

import android.view.View;
import android.widget.Spinner;

import com.drabeto.fenuvaing.App.Holders.Elements.Adapters.ListAdapter;
import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ElementComplexList extends ElementHolder {

    private final Spinner valueElement = (Spinner) super.getValueElement();

    private ListAdapter _adapter;

    public ElementComplexList(View v, int viewType) {
        super(v, viewType);
    }

    @Override
    public Spinner getValueElement() {
        return valueElement;
    }

    public ListAdapter getListAdapter() {
        return _adapter;
    }

    @Override
    public void Bind(ItemElemento item) {
        //Parsear Json a ListaNombre
        ArrayList<ElementDataList> listElement = transformJsonToList(item.getContent());
        // The adapter is built and set before super.Bind, so it already exists when the base class
        // calls InitValue.
        _adapter = new ListAdapter(getContext(), android.R.layout.simple_list_item_1, listElement);
        valueElement.setAdapter(_adapter);
        super.Bind(item);
    }

    /**
     * Reads the array under the "CheckList" key and lets Gson map it to ElementDataList objects.
     * If the content is not valid JSON or has no such array, the stack trace is printed and null
     * is returned.
     */
    private ArrayList<ElementDataList> transformJsonToList(String jsonToParse) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(new JSONObject(jsonToParse).getJSONArray("CheckList").toString(),
                    new TypeToken<ArrayList<ElementDataList>>() {
                    }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the adapter is empty or nothing is checked. Otherwise it returns the
     * checked values, in the order the adapter returns them, joined by commas. For example,
     * checked values 2, 5 and 7 give "2,5,7", because no comma is appended after the last index.
     */
    public Object dataValue() {
        if (_adapter.getCount() > 0) {
            int numTimes = _adapter.getTheValuesChecked().size();
            if (numTimes > 0) {
                StringBuilder listChecked = new StringBuilder("");
                int i = 0;
                for (
                        Integer num : _adapter.getTheValuesChecked()
                ) {
                    listChecked.append(num);
                    if (i < numTimes - 1) {
                        listChecked.append(",");
                    }
                    i++;
                }
                return listChecked.toString();
            }
        }
        return null;
    }
}
