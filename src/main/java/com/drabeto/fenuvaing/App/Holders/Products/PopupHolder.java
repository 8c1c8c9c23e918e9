/*
 * Shows one selectable product in the popup list, with a detail section that expands and a dialog
 * for entering a dose. bind links the Products item to this holder and restores the expanded state
 * from item.isOpened(). When a dose is accepted, it appends an "id_dose" pair to the shared
 * ItemElemento value and refreshes the ElementCvSelection text, product count and
 * evaluated-products list. It then closes both the dialog and the popup. Expanding one row first
 * calls the adapter's CloseOpenedHolders.
 */
package com.drabeto.fenuvaing.App.Holders.Products;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.Activities.FormEvaluation;
import com.drabeto.fenuvaing.App.Adapters.AdapterProducts;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementCvSelection;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DataModels.Products;
import com.drabeto.fenuvaing.R;

public class PopupHolder extends RecyclerView.ViewHolder {
    private final TextView mTvClass;
    private final TextView mTvInsumo;
    private final TextView mTvCategory;
    private final TextView mTvDescription;
    private final TextView mTvObjective;
    private final TextView mTvMeasurement;
    private final TextView mTvCD;
    private final TextView mTVRP;
    private final TextView mTvActiveIng;
    private final TextView mtvDosis;
    private final LinearLayout mLyMain;
    private final CardView mCvBody;
    private final Context mContext;
    private final LinearLayout mLyExpandable;
    private final LinearLayoutManager mLinearLayoutManager;
    private FormEvaluation mActivity;
    private ItemElemento mItem;
    private ElementCvSelection mElementCv;
    /**
     * Taken from the ElementCvSelection. Accepting a dose dismisses it, which closes the whole
     * selection list.
     */
    private PopupWindow mPopup;
    private RecyclerView mRvEvalProd;
    private TextView mValueElement;
    private Dialog dialog;

    /**
     * The value view, popup and recycler view are read from the element once, here. Every holder
     * therefore writes into the same element state.
     */
    public PopupHolder(View item, LinearLayoutManager linearLayoutManager, FormEvaluation activity, ItemElemento itemCv, ElementCvSelection elemento) {
        super(item);
        mTvClass = item.findViewById(R.id.tvClass);
        mTvInsumo = item.findViewById(R.id.tvInsumo);
        mTvCategory = item.findViewById(R.id.tvCat);
        mTvDescription = item.findViewById(R.id.tvPresentation);
        mTvObjective = item.findViewById(R.id.tvObjec);
        mTvMeasurement = item.findViewById(R.id.tvMeasure);
        mTvCD = item.findViewById(R.id.tvPC);
        mTVRP = item.findViewById(R.id.tvPR);
        mTvActiveIng = item.findViewById(R.id.tvActiveIng);
        mtvDosis = item.findViewById(R.id.tvDosis);
        mLyExpandable = item.findViewById(R.id.lyExpandable);
        mLinearLayoutManager = linearLayoutManager;
        mLyMain = item.findViewById(R.id.lyDefault);
        mCvBody = item.findViewById(R.id.cvBody);
        mContext = activity.getContext();
        mActivity = activity;
        mItem = itemCv;
        mElementCv = elemento;
        mValueElement = elemento.valueElement;
        mPopup = elemento.mPopUpWindow;

        mRvEvalProd = elemento.mRvEvalProd;
    }

