/*
 * Binds a spinner row layout made of a checkbox and a title text view under a LinearLayout root.
 * Inflation goes through bind, which resolves item_spn_checkbox and then item_spn_title, throwing
 * on the first one missing, before building the instance.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

/**
 * A view binding class for the layout <code>com/drabeto/fenuvaing/R.layout.spinner_item_w_checkbox</code>.
 */
public final class SpinnerItemWCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox itemSpnCheckbox;

  @NonNull
  public final TextView itemSpnTitle;

  private SpinnerItemWCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox itemSpnCheckbox, @NonNull TextView itemSpnTitle) {
    this.rootView = rootView;
    this.itemSpnCheckbox = itemSpnCheckbox;
    this.itemSpnTitle = itemSpnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemWCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemWCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by hand, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.spinner_item_w_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemWCheckboxBinding bind(@NonNull View rootView) {
    // Remembers which ID is being looked up so the failure message can name it.
    int id;
    missingId: {
      id = R.id.item_spn_checkbox;
      // The returned type is inferred from the variable, so a view with this ID but not a CheckBox
      // would fail with ClassCastException rather than a missing-view error.
      CheckBox itemSpnCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemSpnCheckbox == null) {
        break missingId;
      }

      id = R.id.item_spn_title;
      TextView itemSpnTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSpnTitle == null) {
        break missingId;
      }

      // The root is cast only once both children exist, and a non-LinearLayout root fails here.
      return new SpinnerItemWCheckboxBinding((LinearLayout) rootView, itemSpnCheckbox, itemSpnTitle);
    }
    // If the checkbox is missing, the title is never looked up and only item_spn_checkbox appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
