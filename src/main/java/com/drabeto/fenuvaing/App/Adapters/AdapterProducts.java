/*
 * Shows a list of Products in a RecyclerView and creates one PopupHolder per row. Each holder
 * receives the layout manager, the owning FormEvaluation, an ItemElemento and an
 * ElementCvSelection when it is created. Binding passes the adapter itself to the holder along
 * with the row's product. The list can be replaced as a whole, and CloseOpenedHolders walks the
 * products to reset each holder that a product records as opened.
 */
package com.drabeto.fenuvaing.App.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.Activities.FormEvaluation;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementCvSelection;
import com.drabeto.fenuvaing.App.Holders.Products.PopupHolder;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DataModels.Products;
import com.drabeto.fenuvaing.R;

import java.util.ArrayList;

public class AdapterProducts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Products> mProduct;
    private ItemElemento mItem;
    private ElementCvSelection mElementCv;
    private Context mContext;
    private FormEvaluation mActivity;
    private final LinearLayoutManager mManagereference;
    /**
     * Position slot written and read only through setPosition and getPosition; binding in this
     * class never reads it.
     */
    private int mPosition;


    public AdapterProducts(ArrayList<Products> mProduct, FormEvaluation activ, LinearLayoutManager managerRef,ItemElemento item,ElementCvSelection elementCv) {
        this.mContext = activ.getContext();
        this.mProduct = mProduct;
        this.mActivity = activ;
        this.mManagereference = managerRef;
        this.mItem = item;
        this.mElementCv = elementCv;
    }
    @NonNull
    @Override
    public PopupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopupHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cardview, parent, false),mManagereference,mActivity,mItem,mElementCv);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PopupHolder)holder).bind(mProduct.get(position),this);
    }
    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView shows nothing instead of failing on a
        // missing list.
        return mProduct!=null ? mProduct.size() : 0;
    }

    public void setFilteredProducts(ArrayList<Products> groups) {
        this.mProduct = groups;
        // Redraws every row, since the new list can differ in length and order from the old one.
        notifyDataSetChanged();
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }
    public int getPosition() {
        return mPosition;
    }

    public void CloseOpenedHolders(boolean forceClose){

        // A forced close clears every product's opened flag and resets any holder it still
        // references. The other branch only touches products flagged as opened.
        if(forceClose){
            for (Products item: mProduct){
                item.setOpened(false);
                if(item.getHolderReference() != null){
                    item.getHolderReference().ResetToDefault();
                }
            }
        }else {
            for (Products item: mProduct){
                if(item.isOpened()){
                    item.getHolderReference().ResetToDefault();
                    item.setOpened(false);
                }
            }
        }

    }


    public ArrayList<Products> getItems(){
        return mProduct;
    }

}
