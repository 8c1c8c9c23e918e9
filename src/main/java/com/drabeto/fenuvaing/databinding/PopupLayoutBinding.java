/*
 * Binds the popup layout, which pairs a RecyclerView with a SearchView under a LinearLayout root.
 * Both inflate overloads pass the inflated root to bind, which finds the two children by ID and
 * throws on the first one missing. The root is cast to LinearLayout only after both lookups
 * succeed.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

/**
 * A view binding class for the layout <code>com/drabeto/fenuvaing/R.layout.popup_layout</code>.
 */
public final class PopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final SearchView svProduct;

  private PopupLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvProducts,
      @NonNull SearchView svProduct) {
    this.rootView = rootView;
    this.rvProducts = rvProducts;
    this.svProduct = svProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching is explicit below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLayoutBinding bind(@NonNull View rootView) {
    // Carries the ID of the current lookup out of the labeled block for the error message.
    int id;
    missingId: {
      id = R.id.rvProducts;
      // The search covers the root's descendants, so the list must sit below the root rather than
      // be the root.
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.svProduct;
      SearchView svProduct = ViewBindings.findChildViewById(rootView, id);
      if (svProduct == null) {
        break missingId;
      }

      // The cast here can throw ClassCastException if the root is not a LinearLayout, but only
      // after both children were found.
      return new PopupLayoutBinding((LinearLayout) rootView, rvProducts, svProduct);
    }
    // For example, if rvProducts is found but svProduct is not, id holds R.id.svProduct and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
