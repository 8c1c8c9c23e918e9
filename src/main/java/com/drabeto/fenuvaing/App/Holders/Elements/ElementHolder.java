/*
 * An abstract RecyclerView holder that is the base for the form fields: the constructor finds the
 * label and value views by id and keeps the context and view type. Bind writes the label, marks it
 * when the item is required, registers this holder on the item and only then calls InitValue.
 * Subclasses cast the generic value view to their own widget type.
 */
package com.drabeto.fenuvaing.App.Holders.Elements;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.Holders.Interface.IElementData;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.R;

public abstract class ElementHolder extends RecyclerView.ViewHolder implements IElementData {
    private final Context context;
    private final TextView nameElement;
    private final View valueElement;
    private final int elementViewType;

    public ElementHolder(View v, int viewType) {
        super(v);
        nameElement = v.findViewById(R.id.elementDisplay);
        valueElement = v.findViewById(R.id.elementValue);
        context = v.getContext();
        elementViewType = viewType;
    }

    public Context getContext() {
        return context;
    }

    public View getValueElement() {
        return valueElement;
    }

    public int getElementViewType() {
        return elementViewType;
    }

    public void Bind(ItemElemento item) {
        // A required item displayed as "Name" gets the label "*Name".
        if (item.isRequired())
            nameElement.setText(String.format("*%s", item.getDisplay()));
        else
            nameElement.setText(item.getDisplay());

        // The item gets its holder reference before InitValue is called.
        item.setHolderViewReference(this);
        item.InitValue();
    }

    public TextView getNameElement() {
        return nameElement;
    }
}
