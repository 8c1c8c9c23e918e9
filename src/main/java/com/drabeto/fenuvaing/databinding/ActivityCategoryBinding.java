/*
 * Wraps an inflated activity_category layout: a ConstraintLayout root, one button, one spinner and
 * two text views, all looked up by id. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so any instance has every child reference set. A layout
 * lacking any of the four ids makes bind throw instead of returning.
 */
package com.drabeto.fenuvaing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabeto.fenuvaing.R;

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCtn;

  @NonNull
  public final AppCompatSpinner spnCategory;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private ActivityCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCtn, @NonNull AppCompatSpinner spnCategory,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnCtn = btnCtn;
    this.spnCategory = spnCategory;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params suited to parent without being
    // added; the addView below does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, and a null result leaves the block, so the code after
    // it sees the first missing id in lookup order; if textView3 is absent, textView4 is never
    // searched.
    missingId: {
      id = R.id.btnCtn;
      AppCompatButton btnCtn = ViewBindings.findChildViewById(rootView, id);
      if (btnCtn == null) {
        break missingId;
      }

      id = R.id.spnCategory;
      AppCompatSpinner spnCategory = ViewBindings.findChildViewById(rootView, id);
      if (spnCategory == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even when all
      // children were found.
      return new ActivityCategoryBinding((ConstraintLayout) rootView, btnCtn, spnCategory,
          textView3, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
