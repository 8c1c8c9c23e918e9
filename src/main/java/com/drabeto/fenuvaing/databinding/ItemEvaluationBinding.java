/*
 * Wraps the evaluation row layout and exposes its root plus four child views as fields, so callers
 * can reach them without repeated lookups. Both inflate overloads end in bind, which resolves each
 * child by ID in a fixed order and is the only caller of the private constructor. A layout that
 * lacks any required child makes bind throw rather than return a partial binding.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

/**
 * A view binding class for the layout <code>com/drabeto/fenuvaing/R.layout.item_evaluation</code>.
 */
public final class ItemEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout bgEval;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemLote;

  @NonNull
  public final TextView itemType;

  private ItemEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgEval, @NonNull ImageView imgStatus,
      @NonNull TextView itemDate, @NonNull TextView itemLote, @NonNull TextView itemType) {
    this.rootView = rootView;
    this.bgEval = bgEval;
    this.imgStatus = imgStatus;
    this.itemDate = itemDate;
    this.itemLote = itemLote;
    this.itemType = itemType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from the parent and still return the layout's own root. Attaching is then done by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break out of missingId it names the first
    // view that was not found.
    int id;
    missingId: {
      // The root is cast, not looked up, and a root of another type fails here with
      // ClassCastException.
      ConstraintLayout bgEval = (ConstraintLayout) rootView;

      id = R.id.imgStatus;
      // Searches among the root's descendants, so the root's own ID would not match here.
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.itemDate;
      TextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.itemLote;
      TextView itemLote = ViewBindings.findChildViewById(rootView, id);
      if (itemLote == null) {
        break missingId;
      }

      id = R.id.itemType;
      TextView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      return new ItemEvaluationBinding((ConstraintLayout) rootView, bgEval, imgStatus, itemDate,
          itemLote, itemType);
    }
    // For example, if itemDate is absent, the block breaks with id equal to R.id.itemDate and the
    // message ends with that view's full package:id/itemDate resource name. Views after the first
    // missing one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
