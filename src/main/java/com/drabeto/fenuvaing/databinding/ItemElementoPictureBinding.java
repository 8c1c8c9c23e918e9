/*
 * Wraps the item_elemento_picture layout: a LinearLayout root with a label TextView and an
 * ImageButton for the value. Both inflate overloads create the tree and pass it to bind, which
 * finds both children in order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

public final class ItemElementoPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, because bind takes the root as the background element instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout backgroundElement;

  @NonNull
  public final TextView elementDisplay;

  /**
   * Typed as an ImageButton, so callers can set an image and a click listener on it directly.
   */
  @NonNull
  public final ImageButton elementValue;

  private ItemElementoPictureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundElement, @NonNull TextView elementDisplay,
      @NonNull ImageButton elementValue) {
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
  public static ItemElementoPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so bind always gets the layout root; an explicit addView follows when
    // requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_elemento_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoPictureBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that was missing.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout backgroundElement = (LinearLayout) rootView;

      id = R.id.elementDisplay;
      TextView elementDisplay = ViewBindings.findChildViewById(rootView, id);
      if (elementDisplay == null) {
        break missingId;
      }

      id = R.id.elementValue;
      ImageButton elementValue = ViewBindings.findChildViewById(rootView, id);
      if (elementValue == null) {
        break missingId;
      }

      return new ItemElementoPictureBinding((LinearLayout) rootView, backgroundElement,
          elementDisplay, elementValue);
    }
    // Example: if the ImageButton is absent, id is R.id.elementValue and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
