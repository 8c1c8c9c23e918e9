/*
 * Base holder for header rows. It keeps the row's context and title view. Bind shows a tidied
 * title and stores this holder on the HeaderItem. Subclasses provide retrieveData.
 */
package com.drabeto.fenuvaing.App.Holders.Headers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.Holders.Interface.IHolderData;
import com.drabeto.fenuvaing.App.Models.DataModels.HeaderItem;
import com.drabeto.fenuvaing.R;

public abstract class HeaderHolder extends RecyclerView.ViewHolder implements IHolderData
{
    private final Context context;
    private final TextView title;

    public HeaderHolder(View item)
    {
        super(item);
        context = item.getContext();
        title = item.findViewById(R.id.txtTitle);
    }

    public void Bind(HeaderItem item)
    {
        title.setText(placeTitle(item.getItem_description()));
        item.setHolderReference(this);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Two examples: "nro_racimo" becomes "racimo", and "s_lote_a" becomes "lote a". Any title
     * containing "nro" has only "nro_" removed, and a leading "s_" is then kept.
     */
    private String placeTitle(String title)
    {
        if(title.contains("nro"))
            title = title.replaceAll("nro_","");
        else
            title = title.replaceAll("^s_","");
        return title.replaceAll("_"," ");
    }
}
