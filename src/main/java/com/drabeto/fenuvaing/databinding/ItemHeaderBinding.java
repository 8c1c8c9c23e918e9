/*
 * Binds the header layout by finding two image buttons and two text views under the root and
 * passing them, along with the root itself, to the private constructor. Both inflate overloads
 * funnel into bind. Views are checked in a fixed order, and the first absent one aborts with an
 * exception that names it, so no instance can hold a missing view.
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

/**
 * A view binding class for the layout <code>com/drabeto/fenuvaing/R.layout.item_header</code>.
 */
public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final ImageButton btnRight;

  /**
   * Refers to the root view itself, which bind takes by cast rather than by lookup.
   */
  @NonNull
  public final LinearLayout lc;

  @NonNull
  public final TextView txtPlant;

  @NonNull
  public final TextView txtTitle;

  private ItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnLeft,
      @NonNull ImageButton btnRight, @NonNull LinearLayout lc, @NonNull TextView txtPlant,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.lc = lc;
    this.txtPlant = txtPlant;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false and attaches afterwards only when asked. In that
    // case parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // The most recently requested ID, read after the labeled block to report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.btnLeft;
      ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // This cast comes after the button lookups, so a missing button is reported before a root of
      // the wrong type would raise ClassCastException.
      LinearLayout lc = (LinearLayout) rootView;

      id = R.id.txtPlant;
      TextView txtPlant = ViewBindings.findChildViewById(rootView, id);
      if (txtPlant == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemHeaderBinding((LinearLayout) rootView, btnLeft, btnRight, lc, txtPlant,
          txtTitle);
    }
    // For example, if btnLeft is found but btnRight is missing, id is R.id.btnRight and the text
    // after the prefix is that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
