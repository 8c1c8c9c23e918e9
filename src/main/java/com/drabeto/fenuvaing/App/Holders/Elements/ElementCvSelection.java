/*
 * A product picker field. A button opens a full-screen popup that lists the database products
 * minus those already chosen, with a search box that filters that list; AdapterProducts receives
 * the item and this holder. The item's value is a semicolon-separated list of id_dose pairs. Bind
 * counts those pairs for the summary text, and setProdEvalRecycler turns them into a horizontal,
 * snapping list of the chosen products. The button stays disabled from the tap until the popup is
 * dismissed.
 */
package com.drabeto.fenuvaing.App.Holders.Elements;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.Activities.FormEvaluation;
import com.drabeto.fenuvaing.App.Adapters.AdapterElementos;
import com.drabeto.fenuvaing.App.Adapters.AdapterEvalProduct;
import com.drabeto.fenuvaing.App.Adapters.AdapterProducts;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DataModels.Products;
import com.drabeto.fenuvaing.R;

import java.util.ArrayList;

public class ElementCvSelection extends ElementHolder {
    private FormEvaluation mActivity;
    public final TextView valueElement = (TextView) super.getValueElement();

    /**
     * Set by Bind; dataValue reads it, so it is null until Bind has run.
     */
    public ItemElemento mItemElement;
    public TextView mTvProductQuantity;
    public PopupWindow mPopUpWindow;
    public RecyclerView mRvEvalProd;
    private AdapterElementos adapterElementos;
    private AdapterProducts adpProducts;
    private RecyclerView mRvPopup;
    private LinearLayout mLyBtn;

    public ElementCvSelection(View v, int viewType, AdapterElementos adapterElementos, FormEvaluation formEvaluation) {
        super(v, viewType);
        this.adapterElementos = adapterElementos;
        mActivity = formEvaluation;
        mTvProductQuantity = v.findViewById(R.id.tvTest);
        mRvEvalProd = v.findViewById(R.id.rvEvalProd);
        mLyBtn = v.findViewById(R.id.lyBtn);
        // Makes the horizontal list of chosen products settle on one item per swipe.
        new PagerSnapHelper().attachToRecyclerView(mRvEvalProd);
    }

