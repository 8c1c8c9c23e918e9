/*
 * RecyclerView adapter that shows a list of Products as cards, each row an EvalProductHolder
 * inflated from item_cardview. Every holder receives the layout manager, FormEvaluation activity
 * and ElementCvSelection given to the constructor, and is then bound to its product along with
 * this adapter.
 */
package com.drabeto.fenuvaing.App.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.Activities.FormEvaluation;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementCvSelection;
import com.drabeto.fenuvaing.App.Holders.Products.EvalProductHolder;
import com.drabeto.fenuvaing.App.Models.DataModels.Products;
import com.drabeto.fenuvaing.R;

import java.util.ArrayList;

public class AdapterEvalProduct extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied; a null list counts as zero items.
     */
    private ArrayList<Products> mEvalProduct;
    private final LinearLayoutManager mManagereference;
    private Context mContext;
    private FormEvaluation mActivity;
    private ElementCvSelection mElementCv;

    public AdapterEvalProduct(Context context, ArrayList<Products> mEvalProduct, LinearLayoutManager managereference, FormEvaluation activity, ElementCvSelection mElementCv) {
        this.mContext = context;
        this.mEvalProduct = mEvalProduct;
        mManagereference = managereference;
        this.mActivity = activity;
        this.mElementCv = mElementCv;
    }


    @Override
    public EvalProductHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EvalProductHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_cardview,viewGroup, false),
                mManagereference, mActivity, mElementCv);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((EvalProductHolder)holder).bind(mEvalProduct.get(i), this);
    }


    @Override
    public int getItemCount() {
        return mEvalProduct != null ? mEvalProduct.size() : 0;
    }

    /**
     * Returns the live list, so callers that edit it must notify the adapter themselves.
     */
    public ArrayList<Products> getItems() {
        return mEvalProduct;
    }

    /**
     * Swaps the whole reference and redraws every row, with no per-item diff.
     */
    public  void setNewElements(ArrayList<Products> elementList){
        this.mEvalProduct = elementList;
        notifyDataSetChanged();
    }
}
