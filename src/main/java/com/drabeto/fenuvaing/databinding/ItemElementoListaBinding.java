/*
 * Wraps the item_elemento_lista layout, whose LinearLayout root holds a label TextView, a Spinner
 * for the chosen value and an information TextView. Both inflate overloads create the tree and
 * pass it to bind, which finds the three children by id in order. The binding is built only when
 * all three exist; otherwise the first missing id is reported in a NullPointerException.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

public final class ItemElementoListaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up; bind assigns the root itself, so this always equals rootView.
   */
  @NonNull
  public final LinearLayout backgroundElement;

  @NonNull
  public final TextView elementDisplay;

  @NonNull
  public final Spinner elementValue;

  @NonNull
  public final TextView tvAreaInfo;

  private ItemElementoListaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundElement, @NonNull TextView elementDisplay,
      @NonNull Spinner elementValue, @NonNull TextView tvAreaInfo) {
    this.rootView = rootView;
    this.backgroundElement = backgroundElement;
    this.elementDisplay = elementDisplay;
    this.elementValue = elementValue;
    this.tvAreaInfo = tvAreaInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementoListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned view the layout
    // root; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_elemento_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoListaBinding bind(@NonNull View rootView) {
    // Retains the id of the failed lookup after the labeled break, so the message below names it.
    int id;
    missingId: {
      // Throws ClassCastException unless the root is a LinearLayout.
      LinearLayout backgroundElement = (LinearLayout) rootView;

      id = R.id.elementDisplay;
      TextView elementDisplay = ViewBindings.findChildViewById(rootView, id);
      if (elementDisplay == null) {
        break missingId;
      }

      id = R.id.elementValue;
      // The view under elementValue must be a Spinner; any other type makes this assignment throw
      // ClassCastException.
      Spinner elementValue = ViewBindings.findChildViewById(rootView, id);
      if (elementValue == null) {
        break missingId;
      }

      id = R.id.tvAreaInfo;
      TextView tvAreaInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaInfo == null) {
        break missingId;
      }

      return new ItemElementoListaBinding((LinearLayout) rootView, backgroundElement,
          elementDisplay, elementValue, tvAreaInfo);
    }
    // For example, if only tvAreaInfo is missing, the first two lookups succeed and the message
    // names tvAreaInfo in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
