/*
 * Binds a row shown as a Spinner of ElementDataList entries, parsed with Gson from the List array
 * inside the item's JSON content. Choosing an entry stores the entry's id, not its text, on the
 * item. For the connection with a fixed id, and only on item 6, the adapter is also asked to show
 * the default text for the chosen id. dataValue reads the id of the entry currently selected in
 * the spinner.
 */
package com.drabeto.fenuvaing.App.Holders.Elements;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.drabeto.fenuvaing.App.Adapters.AdapterElementos;
import com.drabeto.fenuvaing.App.Models.DataModels.ElementDataList;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ElementListObject extends ElementHolder {
    private AdapterElementos adapterElementos;
    private final Spinner valueElement = (Spinner) super.getValueElement();

    public ElementListObject(@NonNull View itemView, int tipo, AdapterElementos adapterElementos) {
        super(itemView, tipo);
        this.adapterElementos = adapterElementos;
    }

    @Override
    public void Bind(ItemElemento item) {
        //here the json content is mapped to a list
        valueElement.setAdapter(new ArrayAdapter<>(getContext(), R.layout.custom_spinner_layout, transformJsonToList(item.getContent())));
        super.Bind(item);
        valueElement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // The spinner's adapter holds ElementDataList objects, so the selected item can be
                // cast back to read its id.
                ElementDataList elementDataList = (ElementDataList) parent.getSelectedItem();
                item.setValue(elementDataList.getId());
                if (adapterElementos.getmActivity().getMDB().getConnection().getmID().equals("659841723")) {
                    if (item.getId_item() == 6) {
                        adapterElementos.ShowDefaultText(elementDataList.getId());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public Spinner getValueElement() {
        return valueElement;
    }

    /**
     * Parses the JSON object, takes its List array and maps it to ElementDataList with Gson. On a
     * JSONException the stack trace is printed and null is returned.
     */
    private ArrayList<ElementDataList> transformJsonToList(String json) {
        Gson gson = new Gson();
        ArrayList<ElementDataList> dataList = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String content = jsonObject.getJSONArray("List").toString();
            dataList = gson.fromJson(content, new TypeToken<ArrayList<ElementDataList>>(){}.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataList;
    }

    /**
     * Returns the value of the entry whose id matches. It returns an empty string if no id matches
     * and null if the JSON cannot be parsed. When ids repeat, the last match wins.
     */
    private String getSingleDisplay(String json,int id){
        Gson gson = new Gson();
        ArrayList<ElementDataList> dataList;
        String value="";
        try {
            JSONObject jsonObject = new JSONObject(json);
            String content = jsonObject.getJSONArray("List").toString();
            dataList=gson.fromJson(content, new TypeToken<ArrayList<ElementDataList>>(){}.getType());
            for(ElementDataList dataElement: dataList){
                if(dataElement.getId()==id)
                    value=dataElement.getValue().toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            value=null;
        }
        return value;

    }

    @Override
    public Object dataValue() {
        // Reads the id from the spinner's current selection, not from the value stored on the
        // item.
        ElementDataList elementDataList = (ElementDataList) valueElement.getSelectedItem();
        return elementDataList.getId();
    }
}
