/*
 * Binds a cascading Spinner whose entries come from the ListR array of the item's JSON content.
 * Choosing an entry stores its id and refilters every row that names this item as its dependency.
 * The constructor keeps the adapter's item list, and the listener walks it with a running position
 * so it can reach each row's bound holder. A dependent row keeps only entries whose id_related
 * equals the chosen id, and its stored value is reselected if still present. When idVerificationFF
 * passes and the row displays Módulo, a text view shows module info for the choice.
 */
package com.drabeto.fenuvaing.App.Holders.Elements;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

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

public class ElementListRelatedObject extends ElementHolder {
    private AdapterElementos adapterElementos;
    private final Spinner valueElement = (Spinner) super.getValueElement();
    private ArrayList<ItemElemento> Mitems;
    private TextView customInfo;

    public ElementListRelatedObject(@NonNull View itemView, int tipo, AdapterElementos adapterElementos) {
        super(itemView, tipo);
        this.Mitems = adapterElementos.getmItems();
        customInfo = itemView.findViewById(R.id.tvAreaInfo);
        this.adapterElementos = adapterElementos;
    }

    @Override
    public void Bind(ItemElemento item) {
        //here the json content is mapped to a list
        valueElement.setAdapter(new ArrayAdapter<>(getContext(), R.layout.custom_spinner_layout, transformJsonToList(item.getContent())));
        // Before any selection, the info view shows the module for the stored value, or M01 when
        // nothing is stored yet.
        if(adapterElementos.idVerificationFF()){
            // Mitems is indexed by the binding position, so it has to be the same list, in the
            // same order, that the adapter binds from.
            ItemElemento boundItem = Mitems.get(getBindingAdapterPosition());
            if(boundItem.getDisplay().equals("Módulo")){
                if(item.getValue()==null){
                    customInfo.setText(adapterElementos.showModTv("M01",customInfo));
                }else
                    customInfo.setText(adapterElementos.showModTv(getSingleDisplay(item.getContent(),Integer.valueOf(item.getValue().toString())),customInfo));
            }
        }
        super.Bind(item);
        valueElement.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

                ElementDataList elementDataList = (ElementDataList) parent.getSelectedItem();
                item.setValue(elementDataList.getId());
                //busco todos los items que dependen del actual..
                int position=0;
                int id = elementDataList.getId();
                for (ItemElemento itemElemento : Mitems) {
                    // An id_dependent of 0 means the row depends on nothing. Any other value names
                    // the id_item of the row that filters it.
                    if (itemElemento.getId_dependent() != 0 && item.getId_item() == itemElemento.getId_dependent()) {
                        ArrayList<ElementDataList> dataList = transformJsonToList(itemElemento.getContent());
                        ArrayList<ElementDataList> customList = new ArrayList<>();
                        for (ElementDataList elementData : dataList) {
                            if (elementData.getId_related() == id)
                                customList.add(elementData);
                        }
                        ((ElementListRelatedObject)Mitems.get(position).getHolderViewReference()).valueElement.setAdapter(new ArrayAdapter<>(
                                getContext(),
                                R.layout.custom_spinner_layout,
                                customList));
                        Adapter customAdapter = ((ElementListRelatedObject)Mitems.get(position).getHolderViewReference()).valueElement.getAdapter();
                        // For example, with a stored value of 5 and a filtered list whose ids are
                        // 3, 5 and 8, the loop stops at j = 1 and selects that entry. If 5 is no
                        // longer present, no setSelection call is made.
                        for (int j = 0; j < customAdapter.getCount(); j++) {
                            if (itemElemento.getValue() != null && Integer.parseInt(itemElemento.getValue().toString()) == customList.get(j).getId()) {
                                //Select the value stored in the dependent item
                                ((ElementListRelatedObject)Mitems.get(position).getHolderViewReference()).valueElement.setSelection(j);
                                break;
                            }
                        }
                    }
                    // position counts every row, dependent or not, so it always equals the row's
                    // index in Mitems.
                    position++;
                }
                // After a choice, the info view is built from the selected entry's toString rather
                // than from a lookup in the JSON.
                if(adapterElementos.idVerificationFF() && Mitems.get(getBindingAdapterPosition()).getDisplay().equals("Módulo"))
                    customInfo.setText(adapterElementos.showModTv(elementDataList.toString(),customInfo));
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
     * Reads the ListR array rather than List. On a JSONException the stack trace is printed and
     * null is returned.
     */
    private ArrayList<ElementDataList> transformJsonToList(String json) {
        Gson gson = new Gson();
        ArrayList<ElementDataList> dataList = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String content = jsonObject.getJSONArray("ListR").toString();
            dataList = gson.fromJson(content, new TypeToken<ArrayList<ElementDataList>>(){}.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataList;
    }

    /**
     * Returns the value of the entry with the given id from the ListR array. It gives an empty
     * string when no id matches and null when the JSON cannot be parsed, and the last duplicate
     * wins.
     */
    private String getSingleDisplay(String json,int id){
        Gson gson = new Gson();
        ArrayList<ElementDataList> dataList;
        String value="";
        try {
            JSONObject jsonObject = new JSONObject(json);
            String content = jsonObject.getJSONArray("ListR").toString();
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
        ElementDataList elementDataList = (ElementDataList) valueElement.getSelectedItem();
        // Returns null when the spinner has no selection, for example after refiltering leaves it
        // with no entries.
        return elementDataList == null ? null : elementDataList.getId();
    }
}
