/*
 * Binds the spinner header layout, holding its root, a spinner and a title text view. Inflation
 * routes through bind, which casts the root and then looks up the two children in order, throwing
 * on the first one that is absent.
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

/**
 * A view binding class for the layout <code>com/drabeto/fenuvaing/R.layout.item_spinner_header</code>.
 */
public final class ItemSpinnerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself under a second name, obtained by cast in bind.
   */
  @NonNull
  public final LinearLayout lyMain;

  @NonNull
  public final Spinner spnHeader;

  @NonNull
  public final TextView txtTitle;

  private ItemSpinnerHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyMain,
      @NonNull Spinner spnHeader, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.lyMain = lyMain;
    this.spnHeader = spnHeader;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params, and attaching happens on the next lines. A
    // non-null parent is therefore required when attachToParent is true.
    View root = inflater.inflate(R.layout.item_spinner_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerHeaderBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved, so the failure message can name the first missing child.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any child
      // lookup runs.
      LinearLayout lyMain = (LinearLayout) rootView;

      id = R.id.spn_header;
      // Found among the root's descendants by the spn_header resource ID, which differs in
      // spelling from the field name.
      Spinner spnHeader = ViewBindings.findChildViewById(rootView, id);
      if (spnHeader == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemSpinnerHeaderBinding((LinearLayout) rootView, lyMain, spnHeader, txtTitle);
    }
    // Reached only through a break. If spn_header is missing, txtTitle is never checked, so at
    // most one missing view is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
