/*
 * Shows one product that has already been chosen for an evaluation, and lets the user change its
 * dose or remove it through a context menu. The constructor builds one confirmation dialog per
 * holder. bind wires that dialog to the adapter's item list. onMenuItemClick fills in the dialog's
 * text and sets isDeletion, which the accept handler reads to choose between updating a dose and
 * removing the row. Both paths rebuild the ElementCvSelection item value as "id_dose" pairs joined
 * by ";", or set it to null once no product remains.
 */
package com.drabeto.fenuvaing.App.Holders.Products;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.Activities.FormEvaluation;
import com.drabeto.fenuvaing.App.Adapters.AdapterEvalProduct;
import com.drabeto.fenuvaing.App.Holders.Elements.ElementCvSelection;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DataModels.Products;
import com.drabeto.fenuvaing.R;

/**
 * Registers itself as the context-menu creator for the whole row and as the click listener for
 * every inflated menu item, so a long press leads to onMenuItemClick.
 */
public class EvalProductHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    private final TextView mTvClass;
    private final TextView mTvInsumo;
    private final TextView mTvCategory;
    private final TextView mTvDescription;
    private final TextView mTvObjective;
    private final TextView mTvMeasurement;
    private final TextView mTvCD;
    private final TextView mTVRP;
    private final TextView mTvActiveIng;
    private final TextView mtvDosisEval;
    private final TextView mtvDosis;
    private final LinearLayout mLyMain;
    private final CardView mCvBody;
    private final android.content.Context mContext;
    private final LinearLayoutManager mLinearLayoutManager;
    private final LinearLayout mLyDosisEval;
    /**
     * Set by the pre-draw checks in bind. A tap on the matching TextView opens the full-text
     * dialog only while its flag is true.
     */
    private boolean isMoreThan1LineActIng;
    private boolean isMoreThan1LineDesc;
    private boolean isMoreThan1LineObj;
    private FormEvaluation mActivity;
    private ItemElemento mItem;
    private String mFullCombination;
    private ElementCvSelection mElementCv;
    private TextView mValueElement;
    /**
     * Shared by both menu actions. Its title, message, button colour and dose field visibility are
     * reset in onMenuItemClick before each show().
     */
    private Dialog dialog;
    /**
     * Written only by onMenuItemClick and read by the accept button handler, so the menu choice
     * must happen before accept is pressed.
     */
    private boolean isDeletion;
    private Button mBtnDialogAccept;
    private Button mBtnDialogCancel;
    private EditText mEtDosis;

    /**
     * The dialog is built here once, not per bind, so a recycled holder reuses the same dialog and
     * the same buttons.
     */
    public EvalProductHolder(View itemView, LinearLayoutManager linearLayoutManager, FormEvaluation activity, ElementCvSelection elementCvSelection) {
        super(itemView);
        itemView.setOnCreateContextMenuListener(this);
        mTvClass = itemView.findViewById(R.id.tvClass);
        mTvInsumo = itemView.findViewById(R.id.tvInsumo);
        mTvCategory = itemView.findViewById(R.id.tvCat);
        mTvDescription = itemView.findViewById(R.id.tvPresentation);
        mTvObjective = itemView.findViewById(R.id.tvObjec);
        mTvMeasurement = itemView.findViewById(R.id.tvMeasure);
        mTvCD = itemView.findViewById(R.id.tvPC);
        mTVRP = itemView.findViewById(R.id.tvPR);
        mTvActiveIng = itemView.findViewById(R.id.tvActiveIng);
        mtvDosisEval = itemView.findViewById(R.id.tvDosisEval);
        mLyDosisEval = itemView.findViewById(R.id.lyDosisEval);
        mtvDosis = itemView.findViewById(R.id.tvDosis);
        mLinearLayoutManager = linearLayoutManager;
        mLyMain = itemView.findViewById(R.id.lyDefault);
        mCvBody = itemView.findViewById(R.id.cvBody);
        mContext = activity.getContext();
        mActivity = activity;
        // Reads the element's current value through toString(), so the value must not be null when
        // the holder is created.
        mFullCombination = elementCvSelection.mItemElement.getValue().toString();
        mElementCv = elementCvSelection;
        dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(activity.getDrawable(R.drawable.dialog_bg));
        // Not cancelable, so the dialog closes only through the accept or cancel buttons, which
        // both call dismiss().
        dialog.setCancelable(false);
    }

    /**
     * Fills the row from item and attaches listeners that capture item and the adapter. Because
     * the listeners are set again on every bind, accept always acts on the product most recently
     * bound here.
     */
    public void bind(Products item, AdapterEvalProduct mAdapterProducts) {
        // The dose-evaluation block replaces the plain dose label in this list.
        mLyDosisEval.setVisibility(View.VISIBLE);
        mtvDosis.setVisibility(View.GONE);
        mtvDosisEval.setText(String.valueOf(item.getDosis()));
        mTvClass.setText(item.getName_class());
        mTvInsumo.setText(item.getName_product());
        mTvCategory.setText(item.getName_category());
        mTvDescription.setText(item.getGeneral_description());
        mTvObjective.setText(item.getName_objective());
        mTvMeasurement.setText(item.getMeasurments());
        mTvCD.setText(item.getCadence_period());
        mTVRP.setText(item.getReentry_period());
        mTvActiveIng.setText(item.getActive_ingredient());
        mCvBody.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cv_background_default));

        // The dialog's views are looked up on every bind, although the dialog itself was created
        // in the constructor.
        mBtnDialogAccept = dialog.findViewById(R.id.btnAccept);
        mBtnDialogCancel = dialog.findViewById(R.id.btnCancel);
        mEtDosis = dialog.findViewById(R.id.etDosis);

        // Resets the flags because a recycled holder may still hold values from a previous
        // product.
        isMoreThan1LineActIng = false;
        isMoreThan1LineDesc = false;
        isMoreThan1LineObj = false;

        // Measures after layout but before the first draw. A text that wraps past one line is
        // collapsed to a single line, and a tap then shows it in full.
        mTvActiveIng.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself so the check runs once per bind. Returning
                        // true lets the pending draw go ahead.
                        mTvActiveIng.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (mTvActiveIng.getLineCount() > 1) {
                            mTvActiveIng.setSingleLine();
                            isMoreThan1LineActIng = true;
                        }
                        return true;
                    }
                });

        // Builds a new throwaway dialog on each tap and shows the full, uncollapsed text.
        mTvActiveIng.setOnClickListener(v -> {
            if (isMoreThan1LineActIng) {
                Dialog info_dialog = new Dialog(mContext);
                info_dialog.setContentView(R.layout.empty_dialog);
                info_dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView mTvMessage = info_dialog.findViewById(R.id.tvMessage);
                mTvMessage.setText(mTvActiveIng.getText().toString());
                info_dialog.show();
            }
        });

        mTvDescription.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        mTvDescription.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (mTvDescription.getLineCount() > 1) {
                            mTvDescription.setSingleLine();
                            isMoreThan1LineDesc = true;
                        }
                        return true;
                    }
                });

        mTvDescription.setOnClickListener(v -> {
            if (isMoreThan1LineDesc) {
                Dialog info_dialog = new Dialog(mContext);
                info_dialog.setContentView(R.layout.empty_dialog);
                info_dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView mTvMessage = info_dialog.findViewById(R.id.tvMessage);
                mTvMessage.setText(mTvDescription.getText().toString());
                info_dialog.show();
            }
        });

        mTvObjective.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        mTvObjective.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (mTvObjective.getLineCount() > 1) {
                            mTvObjective.setSingleLine();
                            isMoreThan1LineObj = true;
                        }
                        return true;
                    }
                });

        mTvObjective.setOnClickListener(v -> {
            if (isMoreThan1LineObj) {
                Dialog info_dialog = new Dialog(mContext);
                info_dialog.setContentView(R.layout.empty_dialog);
                info_dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView mTvMessage = info_dialog.findViewById(R.id.tvMessage);
                mTvMessage.setText(mTvObjective.getText().toString());
                info_dialog.show();
            }
        });

        // Each bind adds another watcher to the same EditText. All of them keep the accept button
        // in step with the field's contents.
        mEtDosis.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears any input that begins with "." at once. The field then becomes empty, so
                // accept is disabled.
                if (s.toString().startsWith(".")) {
                    s.clear();
                }

                // Keeps accept disabled while the field is empty, so Double.parseDouble in the
                // accept handler receives text.
                if (s.length() == 0) {
                    mBtnDialogAccept.setEnabled(false);
                } else {
                    mBtnDialogAccept.setEnabled(true);
                }
            }
        });

        // In dose mode, parses the field as a double. In delete mode, removes the row. Either way
        // it then rewrites the element value from the adapter's remaining items.
        mBtnDialogAccept.setOnClickListener(v -> {
            if (!isDeletion) {
                // Checks that the bound product is still in the list. The update itself targets
                // this holder's binding position, not the loop index.
                for (Products pr : mAdapterProducts.getItems()) {
                    if (pr.getId_product() == item.getId_product()) {
                        mAdapterProducts.getItems().get(getBindingAdapterPosition()).setDosis(Double.parseDouble(mEtDosis.getText().toString()));
                        mAdapterProducts.notifyItemChanged(getBindingAdapterPosition());
                        break;
                    }
                }


                // For example, products 4 (dose 2.5) and 7 (dose 1.0) produce "4_2.5;7_1.0;". The
                // trailing ";" is then cut off.
                String combination = "";
                for (Products pr : mAdapterProducts.getItems()) {
                    combination += String.valueOf(pr.getId_product()).concat("_").concat(String.valueOf(pr.getDosis())).concat(";");
                }

                // An empty list leaves combination empty, so the value becomes null rather than
                // "".
                if (!combination.equals(""))
                    combination = combination.substring(0, combination.length() - 1);
                else
                    combination = null;

                // Only the value changes here. The display text is left as it was, because the
                // product count has not changed.
                mElementCv.mItemElement.setValue(combination);
                Toast.makeText(mContext, "Dosis modificada", Toast.LENGTH_SHORT).show();
            } else {
                for (Products pr : mAdapterProducts.getItems()) {
                    if (item.getId_product() == pr.getId_product()) {
                        int position = getBindingAdapterPosition(); // no position once the removal is notified
                        // Removes by position, and the item-removed notice is followed by a
                        // range-changed notice covering the rows after it, so those rows rebind
                        // with their new positions.
                        mAdapterProducts.getItems().remove(position);
                        mAdapterProducts.notifyItemRemoved(position);
                        mAdapterProducts.notifyItemRangeChanged(position, mAdapterProducts.getItemCount() - position);
                        break;
                    }
                }

                // Rebuilt from the list after the removal, in the same "id_dose;" form as in the
                // dose branch.
                String combination = "";
                for (Products pr : mAdapterProducts.getItems()) {
                    combination += String.valueOf(pr.getId_product()).concat("_").concat(String.valueOf(pr.getDosis())).concat(";");
                }

                String displayText;
                // When no product remains, the value becomes null and only the empty label is
                // shown. Otherwise the label is followed by the pair count.
                if (combination.equals("")) {
                    combination = null;
                    displayText = mActivity.getResources().getText(R.string.products_display_empty).toString();
                } else {
                    combination = combination.substring(0, combination.length() - 1);
                    displayText = mActivity.getResources().getText(R.string.products_display_not_empty).toString();
                }

                mElementCv.mItemElement.setValue(combination);
                // For example, "4_2.5;7_1.0" splits into 2 pairs, so the label ends with "2".
                mElementCv.setDisplayText(displayText + (combination != null ? String.valueOf(combination.split(";").length) : ""));

                Toast.makeText(mContext, "Insumo eliminado: ".concat(item.getName_product()), Toast.LENGTH_SHORT).show();
            }

            dialog.dismiss();
        });

        // Cancel only closes the dialog. isDeletion and the typed dose stay as they were until the
        // next menu choice.
        mBtnDialogCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Inflates the context menu for the row, then attaches this holder to every item the menu
     * contains.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        MenuInflater menu_inflater = new MenuInflater(mContext);
        menu_inflater.inflate(R.menu.menu_cv_evaluated_products, menu);

        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setOnMenuItemClickListener(this);
        }
    }

    /**
     * Prepares the shared dialog for the chosen action, then shows it. The actual change happens
     * only when the accept button is pressed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String message = "";
        String title = "";
        int dialog_tint = 0;
        String dialog_btn_txt = "";
        // The dose field is visible by default and is hidden only for deletion.
        int et_dosis_visibility = View.VISIBLE;

        int adapterPosition = getBindingAdapterPosition();
        switch (item.getItemId()) {

            case R.id.op_change_dosis:
                isDeletion = false;
                title = mActivity.getResources().getText(R.string.menu_item_dosis).toString();
                // Clearing the field fires the watcher, which disables accept until a new dose is
                // typed.
                mEtDosis.setText("");
                message = "Ingrese la dosis necesaria";
                dialog_tint = R.color.btn_dialog_mod_dosis_color;
                dialog_btn_txt = "Modificar";
                break;

            case R.id.op_delete_prod:
                isDeletion = true;
                title = mActivity.getResources().getText(R.string.menu_item_delete).toString();
                message = "¿Desea eliminar el producto ".concat(mTvInsumo.getText().toString()).concat("?");
                // The dose field is hidden in this mode, so accept is enabled here directly.
                // Otherwise the watcher could leave it disabled.
                Button mBtnAccept = dialog.findViewById(R.id.btnAccept);
                mBtnAccept.setEnabled(true);
                dialog_tint = R.color.btn_dialog_delete_color;
                et_dosis_visibility = View.GONE;
                dialog_btn_txt = "Eliminar";
                break;
        }

        TextView mTvMessage = dialog.findViewById(R.id.tvMessage);
        TextView mTvTitle = dialog.findViewById(R.id.tvTitle);

        mTvMessage.setText(message);
        mTvTitle.setText(title);
        // The button tint comes from the colour chosen in the case above.
        mBtnDialogAccept.setBackgroundTintList(ColorStateList.valueOf(mActivity.getResources().getColor(dialog_tint)));
        mBtnDialogAccept.setText(dialog_btn_txt);
        dialog.findViewById(R.id.etDosis).setVisibility(et_dosis_visibility);
        dialog.show();

        // Returns false, so the click is not marked as consumed by this listener.
        return false;
    }
}
