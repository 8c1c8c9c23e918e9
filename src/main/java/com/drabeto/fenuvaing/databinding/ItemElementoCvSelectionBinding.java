/*
 * Wraps the item_elemento_cv_selection layout, which has a LinearLayout root containing a
 * background LinearLayout, two TextViews, a button row, a RecyclerView and a further TextView.
 * Both inflate overloads create the tree and pass its root to bind, which looks up all six
 * children by id in order. Unlike the sibling element bindings, the background element here is a
 * separate child found by id and not the root itself. The first id that is not found aborts the
 * bind with a NullPointerException naming it.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

public final class ItemElementoCvSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A distinct view from rootView: bind finds it as a child with id background_element, so it may
   * sit anywhere below the root.
   */
  @NonNull
  public final LinearLayout backgroundElement;

  @NonNull
  public final TextView elementDisplay;

  @NonNull
  public final TextView elementValue;

  @NonNull
  public final LinearLayout lyBtn;

  /**
   * Exposed as a RecyclerView so callers can attach an adapter and layout manager; bind only
   * checks that the view exists.
   */
  @NonNull
  public final RecyclerView rvEvalProd;

  @NonNull
  public final TextView tvTest;

  private ItemElementoCvSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundElement, @NonNull TextView elementDisplay,
      @NonNull TextView elementValue, @NonNull LinearLayout lyBtn,
      @NonNull RecyclerView rvEvalProd, @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.backgroundElement = backgroundElement;
    this.elementDisplay = elementDisplay;
    this.elementValue = elementValue;
    this.lyBtn = lyBtn;
    this.rvEvalProd = rvEvalProd;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementoCvSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoCvSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true it is added
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_elemento_cv_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoCvSelectionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a break leaves it on the id that was not found, for use in the
    // error message.
    int id;
    missingId: {
      id = R.id.background_element;
      // findChildViewById searches only the root's descendants, so a background_element id placed
      // on the root itself would not be found and bind would fail here.
      LinearLayout backgroundElement = ViewBindings.findChildViewById(rootView, id);
      if (backgroundElement == null) {
        break missingId;
      }

      id = R.id.elementDisplay;
      TextView elementDisplay = ViewBindings.findChildViewById(rootView, id);
      if (elementDisplay == null) {
        break missingId;
      }

      id = R.id.elementValue;
      TextView elementValue = ViewBindings.findChildViewById(rootView, id);
      if (elementValue == null) {
        break missingId;
      }

      id = R.id.lyBtn;
      LinearLayout lyBtn = ViewBindings.findChildViewById(rootView, id);
      if (lyBtn == null) {
        break missingId;
      }

      id = R.id.rvEvalProd;
      RecyclerView rvEvalProd = ViewBindings.findChildViewById(rootView, id);
      if (rvEvalProd == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a LinearLayout throws
      // ClassCastException only after all six lookups have succeeded.
      return new ItemElementoCvSelectionBinding((LinearLayout) rootView, backgroundElement,
          elementDisplay, elementValue, lyBtn, rvEvalProd, tvTest);
    }
    // For example, if rvEvalProd is absent, the earlier lookups pass, id is R.id.rvEvalProd, and
    // the message names that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