    private void showPopUpWindow(ItemElemento item) {
        View v = View.inflate(adapterElementos.getContext(), R.layout.popup_layout, null);
        // The popup is created non-focusable and then made touchable and focusable before
        // showAtLocation, so it can take input such as typing in the search field.
        mPopUpWindow = new PopupWindow(
                v,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                false
        );
        mPopUpWindow.setTouchable(true);
        mPopUpWindow.setFocusable(true);
        mPopUpWindow.showAtLocation(
                mActivity.<View>findViewById(R.id.form_drawer),
                Gravity.CENTER,
                0,
                0
        );
        mPopUpWindow.setOnDismissListener(() -> mLyBtn.setEnabled(true));

        ArrayList<Products> productsAll = mActivity.getMDB().getProducts();
        ArrayList<Products> productsChecked = new ArrayList<>();
        // Only the id before the underscore is parsed here. For "3_1.5;8_2", ids 3 and 8 are
        // collected and the matching products are dropped from the list offered. A non-numeric id
        // throws NumberFormatException.
        if (item.getValue() != null) {
            String[] splitted = item.getValue().toString().split(";");
            for (int i = 0; i < splitted.length; i++) {
                int finalI = i;
                productsChecked.add(new Products() {{
                    setId_product(Integer.parseInt(splitted[finalI].split("_")[0]));
                }});
            }
            for (Products productChecked : productsChecked) {
                for (Products productAll : productsAll) {
                    if (productAll.getId_product() == productChecked.getId_product()) {
                        // The break right after remove means the loop never advances the iterator
                        // after the list has changed, so no ConcurrentModificationException
                        // occurs; each checked id removes at most one product.
                        productsAll.remove(productAll);
                        break;
                    }
                }
            }
        }
        mRvPopup = v.findViewById(R.id.rvProducts);
        LinearLayoutManager llm = new LinearLayoutManager(mActivity.getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPopup.setLayoutManager(llm);
        adpProducts = new AdapterProducts(productsAll, mActivity, llm, item, this);
        mRvPopup.setAdapter(adpProducts);
        SearchView svSearchProd = v.findViewById(R.id.svProduct);
        svSearchProd.clearFocus();
        svSearchProd.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adpProducts.CloseOpenedHolders(true);
                // The search filters the already reduced list, so products already chosen stay
                // hidden while searching.
                filterList(newText, productsAll);
                return false;
            }
        });
    }


    @Override
    public TextView getValueElement() {
        return valueElement;
    }

    @Override
    public void Bind(ItemElemento item) {
        super.Bind(item);

        mItemElement = item;
        if (item.isRequired() && valueElement.length() > 0) {
            adapterElementos.filledRequiredField(getNameElement(), false);
        }
        // The button is disabled before the popup opens and is enabled again only by the popup's
        // dismiss listener, so repeated taps cannot stack popups.
        mLyBtn.setOnClickListener(view -> {
            mLyBtn.setEnabled(false);
            showPopUpWindow(item);
        });
        if (item.getValue() != null) {
            // The summary is the "not empty" string followed by the number of entries; "3_1.5;8_2"
            // gives 2. A null value shows the "empty" string and does not touch the
            // chosen-products list.
            mTvProductQuantity.setText(
                    mActivity.getResources().getText(R.string.products_display_not_empty).toString()
                            .concat(String.valueOf(item.getValue().toString().split(";").length))
            );
            setProdEvalRecycler(item.getValue().toString());
        } else {
            mTvProductQuantity.setText(mActivity.getResources().getText(R.string.products_display_empty).toString());
        }

    }

    /**
     * A case-insensitive substring match on product names, so an empty query matches every
     * product. When nothing matches, a toast is shown and the adapter keeps its previous list
     * instead of showing an empty one.
     */
    private void filterList(String text, ArrayList<Products> products) {
        ArrayList<Products> filteredProducts = new ArrayList<>();
        for (Products product : products) {
            //checking if the entered string matched with any item of our recycler view.
            if (product.getName_product().toLowerCase()
                    .contains(text.toLowerCase())) {
                //if the item is matched we are
                //adding it to our filtered list.
                filteredProducts.add(product);

            }
        }
        if (filteredProducts.isEmpty()) {
            // if no item is added in filtered list we are
            // displaying a toast message as no data found.
            Toast.makeText(mActivity, "No hay insumos con las descripci\u00f3n indicada", Toast.LENGTH_SHORT).show();
        } else {
            // at last we are passing that filtered
            // list to our adapter class.
            adpProducts.setFilteredProducts(filteredProducts);
        }


    }

    public void setDisplayText(String text) {
        mTvProductQuantity.setText(text);
    }


    public void setRecyclerEmpty() {
        mRvEvalProd.setAdapter(null);
    }

    /**
     * Parses each "id_dose" entry, looks up the id in the full database list, copies the dose onto
     * the matching product and keeps the order of the value string. Ids with no match are dropped;
     * an entry with no dose part throws ArrayIndexOutOfBoundsException.
     */
    public void setProdEvalRecycler(String productsEval) {
        ArrayList<Products> productsAll = mActivity.getMDB().getProducts();
        ArrayList<Products> productsChecked = new ArrayList<>();
        ArrayList<Products> products = new ArrayList<>();
        String[] finalProd_dosis = productsEval.split(";");
        for (int i = 0; i < finalProd_dosis.length; i++) {
            int finalI = i;
            productsChecked.add(new Products() {{
                setId_product(Integer.parseInt(finalProd_dosis[finalI].split("_")[0]));
                setDosis(Double.parseDouble(finalProd_dosis[finalI].split("_")[1]));
            }});
        }
        for (Products productChecked : productsChecked) {
            for (Products productAll : productsAll) {
                if (productAll.getId_product() == productChecked.getId_product()) {
                    productAll.setDosis(productChecked.getDosis());
                    products.add(productAll);
                    break;
                }
            }
        }
        LinearLayoutManager llm = new LinearLayoutManager(mActivity.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvEvalProd.setLayoutManager(llm);
        AdapterEvalProduct adp = new AdapterEvalProduct(getContext(), products, llm, mActivity, this);
        mRvEvalProd.setAdapter(adp);
    }

    public void clearRequired() {
        adapterElementos.filledRequiredField(getNameElement(), false);
    }

    /**
     * Returns the bound item's raw semicolon-separated value, or null if it has none.
     */
    public Object dataValue() {
        if (mItemElement.getValue() != null)
            return mItemElement.getValue();
        return null;
    }
}