    /**
     * Unlike EvalProductHolder, this method creates a new dialog on each bind, so its listeners
     * capture this item and the new dialog's views only.
     */
    public void bind(final Products item, AdapterProducts mAdapterProducts) {

        // Stores this holder on the product, so other code that holds the product can reach its
        // row.
        item.setHolderReference(this);

        mTvClass.setText(item.getName_class());
        mTvInsumo.setText(item.getName_product());
        mTvCategory.setText(item.getName_category());
        mTvDescription.setText(item.getGeneral_description());
        mTvObjective.setText(item.getName_objective());
        mTvMeasurement.setText(item.getMeasurments());
        mTvCD.setText(item.getCadence_period());
        mTVRP.setText(item.getReentry_period());
        mTvActiveIng.setText(item.getActive_ingredient());

        dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(mActivity.getDrawable(R.drawable.dialog_bg));
        dialog.setCancelable(false);

        Button mBtnCancel = dialog.findViewById(R.id.btnCancel);
        Button mBtnAccept = dialog.findViewById(R.id.btnAccept);
        EditText mEtDosis = dialog.findViewById(R.id.etDosis);

        // The accept button always uses the dose-change tint, because this dialog has only one
        // purpose.
        mBtnAccept.setBackgroundTintList(ColorStateList.valueOf(mActivity.getResources().getColor(R.color.btn_dialog_mod_dosis_color)));

        // Handle item visibility according its state

        if (item.isOpened()) {
            mCvBody.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cv_background_focused));
            mLyExpandable.setVisibility(View.VISIBLE);
        } else {
            mCvBody.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cv_background_default));
            mLyExpandable.setVisibility(View.GONE);
        }

        mLyMain.setOnClickListener(v -> {

            // Toggles visibility: a collapsed section becomes VISIBLE, and a visible one becomes
            // GONE.
            int isVisible = mLyExpandable.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;

            mLyExpandable.setVisibility(isVisible);

            // Pass the holder item position to allow the recyclerview auto scroll
            // when the expansion is requested.

            mLinearLayoutManager.scrollToPositionWithOffset(getBindingAdapterPosition(), mCvBody.getScrollY());
            // The item's opened flag is set only after CloseOpenedHolders has run, so the state
            // saved for this item is the last one written. A later bind then restores the same
            // look.
            if (isVisible == View.VISIBLE) { //If layout is visible
                mAdapterProducts.CloseOpenedHolders(false);
                item.setOpened(true);
                mCvBody.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cv_background_focused));
            } else { // If layout is not visible (disappeared by clicking again this layout)
                mCvBody.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cv_background_default));
                item.setOpened(false);
            }
        });

        // Tapping the dose label opens the dialog that was built in this bind.
        mtvDosis.setOnClickListener(v -> {
            dialog.show();
        });

        mBtnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        mEtDosis.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input that starts with "." is cleared, which leaves the field empty and disables
                // accept.
                if (s.toString().startsWith(".")) {
                    s.clear();
                }

                if (s.length() == 0) {
                    mBtnAccept.setEnabled(false);
                } else {
                    mBtnAccept.setEnabled(true);
                }
            }
        });

        mBtnAccept.setOnClickListener(v -> {
            // The dose is taken as typed, without parsing. For example, entering "3" for product 7
            // gives the pair "7_3".
            Toast.makeText(mContext, "Insumo añadido:  ".concat(item.getName_product()).concat(", ").concat(mEtDosis.getText().toString()), Toast.LENGTH_SHORT).show();

            String combination = String.valueOf(item.getId_product())
                    .concat("_").concat(mEtDosis.getText().toString());

            // For example, an existing value "4_2.5" plus the new pair "7_3" becomes "4_2.5;7_3".
            // With no existing value, the pair stands alone.
            if (mItem.getValue() != null)
                combination = mItem.getValue().toString().concat(";").concat(combination);

            mItem.setValue(combination); //Graba datos iniciales de selección de producto (id||cadena de caracteres)
            mValueElement.setText(combination);
            mElementCv.clearRequired();
            // The count is the number of ";"-separated pairs. For "4_2.5;7_3" the label ends in
            // "2".
            mElementCv.mTvProductQuantity.setText(mActivity.getResources().getText(R.string.products_display_not_empty).toString().concat(String.valueOf(mItem.getValue().toString().split(";").length)));
            mElementCv.setProdEvalRecycler(combination);

            // The dialog is closed before the popup, so the selection closes in a single tap.
            dialog.dismiss();
            mPopup.dismiss();
        });

    }

    /**
     * Restores only the collapsed look. The product's opened flag is left unchanged.
     */
    public void ResetToDefault() {
        mCvBody.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cv_background_default));
        mLyExpandable.setVisibility(View.GONE);
    }
}
