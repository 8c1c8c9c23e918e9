/*
 * Wraps the item_elemento_text layout: a LinearLayout root with a label TextView and an EditText
 * for the value. Both inflate overloads create the tree and pass it to bind, which needs both
 * children and reports the first missing id in a NullPointerException.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

public final class ItemElementoTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns the root itself to it.
   */
  @NonNull
  public final LinearLayout backgroundElement;

  @NonNull
  public final TextView elementDisplay;

  /**
   * Typed as an EditText, so callers can read and set the entered text without casting.
   */
  @NonNull
  public final EditText elementValue;

  private ItemElementoTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundElement, @NonNull TextView elementDisplay,
      @NonNull EditText elementValue) {
    this.rootView = rootView;
    this.backgroundElement = backgroundElement;
    this.elementDisplay = elementDisplay;
    this.elementValue = elementValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; when attachToParent is true it is added below
    // and must then be non-null.
    View root = inflater.inflate(R.layout.item_elemento_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoTextBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that the error after the block can name it.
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
      EditText elementValue = ViewBindings.findChildViewById(rootView, id);
      if (elementValue == null) {
        break missingId;
      }

      return new ItemElementoTextBinding((LinearLayout) rootView, backgroundElement, elementDisplay,
          elementValue);
    }
    // For example, if elementDisplay is missing, the second lookup never runs and the message
    // names elementDisplay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
